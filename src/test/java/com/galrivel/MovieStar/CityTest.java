/*
 * Robolectric tests of the city map, driven by taps on the engine's menus. They cover every
 * building and bar button, the settings popup's toggles and links, clearing the game, the daily
 * gift and review reward, and the menu scene. restart reopens the game on the same saved files and
 * server. So what one run stores in MyPrefsFile or saves as status is what the next start reads.
 * shownReward reads a popup's reward from the engine's text dump of the screen rather than from
 * the popup's fields. It checks that the value's label lies inside the 480x320 screen.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.belnenex.notice.NoticeActivity;
import com.galrivel.MovieStar.Layer.AirportLayer;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

/** The city map (MainScene), its settings popup, clearing the game, its daily popups and the menu. */
public class CityTest extends GameTestBase {

	/** A new player goes through the first setup into the city and closes the first-game popup. */
	private void newPlayerInCity() {
		newPlayerToCity();
		// The first-game popup comes up a short time after the city appears.
		waitFor(2);
		tap("ClosePopup_first");
	}

	/** Waits for the city, then reads through a quest talk or closes a lead popup that came up. */
	private void inCity() {
		waitForScene(MainScene.class, 10);
		waitFor(2);
		// At most ten talks or lead popups are dismissed, one per pass; the loop stops as soon as
		// neither is on screen.
		for (int i = 0; i < 10; i++) {
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			} else if (!items("CloseLeadPopup").isEmpty()) {
				tap("CloseLeadPopup");
			} else {
				break;
			}
			waitFor(0.5);
		}
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("MyPrefsFile", 0);
	}

	private int coin() {
		// Money is held as text, so a value that is not a whole number throws
		// NumberFormatException here.
		return Integer.parseInt(app.s_money.Mo_Coin);
	}

	private int cash() {
		return Integer.parseInt(app.s_money.Mo_Cash);
	}

	private static CCNode child(CCNode parent, Class<?> type) {
		// Looks only at direct children and returns the first of the type, or null.
		for (CCNode c : parent.getChildren()) {
			if (type.isInstance(c)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The reward a popup shows: its icon and value, the icon_coin/icon_cash sprite and the number
	 * right after it among the popup's own children (the screen text, four spaces in).
	 */
	private String[] shownReward() {
		String icon = null;
		for (String line : screen().split("\n")) {
			// Keeps lines indented exactly four spaces, the popup's own children: "    CCSprite
			// ..." is kept, "      CCLabelAtlas ..." (a deeper node) is skipped.
			if (!line.startsWith("    ") || line.startsWith("     ")) {
				continue;
			}
			if (line.contains("img=icon_coin.png") || line.contains("img=icon_cash.png")) {
				// Remembers which icon came last; the first CCLabelAtlas after it is taken as its
				// value.
				icon = line.contains("icon_coin") ? "coin" : "cash";
			} else if (icon != null && line.trim().startsWith("CCLabelAtlas")) {
				// Pulls x and y out of at=(x,y): "at=(240,-5)" gives ["240","-5"], and the -5
				// fails the screen check.
				String[] at = line.replaceAll(".* at=\\((-?\\d+),(-?\\d+)\\).*", "$1 $2").split(" ");
				assertTrue("reward off screen: " + line, Integer.parseInt(at[0]) >= 0 && Integer.parseInt(at[0]) < 480
						&& Integer.parseInt(at[1]) >= 0 && Integer.parseInt(at[1]) < 320);
				// Takes the text inside the last pair of quotes and drops the plus sign: "+200"
				// becomes "200".
				return new String[] {icon, line.replaceAll(".*\"(.*)\".*", "$1").replace("+", "")};
			}
		}
		fail("no reward shown:\n" + screen());
		// Never reached, since fail throws.
		return null;
	}

	private boolean musicPlaying() throws Exception {
		// SoundEngine keeps its player in a private field, read here by reflection; null means no
		// music has started.
		Field f = SoundEngine.class.getDeclaredField("current");
		f.setAccessible(true);
		MediaPlayer p = (MediaPlayer) f.get(SoundEngine.sharedEngine());
		return p != null && p.isPlaying();
	}

	private int pushNotifications() {
		// Sends one push while the app is running and counts the notifications afterwards.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("msg", "push_get_msg|Bob").putExtra("ticker", "Bob").putExtra("title", "MovieStar");
		app.sendBroadcast(push);
		waitFor(0.5);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Counts every notification the manager holds, not only the one from this push.
		return shadowOf(nm).getAllNotifications().size();
	}

	@Test
	public void eachBuildingAndBarButtonOpensItsPlace() {
		newPlayerInCity();
		// past the tutorial quests the city also has the Boscar award and the airport
		app.s_status.Is_Quest_Auto = true;
		app.IS_REVIEW_POPUP = true;
		// Each row: selector, tag (0 means tap by selector alone), scene expected.
		Object[][] places = {
			{"MainMenuCallBack", 1, HomeScene.class}, {"MainMenuCallBack", 2, ActingScene.class},
			{"MainMenuCallBack", 3, BeautyScene.class}, {"MainMenuCallBack", 4, BankScene.class},
			{"MainMenuCallBack", 5, ShopScene.class}, {"MainMenuCallBack", 8, ShopScene.class},
			{"MainMenuCallBack", 6, FoodScene.class}, {"MainMenuCallBack", 7, CompanyScene.class},
			{"MenuCallback", 0, MenuScene.class}, {"GetCoinCallback", 0, BankScene.class},
			{"GetCashCallback", 0, BankScene.class}, {"FriendCallback", 0, MyBookFriendScene.class},
			{"MailboxCallback", 0, MailBoxScene.class}, {"MyBookCallback", 0, MyBookScene.class},
			{"PresentCallback", 0, PresentScene.class}};
		for (Object[] place : places) {
			int tag = (Integer) place[1];
			if (tag == 0) {
				tap((String) place[0]);
			} else {
				tap((String) place[0], tag);
			}
			waitForScene((Class<? extends CCScene>) place[2], 10);
			// Tags 5 and 8 both open ShopScene; only tag 8 opens it as the event shop.
			if (place[2] == ShopScene.class) {
				assertEquals("event shop", tag == 8, app.IS_EVENT_SHOP);
			}
			waitFor(2);
			tap("CloseCallback");
			// After closing, the city may show a quest talk or lead popup, which inCity clears
			// before the next tap.
			inCity();
		}

		// Tags 9 and 10 open layers over the city rather than a new scene, so they are checked as
		// children of the running scene.
		tap("MainMenuCallBack", 9);
		assertNotNull(child(scene(), BoscarAwardLayer.class));
		waitFor(2);
		tap("closeBoscarLayer");
		assertNull(child(scene(), BoscarAwardLayer.class));
		tap("MainMenuCallBack", 10);
		assertNotNull(child(scene(), AirportLayer.class));
		tap("closeAirportLayer");
		assertNull(child(scene(), AirportLayer.class));
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 10);
	}

	@Test
	public void settingsTogglesAreSavedAndTakeEffect() throws Exception {
		// Gives every media source a 60,000 ms length and no preparation delay, so the background
		// music can start and be seen playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		newPlayerInCity();
		tap("SettingCallBack");
		MainScene city = (MainScene) scene();
		assertTrue(musicPlaying());
		assertEquals(1, pushNotifications());

		tap("Toggle_Back_Music");
		tap("Toggle_Sound_Effect");
		tap("Toggle_Push_Alarm");
		// The defaults are true, so these checks pass only if false was stored.
		assertFalse(prefs().getBoolean("SOUND_OK", true));
		assertFalse(prefs().getBoolean("EFFECT_OK", true));
		assertFalse(prefs().getBoolean("PUSH_OK", true));
		assertFalse(musicPlaying());
		// Still one: the push sent while switched off posted nothing.
		assertEquals("a push while off shows nothing", 1, pushNotifications());
		// A bar at x 0 shows the switch off; 40 shows it on.
		assertEquals(0, city.BackMusic_bar.getPosition().x, 0);
		tap("CloseSetting");

		restart();
		waitForScene(MainScene.class, 15);
		waitFor(2);
		// The next day's start shows the daily gift first, which has to be closed before the city
		// takes taps.
		tap("ClosePopup_DailGift");
		inCity();
		tap("SettingCallBack");
		city = (MainScene) scene();
		assertEquals("saved off", 0, city.BackMusic_bar.getPosition().x, 0);
		assertEquals(0, city.SoundEffect_bar.getPosition().x, 0);
		assertEquals(0, city.PushAlarm_bar.getPosition().x, 0);
		tap("Toggle_Back_Music");
		tap("Toggle_Push_Alarm");
		// The defaults are false here, so only a stored true passes.
		assertTrue(prefs().getBoolean("SOUND_OK", false));
		assertTrue(prefs().getBoolean("PUSH_OK", false));
		assertTrue(musicPlaying());
		assertEquals(40, city.BackMusic_bar.getPosition().x, 0);
		assertEquals(1, pushNotifications());
	}

	@Test
	public void moreGamesAndTheNoticeOpenTheirPages() {
		newPlayerInCity();
		tap("SettingCallBack");
		tap("GO_MoreGame");
		// The link opens as a view intent whose data is the more-games address from Configs.
		assertEquals(Configs.MORE_URL_GG_Global, shadowOf(app).getNextStartedActivity().getDataString());
		tap("CloseSetting");

		// the notice opens, closes, and opens again from the same city
		GameServer.notice = "Double coins this weekend";
		try {
			for (int i = 0; i < 2; i++) {
				tap("NotisView");
				Intent notice = null;
				// Polls up to 50 × 0.1 s for the notice activity to be started.
				for (int t = 0; t < 50 && notice == null; t++) {
					waitFor(0.1);
					notice = shadowOf(app).getNextStartedActivity();
				}
				assertNotNull("the notice did not open", notice);
				// The notice is run through its whole lifecycle and closed, so the second pass
				// opens it again from the same city.
				Robolectric.buildActivity(NoticeActivity.class, notice).setup().pause().stop().destroy();
				waitFor(0.1);
			}
		} finally {
			GameServer.notice = null;
		}
	}

	@Test
	public void clearingTheGameStartsItAgainAsNew() {
		newPlayerInCity();
		// A distinct amount, so the cancel keeps it and the clear visibly resets it.
		app.s_money.Mo_Coin = "5000";
		tap("SettingCallBack");
		tap("ClearCallback");
		press(false);
		assertTrue(scene() instanceof MainScene);
		assertEquals(5000, coin());

		tap("ClearCallback");
		press(true);
		waitForScene(FirstScene.class, 20);
		// A cleared game starts over with 1000 coins and the intro marked not done.
		assertEquals(1000, coin());
		assertFalse(prefs().getBoolean("INTRO_DONE", true));

		restart();
		waitForScene(FirstScene.class, 15);
		// The reset is saved, so a fresh start still shows 1000.
		assertEquals(1000, coin());
	}

	@Test
	public void dailyGiftAndReviewRewardPayWhatTheyShow() {
		// the start saves nothing before the game's data has arrived
		controller.pause();
		// Pausing before the game's data has arrived must not write the Status file.
		assertFalse(app.getFileStreamPath("Status").exists());
		controller.resume();
		newPlayerInCity();
		// the day's gift comes at the next start
		restart();
		waitForScene(MainScene.class, 15);
		waitFor(2);
		String[] gift = shownReward();
		// Amounts read before closing, since the gift is paid when its popup closes.
		int coin = coin(), cash = cash();
		tap("ClosePopup_DailGift");
		int paid = Integer.parseInt(gift[1]);
		// Only the currency shown grows: a 100-coin gift on 1000 coins gives 1100 coins and leaves
		// cash as it was.
		assertEquals(gift[0].equals("coin") ? coin + paid : coin, coin());
		assertEquals(gift[0].equals("cash") ? cash + paid : cash, cash());
		// the game leaves the screen before the city saves again, and keeps what the gift paid
		coin = coin();
		cash = cash();
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(coin, coin());
		assertEquals(cash, cash());

		// past the tutorial the city asks for a review once; the reward comes at the next start
		app.s_status.Is_Quest_Auto = true;
		inCity();
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 10);
		waitFor(2);
		tap("CloseCallback");
		waitForScene(MainScene.class, 10);
		waitFor(2);
		tap("Go_Review");
		// The review button opens the store page from Configs as a view intent.
		assertEquals(Configs.REVIEW_GG_Global, shadowOf(app).getNextStartedActivity().getDataString());

		restart();
		waitForScene(MainScene.class, 15);
		waitFor(2);
		String[] review = shownReward();
		// The review reward is paid in cash.
		assertEquals("cash", review[0]);
		cash = cash();
		tap("CloseGetCashPopup");
		assertEquals(cash + Integer.parseInt(review[1]), cash());
		// The flag's default is true, so this passes only once the paid reward has stored it as
		// false.
		assertFalse(prefs().getBoolean("GET_REVIEW_REWARD", true));
	}

	/**
	 * Saves the last visit as the given number of days before today. The month stays this month
	 * and the day is today's MMdd less days, as the code compares them, so no month end is crossed.
	 */
	private void lastVisit(int daysAgo) {
		// Calendar months count from 0, hence the +1.
		app.s_status.Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// Today as MMdd, e.g. 0315 read as 315, less the days: 2 days ago gives 313.
		app.s_status.Day = Integer.parseInt(new SimpleDateFormat("MMdd").format(new Date())) - daysAgo;
		// Saved without the server so the next start reads this date.
		app.data_save_witout_network(false);
	}

	@Test
	public void theDailyGiftMovesOneDayOnAndStartsAgainAfterAMissedDayOrTheSeventh() {
		newPlayerInCity();
		// Last visit 1 day ago moves the gift from day 1 to 2; 2 days ago (one day missed) goes
		// back to 1; 1 day ago after day 7 goes back to 1. Day 2 pays 200, the others 100.
		int[][] visits = {{1, 0, 2}, {2, 0, 1}, {1, 7, 1}}; // days ago, gift day set, gift day shown
		for (int[] visit : visits) {
			// 0 leaves the saved gift day as it is.
			if (visit[1] > 0) {
				app.s_status.DailyGiftNum = visit[1];
			}
			lastVisit(visit[0]);
			restart();
			waitForScene(MainScene.class, 15);
			waitFor(2);
			assertEquals(visit[2], app.s_status.DailyGiftNum);
			String[] gift = shownReward();
			assertEquals(visit[2] == 2 ? "200" : "100", gift[1]);
			int coin = coin();
			tap("ClosePopup_DailGift");
			waitFor(2);
			// Closing the gift popup pays the amount it showed.
			assertEquals(coin + Integer.parseInt(gift[1]), coin());
		}
	}

	@Test
	public void aDismissedReviewPaysNothingAndIsNotAskedAgain() {
		newPlayerInCity();
		app.s_status.Is_Quest_Auto = true;
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 10);
		waitFor(2);
		tap("CloseCallback");
		waitForScene(MainScene.class, 10);
		waitFor(2);
		// Closes the review request without going to the review.
		tap("ClosePopup_EventReview");
		int cash = cash();

		restart();
		waitForScene(MainScene.class, 15);
		waitFor(2);
		tap("ClosePopup_DailGift");
		app.s_status.Is_Quest_Auto = true;
		inCity();
		// The dismissed review brings no cash popup at the next start.
		assertTrue(items("CloseGetCashPopup").isEmpty());
		assertEquals(cash, cash());
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 10);
		waitFor(2);
		tap("CloseCallback");
		waitForScene(MainScene.class, 10);
		waitFor(2);
		// Once dismissed, the city does not ask for a review again.
		assertTrue(items("Go_Review").isEmpty());
	}

	@Test
	public void menuEntriesOpenTheirPlacesAndCloseBackToTheMenu() {
		newPlayerInCity();
		app.s_status.Is_Quest_Auto = true;
		tap("MenuCallback");
		waitForScene(MenuScene.class, 10);
		// Each entry's selector and the scene it opens; closing a scene returns to MenuScene.
		Object[][] entries = {
			{"ProfileMenuCallback", MyBookScene.class}, {"HomeMenuCallback", HomeScene.class},
			{"ActingMenuCallback", ActingScene.class}, {"BeautyMenuCallback", BeautyScene.class},
			{"BankMenuCallback", BankScene.class}, {"ShopMenuCallback", ShopScene.class},
			{"RestaurantMenuCallback", FoodScene.class}, {"CompanyMenuCallback", CompanyScene.class}};
		for (Object[] entry : entries) {
			// The menu gets a second after each return before the next tap.
			waitFor(1);
			tap((String) entry[0]);
			waitForScene((Class<? extends CCScene>) entry[1], 10);
			waitFor(2);
			tap("CloseCallback");
			waitForScene(MenuScene.class, 10);
		}
		waitFor(1);
		tap("CloseCallback");
		waitForScene(MainScene.class, 10);
	}
}
