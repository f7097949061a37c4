package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrivel.MovieStar.data.KaKao_InviteList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** The Kakao build (KAKAO_BINARY == 1): the friend list's invite button and KaKaoInviteScene. */
public class KakaoBuildTest extends GameTestBase {

	@After
	public void otherBuild() {
		AppDelegate.KAKAO_BINARY = 0;
	}

	/**
	 * The friend list in the Kakao build, once its load is done (it asks the sign-in service for
	 * the Kakao friends again, KAKAO_getFriend) and a quest talk is read, opens the invite scene by
	 * its invite button. The service's answer holds the given friends.
	 */
	private void openInvites(JSONObject... kakaoFriends) {
		MyBookFriendScene list = waitForScene(MyBookFriendScene.class, 5);
		for (int i = 0; i < 30 && !list.FRIEND_LOAD_DONE; i++) {
			waitFor(1);
		}
		for (JSONObject f : kakaoFriends) {
			app.KaKao_friends.add(f);
		}
		while (!items("next_talk").isEmpty()) {
			tap("next_talk");
		}
		tap("InviteCallback");
		assertTrue(waitForScene(KaKaoInviteScene.class, 1).IS_MOVIEBOOK);
	}

	@Test
	public void friendListInvitesAKakaoFriendOnce() throws Exception {
		newPlayerToCity();
		waitFor(2);
		tap("ClosePopup_first");
		AppDelegate.KAKAO_BINARY = 1;
		// what the Kakao build's data load makes
		app.s_kakao_invite = new KaKao_InviteList();
		tap("FriendCallback");

		// nobody signed in: the sign-in service answers KAKAO_getFriend with no friends
		openInvites();
		assertEquals(0, app.KaKao_friends.size());
		assertEquals(0, app.KaKao_Normal_Friends.size());
		assertTrue(items("InviteCallback").isEmpty());
		tap("CloseCallback");

		// one friend from the sign-in service: her row with an invite button
		JSONObject mina = new JSONObject().put("user_id", "8811").put("nickname", "Mina");
		openInvites(mina);
		assertTrue(screen().contains("\"Mina\""));
		tap("InviteCallback", 0);
		assertEquals(1, app.s_kakao_invite.Invite_List.size());
		assertEquals("8811", app.s_kakao_invite.Invite_List.get(0).KaKaoID);
		assertEquals("8811", app.kakao_userid);
		assertTrue(items("InviteCallback").isEmpty());
		tap("CloseCallback");

		// invited within the week: listed again without an invite button
		openInvites(mina);
		assertTrue(screen().contains("\"Mina\""));
		assertTrue(items("InviteCallback").isEmpty());
		tap("CloseCallback");
		waitForScene(MyBookFriendScene.class, 5);
	}
}
