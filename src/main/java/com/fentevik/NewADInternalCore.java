package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 사용에 필요한 App 정보와 디바이스 정보를 초기화 하여 제공
 */
class NewADInternalCore
{
    /// Singleton object
    private static volatile NewADInternalCore mInstance = null;
    
    private static final String SDK_LIB_VERSION = "0.9";
    private static final String TAG = NewADInternalCore.class.getName();

    // 파라미터 정보에 포함된 값
    private static final String NewAD_APP_ID = "app_id";
    private static final String NewAD_LANG = "lang";
    private static final String NewAD_COUNTRY_CODE = "country_code";
    private static final String NewAD_DEVICE_MODEL = "device_model";
    private static final String NewAD_TIMESTAMP = "timestamp";
    private static final String NewAD_CARRIER_COUNTRY_CODE = "carrier_country_code";
    private static final String NewAD_VERIFIER = "verifier";
    private static final String NewAD_SDK_VERSION = "sdk_ver";
    private static final String NewAD_DEVICE_TYPE = "device_type";
    private static final String NewAD_MOBILE_COUNTRY_CODE = "mobile_country_code";
    private static final String NewAD_CARRIER_NAME = "carrier_name";
    private static final String NewAD_OS_VERSION = "os_ver";
    private static final String NewAD_DEVICE_ID = "device_id";

    private static final String KEY_EMULATOR_DEVICE_ID = "preference_emulator_device_id";

    // Application Context
    private Context mApplicationContext = null;
    private Handler mHandler;

    /// App 정보
    private String mAppId; ///< Application ID
    private String mSecretKey; ///< 보안 키
    private String mVerifier; ///< App ID 와 android device ID를 컨캣해서 보안키로 encrypt 한 값

    /// 장비 정보
    private String mDeviceType; ///< 장비 타입
    private String mDeviceModel; ///< Device Model
    private String mDeviceId; ///< Device Unique Id
    private String mOSVersion; ///< OS 버전

    private String mCountryCode; ///< Device 국가 Code
    private String mLanguageCode; ///< Device 언어 Code (ex. en)
    private String mSdkVer; ///< SDK 버전
    private long mTimeStamp; ///< 초기화 시점 Timestamp
    private String mCarrierCountryCode; ///< 통신사업자 국가코드
    private String mCarrierName; ///< 통신사업자 이름
    private String mMobileCountryCode; ///< mobile country code

    @SuppressWarnings("unused")
    private String mScrDensity; ///< device scr densit
    @SuppressWarnings("unused")
    private String mScrLayout; ///< device scr layout
    
    /**
     * NewADInternalCore 클래스 Singleton 객체를 반환
     * @return 싱글톤 객체
     */
    public static NewADInternalCore getInstance()
    {
        // This is double-checked locking. mInstance is volatile, so a thread that sees it non-null
        // also sees the fully constructed object.
        if (mInstance == null)
        {
            synchronized (NewADInternalCore.class)
            {
                if (mInstance == null)
                {
                    mInstance = new NewADInternalCore();
                }
            }
        }
        return mInstance;
    }

    /**
     * 생성자
     */
    private NewADInternalCore()
    {
    	
    }

