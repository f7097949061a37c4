/*
 * Singleton that starts SDK setup and runs the featured-ad and ad-complete calls. Each call builds
 * a JSON param of url, method and argument on a new thread, runs NewADBaseRequest, and posts the
 * response handling to the core's handler. The listeners and the featured ad id live in fields, so
 * a later call replaces the listener that an earlier pending response reports to. Requests other
 * than initialize fail early while the session is not valid.
 */
package com.fentevik;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fentevik.NewADBaseRequest.ResponseObject;
import com.fentevik.NewADConstant.Request;

class NewADConnection {
	
	private static final String TAG = NewADConnection.class.getName();
    /**
     * volatile, together with the double check in getInstance, keeps other threads from seeing a
     * half-built instance.
     */
    private static volatile NewADConnection mInstance;
    
    private NewADFeaturedAdListener mFeaturedAdListener = null;	
    private NewADNotifyAdListener mNotifyAdListener = null;
 
    /**
     * Set by a successful featured-ad response and cleared by a non-zero error code; failed or
     * unparseable responses leave it unchanged.
     */
    private String mFeaturedAdId = null;
    
    private NewADConnection() {
    	
    }

    public static NewADConnection getInstance() {
        if(mInstance == null) {
            synchronized(NewADConnection.class) {
                if(mInstance == null)
                	mInstance = new NewADConnection();
            }
        }
        return mInstance;
    }    
    
    public boolean isInitialized() {
    	// NewADBaseRequest.excute checks this before every request except initialize.
    	return NewADSession.getInstance().isValidSession();
    }
	
	public void requestConnection(Context applicationContext, String appId, String secretKey) {
		// Core init runs on the caller's thread before the session thread starts, so requests
		// built there can reach the application context.
		NewADInternalCore.getInstance().init(applicationContext, appId, secretKey);
	
		// init & session init
		new Thread(new Runnable() {
			@Override
			public void run() {
				NewADSession.getInstance().init();
			}
		}).start();
	}	

	public void loadFeaturedAd(final NewADFeaturedAdListener listener){
		// Stored in a shared field: a second call before the first response arrives makes both
		// results go to the newer listener.
		mFeaturedAdListener = listener;
		
		new Thread(new Runnable() {		
			@Override
			public void run() {
				JSONObject initData = NewADInternalCore.getInstance().getMandatoryParam();
				JSONObject params = null;
				params = new JSONObject();
				try {
			        // daily_first add
					boolean dailyFirstAd = NewADUtil.isChangedDaily(NewADConstant.FEATURED);
					// The stamp that isChangedDaily checks is updated only after a response whose
					// error object parses.
					initData.put(Request.DAILY_FIRST_AD, dailyFirstAd);
					params.put(Request.URL, NewADConstant.Api.FEATURED_AD_URL);	        
					params.put(Request.METHOD, Request.METHOD_GET);
					params.put(Request.ARGUMENT, initData);
				} catch(JSONException je) {
					NewADLog.e(TAG, "request param setting failed! " + je.getMessage());
					return;
				}		
		    	
		    	NewADBaseRequest br = new NewADBaseRequest(params);
		    	ResponseObject response = br.excute();
								
				handleFeatuedAdResponse(response);
			}
		}).start();
	}
	
	
	/**
	 * The listener gets false for a null response, a non-200 status or a non-zero error code. When
	 * the body fails to parse, the listener also gets false.
	 */
	private void handleFeatuedAdResponse(final ResponseObject response) {
		
		// Listener calls are posted to the core handler, so they run on its thread rather than on
		// the request thread.
		NewADInternalCore.getInstance().getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(response == null) { 
					NewADLog.e(TAG, "loadFeaturedAd response object is null!");
					if(mFeaturedAdListener != null) {
						mFeaturedAdListener.onLoadFeaturedAd(false);
					}
					return;
				}
						
				int responseCode = response.getResponseCode();
				if(responseCode != 200) { 
					NewADLog.e(TAG, "http error code:" + responseCode);									
					if(mFeaturedAdListener != null) {
						mFeaturedAdListener.onLoadFeaturedAd(false);
					}
					return;
				}
				
				try {
					JSONObject jResponse = new JSONObject(response.getResponseBody());
					// Codes here have already passed through convertErrorCode, so a server 101
					// arrives as 1010; a body without error, code or msg lands in the catch and
					// reports false.
					JSONObject object = jResponse.getJSONObject("error");
					int errorCode = object.getInt("code");
					String errorMsg = object.getString("msg");
				    // daily update
					NewADUtil.updateDailyStamp(NewADConstant.FEATURED);
					
					// The daily stamp above is updated for any parsed body, including one with a
					// non-zero code.
					if (errorCode != 0) {
						NewADLog.i(TAG, "errorCode:" + errorCode + "  errorMsg:" + errorMsg);
						mFeaturedAdId = null;
						if(mFeaturedAdListener != null) {
							mFeaturedAdListener.onLoadFeaturedAd(false);
						}
					} else {
						// A zero code without ad_id throws into the catch, which reports false and
						// keeps the previous id.
						mFeaturedAdId = jResponse.getString("ad_id");				
						if(mFeaturedAdListener != null) {
							mFeaturedAdListener.onLoadFeaturedAd(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();				
					if(mFeaturedAdListener != null) {
						mFeaturedAdListener.onLoadFeaturedAd(false);
					}
				}
				
				
			}
		});
	}
	
