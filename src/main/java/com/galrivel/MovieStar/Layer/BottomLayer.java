/*
 * Builds the bottom button bar of the main screen and keeps "new" markers on its buttons current.
 * The constructor creates quest, friend, profile, gift, mail and test buttons, puts them in one
 * menu and schedules Check_Roop every second. Check_Roop polls the mail and gift flags and the
 * stored quest status on AppDelegate, and adds or removes a badge sprite plus a bobbing arrow on
 * the matching button under fixed tags. The scene-changing callbacks share the enter_scene guard
 * and purge the shared caches before replacing the running scene, while QuestCallback hands work
 * to questchecklayer or to the parent MainScene.
 */
package com.galrivel.MovieStar.Layer;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.MailBoxScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.MyBookFriendScene;
import com.galrivel.MovieStar.MyBookScene;
import com.galrivel.MovieStar.PresentScene;
import com.galrivel.MovieStar.R;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class BottomLayer extends CCLayer{
	/**
	 * Never assigned in this class; the owner must set it before a quest tap reaches the Make,
	 * Start or Doing branch of QuestCallback.
	 */
	public QuestCheckLayer questchecklayer;
	CCMenuItem GoQuestMenuItem;
	CCMenuItem PresentMenuMenuItem;
	CCMenuItem MailBoxMenuItem;
	public CCMenu BottomMenu;
	public boolean IS_BUSY;
	/**
	 * Each of these three flags turns true once its badge and arrow are added, so the
	 * once-per-second poll does not stack duplicate sprites on the button.
	 */
	public boolean IS_QUEST_NEW_DONE;
	public boolean IS_MAIL_NEW_DONE;
	public boolean IS_GIFT_NEW_DONE;
	/**
	 * Each tag constant is passed as both z-order and tag to addChild, so removeChildByTag can
	 * later find the same sprite.
	 */
	static public final int Quest_Arrow = 817;
	static public final int Mail_Arrow = 1129;
	public int quest_roop;
	static public final int Gift_Arrow = 2011;
	/**
	 * Set by the first scene-changing tap and never cleared here, so a second tap during the
	 * transition is ignored.
	 */
	public boolean enter_scene = false;
	static public final int Quest_tag = 1102;
	static public final int Mail_tag = 1226;
	static public final int Gift_tag = 2012;
	public BottomLayer(){
		super();
		// Button touches are handled by the CCMenu child, not by this layer itself.
		setIsTouchEnabled(false);
		IS_BUSY = false;
		IS_QUEST_NEW_DONE = false;
		IS_MAIL_NEW_DONE = false;
		IS_GIFT_NEW_DONE = false;
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		GoQuestMenuItem = appDelegate.item("btn_quest_n.png", "btn_quest_c.png", this, "QuestCallback");
		GoQuestMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		// With anchor (0,0) the position is the button's bottom-left corner, and every coordinate
		// is in base units times appDelegate.Retina, so (8,4) becomes (16,8) when Retina is 2.
		GoQuestMenuItem.setPosition(CGPoint.ccp(8*appDelegate.Retina, 4*appDelegate.Retina));

		CCMenuItem TestMenuItem = appDelegate.item("test_btn.png", "test_btn.png", this, "TestCallback");
		TestMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		TestMenuItem.setPosition(CGPoint.ccp(2.5f*appDelegate.Retina, 285f*appDelegate.Retina));
		
		PresentMenuMenuItem = appDelegate.item("giftbox_button_n.png", "giftbox_button_c.png", this, "PresentCallback");
		PresentMenuMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		PresentMenuMenuItem.setPosition(CGPoint.ccp(133f*appDelegate.Retina, appDelegate.Retina*5));
		
		MailBoxMenuItem = appDelegate.item("btn_mail_n.png", "btn_mail_c.png", this, "MailboxCallback");
		MailBoxMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		MailBoxMenuItem.setPosition(CGPoint.ccp(179f*appDelegate.Retina, appDelegate.Retina*5));
		
		CCMenuItem MybookMenuMenuItem = appDelegate.item("btn_profile_n.png", "btn_profile_c.png", this, "MyBookCallback");
		MybookMenuMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		MybookMenuMenuItem.setPosition(CGPoint.ccp(225f*appDelegate.Retina, appDelegate.Retina*5));
		CCMenuItem FriendMenuItem;
		// When KAKAO_BINARY is 1 the friend button uses the Kakao artwork and is built with
		// CCMenuItemImage.item directly instead of appDelegate.item.
		if(AppDelegate.KAKAO_BINARY==1){
			FriendMenuItem = CCMenuItemImage.item("kakao_btn_friend_add_n.png", "kakao_btn_friend_add_c.png", this, "FriendCallback");
		}else{
			FriendMenuItem = appDelegate.item("btn_friend_add_n.png", "btn_friend_add_c.png", this, "FriendCallback");	
		}
		
		FriendMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		FriendMenuItem.setPosition(CGPoint.ccp(87f*appDelegate.Retina, appDelegate.Retina*5));	

		// The menu sits at the origin, so each item's position is measured from the layer's
		// bottom-left corner.
		BottomMenu = CCMenu.menu(GoQuestMenuItem,FriendMenuItem, MybookMenuMenuItem,PresentMenuMenuItem, MailBoxMenuItem,TestMenuItem);
		BottomMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BottomMenu.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(BottomMenu);
		// The scheduler finds the method by this name, so Check_Roop must stay public and take a
		// single float.
		this.schedule("Check_Roop", 1.0f);		
	}
	public void Check_Roop(float dt){
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		//New Mail Img
		if(appDelegate.IS_NEW_MAILBOX){
			if(!IS_MAIL_NEW_DONE){
				CCSprite NewImg = appDelegate.sprite("btn_mail_new.png");
				NewImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				NewImg.setPosition(CGPoint.ccp(0.0f,0.0f));
				MailBoxMenuItem.addChild(NewImg, Mail_tag,Mail_tag);
				//Arrow
				CCSprite ArrowImg = appDelegate.sprite("btn_mail_arrow.png");
				ArrowImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				// The arrow sits 2*Retina in from the badge's right edge and 10*Retina up, so it
				// overlaps the badge's corner.
				ArrowImg.setPosition(CGPoint.ccp(NewImg.getContentSize().width-(2*appDelegate.Retina),10*appDelegate.Retina));
				MailBoxMenuItem.addChild(ArrowImg, Mail_Arrow,Mail_Arrow);
				// move1 shifts by (3,3)*Retina over 0.5 s and its reverse shifts back, so seq
				// takes 1 s and nets zero; repeating seq then seq.reverse gives a 2 s cycle that
				// always returns the arrow to its start and never lets it drift.
				CCFiniteTimeAction move1 = CCMoveBy.action_3(0.5f, CGPoint.ccp(3*appDelegate.Retina, 3*appDelegate.Retina));
				CCIntervalAction seq =(CCIntervalAction) CCSequence.actions(move1, move1.reverse());
				CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(seq, seq.reverse()));
				ArrowImg.runAction(action);
				IS_MAIL_NEW_DONE = true;
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
			}
		}else{
			// Runs on every tick while there is no new mail, but it does not clear
			// IS_MAIL_NEW_DONE, so this layer adds the mail badge and plays its sound at most
			// once.
			MailBoxMenuItem.removeChildByTag(Mail_tag, true);
			MailBoxMenuItem.removeChildByTag(Mail_Arrow, true);
		}
		
		if (appDelegate.IS_NEW_GIFT){
			if(!IS_GIFT_NEW_DONE){
				// The gift badge reuses the mail badge and arrow images and the same sound; only
				// the tags and the target button differ.
				CCSprite NewImg = appDelegate.sprite("btn_mail_new.png");
				NewImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				NewImg.setPosition(CGPoint.ccp(0.0f,0.0f));
				PresentMenuMenuItem.addChild(NewImg, Gift_tag,Gift_tag);
				//Arrow
				CCSprite ArrowImg = appDelegate.sprite("btn_mail_arrow.png");
				ArrowImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				ArrowImg.setPosition(CGPoint.ccp(NewImg.getContentSize().width-(2*appDelegate.Retina),10*appDelegate.Retina));
				PresentMenuMenuItem.addChild(ArrowImg, Gift_Arrow,Gift_Arrow);
				CCFiniteTimeAction move1 = CCMoveBy.action_3(0.5f, CGPoint.ccp(3*appDelegate.Retina, 3*appDelegate.Retina));
				CCIntervalAction seq =(CCIntervalAction) CCSequence.actions(move1, move1.reverse());
				CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(seq, seq.reverse()));
				ArrowImg.runAction(action);
				IS_GIFT_NEW_DONE= true;
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
			}
		}else{
			PresentMenuMenuItem.removeChildByTag(Gift_tag, true);
			PresentMenuMenuItem.removeChildByTag(Gift_Arrow, true);
		}
		
		
		// The quest status is read back from stored data and converted on each comparison; Ready
		// or Make shows the badge. Unlike mail and gift, no sound is played.
		if(appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Ready
				||appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Make){
			if(!IS_QUEST_NEW_DONE){
				CCSprite NewImg = appDelegate.sprite("btn_quest_new.png");
				NewImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				NewImg.setPosition(CGPoint.ccp(0.0f,0.0f));
				GoQuestMenuItem.addChild(NewImg, Quest_tag,Quest_tag);
				
				//Arrow
				CCSprite ArrowImg = appDelegate.sprite("btn_quest_arrow.png");
				ArrowImg.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				ArrowImg.setPosition(CGPoint.ccp(NewImg.getContentSize().width-(2*appDelegate.Retina),10*appDelegate.Retina));
				GoQuestMenuItem.addChild(ArrowImg, Quest_Arrow,Quest_Arrow);
				CCFiniteTimeAction move1 = CCMoveBy.action_3(0.5f, CGPoint.ccp(3*appDelegate.Retina, 3*appDelegate.Retina));
				CCIntervalAction seq =(CCIntervalAction) CCSequence.actions(move1, move1.reverse());
				CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(seq, seq.reverse()));
				ArrowImg.runAction(action);
				IS_QUEST_NEW_DONE = true;	
			}
		}
		else if(appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Start
				||appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Doing
				||appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_End){
			GoQuestMenuItem.removeChildByTag(Quest_tag, true);
			GoQuestMenuItem.removeChildByTag(Quest_Arrow, true);
			IS_QUEST_NEW_DONE = false;
		}
	}
	 public void QuestCallback(Object sender){
		 final AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 MailBoxMenuItem.removeChildByTag(Quest_tag, true);
		 MailBoxMenuItem.removeChildByTag(Quest_Arrow, true);
		 // The Make branch and the Start/Doing branch act the same: click sound, delegate to
		 // questchecklayer, then drop only the arrow, so the badge stays until Check_Roop sees
		 // Start, Doing or End.
		 if(appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Make){
			 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			 questchecklayer.QuestCallback(0.0f);
			 GoQuestMenuItem.removeChildByTag(Quest_Arrow, true);
		 }else if(appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Start
				 ||appDelegate.get_quest_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status))==AppDelegate.Quest_Status_Type.Quest_Doing){
			 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			 questchecklayer.QuestCallback(0.0f);
			 GoQuestMenuItem.removeChildByTag(Quest_Arrow, true);
		 }else{
			 // Reached for Ready, End or any other status; the parent must be a MainScene or this
			 // cast throws.
			 MainScene scene = (MainScene) getParent();
			 scene.MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.quest_none));
			 // Example: tapping while the status is End shows the no-quest popup and stores Ready;
			 // on the next tick Check_Roop, whose flag was cleared under End, adds the badge
			 // again.
			 appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Quest_Status, String.valueOf(AppDelegate.Quest_Status_Type.Quest_Ready.value()));
		 } 
	 }
	 public void FriendCallback(Object sender){
		 if(!enter_scene){
			enter_scene = true; 
			// Clears the shared sprite-frame and texture caches before leaving; any exception is
			// swallowed so the scene change still happens.
			try{
				 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
				 CCTextureCache.purgeSharedTextureCache();
				 CCDirector.sharedDirector().purgeCachedData();
				 CCDirector.sharedDirector().getSendCleanupToScene();
			 }catch(Exception e){
					
			}
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			// Set before the new scene is constructed, so the flag is already in place while
			// MyBookFriendScene is built.
			appDelegate.FRIEND_DIRECT = true;
			CCDirector.sharedDirector().replaceScene(new MyBookFriendScene());			 
		 }
	}
	public void MailboxCallback(Object sender){
		if(!enter_scene){
			enter_scene = true; 
			try{
				 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
				 CCTextureCache.purgeSharedTextureCache();
				 CCDirector.sharedDirector().purgeCachedData();
				 CCDirector.sharedDirector().getSendCleanupToScene();
			 }catch(Exception e){
					
			}
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			// The mail badge is removed as the mailbox opens, but IS_MAIL_NEW_DONE is left as it
			// is.
			MailBoxMenuItem.removeChildByTag(Mail_tag, true);
			MailBoxMenuItem.removeChildByTag(Mail_Arrow, true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CCDirector.sharedDirector().replaceScene(new MailBoxScene());	
		}		
	}
	public void MyBookCallback(Object sender){
		if (!enter_scene) {
			enter_scene = true;
			try{
				 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
				 CCTextureCache.purgeSharedTextureCache();
				 CCDirector.sharedDirector().purgeCachedData();
				 CCDirector.sharedDirector().getSendCleanupToScene();
			 }catch(Exception e){
					
			}
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			// GoLoading runs on the new scene before it replaces the current one; the click sound
			// plays after the replace call.
			MyBookScene mybookscene = new MyBookScene();
			mybookscene.GoLoading();
			CCDirector.sharedDirector().replaceScene(mybookscene);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		}		
	}
	/**
	 * The test button is in the menu but tapping it does nothing.
	 */
	public void TestCallback(Object sender){
	}
	public void PresentCallback(Object sender){
		if(!enter_scene){
			enter_scene = true; 
			try{
				 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
				 CCTextureCache.purgeSharedTextureCache();
				 CCDirector.sharedDirector().purgeCachedData();
				 CCDirector.sharedDirector().getSendCleanupToScene();
			 }catch(Exception e){
					
			}
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			// The gift badge is cleared the same way the mail badge is in MailboxCallback; this
			// path plays no click sound.
			PresentMenuMenuItem.removeChildByTag(Gift_tag, true);
			PresentMenuMenuItem.removeChildByTag(Gift_Arrow, true);
			CCDirector.sharedDirector().replaceScene(new PresentScene());	
		}		
	}
}
