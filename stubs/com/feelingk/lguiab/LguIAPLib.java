// Stand-in for the LG U+ in-app billing library (com.feelingk.lguiab.LguIAPLib): no carrier here, so the purchase dialog ends cancelled unless a test sets TEST_PAYS.
package com.feelingk.lguiab;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.HashSet;
import java.util.List;

public class LguIAPLib extends Activity {

	public interface OnClientListener {
		public void lguIABonItemPurchaseComplete();

		public void lguIABonDlgPurchaseCancel();

		public void lguIABonWholeQuery(List<ProductItemInfo> item);

		public void lguIABonItemUseQuery(UseItemInfo item);

		public void lguIABonItemAuthInfo(ProductItemInfo productItemInfo);

		public boolean lguIABonItemQueryComplete();

		public void lguIABonError(int ResultCode, int Status);

		public void lguIABonDlgClick();
	}

	/**
	 * Only a test sets this: purchases then complete and the item counts as owned.
	 */
	public static boolean TEST_PAYS = false;

	/** Result code and status that the item-auth answers for an item never bought. */
	static final int RESULT_CODE_AUTH = 1;
	static final int STATUS_NOT_PURCHASED = 9;

	/** "appId|pid" of each item bought while TEST_PAYS was set. */
	private static final HashSet<String> sBought = new HashSet<String>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private IAPLibSetting mSetting;

	public void LguIAPLibInit(IAPLibSetting setting) {
		mSetting = setting;
	}

	/**
	 * Answers lguIABonItemAuthInfo for an item bought, otherwise lguIABonError(1, 9).
	 */
	public void lguIABsendItemAuth(final String pid) {
		final IAPLibSetting setting = mSetting;
		mHandler.post(new Runnable() {
			public void run() {
				if (sBought.contains(setting.getAppId() + "|" + pid)) {
					setting.getListener().lguIABonItemAuthInfo(new ProductItemInfo());
				} else {
					setting.getListener().lguIABonError(RESULT_CODE_AUTH, STATUS_NOT_PURCHASED);
				}
			}
		});
	}

	/**
	 * The user cancels the dialog (lguIABonDlgPurchaseCancel). With TEST_PAYS the purchase
	 * completes and the user closes the dialog (lguIABonItemPurchaseComplete, lguIABonDlgClick).
	 */
	public void lguIABpopPurchaseDlg(Activity activity, final String appId, final String pid, String bpUri, String bpData, final IAPLibSetting setting) {
		mHandler.post(new Runnable() {
			public void run() {
				if (TEST_PAYS) {
					sBought.add(appId + "|" + pid);
					setting.getListener().lguIABonItemPurchaseComplete();
					setting.getListener().lguIABonDlgClick();
				} else {
					setting.getListener().lguIABonDlgPurchaseCancel();
				}
			}
		});
	}
}
