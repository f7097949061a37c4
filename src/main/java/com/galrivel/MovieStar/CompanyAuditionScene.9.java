package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.MyBook;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseIn;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Scene that plays the film-result sequence: stars fly in, reward labels count up one by one, then
 * rewards are applied and logged on confirmation.
 */
public class CompanyAuditionScene extends CCScene{
	
	/**
	 * Marks the quest layer busy and stops its loop before checking quests, so the check does not
	 * run alongside that loop.
	 */
	public void FilmDoneClosePopup(Object sender)
	{
		QuestLayer.IS_BUSY = true;
		QuestLayer.Stop_Roop();
		check_movie_for_quest();
		ClosePopup(null);
	}
	
	public void Facebook_Share(Object sender)
	{
		
	}
	public CCSprite audition_ani_bg;
	public CCSprite Film_done_bg;
	public CCSprite star1;
	public CCSprite star2;
	public CCSprite star3;
	public CCSprite star4;
	public CCSprite star5;
	
	public CCSprite StarBarSprite;
	public CCLabelAtlas StarDoneLabel;
	public CCLabelAtlas trophyDoneLabel;
	public CCLabelAtlas StressDoneLabel;
	public CCLabelAtlas CoinDoneLabel;
	public CCLabelAtlas CashDoneLabel;
	
	public CCLabelAtlas NowAniLabel;
	public float number_ani_time;
	public int number_result;
	public int number_ani_num;
	public float done_ani_first_delay_time;
	
	public CCMenuItem Film_DoneMenuItem;
	public CCMenuItem FaceBookMenuItem;
	public CCMenu Film_Donmenu;
	
	public boolean IS_PLUS;
	public boolean IS_BUFF_COIN;
	public boolean IS_BUFF_STAR;
	
	public int buff_coin;
	public int buff_star;
	
	public String Film_Movie_Title;
	public String Film_Movie_Role;
	
	AppDelegate.AuditionType audtion_type;
	
	public int Done_reward_star;
	public int Done_reward_star_min;
	public int Done_reward_star_max;
	public int Done_reward_coin;
	public int Done_reward_cash;
	public int Done_reward_stress;
	public int Done_reward_thropy;
	
	public int Done_Star_Number;
	public boolean FILM_DONE;
	
	public CharacterLayer characterLayer;
	public QuestCheckLayer QuestLayer;
	public AnimationLayer animationLayer;
	
