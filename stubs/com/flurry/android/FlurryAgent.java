// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): sessions and events go to android.util.Log, nothing leaves the device.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	static final String TAG = "FlurryAgent";

	private static String sApiKey = null;

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		sApiKey = apiKey;
		Log.i(TAG, "session start " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + sApiKey);
		sApiKey = null;
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventId + " " + parameters);
	}
}
