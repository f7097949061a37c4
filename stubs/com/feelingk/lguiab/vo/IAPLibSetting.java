// Stand-in for the LG U+ in-app billing library's settings (com.feelingk.lguiab.vo.IAPLibSetting): the app id and the listener to answer.
package com.feelingk.lguiab.vo;

import android.app.Activity;

import com.feelingk.lguiab.LguIAPLib;

public class IAPLibSetting {

	private final String mAppId;
	private final LguIAPLib.OnClientListener mListener;

	/**
	 * The caller passes null and "0" for the two option strings, and the server type (true:
	 * live); the stand-in talks to no server, so it keeps only the app id and the listener.
	 */
	public IAPLibSetting(Activity activity, String appId, String option1, String option2, boolean serverType, LguIAPLib.OnClientListener listener) {
		mAppId = appId;
		mListener = listener;
	}

	public String getAppId() {
		return mAppId;
	}

	public LguIAPLib.OnClientListener getListener() {
		return mListener;
	}
}
