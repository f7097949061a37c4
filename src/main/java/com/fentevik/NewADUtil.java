/*
 * Static helpers used across the SDK. They compute an HMAC-SHA256 signature over data plus the
 * timestamp from NewADInternalCore, keep per-type daily stamps in the app's shared preferences,
 * hex- and URL-encode values, and check external storage, installed packages and the app's version
 * name. The daily-stamp methods, isInstalled and getAppVersionName all read the application
 * context held by NewADInternalCore.
 */
package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 유틸 클래스입니다.
 * 
 */
class NewADUtil {

	private static final String TAG = NewADUtil.class.getName();
	private static final String HMAC_ALGORITHM = "HmacSHA256";
	private static final String ENCODE_TYPE = "UTF-8";

	/**
	 * 주어진 데이터를 HMAC방식으로 암호화 합니다.
	 * @param data 암호화한 문자열
	 * @param key 암호화키
	 * @return 가공된 문자열
	 */
	public static String encryptByHMAC(String data, String key) {
		try {
			Mac mac = Mac.getInstance(HMAC_ALGORITHM);
			SecretKeySpec signingKey = new SecretKeySpec( key.getBytes(ENCODE_TYPE), mac.getAlgorithm() );
			mac.init(signingKey);
			mac.update( data.getBytes(ENCODE_TYPE) );
			// The timestamp from NewADInternalCore is fed after the data, so the same data and key
			// give a different result whenever that timestamp changes.
			mac.update( String.valueOf( NewADInternalCore.getInstance().getTimeStamp() ).getBytes("UTF-8") );

			// HmacSHA256 yields 32 bytes, so the hex string returned is 64 characters long.
			byte[] rawHmac = mac.doFinal();
			return byteArrayToHex(rawHmac);
		} catch (Exception e) {
			// Any failure, including a null data or key, is logged and returns null instead of
			// throwing.
			NewADLog.e("NewADUtil", "Failed to generate HMAC : " + e.getMessage());
			return null;
		}
	}

	//check session, featured or banner or icon info daily
	public static boolean isChangedDaily(String type) {
	
		// Returns true only when a stamp for this type is stored and differs from today's
		// yyyy/MM/dd date. With no stored stamp, or a type other than SESSION, FEATURED, BANNER or
		// ICON, it returns false.
		boolean isChanged = false;
		
		SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext()
																	 .getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA);
		String newStamp = dateFormat.format(new Timestamp(cal.getTime().getTime()));
		
		String oldStamp = null;
		if ( type.equals("SESSION") ) {
			oldStamp = settings.getString("preference_session_daily_stamp", null);
		} else if ( type.equals("FEATURED") ) {
			oldStamp = settings.getString("preference_featured_daily_stamp", null);
		} else if ( type.equals("BANNER") ) {
			oldStamp = settings.getString("preference_banner_daily_stamp", null);
		} else if ( type.equals("ICON") ) {
			oldStamp = settings.getString("preference_icon_daily_stamp", null);
		}

		if (newStamp == null || oldStamp == null || "".equals(newStamp) || "".equals(oldStamp)) {
			isChanged = false;
		} else {
			if (newStamp.equals(oldStamp)) {
				isChanged = false;
			} else {
				isChanged = true;
			}
		}
		
