package com.belnenex.intro;

import android.app.Activity;

import com.belnenex.Main;
import com.belnenex.Utils;

public class Intro {
	// 픽토 로고 끝난 후 다음 스테이지로 넘어가기 위해 얼마나 대기할 것인가
	public final static int NEXT_STEP_DURATION = 1500;

	public static void StartPictoLogo()
	{
		String billing_module_version = null;
		PictoIntroLogoActivity.StartActivity(Main.GetMainActivity(), billing_module_version, Main.MAIN_HANDLER);
	}

	/**
	 * 픽토 게임 심의 로고 컨텐츠 사용 시작.
	 * @param activity			현재 렌더링 중인 액티비티.
	 * @param usable_type		사용가능 레벨 종류
	 * @param contents_type		세부 심의 컨텐츠 종류
	 */
	public static void StartGameInspectionLogo(Activity activity, Utils.GAME_INSPECTION_USABLE_TYPE usable_type, int contents_type)
	{
		PictoGameInspectionLogoActivity.StartActivity(activity, usable_type, contents_type, Main.MAIN_HANDLER);
	}




}
