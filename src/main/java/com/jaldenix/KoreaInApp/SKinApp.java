/*
 * Runs a single SK Planet in-app request inside a blank activity and reports its outcome.
 * SK_Purchase starts the activity with the ids as extras; onCreate checks PMID, opens the
 * IapPlugin and sends either an item-ownership check or a payment request. The plugin callbacks
 * turn each reply into a message for mUiHandler, which maps it to a status and sends it to
 * KoreaInApp.m_koreaInAppChargeResult when that is set, or else to Native.inAppResult, and then
 * finishes the activity. onDestroy shuts the plugin down.
 */
package com.jaldenix.KoreaInApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.skplanet.dev.guide.helper.CommandBuilder;
import com.skplanet.dev.guide.helper.ConverterFactory;
import com.skplanet.dev.guide.helper.ParamsBuilder;
import com.skplanet.dev.guide.pdu.Response;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

import java.util.Date;

public class SKinApp extends Activity {

	static String TAG = "PICTO SK PURCHASE";

	String AppID = "";
	String ChargePID = "";
	/**
	 * Transaction id, filled only on the payment path and handed back with a successful result.
	 */
	String m_TID = "";

	private IapPlugin mPlugin = null;
	private CommandBuilder mBuilder = new CommandBuilder();
	
	/**
	 * Message codes that the plugin callbacks post to mUiHandler, one per kind of outcome.
	 */
	private final int MSG_ID_PURCHASE_ERROR 	= 100;
	private final int MSG_ID_PURCHASE_SUCCESS	= 101;
	private final int MSG_ID_AUTH_ITEM			= 102;

	private final String INTENAL_ERROR		= "{\"result\":{\"code\":\"-1\"}}";
	
