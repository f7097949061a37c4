// Stand-in for the GCM client library's registrar (com.google.android.gcm.GCMRegistrar): registration ids are made on the device and kept in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

public final class GCMRegistrar {

	static final String TAG = "GCMRegistrar";
	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Throws when the device is too old for push (API 8 and above have it).
	 */
	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < 8) {
			throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
		}
	}

	/**
	 * Throws when the manifest does not declare GCMBroadcastReceiver, which push messages need.
	 */
	public static void checkManifest(Context context) {
		String receiverName = GCMBroadcastReceiver.class.getName();
		try {
			ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
			if (receivers != null) {
				for (ActivityInfo receiver : receivers) {
					if (receiverName.equals(receiver.name)) {
						return;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Could not get receivers for package " + context.getPackageName());
		}
		throw new IllegalStateException("No receiver " + receiverName + " in the manifest of " + context.getPackageName());
	}

	/**
	 * The stored registration id, or "" when the app has not been registered.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Makes a registration id, stores it and hands it to the app's GCM intent service as a
	 * registration result, so that its onRegistered runs.
	 */
	public static void register(Context context, String... senderIds) {
		String regId = "APA91" + UUID.randomUUID().toString().replace("-", "");
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
		Log.v(TAG, "Registered " + regId + " for " + senderIds.length + " sender(s)");

		Intent intent = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		GCMBaseIntentService.runIntentInService(context, intent);
	}

	/**
	 * Nothing to release: this stand-in keeps no receiver of its own.
	 */
	public static void onDestroy(Context context) {
		Log.v(TAG, "onDestroy");
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
