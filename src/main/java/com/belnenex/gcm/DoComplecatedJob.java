package com.belnenex.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs GCM.init() off the main thread, since it registers over HTTP. A device or manifest that
 * cannot take push ends in RESULT_INITIALIZE_GCM.FAIL.
 */
public class DoComplecatedJob extends AsyncTask<Context, Void, GCM.RESULT_INITIALIZE_GCM> {

	@Override
	protected GCM.RESULT_INITIALIZE_GCM doInBackground(Context... params) {
		GCM.RESULT_INITIALIZE_GCM result;
		try {
			result = GCM.init();
		} catch (Exception e) {
			Log.w(GCM.TAG, "GCM init failed: " + e);
			result = GCM.RESULT_INITIALIZE_GCM.FAIL;
		}
		Log.w(GCM.TAG, "GCM init " + result);
		return result;
	}
}
