package com.belnenex.gcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnenex.Utils;

/**
 * Opened by a tapped push notification: keeps its "gcm_on_click" extra in the config
 * (CONFIG_KEY_TYPE.GCM_ON_CLICK) and opens the game through its launcher activity.
 */
public class GCMResponseOnClick extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.SetConfig(this, Utils.CONFIG_KEY_TYPE.GCM_ON_CLICK, getIntent().getStringExtra(GCM.GCM_ON_CLICK));

		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launch != null) {
			startActivity(launch);
		}
		finish();
	}
}
