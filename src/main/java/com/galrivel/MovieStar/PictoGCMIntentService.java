/*
 * Shows a notification for each incoming push message unless the stored "PUSH_OK" preference is
 * false. The "ticker", "msg" and "title" extras are URL-decoded, and the message is split on "|"
 * into an id and one parameter. Four known ids are turned into text from string resources, with
 * the parameter filled into the message text. Any other id shows the decoded extras as they
 * arrived. Each notification's intent is pointed at WebDialogActivity, and msg_id is attached
 * whenever a message body was present.
 */
package com.galrivel.MovieStar;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.belnenex.Utils;
import com.belnenex.gcm.GCMIntentService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PictoGCMIntentService extends GCMIntentService {
	   private static final String TAG = "PictoGCMIntentService";

	public PictoGCMIntentService() {
		super(AppDelegate.GCM_CODE);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		

		// Defaults to true, so a failed preference read still lets the notification through.
		boolean PUSH_OK = true;
		try {
			SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
			PUSH_OK = settings.getBoolean("PUSH_OK", true);
			if (PUSH_OK == false) {
				return;
			}
		} catch (Exception e) {
			
		}
		
		String ticker = new String();
		String msg = new String();
		String title = new String();
		try {
			ticker = decodeExtra(intent.getStringExtra("ticker"));
			msg = decodeExtra(intent.getStringExtra("msg"));
			title = decodeExtra(intent.getStringExtra("title"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (msg != null) {
			// The pipe is escaped because split takes a regex. Example: "push_get_like|42" gives
			// msg_id "push_get_like" and param "42", and any third segment is ignored. An empty
			// message gives a single empty item, so msg_id is "" and it falls into the unknown-id
			// branch.
			String[] listItems = msg.split("\\|");
			String msg_id = "";
			String param = "";
			if (listItems.length > 0 )
			{
				msg_id = listItems[0];
			}
			if (listItems.length > 1 )
			{
				param = listItems[1];
			}

			String ticker_id = "";
			boolean moviestar_in = true;
			// Ids are trimmed before matching, and both gift kinds share one ticker resource.
			if ("push_get_msg".equals(msg_id.trim())) {
				ticker_id = new String("push_msg_ticker");
			} else if ("push_get_like".equals(msg_id.trim())) {
				ticker_id = new String("push_like_ticker");
			} else if ("push_get_free_gift".equals(msg_id.trim()) || "push_get_paid_gift".equals(msg_id.trim())) {
				ticker_id = new String("push_gift_ticker");
			} else if ("push_done_get_paid_gift".equals(msg_id.trim())) {
				ticker_id = new String("push_send_ticker");
			} else {
				moviestar_in = false;
			}

			if (moviestar_in == true)
			{
				// Resources are looked up by name, and msg_id itself names the message resource.
				// For "push_get_like|42" the ticker comes from push_like_ticker and the body is
				// String.format of the push_get_like text with "42".
				int ResId = getResources().getIdentifier(ticker_id, "string", getPackageName());
				String ticker_str = getResources().getString(ResId);
				int ResId2 = getResources().getIdentifier(msg_id.trim(), "string", getPackageName());
				String msg_temp = getResources().getString(ResId2);
				String msg_str = String.format(msg_temp, param);
				
				// intent 재설정
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Reuses the incoming intent so that tapping the notification opens
				// WebDialogActivity, which forwards msg_id to the game.
				intent.setComponent(new ComponentName(context, WebDialogActivity.class));
				intent.putExtra("msg_id", msg_id);

				// 보낼 메시지의 항목을 지정
				if( ticker_str == null ) {
					ticker_str = getResources().getString(R.string.app_name);
				}
				if( msg_str == null ) {
					msg_str = getResources().getString(R.string.app_name);
				}
				// For known ids the decoded title is replaced by the app name.
				title = (String) context.getText(R.string.app_name);
				// 알림 메시지 생성
				Utils.ShowNotification(context, R.drawable.icon, ticker_str, title, msg_str, intent, Utils.GCM_REACTION_TYPE_ON_MESSAGE.SOUND_VIBRATE, R.string.app_name );
			}
			else
			{
				// intent 재설정
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setComponent(new ComponentName(context, WebDialogActivity.class));
				intent.putExtra("msg_id", msg_id);

				// Unknown ids show the decoded ticker, title and message text verbatim, including
				// the pipe-separated text.
				Utils.ShowNotification(context, R.drawable.icon, ticker, title, msg, intent, Utils.GCM_REACTION_TYPE_ON_MESSAGE.SOUND_VIBRATE, R.string.app_name );

			}
		} else {
			// intent 재설정
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Without a message body no msg_id is attached, so WebDialogActivity starts the game
			// as a normal launch.
			intent.setComponent(new ComponentName(context, WebDialogActivity.class));
			PendingIntent.getActivity(context, 0, intent, 0);
			// 보낼 메시지의 항목을 지정
			msg = "Check MovieStar!";

			// 알림 메시지 생성
			Utils.ShowNotification(context, R.drawable.icon, ticker, title, msg, intent, Utils.GCM_REACTION_TYPE_ON_MESSAGE.SOUND_VIBRATE, R.string.app_name );
		}
	}

	/**
	 * Null passes through unchanged; otherwise "+" becomes a space and %XX escapes are decoded as
	 * UTF-8.
	 */
	private static String decodeExtra(String value) throws UnsupportedEncodingException {
		return value == null ? null : URLDecoder.decode(value, "UTF-8");
	}

	@Override
	protected void onError(Context context, String msg) {
		// Errors are only logged; no retry happens here.
		Log.d(TAG, "onError!! " + msg);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		// Registration handling is left entirely to the base service.
		super.onRegistered(context, regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
	}
}
