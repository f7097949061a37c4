package com.jaldenix.KoreaInApp;

import android.util.Log;

/**
 * Where the carrier activities report when no KoreaInAppChargeResult is set (a native bridge in
 * other builds). Here it is a plain recording: the last result and code, and whether the
 * caller's timer was asked to resume, for whoever reads them next.
 * Results: 1 success, 0 cancel, 2 owned or auth answered, -1 error (code: the carrier's error).
 */
public class Native {
	static String TAG = "PICTO KoreaInApp Native";

	public static int m_lastResult = Integer.MIN_VALUE;	// MIN_VALUE: no result yet
	public static int m_lastCode = 0;
	public static boolean m_timerResumed = false;

	public static void inAppResult(int result, int code)
	{
		Log.d(TAG, "inAppResult " + result + " " + code);
		m_lastResult = result;
		m_lastCode = code;
	}

	public static void timerResume()
	{
		Log.d(TAG, "timerResume");
		m_timerResumed = true;
	}
}
