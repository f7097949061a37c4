/*
 * Robolectric tests for the ad SDK's public calls. initialise starts the server, initialises NewAD
 * with the application and waits until the connection reports it is initialised. Listener
 * callbacks append short strings to events, which next drains oldest first, so each assertion
 * matches callbacks in the order they arrived. Activities the SDK starts are read from the
 * application's shadow and built by openStarted, which records each controller for close. webView
 * and pageOf find the first WebView in a window to read the URL it loaded.
 */
package com.fentevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import server.GameServer;

/** Job 31: the ad SDK's public calls against the ad-server stand-in (https on 443). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class NewADTest {
	/**
	 * The SDK is started with the application, so the activities it starts show up on the
	 * application's shadow.
	 */
	Application app;
	final List<String> events = new CopyOnWriteArrayList<String>();
	final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void initialise() {
		GameServer.start();
		app = RuntimeEnvironment.getApplication();
		NewAD.initialize(app, "moviestar", "secret", NewAD.ScreenOrientation.LANDSCAPE);
		// Initialisation completes asynchronously; this polls up to 300 times at 0.1 s each.
		for (int i = 0; i < 300 && !NewADConnection.getInstance().isInitialized(); i++) {
			idle(0.1);
		}
		assertTrue("no ad session", NewADConnection.getInstance().isInitialized());
	}

	@After
	public void close() {
		for (ActivityController<? extends Activity> c : opened) {
			c.pause().stop().destroy();
		}
	}

	static void idle(double seconds) {
		// Each step sleeps 5 ms of real time and advances the main looper by 50 ms.
		for (long t = 0; t < seconds * 1000; t += 50) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
		}
	}

	/** Waits for the next callback and returns it. */
	String next() {
		// Waits up to about 300 polls, then removes and returns the oldest event.
		for (int i = 0; i < 300 && events.isEmpty(); i++) {
			idle(0.1);
		}
		assertFalse("no callback", events.isEmpty());
		return events.remove(0);
	}

	/** Opens the activity the SDK started last. */
	@SuppressWarnings("unchecked")
	Activity openStarted() {
		// getNextStartedActivity consumes the intent, so each started activity is built once.
		Intent i = shadowOf(app).getNextStartedActivity();
		assertNotNull("nothing started", i);
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
			opened.add(c);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	static WebView webView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		// Depth first, children in index order, so the first WebView found wins; null if there is
		// none.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	static String pageOf(Activity a) {
		return ((ShadowWebView) Shadow.extract(webView(a.getWindow().getDecorView()))).getLastLoadedUrl();
	}

	/**
	 * Records "total N" with the running balance, or "get failed" with the error code.
	 */
	NewADGetPointListener getPoint = new NewADGetPointListener() {
		public void onGetPoint(String currencyName, long deltaPoint, long totalPoint) {
			events.add("total " + totalPoint);
		}

		public void onFailedToGetPoint(int errorCode, String errorMsg) {
			events.add("get failed " + errorCode);
		}
	};

	/**
	 * The amount reported on success is the balance left: spending 20 of 30 gives "left 10".
	 */
	NewADSpendPointListener spend = new NewADSpendPointListener() {
		public void onSpendPoint(String currencyName, long pointAmount) {
			events.add("left " + pointAmount);
		}

		public void onFailedToSpendPoint(int errCode, String errMessage) {
			events.add("spend failed " + errCode);
		}
	};

	@Test
	public void featuredAdEarnsPointsThatCanBeSpent() {
		NewAD.loadFeaturedAd(new NewADFeaturedAdListener() {
			public void onLoadFeaturedAd(boolean isSuccess) {
				events.add("loaded " + isSuccess);
			}
		});
		assertEquals("loaded true", next());
		NewAD.showFeaturedAd();
		Activity featured = openStarted();
		// The ad id carried in the intent extra is the one later reported as completed.
		String adId = featured.getIntent().getStringExtra(NewADFeaturedView.EXTRA_AD_ID);
		assertNotNull(adId);
		assertTrue(pageOf(featured).startsWith("https://ad-server.example:443/api/featured_view?"));

		NewADNotifyAdListener notify = new NewADNotifyAdListener() {
			public void onNotifyAd() {
				events.add("notified");
			}

			public void onFailedToNotifyAd(int errorCode, String errorMsg) {
				events.add("notify failed " + errorCode);
			}
		};
		NewAD.notifyAdComplete(adId, notify);
		assertEquals("notified", next());
		// the same ad pays once
		NewAD.notifyAdComplete(adId, notify);
		// A second completion report for the same ad fails with code 3.
		assertEquals("notify failed 3", next());
		// a report the server never gets fails too
		GameServer.stop();
		try {
			NewAD.notifyAdComplete(adId, notify);
			assertEquals("notify failed 99", next());
		} finally {
			GameServer.start();
		}

		NewADVirtualCurrency.getInstance().getPoint(getPoint);
		// The one completed ad leaves a balance of 30.
		assertEquals("total 30", next());
		NewADVirtualCurrency.getInstance().spendPoint(20, spend);
		assertEquals("left 10", next());
		// more than is left, and nothing at all, are refused
		NewADVirtualCurrency.getInstance().spendPoint(11, spend);
		assertEquals("spend failed 5", next());
		NewADVirtualCurrency.getInstance().spendPoint(0, spend);
		assertEquals("spend failed 91", next());
		NewADVirtualCurrency.getInstance().getPoint(getPoint);
		assertEquals("total 10", next());
	}

	@Test
	public void patternLogsWrittenDuringAnUploadAreKeptForTheNext() {
		// Lets the upload started by initialize run while storage is unmounted, so it does not
		// take the logs written next.
		idle(0.5); // the upload that initialize starts finds no card
		// Mounting external storage allows the tag logs to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(NewADUserPattern.writeTagLog("before", null, "stage", null, null));
		NewADUserPattern.uploadPatternLog(new NewADUserPatternLogUploadListener() {
			public void onUpload() {
				events.add("uploaded");
			}

			public void onFailedToUpload(int errorCode, String message) {
				events.add("upload failed " + errorCode);
			}
		});
		// This entry is written after the upload starts but before its callback.
		assertTrue(NewADUserPattern.writeTagLog("after", null, "stage", null, null));
		assertEquals("uploaded", next());
		// After the upload, only the "after" entry is left in the pattern log file: uploaded
		// entries are removed and later ones kept.
		HashMap<String, Integer> left = NewADStorage.loadPatternLogFile();
		assertEquals(left.toString(), 1, left.size());
		assertTrue(left.keySet().iterator().next().contains("after"));
	}

	@Test
	public void offerWallOpensAndClosesFromItsPage() {
		NewAD.showOfferWall();
		Activity wall = openStarted();
		assertTrue(pageOf(wall).startsWith("https://ad-server.example:443/api/offerwall?"));
		WebView web = webView(wall.getWindow().getDecorView());
		((ShadowWebView) Shadow.extract(web)).getWebViewClient().shouldOverrideUrlLoading(web, "newad://close");
		assertTrue(wall.isFinishing());
	}

	@Test
	public void bannerShowsAnAdWhoseClickOpensIt() {
		// A bare host activity for the banner view, recorded so close tears it down.
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		opened.add(host);
		NewADBanner banner = new NewADBanner(host.get());
		host.get().setContentView(banner);
		banner.setNewADBannerAdListener(new NewADBanner.NewADBannerAdListener() {
			public void onReceiveBannerAd() {
				events.add("banner");
			}

			public void onFailedToReceiveBannerAd(int errorCode, String message) {
				events.add("banner failed " + errorCode);
			}
		});
		banner.requestBannerAd();
		assertEquals("banner", next());
		// The banner's first child is the ad image; clicking it starts the offer wall with an ad
		// id extra and the banner-click page.
		ImageView image = (ImageView) banner.getChildAt(0);
		assertNotNull(image.getDrawable());
		image.performClick();
		Activity wall = openStarted();
		assertNotNull(wall.getIntent().getStringExtra(NewADOfferWall.EXTRA_AD_ID));
		assertTrue(pageOf(wall).startsWith("https://ad-server.example:443/api/banner_click?"));
	}
}