	//여기서 결과를 다시 받는다.
	private Handler mUiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case reports exactly one result and then finishes the activity, so every
			// request ends the screen.
			switch (msg.what) {
			case MSG_ID_PURCHASE_ERROR: {
				Log.d(TAG, "handleMessage what=" + msg.what + " data=" + (String) msg.obj);
				Response response = ConverterFactory.getConverter().fromJson((String)msg.obj);
				
				// A reply code of "9100" is reported as status 0 with code "0"; any other code,
				// including the "-1" built by sendErrorMessage, is reported as status -1 with that
				// code.
				if (response.result.code.equals("9100"))
				{
					if (KoreaInApp.m_koreaInAppChargeResult != null)
						KoreaInApp.m_koreaInAppChargeResult.SKInAppChargeResult(0, "0", null);
					else
						Native.inAppResult(0, 0);
				}
				else
				{
					if (KoreaInApp.m_koreaInAppChargeResult != null)
						KoreaInApp.m_koreaInAppChargeResult.SKInAppChargeResult(-1, response.result.code, null);
					else
						Native.inAppResult(-1, -1);
				}
				
				finish();
				break;
			}
			case MSG_ID_PURCHASE_SUCCESS: {
				Log.d(TAG, "handleMessage what=" + msg.what);
				
				// Success reports status 1 together with the transaction id made in onCreate.
				if (KoreaInApp.m_koreaInAppChargeResult != null)
					KoreaInApp.m_koreaInAppChargeResult.SKInAppChargeResult(1, "0", m_TID);
				else
					Native.inAppResult(1, 1);
				
				finish();
				break;
			}
			case MSG_ID_AUTH_ITEM:
			{
				Log.d(TAG, "handleMessage what=" + msg.what+" data=" + (String) msg.obj);
				Response response = ConverterFactory.getConverter().fromJson((String)msg.obj);
				 
				if (KoreaInApp.m_koreaInAppChargeResult != null)
				{
					// The item counts as owned only when exactly one product comes back and its
					// status code is "AI00"; the answer travels as "1" or "0" with status 2.
					if( response.result.count == 1 && response.result.product.get(0).status.code.equals("AI00") )
						KoreaInApp.m_koreaInAppChargeResult.SKInAppChargeResult(2, "1", null);
					else
						KoreaInApp.m_koreaInAppChargeResult.SKInAppChargeResult(2, "0", null);
				}
				else
				{
					// The native fallback gets status 2 with 0, whatever the ownership answer was.
					Native.inAppResult(2, 0);
				}
				
				finish();

				break;
			}
			}
		}
	};

	/**
	 * The extra keys here must match the ones onCreate reads back.
	 */
	public static void SK_Purchase(Activity act, String PMID, String AppID, String PurchaseID, boolean checkItemOwned)
	{
		Intent intent = new Intent(act, SKinApp.class);
		intent.putExtra("AppID", AppID);
		intent.putExtra("ChargePID", PurchaseID);
		intent.putExtra("PMID", PMID);
		intent.putExtra("ITEM_OWNED", checkItemOwned);
		act.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		boolean is_error = false;
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			
			AppID = extras.getString("AppID");
			ChargePID = extras.getString("ChargePID");

			String PMID = extras.getString("PMID");
			boolean checkItemOwned = extras.getBoolean("ITEM_OWNED");
			
			// A missing PMID or one shorter than five characters, such as "1234", is an error, and
			// no plugin is created.
			if( PMID == null || PMID.length() < 5 )
			{
				is_error = true;
			}
			else
			{
				LinearLayout layout = new LinearLayout(this);
				setContentView(layout);
				
				// The plugin exists only on this valid path, which is why onDestroy checks it for
				// null.
				mPlugin = IapPlugin.getPlugin(this);

				if( checkItemOwned )
				{
					//아이템 구매 여부 체크
					String json = mBuilder.authItem(AppID, ChargePID);
					/* 구매 여부 체크 요청을 하기 위해 플러그인의 sendCommandRequest()를 사용합니다. */
					mPlugin.sendCommandRequest(json, new IapPlugin.RequestCallback() {

						@Override
						public void onResponse(IapResponse data) {
							// A null or empty reply is turned into error code "-1", so the handler
							// still reports something and finishes.
							if(data == null || data.getContentLength()==0){
								sendErrorMessage("-1");
								return;
							}
							
							mUiHandler.obtainMessage(MSG_ID_AUTH_ITEM, data.getContentToString()).sendToTarget(); 
						}

						@Override
						public void onError(String reqid, String errcode,
								String errmsg) {
							sendErrorMessage(errcode);
						}

					});
				}
				else
				{
					// The transaction id has to be set before requestPayment, because makeRequest
					// puts m_TID into the parameters.
					m_TID = generateTID(PMID, AppID, ChargePID);
					requestPayment();
				}
				
			}
		}
		else
		{
			is_error = true;
		}

		if( is_error )
		{
			// On the error path no result callback is made; the activity just closes and the
			// native timer is resumed.
			finish();
			Native.timerResume();
		}
	}
	
	private String generateTID(String PMID, String AppID, String ChargeID){
		// Concatenates the ids with the current time in milliseconds, e.g. PMID "PM001", AppID
		// "A1", ChargeID "P9" at 1000 ms gives "PM001A1P91000".
		String tid = PMID+AppID+ChargeID+Long.toString((new Date().getTime()));
		return tid;
	}

	public void ShowToast(Context context, String message) {
		Toast toast;
		toast = Toast.makeText(context, message, Toast.LENGTH_LONG);

		toast.show();
	}
	
	private void sendErrorMessage(String errorCode) {
		// Wraps the code in the same JSON shape as a plugin reply, so the handler parses errors
		// and real replies alike; the code is inserted as is, without escaping.
		String jsonErrorCode = "{\"result\":{\"code\":\""+errorCode+"\"}}";
		mUiHandler.obtainMessage(MSG_ID_PURCHASE_ERROR, jsonErrorCode).sendToTarget();
	}
	

	/**
	 * 요청 데이터를 설정하고 결제를 시작합니다.
	 */
	private boolean requestPayment() {

		/* 서버에 요청할 결제 요청에 필요한 파라미터들을 json 포맷의 문자열 형태로 생성합니다. */
		String parameter = makeRequest();

		/* [3] 플러그인에 파라미터를 전달하여 결제를 요청합니다. */
		Bundle req = mPlugin.sendPaymentRequest(parameter,
				new IapPlugin.RequestCallback() {

					@Override
					public void onResponse(IapResponse data) {

						/* [1] 파라미터로 전달된 데이터가 없다면 Error 처리함. */
						if (data == null || data.getContentLength() <= 0) {
							sendErrorMessage("-1");
							return;
						}

						/* [2] 응답 내용을 json 객체로 변환. 데이터 파싱. */
						Response response = ConverterFactory
								.getConverter().fromJson(
										data.getContentToString());

						if(response==null){
							sendErrorMessage("-1");
							return;
						}
						
						/* [3] 전달된 데이터를 확인하여 적절히 라우팅함. */
						mUiHandler.obtainMessage(MSG_ID_PURCHASE_ERROR, data.getContentToString()); 
						
						/* [3.1] error 에 따른 메시지를 던짐. */
						if (!response.result.code.equals("0000")) {
							// Any result code other than "0000" is reported through the error path
							// with that code.
							sendErrorMessage(response.result.code);
						}
						/* [3.2] success 메시지를 던짐. */
						else {
							mUiHandler.obtainMessage(MSG_ID_PURCHASE_SUCCESS, data.getContentToString()).sendToTarget(); 
						}
						
					}

					@Override
					public void onError(String reqid, String errcode,
							String errmsg) {
						sendErrorMessage(errcode);
					}
				});
		// Returns whether the plugin handed back a request bundle; the payment outcome itself
		// arrives later through the callback.
		if (req == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * 결제를 위한 파라메터를 생성함.
	 * @return 결제 요청에 필요한 파라메터들을 json 포맷의 문자열로 생성해 리턴함.
	 */
	private String makeRequest() {
		// The product name and bpinfo are sent as empty strings; only the app id, product id and
		// transaction id carry values.
		ParamsBuilder pb = new ParamsBuilder();
		pb.put("appid", AppID).put("product_id", ChargePID);
		/* [3] 결제 요청한 상품명. */
		pb.put("product_name", "");
		pb.put("tid", m_TID);
		/* [3] basepack에서 사용할 데이터 */
		pb.put("bpinfo", "");
		
		return pb.build();
	}
	
	@Override
	protected void onDestroy() { // 정리. 
		super.onDestroy();
		// The plugin is exited once and cleared, so a second pass through here does nothing.
		if (mPlugin != null)
		{
			// 단건 결제 플러그인을 종료함. 
			mPlugin.exit();
			mPlugin = null;
		}
	}

}
