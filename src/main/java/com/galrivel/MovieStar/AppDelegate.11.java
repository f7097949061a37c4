package com.galrivel.MovieStar;

import android.app.Application;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renren.api.connect.android.friends.FriendsGetFriendsResponseBean;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Application-wide holder for friend data shared across screens. Each Get_ method only posts a
 * request; results arrive later through the handler callbacks, which fill the lists and then set
 * the matching *_LOAD flag.
 */
public class AppDelegate extends Application
{
	
	public String  network_data;
	public String  network_data_fb_friend;
	/**
	 * Counts consecutive re-requests after a malformed list response. It goes back to 0 after a
	 * good parse or once the cap of 10 is reached.
	 */
	int kakao_griend_gae_count;
	public ArrayList<JSONObject> KaKao_appFriends = null;
	public ArrayList<Friend> my_friend_list = null;
	public ArrayList<Extra_Data> my_friend_extra_data;
	
	public ArrayList<FriendsGetFriendsResponseBean.Friend> RenRen_friends = null;
	
	/**
	 * Build switches. PET_SHOP set to 1 adds EXTRA=YES to every request and lengthens each record:
	 * 34 tokens for the master record and 44 for each list record, instead of 33.
	 */
	public static int KAKAO_BINARY = 0;
	public static int CHINA_BINARY = 0;
	public static int PET_SHOP = 1;
	
	public void Get_Master_Friend()
	{
		 network_data="";
		 AsyncHttpClient client = new AsyncHttpClient(); 
		 RequestParams params = new RequestParams();
		 params.put("action", "get_star");  
		 params.put("UDID",uniqueGlobalDeviceIdentifier());   
		 params.put("ZTYPE","MASTER");   
		 params.put("LAST","YES"); 
		 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
		 
		 String server_url="http://api.example/movieStarSng";
		 if((AppDelegate.KAKAO_BINARY==1)||(AppDelegate.CHINA_BINARY==1))
			 server_url="http://api.example/movieStarSng";
		 client.post(server_url,  
		   params, new AsyncHttpResponseHandler() {  
			
		   @Override  
		   public void onSuccess(String ServerReturnMsg) {  
					
	           if(ServerReturnMsg.indexOf("GET!MASTER_DATA")!=-1)
	           {
	        	   String [] st = ServerReturnMsg.split(" ");
	        	   int field_cnt = 33;
	        	   if(AppDelegate.PET_SHOP==1) field_cnt = 34;
	        	   // Later code reads up to st[32], or st[33] with PET_SHOP on. A shorter reply
	        	   // returns early, and MASTER_FRIEND_LOAD stays as it was.
	        	   if(st.length<field_cnt) return;
	        	 
	        	   // Only the first MASTER entry is updated. my_friend_list must be non-null by
	        	   // the time this reply arrives.
	        	   for(int i=0;i<AppDelegate.this.my_friend_list.size();i++)
	        	   {
	        		   Friend fb_friend = AppDelegate.this.my_friend_list.get(i);
	        		   if("MASTER".equals(fb_friend.ZTYPE))
	        		   {
	        			   fb_friend.ZTYPE="MASTER";
			        	   fb_friend.UDID = st[1];
			        	   fb_friend.FB_Id =st[2];
			        	   String Social_Name = st[3];
			               String str="&nbsp;";  
			        	   String target=" ";  
			        	   fb_friend.S_Name =Social_Name.replaceAll(str,target);
			        	   
			        	   // The master's profile image is replaced with the default picture on
			        	   // every load.
			        	   fb_friend.f_Profile_img = AppDelegate.this.loadBitmap("default_profile.png");
			        	   
			        	   fb_friend.f_Star_Name =st[4].replaceAll(str,target);   
			        	   fb_friend.f_Star = st[5];
			        	   fb_friend.f_Acting = st[6];
			        	   fb_friend.f_Attraction = st[7];
			        	   fb_friend.f_Skin_Id=st[8];
			        	   fb_friend.f_HairStyle_Id =st[9];
			        	   fb_friend.f_Top_Id =st[10];
			        	   fb_friend.f_Pants_Id =st[11];
			        	   fb_friend.f_Onepiece_Id =st[12];
			        	   fb_friend.f_Shoes_Id =st[13];
			        	   fb_friend.f_Neck_Id =st[14];
			        	   fb_friend.f_Back_Id =st[15];
			        	   fb_friend.f_Home_Level = st[16];
			        	   fb_friend.like_it = st[17];
			        	   fb_friend.Movie1_Cnt = st[18];
			        	   fb_friend.Movie2_Cnt = st[19];
			        	   fb_friend.Movie3_Cnt = st[20];
			        	   fb_friend.Movie4_Cnt = st[21];
			        	   fb_friend.Movie_Earning = st[22];
			        	   fb_friend.Trophy_Cnt = st[23];
			        	   fb_friend.Pants_UP = st[24];
			        	   fb_friend.HairStyle_DW = st[25];
			        	   fb_friend.Neck_UP = st[26];
			        	   fb_friend.Onepiece_DW = st[27];
			        	   fb_friend.Shoes_UP = st[28];
			        	   fb_friend.Version = st[29];
			        	   fb_friend.Level_Id = st[30];
			        	   
			        	   String ments =st[31];
			        	   fb_friend.Ments = ments.replaceAll(str,target);
			        	   fb_friend.DeviceType = st[32];
			        	   
			        	   if(AppDelegate.PET_SHOP==1)
			        	   {
			        		   // Uses the same index i as my_friend_list, so this relies on both
			        		   // lists lining up entry by entry.
			        		   Extra_Data extra_data =  AppDelegate.this.my_friend_extra_data.get(i);
			        		   extra_data.UDID = fb_friend.UDID;
					           extra_data.Pet_Id  =  st[33];
			        	   }
			        	   
			        	   break;
	        		   }
	        	   }
	        	   
	        	   // Set whenever a long enough MASTER_DATA reply arrives, even if no MASTER entry
	        	   // was found in the list.
	        	   AppDelegate.this.MASTER_FRIEND_LOAD=true;
	        	   
	           }
	  	      
		   }  
		}); 
	}
	public boolean MASTER_FRIEND_LOAD;
    
	
	
