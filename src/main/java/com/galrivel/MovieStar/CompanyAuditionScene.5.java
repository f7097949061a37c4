package com.galrivel.MovieStar;

import com.galrivel.MovieStar.AppDelegate.AuditionType;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Audition screen scene. The busy flags below gate the close button while the progress bar is
 * animating.
 */
public class CompanyAuditionScene extends CCScene
{
	public Audition NowAuditionFilm;

	public ItemScrollLayer2 itemscroll;
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;

	public TopStatusLayer topstatusLayer;

	/**
	 * Draw order passed to addChild. A higher value draws above a lower one.
	 */
	public enum Z 
	{
		kBg(0),kScroll(1),kNormal(2),kAni(3), kAni_up(4),kPop_up(5), kLoading(6);
	   
		private final int value;
		public int value()
	    {
	        return value;
	    }

	    private Z(int value)
	    {
	        this.value = value;
	    }     
	}
		
	public boolean IS_BUSY;
	public boolean MovieDoneBUSY;
	public boolean IncreaseBUSY;
	public CCSprite AuditionBar;
	public CCLabelAtlas CashLabel_2;
	public CCMenu CloseMenu;

	public int fastfilm_cash;
	AppDelegate.AuditionType audtion_type;
	public boolean MORE_NEED_ACTING;
	/**
	 * Set once the close button has started leaving the scene, so a second tap cannot replace the
	 * scene twice.
	 */
	public boolean enter_scene =false;
	
