package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Lead_Type;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.AppDelegate.StoreType;
import com.galrivel.MovieStar.AppDelegate.Story_Location;
import com.galrivel.MovieStar.AppDelegate.Story_Status_Type;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Story_Talk;
import java.util.ArrayList;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class MainScene extends CCScene {

    AppDelegate.Story_Location lead_location;
	AppDelegate.Lead_Type lead_type;
    public ArrayList<Present> DailyGift_List;
    public boolean NOTISE_OK = false;
  	AppDelegate.AREA_CODE g_nowCity;

    /**
     * Draw order for scene children: higher values draw on top, from background (0) to kttop (5).
     */
    public enum Z {
        kBg(0),
        kScroll(1),
        kNormal(2),
        kLoading(3),
        kTop(4),
        kttop(5);
        private final int value;

        private Z(int value){
            this.value = value;
        }

        public int value(){
            return this.value;
        }
    };

	/**
	 * Re-enables input on all menus and layers and shows the quest guide again. Christmas buttons
	 * are only touched in the Kakao build.
	 */
	public void enable_btn()
	{
		if(AppDelegate.KAKAO_BINARY==1)
		{
			if(GoXmasBtn_blank!=null)GoXmasBtn_blank.setIsTouchEnabled(true);
			if(GoXmasBtn != null)GoXmasBtn.setIsTouchEnabled(true);
		}
		if(QuestLayer!=null)QuestLayer.IS_BUSY = false;
		if(questGuideLayer!=null)questGuideLayer.ShowGuide();
		if(characterLayer.HompiMenu!=null)characterLayer.HompiMenu.setIsTouchEnabled(true);
		if(bottomLayer!=null)bottomLayer.setIsTouchEnabled(true);
		if(characterLayer!=null)characterLayer.setIsTouchEnabled(true);
		if(menu != null)menu.setIsTouchEnabled(true);
		if(GoSettingBtn != null)GoSettingBtn.setIsTouchEnabled(true);
		if(bottomLayer.BottomMenu != null)bottomLayer.BottomMenu.setIsTouchEnabled(true);
		if(topstatusLayer != null)topstatusLayer.setIsTouchEnabled(true);
		if(mainSubstatusLayer != null)mainSubstatusLayer.setIsTouchEnabled(true);
		if(topstatusLayer!=null)topstatusLayer.enableMenuBtn();
		if(GoNotiMenuItem!=null)GoNotiMenuItem.setIsEnabled(true);
		
	}
	
	// Scheduled callback: finishes the loading screen once and then shows at most one start-up popup.
	public void DoneLoading(float dt)
	{
		// Runs on every tick until the unschedule below, so unused textures are purged even before
		// the loading flag is checked.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// isLoading is true once loading has finished; it and the unschedule make the body run a
		// single time.
		if (!isLoading) {
			AppDelegate appDelegate = (AppDelegate) ((CCDirector.sharedDirector()).getActivity()).getApplication();
			appDelegate.Reload_Push();		
			enable_btn();
			
			LoadingSprite.setVisible(false);
			isLoading = true;
            this.unschedule("DoneLoading");
            NOTISE_OK = true;
			
			appDelegate.hiddenAd();
			
			questGuideLayer.StartGuide();
			
			// Tracks whether a modal popup is already up, so later steps show at most one more
			// popup and skip the Boscar animation.
			boolean is_popup = false;
			
			// The update check runs once per app run. The flag is set even when no newer server
			// version exists, so it is never re-checked.
			if(!appDelegate.UPDATE_POPUP_DONE)
            {
            	if(appDelegate.GET_VERSION_FROM_SERVER && appDelegate.Update_Version > appDelegate.s_status.version)
            	{
            		MakeUpdatePopup();
            		is_popup = true;
            	}
            	appDelegate.UPDATE_POPUP_DONE = true;
            }
            
            // The daily gift and the review popup are exclusive. The review is only considered
            // when the gift is not due.
            if(!appDelegate.s_status.DailyGift_Confirm && !appDelegate.IS_FIRST_GAME && appDelegate.SHOW_DAILY_GIFT )
            {
            	DailyGift_List = appDelegate.initPresent("present", "DailyGift");
            	DailGiftPopup();
            	is_popup = true;
            	appDelegate.s_status.DailyGift_Confirm = true;
            }
            else if(!appDelegate.IS_REVIEW_POPUP && appDelegate.s_status.Is_Quest_Auto)
            {
            	// On the NHN store no review popup is shown, but the flag is still set, so it is
            	// not asked again this run.
            	if(appDelegate.target_store != StoreType.NHN)
                {
	            	MakeEventReview();
	            	is_popup = true;
                }
            	appDelegate.IS_REVIEW_POPUP = true;
            }
            
            // A first game overrides the other popups. Turning SHOW_DAILY_GIFT off and
            // SHOW_APP_MINT on keeps both from appearing right after the intro.
            if(appDelegate.IS_FIRST_GAME)
            {
            	CharSequence ments = (CCDirector.sharedDirector().getActivity()).getResources().getString(R.string.first_ments);
            	
            	MakePopUp(PopUp_Type.POUP_First,ments.toString());
            	is_popup = true;
            	appDelegate.IS_FIRST_GAME = false;
            	appDelegate.SHOW_DAILY_GIFT = false;
            	appDelegate.SHOW_APP_MINT = true;
            }
            else if(!is_popup && (appDelegate.s_status.Is_Quest_Auto || appDelegate.selectedArea == AREA_CODE.eGALLYWOOD || appDelegate.selectedArea == AREA_CODE.eVENUS))
            {
            	
            	
            	lead_location = Story_Location.SB_Shop;
    			lead_type = Lead_Type.LT_No;
    			
    			
    			// St_Stress is stored as text. parseInt throws NumberFormatException if it is not
    			// a number. At 20 or more, stress outranks clothes and hair.
    			if(Integer.parseInt(appDelegate.s_status.St_Stress)>=20)
    			{
    				lead_location = Story_Location.SB_Restaurant;
    				lead_type = Lead_Type.LT_Restaurant_Stress;
    			}
    			else if(!appDelegate.CLOTH_BUY_RECENTLY)
    			{
    				lead_location = Story_Location.SB_Shop;
    				lead_type = Lead_Type.LT_Shop_Cloth;
    			}
    			else if(!appDelegate.HAIR_BUY_RECENTLY)
    			{
    				lead_location = Story_Location.SB_Beauty;
    				lead_type = Lead_Type.LT_Beauty_Hair;
    			}
    			
    			
    			if(lead_type != Lead_Type.LT_No)
    			{
    				double rand = Math.random();
    				// rand_num is 0..9999 and %4 == 0 gives a 1-in-4 chance. For example, 0.1234
    				// gives 1234, 1234 % 4 = 2, so no lead.
    				int rand_num = (int)(10000*rand);
    				
    				int temp = (int)rand_num%4;
    				
    				if(temp == 0)
    				{
    					// In GALLYWOOD and VENUS the lead only appears after that city's story has
    					// passed step 3.
    					if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD )
                        {
                        	if(appDelegate.s_status_garlic.Story_num>3)
                        	{
                        		LeadPopup();
                        	}
                        }
                    	else if(appDelegate.selectedArea == AREA_CODE.eVENUS )
                        {
                        	if(appDelegate.s_status_venus.Story_num>3)
                        	{
                        		LeadPopup();
                        	}
                        }
                        else	// any other city
                        {
                        	LeadPopup();
                        }
    				}
    			}
    			
        		
            }
            
            QuestLayer.Go_Roop();
            
            if(!is_popup)
            {
            	if(!appDelegate.SHOW_APP_MINT)
            	{
            		appDelegate.ShowAppMint();
            		appDelegate.SHOW_APP_MINT = true;
            	}
            	
            	Boscar_Ani_Make();
            }
			
			
			if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD )
			{
	        	
	        	Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
	        	// Compares raw enum values: a story in progress (not Story_End) that starts at
	        	// SB_First begins here. Buttons are disabled first so the menus cannot be used
	        	// during it.
	        	if(nowstory != null && appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)).value() != Story_Status_Type.Story_End.value())
	        	{
	        		if(nowstory.Location == Story_Location.SB_First	)
	        		{
	        			disable_btn();
	        			Event_Layer.Story_Start();
	        			is_popup = true;
	        		}
	        	}
			}
			
			if(appDelegate.selectedArea == AREA_CODE.eVENUS )
			{
	        	
	        	Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
	        	if(nowstory != null && appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)).value() != Story_Status_Type.Story_End.value())
	        	{
	        		if(nowstory.Location == Story_Location.SB_First	)
	        		{
	        			disable_btn();
	        			Event_Layer.Story_Start();
	        			is_popup = true;
	        		}
	        	}
			}
		
			// BOSCAR_UPGRADE and the seasonal icons are lower priority than every popup above.
			if(!is_popup)
			{
				if(AppDelegate.BOSCAR_UPGRADE == 1)
				{
					JudgeBoscarRankPopup();
					is_popup = true;
				}
				
				
			}
			if(!is_popup)
			{
				if(AppDelegate.KAKAO_BINARY==1)
				{
            	    if(AppDelegate.WINTER_KAKAO_EVENT)
            	    {
            	    	if(XmasAlert != null)
                    	{
                    		XmasAlert.setVisible(true);
                        	// stopSantaIcon is scheduled with a 2 second interval.
                        	this.schedule("stopSantaIcon", 2);
                    	}
            	    }
	            }
				
				if(AppDelegate.CHOCO_EVENT==1)
            	{
            		// Mode 0 is MODE_PRIVATE. A missing CHOCO_POPUP key reads as false, so the
            		// icon stays hidden.
            		SharedPreferences prefs = (CCDirector.sharedDirector().getActivity()).getSharedPreferences("MyPrefsFile", 0);
	            	boolean shouldcheck = prefs.getBoolean("CHOCO_POPUP", false);
	            	if(shouldcheck)
	            	{
	            		if(ChocoAlert != null)
	                	{
	                		ChocoAlert.setVisible(true);
	                    	this.schedule("stopChocoIcon", 2);
	                	}	
	            	}
            		
            	}
			}
			
			// Saves locally and counts the save each time the main scene finishes loading.
			appDelegate.data_save_witout_network(false);
			appDelegate.main_save_count++;
			if(AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK || AppDelegate.WINTER_KAKAO_EVENT)
			{
				setFriendNumber();
				
			}

			
		}
	}

	
	CCSprite BoacarAnimSprite;
	CCMenu menu;
	MainSubStatusLayer mainSubstatusLayer;
	CharacterLayer  characterLayer;
	TopStatusLayer topstatusLayer;
	BottomLayer bottomLayer;
	CCMenu GoSettingBtn;
	CCMenuItem GoNotiMenuItem;
	CCMenu GoXmasBtn_blank;
	CCMenu GoXmasBtn;
	public CCSprite XmasAlert;
	CCSprite ChocoAlert;
	
	
	public CCSprite LoadingSprite;
	QuestCheckLayer QuestLayer;
	EventLayer 	Event_Layer;
	
	QuestGuideLayer questGuideLayer;
	
	boolean isLoading;
	
	/**
	 * Plays the Boscar blink once per app run (BLINK_BOSCAR_DONE) and only while auto quest is on.
	 * Cities other than the three listed keep the sprite's default position.
	 */
	public void Boscar_Ani_Make()
	{
		AppDelegate appDelegate = (AppDelegate)( (CCDirector.sharedDirector()).getActivity()).getApplication();
		
		if(appDelegate.s_status.Is_Quest_Auto == false)return;
		
		if(appDelegate.BLINK_BOSCAR_DONE == false)
		{
			BoacarAnimSprite = appDelegate.sprite("Boscar_ani4.png");
			BoacarAnimSprite.setAnchorPoint(CGPoint.ccp(0,0));
			if(g_nowCity == AREA_CODE.eMOVIE_CITY)BoacarAnimSprite.setPosition(appDelegate.ccp(148.5f*appDelegate.Retina,30.5f*appDelegate.Retina));
			else if(g_nowCity == AREA_CODE.eGALLYWOOD)BoacarAnimSprite.setPosition(appDelegate.ccp(192*appDelegate.Retina,115*appDelegate.Retina));
			else if(g_nowCity == AREA_CODE.eVENUS)BoacarAnimSprite.setPosition(appDelegate.ccp(413*appDelegate.Retina,141*appDelegate.Retina));
			
			CCAnimation BoacarAnim;
			CCAnimate BoscarAnimAction;
			BoacarAnim = CCAnimation.animation("aniName");
			try
			{
				if(g_nowCity == AREA_CODE.eMOVIE_CITY)
				{
					if(appDelegate.Retina>1)
					{
						// replaceAll takes a regex, so the dot matches any character. In these
						// names only the extension matches, e.g. "Boscar_ani1.png" becomes
						// "Boscar_ani1-hd.png".
						BoacarAnim.addFrame("Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						// Frames run 1-2-3-4-3-2 so the blink eases in and back out.
						BoacarAnim.addFrame("Boscar_ani1.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani4.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
					}
	
				}
				else if(g_nowCity == AREA_CODE.eGALLYWOOD )
				{
					if(appDelegate.Retina>1)
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani4.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
					}
	
				}
				else if(g_nowCity == AREA_CODE.eVENUS )
				{
					if(appDelegate.Retina>1)
					{
						BoacarAnim.addFrame("Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						BoacarAnim.addFrame("Boscar_ani1.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani4.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
					}
	
				}
		
			}
			catch (Exception e) 
			{
				// The frames are retried with ARGB_8888 as the default pixel format. The previous
				// format is kept so it can be restored for all later textures.
				Bitmap.Config currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				if(g_nowCity == AREA_CODE.eMOVIE_CITY)
				{
					if(appDelegate.Retina>1)
					{
						BoacarAnim.addFrame("Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						BoacarAnim.addFrame("Boscar_ani1.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani4.png");
						BoacarAnim.addFrame("Boscar_ani3.png");
						BoacarAnim.addFrame("Boscar_ani2.png");
					}
	
				}
				else if(g_nowCity == AREA_CODE.eGALLYWOOD )
				{
					if(appDelegate.Retina>1)
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani4.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
					}
	
				}
				else if(g_nowCity == AREA_CODE.eVENUS )
				{
					if(appDelegate.Retina>1)
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani4.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani3.png".replaceAll(".png", "-hd.png"));
						BoacarAnim.addFrame("gw_Boscar_ani2.png".replaceAll(".png", "-hd.png"));
					}
					else
					{
						BoacarAnim.addFrame("gw_Boscar_ani1.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani4.png");
						BoacarAnim.addFrame("gw_Boscar_ani3.png");
						BoacarAnim.addFrame("gw_Boscar_ani2.png");
					}
	
				}
		  		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
			}
			
	  		// 6 frames over 1.2 s gives 0.2 s per frame. true restores the sprite's original frame
	  		// when the animation ends.
	  		BoscarAnimAction = CCAnimate.action(1.2f, BoacarAnim,true);
	  		// kLoading (3) draws the sprite above background, scroll and normal content but under
	  		// the top layers.
	  		this.addChild(BoacarAnimSprite,Z.kLoading.value());
	  		
	  		// Boscar_Ani_Done runs after one pass, so the animation does not loop.
	  		CCIntervalAction seq_ani = (CCIntervalAction)CCSequence.actions(BoscarAnimAction,CCCallFunc.action(this, "Boscar_Ani_Done"));
	  		BoacarAnimSprite.runAction(seq_ani);
	  		
	  		appDelegate.BLINK_BOSCAR_DONE = true;
		}
	}
	/**
	 * Hides the sprite rather than removing it, so it stays a child of the scene.
	 */
	public void Boscar_Ani_Done()
	{
		BoacarAnimSprite.stopAllActions();
		BoacarAnimSprite.setVisible(false);
	}
	
	public void restart_quest_guide()
	{
		questGuideLayer.StartGuide();
	}
	
	public void show_quest_guide() {
		questGuideLayer.ShowGuide();
	}
	
	public void hidden_quest_guide() {
		questGuideLayer.HiddenGuide();
	}



	
}
