/*
 * Plays a reward video ad full-screen in landscape, then replaces the video with a web page about
 * the completed view. onCreate reads the ad id and video URL from the intent. init builds the page
 * URL from the mandatory parameters plus ad_id, and initVideoView starts playback. When playback
 * ends the ad is reported, and on success, or on error 7020, initWebView swaps in the page. From
 * then on the custom WebViewClient drives the flow: it can close, replay, open the offer wall,
 * open external links, or start another video ad by calling init again. mSeekTime and
 * mIsShowingDialog carry the paused position across lifecycle callbacks and the exit dialog.
 */
package com.fentevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 뉴애드에서 제작된 CPV 컨텐츠 광고를 플레이 할 수 있는 화면을 제공한다.
 */
public class NewADVideoView extends Activity {
	/**
	 * When this marker appears in a URL the page navigates to, the client strips every occurrence
	 * of it and opens the rest with an ACTION_VIEW intent.
	 */
	private static final String USER_BUTTON_TAG = "_____REWARD_CPV_COMPLETE_USER_BTN_____";

	private static final String TAG = NewADVideoView.class.getName();
	
	/**
	 * 광고의 아이디를 넘기는 Extra 데이터의 키 값
	 */
	public static final String EXTRA_AD_ID = "extra_ad_id";

	/**
	 * 광고의 비디오 URL을 넘기는 Extra 데이터의 키 값
	 */
	public static final String EXTRA_VIDEO_URL = "extra_video_url";
	
	/**
	 * Root container whose children are swapped between the video plus spinner and the web view.
	 */
	private RelativeLayout mBgLayout = null;
	private WebView mWebView = null;
	private VideoView mVideoView = null;
	/**
	 * Fill-parent params, centered horizontally, shared by the root, the video view and the web
	 * view.
	 */
	private RelativeLayout.LayoutParams mLayoutParam = null;
	/**
	 * Sent as ad_id in the page URL and to notifyAdComplete, and replaced when the page starts
	 * another cpv ad.
	 */
	private String mAdIds = null;
	private String mVideoUrl = null;	
	/**
	 * Completion page URL built by init and loaded each time initWebView runs.
	 */
	private String mWebViewUrl = null;
	private MediaController mMediaController = null;
	private ProgressBar mProgressbar = null;
	/**
	 * Playback position in milliseconds, saved on pause or when the back dialog opens and restored
	 * in onResume. Zero means there is nothing to restore, and it is reset to zero before the web
	 * view appears.
	 */
	private int mSeekTime = 0;
	private boolean mIsShowingDialog = false;	// 팝업이 이미 떠있는 상태인지를 체크한다.
	/**
	 * True while the web view is shown; this decides whether Back goes to the page or to the
	 * video's quit dialog.
	 */
	private boolean mIsActivateWebview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature must be called before setContentView, so the window setup comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mBgLayout = new RelativeLayout(this);
		mLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setContentView(mBgLayout, mLayoutParam);

