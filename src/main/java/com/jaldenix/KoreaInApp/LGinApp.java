/*
 * Runs one purchase or item-ownership check through the LG in-app library in a blank activity and
 * reports the result to the KoreaInApp callback, or to Native.inAppResult when none is set.
 * LG_Purchase passes the ids in the intent; onCreate builds an IAPLibSetting bound to
 * mClientListener, initializes the library, then either requests item authorization or opens the
 * purchase dialog. The library then calls back on mClientListener.
 */
package com.jaldenix.KoreaInApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class LGinApp extends LguIAPLib {
	static String TAG = "PICTO LG PURCHASE";

	static String m_AppID = null;
	static String m_PurchaseID = null;
	static String m_GameID = null;
	static String m_IP = InfoInterface.SERVER_IP;
	static String m_PORT = String.valueOf(InfoInterface.SERVER_PORT_LG);
	static boolean serverType = true; // false : Dev; true : Real(운영)

	private IAPLibSetting setting = null;
	private String mTestBpUri = null;

	private String mTestBpData = null;

	/**
	 * The purchase id travels under the key ChargePID, not ChargeID as in KTinApp.
	 */
	public static void LG_Purchase(Activity activity, String AppID,
			String PurchaseID, boolean checkItemOwned) {
		Intent intent = new Intent(activity, LGinApp.class);

		intent.putExtra("AppID", AppID);
		intent.putExtra("ChargePID", PurchaseID);
		intent.putExtra("ITEM_OWNED", checkItemOwned);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(new LinearLayout(this));
		
		Bundle extras = getIntent().getExtras();
		if( extras != null ){
			// Activity로부터 전달된 값을 읽어 들입니다.
			m_AppID = extras.getString("AppID");
			m_PurchaseID = extras.getString("ChargePID");
			boolean checkItemowned = extras.getBoolean("ITEM_OWNED");

			// The library gets mClientListener through this setting, which LguIAPLibInit and the
			// purchase dialog both take.
			setting = new IAPLibSetting(this, m_AppID, null, "0",
					serverType, mClientListener);

			LguIAPLibInit(setting);
			if(checkItemowned)
			{
				lguIABsendItemAuth(m_PurchaseID);
			}
			else
			{
				// 구매팝업
				lguIABpopPurchaseDlg(this, m_AppID, m_PurchaseID, mTestBpUri,
						mTestBpData, setting);
			}

		}else{
	    	   // No result code is reported when extras are missing.
	    	   this.finish();	   
	    	}
	}

	private OnClientListener mClientListener = new OnClientListener() {
		// Reports code 1 but, unlike the cancel path, does not finish the activity itself.
		public void lguIABonItemPurchaseComplete() {
			Log.d(TAG, "lguIABonItemPurchaseComplete()");
			if (KoreaInApp.m_koreaInAppChargeResult != null)
        	{
        		KoreaInApp.m_koreaInAppChargeResult.LGInAppChargeResult(1, "0", null);
        	}
        	else
        		Native.inAppResult(1, 1); 
		};

		public void lguIABonDlgPurchaseCancel() {
	        Log.d(TAG, "lguIABonDlgPurchaseCancel()");
			if (KoreaInApp.m_koreaInAppChargeResult != null)
        	{
        		KoreaInApp.m_koreaInAppChargeResult.LGInAppChargeResult(0, "0", null);
        	}
        	else
        		Native.inAppResult(0, 0); 

	        LGinApp.this.finish();    
	    }

		public void lguIABonWholeQuery(List<ProductItemInfo> item) {
			Log.d(TAG, "lguIABonWholeQuery()");
		};

		public void lguIABonItemUseQuery(UseItemInfo item) {

			Log.d(TAG, "lguIABonItemUseQuery()");
		};

		// Answer to the ownership check: code 2 with api code "1", sent only when a listener is
		// registered, then the activity closes.
		public void lguIABonItemAuthInfo(ProductItemInfo productItemInfo) {

			Log.d(TAG, "lguIABonItemAuthInfo()");
			if (KoreaInApp.m_koreaInAppChargeResult != null)
				KoreaInApp.m_koreaInAppChargeResult.LGInAppChargeResult(2, "1", null);
			LGinApp.this.finish();    
		};

		public boolean lguIABonItemQueryComplete() {
			 Log.d(TAG, "lguIABonItemQueryComplete()");
			 return true;
		};

		// ResultCode 1 with Status 5, 15, 9 or 9003 closes the activity. Status 9 then reports
		// code 2 and stops; every other combination falls through and reports -1 with ResultCode,
		// so for example (1, 5) finishes and also reports -1.
		public void lguIABonError(int ResultCode, int Status) {
			final String ErrorMsg = String.format(
					"lguIABonError: ResultCode=%d Status=%d", ResultCode, Status);
			Log.d(TAG, ErrorMsg);
			if (ResultCode == 1) {
				 if (Status == 5 || Status == 15 || Status == 9 || Status == 9003) {
			            
					 LGinApp.this.finish();
			               
			     }
			}

			if (ResultCode == 1) {
				 if (Status == 9) {
					   if (KoreaInApp.m_koreaInAppChargeResult != null)
					   {
					   	 KoreaInApp.m_koreaInAppChargeResult.LGInAppChargeResult(2, "0", null);
					   }
					   else
						Native.inAppResult(2, 0);
					   return;
				 }
			}
			
			if (KoreaInApp.m_koreaInAppChargeResult != null)
        	{
        		KoreaInApp.m_koreaInAppChargeResult.LGInAppChargeResult(-1, String.valueOf(ResultCode), null);
        	}
        	else
        		Native.inAppResult(-1, ResultCode); 
		}

		// Closes the activity without reporting a result.
		public void lguIABonDlgClick() {
			 LGinApp.this.finish();
			Log.d(TAG, "lguIABonDlgClick()");
	   }
	};
}
