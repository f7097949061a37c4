package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Present;
import com.flurry.android.FlurryAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MainScene extends CCScene {
	public boolean enter_scene = false;

	public ArrayList<Present> DailyGift_List;

	boolean from_Nudge;
	CCMenuItem CloseDailyGiftItem;
	public CCSprite XmasAlert;
	CCSprite ChocoAlert;
	boolean isLoading;
	AnimationLayer animationLayer;
	// 게임내 Z값 지정
	public enum Z {
		/**
		 * Higher values are drawn above lower ones.
		 */
		kBg(0), kScroll(1), kNormal(2), kLoading(3), kTop(4), kttop(5); // kttop은
																		// 'Top
																		// of
																		// Top'
																		// 의 약자

		private final int value;

		public int value() {
			return value;
		}

		private Z(int value) {
			this.value = value;
		}
	}

	public void Go_Beauty(Object Sender) {
		if( !enter_scene) {
			if(from_Nudge) {
				Map<String, String> Articles = new HashMap<String, String>();
				Articles.put( "Nudge", "Hair" );
				FlurryAgent.logEvent( "Nudge_Action_Go", Articles );
				// from_Nudge is cleared so the nudge event is logged once per nudge.
				from_Nudge = false;
			}
			
			enter_scene = true;
			
			
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			BeautyScene beauty_scene = new BeautyScene();
			
			beauty_scene.For_Hair_Change();

			CCDirector.sharedDirector().replaceScene(
					beauty_scene);
		}
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.building_press);
		BeautyScene beauty_scene = new BeautyScene();
		
		beauty_scene.For_Hair_Change();

		CCDirector.sharedDirector().replaceScene(
				beauty_scene);
	}

	public void CloseLeadPopup(Object Sender) {
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		// Removes the popup that was added with tag 10000.
		this.removeChildByTag(10000, true);

		enable_btn();
		if (AppDelegate.KAKAO_BINARY == 1 && AppDelegate.WINTER_KAKAO_EVENT) {
			if(XmasAlert != null){
			XmasAlert.setVisible(true);
			// The Santa icon is shown, and stopSantaIcon is scheduled 2 seconds later.
			schedule("stopSantaIcon", 2.0f);
			}
		}
		if (AppDelegate.CHOCO_EVENT == 1) {
			SharedPreferences settings = CCDirector.sharedDirector()
					.getActivity().getSharedPreferences("MyPrefsFile", 0);
			// CHOCO_POPUP defaults to false, so the icon only shows once that preference has been
			// set.
			if (settings.getBoolean("CHOCO_POPUP", false) == true) {
				if(ChocoAlert != null) {
					ChocoAlert.setVisible(true);
					schedule("stopChocoIcon", 2.0f);
				}	
			}			
		}
	}
	/**
	 * Polls until the friend loaders are idle, then starts one friend fetch and stops polling.
	 */
	public void Check_Get_Friend(float dt){
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		if(AD.FRIEND_BUSY == false && ((AD.FB_FRIEND_LOAD == false && AD.IS_FB_BUSY == false && AD.IS_FB_SESSION_OK) || (AD.IS_ADD_FRIEND_LOADING == false && AD.IS_ADD_BUSY == false))){
			if(AppDelegate.KAKAO_BINARY == 0 && AppDelegate.CHINA_BINARY == 0)
			AD.Get_Add_Friend();
			// Polling stops here even on KAKAO or CHINA builds where Get_Add_Friend is skipped.
			unschedule("Check_Get_Friend");
		}
		if(AppDelegate.KAKAO_BINARY == 1){
			if(AD.KaKao_Friend_Profile_Img_Load == true && AD.KaKao_friends == null){
				AD.KAKAO_getFriend();
				// Only fetches while no KakaoTalk friend list exists yet, so a loaded list is not
				// fetched again.
				unschedule("Check_Get_Friend");
			}
		}
		else if(AppDelegate.CHINA_BINARY ==1){
			if(AD.RenRen_friends == null){
				AD.RENREN_getFriend();
				unschedule("Check_Get_Friend");
			}
		}
	}
	MainSubStatusLayer mainSubstatusLayer;
	/**
	 * Runs on a schedule and acts only once loading is done; each flag is cleared after use so its
	 * popup or reward fires once.
	 */
	public void check_roop(float dt) {
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		AD.hiddenAd();
		
		if (isLoading) {
			if (AD.IS_USER_MISSING1) {
				MakeMissingPopup(
						(String) CCDirector.sharedDirector().getActivity()
								.getResources().getString(R.string.missing_ment1),
						false);
				AD.IS_USER_MISSING1 = false;
			}
			if (AD.IS_USER_MISSING2) {
				MakeMissingPopup(
						(String) CCDirector.sharedDirector().getActivity()
								.getResources().getString(R.string.missing_ment2),
						true);
				AD.IS_USER_MISSING2 = false;
			}
			SharedPreferences settings = CCDirector.sharedDirector()
					.getActivity().getSharedPreferences("MyPrefsFile", 0);
			SharedPreferences.Editor editor = settings.edit();
			if (AD.GET_CASH_REVIEW) {
				get_cash_from_review();
				// The stored flag is cleared along with GET_CASH_REVIEW; commit writes
				// synchronously before the next tick.
				editor.putBoolean("GET_REVIEW_REWARD", false);
				editor.commit();
				AD.GET_CASH_REVIEW = false;
			}
		}
	}

	public void ClosePopup_first(Object Sender) {
		// Closes with a null sender.
		ClosePopup(null);
	}

	public void DailGiftPopup() {
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		disable_btn();


		PopUpLayer popUpLayer = new PopUpLayer("DailyGiftBG.png");
		popUpLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		popUpLayer.setPosition(AD.ccp(0, 0));
		popUpLayer.setBgTypefull(true);

		CloseDailyGiftItem  = AD.item("dailygift_ok_button_n.png","dailygift_ok_button_c.png" , this,
				"ClosePopup_DailGift");
		CloseDailyGiftItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu menu = CCMenu.menu(CloseDailyGiftItem);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(AD.ccp_reverse(0, 0));
		// The button is centred in the width less Width_Gap and sits 84*Retina below the vertical
		// centre.
		CloseDailyGiftItem.setPosition(CGPoint.ccp(
				(popUpLayer.getContentSize().width - AD.Width_Gap) / 2
						- CloseDailyGiftItem.getContentSize().width / 2,
				(popUpLayer.getContentSize().height) / 2
						- CloseDailyGiftItem.getContentSize().height / 2-84f*AD.Retina));
		popUpLayer.addChild(menu);
		
		CCLabel Textlabel = CCLabel.makeLabel(
				(String) CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.dailygift), (String) CCDirector
						.sharedDirector().getActivity().getResources()
						.getString(R.string.font_name),
				(Integer.parseInt((String) CCDirector.sharedDirector()
						.getActivity().getResources()
						.getString(R.string.font_adjust)) + 11) * AD.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
		Textlabel
				.setPosition(AD.ccp_reverse(
						(popUpLayer.getContentSize().width - AD.Width_Gap) / 2
								- Textlabel.getContentSize().width / 2,
						(popUpLayer.getContentSize().height) - Textlabel.getContentSize().height-75f*AD.Retina-AD.n_Margin_Y));
		popUpLayer.addChild(Textlabel);
		
		
		// DailyGiftNum is 1-based, so day 3 reads index 2; a value of 0 or above the list size
		// throws IndexOutOfBoundsException.
		Present now_gift = DailyGift_List.get(AD.s_status.DailyGiftNum-1);
		
		if(now_gift.reward_type == AppDelegate.Event_RewardType.ER_Coin)
		{
			CCSprite DailyGiftSprite =AD.sprite("pop_coin.png");
			DailyGiftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			DailyGiftSprite.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - DailyGiftSprite.getContentSize().width / 2,
					Textlabel.getPosition().y-AD.Retina*5-DailyGiftSprite.getContentSize().width+
					AD.n_Margin_Y)
					);		
			popUpLayer.addChild(DailyGiftSprite);
			
			String reward_img = "icon_coin.png";
			CCSprite RewardSprite = AD.sprite(reward_img);
			RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
			popUpLayer.addChild(RewardSprite);
			
			// The default pixel format is switched to ARGB_8888 only while the number atlas
			// texture is built, then restored so later textures keep the previous format.
			Bitmap.Config currentFormat = CCTexture2D
					.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			
			CCLabelAtlas RewardValLabelAtlas = AD.label("0", "avatar_number.png",
					6 * (int) AD.Retina, 9 * (int) AD.Retina, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			RewardValLabelAtlas.setString(now_gift.reward_val);
			RewardValLabelAtlas.setAnchorPoint(CGPoint.ccp(0, 0));
			RewardValLabelAtlas.setColor(ccColor3B.ccc3(0, 0, 0));
			popUpLayer.addChild(RewardValLabelAtlas);
			
			// The icon, a 3*Retina gap and the number are centred as one block, e.g. icon 20,
			// Retina 2, label 30 gives 56, so the icon starts 28 left of centre.
			float temp_width=RewardSprite.getContentSize().width+3f*AD.Retina+RewardValLabelAtlas.getContentSize().width;
			
			RewardSprite.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - temp_width / 2,
					DailyGiftSprite.getPosition().y-RewardSprite.getContentSize().height-2f*AD.Retina+
					AD.n_Margin_Y)
					);	
			
			RewardValLabelAtlas.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - temp_width / 2
					+ RewardSprite.getContentSize().width+3f*AD.Retina,
					DailyGiftSprite.getPosition().y-RewardSprite.getContentSize().height-1f*AD.Retina+
					AD.n_Margin_Y)
					);
		}
		else
		{
			CCSprite DailyGiftSprite =AD.sprite("pop_cash.png");
			DailyGiftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			DailyGiftSprite.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - DailyGiftSprite.getContentSize().width / 2,
					Textlabel.getPosition().y-AD.Retina*5-DailyGiftSprite.getContentSize().width+
					AD.n_Margin_Y)
					);		
			popUpLayer.addChild(DailyGiftSprite);
			
			String reward_img = "icon_cash.png";
			CCSprite RewardSprite = AD.sprite(reward_img);
			RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
			popUpLayer.addChild(RewardSprite);
			
			
			Bitmap.Config currentFormat = CCTexture2D
					.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas RewardValLabelAtlas = AD.label("0", "avatar_number.png",
					6 * (int) AD.Retina, 9 * (int) AD.Retina, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			RewardValLabelAtlas.setString(now_gift.reward_val);
			RewardValLabelAtlas.setAnchorPoint(CGPoint.ccp(0, 0));
			RewardValLabelAtlas.setColor(ccColor3B.ccc3(0, 0, 0));
			
			popUpLayer.addChild(RewardValLabelAtlas);
			float temp_width=RewardSprite.getContentSize().width+3f*AD.Retina+RewardValLabelAtlas.getContentSize().width;
			RewardSprite.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - temp_width / 2,
					DailyGiftSprite.getPosition().y-RewardSprite.getContentSize().height-2f*AD.Retina+
					AD.n_Margin_Y)
					);	
			RewardValLabelAtlas.setPosition(AD.ccp_reverse(
					(popUpLayer.getContentSize().width-AD.Width_Gap) / 2 - temp_width / 2
					+ RewardSprite.getContentSize().width+3f*AD.Retina,
					DailyGiftSprite.getPosition().y-RewardSprite.getContentSize().height-1f*AD.Retina+
					AD.n_Margin_Y)
					);
		}
		
		
		int i=0;
		for(i=0;i<DailyGift_List.size();i++)
		{
			Present gift_item = DailyGift_List.get(i);
			CCSprite DailyGiftItemSprite =AD.sprite("DailyGiftItemBg.png");
			DailyGiftItemSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// Slots are laid out left to right with a 2*Retina gap, e.g. Retina 1, slot width 60,
			// i=2 gives x = 39+120+4 = 163.
			DailyGiftItemSprite.setPosition(CGPoint.ccp(39f*AD.Retina+DailyGiftItemSprite.getContentSize().width*i+2f*AD.Retina*i,
					popUpLayer.getContentSize().height/2-DailyGiftItemSprite.getContentSize().height/2-37f*AD.Retina-AD.n_Margin_Y)
				);
			popUpLayer.addChild(DailyGiftItemSprite);
			
			String item_img = String.format("%s.png", gift_item.itemid);
			CCSprite GiftImgSprite = AD.sprite(item_img);
			GiftImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			GiftImgSprite.setPosition(CGPoint.ccp(DailyGiftItemSprite.getContentSize().width/2-GiftImgSprite.getContentSize().width/2,
					DailyGiftItemSprite.getContentSize().height/2-GiftImgSprite.getContentSize().height/2+6f*AD.Retina)
				);
			DailyGiftItemSprite.addChild(GiftImgSprite);
			
			String reward_img="";
			if(gift_item.reward_type == AppDelegate.Event_RewardType.ER_Coin)
			{
				reward_img = "icon_coin.png";
			}
			else
			{
				reward_img = "icon_cash.png";
			}
			CCSprite RewardSprite = AD.sprite(reward_img);
			RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
			DailyGiftItemSprite.addChild(RewardSprite);
			
			Bitmap.Config currentFormat = CCTexture2D
					.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas RewardValLabelAtlas = AD.label("0", "avatar_number.png",
					6 * (int) AD.Retina, 9 * (int) AD.Retina, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			RewardValLabelAtlas.setString(gift_item.reward_val);
			RewardValLabelAtlas.setAnchorPoint(CGPoint.ccp(0, 0));
			RewardValLabelAtlas.setColor(ccColor3B.ccc3(0, 0, 0));
			
			DailyGiftItemSprite.addChild(RewardValLabelAtlas);
			
			float temp_width=RewardSprite.getContentSize().width+3f*AD.Retina+RewardValLabelAtlas.getContentSize().width;
			RewardSprite.setPosition(CGPoint.ccp(DailyGiftItemSprite.getContentSize().width / 2 - temp_width / 2,3f*AD.Retina)
				);
			RewardValLabelAtlas.setPosition(CGPoint.ccp(DailyGiftItemSprite.getContentSize().width / 2 - temp_width / 2
					+ RewardSprite.getContentSize().width+3f*AD.Retina, 4f*AD.Retina)
				);
			
			// 이미 받은 날짜에는 체크 표시
			if(i+1<=AD.s_status.DailyGiftNum)
			{
				CCSprite GiftCheckSprite = AD.sprite("Check_Friend.png");
				GiftCheckSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				GiftCheckSprite.setPosition(CGPoint.ccp(DailyGiftItemSprite.getContentSize().width/2-GiftCheckSprite.getContentSize().width/2,
						DailyGiftItemSprite.getContentSize().height/2-GiftCheckSprite.getContentSize().height/2)
					);
				DailyGiftItemSprite.addChild(GiftCheckSprite);
			}
		}
	
		// Tag 10000 is the tag CloseLeadPopup removes; kLoading puts the popup above kNormal
		// content.
		this.addChild(popUpLayer, Z.kLoading.value(), 10000);
	}
	public void ClosePopup_DailGift(Object Sender)
	{	
		// Hiding the OK button keeps it from being pressed again while the reward animation plays.
		CloseDailyGiftItem.setVisible(false);
		
		
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Present now_gift = DailyGift_List.get(AD.s_status.DailyGiftNum-1);
		String reward_val = now_gift.reward_val;
		// reward_val is shown with '+' signs, which are stripped before parsing; any other
		// non-digit, or an empty result, makes parseInt throw NumberFormatException.
		reward_val = reward_val.replaceAll("[+]", "");
		int n_val = Integer.parseInt(reward_val);
		
		if(now_gift.reward_type == AppDelegate.Event_RewardType.ER_Coin)
		{
			int n_coin = Integer.parseInt(AD.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			int n_mod = n_coin + n_val;
			n_mod = 88888888;
			AD.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(n_mod));
			
			Ani_Item Ani = new Ani_Item();
			Ani.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
			Ani.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			
				Ani.StartX = 235 * AD.Retina ;
				Ani.StartY = 160 * AD.Retina;
			Ani.during_time = 0.5f;
			Ani.update_type = AppDelegate.UpdateType.UP;
			Ani.IS_IMG_ANI = true;
			Ani.After_Val = n_val;
			this.animationLayer.GoAnimation(Ani);
		}
		else
		{
			int n_coin = Integer.parseInt(AD.s_money.Mo_Cash);
			int n_mod = n_coin + n_val;
			n_mod = 88888888;
			AD.s_money.Mo_Cash = String.valueOf(n_mod);
			
			Ani_Item Ani = new Ani_Item();
			Ani.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
			Ani.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			
				Ani.StartX = 235 * AD.Retina ;
				Ani.StartY = 160 * AD.Retina;
			Ani.during_time = 0.5f;
			Ani.update_type = AppDelegate.UpdateType.UP;
			Ani.IS_IMG_ANI = true;
			Ani.After_Val = n_val;
			this.animationLayer.GoAnimation(Ani);
		}
		// The popup closes 1.2 seconds later, after the 0.5 second reward animation has run.
		schedule("get_Daily_Gift", 1.2f);
	}
	public void get_Daily_Gift(float dt)
	{
		// Unscheduling first makes this callback run once per schedule call.
		unschedule("get_Daily_Gift");
		ClosePopup(null);
		
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// SHOW_APP_MINT is set after the first call, so ShowAppMint and Boscar_Ani_Make run only
		// once.
		if (AD.SHOW_APP_MINT != true) {
			AD.ShowAppMint();

			AD.SHOW_APP_MINT = true;

			Boscar_Ani_Make();
					}
		if (AppDelegate.KAKAO_BINARY == 1 && AppDelegate.WINTER_KAKAO_EVENT) {
			if(XmasAlert != null){
				XmasAlert.setVisible(true);
				schedule("stopSantaIcon", 2.0f);
			}
		}
		
		if (AppDelegate.CHOCO_EVENT == 1) {
			SharedPreferences settings = CCDirector.sharedDirector()
					.getActivity().getSharedPreferences("MyPrefsFile", 0);
			if (settings.getBoolean("CHOCO_POPUP", false) == true) {
				if(ChocoAlert != null){
					ChocoAlert.setVisible(true);
					schedule("stopChocoIcon", 2.0f);
				}	
			}			
		}
		
		// The Boscar rank popup only appears when BOSCAR_UPGRADE is 1.
		if(AppDelegate.BOSCAR_UPGRADE == 1)
			JudgeBoscarRankPopup();
	}
	
}
