/*
 * Fetches and claims gifts over HTTP, each call on a new thread of its own, and reports back
 * through the callback interfaces. Open sends a GET query built from the game's identifiers and
 * the device's PMID, parses the reply as a JSON array and reports each entry before finishing.
 * Take posts the gift's seq and passes the raw reply on. Callbacks run on that worker thread, not
 * the UI thread.
 */
package com.belnenex.giftbox;

import android.content.Context;

import com.belnenex.Main;
import com.belnenex.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 기프트 박스 관련 인터페이스
 */
public class Giftbox {

	private final static String BASE_URL_GIFTLIST = "http://m.vendor.example/tools/gift_box/getPresentList.php";
	private final static String BASE_URL_TAKE = "http://m.vendor.example/tools/gift_box/receive.php";



	/**
	 * 선물 상자 열기. 서버에서 선물 목록을 받아 콜백으로 전달한다.
	 */
	public static void Open(final Context context, final CallbackGiftOpenResult callback)
	{
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {

				//기프트 리스트 요청
				String url = BASE_URL_GIFTLIST + "?gameid=" + Main.GAME_ID + "&mtype=" + Main.APP_MARKET_TYPE
						+ "&atype=" + Main.APP_TYPE + "&ver=" +  Main.APP_VER + "&pmid=" + Utils.CreatePMID(context);
				String http_result = Utils.openHttpUrl(url, "UTF-8");

				// Called only after the request has returned, so loading starts once the network
				// wait is over.
				callback.onStartLoading();	// 시작 콜백 호출
				
				// 목록 리스팅
				try
				{
		            JSONArray ja = new JSONArray(http_result);
		            for(int i=0;i<ja.length();i++){
		            	JSONObject gifts = ja.getJSONObject(i);

		            	//시퀀스 번호, 코드 번호, 가치 리턴
		            	callback.onLoadedGift(gifts.getString("seq"), gifts.getString("gift_code"), gifts.getInt("gift_value"));
	            	}
	            	callback.onFinishLoading();
				}
				catch(Exception e) {
					// Reached on any exception, such as a reply that is not a JSON array or an
					// entry without seq, gift_code or gift_value; the listing stops early, but the
					// caller still leaves its loading state.
					callback.onFinishLoading();
				}
			}
		});
		th.start();
	}


	/**
	 * 개별 선물 받기
	 */
	public static void Take(final Context context, final String sku, final CallbackGiftTakenResult callback)
	{

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				//받기 신호 전송
				String url = BASE_URL_TAKE;
				String params = "pmid=" + Utils.CreatePMID(context) + "&seq=" + Utils.UrlEncode(sku, "UTF-8");
				String http_result = Utils.openHttpPostUrl(url, params, "UTF-8");

				callback.onResult(http_result);
			}
		});
		th.start();
	}
}
