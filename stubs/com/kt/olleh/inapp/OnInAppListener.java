// Stand-in for the KT olleh in-app billing SDK (com.kt.olleh.inapp): the listener its activity reports to.
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {

	public void OnResultPurchase(String TxId, String AppId, String DiId);

	public void OnError(String ErrCode, String ErrMsg);

	public void OnResultFileURL(String fileName, String fileUrl);

	public void OnResultOLDAPI(String errorCode, String errorMsg);

	public void OnResultAPI(String apitype, Response objRet);
}
