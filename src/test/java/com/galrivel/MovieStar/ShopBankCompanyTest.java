/*
 * Drives the game under Robolectric by tapping named menu callbacks, then checks the stored stats,
 * money and owned items for the shop, food, bank and company auditions. Several tests end with
 * restart() and check the values again, so a change held only in memory fails. Stats are read back
 * as strings and parsed, and some are set straight on s_status and s_money to put the player just
 * inside or just outside a limit. Paid purchases turn Store.TEST_PAYS on only around the taps and
 * reset it in finally. Audition tests take the expected rewards from fields on the
 * CompanyAuditionScene instance.
 */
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
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.MyBook;

import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;

import server.GameServer;
import store.Store;

/** Jobs 12-15: the shop, food, the bank, the company and its auditions. */
public class ShopBankCompanyTest extends GameTestBase {

	/** A new player through the first setup and the opening talks to the city, popups closed. */
	private void toCity() {
		// Runs all eight one-second steps even when nothing is left to close; each step can close
		// the first popup and also advance one talk.
		newPlayerToCity();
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

	/**
	 * Game stats are stored as strings, so a stat that is not a plain integer throws
	 * NumberFormatException here.
	 */
	private int stat(BASIC_STATUS_CODE code) {
		return Integer.parseInt(app.get_data(code));
	}

	@SuppressWarnings("unchecked")
	private List<String> ownedClothes() {
		// The stored list is untyped and can be null before the first purchase, which is why
		// callers test for null before contains.
		return (List<String>) app.get_Object(BASIC_STATUS_CODE.OwnerClothArr);
	}

	@Test
	public void shopSellsAClothItemForItsPrice() {
		toCity();
		tap("MainMenuCallBack", 5);
		waitForScene(ShopScene.class, 5);
		waitFor(2);
		// Tag 0 of the shop list opens the cloth shop, and tag 0 there is top1.
		tap("Item_Selection_Callback", 0);
		waitForScene(ShopClothScene.class, 5);
		waitFor(2);
		int coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		// Precondition: a new player does not own top1; the null test covers a list not created
		// yet.
		assertFalse(ownedClothes() != null && ownedClothes().contains("top1"));

		// The first tap only selects the item and takes no coin; the second buys it, so 1000 coin
		// would become 900.
		tap("Item_Selection_Callback", 0);
		assertEquals(coin, stat(BASIC_STATUS_CODE.Mo_Coin));
		tap("Item_Selection_Callback", 0);
		assertEquals(coin - 100, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertTrue(ownedClothes().contains("top1"));

		// Checking after restart proves the coin and the new item were saved, not only changed in
		// memory.
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(coin - 100, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertTrue(ownedClothes().contains("top1"));
	}

	@Test
	public void thePremiumPetShopOpensOnlyWithEnoughStars() {
		toCity();
		tap("MainMenuCallBack", 5);
		waitForScene(ShopScene.class, 5);
		waitFor(2);
		// 4999 is one star under 5000, so the pet shop refuses with the oh_star popup and the
		// scene stays the shop.
		app.set_data(BASIC_STATUS_CODE.St_Star, "4999");
		tap("goPetShop", 3);
		assertTrue(screen().contains(activity.getString(R.string.oh_star)));
		assertTrue(scene() instanceof ShopScene);
		tap("ClosePopup");

		// At exactly 5000 the shop opens, so the limit is inclusive; pet3.png on screen shows the
		// premium pets are listed.
		app.set_data(BASIC_STATUS_CODE.St_Star, "5000");
		tap("goPetShop", 3);
		waitForScene(ShopClothScene.class, 5);
		waitFor(2);
		assertTrue(screen(), screen().contains("img=pet3.png"));
	}

	@Test
	public void aClothItemIsRefusedWithoutEnoughCoin() {
		toCity();
		tap("MainMenuCallBack", 5);
		waitForScene(ShopScene.class, 5);
		waitFor(2);
		tap("Item_Selection_Callback", 0);
		waitForScene(ShopClothScene.class, 5);
		waitFor(2);
		// 99 coin is one under top1's price of 100, so the buy must change neither coin nor
		// ownership.
		app.set_data(BASIC_STATUS_CODE.Mo_Coin, "99");
		buy(0);
		assertTrue(screen().contains(activity.getString(R.string.oh_coin)));
		assertEquals(99, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertFalse(ownedClothes() != null && ownedClothes().contains("top1"));
	}

	/** Taps a scroll item twice: the first tap selects it, the second buys. */
	private void buy(int tag) {
		// The tag is the item's index in the scroll list that is showing now; a scene change
		// between the two taps would break the pair.
		tap("Item_Selection_Callback", tag);
		tap("Item_Selection_Callback", tag);
	}

	@Test
	public void foodRestoresEnergyDrinksLowerStressDessertsRaiseMaxEnergy() {
		toCity();
		tap("MainMenuCallBack", 6);
		waitForScene(FoodScene.class, 5);
		waitFor(2);
		// Values are set so each purchase has room to act: energy below its maximum, stress above
		// 5 and cash exactly the dessert's 10.
		app.s_status.St_Energy = "10";
		app.s_status.St_Stress = "10";
		app.s_money.Mo_Cash = "10";
		int coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		int maxEnergy = Integer.parseInt(app.s_status.MAX_ENERGY);

		// The first food item adds 5 energy (10 to 15) and costs 30 coin.
		buy(0);
		assertEquals("15", app.s_status.St_Energy);
		assertEquals(coin - 30, stat(BASIC_STATUS_CODE.Mo_Coin));
		// On the drinks tab the first drink lowers stress by 5 (10 to 5) for 20 coin more, 50 in
		// all.
		tap("T_BervCallback");
		buy(0);
		assertEquals("5", app.s_status.St_Stress);
		assertEquals(coin - 50, stat(BASIC_STATUS_CODE.Mo_Coin));
		// On the desserts tab the first dessert raises MAX_ENERGY by 5 and is paid in cash, 10 to
		// 0, leaving coin as it was.
		tap("T_DessCallback");
		buy(0);
		assertEquals(String.valueOf(maxEnergy + 5), app.s_status.MAX_ENERGY);
		assertEquals("0", app.s_money.Mo_Cash);

		// Stress, maximum energy and coin must all survive the restart.
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals("5", app.s_status.St_Stress);
		assertEquals(String.valueOf(maxEnergy + 5), app.s_status.MAX_ENERGY);
		assertEquals(coin - 50, stat(BASIC_STATUS_CODE.Mo_Coin));
	}

	@Test
	public void foodIsRefusedWhereItWouldDoNothingOrCannotBePaid() {
		toCity();
		tap("MainMenuCallBack", 6);
		waitForScene(FoodScene.class, 5);
		waitFor(2);
		int coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		// With stress already 0 a drink would do nothing, so it is refused with stress_zero and no
		// coin is taken.
		app.s_status.St_Stress = "0";
		tap("T_BervCallback");
		buy(0);
		assertTrue(screen().contains(activity.getString(R.string.stress_zero)));
		assertEquals(coin, stat(BASIC_STATUS_CODE.Mo_Coin));
		tap("ClosePopup");

		// With MAX_ENERGY at 90 the dessert is refused with energy_limit even though the 10 cash
		// would pay for it.
		app.s_status.MAX_ENERGY = "90";
		app.s_money.Mo_Cash = "10";
		tap("T_DessCallback");
		buy(0);
		assertTrue(screen().contains(activity.getString(R.string.energy_limit)));
		assertEquals("90", app.s_status.MAX_ENERGY);
		assertEquals("10", app.s_money.Mo_Cash);
		tap("ClosePopup");

		// At 30 there is room to grow, but 9 cash is one under the dessert's 10, so the refusal is
		// oh_cash instead.
		app.s_status.MAX_ENERGY = "30";
		app.s_money.Mo_Cash = "9";
		buy(0);
		assertTrue(screen().contains(activity.getString(R.string.oh_cash)));
		assertEquals("30", app.s_status.MAX_ENERGY);
		assertEquals("9", app.s_money.Mo_Cash);
	}

	private void toBank() {
		toCity();
		enterBank();
	}

	private void enterBank() {
		// Tag 4 opens the bank; the six-second wait lets its product list settle before tests
		// count the items.
		tap("MainMenuCallBack", 4);
		waitForScene(BankScene.class, 5);
		waitFor(6);
	}

	/** The cash tab's products by tag: the charge info's cash and ad-free products and the free cash offer, last first. */
	private List<String> cashTab() {
		// Inserting each non-coin product at index 0 reverses the charge info's order, then the
		// free offer goes in front of them all: products cash_a, noads, cash_b, coin_x give the
		// offer, cash_b, noads, cash_a. Each index is the tag the bank gives that item.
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
		// "cash" is tested first, so a description holding both words counts as cash; one with
		// neither counts as coin.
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
			// Looks for the quantity as a quoted label next to item_number.png in the screen dump;
			// a kind with no products passes.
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
		// The cash tab holds every non-coin product plus the free offer, and the coin tab only the
		// coin products.
		assertEquals(cashTab.size(), items("Item_Selection_Callback").size());
		assertTrue(shows("cash"));
		tap("T_CoinCallback");
		assertEquals(products("coin"), items("Item_Selection_Callback").size());
		assertTrue(shows("coin"));

		tap("T_CashCallback");
		String cash = app.s_money.Mo_Cash, coin = app.get_data(BASIC_STATUS_CODE.Mo_Coin);
		// Tag 2 is the third entry of cashTab(); the first tap shows the buy button, the second
		// starts the purchase.
		tap("Item_Selection_Callback", 2);
		assertTrue(screen().contains("img=btn_buy_n.png"));
		tap("Item_Selection_Callback", 2);
		waitFor(2);
		// With TEST_PAYS off the purchase is not paid: the product id is recorded, the busy flag
		// and loading view are cleared, and neither currency changes.
		assertEquals(cashTab.get(2), app.IAP_PRODUCT_ID);
		assertFalse(app.IAP_BUSY);
		assertEquals(View.GONE, activity.loading.getVisibility());
		assertEquals(cash, app.s_money.Mo_Cash);
		assertEquals(coin, app.get_data(BASIC_STATUS_CODE.Mo_Coin));
	}

	@Test
	public void aPaidPurchaseIsCompletedByTheAgentAndCredited() {
		toBank();
		// The tag comes from the same reversed order the bank uses.
		int tag = cashTab().indexOf("ms_cash_10");
		int cash = Integer.parseInt(app.s_money.Mo_Cash);
		// Reset in finally so a failing tap cannot leave later tests paying.
		Store.TEST_PAYS = true;
		try {
			// cash 10, the last product, comes into view
			tap("SRightCallback");
			waitFor(1);
			tap("Item_Selection_Callback", tag);
			tap("Item_Selection_Callback", tag);
			waitFor(2);
		} finally {
			Store.TEST_PAYS = false;
		}
		// A paid ms_cash_10 adds 10 cash, and the server's purchase record joins the device id and
		// product with "|".
		assertFalse(app.IAP_BUSY);
		assertEquals(cash + 10, Integer.parseInt(app.s_money.Mo_Cash));
		synchronized (GameServer.class) {
			assertTrue(GameServer.purchases.contains(app.uniqueGlobalDeviceIdentifier() + "|ms_cash_10"));
		}
	}

	/** What a player's finished offer does: the ad server is told the ad was completed. */
	private void completeAnOffer() throws Exception {
		// Index 0 records the featured ad load and index 1 the completion notice; arrays let the
		// anonymous listeners write them.
		final boolean[] done = new boolean[2];
		NewAD.loadFeaturedAd(new NewADFeaturedAdListener() {
			public void onLoadFeaturedAd(boolean isSuccess) {
				done[0] = isSuccess;
			}
		});
		// Up to 20 half-second steps, ten seconds of game time; a failed load does not stop the
		// offer from being completed.
		for (int i = 0; i < 20 && !done[0]; i++) {
			waitFor(0.5);
		}
		InputStream in = new URL("https://ad-server.example/api/offerwall").openStream();
		// The \A delimiter makes next() return the whole answer as one token.
		String wall = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Picks the highest numbered ad worth 30 points, so "ad3: 30 point" and "ad7: 30 point"
		// give ad7; with no match "ad0" is sent.
		Matcher m = Pattern.compile("ad(\\d+): 30 point").matcher(wall);
		int newest = 0;
		while (m.find()) {
			newest = Math.max(newest, Integer.parseInt(m.group(1)));
		}
		NewAD.notifyAdComplete("ad" + newest, new NewADNotifyAdListener() {
			public void onNotifyAd() {
				done[1] = true;
			}

			// Left empty on purpose; the assert below fails when no notice arrives.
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
		// Tag 0 is the free offer: with nothing completed, tapping it opens the offer wall
		// activity and credits no cash.
		tap("Item_Selection_Callback", 0);
		Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewADOfferWall.class.getName(), wall.getComponent().getClassName());
		waitFor(2);
		assertEquals(cash, Integer.parseInt(app.s_money.Mo_Cash));

		completeAnOffer();
		// After an offer is completed the same tap turns its 30 points into 30 cash, and the toast
		// formats that amount.
		tap("Item_Selection_Callback", 0);
		waitFor(4);
		assertEquals(cash + 30, Integer.parseInt(app.s_money.Mo_Cash));
		assertEquals(String.format(activity.getString(R.string.tapjoy_getcash), 30), latestToast());
		assertTrue(latestToast(), latestToast().contains("30"));
	}

	@Test
	public void anOwnedAdFreePurchaseIsRestored() {
		toCity();
		// what the server's purchase log (is_buy_ad2) sets for a player who bought ad-free before
		activity.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("IS_BUY_AD", true).commit();
		enterBank();
		// The restore label shows, yet the ad-free flag stays false until the player taps the
		// item.
		assertTrue(screen().contains("\"" + activity.getString(R.string.restore_label) + "\""));
		assertFalse(app.isAdFreeBought());
		// Tag 1 is the ad-free item; select then confirm restores it with the restore_msg toast.
		tap("Item_Selection_Callback", 1);
		tap("Item_Selection_Callback", 1);
		assertTrue(app.isAdFreeBought());
		assertEquals(activity.getString(R.string.restore_msg), latestToast());
	}

	/** Opens the company and the romance auditions. */
	private CompanyAuditionScene toRomanceAuditions() {
		// Tag 7 opens the company, and tag 0 of its audition menu opens the romance auditions
		// after each scene's talks.
		tap("MainMenuCallBack", 7);
		waitForScene(CompanyScene.class, 5);
		talkThrough();
		tap("T_AuditionCallback", 0);
		CompanyAuditionScene auditions = waitForScene(CompanyAuditionScene.class, 5);
		talkThrough();
		return auditions;
	}

	/** Reads through the talks a take may start; true when one of them ended in an event reward. */
	private boolean talkThrough() {
		// Ten one-second steps, each taking one action, tried in order: next talk, formal talk
		// end, event popup; true if an event popup was closed.
		boolean reward = false;
		for (int i = 0; i < 10; i++) {
			waitFor(1);
			if (!items("next_talk").isEmpty()) {
				tap("next_talk");
			} else if (!items("Formal_talk_end").isEmpty()) {
				tap("Formal_talk_end");
			} else if (!items("CloseEventPopup").isEmpty()) {
				tap("CloseEventPopup");
				reward = true;
			}
		}
		return reward;
	}

	private int energy() {
		return Integer.parseInt(app.s_status.St_Energy);
	}

	private int movieLogs() {
		int n = 0;
		// Counts only movie entries, so other log kinds cannot make the film's log look written.
		for (MyBook b : app.s_status.MyBook_Log_List) {
			n += b.TYPE == AppDelegate.MBookLog_Type.MBT_Movie ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aPassedAuditionIsFilmedToTheEndAndPaysTheFilmReward() {
		toCity();
		CompanyAuditionScene auditions = toRomanceAuditions();
		int energy = energy(), star = stat(BASIC_STATUS_CODE.St_Star), coin = stat(BASIC_STATUS_CODE.Mo_Coin);

		// the first role's audition always passes
		tap("Item_Selection_Callback", 0);
		waitFor(8);
		tap("PassClosePopup");
		// A passed first audition costs 4 energy, pays a star and 50 coin, and starts filming
		// movie1.
		assertEquals(energy - 4, energy());
		assertEquals(star + 1, stat(BASIC_STATUS_CODE.St_Star));
		assertEquals(coin + 50, stat(BASIC_STATUS_CODE.Mo_Coin));
		Movie romance = (Movie) app.get_Object(BASIC_STATUS_CODE.movie1);
		assertTrue(romance.IS_FILM_MOVIE);
		waitFor(2);

		// each take costs 2 energy, pays a star and 10 coin and fills the bar a step
		for (int take = 1; take <= 4; take++) {
			energy = energy();
			star = stat(BASIC_STATUS_CODE.St_Star);
			coin = stat(BASIC_STATUS_CODE.Mo_Coin);
			tap("Item_Selection_Callback", 0);
			// An event reward changes the stats by its own amounts, so the per-take amounts are
			// checked only without one; the bar must equal the take count either way.
			if (!talkThrough()) {
				assertEquals(energy - 2, energy());
				assertEquals(star + 1, stat(BASIC_STATUS_CODE.St_Star));
				assertEquals(coin + 10, stat(BASIC_STATUS_CODE.Mo_Coin));
			}
			assertEquals(take, romance.Movie_Audition1.Val);
		}
		// the last take fills the bar and the film is done
		tap("Item_Selection_Callback", 0);
		// Up to 20 one-second steps for the film-done popup.
		for (int i = 0; i < 20 && items("Film_Done_OK").isEmpty(); i++) {
			waitFor(1);
		}
		// Measured just before the popup is closed, so star 12 with Done_reward_star 3 and
		// buff_star 1 should give 16.
		star = stat(BASIC_STATUS_CODE.St_Star);
		coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		int cash = Integer.parseInt(app.s_money.Mo_Cash), logs = movieLogs();
		tap("Film_Done_OK");
		assertEquals(star + auditions.Done_reward_star + auditions.buff_star, stat(BASIC_STATUS_CODE.St_Star));
		assertEquals(coin + auditions.Done_reward_coin + auditions.buff_coin, stat(BASIC_STATUS_CODE.Mo_Coin));
		assertEquals(cash + auditions.Done_reward_cash, Integer.parseInt(app.s_money.Mo_Cash));
		assertTrue(auditions.Done_reward_coin > 0);
		assertEquals(logs + 1, movieLogs());
		// Taken after the reward so the restart check proves the film reward was saved.
		star = stat(BASIC_STATUS_CODE.St_Star);
		coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		waitFor(4);

		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(star, stat(BASIC_STATUS_CODE.St_Star));
		assertEquals(coin, stat(BASIC_STATUS_CODE.Mo_Coin));
	}

	@Test
	public void aFailedAuditionAddsStress() {
		toCity();
		// stats that open the second role
		app.set_data(BASIC_STATUS_CODE.St_Star, "20");
		app.set_data(BASIC_STATUS_CODE.St_Acting, "10");
		app.set_data(BASIC_STATUS_CODE.St_Attraction, "10");
		toRomanceAuditions();
		// an audition buff of -100 puts the pass chance under every roll of 0..99
		app.set_data(BASIC_STATUS_CODE.buff_audition_pass, "-100");
		app.s_status.St_Stress = "10";
		int energy = energy(), star = stat(BASIC_STATUS_CODE.St_Star);

		// Tag 1 is the second role, opened by the stats set above.
		tap("Item_Selection_Callback", 1);
		// the manager's talk about what the role needs comes before the result
		for (int i = 0; i < 15 && items("FailClosePopup").isEmpty(); i++) {
			waitFor(1);
			if (!items("Formal_talk_end").isEmpty()) {
				tap("Formal_talk_end");
			}
		}
		tap("FailClosePopup");
		waitFor(2);
		// The failed audition costs 5 energy and adds 4 stress, 10 to 14, shown as "14/" and the
		// maximum; star and the filming flag stay unchanged.
		assertEquals(energy - 5, energy());
		assertEquals("14", app.s_status.St_Stress);
		assertTrue(screen().contains("\"14/" + app.s_status.MAX_STRESS + "\""));
		assertEquals(star, stat(BASIC_STATUS_CODE.St_Star));
		assertFalse(((Movie) app.get_Object(BASIC_STATUS_CODE.movie1)).IS_FILM_MOVIE);
	}

	@Test
	public void auditionsAreRefusedWhenStressedOrTired() {
		toCity();
		toRomanceAuditions();
		// Stress at its maximum refuses the audition with need_rest.
		app.s_status.St_Stress = app.s_status.MAX_STRESS;
		int energy = energy();
		tap("Item_Selection_Callback", 0);
		assertTrue(screen().contains(activity.getString(R.string.need_rest)));
		tap("ClosePopup");
		waitFor(2);

		app.s_status.St_Stress = "0";
		// Energy 3 is under the first role's cost of 4, so the audition is refused with oh_energy;
		// the last assert shows the player had more energy before.
		app.s_status.St_Energy = "3";
		tap("Item_Selection_Callback", 0);
		assertTrue(screen().contains(activity.getString(R.string.oh_energy)));
		assertEquals(3, energy());
		assertFalse(((Movie) app.get_Object(BASIC_STATUS_CODE.movie1)).IS_FILM_MOVIE);
		assertTrue(energy > 3);
	}

	@Test
	public void fastFilmingFinishesTheFilmForCash() {
		toCity();
		CompanyAuditionScene auditions = toRomanceAuditions();
		tap("Item_Selection_Callback", 0);
		waitFor(8);
		tap("PassClosePopup");
		waitFor(2);
		int price = auditions.fastfilm_cash;
		assertEquals(9, price);

		// One cash under the price of 9 is refused with oh_cash and takes nothing.
		app.s_money.Mo_Cash = String.valueOf(price - 1);
		tap("Go_FastFilm");
		assertTrue(screen().contains(activity.getString(R.string.oh_cash)));
		assertEquals(String.valueOf(price - 1), app.s_money.Mo_Cash);
		tap("ClosePopup");
		waitFor(2);

		// With exactly the price in cash, fast filming finishes the film and leaves 0 cash.
		app.s_money.Mo_Cash = String.valueOf(price);
		int star = stat(BASIC_STATUS_CODE.St_Star), coin = stat(BASIC_STATUS_CODE.Mo_Coin);
		tap("Go_FastFilm");
		for (int i = 0; i < 20 && items("Film_Done_OK").isEmpty(); i++) {
			waitFor(1);
		}
		assertFalse(items("Film_Done_OK").isEmpty());
		assertEquals("0", app.s_money.Mo_Cash);
		// the five steps left on the bar, each paying a star and 10 coin
		assertEquals(star + 5, stat(BASIC_STATUS_CODE.St_Star));
		assertEquals(coin + 50, stat(BASIC_STATUS_CODE.Mo_Coin));
	}
}
