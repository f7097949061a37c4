package com.fentevik;

/**
 * Callbacks reporting whether an ad notify request succeeded or failed.
 */
public interface NewADNotifyAdListener {
	/**
	 * 광고 알림 요청이 성공했을 때 불려진다.
	 */
	public void onNotifyAd();
	
	/**
	 * 광고 알림 요청이 실패했을 때 에러 코드와 에러 메시지와 함께 불려진다.
	 */
	public void onFailedToNotifyAd(int errorCode ,String errorMessage);
}
