/*
 * Shows a terms-of-use consent screen, with an optional SMS-permission section, and reports the
 * user's choice to a game Handler. Callers fill the public static fields first: onCreate reads
 * m_isGlobal to pick the layout, and the OK path reads m_gameID, m_app_type and m_gameHandler.
 * onCreate finds layouts, views and strings by name at run time and starts a background thread
 * that fetches two HTML texts for the device language, then loads them into the web views on the
 * UI thread. Pressing OK with the box checked reports and stores the choice on another thread,
 * sends ON_CLOSE_TERMSOFUSE with arg1 set to 0 or 1, and finishes. Declining, or pressing Back,
 * finishes the parent activity and calls Utils.KillMe instead.
 */
package com.belnenex.termsofuse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.belnenex.Utils;

public class TermsOfUseDialog extends Activity {
	
	/**
	 * Finished when the user declines the terms or presses Back, so it must be set before the
	 * screen is shown or those paths throw a NullPointerException.
	 */
	public static Activity m_parentActivity;
	public static int m_app_type;
	public static String m_gameID;
	/**
	 * Stays null until a caller assigns it; sendMessageOnCloseTermsOfUse calls sendMessage on it,
	 * so it must be set before any result is sent.
	 */
	public static Handler m_gameHandler = null;
	/**
	 * Static, so the value keeps holding across launches of this activity within the same process.
	 */
	public static boolean m_isGlobal = false; // true이면, 글로벌 약관 레이아웃 사용
	
	private String TAG = "TermsOfUseDialog";	
	/**
	 * Both HTML fields are written by the fetch thread and read on the UI thread and by the detail
	 * buttons; until the fetch completes they are null, and the detail dialog receives whatever
	 * value they hold at the moment of the tap.
	 */
	private String m_termsOfUseHtmlData;
	private String m_smspermissionHtmlData;
	
	private String m_termsOfUseTitle;
	private String m_smspermissionTitle;
	private String m_termsOfUseQuit;
	private String m_termsOfUseQuitDesc;
	private String m_termsOfUseQuitYes;
	private String m_termsOfUseQuitNo;
	
	private static String ENCODING_TYPE = "UTF-8";
	private static String BASE_URL = "https://m.vendor.example/link/term/term.php";

	private WebView m_webView_termsofuse;
	private WebView m_webView_smspermission;
	private View m_btn_ok_termsofuse;
	private View m_btn_termsofuse_detail;
	private CheckBox m_chk_termofuse;
	private View m_btn_smspermission_detail;
	
	private RadioButton m_radio_smspermission_approve;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	// Window features must be requested before any content is added to the window, so this
    	// comes ahead of addContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 화면이 안돌아가도록 
    	
