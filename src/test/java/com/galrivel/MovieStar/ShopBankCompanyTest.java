package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;

/** Jobs 12-15: the shop, food, the bank, the company and its auditions. */
public class ShopBankCompanyTest extends GameTestBase {

	/** A new player through the first setup and the opening talks to the city, popups closed. */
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
		for (int i = 0; i < 8; i++) {
			waitFor(1);
			if (!items("ClosePopup_first").isEmpty()) {
				tap("ClosePopup_first");
			}
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			}
		}
	}

	private int stat(BASIC_STATUS_CODE code) {
		return Integer.parseInt(app.get_data(code));
	}

	@SuppressWarnings("unchecked")
	private List<String> ownedClothes() {
		return (List<String>) app.get_Object(BASIC_STATUS_CODE.OwnerClothArr);
	}

	@Test
	public void shopSellsAClothItemForItsPrice() {
		toCity();
		tap("MainMenuCallBack", 5);
		waitForScene(ShopScene.class, 5);
		waitFor(2);
		tap("Item_Selection_Callback", 0);
		waitForScene(ShopClothScene.class, 5);
		waitFor(2);
		int coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		assertFalse(ownedClothes() != null && ownedClothes().contains("top1"));

		tap("Item_Selection_Callback", 0);
		assertEquals(coin, stat(BASIC_STATUS_CODE.Mo_Coin));
		tap("Item_Selection_Callback", 0);
		assertEquals(coin - 100, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertTrue(ownedClothes().contains("top1"));

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(coin - 100, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertTrue(ownedClothes().contains("top1"));
	}

	/** Taps a scroll item twice: the first tap selects it, the second buys. */
	private void buy(int tag) {
		tap("Item_Selection_Callback", tag);
		tap("Item_Selection_Callback", tag);
	}

	@Test
	public void foodRestoresEnergyDrinksLowerStressDessertsRaiseMaxEnergy() {
		toCity();
		tap("MainMenuCallBack", 6);
		waitForScene(FoodScene.class, 5);
		waitFor(2);
		app.s_status.St_Energy = "10";
		app.s_status.St_Stress = "10";
		app.s_money.Mo_Cash = "10";
		int coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		int maxEnergy = Integer.parseInt(app.s_status.MAX_ENERGY);

		buy(0);
		assertEquals("15", app.s_status.St_Energy);
		assertEquals(coin - 30, stat(BASIC_STATUS_CODE.Mo_Coin));
		tap("T_BervCallback");
		buy(0);
		assertEquals("5", app.s_status.St_Stress);
		assertEquals(coin - 50, stat(BASIC_STATUS_CODE.Mo_Coin));
		tap("T_DessCallback");
		buy(0);
		assertEquals(String.valueOf(maxEnergy + 5), app.s_status.MAX_ENERGY);
		assertEquals("0", app.s_money.Mo_Cash);

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("5", app.s_status.St_Stress);
		assertEquals(String.valueOf(maxEnergy + 5), app.s_status.MAX_ENERGY);
		assertEquals(coin - 50, stat(BASIC_STATUS_CODE.Mo_Coin));
	}
}