		mAdIds = getIntent().getStringExtra(EXTRA_AD_ID);
		mVideoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);

		// Both extras are required. Without either one, the screen shows a toast and closes before
		// any player is built.
		if(mAdIds != null && mVideoUrl != null){
			init();
		}else{
			Toast.makeText(this, "Unable to play video. parameters are invalid", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	private void init(){

		// ad_id is added to the mandatory parameters, and the object is then escaped into the
		// query string of the completion URL.
		JSONObject jo = NewADInternalCore.getInstance().getMandatoryParam();

		// If adding ad_id fails, the exception is only printed and the URL is built without it.
		try {
			jo.put("ad_id", mAdIds);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String baseParam = NewADUtil.escapeUrlString(jo);

		String protType = "https";
		if("https".equals(protType)){

			mWebViewUrl = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX + "/api/video_complete_view" 
				+ "?" + baseParam;
		}
		else{
			mWebViewUrl = NewADBaseRequest.NewAD_HTTP_URL_PREFIX + "/api/video_complete_view" 
				+ "?" +baseParam;
		}
		
		initVideoView();
	}

	/**
	 * Can run more than once (first launch, replay, a new cpv link), so it clears
	 * mIsActivateWebview and rebuilds the controller and the video view each time.
	 */
	private void initVideoView(){
		
		mIsActivateWebview = false;
		mMediaController = new IGADMediaController(this);
		Uri video = Uri.parse(mVideoUrl);

		mVideoView = new VideoView(this);
		mVideoView.setMediaController(mMediaController);
		mVideoView.setVideoURI(video);
		mVideoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				
			}
		});

		mVideoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// The spinner stays visible while the completion report is in flight.
				mProgressbar.setVisibility(View.VISIBLE);
				NewAD.notifyAdComplete(mAdIds, new NewADNotifyAdListener() {
					@Override
					public void onNotifyAd() {
						mProgressbar.setVisibility(View.INVISIBLE);
						// mSeekTime is cleared so onResume does not try to seek a video that the
						// page has replaced.
						mSeekTime = 0;
						initWebView();	
					}
					
					@Override
					public void onFailedToNotifyAd(int errorCode, String errorMessage) {
						NewADLog.e(TAG, "adComplte failed  errorCode:" + errorCode + "   errorMessage:" + errorMessage);

						// Error 7020 takes the same path as success, so the user still reaches the
						// completion page.
						if(errorCode == 7020){
							// 이미 컨텐츠광고를 받은상태(다른 앱에서 이미 광고를 받은 상태)
							mProgressbar.setVisibility(View.INVISIBLE);
							mSeekTime = 0;
							initWebView();	
							
						}else{
							// Any other failure hides the spinner and shows a dialog whose button
							// closes the activity.
							mProgressbar.setVisibility(View.INVISIBLE);
							AlertDialog dlg = new AlertDialog.Builder(NewADVideoView.this)
							.setMessage("네트워크를 일시적으로 이용 할 수 없습니다. 나중에 다시 시도해 주세요.")
							.setPositiveButton("확인", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
									finish();
								}
							})
							.create();
							dlg.show();
						}

					}
				});
				
			}
		});

		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		mProgressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
		mProgressbar.setLayoutParams(param);
		mProgressbar.setVisibility(View.INVISIBLE);

		// Clearing the root removes any earlier web view or video, so a replay starts from an
		// empty layout. The spinner is added last so it draws above the video.
		mBgLayout.removeAllViews();
		mBgLayout.setBackgroundColor(Color.BLACK);
		mBgLayout.addView(mVideoView, mLayoutParam);
		mBgLayout.addView(mProgressbar);

		mVideoView.requestFocus();
		mVideoView.start();
	}
	
	/**
	 * Destroys any previous WebView before creating a fresh one, then enables JavaScript for the
	 * page and puts it in place of the video.
	 */
	private void initWebView(){
		mIsActivateWebview = true;
		if(mWebView != null){
			mWebView.destroy();
		}
		mWebView = new WebView(this);
		mWebView.setWebViewClient(new NewADVideoWebViewClient());

		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);

		mBgLayout.removeAllViews();
		mBgLayout.addView(mWebView, mLayoutParam);
		mWebView.loadUrl(mWebViewUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback resumes only if a position was saved and the quit dialog is closed. While the
		// dialog is open, resuming is left to its button or its cancel listener.
		if(mSeekTime > 0){
			NewADLog.i(TAG, "seekTime: " + mSeekTime);
			if(!mIsShowingDialog){
				mVideoView.seekTo(mSeekTime);
				mVideoView.start();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// The position is saved only while the video is playing, so a video already paused by the
		// back dialog keeps the position saved there.
		if(mVideoView.isPlaying()){
			mVideoView.pause();
			mSeekTime = mVideoView.getCurrentPosition();
			NewADLog.i(TAG, "seekTime: " + mSeekTime);
		}
	}

	@Override
	protected void onDestroy() {
		if(mWebView != null){
			mWebView.clearCache(true); 
			mWebView.destroyDrawingCache();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// On the page, a back_close query parameter equal to True (any case) closes the screen.
		// Otherwise Back walks the web history first and then falls through to the default Back,
		// which finishes the activity.
		if(mIsActivateWebview){
			String currentUrl = mWebView.getUrl();
			String isBackClose = currentUrl == null ? null : Uri.parse(currentUrl).getQueryParameter("back_close");
			if(isBackClose != null && isBackClose.compareToIgnoreCase("True") == 0){
				finish();
				
			}else if(mWebView.canGoBack()){
				mWebView.goBack();
				
			}else{
				super.onBackPressed();
			}	
			
		}
		else{
			// If the video is not playing, Back leaves at once without asking.
			if(!mVideoView.isPlaying()){
				super.onBackPressed();
				return;
			}
			
			// Playback is paused and its position kept before asking whether to quit and give up
			// the reward.
			mVideoView.pause();
			mSeekTime = mVideoView.getCurrentPosition();
			
			// The negative button, labelled confirm, closes the screen. The positive button,
			// labelled cancel, resumes the video.
			Dialog dlg = new AlertDialog.Builder(NewADVideoView.this)
			.setMessage("영상 시청을 멈추시면 보상을 받으실 수 없습니다. 정말 종료하시겠습니까?")
			.setNegativeButton("확인", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			})
			.setPositiveButton("취소", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {	
					dialog.dismiss();
					// Playback is restarted and then moved back to the saved position. Clearing
					// the flag lets onResume restore the position again later.
					mVideoView.start();
					mVideoView.seekTo(mSeekTime);
					mIsShowingDialog = false;
				}
			})
			.create();
			
			// Dismissing the dialog without a button resumes playback the same way as the cancel
			// button.
			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
					mVideoView.start();
					mVideoView.seekTo(mSeekTime);
					mIsShowingDialog = false;
				}
			});
			
			dlg.show();
			mIsShowingDialog = true;
			
		}
	}

	/**
	 * Intercepts every navigation in the page and always returns true, so the WebView never loads
	 * a URL on its own; ordinary URLs are reloaded explicitly with loadUrl.
	 */
	private class NewADVideoWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			NewADLog.i(TAG, "redirecting url:[" + url + "]");
			// Checks run in order and the first match wins: exact close, then back, offerwall,
			// video_replay, the user-button marker, URLs without the redirect marker, and finally
			// redirect links.
			if (url.equals("newad://close")) {
				
				finish();
			}else if (url.contains("newad://back")) {
				// Routing through onBackPressed applies the back_close and history rules to this
				// link too.
				onBackPressed();	
				
			}else if (url.contains("newad://offerwall")) {
				NewAD.showOfferWall();
				finish();
								
			}else if (url.contains("newad://video_replay")) {
				// Replay rebuilds the video view with the current mVideoUrl and mAdIds.
				initVideoView();
				
			}else if(url.contains(USER_BUTTON_TAG)) {
				// The marker contains only letters and underscores, so used as a regex it matches
				// literally.
				String reward = url.replaceAll(USER_BUTTON_TAG, "");
				
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reward));
				try{
					startActivity(intent);
				}catch (ActivityNotFoundException e) {
					Toast.makeText(NewADVideoView.this, "link url is invalid. url:" + reward, Toast.LENGTH_LONG).show();
				}
				
			}else if (!url.contains("_newad_redirect_")) {
				mWebView.loadUrl(url);
				
			}else
			{
				String protType = "https";
				int prefixLen = 0;
				if("https".equals(protType)){
					// Skips whichever HTTPS prefix the URL starts with; if neither matches,
					// prefixLen stays 0.
					if(url.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX)){
						prefixLen = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX.length();
					}
					else if(url.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT)){
						prefixLen = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT.length();
					}
				}
				else if("https".equals("http")){
					if(url.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX)){
						prefixLen = NewADBaseRequest.NewAD_HTTP_URL_PREFIX.length();
					}
					else if(url.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT)){
						prefixLen = NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT.length();
					}
				}
				else{
					NewADLog.e(TAG, "Url prefix length is zero!!!");
					return true;
				}
				
				// One more character after the prefix is dropped, and the rest is decoded as UTF-8
				// and parsed as a JSON link object. For example, a 20-character prefix means the
				// encoded part starts at index 21.
				String encodedLandingUrl = url.substring(prefixLen + 1);	
				String landingUrl = null;

				try {
					landingUrl = URLDecoder.decode(encodedLandingUrl, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					return true;
				}

				JSONObject linkObject = null;
				String linkUrl = null;
				String linkType = null;
				String playUrl = null;
				String nextUrl = null;
				String adId = null;
				try {
					linkObject = new JSONObject(landingUrl);
					// link_type is required, and getString throws if it is absent, which ends in
					// the catch with a toast. The other keys are optional and stay null.
					linkType = linkObject.getString("link_type");
					if(linkObject.has("store_url")){
						linkUrl = linkObject.getString("store_url");
					}
					if(linkObject.has("video_url")){
						playUrl = linkObject.getString("video_url");
					}
					if(linkObject.has("landing_url")){
						nextUrl = linkObject.getString("landing_url");
					}
					if(linkObject.has("ad_id")){
						adId = linkObject.getString("ad_id");
					}
					
					if(linkType == null){
						return true;	
					}
				} catch (JSONException e) {
					e.printStackTrace();
					NewADLog.e(TAG, "link error:" + e.getMessage());
					Toast.makeText(NewADVideoView.this, "link object parameter is invalid", Toast.LENGTH_SHORT).show();
					return true;
				}
				
				// A cpv link replaces the video URL and ad id and reruns init, which rebuilds the
				// completion URL for the new ad and restarts playback.
				if(linkType.equals("cpv")){
					if(playUrl == null){
						Toast.makeText(NewADVideoView.this, "video url is invalid", Toast.LENGTH_SHORT).show();
						
					}else{
						mVideoUrl = playUrl;
						mAdIds = adId;
						init();
					}
					
				}else{
					// cpi and cpa_install open store_url, and cpa_action opens landing_url. If the
					// URL cannot be opened, a toast shows it instead.
					String requestUrl = null;
					if(linkType.equals("cpi")){
						requestUrl = linkUrl;
						
					}else if(linkType.equals("cpa_install")){
						requestUrl = linkUrl;

					}else if(linkType.equals("cpa_action")){
						requestUrl = nextUrl;

					}
					
					NewADLog.i(TAG, "Opening URL in new browser = [" + requestUrl + "]");
					try{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
						startActivity(intent);
						
					}catch (Exception e) {
						Toast.makeText(NewADVideoView.this, "link url is invalid. url:" + requestUrl, Toast.LENGTH_LONG).show();	
					}
				}
				
			}
			
			return true;
		}
	}
	
	/**
	 * A media controller whose seek bar cannot be dragged and whose pause, fast-forward and rewind
	 * buttons are hidden. The controls are looked up by the platform's view ids each time it is
	 * anchored, and any id that is not found is skipped.
	 */
	private class IGADMediaController extends MediaController
	{
		/**
		 * The last progress set by playback; a drag by the user snaps the bar back to this value.
		 */
		private int seekPos = 0;
		
		public IGADMediaController(Context context) {
			super(context);
		}
		
		@Override
		public void setAnchorView(View view) {
			super.setAnchorView(view);
			
			int nSeekBarId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
			SeekBar seekbarProgress = (SeekBar) findViewById(nSeekBarId);
			
			if(seekbarProgress != null)
			{
				seekbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Progress changed by the user is reset to seekPos, and progress changed
						// by playback updates seekPos.
						if(fromUser)				
							seekBar.setProgress(seekPos);				
						else
							seekPos = progress;
					}
				});
			}

			// 일시 멈춤, FF, REW 버튼을 숨긴다
			int nControlId = getResources().getIdentifier("pause", "id", "android");
			View vControl = (View)findViewById(nControlId);
			if (vControl != null) vControl.setVisibility(View.GONE);

			nControlId = getResources().getIdentifier("ffwd", "id", "android");
			vControl = (View)findViewById(nControlId);
			if (vControl != null) vControl.setVisibility(View.GONE);

			nControlId = getResources().getIdentifier("rew", "id", "android");
			vControl = (View)findViewById(nControlId);
			if (vControl != null) vControl.setVisibility(View.GONE);
		}
	}
	

}
