/*
 * Runs one purchase or ownership check through the KT in-app library inside a blank, title-less
 * activity. KT_Purchase packs the ids and a check flag into the intent; onCreate reads them,
 * registers m_InAppListener with init, then calls getItemStatus or purchase. Results reach the
 * callback set in KoreaInApp or, when none is set, Native.inAppResult, with 1 for a completed
 * purchase, 0 and 2 for the listed special codes and -1 for other errors.
 */
package com.jaldenix.KoreaInApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.ResDIList;
import com.kt.olleh.inapp.net.ResDIListExpand;
import com.kt.olleh.inapp.net.ResDIListExpandRecord;
import com.kt.olleh.inapp.net.ResDIListRecord;
import com.kt.olleh.inapp.net.ResDIStatus;
import com.kt.olleh.inapp.net.Response;

import java.util.Vector;

public class KTinApp extends KTInAppActivity {
	private String m_AppID, m_ChargeID;
	static String TAG = "PICTO KT PURCHASE";
	
    private static boolean m_bSetSoIP=false;
    
    /**
     * The extra keys must match those read in onCreate; checkItemOwned true only queries ownership
     * and buys nothing.
     */
    public static void KT_Purchase(Activity activity, String AppID, String PurchaseID, boolean checkItemOwned)
	{
		Intent intent = new Intent(activity, KTinApp.class);
			
		intent.putExtra("AppID", AppID);
		intent.putExtra("ChargeID", PurchaseID);
		intent.putExtra("ITEM_OWNED", checkItemOwned);
		activity.startActivity(intent);
	}
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        m_AppID = null;
		m_ChargeID = null;
		
