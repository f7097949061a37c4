/*
 * Runs the in-scene dialogue overlay for story scripts and for random location events, then shows
 * and applies any reward they carry. Story_Start (unless the story is already at Story_End) and
 * Event_Start are the entry points: they set IS_BUSY and IS_STORY, reset ments_count to 1 and hand
 * off to talk_start, or for events without a scripted talk to Formal_talk_start, which shows one
 * stock line and ends in Formal_talk_end. Each tap on the next button calls next_talk, which
 * advances ments_count until the lines run out and then calls talk_close. talk_close updates the
 * parent scene and schedules delayUpdate, which opens MakeEventPopup when there is a reward.
 * CloseEventPopup writes that reward into the shared AppDelegate state, and parant_enable_btn
 * finally clears IS_BUSY and re-enables the parent's buttons. The layer must already be a child of
 * a scene, because nearly every step dispatches on the parent's exact class.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.CharacterLayer_init;
import com.galrivel.MovieStar.AppDelegate.Event_Building;
import com.galrivel.MovieStar.AppDelegate.Event_Level;
import com.galrivel.MovieStar.AppDelegate.Event_RewardType;
import com.galrivel.MovieStar.AppDelegate.Face_Type;
import com.galrivel.MovieStar.AppDelegate.Lock_Type;
import com.galrivel.MovieStar.AppDelegate.Param_Type;
import com.galrivel.MovieStar.AppDelegate.Reward_Kind;
import com.galrivel.MovieStar.AppDelegate.Story_Status_Type;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.CompanyAuditionScene;
import com.galrivel.MovieStar.FirstScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Event_Talk;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.Story_Talk;
import com.galrivel.MovieStar.data.Talk_Item;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A CCLayer that scenes add as a child. It owns the dialogue nodes under MentBgSprite, the
 * optional full-screen story image and the reward popup. It reaches back into its parent scene
 * through exact getClass() comparisons, so a subclass of any listed scene matches none of the
 * branches.
 */
public class EventLayer extends CCLayer {
	/**
	 * Z-order values for addChild: kBg 0 for the full-screen story image, kNormal 2 for the
	 * dialogue root and kLoading 3 for everything placed on it. Among siblings, a higher value
	 * draws above a lower one.
	 */
	public  enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kLoading(3);

		private final int value;