	public String getFeatuedAdId() {
		return mFeaturedAdId;
	}
	
	public void notifyAdComplete(String adId, NewADNotifyAdListener listener) {
		
		JSONArray completeList = new JSONArray();
		// Wraps the single id in a one-element array for the list-based path.
		completeList.put(adId);
		
		notifyAdComplete(completeList, listener);
	}
	
	private void notifyAdComplete(JSONArray completeList, NewADNotifyAdListener notifyAdListener){
		mNotifyAdListener = notifyAdListener;
		
		new Thread(new AdComplteRunnable(completeList)).start();
	}
	
	/**
	 * Failure codes passed to the listener are 99 for no response, the HTTP status for non-200,
	 * the scaled server code, or 99 for an unparseable body.
	 */
	private void handleAdCompleteResponse(final ResponseObject response) {
		NewADInternalCore.getInstance().getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(response == null) { 
					NewADLog.e(TAG, "notifyAdComplete response object is null!");				
					if(mNotifyAdListener != null) {
						mNotifyAdListener.onFailedToNotifyAd(99, "http request error");
					}
					return;
				}
						
				int responseCode = response.getResponseCode();
				if(responseCode != 200) { 
					NewADLog.e(TAG, "http error code:" + responseCode);									
					if(mNotifyAdListener != null) {
						mNotifyAdListener.onFailedToNotifyAd(responseCode, "http request error");
					}
					return;
				}
				
				try {
					JSONObject jResponse = new JSONObject(response.getResponseBody());
					JSONObject object = jResponse.getJSONObject("error");
					int errorCode = object.getInt("code");
					String errorMsg = object.getString("msg");
				    
					if (errorCode != 0) {
						NewADLog.i(TAG, "notifyAdComplte request errorCode:" + errorCode + "  errorMsg:" + errorMsg);
						if(mNotifyAdListener != null) {
							mNotifyAdListener.onFailedToNotifyAd(errorCode, errorMsg);
						}
					} else {
						if(mNotifyAdListener != null) {
							mNotifyAdListener.onNotifyAd();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();				
					if(mNotifyAdListener != null) {
						mNotifyAdListener.onFailedToNotifyAd(99, "invalid response");
					}
				}
			}
		});
	}
	
    private class AdComplteRunnable implements Runnable {
    	private JSONArray mCompleteList;
    	private boolean mIsExistCompltedAd;
    	
    	public AdComplteRunnable(JSONArray completeList) {
    		mCompleteList = completeList;
    		// The request is still sent for a null or empty list, but its response is handled and
    		// the listener called only when the list had entries.
    		if( (mCompleteList == null) || (mCompleteList.length() == 0) ) {
    			mIsExistCompltedAd = false;
    		} else {
    			mIsExistCompltedAd = true;
    		}
    	}
    	
		@Override
		public void run() {
			JSONObject initData = NewADInternalCore.getInstance().getMandatoryParam();
			JSONObject params = null;
			params = new JSONObject();
			try {
		        // completed ad list
				initData.put(Request.AD_COMPLETE_LIST, mCompleteList);
				params.put(Request.URL, NewADConstant.Api.AD_COMPLEATE);	        
				params.put(Request.METHOD, Request.METHOD_POST);
				params.put(Request.ARGUMENT, initData);
			} catch(JSONException je) {
				NewADLog.e(TAG, "request param setting failed! " + je.getMessage());
				return;
			}
	    	
	    	NewADBaseRequest br = new NewADBaseRequest(params);
	    	ResponseObject response = br.excute();
							
			if(mIsExistCompltedAd) {
				handleAdCompleteResponse(response);
			}
		}
    }
}
