package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belnenex.auth.Authenticator;
import com.belnenex.auth.ChargeBuildInfo;
import com.fentevik.NewAD;
import com.fentevik.NewADFeaturedAdListener;
import com.fentevik.NewADNotifyAdListener;
import com.fentevik.NewADOfferWall;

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

	private void toBank() {
		toCity();
		enterBank();
	}

	private void enterBank() {
		tap("MainMenuCallBack", 4);
		waitForScene(BankScene.class, 5);
		waitFor(6);
	}

	/** The cash tab's products by tag: the charge info's cash and ad-free products and the free cash offer, last first. */
	private List<String> cashTab() {
		List<String> shown = new ArrayList<String>();
		for (ChargeBuildInfo info : Authenticator.GetChargeBuildInfo()) {
			if (!"coin".equals(kind(info))) {
				shown.add(0, info.m_code);
			}
		}
		shown.add(0, "TapJoy_Item");
		return shown;
	}

	/** A charge product's kind as its description tells it: cash, removead or coin. */
	private static String kind(ChargeBuildInfo info) {
		return info.m_desc.contains("cash") ? "cash" : info.m_desc.contains("noads") ? "removead" : "coin";
	}

	private int products(String kind) {
		int n = 0;
		for (ChargeBuildInfo info : Authenticator.GetChargeBuildInfo()) {
			n += kind.equals(kind(info)) ? 1 : 0;
		}
		return n;
	}

	/** Whether every product of this kind shows its quantity on the screen. */
	private boolean shows(String kind) {
		for (ChargeBuildInfo info : Authenticator.GetChargeBuildInfo()) {
			if (kind.equals(kind(info)) && !screen().contains("\"" + info.m_quantity + "\" img=item_number.png")) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void bankListsTheChargeProductsAndAnUnpaidPurchaseCreditsNothing() {
		toBank();
		List<String> cashTab = cashTab();
		assertEquals(cashTab.size(), items("Item_Selection_Callback").size());
		assertTrue(shows("cash"));
		tap("T_CoinCallback");
		assertEquals(products("coin"), items("Item_Selection_Callback").size());
		assertTrue(shows("coin"));

		tap("T_CashCallback");
		String cash = app.s_money.Mo_Cash, coin = app.get_data(BASIC_STATUS_CODE.Mo_Coin);
		tap("Item_Selection_Callback", 2);
		assertTrue(screen().contains("img=btn_buy_n.png"));
		tap("Item_Selection_Callback", 2);
		waitFor(2);
		assertEquals(cashTab.get(2), app.IAP_PRODUCT_ID);
		assertFalse(app.IAP_BUSY);
		assertEquals(View.GONE, activity.loading.getVisibility());
		assertEquals(cash, app.s_money.Mo_Cash);
		assertEquals(coin, app.get_data(BASIC_STATUS_CODE.Mo_Coin));
	}

	/** What a player's finished offer does: the ad server is told the ad was completed. */
	private void completeAnOffer() throws Exception {
		final boolean[] done = new boolean[2];
		NewAD.loadFeaturedAd(new NewADFeaturedAdListener() {
			public void onLoadFeaturedAd(boolean isSuccess) {
				done[0] = isSuccess;
			}
		});
		for (int i = 0; i < 20 && !done[0]; i++) {
			waitFor(0.5);
		}
		InputStream in = new URL("https://ad-server.example/api/offerwall").openStream();
		String wall = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		Matcher m = Pattern.compile("ad(\\d+): 30 point").matcher(wall);
		int newest = 0;
		while (m.find()) {
			newest = Math.max(newest, Integer.parseInt(m.group(1)));
		}
		NewAD.notifyAdComplete("ad" + newest, new NewADNotifyAdListener() {
			public void onNotifyAd() {
				done[1] = true;
			}

			public void onFailedToNotifyAd(int errorCode, String errorMessage) {
			}
		});
		for (int i = 0; i < 20 && !done[1]; i++) {
			waitFor(0.5);
		}
		assertTrue(done[1]);
	}

	@Test
	public void offerWallPointsBecomeCash() throws Exception {
		toBank();
		int cash = Integer.parseInt(app.s_money.Mo_Cash);
		tap("Item_Selection_Callback", 0);
		Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewADOfferWall.class.getName(), wall.getComponent().getClassName());
		waitFor(2);
		assertEquals(cash, Integer.parseInt(app.s_money.Mo_Cash));

		completeAnOffer();
		tap("Item_Selection_Callback", 0);
		waitFor(4);
		assertEquals(cash + 30, Integer.parseInt(app.s_money.Mo_Cash));
		assertEquals(activity.getString(R.string.tapjoy_getcash), latestToast());
	}

	@Test
	public void anOwnedAdFreePurchaseIsRestored() {
		toCity();
		// what the server's purchase log (is_buy_ad2) sets for a player who bought ad-free before
		activity.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("IS_BUY_AD", true).commit();
		enterBank();
		assertTrue(screen().contains("\"" + activity.getString(R.string.restore_label) + "\""));
		assertFalse(app.isAdFreeBought());
		tap("Item_Selection_Callback", 1);
		tap("Item_Selection_Callback", 1);
		assertTrue(app.isAdFreeBought());
		assertEquals(activity.getString(R.string.restore_msg), latestToast());
	}
}
