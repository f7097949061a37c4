package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.IAP_Data;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Present_Use;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {
	public static int KAKAO_BINARY = 0;
	public static int CHINA_BINARY = 0;
	public static int AIR_TICKET = 1;
	public static int PET_SHOP = 1;//pet shop binary build

/////////////////////////////////////////////////////////////////
//////////////public variables//////////////////////////////////////////
/////////////////////////////////////////////////////////////////
	public Activity mainActivity = null;

	public boolean IS_ADD_BUSY = false;
	public boolean IS_ADD_FRIEND_LOADING = false;
	public String network_friend_add_data;
	public boolean FB_FRIEND_LOAD = false;
	public boolean FRIEND_BUSY = false;
	
	public boolean KaKao_Friend_Load_GAE = false;
	public boolean RenRen_Friend_Load_GAE = false;
	
	public Chracter s_chracter;
	public com.galrivel.MovieStar.data.Status s_status;
	
	//shop
	public ArrayList<IAP_Data> Apple_IAP_Product_List;

	public ArrayList<Friend> my_friend_list;

	public ArrayList<Extra_Data> my_friend_extra_data;
	
	//present
	public boolean IAP_FOR_PRESENT = false;
	
	
	
	public enum Event_RewardType
	{
		ER_NO(0),
		ER_Star(1),           
		ER_Acting(2),
		ER_Attractive(3),
		ER_Coin(4),
		ER_Cash(5),
		ER_Stress(6),
		ER_Energy(7),
		ER_AirTicket(8);
		
		
		private final int value;
	    public int value() {return value;}
	 
	    private Event_RewardType(int value) { this.value = value; }

	};

	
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
}
