/*
 * Builds and runs the main town screen for the city in appDelegate.selectedArea: a background
 * sprite carries a menu of building items, and each item's tag sends MainMenuCallBack through
 * Go_Scene to another scene or, for tags 9 and 10, to an overlay layer. The constructor stacks the
 * status, character, bottom, quest, animation, event and guide layers, shows a loading sprite,
 * locks input with disable_btn, and schedules polling callbacks that read flags on the shared
 * AppDelegate and keys in the "MyPrefsFile" preferences. DoneLoading runs once, unlocks input and
 * picks the start-up popups. Each popup locks the menus, is added under a fixed tag (10000, 10100,
 * 10101 or 10003), and is removed by its close handler, which unlocks the menus again.
 */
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
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Friend;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.ccColor3B;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGSize;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.menus.CCMenuItemImage;
import java.io.InputStream;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import com.galrivel.MovieStar.data.MailBox;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import com.galrivel.MovieStar.AppDelegate.Lead_Type;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.AppDelegate.StoreType;
import org.cocos2d.actions.instant.CCCallFunc;

/*
* Popup and reward handling: the review, cash and missing-item popups and
* their close actions.
*/
/**
 * This is the main town screen. It builds the background, building buttons and overlay layers for
 * appDelegate.selectedArea, then starts the periodic checks.
 *
 * Scene hosting the main screen, the error-recovery button and the Christmas reward popup.
 *
 * Main game scene. It also hosts the chocolate event popup, which opens with ChocoEvent and closes
 * with ClosePopup_Choco.
 *
 * Root scene of the main city screen. Building buttons either replace this scene with another
 * scene or, for tags 9 and 10, open an overlay layer on top of it.
 *
 * Main game scene. Popups shown here first lock the scene's menus through disable_btn and unlock
 * them when they close.
 */
public class MainScene extends CCScene {
    /**
     * Copied from appDelegate.selectedArea in the constructor. It picks images and positions for
     * every building, where the Boscar blink sprite goes, and whether Go_Scene adds the extra top
     * frame for tag 9.
     */
    AppDelegate.AREA_CODE g_nowCity;
	boolean IS_FIRST_GC;
    /**
     * Tag of the last building item tapped, set by MainMenuCallBack and read by Go_Scene. Values 1
     * to 8 lead to another scene (5 and 8 both open ShopScene), 9 opens the Boscar layer and 10
     * opens the airport layer.
     */
    public int touch_item;
	public final static int ITEM_TAG = 1000;
	public final static int ITEM_TAG2 = 2000;
	public final static int ITEM_TAG3 = 999;
	public final static int GIFT_TAG = 444;

	/**
	 * Z-order values for children of this scene. Higher values draw on top, so the popup added at
	 * kTop (4) covers the kBg, kScroll and kNormal layers.
	 */
	// 게임내 Z값 지정
	public enum Z {
        /**
         * kLoading (3) holds the event buttons, the daily gift popup and the Boscar blink sprite.
         * Most popups pass 10000 straight to addChild, which puts them above every value in this
         * enum.
         */
        kBg(0),
        kScroll(1),
        kNormal(2),
        kLoading(3),
        kTop(4),
    	kttop(5);

        /**
         * Fixed per constant. value() hands it to addChild as a z-order.
         */
        private final int value;

        public int value() {
            return value;
        }

        private Z(int value) {
            this.value = value;
        }
    }
	
	/**
	 * Parent of the building menu, so item positions are relative to the background. The Xmas and
	 * Choco popups center themselves on this sprite's width.
	 */
	public CCSprite BgSprite;
	
	// InGame Main Menu^^
	CCMenuItem HomeMenuItem;
	CCMenuItem RestaurantMenuItem;

    /**
     * The item behind the latest MainMenuCallBack. It is stored only after Go_Scene has run for
     * that tap.
     */
    CCMenuItem pickItemMenu;
	
	/**
	 * Building menu. Which items it holds depends on Is_Quest_Auto (see the constructor).
	 * disable_btn and enable_btn switch its touch handling.
	 */
	CCMenu menu;
	
	// 각각의 레이어 정의.
	MainSubStatusLayer mainSubstatusLayer;
    CharacterLayer characterLayer;
    TopStatusLayer topstatusLayer;
    BottomLayer bottomLayer;
	
	// 설정창 버튼
	CCMenu GoSettingBtn;
	/**
	 * Kept as a field so disable_btn and enable_btn can grey it with setIsEnabled. The other
	 * buttons only have their menu touch switched.
	 */
	CCMenuItem GoNotiMenuItem;
	
	// 공지사항 보기
	public boolean NOTISE_OK = false;

    /**
     * Guard against a second scene change. Go_Scene, the Go_* handlers from the nudge popup and
     * Toggle_HD set it before replacing the scene. Go_Scene resets it for tags 9 and 10 because
     * those only add an overlay and this scene stays.
     */
    public boolean enter_scene = false;

	/**
	 * Set by LeadPopup and cleared by the first Go_Restaruant, Go_Shop or Go_Beauty call. It makes
	 * that call log a "Nudge_Action_Go" event.
	 */
	boolean from_Nudge;
	
	// 크리스마스 이벤트용 버튼.
	CCMenu GoXmasBtn_blank;
	/**
	 * Two menus with the same picture sit at the same spot and both call XmasEvent. The
	 * constructor leaves only one of them active, depending on whether all four Santa items were
	 * collected.
	 */
	CCMenu GoXmasBtn;
	
	 /**
	  * Blinking copy of the Xmas icon. BlinkEvent, CloseLeadPopup, get_Daily_Gift,
	  * ClosePopup_Update and DoneLoading show it, and each schedules stopSantaIcon, which hides it
	  * about 2 seconds later.
	  */
	 public CCSprite XmasAlert;
	
	// 초코렛 이벤트용
	CCSprite ChocoAlert;
	
	/**
	 * Starts false and becomes true once DoneLoading has run, so true means loading is over.
	 * check_roop does its popup work only while it is true.
	 */
	boolean isLoading;
	
	
	/**
	 * Full-screen loading picture at kTop. DoneLoading hides it, or the constructor does when
	 * MAIN_NOT_LOADING is set.
	 */
	public CCSprite LoadingSprite;
	
	/**
	 * Item1MenuBtn to Item4MenuBtn and Item1SpriteBtn to Item4SpriteBtn are rebuilt each time
	 * XmasEvent or ChocoEvent opens a popup. The claim handlers hide the menu and show the "done"
	 * sprite with the same number.
	 */
	CCMenu Item1MenuBtn;
	CCMenu Item2MenuBtn;
	CCMenu Item3MenuBtn;
	CCMenu Item4MenuBtn;
	public CCSprite Item1SpriteBtn;
	public CCSprite Item2SpriteBtn;
	public CCSprite Item3SpriteBtn;
	public CCSprite Item4SpriteBtn;
    /**
     * Created by Go_Scene for tag 10 under tag 365. Its close menu is stored in
     * airportLayercloseMenu and added to the layer under tag 366.
     */
    public AirportLayer airportLayer;
	public CCMenu airportLayercloseMenu ;
    /**
     * Created by Go_Scene for tag 9 and removed by closeBoscarLayer.
     */
    public BoscarAwardLayer boscarLayer;

	
	/**
	 * Blink sprite made by Boscar_Ani_Make over the Boscar button. Boscar_Ani_Done hides it when
	 * the animation ends.
	 */
	CCSprite BoacarAnimSprite;
	
	/**
	 * Re-entry guard for getSantaItem: a tap that arrives while a claim is running is ignored.
	 * XmasEvent resets it each time the popup opens.
	 */
	public boolean Santa_Event_Busy;

	/**
	 * Same guard for getChocoItem. ChocoEvent and BoscarRankEvent reset it.
	 */
	public boolean Choco_Event_Busy;
	
	/**
	 * Filled by DoneLoading from appDelegate.initPresent("present", "DailyGift"). DailGiftPopup
	 * and ClosePopup_DailGift index it with DailyGiftNum - 1, so it has to be loaded before either
	 * runs.
	 */
	public ArrayList <Present> DailyGift_List;
	CCMenuItem CloseDailyGiftItem;
	
	/**
	 * BackMusic_bar, SoundEffect_bar and PushAlarm_bar are the knobs of the settings toggles: x =
	 * 40*Retina means ON and x = 0 means OFF. The toggle handlers move them, so the settings popup
	 * must have built them first.
	 */
	public CCSprite BackMusic_bar;
	public CCSprite SoundEffect_bar;

	public CCSprite PushAlarm_bar;

    /**
     * lead_location and lead_type are chosen in DoneLoading before LeadPopup is called. LeadPopup
     * reads only lead_type.
     */
    AppDelegate.Story_Location lead_location;
	
	AppDelegate.Lead_Type lead_type;
	
	/**
	 * Number of Done_Get_Rank polls that found no result. It is reset by BoscarRankEvent.
	 */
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
		
		// Every method here reads shared game state from the Application object cast to
		// AppDelegate.
		final AppDelegate appDelegate =
				(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// Registers this scene with the AppDelegate before any child is added.
		appDelegate.setScaleNode(this);
		
		// Cleared so that building taps are not logged as nudge actions until LeadPopup runs.
		from_Nudge = false;
		
		// 에러 화면 검사.
		Scene_Error();
		
		// 블랙 사이드 붙이기
		if (appDelegate.Show_Black_Side)
		{
			// Two "Black_Side" sprites, one just left of x = 0 and one starting at
			// Configs.I_WIDTH. They are added at z 9999999 so nothing in the scene draws over
			// them, and they cover whatever is drawn outside the design width.
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint( CGPoint.ccp(0,0) );
			LeftSprite.setPosition( appDelegate.ccp(0 - LeftSprite.getContentSize().width , 0) );
		    addChild( LeftSprite, 9999999 );
		
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint( CGPoint.ccp(0,0) );
			RightSprite.setPosition( appDelegate.ccp(Configs.I_WIDTH , 0) );
		    addChild( RightSprite, 9999999 );	
		}
		
		// Flag on the AppDelegate, set before the scene's layers are built.
		appDelegate.IS_LOADING_ANI_OK = true;
		
		// 이곳에서 스토리를 검사한다. 여기서 퀘스트 18번 여부를 확인한다.	
		if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY &&
				"quest18".equals(appDelegate.s_status.Now_Quest_Id))
		{
			// In movie city with "quest18" active, the story is rebuilt only when the current
			// story is "story1", after forcing it to Story_Ready. Every other area or quest calls
			// Story_Make with no change.
			if("story1".equals(appDelegate.s_status.Now_Story_Id))
			{
				appDelegate.s_status.Story_Status = Story_Status_Type.Story_Ready;
				appDelegate.Story_Make();
			}
		}
		else
		{
			// This is the path for every case except movie city on "quest18".
			appDelegate.Story_Make();
		}
		
		g_nowCity = appDelegate.selectedArea;
		IS_FIRST_GC = false ; 
		touch_item = 0 ;
		
