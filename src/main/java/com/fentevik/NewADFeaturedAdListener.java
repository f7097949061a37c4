package com.fentevik;

/**
 * Interface definition for a callback to be invoked when an ad is loaded.
 */
public interface NewADFeaturedAdListener
{
	/**
	 * Called when an ad is loaded
	 * successful Call ad data (true), Received ad data 
	 * in a virtual failure (false), no ad data has been received
	 * @param isSuccess
	 */
	public void onLoadFeaturedAd(boolean isSuccess);
}
