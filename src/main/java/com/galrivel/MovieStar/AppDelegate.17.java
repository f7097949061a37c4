package com.galrivel.MovieStar;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.io.InputStream;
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

public class AppDelegate extends Application {
	public static int KAKAO_BINARY = 0;
	public static int CHINA_BINARY = 0;
	public static int THIRD_CITY = 1;
	public static int BOSCAR_UPGRADE = 1;
	public static int PET_SHOP = 1;
	public static int CHOCO_EVENT = 0;
	
	public enum AREA_CODE {
		eMOVIE_CITY(0), eGALLYWOOD(1), eVENUS(2);

		private final int value;

		public int value() {
			return this.value;
		}

		private AREA_CODE(int value) {
			this.value = value;
		}
	}


	public enum StoreType {
		SKT(0), KT(1), LGT(2), GOOGLE_KR(3), GOOGLE_GLOBAL(4), NHN(5), LGT_AL(6);

		private final int value;

		public int value() {
			return this.value;
		}

		private StoreType(int value) {
			this.value = value;
		}
	}
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;
	
	public enum BASIC_STATUS_CODE {
		// status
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
		// array
		movie1(11), movie2(12), movie3(13), movie4(14), server_movie(15), 
		now_story(16), 
		OwnerClothArr(17), 
		// buff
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
			return this.value;
		}

		private BASIC_STATUS_CODE(int value) {
			this.value = value;
		}
	}
	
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
		
		private final int value;
		
		public int value() {
			return this.value;
		}

		private DataType(int value) {
			this.value = value;
		}
	}
	
	public int energy_tic;
	public boolean ADJUST_TIME_DONE;

	public Chracter s_chracter;
	public Extra_Data s_extra_data;
	public Money s_money;
	public com.galrivel.MovieStar.data.Status s_status;
	public Status_garlic s_status_garlic;
	public Status_venus s_status_venus;

	public String Error_Str;

	public AREA_CODE selectedArea;

	public boolean IS_LOGOUT_SAVE;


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
}
