package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MainScene extends CCScene {

	public CCSprite PushAlarm_bar;
	
	
	//설정창
	public void SettingCallBack(Object sender)
	{
		// The application object must be an AppDelegate, or this cast throws ClassCastException.
		AppDelegate mad = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		//btn_press sound
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		//btn, menu disable 시작------------------------------------------------------------------------
		this.disable_btn();
		//btn, menu disable end---------------------------------------------------------------------------------
				
		PopUpLayer Settingpopup = new PopUpLayer("setting_bg.png");		
		Settingpopup.setAnchorPoint(CGPoint.ccp(0,0));
		Settingpopup.setPosition(mad.ccp(0, 0));		
		Settingpopup.setBgTypefull(true);

		
		//setting icon
		CCSprite SettingSprite = mad.sprite("icon_set.png");
		SettingSprite.setAnchorPoint(CGPoint.ccp(0,0));
		Settingpopup.addChild(SettingSprite);
		
		//멘트
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.settings), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * mad.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		Settingpopup.addChild(TitleLabel);
		
		/******************마진 처리 *************************/
		float z_x = (Settingpopup.getContentSize().width - mad.Width_Gap) / 2 - 
				((SettingSprite.getContentSize().width + (4 * mad.Retina) + TitleLabel.getContentSize().width) / 2);
		SettingSprite.setPosition(mad.ccp_reverse(z_x, (Settingpopup.getContentSize().height / 2) - (SettingSprite.getContentSize().height / 2) +(82 * mad.Retina)));		
		// Title x continues from the icon's left edge plus its width and the gap, e.g. 128 + 40 +
		// 4 = 172 before the margin.
		TitleLabel.setPosition(CGPoint.ccp(z_x + SettingSprite.getContentSize().width + (4 * mad.Retina) - 
				mad.n_Margin_X, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(82 * mad.Retina) - mad.n_Margin_Y));		
		
		// The selector is a method name in a string, so renaming CloseSetting breaks it only at
		// runtime.
		CCMenuItem CloseItem = CCMenuItemImage.item("btn_close1_n.png","btn_close1_c.png", this, "CloseSetting");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp((340*mad.Retina)+mad.n_Margin_X, (230*mad.Retina)+mad.n_Margin_Y));
		
		//벨
		CCLabel PushAlarmLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.push_alarm),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16) * mad.Retina);
		PushAlarmLabel.setAnchorPoint(CGPoint.ccp(0,0));
		PushAlarmLabel.setPosition(CGPoint.ccp(125*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(37 * mad.Retina) - mad.n_Margin_Y));		
		Settingpopup.addChild(PushAlarmLabel);
		
		//국내 스토어는 hd 지원 부분 표시하도록
		if(mad.target_store == AppDelegate.StoreType.SKT || mad.target_store == AppDelegate.StoreType.KT || mad.target_store == AppDelegate.StoreType.LGT)
		{
			//hd 지원
			CCLabel SoundMusicLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.hd_support),
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16) * mad.Retina);
			SoundMusicLabel.setAnchorPoint(CGPoint.ccp(0,0));
			SoundMusicLabel.setPosition(CGPoint.ccp(125*mad.Retina, (Settingpopup.getContentSize().height / 2) - 
					(TitleLabel.getContentSize().height / 2) +(12 * mad.Retina) - mad.n_Margin_Y));		
			Settingpopup.addChild(SoundMusicLabel);		
		}
		
		// Mode 0 is MODE_PRIVATE. The push flag and the login IDs below are read from this file.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		//PushAlarm toggle
		CCMenuItem SettingPushItem = mad.item("setting_control_bg.png","setting_control_bg.png", this, "Toggle_Push_Alarm");
		SettingPushItem.setAnchorPoint(CGPoint.ccp(0,0));
		SettingPushItem.setPosition(CGPoint.ccp((280 * mad.Retina) + mad.n_Margin_X, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(37 * mad.Retina)));
		
		
		CCLabel OnOFFLabel3 = CCLabel.makeLabel("ON     OFF",
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * mad.Retina);
		OnOFFLabel3.setAnchorPoint(CGPoint.ccp(0,0));	
		OnOFFLabel3.setPosition(CGPoint.ccp(10 * mad.Retina , 0.3f * mad.Retina));
		SettingPushItem.addChild(OnOFFLabel3);
				
		//Push_bar
		PushAlarm_bar = mad.sprite("setting_btn.png");
		PushAlarm_bar.setAnchorPoint(CGPoint.ccp(0,0));

		// A missing PUSH_OK counts as false, so the bar starts at x 0 until the flag is stored as
		// true.
		if(settings.getBoolean("PUSH_OK", false) == true)
			PushAlarm_bar.setPosition(CGPoint.ccp(40 * mad.Retina, 0));
		else
			PushAlarm_bar.setPosition(CGPoint.ccp(0, 0));
		SettingPushItem.addChild(PushAlarm_bar);
		
		//도움말
		String build_date = "";
		
		
		CCLabel Help = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.help_text) + " (v3.0.1p)"
				+ build_date,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * mad.Retina);						
		Help.setAnchorPoint(CGPoint.ccp(0,0));
		
		// Kakao and China builds start Help 10*Retina higher than the other builds.
		if(mad.KAKAO_BINARY == 0 && mad.CHINA_BINARY == 0)
			Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (50 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
		else
			Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (40 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
		Settingpopup.addChild(Help);

		// Left unassigned here because both branches below assign them. Java's definite-assignment
		// rule depends on that, since both are repositioned later.
		CCLabel hompi;
		CCLabel email;
		if(mad.KAKAO_BINARY == 0 && mad.CHINA_BINARY == 0)
		{
			hompi = CCLabel.makeLabel("www.studio.example",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * mad.Retina);										
			hompi.setAnchorPoint(CGPoint.ccp(0,0));
			hompi.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (65 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			Settingpopup.addChild(hompi);
	
			email =	CCLabel.makeLabel("help@studio.example",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * mad.Retina);		
			email.setAnchorPoint(CGPoint.ccp(0,0));
			email.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (80 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			Settingpopup.addChild(email);
		}
		else
		{
			hompi = CCLabel.makeLabel("www.studio.example",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * mad.Retina);										
			hompi.setAnchorPoint(CGPoint.ccp(0,0));
			hompi.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (53 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			Settingpopup.addChild(hompi);
	
			email =	CCLabel.makeLabel("help@studio.example",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * mad.Retina);		
			email.setAnchorPoint(CGPoint.ccp(0,0));
			email.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (66 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			Settingpopup.addChild(email);
			
		}
				
		//카카오 아이디 표시
		if(mad.KAKAO_BINARY == 1)
		{				
			// A missing KAKAO_ID shows as an empty value after the prefix.
			String kakao_str = String.format("카카오톡ID : %s", settings.getString("KAKAO_ID", ""));
			CCLabel kakao_id_str = CCLabel.makeLabel(kakao_str,
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12);
			kakao_id_str.setAnchorPoint(CGPoint.ccp(0,0));
			kakao_id_str.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (50 * mad.Retina) - mad.n_Margin_Y));
			Settingpopup.addChild(kakao_id_str);
		}
		else
		{
			// The device identifier is used unless the China build replaces it with the stored
			// RENREN_ID.
			String id_str = mad.uniqueGlobalDeviceIdentifier();

			//china Renren
			if(mad.CHINA_BINARY == 1)
			{
				// Defaults to "", so the label reads "ID : " when no RENREN_ID is stored.
				id_str = settings.getString("RENREN_ID", "");
			}
			String kakao_str = String.format("ID : %s", id_str);
			CCLabel kakao_id_str = CCLabel.makeLabel(kakao_str,
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12);
			kakao_id_str.setAnchorPoint(CGPoint.ccp(0,0));
			kakao_id_str.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (50 * mad.Retina) - mad.n_Margin_Y));
			Settingpopup.addChild(kakao_id_str);			
		}
				
		// Kakao builds get logout and leave-game buttons. China builds get no extra menu here. All
		// other builds get a more-games button.
		if(mad.KAKAO_BINARY == 1)
		{
			
			//카카오 로그아웃/게임탈퇴
			CCMenuItem LogOutItem = CCMenuItemImage.item("KaKao_logout_n.png", "KaKao_logout_c.png", this, "KaKaoLogout");
			LogOutItem.setAnchorPoint(CGPoint.ccp(0,0));
			LogOutItem.setPosition(CGPoint.ccp(120 * mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (80 * mad.Retina) - mad.n_Margin_Y));
					
			CCMenuItem OutItem = CCMenuItemImage.item("invite_friend_btn2.png", "invite_friend_btn_t2.png", this, "KaKaoOut");
			OutItem.setAnchorPoint(CGPoint.ccp(0,0));
			OutItem.setPosition(CGPoint.ccp(280 * mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (82 * mad.Retina) - mad.n_Margin_Y));

			CCLabel InviteLabel;
			InviteLabel = CCLabel.makeLabel("게임 탈퇴",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17 - 3) * mad.Retina);
			InviteLabel.setAnchorPoint(CGPoint.ccp(0,0));
			// Centers the label inside the button using both content sizes.
			InviteLabel.setPosition(CGPoint.ccp(OutItem.getContentSize().width / 2 - InviteLabel.getContentSize().width / 2, OutItem.getContentSize().height / 2 - InviteLabel.getContentSize().height / 2));
			InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
			OutItem.addChild(InviteLabel);
			
					
			// Positioned at the origin so the item positions above stay relative to the popup.
			CCMenu MoreMenu = CCMenu.menu(LogOutItem,OutItem);
			MoreMenu.setAnchorPoint(CGPoint.ccp(0,0));
			MoreMenu.setPosition(CGPoint.ccp(0,0));
			Settingpopup.addChild(MoreMenu);																
		}
		else if(mad.CHINA_BINARY != 1)
		{
			//more_games
			CCMenuItem MoreGameItem = mad.item("moregames_n.png", "moregames_c.png", this, "GO_MoreGame");
			MoreGameItem.setAnchorPoint(CGPoint.ccp(0,0));
			MoreGameItem.setPosition(CGPoint.ccp(120 * mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (80 * mad.Retina) - mad.n_Margin_Y + (3 * mad.Retina)));
					
			CCMenu MoreMenu = CCMenu.menu(MoreGameItem);
			MoreMenu.setAnchorPoint(CGPoint.ccp(0,0));
			MoreMenu.setPosition(CGPoint.ccp(0,0));
			Settingpopup.addChild(MoreMenu);												
		}
		
		
		//초기화	
		if(mad.KAKAO_BINARY == 0)
		{
			if(mad.CHINA_BINARY == 1)
			{
				//RenRen LogOut
				CCMenuItem ClearMenuItem = mad.item("renren_logout_n.png", "renren_logout_c.png", this, "RenRenLogout");
				ClearMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
				ClearMenuItem.setPosition(CGPoint.ccp(280 * mad.Retina, 70 * mad.Retina));					
				
				CCMenu ClearMenu = CCMenu.menu(ClearMenuItem);
				ClearMenu.setAnchorPoint(CGPoint.ccp(0,0));
				ClearMenu.setPosition(CGPoint.ccp(0,0));
				Settingpopup.addChild(ClearMenu);											
			}
			else
			{
				CCMenuItem ClearMenuItem = mad.item("invite_friend_btn2.png", "invite_friend_btn_t2.png", this, "ClearCallback");
				ClearMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
				ClearMenuItem.setPosition(CGPoint.ccp(280 * mad.Retina, 70 * mad.Retina));
						
				CCLabel InviteLabel;
				InviteLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.clear_ok),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17 - 3) * mad.Retina);
				InviteLabel.setAnchorPoint(CGPoint.ccp(0,0));
				// Centers the clear_ok text on the button image.
				InviteLabel.setPosition(CGPoint.ccp(ClearMenuItem.getContentSize().width / 2 - InviteLabel.getContentSize().width / 2, ClearMenuItem.getContentSize().height / 2 - InviteLabel.getContentSize().height / 2));
				InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
				ClearMenuItem.addChild(InviteLabel);
				
											
				CCMenu ClearMenu = CCMenu.menu(ClearMenuItem);
				ClearMenu.setAnchorPoint(CGPoint.ccp(0,0));
				ClearMenu.setPosition(CGPoint.ccp(0,0));
				Settingpopup.addChild(ClearMenu);											
			}
		}
		
		
		// Close and the push toggle only respond to touches inside a CCMenu. This menu is added
		// after the other popup children.
		CCMenu popupMenu = CCMenu.menu(CloseItem, SettingPushItem);

		
		// This overrides the Help position set above, so this value is the one displayed; the
		// earlier per-build offsets have no visible effect.
		Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (30 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		

		
		// These final positions replace the ones set when hompi and email were created. The branch
		// test must match the one used when they were created.
		if(mad.KAKAO_BINARY == 0 && mad.CHINA_BINARY == 0)
		{
			hompi.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (45 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			email.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (60 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
		}
		else
	    {
			hompi.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (50 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
			email.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (65 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
	    }
		
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(mad.ccp_reverse(0 , 0));
		Settingpopup.addChild(popupMenu);
		
		// z-order 10000 draws the popup above this scene's other children. Tag 10000 lets it be
		// looked up or removed by tag.
		addChild(Settingpopup,10000,10000);
	}	
}
