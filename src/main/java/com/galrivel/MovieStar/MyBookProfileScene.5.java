package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class MyBookProfileScene extends CCScene {
	/**
	 * These values are z-orders. kTTop (6) places the lottery popups and drum above every layer
	 * except kTTop2.
	 */
	public 	enum Z {
		kBg(0), kScroll(1), kNormal(2), kMember(3), kTop(4), kLoading(5), kTTop(6), kTTop2(7);

		private final int value;

		public int value() {
			return value;
		}

		Z(int value) {
			this.value = value;
		}
	}
	
	public CCScene 																												prevScene;
 
	CCSprite    																												BgSprite, MoneySprite,animatingRobot;
	
	public AnimationLayer 																									animationLayer;
	CCMenu       																												DisableLikeitBtn, LotterypopupMenu;
	
	int 																																			lottery_money;
	boolean 																																	IS_LOTTERY_WIN;
	CCLabel    																												Moneylabel;

	public void DisableLikeCallback(Object sender){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		DisableLikeitBtn.setIsTouchEnabled(false);
		MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.next_opening));
	}

	/**
	 * This shows the intro popup and blocks the scene's buttons. They stay blocked until
	 * delayClose_Lottery re-enables them after the result is closed.
	 */
	public void MakeLotteryPopUp(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		PopUpLayer popuplottery = new PopUpLayer("pop_01.png");
		popuplottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popuplottery.setPosition(appDelegate.ccp(0,0));
		
		popuplottery.setBgTypefull(true);
		
		CCSprite LotterySprite = appDelegate.sprite("pop_lottery.png");
		LotterySprite.setAnchorPoint(CGPoint.ccp(0,0));
		// This centers horizontally inside the popup, ignoring Width_Gap: (popup width -
		// Width_Gap) / 2 minus half the sprite width.
		LotterySprite.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-LotterySprite.getContentSize().width/2, popuplottery.getContentSize().height/2-LotterySprite.getContentSize().height/2));
		popuplottery.addChild(LotterySprite);
		
		CCMenuItem CloseItem =  appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Confirm_lottery");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, popuplottery.getContentSize().height/2-CloseItem.getContentSize().height/2-47*appDelegate.Retina));
		
		popuplottery.addChild(popupMenu, Z.kTTop.value());

		
		CCLabel Textlabel;
		// The font size is (font_adjust + 15) * Retina. For example, a font_adjust of 3 at Retina
		// 2 gives 36. font_adjust must parse as an int.
		Textlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_lottery), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-Textlabel.getContentSize().width/2, popuplottery.getContentSize().height/2-Textlabel.getContentSize().height/2+50*appDelegate.Retina));
		popuplottery.addChild(Textlabel);		
		
		
		// Tag 10000 lets Confirm_lottery find and remove this popup.
		this.addChild(popuplottery,Z.kTTop.value(),10000);
	}
	
	public  void Confirm_lottery(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// The intro popup goes first, so the drum animation is visible on its own.
		this.removeChildByTag(10000, true);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		animatingRobot = appDelegate.sprite("drum_01.png");
		animatingRobot.setAnchorPoint(CGPoint.ccp(0, 0));
		animatingRobot.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2-animatingRobot.getContentSize().width/2, BgSprite.getContentSize().width/2-animatingRobot.getContentSize().width/2-90*appDelegate.Retina));
		this.addChild(animatingRobot, Z.kTTop.value());
		
		
		
		CCAnimation robotAnim = CCAnimation.animation("aniName");
	    try {
				// Retina screens load the "-hd" variants of the drum frames.
				if(appDelegate.Retina>1){
					robotAnim.addFrame(("drum_02.png").replaceAll(".png", "-hd.png"));
					robotAnim.addFrame(("drum_03.png").replaceAll(".png", "-hd.png"));
			    }else{
			    	robotAnim.addFrame(("drum_02.png"));
					robotAnim.addFrame(("drum_03.png"));
	        
			    }
				
		      
	      } catch (Exception e) {
	        // retry loading the frames with a 32-bit texture format
	        Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
	        // If loading fails, retry with 32-bit textures, then restore the previous default so
	        // later textures keep their format.
	        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	        if(appDelegate.Retina>1){
        	    robotAnim.addFrame(("drum_02.png").replaceAll(".png", "-hd.png"));
				robotAnim.addFrame(("drum_03.png").replaceAll(".png", "-hd.png"));
		    }else{
		    	robotAnim.addFrame(("drum_02.png"));
				robotAnim.addFrame(("drum_03.png"));
        
		    }
	        CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
	      }
		
		// The boolean asks the animation to restore the original frame when it stops.
		CCAnimate robotAnimationAction =
	          CCAnimate.action(0.2f, robotAnim, true);
	      
	      CCRepeatForever repeatRobotAnimation =
	          CCRepeatForever.action(robotAnimationAction);
	      
	      animatingRobot.runAction(repeatRobotAnimation); 
	      
	     
	      SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.dugu1);
		
		// The drum spins for 1.8 s before the result popup appears.
		this.schedule("Result_Lottery", 1.8f);
		
	}
	public void Result_Lottery(float d){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// Unscheduling first makes this a one-shot callback.
		this.unschedule("Result_Lottery");
		
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		PopUpLayer popupResultlottery = new PopUpLayer("pop_01.png");
		popupResultlottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popupResultlottery.setPosition(appDelegate.ccp(0,0));
		
		popupResultlottery.setBgTypefull(true);
		
		
		CCMenuItem CloseItem =  appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Close_Lottery");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		LotterypopupMenu = CCMenu.menu(CloseItem);
		LotterypopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		LotterypopupMenu.setPosition(appDelegate.ccp_reverse((LotterypopupMenu.getContentSize().width-appDelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, LotterypopupMenu.getContentSize().height/2-CloseItem.getContentSize().height/2-40*appDelegate.Retina));
		
		popupResultlottery.addChild(LotterypopupMenu);
		
		
		
		// pick a prize tier from a number in [0, 10000)
		double rand = Math.random();
		// Math.random() is in [0, 1), so the cast gives 0..9999. The modulo keeps the value below
		// 10000 even if rounding ever reached it. For example, 0.91234 gives 9123, which falls in
		// the 500-coin tier.
		int rand_num = (int) (10000*rand);
		rand_num = rand_num%10000;
		
		boolean IS_CASH;
		int money;
		String ranking;
		// The tier widths out of 10000 are 5000 (50 coins), 3000 (100), 1180 (500), 500 (1000),
		// 200 (5000), 100 (1 cash) and 20 (5 cash). So cash has a 1.2% chance overall. The bounds
		// must stay contiguous, or a gap falls through to the 5-cash else branch.
		if(0<=rand_num&&rand_num<5000){
			IS_CASH = false;
			money = 50;
			ranking = "lottery7";
		}
		else if(5000<=rand_num&&rand_num<8000){
			IS_CASH = false;
			money = 100;
			ranking = "lottery6";
		}
		else if(8000<=rand_num&&rand_num<9180){
			IS_CASH = false;
			money = 500;
			ranking = "lottery5";
		}
		else if(9180<=rand_num&&rand_num<9680){
			IS_CASH = false;
			money = 1000;
			ranking = "lottery4";
		}
		else if(9680<=rand_num&&rand_num<9880){
			IS_CASH = false;
			money = 5000;
			ranking = "lottery3";
		}else if(9880<=rand_num&&rand_num<9980){
			IS_CASH = true;
			money = 1;
			ranking = "lottery2";
		}else{
			IS_CASH = true;
			money = 5;
			ranking = "lottery1";
		}
		String money_type;
		if(IS_CASH)	money_type="pop_cash.png";
		else money_type="pop_coin.png";
		
		if (money==0){
			//result false money text
			Moneylabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_fail), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+17)*appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0,0));
			Moneylabel.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-Moneylabel.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2+20*appDelegate.Retina));
			
			popupResultlottery.addChild(Moneylabel);
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_fail);
		}else{
			//result true money text
			
			MoneySprite = appDelegate.sprite(money_type);
			MoneySprite.setAnchorPoint(CGPoint.ccp(0,0));
			popupResultlottery.addChild(MoneySprite, 10000);
			
			int rankingId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(ranking.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
			String st_money;
			if(IS_CASH)	st_money = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_win), CCDirector.sharedDirector().getActivity().getResources().getString(rankingId), money, "Cash");
			else st_money = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_win), CCDirector.sharedDirector().getActivity().getResources().getString(rankingId), money, "Coin");
			Moneylabel = CCLabel.makeLabel(st_money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+20)*appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0,0));
			Moneylabel.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-Moneylabel.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2-15*appDelegate.Retina));
			
			popupResultlottery.addChild(Moneylabel, 10000);
			
			
			MoneySprite.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-MoneySprite.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2+12*appDelegate.Retina));
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_win);
		}
		
		// The drum is stopped and hidden only once the result popup is built, just before it is
		// added.
		animatingRobot.stopAllActions();
		animatingRobot.setVisible(false);

		// These two fields carry the result to Close_Lottery. IS_LOTTERY_WIN stores IS_CASH, so
		// true means the prize is cash and false means coins.
		lottery_money=money;
		IS_LOTTERY_WIN = IS_CASH;
		
		this.addChild(popupResultlottery,Z.kTTop.value(),10000);
	}
	
	public  void Close_Lottery(Object sender){
		// The OK item is disabled and hidden at once, so a second tap during the 1 s delay cannot
		// credit the prize again.
		LotterypopupMenu.setIsTouchEnabled(false);
		LotterypopupMenu.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		disable_btn();
		
		
		if(lottery_money!=0){
			AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(IS_LOTTERY_WIN){
				int money =  Integer.parseInt(appDelegate.s_money.Mo_Cash);
				
				appDelegate.s_money.Mo_Cash = String.valueOf(88888888);  
				
				Ani_Item MoneyAni = new Ani_Item();
				MoneyAni.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				MoneyAni.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				MoneyAni.StartX = 232*appDelegate.Retina;
				MoneyAni.StartY = 160*appDelegate.Retina;
				MoneyAni.during_time =0.5f;
				MoneyAni.update_type = AppDelegate.UpdateType.UP;
				MoneyAni.IS_IMG_ANI = true;
				MoneyAni.After_Val=lottery_money;
				animationLayer.GoAnimation(MoneyAni);
			}else{
				int money =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
				
				appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(88888888));
				
				Ani_Item ItemAni = new Ani_Item();
				ItemAni.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				ItemAni.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				ItemAni.StartX = 232*appDelegate.Retina;
				ItemAni.StartY = 160*appDelegate.Retina;
				ItemAni.during_time =0.5f;
				ItemAni.update_type = AppDelegate.UpdateType.UP;
				ItemAni.IS_IMG_ANI = true;
				ItemAni.After_Val=lottery_money;
				animationLayer.GoAnimation(ItemAni);
			}
			
			// This is an exact class match. Only a MyBookFriendScene itself, not a subclass, gets
			// its status bar refreshed.
			if(prevScene!=null&&prevScene.getClass()==MyBookFriendScene.class){
				MyBookFriendScene scene = (MyBookFriendScene)prevScene;
				scene.topstatusLayer.UpdateCash();
				scene.topstatusLayer.UpdateCoin();	
			}
		}
		
		
		// The result popup stays up 1 s longer so the prize animation can play before the popup is
		// removed.
		this.schedule("delayClose_Lottery", 1.0f);
		this.unschedule("Close_Lottery");
	}
	
	public void delayClose_Lottery(float d){
		// Both lottery popups use tag 10000. This removes the result popup, and Confirm_lottery
		// removes the intro popup the same way, so only one of them may be attached at a time.
		this.removeChildByTag(10000, true);
		DisableLikeitBtn.setIsTouchEnabled(true);
		enable_btn();
		
		// Result_Lottery always sets Moneylabel before this can run. MoneySprite is only set on a
		// prize, hence the null check.
		this.Moneylabel.setVisible(false);
		if(MoneySprite!=null)
			MoneySprite.setVisible(false);
		
		
		// Unscheduling makes this run only once per close.
		this.unschedule("delayClose_Lottery");

		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// This counts every finished lottery. Once the count reaches 5, the quest trigger fires
		// again on every later close, not just the fifth.
		++appDelegate.s_status.Quest_Send_Like;
		if(appDelegate.s_status.Quest_Send_Like>=5){
			appDelegate.DoneTriger("quest_send_like5");
		}
		appDelegate.DoneTriger("quest9");
		
	}

}
