package com.galrivel.MovieStar;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie_Title;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

public class AppDelegate extends Application{
	
	public enum DataType {
		t_Status(0x00),
		t_Money(0x01),
		t_Chracter(0x02),
		t_Status_garlic(0x03),
		t_Chracter_garlic(0x04),
		t_Money_garlic(0x05),
		t_kakao(0x06),
		t_Extra_Data(0x07),
		t_Status_venus(0x08),
		t_Chracter_venus(0x09);
		
		
		private final int value;
		public int value(){ return value;}
		
		private DataType(int value)
		{
			this.value=value;
		}
	}
	
	public enum AuditionType {
		aud_romantic(0x00),
		aud_drama(0x01),
		aud_horror(0x02),
		aud_action(0x03),
		aud_server(0x04);
		
		private final int value;
		public int value(){ return value;}
		
		private AuditionType(int value)
		{
			this.value=value;
		}
	}
	
	public enum StoreType {
		SKT               (0x00),
		KT                (0x01),
		LGT               (0x02),
		GOOGLE_KR         (0x03),
		GOOGLE_GLOBAL     (0x04),
		NHN               (0x05),
		LGT_AL            (0x06);
		
		private final int value;
		public int value(){ return value;}
		
		private StoreType(int value)
		{
			this.value=value;
		}
	}
	
	public static int KAKAO_BINARY=0;
	public static int CHINA_BINARY=0;
	public static int THIRD_CITY=1;	
	public static int PET_SHOP=1;
	public static int CHOCO_EVENT=0;
	
	public boolean ADJUST_TIME_DONE;
	public int energy_tic;
	
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;	
	public com.galrivel.MovieStar.data.Status s_status;	

	public boolean ALLOW_DATA_SERVER_LOAD;
	
	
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
			

		}
	}
}
