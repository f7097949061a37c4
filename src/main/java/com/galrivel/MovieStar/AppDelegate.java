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

/**
 * Process-wide state for the game, shared by every scene and layer through the Application
 * instance. Fields are plain public members, so any holder can change them, and most flags start
 * false, 0 or null until set elsewhere.
 */
public class AppDelegate extends Application {
	
	/**
	 * Each constant stores its number explicitly, so reordering the constants changes ordinal()
	 * but not value(). Keep value() stable wherever it is stored or compared.
	 */
	public enum AREA_CODE {
		eMOVIE_CITY (0), //town
		eGALLYWOOD (1),//hollywood
		eVENUS(2);//venus
		
		private final int value;
		public int value() {return value;}		
		AREA_CODE(int value) {this.value = value;}
	}
	
	public AREA_CODE selectedCloset;
	public AREA_CODE selectedArea;
	
	public enum IAPType{
		/**
		 * The values are not ordinals: PRESENT is 5, not 1. Code that needs the number must use
		 * value(), not ordinal().
		 */
		MINE(1), PRESENT(5);
		
		private final int value;
		public int value() {return value;}
		IAPType (int value) {this.value = value;}
	}
	
	public IAPType iap_type;
	
	//friend list by selecting
	public ArrayList<Friend> my_friend_list;
	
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
	
	public BoscarAwardLayer boscarlayer;
	public boolean Get_Boscar_Data_Done;
	
	public boolean IS_LOGOUT_SAVE = false;
	
	public boolean IS_RESTORE_TOUCH;
	public KaKao_InviteList s_kakao_invite;
	
	public ArrayList<Story_Talk> story_list;
	public Story_Talk story_talk;
	
	public enum Event_Level {
		E_Lev1(0), E_Lev2(1), E_Lev3(2), E_Lev4(3), E_Lev5(4), E_Lev6(5),
		/**
		 * E_ALL comes after the eight single levels with value 8, so a loop over 0..7 covers only
		 * the real levels.
		 */
		E_Lev7(6), E_Lev8(7), E_ALL(8);
		
		private final int value;
		public int value() {return value;}
		Event_Level(int value) {this.value = value;}
	}
	
	public Event_Level now_event_level;
	public ArrayList<Event_Talk> event_talk_list;
	public Event_Talk event_talk;
	
	public ArrayList<Friend> boscar_user_list;
	public ArrayList<Friend> boscar_rank_list;
	
	public ArrayList<Extra_Data> extra_boscar_user_list;
	public ArrayList<Extra_Data> extra_boscar_rank_list;
	
	public ArrayList<MyBook> friend_feeds;
	
	public ArrayList<Level> Level_list;
	public Level Now_Level;
	
	public MainScene mainScene;
	public KaKaoInviteScene kakao_invite_scene;
	public MyBookScene mybookscene;
	public MyBookProfileScene mybookprofilescene;
	public PresentScene presentScene;
	public MyBookProfileScene mybScene;
	public ArrayList<Quest_Talk> quest_talk_list;
	public Quest_Talk quest_talk;
	public ArrayList<profile_npc_ment> profile_ments;
	
	public Activity mainActivity = null;
	
	public Bitmap My_FB_ProfilePic;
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
	public boolean init_venus_e = false;
	public boolean bug_enroll = false;
	public int MINTSHOP_OK = 0;
	///////////////////////////////////////////////////	
	public String picto_version = "";  // pictoavatar version
	public boolean KAKAO_FRIEND_FLURRY = false;
	
	public int adjust_coin = 0;
	public int adjust_cash = 0;
	
	public boolean stop_for_error = false;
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
	
	public ArrayList<Item> all_cloth_list;
	public boolean IS_DAY_CHANGE = false;
	
	public boolean IS_IAP_OBSERVER = false;
	public ArrayList<IAP_Data> Apple_IAP_Product_List;
	public boolean ALLOW_DATA_SERVER_LOAD = false;							// 데이터  서버 로드 
		
	public boolean SEVER_LOAD_SUCESS = false;
	
	public boolean IS1024 = false;
	
	public boolean find_bug = false;
	
	public boolean GAME_LOAD_DONE = false;
	public int Update_Version = 0;
	
	/////////////////////////////////////////
	
	public boolean IAP_FOR_PRESENT = false;
	public boolean IAP_BUSY;
	public boolean IAP_SUCESS;
	public boolean IAP_LIST_LOAD_APPLE_DONE;
	public boolean IAP_LIST_LOAD_APPLE_ALMOST_DONE;
	public boolean IAP_LIST_LOAD_PICTO_DONE;
	// kakao_friend
	
	public boolean KaKao_Init;
	public boolean KaKao_Login_Start = false;
	public boolean KaKao_login_done_moment = false;
	public boolean Kakao_login_load_done = false;
	public ArrayList<JSONObject> KaKao_friends;
	public ArrayList<JSONObject> KaKao_appFriends;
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
	public String Error_Str = "";
	// data_load_str
	public String load_status_str = " ";
	public String load_money_str = " ";
	public String load_character_str = " ";
	public String save_status_str = " ";
	public String save_money_str = " ";
	public String save_character_str = " ";
	
	// christmas event
	public boolean SANTA_EVENT = false;
	public int santa_event_level = 5;
	public boolean network_ok = true;
	public String network_data;
	public String network_data_gift;
	public String network_data_feed_friend;
	public String network_data_mail;
	public String network_friend_add_data;
	public String network_data_top;
	public String network_data_fb_friend;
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
	public ArrayList<FriendsGetFriendsResponseBean.Friend> RenRen_friends;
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
	public float n_Margin_Y = 0.0f;
	public int Width_Gap = 0;
	public boolean Show_Black_Side = false;
	public String PMID;
	public String PM_UID_SEQ;
	
	public String IAP_PRODUCT_ID = "";
	public String IAP_KEY = "";
	
	public Extra_Data s_extra_data;
	
	public Chracter s_chracter;
	public com.galrivel.MovieStar.data.Status s_status;
	public Money s_money;

	// garlic 
	public Chracter_garlic s_chracter_garlic;
	public Status_garlic s_status_garlic;
	public Money_garlic s_money_garlic;
	
	// venus
	public Chracter_venus s_chracter_venus;
	public Status_venus s_status_venus;
	
	public boolean MOVIE_DONE = false;
	
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;
	
	/**
	 * value() is independent of ordinal(), as in the other enums here. target_store above is
	 * final, so switching stores means editing that initializer.
	 */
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
	public boolean FRIEND_BUSY;
	
	public boolean BANK_TYPE_IS_CASH;
	
	public boolean IS_NEW_MAILBOX;
	public boolean IS_LOAD_MAILBOX;
	public boolean EMPTY_MAILBOX;
	
	public boolean IS_NEW_GIFT;
	public boolean IS_LOAD_GIFT;
	public boolean EMPTY_GIFT;
	
	// friend list
	public boolean IS_ADD_BUSY;
	
	public boolean LEVEL_CHANGE;
	public boolean MAIN_NOT_LOADING;
	
	public boolean BLINK_NOTICE_DONE;
	public boolean BLINK_BOSCAR_DONE;
	
	public boolean IS_LOAD_AD;
	public boolean IS_ADD_FRIEND_LOADING;
	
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
	
	public static int KAKAO_BINARY = 0;
	public static int CHINA_BINARY = 0;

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
	
}
