// Stand-in for the KT olleh in-app billing SDK's item list reply (com.kt.olleh.inapp.net.ResDIListExpand); the stand-in activity never sends one.
package com.kt.olleh.inapp.net;

import java.util.Vector;

public class ResDIListExpand extends Response {

	private Vector<ResDIListExpandRecord> mRecord = new Vector<ResDIListExpandRecord>();

	public Vector<ResDIListExpandRecord> getRecord() {
		return mRecord;
	}
}
