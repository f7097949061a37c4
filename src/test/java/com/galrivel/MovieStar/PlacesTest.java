package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlacesTest extends GameTestBase {

	/** A new player through the first setup to the city map. */
	private void toCity() {
		waitForScene(FirstScene.class, 15);
		tap("StartCallback");
		for (int i = 0; i < 30 && !(scene() instanceof MainScene); i++) {
			waitFor(1);
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			}
		}
		waitForScene(MainScene.class, 5);
		settle();
	}

	/** Taps through the talks and popups that open by themselves until none is left. */
	private void settle() {
		String[] closers = {"ClosePopup_first", "next_talk", "Formal_talk_end", "CloseEventPopup"};
		for (int quiet = 0, i = 0; quiet < 3 && i < 40; i++) {
			waitFor(1);
			boolean tapped = false;
			for (String c : closers) {
				if (!items(c).isEmpty()) {
					System.out.println("settle tap " + c);
					tap(c);
					tapped = true;
					break;
				}
			}
			quiet = tapped ? 0 : quiet + 1;
		}
	}

	private int coin() {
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

		tap("Item_Selection_Callback", 0);
		tap("Item_Selection_Callback", 0);
		settle();
		assertEquals(coin - 50, coin());
		assertEquals(energy - 3, energy());
		int learnt = stat(AppDelegate.BASIC_STATUS_CODE.St_Acting);
		assertTrue("acting " + acting + " -> " + learnt, learnt > acting);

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
		settle();
		assertEquals(coin - 50, coin());
		assertEquals(energy - 3, energy());
		int attracted = stat(AppDelegate.BASIC_STATUS_CODE.St_Attraction);
		assertTrue("attraction " + attraction + " -> " + attracted, attracted > attraction);

		app.s_money.Mo_Cash = "12";
		tap("T_HairCallback");
		tap("Item_Selection_Callback", 0);
		tap("ChangeHairColor", 2);
		tap("ChangeHairColor", 2);
		assertEquals("7", app.s_money.Mo_Cash);
		assertEquals("hair2", app.s_chracter.HairStyle_Id);
		assertTrue(screen().contains("img=hair2_R.png"));
		tap("CloseHairColorPopup2");

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(attracted, stat(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
		assertEquals("hair2", app.s_chracter.HairStyle_Id);
		assertEquals("7", app.s_money.Mo_Cash);
	}
}
