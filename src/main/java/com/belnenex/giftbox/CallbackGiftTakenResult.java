package com.belnenex.giftbox;

public interface CallbackGiftTakenResult {

	/**
	 * 선물 받기 결과 전달
	 * @param ret : 서버 응답 문자열
	 */
	public void onResult(String ret);
}
