/*
 * Tests KoreaInApp's carrier billing for SK, KT and LG under Robolectric. A purchase call starts a
 * carrier activity, and carrier() builds and runs that activity. It then drains the main looper so
 * that the answer the carrier posted reaches the registered callback. The callback queues lines
 * such as "SK 2 0", which result() pops in call order. TEST_PAYS on each carrier class switches
 * purchases from cancelled to paid, and close() resets those flags and the callback and tears down
 * every opened activity.
 */
package com.jaldenix.KoreaInApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.feelingk.lguiab.LguIAPLib;
import com.kt.olleh.inapp.KTInAppActivity;
import com.skplanet.dodo.IapPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 32: carrier billing through the SK, KT and LG stand-ins (unpaid unless a test sets TEST_PAYS). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class KoreaInAppTest {
	Activity game;
	/**
	 * Each callback adds "carrier code apiCode" and drops errorMsg, so the assertions compare only
	 * the code and apiCode.
	 */
	final List<String> results = new ArrayList<String>();
	/**
	 * Holds the game controller and every carrier controller, so close() can take each one through
	 * pause, stop and destroy.
	 */
	final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void initialise() {
		ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
		opened.add(c);
		game = c.get();
		assertEquals("v1.0.10.3", KoreaInApp.initialize(game, "4F2A9C11D0"));
		// Each method prefixes its carrier's name, so one list records answers from all three
		// carriers in the order they arrive.
		KoreaInApp.setKoreaInAppChargeResult(new KoreaInApp.KoreaInAppChargeResult() {
			public void SKInAppChargeResult(int iResultCode, String apiCode, String errorMsg) {
				results.add("SK " + iResultCode + " " + apiCode);
			}

			public void KTInAppChargeResult(int iResultCode, String apiCode, String errorMsg) {
				results.add("KT " + iResultCode + " " + apiCode);
			}

			public void LGInAppChargeResult(int iResultCode, String apiCode, String errorMsg) {
				results.add("LG " + iResultCode + " " + apiCode);
			}
		});
	}

	@After
	public void close() {
		// These flags are static and outlive the test, so they are cleared here, or later tests
		// would see paid purchases.
		IapPlugin.TEST_PAYS = false;
		KTInAppActivity.TEST_PAYS = false;
		LguIAPLib.TEST_PAYS = false;
		KoreaInApp.setKoreaInAppChargeResult(null);
		for (ActivityController<? extends Activity> c : opened) {
			c.pause().stop().destroy();
		}
	}

	/** Opens the carrier activity the purchase call started and lets the carrier answer. */
	@SuppressWarnings("unchecked")
	Activity carrier() {
		// Takes the intent off the started-activity queue, so each call pairs with exactly one
		// purchase.
		Intent i = shadowOf(game).getNextStartedActivity();
		assertNotNull("no carrier activity started", i);
		try {
			// The class is loaded from the intent's component name, so one helper serves all three
			// carriers.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
			opened.add(c);
			// The carrier classes post their answers to a main-looper Handler, and idling runs
			// those answers before result() reads the list.
			shadowOf(Looper.getMainLooper()).idle();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	String result() {
		// remove(0) makes results first-in first-out; an empty list means the carrier never
		// answered.
		assertFalse("no result", results.isEmpty());
		return results.remove(0);
	}

	@Test
	public void unpaidPurchasesEndCancelled() {
		KoreaInApp.PurchaseForSK("sk_app", "sk_cash_10", false);
		assertTrue(carrier().isFinishing());
		assertEquals("SK 0 0", result());
		KoreaInApp.PurchaseForKT("kt_app", "kt_cash_10", false);
		assertTrue(carrier().isFinishing());
		assertEquals("KT 0 0", result());
		KoreaInApp.PurchaseForLG("lg_app", "lg_cash_10", false);
		assertTrue(carrier().isFinishing());
		assertEquals("LG 0 0", result());
	}

	@Test
	public void paidPurchasesSucceedAndThenCountAsOwned() {
		IapPlugin.TEST_PAYS = true;
		KTInAppActivity.TEST_PAYS = true;
		LguIAPLib.TEST_PAYS = true;
		// Order matters. A true call for an unbought item answers code 2 with apiCode 0, a false
		// call buys it and answers code 1, and a later true call answers 2 with 1, because the
		// carrier remembers each bought appId|pid.
		KoreaInApp.PurchaseForSK("sk_app", "sk_cash_60", true);
		carrier();
		assertEquals("SK 2 0", result());
		KoreaInApp.PurchaseForSK("sk_app", "sk_cash_60", false);
		carrier();
		assertEquals("SK 1 0", result());
		KoreaInApp.PurchaseForSK("sk_app", "sk_cash_60", true);
		carrier();
		assertEquals("SK 2 1", result());

		KoreaInApp.PurchaseForKT("kt_app", "kt_cash_60", false);
		carrier();
		assertEquals("KT 1 0", result());
		KoreaInApp.PurchaseForKT("kt_app", "kt_cash_60", true);
		carrier();
		assertEquals("KT 2 1", result());

		KoreaInApp.PurchaseForLG("lg_app", "lg_cash_60", true);
		carrier();
		assertEquals("LG 2 0", result());
		KoreaInApp.PurchaseForLG("lg_app", "lg_cash_60", false);
		assertTrue(carrier().isFinishing());
		assertEquals("LG 1 0", result());
		KoreaInApp.PurchaseForLG("lg_app", "lg_cash_60", true);
		carrier();
		assertEquals("LG 2 1", result());
	}

	@Test
	public void networkChecksFollowTheSimOperator() {
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Pairs a SIM operator code with the carrier expected for it. For example, 45008 must make
		// only the KT check true, giving "KT", and 31026 must make none true, giving "".
		String[][] cases = {{"45005", "SK"}, {"45003", "SK"}, {"45008", "KT"}, {"45002", "KT"}, {"45006", "LG"}, {"31026", ""}};
		for (String[] c : cases) {
			shadowOf(tm).setSimOperator(c[0]);
			String net = (KoreaInApp.isSK_MobileNetwork() ? "SK" : "") + (KoreaInApp.isKT_MobileNetwork() ? "KT" : "")
				+ (KoreaInApp.isLG_MobileNetwork() ? "LG" : "");
			// The operator code is the failure message, so a failing case names itself.
			assertEquals(c[0], c[1], net);
		}
		shadowOf(tm).setSimOperator("");
		assertEquals(-1, KoreaInApp.getMobileNetworkCode());
	}

	@Test
	public void withoutACallbackResultsGoToNative() {
		// With no callback set, the result lands in Native; here a cancelled KT purchase leaves
		// m_lastResult at 0.
		KoreaInApp.setKoreaInAppChargeResult(null);
		KoreaInApp.PurchaseForKT("kt_app", "kt_cash_10", false);
		carrier();
		assertEquals(0, Native.m_lastResult);
		// an SK purchase without a usable PMID stops at once and resumes the caller's timer
		Native.m_timerResumed = false;
		// Replaces the key given in initialise() before the SK purchase that follows.
		KoreaInApp.initialize(game, "1");
		KoreaInApp.PurchaseForSK("sk_app", "sk_cash_10", false);
		assertTrue(carrier().isFinishing());
		assertTrue(Native.m_timerResumed);
	}
}
