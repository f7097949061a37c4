package com.fentevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NewADOfferWall extends Activity {
	private ProgressBar mProgressBar;
	
	private final static String TAG = NewADOfferWall.class.getName();
	
	public static final String EXTRA_AD_TYPE = "ad_type";
	public static final String EXTRA_STORE_URL = "store_url";
	public static final String EXTRA_STORE_TYPE = "store_type";
	public static final String EXTRA_VIDEO_URL = "video_url";
	public static final String EXTRA_AD_ID = "ad_id";

	private WebView mWebView = null;
	private String mUrlPrefix;
	private String mOffersURL = null;
	
	private boolean mFirstResume = true;
	/**
	 * Set in onCreate and read by the link handlers and openBrowser to decide whether to finish
	 * after an action.
	 */
	private boolean mSkipOfferWall = false; // Show Offerwall or direct action
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewAD.setScreenOrientation(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//status bar 제거 
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		RelativeLayout layout = new RelativeLayout(this);
		
		mWebView = new WebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new NewADWebViewClient());
		mWebView.setWebChromeClient(new NewADWebChromeClient());
		
		mWebView.setVerticalScrollBarEnabled(false);
	    mWebView.setHorizontalScrollBarEnabled(false);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		mProgressBar = new ProgressBar(this,null,android.R.attr.progressBarStyleLarge);
		mProgressBar.setLayoutParams(lp);
		
		// The WebView is added first and the spinner second, so the spinner is drawn on top of the
		// page.
		layout.addView(mWebView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		layout.addView(mProgressBar);
		setContentView(layout);
		
		// These parameters are extended with put and then URL-escaped into the query string of
		// whichever page is loaded.
		JSONObject jsonParams = NewADInternalCore.getInstance().getMandatoryParam();
		
		Bundle data = getIntent().getExtras();
		
		try{
			// Prepare offers url (normal or click)
			
			if("https".equals("https")){
				mUrlPrefix  = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX;
			}else{
				mUrlPrefix  = NewADBaseRequest.NewAD_HTTP_URL_PREFIX;
			}
			
			
			if ( data == null ) {
				// If no extra data, show normal offers
				// ...................................................
				mSkipOfferWall = false;
				jsonParams.put("start", 0);// offer_list 페이지 index
				jsonParams.put("limit", 10);// offer_list size
				String param = NewADUtil.escapeUrlString(jsonParams);
				mOffersURL = new StringBuilder(String.valueOf(mUrlPrefix)).append("/api/offerwall").append("?").append(param).toString();
	   		} else {
	   			// If some extra data exists, do something action.
	   			// ...................................................
	   			mSkipOfferWall = true;
	   			String adType = data.getString(EXTRA_AD_TYPE);
	   			String adId = data.getString(EXTRA_AD_ID);
	   			jsonParams.put("ad_id", adId); 
	   			// CPI adds the store URL and type, and CPV adds the video URL; any other ad type
	   			// sends only ad_id.
	   			if ( "CPI".equals(adType) ) {
	   				String storeUrl = data.getString(EXTRA_STORE_URL);
	   				String storeType = data.getString(EXTRA_STORE_TYPE);
	   				jsonParams.put("store_url", storeUrl);
	   				jsonParams.put("store_type", storeType);
	   			} else if ( "CPV".equals(adType) ) {
	   				String videoUrl = data.getString(EXTRA_VIDEO_URL);
	   				jsonParams.put("video_url", videoUrl);
	   			}
	   			
	   			String param = NewADUtil.escapeUrlString(jsonParams);
	   			mOffersURL = new StringBuilder(String.valueOf(mUrlPrefix)).append("/api/banner_click").append("?").append(param).toString();
	   		}
			
			NewADLog.i(TAG, mOffersURL);
			
			// Load the offers wall on the web view
			mWebView.loadUrl(mOffersURL);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Only the start page of the history is reloaded, and never on the resume that directly
	    // follows onCreate; pages deeper in the history are left as they are.
	    if(!mWebView.canGoBack()){
			if (mFirstResume) {
				mFirstResume = false;
			} else {
		        mWebView.reload();
			}
	    }
	}
	
	@Override
	protected void onDestroy(){
		//WebView Cache 를 비우기 위한 코드
		if( mWebView != null){
			// Passing true also removes the cache files on disk, not just the in-memory cache.
			mWebView.clearCache(true);
		    mWebView.destroyDrawingCache();
		    mWebView.destroy();
		    mWebView = null;
		}

		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		String currentUrl = mWebView.getUrl();
		// A current page whose back_close query value equals "true" in any case (for example
		// ?back_close=TRUE) closes the activity instead of stepping back in the WebView history.
		String backClose = currentUrl == null ? null : Uri.parse(currentUrl).getQueryParameter("back_close");
		if(backClose != null && 0== backClose.compareToIgnoreCase("True")){
			finish();
		}else{
			if(mWebView.canGoBack()){
				mWebView.goBack();
			}else{
				super.onBackPressed();
			}
		}
	}
	private class NewADWebViewClient extends WebViewClient {
		
		/*
		 * (non-Javadoc)
		 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
		 */
		@Override
		public void onPageStarted (WebView view, String url, Bitmap favicon){
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.bringToFront();
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
		 */
		@Override
		public void onPageFinished (WebView view, String url){
			mProgressBar.setVisibility(View.GONE);
		}
		
		@Override
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl){
			NewADLog.e(TAG,"errorCode:"+errorCode+"  des:"+description+"  failUrl:"+failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}
		
		/*
		 * (non-Javadoc)
		 * redirect나 각 광고 별 링크 부분을 parse해서 결정한다.  다음과 같은 case들이 있다. 
		 * case1: close인 경우
		 * case2: back인 경우
		 * case3: offerwall인 경우
		 * case4: cpv나 cpi 또는 일반 landing인 경우
		 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			NewADLog.i(TAG, "redircting url :" +url);
			if ( url.equals("newad://close") ){
				finish();
			}else if ( url.equals("newad://back") ) {
				onBackPressed();
			}else if ( url.equals("newad://offerwall") ) {
				// When the activity was launched for a single ad, no wall is behind it, so it
				// finishes and opens a fresh wall through NewAD.showOfferWall; otherwise going
				// back returns to the wall.
				if ( mSkipOfferWall) {
					finish();
					NewAD.showOfferWall();
				} else {
					onBackPressed();
				}
			}else if ( url.startsWith("tstore://")){
				openBrowser(url);
			}else if (url.contains("_newad_redirect_") == false){
				// Every branch ends by returning true, so the WebView never loads a URL on its
				// own; plain links are reloaded here explicitly.
				mWebView.loadUrl(url);
			} else {
				int redirectPrefixLen = 0;
				
				if("https".equals("https")){
					if(url.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX)){
						redirectPrefixLen = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX.length();
					}else if(url.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT)){
						redirectPrefixLen = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT.length();
					}
				}else if("https".equals("http")){
					if(url.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX)){
						redirectPrefixLen = NewADBaseRequest.NewAD_HTTP_URL_PREFIX.length();
					}else if(url.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT)){
						redirectPrefixLen = NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT.length();
					}
				}else{
					NewADLog.e(TAG,"Url prefix length is zero!!!");
					return true;
				}

				// Drops the matched prefix plus one more character after it and URL-decodes the
				// rest, which must be a JSON object. If neither prefix matched, the length stays 0
				// and only the first character is dropped.
				String newURL = url.substring(redirectPrefixLen+1);
				try {
					newURL = URLDecoder.decode(newURL, "UTF-8");
					NewADLog.i(TAG,"decoding url:"+newURL);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					return true;
				}
				
				//link_type은 반드시 있다고 가정한다.
				String linkType = null;
				String storeUrl = null;
				String videoUrl = null;
				String actionUrl = null;

				String adId = null;
				
				try{
					// link_type is required and the other fields stay null when absent;
					// unparseable JSON or a missing link_type shows a toast and stops.
					JSONObject lObject = new JSONObject(newURL);
					linkType = lObject.getString("link_type");
					if(lObject.has("store_url")){
						storeUrl = lObject.getString("store_url");
					}
					
				if(lObject.has("video_url")){
						videoUrl = lObject.getString("video_url");
					}
					
				if(lObject.has("landing_url")){
						actionUrl = lObject.getString("landing_url");
					}
					
				if(lObject.has("ad_id")){
						adId = lObject.getString("ad_id");
					}

				}catch(JSONException e) {
					e.printStackTrace();
					NewADLog.e(TAG, "link error:" + e.getMessage());
					Toast.makeText(NewADOfferWall.this, "link object parameter is invalid", Toast.LENGTH_SHORT).show();
					return true;
				}
				
		
				
				if(linkType == null){
					return true;
				}else if(linkType.equals("cpv")){//CPV case
					
					// With a video URL, NewADVideoView is started with the video URL and the ad id
					// as extras.
					if(videoUrl == null){
						Toast.makeText(NewADOfferWall.this, "video url is invalid", Toast.LENGTH_SHORT).show();
					}else{
             			Intent intent = new Intent(NewADOfferWall.this, NewADVideoView.class);
	        			intent.putExtra("extra_video_url", videoUrl);
	        			intent.putExtra("extra_ad_id", adId);
	            		startActivity(intent);
	            		
	            		if(mSkipOfferWall == true){
	            			finish();
	            		}
					}
			
					
				}else{// 나머지 case (cpi, install이나 cpa일 경우)
					// cpi and cpa_install open store_url and cpa_action opens landing_url; any
					// other type leaves the target null, so openBrowser logs the problem and
					// returns.
					String targetUrl = null;
					if(linkType.equals("cpi")){ 
						targetUrl = storeUrl;
					}else if(linkType.equals("cpa_install")){//CPA install의 경우 
						targetUrl = storeUrl;
					}else if(linkType.equals("cpa_action")){
						//CPA action의 경우(cpa_action)
						//target url이 landing_url이다.
						targetUrl = actionUrl;
					}
					openBrowser(targetUrl);
				}
			}

			return true;
		}
	}
	
	private void openBrowser(String url) {
		// A null URL returns before the finish check, so the activity stays open even when
		// mSkipOfferWall is set.
		if(url == null){
			NewADLog.e(TAG, "open url is null ");
			return;
		}

		NewADLog.i(TAG, "Opening URL in new browser = [" + url + "]");
		try{
			// ACTION_VIEW lets the system choose the handling app; if none matches, startActivity
			// throws, a toast shows the URL, and the activity still finishes afterwards when
			// mSkipOfferWall is set.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}catch(Exception e){
			//No matched component ==> 앱이 처리 못할 때
			e.printStackTrace();
			Toast.makeText(this, "link url is invalid. url:"+url, Toast.LENGTH_LONG).show();
		}
		if ( mSkipOfferWall ) finish();
	}
	
	private class NewADWebChromeClient extends WebChromeClient {
	  @Override
	  public boolean onJsAlert(WebView view, String url, String message,
	      JsResult result) {
	    return super.onJsAlert(view, url, message, result);
	  }
	}
	

}
