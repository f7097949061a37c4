/*
 * Holds the SDK's process-wide settings in static fields: Init stores the caller's activity,
 * handler, ids and flags, and the rest of the SDK reads them from here. The activity is held only
 * through a weak reference, so GetMainActivity returns null before Init runs or once the activity
 * has been collected. Release shuts down Defender and GCM, clears the string and handler fields,
 * then ends the process through Utils.KillMe.
 */
package com.belnenex;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belnenex.defender.Defender;
import com.belnenex.gcm.GCM;

import java.lang.ref.WeakReference;

public class Main {

	//Game Identifier
	public static String GAME_ID;
	//GCM ID
	public static String GCM_CODE;
	//PICTO_NETWORK_ERR_TITLE
	public static String R_PICTO_NETWORK_ERR_TITLE;
	//PICTO_NETWORK_ERR_MSG
	public static String R_PICTO_NETWORK_ERR_MSG;
	
	//게임 버전
	public static int APP_VER;
	//마켓 타입
	public static int APP_MARKET_TYPE;
	//앱 타입
	public static int APP_TYPE;
	//인앱결제 서버 주소
	public static String IN_APP_AGENT_SERVER_ADDR;
	//클라이언트사이드 앱인지 여부
	public static boolean IS_CLIENT_SIDE_APP;
	
	//Activity
	private static WeakReference<Activity> MAIN_ACTICITY;
	//SDK Version
	private static final String SDK_VERSION = "2.0.8.1";
	//Main Handler
	public static Handler MAIN_HANDLER;
	
	public static boolean IS_DEBUG_MODE;

	static{
		// Default purchase server address. Init replaces it only when given a non-empty string, so
		// passing null or "" keeps this value.
		IN_APP_AGENT_SERVER_ADDR = "http://purchase-agent.example/APP_DBIN/IN_ANDROID_PURCHASE.php";
	}

	public static String Init(Activity main_activity, Handler main_handler, String game_id, int app_ver,
			Utils.APP_MARKET_TYPE app_market_type, int app_type, String gcm_code, String in_app_agent_server_address, 
			boolean is_client_side_app, boolean is_debug_mode) {
		
		MAIN_ACTICITY 			= new WeakReference<Activity>(main_activity);
		GAME_ID 				= game_id;
		APP_VER 				= app_ver;
		// Stores the enum's numeric code rather than the enum itself.
		APP_MARKET_TYPE 		= app_market_type.get();
		APP_TYPE 				= app_type;
		GCM_CODE 				= gcm_code;
		MAIN_HANDLER			= main_handler;
		if(in_app_agent_server_address != null && in_app_agent_server_address.length() > 0)
			IN_APP_AGENT_SERVER_ADDR = in_app_agent_server_address;
		IS_CLIENT_SIDE_APP		= is_client_side_app;
		IS_DEBUG_MODE	= is_debug_mode;
		Log.d("PICTO_UTILS", "SDK Init debug=" + is_debug_mode + " client_app=" + is_client_side_app + " sdkver=" + SDK_VERSION);
		return GetSDKVer(is_debug_mode);
	}

	public static String GetSDKVer(boolean is_debug_mode) {
		return (is_debug_mode == true) ? SDK_VERSION + "d" : SDK_VERSION ;
	}

	public static Activity GetMainActivity() {
		return (MAIN_ACTICITY == null) ? null : MAIN_ACTICITY.get();
	}

	public static void Release() {
		Defender.Release();
		// GCM receives whatever GetMainActivity returns at this point, which may be null.
		GCM.ReleaseGCM(GetMainActivity());
		GAME_ID 				= null;
		GCM_CODE 				= null;
		R_PICTO_NETWORK_ERR_TITLE 	= null;
		R_PICTO_NETWORK_ERR_MSG		= null;
		MAIN_HANDLER			= null;
		Utils.PMID				= null;
		
		// Last teardown step: KillMe finishes the activity if it still exists and then exits the
		// process.
		Utils.KillMe(GetMainActivity());
		Log.d("PICTO_UTILS", "SDK Release");
	}
}