		return isChanged;
	
	}
	
	//update session, featured or banner or icon daily stamp
	public static void updateDailyStamp(String type) {
	
		// Writes today's date only when a stamp for the type is already stored and differs from
		// it. With no stored stamp, or an unknown type, nothing is written.
		SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext()
																	 .getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA);
		String newStamp = dateFormat.format(new Timestamp(cal.getTime().getTime()));
		
		String oldStamp = null;
		if ( type.equals("SESSION") ) {
			oldStamp = settings.getString("preference_session_daily_stamp", null);
		} else if ( type.equals("FEATURED") ) {
			oldStamp = settings.getString("preference_featured_daily_stamp", null);
		} else if ( type.equals("BANNER") ) {
			oldStamp = settings.getString("preference_banner_daily_stamp", null);
		} else if ( type.equals("ICON") ) {
			oldStamp = settings.getString("preference_icon_daily_stamp", null);
		}

		if (newStamp == null || oldStamp == null || "".equals(newStamp) || "".equals(oldStamp)) 
		{
			return;
		} else 
		{
			
			if (!newStamp.equals(oldStamp)) 
			{
				SharedPreferences.Editor editor = settings.edit();
				
				if ( type.equals("SESSION") ) {
					
					editor.putString("preference_session_daily_stamp", newStamp);
	
				} else if ( type.equals("FEATURED") ) {
				
					editor.putString("preference_featured_daily_stamp", newStamp);
	
				} else if ( type.equals("BANNER") ) {
					
					editor.putString("preference_banner_daily_stamp", newStamp);
	
				} else if ( type.equals("ICON") ) {
					
					editor.putString("preference_icon_daily_stamp", newStamp);
	
				}
				
				editor.commit();
			} 
		}
		
	}
	
	/**
	 * ByteArray 객체를 16진수 String 객체로 변환합니다.
	 * @param byteArray 변환할 byte 배열
	 * @return 16진수 문자열, 배열이 비어있으면 null
	 */
	public static String byteArrayToHex(byte[] byteArray) 
	{
			// Each byte becomes two lowercase hex digits; for example, 0x0A gives "0a" and -1
			// gives "ff". An empty or null array gives null, not an empty string.
			if ( byteArray == null || byteArray.length == 0 ) 
			{
					return null;
			}
			StringBuffer sb = new StringBuffer(byteArray.length * 2);
			for ( int i = 0; i < byteArray.length; i++ ) 
			{
					// Masking with 0xff turns a negative byte into 0..255. The leading "0" pads
					// one-digit values, and only the last two characters are kept.
					String hexNumber = "0" + Integer.toHexString(0xff & byteArray[i]);
					sb.append(hexNumber.substring(hexNumber.length() - 2));
			}
			return sb.toString(); 
	}

	/**
	 * Http URL Request에 사용되는 파라메터인 JSONObject를 Url String으로 변환합니다.
	 * 
	 * @param jObject 변환할 JSONObject
	 * @return Url String(예. var1=val1&val2=&var3=val3 형태)
	 */
	public static String escapeUrlString(JSONObject jObject) {
		// Keys and values are URL-encoded as UTF-8 and joined as key=value pairs with '&'. A null
		// or empty object gives null.
		StringBuilder accumulator = null;

		if ( jObject != null ) 
		{
			Iterator<String> keys = jObject.keys();
			while ( keys.hasNext() ) 
			{
				// The '&' is added before every key but the first.
				if (accumulator == null) accumulator = new StringBuilder();
				else accumulator.append('&');

				String key = keys.next();

				try {
					accumulator.append( URLEncoder.encode(key, ENCODE_TYPE) );
					accumulator.append('=');
					if ( jObject.getString(key) != null ) 
					{
						accumulator.append( URLEncoder.encode(jObject.getString(key), ENCODE_TYPE) );
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if ( accumulator != null ) {
			return accumulator.toString();
		} else {
			return null;
		}
	}

	/**
	 * SD 카드가 사용가능한지 여부를 알려줍니다.
	 * 
	 * @return 사용가능이면  true
	 */
	public static boolean isAvailableSdcard() {
		boolean isAvailable = false;
		// Only MEDIA_MOUNTED counts; read-only and all other states return false.
		String externalState = Environment.getExternalStorageState();
		if ( externalState.equals( Environment.MEDIA_MOUNTED ) ) 
		{
			isAvailable = true;
		}

		return isAvailable;
	}

	/**
	 * 패키지명으로 해당 어플리케이션의 설치유무를 확인합니다.
	 * 
	 * @param packageName 대상 어플리케이션 패키지 명
	 * @return 어플리케이션 설치 유무(설치:true, 미설치:false)
	 */
	public static boolean isInstalled(String packageName) {
		boolean isInstalled = false;
		Context context = NewADInternalCore.getInstance().getApplicationContext();
		if ( context == null ) 
		{
			NewADLog.i(TAG, "application context is null");
		} else 
		{
			if ( packageName != null ) 
			{
				PackageManager packageManager;
				packageManager = context.getPackageManager();
				try 
				{
					// getPackageInfo throws NameNotFoundException for a package that is not
					// installed, which is how false is reached. A null package name or context
					// also gives false.
					packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
					isInstalled = true;
				} catch (PackageManager.NameNotFoundException e) 
				{ 
					isInstalled = false; 
				}
			}
		}
		return isInstalled;
	}

	/**
	 * Returns the versionName of the app's own package, or null when there is no context or the
	 * package lookup fails.
	 */
	public static String getAppVersionName() {
		String appVersionName = null;
		Context context = NewADInternalCore.getInstance().getApplicationContext();
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return appVersionName;
			}

			appVersionName = packageInfo.versionName;
		}
		
		return appVersionName;
	}
}
