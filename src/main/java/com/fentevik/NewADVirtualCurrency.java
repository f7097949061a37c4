/*
 * Keeps the user's point balance in step with the server and with a local copy. getPoint and
 * spendPoint each build a request from the mandatory parameters, run it synchronously on a new
 * thread, and pass the response to handleGetPoint or handleSpendPoint. Those handlers post the
 * parsing and the listener callbacks to the handler from NewADInternalCore. Each successful
 * response stores the returned total in shared preferences, and getPoint compares the new total
 * with the stored one to report what was earned since the last check.
 */
package com.fentevik;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 뉴애드로 부터 적립한 포인트를 쉽게 관리 할 수 있는 기능을 제공한다.
 *
 */
public class NewADVirtualCurrency {
	private static final String TAG = NewADVirtualCurrency.class.getName();

	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static NewADVirtualCurrency mInstance = null;

	/**
	 * NewADVirtualCurrency Class의 싱글톤 인스턴스를 리턴한다.
	 * @return NewADVirtualCurrency NewADVirtualCurrency의 객체
	 */
	public static NewADVirtualCurrency getInstance(){
		if(mInstance == null){
			mInstance = new NewADVirtualCurrency();
		}

		return mInstance;
	}

	private NewADVirtualCurrency(){
	}

	/**
	 * 뉴애드로부터 적립한 총 포인트를 조회한다.
	 * <code>getPoint</code> 메소드를 호출하면 팝업이 표시되지 않고
	 * <code>NewADGetPointListener</code> 인터페이스를 통해서 결과를 받는다. 
	 * @param listener 포인트 요청 결과를 받기 위한 NewADGetPointListener 객체
	 * @see com.fentevik.NewADVirtualCurrency#spendPoint(long, NewADSpendPointListener)
	 */
	public void getPoint(final NewADGetPointListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The request is described as a JSON object holding the server path, the HTTP
				// method and the mandatory parameters as argument. A JSON failure is only logged,
				// and the request still runs.
				JSONObject initParam = NewADInternalCore.getInstance().getMandatoryParam();

				JSONObject param = new JSONObject();

				try{
					param.put("url", "/api/virtual_currency/get");
					param.put("method", "GET");
					param.put("argument", initParam);

				}catch(JSONException e){
					NewADLog.e(TAG, "initial request param setting failed! " + e.getMessage());
				}

				NewADLog.i(TAG, param.toString());
				
				NewADBaseRequest br = new NewADBaseRequest(param);
				// excute blocks this worker thread. handleGetPoint treats a null result as an HTTP
				// error.
				NewADBaseRequest.ResponseObject response = br.excute();
				
				handleGetPoint(listener, response);
			}
		}).start();
	}
	
	/**
	 * 뉴애드로 부터 포인트를 차감한다.
	 * <code>spendPoint</code> 메소드를 호출하면 팝업이 표시되지 않고
	 * <code>NewADSpendPointListener</code> 인터페이스를 통해서 결과를 받는다. 
	 * @param point 차감할 포인트
	 * @param listener 차감 요청 결과를 받기 위한 NewADSpendPointListener객체
	 * @see com.fentevik.NewADVirtualCurrency#getPoint(NewADGetPointListener)
	 */
	public void spendPoint(final long point, final NewADSpendPointListener listener) {
		// Zero or negative amounts fail at once with code 91, on the caller's thread and without a
		// request.
		if (point <= 0) {
			String errMsg = "Point must be the postive number.  point:" + point;
			NewADLog.e(TAG, errMsg);

			if(listener != null){
				listener.onFailedToSpendPoint(91, errMsg);
			}
			return;
		}

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject reqParam = NewADInternalCore.getInstance().getMandatoryParam();
				JSONObject param = new JSONObject();

				try {
					// vc carries the amount to subtract.
					reqParam.put("vc", point);

					param.put("url", "/api/virtual_currency/spend");
					param.put("method", "POST");
					param.put("argument", reqParam);

				}catch(JSONException e){
					NewADLog.e(TAG, "spendPoint request param setting failed! " + e.getMessage());
				}

				NewADLog.i(TAG, param.toString());

				NewADBaseRequest br = new NewADBaseRequest(param);
				NewADBaseRequest.ResponseObject response = br.excute();
				
				handleSpendPoint(listener, response);
			}
		}).start();
	}
	

	private void handleGetPoint(final NewADGetPointListener getPointListener, final NewADBaseRequest.ResponseObject response){
		// If the SDK is not initialized or no listener was given, the response is dropped with
		// only a log line and no callback runs.
		if(!NewADConnection.getInstance().isInitialized()){
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			
			return;
		}

		if(getPointListener == null){
			NewADLog.e(TAG, "fail to notify. NewADGetPointListener is null");
			return;
		}

		// Parsing and callbacks run on the handler's thread, not on the worker thread.
		NewADInternalCore.getInstance().getHandler().post(new Runnable(){

			@Override
			public void run() {
				if(response == null){
					NewADLog.e(TAG, "getPoint ResponseObject is null!");
					getPointListener.onFailedToGetPoint(99, "http request error");
					return;
				}
				
				int responseCode = response.getResponseCode();
				// A non-200 response passes its HTTP status as the error code, while a null
				// response or an unreadable body uses 99.
				if (responseCode != 200) {
					NewADLog.e(TAG, "http error code:" + responseCode);
					getPointListener.onFailedToGetPoint(responseCode, "http request error");
					return;
				}

				try {
					JSONObject jResponse = new JSONObject(response.getResponseBody());

					// The body must hold an error object with code and msg. Code 0 means success,
					// and any other code is passed to the listener.
					JSONObject errObject = jResponse.getJSONObject("error");
					int errorCode = errObject.getInt("code");
					String errorMsg = errObject.getString("msg");

					if (errorCode != 0) {
						NewADLog.e(TAG, "getPoint failed. \n errorCode:" + errorCode + "  errorMessage: " + errorMsg);

						getPointListener.onFailedToGetPoint(errorCode, errorMsg);
					} else {
						long totalPoint = jResponse.getLong("vc");
						String name = jResponse.getString("name");
						
						NewADLog.i(TAG, "getPoint,  name:" + name + "  totalPoint:" + totalPoint);
						
						// earned point를 계산하기 위해서 이전에 가지고 있던 저장된 포인트를 가져온다.
						long localTotal = getLocalNewADPoints();
						// For example, a stored 1500 and a server total of 1800 give earnedPoint
						// 300. With nothing stored (-9876), or with a total that did not rise,
						// earnedPoint stays 0.
						long earnedPoint = 0;
						
						// 이전에 저장된 포인트가 있고 전체 포인트가 증가한 경우에만 earned point를 계산한다.
						if(localTotal != -9876 && totalPoint > localTotal){
							earnedPoint = totalPoint - localTotal;
						}
						
						// 결과값에서 얻은 총포인트를 저장한다.
						saveNewADPoints(totalPoint);
						// The total is saved before the callback, so the next getPoint measures
						// earnings from this total.
						getPointListener.onGetPoint(name, earnedPoint, totalPoint);
					}

				} catch (Exception e1) {
					// Any exception in the block becomes error 99, including one thrown by the
					// listener's own onGetPoint.
					e1.printStackTrace();
					getPointListener.onFailedToGetPoint(99, "invalid response");
				}
			}
		});
	}
	
	private void handleSpendPoint(final NewADSpendPointListener spendPointListener, final NewADBaseRequest.ResponseObject response){
		if(!NewADConnection.getInstance().isInitialized()){
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			
			return;
		}

		if(spendPointListener == null){
			NewADLog.e(TAG, "fail to notify.  NewADSpendPointListener is null");
			return;
		}

		NewADInternalCore.getInstance().getHandler().post(new Runnable(){

			@Override
			public void run() {
				
				if(response == null){
					NewADLog.e(TAG, "getPoint ResponseObject is null!");
					spendPointListener.onFailedToSpendPoint(99, "http request error");
					return;
				}

				int responseCode = response.getResponseCode();
				if (responseCode != 200) {
					NewADLog.e(TAG, "http error code:" + responseCode);
					spendPointListener.onFailedToSpendPoint(responseCode, "http request error");
					return;
				}
				
				try {
					JSONObject jResponse = new JSONObject(response.getResponseBody());

					JSONObject errObject = jResponse.getJSONObject("error");
					int errorCode = errObject.getInt("code");
					String errorMsg = errObject.getString("msg");

					if (errorCode != 0) {
						NewADLog.e(TAG, "spendPoint failed. \n errorCode:" + errorCode + "  errorMessage: " + errorMsg);

						spendPointListener.onFailedToSpendPoint(errorCode, errorMsg);
					} else {
						// In a spend response vc is the remaining balance. Storing it as the local
						// total keeps the next getPoint from counting the drop or the old balance
						// as earned.
						long point = jResponse.getLong("vc");
						String name = jResponse.getString("name");

						NewADLog.i(TAG, "name:" + name + "  remainPoint:" + point);
						saveNewADPoints(point);
						spendPointListener.onSpendPoint(name, point);
					}

				} catch (JSONException e2) {
					// Only JSON errors are caught here, unlike in handleGetPoint.
					e2.printStackTrace();
					spendPointListener.onFailedToSpendPoint(99, "invalid response");
				}
			}
		});
	}
	
	// 전달받은 포인트를 저장한다.
	private static void saveNewADPoints(long point) {
		SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext()
				.getSharedPreferences("com.fentevik.newad_preference", Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("preference_virtual_currency", point);
		editor.commit();
	}

	// 현재 저장되어 있는 포인트를 가져온다. 저장된 값이 없으면 -9876을 돌려준다.
	private static long getLocalNewADPoints() {
		SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext()
				.getSharedPreferences("com.fentevik.newad_preference", Activity.MODE_PRIVATE);

		// handleGetPoint checks for this same sentinel, so the two values must change together.
		long point = settings.getLong("preference_virtual_currency", -9876);

		return point;
	}

}
