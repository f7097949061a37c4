package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.IAP_Data;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.MailBox;
import com.galrivel.MovieStar.data.Present_Use;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belnenex.auth.Authenticator;
import com.belnenex.auth.ChargeBuildInfo;
import java.util.ArrayList;
import java.util.Iterator;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {

	public static int AIR_TICKET = 1;
	public Extra_Data s_extra_data;
	public com.galrivel.MovieStar.data.Status s_status;
	public Chracter s_chracter;
	
	public static int KAKAO_BINARY = 0;
	public static int NewAD_Kakao = 0;
	
	public ArrayList<IAP_Data> Apple_IAP_Product_List;
	public int MINTSHOP_OK = 0;
	public boolean IAP_LIST_LOAD_PICTO_DONE = false;
	public boolean IAP_LIST_LOAD_APPLE_ALMOST_DONE = false;
	public boolean IAP_LIST_LOAD_APPLE_DONE = false;
	
	public ArrayList<Item> all_cloth_list;
	
	public int GetMyClothExpensive(String item_id){
		
		if(item_id == null)return 0;
		
		// first matching cloth with a non-zero cash price
		for(int j = 0 ; j < all_cloth_list.size() ; j++)
        {
           Item item_info = all_cloth_list.get(j);
           if(item_id.equals(item_info.itemid) && !"0".equals(item_info.cash))
        	{
        	   	return Integer.parseInt(item_info.cash);
           }
        }
		return 0;
	}
	
	public void MakeExpensiveCloth(){
		
		s_extra_data.Extra_Data2 = "-";
		
		int onepiece_price = GetMyClothExpensive(s_chracter.Onepiece_Id);
		int top_price = GetMyClothExpensive(s_chracter.Top_Id);
		int pants_price = GetMyClothExpensive(s_chracter.Pants_Id);
		int shoes_price = GetMyClothExpensive(s_chracter.Shoes_Id);
		int neck_price = GetMyClothExpensive(s_chracter.Neck_Id);
		int bag_price = GetMyClothExpensive(s_chracter.Bag_Id);
		
		if(onepiece_price==0 && top_price==0 && pants_price==0 && shoes_price==0 && neck_price==0 && bag_price==0)
		{
			if(s_chracter.Onepiece_Id==null)
				s_extra_data.Extra_Data2 = s_chracter.Top_Id;
			else
				s_extra_data.Extra_Data2 = s_chracter.Onepiece_Id;
		}
		else if(onepiece_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Onepiece_Id;
		}
		else if(top_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Top_Id;
		}
		else if(pants_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Pants_Id;
		}
		else if(shoes_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Shoes_Id;
		}
		else if(neck_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Neck_Id;
		}
		else if(bag_price > 0)
		{
			s_extra_data.Extra_Data2 = s_chracter.Bag_Id;
		}
	}
	
	public int getMobileNetworkCode()
	{
		TelephonyManager  telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int iSimState = telManager.getSimState();

		int mcc = -1;
		
		if(iSimState == TelephonyManager.SIM_STATE_ABSENT || iSimState == TelephonyManager.SIM_STATE_UNKNOWN)
			mcc = -1;
		else
		{
			String networkOperator = telManager.getSimOperator().trim();
			
			if (networkOperator != null && networkOperator.length() > 0)
			{
				mcc = Integer.parseInt(networkOperator);
			}
		}

		return mcc;
	}
	
	public void Get_Product_ID_From_Picto(){
		
		if(IAP_LIST_LOAD_PICTO_DONE == false)
		{
		   if(Apple_IAP_Product_List != null)
		   {
			   if(Apple_IAP_Product_List.size() > 0)
				   Apple_IAP_Product_List.clear();
		   }
		   
		   ArrayList<ChargeBuildInfo> info_list = Authenticator.GetChargeBuildInfo();
		   
				if(info_list != null)
				{
					Iterator<ChargeBuildInfo> iterator = info_list.iterator();
					while (iterator.hasNext()) {
						ChargeBuildInfo info = iterator.next();
						System.out.println("info.m_code "+info.m_code+", info.m_desc "+info.m_desc);
						IAP_Data iap = new IAP_Data();
						iap.ProductID = info.m_code;
						iap.Quantity = String.valueOf(info.m_quantity);
						iap.Price = String.valueOf(info.m_price);
						iap.Discount = "0";
						String strType = info.m_desc;
						if(strType.contains("cash"))iap.Type = "cash";
						else if(strType.contains("noads"))iap.Type = "removead";
						else iap.Type = "coin";
						
						if(KAKAO_BINARY == 0)
						{
							Apple_IAP_Product_List.add(iap);
						}
						else
						{
							if("removead".equals(iap.Type) == false)Apple_IAP_Product_List.add(iap);
						}
					}
					
					SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					if(settings.getBoolean("V_MINTSHOP", true))MINTSHOP_OK = 1;
					else MINTSHOP_OK = 0;
					
					if(MINTSHOP_OK == 1 || KAKAO_BINARY == 0 || (KAKAO_BINARY == 1 && NewAD_Kakao == 1 && settings.getBoolean("NEW_AD_ENABLE", true)))
					{
						IAP_Data iap1 = new IAP_Data();
						iap1.ProductID = "TapJoy_Item";
						iap1.Quantity = "0";
						iap1.Discount = "0";
						iap1.Price = "0";
						iap1.Type = "tapjoy";
						Apple_IAP_Product_List.add(iap1);
					}
					
					IAP_LIST_LOAD_PICTO_DONE = true;
				}
		}
		
		if(IAP_LIST_LOAD_PICTO_DONE == true && (IAP_LIST_LOAD_APPLE_DONE == false || IAP_LIST_LOAD_APPLE_ALMOST_DONE == false))
		{
					IAP_LIST_LOAD_APPLE_ALMOST_DONE = true;
					
					set_iap_item_discount("cash");
					set_iap_item_discount("coin");
					IAP_LIST_LOAD_APPLE_DONE = true;
				
		}
	}
	
	// Discount of each package relative to the unit price of the cheapest package of the same type
	public void set_iap_item_discount(String item_Type){
		
		float max_quantity = 9999999;
		float max_price = 9999999;

		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		for(int i = 0 ; i < appDelegate.Apple_IAP_Product_List.size() ; i++)
		{
	           IAP_Data iap = appDelegate.Apple_IAP_Product_List.get(i);
	           if(iap.Type.equals(item_Type))
	        	   {
					   float price = Float.parseFloat(iap.Price);
					   float quantity = Float.parseFloat(iap.Quantity);
					   if(price <= max_price)
						{
							   max_quantity = quantity;
							   max_price = price;
						}
	               }
        }
		
		for(int i = 0 ; i < appDelegate.Apple_IAP_Product_List.size() ; i++)
		{
	           IAP_Data iap = appDelegate.Apple_IAP_Product_List.get(i);
	           if(iap.Type.equals(item_Type))
	        	   {
					   if(max_quantity != Float.parseFloat(iap.Quantity))
						{
							   float price = Float.parseFloat(iap.Price);
							   float quantity = Float.parseFloat(iap.Quantity);
							   float discount = ((quantity * max_price )/(price * max_quantity))-1;
							   iap.Discount = String.format("%d",(int)(discount*100));
						}
	               }
        }

	}
	
	public String network_data_mail;
	public int get_gift_count;	public boolean IS_LOAD_MAILBOX = false;	public boolean EMPTY_MAILBOX;
	
	public String network_data_gift;
	public boolean IS_LOAD_GIFT = false;	public boolean EMPTY_GIFT;
	
	public boolean IS_NEW_GIFT = false;	public boolean IS_NEW_MAILBOX = false;
	
	public void Get_Gift(){
		network_data_gift="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_gift2");
		
		if(AIR_TICKET == 1)params.put("AIR_ENABLE", "YES");
		params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
		
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("GET!_GIFT") ==-1 )
	        	{
	        	}
	        	else
	        	{
	        		network_data_gift = network_data_gift + response;
	        		boolean is_array_done = false;
	        		
	        		// the data is complete once the end marker arrives; records are 6 space-separated fields
	        		if(network_data_gift.indexOf("du!m!my") != -1)
	        		{
	        			String[] arrayItems = network_data_gift.split(" ");
	        			is_array_done = true;
	        			int item_cnt = arrayItems.length/6;
	        			int arrayitem_cnt = arrayItems.length-1;
	        			if(arrayitem_cnt % 6 != 0)is_array_done = false;
	        			
	        			if(is_array_done == false)
	        			{
	        				get_gift_count++;
	    	        		if(get_gift_count > 10)
			    	        {
			    	        	ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
			    	        	EMPTY_MAILBOX = true;  
			    	        			    	        			
			    				for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
				        		{
			    					Present_Use present_use = s_status.Get_Present_List.get(i);
			    					if(present_use.IS_DONE == false)
			    		        	{
			    						EMPTY_GIFT = false;
			    						new_arraylist.add(present_use);
			    					}
		    					}
			    				s_status.Get_Present_List = new_arraylist;
			    				IS_LOAD_GIFT = true;
			    				network_data_gift="";
			    	        		}
	    	        		else 
			    	        	Get_Gift();
	        			}
	        			else
	        			{
	        				int index = 0;
			        		
			        		ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
			        		
			        		for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
			        		{
		        				Present_Use present_use = s_status.Get_Present_List.get(i);
		        				if(present_use.IS_DONE == false)new_arraylist.add(present_use);			        			
			        		}
							
			            	for(int i = 0 ; i < item_cnt ; i++)
			                {
			            		Present_Use present_use = new Present_Use();
								present_use.friend_udid = arrayItems[index+1];
			            		present_use.friend_name = arrayItems[index+2];
			            		present_use.friend_name = present_use.friend_name.replaceAll("&nbsp;", " ");
			            		present_use.TIMESTAMP = arrayItems[index+3];
			            		present_use.present_id = arrayItems[index+4];
			            		present_use.present_type = arrayItems[index+5];
			            		present_use.IS_DONE = false;
			            		index = index + 6;
			            		
			            		boolean IS_DUPLE = false;
			            		for(int z = 0 ; z < new_arraylist.size() ; z++)
				        		{
				        			Present_Use ori_present_use = new_arraylist.get(z);
				        			if(ori_present_use.friend_udid.equals(present_use.friend_udid))
				        			{
				        				if(ori_present_use.TIMESTAMP.equals(present_use.TIMESTAMP))
				        				{
				        					IS_DUPLE = true;
				        				}
				        			}
				        		}
			            		
			            		if(IS_DUPLE == false)
			            		{
			            			IS_NEW_GIFT = true;
			            			present_use.IS_DONE = false;
			            			new_arraylist.add(present_use);
			            			AsyncHttpClient client = new AsyncHttpClient();
									RequestParams params = new RequestParams();
									params.put("action", "set_gift_status");
									params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
									params.put("TIME_STAMP", present_use.TIMESTAMP);
									params.put("GIFT_STATUS", "Get");
									client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {
							        @Override
							        public void onSuccess(String response) {
						        		}
									});
			            		}
			                 }
			            	
			            	s_status.Get_Present_List = new_arraylist;
			        		
			        		IS_LOAD_GIFT = true;
		        			EMPTY_GIFT = false;
		        			network_data_gift="";
	        			}
	        		}
	        	}
	        	
	        	if(response.indexOf("Gift!GetFail") !=-1 )
	        	{
	        		ArrayList<Present_Use> new_arraylist = new ArrayList<Present_Use>();  
	        		EMPTY_MAILBOX = true;  
	        			    	        			
					for(int i = 0 ; i < s_status.Get_Present_List.size() ; i++)
		        		{
						Present_Use present_use = s_status.Get_Present_List.get(i);
						if(present_use.IS_DONE == false)
			        	{
							EMPTY_GIFT = false;
							new_arraylist.add(present_use);
						}
					}
					s_status.Get_Present_List = new_arraylist;
					IS_LOAD_GIFT = true;
					network_data_gift="";
	        	}
	        }
	   });
		
	}
	
	public void Get_Mail_Box(){
		network_data_mail="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_network");
		params.put("GET_UDID", uniqueGlobalDeviceIdentifier());
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("GET!_MESSAGE") ==-1 )
	        	{
	        		
	        	}
	        	else
	        	{
	        		network_data_mail = network_data_mail + response;
	        		boolean is_array_done = false;
	        		
	        		// the data is complete once the end marker arrives; records are 6 space-separated fields
	        		if(network_data_mail.indexOf("du!m!my") != -1)
	        		{
	        			String[] arrayItems = network_data_mail.split(" ");
	        			is_array_done = true;
	        			int item_cnt = arrayItems.length/6;
	        			int arrayitem_cnt = arrayItems.length-1;
	        			if(arrayitem_cnt % 6 != 0)is_array_done = false;
	        			
	        			if(is_array_done == false)
	        			{
	        				ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
	        				EMPTY_MAILBOX = true;  
	        			    	        			
			    				for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
				        		{
			    					MailBox mailbox = s_status.MailBox_List.get(i);
			    					if(mailbox.IS_DONE == false)
			    		        	{
			    						EMPTY_MAILBOX = false;
			    						new_arraylist.add(mailbox);
			    					}
		    					}
			    				s_status.MailBox_List = new_arraylist;
			    				IS_LOAD_MAILBOX = true;
			    				network_data_mail="";
	        			}
	        			else
	        			{
	        				int index = 0;
			        		
			        		ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
			        		
			        		for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
			        		{
		        				MailBox mailbox = s_status.MailBox_List.get(i);
		        				if(mailbox.IS_DONE == false)new_arraylist.add(mailbox);			        			
			        		}
							
			            	for(int i = 0 ; i < item_cnt ; i++)
			                {
			            		MailBox mailbox = new MailBox();
								mailbox.SEND_UDID = arrayItems[index+1];
			            		mailbox.SEND_NAME = arrayItems[index+2];
			            		mailbox.SEND_NAME = mailbox.SEND_NAME.replaceAll("&nbsp;", " ");
			            		mailbox.ZTYPE = arrayItems[index+3];
			            		mailbox.ZVAL = arrayItems[index+4];
			            		mailbox.ZVAL = mailbox.ZVAL.replaceAll("&nbsp;", " ");
			            		mailbox.TIMESTAMP = arrayItems[index+5];
			            		mailbox.IS_DONE = false;
			            		index = index + 6;
			            		
			            		boolean IS_DUPLE = false;
			            		for(int z = 0 ; z < new_arraylist.size() ; z++)
				        		{
				        			MailBox ori_mailbox = new_arraylist.get(z);
				        			if(ori_mailbox.SEND_UDID.equals(mailbox.SEND_UDID))
				        			{
				        				if(ori_mailbox.TIMESTAMP.equals(mailbox.TIMESTAMP))
				        				{
				        					IS_DUPLE = true;
				        				}
				        			}
				        		}
			            		
			            		if(IS_DUPLE == false)
			            		{
			            			IS_NEW_MAILBOX = true;
			            			mailbox.IS_DONE = false;
			            			new_arraylist.add(mailbox);
			            		}
			                 }
			            	
			            	s_status.MailBox_List = new_arraylist;
			        		
			        		IS_LOAD_MAILBOX = true;
		        			EMPTY_MAILBOX = false;
		        			network_data_mail="";
	        			}
	        		}
	        	}
	        	
	        	if(response.indexOf("Network!GetFail") !=-1 )
	        	{
	        		ArrayList<MailBox> new_arraylist = new ArrayList<MailBox>();  
    				EMPTY_MAILBOX = true;  
    			    	        			
		    		for(int i = 0 ; i < s_status.MailBox_List.size() ; i++)
			    	{
		    			MailBox mailbox = s_status.MailBox_List.get(i);
		    			if(mailbox.IS_DONE == false)
		    			{
		    				EMPTY_MAILBOX = false;
		    				new_arraylist.add(mailbox);
		    			}
	    			}
		    		s_status.MailBox_List = new_arraylist;
		    		IS_LOAD_MAILBOX = true;
		    		return;
	        	}
	        }
	   });
	}
	
	public void Get_My_Like(){
		network_data_mail="";
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_my_likeit");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		
		client.post("http://game-server.example/sng", params, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(String response) {
	        	if(response.indexOf("MY!_LIKE_IT") !=-1 )
	        	{
	        		String[] arrayItems = response.split(" ");
	        		if(arrayItems.length >= 3)
	        		{
	        			String like_it_str = arrayItems[1];
	        			s_status.like_it = like_it_str;
	        			
	        			String userid_str = arrayItems[2];
	        			s_status.UserId = userid_str;
	        		}
	        	}
	        }
	   });
	}
}
