/*
 * Tests the game's social screens (name and status message, friends, likes, mailbox and presents)
 * while other players are faked by posting form requests straight to the test game server. Results
 * are checked on screen and by querying that server. Server answers take real time, so until()
 * advances the game clock in small steps under a wall-clock deadline, and awaitPost repeats a
 * query until its answer shows the game's request arrived. The friend and present lists are
 * reopened once when they come up without the expected name. A test that stops the server or turns
 * on Store.TEST_PAYS undoes it in finally.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnenex.Utils;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

import server.GameServer;
import store.Store;

public class SocialTest extends GameTestBase {

	/** A new player: first setup, then the talks, until the city map. */
	void toCity() {
		newPlayerToCity();
		backToCity();
	}

	/** A post to the game server, the way the game's own requests go. */
	static String post(String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			// Reads kv as key, value pairs and encodes only the values; an odd count throws inside
			// the try and is rethrown as RuntimeException.
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			// Sent as a form body; the answer is read whole, byte by byte, and decoded as UTF-8.
			HttpURLConnection c = (HttpURLConnection) new URL("http://game-server.example/movieStarSng").openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				bo.write(b);
			}
			return bo.toString("UTF-8");
		} catch (Exception e) {
			// Any failure, an error status from getInputStream included, becomes unchecked, so
			// lambdas in until() can call post.
			throw new RuntimeException(e);
		}
	}

	/** Another installation that has posted its star record (insert_star); returns its id. */
	String otherPlayer(String name) {
		// A random UUID makes each call a new, unknown player; the record has fixed stats of 5
		// star, 7 acting and 7 attraction.
		String id = UUID.randomUUID().toString();
		post("action", "insert_star", "UDID", id, "Star_Name", name, "Star", "5", "Acting", "7", "Attraction", "7",
			"Skin_Id", "skin1", "HairStyle_Id", "hair1", "Top_Id", "top0", "Pants_Id", "pant0", "Onepiece_Id", "null",
			"Shoes_Id", "shoes0", "Neck_Id", "null", "Bag_Id", "null", "Home_Level", "1", "Like_it", "0",
			"Movie1_Cnt", "0", "Movie2_Cnt", "0", "Movie3_Cnt", "0", "Movie4_Cnt", "0", "Movie_Earning", "MovieCity",
			"Trophy_Cnt", "0", "Pants_UP", "NO", "HairStyle_DW", "NO", "Neck_UP", "NO", "Onepiece_DW", "NO",
			"Shoes_UP", "NO", "Version", "1", "Level", "Level1", "Ments", "Hello", "ZTYPE", "Android", "CITY", "MovieCity");
		return id;
	}

	/** A returning player after restart: the city map with its popups closed. */
	void backToCity() {
		waitForScene(MainScene.class, 15);
		// Up to 20 one-second steps, closing at most one popup per step in the order listed; it
		// stops at the first quiet step from the fifth on, so at least five seconds pass.
		for (int i = 0; i < 20; i++) {
			waitFor(1);
			String[] closers = {"ClosePopup_first", "next_talk", "ClosePopup_DailGift", "ClosePopup"};
			boolean any = false;
			for (String c : closers) {
				if (!items(c).isEmpty()) {
					tap(c);
					any = true;
					break;
				}
			}
			if (!any && i > 3) {
				break;
			}
		}
	}

	/** Another player whom this player has added as a friend (insert_friend). */
	String friend(String name) {
		String id = otherPlayer(name);
		// Posted with this device as the owner, so the game finds her the next time it loads the
		// friend list.
		post("action", "insert_friend", "UDID", app.uniqueGlobalDeviceIdentifier(), "FRIEND_UDID", id);
		return id;
	}

	/**
	 * Advances the clock in small steps until the condition holds: answers from the server need
	 * real time. Gives up after maxSeconds of real time.
	 */
	boolean until(BooleanSupplier done, double maxSeconds) {
		// The deadline is real time while each step moves the game 0.1 s, so the step count
		// depends on machine speed; a timeout returns false rather than failing.
		long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitFor(0.1);
		}
		return true;
	}

	/** Asks the server until its answer contains the part (what the game sent has arrived). */
	String awaitPost(String part, String... kv) {
		String[] answer = {""};
		// Each poll posts again and keeps its answer; after a timeout the last answer is returned,
		// and callers assert on its content.
		until(() -> (answer[0] = post(kv)).contains(part), 5);
		return answer[0];
	}

	boolean shows(String text) {
		// Needs text to be a whole quoted label in the screen dump, so "Bella" does not match
		// "Bella Lee".
		return screen().contains("\"" + text + "\"");
	}

	int coin() {
		return Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
	}

	int star() {
		return Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
	}

	int energy() {
		return Integer.parseInt(app.s_status.St_Energy);
	}

	int cash() {
		return Integer.parseInt(app.s_money.Mo_Cash);
	}

	/**
	 * The friend list from a menu button (the city's bottom bar or a movie book), loaded with the
	 * named friend. When the list comes up without her (an answer from the server that never
	 * arrived), the list's own friends button loads it again, as a player would.
	 */
	void openFriends(String name) {
		tap("FriendCallback");
		waitForScene(MyBookFriendScene.class, 5);
		friendsShow(name);
	}

	void friendsShow(String name) {
		// Waits five seconds; if she is missing, waits for the list's friends button, taps it and
		// allows ten more.
		if (!until(() -> shows(name), 5)) {
			assertTrue(until(() -> !items("FriendCallback").isEmpty(), 5));
			tap("FriendCallback");
			assertTrue(until(() -> shows(name), 10));
		}
	}

	/** The presents from the city's bottom bar, with the named friend in the list (see openFriends). */
	void openPresents(String name) {
		tap("PresentCallback");
		waitForScene(PresentScene.class, 5);
		// The present list is reloaded by closing back to the city and opening it again.
		if (!until(() -> shows(name), 5)) {
			tap("CloseCallback");
			waitForScene(MainScene.class, 5);
			waitFor(1);
			tap("PresentCallback");
			waitForScene(PresentScene.class, 5);
			assertTrue(until(() -> shows(name), 10));
		}
	}

	/** A friend's profile from the friend list (row 0 is the master account). */
	MyBookProfileScene visit(int row) {
		// Row 0 is the master account, so with one friend her row is 1.
		tap("FriendBtnTouch", row);
		return waitForScene(MyBookProfileScene.class, 5);
	}

	@Test
	public void myBookSetsTheNameAndSendsAFriendAMessage() {
		toCity();
		String bella = friend("Bella");
		tap("MyBookCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		tap("EditCallback");
		// The edit button shows the native text field, and type() submits into it.
		assertEquals(View.VISIBLE, activity.editText.getVisibility());
		type("Star Lee");
		waitFor(0.5);
		assertEquals("Star Lee", app.s_chracter.name);
		assertTrue(shows("Star Lee"));

		// a friend's movie book: friends, her profile, her wall with its dated posts, the message button
		post("action", "insert_moviebook", "UDID", bella, "TYPE", "MBT_Text", "TEXT", "On&nbsp;set", "IMG", "NO",
			"TIMESTAMP", "20261217100500", "MovieResultStar", "0", "movieType", "aud_action", "LikeIt", "0");
		// Her wall post was stored on the server before the list opens, so her book loads it.
		openFriends("Bella");
		visit(1);
		tap("Friend_DamCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		// The wall shows the post's TIMESTAMP as month, day and time.
		assertTrue(until(() -> shows("December 17 at 10:05am"), 5));
		tap("PostCallback");
		type("Hello Bella");
		tap("SendMessagePopup");
		// After the msg_done toast the server is polled until a MESSAGE reaches her, with spaces
		// stored as &nbsp;.
		assertTrue(until(() -> activity.getString(R.string.msg_done).equals(latestToast()), 5));
		String mail = awaitPost("MESSAGE", "action", "get_network", "GET_UDID", bella);
		assertTrue(mail, mail.contains("Star&nbsp;Lee MESSAGE Hello&nbsp;Bella"));
	}

	@Test
	public void profileSetsTheStatusMessageAndLikesAFriendForALottery() {
		toCity();
		String bella = friend("Bella");
		tap("MyBookCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		tap("ProfileCallback");
		waitForScene(MyBookProfileScene.class, 5);
		tap("EditMentsCallBack");
		type("Rising star");
		waitFor(0.5);
		assertEquals("Rising star", app.s_status.Ments);
		assertTrue(shows("Rising star"));

		openFriends("Bella");
		// The profile scene's now_friend must be the friend picked in row 1.
		assertEquals(bella, visit(1).now_friend.UDID);
		assertTrue(shows("Bella"));
		// the day's free coins on her profile
		int coin = coin();
		// Several items share this callback name, so the one showing the free coin image is
		// picked; it pays 10 coin.
		for (CCMenuItem item : items("GetCoinCallback")) {
			if ((item + " ").contains("img=free_coin_bg.png")) {
				tap(item);
				break;
			}
		}
		assertEquals(coin + 10, coin());
		// Coin and cash are summed so the lottery prize is found whichever it pays.
		int energy = energy(), money = coin() + cash();
		// her game registered for push under her game id, as every game does
		Utils.openHttpUrl("http://push.vendor.example/gcm/gcm.php?clientid=" + bella + "&devicetoken=t", "UTF-8");
		// A like gives 3 energy, sets her like count to 1 on the server, sends her a push and
		// opens a lottery.
		tap("LikeCallback");
		assertEquals(energy + 3, energy());
		assertTrue(awaitPost("MY!_LIKE_IT 1 ", "action", "get_my_likeit", "UDID", bella).startsWith("MY!_LIKE_IT 1 "));
		assertTrue("no push to her", until(() -> {
			synchronized (GameServer.class) {
				// Matches her id at index 0 and the push_get_like| prefix at index 3.
				return GameServer.pushSent.stream().anyMatch(m -> m[0].equals(bella) && m[3].startsWith("push_get_like|"));
			}
		}, 5));
		assertTrue(until(() -> !items("Confirm_lottery").isEmpty(), 10));
		assertTrue(shows(String.format(activity.getString(R.string.moviebook_smalllikement), "1")));
		tap("Confirm_lottery");
		assertTrue(until(() -> !items("Close_Lottery").isEmpty(), 10));
		// Taken before closing, since the prize text goes away with the popup.
		String result = screen();
		int cash = cash();
		tap("Close_Lottery");
		assertTrue(coin() + cash() > money);
		// the result names the prize that the close credits
		String prize = " " + (coin() + cash() - money) + (cash() > cash ? " Cash\"" : " Coin\"");
		assertTrue(result, result.contains(prize));
		// The like button is gone after a like.
		assertTrue(items("LikeCallback").isEmpty());
	}

	@Test
	public void friendListAddsAFriendByIdAndOpensHerProfile() {
		toCity();
		String bella = otherPlayer("Bella");
		// Waited on by a name the list shows before any friend is added.
		openFriends("TopGirl");
		assertFalse(shows("Bella"));
		tap("InviteCallback");
		type(bella);
		// Adding by her id gives the adddone_friend toast with her name, then the reloaded list
		// shows her.
		tap("GoAddFriend");
		String added = String.format(activity.getString(R.string.adddone_friend), "Bella");
		assertTrue(until(() -> added.equals(latestToast()), 5));
		assertTrue(latestToast(), latestToast().contains("Bella"));
		tap("CloseInvitePopup");
		friendsShow("Bella");
		assertEquals(bella, visit(1).now_friend.UDID);
	}

	@Test
	public void mailboxCollectsStarsAndRepliesToAMessage() {
		toCity();
		String me = app.uniqueGlobalDeviceIdentifier();
		String bella = friend("Bella");
		// Three unread gifts of 3 stars and one message; the restart makes the mailbox load them.
		for (int i = 0; i < 3; i++) {
			post("action", "insert_network", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "ZTYPE", "STAR", "ZVAL", "3", "ISGET", "NO");
		}
		post("action", "insert_network", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "ZTYPE", "MESSAGE", "ZVAL", "Hi&nbsp;there", "ISGET", "NO");
		restart();
		backToCity();
		tap("MailboxCallback");
		waitForScene(MailBoxScene.class, 5);
		assertTrue(until(() -> shows("Hi there"), 15));
		int star = star();

		// the newest mail, the message, then its reply; a reply the server never gets is not shown as sent
		tap("MailBtnTouch", 0);
		tap("SendReplyPopup");
		type("Lost");
		// With the server stopped the reply fails and no sent popup appears; start() in finally
		// keeps the server up for the rest.
		GameServer.stop();
		try {
			tap("SendMessagePopup");
			waitFor(3);
			assertTrue(items("ClosePopup").isEmpty());
		} finally {
			GameServer.start();
		}
		tap("MailBtnTouch", 0);
		tap("SendReplyPopup");
		type("Thanks");
		tap("SendMessagePopup");
		String reply = awaitPost("MESSAGE", "action", "get_network", "GET_UDID", bella);
		assertTrue(reply, reply.contains("MESSAGE Thanks"));
		assertTrue(until(() -> !items("ClosePopup").isEmpty(), 5));
		tap("ClosePopup");

		// Closing row 1's star popup credits 3; Get_All_Star collects the other two, 9 in all.
		tap("MailBtnTouch", 1);
		tap("StarClosePopup");
		assertEquals(star + 3, star());
		waitFor(1.5);
		tap("Get_All_Star");
		assertEquals(star + 9, star());
		// the list is built again in place of the old one
		int lists = 0;
		// Exactly one ItemScrollLayer2 child means the old list was removed, not stacked under the
		// new one.
		for (CCNode c : scene().getChildren()) {
			lists += c instanceof ItemScrollLayer2 ? 1 : 0;
		}
		assertEquals(1, lists);
	}

	@Test
	public void aReplyFromTheMailboxAfterMyBooksFriendListGoesOn() {
		// Opening the friend list from My Book first must not stop a later mailbox reply from
		// reaching her.
		toCity();
		String bella = friend("Bella");
		post("action", "insert_network", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", app.uniqueGlobalDeviceIdentifier(),
			"ZTYPE", "MESSAGE", "ZVAL", "Hi", "ISGET", "NO");
		restart();
		backToCity();
		tap("MyBookCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		openFriends("Bella");
		tap("CloseCallback");
		waitForScene(MainScene.class, 5);
		waitFor(1);
		tap("MailboxCallback");
		waitForScene(MailBoxScene.class, 5);
		assertTrue(until(() -> shows("Hi"), 15));
		tap("MailBtnTouch", 0);
		tap("SendReplyPopup");
		type("Thanks");
		tap("SendMessagePopup");
		assertTrue(awaitPost("MESSAGE", "action", "get_network", "GET_UDID", bella).contains("MESSAGE Thanks"));
		assertTrue(until(() -> !items("ClosePopup").isEmpty(), 5));
		tap("ClosePopup");
	}

	@Test
	public void presentsSendAFreeGiftAndReceiveGiftsWithTheirRewards() {
		toCity();
		String me = app.uniqueGlobalDeviceIdentifier();
		String bella = friend("Bella");
		for (int i = 1; i <= 2; i++) {
			// Two unread free gifts, present1 and present2, whose timestamps differ by one.
			post("action", "insert_gift", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "GIFT_ID", "present" + i,
				"GIFT_TYPE", "FreeGift", "TIME_STAMP", "2024010112000" + i, "GIFT_STATUS", "Sent");
		}
		restart();
		backToCity();
		openPresents("Bella");
		// Row 1 picks her; sending with no present chosen delivers present1 as a FreeGift.
		tap("Select_Friend_Callback", 1);
		tap("SendCallback");
		String gifts = awaitPost(" present1 ", "action", "get_gift2", "AIR_ENABLE", "YES", "GET_UDID", bella);
		assertTrue(gifts, gifts.contains(" present1 FreeGift "));
		assertTrue(until(() -> !items("ClosePopup").isEmpty(), 5));
		tap("ClosePopup");

		// present1 pays 100 coin, present2 5 energy: one by its button, the other by "get all"
		int coin = coin(), energy = energy();
		tap("T_GetCallback");
		assertTrue(until(() -> !items("Get_All_Gift").isEmpty(), 15));
		tap("Get_Gift_Callback", 1);
		tap("GiftGetBtnTouch", 1);
		// Exactly one reward arrived after collecting one gift, whichever gift row 1 holds.
		assertTrue((coin() == coin + 100) != (energy() == energy + 5));
		tap("Get_All_Gift");
		assertEquals(coin + 100, coin());
		assertEquals(energy + 5, energy());
	}

	@Test
	public void aPaidGiftIsSentOnceTheStorePaysAndCreditsNothing() {
		toCity();
		String bella = friend("Bella");
		openPresents("Bella");
		int coin = coin(), cash = cash();
		// the first paid gift (cash 10) for her: bought in the store, then sent
		tap("SelectPresent", 4);
		tap("Select_Friend_Callback", 1);
		// Only the send runs with TEST_PAYS on.
		Store.TEST_PAYS = true;
		try {
			tap("SendCallback");
			waitFor(2);
		} finally {
			Store.TEST_PAYS = false;
		}
		// She receives a PaidGift, and the sender's coin and cash stay the same since the store
		// paid.
		String gifts = awaitPost(" PaidGift ", "action", "get_gift2", "AIR_ENABLE", "YES", "GET_UDID", bella);
		assertTrue(gifts, gifts.contains(" PaidGift "));
		assertEquals(coin, coin());
		assertEquals(cash, cash());
	}

	@Test
	public void tooLongOrEmptyNameAndTooLongStatusMessageAreRefused() {
		toCity();
		String name = app.s_chracter.name, ments = app.s_status.Ments;
		// 104 letters; 41 are used for the name and 101 for the status message, both refused as
		// too long.
		String longText = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
		tap("MyBookCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		tap("EditCallback");
		type(longText.substring(0, 41));
		assertEquals(activity.getString(R.string.name_too_long), latestToast());
		assertEquals(name, app.s_chracter.name);
		// The field stays open after a refusal; an empty name is also refused and keeps the old
		// one.
		assertEquals(View.VISIBLE, activity.editText.getVisibility());
		type("");
		assertEquals(name, app.s_chracter.name);
		assertEquals(View.VISIBLE, activity.editText.getVisibility());
		type("Ok");
		assertEquals("Ok", app.s_chracter.name);

		tap("ProfileCallback");
		waitForScene(MyBookProfileScene.class, 5);
		tap("EditMentsCallBack");
		type(longText.substring(0, 101));
		assertEquals(activity.getString(R.string.msg_too_long), latestToast());
		assertEquals(ments, app.s_status.Ments);
	}

	@Test
	public void aLikeBeyondTheDailyLimitGivesNoEnergyAndSendsNothing() {
		toCity();
		String bella = friend("Bella");
		// Storing LIKE_LIMIT as 30 makes this like be refused with the like_limit_ments toast for
		// 30.
		activity.getSharedPreferences("MyPrefsFile", 0).edit().putInt("LIKE_LIMIT", 30).commit();
		openFriends("Bella");
		visit(1);
		int energy = energy();
		tap("LikeCallback");
		assertEquals(String.format(activity.getString(R.string.like_limit_ments), 30), latestToast());
		assertEquals(energy, energy());
		waitFor(2);
		// Two seconds later the server still counts no like for her, and no lottery opened.
		assertTrue(post("action", "get_my_likeit", "UDID", bella).startsWith("MY!_LIKE_IT 0 "));
		assertTrue(items("Confirm_lottery").isEmpty());
	}

	@Test
	public void addingAFriendRefusesAnEmptyOwnUnknownOrKnownId() {
		toCity();
		String bella = friend("Bella");
		openFriends("Bella");
		tap("InviteCallback");
		// Four refusals in turn: empty id, own id, unknown id, existing friend; the last two need
		// a server answer and are polled.
		type("");
		tap("GoAddFriend");
		assertEquals(activity.getString(R.string.empty_text), latestToast());
		type(app.uniqueGlobalDeviceIdentifier());
		tap("GoAddFriend");
		assertEquals(activity.getString(R.string.mememe), latestToast());
		type("no-such-player");
		tap("GoAddFriend");
		assertTrue(until(() -> activity.getString(R.string.id_wrong).equals(latestToast()), 5));
		type(bella);
		tap("GoAddFriend");
		assertTrue(until(() -> activity.getString(R.string.exist_friend).equals(latestToast()), 5));
	}

	@Test
	public void theFriendListPagesByTen() {
		toCity();
		// Eleven friends plus the master account make 12 rows: 10 on page one and 2 on page two.
		for (int i = 1; i <= 11; i++) {
			friend("F" + i);
		}
		openFriends("1/2");
		assertEquals(10, items("FriendBtnTouch").size());
		tap("NextCallback");
		assertTrue(until(() -> shows("2/2"), 5));
		assertEquals(2, items("FriendBtnTouch").size());
		tap("PrevCallback");
		assertTrue(until(() -> shows("1/2"), 5));
		assertEquals(10, items("FriendBtnTouch").size());
	}

	@Test
	public void aGiftNeedsAFriendAnUnlockedPresentAndOneFreeGiftADay() {
		toCity();
		String bella = friend("Bella");
		openPresents("Bella");
		tap("SendCallback");
		// a popup shows its text as the game wraps it, each word after a space
		assertTrue(shows(" " + activity.getString(R.string.need_select_friend)));
		tap("ClosePopup");

		// present3 needs 30 stars
		tap("SelectPresent", 3);
		tap("Select_Friend_Callback", 1);
		tap("SendCallback");
		waitFor(2);
		// The locked present is never sent, so the server holds no gift for her.
		assertEquals("Gift!GetFail", post("action", "get_gift2", "AIR_ENABLE", "YES", "GET_UDID", bella));

		// She stays selected, so choosing present1 and sending goes through.
		tap("SelectPresent", 1);
		tap("SendCallback");
		assertTrue(awaitPost(" present1 ", "action", "get_gift2", "AIR_ENABLE", "YES", "GET_UDID", bella).contains(" present1 FreeGift "));
		assertTrue(until(() -> !items("ClosePopup").isEmpty(), 5));
		tap("ClosePopup");
		// Selecting her again after today's free gift shows free_gift_done_friend.
		tap("Select_Friend_Callback", 1);
		assertTrue(shows(" " + activity.getString(R.string.free_gift_done_friend)));
	}
}