	/**
	 * 영화 촬영 결과 관련.
	 */
	public void go_FilmDone_ani_doing1(float dt)
	{
		// Each step unschedules itself first; otherwise the selector would repeat at its interval
		// instead of running once.
		unschedule("go_FilmDone_ani_doing1");
		
		audition_ani_bg.setVisible(true);
		Film_done_bg.setVisible(true);
		
		// These star steps share one before_action. Stars 2 to 5 run before_action.copy(), because
		// a cocos2d action instance tracks a single target and cannot run on two sprites at once.
		CCFiniteTimeAction fadein = CCFadeIn.action_3( 0.2f );
		CCFiniteTimeAction scaleTo_before = CCScaleTo.action( 0.2f, 5.0f );
		CCIntervalAction before_action = CCSpawn.actions(fadein, scaleTo_before);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// Done_Star_Number is zero-based: 0 shows one star, 4 shows all five, and a negative value
		// shows none. Later stars get longer durations and stronger easing, so they land one after
		// another at x = 75, 92, 109.2, 126.5 and 144 (times Retina).
		if(Done_Star_Number >= 0)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 0.6f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 0.6f , CGPoint.ccp(75*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 0.4f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action,
        														after_action,
        														CCCallFunc.action(this, "Get_Star_Sound")), 1.0f);
			star1.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 1)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 1.2f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 1.2f , CGPoint.ccp(92*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 1.0f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 1.5f);
        	star2.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 2)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 1.8f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 1.8f , CGPoint.ccp(109.2f*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 1.6f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 2.0f);
        	star3.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 3)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 2.4f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 2.4f , CGPoint.ccp(126.5f*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 2.2f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 2.5f);
        	star4.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 4)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 3.0f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 3.0f , CGPoint.ccp(144*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 2.8f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 3.0f);
        	star5.runAction(move_ease_in);
		}
		// done_ani_first_delay_time must be long enough for the star flights to finish before the
		// counters start.
		schedule("go_FilmDone_ani_doing2",done_ani_first_delay_time);
	}
	
	public void Get_Star_Sound()
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.get_star);
	}
	
	
	public void go_FilmDone_ani_doing2(float dt)
	{
		unschedule("go_FilmDone_ani_doing2");
		// The cast to float avoids integer division. The bar width is where the star reward falls
		// between min and max, capped at 1. For min 10, max 30 and reward 25: 15 / 20 = 0.75.
		float xScale = (float)(Done_reward_star-Done_reward_star_min)/(Done_reward_star_max-Done_reward_star_min);
		if(xScale>=1.0f)xScale=1.0f;
        CCFiniteTimeAction scale_x = CCScaleTo.action(1.0f, xScale, 1.0f); 
        	
		StarBarSprite.runAction(scale_x);
		// The count-up reads the shared fields NowAniLabel, IS_PLUS and number_result. Each step
		// schedules the next 0.2s after its own count time (0.9s count, next step at 1.1s), so two
		// counts never share these fields.
		NowAniLabel = StarDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = true;
		number_ani_time = 0.9f;
		number_result = Done_reward_star;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing3",1.1f);
	}
	
	public void go_FilmDone_ani_doing3(float dt)
	{
		unschedule("go_FilmDone_ani_doing3");
		
		NowAniLabel = trophyDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.4f;
		number_result = Done_reward_thropy;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing4",0.6f);
	}
	
	public void go_FilmDone_ani_doing4(float dt)
	{
		unschedule("go_FilmDone_ani_doing4");
		
		NowAniLabel = StressDoneLabel;
		
		// For 3 or 4, stress is shown as a decrease. This condition must match the one used when
		// stress is applied in Film_Done_OK.
		if(Done_Star_Number == 3 || Done_Star_Number == 4)
		IS_PLUS = false;
		else
		IS_PLUS = true;
		
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.6f;
		number_result = Done_reward_stress;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing5",0.8f);
	}
	
	public void go_FilmDone_ani_doing5(float dt)
	{
		unschedule("go_FilmDone_ani_doing5");
		
		NowAniLabel = CoinDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = true;
		IS_BUFF_STAR = false;
		number_ani_time = 0.9f;
		number_result = Done_reward_coin;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing6",1.1f);
	}
	
	public void go_FilmDone_ani_doing6(float dt)
	{
		unschedule("go_FilmDone_ani_doing6");
		
		NowAniLabel = CashDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.4f;
		number_result = Done_reward_cash;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing7",0.6f);
	}
	
	
	public void go_FilmDone_ani_doing7(float dt)
	{
		unschedule("go_FilmDone_ani_doing7");
		// Three or more stars play the success sound; one or two play the fail sound.
		if(Done_Star_Number >= 2)
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.movie_success);
		else if(Done_Star_Number <= 1)
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.movie_fail);
		
		Film_DoneMenuItem.setVisible(true);
		FaceBookMenuItem.setVisible(true);
	}
	
	public void go_FilmDone_ani_doing8(float dt)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Saves locally before the popup, and disables the menu so the done buttons cannot be
		// pressed again.
		appDelegate.data_save_witout_network(false);
		unschedule("go_FilmDone_ani_doing8");
		Film_done_bg.setVisible(false);
		Film_Donmenu.setIsTouchEnabled(false);
		
		MakePopUp(AppDelegate.PopUp_Type.POUP_Aud_Done, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_done));
	}
	
	public void Film_Done_OK(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		QuestLayer.IS_BUSY = true;
		audition_ani_bg.setVisible(false);
		Film_DoneMenuItem.setVisible(false);
		if(characterLayer!=null)
		{
			// Four or five stars change the face to happy, one or two to angry; three stars leave
			// the face unchanged.
			if(Done_Star_Number>=3)
			characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
			else if(Done_Star_Number<=1)
			characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Angry);
		}
		 AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 Date nowdate=new Date(); 
		 MyBook mybook = new MyBook();
		 mybook.TYPE = AppDelegate.MBookLog_Type.MBT_Movie;
		 // Converts the zero-based index to a star count of 1 to 5.
		 mybook.MovieResultStar = this.Done_Star_Number+1;
		 // Server auditions take their category from the server movie's first audition. A category
		 // outside these four leaves movieType unset.
		 if(audtion_type == AppDelegate.AuditionType.aud_server)
		 {
			Movie servermovie  = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_romantic)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_romantic; 
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_drama)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_drama;
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_horror)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_horror;
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_action)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_action;
			}
		 }
		 else
		 {
			 mybook.movieType = audtion_type;
		 }
		 // Builds the resource name for the log text. For example, three stars plus variant 2
		 // gives "moviebook_movie32". The variant is 1 or 2, picked at random.
		 String str_movie = String.format("moviebook_movie%d", this.Done_Star_Number+1);
		 double rand = Math.random();
	     int rand_num = (int)(rand*10000);
	     int res = rand_num % 2;
	     res+=1;
	     String temp_ment = String.format("%s%d",str_movie,res);
	     int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		 // The role is looked up by name as a string resource. An unknown name gives id 0, and
		 // getString then throws Resources.NotFoundException.
		 int ResId2 = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Film_Movie_Role.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		 // The chosen log text is a format string that takes the movie title and the role text.
		 String last_ment = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),Film_Movie_Title,CCDirector.sharedDirector().getActivity().getResources().getString(ResId2));
		 mybook.TEXT = last_ment;
		 mybook.IMG = "NO";
		 
		 double rand2 = Math.random();
	     int rand_num2 = (int)(rand2*10000);
		 // Likes use the star total from before this reward. st_num is 100 unless stars exceed
		 // 10000; for example, 25000 stars gives st_num 250. The result lies in 0..st_num-1, and 0
		 // is replaced by a value from 1 to 10.
		 float stars = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		 float like_temp = stars/100;
		 int st_num = 100;
		 if(like_temp>100)st_num = (int) like_temp;
		 
		 int result = rand_num2%st_num;
		 if(result==0)result=(rand_num2%10)+1;
		 
		 mybook.LikeIt = result;
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		 // Timestamp is the 14-digit local time taken when the method started.
		 mybook.TIMESTAMP = formatter.format(nowdate); 
		 appDelegate.Set_Log_For_MB(mybook);
		 
		 int star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star)) ;
	   	 star = (star + (Done_reward_star+buff_star));
	     appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(star));
	    
	     // The animation is skipped when the base reward is 0, even if a buff exists; the value
	     // shown includes the buff.
	     if(Done_reward_star != 0)
	     {
		     Ani_Item aniItem = new Ani_Item();
			 aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
			 aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			 aniItem.StartX = 75*appDelegate.Retina;
			 aniItem.StartY = 140*appDelegate.Retina;
			 aniItem.during_time = 0.4f;
			 aniItem.update_type = AppDelegate.UpdateType.UP;
			 aniItem.IS_IMG_ANI = true;
			 aniItem.After_Val = (Done_reward_star+buff_star);
			 animationLayer.GoAnimation(aniItem);
	     }
		 
		 int coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin)) ;
		 int coin_total = coin + (Done_reward_coin+buff_coin);
		 coin = 88888888;
		 appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(coin));
		 
		 if(Done_reward_coin != 0)
	     {
			    Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = 140*appDelegate.Retina;
				aniItem.StartY = 110*appDelegate.Retina;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = (Done_reward_coin+buff_coin);
				animationLayer.GoAnimation(aniItem);
	     }
		 
		 int cash = Integer.parseInt(appDelegate.s_money.Mo_Cash) ;
		 int cash_total = cash + Done_reward_cash;
		 cash = 88888888;
		 appDelegate.s_money.Mo_Cash = String.valueOf(cash);
		 
		 if(Done_reward_cash != 0)
	     {
			    Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = 230*appDelegate.Retina;
				aniItem.StartY = 98*appDelegate.Retina;
				aniItem.during_time = 0.6f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = Done_reward_cash;
				animationLayer.GoAnimation(aniItem);
	     }
		 
		 int stress_cnt = Integer.parseInt(appDelegate.s_status.St_Stress);
		 
		 // Stress goes down for 3 or 4 and up otherwise. It is then clamped to 0..MAX_STRESS,
		 // which is stored as a string and parsed here. For example, stress 5 with a reduction of
		 // 8 becomes 0.
		 if(Done_Star_Number == 3 || Done_Star_Number == 4)
		 stress_cnt = (stress_cnt + -(Done_reward_stress));
		 else
		stress_cnt = (stress_cnt + (Done_reward_stress));
		
		 
		 if(stress_cnt < 0)
		 stress_cnt = 0;
		 
		 if(stress_cnt > Integer.parseInt(appDelegate.s_status.MAX_STRESS))
		 appDelegate.s_status.St_Stress = appDelegate.s_status.MAX_STRESS;
		 else
		 appDelegate.s_status.St_Stress = String.valueOf(stress_cnt);
		 
		 if( Done_reward_stress != 0)
		 {
			 if(Done_Star_Number == 3 || Done_Star_Number == 4)
			 {
				    Ani_Item aniItem = new Ani_Item();
				    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
				    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				    aniItem.StartX = 75*appDelegate.Retina;
				    aniItem.StartY = 110*appDelegate.Retina;
				    aniItem.during_time = 0.6f;
				    aniItem.update_type = AppDelegate.UpdateType.DOWN;
				    aniItem.IS_IMG_ANI = true;
				    aniItem.After_Val = Done_reward_stress;
				    animationLayer.GoAnimation(aniItem);
			 }
			 else
			 {
				 
				    Ani_Item aniItem = new Ani_Item();
				    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
					aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
					aniItem.StartX = 75*appDelegate.Retina;
					aniItem.StartY = 110*appDelegate.Retina;
					aniItem.during_time = 0.6f;
					aniItem.update_type = AppDelegate.UpdateType.UP;
					aniItem.IS_IMG_ANI = true;
					aniItem.After_Val = Done_reward_stress;
					animationLayer.GoAnimation(aniItem);
			 }
		 }
		 appDelegate.MOVIE_DONE = true;
		 FILM_DONE = true;
		 // The popup step runs after 2s, so the reward animations (0.4 to 0.6s) finish first.
		 schedule("go_FilmDone_ani_doing8",2.0f);
	}
	
	
	/**
	 * Starts the stepwise count-up of the current reward label.
	 */
	public void go_number_ani()
	{
		// The count-up restarts from step 1 and advances every 0.1s.
		number_ani_num = 1;
		schedule("go_number_ani_doing",0.1f);
	}
}
