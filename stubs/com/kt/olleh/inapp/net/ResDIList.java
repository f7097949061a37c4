// Stand-in for the KT olleh in-app billing SDK's item list reply (com.kt.olleh.inapp.net.ResDIList); the stand-in activity never sends one.
package com.kt.olleh.inapp.net;

import java.util.Vector;

public class ResDIList extends Response {

	private Vector<ResDIListRecord> mRecord = new Vector<ResDIListRecord>();

	public Vector<ResDIListRecord> getRecord() {
		return mRecord;
	}
}
