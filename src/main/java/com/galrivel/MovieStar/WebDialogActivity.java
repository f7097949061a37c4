/*
 * Entry activity that shows a full-screen layout and then launches MovieStarActivity. When it was
 * opened from a push notification, it forwards msg_id and sets the AppDelegate push flag. A Timer
 * finishes it five seconds after the game starts, and onDestroy cancels that timer. When
 * DIALOG_SHOW is nonzero, a first run must pass through an agreement dialog. Confirming it runs
 * Continue_game, which stores RULE_AGREE and then calls go_start.
 */
package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class WebDialogActivity extends Activity {
	private static final int CUSTOM_DIALOG = 1;
	private int DIALOG_SHOW = 0;
    private Timer mTimer;
    private TimerTask mTask;
    WebView web2;
	public static Handler mHandler;
    public static String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.main);

        // With DIALOG_SHOW at 0 the agreement check is skipped and the game starts at once.
        if (DIALOG_SHOW == 0) {
        	go_start();
        } else {
			SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
			// Defaults to false, so the agreement dialog appears until Continue_game has saved the
			// flag.
			boolean RULE_AGREE = settings.getBoolean("RULE_AGREE", false);
			if (RULE_AGREE == true) {
				go_start();
			} else {
				showDialog(CUSTOM_DIALOG);
			}
		}
    }

    public void go_start()
    {
    	Intent getintent = getIntent();
    	Intent intent = new Intent(this,MovieStarActivity.class);
    	
        // Present only when a push notification with a message body launched this activity.
        String msg_id = getintent.getStringExtra("msg_id");
        if (msg_id != null)
        {
        	intent.putExtra("msg_id", msg_id);
        	
        	try{
        		AppDelegate appDelegate = (AppDelegate)getApplicationContext();
    			if (appDelegate != null) {
       				// Sets the flag on the shared application object so the game can tell that it
       				// was started from a push; any failure here is ignored.
       				appDelegate.push_get = true;
    			}
        	}
        	catch (Exception e){}
        }
        
        startActivity(intent);
		
        // close this launcher activity shortly after the game has been started
        mTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer's background thread 5000 ms after scheduling.
                finish();
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTask, 5000);
    }
    
    @Override
    protected void onDestroy() {
        Log.i("test", "onDstory()");
        // Cancelling stops a pending finish from firing after the activity is already destroyed.
        if(mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    
    public void Continue_game()
    {

       SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
       SharedPreferences.Editor editor = settings.edit();
       editor.putBoolean("RULE_AGREE", true );
       // commit writes synchronously, so the agreement is stored before the game starts.
       editor.commit();
       
		AlertDialog alertDialog = new AlertDialog.Builder(WebDialogActivity.this).create();
		alertDialog.setTitle("감사합니다. 게임을 시작합니다.");
		alertDialog.setButton(" 계속 ",  new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int whichButton) {
	              // Removes the managed agreement dialog before starting the game.
	              dismissDialog(CUSTOM_DIALOG);
	              dialog.cancel();
	              go_start();
	          }
	    });
		alertDialog.show();
    }
 
	// 커스텀 다이얼로그를 생성하고 돌려준다.
    @Override
	public Dialog onCreateDialog(int dialogId) {

		// The framework calls this the first time showDialog is used for an id and then reuses the
		// returned dialog.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.SetActivity(this);
		customBuilder.setMessage("My MovieStar")
		.setTitle("")
		.setPositiveButton("", new DialogInterface.OnClickListener() {
	       
	       	public void onClick(DialogInterface dialog, int which) {
	            Continue_game();
	        }
            
	    });

		
		return customBuilder.create();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
		Log.d("+ TEST", "KEY");
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first press finishes the activity, so held-key repeats are ignored.
			if (event.getRepeatCount() == 0) {
		        finish();
			}
		}
		// Reports every key as unhandled, including Back.
		return false;
	}

	/**
	 * Opens every link in an external app through ACTION_VIEW, and returning true keeps the
	 * WebView from loading it. If no app can handle the link, the error is only logged.
	 */
	public class MyWebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
         {
        	try {
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        	} catch (ActivityNotFoundException e) {
        		e.printStackTrace();
        	}
          return true;
         }

    }
}