		// Second pass for "quest18": if the stored story "story1" has already reached Story_End,
		// its status is written back as Story_Ready and the story is rebuilt. The Quest_Id.equals
		// call needs now_quest.Quest_Id to be non-null.
		if(appDelegate.s_status.now_quest != null )
		{
			if( appDelegate.s_status.now_quest.Quest_Id.equals("quest18") && appDelegate.get_Object(BASIC_STATUS_CODE.now_story) != null )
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
				// The winter background is used only when both the event-shop flag and the
				// summer/winter flag are non-zero. For example MOVIE_EVENT_SHOP = 1 and
				// MOVIE_SUMMER_WINTER = 1 pick "moviecity_winter_background.png", and
				// MOVIE_EVENT_SHOP = 0 gives the normal map whatever the season flag says.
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
		// Anchored at the bottom-left corner so (0,0) lines the background up with the scene
		// origin.
		BgSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	    BgSprite.setPosition( appDelegate.ccp(0, 0) );
	    addChild( BgSprite, Z.kBg.value());
	    
	    // Story_Alert;.
	    CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
	    // One alert sprite is made. It goes on whichever building matches the current story's
	    // Location, and since a story has one Location it ends up on at most one item.
	    animatingStoryAlert.setAnchorPoint( CGPoint.ccp(0,0) );
	    
		// Two-frame blink. On HD screens (Retina > 1) replaceAll turns "Story_Alert2.png" into
		// "Story_Alert2-hd.png". The pattern is a regex in which "." matches any character, but in
		// these names it matches only at the extension. Gallywood uses the "gw_" frames, and Venus
		// reuses the movie-city frames.
		CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");
		try {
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
		}
		catch(Exception e)											// 실패하면 ARGB_8888 포맷으로 다시 시도
		{
			// If adding frames throws, the same frames are added again with the default texture
			// format set to ARGB_8888. The old format is restored at the end of the catch block.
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
	    // Frames change over 0.7 seconds and CCRepeatForever loops them. One action instance is
	    // created, and it runs on the single alert sprite.
	    CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
	    CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(  StoryAlertAnimAction  );
	    
	    // Home Button;.
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
			// Tag 1 sends MainMenuCallBack to HomeScene. All positions are design points
			// multiplied by Retina, so (42, 210) becomes (84, 420) on a Retina-2 screen.
			HomeMenuItem = appDelegate.item("main_home_n.png", "main_home_c.png", this, "MainMenuCallBack");
			 HomeMenuItem.setTag(1);
			 HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 HomeMenuItem.setPosition( CGPoint.ccp(42*appDelegate.Retina, 210*appDelegate.Retina) );
		}
		else if(g_nowCity == AREA_CODE.eGALLYWOOD)
		{
			HomeMenuItem = appDelegate.item("gw_home_n.png", "gw_home_c.png", this, "MainMenuCallBack");
			 HomeMenuItem.setTag(1);
			 HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			 if(	AppDelegate.GW_EVENT_SHOP == 0 )
			 {
				// The Gallywood item positions shift when GW_EVENT_SHOP is set, because the map
				// drawing changes with the event shop.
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
		// The current story is read again here. The block after it, and the ones after each later
		// building, decide where the blinking alert goes.
		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
		// The alert is centered on the item: x = itemWidth/2 - alertWidth/2. For a 100-wide item
		// and a 40-wide alert that is 30. It is added as a child, so it moves and scales with the
		// item.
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
		// Tag 2 opens ActingScene. The decoration sprites are children of the item, so they are
		// drawn with it and placed in its local coordinates (negative offsets reach outside its
		// box).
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
		// Same alert placement as for Home, for stories located at SB_Acting.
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
		// Tag 3 opens BeautyScene. In movie city the flowers are placed from the item's half-width
		// plus 9 points.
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
		// Alert for stories located at SB_Beauty.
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
		// Tag 4 opens BankScene. No story location points at the bank, so it gets no alert.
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
		// Tag 5 opens ShopScene with IS_EVENT_SHOP set to false. In movie city it carries street
		// lights, a fountain, benches and a wastebasket as decoration children; some are mirrored
		// with setFlipX.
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
		
		// Alert for stories located at SB_Shop.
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
			// Tag 6 opens FoodScene.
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
		
		// Alert for stories located at SB_Restaurant.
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
		
		// Tag 8 opens ShopScene with IS_EVENT_SHOP set to true. The summer or winter art follows
		// the season flag. When the city's event-shop flag is 0 the item is created but hidden. In
		// Venus it is always hidden.
		CCMenuItem EventShopMenuItem = null;
		if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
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
			
				EventShopMenuItem = appDelegate.item("summer_shop_n.png", "summer_shop_c.png", this, "MainMenuCallBack");
				EventShopMenuItem.setTag(8);
				EventShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
				EventShopMenuItem.setPosition( CGPoint.ccp(272*appDelegate.Retina, 74.5f*appDelegate.Retina) );
			EventShopMenuItem.setVisible(false);
		}
		
		
		
		// boscar
		CCMenuItem BoscarMenuItem = null;
		// Tag 9 opens the Boscar award overlay and does not leave this scene. Boscar_Ani_Make
		// places its blink sprite at these same per-city positions.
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
		// Tag 10 opens the airport overlay. Venus uses its own icon, and the other cities share
		// one.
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

	    
	    
	    // Tag 7 opens CompanyScene after MOVIE_DONE is cleared.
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
		// The agency item takes the alert for any of the four agency story locations: action,
		// drama, horror or romance.
		if(nowstory != null
				&& appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) != Story_Status_Type.Story_End )
		{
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

		
		// While Is_Quest_Auto is false, the Boscar and airplane items are left out of the menu, so
		// they are neither drawn nor tappable. The Venus menu lists the items in a different order
		// from the other cities.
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

	    // The menu is added to BgSprite rather than to the scene, so its (0,0) is the background's
	    // corner.
	    menu.setAnchorPoint( CGPoint.ccp(0,0) );
	    menu.setPosition( CGPoint.ccp(0, 0) );	    
	    BgSprite.addChild( menu , Z.kBg.value() );
	    
	    // Its PopUpBg is the dim backdrop that the Xmas, Choco, nudge and Boscar-rank popups
	    // switch on and their close handlers switch off. It starts hidden.
	    mainSubstatusLayer = new MainSubStatusLayer();
	    mainSubstatusLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    mainSubstatusLayer.setPosition( appDelegate.ccp(0, 0) );  
	    mainSubstatusLayer.PopUpBg.setVisible(false);
	    addChild( mainSubstatusLayer , Z.kBg.value());
	    
	    // The avatar sits at x = 367 * Retina. The negative y moves part of the layer below the
	    // screen edge.
	    characterLayer = new CharacterLayer();
	    characterLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    characterLayer.setPosition(appDelegate.ccp( 367 * appDelegate.Retina ,-130 * appDelegate.Retina));
	    addChild( characterLayer , Z.kBg.value());
	    
	    // Receives this scene and is also published as appDelegate.topstatuslayer so code outside
	    // this file can refresh the cash, coin and star counters.
	    topstatusLayer = new TopStatusLayer(this);
	    topstatusLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    topstatusLayer.setPosition( appDelegate.ccp(0, 0) );
	    addChild( topstatusLayer , Z.kTop.value());
	    appDelegate.topstatuslayer = topstatusLayer;
	    
	    // The avatar frame is right-aligned to design x 480.5: x = 480.5*Retina - frame width. A
	    // 120-wide frame at Retina 1 lands at 360.5.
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
	    LeftBottomSprite.setPosition( appDelegate.ccp( 480.5f*appDelegate.Retina-LeftBottomSprite.getContentSize().width, -1 * appDelegate.Retina) );
	    addChild( LeftBottomSprite, Z.kBg.value() );
	    
	    if(g_nowCity == AREA_CODE.eMOVIE_CITY)
		{
	    	CCSprite TOPTOPSprite = appDelegate.sprite("top_frame_sub.png");
	 		TOPTOPSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	 	    TOPTOPSprite.setPosition( appDelegate.ccp( 0,0) );
	 	    addChild( TOPTOPSprite, Z.kBg.value() );
		}
	    
	    // At kTop, above the background layers. QuestLayer is assigned to it further down.
	    bottomLayer = new BottomLayer();
	    bottomLayer.setAnchorPoint( CGPoint.ccp(0,0) );
	    bottomLayer.setPosition( appDelegate.ccp(0, 0) );
	    addChild( bottomLayer , Z.kTop.value());

	    // 설정창, 공지사항창 버튼.
	    CCMenuItem GoSettingMenuItem = appDelegate.item("btn_set_n.png", "btn_set_c.png", this, "SettingCallBack");
	    // The settings button opens SettingCallBack. It sits in its own menu so disable_btn can
	    // lock it on its own.
	    GoSettingMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoSettingMenuItem.setPosition( CGPoint.ccp(0, 0) );
	    GoSettingBtn = CCMenu.menu( GoSettingMenuItem );
	    GoSettingBtn.setAnchorPoint( CGPoint.ccp(0,0) );
	    GoSettingBtn.setPosition( appDelegate.ccp(446*appDelegate.Retina, 128*appDelegate.Retina) );
	    addChild( GoSettingBtn , Z.kNormal.value() );
	    
	    // The notice button calls NotisView, which does nothing until DoneLoading sets NOTISE_OK.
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
		    // The winter event buttons exist only when WINTER_EVENT_ENABLE, KAKAO_BINARY == 1 and
		    // WINTER_KAKAO_EVENT all hold. Both menus are placed at (353, 21) and both open
		    // XmasEvent.
		    GoXmasMenuItem_blank.setAnchorPoint( CGPoint.ccp(0,0) );
		    GoXmasMenuItem_blank.setPosition( CGPoint.ccp(0, 0) );
			GoXmasBtn_blank = CCMenu.menu( GoXmasMenuItem_blank );
			GoXmasBtn_blank.setAnchorPoint( CGPoint.ccp(0,0) );
			GoXmasBtn_blank.setPosition( appDelegate.ccp(353*appDelegate.Retina , 21*appDelegate.Retina) );
		    addChild( GoXmasBtn_blank , Z.kLoading.value()  );      		    		
		    
		    CCMenuItem GoXmasMenuItem = appDelegate.item(  "xmas_icon_n.png" , "xmas_icon_c.png", this, "XmasEvent");
	        GoXmasMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
	        GoXmasMenuItem.setPosition( CGPoint.ccp(0, 0) );
			GoXmasBtn = CCMenu.menu( GoXmasMenuItem );
			GoXmasBtn.setAnchorPoint( CGPoint.ccp(0,0) );
			GoXmasBtn.setPosition( appDelegate.ccp(353*appDelegate.Retina , 21*appDelegate.Retina) );
		    addChild( GoXmasBtn , Z.kLoading.value() );
		    
		    // XmasAlert is made from the normal icon frame. Whether it blinks in place or goes
		    // off-screen depends on the preferences read next.
		    XmasAlert = appDelegate.sprite( "xmas_icon_n.png" );
		    
		    // The event counts as finished only when all four SANTA_EVENT_ITEM keys are true.
		    // getSantaItem writes one key per claim and ClearDoing resets all four.
		    SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		    boolean EVENT_DONE = false;	// 이벤트를 클리어 했는가.	
		    if( settings.getBoolean("SANTA_EVENT_ITEM1", false) &&
		    		settings.getBoolean("SANTA_EVENT_ITEM2", false) &&
		    		settings.getBoolean("SANTA_EVENT_ITEM3", false) && 
		    		settings.getBoolean("SANTA_EVENT_ITEM4", false) )
		    {
		    	// 아이템을 모두 모았다면 이벤트를 클리어한 것으로 본다.
		    	EVENT_DONE = true;
		    }
		    
		    // Not finished: the blinking copy is placed over the button and animated between the
		    // pressed and normal frames every 0.7 seconds. It starts hidden until BlinkEvent shows
		    // it. GoXmasBtn is hidden and untouchable, which leaves GoXmasBtn_blank as the live
		    // button.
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
			    
			    // enable_btn turns touch back on for both Xmas menus, but a hidden menu stays
			    // hidden.
			    GoXmasBtn.setIsTouchEnabled(false);	// 비활성화 시켜 터치 안되게.
			    GoXmasBtn.setVisible(false);
			    XmasAlert.setVisible(false);
		    }
		    else
		    {
		    	// 사용하지 않는 버튼들은 화면 밖으로 벗어난 곳으로 배치함.
		    	
		    	// 이미 CLEAR 해버렸다면 다른쪽으로 밀어 넣음
		    	XmasAlert.setPosition( appDelegate.ccp(900*appDelegate.Retina , 900*appDelegate.Retina) );
		    	// Finished: the alert is moved to (900, 900), outside the screen, and hidden. The
		    	// blank menu is disabled and hidden, so the visible GoXmasBtn takes the taps.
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
	    	// The Choco button is built only when the CHOCO_POPUP preference is true. The same
	    	// flag is checked again before every Choco blink.
	    	if( settings.getBoolean( "CHOCO_POPUP" , false) )
	    	{
		    	CCMenuItem GoChocoMenuItem = appDelegate.item(  "choco.png" , "choco_c.png", this, "ChocoEvent");
			    GoChocoMenuItem.setAnchorPoint( CGPoint.ccp(0,0) );
			    GoChocoMenuItem.setPosition( CGPoint.ccp(0, 0) );
				CCMenu  ChocoBtn= CCMenu.menu( GoChocoMenuItem );
				ChocoBtn.setAnchorPoint( CGPoint.ccp(0,0) );
				ChocoBtn.setPosition( appDelegate.ccp(348*appDelegate.Retina , 15*appDelegate.Retina) );
			    addChild( ChocoBtn , Z.kLoading.value() );
			    
			    
			    // Blinking copy of the Choco icon at the button's position. It starts hidden, and
			    // BlinkEvent and the other callers show it for about 2 seconds.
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
			    
			    ChocoAlert.setVisible(false);
	    	}
	    }
	    
	    
	    // Loading .
	    isLoading = false;
	    
	    // Covers the scene until DoneLoading hides it. The buttons are locked right after this, so
	    // taps during loading reach nothing.
	    LoadingSprite = appDelegate.sprite("LOADING.png");
	    LoadingSprite.setAnchorPoint( CGPoint.ccp(0,0) );
	    LoadingSprite.setPosition( appDelegate.ccp(0, 0) );
	    addChild( LoadingSprite , Z.kTop.value() );
	    LoadingSprite.setVisible(true);
	    
	    // 버튼들에 disable 효과를줌.
	    disable_btn();
	    
	    // The mailbox-versus-friends check runs every second unless a friend reload already
	    // happened in this run of the app.
	    if(!appDelegate.FRIEND_RELOAD)											// Friend_Reload 일때는 체크하지 않음.
		{	    
			schedule("Check_Mailbox_Friend" , 1.0f);
		}
		
		//배너를 없애버린다.
	    appDelegate.hiddenAd();
	    
		//탭조이 포인트 체크
	    schedule("Check_TapJoy" , 1 );	//1초마다
	    
	    // Looping background music by city. Toggle_Back_Music uses the same mapping when music is
	    // turned back on.
	    if(appDelegate.selectedArea == AREA_CODE.eMOVIE_CITY)
		{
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
	    
	    
		// check_roop runs every second for as long as the scene lives. It does its popup work only
		// after DoneLoading.
		schedule("check_roop" , 1.0f);
		
	    // 친구 정보 가져오기.
	    schedule("Check_Get_Friend" , 0.2f);
	    
	    // QuestLayer is shared with bottomLayer. disable_btn and enable_btn set its IS_BUSY flag,
	    // and DoneLoading starts its loop with Go_Roop.
	    QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		QuestLayer.setPosition( appDelegate.ccp(0, 0) );
		addChild( QuestLayer, Z.kTop.value() );
	    
		bottomLayer.questchecklayer = QuestLayer;
		
		
		// 이펙트, 애니메이션 표현용 레이어 추가
		animationLayer = new AnimationLayer();
		// Added at kTop + 10000 = 10004, above popups added at z 10000, so reward counters animate
		// over an open popup. The quest layer, top status layer and event layer all get a
		// reference to it.
		animationLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		animationLayer.setPosition( appDelegate.ccp(0, 0) );
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.mainSubstatusLayer = mainSubstatusLayer;
		addChild(animationLayer, Z.kTop.value() + 10000);
		QuestLayer.animationlayer = animationLayer;
		
		
		// Event_Layer
		Event_Layer = new EventLayer();
		// Needs the animation and character layers. DoneLoading calls its Story_Start for a city's
		// first story.
		Event_Layer.setAnchorPoint( CGPoint.ccp(0,0) );
		Event_Layer.setPosition( appDelegate.ccp(0, 0) );
		addChild(Event_Layer, Z.kTop.value() );
		Event_Layer.animationlayer = animationLayer;
		Event_Layer.characterLayer = characterLayer;
		
		
		// 가이드 케릭터를 추가.
		questGuideLayer = new QuestGuideLayer();
		// Guide character layer. disable_btn hides it, enable_btn shows it, and DoneLoading starts
		// it.
		questGuideLayer.setAnchorPoint( CGPoint.ccp(0,0) );
		questGuideLayer.setPosition( appDelegate.ccp(0, 0) );
		addChild( questGuideLayer , Z.kTop.value() );
		topstatusLayer.animationLayer = animationLayer;
    	
    	// MAIN_NOT_LOADING is a one-shot flag: it is cleared, the loading picture is hidden and
    	// DoneLoading runs at once. Otherwise DoneLoading is scheduled every 0.1 seconds and
    	// unschedules itself on its first run.
    	if(appDelegate.MAIN_NOT_LOADING)
		{
    		appDelegate.MAIN_NOT_LOADING = false;
    		LoadingSprite.setVisible(false);
    		DoneLoading(0);
		}else
		{
			schedule("DoneLoading", 0.1f);
		}

    	// In the KAKAO build, an empty stored KAKAO_ID means the player is not logged in. The
    	// scene is replaced by IntroScene and a toast is shown, even though this scene has
    	// finished building and scheduling.
    	if(AppDelegate.KAKAO_BINARY == 1)
    	{
    		SharedPreferences	settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
			String id = settings.getString("KAKAO_ID", "");
			if("".equals(id))	//로그인 정보가 없는 상태에서 메인에 들어와 있으면, 다시 로그인 실행하게 하자
			{
				IntroScene scene = new IntroScene();
				CCDirector.sharedDirector().replaceScene(scene);
				appDelegate.ToastMsg("죄송합니다. 제대로 로그인이 되지 않았습니다. 다시 시작됩니다.");
			}
    	}
	}
	/**
	 * Adds a recovery button whose callback, ErrorRecover, rebuilds the scene.
	 */
	public void Scene_Error(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem ErrorMenuItem = appDelegate.item("scene_error.png", "scene_error_t.png", this, "ErrorRecover");
		 
		ErrorMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		// x = -width + 20*Retina puts all but the item's last 20 points left of the origin, and y
		// = -10*Retina - height puts it wholly below the origin. It lies in the margin outside the
		// design area.
		ErrorMenuItem.setPosition(CGPoint.ccp(-ErrorMenuItem.getContentSize().width+(20*appDelegate.Retina),-10*appDelegate.Retina-ErrorMenuItem.getContentSize().height));
		CCMenu ErrorMenu = CCMenu.menu(ErrorMenuItem);
		ErrorMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		ErrorMenu.setPosition(appDelegate.ccp(0, 0));
		
		this.addChild(ErrorMenu,Z.kNormal.value());
	}
	/**
	 * Halves both screen margins, for example 40 to 20, then replaces this scene with a new
	 * MainScene so every layout is computed again.
	 */
	public void ErrorRecover(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.n_Margin_X =appDelegate.n_Margin_X/2;
		appDelegate.n_Margin_Y =appDelegate.n_Margin_Y/2;
		MainScene scene = new MainScene();
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	/**
	 * One-shot: it hides and stops the Xmas blink, then unschedules itself, so the icon shows for
	 * about 2 seconds after a caller schedules it.
	 */
	public void stopSantaIcon(float d){
		if(XmasAlert!=null&&AppDelegate.WINTER_KAKAO_EVENT){
			XmasAlert.stopAllActions();
			XmasAlert.setVisible(false);
			}
		unschedule("stopSantaIcon");
	}
	/**
	 * Undoes XmasEvent: hides the dim backdrop, clears bottomLayer.IS_BUSY, removes the popup
	 * under tag 10100 and unlocks the menus.
	 */
	public void ClosePopup_Santa(Object sender){
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY =false;
		this.removeChildByTag(10100, true);
		enable_btn();
	}
	// Counts distinct friends (without the master entry) and keeps the highest count in preferences
	public void setFriendNumber(){
		// Three passes over appDelegate.my_friend_list build a list with no repeated UDID.
		// Example: [master, FB a, FB a, other b] gives [master, a, b], and 3 - 1 = 2 is stored.
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		Friend temp_a,temp_f;
		ArrayList<Friend> result_array= new ArrayList<Friend>();
		ArrayList<Friend> final_result_array= new ArrayList<Friend>();
		int i,j;
		// First pass: only the first entry whose UDID is "GALRIVEL" or whose ZTYPE is "MASTER" is
		// kept, then the loop stops.
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			if("GALRIVEL".equals(temp_a.UDID)||temp_a.ZTYPE.equals("MASTER")){
				result_array.add(temp_a);
				break;
			}
		}
		// Second pass: "FB" entries are added unless an "FB" entry with the same UDID is already
		// in the list. Master entries are skipped.
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			if(temp_a.ZTYPE.equals("FB")){
				boolean IS_DUPLE =false;
				for(j=0;j<result_array.size();j++){
					 temp_f= result_array.get(j);
					 if(temp_f.ZTYPE.equals("FB")){
						 if(temp_a.UDID.equals(temp_f.UDID))
							 IS_DUPLE=true;
					 }
				}
				if(IS_DUPLE==false&&!"GALRIVEL".equals(temp_a.UDID)&&!temp_a.ZTYPE.equals("MASTER"))
					result_array.add(temp_a);
			}
		}
		// Third pass: any remaining entry of any type is added if no entry already in the list has
		// its UDID, so FB entries come first.
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			boolean IS_DUPLE =false;
			for(j=0;j<result_array.size();j++){
				 temp_f= result_array.get(j);
				if(temp_a.UDID.equals(temp_f.UDID))
					IS_DUPLE=true;
			}
			if(IS_DUPLE==false&&!"GALRIVEL".equals(temp_a.UDID)&&!temp_a.ZTYPE.equals("MASTER"))
				result_array.add(temp_a);
		}
		
