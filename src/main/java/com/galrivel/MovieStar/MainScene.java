package com.galrivel.MovieStar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Story_Location;
import com.galrivel.MovieStar.AppDelegate.Story_Status_Type;
import com.galrivel.MovieStar.Layer.AirportLayer;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;
import java.util.ArrayList;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * This is the main town screen. It builds the background, building buttons and overlay layers for
 * appDelegate.selectedArea, then starts the periodic checks.
 */
public class MainScene extends CCScene {
	AppDelegate.AREA_CODE g_nowCity;
	boolean IS_FIRST_GC;
	
	public int touch_item;
	public final static int ITEM_TAG = 1000;
	public final static int ITEM_TAG2 = 2000;
	public final static int ITEM_TAG3 = 999;
	public final static int GIFT_TAG = 444;
	
	/**
	 * These are z-order values for addChild. Higher values draw above lower ones, from kBg at 0 to
	 * kttop at 5.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kLoading(3),
		kTop(4),
		kttop(5);
		private final int value;
        public int value(){return value;}
		private Z(int value){this.value = value;}
	}
	
	public CCSprite BgSprite;
	
	// InGame Main Menu^^
	CCMenuItem HomeMenuItem;
	CCMenuItem RestaurantMenuItem;
	CCMenuItem pickItemMenu;
	CCMenu menu;
	
	// 각각의 레이어 정의.
	MainSubStatusLayer mainSubstatusLayer;
	CharacterLayer characterLayer;
	TopStatusLayer topstatusLayer;
	BottomLayer bottomLayer;
	
	// 설정창 버튼
	CCMenu GoSettingBtn;
	CCMenuItem GoNotiMenuItem;
	
	// 공지사항 보기
	public boolean NOTISE_OK = false;
	
	public boolean enter_scene = false;
	boolean from_Nudge;
	
	// 크리스마스 이벤트용 버튼.
	CCMenu GoXmasBtn_blank;
	CCMenu GoXmasBtn;
	public CCSprite XmasAlert;
	
	// 초코렛 이벤트용
	CCSprite ChocoAlert;
	boolean isLoading;
	public CCSprite LoadingSprite;
	
	CCMenu Item1MenuBtn;
	CCMenu Item2MenuBtn;
	CCMenu Item3MenuBtn;
	CCMenu Item4MenuBtn;
	public CCSprite Item1SpriteBtn;
	public CCSprite Item2SpriteBtn;
	public CCSprite Item3SpriteBtn;
	public CCSprite Item4SpriteBtn;
	public AirportLayer airportLayer;
	public CCMenu airportLayercloseMenu ;
	public BoscarAwardLayer boscarLayer;
	CCSprite BoacarAnimSprite;
	
	public boolean Santa_Event_Busy;
	public boolean Choco_Event_Busy;
	
	public ArrayList <Present> DailyGift_List;
	CCMenuItem CloseDailyGiftItem;
	
	public CCSprite BackMusic_bar;
	public CCSprite SoundEffect_bar;
	public CCSprite PushAlarm_bar;
	
	AppDelegate.Story_Location lead_location;
	AppDelegate.Lead_Type lead_type;
	int load_count;
	
	// Quest 검사용 레이어
	QuestCheckLayer QuestLayer;
	
	// 애니메이션 전용 레이어
	AnimationLayer animationLayer;
	
	EventLayer Event_Layer;
	
	QuestGuideLayer questGuideLayer;
	
	public MainScene()
	{
		// 플러리 에널리틱스
		FlurryAgent.logEvent("Visit_MainScene");
		
		final AppDelegate appDelegate =
				(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.setScaleNode(this);
		
		from_Nudge = false;
		
		// 에러 화면 검사.
		Scene_Error();
		
		// 블랙 사이드 붙이기
		if (appDelegate.Show_Black_Side)
		{
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint( CGPoint.ccp(0,0) );
			// The two black bars sit just outside the 0 to Configs.I_WIDTH design width, the left
			// one shifted left by its own width. Z 9999999 keeps them above every other child.
			LeftSprite.setPosition( appDelegate.ccp(0 - LeftSprite.getContentSize().width , 0) );
		    addChild( LeftSprite, 9999999 );
		
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint( CGPoint.ccp(0,0) );
			RightSprite.setPosition( appDelegate.ccp(Configs.I_WIDTH , 0) );
		    addChild( RightSprite, 9999999 );	
		}
		
		appDelegate.IS_LOADING_ANI_OK = true;
		
		// 이곳에서 스토리를 검사한다. 여기서 퀘스트 18번 여부를 확인한다.	
		if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY &&
				"quest18".equals(appDelegate.s_status.Now_Quest_Id))
		{
			if("story1".equals(appDelegate.s_status.Now_Story_Id))
			{
				appDelegate.s_status.Story_Status = Story_Status_Type.Story_Ready;
				appDelegate.Story_Make();
			}
		}
		else
		{
			appDelegate.Story_Make();
		}
		
		g_nowCity = appDelegate.selectedArea;
		IS_FIRST_GC = false ; 
		touch_item = 0 ;
		
		// This second quest18 guard resets a story1 that has already ended to Story_Ready and
		// builds it again. set_data keeps the status as the decimal string of its value().
		if(appDelegate.s_status.now_quest != null )
		{
			if( appDelegate.s_status.now_quest.Quest_Id.equals("quest18") )
			{
				Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);			
				if(	"story1".equals(nowstory.StoryId) 
					&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)).value() == Story_Status_Type.Story_End.value()  )
				{
					appDelegate.set_data(BASIC_STATUS_CODE.Story_Status , String.valueOf(Story_Status_Type.Story_Ready.value()) );
					appDelegate.Story_Make();
				}
			}
		}
		
		// Set Background Image Sprite;.
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			// 여름/겨울 이벤트 샵 설정
			if(	AppDelegate.MOVIE_EVENT_SHOP == 0 )
			{
				BgSprite = appDelegate.sprite("background_map.png");
			}
			else
			{
				if(AppDelegate.MOVIE_SUMMER_WINTER == 0)			// 여름
				{
					BgSprite = appDelegate.sprite("background_map.png");
				}
				else												// 겨울
				{
					BgSprite = appDelegate.sprite("moviecity_winter_background.png");
				}
			}		
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			if(	AppDelegate.GW_EVENT_SHOP == 0 )
			{
				BgSprite = appDelegate.sprite("gallywood_map.png");
			}
			else
			{
				if(AppDelegate.GW_SUMMER_WINTER == 0)
				{
					BgSprite = appDelegate.sprite("gallywood_map.png");
				}
				else
				{
					BgSprite = appDelegate.sprite("gallywood_winter_background.png");
				}
			}		
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			BgSprite = appDelegate.sprite("venus_background.png");
		}
		BgSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	    BgSprite.setPosition( appDelegate.ccp(0, 0) );
	    addChild( BgSprite, Z.kBg.value());
	    
	    // Story_Alert;.
	    CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
	    animatingStoryAlert.setAnchorPoint( CGPoint.ccp(0,0) );
	    
		CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");
		try {
			if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY)
			{
				if(appDelegate.Retina > 1)
				{
					// The dot in ".png" is a regex wildcard, but the only "png" in these names is
					// the extension, so "Story_Alert2.png" becomes "Story_Alert2-hd.png".
					StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("Story_Alert2.png");
					StoryAlertAnim.addFrame("Story_Alert1.png");
				}
			}
			else if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if(appDelegate.Retina > 1)
				{
					StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("gw_Story_Alert2.png");
					StoryAlertAnim.addFrame("gw_Story_Alert1.png");
				}
			}
			else if(appDelegate.selectedArea == AREA_CODE.eVENUS)
			{
				if(appDelegate.Retina > 1)
				{
					StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("Story_Alert2.png");
					StoryAlertAnim.addFrame("Story_Alert1.png");
				}
			}
		}
		catch(Exception e)											// 실패하면 ARGB_8888 포맷으로 다시 시도
		{
			// The current default pixel format is saved so it can be put back once the retry has
			// loaded its frames.
			Bitmap.Config currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	    	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	    	
	    	if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY)
			{
				if(appDelegate.Retina > 1)
				{
					StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("Story_Alert2.png");
					StoryAlertAnim.addFrame("Story_Alert1.png");
				}
			}
			else if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if(appDelegate.Retina > 1)
				{
					StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("gw_Story_Alert2.png");
					StoryAlertAnim.addFrame("gw_Story_Alert1.png");
				}
			}
			else if(appDelegate.selectedArea == AREA_CODE.eVENUS)
			{
				if(appDelegate.Retina > 1)
				{
					StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
					StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				}
				else
				{
					StoryAlertAnim.addFrame("Story_Alert2.png");
					StoryAlertAnim.addFrame("Story_Alert1.png");
				}
			}
		    CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
		}
	    // One pass over both frames takes 0.7 seconds. The true flag restores the original frame
	    // after each pass, and CCRepeatForever loops it while the sprite runs actions.
	    CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
	    CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(  StoryAlertAnimAction  );
	    
	    // Home Button;.
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			// Every building calls the same MainMenuCallBack, and the tag tells them apart, so
			// tags must stay unique: home 1, acting 2, beauty 3, bank 4, shop 5, restaurant 6,
			// agency 7, event shop 8, boscar 9, airplane 10.
			HomeMenuItem = appDelegate.item("main_home_n.png", "main_home_c.png", this, "MainMenuCallBack");
			 HomeMenuItem.setTag(1);
			 HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 // Layout values are in base units scaled by Retina, so at Retina 2 this item sits at
			 // (84, 420).
			 HomeMenuItem.setPosition( CGPoint.ccp(42*appDelegate.Retina, 210*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			HomeMenuItem = appDelegate.item("gw_home_n.png", "gw_home_c.png", this, "MainMenuCallBack");
			 HomeMenuItem.setTag(1);
			 HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 // The Gallywood map layout changes when its event shop is on. Home, bank, shop,
			 // agency and their decorations use a second set of offsets then.
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				HomeMenuItem.setPosition( CGPoint.ccp(24*appDelegate.Retina, 184*appDelegate.Retina) );
			 }
			 else
			 {
				HomeMenuItem.setPosition( CGPoint.ccp(18*appDelegate.Retina, 197*appDelegate.Retina) );
			 }
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			HomeMenuItem = appDelegate.item("venus_home_n.png", "venus_home_c.png", this, "MainMenuCallBack");
			 HomeMenuItem.setTag(1);
			 HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 HomeMenuItem.setPosition( CGPoint.ccp(323*appDelegate.Retina, 221*appDelegate.Retina) );
		}
		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
		// An alert appears only while the current story has not reached Story_End. A null story
		// shows none.
		if(nowstory != null && appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End  )
		{
			if(nowstory.Location == Story_Location.SB_Home)
			{
				animatingStoryAlert.setPosition( CGPoint.ccp(HomeMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
																HomeMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				HomeMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}
		
		
	    // Acting;.
		CCMenuItem ActingMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			ActingMenuItem = appDelegate.item("main_acting_n.png", "main_acting_c.png", this, "MainMenuCallBack");
			 ActingMenuItem.setTag(2);
			 ActingMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 ActingMenuItem.setPosition( CGPoint.ccp(98*appDelegate.Retina, 145*appDelegate.Retina) );
			 
			 CCSprite main_shopdeco = appDelegate.sprite("main_shopdeco.png");
			 main_shopdeco.setAnchorPoint( CGPoint.ccp(0,0) );
			 main_shopdeco.setPosition( CGPoint.ccp(-92*appDelegate.Retina, -30*appDelegate.Retina) );
			 ActingMenuItem.addChild(main_shopdeco);
			 
			 CCSprite a_flower = appDelegate.sprite("flower.png");
			 a_flower.setAnchorPoint( CGPoint.ccp(0,0) );
			 a_flower.setPosition( CGPoint.ccp(60*appDelegate.Retina, 0*appDelegate.Retina) );
			 ActingMenuItem.addChild(a_flower);
			 
			 CCSprite a_bench = appDelegate.sprite("bench.png");
			 a_bench.setAnchorPoint( CGPoint.ccp(0,0) );
			 a_bench.setPosition( CGPoint.ccp(66*appDelegate.Retina, -8*appDelegate.Retina) );
			 ActingMenuItem.addChild(a_bench);
			 
			 CCSprite a_flower2 = appDelegate.sprite("flower.png");
			 a_flower2.setAnchorPoint( CGPoint.ccp(0,0) );
			 a_flower2.setPosition( CGPoint.ccp(76*appDelegate.Retina, -7*appDelegate.Retina) );
			 ActingMenuItem.addChild(a_flower2);
			 
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			ActingMenuItem = appDelegate.item("gw_acting_n.png", "gw_acting_c.png", this, "MainMenuCallBack");
			 ActingMenuItem.setTag(2);
			 ActingMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 ActingMenuItem.setPosition( CGPoint.ccp(297*appDelegate.Retina, 187*appDelegate.Retina) );
			 
			 
			 CCSprite a_light = appDelegate.sprite("gw_acting_light.png");
			 a_light.setAnchorPoint( CGPoint.ccp(0,0) );
			 a_light.setPosition( CGPoint.ccp(26*appDelegate.Retina, -11*appDelegate.Retina) );
			 ActingMenuItem.addChild(a_light);
			 
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			ActingMenuItem = appDelegate.item("venus_acting_n.png", "venus_acting_c.png", this, "MainMenuCallBack");
			ActingMenuItem.setTag(2);
			ActingMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			ActingMenuItem.setPosition( CGPoint.ccp(-2*appDelegate.Retina, 82*appDelegate.Retina) );

			 
		}
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
			if(nowstory.Location == Story_Location.SB_Acting)
			{				 
				animatingStoryAlert.setPosition( CGPoint.ccp(ActingMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
						 										ActingMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				ActingMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}
		
		
		// beauty;
		CCMenuItem BeautyMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			BeautyMenuItem = appDelegate.item("main_beauty_n.png", "main_beauty_c.png", this, "MainMenuCallBack");
			BeautyMenuItem.setTag(3);
			BeautyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BeautyMenuItem.setPosition( CGPoint.ccp(188*appDelegate.Retina, 125*appDelegate.Retina) );
			
			CCSprite r_main_beautyflowers = appDelegate.sprite("main_beautyflowers.png");
			r_main_beautyflowers.setAnchorPoint( CGPoint.ccp(0,0) );
			r_main_beautyflowers.setPosition( CGPoint.ccp(BeautyMenuItem.getContentSize().width / 2.0f + 9*appDelegate.Retina, 6*appDelegate.Retina) );
			BeautyMenuItem.addChild(r_main_beautyflowers);
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			BeautyMenuItem = appDelegate.item("gw_beauty_n.png", "gw_beauty_c.png", this, "MainMenuCallBack");
			BeautyMenuItem.setTag(3);
			BeautyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BeautyMenuItem.setPosition( CGPoint.ccp(209*appDelegate.Retina, 157*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			BeautyMenuItem = appDelegate.item("venus_beauty_n.png", "venus_beauty_c.png", this, "MainMenuCallBack");
			BeautyMenuItem.setTag(3);
			BeautyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BeautyMenuItem.setPosition( CGPoint.ccp(50*appDelegate.Retina, 150*appDelegate.Retina) );
		}
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
			if(nowstory.Location == Story_Location.SB_Beauty)
			{				 
				animatingStoryAlert.setPosition( CGPoint.ccp(BeautyMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
																BeautyMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				BeautyMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}
		
		
	    // Bank;.
		CCMenuItem BankMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			BankMenuItem = appDelegate.item("main_bank_n.png", "main_bank_c.png", this, "MainMenuCallBack");
			BankMenuItem.setTag(4);
			BankMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BankMenuItem.setPosition( CGPoint.ccp(185*appDelegate.Retina, 18*appDelegate.Retina) );
			
			CCSprite c_streetlight2 = appDelegate.sprite("streetlight.png");
			c_streetlight2.setAnchorPoint( CGPoint.ccp(0,0) );
			c_streetlight2.setPosition( CGPoint.ccp(-20*appDelegate.Retina, 33*appDelegate.Retina) );
			BankMenuItem.addChild(c_streetlight2);
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			BankMenuItem = appDelegate.item("gw_bank_n.png", "gw_bank_c.png", this, "MainMenuCallBack");
			BankMenuItem.setTag(4);
			BankMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				BankMenuItem.setPosition( CGPoint.ccp(141*appDelegate.Retina, 20*appDelegate.Retina) );
			 }
			 else
			 {
				BankMenuItem.setPosition( CGPoint.ccp(159*appDelegate.Retina, 25*appDelegate.Retina) );
			 }
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			BankMenuItem = appDelegate.item("venus_bank_n.png", "venus_bank_c.png", this, "MainMenuCallBack");
			BankMenuItem.setTag(4);
			BankMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BankMenuItem.setPosition( CGPoint.ccp(311*appDelegate.Retina, 94*appDelegate.Retina) );
		}
		
	    // Shop;.
		CCMenuItem ShopMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			ShopMenuItem = appDelegate.item("main_shop_n.png", "main_shop_c.png", this, "MainMenuCallBack");
			ShopMenuItem.setTag(5);
			ShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			ShopMenuItem.setPosition( CGPoint.ccp(20*appDelegate.Retina, 58*appDelegate.Retina) );
			
			CCSprite s_streetlight = appDelegate.sprite("streetlight.png");
			s_streetlight.setAnchorPoint( CGPoint.ccp(0,0) );
			s_streetlight.setPosition( CGPoint.ccp(0*appDelegate.Retina, 20*appDelegate.Retina) );
			ShopMenuItem.addChild(s_streetlight);
			
			CCSprite s_streetlight2 = appDelegate.sprite("streetlight.png");
			s_streetlight2.setAnchorPoint( CGPoint.ccp(0,0) );
			s_streetlight2.setPosition( CGPoint.ccp(106*appDelegate.Retina, 31*appDelegate.Retina) );
			s_streetlight2.setFlipX(true);
			ShopMenuItem.addChild(s_streetlight2);
			
			CCSprite s_streetlight3 = appDelegate.sprite("streetlight.png");
			s_streetlight3.setAnchorPoint( CGPoint.ccp(0,0) );
			s_streetlight3.setPosition( CGPoint.ccp(136*appDelegate.Retina, 46*appDelegate.Retina) );
			s_streetlight3.setFlipX(true);
			ShopMenuItem.addChild(s_streetlight3);
			
			
			CCSprite s_fountain = appDelegate.sprite("fountain.png");
			s_fountain.setAnchorPoint( CGPoint.ccp(0,0) );
			s_fountain.setPosition( CGPoint.ccp(-3*appDelegate.Retina, -4*appDelegate.Retina) );
			ShopMenuItem.addChild(s_fountain);
			
			CCSprite s_bench = appDelegate.sprite("bench.png");
			s_bench.setAnchorPoint( CGPoint.ccp(0,0) );
			s_bench.setPosition( CGPoint.ccp(51*appDelegate.Retina, -5*appDelegate.Retina) );
			s_bench.setFlipX(true);
			ShopMenuItem.addChild(s_bench);
			
			CCSprite s_bench2 = appDelegate.sprite("bench.png");
			s_bench2.setAnchorPoint( CGPoint.ccp(0,0) );
			s_bench2.setPosition( CGPoint.ccp(36*appDelegate.Retina, -12*appDelegate.Retina) );
			s_bench2.setFlipX(true);
			ShopMenuItem.addChild(s_bench2);
			
			CCSprite s_wastebasket = appDelegate.sprite("wastebasket.png");
			s_wastebasket.setAnchorPoint( CGPoint.ccp(0,0) );
			s_wastebasket.setPosition( CGPoint.ccp(32*appDelegate.Retina, -14*appDelegate.Retina) );
			ShopMenuItem.addChild(s_wastebasket);
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			ShopMenuItem = appDelegate.item("gw_shop_n.png", "gw_shop_c.png", this, "MainMenuCallBack");
			ShopMenuItem.setTag(5);
			ShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				ShopMenuItem.setPosition( CGPoint.ccp(44*appDelegate.Retina, 39*appDelegate.Retina) );
			 }
			 else
			 {
				ShopMenuItem.setPosition( CGPoint.ccp(51*appDelegate.Retina, 17*appDelegate.Retina) );
			 }
			
			CCSprite a_light = appDelegate.sprite("gw_shop_light.png");
			a_light.setAnchorPoint( CGPoint.ccp(0,0) );
			if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				a_light.setPosition( CGPoint.ccp(9*appDelegate.Retina, -16*appDelegate.Retina) );
			 }
			 else
			 {
				a_light.setPosition( CGPoint.ccp(-45*appDelegate.Retina, -15*appDelegate.Retina) );
			}
			ShopMenuItem.addChild(a_light);
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			ShopMenuItem = appDelegate.item("venus_shop_n.png", "venus_shop_c.png", this, "MainMenuCallBack");
			ShopMenuItem.setTag(5);
			ShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			ShopMenuItem.setPosition( CGPoint.ccp(132*appDelegate.Retina, 41*appDelegate.Retina) );
			
		}		
		
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
			if(nowstory.Location == Story_Location.SB_Shop)
			{				 
				animatingStoryAlert.setPosition( CGPoint.ccp(ShopMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
																ShopMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				ShopMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}
		
		// Restaurant;.
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			RestaurantMenuItem = appDelegate.item("main_rest_n.png", "main_rest_c.png", this, "MainMenuCallBack");
			RestaurantMenuItem.setTag(6);
			RestaurantMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			RestaurantMenuItem.setPosition( CGPoint.ccp(261*appDelegate.Retina, 190*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			RestaurantMenuItem = appDelegate.item("gw_restaurant_n.png", "gw_restaurant_c.png", this, "MainMenuCallBack");
			RestaurantMenuItem.setTag(6);
			RestaurantMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			RestaurantMenuItem.setPosition( CGPoint.ccp(258*appDelegate.Retina, 93*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			RestaurantMenuItem = appDelegate.item("venus_restaurant_n.png", "venus_restaurant_c.png", this, "MainMenuCallBack");
			RestaurantMenuItem.setTag(6);
			RestaurantMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			RestaurantMenuItem.setPosition( CGPoint.ccp(139*appDelegate.Retina, 192*appDelegate.Retina) );
		}
		
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
			if(nowstory.Location == Story_Location.SB_Restaurant)
			{				 
				animatingStoryAlert.setPosition( CGPoint.ccp(RestaurantMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
						RestaurantMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				RestaurantMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}
		
		CCMenuItem EventShopMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			// The event shop button is always built, so the menu calls below never get a null item
			// for it. When the event shop flag is 0, the button is only hidden.
			if(	AppDelegate.MOVIE_SUMMER_WINTER == 0 )
			{
				EventShopMenuItem = appDelegate.item("summer_shop_n.png", "summer_shop_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(272*appDelegate.Retina, 74.5f*appDelegate.Retina) );
			}
			else
			{
				EventShopMenuItem = appDelegate.item("wintershop_button_n.png", "wintershop_button_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(275*appDelegate.Retina, 90*appDelegate.Retina) );
				
				CCSprite a_wintershop = appDelegate.sprite("wintershop_stuff.png");
				a_wintershop.setAnchorPoint( CGPoint.ccp(0,0) );
				a_wintershop.setPosition( CGPoint.ccp(EventShopMenuItem.getContentSize().width, 12*appDelegate.Retina) );
				EventShopMenuItem.addChild(a_wintershop);
			}
			if(	AppDelegate.MOVIE_EVENT_SHOP == 0 )
			{
				EventShopMenuItem.setVisible(false);
			}
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			if(	AppDelegate.GW_SUMMER_WINTER == 0 )
			{
				EventShopMenuItem = appDelegate.item("summer_shop_n.png", "summer_shop_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(272*appDelegate.Retina, 74.5f*appDelegate.Retina) );
			}
			else
			{
				EventShopMenuItem = appDelegate.item("wintershop_button_n.png", "wintershop_button_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(6*appDelegate.Retina, 112*appDelegate.Retina) );
				
				CCSprite a_wintershop = appDelegate.sprite("wintershop_stuff.png");
				a_wintershop.setAnchorPoint( CGPoint.ccp(0,0) );
				a_wintershop.setPosition( CGPoint.ccp(7*appDelegate.Retina, -12*appDelegate.Retina) );
				EventShopMenuItem.addChild(a_wintershop);
			}
			if(	AppDelegate.GW_EVENT_SHOP == 0 )
			{
				EventShopMenuItem.setVisible(false);
			}
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			
				// Venus always uses the summer art and keeps this button hidden.
				EventShopMenuItem = appDelegate.item("summer_shop_n.png", "summer_shop_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(272*appDelegate.Retina, 74.5f*appDelegate.Retina) );
			EventShopMenuItem.setVisible(false);
		}
		
		
		
		// boscar
		CCMenuItem BoscarMenuItem = null;
		// The bank, boscar and airplane buttons never receive the story alert.
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			BoscarMenuItem = appDelegate.item("btn_boscar_c.png", "btn_boscar_n.png", this, "MainMenuCallBack");
			BoscarMenuItem.setTag(9);
			BoscarMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BoscarMenuItem.setPosition( CGPoint.ccp(148.5f*appDelegate.Retina, 30.5f*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			BoscarMenuItem = appDelegate.item("gw_boscar_n.png", "gw_boscar_c.png", this, "MainMenuCallBack");
			BoscarMenuItem.setTag(9);
			BoscarMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BoscarMenuItem.setPosition( CGPoint.ccp(192*appDelegate.Retina, 115*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			BoscarMenuItem = appDelegate.item("venus_boska_n.png", "venus_boska_c.png", this, "MainMenuCallBack");
			BoscarMenuItem.setTag(9);
			BoscarMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			BoscarMenuItem.setPosition( CGPoint.ccp(413*appDelegate.Retina, 141*appDelegate.Retina) );
		}
		// 비행기 아이콘.
		CCMenuItem airplaneMenuItem;
		if(g_nowCity == AREA_CODE.eVENUS)
		{
			airplaneMenuItem = appDelegate.item("venus_airport_n.png", "venus_airport_c.png", this, "MainMenuCallBack");
		}
		else
		{
			airplaneMenuItem = appDelegate.item("btn_airplane_n.png", "btn_airplane_c.png", this, "MainMenuCallBack");
		}
		airplaneMenuItem.setTag(10);
		airplaneMenuItem.setAnchorPoint( CGPoint.ccp(0, 0) );
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			airplaneMenuItem.setPosition( CGPoint.ccp(172*appDelegate.Retina, 229.5f*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			airplaneMenuItem.setPosition( CGPoint.ccp(117*appDelegate.Retina, 231*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			airplaneMenuItem.setPosition( CGPoint.ccp(8*appDelegate.Retina, 241*appDelegate.Retina) );
		}

	    
	    
	    CCMenuItem CompanyMenuItem = null;			
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			CompanyMenuItem = appDelegate.item("main_agency_n.png", "main_agency_c.png", this, "MainMenuCallBack");
			CompanyMenuItem.setTag(7);
			CompanyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			CompanyMenuItem.setPosition( CGPoint.ccp(363.3f*appDelegate.Retina, 103*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			CompanyMenuItem = appDelegate.item("gw_agency_n.png", "gw_agency_c.png", this, "MainMenuCallBack");
			CompanyMenuItem.setTag(7);
			CompanyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				CompanyMenuItem.setPosition( CGPoint.ccp(90*appDelegate.Retina, 139*appDelegate.Retina) );
			 }
			 else
			 {
				CompanyMenuItem.setPosition( CGPoint.ccp(93*appDelegate.Retina, 141*appDelegate.Retina) );
			 }
			
			CCSprite a_tree = appDelegate.sprite("gw_agency_tree.png");
			a_tree.setAnchorPoint( CGPoint.ccp(0,0) );
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				a_tree.setPosition( CGPoint.ccp(41*appDelegate.Retina, -18*appDelegate.Retina) );
			 }
			 else
			 {
				a_tree.setPosition( CGPoint.ccp(40*appDelegate.Retina, -20*appDelegate.Retina) );
			 }
			CompanyMenuItem.addChild(a_tree);
		}
		else if(g_nowCity == AREA_CODE.eVENUS)
		{
			CompanyMenuItem = appDelegate.item("venus_agency_n.png", "venus_agency_c.png", this, "MainMenuCallBack");
			CompanyMenuItem.setTag(7);
			CompanyMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			CompanyMenuItem.setPosition( CGPoint.ccp(223*appDelegate.Retina, 128*appDelegate.Retina) );
		}
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
			// All four agency story locations mark the same agency button.
			if(nowstory.Location == Story_Location.SB_Agency_Action 
					|| nowstory.Location == Story_Location.SB_Agency_Drama
					|| nowstory.Location == Story_Location.SB_Agency_Horror
					|| nowstory.Location == Story_Location.SB_Agency_Romance)
			{				 
				animatingStoryAlert.setPosition( CGPoint.ccp(CompanyMenuItem.getContentSize().width / 2.0f - animatingStoryAlert.getContentSize().width / 2.0f,
																CompanyMenuItem.getContentSize().height / 2.0f - animatingStoryAlert.getContentSize().height / 2.0f) );
				CompanyMenuItem.addChild(animatingStoryAlert);
				animatingStoryAlert.runAction(StoryAlertAnim_final);
			}
		}

		
		// Without Is_Quest_Auto, the menu leaves out the boscar and airplane buttons. Items share
		// one z order, so argument order decides which overlapping art is drawn on top. Venus uses
		// its own order.
		if( appDelegate.s_status.Is_Quest_Auto == false )
		{
			if( g_nowCity == AREA_CODE.eVENUS )
			{
				menu = CCMenu.menu( ActingMenuItem , ShopMenuItem , BankMenuItem , HomeMenuItem , RestaurantMenuItem 
						, BeautyMenuItem , CompanyMenuItem , EventShopMenuItem );
			}
			else
			{
				menu = CCMenu.menu( HomeMenuItem , RestaurantMenuItem , ActingMenuItem , BeautyMenuItem , CompanyMenuItem 
						, EventShopMenuItem, ShopMenuItem,BankMenuItem );
			}
		}
		else if( g_nowCity == AREA_CODE.eVENUS )
		{
			menu = CCMenu.menu( ActingMenuItem , ShopMenuItem , BankMenuItem , HomeMenuItem , RestaurantMenuItem 
					, BeautyMenuItem , CompanyMenuItem , EventShopMenuItem , BoscarMenuItem , airplaneMenuItem );
		}
		else
		{
			menu = CCMenu.menu(HomeMenuItem , RestaurantMenuItem , ActingMenuItem , BeautyMenuItem , CompanyMenuItem 
					, EventShopMenuItem, ShopMenuItem,BankMenuItem , BoscarMenuItem , airplaneMenuItem );
		}

	    menu.setAnchorPoint( CGPoint.ccp(0,0) );
	    menu.setPosition( CGPoint.ccp(0, 0) );	    
	    // The building menu is a child of the background, not of the scene. Its item positions are
	    // measured from the background's bottom-left corner and move with it.
	    BgSprite.addChild( menu , Z.kBg.value() );
	    
	    mainSubstatusLayer = new MainSubStatusLayer();
	    mainSubstatusLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    mainSubstatusLayer.setPosition( appDelegate.ccp(0, 0) );  
	    mainSubstatusLayer.PopUpBg.setVisible(false);
	    addChild( mainSubstatusLayer , Z.kBg.value());
	    
	    characterLayer = new CharacterLayer();
	    characterLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    characterLayer.setPosition(appDelegate.ccp( 367 * appDelegate.Retina ,-130 * appDelegate.Retina));
	    addChild( characterLayer , Z.kBg.value());
	    
	    topstatusLayer = new TopStatusLayer(this);
	    topstatusLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    topstatusLayer.setPosition( appDelegate.ccp(0, 0) );
	    addChild( topstatusLayer , Z.kTop.value());
	    // The delegate's topstatuslayer is replaced with this scene's layer each time a MainScene
	    // is built.
	    appDelegate.topstatuslayer = topstatusLayer;
	    
	    CCSprite LeftBottomSprite ;
	    if( appDelegate.selectedArea == AREA_CODE.eVENUS )
	    {
	    	LeftBottomSprite = appDelegate.sprite("vn_main_avatar_top.png");
	    }
	    else
	    {
	    	LeftBottomSprite = appDelegate.sprite("UI_avatarframe.png");
	    }
		LeftBottomSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	    // This right-aligns the frame against x = 480.5 base units. At Retina 1, a frame 100 wide
	    // starts at 380.5, and it sits one unit below the bottom edge.
	    LeftBottomSprite.setPosition( appDelegate.ccp( 480.5f*appDelegate.Retina-LeftBottomSprite.getContentSize().width, -1 * appDelegate.Retina) );
	    addChild( LeftBottomSprite, Z.kBg.value() );
	    
	    if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
	    	// The extra top frame is added only in movie city.
	    	CCSprite TOPTOPSprite = appDelegate.sprite("top_frame_sub.png");
	 		TOPTOPSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	 	    TOPTOPSprite.setPosition( appDelegate.ccp( 0,0) );
	 	    addChild( TOPTOPSprite, Z.kBg.value() );
		}
	    
	    bottomLayer = new BottomLayer();
	    bottomLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    bottomLayer.setPosition( appDelegate.ccp(0, 0) );
	    addChild( bottomLayer , Z.kTop.value());

	    // 설정창, 공지사항창 버튼.
	    CCMenuItem GoSettingMenuItem = appDelegate.item("btn_set_n.png", "btn_set_c.png", this, "SettingCallBack");
	    GoSettingMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoSettingMenuItem.setPosition( CGPoint.ccp(0, 0) );
	    GoSettingBtn = CCMenu.menu( GoSettingMenuItem );
	    GoSettingBtn.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoSettingBtn.setPosition( appDelegate.ccp(446*appDelegate.Retina, 128*appDelegate.Retina) );
	    addChild( GoSettingBtn , Z.kNormal.value() );
	    
	    GoNotiMenuItem = appDelegate.item("btn_notify.png", "btn_notify_c.png", this, "NotisView");
	    GoNotiMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoNotiMenuItem.setPosition( CGPoint.ccp(0, 0) );
	    
	    CCMenu GoNotiBtn = CCMenu.menu( GoNotiMenuItem );
	    GoNotiBtn.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoNotiBtn.setPosition( appDelegate.ccp(13*appDelegate.Retina, 37*appDelegate.Retina) );
	    addChild( GoNotiBtn , Z.kNormal.value() );
	    
	    
	    // 크리스마스 이벤트전용 버튼.----------------------------------------------------
	    if(AppDelegate.WINTER_EVENT_ENABLE 
	    		&& AppDelegate.KAKAO_BINARY == 1 
	    		&& AppDelegate.WINTER_KAKAO_EVENT )
	    {
	    	// 이벤트 기간중에서만 사용한다.
	    	
	    	CCMenuItem GoXmasMenuItem_blank = appDelegate.item(  "xmas_icon_n.png" , "xmas_icon_c.png", this, "XmasEvent");
		    GoXmasMenuItem_blank.setAnchorPoint( CGPoint.ccp(0,0) );
		    GoXmasMenuItem_blank.setPosition( CGPoint.ccp(0, 0) );
			GoXmasBtn_blank = CCMenu.menu( GoXmasMenuItem_blank );
			GoXmasBtn_blank.setAnchorPoint( CGPoint.ccp(0,0) );
			GoXmasBtn_blank.setPosition( appDelegate.ccp(353*appDelegate.Retina , 21*appDelegate.Retina) );
		    addChild( GoXmasBtn_blank , Z.kLoading.value()  );      		    		
		    
		    // Two identical buttons sit at the same spot and both call XmasEvent. Which one
		    // answers taps depends on whether the event has been cleared.
		    CCMenuItem GoXmasMenuItem = appDelegate.item(  "xmas_icon_n.png" , "xmas_icon_c.png", this, "XmasEvent");
	        GoXmasMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
	        GoXmasMenuItem.setPosition( CGPoint.ccp(0, 0) );
			GoXmasBtn = CCMenu.menu( GoXmasMenuItem );
			GoXmasBtn.setAnchorPoint( CGPoint.ccp(0,0) );
			GoXmasBtn.setPosition( appDelegate.ccp(353*appDelegate.Retina , 21*appDelegate.Retina) );
		    addChild( GoXmasBtn , Z.kLoading.value() );
		    
		    // XmasAlert, GoXmasBtn and GoXmasBtn_blank stay null unless all three winter event
		    // flags hold, so code using them must allow null.
		    XmasAlert = appDelegate.sprite( "xmas_icon_n.png" );
		    
		    SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		    boolean EVENT_DONE = false;	// 이벤트를 클리어 했는가.	
		    // Missing keys read as false, so the event counts as cleared only when all four item
		    // flags were saved as true.
		    if( settings.getBoolean("SANTA_EVENT_ITEM1", false) &&
		    		settings.getBoolean("SANTA_EVENT_ITEM2", false) &&
		    		settings.getBoolean("SANTA_EVENT_ITEM3", false) && 
		    		settings.getBoolean("SANTA_EVENT_ITEM4", false) )
		    {
		    	// 아이템을 모두 모았다면 이벤트를 클리어한 것으로 본다.
		    	EVENT_DONE = true;
		    }
		    
		    // While the event is not cleared, the blinking alert is added at the button's spot.
		    // The alert and the second button start hidden and untouchable, which leaves only the
		    // blank button active.
		    if(!EVENT_DONE)			// 이벤트를 종료하지 않았다면...
		    {
		    	XmasAlert.setAnchorPoint( CGPoint.ccp(0,0) );
		    	CCAnimation notiAnim = CCAnimation.animation("aniName");
		    	notiAnim.addFrame( "xmas_icon_c.png" );
		    	notiAnim.addFrame( "xmas_icon_n.png" );
				CCAnimate notiAnimAction = CCAnimate.action(0.7f, notiAnim, true);
				CCRepeatForever xmasAnim_final = CCRepeatForever.action( notiAnimAction );
				
				XmasAlert.setPosition( appDelegate.ccp(353*appDelegate.Retina , 21*appDelegate.Retina) );
			    addChild(XmasAlert , Z.kLoading.value() );
			    XmasAlert.runAction(xmasAnim_final);
			    
			    GoXmasBtn.setIsTouchEnabled(false);	// 비활성화 시켜 터치 안되게.
			    GoXmasBtn.setVisible(false);
			    XmasAlert.setVisible(false);
		    }
		    else
		    {
		    	// 사용하지 않는 버튼들은 화면 밖으로 벗어난 곳으로 배치함.
		    	
		    	// 이미 CLEAR 해버렸다면 다른쪽으로 밀어 넣음
		    	XmasAlert.setPosition( appDelegate.ccp(900*appDelegate.Retina , 900*appDelegate.Retina) );
		    	// Once the event is cleared, the alert is parked at 900 by 900 base units, outside
		    	// the play area, and hidden. The blank button is switched off, so only GoXmasBtn
		    	// answers taps.
		    	addChild(XmasAlert , Z.kLoading.value() );
		        XmasAlert.setVisible(false);
		    	
		    	GoXmasBtn_blank.setIsTouchEnabled(false);
		    	GoXmasBtn_blank.setVisible(false);
		    }	    
	    }
	    // ------------------------------------------------------------------------------
	    
	    // 초코렛 이벤트 전용 버튼
	    if( AppDelegate.CHOCO_EVENT == 1 )
	    {
	    	// 이벤트 기간 중에서만 사용한다.
	    	SharedPreferences	settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	    	// The chocolate button and ChocoAlert are created only when CHOCO_POPUP was saved as
	    	// true. Otherwise ChocoAlert stays null.
	    	if( settings.getBoolean( "CHOCO_POPUP" , false) )
	    	{
		    	CCMenuItem GoChocoMenuItem = appDelegate.item(  "choco.png" , "choco_c.png", this, "ChocoEvent");
			    GoChocoMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			    GoChocoMenuItem.setPosition( CGPoint.ccp(0, 0) );
				CCMenu  ChocoBtn= CCMenu.menu( GoChocoMenuItem );
				ChocoBtn.setAnchorPoint( CGPoint.ccp(0,0) );
				ChocoBtn.setPosition( appDelegate.ccp(348*appDelegate.Retina , 15*appDelegate.Retina) );
			    addChild( ChocoBtn , Z.kLoading.value() );
			    
			    
			    ChocoAlert = appDelegate.sprite( "choco.png" );
			    
				ChocoAlert.setAnchorPoint( CGPoint.ccp(0,0) );
		    	CCAnimation notiAnim = CCAnimation.animation("anicName");
		    	notiAnim.addFrame( "choco_c.png" );
		    	notiAnim.addFrame( "choco.png" );
				CCAnimate notiAnimAction = CCAnimate.action(0.7f, notiAnim, true);
				CCRepeatForever xmasAnim_final = CCRepeatForever.action( notiAnimAction );
				
				ChocoAlert.setPosition( appDelegate.ccp(348*appDelegate.Retina , 15*appDelegate.Retina) );
			    addChild(ChocoAlert , Z.kLoading.value() );
			    ChocoAlert.runAction(xmasAnim_final);
			    
			    // The alert keeps animating while hidden, so it is already blinking when it is
			    // shown later.
			    ChocoAlert.setVisible(false);
	    	}
	    }
	    
	    
	    // Loading .
	    isLoading = false;
	    
	    // The loading cover sits at kTop and is visible from the start. It is hidden either at
	    // once or by DoneLoading.
	    LoadingSprite = appDelegate.sprite("LOADING.png");
	    LoadingSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	    LoadingSprite.setPosition( appDelegate.ccp(0, 0) );
	    addChild( LoadingSprite , Z.kTop.value() );
	    LoadingSprite.setVisible(true);
	    
	    // 버튼들에 disable 효과를줌.
	    disable_btn();
	    
	    if(!appDelegate.FRIEND_RELOAD)											// Friend_Reload 일때는 체크하지 않음.
		{	    
			// Scheduled selectors are looked up by name, so each string must match a method of
			// this class that takes one float. Renaming such a method breaks the timer at runtime,
			// not at compile time.
			schedule("Check_Mailbox_Friend" , 1.0f);
		}
		
		//배너를 없애버린다.
	    appDelegate.hiddenAd();
	    
		//탭조이 포인트 체크
	    schedule("Check_TapJoy" , 1 );	//1초마다
	    
	    if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY)
		{
	    	// Each area has its own background track, and the true argument makes it loop.
	    	SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
					R.raw.main_bgm, true);
		}
		else if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD)
		{
	    	SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
					R.raw.garlic_bgm, true);
		}
		else if(appDelegate.selectedArea == AREA_CODE.eVENUS)
		{
	    	SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),
					R.raw.venus_bgm, true);
		}
	    
	    
		schedule("check_roop" , 1.0f);
		
	    // 친구 정보 가져오기.
	    schedule("Check_Get_Friend" , 0.2f);
	    
	    QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		QuestLayer.setPosition( appDelegate.ccp(0, 0) );
		addChild( QuestLayer, Z.kTop.value() );
	    
		// Layers are wired by direct field references after they are built. Each referenced layer
		// must already exist when its assignment runs.
		bottomLayer.questchecklayer = QuestLayer;
		
		
		// 이펙트, 애니메이션 표현용 레이어 추가
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		animationLayer.setPosition( appDelegate.ccp(0, 0) );
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.mainSubstatusLayer = mainSubstatusLayer;
		// kTop plus 10000 (10004) puts effects above every other kTop layer but below the black
		// side bars.
		addChild(animationLayer, Z.kTop.value() + 10000);
		QuestLayer.animationlayer = animationLayer;
		
		
		// Event_Layer
		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint( CGPoint.ccp(0,0) );
		Event_Layer.setPosition( appDelegate.ccp(0, 0) );
		addChild(Event_Layer, Z.kTop.value() );
		Event_Layer.animationlayer = animationLayer;
		Event_Layer.characterLayer = characterLayer;
		
		
		// 가이드 케릭터를 추가.
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		questGuideLayer.setPosition( appDelegate.ccp(0, 0) );
		addChild( questGuideLayer , Z.kTop.value() );
		topstatusLayer.animationLayer = animationLayer;
    	
    	// MAIN_NOT_LOADING is a one-shot flag. It is cleared here, the loading cover is hidden at
    	// once and DoneLoading runs directly. Otherwise DoneLoading is polled every 0.1 seconds.
    	if(appDelegate.MAIN_NOT_LOADING)
		{
    		appDelegate.MAIN_NOT_LOADING = false;
    		LoadingSprite.setVisible(false);
    		DoneLoading(0);
		}else
		{
			schedule("DoneLoading", 0.1f);
		}

    	// This check runs last, after every layer and timer is set up. With no saved KAKAO_ID, the
    	// scene is replaced by IntroScene and a toast is shown.
    	if(AppDelegate.KAKAO_BINARY == 1)
    	{
    		SharedPreferences	settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
			// A missing key reads as the empty string, which counts as no login.
			String id = settings.getString("KAKAO_ID", "");
			if("".equals(id))	//로그인 정보가 없는 상태에서 메인에 들어와 있으면, 다시 로그인 실행하게 하자
			{
				IntroScene scene = new IntroScene();
				CCDirector.sharedDirector().replaceScene(scene);
				appDelegate.ToastMsg("죄송합니다. 제대로 로그인이 되지 않았습니다. 다시 시작됩니다.");
			}
    	}
	}
    
}