    /**
     * 초기화
     * NewAD App 정보 및 장비 정보를 초기화한다.
     * 사용되는 App 정보는 App ID 와 SecretKey
     * Device Id 및 DeviceModel 등의 장비 정보를 초기화한다.
     * 
     * 
     * @param context 호출 Context
     * @param appId App ID
     * @param secretKey SecretKey
     */
    public void init(Context context, String appId, String secretKey)
    {
        mApplicationContext = context.getApplicationContext();
        // new Handler() binds to the calling thread's Looper and throws on a thread without one.
        // Because it sits outside the try, init must run on such a thread, usually the main
        // thread.
        mHandler = new Handler();
        mAppId = appId;
        mSecretKey = secretKey;
        SharedPreferences settings = mApplicationContext.getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
        try
        {
            // The timestamp is taken once per init, and getMandatoryParam sends this same value on
            // every request until init runs again.
            mTimeStamp = System.currentTimeMillis();
            mDeviceType = "2";
            mDeviceModel = Build.MODEL;
            mOSVersion = Build.VERSION.RELEASE;

            Locale locale = Locale.getDefault();
            mCountryCode = locale.getCountry();

            locale = Locale.getDefault();
            mLanguageCode = locale.getLanguage();

            mSdkVer = SDK_LIB_VERSION;

            try
            {
            	TelephonyManager manager = (TelephonyManager) mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null)
                {
                    // getDeviceId throws SecurityException without the phone-state permission; the
                    // id is then left null so the stored or generated id below is used.
                    try
                    {
                        mDeviceId = manager.getDeviceId();
                    }
                    catch (SecurityException se)
                    {
                        NewADLog.e(TAG, "Error getting deviceID. e: " + se.toString());
                        mDeviceId = null;
                    }
                    mCarrierName = manager.getNetworkOperatorName();

                    // This removes CR, LF, spaces and underscores, so for example "A b_c\n"
                    // becomes "Abc".
                    mCarrierName = mCarrierName.replaceAll("\r", "");
                    mCarrierName = mCarrierName.replaceAll("\n", "");
                    mCarrierName = mCarrierName.replaceAll(" ", "");
                    mCarrierName = mCarrierName.replaceAll("_", "");

                    mCarrierCountryCode = manager.getNetworkCountryIso();
                    mMobileCountryCode = manager.getNetworkOperator();
                }
                
                NewADLog.i(TAG, "deviceID: "+mDeviceId);

                boolean isEmulator = false;
                // A null, empty, fifteen-zero or "0" id counts as unusable. Only a real id is
                // lowercased.
                if(mDeviceId == null)
                {
                    NewADLog.e(TAG, "Device id is null.");
                    isEmulator = true;
                }
                else if(mDeviceId.length() == 0 || mDeviceId.equals("000000000000000") || mDeviceId.equals("0"))
                {
                	NewADLog .e(TAG, "Device id is empty or an emulator.");
                    isEmulator = true;
                }
                else
                {
                    mDeviceId = mDeviceId.toLowerCase();
                }
                NewADLog.i(TAG, "ANDROID SDK VERSION: "+Build.VERSION.SDK_INT);
                if(isEmulator)
                {
                    // 유효한 Device ID가 없으면 임의의 ID를 만들어 저장해 두고 재사용
                    StringBuffer buff = new StringBuffer();
                    buff.append("EMULATOR");
                    String deviceId = settings.getString(KEY_EMULATOR_DEVICE_ID, null);
                    
                    // The generated id is stored once and reused on later inits, so the emulator
                    // id stays stable until app data is cleared.
                    if(deviceId == null || deviceId.equals(""))
                    {
	                    String str = "1234567890abcdefghijklmnopqrstuvw";
	                    for(int i = 0; i < 32; i++)
	                    {
	                        // k is first in 0..99 and then in 0..29, so only the first 30
	                        // characters of str can appear. After toLowerCase, the id is
	                        // "emulator" followed by 32 such characters, 40 in total.
	                        int k = (int)(Math.random() * 100.);
	                        k = k%30;
	                        buff.append(str.charAt(k));
	                    }
	                    
	                    mDeviceId = buff.toString().toLowerCase();
	                    
	                    SharedPreferences.Editor editor = settings.edit();
	                    editor.putString(KEY_EMULATOR_DEVICE_ID, mDeviceId);
	                    editor.commit();
                    }
                    else
                    {
                    	mDeviceId = deviceId;
                    }
                }
            }
            catch (Exception e)
            {
            	// Any exception in this block discards a device id that was already read and skips
            	// the emulator id, so mDeviceId ends up null.
            	NewADLog.e(TAG, "Error getting deviceID. e: " + e.toString());
                mDeviceId = null;
            }

            // With a null device id, Java concatenation writes "null"; for example, app id "abc"
            // gives "abc:null".
            String input = mAppId + ":" + mDeviceId;
            mVerifier = NewADUtil.encryptByHMAC(input, mSecretKey);

            NewADLog.i(TAG, "verifier: ["+mVerifier+"]");
            NewADLog.i(TAG, "APP_ID = ["+mAppId+"]");
            NewADLog.i(TAG, "userId: ["+mDeviceId+"]");
            NewADLog.i(TAG, "deviceName: ["+mDeviceModel+"]");
            NewADLog.i(TAG, "deviceType: ["+mDeviceType+"]");
            NewADLog.i(TAG, "sdkVersion: ["+mSdkVer+"]");
            NewADLog.i(TAG, "deviceOSVersion: ["+mOSVersion+"]");
            NewADLog.i(TAG, "COUNTRY_CODE: ["+mCountryCode+"]");
            NewADLog.i(TAG, "LANGUAGE_CODE: ["+mLanguageCode+"]");
            NewADLog.i(TAG, "carrier_name: ["+mCarrierName+"]");
            NewADLog.i(TAG, "carrier_country_code: ["+mCarrierCountryCode+"]");
            NewADLog.i(TAG, "mobile_country_code: ["+mMobileCountryCode+"]");
            Calendar calendar = Calendar.getInstance();
			// On any day, missing stamps are seeded with the previous day's date as "yyyy/MM/dd".
			// Keys that already exist are left alone, so a repeated init keeps stored stamps.
			calendar.add(Calendar.DATE, -1);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA);
			String yesterdayDate = dateFormat.format(new Timestamp(calendar.getTime().getTime()));
			
