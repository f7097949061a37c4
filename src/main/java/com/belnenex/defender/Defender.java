package com.belnenex.defender;

/**
 * Holds what the value protection (ValueProtector) keeps between calls.
 */
public class Defender {

	/**
	 * Called when the SDK shuts down: forgets the cached key. Safe when nothing was started.
	 */
	public static void Release()
	{
		CryptoManager.clearKey();
	}
}
