/*
 * Wraps android.util.Log at four levels behind one static switch. Null messages are dropped, and a
 * null tag is replaced with this class's name.
 */
package com.fentevik;

import android.util.Log;

/**
 * 개발시 디버깅용 log
 *
 */
public class NewADLog {
	private static final String TAG = NewADLog.class.getName();
	/**
	 * Logging is on by default, and setEnableLogging(false) silences all four levels until it is
	 * turned back on.
	 */
	private static boolean mEnableLogging = true;
	
	public static void setEnableLogging(boolean enableLogging) {
		mEnableLogging = enableLogging;
	}
	
	public static void i(String tag, String msg) {
		if (msg != null) {
		
			if (tag == null) {
				tag = TAG;
			}
			
			if (mEnableLogging) {
				Log.i(tag, msg);
			}
		}
	}
	
	public static void d(String tag, String msg) {
		if (msg != null) {
			
			if (tag == null) {
				tag = TAG;
			}
			
			if (mEnableLogging) {
				Log.d(tag, msg);
			}
		}
	}
	public static void w(String tag, String msg) {
		if (msg != null) {
			
			if (tag == null) {
				tag = TAG;
			}
			
			if (mEnableLogging) {
				Log.w(tag, msg);
			}
		}
	}

	public static void e(String tag, String msg) {
		if (msg != null) {
			
			if (tag == null) {
				tag = TAG;
			}
			
			if (mEnableLogging) {
				Log.e(tag, msg);
			}
		}
	}
}
