package com.galrivel.MovieStar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.GameServer;

/**
 * Starts the game as a player does (MovieStarActivity with the server stand-in, on a 480x320
 * landscape screen) and drives it by taps on the engine's menus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameTestBase {
	protected ActivityController<MovieStarActivity> controller;
	protected MovieStarActivity activity;
	protected AppDelegate app;

	@Before
	public void startGame() {
		GameServer.start();
		launch();
	}

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	protected void launch() {
		// Each start is a new process: Installation keeps its id in a static field, which outlives
		// a test in Robolectric's reused sandbox, so it is read again from this test's own files.
		ReflectionHelpers.setStaticField(Installation.class, "sID", null);
		controller = Robolectric.buildActivity(MovieStarActivity.class).setup();
		activity = controller.get();
		app = (AppDelegate) activity.getApplication();
	}

	/** Closes the game and starts it again on the same saved data and server. */
	protected void restart() {
		stopGame();
		launch();
	}

	/** Advances the main looper's clock, giving background requests real time to answer. */
	protected void waitFor(double seconds) {
		long ms = (long) (seconds * 1000);
		for (long t = 0; t < ms; t += 100) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, ms - t), TimeUnit.MILLISECONDS);
		}
	}

	protected CCScene scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	protected String screen() {
		return CCDirector.sharedDirector().describe();
	}

	/** A new player: the first setup's start, then the first story's talk, until the city map. */
	protected void newPlayerToCity() {
		waitForScene(FirstScene.class, 15);
		throughFirstStory();
	}

	protected void throughFirstStory() {
		tap("StartCallback");
		for (int i = 0; i < 30 && !(scene() instanceof MainScene); i++) {
			waitFor(1);
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			}
		}
		waitForScene(MainScene.class, 5);
	}

	/** Waits until the running scene is of the given class; fails after maxSeconds. */
	protected <T extends CCScene> T waitForScene(Class<T> type, double maxSeconds) {
		for (double t = 0; t < maxSeconds; t += 0.5) {
			if (type.isInstance(scene())) {
				return type.cast(scene());
			}
			waitFor(0.5);
		}
		if (type.isInstance(scene())) {
			return type.cast(scene());
		}
		fail("expected " + type.getSimpleName() + ", screen:\n" + screen());
		return null;
	}

	/** The touchable menu items of the running scene whose selector is the given name. */
	protected List<CCMenuItem> items(String selector) {
		List<CCMenuItem> out = new ArrayList<CCMenuItem>();
		collect(scene(), selector, out);
		return out;
	}

	private void collect(CCNode node, String selector, List<CCMenuItem> out) {
		if (node == null || !node.getVisible()) {
			return;
		}
		if (node instanceof CCMenuItem && ((CCMenuItem) node).isEnabled()
				&& (node + " ").contains(" sel=" + selector + " ")) {
			out.add((CCMenuItem) node);
		}
		for (CCNode c : new ArrayList<CCNode>(node.getChildren())) {
			collect(c, selector, out);
		}
	}

	/** Taps the top-most touchable item with the given selector, then idles briefly. */
	protected void tap(String selector) {
		List<CCMenuItem> found = items(selector);
		if (found.isEmpty()) {
			fail("no item " + selector + " on screen:\n" + screen());
		}
		tap(found.get(found.size() - 1));
	}

	/** Taps the item with the given selector and tag. */
	protected void tap(String selector, int tag) {
		for (CCMenuItem item : items(selector)) {
			if (item.getTag() == tag) {
				tap(item);
				return;
			}
		}
		fail("no item " + selector + " tag " + tag + " on screen:\n" + screen());
	}

	protected void tap(CCNode node) {
		CGPoint c = node.convertToWorldSpace(CGPoint.ccp(node.getContentSize().width / 2, node.getContentSize().height / 2));
		if (c.x < 0 || c.y < 0 || c.x > 480 || c.y > 320) {
			fail(node + " is off screen:\n" + screen());
		}
		tapAt(c.x, c.y);
	}

	/**
	 * Types into the activity's text field (ShowEditText) as the keyboard does, and presses done
	 * when the field is one line (a message field has no done: the scene reads it on Send).
	 */
	protected void type(String text) {
		activity.editText.setText(text);
		if ((activity.editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
			activity.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		}
		waitFor(0.3);
	}

	/** Presses the positive (ok) or negative button of the alert dialog on screen. */
	protected void press(boolean ok) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(0.3);
	}

	protected String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected void tapAt(float x, float y) {
		CCDirector.sharedDirector().tap(x, y);
		waitFor(0.3);
	}
}