		Bundle extras = getIntent().getExtras();
		if( extras != null ){
			// Activity로부터 전달된 값을 읽어 들입니다.
			m_AppID = extras.getString("AppID");
			m_ChargeID = extras.getString("ChargeID");
			boolean checkItemowned = extras.getBoolean("ITEM_OWNED");

			// 이 액티비티는 UI가 필요 없으므로  아무것도 없는 Layout을 세팅한다.
			setContentView(new LinearLayout(this));
			
       
	        // The listener is registered before either request so it receives their results.
	        this.init(m_InAppListener);
	        if(checkItemowned)
	        {
	            this.getItemStatus(m_AppID, m_ChargeID);
	        }
	        else
	        {
	        	this.purchase(m_AppID, m_ChargeID);
	        }

		}else{
	    	// With no extras the activity closes at once after Native.timerResume, and no result
	    	// code is reported.
	    	this.finish();
	    	Native.timerResume();
	    	}
        
    }
    
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
    
    /**
     * Chooses the response subclass to cast to by comparing apitype case-insensitively; unmatched
     * names are ignored. The activity is finished first, before any branch runs. List responses
     * are only logged, while getItemStatus logs the remaining counts and reports code 2 with api
     * code "1" only when a listener is registered, with no Native fallback.
     */
    void resultAPI(String apitype, Response objRet) {

    	Log.d(TAG, apitype);
    	this.finish();
    	if (apitype.equalsIgnoreCase("getUseDiList")) {
    		ResDIListExpand mResList= (ResDIListExpand) objRet;
			Vector<ResDIListExpandRecord> mRecord =	mResList.getRecord();
			int nRecordCnt = mRecord.size();
			for (int i = 0; i < nRecordCnt; i++) {
				String item_id = mRecord.get(i).getDiID().toString();
				String item_title = mRecord.get(i).getDiTitle().toString();
				Log.d(TAG, item_id + " " + item_title);
			}
    	} else if (apitype.equalsIgnoreCase("getBuyDiList")) {
    		ResDIList mResList = (ResDIList) objRet;
			Vector<ResDIListRecord> mRecord = mResList.getRecord();
			int nRecordCnt = mRecord.size();
			for (int i = 0; i < nRecordCnt; i++) {
				String item_id = mRecord.get(i).getDiID().toString();
				String item_title = mRecord.get(i).getDiTitle().toString();
				Log.d(TAG, item_id + " " + item_title);
			}
    	} else if (apitype.equalsIgnoreCase("getItemStatus")) {

			ResDIStatus mResItem = (ResDIStatus) objRet;
			String mUseLimtCnt = mResItem.getUseLimtCnt();
			String mDownLimtCnt = mResItem.getDownLimtCnt();
			
			String out = "남은 사용가능 횟수 =" + mUseLimtCnt + "\n" + "남은 다운로드 가능 횟수 ="+ mDownLimtCnt;
			Log.d(TAG, out);
			if (KoreaInApp.m_koreaInAppChargeResult != null)
				KoreaInApp.m_koreaInAppChargeResult.KTInAppChargeResult(2, "1", null);
    				
    	} else if (apitype.equalsIgnoreCase("getAllDiList")) {

    	} else if (apitype.equalsIgnoreCase("getGiftDiList")) {

    	} else if (apitype.equalsIgnoreCase("getReceiveDiList")) {

    	} else if (apitype.equalsIgnoreCase("getDiDetail")) {

    	} else if (apitype.equalsIgnoreCase("getDownDiList")) {

    	} else if (apitype.equalsIgnoreCase("buyDi")) {

    	} else if (apitype.equalsIgnoreCase("buyCancelDi")) {

    	} else if (apitype.equalsIgnoreCase("esBuyDi")) {

    	} else if (apitype.equalsIgnoreCase("giftDi")) {

    	} else if (apitype.equalsIgnoreCase("reGiftDi")) {

    	} else if (apitype.equalsIgnoreCase("approvedUseDi")) {

    	} else if (apitype.equalsIgnoreCase("approvedDownDi")) {

    	} else if (apitype.equalsIgnoreCase("getfile")) {

    	} else if (apitype.equalsIgnoreCase("checkShowId")) {

    	}
	}
    
    OnInAppListener m_InAppListener = new OnInAppListener() {
        @Override
        public void OnResultPurchase(String TxId, String AppId, String DiId) {
        	// Success reports (1, "0") to the listener, or (1, 1) to Native when none is set.
        	if (KoreaInApp.m_koreaInAppChargeResult != null)
        	{
        		KoreaInApp.m_koreaInAppChargeResult.KTInAppChargeResult(1, "0", null);
        	}
        	else
        		Native.inAppResult(1, 1); 
        	KTinApp.this.finish();
        }
        
        public void OnError(String ErrCode, String ErrMsg) {

        	// I001 and I002 report code 0 and show the library's message as a toast.
        	if(ErrCode.equals("I001")||ErrCode.equals("I002"))
        	{
            	if (KoreaInApp.m_koreaInAppChargeResult != null)
            	{
            		KoreaInApp.m_koreaInAppChargeResult.KTInAppChargeResult(0, "0", null);
            	}
            	else
            		Native.inAppResult(0, 0); 
            	Toast toast=Toast.makeText(KTinApp.this, ErrMsg, Toast.LENGTH_SHORT);
            	toast.show();
        	}		
            else if(ErrCode.equals("A016"))
            {
            	// A016 reports code 2, the same code as the ownership answer, with no toast.
            	if (KoreaInApp.m_koreaInAppChargeResult != null)
            	{
            		KoreaInApp.m_koreaInAppChargeResult.KTInAppChargeResult(2, "0", null);
            	}
            	else
            		Native.inAppResult(2, 0); 
    
            }
            else
            {
            	// Other codes become one integer: KT_ERROR_CODE plus the offset for the first
            	// letter plus the number after it, so "A123" gives -83886080 + 65536 + 123 =
            	// -83820421. A first letter outside A to E adds no offset, and a non-numeric
            	// remainder makes parseInt throw.
            	int error;
            	error = InfoInterface.KT_ERROR_CODE;
            	if ( ErrCode.startsWith("A") ) error += InfoInterface.KT_ERROR_CODE_A;
            	else if ( ErrCode.startsWith("B") ) error += InfoInterface.KT_ERROR_CODE_B;
            	else if ( ErrCode.startsWith("C") ) error += InfoInterface.KT_ERROR_CODE_C;
            	else if ( ErrCode.startsWith("D") ) error += InfoInterface.KT_ERROR_CODE_D;
            	else if ( ErrCode.startsWith("E") ) error += InfoInterface.KT_ERROR_CODE_E;
            
            	error += Integer.parseInt(ErrCode.substring(1));
            
	            if (KoreaInApp.m_koreaInAppChargeResult != null)
	        	{
	        		// The listener gets the raw ErrCode; only the Native fallback gets the
	        		// combined integer.
	        		KoreaInApp.m_koreaInAppChargeResult.KTInAppChargeResult(-1, ErrCode, null);
	        	}
	        	else
	        		Native.inAppResult(-1, error); 
	            
	        	Toast toast=Toast.makeText(KTinApp.this, ErrMsg, Toast.LENGTH_SHORT);
	        	toast.show();

            }
            Log.d(TAG, "errorCode: "     + ErrCode + ", " + 
                                       "message: "       + ErrMsg);
            // Each error branch ends here, closing the activity after logging.
            KTinApp.this.finish();
        }

        public void OnResultFileURL(String fileName, String fileUrl2) {
        } 

        // Only logs; it neither reports a result nor finishes the activity.
        public void OnResultOLDAPI(String errorCode, String errorMsg) {

            Log.d(TAG, "errorCode: "     + errorCode + ", " + 
                                       "message: "       + errorMsg);
        	
        } 
        
        public void OnResultAPI(String apitype, Response objRet) {
			
			resultAPI(apitype, objRet);
			
		}

    };

}
