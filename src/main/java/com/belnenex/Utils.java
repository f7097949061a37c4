/*
 * Shared helpers for the SDK. They cover code enums used by the main handler, servers and
 * notifications, and a device identifier cached in PMID. They also cover a JSON key-value config
 * kept in a private app file, blocking HTTP GET and POST calls, GCM notification display, and
 * alert dialogs that can end the process, plus small encoding and view-cleanup routines. SetConfig
 * and GetConfig read the whole config file, change or look up one key, and SetConfig writes the
 * whole object back. The HTTP helpers block the calling thread, so ShowNotification runs its
 * request on a new thread.
 */
package com.belnenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.belnenex.gcm.GCMResponseOnClick;

import dalvik.system.VMRuntime;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * Message codes for Main.MAIN_HANDLER. The first five sit just above Integer.MIN_VALUE and the
	 * rest use 1 to 6, so the two groups cannot collide.
	 */
	public enum HANDLER_MSG // Main.MAIN_HANDLER 사용시 구분점
	{
		ON_FINISH_PICTO_LOGO				(Integer.MIN_VALUE + 1), 
		ON_CLOSE_NOTICE_WINDOW				(Integer.MIN_VALUE + 2),
		ON_FINISH_PICTO_GAME_INSPECTION_LOGO(Integer.MIN_VALUE + 3),
		ON_CLOSE_TERMSOFUSE					(Integer.MIN_VALUE + 4),
		ON_REGISTER_GCM						(Integer.MIN_VALUE + 5),
		
		ON_TAKE_CHARGING_STATION_REWARD		(1),
		ON_CHECK_CHARGING_STATION_REWARD	(2),
		ON_CHARGINIG_STATION_ERROR			(3),
		ON_LOADING_BAR_ON					(4),
		ON_LOADING_BAR_OFF					(5),
		ON_MARKET_IS_NOT_INSTALLED_ERROR	(6);

		private int m_value;

		HANDLER_MSG(int value) { m_value = value;	}
		public int get() { return m_value; }
	}
	
	/**
	 * Bit flags with one bit per content type, so types combine with |; for example GAMBLING |
	 * VIOLENCE = 4 | 32 = 36. NOTHING is 0.
	 */
	public enum GAME_INSPECTION_CONTENTS_TYPE {
		NOTHING				(0),
		CRIME				(1 << 0), //범죄
		FEAR				(1 << 1), //공포
		GAMBLING			(1 << 2), //도박
		GREED				(1 << 3), //욕망
		SWEAR				(1 << 4), //욕설
		VIOLENCE			(1 << 5), //폭력
		DRUGS				(1 << 6); //그 외 약물
		
		private int m_value;
		
		GAME_INSPECTION_CONTENTS_TYPE(int value) { m_value 	= value;	}
		public int get() { return m_value; }
	}

	/**
	 * Each value carries a name string rather than a number.
	 */
	public enum GAME_INSPECTION_USABLE_TYPE {
		ENTIRE				("picto_game_inspection_entire"),
		AGE12				("picto_game_inspection_12age"), 
		AGE15				("picto_game_inspection_15age"),
		TEENAGE_NO			("picto_game_inspection_teenage_no"), 
		DEMO				("picto_game_inspection_demo");

		private String m_value;

		GAME_INSPECTION_USABLE_TYPE(String value) { m_value 	= value;	}
		public String get() { return m_value; }
	}

	/**
	 * Numeric market codes. Init stores get() of the chosen value in Main.APP_MARKET_TYPE.
	 */
	public enum APP_MARKET_TYPE {
		TSTORE				(401920),
		OLLEH				(532992),
		OZSTORE				(598528),
		GOOGLE_PLAY			(336384);

		private int m_value;

		APP_MARKET_TYPE(int value) { m_value 	= value;	}
		public int get() { return m_value; }
	}

	/**
	 * Uses the same 1 to 6 numbering as BANNER_MARKET_TYPE, but it is a separate type.
	 */
	public enum CHARGING_STATION_MARKET_TYPE {
		IOS					(1),
		TSTORE				(2),
		OLLEH				(3),
		OZSTORE				(4),
		GOOGLE_PLAY			(5),
		NAVER_APP_STORE		(6);
		
		private int m_value;

		CHARGING_STATION_MARKET_TYPE(int value) { m_value 	= value;}
		public int get() { return m_value; }
	}
	
	public enum BANNER_MARKET_TYPE {
		IOS				(1),
		TSTORE			(2),
		OLLEH			(3),
		OZSTORE			(4),
		GOOGLE_PLAY		(5),
		NAVER_APP_STORE (6);

		private int m_value;

		BANNER_MARKET_TYPE(int value) { m_value = value;}
		public int get() { return m_value; }
	}

	/**
	 * Unlike the two enums above, numbering starts at TSTORE = 1 and there is no IOS entry.
	 */
	public enum GCM_CHANNEL_TYPE {
		TSTORE			(1), 
		OLLEH			(2), 
		OZSTORE			(3), 
		GOOGLE_PLAY		(4), 
		NAVER_APP_STORE	(5);

		private int m_value;

		GCM_CHANNEL_TYPE(int value) {m_value 	= value;	}
		public int get() { return m_value;}
	}

	/**
	 * Keys into the JSON config file. The stored key is get(), which for
	 * MINT_SHOP_INSTALLED_PACKAGES differs from the constant name.
	 */
	public enum CONFIG_KEY_TYPE
	{
		MINT_SHOP_INSTALLED_PACKAGES	("MINT_SHOP_1"),
		SMS_PERMISSION					("SMS_PERMISSION"),
		GCM_PERMISSION					("GCM_PERMISSION"),
		GCM_ON_CLICK					("GCM_ON_CLICK"),
		CHARGING_AUTHED					("CHARGING_AUTHED");

		private String m_value;

		CONFIG_KEY_TYPE(String value) { m_value = value; }
		public String get() { return m_value; }
	}
	
	/**
	 * ShowNotification ORs get() into Notification.defaults, so the single bits line up with
	 * DEFAULT_SOUND (1), DEFAULT_VIBRATE (2) and DEFAULT_LIGHTS (4). NOTHING adds no defaults.
	 */
	public enum GCM_REACTION_TYPE_ON_MESSAGE {
		NOTHING				(0),
		SOUND				(1 << 0),
		VIBRATE				(1 << 1),
		LIGHT				(1 << 2),
		/**
		 * Referring to SOUND, VIBRATE and LIGHT here works because enum constants are built in
		 * declaration order; for example SOUND_VIBRATE_LIGHT = 1 | 2 | 4 = 7.
		 */
		SOUND_VIBRATE		(SOUND.get() 	| VIBRATE.get()),
		SOUND_LIGHT			(SOUND.get() 	| LIGHT.get()),
		VIBRATE_LIGHT		(VIBRATE.get() 	| LIGHT.get()),
		SOUND_VIBRATE_LIGHT	(SOUND.get() 	| VIBRATE.get() 	| LIGHT.get());
		
		private int m_value;
		
		GCM_REACTION_TYPE_ON_MESSAGE(int value) {m_value 	= value;}
		public int get() { return m_value;}
	}
	
	public static final String TAG = "PICTO_UTILS";
	private static final String CONFIG_FILE = "picto_config.txt";
	/**
	 * Cache for CreatePMID. It stays null until a creation succeeds, and Main.Release resets it.
	 */
	public static String PMID = null;
	
	/**
	 * Parses src as hex, shifts left by 2, keeps the low 48 bits and adds back the bits above bit
	 * 45 shifted down by 46. For a value of at most 12 hex digits this is a 2-bit left rotation:
	 * "800000000001" gives 4 + 2, printed as "6". Leading zeros are dropped, and input past the
	 * range of a long throws NumberFormatException.
	 */
	private static String encodeString(String src) {
		long src_long 		= Long.parseLong(src, 16);
		long plus_rignt 	= src_long >> 46;
		long plus_left 		= src_long << 2;
		long encode_long 	= ((plus_left & 0xffffffffffffL) + plus_rignt);
		String result 		= String.format("%X", encode_long);
		return result;
	}

	/**
	 * Builds the id from the Wi-Fi MAC address, switching Wi-Fi on for the duration if it was off.
	 * If the Wi-Fi service is missing, or the sleep is interrupted, the InterruptedException path
	 * falls back to the telephony device id. Any other failure leaves pmid null.
	 */
	private static String getPMID(Context context) {
		WifiManager wifi 		= null;
		String pmid 			= null;
		boolean is_to_off_wifi 	= false;
		
		try {
			wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(wifi == null)
				throw new InterruptedException();
			
			if (wifi.isWifiEnabled() == false)
			{
				wifi.setWifiEnabled(true);
				is_to_off_wifi 	= true;
			}
			
			// Polls about 100 times, 100 ms apart (roughly 10 seconds), since the MAC may not be
			// readable right after Wi-Fi is switched on.
			int loop_count			= 0;
			int max_loop_count 		= 100;
			String mac 				= null;
				
			while (mac == null)
			{
				WifiInfo info 		= wifi.getConnectionInfo();
				
				if (info != null)
					mac 			= info.getMacAddress(); 
				if (mac != null)
					break;

				if(max_loop_count <= loop_count)
					throw new Exception();
				Log.d(TAG, "retry to create pmid " + loop_count);
				Thread.sleep(100);
				loop_count++;
			}			
			
			// Strips the colons; for example "00:11:22:33:44:55" becomes "001122334455" before
			// encoding.
			StringTokenizer st 	= new StringTokenizer(mac, ":");
			String mac1			="";
			
		    while (st.hasMoreTokens()) {
		        mac1 += st.nextToken();
		    }
		    
		    pmid 				= encodeString(mac1);
			Log.d(TAG, "wifi pmid");
		}
		catch (InterruptedException e) {
			TelephonyManager phonyManager	= (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			pmid 							= encodeString(phonyManager.getDeviceId());
			Log.d(TAG, "imei pmid");
		}
		catch (Exception e) {
			Log.d(TAG, "Fail to create pmid");
		}
		
		// Restores the earlier off state by repeating setWifiEnabled(false) until the state reads
		// disabling or disabled. wifi is non-null here because the flag is set only after the null
		// check.
		if (is_to_off_wifi == true)
		{
			while(wifi.getWifiState() != WifiManager.WIFI_STATE_DISABLED && 
				  wifi.getWifiState() != WifiManager.WIFI_STATE_DISABLING)
			{
				wifi.setWifiEnabled(false);
			}
		}
		
		return pmid;
	}

	/**
	 * Creates the id once and caches it. On failure it shows a quitting alert, and PMID stays
	 * null, so the next call tries again.
	 */
	public static String CreatePMID(Context context) {
		
		if(PMID == null)
		{
			PMID = getPMID(context);
			if(PMID == null)
				AlertShow(Main.GetMainActivity(), "Fatal Error", "Fail to create PMID", true, Main.GetMainActivity());
		}
		
		return PMID;
	}

	public static void ShowNotification(Context context, int icon, String ticker, String title, String msg, Intent receive_intent, GCM_REACTION_TYPE_ON_MESSAGE reaction_type_on_message, int notify_id)
	{
		// An optional "response_url" extra is fetched as a GET on its own thread, and the response
		// is discarded.
		final String gcm_response_url = receive_intent.getStringExtra("response_url");
		if(gcm_response_url != null)
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.openHttpUrl(gcm_response_url, "UTF-8");
				}
			}).start();
		}

		// These ids are looked up by name in the host app's resources; getIdentifier returns 0
		// when a name is missing.
		int custom_view	= context.getResources().getIdentifier("picto_gcm_custom_view", "layout", context.getPackageName());
		int custom_title = context.getResources().getIdentifier("picto_gcm_title", "id", context.getPackageName());
		int custom_date	= context.getResources().getIdentifier("picto_gcm_date", "id", context.getPackageName());
		int custom_msg = context.getResources().getIdentifier("picto_gcm_msg", "id", context.getPackageName());
		int custom_icon = context.getResources().getIdentifier("picto_gcm_icon", "id", context.getPackageName());

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, ticker, System.currentTimeMillis());
		notification.contentView = new RemoteViews(context.getPackageName(), custom_view);
	
		notification.contentView.setTextViewText(custom_title, title);
		
		long cutTime 							= System.currentTimeMillis();
		Date date 								= new Date(cutTime);
		// Puts the date above the time on two lines, using the device's default locale.
		SimpleDateFormat sdf 					= new SimpleDateFormat("yy/MM/dd\nHH:mm");
		String strResult 						= sdf.format(date);
		notification.contentView.setTextViewText(custom_date, strResult);
		
		notification.contentView.setTextViewText(custom_msg, msg);
		notification.contentView.setImageViewResource(custom_icon, icon);

		notification.defaults |= reaction_type_on_message.get();

		Intent gcmOnClickIntent = new Intent(context, GCMResponseOnClick.class);
		gcmOnClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
								  Intent.FLAG_ACTIVITY_SINGLE_TOP);
		gcmOnClickIntent.putExtra("gcm_on_click", receive_intent.getStringExtra("gcm_on_click"));
		// notify_id doubles as the request code, so each id gets its own PendingIntent.
		// FLAG_UPDATE_CURRENT refreshes the "gcm_on_click" extra when an id is reused.
		notification.contentIntent = PendingIntent.getActivity(context, notify_id, gcmOnClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT); 

		// The notification is removed from the bar once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notify_id, notification);
	}

	/**
	 * Rewrites the whole file on each call. A missing or unreadable file starts a fresh object,
	 * while malformed JSON throws in the constructor and the value is not saved.
	 */
	public static void SetConfig(Context context, CONFIG_KEY_TYPE key, String value) {
		JSONObject obj;

		try {
			String data = readDatabaseFile(context, CONFIG_FILE);

			if(data == null)
			{
				obj = new JSONObject();
				obj.put(key.get(), value);
			}
			else
			{
				obj = new JSONObject(data.toString());
				obj.put(key.get(), value);
			}
			writeDatabaseFile(context, CONFIG_FILE, obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing. getString throws JSONException for an absent key,
	 * which is caught, so a missing key also gives null.
	 */
	public static String GetConfig(Context context, CONFIG_KEY_TYPE key) {

		String value = null;

		try {
			String data = readDatabaseFile(context, CONFIG_FILE);			

			if (data != null)
			{
				JSONObject obj = new JSONObject(data.toString());
				value = obj.getString(key.get());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value;
	}

	public static void DeleteConfigFiles(Context context) {
		deleteDatabaseFile(context, CONFIG_FILE);
	}
	
	/**
	 * Only the file name from getDatabasePath is used. openFileOutput writes to the app's private
	 * files directory in MODE_PRIVATE, replacing any earlier content.
	 */
	private static void writeDatabaseFile(Context context, String filename, String content) {
		try {
			File file = context.getDatabasePath(filename);
			if (!file.exists()) {
				file.mkdirs();
			}
			file.createNewFile();
			OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput(file.getName(), Context.MODE_PRIVATE));
			try {
				out.write(content);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same private file that writeDatabaseFile writes and joins its lines without
	 * newline characters. Returns null when the file cannot be opened, as on first run, or when a
	 * read fails.
	 */
	private static String readDatabaseFile(Context context, String filename) {
		InputStream in;
		BufferedReader reader;
		StringBuffer buf;
		try {
			File file = context.getDatabasePath(filename);

			in = context.openFileInput(file.getName());
			InputStreamReader tmp = new java.io.InputStreamReader(in);
			reader = new BufferedReader(tmp);
			buf = new StringBuffer();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		try {
			String str;
			while ((str = reader.readLine()) != null) {
				buf.append(str);
			}
			in.close();
			return buf.toString();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				in.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Deletes the private file by name; errors are only printed.
	 */
	private static void deleteDatabaseFile(Context context, String filename) {
		try {
			File file = context.getDatabasePath(filename);
			context.deleteFile(file.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Blocking GET with a 10 second connect timeout. It returns the body with line breaks removed
	 * for HTTP 200, an empty string for any other status, and null when the URL is malformed or
	 * the request throws.
	 */
	public static String openHttpUrl(String http_url, String encoding_type) {
		try {
			
			URL url = new URL(http_url);
			Log.d(TAG, http_url);
	
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				try {
				StringBuilder resultHtml = new StringBuilder();
				conn.setConnectTimeout(1000 * 10);
				conn.setRequestMethod("GET");
				conn.setUseCaches(true);
	
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), encoding_type));
					try {
					for (;;) {
	
						String line = br.readLine();
						if (line == null)
							break;
	
						resultHtml.append(line);
					}
					} finally {
						br.close();
					}
				}
				return resultHtml.toString();
				} finally {
					conn.disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Blocking form POST that sends post_param as-is, so callers must URL-encode each value, for
	 * example with UrlEncode. It follows the same return rules as openHttpUrl.
	 */
	public static String openHttpPostUrl(String http_url, String post_param, String encoding_type)
	{
		try 
		{
			URL url 				= new URL(http_url);
			Log.d(TAG, http_url+", postparam = "+post_param);
			
			HttpURLConnection conn 	= (HttpURLConnection)url.openConnection();
			if (conn != null) 
			{
				StringBuilder resultHtml = new StringBuilder();
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestProperty("Content-Length", "" + Integer.toString(post_param.getBytes().length));
				conn.setRequestMethod("POST");
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setConnectTimeout(1000 * 10);
				conn.setUseCaches(true);

				OutputStream os = conn.getOutputStream();
				os.write(post_param.getBytes(encoding_type));
				os.flush();
				os.close();

				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) 
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), encoding_type));

					while (true) 
					{
						String line = br.readLine();
						if (line == null)
							break;
						resultHtml.append(line);
					}
					
					br.close();
				}
				
				conn.disconnect();
				return resultHtml.toString();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Finishes the given activity when it is non-null and ends the process with System.exit(0).
	 */
	public static void KillMe(Activity activity) {
		/*기 Activity finish*/
		VMRuntime.getRuntime().runFinalizationSync();
		
		if(activity != null)
			activity.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.gc();
	}
	
	/**
	 * Returns true when either the Wi-Fi or the mobile network reports connected. It needs a live
	 * main activity from Main.Init to reach the connectivity service.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)Main.GetMainActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = (ni == null) ? false : ni.isConnected();
        ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConn = (ni == null) ? false : ni.isConnected();

        return isWifiConn ? true : isMobileConn;
	}

	/**
	 * OK and the back key both dismiss the dialog, and when is_quit is true they also end the
	 * process through KillMe on mainActivity.
	 */
	public static void AlertShow(Activity activity, String title, String msg, final boolean is_quit, final Activity mainActivity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
		alert.setMessage(msg);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (is_quit)
					KillMe(mainActivity);
			}
		});
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					if (is_quit)
						KillMe(mainActivity);
				}
				// Returning false leaves the key unconsumed, so the dialog's own key handling
				// still runs.
				return false;
			}
		});

		alert.show();
	}
	
	/**
	 * Both string resources must exist in the host app, since getString throws
	 * Resources.NotFoundException for id 0. This alert always quits.
	 */
	public static void AlertNetworkErrShow(Activity activity) {
		int txt_title 	= activity.getResources().getIdentifier("picto_network_err_title", "string", activity.getPackageName());
		int txt_msg 	= activity.getResources().getIdentifier("picto_network_err_msg", "string", activity.getPackageName());
		
		String title 	= activity.getResources().getString(txt_title);
		String msg 		= activity.getResources().getString(txt_msg);
		
		AlertShow(activity, title, msg, true, Main.GetMainActivity());
	}
	
	/**
	 * Recursively drops backgrounds and image drawables so the views stop referencing them.
	 */
	public static void cleanMemory(View view) {
	    if (view == null) return;

	    view.setBackgroundDrawable(null);

	    if (view instanceof ViewGroup) {
	        ViewGroup vg = (ViewGroup) view;
	        int childSize = vg.getChildCount();
	        for (int i = 0; i < childSize; i++) {
	            cleanMemory(vg.getChildAt(i));
	        }
	        // Children of an AdapterView are left attached because its removeAllViews throws
	        // UnsupportedOperationException.
	        if (!(view instanceof AdapterView)) {
	            vg.removeAllViews();
	        }
	    }

	    if (view instanceof ImageView) {
	        ((ImageView) view).setImageDrawable(null);
	    }
	}
	
	/**
	 * Encodes the string's bytes in the platform default charset using Base64 from this package,
	 * and returns null if that throws.
	 */
	public static String Base64Encode(String original_data, String encoding_type){
		String result = null;
		try {
		    result = Base64.encode(original_data.getBytes());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Turns form encoding into percent style: "a b*~" first becomes "a+b*%7E" and then
	 * "a%20b%2A~". Returns null for an unknown encoding name.
	 */
	public static String UrlEncode(String original_data, String encoding_type){
		String result = null;
		try {
		    result = URLEncoder.encode(original_data, encoding_type)
		    		.replace("+", "%20")
		    		.replace("*", "%2A")
		    		.replace("%7E","~");
		    
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Copies a raw resource byte by byte and decodes it with the platform default charset. After a
	 * read error it returns whatever was read so far.
	 */
	public static String readTextFromResource(Context context, int resourceID)
    {
        InputStream raw = context.getResources().openRawResource(resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try
        {
            i = raw.read();
            while (i != -1)
            {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return stream.toString();
    }
}
