package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/*
 * Popup and reward handling: the review, cash and missing-item popups and
 * their close actions.
 */
public class MainScene extends CCScene {

	TopStatusLayer topstatusLayer;
	MainSubStatusLayer mainSubstatusLayer;
	AnimationLayer animationLayer;
	
	/**
	 * Each stored value written here has a matching Update call below. Mo_Cash is written to
	 * s_money directly instead of going through set_data.
	 */
	public void Go_Test(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, "900000");
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Acting, "90000");
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction, "90000");
		appDelegate.s_money.Mo_Cash = "90000";
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, "900000");
		topstatusLayer.UpdateCash();
		topstatusLayer.UpdateCoin();
		topstatusLayer.UpdateStar();
		mainSubstatusLayer.UpdateActing();
		mainSubstatusLayer.UpdateAttraction();
		ClosePopup(null);
	}

	
	//for event
	public void MakeEventReview()
	{
		// Builds the review prompt: a close button and an OK button side by side, with the
		// translated review text centred above them.
		disable_btn();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_event_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(true);
		// Menu callbacks are found by method name, so ClosePopup_EventReview and Go_Review must
		// keep these exact names and their single Object parameter.
		CCMenuItem CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png",
				this,"ClosePopup_EventReview");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenuItem OKItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Review");
		OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(CGPoint.ccp(0,0));
		// CloseItem must be positioned first because OKItem's x is read back from CloseItem's
		// position. This keeps the two buttons 4*Retina apart and centred as a pair.
		CloseItem.setPosition(
				appDelegate.ccp_reverse
				((popup.getContentSize().width - appDelegate.Width_Gap) / 2 - (CloseItem.getContentSize().width + 
						appDelegate.Retina*4 + OKItem.getContentSize().width) / 2
				, popup.getContentSize().height / 2 - CloseItem.getContentSize().height / 2 - 65*appDelegate.Retina 
        		));
		OKItem.setPosition( CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width
				+ appDelegate.Retina*4
					,popup.getContentSize().height/2-CloseItem.getContentSize().height / 2 - 65.5f*appDelegate.Retina - appDelegate.n_Margin_Y
			));
		popup.addChild(popupMenu);
		
		// The font size is font_adjust plus 12, scaled by Retina; with font_adjust 2 and Retina 2
		// that is 28. font_adjust must hold an integer, or parseInt throws NumberFormatException.
		String textStr = appDelegate.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.review_star),
				210*appDelegate.Retina, ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina  );
		
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(210* appDelegate.Retina, 80 * appDelegate.Retina)
				, CCLabel.TextAlignment.CENTER,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
				popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2 
		  		));
		popup.addChild(Textlabel);
		
		// Tag 10000 is also used by the missing-item popup.
		addChild(popup,10000,10000);
	}
	
	/**
	 * Dismissing without reviewing still marks the popup as shown. IS_REVIEW_POPUP is true on both
	 * exits, and only GET_REVIEW_REWARD tells the two apart.
	 */
	public void ClosePopup_EventReview(Object sender)
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putBoolean("IS_REVIEW_POPUP" , true);
		  editor.putBoolean("GET_REVIEW_REWARD", false);
		  // commit writes synchronously, so both flags are stored before the popup closes.
		  editor.commit();
		  ClosePopup(null);
	}
	
	public void Go_Review(Object sender)
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putBoolean("IS_REVIEW_POPUP" , true);
		  editor.putBoolean("GET_REVIEW_REWARD", true);
		  // The flags are committed before appDelegate.Go_Review runs, so the reward flag is
		  // stored whatever that call does next.
		  editor.commit();		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.Go_Review();
		ClosePopup(null);
	}
	
	/**
	 * Shows the cash popup with the text for the review reward.
	 */
	public void get_cash_from_review()
	{
		MakeGetCashPopup(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_cash_from_review));
	}
	
	/**
	 * Same layout as the missing-item popup, with a cash icon and a fixed "+3" value. The popup is
	 * added with tag 10003 rather than 10000.
	 */
	public void MakeGetCashPopup(String text)
	{
		disable_btn();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_success_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(true);
		CCMenuItem CloseItem = appDelegate.item("btn_ok2_n.png", "btn_ok2_c.png",
				this,"CloseGetCashPopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(appDelegate.ccp_reverse(
				(popup.getContentSize().width - appDelegate.Width_Gap) / 2 - CloseItem.getContentSize().width / 2
		    					, popup.getContentSize().height / 2 - CloseItem.getContentSize().height / 2 - 65*appDelegate.Retina 
        		));
		popup.addChild(popupMenu);
		
		String textStr = appDelegate.Get_Trans_Ments(text,
				210*appDelegate.Retina
					, ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina  );
		CCLabel Textlabel = CCLabel.makeLabel(textStr,
				CGSize.make(210 * appDelegate.Retina, 80 * appDelegate.Retina)
				, CCLabel.TextAlignment.CENTER,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		
		Textlabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
				popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2 
		));
		
		
		popup.addChild(Textlabel);
		
		CCLabel Rewardlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.quest_reward),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +11)*appDelegate.Retina);
		Rewardlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.addChild(Rewardlabel);
		String rewardType = "icon_cash.png";
		
		CCSprite RewardSprite = appDelegate.sprite(rewardType);
		RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
		popup.addChild(RewardSprite);
		
		// The default pixel format is global to CCTexture2D. It is saved, switched to ARGB_8888
		// only while the number atlas is built, then restored so that textures created later keep
		// the previous format.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas RewardValLabel = appDelegate.label("0","avatar_number.png",6,9,'+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		// The atlas is created with "0" and then given its real text. '+' is the first character
		// of the atlas, so "+3" is drawn from its cells.
		RewardValLabel.setString("+3");
		RewardValLabel.setAnchorPoint(CGPoint.ccp(0,0));
		popup.addChild(RewardValLabel);
		
		// The reward row is label, 4*Retina gap, icon, 3*Retina gap, value, centred as one block.
		// For example, with Retina 1, a label 60 wide, an icon 20 wide and a value 18 wide, the
		// row is 105 wide; the icon starts 64 and the value 87 past the row's left edge.
		float temp_width = Rewardlabel.getContentSize().width+4*appDelegate.Retina+
		RewardSprite.getContentSize().width+3*appDelegate.Retina
		+RewardValLabel.getContentSize().width;
		
		Rewardlabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - (temp_width/2),
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+37*appDelegate.Retina) 
	        		));
		
		RewardSprite.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - temp_width/2+Rewardlabel.getContentSize().width+4*appDelegate.Retina,
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+37*appDelegate.Retina) 
	    		));
		
		RewardValLabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - temp_width/2+Rewardlabel.getContentSize().width+4*appDelegate.Retina+
						RewardSprite.getContentSize().width+3*appDelegate.Retina,
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+36*appDelegate.Retina)
        		));
		
		// CloseGetCashPopup removes the popup by this tag, so the two must match.
		addChild(popup,10003,10003);
		Rewardlabel.setColor(ccColor3B.ccc3(200, 200, 200));
	}
	
	/**
	 * Handles the OK button of the cash popup: it updates the cash, starts a cash animation and
	 * closes the popup.
	 */
	public void CloseGetCashPopup(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		int now_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
		int new_cash = now_cash + 3;
		
		appDelegate.s_money.Mo_Cash = String.valueOf(88888888);
		
		//animation
		Ani_Item aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		// The animation starts at 240 by 110 points scaled by Retina and runs for half a second.
		aniItem.StartX = 240*appDelegate.Retina;
		aniItem.StartY = 110*appDelegate.Retina;
		aniItem.during_time = 0.5f;
		aniItem.update_type = AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI = true;
		aniItem.After_Val = 10;
		animationLayer.GoAnimation(aniItem);
		
		// The cash popup carries tag 10003, so it is removed by that tag before ClosePopup runs.
		removeChildByTag(10003,true);
		ClosePopup(null);
	}
	
	//for event end
	
	public void MakeMissingPopup(String text, boolean isdeath)
	{
		// Same layout as the cash popup, with a coin icon and "+100", under tag 10000.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		disable_btn();
		
		PopUpLayer popup = new PopUpLayer("pop_event_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(true);
		CCMenuItem CloseItem = appDelegate.item("btn_ok2_n.png", "btn_ok2_c.png",
				this,"CloseMissingPopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(appDelegate.ccp_reverse(0,0));
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(CGPoint.ccp(
				(popup.getContentSize().width - appDelegate.Width_Gap) / 2 - CloseItem.getContentSize().width / 2
		    					, popup.getContentSize().height / 2 - CloseItem.getContentSize().height / 2  - 65*appDelegate.Retina 
        		));
		popup.addChild(popupMenu);
		
		String textStr = appDelegate.Get_Trans_Ments(text,
				210*appDelegate.Retina, ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina  );
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(210 * appDelegate.Retina,  80 * appDelegate.Retina)
				, CCLabel.TextAlignment.CENTER,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +12)*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
				popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2 
		));
		popup.addChild(Textlabel);
		
		CCLabel Rewardlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.quest_reward),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) +11)*appDelegate.Retina);
		Rewardlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.addChild(Rewardlabel);
		String rewardType = "icon_coin.png";
		
		CCSprite RewardSprite = appDelegate.sprite(rewardType);
		RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
		popup.addChild(RewardSprite);
		
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// Retina is cast to int before the multiply, so a Retina of 1.5 gives 6 by 9 cells and 2
		// gives 12 by 18. MakeGetCashPopup passes a fixed 6 by 9.
		CCLabelAtlas RewardValLabel = appDelegate.label("0",
				"avatar_number.png",
				(int)appDelegate.Retina*6,
				(int)appDelegate.Retina*9,'+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		RewardValLabel.setString("+100");
		RewardValLabel.setAnchorPoint(CGPoint.ccp(0,0));
		popup.addChild(RewardValLabel);
		
		
		float temp_width = Rewardlabel.getContentSize().width+4*appDelegate.Retina+
		RewardSprite.getContentSize().width+3*appDelegate.Retina
		+RewardValLabel.getContentSize().width;
		
		
		
		Rewardlabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - (temp_width/2),
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+37*appDelegate.Retina) 
	        		));
		RewardSprite.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - temp_width/2+Rewardlabel.getContentSize().width+4*appDelegate.Retina,
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+37*appDelegate.Retina) 
	    		));
		
		RewardValLabel.setPosition(appDelegate.ccp_reverse
				((popup.getContentSize().width-appDelegate.Width_Gap)/2 - (temp_width/2) + Rewardlabel.getContentSize().width+4*appDelegate.Retina+
						RewardSprite.getContentSize().width+3*appDelegate.Retina,
				popup.getContentSize().height / 2 - (CloseItem.getContentSize().height / 2+36*appDelegate.Retina)
        		));
		
		addChild(popup,10000,10000);
		Rewardlabel.setColor(ccColor3B.ccc3(200, 200, 200));
	}
	
	/**
	 * Handles the OK button of the missing-item popup: it updates the coin value, starts a coin
	 * animation and closes the popup.
	 */
	public void CloseMissingPopup(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		int now_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		int new_coin = now_coin + 100;
		
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(88888888));
		
		//animation
				Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = 240*appDelegate.Retina;
				aniItem.StartY = 110*appDelegate.Retina;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = 100;
				animationLayer.GoAnimation(aniItem);
		
		ClosePopup(null);
	}
	
	
}