	public void Get_KaKao_Friend(final String id_list)
	{
		 // Caps retries at 10. Past that no request is made, and the counter is reset so a later
		 // load can try again.
		 if(kakao_griend_gae_count<10)
		 {
			 AsyncHttpClient client = new AsyncHttpClient(); 
			 RequestParams params = new RequestParams();
			 params.put("action", "get_star_list");  
			 params.put("ZTYPE","KAKAO");   
			 params.put("FB_Id_List",id_list);
			 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
			 client.post("http://api.example/movieStarSng", 
					   params, new AsyncHttpResponseHandler() {  
					
					   @Override  
					   public void onSuccess(String ServerReturnMsg) {  
						 	
						   
				           if(ServerReturnMsg.indexOf("GET!KAKO_DATA")!=-1)
				           {
				        	   // A reply may come in several chunks, so chunks are appended here
				        	   // until the end marker shows up. The buffer is shared with the
				        	   // RenRen path, and callers set it to "" first; appending to a null
				        	   // String would add the text "null".
				        	   network_data_fb_friend+=ServerReturnMsg;
				        	  
				        	   // the data is complete once the end marker has arrived
				        	   if(  network_data_fb_friend.indexOf("du!m!my")!=-1 )
				        	   {
					        	   String [] st = network_data_fb_friend.split(" ");
					        	   int each_cnt = 33;
					        	   if(AppDelegate.PET_SHOP==1) each_cnt = 44;
					        	   int total_cnt = st.length/each_cnt;
					        	   // A complete reply is n records of each_cnt tokens plus one
					        	   // trailing marker token. For example, 2 records with PET_SHOP
					        	   // on give 2*44+1 = 89 tokens, and 89/44 = 2 = total_cnt. Any
					        	   // other count is treated as malformed.
					        	   if((st.length-1)%each_cnt!=0)
					        	   {
					        		   // malformed data: request again
					        		   network_data_fb_friend="";
					        		   
					        		   // The retry sends the stored fb_id_list, not the id_list
					        		   // argument. The counter goes up after the new request has
					        		   // already been posted.
					        		   Get_KaKao_Friend(AppDelegate.this.fb_id_list);
					        		   
					        		   kakao_griend_gae_count++;
					        		   
					        	   }
					        	   else
					        	   {
					        		   
					        		   kakao_griend_gae_count=0;
					        		   
					        		   // remove the previously loaded friends
					        			if(my_friend_list!=null )
						           	    {
					        				// Drops every "FB" entry before the new list is added.
					        				// Both the KaKao and RenRen loads store their friends
					        				// as "FB", so either load replaces the other's
					        				// results.
					        				for(int i=0;i<my_friend_list.size();i++)
						           	        {
						           	        	
						           	             Friend fb_friend = my_friend_list.get(i);
						           	             if("FB".equals(fb_friend.ZTYPE))
							           	         {
						           	            	
						           	            	if(AppDelegate.PET_SHOP==1)
								            		    {
						           	            		for(int j=0;j<my_friend_extra_data.size();j++)
						           	            		{
						           	            			Extra_Data extra_friend = my_friend_extra_data.get(j);
						           	            			// Only the first extra entry whose UDID matches is
						           	            			// removed for each friend.
						           	            			if(fb_friend.UDID.equals(extra_friend.UDID))
						           	            			{
						           	            				my_friend_extra_data.remove(extra_friend);
						           	            				break;
						           	            			}
						           	            		}
								            		    }
						           	            		
						           	            	my_friend_list.remove(fb_friend);
						           	            	// remove() shifts the later elements left, so i
						           	            	// steps back to avoid skipping the one that moved
						           	            	// into this slot.
						           	            	i--;
						           	            	
							           	         }
						           	        }
						           	     }
					        			
					        		   int index=0;
							           for(int i=0;i<total_cnt;i++)
							           {
							        	  
							        	   Friend friend = new Friend();
							        	   friend.ZTYPE="FB";
							        	   // Slot 0 of each record is never read. Fields start at
							        	   // index+1, and with PET_SHOP on only slots up to 33 of
							        	   // the 44 are read.
							        	   friend.UDID = st[index+1];
							        	   friend.FB_Id =st[index+2];
							        	   String Social_Name = st[index+3];
							               // The reply is split on single spaces, so spaces inside
							               // text fields arrive as "&nbsp;" and are turned back
							               // here. replaceAll takes a regex, but this pattern has
							               // no special characters and so matches literally.
							               String str="&nbsp;"; 
							        	   String target=" ";  
							        	   friend.S_Name = Social_Name.replaceAll(str,target);
							        	   friend.f_Profile_img = null;
							        	  
							        	   friend.f_Star_Name =st[index+4].replaceAll(str,target);     
							        	   friend.f_Star = st[index+5];
							        	   friend.f_Acting = st[index+6];
							        	   friend.f_Attraction = st[index+7];
							        	   friend.f_Skin_Id=st[index+8];
							        	   friend.f_HairStyle_Id =st[index+9];
							        	   friend.f_Top_Id =st[index+10];
							        	   friend.f_Pants_Id =st[index+11];
							        	   friend.f_Onepiece_Id =st[index+12];
							        	   friend.f_Shoes_Id =st[index+13];
							        	   friend.f_Neck_Id =st[index+14];
							        	   friend.f_Back_Id =st[index+15];
							        	   friend.f_Home_Level = st[index+16];
							        	   friend.like_it = st[index+17];
							        	   friend.Movie1_Cnt = st[index+18];
							        	   friend.Movie2_Cnt = st[index+19];
							        	   friend.Movie3_Cnt = st[index+20];
							        	   friend.Movie4_Cnt = st[index+21];
							        	   friend.Movie_Earning = st[index+22];
							        	   friend.Trophy_Cnt = st[index+23];
							        	   friend.Pants_UP = st[index+24];
							        	   friend.HairStyle_DW = st[index+25];
							        	   friend.Neck_UP = st[index+26];
							        	   friend.Onepiece_DW = st[index+27];
							        	   friend.Shoes_UP = st[index+28];
							        	   friend.Version = st[index+29];
							        	   friend.Level_Id = st[index+30];
							        	   
							        	   String ments =st[index+31];
							        	   friend.Ments = ments.replaceAll(str,target); 
							        	   
							        	   friend.DeviceType = st[index+32];
							        	   
							        	   // Records whose star name is null, "null" in any case,
							        	   // or blank are skipped. index still advances at the
							        	   // bottom, so the records after them keep their
							        	   // alignment.
							        	   if(!(friend.f_Star_Name==null))
							        	   {
							        		   if(!("null".equals(friend.f_Star_Name.toLowerCase())))
							        			   if(!("".equals(friend.f_Star_Name.trim())))
							        			   {
							        				   my_friend_list.add(friend);
								        			  // An extra entry is added only together with its
								        			  // friend, which keeps the two lists the same length.
								        			  if(AppDelegate.PET_SHOP==1)
								        		      {
								        				 Extra_Data extra_data = new Extra_Data();
								        				 extra_data.UDID = friend.UDID;
								        				 extra_data.Pet_Id =  st[index+33];
								        				 my_friend_extra_data.add(extra_data);
								        		      }
								        			  
								        		   }
							        	   }
							        	   
							        	   index+=each_cnt;
							        	   
							           }
							          
							           KaKao_Friend_Load_GAE = true;
							           
							           network_data_fb_friend="";
							           
					        	   }
				        	   }
				        	  
				        	   
				           }
				           
				           // Checked on its own, so a "no data" reply also marks the load as
				           // finished, leaving the list unchanged.
				           if(ServerReturnMsg.indexOf("GET!KAKAO_NODATA_LAST")!=-1)
				           {
				        	   KaKao_Friend_Load_GAE = true;
				           }
				  	      
					   }  
					}); 
		 }
		 else
		 {
			 kakao_griend_gae_count=0;
		 }
	}
	
	
	/**
	 * Linear search by uid against the string form of each RenRen uid. Returns null when the list
	 * is null or empty, or when no uid matches.
	 */
	public String Get_RenRen_Image(String uid)
	{
		String Return_DATA=null;
		if(RenRen_friends!=null )
   	    {
			if(RenRen_friends.size()>0 )
			{
		   		   
	        	
				int len = RenRen_friends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	FriendsGetFriendsResponseBean.Friend friend_info = RenRen_friends.get(i);
		   	    	if(uid.equals(String.valueOf(friend_info.getUid())))
		   	    	{
		   	    		Return_DATA = friend_info.getHeadurl();
		   	    		break;
		   	    	}
		   	    	
		   	    	
		   	    }
				
			}
		}
		
		 
		return Return_DATA;
		
	}
	
	
	/**
	 * Uses the same request and reply markers as the KaKao path, including ZTYPE "KAKAO", and
	 * writes into the same shared buffer and friend lists.
	 */
	public void Get_RenRen_Friend(final String id_list)
	{
		 if(renren_friend_gae_count<10)
		 {
			 AsyncHttpClient client = new AsyncHttpClient(); 
			 RequestParams params = new RequestParams();
			 params.put("action", "get_star_list");  
			 params.put("ZTYPE","KAKAO");   
			 params.put("FB_Id_List",id_list);
			 if(AppDelegate.PET_SHOP==1)  params.put("EXTRA","YES"); 
			 client.post("http://api.example/movieStarSng", 
					   params, new AsyncHttpResponseHandler() {  
					
					   @Override  
					   public void onSuccess(String ServerReturnMsg) {  
						 	
						   
				           if(ServerReturnMsg.indexOf("GET!KAKO_DATA")!=-1)
				           {
				        	   
				        	   System.out.println("RENRENIN" +ServerReturnMsg);
				        	   
				        	   network_data_fb_friend+=ServerReturnMsg;
				        	   
				        	   // the data is complete once the end marker has arrived
				        	   if(  network_data_fb_friend.indexOf("du!m!my")!=-1 )
				        	   {
					        	   String [] st = network_data_fb_friend.split(" ");
					        	   
					        	   int each_cnt = 33;
					        	   if(AppDelegate.PET_SHOP==1) each_cnt = 44;
					        	   int total_cnt = st.length/each_cnt;
					        	   if((st.length-1)%each_cnt!=0)
					        	   {
					        		   // malformed data: request again
					        		   network_data_fb_friend="";
					        		   
					        		   Get_RenRen_Friend(AppDelegate.this.fb_id_list);
					        		   
					        		   renren_friend_gae_count++;
					        		   
					        	   }
					        	   else
					        	   {
					        		   
					        		   renren_friend_gae_count=0;
					        		   
					        		   // remove the previously loaded friends
					        			if(my_friend_list!=null )
						           	    {
					        				for(int i=0;i<my_friend_list.size();i++)
						           	        {
						           	        	
						           	             Friend fb_friend = my_friend_list.get(i);
						           	             if("FB".equals(fb_friend.ZTYPE))
							           	         {
						           	            	
						           	            	if(AppDelegate.PET_SHOP==1)
								            		 {
						           	            		for(int j=0;j<my_friend_extra_data.size();j++)
						           	            		{
						           	            			Extra_Data extra_friend = my_friend_extra_data.get(j);
						           	            			if(fb_friend.UDID.equals(extra_friend.UDID))
						           	            			{
						           	            				my_friend_extra_data.remove(extra_friend);
						           	            				break;
						           	            			}
						           	            		}
								            		 }
						           	            	
						           	            	my_friend_list.remove(fb_friend);
						           	            	i--;
						           	            	
							           	         }
						           	        }
						           	     }
					        			
					        		   int index=0;
							           for(int i=0;i<total_cnt;i++)
							           {
							        	  
							        	   Friend friend = new Friend();
							        	   friend.ZTYPE="FB";
							        	   friend.UDID = st[index+1];
							        	   friend.FB_Id =st[index+2];
							        	   String Social_Name = st[index+3];
							               String str="&nbsp;"; 
							        	   String target=" ";  
							        	   friend.S_Name = Social_Name.replaceAll(str,target);
							        	  
							        	   System.out.println("TRENX "+friend.FB_Id);
							        	   // Looks up the head image URL for each friend. When no
							        	   // bitmap comes back, f_Profile_img is left unassigned.
							        	   String ProfileImage = Get_RenRen_Image(friend.FB_Id);
							        	   System.out.println("TRENX "+ProfileImage);
							        	   Bitmap ProfileImg = GetImageFromURL(ProfileImage);
							        	   if(ProfileImg!=null)
							        	   {
							        		   friend.f_Profile_img =ProfileImg;  
							        	   }
							        	   
							        	   friend.f_Star_Name =st[index+4].replaceAll(str,target);    
							        	   friend.f_Star = st[index+5];
							        	   friend.f_Acting = st[index+6];
							        	   friend.f_Attraction = st[index+7];
							        	   friend.f_Skin_Id=st[index+8];
							        	   friend.f_HairStyle_Id =st[index+9];
							        	   friend.f_Top_Id =st[index+10];
							        	   friend.f_Pants_Id =st[index+11];
							        	   friend.f_Onepiece_Id =st[index+12];
							        	   friend.f_Shoes_Id =st[index+13];
							        	   friend.f_Neck_Id =st[index+14];
							        	   friend.f_Back_Id =st[index+15];
							        	   friend.f_Home_Level = st[index+16];
							        	   friend.like_it = st[index+17];
							        	   friend.Movie1_Cnt = st[index+18];
							        	   friend.Movie2_Cnt = st[index+19];
							        	   friend.Movie3_Cnt = st[index+20];
							        	   friend.Movie4_Cnt = st[index+21];
							        	   friend.Movie_Earning = st[index+22];
							        	   friend.Trophy_Cnt = st[index+23];
							        	   friend.Pants_UP = st[index+24];
							        	   friend.HairStyle_DW = st[index+25];
							        	   friend.Neck_UP = st[index+26];
							        	   friend.Onepiece_DW = st[index+27];
							        	   friend.Shoes_UP = st[index+28];
							        	   friend.Version = st[index+29];
							        	   friend.Level_Id = st[index+30];
							        	   
							        	   String ments =st[index+31];
							        	   friend.Ments = ments.replaceAll(str,target); 
							        	   
							        	   friend.DeviceType = st[index+32];
							        	   
							        	   if(!(friend.f_Star_Name==null))
							        	   {
							        		   if(!("null".equals(friend.f_Star_Name.toLowerCase())))
							        			   if(!("".equals(friend.f_Star_Name.trim())))
							        			   {
							        				   my_friend_list.add(friend);
								        			  if(AppDelegate.PET_SHOP==1)
								        		      {
								        				 Extra_Data extra_data = new Extra_Data();
								        				 extra_data.UDID = friend.UDID;
								        				 extra_data.Pet_Id =  st[index+33];
								        				 my_friend_extra_data.add(extra_data);
								        		      }
								        			  
								        		   }
							        	   }
							        	   
							        	   index+=each_cnt;
							        	   
							           }
							          
							           RenRen_Friend_Load_GAE = true;
							           
							           network_data_fb_friend="";
							           
					        	   }
				        	   }
				        	  
				        	   
				           }
				           
				           if(ServerReturnMsg.indexOf("GET!KAKAO_NODATA_LAST")!=-1)
				           {
				        	   RenRen_Friend_Load_GAE = true;
				           }
				  	      
					   }  
					}); 
		 }
		 else
		 {
			 renren_friend_gae_count=0;
		 }
	}
	
	public String fb_id_list;
	public boolean KaKao_Friend_Load_GAE;
	/**
	 * Joins the KaKao user ids with a space after each one; for example, ids 11 and 22 give "11 22
	 * ". Nothing is sent when the list is null or empty.
	 */
	public void Get_KaKao_Friends_From_GAE(	)
 	{
		 String id_list ="";
		 if(KaKao_appFriends!=null )
		 {
			 if(KaKao_appFriends.size()>0 )
		 	 {
		   		   
	        	
				int len = KaKao_appFriends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	JSONObject friend_info = KaKao_appFriends.get(i);
		   	    	if(i==len)
		   	    	{
		   	            id_list+=friend_info.optString("user_id");
		   	    	}
		   	    	else
		   	    	{
		   	    		id_list+=friend_info.optString("user_id")+" ";
		   	    	}
		   	    }
				
				 // Clears the shared buffer so leftover chunks from an earlier load are not
				 // parsed. fb_id_list keeps the ids for retries.
				 network_data_fb_friend="";
				 fb_id_list = id_list;
				 Get_KaKao_Friend(id_list);
		 	 }
		 }
 	}
	
	
	public boolean RenRen_Friend_Load_GAE;
	int renren_friend_gae_count;
	public void Get_RenRen_Friends_From_GAE(	)
 	{
		 String id_list ="";
		 if(RenRen_friends!=null )
		 {
			 if(RenRen_friends.size()>0 )
		 	 {
		   		   
	        	
				int len = RenRen_friends.size();
		   	    for(int i=0;i<len;i++)
		   	    {
		   	    	FriendsGetFriendsResponseBean.Friend friend_info = RenRen_friends.get(i);
		   	    	if(i==len)
		   	    	{
		   	            id_list+=String.valueOf(friend_info.getUid());
		   	    	}
		   	    	else
		   	    	{
		   	    		id_list+=String.valueOf(friend_info.getUid())+" ";
		   	    	}
		   	    }
				
				 // Same reset as the KaKao path, so the two loads must not run at the same time.
				 network_data_fb_friend="";
				 fb_id_list = id_list;
				 System.out.println("RENREN_FRIEND_FB "+id_list);
				 
				 Get_RenRen_Friend(id_list);
		 	 }
		 }
 	}
	
	
	
}
