// Stand-in for the Facebook SDK session (com.facebook.Session): no one signs in here, so there is never an active session.
package com.facebook;

public class Session {

	/**
	 * Null while no one is signed in, which is always the case here.
	 */
	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}
}
