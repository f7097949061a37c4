package com.galrivel.MovieStar;
import android.app.Application;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.KaKaoNormal_Friend;
import com.galrivel.MovieStar.data.KaKao_Invite;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Quest;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.galrivel.MovieStar.data.Story_Talk;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONObject;

/**
 * Application-wide holder of the player's game state, split into three per-area status/character
 * sets plus shared money and extra data; the accessors below read and write whichever set
 * selectedArea points at.
 */
public class AppDelegate  extends Application {

	//types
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
	
	/**
	 * Chooses which per-area set get_data, set_Object and get_Object touch; while it is null every
	 * getter returns null and set_Object does nothing.
	 */
	public AREA_CODE selectedArea;
	/**
	 * Keys for the accessors below; the numbers match declaration order, so give any new constant
	 * a distinct explicit value.
	 */
	public enum BASIC_STATUS_CODE {
		St_Star(0),
		St_Acting(1),
		St_Attraction(2),
		St_Stress(3), // 스트레스
		Home_Level(4),
		Movie_Earning(5),
		Trophy_Cnt(6), // 트로피 수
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
		now_quest(27),
		
		
		;
		public int value() {
			return value;
		}
		
	    private final int value;
	    private BASIC_STATUS_CODE (int value) {
	        this.value = value;
	    }
	};


	
	public KaKao_InviteList s_kakao_invite;
	public ArrayList<JSONObject> KaKao_friends;
	public ArrayList<KaKaoNormal_Friend> KaKao_Normal_Friends;
	public boolean KaKao_Friend_Profile_Img_Load;

	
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
				s_chracter.SetClothArr = (ArrayList<String>)obj;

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
				s_chracter_garlic.SetClothArr = (ArrayList<String>) obj;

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
				s_chracter_venus.SetClothArr = (ArrayList<String>) obj;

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

	public Chracter s_chracter;
	public com.galrivel.MovieStar.data.Status s_status; 
	public Extra_Data s_extra_data;
	public Money s_money;
	
	public Chracter_garlic s_chracter_garlic;
	public Status_garlic s_status_garlic; 
	
	
	public Chracter_venus s_chracter_venus;
	public Status_venus s_status_venus; 
	
	
		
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

}
