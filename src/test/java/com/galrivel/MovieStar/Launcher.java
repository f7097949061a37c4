package com.galrivel.MovieStar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


/**
 * The start command (README "Start"): runs the app under Robolectric with the server stand-in and
 * reads commands from standard input, printing the running scene after each:
 *   tap X Y       a tap at design coordinates (480x320, origin bottom-left)
 *   wait SECONDS  advances the main looper's clock
 *   type TEXT     types into the shown text field; done is pressed only in a one-line field
 *   press ok|cancel  presses a button of the dialog on screen
 *   back          the back key (the activity's onBackPressed)
 *   restart       closes the game and starts it again (same saved data, same server)
 *   show          prints the scene again
 *   quit          ends
 * Not a test: main() hands the session to Robolectric's runner.
 */
public class Launcher extends GameTestBase {
	int toasts = 0;
	int dialogs = 0;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		print(activity);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].equals("quit")) {
				break;
			} else if (w[0].equals("tap") && w.length == 3) {
				tapAt(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("wait") && w.length == 2) {
				waitFor(Float.parseFloat(w[1]));
			} else if (w[0].equals("type") && activity.editText.getVisibility() == View.VISIBLE) {
				type(line.trim().length() > 4 ? line.trim().substring(5) : "");
			} else if (w[0].equals("press") && w.length == 2 && ShadowDialog.getLatestDialog() instanceof AlertDialog
					&& ShadowDialog.getLatestDialog().isShowing()) {
				press(w[1].equals("ok"));
			} else if (w[0].equals("back")) {
				activity.onBackPressed();
				waitFor(0.3);
			} else if (w[0].equals("restart")) {
				restart();
			} else if (!w[0].equals("show")) {
				System.out.println("? tap X Y | wait SECONDS | type TEXT | press ok|cancel | back | restart | show | quit");
				continue;
			}
			print(activity);
		}
	}

	void print(MovieStarActivity activity) {
		StringBuilder b = new StringBuilder();
		Object scene = CCDirector.sharedDirector().getRunningScene();
		b.append("== ").append(scene == null ? "no scene" : scene.getClass().getSimpleName());
		if (activity.isFinishing()) {
			b.append(" (finished)");
		}
		b.append('\n').append(CCDirector.sharedDirector().describe());
		if (activity.loading.getVisibility() == View.VISIBLE) {
			b.append("[loading]\n");
		}
		if (activity.editText.getVisibility() == View.VISIBLE) {
			b.append("[text field] ").append(activity.editText.getText()).append('\n');
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			b.append("[toast] ").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).append('\n');
		}
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			b.append("[opens] ").append(i.getDataString() != null ? i.getDataString()
					: i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction()).append('\n');
		}
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		for (; dialogs < ds.size(); dialogs++) {
			Dialog d = ds.get(dialogs);
			b.append("[dialog] ");
			if (d instanceof AlertDialog) {
				b.append(shadowOf((AlertDialog) d).getMessage());
				for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
					Button button = ((AlertDialog) d).getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						b.append(" [").append(which == DialogInterface.BUTTON_POSITIVE ? "ok" : "cancel").append(": ")
								.append(button.getText()).append(']');
					}
				}
			} else {
				b.append(d.getClass().getSimpleName());
			}
			b.append('\n');
		}
		System.out.print(b);
		System.out.flush();
	}
}
