// Stand-in for the GCM client library's service base (com.google.android.gcm.GCMBaseIntentService): turns registration and message intents into the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {

	static final String TAG = "GCMBaseIntentService";
	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (INTENT_FROM_GCM_REGISTRATION_CALLBACK.equals(action)) {
			String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
			String error = intent.getStringExtra(EXTRA_ERROR);
			String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
			if (registrationId != null) {
				onRegistered(context, registrationId);
			} else if (unregistered != null) {
				onUnregistered(context, unregistered);
			} else {
				onError(context, error);
			}
		} else if (INTENT_FROM_GCM_MESSAGE.equals(action)) {
			onMessage(context, intent);
		}
	}

	/**
	 * Runs the intent through the app's GCM intent service on the calling thread. The service is
	 * the one the manifest declares that extends this class; it is made here and given the
	 * application as its context, since nothing else would start it.
	 */
	static void runIntentInService(Context context, Intent intent) {
		GCMBaseIntentService service = null;
		try {
			ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
			if (services != null) {
				for (ServiceInfo info : services) {
					Class<?> cls = Class.forName(info.name);
					if (GCMBaseIntentService.class.isAssignableFrom(cls)) {
						service = (GCMBaseIntentService) cls.newInstance();
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not make the GCM intent service of " + context.getPackageName(), e);
		}
		if (service == null) {
			Log.e(TAG, "No GCM intent service in the manifest of " + context.getPackageName());
			return;
		}
		service.attachBaseContext(context.getApplicationContext());
		service.onHandleIntent(intent);
	}
}
