// Stand-in for the Google Play in-app billing store that MsgType.BUY_IAP buys from: every purchase ends unpaid (cancelled) unless a test sets TEST_PAYS.
package store;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.security.MessageDigest;

public class Store {
	public interface Listener {
		void onPurchaseFinished(boolean paid, String signedData, String signature);
	}

	/**
	 * Only a test sets this: purchases are then paid, with signed data and a signature.
	 */
	public static boolean TEST_PAYS = false;

	/**
	 * Answers on the main looper, as the store's purchase screen would on closing: not paid, or,
	 * with TEST_PAYS, paid with the purchase as signed data and its digest as the signature.
	 */
	public static void buy(Activity activity, final String productId, final String payload, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!TEST_PAYS) {
					listener.onPurchaseFinished(false, null, null);
					return;
				}
				String signedData = "{\"productId\":\"" + productId + "\",\"developerPayload\":\"" + payload
						+ "\",\"purchaseTime\":" + System.currentTimeMillis() + "}";
				try {
					byte[] digest = MessageDigest.getInstance("SHA-256").digest(signedData.getBytes("UTF-8"));
					listener.onPurchaseFinished(true, signedData, Base64.encodeToString(digest, Base64.NO_WRAP));
				} catch (Exception e) {
					listener.onPurchaseFinished(false, null, null);
				}
			}
		});
	}
}
