// Stand-in for the KT olleh in-app billing SDK's item list entry (com.kt.olleh.inapp.net.ResDIListRecord).
package com.kt.olleh.inapp.net;

public class ResDIListRecord {

	private String mDiID;
	private String mDiTitle;

	public String getDiID() {
		return mDiID;
	}

	public String getDiTitle() {
		return mDiTitle;
	}
}
