/*
 * Robolectric tests for the game's Android parts outside the cocos2d engine: the reminder alarms
 * set on leaving, push messages turned into notifications, the consent dialog of WebDialogActivity
 * and a pop-up view. Notifications are read back from the shadow NotificationManager under the app
 * name's id. A tap on one is played by starting the activity saved in its content intent through
 * open. open records each controller in opened, and closeOpened takes every one of them down after
 * each test. waitFor lets receivers, background requests and timers run before each check.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnenex.Utils;
import com.belnenex.gcm.GCMResponseOnClick;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 27-29: the local notification, push, and the dialogs and views outside the engine. */
public class AndroidPartsTest extends GameTestBase {

	/** The notification posted under the app name's id, or null. */
	Notification notification() {
		// Only a notification posted with R.string.app_name as its id is found here; any other id
		// gives null.
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(R.string.app_name);
	}

	/**
	 * Activities started by open during a test, each kept so closeOpened can run it through pause,
	 * stop and destroy.
	 */
	final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	/** Starts the activity an intent names, as the system does, and returns it. */
	Activity open(Intent target) {
		// setup() takes the activity through create, start and resume. The class comes from the
		// intent's component, so the intent must name one.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(target), target).setup();
		opened.add(c);
		return c.get();
	}

	/** Taps a notification: starts the activity its content intent names. */
	Activity tapNotification(Notification n) {
		// getSavedIntent gives the intent the notification's PendingIntent wraps, so the activity
		// started is the one a real tap would start.
		return open(shadowOf(n.contentIntent).getSavedIntent());
	}

