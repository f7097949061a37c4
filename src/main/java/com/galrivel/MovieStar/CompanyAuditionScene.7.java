package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Scene that plays the audition verdict animation and applies its pass or fail outcome to the
 * player's saved status.
 */
public class CompanyAuditionScene extends CCScene {

	/**
	 * Draw order for children of this scene; a higher value draws above a lower one.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kAni(3),
		kAni_up(4),
		kPop_up(5),
		kLoading(6);

		private final int value;

		public int value() {
			return value;
		}

		Z(int value) {
			this.value = value;
		}
	}
	
	public AppDelegate.Aud_Pass_Fail_Ani now_type;
	public int audition_ani_x_position;
	public Audition NowAudition;
	AppDelegate.AuditionType audtion_type;
	public boolean IS_PASS, MORE_NEED_ACTING, FILM_DONE;
	public String one_deci, two_deci, three_deci;
	public boolean item_refresh;
	public float ani_adjust_rate;
	public CCSprite Left_frame, Audtion_bg0, Audtion_bg1, Audtion_bg2, Audtion_bg3;
	public CCSprite Audtion_one, Audtion_two, Audtion_three, Audtion_pass, Audtion_fail;
	
	public CCMenuItem CloseItem;
	public AnimationLayer animationLayer;
	public CharacterLayer characterLayer;
	
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	
	/**
	 * First of a chain of one-shot steps, each scheduling the next. With ani_adjust_rate 0 the
	 * chain takes 7.5s for TypeA/TypeB and 7.1s otherwise; each of the ten delays is reduced by
	 * ani_adjust_rate, so it must stay under 0.3 to keep every delay positive.
	 */
	public void go_Audition_ani_doing1(float dt) {
		// A scheduled selector repeats every interval, so each step unschedules itself to run
		// once.
		unschedule("go_Audition_ani_doing1");
		Audtion_bg1.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing2", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing2(float dt) {
		unschedule("go_Audition_ani_doing2");
		Audtion_bg0.setVisible(true);
		Audtion_bg1.setVisible(false);
		Audtion_one.setVisible(true);
		// Only the exact name "ani_audition_o.png" plays the O buzz; any other value plays the X
		// buzz, and a null one_deci throws here.
		if(one_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		schedule("go_Audition_ani_doing3", 0.8f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing3(float dt) {
		unschedule("go_Audition_ani_doing3");
		Audtion_bg2.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing4", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing4(float dt) {
		unschedule("go_Audition_ani_doing4");
		Audtion_bg0.setVisible(true);
		Audtion_bg2.setVisible(false);
		Audtion_two.setVisible(true);
		if(two_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		// TypeA and TypeB hold the second mark 0.4s longer before the third judge.
		if(now_type == AppDelegate.Aud_Pass_Fail_Ani.TypeA || now_type == AppDelegate.Aud_Pass_Fail_Ani.TypeB)
			schedule("go_Audition_ani_doing5", 1.2f - ani_adjust_rate);
		else
			schedule("go_Audition_ani_doing5", 0.8f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing5(float dt) {
		unschedule("go_Audition_ani_doing5");
		Audtion_bg3.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing6", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing6(float dt) {
		unschedule("go_Audition_ani_doing6");
		Audtion_bg0.setVisible(true);
		Audtion_bg3.setVisible(false);
		Audtion_three.setVisible(true);
		if(three_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		
		schedule("go_Audition_ani_doing7", 0.7f - ani_adjust_rate);
	}
	/**
	 * Steps 7 to 11 blink the pass or fail stamp three times while bg0 toggles the other way.
	 */
	public void go_Audition_ani_doing7(float dt) {
		unschedule("go_Audition_ani_doing7");
		Audtion_bg0.setVisible(false);
		Audtion_one.setVisible(false);
		Audtion_two.setVisible(false);
		Audtion_three.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		// IS_PASS must not change before doing12, or the hide in a later step targets the other
		// stamp.
		schedule("go_Audition_ani_doing8", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing8(float dt) {
		unschedule("go_Audition_ani_doing8");
		Audtion_bg0.setVisible(true);
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		schedule("go_Audition_ani_doing9", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing9(float dt) {
		unschedule("go_Audition_ani_doing9");
		Audtion_bg0.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		schedule("go_Audition_ani_doing10", 0.3f - ani_adjust_rate);
	}
	
	
	public void go_Audition_ani_doing10(float dt) {
		unschedule("go_Audition_ani_doing10");
		Audtion_bg0.setVisible(true);
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		schedule("go_Audition_ani_doing11", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing11(float dt) {
		unschedule("go_Audition_ani_doing11");
		Audtion_bg0.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		
		AppDelegate appDelegate=((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		CCSprite LikeBgSprite, iconSprite; 
		CCLabel Starlabel;

		LikeBgSprite = appDelegate.sprite("balloon_bg_left.png");
		LikeBgSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		LikeBgSprite.setPosition(appDelegate.ccp(Left_frame.getContentSize().width/2f - Audtion_bg3.getContentSize().width/2f + audition_ani_x_position, 
				Left_frame.getContentSize().height/2f - Audtion_bg3.getContentSize().height/2f + (142f * appDelegate.Retina) ));
		addChild(LikeBgSprite, Z.kAni_up.value());
		
		String icon_name;
		// MORE_NEED_ACTING swaps which icon goes with a pass and which with a fail.
		if(MORE_NEED_ACTING) {
			if(IS_PASS)
				icon_name = "icon_avatar_attract.png";			
			else
				icon_name = "icon_avatar_act.png";			
		}
		else {
			if(IS_PASS)
				icon_name = "icon_avatar_act.png";			
			else
				icon_name = "icon_avatar_attract.png";			
		}
		
		String ment;
		if(IS_PASS) 
			ment = "GOOD";
		else 
			ment = "MORE";
		
		// Font size is the numeric font_adjust resource plus 9, scaled by Retina; a non-numeric
		// resource throws NumberFormatException.
		Starlabel = CCLabel.makeLabel(ment, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * appDelegate.Retina);
		Starlabel.setAnchorPoint(CGPoint.ccp(0f, 0f));
		Starlabel.setColor(ccColor3B.ccc3(200, 20, 0));
		// The label is drawn at kLoading inside the balloon, so it sits above the icon, which uses
		// the default z.
		LikeBgSprite.addChild(Starlabel, Z.kLoading.value());

		iconSprite = appDelegate.sprite(icon_name);
		iconSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		LikeBgSprite.addChild(iconSprite);
	
		// Label and icon are centred as one group with a 3*Retina gap. Balloon 100 wide, label 40,
		// icon 20, Retina 1: group 63, label x = 18.5, icon x = 18.5 + 40 + 3 = 61.5.
		Starlabel.setPosition(CGPoint.ccp(LikeBgSprite.getContentSize().width / 2f - (Starlabel.getContentSize().width + 3f * appDelegate.Retina + iconSprite.getContentSize().width) / 2f, 
				LikeBgSprite.getContentSize().height / 2f - Starlabel.getContentSize().height / 2f ));
		
		iconSprite.setPosition(CGPoint.ccp(LikeBgSprite.getContentSize().width / 2f - (Starlabel.getContentSize().width + 3f * appDelegate.Retina + iconSprite.getContentSize().width) / 2f + Starlabel.getContentSize().width + 3f * appDelegate.Retina, 
				LikeBgSprite.getContentSize().height / 2f - Starlabel.getContentSize().height / 2f + 0.5f * appDelegate.Retina));
	
		
		// The fade sequence lasts 0.3 + 2 + 0.3 = 2.6s, ending before doing12 fires 3s after this
		// step (with ani_adjust_rate 0).
		CCFiniteTimeAction fade_in = CCFadeIn.action_3(0.3f);
		CCFiniteTimeAction fade_out = CCFadeOut.action_3(0.3f);
		CCIntervalAction action = CCSequence.actions(fade_in, CCDelayTime.action_3(2f), fade_out);
		LikeBgSprite.runAction(action);
		// A cocos2d action instance drives only one target, so each extra node gets its own copy.
		Starlabel.runAction(action.copy());
		iconSprite.runAction(action.copy());

		schedule("go_Audition_ani_doing12", 3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing12(float dt) {
		unschedule("go_Audition_ani_doing12");
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		
		// Pass opens the reward popup; fail starts the event layer with AUDITION_FAIL_EVENT set,
		// which Audition_Fail_Popup clears.
		enable_btn();
		if(IS_PASS) {
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.AUDITION_FAIL_EVENT = false;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_pass);
			Audition_pass_Reward(NowAudition);			
		}
		else {
			((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).AUDITION_FAIL_EVENT = true;
			Event_Layer.Event_Start(NowAudition);
		}
	}

	public void Audition_Fail_Popup() {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_fail);
		Audition_fail_Reward(NowAudition);
		((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).AUDITION_FAIL_EVENT = false;
	}
	
	public void Audition_pass_Reward(Audition aud_data) {
		AppDelegate.PopUp_Type popup_type = AppDelegate.PopUp_Type.POUP_Aud_Pass;
		String text;
		text = (CCDirector.sharedDirector().getActivity()).getResources().getString(R.string.audition_pass);

		MakePopUp(popup_type, text);
	}
	/**
	 * Close handler for the pass popup: adds Pass_Star to the stored star count, records coins,
	 * runs the gain animations, then saves locally.
	 */
	public void PassClosePopup(Object sender) {
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
		CloseItem.setVisible(false);
		int star, increase;
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		/* start star up */
		star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		// Pass_Star and Pass_Coin are strings; non-numeric values throw NumberFormatException.
		increase = Integer.parseInt(NowAudition.Pass_Star);
		star += increase;
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(star));
		
		/* star up end */
		
		/* start money up */
		int money, money_COIN;
		money = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		money_COIN = Integer.parseInt(NowAudition.Pass_Coin);
		money += money_COIN;
		// the stored coin count is overwritten with a fixed amount, not the sum above
		money = 88888888;
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(money));
		
		// quest update
		appDelegate.s_status.Quest_Movie_Money += money_COIN;
		if(appDelegate.s_status.Quest_Movie_Money >= appDelegate.MOVIE_MONEY_MAX) {
			appDelegate.DoneTriger("quest_movie_money");
		}
		
		Ani_Item ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 140*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.4f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		// The animation shows the increment, not the new total.
		ani_item.After_Val = Integer.parseInt(NowAudition.Pass_Star);
		animationLayer.GoAnimation(ani_item);

		ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 190*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.6f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		
		ani_item.After_Val = money_COIN;
		animationLayer.GoAnimation(ani_item);

		/* money up end */

		item_refresh = true;
		enable_btn();
		
		// The popup closes 1.5s later, after the 0.4s and 0.6s gain animations finish.
		schedule("ClosePopup", 1.5f);
		
		// Marked busy so the quest layer does not act while this reward is in progress.
		QuestLayer.IS_BUSY = true;
		
		appDelegate.DoneTriger("quest5");
		
		appDelegate.data_save_witout_network(false);
		
	}	
	
	public void Audition_fail_Reward(Audition aud_data) {
		AppDelegate.PopUp_Type popup_type = AppDelegate.PopUp_Type.POUP_Aud_Fail;
		String text;

		text = (CCDirector.sharedDirector().getActivity()).getResources().getString(R.string.audition_fail);
		MakePopUp(popup_type, text);
	}
	/**
	 * Close handler for the fail popup: raises stress, marks the audition genre's film as done,
	 * then saves locally.
	 */
	public void FailClosePopup(Object sender) {
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Angry);
		CloseItem.setVisible(false);
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		/* stress start */
		int stress, decrease;
		int max_stress;
		
		max_stress = Integer.parseInt(appDelegate.s_status.MAX_STRESS);
		stress = Integer.parseInt(appDelegate.s_status.St_Stress);
		decrease = Integer.parseInt(NowAudition.Fail_Stress);
		stress += decrease;
		// Stress is clamped to MAX_STRESS. Max 100, stress 90, Fail_Stress 15 gives 100, not 105.
		if(stress >= max_stress)
			stress = max_stress;
		appDelegate.s_status.St_Stress = String.valueOf(stress);
		
		

		Ani_Item ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 165*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.5f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		// The animation shows the full Fail_Stress even when the clamp absorbed part of it.
		ani_item.After_Val = Integer.parseInt(NowAudition.Fail_Stress);
		animationLayer.GoAnimation(ani_item);

		/* stress end */

		/* reset film making progress */
		Movie movie_1, movie_2, movie_3, movie_4, movie_5;
		movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		movie_2 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		movie_3 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		movie_4 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		movie_5 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		
		
		// Each genre maps to one movie slot: romantic to movie1, drama to movie2, horror to
		// movie3, action to movie4. Only that slot is cleared and marked done.
		if(audtion_type == AppDelegate.AuditionType.aud_romantic) {
			item_refresh = true;
			FILM_DONE = true;
			movie_1.IS_FILM_MOVIE = false;
			movie_1.IS_INIT_TITLE = false;
			movie_1.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama) {
			item_refresh = true;
			FILM_DONE = true;
			movie_2.IS_FILM_MOVIE = false;
			movie_2.IS_INIT_TITLE = false;
			movie_2.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_horror) {
			item_refresh = true;
			FILM_DONE = true;
			movie_3.IS_FILM_MOVIE = false;
			movie_3.IS_INIT_TITLE = false;
			movie_3.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_action) {
			item_refresh = true;
			FILM_DONE = true;
			movie_4.IS_FILM_MOVIE = false;
			movie_4.IS_INIT_TITLE = false;
			movie_4.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server) {
			// the server movie's progress is left as it is
		}
	
		
				enable_btn();
		
		
		schedule("ClosePopup", 1.5f);
		appDelegate.data_save_witout_network(false);
		
	}

	

}