    	// With no network only the alert is shown: no layout is inflated, no listeners are set and
    	// every view field stays null.
    	if(!Utils.isNetworkAvailable()) {
    		Utils.AlertNetworkErrShow(this);
    	} else {
    		int picto_termsofuse_dialog;
    		// Resources are looked up by name in the running package; getIdentifier returns 0 when
    		// a name is not found.
    		if(m_isGlobal) {
    			picto_termsofuse_dialog = getResources().getIdentifier("picto_global_termsofuse_dialog", "layout", this.getPackageName());
    		} else {
    			picto_termsofuse_dialog = getResources().getIdentifier("picto_termsofuse_dialog", "layout", this.getPackageName());
    		}
    		int picto_termsofuse_web = getResources().getIdentifier("picto_termsofuse_web", "id", this.getPackageName());
    		int picto_termsofuse_ok_btn = getResources().getIdentifier("picto_termsofuse_ok_btn", "id", this.getPackageName());
    		int picto_termsofuse_agreement_chk = getResources().getIdentifier("picto_termsofuse_agreement_chk", "id", this.getPackageName());    		
    		int picto_smspermission_web = getResources().getIdentifier("picto_smspermission_web", "id", this.getPackageName()); 		
    		int picto_termsofuse_detail_btn = getResources().getIdentifier("picto_termsofuse_detail_btn", "id", this.getPackageName());
    		int picto_smspermission_detail_btn = getResources().getIdentifier("picto_smspermission_detail_btn", "id", this.getPackageName()); 
    		int picto_termsofuse_title = getResources().getIdentifier("picto_termsofuse_title", "string", this.getPackageName()); 
    		int picto_smspermission_title = getResources().getIdentifier("picto_smspermission_title", "string", this.getPackageName()); 
    		int picto_termsofuse_quit = getResources().getIdentifier("picto_termsofuse_quit", "string", this.getPackageName()); 
    		int picto_termsofuse_quit_desc = getResources().getIdentifier("picto_termsofuse_quit_desc", "string", this.getPackageName()); 
    		int picto_termsofuse_quit_yes = getResources().getIdentifier("picto_termsofuse_quit_yes", "string", this.getPackageName()); 
    		int picto_termsofuse_quit_no = getResources().getIdentifier("picto_termsofuse_quit_no", "string", this.getPackageName());   		
    		int picto_smspermission_approve = getResources().getIdentifier("picto_smspermission_approve", "id", this.getPackageName());
    		
    		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// Inflated with a null root, so the full-screen LayoutParams are supplied explicitly
    		// in addContentView.
    		View layout = inflater.inflate(picto_termsofuse_dialog, null);
    		this.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.MATCH_PARENT));
    		// Color 0 is fully transparent, so the window itself draws no background behind the
    		// layout.
    		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    		
			m_termsOfUseTitle = this.getResources().getString(picto_termsofuse_title);
			m_smspermissionTitle = this.getResources().getString(picto_smspermission_title);
			m_termsOfUseQuit = this.getResources().getString(picto_termsofuse_quit);
			m_termsOfUseQuitDesc = this.getResources().getString(picto_termsofuse_quit_desc);
			m_termsOfUseQuitYes = this.getResources().getString(picto_termsofuse_quit_yes);
			m_termsOfUseQuitNo = this.getResources().getString(picto_termsofuse_quit_no);

			// SMS 허용 관련
			m_radio_smspermission_approve = (RadioButton) layout.findViewById(picto_smspermission_approve);
			// 이용약관
			m_webView_termsofuse = (WebView) layout.findViewById(picto_termsofuse_web);
			// Every link tapped inside the page is handed to another app through ACTION_VIEW;
			// returning true keeps the WebView from navigating itself, and if no app can open the
			// link the exception is only printed.
			m_webView_termsofuse.setWebViewClient(new WebViewClient(){
		         @Override
		         public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		            try {
		            	startActivity(i);
		            } catch (ActivityNotFoundException e) {
		            	e.printStackTrace();
		            }
		            return true;
		         }
		      });			    		

			m_webView_smspermission = (WebView) layout.findViewById(picto_smspermission_web);
			// The SMS web view is optional in the layout; when absent, its client, its settings
			// and its HTML load are all skipped.
			if( m_webView_smspermission != null ) {
				m_webView_smspermission.setWebViewClient(new WebViewClient(){
			         @Override
			         public boolean shouldOverrideUrlLoading(WebView view, String url) {
			            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			            try {
			            	startActivity(i);
			            } catch (ActivityNotFoundException e) {
			            	e.printStackTrace();
			            }
			            return true;
			         }
			      });			    		
				settingWebview(m_webView_smspermission);
			}
			
			// 웹뷰 설정
			settingWebview(m_webView_termsofuse);
			
			// The network reads run off the UI thread and one after the other: flag=1 fetches the
			// terms and flag=2 the SMS text, so for language "ko" the first query is
			// "?flag=1&lang=ko".
			Thread loadGameTOFthread = new Thread() {
				public void run() {
					// 현재 언어를 가져온다.
					String lang = TermsOfUseDialog.this.getResources().getConfiguration().locale.getLanguage();
					// 4. 서버에서 Terms Of Use를 읽어온다.
					m_termsOfUseHtmlData = Utils.openHttpUrl(BASE_URL+"?flag=1&lang="+lang, ENCODING_TYPE);
					m_smspermissionHtmlData = Utils.openHttpUrl(BASE_URL+"?flag=2&lang="+lang, ENCODING_TYPE);
					// 5. UI 스레드에서 웹뷰에 반영한다.
					runOnUiThread(new Runnable() {
						// Web views may only be touched on the UI thread, hence the hand-off; a
						// null base URL means relative links in the HTML are not resolved against
						// the server.
						@Override
						public void run() {				
							// 5. 웹뷰에 Terms Of Use를 넣어준다.					
							m_webView_termsofuse.loadDataWithBaseURL( null, m_termsOfUseHtmlData, "text/html", ENCODING_TYPE, null);
							// 5-1. 웹뷰에 SMS 허용 관련 데이타를 넣어준다.
							if( m_webView_smspermission != null )
								m_webView_smspermission.loadDataWithBaseURL( null, m_smspermissionHtmlData, "text/html", ENCODING_TYPE, null);
						}
					});
				}
			};
			loadGameTOFthread.start();
				

			m_chk_termofuse = (CheckBox) layout.findViewById(picto_termsofuse_agreement_chk);
			
    		// 확인 버튼
			m_btn_ok_termsofuse = layout.findViewById(picto_termsofuse_ok_btn);
			m_btn_ok_termsofuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The network is checked again at press time, because it may have dropped
					// since onCreate.
					if(!Utils.isNetworkAvailable()) {
			    		Utils.AlertNetworkErrShow(TermsOfUseDialog.this);
			    	} else {
				    	// 체크 박스 확인
				    	if( !m_chk_termofuse.isChecked() ) {
							// An unchecked box opens a quit prompt: "yes" only ticks the box, so
							// the user must press OK again, while "no" finishes the parent
							// activity and calls KillMe.
							new AlertDialog.Builder(TermsOfUseDialog.this).setIcon(null)
							.setTitle(m_termsOfUseQuit)
							.setMessage(m_termsOfUseQuitDesc)
							.setPositiveButton(m_termsOfUseQuitYes,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											m_chk_termofuse.setChecked(true);
											dialog.dismiss();
										}
									})
							.setNegativeButton(m_termsOfUseQuitNo,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											m_parentActivity.finish();
											Utils.KillMe(TermsOfUseDialog.this);
										}
									}).show();
							
				    	} else {
									// 1. Terms Of Use 약관동의를 서버에 보고한다.
						    		// 2. PMID를 생성한다.
					    			// SMS 허용 관련 처리
						    		int sms_permission = 0;
						    		// The value is 1 only when the radio button exists and is
						    		// checked; every other case sends 0.
						    		if( m_radio_smspermission_approve != null && m_radio_smspermission_approve.isChecked() )
						    			sms_permission = 1;
						    		
						    		// A final copy is needed so the anonymous thread and the
						    		// Runnable can capture the value.
						    		final int i = sms_permission;
						    		
						    		// Order inside the thread: create the PMID, report it with
						    		// game id, app type and choice, store the choice in config,
						    		// then notify the handler and finish on the UI thread.
						    		Thread termsofuseThread = new Thread() {
										public void run() {
								    		// 2. PMID를 생성한다.
								    		String pmid = Utils.CreatePMID(TermsOfUseDialog.this);
											// 1. Terms Of Use 약관동의를 서버에 보고한다.											
								    		Utils.openHttpUrl("https://m.vendor.example/link/term/term_result_proc.php?pmid="+pmid+"&gameid="+m_gameID+"&app_type="+Integer.toString(m_app_type)+"&sms_permission="+i,ENCODING_TYPE);
								    		// Stored as the string "0" or "1"; the Show methods
								    		// parse it with Integer.valueOf and, once it is
								    		// present, skip this screen and send the message
								    		// directly.
								    		Utils.SetConfig(TermsOfUseDialog.this, Utils.CONFIG_KEY_TYPE.SMS_PERMISSION, Integer.toString(i));
											// 핸들러에게 결과를 알리고 창을 닫는다.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													sendMessageOnCloseTermsOfUse(i);
													TermsOfUseDialog.this.finish();
												}
											});
										}
									};
									// Disabled before the thread starts, so a second tap cannot
									// launch a second report; it is never re-enabled because the
									// activity finishes once the thread completes.
									m_btn_ok_termsofuse.setEnabled(false);
									termsofuseThread.start();
				    	}				   
			    	}
				} // onClick
			}); // OnClickListener
			
			// 약관 자세히 보기
			m_btn_termsofuse_detail = layout.findViewById(picto_termsofuse_detail_btn);
			m_btn_termsofuse_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The dialog style is resolved by name, and the title and the terms HTML
					// captured at the moment of the tap are passed along with BASE_URL.
					new TermsOfUseDetailDialog(
							v.getContext(), 
							TermsOfUseDialog.this.getResources().getIdentifier("PictoTermsOfUseDetailDialog", "style", TermsOfUseDialog.this.getPackageName()),
							m_termsOfUseTitle,
							BASE_URL,
							m_termsOfUseHtmlData
					).show();
				}
			});

			// SMS 허용 내용 자세히 보기
			m_btn_smspermission_detail = layout.findViewById(picto_smspermission_detail_btn);
			
			// The SMS detail button is optional in the layout, like the SMS web view.
			if( m_btn_smspermission_detail != null )
			{
				m_btn_smspermission_detail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						new TermsOfUseDetailDialog(
								v.getContext(), 
								TermsOfUseDialog.this.getResources().getIdentifier("PictoTermsOfUseDetailDialog", "style", TermsOfUseDialog.this.getPackageName()),
								m_smspermissionTitle,
								BASE_URL,
								m_smspermissionHtmlData
						).show();
					}
				});
			}
    		setContentView(layout);
    	} // else
	}
    	
	/**
	 * Static so it can be called without an instance of this screen; arg1 carries the SMS choice
	 * (0 or 1) and the message is tagged ON_CLOSE_TERMSOFUSE.
	 */
	public static void sendMessageOnCloseTermsOfUse(int sms_permission) {
		Message msg = Message.obtain(m_gameHandler, Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE.get());
		msg.arg1 = sms_permission;
		m_gameHandler.sendMessage(msg);
	}
	
	/**
	 * Zoom controls and scroll bars are turned off, and the background is white so the page shows
	 * up against the transparent window.
	 */
	private void settingWebview(WebView webView) {
		WebSettings webset = webView.getSettings();
		webset.setCacheMode(WebSettings.LOAD_DEFAULT);
		webset.setBuiltInZoomControls(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.WHITE);		
	}
	
	/**
	 * Only the first Back event (repeat count 0) finishes the parent and calls KillMe, so holding
	 * the key acts once; returning false for every key leaves it unconsumed, and the default
	 * handling also runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(TAG, "KEY");
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
	    	m_parentActivity.finish();
			Utils.KillMe(TermsOfUseDialog.this);
	    }
	    return false;
	}	
	
}
