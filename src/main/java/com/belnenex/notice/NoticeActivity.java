/*
 * Shows a notice page from the server in a WebView inside an activity sized to 80% of the screen,
 * and reports its closing to a handler supplied by the caller. StartActivity is the entry point:
 * it stores the handler in a static field, then either launches the activity or, when nothing is
 * to be shown, sends the close message straight away. Once running, onCreate builds the view and
 * starts the page load; the close button, the back key and a page load error each call finish, and
 * onDestroy then sends the same close message and clears the handler.
 */
package com.belnenex.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.belnenex.Main;
import com.belnenex.Utils;

public class NoticeActivity extends Activity
{
	private final String TAG = "PICTO_NoticeDialog";
	/**
	 * Static so that StartActivity, which runs before any instance exists, can pass the handler to
	 * the instance's onDestroy; StartActivity must therefore run before the activity starts.
	 */
	private static Handler m_handler;
	private ImageButton m_btnClose;
	private WebView m_webView = null;
	private ProgressDialog m_progressDlg = null;
	
    /** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Created here so the WebViewClient callbacks can show it in onPageStarted and cancel it
		// in onPageFinished; setCancelable(false) stops the user from dismissing it.
		m_progressDlg = ProgressDialog.show(this,null, "Loading... Please wait!");
		m_progressDlg.setCancelable(false);
		m_progressDlg.cancel();
		//////////////////////////////////////////////////////
		//layout id
		//////////////////////////////////////////////////////
		int dialog_id 		= getResources().getIdentifier("picto_notice_activity", "layout", getPackageName());
		// These ids are looked up by name in the running app's package through getIdentifier,
		// which returns 0 when a name is not found.
		int close_btn_id    = getResources().getIdentifier("picto_notice_close_btn", "id", getPackageName());
		int webview_id	    = getResources().getIdentifier("picto_notice_web", "id",getPackageName());
		//////////////////////////////////////////////////////
		
		//////////////////////////////////////////////////////
		//layout setting
		//////////////////////////////////////////////////////
		LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
		View layout = (View) li.inflate(dialog_id, null);
		
		m_btnClose = (ImageButton) layout.findViewById(close_btn_id);
		m_btnClose.setOnClickListener( new View.OnClickListener() 
			{
	            public void onClick(View v) 
	            { 
					finish();
	            }
	        } );
		
		
		// WebView가 자바 스크립트를 지원 하도록 설정.
	    m_webView = (WebView) layout.findViewById(webview_id);
	    WebSettings set = m_webView.getSettings();
	    set.setCacheMode(WebSettings.LOAD_NORMAL); 
	    
	    set.setJavaScriptEnabled(true);
	    
	    // 줌 컨트롤을 감추기 위해서.. false 로 설정
	    set.setBuiltInZoomControls(false);
	    
	    // 스크롤바를 나타나지 않게한다. 
	    m_webView.setHorizontalScrollBarEnabled(false); 
	    m_webView.setVerticalScrollBarEnabled(false); 
	    
		m_webView.setWebViewClient(new WebViewClient()
		{
        		@Override
           	public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) 
    		{
            	m_progressDlg.dismiss();
            	finish();
           		}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) 
				{
					// Navigations from the page are passed to other apps through ACTION_VIEW, and
					// returning true keeps the WebView on the notice page; if no app handles the
					// URL, the exception is only printed.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}

                @Override
                public void onPageFinished(WebView view, String url) 
                {
                    m_progressDlg.cancel();
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) 
                {
                	// The check stops show from being called again when a redirect starts another
                	// page while the dialog is already up.
                	if(!m_progressDlg.isShowing())
                	{
                		m_progressDlg.show();
                	}
                    super.onPageStarted(view, url, favicon);
                }
	    });
	    
	    
		 //화면 사이즈 구하기 
	     TelephonyManager systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	     WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
	     Display display = wm.getDefaultDisplay();
	     // For example, a 1080x1920 display gives a window of 864x1536.
	     int DISPLAY_WIDTH =(int)( (float)display.getWidth() * 0.8f );    
	     int DISPLAY_HEIGHT =(int)( (float)display.getHeight() * 0.8f );    
	     
	     String http_url = "http://notice-server.example/frontpop/banner.php?market=" + Main.APP_MARKET_TYPE + "&appname="+ Main.GAME_ID + "&apptype="+ Main.APP_TYPE
						 + "&lang=" +getResources().getConfiguration().locale.getLanguage()
						 + "&pmid=" + Utils.CreatePMID(this);
	     
	     m_webView.loadUrl(http_url);
	    
		this.setContentView(layout);
		// Called after setContentView so the activity window is resized to the 80% size computed
		// above.
		getWindow().setLayout(DISPLAY_WIDTH, DISPLAY_HEIGHT);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(TAG, "KEY");
		
		// 뒤로가기 눌렸을 때 종료 이벤트 
		if((keyCode == event.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			finish();
		}
		
		// Returning false leaves the key unconsumed, so the default key handling still runs.
		return false;
	}
	
	public static void StartActivity(Context context, Handler handler, boolean is_show)
	{
		// The handler is stored before branching because both branches, and the later onDestroy,
		// send through it.
		m_handler = handler;
		
		if(is_show)
		{
			Intent i = new Intent(context, NoticeActivity.class);
			context.startActivity(i);
		}
		else
		{
	   		//창 닫힘 통보
			Message msg = Message.obtain(m_handler,Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW.get());
			// When no notice is shown, the caller still receives ON_CLOSE_NOTICE_WINDOW, the same
			// message sent when the window closes, so the caller can continue the same way in both
			// cases.
			m_handler.sendMessage(msg); 
		}
	}
	
	 /*
     * Activity가 종료될때 불려지는 콜백메소드 
     * @see android.app.Activity#onDestroy()
     */
	protected void onDestroy()
	{
		Log.d(TAG, "onDestroy");
	    //////////////////////////////////////////////////////
		//창 닫힘 
		Message msg = Message.obtain(m_handler,Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW.get());
		m_handler.sendMessage(msg); 
		// The static reference is cleared after sending, so the handler is no longer held once the
		// activity is gone.
		m_handler= null;
		//////////////////////////////////////////////////////
	    
		if(m_webView != null)
		{
			// The WebView is destroyed and its reference cleared before super.onDestroy runs.
			m_webView.destroy();
			m_webView= null;
		}
		
		super.onDestroy();
	}
}
