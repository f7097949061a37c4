/*
 * Shows a short toast or a message-only alert dialog by posting to the activity's UI thread, so
 * either helper may be called from any thread.
 */
package com.galrivel.MovieStar;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

public class Util {
	public static void toast(final Activity activity, final String msg)
	{
		activity.runOnUiThread(new Runnable() {
			  public void run() 
			  {
					Toast toast = Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
					toast.show();
			  }
			});
	}
	
	public static void alert(final Activity activity, final String msg)
	{
		activity.runOnUiThread(new Runnable() {
			  public void run() 
			  {  
					// Built on the activity rather than the application context, because a dialog
					// needs an activity window.
					new AlertDialog.Builder(activity).setMessage(msg).show();
			  }
			});
	}
}
