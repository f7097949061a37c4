// Stand-in for the Google Play in-app billing store that MsgType.BUY_IAP buys from: every purchase ends unpaid (cancelled).
package store;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Store {
	public interface Listener {
		void onPurchaseFinished(boolean paid, String signedData, String signature);
	}

	/** Answers on the main looper, as the store's purchase screen would on closing: not paid. */
	public static void buy(Activity activity, String productId, String payload, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onPurchaseFinished(false, null, null);
			}
		});
	}
}
