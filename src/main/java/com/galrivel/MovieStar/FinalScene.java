/*
 * Shows the closing screen and saves game data before the app exits. The constructor hides ads and
 * draws the background, optional black side bars and, for Kakao builds, a hidden overlay.
 * Stat_Data_Save must run after the constructor, because it may show that overlay. It decides
 * whether to save, stamps the save time in preferences and calls data_save. It then schedules
 * go_finish once a second until go_finish calls real_finish_game.
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

//정상종료
public class FinalScene extends CCScene {

	CCSprite BgSprite;
	CCSprite KaKao_loading_Sprite;

	public FinalScene()
	{

		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.hiddenAd();
		appDelegate.DelAppMint();
		appDelegate.setScaleNode(this);


		if(appDelegate.Show_Black_Side){
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
			// The left bar's x is minus its own width, so it sits just left of the 0..I_WIDTH
			// area; the right bar starts at I_WIDTH.
			LeftSprite.setPosition(appDelegate.ccp(0 - LeftSprite.getContentSize().width,0));
			this.addChild(LeftSprite, Configs.BLACK_SIDE_Z);


			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH,0));
			this.addChild(RightSprite,Configs.BLACK_SIDE_Z);

		}

		BgSprite = appDelegate.sprite("intro_real.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(appDelegate.ccp(0,0));
		this.addChild(BgSprite);

		//카카오 전용
		if(appDelegate.KAKAO_BINARY == 1){
			KaKao_loading_Sprite = appDelegate.sprite2("gameover.png");
			KaKao_loading_Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// Centres the overlay on the background and lifts it by 15 points scaled by Retina.
			KaKao_loading_Sprite.setPosition(CGPoint.ccp((BgSprite.getContentSize().width/2) - (KaKao_loading_Sprite.getContentSize().width/2), (BgSprite.getContentSize().height/2) - (KaKao_loading_Sprite.getContentSize().height/2) + (15*appDelegate.Retina)));
			BgSprite.addChild(KaKao_loading_Sprite);
			KaKao_loading_Sprite.setVisible(false);
		}

	}


	public void Stat_Data_Save(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences(Configs.PREFS_NAME, 0);

		if(AppDelegate.KAKAO_BINARY != 0 && "".equals(settings.getString("","")))
		{
			// The first two branches skip data_save and set LAST_SAVE_FLAG, so the first go_finish
			// tick ends the game.
			appDelegate.LAST_SAVE_FLAG = true;
		}
		else if(appDelegate.s_chracter == null || appDelegate.s_status == null || appDelegate.s_status.St_Star == null)
		{
			appDelegate.LAST_SAVE_FLAG = true;
		}
		else
		{
			appDelegate.LAST_SAVE_FLAG = false;
			// With the flag and counter cleared, go_finish waits for the flag to turn true or for
			// the 11th tick, about 11 seconds.
			appDelegate.last_save_count = 0;


			//마지막 저장 후 8시간이 지났으면 로그아웃 저장
			SharedPreferences.Editor editor = settings.edit();

			if("".equals(settings.getString("SAVE_TIME_N","")))
			{
				// No stored stamp counts as the first save, which is marked as a logout save.
				appDelegate.IS_LOGOUT_SAVE = true;
				Date now_time = new Date();

				Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
				// Both branches build the stamp the same way, in whole seconds, so two stamps can
				// be subtracted.
				cal.set(now_time.getYear()+1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
				long final_long = cal.getTime().getTime();

				String time_str = String.format("%d",final_long/1000);

				editor.putString("SAVE_TIME_N", time_str);
				editor.commit();
				System.out.println("SAVE_TIME_NULL" + time_str);
			}
			else
			{
				Date now_time = new Date();
				Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
				cal.set(now_time.getYear()+1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
				long final_long = cal.getTime().getTime();

				String time_str = String.format("%d",final_long/1000);

				long nowtime = Long.parseLong(time_str);
				long prevtime = Long.parseLong(settings.getString("SAVE_TIME_N",""));

				int elapsedSecs = (int) (nowtime - prevtime);

				int hour;

				// Example: 30000 elapsed seconds gives hour 8, which triggers a logout save and a
				// new stamp; 28799 seconds gives 7 and keeps the old stamp.
				if(elapsedSecs < 1) hour = 0;
				else hour = elapsedSecs / 3600;

				System.out.println("SAVE_TIME_OK " + time_str + ", " + settings.getString("SAVE_TIME_N",""));
				if(hour >= 8)
				{
					System.out.println("SAVE_TIME_GOGOGO");

					editor.putString("SAVE_TIME_N", time_str);
					editor.commit();
					appDelegate.IS_LOGOUT_SAVE = true;
				}

			}
			appDelegate.data_save();
			// IS_LOGOUT_SAVE is set only for this one data_save call.
			appDelegate.IS_LOGOUT_SAVE = false;
		}

		//카카오 전용
		if(appDelegate.KAKAO_BINARY == 1){
			KaKao_loading_Sprite.setVisible(true);
		}
		schedule("go_finish", 1.0f);
	}


	public void go_finish(float d)
	{
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.last_save_count++;

		if(appDelegate.last_save_count > 10 || appDelegate.LAST_SAVE_FLAG == true)
		{
			unschedule("go_finish");
			appDelegate.real_finish_game();
		}

	}

}
