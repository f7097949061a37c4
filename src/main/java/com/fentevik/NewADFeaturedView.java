/*
 * Shows a featured ad as a full-screen WebView page, built from the intent's ad id and the core's
 * mandatory parameters and fetched from the ad server. The page controls the activity through link
 * navigation. The WebViewClient intercepts every URL: it handles the close, back and offerwall
 * commands, decodes redirect links into a JSON payload that opens a video activity or an external
 * app, and loads any other URL in place. A progress spinner follows page loads. The back key
 * closes the screen, walks WebView history or falls through to the default.
 */
package com.fentevik;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * NewADFeaturedView.java : Featured 광고 WebView Activity
 */
public class NewADFeaturedView extends Activity {
	private static final String TAG = NewADFeaturedView.class.getName();

	/**
	 * Intent 에 사용되는 값들
	 */
	public static final String EXTRA_IS_ICON_CLICK = "is_icon_click";
	/**
	 * The ad id is required: without it the activity shows a toast and finishes before it builds
	 * any view.
	 */
	public static final String EXTRA_AD_ID = "extra_ad_id";

	private ProgressBar mProgressBar;
	private WebView mWebView = null;
	private String mFeaturedUrl = "";
	private String mAdsId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewAD.setScreenOrientation(this);
		// This has to run before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout mainLayout = new RelativeLayout(this);

