package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.SNSLayer;
import com.galrivel.MovieStar.data.MyBook;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belnenex.auth.Authenticator;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {
	
	/** Product ID and purchase key of the pending in-app purchase */
	public String IAP_PRODUCT_ID, IAP_KEY;
	
	public Activity    mainActivity        = null;

	
	public static int KAKAO_BINARY = 0; 
	
	
	public com.galrivel.MovieStar.data.Status s_status;
	
	public boolean FRIEND_FEED_LODING_DONE;
	public boolean FRIEND_FEED_LODING_FAIL;
	public String network_data_feed_friend;
	
    public  ArrayList<MyBook> friend_feeds;
	
    public boolean BUY_NON_CONSUMABLE;
    
	/** Audition Type */
	public enum AuditionType {
		aud_romantic(0), aud_drama(1), aud_horror(2), aud_action(3),  aud_server(4);
		private final int value;
	
		public int value() {
			return value;
		}
		
		private AuditionType(int i) {value=i;}
	}
	
	/** IAP Type */
	public enum IAP_TYPE {
		IAPT_REMOVEAD(0), 
		IAPT_CASH10(1), IAPT_CASH35(2), IAPT_CASH60(3), IAPT_CASH130(4), IAPT_CASH450(5), IAPT_CASH800(6),
		IAPT_COIN3000(7), IAPT_COIN10000(8), IAPT_COIN20000(9), IAPT_COIN45000(10), IAPT_COIN150000(11), IAPT_COIN300000(12);
	
		private final int value;
	
		public int value() {
			return value;
		}
		
		private IAP_TYPE(int i) {value=i;}
	}
		
	/** Movie Book Log Type */
	public enum MBookLog_Type {
		MBT_LevelUP(0), MBT_HomeUP(1), MBT_SpecialItem(2), MBT_Movie(3), MBT_ClothChange(4), MBT_StyleChange(5), MBT_Text(6);
		private final int value;
	
		public int value() {
			return value;
		}
		
		private MBookLog_Type(int i) {value=i;}
	}
	
	public void GetFriendFeed(final String Friend_UDID) {
		FRIEND_FEED_LODING_DONE = false;
		FRIEND_FEED_LODING_FAIL = false;
		if (friend_feeds != null) friend_feeds.clear();
		network_data_feed_friend = "";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_moviebook"); 
		params.put("MB_MAX", String.valueOf(5));
		if (Friend_UDID.equals("GALRIVEL")) {
			String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage(); 
			if (lan.equals("ko")) params.put("UDID", String.format("%s_%s", Friend_UDID, lan));
			else if (lan.equals("ja")) params.put("UDID", String.format("%s_%s", Friend_UDID, lan));
			else params.put("UDID", Friend_UDID);
		}
		else params.put("UDID", Friend_UDID);
		
		String server_url;
		if (KAKAO_BINARY == 1) {
			if (Friend_UDID.equals("GALRIVEL")) server_url = "http://feed-alt.example/movieStarSng";
			else server_url = "http://gameserver.example/movieStarSng";
		}
		else server_url = "http://gameserver.example/movieStarSng";
		
		client.post(server_url,  params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				
				if (response.indexOf("GET!_MOVIEBOOK") != -1 || network_data_feed_friend.indexOf("GET!_MOVIEBOOK") != -1) {
					network_data_feed_friend = network_data_feed_friend + response;
					if (network_data_feed_friend.indexOf("du!m!my") != -1) {
						String mb_items[]  = network_data_feed_friend.split(" ");
						/**Each Mb_item has 8 seperated items. */
						int mb_cnt = mb_items.length / 8;
						String temp;
						int mb_items_pos;
						
						if ((mb_items.length -1) % 8 == 0) {
							mb_items_pos = 0;
							for (int i=0; i < mb_cnt; i++) {
								MyBook l_mb = new MyBook();

								/**TYPE*/
								temp = mb_items[mb_items_pos + 1];
								if (temp.equals("MBT_LevelUP")) l_mb.TYPE = MBookLog_Type.MBT_LevelUP;
								else if (temp.equals("MBT_HomeUP")) l_mb.TYPE = MBookLog_Type.MBT_HomeUP;
								else if (temp.equals("MBT_SpecialItem")) l_mb.TYPE = MBookLog_Type.MBT_SpecialItem;
								else if (temp.equals("MBT_Movie")) l_mb.TYPE = MBookLog_Type.MBT_Movie;
								else if (temp.equals("MBT_ClothChange")) l_mb.TYPE = MBookLog_Type.MBT_ClothChange;
								else if (temp.equals("MBT_StyleChange")) l_mb.TYPE = MBookLog_Type.MBT_StyleChange;
								else l_mb.TYPE = MBookLog_Type.MBT_Text;
								
								/**TEXT*/
								l_mb.TEXT = mb_items[mb_items_pos + 2];
								l_mb.TEXT = l_mb.TEXT.replaceAll("&nbsp;", " ");
								
								/**IMG*/
								l_mb.IMG = mb_items[mb_items_pos + 3];
								
								/**TIMESTAMP*/
								l_mb.TIMESTAMP = mb_items[mb_items_pos + 4];
								
								/**MovieResultStar*/
								temp = mb_items[mb_items_pos + 5];
								if ( temp != null && !"null".equals( temp )) l_mb.MovieResultStar = Integer.parseInt( temp);
								
								/**movieType*/
								temp = mb_items[mb_items_pos + 6];
		                        if (temp.equals("aud_romantic")) l_mb.movieType = AuditionType.aud_romantic;
								else if (temp.equals("aud_drama")) l_mb.movieType = AuditionType.aud_drama;
								else if (temp.equals("aud_horror"))l_mb.movieType = AuditionType.aud_horror;
								else l_mb.movieType = AuditionType.aud_action;

								/**LikeIt*/
								temp = mb_items[mb_items_pos + 7];
								if (temp != null && !"null".equals(temp)) l_mb.LikeIt = Integer.parseInt(temp);
								
								mb_items_pos  = mb_items_pos + 8;
								friend_feeds.add(l_mb);
							}
							FRIEND_FEED_LODING_DONE = true;
							FRIEND_FEED_LODING_FAIL = false;
							network_data_feed_friend = "";
						}
						else {
							// malformed feed: the item count does not match
							FRIEND_FEED_LODING_DONE = true;
							FRIEND_FEED_LODING_FAIL = true;
							network_data_feed_friend = "";
						}
					}
				} 
				
				if ((response.indexOf("MovieBook!GetFail") != -1)) {
					FRIEND_FEED_LODING_DONE = true;
					FRIEND_FEED_LODING_FAIL = true;
					network_data_feed_friend = "";
				}
			}
		});
	}
	
	/* Adds a movie book entry locally and on the server, dropping the oldest one when five are kept */
	public void Set_Log_For_MB(MyBook mybook) {
		
		if ( s_status.MyBook_Log_List.size() >= 5) {
			/** Sort Collections + reverse */
			Collections.sort( s_status.MyBook_Log_List, new Comparator<MyBook>() {
				  private final Collator collator = Collator.getInstance();
				    @Override
				  public int compare(MyBook obj1, MyBook obj2) {
				    return collator.compare(obj1.TIMESTAMP, obj2.TIMESTAMP);
				  }
			});
			Collections.reverse( s_status.MyBook_Log_List );
			/** List get(4) and delete it from the server */
			MyBook LastMovieBook = s_status.MyBook_Log_List.get(4);
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("action", "del_moviebook");
			params.put("UDID", uniqueGlobalDeviceIdentifier());
			params.put("TIMESTAMP", LastMovieBook.TIMESTAMP);
			client.post("http://gameserver.example/movieStarSng",  params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response)	{
					}
			});
			s_status.MyBook_Log_List.remove(4);
		}
		
		/** List Add */
		s_status.MyBook_Log_List.add(mybook);
		/** Server_Log_add */
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_moviebook");
		params.put("UDID", uniqueGlobalDeviceIdentifier());
		String temp_s ="MBT_Text";
		if (mybook.TYPE == MBookLog_Type.MBT_LevelUP) temp_s = "MBT_LevelUP";
		else if (mybook.TYPE == MBookLog_Type.MBT_HomeUP)  temp_s = "MBT_HomeUP"; 
		else if (mybook.TYPE == MBookLog_Type.MBT_SpecialItem) temp_s = "MBT_SpecialItem";
		else if (mybook.TYPE == MBookLog_Type.MBT_Movie) temp_s = "MBT_Movie";
		else if (mybook.TYPE == MBookLog_Type.MBT_ClothChange) temp_s = "MBT_ClothChange";
		else if (mybook.TYPE == MBookLog_Type.MBT_StyleChange) temp_s = "MBT_StyleChange"; 
		else                                        temp_s =  "MBT_Text";
		params.put("TYPE", temp_s);

		/** spaces are sent as &nbsp; */
		temp_s = mybook.TEXT.replaceAll(" ", "&nbsp;");
		params.put("TEXT", temp_s);
		
		params.put("IMG", mybook.IMG);
		params.put("TIMESTAMP", mybook.TIMESTAMP  );
		if (mybook.TYPE == MBookLog_Type.MBT_Movie) {
			params.put("MovieResultStar", String.valueOf(mybook.MovieResultStar));
			temp_s = "aud_action";
			if (mybook.movieType == AuditionType.aud_romantic)      temp_s = "aud_romantic";
			else if (mybook.movieType == AuditionType.aud_drama)    temp_s = "aud_drama";
			else if (mybook.movieType == AuditionType.aud_horror)   temp_s = "aud_horror";
			params.put("movieType", temp_s);
		}
		params.put("LikeIt", String.valueOf(mybook.LikeIt));	
		client.post("http://gameserver.example/movieStarSng",  params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response)	{
				}
			});
	}
	
	public boolean Stress_Ok() {
		int max_stress =          Integer.parseInt(s_status.MAX_STRESS);
		int stress     =          Integer.parseInt(s_status.St_Stress);
		
		if (max_stress > stress)	return true;
		else 	return false;
			
	}
	
	public boolean isAdFreeBought() {
	    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", 0);//0 = MODE_PRIVATE
	    boolean ad_ok     = prefs.getBoolean("AD_OK", true);
	    return     !ad_ok ;
	}
	
	
	/** Returns the installation id used as this device's UDID. */
	public String uniqueGlobalDeviceIdentifier() {
			return Installation.id( getApplicationContext());
	}	
	
	
	public void Push_Message(String Type, String UDId, String msg, String param) {
		this.Push_Msg(UDId,  msg + "|" + param);
	}
	

	/** Add Msg handler */

	public void ShowAppMint() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowAppMint);
	}
	
	public void DelAppMint() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.DelAppMint);
	}
	
	public void Disable_Remote_Push() {

	}
	
    public void Enable_Remote_Push() {

	}	
	
	public void ToastMsg(String str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.toast_msg = str;
		m.sendMsgForUI(MsgType.ToastMsg);
	}
	
	
	public SNSLayer snslayer;
	public void setSnsLayer(SNSLayer snslayer) {
		this.snslayer = snslayer;
	}	
    
    /** Facebook */
	public void facebook_login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.FacebookLogin);
	}

	
	public void facebook_requstme(SNSLayer snslayer) {
		this.snslayer = snslayer;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.FacebookMe);
	}
	
	
     /** Utils function */
	public void ShowLoading() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowLoading);
	}	
	
	public void HiddenLoading() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HiddenLoading);
	}		
	
	
	public void ShowEditText() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ShowEditText);
	}	
	
	public void HiddenEditText() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HiddenEditText);
	}		
	
	
	/** Facebook - Upload msg */
	public void FacebookPost(String msg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.post_msg = msg;
		m.sendMsgForUI(MsgType.FacebookPost);
	}
	
	
	public void KaKao(String msg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.post_msg = msg;
		m.sendMsgForUI(MsgType.KaKao);
	}	
	
	
	/** Memory Check */
	public void MemoryStatus() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.MemoryStatus);
	}
	
	/** Update, Go Picto URL */
	public void Go_Update() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_Update);
	}	
	public void Go_PictoUrl() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_PictoUrl);
	}	
	
	
	public void showAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.showAd);		
	}
	public void hiddenAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.hiddenAd);
	}
	
	public void check_network_status() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.check_network_status);
	}
	
	public void setCheckFriend_SNSLayer() {
			if (snslayer != null) snslayer.SetFriendSchedule();
	}
	
	public void ShowTapJoy() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.TapJoy);	
	}
	
	public void BuyIAP(IAP_TYPE iap_type) {

	}	
	
	public void BuyIAP_New(String product_id) {
		
		this.IAP_PRODUCT_ID = product_id;
		IAP_KEY = Authenticator.ReadyToPurchase();
		System.out.println("GGG IAP " + IAP_PRODUCT_ID);

		if (IAP_KEY != null) {
			MovieStarActivity m = (MovieStarActivity) mainActivity;	
			m.sendMsgForUI(MsgType.BUY_IAP);
		}

	}	
	
	public void go_restore_inapp(String ment) {
		this.BUY_NON_CONSUMABLE = true;
		removeAd();
		ToastMsg(ment);
	}
	
	public void removeAd() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RemoveAd);
	}	
	/** REVIEW */
	public void Go_Review() { 
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Go_Review);  
	}

	public MainScene mainScene;
	public void Go_Notice(MainScene s) {
		mainScene = s;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Notice);
	}
	

	
	public void ToastMsg_Long(String str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.toast_msg = str;
		m.sendMsgForUI(MsgType.ToastMsg_Long);
	}	
	
	
	public void Push_Msg(String get_udid, String pushmsg) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.push_msg = pushmsg;
		m.get_udid    = get_udid;
		m.sendMsgForUI(MsgType.push_msg);
	}
	
	
	public void Go_PreGift() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Pre_Gift);
	}
	
	public void Reload_Push() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.Reload_Push);
	}
	
	public void HD_Warn() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.HD_Warn);
	}
	
	public void tnk_adjust_point() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.tnk_adjust_point);
	}
	
	
	public void init_first_go() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.init_first_go);
	}
	
    public BoscarAwardLayer boscarlayer;
	public void Boscar_Result(BoscarAwardLayer t_layer, String boscar_str) {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		boscarlayer = t_layer;
		m.Boscar_Result_Str = boscar_str;
		m.sendMsgForUI(MsgType.Boscar_Result);
	}	
	
	
	
    /** Kakao */  
	public void KAKAO_Login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Login);
	}	
	/** Renren */
	public void RENREN_Login() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Login);
	}	
	
	public MovieStarActivity Get_MainActivity() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		return m;
	}
	
	public void KAKAO_Me() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Me);
		}		
	
	/** Renren */
	public void RENREN_Me() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Me);
	}	
	
	public void KAKAO_getFriend() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_getFriend);
	}	
	
	/** Renren */
	public void RENREN_getFriend() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_getFriend);
	}	
	
	
	   /** Kakao */
	public void KAKAO_Logout() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Logout);
	}
	
	public void RENREN_Logout() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.RENREN_Logout);
	}
	public void KAKAO_Fuck() {
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Fuck);
	}	
	
	/** Kakao */
	public void KAKAO_Msg(String userid, String ments) {
		this.kakao_userid = userid;
		this.kakao_msg = ments;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Msg);
	}	
	
	public String kakao_userid; 
	public String kakao_msg;
	public KaKaoInviteScene kakao_invite_scene;
	
	public void ADD_KAKAO_FRIEND(KaKaoInviteScene t_kaka0_invite) {
		this.kakao_invite_scene = t_kaka0_invite;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.ADD_KAKAO_FRIEND);
	}	
	
	public void DEL_KAKAO_FRIEND(KaKaoInviteScene t_kaka0_invite) {
		this.kakao_invite_scene = t_kaka0_invite;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.DEL_KAKAO_FRIEND);
	}	
	
	
	public void KAKAO_Out(MainScene t_mainScene) {
		this.mainScene = t_mainScene;
		MovieStarActivity m = (MovieStarActivity) mainActivity;
		m.sendMsgForUI(MsgType.KAKAO_Out);
	}	

}