			SharedPreferences.Editor editor = settings.edit();
			if(!settings.contains("preference_session_daily_stamp"))
				editor.putString("preference_session_daily_stamp", yesterdayDate);
			if(!settings.contains("preference_featured_daily_stamp"))
				editor.putString("preference_featured_daily_stamp", yesterdayDate);
			if(!settings.contains("preference_banner_daily_stamp"))
				editor.putString("preference_banner_daily_stamp", yesterdayDate);
			if(!settings.contains("preference_icon_daily_stamp"))
				editor.putString("preference_icon_daily_stamp", yesterdayDate);
			editor.commit();
        }
        catch (Exception e)
        {
        	// Fields assigned before the failure keep their new values, and fields after it keep
        	// their old ones.
        	NewADLog.e(TAG,"Error initializing parameters:" + e.getMessage());
        }
    }

    /**
     * Application Context 정보를 clear 한다.
     */
    public void clearApplicationContext()
    {
        // Afterwards, getApplicationContext returns null until init is called again.
        mApplicationContext = null;
    }
    
    /**
     * Application Context 정보를 반환한다.
     * @return Application Context 정보
     */
    public Context getApplicationContext()
    {
        return mApplicationContext;
    }

    /**
     * Application 의 Handler 를 반환한다.
     * @return Application 의 Handler 정보
     */
    public Handler getHandler()
    {
        return mHandler;
    }

    /**
     * Application ID 를 반환한다.
     * @return Application ID 값
     */
    public String getAppId()
    {
        return mAppId;
    }
    
    /**
     * Device ID 값을 반환한다.
     * @return Device ID 값
     */
    public String getDeviceId()
    {
        return mDeviceId;
    }
    
    /**
     * Application 의 보안 키 값을 반환한다.
     * @return Application 의 보안 키 값
     */
    public String getSecretKey()
    {
        return mSecretKey;
    }

    /**
     * Device type 을 반환한다.
     * @return Device type
     */
    public String getDeviceType()
    {
        return mDeviceType;
    }

    /**
     * Android 장비의 OS 버전을 반환한다.
     * @return OS 버전 값
     */
    public String getOSVersion()
    {
        return mOSVersion;
    }
    
    /**
     * Carrier의 국가 코드를 반환한다.
     * @return Carrier의 국가 코드 값
     */
    public String getCarrierCountryCode()
    {
        return mCarrierCountryCode;
    }
    
    /**
     * 장비의 모델 값을 반환한다.
     * @return 장비의 모델 값
     */
    public String getDeviceModel()
    {
        return mDeviceModel;
    }
    
    /**
     * SDK 버전 값을 반환한다.
     * @return SDK 버전 값
     */
    public String getSdkVersion()
    {
	   return mSdkVer;	
    }
    
    /**
     * Carrier 명을 반환한다.
     * @return Carrier 명
     */
    public String getCarrierName()
    {
    	return mCarrierName;
    }
   
    /**
     * Mobile's country code 값을 반환한다.
     * @return Mobile's country code 값
     */
    public String getMobileCountryCode()
    {
    	return mMobileCountryCode;
    }
    
    /**
     * TimeStamp 값을 반환한다.
     * @return TimeStamp 값
     */
    public long getTimeStamp(){
    	return mTimeStamp;
    }
    
    /**
     * REST API 호출시 요구하는 파라미터 값을 반환한다.
     * @return REST API 호출시 요구하는 파라미터 값을 포함하는 JSONObject
     */
    public JSONObject getMandatoryParam()
    {
        // Each call builds a new object, so callers may add keys freely. org.json removes a key
        // whose value is null, so a null device_id or carrier value is omitted rather than sent.
        JSONObject param = new JSONObject();
        try
        {
          param.put(NewAD_LANG, mLanguageCode);
          param.put(NewAD_COUNTRY_CODE, mCountryCode);
          param.put(NewAD_DEVICE_MODEL, mDeviceModel);
          param.put(NewAD_TIMESTAMP, mTimeStamp);
          param.put(NewAD_APP_ID, mAppId);
          param.put(NewAD_CARRIER_COUNTRY_CODE, mCarrierCountryCode);
          param.put(NewAD_VERIFIER, mVerifier);
          param.put(NewAD_SDK_VERSION, mSdkVer);
          param.put(NewAD_DEVICE_TYPE, mDeviceType);
          param.put(NewAD_MOBILE_COUNTRY_CODE, mMobileCountryCode);
          param.put(NewAD_CARRIER_NAME, mCarrierName);
          param.put(NewAD_OS_VERSION, mOSVersion);
          param.put(NewAD_DEVICE_ID, mDeviceId);
        }
        catch(JSONException e) {}
        return param;
    }
}
