/*
 * Robolectric tests that drive the SDK's public calls from a bare Activity acting as the game.
 * Before each test, init starts the server, opens the game and hands Main.Init a main-looper
 * Handler whose messages are recorded as what/arg1 pairs in two parallel lists; awaitMessage takes
 * matching pairs back out. Activities the SDK starts are read from the game's shadow and built
 * through open, which records each controller so close can tear them all down. idle pairs short
 * real sleeps with simulated main-looper time, so worker threads get a chance to post their
 * results.
 */
package com.belnenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnenex.auth.Authenticator;
import com.belnenex.auth.CallbackAuthResult;
import com.belnenex.auth.ChargeBuildInfo;
import com.belnenex.banner.Banner;
import com.belnenex.defender.Defender;
import com.belnenex.defender.ValueProtector;
import com.belnenex.gcm.GCM;
import com.belnenex.giftbox.CallbackGiftOpenResult;
import com.belnenex.giftbox.CallbackGiftTakenResult;
import com.belnenex.giftbox.Giftbox;
import com.belnenex.intro.Intro;
import com.belnenex.notice.Notice;
import com.belnenex.termsofuse.GlobalTermsOfUse;
import com.belnenex.termsofuse.TermsOfUse;
import com.belnenex.termsofuse.TermsOfUseDialog;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.GameServer;

