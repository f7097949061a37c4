/*
 * Posts a local notification whenever this receiver gets a broadcast. It builds one with the app
 * icon and name, default sound and vibration, and a tap action that opens WebDialogActivity as a
 * launcher entry.
 */
package com.galrivel.MovieStar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

//로컬 푸시 알림
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final NotificationManager mNM = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon,
				context.getText(R.string.app_name), System.currentTimeMillis());

		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		// 실행할 activity 정보를 생성한다
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setComponent(new ComponentName(context, WebDialogActivity.class));
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,
				0);

		notification.setLatestEventInfo(context,
				context.getText(R.string.app_name),
				context.getText(R.string.localpush_ments), contentIntent);

		// The notification id is the app-name resource id, so each new alarm replaces the previous
		// notification instead of adding another.
		mNM.notify(R.string.app_name, notification);

	}

}
