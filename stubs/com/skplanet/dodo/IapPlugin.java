// Stand-in for the SK planet T store in-app plugin (com.skplanet.dodo.IapPlugin): no store here, so a payment ends cancelled (9100) unless a test sets TEST_PAYS.
package com.skplanet.dodo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

public class IapPlugin {

	public interface RequestCallback {
		public void onResponse(IapResponse data);

		public void onError(String reqid, String errcode, String errmsg);
	}

	/**
	 * Only a test sets this: payments then succeed ("0000") and the product counts as owned.
	 */
	public static boolean TEST_PAYS = false;

	/** "appid|product_id" of each product paid for while TEST_PAYS was set. */
	private static final HashSet<String> sBought = new HashSet<String>();

	private static int sRequestSeq = 0;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private IapPlugin() {
	}

	public static IapPlugin getPlugin(Context context) {
		return new IapPlugin();
	}

	/**
	 * Takes a command made by CommandBuilder. "auth_item" answers count 1 with status "AI00" for
	 * a product paid for, count 0 otherwise.
	 */
	public Bundle sendCommandRequest(String json, final RequestCallback callback) {
		final String reqid = nextRequestId();
		String content;
		try {
			JSONObject command = new JSONObject(json);
			JSONObject param = command.getJSONObject("param");
			if (!"auth_item".equals(command.getString("method"))) {
				answerError(callback, reqid, "-1", "Unknown command " + command.getString("method"));
				return null;
			}
			String key = param.getString("appid") + "|" + param.getJSONArray("product_id").getString(0);
			if (sBought.contains(key)) {
				content = "{\"result\":{\"code\":\"0000\",\"count\":1,\"product\":[{\"status\":{\"code\":\"AI00\"}}]}}";
			} else {
				content = "{\"result\":{\"code\":\"0000\",\"count\":0,\"product\":[]}}";
			}
		} catch (JSONException e) {
			answerError(callback, reqid, "-1", e.getMessage());
			return null;
		}
		answer(callback, content);
		return requestBundle(reqid);
	}

	/**
	 * Takes the parameters made by ParamsBuilder and answers result code "0000" when TEST_PAYS
	 * is set, "9100" (cancelled) otherwise.
	 */
	public Bundle sendPaymentRequest(String params, final RequestCallback callback) {
		final String reqid = nextRequestId();
		String content;
		try {
			JSONObject request = new JSONObject(params);
			if (TEST_PAYS) {
				sBought.add(request.getString("appid") + "|" + request.getString("product_id"));
				content = "{\"result\":{\"code\":\"0000\",\"message\":\"Purchase complete\",\"txid\":" + JSONObject.quote(request.optString("tid")) + "}}";
			} else {
				content = "{\"result\":{\"code\":\"9100\",\"message\":\"Purchase cancelled\"}}";
			}
		} catch (JSONException e) {
			answerError(callback, reqid, "-1", e.getMessage());
			return null;
		}
		answer(callback, content);
		return requestBundle(reqid);
	}

	/**
	 * Drops the answers not yet given.
	 */
	public void exit() {
		mHandler.removeCallbacksAndMessages(null);
	}

	private static synchronized String nextRequestId() {
		return Integer.toString(++sRequestSeq);
	}

	private static Bundle requestBundle(String reqid) {
		Bundle req = new Bundle();
		req.putString("req.id", reqid);
		return req;
	}

	private void answer(final RequestCallback callback, final String content) {
		mHandler.post(new Runnable() {
			public void run() {
				callback.onResponse(new IapResponse(content));
			}
		});
	}

	private void answerError(final RequestCallback callback, final String reqid, final String errcode, final String errmsg) {
		mHandler.post(new Runnable() {
			public void run() {
				callback.onError(reqid, errcode, errmsg);
			}
		});
	}
}
