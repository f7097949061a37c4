package com.belnenex.gcm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.belnenex.Main;
import com.belnenex.Utils;

public class GCM {

	public enum RESULT_INITIALIZE_GCM{
		SUCCESS,				// 원래 성공했었던것
		PENDING_REGISTER,		// 등록 대기중
		FAIL
	}

	public static final String GCM_ON_CLICK = "gcm_on_click";				// message문구의 클릭시에 날라오는 인텐트 문자열
	public static final String RESPONSE_URL = "response_url";				// message에 포함되는 URL 문구

	static final String TAG = "PICTO_GCM";

	
	protected static String PROJECT_ID = "YOUR_GCM_SENDER_ID";
	
	private static final String GCM_REGISTER_PAGE = "http://push.vendor.example/gcm/gcm.php";
	private static final String GCM_SEND_PAGE = "http://push.vendor.example/gcm/gcm_message.php";
	private static String STRING_ENCODING = "UTF-8";
	static Utils.GCM_CHANNEL_TYPE CHANNEL_TYPE = null;

	/**
	 * GCM 초기화
	 * @param channelType : GCM 채널을 구분하기 위한 코드.
	 */
	public static boolean InitializeGCM(Utils.GCM_CHANNEL_TYPE channelType)
	{
		Log.w(TAG, "InitializeGCM");

		CHANNEL_TYPE = channelType;

		DoComplecatedJob job = new DoComplecatedJob();
		job.execute(Main.GetMainActivity());

		return true;
	}

	/**
	 * GCM 삭제작업.
	 */
	public static void ReleaseGCM(Context context)
	{
		Log.w(TAG, "ReleaseGCM");

		if(CHANNEL_TYPE == null || context == null)
		{
			return;
		}

		GCMRegistrar.onDestroy(context);
	}

	/**
	 * GCM 초기화 하는 부분
	 */
	static RESULT_INITIALIZE_GCM init()
	{
		RESULT_INITIALIZE_GCM result;

		Context context = Main.GetMainActivity();

		//디바이스 체크
		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);

		//레지스터 ID 얻음 (아이디가 없을때는 빈값 받음)
		String regId = GCMRegistrar.getRegistrationId(context);
		if (regId.equals("") || regId == null) {
			//레지스터 ID받음
			GCMRegistrar.register(context, PROJECT_ID);

			result = RESULT_INITIALIZE_GCM.PENDING_REGISTER;
		} else {
			Log.w(TAG,"Already Registered : " + regId);

			//GCM서버에 디바이스토큰 등록
			RegisterGCMToPicto(context, regId);
			//TODO: 레지스터 ID만 있으면 바로 등록되었다고 보는게 맞느지 확인 필요

			result = RESULT_INITIALIZE_GCM.SUCCESS;
		}

		return result;
	}

	/**
	 * GCM rergsiterID를 픽토 서버에 등록하는 부분.  서버에 등록하는 실행을 http connection 으로 처리. 별도의 응답 처리 필요는 없음
	 */
	protected static void RegisterGCMToPicto(Context context, String gcm_reg_id)
	{

		String strLanguage = context.getResources().getConfiguration().locale.getLanguage();

		//GCM서버에 디바이스토큰 등록
		String serverUrl = GCM_REGISTER_PAGE + "?clientid=" + Utils.CreatePMID(context)
				+ "&devicetoken=" + gcm_reg_id + "&appname=" + Main.GCM_CODE
				+ "&appversion=" + Integer.toString(Main.APP_VER) + "&channel=" + Integer.toString(CHANNEL_TYPE.get())
				+ "&lang=" + strLanguage;

		Utils.openHttpUrl(serverUrl, STRING_ENCODING);

		//콜백 할 대상이 없으므로, 이렇게 직접 따로 메시지 전송함
		Message msg = Message.obtain(Main.MAIN_HANDLER, Utils.HANDLER_MSG.ON_REGISTER_GCM.get());
		msg.arg1 = (int) 1; // 성공
		Main.MAIN_HANDLER.sendMessage(msg);
	}

	/**
	 * GCM 메세지를 픽토 서버를 통해 특정 유저에게 전송한다.
	 * @param toUserPMID	받을 유저의 PMID
	 * @param ticker		티커(정보창) 메세지. 유저가 푸시를 받았을때 상태바 좌측에 표시되는 텍스트 메세지.
	 * @param title			메세지 타이틀.
	 * @param msg			메세지 컨텐츠 부분.
	 */
	public static void SendGCM(String toUserPMID, String ticker, String title, String msg)
	{
		String url = GCM_SEND_PAGE + "?deviceuid=" + Utils.UrlEncode(toUserPMID, STRING_ENCODING)
				+ "&appname=" + Main.GCM_CODE
				+ "&msg=" + Utils.UrlEncode(msg, STRING_ENCODING)
				+ "&ticker=" + Utils.UrlEncode(ticker, STRING_ENCODING)
				+ "&title=" + Utils.UrlEncode(title, STRING_ENCODING)
		;
		Utils.openHttpUrl(url, STRING_ENCODING);
	}

}
