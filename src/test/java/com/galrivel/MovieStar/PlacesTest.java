/*
 * Drives a new player through the city's places (acting lessons, beauty services, home rest and
 * upgrades, the closet) by tapping menu selectors, then checks the player data kept on app before
 * and after a restart. Every test starts with toCity, whose settle call closes the talks and
 * popups that open by themselves. settle also reports whether an event reward was paid, and the
 * stat checks add that extra point. Refusal tests write coin, energy, stress or cash straight onto
 * app, and assertPopup checks the refusal message and closes it.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlacesTest extends GameTestBase {

	/** A new player through the first setup to the city map. */
	private void toCity() {
		newPlayerToCity();
		settle();
	}

	/**
	 * Taps through the talks and popups that open by themselves until none is left; true when an
	 * event talk's reward popup was among them.
	 */
	private boolean settle() {
		boolean rewarded = false;
		String[] closers = {"ClosePopup_first", "next_talk", "Formal_talk_end", "CloseEventPopup"};
		// Stops after three quiet rounds in a row or after 40 rounds, whichever comes first. For
		// example, a popup found in round one and then nothing for three rounds ends the loop
		// after four one-second waits.
		for (int quiet = 0, i = 0; quiet < 3 && i < 40; i++) {
			waitFor(1);
			boolean tapped = false;
			for (String c : closers) {
				if (!items(c).isEmpty()) {
					// Only the event popup's closer counts as a reward, and the flag stays set
					// once any round has seen it.
					rewarded |= c.equals("CloseEventPopup");
					tap(c);
					tapped = true;
					// Only one closer is tapped per round, so a popup opened by that tap gets its
					// own wait before it is looked for.
					break;
				}
			}
			// Any tap resets the quiet count, so a chain of talks is followed to its end.
			quiet = tapped ? 0 : quiet + 1;
		}
		return rewarded;
	}

	private int coin() {
		// The stored value is a string; parseInt throws if it is not a plain integer, which fails
		// the test.
		return Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
	}

	private int energy() {
		return Integer.parseInt(app.s_status.St_Energy);
	}

	private int stat(AppDelegate.BASIC_STATUS_CODE code) {
		return Integer.parseInt(app.get_data(code));
	}

	@Test
	public void actingLessonPaysCoinAndEnergyAndRaisesActing() {
		toCity();
		tap("MainMenuCallBack", 2);
		waitForScene(ActingScene.class, 5);
		waitFor(1);
		int coin = coin(), energy = energy(), acting = stat(AppDelegate.BASIC_STATUS_CODE.St_Acting);

		// Two taps on the first item take one lesson. In the refusal test a single tap is enough
		// once the item has been tapped, so the first tap picks the item and the second one takes
		// it.
		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		// A lesson may open an event talk whose reward adds a point; settle closes it and says
		// whether that happened.
		boolean rewarded = settle();
		assertEquals(coin - 50, coin());
		assertEquals(energy - 3, energy());
		int learnt = stat(AppDelegate.BASIC_STATUS_CODE.St_Acting);
		// Example: acting 4 becomes 5, or 6 when an event reward popup was closed.
		assertEquals(acting + 1 + (rewarded ? 1 : 0), learnt);
		tap("CloseCallback");
		waitForScene(MainScene.class, 5);
		waitFor(1);

		// The values after the restart must match those from before, so the lesson's changes must
		// have been saved.
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(coin - 50, coin());
		assertEquals(learnt, stat(AppDelegate.BASIC_STATUS_CODE.St_Acting));
	}

	@Test
	public void beautyServiceRaisesAttractionAndABoughtHairIsWorn() {
		toCity();
		tap("MainMenuCallBack", 3);
		waitForScene(BeautyScene.class, 5);
		waitFor(1);
		int coin = coin(), energy = energy(), attraction = stat(AppDelegate.BASIC_STATUS_CODE.St_Attraction);
		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		boolean rewarded = settle();
		assertEquals(coin - 50, coin());
		assertEquals(energy - 3, energy());
		int attracted = stat(AppDelegate.BASIC_STATUS_CODE.St_Attraction);
		assertEquals(attraction + 1 + (rewarded ? 1 : 0), attracted);

		// Cash is set directly so the hair price can be read from the difference: 12 - 5 = 7.
		app.s_money.Mo_Cash = "12";
		tap("T_HairCallback");
		tap("Item_Selection_Callback", 0);
		tap("ChangeHairColor", 2);
		tap("ChangeHairColor", 2);
		assertEquals("7", app.s_money.Mo_Cash);
		assertEquals("hair2", app.s_chracter.HairStyle_Id);
		// The character is redrawn with the bought hair right away, not only after a reload.
		assertTrue(screen().contains("img=hair2_R.png"));
		tap("CloseHairColorPopup2");

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(attracted, stat(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
		assertEquals("hair2", app.s_chracter.HairStyle_Id);
		assertEquals("7", app.s_money.Mo_Cash);
	}

	@Test
	public void homeRestLowersStressAndUpgradeBuysTheNextHouse() {
		toCity();
		// The rest takes 10 stress off, as the drop from 12 to 2 shows.
		app.s_status.St_Stress = "12";
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		settle();
		tap("TakeRestCallback");
		// A rest may bring an event reward, which settle reports; energy ends at 25, or 28 with
		// that reward.
		assertEquals(settle() ? 28 : 25, energy());
		assertEquals("2", app.s_status.St_Stress);

		// With 3000 coin and 1000 left, the second house costs 2000; the refusal test fails at
		// 1999.
		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, "3000");
		tap("UpgradeCallback");
		waitForScene(HomeUpgradeScene.class, 5);
		waitFor(1);
		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		tap("Get_home_done");
		waitForScene(HomeScene.class, 5);
		assertEquals(1000, coin());
		assertEquals("2", app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		assertTrue(screen().contains("img=bg_avatar_home2.png"));

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("2", app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		assertEquals(1000, coin());
	}

	@Test
	public void changeClothesWearsOwnedItemsByCategoryAndIsSaved() {
		toCity();
		// The items are added to the owned list directly so they show up in the closet without
		// being bought.
		app.s_chracter.OwnerClothArr.add("one1");
		app.s_chracter.OwnerClothArr.add("acc1");
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		settle();
		tap("showSelectedCloset");
		waitForScene(HomeChangeClothScene.class, 5);
		waitFor(1);
		tap("T_ONECallback");
		tap("Item_Selection_Callback", 0);
		tap("T_NECKCallback");
		tap("Item_Selection_Callback", 0);
		assertEquals("one1", app.s_chracter.Onepiece_Id);
		assertEquals("acc1", app.s_chracter.Neck_Id);
		// Only the part of the screen dump from CharacterLayer on is checked, so images elsewhere
		// on screen do not count. indexOf gives -1 when the layer is missing, and substring then
		// throws.
		String shown = screen().substring(screen().indexOf("CharacterLayer"));
		assertTrue(shown.contains("img=one1_R.png") && shown.contains("img=acc1_R.png"));
		// Wearing a one-piece removes the top from the drawn character.
		assertFalse(shown.contains("img=top0_R.png"));
		tap("CloseCallback");
		waitForScene(HomeScene.class, 5);
		waitFor(1);
		tap("CloseCallback");
		waitForScene(MainScene.class, 5);
		waitFor(1);

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("one1", app.s_chracter.Onepiece_Id);
		assertEquals("acc1", app.s_chracter.Neck_Id);
		assertTrue(screen().contains("img=one1_R.png"));
	}

	/** The running scene shows a popup with this string; its button with this selector closes it. */
	private void assertPopup(int text, String button) {
		// The screen dump is the failure message, so a missing popup shows what was on screen
		// instead.
		assertTrue(screen(), screen().contains(activity.getString(text)));
		tap(button);
		assertFalse(screen().contains(activity.getString(text)));
	}

	@Test
	public void actingLessonRefusedWithoutCoinOrEnergyAndUnderStress() {
		toCity();
		tap("MainMenuCallBack", 2);
		waitForScene(ActingScene.class, 5);
		waitFor(1);
		int acting = stat(AppDelegate.BASIC_STATUS_CODE.St_Acting);
		// One coin short of the 50 a lesson costs.
		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, "49");
		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		assertPopup(R.string.oh_coin, "ClosePopup");

		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, "50");
		// One below the 3 energy a lesson uses, with the coin now enough.
		app.s_status.St_Energy = "2";
		tap("Item_Selection_Callback", 0);
		assertPopup(R.string.oh_energy, "ClosePopup");

		app.s_status.St_Energy = "30";
		// Coin and energy now pass, so only the stress at its maximum can refuse the lesson.
		app.s_status.St_Stress = app.s_status.MAX_STRESS;
		tap("Item_Selection_Callback", 0);
		assertPopup(R.string.need_rest, "ClosePopup");
		// None of the three refusals took any coin, energy or acting point.
		assertEquals(50, coin());
		assertEquals(30, energy());
		assertEquals(acting, stat(AppDelegate.BASIC_STATUS_CODE.St_Acting));
	}

	@Test
	public void beautyChangeRefusedWithoutCash() {
		toCity();
		tap("MainMenuCallBack", 3);
		waitForScene(BeautyScene.class, 5);
		waitFor(1);
		// One below the 5 cash the hair cost above, so the face change is refused.
		app.s_money.Mo_Cash = "4";
		String skin = app.s_chracter.Skin_Id;
		tap("T_SkinCallback");
		tap("Item_Selection_Callback", 1);
		tap("ChangeFace", 4);
		tap("ChangeFace", 4);
		assertPopup(R.string.oh_cash, "ClosePopup2");
		assertEquals("4", app.s_money.Mo_Cash);
		assertEquals(skin, app.s_chracter.Skin_Id);
	}

	@Test
	public void homeRefusesRestAndUpgradeItCannotPay() {
		toCity();
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		settle();
		tap("TakeRestCallback");
		// A new player's stress is low enough that the rest is refused with the stress message
		// before energy is checked.
		assertPopup(R.string.stress_ok, "ClosePopup");
		app.s_status.St_Stress = "5";
		app.s_status.St_Energy = "4";
		tap("TakeRestCallback");
		assertPopup(R.string.oh_energy, "ClosePopup");
		assertEquals("5", app.s_status.St_Stress);
		assertEquals(4, energy());

		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, "1999");
		tap("UpgradeCallback");
		waitForScene(HomeUpgradeScene.class, 5);
		waitFor(1);
		// The second house in the list, one level beyond the next, is refused whatever the coin.
		tap("Item_Selection_Callback", 1);
		assertPopup(R.string.not_upgrade, "ClosePopup");
		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		// 1999 coin is one short of the 2000 the next house costs.
		assertPopup(R.string.oh_coin, "ClosePopup");
		assertEquals("1", app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		assertEquals(1999, coin());
	}

	@Test
	public void closetOfAnotherCityIsChosenOutsideTheMovieCity() {
		toCity();
		// The city saved in preferences is changed, and the restart makes the game start in that
		// city.
		activity.getSharedPreferences("MyPrefsFile", 0).edit().putInt("NOW_CITY", AppDelegate.AREA_CODE.eGALLYWOOD.value()).commit();
		restart();
		waitForScene(MainScene.class, 15);
		settle();
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		settle();
		tap("showSelectedCloset");
		// The closet button's index is the area value, so this picks the movie city's closet while
		// the player stays in the other city.
		tap("ChangeCallback", AppDelegate.AREA_CODE.eMOVIE_CITY.value());
		waitForScene(HomeChangeClothScene.class, 5);
		// The chosen closet and the current area are held apart, so one can differ from the other.
		assertEquals(AppDelegate.AREA_CODE.eMOVIE_CITY, app.selectedCloset);
		assertEquals(AppDelegate.AREA_CODE.eGALLYWOOD, app.selectedArea);
		assertTrue(screen().contains("img=top0.png"));
	}

	@Test
	public void clothesCannotBeLeftWithoutShoesOrBody() {
		toCity();
		tap("MainMenuCallBack", 1);
		waitForScene(HomeScene.class, 5);
		settle();
		tap("showSelectedCloset");
		waitForScene(HomeChangeClothScene.class, 5);
		waitFor(1);
		tap("T_FOOTCallback");
		// The shoes are taken off, and closing is refused with the shoes message.
		tap("GoUndress");
		tap("CloseCallback");
		assertPopup(R.string.node_shoes, "ClosePopup");
		tap("T_TOPCallback");
		// With the top also removed, closing is refused with the body message, and the closet
		// stays open.
		tap("GoUndress");
		tap("CloseCallback");
		assertPopup(R.string.node_body, "ClosePopup");
		assertTrue(scene() instanceof HomeChangeClothScene);
	}
}
