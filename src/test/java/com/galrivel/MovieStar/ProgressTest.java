package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/** Jobs 21-26: airport, Boscar award, quests, story and events, save and load, the ending. */
public class ProgressTest extends GameTestBase {

	/**
	 * Each test is a new installation: Installation keeps its id in a static field, which outlives
	 * a test in Robolectric's reused sandbox, so the next test would restore this player's data.
	 */
	@Override
	@Before
	public void startGame() {
		try {
			Field id = Installation.class.getDeclaredField("sID");
			id.setAccessible(true);
			id.set(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		super.startGame();
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences("MyPrefsFile", 0);
	}

	/** A new player: first setup, the first story talk, then the city with its opening popups closed. */
	void toCity() {
		waitForScene(FirstScene.class, 15);
		tap("StartCallback");
		for (int i = 0; i < 30 && !(scene() instanceof MainScene); i++) {
			waitFor(1);
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			}
		}
		waitForScene(MainScene.class, 5);
		closePopups();
	}

	/** Closes the popups the city opens on entry (first message, daily gift, review, Boscar rank, update). */
	void closePopups() {
		for (int i = 0; i < 4; i++) {
			waitFor(1);
			for (String s : new String[] { "ClosePopup_first", "ClosePopup_DailGift", "ClosePopup_EventReview", "ClosePopup_BoscarRank", "ClosePopup_Update" }) {
				if (!items(s).isEmpty()) {
					tap(s);
				}
			}
		}
	}

	/** A player past the tutorial quests: the city shows the Boscar and airport buttons. */
	void toCityAfterTutorial() {
		toCity();
		app.s_status.Is_Quest_Auto = true;
		app.data_save_witout_network(false);
		restart();
		waitForScene(MainScene.class, 15);
		closePopups();
	}

	// ---------------------------------------------------------------- 21 Airport

	@Test
	public void airportTicketTakesThePlayerToGallywoodAndItsDataSet() {
		toCityAfterTutorial();
		app.s_money.Mo_Cash = "100";
		String movieQuest = app.get_data(BASIC_STATUS_CODE.Now_Quest_Id);

		tap("MainMenuCallBack", 10);
		tap("Buy_AirTicket");
		assertEquals("81", app.s_money.Mo_Cash);
		assertEquals("1", app.s_extra_data.Extra_Data5);

		tap("changeSelectedAreaCode", AREA_CODE.eGALLYWOOD.value());
		tap("Go_City");
		waitFor(4);
		MainScene city = waitForScene(MainScene.class, 5);
		assertTrue(screen().contains("img=gw_gallywood"));
		assertEquals(AREA_CODE.eGALLYWOOD, app.selectedArea);
		assertEquals(AREA_CODE.eGALLYWOOD.value(), prefs().getInt("NOW_CITY", -1));
		assertTrue(prefs().getBoolean("PASS_CITY", false));
		assertEquals("0", app.s_extra_data.Extra_Data5);
		// the city's own data set: Gallywood starts its own quest chain
		assertEquals("quest_movie5", app.get_data(BASIC_STATUS_CODE.Now_Quest_Id));
		assertFalse(movieQuest.equals(app.get_data(BASIC_STATUS_CODE.Now_Quest_Id)));
		assertNotNull(city);

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(AREA_CODE.eGALLYWOOD, app.selectedArea);
		assertEquals("quest_movie5", app.get_data(BASIC_STATUS_CODE.Now_Quest_Id));
		assertEquals("81", app.s_money.Mo_Cash);
		assertEquals("0", app.s_extra_data.Extra_Data5);
	}

	@Test
	public void airportRefusesWithoutCashOrCoinAndOtherwiseChargesTheTripInCoin() {
		toCityAfterTutorial();
		app.s_money.Mo_Cash = "10";
		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "100");
		tap("MainMenuCallBack", 10);

		tap("Buy_AirTicket");
		assertEquals("10", app.s_money.Mo_Cash);
		assertEquals("0", app.s_extra_data.Extra_Data5);
		tap("ClosePopup");

		tap("changeSelectedAreaCode", AREA_CODE.eVENUS.value());
		tap("Go_City");
		assertFalse(items("Go_Bank").isEmpty());
		tap("ClosePopup");
		waitFor(3);
		assertEquals(AREA_CODE.eMOVIE_CITY, app.selectedArea);
		assertEquals("100", app.get_data(BASIC_STATUS_CODE.Mo_Coin));

		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "30000");
		tap("changeSelectedAreaCode", AREA_CODE.eVENUS.value());
		tap("Go_City");
		assertEquals("5000", app.s_money.Mo_Coin);
		waitFor(4);
		waitForScene(MainScene.class, 5);
		assertEquals(AREA_CODE.eVENUS, app.selectedArea);
		assertTrue(prefs().getBoolean("PASS_CITY_VENUS", false));
	}
}