		// The list size minus one (for the master entry) is the friend count written to
		// FRIEND_NUMBER.
		final_result_array.addAll(result_array);
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		int f_number = settings.getInt("FRIEND_NUMBER", 0);
		// The stored count only rises here. A smaller count leaves the old value, and ClearDoing
		// resets it to 0.
		if(f_number<final_result_array.size()-1){
		
		editor.putInt("FRIEND_NUMBER", final_result_array.size()-1);
		editor.commit();
		}
	}
	public void getSantaItem(Object sender){
		// Claim handler for the Xmas popup's item buttons. The sender's tag (1 to 4) picks the
		// reward. Santa_Event_Busy blocks a second tap until the claim finishes.
		if(Santa_Event_Busy==false){
			Santa_Event_Busy=true;
			AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			CCMenuItem item = (CCMenuItem) sender;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			ArrayList<String> tempOwner;
			ArrayList<String> getClothArray = new ArrayList<String>();
			// Owned clothes are copied into a new list, the reward id is appended, and the new
			// list is stored back under OwnerClothArr. A missing list starts an empty one.
			tempOwner =	(ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
			if(tempOwner!=null){
				for(int index=0; index < tempOwner.size();index++){
					String ar_item_id = tempOwner.get(index);
					getClothArray.add(ar_item_id);
				}
			}
		if(item.getTag()==1)
			getClothArray.add("winter_acc14");
		else if(item.getTag()==2)
			getClothArray.add("winter_bag8");
		else if(item.getTag()==3)
			getClothArray.add("winter_shoes13");
		else if(item.getTag()==4)
			getClothArray.add("winter_one12");
		
		appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr, getClothArray);
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
	// The claimed slot is written to SANTA_EVENT_ITEMn, which XmasEvent and the constructor read.
	// Its button is replaced by the "done" sprite.
	if(item.getTag()==1){
		editor.putBoolean("SANTA_EVENT_ITEM1", true);
		Item1SpriteBtn.setVisible(true);
		Item1MenuBtn.setVisible(false);
	}else if(item.getTag()==2){
		editor.putBoolean("SANTA_EVENT_ITEM2", true);
		Item2SpriteBtn.setVisible(true);
		Item2MenuBtn.setVisible(false);	
	}else if(item.getTag()==3){
		editor.putBoolean("SANTA_EVENT_ITEM3", true);
		Item3SpriteBtn.setVisible(true);
		Item3MenuBtn.setVisible(false);
	}else if(item.getTag()==4){
		editor.putBoolean("SANTA_EVENT_ITEM4", true);
		Item4SpriteBtn.setVisible(true);
		Item4MenuBtn.setVisible(false);
		// Item 4 also adds 5 cash. Mo_Cash is a numeric string, for example "12" becomes "17". The
		// counter animation starts at (260, 45) design points.
		int now_cash= Integer.parseInt(appDelegate.s_money.Mo_Cash);
		now_cash=now_cash+5;
		appDelegate.s_money.Mo_Cash=String.valueOf(now_cash);
		Ani_Item aniItem= new Ani_Item();
		aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Cash;
		aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.StartX=260*appDelegate.Retina;
		aniItem.StartY=45*appDelegate.Retina;
		aniItem.during_time=0.5f;
		aniItem.update_type= AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI=true;
		aniItem.After_Val=5;
		animationLayer.GoAnimation(aniItem);
		
	 }
		// One commit writes the flag set above.
		editor.commit();
		// This notice is added under tag 10000 on top of the Xmas popup (tag 10100). Its OK goes
		// to CloseSPopup, which removes only the notice and leaves the buttons locked while the
		// Xmas popup stays open.
		MakePopUp(AppDelegate.PopUp_Type.POUP_SANTA, "축하합니다! 크리스마스 아이템을 받았습니다! 옷장에서 확인하세요^^");
		Santa_Event_Busy =false;
		}
	}
	 public void XmasEvent(Object sender){
		 // Shows the event icon blink, resets the claim guard, marks the bottom layer busy, shows
		 // the dim backdrop and locks the menus before the popup is built.
		 BlinkEvent();
		 Santa_Event_Busy=false;
		 bottomLayer.IS_BUSY=true;
		 mainSubstatusLayer.PopUpBg.setVisible(true);
		 disable_btn();
		 AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		CCSprite POPUPSprite = appDelegate.sprite("xmas_popup.png");
		 POPUPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		 // Centered horizontally on the background width and placed 5 points from the bottom.
		 POPUPSprite.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2-POPUPSprite.getContentSize().width/2, 5*appDelegate.Retina));
		 
		 CCMenuItem CloseSantaItem = appDelegate.item("xmas_popup_close_btn.png", "xmas_popup_close_btn_c.png", this, "ClosePopup_Santa");
		 CloseSantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CCMenu popupMenu	=	CCMenu.menu(CloseSantaItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			CloseSantaItem.setPosition(CGPoint.ccp(350*appDelegate.Retina,POPUPSprite.getContentSize().height-13*appDelegate.Retina
					));
			POPUPSprite.addChild(popupMenu);
		 
			 // FRIEND_NUMBER is written by setFriendNumber, which DoneLoading runs while a winter
			 // event flag is set. The label shows that count.
			 SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			int f_number = settings.getInt("FRIEND_NUMBER", 0);
			 String strNum=String.format("- 현재친구 %d명 -", f_number);
			 CCLabel Textlabel =null;
			 // Font size is (font_adjust + 9) * Retina. Other popups use the same pattern with
			 // other offsets.
			 Textlabel = CCLabel.makeLabel(strNum, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+12-3)*appDelegate.Retina);
			
			Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
			Textlabel.setPosition(CGPoint.ccp(POPUPSprite.getContentSize().width/2-Textlabel.getContentSize().width/2-55*appDelegate.Retina, 
					POPUPSprite.getContentSize().height-Textlabel.getContentSize().height-81*appDelegate.Retina));
			POPUPSprite.addChild(Textlabel);
		 
		    // Each slot gets a "done" sprite that is visible only if claimed. An unclaimed slot
		    // gets a greyed sprite below its friend threshold, or an active button tagged with the
		    // slot number at or above it. The thresholds are 3, 5, 10 and 15 friends. With 7
		    // friends, slots 1 and 2 can be claimed and slots 3 and 4 stay grey.
		    Item1SpriteBtn = appDelegate.sprite("xmas_done.png");
		    Item1SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		    Item1SpriteBtn.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
			POPUPSprite.addChild(Item1SpriteBtn);
			if(settings.getBoolean("SANTA_EVENT_ITEM1", false))
				Item1SpriteBtn.setVisible(true);
			else{
				Item1SpriteBtn.setVisible(false);
				if(f_number<3){
				CCSprite Item1SpriteBtnc = appDelegate.sprite("xmas_btn_c.png");
				Item1SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1SpriteBtnc.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
				POPUPSprite.addChild(Item1SpriteBtnc);}
				else{
					CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
					SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
					SantaItem.setTag(1);
					 Item1MenuBtn	=	CCMenu.menu(SantaItem);
					Item1MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item1MenuBtn.setPosition(CGPoint.ccp(0,0));
					SantaItem.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
					POPUPSprite.addChild(Item1MenuBtn);}}
			
				
			    Item2SpriteBtn = appDelegate.sprite("xmas_done.png");
			    Item2SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
			    Item2SpriteBtn.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
				POPUPSprite.addChild(Item2SpriteBtn);
				if(settings.getBoolean("SANTA_EVENT_ITEM2", false))
					Item2SpriteBtn.setVisible(true);
				else{Item2SpriteBtn.setVisible(false);
				if(f_number<5){
					CCSprite Item2SpriteBtnc = appDelegate.sprite("xmas_btn_c.png");
					Item2SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
					Item2SpriteBtnc.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item2SpriteBtnc);}
				else{
					CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
					SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
					SantaItem.setTag(2);
				   Item2MenuBtn	=	CCMenu.menu(SantaItem);
					Item2MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item2MenuBtn.setPosition(CGPoint.ccp(0,0));
					SantaItem.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item2MenuBtn);}}
					
				
				    Item3SpriteBtn = appDelegate.sprite("xmas_done.png");
				    Item3SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				    Item3SpriteBtn.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
					POPUPSprite.addChild(Item3SpriteBtn);
					if(settings.getBoolean("SANTA_EVENT_ITEM3", false))
						Item3SpriteBtn.setVisible(true);
					else{
						Item3SpriteBtn.setVisible(false);
						if(f_number<10){
							CCSprite Item3SpriteBtnc= appDelegate.sprite("xmas_btn_c.png");
							Item3SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
							Item3SpriteBtnc.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
							POPUPSprite.addChild(Item3SpriteBtnc);}
						else{
							CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
							SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
							SantaItem.setTag(3);
							Item3MenuBtn	=	CCMenu.menu(SantaItem);
							Item3MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
							Item3MenuBtn.setPosition(CGPoint.ccp(0,0));
							SantaItem.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
							POPUPSprite.addChild(Item3MenuBtn);}}
					
					Item4SpriteBtn = appDelegate.sprite("xmas_done.png");
					Item4SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item4SpriteBtn.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item4SpriteBtn);
					if(settings.getBoolean("SANTA_EVENT_ITEM4", false))
						Item4SpriteBtn.setVisible(true);
					else{
						Item4SpriteBtn.setVisible(false);
						if(f_number<15){
							CCSprite  Item4SpriteBtnc= appDelegate.sprite("xmas_btn_c.png");
							Item4SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
							Item4SpriteBtnc.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
							POPUPSprite.addChild(Item4SpriteBtnc);}
						else{
							CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
							SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
							SantaItem.setTag(4);
							Item4MenuBtn	=CCMenu.menu(SantaItem);
							Item4MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
							Item4MenuBtn.setPosition(CGPoint.ccp(0,0));
							SantaItem.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
							POPUPSprite.addChild(Item4MenuBtn);}}
					// Tag 10100 is what ClosePopup_Santa removes. It is added at kTop, below the
					// animation layer.
					this.addChild(POPUPSprite, Z.kTop.value(), 10100);
					// The invite button leaves for KaKaoInviteScene through Go_Invite_Scene.
					CCMenuItem GoVisitItem = appDelegate.item("santa_invite_n.png", "santa_invite_c.png", this, "Go_Invite_Scene");
					GoVisitItem.setAnchorPoint(CGPoint.ccp(0, 0));
					 CCMenu InviteMenu	=	CCMenu.menu(GoVisitItem);
					 InviteMenu.setAnchorPoint(CGPoint.ccp(0, 0));
					 InviteMenu.setPosition(CGPoint.ccp(0, 0));
					 GoVisitItem.setPosition(CGPoint.ccp(276*appDelegate.Retina,195*appDelegate.Retina));
					POPUPSprite.addChild(InviteMenu);
	 }
	 /**
	  * Replaces this scene with the invite scene and sets its IS_MOVIEBOOK flag before the switch.
	  */
	 public void Go_Invite_Scene(Object sender){
		 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		 KaKaoInviteScene scene = new KaKaoInviteScene();
		 scene.IS_MOVIEBOOK=true;
		 CCDirector.sharedDirector().replaceScene(scene);
	 }
	 /**
	  * Shows each active event icon for 2 seconds. Xmas needs KAKAO_BINARY and WINTER_KAKAO_EVENT;
	  * Choco needs CHOCO_EVENT and the CHOCO_POPUP preference. The null checks cover scenes where
	  * the constructor did not build the icon.
	  */
	 public void BlinkEvent(){
		 if(AppDelegate.KAKAO_BINARY==1&&AppDelegate.WINTER_KAKAO_EVENT){
			 if(XmasAlert!=null){
			 XmasAlert.setVisible(true);
			 this.schedule("stopSantaIcon",2);}
		 }
		 if(AppDelegate.CHOCO_EVENT==1){
			 SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			 if(settings.getBoolean("CHOCO_POPUP", false)){
				if(ChocoAlert!=null){
				    ChocoAlert.setVisible(true);
				    schedule("stopChocoIcon", 2);}
					}
			}
		}

	/**
	 * Builds the chocolate event popup from Extra_Data1, which has the form
	 * "count!flag1!flag2!flag3!flag4" with YES or NO flags. The thresholds are 5, 10, 30 and 50
	 * chocolates. For "12!YES!NO!NO!NO", slot 1 shows "done", slot 2 can be claimed and slots 3
	 * and 4 are greyed.
	 */
	public void ChocoEvent(Object sender){
		FlurryAgent.logEvent("Visit_ValentineEventScene");
		Choco_Event_Busy = false;
		
		bottomLayer.IS_BUSY = true;
		mainSubstatusLayer.PopUpBg.setVisible(true);
		disable_btn();
		final AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.popup_normal);

		CCSprite POPUPSprite = CCSprite.sprite("choco_popup.png");
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centered on the background width, 15 points up.
		POPUPSprite.setPosition(appDelegate.ccp((BgSprite.getContentSize().width/2) - (POPUPSprite.getContentSize().width/2) , 15 * appDelegate.Retina));


		/////////////////  팝업창 닫기 버튼 //////////////////
		CCMenuItem CloseSantaItem = appDelegate.item("valentine_close_btn_n.png", "valentine_close_btn_c.png", this, "ClosePopup_Choco");
		CloseSantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu popupMenu = CCMenu.menu(CloseSantaItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		popupMenu.setPosition(CGPoint.ccp(0, 0)); // 위치
		CloseSantaItem.setPosition(CGPoint.ccp(290.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (36 * appDelegate.Retina)));
		POPUPSprite.addChild(popupMenu);


		/////  사용자 아이템 받아오기 //////
		if(appDelegate.s_extra_data.Extra_Data1 == null || "0".equals(appDelegate.s_extra_data.Extra_Data1) || "".equals(appDelegate.s_extra_data.Extra_Data1) ){
			// A null, "0" or empty Extra_Data1 is replaced with "0!NO!NO!NO!NO", so the split
			// below gets five fields.
			appDelegate.s_extra_data.Extra_Data1 = "0!NO!NO!NO!NO";
		}
		// The indices 0 to 4 need at least five "!"-separated fields, and the count must parse as
		// an integer.
		String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
		String choco_num = listItems[0]; // 초코렛 개수
		String item1_done = listItems[1]; // 5개의 초코렛 선물 받았는지 유무
		String item2_done = listItems[2]; // 10개의 초코렛 아이템 받았는지 유무
		String item3_done = listItems[3]; // 30개의 초코렛 아이템 받았는지 유무
		String item4_done = listItems[4]; // 50개의 초코렛 아이템 받았는지 유무
		int f_number = Integer.valueOf(choco_num);

		// 초코렛 갯수 출력
		String strNum = String.format("x%s", f_number);
		CCLabel Textlabel = CCLabel.makeLabel(strNum, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12 -3) *appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0f,0f));
		Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
		Textlabel.setPosition(CGPoint.ccp(75 * appDelegate.Retina, POPUPSprite.getContentSize().height - (223 * appDelegate.Retina)));	
		POPUPSprite.addChild(Textlabel);

		/////////// 1개수 아이템
		Item1SpriteBtn = appDelegate.sprite("choco_done.png");
		Item1SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item1SpriteBtn.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item1SpriteBtn);
		// Same slot pattern as the Xmas popup: "YES" shows the done sprite; otherwise the
		// chocolate count decides between a grey sprite and a getChocoItem button tagged 1 to 4.
		if("YES".equals(item1_done)){
			Item1SpriteBtn.setVisible(true);
		}	
		else{ // 아직 선물을 받지 않았을 때
			Item1SpriteBtn.setVisible(false);
			if(f_number < 5){ // 5 보다 적을 경우
				CCSprite Item1SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item1SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1SpriteBtnc.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item1SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(1);
				Item1MenuBtn = CCMenu.menu(SantaItem);
				Item1MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item1MenuBtn);
			}	
		}

		/////////// 2개수 아이템
		Item2SpriteBtn = appDelegate.sprite("choco_done.png");
		Item2SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item2SpriteBtn.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item2SpriteBtn);
		if("YES".equals(item2_done)){
			Item2SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item2SpriteBtn.setVisible(false);
			if(f_number < 10){ // 10 보다 적을 경우
				CCSprite Item2SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item2SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item2SpriteBtnc.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item2SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(2);
				Item2MenuBtn = CCMenu.menu(SantaItem);
				Item2MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item2MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item2MenuBtn);
			}	
		}

		/////////// 3개수 아이템
		Item3SpriteBtn = appDelegate.sprite("choco_done.png");
		Item3SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item3SpriteBtn.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item3SpriteBtn);
		if("YES".equals(item3_done)){
			Item3SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item3SpriteBtn.setVisible(false);
			if(f_number < 30){ // 30 보다 적을 경우
				CCSprite Item3SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item3SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item3SpriteBtnc.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item3SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(3);
				Item3MenuBtn = CCMenu.menu(SantaItem);
				Item3MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item3MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item3MenuBtn);
			}	
		}

		/////////// 4개수 아이템
		Item4SpriteBtn = appDelegate.sprite("choco_done.png");
		Item4SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item4SpriteBtn.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item4SpriteBtn);
		if("YES".equals(item4_done)){
			Item4SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item4SpriteBtn.setVisible(false);
			if(f_number < 50){ // 50 보다 적을 경우
				CCSprite Item4SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item4SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item4SpriteBtnc.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item4SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(4);
				Item4MenuBtn = CCMenu.menu(SantaItem);
				Item4MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item4MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item4MenuBtn);
			}	
		}



		// Uses tag 10100, the same tag as the Xmas popup, so ClosePopup_Choco removes whichever of
		// the two is open.
		addChild(POPUPSprite, Z.kTop.value(), 10100);


		// The gift button goes to PresentScene through Go_Present_Scene.
		CCMenuItem GoVisitItem = appDelegate.item("choco_gift_n.png", "choco_gift_c.png", this, "Go_Present_Scene");
		GoVisitItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu InviteMenu = CCMenu.menu(GoVisitItem);
		InviteMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		InviteMenu.setPosition(CGPoint.ccp(0, 0)); // 위치
		GoVisitItem.setPosition(CGPoint.ccp(218.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (227 * appDelegate.Retina)));
		POPUPSprite.addChild(InviteMenu);
	}// ChocoEvent end

	/**
	 * Leaves this scene for PresentScene after the click sound.
	 */
	public void Go_Present_Scene(Object sender){

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		PresentScene scene = new PresentScene();
		CCDirector.sharedDirector().replaceScene(scene);
	}

	/**
	 * Choco counterpart of stopSantaIcon: it hides the blink and unschedules itself after one run.
	 */
	public void stopChocoIcon(float dt){
		if(ChocoAlert != null){
			ChocoAlert.stopAllActions();
			ChocoAlert.setVisible(false);
		}
		unschedule("stopChocoIcon");
	}

	public void getChocoItem(Object sender){
		// The guard makes a tap during a running claim return at once.
		if(!Choco_Event_Busy){ // 중복처리 방지
			Choco_Event_Busy = true;
		}
		else{
			return;
		}

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		CCMenuItem item = (CCMenuItem)sender; // item 값 받아오기


		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		// Slot 3 gives "choco_pet", appended to a copy of the owned-clothes list that is then
		// stored back.
		if(item.getTag() == 3){
			ArrayList<String> getClothArray = new ArrayList<String>();
			ArrayList<String> tempOwner = (ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
			if(tempOwner != null){
				for(int index=0; index<tempOwner.size(); index++){
					String ar_item_id = tempOwner.get(index);
					getClothArray.add(ar_item_id);
				}
			}
			getClothArray.add("choco_pet");
			appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr, getClothArray);
		}

		///////// 엔트리 관련 ////////
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();  //엔트리를 쓰기 위한 준비

	

		// Each slot rewrites Extra_Data1 with its own flag set to "YES" and the other fields
		// unchanged. For example "12!NO!NO!NO!NO" with slot 1 becomes "12!YES!NO!NO!NO". Slot 1
		// adds 15 energy and slot 2 adds 30; St_Energy must hold an integer string.
		if(item.getTag() == 1){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], "YES", listItems[2], listItems[3], listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item1SpriteBtn.setVisible(true);
			Item1MenuBtn.setVisible(false);
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 15;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing; // 애니메이션 타입
			aniItem.StartX = 140 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 15;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET5");
		}
		else if(item.getTag() == 2){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], "YES", listItems[3], listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item2SpriteBtn.setVisible(true);
			Item2MenuBtn.setVisible(false);
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 30;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing; // 애니메이션 타입
			aniItem.StartX = 190 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 30;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET10");
		}
		else if(item.getTag() == 3){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], listItems[2], "YES", listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			// Slot 3 is the only one that writes a preference: SANTA_EVENT_ITEM3, the same key the
			// Xmas event uses. Its notice uses POUP_SANTA, so OK removes only the notice.
			editor.putBoolean("SANTA_EVENT_ITEM3", true); //덤으로 엔트리 넣기
			Item3SpriteBtn.setVisible(true);
			Item3MenuBtn.setVisible(false);

			// 팝업창 문구
			String PopUp_String = "축하합니다! 발렌타인 웰시코기를 받았습니다. 집에서 확인해보세요!";
			MakePopUp(AppDelegate.PopUp_Type.POUP_SANTA,PopUp_String);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET30");
		}
		else if(item.getTag() == 4){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], listItems[2], listItems[3], "YES");
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item4SpriteBtn.setVisible(true);
			Item4MenuBtn.setVisible(false);
			// Slot 4 adds 3 cash, for example "10" becomes "13", with a counter animation at (330,
			// 130).
			int now_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			int raised_cash = now_cash + 3;
			now_cash = raised_cash;
			appDelegate.s_money.Mo_Cash = String.valueOf(now_cash);
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = 330 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 3;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET50");
		}

		// The commit persists only what slot 3 put in the editor. For the other slots nothing was
		// written to it.
		editor.commit();  // 엔트리를 쓰는 부분


		Choco_Event_Busy = false;
	}



	/**
	 * Mirror of ClosePopup_Santa for the chocolate popup, which uses the same tag 10100.
	 */
	public void ClosePopup_Choco(Object sender){
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY = false;
		removeChildByTag(10100, true);
		enable_btn();
		
		
	}
		
	public void Update_Story_Alert() {
		// Refreshes the quest layer, then adds a new blinking story alert where a Gallywood story
		// points at Home or a Venus story points at the Restaurant.
		AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if( QuestLayer != null )
			QuestLayer.make_Quest();
		
		// GALLYWOOD AREA
		if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			Story_Talk nowstory = (Story_Talk) Appd.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
			if( nowstory != null && Appd.get_story_status( Appd.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status) ) != AppDelegate.Story_Status_Type.Story_End ) {
				if( nowstory.Location == AppDelegate.Story_Location.SB_Home ) {					
					CCSprite mainSprite = Appd.sprite("Story_Alert1.png");
					mainSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
					
					CCAnimation anim = CCAnimation.animation("aniName");
			    	// Inside each city block, selectedArea is already fixed, so only that city's
			    	// frame branch runs. The catch block retries with ARGB_8888 textures the same
			    	// way the constructor does.
			    	try {
				    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("Story_Alert2.png");
			    				anim.addFrame("Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("gw_Story_Alert2.png");
			    				anim.addFrame("gw_Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				    		if(Appd.Retina > 1) {
				    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
				    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
				    			anim.addFrame("Story_Alert2.png");
				    			anim.addFrame("Story_Alert1.png");
				    		}
				    	}
			   	     }catch ( Exception e) {
			   	    	 Bitmap.Config org = CCTexture2D.defaultAlphaPixelFormat();
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			   	    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("gw_Story_Alert2.png");
			   	    			anim.addFrame("gw_Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(org);
			   	     }
					
			    	CCAnimate animAction = CCAnimate.action(0.7f, anim, true);

					 CCRepeatForever final_action = CCRepeatForever.action( animAction );
					 
					 // A fresh alert is centered on HomeMenuItem and loops forever.
					 mainSprite.setPosition(CGPoint.ccp(HomeMenuItem.getContentSize().width/2 - mainSprite.getContentSize().width/2, HomeMenuItem.getContentSize().height/2 - mainSprite.getContentSize().height/2));
					 
					 HomeMenuItem.addChild(mainSprite);
					 
					 mainSprite.runAction(final_action);
				}
			}
		}
		// VENUS AREA
		if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			Story_Talk nowstory = (Story_Talk) Appd.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
			if( nowstory != null && Appd.get_story_status( Appd.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status) ) != AppDelegate.Story_Status_Type.Story_End ) {
				if( nowstory.Location == AppDelegate.Story_Location.SB_Restaurant ) {					
					CCSprite mainSprite = Appd.sprite("Story_Alert1.png");
					mainSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
					
					CCAnimation anim = CCAnimation.animation("aniName");
			    	try {
				    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("Story_Alert2.png");
			    				anim.addFrame("Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("gw_Story_Alert2.png");
			    				anim.addFrame("gw_Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				    		if(Appd.Retina > 1) {
				    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
				    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
				    			anim.addFrame("Story_Alert2.png");
				    			anim.addFrame("Story_Alert1.png");
				    		}
				    	}
			   	     }catch ( Exception e) {
			   	    	 Bitmap.Config org = CCTexture2D.defaultAlphaPixelFormat();
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			   	    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("gw_Story_Alert2.png");
			   	    			anim.addFrame("gw_Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(org);
			   	     }
					
			    	CCAnimate animAction = CCAnimate.action(0.7f, anim, true);

					 CCRepeatForever final_action = CCRepeatForever.action( animAction ); 
					 
					 // In Venus the alert goes on RestaurantMenuItem.
					 mainSprite.setPosition(CGPoint.ccp(RestaurantMenuItem.getContentSize().width/2 - mainSprite.getContentSize().width/2, RestaurantMenuItem.getContentSize().height/2 - mainSprite.getContentSize().height/2));
					 
					 RestaurantMenuItem.addChild(mainSprite);
					 
					 mainSprite.runAction(final_action);
				}
			}
		}
		
	}
	
	public void NotisView(Object sender)
	{
		// NOTISE_OK is set by DoneLoading and cleared here, so one notice view is opened per load.
		// Later taps do nothing until it is set again.
		if( NOTISE_OK ) {
			AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			Appd.Go_Notice(this);
			NOTISE_OK = false;
		}
	}
	
	public void LeadPopup()
	{
		// Opens the nudge popup that points the player at a building. It is added under tag 10000
		// and closed by CloseLeadPopup.
		mainSubstatusLayer.PopUpBg.setVisible(true);
		
		disable_btn();
		
		AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		
		CCSprite POPUPSprite = Appd.sprite("lead_popup.png");
		POPUPSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
		POPUPSprite.setPosition(Appd.ccp(190.0f*Appd.Retina, 100.0f*Appd.Retina));		
		
		CCLabel Textlabel= CCLabel.makeLabel("", CGSize.make(122*Appd.Retina,51*Appd.Retina),	CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina);
		
		Textlabel.setAnchorPoint( CGPoint.ccp(0, 0) );
		Textlabel.setPosition( CGPoint.ccp( 7*Appd.Retina, POPUPSprite.getContentSize().height/2 - Textlabel.getContentSize().height/2 + 8*Appd.Retina ) );		
		
		Textlabel.setColor(ccColor3B.ccc3(50, 50, 50));
		POPUPSprite.addChild(Textlabel);
		
		CCMenuItem CloseItem = Appd.item( "btn_close1_n.png", "btn_close1_c.png", this, "CloseLeadPopup" );
		CloseItem.setAnchorPoint( CGPoint.ccp(0, 0) );
		// The close button sits on the popup's top edge: y is the full popup height and x puts its
		// right edge on the popup's right edge.
		CloseItem.setPosition( CGPoint.ccp( POPUPSprite.getContentSize().width - CloseItem.getContentSize().width,  POPUPSprite.getContentSize().height) );		
		
		// ment_index is 1, 2 or 3: the random number is scaled to 0..9999 and taken modulo 3, plus
		// 1. For example 0.4217 gives 4217, 4217 % 3 = 2, so index 3 and the resource
		// "mappopuprestaurant3".
		double random = Math.random();
		int rand_num = (int) ( random*10000 );
		int ment_index = (rand_num % 3) + 1;
		
		from_Nudge = true;
		CCMenuItem GoItem;
		String building;
		
		// Stress leads to the restaurant, shop-cloth to the shop, and any other lead_type to the
		// beauty salon. Venus uses its own small building icons.
		if( lead_type == AppDelegate.Lead_Type.LT_Restaurant_Stress ) {
			building = "Restaurant";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_restaurant_small.png", "vn_restaurant_small_c.png", this, "Go_Restaruant" );
			else
				GoItem = Appd.item( "restaurant_small.png", "restaurant_small_c.png", this, "Go_Restaruant" );
			String Ment_Id = String.format( "MapPopupRestaurant%d", ( ment_index ) );
			// The string resource is found by its lowercased name at run time, then wrapped by
			// Get_Trans_Ments to the 122-point label width.
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
		}
		else if( lead_type == AppDelegate.Lead_Type.LT_Shop_Cloth ) {
			building = "Shop";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_shop_small.png", "vn_shop_small_c.png", this, "Go_Shop" );
			else
				GoItem = Appd.item( "shop_small.png", "shop_small_c.png", this, "Go_Shop" );
			String Ment_Id = String.format( "MapPopupShop%d", ment_index );
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
			// Showing the shop nudge sets CLOTH_BUY_RECENTLY, so the next choice in DoneLoading
			// skips the shop. HAIR_BUY_RECENTLY does the same for the salon.
			Appd.CLOTH_BUY_RECENTLY = true;
		}else{
			building = "Hair";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_beauty_small.png", "vn_beauty_small_c.png", this, "Go_Beauty" );
			else
				GoItem = Appd.item( "beauty_small.png", "beauty_small_c.png", this, "Go_Beauty" );
			String Ment_Id = String.format( "MapPopupBeauty%d", ment_index );
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
			Appd.HAIR_BUY_RECENTLY = true;
		}
		
		// The nudge is logged with the building name, the same name the Go_* handlers log on a
		// tap.
		Map<String, String> FlurryMap = new HashMap<String, String>();
		FlurryMap.put("Nudge", building);
		FlurryAgent.logEvent("Nudge_Display", FlurryMap);
		
		// The go button is right-aligned 15 points in from the popup edge and vertically centered
		// 8 points up.
		GoItem.setPosition( CGPoint.ccp( POPUPSprite.getContentSize().width - GoItem.getContentSize().width - 15*Appd.Retina, POPUPSprite.getContentSize().height/2 - GoItem.getContentSize().height/2 + 8*Appd.Retina ) );
		GoItem.setAnchorPoint( CGPoint.ccp( 0, 0) );
		
        CCSprite GoDecoSprite = Appd.sprite("go_button_deco.png");
        GoDecoSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
        GoDecoSprite.setPosition( CGPoint.ccp(GoItem.getContentSize().width-GoDecoSprite.getContentSize().width + 9*Appd.Retina,-5*Appd.Retina) );

        GoItem.addChild(GoDecoSprite);

        // The decoration fades in over 0.6 s, holds 0.5 s, fades out over 0.3 s and waits 0.1 s, a
        // 1.5-second cycle repeated forever.
        CCFiniteTimeAction fadein = CCFadeIn.action_3(0.6F);
        CCFiniteTimeAction fadeout = CCFadeOut.action_3(0.3F);
        CCFiniteTimeAction delay = CCDelayTime.action_3(0.5F);
        CCFiniteTimeAction delay2 = CCDelayTime.action_3(0.1F);
        CCIntervalAction seq_ani = CCSequence.actions(fadein, delay, fadeout, delay2);
        CCRepeatForever action = CCRepeatForever.action(seq_ani);
        GoDecoSprite.runAction(action);
    	        
        CCMenu popupMenu = CCMenu.menu( CloseItem, GoItem );
        popupMenu.setAnchorPoint( CGPoint.ccp( 0, 0 ) );
        popupMenu.setPosition( CGPoint.ccp( 0, 0 ) );

        POPUPSprite.addChild( popupMenu );

        // z 10000 and tag 10000 put it above the layers, and CloseLeadPopup removes it by that
        // tag.
        addChild( POPUPSprite, 10000, 10000 );
	}
	
	public void Go_Restaruant(Object sender)
	{
		// enter_scene stops a double tap from creating two scenes. When the tap came from the
		// nudge popup, one "Nudge_Action_Go" event is logged and from_Nudge is cleared.
		if( enter_scene == false ) {
			
			if(from_Nudge)
			{
				Map<String, String> FlurryMap = new HashMap<String, String>();
				FlurryMap.put("Nudge", "Restaurant");
				FlurryAgent.logEvent("Nudge_Action_Go", FlurryMap);
				from_Nudge = false;
			}
			
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			FoodScene foodScene = new FoodScene();
			// Called before replaceScene so the food scene starts in its stress-release state.
			foodScene.For_Stress_Release();
	    	CCDirector.sharedDirector().replaceScene(foodScene);
		}
	}
	
	public void Go_Shop(Object sender)
	{
		// Same guard and logging as Go_Restaruant, opening ShopScene in its plain state.
		if( enter_scene == false ) {
			
			if(from_Nudge)
			{
				Map<String, String> FlurryMap = new HashMap<String, String>();
				FlurryMap.put("Nudge", "Shop");
				FlurryAgent.logEvent("Nudge_Action_Go", FlurryMap);
				from_Nudge = false;
			}
			
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			ShopScene shopScene = new ShopScene();
	    	CCDirector.sharedDirector().replaceScene(shopScene);
		}
	}

	public void Go_Beauty(Object Sender) {
		// Same guard and logging; For_Hair_Change runs before the switch so the beauty scene
		// starts on hair.
		if( !enter_scene) {
			if(from_Nudge) {
				Map<String, String> Articles = new HashMap<String, String>();
				Articles.put( "Nudge", "Hair" );
				FlurryAgent.logEvent( "Nudge_Action_Go", Articles );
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
	}

	public void CloseLeadPopup(Object Sender) {
		// Removes the nudge popup by tag 10000, unlocks the menus, and then gives each active
		// event icon its 2-second blink.
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		this.removeChildByTag(10000, true);

		enable_btn();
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
				if(ChocoAlert != null) {
					ChocoAlert.setVisible(true);
					schedule("stopChocoIcon", 2.0f);
				}	
			}			
		}
	}
	public void Check_Get_Friend(float dt){
		// Polled every 0.2 seconds until friend data can be fetched.
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		// It waits until FRIEND_BUSY is false and either the social login is ready (not loading,
		// not busy, session OK) or the add-friend fetch is idle. Only builds with neither
		// KAKAO_BINARY nor CHINA_BINARY then call Get_Add_Friend, and the poll stops either way.
		if(AD.FRIEND_BUSY == false && ((AD.FB_FRIEND_LOAD == false && AD.IS_FB_BUSY == false && AD.IS_FB_SESSION_OK) || (AD.IS_ADD_FRIEND_LOADING == false && AD.IS_ADD_BUSY == false))){
			if(AppDelegate.KAKAO_BINARY == 0 && AppDelegate.CHINA_BINARY == 0)
			AD.Get_Add_Friend();
			unschedule("Check_Get_Friend");
		}
		// KAKAO builds fetch friends once profile images have loaded and the friend list is still
		// null. Unscheduling twice in one tick is harmless.
		if(AppDelegate.KAKAO_BINARY == 1){
			if(AD.KaKao_Friend_Profile_Img_Load == true && AD.KaKao_friends == null){
				AD.KAKAO_getFriend();
				unschedule("Check_Get_Friend");
			}
		}
		else if(AppDelegate.CHINA_BINARY ==1){
			// CHINA builds fetch their friend list as soon as it is still null.
			if(AD.RenRen_friends == null){
				AD.RENREN_getFriend();
				unschedule("Check_Get_Friend");
			}
		}
	}
	public void check_roop(float dt) {
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		// Hides the banner ad every second, whatever the loading state.
		AD.hiddenAd();
		
		// After loading, each "missing user" flag shows its popup once and is cleared at once, so
		// the next tick does not show it again.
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
			// A review reward flag shows the +3 cash popup. The GET_REVIEW_REWARD preference that
			// Go_Review set is cleared so the reward is not offered again after a restart.
			if (AD.GET_CASH_REVIEW) {
				get_cash_from_review();
				editor.putBoolean("GET_REVIEW_REWARD", false);
				editor.commit();
				AD.GET_CASH_REVIEW = false;
			}
		}
	}

	public void ClosePopup_first(Object Sender) {
		// Close handler for the POUP_First popup; it closes the same way as any 10000-tagged
		// popup.
		ClosePopup(null);
	}

	public void DailGiftPopup() {
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		// Shows today's daily gift large and a row of all days below it. Claimed days, numbers 1
		// to DailyGiftNum, get a check mark.
		disable_btn();


		// A full-screen PopUpLayer with the daily gift background. It is added at kLoading z under
		// tag 10000.
		PopUpLayer popUpLayer = new PopUpLayer("DailyGiftBG.png");
		popUpLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		popUpLayer.setPosition(AD.ccp(0, 0));
		popUpLayer.setBgTypefull(true);

		// Stored in a field so ClosePopup_DailGift can hide it at once and stop a second claim.
		CloseDailyGiftItem  = AD.item("dailygift_ok_button_n.png","dailygift_ok_button_c.png" , this,
				"ClosePopup_DailGift");
		CloseDailyGiftItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu menu = CCMenu.menu(CloseDailyGiftItem);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(AD.ccp_reverse(0, 0));
		// Horizontal centering uses the popup width minus Width_Gap, and the button sits 84 points
		// below center.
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
		
		
		// DailyGiftNum is one-based, so day 3 reads index 2. It has to lie between 1 and the list
		// size.
		Present now_gift = DailyGift_List.get(AD.s_status.DailyGiftNum-1);
		
		// Coin rewards use the coin pictures and anything else uses the cash pictures. The two
		// branches lay out the same way.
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
			
			// Label atlases are built with the default texture format set to ARGB_8888, and the
			// format is restored right after.
			Bitmap.Config currentFormat = CCTexture2D
					.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			
			// avatar_number.png is read as cells of 6 by 9 points times the whole part of Retina,
			// 12 by 18 at Retina 2. Characters are mapped from '+' onward, so reward_val strings
			// such as "+100" can be drawn.
			CCLabelAtlas RewardValLabelAtlas = AD.label("0", "avatar_number.png",
					6 * (int) AD.Retina, 9 * (int) AD.Retina, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			RewardValLabelAtlas.setString(now_gift.reward_val);
			RewardValLabelAtlas.setAnchorPoint(CGPoint.ccp(0, 0));
			RewardValLabelAtlas.setColor(ccColor3B.ccc3(0, 0, 0));
			popUpLayer.addChild(RewardValLabelAtlas);
			
			// Icon width + 3 points + number width gives the pair's width, so the pair can be
			// centered as one unit. A 20-wide icon and a 24-wide number give 47, starting 23.5
			// left of center.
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
		
		
		// Day boxes step right by box width + 2 points from x = 39. With Retina 1 and 50-wide
		// boxes, day 3 (i = 2) starts at 39 + 100 + 4 = 143.
		int i=0;
		for(i=0;i<DailyGift_List.size();i++)
		{
			Present gift_item = DailyGift_List.get(i);
			CCSprite DailyGiftItemSprite =AD.sprite("DailyGiftItemBg.png");
			DailyGiftItemSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			DailyGiftItemSprite.setPosition(CGPoint.ccp(39f*AD.Retina+DailyGiftItemSprite.getContentSize().width*i+2f*AD.Retina*i,
					popUpLayer.getContentSize().height/2-DailyGiftItemSprite.getContentSize().height/2-37f*AD.Retina-AD.n_Margin_Y)
				);
			popUpLayer.addChild(DailyGiftItemSprite);
			
			// The gift picture is "<itemid>.png" from the list entry, centered in its box and 6
			// points up.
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
				// The check mark covers the center of every box up to and including today.
				CCSprite GiftCheckSprite = AD.sprite("Check_Friend.png");
				GiftCheckSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				GiftCheckSprite.setPosition(CGPoint.ccp(DailyGiftItemSprite.getContentSize().width/2-GiftCheckSprite.getContentSize().width/2,
						DailyGiftItemSprite.getContentSize().height/2-GiftCheckSprite.getContentSize().height/2)
					);
				DailyGiftItemSprite.addChild(GiftCheckSprite);
			}
		}
	
		// kLoading z puts it below the layers added at kTop. Its tag 10000 is what ClosePopup
		// removes.
		this.addChild(popUpLayer, Z.kLoading.value(), 10000);
	}
	public void ClosePopup_DailGift(Object Sender)
	{	
		// Hiding the OK button right away keeps a second tap from paying the reward twice in the
		// 1.2 seconds before the popup closes.
		CloseDailyGiftItem.setVisible(false);
		
		
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Present now_gift = DailyGift_List.get(AD.s_status.DailyGiftNum-1);
		String reward_val = now_gift.reward_val;
		// The "+" is stripped before parsing, so "+100" becomes 100.
		reward_val = reward_val.replaceAll("[+]", "");
		int n_val = Integer.parseInt(reward_val);
		
		// Coins are read and written through get_data and set_data, and cash is changed directly
		// on s_money. Both start a 0.5-second counter animation at (235, 160).
		if(now_gift.reward_type == AppDelegate.Event_RewardType.ER_Coin)
		{
			int n_coin = Integer.parseInt(AD.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			int n_mod = n_coin + n_val;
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
		// The popup stays 1.2 seconds so the counter animation can run, then get_Daily_Gift closes
		// it.
		schedule("get_Daily_Gift", 1.2f);
	}
	public void get_Daily_Gift(float dt)
	{
		// Unscheduled first so this runs only once.
		unschedule("get_Daily_Gift");
		ClosePopup(null);
		
		AppDelegate AD = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// The AppMint display and the Boscar blink run once per app run after the daily gift is
		// claimed, guarded by SHOW_APP_MINT.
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
		
		// With BOSCAR_UPGRADE on, the rank popup may follow. JudgeBoscarRankPopup checks its
		// preference.
		if(AppDelegate.BOSCAR_UPGRADE == 1)
			JudgeBoscarRankPopup();
	}
	
	
	//설정창
	public void SettingCallBack(Object sender)
	{
		// Builds the settings popup under tag 10000 at z 10000. It has push, music and effect (or
		// HD) toggles, help text, the player ID and account buttons, and CloseSetting removes it.
		AppDelegate mad = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		//btn_press sound
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		//btn, menu disable 시작------------------------------------------------------------------------
		this.disable_btn();
		//btn, menu disable end---------------------------------------------------------------------------------
				
		PopUpLayer Settingpopup = new PopUpLayer("setting_bg.png");		
		// Full-screen popup, so its content size is the screen. Width_Gap is subtracted when
		// centering.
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
		// z_x centers the icon, a 4-point gap and the title as one row. For a popup 480 wide with
		// Width_Gap 0, a 30-wide icon and a 60-wide title, z_x = 240 - 47 = 193.
		SettingSprite.setPosition(mad.ccp_reverse(z_x, (Settingpopup.getContentSize().height / 2) - (SettingSprite.getContentSize().height / 2) +(82 * mad.Retina)));		
		TitleLabel.setPosition(CGPoint.ccp(z_x + SettingSprite.getContentSize().width + (4 * mad.Retina) - 
				mad.n_Margin_X, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(82 * mad.Retina) - mad.n_Margin_Y));		
		
		// Built with CCMenuItemImage.item directly, while most buttons here use appDelegate.item.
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
			// Domestic store builds (SKT, KT, LGT) label the third toggle row "HD support" instead
			// of "sound effect".
			SoundMusicLabel.setAnchorPoint(CGPoint.ccp(0,0));
			SoundMusicLabel.setPosition(CGPoint.ccp(125*mad.Retina, (Settingpopup.getContentSize().height / 2) - 
					(TitleLabel.getContentSize().height / 2) +(12 * mad.Retina) - mad.n_Margin_Y));		
			Settingpopup.addChild(SoundMusicLabel);		
		}
		
		// Mode 0 is MODE_PRIVATE. The toggle flags and the login IDs below are read from this file.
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

		// A missing PUSH_OK counts as true, as it does for the push service.
		if(settings.getBoolean("PUSH_OK", true) == true)
			PushAlarm_bar.setPosition(CGPoint.ccp(40 * mad.Retina, 0));
		else
			PushAlarm_bar.setPosition(CGPoint.ccp(0, 0));
		SettingPushItem.addChild(PushAlarm_bar);
		
		//배경음악 toggle
		CCLabel BackMusicLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.back_music),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16) * mad.Retina);
		BackMusicLabel.setAnchorPoint(CGPoint.ccp(0,0));
		BackMusicLabel.setPosition(CGPoint.ccp(125*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(62 * mad.Retina) - mad.n_Margin_Y));		
		Settingpopup.addChild(BackMusicLabel);
		
		CCMenuItem SettingMusicItem = mad.item("setting_control_bg.png","setting_control_bg.png", this, "Toggle_Back_Music");
		SettingMusicItem.setAnchorPoint(CGPoint.ccp(0,0));
		SettingMusicItem.setPosition(CGPoint.ccp((280 * mad.Retina) + mad.n_Margin_X, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(62 * mad.Retina)));
		
		CCLabel OnOFFLabel1 = CCLabel.makeLabel("ON     OFF",
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * mad.Retina);
		OnOFFLabel1.setAnchorPoint(CGPoint.ccp(0,0));	
		OnOFFLabel1.setPosition(CGPoint.ccp(10 * mad.Retina , 0.3f * mad.Retina));
		SettingMusicItem.addChild(OnOFFLabel1);
		
		BackMusic_bar = mad.sprite("setting_btn.png");
		BackMusic_bar.setAnchorPoint(CGPoint.ccp(0,0));
		// A missing SOUND_OK key counts as true, the same default Toggle_Back_Music uses.
		if(settings.getBoolean("SOUND_OK", true) == true)
			BackMusic_bar.setPosition(CGPoint.ccp(40 * mad.Retina, 0));
		else
			BackMusic_bar.setPosition(CGPoint.ccp(0, 0));
		SettingMusicItem.addChild(BackMusic_bar);
		
		// Effects toggle; the domestic stores show the HD toggle in its row instead (Toggle_HD
		// moves SoundEffect_bar too).
		boolean hd_row = (mad.target_store == AppDelegate.StoreType.SKT || mad.target_store == AppDelegate.StoreType.KT || mad.target_store == AppDelegate.StoreType.LGT);
		// hd_row is computed once and decides both the label and the callback of the third row.
		if(!hd_row)
		{
			CCLabel SoundEffectLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.sound_effect),
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16) * mad.Retina);
			SoundEffectLabel.setAnchorPoint(CGPoint.ccp(0,0));
			SoundEffectLabel.setPosition(CGPoint.ccp(125*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(12 * mad.Retina) - mad.n_Margin_Y));		
			Settingpopup.addChild(SoundEffectLabel);
		}
		
		// The third toggle calls Toggle_HD on domestic stores and Toggle_Sound_Effect elsewhere.
		// Both move SoundEffect_bar.
		CCMenuItem SettingEffectItem = mad.item("setting_control_bg.png","setting_control_bg.png", this, hd_row ? "Toggle_HD" : "Toggle_Sound_Effect");
		SettingEffectItem.setAnchorPoint(CGPoint.ccp(0,0));
		SettingEffectItem.setPosition(CGPoint.ccp((280 * mad.Retina) + mad.n_Margin_X, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) +(12 * mad.Retina)));
		
		CCLabel OnOFFLabel2 = CCLabel.makeLabel("ON     OFF",
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * mad.Retina);
		OnOFFLabel2.setAnchorPoint(CGPoint.ccp(0,0));	
		OnOFFLabel2.setPosition(CGPoint.ccp(10 * mad.Retina , 0.3f * mad.Retina));
		SettingEffectItem.addChild(OnOFFLabel2);
		
		SoundEffect_bar = mad.sprite("setting_btn.png");
		SoundEffect_bar.setAnchorPoint(CGPoint.ccp(0,0));
		// HD_OK defaults to false and EFFECT_OK to true, matching the defaults in Toggle_HD and
		// Toggle_Sound_Effect.
		if(hd_row ? settings.getBoolean("HD_OK", false) : settings.getBoolean("EFFECT_OK", true))
			SoundEffect_bar.setPosition(CGPoint.ccp(40 * mad.Retina, 0));
		else
			SoundEffect_bar.setPosition(CGPoint.ccp(0, 0));
		SettingEffectItem.addChild(SoundEffect_bar);
		
		//도움말
		String build_date = "";
		
		
		CCLabel Help = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.help_text) + " (v3.0.1p)"
				+ build_date,
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * mad.Retina);						
		Help.setAnchorPoint(CGPoint.ccp(0,0));
		
		if(mad.KAKAO_BINARY == 0 && mad.CHINA_BINARY == 0)
			Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (50 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
		else
			Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (40 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		
		Settingpopup.addChild(Help);

		CCLabel hompi;
		CCLabel email;
		// Site and mail labels are kept in locals so they can be moved again further down.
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
			// The KAKAO build shows the stored KAKAO_ID. The font size here is not multiplied by
			// Retina.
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
			// Other builds show the device identifier, or the stored RENREN_ID in the CHINA build.
			String id_str = mad.uniqueGlobalDeviceIdentifier();

			//china Renren
			if(mad.CHINA_BINARY == 1)
			{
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
				
		// KAKAO builds get logout and withdraw buttons, which go through confirm dialogs on the
		// AppDelegate. Builds that are neither KAKAO nor CHINA get a "more games" button.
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
			InviteLabel.setPosition(CGPoint.ccp(OutItem.getContentSize().width / 2 - InviteLabel.getContentSize().width / 2, OutItem.getContentSize().height / 2 - InviteLabel.getContentSize().height / 2));
			InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
			OutItem.addChild(InviteLabel);
			
					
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
			// Builds without KAKAO get a reset button at (280, 70): RenRen logout in the CHINA
			// build, the data-clear confirm elsewhere.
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
				InviteLabel.setPosition(CGPoint.ccp(ClearMenuItem.getContentSize().width / 2 - InviteLabel.getContentSize().width / 2, ClearMenuItem.getContentSize().height / 2 - InviteLabel.getContentSize().height / 2));
				InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
				ClearMenuItem.addChild(InviteLabel);
				
											
				CCMenu ClearMenu = CCMenu.menu(ClearMenuItem);
				ClearMenu.setAnchorPoint(CGPoint.ccp(0,0));
				ClearMenu.setPosition(CGPoint.ccp(0,0));
				Settingpopup.addChild(ClearMenu);											
			}
		}
		
		
		// Close and the toggles only respond to touches inside a CCMenu. This menu is added
		// after the other popup children.
		CCMenu popupMenu = CCMenu.menu(CloseItem, SettingPushItem, SettingMusicItem, SettingEffectItem);

		
		// Final help position. It replaces the per-build positions set above.
		Help.setPosition(CGPoint.ccp(120*mad.Retina, (Settingpopup.getContentSize().height / 2) - (TitleLabel.getContentSize().height / 2) - (30 * mad.Retina) - mad.n_Margin_Y + 35 * mad.Retina));		

		
		// Final site and mail positions; like the help text, they replace the earlier ones.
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
		// The toggle menu is added last, above the other popup children.
		popupMenu.setPosition(mad.ccp_reverse(0 , 0));
		Settingpopup.addChild(popupMenu);
		
		// Tag 10000 is what CloseSetting removes.
		addChild(Settingpopup,10000,10000);
	}
	
	public void ClearCallback(Object sender) {
		// GameClear_Confirm gets this scene so the confirm dialog can call back into it.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.GameClear_Confirm(this);
	}
	///////////////////////////////////////////////////////////////////////////////
	//game data clear...
	public void ClearDoing() {
		// Wipes the player's data: it drops the AppMint data, sends the server a deletion marker,
		// then a deletion request, then resets preferences and in-memory stats before restarting
		// the game. The HTTP calls block the calling thread.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		// Sends the server the "insert" marker through kakao_del_day_insert before the delete
		// request below.
		kakao_del_day_insert();
		appDelegate.ToastMsg("Waiting..");
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "delete_kakao"));
	        
	        // The server user ID depends on the build: KAKAO_ID, RENREN_ID, "a" plus the device ID
	        // for LGT_AL, "gg" plus the device ID for GOOGLE_GLOBAL, and the bare device ID
	        // otherwise. For example device "123" on GOOGLE_GLOBAL gives "gg123".
	        String userId = appDelegate.uniqueGlobalDeviceIdentifier();
	        if(appDelegate.KAKAO_BINARY == 1) {
	        	userId = settings.getString("KAKAO_ID", "");
	        }else if(appDelegate.CHINA_BINARY == 1) {
	        	userId = settings.getString("RENREN_ID", "");
	        }else if(appDelegate.target_store == AppDelegate.StoreType.LGT_AL) {
	        	userId = String.format("a%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }else if(appDelegate.target_store == AppDelegate.StoreType.GOOGLE_GLOBAL) {
	        	userId = String.format("gg%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }
	        
	        nameValuePairs.add(new BasicNameValuePair("UDID", userId));
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        // The response is read into buffer and not used afterwards. Any exception is caught
	        // and dropped, so the local wipe goes ahead whether or not the server call succeeds.
	        HttpResponse response = client.execute(method);
	        
            InputStream is = response.getEntity().getContent();
            try
            {
                byte[] data = new byte[256];
                int len = 0;
                while (-1 != (len = is.read(data)) )
                {
                    buffer.append(new String(data, 0, len));
                }
            }
            finally
            {
                is.close();
            }
	    }catch(Exception e){
	    	
	    }finally{
	    	// Runs on success and on failure, closing the client's connections.
	    	client.getConnectionManager().shutdown();
	    }
		
		// Puts every progress, event and award key back to its starting value, with the city set
		// to movie city and push on. Venus keys are reset only when THIRD_CITY is on.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("KAKAO_ID", "");
		editor.putInt("NOW_CITY", AppDelegate.AREA_CODE.eMOVIE_CITY.value() );
		editor.putBoolean("INTRO_DONE", false);
		editor.putBoolean("FIRST_RUN", false);
		editor.putBoolean("INIT_GARLIC", false);//init garlic load
		if(AppDelegate.THIRD_CITY == 1)
		{
			editor.putBoolean("INIT_VENUS", false);//init venus load
			editor.putBoolean("PASS_CITY_VENUS", false);
		}
		editor.putBoolean("PUSH_OK", true);
		editor.putBoolean("PASS_CITY", false);
		
		editor.putInt("DATA_NUMBERING", 0);
		
		editor.putString("NowAward", "-1");
		editor.putString("AWARD_NUM", "0");
		editor.putString("VOTE_LIMIT", "0");
		editor.putString("AWARD_REWARD", "NO");
		
		editor.putString("MOVIE_CITY_STORY", "NO");
		editor.putString("GALIC_CITY_STORY", "NO");
		
		editor.putBoolean("SANTA_EVENT_ITEM1", false);
		editor.putBoolean("SANTA_EVENT_ITEM2", false);
		editor.putBoolean("SANTA_EVENT_ITEM3", false);
		editor.putBoolean("SANTA_EVENT_ITEM4", false);
		
		editor.putInt("FRIEND_NUMBER", 0);
		
		editor.putBoolean("RULE_AGREE", false);
		if(AppDelegate.BOSCAR_UPGRADE == 1)
			editor.putBoolean("POPUP_RESULT_BOSCAR", false);
		
		// These flags mark the status, money and character data as not loaded.
		appDelegate.status_data_load = false;
		appDelegate.statusG_data_load = false;
		appDelegate.money_data_load = false;
		appDelegate.character_data_load = false;
		appDelegate.characterG_data_load = false;
		
		editor.commit();
		
		// Stat and money fields are set to null before init_first and init_garlic fill them again.
		// The Gallywood and Venus status objects are cleared only if they exist.
		appDelegate.s_status.St_Star = null;
		appDelegate.s_status.St_Stress = null;
		appDelegate.s_status.St_Acting = null;
		appDelegate.s_status.St_Attraction = null;
		appDelegate.s_status.St_Energy = null;
		appDelegate.s_status.St_Adjust_Time = null;
		
		appDelegate.s_money.Mo_Coin = null;
		appDelegate.s_money.Mo_Cash = null;
		
		if(appDelegate.s_status_garlic != null)
		{
			appDelegate.s_status_garlic.St_Star = null;
			appDelegate.s_status_garlic.St_Stress = null;
			appDelegate.s_status_garlic.St_Acting = null;
			appDelegate.s_status_garlic.St_Attraction = null;
		}
		
		appDelegate.s_extra_data.Pet_Id = null;
		appDelegate.s_extra_data.Extra_Data1 = null;
		appDelegate.s_extra_data.Extra_Data2 = null;
		appDelegate.s_extra_data.Extra_Data3 = null;
		appDelegate.s_extra_data.Extra_Data4 = null;
		appDelegate.s_extra_data.Extra_Data5 = null;
		
		if(AppDelegate.THIRD_CITY == 1)
		{
			if(appDelegate.s_status_venus != null)
			{
				appDelegate.s_status_venus.St_Star = null;
				appDelegate.s_status_venus.St_Stress = null;
				appDelegate.s_status_venus.St_Acting = null;
				appDelegate.s_status_venus.St_Attraction = null;
			}
		}		
		
		appDelegate.duple_login = false;
		
		// Re-initialisation runs after the fields are cleared, and the reset state is then saved
		// locally without the network.
		appDelegate.init_first();
		appDelegate.init_garlic();	
		
		appDelegate.data_save_witout_network(false);
		
		// Sound is muted before GameRestart.
		SoundEngine.sharedEngine().setSoundVolume(0.0f);
		
		appDelegate.ToastMsg( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.clear_done) );
		
		appDelegate.GameRestart();
	}
	///////////////////////////////////////////////////////////////////////////////
	//logout kakao
	public void KaKaoLogout(Object sender) {
		// Shows the logout confirm through the AppDelegate, which receives this scene.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.KAKAO_LogOut_Confirm(this);
	}
	public void RenRenLogout(Object sender) {
		// RenRen counterpart of KaKaoLogout.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.RENREN_LogOut_Confirm(this);
	}
	/**
	 * Sets IS_LOGOUT_SAVE and saves the game before the logout call, so progress is stored before
	 * the account session ends.
	 */
	public void KaKaoLogout_Doit() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		appDelegate.IS_LOGOUT_SAVE = true;
		appDelegate.data_save();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		appDelegate.KAKAO_Logout();
	}
	///////////////////////////////////////////////////////////////////////////////
	public void RenRenLogout_Doit() {
		// Same save-then-logout order as KaKaoLogout_Doit, for RenRen.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		appDelegate.IS_LOGOUT_SAVE = true;
		appDelegate.data_save();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		appDelegate.RENREN_Logout();
	}
	public void kakao_del_day_insert(){
		// Posts a marker to the sync server under the "KaKaoID" field, using the same
		// build-dependent user ID rule as ClearDoing. The response and any error are ignored.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "insert_kakao_fuck"));
	        
	        
	        AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			    
	        String userId = appDelegate.uniqueGlobalDeviceIdentifier();
	        if(appDelegate.KAKAO_BINARY == 1) {
	        	userId = settings.getString("KAKAO_ID", "");
	        }else if(appDelegate.CHINA_BINARY == 1) {
	        	userId = settings.getString("RENREN_ID", "");
	        }else if(appDelegate.target_store == AppDelegate.StoreType.LGT_AL) {
	        	userId = String.format("a%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }else if(appDelegate.target_store == AppDelegate.StoreType.GOOGLE_GLOBAL) {
	        	userId = String.format("gg%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }
			    
	        nameValuePairs.add(new BasicNameValuePair("KaKaoID", userId));
	        
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = client.execute(method);
	        
            InputStream is = response.getEntity().getContent();
            try
            {
                byte[] data = new byte[256];
                int len = 0;
                while (-1 != (len = is.read(data)) )
                {
                    buffer.append(new String(data, 0, len));
                }
            }
            finally
            {
                is.close();
            }
	    }catch(Exception e){
	    	
	    }finally{
	    	client.getConnectionManager().shutdown();
	    }
	}
	//kakao withdrawal
	public void KaKaoOut_Doit() {
		// Withdrawal: it sends the marker, then a delete request keyed by the stored KAKAO_ID. The
		// final KAKAO_Fuck call is reached only when the request returns HTTP 200 and no exception
		// is thrown.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		kakao_del_day_insert();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "delete_kakao"));
	        nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("KAKAO_ID", "")));
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = client.execute(method);
	        // A non-200 status returns at once. The finally block still shuts the client down.
	        if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
	        	return;
	        
            InputStream is = response.getEntity().getContent();
            try
            {
                byte[] data = new byte[256];
                int len = 0;
                while (-1 != (len = is.read(data)) )
                {
                    buffer.append(new String(data, 0, len));
                }
            }
            finally
            {
                is.close();
            }
	    }catch(Exception e){
	    	// Any exception also returns before KAKAO_Fuck, so a failed request leaves the account
	    	// in place.
	    	return;
	    }finally{
	    	client.getConnectionManager().shutdown();
	    }
		
		// Reached only after the delete request succeeded.
		appDelegate.KAKAO_Fuck();		
	}
	//kakao withdrawal confirm
	public void KaKaoOut(Object sender) {
		// Shows the withdrawal confirm through the AppDelegate with this scene.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.KAKAO_Out(this);
	}
	///////////////////////////////////////////////////////////////////////////////
	//more games page
	public void GO_MoreGame(Object sender) {
		// Opens the "more games" page through the AppDelegate.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.Go_PictoUrl();		
	}
	///////////////////////////////////////////////////////////////////////////////
	//close
	public void CloseSetting(Object sender) {
		// Removes the settings popup by tag 10000 and unlocks the menus. Toggle_HD also calls it
		// before rebuilding the scene.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000, true);
		enable_btn();
	}
	///////////////////////////////////////////////////////////////////////////////
	//background music
	public void Toggle_Back_Music(Object sender) {
		// Flips SOUND_OK (missing counts as true). Off releases all loaded sounds. On preloads and
		// loops the current city's music, the same mapping the constructor uses.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		if( settings.getBoolean("SOUND_OK", true) == true )
		{
			editor.putBoolean("SOUND_OK", false);
			BackMusic_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			SoundEngine.sharedEngine().realesAllSounds();
		}else {
			editor.putBoolean("SOUND_OK", true);
			BackMusic_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			int bgm = R.raw.main_bgm;
			if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD)
				bgm = R.raw.garlic_bgm;
			else if(appDelegate.selectedArea == AREA_CODE.eVENUS)
				bgm = R.raw.venus_bgm;
			SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), bgm);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), bgm, true);
		}
		editor.commit();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	}
	//if true, sound. if not. not.
	public void Toggle_Sound_Effect(Object sender) {
		// The click is played first, while effects are still loaded. Turning effects off releases
		// them all; turning them on preloads the full list again.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		if( settings.getBoolean("EFFECT_OK", true) == true )
		{
			editor.putBoolean("EFFECT_OK", false);
			SoundEffect_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			SoundEngine.sharedEngine().realesAllEffects();
		}else {
			editor.putBoolean("EFFECT_OK", true);
			SoundEffect_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_pass);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_fail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.icon_ani);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.doing_talk);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_event);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.film);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_star);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.movie_success);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.movie_fail);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.mail_send);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.dugu1);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_win);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_fail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_up);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_maxup);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.push);

		}
		editor.commit();
	}
	///////////////////////////////////////////////////////////////////////////////
	//remote push
	public void Toggle_Push_Alarm(Object sender) {
		// Flips PUSH_OK (missing counts as true), moves the knob and tells the AppDelegate to turn
		// remote push off or on.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if( settings.getBoolean("PUSH_OK", true) == true )
		{
			editor.putBoolean("PUSH_OK", false);
			PushAlarm_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			
			appDelegate.Disable_Remote_Push();
		}else {
			editor.putBoolean("PUSH_OK", true);
			PushAlarm_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			appDelegate.Enable_Remote_Push();
		}
		editor.commit();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	}	
	public void Toggle_HD(Object sender) {
		// Switches between SD and HD art. Off sets Retina 1 and a 480 by 320 design size; on sets
		// Retina 2 and 960 by 640 and shows a warning. The scene is then rebuilt so every position
		// is computed again.
		if(enter_scene == false)
		{
			enter_scene = true;
			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			SharedPreferences.Editor editor = settings.edit();
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			// A loading indicator is shown while images are swapped and hidden after replaceScene
			// is called.
			appDelegate.ShowLoading();
			if( settings.getBoolean("HD_OK", false) == true ) {
				editor.putBoolean("HD_OK", false);
				SoundEffect_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
				
				// Retina and the design size are set before ChangeImgData and the new MainScene,
				// which read them.
				appDelegate.Retina = 1.0f;
				Configs.I_WIDTH = 480.0f;
				Configs.I_HEIGHT = 320.0f;	
				appDelegate.ChangeImgData();
			}else {
				editor.putBoolean("HD_OK", true);
				SoundEffect_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
				
				appDelegate.Retina = 2.0f;
				Configs.I_WIDTH = 960.0f;
				Configs.I_HEIGHT = 640.0f;
				appDelegate.ChangeImgData();
				appDelegate.HD_Warn();
			}
			editor.commit();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CloseSetting(null);
			// The settings popup is closed first, then the scene is replaced.
			CCDirector.sharedDirector().replaceScene(new MainScene());
			appDelegate.HiddenLoading();
		}
	}
	public void Check_TapJoy(float dummy)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();		
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		// A positive TNK_POINT preference triggers an adjustment call on the AppDelegate.
		int tnk_point = settings.getInt("TNK_POINT", 0);
		
		if(tnk_point > 0)
		{
			appDelegate.tnk_adjust_point();
		}
		
		// When the AppDelegate reports offer-wall cash, a toast shows the amount, the cash is
		// added and the top bar refreshed. The same amount is taken off TNK_POINT, clamped at 0:
		// TNK_POINT 5 with 8 earned is stored as 0.
		if(appDelegate.GET_CASH_FROM_TAPJOY == true)
		{
			String temp = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.tapjoy_getcash), appDelegate.TapJoy_Cash);
			appDelegate.ToastMsg(temp);
			
			Integer cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			cash += appDelegate.TapJoy_Cash;			
			
			
			appDelegate.s_money.Mo_Cash = String.valueOf(cash);
			topstatusLayer.UpdateCash();
			
			//tapjoy get.
			SharedPreferences.Editor editor = settings.edit();			
			
			int tnk_point_after = settings.getInt("TNK_POINT", 0);
			
			tnk_point_after = tnk_point_after - appDelegate.TapJoy_Cash;
			
			if(tnk_point_after < 0)
				tnk_point_after = 0;			
			
			editor.putInt("TNK_POINT", tnk_point_after);
			editor.commit();			
			
			appDelegate.GET_CASH_FROM_TAPJOY = false;
			appDelegate.GET_DONE_TAPJOY = true;
			// After paying, GET_DONE_TAPJOY is set and the poll stops. The check below clears that
			// flag on the same tick.
			unschedule("Check_TapJoy");
		}
		
		// A finished flag set elsewhere also stops the poll, and the flag is cleared for next
		// time.
		if(appDelegate.GET_DONE_TAPJOY == true)
		{
			unschedule("Check_TapJoy");
			appDelegate.GET_DONE_TAPJOY = false;
		}
	}

    public void Check_Mailbox_Friend(float dt) {
        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        // 메일 보낸 사람이 친구 목록에 없으면 친구 목록을 다시 불러온다.
        if (!app.FRIEND_RELOAD) {
            // It acts only after the friend loading flag is set. Each mailbox sender's UDID is
            // looked up in my_friend_list. An empty mailbox, or one whose senders are all known,
            // only marks FRIEND_RELOAD and stops the poll.
            if (app.IS_FB_FRIEND_LOADING) {
                boolean IS_RELOAD = false;
                for (int i = 0; i < app.s_status.MailBox_List.size(); i++) {
                    MailBox mailbox = app.s_status.MailBox_List.get(i);

                    boolean IS_DUPLE = false;
                    for (int j = 0; j < app.my_friend_list.size(); j++) {
                        Friend temp_a = app.my_friend_list.get(j);
                        if (mailbox.SEND_UDID.equals(temp_a.UDID)) {
                            IS_DUPLE = true;
                        }
                    }
                    if (!IS_DUPLE) {
                        IS_RELOAD = true;
                    }
                }

                if (!IS_RELOAD){
                    app.FRIEND_RELOAD = true;
                    this.unschedule("Check_Mailbox_Friend");
                    return;
                }

                // An unknown sender starts a friend reload: it marks a day change, clears the
                // loading flag and, outside the KAKAO build, fetches the friend list again.
                // FRIEND_RELOAD keeps later scenes from scheduling this check again.
                app.IS_DAY_CHANGE = true;
                app.IS_FB_FRIEND_LOADING = false;
                app.FRIEND_RELOAD = true;
                if(AppDelegate.KAKAO_BINARY == 0) { app.Get_Facebook_Friend(); }
                this.unschedule("Check_Mailbox_Friend");
            }
        }

    }
    
    public void MainMenuCallBack(Object sender)
    {
        CCMenuItem item = (CCMenuItem) sender;
        SoundEngine.sharedEngine().playEffect(
                 CCDirector.sharedDirector().getActivity(),
                 R.raw.btn_press);
        
        // Stores the tapped item's tag in touch_item and calls Go_Scene whether or not the same
        // building was tapped before.
        boolean IS_RETOUCH = false;
        //이 건물버튼을 전에 선택 했는지 체크 한다.
        if(touch_item == item.getTag()){
            IS_RETOUCH = true;
        }
        touch_item = item.getTag();
        if(IS_RETOUCH == false){
            Go_Scene();
        }
        else{
            Go_Scene();
        }
        
        // Saved only after Go_Scene returns.
        pickItemMenu = item;
    }
    
    public void Go_Scene() {
        // Only the first tap per scene does anything. For a scene change the flag stays set until
        // this scene is gone.
        if (!enter_scene) {
            enter_scene = true;
            // Before leaving for another scene, textures and sprite frames are purged, every
            // layer's timers are stopped, and the layers are removed with cleanup. Exceptions here
            // are swallowed so the scene switch below still happens. Tags 9 and 10 skip this
            // because the main scene stays.
            if (touch_item != 9 && touch_item != 10) {
                try {
                    CCTextureCache.sharedTextureCache().removeUnusedTextures();
                    CCSpriteFrameCache.purgeSharedSpriteFrameCache();
                    CCTextureCache.purgeSharedTextureCache();
                    CCDirector.sharedDirector().purgeCachedData();
                    CCDirector.sharedDirector().getSendCleanupToScene();
                    topstatusLayer.unscheduleAllSelectors();
                    bottomLayer.unscheduleAllSelectors();
                    animationLayer.unscheduleAllSelectors();
                    Event_Layer.unscheduleAllSelectors();
                    QuestLayer.unscheduleAllSelectors();

                    this.removeChild(topstatusLayer, true);
                    this.removeChild(mainSubstatusLayer, true);
                    this.removeChild(characterLayer, true);
                    this.removeChild(bottomLayer, true);
                    this.removeChild(QuestLayer, true);
                    this.removeChild(animationLayer, true);
                    this.removeChild(questGuideLayer, true);
                    this.removeChild(Event_Layer, true);
                    unscheduleAllSelectors();
                    cleanup();
                } catch (Exception e) {}
            }

            if (touch_item == 1) {
                HomeScene s1 = new HomeScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 2) {
                ActingScene s1 = new ActingScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 3) {
                BeautyScene s1 = new BeautyScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 4) {
                BankScene s1 = new BankScene();
                s1.prevScene = null;
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 5 || touch_item == 8) {
            	// Tags 5 and 8 both open ShopScene. IS_EVENT_SHOP tells it whether the event shop
            	// or the normal shop was chosen.
            	AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
                if(touch_item == 8) { app.IS_EVENT_SHOP = true; } else { app.IS_EVENT_SHOP = false; }
                ShopScene s1 = new ShopScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 6) {
                FoodScene s1 = new FoodScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 7) {
            	
            	AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
            	// MOVIE_DONE is cleared before the agency scene opens.
            	app.MOVIE_DONE = false;
                CompanyScene s1 = new CompanyScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 9) {
                // enter_scene is reset because the Boscar layer is an overlay. Gallywood and Venus
                // also get a top frame under tag 999, which closeBoscarLayer removes.
                enter_scene = false;
                AppDelegate appDelegate = (AppDelegate) CCDirector
                        .sharedDirector().getActivity().getApplication();

                if (g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD || 
                         g_nowCity == AppDelegate.AREA_CODE.eVENUS) {
                    CCSprite BgSprite_dummy = appDelegate.sprite("gw_main_frame_top.png");
                    BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
                    BgSprite_dummy.setPosition(CGPoint.ccp(0, appDelegate.Retina * 284));
                    this.addChild(BgSprite_dummy, Z.kLoading.value(), 999);
                }
                
                // The Boscar layer goes at z 10000 with its own close button and receives this
                // scene and the animation layer. The menus are locked until closeBoscarLayer.
                boscarLayer = new BoscarAwardLayer();
                boscarLayer.setAnchorPoint(CGPoint.ccp(0, 0));
                boscarLayer.setPosition(appDelegate.ccp(0, 0));
                boscarLayer.mainscene = this;
                boscarLayer.animationLayer = animationLayer;
                this.addChild(boscarLayer, 10000);
                
                CCMenuItem closeMenuItem = appDelegate.item("boscar_close_n.png",
                        "boscar_close_c.png", this, "closeBoscarLayer");
                closeMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenuItem.setPosition(CGPoint.ccp(441.2f * appDelegate.Retina, 260f * appDelegate.Retina));
                CCMenu closeMenu = CCMenu.menu(closeMenuItem);
                closeMenu.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenu.setPosition(CGPoint.ccp(0, 0));
                
                boscarLayer.addChild(closeMenu, 10000);
                disable_btn();

            } else if (touch_item == 10) {
                // Airport overlay: tag 365 at z 10000, close menu tag 366 inside it, and the menus
                // are locked until closeAirportLayer.
                enter_scene = false;
                AppDelegate appDelegate = (AppDelegate) CCDirector
                        .sharedDirector().getActivity().getApplication();
                airportLayer = new AirportLayer();
                airportLayer.setAnchorPoint(CGPoint.ccp(0, 0));
                airportLayer.setPosition(appDelegate.ccp(0, 0));
                airportLayer.topstatusLayer = topstatusLayer;
                airportLayer.mainscene = this;
                this.addChild(airportLayer, 10000,365);// layerZrder,TAG

                CCMenuItem closeMenuItem = appDelegate.item("air_close_n.png",
                        "air_close_c.png", this, "closeAirportLayer");

                closeMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenuItem.setPosition(CGPoint.ccp(437.5f * appDelegate.Retina,
                        257f * appDelegate.Retina));
                airportLayercloseMenu = CCMenu.menu(closeMenuItem);
                airportLayercloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
                airportLayercloseMenu.setPosition(CGPoint.ccp(0, 0));
                this.airportLayer.addChild(airportLayercloseMenu, 10000, 366);
                disable_btn();

            }

            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
                    .getActivity(), R.raw.building_press);

        }
    }

    public void closeAirportLayer(Object sender) {
        // Unlocks the menus and removes the airport layer with cleanup, if it exists.
        enable_btn();
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
        if (this.airportLayer != null) {
            this.removeChild(airportLayer, true);
        }
    }

    public void closeBoscarLayer(Object sender) {
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
        // Closing is ignored while the Boscar layer reports a spin in progress. Otherwise it
        // removes the layer and the tag-999 frame, unlocks the menus, clears IS_CHANGED_CLOTH and
        // stops the layer's timers.
        if (!boscarLayer.getActivitySpin()) {
	        this.removeChild(boscarLayer, true);
	        this.removeChildByTag(999, true);
	        enable_btn();
	        AppDelegate appDelegate = (AppDelegate) CCDirector
	                .sharedDirector().getActivity().getApplication();
	        appDelegate.IS_CHANGED_CLOTH = false;
	        boscarLayer.unscheduleAllSelectors();
        }
    }

    // Pop-up
    public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text) {
        // General message popup under tag 10000 at z 10000. The popup type picks the OK handler:
        // POUP_First uses ClosePopup_first, POUP_SANTA uses CloseSPopup, and the rest use
        // ClosePopup.
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();

        disable_btn();

        // 배경 팝업
        PopUpLayer popup = new PopUpLayer("pop_01.png");
        popup.setAnchorPoint(CGPoint.ccp(0, 0));
        popup.setPosition(appDelegate.ccp(0f, 0f));
        popup.setBgTypefull(true);

        if (popup_type == AppDelegate.PopUp_Type.POUP_GIFT) {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else if (popup_type == AppDelegate.PopUp_Type.POUP_First) {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup_first");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else if (popup_type == AppDelegate.PopUp_Type.POUP_SANTA) {
            // The Santa type closes with CloseSPopup, which does not unlock the menus, because the
            // event popup underneath is still open.
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "CloseSPopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        }

        //텍스트 길이에 따라 폰트 사이즈를 결정한다.
        int adjust_font = 0;
        // Shorter text gets a bigger font: 50 or more characters add 0, 40 to 49 add 1, 20 to 39
        // add 2, fewer add 3. A 30-character message is drawn at (14 + font_adjust) * Retina.
        if (text.length() >= 50) {
            adjust_font = 0;
        } else if (text.length() >= 40 && text.length() < 50) {
            adjust_font = 1;
        } else  if (text.length() >= 20 && text.length() < 40){
            adjust_font = 2;
        } else  {
			adjust_font = 3;
		}

        // The text is wrapped to 220 points at the same font size as the label, which is fixed at
        // 220 by 64 and centered.
        String textStr = appDelegate.Get_Trans_Ments(text,
                220 * appDelegate.Retina, (12 + adjust_font +
                 Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                         .getString(R.string.font_adjust))) *
                appDelegate.Retina );
        
        CCLabel Textlabel = CCLabel.makeLabel(
        		textStr, CGSize.make(220 * appDelegate.Retina, 64 * appDelegate.Retina),
                CCLabel.TextAlignment.CENTER,
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (12 + adjust_font +
                 Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                         .getString(R.string.font_adjust))) * appDelegate.Retina);

        Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Textlabel.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width 
        		- appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
                popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2
                + 15*appDelegate.Retina));

        popup.addChild(Textlabel);

        this.addChild(popup, 10000, 10000);

    }

    public void CloseSPopup(Object sender) {
        // Removes only the tag-10000 notice, leaving the menus locked for the popup underneath.
        this.removeChildByTag(10000, true);

    }

    public void ClosePopup(Object sender) {
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

        // Clears the bottom layer's busy flag, removes whatever popup is under tag 10000, and
        // unlocks the menus. Many close handlers end here.
        if (this.bottomLayer != null) {
            this.bottomLayer.IS_BUSY = false;
        }

        this.removeChildByTag(10000, true);
        enable_btn();

    }

    public void MakeTestPopup() {

        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();

        disable_btn();

        // 배경 팝업
        PopUpLayer popup = new PopUpLayer("pop_01.png");
        popup.setAnchorPoint(CGPoint.ccp(0, 0));
        popup.setPosition(appDelegate.ccp(0f, 0f));
        popup.setBgTypefull(true);

        CCMenuItem CloseItem = appDelegate.item("btn_close_n.png",
                "btn_close_c.png", this, "ClosePopup");
        CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));

        CCMenuItem OKItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png",
                this, "Go_Test");
        OKItem.setAnchorPoint(CGPoint.ccp(0, 0));

        CCMenu popupMenu = CCMenu.menu(CloseItem, OKItem);
        popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        popupMenu.setPosition(CGPoint.ccp(0, 0));
        CloseItem.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width 
        		- appDelegate.Width_Gap)/2 - (CloseItem.getContentSize().width+4*appDelegate.Retina+
                OKItem.getContentSize().width) /2, popup.getContentSize().height/2
                - CloseItem.getContentSize().height/2 - 45*appDelegate.Retina));
        OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4 * appDelegate.Retina,
                popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-45.5f * appDelegate.Retina-appDelegate.n_Margin_Y));

        popup.addChild(popupMenu);

        String text = "테스트 모드로 전환하시겠습니까?\n"
        		+ "모든 수치가 많이많이 증가됩니다.^^";

        // 텍스트 길이에 따라 폰트 사이즈를 결정한다.
        int adjust_font = 0;
        if (text.length() >= 50) {
            adjust_font = 0;
        } else if (text.length() >= 40 && text.length() < 50) {
            adjust_font = 1;
        } else  if (text.length() >= 20 && text.length() < 40){
            adjust_font = 2;
        } else  {
			adjust_font = 3;
		}

        String textStr = appDelegate.Get_Trans_Ments(text,
                220 * appDelegate.Retina, (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                        .getString(R.string.font_adjust))) * appDelegate.Retina );
        
        CCLabel Textlabel = CCLabel.makeLabel(
        		textStr, CGSize.make(220 * appDelegate.Retina, 64 * appDelegate.Retina),
                CCLabel.TextAlignment.CENTER,
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                        .getString(R.string.font_adjust))) * appDelegate.Retina );

        Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        // The 15-point lift here is not multiplied by Retina, unlike the same offset in MakePopUp.
        Textlabel.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width
        		- appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
        		popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2 + 15));

        popup.addChild(Textlabel);

        this.addChild(popup, 10000, 10000);
    }
	
	public void Go_Test(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Sets the star, acting, attraction, cash and coin values, refreshes the counters on both
		// status layers, then closes the popup.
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
		// Review request popup under tag 10000. Both of its buttons mark IS_REVIEW_POPUP in
		// preferences so it is not offered again.
		disable_btn();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_event_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(true);
		CCMenuItem CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png",
				this,"ClosePopup_EventReview");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenuItem OKItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Review");
		OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(CGPoint.ccp(0,0));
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
		
		addChild(popup,10000,10000);
	}
	
	public void ClosePopup_EventReview(Object sender)
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		  SharedPreferences.Editor editor = settings.edit();
		  // Declining clears GET_REVIEW_REWARD, so check_roop will not pay the review cash.
		  editor.putBoolean("IS_REVIEW_POPUP" , true);
		  editor.putBoolean("GET_REVIEW_REWARD", false);
		  editor.commit();
		  ClosePopup(null);
	}
	
	public void Go_Review(Object sender)
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putBoolean("IS_REVIEW_POPUP" , true);
		  // Accepting sets GET_REVIEW_REWARD before opening the review page through the
		  // AppDelegate.
		  editor.putBoolean("GET_REVIEW_REWARD", true);
		  editor.commit();		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.Go_Review();
		ClosePopup(null);
	}
	
	public void get_cash_from_review()
	{
		// Opens the +3 cash popup with the review-reward text.
		MakeGetCashPopup(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_cash_from_review));
	}
	
	public void MakeGetCashPopup(String text)
	{
		disable_btn();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Reward popup under tag 10003 at z 10003, above the 10000 popups. It shows a fixed "+3"
		// next to a cash icon.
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
		
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// The atlas cells are 6 by 9 without the Retina factor that DailGiftPopup applies.
		CCLabelAtlas RewardValLabel = appDelegate.label("0","avatar_number.png",6,9,'+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		RewardValLabel.setString("+3");
		RewardValLabel.setAnchorPoint(CGPoint.ccp(0,0));
		popup.addChild(RewardValLabel);
		
		// Label + 4 + icon + 3 + number gives the row width, so the three parts can be centered
		// together.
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
		
		addChild(popup,10003,10003);
		Rewardlabel.setColor(ccColor3B.ccc3(200, 200, 200));
	}
	
	public void CloseGetCashPopup(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		int now_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
		// Adds the 3 cash shown in the popup and animates it from (240, 110).
		int new_cash = now_cash + 3;
		
		appDelegate.s_money.Mo_Cash = String.valueOf(new_cash);
		
		//animation
		Ani_Item aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.StartX = 240*appDelegate.Retina;
		aniItem.StartY = 110*appDelegate.Retina;
		aniItem.during_time = 0.5f;
		aniItem.update_type = AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI = true;
		aniItem.After_Val = 3;
		animationLayer.GoAnimation(aniItem);
		
		// Removes its own tag 10003, then calls ClosePopup, which unlocks the menus and removes
		// any tag-10000 popup as well.
		removeChildByTag(10003,true);
		ClosePopup(null);
	}
	
	//for event end
	
	public void MakeMissingPopup(String text, boolean isdeath)
	{
		// "Missing user" popup under tag 10000 that offers a fixed 100 coins. Its OK goes to
		// CloseMissingPopup.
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
		// Here the atlas cells are scaled by the whole part of Retina, 12 by 18 at Retina 2.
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
	
	public void CloseMissingPopup(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		// Adds the 100 coins through get_data and set_data, with a counter animation from (240,
		// 110), then closes.
		int now_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		int new_coin = now_coin + 100;
		
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(new_coin));
		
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
		// Runs every time it fires, before the one-shot check.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// The isLoading check and the unschedule below make the body run once per scene.
		if (!isLoading) {
			AppDelegate appDelegate = (AppDelegate) ((CCDirector.sharedDirector()).getActivity()).getApplication();
			// Push registration is refreshed, the menus are unlocked, the loading picture is
			// hidden, and notices are allowed.
			appDelegate.Reload_Push();		
			enable_btn();
			
			LoadingSprite.setVisible(false);
			isLoading = true;
            this.unschedule("DoneLoading");
            NOTISE_OK = true;
			
			appDelegate.hiddenAd();
			
			questGuideLayer.StartGuide();
			
			boolean is_popup = false;
			
			// The update popup is offered once per app run, and only when the server's version
			// number is higher than the local one.
			if(!appDelegate.UPDATE_POPUP_DONE)
            {
            	if(appDelegate.GET_VERSION_FROM_SERVER && appDelegate.Update_Version > appDelegate.s_status.version)
            	{
            		MakeUpdatePopup();
            		is_popup = true;
            	}
            	appDelegate.UPDATE_POPUP_DONE = true;
            }
            
            // The daily gift comes first when it is unconfirmed, this is not the first game, and
            // SHOW_DAILY_GIFT is on. It loads DailyGift_List, which the popup needs. Otherwise, in
            // auto-quest mode, the review popup is offered once, except on the NHN store.
            if(!appDelegate.s_status.DailyGift_Confirm && !appDelegate.IS_FIRST_GAME && appDelegate.SHOW_DAILY_GIFT )
            {
            	DailyGift_List = appDelegate.initPresent("present", "DailyGift");
            	DailGiftPopup();
            	is_popup = true;
            	appDelegate.s_status.DailyGift_Confirm = true;
            }
            else if(!appDelegate.IS_REVIEW_POPUP && appDelegate.s_status.Is_Quest_Auto)
            {
            	if(appDelegate.target_store != StoreType.NHN)
                {
	            	MakeEventReview();
	            	is_popup = true;
                }
            	appDelegate.IS_REVIEW_POPUP = true;
            }
            
            // A first game shows the welcome popup and turns off the daily gift and AppMint for
            // this run.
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
            	
            	
            	// With no popup yet (in auto-quest mode, Gallywood or Venus), a nudge is picked:
            	// stress of 20 or more leads to the restaurant, then the shop if no cloth was
            	// bought recently, then the salon if no hair was bought. Stress "25" picks the
            	// restaurant. St_Stress must parse as an integer.
            	lead_location = Story_Location.SB_Shop;
    			lead_type = Lead_Type.LT_No;
    			
    			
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
    				// The nudge shows on one start in four: 0 to 9999 modulo 4 equals 0. Gallywood
    				// and Venus also need their story number above 3.
    				double rand = Math.random();
    				int rand_num = (int)(10000*rand);
    				
    				int temp = (int)rand_num%4;
    				
    				if(temp == 0)
    				{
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
            
            // The quest loop is started whether or not a popup is showing.
            QuestLayer.Go_Roop();
            
            // With no popup showing, AppMint is shown once per run and the Boscar blink may start.
            if(!is_popup)
            {
            	if(!appDelegate.SHOW_APP_MINT)
            	{
            		appDelegate.ShowAppMint();
            		appDelegate.SHOW_APP_MINT = true;
            	}
            	
            	Boscar_Ani_Make();
            }
			
			
			// In Gallywood and Venus, an unfinished story located at SB_First starts at once, with
			// the menus locked.
			if(appDelegate.selectedArea == AREA_CODE.eGALLYWOOD )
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
		
			// With no popup yet, the Boscar rank popup may open when BOSCAR_UPGRADE is on.
			if(!is_popup)
			{
				if(AppDelegate.BOSCAR_UPGRADE == 1)
				{
					JudgeBoscarRankPopup();
					is_popup = true;
				}
				
				
			}
			// With nothing else on screen, the event icons get their 2-second blink.
			if(!is_popup)
			{
				if(AppDelegate.KAKAO_BINARY==1)
				{
            	    if(AppDelegate.WINTER_KAKAO_EVENT)
            	    {
            	    	if(XmasAlert != null)
                    	{
                    		XmasAlert.setVisible(true);
                        	this.schedule("stopSantaIcon", 2);
                    	}
            	    }
	            }
				
				if(AppDelegate.CHOCO_EVENT==1)
            	{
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
			
			// The state is saved locally on every load and the save counter goes up by one. The
			// friend count is refreshed while either winter event flag is on.
			appDelegate.data_save_witout_network(false);
			appDelegate.main_save_count++;
			if(AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK || AppDelegate.WINTER_KAKAO_EVENT)
			{
				setFriendNumber();
				
			}

			
		}
	}
	
	public void Boscar_Ani_Make()
	{
		AppDelegate appDelegate = (AppDelegate)( (CCDirector.sharedDirector()).getActivity()).getApplication();
		
		// Only in auto-quest mode, and only once per app run because BLINK_BOSCAR_DONE is set at
		// the end.
		if(appDelegate.s_status.Is_Quest_Auto == false)return;
		
		if(appDelegate.BLINK_BOSCAR_DONE == false)
		{
			BoacarAnimSprite = appDelegate.sprite("Boscar_ani4.png");
			BoacarAnimSprite.setAnchorPoint(CGPoint.ccp(0,0));
			// Placed at the same per-city spots as the Boscar button, so the blink covers it.
			if(g_nowCity == AREA_CODE.eMOVIE_CITY)BoacarAnimSprite.setPosition(appDelegate.ccp(148.5f*appDelegate.Retina,30.5f*appDelegate.Retina));
			else if(g_nowCity == AREA_CODE.eGALLYWOOD)BoacarAnimSprite.setPosition(appDelegate.ccp(192*appDelegate.Retina,115*appDelegate.Retina));
			else if(g_nowCity == AREA_CODE.eVENUS)BoacarAnimSprite.setPosition(appDelegate.ccp(413*appDelegate.Retina,141*appDelegate.Retina));
			
			CCAnimation BoacarAnim;
			CCAnimate BoscarAnimAction;
			// Frames run 1, 2, 3, 4, 3, 2, so the pose swells and settles. HD frames use the "-hd"
			// names, and Gallywood uses the "gw_" art.
			BoacarAnim = CCAnimation.animation("aniName");
			try
			{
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
				// Same ARGB_8888 retry and format restore as the story alert frames.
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
		  		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
			}
			
	  		// Six frames over 1.2 seconds, about 0.2 seconds each, played once.
	  		BoscarAnimAction = CCAnimate.action(1.2f, BoacarAnim,true);
	  		this.addChild(BoacarAnimSprite,Z.kLoading.value());
	  		
	  		// When the animation ends, CCCallFunc calls Boscar_Ani_Done, which stops and hides the
	  		// sprite.
	  		CCIntervalAction seq_ani = (CCIntervalAction)CCSequence.actions(BoscarAnimAction,CCCallFunc.action(this, "Boscar_Ani_Done"));
	  		BoacarAnimSprite.runAction(seq_ani);
	  		
	  		// Marked done on the AppDelegate so later scenes in this run skip the blink.
	  		appDelegate.BLINK_BOSCAR_DONE = true;
		}
	}
	public void Boscar_Ani_Done()
	{
		// Called at the end of the blink sequence.
		BoacarAnimSprite.stopAllActions();
		BoacarAnimSprite.setVisible(false);
	}
	
	public void restart_quest_guide()
	{
		// Restarts the guide character from its beginning.
		questGuideLayer.StartGuide();
	}
	
	public void show_quest_guide() {
		questGuideLayer.ShowGuide();
	}
	
	public void hidden_quest_guide() {
		questGuideLayer.HiddenGuide();
	}
	
	public void disable_btn(){
		// Locks input while a popup or overlay is open. It marks the quest layer busy, hides the
		// guide and turns off touch on each menu and layer. The null checks let it run during
		// construction before some layers exist.
		if(QuestLayer != null){
			QuestLayer.IS_BUSY = true;
		}
		
		if(AppDelegate.KAKAO_BINARY == 1){
			if(GoXmasBtn_blank != null){
				GoXmasBtn_blank.setIsTouchEnabled(false);
			}
			if(GoXmasBtn != null){
				GoXmasBtn.setIsTouchEnabled(false);
			}
		}
		
		if(questGuideLayer != null){
			questGuideLayer.HiddenGuide();
		}
		
		// characterLayer is dereferenced here before its own null check below, so it must already
		// exist.
		if(characterLayer.HompiMenu != null){
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		}
		
		if(bottomLayer != null) {
			bottomLayer.setIsTouchEnabled(false);
		}
		
		if(characterLayer != null) {
			characterLayer.setIsTouchEnabled(false);
		}
		
		if(menu != null){
			menu.setIsTouchEnabled(false);
		}
		
		if(GoSettingBtn != null){
			GoSettingBtn.setIsTouchEnabled(false);
		}
		
		if(bottomLayer.BottomMenu != null){
			bottomLayer.BottomMenu.setIsTouchEnabled(false);
		}
		
		if(topstatusLayer != null){
			topstatusLayer.setIsTouchEnabled(false);
		}
		
		if(mainSubstatusLayer != null){
			mainSubstatusLayer.setIsTouchEnabled(false);
		}
		
		if(topstatusLayer != null){
			topstatusLayer.disableMenuBtn();
		}
		
		// The notice item is disabled through setIsEnabled, which greys it, unlike the menus.
		if(GoNotiMenuItem != null){
			GoNotiMenuItem.setIsEnabled(false);
		}
		
	}
	
	public void MakeUpdatePopup(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		disable_btn();
		
		PopUpLayer popup = new PopUpLayer("pop_event_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popup.setPosition(app.ccp(0.0f,0.0f));
		popup.setBgTypefull(true);
		
		/* CLOSE */
		CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup_Update");
		// Update popup under tag 10000. Close goes to ClosePopup_Update and OK to Go_Update.
		CloseItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		/* UPDATE */
		CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Update");
		OKItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		
		CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popupMenu.setPosition(CGPoint.ccp(0, 0));
		
		// The pair is centered with a 4*Retina gap (8 * Retina / 2). The left button starts half
		// the pair width left of center.
		CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2) - (  ((CloseItem.getContentSize().width + 8.0f * app.Retina/2.0f)/2) + ((OKItem.getContentSize().width)/2)  ), (((popup.getContentSize().height/2) - (CloseItem.getContentSize().height/2)) - (65.0f * app.Retina)) ));
		OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x	 + CloseItem.getContentSize().width + 8.0f * app.Retina/2.0f ,((popup.getContentSize().height/2) - (CloseItem.getContentSize().height/2)) - (65.5f * app.Retina) - app.n_Margin_Y  ));
		
		
		popup.addChild(popupMenu);
		
		String textStr = app.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.update_ment), 210*app.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11)*app.Retina);
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(210*app.Retina, 80*app.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11)*app.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width- app.Width_Gap)/2)-(Textlabel.getContentSize().width/2), ((popup.getContentSize().height/2) - (Textlabel.getContentSize().height/2))));
		
		popup.addChild(Textlabel);
		this.addChild(popup, 10000, 10000);
		
	}
		
	public void ClosePopup_Update(Object sender){
		// Closes the popup, then gives the event icons their 2-second blink.
		ClosePopup(null);
		
		if(AppDelegate.KAKAO_BINARY == 1){
			if(AppDelegate.WINTER_KAKAO_EVENT){
				// winter event
				if(XmasAlert != null){
					XmasAlert.setVisible(true);
					schedule("stopSantaIcon", 2.0f);
				}
			}
		}
		
		if(AppDelegate.CHOCO_EVENT == 1){
			if(CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0).getBoolean("CHOCO_POPUP", false)){
				if(ChocoAlert != null){
					ChocoAlert.setVisible(true);
					schedule("stopChocoIcon", 2.0f);
				}
			}
		}
		
	}
	
	public void Go_Update(Object sender){
		// Closes the popup before the AppDelegate opens the update page.
		ClosePopup(null);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.Go_Update();
	}
	
	public void JudgeBoscarRankPopup(){
		
		// The rank popup shows only while the POPUP_RESULT_BOSCAR preference is true.
		// Done_Get_Rank clears it after a result is drawn.
		if(CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0).getBoolean("POPUP_RESULT_BOSCAR", false) == true){
			BoscarRankEvent();
		}
		
	}
	
	public void BoscarRankEvent(){
		
		// Locks the screen, shows the rank popup frame under tag 10101 and starts an asynchronous
		// rank request. Done_Get_Rank polls every 0.5 seconds for the result.
		Choco_Event_Busy = false;
		bottomLayer.IS_BUSY = true;
		mainSubstatusLayer.PopUpBg.setVisible(true);
		disable_btn();
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		CCSprite POPUPSprite = app.sprite("boscar_popup_background.png");
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		POPUPSprite.setPosition(app.ccp(9*app.Retina,6*app.Retina));
		
		CCMenuItem CloseSantaItem = app.item("boscar_popup_close_n.png", "boscar_popup_close_c.png", this, "ClosePopup_BoscarRank");
		CloseSantaItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		CCMenu popupMenu = CCMenu.menu(CloseSantaItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popupMenu.setPosition(CGPoint.ccp(0, 0));
		
		CloseSantaItem.setPosition(CGPoint.ccp(424*app.Retina, 255*app.Retina));
		POPUPSprite.addChild(popupMenu);
		
		addChild(POPUPSprite, Z.kTop.value(), 10101);	
		
		// The poll counter and the done flag are reset before the request, so a stale result is
		// not read.
		load_count = 0;
		app.Get_Vote_Rank_Done = false;
		schedule("Done_Get_Rank", 0.5f);
		app.ShowLoading();
		app.Get_Rank_Users(1);
		
	}
	/**
	 * Waits for Get_Vote_Rank_Done. It gives up after 21 empty polls, about 10.5 seconds.
	 */
	public void Done_Get_Rank(float dt){
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(app.Get_Vote_Rank_Done == true){
			
			// Draws into the popup added under tag 10101, so that popup must still be open.
			CCSprite VoteBgSprite = (CCSprite)getChildByTag(10101);

			unschedule("Done_Get_Rank");
			app.HiddenLoading();
			
			// With at least three ranked players, the top three are drawn as friend character
			// layers at 0.8 scale at x 53, 174 and 295. Names are centered on 106-point slots near
			// the top. The preference is then cleared so the popup does not come back.
			if(app.boscar_rank_list.size() >= 3){
				
				Friend f;
				f = app.boscar_rank_list.get(0);
				Friend f_2;
				f_2 = app.boscar_rank_list.get(1);
				Friend f_3;
				f_3 = app.boscar_rank_list.get(2);
				
				CharacterLayer Layer1 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f);
				Layer1.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer1.setPosition(CGPoint.ccp(53*app.Retina, 26*app.Retina));
				Layer1.setScale(0.8f);
				Layer1.setHompiMode();
				VoteBgSprite.addChild(Layer1);
				
				CCLabel Namelabel = CCLabel.makeLabel(app.Get_My_Name(f.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				Namelabel.setPosition(CGPoint.ccp(54*app.Retina + ((106*app.Retina/2)-(Namelabel.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel);
				
				
				
				CharacterLayer Layer2 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f_2);
				Layer2.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer2.setPosition(CGPoint.ccp(174*app.Retina, 26*app.Retina));
				Layer2.setScale(0.8f);
				Layer2.setHompiMode();
				VoteBgSprite.addChild(Layer2);
				
				CCLabel Namelabel2 = CCLabel.makeLabel(app.Get_My_Name(f_2.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				Namelabel2.setPosition(CGPoint.ccp(175*app.Retina + ((106*app.Retina/2)-(Namelabel2.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel2);
				
				CharacterLayer Layer3 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f_3);
				Layer3.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer3.setPosition(CGPoint.ccp(295*app.Retina, 26*app.Retina));
				Layer3.setScale(0.8f);
				Layer3.setHompiMode();
				VoteBgSprite.addChild(Layer3);
				
				CCLabel Namelabel3 = CCLabel.makeLabel(app.Get_My_Name(f_3.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel3.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				Namelabel3.setPosition(CGPoint.ccp(299*app.Retina + ((106*app.Retina/2)-(Namelabel3.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel3);
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		      	SharedPreferences.Editor editor = settings.edit();
		      	editor.putBoolean("POPUP_RESULT_BOSCAR", false);
				editor.commit();
				
			}else{
				// Fewer than three results close the popup without drawing.
				app.HiddenLoading();
				unschedule("Done_Get_Rank");
				ClosePopup_BoscarRank(null);
			}
			
		}else{
			
			// Each empty poll counts up. At the 21st the loading indicator is hidden and the popup
			// closed.
			load_count++;
			if(load_count > 20){
				app.HiddenLoading();
				unschedule("Done_Get_Rank");
				ClosePopup_BoscarRank(null);
			}
			
		}
	}
	
	
	public void ClosePopup_BoscarRank(Object sender){
		
		// Hides the backdrop, clears the bottom layer's busy flag and removes the tag-10101 popup.
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY = false;
		removeChildByTag(10101, true);
		// A close before the rank list arrives also ends the poll that draws into this popup.
		unschedule("Done_Get_Rank");
		
		// Unlocks the menus once the rank popup is gone.
		enable_btn();
		
	}
    
}
