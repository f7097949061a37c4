package com.galrivel.MovieStar;
import android.app.Application;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Boscar_Data;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Event_Talk;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.IAP_Data;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.MyBook;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application{
	/**
	 * Picks the TYPE sent by get_version.
	 */
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;
	/**
	 * These static flags count as on only when they equal 1.
	 */
	public static int KAKAO_NAVER = 0;
	public static int KAKAO_OLLEH = 0;
	public static int KAKAO_OZ = 0;
	public static int KAKAO_SK = 0;
	public static int KAKAO_BINARY = 0;
	public static int BOSCAR_UPGRADE = 1;

	public enum StoreType {
		/**
		 * value() returns the number given here, 0 through 6.
		 */
		SKT(0),KT(1),LGT(2),GOOGLE_KR(3),GOOGLE_GLOBAL(4),NHN(5),LGT_AL(6);
		private final int value;
		public int value() { return value; }
		private StoreType(int value) {
			this.value = value;
		}
	};

	public boolean SNSLayer_IS_BUSY;
	public ArrayList<Extra_Data>  extra_boscar_rank_list;
	public Boscar_Data boscar_data;
	public boolean Get_Boscar_Data_Done;
	public boolean Get_Vote_List_Done;
	public boolean Get_Vote_Rank_Done;
	public boolean Get_Vote_List_Fail;
	public boolean Get_Vote_Rank_Fail;
	public boolean BLINK_NOTICE_DONE;
	public boolean BLINK_BOSCAR_DONE;
	public boolean LOADING_ANI;

	public boolean LOCK_EVENT;
	public boolean MOVIE_BOOK_IN_MINE;
	public ArrayList<MyBook> friend_feeds;

	public int Update_Version;
	public boolean GET_VERSION_FROM_SERVER;
	public float EditSize;
	public int EditWidth;
	public int EditLine;
	public float EditX;
	public float EditY;
	public String EditText_Str;
	public String EditText_default;

	public boolean FRIEND_DIRECT;
	public boolean UPDATE_POPUP_DONE;
	public boolean INTRO_DONE;
	public boolean QUEST14_HOME_GUIDE;
	public boolean QUEST_MOVIE_GUIDE;
	public boolean SHOW_DAILY_GIFT;
	public boolean IS_CHANGED_CLOTH;
	public boolean IS_REVIEW_POPUP;
	public boolean GET_CASH_REVIEW;
	public boolean SHOW_APP_MINT;
	
	public String PM_UID_SEQ;
	
	public boolean IAP_SUCESS;
	public boolean IS_FB_BUSY;
	public boolean IS_DAY_CHANGE;
	public boolean IS_LOAD_MAILBOX;
	public boolean EMPTY_MAILBOX;
	public boolean IS_NEW_MAILBOX;
	public boolean IS_LOAD_GIFT;
	public boolean EMPTY_GIFT;
	public boolean IS_NEW_GIFT;
	public boolean GET_DONE_TAPJOY;
	public boolean IS_ADCUBE_INIT;
	public boolean IS_MOBCLIX_INIT;
	public boolean IS_LOAD_AD;
	public boolean IS_ADMAKER_INIT;
	public boolean IS_ADMAKER_OK;
	public boolean IS_LOADING_ANI_OK;
	public boolean IS_ADCUBE;
	public boolean IS_MOBCLIX;
	public boolean EMOTION_ENABLE;
	public boolean IS_FB_SESSION_OK;
	public boolean IAP_LIST_LOAD_APPLE_DONE;
	public boolean IAP_LIST_LOAD_APPLE_ALMOST_DONE;
	public boolean IAP_LIST_LOAD_PICTO_DONE;
	public boolean IS_IAP_OBSERVER;
	public boolean IAP_BUSY;
	public boolean BANK_TYPE_IS_CASH;
	public boolean BUY_NON_CONSUMABLE;
	public boolean IS_RESTORE_TOUCH;
	public boolean IS_EVENT_SHOP;
	public boolean MASTER_FRIEND_LOAD;
	public boolean GC_FRIEND_LOAD;
	public boolean FB_FRIEND_LOAD;
	public ArrayList<IAP_Data> Apple_IAP_Product_List;

	public int MOVIE_MONEY_MAX;
	public boolean AUDITION_FAIL_EVENT;
	public boolean MORE_NEED_ACTING;
	public ArrayList<Friend>  boscar_user_list;
	public ArrayList<Friend>  boscar_rank_list;
	public ArrayList<Event_Talk>  event_talk_list;
	public ArrayList<Item>  all_cloth_list;
	public boolean IS_FIRST;
	public boolean QUEST8_EIDT_GUIDE;
	public boolean QUEST9_LIKE_GUIDE;
	public boolean QUEST9_LIKE_GUIDE2;
	public boolean QUEST15_GET_PRESENT_GUIDE1;
	public boolean QUEST15_GET_PRESENT_GUIDE2;
	public boolean QUEST16_GET_PRESENT_GUIDE1;
	public boolean QUEST16_GET_PRESENT_GUIDE2;
	public boolean QUEST16_GET_PRESENT_GUIDE3;
	public boolean IS_FIRST_GAME;
	public boolean IS_USER_MISSING1;
	public boolean IS_USER_MISSING2;
	public boolean FRIEND_RELOAD;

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
}