/** Job 30: each public call of the publisher's SDK (com.belnenex) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PictoSdkTest {
	/**
	 * The activity given to Main.Init; openStarted reads the intents the SDK starts from this
	 * activity's shadow.
	 */
	Activity game;
	/**
	 * messages and args stay in step by index: entry i of both lists comes from the same Message,
	 * and awaitMessage removes from both at the same index so later pairs do not drift apart.
	 */
	final List<Integer> messages = new CopyOnWriteArrayList<Integer>();
	final List<Integer> args = new CopyOnWriteArrayList<Integer>();
	/**
	 * Every controller built by open, kept so close can take each one through pause, stop and
	 * destroy.
	 */
	final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void init() {
		// The server is started before the game opens and the SDK is initialised, so every test
		// begins with it running.
		GameServer.start();
		// The game is built through open like any other activity, so close also tears it down.
		game = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Activity.class));
		// This handler runs only when the main looper is advanced, which idle and awaitMessage do.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
				args.add(msg.arg1);
			}
		};
		assertEquals("2.0.8.1", Main.Init(game, handler, "moviestar", 32, Utils.APP_MARKET_TYPE.GOOGLE_PLAY, 0, "moviestar",
			null, false, false));
	}

	@After
	public void close() {
		for (ActivityController<? extends Activity> c : opened) {
			// Steps run in lifecycle order; a controller already removed from the list, as in the
			// notice test, is not destroyed twice.
			c.pause().stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	Activity open(Intent intent) {
		try {
			// The class comes from the intent's component, so the activity the SDK actually named
			// is built; a name that fails to resolve surfaces as a RuntimeException.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume, so its views exist once
			// this returns.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
			opened.add(c);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens the activity the game activity started last. */
	Activity openStarted() {
		// getNextStartedActivity consumes the intent it returns, so each started activity is
		// opened at most once.
		Intent i = shadowOf(game).getNextStartedActivity();
		assertNotNull("nothing started", i);
		return open(i);
	}

	/** Runs the main looper for a while, giving worker threads real time. */
	static void idle(double seconds) {
		// Each step sleeps 5 ms of real time and advances the looper by 50 ms; idle(0.1) is two
		// steps, i.e. 10 ms real and 100 ms looper time.
		for (long t = 0; t < seconds * 1000; t += 50) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
		}
	}

	/** Waits until the game handler got the message; returns its arg1. */
	int awaitMessage(Utils.HANDLER_MSG what, double maxSeconds) {
		// Polls in 0.1 s steps; with maxSeconds 1 that is about eleven checks before the assertion
		// error.
		for (double t = 0; t <= maxSeconds; t += 0.1) {
			// Only the first matching entry is taken, so a message sent twice is consumed once per
			// call.
			int i = messages.indexOf(what.get());
			if (i >= 0) {
				// Removing by index from both lists keeps the remaining what/arg1 pairs aligned.
				messages.remove(i);
				return args.remove(i);
			}
			idle(0.1);
		}
		throw new AssertionError("no message " + what + ", got " + messages);
	}

	@Test
	public void purchaseReceiptsAreCheckedByTheBillingServer() {
		// A one-element array lets the callback hand the user sequence back out of the anonymous
		// class.
		final int[] seq = {0};
		// onError throws, so a failed authentication fails the test; the check below proves
		// onSuccess ran with a positive sequence.
		Authenticator.DoAuth(true, new CallbackAuthResult() {
			public void onSuccess(int userSeq) {
				seq[0] = userSeq;
			}

			public void onError(String error) {
				throw new AssertionError(error);
			}
		});
		assertTrue(seq[0] > 0);
		ArrayList<ChargeBuildInfo> products = Authenticator.GetChargeBuildInfo();
		assertEquals("ms_cash_10", products.get(0).m_code);
		assertEquals("cash 10", products.get(0).m_desc);
		// After authentication, the CHARGING_AUTHED config entry reads "1".
		assertEquals("1", Utils.GetConfig(game, Utils.CONFIG_KEY_TYPE.CHARGING_AUTHED));

		// Each purchase takes a fresh key from ReadyToPurchase; all three completion calls answer
		// "OK|" followed by the product code.
		assertEquals("OK|ms_cash_10", Authenticator.CompletePurchase(Authenticator.ReadyToPurchase(), "ms_cash_10", false, null));
		assertEquals("OK|ms_coin_1000", Authenticator.CompletePurchaseForGoogle(Authenticator.ReadyToPurchase(), "ms_coin_1000",
			"{\"orderId\":\"1\"}", "c2ln", null));
		assertEquals("OK|ms_noads", Authenticator.CompletePurchaseForTStore(Authenticator.ReadyToPurchase(), "ms_noads", true,
			"TID7", null));

		// a receipt not made with the issued key, a product not on the list, a key used twice
		String key = Authenticator.ReadyToPurchase();
		// Appending "0" alters the issued key, so the purchase must be refused.
		assertTrue(Authenticator.CompletePurchase(key + "0", "ms_cash_10", false, null).startsWith("FAIL"));
		assertTrue(Authenticator.CompletePurchase(Authenticator.ReadyToPurchase(), "ms_cash_99999", false, null).startsWith("FAIL"));
		key = Authenticator.ReadyToPurchase();
		// The first use of a key succeeds and a second use of the same key fails, so keys are
		// single use.
		assertEquals("OK|ms_cash_60", Authenticator.CompletePurchase(key, "ms_cash_60", false, null));
		assertTrue(Authenticator.CompletePurchase(key, "ms_cash_60", false, null).startsWith("FAIL"));
	}

	@Test
	public void logosShowAndTellTheGameWhenDone() {
		Intro.StartPictoLogo();
		// StartPictoLogo is given no activity, but its intent still appears on the game's shadow.
		openStarted();
		// a configuration change makes each logo screen again, and it still tells the game
		ActivityController<? extends Activity> turned = opened.get(opened.size() - 1).recreate();
		Activity logo = turned.get();
		TextView version = (TextView) logo.findViewById(logo.getResources().getIdentifier("picto_txt_version", "id", logo.getPackageName()));
		// The version text carries the same version that Init returned.
		assertTrue(version.getText().toString().contains("Common Module v2.0.8.1"));
		// the fade in and out runs as the screen draws frames
		View screen = logo.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		// Up to 60 frames of about 50 ms looper time each, roughly 3 s in all, stopping as soon as
		// the logo finishes.
		for (int i = 0; i < 60 && !logo.isFinishing(); i++) {
			screen.draw(canvas);
			idle(0.05);
		}
		awaitMessage(Utils.HANDLER_MSG.ON_FINISH_PICTO_LOGO, 1);
		assertTrue(logo.isFinishing());

		Intro.StartGameInspectionLogo(game, Utils.GAME_INSPECTION_USABLE_TYPE.AGE12,
			Utils.GAME_INSPECTION_CONTENTS_TYPE.FEAR.get() | Utils.GAME_INSPECTION_CONTENTS_TYPE.SWEAR.get());
		Activity inspection = openStarted();
		TextView level = (TextView) inspection.findViewById(inspection.getResources().getIdentifier("picto_game_inspection_text", "id",
			inspection.getPackageName()));
		// AGE12 is shown as "Game inspection 12age".
		assertEquals("Game inspection 12age", level.getText().toString());
		// The screen is rebuilt before it finishes; its finish message must still arrive within 2
		// s.
		turned = opened.get(opened.size() - 1).recreate();
		awaitMessage(Utils.HANDLER_MSG.ON_FINISH_PICTO_GAME_INSPECTION_LOGO, 2);
		assertTrue(turned.get().isFinishing());
		// After awaitMessage consumed the one finish message, no second copy remains, so the
		// rebuild does not report twice.
		assertFalse(messages.contains(Utils.HANDLER_MSG.ON_FINISH_PICTO_GAME_INSPECTION_LOGO.get()));
	}

	View view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	@Test
	public void termsOfUseAreAgreedOnceAndRemembered() {
		// Forces the plain terms screen; it is reset at the end so later tests start in the same
		// state.
		TermsOfUseDialog.m_isGlobal = false;
		// Deleting the config files clears any earlier agreement, so the screen is shown.
		Utils.DeleteConfigFiles(game);
		TermsOfUse.Show();
		Activity terms = openStarted();
		ShadowWebView page = Shadow.extract(view(terms, "picto_termsofuse_web"));
		// The terms page loads asynchronously; this polls up to 300 times at 0.1 s each.
		for (int i = 0; i < 300 && page.getLastLoadDataWithBaseURL() == null; i++) {
			idle(0.1);
		}
		assertTrue(page.getLastLoadDataWithBaseURL().data.contains("Terms of use"));
		view(terms, "picto_termsofuse_detail_btn").performClick();
		// The dialog opened by the detail button is the latest dialog shown.
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals(terms.getString(terms.getResources().getIdentifier("picto_termsofuse_title", "string", terms.getPackageName())), ((TextView) detail.findViewById(terms.getResources().getIdentifier("picto_termsofuse_detail_title",
			"id", terms.getPackageName()))).getText().toString());
		detail.dismiss();

		// OK without the agreement asks; "yes" ticks the box
		view(terms, "picto_termsofuse_ok_btn").performClick();
		// Pressing OK without the box ticked raises this prompt; its positive button ticks the
		// box.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertTrue(((CheckBox) view(terms, "picto_termsofuse_agreement_chk")).isChecked());
		view(terms, "picto_termsofuse_ok_btn").performClick();
		// arg1 is 0 for the plain terms; the global terms with SMS approved report 1.
		assertEquals(0, awaitMessage(Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE, 1));
		assertTrue(terms.isFinishing());
		// agreed once: the next start goes straight on
		TermsOfUse.Show();
		// A null here means no activity started: the stored agreement lets Show skip the screen
		// while still sending the close message.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(0, awaitMessage(Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE, 1));

		// the global terms also ask for the SMS permission
		Utils.DeleteConfigFiles(game);
		GlobalTermsOfUse.Show();
		Activity global = openStarted();
		assertNotNull(view(global, "picto_smspermission_web"));
		((CheckBox) view(global, "picto_termsofuse_agreement_chk")).setChecked(true);
		((RadioButton) view(global, "picto_smspermission_approve")).setChecked(true);
		view(global, "picto_termsofuse_ok_btn").performClick();
		assertEquals(1, awaitMessage(Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE, 1));
		// Approving the SMS permission stores "1" under SMS_PERMISSION.
		assertEquals("1", Utils.GetConfig(game, Utils.CONFIG_KEY_TYPE.SMS_PERMISSION));
		TermsOfUseDialog.m_isGlobal = false;
	}

	@Test
	public void noticeShowsOnlyWhenTheServerHasOne() {
		// With no notice on the server, Show still returns true and sends the close message
		// without starting an activity.
		GameServer.notice = null;
		assertTrue(Notice.Show());
		awaitMessage(Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW, 1);
		assertNull(shadowOf(game).getNextStartedActivity());

		GameServer.notice = "Double coins this weekend";
		// The finally block clears the notice so other tests see none.
		try {
			assertTrue(Notice.Show());
			Activity notice = openStarted();
			ShadowWebView page = Shadow.extract(view(notice, "picto_notice_web"));
			assertTrue(page.getLastLoadedUrl().startsWith("http://notice-server.example/frontpop/banner.php"));
			view(notice, "picto_notice_close_btn").performClick();
			assertTrue(notice.isFinishing());
			// The notice activity is torn down here and dropped from opened, so close does not
			// destroy it again; the close message is awaited only after that.
			opened.remove(opened.size() - 1).pause().stop().destroy();
			awaitMessage(Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW, 1);
		} finally {
			GameServer.notice = null;
		}
	}

	@Test
	public void bannerLoadsThePromotionAndHides() {
		Banner banner = new Banner();
		// The banner is placed at the top of the game's layout.
		banner.Initialize(Banner.BANNER_POSITION_TYPE.TOP, Utils.BANNER_MARKET_TYPE.GOOGLE_PLAY, 1, 2);
		WebView web = (WebView) view(game, "picto_banner_webview");
		ShadowWebView page = Shadow.extract(web);
		// Fires the webview's page-load callbacks before LoadBannerImage is called.
		page.performSuccessfulPageLoadClientCallbacks();
		banner.LoadBannerImage(Banner.BANNER_ORIENTATION_TYPE.LANDSCAPE);
		assertTrue(page.getLastLoadDataWithBaseURL().data.contains("More games from the publisher."));
		// The banner webview is given the full screen width in pixels.
		assertEquals(game.getResources().getDisplayMetrics().widthPixels, web.getLayoutParams().width);
		// the panel opens when the page has loaded and closes with its close button
		View content = view(game, "picto_banner_panelContent");
		// The panel content becomes visible once the looper has run.
		idle(0.1);
		assertEquals(View.VISIBLE, content.getVisibility());
		// The close button hides only the content (GONE); the top panel stays visible until
		// Visibility(false).
		view(game, "picto_banner_pannelClose").performClick();
		assertEquals(View.GONE, content.getVisibility());
		View panel = view(game, "picto_banner_topPanel");
		assertEquals(View.VISIBLE, panel.getVisibility());
		banner.Visibility(false);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void giftBoxListsPresentsAndTakesEachOnce() {
		// The PMID created for the game is the key the present is stored under.
		String pmid = Utils.CreatePMID(game);
		GameServer.addPresent(pmid, "cash", 10);
		final List<String> got = new CopyOnWriteArrayList<String>();
		Giftbox.Open(game, new CallbackGiftOpenResult() {
			public void onStartLoading() {
			}

			public void onLoadedGift(String idx, String gift_code, int gift_value) {
				got.add(idx + "|" + gift_code + "|" + gift_value);
			}

			public void onFinishLoading() {
				got.add("done");
			}
		});
		// Loading runs asynchronously; this polls until the "done" marker arrives.
		for (int i = 0; i < 300 && !got.contains("done"); i++) {
			idle(0.1);
		}
		// Two entries: the single present, then "done".
		assertEquals(2, got.size());
		String present = got.get(0);
		assertTrue(present.endsWith("|cash|10"));

		final List<String> results = new CopyOnWriteArrayList<String>();
		CallbackGiftTakenResult taken = new CallbackGiftTakenResult() {
			public void onResult(String ret) {
				results.add(ret);
			}
		};
		// The present's idx is the text before its first '|'.
		String seq = present.substring(0, present.indexOf('|'));
		Giftbox.Take(game, seq, taken);
		for (int i = 0; i < 300 && results.isEmpty(); i++) {
			idle(0.1);
		}
		// Take answers "OK|" followed by the same idx|code|value string; taking the same idx again
		// fails.
		assertEquals("OK|" + present, results.get(0));
		Giftbox.Take(game, seq, taken);
		for (int i = 0; i < 300 && results.size() < 2; i++) {
			idle(0.1);
		}
		assertTrue(results.get(1).startsWith("FAIL"));
	}

	@Test
	public void pushRegistersAndSends() {
		assertTrue(GCM.InitializeGCM(Utils.GCM_CHANNEL_TYPE.GOOGLE_PLAY));
		// Registration is reported through ON_REGISTER_GCM with arg1 1, awaited for up to 30 s.
		assertEquals(1, awaitMessage(Utils.HANDLER_MSG.ON_REGISTER_GCM, 30));
		assertFalse(GCMRegistrar.getRegistrationId(game).isEmpty());

		String pmid = Utils.CreatePMID(game);
		GCM.SendGCM(pmid, "New like", "MovieStar", "push_get_like|Anna");
		// The newest sent push holds the recipient at index 0 and the payload at index 3.
		String[] sent = GameServer.pushSent.get(GameServer.pushSent.size() - 1);
		assertEquals(pmid, sent[0]);
		assertEquals("push_get_like|Anna", sent[3]);
	}

	@Test
	public void valueProtectorKeepsAndReturnsTheValue() {
		ValueProtector<Integer> coins = new ValueProtector<Integer>(game, 500);
		// GetValue returns the value as a string, while GetDisplayValue returns the Integer.
		assertEquals("500", coins.GetValue());
		coins.SetValue(700);
		assertEquals(Integer.valueOf(700), coins.GetDisplayValue());
		// After Defender.Release, the value still reads back as "700".
		Defender.Release();
		assertEquals("700", coins.GetValue());
	}
}
