/*
 * Receives DoAuth's outcome: the parsed user sequence number or an error text.
 */
package com.belnenex.auth;

public interface CallbackAuthResult {
	void onSuccess(int userSeq);
	void onError(String error);
}
