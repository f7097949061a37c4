// Stand-in for the KT olleh in-app billing SDK's item status reply (com.kt.olleh.inapp.net.ResDIStatus).
package com.kt.olleh.inapp.net;

public class ResDIStatus extends Response {

	private String mUseLimtCnt;
	private String mDownLimtCnt;

	public ResDIStatus(String useLimtCnt, String downLimtCnt) {
		mUseLimtCnt = useLimtCnt;
		mDownLimtCnt = downLimtCnt;
	}

	public String getUseLimtCnt() {
		return mUseLimtCnt;
	}

	public String getDownLimtCnt() {
		return mDownLimtCnt;
	}
}
