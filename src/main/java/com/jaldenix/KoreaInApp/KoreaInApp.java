/*
 * Static entry point that routes in-app purchases to the carrier-specific activities and detects
 * the carrier from the SIM. initialize must be called first: it stores the activity and PMID and
 * fetches the TelephonyManager, which the Purchase methods and carrier checks rely on; before
 * that, m_Activity and telephony are null. Results come back through the callback set with
 * setKoreaInAppChargeResult, kept in a static field that KTinApp and LGinApp read.
 */
package com.jaldenix.KoreaInApp;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class KoreaInApp {

    /**
     * Each method receives a result code (the shown callers use 1, 0, 2 and -1), an api code
     * string and an error message that the shown callers always pass as null.
     */
    public interface KoreaInAppChargeResult 
    {
	    public abstract void SKInAppChargeResult(int iResultCode, String apiCode, String errorMsg);
	    public abstract void KTInAppChargeResult(int iResultCode, String apiCode, String errorMsg);
	    public abstract void LGInAppChargeResult(int iResultCode, String apiCode, String errorMsg);
    }
    
    public static KoreaInAppChargeResult m_koreaInAppChargeResult = null;
    private static String TAG = "PICTO KoreaInApp";
    private static TelephonyManager telephony = null;
	public static Activity m_Activity = null;
	private static String m_PMID = null;
    private static String VER = "v1.0.10.3"; 	// 새로운 버전 붙일때마다 수정 할 것
	
    public static void setKoreaInAppChargeResult(KoreaInAppChargeResult koreaInappChargeResult)
    {
    	m_koreaInAppChargeResult = koreaInappChargeResult;
    }
    
    static void DEBUG_LOG(String txt)
    {
        Log.d(TAG,txt); 
    }
    
    public static String initialize(Activity activity, String PMID)
	{
    	m_Activity = activity;
		telephony = (TelephonyManager)m_Activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		m_PMID = PMID;
		Log.d(TAG,"KoreanInApp ver = "+VER);
		
		return VER;
	}
	public static void PurchaseForSK(String AppID, String purchaseID, boolean checkItemOwned)
	{
		SKinApp.SK_Purchase(m_Activity, m_PMID, AppID, purchaseID, checkItemOwned);
	}
	
	public static void PurchaseForKT(String AppID, String purchaseID, boolean checkItemOwned)
	{
		KTinApp.KT_Purchase(m_Activity, AppID, purchaseID, checkItemOwned);
	}
	
	public static void PurchaseForLG(String AppID, String purchaseID, boolean checkItemOwned)
	{
		LGinApp.LG_Purchase(m_Activity, AppID, purchaseID, checkItemOwned);
	}
	
	/**
	 * Parses the SIM operator string, MCC followed by MNC, as an integer; for example "45006"
	 * gives 45006. Returns -1 when the string is empty.
	 */
	public static int getMobileNetworkCode() 
	{
		String strMNC = telephony.getSimOperator().trim();
		int iNetworkCode = -1;
		if(strMNC != null && strMNC.length() > 0)
		{
			iNetworkCode = Integer.parseInt(strMNC);
		}	
		return iNetworkCode;
	}
	public static boolean isLG_MobileNetwork()
	{
		boolean IsLG = false;
		int MNC = getMobileNetworkCode();
		switch(MNC)
		{
		case InfoInterface.LG_MCC_MNC :
			IsLG = true;
		break;
		}
		
		return IsLG;
	}
	/**
	 * A code matching none of the cases, including -1, leaves the result false.
	 */
	public static boolean isKT_MobileNetwork()
	{
		boolean IsKT = false;
		
		int MNC = getMobileNetworkCode();
		switch(MNC)
		{
			case InfoInterface.KT_MCC_MNC_1 :
			case InfoInterface.KT_MCC_MNC_2 :	
			case InfoInterface.KT_MCC_MNC_3 :	
				IsKT = true;
			break;
		}
		
		return IsKT;
	}
	public static boolean isSK_MobileNetwork()
	{
		boolean IsSK = false;
		
		int MNC = getMobileNetworkCode();
		switch(MNC)
		{
			case InfoInterface.SK_MCC_MNC_1 :
			case InfoInterface.SK_MCC_MNC_2 :	
				IsSK = true;
			break;
		}
		
		return IsSK;
	}
}