		public int value() { return value; }
		Z(int value) { this.value = value; }
	}
	
	/**
	 * Child tags. MENT_BG marks the dialogue root on this layer, CHARACTER the portrait inside
	 * MentBgSprite, and STORY_FULL_SHOT the full-screen story image; removeChildByTag uses them to
	 * tear each piece down. The reward popup uses the literal tag 10000 instead.
	 */
	public static final int MENT_BG   = 1;
	public static final int MENT_BG2  = 2;
	public static final int CHARACTER = 3;
	public static final int STORY_FULL_SHOT = 4;
	/**
	 * Root node of the current dialogue, rebuilt by talk_start and Formal_talk_start. Every label,
	 * button and portrait is added under it, so removing MENT_BG clears the whole dialogue at
	 * once.
	 */
	public CCSprite MentBgSprite;
	/**
	 * Full-screen image shown for a range of story lines. It is replaced each time a new range
	 * starts and is hidden or removed through the STORY_FULL_SHOT tag.
	 */
	public CCSprite StoryFullBgSprite;
	/**
	 * Image portrait from the last Create_NPC call that used a file instead of a CharacterLayer.
	 */
	public CCSprite Ch_Face;
	
	/**
	 * Labels for the current line of text and for the speaker's name. next_talk updates both in
	 * place with setString instead of rebuilding them.
	 */
	public CCLabel Mentslabel;
	public CCLabel MentsUser;

	public CCMenuItem CloseItem;
	public int ments_count;
	/**
	 * Number (1 to 5) of the last stock line Formal_talk_start chose, kept so that the next one
	 * differs. It starts at 0, which no draw can equal.
	 */
	public int pre_formal_ment;
	
	/**
	 * The Item or Audition passed to Event_Start. Percent-based rewards read the matching stat
	 * from it; any other class leaves the reward at its raw value.
	 */
	public Object item_data;
	/**
	 * True for story scripts and false for location events. It chooses the talk list, the artwork
	 * and what happens when the talk closes.
	 */
	public boolean IS_STORY;
	
	public boolean IS_MAKE_FRIEND;
	/**
	 * Details of the friend picked by Check_Talk_In_Friend_Load. Friend_name fills friend lines
	 * and the cameo text; friend_level picks the cameo icon, the title and the star bonus.
	 */
	public String Friend_name;
	public int    friend_star;
	public String friend_level;
	/**
	 * Set when the talk needs a friend but none qualified. Event_Start then switches to a stock
	 * line instead of the scripted talk.
	 */
	public boolean NOT_FRIEND;
	/**
	 * True only for the Event_Agency2 event in eMOVIE_CITY. It adds the friend cameo row to the
	 * popup and fixes the star reward by friend level.
	 */
	public boolean IS_FRIEND_CAMEO;
	
	/**
	 * characterLayer and animationlayer are not assigned in this class. CloseEventPopup changes
	 * the face on the first only when it is non-null, but it calls GoAnimation on the second every
	 * time, so the second must be set before a reward is applied.
	 */
	public CharacterLayer characterLayer;
	public AnimationLayer animationlayer;
	/**
	 * Guard against starting a second talk while one runs. Story_Start and Event_Start set it and
	 * do nothing while it is true; only parant_enable_btn clears it.
	 */
	public boolean IS_BUSY = false;
	/**
	 * The friend whose avatar stands in for npc id 'friend'; null when none was picked.
	 */
	public Friend real_friend;
	
	/**
	 * Talk numbers bounding the full-screen image now showing; both are 0 when none is.
	 */
	public int Story_Full_Start;
	public int Story_Full_End;
	
	/**
	 * Avatar layers built by Create_NPC for the player ('me') and for avatar-style NPCs. Each new
	 * call replaces the reference.
	 */
	public CharacterLayer MecharacterLayer;
	public CharacterLayer GirlcharacterLayer;
	
	/**
	 * Starts in event mode with no previous stock line, so the first Formal_talk_start may draw
	 * any number from 1 to 5.
	 */
	public EventLayer  ()
	{
		this.setIsTouchEnabled(false);
		IS_STORY = false;
		pre_formal_ment = 0;
		
	}	
	
	/**
	 * Prepares the talk about to be shown. It makes sure a current story exists. If any line of
	 * the active talk list names the friend, it picks a random eligible friend into real_friend,
	 * Friend_name, friend_star and friend_level. IS_STORY must already be set, because it decides
	 * which talk list is scanned.
	 */
	public void Check_Talk_In_Friend_Load()
	{
		// Defaults used whenever no friend gets picked: empty name, star 0, level 'Level1'.
		real_friend = null;
		Friend_name = "";
		friend_star = 0;
		friend_level = "Level1";
	    NOT_FRIEND = false;
	    
		boolean IS_EXIST_FRIEND = false;
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.hiddenAd();

		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
		
		// With no current story, the status is set before Story_Make runs: Story_Ready when
		// Is_Quest_Auto is on, Story_End otherwise. An existing story's status is left alone.
		if (nowstory == null)
		{

			if (appDelegate.s_status.Is_Quest_Auto)
			{	
				appDelegate.set_data(BASIC_STATUS_CODE.Story_Status, String.valueOf(AppDelegate.Story_Status_Type.Story_Ready.value()));
			}
			else 
			{	
				appDelegate.set_data(BASIC_STATUS_CODE.Story_Status, String.valueOf(AppDelegate.Story_Status_Type.Story_End.value()));
			}
		}
		//스토리 스크립트 뽑기
		appDelegate.Story_Make();
		// Read again after Story_Make, since the reference fetched above may be stale or null.
		nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story);
		// Event mode requires appDelegate.event_talk to be set before this call; Event_Start
		// assigns it first.
		ArrayList<Talk_Item> tempTalks;
		if (IS_STORY)		
			tempTalks = nowstory.talks;
		else
			tempTalks = appDelegate.event_talk.talks;
		
		// A single line that uses Param_Friend or is spoken by 'friend' is enough to require a
		// friend.
		for (int i=0;i<tempTalks.size();i++){
			Talk_Item talk_item = tempTalks.get(i);
			
			if(talk_item.Param == Param_Type.Param_Friend || "friend".equals(talk_item.Npc_Id)){
				IS_EXIST_FRIEND = true;
			}
		}
		
		// A null or empty friend list skips the pick entirely, leaving NOT_FRIEND false and
		// real_friend null. Create_NPC then draws 'friend' from a blank Friend.
		if(IS_EXIST_FRIEND && appDelegate.my_friend_list != null && appDelegate.my_friend_list.size() > 0){
			ArrayList<Friend> my_friend_list_r = new ArrayList<Friend>();
			for(int i=0;i<appDelegate.my_friend_list.size();i++){
				// Entries with FB_Id 'MASTER' are left out. Because the test also requires
				// !IS_STORY, story mode adds nobody here and so ends with NOT_FRIEND set.
				if(!"MASTER".equals(appDelegate.my_friend_list.get(i).FB_Id) && !IS_STORY){
					my_friend_list_r.add(appDelegate.my_friend_list.get(i));
				}
			}
			if(my_friend_list_r.size() > 0){
				// rand_num falls in 0..9999 and the remainder picks the index. For example, 3
				// friends and rand 0.25 give 2500 % 3 = 1, the second friend.
				double rand  = Math.random();
				int rand_num = (int)(rand * 10000);
				int index = rand_num % my_friend_list_r.size();
				
				real_friend  = my_friend_list_r.get(index);
			    Friend_name  = appDelegate.Get_My_Name(real_friend.f_Star_Name, 100,11);
			    // f_Star may carry a '+' sign, which is removed before parsing, so '+120' becomes
			    // 120. A value that is not a whole number after that throws NumberFormatException.
			    friend_star  = Integer.parseInt(real_friend.f_Star.replaceAll("[+]", ""));		 
			    friend_level = real_friend.Level_Id;
			}
			else{
				// The eligible list came out empty.
				NOT_FRIEND = true;
			}
		}
	}
	
	public void Story_Start()
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
	
		if(appDelegate.get_story_status(appDelegate.get_data(BASIC_STATUS_CODE.Story_Status)) == Story_Status_Type.Story_End){
			talk_close(null);
		}
		else if (!IS_BUSY) {
			// Set before anything else, so a second call during the 0.5 s fade cannot start
			// another talk.
			IS_BUSY = true;
			IS_STORY = true;
			Story_Full_Start = 0;
			Story_Full_End = 0;
			parant_disable_btn();
			// Must be 1 before the Status scan below, which compares each range's start with it.
			ments_count = 1;
			
			// Runs after IS_STORY is true, so the story's talk list is the one checked for friend
			// lines.
			Check_Talk_In_Friend_Load();
			
			Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(BASIC_STATUS_CODE.now_story); 
			if (!"-".equals(nowstory.Status)) {			
				String[] listItems = nowstory.Status.split(",");
				boolean STORY_START = false;
				for (int i = 0; i < listItems.length; i++) {
					String[] temp_story_full = listItems[i].split("_");
					String prefix = temp_story_full[0];
					String temp_start = temp_story_full[1];
					int start_full = Integer.parseInt(temp_start);
					String temp_end = temp_story_full[2];
					int end_full = Integer.parseInt(temp_end);
					
					if(ments_count == start_full){
						Story_Full_Start = start_full;
						Story_Full_End   = end_full;
						
						// Image name by area. eMOVIE_CITY uses '<StoryId>_<start>_<end>.png',
						// eGALLYWOOD the same with 'G' after the id, and eVENUS '<prefix>.png'.
						// For StoryId 'story4' and range 1..4, the first two give 'story4_1_4.png'
						// and 'story4G_1_4.png'.
						if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
							StoryFullBgSprite = appDelegate.sprite(String.format("%s_%d_%d.png", nowstory.StoryId, Story_Full_Start, Story_Full_End));
						}
						else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
							StoryFullBgSprite = appDelegate.sprite(String.format("%sG_%d_%d.png", nowstory.StoryId, Story_Full_Start, Story_Full_End));
						}
						else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
							StoryFullBgSprite = appDelegate.sprite(String.format("%s.png", prefix));
						}
						StoryFullBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
						StoryFullBgSprite.setPosition(CGPoint.ccp(0,0*appDelegate.Retina));
						// Added at kBg, below the dialogue root at kNormal, so talk_start's
						// dialogue draws over it.
						this.addChild(StoryFullBgSprite,Z.kBg.value(),STORY_FULL_SHOT);
						
						// talk_start is called by the sequence after the 0.5 s fade instead of
						// directly, so the dialogue appears only once the image is in.
						CCFiniteTimeAction fadeIn  = CCFadeIn.action_3(0.5f);
						CCFiniteTimeAction actions = CCSequence.actions(fadeIn,CCCallFunc.action(this, "talk_start"));
						StoryFullBgSprite.runAction(actions);
						
						STORY_START = true;
					}
				}
				
				if(!STORY_START){
					//토크 시작
					this.talk_start();
				}
			}
			else{
				//토크 시작
				this.talk_start();			
			}
		}
	}
	/**
	 * Starts a location event for the item or audition idata. Depending on the parent scene and a
	 * random draw, it shows either a scripted event talk through talk_start or a single stock line
	 * through Formal_talk_start. It does nothing while IS_BUSY is set.
	 */
	public void Event_Start(Object idata) {
		if (!IS_BUSY) {
			IS_BUSY = true;
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
			// Kept for the reward popup, which scales percent rewards by this object's stats.
			item_data = null;
			item_data = idata;
			
			IS_STORY = false;
			parant_disable_btn();

			// 현재 이벤트를 발생시킨 장소가 어디인지에 따라서 이벤트가 달라진다.

			Event_Building event_building = Event_Building.EB_Acting;
			// An exact class match on the parent picks the building; any other parent keeps the
			// EB_Acting default.
			if (this.getParent().getClass() == ActingScene.class) {
				event_building = Event_Building.EB_Acting;
			}
			else if (this.getParent().getClass() == BeautyScene.class) {
				event_building = Event_Building.EB_Attractive;
			}
			else if (this.getParent().getClass() == HomeScene.class) {
				event_building = Event_Building.EB_Home;
			}
			else if (this.getParent().getClass() == CompanyAuditionScene.class) {
				event_building = Event_Building.EB_Agency;
			}

			int random_num;

			// rand_num is 0..9999. Home uses % 5, so 0 comes up for 2000 of 10000 values (20%);
			// elsewhere % 3 gives 0 for 3334 values (about 33%). Only 0 leads to a scripted event
			// talk.
			double rand  = Math.random();
			int rand_num = (int)(rand * 10000);

			if (event_building == Event_Building.EB_Home) {
				random_num = rand_num % 5;
			}
			else{
				random_num = rand_num % 3;
			}
			
			// Any of these three flags forces 1. Audition-fail, lock and santa events therefore
			// always take the stock-line path, where Formal_talk_start picks their special text.
			if(appDelegate.AUDITION_FAIL_EVENT){
				random_num = 1;
			}
			
			if(appDelegate.LOCK_EVENT){
				random_num = 1;
			}
			
			if(appDelegate.SANTA_EVENT){
				random_num = 1;
			}
			
			if (random_num == 0) { 	

				// Candidates are the events for this building whose level is E_ALL or equals
				// now_event_level.
				ArrayList<Event_Talk> event_talk_list_r = new ArrayList<Event_Talk>();
				for(int i=0;i<appDelegate.event_talk_list.size();i++){
					Event_Talk event_talk_t = appDelegate.event_talk_list.get(i);
					
					if(event_talk_t.event_building == event_building && (event_talk_t.event_level == Event_Level.E_ALL || event_talk_t.event_level == appDelegate.now_event_level)){
						event_talk_list_r.add(event_talk_t);
					}
				}
								
				Event_Talk temp = null;
				
				boolean IS_MAKE = true;
				// Draws until the pick differs from the last event shown in TalkId or level, so
				// the same event never appears twice in a row. The candidate list must be
				// non-empty and hold at least one event other than the last one for this loop to
				// finish.
				while(IS_MAKE)
				{
					double rand2  = Math.random();
					int rand_num2 = (int)(rand2 * 10000);
					
					int st_val = rand_num2 % event_talk_list_r.size();
					
					temp = event_talk_list_r.get(st_val);
					
					IS_MAKE = false;
					if(appDelegate.event_talk != null){
						if(temp.TalkId.equals(appDelegate.event_talk.TalkId) && temp.event_level == appDelegate.event_talk.event_level){
							IS_MAKE = true;
						}
					}
				}
				
				appDelegate.event_talk = temp;		
				ments_count = 1;
								
				// Cleared on every event, so a cameo flag never carries over from an earlier one.
				IS_FRIEND_CAMEO = false;			
				if("Event_Agency2".equals(appDelegate.event_talk.TalkId) && appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){					
					IS_FRIEND_CAMEO = true;
				}
				
				NOT_FRIEND = false;
								
				 
				// IS_STORY is already false here, so the new event_talk's lines are the ones
				// scanned.
				Check_Talk_In_Friend_Load();	
				
				// The event needs a friend and none qualified, so a stock line replaces it.
				// IS_BUSY stays set until Formal_talk_end schedules parant_enable_btn.
				if(NOT_FRIEND){

					Formal_talk_start();
				}
				else{
					//토크 시작
					this.talk_start();
				}

				
			}
			else {
				Formal_talk_start();
			}
			
		}
	}
	
	/**
	 * Puts the speaker for one line into MentBgSprite under tag CHARACTER, replacing any earlier
	 * one, so MentBgSprite must exist first. 'me' gets the player's avatar. Named NPCs map to an
	 * image file chosen by area and facetype, and a face without its own file falls back to the
	 * base image. 'friend' and ids not listed below get an avatar CharacterLayer instead.
	 */
	public void Create_NPC(String npc_id,Face_Type facetype)
	{
		boolean USE_IMG = false;
		String Img_name = null;

		
		MentBgSprite.removeChildByTag(CHARACTER, true);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The player's avatar is scaled to 0.9 only in eMOVIE_CITY and offset down and left per
		// area, with positions multiplied by Retina. ChangeFaceTalk gives it the line's face.
		if("me".equals(npc_id)){
			MecharacterLayer = new CharacterLayer();
			
			if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
				MecharacterLayer.setScale(0.9f);
				MecharacterLayer.setPosition(CGPoint.ccp(-24*appDelegate.Retina,-130*appDelegate.Retina));
			}
			else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
				MecharacterLayer.setPosition(CGPoint.ccp(-24*appDelegate.Retina,-142*appDelegate.Retina));
			}
			else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
				MecharacterLayer.setPosition(CGPoint.ccp(-24*appDelegate.Retina,-142*appDelegate.Retina));
			}
			
			MecharacterLayer.setAnchorPoint(CGPoint.ccp(0,0));			
			MecharacterLayer.setHompiMode();
			MecharacterLayer.ChangeFaceTalk(facetype);
			MentBgSprite.addChild(MecharacterLayer,Z.kLoading.value(),CHARACTER);
		}
		else{
			// Used only for ids not matched below, and for 'friend' without a real friend; in the
			// first case it is filled with default outfit ids.
			Friend npc_character = new Friend();
			boolean use_real_friend = false;
			// 'no' shows a blank image, so the line has no visible speaker.
			if("no".equals(npc_id)){
				USE_IMG = true;
				Img_name = "blank.png";
			}
			else if("black".equals(npc_id)){		
				USE_IMG = true;

				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					Img_name = "black.png";
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					Img_name = "black_g.png";
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					Img_name = "black_g.png";
				}							
			}
			else if("manager".equals(npc_id)){
				// The manager has happy art only in eMOVIE_CITY. The other two areas have five
				// faces each, and any other face shows the base image.
				USE_IMG = true;
		
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					if (facetype == Face_Type.FT_Happy){
						Img_name = "manager_happy.png";
					}
					else{
						Img_name = "manager.png";
					}
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "manager_g.png";
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "manager_g_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "manager_g_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "manager_g_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "manager_g_surprise.png";
					}
					else{
						Img_name = "manager_g.png";
					}
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "manager_v.png";
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "manager_v_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "manager_v_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "manager_v_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "manager_v_surprise.png";
					}
					else{
						Img_name = "manager_v.png";
					}
				}			
			}
			else if("fashion".equals(npc_id)){
				USE_IMG = true;

				if (facetype == Face_Type.FT_Happy){
					Img_name = "fashion_happy.png";
				}
				else{
					Img_name = "fashion.png";
				}
			}
			else if("acting_girl".equals(npc_id)){
				USE_IMG = true;

				if (facetype == Face_Type.FT_Happy){
					Img_name = "acting_girl_happy.png";
				}
				else{
					Img_name = "acting_girl.png";
				}
			}
			else if("fan_girl".equals(npc_id)){
				USE_IMG = true;

				Img_name = "fan_girl.png";
			}
			else if("fan".equals(npc_id)){
				USE_IMG = true;	
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					Img_name = "fan.png";				
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					Img_name = "fan_g.png";
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "fan_v.png";
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "fan_v_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "fan_v_smile.png";
					}
					else{
						Img_name = "fan_v.png";
					}					
				}				
			}
			else if(("beauty_girl".equals(npc_id) || "Beauty_girl".equals(npc_id) )){
				
				// Accepts either capitalisation of the id. In eVENUS this speaker uses the lucy
				// images.
				USE_IMG = true;

				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					if (facetype == Face_Type.FT_Happy){
						Img_name = "Beauty_girl_happy.png";
					}
					else{
						Img_name = "Beauty_girl.png";
					}
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					Img_name = "Beauty_girl_g.png";
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "lucy.png";						
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "lucy_sad.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "lucy_smile.png";
					}
					else{
						Img_name = "lucy.png";
					}					
				}										
			}
			else if("lucy".equals(npc_id)){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "lucy.png";						
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "lucy_sad.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "lucy_smile.png";
				}
				else{
					Img_name = "lucy.png";
				}					
			}
			else if("vanessa".equals(npc_id)){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "vanessa.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "vanessa_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "vanessa_smile.png";
				}
				else{
					Img_name = "vanessa.png";
				}								
			}
			else if("friend".equals(npc_id)){
				
				// No file here: the code falls through to the CharacterLayer branch with
				// real_friend.
				use_real_friend = true;
			}
			else if("man".equals(npc_id)){
				// In eVENUS the 'man' speaker shows the jiu images, and 'rival' below shows the
				// leah images.
				USE_IMG = true;
				
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "man.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "man_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "man_happy.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "man_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "man_surprise.png";
					}
					else{
						Img_name = "man.png";
					}	
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "man_g.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "man_g_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "man_g_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "man_g_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "man_g_surprise.png";
					}
					else{
						Img_name = "man_g.png";
					}					
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "jiu.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "jiu_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "jiu_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "jiu_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "jiu_surprise.png";
					}
					else{
						Img_name = "jiu.png";
					}					
				}				
			}
			else if("jiu".equals(npc_id)){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "jiu.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "jiu_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "jiu_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "jiu_sad.png";
				}
				else if (facetype == Face_Type.FT_Surprized){
					Img_name = "jiu_surprise.png";
				}
				else{
					Img_name = "jiu.png";
				}									
			}

			else if("fat_rival".equals(npc_id)){
				USE_IMG = true;
				
				Img_name = "fat_rival.png";
			}
			else if("rival".equals(npc_id)){
				USE_IMG = true;
				
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "rival.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "rival_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "rival_happy.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "rival_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "rival_surprise.png";
					}			
					else{
						Img_name = "rival.png";
					}		
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "rival_g.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "rival_g_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "rival_g_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "rival_g_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "rival_g_surprise.png";
					}			
					else{
						Img_name = "rival_g.png";
					}		
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					if (facetype == Face_Type.FT_Normal){
						Img_name = "leah.png";												
					}
					else if (facetype == Face_Type.FT_Angry){
						Img_name = "leah_angry.png";
					}
					else if (facetype == Face_Type.FT_Happy){
						Img_name = "leah_smile.png";
					}
					else if (facetype == Face_Type.FT_Sad){
						Img_name = "leah_sad.png";
					}
					else if (facetype == Face_Type.FT_Surprized){
						Img_name = "leah_surprise.png";
					}			
					else{
						Img_name = "leah.png";
					}		
				}								
			}		
			else if(npc_id.equals("leah")){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "leah.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "leah_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "leah_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "leah_sad.png";
				}
				else if (facetype == Face_Type.FT_Surprized){
					Img_name = "leah_surprise.png";
				}			
				else{
					Img_name = "leah.png";
				}										
			}
			else if(npc_id.equals("beggar")){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Happy){
					Img_name = "beggar_smile.png";												
				}
				else{
					Img_name = "beggar.png";
				}										
			}
			else if(npc_id.equals("mask")){
				USE_IMG = true;
				Img_name = "mask.png";						
			}
			else if(npc_id.equals("simon")){
				USE_IMG = true;
				
				if (facetype == Face_Type.FT_Normal){
					Img_name = "simon.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "simon_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "simon_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "simon_sad.png";
				}
				else if (facetype == Face_Type.FT_Surprized){
					Img_name = "simon_surprise.png";
				}			
				else{
					Img_name = "simon.png";
				}										
			}
			else if(npc_id.equals("acting_man")){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Happy){
					Img_name = "acting_man_smile.png";												
				}
				else{
					Img_name = "acting_man.png";
				}				
			}
			else if(npc_id.equals("new_rival")){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "anna.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "anna_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "anna_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "anna_sad.png";
				}
				else if (facetype == Face_Type.FT_Surprized){
					Img_name = "anna_surprise.png";
				}			
				else{
					Img_name = "anna.png";
				}										
			}		
			else if(npc_id.equals("arab_prince")){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "arab_man.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "arab_man_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "arab_man_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "arab_man_sad.png";
				}
				else{
					Img_name = "arab_man.png";
				}										
			}		
			else if((npc_id.equals("designer"))){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "fashion_g.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "fashion_g_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "fashion_g_smile.png";
				}
				else{
					Img_name = "fashion_g.png";
				}														
			}
			else if((npc_id.equals("director"))){
				USE_IMG = true;
				if (facetype == Face_Type.FT_Normal){
					Img_name = "jeff.png";												
				}
				else if (facetype == Face_Type.FT_Angry){
					Img_name = "jeff_angry.png";
				}
				else if (facetype == Face_Type.FT_Happy){
					Img_name = "jeff_smile.png";
				}
				else if (facetype == Face_Type.FT_Sad){
					Img_name = "jeff_sad.png";
				}
				else if (facetype == Face_Type.FT_Surprized){
					Img_name = "jeff_surprise.png";
				}			
				else{
					Img_name = "jeff.png";
				}	
			}
			else{
					
				// Any other id is taken as the name of a string resource (lowercased), which
				// becomes the character's name on a default outfit. getIdentifier returns 0 when
				// no such resource exists, and getString(0) then throws
				// Resources.NotFoundException.
				int NPCId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
						npc_id.toLowerCase(), "string",
						CCDirector.sharedDirector().getActivity().getPackageName());
				
				npc_character.f_Star_Name   = CCDirector.sharedDirector().getActivity().getResources().getString(NPCId);				
				npc_character.f_Skin_Id     = "skin22";
				npc_character.f_HairStyle_Id= "hair38";
			    npc_character.f_Onepiece_Id = "one8";
			    npc_character.f_Shoes_Id    = "shoes0";
			    npc_character.Pants_UP = "NO";
			    npc_character.HairStyle_DW = "NO";
			    npc_character.Neck_UP = "NO";
			}
			
		
			
			// USE_IMG is false only for 'friend' and unmatched ids, which get an avatar built from
			// a Friend.
			if(!USE_IMG){
					
				// Without a picked friend, the 'friend' speaker is built from npc_character, whose
				// fields are never set in that case.
				if(use_real_friend && real_friend != null){
			    	GirlcharacterLayer = new CharacterLayer(CharacterLayer_init.initWithFriend,real_friend);
				}
				else{
			    	GirlcharacterLayer = new CharacterLayer(CharacterLayer_init.initWithFriend,npc_character);
				}
				
				
				// These use the same per-area scheme as the player's avatar, but x is -17 instead
				// of -24 in eMOVIE_CITY and -30 in the other areas. setFlip is applied after the
				// layer is added.
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					GirlcharacterLayer.setScale(0.9f);
					GirlcharacterLayer.setPosition(CGPoint.ccp(-17*appDelegate.Retina,-130*appDelegate.Retina));
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					GirlcharacterLayer.setPosition(CGPoint.ccp(-30*appDelegate.Retina,-142*appDelegate.Retina));
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					GirlcharacterLayer.setPosition(CGPoint.ccp(-30*appDelegate.Retina,-142*appDelegate.Retina));
				}
						
				GirlcharacterLayer.setAnchorPoint(CGPoint.ccp(0,0));			
				MentBgSprite.addChild(GirlcharacterLayer,Z.kLoading.value(),CHARACTER);
				GirlcharacterLayer.setFlip();
			}
			else{			
				// Image portraits sit at y 0 of MentBgSprite with a small per-area x offset: 15, 4
				// or -5 times Retina.
				Ch_Face = appDelegate.sprite(Img_name);
				Ch_Face.setAnchorPoint(CGPoint.ccp(0,0));	
				
				if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
					Ch_Face.setPosition(CGPoint.ccp(15*appDelegate.Retina,0));
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
					Ch_Face.setPosition(CGPoint.ccp(4*appDelegate.Retina,0));
				}
				else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
					Ch_Face.setPosition(CGPoint.ccp(-5*appDelegate.Retina,0));
				}

				MentBgSprite.addChild(Ch_Face,Z.kLoading.value(),CHARACTER);
			}
		}
	}	
	/**
	 * Shows a single stock line instead of a scripted event. It builds the dialogue root, picks a
	 * speaker from the parent scene and the event flags, composes a string-resource name for the
	 * line, and shows it with a button that calls Formal_talk_end. It grants no reward and never
	 * reaches delayUpdate.
	 */
	public void Formal_talk_start()
	{
		parant_disable_btn();
	
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// EMOTION_ENABLE stays false until Formal_talk_end turns it back on.
		appDelegate.EMOTION_ENABLE = false;
		
		appDelegate.hiddenAd();
		
		// The default pixel format is switched to ARGB_4444 only while POPUP_BG.png is loaded and
		// then restored, so textures made afterwards use the previous format again.
		Bitmap.Config currentFormat = org.cocos2d.opengl.CCTexture2D.defaultAlphaPixelFormat();
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

		MentBgSprite = appDelegate.sprite("POPUP_BG.png");
		MentBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		MentBgSprite.setPosition(CGPoint.ccp(0,0));
		this.addChild(MentBgSprite,Z.kNormal.value(),MENT_BG);
		
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		CCSprite MentBg2Sprite = appDelegate.sprite("event_ment.png");		
		MentBg2Sprite.setAnchorPoint(CGPoint.ccp(0,0));		
		
		// (480*Retina)/2 - width/2 centers the box on the 480-wide design; with Retina 2 and a
		// 700-wide sprite, x is 480 - 350 = 130. eVENUS adds 10, which is not scaled by Retina.
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
			MentBg2Sprite.setPosition(CGPoint.ccp(((480*appDelegate.Retina)/2)-(MentBg2Sprite.getContentSize().width/2)+10, 9*appDelegate.Retina));
		}
		else{
			MentBg2Sprite.setPosition(CGPoint.ccp(((480*appDelegate.Retina)/2)-(MentBg2Sprite.getContentSize().width/2), 9*appDelegate.Retina));
		}
		
		MentBgSprite.addChild(MentBg2Sprite,Z.kLoading.value());

		// The default speaker 'no' (blank) covers HomeScene and any parent not listed.
		String NPC = "no";

		if (this.getParent().getClass() == ActingScene.class)
		{
			if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				NPC = "acting_girl";					
			}
			else if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
				NPC = "acting_man";					
			}
			else if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				NPC = "vanessa";					
			}
		}
		else if (this.getParent().getClass() == BeautyScene.class)
		{
			if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				NPC = "lucy";					
			}
			else{
				NPC = "beauty_girl";			
			}
		}
		else if(this.getParent().getClass() == HomeScene.class)
    	{
			NPC = "no";
    	}
		else if(this.getParent().getClass() == CompanyAuditionScene.class)
    	{
			NPC = "manager";
    	}
    	else if(this.getParent().getClass() == ShopClothScene.class)  
    	{
    		NPC = "fashion";    	
    	}
    	
		// rand_num % 2 makes the player the speaker for 5000 of the 10000 values, an even split,
		// before the scene rules below override it.
		double rand  = Math.random();
		int rand_num = (int)(rand * 10000);
		
		boolean  IS_ME = rand_num % 2 == 0 ? true : false;

		// Home and audition always use the player, except that with AUDITION_FAIL_EVENT the NPC
		// speaks, which selects the 'auditionfail_' prefix below.
		if(this.getParent().getClass() == HomeScene.class || this.getParent().getClass() == CompanyAuditionScene.class)  // 오디션 장소는 ME
		{
			if(appDelegate.AUDITION_FAIL_EVENT){
				IS_ME = false;
			}
			else{
				IS_ME = true;
			}
		}

		if (this.getParent().getClass() == ShopClothScene.class){  
			IS_ME = false;
    	}
		
		// A lock event is always told by the manager, overriding the scene choice. This runs after
		// the shop rule and before IS_ME is turned into 'me'.
		if (appDelegate.LOCK_EVENT){
			IS_ME = false;
			NPC = "manager";
		}
				
		if (IS_ME) {
			NPC = "me";
		}
				
		// MentBgSprite already exists here, which Create_NPC requires.
		this.Create_NPC(NPC, Face_Type.FT_Normal);

		//다음으로 가기
		CCMenuItem NextMentsMenuItem  = appDelegate.item("event_ment_btn_bg.png", "event_ment_btn_bg.png", this,"Formal_talk_end");
		NextMentsMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		NextMentsMenuItem.setPosition(CGPoint.ccp(0,0));
		
		CCSprite NextMentsSprite  = appDelegate.sprite("event_ment_btn_n.png");
		NextMentsSprite.setAnchorPoint(CGPoint.ccp(0,0));
		
		// The arrow sprite is a child of the menu item, whose own image is event_ment_btn_bg.png;
		// tapping the item calls Formal_talk_end.
		NextMentsSprite.setPosition(CGPoint.ccp(435*appDelegate.Retina, 50*appDelegate.Retina));
		NextMentsMenuItem.addChild(NextMentsSprite);

		// Two-frame animation alternating the pressed and normal arrow textures over 0.5 s,
		// repeated forever.
		CCAnimation btnAnim = CCAnimation.animation("StoryAlert");
		
		CCSprite event_ment_btn_c_t = appDelegate.sprite("event_ment_btn_c.png");
		CCSprite event_ment_btn_n_t = appDelegate.sprite("event_ment_btn_n.png");
		
		btnAnim.addFrame(event_ment_btn_c_t.getTexture());
		btnAnim.addFrame(event_ment_btn_n_t.getTexture());				
	
		CCAnimate btnAnimationAction = CCAnimate.action(0.5f, btnAnim, true);
		CCRepeatForever repeatbtnAnimation = CCRepeatForever.action(btnAnimationAction);
		NextMentsSprite.runAction(repeatbtnAnimation);
		
		CCMenu NextBtn = CCMenu.menu(NextMentsMenuItem);
		NextBtn.setAnchorPoint(CGPoint.ccp(0,0));
		NextBtn.setPosition(CGPoint.ccp(0,0));
		
		MentBgSprite.addChild(NextBtn,Z.kNormal.value());

		// Prefix for the line's string resource, chosen by scene and speaker; for example,
		// ActingScene with an NPC gives 'f_event_acting_npc'. Parents not listed leave it null.
		String ment_id = null;
		if(IS_ME){
			if (this.getParent().getClass() == ActingScene.class)
			{
				ment_id = "f_event_acting_me";
			}
			else if (this.getParent().getClass() == BeautyScene.class)
			{
				ment_id = "f_event_attractive_me";
			}
			else if (this.getParent().getClass() == HomeScene.class)
			{
				ment_id = "f_event_home_me";
			}
			else if(this.getParent().getClass() == CompanyAuditionScene.class)
	    	{
				ment_id = "f_event_agency_me";
	    	}
		}
		else
		{
			if (this.getParent().getClass() == ActingScene.class)
			{
				ment_id = "f_event_acting_npc";
			}
			else if (this.getParent().getClass() == BeautyScene.class)
			{
				ment_id = "f_event_attractive_npc";
			}
			else if (this.getParent().getClass() == HomeScene.class)
			{
				ment_id = "f_event_home_npc";
			}
			else if(this.getParent().getClass() == CompanyAuditionScene.class)
	    	{
				ment_id = "auditionfail_";
	    	}
		}

		// Special events replace the stock prefix with an exact resource name. Audition failure
		// appends 'acting' or 'attractive' (by MORE_NEED_ACTING) and the level digit 1 to 8, with
		// any other level counting as 1. At E_Lev3 when acting is needed, the name is
		// 'auditionfail_acting3'.
		String ment_id_final = null;
		if(appDelegate.AUDITION_FAIL_EVENT){

			if(appDelegate.now_event_level == Event_Level.E_Lev1){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting1", ment_id); 
				else
					ment_id_final = String.format("%sattractive1", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev2){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting2", ment_id); 
				else
					ment_id_final = String.format("%sattractive2", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev3){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting3", ment_id); 
				else
					ment_id_final = String.format("%sattractive3", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev4){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting4", ment_id); 
				else
					ment_id_final = String.format("%sattractive4", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev5){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting5", ment_id); 
				else
					ment_id_final = String.format("%sattractive5", ment_id);
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev6){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting6", ment_id); 
				else
					ment_id_final = String.format("%sattractive6", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev7){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting7", ment_id); 
				else
					ment_id_final = String.format("%sattractive7", ment_id); 
			}
			else if(appDelegate.now_event_level == Event_Level.E_Lev8){
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting8", ment_id); 
				else
					ment_id_final = String.format("%sattractive8", ment_id); 
			}
			else{
				if(appDelegate.MORE_NEED_ACTING)
					ment_id_final = String.format("%sacting1", ment_id); 
				else
					ment_id_final = String.format("%sattractive1", ment_id); 
			}
					
		}
		
		// Lock names depend on lock_type, and for Lock_Star also on the scene, with
		// 'lockscriptactingstar' for any other scene. A lock_type not listed leaves any earlier
		// value.
		if(appDelegate.LOCK_EVENT){
			if(appDelegate.lock_type == Lock_Type.Lock_Star){
					
				if (this.getParent().getClass() == ActingScene.class)
				{
					ment_id_final = "lockscriptactingstar";
				}
				else if (this.getParent().getClass() == BeautyScene.class)
				{
					ment_id_final = "lockscriptbeautystar";
				}
				else if (this.getParent().getClass() == CompanyAuditionScene.class)
				{
					ment_id_final = "lockscriptagencystar";
				}
				else{
					ment_id_final = "lockscriptactingstar";
				}
			}
			else if(appDelegate.lock_type == Lock_Type.Lock_Acting){
				ment_id_final = "lockscriptagencyacting";
			}
			else if(appDelegate.lock_type == Lock_Type.Lock_Attractive){
				ment_id_final = "lockscriptagencyattractive";
			}
		}
		
		// Checked last, so the santa line wins over lock and audition-fail names.
		if(appDelegate.SANTA_EVENT){
			ment_id_final = "santa_friend_lock";
		}

		
		// Stock lines are numbered 1 to 5 via (rand_num2 % 5) + 1.
		double rand2  = Math.random();
		int rand_num2 = (int)(rand2 * 10000);
		
		int ment_id_num = (rand_num2 % 5) + 1;
		
		// 직전과 같은 멘트 번호는 다시 뽑는다
		while(pre_formal_ment == ment_id_num){
		
			rand2 = Math.random();
			rand_num2 = (int)(rand2 * 10000);			
			ment_id_num = (rand_num2 % 5) + 1;
		}
		
		// Remembered for the next call's comparison.
		pre_formal_ment = ment_id_num;
		
		String first_talk = null;		
		// Stock names add the number and an area suffix: none in eMOVIE_CITY, 'g' in eGALLYWOOD,
		// 'v' in eVENUS. ActingScene with an NPC speaker and number 4 in eGALLYWOOD gives
		// 'f_event_acting_npc4g'.
		if(appDelegate.AUDITION_FAIL_EVENT || appDelegate.LOCK_EVENT || appDelegate.SANTA_EVENT){
			first_talk = ment_id_final;
		}
		else{
			if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
				first_talk = String.format("%s%d", ment_id, ment_id_num);
			}
			else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
				first_talk = String.format("%s%dg", ment_id, ment_id_num);
			}
			else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
				first_talk = String.format("%s%dv", ment_id, ment_id_num);
			}
		}

		// Speaker name: the player's character name, or the string resource named after the NPC
		// id, so 'no' and every other id need a matching string.
		String face;
		
		if(IS_ME){
			face = appDelegate.s_chracter.name;
		}
		else{
			int NPCId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
					NPC.toLowerCase(), "string",
					CCDirector.sharedDirector().getActivity().getPackageName());	
			face = CCDirector.sharedDirector().getActivity().getResources().getString(NPCId);			
		}
	
		// The resource name is lowercased before lookup, so mixed-case special names resolve the
		// same way as lowercase ones.
		int FirstId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
				first_talk.toLowerCase(), "string",
				CCDirector.sharedDirector().getActivity().getPackageName());	

		
		if(appDelegate.SANTA_EVENT){

            // The santa text is a format string filled with santa_event_level.
            String talke_santa = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(FirstId),appDelegate.santa_event_level);
            
            String FirstId_tran = appDelegate.Get_Trans_Ments(talke_santa, 350*appDelegate.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
            
			// Font size is the font_adjust string resource parsed as an integer, plus 11, times
			// Retina; font_adjust '2' with Retina 2 gives 26. The text goes through
			// Get_Trans_Ments with the 350-wide box first, and the label box is 350 by 46.
			Mentslabel = CCLabel.makeLabel(FirstId_tran,CGSize.make(350*appDelegate.Retina,46*appDelegate.Retina),CCLabel.TextAlignment.LEFT,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);		
		}
		else
		{
            String FirstId_tran = appDelegate.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(FirstId), 350*appDelegate.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
            
			Mentslabel = CCLabel.makeLabel(FirstId_tran,CGSize.make(350*appDelegate.Retina,46*appDelegate.Retina),CCLabel.TextAlignment.LEFT,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);		
		}
		// The text sits at x 80 in black. The speaker name goes above it at (75, 50) in dark blue
		// and 2 points larger (font_adjust + 13).
		Mentslabel.setAnchorPoint(CGPoint.ccp(0,0));
		Mentslabel.setPosition(CGPoint.ccp(80*appDelegate.Retina,0));
		Mentslabel.setColor(ccColor3B.ccc3(0, 0, 0));
		MentBgSprite.addChild(Mentslabel,Z.kLoading.value());

		MentsUser = CCLabel.makeLabel(face,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		MentsUser.setAnchorPoint(CGPoint.ccp(0,0));
		MentsUser.setPosition(CGPoint.ccp(75*appDelegate.Retina,50*appDelegate.Retina));
		MentsUser.setColor(ccColor3B.ccc3(20, 20, 50));
		MentBgSprite.addChild(MentsUser,Z.kLoading.value());
		
		// The santa flag is one-shot and is cleared as soon as its line is built. LOCK_EVENT and
		// AUDITION_FAIL_EVENT are cleared in Formal_talk_end instead.
		appDelegate.SANTA_EVENT = false;
	}
	
	

	/**
	 * Closes a stock line. It removes the dialogue, runs the parent scene's update and re-enables
	 * the parent's buttons after 0.3 s. Lock events skip the stat updates.
	 */
	public void Formal_talk_end(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.EMOTION_ENABLE = true;
		
		// Removing MENT_BG takes the label, portrait and button with it.
		this.removeChildByTag(MENT_BG,true);
		
		// Acting and beauty show the ad again here; home and audition leave it hidden.
		if (this.getParent().getClass() == ActingScene.class) {
			if(!appDelegate.LOCK_EVENT){
				ActingScene scene = (ActingScene)this.getParent();
				scene.Update_Acting();
			}
						
			appDelegate.showAd();
		}	
		else if (this.getParent().getClass() == BeautyScene.class) {
			if(!appDelegate.LOCK_EVENT){
				BeautyScene scene = (BeautyScene)this.getParent();
				scene.Update_Attractive();
			}
			
			appDelegate.showAd();
		}
		else if(this.getParent().getClass() == HomeScene.class)
    	{
    		HomeScene scene = (HomeScene)this.getParent();
    		scene.Update_rest();
    	}
		else if(this.getParent().getClass() == CompanyAuditionScene.class)
    	{
			if(!appDelegate.LOCK_EVENT){
				CompanyAuditionScene scene = (CompanyAuditionScene)this.getParent();
				
				// The audition-failure flag is cleared only on this path, after its popup opens.
				// With a lock event or another parent it stays set.
				if(appDelegate.AUDITION_FAIL_EVENT){
					scene.Audition_Fail_Popup();
					appDelegate.AUDITION_FAIL_EVENT = false;
				}
				else{
					scene.Update_Film();
				}
			}
    	}
    	

		// parant_enable_btn clears IS_BUSY and unschedules itself, so this acts as a one-time
		// delay.
		this.schedule("parant_enable_btn",0.3f);
		
		// Cleared last, after the checks above have used it.
		appDelegate.LOCK_EVENT = false;
	}
	
	/**
	 * Builds the dialogue for line ments_count of the story or event talk: background, text box,
	 * speaker, a blinking next button that calls next_talk, a skip button for most stories, and
	 * the text and name labels. ments_count must be at least 1 and within the talk list, and
	 * event_talk must be set in event mode.
	 */
	public void talk_start() {
		
		this.parant_disable_btn();
		
		AppDelegate appDelegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();
		
		// Turned back on by talk_close.
		appDelegate.EMOTION_ENABLE = false;
		
		appDelegate.hiddenAd();
		
		

		// MAKE MENT BG
		Bitmap.Config currentFormat = org.cocos2d.opengl.CCTexture2D
				.defaultAlphaPixelFormat();
		org.cocos2d.opengl.CCTexture2D
				.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		
		// A story with full-screen images uses Story_Full_Bg.png as its root and other talks use
		// POPUP_BG.png; both are loaded in ARGB_4444.
		if(IS_STORY && !"-".equals(nowstory.Status)){
			MentBgSprite = appDelegate.sprite("Story_Full_Bg.png");
		}
		else{
			MentBgSprite = appDelegate.sprite("POPUP_BG.png");
		}
		
		
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		MentBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MentBgSprite.setPosition(CGPoint.ccp(0, 0));
		this.addChild(MentBgSprite, Z.kNormal.value(), MENT_BG);		
		
	
		// Stories use chat_story_bg.png as the text box and events use event_ment.png, positioned
		// by the same centering rule as in Formal_talk_start.
		String MentBg;
		if(IS_STORY)
			MentBg = "chat_story_bg.png";
		else
			MentBg = "event_ment.png";
		
		CCSprite MentBg2Sprite = appDelegate.sprite(MentBg);
		MentBg2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
		
 		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
			MentBg2Sprite.setPosition(CGPoint.ccp(((480*appDelegate.Retina)/2)-(MentBg2Sprite.getContentSize().width/2)+10, 9*appDelegate.Retina));
		}
		else{
			MentBg2Sprite.setPosition(CGPoint.ccp(((480*appDelegate.Retina)/2)-(MentBg2Sprite.getContentSize().width/2), 9*appDelegate.Retina));
		}
		
		MentBgSprite.addChild(MentBg2Sprite,Z.kLoading.value());

		Talk_Item talk_item;
		
		if (IS_STORY)
		{		
			talk_item = nowstory.talks.get(ments_count-1); 
		}
		else
		{
			talk_item = appDelegate.event_talk.talks.get(ments_count-1);
		}
		
		// The line's own speaker and face. The root MentBgSprite was added just above, which
		// Create_NPC needs.
		Create_NPC(talk_item.Npc_Id, talk_item.FaceType);
		
		// SHOW NEXT MENTS BUTTON
		// ---------------------
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);     

		// The menu item is created while ARGB_4444 is the default again, and the old format is
		// restored right after.
		CCMenuItem NextMentsMenuItem = appDelegate.item(
				"event_ment_btn_bg.png", "event_ment_btn_bg.png", this,
				"next_talk");
		NextMentsMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		NextMentsMenuItem.setPosition(CGPoint.ccp(0, 0));
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		String event_ment_btn_n_str;
		String event_ment_btn_c_str;
		
		// Stories and events use different arrow art and positions: (425, 15) for stories and
		// (435, 50) for events, times Retina.
		if (IS_STORY) {
			event_ment_btn_n_str = "checkbutton_storychat_n.png";
			event_ment_btn_c_str = "checkbutton_storychat_c.png";
		} else {
			event_ment_btn_n_str = "event_ment_btn_n.png";
			event_ment_btn_c_str = "event_ment_btn_c.png";
		}

		CCSprite NextMentsSprite = appDelegate.sprite(event_ment_btn_n_str);
		NextMentsSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		
		if(IS_STORY) {
			NextMentsSprite.setPosition(CGPoint.ccp(425*appDelegate.Retina,15*appDelegate.Retina));
		} else {
			NextMentsSprite.setPosition(CGPoint.ccp(435*appDelegate.Retina,50*appDelegate.Retina));
		}
		
		NextMentsMenuItem.addChild(NextMentsSprite);

        CCAnimation btnAnim = CCAnimation.animation("btnAnim");
        
        try {
			// Frames are added by file name, so on Retina above 1 the '-hd' files are named
			// directly. replaceAll takes a regex in which '.' matches any character; it hits only
			// the extension here because no other 'png' appears in these names.
			if(appDelegate.Retina > 1.0f){
				btnAnim.addFrame(event_ment_btn_c_str.replaceAll(".png", "-hd.png"));
				btnAnim.addFrame(event_ment_btn_n_str.replaceAll(".png", "-hd.png"));							
			}
			else {
				btnAnim.addFrame(event_ment_btn_c_str);
				btnAnim.addFrame(event_ment_btn_n_str);											
			}
			
		} catch (Exception e) {
	 
			// If adding the frames throws, they are added again once with ARGB_8888 as the default
			// format, and the previous format is put back afterwards.
			Bitmap.Config cf = org.cocos2d.opengl.CCTexture2D.defaultAlphaPixelFormat();			 
			org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

			if(appDelegate.Retina > 1.0f){
				btnAnim.addFrame(event_ment_btn_c_str.replaceAll(".png", "-hd.png"));
				btnAnim.addFrame(event_ment_btn_n_str.replaceAll(".png", "-hd.png"));							
			}
			else {
				btnAnim.addFrame(event_ment_btn_c_str);
				btnAnim.addFrame(event_ment_btn_n_str);											
			}									
		
			org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(cf);
		}
		
		
		
		
		CCAnimate btnAnimationAction = CCAnimate.action(0.5f, btnAnim, true);
		CCRepeatForever repeatbtnAnimation = CCRepeatForever
				.action(btnAnimationAction);
		NextMentsSprite.runAction(repeatbtnAnimation);

		CCMenu NextBtn = CCMenu.menu(NextMentsMenuItem);
		NextBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		NextBtn.setPosition(CGPoint.ccp(0, 0));
		// The skip button below is added to the same root after the next button, so both are
		// removed together with MENT_BG.
		MentBgSprite.addChild(NextBtn,Z.kLoading.value());

		// 스킵이 하고 싶을때 
		if (IS_STORY){
			// The skip button calls talk_close and ends the story at once; it is left out for
			// 'story1'.
			if(!"story1".equals(appDelegate.get_data(BASIC_STATUS_CODE.Now_Story_Id))){
				CCMenuItem SkipMenuItem = appDelegate.item(
						"skip_button_n.png", "skip_button_c.png", this,
						"talk_close");
				
				SkipMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SkipMenuItem.setPosition(CGPoint.ccp(362*appDelegate.Retina, 70*appDelegate.Retina));
				
				CCMenu SkipBtn = CCMenu.menu(SkipMenuItem);
				SkipBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				SkipBtn.setPosition(CGPoint.ccp(0, 0));
				
				MentBgSprite.addChild(SkipBtn,Z.kLoading.value());
			}
		}
		
        // The text is built by MakeMents, which fills in any parameter, then passed through
        // Get_Trans_Ments with the same width and font size as the label.
        String tale_str_tran = appDelegate.Get_Trans_Ments(this.MakeMents(talk_item), 350*appDelegate.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
        
		// MENTS LABEL
		Mentslabel = CCLabel.makeLabel(tale_str_tran,
				CGSize.make(350*appDelegate.Retina, 46*appDelegate.Retina),
				CCLabel.TextAlignment.LEFT, CCDirector.sharedDirector()
						.getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);

		Mentslabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Mentslabel.setPosition(CGPoint.ccp(80*appDelegate.Retina, 0));
		Mentslabel.setColor(ccColor3B.ccc3(0, 0, 0));
		MentBgSprite.addChild(Mentslabel,Z.kLoading.value());

		// NPC NAME
		MentsUser = CCLabel.makeLabel(this.MakeFace(talk_item.Npc_Id),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);

		MentsUser.setAnchorPoint(CGPoint.ccp(0, 0));
		MentsUser.setPosition(CGPoint.ccp(75*appDelegate.Retina, 50*appDelegate.Retina));
		MentsUser.setColor(ccColor3B.ccc3(20, 20, 50));
		MentBgSprite.addChild(MentsUser,Z.kLoading.value());

	}

	/**
	 * Advances to the next line when the arrow is tapped. It opens, hides or swaps the full-screen
	 * image at range boundaries and closes the talk when the lines run out; otherwise it swaps the
	 * speaker and the text in the existing labels.
	 */
	public void next_talk(Object sender) {
		SoundEngine.sharedEngine().playEffect(
    			CCDirector.sharedDirector().getActivity(),
				R.raw.doing_talk);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		// Incremented first, so every check below uses the line about to be shown.
		ments_count++;
		
		if (IS_STORY)
		{
			Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story); 
			// Stories end by the talk list size; events end by the talk_num string of event_talk
			// instead.
			int count = nowstory.talks.size();
			
			if(!"-".equals(nowstory.Status)){
				String[] listItems = nowstory.Status.split(",");
				
				for (int i = 0; i < listItems.length; i++) {
					String[] temp_story_full = listItems[i].split("_");
					String prefix = temp_story_full[0];
					String temp_start = temp_story_full[1];
					int start_full = Integer.parseInt(temp_start);
					String temp_end = temp_story_full[2];
					int end_full = Integer.parseInt(temp_end);
					
					// The line after a range's end hides its image, or closes the talk if that
					// line does not exist. With Status 'sc_3_5' and 6 lines, reaching 3 shows the
					// image, reaching 6 hides it, and reaching 7 closes through the check below.
					if(ments_count == end_full+1){
						if(count < ments_count)
						{
							this.removeChildByTag(STORY_FULL_SHOT, true);
							talk_close(null);
							return;
						}
						
						// Only hidden, not removed; the next range start or talk_close removes it
						// by tag.
						StoryFullBgSprite.setVisible(false);
			    	}

					// Unlike in Story_Start, a range opened here appears at once without a fade,
					// replacing any previous image.
					if(ments_count == start_full){
						
						Story_Full_Start = start_full;
						Story_Full_End   = end_full;
						this.removeChildByTag(STORY_FULL_SHOT, true);
						
						if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
							StoryFullBgSprite = appDelegate.sprite(String.format("%s_%d_%d.png", nowstory.StoryId, Story_Full_Start, Story_Full_End));
						}
						else if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
							StoryFullBgSprite = appDelegate.sprite(String.format("%sG_%d_%d.png", nowstory.StoryId, Story_Full_Start, Story_Full_End));
						}
						else if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
							StoryFullBgSprite = appDelegate.sprite(String.format("%s.png", prefix));
						}					

						StoryFullBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
						StoryFullBgSprite.setPosition(CGPoint.ccp(0,0*appDelegate.Retina));
						this.addChild(StoryFullBgSprite,Z.kBg.value(),STORY_FULL_SHOT);		
					}
				}
			}
			
			// Story end when no image range ends at this point.
			if(count < ments_count)
			{
				this.removeChildByTag(STORY_FULL_SHOT, true);
				talk_close(null);
				return;
			}			
		}
		else
		{	
			// talk_num must parse as an integer; with talk_num '4', ments_count 5 closes the talk.
			if(Integer.parseInt(appDelegate.event_talk.talk_num) < ments_count)
			{
				talk_close(null);
				return;
			}
		}

		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		Talk_Item talk_item;
		
		if(IS_STORY)
		{
			talk_item = nowstory.talks.get(ments_count-1); 
		}
		else
		{
			talk_item = appDelegate.event_talk.talks.get(ments_count-1);
		}
		// MentBgSprite must still be the root built by talk_start. Only the portrait is rebuilt;
		// the labels keep their nodes.
		MentBgSprite.removeChildByTag(CHARACTER, true);
		Create_NPC(talk_item.Npc_Id,talk_item.FaceType);

		// The labels created in talk_start are reused, so this path keeps their position, size and
		// colour.
		MentsUser.setString(this.MakeFace(talk_item.Npc_Id));
        String tale_str_tran = appDelegate.Get_Trans_Ments(this.MakeMents(talk_item), 350*appDelegate.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
		Mentslabel.setString(tale_str_tran);
	

	}

	/**
	 * Ends a story or event talk, from the last next_talk or the skip button; sender is unused and
	 * is null when called directly. It removes the image and the dialogue and keeps the parent's
	 * buttons disabled. It updates the parent at once and runs the reward step 1 s later through
	 * delayUpdate.
	 */
	public void talk_close(Object sender) {

		this.removeChildByTag(STORY_FULL_SHOT,true);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.EMOTION_ENABLE = true;
		
		this.removeChildByTag(MENT_BG, true);
		// Buttons stay disabled until the reward step finishes and parant_enable_btn re-enables
		// them.
		parant_disable_btn();
		Update_data();

		// Unscheduling first drops any pending delayUpdate, so only one runs, one second after the
		// last close.
		this.unschedule("delayUpdate");
		this.schedule("delayUpdate",1.0f);	
	}

	/**
	 * Tells the parent scene that a talk ended. Events refresh the acting, attractive, rest or
	 * film display. A story in HomeScene calls Story_done. In FirstScene a story is marked
	 * Story_End and triggered done, and Go_Start runs in both modes.
	 */
	public void Update_data() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		if (this.getParent().getClass() == ActingScene.class) {
			
	
			// Event stat displays are refreshed here in talk_close, before any reward is applied
			// in CloseEventPopup.
			if (!IS_STORY) {
				ActingScene scene = (ActingScene) this.getParent();
				scene.Update_Acting();
			}

			
		} else if (this.getParent().getClass() == BeautyScene.class) {
			
			if (!IS_STORY) {
				BeautyScene scene = (BeautyScene) this.getParent();
				scene.Update_Attractive();
			}

			
		} else if (this.getParent().getClass() == HomeScene.class) {
			if (!IS_STORY) {
				HomeScene scene = (HomeScene) this.getParent();
				scene.Update_rest();
			}
			if (IS_STORY) {
				HomeScene scene = (HomeScene) this.getParent();
				scene.Story_done();
			}
			
		} else if (this.getParent().getClass() == CompanyAuditionScene.class) {
			if (!IS_STORY) {
				CompanyAuditionScene scene = (CompanyAuditionScene) this
						.getParent();
				scene.Update_Film();
				
			}
			
		} else if (this.getParent().getClass() == FirstScene.class) {
			// FirstScene finishes stories here directly, before the reward step.
			if (IS_STORY) {
				appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(AppDelegate.Story_Status_Type.Story_End.value()));
				Story_Talk nowstory = (Story_Talk) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				appDelegate.DoneTrigerS(nowstory.StoryId);
			}
			
			FirstScene scene = (FirstScene)this.getParent();
			scene.Go_Start(); 
		}

	}

	/**
	 * Runs once, one second after talk_close. Talks with a reward type open the reward popup. The
	 * rest finish here: a story is marked Story_End and the next one is set up, and the parent's
	 * buttons are re-enabled after 0.1 s.
	 */
	public void delayUpdate(float d) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				
		Event_RewardType type = Event_RewardType.ER_NO;
		
		if(IS_STORY)
			type = nowstory.reward_type;
		else
			type = appDelegate.event_talk.event_reward_type;

		// With a reward, a story is finished in CloseEventPopup instead, after the reward is
		// applied.
		if (type.value() != Event_RewardType.ER_NO.value()) {
			MakeEventPopup();
		} else {				
			
			if(IS_STORY){
				appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(AppDelegate.Story_Status_Type.Story_End.value()));							
				Next_Story_Set();
			}
			
			this.schedule("parant_enable_btn",0.1f);
		}

		// Unscheduling itself makes this a one-time callback.
		this.unschedule("delayUpdate");
	}

	/**
	 * Builds the reward popup (tag and z 10000 on this layer): a done message from a string
	 * resource, an optional friend cameo row, and an icon with the signed amount. The amount is
	 * worked out here for display and again in CloseEventPopup, which applies it, so any change to
	 * the rules must be made in both places.
	 */
	public void MakeEventPopup() {
		SoundEngine.sharedEngine().playEffect(
    			CCDirector.sharedDirector().getActivity(),
				R.raw.popup_normal);
		parant_disable_btn();
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		String popupName;
		if(IS_STORY){
			popupName = "pop_story_bg.png";
		}
		else{
			popupName = "pop_event_bg.png";
		}
		
		PopUpLayer popup_e = new PopUpLayer(popupName);
		popup_e.setAnchorPoint(CGPoint.ccp(0, 0));
		popup_e.setPosition(CGPoint.ccp(0, 0));

		popup_e.setBgTypefull(true);

		appDelegate.sprite("btn_ok2_n.png");
		appDelegate.sprite("btn_ok2_c.png");

		// The OK button calls CloseEventPopup; the popup stays until Reward_Ani removes it.
		CloseItem = appDelegate.item("btn_ok2_n.png",
				"btn_ok2_c.png", this,
				"CloseEventPopup");

		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centered horizontally on (popup width - Width_Gap) / 2 and placed 65 points times Retina
		// below the popup's middle.
		popupMenu.setPosition(CGPoint.ccp(
				((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2) - (CloseItem.getContentSize().width / 2),
				(popup_e.getContentSize().height / 2) - (CloseItem.getContentSize().height / 2) - 65*appDelegate.Retina));
		popup_e.addChild(popupMenu);

        String text_id = null;
        
        Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story); 
        
        // The done text resource is the story or event id plus '_done', with 'g' or 'v' before
        // '_done' in eGALLYWOOD or eVENUS, all lowercased. Event 'Event_Acting3' in eGALLYWOOD
        // reads 'event_acting3g_done'.
        if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
        	if (IS_STORY)
            {
            	text_id = String.format("%s_done", nowstory.StoryId.toLowerCase());
            }
            else
            {
            	text_id = String.format("%s_done", appDelegate.event_talk.TalkId.toLowerCase());
            }
        }
        else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
        	 if (IS_STORY)
             {
            	 text_id = String.format("%sg_done", nowstory.StoryId.toLowerCase());
             }
             else
             {
            	 text_id = String.format("%sg_done", appDelegate.event_talk.TalkId.toLowerCase());
             }     	
        }
        else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
        	if (IS_STORY)
            {
            	text_id = String.format("%sv_done", nowstory.StoryId.toLowerCase());
            }
            else
            {
            	text_id = String.format("%sv_done", appDelegate.event_talk.TalkId.toLowerCase());
            }        	
        }
		
		
        System.out.println("TTT "+ text_id.toLowerCase());
        
		// The id is printed to standard output before lookup; a text_id with no string resource
		// makes getString throw.
		int TextId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
				text_id.toLowerCase(), "string",
				CCDirector.sharedDirector().getActivity().getPackageName());  
		
		String text = CCDirector.sharedDirector().getActivity().getResources().getString(TextId);
		int adjust_font = 0;
		
		// Wrapped to the 210-wide box of the label below; adjust_font adds 0 to the size.
		String text_tran = appDelegate.Get_Trans_Ments(text, 210*appDelegate.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
		
		CCLabel Textlabel = CCLabel
				.makeLabel(text_tran,
						CGSize.make(210*appDelegate.Retina, 80*appDelegate.Retina),
						CCLabel.TextAlignment.CENTER, CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
								(11+ adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2)
				- (Textlabel.getContentSize().width / 2), (popup_e.getContentSize().height / 2)
				- (Textlabel.getContentSize().height / 2) + 15*appDelegate.Retina));
		popup_e.addChild(Textlabel);		
		
		
		// Cameo row: the star_cameo text formatted with the friend's name, the
		// '<friend_level>.png' icon, and the level title from a string resource named by
		// friend_level. They are laid out left to right and centered as one group.
		if (IS_FRIEND_CAMEO)
		{
			String friend_star_info = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.star_cameo), Friend_name);
			
			CCLabel friend_starlabel = CCLabel.makeLabel(friend_star_info,
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+ Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
			
			friend_starlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			popup_e.addChild(friend_starlabel);	

			// icon
			String star_icon_name = String.format("%s.png", friend_level);		        
			CCSprite NameStarSprite = appDelegate.sprite(star_icon_name);
			NameStarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			popup_e.addChild(NameStarSprite);	

			// Level Title
			
			int fLevelId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
					friend_level.toLowerCase(), "string",
					CCDirector.sharedDirector().getActivity().getPackageName());  
			
			CCLabel star_title = CCLabel.makeLabel(
					CCDirector.sharedDirector().getActivity().getResources().getString(fLevelId),
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+ Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
			
			star_title.setAnchorPoint(CGPoint.ccp(0, 0));
			popup_e.addChild(star_title);	

			// Group width with 4- and 3-point gaps (times Retina). With widths 100, 30 and 60 at
			// Retina 1 it is 197, so the row starts at center - 98.5. The icon uses a y offset 17
			// points times Retina below the labels'.
			float temp_width = friend_starlabel.getContentSize().width + 4*appDelegate.Retina + NameStarSprite.getContentSize().width + 3*appDelegate.Retina + star_title.getContentSize().width;
			float temp_height = (popup_e.getContentSize().height/2) - (friend_starlabel.getContentSize().height/2) - 10*appDelegate.Retina;
			
			
			friend_starlabel.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2) - (temp_width/2),temp_height));
			NameStarSprite.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2) - (temp_width/2) + friend_starlabel.getContentSize().width + 4*appDelegate.Retina,temp_height - 17*appDelegate.Retina));          
			star_title.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2) - (temp_width/2) + friend_starlabel.getContentSize().width + 4*appDelegate.Retina + NameStarSprite.getContentSize().width + 3*appDelegate.Retina,temp_height));   			
		}

		CCLabel Rewardlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.quest_reward),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+ Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Rewardlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		popup_e.addChild(Rewardlabel);

		String rewardType = null;
		Event_RewardType type = Event_RewardType.ER_NO;
		
		if(IS_STORY)
			type = nowstory.reward_type; 
		else
			type = appDelegate.event_talk.event_reward_type;
		
		// The reward amount comes from reward_val with any '+' removed, so '+15' and '15' both
		// give 15.
		int adjust_val = 0;
		
		// kind defaults to RK_Number, which uses adjust_val as it is.
		AppDelegate.Reward_Kind kind = AppDelegate.Reward_Kind.RK_Number;
		if(IS_STORY) {
			adjust_val = Integer.parseInt(nowstory.reward_val.replaceAll("[+]", ""));
			kind = nowstory.reward_kind;
		}
		else {
		    adjust_val = Integer.parseInt(appDelegate.event_talk.event_reward_val.replaceAll("[+]", ""));
			kind = appDelegate.event_talk.reward_kind;		
		}
		
		if (type == Event_RewardType.ER_Acting) {
			rewardType = "icon_acting.png";
			
			// Percent rewards scale the item's own stat: adjust_val 50 on an item with acting '+9'
			// gives 9 * 0.5 = 4.5, truncated to 4. Any result of 0 or less becomes 1, so a percent
			// reward never shows or grants less than 1.
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				
				if(item_data.getClass() == Item.class){
					Item item = (Item) item_data;

					int m_val = Integer.parseInt(item.acting.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}
			}			
		}
		else if (type == Event_RewardType.ER_Attractive) {
			rewardType = "icon_attract.png";
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.attraction.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}				
			}
			
		}
		else if (type == Event_RewardType.ER_Star) {
			rewardType = "icon_star.png";
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
						
				// Star percent rewards read Audition.Do_Star; for an Item the raw value is kept.
				if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;
					
					int m_val = Integer.parseInt(item.Do_Star.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}				
			}
			
			
			// A friend cameo fixes the star reward by level, from 5 at Level1 up to 25 at Level8,
			// replacing the computed amount; any other level keeps it.
			if(IS_FRIEND_CAMEO && friend_level != null){
						
				if("Level1".equals(friend_level)){
					adjust_val = 5;
				}
				else if("Level2".equals(friend_level)){
					adjust_val = 7;
				}
				else if("Level3".equals(friend_level)){
					adjust_val = 10;
				}
				else if("Level4".equals(friend_level)){
					adjust_val = 12;
				}
				else if("Level5".equals(friend_level)){
					adjust_val = 15;
				}
				else if("Level6".equals(friend_level)){
					adjust_val = 20;
				}
				else if("Level7".equals(friend_level)){
					adjust_val = 22;
				}
				else if("Level8".equals(friend_level)){
					adjust_val = 25;
				}
			}
		}
		else if (type == Event_RewardType.ER_Energy) {
			rewardType = "icon_energy.png";
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){			
				// Energy and coin percentages take their base from either an Item or an Audition.
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.energy.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}		
				else if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;

					int m_val = Integer.parseInt(item.Do_Energy.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}				
			}
		}
		else if (type == Event_RewardType.ER_Stress) {
			// Stress and cash have no percent form; the raw value is used.
			rewardType = "icon_stress.png";
		}
		else if (type == Event_RewardType.ER_Cash) {
			rewardType = "icon_cash.png";
		}
		else if (type == Event_RewardType.ER_Coin) {
			rewardType = "icon_coin.png";

			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.coin.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}	
				else if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;
					
					int m_val = Integer.parseInt(item.Do_Coin.replaceAll("[+]", ""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}							
			}
			
		}

		CCSprite RewardSprite = appDelegate.sprite(rewardType);
		RewardSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		popup_e.addChild(RewardSprite);

		// Digits come from avatar_number.png, each 6 by 9 times Retina truncated to an int, so
		// Retina 1.5 still gives 6 by 9. '+' is the atlas's first character.
		CCLabelAtlas RewardValLabel = appDelegate.label("0",
				"avatar_number.png", 6 * (int)appDelegate.Retina, 9 * (int)appDelegate.Retina, '+');

		// Zero and positive amounts get a '+' sign ('+0', '+5'); negatives already carry '-'.
		if (adjust_val >= 0) {
			RewardValLabel.setString(String.format("+%d", adjust_val));
		} else {
			RewardValLabel.setString(String.format("%d", adjust_val));
		}

		RewardValLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		popup_e.addChild(RewardValLabel);

		// The label, icon and number are centered as one row, like the cameo row. The number uses
		// 36 instead of 37 in its y offset.
		float temp_width = Rewardlabel.getContentSize().width + 4*appDelegate.Retina + RewardSprite.getContentSize().width + 3*appDelegate.Retina
				+ RewardValLabel.getContentSize().width;

		Rewardlabel.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2)
				- (temp_width / 2), (popup_e.getContentSize().height / 2)
				- (CloseItem.getContentSize().height / 2)  - 37*appDelegate.Retina));
		RewardSprite.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2)- (temp_width / 2)
				+ Rewardlabel.getContentSize().width + 4*appDelegate.Retina, (popup_e.getContentSize().height / 2)
				- (CloseItem.getContentSize().height / 2) - 37*appDelegate.Retina));
		RewardValLabel.setPosition(appDelegate.ccp_reverse(((popup_e.getContentSize().width-appDelegate.Width_Gap) / 2)
				- (temp_width / 2) + Rewardlabel.getContentSize().width + 4*appDelegate.Retina
				+ RewardSprite.getContentSize().width + 3*appDelegate.Retina, (popup_e.getContentSize().height / 2)
				- (CloseItem.getContentSize().height / 2) - 36*appDelegate.Retina));

		// Reward_Ani removes the popup by tag 10000; z 10000 places it above the other children of
		// this layer.
		this.addChild(popup_e,10000,10000);
	}

	/**
	 * Applies the reward when OK is tapped. It recomputes the amount as MakeEventPopup did, adds
	 * it to the matching stat in AppDelegate and starts a 0.5 s animation. It removes the popup
	 * after 0.2 s and re-enables buttons after 0.3 s; a story is then closed out and the next one
	 * prepared.
	 */
	public void CloseEventPopup(Object sender) {
		SoundEngine.sharedEngine().playEffect(
    			CCDirector.sharedDirector().getActivity(),
				R.raw.btn_press);
		// Stays true unless stress goes up; it picks the happy or angry face at the end.
		boolean IS_HAPPY = true;
		
		// Hidden right away; the popup itself is removed only when Reward_Ani runs.
		CloseItem.setVisible(false);

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		Reward_Kind kind = AppDelegate.Reward_Kind.RK_Number;
		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		
		// Recomputed from the same fields as in MakeEventPopup, so the applied amount equals the
		// shown one as long as item_data, event_talk and now_story are unchanged.
		int adjust_val = 0;
				
		if(IS_STORY){
			adjust_val = Integer.parseInt(nowstory.reward_val.replaceAll("[+]", ""));
			kind = nowstory.reward_kind;
		}
		else{
			adjust_val = Integer.parseInt(appDelegate.event_talk.event_reward_val.replaceAll("[+]","")); 
			kind = appDelegate.event_talk.reward_kind;
		}

		Event_RewardType type = Event_RewardType.ER_NO;
		
		if(IS_STORY)
			type = nowstory.reward_type;
		else
			type = appDelegate.event_talk.event_reward_type;
		
		if (type.value() == Event_RewardType.ER_Acting.value()) {
			
			// The current value is read from the saved string with any '+' removed, and the sum is
			// written back as a plain number.
			int val = Integer.parseInt(appDelegate
					.get_data(BASIC_STATUS_CODE.St_Acting)
					.replaceAll("[+]", ""));
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;

					
					int m_val = Integer.parseInt(item.acting.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}						
			}
			
			appDelegate.set_data(BASIC_STATUS_CODE.St_Acting,String.valueOf(val + adjust_val));

			// The animation runs from (240, 110) to the stat's place on screen, (340, 255) for
			// acting, times Retina. Losses use DOWN without the image animation and gains use UP
			// with it; After_Val carries the amount.
			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Acting; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			aniItem.EndX       = 340*appDelegate.Retina;
			aniItem.EndY	   = 255*appDelegate.Retina;
			if(adjust_val < 0){			
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
			
		} else if (type.value() == Event_RewardType.ER_Attractive.value()) {

			int val = Integer.parseInt(appDelegate
					.get_data(BASIC_STATUS_CODE.St_Attraction)
					.replaceAll("[+]", ""));
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.attraction.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}					
			}

			

			appDelegate.set_data(BASIC_STATUS_CODE.St_Attraction,String.valueOf(val + adjust_val));

			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Attraction; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			// Attraction uses the end point (390, 255) instead.
			aniItem.EndX       = 390*appDelegate.Retina;
			aniItem.EndY	   = 255*appDelegate.Retina;
			if(adjust_val < 0){			
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
			
		} else if (type.value() == Event_RewardType.ER_Star.value()) {

			int val = Integer.parseInt(appDelegate
					.get_data(BASIC_STATUS_CODE.St_Star).replaceAll("[+]", ""));
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;
					
					int m_val = Integer.parseInt(item.Do_Star.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}					
				}						
			}
			
			
			// Same cameo override as in MakeEventPopup; the two tables must match.
			if(IS_FRIEND_CAMEO  && friend_level != null){				
				if("Level1".equals(friend_level)){
					adjust_val = 5;
				}
				else if("Level2".equals(friend_level)){
					adjust_val = 7;
				}
				else if("Level3".equals(friend_level)){
					adjust_val = 10;
				}
				else if("Level4".equals(friend_level)){
					adjust_val = 12;
				}
				else if("Level5".equals(friend_level)){
					adjust_val = 15;
				}
				else if("Level6".equals(friend_level)){
					adjust_val = 20;
				}
				else if("Level7".equals(friend_level)){
					adjust_val = 22;
				}
				else if("Level8".equals(friend_level)){
					adjust_val = 25;
				}
			}
			
			appDelegate.set_data(BASIC_STATUS_CODE.St_Star, String.valueOf(val + adjust_val));

			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Star; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			// Star uses the end point (100, 300).
			aniItem.EndX       = 100*appDelegate.Retina;
			aniItem.EndY	   = 300*appDelegate.Retina;
			if(adjust_val < 0){
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
			
		} else if (type.value() == Event_RewardType.ER_Energy.value()) {
			
			// Energy lives in s_status.St_Energy and is set directly rather than through set_data;
			// its animation gets no end point here.
			int val = Integer.parseInt(appDelegate.s_status.St_Energy.replaceAll("[+]",""));
			
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.energy.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}		
				else if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;

					int m_val = Integer.parseInt(item.Do_Energy.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}		
			}
			
			appDelegate.s_status.St_Energy = String.valueOf(val + adjust_val);

			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Energy; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			if(adjust_val < 0){
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
			
		} else if (type.value() == Event_RewardType.ER_Stress.value()) {

			int val = Integer.parseInt(appDelegate.s_status.St_Stress.replaceAll("[+]",""));
			
			// Stress is the one stat where a gain is bad: a rise makes the face angry, while zero
			// or less keeps it happy.
			if (adjust_val <= 0) {
				IS_HAPPY = true;
			} else {
				IS_HAPPY = false;
			}

			// Clamped to 0..MAX_STRESS: at 90 with +20 and MAX_STRESS 100 the sum is 110, stored
			// as 100. After_Val still gets the unclamped +20.
			int stress = val + adjust_val;

			if (stress < 0) {
				stress = 0;
			}

			int max_stress = Integer.parseInt(appDelegate.s_status.MAX_STRESS.replaceAll("[+]",""));
			
			if (stress >= max_stress) {
				stress = max_stress;
			}

			appDelegate.s_status.St_Stress = String.valueOf(stress);

			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Stress; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			// Both directions use the image animation for stress.
			if(adjust_val < 0){
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = true;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
		}
		else if (type.value() == Event_RewardType.ER_Cash.value()) {

		
			// Cash has no percent form and no clamp; the sum is stored as it is, even when
			// negative.
			int val = Integer.parseInt(appDelegate.s_money.Mo_Cash.replaceAll("[+]", ""));
			appDelegate.s_money.Mo_Cash = String.valueOf(val + adjust_val);

			
			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Cash; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			if(adjust_val < 0){
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
		}
		else if (type.value() == Event_RewardType.ER_Coin.value()) {

			int val = Integer.parseInt(appDelegate.get_data(BASIC_STATUS_CODE.Mo_Coin).replaceAll("[+]",""));
			if(kind == AppDelegate.Reward_Kind.RK_Percent){
				if(item_data.getClass() == Item.class){
					Item item = (Item)item_data;
					
					int m_val = Integer.parseInt(item.coin.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}	
				else if(item_data.getClass() == Audition.class){
					Audition item = (Audition)item_data;
					
					int m_val = Integer.parseInt(item.Do_Coin.replaceAll("[+]",""));
					float per_val = ((float)adjust_val/(float)100);
					adjust_val = (int)((float)m_val * per_val);
					
					if(adjust_val <= 0){
						adjust_val = 1;
					}
				}		
			}
			
			appDelegate.set_data(BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val + adjust_val));

			Ani_Item aniItem = new Ani_Item();
			
			aniItem.ani_cate   = AppDelegate.Ani_CateGory.Ani_Coin; 
			aniItem.fix_type   = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX     = 240*appDelegate.Retina;
			aniItem.StartY     = 110*appDelegate.Retina;
			aniItem.during_time= 0.5f;
			if(adjust_val < 0){
				aniItem.update_type= AppDelegate.UpdateType.DOWN;
				aniItem.IS_IMG_ANI = false;
			}
			else{
				aniItem.update_type= AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
			}
			aniItem.After_Val  = adjust_val;
			animationlayer.GoAnimation(aniItem);
		}

		// characterLayer is not assigned in this class, so the face change happens only when a
		// caller has set it.
		if(characterLayer != null){
			if (IS_HAPPY) {
				characterLayer.ChangeFace(Face_Type.FT_Happy);
			} else {
				characterLayer.ChangeFace(Face_Type.FT_Angry);
			}			
		}
		

		// Unscheduling before scheduling keeps a single pending popup removal.
		this.unschedule("Reward_Ani");
		this.schedule("Reward_Ani",0.2f);

		this.schedule("parant_enable_btn",0.3f);
		
		// Stories with a reward end here, after the reward is applied, matching the no-reward path
		// in delayUpdate.
		if(IS_STORY){
			appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(AppDelegate.Story_Status_Type.Story_End.value()));
			Next_Story_Set();		
		}
		
		// The ad comes back only for these four parent scenes.
		if (this.getParent().getClass() == ActingScene.class
			|| this.getParent().getClass() == BeautyScene.class
			|| this.getParent().getClass() == FoodScene.class
			|| this.getParent().getClass() == ShopScene.class
			) 
		{
			appDelegate.showAd();
		}
		
	}

	/**
	 * One-shot callback that removes the reward popup by its tag 10000.
	 */
	public void Reward_Ani(float d) {
		this.unschedule("Reward_Ani");

		this.removeChildByTag(10000,true);
		
	}
	
	/**
	 * Marks the current story done, sets the status to Story_Ready and runs Story_Make. In story
	 * mode it lets the audition or main scene refresh, and then it saves. In eMOVIE_CITY it also
	 * triggers 'quest18' on every call.
	 */
	public void Next_Story_Set(){
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		// The story id is read before Story_Make, which may replace now_story.
		appDelegate.DoneTrigerS(nowstory.StoryId);
		
		// Story_Ready is set before Story_Make, the same order Check_Talk_In_Friend_Load uses.
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status,String.valueOf(AppDelegate.Story_Status_Type.Story_Ready.value()));
		appDelegate.Story_Make(); //레디 상태!

		// The parent refresh happens only in story mode; other parents get none here.
		if (this.getParent().getClass() == CompanyAuditionScene.class)
		{
			if(IS_STORY){
				CompanyAuditionScene scene = (CompanyAuditionScene) this.getParent();			
				scene.refresh_audition();				
			}
		}
		else if (this.getParent().getClass() == MainScene.class)
		{
			if(IS_STORY){					
				MainScene scene = (MainScene) this.getParent();
				scene.Update_Story_Alert();
			}
		}

		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
			appDelegate.DoneTriger("quest18");
		}

		// IS_LOGOUT_SAVE is set before data_save runs.
		appDelegate.IS_LOGOUT_SAVE = true;
		appDelegate.data_save();
	}

	/**
	 * Returns the text for one line: the string resource named by the lowercased Ments_id, filled
	 * through String.format with one value chosen by Param. Values come from AppDelegate, other
	 * string resources or Friend_name; for Param_MyName a resource 'Hi %s' becomes 'Hi ' plus the
	 * character name. A missing resource throws from getString.
	 */
	public String MakeMents(Talk_Item talk_item) {

        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        
        int mentId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
                talk_item.Ments_id.toLowerCase(), "string",
                CCDirector.sharedDirector().getActivity().getPackageName());
        
        String Talk_Ments;
        
		// Stat values are inserted as stored, without the '+' stripping used elsewhere in this
		// class.
		if(talk_item.Param == Param_Type.Param_MyName){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.s_chracter.name);						
		}
		else if(talk_item.Param == Param_Type.Param_RivalName){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.rival));
		}
		else if(talk_item.Param == Param_Type.Param_ManName){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.man));
		}
		else if(talk_item.Param == Param_Type.Param_Friend){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),Friend_name);
		}		
		else if(talk_item.Param == Param_Type.Param_Star){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.get_data(BASIC_STATUS_CODE.St_Star));
		}
		else if(talk_item.Param == Param_Type.Param_Acting){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.get_data(BASIC_STATUS_CODE.St_Acting));
		}
		else if(talk_item.Param == Param_Type.Param_Attractive){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.get_data(BASIC_STATUS_CODE.St_Attraction));
		}
		else if(talk_item.Param == Param_Type.Param_Stress){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.s_status.St_Stress);
		}
		else if(talk_item.Param == Param_Type.Param_Coin){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.get_data(BASIC_STATUS_CODE.Mo_Coin));
		}
		else if(talk_item.Param == Param_Type.Param_Cash){
			Talk_Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(mentId),appDelegate.s_money.Mo_Cash);
		}		
		else{
			// With no parameter the resource is not passed through String.format, so any '%' in it
			// is shown as written.
			Talk_Ments = CCDirector.sharedDirector().getActivity().getResources().getString(mentId);	
		}
		
		
		return Talk_Ments;
	}

	/**
	 * Speaker name for a line: the character's name for 'me', Friend_name for 'friend' (empty when
	 * no friend was picked), otherwise the string resource named by the lowercased id.
	 */
	public String MakeFace(String npcid) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
        String face;

		if("me".equals(npcid)){
			face = appDelegate.s_chracter.name;
		}
		else if("friend".equals(npcid)){
		    face = Friend_name;			
		}
		else{	
	        int npcId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
	                npcid.toLowerCase(), "string",
	                CCDirector.sharedDirector().getActivity().getPackageName());	
	        face = CCDirector.sharedDirector().getActivity().getResources().getString(npcId);			
		}	

		return face;
	}

	/**
	 * Scheduled callback that ends a talk cycle. It clears IS_BUSY, unschedules itself so that it
	 * runs once, and calls enable_btn on the parent if it is one of the listed scenes. Other
	 * parents, such as FirstScene or ShopClothScene, get no call, but IS_BUSY is still cleared.
	 */
	public void parant_enable_btn(float d) {
		IS_BUSY = false;
		this.unschedule("parant_enable_btn");

		if (this.getParent().getClass() == HomeScene.class) {
			HomeScene scene = (HomeScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == ActingScene.class)
		{
			ActingScene scene = (ActingScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == BeautyScene.class)
		{
			BeautyScene scene = (BeautyScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == ShopScene.class)
		{
			ShopScene scene = (ShopScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == FoodScene.class)
		{
			FoodScene scene = (FoodScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == CompanyAuditionScene.class)
		{
				
			CompanyAuditionScene scene = (CompanyAuditionScene)this.getParent();
			scene.enable_btn();
		}
		else if (this.getParent().getClass() == MainScene.class)
		{
				
			MainScene scene = (MainScene)this.getParent();
			scene.enable_btn();
		}		

	}

	/**
	 * Counterpart of parant_enable_btn for the same scene list. It is called at the start of every
	 * talk and popup, and several times per cycle, so a parent's disable_btn may run more than
	 * once in a row.
	 */
	public void parant_disable_btn() {
		if (this.getParent().getClass() == HomeScene.class) {
			HomeScene scene = (HomeScene)this.getParent();
			scene.disable_btn();
		}
		else if (this.getParent().getClass() == ActingScene.class)
		{
			ActingScene scene = (ActingScene)this.getParent();
			scene.disable_btn();
		}
		else if (this.getParent().getClass() == BeautyScene.class)
		{
				
			BeautyScene scene = (BeautyScene)this.getParent();
			scene.disable_btn();
		}
		else if (this.getParent().getClass() == ShopScene.class)
		{
			ShopScene scene = (ShopScene)this.getParent();
			scene.disable_btn();
		}
		else if (this.getParent().getClass() == FoodScene.class)
		{
			FoodScene scene = (FoodScene)this.getParent();
			scene.disable_btn();
		}
		else if (this.getParent().getClass() == CompanyAuditionScene.class)
		{	
				
			CompanyAuditionScene scene = (CompanyAuditionScene)this.getParent();
			scene.disable_btn();
		}	
		else if (this.getParent().getClass() == MainScene.class)
		{	
				
			MainScene scene = (MainScene)this.getParent();
			scene.disable_btn();
		}	
	}
	

}
