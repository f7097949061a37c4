package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.SNSLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Boscar_Data;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Event_Talk;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.IAP_Data;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.KaKaoNormal_Friend;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.Level;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Money_garlic;
import com.galrivel.MovieStar.data.MyBook;
import com.galrivel.MovieStar.data.Quest_Talk;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.galrivel.MovieStar.data.Story_Talk;
import com.galrivel.MovieStar.data.profile_npc_ment;
import com.renren.api.connect.android.friends.FriendsGetFriendsResponseBean;
import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import android.content.SharedPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Present_Use;
import com.galrivel.MovieStar.data.Quest;
import com.flurry.android.FlurryAgent;
import java.util.HashMap;
import java.util.Map;
import android.telephony.TelephonyManager;
import com.galrivel.MovieStar.data.MailBox;
import com.belnenex.auth.Authenticator;
import com.belnenex.auth.ChargeBuildInfo;
import java.util.Iterator;
import com.galrivel.MovieStar.data.Talk_Item;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import com.galrivel.MovieStar.data.KaKao_Invite;
import java.io.InputStream;
import java.util.List;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import com.galrivel.MovieStar.data.Present;
import org.xmlpull.v1.XmlPullParser;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie_Title;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import android.content.res.AssetManager;
import org.cocos2d.nodes.CCLabel;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import android.os.AsyncTask;
import org.xmlpull.v1.XmlPullParserFactory;

/*
* Handles first-run initialisation of the game state and the per-character-set
* resets for the venus and garlic variants.
*/
/**
 * Process-wide state for the game, shared by every scene and layer through the Application
 * instance. Fields are plain public members, so any holder can change them, and most flags start
 * false, 0 or null until set elsewhere.
 *
 * Application subclass holding screen-fit values shared by scenes. All layout is designed for a
 * Configs.I_WIDTH x Configs.I_HEIGHT canvas and mapped to the device by the fields below.
 *
 * Application subclass that holds the cloth item list for the whole app.
 *
 * Application-wide holder for friend data shared across screens. Each Get_ method only posts a
 * request; results arrive later through the handler callbacks, which fill the lists and then set
 * the matching *_LOAD flag.
 *
 * Application that keeps the game's shared enums and loads the quest, quest-talk and event-talk
 * tables from XML resources into public fields.
 *
 * Application subclass that holds the two audition stores and the loaders that fill them from XML
 * resources.
 *
 * Application subclass that holds the s_ data objects and the save routine that writes each of
 * them to its own private file.
 *
 * Shared app state for the game: the player character and two side characters (garlic, venus) with
 * their status, the level table, and the code that reapplies worn clothes and picks the current
 * level.
 *
 * Application-wide holder for game state and a bridge from game scenes to the UI. Every UI method
 * below casts mainActivity to MovieStarActivity, so it must hold one before any of them runs. If
 * it is null the call throws NullPointerException; if it holds another Activity it throws
 * ClassCastException.
 *
 * Application-wide holder of the player's game state, split into three per-area status/character
 * sets plus shared money and extra data; the accessors below read and write whichever set
 * selectedArea points at.
 *
 * Besides the item lookup, this class holds the game's enum codes. Each enum stores an explicit
 * int returned by value(), so reordering constants changes ordinal() but not value().
 */
public class AppDelegate extends Application {

	//types
	/**
	 * Each constant stores its number explicitly, so reordering the constants changes ordinal()
	 * but not value(). Keep value() stable wherever it is stored or compared.
	 */
	/**
	 * Area selection; sprite() and item() switch to "gw_" prefixed images only when selectedArea
	 * is eGALLYWOOD.
	 */
	/**********************/
/*** ENUMERATIONS   ***/
/**********************/
	/**
	 * Codes run from 0 in declaration order, so value() equals ordinal(), as in the other enums
	 * here.
	 */
	// Area codes
	public enum AREA_CODE {
		
		/**
		 * Each area carries an explicit number returned by value(); it currently equals the
		 * declaration position, so a new constant needs its own distinct number rather than
		 * relying on ordinal().
		 */
		eMOVIE_CITY(0),
		eGALLYWOOD(1),
		eVENUS(2),
		;
		
		public int value() {
			return value;
		}
		
	    private final int value;
	    private AREA_CODE (int value) {
	        this.value = value;
	    }
	};
	
	public AREA_CODE selectedCloset;
	
	/**
	 * Chooses which per-area set get_data, set_Object and get_Object touch; while it is null every
	 * getter returns null and set_Object does nothing.
	 */
	// Select Area
	/**
	 * Checked before selectedCloset in Set_Cloth_Effect, so eMOVIE_CITY here always applies the
	 * player's clothes, whatever the closet is.
	 */
	/**
     * Chooses which area's objects set_data writes to; while it is null, set_data changes nothing.
     */
	public AREA_CODE selectedArea;

    /**
     * The codes are 1 and 5, not ordinals, so value() and ordinal() differ for both constants.
     */
    public enum IAPType {
        MINE(1),
        PRESENT(5);

        private final int value;

     	private IAPType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
	
	public IAPType iap_type;
	//friend list by selecting
	public ArrayList<Friend> my_friend_list = null;
	
	
	public SNSLayer snslayer;
    public TopStatusLayer topstatuslayer;
	
	/**
	 * value() matches the declaration order today. Insert new constants at the end, or renumber
	 * deliberately, so stored numbers keep their meaning.
	 */
	public enum Lock_Type {
		Lock_Star(0),
		Lock_Acting(1),
		Lock_Attractive(2),
		Lock_Energy(3),
		Lock_Coin(4),
		Lock_Cash(5);
		private final int value;
		public int value() {return value;}
		Lock_Type(int value) {this.value = value;}
	}
	
	public Lock_Type lock_type;
	
	public int agency_lock_num;
	
	public Boscar_Data boscar_data;
	
	// for boscar award layer
	public BoscarAwardLayer boscarlayer;
	public boolean Get_Boscar_Data_Done;
	
	public boolean IS_LOGOUT_SAVE = false;
	
	public boolean IS_RESTORE_TOUCH;


    public KaKao_InviteList s_kakao_invite;
    public ArrayList<Story_Talk> story_list;
	public Story_Talk story_talk;

    /**
     * E_ALL marks an entry valid at every level. The numbered levels run one below their XML text,
     * so "1" gives 0.
     */
	/**
	 * E_ALL is the catch-all for level text that is not "1" to "8".
	 */
	/**
     * Level codes are zero-based: E_Lev1 is 0 and E_Lev8 is 7. E_ALL takes the next code, 8.
     */
	public enum Event_Level {

        E_Lev1(0),
        E_Lev2(1),
        E_Lev3(2),
        E_Lev4(3),
        E_Lev5(4),
        E_Lev6(5),
        E_Lev7(6),
        E_Lev8(7),
        E_ALL(8);

        private final int value;

        public int value() {
            return value;
        }

        Event_Level(int val) {
            value = val;
        }
    }
	
	public Event_Level now_event_level;
	public ArrayList<Event_Talk>  event_talk_list;
	public Event_Talk event_talk;
	
	public ArrayList<Friend> boscar_user_list;
	public ArrayList<Friend>  boscar_rank_list;
	
	public ArrayList<Extra_Data> extra_boscar_user_list;
	public ArrayList<Extra_Data>  extra_boscar_rank_list;
	
    public  ArrayList<MyBook> friend_feeds;

	//等級資料
	public ArrayList<Level> Level_list;
	public Level Now_Level;

	// scenes and data handed to the UI message handlers
	public MainScene mainScene;
	public KaKaoInviteScene kakao_invite_scene;
	public MyBookScene mybookscene;
	public MyBookProfileScene mybookprofilescene;
	public PresentScene presentScene;
	
	// for my book
	public MyBookProfileScene mybScene;

	public ArrayList<Quest_Talk> quest_talk_list;
	public Quest_Talk quest_talk;


    ////////////////////////////////////////
    // VARIABLE DECLARATION AREA

    public ArrayList<profile_npc_ment> profile_ments;//pet shop binary build

/////////////////////////////////////////////////////////////////
//////////////public variables//////////////////////////////////////////
/////////////////////////////////////////////////////////////////
	public Activity mainActivity = null;
	
	public Bitmap My_FB_ProfilePic;
	
	/* use for kakao talk */
	public Bitmap profile_img_default;
	
	public Bitmap screenshot;
	
	/**
	 * 1.0f is the neutral scale factor. It leaves multiplied sizes unchanged until a real factor
	 * is set.
	 */
	public float Retina = (float) 1.0f;
	/**
	 * Fixed at 2, and no code shown here can reassign it.
	 */
	public final int chargeFlag = 2;

	// 전역 플레그.
	public boolean IS_ADCUBE;
	public boolean SUPPORT_RETINA = false;
	/**
	 * These static flags count as on only when they equal 1.
	 */
	public static int KAKAO_NAVER = 0;
	public static int KAKAO_OLLEH = 0;
	public static int KAKAO_OZ = 0;
	public static int KAKAO_SK = 0;
	///////////////////////////////////////////////////
	public String Debug_time = "";
	public boolean LAST_SAVE_FLAG = false;			// 저장
	public int last_save_count = 0;
	/**
	 * Being final and false, this flag can only change by editing the source. Code branching on it
	 * always takes the false path at run time.
	 */
	public final boolean recover_mode = false;
	public final String recover_id = "-88290313704688593-";
	
	public boolean init_garlic_e = false;

	/**
	 * When true, init_venus or init_garlic redoes its reset even if INIT_VENUS or INIT_GARLIC is
	 * already stored. Neither method clears these flags.
	 */
	public boolean init_venus_e = false;
	public boolean bug_enroll = false;
	public int MINTSHOP_OK = 0;
	///////////////////////////////////////////////////	
	public String picto_version = "";  // pictoavatar version
	public boolean KAKAO_FRIEND_FLURRY = false;
	
	public int adjust_coin = 0;
	public int adjust_cash = 0;
	
	public boolean stop_for_error = false;
	//----------------------------------------------------------------------------
// Data load state
	public boolean status_data_load = false;
	public boolean character_data_load = false;
	public boolean money_data_load = false;
	public boolean statusG_data_load = false;
	public boolean characterG_data_load = false;
	public boolean extra_data_load = false;
	public boolean statusV_data_load = false;
	public boolean characterV_data_load = false;
	
	public int main_save_count = 1;
	public boolean IS_PET_SHOP = false;
	/**********************/	
	/*** CLOTH ARRAY    ***/
	/**********************/	
	public ArrayList<Item> all_cloth_list;
	public boolean IS_DAY_CHANGE = false;
	
	public boolean IS_IAP_OBSERVER = false;
	
	//shop
	public ArrayList<IAP_Data> Apple_IAP_Product_List;
	public boolean ALLOW_DATA_SERVER_LOAD = false;							// 데이터  서버 로드 
		
	public boolean SEVER_LOAD_SUCESS = false;
	
	public boolean IS1024 = false;
	
	public boolean find_bug = false;
	
	public boolean GAME_LOAD_DONE = false;
	public int Update_Version = 0;
	
	/////////////////////////////////////////
	
	//present
	public boolean IAP_FOR_PRESENT = false;
	public boolean IAP_BUSY;
	
	public boolean IAP_SUCESS;
	public boolean IAP_LIST_LOAD_APPLE_DONE = false;
	public boolean IAP_LIST_LOAD_APPLE_ALMOST_DONE = false;
	public boolean IAP_LIST_LOAD_PICTO_DONE = false;
	// kakao_friend
	
	public boolean KaKao_Init;
	public boolean KaKao_Login_Start = false;
	public boolean KaKao_login_done_moment = false;
	public boolean Kakao_login_load_done = false;
	public ArrayList<JSONObject> KaKao_friends;
	public ArrayList<JSONObject> KaKao_appFriends = null; 
	public String kakao_msg;	
	
	public String kakao_userid;
	public String kakao_presentid;
	public Friend kakao_friend_present;
	public boolean KaKao_Friend_Profile_Img_Load = false;
	
	public boolean KaKao_Friend_Load_GAE = false;
	/**
	 * Unlike the fields around it, this counter has package access only. It can be read or written
	 * only from inside com.galrivel.MovieStar.
	 */
	/**
	 * Counts consecutive re-requests after a malformed list response. It goes back to 0 after a
	 * good parse or once the cap of 10 is reached.
	 */
	int kakao_griend_gae_count = 0;
	public int get_kakao_me_count = 0;
	public int get_kakao_friend_count = 0;
	public int get_kakao_data_delay = 2;
	public boolean Get_Vote_List_Done = false;
	public boolean Get_Vote_List_Fail = false;
	public boolean Get_Vote_Rank_Done = false;
	public boolean Get_Vote_Rank_Fail = false;
	public ArrayList<KaKaoNormal_Friend> KaKao_Normal_Friends;
	public boolean duple_login = false;
	public String new_app_url;
	////////////////////////////////////////
	public boolean push_get = false;			// push notification in this time!
	public boolean DATA_SERVER_LOAD = true;
	
	/**
	 * All adjust rates start at 1.0f, so positions scaled by them are unchanged until screen
	 * adaptation assigns real ratios.
	 */
	public float adjustWidth_rate = 1.0f;
	public float adjustHeight_rate = 1.0f;
	
	public float adjustWidth_rate2 = 1.0f;
	
	public float adjustWidth_rate_p = 1.0f;
	public float adjustWidth_rate_p2 = 1.0f;
	public float adjustHeight_rate_p = 1.0f;
	
	
	public float nowPointX = 240f ;
	public float nowPointY = 160f ;
	//------------------------------------------------------
// GameState (Local)
	/**
	 * save_data appends to Error_Str and never resets it. Each failure adds a prefix naming the
	 * data and the step, followed by the exception text.
	 */
	public String Error_Str = "";
	// data_load_str
	public String load_status_str = " ";
	public String load_money_str = " ";
	public String load_character_str = " ";
	/**
	 * Each of these three holds the step trace of the most recent save that wrote it, set whether
	 * that save succeeded or not.
	 */
	public String save_status_str = " ";
	public String save_money_str = " ";
	public String save_character_str = " ";
	
	// christmas event
	public boolean SANTA_EVENT = false;
	public int santa_event_level = 5;
	public boolean network_ok = true;
	
	public String  network_data;
	
	public String network_data_gift;
	public String network_data_feed_friend;
	
	public String network_data_mail;
	public String network_friend_add_data;
	public String network_data_top;
	public String  network_data_fb_friend;
	public String network_data_gc_friend;
	
	public int get_gift_count = 0;
	
	public boolean FRIEND_FEED_LODING_DONE = false;
	public boolean FRIEND_FEED_LODING_FAIL = false;
	
	public boolean EMOTION_ENABLE = false;
	
	public boolean FRIEND_DIRECT = false;
	
	// pointBank
	public int TapJoy_Cash;
	public boolean GET_CASH_REVIEW = false;
	public boolean GET_CASH_FROM_TAPJOY = false;
	public boolean GET_DONE_TAPJOY = false;
	public int Bank_Bonus_Energy = 0;
	public boolean DATA_SAVE_DAY = false;
	public boolean GET_VERSION_FROM_SERVER = false;
	public boolean ADJUST_TIME_DONE = false;
	public boolean FB_FRIEND_LOAD = false;
	public boolean MASTER_FRIEND_LOAD = false;
	public boolean FRIEND_RELOAD = false;
	public boolean GC_FRIEND_LOAD = false;
	// renren 
	public boolean RenRen_Login_Start = false;
	public boolean RenRen_login_done_moment = false;
	public boolean RenRen_login_load_done = false;
	public int get_renren_me_count = 0;
	public int get_renren_friend_count = 0;
	
	public ArrayList<FriendsGetFriendsResponseBean.Friend> RenRen_friends = null;
	
	// Server
	public ArrayList<Extra_Data> my_friend_extra_data;
	// renren_friend
	public boolean RenRen_Friend_Load_GAE = false;
	/**
	 * Package access only, like kakao_griend_gae_count.
	 */
	int renren_friend_gae_count = 0;
	public boolean  UPDATE_POPUP_DONE = false;
	public boolean  LOCK_EVENT = false;
	public boolean  KEYBOARD_BUSY = false;
	public boolean  BUY_NON_CONSUMABLE = false;
	
	// appframe 
	public float n_Margin_X = 0.0f;
	// whole screen margin x
	public float n_Margin_Y = 0.0f;
	// whole screen margin y
	public int Width_Gap = 0;
	public boolean Show_Black_Side = false;
    public String PMID;
	
	public String PM_UID_SEQ;
	
	public String IAP_PRODUCT_ID = "";
	public String IAP_KEY = "";
    
    public Extra_Data s_extra_data;

	//角色資訊
	public Chracter s_chracter;
        
    public com.galrivel.MovieStar.data.Status s_status;
    
    public Money s_money;

	// garlic 
	//演小妹資訊
	public Chracter_garlic s_chracter_garlic;
	/**
	 * Starts null. It must be assigned before movie_init_garlic runs, on the same terms as
	 * s_status_venus.
	 */
	public Status_garlic s_status_garlic = null;
    public Money_garlic s_money_garlic;
	
	// venus
	public Chracter_venus s_chracter_venus;

	/**
	 * Starts null. It must be assigned, with its movie1 to movie4 objects, before movie_init_venus
	 * runs. Otherwise the first stored item throws, and the catch ends the load with nothing
	 * stored.
	 */
	public Status_venus s_status_venus = null;
	
	public boolean MOVIE_DONE = false;
	/**
	 * Picks the TYPE sent by get_version.
	 */
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;
	
	/**
	 * value() is independent of ordinal(), as in the other enums here. target_store above is
	 * final, so switching stores means editing that initializer.
	 */
	//----------------------------------------------------------------------------
// Enumerations
	public enum StoreType {
		SKT(0), KT(1), LGT(2), GOOGLE_KR(3), GOOGLE_GLOBAL(4), NHN(5), LGT_AL(6);
		
		private final int value;   
		public int value() { return value; }        
		StoreType(int value) { this.value = value; }   
	}
	
	public boolean Android_keyboard_busy = false;
	
	
	/**
	 * Reads the default display each time it is called instead of caching the result.
	 */
	public Point getScreenSize(){
			Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = getDisplaySize(display);
			return size;
	}
	
	/**
	 * Fallback dimensions used until real screen values are assigned.
	 */
	public float displayWidth = 800.0f;
	public float displayHeight = 480.0f;
	
	/**
	 * Downloads and decodes an image synchronously. Because it does network I/O on the calling
	 * thread, call it off the Android main thread. It returns null when the URL is malformed, the
	 * connection or read fails, or the data cannot be decoded as a bitmap; callers must handle
	 * null. Exceptions are only printed, never rethrown.
	 */
	public Bitmap GetImageFromURL(String strImageURL){
		Bitmap imgBitmap = null;
		try{			
			URL url = new URL(strImageURL);			
			URLConnection conn = url.openConnection();
			conn.connect();
			int nSize = conn.getContentLength();
			
			// the length is unknown (-1) for responses without a Content-Length header
			BufferedInputStream bis = nSize > 0
					? new BufferedInputStream(conn.getInputStream(), nSize)
					: new BufferedInputStream(conn.getInputStream());
			
			// decodeStream returns null rather than throwing when the bytes are not a supported
			// image format.
			imgBitmap = BitmapFactory.decodeStream(bis);
			bis.close();
				
		}catch(Exception e){
			e.printStackTrace();
		}
						
		return imgBitmap;
	}
	
	// true when the device model is the given one or its S/K/L carrier variant
	public boolean ModelEqual(String model_param){
		String model = Build.MODEL;
		String model_s = model.toUpperCase();
		boolean isEqual = false;
		// The checks do not short-circuit. Any one match is enough, and later checks never reset
		// the result to false.
		if(model_s.equals(model_param.toUpperCase())){
			isEqual = true;
		}
		if(model_s.equals(model_param.toUpperCase() + "S")){
			isEqual = true;
		}
		if(model_s.equals(model_param.toUpperCase() + "K")){
			isEqual = true;
		}
		if(model_s.equals(model_param.toUpperCase() + "L")){
			isEqual = true;
		}
		return isEqual;
	}
	
	public String EditText_Str;
	public String EditText_default;
	public float EditX;
	public float EditY;
	public float EditSize;
	public int EditWidth;
	public int EditLine;

	
	public int DELAY_ENERGY_ADJUST_TIME;
    public int energy_tic;
	
	public boolean NOW_ANI_DOING;
	
	public boolean SHOW_APP_MINT;
	
	public boolean MOVIE_BOOK_IN_MINE;
	public boolean FRIEND_BUSY = false;
	
	public boolean BANK_TYPE_IS_CASH;	public boolean IS_NEW_MAILBOX = false;	public boolean IS_LOAD_MAILBOX = false;
	public boolean EMPTY_MAILBOX;
	
	public boolean IS_NEW_GIFT = false;
	public boolean IS_LOAD_GIFT = false;
	public boolean EMPTY_GIFT;

	// friend list
	public boolean IS_ADD_BUSY = false;

	/**
	 * Only check_set_level writes this, and only when the star count falls inside a level's range;
	 * otherwise it keeps its last value.
	 */
	public boolean LEVEL_CHANGE;
    public boolean MAIN_NOT_LOADING;
	
	public boolean BLINK_NOTICE_DONE;
	public boolean BLINK_BOSCAR_DONE;
	
	public boolean IS_LOAD_AD;
	public boolean IS_ADD_FRIEND_LOADING = false;
	
	public boolean IS_FIRST;
	public boolean IS_FIRST_GAME;
	
	public boolean IS_ADMOB_INIT;
	
	public boolean IS_ADCUBE_INIT;
	
	public boolean IS_MOBCLIX_INIT;
	
	public boolean IS_MOBCLIX;
	
	public boolean SHOW_DAILY_GIFT;
	
	public boolean IS_ADMAKER_INIT;
	public boolean IS_ADMAKER_OK;
	
	public boolean SNSLayer_IS_BUSY;
	public boolean IS_LOADING_ANI_OK;

    public boolean CLOTH_BUY_RECENTLY;
    public boolean HAIR_BUY_RECENTLY;
	public int temp_rank_page;
	
	// 여자 오디션
	public boolean AUDITION_FAIL_EVENT = false;
	
	public int MOVIE_MONEY_MAX;
	
	public long touch_time;
	public int touch_count;
	public boolean touch_warning = false;
	
	// 영화 메세지 관련...
	public boolean MORE_NEED_ACTING;
	
	// 보스카
	public String fb_id_list;
	public String gc_id_list;
    public boolean QUEST_MOVIE_GUIDE;

    public boolean QUEST8_EIDT_GUIDE;
    public boolean QUEST9_LIKE_GUIDE;
    public boolean QUEST9_LIKE_GUIDE2;
    public boolean QUEST14_HOME_GUIDE;
	public boolean QUEST15_GET_PRESENT_GUIDE1;
	public boolean QUEST15_GET_PRESENT_GUIDE2;
	public boolean QUEST16_GET_PRESENT_GUIDE1;
	public boolean QUEST16_GET_PRESENT_GUIDE2;
	public boolean QUEST16_GET_PRESENT_GUIDE3;
	
	public boolean IS_USER_MISSING1;
	public boolean IS_USER_MISSING2;
	
	/**
	 * These static flags belong to the class, not the instance. A change made anywhere persists
	 * for the whole process and is seen by every reader.
	 */
	public static int GET_ONCE = 1;

	public static int HAIR_SALE  = 1;

	public static int AIR_TICKET = 1;

    public static int HAIR_UPGRADE = 1;
    public static int BOSCAR_UPGRADE = 1;
	public static int PET_SHOP = 1;
	
	public static int CHOCO_EVENT = 0;

	public static int MOVIE_SUMMER_WINTER = 1;
	public static int MOVIE_EVENT_SHOP = 1;
	public static int GW_SUMMER_WINTER = 1;
	public static int GW_EVENT_SHOP = 1;
	
	public boolean audition_pass = false;

	// actual device width
	public int ori_with_v = 0;
    public static int THIRD_CITY = 1;
	
	public boolean LOADING_ANI = false;
	
	
	// android 전용..
	public boolean IS_REVIEW_CHECK = false;
	public boolean IS_REVIEW_POPUP = false;
	
	public static int NewAD_Kakao = 0;
	
	public boolean IS_EVENT_SHOP = false;
	public boolean IS_TOP_TEN_LOADING = false;
	public boolean IS_TOP_TEN_FAIL = false;
	
	public boolean INTRO_DONE = false;
	
	public static int CHANGE_MOVIEBOOK = 1;
	public static int POSTING_FUNC = 0;

	public static int TEMP_GAL = 1;
	
	public boolean INIT_BACK_INIT= false;
	
	/**
	 * Build switches. PET_SHOP set to 1 adds EXTRA=YES to every request and lengthens each record:
	 * 34 tokens for the master record and 44 for each list record, instead of 33.
	 */
	/**
	 * Gates the t_kakao branch of save_data: only the value 1 turns that branch on.
	 */
	public static int KAKAO_BINARY = 0;

    //----------------------------------------------------------------------------
    // Members
    public static int  CHINA_BINARY  = 0;

	/**
	 * app_ver, app_ver_string and app_ver_num are separate literals, and nothing derives one from
	 * another. A version change must edit all three to keep them consistent.
	 */
	public final String app_ver = "301";
	public final String app_ver_string = "(v3.0.1p)";
	public final int app_ver_num = 32;
	
	public static boolean WINTER_EVENT_ENABLE = true;
	
	public static boolean WINTER_KAKAO_EVENT = false;
	public static boolean WINTER_KAKAO_EVENT_FRIEND_LOCK = false;;
	
	public static String GCM_CODE = "moviestar";
	
	public boolean IAP_BANK;
		
	public boolean IS_FB_SESSION_OK = false;

	public boolean IS_CHANGED_CLOTH = false;
	
	public boolean IS_FB_BUSY = false;
	public boolean IS_FB_FRIEND_LOADING = false;
	
	/**
	 * Stretches a node from the design canvas to the screen, then pushes it right when the
	 * physical width exceeds displayWidth. Expects ChangeImgData to have run so displayWidth,
	 * displayHeight and ori_with_v are set.
	 */
	public void setScaleNode(CCNode node)
	{
	
		// Scales only when the device differs from the design size, so on an exact 480x320 screen
		// the node keeps its own scale.
		if(Configs.I_HEIGHT!=displayHeight)
		{
			node.setScaleY(adjustHeight_rate);
		}
		
		if(Configs.I_WIDTH!=displayWidth)
		{			
			node.setScaleX(adjustWidth_rate);
			
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Point size = getDisplaySize(display);
			int real_x = size.x, real_y = size.y;
			// Swap so real_x is always the long side, matching the landscape layout whatever
			// orientation the display reports.
			if (real_x < real_y) {
				real_x = size.y;
				real_y = size.x;
			}
			int ori_with = real_x;
			// shift the node right by a per-resolution share of the black side gap
			if(ori_with > displayWidth)
			{
				// Example: on 800x480, displayWidth is 480*1.5 = 720, so gap = 80 and the default
				// shift at Retina 1 is 80/2 + 80/4 = 60.
				int gap = ((int)ori_with - (int)displayWidth);
				
				if(ori_with_v==800 && displayHeight==480)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==960 && displayHeight==540)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f)+gap/(Retina*8.0f), node.getPosition().y);
				}
				else if(ori_with_v==1280 && displayHeight==720)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*8.0f), node.getPosition().y); 
				}
				else if(ori_with_v==1280 && displayHeight==800)
				{
					if(ModelEqual("SHV-E140"))
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
					else 
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1024 && displayHeight==600)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				}
				else if(ori_with_v==480 && displayHeight==320)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1024 && displayHeight==768)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1280 && displayHeight==768)
				{
					if(ModelEqual("LG-F180"))
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
					else
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f), node.getPosition().y);
				}
				else if(ori_with_v==1196 && displayHeight==720)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*8.0f), node.getPosition().y);
				}
				else if(ori_with_v==1920 && displayHeight==1080)
				{
					if(ModelEqual("IM-A860"))
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
					else
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				}
				else {
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				
				
				// This model gets the shift a second time, added on top of whatever the branch
				// above already applied.
				if(ModelEqual("IM-A860"))
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				
				
			}
		}
	}
	
	public CGPoint ccp(float x, float y)
	{
		// Maps a design coordinate into the centred canvas. Example: with margins 300,200 on
		// 1280x720, ccp(0,0) gives (300,200).
		return CGPoint.ccp(n_Margin_X+x, n_Margin_Y+y);
	}
	
	public CGPoint ccp_reverse(float x, float y)
	{
		// Inverse of ccp: takes a screen point back to design coordinates.
		return CGPoint.ccp(x-n_Margin_X, y-n_Margin_Y);
	}
	
	/**
	 * Display.getSize exists only from API 13. On older platforms the call throws
	 * NoSuchMethodError, and the deprecated getWidth/getHeight give the same size.
	 */
	@SuppressLint("NewApi")
	public Point getDisplaySize(Display display) {

	    Point point = new Point();

	    try {
	        display.getSize(point);

	    } catch (NoSuchMethodError ignore) {

	        point.x = display.getWidth();
	        point.y = display.getHeight();

	    }

	    return point;
	
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
			
		Retina = 1.0f;
		
		// The design size must be set before ChangeImgData, because every rate there divides by
		// it.
		Configs.I_WIDTH = 480.0f;
		Configs.I_HEIGHT = 320.0f;
		ChangeImgData();
		
		// The default profile bitmap is loaded only in the KAKAO_BINARY == 1 build; otherwise
		// profile_img_default stays null.
		if(KAKAO_BINARY==1)
			profile_img_default = loadBitmap("kakao_default_image.png");
	}
	
	public void ChangeImgData(){

		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size           = getDisplaySize(display);
		String model = android.os.Build.MODEL;
		model.toUpperCase();
		int real_x           = size.x, real_y = size.y;
		if (real_x < real_y)
		{
		    real_x = size.y;    real_y = size.x;
		}
		// Only 1024x768 keeps the full physical width. Every other screen gets a 3:2 canvas
		// derived from its height.
		if(real_x==1024 && real_y==768) {
			IS1024 = true;
			displayWidth = real_x;
			displayHeight = real_y;
			adjustWidth_rate = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustWidth_rate2 = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustHeight_rate = ((float)real_y)/((float)Configs.I_HEIGHT);
			adjustWidth_rate_p2 = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustWidth_rate_p = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustHeight_rate_p = ((float)Configs.I_HEIGHT)/((float)real_y);
		} else {
			// keep a 3:2 layout width based on the screen height
			displayWidth = real_y*1.5f;
			displayHeight = real_y;
			adjustWidth_rate = ((float)real_y)*1.5f/((float)Configs.I_WIDTH);
			// adjustWidth_rate follows the 3:2 canvas, while adjustWidth_rate2 follows the full
			// physical width. Example: on 1280x720 they are 1080/480 = 2.25 and 1280/480 = 2.67.
			adjustWidth_rate2 = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustHeight_rate = ((float)real_y)/((float)Configs.I_HEIGHT);
			adjustWidth_rate_p2 = ((float)Configs.I_WIDTH)/((float)(real_y*1.5f));
			adjustWidth_rate_p = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustHeight_rate_p = ((float)Configs.I_HEIGHT)/((float)real_y);
		}
		
		// Centres the design canvas. Example on 1280x720: X = (1080-480)/2 = 300, Y = (720-320)/2
		// = 200. On 1024x768: 272 and 224.
		n_Margin_X = (displayWidth-Configs.I_WIDTH)/2.0f;
		n_Margin_Y = (displayHeight-Configs.I_HEIGHT)/2.0f;
		
		int ori_with = real_x;
		ori_with_v = real_x;
		// The gap exists only when the screen is wider than the 3:2 canvas, e.g. 1280 - 1080 =
		// 200. Show_Black_Side is only ever set to true here.
		if(ori_with > displayWidth)
		{
			Width_Gap = ((int)ori_with - (int)displayWidth);
				Show_Black_Side = true;
		}
	}


	// in the Gallywood area a "gw_" prefixed image is preferred when it exists
	public CCSprite sprite(String name)
	{
		CCSprite sprite_img = null;
		try {
			
			// With Retina above 1, the "-hd" variant is tried first, and the plain name is used if
			// that returns null.
			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String garlic_img_str = String.format("gw_%s", name);
					CCSprite garlic_img_sprite = null;
					// This load acts as an existence probe. A missing "gw_" image throws, and the
					// catch falls back to the plain name.
					try {
						garlic_img_sprite = CCSprite.sprite(garlic_img_str);
					}catch(Exception e) {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
					
					// When the probe succeeded, the "gw_" name is loaded again under the hd naming
					// rule rather than reusing the probe sprite.
					if(garlic_img_sprite!=null) {
						sprite_img = CCSprite.sprite(garlic_img_str.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(garlic_img_str.replaceAll("-hd.png", ".png"));
						}
					}
					else {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
				}
				else {
					sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
					if(sprite_img==null) {
						sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String garlic_img_str = String.format("gw_%s", name);
					CCSprite garlic_img_sprite = null;
					try {
						garlic_img_sprite = CCSprite.sprite(garlic_img_str);
					}catch(Exception e) {
						// The probe is retried with ARGB_8888 textures. The previous default
						// format is put back afterwards so later textures load as before.
						Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
						CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {}
						CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					}
					
					if(garlic_img_sprite!=null) {
						sprite_img = garlic_img_sprite;
					}
					else {
						sprite_img = CCSprite.sprite(name);
					}
				}
				else {
					sprite_img = CCSprite.sprite(name);
				}
			}
		}
		catch (Exception e) {
			// retry the whole lookup with ARGB_8888 textures
			try {
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				
				if(Retina>1.0f) {
					if(selectedArea==AREA_CODE.eGALLYWOOD) {
						String garlic_img_str = String.format("gw_%s", name);
						CCSprite garlic_img_sprite = null;
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {
							sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
							}
						}
						
						if(garlic_img_sprite!=null) {
							sprite_img = CCSprite.sprite(garlic_img_str.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(garlic_img_str.replaceAll("-hd.png", ".png"));
							}
						}
						else {
							sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
							}
						}
					}
					else {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
				}
				else {
					if(selectedArea==AREA_CODE.eGALLYWOOD) {
						String garlic_img_str = String.format("gw_%s", name);
						CCSprite garlic_img_sprite = null;
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {
							sprite_img = CCSprite.sprite(name);
						}
						
						if(garlic_img_sprite!=null) {
							sprite_img = garlic_img_sprite;
						}
						else {
							sprite_img = CCSprite.sprite(name);
						}
					}
					else {
						sprite_img = CCSprite.sprite(name);
					}
				}
				
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			} 
			catch (Exception ee) {
			}
		}
		
		// "blank.png" is the last resort, so callers get a sprite rather than null whenever that
		// image loads.
		if(sprite_img==null) {
			sprite_img = CCSprite.sprite("blank.png");
		}
		
		return sprite_img;
	}


	/**
	 * Same hd and ARGB_8888 fallback chain as sprite(), but it never looks for "gw_" images.
	 */
	public CCSprite sprite2(String name)
	{
		CCSprite sprite_img = null;
		try {
			if(Retina>1.0f) {
				sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
				if(sprite_img==null) {
					sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
				}
			}
			else {
				sprite_img = CCSprite.sprite(name);
			}
		}
		catch (Exception e) {
			try {
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

				if(Retina>1.0f) {
					sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
					if(sprite_img==null) {
						sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
					}
				}
				else {
					sprite_img = CCSprite.sprite(name);
				}
				
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			} catch (Exception e2) {
			}
		}
		 
		if(sprite_img==null) {
			sprite_img = CCSprite.sprite("blank.png");
		}
		
		return sprite_img;
	}
	
	
	// in the Gallywood area "gw_" prefixed images are preferred when both exist
	public CCMenuItemImage item(String name_n, String name_c, CCNode node, String sel)
	{
		CCMenuItemImage menuitem_img = null;
		boolean log = false;
		// Debug printing below is enabled only for this one image name.
		if("tap_bag_c.png".equals(name_n)) {
			log = true;
		}
		try {

			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception e) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					
					// "gw_" images are used only when both the normal and the selected one load.
					// If either is missing, both plain names are used.
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll(".png", "-hd.png"), normal_img_str.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll("-hd.png", ".png"), normal_img_str.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
					if(menuitem_img==null) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception e) {
						Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
						CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
						try {
							normal_img_sprite = CCSprite.sprite(normal_img_str);
							select_img_sprite = CCSprite.sprite(select_img_str);
						}catch(Exception ei) {}
						CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str, select_img_str, node, sel);
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					}
				}
				else {
					
					menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
				}
			}
		}
		catch (Exception e) {
			if(log)
				System.out.println("QA5 WHYWHY NULL this!" + e);
			// retry the whole lookup with ARGB_8888 textures
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			
			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception ei) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll(".png", "-hd.png"), normal_img_str.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll("-hd.png", ".png"), normal_img_str.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
					if(menuitem_img==null) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					if(log)
						System.out.println("QA6");
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception ei) {
						if(log)
							System.out.println("QA7 " + e);
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str, select_img_str, node, sel);
						
						if(log)
							System.out.println("QA8");
						
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
						
						if(log)
							System.out.println("QA9");
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					if(log)
						System.out.println("WHYWHY OKOK2");
				}
			}
			
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		}
		return menuitem_img;
	}

	// On Retina screens the -hd image is tried first, then the normal one
	public CCLabelAtlas label(CharSequence val, String img, int w, int h, char c) {
		CCLabelAtlas labelAtlas_img = null;

		try {
			if (Retina > 1) {
				labelAtlas_img = CCLabelAtlas.label(val, img.replaceAll(".png", "-hd.png"), w, h, c);

				if (labelAtlas_img == null) {
					labelAtlas_img = CCLabelAtlas.label(val, img.replaceAll("-hd.png", ".png"), w, h, c);
				}
			} else {
				labelAtlas_img = CCLabelAtlas.label(val, img, w, h, c);
			}
		} catch (Exception e) {
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

			if (Retina > 1) {
				labelAtlas_img = CCLabelAtlas.label(val, img.replaceAll(".png", "-hd.png"), w, h, c);

				if (labelAtlas_img == null) {
					labelAtlas_img = CCLabelAtlas.label(val, img.replaceAll("-hd.png", ".png"), w, h, c);
				}
			} else {
				labelAtlas_img = CCLabelAtlas.label(val, img, w, h, c);
			}

			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		}

		return labelAtlas_img;
	}

	// 서버로부타 데이터 보내기
	public void Nominate_Boscar() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("action", "nominate_boscar");

		if (boscar_data.Award_Id == null)
			boscar_data.Award_Id = "1";

		params.put("Award_Number", boscar_data.Award_Id);
		params.put("UDID", uniqueGlobalDeviceIdentifier());

		String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale
				.getLanguage();
		params.put("Locale", lan);

		params.put("Star_Name", s_chracter.name.replaceAll(" ", "&nbsp;"));
		if (s_status_garlic.St_Star != null) {
			int total_star = Integer.parseInt(s_status.St_Star) + Integer.parseInt(s_status_garlic.St_Star);
			if (THIRD_CITY == 1 && s_status_venus.St_Star != null) {
				total_star += Integer.parseInt(s_status_venus.St_Star);
			}

			params.put("Star", String.valueOf(total_star));
		} else {
			params.put("Star", s_status.St_Star);
		}

		params.put("Acting", s_status.St_Acting);
		params.put("Attraction", s_status.St_Attraction);
		params.put("Skin_Id", s_chracter.Skin_Id);
		params.put("HairStyle_Id", s_chracter.HairStyle_Id);
		params.put("Top_Id", s_chracter.Top_Id);
		params.put("Pants_Id", s_chracter.Pants_Id);
		params.put("Onepiece_Id", s_chracter.Onepiece_Id);
		params.put("Shoes_Id", s_chracter.Shoes_Id);
		params.put("Neck_Id", s_chracter.Neck_Id);
		params.put("Bag_Id", s_chracter.Bag_Id);
		params.put("Home_Level", s_status.Home_Level);
		params.put("Like_it", s_status.like_it);
		params.put("Movie1_Cnt", String.valueOf(s_status.movie1.Movie_Cnt));
		params.put("Movie2_Cnt", String.valueOf(s_status.movie2.Movie_Cnt));
		params.put("Movie3_Cnt", String.valueOf(s_status.movie3.Movie_Cnt));
		params.put("Movie4_Cnt", String.valueOf(s_status.movie4.Movie_Cnt));
		params.put("Movie_Earning", s_status.Movie_Earning);
		params.put("Trophy_Cnt", String.valueOf(s_status.Trophy_Cnt));
		params.put("Pants_UP", s_chracter.Pants_UP);
		params.put("HairStyle_DW", s_chracter.HairStyle_DW);
		params.put("Neck_UP", s_chracter.Neck_UP);
		params.put("Onepiece_DW", s_chracter.Onepiece_DW);
		params.put("Shoes_UP", s_chracter.Shoes_UP);
		params.put("Version", String.valueOf(s_status.version));
		params.put("ZTYPE", "Android");
		params.put("Level", s_status.Level_Id);
		params.put("Ments", s_status.Ments.replaceAll(" ", "&nbsp;"));

		if (PET_SHOP == 1 || BOSCAR_UPGRADE == 1) {
			params.put("EXTRA", "YES");
			params.put("Pet_Id", s_extra_data.Pet_Id);

			MakeExpensiveCloth();

			params.put("Best_Cloth", s_extra_data.Extra_Data2);

		}

		client.post("http://api.example/movieStarSng", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				if (response.indexOf("Nominate!Done") != -1) {
					SharedPreferences settings = CCDirector.sharedDirector().getActivity()
							.getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();

					if (boscar_data.Award_Id == null)
						boscar_data.Award_Id = "0";

					editor.putString("NowAward", boscar_data.Award_Id);
					editor.commit();
				}
			}
		});

	}

	public boolean Is_Nominate_Boscar() {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("MyPrefsFile", 0);

		if ("0".equals(settings.getString("NowAward", "0")))
			return false;

		if (boscar_data.Award_Id == null)
			return false;

		if (boscar_data.Award_Id.equals(settings.getString("NowAward", "-")))
			return true;

		return false;
	}

	public void Use_My_Vote() {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();

		String vote_str = settings.getString("VOTE_LIMIT", "0");

		int vote_num = Integer.parseInt(vote_str) + 1;

		editor.putString("VOTE_LIMIT", String.valueOf(vote_num));
		editor.commit();
	}

	public int Get_Remain_Vote() {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("MyPrefsFile", 0);
		String vote_str = settings.getString("VOTE_LIMIT", "0");

		int vote_num = Integer.parseInt(vote_str);

		int vote_return_cnt = 10 - vote_num;

		if (vote_return_cnt < 0)
			vote_return_cnt = 0;

		return vote_return_cnt;
	}

	public void Get_Award_Users() {
		if (Get_Vote_List_Done)
			return;

		boscar_user_list.clear();
		if (PET_SHOP == 1) {
			extra_boscar_user_list.clear();
		}
		network_data = "";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("action", "get_vote_friend");

		if (boscar_data.Award_Id == null)
			boscar_data.Award_Id = "1";

		params.put("Award_Number", boscar_data.Award_Id);

		int num = Get_Remain_Vote();

		String number = String.format("%d", num * 2);

		params.put("Number", number);

		if (PET_SHOP == 1 || BOSCAR_UPGRADE == 1) {
			params.put("EXTRA", "YES");
		}

		client.post("http://api.example/movieStarSng", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				if (response.indexOf("GET!VOTE!NO!USER") != -1) {

					Get_Vote_List_Done = true;
					Get_Vote_List_Fail = true;
				}
			
				
				if (response.indexOf("GET!VOTE!USER") != -1
						|| network_data.indexOf("GET!VOTE!USER") != -1) {
					network_data += response;
					if (network_data.indexOf("du!m!my") != -1) {
						String[] listItems = network_data.split(" ");

						int item_count = 33; 
						
						if(PET_SHOP == 1 || BOSCAR_UPGRADE == 1){
							item_count = 44; 
						}
						
						int item_cnt = listItems.length / item_count;

						if ((listItems.length - 1) % item_count == 0) {
							int index = 0;
							for (int i = 0; i < item_cnt; i++) {
								Friend friend = new Friend();
								friend.ZTYPE = "BOSCAR";

								friend.UDID = listItems[index + 1];
								friend.FB_Id = listItems[index + 2];
								friend.S_Name = listItems[index + 3].replaceAll("&nbsp;", " ");

								friend.f_Star_Name = listItems[index + 4].replaceAll("&nbsp;", " ");
								friend.f_Star = listItems[index + 5];
								friend.f_Acting = listItems[index + 6];
								friend.f_Attraction = listItems[index + 7];
								friend.f_Skin_Id = listItems[index + 8];
								friend.f_HairStyle_Id = listItems[index + 9];
								friend.f_Top_Id = listItems[index + 10];
								friend.f_Pants_Id = listItems[index + 11];
								friend.f_Onepiece_Id = listItems[index + 12];
								friend.f_Shoes_Id = listItems[index + 13];
								friend.f_Neck_Id = listItems[index + 14];
								friend.f_Back_Id = listItems[index + 15];
								friend.f_Home_Level = listItems[index + 16];
								friend.like_it = listItems[index + 17];

								friend.Movie1_Cnt = listItems[index + 18];
								friend.Movie2_Cnt = listItems[index + 19];
								friend.Movie3_Cnt = listItems[index + 20];
								friend.Movie4_Cnt = listItems[index + 21];

								friend.Movie_Earning = listItems[index + 22];

								friend.Trophy_Cnt = listItems[index + 23];

								// 클로쓰
								friend.Pants_UP = listItems[index + 24];
								friend.HairStyle_DW = listItems[index + 25];
								friend.Neck_UP = listItems[index + 26];
								friend.Onepiece_DW = listItems[index + 27];
								friend.Shoes_UP = listItems[index + 28];

								friend.Version = listItems[index + 29];
								friend.Level_Id = listItems[index + 30];
								friend.Ments = listItems[index + 31].replaceAll("&nbsp;", " ");
								friend.DeviceType = listItems[index + 32];

								if (PET_SHOP == 1 || BOSCAR_UPGRADE == 1) {
									Extra_Data extra_data = new Extra_Data();
									extra_data.UDID = friend.UDID;
									extra_data.Pet_Id = listItems[index + 33];
									extra_data.Extra_Data1 = listItems[index + 34];
									extra_data.Extra_Data2 = listItems[index + 35];
									extra_boscar_user_list.add(extra_data);
								}

								index += item_count;

								boscar_user_list.add(friend);
							}

							int num = Get_Remain_Vote();

							if (boscar_user_list.size() == num * 2) {
								Get_Vote_List_Done = true;
							} else {
								Get_Award_Users();
							}
						} else {
							Get_Award_Users();
						}
					}
				}
			}
		});
	}
	public void Get_Rank_Users(int Page) {
		if (Get_Vote_Rank_Done)
			return;

		boscar_rank_list.clear();
		if (PET_SHOP == 1) {
			extra_boscar_rank_list.clear();
		}
		network_data = "";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("action", "get_prev_rank");

		if (boscar_data.Award_Id == null)
			boscar_data.Award_Id = "1";

		params.put("Award_Number", boscar_data.Award_Id);

		temp_rank_page = Page;

		String number = String.format("%d", Page);
		
		params.put("Number", number);

		if (PET_SHOP == 1 ) {
			params.put("EXTRA", "YES");
		}

		client.post("http://api.example/movieStarSng", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				if (response.indexOf("GET!PREV!VOTE!NO!RANK") != -1) {
					Get_Vote_Rank_Done = true;
					Get_Vote_Rank_Fail = true;
				}

			
				if (response.indexOf("GET!PREV!VOTE!RANK") != -1
						|| network_data.indexOf("GET!PREV!VOTE!RANK") != -1) {
					network_data += response;
					if (network_data.indexOf("du!m!my") != -1) {
						String[] listItems = network_data.split(" ");

						int item_count = 33; 
						if(PET_SHOP == 1 ){
							item_count = 44; 
						}
						
						int item_cnt = listItems.length / item_count;						

						if ((listItems.length - 1) % item_count == 0) {
							int index = 0;
							for (int i = 0; i < item_cnt; i++) {
								Friend friend = new Friend();
								friend.ZTYPE = "BOSCAR_RANK";

								friend.UDID = listItems[index + 1];
								friend.FB_Id = listItems[index + 2];
								friend.S_Name = listItems[index + 3].replaceAll("&nbsp;", " ");

								friend.f_Star_Name = listItems[index + 4].replaceAll("&nbsp;", " ");
								friend.f_Star = listItems[index + 5];
								friend.f_Acting = listItems[index + 6];
								friend.f_Attraction = listItems[index + 7];
								friend.f_Skin_Id = listItems[index + 8];
								friend.f_HairStyle_Id = listItems[index + 9];
								friend.f_Top_Id = listItems[index + 10];
								friend.f_Pants_Id = listItems[index + 11];
								friend.f_Onepiece_Id = listItems[index + 12];
								friend.f_Shoes_Id = listItems[index + 13];
								friend.f_Neck_Id = listItems[index + 14];
								friend.f_Back_Id = listItems[index + 15];
								friend.f_Home_Level = listItems[index + 16];
								friend.like_it = listItems[index + 17];

								friend.Movie1_Cnt = listItems[index + 18];
								friend.Movie2_Cnt = listItems[index + 19];
								friend.Movie3_Cnt = listItems[index + 20];
								friend.Movie4_Cnt = listItems[index + 21];

								friend.Movie_Earning = listItems[index + 22];

								friend.Trophy_Cnt = listItems[index + 23];

								// 클로쓰
								friend.Pants_UP = listItems[index + 24];
								friend.HairStyle_DW = listItems[index + 25];
								friend.Neck_UP = listItems[index + 26];
								friend.Onepiece_DW = listItems[index + 27];
								friend.Shoes_UP = listItems[index + 28];

								friend.Version = listItems[index + 29];
								friend.Level_Id = listItems[index + 30];
								friend.Ments = listItems[index + 31].replaceAll("&nbsp;", " ");
								friend.DeviceType = listItems[index + 32];
							
								boscar_rank_list.add(friend);
								
								if (PET_SHOP == 1) {
									Extra_Data extra_data = new Extra_Data();
									extra_data.UDID = friend.UDID;
									extra_data.Pet_Id = listItems[index + 33];
									extra_boscar_rank_list.add(extra_data);
								}

								index += item_count;
							}

							Get_Vote_Rank_Done = true;
						} else {
							Get_Rank_Users(temp_rank_page);
						}
					}
				}
			}
		});
	}

	public void Upload_Result(String Win_User, String Lose_User) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("action", "upload_vote_result");
		if (boscar_data.Award_Id == null)
			boscar_data.Award_Id = "1";

		params.put("Award_Number", boscar_data.Award_Id);
		params.put("Win_User", Win_User);
		params.put("Lose_User", Lose_User);

		client.post("http://api.example/movieStarSng", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

			}
		});
	}

	// 보스카 가져오기
	public void Get_Boscar_Data() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("action", "get_boscar_data");
		params.put("UDID", uniqueGlobalDeviceIdentifier());

		if (boscar_data != null) {
			if (boscar_data.Award_Id == null)
				boscar_data.Award_Id = "1";

			String lan = getResources().getConfiguration().locale.getLanguage();
			params.put("LANG", lan);

			client.post("http://api.example/movieStarSng", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response) {
					if (response.indexOf("Boascar!Fail!Data") != -1) {
						Get_Boscar_Data_Done = false;
						Get_Boscar_Data();
					} else if (response.indexOf("Boascar!Data") != -1) {
						if (response.indexOf("du!mm!y") != -1) {
							String[] listItems = response.split("\\|");

							if (listItems.length > 0) {
								String award_id = listItems[1];
								boscar_data.Award_Id = award_id;
								boscar_data.Remain_Time = Integer.parseInt(listItems[2]);
								boscar_data.Theme_Str = listItems[3];
								boscar_data.Theme_Str_Prev = listItems[4];
								boscar_data.Prev_Rank = listItems[5];

								SharedPreferences settings = CCDirector.sharedDirector().getActivity()
										.getSharedPreferences("MyPrefsFile", 0);
								SharedPreferences.Editor editor = settings.edit();
								// A new award round resets the vote limit
								if (!settings.getString("AWARD_NUM", "0").equals(award_id)) {
									editor.putString("AWARD_NUM", award_id);
									editor.putString("VOTE_LIMIT", "0");

									int award_num = Integer.parseInt(award_id) - 1;

									if (award_num < 1)
										award_num = 1;

									String prev_award_num = String.valueOf(award_num);

									if (prev_award_num.equals(settings.getString("NowAward", "0")))
										editor.putString("AWARD_REWARD", "YES");

									if (BOSCAR_UPGRADE == 1)
										editor.putBoolean("POPUP_RESULT_BOSCAR", true);
								}
								editor.commit();

								if (boscar_data.Award_Id == null) {
									Get_Boscar_Data_Done = false;
									Get_Boscar_Data();
								} else {
									Get_Boscar_Data_Done = true;
								}
							} else {
								Get_Boscar_Data_Done = false;
								Get_Boscar_Data();
							}
						} else {
							Get_Boscar_Data_Done = false;
							Get_Boscar_Data();
						}
					}
				}
			});
		}

	}

	public String Get_Remain_TimeStar(int sec) {
		int Hour, Min, Sec;

		Hour = sec / 3600;
		Min = sec % 3600 / 60;
		Sec = sec % 3600 % 60;

		if (sec < 0) {
			Hour = 0;
			Min = 0;
			Sec = 0;
		}

		String Hour_str = null;
		String Min_str = null;
		String Sec_str = null;

		if (Hour < 10)
			Hour_str = String.format("0%d", Hour);
		else
			Hour_str = String.format("%d", Hour);

		if (Min < 10)
			Min_str = String.format("0%d", Min);
		else
			Min_str = String.format("%d", Min);

		if (Sec < 10)
			Sec_str = String.format("0%d", Sec);
		else
			Sec_str = String.format("%d", Sec);

		return String.format("%s:%s:%s", Hour_str, Min_str, Sec_str);
	}

	/**
	 * Asks the server for the latest version, tagged with a TYPE chosen from target_store and, for
	 * GOOGLE_KR, the first KAKAO_* flag equal to 1.
	 */
	public void get_version() {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_version");
		if(target_store==StoreType.SKT) {
			params.put("TYPE","Android_SKT");
		} 
		else if(target_store==StoreType.KT) {
			params.put("TYPE","Android_KT");
		}
		else if(target_store==StoreType.LGT || target_store==StoreType.LGT_AL) {
			params.put("TYPE","Android_LGT");
		}
		else if(target_store==StoreType.NHN) {
			params.put("TYPE","Android_NHN");
		}
		else if(target_store==StoreType.GOOGLE_KR) {
			// Flags are tested in this order, so the first one set to 1 wins.
			if(KAKAO_NAVER==1) {
				params.put("TYPE","Android_GGKR_NAVER");
			}
			else if(KAKAO_OLLEH==1) {
				params.put("TYPE","Android_GGKR_KT");
			}
			else if(KAKAO_OZ==1) {
				params.put("TYPE","Android_GGKR_OZ");
			}
			else if(KAKAO_SK==1) {
				params.put("TYPE","Android_GGKR_SK");
			}
			else {
				params.put("TYPE","Android_GGKR");
			}
		}
		else {
			// Covers GOOGLE_GLOBAL, the value target_store holds.
			params.put("TYPE","Android_GG");
		}
		client.post("http://game-api.example/service", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// Only a response containing "GET!Get_Version" is used; it is split on single
				// spaces and the second token is the version, so "GET!Get_Version 33" sets
				// Update_Version to 33.
				if(response.indexOf("GET!Get_Version")!=-1) {
					String[] listItems = response.split(" ");
					try {
						if(listItems.length >= 2) {
							String version_str = listItems[1];
							// A non-numeric second token throws, the exception is swallowed, and
							// Update_Version keeps its local value with GET_VERSION_FROM_SERVER
							// unset.
							Update_Version = Integer.parseInt(version_str);				
							GET_VERSION_FROM_SERVER = true;
						}
					} 
					catch (Exception e) {
					}
				}
			}
		});
	}
	
	/**
	 * Resets the session state, resolves the selected city, starts the version check and sets up a
	 * brand-new game when nothing has been saved.
	 */
	public void Start_Init() {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		touch_time = 0;
		touch_count = 0;
		IAP_LIST_LOAD_APPLE_DONE = false;
		IAP_LIST_LOAD_APPLE_ALMOST_DONE = false;
		IAP_LIST_LOAD_PICTO_DONE = false;
		boscar_data = new Boscar_Data();
		boscar_user_list = new ArrayList<Friend>();
		extra_boscar_user_list = new ArrayList<Extra_Data>();
		boscar_rank_list = new ArrayList<Friend>();
		extra_boscar_rank_list = new ArrayList<Extra_Data>();
		// Without the upgrade flag the list is not recreated and keeps its previous value.
		if(BOSCAR_UPGRADE==1) {
			all_cloth_list = new ArrayList<Item>();
		}
		temp_rank_page = 1;
		Get_Boscar_Data_Done = false;
		Get_Vote_List_Done = false;
		Get_Vote_Rank_Done = false;
		Get_Vote_List_Fail = false;
		Get_Vote_Rank_Fail = false;
		BLINK_NOTICE_DONE = false;
		BLINK_BOSCAR_DONE = false;
		IS_CHANGED_CLOTH = false;

		SharedPreferences.Editor editor = settings.edit();

		// -1 means no city was ever stored; the default city is then written back. Any stored
		// value other than the two other cities also falls back to the default city.
		int now_city_num = settings.getInt("NOW_CITY", -1);
		if(now_city_num==-1) {
			editor.putInt("NOW_CITY", AppDelegate.AREA_CODE.eMOVIE_CITY.value());
			selectedArea = AppDelegate.AREA_CODE.eMOVIE_CITY;
		}
		else {
			selectedArea = AppDelegate.AREA_CODE.eMOVIE_CITY;
			if(now_city_num==AppDelegate.AREA_CODE.eGALLYWOOD.value()) {
				selectedArea = AppDelegate.AREA_CODE.eGALLYWOOD;
			}
			else if(now_city_num==AppDelegate.AREA_CODE.eVENUS.value()) {
				selectedArea = AppDelegate.AREA_CODE.eVENUS;
			}
		}
		// The closet starts on the same area as the selected city.
		selectedCloset = selectedArea;

		// Update_Version holds the local version until a server answer overwrites it.
		s_status.version = 32;
		Update_Version = s_status.version;
		get_version();		
		LOADING_ANI = false;
		SNSLayer_IS_BUSY = false;
		EditLine = 1;
		EditSize = 13;
		EditWidth = 200;
		EditX = 0;
		EditY = 0;
		EditText_Str = " ";
		EditText_default = "";
		UPDATE_POPUP_DONE = false; 
		GET_VERSION_FROM_SERVER = false;
		IS_FB_SESSION_OK = false;
		SHOW_APP_MINT = false;
		
		PM_UID_SEQ = "1";
		
		MOVIE_MONEY_MAX	= 10000; 
		AUDITION_FAIL_EVENT = false;
		MORE_NEED_ACTING = false;
		LOCK_EVENT = false;
		lock_type = Lock_Type.Lock_Star;
		FRIEND_DIRECT = true;
		
		QUEST8_EIDT_GUIDE = false;
		QUEST9_LIKE_GUIDE = false;
		QUEST9_LIKE_GUIDE2 = false;
		QUEST14_HOME_GUIDE = false;
		MOVIE_BOOK_IN_MINE = true;
		QUEST15_GET_PRESENT_GUIDE1 = false;
		QUEST15_GET_PRESENT_GUIDE2 = false;
		QUEST16_GET_PRESENT_GUIDE1 = false;
		QUEST16_GET_PRESENT_GUIDE2 = false;
		QUEST16_GET_PRESENT_GUIDE3 = false;	
		QUEST_MOVIE_GUIDE = true;
		SHOW_DAILY_GIFT = true;
		
		IAP_SUCESS = false;
		IS_FB_BUSY = false;
		IS_DAY_CHANGE = false;
		IS_LOAD_MAILBOX	= false;
		EMPTY_MAILBOX	= true;
		IS_NEW_MAILBOX	= false;
		IS_LOAD_GIFT	= false;
		EMPTY_GIFT	= true;
		IS_NEW_GIFT	= false;
		FRIEND_RELOAD = false;
		GET_DONE_TAPJOY = false;

		IS_ADCUBE_INIT = false;
		IS_MOBCLIX_INIT	= false;
		IS_LOAD_AD = false;
		IS_ADMAKER_INIT = false;
		IS_ADMAKER_OK = false;
		IS_LOADING_ANI_OK = true;
		IS_ADCUBE = false;
		IS_MOBCLIX	= false;
		IS_IAP_OBSERVER = false;
		IAP_BUSY = false;
		MASTER_FRIEND_LOAD = false;
		GC_FRIEND_LOAD = false;
		FB_FRIEND_LOAD = false;

		IS_FIRST_GAME = false;
		IS_USER_MISSING1 = false;
		IS_USER_MISSING2 = false;
		EMOTION_ENABLE = true;
		BANK_TYPE_IS_CASH = true;
		BUY_NON_CONSUMABLE = false;
		IS_RESTORE_TOUCH = false;
		IS_EVENT_SHOP = false;
		BLINK_NOTICE_DONE = false;	

		network_data = "";
		network_data_mail = "";
		network_data_gift = "";
		network_data_top = "";
		network_data_fb_friend = "";
		network_data_gc_friend = "";
		network_data_feed_friend = "";
		IS_MOBCLIX = true;

		// A missing key reads as false, so an absent flag counts as not yet run.
		boolean FIRST_RUN		= settings.getBoolean("FIRST_RUN", false);
		INTRO_DONE		= settings.getBoolean("INTRO_DONE", false);
		IS_FIRST	= false;

		// Runs before the brand-new-game test so data reloaded from the server keeps an existing
		// player from being re-initialised.
		if(KAKAO_BINARY==1) {
			recover_temp();
		}
		
		// brand-new game: no saved data and neither first run nor intro recorded
		if(s_status.St_Star == null && s_money.Mo_Coin == null && s_chracter.name == null && FIRST_RUN != true && INTRO_DONE != true) {
			System.out.println("GO INIT!!!");

			init_first();
			movie_title_init();

			IS_FIRST = true;
			IS_FIRST_GAME = true;
			editor.putBoolean("GAME_OUT", false);
			editor.putBoolean("FIRST_RUN", true);
			
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("action", "insert_moviebook");
			params.put("UDID",uniqueGlobalDeviceIdentifier());
			params.put("TYPE","MBT_Text");
			// Spaces are sent as "&nbsp;" in the text.
			params.put("TEXT",CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_start).replaceAll(" ", "&nbsp;"));
			params.put("IMG","NO");

			Date nowDate = new Date(); 
			// Fourteen digits, year through seconds, in the device's default time zone.
			params.put("TIMESTAMP", new SimpleDateFormat("yyyyMMddHHmmss").format(nowDate));
			params.put("LikeIt", "1");
			// The server's answer is not read.
			client.post("http://game-api.example/service", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response) {
				}
			});
		}
		
		// Missing stats for the current city are initialised; otherwise the city is recorded as
		// initialised and passed.
		if(selectedArea == AREA_CODE.eGALLYWOOD) {
			if(s_status_garlic.St_Star == null || s_status_garlic.St_Acting == null || s_status_garlic.St_Attraction == null) {
				init_garlic();
			}
			else {
				editor.putBoolean("INIT_GARLIC", true);
				editor.putBoolean("PASS_CITY", true);
			}
		}
		
		if(selectedArea == AREA_CODE.eVENUS) {
			if(s_status_venus.St_Star == null || s_status_venus.St_Acting == null || s_status_venus.St_Attraction == null) {
				init_venus();
			}
			else {
				editor.putBoolean("INIT_VENUS", true);
				editor.putBoolean("PASS_CITY_VENUS", true);
			}
			
		}

		// Any quest progress implies the intro was finished; beyond quest 3 ACCELATOR is also
		// stored.
		if(s_status.Quest_num>0) {
			editor.putBoolean("INTRO_DONE", true);
			INTRO_DONE = true;	
			if(s_status.Is_Quest_Auto) {
				editor.putBoolean("IS_REVIEW_POPUP", true);
			}
			if(s_status.Quest_num>3) {
				editor.putBoolean("ACCELATOR", true);
			}
		}	
		// The earlier edits (NOW_CITY, GAME_OUT, FIRST_RUN, INIT_*, PASS_CITY*, INTRO_DONE,
		// IS_REVIEW_POPUP, ACCELATOR) stay pending until this synchronous commit.
		editor.commit();
		
		settings.getBoolean("AD_OK", true);

		Apple_IAP_Product_List = new ArrayList<IAP_Data>();
		my_friend_list = new ArrayList<Friend>();
		my_friend_extra_data = new ArrayList<Extra_Data>();
		quest_talk_list = new ArrayList<Quest_Talk>();
		event_talk_list = new ArrayList<Event_Talk>();
		story_list = new ArrayList<Story_Talk>();
		friend_feeds = new ArrayList<MyBook>();
		profile_ments = new ArrayList<profile_npc_ment>();
		IS_REVIEW_POPUP = false;
		// Read after the commit so a flag set from Is_Quest_Auto in this same call is seen.
		if(settings.getBoolean("IS_REVIEW_POPUP", false)==false) {
			IS_REVIEW_POPUP = false;
		}
		else {
			IS_REVIEW_POPUP = true;
		}
		GET_CASH_REVIEW = false;
		init_for_background_support();
	}	
	
	/**
	 * Reloads every save object when any key field is null; a city's check counts only once its
	 * INIT_* flag is stored and both its Now_Story_Id and DELAY_ENERGY are null.
	 */
	public void recover_temp() {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		// some saved data is missing: reload everything from the server
		if(s_status==null || s_status.St_Last_EnergyTime==null || s_money.Mo_Cash==null || s_chracter.name==null 
				|| s_status.Quest_Status==null || s_status.Now_Quest_Id==null || s_status.Now_Story_Id==null|| s_status.Story_Status==null
				|| (settings.getBoolean("INIT_GARLIC", false) && s_status_garlic.Now_Story_Id==null && s_status_garlic.DELAY_ENERGY==null) 
				|| (settings.getBoolean("INIT_VENUS", false) && s_status_venus.Now_Story_Id==null && s_status_venus.DELAY_ENERGY==null)
				) {
			Error_Str	= Error_Str + " Data Null.. initialize logic call....";
			// Stays true only while the load_data calls below run.
			DATA_SERVER_LOAD = true;
			ALLOW_DATA_SERVER_LOAD = true;
			get_add_data();
			// Each object is created when null so load_data always has a target.
			if(s_status==null) {
				s_status = new com.galrivel.MovieStar.data.Status();
			}			
			load_data(DataType.t_Status);		
			if(s_money==null) {
				s_money = new Money();
			}	
			load_data(DataType.t_Money);
			if(s_chracter==null) {
				s_chracter = new Chracter();
			}
			load_data(DataType.t_Chracter);
			if(s_status_garlic==null) {
				s_status_garlic = new Status_garlic();
			}
			load_data(DataType.t_Status_garlic);
			if(s_chracter_garlic==null) {
				s_chracter_garlic = new Chracter_garlic();
			}
			load_data(DataType.t_Chracter_garlic);
			// The third city's data loads only when THIRD_CITY is 1.
			if(THIRD_CITY==1) {	
				if(s_status_venus==null) {
					s_status_venus = new Status_venus();
				}			
				load_data(DataType.t_Status_venus);		
				if(s_chracter_venus==null) {
					s_chracter_venus = new Chracter_venus();
				}
				load_data(DataType.t_Chracter_venus);
			}
			
			if(KAKAO_BINARY==1) {	
				s_kakao_invite	= new KaKao_InviteList();
				load_data(DataType.t_kakao);
			}
			if(PET_SHOP==1 || CHOCO_EVENT==1) {
				s_extra_data = new Extra_Data();
				load_data(DataType.t_Extra_Data);
			}
			DATA_SERVER_LOAD = false;
			SharedPreferences.Editor editor = settings.edit();
			if(s_status.Quest_num>0) {
				editor.putBoolean("INTRO_DONE", true);
				INTRO_DONE = true;	
				if(s_status.Quest_num>3) {
					editor.putBoolean("ACCELATOR", true);
				}
			}		
		}			
	}	

	/**
	 * Builds the cloth list for each city, the third one only when THIRD_CITY is 1.
	 */
	public void set_all_cloth() {
		set_all_cloth(AREA_CODE.eMOVIE_CITY);
		set_all_cloth(AREA_CODE.eGALLYWOOD);
		if(THIRD_CITY==1) {
			set_all_cloth(AREA_CODE.eVENUS);
		}
	}		
	/**********************/	
	/*** CLOTH FUNCTION ***/
	/**********************/	
	public void set_all_cloth(AREA_CODE city){		
		// A city that matches none of the three leaves the parser null. The first next() then
		// throws, the catch swallows it, and nothing is added.
		XmlResourceParser xml_paser = null;   									
		if(city == AREA_CODE.eMOVIE_CITY){
			xml_paser = getResources().getXml(R.xml.cloth_item);							
		}
		else if(city == AREA_CODE.eGALLYWOOD){
			xml_paser = getResources().getXml(R.xml.cloth_itemg);							
		}
		else if(city == AREA_CODE.eVENUS){
			xml_paser = getResources().getXml(R.xml.cloth_itemv);							
		}
		// -1 matches no case below, so the first pass only advances the parser to its first real
		// event.
		int eventType = -1;
		try{
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				switch(eventType){
				case XmlResourceParser.START_DOCUMENT:{
					break;
				}
				case XmlResourceParser.START_TAG:{
					String name = xml_paser.getName();
					if("item".equals(name)){																				
						Item item_info = new Item();						
						xml_paser.getName();
						while(true){
							name = xml_paser.getName();
							// The && order matters: next() runs only after the name and START_TAG
							// checks pass, and moves onto the element's text. If the element is
							// empty, the parser has still advanced and the field stays unset.
							if("itemid".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.itemid = xml_paser.getText();
							if("item_img_normal".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.item_img_normal = xml_paser.getText();
							if("item_img_touch".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.item_img_touch = xml_paser.getText();
							if("dist".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.dist = xml_paser.getText();
							if("level".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.level = xml_paser.getText();
							if("need_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.need_star = xml_paser.getText();
							if("category".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.category = xml_paser.getText();
							if("type".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.type = xml_paser.getText();							
							//NEED_STAR
							if("star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.star = xml_paser.getText();
							if("coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.coin = xml_paser.getText();
							if("cash".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.cash = xml_paser.getText();
							
							//SKILL RATE
							if("acting".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.acting = xml_paser.getText();
							if("attraction".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.attraction = xml_paser.getText();
							
							//BASE STATUS
							if("energy".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.energy = xml_paser.getText();							
							if("stress".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.stress = xml_paser.getText();
							
							//PAYMENT
							if("get_coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.get_coin = xml_paser.getText();							
							if("get_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.get_star = xml_paser.getText();							
							//energy
							if("energy2".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.energy2 = xml_paser.getText();							
									
							if("bar_max".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_max = Integer.parseInt(xml_paser.getText());							
							if("bar_gap".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_gap = Integer.parseInt(xml_paser.getText());													
							if("bar_val".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_val = Integer.parseInt(xml_paser.getText());													
																				
							if("reward_coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_coin = xml_paser.getText();							
							if("reward_cash".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_cash = xml_paser.getText();							
							if("reward_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_star = xml_paser.getText();							
							
							//ABILITY										
							if("ability".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.ability = xml_paser.getText();							
							if("ability_amount".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.ability_amount = xml_paser.getText();							
							
							// An item is added only when its closing tag is reached, so an item
							// cut off before </item> is never added.
							if("item".equals(name) && xml_paser.getEventType() == XmlResourceParser.END_TAG){
								// all_cloth_list must be assigned before this runs. Items are
								// appended without clearing, so loading twice duplicates them.
								all_cloth_list.add(item_info);
								break;
							}
							// Steps one event per pass. On TEXT events getName() is null, so no
							// name check above matches.
							xml_paser.next();
						}						

					}
					break;
				}
				case XmlResourceParser.END_TAG:{
					break;
				}
				case XmlResourceParser.TEXT:{
					break;
				}
				}
				// After an item, the parser sits on the item's END_TAG, and this moves past it.
				eventType = xml_paser.next();
			}  	
		}
		catch (Exception e) {}
	}
	/**
	 * Returns the attraction of the first item whose itemid equals item_id, or "-" if none
	 * matches. A matched item with no attraction element gives null. A null item_id throws.
	 */
	public String get_attract(String item_id){
		String attract = "-";
		
		for(int i = 0; i < all_cloth_list.size(); i++){
			Item item_info = all_cloth_list.get(i);
			
			if(item_id.equals(item_info.itemid)){
				attract = item_info.attraction;
				break;
			}
		}
		
		return attract;
	}

    public void init_for_background_support() {
        KaKao_Friend_Load_GAE = false;
        RenRen_Friend_Load_GAE = false;

        if(BOSCAR_UPGRADE == 1){
            if(all_cloth_list == null || all_cloth_list.size() == 0){
                set_all_cloth();
            }
            Get_Boscar_Data();
        }

        MAIN_NOT_LOADING = false;

        PMID = this.uniqueGlobalDeviceIdentifier();

        set_Event_Level();

        HAIR_BUY_RECENTLY = false;
        CLOTH_BUY_RECENTLY = false;

        QUEST8_EIDT_GUIDE = false;
        QUEST9_LIKE_GUIDE = false;
        QUEST9_LIKE_GUIDE2 = false;
        QUEST14_HOME_GUIDE = false;
        QUEST_MOVIE_GUIDE = true;

        IS_FB_FRIEND_LOADING = false;
        IS_FB_BUSY = false;

        GC_FRIEND_LOAD = false;
        FB_FRIEND_LOAD = false;

        MASTER_FRIEND_LOAD = false;

        LEVEL_CHANGE = false;

        Get_Product_ID_From_Picto();
        Master_Friend_init();
        Get_Master_Friend();

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

        if(INTRO_DONE == true){
            recover_temp();
        }

        if(bug_enroll == true){
            if(selectedArea == AREA_CODE.eGALLYWOOD )
            {
                if(s_status_garlic != null){
                    if(s_status_garlic.Now_Story_Id == null && s_status_garlic.St_Star == null){
                        init_garlic_e = true;
                        init_garlic();
                    }
                }
                else{
                    init_garlic_e = true;
                    init_garlic();
                }
            }

            if(selectedArea == AREA_CODE.eVENUS )
            {
                if(s_status_venus != null){
                    if(s_status_venus.Now_Story_Id == null && s_status_venus.St_Star == null){
                        init_venus_e = true;
                        init_venus();
                    }
                }
                else{
                    init_venus_e = true;
                    init_venus();
                }
            }

            bug_enroll = false;
        }

        if(s_status.St_Last_EnergyTime != null && !"0".equals(s_status.St_Last_EnergyTime) ){
            adjustEnergy();
        }

        Date nowDate = new Date();
        int now_day,now_month;
        SimpleDateFormat formatter = new SimpleDateFormat("MMdd");
        String dateString= formatter.format(nowDate);
        now_day = Integer.parseInt(dateString);

        formatter = new SimpleDateFormat("MM");
        dateString= formatter.format(nowDate);
        now_month = Integer.parseInt(dateString);

        if(s_status.Day != now_day){
            if(s_status.Friend_Like_List != null){
                for(int i = 0; i < s_status.Friend_Like_List.size(); i++){
                    Friend_Like friend_like_info = s_status.Friend_Like_List.get(i);
                    friend_like_info.ENABLE = "YES";
                    friend_like_info.SHOW_FREE_COIN_ENABLE = true;
                }
            }

            if(s_status.Present_List != null){
                s_status.Present_List.clear();
                ArrayList<Present_Use> Present_Array = new ArrayList<Present_Use>();
                s_status.Present_List = Present_Array;
            }

            DATA_SAVE_DAY = true;

            if(s_status.Month == now_month){
                if(s_status.Day + 1 == now_day){
                    s_status.DailyGiftNum++;
                    if(s_status.DailyGiftNum == 8)
                        s_status.DailyGiftNum =1;
                }
                else{
                    s_status.DailyGiftNum = 1;
                }
                s_status.DailyGift_Confirm = false;
            }
            else{
                // now_day is MMdd, so the day of the month is its last two digits
                if(now_day % 100 == 1){
                    s_status.DailyGiftNum++;
                    if(s_status.DailyGiftNum == 8)
                        s_status.DailyGiftNum = 1;

                }
                else{
                    s_status.DailyGiftNum = 1;
                }
                s_status.DailyGift_Confirm = false;
            }

            s_status.Month = now_month;
            s_status.Day = now_day;

            IS_DAY_CHANGE = true;

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LIKE_LIMIT",0);
            editor.putString("VOTE_LIMIT","0");
            editor.putInt("INVITE_KAKAO_FRIEND",0);
            editor.putBoolean("POSTING",false);
            editor.commit();
        }

        Get_Mail_Box();
        Get_My_Like();
        get_gift_count = 0;
        Get_Gift();		// get gift first.

        boolean isServerLoad = s_status.IS_SERVER_LOAD;

        if(settings.getBoolean("GET_REVIEW_REWARD",false)){
            GET_CASH_REVIEW = true;
        }

        Story_talk_init();
        quest_init();
        quest_talk_init();
        event_talk_init();

        if(INTRO_DONE == true){
            Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);

            if(nowquest == null ){
                if(selectedArea == AREA_CODE.eGALLYWOOD ){
                    s_status_garlic.Is_Quest_Auto = true;
                }

                if(selectedArea == AREA_CODE.eVENUS ){
                    s_status_venus.Is_Quest_Auto = true;
                }

                set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Ready.value()) );
            }
        }

        init_level_list();
        check_set_level();

        if(INTRO_DONE == true){
            if(s_status.now_story == null) {
                if(s_status.Is_Quest_Auto == true) {
                    s_status.Story_Status = Story_Status_Type.Story_Ready;
                }
                else{
                    s_status.Story_Status = Story_Status_Type.Story_End;
                }
            }

            if(settings.getBoolean("PASS_CITY",false) == true){
                if( s_status_garlic.now_story == null){
                    if(s_status_garlic.Is_Quest_Auto == true){

                        s_status_garlic.Story_Status = Story_Status_Type.Story_Ready;

                    }
                    else{
                        s_status_garlic.Story_Status = Story_Status_Type.Story_End;
                    }
                }
            }

            if(THIRD_CITY == 1){
                if(settings.getBoolean("PASS_CITY_VENUS",false) == true){
                    if( s_status_venus.now_story == null){
                        if(s_status_venus.Is_Quest_Auto == true){

                            s_status_venus.Story_Status = Story_Status_Type.Story_Ready;

                        }
                        else{
                            s_status_venus.Story_Status = Story_Status_Type.Story_End;
                        }
                    }
                }
            }

        }


        Story_Make();

        // a started movie without a title means broken data: reset all movie slots
        if( ( ((s_status.movie1.IS_INIT_TITLE == true) || (s_status.movie1.IS_FILM_MOVIE == true) ) && ((s_status.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie1.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie2.IS_INIT_TITLE == true) || (s_status.movie2.IS_FILM_MOVIE == true) ) && ((s_status.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie2.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie3.IS_INIT_TITLE == true) || (s_status.movie3.IS_FILM_MOVIE == true) ) && ((s_status.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie3.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie4.IS_INIT_TITLE == true) || (s_status.movie4.IS_FILM_MOVIE == true) ) && ((s_status.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie4.Movie_Audition1.sTitle)) ) ) )
        {
            System.out.println("MOVIEALL INIT GO");
            Movie movie = new Movie();
            movie.Movie_Cnt = s_status.movie1.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_romantic;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie1 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie2.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_drama;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie2 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie3.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_horror;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie3 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie4.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_action;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie4 = movie;

            movie = new Movie();
            movie.Movie_Cnt = 0;
            movie.Movie_Cate = AuditionType.aud_server;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = true;
            movie.version = 0;
            s_status.server_movie = movie;
            s_status.server_movie.version = 0;

            s_status.server_version = 0;
            s_status.IS_SERVER_LOAD = false;
            s_status.Movie_Banner = null;

            movie_init();
        }

        //GARLIC
        if(settings.getBoolean("PASS_CITY",false) == true)
        {

            if( ( ((s_status_garlic.movie1.IS_INIT_TITLE == true) || (s_status_garlic.movie1.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie1.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie2.IS_INIT_TITLE == true) || (s_status_garlic.movie2.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie2.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie3.IS_INIT_TITLE == true) || (s_status_garlic.movie3.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie3.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie4.IS_INIT_TITLE == true) || (s_status_garlic.movie4.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie4.Movie_Audition1.sTitle)) ) ) )
            {
                System.out.println("MOVIE GARLIC INIT GO");
                Movie movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie1.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_romantic;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie1 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie2.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_drama;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie2 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie3.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_horror;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie3 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie4.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_action;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie4 = movie;

                movie = new Movie();
                movie.Movie_Cnt = 0;
                movie.Movie_Cate = AuditionType.aud_server;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = true;
                movie.version = 0;
                s_status_garlic.server_movie = movie;
                s_status_garlic.server_movie.version = 0;

                movie_init_garlic();
            }

        }

        //VENUS
        if(settings.getBoolean("PASS_CITY_VENUS",false) == true)
        {

            if( ( ((s_status_venus.movie1.IS_INIT_TITLE == true) || (s_status_venus.movie1.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie1.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie2.IS_INIT_TITLE == true) || (s_status_venus.movie2.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie2.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie3.IS_INIT_TITLE == true) || (s_status_venus.movie3.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie3.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie4.IS_INIT_TITLE == true) || (s_status_venus.movie4.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie4.Movie_Audition1.sTitle)) ) ) )
            {
                Movie movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie1.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_romantic;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie1 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie2.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_drama;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie2 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie3.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_horror;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie3 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie4.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_action;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie4 = movie;

                movie = new Movie();
                movie.Movie_Cnt = 0;
                movie.Movie_Cate = AuditionType.aud_server;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = true;
                movie.version = 0;
                s_status_venus.server_movie = movie;
                s_status_venus.server_movie.version = 0;

                movie_init_venus();
            }

        }

        set_profile_npc_ments(selectedArea);

        for(int i=0;i<s_status.Send_Present_List.size();i++){
            final Present_Use present_t =  s_status.Send_Present_List.get(i);
            if(present_t.IS_DONE == false){
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("action", "get_gift_status");
                params.put("GET_UDID",present_t.friend_udid);
                params.put("TIMESTAMP",present_t.TIMESTAMP);

                client.post("http://gameserver.example/sng", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        if(response.indexOf("Network!Free_giftDone") != -1)
                        {
                            String[] listItems =  response.split(" ");
                            if(listItems.length >= 4){
                                String GET_UDID_IN = listItems[1];
                                String TIMESTAMP_IN = listItems[2];
                                String GIFT_STATUS_IN = listItems[3];

                                for(int i=0;i<s_status.Send_Present_List.size();i++){
                                    Present_Use present_t =  s_status.Send_Present_List.get(i);
                                    if(present_t.friend_udid.equals(GET_UDID_IN)){
                                        if(present_t.TIMESTAMP.equals(TIMESTAMP_IN)){
                                            present_t.present_enable = true;

                                            if(GIFT_STATUS_IN.equals("Get") == true) {
                                                present_t.IS_DONE = true;
                                            }
                                            else{
                                                present_t.IS_DONE = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        if(response.indexOf("GetGiftStatus!Fail") != -1)
                        {
                            String[] listItems =  response.split(" ");
                            if(listItems.length >= 4){
                                String GET_UDID_IN = listItems[1];
                                String TIMESTAMP_IN = listItems[2];
                                String GIFT_STATUS_IN = listItems[3];

                                for(int i=0;i<s_status.Send_Present_List.size();i++){
                                    Present_Use present_t =  s_status.Send_Present_List.get(i);

                                    if(present_t.friend_udid.equals(GET_UDID_IN)){
                                        if(present_t.TIMESTAMP.equals(TIMESTAMP_IN)){

                                            if(GIFT_STATUS_IN.equals("NOT") == true){

                                                AsyncHttpClient client = new AsyncHttpClient();
                                                RequestParams params = new RequestParams();
                                                params.put("action", "insert_gift");
                                                params.put("SEND_UDID",uniqueGlobalDeviceIdentifier());
                                                params.put("SEND_NAME",s_chracter.name.replaceAll(" ","&nbsp;"));
                                                params.put("GET_UDID",present_t.friend_udid);
                                                params.put("GIFT_ID",present_t.present_id);
                                                params.put("GIFT_TYPE",present_t.present_type);
                                                params.put("TIME_STAMP",present_t.TIMESTAMP);
                                                params.put("GIFT_STATUS","Sent");
                                                client.post("http://gameserver.example/sng", params, new AsyncHttpResponseHandler() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        if(response.indexOf("Network!Free_giftDone") != -1)
                                                        {
                                                            String[] listItems =  response.split(" ");
                                                            if(KAKAO_BINARY != 1)
                                                            {
                                                                Push_Message("Free_Gift",listItems[1],"push_get_free_gift",s_chracter.name);
                                                            }
                                                        }

                                                        if(response.indexOf("Network!Paid_giftDone") != -1)
                                                        {
                                                            String[] listItems =  response.split(" ");
                                                            if(KAKAO_BINARY != 1)
                                                            {
                                                                Push_Message("Paid_Gift",listItems[1],"push_get_paid_gift",s_chracter.name);
                                                            }

                                                        }

                                                    }
                                                });

                                            }


                                        }
                                    }
                                }
                            }
                        }



                    }
                });
            }
        }

        if(s_chracter.name != null){
            if(get_data(BASIC_STATUS_CODE.St_Star) != null && get_data(BASIC_STATUS_CODE.St_Acting) != null
                    && get_data(BASIC_STATUS_CODE.St_Attraction) != null && s_money.Mo_Coin != null && s_money.Mo_Cash != null){
                Map<String, String> dictionary = new HashMap<String, String>();

                dictionary.put("USER_ID", this.uniqueGlobalDeviceIdentifier());
                dictionary.put("USER_NAME", s_chracter.name);
                dictionary.put("STAR", get_data(BASIC_STATUS_CODE.St_Star));
                dictionary.put("ACTING", get_data(BASIC_STATUS_CODE.St_Acting));
                dictionary.put("BEAUTY", get_data(BASIC_STATUS_CODE.St_Attraction));
                dictionary.put("COIN", s_money.Mo_Coin);
                dictionary.put("CASH", s_money.Mo_Cash);

                FlurryAgent.logEvent("START_GAME", dictionary);
            }

        }

        if(selectedArea == AREA_CODE.eMOVIE_CITY){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_MOVIE_LV1");
            }
        }
        else if(selectedArea == AREA_CODE.eGALLYWOOD){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_GALLY_LV1");
            }

        }
        else if(selectedArea == AREA_CODE.eVENUS){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_VENUS_LV1");
            }

        }

        //cloth

        int now_user_cloth_count = (s_chracter.OwnerClothArr.size() - 3);
        if(s_chracter_garlic != null && s_chracter_garlic.OwnerClothArr != null)
            now_user_cloth_count += (s_chracter_garlic.OwnerClothArr.size() - 3);
        if(THIRD_CITY  == 1 && s_chracter_venus != null && s_chracter_venus.OwnerClothArr != null)
            now_user_cloth_count += (s_chracter_venus.OwnerClothArr.size() - 3);

        if(now_user_cloth_count <= 5){
            FlurryAgent.logEvent("USER_CLOTHES_5");

        }
        else if(now_user_cloth_count <= 10){
            FlurryAgent.logEvent("USER_CLOTHES_10");
        }
        else if(now_user_cloth_count <= 15){
            FlurryAgent.logEvent("USER_CLOTHES_15");
        }
        else if(now_user_cloth_count <= 20){
            FlurryAgent.logEvent("USER_CLOTHES_20");
        }
        else if(now_user_cloth_count <= 25){
            FlurryAgent.logEvent("USER_CLOTHES_25");
        }
        else if(now_user_cloth_count <= 30){
            FlurryAgent.logEvent("USER_CLOTHES_30");
        }
        else if(now_user_cloth_count <= 40){
            FlurryAgent.logEvent("USER_CLOTHES_40");
        }
        else if(now_user_cloth_count <= 50){
            FlurryAgent.logEvent("USER_CLOTHES_50");
        }
        else if(now_user_cloth_count <= 60){
            FlurryAgent.logEvent("USER_CLOTHES_60");
        }
        else if(now_user_cloth_count <= 80){
            FlurryAgent.logEvent("USER_CLOTHES_80");
        }
        else if(now_user_cloth_count <= 100){
            FlurryAgent.logEvent("USER_CLOTHES_100");
        }
        else if(now_user_cloth_count <= 150){
            FlurryAgent.logEvent("USER_CLOTHES_150");
        }
        else if(now_user_cloth_count <= 200){
            FlurryAgent.logEvent("USER_CLOTHES_200");
        }
        else{
            FlurryAgent.logEvent("USER_CLOTHES_MAX");

        }

        Get_Add_Friend();

        if(s_status.Present_List != null && s_status.Present_List.size() > 1000 ){
            s_status.Present_List.clear();
            ArrayList<Present_Use> Present_Array = new ArrayList<Present_Use>();
            s_status.Present_List = Present_Array;
        }

        s_status.version = 32;

        if(BOSCAR_UPGRADE == 1	&& s_extra_data != null		&& s_extra_data.Extra_Data2 == null)
        {
            MakeExpensiveCloth();
        }

        if(HAIR_UPGRADE == 1	&& s_extra_data != null	&& s_extra_data.Extra_Data4 == null){
            set_ownhair_list(s_chracter.HairStyle_Id);
        }

        data_save_witout_network(false);
    }

    ////////////////////////////////////////
    // Constant declaration area
	/**
	 * Numbered 0 to 27 in declaration order. set_data compares the constants themselves, so
	 * value() plays no part there.
	 */
	/**
	 * Keys for the accessors below; the numbers match declaration order, so give any new constant
	 * a distinct explicit value.
	 */
	/**
     * Codes run from 0 to 27 with no gaps. A new constant needs 28 or above to keep the codes
     * distinct.
     */
	public enum BASIC_STATUS_CODE {
        /**
         * Each value equals the declaration position and serves as the key into get_data.
         */
        St_Star(0),
        St_Acting(1),
        St_Attraction(2),
        St_Stress(3),
        Home_Level(4),
        Movie_Earning(5),
        Trophy_Cnt(6),
        Now_Story_Id(7),
        Story_Status(8),
        Story_num(9),
        Level_Id(10),
        movie1(11),
        movie2(12),
        movie3(13),
        movie4(14),
        server_movie(15),
        now_story(16),
        OwnerClothArr(17),
        buff_audition_pass(18),
        buff_energy_fast(19),
        buff_movie_coin(20),
        buff_movie_star(21),
        SetClothArr(22),
        DELAY_ENERGY(23),
        Mo_Coin(24),
        Now_Quest_Id(25),
        Quest_Status(26),
        now_quest(27);

        private final int value;

        public int value() {
            return value;
        }

        BASIC_STATUS_CODE(int val) {
            value = val;
        }
    }
    
    /**
     * These value() numbers are the strings parsed by get_quest_status and set_data. The switch
     * cases there must match them.
     */
    public enum Quest_Status_Type 
    {         
    	Quest_Ready(0),
    	Quest_Make(1),
    	Quest_Start(2),
    	Quest_Doing(3),
    	Quest_End(4);
        private final int value;
        public int value() {return value;}
        Quest_Status_Type(int value) {this.value = value;}
    }






	/**
	 * Audition category. The loaders only ever assign the first four, from the dist text.
	 * aud_server is never produced here.
	 */
	/**
     * value() equals each constant's declaration position, so reordering the constants changes the
     * numbers they report.
     */
	/** Audition Type */
	/**
	 * value() returns the code given here, 0 to 4. The parsers in this file map only four type
	 * strings and never produce aud_server.
	 */
	public enum AuditionType {
		aud_romantic (0),
		aud_drama(1),
		aud_horror(2),
		aud_action(3),
		aud_server(4);
		
		private final int value;
		
		/**
		 * Returns the fixed number given in the constructor: 0 for aud_romantic up to 4 for
		 * aud_server.
		 */
		public int value(){
			return value;
		}
		
		private AuditionType(int value){
			this.value = value;
		}
	};
	
    /**
     * These value() numbers are the strings parsed by get_story_status and set_data. Renumbering a
     * constant means changing those switch cases too.
     */
    public enum Story_Status_Type 
    {         
    	Story_Ready(0),
    	Story_Make(1),
        Story_Start(2),
        Story_End(3);
        private final int value;
        public int value() {return value;}
        Story_Status_Type(int value) {this.value = value;}
    }
	
	public int GetMyClothExpensive(String item_id){
		
		if(item_id == null)return 0;
		
		// first matching cloth with a non-zero cash price
		for(int j = 0 ; j < all_cloth_list.size() ; j++)
        {
           Item item_info = all_cloth_list.get(j);
           if(item_id.equals(item_info.itemid) && !"0".equals(item_info.cash))
        	{
        	   	return Integer.parseInt(item_info.cash);
           }
        }
		return 0;
	}
	
	public void MakeExpensiveCloth(){
		
		s_extra_data.Extra_Data2 = "-";
		
		int onepiece_price = GetMyClothExpensive(s_chracter.Onepiece_Id);
		int top_price = GetMyClothExpensive(s_chracter.Top_Id);
		int pants_price = GetMyClothExpensive(s_chracter.Pants_Id);
		int shoes_price = GetMyClothExpensive(s_chracter.Shoes_Id);
		int neck_price = GetMyClothExpensive(s_chracter.Neck_Id);
		int bag_price = GetMyClothExpensive(s_chracter.Bag_Id);
		
		if(onepiece_price==0 && top_price==0 && pants_price==0 && shoes_price==0 && neck_price==0 && bag_price==0)
		{
			if(s_chracter.Onepiece_Id==null)
				s_extra_data.Extra_Data2 = s_chracter.Top_Id;
			else
				s_extra_data.Extra_Data2 = s_chracter.Onepiece_Id;
		}
		else if(onepiece_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Onepiece_Id;
		}
		else if(top_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Top_Id;
		}
		else if(pants_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Pants_Id;
		}
		else if(shoes_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Shoes_Id;
		}
		else if(neck_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Neck_Id;
		}
		else if(bag_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Bag_Id;
		}
	}
	
	public int getMobileNetworkCode()
	{
		TelephonyManager  telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int iSimState = telManager.getSimState();

		int mcc = -1;
		
		if(iSimState == TelephonyManager.SIM_STATE_ABSENT || iSimState == TelephonyManager.SIM_STATE_UNKNOWN)
			mcc = -1;
		else
		{
			String networkOperator = telManager.getSimOperator().trim();
			
			if (networkOperator != null && networkOperator.length() > 0)
			{
				mcc = Integer.parseInt(networkOperator);
			}
		}

		return mcc;
	}
	
	public void Get_Product_ID_From_Picto(){
		
		if(IAP_LIST_LOAD_PICTO_DONE == false)
		{
		   if(Apple_IAP_Product_List != null)
		   {
			   if(Apple_IAP_Product_List.size() > 0)
				   Apple_IAP_Product_List.clear();
		   }
		   
		   ArrayList<ChargeBuildInfo> info_list = Authenticator.GetChargeBuildInfo();
		   
				if(info_list != null)
				{
					Iterator<ChargeBuildInfo> iterator = info_list.iterator();
					while (iterator.hasNext()) {
						ChargeBuildInfo info = iterator.next();
						System.out.println("info.m_code "+info.m_code+", info.m_desc "+info.m_desc);
						IAP_Data iap = new IAP_Data();
						iap.ProductID = info.m_code;
						iap.Quantity = String.valueOf(info.m_quantity);
						iap.Price = String.valueOf(info.m_price);
						iap.Discount = "0";
						String strType = info.m_desc;
						if(strType.contains("cash"))iap.Type = "cash";
						else if(strType.contains("noads"))iap.Type = "removead";
						else iap.Type = "coin";
						
						if(KAKAO_BINARY == 0)
						{
							Apple_IAP_Product_List.add(iap);
						}
						else
						{
							if("removead".equals(iap.Type) == false)Apple_IAP_Product_List.add(iap);
						}
					}
					
					SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					if(settings.getBoolean("V_MINTSHOP", true))MINTSHOP_OK = 1;
					else MINTSHOP_OK = 0;
					
					if(MINTSHOP_OK == 1 || KAKAO_BINARY == 0 || (KAKAO_BINARY == 1 && NewAD_Kakao == 1 && settings.getBoolean("NEW_AD_ENABLE", true)))
					{
						IAP_Data iap1 = new IAP_Data();
						iap1.ProductID = "TapJoy_Item";
						iap1.Quantity = "0";
						iap1.Discount = "0";
						iap1.Price = "0";
						iap1.Type = "tapjoy";
						Apple_IAP_Product_List.add(iap1);
					}
					
					IAP_LIST_LOAD_PICTO_DONE = true;
				}
		}
		
		if(IAP_LIST_LOAD_PICTO_DONE == true && (IAP_LIST_LOAD_APPLE_DONE == false || IAP_LIST_LOAD_APPLE_ALMOST_DONE == false))
		{
					IAP_LIST_LOAD_APPLE_ALMOST_DONE = true;
					
					set_iap_item_discount("cash");
					set_iap_item_discount("coin");
					IAP_LIST_LOAD_APPLE_DONE = true;
				
		}
	}
	
	// Discount of each package relative to the unit price of the cheapest package of the same type
	public void set_iap_item_discount(String item_Type){
		
		float max_quantity = 9999999;
		float max_price = 9999999;

		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		for(int i = 0 ; i < appDelegate.Apple_IAP_Product_List.size() ; i++)
		{
	           IAP_Data iap = appDelegate.Apple_IAP_Product_List.get(i);
	           if(iap.Type.equals(item_Type))
	        	   {
					   float price = Float.parseFloat(iap.Price);
					   float quantity = Float.parseFloat(iap.Quantity);
					   if(price <= max_price)
						{
							   max_quantity = quantity;
							   max_price = price;
						}
	               }
        }
		
		for(int i = 0 ; i < appDelegate.Apple_IAP_Product_List.size() ; i++)
		{
	           IAP_Data iap = appDelegate.Apple_IAP_Product_List.get(i);
	           if(iap.Type.equals(item_Type))
	        	   {
					   if(max_quantity != Float.parseFloat(iap.Quantity))
						{
							   float price = Float.parseFloat(iap.Price);
							   float quantity = Float.parseFloat(iap.Quantity);
							   float discount = ((quantity * max_price )/(price * max_quantity))-1;
							   iap.Discount = String.format("%d",(int)(discount*100));
						}
	               }
        }

	}
	
	public void Get_Gift(){
		network_data_gift="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_gift2");
		
		if(AIR_TICKET == 1)params.put("AIR_ENABLE", "YES");
		params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
		
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("GET!_GIFT") ==-1 )
	        	{
	        	}
	        	else
	        	{
	        		network_data_gift = network_data_gift + response;
	        		boolean is_array_done = false;
	        		
	        		// the data is complete once the end marker arrives; records are 6 space-separated fields
	        		if(network_data_gift.indexOf("du!m!my") != -1)
	        		{
	        			String[] arrayItems = network_data_gift.split(" ");
	        			is_array_done = true;
	        			int item_cnt = arrayItems.length/6;
	        			int arrayitem_cnt = arrayItems.length-1;
	        			if(arrayitem_cnt % 6 != 0)is_array_done = false;
	        			
	        			if(is_array_done == false)
	        			{
	        				get_gift_count++;
	    	        		if(get_gift_count > 10)
			    	        {
			    	        	ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
			    	        	EMPTY_GIFT = true;  
			    	        			    	        			
			    				for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
				        		{
			    					Present_Use present_use = s_status.Get_Present_List.get(i);
			    					if(present_use.IS_DONE == false)
			    		        	{
			    						EMPTY_GIFT = false;
			    						new_arraylist.add(present_use);
			    					}
		    					}
			    				s_status.Get_Present_List = new_arraylist;
			    				IS_LOAD_GIFT = true;
			    				network_data_gift="";
			    	        		}
	    	        		else 
			    	        	Get_Gift();
	        			}
	        			else
	        			{
	        				int index = 0;
			        		
			        		ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
			        		
			        		for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
			        		{
		        				Present_Use present_use = s_status.Get_Present_List.get(i);
		        				if(present_use.IS_DONE == false)new_arraylist.add(present_use);			        			
			        		}
							
			            	for(int i = 0 ; i < item_cnt ; i++)
			                {
			            		Present_Use present_use = new Present_Use();
								present_use.friend_udid = arrayItems[index+1];
			            		present_use.friend_name = arrayItems[index+2];
			            		present_use.friend_name = present_use.friend_name.replaceAll("&nbsp;", " ");
			            		present_use.TIMESTAMP = arrayItems[index+3];
			            		present_use.present_id = arrayItems[index+4];
			            		present_use.present_type = arrayItems[index+5];
			            		present_use.IS_DONE = false;
			            		index = index + 6;
			            		
			            		boolean IS_DUPLE = false;
			            		for(int z = 0 ; z < new_arraylist.size() ; z++)
				        		{
				        			Present_Use ori_present_use = new_arraylist.get(z);
				        			if(ori_present_use.friend_udid.equals(present_use.friend_udid))
				        			{
				        				if(ori_present_use.TIMESTAMP.equals(present_use.TIMESTAMP))
				        				{
				        					IS_DUPLE = true;
				        				}
				        			}
				        		}
			            		
			            		if(IS_DUPLE == false)
			            		{
			            			IS_NEW_GIFT = true;
			            			present_use.IS_DONE = false;
			            			new_arraylist.add(present_use);
			            			AsyncHttpClient client = new AsyncHttpClient();
									RequestParams params = new RequestParams();
									params.put("action", "set_gift_status");
									params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
									params.put("TIME_STAMP", present_use.TIMESTAMP);
									params.put("GIFT_STATUS", "Get");
									client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {
							        @Override
							        public void onSuccess(String response) {
						        		}
									});
			            		}
			                 }
			            	
			            	s_status.Get_Present_List = new_arraylist;
			        		
			        		IS_LOAD_GIFT = true;
		        			EMPTY_GIFT = false;
		        			network_data_gift="";
	        			}
	        		}
	        	}
	        	
	        	if(response.indexOf("Gift!GetFail") !=-1 )
	        	{
	        		ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
	        		EMPTY_GIFT = true;  
	        			    	        			
					for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
		        		{
						Present_Use present_use = s_status.Get_Present_List.get(i);
						if(present_use.IS_DONE == false)
			        	{
							EMPTY_GIFT = false;
							new_arraylist.add(present_use);
						}
					}
					s_status.Get_Present_List = new_arraylist;
					IS_LOAD_GIFT = true;
					network_data_gift="";
	        	}
	        }
	   });
		
	}
	
	public void Get_Mail_Box(){
		network_data_mail="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_network");
		params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("GET!_MESSAGE") ==-1 )
	        	{
	        		
	        	}
	        	else
	        	{
	        		network_data_mail = network_data_mail + response;
	        		boolean is_array_done = false;
	        		
	        		// the data is complete once the end marker arrives; records are 6 space-separated fields
	        		if(network_data_mail.indexOf("du!m!my") != -1)
	        		{
	        			String[] arrayItems = network_data_mail.split(" ");
	        			is_array_done = true;
	        			int item_cnt = arrayItems.length/6;
	        			int arrayitem_cnt = arrayItems.length-1;
	        			if(arrayitem_cnt % 6 != 0)is_array_done = false;
	        			
	        			if(is_array_done == false)
	        			{
	        				ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
	        				EMPTY_MAILBOX = true;  
	        			    	        			
			    				for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
				        		{
			    					MailBox mailbox = s_status.MailBox_List.get(i);
			    					if(mailbox.IS_DONE == false)
			    		        	{
			    						EMPTY_MAILBOX = false;
			    						new_arraylist.add(mailbox);
			    					}
		    					}
			    				s_status.MailBox_List = new_arraylist;
			    				IS_LOAD_MAILBOX = true;
			    				network_data_mail="";
	        			}
	        			else
	        			{
	        				int index = 0;
			        		
			        		ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
			        		
			        		for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
			        		{
		        				MailBox mailbox = s_status.MailBox_List.get(i);
		        				if(mailbox.IS_DONE == false)new_arraylist.add(mailbox);			        			
			        		}
							
			            	for(int i = 0 ; i < item_cnt ; i++)
			                {
			            		MailBox mailbox = new MailBox();
								mailbox.SEND_UDID = arrayItems[index+1];
			            		mailbox.SEND_NAME = arrayItems[index+2];
			            		mailbox.SEND_NAME = mailbox.SEND_NAME.replaceAll("&nbsp;", " ");
			            		mailbox.ZTYPE = arrayItems[index+3];
			            		mailbox.ZVAL = arrayItems[index+4];
			            		mailbox.ZVAL = mailbox.ZVAL.replaceAll("&nbsp;", " ");
			            		mailbox.TIMESTAMP = arrayItems[index+5];
			            		mailbox.IS_DONE = false;
			            		index = index + 6;
			            		
			            		boolean IS_DUPLE = false;
			            		for(int z = 0 ; z < new_arraylist.size() ; z++)
				        		{
				        			MailBox ori_mailbox = new_arraylist.get(z);
				        			if(ori_mailbox.SEND_UDID.equals(mailbox.SEND_UDID))
				        			{
				        				if(ori_mailbox.TIMESTAMP.equals(mailbox.TIMESTAMP))
				        				{
				        					IS_DUPLE = true;
				        				}
				        			}
				        		}
			            		
			            		if(IS_DUPLE == false)
			            		{
			            			IS_NEW_MAILBOX = true;
			            			mailbox.IS_DONE = false;
			            			new_arraylist.add(mailbox);
			            		}
			                 }
			            	
			            	s_status.MailBox_List = new_arraylist;
			        		
			        		IS_LOAD_MAILBOX = true;
		        			EMPTY_MAILBOX = false;
		        			network_data_mail="";
	        			}
	        		}
	        	}
	        	
	        	if(response.indexOf("Network!GetFail") !=-1 )
	        	{
	        		ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
    				EMPTY_MAILBOX = true;  
    			    	        			
		    		for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
			    	{
		    			MailBox mailbox = s_status.MailBox_List.get(i);
		    			if(mailbox.IS_DONE == false)
		    			{
		    				EMPTY_MAILBOX = false;
		    				new_arraylist.add(mailbox);
		    			}
	    			}
		    		s_status.MailBox_List = new_arraylist;
		    		IS_LOAD_MAILBOX = true;
		    		return;
	        	}
	        }
	   });
	}
	
	public void Get_My_Like(){
		network_data_mail="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_my_likeit");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("MY!_LIKE_IT") !=-1 )
	        	{
	        		String[] arrayItems = response.split(" ");
	        		if(arrayItems.length >= 3)
	        		{
	        			String like_it_str = arrayItems[1];
	        			s_status.like_it = like_it_str;
	        			
	        			String userid_str = arrayItems[2];
	        			s_status.UserId = userid_str;
	        		}
	        	}
	        }
	   });
	}	
     
    public enum Face_Type {
    	FT_Normal(0),
        FT_Angry(1),
        FT_Happy(2),
        FT_Sad(3),
    	FT_Surprized(4);
    	
        private final int value;

    	private Face_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}    
  	
	}
      
    
    public enum Param_Type {
        Param_NO(0),
        Param_MyName(1),
        Param_RivalName(2),
    	Param_ManName(3),
        Param_Star(4),
        Param_Acting(5),
        Param_Attractive(6),    
        Param_Stress(7),
        Param_Coin(8),
        Param_Cash(9),
        Param_Friend(10);
    	
        private final int value;

     	private Param_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    public enum UpdateType {
        UP(0),
    	UP_M(1),
    	DOWN(2),
    	NONO(3);
    
        private final int value;

    	private UpdateType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
  	
    	}    	
	}



    /////////////////////////////////////////
    // FUNCTION DECLARATION AREA


    public void set_profile_npc_ments(AREA_CODE city) {
        // The old list is emptied in place, so anyone holding it sees it empty. If parsing fails,
        // the field keeps that cleared list.
        if (profile_ments != null) profile_ments.clear();

        int eventType = -1;
        XmlResourceParser xml_paser = null;

        // Any other city, including null, leaves the parser null. The first next() then throws
        // into the catch below.
        if (city == AREA_CODE.eMOVIE_CITY) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_item);
        } else if (city == AREA_CODE.eGALLYWOOD) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_itemg);
        } else if (city == AREA_CODE.eVENUS) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_itemv);
        }

        ArrayList<profile_npc_ment> tmpQuestList = new ArrayList<profile_npc_ment>();

        profile_npc_ment profile_ment;
        try {
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_DOCUMENT) {
                } else if (eventType == XmlResourceParser.START_TAG) {
                    String item_name = xml_paser.getName();
                    if ("item".equals(item_name)) {
                        xml_paser.getName();

                        profile_ment = new profile_npc_ment();
                        do {
                            item_name = xml_paser.getName();

                            if ("itemid".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    profile_ment.item_id = xml_paser.getText();
                                }
                            }
                            if ("ment".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                Talk_Item talk = new Talk_Item();
                                talk.Npc_Id = xml_paser.getAttributeValue(null, "npc");
                                // Both "my_name" and "me" map to the player's name. A missing or
                                // unknown param gives Param_NO.
                                if ("my_name".equals(xml_paser.getAttributeValue(null, "param")) || "me".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_MyName;
                                } else if ("rival_name".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_RivalName;
                                } else if ("man_name".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_ManName;
                                } else if ("friend".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Friend;
                                } else if ("star".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Star;
                                } else if ("acting".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Acting;
                                } else if ("beauty".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Attractive;
                                } else if ("stress".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Stress;
                                } else if ("coin".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Coin;
                                } else if ("cash".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Cash;
                                } else {
                                    talk.Param = Param_Type.Param_NO;
                                }

                                if ("angry".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Angry;
                                } else if ("happy".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Happy;
                                } else if ("sad".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Sad;
                                } else if ("surprized".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Surprized;
                                } else {
                                    talk.FaceType = Face_Type.FT_Normal;
                                }

                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    talk.Ments_id = xml_paser.getText();
                                }
                                // An item holds a single talk, so only the last ment in it is
                                // kept.
                                profile_ment.ments = talk;
                            }


                            if ("level".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    // Level text other than "all" or 1 to 8 leaves event_level as
                                    // it was.
                                    if ("all".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_ALL;
                                    } else if ("1".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev1;
                                    } else if ("2".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev2;
                                    } else if ("3".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev3;
                                    } else if ("4".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev4;
                                    } else if ("5".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev5;
                                    } else if ("6".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev6;
                                    } else if ("7".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev7;
                                    } else if ("8".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev8;
                                    }
                                }
                            }

                            // An item is stored only when its end tag is reached.
                            if ("item".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.END_TAG) {
                                tmpQuestList.add(profile_ment);
                                break;
                            }
                            eventType = xml_paser.next();
                        }
                        while (true);
                    }
                } else if (eventType == XmlResourceParser.END_TAG) {
                }
                eventType = xml_paser.next();
            }

            // The new list replaces the field only after the whole document is parsed.
            profile_ments = tmpQuestList;
        } catch (Exception e) {}
    }

    /**
     * now_time is in hours. The thresholds are upper bounds, so exactly 24 falls into Last_Game2D.
     */
    public void flurry_lastgame(int now_time) {
        String key = null;
        if (now_time < 1) {
            key = "Last_Game1H";
        } else if (now_time < 4) {
            key = "Last_Game4H";
        } else if (now_time < 8) {
            key = "Last_Game8H";
        } else if (now_time < 12) {
            key = "Last_Game12H";
        } else if (now_time < 24) {
            key = "Last_Game1D";
        } else if (now_time < 48) {
            key = "Last_Game2D";
        } else if (now_time < 168) {
            key = "Last_Game7D";
        } else if (now_time < 336) {
            key = "Last_Game14D";
        } else {
            key = "Last_GameUnlimit";
        }
        // Nothing is logged while no level is stored.
        if (get_data(BASIC_STATUS_CODE.Level_Id) != null) {
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("Level", get_data(BASIC_STATUS_CODE.Level_Id));
            FlurryAgent.logEvent(key, dictionary);
        }
    }

    public void adjustEnergy() {
        Date now_time = new Date();
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // The GMT calendar is filled with local wall-clock fields, so the result is local time
        // counted as if it were UTC. St_Last_EnergyTime must be saved the same way, or the gap
        // shifts by the zone offset.
        cal.set(now_time.getYear() + 1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
        long final_long = cal.getTime().getTime();

        // The saved time is in whole seconds, so the milliseconds that cal.set leaves untouched
        // are dropped here.
        String time_str = String.format("%d", final_long / 1000);
        long nowtime = Long.parseLong(time_str);
        // St_Last_EnergyTime, St_Energy, MAX_ENERGY and St_Last_Energy_Tic must hold decimal
        // integers, or parsing throws.
        long prevtime = Long.parseLong(s_status.St_Last_EnergyTime);
        int nowSecs = (int) (nowtime - prevtime);
        int now_time_h;
        if (nowSecs < 1) {
            now_time_h = 0;
        } else {
            // The gap is turned into whole hours for analytics. For example, 7300 seconds gives 2,
            // which is logged as Last_Game4H.
            now_time_h = (nowSecs / 3600);
        }

        flurry_lastgame(now_time_h);

        if (nowSecs > 0) {
            int now_energy = Integer.parseInt(s_status.St_Energy);
            int Max_Energy = Integer.parseInt(s_status.MAX_ENERGY);
            int Delay_Energy = Integer.parseInt(get_data(BASIC_STATUS_CODE.DELAY_ENERGY));

            // At or above the maximum, no time builds up toward the next unit.
            if (now_energy == Max_Energy) {
                energy_tic = 0;
            } else if (now_energy > Max_Energy) {
                energy_tic = 0;
            } else {
                int prev_delay_tic = Integer.parseInt(s_status.St_Last_Energy_Tic);
                // The leftover seconds from the last refill are carried forward. For example, a
                // tic of 100, a gap of 500 and a delay of 240 give 600 seconds, which is 2 energy
                // with a new tic of 120.
                int all_time = prev_delay_tic + nowSecs;

                // DELAY_ENERGY must be a positive integer, or the division throws an
                // ArithmeticException that nothing here catches.
                int energys = all_time / Delay_Energy;
                energy_tic = all_time % Delay_Energy;

                if (energys > 0) {
                    now_energy = now_energy + energys;
                    // Energy is capped at the maximum, and the partial tic is dropped once full.
                    if (now_energy > Max_Energy) {
                        now_energy = Max_Energy;
                        energy_tic = 0;
                    }

                    s_status.St_Energy = String.valueOf(now_energy);
                }
            }
        } else if (nowSecs <= -1) {
            // Saved time lies ahead of now: remember the gap, capped at a full refill
            int all_time = nowSecs * -1;
            int Max_Energy = Integer.parseInt(s_status.MAX_ENERGY);
            int Delay_Energy = Integer.parseInt(get_data(BASIC_STATUS_CODE.DELAY_ENERGY));

            // The gap is capped at one full refill. For example, a maximum of 10 with a delay of
            // 300 gives at most 3000 seconds.
            if (all_time > Max_Energy * Delay_Energy) {
                all_time = Max_Energy * Delay_Energy;
            }
            s_status.St_Adjust_Time = "YES";
            DELAY_ENERGY_ADJUST_TIME = all_time;

            // The gap is persisted as well as kept in memory. Mode 0 is MODE_PRIVATE, and commit
            // writes before returning.
            SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("DELAY_ENERGY_ADJUST_TIME", all_time);
            editor.commit();
        } else {
            energy_tic = 0;
        }
        // The status layer may not exist yet, so the redraw is skipped until it does.
        if (topstatuslayer != null) {
            topstatuslayer.UpdateEnergy(UpdateType.NONO);
        }
        // This is set on every path that does not throw.
        ADJUST_TIME_DONE = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    
	/** Movie Book Log Type */
	public enum MBookLog_Type {
        MBT_LevelUP(0),
        MBT_HomeUP(1),
        MBT_SpecialItem(2),
        MBT_Movie(3),
        MBT_ClothChange(4),
    	MBT_StyleChange(5),
        MBT_Text(6);

        private final int value;

     	private MBookLog_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}         
    }    

	/**
	 * Resets the main game state to a fresh start, writes default options to MyPrefsFile and saves
	 * the result locally. Assumes s_status, s_chracter and s_money are already non-null;
	 * s_extra_data is also needed whenever CHOCO_EVENT or AIR_TICKET is 1.
	 */
	public void init_first()
	{		
		System.out.println("init_first gogo");
		
		s_status.version = 32;	/* for versioning */
		/* GAME options */
		SharedPreferences settings1 =
	            getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = settings1.edit();
		
        // These option defaults are written on every call, so any option the player changed
        // earlier is overwritten here.
        editor1.putBoolean("AD_OK", true);
        editor1.putBoolean("SOUND_OK", true);
        editor1.putBoolean("EFFECT_OK", true);
        editor1.putBoolean("HD_OK", false);
        editor1.putBoolean("PUSH_OK", true);
        editor1.putBoolean("IS_REVIEW_POPUP", false);
        editor1.putBoolean("GET_REVIEW_REWARD", false);
        editor1.putBoolean("IS_BUY_AD",false);
        editor1.putBoolean("PUSH_NOTI", false);
        editor1.putBoolean("PUSH_SUBMIT", false);
        editor1.putBoolean("ACCELATOR", false);
        // commit() writes synchronously, so the options are on disk before Get_Is_Buy_Ad runs and
        // any read it makes of MyPrefsFile sees these values.
        editor1.commit();
        
        Get_Is_Buy_Ad();
        
		/* QUEST init */
		s_status.Now_Quest_Id = "quest1";
		s_status.Quest_Status = Quest_Status_Type.Quest_Ready;
		s_status.Is_Quest_Auto= false;
        s_status.Quest_num    = 0;
		
		/* STORY init */
		s_status.Now_Story_Id = "story1";
		s_status.Story_Status = Story_Status_Type.Story_Ready;
        s_status.Story_num    = 0;
		
		/* Level init */
		s_status.Home_Level = "1";
        
		/* Energy and stress limits */
        s_status.MAX_ENERGY = "30";
        s_status.MAX_STRESS = "30";
        s_status.DELAY_ENERGY = "300";	

		// Chracter part init
		s_chracter.name = getResources().getString(R.string.default_me_name);
		// Holds the same three ids given to Top_Id, Pants_Id and Shoes_Id below, so the equipped
		// clothes are always among the owned ones on a fresh game.
		ArrayList<String> getClothArray = new ArrayList<String>();		// 현재 구입한 옷 리스트	
		getClothArray.add("top0");
		getClothArray.add("pant0");
		getClothArray.add("shoes0");
		s_chracter.OwnerClothArr = getClothArray;

		ArrayList<Item> SetClothArrs = new ArrayList<Item>();							// 계산 편의를 위한 옷 리스트

		s_chracter.SetClothArr = SetClothArrs;
		
		s_chracter.Skin_Id = "skin8";			// DEFAULT
		s_chracter.HairStyle_Id = "hair0";		// DEFAULT
		s_chracter.HairStyle_DW = "NO";		// NO, DW
        
        s_chracter.Top_Id = "top0";
        s_chracter.Pants_Id = "pant0";
        s_chracter.Pants_UP = "NO"; // NO, UP

        s_chracter.Shoes_Id = "shoes0";
        s_chracter.Neck_UP = "NO";
        
        s_chracter.Onepiece_DW = "NO";
        s_chracter.Shoes_UP = "NO";
    	
        // These three slots start null rather than with a "0" id like top, pants and shoes, so
        // code reading them sees null on a new game.
        s_chracter.Onepiece_Id = null;
		s_chracter.Neck_Id = null;
        s_chracter.Bag_Id = null;
        
        // 2개
        s_status.Movie_Earning = "0";
        s_status.Trophy_Cnt = 0;
        
        // A stat is reset only when it is null or GAME_OUT is true; otherwise the existing value
        // survives init_first. This method neither sets nor clears GAME_OUT.
        if(s_status.St_Star == null || settings1.getBoolean("GAME_OUT", false) == true)
        	s_status.St_Star = "1";

        if(s_status.St_Stress == null || settings1.getBoolean("GAME_OUT", false) == true)
    	    s_status.St_Stress = "0";

        if(s_status.St_Acting == null || settings1.getBoolean("GAME_OUT", false) == true)
	        s_status.St_Acting = "7";
        
        if(s_status.St_Attraction == null || settings1.getBoolean("GAME_OUT", false) == true)
        	s_status.St_Attraction = "7";
        
        if(s_status.St_Energy == null || settings1.getBoolean("GAME_OUT", false) == true)
            s_status.St_Energy  = "30";

        if(s_status.St_Adjust_Time == null || settings1.getBoolean("GAME_OUT", false) == true)
            s_status.St_Adjust_Time = "NO" ;         // 조정되었다 : YES, 초기값 : NO

        // 레벨 
        s_status.Level_Id = "Level1";  
        
        // Coin and cash follow the same null-or-GAME_OUT rule as the stats, so a restart without
        // GAME_OUT keeps the player's money.
        if(s_money.Mo_Coin == null || settings1.getBoolean("GAME_OUT", false) == true)
            s_money.Mo_Coin = "1000";
        if(s_money.Mo_Cash == null || settings1.getBoolean("GAME_OUT", false) == true)
            s_money.Mo_Cash = "0";

        // CHARACTOR 아이템 매력도 부분
		s_chracter.Top_Attraction 	   = 0;
		s_chracter.Pants_Attraction    = 0;
		s_chracter.Onepiece_Attraction = 0;
		s_chracter.Shoes_Attraction    = 0;
		s_chracter.Neck_Attraction     = 0;
		s_chracter.Bag_Attraction      = 0;
		s_status.cloth_attraction_sum = 0;
		

        // 트로피 매력도 부분
        s_chracter.buff_audition_pass = 0;
        s_chracter.buff_energy_fast = 0;
        s_chracter.buff_movie_coin = 0;
        s_chracter.buff_movie_star = 0;

        
        // init_movie part
		Movie movie1 = new Movie();
		movie1.Movie_Cnt = 0;
		movie1.Movie_Cate = AuditionType.aud_romantic;
		movie1.IS_INIT_TITLE = false;
		movie1.IS_FILM_MOVIE = false;
		movie1.IS_FILM_DONE = false;
		movie1.IS_SERVER = false;
		movie1.version = 0;
		s_status.movie1 = movie1;

		
        Movie movie2 = new Movie();
        movie2.Movie_Cnt = 0;
        movie2.Movie_Cate = AuditionType.aud_drama;
        movie2.IS_INIT_TITLE = false;
        movie2.IS_FILM_MOVIE = false;
        movie2.IS_FILM_DONE = false;
        movie2.IS_SERVER = false;
        movie2.version = 0;
        s_status.movie2 = movie2;

        Movie movie3 = new Movie();
        movie3.Movie_Cnt = 0;
        movie3.Movie_Cate = AuditionType.aud_horror;
        movie3.IS_INIT_TITLE = false;
        movie3.IS_FILM_MOVIE = false;
        movie3.IS_FILM_DONE = false;
        movie3.IS_SERVER = false;
        movie3.version = 0;
        s_status.movie3 = movie3;

        Movie movie4 = new Movie();
        movie4.Movie_Cnt = 0;
        movie4.Movie_Cate = AuditionType.aud_action;
        movie4.IS_INIT_TITLE = false;
        movie4.IS_FILM_MOVIE = false;
        movie4.IS_FILM_DONE = false;
        movie4.IS_SERVER = false;
        movie4.version = 0;
        s_status.movie4 = movie4;

        Movie server_movie = new Movie();
        server_movie.Movie_Cnt = 0;
        server_movie.Movie_Cate = AuditionType.aud_server;
        server_movie.IS_INIT_TITLE = false;
        server_movie.IS_FILM_MOVIE = false;
        server_movie.IS_FILM_DONE = false;
        server_movie.IS_SERVER = true;
        server_movie.version = 0;
        s_status.server_movie = server_movie;
        s_status.server_movie.version = 0;

        s_status.server_version = 0;
        s_status.IS_SERVER_LOAD = false;
        s_status.Movie_Banner = null;

        // Runs only after movie1 to movie4 and server_movie are assigned.
        movie_init();
        
        
        s_status.ConnectFBId = "NOT";
        s_status.ConnectGCId = "NOT";
        
        
		Date now_time_check = new Date();
		// Date.getMonth() is zero-based and getDate() is the day of month, both in the local time
		// zone. For example, the 5th of March stores Day = 5 and Month = 2.
		int now_day_ = now_time_check.getDate();
		int now_month_ = now_time_check.getMonth();
		s_status.Day = now_day_;
		s_status.Month = now_month_;
		s_status.ServerSave = "NO";
    	s_status.Audition_Pos = 0;

		
        s_status.like_it = "0";
        

        ArrayList<MyBook> MBookLogArray = new ArrayList<MyBook>();
        MyBook mybook_ = new MyBook();
        mybook_.TYPE = MBookLog_Type.MBT_Text;
        mybook_.TEXT = getResources().getString(R.string.moviebook_start);
        mybook_.IMG = "NO";
        mybook_.LikeIt = 1;
        
		// Get Now Date
		Date now_date_ = new Date();
		// Produces a 14-digit, zero-padded, 24-hour stamp such as "…0305140709" for 14:07:09 on
		// the 5th of March. Stamps in this format sort in time order as plain strings.
		SimpleDateFormat formatter_ = new SimpleDateFormat ( "yyyyMMddHHmmss" );
		String now_date_string = formatter_.format ( now_date_ );	
        mybook_.TIMESTAMP = now_date_string;
        MBookLogArray.add(mybook_);
        
        s_status.MyBook_Log_List = MBookLogArray;

        
    	s_status.St_Last_EnergyTime = "0";
    	s_status.St_Last_Energy_Tic = "0";
		
		// Daily
		s_status.DailyGiftNum = 0;
        s_status.DailyGift_Confirm = true;
		
		// LEVEL
		s_status.Level_Id = "Level1";

		// Ments
		s_status.Ments = getResources().getString(R.string.profile_default_ments);
		
		// PRESENT DATA
		ArrayList<Present_Use> Send_Present_ListArray = new ArrayList<Present_Use>();
		s_status.Send_Present_List = Send_Present_ListArray;
		
		ArrayList<Present_Use> Get_Present_ListArray = new ArrayList<Present_Use>();
		s_status.Get_Present_List = Get_Present_ListArray;
		
		ArrayList<Present_Use> Present_Array = new ArrayList<Present_Use>();
		s_status.Present_List = Present_Array;
		
		s_status.Quest_Movie_Money = 0;		// QUEST
		s_status.Quest_Send_Like = 0;		// QUEST
		
		// MAILBOX
		ArrayList<MailBox> MailBoxArray = new ArrayList<MailBox>();
	    s_status.MailBox_List = MailBoxArray;
	    
		// 친구 좋아요
	    ArrayList<Friend_Like> SetFriend_Like_list = new ArrayList<Friend_Like>();
	    s_status.Friend_Like_List = SetFriend_Like_list;	
	    
	    // s_kakao_invite is the only holder checked for null here. When it is null, no invite list
	    // is created.
	    if(s_kakao_invite != null)
	    {
		    // KAKAO_INVITE
	    	ArrayList<KaKao_Invite> Invite_ListArray = new ArrayList<KaKao_Invite>();
	    	s_kakao_invite.Invite_List = Invite_ListArray;		    	
	    }
	    
	    // 임시 EVENT
	    if(CHOCO_EVENT == 1)
	    {
	    	// Five "!"-separated fields: a "0" followed by four "NO".
	    	s_extra_data.Extra_Data1 = "0" + "!" + "NO" + "!" + "NO" + "!" + "NO" + "!" + "NO";
	    }

	    if(AIR_TICKET == 1)
	    {
	    	s_extra_data.Extra_Data5 = "0";
	    }
	    
		// Runs last so that every value set above is included in the save.
		data_save_witout_network(false);
	}
    
	/**
	 * Resets the venus state once per install, or every time init_venus_e is true. Leaves energy
	 * timing stats, Max values and money untouched.
	 */
	public void init_venus()
	{
		// Reads through the cocos2d director's activity rather than this Application, so a
		// director with an attached activity is required. The file name and mode match init_first,
		// so both use the same preferences.
		SharedPreferences settings1 =
				CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = settings1.edit();

		// The editor is taken before this check but is committed only inside the block, so a
		// skipped reset writes nothing.
		if(settings1.getBoolean("INIT_VENUS", false) == false || init_venus_e == true)
		{
	    	s_status_venus.DELAY_ENERGY = "300";

			/* QUEST init */
			s_status_venus.Now_Quest_Id = "quest_movie5";
			s_status_venus.Quest_Status = Quest_Status_Type.Quest_Ready;
			// Unlike init_first, venus starts at quest_movie5 with auto quest on.
			s_status_venus.Is_Quest_Auto= true;
	        s_status_venus.Quest_num    = 0;
			
			/* STORY init */
			s_status_venus.Now_Story_Id = "story1";
			s_status_venus.Story_Status = Story_Status_Type.Story_Ready;
	        s_status_venus.Story_num    = 0;
			
			/* Level init */
			s_status_venus.Home_Level = "1";

	        // 2개
	        s_status_venus.Movie_Earning = "0";
	        s_status_venus.Trophy_Cnt = 0;
	        
	        // Only these four stats follow the null-or-GAME_OUT rule here. St_Energy and
	        // St_Adjust_Time are not set at all in the venus reset.
	        if(s_status_venus.St_Star == null || settings1.getBoolean("GAME_OUT", false) == true)
	        	s_status_venus.St_Star = "1";

	        if(s_status_venus.St_Stress == null || settings1.getBoolean("GAME_OUT", false) == true)
	    	    s_status_venus.St_Stress = "0";

	        if(s_status_venus.St_Acting == null || settings1.getBoolean("GAME_OUT", false) == true)
		        s_status_venus.St_Acting = "7";
	        
	        if(s_status_venus.St_Attraction == null || settings1.getBoolean("GAME_OUT", false) == true)
	        	s_status_venus.St_Attraction = "7";
	        
	        // 레벨 
	        s_status_venus.Level_Id = "Level1";  
	        

			
	        // init_movie part
			Movie movie1 = new Movie();
			movie1.Movie_Cnt = 0;
			movie1.Movie_Cate = AuditionType.aud_romantic;
			movie1.IS_INIT_TITLE = false;
			movie1.IS_FILM_MOVIE = false;
			movie1.IS_FILM_DONE = false;
			movie1.IS_SERVER = false;
			movie1.version = 0;
			s_status_venus.movie1 = movie1;

			
	        Movie movie2 = new Movie();
	        movie2.Movie_Cnt = 0;
	        movie2.Movie_Cate = AuditionType.aud_drama;
	        movie2.IS_INIT_TITLE = false;
	        movie2.IS_FILM_MOVIE = false;
	        movie2.IS_FILM_DONE = false;
	        movie2.IS_SERVER = false;
	        movie2.version = 0;
	        s_status_venus.movie2 = movie2;

	        Movie movie3 = new Movie();
	        movie3.Movie_Cnt = 0;
	        movie3.Movie_Cate = AuditionType.aud_horror;
	        movie3.IS_INIT_TITLE = false;
	        movie3.IS_FILM_MOVIE = false;
	        movie3.IS_FILM_DONE = false;
	        movie3.IS_SERVER = false;
	        movie3.version = 0;
	        s_status_venus.movie3 = movie3;

	        Movie movie4 = new Movie();
	        movie4.Movie_Cnt = 0;
	        movie4.Movie_Cate = AuditionType.aud_action;
	        movie4.IS_INIT_TITLE = false;
	        movie4.IS_FILM_MOVIE = false;
	        movie4.IS_FILM_DONE = false;
	        movie4.IS_SERVER = false;
	        movie4.version = 0;
	        s_status_venus.movie4 = movie4;

	        Movie server_movie = new Movie();
	        server_movie.Movie_Cnt = 0;
	        server_movie.Movie_Cate = AuditionType.aud_server;
	        server_movie.IS_INIT_TITLE = false;
	        server_movie.IS_FILM_MOVIE = false;
	        server_movie.IS_FILM_DONE = false;
	        server_movie.IS_SERVER = true;
	        server_movie.version = 0;
	        s_status_venus.server_movie = server_movie;

	        
			// CHARACTOR 아이템 매력도 부분
			s_chracter_venus.Top_Attraction 	    = 0;
			s_chracter_venus.Pants_Attraction 	 = 0;
			s_chracter_venus.Onepiece_Attraction= 0;
			s_chracter_venus.Shoes_Attraction 	 = 0;
			s_chracter_venus.Neck_Attraction 	    = 0;
			s_chracter_venus.Bag_Attraction 		 = 0;
			s_status_venus.cloth_attraction_sum = 0;
			
			// CHARACTER 
			ArrayList<String> getClothArray = new ArrayList<String>();		// 현재 구입한 옷 리스트	
			getClothArray.add("top0");
			getClothArray.add("pant0");
			getClothArray.add("shoes0");
			s_chracter_venus.OwnerClothArr = getClothArray;

			ArrayList<Item> SetClothArrs = new ArrayList<Item>();							// 계산 편의를 위한 옷 리스트
			s_chracter_venus.SetClothArr = SetClothArrs;
			

	        // 트로피 매력도 부분
	        s_chracter_venus.buff_audition_pass = 0;
	        s_chracter_venus.buff_energy_fast = 0;
	        s_chracter_venus.buff_movie_coin = 0;
	        s_chracter_venus.buff_movie_star = 0;	
	        
	
	        // Called only after all five venus movies and the venus clothing lists are in place.
	        movie_init_venus();
	        

			// The flag is stored only after the whole reset, so a failure partway through leaves
			// INIT_VENUS false and the reset runs again next time.
			editor1.putBoolean("INIT_VENUS", true);				
			editor1.commit();				
			
		}
		
	}

	/**
	 * Same one-time reset as init_venus, applied to the garlic state and gated by INIT_GARLIC and
	 * init_garlic_e. It also starts at quest_movie5 with auto quest on.
	 */
	public void init_garlic()
	{
		SharedPreferences settings1 =
				CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = settings1.edit();

		// Same gate as init_venus: the reset is skipped once INIT_GARLIC is stored, unless
		// init_garlic_e forces it.
		if(settings1.getBoolean("INIT_GARLIC", false) == false || init_garlic_e == true)
		{
	    	s_status_garlic.DELAY_ENERGY = "300";

			/* QUEST init */
			s_status_garlic.Now_Quest_Id = "quest_movie5";
			s_status_garlic.Quest_Status = Quest_Status_Type.Quest_Ready;
			s_status_garlic.Is_Quest_Auto= true;
	        s_status_garlic.Quest_num    = 0;
			
			/* STORY init */
			s_status_garlic.Now_Story_Id = "story1";
			s_status_garlic.Story_Status = Story_Status_Type.Story_Ready;
	        s_status_garlic.Story_num    = 0;
			
			/* Level init */
			s_status_garlic.Home_Level = "1";

	        // 2개
	        s_status_garlic.Movie_Earning = "0";
	        s_status_garlic.Trophy_Cnt = 0;
	        
	        if(s_status_garlic.St_Star == null || settings1.getBoolean("GAME_OUT", false) == true)
	        	s_status_garlic.St_Star = "1";

	        if(s_status_garlic.St_Stress == null || settings1.getBoolean("GAME_OUT", false) == true)
	    	    s_status_garlic.St_Stress = "0";

	        if(s_status_garlic.St_Acting == null || settings1.getBoolean("GAME_OUT", false) == true)
		        s_status_garlic.St_Acting = "7";
	        
	        if(s_status_garlic.St_Attraction == null || settings1.getBoolean("GAME_OUT", false) == true)
	        	s_status_garlic.St_Attraction = "7";
	        
	        // 레벨 
	        s_status_garlic.Level_Id = "Level1";  
	        
	        // init_movie part
			Movie movie1 = new Movie();
			movie1.Movie_Cnt = 0;
			movie1.Movie_Cate = AuditionType.aud_romantic;
			movie1.IS_INIT_TITLE = false;
			movie1.IS_FILM_MOVIE = false;
			movie1.IS_FILM_DONE = false;
			movie1.IS_SERVER = false;
			movie1.version = 0;
			s_status_garlic.movie1 = movie1;

			
	        Movie movie2 = new Movie();
	        movie2.Movie_Cnt = 0;
	        movie2.Movie_Cate = AuditionType.aud_drama;
	        movie2.IS_INIT_TITLE = false;
	        movie2.IS_FILM_MOVIE = false;
	        movie2.IS_FILM_DONE = false;
	        movie2.IS_SERVER = false;
	        movie2.version = 0;
	        s_status_garlic.movie2 = movie2;

	        Movie movie3 = new Movie();
	        movie3.Movie_Cnt = 0;
	        movie3.Movie_Cate = AuditionType.aud_horror;
	        movie3.IS_INIT_TITLE = false;
	        movie3.IS_FILM_MOVIE = false;
	        movie3.IS_FILM_DONE = false;
	        movie3.IS_SERVER = false;
	        movie3.version = 0;
	        s_status_garlic.movie3 = movie3;

	        Movie movie4 = new Movie();
	        movie4.Movie_Cnt = 0;
	        movie4.Movie_Cate = AuditionType.aud_action;
	        movie4.IS_INIT_TITLE = false;
	        movie4.IS_FILM_MOVIE = false;
	        movie4.IS_FILM_DONE = false;
	        movie4.IS_SERVER = false;
	        movie4.version = 0;
	        s_status_garlic.movie4 = movie4;

	        Movie server_movie = new Movie();
	        server_movie.Movie_Cnt = 0;
	        server_movie.Movie_Cate = AuditionType.aud_server;
	        server_movie.IS_INIT_TITLE = false;
	        server_movie.IS_FILM_MOVIE = false;
	        server_movie.IS_FILM_DONE = false;
	        server_movie.IS_SERVER = true;
	        server_movie.version = 0;
	        s_status_garlic.server_movie = server_movie;        

	        
			// CHARACTOR 아이템 매력도 부분
			s_chracter_garlic.Top_Attraction = 0;
			s_chracter_garlic.Pants_Attraction    = 0;
			s_chracter_garlic.Onepiece_Attraction = 0;
			s_chracter_garlic.Shoes_Attraction    = 0;
			s_chracter_garlic.Neck_Attraction     = 0;
			s_chracter_garlic.Bag_Attraction      = 0;
			


	        // 트로피 매력도 부분
	        s_chracter_garlic.buff_audition_pass = 0;
	        s_chracter_garlic.buff_energy_fast = 0;
	        s_chracter_garlic.buff_movie_coin = 0;
	        s_chracter_garlic.buff_movie_star = 0;
	        
			s_status_garlic.cloth_attraction_sum = 0;
			
			// CHARACTER 
			ArrayList<String> getClothArray = new ArrayList<String>();		// 현재 구입한 옷 리스트	
			getClothArray.add("top0");
			getClothArray.add("pant0");
			getClothArray.add("shoes0");
			s_chracter_garlic.OwnerClothArr = getClothArray;

			ArrayList<Item> SetClothArrs = new ArrayList<Item>();							// 계산 편의를 위한 옷 리스트
			s_chracter_garlic.SetClothArr = SetClothArrs;
			
	        // Called only after the garlic movies and clothing lists are assigned.
	        movie_init_garlic();
	        
	 
			// The flag is written last, as in init_venus, so an interrupted reset is retried on
			// the next call.
			editor1.putBoolean("INIT_GARLIC", true);				
			editor1.commit();							
		}

	}
	
	public void init_first_server()
	{
		boolean is_fail = false;
		
		s_status.version = 32; // Version.
		
		//-------------------------
		// Server
		String rs = null;
		Friend tmp_friend = new Friend();
		
		// Get Start Data
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://game-server.example/movieStarSng");
		final StringBuffer result = new StringBuffer();
		
		try
		{
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(4);
			pairs.add(new BasicNameValuePair("action", "get_star"));
			pairs.add(new BasicNameValuePair("UDID", uniqueGlobalDeviceIdentifier()));
			pairs.add(new BasicNameValuePair("ZTYPE", "UDID"));
			pairs.add(new BasicNameValuePair("LAST", "YES"));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			final HttpResponse response = client.execute(post);
			InputStream in = response.getEntity().getContent();
			byte[] buffer = new byte[256];
			int len = 0;
			while (-1 != (len = in.read(buffer))) {
			 result.append(new String(buffer,0,len));
			}
			in.close();
			rs = result.toString();
			
			if(rs.indexOf("GET!UDID_NODATA_LAST") != -1){
				tmp_friend = null;
				is_fail = true;
				Error_Str += " Server data1 not existed...";
			}
			else{
				String[] str_arr = rs.split(" ");
				// Setting MyInfo
				tmp_friend.ZTYPE = "ME";
	        	tmp_friend.UDID = str_arr[1];
	        	tmp_friend.FB_Id = str_arr[2];
	        	tmp_friend.S_Name = str_arr[3].replaceAll("&nbsp;", " ");;
	        	tmp_friend.f_Profile_img = loadBitmap("default_profile.png");
	        	tmp_friend.f_Star_Name = str_arr[4].replaceAll("&nbsp;", " ");
				tmp_friend.f_Star = str_arr[5];
				tmp_friend.f_Acting = str_arr[6];
				tmp_friend.f_Attraction = str_arr[7];
				tmp_friend.f_Skin_Id = str_arr[8];
				tmp_friend.f_HairStyle_Id = str_arr[9];
				tmp_friend.f_Top_Id = str_arr[10];
				tmp_friend.f_Pants_Id = str_arr[11];
				tmp_friend.f_Onepiece_Id = str_arr[12];
				tmp_friend.f_Shoes_Id = str_arr[13];
				tmp_friend.f_Neck_Id = str_arr[14];
				tmp_friend.f_Back_Id = str_arr[15];
				tmp_friend.f_Home_Level = str_arr[16];
		        tmp_friend.like_it = str_arr[17];
				tmp_friend.Movie1_Cnt = str_arr[18];
				tmp_friend.Movie2_Cnt = str_arr[19];
				tmp_friend.Movie3_Cnt = str_arr[20];
				tmp_friend.Movie4_Cnt = str_arr[21];
				tmp_friend.Movie_Earning = str_arr[22];
				tmp_friend.Trophy_Cnt = str_arr[23];
				tmp_friend.Pants_UP = str_arr[24];
				tmp_friend.HairStyle_DW = str_arr[25];
				tmp_friend.Neck_UP = str_arr[26];
				tmp_friend.Onepiece_DW = str_arr[27];
				tmp_friend.Shoes_UP = str_arr[28];
		        tmp_friend.Version = str_arr[29];
		        tmp_friend.Level_Id = str_arr[30];
		        tmp_friend.Ments = str_arr[31].replaceAll("&nbsp;", " ");
		        tmp_friend.DeviceType = str_arr[32];
			}
			
		} catch(Exception e){
			tmp_friend = null;
			is_fail = true;
			Error_Str += " Server data Exception: " + e.toString();
		} finally {
			client.getConnectionManager().shutdown();
		}
		
		// Apply User Data
		if (tmp_friend != null)
		{
			s_status.Home_Level = tmp_friend.f_Home_Level;
			s_chracter.name = tmp_friend.f_Star_Name;
			s_chracter.Skin_Id = tmp_friend.f_Skin_Id;
			s_chracter.HairStyle_Id = tmp_friend.f_HairStyle_Id;
			s_chracter.HairStyle_DW = tmp_friend.HairStyle_DW;
			if(!"null".equals(tmp_friend.f_Top_Id))
				s_chracter.Top_Id = tmp_friend.f_Top_Id;
			if(!"null".equals(tmp_friend.f_Pants_Id))
				s_chracter.Pants_Id = tmp_friend.f_Pants_Id;
			s_chracter.Pants_UP = tmp_friend.Pants_UP;
			s_chracter.Onepiece_Id = tmp_friend.f_Onepiece_Id;
			s_chracter.Shoes_Id = tmp_friend.f_Shoes_Id;
			s_chracter.Bag_Id = tmp_friend.f_Back_Id;
			s_chracter.Neck_UP = tmp_friend.Neck_UP;
			s_chracter.Onepiece_DW = tmp_friend.Onepiece_DW;
			s_chracter.Shoes_UP = tmp_friend.Shoes_UP;
			s_chracter.Neck_Id = tmp_friend.f_Neck_Id;		
			s_status.Movie_Earning = tmp_friend.Movie_Earning;
			s_status.Trophy_Cnt = Integer.parseInt(tmp_friend.Trophy_Cnt);
			s_status.St_Star =  tmp_friend.f_Star;
			s_status.St_Stress = "0";
			s_status.St_Acting = tmp_friend.f_Acting;
			s_status.St_Attraction = tmp_friend.f_Attraction;
			s_status.St_Adjust_Time = "NO";
			s_status.Level_Id = tmp_friend.Level_Id;
			s_status.ConnectFBId = tmp_friend.FB_Id;
			s_status.ConnectGCId = tmp_friend.GC_Id;
							
			Movie movie1 = new Movie();
			movie1.Movie_Cnt = Integer.parseInt(tmp_friend.Movie1_Cnt);
			movie1.Movie_Cate = AuditionType.aud_romantic;
			movie1.IS_INIT_TITLE = false;
			movie1.IS_FILM_MOVIE = false;
			movie1.IS_FILM_DONE = false;
			movie1.IS_SERVER = false;
			movie1.version = 0;
			s_status.movie1 = movie1;
			
			Movie movie2 = new Movie();
			movie2.Movie_Cnt = Integer.parseInt(tmp_friend.Movie2_Cnt);
			movie2.Movie_Cate = AuditionType.aud_drama;
			movie2.IS_INIT_TITLE = false;
			movie2.IS_FILM_MOVIE = false;
			movie2.IS_FILM_DONE = false;
			movie2.IS_SERVER = false;
			movie2.version = 0;
			s_status.movie2 = movie2;
			
			Movie movie3 = new Movie();
			movie3.Movie_Cnt = Integer.parseInt(tmp_friend.Movie3_Cnt);
			movie3.Movie_Cate = AuditionType.aud_horror;
			movie3.IS_INIT_TITLE = false;
			movie3.IS_FILM_MOVIE = false;
			movie3.IS_FILM_DONE = false;
			movie3.IS_SERVER = false;
			movie3.version = 0;
			s_status.movie3 = movie3;
			
			Movie movie4 = new Movie();
			movie4.Movie_Cnt = Integer.parseInt(tmp_friend.Movie4_Cnt);
			movie4.Movie_Cate = AuditionType.aud_action;
			movie4.IS_INIT_TITLE = false;
			movie4.IS_FILM_MOVIE = false;
			movie4.IS_FILM_DONE = false;
			movie4.IS_SERVER = false;
			movie4.version = 0;
			s_status.movie4 = movie4;
			
			// Server Data
			Movie server_movie = new Movie();
			server_movie.Movie_Cnt = 0;
			server_movie.Movie_Cate = AuditionType.aud_server;
			server_movie.IS_INIT_TITLE = false;
			server_movie.IS_FILM_MOVIE = false;
			server_movie.IS_FILM_DONE = false;
			server_movie.IS_SERVER = true;
			server_movie.version = 0;
			s_status.server_movie = server_movie;
			s_status.server_movie.version = 0;
			s_status.server_version = 0;
			s_status.IS_SERVER_LOAD = false;
		    s_status.Movie_Banner = null;
			
			movie_init(); // Movie Init
			
			if(s_status.like_it == null)
				s_status.like_it = tmp_friend.like_it;
			
			if(s_status.Ments == null)
				s_status.Ments = tmp_friend.Ments;
			
			Date cur_date = new Date();
			s_status.Day = cur_date.getDate();
			s_status.Month = cur_date.getMonth();
			s_status.ServerSave = "NO";
			s_status.Audition_Pos = 0;
					
			s_status.St_Last_EnergyTime = "0";
			s_status.St_Last_Energy_Tic = "0";
			s_status.DailyGiftNum = 0;
			s_status.DailyGift_Confirm = true;
			
			if(s_status.Send_Present_List == null){		        	
	        	ArrayList<Present_Use> Send_Present_ListArray = new ArrayList <Present_Use>();
	        	s_status.Send_Present_List = Send_Present_ListArray;
	        }
			
			if(s_status.Get_Present_List == null){		        	
	        	ArrayList<Present_Use> Get_Present_ListArray = new ArrayList <Present_Use>();
	        	s_status.Get_Present_List = Get_Present_ListArray;
	        }
			
			if(s_status.Present_List == null){		        	
	        	ArrayList<Present_Use> Present_Array = new ArrayList <Present_Use>();
	        	s_status.Present_List = Present_Array;
	        }
			
			// Mail Box
			if(s_status.MailBox_List == null){		        	
	        	ArrayList<MailBox> MailBoxArray = new ArrayList <MailBox>();
	        	s_status.MailBox_List = MailBoxArray;
	        }
			
			// Friend_Like
			if(s_status.Friend_Like_List == null){		        	
	        	ArrayList<Friend_Like> SetFriend_Like_list = new ArrayList <Friend_Like>();
	        	s_status.Friend_Like_List = SetFriend_Like_list;
	        }
			
			// Movie Book
			if(s_status.MyBook_Log_List == null){		        	
	        	ArrayList<MyBook> MBookLogArray = new ArrayList <MyBook>();
	        	MyBook tmp_mybook = new MyBook();
	        	tmp_mybook.TYPE = MBookLog_Type.MBT_Text;
	        	tmp_mybook.TEXT = getResources().getString(R.string.moviebook_start_error);
	        	tmp_mybook.IMG = "NO";
	        	tmp_mybook.LikeIt = 1;
	        	Date    now   =   new Date(); 
	        	SimpleDateFormat formatter =   new   SimpleDateFormat("yyyyMMddHHmmss"); 
	        	tmp_mybook.TIMESTAMP =   formatter.format(now); 
	        	MBookLogArray.add(tmp_mybook);
	        	s_status.MyBook_Log_List = MBookLogArray;
	        }
		}
		
		// Get Start Data
		HttpClient client2 = new DefaultHttpClient();
		HttpPost post2 = new HttpPost("http://game-server.example/movieStarSng");
		final StringBuffer result2 = new StringBuffer();
		String str_current = null;
		
		try
		{
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
			pairs.add(new BasicNameValuePair("action", "get_star2"));
			pairs.add(new BasicNameValuePair("UDID", uniqueGlobalDeviceIdentifier()));
			post2.setEntity(new UrlEncodedFormEntity(pairs));
			final HttpResponse response2 = client2.execute(post2);
			InputStream in = response2.getEntity().getContent();
			byte[] buffer = new byte[256];
			int len = 0;
			while (-1 != (len = in.read(buffer))) {
			 result2.append(new String(buffer,0,len));
			}
			in.close();
			str_current = result2.toString();
			
			if(str_current.indexOf("GET!UDID2_NODATA_LAST") != -1){
				is_fail = true;
				Error_Str += " Server data2 not existed...";
			}
			else{
				String[] str_arr = str_current.split(" ");
				String MAX_ENERGY = str_arr[2];
				String Now_Quest_Id = str_arr[3];
				String Quest_Status = str_arr[4];
				String Is_Quest_Auto = str_arr[5];
				String Quest_num = str_arr[6];
				String Now_Story_Id = str_arr[7];
				String Story_Status = str_arr[8];
				String Story_num = str_arr[9];
				String Quest_Movie_Money = str_arr[10];
				String Quest_Send_Like = str_arr[11];
				String OwnerClothArr = str_arr[12];
				String Buff_audition_pass = str_arr[13];
				String Buff_energy_fast = str_arr[14];
				String Buff_movie_coin = str_arr[15];
				String Buff_movie_star = str_arr[16];
				String Coin = str_arr[17];
				String Cash = str_arr[18];
				
				if(s_money.Mo_Coin == null)
					s_money.Mo_Coin = Coin;
				else if(Double.parseDouble(s_money.Mo_Coin) < Double.parseDouble(Coin))
					s_money.Mo_Coin = Coin;
				
				if(s_money.Mo_Cash == null)
					s_money.Mo_Cash = Cash;
				else if(Double.parseDouble(s_money.Mo_Cash) < Double.parseDouble(Cash))
					s_money.Mo_Cash = Cash;
				
				if(s_status.St_Energy == null)
					s_status.St_Energy = MAX_ENERGY;
				
				if(s_status.MAX_ENERGY == null)
					s_status.MAX_ENERGY = MAX_ENERGY;				
				else if(Double.parseDouble(s_status.MAX_ENERGY) < Double.parseDouble(MAX_ENERGY))
					s_status.MAX_ENERGY = MAX_ENERGY;
				
				s_status.MAX_STRESS = "30";
				s_status.DELAY_ENERGY = "300";	
				
				// Top_Attraction... Additional Attractions				
				s_chracter.Top_Attraction = 0;
				s_chracter.Pants_Attraction = 0;
				s_chracter.Onepiece_Attraction = 0;
				s_chracter.Shoes_Attraction = 0;
				s_chracter.Neck_Attraction = 0;
				s_chracter.Bag_Attraction = 0;			
				
				s_chracter.buff_audition_pass = Integer.parseInt(Buff_audition_pass);
				s_chracter.buff_energy_fast = Integer.parseInt(Buff_energy_fast);
				s_chracter.buff_movie_coin = Integer.parseInt(Buff_movie_coin);
				s_chracter.buff_movie_star = Integer.parseInt(Buff_movie_star);
				
				s_status.Quest_Movie_Money = Integer.parseInt(Quest_Movie_Money);
				s_status.Quest_Send_Like = Integer.parseInt(Quest_Send_Like);
				
				s_status.Now_Quest_Id  = Now_Quest_Id;
				// parsed only to reject a malformed value; the quest always restarts as ready
				Integer.parseInt(Quest_Status);
				s_status.Quest_Status = Quest_Status_Type.Quest_Ready;
				
				if("NO".equals(Is_Quest_Auto))
					s_status.Is_Quest_Auto = false;
				else
					s_status.Is_Quest_Auto = true;
				
				s_status.Quest_num = Integer.parseInt(Quest_num);
				s_status.Now_Story_Id  = Now_Story_Id;
				Integer.parseInt(Story_Status);
				s_status.Story_num = Integer.parseInt(Story_num);
				if(s_status.Is_Quest_Auto == true)
					s_status.Story_Status = Story_Status_Type.Story_Ready;
				else if(s_status.Story_num == 1)
					s_status.Story_Status = Story_Status_Type.Story_End;
				else
					s_status.Story_Status = Story_Status_Type.Story_Ready;
				
			    if(s_chracter.OwnerClothArr == null)
			    {
			        String[] OwnerClothArr2 = OwnerClothArr.split("!");
			        ArrayList<String> getClothArray = new ArrayList <String>();
			        for(int i = 0; i < OwnerClothArr2.length; i++)
			        {
			        	getClothArray.add(OwnerClothArr2[i]);
			        }
			        s_chracter.OwnerClothArr = getClothArray;
			    }

			    if(s_chracter.SetClothArr == null)
			    {
			        ArrayList<Item> SetClothArrs = new ArrayList <Item>();	        
			        s_chracter.SetClothArr = SetClothArrs;
			    }
			}
		} catch(Exception e){
			is_fail = true;
			Error_Str += " Server data2 Exception: " + e.toString();
		} finally {
			client2.getConnectionManager().shutdown();
		}
		
		// ALL Data Save!!!
		data_save_witout_network(false);
		
		if (is_fail)
		{
			init_first_go();			
		}
	}
	
	public void Master_Friend_init()
	{
    	Friend tmp_friend = new Friend();
		tmp_friend.ZTYPE = "MASTER";
		tmp_friend.UDID = "GALRIVEL";
		tmp_friend.FB_Id = "MASTER";
		tmp_friend.S_Name = "TopGirl";
		tmp_friend.f_Profile_img = loadBitmap("default_profile.png");
		tmp_friend.f_Star_Name = "TopGirl";
		tmp_friend.f_Star = "900000";
		tmp_friend.f_Acting = "90000";
		tmp_friend.f_Attraction = "90000";
		tmp_friend.f_Skin_Id = "skin10";
		tmp_friend.f_HairStyle_Id = "hair22";
		tmp_friend.f_Top_Id = null;
		tmp_friend.f_Pants_Id = null;
		tmp_friend.f_Onepiece_Id = "one34";
		tmp_friend.f_Shoes_Id = "shoes24";
		tmp_friend.f_Neck_Id = "acc8";
		tmp_friend.f_Back_Id = "bag8";
		tmp_friend.f_Home_Level = "5";
        tmp_friend.like_it = "100";
		tmp_friend.Movie1_Cnt = "100";
		tmp_friend.Movie2_Cnt = "150";		
		tmp_friend.Movie3_Cnt = "200";
		tmp_friend.Movie4_Cnt = "170";
		tmp_friend.Movie_Earning = "500000";
		tmp_friend.Trophy_Cnt = "50";
		tmp_friend.Pants_UP = "NO";
		tmp_friend.HairStyle_DW = "NO";
		tmp_friend.Neck_UP = "YES";
		tmp_friend.Onepiece_DW = "NO";
		tmp_friend.Shoes_UP = "NO";
        tmp_friend.Version = String.valueOf(s_status.version);
        tmp_friend.Level_Id = "Level8";
        tmp_friend.Ments = "I'll be Top Star";
        tmp_friend.DeviceType = "Android";
		
    	// Ranking
        if(my_friend_list != null)
        {
        	my_friend_list.add(tmp_friend);
        }
    	        
        // PET        
        if(PET_SHOP == 1)
        {
        	Extra_Data tmp_pet = new Extra_Data();
        	tmp_pet.UDID = tmp_friend.UDID;
        	tmp_pet.Pet_Id = "pet1";
        	my_friend_extra_data.add(tmp_pet);
        }
	}
	
	public void Get_Is_Buy_Ad()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
				
		params.put("action", "is_buy_ad2");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		client.post("http://game-server.example/movieStarSng", params, new AsyncHttpResponseHandler() {
		    
			@Override
	        public void onSuccess(String str_response) {
				String rs = str_response;
				// only a confirmed purchase is stored; a negative answer leaves the flag untouched
				if(rs.indexOf("ADBUY_LOG!YES") != -1)
				{
					SharedPreferences settings=getSharedPreferences("MyPrefsFile", 0);			    
				    SharedPreferences.Editor editor = settings.edit();
				    editor.putBoolean("IS_BUY_AD", true);
				    editor.commit();
				}
			}
	    });	
	}
	
	public void Get_Master_Friend()
	{
		 network_data="";
		 AsyncHttpClient client = new AsyncHttpClient(); 
		 RequestParams params = new RequestParams();
		 params.put("action", "get_star");  
		 params.put("UDID",uniqueGlobalDeviceIdentifier());   
		 params.put("ZTYPE","MASTER");   
		 params.put("LAST","YES"); 
		 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
		 
		 String server_url="http://api.example/movieStarSng";
		 if((AppDelegate.KAKAO_BINARY==1)||(AppDelegate.CHINA_BINARY==1))
			 server_url="http://api.example/movieStarSng";
		 client.post(server_url,  
		   params, new AsyncHttpResponseHandler() {  
			
		   @Override  
		   public void onSuccess(String ServerReturnMsg) {  
					
	           if(ServerReturnMsg.indexOf("GET!MASTER_DATA")!=-1)
	           {
	        	   String [] st = ServerReturnMsg.split(" ");
	        	   int field_cnt = 33;
	        	   if(AppDelegate.PET_SHOP==1) field_cnt = 34;
	        	   // Later code reads up to st[32], or st[33] with PET_SHOP on. A shorter reply
	        	   // returns early, and MASTER_FRIEND_LOAD stays as it was.
	        	   if(st.length<field_cnt) return;
	        	 
	        	   // Only the first MASTER entry is updated. my_friend_list must be non-null by
	        	   // the time this reply arrives.
	        	   for(int i=0;i<AppDelegate.this.my_friend_list.size();i++)
	        	   {
	        		   Friend fb_friend = AppDelegate.this.my_friend_list.get(i);
	        		   if("MASTER".equals(fb_friend.ZTYPE))
	        		   {
	        			   fb_friend.ZTYPE="MASTER";
			        	   fb_friend.UDID = st[1];
			        	   fb_friend.FB_Id =st[2];
			        	   String Social_Name = st[3];
			               String str="&nbsp;";  
			        	   String target=" ";  
			        	   fb_friend.S_Name =Social_Name.replaceAll(str,target);
			        	   
			        	   // The master's profile image is replaced with the default picture on
			        	   // every load.
			        	   fb_friend.f_Profile_img = AppDelegate.this.loadBitmap("default_profile.png");
			        	   
			        	   fb_friend.f_Star_Name =st[4].replaceAll(str,target);   
			        	   fb_friend.f_Star = st[5];
			        	   fb_friend.f_Acting = st[6];
			        	   fb_friend.f_Attraction = st[7];
			        	   fb_friend.f_Skin_Id=st[8];
			        	   fb_friend.f_HairStyle_Id =st[9];
			        	   fb_friend.f_Top_Id =st[10];
			        	   fb_friend.f_Pants_Id =st[11];
			        	   fb_friend.f_Onepiece_Id =st[12];
			        	   fb_friend.f_Shoes_Id =st[13];
			        	   fb_friend.f_Neck_Id =st[14];
			        	   fb_friend.f_Back_Id =st[15];
			        	   fb_friend.f_Home_Level = st[16];
			        	   fb_friend.like_it = st[17];
			        	   fb_friend.Movie1_Cnt = st[18];
			        	   fb_friend.Movie2_Cnt = st[19];
			        	   fb_friend.Movie3_Cnt = st[20];
			        	   fb_friend.Movie4_Cnt = st[21];
			        	   fb_friend.Movie_Earning = st[22];
			        	   fb_friend.Trophy_Cnt = st[23];
			        	   fb_friend.Pants_UP = st[24];
			        	   fb_friend.HairStyle_DW = st[25];
			        	   fb_friend.Neck_UP = st[26];
			        	   fb_friend.Onepiece_DW = st[27];
			        	   fb_friend.Shoes_UP = st[28];
			        	   fb_friend.Version = st[29];
			        	   fb_friend.Level_Id = st[30];
			        	   
			        	   String ments =st[31];
			        	   fb_friend.Ments = ments.replaceAll(str,target);
			        	   fb_friend.DeviceType = st[32];
			        	   
			        	   if(AppDelegate.PET_SHOP==1)
			        	   {
			        		   // Uses the same index i as my_friend_list, so this relies on both
			        		   // lists lining up entry by entry.
			        		   Extra_Data extra_data =  AppDelegate.this.my_friend_extra_data.get(i);
			        		   extra_data.UDID = fb_friend.UDID;
					           extra_data.Pet_Id  =  st[33];
			        	   }
			        	   
			        	   break;
	        		   }
	        	   }
	        	   
	        	   // Set whenever a long enough MASTER_DATA reply arrives, even if no MASTER entry
	        	   // was found in the list.
	        	   AppDelegate.this.MASTER_FRIEND_LOAD=true;
	        	   
	           }
	  	      
		   }  
		}); 
	}
    
	
	
	public void Get_KaKao_Friend(final String id_list)
	{
		 // Caps retries at 10. Past that no request is made, and the counter is reset so a later
		 // load can try again.
		 if(kakao_griend_gae_count<10)
		 {
			 AsyncHttpClient client = new AsyncHttpClient(); 
			 RequestParams params = new RequestParams();
			 params.put("action", "get_star_list");  
			 params.put("ZTYPE","KAKAO");   
			 params.put("FB_Id_List",id_list);
			 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
			 client.post("http://api.example/movieStarSng", 
					   params, new AsyncHttpResponseHandler() {  
					
					   @Override  
					   public void onSuccess(String ServerReturnMsg) {  
						 	
						   
				           if(ServerReturnMsg.indexOf("GET!KAKO_DATA")!=-1)
				           {
				        	   // A reply may come in several chunks, so chunks are appended here
				        	   // until the end marker shows up. The buffer is shared with the
				        	   // RenRen path, and callers set it to "" first; appending to a null
				        	   // String would add the text "null".
				        	   network_data_fb_friend+=ServerReturnMsg;
				        	  
				        	   // the data is complete once the end marker has arrived
				        	   if(  network_data_fb_friend.indexOf("du!m!my")!=-1 )
				        	   {
					        	   String [] st = network_data_fb_friend.split(" ");
					        	   int each_cnt = 33;
					        	   if(AppDelegate.PET_SHOP==1) each_cnt = 44;
					        	   int total_cnt = st.length/each_cnt;
					        	   // A complete reply is n records of each_cnt tokens plus one
					        	   // trailing marker token. For example, 2 records with PET_SHOP
					        	   // on give 2*44+1 = 89 tokens, and 89/44 = 2 = total_cnt. Any
					        	   // other count is treated as malformed.
					        	   if((st.length-1)%each_cnt!=0)
					        	   {
					        		   // malformed data: request again
					        		   network_data_fb_friend="";
					        		   
					        		   // The retry sends the stored fb_id_list, not the id_list
					        		   // argument. The counter goes up after the new request has
					        		   // already been posted.
					        		   Get_KaKao_Friend(AppDelegate.this.fb_id_list);
					        		   
					        		   kakao_griend_gae_count++;
					        		   
					        	   }
					        	   else
					        	   {
					        		   
					        		   kakao_griend_gae_count=0;
					        		   
					        		   // remove the previously loaded friends
					        			if(my_friend_list!=null )
						           	    {
					        				// Drops every "FB" entry before the new list is added.
					        				// Both the KaKao and RenRen loads store their friends
					        				// as "FB", so either load replaces the other's
					        				// results.
					        				for(int i=0;i<my_friend_list.size();i++)
						           	        {
						           	        	
						           	             Friend fb_friend = my_friend_list.get(i);
						           	             if("FB".equals(fb_friend.ZTYPE))
							           	         {
						           	            	
						           	            	if(AppDelegate.PET_SHOP==1)
								            		    {
						           	            		for(int j=0;j<my_friend_extra_data.size();j++)
						           	            		{
						           	            			Extra_Data extra_friend = my_friend_extra_data.get(j);
						           	            			// Only the first extra entry whose UDID matches is
						           	            			// removed for each friend.
						           	            			if(fb_friend.UDID.equals(extra_friend.UDID))
						           	            			{
						           	            				my_friend_extra_data.remove(extra_friend);
						           	            				break;
						           	            			}
						           	            		}
								            		    }
						           	            		
						           	            	my_friend_list.remove(fb_friend);
						           	            	// remove() shifts the later elements left, so i
						           	            	// steps back to avoid skipping the one that moved
						           	            	// into this slot.
						           	            	i--;
						           	            	
							           	         }
						           	        }
						           	     }
					        			
					        		   int index=0;
							           for(int i=0;i<total_cnt;i++)
							           {
							        	  
							        	   Friend friend = new Friend();
							        	   friend.ZTYPE="FB";
							        	   // Slot 0 of each record is never read. Fields start at
							        	   // index+1, and with PET_SHOP on only slots up to 33 of
							        	   // the 44 are read.
							        	   friend.UDID = st[index+1];
							        	   friend.FB_Id =st[index+2];
							        	   String Social_Name = st[index+3];
							               // The reply is split on single spaces, so spaces inside
							               // text fields arrive as "&nbsp;" and are turned back
							               // here. replaceAll takes a regex, but this pattern has
							               // no special characters and so matches literally.
							               String str="&nbsp;"; 
							        	   String target=" ";  
							        	   friend.S_Name = Social_Name.replaceAll(str,target);
							        	   friend.f_Profile_img = null;
							        	  
							        	   friend.f_Star_Name =st[index+4].replaceAll(str,target);     
							        	   friend.f_Star = st[index+5];
							        	   friend.f_Acting = st[index+6];
							        	   friend.f_Attraction = st[index+7];
							        	   friend.f_Skin_Id=st[index+8];
							        	   friend.f_HairStyle_Id =st[index+9];
							        	   friend.f_Top_Id =st[index+10];
							        	   friend.f_Pants_Id =st[index+11];
							        	   friend.f_Onepiece_Id =st[index+12];
							        	   friend.f_Shoes_Id =st[index+13];
							        	   friend.f_Neck_Id =st[index+14];
							        	   friend.f_Back_Id =st[index+15];
							        	   friend.f_Home_Level = st[index+16];
							        	   friend.like_it = st[index+17];
							        	   friend.Movie1_Cnt = st[index+18];
							        	   friend.Movie2_Cnt = st[index+19];
							        	   friend.Movie3_Cnt = st[index+20];
							        	   friend.Movie4_Cnt = st[index+21];
							        	   friend.Movie_Earning = st[index+22];
							        	   friend.Trophy_Cnt = st[index+23];
							        	   friend.Pants_UP = st[index+24];
							        	   friend.HairStyle_DW = st[index+25];
							        	   friend.Neck_UP = st[index+26];
							        	   friend.Onepiece_DW = st[index+27];
							        	   friend.Shoes_UP = st[index+28];
							        	   friend.Version = st[index+29];
							        	   friend.Level_Id = st[index+30];
							        	   
							        	   String ments =st[index+31];
							        	   friend.Ments = ments.replaceAll(str,target); 
							        	   
							        	   friend.DeviceType = st[index+32];
							        	   
							        	   // Records whose star name is null, "null" in any case,
							        	   // or blank are skipped. index still advances at the
							        	   // bottom, so the records after them keep their
							        	   // alignment.
							        	   if(!(friend.f_Star_Name==null))
							        	   {
							        		   if(!("null".equals(friend.f_Star_Name.toLowerCase())))
							        			   if(!("".equals(friend.f_Star_Name.trim())))
							        			   {
							        				   my_friend_list.add(friend);
								        			  // An extra entry is added only together with its
								        			  // friend, which keeps the two lists the same length.
								        			  if(AppDelegate.PET_SHOP==1)
								        		      {
								        				 Extra_Data extra_data = new Extra_Data();
								        				 extra_data.UDID = friend.UDID;
								        				 extra_data.Pet_Id =  st[index+33];
								        				 my_friend_extra_data.add(extra_data);
								        		      }
								        			  
								        		   }
							        	   }
							        	   
							        	   index+=each_cnt;
							        	   
							           }
							          
							           KaKao_Friend_Load_GAE = true;
							           
							           network_data_fb_friend="";
							           
					        	   }
				        	   }
				        	  
				        	   
				           }
				           
				           // Checked on its own, so a "no data" reply also marks the load as
				           // finished, leaving the list unchanged.
				           if(ServerReturnMsg.indexOf("GET!KAKAO_NODATA_LAST")!=-1)
				           {
				        	   KaKao_Friend_Load_GAE = true;
				           }
				  	      
					   }  
					}); 
		 }
		 else
		 {
			 kakao_griend_gae_count=0;
		 }
	}
	
	
	/**
	 * Linear search by uid against the string form of each RenRen uid. Returns null when the list
	 * is null or empty, or when no uid matches.
	 */
	public String Get_RenRen_Image(String uid)
	{
		String Return_DATA=null;
		if(RenRen_friends!=null )
   	    {
			if(RenRen_friends.size()>0 )
			{
		   		   
	        	
				int len = RenRen_friends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	FriendsGetFriendsResponseBean.Friend friend_info = RenRen_friends.get(i);
		   	    	if(uid.equals(String.valueOf(friend_info.getUid())))
		   	    	{
		   	    		Return_DATA = friend_info.getHeadurl();
		   	    		break;
		   	    	}
		   	    	
		   	    	
		   	    }
				
			}
		}
		
		 
		return Return_DATA;
		
	}
	
	
	/**
	 * Uses the same request and reply markers as the KaKao path, including ZTYPE "KAKAO", and
	 * writes into the same shared buffer and friend lists.
	 */
	public void Get_RenRen_Friend(final String id_list)
	{
		 if(renren_friend_gae_count<10)
		 {
			 AsyncHttpClient client = new AsyncHttpClient(); 
			 RequestParams params = new RequestParams();
			 params.put("action", "get_star_list");  
			 params.put("ZTYPE","KAKAO");   
			 params.put("FB_Id_List",id_list);
			 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
			 client.post("http://api.example/movieStarSng", 
					   params, new AsyncHttpResponseHandler() {  
					
					   @Override  
					   public void onSuccess(String ServerReturnMsg) {  
						 	
						   
				           if(ServerReturnMsg.indexOf("GET!KAKO_DATA")!=-1)
				           {
				        	   
				        	   System.out.println("RENRENIN" +ServerReturnMsg);
				        	   
				        	   network_data_fb_friend+=ServerReturnMsg;
				        	   
				        	   // the data is complete once the end marker has arrived
				        	   if(  network_data_fb_friend.indexOf("du!m!my")!=-1 )
				        	   {
					        	   String [] st = network_data_fb_friend.split(" ");
					        	   
					        	   int each_cnt = 33;
					        	   if(AppDelegate.PET_SHOP==1) each_cnt = 44;
					        	   int total_cnt = st.length/each_cnt;
					        	   if((st.length-1)%each_cnt!=0)
					        	   {
					        		   // malformed data: request again
					        		   network_data_fb_friend="";
					        		   
					        		   Get_RenRen_Friend(AppDelegate.this.fb_id_list);
					        		   
					        		   renren_friend_gae_count++;
					        		   
					        	   }
					        	   else
					        	   {
					        		   
					        		   renren_friend_gae_count=0;
					        		   
					        		   // remove the previously loaded friends
					        			if(my_friend_list!=null )
						           	    {
					        				for(int i=0;i<my_friend_list.size();i++)
						           	        {
						           	        	
						           	             Friend fb_friend = my_friend_list.get(i);
						           	             if("FB".equals(fb_friend.ZTYPE))
							           	         {
						           	            	
						           	            	if(AppDelegate.PET_SHOP==1)
								            		 {
						           	            		for(int j=0;j<my_friend_extra_data.size();j++)
						           	            		{
						           	            			Extra_Data extra_friend = my_friend_extra_data.get(j);
						           	            			if(fb_friend.UDID.equals(extra_friend.UDID))
						           	            			{
						           	            				my_friend_extra_data.remove(extra_friend);
						           	            				break;
						           	            			}
						           	            		}
								            		 }
						           	            	
						           	            	my_friend_list.remove(fb_friend);
						           	            	i--;
						           	            	
							           	         }
						           	        }
						           	     }
					        			
					        		   int index=0;
							           for(int i=0;i<total_cnt;i++)
							           {
							        	  
							        	   Friend friend = new Friend();
							        	   friend.ZTYPE="FB";
							        	   friend.UDID = st[index+1];
							        	   friend.FB_Id =st[index+2];
							        	   String Social_Name = st[index+3];
							               String str="&nbsp;"; 
							        	   String target=" ";  
							        	   friend.S_Name = Social_Name.replaceAll(str,target);
							        	  
							        	   System.out.println("TRENX "+friend.FB_Id);
							        	   // Looks up the head image URL for each friend. When no
							        	   // bitmap comes back, f_Profile_img is left unassigned.
							        	   String ProfileImage = Get_RenRen_Image(friend.FB_Id);
							        	   System.out.println("TRENX "+ProfileImage);
							        	   Bitmap ProfileImg = GetImageFromURL(ProfileImage);
							        	   if(ProfileImg!=null)
							        	   {
							        		   friend.f_Profile_img =ProfileImg;  
							        	   }
							        	   
							        	   friend.f_Star_Name =st[index+4].replaceAll(str,target);    
							        	   friend.f_Star = st[index+5];
							        	   friend.f_Acting = st[index+6];
							        	   friend.f_Attraction = st[index+7];
							        	   friend.f_Skin_Id=st[index+8];
							        	   friend.f_HairStyle_Id =st[index+9];
							        	   friend.f_Top_Id =st[index+10];
							        	   friend.f_Pants_Id =st[index+11];
							        	   friend.f_Onepiece_Id =st[index+12];
							        	   friend.f_Shoes_Id =st[index+13];
							        	   friend.f_Neck_Id =st[index+14];
							        	   friend.f_Back_Id =st[index+15];
							        	   friend.f_Home_Level = st[index+16];
							        	   friend.like_it = st[index+17];
							        	   friend.Movie1_Cnt = st[index+18];
							        	   friend.Movie2_Cnt = st[index+19];
							        	   friend.Movie3_Cnt = st[index+20];
							        	   friend.Movie4_Cnt = st[index+21];
							        	   friend.Movie_Earning = st[index+22];
							        	   friend.Trophy_Cnt = st[index+23];
							        	   friend.Pants_UP = st[index+24];
							        	   friend.HairStyle_DW = st[index+25];
							        	   friend.Neck_UP = st[index+26];
							        	   friend.Onepiece_DW = st[index+27];
							        	   friend.Shoes_UP = st[index+28];
							        	   friend.Version = st[index+29];
							        	   friend.Level_Id = st[index+30];
							        	   
							        	   String ments =st[index+31];
							        	   friend.Ments = ments.replaceAll(str,target); 
							        	   
							        	   friend.DeviceType = st[index+32];
							        	   
							        	   if(!(friend.f_Star_Name==null))
							        	   {
							        		   if(!("null".equals(friend.f_Star_Name.toLowerCase())))
							        			   if(!("".equals(friend.f_Star_Name.trim())))
							        			   {
							        				   my_friend_list.add(friend);
								        			  if(AppDelegate.PET_SHOP==1)
								        		      {
								        				 Extra_Data extra_data = new Extra_Data();
								        				 extra_data.UDID = friend.UDID;
								        				 extra_data.Pet_Id =  st[index+33];
								        				 my_friend_extra_data.add(extra_data);
								        		      }
								        			  
								        		   }
							        	   }
							        	   
							        	   index+=each_cnt;
							        	   
							           }
							          
							           RenRen_Friend_Load_GAE = true;
							           
							           network_data_fb_friend="";
							           
					        	   }
				        	   }
				        	  
				        	   
				           }
				           
				           if(ServerReturnMsg.indexOf("GET!KAKAO_NODATA_LAST")!=-1)
				           {
				        	   RenRen_Friend_Load_GAE = true;
				           }
				  	      
					   }  
					}); 
		 }
		 else
		 {
			 renren_friend_gae_count=0;
		 }
	}
	/**
	 * Joins the KaKao user ids with a space after each one; for example, ids 11 and 22 give "11 22
	 * ". Nothing is sent when the list is null or empty.
	 */
	public void Get_KaKao_Friends_From_GAE(	)
 	{
		 String id_list ="";
		 if(KaKao_appFriends!=null )
		 {
			 if(KaKao_appFriends.size()>0 )
		 	 {
		   		   
	        	
				int len = KaKao_appFriends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	JSONObject friend_info = KaKao_appFriends.get(i);
		   	    	if(i==len)
		   	    	{
		   	            id_list+=friend_info.optString("user_id");
		   	    	}
		   	    	else
		   	    	{
		   	    		id_list+=friend_info.optString("user_id")+" ";
		   	    	}
		   	    }
				
				 // Clears the shared buffer so leftover chunks from an earlier load are not
				 // parsed. fb_id_list keeps the ids for retries.
				 network_data_fb_friend="";
				 fb_id_list = id_list;
				 Get_KaKao_Friend(id_list);
		 	 }
		 }
 	}
	public void Get_RenRen_Friends_From_GAE(	)
 	{
		 String id_list ="";
		 if(RenRen_friends!=null )
		 {
			 if(RenRen_friends.size()>0 )
		 	 {
		   		   
	        	
				int len = RenRen_friends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	FriendsGetFriendsResponseBean.Friend friend_info = RenRen_friends.get(i);
		   	    	if(i==len)
		   	    	{
		   	            id_list+=String.valueOf(friend_info.getUid());
		   	    	}
		   	    	else
		   	    	{
		   	    		id_list+=String.valueOf(friend_info.getUid())+" ";
		   	    	}
		   	    }
				
				 // Same reset as the KaKao path, so the two loads must not run at the same time.
				 network_data_fb_friend="";
				 fb_id_list = id_list;
				 System.out.println("RENREN_FRIEND_FB "+id_list);
				 
				 Get_RenRen_Friend(id_list);
		 	 }
		 }
 	}

    /**
     * value() gives the fixed code for each constant, from ER_NO = 0 up to ER_AirTicket = 8.
     */
	/**
     * ER_NO takes 0, so the actual reward types start at 1.
     */
	public enum Event_RewardType {
        ER_NO(0),
        ER_Star(1),
        ER_Acting(2),
        ER_Attractive(3),
        ER_Coin(4),
        ER_Cash(5),
        ER_Stress(6),
        ER_Energy(7),
        ER_AirTicket(8);

        final private int value;
        public int value(){
            return value;
        }

        private Event_RewardType(int val){
            value = val;
        }

    }

	
	public void Get_Add_Friend()
	{
		if(KAKAO_BINARY == 1)
		{
			//kakao
			if(KaKao_Friend_Load_GAE == false)
			{
				Get_KaKao_Friends_From_GAE();
			}	
			return;
		}else if(CHINA_BINARY == 1)
		{
			//ren ren
			if(RenRen_Friend_Load_GAE == false)
			{
				Get_RenRen_Friends_From_GAE();
			}	
			return;
		}
		if(FRIEND_BUSY == true)
		{		
			return;
		}
		FRIEND_BUSY = true;
		IS_ADD_BUSY = true;//add_friend loading data 받으면 false
		IS_ADD_FRIEND_LOADING = false;//데이터를 모두 가져와면  true;
		network_friend_add_data = "";
		String API_URL = "http://game-server.example/movieStarSng";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_star_list2");
		String UDID = uniqueGlobalDeviceIdentifier();
		params.put("UDID", UDID);
		if(PET_SHOP == 1) {
			params.put("EXTRA", "YES");
		}

		client.post(API_URL, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String result)
			{
				System.out.println("ExtraLoad" + result);
				if(result.indexOf("GET!3DATA") != -1 || network_friend_add_data.indexOf("GET!3DATA") != -1)
				{
					if (KAKAO_BINARY == 1)
						return;
					network_friend_add_data += result;
					if(network_friend_add_data.indexOf("du!m!my") != -1)
					{
						String [] stringarray = network_friend_add_data.split(" ");

						int item_count = 33;
						if(PET_SHOP == 1) {
							item_count = 33 + 11;
						}

						int item_cnt = stringarray.length / item_count;
						int temp_index_cnt = 0;
						if((stringarray.length - 1) % item_count == 0)
						{
							if(my_friend_list != null)
							{
								//remove previously added friends before reloading them
								for (int i = 0; i < my_friend_list.size(); i++)
								{
									Friend tmp = my_friend_list.get(i);
									if("ADD".equals(tmp.ZTYPE))
									{
										if(PET_SHOP == 1) {
											for (int j = 0; j < my_friend_extra_data.size(); j++) {
												Extra_Data tmp2 = my_friend_extra_data.get(j);
												if (tmp.UDID.equals(tmp2.UDID)) {
													my_friend_extra_data.remove(tmp2);
													break;
												}
											}
										}

										my_friend_list.remove(tmp);
										i--;
									}
								}
							}

							for(int i = 0; i < item_cnt; i++)
							{
								Friend ttttt = new Friend();

								//type
								ttttt.ZTYPE = "ADD";

								//udid
								ttttt.UDID = stringarray[temp_index_cnt + 1];

								//fb id
								ttttt.FB_Id = stringarray[temp_index_cnt + 2];

								//s name
								String temp_s_name = stringarray[temp_index_cnt + 3];
								temp_s_name = temp_s_name.replaceAll("&nbsp;", " ");
								ttttt.S_Name = temp_s_name;

								//f_Star_Name
								String temp_f_Star_Name = stringarray[temp_index_cnt + 4];
								temp_f_Star_Name = temp_f_Star_Name.replaceAll("&nbsp;", " ");
								ttttt.f_Star_Name = temp_f_Star_Name;

								//star
								ttttt.f_Star = stringarray[temp_index_cnt + 5];

								//f_Acting
								ttttt.f_Acting = stringarray[temp_index_cnt + 6];

								//f_Attraction
								ttttt.f_Attraction = stringarray[temp_index_cnt + 7];


								//f_Skin_Id
								ttttt.f_Skin_Id = stringarray[temp_index_cnt + 8];

								//f_HairStyle_Id
								ttttt.f_HairStyle_Id = stringarray[temp_index_cnt + 9];

								//f_Top_Id
								ttttt.f_Top_Id = stringarray[temp_index_cnt + 10];

								//f_Pants_Id
								ttttt.f_Pants_Id = stringarray[temp_index_cnt + 11];

								//f_Onepiece_Id
								ttttt.f_Onepiece_Id = stringarray[temp_index_cnt + 12];

								//f_Shoes_Id
								ttttt.f_Shoes_Id = stringarray[temp_index_cnt + 13];

								//f_Neck_Id
								ttttt.f_Neck_Id = stringarray[temp_index_cnt + 14];

								//f_Back_Id
								ttttt.f_Back_Id = stringarray[temp_index_cnt + 15];

								//f_Home_Level
								ttttt.f_Home_Level = stringarray[temp_index_cnt + 16];

								//like_it
								ttttt.like_it = stringarray[temp_index_cnt + 17];


								//Movie1_Cnt
								ttttt.Movie1_Cnt = stringarray[temp_index_cnt + 18];

								//Movie2_Cnt
								ttttt.Movie2_Cnt = stringarray[temp_index_cnt + 19];

								//Movie3_Cnt
								ttttt.Movie3_Cnt = stringarray[temp_index_cnt + 20];

								//Movie4_Cnt
								ttttt.Movie4_Cnt = stringarray[temp_index_cnt + 21];

								//Movie_Earning
								ttttt.Movie_Earning = stringarray[temp_index_cnt + 22];

								//Trophy_Cnt
								ttttt.Trophy_Cnt = stringarray[temp_index_cnt + 23];

								//Pants_UP
								ttttt.Pants_UP = stringarray[temp_index_cnt + 24];

								//HairStyle_DW
								ttttt.HairStyle_DW = stringarray[temp_index_cnt + 25];

								//Neck_UP
								ttttt.Neck_UP = stringarray[temp_index_cnt + 26];

								//Onepiece_DW
								ttttt.Onepiece_DW = stringarray[temp_index_cnt + 27];

								//Shoes_UP
								ttttt.Shoes_UP = stringarray[temp_index_cnt + 28];

								//Version
								ttttt.Version = stringarray[temp_index_cnt + 29];

								//Level_Id
								ttttt.Level_Id = stringarray[temp_index_cnt + 30];

								String temp_ment = stringarray[temp_index_cnt + 31];
								temp_ment = temp_ment.replaceAll("&nbsp;", " ");
								ttttt.Ments = temp_ment;

								//Device Type
								ttttt.DeviceType = stringarray[temp_index_cnt + 32];


								//set default profile
								ttttt.f_Profile_img = loadBitmap("default_profile.png");

								//Pet_id
								if(PET_SHOP == 1) {
									Extra_Data extra_data = new Extra_Data();
									extra_data.UDID = ttttt.UDID;
									extra_data.Pet_Id = stringarray[temp_index_cnt + 33];
									my_friend_extra_data.add(extra_data);
								}
								temp_index_cnt += item_count;
								my_friend_list.add(ttttt);
							}

							IS_ADD_FRIEND_LOADING = true;
							IS_ADD_BUSY = false;
							network_friend_add_data = "";

							//judge need to load fb friend
							if(FB_FRIEND_LOAD == false)
							{
								Get_Facebook_Friend();
							}else
							{
								FRIEND_BUSY = false;
							}							
						}else
						{
							IS_ADD_FRIEND_LOADING = true;
							IS_ADD_BUSY = false;

							FRIEND_BUSY = false;
							Get_Add_Friend();
						}
					}
				}
				if(result.indexOf("GET!3NODATA_LAST") != -1)
				{
					IS_ADD_FRIEND_LOADING = true;
					IS_ADD_BUSY = false;
					//data delete
					network_friend_add_data = "";

					//judge need to load fb friend
					if(FB_FRIEND_LOAD == false)
					{
						Get_Facebook_Friend();
					}else
					{
						FRIEND_BUSY = false;
					}	
				}
			}
		});
	}
	
	public void Get_Facebook_Friend()
	{
		if (KAKAO_BINARY == 1)
		{
		}else
		{
			MovieStarActivity temp_activity = (MovieStarActivity)mainActivity;
			temp_activity.sendMsgForUI(MsgType.FacebookFriend);
		}
	}
	
	public void Send_Gift()
	{
		for(int i = 0; i < s_status.Present_List.size(); i++)
		{
			Present_Use tttt = s_status.Present_List.get(i);

			//if select gift
			if(tttt.is_selected == true)
			{
				if("PaidGift".equals(tttt.present_type))
				{
					if(IAP_FOR_PRESENT == true)
					{
						String API_URL = "http://game-server.example/movieStarSng";
						AsyncHttpClient client = new AsyncHttpClient();
						RequestParams params = new RequestParams();
						params.put("action", "insert_gift");//send gift & send message from server
						//seq by server
						//from
						String SEND_UDID = uniqueGlobalDeviceIdentifier();
						params.put("SEND_UDID", SEND_UDID);
						//sender name
						String tmp_send_name = s_chracter.name.replaceAll(" ", "&nbsp;");
						params.put("SEND_NAME", tmp_send_name);

						//to
						String GET_UDID = tttt.friend_udid;
						params.put("GET_UDID", GET_UDID);
						//gift id
						String GIFT_ID = tttt.present_id;
						params.put("GIFT_ID", GIFT_ID);
						//gift type
						String GIFT_TYPE = tttt.present_type;
						params.put("GIFT_TYPE", GIFT_TYPE);
						//time stamp
						Date nowDate = new Date();
						SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyyMMddHHmmss");
						tttt.TIMESTAMP = sdfCurrent.format(nowDate);
						String TIME_STAMP = sdfCurrent.format(nowDate);
						params.put("TIME_STAMP", TIME_STAMP);
						//gift status
						String GIFT_STATUS = "Sent";
						params.put("GIFT_STATUS", GIFT_STATUS);
						client.post(API_URL, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess( String result)
							{
								if(result.indexOf("Network!Free_giftDone") != -1)
								{
									String [] stringarray = result.split(" ");
									if (KAKAO_BINARY != 1 && stringarray.length > 1)
										Push_Message("Free_Gift", stringarray[1], "push_get_free_gift", s_chracter.name);
								}
								if(result.indexOf("Network!Paid_giftDone") != -1)
								{
									String [] stringarray = result.split(" ");
									if (KAKAO_BINARY != 1 && stringarray.length > 1)
										Push_Message("Paid_Gift", stringarray[1], "push_get_paid_gift", s_chracter.name);
								}
							}
						});


						ArrayList<Present_Use> sendGiftArray = new ArrayList<Present_Use>();
						for(int k = 0; k < s_status.Send_Present_List.size();k++)
						{
							Present_Use present_t = s_status.Send_Present_List.get(k);
							sendGiftArray.add(present_t);
						}
						Present_Use present_send_gift = tttt.copy();
						present_send_gift.present_enable = false;
						present_send_gift.IS_DONE = false;
						sendGiftArray.add(present_send_gift);
						s_status.Send_Present_List = sendGiftArray;
						IAP_FOR_PRESENT = false;
					}
				}else
				{
					if(tttt.present_enable == true)
					{
						String API_URL = "http://game-server.example/movieStarSng";
						AsyncHttpClient client = new AsyncHttpClient();
						RequestParams params = new RequestParams();
						params.put("action", "insert_gift");//send gift & send message from server
						//seq by server
						//from
						String SEND_UDID = uniqueGlobalDeviceIdentifier();
						params.put("SEND_UDID", SEND_UDID);
						//sender name
						String tmp_send_name = s_chracter.name.replaceAll(" ", "&nbsp;");
						params.put("SEND_NAME", tmp_send_name);

						//to
						String GET_UDID = tttt.friend_udid;
						params.put("GET_UDID", GET_UDID);
						//gift id
						String GIFT_ID = tttt.present_id;
						params.put("GIFT_ID", GIFT_ID);
						//gift type
						String GIFT_TYPE = tttt.present_type;
						params.put("GIFT_TYPE", GIFT_TYPE);
						//time stamp
						Date nowDate = new Date();
						SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyyMMddHHmmss");
						tttt.TIMESTAMP = sdfCurrent.format(nowDate);
						String TIME_STAMP = sdfCurrent.format(nowDate);
						params.put("TIME_STAMP", TIME_STAMP);
						//gift status
						String GIFT_STATUS = "Sent";
						params.put("GIFT_STATUS", GIFT_STATUS);
						client.post(API_URL, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess( String result) {

								if (result.indexOf("Network!Free_giftDone") != -1) {
									String[] stringarray = result.split(" ");
									if (KAKAO_BINARY != 1 && stringarray.length > 1)
										Push_Message("Free_Gift", stringarray[1], "push_get_free_gift", s_chracter.name);
								}
								if (result.indexOf("Network!Paid_giftDone") != -1) {
									String[] stringarray = result.split(" ");
									if (KAKAO_BINARY != 1 && stringarray.length > 1)
										Push_Message("Paid_Gift", stringarray[1], "push_get_paid_gift", s_chracter.name);
								}
							}
						});

						tttt.present_enable = false;
					}
				}
			}

			tttt.is_selected = false;
			tttt.present_enable = false;

		}
	}
	
	public ArrayList<Present> initPresent(String XmlName, String GiftType) {
		Activity activity = CCDirector.sharedDirector().getActivity();

		int rawId = R.xml.present_item;
		XmlResourceParser xml_paser = activity.getResources().getXml(rawId);

		ArrayList<Present> presentList = new ArrayList<Present>();
		try {
			for (int eventType = xml_paser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml_paser
					.next()) {
				switch (eventType) {
				case XmlResourceParser.START_DOCUMENT:
					break;
				case XmlResourceParser.START_TAG: {
					String itemName = xml_paser.getName();
					if (itemName.equals("item")) {
						itemName = xml_paser.getName();
						if (itemName.equals("item")) {
							//create buinding
							Present present = new Present();
							present.product_id = null;
							present.IS_LOCK = false;
							boolean IS_INSERT = false;
							while(true) {
								itemName = xml_paser.getName();
								if("type".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
										if (xml_paser.next() == XmlResourceParser.TEXT) {
											if("FreePaidGift".equals(GiftType)) {
												if("FreeGift".equals(xml_paser.getText()))
													IS_INSERT = true;
												if("PaidGift".equals(xml_paser.getText()))
													IS_INSERT = true;
											}else {
												if(GiftType.equals(xml_paser.getText()))
													IS_INSERT = true;
											}
											present.type = xml_paser.getText();
										}
									}
								}
								if ("itemid".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
										if (xml_paser.next() == XmlResourceParser.TEXT) {
											present.itemid = xml_paser.getText();
										}
									}
								}

								if ("reward_type".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
										if (xml_paser.next() == XmlResourceParser.TEXT) {
											if (xml_paser.getText().equals("star")) {
												present.reward_type = Event_RewardType.ER_Star;
											} else if (xml_paser.getText().equals("acting")) {
												present.reward_type = Event_RewardType.ER_Acting;
											} else if (xml_paser.getText().equals("attractive")) {
												present.reward_type = Event_RewardType.ER_Attractive;
											} else if (xml_paser.getText().equals("coin")) {
												present.reward_type = Event_RewardType.ER_Coin;
											} else if (xml_paser.getText().equals("cash")) {
												present.reward_type = Event_RewardType.ER_Cash;
											} else if (xml_paser.getText().equals("stress")) {
												present.reward_type = Event_RewardType.ER_Stress;
											}else if(xml_paser.getText().equals("energy")) {
												present.reward_type = Event_RewardType.ER_Energy;
											}
										}
									}

								}
								if ("reward_val".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
										if (xml_paser.next() == XmlResourceParser.TEXT) {
											String reward_val = xml_paser.getText();
											reward_val = reward_val.replaceAll("[+]", "");
											present.reward_val = reward_val;
										}
									}
								}
								if ("need_star".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
										if (xml_paser.next() == XmlResourceParser.TEXT) {
											present.need_star = xml_paser.getText();
										}
									}
								}
								if ("item".equals(itemName)) {
									if (xml_paser.getEventType() == XmlResourceParser.END_TAG) {
										if(IS_INSERT)
											presentList.add(present);
										break;
									}
								}

								xml_paser.next();
							}
						}
					}

				}
				break;
				}
			}
			if("FreePaidGift".equals(GiftType)) {
				//add paid gift
				int index_temp = 1;
				for (int i = 0; i < Apple_IAP_Product_List.size(); i++) {
					IAP_Data temp = Apple_IAP_Product_List.get(i);
					if(index_temp >= 6)
						break;
					if(temp.Type.equals("cash"))
					{
						Present present = new Present();
						present.type = "PaidGift";
						present.IS_LOCK = false;
						present.product_id = temp.ProductID;
						present.itemid = String.format("cash_%d_s", index_temp);
						present.reward_type = Event_RewardType.ER_Cash;
						present.reward_val = String.format("+%s",temp.Quantity);
						present.need_star = "0";
						presentList.add(present);
						index_temp++;

					}
				}
				if (AIR_TICKET == 1) {
					Present present = new Present();
					present.type = "AIR_TICKET";
					present.IS_LOCK = false;
					present.itemid = String.format("air_ticket");
					present.reward_type = Event_RewardType.ER_AirTicket;
					present.reward_val = "1";
					present.need_star = "0";
					presentList.add(present);
				}
			}
		} catch (Exception e) {
			
		}
		
		return presentList;
		
	}
    
    
    public enum Quest_Ment_Type {

        Quest_Ment_TypeA(0),
        Quest_Ment_TypeB(1);

        private final int value;

    	private Quest_Ment_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }

	public enum Quest_Auto_Type {
		Quest_Star(0), // star
		Quest_Acting(1), // acting
		Quest_Attraction(2), // attractive
		Quest_Movie5(3), // Five-star movie
		Quest_Movie4(4), // Four-star movie
		Quest_Send_Like5(5), // Like Five-star
		Quest_Movie_Money(6);// Money from Movies

		private final int value;

		public int value() {
			return value;
		}

		private Quest_Auto_Type(int value) {
			this.value = value;
		}
	};
    

    public enum Quest_Reward_Type {

        Quest_Coin(0),
        Quest_Cash(1);

        private final int value;

    	private Quest_Reward_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }     
    
    public enum Reward_Kind {
        RK_Percent(0),
    	RK_Number(1);

        private final int value;

     	private Reward_Kind(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }

	public void quest_init() {
		// This lookup runs outside the try block, so an exception here reaches the caller instead
		// of being swallowed.
		XmlResourceParser xml_paser = CCDirector.sharedDirector().getActivity()
				.getResources().getXml(R.xml.quest_item);
		String item_name;
		ArrayList<Quest> tmpQuestList = new ArrayList<Quest>();
		try {
			int eventType = xml_paser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG) {
					item_name = xml_paser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_paser.getName();
						Quest quest = new Quest();
						quest.Quest_Done = false;
						quest.Triger_Done = false;
						// Every parsed quest starts with Condition_Val 900000; no tag read below
						// changes it.
						quest.Condition_Val = (int) 900000;

						// Walks every parser event up to this item's closing tag. The name is read
						// again on each pass, and each field test also needs START_TAG, so a
						// field's own END_TAG never matches it a second time.
						while (true) {
							item_name = xml_paser.getName();
							if ("questid".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								// Steps onto the element's text; the next() at the bottom of the
								// loop then moves to the field's END_TAG. An empty element lands
								// on END_TAG here instead, and the field keeps its earlier value.
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									quest.Quest_Id = xml_paser.getText();
								}
							}
							if ("quest_image".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									quest.Quest_Image = xml_paser.getText();
								}
							}
							if ("reward_num".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {

									// Only the exact text "2" selects TypeB; anything else, "1"
									// included, gives TypeA.
									if ("2".equals(xml_paser.getText())) {
										quest.Quest_MentType = Quest_Ment_Type.Quest_Ment_TypeB;
									} else {
										quest.Quest_MentType = Quest_Ment_Type.Quest_Ment_TypeA;
									}
								}
							}
							if ("auto".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Only the exact text "no" clears the flag; "No", "false" or
									// any other text sets it.
									if ("no".equals(xml_paser.getText())) {
										quest.Is_Auto = false;
									} else {
										quest.Is_Auto = true;
									}
								}
							}
							if ("auto_type_condition".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Matching is case-sensitive, and unrecognised text leaves
									// Auto_Type unchanged.
									if ("star".equals(xml_paser.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Star;
									} else if ("acting".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Acting;
									} else if ("attractive".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Attraction;
									} else if ("movie5".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie5;
									} else if ("movie4".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie4;
									} else if ("send_like5".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Send_Like5;
									} else if ("movie_money".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie_Money;
									}
								}
							}
							if ("reward_type".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Only "cash" and "coin" are recognised; any other text leaves
									// Reward_Type unchanged.
									if ("cash".equals(xml_paser.getText())) {
										quest.Reward_Type = Quest_Reward_Type.Quest_Cash;
									} else if ("coin".equals(xml_paser
											.getText())) {
										quest.Reward_Type = Quest_Reward_Type.Quest_Coin;
									}
								}
							}
							if ("reward_val".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {

									// Plus signs are removed first, so "+500" parses as 500. Any
									// other non-digit text throws and aborts the whole load.
									quest.Reward_Val = Integer
											.parseInt(xml_paser.getText()
													.replaceAll("[+]", ""));

								}
							}
							if ("reward_energy".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Parsed as is, with no plus stripping; non-numeric text
									// aborts the whole load.
									quest.Reward_Energy = Integer
											.parseInt(xml_paser.getText());
								}
							}
							if ("triger".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Same rule as auto: only "no" gives false.
									if ("no".equals(xml_paser.getText())) {
										quest.Triger = false;
									} else {
										quest.Triger = true;
									}
								}
							}
							// A quest is stored only when its closing item tag is reached, so one
							// cut short by an exception is never added.
							if ("item".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(quest);
								break;
							}
							xml_paser.next();
						}
					}
				}
				eventType = xml_paser.next();
			}
			// The list is published only once the whole document has parsed. Any exception, such
			// as non-numeric reward_val text or a null s_status, skips this line and leaves
			// Quest_List as it was.
			s_status.Quest_List = tmpQuestList;
		} catch (Exception e) {
		}
	}

	/**
	 * Loads quest talk scripts. Each item carries an id, a count kept as text, and its ments in
	 * document order.
	 */
	public void quest_talk_init() {
		XmlResourceParser xml_parser = getResources().getXml(
				R.xml.quest_talk_item);
		String item_name;
		ArrayList<Quest_Talk> tmpQuestList = new ArrayList<Quest_Talk>();

		try {
			// A parser from getXml starts at START_DOCUMENT, so seeding the loop with this
			// constant matches quest_init's getEventType() call.
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					item_name = xml_parser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_parser.getName();
						Quest_Talk quest_talk_t = new Quest_Talk();
						quest_talk_t.talks = new ArrayList<Talk_Item>();
						while (true) {
							item_name = xml_parser.getName();
							if ("talkid".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									quest_talk_t.TalkId = xml_parser.getText();
								}
							}
							if ("talk_num".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									quest_talk_t.talk_num = xml_parser
											.getText();
								}
							}
							if ("talk".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {

								item_name = xml_parser.getName();
								while (true) {
									item_name = xml_parser.getName();
									if ("ment".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
										// Attributes are read while the parser is still on the
										// ment START_TAG. After the next() below they are gone, so
										// this must stay ahead of that call.
										Talk_Item talk_item = new Talk_Item();
										talk_item.Npc_Id = xml_parser
												.getAttributeValue(null, "npc");
										// "my_name" and "me" both give Param_MyName, and "beauty"
										// gives Param_Attractive. A missing param attribute reads
										// as null and falls through to Param_NO.
										if ("my_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))
												|| "me".equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_MyName;
										} else if ("rival_name"
												.equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_RivalName;
										} else if ("man_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_ManName;
										} else if ("friend".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Friend;
										} else if ("star".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Star;
										} else if ("acting".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Acting;
										} else if ("beauty".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Attractive;
										} else if ("stress".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Stress;
										} else if ("coin".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Coin;
										} else if ("cash".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Cash;
										} else {
											talk_item.Param = Param_Type.Param_NO;
										}

										// The spelling "surprized" must match the XML exactly. A
										// missing or unknown emotion gives FT_Normal.
										if ("angry".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Angry;
										} else if ("happy".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Happy;
										} else if ("sad".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Sad;
										} else if ("surprized".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Surprized;
										} else {
											talk_item.FaceType = Face_Type.FT_Normal;
										}

										xml_parser.next();
										if (xml_parser.getEventType() == XmlPullParser.TEXT) {
											talk_item.Ments_id = xml_parser
													.getText();

										}
										// A ment with no text is still added, with Ments_id left
										// unset.
										quest_talk_t.talks.add(talk_item);

									}
									// Stops at the talk closing tag; the enclosing loop's next()
									// then moves past it. item_name still holds "talk", so the
									// item END_TAG check below cannot fire on this pass.
									if ("talk".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
										break;
									}
									xml_parser.next();
								}

							}
							if ("item".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(quest_talk_t);
								break;
							}
							xml_parser.next();
						}
					}
				}
				eventType = xml_parser.next();
			}
			// Assigned only after a full parse; any exception leaves quest_talk_list as it was.
			quest_talk_list = tmpQuestList;
		} catch (Exception e) {
		}

	}   
    
    public enum Event_Building {

    	EB_Acting(0),
        EB_Attractive(1),
        EB_Agency(2),
        EB_Home(3);

        private final int value;

     	private Event_Building(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }

	/**
	 * Rebuilds event talks from the file for selectedArea. Each entry holds a building, a level, a
	 * reward, frequency bounds and its ments in document order.
	 */
	public void event_talk_init() {
		// Clearing in place empties the old list even when the load below fails, because the new
		// list is assigned only at the end.
		if (event_talk_list != null) {
			event_talk_list.clear();
		}
		XmlResourceParser xml_parser = null;
		// selectedArea picks the area's file and must be set before this call. If it is null, no
		// parser is chosen, the first next() in the try throws, and event_talk_list stays cleared
		// or null.
		if (selectedArea == AREA_CODE.eMOVIE_CITY) {
			xml_parser = getResources().getXml(R.xml.event_talk_item);
		} else if (selectedArea == AREA_CODE.eGALLYWOOD) {
			xml_parser = getResources().getXml(R.xml.event_talk_itemg);
		} else if (selectedArea == AREA_CODE.eVENUS) {
			xml_parser = getResources().getXml(R.xml.event_talk_itemv);
		}

		String item_name;
		ArrayList<Event_Talk> tmpQuestList = new ArrayList<Event_Talk>();

		try {
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					item_name = xml_parser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_parser.getName();
						Event_Talk event_talk_t = new Event_Talk();
						// Used when reward_kind is absent or is neither "n" nor "p".
						event_talk_t.reward_kind = Reward_Kind.RK_Number;
						event_talk_t.talks = new ArrayList<Talk_Item>();
						while (true) {
							item_name = xml_parser.getName();
							if ("talkid".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.TalkId = xml_parser.getText();
								}
							}
							if ("talk_num".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.talk_num = xml_parser
											.getText();
								}
							}

							if ("building".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Building names are capitalised here, unlike the lowercase
									// reward_type values. "Beauty" maps to EB_Attractive, and any
									// other text leaves event_building unchanged.
									if ("Acting".equals(xml_parser.getText())) {
										event_talk_t.event_building = Event_Building.EB_Acting;
									} else if ("Beauty".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Attractive;
									} else if ("Home".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Home;
									} else if ("Agency".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Agency;
									}
								}
							}

							if ("level".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Only "1" to "8" map to a level, and value() is one less than
									// the text, so "3" gives E_Lev3 with value 2. Any other text
									// gives E_ALL.
									if ("1".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev1;
									} else if ("2".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev2;
									} else if ("3".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev3;
									} else if ("4".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev4;
									} else if ("5".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev5;
									} else if ("6".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev6;
									} else if ("7".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev7;
									} else if ("8".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev8;
									} else {
										event_talk_t.event_level = Event_Level.E_ALL;
									}

								}
							}
							if ("reward_type".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Matching is case-sensitive. Unrecognised text falls back to
									// ER_Energy, so this parser never produces ER_NO or
									// ER_AirTicket.
									if ("star".equals(xml_parser.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Star;
									} else if ("acting".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Acting;
									} else if ("attractive".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Attractive;
									} else if ("coin".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Coin;
									} else if ("cash".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Cash;
									} else if ("stress".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Stress;
									} else if ("energy".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Energy;
									} else {
										event_talk_t.event_reward_type = Event_RewardType.ER_Energy;
									}
								}
							}
							if ("reward_val".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Kept as text with plus signs removed, so "+10" is stored as
									// "10".
									event_talk_t.event_reward_val = xml_parser
											.getText().replaceAll("[+]", "");
								}
							}
							if ("reward_kind".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									if ("n".equals(xml_parser.getText())) {
										event_talk_t.reward_kind = Reward_Kind.RK_Number;
									} else if ("p".equals(xml_parser.getText())) {
										event_talk_t.reward_kind = Reward_Kind.RK_Percent;
									}
								}
							}

							// Non-numeric text throws and aborts the whole load, for both
							// frequency bounds.
							if ("frequency_min".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.frequent_min = Integer
											.parseInt(xml_parser.getText());
								}
							}
							if ("frequency_max".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.frequent_max = Integer
											.parseInt(xml_parser.getText());
								}
							}

							if ("talk".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {

								item_name = xml_parser.getName();
								while (true) {
									item_name = xml_parser.getName();
									if ("ment".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
										// As above, attributes must be read before the parser
										// leaves this START_TAG.
										Talk_Item talk_item = new Talk_Item();
										talk_item.Npc_Id = xml_parser
												.getAttributeValue(null, "npc");
										if ("my_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))
												|| "me".equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_MyName;
										} else if ("rival_name"
												.equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_RivalName;
										} else if ("man_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_ManName;
										} else if ("friend".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Friend;
										} else if ("star".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Star;
										} else if ("acting".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Acting;
										} else if ("beauty".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Attractive;
										} else if ("stress".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Stress;
										} else if ("coin".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Coin;
										} else if ("cash".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Cash;
										} else {
											talk_item.Param = Param_Type.Param_NO;
										}

										if ("angry".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Angry;
										} else if ("happy".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Happy;
										} else if ("sad".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Sad;
										} else if ("surprized".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Surprized;
										} else {
											talk_item.FaceType = Face_Type.FT_Normal;
										}

										xml_parser.next();
										if (xml_parser.getEventType() == XmlPullParser.TEXT) {
											talk_item.Ments_id = xml_parser
													.getText();

										}
										event_talk_t.talks.add(talk_item);

									}
									if ("talk".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
										break;
									}
									xml_parser.next();
								}

							}
							if ("item".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(event_talk_t);
								break;
							}
							xml_parser.next();
						}
					}
				}
				eventType = xml_parser.next();
			}
			// Reached only when the whole file parsed; on any exception the list keeps the cleared
			// state from above.
			event_talk_list = tmpQuestList;

		} catch (Exception e) {
		}
	}


    /**
     * The codes follow declaration order, so SB_Shop is 8 and SB_Restaurant is 9.
     */
    public enum Story_Location{
        SB_First(0),
        SB_Home(1),
        SB_Acting(2),
        SB_Beauty(3),
        SB_Agency_Romance(4),
        SB_Agency_Drama(5),
        SB_Agency_Horror(6),
        SB_Agency_Action(7),
        SB_Shop(8),
        SB_Restaurant(9);

        final private int value;
        public int value(){
            return value;
        }
        private Story_Location(int val){ value = val;}
    }

    //--------------------------------------------------------------------------------
    // Story_Talk init
    //--------------------------------------------------------------------------------

    public void Story_talk_init(){
        //check list init
        if( story_list != null )
            story_list.clear();

        XmlResourceParser xml_parser = null;

        // The selected area picks which XML set is loaded. This method has to run again after
        // selectedArea changes, or story_list keeps the old area's stories.
        if(selectedArea == AREA_CODE.eMOVIE_CITY)
            xml_parser = getResources().getXml(R.xml.story_talk_item);
        else if(selectedArea == AREA_CODE.eGALLYWOOD)
            xml_parser = getResources().getXml(R.xml.story_talk_itemg);
        else if(selectedArea == AREA_CODE.eVENUS)
            xml_parser = getResources().getXml(R.xml.story_talk_itemv);

        // Results are built in a separate list and assigned to the field only after the whole
        // document parses. A failed parse therefore never leaves a partly filled list in
        // story_list.
        ArrayList<Story_Talk> tmpStoryList = new ArrayList<Story_Talk>();

        // Starting at -1 matches no parser event, so the first pass only reaches the next() at the
        // bottom of the loop. That call moves the parser onto the document's first event before
        // any tag is checked.
        int eventType = -1;

        // Any exception ends parsing and is swallowed. story_list then keeps the list object that
        // was cleared above, so callers see it empty. This also happens when selectedArea is null:
        // no parser is chosen and the first next() call throws.
        try {
            while( eventType != XmlResourceParser.END_DOCUMENT ){
                if( eventType == XmlResourceParser.START_TAG ) {
                    String item_name = null;
                    item_name = xml_parser.getName();

                    if("item".equals(item_name)){
                        xml_parser.getName();

                        Story_Talk story = new Story_Talk();
                        story.talks = new ArrayList<Talk_Item>();

                        // Each story starts with both flags false.
                        story.Story_Done = false;
                        story.Triger_Done = false;

                        // RK_Number is the default. Only "p" switches to RK_Percent, and any other
                        // reward_kind text keeps the default.
                        story.reward_kind = Reward_Kind.RK_Number;

                        for(;;) {
                            item_name = xml_parser.getName();

                            // Every field check also requires a START_TAG event. After a block
                            // advances to the tag's TEXT, item_name still holds the tag name, and
                            // this test stops the later checks from matching it again. A field is
                            // set only when the tag's next event is TEXT, so an empty element
                            // leaves that field unassigned.
                            if( "storyid".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.StoryId = xml_parser.getText();
                                }
                            }

                            if( "location".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Location text must match one of these words exactly,
                                    // including case. Any other text leaves Location unassigned.
                                    if( "First".equals(xml_parser.getText()) ){
                                        story.Location = Story_Location.SB_First;
                                    }else if( "Home".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Home;
                                    }else if( "Acting".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Acting;
                                    }else if( "Beauty".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Beauty;
                                    }else if( "Agency_Romance".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Romance;
                                    }else if( "Agency_Drama".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Drama;
                                    }else if( "Agency_Horror".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Horror;
                                    }else if( "Agency_Action".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Action;
                                    }else if( "Restaurant".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Restaurant;
                                    }else if( "Shop".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Shop;
                                    }
                                }
                            }

                            if( "sub_location".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.Sub_Location = xml_parser.getText();
                                }
                            }

                            if( "status".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.Status = xml_parser.getText();
                                }
                            }

                            if( "talk_num".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.talk_num = xml_parser.getText();
                                }
                            }

                            if( "reward_type".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "star".equals(xml_parser.getText()) ){
                                        story.reward_type = Event_RewardType.ER_Star;
                                    }else if( "acting".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Acting;
                                    }else if( "attractive".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Attractive;
                                    }else if( "coin".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Coin;
                                    }else if( "cash".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Cash;
                                    }else if( "stress".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Stress;
                                    }else if( "energy".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Energy;
                                    }else{
                                        story.reward_type = Event_RewardType.ER_Energy;
                                    }
                                }
                            }

                            if( "reward_val".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Every '+' is removed and the value stays a string. For
                                    // example, "+50" becomes "50".
                                    String tmp = xml_parser.getText().replaceAll("[+]", "");
                                    story.reward_val = tmp;
                                }
                            }

                            if( "reward_kind".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "n".equals(xml_parser.getText())){
                                        story.reward_kind = Reward_Kind.RK_Number;
                                    }else if( "p".equals(xml_parser.getText())){
                                        story.reward_kind = Reward_Kind.RK_Percent;
                                    }
                                }
                            }


                            if( "talk".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                item_name = xml_parser.getName();

                                // Collects each <ment> in document order until the closing
                                // </talk>. Other tags met on the way are stepped over.
                                for(;;){
                                    item_name = xml_parser.getName();

                                    if( "ment".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                        Talk_Item t = new Talk_Item();
                                        t.Npc_Id = xml_parser.getAttributeValue(null, "npc");
                                        // "my_name" and "me" both map to Param_MyName. If the
                                        // attribute is missing, getAttributeValue returns null, no
                                        // test matches, and the result is Param_NO.
                                        if( "my_name".equals(xml_parser.getAttributeValue(null, "param" ))
                                        ||  "me".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_MyName;
                                        }else if( "rival_name".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_RivalName;
                                        }else if( "man_name".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_ManName;
                                        }else if( "friend".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Friend;
                                        }else if( "star".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Star;
                                        }else if( "acting".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param =Param_Type.Param_Acting;
                                        }else if( "beauty".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Attractive;
                                        }else if( "stress".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Stress;
                                        }else if( "coin".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Coin;
                                        }else if( "cash".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Cash;
                                        }else{
                                            t.Param = Param_Type.Param_NO;
                                        }

                                        // A missing or unknown emotion attribute gives FT_Normal.
                                        if( "angry".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Angry;
                                        }else if( "happy".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Happy;
                                        }else if( "sad".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Sad;
                                        }else if( "surprized".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Surprized;
                                        }else{
                                            t.FaceType=Face_Type.FT_Normal;
                                        }

                                        // The line id is the element's text. An empty <ment/>
                                        // leaves Ments_id unassigned, but the item is still added.
                                        eventType = xml_parser.next();
                                        if( eventType == XmlResourceParser.TEXT ){
                                            t.Ments_id = xml_parser.getText();
                                        }

                                        story.talks.add(t);
                                    }

                                    if( "talk".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                        break;
                                    }
                                    eventType = xml_parser.next();
                                }
                            }

                            // A story joins the list only when its closing </item> is reached, so
                            // an item cut short by a parse error is never added.
                            if( "item".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                tmpStoryList.add(story);
                                break;
                            }

                            eventType = xml_parser.next();
                        }
                    }
                }

                eventType = xml_parser.next();
            }

            // story_listに代入
            story_list = tmpStoryList;

        }catch(Exception e){

        }
    }

    //--------------------------------------------------------------------------------
    // Level list init
    //--------------------------------------------------------------------------------

    public void init_level_list(){
        //check list init
        if( Level_list != null )
            Level_list.clear();

        XmlResourceParser xml_parser = null;

        // The selected area picks which XML set is loaded. This method has to run again after
        // selectedArea changes for Level_list to match it.
        if(selectedArea == AREA_CODE.eMOVIE_CITY)
            xml_parser = getResources().getXml(R.xml.level_item);
        else if(selectedArea == AREA_CODE.eGALLYWOOD)
            xml_parser = getResources().getXml(R.xml.level_itemg);
        else if(selectedArea == AREA_CODE.eVENUS)
            xml_parser = getResources().getXml(R.xml.level_itemv);

        // Results are built here and assigned to Level_list only after the whole document parses.
        ArrayList<Level> tmpLevelList = new ArrayList<Level>();

        // Starting at -1 matches no parser event, so the first pass only calls next() and moves
        // onto the document's first event before any tag is checked.
        int eventType = -1;

        // Any exception ends parsing and is swallowed. Level_list then keeps the cleared list, so
        // it reads as empty. This also happens when selectedArea is null, since no parser is
        // chosen.
        try {
            while( eventType != XmlResourceParser.END_DOCUMENT ){
                if( eventType == XmlResourceParser.START_TAG ) {
                    String item_name = null;
                    item_name = xml_parser.getName();

                    if("item".equals(item_name)){
                        xml_parser.getName();

                        Level level_t = new Level();

                        for(;;) {
                            item_name = xml_parser.getName();

                            // Every field check also requires a START_TAG event, because item_name
                            // is read only once per pass. After a block advances to TEXT, no later
                            // check can match the stale name. An empty element leaves its field
                            // unassigned.
                            if( "itemid".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    level_t.itemid = xml_parser.getText();
                                }
                            }

                            if( "min_star".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Star bounds are stored as raw text and are not converted to
                                    // numbers here.
                                    level_t.min_star = xml_parser.getText();
                                }
                            }

                            if( "max_star".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    level_t.max_star = xml_parser.getText();
                                }
                            }

                            if( "reward_type".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "star".equals(xml_parser.getText()) ){
                                        level_t.reward_type = Event_RewardType.ER_Star;
                                    }else if( "acting".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Acting;
                                    }else if( "attractive".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Attractive;
                                    }else if( "coin".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Coin;
                                    }else if( "cash".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Cash;
                                    }else if( "stress".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Stress;
                                    }else if( "energy".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Energy;
                                    }else{
                                        level_t.reward_type = Event_RewardType.ER_Energy;
                                    }
                                }
                            }

                            if( "reward_val".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Every '+' is removed and the value stays text. For example,
                                    // "+100" becomes "100".
                                    String tmp = xml_parser.getText().replaceAll("[+]", "");
                                    level_t.reward_val = tmp;
                                }
                            }

                            // A level joins the list only at its closing </item>, so a level cut
                            // short by a parse error is never added.
                            if( "item".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                String.format("%s %s", level_t.itemid, level_t.reward_val);
                                tmpLevelList.add(level_t);
                                break;
                            }

                            eventType = xml_parser.next();
                        }
                    }
                }

                eventType = xml_parser.next();
            }

            // Level_listに代入
            Level_list = tmpLevelList;

        }catch(Exception e){

        }
    }


	// Reads the audition items and stores each one in its movie slot by category and level
	public void movie_init_venus()
	{
		// This loader fills only s_status_venus. movie_init_garlic reads the other resource into
		// s_status_garlic.
		XmlResourceParser xml_parser = getResources().getXml(R.xml.audition_itemv);
		// -1 matches no case below, so the first pass only calls next() to step into the document.
		int  eventType = -1; 
		
		// Any exception, such as a non-numeric number field, a missing level or a null store, is
		// swallowed here. It ends the whole load at that point. Items stored before it stay in
		// place and later items are never read.
		try
		{
			// 1 is XmlPullParser.END_DOCUMENT, so the loop runs until the resource is used up.
			while (eventType != 1)
			{
				// 0 is XmlPullParser.START_DOCUMENT, which carries nothing to read.
				if (eventType != 0)
				{
					switch (eventType)
			        {
			        // 2 is XmlPullParser.START_TAG. Only start tags named "item" begin a record;
			        // every other event outside an item is stepped over.
			        case 2:
			        	String tag = xml_parser.getName();
			        	if ("item".equals( tag )  )
			        	{
			        		tag = xml_parser.getName();
			        		// Each item gets a new Audition. Fields whose tags are absent keep
			        		// whatever Audition starts them with.
			        		Audition aud_info = new Audition();
			        		aud_info.sTitle = "";
			        		// Walks the item's children one event per pass. The only exit is the
			        		// break on the item's end tag, or an exception that reaches the outer
			        		// catch.
			        		while ( true )
			        		{
			        			// The tag name is read once per pass. After a match calls next(),
			        			// the later checks still compare this same name, so each also
			        			// checks the current event type.
			        			tag = xml_parser.getName(); 
				        		// The START_TAG test keeps a later check in the same pass from
				        		// matching again after next() has moved on to the text or end tag.
				        		if  ("itemid".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				    			{
				        			// A field is set only when the element has text. For an empty
				        			// element, next() returns END_TAG and the field is left
				        			// unchanged.
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Id = xml_parser.getText();
				        			 }
				    			}
				        		 if ("item_img_normal".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
			        			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Item_Img= xml_parser.getText();
				        			 }
			        			 }
				 
				        		 if ("item_img_touch".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				 			    {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Item_Img_t= xml_parser.getText();
				        			 }
				 			    }
				        		 

								// Maps the dist text to a category: Romance is movie1, Drama is
								// movie2, Horror is movie3 and Action is movie4. Any other text
								// leaves Cate as it was. Only these four values route the item to
								// a slot.
								if ("dist".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
								 {
									eventType = xml_parser.next();
									if (eventType == XmlPullParser.TEXT)
									{
										String temp_cate = xml_parser.getText();
										if ("Romance".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_romantic;
										}
										else if ("Drama".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_drama;
										}
										else if ("Horror".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_horror;
										}
										else if ("Action".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_action;
										}
									}
								 }
				        		 
			        			 // Level stays a string until the end tag, where it is parsed to
			        			 // pick the slot. It must hold a whole number, or parseInt throws
			        			 // and ends the load.
			        			 if ("level".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
									eventType = xml_parser.next();
									 if (eventType == XmlPullParser.TEXT)
									 {
										 aud_info.Level = xml_parser.getText();
									 }
								 }
	
			        			 if ("need_star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
			        			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Star = xml_parser.getText();
				        			 }
			        			 }
				 
				        		 if ("need_acting".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Action = xml_parser.getText();
				        			 }
					 			 }
				 
				        		 if ("need_attraction".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
			 		    		 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Attraction = xml_parser.getText();
				        			 }

			 		    		 }
	
			        			 if ("energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							     {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Use_Energy = xml_parser.getText();
				        			 }
							     }
	
				        		 if ("stress".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
				        			eventType = xml_parser.next();
				 				   if (eventType == XmlPullParser.TEXT)
				 				   {
				 					   aud_info.Fail_Stress = xml_parser.getText();
				 				   }
								 }
	
	
			        			 if ("star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			 {
	 					        			eventType = xml_parser.next();
	 							   if (eventType == XmlPullParser.TEXT)
	 							   {
	 								   aud_info.Pass_Star = xml_parser.getText();
	 							   }
	
					 			 }
	
					        	 if ("coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
			        			 {
			        				   eventType = xml_parser.next();
			    				   if (eventType == XmlPullParser.TEXT)
			    				   {
			    					   aud_info.Pass_Coin = xml_parser.getText();
			    				   }
					        		
			        			 }
	
				        		 if ("do_energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							     {
				        				   eventType = xml_parser.next();
				        				   if (eventType == XmlPullParser.TEXT)
				        				   {
				        					   aud_info.Do_Energy = xml_parser.getText();
				        				   }
							     }
	
				        		 if ("do_coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
					        				   eventType = xml_parser.next();
										   if (eventType == XmlPullParser.TEXT)
										   {
											   aud_info.Do_Coin = xml_parser.getText();
										   }
	
								 }
	
				        		 if ("do_star".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
						 		 {
				        				   eventType = xml_parser.next();
					 				   if (eventType == XmlPullParser.TEXT)
					 				   {
					 					   aud_info.Do_Star  = xml_parser.getText();
					 				   }
						 		}
	
						        if ("reward_coin_min".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
		        				   eventType = xml_parser.next();
			 				   if (eventType == XmlPullParser.TEXT)
			 				   {
			 					   aud_info.Reward_Coin_min  = xml_parser.getText();
			 				   }
	
						        }
	
						        if ("reward_coin_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Coin_max  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_star_min".equals(tag) && (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Star_min  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_star_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Star_max  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_cash_min".equals(tag)&&   (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Cash_min   = xml_parser.getText();
						 				   }
	
						        }
						 
						        if ("reward_cash_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 	    {
						        		   eventType = xml_parser.next();
							 				   if (eventType == XmlPullParser.TEXT)
							 				   {
							 					   aud_info.Reward_Cash_max   = xml_parser.getText();
							 				   }
						 	    }
						        
						        // bar_max, bar_gap and bar_val are parsed as they are read. Text
						        // that is not an int throws NumberFormatException and ends the
						        // whole load.
						        if ("bar_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
							 				   if (eventType == XmlPullParser.TEXT)
							 				   {
							 					   aud_info.zMax   = Integer.parseInt(xml_parser.getText());
							 				   }
						        }
						        
						        if ("bar_gap".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Gap   = Integer.parseInt(xml_parser.getText());
						 				   }
						        }
						        
	
						        if ("bar_val".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
	
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Val   = Integer.parseInt(xml_parser.getText());
						 				   }
						        }
	
			        			// On the item's end tag, the finished record is stored by category
			        			// and level. For example, dist "Drama" with level "3" lands in
			        			// s_status_venus.movie2.Movie_Audition3.
			        			if ("item".equals(tag) && (xml_parser.getEventType() == XmlPullParser.END_TAG))
			        			{ 
					        		  if (aud_info.Cate == AuditionType.aud_romantic)
					        		  {
					        			  // Levels 1 to 8 map to slots Movie_Audition1 to
					        			  // Movie_Audition8. A second item with the same category
					        			  // and level replaces the earlier one.
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					        			      case 1:
						 			    	          s_status_venus.movie1.Movie_Audition1 = aud_info;
						 			    	          break;

						 			    	  case 2:
						 			    		      s_status_venus.movie1.Movie_Audition2 = aud_info;
						 			    	          break;

						 			    	 case 3:
						 			    		     s_status_venus.movie1.Movie_Audition3 = aud_info;
						 			    	         break;

						 			    	case 4:
						 			    		    s_status_venus.movie1.Movie_Audition4 = aud_info;
						 			    	        break;

						 			    	case 5:
						 			    		    s_status_venus.movie1.Movie_Audition5 = aud_info;
						 			    	        break;

						 			    	case 6:
						 			    		    s_status_venus.movie1.Movie_Audition6  = aud_info;
						 			    	        break;

						 			    	case 7:
						 			    		    s_status_venus.movie1.Movie_Audition7 = aud_info;
						 			    	        break;

						 			    	case 8:
						 			    		    s_status_venus.movie1.Movie_Audition8  = aud_info;
						 			    	        break;
						 			    	 // A level outside 1 to 8 is parsed without error but
						 			    	 // the item is not stored.
						 			    	 default:
						 			    	 break;

					        			  }
					        		  }
					        		  else if ((aud_info.Cate == AuditionType.aud_drama))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie2.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie2.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie2.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie2.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie2.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie2.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie2.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie2.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  }

					        		  else if ((aud_info.Cate == AuditionType.aud_horror))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie3.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie3.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie3.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie3.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie3.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie3.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie3.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie3.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  } 
					        		  else if ((aud_info.Cate == AuditionType.aud_action))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie4.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie4.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie4.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie4.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie4.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie4.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie4.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie4.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  }

				        			  // This break leaves the while (true) loop, not the switch.
				        			  // The parser is still on the item's end tag.
				        			  break;
			        			}
			        			// Moves to the next event inside the item. The next pass then
			        			// reads that event's name.
			        			xml_parser.next();
			        		}//while ( true )
						}
						// Leaves the switch. The line after it then steps past the item's end tag.
						break;
			        }
					
					
				}
				// Reassigns eventType from the parser. The values left in it by the inner loop
				// never decide when the outer loop stops.
				eventType = xml_parser.next();
			}//while (eventType != 1)
		}catch (Exception e) 
		{
			
		}
	}

	/**
	 * Same parsing as movie_init_venus, reading audition_itemg into s_status_garlic. Changes to
	 * the tag handling must be made in both methods to keep them alike.
	 */
	public void movie_init_garlic()
	{
		XmlResourceParser xml_parser = getResources().getXml(R.xml.audition_itemg);
		int  eventType = -1; 
		
		try
		{
			// 1 is XmlPullParser.END_DOCUMENT; 0 below is START_DOCUMENT.
			while (eventType != 1)
			{
				if (eventType != 0)
				{
					switch (eventType)
			        {
			        // 2 is XmlPullParser.START_TAG. Only "item" start tags begin a record.
			        case 2:
			        	String tag = xml_parser.getName();
			        	if ("item".equals( tag )  )
			        	{
			        		tag = xml_parser.getName();
			        		Audition aud_info = new Audition();
			        		aud_info.sTitle = "";
				
				        		// The only exits are the break on the item's end tag or an
				        		// exception caught below.
				        		while ( true )
				        		{
				        			tag = xml_parser.getName(); 
					        		// Each check also needs START_TAG, because after a match
					        		// next() moves on while tag still holds the old name.
					        		if  ("itemid".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					    			{
					    				   eventType = xml_parser.next();
					 				   if (eventType == XmlPullParser.TEXT)
					 				   {
					    					   aud_info.Id = xml_parser.getText();
					 				   }
					    			}
					 
					        		 if ("item_img_normal".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				        			 {
				        				   eventType = xml_parser.next();
				     				   if (eventType == XmlPullParser.TEXT)
				     				   {
				        					   aud_info.Item_Img= xml_parser.getText();
				     				   }
				        			 }
					 
					        		 if ("item_img_touch".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			    {
					        				   eventType = xml_parser.next();
					     				   if (eventType == XmlPullParser.TEXT)
					     				   {
					        					   aud_info.Item_Img_t= xml_parser.getText();
					     				   }
					 			    }
					        		 

									// Romance, Drama, Horror and Action choose movie1 to movie4.
									// Other text leaves Cate unchanged.
									if ("dist".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
									 {
										eventType = xml_parser.next();
										if (eventType == XmlPullParser.TEXT)
										{
											String temp_cate = xml_parser.getText();
											if ("Romance".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_romantic;
											}
											else if ("Drama".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_drama;
											}
											else if ("Horror".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_horror;
											}
											else if ("Action".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_action;
											}
										}
									 }
					        		 
				        			 if ("level".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
										eventType = xml_parser.next();
										 if (eventType == XmlPullParser.TEXT)
										 {
											 aud_info.Level = xml_parser.getText();
										 }
									 }
				 
				        			 if ("need_star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
				        			 {
				 	        				   eventType = xml_parser.next();
				 	     				   if (eventType == XmlPullParser.TEXT)
				 	     				   {
				 	        					   aud_info.Req_Star = xml_parser.getText();
				 	     				   }
				        			 }
					 
					        		 if ("need_acting".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 			 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Req_Action = xml_parser.getText();
				    	     				   }
						 			 }
					 
					        		 if ("need_attraction".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
				 		    		 {
				 	        				   eventType = xml_parser.next();
				 	     				   if (eventType == XmlPullParser.TEXT)
				 	     				   {
				 	        					   aud_info.Req_Attraction = xml_parser.getText();
				 	     				   }
	
				 		    		 }
		
				        			 if ("energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								     {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Use_Energy = xml_parser.getText();
				    	     				   }
	
								     }
		
					        		 if ("stress".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Fail_Stress = xml_parser.getText();
				    	     				   }
									 }
		
		
				        			 if ("star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 			 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Pass_Star = xml_parser.getText();
				    	     				   }
						 			 }
		
				        		 if ("coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
										 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Pass_Coin = xml_parser.getText();
				    	     				   }
	
										 }
		
					        		 if ("do_energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								     {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Energy = xml_parser.getText();
				    	     				   }
	
								     }
		
					        		 if ("do_coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Coin = xml_parser.getText();
				    	     				   }
		
									 }
		
					        		 if ("do_star".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							 		 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Star = xml_parser.getText();
				    	     				   }
							 		}
					      
							         if ("reward_coin_min".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							         {
				    	        			   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Coin_min = xml_parser.getText();
				        					   }
							         }
	
							         if ("reward_coin_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
						 		   {
					        				   eventType = xml_parser.next();
					        				   if (eventType == XmlPullParser.TEXT)
					        				   {
					        					   aud_info.Reward_Coin_max = xml_parser.getText();
					        				   }
						 		   }
							        
							 
							         if ("reward_star_min".equals(tag) && (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 		   {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Star_min = xml_parser.getText();
				        					   }
						 		   }
							        
							 
							         if ("reward_star_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 		   {
					        				   eventType = xml_parser.next();
					        				   if (eventType == XmlPullParser.TEXT)
					        				   {
					        					   aud_info.Reward_Star_max = xml_parser.getText();
					        				   }
						 		   }
							        
							 
							         if ("reward_cash_min".equals(tag)&&   (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							         {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Cash_min = xml_parser.getText();
				        					   }
		
							         }
							 
							         if ("reward_cash_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							 	  {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Cash_max = xml_parser.getText();
				        					   }
							 	  }
							        
							        // Number fields are parsed on read. Non-numeric text throws
							        // and ends the whole load.
							        if ("bar_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.zMax   = Integer.parseInt(xml_parser.getText());
				        					   }				        	
									}
							        
							        if ("bar_gap".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Gap   = Integer.parseInt(xml_parser.getText());
				        					   }			        									
									}
							        
		
							        if ("bar_val".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Val   = Integer.parseInt(xml_parser.getText());
				        					   }
							        }
		
				        			// For example, dist "Action" with level "8" is stored in
				        			// s_status_garlic.movie4.Movie_Audition8.
				        			if ("item".equals(tag) && (xml_parser.getEventType() == XmlPullParser.END_TAG))
				        			{ 
				        				 if (aud_info.Cate == AuditionType.aud_romantic)
				        				 {
				        					 // A missing or non-numeric level throws here. Levels
				        					 // outside 1 to 8 are dropped, and a repeated category
				        					 // and level overwrites the earlier item.
				        					 switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie1.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie1.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie1.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie1.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie1.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie1.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie1.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie1.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
				        				
				        				 }
			        					 else if ((aud_info.Cate == AuditionType.aud_drama))
						        		  {
			        						    switch (Integer.parseInt(aud_info.Level))
						        			    {
						        			      case 1:
						        			    	  s_status_garlic.movie2.Movie_Audition1 = aud_info;
						 			    	          break;

						 			    	  case 2:
						 			    		      s_status_garlic.movie2.Movie_Audition2 = aud_info;
						 			    	         break;

						 			    	 case 3:
						 			    		     s_status_garlic.movie2.Movie_Audition3 = aud_info;
						 			    	         break;

						 			    	case 4:
						 			    		    s_status_garlic.movie2.Movie_Audition4 = aud_info;
						 			    	         break;

						 			    	case 5:
						 			    		    s_status_garlic.movie2.Movie_Audition5 = aud_info;
						 			    	       break;

						 			    	case 6:
						 			    		    s_status_garlic.movie2.Movie_Audition6 = aud_info;
						 			    	        break;

						 			    	case 7:
						 			    		    s_status_garlic.movie2.Movie_Audition7 = aud_info;
						 			    	        break;

						 			    	case 8:
						 			    		    s_status_garlic.movie2.Movie_Audition8 = aud_info;
						 			    	        break;
						 			    	 default:
						 			    	 break;

						        	    }
						        		  }

						        		  else if ((aud_info.Cate == AuditionType.aud_horror))
						        		  {
						        			    switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie3.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie3.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie3.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie3.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie3.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie3.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie3.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie3.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
						        		  }

						        		  else if ((aud_info.Cate == AuditionType.aud_action))
						        		  {
						        			    switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie4.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie4.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie4.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie4.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie4.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie4.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie4.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie4.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
						        		  }
				        				 
					        			  // Exits the while (true) loop. The switch is left by the
					        			  // break after it.
					        			  break;
				        			}
				        			xml_parser.next();
				        		}//while ( true )
		
							}
				        	break;
				        }
					}
					
				// Steps past the item's end tag. eventType is reassigned here, so the inner loop's
				// values never end the outer loop.
				eventType = xml_parser.next();
			}//while
		}catch (Exception e) 
		{
			
		}
	}

	/**
	 * Names the save target for save_data. Each constant maps to one private file: t_Status to
	 * "Status", t_Status_garlic to "StatusG", t_Status_venus to "StatusV", t_Money to "Money",
	 * t_Money_garlic to "MoneyG", t_Extra_Data to "Extra_Data", t_Chracter to "Chracter",
	 * t_Chracter_garlic to "ChracterG", t_Chracter_venus to "ChracterV" and t_kakao to "KaKao".
	 * save_data picks its branch by comparing the constant itself, so value() plays no part there.
	 */
	/** Types of file storage */
	/**
     * Values 3 to 5 do not keep the order of 0 to 2. t_Money is 1 but t_Money_garlic is 5, and 5
     * minus 3 gives 2, which is t_Chracter. The venus group has only status and character codes.
     */
	public enum DataType {
		t_Status(0),
		t_Money(1),
		t_Chracter(2),
		t_Status_garlic(3),
		t_Chracter_garlic(4),
		t_Money_garlic(5),
		t_kakao(6),
		t_Extra_Data(7),
		t_Status_venus(8),
		t_Chracter_venus(9);
		
	    /**
	     * The explicit number runs 0 to 9 in declaration order, and it stays fixed if the
	     * constants are reordered, unlike ordinal().
	     */
	    private final int value;
	    public int value() {return value;}
	    DataType(int value) { this.value = value; }
	}
	
	
	public void movie_init() {
		XmlResourceParser xml_parser = this.getResources().getXml(R.xml.audition_item);
		String itemName;
		int eventType = -1;	
		
		while (eventType!= XmlPullParser.END_DOCUMENT)
		{
			try
			{
				if (eventType == XmlPullParser.START_DOCUMENT)
				{
				}
				else if(eventType == XmlPullParser.START_TAG )
				{
					itemName = xml_parser.getName();
					if ("item".equals(itemName))
					{
						xml_parser.getName();
					
						Audition aud_info = new Audition();
						
						aud_info.sTitle = "";
						
						for (;;)
						{						
							itemName = xml_parser.getName();							
							if ("itemid".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Id = xml_parser.getText();									
								}
							}						
							
							if ("item_img_normal".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Item_Img = xml_parser.getText();
								}
							}
							
							if ("item_img_touch".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Item_Img_t = xml_parser.getText();
								}
							}
							
							if ("dist".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									String temp_cate = xml_parser.getText();
									
									if ("Romance".equals(temp_cate))
										aud_info.Cate = AuditionType.aud_romantic;
									else if ("Drama".equals(temp_cate))
										aud_info.Cate = AuditionType.aud_drama;
									else if ("Horror".equals(temp_cate))
										aud_info.Cate = AuditionType.aud_horror;
									else if ("Action".equals(temp_cate))
										aud_info.Cate = AuditionType.aud_action;
									
								}
							}
						
							if ("level".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Level = xml_parser.getText();
								}
							}
							
							
							if ("need_star".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Req_Star = xml_parser.getText();
								}
							}
							
							if ("need_acting".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Req_Action = xml_parser.getText();
								}
							}

							if ("need_attraction".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Req_Attraction = xml_parser.getText();
								}
							}
							
							if ("energy".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Use_Energy = xml_parser.getText();
								}
							}
							
							if ("stress".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Fail_Stress = xml_parser.getText();
								}
							}

							if ("star".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Pass_Star = xml_parser.getText();
								}
							}
							
							if ("coin".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Pass_Coin = xml_parser.getText();
								}
							}
							
							if ("do_energy".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Do_Energy = xml_parser.getText();
								}
							}
							
							if ("do_coin".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Do_Coin = xml_parser.getText();
								}
							}
							
							if ("do_star".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Do_Star = xml_parser.getText();
								}
							}
							
							if ("reward_coin_min".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Coin_min = xml_parser.getText();
								}
							}
							
							if ("reward_coin_max".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Coin_max = xml_parser.getText();
								}
							}							
							if ("reward_star_min".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Star_min = xml_parser.getText();
								}
							}

							if ("reward_star_max".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Star_max = xml_parser.getText();
								}
							}

							if ("reward_cash_min".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Cash_min = xml_parser.getText();
								}
							}

							if ("reward_cash_max".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Reward_Cash_max = xml_parser.getText();
								}
							}
							
							if ("bar_max".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.zMax = Integer.parseInt(xml_parser.getText());
								}
							}
							
							if ("bar_gap".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Gap = Integer.parseInt(xml_parser.getText());
								}
							}

							if ("bar_val".equals(itemName) && xml_parser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_parser.next() == XmlPullParser.TEXT) {
									aud_info.Val = Integer.parseInt(xml_parser.getText());
								}
							}
							

							// End of an item: store it in the audition slot for its genre and level
	                        if ("item".equals(itemName) && xml_parser.getEventType() == XmlPullParser.END_TAG)
	                        {        	
	                        	if (aud_info.Cate == AuditionType.aud_romantic)
	                        	{	                        		
		                        	switch(Integer.parseInt(aud_info.Level))
		                        	{
		                        	case 1:
		                        		s_status.movie1.Movie_Audition1 = aud_info;
		                        		break;
		                        	case 2:
		                        		s_status.movie1.Movie_Audition2 = aud_info;		                        		
		                        		break;
		                        	case 3:
		                        		s_status.movie1.Movie_Audition3 = aud_info;
		                        		break;
		                        	case 4:
		                        		s_status.movie1.Movie_Audition4 = aud_info;
		                        		break;
		                        	case 5:
		                        		s_status.movie1.Movie_Audition5 = aud_info;
		                        		break;
		                        	case 6:
		                        		s_status.movie1.Movie_Audition6 = aud_info;
		                        		break;
		                        	case 7:
		                        		s_status.movie1.Movie_Audition7 = aud_info;
		                        		break;		                        		
		                        	case 8:
		                        		s_status.movie1.Movie_Audition8 = aud_info;
		                        		break;
		                        		
		                        	default:
		                        		break;
		                        	}
	                        	}
	                        	else if (aud_info.Cate == AuditionType.aud_drama)
	                        	{
		                        	switch(Integer.parseInt(aud_info.Level))
		                        	{
		                        	case 1:
		                        		s_status.movie2.Movie_Audition1 = aud_info;
		                        		break;
		                        	case 2:
		                        		s_status.movie2.Movie_Audition2 = aud_info;		                        		
		                        		break;
		                        	case 3:
		                        		s_status.movie2.Movie_Audition3 = aud_info;
		                        		break;
		                        	case 4:
		                        		s_status.movie2.Movie_Audition4 = aud_info;
		                        		break;
		                        	case 5:
		                        		s_status.movie2.Movie_Audition5 = aud_info;
		                        		break;
		                        	case 6:
		                        		s_status.movie2.Movie_Audition6 = aud_info;
		                        		break;
		                        	case 7:
		                        		s_status.movie2.Movie_Audition7 = aud_info;
		                        		break;		                        		
		                        	case 8:
		                        		s_status.movie2.Movie_Audition8 = aud_info;
		                        		break;
		                        		
		                        	default:
		                        		break;
		                        	}
	                        	}
	                        	else if (aud_info.Cate == AuditionType.aud_horror)
	                        	{
		                        	switch(Integer.parseInt(aud_info.Level))
		                        	{
		                        	case 1:
		                        		s_status.movie3.Movie_Audition1 = aud_info;
		                        		break;
		                        	case 2:
		                        		s_status.movie3.Movie_Audition2 = aud_info;		                        		
		                        		break;
		                        	case 3:
		                        		s_status.movie3.Movie_Audition3 = aud_info;
		                        		break;
		                        	case 4:
		                        		s_status.movie3.Movie_Audition4 = aud_info;
		                        		break;
		                        	case 5:
		                        		s_status.movie3.Movie_Audition5 = aud_info;
		                        		break;
		                        	case 6:
		                        		s_status.movie3.Movie_Audition6 = aud_info;
		                        		break;
		                        	case 7:
		                        		s_status.movie3.Movie_Audition7 = aud_info;
		                        		break;
		                        	case 8:
		                        		s_status.movie3.Movie_Audition8 = aud_info;
		                        		break;
		                        		
		                        	default:
		                        		break;
		                        	}
	                        	}
	                        	else if (aud_info.Cate == AuditionType.aud_action)
	                        	{
		                        	switch(Integer.parseInt(aud_info.Level))
		                        	{
		                        	case 1:
		                        		s_status.movie4.Movie_Audition1 = aud_info;
		                        		break;
		                        	case 2:
		                        		s_status.movie4.Movie_Audition2 = aud_info;		                        		
		                        		break;
		                        	case 3:
		                        		s_status.movie4.Movie_Audition3 = aud_info;
		                        		break;
		                        	case 4:
		                        		s_status.movie4.Movie_Audition4 = aud_info;
		                        		break;
		                        	case 5:
		                        		s_status.movie4.Movie_Audition5 = aud_info;
		                        		break;
		                        	case 6:
		                        		s_status.movie4.Movie_Audition6 = aud_info;
		                        		break;
		                        	case 7:
		                        		s_status.movie4.Movie_Audition7 = aud_info;
		                        		break;		                        		
		                        	case 8:
		                        		s_status.movie4.Movie_Audition8 = aud_info;
		                        		break;
		                        		
		                        	default:
		                        		break;
		                        	}	                        		
	                        	}	

	                        	break;
	                        }									
		                        
							xml_parser.next();
						}
					
					}	
				}
				eventType = xml_parser.next();				
			}
			catch(Exception e)
			{
				break;
			}			
		}
		
		
	}
	
	public void movie_title_init() {
	
		ArrayList<Movie_Title> tmpMovie1 = new ArrayList<Movie_Title>();
		ArrayList<Movie_Title> tmpMovie2 = new ArrayList<Movie_Title>();
		ArrayList<Movie_Title> tmpMovie3 = new ArrayList<Movie_Title>();
		ArrayList<Movie_Title> tmpMovie4 = new ArrayList<Movie_Title>();		
		
		XmlResourceParser xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.movie_title_item);
		String itemName;
		
		int eventType = -1;
		
		try
		{
			while (eventType!= XmlPullParser.END_DOCUMENT)
			{
	
				if (eventType == XmlPullParser.START_DOCUMENT)
				{
				}
				else if(eventType == XmlPullParser.START_TAG )
				{
					itemName = xml_paser.getName();
					if ("item".equals(itemName))
					{
						xml_paser.getName();
					
						Movie_Title movie_title_info = new Movie_Title();
						
						movie_title_info.Mt_Cnt = 0;
						movie_title_info.IS_SERVER = false;
						
						for (;;)
						{							
							itemName = xml_paser.getName();
							
							if ("title".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									movie_title_info.Mt_Title = xml_paser.getText();
								}
							}
							
							if ("type".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									if ("Romance".equals(xml_paser.getText()))
										movie_title_info.Mt_Type = AuditionType.aud_romantic;
									else if ("Drama".equals(xml_paser.getText()))
										movie_title_info.Mt_Type = AuditionType.aud_drama;
									else if ("Horror".equals(xml_paser.getText()))
										movie_title_info.Mt_Type = AuditionType.aud_horror;
									else if ("Action".equals(xml_paser.getText()))
										movie_title_info.Mt_Type = AuditionType.aud_action;
								}
							}

							if ("aud1".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud1_Title = xml_paser.getText();
								}
							}

							if ("aud2".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud2_Title = xml_paser.getText();
								}
							}

							if ("aud3".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud3_Title = xml_paser.getText();
								}
							}

							if ("aud4".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud4_Title = xml_paser.getText();
								}
							}

							if ("aud5".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud5_Title = xml_paser.getText();
								}
							}

							if ("aud6".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud6_Title = xml_paser.getText();
								}
							}

							if ("aud7".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud7_Title = xml_paser.getText();
								}
							}

							if ("aud8".equals(itemName) && xml_paser.getEventType() == XmlPullParser.START_TAG)
							{			
								if (xml_paser.next() == XmlPullParser.TEXT) {
									
									movie_title_info.Aud8_Title = xml_paser.getText();
								}
							}
							
							if ("item".equals(itemName) && xml_paser.getEventType() == XmlPullParser.END_TAG)
							{			
								if (movie_title_info.Mt_Type == AuditionType.aud_romantic)
									tmpMovie1.add(movie_title_info);
								else if (movie_title_info.Mt_Type == AuditionType.aud_drama)
									tmpMovie2.add(movie_title_info);
								else if (movie_title_info.Mt_Type == AuditionType.aud_horror)
									tmpMovie3.add(movie_title_info);
								else if (movie_title_info.Mt_Type == AuditionType.aud_action)
									tmpMovie4.add(movie_title_info);
	                        	break;
	                        }									
		                        
							xml_paser.next();
							
						}
					
					}
				}
                eventType = xml_paser.next();
			}
			

			s_status.Movie1_Title_List = tmpMovie1;
			s_status.Movie2_Title_List = tmpMovie2;
			s_status.Movie3_Title_List = tmpMovie3;
			s_status.Movie4_Title_List = tmpMovie4;			
		}
		catch(Exception e)
		{
		}		
		
	}
	
	public void load_server_movie_xml()
	{
		String url_str;
		double rand = Math.random();
		
	
		int rand_num = (int) (8.0 * rand);
		
		int dummy_num = rand_num % 9999;

		// The dummy query parameter works around cached copies of the file
		url_str = String.format("%smovie_title_item.xml?dummy=%d","http://game-server.example/StarMaker_res/",dummy_num);
		
		try
		{
			URL text = new URL(url_str);	
		    new XmlServer1().execute(text);
		}
		catch(Exception e)
		{
			
		}				
	}
	
	public void Go_sever_aud2()
	{
		String url_str;
		
		try
		{
			url_str = String.format("%saudition_item%d.xml","http://game-server.example/StarMaker_res/",s_status.server_movie.version);
			
			URL text2 = new URL(url_str);	
		    new XmlServer2().execute(text2);
		}
		catch(Exception e)
		{
			
		}		
	}
	
	public void data_save_witout_network(boolean upload_server) {
		
		if (upload_server)
			increase_data_numbering();
		
		

		if (ADJUST_TIME_DONE)
		{		
			/* Time Calibration */		
			Date now_time = new Date();
		    Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));      
		    cal.set(now_time.getYear()+1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
			
			long final_long = cal.getTime().getTime(); 
	 	   
	 	   s_status.St_Last_EnergyTime = String.format("%d",final_long/1000); // Back To Time_t
	 	   
			/* Last Energy Tic */
		
			s_status.St_Last_Energy_Tic = Integer.toString(energy_tic);

		}
		
	    save_data(DataType.t_Status,upload_server);
	 	save_data(DataType.t_Money,upload_server);
	 	save_data(DataType.t_Chracter,upload_server);

	 	save_data(DataType.t_Status_garlic,upload_server);
	 	save_data(DataType.t_Chracter_garlic,upload_server);
	 	
	 	if (THIRD_CITY == 1) {
		 	save_data(DataType.t_Status_venus,upload_server);
		 	save_data(DataType.t_Chracter_venus,upload_server);
	 	}
	 	
	 	if (KAKAO_BINARY==1)
	 		save_data(DataType.t_kakao,upload_server);
	 	
	 	
	 	if (PET_SHOP==1 || CHOCO_EVENT==1)
	 			save_data(DataType.t_Extra_Data,upload_server);	 	
	}
	
	public void increase_data_numbering() {		
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		int now_number = settings.getInt("DATA_NUMBERING", 0);
		
		now_number++;
		
		editor.putInt("DATA_NUMBERING", now_number);
		editor.commit();
	}
	
	public void get_data_numbering()
	{ 
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/movieStarSng");		
		
		StringBuffer buffer = new StringBuffer();

		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("action","get_data_number"));

			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			
			if (KAKAO_BINARY == 1)
				nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("KAKAO_ID","")));
			else
			if (CHINA_BINARY == 1)
				nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("RENREN_ID","")));
			else
			if (target_store == StoreType.LGT_AL)
				nameValuePairs.add(new BasicNameValuePair("UDID", String.format("a%s",uniqueGlobalDeviceIdentifier())));	    	 
		 
			else
			if (target_store == StoreType.GOOGLE_GLOBAL)
				nameValuePairs.add(new BasicNameValuePair("UDID", String.format("gg%s",uniqueGlobalDeviceIdentifier())));
			else
				nameValuePairs.add(new BasicNameValuePair("UDID", uniqueGlobalDeviceIdentifier()));
			nameValuePairs.add(new BasicNameValuePair("Device","Android"));

				
			method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			/*** Http Connection ***/
		
			HttpResponse response;
	
				response = client.execute(method);
				
				InputStream is = response.getEntity().getContent();
				 
				byte data[] = new byte[256];
				int len = 0;
			
				
				while(-1 != (len = is.read(data)) ){
					buffer.append(new String(data, 0, len));
				}			
				is.close();
				
				String responseString = buffer.toString();
				
				//Check Validation For Download Data
				
				if (responseString.indexOf("GDN!NUMBER") != -1)
				{		
					String[] listItems = responseString.split("\\|");
					
					if (listItems.length > 2) {
						SharedPreferences.Editor editor = settings.edit();
						
						String numbering = listItems[1];
						String last = listItems[2];									
							
							if (last.indexOf("du!m!my") != -1)
							{
								int ser_num = Integer.parseInt(numbering);
								int client_number = settings.getInt("DATA_NUMBERING", 0);
								
								if(ser_num >= client_number)
								{									
									editor.putInt("DATA_NUMBERING", ser_num);
									editor.commit();																	
									
									ALLOW_DATA_SERVER_LOAD = true;
								}
								else
								{
									ALLOW_DATA_SERVER_LOAD = false;								
								}  		
							}
							else
							{
								ALLOW_DATA_SERVER_LOAD = false;
							}
					}
				}			
			
		} catch(Exception e) {
			

		} finally {
			client.getConnectionManager().shutdown();
		}
	}


	public void add_data_save(boolean is_kakao_out) {		
		SharedPreferences settings = getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
			
		if (IS_LOGOUT_SAVE == true) {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("action", "update_add_data");
			if (KAKAO_BINARY == 1) {
				params.put("UDID", settings.getString("KAKAO_ID", ""));	
			} else if (CHINA_BINARY == 1) {
				params.put("UDID", settings.getString("RENREN_ID", ""));
			} else {
				if (target_store == StoreType.LGT_AL) {
					params.put("UDID", String.format("a%s", uniqueGlobalDeviceIdentifier()));	
				} else if (target_store == StoreType.GOOGLE_GLOBAL) {
					params.put("UDID", String.format("gg%s", uniqueGlobalDeviceIdentifier()));	
				} else {
					params.put("UDID", uniqueGlobalDeviceIdentifier());
				}
				
			}			
			
			if (settings.getBoolean("INTRO_DONE", false) == true) {
				params.put("INTRO_DONE", "1");
			} else {
				params.put("INTRO_DONE", "0");
			}
			
			if (settings.getBoolean("FIRST_RUN", false) == true) {
				params.put("FIRST_RUN", "1");
			} else {
				params.put("FIRST_RUN", "0");
			}
			
			params.put("DELAY_ENERGY_ADJUST_TIME", String.valueOf(settings.getInt("DELAY_ENERGY_ADJUST_TIME", Integer.parseInt(s_status.DELAY_ENERGY))));
			if (settings.getBoolean("GET_REVIEW_REWARD", false) == true) {
				params.put("GET_REVIEW_REWARD", "1");
			} else {
				params.put("GET_REVIEW_REWARD", "0");
			}
			
			if (settings.getBoolean("IS_REVIEW_POPUP", false) == true) {
				params.put("IS_REVIEW_POPUP", "1");
			} else {
				params.put("IS_REVIEW_POPUP", "0");
			}
									
			if (settings.getBoolean("PASS_CITY", false) == true) {
				params.put("PASS_CITY", "1");
			} else {
				if ((s_status_garlic.St_Star == null) || (s_status_garlic.St_Attraction == null) || (s_status_garlic.St_Acting == null)) {
					params.put("PASS_CITY", "0");
				} else {
					params.put("PASS_CITY", "1");
				}			
				
			}
			
			if (settings.getBoolean("FIRST_VISIT_GARLIC", false) == true) {
				params.put("FIRST_VISIT_GARLIC", "1");
			} else {
				params.put("FIRST_VISIT_GARLIC", "0");
			}
			
			if (settings.getBoolean("ACCELATOR", false) == true) {
				params.put("TSTORE", "1");
			} else {
				params.put("TSTORE", "0");
			}
						
			if (settings.getBoolean("INIT_GARLIC", false) == true) {
				params.put("INIT_GARLIC", "1");
			} else {
				if ((s_status_garlic.St_Star == null) || (s_status_garlic.St_Attraction == null) || (s_status_garlic.St_Acting == null)) {
					params.put("INIT_GARLIC", "0");
				} else {
					params.put("INIT_GARLIC", "1");
				}			
				
			}
			
			if (THIRD_CITY == 1) {
				if (settings.getBoolean("PASS_CITY_VENUS", false) == true) {
					params.put("PASS_CITY_VENUS", "1");
				} else {
					if ((s_status_venus.St_Star == null) || (s_status_venus.St_Attraction == null) || (s_status_venus.St_Acting == null)) {
						params.put("PASS_CITY_VENUS", "0");
					} else {
						params.put("PASS_CITY_VENUS", "1");
					}						
				}
				
				if (settings.getBoolean("INIT_VENUS", false) == true) {
					params.put("INIT_VENUS", "1");
				} else {
					if ((s_status_venus.St_Star == null) || (s_status_venus.St_Attraction == null) || (s_status_venus.St_Acting == null)) {
						params.put("INIT_VENUS", "0");
					} else {						
						params.put("INIT_VENUS", "1");
					}						
				}
				
			}
							
			params.put("Device", "Android");			
			if (is_kakao_out) {
				params.put("IS_KAKAO_OUT", "YES");
			}
			
			int now_city_num = settings.getInt("NOW_CITY", -1);
			
			if (now_city_num == AREA_CODE.eMOVIE_CITY.value()) {
				params.put("NOW_CITY", "MovieCity");
			} else if (now_city_num == AREA_CODE.eGALLYWOOD.value()) {
				params.put("NOW_CITY", "GallyWood");
			} else if (now_city_num == AREA_CODE.eVENUS.value()) {
				params.put("NOW_CITY", "Venus");
			}
						
			if (IS_LOGOUT_SAVE == true) {
				params.put("MUST", "YES");
			} else {
				params.put("MUST", "NO");
			}
			
			client.post("http://game-server.example/movieStarSng", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {

						}
					});
									
		}
			
	}

	public void data_save_add() {
		// add data save
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_star2");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		params.put("MAX_ENERGY", s_status.MAX_ENERGY);
		// quest
		params.put("Now_Quest_Id", s_status.Now_Quest_Id);
		params.put("Quest_Status", String.valueOf(s_status.Quest_Status.value()));
		if (s_status.Is_Quest_Auto) {
			params.put("Is_Quest_Auto", "YES");
		} else {
			params.put("Is_Quest_Auto", "NO");
		}			
		params.put("Quest_num", String.valueOf(s_status.Quest_num));
		// story
		params.put("Now_Story_Id", s_status.Now_Story_Id);
		params.put("Story_Status", String.valueOf(s_status.Story_Status.value()));			
		params.put("Story_num", String.valueOf(s_status.Story_num));
		// etc status
		params.put("Quest_Movie_Money", String.valueOf(s_status.Quest_Movie_Money));
		params.put("Quest_Send_Like", String.valueOf(s_status.Quest_Send_Like));
		// owner cloth
		String cloth_list = "";
		for (int i=0; i<s_chracter.OwnerClothArr.size(); i++) {
			String ar_item_id = s_chracter.OwnerClothArr.get(i);
			cloth_list += ar_item_id;
			cloth_list += " ";
		}
		
		params.put("OwnerClothArr", cloth_list.trim().replaceAll(" ", "!"));
		// buff
		params.put("buff_audition_pass", String.valueOf(s_chracter.buff_audition_pass));
		params.put("buff_energy_fast", String.valueOf(s_chracter.buff_energy_fast));
		params.put("buff_movie_coin", String.valueOf(s_chracter.buff_movie_coin));
		params.put("buff_movie_star", String.valueOf(s_chracter.buff_movie_star));
		// money
		params.put("Cash", s_money.Mo_Cash);
		params.put("Coin", s_money.Mo_Coin);		
		client.post("http://game-server.example/movieStarSng", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {

					}
				});

		// add data save ended
		
		if ((Error_Str != null) && ("".equals(Error_Str.trim()) == false)) {
		}
		
		IS_LOGOUT_SAVE = false;
	}
	
	public void data_fail_log() {
		
	}
	
	public void insert_user_log() {
		
	}

	public void get_add_data() {
		HttpClient http_client = new DefaultHttpClient();
		HttpPost http_post = new HttpPost("http://game-server.example/movieStarSng");
		StringBuffer response_result = new StringBuffer();
		InputStream input_stream = null;
		
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);	
			nameValuePairs.add(new BasicNameValuePair("action", "get_add_data4"));
			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
			if (KAKAO_BINARY == 1) {
				nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("KAKAO_ID", "")));	
			} else if (CHINA_BINARY == 1) {
				nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("RENREN_ID", "")));
			} else {
				if (target_store == StoreType.LGT_AL) {
					nameValuePairs.add(new BasicNameValuePair("UDID", String.format("a%s", uniqueGlobalDeviceIdentifier())));
				} else if (target_store == StoreType.GOOGLE_GLOBAL) {
					nameValuePairs.add(new BasicNameValuePair("UDID", String.format("gg%s", uniqueGlobalDeviceIdentifier())));
				} else {
					nameValuePairs.add(new BasicNameValuePair("UDID",uniqueGlobalDeviceIdentifier()));
				}				
			}
			
			nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
			
			http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse http_response = null;
			http_response = http_client.execute(http_post);
	        
			input_stream = http_response.getEntity().getContent();

            byte [] reader_buffer = new byte[256];
            int avaibleBytes = 0;

            while (-1 != (avaibleBytes = input_stream.read(reader_buffer))) {
                 response_result.append(new String(reader_buffer, 0, avaibleBytes));
            }

            input_stream.close();                  
			
            String responseBody = response_result.toString(); 
            
            System.out.println("DATA_SAVE " + responseBody + " |" + uniqueGlobalDeviceIdentifier() + "| " + "http://game-server.example/movieStarSng");
            
            if (responseBody.indexOf("Add_Data_Fail!Done") != -1) {
            	return;
            }
            String[] list_items = responseBody.split("\\|");
            
            // fields 1..12 hold the saved flags, field 13 must carry the "du!mm!y" marker
            if (list_items.length > 13) {
            	 SharedPreferences.Editor editor = settings.edit();
            	 String tmpStr1 = list_items[1];            	 
            	 String tmpStr2 = list_items[2];
            	 String tmpStr3 = list_items[3];
            	 String tmpStr4 = list_items[4];
            	 String tmpStr5 = list_items[5];
            	 String tmpStr6 = list_items[6];
            	 String tmpStr7 = list_items[7];
            	 String tmpStr8 = list_items[8];
            	 String tmpStr9 = list_items[9];
            	 String tmpStr10 = list_items[10];
            	 String tmpStr11 = list_items[11];
            	 String tmpStr12 = list_items[12];
            	 String tmpStr13 = list_items[13];
            	 System.out.println("DATA_SAVE |" + tmpStr13 + "|");
            	 if (tmpStr13.indexOf("du!mm!y") != -1) {
            		 System.out.println("DATA_SAVE IN1");
            		 if ("1".equals(tmpStr1.trim())) {
                    	 editor.putBoolean("INTRO_DONE", true);    
            		 } else {
                    	 editor.putBoolean("INTRO_DONE", false);            			 
            		 }
            		 
            		 if ("1".equals(tmpStr2.trim())) {
                    	 editor.putBoolean("FIRST_RUN", true);                			 
            		 } else {
                    	 editor.putBoolean("FIRST_RUN", false);                			 
            		 }

            		 editor.putInt("DELAY_ENERGY_ADJUST_TIME", Integer.parseInt(tmpStr3));        		
            		
            		 if ("1".equals(tmpStr4.trim())) {
            			 editor.putBoolean("GET_REVIEW_REWARD", true);	                			 
            		 } else {
            			 editor.putBoolean("GET_REVIEW_REWARD", false);		
            		 }
                    
            		 if ("1".equals(tmpStr5.trim())) {
            			 editor.putBoolean("IS_REVIEW_POPUP", true);	                			 
            		 } else {
            			 editor.putBoolean("IS_REVIEW_POPUP", false);		
            		 }
                    
            		 if ("1".equals(tmpStr6.trim())) {
            			 editor.putBoolean("PASS_CITY", true);	                			 
            		 } else {
            			 editor.putBoolean("PASS_CITY", false);		
            		 }
                    
            		 
            		 if ("1".equals(tmpStr7.trim())) {
            			 editor.putBoolean("FIRST_VISIT_GARLIC", true); 
            		 } else {
            			 editor.putBoolean("FIRST_VISIT_GARLIC", false);		
            		 }
                              
            		 if ("1".equals(tmpStr8.trim())) {
            			 editor.putBoolean("ACCELATOR", true); 
            		 } else {
            			 editor.putBoolean("ACCELATOR", false);		
            		 }
            		            		 
            		 if ("1".equals(tmpStr9.trim())) {
            			 editor.putBoolean("INIT_GARLIC", true); 
            		 } else {
            			 editor.putBoolean("INIT_GARLIC", false);		
            		 }
            		 
            		 if ("MovieCity".equals(tmpStr10.trim())) {            			             			 
            			 editor.putInt("NOW_CITY", AREA_CODE.eMOVIE_CITY.value());
                         selectedArea = AREA_CODE.eMOVIE_CITY;
            		 } else if ("GallyWood".equals(tmpStr10.trim())) {
            			 editor.putInt("NOW_CITY", AREA_CODE.eGALLYWOOD.value());
                         selectedArea = AREA_CODE.eGALLYWOOD;
            		 } else if ("Venus".equals(tmpStr10.trim())) {
            			 editor.putInt("NOW_CITY", AREA_CODE.eVENUS.value());
                         selectedArea = AREA_CODE.eVENUS; 
            		 }
            		 
            		 if (THIRD_CITY == 1) {
            			 if ("1".equals(tmpStr11.trim())) {
                			 editor.putBoolean("INIT_VENUS", true); 
                		 } else {
                			 editor.putBoolean("INIT_VENUS", false);		
                		 }
            			 
            			 if ("1".equals(tmpStr12.trim())) {
                			 editor.putBoolean("PASS_CITY_VENUS", true); 
                		 } else {
                			 editor.putBoolean("PASS_CITY_VENUS", false);		
                		 }
            		 }
            		 
                     editor.commit();	
            	 }
            }
            
		} catch (Exception e) {

		} finally {
			http_client.getConnectionManager().shutdown();
		}

		return;
	}
	
	public void data_save() {
		increase_data_numbering();

		add_data_save(false);
		
		if (ADJUST_TIME_DONE) {		
			Date now_time = new Date();
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
			int year = now_time.getYear();
			int month = now_time.getMonth();
			int day = now_time.getDate();
			int hour = now_time.getHours();
			int min = now_time.getMinutes();
			int sec = now_time.getSeconds();		
			year = (year + 1900);
			cal.set(year, month, day, hour, min, sec);
			long final_long = cal.getTime().getTime();		
			s_status.St_Last_EnergyTime = String.format("%d",final_long / 1000);				
			s_status.St_Last_Energy_Tic = Integer.toString(energy_tic);
		}		

		if (KAKAO_BINARY == 1) {
			save_data(DataType.t_kakao, true);	
		}
			
		if (s_chracter != null) {
			if ((s_chracter.Onepiece_Id == null) && ((s_chracter.Top_Id == null) || (s_chracter.Pants_Id == null))) {
				if (s_chracter.Top_Id == null) {
					s_chracter.Top_Id = "top0";
				}
				
				if (s_chracter.Pants_Id == null) {
					s_chracter.Pants_Id = "pant0";
				}
			}
		}		
		
		save_data(DataType.t_Status, true);
		save_data(DataType.t_Money, true);
		save_data(DataType.t_Chracter, true);
		save_data(DataType.t_Status_garlic,true);
		save_data(DataType.t_Chracter_garlic, true);
		
		if (THIRD_CITY == 1) {
			save_data(DataType.t_Status_venus, true);
			save_data(DataType.t_Chracter_venus, true);
		}
		
		if ((PET_SHOP == 1) || (CHOCO_EVENT == 1)) {
			save_data(DataType.t_Extra_Data, true);
		}			
		
		if (s_status == null) {
			return;
		}
		if (s_status.St_Star == null) {
			return;
		}
		if (s_money == null) {
			return;
		}
		if (s_money.Mo_Cash == null) {
			return;
		}
		if (s_chracter == null) {
			return;
		}
		if (s_chracter.Skin_Id == null) {
			return;
		}

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_star");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		String locale = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
		params.put("Locale", locale);
		params.put("Star_Name", s_chracter.name.replaceAll(" ", "&nbsp;"));	
		params.put("Star", get_data(BASIC_STATUS_CODE.St_Star));
		params.put("Acting", get_data(BASIC_STATUS_CODE.St_Acting));
		params.put("Attraction",get_data(BASIC_STATUS_CODE.St_Attraction));
		params.put("Skin_Id", s_chracter.Skin_Id);
		params.put("HairStyle_Id", s_chracter.HairStyle_Id);
		params.put("Top_Id", s_chracter.Top_Id);
		params.put("Pants_Id", s_chracter.Pants_Id);
		params.put("Onepiece_Id", s_chracter.Onepiece_Id);
		params.put("Shoes_Id", s_chracter.Shoes_Id);
		params.put("Neck_Id", s_chracter.Neck_Id);
		params.put("Bag_Id", s_chracter.Bag_Id);
		params.put("Home_Level", get_data(BASIC_STATUS_CODE.Home_Level));
		params.put("Like_it", s_status.like_it);

		Movie temp1 = (Movie) get_Object(BASIC_STATUS_CODE.movie1);
		Movie temp2 = (Movie) get_Object(BASIC_STATUS_CODE.movie2);
		Movie temp3 = (Movie) get_Object(BASIC_STATUS_CODE.movie3);
		Movie temp4 = (Movie) get_Object(BASIC_STATUS_CODE.movie4);
		params.put("Movie1_Cnt", String.valueOf(temp1.Movie_Cnt));
		params.put("Movie2_Cnt", String.valueOf(temp2.Movie_Cnt));
		params.put("Movie3_Cnt", String.valueOf(temp3.Movie_Cnt));
		params.put("Movie4_Cnt", String.valueOf(temp4.Movie_Cnt));
		params.put("Movie_Earning", s_status.Movie_Earning);
		params.put("Trophy_Cnt", String.valueOf(s_status.Trophy_Cnt));
		params.put("Pants_UP", s_chracter.Pants_UP);
		params.put("HairStyle_DW", s_chracter.HairStyle_DW);
		params.put("Neck_UP", s_chracter.Neck_UP);
		params.put("Onepiece_DW", s_chracter.Onepiece_DW);
		params.put("Shoes_UP", s_chracter.Shoes_UP);
		params.put("Version", String.valueOf(s_status.version));
		params.put("ZTYPE", "Android");
		params.put("Level", s_status.Level_Id);
		params.put("Ments", s_status.Ments.replaceAll(" ", "&nbsp;"));

		if (selectedArea == AREA_CODE.eMOVIE_CITY) {
			params.put("Movie_Earning", "MovieCity");
			params.put("CITY", "MovieCity");
		} else if (selectedArea == AREA_CODE.eGALLYWOOD) {
			params.put("Movie_Earning", "GallyWood");
			params.put("CITY", "GallyWood");
		} else if (selectedArea == AREA_CODE.eVENUS) {
			params.put("Movie_Earning", "Venus");
			params.put("CITY", "Venus");
		}
						
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
		if (KAKAO_BINARY == 1) {
			params.put("FB_Id", settings.getString("KAKAO_ID", ""));
		}		
		
		if ((PET_SHOP == 1) || (BOSCAR_UPGRADE == 1)) {
			params.put("EXTRA", "YES");
			
			if (PET_SHOP == 1) {
				params.put("Pet_Id", s_extra_data.Pet_Id);	
			}
			
			if (BOSCAR_UPGRADE == 1) {
				params.put("Boscar_Rank", s_extra_data.Extra_Data3);
			}						
		}		

		client.post("http://game-server.example/movieStarSng", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {

					}
				});

		data_save_add();
	}

    //----------------------------------------------------------------------------
    // Public Methods

    // Loads one data type, from the server when allowed and otherwise from the saved file.
    public void load_data(DataType Type) {
        try {
        InputStream isGlobal = null;
        SharedPreferences settings = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean FIRST_RUN_CHK = settings.getBoolean("FIRST_RUN", false);
        HttpClient httpclient ;
        HttpPost httppost ;

        if (Type == DataType.t_Status) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                System.out.println("SERVER CHK1");
                if (!status_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {

                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "Status"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                        System.out.println("SERVER LOADSTART");
                    } catch (Exception e) {
                        isGlobal = null;
                        status_data_load = false;

                        System.out.println("SERVER LOADFAIL F " + e);
                    }
                }
            }

            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"Status\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal != null) {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        status_data_load = true;
                        System.out.println("SERVER LOAD1");
                    } catch (Exception e) {
                        fin = openFileInput("Status");
                        ois = new ObjectInputStream(fin);
                        status_data_load = false;
                        System.out.println("SERVER LOAD EXCEPTION " + e);
                    }
                }
                else
                {
                    status_data_load = false;
                    try {
                        fin = openFileInput("Status");
                        ois = new ObjectInputStream(fin);
                        System.out.println("SERVER LOAD FAIL ");
                    } catch (Exception e) {
                        System.out.println("SERVER LOAD FAIL " + e);
                    }
                }

                trace += " Status r_status= (Status)ois.readObject(); ";
                com.galrivel.MovieStar.data.Status r_status;

                try {
                    r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
                    System.out.println("SERVER LOAD2 ");
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Status");
                    ois = new ObjectInputStream(fin);
                    r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
                    status_data_load = false;
                    System.out.println("SERVER LOAD FAIL2 " + e);
                }

                if (r_status != null) {
                    trace += "MAX_ENERGY: " + r_status.MAX_ENERGY + " ";
                    this.s_status.MAX_ENERGY = r_status.MAX_ENERGY;

                    trace += "MAX_STRESS: " + r_status.MAX_STRESS + " ";
                    this.s_status.MAX_STRESS = r_status.MAX_STRESS;

                    trace += "DELAY_ENERGY: " + r_status.DELAY_ENERGY + " ";
                    this.s_status.DELAY_ENERGY = r_status.DELAY_ENERGY;

                    trace += "St_Star: " + r_status.St_Star + " ";
                    this.s_status.St_Star = r_status.St_Star;

                    trace += "St_Energy: " + r_status.St_Energy + " ";
                    this.s_status.St_Energy = r_status.St_Energy;
                    trace += "St_Stress: " + r_status.St_Stress + " ";
                    this.s_status.St_Stress = r_status.St_Stress;
                    trace += "St_Acting: " + r_status.St_Acting + " ";
                    this.s_status.St_Acting = r_status.St_Acting;
                    trace += "St_Attraction: " + r_status.St_Attraction + " ";
                    this.s_status.St_Attraction = r_status.St_Attraction;
                    trace += "St_Last_EnergyTime: " + r_status.St_Last_EnergyTime + " ";
                    this.s_status.St_Last_EnergyTime = r_status.St_Last_EnergyTime;
                    trace += "St_Last_Energy_Tic: " + r_status.St_Last_Energy_Tic + " ";
                    this.s_status.St_Last_Energy_Tic = r_status.St_Last_Energy_Tic;
                    trace += "St_Adjust_Time: " + r_status.St_Adjust_Time + " ";
                    this.s_status.St_Adjust_Time = r_status.St_Adjust_Time;
                    trace += "Home_Level: " + r_status.Home_Level + " ";
                    this.s_status.Home_Level = r_status.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status.movie1 = r_status.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status.movie2 = r_status.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status.movie3 = r_status.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status.movie4 = r_status.movie4;
                    trace += "server_movie: " + "class" + " ";
                    this.s_status.server_movie = r_status.server_movie;

                    trace += "Movie1_Title_List: " + "class_array" + " ";
                    this.s_status.Movie1_Title_List = r_status.Movie1_Title_List;
                    trace += "Movie2_Title_List: " + "class_array" + " ";
                    this.s_status.Movie2_Title_List = r_status.Movie2_Title_List;
                    trace += "Movie3_Title_List: " + "class_array" + " ";
                    this.s_status.Movie3_Title_List = r_status.Movie3_Title_List;
                    trace += "Movie4_Title_List: " + "class_array" + " ";
                    this.s_status.Movie4_Title_List = r_status.Movie4_Title_List;
                    trace += "server_Title_List: " + "class_array" + " ";
                    this.s_status.server_Title_List = r_status.server_Title_List;

                    trace += "Movie_Earning: " + r_status.Movie_Earning + " ";
                    this.s_status.Movie_Earning = r_status.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status.Trophy_Cnt + " ";
                    this.s_status.Trophy_Cnt = r_status.Trophy_Cnt;

                    trace += "ConnectFBId: " + r_status.ConnectFBId + " ";
                    this.s_status.ConnectFBId = r_status.ConnectFBId;
                    trace += "ConnectGCId: " + r_status.ConnectGCId + " ";
                    this.s_status.ConnectGCId = r_status.ConnectGCId;

                    trace += "Friend_Like_List: " + "class_array" + " ";
                    this.s_status.Friend_Like_List = r_status.Friend_Like_List;

                    trace += "Day: " + r_status.Day + " ";
                    this.s_status.Day = r_status.Day;
                    trace += "Month: " + r_status.Month + " ";
                    this.s_status.Month = r_status.Month;

                    trace += "ServerSave: " + r_status.ServerSave + " ";
                    this.s_status.ServerSave = r_status.ServerSave;

                    trace += "MailBox_List: " + "class_array" + " ";
                    this.s_status.MailBox_List = r_status.MailBox_List;

                    trace += "Audition_Pos: " + r_status.Audition_Pos + " ";
                    this.s_status.Audition_Pos = r_status.Audition_Pos;

                    trace += "like_it: " + r_status.like_it + " ";
                    this.s_status.like_it = r_status.like_it;

                    trace += "version: " + r_status.version + " ";
                    this.s_status.version = r_status.version;
                    trace += "server_version: " + r_status.server_version + " ";
                    this.s_status.server_version = r_status.server_version;


                    trace += "IS_SERVER_LOAD: " + r_status.IS_SERVER_LOAD + " ";
                    this.s_status.IS_SERVER_LOAD = r_status.IS_SERVER_LOAD;

                    trace += "Now_Quest_Id: " + r_status.Now_Quest_Id + " ";
                    this.s_status.Now_Quest_Id = r_status.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status.Quest_Status + " ";
                    this.s_status.Quest_Status = r_status.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status.Is_Quest_Auto + " ";
                    this.s_status.Is_Quest_Auto = r_status.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status.Quest_num + " ";
                    this.s_status.Quest_num = r_status.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status.Quest_List = r_status.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status.now_quest = r_status.now_quest;

                    trace += "Now_Story_Id: " + r_status.Now_Story_Id + " ";
                    this.s_status.Now_Story_Id = r_status.Now_Story_Id;

                    trace += "Story_Status: " + r_status.Story_Status + " ";
                    this.s_status.Story_Status = r_status.Story_Status;

                    trace += "Story_num: " + r_status.Story_num + " ";
                    this.s_status.Story_num = r_status.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status.now_story = r_status.now_story;

                    trace += "Present_List: " + "class_array" + " ";
                    this.s_status.Present_List = r_status.Present_List;


                    trace += "Get_Present_List: " + "class_array" + " ";
                    this.s_status.Get_Present_List = r_status.Get_Present_List;

                    trace += "Level_Id: " + r_status.Level_Id + " ";
                    this.s_status.Level_Id = r_status.Level_Id;

                    trace += "MyBook_Log_List: " + "class_array" + " ";
                    this.s_status.MyBook_Log_List = r_status.MyBook_Log_List;

                    trace += "DailyGiftNum: " + r_status.DailyGiftNum + " ";
                    this.s_status.DailyGiftNum = r_status.DailyGiftNum;

                    trace += "DailyGift_Confirm: " + r_status.DailyGift_Confirm + " ";
                    this.s_status.DailyGift_Confirm = r_status.DailyGift_Confirm;

                    trace += "Ments: " + r_status.Ments + " ";
                    this.s_status.Ments = r_status.Ments;

                    trace += "Send_Present_List: " + "class_array" + " ";
                    this.s_status.Send_Present_List = r_status.Send_Present_List;

                    trace += "cloth_attraction_sum: " + r_status.cloth_attraction_sum + " ";
                    this.s_status.cloth_attraction_sum = r_status.cloth_attraction_sum;

                    trace += "Movie_Banner: " + "class" + " ";
                    this.s_status.Movie_Banner = r_status.Movie_Banner;

                    trace += "Quest_Movie_Money: " + r_status.Quest_Movie_Money + " ";
                    this.s_status.Quest_Movie_Money = r_status.Quest_Movie_Money;

                    trace += "Quest_Send_Like: " + r_status.Quest_Send_Like + " ";
                    this.s_status.Quest_Send_Like = r_status.Quest_Send_Like;

                    trace += "UserId: " + r_status.UserId + " ";
                    this.s_status.UserId = r_status.UserId;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();
                this.status_data_load = false;


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Status Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.status_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Status";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                status_data_load = true;
            }
        } else if (Type == DataType.t_Status_garlic) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                if (!statusG_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {
                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "StatusG"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        statusG_data_load = false;
                        isGlobal = null;
                    }
                }
            }
            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"StatusG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("StatusG");
                    ois = new ObjectInputStream(fin);
                    statusG_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        statusG_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("StatusG");
                        ois = new ObjectInputStream(fin);
                        statusG_data_load = false;
                    }
                }

                trace += " Status r_status= (Status)ois.readObject(); ";
                Status_garlic r_status_garlic;

                try {
                    r_status_garlic = (Status_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("StatusG");
                    ois = new ObjectInputStream(fin);
                    r_status_garlic = (Status_garlic) ois.readObject();
                    statusG_data_load = false;
                }
                if (r_status_garlic != null) {


                    trace += "St_Star: " + r_status_garlic.St_Star + " ";
                    this.s_status_garlic.St_Star = r_status_garlic.St_Star;

                    trace += "St_Stress: " + r_status_garlic.St_Stress + " ";
                    this.s_status_garlic.St_Stress = r_status_garlic.St_Stress;

                    trace += "St_Acting: " + r_status_garlic.St_Acting + " ";
                    this.s_status_garlic.St_Acting = r_status_garlic.St_Acting;

                    trace += "St_Attraction: " + r_status_garlic.St_Attraction + " ";
                    this.s_status_garlic.St_Attraction = r_status_garlic.St_Attraction;


                    trace += "Home_Level: " + r_status_garlic.Home_Level + " ";
                    this.s_status_garlic.Home_Level = r_status_garlic.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status_garlic.movie1 = r_status_garlic.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status_garlic.movie2 = r_status_garlic.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status_garlic.movie3 = r_status_garlic.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status_garlic.movie4 = r_status_garlic.movie4;

                    trace += "server_movie: " + "class" + " ";
                    this.s_status_garlic.server_movie = r_status_garlic.server_movie;

                    trace += "Movie_Earning: " + r_status_garlic.Movie_Earning + " ";
                    this.s_status_garlic.Movie_Earning = r_status_garlic.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status_garlic.Trophy_Cnt + " ";
                    this.s_status_garlic.Trophy_Cnt = r_status_garlic.Trophy_Cnt;

                    trace += "Now_Quest_Id: " + r_status_garlic.Now_Quest_Id + " ";
                    this.s_status_garlic.Now_Quest_Id = r_status_garlic.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status_garlic.Quest_Status + " ";
                    this.s_status_garlic.Quest_Status = r_status_garlic.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status_garlic.Is_Quest_Auto + " ";
                    this.s_status_garlic.Is_Quest_Auto = r_status_garlic.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status_garlic.Quest_num + " ";
                    this.s_status_garlic.Quest_num = r_status_garlic.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status_garlic.Quest_List = r_status_garlic.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status_garlic.now_quest = r_status_garlic.now_quest;

                    trace += "Now_Story_Id: " + r_status_garlic.Now_Story_Id + " ";
                    this.s_status_garlic.Now_Story_Id = r_status_garlic.Now_Story_Id;

                    trace += "Story_Status: " + r_status_garlic.Story_Status + " ";
                    this.s_status_garlic.Story_Status = r_status_garlic.Story_Status;

                    trace += "Story_num: " + r_status_garlic.Story_num + " ";
                    this.s_status_garlic.Story_num = r_status_garlic.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status_garlic.now_story = r_status_garlic.now_story;

                    trace += "Level_Id: " + r_status_garlic.Level_Id + " ";
                    this.s_status_garlic.Level_Id = r_status_garlic.Level_Id;

                    trace += "cloth_attraction_sum: " + r_status_garlic.cloth_attraction_sum + " ";
                    this.s_status_garlic.cloth_attraction_sum = r_status_garlic.cloth_attraction_sum;

                    trace += "DELAY_ENERGY: " + r_status_garlic.DELAY_ENERGY + " ";
                    this.s_status_garlic.DELAY_ENERGY = r_status_garlic.DELAY_ENERGY;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Status Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.statusG_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "StatusG";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                statusG_data_load = true;
            }
        } else if (Type == DataType.t_Status_venus) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                if (!statusV_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {

                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "StatusV"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        statusV_data_load = false;
                        isGlobal = null;
                    }
                }
            }
            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"StatusV\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("StatusV");
                    ois = new ObjectInputStream(fin);
                    statusV_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        statusV_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("StatusV");
                        ois = new ObjectInputStream(fin);
                        statusV_data_load = false;
                    }
                }

                trace += " Status_venus r_status= (Status_venus)ois.readObject(); ";
                Status_venus r_status_venus;

                try {
                    r_status_venus = (Status_venus) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("StatusV");
                    ois = new ObjectInputStream(fin);
                    r_status_venus = (Status_venus) ois.readObject();
                    statusV_data_load = false;
                }
                if (r_status_venus != null) {


                    trace += "St_Star: " + r_status_venus.St_Star + " ";
                    this.s_status_venus.St_Star = r_status_venus.St_Star;

                    trace += "St_Stress: " + r_status_venus.St_Stress + " ";
                    this.s_status_venus.St_Stress = r_status_venus.St_Stress;

                    trace += "St_Acting: " + r_status_venus.St_Acting + " ";
                    this.s_status_venus.St_Acting = r_status_venus.St_Acting;

                    trace += "St_Attraction: " + r_status_venus.St_Attraction + " ";
                    this.s_status_venus.St_Attraction = r_status_venus.St_Attraction;


                    trace += "Home_Level: " + r_status_venus.Home_Level + " ";
                    this.s_status_venus.Home_Level = r_status_venus.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status_venus.movie1 = r_status_venus.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status_venus.movie2 = r_status_venus.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status_venus.movie3 = r_status_venus.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status_venus.movie4 = r_status_venus.movie4;

                    trace += "server_movie: " + "class" + " ";
                    this.s_status_venus.server_movie = r_status_venus.server_movie;

                    trace += "Movie_Earning: " + r_status_venus.Movie_Earning + " ";
                    this.s_status_venus.Movie_Earning = r_status_venus.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status_venus.Trophy_Cnt + " ";
                    this.s_status_venus.Trophy_Cnt = r_status_venus.Trophy_Cnt;

                    trace += "Now_Quest_Id: " + r_status_venus.Now_Quest_Id + " ";
                    this.s_status_venus.Now_Quest_Id = r_status_venus.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status_venus.Quest_Status + " ";
                    this.s_status_venus.Quest_Status = r_status_venus.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status_venus.Is_Quest_Auto + " ";
                    this.s_status_venus.Is_Quest_Auto = r_status_venus.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status_venus.Quest_num + " ";
                    this.s_status_venus.Quest_num = r_status_venus.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status_venus.Quest_List = r_status_venus.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status_venus.now_quest = r_status_venus.now_quest;

                    trace += "Now_Story_Id: " + r_status_venus.Now_Story_Id + " ";
                    this.s_status_venus.Now_Story_Id = r_status_venus.Now_Story_Id;

                    trace += "Story_Status: " + r_status_venus.Story_Status + " ";
                    this.s_status_venus.Story_Status = r_status_venus.Story_Status;

                    trace += "Story_num: " + r_status_venus.Story_num + " ";
                    this.s_status_venus.Story_num = r_status_venus.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status_venus.now_story = r_status_venus.now_story;

                    trace += "Level_Id: " + r_status_venus.Level_Id + " ";
                    this.s_status_venus.Level_Id = r_status_venus.Level_Id;

                    trace += "cloth_attraction_sum: " + r_status_venus.cloth_attraction_sum + " ";
                    this.s_status_venus.cloth_attraction_sum = r_status_venus.cloth_attraction_sum;

                    trace += "DELAY_ENERGY: " + r_status_venus.DELAY_ENERGY + " ";
                    this.s_status_venus.DELAY_ENERGY = r_status_venus.DELAY_ENERGY;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "StatusVenus Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " StatusVenus ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " StatusVenus fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.statusV_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "StatusV";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " StatusVenus is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                statusV_data_load = true;
            }
        } else if (Type == DataType.t_Money) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!money_data_load) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Money"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            money_data_load = false;

                            isGlobal = null;
                        }
                    }
                }

                trace += " fin = openFileInput(\"Money\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("Money");
                    ois = new ObjectInputStream(fin);
                    money_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        money_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Money");
                        ois = new ObjectInputStream(fin);
                        money_data_load = false;
                    }
                }

                trace += " Money r_money= (Money)ois.readObject(); ";
                Money r_money;

                try {
                    r_money = (Money) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Money");
                    ois = new ObjectInputStream(fin);
                    r_money = (Money) ois.readObject();
                    money_data_load = false;
                }
                if (r_money != null) {
                    trace += "Mo_Coin: " + r_money.Mo_Coin + " ";
                    this.s_money.Mo_Coin = r_money.Mo_Coin;
                    trace += "Mo_Cash: " + r_money.Mo_Cash + " ";
                    this.s_money.Mo_Cash = r_money.Mo_Cash;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Money Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_money_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.money_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Money";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                money_data_load = true;
            }
        } else if (Type == DataType.t_Money_garlic) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            String trace = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");

                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {
                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "MoneyG"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        isGlobal = null;
                    }
                }

                trace += " fin = openFileInput(\"MoneyG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("MoneyG");
                    ois = new ObjectInputStream(fin);
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                    } catch (Exception e) {
                        fin = openFileInput("MoneyG");
                        ois = new ObjectInputStream(fin);
                    }
                }

                trace += " Money r_money= (Money)ois.readObject(); ";
                Money_garlic r_money;

                try {
                    r_money = (Money_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("MoneyG");
                    ois = new ObjectInputStream(fin);
                    r_money = (Money_garlic) ois.readObject();
                }
                if (r_money != null) {
                    trace += "Mo_Coin: " + r_money.Mo_Coin + " ";
                    this.s_money_garlic.Mo_Coin = r_money.Mo_Coin;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Money Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_money_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {
                        isGlobal.close();
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
        } else if (Type == DataType.t_Extra_Data) {
            System.out.println("ExtroLoad Start!");

            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    System.out.println("ExtroLoad Server Start!");

                    if (!extra_data_load) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Extra_Data"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            extra_data_load = false;

                            isGlobal = null;
                        }
                    }
                }

                trace += " fin = openFileInput(\"Extra_Data\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    extra_data_load = false;
                    fin = openFileInput("Extra_Data");
                    ois = new ObjectInputStream(fin);
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        extra_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Extra_Data");
                        ois = new ObjectInputStream(fin);
                        extra_data_load = false;
                    }
                }

                trace += " Extra_Data r_money= (Extra_Data)ois.readObject(); ";
                Extra_Data r_extra_data;

                try {
                    r_extra_data = (Extra_Data) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Extra_Data");
                    ois = new ObjectInputStream(fin);
                    r_extra_data = (Extra_Data) ois.readObject();
                    extra_data_load = false;
                }

                System.out.println("ExtroLoad Normal Start!" + r_extra_data.Pet_Id);
                trace += "Pet_Id: " + r_extra_data.Pet_Id + " ";
                this.s_extra_data.Pet_Id = r_extra_data.Pet_Id;

                trace += "Extra_Data1: " + r_extra_data.Extra_Data1 + " ";
                this.s_extra_data.Extra_Data1 = r_extra_data.Extra_Data1;
                trace += "Extra_Data2: " + r_extra_data.Extra_Data2 + " ";
                this.s_extra_data.Extra_Data2 = r_extra_data.Extra_Data2;
                trace += "Extra_Data3: " + r_extra_data.Extra_Data3 + " ";
                this.s_extra_data.Extra_Data3 = r_extra_data.Extra_Data3;
                trace += "Extra_Data4: " + r_extra_data.Extra_Data4 + " ";
                this.s_extra_data.Extra_Data4 = r_extra_data.Extra_Data4;
                trace += "Extra_Data5: " + r_extra_data.Extra_Data5 + " ";
                this.s_extra_data.Extra_Data5 = r_extra_data.Extra_Data5;
                trace += "Extra_Data6: " + r_extra_data.Extra_Data6 + " ";
                this.s_extra_data.Extra_Data6 = r_extra_data.Extra_Data6;
                trace += "Extra_Data7: " + r_extra_data.Extra_Data7 + " ";
                this.s_extra_data.Extra_Data7 = r_extra_data.Extra_Data7;
                trace += "Extra_Data8: " + r_extra_data.Extra_Data8 + " ";
                this.s_extra_data.Extra_Data8 = r_extra_data.Extra_Data8;
                trace += "Extra_Data9: " + r_extra_data.Extra_Data9 + " ";
                this.s_extra_data.Extra_Data9 = r_extra_data.Extra_Data9;
                trace += "Extra_Data10: " + r_extra_data.Extra_Data10 + " ";
                this.s_extra_data.Extra_Data10 = r_extra_data.Extra_Data10;

                trace += "Extra_Data11: " + r_extra_data.Extra_Data11 + " ";
                this.s_extra_data.Extra_Data11 = r_extra_data.Extra_Data11;
                trace += "Extra_Data12: " + r_extra_data.Extra_Data12 + " ";
                this.s_extra_data.Extra_Data12 = r_extra_data.Extra_Data12;
                trace += "Extra_Data13: " + r_extra_data.Extra_Data13 + " ";
                this.s_extra_data.Extra_Data13 = r_extra_data.Extra_Data13;
                trace += "Extra_Data14: " + r_extra_data.Extra_Data14 + " ";
                this.s_extra_data.Extra_Data14 = r_extra_data.Extra_Data14;
                trace += "Extra_Data15: " + r_extra_data.Extra_Data15 + " ";
                this.s_extra_data.Extra_Data15 = r_extra_data.Extra_Data15;

            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Extra_Data Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Extra_Data ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Extra_Data fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.extra_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Extra_Data";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Extra_Data is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                extra_data_load = true;
            }
        } else if (Type == DataType.t_Chracter) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!character_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Character"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            character_data_load = false;
                            isGlobal = null;
                        }
                    }
                }
                trace += " fin = openFileInput(\"Chracter\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("Chracter");
                    ois = new ObjectInputStream(fin);
                    character_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        character_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Chracter");
                        ois = new ObjectInputStream(fin);
                        character_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter r_chracter;

                try {
                    r_chracter = (Chracter) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Chracter");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter) ois.readObject();
                    character_data_load = false;
                }

                if (r_chracter != null) {

                    trace += "name: " + r_chracter.name + " ";
                    this.s_chracter.name = r_chracter.name;
                    trace += "Skin_Id: " + r_chracter.Skin_Id + " ";
                    this.s_chracter.Skin_Id = r_chracter.Skin_Id;

                    trace += "HairStyle_Id: " + r_chracter.HairStyle_Id + " ";
                    this.s_chracter.HairStyle_Id = r_chracter.HairStyle_Id;

                    trace += "Top_Id: " + r_chracter.Top_Id + " ";
                    this.s_chracter.Top_Id = r_chracter.Top_Id;

                    trace += "Pants_Id: " + r_chracter.Pants_Id + " ";
                    this.s_chracter.Pants_Id = r_chracter.Pants_Id;

                    trace += "Onepiece_Id: " + r_chracter.Onepiece_Id + " ";
                    this.s_chracter.Onepiece_Id = r_chracter.Onepiece_Id;

                    trace += "Shoes_Id: " + r_chracter.Shoes_Id + " ";
                    this.s_chracter.Shoes_Id = r_chracter.Shoes_Id;

                    trace += "Neck_Id: " + r_chracter.Neck_Id + " ";
                    this.s_chracter.Neck_Id = r_chracter.Neck_Id;

                    trace += "Bag_Id: " + r_chracter.Bag_Id + " ";
                    this.s_chracter.Bag_Id = r_chracter.Bag_Id;


                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter.Bag_Attraction = r_chracter.Bag_Attraction;


                    trace += "Pants_UP: " + r_chracter.Pants_UP + " ";
                    this.s_chracter.Pants_UP = r_chracter.Pants_UP;

                    trace += "HairStyle_DW: " + r_chracter.HairStyle_DW + " ";
                    this.s_chracter.HairStyle_DW = r_chracter.HairStyle_DW;

                    trace += "Neck_UP: " + r_chracter.Neck_UP + " ";
                    this.s_chracter.Neck_UP = r_chracter.Neck_UP;

                    trace += "Onepiece_DW: " + r_chracter.Onepiece_DW + " ";
                    this.s_chracter.Onepiece_DW = r_chracter.Onepiece_DW;

                    trace += "Shoes_UP: " + r_chracter.Shoes_UP + " ";
                    this.s_chracter.Shoes_UP = r_chracter.Shoes_UP;


                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter.SetClothArr = r_chracter.SetClothArr;


                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.character_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Character";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                character_data_load = true;
            }
        } else if (Type == DataType.t_Chracter_garlic) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!characterG_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "CharacterG"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();


                        } catch (Exception e) {
                            isGlobal = null;
                            characterG_data_load = false;
                        }
                    }
                }
                trace += " fin = openFileInput(\"ChracterG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("ChracterG");
                    ois = new ObjectInputStream(fin);
                    characterG_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        characterG_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("ChracterG");
                        ois = new ObjectInputStream(fin);
                        characterG_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter_garlic r_chracter;

                try {
                    r_chracter = (Chracter_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("ChracterG");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter_garlic) ois.readObject();
                    characterG_data_load = false;
                }

                if (r_chracter != null) {
                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter_garlic.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter_garlic.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter_garlic.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter_garlic.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter_garlic.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter_garlic.Bag_Attraction = r_chracter.Bag_Attraction;

                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter_garlic.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter_garlic.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter_garlic.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter_garlic.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter_garlic.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter_garlic.SetClothArr = r_chracter.SetClothArr;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.characterG_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "CharacterG";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                characterG_data_load = true;
            }
        } else if (Type == DataType.t_Chracter_venus) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!characterV_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "CharacterV"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();


                        } catch (Exception e) {
                            isGlobal = null;
                            characterV_data_load = false;
                        }
                    }
                }
                trace += " fin = openFileInput(\"ChracterV\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("ChracterV");
                    ois = new ObjectInputStream(fin);
                    characterV_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        characterV_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("ChracterV");
                        ois = new ObjectInputStream(fin);
                        characterV_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter_venus r_chracter;

                try {
                    r_chracter = (Chracter_venus) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("ChracterV");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter_venus) ois.readObject();
                    characterV_data_load = false;
                }

                if (r_chracter != null) {
                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter_venus.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter_venus.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter_venus.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter_venus.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter_venus.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter_venus.Bag_Attraction = r_chracter.Bag_Attraction;

                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter_venus.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter_venus.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter_venus.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter_venus.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter_venus.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter_venus.SetClothArr = r_chracter.SetClothArr;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Venus Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.characterV_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "CharacterV";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                characterV_data_load = true;
            }
        } else if (Type == DataType.t_kakao) {
            KaKao_InviteList k_invite_list;


            if (KAKAO_BINARY == 1) {
                FileInputStream fin = null;
                ObjectInputStream ois = null;

                String trace = "";


                try {

                    if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Kakao"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            isGlobal = null;
                        }

                    }

                    if (isGlobal == null) {
                        fin = openFileInput("KaKao");
                        ois = new ObjectInputStream(fin);
                    } else {
                        try {
                            ois = openServerObjectStream(isGlobal);
                        } catch (Exception e) {
                            fin = openFileInput("KaKao");
                            ois = new ObjectInputStream(fin);
                        }

                    }

                    try {
                        k_invite_list = (KaKao_InviteList) ois.readObject();
                    } catch (Exception e) {
                        // fall back to the saved file
                        fin = openFileInput("KaKao");
                        ois = new ObjectInputStream(fin);
                        k_invite_list = (KaKao_InviteList) ois.readObject();
                    }

                    if (k_invite_list != null) {

                        s_kakao_invite.Invite_List = k_invite_list.Invite_List;

                        if (s_kakao_invite.Invite_List != null) {
                            for (int i = 0; i < s_kakao_invite.Invite_List.size(); i++) {

                                KaKao_Invite tmp22 = s_kakao_invite.Invite_List.get(i);


                            }
                        }
                    }

                } catch (Exception e) {
                    ((Exception) (e)).printStackTrace();
                } finally {
                    this.load_money_str = trace;

                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isGlobal != null) {
                        try {
                            isGlobal.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Object stream for server data that only resolves the game's data classes and core Java types.
    private ObjectInputStream openServerObjectStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                String element = name;
                while (element.startsWith("[")) {
                    element = element.substring(1);
                }
                if (element.startsWith("L") && element.endsWith(";")) {
                    element = element.substring(1, element.length() - 1);
                }
                if (element.length() == 1
                        || element.startsWith("com.galrivel.MovieStar.")
                        || element.startsWith("java.lang.")
                        || element.startsWith("java.util.")) {
                    return super.resolveClass(desc);
                }
                throw new InvalidClassException(name, "class not allowed in server data");
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy classes not allowed in server data");
            }
        };
    }
	
	/**
	 * Uploads the saved data file of the given type to the server.
	 * Does nothing unless IS_LOGOUT_SAVE is set.
	 * */
	public void save_data_network(DataType Type, String progress, boolean is_err){
		
		if (!IS_LOGOUT_SAVE)
			return;
		
		SharedPreferences settings;
		settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		int now_number = settings.getInt("DATA_NUMBERING", 0);
		
		if (KAKAO_BINARY == 1){
			if ("".equals(settings.getString("KAKAO_ID", "" ))) 
				return;
		}
		
		if (((Type == DataType.t_Status_garlic) || (Type == DataType.t_Money_garlic) || (Type == DataType.t_Chracter_garlic)) &&
			(settings.getBoolean("PASS_CITY", false) == false)) return;
		
		
		else if ((THIRD_CITY == 1) && ((Type == DataType.t_Status_venus) || (Type == DataType.t_Chracter_venus)) &&
				(settings.getBoolean("PASS_CITY_VENUS", false) == false)) return;

		
		AsyncHttpClient client = new AsyncHttpClient();
			
		RequestParams params = new RequestParams();
		if (KAKAO_BINARY == 1) params.put("UDID", settings.getString("KAKAO_ID", ""));
		else if (CHINA_BINARY == 1){ // Renren ID
			params.put("UDID", settings.getString("RENREN_ID", ""));
		}else if (target_store == StoreType.LGT_AL){
			params.put("UDID", String.format("a%s",uniqueGlobalDeviceIdentifier()));
		}else if (target_store == StoreType.GOOGLE_GLOBAL){
			params.put("UDID", String.format("gg%s",uniqueGlobalDeviceIdentifier()));
		}else{
			 params.put("UDID", uniqueGlobalDeviceIdentifier());
		}
		
		if (Type == DataType.t_Status) params.put("TYPE", "Status");
		else if(Type == DataType.t_Money) params.put("TYPE", "Money");
		else if(Type == DataType.t_Chracter) params.put("TYPE", "Character");
		else if (Type == DataType.t_Status_garlic) params.put("TYPE", "StatusG");
		else if(Type == DataType.t_Money_garlic) params.put("TYPE", "MoneyG");
		else if(Type == DataType.t_Chracter_garlic) params.put("TYPE", "CharacterG");
		else if(Type == DataType.t_kakao) params.put("TYPE", "Kakao");	
		else if(Type == DataType.t_Extra_Data) params.put("TYPE", "Extra_Data");
		else if(Type == DataType.t_Status_venus) params.put("TYPE", "StatusV");	
		else if(Type == DataType.t_Chracter_venus) params.put("TYPE", "CharacterV");			
		
		params.put("Etc", progress);
				
		
		if (is_err) params.put("Error", "YES");
		else params.put("Error", "NO");
		
				
		
		FileInputStream fin = null;
		
		try {
			if (Type == DataType.t_Status) fin = openFileInput("Status");
			else if (Type == DataType.t_Money) fin = openFileInput("Money");
			else if (Type == DataType.t_Chracter) fin = openFileInput("Chracter");
			
			else if (Type == DataType.t_Status_garlic) fin = openFileInput("StatusG");
			else if (Type == DataType.t_Money_garlic) fin = openFileInput("MoneyG");
			else if (Type == DataType.t_Chracter_garlic) fin = openFileInput("ChracterG");
			
			else if (Type == DataType.t_Status_venus) fin = openFileInput("StatusV");
			else if (Type == DataType.t_Chracter_venus) fin = openFileInput("ChracterV");
			
			
			else if (Type == DataType.t_Extra_Data) fin = openFileInput("Extra_Data");
			
			else if (Type == DataType.t_kakao) fin = openFileInput("KaKao");
			
		}
		catch (FileNotFoundException e) {e.printStackTrace();}
		
		
		params.put("data", fin);
		
		params.put("Device", "Android");
		params.put("Number", String.valueOf(now_number)); 
		
		if (IS_LOGOUT_SAVE) params.put("MUST", "YES");
		else params.put("MUST", "NO");
		
		
		client.post("http://gamedata.example/movieStarData", params, 
				new AsyncHttpResponseHandler() {
			
		    @Override
		    public void onSuccess(String response) {
		    	
		    	if (response.indexOf("OK_STATUS") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_STATUS", true);
					editor.commit();		
					LAST_SAVE_FLAG = true;
		    	}
		    	if (response.indexOf("OK_MONEY") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_MONEY", true);
					editor.commit();
		    	}
		    	if (response.indexOf("OK_CHARACTER") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_CHARACTER", true);
					editor.commit();
		    	}
		    		    	
		    	if (response.indexOf("OK_GARLIC_STATUS") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_STATUS", true);
						editor.commit();
		    		} 
		    	}
		    	if (response.indexOf("OK_GARLIC_MONEY") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_MONEY", true);
						editor.commit();
		    		}
		    	}
		    	if (response.indexOf("OK_GARLIC_CHARACTER") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_CHARACTER", true);
						editor.commit();
		    		}
		    	}
		    	
		    }
		});
			
	}

	/**
	 * Writes one kind of game data from its s_ field to a private app file by serializing a new
	 * object with the copied fields. When upload_server is true, it then reads the file back and
	 * calls save_data_network with the type, a trace string and whether any step failed. Errors in
	 * the write and close steps are caught, printed and appended to Error_Str rather than thrown.
	 * A null Type matches no branch and does nothing.
	 */
	public void save_data(DataType Type, boolean upload_server) {
		try {
		// error_result collects failures from the write, the closes and the read-back. Any one of
		// them sets it, and nothing in this method clears it.
		boolean error_result = false;
		if(Type == DataType.t_Status)
		{
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			// test_str is a step trace. Each step appends its description before it runs, so when
			// an exception is caught, the trace added to Error_Str ends at the step that failed.
			// Entries logged as "class" or "class_array" carry only the field name, not its
			// contents.
			String test_str = "";
			
			try {
				// A fresh Status is filled field by field and written, rather than s_status
				// itself, so only the fields assigned below reach the file. Any other field of
				// Status is written with the value the new instance's constructor gives it. A
				// field added to Status needs its own copy line here to be saved.
				com.galrivel.MovieStar.data.Status r_status = new com.galrivel.MovieStar.data.Status();	
				test_str += " fout = openFileOutput(\"Status\", Context.MODE_PRIVATE); ";
				// openFileOutput in MODE_PRIVATE replaces any existing "Status" file when it
				// opens. If any later line of this try fails, the previous save is gone and the
				// file holds only what was written before the failure. error_result and Error_Str
				// record that failure.
				fout = openFileOutput("Status", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					// s_status must be non-null here. A null throws NullPointerException on this
					// first read, after "Status" has already been replaced, and the catch below
					// records it with the trace so far.
					test_str += "MAX_ENERGY: " + s_status.MAX_ENERGY +" ";
					r_status.MAX_ENERGY = s_status.MAX_ENERGY;  
					test_str += "MAX_STRESS: " + s_status.MAX_STRESS +" ";
					r_status.MAX_STRESS = s_status.MAX_STRESS;  
					test_str += "DELAY_ENERGY: " + s_status.DELAY_ENERGY +" ";
					r_status.DELAY_ENERGY = s_status.DELAY_ENERGY;  
					test_str += "St_Star: " + s_status.St_Star + " ";
					r_status.St_Star = s_status.St_Star;
					test_str += "St_Energy: " + s_status.St_Energy + " ";
					r_status.St_Energy = s_status.St_Energy; 
					test_str += "St_Stress: " + s_status.St_Stress + " ";
					r_status.St_Stress = s_status.St_Stress;
					test_str += "St_Acting: " + s_status.St_Acting + " ";
					r_status.St_Acting = s_status.St_Acting; 
					test_str += "St_Attraction: " + s_status.St_Attraction + " ";
					r_status.St_Attraction = s_status.St_Attraction;
					test_str += "St_Last_EnergyTime: " + s_status.St_Last_EnergyTime + " ";
					r_status.St_Last_EnergyTime = s_status.St_Last_EnergyTime; 
					test_str += "St_Last_Energy_Tic: " + s_status.St_Last_Energy_Tic + " ";
					r_status.St_Last_Energy_Tic = s_status.St_Last_Energy_Tic; 
					test_str += "St_Adjust_Time: " + s_status.St_Adjust_Time + " ";
					r_status.St_Adjust_Time = s_status.St_Adjust_Time; 
					test_str += "Home_Level: " + s_status.Home_Level + " ";
					r_status.Home_Level = s_status.Home_Level; 
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status.server_movie;
					test_str += "Movie1_Title_List: "+  "class_array " ;
					r_status.Movie1_Title_List = s_status.Movie1_Title_List;
					test_str += "Movie2_Title_List: "+  "class_array " ;
					r_status.Movie2_Title_List = s_status.Movie2_Title_List;
					test_str += "Movie3_Title_List: "+  "class_array " ;
					r_status.Movie3_Title_List = s_status.Movie3_Title_List;
					test_str += "Movie4_Title_List: "+  "class_array " ;
					r_status.Movie4_Title_List = s_status.Movie4_Title_List;
					test_str += "server_Title_List: "+  "class_array " ;
					r_status.server_Title_List = s_status.server_Title_List;
					test_str += "Movie_Earning: " + s_status.Movie_Earning + " ";
					r_status.Movie_Earning = s_status.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status.Trophy_Cnt;
					test_str += "ConnectFBId: " + s_status.ConnectFBId + " ";
					r_status.ConnectFBId = s_status.ConnectFBId;  
					test_str += "ConnectGCId: " + s_status.ConnectGCId + " ";
					r_status.ConnectGCId = s_status.ConnectGCId;
					test_str += "Friend_Like_List: "+  "class_array " ;
					r_status.Friend_Like_List = s_status.Friend_Like_List;
					test_str += "Day: " + s_status.Day + " ";
					r_status.Day = s_status.Day;  
					test_str += "Month: " + s_status.Month + " ";
					r_status.Month = s_status.Month; 
					test_str += "ServerSave: " + s_status.ServerSave + " ";
					r_status.ServerSave = s_status.ServerSave;  
					test_str += "MailBox_List: "+  "class_array " ;
					r_status.MailBox_List = s_status.MailBox_List;
					test_str += "Audition_Pos: " + s_status.Audition_Pos + " ";
					r_status.Audition_Pos = s_status.Audition_Pos;  
					test_str += "like_it: " + s_status.like_it + " ";
					r_status.like_it = s_status.like_it;  
					test_str += "version: " + s_status.version + " ";
					r_status.version = s_status.version;
					test_str += "server_version: " + s_status.server_version + " ";
					r_status.server_version = s_status.server_version;
					test_str += "IS_SERVER_LOAD: " + s_status.IS_SERVER_LOAD + " ";
					r_status.IS_SERVER_LOAD = s_status.IS_SERVER_LOAD;
					test_str += "Now_Quest_Id: " + s_status.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status.Quest_Status + " ";
					r_status.Quest_Status = s_status.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status.Quest_num + " ";
					r_status.Quest_num = s_status.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status.now_quest;
					test_str += "Now_Story_Id: " + s_status.Now_Story_Id + " ";
					r_status.Now_Story_Id = s_status.Now_Story_Id;
					test_str += "Story_Status: " + s_status.Story_Status + " ";
					r_status.Story_Status = s_status.Story_Status;
					test_str += "Story_num: " + s_status.Story_num + " ";
					r_status.Story_num = s_status.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status.now_story;
					
					test_str += "Present_List: "+  "class_array " ;
					r_status.Present_List = s_status.Present_List;
					test_str += "Get_Present_List: "+  "class_array " ;
					r_status.Get_Present_List = s_status.Get_Present_List;
					test_str += "Level_Id: " + s_status.Level_Id + " ";
					r_status.Level_Id = s_status.Level_Id;
					
					test_str += "MyBook_Log_List: "+  "class_array " ;
					r_status.MyBook_Log_List = s_status.MyBook_Log_List;
					test_str += "DailyGiftNum: " + s_status.DailyGiftNum + " ";
					r_status.DailyGiftNum = s_status.DailyGiftNum;
					test_str += "DailyGift_Confirm: " + s_status.DailyGift_Confirm + " ";
					r_status.DailyGift_Confirm = s_status.DailyGift_Confirm;
					test_str += "Ments: " + s_status.Ments + " ";
					r_status.Ments = s_status.Ments;
					test_str += "Send_Present_List: "+  "class_array " ;
					r_status.Send_Present_List = s_status.Send_Present_List;
					
					test_str += "cloth_attraction_sum: " + s_status.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status.cloth_attraction_sum;
					test_str += "Movie_Banner: " + s_status.Movie_Banner + " ";
					r_status.Movie_Banner = s_status.Movie_Banner;
					test_str += "Quest_Movie_Money: " + s_status.Quest_Movie_Money + " ";
					r_status.Quest_Movie_Money = s_status.Quest_Movie_Money;
					test_str += "Quest_Send_Like: " + s_status.Quest_Send_Like + " ";
					r_status.Quest_Send_Like = s_status.Quest_Send_Like;
					
					test_str += "UserId: " + s_status.UserId + " ";
					r_status.UserId = s_status.UserId;
				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally, so save_status_str holds the trace whether the write
				// succeeded or failed. The StatusG and StatusV branches write the same field, so
				// it keeps the trace of whichever Status save ran last.
				save_status_str= test_str;
				// oos and fout are closed in separate try blocks so that a failure closing oos
				// still lets fout be closed. fout needs its own close because oos stays null when
				// the ObjectOutputStream constructor fails. Either failure sets error_result and
				// adds to Error_Str.
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			// The read-back and upload run only when upload_server is true, and they run even if
			// the write above failed. save_data_network is always called on this path, and
			// error_result tells it whether any step failed.
			if(upload_server){
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Status");
					ois = new ObjectInputStream(fin);	
					
					// The outcome depends only on whether the read and the cast to Status succeed.
					// A file that deserializes as a Status counts as good whatever its field
					// values are.
					com.galrivel.MovieStar.data.Status r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// This passes the step trace of the write, not of the read-back, together with the
				// error flag combined from both.
				save_data_network(Type, test_str, error_result);
			}			
		} 
		else if(Type == DataType.t_Status_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			String test_str = "";
			
			try {
				// Status_garlic is filled only with the fields copied below, fewer than the Status
				// branch copies. Every other field of Status_garlic is written with its
				// constructor's value.
				Status_garlic r_status = new Status_garlic();	
				test_str += " fout = openFileOutput(\"StatusG\", Context.MODE_PRIVATE); ";
				// Opening in MODE_PRIVATE replaces the existing "StatusG", so a failure after this
				// line leaves no earlier save in it.
				fout = openFileOutput("StatusG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					// s_status_garlic must be non-null. A null throws here after "StatusG" has
					// already been replaced.
					test_str += "St_Star: " + s_status_garlic.St_Star + " ";
					r_status.St_Star = s_status_garlic.St_Star;
					test_str += "St_Stress: " + s_status_garlic.St_Stress + " ";
					r_status.St_Stress = s_status_garlic.St_Stress;
					test_str += "St_Acting: " + s_status_garlic.St_Acting + " ";
					r_status.St_Acting = s_status_garlic.St_Acting; 
					test_str += "St_Attraction: " + s_status_garlic.St_Attraction + " ";
					r_status.St_Attraction = s_status_garlic.St_Attraction;
					test_str += "Home_Level: " + s_status_garlic.Home_Level + " ";
					r_status.Home_Level = s_status_garlic.Home_Level;
					
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status_garlic.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status_garlic.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status_garlic.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status_garlic.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status_garlic.server_movie;
				
					test_str += "Movie_Earning: " + s_status_garlic.Movie_Earning + " ";
					r_status.Movie_Earning = s_status_garlic.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status_garlic.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status_garlic.Trophy_Cnt;
					test_str += "Now_Quest_Id: " + s_status_garlic.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status_garlic.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status_garlic.Quest_Status + " ";
					r_status.Quest_Status = s_status_garlic.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status_garlic.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status_garlic.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status_garlic.Quest_num + " ";
					r_status.Quest_num = s_status_garlic.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status_garlic.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status_garlic.now_quest;
					test_str += "Now_Story_Id: " + s_status_garlic.Now_Story_Id + " ";
					r_status.Now_Story_Id = s_status_garlic.Now_Story_Id;
					test_str += "Story_Status: " + s_status_garlic.Story_Status + " ";
					r_status.Story_Status = s_status_garlic.Story_Status;
					test_str += "Story_num: " + s_status_garlic.Story_num + " ";
					r_status.Story_num = s_status_garlic.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status_garlic.now_story;
				
					test_str += "Level_Id: " + s_status_garlic.Level_Id + " ";
					r_status.Level_Id = s_status_garlic.Level_Id;
					
					test_str += "cloth_attraction_sum: " + s_status_garlic.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status_garlic.cloth_attraction_sum;

					test_str += "DELAY_ENERGY: " + s_status_garlic.DELAY_ENERGY + " ";
					r_status.DELAY_ENERGY = s_status_garlic.DELAY_ENERGY;
				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_status_str with the other Status branches, so the last
				// Status-type save of any kind decides its content.
				save_status_str= test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;

				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("StatusG");
					ois = new ObjectInputStream(fin);	
					
					Status_garlic r_status = (Status_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// The upload is sent even when error_result is true, along with the write trace.
				save_data_network(Type, test_str, error_result);
			}		
			
		}
		else if(Type == DataType.t_Status_venus){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			String test_str = "";
			
			try {
				// Status_venus is filled with the same field set as the garlic branch; anything
				// not listed keeps the new instance's defaults.
				Status_venus r_status = new Status_venus();	
				test_str += " fout = openFileOutput(\"StatusV\", Context.MODE_PRIVATE); ";
				// Opening in MODE_PRIVATE replaces the existing "StatusV", so a failure after this
				// line leaves no earlier save in it.
				fout = openFileOutput("StatusV", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "St_Star: " + s_status_venus.St_Star + " ";
					r_status.St_Star = s_status_venus.St_Star;
					test_str += "St_Stress: " + s_status_venus.St_Stress + " ";
					r_status.St_Stress = s_status_venus.St_Stress;
					test_str += "St_Acting: " + s_status_venus.St_Acting + " ";
					r_status.St_Acting = s_status_venus.St_Acting; 
					test_str += "St_Attraction: " + s_status_venus.St_Attraction + " ";
					r_status.St_Attraction = s_status_venus.St_Attraction;
					test_str += "Home_Level: " + s_status_venus.Home_Level + " ";
					r_status.Home_Level = s_status_venus.Home_Level;
					
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status_venus.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status_venus.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status_venus.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status_venus.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status_venus.server_movie;
				
					test_str += "Movie_Earning: " + s_status_venus.Movie_Earning + " ";
					r_status.Movie_Earning = s_status_venus.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status_venus.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status_venus.Trophy_Cnt;
					test_str += "Now_Quest_Id: " + s_status_venus.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status_venus.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status_venus.Quest_Status + " ";
					r_status.Quest_Status = s_status_venus.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status_venus.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status_venus.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status_venus.Quest_num + " ";
					r_status.Quest_num = s_status_venus.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status_venus.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status_venus.now_quest;
					test_str += "Now_Story_Id: "+ s_status_venus.Now_Story_Id + " " ;
					r_status.Now_Story_Id = s_status_venus.Now_Story_Id;
					test_str += "Story_Status: " + s_status_venus.Story_Status + " ";
					r_status.Story_Status = s_status_venus.Story_Status;
					test_str += "Story_num: " + s_status_venus.Story_num + " ";
					r_status.Story_num = s_status_venus.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status_venus.now_story;
				
					test_str += "Level_Id: " + s_status_venus.Level_Id + " ";
					r_status.Level_Id = s_status_venus.Level_Id;
					
					test_str += "cloth_attraction_sum: " + s_status_venus.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status_venus.cloth_attraction_sum;

					test_str += "DELAY_ENERGY: " + s_status_venus.DELAY_ENERGY + " ";
					r_status.DELAY_ENERGY = s_status_venus.DELAY_ENERGY;

				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_status_str with the Status and StatusG branches.
				save_status_str= test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;

				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("StatusV");
					ois = new ObjectInputStream(fin);	
					
					Status_venus r_status = (Status_venus) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// The upload is sent even when error_result is true, along with the write trace.
				save_data_network(Type, test_str, error_result);
			}		
			
		}
		
		else if(Type == DataType.t_Money){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only Mo_Coin and Mo_Cash are copied; any other Money field is written with the
				// new instance's defaults.
				Money r_money = new Money();	
				test_str += " fout = openFileOutput(\"Money\", Context.MODE_PRIVATE); ";
				// This replaces the existing "Money" file. A null s_money throws after this point,
				// leaving the file without a Money object.
				fout = openFileOutput("Money", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Mo_Coin: " + s_money.Mo_Coin + " ";
					r_money.Mo_Coin = s_money.Mo_Coin;  
					test_str += "Mo_Cash: " + s_money.Mo_Cash + " ";
					r_money.Mo_Cash = s_money.Mo_Cash;  
				}					
				test_str += " oos.writeObject(r_money); ";
				oos.writeObject(r_money);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Money Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally, so it holds the trace on success and on failure. The
				// MoneyG branch writes the same field.
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money fout Close: " + e.toString();
			        }
			    }
			} 				
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Money");
					ois = new ObjectInputStream(fin);	
					Money r_money = (Money) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		}
		else if(Type == DataType.t_Money_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only Mo_Coin is stored in "MoneyG".
				Money_garlic r_money = new Money_garlic();	
				test_str += " fout = openFileOutput(\"MoneyG\", Context.MODE_PRIVATE); ";
				// This replaces the existing "MoneyG" file, so a null s_money_garlic throws after
				// the old save is gone.
				fout = openFileOutput("MoneyG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Mo_Coin: " + s_money_garlic.Mo_Coin + " ";
					r_money.Mo_Coin = s_money_garlic.Mo_Coin;  
				}					
				test_str += " oos.writeObject(r_money); ";
				oos.writeObject(r_money);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Money Data Save: " + test_str + " " + e.toString();
			}finally{
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money fout Close: " + e.toString();
			        }
			    }
			} 				
			
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("MoneyG");
					ois = new ObjectInputStream(fin);	
					Money_garlic r_money = (Money_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		}
		else if(Type == DataType.t_Extra_Data){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			System.out.println("ExtroLoad Save Start!");
			try {
				// Pet_Id and Extra_Data1 through Extra_Data15 make up the whole copied set, and
				// the trace prints every value.
				Extra_Data r_extra_data = new Extra_Data();	
				test_str += " fout = openFileOutput(\"Extra_Data\", Context.MODE_PRIVATE); ";
				// This replaces the existing "Extra_Data" file, so s_extra_data must be non-null
				// for the write to complete.
				fout = openFileOutput("Extra_Data", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Pet_Id: " + s_extra_data.Pet_Id + " ";
					r_extra_data.Pet_Id = s_extra_data.Pet_Id;
					test_str += "Extra_Data1: " + s_extra_data.Extra_Data1 + " ";
					r_extra_data.Extra_Data1 = s_extra_data.Extra_Data1;
					test_str += "Extra_Data2: " + s_extra_data.Extra_Data2 + " ";
					r_extra_data.Extra_Data2 = s_extra_data.Extra_Data2;
					test_str += "Extra_Data3: " + s_extra_data.Extra_Data3 + " ";
					r_extra_data.Extra_Data3 = s_extra_data.Extra_Data3;
					test_str += "Extra_Data4: " + s_extra_data.Extra_Data4 + " ";
					r_extra_data.Extra_Data4 = s_extra_data.Extra_Data4;
					test_str += "Extra_Data5: " + s_extra_data.Extra_Data5 + " ";
					r_extra_data.Extra_Data5 = s_extra_data.Extra_Data5;
					test_str += "Extra_Data6: " + s_extra_data.Extra_Data6 + " ";
					r_extra_data.Extra_Data6 = s_extra_data.Extra_Data6;
					test_str += "Extra_Data7: " + s_extra_data.Extra_Data7 + " ";
					r_extra_data.Extra_Data7 = s_extra_data.Extra_Data7;
					test_str += "Extra_Data8: " + s_extra_data.Extra_Data8 + " ";
					r_extra_data.Extra_Data8 = s_extra_data.Extra_Data8;
					test_str += "Extra_Data9: " + s_extra_data.Extra_Data9 + " ";
					r_extra_data.Extra_Data9 = s_extra_data.Extra_Data9;
					test_str += "Extra_Data10: " + s_extra_data.Extra_Data10 + " ";
					r_extra_data.Extra_Data10 = s_extra_data.Extra_Data10;
					test_str += "Extra_Data11: " + s_extra_data.Extra_Data11 + " ";
					r_extra_data.Extra_Data11 = s_extra_data.Extra_Data11;
					test_str += "Extra_Data12: " + s_extra_data.Extra_Data12 + " ";
					r_extra_data.Extra_Data12 = s_extra_data.Extra_Data12;
					test_str += "Extra_Data13: " + s_extra_data.Extra_Data13 + " ";
					r_extra_data.Extra_Data13 = s_extra_data.Extra_Data13;
					test_str += "Extra_Data14: " + s_extra_data.Extra_Data14 + " ";
					r_extra_data.Extra_Data14 = s_extra_data.Extra_Data14;
					test_str += "Extra_Data15: " + s_extra_data.Extra_Data15 + " ";
					r_extra_data.Extra_Data15 = s_extra_data.Extra_Data15;
				}					
				test_str += " oos.writeObject(r_extra_data); ";
				oos.writeObject(r_extra_data);
				System.out.println("ExtroLoad Save Start!");
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Extra_Data Data Save: " + test_str + " " + e.toString();
			}finally{
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Extra_Data oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Extra_Data fout Close: " + e.toString();
			        }
			    }
			} 				
			
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Extra_Data");
					ois = new ObjectInputStream(fin);	
					Extra_Data r_extra_data = (Extra_Data) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Extra_Data ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Extra_Data fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Copies the name, the ids, the attraction values, the _UP and _DW fields,
				// OwnerClothArr, the buffs and SetClothArr. The garlic and venus branches leave
				// out the name, the ids and the _UP and _DW fields.
				Chracter r_chracter = new Chracter();
				test_str += " fout = openFileOutput(\"Chracter\", Context.MODE_PRIVATE); ";
				fout = openFileOutput("Chracter", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			
					// s_chracter must be non-null. A null throws here after "Chracter" has already
					// been replaced.
					test_str += "name: " + s_chracter.name + " ";
					r_chracter.name = s_chracter.name;
					test_str += "Skin_Id: " + s_chracter.Skin_Id + " ";
				 	r_chracter.Skin_Id = s_chracter.Skin_Id;
					test_str += "HairStyle_Id: " + s_chracter.HairStyle_Id + " ";
				 	r_chracter.HairStyle_Id = s_chracter.HairStyle_Id;
					test_str += "Top_Id: " + s_chracter.Top_Id + " ";
				 	r_chracter.Top_Id = s_chracter.Top_Id;
					test_str += "Pants_Id: " + s_chracter.Pants_Id + " ";
				 	r_chracter.Pants_Id = s_chracter.Pants_Id;
					test_str += "Onepiece_Id: " + s_chracter.Onepiece_Id + " ";
					r_chracter.Onepiece_Id = s_chracter.Onepiece_Id;
					test_str += "Shoes_Id: " + s_chracter.Shoes_Id + " ";
				 	r_chracter.Shoes_Id = s_chracter.Shoes_Id;
					test_str += "Neck_Id: " + s_chracter.Neck_Id + " ";
				 	r_chracter.Neck_Id = s_chracter.Neck_Id;
					test_str += "Bag_Id: " + s_chracter.Bag_Id + " ";
				 	r_chracter.Bag_Id = s_chracter.Bag_Id;
					
					test_str += "Top_Attraction: " + s_chracter.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter.Bag_Attraction;
				 			 	
			 		test_str += "Pants_UP: " + s_chracter.Pants_UP + " ";
				 	r_chracter.Pants_UP = s_chracter.Pants_UP;
					test_str += "HairStyle_DW: " + s_chracter.HairStyle_DW + " ";
				 	r_chracter.HairStyle_DW = s_chracter.HairStyle_DW;
					test_str += "Neck_UP: " + s_chracter.Neck_UP + " ";
				 	r_chracter.Neck_UP = s_chracter.Neck_UP;
					test_str += "Onepiece_DW: " + s_chracter.Onepiece_DW + " ";
					r_chracter.Onepiece_DW = s_chracter.Onepiece_DW;	
					test_str += "Shoes_UP: " + s_chracter.Shoes_UP + " ";
					r_chracter.Shoes_UP = s_chracter.Shoes_UP;
							 		 	
					// OwnerClothArr is appended through its string conversion, so the trace shows
					// whatever that conversion gives, while SetClothArr below is logged by name
					// only.
					test_str += "OwnerClothArr: " + s_chracter.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter.buff_movie_star;
				 	
					
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally. All three character branches share save_character_str.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Chracter");
					ois = new ObjectInputStream(fin);	
					Chracter r_chracter = (Chracter) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only the attraction values, OwnerClothArr, the buffs and SetClothArr are stored
				// for this character; other fields keep the new instance's defaults.
				Chracter_garlic r_chracter = new Chracter_garlic();
				test_str += " fout = openFileOutput(\"ChracterG\", Context.MODE_PRIVATE); ";
				// This replaces the existing "ChracterG" file, so s_chracter_garlic must be
				// non-null for the write to complete.
				fout = openFileOutput("ChracterG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			

					test_str += "Top_Attraction: " + s_chracter_garlic.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter_garlic.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter_garlic.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter_garlic.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter_garlic.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter_garlic.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter_garlic.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter_garlic.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter_garlic.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter_garlic.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter_garlic.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter_garlic.Bag_Attraction;
				 			 	
					test_str += "OwnerClothArr: " + s_chracter_garlic.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter_garlic.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter_garlic.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter_garlic.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter_garlic.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter_garlic.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter_garlic.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter_garlic.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter_garlic.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter_garlic.buff_movie_star;
				 	
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter_garlic.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_character_str with the other character branches.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
				
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("ChracterG");
					ois = new ObjectInputStream(fin);	
					Chracter_garlic r_chracter = (Chracter_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter_venus){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Uses the same field set as the garlic character; other fields keep the new
				// instance's defaults.
				Chracter_venus r_chracter = new Chracter_venus();
				test_str += " fout = openFileOutput(\"ChracterV\", Context.MODE_PRIVATE); ";
				// This replaces the existing "ChracterV" file, so s_chracter_venus must be
				// non-null for the write to complete.
				fout = openFileOutput("ChracterV", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			

					test_str += "Top_Attraction: " + s_chracter_venus.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter_venus.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter_venus.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter_venus.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter_venus.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter_venus.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter_venus.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter_venus.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter_venus.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter_venus.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter_venus.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter_venus.Bag_Attraction;
				 			 	
					test_str += "OwnerClothArr: " + s_chracter_venus.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter_venus.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter_venus.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter_venus.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter_venus.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter_venus.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter_venus.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter_venus.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter_venus.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter_venus.buff_movie_star;
				 	
									
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter_venus.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_character_str with the other character branches.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
				
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("ChracterV");
					ois = new ObjectInputStream(fin);	
					Chracter_venus r_chracter = (Chracter_venus) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_kakao){
			
			// The invite list is saved, read back and uploaded only when KAKAO_BINARY is 1. With
			// any other value, this call writes nothing and sends nothing, even when upload_server
			// is set.
			if(KAKAO_BINARY == 1){
			
				FileOutputStream fout = null;
				ObjectOutputStream oos = null;
				String test_str = "";
				
				try {
					// A failure in this write or its closes only sets error_result. Unlike the
					// other branches, nothing is added to Error_Str, and test_str stays empty
					// during the write.
					KaKao_InviteList r_kakao = new KaKao_InviteList();
					fout = openFileOutput("KaKao", Context.MODE_PRIVATE);
					oos = new ObjectOutputStream(fout);
					{
						r_kakao.Invite_List = s_kakao_invite.Invite_List;	
					}
					
					oos.writeObject(r_kakao);
				} catch (Exception e) {
					e.printStackTrace();
					error_result = true;
				}finally{
					if(oos != null){
				        try {
				          oos.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				        }
				    }
					if(fout != null){
				        try {
				          fout.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				        }
				    }
				} 			
				
				// This check runs outside any inner try. A null s_kakao_invite throws here into
				// the outer catch, which skips the read-back and the upload. A null Invite_List
				// just leaves test_str empty.
				if(s_kakao_invite.Invite_List != null){
					// test_str becomes the KaKaoID of each invite followed by a space. Two invites
					// with ids 11 and 22 give "11 22 ".
					for(int i = 0; i < s_kakao_invite.Invite_List.size(); i++)
					{
						KaKao_Invite r_invite_data = s_kakao_invite.Invite_List.get(i);
						test_str += r_invite_data.KaKaoID + " ";
					}
				}
				
				if(upload_server)
				{
					FileInputStream fin = null;
					ObjectInputStream ois = null;
					try
					{
						// read the saved file back to check it before the upload
						fin = openFileInput("KaKao");
						ois = new ObjectInputStream(fin);	
						
						KaKao_InviteList r_kakao = (KaKao_InviteList) ois.readObject();
					}catch(Exception e){
						error_result = true;
					}
					finally{
						if(ois != null){
					        try {
					          ois.close();
					        } catch(IOException e) {
					          e.printStackTrace();
					          error_result = true;
					          Error_Str += " Status ois Close error : " + e.toString();
					        }
					    }
						if(fin != null){
					        try {
					          fin.close();
					        } catch(IOException e) {
					          e.printStackTrace();
					          error_result = true;
					          Error_Str += " Status fin Close error : " + e.toString();
					        }
					    }
					}
					
					// This sends the id list built above rather than a step trace.
					save_data_network(Type, test_str, error_result);
				}	
			}
		}
		} catch (Throwable thrown) {
			// Any Throwable that escapes a branch reaches this catch, for example a
			// NullPointerException from s_kakao_invite at the Invite_List check, or anything
			// thrown by save_data_network. It is passed to rethrow$ and whatever that returns is
			// thrown, so such errors leave the method. Exceptions already caught inside a branch
			// never get here.
			throw rethrow$(thrown);
		}
	}
	
	public com.galrivel.MovieStar.data.Status getS_status() {
		return s_status;
	}

	public void setS_status(com.galrivel.MovieStar.data.Status s_status) {
		this.s_status = s_status;
	}

	public Money getS_money() {
		return s_money;
	}

	public void setS_money(Money s_money) {
		this.s_money = s_money;
	}

	public Chracter getS_chracter() {
		return s_chracter;
	}

	public void setS_chracter(Chracter s_chracter) {
		this.s_chracter = s_chracter;
	}
	
	public Bitmap loadBitmap(String urlStr) {
		// Stays null if the asset cannot be opened or decoded.
		Bitmap bmp = null;
		AssetManager mngr = getResources().getAssets();
		try {
			InputStream is = mngr.open(urlStr);
			bmp = BitmapFactory.decodeStream(is);
		} catch(final Exception ex) {}

		return bmp;
	}
	
	
	
	
	public void Quest_check_Done_now() {
		
		// The last quest id is derived from the list size, e.g. a 20-entry Quest_List gives
		// "quest13".
		String Last_Quest_Id = String.format("quest%d", s_status.Quest_List.size() - 7);
		
		Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);
		
		if(nowquest != null) {
			if(nowquest.Is_Auto == false) {
				if("quest1".equals(s_status.now_quest.Quest_Id)) {
					int val = Integer.parseInt(s_status.St_Acting);
					if(val >= 10) s_status.now_quest.Quest_Done = true;
				}
				if("quest2".equals(s_status.now_quest.Quest_Id)) {
					int val = Integer.parseInt(s_status.St_Attraction);
					if(val >= 10) s_status.now_quest.Quest_Done = true;
				}
				if("quest7".equals(s_status.now_quest.Quest_Id)) {
					if(Integer.parseInt(s_status.St_Star) >= 20)s_status.now_quest.Quest_Done = true;
				}
			}
			else {
				 if("quest_star".equals(nowquest.Quest_Id)) {
					int star = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Star));
					if(star >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					
				 }
				 else if("quest_acting".equals(nowquest.Quest_Id)) {
					int acting = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Acting));
					if(acting >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					 
				 }
				 else if("quest_attraction".equals(nowquest.Quest_Id)) {
					int attraction = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Attraction));
					if(attraction >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					 
				 }
			}
			
			// For triggered quests the trigger alone decides Quest_Done, overriding any stat check
			// above.
			if(nowquest.Triger) {
				if(nowquest.Triger_Done) {
					nowquest.Quest_Done = true;
				}
				else {
					nowquest.Quest_Done =false;
				}
			}
			
			
			// The trigger is cleared after completion, and finishing the last quest switches to
			// auto quests.
			if(nowquest.Quest_Done) {
				nowquest.Triger_Done = false;
				if(Last_Quest_Id.equals(s_status.now_quest.Quest_Id)) s_status.Is_Quest_Auto = true;
				
			}
		}
	}
	
	
	/**
	 * Marks the trigger only when the id is the current quest's.
	 */
	public void DoneTriger(String Quest_Id) {
		
		Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);
		if(nowquest != null) {
			if(Quest_Id.equals(nowquest.Quest_Id)) {
				nowquest.Triger_Done = true;
			}
		}
		
	}
	
	public void DoneTrigerS(String Story_Id) {
		// Acts only on the current story, and a triggered story is then marked done.
		if(Story_Id.equals(this.get_data(BASIC_STATUS_CODE.Now_Story_Id))) {
			for(int i=0;i<story_list.size();i++) {
				Story_Talk story_tmp = story_list.get(i);
				if(Story_Id.equals(story_tmp.StoryId)) {
					story_tmp.Triger_Done = true;
					
					if(story_tmp.Triger_Done) {
						story_tmp.Story_Done = true;
					}
					else {
						story_tmp.Story_Done =false;
					}
				}
			}
		}
	}
	
	
	public void Story_Make() {
		// Only a Ready story advances. Story_num goes up once here, and the status ends as
		// Story_Start after the loop.
		if(get_story_status(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)).value() == Story_Status_Type.Story_Ready.value()) {
			this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(Story_Status_Type.Story_Make.value()));
			this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_num, String.valueOf(Integer.parseInt(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num))+1));
		
			boolean GEN_STORY = true;
			
			int temp_num = 0;
			
			// advance past stories that are already done, at most once per story in the list
			while(GEN_STORY) {
				String now_story_id = String.format("story%s", this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num));
				this.set_data(AppDelegate.BASIC_STATUS_CODE.Now_Story_Id, now_story_id);
							
				for(int i=0;i<story_list.size();i++) {
					Story_Talk story_tmp = story_list.get(i);
					if(story_tmp.StoryId.equals(this.get_data(AppDelegate.BASIC_STATUS_CODE.Now_Story_Id))) {
						this.set_Object(BASIC_STATUS_CODE.now_story, story_tmp);
						break;
					}
				}		
				
				// When no entry matches, set_Object is not called, so now_story keeps whatever the
				// previous pass set.
				Story_Talk nowstory = (Story_Talk)this.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				
				if(nowstory == null) {
					if(story_list.size() == 0) {
						Story_talk_init();
					}
					// Falls back to the last story in the list, initialising the list first if it
					// is empty.
					Story_Talk story_tmp = story_list.get(story_list.size()-1);
					this.set_Object(BASIC_STATUS_CODE.now_story, story_tmp);
				}
				
				Story_Talk nowstory2 = (Story_Talk)this.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				
				if(nowstory2.Story_Done == true) {
					GEN_STORY = true;
					
					// A finished story moves Story_num on again, so one call can skip several done
					// stories in a row.
					this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_num, String.valueOf(Integer.parseInt(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num))+1));
				}
				else {
					GEN_STORY = false;
				}
				
				// The loop runs at most story_list.size() + 1 times, so a list whose entries are
				// all Story_Done cannot spin forever.
				temp_num++;
				
				if(story_list.size() < temp_num)
					GEN_STORY = false;
			
				this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(Story_Status_Type.Story_Start.value()));
			}
				data_save_witout_network(false);
		}
		
		// Once the active area's story number passes its limit, the story is marked ended and a
		// "DONE" flag is written under that area's key in "MyPrefsFile".
		if(selectedArea == AREA_CODE.eMOVIE_CITY) {
			if(s_status.Story_num > 56) {
				s_status.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("MOVIE_CITY_STORY", "DONE");
				editor.commit();
			}
		}
		else if(selectedArea == AREA_CODE.eGALLYWOOD) {
			if(s_status_garlic.Story_num > 103) {
				s_status_garlic.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("GALIC_CITY_STORY", "DONE");
				editor.commit();
			}
		}
		else if(selectedArea == AREA_CODE.eVENUS) {
			if(s_status_venus.Story_num > 93) {
				s_status_venus.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("VENUS_CITY_STORY", "DONE");
				editor.commit();
			}
		}
	}
	
	// shortens the name with ".." until its label fits into max_size
	public String Get_My_Name(String Text,float max_size, float font) {
		boolean TOO_LONG = true;
		String my_name = null;

		// Empty text becomes a space so the label can be measured.
		if("".equals(Text)) Text = " "; 
		
		CCLabel NameLabel = CCLabel.makeLabel(Text, getResources().getString(R.string.font_name),font);
		
		if(NameLabel.getContentSize().width > max_size) {
			String Temp_Name = Text;
			
			int i=1;
			// A one-character text that is too wide leaves my_name null.
			if(Text.length() > 1) {
				while(TOO_LONG) {
					try {
						// Drops one more character per try and appends "..", e.g. "Alexander"
						// becomes "Alexande..", then "Alexand..".
						Temp_Name = Text.substring(0, Text.length()-i);
						Temp_Name = String.format("%s..", Temp_Name);
					
						CCLabel NameLabel_t = CCLabel.makeLabel(Temp_Name, getResources().getString(R.string.font_name),font);
						i++;
						if(NameLabel_t.getContentSize().width <= max_size)
							TOO_LONG = false;
					}
					catch(Exception e) {
						break;
					}
				}
				my_name = Temp_Name;
			}
		}
		else {
			my_name = Text;			
		}

		return my_name;
	}

	// returns the length of the longest prefix whose label fits into max_size
	public int Get_Space_Pos(String Text,float max_size, float font) {
		boolean TOO_LONG = true;

		String Temp_Name = null;
		int final_index = -1;
		
		int i=1;
		while(TOO_LONG) {
			try {
				// Set before the substring, so when even the empty prefix is too wide the loop
				// ends at -1 and that is returned.
				final_index = Text.length()-i;
				Temp_Name = Text.substring(0, Text.length()-i);
				Temp_Name = String.format("%s", Temp_Name);
			
				CCLabel NameLabel_t = CCLabel.makeLabel(Temp_Name, getResources().getString(R.string.font_name),font);
				i++;
				if(NameLabel_t.getContentSize().width <= max_size) {
					TOO_LONG = false;
				}
			}
			catch(Exception e) {
				break;
			}
		}
		
		return final_index;
	}
	
	
	public String Get_Trans_Ments(String Text,float max_size, float font) {
		if("".equals(Text)) Text = "."; 
		
		String[] listItems = Text.split(" ");
		
		String s = Text;
		
		// Only texts of fewer than six words are rewrapped; longer ones are returned unchanged.
		if(listItems.length < 6) {
		
		s = "";
		
		for(int j=0;j<listItems.length;j++) {
			String sText = listItems[j];			

			if("".equals(sText.trim())) sText = " ";
			
			CCLabel NameLabel = CCLabel.makeLabel(sText, getResources().getString(R.string.font_name),font);
			
			// split a word that is too wide for one line
			if(NameLabel.getContentSize().width > max_size-20) {
				
				// Inserts a space at the cut so the word can wrap, keeping 20 units of margin.
				int final_index = Get_Space_Pos(sText, max_size - 20, font);
				 
				if(final_index != -1) {
					String PreText = sText.substring(0, final_index);
					String PostText = sText.substring(final_index, sText.length());					
					sText = String.format("%s %s", PreText,PostText);
					
					System.out.println("||"+sText+"||");
				}
			} 
			// Every word gets a leading space, so the result starts with a space.
			s = s+" "+sText;
		}
	}
		return s;
		
	}

	public void Adjust_Energy_Fast() {
		if(s_chracter.buff_energy_fast != 0) {
			int defulat_energy = Integer.parseInt("300");
			// The buff is a percentage cut of the 300-tick delay, e.g. buff 25 gives 300 * 0.75 =
			// 225.
			float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter.buff_energy_fast)/100.0f);
			float remain_time = defulat_energy - energy_tic;
			// Moves the tick forward so no more than the new delay remains, e.g. energy_tic 10
			// leaves 290, so it gains 65 and becomes 75.
			if(remain_time > result_delay_time)
				energy_tic += (int)(remain_time - result_delay_time);
			
			s_status.DELAY_ENERGY = String.valueOf((int)result_delay_time);
		}
		else 
			s_status.DELAY_ENERGY = String.valueOf(300);

		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

		// Other areas are adjusted only when unlocked, and they share the same energy_tic counter.
		if(settings.getBoolean("PASS_CITY", false) == true) {
			
			if(s_chracter_garlic.buff_energy_fast != 0) {
				int defulat_energy = Integer.parseInt("300");
				float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter_garlic.buff_energy_fast)/100.0f);
				float remain_time = defulat_energy - energy_tic;
				if(remain_time > result_delay_time)
					energy_tic += (int)(remain_time - result_delay_time);
				
				s_status_garlic.DELAY_ENERGY = String.valueOf((int)result_delay_time);
			}
			else 
				s_status_garlic.DELAY_ENERGY = String.valueOf(300);				
		}
		
		if(settings.getBoolean("PASS_CITY_VENUS", false) == true) {
			
			if(s_chracter_venus.buff_energy_fast != 0) {
				int defulat_energy = Integer.parseInt("300");
				float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter_venus.buff_energy_fast)/100.0f);
				float remain_time = defulat_energy - energy_tic;
				if(remain_time > result_delay_time)
					energy_tic += (int)(remain_time - result_delay_time);
				
				s_status_venus.DELAY_ENERGY = String.valueOf((int)result_delay_time);
			}
			else 
				s_status_venus.DELAY_ENERGY = String.valueOf(300);				
		}
		
	}

	/**
	 * Rebuilds one character's slot attractions and buffs from its SetClothArr and returns the
	 * change in St_Attraction. One of the four branches below must match, or ClothArr_t is still
	 * null when the loop reads it.
	 */
	public int Set_Cloth_Effect ()
	{
		AREA_CODE targetArea = AREA_CODE.eMOVIE_CITY;
		int Attraction_st = Integer.parseInt(s_status.St_Attraction);
		ArrayList<Item> ClothArr_t = null;

		int cloth_plus_attraction = 0;
		// Slots and buffs are zeroed first so items taken off since the last call stop counting.
		if(selectedArea==AREA_CODE.eMOVIE_CITY)//電影城
		{
			ClothArr_t = s_chracter.SetClothArr;
			s_chracter.Top_Attraction = 0;
			s_chracter.Pants_Attraction = 0;
			s_chracter.Onepiece_Attraction = 0;
			s_chracter.Shoes_Attraction = 0;
			s_chracter.Neck_Attraction = 0;
			s_chracter.Bag_Attraction = 0;
			s_chracter.buff_audition_pass =0; 
			s_chracter.buff_energy_fast =0; 
			s_chracter.buff_movie_coin =0; 
			s_chracter.buff_movie_star =0; 
		}
		else if(selectedCloset==AREA_CODE.eMOVIE_CITY)//電影城
		{
			ClothArr_t = s_chracter.SetClothArr;
			s_chracter.Top_Attraction = 0;
			s_chracter.Pants_Attraction = 0;
			s_chracter.Onepiece_Attraction = 0;
			s_chracter.Shoes_Attraction = 0;
			s_chracter.Neck_Attraction = 0;
			s_chracter.Bag_Attraction = 0;
			s_chracter.buff_audition_pass =0; 
			s_chracter.buff_energy_fast =0; 
			s_chracter.buff_movie_coin =0; 
			s_chracter.buff_movie_star =0; 
		}
		else if(selectedCloset==AREA_CODE.eGALLYWOOD)
		{
			ClothArr_t = s_chracter_garlic.SetClothArr;
			s_chracter_garlic.Top_Attraction = 0;
			s_chracter_garlic.Pants_Attraction = 0;
			s_chracter_garlic.Onepiece_Attraction = 0;
			s_chracter_garlic.Shoes_Attraction = 0;
			s_chracter_garlic.Neck_Attraction = 0;
			s_chracter_garlic.Bag_Attraction = 0;
			s_chracter_garlic.buff_audition_pass =0; 
			s_chracter_garlic.buff_energy_fast =0; 
			s_chracter_garlic.buff_movie_coin =0; 
			s_chracter_garlic.buff_movie_star =0;
			
			//獲取演小妹的ST
			targetArea = AREA_CODE.eGALLYWOOD ;
			Attraction_st = Integer.parseInt(s_status_garlic.St_Attraction);

		}
		else if(selectedCloset==AREA_CODE.eVENUS)
		{
			ClothArr_t = s_chracter_venus.SetClothArr;
			s_chracter_venus.Top_Attraction = 0;
			s_chracter_venus.Pants_Attraction = 0;
			s_chracter_venus.Onepiece_Attraction = 0;
			s_chracter_venus.Shoes_Attraction = 0;
			s_chracter_venus.Neck_Attraction = 0;
			s_chracter_venus.Bag_Attraction = 0;
			s_chracter_venus.buff_audition_pass =0; 
			s_chracter_venus.buff_energy_fast =0; 
			s_chracter_venus.buff_movie_coin =0; 
			s_chracter_venus.buff_movie_star =0;
			
			//獲取維納斯角色的ST
			targetArea = AREA_CODE.eVENUS;
			Attraction_st = Integer.parseInt(s_status_venus.St_Attraction);

		}


		int Pet_Attraction = 0;
		// Each slot is assigned, so a later item of the same category replaces an earlier one, and
		// only the last PET counts. Buffs use += and add up over all items.
		for(int i=0; i<ClothArr_t.size(); i++)
		{
			Item cloth_item = ClothArr_t.get(i);

			if(targetArea==AREA_CODE.eMOVIE_CITY)
			{
				if(("TOP").equals(cloth_item.category))
					s_chracter.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("PANTS").equals(cloth_item.category))
					s_chracter.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("ONEPIECE").equals(cloth_item.category))
					s_chracter.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("SHOES").equals(cloth_item.category))
					s_chracter.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("NECK").equals(cloth_item.category))
					s_chracter.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("BAG").equals(cloth_item.category))
					s_chracter.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("PET").equals(cloth_item.category))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}
				// attraction and ability_amount must be numeric strings, or parseInt throws and
				// the rest of the update is skipped.
				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(("buff_audition_pass").equals(cloth_item.ability))
					{
						s_chracter.buff_audition_pass+= Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_energy_fast").equals(cloth_item.ability))
					{
						s_chracter.buff_energy_fast += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_movie_coin").equals(cloth_item.ability))
					{
						s_chracter.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_movie_star").equals(cloth_item.ability))
					{
						s_chracter.buff_movie_star += Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}

			else if(targetArea==AREA_CODE.eGALLYWOOD)
			{
				// Unlike the movie city branch, these calls need category and ability to be
				// non-null.
				if(cloth_item.category.equals("TOP"))
					s_chracter_garlic.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PANTS"))
					s_chracter_garlic.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("ONEPIECE"))
					s_chracter_garlic.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("SHOES"))
					s_chracter_garlic.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("NECK"))
					s_chracter_garlic.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("BAG"))
					s_chracter_garlic.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PET"))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}


				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(cloth_item.ability.equals("buff_audition_pass"))
					{
						s_chracter_garlic.buff_audition_pass += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_energy_fast"))
					{
						s_chracter_garlic.buff_energy_fast +=Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_coin"))
					{
						s_chracter_garlic.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_star"))
					{
						s_chracter_garlic.buff_movie_star +=Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}
			else if(targetArea==AREA_CODE.eVENUS)
			{
				if(cloth_item.category.equals("TOP"))
					s_chracter_venus.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PANTS"))
					s_chracter_venus.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("ONEPIECE"))
					s_chracter_venus.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("SHOES"))
					s_chracter_venus.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("NECK"))
					s_chracter_venus.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("BAG"))
					s_chracter_venus.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PET"))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}


				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(cloth_item.ability.equals("buff_audition_pass"))
					{
						s_chracter_venus.buff_audition_pass += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_energy_fast"))
					{
						s_chracter_venus.buff_energy_fast +=Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_coin"))
					{
						s_chracter_venus.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_star"))
					{
						s_chracter_venus.buff_movie_star +=Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}		

		}
		// Runs only after every buff field has been rebuilt from the worn items.
		Adjust_Energy_Fast ();
		int result_plus_attraction=0;

		if(targetArea==AREA_CODE.eMOVIE_CITY)
		{
			// St_Attraction holds base plus clothes, so only the difference from the last stored
			// clothes sum is applied. Example: St_Attraction 50, old sum 30, new sum 45, so the
			// delta is 15 and the result is 65.
			cloth_plus_attraction =s_chracter.Top_Attraction + Pet_Attraction+ s_chracter.Pants_Attraction + s_chracter.Onepiece_Attraction + s_chracter.Shoes_Attraction + s_chracter.Neck_Attraction + s_chracter.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status.cloth_attraction_sum;
			// If the result would go below zero, St_Attraction is left as it was. The sum below is
			// still stored, so the next call measures from the new clothes.
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status.cloth_attraction_sum = cloth_plus_attraction;
		}
		else if(targetArea==AREA_CODE.eGALLYWOOD)
		{
			cloth_plus_attraction =s_chracter_garlic.Top_Attraction + Pet_Attraction+ s_chracter_garlic.Pants_Attraction + s_chracter_garlic.Onepiece_Attraction + s_chracter_garlic.Shoes_Attraction + s_chracter_garlic.Neck_Attraction + s_chracter_garlic.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status_garlic.cloth_attraction_sum;
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status_garlic.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status_garlic.cloth_attraction_sum = cloth_plus_attraction;
		}

		else if(targetArea==AREA_CODE.eVENUS)
		{
			cloth_plus_attraction =s_chracter_venus.Top_Attraction+ Pet_Attraction + s_chracter_venus.Pants_Attraction + s_chracter_venus.Onepiece_Attraction + s_chracter_venus.Shoes_Attraction + s_chracter_venus.Neck_Attraction + s_chracter_venus.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status_venus.cloth_attraction_sum;
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status_venus.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status_venus.cloth_attraction_sum = cloth_plus_attraction;
		}        

		return result_plus_attraction;
	}
	/**
	 * Maps the stored Level_Id to an event level and a movie money cap. Level7 and Level8 share
	 * the 10000 cap. A null or unknown id falls back to E_ALL with the Level1 cap of 200.
	 */
	public void set_Event_Level ()
	{    	
		String level_id = get_data(BASIC_STATUS_CODE.Level_Id);
		if(("Level1").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev1;
			MOVIE_MONEY_MAX = 200;
		}
		else if(("Level2").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev2;
			MOVIE_MONEY_MAX = 500;

		}
		else if(("Level3").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev3;
			MOVIE_MONEY_MAX = 1000;

		}
		else if(("Level4").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev4;
			MOVIE_MONEY_MAX = 1500;
		}
		else if(("Level5").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev5;
			MOVIE_MONEY_MAX = 3000;
		}
		else if(("Level6").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev6;
			MOVIE_MONEY_MAX = 6000;
		}
		else if(("Level7").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev7;
			MOVIE_MONEY_MAX = 10000;
		}
		else if(("Level8").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev8;
			MOVIE_MONEY_MAX = 10000;
		}
		else 
		{
			now_event_level = Event_Level.E_ALL;
			MOVIE_MONEY_MAX = 200;
		}

	}
	/**
	 * Finds the level whose star range holds St_Star and stores its id. Nothing happens when
	 * St_Star is null, Level_list is null, or no range matches.
	 */
	public void check_set_level ()
	{

		if(s_status.St_Star != null )
		{
			int Star_num = Integer.parseInt(get_data(BASIC_STATUS_CODE.St_Star));

			if(Level_list != null)
			{
				for(int i = 0; i < Level_list.size(); i++)
				{
					Level level = Level_list.get(i);
					// This is set before the range test, so with no match Now_Level ends up as the
					// last level in the list.
					Now_Level = level;

					int min = Integer.parseInt(level.min_star);
					int max = Integer.parseInt(level.max_star);

					// The lower bound is exclusive and the upper bound inclusive. Example: with
					// min 10 and max 20, star counts 11 to 20 match and 10 does not. Only the
					// first matching level is used.
					if((min < Star_num) && (Star_num <= max))
					{
						//判斷等級是否改變
						if(level.itemid.equals (get_data(BASIC_STATUS_CODE.Level_Id)))
						{
							LEVEL_CHANGE =false;
							return;
						}
						set_data(BASIC_STATUS_CODE.Level_Id,level.itemid);
						LEVEL_CHANGE =true;
						// Called after set_data so it reads the new Level_Id.
						set_Event_Level ();
						return;
					}
				}
			}

		}
	}
	
	/** Product ID and purchase key of the pending in-app purchase */
    
	/** IAP Type */
	public enum IAP_TYPE {
        IAPT_REMOVEAD(0),
        IAPT_CASH10(1),
        IAPT_CASH35(2),
        IAPT_CASH60(3),
        IAPT_CASH130(4),
        IAPT_CASH450(5),
        IAPT_CASH800(6),
        IAPT_COIN3000(7),
        IAPT_COIN10000(8),
        IAPT_COIN20000(9),
        IAPT_COIN45000(10),
        IAPT_COIN150000(11),
        IAPT_COIN300000(12);


        private final int value;

     	private IAP_TYPE(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
	
	public void GetFriendFeed(final String Friend_UDID) {
		FRIEND_FEED_LODING_DONE = false;
		FRIEND_FEED_LODING_FAIL = false;
		if (friend_feeds != null) friend_feeds.clear();
		network_data_feed_friend = "";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_moviebook"); 
		params.put("MB_MAX", String.valueOf(5));
		if (Friend_UDID.equals("GALRIVEL")) {
			String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage(); 
			if (lan.equals("ko")) params.put("UDID", String.format("%s_%s", Friend_UDID, lan));
			else if (lan.equals("ja")) params.put("UDID", String.format("%s_%s", Friend_UDID, lan));
			else params.put("UDID", Friend_UDID);
		}
		else params.put("UDID", Friend_UDID);
		
		String server_url;
		if (KAKAO_BINARY == 1) {
			if (Friend_UDID.equals("GALRIVEL")) server_url = "http://feed-alt.example/movieStarSng";
			else server_url = "http://gameserver.example/movieStarSng";
		}
		else server_url = "http://gameserver.example/movieStarSng";
		
		client.post(server_url,  params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				
				if (response.indexOf("GET!_MOVIEBOOK") != -1 || network_data_feed_friend.indexOf("GET!_MOVIEBOOK") != -1) {
					network_data_feed_friend = network_data_feed_friend + response;
					if (network_data_feed_friend.indexOf("du!m!my") != -1) {
						String mb_items[]  = network_data_feed_friend.split(" ");
						/**Each Mb_item has 8 seperated items. */
						int mb_cnt = mb_items.length / 8;
						String temp;
						int mb_items_pos;
						
						if ((mb_items.length -1) % 8 == 0) {
							mb_items_pos = 0;
							for (int i=0; i < mb_cnt; i++) {
								MyBook l_mb = new MyBook();

								/**TYPE*/
								temp = mb_items[mb_items_pos + 1];
								if (temp.equals("MBT_LevelUP")) l_mb.TYPE = MBookLog_Type.MBT_LevelUP;
								else if (temp.equals("MBT_HomeUP")) l_mb.TYPE = MBookLog_Type.MBT_HomeUP;
								else if (temp.equals("MBT_SpecialItem")) l_mb.TYPE = MBookLog_Type.MBT_SpecialItem;
								else if (temp.equals("MBT_Movie")) l_mb.TYPE = MBookLog_Type.MBT_Movie;
								else if (temp.equals("MBT_ClothChange")) l_mb.TYPE = MBookLog_Type.MBT_ClothChange;
								else if (temp.equals("MBT_StyleChange")) l_mb.TYPE = MBookLog_Type.MBT_StyleChange;
								else l_mb.TYPE = MBookLog_Type.MBT_Text;
								
								/**TEXT*/
								l_mb.TEXT = mb_items[mb_items_pos + 2];
								l_mb.TEXT = l_mb.TEXT.replaceAll("&nbsp;", " ");
								
								/**IMG*/
								l_mb.IMG = mb_items[mb_items_pos + 3];
								
								/**TIMESTAMP*/
								l_mb.TIMESTAMP = mb_items[mb_items_pos + 4];
								
								/**MovieResultStar*/
								temp = mb_items[mb_items_pos + 5];
								if ( temp != null && !"null".equals( temp )) l_mb.MovieResultStar = Integer.parseInt( temp);
								
								/**movieType*/
								temp = mb_items[mb_items_pos + 6];
		                        if (temp.equals("aud_romantic")) l_mb.movieType = AuditionType.aud_romantic;
								else if (temp.equals("aud_drama")) l_mb.movieType = AuditionType.aud_drama;
								else if (temp.equals("aud_horror"))l_mb.movieType = AuditionType.aud_horror;
								else l_mb.movieType = AuditionType.aud_action;

								/**LikeIt*/
								temp = mb_items[mb_items_pos + 7];
								if (temp != null && !"null".equals(temp)) l_mb.LikeIt = Integer.parseInt(temp);
								
								mb_items_pos  = mb_items_pos + 8;
								friend_feeds.add(l_mb);
							}
							FRIEND_FEED_LODING_DONE = true;
							FRIEND_FEED_LODING_FAIL = false;
							network_data_feed_friend = "";
						}
						else {
							// malformed feed: the item count does not match
							FRIEND_FEED_LODING_DONE = true;
							FRIEND_FEED_LODING_FAIL = true;
							network_data_feed_friend = "";
						}
					}
				} 
				
				if ((response.indexOf("MovieBook!GetFail") != -1)) {
					FRIEND_FEED_LODING_DONE = true;
					FRIEND_FEED_LODING_FAIL = true;
					network_data_feed_friend = "";
				}
			}
		});
	}
	
	/* Adds a movie book entry locally and on the server, dropping the oldest one when five are kept */
	public void Set_Log_For_MB(MyBook mybook) {
		
		if ( s_status.MyBook_Log_List.size() >= 5) {
			/** Sort Collections + reverse */
			Collections.sort( s_status.MyBook_Log_List, new Comparator<MyBook>() {
				  private final Collator collator = Collator.getInstance();
				    @Override
				  public int compare(MyBook obj1, MyBook obj2) {
				    return collator.compare(obj1.TIMESTAMP, obj2.TIMESTAMP);
				  }
			});
			Collections.reverse( s_status.MyBook_Log_List );
			/** List get(4) and delete it from the server */
			MyBook LastMovieBook = s_status.MyBook_Log_List.get(4);
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("action", "del_moviebook");
			params.put("UDID", uniqueGlobalDeviceIdentifier());
			params.put("TIMESTAMP", LastMovieBook.TIMESTAMP);
			client.post("http://gameserver.example/movieStarSng",  params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response)	{
					}
			});
			s_status.MyBook_Log_List.remove(4);
		}
		
		/** List Add */
		s_status.MyBook_Log_List.add(mybook);
		/** Server_Log_add */
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_moviebook");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		String temp_s ="MBT_Text";
		if (mybook.TYPE == MBookLog_Type.MBT_LevelUP) temp_s = "MBT_LevelUP";
		else if (mybook.TYPE == MBookLog_Type.MBT_HomeUP)  temp_s = "MBT_HomeUP"; 
		else if (mybook.TYPE == MBookLog_Type.MBT_SpecialItem) temp_s = "MBT_SpecialItem";
		else if (mybook.TYPE == MBookLog_Type.MBT_Movie) temp_s = "MBT_Movie";
		else if (mybook.TYPE == MBookLog_Type.MBT_ClothChange) temp_s = "MBT_ClothChange";
		else if (mybook.TYPE == MBookLog_Type.MBT_StyleChange) temp_s = "MBT_StyleChange"; 
		else                                        temp_s =  "MBT_Text";
		params.put("TYPE", temp_s);

		/** spaces are sent as &nbsp; */
		temp_s = mybook.TEXT.replaceAll(" ", "&nbsp;");
		params.put("TEXT", temp_s);
		
		params.put("IMG", mybook.IMG);
		params.put("TIMESTAMP", mybook.TIMESTAMP  );
		if (mybook.TYPE == MBookLog_Type.MBT_Movie) {
			params.put("MovieResultStar", String.valueOf(mybook.MovieResultStar));
			temp_s = "aud_action";
			if (mybook.movieType == AuditionType.aud_romantic)      temp_s = "aud_romantic";
			else if (mybook.movieType == AuditionType.aud_drama)    temp_s = "aud_drama";
			else if (mybook.movieType == AuditionType.aud_horror)   temp_s = "aud_horror";
			params.put("movieType", temp_s);
		}
		params.put("LikeIt", String.valueOf(mybook.LikeIt));	
		client.post("http://gameserver.example/movieStarSng",  params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response)	{
				}
			});
	}
	
	public boolean Stress_Ok() {
		int max_stress =          Integer.parseInt(s_status.MAX_STRESS);
		int stress     =          Integer.parseInt(s_status.St_Stress);
		
		if (max_stress > stress)	return true;
		else 	return false;
			
	}
	
	public boolean isAdFreeBought() {
	    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", 0);//0 = MODE_PRIVATE
	    boolean ad_ok     = prefs.getBoolean("AD_OK", true);
	    return     !ad_ok ;
	}
	
	
	/** Returns the installation id used as this device's UDID. */
	public String uniqueGlobalDeviceIdentifier() {
			return Installation.id( getApplicationContext());
	}	
	
	
	public void Push_Message(String Type, String UDId, String msg, String param) {
		this.Push_Msg(UDId,  msg + "|" + param);
	}
	

	/** Add Msg handler */

	public void ShowAppMint() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowAppMint);
	}
	
	public void DelAppMint() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.DelAppMint);
	}
	
	public void Disable_Remote_Push() {

	}
	
    public void Enable_Remote_Push() {

	}	
	
	public void ToastMsg(String str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.toast_msg = str;
		m.sendMsgForUI(MsgType.ToastMsg);
	}
	public void setSnsLayer(SNSLayer snslayer) {
		this.snslayer = snslayer;
	}	
    
    /** Facebook */
	public void facebook_login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.FacebookLogin);
	}

	
	public void facebook_requstme(SNSLayer snslayer) {
		this.snslayer = snslayer;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.FacebookMe);
	}
	
	
     /** Utils function */
	public void ShowLoading() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowLoading);
	}	
	
	public void HiddenLoading() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HiddenLoading);
	}		
	
	
	public void ShowEditText() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowEditText);
	}	
	
	public void HiddenEditText() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HiddenEditText);
	}		
	
	
	/** Facebook - Upload msg */
	public void FacebookPost(String msg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.post_msg = msg;
		m.sendMsgForUI(MsgType.FacebookPost);
	}
	
	
	public void KaKao(String msg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.post_msg = msg;
		m.sendMsgForUI(MsgType.KaKao);
	}	
	
	
	/** Memory Check */
	public void MemoryStatus() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.MemoryStatus);
	}
	
	/** Update, Go Picto URL */
	public void Go_Update() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_Update);
	}	
	public void Go_PictoUrl() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_PictoUrl);
	}	
	
	
	public void showAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.showAd);		
	}
	public void hiddenAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.hiddenAd);
	}
	
	public void check_network_status() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.check_network_status);
	}
	
	public void setCheckFriend_SNSLayer() {
			if (snslayer != null) snslayer.SetFriendSchedule();
	}
	
	public void ShowTapJoy() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.TapJoy);	
	}
	
	public void BuyIAP(IAP_TYPE iap_type) {

	}	
	
	public void BuyIAP_New(String product_id) {
		
		this.IAP_PRODUCT_ID = product_id;
		IAP_KEY = Authenticator.ReadyToPurchase();
		System.out.println("GGG IAP " + IAP_PRODUCT_ID);

		if (IAP_KEY != null) {
			MovieStarActivity m = (MovieStarActivity) mainActivity;	
			m.sendMsgForUI(MsgType.BUY_IAP);
		}

	}	
	
	public void go_restore_inapp(String ment) {
		this.BUY_NON_CONSUMABLE = true;
		removeAd();
		ToastMsg(ment);
	}
	
	public void removeAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RemoveAd);
	}	
	/** REVIEW */
	public void Go_Review() { 
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_Review);  
	}
	public void Go_Notice(MainScene s) {
		mainScene = s;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Notice);
	}
	

	
	public void ToastMsg_Long(String str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.toast_msg = str;
		m.sendMsgForUI(MsgType.ToastMsg_Long);
	}	
	
	
	public void Push_Msg(String get_udid, String pushmsg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.push_msg = pushmsg;
		m.get_udid    = get_udid;
		m.sendMsgForUI(MsgType.push_msg);
	}
	
	
	public void Go_PreGift() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Pre_Gift);
	}
	
	public void Reload_Push() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Reload_Push);
	}
	
	public void HD_Warn() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HD_Warn);
	}
	
	public void tnk_adjust_point() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.tnk_adjust_point);
	}
	
	
	public void init_first_go() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.init_first_go);
	}
	public void Boscar_Result(BoscarAwardLayer t_layer, String boscar_str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		boscarlayer = t_layer;
		m.Boscar_Result_Str = boscar_str;
		m.sendMsgForUI(MsgType.Boscar_Result);
	}	
	
	
	
    /** Kakao */  
	public void KAKAO_Login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Login);
	}	
	/** Renren */
	public void RENREN_Login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Login);
	}	
	
	public MovieStarActivity Get_MainActivity() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		return m;
	}
	
	public void KAKAO_Me() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Me);
		}		
	
	/** Renren */
	public void RENREN_Me() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Me);
	}	
	
	public void KAKAO_getFriend() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_getFriend);
	}	
	
	/** Renren */
	public void RENREN_getFriend() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_getFriend);
	}	
	
	
	   /** Kakao */
	public void KAKAO_Logout() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Logout);
	}
	
	public void RENREN_Logout() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Logout);
	}
	public void KAKAO_Fuck() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Fuck);
	}	
	
	/** Kakao */
	public void KAKAO_Msg(String userid, String ments) {
		this.kakao_userid = userid;
		this.kakao_msg = ments;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Msg);
	}
	
	public void ADD_KAKAO_FRIEND(KaKaoInviteScene t_kaka0_invite) {
		this.kakao_invite_scene = t_kaka0_invite;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ADD_KAKAO_FRIEND);
	}	
	
	public void DEL_KAKAO_FRIEND(KaKaoInviteScene t_kaka0_invite) {
		this.kakao_invite_scene = t_kaka0_invite;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.DEL_KAKAO_FRIEND);
	}	
	
	
	public void KAKAO_Out(MainScene t_mainScene) {
		this.mainScene = t_mainScene;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Out);
	}
	
	/**
	 * The arguments are stored in fields before the message is sent, because sendMsgForUI carries
	 * only the message type. Whatever handles KAKAO_Present can reach the present data only
	 * through these fields.
	 */
	public void KAKAO_Present(String userid, String presentid, Friend kakao_friend, PresentScene pscene)
	{
		kakao_userid = userid;
		kakao_presentid = presentid;
		kakao_friend_present = kakao_friend;
		presentScene	= pscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.KAKAO_Present);
	}
	
	public void KAKAO_BLOCK()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.KAKAO_BLOCK);
	}
	
	/**
	 * mainScene is stored first for the same reason. The KAKAO, RENREN and GameClear confirm
	 * methods share this one field, so a later call replaces the scene of an earlier one.
	 */
	public void KAKAO_LogOut_Confirm(MainScene mainscene)
	{
		mainScene	= mainscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.KAKAO_LogOut_Confirm);				
	}
	
	public void RENREN_LogOut_Confirm(MainScene mainscene)
	{
		mainScene	= mainscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.RENREN_LogOut_Confirm);				
	}
	
	public void GameClear_Confirm(MainScene mainscene)
	{
		mainScene	= mainscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.GameClear_Confirm);				
	}

	public void KAKAO_Double_Login()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.KAKAO_Double_Login);
	}
	
	public void Bug_Notise()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.Bug_Notise);
	}
	
	public void Bug_UploadDone()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.Bug_UploadDone);
	}
	 
	public void Data_Save_Thread()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.Data_Save_Thread);		
	}
	
	public void real_finish_game()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.real_finish_game);
	}
	
	public void LoginAgainPopup()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.LoginAgainPopup);
	}
	
	public void GameRestart()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.GameRestart);
	}
	
	public void ShowChartBoost()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.ShowChartBoost);
	}
	
	/**
	 * The KAKAO, FACEBOOK and RENREN posting methods all share mybScene. Setting it here replaces
	 * the scene left by any earlier posting call.
	 */
	public void KAKAO_POSTING(MyBookProfileScene mybscene)
	{
		mybScene	= mybscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.KAKAO_POSTING);				

	}
	
	public void FACEBOOK_POSTING(MyBookProfileScene mybscene)
	{
		mybScene	= mybscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.FACEBOOK_POSTING);				

	}
	
	public void RENREN_INVITE_POSTING()
	{
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.RENREN_INVITE_POSTING);				

	}
	
	public void RENREN_POSTING(MyBookProfileScene mybscene)
	{
		mybScene	= mybscene;
		
		((MovieStarActivity)mainActivity).sendMsgForUI(MsgType.RENREN_POSTING);				
	}
	
	/**
	 * Uses the same cast as the UI methods and returns whatever the activity's GetScreenShot
	 * returns.
	 */
	public Bitmap GetScreenShot()
   	{
		MovieStarActivity moviestarActivity = (MovieStarActivity)mainActivity;		
		return moviestarActivity.GetScreenShot();
   	}
	
	/**
	 * Does nothing while boscarlayer is null.
	 */
	public void Result_Reward_Delay()
	{
        if(boscarlayer!=null)
        	boscarlayer.Result_Reward_Delay();

	}

    /**
     * Maps "0" to "3" onto Story_Status_Type by value(); any other number gives Story_End. Null or
     * non-numeric text throws NumberFormatException from Integer.parseInt.
     */
    public Story_Status_Type get_story_status(String val)
    {
    	int temp_val = 0;
    	String Data_to_i = val;
		temp_val = Integer.parseInt(Data_to_i);
		    	
		switch(temp_val)
		{
		case 0:
			return Story_Status_Type.Story_Ready;
		case 1:
			return Story_Status_Type.Story_Make;
		case 2:
			return Story_Status_Type.Story_Start;
		case 3:
			return Story_Status_Type.Story_End;
		}
		
    	return Story_Status_Type.Story_End;
    }
    
    /**
     * Maps "0" to "4" onto Quest_Status_Type by value(); any other number gives Quest_End. Null or
     * non-numeric text throws NumberFormatException.
     */
    public Quest_Status_Type get_quest_status(String val)
    {
    	int temp_val = 0;
    	String Data_to_i = val;
		temp_val = Integer.parseInt(Data_to_i);
		    	
		switch(temp_val)
		{
		case 0:
			return Quest_Status_Type.Quest_Ready;
		case 1:
			return Quest_Status_Type.Quest_Make;
		case 2:
			return Quest_Status_Type.Quest_Start;
		case 3:
			return Quest_Status_Type.Quest_Doing;
		case 4:
			return Quest_Status_Type.Quest_End;
		}
		
    	return Quest_Status_Type.Quest_End;
    }
	
	/**
	 * Writes one value into the objects of the area in selectedArea. eMOVIE_CITY uses s_status and
	 * s_chracter, eGALLYWOOD the _garlic pair and eVENUS the _venus pair. Mo_Coin always goes to
	 * the shared s_money whatever the area. If selectedArea is null nothing is written. Codes with
	 * no branch here (movie1 to movie4, server_movie, now_story, OwnerClothArr, SetClothArr,
	 * now_quest) are ignored in every area.
	 */
	public void set_data(BASIC_STATUS_CODE code, String val)
	{
		if(selectedArea == AREA_CODE.eMOVIE_CITY)
		{
			// Trophy_Cnt, Story_num and the four buff codes are parsed to int and throw
			// NumberFormatException on non-numeric text. The other codes keep the string as given.
			if(code ==BASIC_STATUS_CODE.St_Star)
				s_status.St_Star = val;
			else if(code ==BASIC_STATUS_CODE.St_Acting)
				s_status.St_Acting = val;
			else if(code ==BASIC_STATUS_CODE.St_Attraction)
				s_status.St_Attraction = val;
			else if(code ==BASIC_STATUS_CODE.St_Stress)
				s_status.St_Stress = val;
			else if(code ==BASIC_STATUS_CODE.Home_Level)
				s_status.Home_Level = val;
			else if(code ==BASIC_STATUS_CODE.Movie_Earning)
				s_status.Movie_Earning = val;
			else if(code ==BASIC_STATUS_CODE.Trophy_Cnt)
				s_status.Trophy_Cnt = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Now_Story_Id)
				s_status.Now_Story_Id = val;
			else if(code ==BASIC_STATUS_CODE.Story_Status)
			{
				// A number outside 0 to 3 leaves the stored status unchanged, unlike
				// get_story_status, which falls back to Story_End for it.
				int temp_val = 0;
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status.Story_Status = Story_Status_Type.Story_Ready;
					return;
				case 1:
					s_status.Story_Status = Story_Status_Type.Story_Make;
					return;
				case 2:
					s_status.Story_Status = Story_Status_Type.Story_Start;
					return;
				case 3:
					s_status.Story_Status = Story_Status_Type.Story_End;
					return;
				}
				
			}
			else if(code ==BASIC_STATUS_CODE.Story_num)
				s_status.Story_num = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Level_Id)
				s_status.Level_Id = val;
			else if(code ==BASIC_STATUS_CODE.buff_audition_pass)
				s_chracter.buff_audition_pass = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_energy_fast)
				s_chracter.buff_energy_fast = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_coin)
				s_chracter.buff_movie_coin = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_star)
				s_chracter.buff_movie_star = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.DELAY_ENERGY)
				s_status.DELAY_ENERGY = val;
			else if(code ==BASIC_STATUS_CODE.Mo_Coin)
				s_money.Mo_Coin = val;
			else if(code ==BASIC_STATUS_CODE.Now_Quest_Id)
				s_status.Now_Quest_Id = val;
			else if(code ==BASIC_STATUS_CODE.Quest_Status)
			{
				// A number outside 0 to 4 leaves the stored status unchanged, unlike
				// get_quest_status, which falls back to Quest_End for it.
				int temp_val = 0;
				
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status.Quest_Status = Quest_Status_Type.Quest_Ready;
					return;
				case 1:
					s_status.Quest_Status = Quest_Status_Type.Quest_Make;
					return;
				case 2:
					s_status.Quest_Status = Quest_Status_Type.Quest_Start;
					return;
				case 3:
					s_status.Quest_Status = Quest_Status_Type.Quest_Doing;
					return;
				case 4:
					s_status.Quest_Status = Quest_Status_Type.Quest_End;
					return;
				}				
			}
		}
		else if(selectedArea == AREA_CODE.eGALLYWOOD)
		{
			if(code ==BASIC_STATUS_CODE.St_Star)
				s_status_garlic.St_Star = val;
			else if(code ==BASIC_STATUS_CODE.St_Acting)
				s_status_garlic.St_Acting = val;
			else if(code ==BASIC_STATUS_CODE.St_Attraction)
				s_status_garlic.St_Attraction = val;
			else if(code ==BASIC_STATUS_CODE.St_Stress)
				s_status_garlic.St_Stress = val;
			else if(code ==BASIC_STATUS_CODE.Home_Level)
				s_status_garlic.Home_Level = val;
			else if(code ==BASIC_STATUS_CODE.Movie_Earning)
				s_status_garlic.Movie_Earning = val;
			else if(code ==BASIC_STATUS_CODE.Trophy_Cnt)
				s_status_garlic.Trophy_Cnt = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Now_Story_Id)
				s_status_garlic.Now_Story_Id = val;
			else if(code ==BASIC_STATUS_CODE.Story_Status)
			{
				int temp_val = 0;
				
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status_garlic.Story_Status = Story_Status_Type.Story_Ready;
					return;
				case 1:
					s_status_garlic.Story_Status = Story_Status_Type.Story_Make;
					return;
				case 2:
					s_status_garlic.Story_Status = Story_Status_Type.Story_Start;
					return;
				case 3:
					s_status_garlic.Story_Status = Story_Status_Type.Story_End;
					return;
				}
			}
			else if(code ==BASIC_STATUS_CODE.Story_num)
				s_status_garlic.Story_num = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Level_Id)
				s_status_garlic.Level_Id = val;
			else if(code ==BASIC_STATUS_CODE.buff_audition_pass)
				s_chracter_garlic.buff_audition_pass = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_energy_fast)
				s_chracter_garlic.buff_energy_fast = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_coin)
				s_chracter_garlic.buff_movie_coin = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_star)
				s_chracter_garlic.buff_movie_star = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.DELAY_ENERGY)
				s_status_garlic.DELAY_ENERGY = val;
			else if(code ==BASIC_STATUS_CODE.Mo_Coin)
				s_money.Mo_Coin = val;
			else if(code ==BASIC_STATUS_CODE.Now_Quest_Id)
				s_status_garlic.Now_Quest_Id = val;
			else if(code ==BASIC_STATUS_CODE.Quest_Status)
			{
				int temp_val = 0;
				
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status_garlic.Quest_Status = Quest_Status_Type.Quest_Ready;
					return;
				case 1:
					s_status_garlic.Quest_Status = Quest_Status_Type.Quest_Make;
					return;
				case 2:
					s_status_garlic.Quest_Status = Quest_Status_Type.Quest_Start;
					return;
				case 3:
					s_status_garlic.Quest_Status = Quest_Status_Type.Quest_Doing;
					return;
				case 4:
					s_status_garlic.Quest_Status = Quest_Status_Type.Quest_End;
					return;
				}				
			}
		}
		else if(selectedArea == AREA_CODE.eVENUS)
		{
			if(code ==BASIC_STATUS_CODE.St_Star)
				s_status_venus.St_Star = val;
			else if(code ==BASIC_STATUS_CODE.St_Acting)
				s_status_venus.St_Acting = val;
			else if(code ==BASIC_STATUS_CODE.St_Attraction)
				s_status_venus.St_Attraction = val;
			else if(code ==BASIC_STATUS_CODE.St_Stress)
				s_status_venus.St_Stress = val;
			else if(code ==BASIC_STATUS_CODE.Home_Level)
				s_status_venus.Home_Level = val;
			else if(code ==BASIC_STATUS_CODE.Movie_Earning)
				s_status_venus.Movie_Earning = val;
			else if(code ==BASIC_STATUS_CODE.Trophy_Cnt)
				s_status_venus.Trophy_Cnt = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Now_Story_Id)
				s_status_venus.Now_Story_Id = val;
			else if(code ==BASIC_STATUS_CODE.Story_Status)
			{
				int temp_val = 0;
				
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status_venus.Story_Status = Story_Status_Type.Story_Ready;
					return;
				case 1:
					s_status_venus.Story_Status = Story_Status_Type.Story_Make;
					return;
				case 2:
					s_status_venus.Story_Status = Story_Status_Type.Story_Start;
					return;
				case 3:
					s_status_venus.Story_Status = Story_Status_Type.Story_End;
					return;
				}
			}
			else if(code ==BASIC_STATUS_CODE.Story_num)
				s_status_venus.Story_num = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.Level_Id)
				s_status_venus.Level_Id = val;
			else if(code ==BASIC_STATUS_CODE.buff_audition_pass)
				s_chracter_venus.buff_audition_pass = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_energy_fast)
				s_chracter_venus.buff_energy_fast = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_coin)
				s_chracter_venus.buff_movie_coin = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.buff_movie_star)
				s_chracter_venus.buff_movie_star = Integer.parseInt(val);
			else if(code ==BASIC_STATUS_CODE.DELAY_ENERGY)
				s_status_venus.DELAY_ENERGY = val;
			else if(code ==BASIC_STATUS_CODE.Mo_Coin)
				s_money.Mo_Coin = val;
			else if(code ==BASIC_STATUS_CODE.Now_Quest_Id)
				s_status_venus.Now_Quest_Id = val;
			else if(code ==BASIC_STATUS_CODE.Quest_Status)
			{
				int temp_val = 0;
				
				int Data_to_i = Integer.parseInt(val);
				temp_val = Data_to_i;
				
				switch(temp_val)
				{
				case 0:
					s_status_venus.Quest_Status = Quest_Status_Type.Quest_Ready;
					return;
				case 1:
					s_status_venus.Quest_Status = Quest_Status_Type.Quest_Make;
					return;
				case 2:
					s_status_venus.Quest_Status = Quest_Status_Type.Quest_Start;
					return;
				case 3:
					s_status_venus.Quest_Status = Quest_Status_Type.Quest_Doing;
					return;
				case 4:
					s_status_venus.Quest_Status = Quest_Status_Type.Quest_End;
					return;
				}				
			}
			}
	}

	
	/**
	 * Returns the value as a string for the selected area. Object-valued codes (movie1..movie4,
	 * server_movie, now_story, OwnerClothArr, SetClothArr, now_quest) are not handled here and
	 * yield null.
	 */
	public String get_data(BASIC_STATUS_CODE code)
	{
		String temp_str = null;		
		if( selectedArea == AREA_CODE.eMOVIE_CITY) {
		
			if( code == BASIC_STATUS_CODE.St_Star) { 
				temp_str = s_status.St_Star;
			}else if( code == BASIC_STATUS_CODE.St_Acting) {
				temp_str = s_status.St_Acting;
			}else if( code == BASIC_STATUS_CODE.St_Attraction) {
				temp_str = s_status.St_Attraction;
			}else if( code == BASIC_STATUS_CODE.St_Stress) {
				temp_str = s_status.St_Stress;
			}else if( code == BASIC_STATUS_CODE.Home_Level) {
				temp_str = s_status.Home_Level;
			}else if( code == BASIC_STATUS_CODE.Movie_Earning) {
				temp_str = s_status.Movie_Earning;
			}else if( code == BASIC_STATUS_CODE.Trophy_Cnt) {
				temp_str = String.valueOf(s_status.Trophy_Cnt);
			}else if( code == BASIC_STATUS_CODE.Now_Story_Id) {
				temp_str = s_status.Now_Story_Id;				

			}else if( code == BASIC_STATUS_CODE.Story_Status) {
				// Story_Status and Quest_Status must be non-null in the active set, since value()
				// is called on them.
				temp_str = String.valueOf(s_status.Story_Status.value());
			}else if( code == BASIC_STATUS_CODE.Story_num) {
				temp_str = String.valueOf(s_status.Story_num);
			}else if( code == BASIC_STATUS_CODE.Level_Id) {
				temp_str = s_status.Level_Id;
				
			}else if( code == BASIC_STATUS_CODE.buff_audition_pass) {
				temp_str = String.valueOf(s_chracter.buff_audition_pass);
			}else if( code == BASIC_STATUS_CODE.buff_energy_fast) {
				temp_str = String.valueOf(s_chracter.buff_energy_fast);
			}else if( code == BASIC_STATUS_CODE.buff_movie_coin) {
				temp_str =  String.valueOf(s_chracter.buff_movie_coin);
			}else if( code == BASIC_STATUS_CODE.buff_movie_star) {
				temp_str =  String.valueOf(s_chracter.buff_movie_star);
				
				
			}else if( code == BASIC_STATUS_CODE.DELAY_ENERGY) {
				temp_str = s_status.DELAY_ENERGY;
				
			}else if( code == BASIC_STATUS_CODE.Mo_Coin) {
				// Coins come from the single shared s_money in every area, so changing areas never
				// changes this value.
				temp_str = s_money.Mo_Coin;
				
			}else if( code == BASIC_STATUS_CODE.Now_Quest_Id) {
				temp_str = s_status.Now_Quest_Id;				
			}else if( code == BASIC_STATUS_CODE.Quest_Status) {
				temp_str = String.valueOf(s_status.Quest_Status.value());				
			}
		}else if( selectedArea == AREA_CODE.eGALLYWOOD) {
			if (code == BASIC_STATUS_CODE.St_Star) {
				temp_str = s_status_garlic.St_Star;
			} else if (code == BASIC_STATUS_CODE.St_Acting) {
				temp_str = s_status_garlic.St_Acting;
			} else if (code == BASIC_STATUS_CODE.St_Attraction) {
				temp_str = s_status_garlic.St_Attraction;
			} else if (code == BASIC_STATUS_CODE.St_Stress) {
				temp_str = s_status_garlic.St_Stress;
			} else if (code == BASIC_STATUS_CODE.Home_Level) {
				temp_str = s_status_garlic.Home_Level;
			} else if (code == BASIC_STATUS_CODE.Movie_Earning) {
				temp_str = s_status_garlic.Movie_Earning;
			} else if (code == BASIC_STATUS_CODE.Trophy_Cnt) {
				temp_str = String.valueOf(s_status_garlic.Trophy_Cnt);
			} else if (code == BASIC_STATUS_CODE.Now_Story_Id) {
				temp_str = s_status_garlic.Now_Story_Id;

			} else if (code == BASIC_STATUS_CODE.Story_Status) {
				temp_str = String.valueOf(s_status_garlic.Story_Status.value());
			} else if (code == BASIC_STATUS_CODE.Story_num) {
				temp_str = String.valueOf(s_status_garlic.Story_num);
			} else if (code == BASIC_STATUS_CODE.Level_Id) {
				temp_str = s_status_garlic.Level_Id;

			} else if (code == BASIC_STATUS_CODE.buff_audition_pass) {
				temp_str = String.valueOf(s_chracter_garlic.buff_audition_pass);
			} else if (code == BASIC_STATUS_CODE.buff_energy_fast) {
				temp_str = String.valueOf(s_chracter_garlic.buff_energy_fast);
			} else if (code == BASIC_STATUS_CODE.buff_movie_coin) {
				temp_str = String.valueOf(s_chracter_garlic.buff_movie_coin);
			} else if (code == BASIC_STATUS_CODE.buff_movie_star) {
				temp_str = String.valueOf(s_chracter_garlic.buff_movie_star);

			}else if( code == BASIC_STATUS_CODE.DELAY_ENERGY) {
				temp_str = s_status_garlic.DELAY_ENERGY;
				
			}else if( code == BASIC_STATUS_CODE.Mo_Coin) {
				temp_str = s_money.Mo_Coin;

			}else if( code == BASIC_STATUS_CODE.Now_Quest_Id) {
				temp_str = s_status_garlic.Now_Quest_Id;				
			} else if (code == BASIC_STATUS_CODE.Quest_Status) {
				temp_str = String.valueOf(s_status_garlic.Quest_Status.value());
			}
		}else if( selectedArea == AREA_CODE.eVENUS) {
			if (code == BASIC_STATUS_CODE.St_Star) {
				temp_str = s_status_venus.St_Star;
			} else if (code == BASIC_STATUS_CODE.St_Acting) {
				temp_str = s_status_venus.St_Acting;
			} else if (code == BASIC_STATUS_CODE.St_Attraction) {
				temp_str = s_status_venus.St_Attraction;
			} else if (code == BASIC_STATUS_CODE.St_Stress) {
				temp_str = s_status_venus.St_Stress;
			} else if (code == BASIC_STATUS_CODE.Home_Level) {
				temp_str = s_status_venus.Home_Level;
			} else if (code == BASIC_STATUS_CODE.Movie_Earning) {
				temp_str = s_status_venus.Movie_Earning;
			} else if (code == BASIC_STATUS_CODE.Trophy_Cnt) {
				temp_str = String.valueOf(s_status_venus.Trophy_Cnt);
			} else if (code == BASIC_STATUS_CODE.Now_Story_Id) {
				temp_str = s_status_venus.Now_Story_Id;

			} else if (code == BASIC_STATUS_CODE.Story_Status) {
				temp_str = String.valueOf(s_status_venus.Story_Status.value());
			} else if (code == BASIC_STATUS_CODE.Story_num) {
				temp_str = String.valueOf(s_status_venus.Story_num);
			} else if (code == BASIC_STATUS_CODE.Level_Id) {
				temp_str = s_status_venus.Level_Id;

			} else if (code == BASIC_STATUS_CODE.buff_audition_pass) {
				temp_str = String.valueOf(s_chracter_venus.buff_audition_pass);
			} else if (code == BASIC_STATUS_CODE.buff_energy_fast) {
				temp_str = String.valueOf(s_chracter_venus.buff_energy_fast);
			} else if (code == BASIC_STATUS_CODE.buff_movie_coin) {
				temp_str = String.valueOf(s_chracter_venus.buff_movie_coin);
			} else if (code == BASIC_STATUS_CODE.buff_movie_star) {
				temp_str = String.valueOf(s_chracter_venus.buff_movie_star);

			} else if( code == BASIC_STATUS_CODE.DELAY_ENERGY) {
				temp_str = s_status_venus.DELAY_ENERGY;
				
			}else if( code == BASIC_STATUS_CODE.Mo_Coin) {
				temp_str = s_money.Mo_Coin;

			}else if( code == BASIC_STATUS_CODE.Now_Quest_Id) {
				temp_str = s_status_venus.Now_Quest_Id;				
			} else if (code == BASIC_STATUS_CODE.Quest_Status) {
				temp_str = String.valueOf(s_status_venus.Quest_Status.value());
			}
		}		
		return temp_str;
	}
	
	
	/**
	 * Stores the reference itself, not a copy, so later changes the caller makes to a passed list
	 * show up in the state. Codes with plain string values are ignored here.
	 */
	public void set_Object(BASIC_STATUS_CODE code, Object obj)
	{
		if( selectedArea == AREA_CODE.eMOVIE_CITY) {		
			
			if( code == BASIC_STATUS_CODE.movie1) { 
				s_status.movie1 = (Movie)obj;
			}else if( code == BASIC_STATUS_CODE.movie2) {
				s_status.movie2 = (Movie)obj;
			}else if( code == BASIC_STATUS_CODE.movie3) {
				s_status.movie3 = (Movie)obj;
			}else if( code == BASIC_STATUS_CODE.movie4) {
				s_status.movie4 = (Movie)obj;		
			}else if( code == BASIC_STATUS_CODE.server_movie) {
				s_status.server_movie = (Movie)obj;				
			}else if( code == BASIC_STATUS_CODE.now_story) {
				s_status.now_story = (Story_Talk)obj;				
			}else if( code == BASIC_STATUS_CODE.OwnerClothArr) {
				// The unchecked cast is not verified against the element type; a list holding
				// non-strings only fails later, when an element is read as a String.
				s_chracter.OwnerClothArr = (ArrayList<String>)obj;
			}else if( code == BASIC_STATUS_CODE.SetClothArr) {
				s_chracter.SetClothArr = (ArrayList<Item>)obj;

			}else if( code == BASIC_STATUS_CODE.now_quest) {
				s_status.now_quest = (Quest)obj;

			} 			
		}else if( selectedArea == AREA_CODE.eGALLYWOOD) {
			if (code == BASIC_STATUS_CODE.movie1) {
				s_status_garlic.movie1 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie2) {
				s_status_garlic.movie2 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie3) {
				s_status_garlic.movie3 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie4) {
				s_status_garlic.movie4 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.server_movie) {
				s_status_garlic.server_movie = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.now_story) {
				s_status_garlic.now_story = (Story_Talk) obj;
			} else if (code == BASIC_STATUS_CODE.OwnerClothArr) {
				s_chracter_garlic.OwnerClothArr = (ArrayList<String>) obj;

			} else if (code == BASIC_STATUS_CODE.SetClothArr) {
				s_chracter_garlic.SetClothArr = (ArrayList<Item>) obj;

			} else if (code == BASIC_STATUS_CODE.now_quest) {
				s_status_garlic.now_quest = (Quest) obj;

			}
		}else if( selectedArea == AREA_CODE.eVENUS) {
			if (code == BASIC_STATUS_CODE.movie1) {
				s_status_venus.movie1 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie2) {
				s_status_venus.movie2 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie3) {
				s_status_venus.movie3 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.movie4) {
				s_status_venus.movie4 = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.server_movie) {
				s_status_venus.server_movie = (Movie) obj;
			} else if (code == BASIC_STATUS_CODE.now_story) {
				s_status_venus.now_story = (Story_Talk) obj;
			} else if (code == BASIC_STATUS_CODE.OwnerClothArr) {
				s_chracter_venus.OwnerClothArr = (ArrayList<String>) obj;

			} else if (code == BASIC_STATUS_CODE.SetClothArr) {
				s_chracter_venus.SetClothArr = (ArrayList<Item>) obj;

			} else if (code == BASIC_STATUS_CODE.now_quest) {
				s_status_venus.now_quest = (Quest) obj;

			}
		}		
	}
	
	/**
	 * Counterpart of set_Object; returns the stored reference or null for unhandled codes, and
	 * callers cast it back to the matching type.
	 */
	public Object get_Object(BASIC_STATUS_CODE code)
	{
		Object tempObj = null;
		
		if( selectedArea == AREA_CODE.eMOVIE_CITY) {		
			
			if( code == BASIC_STATUS_CODE.movie1) { 
				tempObj = s_status.movie1;
			}else if( code == BASIC_STATUS_CODE.movie2) {
				tempObj = s_status.movie2;
			}else if( code == BASIC_STATUS_CODE.movie3) {
				tempObj = s_status.movie3;
			}else if( code == BASIC_STATUS_CODE.movie4) {
				tempObj = s_status.movie4;	
			}else if( code == BASIC_STATUS_CODE.server_movie) {
				tempObj = s_status.server_movie;				
			}else if( code == BASIC_STATUS_CODE.now_story) {
				tempObj = s_status.now_story;				
			}else if( code == BASIC_STATUS_CODE.OwnerClothArr) {
				tempObj = s_chracter.OwnerClothArr;				
			}else if( code == BASIC_STATUS_CODE.SetClothArr) {
				tempObj = s_chracter.SetClothArr;
				
			}else if( code == BASIC_STATUS_CODE.now_quest) {
				tempObj = s_status.now_quest;
			} 
			
		}else if( selectedArea == AREA_CODE.eGALLYWOOD) {
			
			if( code == BASIC_STATUS_CODE.movie1) { 
				tempObj = s_status_garlic.movie1;
			}else if( code == BASIC_STATUS_CODE.movie2) {
				tempObj = s_status_garlic.movie2;
			}else if( code == BASIC_STATUS_CODE.movie3) {
				tempObj = s_status_garlic.movie3;
			}else if( code == BASIC_STATUS_CODE.movie4) {
				tempObj = s_status_garlic.movie4;	
			}else if( code == BASIC_STATUS_CODE.server_movie) {
				tempObj = s_status_garlic.server_movie;				
			}else if( code == BASIC_STATUS_CODE.now_story) {
				tempObj = s_status_garlic.now_story;				
			}else if( code == BASIC_STATUS_CODE.OwnerClothArr) {
				tempObj = s_chracter_garlic.OwnerClothArr;				
			}else if( code == BASIC_STATUS_CODE.SetClothArr) {
				tempObj = s_chracter_garlic.SetClothArr;		
				
			}else if( code == BASIC_STATUS_CODE.now_quest) {
				tempObj = s_status_garlic.now_quest;
			} 
			
		}else if( selectedArea == AREA_CODE.eVENUS) {
			
			if (code == BASIC_STATUS_CODE.movie1) {
				tempObj = s_status_venus.movie1;
			} else if (code == BASIC_STATUS_CODE.movie2) {
				tempObj = s_status_venus.movie2;
			} else if (code == BASIC_STATUS_CODE.movie3) {
				tempObj = s_status_venus.movie3;
			} else if (code == BASIC_STATUS_CODE.movie4) {
				tempObj = s_status_venus.movie4;
			} else if (code == BASIC_STATUS_CODE.server_movie) {
				tempObj = s_status_venus.server_movie;
			} else if (code == BASIC_STATUS_CODE.now_story) {
				tempObj = s_status_venus.now_story;
			} else if (code == BASIC_STATUS_CODE.OwnerClothArr) {
				tempObj = s_chracter_venus.OwnerClothArr;
			} else if (code == BASIC_STATUS_CODE.SetClothArr) {
				tempObj = s_chracter_venus.SetClothArr;

			} else if (code == BASIC_STATUS_CODE.now_quest) {
				tempObj = s_status_venus.now_quest;
			}
		} 	
		return tempObj;
	}
	

	
	/**
	 * Rebuilds KaKao_Normal_Friends from KaKao_friends; both KaKao_friends and s_kakao_invite must
	 * be non-null before this is called.
	 */
	public void Start_KaKao_Normal_Friend_Load()
	{
		// The old list is emptied before being replaced, so anything still holding the previous
		// reference sees it become empty.
		if( KaKao_Normal_Friends != null )
			KaKao_Normal_Friends.clear();
		
		KaKao_Normal_Friends  = new ArrayList<KaKaoNormal_Friend>();
		
		for( int i=0; i < KaKao_friends.size(); ++i)
		{
			JSONObject friend_info  =  KaKao_friends.get(i);
			
			KaKaoNormal_Friend kakao_friend = new KaKaoNormal_Friend();	
			// Missing keys become "" (optString) or false (optBoolean) rather than throwing, so a
			// partial friend record is still listed.
			kakao_friend.KaKaoID = friend_info.optString("user_id");
			kakao_friend.KaKaoName = friend_info.optString("nickname");
			kakao_friend.Msg_Block = friend_info.optBoolean("message_blocked");
			kakao_friend.img_str  = friend_info.optString("profile_image_url");

			// 초대장을 보낸 친구라면 
			boolean INVITE_OK_CALL = false;
			// A friend counts as invited only if a matching invite exists and has not yet expired.
			if( s_kakao_invite.Invite_List != null )
			{
				for( int j=0; j < s_kakao_invite.Invite_List.size() ; ++j){
					
					KaKao_Invite kakao_invite = s_kakao_invite.Invite_List.get(j);
					String kakaoid =  kakao_friend.KaKaoID;// 받은 아이디 

					
					if( kakaoid.equals( kakao_invite.KaKaoID))
					{
					    Date now_time = new Date();
					    
				    	// Date.getYear() counts from 1900, so 124 becomes 2024 before the UTC
				    	// conversion.
				    	int year  = now_time.getYear() ;
				    	if( year < 2000)
				    		year += 1900;
				    	long final_long = Date.UTC(year, now_time.getMonth()+1, now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());				    	
						// Milliseconds are divided down to whole seconds, matching the unit of
						// VaildTime.
						String time_str=String.format("%d",final_long/1000 );				    
				    	
						// 만료시간 확인.
						long nowtime = Long.parseLong(time_str);
						// VaildTime must be a decimal seconds string, otherwise Long.parseLong
						// throws and the whole load stops.
						long targettime = Long.parseLong(kakao_invite.VaildTime);
						if( nowtime <= targettime){
							INVITE_OK_CALL = true;
						}else{
							INVITE_OK_CALL = false;
							// An expired invite is dropped from Invite_List so later loads no
							// longer match it.
							s_kakao_invite.Invite_List.remove(j); // 날짜 만료난것은 리스팅하지 않는다.
						}
						
						// Only the first invite with this ID is checked, and leaving the loop here
						// keeps the removal above from shifting the index being walked.
						break;
					}
					else
						INVITE_OK_CALL = false;
				}
			}
			
			kakao_friend.INVITE = INVITE_OK_CALL;
			
			KaKao_Normal_Friends.add(kakao_friend);
		}
		
		// Set only after every friend has been added to the new list.
		KaKao_Friend_Profile_Img_Load = true;
	}
	
	/**
	 * Maps a ranking string to a medal image name. Examples: "2" gives gold, "7" silver, "150"
	 * star2, "501" star1; anything outside 1..501 gives blank.png.
	 */
	public String Get_Medal_Image_Path(String rank, boolean big_size)
	{
		// Null, empty and "0" are treated as 502, which falls through to blank.png.
		if( rank == null || "0".equals(rank) || "".equals(rank))
			rank = "502";
		
		// A non-numeric rank keeps this default and so also yields blank.png.
		int rank_num = 502;
		try{
			rank_num = Integer.parseInt(rank);
		}catch(Exception e){
			
		}
		
		String img_path;
		if( 1 <= rank_num && rank_num  <= 3	) // golden
			img_path =  "medal_gold.png";
		else if ( 4 <= rank_num && rank_num <= 10  ) // silver
			img_path =  "medal_silver.png";
		else if( 11 <= rank_num && rank_num <= 20  ) // bronze
			img_path =  "medal_bronze.png";
		else if( 21 <= rank_num && rank_num <= 50  ) // little bronze
			img_path =  "medal_littlebronze.png";
		else if( 51 <= rank_num && rank_num <= 100  ) // star3
			img_path =  "medal_star3.png";
		else if( 101 <= rank_num && rank_num <= 500  ) // star2
			img_path =  "medal_star2.png";			
		else if( 501 == rank_num  ) // star1
			img_path =  "medal_star1.png";					
		else
			img_path =  "blank.png";		
		
		return img_path;
	} 
	
	
		
	/**
	 * Appends hair_id to the comma-separated list in Extra_Data4 and hands the result to
	 * data_save_witout_network(false) on every call. Duplicates are not checked here, so callers
	 * test with chek_ownhair first.
	 */
	public void set_ownhair_list( String hair_id ){
		
		// Starting from "" gives the rebuilt list a leading comma, e.g. "a,,b" plus "c" becomes
		// ",a,b,c"; the empty first entry is skipped by both methods when read back.
		String result = "";
		if( s_extra_data.Extra_Data4 != null )
		{
			String[] listItems  = s_extra_data.Extra_Data4.split(",");	
									
			for (int i = 0; i < listItems.length; i++) {
				String exist_hair_id = listItems[i];
				// Empty and single-space entries are dropped while the list is rebuilt.
				if( exist_hair_id != null && !"".equals(exist_hair_id) && !" ".equals(exist_hair_id) ){
					result = String.format("%s,%s", result, exist_hair_id);				
				}				
			}		
			
	
			result = String.format("%s,%s", result, hair_id);
			s_extra_data.Extra_Data4 = result;
		}else{
			// The first hair stored goes in without any separator.
			s_extra_data.Extra_Data4 = hair_id;
		}
		
		data_save_witout_network(false);
		
	}

	/**
	 * True only for an exact, case-sensitive match; entries are not trimmed, so " a" does not
	 * match "a". A null list yields false.
	 */
	public boolean chek_ownhair(String hair_id)
	{
		if( s_extra_data.Extra_Data4 != null )
		{	

			String[] listItems  = s_extra_data.Extra_Data4.split(",");	
									
			for (int i = 0; i < listItems.length; i++) {
				String exist_hair_id = listItems[i];
				if( exist_hair_id != null && !"".equals(exist_hair_id) && !" ".equals(exist_hair_id) ){
					if( exist_hair_id.equals(hair_id) )
						return true;
				}				
			}			
		}
		return false;
	}

	// Looks up the item with the given id in the beauty item XML resource.
	public Item Get_NowItemId(String item_id) {

		XmlResourceParser    xml_paser;
		Item pick_item = null;
		// This call is outside the try, so a failure here reaches the caller instead of producing
		// null. It reads the director's activity, so that activity must already be set.
		xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.beauty_item);

        String tag_name;
        // -1 is neither START_DOCUMENT nor START_TAG, so the first pass only advances the parser.
        int eventType = -1;

        while (eventType != XmlResourceParser.END_DOCUMENT)  
        {  
            try {
           	if(eventType == XmlResourceParser.START_DOCUMENT)  
                {  
                } else if(eventType == XmlResourceParser.START_TAG) {
                    tag_name = xml_paser.getName();                                           
                    if ("item".equals(tag_name)) {

                    	if  ("item".equals(xml_paser.getName())) {
                          
                        	// One Item is built for each item start tag. Fields whose element is
                        	// missing or empty are left as the Item constructor set them.
                        	Item item_info = new Item();
                          
                            // Once an item start tag is seen, this loop is left only by returning
                            // a matching item or by an exception.
                            while (true) {
                           
                            	// getName() is null on text events, so no name check matches while
                            	// the parser sits on text.
                            	tag_name = xml_paser.getName();
                            	
                       	   		if  ("itemid".equals(tag_name)) {
                              		// Only the start tag reads a value, so an element's closing
                              		// tag with the same name does not trigger another next().
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			// next() moves onto the text event so the value can be
                              			// read. For an empty element it returns END_TAG instead,
                              			// and the field keeps its earlier value. Either way the
                              			// parser has moved, and the advance at the bottom of the
                              			// loop moves one more event.
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.itemid = xml_paser.getText();
                              			}
                              		}
                       	   		}

                             	if  ("item_img_normal".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.item_img_normal = xml_paser.getText();
                              			}
                              		}
                             	}                         
                        
                             	if  ("item_img_touch".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.item_img_touch = xml_paser.getText();
                              			}
                              		}
                             	}
                             	                              	              	                    
                             	if  ("dist".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.dist = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	

                             	if  ("level".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.level = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	
                  	
                             	if  ("need_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.need_star = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	                               	
                             	                              	              	                                               	  	
                              	if  ("category".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.category = xml_paser.getText();
                              			}
                              		}
                              	}                        

                              	if  ("type".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.type = xml_paser.getText();
                              			}
                              		}
                              	}               
                        
                              	if  ("star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.star = xml_paser.getText();
                              			}
                              		}
                              	}               
                              	
                              	if  ("coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.coin = xml_paser.getText();
                              			}
                              		}
                              	}               

                              	if  ("cash".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.cash = xml_paser.getText();
                              			}
                              		}
                              	}               
                        
                              	if  ("acting".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.acting = xml_paser.getText();
                              			}
                              		}
                              	}               
                              	
                              	if  ("attraction".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.attraction = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("energy".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.energy = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("stress".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.stress = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("get_coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.get_coin = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("get_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.get_star = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("energy2".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.energy2 = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_max".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				// parseInt throws on empty, non-numeric or
                              				// out-of-range text, such as "12a" or "3000000000".
                              				// The catch below then turns the whole lookup into a
                              				// null result. bar_gap and bar_val behave the same
                              				// way.
                              				item_info.bar_max = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_gap".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.bar_gap = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_val".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.bar_val = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              
                              	
                              	if  ("reward_coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_coin = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                              	                              	                
                              	if  ("reward_cash".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_cash = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                              	                              	                
                              	if  ("reward_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_star = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                        
                           		if ("item".equals(tag_name)) {
                           			// The item start tag also passes the name check above. This
                           			// event type test is what stops the match from firing before
                           			// the item's fields are read.
                           			if  (xml_paser.getEventType() == XmlResourceParser.END_TAG) {
                           				// This is an exact, case-sensitive match. A null item_id
                           				// throws here, and the catch turns that into a null
                           				// result. An item without an itemid element never matches.
                           				if (item_id.equals(item_info.itemid)) {
                           					pick_item = item_info;
                           		            return pick_item;
                           				}

                           			}
                            		 
                              	}
                          		xml_paser.next();
                            }
                        }
                    }
                }
                // Because the inner loop never falls through, this advance runs only for events
                // seen before the first item element starts.
                eventType = xml_paser.next();
            }
            catch (Exception e)
            {
            	// Any exception ends the whole scan, whether from the parser or from a parseInt
            	// below. pick_item is still null at that point, so the caller gets null rather
            	// than a partly read item.
            	break;
            }
       }		

         // The scan reaches this point only when no match was returned, and pick_item is assigned
         // only just before returning, so this always yields null.
         return pick_item;
	}
    
    public enum Bank_Tap {
        BT_CASH(0),
    	BT_COIN(1);

        private final int value;

     	private Bank_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }


    public enum Top_Tap {
        TT_STAR(0),
    	TT_COIN(1);

        private final int value;

     	private Top_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    
    public enum Beauty_Tap {
        BT_ATTRACT(0),
    	BT_SKIN(1),
    	BT_HAIR(2);

        private final int value;

     	private Beauty_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    public enum Food_Tap {
        FT_FOOD(0),
    	FT_BERV(1),
    	FT_DESR(2);

        private final int value;

     	private Food_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    
    public enum Present_Tap {
        PT_SEND(0),
    	PT_GET(1),
    	PT_SENT(2);

        private final int value;

     	private Present_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    
    public enum Cloth_Tap {
        CT_TOP(0),
        CT_BOTTOM(1),
        CT_ONE(2),
        CT_SHOES(3),
        CT_BAG(4),
        CT_NECK(5),
        CT_PET(6),
        CT_HAIR(7);

        private final int value;

    	private Cloth_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    } 

    public enum Aud_Pass_Fail_Ani {    
    	TypeA(0),
    	TypeB(1),
    	TypeC(2),
    	TypeD(3);

        private final int value;

    	private Aud_Pass_Fail_Ani(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          

    }  

    
    /**
     * LT_No takes the last code, 5, whereas ER_NO in Event_RewardType takes 0.
     */
    public enum Lead_Type {    
    	LT_Restaurant_Energy(0),
        LT_Restaurant_Stress(1),
        LT_Beauty_Hair(2),
        LT_Beauty_Face(3),
        LT_Shop_Cloth(4),
        LT_No(5);

        private final int value;

    	private Lead_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          


    }
    
    public enum PopUp_Type {
        POUP_Normal(0),
        POUP_Aud_Pass(1),
    	POUP_Aud_Fail(2),
        POUP_Aud_Done(3),
        POUP_Star(4),        
        POUP_Need_Money(5),
        POUP_Need_Money2(6),
        POUP_Need_Rest(7),
        POUP_Need_Energy(8),
        POUP_GetHome(9),
        POUP_A_Facebook(10),
        POUP_GIFT(11),
        POUP_HairColor(12),
        POUP_Face(13),
        POUP_First(14),
        POUP_Kakao(15),
        POUP_MoveCity(16),
        POUP_SANTA(17),
        POUP_Posting(18);

        private final int value;

     	private PopUp_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    

    public enum RankType {
        RT_STAR(0),
        RT_MONEY(1);
    	

        private final int value;

     	private RankType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    public enum Quest_Talk_Type {

        Start_Before(0),
        Start_After(1),
        End_Before(2),
        End_After(3);

        private final int value;

    	private Quest_Talk_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }


    /**
     * AT_NONE is the last code, 3, after the three arrow positions.
     */
    public enum ItemScroll_ArrowType {

        AT_LEFT(0),
        AT_MIDDLE(1),
        AT_RIGHT(2),
        AT_NONE(3);

        private final int value;

    	private ItemScroll_ArrowType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }     
    
    
    
    /**
     * scroll_none is the last code, 2, after the two directions.
     */
    public enum ItemScroll_LR {
        scroll_left(0),
    	scroll_right(1),
    	scroll_none(2);

        private final int value;

     	private ItemScroll_LR(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
	
    /**
     * Codes run from 0 to 61 in declaration order with no gaps or repeats. A new message needs 62
     * or above to stay distinct.
     */
    public enum MsgType {    
        ToastMsg(0),
    	FacebookLogin(1),
        FacebookMe(2),
        FacebookFriend(3),
    	ShowLoading(4),
        HiddenLoading(5),
        ShowEditText(6),
        HiddenEditText(7),
        FacebookPost(8),
        KaKao(9),
        MemoryStatus(10),
        Go_Update(11),
        Go_PictoUrl(12),
    	showAd(13),
    	hiddenAd(14),
    	TapJoy(15),

    	BUY_IAP(16),
    	RemoveAd(17),
    	Go_Review(18),
    	
    	Notice(19),
    	ToastMsg_Long(20),
    	push_msg(21),
    	Pre_Gift(22),
    	Reload_Push(23),
    	
    	HD_Warn(24),
    	tnk_adjust_point(25),
    	init_first_go(26),
    	Boscar_Result(27),
    	ShowAppMint(28),
    	DelAppMint(29),

    	KAKAO_Valid(30),
    	KAKAO_Login(31),
        KAKAO_Me(32),
        KAKAO_getFriend(33),
        KAKAO_Logout(34),
        KAKAO_Fuck(35),
        KAKAO_Msg(36),
        ADD_KAKAO_FRIEND(37),
        DEL_KAKAO_FRIEND(38),
        KAKAO_Out(39),
        KAKAO_Present(40),
        KAKAO_BLOCK(41),
        KAKAO_LogOut_Confirm(42),
        KAKAO_Double_Login(43),

        Bug_Notise(44),
        Bug_UploadDone(45),
        Data_Save_Thread(46),

        real_finish_game(47),
        
        check_network_status(48),
        GameClear_Confirm(49),
        LoginAgainPopup(50),
        GameRestart(51),
        
        ShowChartBoost(52),
        
        KAKAO_POSTING(53),
        FACEBOOK_POSTING(54),
        
        RENREN_Login(55),
        RENREN_Me(56),
        RENREN_getFriend(57),
        RENREN_INVITE_POSTING(58),
        RENREN_POSTING(59),
        RENREN_LogOut_Confirm(60),
        RENREN_Logout(61);
    	
 
        private final int value;

    	private MsgType(int value) {
    		this.value = value;
    	}
    	
    	
     	public int value() {
    		return value;
    	}    	
	}	   
    
    public enum CharacterLayer_init {
    	init_Shrink(0),
    	initWithFriend_shrink(1),
    	initWithFriend(2);
    	
        private final int value;

    	private CharacterLayer_init(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}    
  	
	}
	
    /**
     * Codes start at 1, so value() is ordinal() + 1. For example, pa_aud8 has value 8 and ordinal
     * 7.
     */
    public enum PassAud {
        pa_aud1(1),
        pa_aud2(2),
        pa_aud3(3),
    	pa_aud4(4),
    	pa_aud5(5),
    	pa_aud6(6),
    	pa_aud7(7),
    	pa_aud8(8);
    	
        private final int value;

    	private PassAud(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
     	}    
	}
    	
    public enum Ani_Fix_Type {
    	Nothing(0),
    	Scroll_Item_Fix(1);
  
    	private final int value;

    	private Ani_Fix_Type(int value) {
    		this.value = value;
    	}
    	
    	public int value() {
    		return value;
    	}   
    } 
	
    public enum Ani_CateGory {
        Ani_Star(0),
        Ani_Coin(1),
        Ani_Cash(2),
        Ani_Energy(3),
        Ani_Acting(4),
        Ani_Attraction(5),
        Ani_Stress(6),
        Ani_Cloth(7),
    	Ani_Energy_m(8),
    	Ani_Stress_ok(9),
    	Ani_AirTicket(10);

        private final int value;

    	private Ani_CateGory(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
	
	/**
	 * This task fetches the title feed off the UI thread and collects titles in a temporary list.
	 * s_status is written only after parsing ends, apart from server_movie.version. Only params[0]
	 * is read.
	 */
	private class XmlServer1 extends AsyncTask<URL, String, String>{
		@Override
		protected void onPreExecute(){

		}
		
		@Override
		protected void onCancelled(){
			
		}
		@Override
		protected String doInBackground(URL... params){
			try {
				ArrayList<Movie_Title> tmpServerMovie = new ArrayList<Movie_Title>();
				
				URL u = params[0];
				Movie_Title movie_title_info = null;
				
				String item_name;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(u.openStream(),"utf-8");
				// -1 matches no case, so the first pass only advances the parser off
				// START_DOCUMENT.
				int eventType = -1;
				while(eventType != XmlPullParser.END_DOCUMENT) {
					// a parse error ends the list, keeping the titles read so far
					try {
				    	switch (eventType) {
			    			case XmlPullParser.START_DOCUMENT:
			    				break;
				    		case XmlPullParser.START_TAG:
							    item_name = parser.getName();
							    if ("item".equals(item_name)) {
							    	item_name=parser.getName();			    	
							    	movie_title_info = new Movie_Title();
								  	// Entries from this feed start with a count of 0 and are
								  	// marked as server titles.
								  	movie_title_info.Mt_Cnt = 0;
								  	movie_title_info.IS_SERVER = true;
								  	while (true) {  
								    	item_name = parser.getName();
								    	// The && order matters here. parser.next() runs only for a
								    	// matching start tag, and it moves onto that tag's text.
								    	// An empty element lands on END_TAG instead and leaves the
								    	// field unchanged. Every field branch below follows the
								    	// same pattern.
								    	if ("title".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Mt_Title = parser.getText();
								        }
								    	if ("img_name".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Banner_img_name = parser.getText();
								        }
								    	if ("b_title".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Banner_title = parser.getText();
								        }
								    	if ("version".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		// A non-numeric version throws here, and the inner
								    		// catch then ends the list at this point. Every item
								    		// writes the same field, so the last version tag read
								    		// wins.
								    		s_status.server_movie.version = Integer.parseInt(parser.getText());
								        }
								    	if ("lang".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.lang = parser.getText();
								        }
								    	if ("type".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		String temp_cate = parser.getText();
								    		// Any other value leaves Mt_Type as Movie_Title set
								    		// it.
								    		if (temp_cate.equals("Romance"))
									     		movie_title_info.Mt_Type = AuditionType.aud_romantic;
								    		else if (temp_cate.equals("Drama"))
								    			movie_title_info.Mt_Type = AuditionType.aud_drama;
								    		else if (temp_cate.equals("Horror"))
								    			movie_title_info.Mt_Type = AuditionType.aud_horror;
							    			else if (temp_cate.equals("Action"))
							    				movie_title_info.Mt_Type = AuditionType.aud_action;
								        }
								    	if ("aud1".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud1_Title = parser.getText();
								        }
								    	if ("aud2".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud2_Title = parser.getText();
								        }
								    	if ("aud3".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud3_Title = parser.getText();
								        }
								    	if ("aud4".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud4_Title = parser.getText();
								        }
								    	if ("aud5".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud5_Title = parser.getText();
								        }
								    	if ("aud6".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud6_Title = parser.getText();
								        }
								    	if ("aud7".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud7_Title = parser.getText();
								        }
								    	if ("aud8".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud8_Title = parser.getText();
								        }
								    	// A title is kept only once its closing item tag is
								    	// reached; one cut short by an error is dropped.
								    	if ("item".equals( item_name) && parser.getEventType() == XmlPullParser.END_TAG ) {
								    		tmpServerMovie.add(movie_title_info);
								    		break;
								        }
								    	// After a matched field this steps from its text to its
								    	// end tag; otherwise it moves to the next event inside the
								    	// item.
								    	parser.next();
								    }
							    }
						    	break;
				    	}
				    	// This advances past the closing item tag the inner loop stopped on.
				    	eventType = parser.next();
					} catch (Exception e) {
						break;
					}
				}
				
				// This runs even after a parse error, so a partial list can replace
				// server_Title_List. The list, the banner and the auditions are refreshed only
				// when the version read from the feed differs from server_version.
				if (s_status.server_version != s_status.server_movie.version) {
					// The banner is cleared before the new list is installed; XmlServer2 sets it
					// again once its banner request succeeds.
					s_status.Movie_Banner = null;
					s_status.server_Title_List = tmpServerMovie;
					s_status.server_movie.IS_FILM_DONE = false;
					Go_sever_aud2();
				}
				
			} catch (Exception e) {
				// Failure and success both return "", so the result does not tell them apart.
				return "";
			}
			
			return "";
		}
	}
	
	/**
	 * This task parses the audition feed into the eight Movie_Audition slots, then requests the
	 * banner for the device language.
	 */
	private class XmlServer2 extends AsyncTask<URL, String, String>{
		@Override
		protected void onPreExecute(){

		}
		@Override
		protected void onCancelled(){
			
		}
		@Override
		protected String doInBackground(URL... params){
			try {
				URL u = params[0];
				Audition aud_info = null;
				String item_name;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(u.openStream(),"utf-8");
				int eventType = -1;
				// Unlike XmlServer1, there is no per-item catch here. Any error, including a
				// non-numeric bar_max, bar_gap or bar_val, skips IS_SERVER_LOAD and the banner
				// request, while auditions stored before the error remain.
				while(eventType != XmlPullParser.END_DOCUMENT) {
			    	switch (eventType) {
		    			case XmlPullParser.START_DOCUMENT:
		    				break;
			    		case XmlPullParser.START_TAG:
						    item_name = parser.getName();
						    if ("item".equals(item_name)) {
						    	item_name=parser.getName();			    	
							  	aud_info = new Audition();
							  	// Every audition read from the server starts locked.
							  	aud_info.IS_LOCK = true;
							  	while (true) {  
							    	item_name = parser.getName();
							    	if ("itemid".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Id = parser.getText();
							        }
							    	if ("item_img_normal".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Item_Img = parser.getText();
							        }
							    	if ("item_img_touch".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Item_Img_t =  parser.getText();
							        }
							    	if ("dist".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) {
							    			String temp_cate = parser.getText();
									     	// Any other value leaves Cate as Audition set it.
									     	if (temp_cate.equals("Romance"))
									     		aud_info.Cate = AuditionType.aud_romantic;
								    		else if (temp_cate.equals("Drama"))
								    			aud_info.Cate = AuditionType.aud_drama;
								    		else if (temp_cate.equals("Horror"))
								    			aud_info.Cate = AuditionType.aud_horror;
							    			else if (temp_cate.equals("Action"))
							    				aud_info.Cate = AuditionType.aud_action;
							    		}
							        }
							    	if ("level".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Level = parser.getText();
							        }
							    	if ("need_star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Star = parser.getText();
							        }
							    	if ("need_acting".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Action = parser.getText();
							        }
							    	if ("need_attraction".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Attraction = parser.getText();
							        }
							    	if ("energy".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Use_Energy = parser.getText();
							        }
							    	if ("stress".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Fail_Stress = parser.getText();
							        }
							    	if ("star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Pass_Star = parser.getText();
							        }
							    	if ("coin".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Pass_Coin = parser.getText();
							        }
							    	if ("do_energy".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Energy = parser.getText();
							        }
							    	if ("do_coin".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Coin = parser.getText();
							        }
							    	if ("do_star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Star = parser.getText();
							        }
							    	if ("reward_coin_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Coin_min = parser.getText();
							        }
							    	if ("reward_coin_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Coin_max = parser.getText();
							        }
							    	if ("reward_star_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Star_min = parser.getText();
							        }
							    	if ("reward_star_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Star_max = parser.getText();
							        }
							    	if ("reward_cash_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Cash_min = parser.getText();
							        }
							    	if ("reward_cash_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Cash_max = parser.getText();
							        }
							    	if ("bar_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.zMax =  Integer.parseInt(parser.getText());
							        }
							    	if ("bar_gap".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Gap =  Integer.parseInt(parser.getText());
							        }
							    	if ("bar_val".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Val = Integer.parseInt(parser.getText());
							        }
							    	if ("item".equals( item_name) && parser.getEventType() == XmlPullParser.END_TAG ) {
							    		// A missing level tag leaves Level null and throws here,
							    		// which aborts the rest of this task. Levels outside "1"
							    		// to "8" are dropped, and a repeated level replaces the
							    		// earlier audition.
							    		if (aud_info.Level.equals("1")) s_status.server_movie.Movie_Audition1 = aud_info;
						    			if (aud_info.Level.equals("2")) s_status.server_movie.Movie_Audition2 = aud_info;
						    			if (aud_info.Level.equals("3")) s_status.server_movie.Movie_Audition3 = aud_info;
						    			if (aud_info.Level.equals("4")) s_status.server_movie.Movie_Audition4 = aud_info;
						    			if (aud_info.Level.equals("5")) s_status.server_movie.Movie_Audition5 = aud_info;
						    			if (aud_info.Level.equals("6")) s_status.server_movie.Movie_Audition6 = aud_info;
						    			if (aud_info.Level.equals("7")) s_status.server_movie.Movie_Audition7 = aud_info;
						    			if (aud_info.Level.equals("8")) s_status.server_movie.Movie_Audition8 = aud_info;
							    		break;
							        }
							    	parser.next();
							    }
						    }            	
					    	break;
			    	}
			    	eventType = parser.next();
				}
				
				// This is set once all auditions are parsed but before the banner arrives. The
				// banner request is asynchronous and fills Movie_Banner later.
				s_status.IS_SERVER_LOAD = true;

				// This is the language code of the current locale, compared against each title's
				// lang.
				String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
				Movie_Title mt_info;
				boolean is_init = false;
				String img_name=null, default_img_name = null;

				// banner for the device language, falling back to the English one
				for (int i=0; i<s_status.server_Title_List.size(); i++) {
					mt_info = s_status.server_Title_List.get(i);
					if (mt_info.lang.equals("en")) {
						default_img_name = mt_info.Banner_img_name;
					}
					if (lan.equals(mt_info.lang)) {
						img_name = mt_info.Banner_img_name;
						is_init = true;
						break;
					}
				}
				
				if (!is_init)
					img_name = default_img_name;
				
				// This is the resource path plus the image name, e.g. img_name "b01" gives
				// ".../StarMaker_res/b01.png".
				final String banner_name = String.format("%s%s.png", "http://content.example/StarMaker_res/", img_name); 
				final AsyncHttpClient client = new AsyncHttpClient(); 
				
				client.post(banner_name, new AsyncHttpResponseHandler() { 
				    @Override 
				    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				    	// The raw bytes of the response are decoded into the bitmap.
				        if (data!=null) {
				        	// decodeByteArray returns null for bytes it cannot decode, so
				        	// Movie_Banner can still be null after a response.
				        	s_status.Movie_Banner = BitmapFactory.decodeByteArray(data, 0, data.length);
				        }
				    } 
				}); 
			} catch (Exception e) {
				return "";
			}
		
			return "";
		}
	}
	

	// Throws thrown unchanged from the methods that declare no exception (load_data, save_data).
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
