package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;

/**
 * Application-wide holder for game state and a bridge from game scenes to the UI. Every UI method
 * below casts mainActivity to MovieStarActivity, so it must hold one before any of them runs. If
 * it is null the call throws NullPointerException; if it holds another Activity it throws
 * ClassCastException.
 */
public class AppDelegate extends Application {

	public Activity mainActivity = null;
	
	static public enum AREA_CODE{
		eMOVIE_CITY(0),
	    eGALLYWOOD(1),
	    eVENUS(2);
        private final int value;
        public int value() {return value;}
        AREA_CODE(int value) {this.value = value;}
	};
	
	/**
	 * Numbered 0 to 27 in declaration order. set_data compares the constants themselves, so
	 * value() plays no part there.
	 */
	public enum BASIC_STATUS_CODE{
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
        public int value() {return value;}
        BASIC_STATUS_CODE(int value) {this.value = value;}
		}
	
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
     * Chooses which area's objects set_data writes to; while it is null, set_data changes nothing.
     */
    public AREA_CODE selectedArea;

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
        
    public com.galrivel.MovieStar.data.Status s_status;

    public Status_garlic s_status_garlic;
   
    public Status_venus s_status_venus;
    
    public Chracter s_chracter;

    public Chracter_garlic s_chracter_garlic;
    
    public Chracter_venus s_chracter_venus;
    
    public Money s_money;

	// scenes and data handed to the UI message handlers
	public MainScene mainScene;
	public String kakao_userid;
	public String kakao_presentid;
	public Friend kakao_friend_present;
	public PresentScene	presentScene;
	
	// for my book
	public MyBookProfileScene mybScene;
	
	// for boscar award layer
	public BoscarAwardLayer boscarlayer;
	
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
}
