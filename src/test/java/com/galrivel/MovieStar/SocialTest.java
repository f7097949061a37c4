package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class SocialTest extends GameTestBase {

	/**
	 * Each start is a new process on a device: the installation id is read again from this
	 * test's own files, so players of earlier tests (same JVM, same static) stay apart.
	 */
	@Override
	protected void launch() {
		try {
			Field id = Installation.class.getDeclaredField("sID");
			id.setAccessible(true);
			id.set(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		super.launch();
	}

	/** A new player: first setup, then the talks, until the city map. */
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
		for (int i = 0; i < 20; i++) {
			waitFor(1);
			if (!items("ClosePopup_first").isEmpty()) {
				tap("ClosePopup_first");
			} else if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			} else if (i > 3) {
				break;
			}
		}
	}

	/** A post to the game server, the way the game's own requests go. */
	static String post(String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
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
			throw new RuntimeException(e);
		}
	}

	/** Another installation that has posted its star record (insert_star); returns its id. */
	String otherPlayer(String name) {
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
		post("action", "insert_friend", "UDID", app.uniqueGlobalDeviceIdentifier(), "FRIEND_UDID", id);
		return id;
	}

	int coin() {
		return Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
	}

	int star() {
		return Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
	}

	@Test
	public void myBookSetsTheNameAndSendsAFriendAMessage() {
		toCity();
		String bella = friend("Bella");
		tap("MyBookCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(1);
		tap("EditCallback");
		assertEquals(View.VISIBLE, activity.editText.getVisibility());
		type("Star Lee");
		waitFor(0.5);
		assertEquals("Star Lee", app.s_chracter.name);
		assertTrue(screen().contains("\"Star Lee\""));

		// a friend's movie book: friends, her profile, her wall, the message button
		tap("FriendCallback");
		waitForScene(MyBookFriendScene.class, 5);
		waitFor(2);
		tap("FriendBtnTouch", 1);
		waitForScene(MyBookProfileScene.class, 5);
		tap("Friend_DamCallback");
		waitForScene(MyBookScene.class, 5);
		waitFor(2);
		tap("PostCallback");
		type("Hello Bella");
		tap("SendMessagePopup");
		waitFor(1);
		assertEquals(activity.getString(R.string.msg_done), latestToast());
		assertTrue(post("action", "get_network", "GET_UDID", bella).contains("Star&nbsp;Lee MESSAGE Hello&nbsp;Bella"));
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
		assertTrue(screen().contains("\"Rising star\""));

		tap("FriendCallback");
		waitForScene(MyBookFriendScene.class, 5);
		waitFor(2);
		tap("FriendBtnTouch", 1);
		MyBookProfileScene profile = waitForScene(MyBookProfileScene.class, 5);
		assertEquals(bella, profile.now_friend.UDID);
		assertTrue(screen().contains("\"Bella\""));
		int energy = Integer.parseInt(app.s_status.St_Energy), coin = coin(), cash = Integer.parseInt(app.s_money.Mo_Cash);
		tap("LikeCallback");
		assertEquals(energy + 3, Integer.parseInt(app.s_status.St_Energy));
		waitFor(2);
		assertTrue(post("action", "get_my_likeit", "UDID", bella).startsWith("MY!_LIKE_IT 1 "));
		waitFor(3.5);
		tap("Confirm_lottery");
		waitFor(2);
		tap("Close_Lottery");
		waitFor(1.5);
		assertTrue(coin() + Integer.parseInt(app.s_money.Mo_Cash) > coin + cash);
		assertTrue(items("LikeCallback").isEmpty());
	}

	@Test
	public void friendListAddsAFriendByIdAndOpensHerProfile() {
		toCity();
		String bella = otherPlayer("Bella");
		tap("FriendCallback");
		waitForScene(MyBookFriendScene.class, 5);
		waitFor(2);
		assertTrue(screen().contains("\"TopGirl\""));
		assertFalse(screen().contains("\"Bella\""));
		tap("InviteCallback");
		type(bella);
		tap("GoAddFriend");
		waitFor(3);
		assertEquals(String.format(activity.getString(R.string.adddone_friend), "Bella"), latestToast());
		tap("CloseInvitePopup");
		waitFor(3);
		assertTrue(screen().contains("\"Bella\""));
		tap("FriendBtnTouch", 1);
		MyBookProfileScene profile = waitForScene(MyBookProfileScene.class, 5);
		assertEquals(bella, profile.now_friend.UDID);
	}

	@Test
	public void mailboxCollectsStarsAndRepliesToAMessage() {
		toCity();
		String me = app.uniqueGlobalDeviceIdentifier();
		String bella = friend("Bella");
		for (int i = 0; i < 3; i++) {
			post("action", "insert_network", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "ZTYPE", "STAR", "ZVAL", "3", "ISGET", "NO");
		}
		post("action", "insert_network", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "ZTYPE", "MESSAGE", "ZVAL", "Hi&nbsp;there", "ISGET", "NO");
		restart();
		backToCity();
		tap("MailboxCallback");
		waitForScene(MailBoxScene.class, 5);
		waitFor(2);
		assertTrue(screen().contains("\"Hi there\""));
		int star = star();

		tap("MailBtnTouch", 0);
		tap("SendReplyPopup");
		type("Thanks");
		tap("SendMessagePopup");
		waitFor(1.5);
		assertTrue(post("action", "get_network", "GET_UDID", bella).contains("MESSAGE Thanks"));
		tap("ClosePopup");

		tap("MailBtnTouch", 1);
		tap("StarClosePopup");
		waitFor(1.5);
		assertEquals(star + 3, star());
		tap("Get_All_Star");
		waitFor(1);
		assertEquals(star + 9, star());
	}

	@Test
	public void presentsSendAFreeGiftAndReceiveOne() {
		toCity();
		String me = app.uniqueGlobalDeviceIdentifier();
		String bella = friend("Bella");
		post("action", "insert_gift", "SEND_UDID", bella, "SEND_NAME", "Bella", "GET_UDID", me, "GIFT_ID", "present1",
			"GIFT_TYPE", "FreeGift", "TIME_STAMP", "20240101120000", "GIFT_STATUS", "Sent");
		restart();
		backToCity();
		tap("PresentCallback");
		waitForScene(PresentScene.class, 5);
		waitFor(3);
		tap("Select_Friend_Callback", 1);
		tap("SendCallback");
		waitFor(1.5);
		tap("ClosePopup");
		String gifts = post("action", "get_gift2", "AIR_ENABLE", "YES", "GET_UDID", bella);
		assertTrue(gifts, gifts.contains(" present1 FreeGift "));

		int coin = coin();
		tap("T_GetCallback");
		waitFor(2);
		tap("Get_Gift_Callback", 0);
		tap("GiftGetBtnTouch", 0);
		assertEquals(coin + 100, coin());
	}
}
