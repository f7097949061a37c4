/*
 * The quest state lives in app data: a Quest_Status string, the Now_Quest_Id string and the
 * now_quest object. This layer is the code shown that moves them forward. Every change goes
 * through set_data, and make_Quest and Quest_Reward save. A talk is a full-screen popup under tag
 * TALK_BG. It shows talk_lines one at a time, turns the parent scene's buttons off through
 * parent_btn, and holds IS_TALK so neither the timer nor the quest button can start a second talk.
 * The popup's last tap leads to Talk_End, which moves Start to Doing or, after the end talk, pays
 * through Quest_Reward.
 */
package com.galrivel.MovieStar.Layer;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Param_Type;
import com.galrivel.MovieStar.AppDelegate.Quest_Status_Type;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.CompanyAuditionScene;
import com.galrivel.MovieStar.CompanyScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeChangeClothScene;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.MailBoxScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.MyBookFriendScene;
import com.galrivel.MovieStar.MyBookProfileScene;
import com.galrivel.MovieStar.MyBookScene;
import com.galrivel.MovieStar.PresentScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Quest;
import com.galrivel.MovieStar.data.Quest_Talk;
import com.galrivel.MovieStar.data.Talk_Item;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Quest driver added to every place. Once a second (Quest_Roop) it moves the current quest on:
 * Ready makes the quest named by Now_Quest_Id (Make), Make waits for the quest button (or opens
 * the start talk by itself during the movie city tutorial), the start talk sets Start and its end
 * sets Doing, Doing asks AppDelegate.Quest_check_Done_now and turns End once Quest_Done is set,
 * and End shows the end talk whose last tap pays the reward, names the next quest and goes back
 * to Ready. Nothing runs while IS_BUSY (the parent's disable_btn sets it).
 */
public class QuestCheckLayer extends CCLayer{
	/**
	 * While true, Quest_Roop does nothing; it is not read anywhere else here.
	 */
	public boolean IS_BUSY = false;
	/**
	 * Raised for the whole time a talk popup is up and lowered when it closes.
	 */
	public boolean IS_VERY_BUSY = false;
	/**
	 * Both layers are optional. When null, Quest_Reward skips the reward animation or the happy
	 * face.
	 */
	public AnimationLayer animationlayer;
	public CharacterLayer characterLayer;
	
	/**
	 * Tag of the popup root, so next_talk can remove the background, button and label in one call.
	 */
	public static final int TALK_BG = 1;
	public boolean IS_TALK = false;
	public boolean IS_END_TALK = false;
	/**
	 * The lines of the talk being shown; ments_count is the index of the line on screen.
	 */
	public ArrayList<String> talk_lines;
	public int ments_count;
	public CCLabel Mentslabel;
	
	public QuestCheckLayer()
	{
		super();
		setIsTouchEnabled(false);
	}
	
	public void Go_Roop()
	{
		// Unscheduling first means repeated calls leave a single one-second timer.
		unschedule("Quest_Roop");
		schedule("Quest_Roop",1.0f);
	}
	
	public void Stop_Roop()
	{
		unschedule("Quest_Roop");
	}
	
	/**
	 * Runs one step now instead of waiting for the next tick.
	 */
	public void Quest_Direct_Check()
	{
		Quest_Roop(0);
	}
	
	public void Quest_Roop(float dt)
	{
		// Nothing moves while a talk is open; the talk's own taps drive the state then.
		if(IS_BUSY || IS_TALK)
			return;
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The stored status string is mapped back to its enum on every tick, so a change made
		// anywhere else is seen on the next tick.
		Quest_Status_Type status = app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status));
		
		if(status == Quest_Status_Type.Quest_Ready)
		{
			make_Quest();
		}
		else if(status == Quest_Status_Type.Quest_Make)
		{
			// The tutorial quests open their start talk by themselves; later quests wait for the
			// quest button.
			if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && !app.s_status.Is_Quest_Auto)
				QuestCallback(0);
		}
		else if(status == Quest_Status_Type.Quest_Start)
		{
			// The start talk was left without its last tap (the scene closed).
			app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Doing.value()));
		}
		else if(status == Quest_Status_Type.Quest_Doing)
		{
			// Quest_check_Done_now reads s_status.now_quest when it finishes a quest.
			if(app.s_status.now_quest != null)
				app.Quest_check_Done_now();
			// now_quest is read again after the check, which may have set Quest_Done.
			Quest nowquest = (Quest)app.get_Object(BASIC_STATUS_CODE.now_quest);
			if(nowquest != null && nowquest.Quest_Done)
			{
				// The status becomes End first, so QuestCallback takes its End branch and opens
				// the end talk.
				app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_End.value()));
				QuestCallback(0);
			}
		}
		else if(status == Quest_Status_Type.Quest_End)
		{
			// An end talk closed before its last tap is opened again on the next tick, until
			// Quest_Reward moves the status to Ready.
			QuestCallback(0);
		}
	}
	
	/**
	 * Only acts in Ready: takes the quest named by Now_Quest_Id from s_status.Quest_List, clears
	 * its done flags, sets the goal of an auto quest and makes it now_quest.
	 */
	public void make_Quest()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Checked again because the method is public. Outside Ready, no quest is rebuilt over the
		// current one.
		if(app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status)) != Quest_Status_Type.Quest_Ready)
			return;
		
		Quest quest = Find_Quest(app.get_data(BASIC_STATUS_CODE.Now_Quest_Id));
		// With no matching quest the status stays Ready, so each tick tries again.
		if(quest == null)
			return;
		
		quest.Quest_Done = false;
		quest.Triger_Done = false;
		if(quest.Is_Auto)
		{
			// An auto quest's goal is relative to the stat now. Example: St_Star "250" gives
			// Condition_Val 350; Acting and Attraction add 10. The two counter quests instead
			// reset their counter to zero.
			if(quest.Auto_Type == AppDelegate.Quest_Auto_Type.Quest_Star)
				quest.Condition_Val = Integer.parseInt(app.get_data(BASIC_STATUS_CODE.St_Star)) + 100;
			else if(quest.Auto_Type == AppDelegate.Quest_Auto_Type.Quest_Acting)
				quest.Condition_Val = Integer.parseInt(app.get_data(BASIC_STATUS_CODE.St_Acting)) + 10;
			else if(quest.Auto_Type == AppDelegate.Quest_Auto_Type.Quest_Attraction)
				quest.Condition_Val = Integer.parseInt(app.get_data(BASIC_STATUS_CODE.St_Attraction)) + 10;
			else if(quest.Auto_Type == AppDelegate.Quest_Auto_Type.Quest_Send_Like5)
				app.s_status.Quest_Send_Like = 0;
			else if(quest.Auto_Type == AppDelegate.Quest_Auto_Type.Quest_Movie_Money)
				app.s_status.Quest_Movie_Money = 0;
		}
		
		app.set_Object(BASIC_STATUS_CODE.now_quest, quest);
		app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Make.value()));
		app.data_save_witout_network(false);
		
		// The exact class is compared, so a subclass of these scenes gets no guide restart.
		if(getParent() != null)
		{
			if(getParent().getClass() == MainScene.class)
				((MainScene)getParent()).restart_quest_guide();
			else if(getParent().getClass() == PresentScene.class)
				((PresentScene)getParent()).restart_quest_guide();
			else if(getParent().getClass() == MyBookScene.class)
				((MyBookScene)getParent()).restart_quest_guide();
			else if(getParent().getClass() == MyBookProfileScene.class)
				((MyBookProfileScene)getParent()).restart_quest_guide();
		}
	}
	
	public Quest Find_Quest(String quest_id)
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Linear search by Quest_Id. The first match wins, and a null id or list gives null.
		if(quest_id == null || app.s_status.Quest_List == null)
			return null;
		for(int i=0;i<app.s_status.Quest_List.size();i++)
		{
			Quest quest = app.s_status.Quest_List.get(i);
			if(quest_id.equals(quest.Quest_Id))
				return quest;
		}
		return null;
	}
	
	/**
	 * The quest button (BottomLayer) and Quest_Roop call this. Make opens the start talk (Start),
	 * Start and Doing show it again, End opens the end talk.
	 */
	public void QuestCallback(float dt)
	{
		// A second tap while a talk is open would stack another popup.
		if(IS_TALK)
			return;
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Quest nowquest = (Quest)app.get_Object(BASIC_STATUS_CODE.now_quest);
		// No quest yet (status Ready) means the button does nothing.
		if(nowquest == null)
			return;
		
		Quest_Status_Type status = app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status));
		// Make becomes Start before the talk opens, so a talk closed early is still seen as
		// started by Quest_Roop.
		if(status == Quest_Status_Type.Quest_Make)
		{
			app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Start.value()));
			Talk_Start(nowquest, false);
		}
		else if(status == Quest_Status_Type.Quest_Start || status == Quest_Status_Type.Quest_Doing)
		{
			Talk_Start(nowquest, false);
		}
		else if(status == Quest_Status_Type.Quest_End)
		{
			Talk_Start(nowquest, true);
		}
	}
	
	/**
	 * The start talk is quest_talk_list's "<id>_sb", or the string "<id>" when there is none. The
	 * end talk is "<id>_eb" followed by the string "<id>_done". A quest with no text at all goes
	 * straight to Talk_End.
	 */
	public void Talk_Start(Quest quest, boolean is_end)
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		IS_END_TALK = is_end;
		talk_lines = new ArrayList<String>();
		
		// Example: quest "Q3" looks for talk id "Q3_eb" for its end talk and "Q3_sb" for its start
		// talk.
		String talk_id = quest.Quest_Id + (is_end ? "_eb" : "_sb");
		if(app.quest_talk_list != null)
		{
			for(int i=0;i<app.quest_talk_list.size();i++)
			{
				Quest_Talk quest_talk = app.quest_talk_list.get(i);
				// Only the first matching entry is used (break). Lines whose string is missing
				// come back null from MakeMents and are dropped.
				if(talk_id.equals(quest_talk.TalkId) && quest_talk.talks != null)
				{
					for(int j=0;j<quest_talk.talks.size();j++)
					{
						String ments = MakeMents(quest_talk.talks.get(j));
						if(ments != null)
							talk_lines.add(ments);
					}
					break;
				}
			}
		}
		if(is_end || talk_lines.size() == 0)
		{
			// Resource names are looked up in lower case, so "Q3" with is_end looks for "q3_done".
			// getIdentifier gives 0 when there is no such string.
			int resId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
					(quest.Quest_Id + (is_end ? "_done" : "")).toLowerCase(), "string",
					CCDirector.sharedDirector().getActivity().getPackageName());
			if(resId != 0)
				talk_lines.add(CCDirector.sharedDirector().getActivity().getResources().getString(resId));
		}
		
		// With no lines there is no popup: Talk_End runs at once, moving Start to Doing or paying
		// the end reward.
		if(talk_lines.size() == 0)
		{
			Talk_End();
			return;
		}
		
		// The parent's buttons are disabled before IS_TALK is raised; next_talk enables them again
		// after the talk.
		parent_btn(false);
		IS_TALK = true;
		IS_VERY_BUSY = true;
		ments_count = 0;
		
		CCSprite MentBgSprite = app.sprite("POPUP_BG.png");
		MentBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MentBgSprite.setPosition(CGPoint.ccp(0, 0));
		addChild(MentBgSprite, 1, TALK_BG);
		
		CCSprite MentBg2Sprite = app.sprite("event_ment.png");
		MentBg2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centers the inner frame on a 480-point-wide screen: x = 240*Retina minus half its width.
		MentBg2Sprite.setPosition(CGPoint.ccp(((480*app.Retina)/2)-(MentBg2Sprite.getContentSize().width/2), 9*app.Retina));
		MentBgSprite.addChild(MentBg2Sprite);
		
		// The whole screen is the button that shows the next line.
		CCMenuItem NextMentsMenuItem = app.item("event_ment_btn_bg.png", "event_ment_btn_bg.png", this, "next_talk");
		NextMentsMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		NextMentsMenuItem.setPosition(CGPoint.ccp(0, 0));
		CCMenu NextBtn = CCMenu.menu(NextMentsMenuItem);
		NextBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		NextBtn.setPosition(CGPoint.ccp(0, 0));
		MentBgSprite.addChild(NextBtn);
		
		// Text size is font_adjust + 11. Get_Trans_Ments fits each line into the 350-point-wide
		// label.
		int font_size = (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11);
		Mentslabel = CCLabel.makeLabel(app.Get_Trans_Ments(talk_lines.get(0), 350*app.Retina, font_size*app.Retina),
				CGSize.make(350*app.Retina, 46*app.Retina),
				CCLabel.TextAlignment.LEFT, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				font_size*app.Retina);
		Mentslabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Mentslabel.setPosition(CGPoint.ccp(80*app.Retina, 20*app.Retina));
		Mentslabel.setColor(ccColor3B.ccc3(0, 0, 0));
		MentBgSprite.addChild(Mentslabel);
	}
	
	public void next_talk(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.doing_talk);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		ments_count++;
		if(ments_count < talk_lines.size())
		{
			int font_size = (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11);
			Mentslabel.setString(app.Get_Trans_Ments(talk_lines.get(ments_count), 350*app.Retina, font_size*app.Retina));
			return;
		}
		
		// The popup and flags are cleared before Talk_End, so anything Talk_End starts does not
		// find a talk still open.
		removeChildByTag(TALK_BG, true);
		IS_TALK = false;
		IS_VERY_BUSY = false;
		// After an end talk this pays the reward and sets Ready, so the next tick makes the next
		// quest.
		Talk_End();
		parent_btn(true);
	}
	
	/**
	 * After the start talk the quest is being done (Doing). After the end talk the reward is paid.
	 */
	public void Talk_End()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// A start talk only turns Start into Doing. A talk reopened during Doing leaves the status
		// as it is.
		if(IS_END_TALK)
			Quest_Reward();
		else if(app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status)) == Quest_Status_Type.Quest_Start)
			app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Doing.value()));
	}
	
	/**
	 * Pays Reward_Val in coin or cash and Reward_Energy, counts the quest, names the next one
	 * (the following tutorial quest, or an auto quest once Is_Quest_Auto is set) and saves.
	 */
	public void Quest_Reward()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Quest nowquest = (Quest)app.get_Object(BASIC_STATUS_CODE.now_quest);
		// The status guard stops a second payment: once the reward is paid the status is Ready,
		// and a later call returns here.
		if(nowquest == null || app.get_quest_status(app.get_data(BASIC_STATUS_CODE.Quest_Status)) != Quest_Status_Type.Quest_End)
			return;
		
		Ani_Item aniItem = new Ani_Item();
		// Cash is added to s_money directly and coin through set_data. Example: Mo_Coin "500" and
		// Reward_Val 100 give "600".
		if(nowquest.Reward_Type == AppDelegate.Quest_Reward_Type.Quest_Cash)
		{
			app.s_money.Mo_Cash = String.valueOf(Integer.parseInt(app.s_money.Mo_Cash) + nowquest.Reward_Val);
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
		}
		else
		{
			app.set_data(BASIC_STATUS_CODE.Mo_Coin, String.valueOf(Integer.parseInt(app.get_data(BASIC_STATUS_CODE.Mo_Coin)) + nowquest.Reward_Val));
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		}
		// Energy is added even when Reward_Energy is 0.
		app.s_status.St_Energy = String.valueOf(Integer.parseInt(app.s_status.St_Energy) + nowquest.Reward_Energy);
		
		// The money animation starts at (260, 140)*Retina. The energy one starts 50 points to its
		// left and is shown only when energy was paid.
		if(animationlayer != null)
		{
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = 260*app.Retina;
			aniItem.StartY = 140*app.Retina;
			aniItem.during_time = 0.5f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = nowquest.Reward_Val;
			animationlayer.GoAnimation(aniItem);
			
			if(nowquest.Reward_Energy != 0)
			{
				Ani_Item aniItem2 = new Ani_Item();
				aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
				aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem2.StartX = 210*app.Retina;
				aniItem2.StartY = 140*app.Retina;
				aniItem2.during_time = 0.5f;
				aniItem2.update_type = AppDelegate.UpdateType.UP;
				aniItem2.IS_IMG_ANI = true;
				aniItem2.After_Val = nowquest.Reward_Energy;
				animationlayer.GoAnimation(aniItem2);
			}
		}
		if(characterLayer != null)
			characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
		
		// The flags are cleared so the same quest object starts fresh if it is chosen again.
		nowquest.Quest_Done = false;
		nowquest.Triger_Done = false;
		// Quest_num counts each reward paid.
		app.s_status.Quest_num++;
		
		String next_id = null;
		ArrayList<Quest> list = app.s_status.Quest_List;
		if(list != null)
		{
			if(!app.s_status.Is_Quest_Auto)
			{
				// The position is found through the list's own entry for this id. When the quest
				// is last or not found, next_id stays null and Now_Quest_Id is left as it is.
				int index = list.indexOf(Find_Quest(nowquest.Quest_Id));
				if(index >= 0 && index+1 < list.size())
					next_id = list.get(index+1).Quest_Id;
			}
			else
			{
				ArrayList<Quest> auto_list = new ArrayList<Quest>();
				for(int i=0;i<list.size();i++)
				{
					// Auto quests are picked from every Is_Auto quest except the one just
					// finished.
					if(list.get(i).Is_Auto && !list.get(i).Quest_Id.equals(nowquest.Quest_Id))
						auto_list.add(list.get(i));
				}
				// Math.random()*size truncates to an index from 0 to size-1. Example: 4 quests and
				// 0.9 give 3.6, so index 3.
				if(auto_list.size() > 0)
					next_id = auto_list.get((int)(Math.random()*auto_list.size())).Quest_Id;
			}
		}
		if(next_id != null)
			app.set_data(BASIC_STATUS_CODE.Now_Quest_Id, next_id);
		// Ready makes the next Quest_Roop tick build the quest named above.
		app.set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Ready.value()));
		app.data_save_witout_network(false);
	}
	
	/**
	 * A talk line: the string named by Ments_id, with its parameter filled in. Null when the
	 * string does not exist.
	 */
	public String MakeMents(Talk_Item talk_item)
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The string id is lower-cased before lookup. A missing string makes MakeMents return
		// null, and Talk_Start drops that line.
		int mentId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
				talk_item.Ments_id.toLowerCase(), "string",
				CCDirector.sharedDirector().getActivity().getPackageName());
		if(mentId == 0)
			return null;
		String ments = CCDirector.sharedDirector().getActivity().getResources().getString(mentId);
		
		// Each Param type picks one value: the player's name, a fixed rival or man name, or a stat
		// or money value.
		String param = null;
		if(talk_item.Param == Param_Type.Param_MyName)
			param = app.s_chracter.name;
		else if(talk_item.Param == Param_Type.Param_RivalName)
			param = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.rival);
		else if(talk_item.Param == Param_Type.Param_ManName)
			param = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.man);
		else if(talk_item.Param == Param_Type.Param_Star)
			param = app.get_data(BASIC_STATUS_CODE.St_Star);
		else if(talk_item.Param == Param_Type.Param_Acting)
			param = app.get_data(BASIC_STATUS_CODE.St_Acting);
		else if(talk_item.Param == Param_Type.Param_Attractive)
			param = app.get_data(BASIC_STATUS_CODE.St_Attraction);
		else if(talk_item.Param == Param_Type.Param_Stress)
			param = app.s_status.St_Stress;
		else if(talk_item.Param == Param_Type.Param_Coin)
			param = app.get_data(BASIC_STATUS_CODE.Mo_Coin);
		else if(talk_item.Param == Param_Type.Param_Cash)
			param = app.s_money.Mo_Cash;
		
		// Only a line with a parameter goes through String.format; other lines are returned as
		// written.
		if(param != null)
			ments = String.format(ments, param);
		return ments;
	}
	
	/**
	 * Turns the parent scene's buttons on or off around a talk, as EventLayer and TopStatusLayer
	 * do for theirs.
	 */
	public void parent_btn(boolean enable)
	{
		// Without a parent nothing is toggled.
		if(getParent() == null)
			return;
		// The class must match exactly. A parent not listed keeps its buttons during the talk.
		Class<?> parent = getParent().getClass();
		if(parent == MainScene.class){
			if(enable) ((MainScene)getParent()).enable_btn(); else ((MainScene)getParent()).disable_btn();
		}else if(parent == HomeScene.class){
			if(enable) ((HomeScene)getParent()).enable_btn(); else ((HomeScene)getParent()).disable_btn();
		}else if(parent == ActingScene.class){
			if(enable) ((ActingScene)getParent()).enable_btn(); else ((ActingScene)getParent()).disable_btn();
		}else if(parent == BeautyScene.class){
			if(enable) ((BeautyScene)getParent()).enable_btn(); else ((BeautyScene)getParent()).disable_btn();
		}else if(parent == BankScene.class){
			if(enable) ((BankScene)getParent()).enable_btn(); else ((BankScene)getParent()).disable_btn();
		}else if(parent == FoodScene.class){
			if(enable) ((FoodScene)getParent()).enable_btn(); else ((FoodScene)getParent()).disable_btn();
		}else if(parent == ShopScene.class){
			if(enable) ((ShopScene)getParent()).enable_btn(); else ((ShopScene)getParent()).disable_btn();
		}else if(parent == ShopClothScene.class){
			if(enable) ((ShopClothScene)getParent()).enable_btn(); else ((ShopClothScene)getParent()).disable_btn();
		}else if(parent == HomeChangeClothScene.class){
			if(enable) ((HomeChangeClothScene)getParent()).enable_btn(); else ((HomeChangeClothScene)getParent()).disable_btn();
		}else if(parent == CompanyScene.class){
			if(enable) ((CompanyScene)getParent()).enable_btn(); else ((CompanyScene)getParent()).disable_btn();
		}else if(parent == CompanyAuditionScene.class){
			if(enable) ((CompanyAuditionScene)getParent()).enable_btn(); else ((CompanyAuditionScene)getParent()).disable_btn();
		}else if(parent == MailBoxScene.class){
			if(enable) ((MailBoxScene)getParent()).enable_btn(); else ((MailBoxScene)getParent()).disable_btn();
		}else if(parent == PresentScene.class){
			if(enable) ((PresentScene)getParent()).enable_btn(); else ((PresentScene)getParent()).disable_btn();
		}else if(parent == MyBookScene.class){
			if(enable) ((MyBookScene)getParent()).enable_btn(); else ((MyBookScene)getParent()).disable_btn();
		}else if(parent == MyBookProfileScene.class){
			if(enable) ((MyBookProfileScene)getParent()).enable_btn(); else ((MyBookProfileScene)getParent()).disable_btn();
		}else if(parent == MyBookFriendScene.class){
			if(enable) ((MyBookFriendScene)getParent()).enable_btn(); else ((MyBookFriendScene)getParent()).disable_btn();
		}
	}
}
