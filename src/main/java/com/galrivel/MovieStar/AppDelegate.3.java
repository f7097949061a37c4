package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Boscar_Data;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.opengl.CCTexture2D;

public class AppDelegate extends Application {
	public String network_data;
	public ArrayList<Friend> boscar_rank_list;

	static public int THIRD_CITY = 1;
	static public int BOSCAR_UPGRADE = 1;
	static public int PET_SHOP = 1;

	public Extra_Data s_extra_data;

	public Chracter s_chracter;
	public com.galrivel.MovieStar.data.Status s_status;
	public Status_venus s_status_venus;
	public Status_garlic s_status_garlic;

	public float Retina = 1.0f;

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

	public boolean Get_Vote_List_Done;
	public boolean Get_Vote_List_Fail;
	public ArrayList<Extra_Data> extra_boscar_user_list;
	public ArrayList<Friend> boscar_user_list;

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

	public boolean Get_Vote_Rank_Done;
	public boolean Get_Vote_Rank_Fail;
	public ArrayList<Extra_Data> extra_boscar_rank_list;
	public int temp_rank_page;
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

	public Boscar_Data boscar_data;
	public boolean Get_Boscar_Data_Done;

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

}
