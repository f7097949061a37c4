/*
 * Registers the handset with a billing server and carries the purchase handshake that follows.
 * DoAuth parses the comma-separated reply into a user sequence number and a list of
 * ChargeBuildInfo entries, both kept in static fields. ReadyToPurchase and the CompletePurchase
 * variants later send that number as uid, so DoAuth should succeed first or they send uid=0.
 * Purchase completion builds a pipe-joined receipt and passes it through CryptoManager.encrypt_md5
 * with the caller's key before sending or returning it.
 */
package com.belnenex.auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belnenex.Main;
import com.belnenex.Utils;
import com.belnenex.defender.CryptoManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class Authenticator {
	static String TAG = "Authenticator";
	
	/**
	 * Sequence number from the first token of the registration reply; stays 0 until DoAuth parses
	 * one, and is sent as uid by readyToPurchase and completePurchase.
	 */
	private static int m_user_seq = 0;
	/**
	 * Null until a registration reply with at least one token arrives; replaced by a fresh list on
	 * each such reply, while error replies leave the previous list in place.
	 */
	private static ArrayList<ChargeBuildInfo> m_chargeBuildInfos = null;
	
	public final static String NETWORK_ERROR = "NETWORK ERROR";
	/**
	 * The reply is read as seq,code,quantity,price[,desc],code,... with desc present only when
	 * descriptions were requested. Example: with desc=0 the body 42,GOLD,100,1100 gives m_user_seq
	 * 42 and one entry (GOLD, 100, 1100, null), then onSuccess(42). Any exception, such as a
	 * non-numeric number field or a missing token, is printed and ends the call without either
	 * callback.
	 */
	public static void DoAuth(boolean is_charging_code_desc_req, CallbackAuthResult callback) {

		try {
			TelephonyManager telManager = (TelephonyManager)Main.GetMainActivity().getSystemService(Context.TELEPHONY_SERVICE);
			String http_url = "http://billing-server.example/APP_DBIN/IN_ANDROID_REGIST.php"
						+ "?gameid=" + Main.GAME_ID
						+ "&ver=" + Integer.toString(Main.APP_VER)
						+ "&type=" + Integer.toString(Main.APP_MARKET_TYPE)
						+ "&apptype=" + Integer.toString(Main.APP_TYPE)
						+ "&mac=" + Utils.CreatePMID(Main.GetMainActivity())
						+ "&mdn=" + Utils.UrlEncode(telManager.getLine1Number(), "UTF-8")
						+ "&phone_manufacturer=" + Utils.UrlEncode(android.os.Build.MANUFACTURER, "UTF-8")
						+ "&phone_model=" + Utils.UrlEncode(android.os.Build.MODEL, "UTF-8")
						+ "&phone_os_ver=" + Utils.UrlEncode(android.os.Build.VERSION.RELEASE, "UTF-8")
						+ "&phone_network_operator=" + Utils.UrlEncode(telManager.getNetworkOperatorName(), "UTF-8");
			// The flag must match how the loop below reads records: four tokens per item with
			// desc=1, three with desc=0.
			if(is_charging_code_desc_req) {
				http_url += "&desc=1";
			}
			else
			{
				http_url += "&desc=0";
			}
			
			// A null result is reported as NETWORK_ERROR.
			String resultHtml = Utils.openHttpUrl(http_url, "UTF-8");
			if(resultHtml!=null){
				StringTokenizer tokenizer = new StringTokenizer(resultHtml, ",");
		
				if(tokenizer.hasMoreTokens()) {
					m_user_seq = Integer.valueOf(tokenizer.nextToken());
					
					m_chargeBuildInfos = new ArrayList<ChargeBuildInfo>();
					while(tokenizer.hasMoreTokens()) {
						String code = tokenizer.nextToken();
						int quantity = Integer.valueOf(tokenizer.nextToken());
						int price = Integer.valueOf(tokenizer.nextToken());
		
						if(is_charging_code_desc_req == true)
						{
							String desc = tokenizer.nextToken();
				
							m_chargeBuildInfos.add(new ChargeBuildInfo(code, quantity, price, desc)); 
						}
						else
							m_chargeBuildInfos.add(new ChargeBuildInfo(code, quantity, price, null));
					}
		
					// The success callback runs before CHARGING_AUTHED is stored; that stored flag
					// later lets a client-side app skip the alert on registration failures.
					callback.onSuccess(m_user_seq); 
					Utils.SetConfig(Main.GetMainActivity(), Utils.CONFIG_KEY_TYPE.CHARGING_AUTHED, "1");
				}
				else {
					// Reached only when the body holds no comma-separated token; the body itself
					// becomes the error message.
					authOnError(callback, resultHtml);
				}
			}
			else {
				authOnError(callback, NETWORK_ERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * onError always runs first; the alert is then scheduled unless this is a client-side app
	 * whose CHARGING_AUTHED config value is non-null.
	 */
	private static void authOnError(CallbackAuthResult callback, String error) {
		callback.onError(error);
		// 클라이언트 사이드 앱은 이전에 충전 인증된 기록이 없을 때만 네트워크 오류 알림을 띄움.
		if(Main.IS_CLIENT_SIDE_APP) {
			if(Utils.GetConfig(Main.GetMainActivity(), Utils.CONFIG_KEY_TYPE.CHARGING_AUTHED)==null)
				exitAppCuzNetworkError();
		}
		else {
			exitAppCuzNetworkError();
		}
	}
	
	private static void exitAppCuzNetworkError() {
		// Posting to MAIN_HANDLER with a 10 ms delay shows the alert from that handler's thread
		// rather than from the thread that ran DoAuth.
		Main.MAIN_HANDLER.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.AlertNetworkErrShow(Main.GetMainActivity());
			}
		}, 10);
	}
	/**
	 * Returns the shared list itself, not a copy; null before the first parsed registration reply.
	 */
	public final static ArrayList<ChargeBuildInfo> GetChargeBuildInfo() { return m_chargeBuildInfos; }
	
	/**
	 * Returns the server reply as Utils.openHttpUrl gives it; uid carries the m_user_seq set by
	 * DoAuth.
	 */
	private static String readyToPurchase(String base_url, Context context, String game_id) {
		
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String http_url = base_url + "?gameid=" + game_id
				+ "&mac=" + Utils.CreatePMID(context)
				+ "&mdn=" + telManager.getLine1Number()
				+ "&uid=" + Integer.toString(m_user_seq);
		
		return Utils.openHttpUrl(http_url, "UTF-8");

	}
	
	public static String ReadyToPurchase() {
		Log.d(TAG, "ReadyToPurchase debug = " + Main.IS_DEBUG_MODE);
		if(Main.IS_DEBUG_MODE) {
			return readyToPurchase("http://billing-server.example/APP_DBIN/CHARGE_KEY.php", Main.GetMainActivity(), Main.GAME_ID);
		}
		else {
			return readyToPurchase("http://billing-server.example/APP_DBIN/CHARGE_KEY.php", Main.GetMainActivity(), Main.GAME_ID);
		}
	}
	
	private static String completePurchase(String base_url, Context context, String cipherKey, String game_id, String chargeCode, boolean is_gift, String extraReceiptData, String extraHttpPostParam) {
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Receipt fields are joined with '|': market type, the CreatePMID value, line number,
		// charge code and the literal OK, with extraReceiptData appended after another '|'.
		String src = Integer.toString(Main.APP_MARKET_TYPE) + "|" +
						Utils.CreatePMID(context) + "|" +
						telManager.getLine1Number()+ "|" +
						chargeCode + "|" +
						"OK"; 
		if(extraReceiptData!=null) {
			src += ("|" + extraReceiptData);
		}
			
		String encoded = CryptoManager.encrypt_md5(src, cipherKey);
		
		String postParam = "gameid=" + game_id
										+ "&receipt=" + encoded
										+ "&uid=" + Integer.toString(m_user_seq); //gameid, receipt, uid
		// pr is 5 for a gift and 1 otherwise.
		if(is_gift)
			postParam += "&pr=5";
		else
			postParam += "&pr=1";
		if(extraHttpPostParam!=null) {
			postParam += ("&" + extraHttpPostParam);
		}
			
		String url = base_url;
		
		
		// The agent address scheme picks the result: http or https posts the form and returns the
		// reply, tcp skips the network and returns OK| followed by the form, and any other scheme
		// returns 99.
		if(Main.IN_APP_AGENT_SERVER_ADDR.matches("^(http|https)://.*")) {
			return Utils.openHttpPostUrl(url, postParam, "UTF-8");
		}
		else if(Main.IN_APP_AGENT_SERVER_ADDR.matches("^(tcp)://.*")) {
			return "OK|" + postParam;
		}
		
		return "99";
	}
	
	public static String CompletePurchase(String cipherKey, String chargeCode, boolean is_gift, String extraHttpPostParam) {
		
		return completePurchase(Main.IN_APP_AGENT_SERVER_ADDR, Main.GetMainActivity(), cipherKey, Main.GAME_ID, chargeCode, is_gift, null, extraHttpPostParam);

	}
	
	/**
	 * TID가 있으면 디버그 모드일 경우 tid|1, 아닐 경우 tid|2를 영수증 데이터로 붙여줌
	 */
	public static String CompletePurchaseForTStore(String cipherKey, String chargeCode, boolean is_gift, String TID, String extraHttpPostParam) {
		
		String extraReceiptData = new String();
		
		if(TID!=null) {
			extraReceiptData = (TID + "|");
			if(Main.IS_DEBUG_MODE==true) 
				extraReceiptData+="1";
			else 
				extraReceiptData+="2";
		}
		
		return completePurchase(Main.IN_APP_AGENT_SERVER_ADDR, Main.GetMainActivity(), cipherKey, Main.GAME_ID, chargeCode, is_gift, extraReceiptData, extraHttpPostParam);

	}
	
	public static String CompletePurchaseForGoogle(String cipherKey, String chargeCode, String signedData, String signature, String extraHttpPostParam) {
		
		String extraReceiptData = (signedData + "|" + signature);
		if(extraHttpPostParam!=null) {
			extraReceiptData += extraHttpPostParam;
		}
		
		// Google purchases are always sent with is_gift false.
		return completePurchase(Main.IN_APP_AGENT_SERVER_ADDR, Main.GetMainActivity(), cipherKey, Main.GAME_ID, chargeCode, false, extraReceiptData, extraHttpPostParam);

	}
}
