package com.belnenex.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Base of the game's GCM intent service: once the device is registered, the registration id is
 * sent to the push server (GCM.RegisterGCMToPicto), which completes a PENDING_REGISTER.
 */
public abstract class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService(String senderId) {
		super(senderId);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		GCM.RegisterGCMToPicto(context, regId);
	}
}
