package com.galrivel.MovieStar;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MyBookProfileScene extends CCScene {
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kMember(3),
		kTop(4),
		kLoading(5),
		kTTop(6),
		kTTop2(7);
		
		private final int value;
		public int value(){ return value; }
		Z(int val){
			this.value = val;
		}
	}
	
	public CCMenu EditMentMent;
	public CCSprite ments_bg_Sprite;

	public CCLabel MentsTitleLabel;
	public CCLabel MentsLabel;
	
	public AnimationLayer animationLayer;
	
	public Friend now_friend;
	CCLabel LikeItLabel;
	CCMenu LikeitBtn;
	CCMenu DisableLikeitBtn;
	
	
	public void EditMentsCallBack(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(appDelegate.Android_keyboard_busy == false) {
			
			MentsTitleLabel.setVisible(false);
			MentsLabel.setVisible(false);
			EditMentMent.setVisible(false);
			EditMentMent.setIsTouchEnabled(false);
			ments_bg_Sprite.setVisible(true);
		
			add_textField_ment();
		}
		
	}
	
	public void add_textField_ment() {
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.EditLine = 1;
		appDelegate.EditSize = 12;
		
		appDelegate.EditWidth = (int)appDelegate.Retina*256;
		if(appDelegate.ori_with_v == 800 && appDelegate.displayHeight == 480) {
			if(appDelegate.ModelEqual("IM-T100")) {
				appDelegate.EditX = (int)appDelegate.Retina*177;
				appDelegate.EditY = (int)appDelegate.Retina*16;
			}
			else {
				appDelegate.EditX = (int)appDelegate.Retina*175;
				appDelegate.EditY = (int)appDelegate.Retina*11;
			}
		}
		else if(appDelegate.ori_with_v == 960 && appDelegate.displayHeight == 540) {
			if(appDelegate.Retina > 1) {
				appDelegate.EditX = (int)appDelegate.Retina*196;
				appDelegate.EditY = (int)appDelegate.Retina*13;
			}
			else {
				appDelegate.EditX = 181;
				appDelegate.EditY = 13;
			}
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 720) {
			if(appDelegate.Retina > 1) {
				appDelegate.EditX = (int)appDelegate.Retina*190;
				appDelegate.EditY = (int)appDelegate.Retina*13;
			}
			else {
				appDelegate.EditX = 180;
				appDelegate.EditY = 13;
			}
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 800) {
			if(appDelegate.ModelEqual("SHV-E140")) {
				appDelegate.EditX = (int)appDelegate.Retina*170;
				appDelegate.EditY = (int)appDelegate.Retina*30;
			}
			else {
				appDelegate.EditX = (int)appDelegate.Retina*170;
				appDelegate.EditY = (int)appDelegate.Retina*16;
			}
		}
		else if(appDelegate.ori_with_v == 1024 && appDelegate.displayHeight == 600) {
			appDelegate.EditX = (int)appDelegate.Retina*181;
			appDelegate.EditY = (int)appDelegate.Retina*15;
		}
		else if(appDelegate.ori_with_v == 480 && appDelegate.displayHeight == 320) {
			appDelegate.EditX = (int)appDelegate.Retina*165;
			appDelegate.EditY = (int)appDelegate.Retina*13;
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 768) {
			appDelegate.EditX = (int)appDelegate.Retina*175;
			appDelegate.EditY = (int)appDelegate.Retina*11;
		}
		else {
			appDelegate.EditX = (int)appDelegate.Retina*175;
			appDelegate.EditY = (int)appDelegate.Retina*11;
		}
		
		
		appDelegate.EditText_default = appDelegate.s_status.Ments;
		appDelegate.ShowEditText();
		
		disable_btn();
		
	}
	
	public void Set_Free_Coin() {
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		boolean IS_GOGO_FREE_COIN = false;
		
		for(int i=0;i<appDelegate.s_status.Friend_Like_List.size();i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List.get(i);
			
			if(friend_like_info.UDID.equals(now_friend.UDID)) {
				if(friend_like_info.SHOW_FREE_COIN_ENABLE) {
					IS_GOGO_FREE_COIN = true;
					friend_like_info.SHOW_FREE_COIN_ENABLE = false;
					break;
				}
			}
		}
		
		if(IS_GOGO_FREE_COIN) {
			appDelegate.NOW_ANI_DOING = false;
			
			double rand = Math.random();
			int rand_num = (int)(10000.0*rand);
			rand = Math.random();
			int rand_num2 = (int)(10000.0*rand);
			
			CCMenuItem CoinMenuItem1 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
			CoinMenuItem1.setAnchorPoint( CGPoint.ccp(0, 0) );
			int ran_x1 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y1 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem1.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x1,10*appDelegate.Retina+ran_y1));
			
			CCSprite CoinSprite1 = appDelegate.sprite("ani_coin.png");
			CoinSprite1.setAnchorPoint( CGPoint.ccp(0, 0) );
			CoinSprite1.setPosition(CGPoint.ccp( CoinMenuItem1.getContentSize().width/2-CoinSprite1.getContentSize().width/2,CoinMenuItem1.getContentSize().height/2-CoinSprite1.getContentSize().height/2));
			CoinMenuItem1.addChild(CoinSprite1);
			
			CCJumpBy ani1 = CCJumpBy.action(1.0f, CGPoint.ccp(0, 0), 2.5f*appDelegate.Retina, 2);
 			CoinSprite1.runAction(CCRepeatForever.action(ani1));
 			
 			CCMenuItem CoinMenuItem2 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem2.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x2 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y2 = rand_num2 % ((int)appDelegate.Retina*190);
 			CoinMenuItem2.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x2,10*appDelegate.Retina+ran_y2));
 			
 			CCSprite CoinSprite2 = appDelegate.sprite("ani_coin.png");
 			CoinSprite2.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite2.setPosition(CGPoint.ccp( CoinMenuItem2.getContentSize().width/2-CoinSprite2.getContentSize().width/2,CoinMenuItem2.getContentSize().height/2-CoinSprite2.getContentSize().height/2));
 			CoinMenuItem2.addChild(CoinSprite2);
 			
 			CCJumpBy ani2 = CCJumpBy.action(1.2f, CGPoint.ccp(0, 0), 3.0f*appDelegate.Retina, 2);
 			CoinSprite2.runAction(CCRepeatForever.action(ani2));
 			
 			CCMenuItem CoinMenuItem3 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem3.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x3 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y3 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem3.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x3,10*appDelegate.Retina+ran_y3));
			
 			CCSprite CoinSprite3 = appDelegate.sprite("ani_coin.png");
 			CoinSprite3.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite3.setPosition(CGPoint.ccp( CoinMenuItem3.getContentSize().width/2-CoinSprite3.getContentSize().width/2,CoinMenuItem3.getContentSize().height/2-CoinSprite3.getContentSize().height/2));
 			CoinMenuItem3.addChild(CoinSprite3);
 			
 			CCJumpBy ani3 = CCJumpBy.action(0.8f, CGPoint.ccp(0, 0), 4.0f*appDelegate.Retina, 2);
 			CoinSprite3.runAction(CCRepeatForever.action(ani3));
 			
 			CCMenuItem CoinMenuItem4 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem4.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
			int ran_x4 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y4 = rand_num2 % ((int)appDelegate.Retina*190);
 			CoinMenuItem4.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x4,10*appDelegate.Retina+ran_y4));
 			
 			CCSprite CoinSprite4 = appDelegate.sprite("ani_coin.png");
 			CoinSprite4.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite4.setPosition(CGPoint.ccp( CoinMenuItem4.getContentSize().width/2-CoinSprite4.getContentSize().width/2,CoinMenuItem4.getContentSize().height/2-CoinSprite4.getContentSize().height/2));
 			CoinMenuItem4.addChild(CoinSprite4);
 			
 			CCJumpBy ani4 = CCJumpBy.action(1.7f, CGPoint.ccp(0, 0), 2.0f*appDelegate.Retina, 3);
 			CoinSprite4.runAction(CCRepeatForever.action(ani4));
 			
 			CCMenuItem CoinMenuItem5 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem5.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x5 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y5 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem5.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x5,10*appDelegate.Retina+ran_y5));
			
 			CCSprite CoinSprite5 = appDelegate.sprite("ani_coin.png");
 			CoinSprite5.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite5.setPosition(CGPoint.ccp( CoinMenuItem5.getContentSize().width/2-CoinSprite5.getContentSize().width/2,CoinMenuItem5.getContentSize().height/2-CoinSprite5.getContentSize().height/2));
 			CoinMenuItem5.addChild(CoinSprite5);
 			
 			CCJumpBy ani5 = CCJumpBy.action(0.9f, CGPoint.ccp(0, 0), 3.0f*appDelegate.Retina, 2);
 			CoinSprite5.runAction(CCRepeatForever.action(ani5));
		
			CCMenu CoinBtnmenu = CCMenu.menu(CoinMenuItem1,CoinMenuItem2,CoinMenuItem3,CoinMenuItem4,CoinMenuItem5);
			CoinBtnmenu.setAnchorPoint( CGPoint.ccp(0, 0) );
			CoinBtnmenu.setPosition( appDelegate.ccp( 0,0 ) );
			addChild(CoinBtnmenu, Z.kTTop.value());
			
		}
	}
	
	public void GetCoinCallback(Object sender) {
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(appDelegate.NOW_ANI_DOING == false) {
		
			CCMenuItem item = (CCMenuItem)sender;
			int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val+10));
			
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = item.getPosition().x+appDelegate.Retina*8;
			aniItem.StartY = item.getPosition().y+appDelegate.Retina*8;
			aniItem.during_time = 0.3f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 10;
			
			animationLayer.GoAnimation(aniItem);
			
			item.setVisible(false);
		}
		
	}
	
	public void LikeCallback(Object sender) {
		
		disable_btn();
		LikeitBtn.setIsTouchEnabled(false);
		
		// Likes are counted in the preferences; beyond 30 no energy is given
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		int limit = settings.getInt("LIKE_LIMIT", 0);
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(limit < 30) {
			
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 3;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);
			
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = LikeitBtn.getPosition().x+153.5f*appDelegate.Retina;
			aniItem.StartY = LikeitBtn.getPosition().y+216.0f*appDelegate.Retina;
			aniItem.during_time = 0.5f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 3;
			
			animationLayer.GoAnimation(aniItem);
			
			limit++; 
	        SharedPreferences.Editor editor = settings.edit(); 
	        editor.putInt("LIKE_LIMIT", limit); 
	        editor.commit(); 
	        
	        schedule("gogo_likeit", 1.2f);
			
		}
		else {
			
			String temp_str = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.like_limit_ments),30);
			appDelegate.ToastMsg(temp_str);
			
			limit++; 
	        SharedPreferences.Editor editor = settings.edit(); 
	        editor.putInt("LIKE_LIMIT", limit); 
	        editor.commit(); 
			
	        enable_btn();
	        LikeitBtn.setIsTouchEnabled(true);
		}
	}
	
	public void gogo_likeit(float d) {
		unschedule("gogo_likeit");
		
		SoundEngine.sharedEngine().playEffect( CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        
        double likeit = 0;
        for(int i=0;i<appDelegate.s_status.Friend_Like_List.size();i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List.get(i);
			
			if(friend_like_info.UDID.equals(now_friend.UDID)) {
				friend_like_info.ENABLE = "NO";
				
				double like_it_friend = Double.parseDouble(friend_like_info.LIKEIT)+1;
				String like_it_str = String.format("%.0f", like_it_friend);
				friend_like_info.LIKEIT = like_it_str;
				likeit = like_it_friend;
			}
		}
        
        String like_it_str = String.format("%.0f", likeit);
    	String likement = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_smalllikement),like_it_str);
    	LikeItLabel.setString(likement);
    	
    	LikeitBtn.setVisible(false);
        LikeitBtn.setIsTouchEnabled(false);
        DisableLikeitBtn.setVisible(true);
        
        AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_network");
		params.put("SEND_UDID", appDelegate.uniqueGlobalDeviceIdentifier());
		params.put("SEND_NAME", appDelegate.s_chracter.name.replaceAll(" ", "&nbsp;"));
		params.put("GET_UDID", now_friend.UDID);
		params.put("ZTYPE", "STAR");
		params.put("ZVAL", "3");
		params.put("ISGET", "NO");
		
		client.post("http://game-server.example/movieStarSng", params ,new AsyncHttpResponseHandler() {
			@Override
	        public void onSuccess(String response) {
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				if(response.indexOf("Network!StarDone") != -1) {
					appDelegate.Push_Message("Like",response.split(" ")[1],"push_get_like",appDelegate.s_chracter.name);
				}
			}
		});
		
        
        CCSprite LikeBgSprite = appDelegate.sprite("balloon_bg_left.png");
    	LikeBgSprite.setAnchorPoint( CGPoint.ccp(0f, 0f));
    	LikeBgSprite.setPosition( appDelegate.ccp( 95*appDelegate.Retina, 210*appDelegate.Retina) );
    	addChild(LikeBgSprite, Z.kTTop.value());
    	
    	CCLabel Starlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.likeit_next), 
    			CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
    			(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+9)*appDelegate.Retina);
    	Starlabel.setAnchorPoint(CGPoint.ccp( 0, 0 ));
    	Starlabel.setColor(ccColor3B.ccc3(200,20,0));
    	Starlabel.setPosition( CGPoint.ccp(LikeBgSprite.getContentSize().width/2-Starlabel.getContentSize().width/2,LikeBgSprite.getContentSize().height/2-Starlabel.getContentSize().height/2));
    	LikeBgSprite.addChild(Starlabel, Z.kTTop.value());
    	
    	CCFiniteTimeAction fadeIn = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction = CCSequence.actions(fadeIn,CCDelayTime.action_3( 1.0f ),fadeOut);
		LikeBgSprite.runAction(sequenceAction);
		
		CCFiniteTimeAction fadeIn2 = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut2 = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction2 = CCSequence.actions(fadeIn2,CCDelayTime.action_3( 1.0f ),fadeOut2);
		Starlabel.runAction(sequenceAction2);
		
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		schedule("Go_Lottery", 3.3f);
	}
	
	public void Go_Lottery(float d) {
		
		MakeLotteryPopUp();
		
		unschedule("Go_Lottery");
	}

	
}