	@After
	public void closeOpened() {
		// WebDialogActivity's own timer would finish it later; destroying it cancels the timer
		for (ActivityController<? extends Activity> c : opened) {
			c.pause().stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// An intent without a component makes getComponent() null and fails here. A class name
			// not on the test classpath is rethrown unchecked.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	static Intent started(Activity a) {
		// Each call consumes one started intent and returns the next one, or null once none is
		// left.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void leavingTheGameSetsLocalNotificationsThatOpenIt() {
		newPlayerToCity();
		// Leaving the game, without destroying it, is what sets the reminder alarms.
		controller.pause().stop();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<ScheduledAlarm> set = alarms.getScheduledAlarms();
		assertEquals(2, set.size());
		List<Long> hours = new ArrayList<Long>();
		for (ScheduledAlarm a : set) {
			assertEquals(AlarmReceiver.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
			// Hours until each alarm, rounded so the few milliseconds since scheduling drop out:
			// an alarm 259,200,000 ms ahead gives 72.0, so 72, which is three days. 168 hours is
			// seven days.
			hours.add(Math.round((a.triggerAtTime - System.currentTimeMillis()) / 3600000.0));
		}
		assertTrue(hours.toString(), hours.contains(72L) && hours.contains(168L));

		// Firing the alarm delivers its intent to AlarmReceiver, which posts the notification;
		// waitFor(0.1) lets that run.
		alarms.fireAlarm(set.get(0));
		waitFor(0.1);
		Notification n = notification();
		assertNotNull("no local notification", n);
		assertEquals(app.getString(R.string.localpush_ments), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		Activity opened = tapNotification(n);
		assertTrue(opened instanceof WebDialogActivity);
		// The activity opened by the tap goes on to start the game itself.
		Intent game = started(opened);
		assertEquals(MovieStarActivity.class.getName(), game.getComponent().getClassName());
		assertFalse(app.push_get);

		// Coming back to the game cancels both pending alarms.
		controller.restart().resume();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void pushRegistersShowsMessageAndTapOpensTheGame() {
		newPlayerToCity();
		// MainScene's loading end asks for push (Reload_Push -> GCM.InitializeGCM), which registers
		// with the push server in the background.
		String regId = "";
		// Polls for up to 200 × 0.2 s = 40 s of looper time; an empty id means registration has
		// not finished yet.
		for (int i = 0; i < 200 && regId.isEmpty(); i++) {
			waitFor(0.2);
			regId = GCMRegistrar.getRegistrationId(app);
		}
		assertFalse("not registered", regId.isEmpty());
		String reply = null;
		// Asks the push server to send a test message, retrying up to 100 times until it answers
		// "OK".
		for (int i = 0; i < 100 && !"OK".equals(reply); i++) {
			waitFor(0.2);
			reply = Utils.openHttpUrl("http://push.vendor.example/gcm/gcm_message.php?deviceuid=" + app.uniqueGlobalDeviceIdentifier()
				+ "&appname=" + AppDelegate.GCM_CODE + "&msg=test&ticker=test&title=test", "UTF-8");
		}
		assertEquals("push server does not know the device", "OK", reply);

		// a message from a friend becomes a notification with its ticker
		app.sendBroadcast(push("push_get_like|Anna"));
		waitFor(0.1);
		Notification n = notification();
		assertNotNull("no push notification", n);
		assertEquals(app.getString(R.string.push_like_ticker), String.valueOf(n.tickerText));
		// its text names the friend
		View shown = n.contentView.apply(app, null);
		String text = String.valueOf(((TextView) shown.findViewById(R.id.picto_gcm_msg)).getText());
		assertEquals(String.format(app.getString(R.string.push_get_like), "Anna"), text);
		assertTrue(text, text.contains("Anna"));

		// tapping it goes through GCMResponseOnClick to the launcher, the game
		Activity onClick = tapNotification(n);
		// The content intent names GCMResponseOnClick, which then starts the game's main activity.
		assertTrue(onClick instanceof GCMResponseOnClick);
		assertEquals(MovieStarActivity.class.getName(), started(onClick).getComponent().getClassName());
	}

	@Test
	public void pushIsNotShownWhenSwitchedOff() {
		// commit() stores the switch before the broadcast, so the receiver reads PUSH_OK as false
		// and posts nothing.
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("PUSH_OK", false).commit();
		app.sendBroadcast(push("push_get_msg|Anna"));
		waitFor(0.1);
		assertNull(notification());

		// an unknown message id is shown as the push wrote it
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("PUSH_OK", true).commit();
		// An id the receiver does not know is shown with the ticker extra as it was sent.
		app.sendBroadcast(push("Sale%20today"));
		waitFor(0.1);
		assertEquals("ticker", String.valueOf(notification().tickerText));
	}

	/**
	 * Builds the broadcast a push delivery makes: the message, ticker and title extras under the
	 * receive action.
	 */
	static Intent push(String msg) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", msg).putExtra("ticker", "ticker")
			.putExtra("title", "title");
	}

	@Test
	public void consentDialogNeedsTheCheckBoxThenStartsTheGame() {
		WebDialogActivity web = (WebDialogActivity) open(new Intent(app, WebDialogActivity.class));
		// Consumes whatever the activity started on opening, so the last check sees only the start
		// that follows the consent.
		started(web);
		web.showDialog(1);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof CustomDialog);
		// The dialog's web view must have loaded the agreement page.
		assertEquals("http://m.publisher-kr.example/snotice/notice.php?gamecode=agreement",
			((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(d.findViewById(R.id.web))).getLastLoadedUrl());
		Button ok = (Button) d.findViewById(R.id.positiveButton);
		// The ok button stays disabled until the check box is checked.
		assertFalse(ok.isEnabled());
		((CheckBox) d.findViewById(R.id.check)).setChecked(true);
		assertTrue(ok.isEnabled());
		ok.performClick();
		// Agreeing stores RULE_AGREE in MyPrefsFile and then shows a thank-you alert; its ok
		// starts the game.
		assertTrue(web.getSharedPreferences("MyPrefsFile", 0).getBoolean("RULE_AGREE", false));
		AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
		thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(0.1);
		assertEquals(MovieStarActivity.class.getName(), started(web).getComponent().getClassName());
	}

	@Test
	public void kakaoPopViewClosesWithNo() {
		PopView pop = new PopView(activity, 300, 200, "title");
		activity.addContentView(pop, pop.getLayoutParams());
		pop.kakao_msg_title.setText("Invite");
		assertEquals(View.VISIBLE, pop.getVisibility());
		assertTrue(pop.getChildCount() > 0);
		// The no button hides the view and removes all of its children.
		pop.kakao_msg_no.performClick();
		assertEquals(View.INVISIBLE, pop.getVisibility());
		assertEquals(0, pop.getChildCount());
	}
}
