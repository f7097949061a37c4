/*
 * Builds the agency screen and routes the player from it to a genre audition, a server audition,
 * or back to the previous screen. The constructor stacks background art, status, character, quest
 * and guide layers, the four genre buttons and the close button, then covers everything with a
 * loading sprite and disables touch. DoneLoading, scheduled every 0.4 s, runs its body once: it
 * hides that sprite, re-enables input, may add the server audition button, and starts the quest
 * guide and loop. The three exit callbacks share the enter_scene flag, so only the first accepted
 * tap tears down the child layers and replaces the scene. MakePopUp and ClosePopup bracket a modal
 * popup by disabling and re-enabling the same set of controls.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.AuditionType;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Story_Location;
import com.galrivel.MovieStar.AppDelegate.Story_Status_Type;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Movie_Title;
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabel.TextAlignment;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CompanyScene extends CCScene {
	
	public static final int ItemScroll = 1;
	
	/**
	 * Shared by T_AuditionCallback, T_ServerAudCallback and CloseCallback: the first accepted tap
	 * sets it, and no code here resets it, so later taps during teardown cannot build a second
	 * scene.
	 */
	public boolean enter_scene = false;
	
	public CCMenuItem			CT_ActionMenuItem, CT_DramaMenuItem, CT_HorrorMenuItem, CT_RomanceMenuItem;
	public CCMenu				CompanyTitleMenu, ServerAuditionMenu, CloseMenu;
	
	public QuestCheckLayer			  		QuestLayer;
	public AnimationLayer					animationLayer;
	public TopStatusLayer					topstatusLayer;
	public SubStatusLayer					substatusLayer;
	public QuestGuideLayer					questGuideLayer;
	public CharacterLayer	 					characterLayer;
	
	/**
	 * Read only by CloseCallback to pick MainScene (true, the default) or MenuScene (false) as the
	 * destination, so a caller must set it before the player closes.
	 */
	public boolean							IS_FROM_MAIN = true;
	
	/**
	 * Inverted from what the name suggests: false while the loading sprite is shown, then set true
	 * by DoneLoading so its body runs only once.
	 */
	public boolean isLoading;
	public CCSprite LoadingSprite;	
	
	/**
	 * Draw order for addChild, where higher values draw on top; kLoading puts the loading sprite
	 * and the quest, animation and guide layers above the menus at kNormal, and kAlert doubles as
	 * the tag of a button's story alert sprite.
	 */
	public enum Z {

		kBg(0),
		kScroll(1),
		kNormal(2),
		kAlert(3),
		kLoading(4);

		private final int value;

		public int value() {
			return value;
		}

		Z(int value) {
			this.value = value;
		}
	}
	
	
	public CCScene					prevScene;

	/**
	 * Runs on the 0.4 s schedule set in the constructor; the first call does the work and
	 * unschedules itself, so later calls are not expected.
	 */
	public void DoneLoading(float delta) {
		
		// Sits outside the guard, so the texture purge happens on every call, not just the first.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		if (!isLoading) {
			LoadingSprite.setVisible(false);
			isLoading = true;
			// The selector name must match the string passed to schedule in the constructor, or
			// the callback would keep firing.
			unschedule("DoneLoading");	
			
			this.enable_btn();
			
			AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			// The server audition button is added only when server data is loaded and its film is
			// not done; the ad stays hidden in that case and is shown otherwise.
			if(app.s_status.IS_SERVER_LOAD && !app.s_status.server_movie.IS_FILM_DONE)
			{
				app.hiddenAd();
				
				setServerAudButton();
			}
			else
			{
				app.showAd();
			}
			
			// CloseCallback clears MOVIE_DONE when leaving, so the guide starts on the next visit
			// unless something sets the flag again.
			if(!app.MOVIE_DONE){
			questGuideLayer.StartGuide();
			}
			// These quest calls rely on QuestLayer already holding the animation and character
			// layers wired in the constructor.
			QuestLayer.Quest_Direct_Check();
			QuestLayer.Go_Roop();
		}
	}
	
	/**
	 * Construction order matters: setFuncButton must run before disable_btn so CompanyTitleMenu
	 * exists to be disabled, and every layer must exist before DoneLoading first fires.
	 */
	public CompanyScene()
	{
		FlurryAgent.logEvent("Visit_AgencyScene");
		enter_scene = false;
				
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		app.setScaleNode(this);
		
		app.DelAppMint();
		
		app.Story_Make();
		
		// The side bars sit just outside the design area, one at x = -width and one at x =
		// I_WIDTH, at a z far above everything else, including the popup at 10000.
		if(app.Show_Black_Side)
		{
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(app.ccp(0-LeftSprite.getContentSize().width, 0));
			addChild(LeftSprite, 9999999);

			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH, 0));
			addChild(RightSprite, 9999999);
		}
		
		//---BG_Image
		CCSprite BgSprite = app.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite.setPosition(app.ccp(2*app.Retina, 2.5f*app.Retina));
		addChild(BgSprite, Z.kBg.value());
		
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.agency_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		TitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2) + 2.0f*app.Retina, 260*app.Retina));
		addChild(TitleLabel);
	    
	    // Switches the default texture format to ARGB_4444 only for the two frame sprites, then
	    // restores it; without the restore every later texture in the app would load at reduced
	    // color depth.
	    Bitmap.Config sprBef = CCTexture2D.defaultAlphaPixelFormat();
	    CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
	    CCSprite BgSprite2 = app.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite2.setPosition(app.ccp(2.5f*app.Retina, 56*app.Retina));
		addChild(BgSprite2);
		
		CCSprite BgSprite3 = app.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite3.setPosition(app.ccp(0, 0));
		addChild(BgSprite3);
	    CCTexture2D.setDefaultAlphaPixelFormat(sprBef);
		
		//---SUB_STATUS
		substatusLayer = new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_agency.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		substatusLayer.setPosition(app.ccp(337*app.Retina,0));
		addChild(substatusLayer, Z.kNormal.value());
		
		//---CHARACTER
		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(app.ccp(337*app.Retina, 4*app.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());
		
		//---TOP_STATUS
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(app.ccp(0, 0));
		addChild(topstatusLayer, Z.kNormal.value());	
		// Publishes the top status layer on the application object so code outside this scene can
		// reach it.
		app.topstatuslayer = topstatusLayer;
		
		// setFuncButton ends by calling SetStoryAlert, which needs the four menu items it has just
		// created.
		this.setFuncButton();		
		this.setCloseButton();
			
		// Arms DoneLoading: the loading sprite stays visible at z kLoading until that method hides
		// it.
		isLoading = false;
		LoadingSprite = app.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(app.ccp(0, 0));
		addChild(LoadingSprite, Z.kLoading.value());
		LoadingSprite.setVisible(true);
		
			
		// The ad stays hidden while loading; DoneLoading later decides whether to show it.
		app.hiddenAd();
		
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(app.ccp(0,0));
		addChild(QuestLayer, Z.kLoading.value());
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0,0));

		// The animation layer is given both status layers and QuestLayer is given the animation
		// and character layers, all before the first scheduled DoneLoading calls into QuestLayer.
		animationLayer.topstatusLayer = topstatusLayer;
				
		animationLayer.substatusLayer = substatusLayer;
		
		addChild(animationLayer, Z.kLoading.value());	
		
		QuestLayer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(app.ccp(0, 0));
		addChild(questGuideLayer, Z.kLoading.value());
		
		topstatusLayer.animationLayer = animationLayer;
			
		// An interval of 0.4 s means nothing becomes tappable until at least one tick has passed
		// after the scene starts running.
		schedule("DoneLoading", 0.4f);
		
		// Touch stays off from here until DoneLoading calls enable_btn, so taps during loading are
		// ignored.
		this.disable_btn();
	}	
	
	/**
	 * Builds a 2x2 grid of genre buttons, positioned in design units scaled by Retina: romance
	 * (46,146), drama (171,146), horror (46,62), action (171,62). Each item's tag is its
	 * AuditionType value, which T_AuditionCallback reads back to choose the audition.
	 */
	public void setFuncButton()
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		
		CT_RomanceMenuItem = app.item("agency_icon_romance_n.png", "agency_icon_romance_c.png", this, "T_AuditionCallback");
	    CT_RomanceMenuItem.setTag(AppDelegate.AuditionType.aud_romantic.value());
	    CT_RomanceMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	    CT_RomanceMenuItem.setPosition(CGPoint.ccp(46*app.Retina,146*app.Retina));
	    		

		CT_DramaMenuItem = app.item("agency_icon_drama_n.png", "agency_icon_drama_c.png", this, "T_AuditionCallback");
		CT_DramaMenuItem.setTag(AppDelegate.AuditionType.aud_drama.value());
		CT_DramaMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_DramaMenuItem.setPosition(CGPoint.ccp(171*app.Retina,146*app.Retina));
	    		  
	    		  
		CT_HorrorMenuItem = app.item("agency_icon_horror_n.png", "agency_icon_horror_c.png", this, "T_AuditionCallback");
		CT_HorrorMenuItem.setTag(AppDelegate.AuditionType.aud_horror.value());
		CT_HorrorMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_HorrorMenuItem.setPosition(CGPoint.ccp(46*app.Retina,62*app.Retina));
	    		 	    		  
	    		  
		CT_ActionMenuItem = app.item("agency_icon_action_n.png", "agency_icon_action_c.png", this, "T_AuditionCallback");
		CT_ActionMenuItem.setTag(AppDelegate.AuditionType.aud_action.value());
		CT_ActionMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ActionMenuItem.setPosition(CGPoint.ccp(171*app.Retina,62*app.Retina));
	    	
		
	    CompanyTitleMenu = CCMenu.menu(CT_RomanceMenuItem, CT_DramaMenuItem, CT_HorrorMenuItem, CT_ActionMenuItem);
	    CompanyTitleMenu.setAnchorPoint(CGPoint.ccp(0, 0));
	    CompanyTitleMenu.setPosition(app.ccp(0, 0));
	    addChild(CompanyTitleMenu, Z.kNormal.value());
		
			
		SetStoryAlert();
	}
	
	/**
	 * Marks at most one button: the one whose genre matches the current story location, and only
	 * while the story status is not Story_End. Any other location, or no current story, adds no
	 * alert.
	 */
	public void SetStoryAlert()
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		Story_Talk nowstory = (Story_Talk) app.get_Object(BASIC_STATUS_CODE.now_story);
		
		if(nowstory != null && app.get_story_status(app.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End)
		{
			if(nowstory.Location == Story_Location.SB_Agency_Action)
			{
				AddStoryAlert(CT_ActionMenuItem);	
			}else if(nowstory.Location == Story_Location.SB_Agency_Drama)
			{
				AddStoryAlert(CT_DramaMenuItem);
			}else if(nowstory.Location == Story_Location.SB_Agency_Horror)
			{
				AddStoryAlert(CT_HorrorMenuItem);
			}else if(nowstory.Location == Story_Location.SB_Agency_Romance)
			{
				AddStoryAlert(CT_RomanceMenuItem);
			}
		}
	}
	
	/**
	 * Removes any earlier alert on the button first, so repeated calls do not stack sprites. It
	 * then rechecks that a story is active and its location is one of the four agency locations,
	 * but the caller alone decides which button gets the alert.
	 */
	public void AddStoryAlert(CCMenuItem movie_btn)
	{
			movie_btn.removeChildByTag(Z.kAlert.value(),true);
		
			
			AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			Story_Talk nowstory = (Story_Talk) app.get_Object(BASIC_STATUS_CODE.now_story);
			
			if(nowstory != null && (app.get_story_status(app.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End) &&
					(nowstory.Location == Story_Location.SB_Agency_Action ||
							nowstory.Location == Story_Location.SB_Agency_Drama ||
							nowstory.Location == Story_Location.SB_Agency_Horror ||
							nowstory.Location == Story_Location.SB_Agency_Romance))
			{
				CCSprite animatingStoryAlert = app.sprite("Story_Alert1.png");
				animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0, 0));
				// The frame set depends on the area: eMOVIE_CITY and eVENUS use the same file
				// names, eGALLYWOOD uses the gw_ prefix, and any other area adds no frames. For
				// Retina > 1 the -hd files are used, e.g. "Story_Alert2.png" becomes
				// "Story_Alert2-hd.png"; replaceAll treats ".png" as a regex, but in these names
				// only the suffix matches.
				CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");
				try
				{
					if(app.selectedArea == AREA_CODE.eMOVIE_CITY){
					if (app.Retina > 1.0f){
							StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
							StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
						}
							else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
						}else if(app.selectedArea == AREA_CODE.eGALLYWOOD){
							
							if (app.Retina > 1.0f){
								StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("gw_Story_Alert2.png");
								StoryAlertAnim.addFrame("gw_Story_Alert1.png");
							}
								
						}else if(app.selectedArea == AREA_CODE.eVENUS){
							
							if (app.Retina > 1.0f){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
							
						}
				}catch (Exception e) {
					
					// retry loading the frames with a full-color texture format
					Bitmap.Config sprBef = CCTexture2D.defaultAlphaPixelFormat();
				    // ARGB_8888 applies only to textures created during the retry, and the
				    // previous format is put back once both frames are added.
				    CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				    if(app.selectedArea == AREA_CODE.eMOVIE_CITY){
						if (app.Retina > 1.0f){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}
								else{
									StoryAlertAnim.addFrame("Story_Alert2.png");
									StoryAlertAnim.addFrame("Story_Alert1.png");
								}
							}else if(app.selectedArea == AREA_CODE.eGALLYWOOD){
								
								if (app.Retina > 1.0f){
									StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
									StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
								}else{
									StoryAlertAnim.addFrame("gw_Story_Alert2.png");
									StoryAlertAnim.addFrame("gw_Story_Alert1.png");
								}
									
							}else if(app.selectedArea == AREA_CODE.eVENUS){
								
								if (app.Retina > 1.0f){
									StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
									StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
								}else{
									StoryAlertAnim.addFrame("Story_Alert2.png");
									StoryAlertAnim.addFrame("Story_Alert1.png");
								}
								
							}
					CCTexture2D.setDefaultAlphaPixelFormat(sprBef);
				}
					
				// The two frames share 0.7 s, about 0.35 s each, and the true flag restores the
				// original frame at the end of each cycle before CCRepeatForever loops it.
				CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
				CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(StoryAlertAnimAction);
				
				
				// Centers the alert horizontally and puts its top 5*Retina below the button's top;
				// e.g. a 100x80 button with a 30x20 alert at Retina 1 gives (35, 55).
				animatingStoryAlert.setPosition(CGPoint.ccp(movie_btn.getContentSize().width/2 - animatingStoryAlert.getContentSize().width/2,movie_btn.getContentSize().height - animatingStoryAlert.getContentSize().height - 5*app.Retina));
				// Uses kAlert as both z and tag, which is what the removeChildByTag at the top of
				// this method looks up.
				movie_btn.addChild(animatingStoryAlert, Z.kAlert.value(), Z.kAlert.value());
				
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
	}
	
	
	

	/**
	 * The sender's tag, set in setFuncButton, is mapped back to an AuditionType; any unrecognized
	 * tag falls back to aud_romantic.
	 */
	public void T_AuditionCallback(Object sender)
	{
		if(enter_scene == false)
		{
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			
			CCMenuItem item = (CCMenuItem) sender;
			
			try{
					// Selectors are unscheduled before the layers are removed, so no timed
					// callback runs on a detached layer; any exception during teardown is
					// swallowed and the transition still happens.
					CCTextureCache.sharedTextureCache().removeUnusedTextures();
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();
					
					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					
				 	
				 	this.unscheduleAllSelectors();
				 	this.cleanup();

				}catch (Exception e) {
				}
		
			
			CompanyAuditionScene scene = new CompanyAuditionScene();
			// Gives the audition scene a reference back to this scene.
			scene.prevScene = this;
			
			
			
			int aud_type = item.getTag();
			
			if(aud_type == AppDelegate.AuditionType.aud_action.value()){
				scene.audtion_type =  AppDelegate.AuditionType.aud_action;
			}else if(aud_type == AppDelegate.AuditionType.aud_drama.value()){
				scene.audtion_type =  AppDelegate.AuditionType.aud_drama;
			}else if(aud_type == AppDelegate.AuditionType.aud_horror.value()){
				scene.audtion_type =  AppDelegate.AuditionType.aud_horror;
			}else if(aud_type == AppDelegate.AuditionType.aud_romantic.value()){
				scene.audtion_type =  AppDelegate.AuditionType.aud_romantic;
			}else{
				scene.audtion_type =  AppDelegate.AuditionType.aud_romantic;
			}
			
			CCDirector.sharedDirector().replaceScene(scene);
			
		}
	}
	
	/**
	 * Picks banner text and image for the device language and falls back to the "en" entry. For
	 * language "ko" with entries [en, ko], the en entry fills the defaults and the ko entry
	 * matches and breaks. For "fr" with [ko, en], nothing matches and the en defaults are used.
	 * With no match and no en entry, the title stays null.
	 */
	public void setServerAudButton()
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		CCMenuItem CT_ServerAudMenuItem = app.item("SERVER_AUD_BG.png", "SERVER_AUD_BG.png", this, "T_ServerAudCallback");
		CT_ServerAudMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ServerAudMenuItem.setPosition(CGPoint.ccp(8.5f*app.Retina,4*app.Retina));
	    
	    String bt_title=null,img_name=null,default_title=null,default_img_name=null;
	    boolean IMG_BANNER=false, DEFAULT_IMG_BANNER=false;
	    Movie_Title mt_info=null;
	    boolean is_init = false;
	    
	    String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
	    
		for(int i=0;i<app.s_status.server_Title_List.size();i++)
		{
			mt_info = app.s_status.server_Title_List.get(i);
				
			if(mt_info.lang.equals("en"))
			{
				default_title = mt_info.Banner_title;
				default_img_name = mt_info.Banner_img_name;
				
				// The literal "no" as the image name means a text-only banner; any other value
				// requests an image.
				if(!"no".equals(default_img_name))
				{
					DEFAULT_IMG_BANNER = true;
				}
				else
				{
					DEFAULT_IMG_BANNER = false;
				}
			}
			if(lan.equals(mt_info.lang))
			{
				bt_title = mt_info.Banner_title;
				img_name = mt_info.Banner_img_name;
				
				if(!"no".equals(img_name))
				{
					IMG_BANNER = true;
				}
				else
				{
					IMG_BANNER = false;
				}
				
				is_init = true;
				break;
			}
		}
		
		if(!is_init){
			bt_title = default_title;
			img_name = default_img_name;
			IMG_BANNER = DEFAULT_IMG_BANNER;
		}

	    
	    // The gray title label is centered on the item; any image sprite is added afterwards and
	    // centered the same way.
	    CCLabel BTitlelabel = CCLabel.makeLabel(bt_title, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (20+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina );
	    BTitlelabel.setColor(ccColor3B.ccc3(100, 100, 100));
	    BTitlelabel.setAnchorPoint(CGPoint.ccp(0, 0));
	    BTitlelabel.setPosition(CGPoint.ccp(CT_ServerAudMenuItem.getContentSize().width/2 - BTitlelabel.getContentSize().width/2, CT_ServerAudMenuItem.getContentSize().height/2 - BTitlelabel.getContentSize().height/2));
	    CT_ServerAudMenuItem.addChild(BTitlelabel);
	    
	    if(IMG_BANNER)
	    {	
	    	// A banner bitmap already held in s_status is used first; otherwise one is fetched by
	    	// img_name, and if that returns null the button keeps only its text.
	    	if(app.s_status.Movie_Banner != null)
	    	{
	    		CCSprite BannerSprite = CCSprite.sprite(app.s_status.Movie_Banner, "banner");
	    		BannerSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	    		BannerSprite.setPosition(CGPoint.ccp(CT_ServerAudMenuItem.getContentSize().width/2 - BannerSprite.getContentSize().width/2, CT_ServerAudMenuItem.getContentSize().height/2 - BannerSprite.getContentSize().height/2));
	    		CT_ServerAudMenuItem.addChild(BannerSprite);
	    	}
	    	else
	    	{
	    		String banner_name = String.format("%s%s.png", "http://assets.example/res/",img_name);
				
				Bitmap Banner = app.GetImageFromURL(banner_name);
				if(Banner != null)
				{
					CCSprite BannerSprite = CCSprite.sprite(Banner, "banner");
					BannerSprite.setAnchorPoint(CGPoint.ccp(0, 0));
					BannerSprite.setPosition(CGPoint.ccp(CT_ServerAudMenuItem.getContentSize().width/2 - BannerSprite.getContentSize().width/2, CT_ServerAudMenuItem.getContentSize().height/2 - BannerSprite.getContentSize().height/2));
					CT_ServerAudMenuItem.addChild(BannerSprite);
				}
	    	}
	    }
		
	    ServerAuditionMenu = CCMenu.menu(CT_ServerAudMenuItem);
	    ServerAuditionMenu.setAnchorPoint(CGPoint.ccp(0, 0));
	    ServerAuditionMenu.setPosition(CGPoint.ccp(0, 0));
	    // enable_btn and disable_btn do not toggle this menu; its taps are gated only by
	    // enter_scene.
	    addChild(ServerAuditionMenu, Z.kNormal.value());

	}
	
	/**
	 * Uses the same guarded teardown as T_AuditionCallback but always opens the audition scene
	 * with aud_server.
	 */
	public void T_ServerAudCallback(Object sender)
	{
		if(enter_scene == false)
		{
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			
			try{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();
					
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();

					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
				 	
				 	this.unscheduleAllSelectors();
				 	this.cleanup();

				}catch (Exception e) {
				}
			
			CompanyAuditionScene scene = new CompanyAuditionScene();
			scene.prevScene = this;
			scene.audtion_type = AuditionType.aud_server;
			
			CCDirector.sharedDirector().replaceScene(scene);
		}
	}
	
	/**
	 * Both items route to CloseCallback: one is the close button image and the other is a
	 * background image offset slightly behind it.
	 */
	public void setCloseButton()
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(307*app.Retina,260*app.Retina));
		
		CCMenuItem CloseMenuItem2 = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296*app.Retina,254*app.Retina));
		
		CloseMenu = CCMenu.menu(CloseMenuItem, CloseMenuItem2);
	    CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
	    CloseMenu.setPosition(app.ccp(0, 0));
		addChild(CloseMenu);
		
	}
	
	
	/**
	 * In eMOVIE_CITY a tap is ignored outright while QuestLayer is very busy and auto-quest is
	 * off, before enter_scene is checked. Otherwise the quest layer is marked busy and its loop
	 * stopped, even if a transition has already begun.
	 */
	public void CloseCallback(Object sender)
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(app.selectedArea == AREA_CODE.eMOVIE_CITY)
		{
			if(QuestLayer != null)
			{
				if(app.selectedArea == AREA_CODE.eMOVIE_CITY)
				{
					if(QuestLayer.IS_VERY_BUSY){
						if(!app.s_status.Is_Quest_Auto)
							return;
					}
				}
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();  
			}
		}
		
		if(enter_scene == false)
		{
			enter_scene = true;
			
			app.hiddenAd();
			
			// Clearing MOVIE_DONE makes the next visit's DoneLoading start the quest guide.
			app.MOVIE_DONE = false;
			
			try{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();
				 	
					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
				 	
				 	this.unscheduleAllSelectors();
				 	this.cleanup();

				}catch (Exception e) {
				}
			
			// The target is chosen by IS_FROM_MAIN, and a new instance of MainScene or MenuScene
			// is built each time.
			if(IS_FROM_MAIN)
				CCDirector.sharedDirector().replaceScene(new MainScene());
			else
				CCDirector.sharedDirector().replaceScene(new MenuScene());
				
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	
	/**
	 * Shows a modal popup with either a default OK button wired to ClosePopup or the caller's own
	 * menu. A shorter text gets a bigger font: 50+ chars add 0, 40–49 add 1, 20–39 add 2, under 20
	 * add 3. For example, 45 chars with font_adjust 0 at Retina 2 gives (12+1)*2 = 26.
	 */
	public void MakePopUp(CCMenu PopUpBtn, String text)
	{
		AppDelegate app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(app.ccp(0, 0));
		popup.setBgTypefull(false);
		
		
		
		if(PopUpBtn==null)
		{
			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
		    CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		    CloseItem.setPosition(CGPoint.ccp(0, 0));
		    
		    
		    CCMenu popupMenu = CCMenu.menu(CloseItem);
		    popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		   
		    popupMenu.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap) / 2 - CloseItem.getContentSize().width/2) - 143*app.Retina/2,(popup.getContentSize().height / 2 - CloseItem.getContentSize().height/2) - 50*app.Retina));
		    
		    popup.addChild(popupMenu);
		}
		else
		{
			popup.addChild(PopUpBtn);
		}
	    
		
		int adjust_font;
		if(text.length() >= 50){
			adjust_font = 0;
		}
		else if(text.length() >= 40 && text.length() < 50){
			adjust_font = 1;
		}
		else if(text.length() >= 20 && text.length() < 40){
			adjust_font = 2;
		}
		else{
			adjust_font = 3;
		}
		

		// Get_Trans_Ments receives the same 220*Retina width and font size as the label box below,
		// so its output matches the box it is drawn in.
		String textStr = app.Get_Trans_Ments(text, 220*app.Retina, (12+adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(220*app.Retina, 64*app.Retina), TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap) / 2  - Textlabel.getContentSize().width/2) - 71,popup.getContentSize().height / 2 - Textlabel.getContentSize().height/2));
	    		    
		popup.addChild(Textlabel);
	    
		// Tag 10000 is what ClosePopup removes; a z of 10000 puts the popup above the loading
		// layers but below the side bars.
		addChild(popup, 10000, 10000);
	    
		// Input stays off while the popup is up; ClosePopup re-enables it through enable_btn.
		disable_btn();
	}
	
	/**
	 * This is the handler behind the default OK button: it removes the child tagged 10000 and
	 * restores input.
	 */
	public void ClosePopup(Object sender)
	{		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		removeChildByTag(10000,true);
		enable_btn();
	}
	
	/**
	 * Reverses disable_btn: it clears QuestLayer.IS_BUSY, shows the guide, and turns touch back on
	 * for the title menu, the close menu, the character layer and its menu, and the top status
	 * buttons. Each step is skipped if its object is null.
	 */
	public void enable_btn()
	{
		if( QuestLayer!= null)
			QuestLayer.IS_BUSY = false;
		
		if(questGuideLayer != null)
			questGuideLayer.ShowGuide();				
	
		if(CompanyTitleMenu != null)
			CompanyTitleMenu.setIsTouchEnabled(true);
	
		if(CloseMenu != null)
			CloseMenu.setIsTouchEnabled(true);
	
		if(characterLayer != null)
			characterLayer.setIsTouchEnabled(true);
			
		if(characterLayer.HompiMenu != null)
	    	characterLayer.HompiMenu.setIsTouchEnabled(true);
	      
		if(topstatusLayer != null)
	    	topstatusLayer.enableMenuBtn();
	}
	
	/**
	 * Called from the constructor and from MakePopUp, this marks the quest layer busy and hides
	 * the guide. It then turns off touch on the same controls enable_btn turns on.
	 */
	public void disable_btn()
	{
		if( QuestLayer!= null)
			QuestLayer.IS_BUSY = true;
		
	  if(questGuideLayer != null)
	    	questGuideLayer.HiddenGuide();
	    	    
	  if(CompanyTitleMenu != null)
	    	CompanyTitleMenu.setIsTouchEnabled(false);
	    	    
	  if(CloseMenu != null)
	    	CloseMenu.setIsTouchEnabled(false);
	    	  
	  if(characterLayer != null)
		  characterLayer.setIsTouchEnabled(false);
		  
	   if(characterLayer.HompiMenu != null)
	    	characterLayer.HompiMenu.setIsTouchEnabled(false);
	    	
	   if(characterLayer != null)
	    	topstatusLayer.disableMenuBtn();
	}
	
	
	/**
	 * Restarts the guide from outside this scene; questGuideLayer is always created in the
	 * constructor before any of these three wrappers can be reached.
	 */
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
	 
	

}
