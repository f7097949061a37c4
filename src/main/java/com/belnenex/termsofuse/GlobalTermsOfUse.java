package com.belnenex.termsofuse;

import android.app.Activity;
import android.content.Intent;

import com.belnenex.Main;
import com.belnenex.Utils;

public class GlobalTermsOfUse {
	// 글로벌 약관 팝업을 보여주고, 결과는 게임 핸들러로 전달한다.
	static public void Show() {
		Activity activity = Main.GetMainActivity();
		TermsOfUseDialog.m_parentActivity = activity;
		TermsOfUseDialog.m_app_type = Main.APP_TYPE;
		TermsOfUseDialog.m_gameID = Main.GAME_ID;
		TermsOfUseDialog.m_gameHandler = Main.MAIN_HANDLER;
		TermsOfUseDialog.m_isGlobal = true; // GLOBAL TERMS OF USE
		// 이전에 저장된 SMS 허용 설정값을 읽어온다.
		String sms_permission = Utils.GetConfig(activity, Utils.CONFIG_KEY_TYPE.SMS_PERMISSION);
		if (sms_permission == null) { // 기록이 안되어 있다면, 약관동의 화면을 보여줌
			Intent intent = new Intent(activity, TermsOfUseDialog.class);
			activity.startActivity(intent);
		} else { // 기록이 되어 있다면, 바로 계속 처리함.
			TermsOfUseDialog.sendMessageOnCloseTermsOfUse(Integer.valueOf(sms_permission));
		}
	}

}
