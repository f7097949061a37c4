package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import com.galrivel.MovieStar.Layer.TopStatusLayer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class MainScene extends CCScene{
	
	public CCSprite BackMusic_bar;
	public CCSprite SoundEffect_bar;
	public CCSprite PushAlarm_bar;
	
	public boolean enter_scene = false;
	
	TopStatusLayer topstatusLayer;
	
	public void ClearCallback(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.GameClear_Confirm(this);
	}
	///////////////////////////////////////////////////////////////////////////////
	//game data clear...
	public void ClearDoing() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		kakao_del_day_insert();
		appDelegate.ToastMsg("Waiting..");
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "delete_kakao"));
	        
	        String userId = appDelegate.uniqueGlobalDeviceIdentifier();
	        if(appDelegate.KAKAO_BINARY == 1) {
	        	userId = settings.getString("KAKAO_ID", "");
	        }else if(appDelegate.CHINA_BINARY == 1) {
	        	userId = settings.getString("RENREN_ID", "");
	        }else if(appDelegate.target_store == AppDelegate.StoreType.LGT_AL) {
	        	userId = String.format("a%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }else if(appDelegate.target_store == AppDelegate.StoreType.GOOGLE_GLOBAL) {
	        	userId = String.format("gg%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }
	        
	        nameValuePairs.add(new BasicNameValuePair("UDID", userId));
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = client.execute(method);
	        
            InputStream is = response.getEntity().getContent();
            byte[] data = new byte[256];
            int len = 0;
            while (-1 != (len = is.read(data)) )
            {
                buffer.append(new String(data, 0, len));
            }
            is.close();
	    }catch(Exception e){
	    	
	    }
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("KAKAO_ID", "");
		editor.putInt("NOW_CITY", AppDelegate.AREA_CODE.eMOVIE_CITY.value() );
		editor.putBoolean("INTRO_DONE", false);
		editor.putBoolean("FIRST_RUN", false);
		editor.putBoolean("INIT_GARLIC", false);//init garlic load
		if(AppDelegate.THIRD_CITY == 1)
		{
			editor.putBoolean("INIT_VENUS", false);//init venus load
			editor.putBoolean("PASS_CITY_VENUS", false);
		}
		editor.putBoolean("PUSH_OK", true);
		editor.putBoolean("PASS_CITY", false);
		
		editor.putInt("DATA_NUMBERING", 0);
		
		editor.putString("NowAward", "-1");
		editor.putString("AWARD_NUM", "0");
		editor.putString("VOTE_LIMIT", "0");
		editor.putString("AWARD_REWARD", "NO");
		
		editor.putString("MOVIE_CITY_STORY", "NO");
		editor.putString("GALIC_CITY_STORY", "NO");
		
		editor.putBoolean("SANTA_EVENT_ITEM1", false);
		editor.putBoolean("SANTA_EVENT_ITEM2", false);
		editor.putBoolean("SANTA_EVENT_ITEM3", false);
		editor.putBoolean("SANTA_EVENT_ITEM4", false);
		
		editor.putInt("FRIEND_NUMBER", 0);
		
		editor.putBoolean("RULE_AGREE", false);
		if(AppDelegate.BOSCAR_UPGRADE == 1)
			editor.putBoolean("POPUP_RESULT_BOSCAR", false);
		
		appDelegate.status_data_load = false;
		appDelegate.statusG_data_load = false;
		appDelegate.money_data_load = false;
		appDelegate.character_data_load = false;
		appDelegate.characterG_data_load = false;
		
		editor.commit();
		
		appDelegate.s_status.St_Star = null;
		appDelegate.s_status.St_Stress = null;
		appDelegate.s_status.St_Acting = null;
		appDelegate.s_status.St_Attraction = null;
		appDelegate.s_status.St_Energy = null;
		appDelegate.s_status.St_Adjust_Time = null;
		
		appDelegate.s_money.Mo_Coin = null;
		appDelegate.s_money.Mo_Cash = null;
		
		if(appDelegate.s_status_garlic != null)
		{
			appDelegate.s_status_garlic.St_Star = null;
			appDelegate.s_status_garlic.St_Stress = null;
			appDelegate.s_status_garlic.St_Acting = null;
			appDelegate.s_status_garlic.St_Attraction = null;
		}
		
		appDelegate.s_extra_data.Pet_Id = null;
		appDelegate.s_extra_data.Extra_Data1 = null;
		appDelegate.s_extra_data.Extra_Data2 = null;
		appDelegate.s_extra_data.Extra_Data3 = null;
		appDelegate.s_extra_data.Extra_Data4 = null;
		appDelegate.s_extra_data.Extra_Data5 = null;
		
		if(AppDelegate.THIRD_CITY == 1)
		{
			if(appDelegate.s_status_venus != null)
			{
				appDelegate.s_status_venus.St_Star = null;
				appDelegate.s_status_venus.St_Stress = null;
				appDelegate.s_status_venus.St_Acting = null;
				appDelegate.s_status_venus.St_Attraction = null;
			}
		}		
		
		appDelegate.duple_login = false;
		
		appDelegate.init_first();
		appDelegate.init_garlic();	
		
		appDelegate.data_save_witout_network(false);
		
		SoundEngine.sharedEngine().setSoundVolume(0.0f);
		
		appDelegate.ToastMsg( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.clear_done) );
		
		appDelegate.GameRestart();
	}
	///////////////////////////////////////////////////////////////////////////////
	//logout kakao
	public void KaKaoLogout(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.KAKAO_LogOut_Confirm(this);
	}
	public void RenRenLogout(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.RENREN_LogOut_Confirm(this);
	}
	public void KaKaoLogout_Doit() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		appDelegate.IS_LOGOUT_SAVE = true;
		appDelegate.data_save();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		appDelegate.KAKAO_Logout();
	}
	///////////////////////////////////////////////////////////////////////////////
	public void RenRenLogout_Doit() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		appDelegate.IS_LOGOUT_SAVE = true;
		appDelegate.data_save();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		appDelegate.RENREN_Logout();
	}
	public void kakao_del_day_insert(){
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "insert_kakao_fuck"));
	        
	        
	        AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			    
	        String userId = appDelegate.uniqueGlobalDeviceIdentifier();
	        if(appDelegate.KAKAO_BINARY == 1) {
	        	userId = settings.getString("KAKAO_ID", "");
	        }else if(appDelegate.CHINA_BINARY == 1) {
	        	userId = settings.getString("RENREN_ID", "");
	        }else if(appDelegate.target_store == AppDelegate.StoreType.LGT_AL) {
	        	userId = String.format("a%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }else if(appDelegate.target_store == AppDelegate.StoreType.GOOGLE_GLOBAL) {
	        	userId = String.format("gg%s", appDelegate.uniqueGlobalDeviceIdentifier());
	        }
			    
	        nameValuePairs.add(new BasicNameValuePair("KaKaoID", userId));
	        
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = client.execute(method);
	        
            InputStream is = response.getEntity().getContent();
            byte[] data = new byte[256];
            int len = 0;
            while (-1 != (len = is.read(data)) )
            {
                buffer.append(new String(data, 0, len));
            }
            is.close();
	    }catch(Exception e){
	    	
	    }
	}
	//kakao withdrawal
	public void KaKaoOut_Doit() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.DelAppMint();
		kakao_del_day_insert();
		appDelegate.ToastMsg("잠시만 기다려주세요.");
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);		
		HttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost("http://game-server.example/sync");		
	    StringBuffer buffer = new StringBuffer();
	    try
	    {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("action", "delete_kakao"));
	        nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("KAKAO_ID", "")));
	        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = client.execute(method);
	        
            InputStream is = response.getEntity().getContent();
            byte[] data = new byte[256];
            int len = 0;
            while (-1 != (len = is.read(data)) )
            {
                buffer.append(new String(data, 0, len));
            }
            is.close();
	    }catch(Exception e){
	    	
	    }
		
		appDelegate.KAKAO_Fuck();		
	}
	//kakao withdrawal confirm
	public void KaKaoOut(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.KAKAO_Out(this);
	}
	///////////////////////////////////////////////////////////////////////////////
	//more games page
	public void GO_MoreGame(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.Go_PictoUrl();		
	}
	///////////////////////////////////////////////////////////////////////////////
	//close
	public void CloseSetting(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000, true);
		enable_btn();
	}
	///////////////////////////////////////////////////////////////////////////////
	//background music
	public void Toggle_Back_Music(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		if( settings.getBoolean("SOUND_OK", true) == true )
		{
			editor.putBoolean("SOUND_OK", false);
			BackMusic_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			SoundEngine.sharedEngine().realesAllSounds();
		}else {
			editor.putBoolean("SOUND_OK", true);
			BackMusic_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.main_bgm);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.main_bgm, true);
		}
		editor.commit();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	}
	//if true, sound. if not. not.
	public void Toggle_Sound_Effect(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		if( settings.getBoolean("EFFECT_OK", true) == true )
		{
			editor.putBoolean("EFFECT_OK", false);
			SoundEffect_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			SoundEngine.sharedEngine().realesAllEffects();
		}else {
			editor.putBoolean("EFFECT_OK", true);
			SoundEffect_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_pass);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_fail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.icon_ani);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.doing_talk);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_event);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.film);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_star);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.movie_success);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.movie_fail);
			
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.mail_send);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.dugu1);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_win);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_fail);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_up);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_maxup);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
			SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.push);

		}
		editor.commit();
	}
	///////////////////////////////////////////////////////////////////////////////
	//remote push
	public void Toggle_Push_Alarm(Object sender) {
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if( settings.getBoolean("PUSH_OK", true) == true )
		{
			editor.putBoolean("PUSH_OK", false);
			PushAlarm_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
			
			appDelegate.Disable_Remote_Push();
		}else {
			editor.putBoolean("PUSH_OK", true);
			PushAlarm_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
			
			appDelegate.Enable_Remote_Push();
		}
		editor.commit();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	}	
	public void Toggle_HD(Object sender) {
		if(enter_scene == false)
		{
			enter_scene = true;
			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			SharedPreferences.Editor editor = settings.edit();
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			appDelegate.ShowLoading();
			if( settings.getBoolean("HD_OK", false) == true ) {
				editor.putBoolean("HD_OK", false);
				SoundEffect_bar.setPosition(CGPoint.ccp(0.0f, 0.0f));
				
				appDelegate.Retina = 1.0f;
				Configs.I_WIDTH = 480.0f;
				Configs.I_HEIGHT = 320.0f;	
				appDelegate.ChangeImgData();
			}else {
				editor.putBoolean("HD_OK", true);
				SoundEffect_bar.setPosition(CGPoint.ccp(40.0f*appDelegate.Retina, 0.0f));
				
				appDelegate.Retina = 2.0f;
				Configs.I_WIDTH = 960.0f;
				Configs.I_HEIGHT = 640.0f;
				appDelegate.ChangeImgData();
				appDelegate.HD_Warn();
			}
			editor.commit();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CloseSetting(null);
			CCDirector.sharedDirector().replaceScene(new MainScene());
			appDelegate.HiddenLoading();
		}
	}
	public void Check_TapJoy(float dummy)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();		
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		int tnk_point = settings.getInt("TNK_POINT", 0);
		
		if(tnk_point > 0)
		{
			appDelegate.tnk_adjust_point();
		}
		
		if(appDelegate.GET_CASH_FROM_TAPJOY == true)
		{
			String temp = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.tapjoy_getcash), appDelegate.TapJoy_Cash);
			appDelegate.ToastMsg(temp);
			
			Integer cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			cash += appDelegate.TapJoy_Cash;			
			
			cash = 88888888;
			
			appDelegate.s_money.Mo_Cash = String.valueOf(cash);
			topstatusLayer.UpdateCash();
			
			//tapjoy get.
			SharedPreferences.Editor editor = settings.edit();			
			
			int tnk_point_after = settings.getInt("TNK_POINT", 0);
			
			tnk_point_after = tnk_point_after - appDelegate.TapJoy_Cash;
			
			if(tnk_point_after < 0)
				tnk_point_after = 0;			
			
			editor.putInt("TNK_POINT", tnk_point_after);
			editor.commit();			
			
			appDelegate.GET_CASH_FROM_TAPJOY = false;
			appDelegate.GET_DONE_TAPJOY = true;
			unschedule("Check_TapJoy");
		}
		
		if(appDelegate.GET_DONE_TAPJOY == true)
		{
			unschedule("Check_TapJoy");
			appDelegate.GET_DONE_TAPJOY = false;
		}
	}
}