		// Get AD_ID
		mAdsId = getIntent().getStringExtra(EXTRA_AD_ID);
		if (mAdsId == null) {
			Toast.makeText(this, "No featured Ad", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// WebView 생성
			mWebView = new WebView(this);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.setWebViewClient(new NewADWebViewClient());
			mWebView.setWebChromeClient(new NewADWebChromeClient());
			mWebView.setVerticalScrollBarEnabled(false);
			mWebView.setHorizontalScrollBarEnabled(false);

			// ProgressBar 생성 - 화면 중앙
			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar = new ProgressBar(this, null,
					android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.setLayoutParams(progressParams);

			// mainLayout에 뷰들 등록
			mainLayout.addView(mWebView, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			// It is added after the WebView so the spinner draws above it, centred by
			// progressParams.
			mainLayout.addView(mProgressBar);

			setContentView(mainLayout);

			// getMandatoryParam builds a new JSONObject on each call, so adding ad_id and
			// icon_click here does not change the parameters that other requests receive.
			JSONObject mandatoryParams = NewADInternalCore.getInstance()
					.getMandatoryParam();
			boolean isIconClick = getIntent().getBooleanExtra(
					EXTRA_IS_ICON_CLICK, false);

			try {
				mandatoryParams.put("ad_id", mAdsId);
				mandatoryParams.put("icon_click", isIconClick);

				// The whole parameter object, escaped for a URL, becomes the query string after
				// the featured_view path.
				String urlParam = NewADUtil
						.escapeUrlString(mandatoryParams);

				if ("https".equals("https")) {
					mFeaturedUrl = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX
							+ "/api/featured_view" + "?"
							+ urlParam;
				} else {
					mFeaturedUrl = NewADBaseRequest.NewAD_HTTP_URL_PREFIX
							+ "/api/featured_view" + "?"
							+ urlParam;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mFeaturedUrl == null) {
				NewADLog.e(TAG, "url parameter is null");
				finish();
			} else {
				NewADLog.i(TAG, "featuredUrl:" + mFeaturedUrl);
				mWebView.loadUrl(mFeaturedUrl);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private class NewADWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(final WebView view, String url, Bitmap favicon) {
			mProgressBar.setVisibility(View.VISIBLE);
			// The spinner is brought in front of the WebView on every page start so it stays
			// visible while the next page loads.
			mProgressBar.bringToFront();
		}

		@Override
		public void onPageFinished(final WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			NewADLog.i(TAG, "URL = [" + url + "]");

			if (url.equals("newad://close")) {
				finish();
			} else if (url.equals("newad://back")) {
				// This goes through onBackPressed so that the page's back_close parameter and the
				// WebView history decide whether to close.
				onBackPressed();
			} else if (url.equals("newad://offerwall")) {
				NewAD.showOfferWall();
				finish();
			} else if (url.contains("_newad_redirect_")) {
				// This holds the length of the server prefix that the redirect URL starts with,
				// and stays 0 if neither prefix matches.
				int length = 0;

				// Decode
				if ("https".equals("https")) {
					if (url.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX)) {
						length = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX
								.length();
					} else if (url
							.startsWith(NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT)) {
						length = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX_NONPORT
								.length();
					}
				} else if ("https".equals("http")) {
					if (url.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX)) {
						length = NewADBaseRequest.NewAD_HTTP_URL_PREFIX
								.length();
					} else if (url
							.startsWith(NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT)) {
						length = NewADBaseRequest.NewAD_HTTP_URL_PREFIX_NONPORT
								.length();
					}
				} else {
					NewADLog.e(TAG, "Url prefix length is zero!!!");
					return true;
				}

				// This drops the prefix plus one separator character. For example, with a
				// 30-character prefix the payload starts at index 31, and with no matching prefix
				// only the first character is dropped. The rest is URL-decoded into a JSON string.
				String beforeDecodeUrl = url.substring(length + 1);
				String afterDecodeUrl = null;
				try {
					afterDecodeUrl = URLDecoder.decode(beforeDecodeUrl,
							"UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					return true;
				}

				String link_type = null;
				String store_url = null;
				String video_url = null;
				String landing_url = null;
				String ads_id = null;

				JSONObject link;
				try {
					link = new JSONObject(afterDecodeUrl);

					// link_type is required, since getString throws JSONException when it is
					// absent and the toast branch below handles that. The URL and ad id fields are
					// optional and stay null when missing.
					link_type = link.getString("link_type");
					if (link.has("store_url")) {
						store_url = link.getString("store_url");
					}
					if (link.has("video_url")) {
						video_url = link.getString("video_url");
					}
					if (link.has("landing_url")) {
						landing_url = link.getString("landing_url");
					}
					if (link.has("ad_id")) {
						ads_id = link.getString("ad_id");
					}
					if (link_type == null) {
						return true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					NewADLog.e(TAG, "link error:" + e.getMessage());
					Toast.makeText(NewADFeaturedView.this,
							"link object parameter is invailed",
							Toast.LENGTH_SHORT).show();
					return true;
				}

				// CPV (동영상)인 경우
				if (link_type.equals("cpv")) {
					// A cpv link without video_url only shows a toast, and the featured page stays
					// open.
					if (video_url == null) {
						Toast.makeText(NewADFeaturedView.this,
								"video url is invalid", Toast.LENGTH_SHORT)
								.show();
					} else {
						Intent intent = new Intent(NewADFeaturedView.this,
								NewADVideoView.class);
						intent.putExtra("extra_video_url",
								video_url);
						// The ad id comes from the link payload, not from mAdsId, and is null when
						// the payload had no ad_id.
						intent.putExtra("extra_ad_id", ads_id);
						NewADFeaturedView.this.startActivity(intent);
						NewADFeaturedView.this.finish();
					}
				} else {
					// cpi and cpa_install open store_url, and cpa_action opens landing_url. Any
					// other type, or a missing field, leaves openUrl null, which is only logged
					// and keeps this screen open.
					String openUrl = null;
					if (link_type.equals("cpi")) {	// CPI (스토어 등록)
						openUrl = store_url;
					} else if (link_type.equals("cpa_install")) {	// CPA_INSTALL (앱 설치)
						openUrl = store_url;
					} else if (link_type.equals("cpa_action")) {	// CPA_ACTION (액션)
						openUrl = landing_url;
					}

					// Open url
					NewADLog.i(TAG, "Opening URL in new browser = [" + openUrl
							+ "]");
					if (openUrl == null) {
						NewADLog.e(TAG, "open url is null ");
					} else {
						NewADLog.i(TAG, "Opening URL in new browser = ["
								+ openUrl + "]");
						Intent intent;
						// startActivity throws when no installed app can handle the URL. The toast
						// then reports it, and the activity stays open instead of finishing.
						try {
							intent = new Intent("android.intent.action.VIEW",
									Uri.parse(openUrl));
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(
									NewADFeaturedView.this,
									"link url is invalid.  url:" + openUrl,
									Toast.LENGTH_LONG).show();
							return true;
						}

						finish();
					}
				}
			} else {
				mWebView.loadUrl(url);
			}

			return true;
		}
	}

	private class NewADWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

	}

	@Override
	public void onBackPressed() {
		String currentUrl = mWebView.getUrl();
		// This reads back_close from the current page's query string, and is null when the page
		// has no URL or no such parameter.
		String backClose = currentUrl == null ? null : Uri.parse(currentUrl).getQueryParameter("back_close");

		// 버튼이 눌렸을때 "back_close=True" 인 경우 Activity를 종료한다
		// 나머지는 History 를 따라 간다
		if (backClose != null && backClose.compareToIgnoreCase("True") == 0) {
			// The match ignores case, so back_close=TRUE or back_close=true both close; any other
			// value falls back to history.
			finish();
		} else if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			// With no history left, the default behaviour finishes the activity.
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// mWebView is null when the activity finished early for a missing ad id. Otherwise the
		// cache is cleared and the WebView destroyed so its resources are released with the
		// activity.
		if (mWebView != null) {
			mWebView.clearCache(true);
			mWebView.destroyDrawingCache();
			mWebView.destroy();
			mWebView = null;
		}

		super.onDestroy();
	}
}
