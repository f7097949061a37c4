/*
 * Builds the home screen: background art, a title, the status, character, quest, event, animation
 * and guide layers, a three-button menu (rest, closet, upgrade) and a close menu. Input stays
 * disabled behind a loading sprite until the scheduled DoneLoading callback enables it.
 * setFuncButton fills home_item from the XML entry for the current home level, and
 * TakeRestCallback and Update_rest use that entry to check and change the stats on app.s_status.
 * Every exit path sets enter_scene, stops and removes the layers, then replaces the scene. Popups
 * and the closet chooser call disable_btn, and their close handlers call enable_btn.
 */
package com.galrivel.MovieStar;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Item;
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
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * The layers are public fields because the constructor cross-links them. The animation layer gets
 * the top and sub status layers, and the quest and event layers get the animation and character
 * layers, so they can act on each other without going through this scene.
 */
public class HomeScene extends CCScene {
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public TopStatusLayer topstatusLayer;
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public QuestGuideLayer questGuideLayer;
	public AnimationLayer animationLayer;
	public BoscarAwardLayer boscarAward;
	/**
	 * Dimmed overlay for the closet chooser. showSelectedCloset builds a new one each time it
	 * opens the chooser and tags it kTag_OpaqueImage. closeSelectedCloset only hides it.
	 */
	CCSprite spOpaqueImg;
	
	
	/**
	 * Z-order values passed to addChild. The loading sprite, top status, quest, event and guide
	 * layers all use kLoading (3). The animation layer uses kttop (4), so its effects draw above
	 * them.
	 */
	public enum Z {
		kBg(0), kScroll(1), kNormal(2), kLoading(3), kttop(4);
		private final int value;

		public int value() {
			return value;
		} // Get the int value

