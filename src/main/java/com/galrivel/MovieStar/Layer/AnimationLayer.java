/*
 * Plays short cocos2d flight animations on this layer: an item or stat icon pops up at a start
 * point, hops in place, then arcs to a fixed target on screen. For stat icons, a frame-animated
 * background follows the same path and finally calls back a method that refreshes the matching
 * status display. Each entry point sets the AppDelegate's shared NOW_ANI_DOING flag. In
 * GoAnimation, every Update callback except updateAirTicket clears it again, while
 * GoAnimationCloth attaches no callback. IconAni_Sound and EnableIconAni_Sound together allow the
 * icon sound at most once per two seconds.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.data.Ani_Item;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class AnimationLayer extends CCLayer{
	
	/**
	 * True from the moment the icon sound plays until EnableIconAni_Sound runs two seconds later;
	 * while it is true, IconAni_Sound stays silent.
	 */
	public boolean IS_BUSY_ICON_ANI_SOUND;
	
	public AnimationLayer(){
        // The layer has no touch handling, so it does not register for touches.
        setIsTouchEnabled(false);
        IS_BUSY_ICON_ANI_SOUND = false;
        
    }
	
	
	  /**
	   * Animates a clothing item's image from its start point to a fixed target at (465, 70) times
	   * Retina. The image name comes from item_id and the start offset from item_cate. The
	   * sequence ends without a callback, so nothing here resets NOW_ANI_DOING.
	   */
	  public void GoAnimationCloth(Ani_Item ani_item)
	  {
		 
		  // The AppDelegate is the Application of the director's activity; it supplies Retina, the
		  // sprite(...) helper and the NOW_ANI_DOING flag used below.
		  AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		  
		  app.NOW_ANI_DOING=true;    
		  
		  
		  // Per-category offset, applied to both the start and the end point, shifting the image
		  // left and down; a category not listed keeps (0, 0).
		  int temp_x=0,temp_y=0;
		  
		  if("TOP".equals(ani_item.item_cate))
		  {
			  // The cast binds to Retina alone, so Retina is truncated before the multiply: 2.0
			  // gives -100, while 1.5 gives -50 rather than -75.
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-100);
		  }
		  else  if("PANTS".equals(ani_item.item_cate))
		  {
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-85);
		  }
		  else  if("ONEPIECE".equals(ani_item.item_cate))
		  {
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-100);
		  }
		  else  if("SHOES".equals(ani_item.item_cate))
		  {
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-40);
		  }
		  else  if("NECK".equals(ani_item.item_cate))
		  {
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-130);
		  }
		  else  if("BAG".equals(ani_item.item_cate))
		  {
			  temp_x=(int)app.Retina*(-50);
			  temp_y=(int)app.Retina*(-110);
		  }
		  
		  // The target is written back into the caller's Ani_Item, replacing what it held.
		  ani_item.EndX=465*app.Retina;
		  ani_item.EndY=70*app.Retina;
		  CCSprite ImageSprite;
		  // An item_id of 12 gives the image name 12_R.png.
		  String aniImage=String.format("%s_R.png",ani_item.item_id);
          ImageSprite = app.sprite(aniImage);
          // Anchor (0,0) makes the position the sprite's bottom-left corner, so offsets and
          // targets refer to that corner.
          ImageSprite.setAnchorPoint(CGPoint.ccp(0,0));
          ImageSprite.setPosition(CGPoint.ccp(ani_item.StartX+temp_x,ani_item.StartY+temp_y));
          addChild(ImageSprite);
          
          // Starting at 0.7 lets the first phase grow it slightly to 0.8 while it fades in over
          // 0.3 s.
          ImageSprite.setScale(0.7f);
          ImageSprite.setVisible(true);
          CCFiniteTimeAction act_1_1=CCFadeIn.action_3(0.3f);
          CCFiniteTimeAction act_1_2=CCScaleTo.action(0.3f, 0.8f);
          CCIntervalAction act_1=CCSpawn.actions(act_1_1, act_1_2);
          
          // Second phase: one hop in place, since the target equals the current position,
          // 40*Retina high and lasting during_time.
          CCFiniteTimeAction act_2=CCJumpTo.action_3(ani_item.during_time, CGPoint.ccp(ani_item.StartX+temp_x,ani_item.StartY+temp_y),40*app.Retina, 1);
          
          ///////////////////////////////////////////////////////////////  Random jump height and direction
          float temp1_x=30*app.Retina;
          int temp_num;
          // Math.random() scaled to 0..9999; taking % 20 leaves 0..19 pixels of variation.
          int rand_num=(int)(10000.0*Math.random()); 
          temp_num=rand_num % 20;
          
          rand_num=(int)(10000.0*Math.random()); 
          // Coin flip adds or subtracts the variation from 30*Retina; for example, Retina 1 and a
          // variation of 7 give 37 or 23.
          if(rand_num % 2 == 0)
        	  temp1_x=temp1_x+temp_num;
          else
        	  temp1_x=temp1_x-temp_num;
          rand_num=(int)(10000.0*Math.random()); 
          // A second coin flip negates the height; CCJumpTo adds the height to y along its arc, so
          // a negative value bends the flight downward.
          if(rand_num % 2 == 0)
        	  temp1_x=temp1_x*1.0f;
          else
        	  temp1_x=temp1_x*-1.0f;
          ///////////////////////////////////////////////////////////////  Random jump height and direction
          
          
          CCFiniteTimeAction act_3_1; 
          CCFiniteTimeAction act_3_2; 
          CCFiniteTimeAction act_3_3; 
          // Jumps to the offset target over during_time-0.2 while shrinking to 0.4. The fade lasts
          // during_time+0.1, so the spawn lasts that long and the sprite lands 0.3 s before it is
          // fully transparent.
          act_3_1=CCJumpTo.action_3(ani_item.during_time-0.2f, CGPoint.ccp(ani_item.EndX+temp_x,ani_item.EndY+temp_y),temp1_x , 1);
          act_3_2=CCScaleTo.action(ani_item.during_time-0.2f, 0.4f);
          act_3_3=CCFadeOut.action_3(ani_item.during_time+0.1f);         
          CCSpawn act_3=CCSpawn.actions(act_3_1, act_3_2,act_3_3);
          
          // Total run time is 0.3 + during_time + (during_time + 0.1); a during_time of 1.0 gives
          // 2.4 s.
          CCIntervalAction action_temp1=CCSequence.actions(act_1,act_2,act_3);
            ImageSprite.runAction(action_temp1);
          
          
          
	  }
	  
      /**
       * Animates a stat icon chosen by ani_cate toward its status display. When IS_IMG_ANI is
       * false, it skips the visuals and only calls the matching Update method after a delay. Each
       * branch below picks the image and overwrites EndX/EndY in the caller's Ani_Item.
       */
      public void GoAnimation(Ani_Item ani_item)
      {
    	  
    	  AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	  
    	  app.NOW_ANI_DOING=true;    
    	  
    	  CCSprite ImageSprite;
    	  String aniImage=null;
    	    	    	  
    	// For a category outside this chain, aniImage stays null and is passed to app.sprite as it
    	// is.
    	if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Star)
    	{
    		aniImage="ani_star.png";
    		ani_item.EndX=47*app.Retina;
    		ani_item.EndY=300*app.Retina;
    	}
    	else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_AirTicket)
    	{
    		aniImage="air_ticket_dp.png";
    		ani_item.EndX=20*app.Retina;
    		ani_item.EndY=300*app.Retina;
    	}
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Acting)
        {
        	aniImage="icon_avatar_act.png";
        	ani_item.EndX=340*app.Retina;
    		ani_item.EndY=255*app.Retina;
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Attraction)
        {
        	aniImage="icon_avatar_attract.png";
        	ani_item.EndX=388*app.Retina;
    		ani_item.EndY=255*app.Retina;            	
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Energy)
        {
        	aniImage="ani_energy.png";
        	ani_item.EndX=345*app.Retina;
    		ani_item.EndY=300*app.Retina;            	
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Energy_m)
        {
        	aniImage="ani_energy_max.png";
        	ani_item.EndX=345*app.Retina;
    		ani_item.EndY=300*app.Retina;            	
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Coin)
        {
        	aniImage="ani_coin.png";
        	ani_item.EndX=139*app.Retina;
    		ani_item.EndY=300*app.Retina;            	
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Cash)
        {
        	aniImage="ani_cash.png";
        	ani_item.EndX=248*app.Retina;
    		ani_item.EndY=300*app.Retina;            	
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Stress)
        {
        	// With an update_type other than UP or DOWN, aniImage also stays null here.
        	if(ani_item.update_type==AppDelegate.UpdateType.UP)
        		aniImage="icon_avatar_stress.png";
        	else if(ani_item.update_type==AppDelegate.UpdateType.DOWN)        		
        		aniImage="icon_avatar_stress_ok.png";        	
        	ani_item.EndX=430*app.Retina;
    		ani_item.EndY=255*app.Retina;            	
        }
        
        // Items fixed in a scroll list start at a height of 152*Retina whatever StartY was passed
        // in; StartX is kept.
        if(ani_item.fix_type==AppDelegate.Ani_Fix_Type.Scroll_Item_Fix)
        {
        	  ani_item.StartY=152*app.Retina;  	 
        }
    	    
        ImageSprite = app.sprite(aniImage);
        ImageSprite.setAnchorPoint(CGPoint.ccp(0,0));
        ImageSprite.setPosition(CGPoint.ccp(ani_item.StartX,ani_item.StartY));
        addChild(ImageSprite);
        
        // Scale 0 keeps the icon invisible until the first phase grows it; in the non-image branch
        // it stays at 0 and hidden.
        ImageSprite.setScale(0.0f);
        
        // CCCallFunc finds its target method by the name given, so each string must match a public
        // no-argument method of this class. Renaming an Update method breaks its callback with no
        // compile error. For Energy, Coin, Cash or Stress with a direction other than UP or DOWN,
        // func_temp stays null.
        CCFiniteTimeAction func_temp = null;
        
        if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Star)
        	func_temp=CCCallFunc.action(this, "UpdateStar");
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_AirTicket)
          func_temp=CCCallFunc.action(this, "updateAirTicket");
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Acting)
        	func_temp=CCCallFunc.action(this, "UpdateActing");
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Attraction)
	        func_temp=CCCallFunc.action(this, "UpdateAttractive");
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Energy)
        {
        	if(ani_item.update_type==AppDelegate.UpdateType.UP)
        		func_temp=CCCallFunc.action(this, "UpdateEnergy");
        	else if(ani_item.update_type==AppDelegate.UpdateType.DOWN)
        		func_temp=CCCallFunc.action(this, "UpdateEnergy_d");
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Energy_m)
	        func_temp=CCCallFunc.action(this, "UpdateEnergy_m"); 	
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Coin)
        {
        	if(ani_item.update_type==AppDelegate.UpdateType.UP)
        		func_temp=CCCallFunc.action(this, "UpdateCoin");	
        	else if(ani_item.update_type==AppDelegate.UpdateType.DOWN)
        		func_temp=CCCallFunc.action(this, "UpdateCoin_d");
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Cash)
        {
        	if(ani_item.update_type==AppDelegate.UpdateType.UP)
        		func_temp=CCCallFunc.action(this, "UpdateCash");	
        	else if(ani_item.update_type==AppDelegate.UpdateType.DOWN)
        		func_temp=CCCallFunc.action(this, "UpdateCash_d");
        }
        else if(ani_item.ani_cate==AppDelegate.Ani_CateGory.Ani_Stress)
        {
        	if(ani_item.update_type==AppDelegate.UpdateType.UP)
        	{
        		func_temp=CCCallFunc.action(this, "UpdateStress");
        	}
        	else if(ani_item.update_type==AppDelegate.UpdateType.DOWN)        	
        		func_temp=CCCallFunc.action(this, "UpdateStress_d");  
        }        
        
        if(ani_item.IS_IMG_ANI)// Image Animation
        {
        	
        	// Sound plays only for the visible animation, and is dropped if another icon played it
        	// within two seconds.
        	IconAni_Sound();
        	
        	ImageSprite.setVisible(true);
        	CCFiniteTimeAction act_1_1=CCFadeIn.action_3(0.3f);
            CCFiniteTimeAction act_1_2=CCScaleTo.action(0.3f, 1.5f);
            CCIntervalAction act_1=CCSpawn.actions(act_1_1, act_1_2);
            
            // Two small hops in place, 20*Retina high, over during_time before the flight starts.
            CCFiniteTimeAction act_2=CCJumpTo.action_3(ani_item.during_time, CGPoint.ccp(ani_item.StartX,ani_item.StartY),20*app.Retina, 2);
            
            ///////////////////////////////////////////////////////////////  Random jump height and direction
            float temp1_x=30*app.Retina;
            int temp_num;
            // Same randomisation as in GoAnimationCloth: 30*Retina plus or minus 0..19, then a
            // random sign for an upward or downward arc.
            int rand_num=(int)(10000.0*Math.random()); 
            temp_num=rand_num % 20;
            
            rand_num=(int)(10000.0*Math.random()); 
            if(rand_num % 2 == 0)
          	  temp1_x=temp1_x+temp_num;
            else
          	  temp1_x=temp1_x-temp_num;
            rand_num=(int)(10000.0*Math.random()); 
            if(rand_num % 2 == 0)
          	  temp1_x=temp1_x*1.0f;
            else
          	  temp1_x=temp1_x*-1.0f;
            ///////////////////////////////////////////////////////////////  Random jump height and direction
            
            
            CCFiniteTimeAction act_3_1; 
            CCFiniteTimeAction act_3_2; 
            CCFiniteTimeAction act_3_3; 
            // Flies to the category's target while shrinking to 0.7 and spinning a full turn in a
            // random direction; all three actions last during_time, so the spawn does too.
            act_3_1=CCJumpTo.action_3(ani_item.during_time, CGPoint.ccp(ani_item.EndX,ani_item.EndY),temp1_x , 1);
            act_3_2=CCScaleTo.action(ani_item.during_time, 0.7f);
            
            float anglev=360.0f;
            rand_num=(int)(10000.0*Math.random()); 
            if(rand_num % 2 == 0)
          	  anglev=anglev*1.0f;
            else
          	  anglev=anglev*-1.0f;
        	
        	act_3_3=CCRotateBy.action(ani_item.during_time, anglev);         
            CCSpawn act_3=CCSpawn.actions(act_3_1, act_3_2,act_3_3);
            
            
            // After landing, the icon fades in 0.3 s, so its total is 0.6 + 2*during_time, for
            // example 2.6 s for a during_time of 1.0.
            CCFiniteTimeAction act_4=CCFadeOut.action_3(0.3f);
            CCIntervalAction action_temp1=CCSequence.actions(act_1,act_2,act_3,act_4);            
            ImageSprite.runAction(action_temp1);  
            
            /////////////////////////////// ani_bg  animation
            CCSprite ani_bg;
            // A second sprite at the same start point carries the frame animation and, at the end,
            // the callback, following the icon's flight path after a delay.
            ani_bg = app.sprite("ani_bg5.png");
            ani_bg.setAnchorPoint(CGPoint.ccp(0,0));
            ani_bg.setPosition(CGPoint.ccp(ani_item.StartX,ani_item.StartY));
            addChild(ani_bg);
            
            ani_bg.setScale(0.0f);
            
            // Frames run 4, 3, 2, 1, 2, 3, 4, 5, stepping down to frame 1 and back up, and ending
            // on ani_bg5, the image the sprite was created with.
            CCAnimation robotAnim2 = CCAnimation.animation("ani_bg");
			try
			{      
				// With Retina above 1 the -hd variants are used; the replaceAll here turns
				// ani_bg4.png into ani_bg4-hd.png.
				if (app.Retina > 1)
				{
	            	robotAnim2.addFrame("ani_bg4.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg3.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg2.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg1.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg2.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg3.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg4.png".replaceAll(".png", "-hd.png"));
	            	robotAnim2.addFrame("ani_bg5.png".replaceAll(".png", "-hd.png"));
				}
				else
				{                    
	            	robotAnim2.addFrame("ani_bg4.png");
	            	robotAnim2.addFrame("ani_bg3.png");
	            	robotAnim2.addFrame("ani_bg2.png");
	            	robotAnim2.addFrame("ani_bg1.png");
	            	robotAnim2.addFrame("ani_bg2.png");
	            	robotAnim2.addFrame("ani_bg3.png");
	            	robotAnim2.addFrame("ani_bg4.png");
	            	robotAnim2.addFrame("ani_bg5.png");
				}
			}
			catch (Exception ex)
			{
				// If loading throws, the frames are added again with ARGB_8888 as the default
				// texture format. The previous format is saved first and restored afterwards, so
				// textures loaded later keep it.
				Bitmap.Config format = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

				if (app.Retina > 1)
				{
	            	  robotAnim2.addFrame("ani_bg4.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg3.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg2.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg1.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg2.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg3.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg4.png".replaceAll(".png", "-hd.png"));
	            	  robotAnim2.addFrame("ani_bg5.png".replaceAll(".png", "-hd.png"));
				}
				else
				{                    
					  robotAnim2.addFrame("ani_bg4.png");
	            	  robotAnim2.addFrame("ani_bg3.png");
	            	  robotAnim2.addFrame("ani_bg2.png");
	            	  robotAnim2.addFrame("ani_bg1.png");
	            	  robotAnim2.addFrame("ani_bg2.png");
	            	  robotAnim2.addFrame("ani_bg3.png");
	            	  robotAnim2.addFrame("ani_bg4.png");
	            	  robotAnim2.addFrame("ani_bg5.png");
				}
				CCTexture2D.setDefaultAlphaPixelFormat(format);
			}
            
            CCFiniteTimeAction act_bg_1_1=CCFadeIn.action_3(0.3f);
            CCFiniteTimeAction act_bg_1_2=CCScaleTo.action(0.3f, 1.0f);
            CCIntervalAction act_bg_1=CCSpawn.actions(act_bg_1_1, act_bg_1_2);
            
            // Plays the eight frames in 0.8 s, that is 0.1 s each; the true argument restores the
            // original frame when done.
            CCAnimate abi_self = CCAnimate.action(0.8f, robotAnim2, true);
            CCIntervalAction bg_anima=abi_self;            
             
            // Pop-in of 0.3 s, a wait of 1.3*during_time+0.1, copies of the icon's flight and
            // fade, then the callback. An action keeps state for one target, so act_3 and act_4,
            // already given to the icon, are copied. With during_time 1.0 the callback fires at
            // 0.3+1.4+1.0+0.3 = 3.0 s, after the icon finishes at 2.6 s.
            CCIntervalAction seq_bg_ani=CCSequence.actions(act_bg_1,CCDelayTime.action_3(ani_item.during_time*1.3f),CCDelayTime.action_3(0.1f),act_3.copy(),act_4.copy(),func_temp);
            // The 0.8 s frame animation runs alongside the longer sequence, so the spawn ends when
            // the sequence does.
            CCIntervalAction ani_bg_ani=CCSpawn.actions(bg_anima, seq_bg_ani);
            
            ani_bg.runAction(ani_bg_ani);
            
        }
        else
        {
        	// Without image animation, only the callback runs, delayed by 1.3*during_time+0.3 (1.6
        	// s for a during_time of 1.0), on the layer itself since the icon is hidden.
        	CCIntervalAction seq_bg_ani=CCSequence.actions(CCDelayTime.action_3(ani_item.during_time*1.3f),CCDelayTime.action_3(0.3f),func_temp);
            runAction(seq_bg_ani);
            ImageSprite.setVisible(false);                
            
        }       
        
      }
      
      /**
       * Plays the icon sound unless the busy flag is set, then schedules EnableIconAni_Sound to
       * clear it. The unschedule first keeps a single pending timer.
       */
      public void IconAni_Sound()
      {
    		if(!IS_BUSY_ICON_ANI_SOUND)
    		{
       			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.icon_ani);
       			IS_BUSY_ICON_ANI_SOUND = true;
       			unschedule("EnableIconAni_Sound");
       			// schedule finds the method by name and passes it the elapsed time, which is why
       			// EnableIconAni_Sound takes a float.
       			schedule("EnableIconAni_Sound",2.0f);
       		}
      }
      
      
      /**
       * Clears the busy flag and cancels its own schedule, so it fires once per cool-down rather
       * than every two seconds.
       */
      public void EnableIconAni_Sound(float d)
      {
    	  IS_BUSY_ICON_ANI_SOUND = false;
    	  unschedule("EnableIconAni_Sound");
      }
      
      /**
       * Callback for Ani_AirTicket: shows a toast from the get_airticket string and does not clear
       * NOW_ANI_DOING.
       */
      public void updateAirTicket()
      {
          AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
          app.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_airticket));
    	  
      }
      
      public void UpdateActing()
      {
    	  // getClass()== is an exact match, so only a parent whose class is MainScene itself uses
    	  // mainSubstatusLayer; any other parent, a MainScene subclass included, uses
    	  // substatusLayer.
    	  if(this.getParent().getClass()==MainScene.class)
    	    mainSubstatusLayer.UpdateActing();
    	  else
    		substatusLayer.UpdateActing();
    	  
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
    	    	  
      }
      
      /**
       * Same parent check as UpdateActing, refreshing attraction instead.
       */
      public void UpdateAttractive()
      {
    	  if(this.getParent().getClass()==MainScene.class)
  	        mainSubstatusLayer.UpdateAttraction();
    	  else 
    		substatusLayer.UpdateAttraction();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
      }
      
      /**
       * Callback for rising stress: outside MainScene it also sets the character's face to
       * FT_Happy, and unlike UpdateStress_d it plays no sound.
       */
      public void UpdateStress()
      {
    	  if(this.getParent().getClass()==MainScene.class)
  	        mainSubstatusLayer.UpdateStress();
    	  else
    	  {
    		substatusLayer.UpdateStress();   		
  	        characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);  	        
    	  }
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
      }
      
      /**
       * Falling stress refreshes through the same UpdateStress call as rising stress; it differs
       * by playing stat_up and leaving the face alone.
       */
      public void UpdateStress_d()
      {
    	  if(this.getParent().getClass()==MainScene.class)
    	        mainSubstatusLayer.UpdateStress();
    	  else
    	     substatusLayer.UpdateStress();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
    	   
      }
      
      /**
       * Star, coin, cash and energy callbacks go to topstatusLayer whatever the parent is.
       */
      public void UpdateStar()
      {
    	  topstatusLayer.UpdateStar();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
    	  
      }
      
      public void UpdateCoin()
      {
    	  topstatusLayer.UpdateCoin();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
      }
      
      /**
       * The _d callbacks for coin, cash and energy do the same refresh as their increase versions
       * but play no sound.
       */
      public void UpdateCoin_d()
      {
    	  topstatusLayer.UpdateCoin();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  
      }
      
      public void UpdateCash()
      {
    	  topstatusLayer.UpdateCash();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.stat_up);
      }
      
      public void UpdateCash_d()
      {
    	  topstatusLayer.UpdateCash();
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  
      }
      
      /**
       * All three energy callbacks pass NONO to UpdateEnergy and differ only in sound: energy_up
       * here, none for _d and energy_maxup for _m.
       */
      public void UpdateEnergy()
      {
    	  topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_up);
      }
      
      public void UpdateEnergy_d()
      {
    	  topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	 
      }
      
      public void UpdateEnergy_m()
      {
    	  topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
    	  ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).NOW_ANI_DOING=false;
    	  SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.energy_maxup);
    	  
      }

	/**
	 * Must be assigned before any callback that uses them runs, since the callbacks dereference
	 * them without checks. characterLayer is used only for rising stress outside MainScene, and
	 * the parent's class chooses between the two sub-status layers.
	 */
	public CharacterLayer characterLayer;
	public MainSubStatusLayer mainSubstatusLayer;
	public SubStatusLayer substatusLayer;
	public TopStatusLayer topstatusLayer;  
}
