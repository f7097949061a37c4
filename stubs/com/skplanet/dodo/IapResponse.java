// Stand-in for the SK planet T store in-app plugin's reply (com.skplanet.dodo.IapResponse): a JSON body.
package com.skplanet.dodo;

public class IapResponse {

	private final String mContent;

	public IapResponse(String content) {
		mContent = content;
	}

	public int getContentLength() {
		return mContent == null ? 0 : mContent.length();
	}

	public String getContentToString() {
		return mContent;
	}
}
