package com.galrivel.MovieStar;

import android.os.Build;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MyBookProfileScene extends CCScene {
	
	// Z order
	public enum Z
	{
		kBg(0),
		kScroll(1),
		kNormal(2),
		kMember(3),
		kTop(4),
		kLoading(5),
		kTTop(6),
		kTTop2(7);
		
		private final int value;
		public int value() { return value; }
		Z(int value) { this.value = value; }
	}	
		
	//Top Status Data
	public TopStatusLayer topstatusLayer;
	
	public void setFuncButton()
	{
		CCMenuItem DamMenuItem;
		CCLabel DamLabel;
		CCMenuItem ProfileMenuItem;
		CCLabel ProfileLabel;
		CCMenuItem FriendMenuItem;
		CCLabel FriendLabel;

		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		//Dam Scene button
		DamMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		// Buttons sit 90 units apart (98, 188, 278), scaled by Retina, and the whole menu is
		// shifted right by 5*Retina.
		DamMenuItem.setPosition(CGPoint.ccp(98*app.Retina, 265*app.Retina));
		DamLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_dam),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		DamLabel.setAnchorPoint(CGPoint.ccp(0,0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		// Both anchors are (0,0), so the label is centred by offsetting half the size difference.
		// A button 80 wide with a label 40 wide gives x = 40 - 20 = 20.
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width/2 - DamLabel.getContentSize().width/2, DamMenuItem.getContentSize().height/2 - DamLabel.getContentSize().height/2));
		DamMenuItem.addChild(DamLabel);
		

		//Profile button
		ProfileMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188*app.Retina, 265*app.Retina));
		ProfileLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_profile),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		ProfileLabel.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width/2 - ProfileLabel.getContentSize().width/2, ProfileMenuItem.getContentSize().height/2 - ProfileLabel.getContentSize().height/2));
		ProfileMenuItem.addChild(ProfileLabel);

		//Friend button
		FriendMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "FriendCallback");
		FriendMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		FriendMenuItem.setPosition(CGPoint.ccp(278*app.Retina, 265*app.Retina));
		FriendLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_friends),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		
		FriendLabel.setAnchorPoint(CGPoint.ccp(0,0));
		FriendLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		FriendLabel.setPosition(CGPoint.ccp(FriendMenuItem.getContentSize().width/2 - FriendLabel.getContentSize().width/2, FriendMenuItem.getContentSize().height/2 - FriendLabel.getContentSize().height/2));
		FriendMenuItem.addChild(FriendLabel);
		
		FuncMenu = CCMenu.menu(DamMenuItem, ProfileMenuItem, FriendMenuItem);
		FuncMenu.setAnchorPoint(CGPoint.ccp(0,0));
		FuncMenu.setPosition(app.ccp(5*app.Retina, 0));
				
		addChild(FuncMenu, Z.kLoading.value());
	}

	/**
	 * Variant for a friend's profile. Dam goes to Friend_DamCallback, and the friend button is
	 * replaced by a message button placed below the row.
	 */
	public void setFuncButton_friend()
	{
		CCMenuItem DamMenuItem;
		CCLabel DamLabel;
		CCMenuItem ProfileMenuItem;
		CCLabel ProfileLabel;
		CCMenuItem MailMenuItem;
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		//Dam Scene button
		DamMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "Friend_DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		DamMenuItem.setPosition(CGPoint.ccp(98*app.Retina, 265*app.Retina));
		DamLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_dam),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		DamLabel.setAnchorPoint(CGPoint.ccp(0,0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width/2 - DamLabel.getContentSize().width/2, DamMenuItem.getContentSize().height/2 - DamLabel.getContentSize().height/2));
		DamMenuItem.addChild(DamLabel);
		
		//Profile button
		ProfileMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188*app.Retina, 265*app.Retina));
		ProfileLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_profile),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		ProfileLabel.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width/2 - ProfileLabel.getContentSize().width/2, ProfileMenuItem.getContentSize().height/2 - ProfileLabel.getContentSize().height/2));
		ProfileMenuItem.addChild(ProfileLabel);

		
		//Send Message button
		MailMenuItem = app.item("moviebook_message_n.png", "moviebook_message_c.png", this, "PostCallback");
		MailMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		MailMenuItem.setPosition(CGPoint.ccp(97*app.Retina, 215*app.Retina));
		
		Friend_FuncMenu = CCMenu.menu(DamMenuItem, ProfileMenuItem, MailMenuItem);
		Friend_FuncMenu.setAnchorPoint(CGPoint.ccp(0,0));
		Friend_FuncMenu.setPosition(app.ccp(5*app.Retina, 0));

		
		addChild(Friend_FuncMenu, Z.kLoading.value());
	}
	
	public CCMenu CloseMenu;
	public CCMenu Friend_FuncMenu;
	public CCMenu FuncMenu;
	
	public boolean IS_POST_MAIL;
	public boolean enter_scene = false;
	
	public void Friend_DamCallback(Object object)
	{
		// enter_scene is set on the first tap and never cleared here, so repeated taps cannot
		// start a second scene change.
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			
			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			// Any exception during teardown is swallowed, so the scene switch below still runs.
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				// Timers are stopped before the layers are removed, so no scheduled selector fires
				// on a detached layer.
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
			
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}

			app.mybookprofilescene = null;
			
			// The current friend, friend list scene and previous status layer are handed on, so
			// the new MyBookScene can reach the same screens this one could.
			MyBookScene pUIScene = new MyBookScene(now_friend);
			pUIScene.mybookfriend = mybookfriend;			
			pUIScene.before_topstatusLayer = before_topstatusLayer;
			CCDirector.sharedDirector().replaceScene(pUIScene);			
			
		}
				
	}
	
	public QuestCheckLayer QuestLayer;	
	public AnimationLayer animationLayer;
	
	public QuestGuideLayer questGuideLayer;
	
	public void restart_quest_guide()
	{
		questGuideLayer.StartGuide();
	}
	
	public void show_quest_guide()
	{
		questGuideLayer.ShowGuide();
	}
	
	public void hidden_quest_guide()
	{
		questGuideLayer.HiddenGuide();
	}
	
	public void DamCallback(Object object)
	{
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			// This callback clears the scene reference before teardown; Friend_DamCallback clears
			// it after.
			app.mybookprofilescene = null;
			
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			CCScene pUIScene = new MyBookScene();
			CCDirector.sharedDirector().replaceScene(pUIScene);			
		}
				
	}
	
	public void ProfileCallback(Object object)
	{
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		
	}
	
	public void FriendCallback(Object object)
	{
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			// FRIEND_DIRECT is cleared before the friend scene is built.
			app.FRIEND_DIRECT = false;
			
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			CCScene pUIScene = new MyBookFriendScene();
			CCDirector.sharedDirector().replaceScene(pUIScene);			
	
		}
				
	}
	
	public void setCloseButton()
	{
		CCMenuItem CloseMenuItem;
		CCMenuItem CloseTempMenuItem;
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
				
		//Close Item
		CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(450*app.Retina, 264*app.Retina));
		
		// A second item with the same callback, placed slightly lower-left of the close button, so
		// touches there also close.
		CloseTempMenuItem = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseTempMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseTempMenuItem.setPosition(CGPoint.ccp(434*app.Retina, 253*app.Retina));
				

		CloseMenu = CCMenu.menu(CloseMenuItem, CloseTempMenuItem);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(app.ccp(0,0));

		addChild(CloseMenu, Z.kTTop.value());
	}
	
	public TopStatusLayer before_topstatusLayer;
	public MyBookFriendScene mybookfriend;
	public boolean IS_MAIN_ME;
	
	/**
	 * Quest handling runs before the enter_scene guard. In the movie city area, with the quest
	 * layer very busy and auto quest off, the tap is ignored. Otherwise the quest layer is marked
	 * busy and its loop stopped, even when a scene change has already started.
	 */
	public void CloseCallback(Object object)
	{
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (QuestLayer != null)
		{
			if ((app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) && (QuestLayer.IS_VERY_BUSY == true) && (app.s_status.Is_Quest_Auto == false) )
				return;
			else
			{
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}
		}
		
		if (enter_scene == false)
		{
			enter_scene = true;
			
			app.hiddenAd();

			CCTextureCache.sharedTextureCache().removeUnusedTextures();

			// IS_MAIN_ME chooses how to leave. When true, this scene is torn down and replaced by
			// a new MainScene. When false it is popped, so it must have been pushed over the
			// previous scene.
			if (IS_MAIN_ME)
			{
				try
				{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();	
					
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();
					
					removeChild(topstatusLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					unscheduleAllSelectors();
					
					this.cleanup();
				}
				catch(Exception e)
				{
					
				}
				
				CCScene pUIScene = new MainScene();
				CCDirector.sharedDirector().replaceScene(pUIScene);
			}
			else
			{	
				// The scene under this one stays alive, so its status counters and friend likes
				// are refreshed before the pop makes it visible again.
				if (before_topstatusLayer != null)
				{
					before_topstatusLayer.UpdateCash();
					before_topstatusLayer.UpdateCoin();
					before_topstatusLayer.UpdateStar();
					before_topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
				}
				
				if (mybookfriend != null)
				{
					mybookfriend.refresh_Friend_Like();
				}
				
				CCDirector.sharedDirector().popScene();
			}
			
			app.mybookprofilescene = null;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
		
		
	}
	
	public Friend now_friend;
	
	/**
	 * IS_POST_MAIL marks that a message popup is open.
	 */
	public void PostCallback(Object object)
	{
		IS_POST_MAIL = true;
		// The friend menu stops taking touches before the popup opens, so buttons under the popup
		// cannot fire while a message is written.
		Friend_FuncMenu.setIsTouchEnabled(false);
		MakeMessagePopUp();
	}
	
	
	public void MakeMessagePopUp()
	{

		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		PopUpLayer Mainpopup = new PopUpLayer("pop_message_bg.png"); 
		Mainpopup.setAnchorPoint(CGPoint.ccp(0,0));
		Mainpopup.setPosition(app.ccp(0,0));
		
		CCMenuItem SendItem = app.item("btn_send_n.png", "btn_send_c.png", this, "SendMessagePopup");
		SendItem.setAnchorPoint(CGPoint.ccp(0,0));
		SendItem.setPosition(CGPoint.ccp(70*app.Retina,0*app.Retina));

		CCMenuItem CloseItem = app.item("btn_cancel_n.png", "btn_cancel_c.png", this, "CloseMakeMessagePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0*app.Retina,0*app.Retina));

		CCMenu popupMenu = CCMenu.menu(SendItem, CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		// Send sits 70 units right of cancel. The pair is placed from the popup width minus
		// Width_Gap, halved, less 65*Retina.
		popupMenu.setPosition(app.ccp_reverse((Mainpopup.getContentSize().width-app.Width_Gap)/2 - 65*app.Retina, 87*app.Retina+app.n_Margin_Y));
		Mainpopup.addChild(popupMenu);
		
		// Place the message edit box for the current screen size
		app.EditLine = 4;
		app.EditSize = 10;
		// The cast drops any fraction of Retina, so with a Retina of 1.5 the width is 190, not
		// 285. The edit X and Y values below truncate the same way.
		app.EditWidth = 190* (int)app.Retina;
		// Edit box offsets depend on the exact screen size pair. Combinations not listed fall to
		// the last branch, whose values match the 800x480 and 1280x768 ones.
		if ((app.ori_with_v == 800) && (app.displayHeight == 480))
		{		
			if (app.ModelEqual("IM-T100"))
			{
				app.EditX = 156 * (int)app.Retina;
				app.EditY = 146 * (int)app.Retina;
			}
			else
			{
				app.EditX = 150 * (int)app.Retina;
				app.EditY = 131 * (int)app.Retina;
			}
		}
		else if ((app.ori_with_v == 960) && (app.displayHeight == 540))
		{
			app.EditX = 167 * (int)app.Retina;
			app.EditY = 133 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 720))
		{
			if (app.Retina > 1)
			{
				app.EditX = 171 * (int)app.Retina;
				app.EditY = 133 * (int)app.Retina;
			}
			else
			{
				// With Retina 1 or less, fixed pixel values are used instead of scaled ones.
				app.EditX = 161;
				app.EditY = 134;
			}
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 800))
		{
			if (app.Retina > 1)
			{
				String model = android.os.Build.MODEL;
				// One device model on this screen size needs the box placed lower.
				if (app.ModelEqual("SHV-E140"))
				{
					app.EditX = 149 * (int)app.Retina;
					app.EditY = 160 * (int)app.Retina;
				}
				else
				{					
					app.EditX = 149 * (int)app.Retina;
					app.EditY = 138 * (int)app.Retina;
				}
			}
			else
			{
				app.EditX = 143;
				app.EditY = 145;
			}
		}
		else if ((app.ori_with_v == 1024) && (app.displayHeight == 600))
		{
			app.EditX = 162 * (int)app.Retina;
			app.EditY = 140 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 480) && (app.displayHeight == 320))
		{
			app.EditX = 131 * (int)app.Retina;
			app.EditY = 134 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 768))
		{
			app.EditX = 150 * (int)app.Retina;
			app.EditY = 131 * (int)app.Retina;
		}		
		else	
		{
			app.EditX = 150 * (int)app.Retina;
			app.EditY = 131 * (int)app.Retina;
		}
		
		app.EditText_default = "";
		app.ShowEditText();			
		
				
		// now_friend must be set before the popup opens; a null friend throws here.
		String tmep = app.Get_My_Name(now_friend.f_Star_Name, 130*app.Retina, 14*app.Retina);
		
		String To_Name = String.format("TO: %s", tmep);
		
		CCLabel Textlabel = CCLabel.makeLabel(To_Name, 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)*app.Retina); 

		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));		
		Textlabel.setPosition(CGPoint.ccp(137*app.Retina, 194*app.Retina ));
		
		
		Mainpopup.addChild(Textlabel);
		
		// Z order and tag 10000 keep the popup above every layer in the Z enum (highest is 7).
		addChild(Mainpopup, 10000, 10000);
		
		disable_btn();
	}	
}