		private Z(int value) {
			this.value = value;
		}
	}
	/**
	 * showSelectedCloset looks up this tag to remove an earlier overlay before adding a new one,
	 * so reopening the chooser does not stack overlays.
	 */
	public static final int kTag_OpaqueImage = 619;
	/**
	 * Both stay null until setFuncButton and setCloseButton run, which is why enable_btn and
	 * disable_btn null-check them.
	 */
	public CCMenu FirstMenu, CloseMenu;
	/**
	 * Besides its own images, the rest button carries the energy and stress icons and labels as
	 * children. It also carries the story alert sprite under tag 2000.
	 */
	public CCMenuItem TakeRestItem;
	/**
	 * Set by getNowHomeInfo to the XML item whose level equals the saved Home_Level. Its level,
	 * energy and stress are numeric strings that later code passes to Integer.parseInt.
	 */
	public Item home_item;
	public CCSprite LoadingSprite;
	/**
	 * The order matters here: home_item and the menus must exist before disable_btn runs at the
	 * end, and the layers must be cross-linked before DoneLoading starts the quest loop.
	 */
	public HomeScene() {
		FlurryAgent.logEvent("Visit_HomeScene");

		// IS_STORY starts false, and setFuncButton sets it to true only when it attaches a story
		// alert. IS_FROM_MAIN true sends CloseCallback back to MainScene instead of MenuScene.
		IS_STORY = false;
		IS_FROM_MAIN = true;

		AppDelegate app = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		app.setScaleNode(this);
		app.DelAppMint();

		// Each side sprite sits at z 9999999, above everything else. The left one is shifted left
		// by its own width so its right edge meets x 0, and the right one starts at
		// Configs.I_WIDTH. Together they cover the area just outside the design width.
		if(app.Show_Black_Side){
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
			LeftSprite.setPosition(app.ccp(0 - LeftSprite.getContentSize().width,0));
			this.addChild(LeftSprite,9999999);

			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH,0));
			this.addChild(RightSprite,9999999);
		}
		
		CCSprite BgSprite = app.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(app.ccp(2*app.Retina, 2.5f*app.Retina));
		this.addChild(BgSprite);
		
		
		// The font size is the font_adjust string resource parsed as an int, plus 17, times
		// Retina. For example, an adjust of 0 with Retina 2 gives 34. The title is centred over
		// the background's width, shifted right by 2*Retina, at y 260*Retina.
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.home_title),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+17)*app.Retina
		);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		TitleLabel.setPosition(app.ccp( (BgSprite.getContentSize().width/2) - (TitleLabel.getContentSize().width/2) + (2*app.Retina), 260*app.Retina));
		this.addChild(TitleLabel);

		
		// The current default pixel format is saved, and ARGB_4444 is used while the next two
		// textures load. That format stores 16 bits per pixel instead of 32. Restoring the saved
		// format afterwards keeps later sprites at their normal format.
		Bitmap.Config DefTexture = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		CCSprite BgSprite2 = app.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite2.setPosition(app.ccp(2.5f * app.Retina, 56 * app.Retina));
		this.addChild(BgSprite2);
		
		CCSprite BgSprite3 = app.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite3.setPosition(app.ccp(0, 0));
		this.addChild(BgSprite3);

		//백업한 알파값으로 재변환함
		CCTexture2D.setDefaultAlphaPixelFormat(DefTexture);
		
		substatusLayer = new SubStatusLayer();
		// The file name takes the home level as a suffix. Level "3" gives bg_avatar_home3.png in
		// Movie City. Every other area, Venus included, gets the gw_ prefixed name, such as
		// gw_bg_avatar_home3.png.
		String Bg_Name;
		if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){ 
			Bg_Name = String.format("bg_avatar_home%s.png",app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		}else{
			Bg_Name = String.format("gw_bg_avatar_home%s.png",app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		}
		substatusLayer.setAvataBg(Bg_Name);
		substatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		substatusLayer.setPosition(app.ccp(337 * app.Retina, 0));
		this.addChild(substatusLayer);
		
		characterLayer = new CharacterLayer(); 
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(app.ccp(337 * app.Retina, 4 * app.Retina));
		characterLayer.setHompiMode();
		this.addChild(characterLayer);
		
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(app.ccp(0, 0));
		this.addChild(topstatusLayer,Z.kLoading.value());
		// app.topstatuslayer keeps a reference to this scene's top bar on the application object,
		// where code outside this scene can reach it.
		app.topstatuslayer = topstatusLayer;
		
		// setFuncButton calls getNowHomeInfo first, so home_item is set from here on. isLoading is
		// cleared so that the first DoneLoading tick runs its body.
		setFuncButton();
		setCloseButton();
		isLoading = false;
		
		LoadingSprite = app.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(app.ccp(0, 0));
		this.addChild(LoadingSprite,Z.kLoading.value());
		LoadingSprite.setVisible(true);

		// The loading sprite is added in every case but shown only when IS_LOADING_ANI_OK is true.
		if(app.IS_LOADING_ANI_OK == false) LoadingSprite.setVisible(false);

		app.hiddenAd();
		
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(app.ccp(0, 0));
		this.addChild(QuestLayer,Z.kLoading.value());

		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(app.ccp(0, 0));
		this.addChild(Event_Layer,Z.kLoading.value());
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		this.addChild(animationLayer,Z.kttop.value());
		
		// These links must be in place before DoneLoading calls Quest_Direct_Check and Go_Roop,
		// because the quest and event layers act through the animation and character layers.
		QuestLayer.animationlayer = animationLayer;
		Event_Layer.animationlayer = animationLayer;
		
		QuestLayer.characterLayer = characterLayer;
		Event_Layer.characterLayer = characterLayer;
		
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(app.ccp(0, 0));
		this.addChild(questGuideLayer,Z.kLoading.value());
		
		
		topstatusLayer.animationLayer = animationLayer;

		// The callback runs every 0.4 s until it unschedules itself, which it does on its first
		// tick. disable_btn keeps every menu untouchable until then.
		schedule("DoneLoading",0.4f);
		
		disable_btn();
	}
	
	/**
	 * Every tick clears unused textures. Only the first tick, while isLoading is false, hides the
	 * loading sprite and enables the buttons. That tick also unschedules the callback and starts
	 * the quest check, the quest loop and the guide. If the clothes were changed, it opens the
	 * closet step straight away with a null sender, so showSelectedCloset must not need a sender.
	 */
	public void DoneLoading(float td){
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		if(isLoading == false){
			LoadingSprite.setVisible(false);
			isLoading = true;

			enable_btn();
			
			unschedule("DoneLoading");
			
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			
			QuestLayer.Quest_Direct_Check();
			QuestLayer.Go_Roop();
			
			questGuideLayer.StartGuide();
			
			// With IS_CHANGED_CLOTH set, Movie City goes straight to HomeChangeClothScene. Other
			// areas get the chooser without a close button, so the player has to pick a closet.
			if(app.IS_CHANGED_CLOTH){
				showSelectedCloset(null);
			}
		}
	}
	
	/**
	 * Picks the XML resource for the selected area and walks it event by event. For each item
	 * element, it reads level, energy and stress, and at the item's end tag compares level with
	 * the saved Home_Level. On a match it stores the item, closes the parser and returns. Any
	 * exception breaks out of the walk and leaves home_item as it was.
	 */
	public void getNowHomeInfo(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		String name;
		int eventType;
		
		XmlResourceParser xml_parser = null;

		if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
			xml_parser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.home_item);
		}else if(app.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
			xml_parser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.home_itemg);
		}else if(app.selectedArea == AppDelegate.AREA_CODE.eVENUS){
			xml_parser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.home_itemv);
		}

		// Starting at -1 means the first pass matches neither branch and only calls next() to
		// reach the first real event.
		eventType = -1;
		while(eventType != XmlResourceParser.END_DOCUMENT){
			try {
				if(eventType == XmlResourceParser.START_DOCUMENT) {
				}
				else if(eventType == XmlResourceParser.START_TAG){
					name = xml_parser.getName();
					if("item".equals(name)){
						xml_parser.getName();
						Item item_info = new Item();
						// Each pass looks at one event and then advances with next() at the
						// bottom. On text and end-of-document events getName() is null, so the
						// equals checks on name fail.
						while(true){
							name = xml_parser.getName();
							if("level".equals(name) && xml_parser.getEventType() == XmlResourceParser.START_TAG){
								// A value is taken only when the next event is text. An empty
								// element such as <energy></energy> yields an end tag, so that
								// field keeps its default.
								if(xml_parser.next() == XmlResourceParser.TEXT){
									item_info.level = xml_parser.getText();
								}
							}
							
							if("energy".equals(name) && xml_parser.getEventType() == XmlResourceParser.START_TAG){
								if(xml_parser.next() == XmlResourceParser.TEXT){
									item_info.energy = xml_parser.getText();
								}
							}
							
							if("stress".equals(name) && xml_parser.getEventType() == XmlResourceParser.START_TAG){
								if(xml_parser.next() == XmlResourceParser.TEXT){
									item_info.stress = xml_parser.getText();
								}
							}
							
							// The check waits for the item's end tag, so all three fields are read
							// whatever their order inside the item. For example, with Home_Level
							// "2" and items for levels 1, 2 and 3, the walk returns at the end of
							// the second item.
							if("item".equals(name) && xml_parser.getEventType() == XmlResourceParser.END_TAG){
								if(app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level) != null){
									if(item_info.level.equals(app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level))){
										home_item = item_info;
										xml_parser.close();
										return;
									}
								}
							}
							
							xml_parser.next();
						}
					}
				}
				eventType = xml_parser.next();
			}catch(Exception e){break;}
		}
	}
	
	/**
	 * Builds the rest, closet and upgrade buttons into FirstMenu, spaced 102 points apart at x 17,
	 * 119 and 221 (times Retina). When a story is waiting at home, it also adds a blinking alert.
	 * home_item must already be set, because the rest button's labels show its energy and stress.
	 */
	public void setFuncButton()
	{
		getNowHomeInfo();
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		TakeRestItem = app.item("home_rest.png", "home_rest_T.png", this, "TakeRestCallback");
		TakeRestItem.setAnchorPoint(CGPoint.ccp(0, 0));
		TakeRestItem.setPosition(CGPoint.ccp(17*app.Retina,87*app.Retina));
		
		//스토리 여부 판단한다.
		Story_Talk nowstory = (Story_Talk)app.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		// The alert is added only when all of these hold: a current story exists, the story status
		// is not Story_End, and the story's location is SB_Home. Setting IS_STORY then makes the
		// next rest tap start the story instead of resting.
		if(nowstory != null)
		{
			if(app.get_story_status(app.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
			{
				//현재 장소와 스토리 위치가 일치할경우
				if(nowstory.Location == AppDelegate.Story_Location.SB_Home)
				{
					CCSprite animatingStoryAlert = app.sprite("Story_Alert1.png");
					animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0,0));

					CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");

					// Two frames alternate, Alert2 then Alert1. Gallywood uses gw_ names, while
					// Movie City and Venus share the plain ones. When Retina is above 1,
					// replaceAll changes the trailing ".png" to "-hd.png", so Story_Alert2.png
					// becomes Story_Alert2-hd.png.
					try{
						if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
						}else if(app.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("gw_Story_Alert2.png");
								StoryAlertAnim.addFrame("gw_Story_Alert1.png");
							}
						}else if(app.selectedArea == AppDelegate.AREA_CODE.eVENUS){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
						}
					}catch(Exception e){
						Bitmap.Config DefTexture;
						DefTexture = CCTexture2D.defaultAlphaPixelFormat();
						CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

						if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
						}else if(app.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("gw_Story_Alert2.png");
								StoryAlertAnim.addFrame("gw_Story_Alert1.png");
							}
						}else if(app.selectedArea == AppDelegate.AREA_CODE.eVENUS){
							if(app.Retina > 1){
								StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
								StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
							}else{
								StoryAlertAnim.addFrame("Story_Alert2.png");
								StoryAlertAnim.addFrame("Story_Alert1.png");
							}
						}

						//백업한 알파값으로 재변환함
						CCTexture2D.setDefaultAlphaPixelFormat(DefTexture);
					}

					// One 0.7 s cycle covers both frames, so each shows for 0.35 s. The true flag
					// restores the original frame at the end of each cycle, and CCRepeatForever
					// loops it until the sprite is removed.
					CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f,StoryAlertAnim, true);
					CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(StoryAlertAnimAction);

		            animatingStoryAlert.setPosition(CGPoint.ccp(TakeRestItem.getContentSize().width/2-animatingStoryAlert.getContentSize().width/2,TakeRestItem.getContentSize().height-animatingStoryAlert.getContentSize().height-5*app.Retina));
		            // Z 2000 keeps the alert above the icons and labels added later at the default
		            // z. Tag 2000 is what Story_done uses to remove it.
		            TakeRestItem.addChild(animatingStoryAlert,2000,2000);

		            animatingStoryAlert.runAction(StoryAlertAnim_final);
		            
		            IS_STORY = true;
				}
			}
		}
		
		CCSprite EnergySprite = app.sprite("icon_energy.png");
		EnergySprite.setAnchorPoint(CGPoint.ccp(0, 0));
		TakeRestItem.addChild(EnergySprite);
		
        Bitmap.Config DefTexture = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        // Each glyph cell is 6 by 8 points times Retina. The cast truncates Retina first, so 1.5
        // becomes 1. Glyphs map from '+' upward in character order, so '-' is the third cell and
        // '0' the sixth.
        CCLabelAtlas EnergyLabel_ = app.label("0","item_number.png", 6*(int)app.Retina, 8*(int)app.Retina, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(DefTexture);
        
        EnergyLabel_.setString(home_item.energy);
        EnergyLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
        
        TakeRestItem.addChild(EnergyLabel_);
        
        CCSprite StressSprite = app.sprite("icon_stress.png");
        StressSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        TakeRestItem.addChild(StressSprite);
        
        // Stress is shown with a leading minus, so "10" becomes "-10". Energy is shown as stored.
        String Stress_str = String.format("-%s",home_item.stress);
        
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        CCLabelAtlas StressLabel_ = app.label("0","item_number_s.png", 6*(int)app.Retina, 8*(int)app.Retina, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(DefTexture);
        
        StressLabel_.setString(Stress_str);
        StressLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
        
        TakeRestItem.addChild(StressLabel_);
        
        // The four pieces form one row centred on the button. The row's total width W is energy
        // icon + 3R + energy label + 15R + stress icon + 3R + stress label. Each piece starts at
        // half the button width minus W/2, plus the widths and gaps before it. Example with R 1, a
        // 90-wide button, 10-wide icons and 12-wide labels: W is 65 and the row starts at 12.5.
        // The energy label then sits at 25.5, the stress icon at 52.5 and the stress label at
        // 65.5.
        EnergySprite.setPosition(CGPoint.ccp((TakeRestItem.getContentSize().width/2) - ((EnergySprite.getContentSize().width+(3*app.Retina)+EnergyLabel_.getContentSize().width+(15*app.Retina)+StressSprite.getContentSize().width+(3*app.Retina)+StressLabel_.getContentSize().width)/2), 7*app.Retina));
        EnergyLabel_.setPosition(CGPoint.ccp((TakeRestItem.getContentSize().width/2) - ((EnergySprite.getContentSize().width+(3*app.Retina)+EnergyLabel_.getContentSize().width+(15*app.Retina)+StressSprite.getContentSize().width+(3*app.Retina)+StressLabel_.getContentSize().width)/2) + EnergySprite.getContentSize().width+(3*app.Retina), 9*app.Retina));
        StressSprite.setPosition(CGPoint.ccp((TakeRestItem.getContentSize().width/2) - ((EnergySprite.getContentSize().width+(3*app.Retina)+EnergyLabel_.getContentSize().width+(15*app.Retina)+StressSprite.getContentSize().width+(3*app.Retina)+StressLabel_.getContentSize().width)/2) + EnergySprite.getContentSize().width+(3*app.Retina) + EnergyLabel_.getContentSize().width+(15*app.Retina), 7*app.Retina));
        StressLabel_.setPosition(CGPoint.ccp((TakeRestItem.getContentSize().width/2) - ((EnergySprite.getContentSize().width+(3*app.Retina)+EnergyLabel_.getContentSize().width+(15*app.Retina)+StressSprite.getContentSize().width+(3*app.Retina)+StressLabel_.getContentSize().width)/2) + EnergySprite.getContentSize().width+(3*app.Retina) + EnergyLabel_.getContentSize().width+(15*app.Retina) + StressSprite.getContentSize().width+(3*app.Retina), 9*app.Retina));
        
        CCMenuItem ChangeItem = app.item("home_closet_n.png", "home_closet_c.png", this, "showSelectedCloset");
        ChangeItem.setAnchorPoint(CGPoint.ccp(0, 0));
        ChangeItem.setPosition(CGPoint.ccp(119*app.Retina,87*app.Retina));
        
        CCMenuItem UpgradeItem = app.item("home_uphome_n.png", "home_uphome_c.png", this, "UpgradeCallback");
        UpgradeItem.setAnchorPoint(CGPoint.ccp(0, 0));
        UpgradeItem.setPosition(CGPoint.ccp(221*app.Retina,87*app.Retina));
        
        FirstMenu = CCMenu.menu(TakeRestItem, ChangeItem, UpgradeItem);
        FirstMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        FirstMenu.setPosition(app.ccp(0, 0));
        this.addChild(FirstMenu);
	}
	
	/**
	 * The player needs at least the home's energy cost, or a Need_Energy popup appears and offers
	 * the restaurant. With enough energy, a waiting story starts first whatever the stress level,
	 * and the flag clears. Otherwise a stress of 1 or more rests, and a stress of 0 shows the
	 * stress_ok popup. For example, energy 5 against a cost of 10 shows the popup.
	 */
	public void TakeRestCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		int energy = Integer.parseInt(app.s_status.St_Energy);
		int stress = Integer.parseInt(app.s_status.St_Stress);
		
		int Take_Energy = Integer.parseInt(home_item.energy);
		
		if(energy >= Take_Energy) {
			if(stress >= 1){
				if(IS_STORY){
					Event_Layer.Story_Start();
					IS_STORY = false;
				}else{
					Do_Rest();
				}
			}else{
				if(IS_STORY){
					Event_Layer.Story_Start();
					IS_STORY = false;
				}else{
					MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.stress_ok));
				}
			}
		}else{
			MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Energy, (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
		}
	}
	
	/**
	 * Removing the child with cleanup also stops its repeating blink action.
	 */
	public void Story_done(){
		TakeRestItem.removeChildByTag(2000,true);
	}
	
	/**
	 * The popup goes in at z and tag 10000, which ClosePopup removes. Need_Rest and Need_Energy
	 * get a close button plus an OK button wired to Go_Restaurant. Every other type gets a single
	 * OK that only closes. disable_btn at the end keeps the screen behind the popup from taking
	 * taps.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type,String text)
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(app.ccp(0, 0));
		popup.setBgTypefull(false);

		if(popup_type == AppDelegate.PopUp_Type.POUP_Need_Rest || popup_type == AppDelegate.PopUp_Type.POUP_Need_Energy)
		{
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Restaurant");
			OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0, 0));
			

			// The button pair's width is close + 4R + OK. That pair is centred on (popup width -
			// Width_Gap)/2, then moved left by 143R/2 and placed 50R below the middle of the
			// popup.
			CloseItem.setPosition(app.ccp_reverse(
					( (popup.getContentSize().width - app.Width_Gap)/2) - (CloseItem.getContentSize().width+(4*app.Retina)+OKItem.getContentSize().width)/2 - ( 143*app.Retina / 2),
					(popup.getContentSize().height/2 - (CloseItem.getContentSize().height / 2) - (50*app.Retina))
			));
			
			// This reads CloseItem's position, so CloseItem must be placed first. OK then sits 4R
			// to its right.
			OKItem.setPosition(CGPoint.ccp(
					CloseItem.getPosition().x + CloseItem.getContentSize().width + (4*app.Retina),
					popup.getContentSize().height/2 - (CloseItem.getContentSize().height / 2) - (50.5f*app.Retina) - app.n_Margin_Y
			));
			
			
			popup.addChild(popupMenu);
		}else{
			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(
					( (popup.getContentSize().width - app.Width_Gap)/2) - (CloseItem.getContentSize().width/2) - ( 143*app.Retina / 2),
					(popup.getContentSize().height/2 - (CloseItem.getContentSize().height / 2) - (50*app.Retina))
			));

			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(app.ccp_reverse(0, 0));
			popup.addChild(popupMenu);
		}
		
		// The thresholds are at least 50 characters gives 0, 40 to 49 gives 1, 20 to 39 gives 2,
		// and under 20 gives 3. The size is (value + 12 + font_adjust) * Retina. For example, a
		// 30-character text with an adjust of 0 and Retina 2 gives (2 + 12) * 2 = 28.
		int append_position;
		
		//메시지 길이에 따라서 글자 크기가 달라진다.
		if(text.length() >= 50) append_position = 0;
		else if(text.length() >= 40 && text.length() < 50) append_position = 1;
		else if(text.length() >= 20 && text.length() < 40) append_position = 2;
		else append_position = 3;

		// The same width and font size go to Get_Trans_Ments and to the label's 220R by 64R
		// centred box below.
		text = app.Get_Trans_Ments(text, 220*app.Retina, 	(append_position + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina  );
		
		CCLabel Textlabel = CCLabel.makeLabel(text, CGSize.make(220*app.Retina, 64*app.Retina), CCLabel.TextAlignment.CENTER,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(append_position + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina
		);
		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(app.ccp_reverse(
				( (popup.getContentSize().width - app.Width_Gap)/2) - (Textlabel.getContentSize().width/2) - ( 143*app.Retina / 2),
				(popup.getContentSize().height/2 - (Textlabel.getContentSize().height / 2))
		));
		popup.addChild(Textlabel);
		
		this.addChild(popup, 10000,10000);
		
		disable_btn();
	}
	
	/**
	 * Resting is handed entirely to the event layer.
	 */
	public void Do_Rest()
	{
		Event_Layer.Event_Start(null);
	}
	
	/**
	 * Shows a happy face, subtracts the home's energy cost, and lowers stress by the home's
	 * amount, with stress floored at 0 and energy not clamped. For example, energy 30 with cost 10
	 * becomes 20, and stress 5 with relief 8 becomes 0. Both animations receive the item's full
	 * amounts, not the clamped change.
	 */
	public void Update_rest()
	{
		characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		int energy = Integer.parseInt(app.s_status.St_Energy);
		int stress = Integer.parseInt(app.s_status.St_Stress);
		int Take_Energy = Integer.parseInt(home_item.energy);
		int Take_Stress = Integer.parseInt(home_item.stress);
		
		energy -= Take_Energy;
		app.s_status.St_Energy = String.valueOf(energy);
		
		stress -= Take_Stress;
		
		if(stress < 0) stress = 0;
		
		app.s_status.St_Stress = String.valueOf(stress);

		Ani_Item aniItem3 = new Ani_Item();
		aniItem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
		aniItem3.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem3.update_type = AppDelegate.UpdateType.DOWN;
		aniItem3.IS_IMG_ANI = false;
		aniItem3.After_Val = Take_Energy;
		animationLayer.GoAnimation(aniItem3);
		
		Ani_Item aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.StartX = 70*app.Retina;											//animation 의 시작 좌표 x,y values
		aniItem.StartY = 90*app.Retina;
		aniItem.during_time = 0.5f;
		aniItem.update_type = AppDelegate.UpdateType.DOWN;
		aniItem.IS_IMG_ANI = true;
		aniItem.After_Val = Take_Stress;
		animationLayer.GoAnimation(aniItem);
	}
	
	/**
	 * enter_scene makes only the first tap count. The teardown runs inside a try block that
	 * swallows any exception, so the switch to FoodScene still happens.
	 */
	public void Go_Restaurant(Object sender)
	{
		if(enter_scene == false){
			enter_scene = true;

			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);

			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.hiddenAd();

			//texture release
			try{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();

				// Each layer's timers are stopped before it is removed, so none of them fires
				// during or after the change. Removing with cleanup true also stops running
				// actions.
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(substatusLayer, true);
				removeChild(characterLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				removeChild(Event_Layer, true);

				unscheduleAllSelectors();
				cleanup();
			}catch (Exception e) { }

			CCDirector.sharedDirector().replaceScene(new FoodScene());
		}
	}
	
	/**
	 * Serves both popup kinds. It drops the tag-10000 popup and re-enables the menus that
	 * MakePopUp disabled.
	 */
	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);
		
		this.removeChildByTag(10000, true);
		enable_btn();
	}
	
	/**
	 * The sender's tag holds the area value set in showSelectedCloset. A tag that matches no area
	 * leaves selectedCloset as it was. After that comes the same teardown as the other exits, then
	 * the wardrobe scene.
	 */
	public void ChangeCallback(Object sender)
	{
		if(enter_scene == false){
			enter_scene = true;
		}else{
			return;
		}
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);
		
		CCMenuItem miTemp = (CCMenuItem) sender;
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if(miTemp.getTag() == AppDelegate.AREA_CODE.eMOVIE_CITY.value()){
			app.selectedCloset = AppDelegate.AREA_CODE.eMOVIE_CITY;
		}else if(miTemp.getTag() == AppDelegate.AREA_CODE.eGALLYWOOD.value()){
			app.selectedCloset = AppDelegate.AREA_CODE.eGALLYWOOD;
		}
		else if(miTemp.getTag() == AppDelegate.AREA_CODE.eVENUS.value()){
			app.selectedCloset = AppDelegate.AREA_CODE.eVENUS;
		}

		//texture release
		try{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();

			topstatusLayer.unscheduleAllSelectors();
			animationLayer.unscheduleAllSelectors();
			Event_Layer.unscheduleAllSelectors();
			QuestLayer.unscheduleAllSelectors();

			removeChild(topstatusLayer, true);
			removeChild(substatusLayer, true);
			removeChild(characterLayer, true);
			removeChild(QuestLayer, true);
			removeChild(animationLayer, true);
			removeChild(questGuideLayer, true);
			removeChild(Event_Layer, true);

			unscheduleAllSelectors();
			cleanup();
		}catch (Exception e) { }

		HomeChangeClothScene scene = new HomeChangeClothScene();

		// boscarAward is handed on only when the clothes were changed.
		if(app.IS_CHANGED_CLOTH){
			scene.boscarAward = boscarAward;
		}

		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Buttons are disabled first. In Movie City no chooser appears: the Movie City closet is
	 * chosen and the scene changes at once, guarded by enter_scene. In every other area a chooser
	 * overlay appears instead, and its buttons route through ChangeCallback.
	 */
	public void showSelectedCloset(Object sender)
	{
			disable_btn();

			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);

			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

			if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
				app.selectedCloset = AppDelegate.AREA_CODE.eMOVIE_CITY;

				if(enter_scene == false){
					enter_scene = true;
				}else{
					return;
				}

				//texture release
				try{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();

					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					Event_Layer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();

					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					removeChild(Event_Layer, true);

					unscheduleAllSelectors();
					cleanup();
				}catch (Exception e) { }


				HomeChangeClothScene scene = new HomeChangeClothScene();

				if(app.IS_CHANGED_CLOTH){
					scene.boscarAward = boscarAward;
				}

				CCDirector.sharedDirector().replaceScene(scene);
			}else{
				boolean Venus_Cloth;

				// Venus gets a third button only when THIRD_CITY is 1 and the selected area is
				// Venus. It also gets a wider background and tighter button x positions (25, 125
				// and 225 instead of 32 and 144.5) to fit three buttons.
				if(AppDelegate.THIRD_CITY == 1 && app.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					Venus_Cloth = true;
				}else{
					Venus_Cloth = false;
				}

				// closeSelectedCloset only hides the overlay, so the old one is still a child
				// here. It is removed before its replacement is added.
				this.removeChildByTag(kTag_OpaqueImage, true);

				spOpaqueImg = app.sprite("closet_opaque_image.png");
				spOpaqueImg.setAnchorPoint(CGPoint.ccp(0, 0));
				spOpaqueImg.setPosition(app.ccp(1.5f * app.Retina, 2 * app.Retina));
				this.addChild(spOpaqueImg, 1, kTag_OpaqueImage);

				CCSprite spClosetBackImg;

				if(Venus_Cloth){
					spClosetBackImg = app.sprite("closet_select_background_v.png");
					spClosetBackImg.setAnchorPoint(CGPoint.ccp(0, 0));
					spClosetBackImg.setPosition(CGPoint.ccp(-2 * app.Retina, 33.5f * app.Retina));
				}else{
					spClosetBackImg = app.sprite("closet_select_background.png");
					spClosetBackImg.setAnchorPoint(CGPoint.ccp(0, 0));
					spClosetBackImg.setPosition(CGPoint.ccp(36 * app.Retina, 33.5f * app.Retina));
				}

				spOpaqueImg.addChild(spClosetBackImg);

				CCLabel ClosetLabelCity = CCLabel.makeLabel("Closet",
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+19-3)*app.Retina);
				ClosetLabelCity.setAnchorPoint(CGPoint.ccp(0, 0));
				ClosetLabelCity.setPosition(CGPoint.ccp(spClosetBackImg.getContentSize().width / 2 - ClosetLabelCity.getContentSize().width / 2, 175 * app.Retina));
				ClosetLabelCity.setColor(ccColor3B.ccc3(160, 50, 50));

				spClosetBackImg.addChild(ClosetLabelCity);

				CCMenuItem miClose = app.item("btn_closet_close_n.png", "btn_closet_close_c.png", this, "closeSelectedCloset");
				miClose.setAnchorPoint(CGPoint.ccp(0, 0));
				miClose.setPosition(CGPoint.ccp(spClosetBackImg.getContentSize().width - miClose.getContentSize().width - 10 * app.Retina, 176.5f * app.Retina));

				CCMenuItem miMovieCity = app.item("btn_closet_detail_n.png", "btn_closet_detail_c.png", this, "ChangeCallback");
				miMovieCity.setAnchorPoint(CGPoint.ccp(0, 0));

				if(Venus_Cloth){
					miMovieCity.setPosition(CGPoint.ccp(25 * app.Retina, 43 * app.Retina));
				}else{
					miMovieCity.setPosition(CGPoint.ccp(32 * app.Retina, 43 * app.Retina));
				}
				// These tags are how ChangeCallback tells which closet was picked.
				miMovieCity.setTag(AppDelegate.AREA_CODE.eMOVIE_CITY.value());

				CCLabel lblMovieCity = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_city),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15-3)*app.Retina);

				lblMovieCity.setAnchorPoint(CGPoint.ccp(0, 0));
				lblMovieCity.setPosition(CGPoint.ccp(miMovieCity.getContentSize().width / 2 - lblMovieCity.getContentSize().width / 2, 73 * app.Retina));
				lblMovieCity.setColor(ccColor3B.ccc3(230, 80, 195));

				miMovieCity.addChild(lblMovieCity);

				CCMenuItem miGallywood = app.item("btn_closet_detail_n.png", "btn_closet_detail_c.png", this, "ChangeCallback");
				miGallywood.setAnchorPoint(CGPoint.ccp(0, 0));
				if(Venus_Cloth){
					miGallywood.setPosition(CGPoint.ccp(125 * app.Retina, 43 * app.Retina));
				}else{
					miGallywood.setPosition(CGPoint.ccp(144.5f * app.Retina, 43 * app.Retina));
				}
				miGallywood.setTag(AppDelegate.AREA_CODE.eGALLYWOOD.value());

				CCLabel lblGallywood = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.gally_wood),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15-3)*app.Retina);

				lblGallywood.setAnchorPoint(CGPoint.ccp(0, 0));
				lblGallywood.setPosition(CGPoint.ccp(miGallywood.getContentSize().width / 2 - lblGallywood.getContentSize().width / 2, 73 * app.Retina));
				lblGallywood.setColor(ccColor3B.ccc3(230, 80, 195));

				miGallywood.addChild(lblGallywood);

				CCMenuItem miVenus = null;

				if(Venus_Cloth){
					miVenus = app.item("btn_closet_detail_n.png", "btn_closet_detail_c.png", this, "ChangeCallback");
					miVenus.setAnchorPoint(CGPoint.ccp(0, 0));
					miVenus.setPosition(CGPoint.ccp(225 * app.Retina, 43 * app.Retina));
					miVenus.setTag(AppDelegate.AREA_CODE.eVENUS.value());

					CCLabel lblVenus = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.venus),
							CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 15 - 3) * app.Retina);

					lblVenus.setAnchorPoint(CGPoint.ccp(0, 0));
					lblVenus.setPosition(CGPoint.ccp(miVenus.getContentSize().width / 2 - lblVenus.getContentSize().width / 2, 73 * app.Retina));
					lblVenus.setColor(ccColor3B.ccc3(230, 80, 195));

					miVenus.addChild(lblVenus);
				}

				CCMenu menuCloset;

				// After a clothes change the close button is left out of the menu, so the chooser
				// can only be left by picking a closet.
				if(Venus_Cloth){
					if(app.IS_CHANGED_CLOTH){
						menuCloset = CCMenu.menu(miMovieCity, miGallywood, miVenus);
					}else{
						menuCloset = CCMenu.menu(miClose, miMovieCity, miGallywood, miVenus);
					}
				}else{
					if(app.IS_CHANGED_CLOTH){
						menuCloset = CCMenu.menu(miMovieCity, miGallywood);
					}else{
						menuCloset = CCMenu.menu(miClose, miMovieCity, miGallywood);
					}
				}

				menuCloset.setAnchorPoint(CGPoint.ccp(0, 0));
				menuCloset.setPosition(CGPoint.ccp(0, 0));

				spClosetBackImg.addChild(menuCloset);
			}
	}
	
	/**
	 * The hidden overlay stays attached until the next showSelectedCloset removes it by tag.
	 */
	public void closeSelectedCloset(Object sender)
	{
		enable_btn();

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);

		spOpaqueImg.setVisible(false);
	}
	
	/**
	 * The level cap is 5 in Movie City and 4 elsewhere. Below the cap, the scene changes to
	 * HomeUpgradeScene. At the cap, a home_full popup appears. For example, level "5" in Movie
	 * City fails 5 > 5 and shows the popup. enter_scene is checked only on the path that leaves
	 * the scene.
	 */
	public void UpgradeCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);

		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
			if(5 > Integer.parseInt(home_item.level)){

				if(enter_scene == false){
					enter_scene = true;
				}else{
					return;
				}

				//texture release
				try{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();

					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					Event_Layer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();

					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					removeChild(Event_Layer, true);

					unscheduleAllSelectors();
					cleanup();
				}catch (Exception e) { }

				HomeUpgradeScene scene = new HomeUpgradeScene();

				CCDirector.sharedDirector().replaceScene(scene);
			}else{
				MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.home_full));
			}
		}else{
			if(4 > Integer.parseInt(home_item.level)){


				if(enter_scene == false){
					enter_scene = true;
				}else{
					return;
				}

				try{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();

					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					Event_Layer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();

					removeChild(topstatusLayer, true);
					removeChild(substatusLayer, true);
					removeChild(characterLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					removeChild(Event_Layer, true);

					unscheduleAllSelectors();
					cleanup();
				}catch (Exception e) { }


				HomeUpgradeScene scene = new HomeUpgradeScene();
				CCDirector.sharedDirector().replaceScene(scene);
			}else{
				MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.home_full));
			}
		}
	}
	
	/**
	 * Both items call CloseCallback, so a tap on either the close button or the close_bg image
	 * leaves the home screen.
	 */
	public void setCloseButton()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");

		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(307 * app.Retina, 260 * app.Retina));

		CCMenuItem CloseMenuItem2 = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");

		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296 * app.Retina, 254 * app.Retina));

		CloseMenu = CCMenu.menu(CloseMenuItem, CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenu.setPosition(app.ccp(0, 0));

		this.addChild(CloseMenu);
	}
	
	/**
	 * In Movie City, while the quest layer reports IS_VERY_BUSY and auto quest is off, the close
	 * is ignored and enter_scene is reset, so a later tap can try again. Otherwise the quest loop
	 * is marked busy and stopped, the layers are torn down, and the scene returns to MainScene or
	 * MenuScene according to IS_FROM_MAIN.
	 */
	public void CloseCallback(Object sender)
	{
		if(enter_scene == false){
			enter_scene = true;
		}else{
			return;
		}

		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		if(QuestLayer != null){
			if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY){
				if(app.s_status.Is_Quest_Auto == false){ enter_scene = false; return; }
			}


			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}


		app.hiddenAd();

		//texture release
		try{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();

			topstatusLayer.unscheduleAllSelectors();
			animationLayer.unscheduleAllSelectors();
			Event_Layer.unscheduleAllSelectors();
			QuestLayer.unscheduleAllSelectors();

			removeChild(topstatusLayer, true);
			removeChild(substatusLayer, true);
			removeChild(characterLayer, true);
			removeChild(QuestLayer, true);
			removeChild(animationLayer, true);
			removeChild(questGuideLayer, true);
			removeChild(Event_Layer, true);

			unscheduleAllSelectors();
			cleanup();
		}catch (Exception e) { }


		if(IS_FROM_MAIN) CCDirector.sharedDirector().replaceScene(new MainScene());
		else CCDirector.sharedDirector().replaceScene(new MenuScene());
	}
	
	/**
	 * Mirror of disable_btn. It clears the quest busy flag, shows the guide, and turns touch back
	 * on for both menus, the character layer and its menu, and the top status buttons.
	 */
	public void enable_btn(){
		if(QuestLayer != null) QuestLayer.IS_BUSY = false;

		if(questGuideLayer != null){
			questGuideLayer.ShowGuide();
		}

		if ( FirstMenu != null ) FirstMenu.setIsTouchEnabled(true);
		if ( CloseMenu != null ) CloseMenu.setIsTouchEnabled(true);

		if ( characterLayer != null ) characterLayer.setIsTouchEnabled(true);
		if ( characterLayer.HompiMenu != null ) characterLayer.HompiMenu.setIsTouchEnabled(true);

		if(topstatusLayer != null) topstatusLayer.enableMenuBtn();
	}

	/**
	 * Called from the constructor, MakePopUp and showSelectedCloset so that nothing else on the
	 * screen takes taps during loading or while a popup or the chooser is open.
	 */
	public void disable_btn(){
		if(QuestLayer != null) QuestLayer.IS_BUSY = true;

		if(questGuideLayer != null){
			questGuideLayer.HiddenGuide();
		}

		if ( FirstMenu != null ) FirstMenu.setIsTouchEnabled(false);
		if ( CloseMenu != null ) CloseMenu.setIsTouchEnabled(false);

		if ( characterLayer != null ) characterLayer.setIsTouchEnabled(false);
		if ( characterLayer.HompiMenu != null ) characterLayer.HompiMenu.setIsTouchEnabled(false);

		if(topstatusLayer != null) topstatusLayer.disableMenuBtn();
	}
	
	public boolean IS_STORY;
	public boolean IS_FROM_MAIN;
	/**
	 * Shared guard for every handler that leaves the scene: the first one sets it and later taps
	 * return early. Only CloseCallback's busy path resets it.
	 */
	public boolean enter_scene = false;
	
	/**
	 * False until the first DoneLoading tick, and true after it.
	 */
	public boolean isLoading; 
	
	CCScene prevScene;
	public final static int MENT_BG = 1;
	
}
