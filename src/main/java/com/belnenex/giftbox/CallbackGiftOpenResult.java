package com.belnenex.giftbox;

public interface CallbackGiftOpenResult {

	/**
	 * 선물 목록 가져오기 시작
	 */
	public void onStartLoading();

	/**
	 * 가져온 선물목록 항목
	 * @param idx	: 선물 유니크 번호. 향후 받기용으로 사용됨
	 * @param gift_code	: 선물 코드.
	 * @param gift_value	: 선물의 실제 가치
	 */
	public void onLoadedGift(String idx, String gift_code, int gift_value);

	/**
     * 모든 선물 리스트 받아오기 완료됨
     */
    public void onFinishLoading();

}
