/*
 * Walks the later game: airport trips, Boscar award rounds, tutorial and automatic quests, the
 * story chain and events, level up, and quitting with its server backup. Setup helpers bring a
 * player to the city. Several of them write state onto app, save it with data_save_witout_network
 * and restart, so the game starts from that state. post sends form requests straight to the game
 * server, to act as a rival or a friend and to query the backup. questLayer, questTalk and
 * eventTalks find the running scene's QuestCheckLayer and tap through talks until its IS_TALK flag
 * says which talk is open.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Quest_Status_Type;
import com.galrivel.MovieStar.AppDelegate.Story_Status_Type;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/** Jobs 21-26: airport, Boscar award, quests, story and events, save and load, the ending. */
public class ProgressTest extends GameTestBase {

	SharedPreferences prefs() {
		// The same preferences file and mode the game writes, so the tests can read and change
		// keys such as NOW_CITY, VOTE_LIMIT and NowAward.
		return activity.getSharedPreferences("MyPrefsFile", 0);
	}

	/** A new player: first setup, the first story talk, then the city with its opening popups closed. */
	void toCity() {
		newPlayerToCity();
		closePopups();
	}

	/** Closes the popups the city opens on entry (first message, daily gift, review, Boscar rank, update). */
	void closePopups() {
		// Four rounds a second apart, each tapping every close selector present, so a popup that
		// appears only after another has closed is still caught.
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
		// The flag is saved and the game restarted because the city reads it when it loads, not
		// when the field changes.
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
		// The ticket costs 19 cash (100 - 19 = 81); Extra_Data5 set to "1" records the held
		// ticket.
		assertEquals("81", app.s_money.Mo_Cash);
		assertEquals("1", app.s_extra_data.Extra_Data5);

		tap("changeSelectedAreaCode", AREA_CODE.eGALLYWOOD.value());
		tap("Go_City");
		// The trip plays for a few seconds before the new city's MainScene runs.
		waitFor(4);
		waitForScene(MainScene.class, 5);
		assertTrue(screen().contains("img=gw_gallywood"));
		assertEquals(AREA_CODE.eGALLYWOOD, app.selectedArea);
		assertEquals(AREA_CODE.eGALLYWOOD.value(), prefs().getInt("NOW_CITY", -1));
		assertTrue(prefs().getBoolean("PASS_CITY", false));
		// Arriving uses up the ticket, so the marker goes back to "0".
		assertEquals("0", app.s_extra_data.Extra_Data5);
		// the city's own data set: Gallywood starts its own quest chain
		assertEquals("quest_movie5", app.get_data(BASIC_STATUS_CODE.Now_Quest_Id));
		assertFalse(movieQuest.equals(app.get_data(BASIC_STATUS_CODE.Now_Quest_Id)));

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
		// 10 cash is below the ticket's 19, so nothing is charged and no ticket is recorded.
		assertEquals("10", app.s_money.Mo_Cash);
		assertEquals("0", app.s_extra_data.Extra_Data5);
		tap("ClosePopup");

		tap("changeSelectedAreaCode", AREA_CODE.eVENUS.value());
		tap("Go_City");
		// Without a ticket and with only 100 coin, the Venus trip offers the bank instead of
		// leaving.
		assertFalse(items("Go_Bank").isEmpty());
		tap("ClosePopup");
		waitFor(3);
		assertEquals(AREA_CODE.eMOVIE_CITY, app.selectedArea);
		assertEquals("100", app.get_data(BASIC_STATUS_CODE.Mo_Coin));

		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "30000");
		tap("changeSelectedAreaCode", AREA_CODE.eVENUS.value());
		tap("Go_City");
		// With no ticket the trip is paid in coin: 30000 - 25000 = 5000.
		assertEquals("5000", app.s_money.Mo_Coin);
		waitFor(4);
		waitForScene(MainScene.class, 5);
		assertEquals(AREA_CODE.eVENUS, app.selectedArea);
		assertTrue(prefs().getBoolean("PASS_CITY_VENUS", false));
	}

	// ---------------------------------------------------------------- 22 Boscar award

	/** Another player enters the current round through the server, as the game's own nominate call does. */
	void rivalNominated() {
		// Uses the current round's Award_Id, so the rival lands in the same round as the player.
		post("http://api.example/movieStarSng", "action=nominate_boscar&Award_Number=" + app.boscar_data.Award_Id
				+ "&UDID=rival&Star_Name=Rival&Skin_Id=skin1&HairStyle_Id=hair1&Top_Id=top0&Pants_Id=pant0&Level=Level1&Ments=hi");
	}

	static String post(String url, String form) {
		try {
			// setDoOutput makes the connection send a POST with the form as its body.
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.getBytes("UTF-8"));
			// Returns the whole reply as text; an IOException is rethrown unchecked, so callers
			// need no throws clause.
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void boscarNominateVoteAndThePreviousRoundsRankPaysItsReward() {
		toCityAfterTutorial();
		GameServer.endAward(); // a round of this test's own
		int coin = Integer.parseInt(app.s_money.Mo_Coin);
		tap("MainMenuCallBack", 9);
		waitFor(2);
		tap("setNominateDisplay");
		tap("enterBoscarAward");
		waitFor(1);
		// Nominating pays 100 coin, and the round's id is kept in NowAward to mark the entry.
		assertEquals(String.valueOf(coin + 100), app.s_money.Mo_Coin);
		assertEquals(app.boscar_data.Award_Id, prefs().getString("NowAward", "0"));
		assertTrue(app.Is_Nominate_Boscar());

		rivalNominated();
		tap("showMainDisplay");
		tap("setVoteDisplay");
		waitFor(3);
		// The vote list holds 20 entries even with only the player and the rival nominated.
		assertEquals(20, app.boscar_user_list.size());
		boolean meLeft = app.uniqueGlobalDeviceIdentifier().equals(app.boscar_user_list.get(0).UDID);
		// The index depends on whether the player's own entry is first in the list.
		tap("processAfterVote", meLeft ? 0 : 1);
		waitFor(1);
		assertEquals("1", prefs().getString("VOTE_LIMIT", "0"));
		// A vote pays 25 coin on top of the nomination's 100 and counts one use toward the daily
		// limit.
		assertEquals(String.valueOf(coin + 100 + 25), app.s_money.Mo_Coin);
		tap("closeBoscarLayer");

		// the round closes; the next visit shows last round's result (rank 1 pays 30 cash) in the activity's dialog
		GameServer.endAward();
		int cash = Integer.parseInt(app.s_money.Mo_Cash);
		tap("MainMenuCallBack", 9);
		waitFor(3);
		assertEquals("1", app.boscar_data.Prev_Rank);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		press(true);
		waitFor(1);
		assertEquals(String.valueOf(cash + 30), app.s_money.Mo_Cash);
		// Paying the reward sets AWARD_REWARD to NO and resets the day's vote count.
		assertEquals("NO", prefs().getString("AWARD_REWARD", "?"));
		assertEquals("0", prefs().getString("VOTE_LIMIT", "?"));

		// last round's ranking: the player first, the rival second
		tap("setTopDisplay");
		waitFor(2);
		assertEquals(2, app.boscar_rank_list.size());
		assertEquals(app.uniqueGlobalDeviceIdentifier(), app.boscar_rank_list.get(0).UDID);
		// The screen dump is the failure message; the rival is expected on the second line of the
		// ranking.
		assertTrue(screen(), screen().contains(" 2           Rival"));
	}

	@Test
	public void boscarTakesOneNominationPerRoundAndTenVotesADay() {
		toCityAfterTutorial();
		GameServer.endAward(); // a round of this test's own
		tap("MainMenuCallBack", 9);
		waitFor(2);
		// no one else nominated: nothing to vote on
		tap("setVoteDisplay");
		waitFor(2);
		// With only the player in the round there is no one to vote on, and a toast says so.
		assertEquals(app.getString(R.string.boscar_vote_no), latestToast());
		assertEquals("0", prefs().getString("VOTE_LIMIT", "0"));

		tap("setNominateDisplay");
		tap("enterBoscarAward");
		waitFor(1);
		String coin = app.s_money.Mo_Coin;
		tap("showMainDisplay");
		tap("setNominateDisplay");
		// A second nomination in the same round shows no enter button and charges nothing.
		assertTrue(items("enterBoscarAward").isEmpty());
		assertEquals(coin, app.s_money.Mo_Coin);

		rivalNominated();
		tap("showMainDisplay");
		// Ten votes already counted today; the vote screen then refuses with a toast and offers no
		// vote.
		prefs().edit().putString("VOTE_LIMIT", "10").commit();
		tap("setVoteDisplay");
		waitFor(2);
		assertEquals(app.getString(R.string.boscar_today_done), latestToast());
		assertTrue(items("processAfterVote").isEmpty());
		assertEquals(coin, app.s_money.Mo_Coin);
	}

	// ---------------------------------------------------------------- 23 Quests

	String quest() {
		return app.get_data(BASIC_STATUS_CODE.Now_Quest_Id);
	}

	Quest_Status_Type questStatus() {
		return app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status));
	}

	/** The quest layer of the running scene. */
	QuestCheckLayer questLayer() {
		// Returns null when no child is a QuestCheckLayer, so the talk helpers below assume the
		// layer is there.
		for (CCNode n : scene().getChildren()) {
			if (n instanceof QuestCheckLayer) {
				return (QuestCheckLayer) n;
			}
		}
		return null;
	}

	/** Taps through the quest talk on screen. */
	void questTalk() {
		// At most ten taps, so a talk that never ends fails the assertion instead of looping
		// forever.
		for (int i = 0; i < 10 && questLayer().IS_TALK; i++) {
			tap("next_talk");
		}
		assertFalse(questLayer().IS_TALK);
	}

	/** Taps through an event's talk and its reward popup, stopping at a quest talk. */
	void eventTalks() {
		// Up to 30 taps, ending early when a quest talk opens or nothing is left to tap. Selectors
		// are tried in the listed order and one is tapped per round.
		for (int i = 0; i < 30 && !questLayer().IS_TALK; i++) {
			waitFor(0.5);
			String next = null;
			for (String s : new String[] { "next_talk", "Formal_talk_end", "talk_close", "CloseEventPopup", "CloseLevelPopup" }) {
				if (!items(s).isEmpty()) {
					next = s;
					break;
				}
			}
			if (next == null) {
				return;
			}
			tap(next);
		}
	}

	@Test
	public void questOneCompletesAtActingTenAndPaysItsReward() {
		toCity();
		// the tutorial's first quest opens its start talk by itself
		assertEquals("quest1", quest());
		assertEquals(Quest_Status_Type.Quest_Start, questStatus());
		questTalk();
		assertEquals(Quest_Status_Type.Quest_Doing, questStatus());

		tap("MainMenuCallBack", 2);
		waitForScene(ActingScene.class, 5);
		waitFor(1);
		tap("Item_Selection_Callback", 0);
		// At most eight more lessons, stopping as soon as the quest's end talk opens; the status
		// must stay Doing until then.
		for (int i = 0; i < 8 && !questLayer().IS_TALK; i++) {
			assertEquals(Quest_Status_Type.Quest_Doing, questStatus());
			tap("Item_Selection_Callback", 0);
			eventTalks();
			waitFor(1.5);
		}
		assertTrue(Integer.parseInt(app.s_status.St_Acting) >= 10);
		assertEquals(Quest_Status_Type.Quest_End, questStatus());
		int coin = Integer.parseInt(app.s_money.Mo_Coin), energy = Integer.parseInt(app.s_status.St_Energy);
		questTalk();
		// The end talk pays 100 coin and 5 energy and moves on to quest2.
		assertEquals(String.valueOf(coin + 100), app.s_money.Mo_Coin);
		assertEquals(String.valueOf(energy + 5), app.s_status.St_Energy);
		assertEquals("quest2", quest());
		assertEquals(1, app.s_status.Quest_num);

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("quest2", quest());
		assertEquals(1, app.s_status.Quest_num);
		assertEquals(String.valueOf(coin + 100), app.s_money.Mo_Coin);
	}

	@Test
	public void theLastTutorialQuestTurnsOnAutoQuestsWhichWaitForTheQuestButton() {
		toCity();
		questTalk();
		app.set_data(BASIC_STATUS_CODE.Now_Quest_Id, "quest18");
		// Ready is saved with quest18, so the restart opens its start talk.
		app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Ready.value()));
		app.data_save_witout_network(false);
		restart();
		waitForScene(MainScene.class, 15);
		closePopups();
		questTalk();
		assertEquals("quest18", quest());
		assertEquals(Quest_Status_Type.Quest_Doing, questStatus());

		// a triggered quest is done by its trigger only (the story chain fires quest18's)
		waitFor(2);
		// Waiting alone does not finish the quest; only the trigger call does.
		assertEquals(Quest_Status_Type.Quest_Doing, questStatus());
		app.DoneTriger("quest18");
		waitFor(2);
		assertEquals(Quest_Status_Type.Quest_End, questStatus());
		int cash = Integer.parseInt(app.s_money.Mo_Cash);
		questTalk();
		assertEquals(String.valueOf(cash + 3), app.s_money.Mo_Cash);
		assertTrue(app.s_status.Is_Quest_Auto);
		// After the last tutorial quest, quest ids come from the automatic chain and start with
		// "quest_".
		assertTrue(quest(), quest().startsWith("quest_"));

		// an auto quest is made, then waits for the quest button, which shows it is new
		waitFor(3);
		// An automatic quest stops at Make without a talk until the quest button is tapped.
		assertEquals(Quest_Status_Type.Quest_Make, questStatus());
		assertFalse(questLayer().IS_TALK);
		assertTrue(screen().contains("img=btn_quest_new.png"));
		tap("QuestCallback");
		assertTrue(questLayer().IS_TALK);
		questTalk();
		assertEquals(Quest_Status_Type.Quest_Doing, questStatus());
	}

	// ---------------------------------------------------------------- 24 Story, events, level up

	/** A player at the tutorial's last quest (quest18: finish the next story), back in the city. */
	void toLastTutorialQuest() {
		toCity();
		questTalk();
		app.set_data(BASIC_STATUS_CODE.Now_Quest_Id, "quest18");
		app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Ready.value()));
		app.data_save_witout_network(false);
		restart();
		waitForScene(MainScene.class, 15);
		closePopups();
		questTalk();
	}

	@Test
	public void theStoryAtHomePaysItsRewardAndTheChainMovesToTheNextStory() {
		toLastTutorialQuest();
		assertEquals("story2", app.s_status.Now_Story_Id);
		assertEquals(Story_Status_Type.Story_Start, app.s_status.Story_Status);
		int coin = Integer.parseInt(app.s_money.Mo_Coin);

		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		waitFor(1);
		// the rest button starts the story waiting at home
		tap("TakeRestCallback");
		for (int i = 0; i < 10 && !items("next_talk").isEmpty(); i++) {
			tap("next_talk");
		}
		waitFor(1.5);
		tap("CloseEventPopup");
		waitFor(1);
		// The story pays 70 coin, and quest18, waiting on this story, ends.
		assertEquals(String.valueOf(coin + 70), app.s_money.Mo_Coin);
		assertEquals("story3", app.s_status.Now_Story_Id);
		assertEquals(Story_Status_Type.Story_Start, app.s_status.Story_Status);
		assertEquals(Quest_Status_Type.Quest_End, questStatus());

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("story3", app.s_status.Now_Story_Id);
		assertEquals(String.valueOf(coin + 70), app.s_money.Mo_Coin);
	}

	@Test
	public void theStoryChainEndsAfterTheLastMovieCityStory() {
		toCityAfterTutorial();
		// Setting the story count to 56 with Ready makes the load step the chain past the last
		// movie city story, which ends the chain and marks it DONE.
		app.s_status.Story_num = 56;
		app.s_status.Story_Status = Story_Status_Type.Story_Ready;
		app.data_save_witout_network(false);
		restart();
		waitForScene(MainScene.class, 15);
		assertTrue(app.s_status.Story_num > 56);
		assertEquals(Story_Status_Type.Story_End, app.s_status.Story_Status);
		assertEquals("DONE", prefs().getString("MOVIE_CITY_STORY", ""));
	}

	@Test
	public void anEventTalkAtActingPaysItsRewardOnTopOfTheLesson() {
		toCity();
		questTalk();
		// Coin and energy are set high so none of the 40 lessons can be refused.
		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "100000");
		app.s_status.St_Energy = "1000";
		tap("MainMenuCallBack", 2);
		waitForScene(ActingScene.class, 5);
		waitFor(1);
		tap("Item_Selection_Callback", 0);
		// one lesson in three, on average, brings an event talk instead of the plain one
		for (int i = 0; i < 40; i++) {
			waitFor(1);
			if (questLayer().IS_TALK) {
				questTalk();
			}
			int acting = Integer.parseInt(app.s_status.St_Acting);
			tap("Item_Selection_Callback", 0);
			waitFor(0.5);
			// No talk right after the lesson means a plain lesson: any other popups are closed,
			// and acting must have risen by exactly one.
			if (items("next_talk").isEmpty()) {
				eventTalks();
				waitFor(1);
				assertEquals(acting + 1, Integer.parseInt(app.s_status.St_Acting));
				continue;
			}
			for (int k = 0; k < 5 && !items("next_talk").isEmpty(); k++) {
				tap("next_talk");
			}
			waitFor(1.5);
			// Digits are stripped from the talk id, so any numbered acting event matches.
			assertEquals("Event_Acting", app.event_talk.TalkId.replaceAll("[0-9]", ""));
			tap("CloseEventPopup");
			waitFor(1);
			// the lesson's point and the event's reward (acting +1)
			assertEquals(acting + 2, Integer.parseInt(app.s_status.St_Acting));
			return;
		}
		fail("no event talk in 40 lessons");
	}

	@Test
	public void levelUpPaysTheNewLevelsRewardAndRefillsEnergy() {
		toCity();
		questTalk();
		// One star short of 20, so the friend's one-star mail is what brings the level up.
		app.set_data(BASIC_STATUS_CODE.St_Star, "19");
		app.s_status.St_Energy = "10";
		app.data_save_witout_network(false);
		// a friend's star mail brings the player to 20 stars, Level2's first count
		post("http://game-server.example/sng", "action=insert_network&SEND_UDID=friend&SEND_NAME=Friend&GET_UDID="
				+ app.uniqueGlobalDeviceIdentifier() + "&ZTYPE=STAR&ZVAL=1&ISGET=NO");
		restart();
		waitForScene(MainScene.class, 15);
		closePopups();
		int cash = Integer.parseInt(app.s_money.Mo_Cash);
		tap("MailboxCallback");
		waitForScene(MailBoxScene.class, 5);
		waitFor(2);
		tap("MailBtnTouch", 0);
		tap("StarClosePopup");
		waitFor(2);
		assertEquals("20", app.s_status.St_Star);
		assertEquals("Level2", app.s_status.Level_Id);
		tap("CloseLevelPopup");
		waitFor(1.5);
		// Level2 pays 5 cash and fills energy to its maximum.
		assertEquals(String.valueOf(cash + 5), app.s_money.Mo_Cash);
		assertEquals(app.s_status.MAX_ENERGY, app.s_status.St_Energy);
		assertTrue(items("CloseLevelPopup").isEmpty());
	}

	// ---------------------------------------------------------------- 25 Save and load, 26 Ending

	/** The back key, then OK on the quit question: FinalScene saves and the game closes. */
	void quit() {
		activity.onBackPressed();
		assertEquals(app.getString(R.string.end_game), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		press(true);
		assertTrue(scene() instanceof FinalScene);
		// Waits up to 24 half-second steps (12 s) for FinalScene to save and finish the activity.
		for (int i = 0; i < 24 && !activity.isFinishing(); i++) {
			waitFor(0.5);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBackKeyAsksToQuitAndTheEndingSavesAndClosesTheGame() {
		toCity();
		activity.onBackPressed();
		// Cancel on the quit question leaves the game running on the city map.
		press(false);
		assertTrue(scene() instanceof MainScene);
		assertFalse(activity.isFinishing());

		questTalk();
		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "4321");
		quit();
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("4321", app.s_money.Mo_Coin);
	}

	@Test
	public void quittingSavesTheGameAndBacksItUpSoANewInstallationRestoresIt() {
		toCityAfterTutorial();
		app.s_money.Mo_Cash = "100";
		tap("MainMenuCallBack", 10);
		tap("Buy_AirTicket");
		tap("closeAirportLayer");
		quit();

		String udid = "gg" + app.uniqueGlobalDeviceIdentifier();
		for (String type : new String[] { "Status", "Money", "Character", "Extra_Data" }) {
			// The backup is stored under the device id with "gg" in front; each of the four data
			// types must answer DATA.
			assertEquals(type, "DATA", post("http://gameserver.example/DataSource", "UDID=" + udid + "&TYPE=" + type + "&Device=Android&Check=YES"));
		}
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("81", app.s_money.Mo_Cash);
		assertEquals("1", app.s_extra_data.Extra_Data5);

		// a new installation on the same device: no save files, no preferences, the same UDID
		stopGame();
		// Every saved file except INSTALLATION is removed. The comment above says that file keeps
		// the same device id, so the backup can be found.
		for (File f : app.getFilesDir().listFiles()) {
			if (!f.getName().equals("INSTALLATION")) {
				f.delete();
			}
		}
		prefs().edit().clear().commit();
		// a new process: nothing has been loaded from the server yet
		for (Field f : AppDelegate.class.getFields()) {
			// The public *_data_load flags are cleared through reflection, so launch reloads from
			// the server as a new process would.
			if (f.getName().endsWith("_data_load")) {
				try {
					f.setBoolean(app, false);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		launch();
		waitForScene(MainScene.class, 20);
		// The ticket bought before quitting and the automatic quest flag are back from the server
		// backup alone.
		assertEquals("81", app.s_money.Mo_Cash);
		assertEquals("1", app.s_extra_data.Extra_Data5);
		assertTrue(app.s_status.Is_Quest_Auto);
		assertTrue(prefs().getBoolean("INTRO_DONE", false));
	}
}