	/**
	 * Advances one audition by Gap, saves the value back into its movie and animates the bar.
	 * Returns true when the audition hits its max, and also when audition is null.
	 */
	public boolean audition_graph (final CCMenuItem menuitem,final Audition audition, float x,float y, boolean is_increase)
	{	    			
		boolean IS_FILM_DONE;
		boolean MAX_DONE=true;
				
		if(audition==null)
		{
			return MAX_DONE;
		}
		IncreaseBUSY=true;

		int val = audition.Val;
		int max = audition.zMax;
		int gap = audition.Gap;
		
		MAX_DONE=false;
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		IS_FILM_DONE=false;
		Movie movie_1 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie1);
		Movie movie_2 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie2);
		Movie movie_3 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie3);
		Movie movie_4 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie4);
		Movie servermovie = (Movie)ad.get_Object(BASIC_STATUS_CODE. server_movie);
		
		if(audtion_type==AuditionType.aud_romantic)
		{
			IS_FILM_DONE = movie_1.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_drama)
		{
			IS_FILM_DONE = movie_2.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_horror)
		{
			IS_FILM_DONE = movie_3.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_action)
		{
			IS_FILM_DONE = movie_4.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_server)
		{
			IS_FILM_DONE = servermovie.IS_FILM_DONE;
		}
		
		// Once a film is done, val is no longer raised. It is still written back and animated.
		if(IS_FILM_DONE==false)
		{ 		
			if(is_increase){
				val+=gap;		
			}
			// Clamps val to max so the bar scale never goes past 1.0, and marks the film of this
			// audition type done.
			if(val>=max){
				
				val=max;
				if(audtion_type==AuditionType.aud_romantic)
					movie_1.IS_FILM_DONE = true;		
				else if(audtion_type==AuditionType.aud_drama)
					movie_2.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_horror)
					movie_3.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_action)
					movie_4.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_server)
					servermovie.IS_FILM_DONE = true;
				MAX_DONE=true;
			}
		}
		
		// Only Levels "1" to "8" are stored back. For any other Level the new val is dropped.
		if(audtion_type==AuditionType.aud_romantic)
		{
			if(audition.Level.equals("1"))
				movie_1.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_1.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_1.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_1.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_1.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_1.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_1.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_1.Movie_Audition8.Val =val;		
		}	
		else if(audtion_type==AuditionType.aud_drama)
		{
			if(audition.Level.equals("1"))
				movie_2.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_2.Movie_Audition2.Val =val;		
			else if(audition.Level.equals("3"))
				movie_2.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_2.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_2.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_2.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_2.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_2.Movie_Audition8.Val =val;			
		}
		else if(audtion_type==AuditionType.aud_horror)
		{
			if(audition.Level.equals("1"))
				movie_3.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_3.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_3.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_3.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_3.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_3.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_3.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_3.Movie_Audition8.Val =val;		
		}
		else if(audtion_type==AuditionType.aud_action)
		{
			if(audition.Level.equals("1"))
				movie_4.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_4.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_4.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_4.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_4.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_4.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_4.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_4.Movie_Audition8.Val =val;			
		}		
		else if(audtion_type==AuditionType.aud_server)
		{
			if(audition.Level.equals("1"))
				servermovie.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				servermovie.Movie_Audition2.Val =val;		
			else if(audition.Level.equals("3"))
				servermovie.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				servermovie.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				servermovie.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				servermovie.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				servermovie.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				servermovie.Movie_Audition8.Val =val;
		}
		
		IncreaseBUSY=false;
		
		// Cash cost to finish instantly: remaining steps times energy per step, discounted
		float cash_temp = (float)((max-val)/gap * Integer.parseInt(audition.Do_Energy) /1 * 0.9f);
		// (max-val)/gap is integer division and is truncated before the multiply. For example, max
		// 100, val 40, gap 25 and Do_Energy "10" give 2*10*0.9 = 18. Gap must not be zero. The
		// floor of 1 keeps the price at 1 or more, even when val equals max.
		if(cash_temp<1)
			cash_temp=1;
		
		fastfilm_cash = (int)cash_temp;
		CashLabel_2.setString(String.valueOf(fastfilm_cash));
		
		// Scales the bar on x to val/max over half a second. Float division keeps the fractions,
		// so 40/100 gives 0.4.
		CCFiniteTimeAction scale_x =CCScaleTo.action(0.5f,(float)val/(float)max, 1.0f);					 
		// Busy flags are cleared only when the animation ends. A finished film with val at max
		// takes the reward branch again on each call.
		if(MAX_DONE==false && val!=max)
		{						
			CCIntervalAction func_call = (CCIntervalAction)CCSequence.actions(scale_x,CCCallFunc.action(this, "not_busy2"));
			this.AuditionBar.runAction(func_call);	
		}
		else
		{
			CCIntervalAction func_call = (CCIntervalAction)CCSequence.actions(scale_x,CCCallFunc.action(this, "Last_Audition_Done_Reward"));
			this.AuditionBar.runAction(func_call);
		}
		
		return MAX_DONE;
	}
	
	/**
	 * Animation callback. It clears both flags, and only then can CloseCallback proceed.
	 */
	public void not_busy2()
	{
		MovieDoneBUSY=false;
		IS_BUSY=false;
	}
	public void not_busy()
	{
		IS_BUSY=false;
	}
	public void Last_Audition_Done_Reward()
	{
		Audition_done_Reward(NowAuditionFilm);
				
	}
	
	public void setCloseButton()
	{
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		CCMenuItem CloseMenuItem = ad.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");			
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(307*ad.Retina,260*ad.Retina));
		
		CCMenuItem CloseMenuItem2 = ad.item("close_bg.png", "close_bg.png", this, "CloseCallback");			
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));		
		CloseMenuItem2.setPosition(CGPoint.ccp(296*ad.Retina,254*ad.Retina));		
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));			
		CloseMenu.setPosition(ad.ccp(0,0));
		addChild(CloseMenu, Z.kNormal.value());
	}
	/**
	 * Ignored while the bar is animating or a value is being saved. It can also be held by a busy
	 * quest layer in movie city unless auto-quest is on.
	 */
	public void CloseCallback(Object sender)
	{    
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		if(MovieDoneBUSY==true || IncreaseBUSY==true)
			return;
		
		if(QuestLayer!=null){
			if(ad.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY==true && ad.s_status.Is_Quest_Auto==false)
			{
				return;
			}
			QuestLayer. IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		// Any exception thrown during teardown is swallowed, so the scene is still replaced even
		// if a layer is null.
		if(enter_scene==false)
		{		
			enter_scene=true;
			ad.hiddenAd();
			try{
				
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				
				this.removeChild(topstatusLayer, true);
				this.removeChild(substatusLayer, true);
				this.removeChild(characterLayer, true);
				this.removeChild(itemscroll, true);
				this.removeChild(QuestLayer, true);
				this.removeChild(animationLayer, true);
				this.removeChild(questGuideLayer, true);			
				this.removeChild(Event_Layer, true);
				this.unscheduleAllSelectors();	
				this.cleanup();
			}catch(Exception e){}
			
			CCDirector.sharedDirector().replaceScene(new CompanyScene());
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Pass chance in percent. Each stat gives (now/required - 1)/2. For example, star 150 against
	 * 100 gives 0.25.
	 */
	public int Get_Pass_Ratio(Audition aud_data)
	{
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		int item_star        = Integer.parseInt(aud_data.Req_Star);
		int item_acting      = Integer.parseInt(aud_data.Req_Action);
		int item_attraction  = Integer.parseInt(aud_data.Req_Attraction);
		
		int now_star        = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Star));
		int now_acting      = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Acting));
		int now_attraction  = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Attraction));
		
		double star_ratio        = (((double)now_star/ (double)item_star)      -1)*2/4;
		double acting_ratio      = (((double)now_acting/ (double)item_acting)  -1)*2/4;
		double attraction_ratio  = (((double)now_attraction/ (double)item_attraction)  -1)*2/4;
		
		// Compared before capping. A tie counts as needing more acting.
		if(acting_ratio>attraction_ratio)
		{
			MORE_NEED_ACTING=false;
			ad.MORE_NEED_ACTING=false;
		}
		else
		{
			MORE_NEED_ACTING=true;
			ad.MORE_NEED_ACTING=true;
		}
		
		// Caps add up to at most 80 percent. There is no lower cap on each stat, so a weak stat
		// can pull the total down.
		if(star_ratio>0.32)
			star_ratio = 0.32;
		if(acting_ratio>0.24)
			acting_ratio = 0.24;
		if(attraction_ratio>0.24)
			attraction_ratio = 0.24;
		
		double result_ratio=0;
		result_ratio += star_ratio*100+acting_ratio*100+attraction_ratio*100;
		
		// The first level always has at least a 75% pass chance
		if(aud_data.Level.equals("1")==true)
		{
			if(result_ratio<(0.75*100))
				result_ratio = 0.75*100;
		}
		// Level 1 is raised to 75 first. The total is then floored at 0 and truncated to an int.
		if(result_ratio<0)
			result_ratio=0;
		
		return(int)result_ratio;
	}
}
