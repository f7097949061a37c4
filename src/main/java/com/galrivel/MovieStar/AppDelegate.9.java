package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.KaKao_Invite;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.MailBox;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.MyBook;
import com.galrivel.MovieStar.data.Present_Use;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.cocos2d.nodes.CCDirector;

/*
 * Handles first-run initialisation of the game state and the per-character-set
 * resets for the venus and garlic variants.
 */
public class AppDelegate extends Application {
	public Chracter s_chracter;
	public Chracter_venus s_chracter_venus;
	public Chracter_garlic s_chracter_garlic;
	public com.galrivel.MovieStar.data.Status s_status;
	public Status_venus s_status_venus;
	public Status_garlic s_status_garlic;
	public Money s_money;
	public Extra_Data s_extra_data;
	public KaKao_InviteList s_kakao_invite;

	/**
	 * When true, init_venus or init_garlic redoes its reset even if INIT_VENUS or INIT_GARLIC is
	 * already stored. Neither method clears these flags.
	 */
	public boolean init_venus_e = false;
	public boolean init_garlic_e = false;

	static public int AIR_TICKET = 1;

	static public int CHOCO_EVENT = 0;

    /**
     * value() equals each constant's declaration position, so reordering the constants changes the
     * numbers they report.
     */
    public enum AuditionType {
        aud_romantic(0), aud_drama(1), aud_horror(2), aud_action(3), aud_server(4);
        private final int value;
        public int value() { return value; }
        AuditionType(int value) { this.value = value; }
    };
    
    public enum Story_Status_Type
    {
        Story_Ready(0),
        Story_Make(1),
        Story_Start(2),
        Story_End(3);
        private final int value;
        public int value() { return value; }
        Story_Status_Type(int value) {this.value = value;}
        
    };
    
    public enum Quest_Status_Type
    {
        Quest_Ready(0),
        Quest_Make(1),
        Quest_Start(2),
        Quest_Doing(3),
        Quest_End(4);
        private final int value;
        public int value() { return value; }
        Quest_Status_Type(int value) {this.value = value;}
        
    };
    
    public enum MBookLog_Type
    {
        MBT_LevelUP(0),
        MBT_HomeUP(1),
        MBT_SpecialItem(2),
        MBT_Movie(3),
        MBT_ClothChange(4),
        MBT_StyleChange(5),
        MBT_Text(6);
        private final int value;
        public int value() { return value; }
        MBookLog_Type(int value) {this.value = value;} 
    };    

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

} // end of AppDelegate class
