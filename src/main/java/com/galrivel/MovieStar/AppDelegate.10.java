package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.MailBox;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.MyBook;
import com.galrivel.MovieStar.data.Present_Use;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AppDelegate extends Application
{
	//------------------------------------------------------
	// GameState (Local)
	public String Error_Str;
	public Chracter s_chracter;
	public Money s_money;
	public com.galrivel.MovieStar.data.Status s_status;
	
	// Server
	public ArrayList<Extra_Data> my_friend_extra_data;
	public ArrayList<Friend> my_friend_list;
	public static int PET_SHOP = 1;

	public enum AuditionType {
	    aud_romantic(0),
	    aud_drama(1),
	    aud_horror(2),
	    aud_action(3),
	    aud_server(4);
	    
		private final int value;
		public int value() {return value;}
		private AuditionType(int value) {this.value = value;}
	}
	
	public enum MBookLog_Type {
	    MBT_LevelUP(0),
	    MBT_HomeUP(1),
	    MBT_SpecialItem(2),
	    MBT_Movie(3),
	    MBT_ClothChange(4),
	    MBT_StyleChange(5),
	    MBT_Text(6);
	    
		private final int value;
		public int value() {return value;}
		private MBookLog_Type(int value) {this.value = value;}
	}
	
	public enum Quest_Status_Type {
		Quest_Ready(0),
		Quest_Make(1),
		Quest_Start(2),
		Quest_Doing(3),
		Quest_End(4);
		
		private final int value;
		public int value() {return value;}
		private Quest_Status_Type(int value) {this.value = value;}
	}
	
	public enum Story_Status_Type {
	    Story_Ready(0),
	    Story_Make(1),
	    Story_Start(2),
	    Story_End(3);
	    
		private final int value;
		public int value() {return value;}
		private Story_Status_Type(int value) {this.value = value;}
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
}
