// Stand-in for the KT olleh in-app billing SDK (com.kt.olleh.inapp): no carrier here, so a purchase ends cancelled (I001) unless a test sets TEST_PAYS.
package com.kt.olleh.inapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kt.olleh.inapp.net.ResDIStatus;

import java.util.HashSet;

public class KTInAppActivity extends Activity {

	/**
	 * Only a test sets this: purchases then succeed and the item counts as owned.
	 */
	public static boolean TEST_PAYS = false;

	/** "appId|diId" of each item bought while TEST_PAYS was set. */
	private static final HashSet<String> sBought = new HashSet<String>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnInAppListener mListener;

	public void init(OnInAppListener listener) {
		mListener = listener;
	}

	/**
	 * Answers OnResultPurchase when TEST_PAYS is set, otherwise OnError "I001" (cancelled).
	 */
	public void purchase(final String appId, final String diId) {
		mHandler.post(new Runnable() {
			public void run() {
				if (TEST_PAYS) {
					sBought.add(appId + "|" + diId);
					mListener.OnResultPurchase("TX" + System.currentTimeMillis(), appId, diId);
				} else {
					mListener.OnError("I001", "Purchase cancelled");
				}
			}
		});
	}

	/**
	 * Answers the item's status when it was bought, otherwise OnError "I002" (no purchase).
	 */
	public void getItemStatus(final String appId, final String diId) {
		mHandler.post(new Runnable() {
			public void run() {
				if (sBought.contains(appId + "|" + diId)) {
					mListener.OnResultAPI("getItemStatus", new ResDIStatus("1", "1"));
				} else {
					mListener.OnError("I002", "No purchase of this item");
				}
			}
		});
	}
}
