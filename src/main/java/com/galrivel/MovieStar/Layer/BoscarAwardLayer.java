/*
 * Runs a voting-contest screen inside one cocos2d layer. It has four modes: main menu, nomination,
 * head-to-head voting and a paged ranking. Modes switch by swapping the background and by showing,
 * hiding or removing child nodes found by integer tag. The constructor builds the main menu and
 * the hidden vote and rank widgets. It then polls a completion flag on the application object
 * every half second; once the flag is set, getServerData builds the countdown timer and theme
 * labels that the mode handlers use. Every server-backed step follows the same order: clear the
 * flag, show loading, set IS_BUSY, fire the request, schedule a poller that gives up after 15
 * ticks. showMainDisplay undoes whatever the mode in g_nSelectedTag added, and coin or cash
 * rewards go through the application object and animationLayer.
 */
package com.galrivel.MovieStar.Layer;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class BoscarAwardLayer extends CCLayer {
	/**
	 * Must be assigned by the owner before any reward path runs; processAfterVote,
	 * enterBoscarAward and Result_Reward all call GoAnimation on it directly.
	 */
	public AnimationLayer animationLayer; //코인, 젬 위로 올라가기 에니 레이어
	
	/**
	 * Optional owner scene; it is only used when the initial data load times out, to ask it to
	 * close this layer through closeBoscarLayer.
	 */
	public MainScene mainscene;
	/**
	 * True while a server request is being polled. setNominateDisplay, setVoteDisplay,
	 * setTopDisplay and showMainDisplay return early while it is set, and getActivitySpin exposes
	 * it to other code.
	 */
	boolean IS_BUSY;

	/**
	 * Screen mode held in g_nSelectedTag; eMAIN, eNOMINATE, eVOTE and eTOP are the values this
	 * class assigns, and each picks a background in setBackgroundWithTag.
	 */
	public enum BOSCAR_TAG {
		eDEFAULT(1),
		eMAIN(2),
		eNOMINATE(3),
		eVOTE(4),
		eTOP(5);
			
		private final int value;
		BOSCAR_TAG(int value){
			this.value = value;
		}
		public int value(){
			return this.value;
		}
	}	
		
	/**
	 * Child tags passed to addChild, getChildByTag and removeChildByTag so that handlers can reach
	 * nodes built by other methods. Values must stay distinct from each other and from COMBO_ITEM
	 * and NUDGE_ITEM, because a repeated tag would let getChildByTag return the wrong node.
	 */
	public enum Tag {
		k_background(0),
		
		k_boscarMenuButton(1),
		k_prevMenuButton(2),
		k_characterLayer(3),
		
		k_nominateMenuButton(4),
		k_nominateClosetDisable(5),
		k_nominateEnterDisable(6),
		
		k_voteChacterLeft(7),
		k_voteChacterRight(8),
		k_voteCountLabel(9),
		k_voteButton(10),
		
		k_topRankButton(11),
		k_topControlButton(12),
		k_topListPageButton(13),
		
		k_topTopDisable(14),
		k_topRankDisable(15),
		
		k_topUpDisable(16),
		k_topDownDisable(17),
		
		k_top1stDisable(18),
		k_top2ndDisable(19),
		k_top3rdDisable(20),
		k_top4thDisable(21),
		k_top5thDisable(22),
		k_topMyRankDisable(23),
		k_topCharacterLayer(24),
		
		k_labelTitle(25),
		k_labelRemaining(26),
		k_labelCost(27),
		k_labelPhrase1(28),
		k_labelPhrase2(29),
		k_labelRemaining_main(30);
				
		private final int value;
		Tag(int value){
			this.value = value;
		}
		public int value(){
			return this.value;
		}	
	}
	
	public enum Z {
		z_background(0),
		z_disableButton(1),
		z_menuButton(2),
		z_menuLabel(3);
			
		private final int value;
		Z(int value){
			this.value = value;
		}
		public int value(){
			return this.value;
		}	
	}
	
	/**
	 * Tags for the combo banner and the item nudge panel that processAfterVote adds per vote; they
	 * sit far above the Tag range so that NextVoteCharacter can remove exactly these nodes by tag.
	 */
	static final int COMBO_ITEM = 39812;
	static final int NUDGE_ITEM = 99812;
	
	/**
	 * Current mode; showMainDisplay switches on it to decide which nodes to remove or hide, then
	 * resets it to eMAIN.
	 */
	BOSCAR_TAG g_nSelectedTag;
	
	/**
	 * Index of the next unused entry in g_voteList. showVoteCharacter advances it by two per
	 * matchup, so while a pair is on screen the left entry is at g_nVoteCount-2 and the right one
	 * at g_nVoteCount-1.
	 */
	int g_nVoteCount;

	/**
	 * Seconds left as delivered in boscar_data.Remain_Time; decreasedServerTime lowers it by one
	 * on each 1 s tick and redraws g_lblTimer from it.
	 */
	int remain_second;
	int g_hour;
	int g_min;
	int g_sec;
	
	
	/**
	 * This label, g_lblTimer and g_lblTheme are created in getServerData, not in the constructor,
	 * so they stay null until the contest data has arrived.
	 */
	CCLabel lblRemaining_main;
	CCLabel g_lblTimer;
	CCLabel g_lblTheme;
	String g_strTheme;
	CCLabel g_lblMyRank;
	
	/**
	 * Text drawn over the five rank name-tag buttons; loadRankList fills them for the current page
	 * and showMainDisplay blanks them.
	 */
	CCLabel g_lblTop1st;
	CCLabel g_lblTop2nd;
	CCLabel g_lblTop3rd;
	CCLabel g_lblTop4th;
	CCLabel g_lblTop5th;
	
	/**
	 * Star names shown above the left and right vote characters; re-centred after every setString
	 * because their width changes with the text.
	 */
	CCLabel LeftLabel;
	CCLabel RightLabel;
	
	/**
	 * The share bars, their labels and the Next menu are only built when
	 * AppDelegate.BOSCAR_UPGRADE is 1, and every use of them sits behind the same check.
	 */
	CCSprite left_bar;
	CCLabel left_barLabel;
	CCSprite right_bar;
	CCLabel right_barLabel;
	/**
	 * Counts consecutive votes for the side with the larger or equal share; a vote for the other
	 * side resets it to 0. It sets the coin reward and picks the combo banner image, and it only
	 * changes when BOSCAR_UPGRADE is 1.
	 */
	int Combo_Count = 0;
	/**
	 * Poll ticks since the current request began; all three pollers share it and each request
	 * resets it to 0, so only one request can be polled at a time.
	 */
	int loading_count;
	
	
	/**
	 * One-based ranking page, five entries per page; changed by controlList and reset to 1 by
	 * showMainDisplay.
	 */
	int g_nPageNum;
	/**
	 * Entries on the currently loaded rank page; 0 until a page loads, and Getting_Rank_List uses
	 * that 0 to decide whether a timeout should leave rank mode.
	 */
	int nowrank_list_count;
	
	
    /**
     * Menu for the Next button shown after a vote in the upgraded flow; NextMenuItem is kept
     * separately so its own fade-in can be run.
     */
    CCMenu NextMenu;
    CCMenuItem NextMenuItem;
	
	/**
	 * Touch is turned off on the layer itself, and input reaches the menus it builds. The two
	 * lists are allocated here once and later only cleared and refilled. setBoscarBackground then
	 * builds the main mode and starts the first data request.
	 */
	public BoscarAwardLayer() {
		setIsTouchEnabled(false);
		IS_BUSY = false;

		FlurryAgent.logEvent("Visit_Boscar");
		
		this.nowrank_list_count = 0;

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		viewController.DelAppMint();
				
		this.g_voteList =new ArrayList<Friend>();
		this.g_rankList =new ArrayList<Friend>();
		
		setBoscarBackground();
		this.g_nPageNum = 1;
	}
	
	
	/**
	 * Builds the main mode: background, three mode buttons and a hidden back button. It then
	 * starts the contest-data request and creates the vote and rank widgets hidden, so that later
	 * modes only toggle their visibility.
	 */
	public void setBoscarBackground() {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		this.g_nSelectedTag = BOSCAR_TAG.eMAIN;
		setBackgroundWithTag(g_nSelectedTag);

		// controller/ Menu
		CCMenuItem menuitem0 = viewController.item("boscar_nominate_n.png","boscar_nominate_c.png", this, "setNominateDisplay");
        menuitem0.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem0.setPosition(CGPoint.ccp(61.5f * viewController.Retina, 49.f * viewController.Retina)); 
                
		CCLabel label0 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_nominate), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18 - 3) * viewController.Retina);
		label0.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centres the caption horizontally on the button and places it 15 scaled units below the
		// button's top edge.
		label0.setPosition(CGPoint.ccp(menuitem0.getContentSize().width/2.0f - label0.getContentSize().width/2.0f, menuitem0.getContentSize().height - label0.getContentSize().height -15.0f * viewController.Retina));
		label0.setColor(ccColor3B.ccc3(50, 0, 0));
		menuitem0.addChild(label0);
		
		CCMenuItem menuitem1 = viewController.item("boscar_vote_n.png", "boscar_vote_c.png", this, "setVoteDisplay");
        menuitem1.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem1.setPosition(CGPoint.ccp(185.5f * viewController.Retina, 49.f * viewController.Retina)); 
        
		CCLabel label1 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_vote),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18 - 3) * viewController.Retina);
		label1.setAnchorPoint(CGPoint.ccp(0, 0));
		label1.setPosition(CGPoint.ccp(menuitem1.getContentSize().width/2.0f - label1.getContentSize().width/2.0f, menuitem1.getContentSize().height - label1.getContentSize().height -15.0f * viewController.Retina));
		label1.setColor(ccColor3B.ccc3(50, 0, 0));
        menuitem1.addChild(label1);
        
		CCMenuItem menuitem2 = viewController.item("boscar_rank_n.png", "boscar_rank_c.png", this, "setTopDisplay");
        menuitem2.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem2.setPosition(CGPoint.ccp(311.0f * viewController.Retina, 49.f * viewController.Retina)); 

        CCLabel label2 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_result_plain),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18 - 3) * viewController.Retina);
		label2.setAnchorPoint(CGPoint.ccp(0, 0));
		label2.setPosition(CGPoint.ccp(menuitem2.getContentSize().width/2.0f - label2.getContentSize().width/2.0f, menuitem2.getContentSize().height - label2.getContentSize().height - 15.0f * viewController.Retina));
		label2.setColor(ccColor3B.ccc3(50, 0, 0));
		
		menuitem2.addChild(label2);
				
		// The menu sits at the origin, so each item's own position is also its position in layer
		// coordinates.
		CCMenu menu = CCMenu.menu(menuitem0, menuitem1, menuitem2);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menu, Z.z_menuButton.value(), Tag.k_boscarMenuButton.value());

		CCMenuItem menuitem5 = viewController.item("boscar_back_n.png", "boscar_back_c.png", this, "showMainDisplay");
        menuitem5.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem5.setPosition(CGPoint.ccp(10.f * viewController.Retina, 260.f * viewController.Retina)); 
        CCMenu menu2 = CCMenu.menu(menuitem5);
		menu2.setAnchorPoint(CGPoint.ccp(0, 0));
		menu2.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menu2, Z.z_menuButton.value(), Tag.k_prevMenuButton.value());
		// The back button only appears once a sub-mode is entered; showMainDisplay hides it again.
		this.getChildByTag(Tag.k_prevMenuButton.value()).setVisible(false);

		// The flag is cleared before the request so that Getting_Boscar_Data cannot see a true
		// value left over from an earlier load.
		viewController.Get_Boscar_Data_Done = false;
		this.loading_count = 0;
		viewController.ShowLoading(); //프로그래스 vs 활동 레이어
		IS_BUSY = true;
		viewController.Get_Boscar_Data();
		// Polls every 0.5 s; with the 15-tick limit in the poller the load gives up after about
		// 7.5 s.
		this.schedule("Getting_Boscar_Data", 0.5f);

		// Built now, hidden, so that setVoteDisplay, setTopDisplay and the pollers can find these
		// widgets by tag later.
		this.creatVoteDisplay();
		this.creatTopDisplay();
	}
	
	
	/**
	 * Scheduled poller for the initial contest data. At 15 ticks it hides loading, shows a no-data
	 * toast and, if mainscene is set, asks it to close this layer. When the done flag is set it
	 * stops polling before calling getServerData, so the labels are built only once.
	 */
	public void Getting_Boscar_Data(float dt) {
		this.loading_count++;

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(loading_count >= 15) {
			viewController.HiddenLoading(); //활동 레이어를 감춤
			IS_BUSY = false;
			this.unschedule("Getting_Boscar_Data");
			viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_nodata));

			if(this.mainscene != null) {
				this.mainscene.closeBoscarLayer(null);
			}
		}
		else {
			if(viewController.Get_Boscar_Data_Done == true) {
				this.unschedule("Getting_Boscar_Data");
				viewController.HiddenLoading(); //활동 레이어를 감춤
				IS_BUSY = false;
				this.getServerData();
			}
		}
	}
	
	
	/**
	 * Keeps exactly one background under tag k_background by removing the old one before adding
	 * the image for a_tag. For eTOP it also adds the Rank and MovieStar column captions as
	 * children of the background sprite, so they vanish with it on the next swap.
	 */
	public void setBackgroundWithTag(BOSCAR_TAG a_tag) {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		if(this.getChildByTag(Tag.k_background.value()) != null) {
			this.removeChildByTag(Tag.k_background.value(), true);
		}
		
		CCSprite sp = null;

		switch (a_tag) {
		case eMAIN:
			sp = viewController.sprite("boscar_background.png");
			break;

		case eNOMINATE:
			sp = viewController.sprite("nominate_background.png");
			break;

		case eVOTE:
			sp = viewController.sprite("vote_background.png");
			break;
			
		case eTOP:
			sp = viewController.sprite("rank_background.png");
			break;
			
		default:
			break;
		}
        
        sp.setAnchorPoint(CGPoint.ccp(0, 0));
        sp.setPosition(CGPoint.ccp(0 , 0));
        this.addChild(sp, Z.z_background.value(), Tag.k_background.value());
        
        // The column captions belong to the ranking background only; the other modes reuse the
        // bare sprite.
        if(a_tag == BOSCAR_TAG.eTOP) {
			CCLabel RankLabel = CCLabel.makeLabel("Rank", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14 - 3) * viewController.Retina);
			RankLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			
			RankLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			RankLabel.setPosition(CGPoint.ccp(40.f * viewController.Retina, 201.f * viewController.Retina));
			sp.addChild(RankLabel);
			
			CCLabel StarLabel = CCLabel.makeLabel("MovieStar", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14 - 3) * viewController.Retina);
			StarLabel.setColor(ccColor3B.ccc3(0, 0, 0));

			StarLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			StarLabel.setPosition(CGPoint.ccp(180.f * viewController.Retina, 201.f * viewController.Retina));
			sp.addChild(StarLabel);
        }
        
	}
	
	
	/**
	 * Enters nomination mode. It shows the theme and a preview of the player's character, and
	 * builds a Closet and an Enter button. Each button has a greyed twin sprite at the same spot,
	 * one Z layer lower, shown when the live button is hidden. If Is_Nominate_Boscar is already
	 * true, both buttons hide and the greyed 'done' sprite moves to the centre, the same end state
	 * enterBoscarAward reaches.
	 */
	public void setNominateDisplay(Object sender) {
        // The press sound plays before the busy check, so a blocked tap still gives audio
        // feedback.
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press); //사운드 엔진 재생 해라 저파일을
 
        if(IS_BUSY == true) return;
		
		FlurryAgent.logEvent("Visit_Boscar_Enter");
		// Depends on lblRemaining_main and g_lblTheme from getServerData; the IS_BUSY check above
		// keeps this from running while the initial load is polling.
		this.lblRemaining_main.setVisible(false);

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		this.g_lblTheme.setString(viewController.boscar_data.Theme_Str);
		
		this.g_lblMyRank.setVisible(false);

		this.g_nSelectedTag = BOSCAR_TAG.eNOMINATE;
		this.setBackgroundWithTag(g_nSelectedTag);
		this.getChildByTag(Tag.k_prevMenuButton.value()).setVisible(true);
		this.getChildByTag(Tag.k_boscarMenuButton.value()).setVisible(false);

		this.g_lblTheme.setColor(ccColor3B.ccc3(255, 67, 150));
		
		// Centres the theme across a 480-wide screen at height 256; for Retina 1 and a 200-wide
		// label, x = (480-200)/2 = 140.
		this.g_lblTheme.setPosition(CGPoint.ccp((480.0f * viewController.Retina - g_lblTheme.getContentSize().width) / 2.0f, 256.f * viewController.Retina - g_lblTheme.getContentSize().height / 2.0f));
		this.g_lblTheme.setVisible(true);

		// Preview of the player at 82% scale on the right; reloadCharacterLayer rebuilds it under
		// the same tag with identical placement.
		CharacterLayer characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(CGPoint.ccp(316.f * viewController.Retina, 10.f * viewController.Retina));
		characterLayer.setScale(0.82f);
		characterLayer.setHompiMode();
		this.addChild(characterLayer, Z.z_menuButton.value(), Tag.k_characterLayer.value());
		
		CCMenuItem menuitem0 = viewController.item("nominate_uni_n.png", "nominate_uni_c.png", this, "gotoCloset");
		menuitem0.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem0.setPosition(CGPoint.ccp(95.f * viewController.Retina, 35.f * viewController.Retina)); 

        CCLabel lblCloset = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_closet), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (18 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
        lblCloset.setAnchorPoint(CGPoint.ccp(0, 0));
        lblCloset.setPosition(CGPoint.ccp((menuitem0.getContentSize().width - lblCloset.getContentSize().width)/2.f, 10.f*viewController.Retina)); 
		lblCloset.setColor(ccColor3B.ccc3(70, 0, 0));		
		menuitem0.addChild(lblCloset);

		CCSprite closet_deco = viewController.sprite("closet_deco.png"); 
		closet_deco.setAnchorPoint(CGPoint.ccp(0, 0));
		closet_deco.setPosition(CGPoint.ccp((menuitem0.getContentSize().width - closet_deco.getContentSize().width)/2.f, (menuitem0.getContentSize().height - closet_deco.getContentSize().height)/2.f));
		menuitem0.addChild(closet_deco);

		CCSprite spCloset = viewController.sprite("nominate_uni_c.png"); 
		spCloset.setAnchorPoint(CGPoint.ccp(0, 0));
		spCloset.setPosition(menuitem0.getPosition());
		this.addChild(spCloset, Z.z_disableButton.value(), Tag.k_nominateClosetDisable.value());

        CCLabel splblCloset = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_closet), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (18 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
        splblCloset.setAnchorPoint(CGPoint.ccp(0, 0));
        splblCloset.setPosition(CGPoint.ccp((spCloset.getContentSize().width - splblCloset.getContentSize().width)/2.f, 10.f*viewController.Retina)); 
        splblCloset.setColor(ccColor3B.ccc3(149, 149,149));
		spCloset.addChild(splblCloset);

		CCSprite closet_deco2 = viewController.sprite("closet_deco.png"); 
		closet_deco2.setAnchorPoint(CGPoint.ccp(0, 0));
		closet_deco2.setPosition(CGPoint.ccp((spCloset.getContentSize().width - closet_deco2.getContentSize().width)/2.f, (spCloset.getContentSize().height - closet_deco2.getContentSize().height)/2.f));
		spCloset.addChild(closet_deco2);
		
		CCMenuItem menuitem1 = viewController.item("nominate_uni_n.png", "nominate_uni_c.png", this, "enterBoscarAward");
		menuitem1.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem1.setPosition(CGPoint.ccp(223.f * viewController.Retina, 35.f * viewController.Retina));

        CCLabel lblEnter = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_nominate), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (18 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
        lblEnter.setAnchorPoint(CGPoint.ccp(0, 0));
        lblEnter.setPosition(CGPoint.ccp((menuitem1.getContentSize().width - lblEnter.getContentSize().width)/2.f, 10.f*viewController.Retina)); 
        lblEnter.setColor(ccColor3B.ccc3(70, 0, 0));		
		menuitem1.addChild(lblEnter);

		CCSprite boscar_deco = viewController.sprite("nomi_deco.png"); 
		boscar_deco.setAnchorPoint(CGPoint.ccp(0, 0));
		boscar_deco.setPosition(CGPoint.ccp(21.f*viewController.Retina, (menuitem1.getContentSize().height - boscar_deco.getContentSize().height)/2.f));
		menuitem1.addChild(boscar_deco);

		CCSprite CoinSprite = viewController.sprite("icon_coin.png");
		CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		
		// The default texture format is switched to ARGB_8888 only while the atlas label loads,
		// then restored, so other textures keep the previous format.
		CCLabelAtlas FPSLabel_;
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// Glyph size casts Retina to int before multiplying, so Retina 1.5 gives 1*6 = 6 pixels
		// wide, not 9; '+' is the atlas's first character.
		FPSLabel_ = viewController.label("0", "item_number.png", (int)viewController.Retina*6, (int)viewController.Retina*8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		// The "+100" text matches the 100 coins that enterBoscarAward credits.
		FPSLabel_.setString("+100");
		FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));

		CoinSprite.setPosition(CGPoint.ccp(50.f*viewController.Retina, 49.f*viewController.Retina));
		FPSLabel_.setPosition(CGPoint.ccp(50.f*viewController.Retina + CoinSprite.getContentSize().width + 3.f*viewController.Retina, 51.f*viewController.Retina));
		menuitem1.addChild(CoinSprite);
		menuitem1.addChild(FPSLabel_);

		CCSprite spEnter = viewController.sprite("nominate_uni_c.png"); 
		spEnter.setAnchorPoint(CGPoint.ccp(0, 0));
		spEnter.setPosition(menuitem1.getPosition());
		this.addChild(spEnter, Z.z_disableButton.value(), Tag.k_nominateEnterDisable.value());

        // The greyed Enter twin carries the 'done' caption, since it is shown only after
        // nomination has happened.
        CCLabel splblEnter = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_done_nominate), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (18 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
        splblEnter.setAnchorPoint(CGPoint.ccp(0, 0));
        splblEnter.setPosition(CGPoint.ccp((spEnter.getContentSize().width - splblEnter.getContentSize().width)/2.f, 10.f*viewController.Retina)); 
        splblEnter.setColor(ccColor3B.ccc3(0, 0, 0));
		spEnter.addChild(splblEnter);

		CCSprite boscar_deco2 = viewController.sprite("nomi_deco.png"); 
		boscar_deco2.setAnchorPoint(CGPoint.ccp(0, 0));
		boscar_deco2.setPosition(CGPoint.ccp((spEnter.getContentSize().width - boscar_deco2.getContentSize().width)/2.f, (spEnter.getContentSize().height - boscar_deco2.getContentSize().height)/2.f));
		spEnter.addChild(boscar_deco2);

		CCMenu menu = CCMenu.menu(menuitem0, menuitem1);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menu, Z.z_menuButton.value(), Tag.k_nominateMenuButton.value());

		// Both greyed twins start hidden; the live buttons are what the player sees until
		// nomination.
		spEnter.setVisible(false);
		spCloset.setVisible(false);

		// A second remaining-time label for this mode, tagged k_labelRemaining so that
		// showMainDisplay can remove it.
		String remain_time_str = String.format("%s ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_remain_time));
		CCLabel lblRemaining = CCLabel.makeLabel(remain_time_str, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (18 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
		lblRemaining.setAnchorPoint(CGPoint.ccp(0, 0));
		lblRemaining.setPosition(CGPoint.ccp(110.f*viewController.Retina, 175.f*viewController.Retina));
		lblRemaining.setColor(ccColor3B.ccc3(255, 62, 144));
		this.addChild(lblRemaining, Z.z_menuButton.value(), Tag.k_labelRemaining.value());

		// Offsets the label and timer pair around screen centre: adjust_x = 240R - (labelWidth +
		// timerWidth)/2. For R 1, a 100-wide label and a 120-wide timer this gives 130, so the
		// timer starts at 230. The timer width is read before the 0.55 scale below is applied.
		float adjust_x = (480.f*viewController.Retina/2.f - (lblRemaining.getContentSize().width + this.g_lblTimer.getContentSize().width)/2.f);
		

		lblRemaining.setPosition(CGPoint.ccp(adjust_x, 175.f*viewController.Retina));
		this.g_lblTimer.setScale(0.55f);
		this.g_lblTimer.setPosition(CGPoint.ccp(lblRemaining.getContentSize().width + adjust_x, 175.f*viewController.Retina));
		this.g_lblTimer.setColor(ccColor3B.ccc3(255, 62, 144));
		this.g_lblTimer.setVisible(true);

		// An existing nomination hides both live buttons and leaves only the centred greyed 'done'
		// sprite visible.
		if(viewController.Is_Nominate_Boscar() == true) {
			menuitem0.setVisible(false);
			menuitem1.setVisible(false);
			spEnter.setVisible(true);
			spCloset.setVisible(false);
			spEnter.setPosition(CGPoint.make(170.f * viewController.Retina, 35.f * viewController.Retina));
		}
	}
	
	
	/**
	 * Builds the vote-mode widgets once, all hidden: a remaining-vote counter, two vote buttons
	 * and the two name labels. The buttons share processAfterVote and are told apart by tag, 0 for
	 * left and 1 for right. With BOSCAR_UPGRADE 1 it also adds two share bars with percentage
	 * labels and a Next button.
	 */
	public void creatVoteDisplay() {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		CCLabelAtlas lblVoteRemain = viewController.label(" ", "top_number.png", (int)viewController.Retina*8, (int)viewController.Retina*10, '+');
		lblVoteRemain.setAnchorPoint(CGPoint.ccp(0, 0));
        lblVoteRemain.setPosition(CGPoint.ccp(243.f * viewController.Retina - lblVoteRemain.getContentSize().width/2.f, 169.5f * viewController.Retina)); 
        lblVoteRemain.setColor(ccColor3B.ccc3(0, 0, 0));
		this.addChild(lblVoteRemain, Z.z_menuButton.value(), Tag.k_voteCountLabel.value());
                
		CCMenuItem menuitem0 = viewController.item("vote_button_n.png","vote_button_c.png", this, "processAfterVote");
		// Tag 0 marks the left button; processAfterVote reads it, and other methods reach this
		// item as child 0 of the menu, so menu order must stay left then right.
		menuitem0.setTag(0);
        menuitem0.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem0.setPosition(CGPoint.ccp(19.f * viewController.Retina, 17.f * viewController.Retina)); 
        
		CCMenuItem menuitem1 = viewController.item("vote_button_n.png","vote_button_c.png", this, "processAfterVote");
		menuitem1.setTag(1);
        menuitem1.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem1.setPosition(CGPoint.ccp(394.f * viewController.Retina, 17.f * viewController.Retina)); 
        
		CCMenu menu = CCMenu.menu(menuitem0, menuitem1);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));
		menu.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menu, Z.z_menuButton.value(), Tag.k_voteButton.value());
		
		lblVoteRemain.setVisible(false);
		menu.setVisible(false);
        
		LeftLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3) * viewController.Retina);
		LeftLabel.setColor(ccColor3B.ccc3(50, 0, 0));
		LeftLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centres the name in a 132-wide slot starting at x 52; showVoteCharacter repeats this
		// after setting the real name.
		LeftLabel.setPosition(CGPoint.ccp(52.f * viewController.Retina + (132.0f*viewController.Retina/2.0f - LeftLabel.getContentSize().width/2.0f) , 198.f * viewController.Retina));
		this.addChild(LeftLabel, Z.z_menuButton.value());
				
		RightLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3) * viewController.Retina);
		RightLabel.setColor(ccColor3B.ccc3(50, 0, 0));
		RightLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		RightLabel.setPosition(CGPoint.ccp(298.f * viewController.Retina + (132.0f*viewController.Retina/2.0f - RightLabel.getContentSize().width/2.0f) , 198.f * viewController.Retina));
		this.addChild(RightLabel, Z.z_menuButton.value());

		// Upgraded voting shows each side's vote share and an item nudge after the player votes,
		// then waits for Next instead of advancing on a timer.
		if(AppDelegate.BOSCAR_UPGRADE == 1) {
			//퍼센트 바 보여주기
	        left_bar = viewController.sprite("boscar_percent_nudge.png");
	        left_bar.setAnchorPoint(CGPoint.ccp(0, 0));
	        left_bar.setPosition(CGPoint.ccp(12.f * viewController.Retina, 15.f*viewController.Retina));
	        this.addChild(left_bar, Z.z_menuButton.value());
	        
			left_barLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 15 - 3) * viewController.Retina);
			left_barLabel.setColor(ccColor3B.ccc3(94, 45, 118));
			left_barLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			left_barLabel.setPosition(CGPoint.ccp(left_bar.getContentSize().width/2.f - left_barLabel.getContentSize().width/2.f, left_bar.getContentSize().height/2.f - left_barLabel.getContentSize().height/2.f));
			left_bar.addChild(left_barLabel, Z.z_menuButton.value());
			
	        right_bar = viewController.sprite("boscar_percent_nudge.png");
	        right_bar.setAnchorPoint(CGPoint.ccp(0, 0));
	        right_bar.setPosition(CGPoint.ccp(394.f * viewController.Retina, 15.f*viewController.Retina));
	        this.addChild(right_bar, Z.z_menuButton.value());

			right_barLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 15 - 3) * viewController.Retina);
			right_barLabel.setColor(ccColor3B.ccc3(94, 45, 118));
			right_barLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			right_barLabel.setPosition(CGPoint.ccp(right_bar.getContentSize().width/2.f - right_barLabel.getContentSize().width/2.f, right_bar.getContentSize().height/2.f - right_barLabel.getContentSize().height/2.f));
			right_bar.addChild(right_barLabel, Z.z_menuButton.value());
			
			left_bar.setVisible(false);
			right_bar.setVisible(false);
			
	        NextMenuItem = viewController.item("boscar_next_button_n.png","boscar_next_button_c.png", this, "NextVoteCharacter");
	        NextMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	        NextMenuItem.setPosition(CGPoint.ccp(192.f * viewController.Retina, 7.f * viewController.Retina)); 
	        
	        NextMenu = CCMenu.menu(NextMenuItem);
	        NextMenu.setAnchorPoint(CGPoint.ccp(0, 0));
	        NextMenu.setPosition(CGPoint.ccp(0, 0));
	        this.addChild(NextMenu, Z.z_menuButton.value());
	        
	        NextMenu.setVisible(false);
		}
	}
	
	/**
	 * One-shot callback: it shows the 'done for today' toast, unschedules itself so it does not
	 * repeat, and returns to main.
	 */
	public void voteDoneDelayClose(float dt) {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_today_done));
		
		this.unschedule("voteDoneDelayClose");
		this.showMainDisplay(null);
	}
	
	/**
	 * If Get_Remain_Vote returns 0, it stays on main and schedules voteDoneDelayClose after 1.5 s.
	 * Otherwise it switches to vote mode and shows the counter and buttons, disabled until data
	 * arrives. It then requests the candidate list, which Getting_Vote_List polls.
	 */
	public void setVoteDisplay(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        if(IS_BUSY == true) return;

		FlurryAgent.logEvent("Visit_Boscar_Vote");
		
		// Blanks any names left from an earlier session before the new pair loads.
		LeftLabel.setString(" ");
		RightLabel.setString(" ");
		
		LeftLabel.setVisible(true);
		RightLabel.setVisible(true);
		
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		this.g_lblTheme.setString(viewController.boscar_data.Theme_Str);
		this.g_lblMyRank.setVisible(false);
		
		int nRemain = viewController.Get_Remain_Vote();
		
		if(nRemain == 0) { //오늘 보팅을 다했다면
			this.schedule("voteDoneDelayClose", 1.5f);
		}
		else{
			lblRemaining_main.setVisible(false);
			this.g_nSelectedTag = BOSCAR_TAG.eVOTE;
			this.setBackgroundWithTag(g_nSelectedTag);
			this.getChildByTag(Tag.k_prevMenuButton.value()).setVisible(true);
			this.getChildByTag(Tag.k_boscarMenuButton.value()).setVisible(false);
			this.g_lblTimer.setVisible(false);
			
			this.g_lblTheme.setColor(ccColor3B.ccc3(255, 67, 150));
			this.g_lblTheme.setPosition(CGPoint.ccp((480.0f * viewController.Retina - g_lblTheme.getContentSize().width) / 2.0f, 256.f * viewController.Retina - g_lblTheme.getContentSize().height / 2.0f));
			this.g_lblTheme.setVisible(true);
			
			this.getChildByTag(Tag.k_voteCountLabel.value()).setVisible(true);
			this.getChildByTag(Tag.k_voteButton.value()).setVisible(true);
			
			CCMenuItem leftVoteItem = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(0);
			CCMenuItem rightVoteItem = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(1);
			
			// Buttons stay disabled until showVoteCharacter has placed a pair, so a tap cannot
			// index an empty g_voteList.
			leftVoteItem.setIsEnabled(false);
			rightVoteItem.setIsEnabled(false);
			
			
			// Both flags are cleared so the poller only reacts to this request's outcome.
			viewController.Get_Vote_List_Done = false;
			viewController.Get_Vote_List_Fail = false;
			this.loading_count = 0;
			viewController.ShowLoading(); //프로그래스 vs 활동 레이어
			IS_BUSY = true;
			viewController.Get_Award_Users();
			this.schedule("Getting_Vote_List", 0.5f);
		}
	}
	
	
	/**
	 * Polls the candidate request every 0.5 s. At 15 ticks it gives up and returns to main with a
	 * no-data toast. On done it checks the fail flag first: failure toasts and returns to main,
	 * success copies the list and shows the first pair. IS_BUSY is cleared before showMainDisplay,
	 * which would otherwise return early.
	 */
	public void Getting_Vote_List(float dt) {
		this.loading_count ++;

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(loading_count >= 15) {
			viewController.HiddenLoading(); //활동 레이어 감추기
			IS_BUSY = false;
			this.unschedule("Getting_Vote_List");
			viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_nodata));
			this.showMainDisplay(null);
		}
		else {
			if(viewController.Get_Vote_List_Done == true) {
				this.unschedule("Getting_Vote_List");
				viewController.HiddenLoading(); //활동 레이어 감추기
				IS_BUSY = false;

				if(viewController.Get_Vote_List_Fail == true) {
					viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_vote_no));
					this.showMainDisplay(null);
				}
				else {
					this.loadVoteList();
					this.showVoteCharacter();
				}
			}
		}
	}
	
	
	/**
	 * Polls a rank-page request. On timeout it only leaves rank mode if no page has loaded yet, so
	 * an already shown page stays. Fail is checked before done. A failed page 1 returns to main; a
	 * failed later page toasts, clears the fail flag and disables Down with changeControlState(1),
	 * because no further entries exist.
	 */
	public void Getting_Rank_List(float dt) {
		this.loading_count ++;

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(loading_count >= 15) {
			viewController.HiddenLoading(); //활동 레이어 감추기
			IS_BUSY = false;
			this.unschedule("Getting_Rank_List");

			viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_nodata));
			if(this.nowrank_list_count == 0) {
				this.showMainDisplay(null);
			}
		}
		else {
			if(viewController.Get_Vote_Rank_Fail == true) {
				this.unschedule("Getting_Rank_List");
				viewController.HiddenLoading(); //활동 레이어 감추기
				IS_BUSY = false;
				this.unschedule("Getting_Rank_List");

				if(g_nPageNum == 1) {
					viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_rank_no));
					this.showMainDisplay(null);
				}
				else {
					viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_user_no));
					viewController.Get_Vote_Rank_Fail = false;
					this.changeControlState(1);
				}
			}
			else if(viewController.Get_Vote_Rank_Done == true) {
				this.unschedule("Getting_Rank_List");
				viewController.HiddenLoading(); //활동 레이어 감추기
				IS_BUSY = false;
				this.loadRankList();
			}
		}
	}
	
	/**
	 * g_voteList is this layer's copy of boscar_user_list, consumed two entries per matchup;
	 * g_rankList holds the currently loaded rank page.
	 */
	ArrayList<Friend> g_voteList;
	ArrayList<Friend> g_rankList;
	/**
	 * Copies the candidates into g_voteList and resets g_nVoteCount to 0, so pairing restarts at
	 * the first two entries.
	 */
	public void loadVoteList() {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		this.g_voteList.clear();
		
		for(int i = 0; i < viewController.boscar_user_list.size(); i++) {
			Friend friend = viewController.boscar_user_list.get(i);
			this.g_voteList.add(friend);
		}
		
		g_nVoteCount = 0;
	}
	
	
	/**
	 * Shows the next matchup. It takes entries g_nVoteCount and g_nVoteCount+1 as left and right
	 * characters, advances the index by two, enables both buttons and refreshes the counter. It
	 * needs at least two unconsumed entries in g_voteList. When Get_Remain_Vote is 0 it instead
	 * schedules voteDoneDelayClose after 1 s.
	 */
	public void showVoteCharacter() {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		int nRemain = viewController.Get_Remain_Vote();
		
		if(nRemain == 0) {
			this.schedule("voteDoneDelayClose", 1.f);
		}
		else {
			Friend friendLeft = g_voteList.get(g_nVoteCount);
			CharacterLayer characterLeft = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, friendLeft);
			characterLeft.setAnchorPoint(CGPoint.ccp(0, 0));
			characterLeft.setPosition(CGPoint.ccp(64.f * viewController.Retina, 10.f * viewController.Retina));
			characterLeft.setScale(0.77f); //보스카 캐릭터의 스케일
			this.addChild(characterLeft, Z.z_menuButton.value(), Tag.k_voteChacterLeft.value());
			
			LeftLabel.setString(friendLeft.f_Star_Name);
			LeftLabel.setPosition(CGPoint.ccp(52.f * viewController.Retina + (132.0f*viewController.Retina/2.0f - LeftLabel.getContentSize().width/2.0f) , 198.f * viewController.Retina));
			
			g_nVoteCount++;
			Friend friendRight = g_voteList.get(g_nVoteCount);
			CharacterLayer characterRight = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, friendRight);
			characterRight.setAnchorPoint(CGPoint.ccp(0, 0));
			characterRight.setPosition(CGPoint.ccp(309.f * viewController.Retina, 10.f * viewController.Retina));
			characterRight.setScale(0.77f);
			this.addChild(characterRight, Z.z_menuButton.value(), Tag.k_voteChacterRight.value());

			RightLabel.setString(friendRight.f_Star_Name);
			RightLabel.setPosition(CGPoint.ccp(298.f * viewController.Retina + (132.0f*viewController.Retina/2.0f - RightLabel.getContentSize().width/2.0f) , 198.f * viewController.Retina));
			
			g_nVoteCount++;
			
			CCMenuItem leftButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(0);
			CCMenuItem rightButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(1);
			
			leftButton.setIsEnabled(true);
			rightButton.setIsEnabled(true);

			CCLabelAtlas lblVoteRemain = (CCLabelAtlas)this.getChildByTag(Tag.k_voteCountLabel.value());
			// The counter always reads remaining over a fixed 10, e.g. 7 left prints "7/10"; it is
			// re-centred at x 243 because the text width changed.
			lblVoteRemain.setString(String.format("%d/%d", nRemain, 10));
	        lblVoteRemain.setPosition(CGPoint.ccp(243.f * viewController.Retina - lblVoteRemain.getContentSize().width/2.f, 169.5f * viewController.Retina)); 
		}
	}
	
	
	/**
	 * Handles a vote. The sender's tag picks the winner, 0 for left and 1 for right, and the faces
	 * turn happy or angry to match. With the upgrade it also looks up each side's rate and top
	 * item, draws the percentage bars and the nudge, and updates Combo_Count. Both paths then
	 * disable the buttons, spend a vote, upload winner and loser, credit coins and animate.
	 * Without the upgrade the next pair follows after 2 s; with it, the player presses Next.
	 */
	public void processAfterVote(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		CCMenuItem itemTemp = (CCMenuItem)sender;  
		Friend winFriend = null;
		Friend loseFriend = null;
		boolean is_left = true;
		
		CharacterLayer characterLeft = (CharacterLayer)this.getChildByTag(Tag.k_voteChacterLeft.value());
		CharacterLayer characterRight = (CharacterLayer)this.getChildByTag(Tag.k_voteChacterRight.value());
		
		// The current pair is at g_nVoteCount-2 (left) and g_nVoteCount-1 (right), because
		// showVoteCharacter has already advanced past both.
		if(itemTemp.getTag() == 0) {
			is_left = true;
			
			winFriend = g_voteList.get(g_nVoteCount - 2);
			loseFriend = g_voteList.get(g_nVoteCount - 1);
			
			characterLeft.ChangeFaceFriend(AppDelegate.Face_Type.FT_Happy, winFriend.f_Skin_Id);
			characterRight.ChangeFaceFriend(AppDelegate.Face_Type.FT_Angry, loseFriend.f_Skin_Id);
		}
		else if(itemTemp.getTag() == 1) {
			is_left = false;
			winFriend = g_voteList.get(g_nVoteCount - 1);
			loseFriend = g_voteList.get(g_nVoteCount - 2);
			
			characterRight.ChangeFaceFriend(AppDelegate.Face_Type.FT_Happy, winFriend.f_Skin_Id);
			characterLeft.ChangeFaceFriend(AppDelegate.Face_Type.FT_Angry, loseFriend.f_Skin_Id);
		}
		
		if(AppDelegate.BOSCAR_UPGRADE == 1) {
			// Left and right here are screen sides, not winner and loser, since the share bars are
			// drawn per side.
			Friend leftFriend = g_voteList.get(g_nVoteCount - 2);
			Friend rightFriend = g_voteList.get(g_nVoteCount - 1);
			
			int leftRate = 0;
			int rightRate = 0;			
			AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			boolean left_ok = false;
			boolean right_ok = false;
			String left_expensive = "-";
			String right_expensive = "-";
			
			// Scans extra_boscar_user_list for both UDIDs and stops as soon as both are found. A
			// side whose UDID is absent keeps rate 0 and item "-". Extra_Data1 must hold a decimal
			// integer for parseInt.
			for(int j=0; j < viewController.extra_boscar_user_list.size(); j++) {
	        	Extra_Data extra_friend = viewController.extra_boscar_user_list.get(j);
	        	
	        	if(extra_friend.UDID.equals(leftFriend.UDID)) {
	        		leftRate = Integer.parseInt(extra_friend.Extra_Data1);
	        		left_ok = true;
	        		
	        		left_expensive = extra_friend.Extra_Data2;
	        		if(left_ok && right_ok) {
	        			break;
	        		}
	        	}
	        	if(extra_friend.UDID.equals(rightFriend.UDID)) {
	        		rightRate = Integer.parseInt(extra_friend.Extra_Data1);
	        		right_ok = true;
	        		
	        		right_expensive = extra_friend.Extra_Data2;
	        		if(left_ok && right_ok) {
	        			break;
	        		}
	        	}
			}
			
			// "-" (not found) or "0" falls back to the friend's one-piece id when it holds a
			// value, otherwise the top id. The literal strings "null" and "(null)" and the empty
			// string all count as no value.
			if(left_expensive.equals("-") || left_expensive.equals("0")) {
				if(leftFriend.f_Onepiece_Id != null && !"null".equals(leftFriend.f_Onepiece_Id) && !"(null)".equals(leftFriend.f_Onepiece_Id) && !"".equals(leftFriend.f_Onepiece_Id)) {
					left_expensive = leftFriend.f_Onepiece_Id;
				}
				else {
					left_expensive = leftFriend.f_Top_Id;
				}
			}
			
			if(right_expensive.equals("-") || right_expensive.equals("0")) {
				if(rightFriend.f_Onepiece_Id != null && !"null".equals(rightFriend.f_Onepiece_Id) && !"(null)".equals(rightFriend.f_Onepiece_Id) && !"".equals(rightFriend.f_Onepiece_Id)) {
					right_expensive = rightFriend.f_Onepiece_Id;
				}
				else {
					right_expensive = rightFriend.f_Top_Id;
				}
			}
			
			// Converts raw rates into integer percentages. If exactly one side is 0, the other
			// gets 100; both 0 splits 50/50. Otherwise each share truncates: rates 3 and 1 give 75
			// and 25, while 1 and 2 give 33 and 66, so the pair can total 99.
			int finalLeftRate = 0;
            int finalRightRate = 0;
            if (leftRate == 0 || rightRate == 0) {
                if (leftRate == 0 && rightRate == 0) {
                    finalLeftRate = 50;
                    finalRightRate = 50;
                } else if (rightRate == 0) {
                    finalLeftRate = 100;
                    finalRightRate = 0;
                } else {
                    finalLeftRate = 0;
                    finalRightRate = 100;
                }
            } else {
                finalLeftRate = (int)(((float)leftRate / (leftRate + rightRate)) * 100.f);
                finalRightRate = (int)(((float)rightRate / (leftRate + rightRate)) * 100.f);
            }

			CCSprite show_item = viewController.sprite("boscar_item_nudge.png");
			show_item.setAnchorPoint(CGPoint.ccp(0, 0));
			
			String expensive_item = "";
			// A tie favours the left side. Voting for the favoured side adds one to Combo_Count,
			// and voting against it resets the count to 0.
			if(finalLeftRate >= finalRightRate) {
				expensive_item = left_expensive;
				show_item.setPosition(CGPoint.ccp(2.f * viewController.Retina, 92.f * viewController.Retina));
				
				if(is_left) {
					this.Combo_Count++;
				}
				else {
					this.Combo_Count = 0;
				}
			}
			else {
				expensive_item = right_expensive;
				show_item.setPosition(CGPoint.ccp(397.f * viewController.Retina, 92.f * viewController.Retina));
				
				if(is_left) {
					this.Combo_Count = 0;
				}
				else {
					this.Combo_Count++;
				}
			}
			
			// The value get_attract returns for the chosen item becomes the text of the atlas
			// label drawn beside the attract icon.
			String attractive = viewController.get_attract(expensive_item);
			
			left_barLabel.setString(String.format("%d%%", finalLeftRate));
			right_barLabel.setString(String.format("%d%%", finalRightRate));
			
			left_barLabel.setPosition(CGPoint.ccp(left_bar.getContentSize().width/2.f - left_barLabel.getContentSize().width/2.f, left_bar.getContentSize().height/2.f - left_barLabel.getContentSize().height/2.f));
			right_barLabel.setPosition(CGPoint.ccp(right_bar.getContentSize().width/2.f - right_barLabel.getContentSize().width/2.f, right_bar.getContentSize().height/2.f - right_barLabel.getContentSize().height/2.f));

			this.addChild(show_item, Z.z_menuButton.value(), NUDGE_ITEM);
			
			// The item image is loaded by the item id with ".png" appended, through sprite2 rather
			// than sprite.
			String strNum = String.format("%s.png", expensive_item);
			CCSprite item_img = viewController.sprite2(strNum);
			item_img.setAnchorPoint(CGPoint.ccp(0, 0));
			item_img.setPosition(CGPoint.ccp(show_item.getContentSize().width/2.f - item_img.getContentSize().width/2.f, (show_item.getContentSize().height - 30.f*viewController.Retina)/2.f - item_img.getContentSize().height/2.f));
			show_item.addChild(item_img);
			
			CCSprite AttrSprite = viewController.sprite("icon_avatar_attract.png");
			AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));

			CCLabelAtlas FPSLabel_;
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			FPSLabel_ = viewController.label("0", "item_number.png", (int)viewController.Retina*6, (int)viewController.Retina*8, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

			FPSLabel_.setString(attractive);
			FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			
			// Centres the icon, a 3R gap and the label as one row: start x = panelWidth/2 -
			// (iconWidth + 3R + labelWidth)/2, and the label starts after the icon and gap.
			AttrSprite.setPosition(CGPoint.ccp(show_item.getContentSize().width/2.f - (AttrSprite.getContentSize().width + 3.f*viewController.Retina + FPSLabel_.getContentSize().width)/2.f, 122.f*viewController.Retina));
			FPSLabel_.setPosition(CGPoint.ccp(show_item.getContentSize().width/2.f - (AttrSprite.getContentSize().width + 3.f*viewController.Retina + FPSLabel_.getContentSize().width)/2.f+ AttrSprite.getContentSize().width + 3.f*viewController.Retina, 123.f*viewController.Retina));
			show_item.addChild(AttrSprite);
			show_item.addChild(FPSLabel_);
			
			//퍼센트바랑 넛지는 처음엔 안보여 준다
			left_bar.setOpacity(0);
			right_bar.setOpacity(0);
			this.NextMenu.setOpacity(0);
			show_item.setOpacity(0);
			
			left_bar.setVisible(true);
			right_bar.setVisible(true);
			NextMenu.setVisible(true);
			left_bar.runAction(CCFadeIn.action_3(0.5f));
			right_bar.runAction(CCFadeIn.action_3(0.5f));
			show_item.runAction(CCFadeIn.action_3(1.0f));
		}
		
		CCMenuItem leftButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(0);
		CCMenuItem rightButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(1);
		
		// Both buttons are disabled right away so a second tap cannot vote twice on the same pair.
		leftButton.setIsEnabled(false);
		rightButton.setIsEnabled(false);
			
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();	
		
		// Spends one vote, then uploads winner and loser UDIDs; winFriend and loseFriend are only
		// set for sender tags 0 or 1.
		viewController.Use_My_Vote();	
		viewController.Upload_Result(winFriend.UDID, loseFriend.UDID);
		
		int now_coin = Integer.parseInt(viewController.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		// Reward is 25 coins per combo with a floor of 25: combo 0 or 1 gives 25, combo 3 gives
		// 75. The clamp to 10 comes later, so the next favoured vote lifts the count to 11,
		// capping the reward at 275. Without the upgrade Combo_Count stays 0 and every vote pays
		// 25.
		int reward = Combo_Count * 25;
		if(reward == 0) {
			reward = 25;
		}
		now_coin += reward;
		
		viewController.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(now_coin));
	
		Ani_Item aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		
		// The coin animation starts 15 scaled units inside the chosen button.
		if(is_left) {
			aniItem.StartX = leftButton.getPosition().x + 15.f * viewController.Retina;
			aniItem.StartY = leftButton.getPosition().y + 15.f * viewController.Retina;
		}
		else {
			aniItem.StartX = rightButton.getPosition().x + 15.f * viewController.Retina;
			aniItem.StartY = rightButton.getPosition().y + 15.f * viewController.Retina;
		}

		aniItem.during_time = 0.5f;
		aniItem.update_type = AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI = true;
		aniItem.After_Val = reward;
		this.animationLayer.GoAnimation(aniItem);
		
		if(AppDelegate.BOSCAR_UPGRADE == 1) {
			if(Combo_Count != 0) {
		    	//꾹꾹이 애니
				if(Combo_Count > 10) {
					Combo_Count = 10;
				}
				
	            String combo_img = String.format("combo%d.png", Combo_Count);
	            System.out.println("combo_img " + combo_img);
	            
	            CCSprite ComboSprite = viewController.sprite(combo_img);
	            ComboSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	            // Starts the banner just below the bottom edge so that the move action slides it
	            // up into view.
	            ComboSprite.setPosition(CGPoint.ccp(139.f, -ComboSprite.getContentSize().height));
	            this.addChild(ComboSprite, Z.z_menuButton.value(), COMBO_ITEM);
	            ComboSprite.setOpacity(0);
	            
	            // Banner timeline: slide up with a 0.3 s fade-in over 0.5 s, blink for 1.0 s (0.2
	            // delay plus 0.3, 0.3 and 0.2 fades), hold 0.5 s, then fade out over 0.2 s, about
	            // 2.2 s in all.
	            CCFiniteTimeAction Move = CCSpawn.actions(CCMoveTo.action(0.5f, CGPoint.ccp((float)139.f * viewController.Retina, 13.f * viewController.Retina)), CCFadeIn.action_3(0.3f));
	            CCFiniteTimeAction blink = CCSequence.actions(CCDelayTime.action_3(0.2f), CCFadeIn.action_3(0.3f), CCFadeOut.action_3(0.3f), CCFadeIn.action_3(0.2f));
	            CCFiniteTimeAction Animation = CCSequence.actions(Move, blink, CCDelayTime.action_3(0.5f), CCFadeOut.action_3(0.2f));
	            ComboSprite.runAction(Animation);

	            // The Next button starts fading in at 1.8 s, near the end of the banner's run;
	            // without a combo it fades in immediately.
	            NextMenuItem.runAction(CCSequence.actions(CCDelayTime.action_3(1.8f), CCFadeIn.action_3(1.5f)));
			}
			else {
				NextMenuItem.runAction(CCFadeIn.action_3(1.5f));
			}
		}
		
		// In the upgraded flow the vote buttons hide until Next is pressed; otherwise a 2 s timer
		// moves on by itself.
		if(AppDelegate.BOSCAR_UPGRADE == 1) {
			leftButton.setVisible(false);
			rightButton.setVisible(false);
			//다음 버튼이 나올때까지 대기
		}
		else {
			this.schedule("NextVoteCharacter", 2.0f);
		}
	}
	
	/**
	 * Menu-callback form for the Next button; it delegates to the float form that the scheduler
	 * calls.
	 */
	public void NextVoteCharacter(Object Sender) {
		this.NextVoteCharacter(0.f);
	}
	
	
	/**
	 * Moves to the next pair. In the upgraded flow it hides bars and Next, restores the vote
	 * buttons and removes the nudge and combo nodes. It then replaces both characters through
	 * showVoteCharacter. The unschedule at the end stops the 2 s timer from firing again in the
	 * non-upgraded flow.
	 */
	public void NextVoteCharacter(float dt) {
		if(AppDelegate.BOSCAR_UPGRADE == 1) {
			//퍼센트 바를 감추고 다음 버튼을 감춤
			left_bar.setVisible(false);
			right_bar.setVisible(false);
			NextMenu.setVisible(false);
			
			CCMenuItem leftButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(0);
			CCMenuItem rightButton = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_voteButton.value())).getChildren().get(1);
			
			leftButton.setVisible(true);
			rightButton.setVisible(true);
			
			this.removeChildByTag(NUDGE_ITEM, true);
			this.removeChildByTag(COMBO_ITEM, true);
		}
		
		this.removeChildByTag(Tag.k_voteChacterLeft.value(), true);
		this.removeChildByTag(Tag.k_voteChacterRight.value(), true);
		this.showVoteCharacter();
		
		this.unschedule("NextVoteCharacter");
	}
	
	
	/**
	 * Builds the rank-mode widgets once, all hidden. Up (tag 0) and Down (tag 1) share
	 * controlList. Five name-tag buttons tagged 1 to 5 share processSelectedCharacter, and there
	 * is a my-rank tag 6. Each gets a greyed twin sprite and a text label; name-tag tags are
	 * 1-based and map to rank list index tag-1.
	 */
	public void creatTopDisplay() {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		
		
		CCMenuItem menuitemUp = viewController.item("rank_up_n.png","rank_up_c.png", this, "controlList");
		menuitemUp.setAnchorPoint(CGPoint.ccp(0, 0));
		menuitemUp.setPosition(CGPoint.ccp(188.f * viewController.Retina, 219.5f * viewController.Retina)); 
		menuitemUp.setTag(0);
		
		CCLabel UPLabel = CCLabel.makeLabel("UP", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 14 - 3) * viewController.Retina);
		UPLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		UPLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		UPLabel.setPosition(CGPoint.ccp(24.f * viewController.Retina, menuitemUp.getContentSize().height/2.0f - UPLabel.getContentSize().height/2.0f));
		menuitemUp.addChild(UPLabel);
		
		CCSprite spUp = viewController.sprite("rank_up_c.png");
		spUp.setAnchorPoint(CGPoint.ccp(0, 0));
		spUp.setPosition(menuitemUp.getPosition());
		this.addChild(spUp, Z.z_disableButton.value(), Tag.k_topUpDisable.value());
		
		CCMenuItem menuitemDown = viewController.item("rank_down_n.png","rank_down_c.png", this, "controlList");
		menuitemDown.setAnchorPoint(CGPoint.ccp(0, 0));
		menuitemDown.setPosition(CGPoint.ccp(254.f * viewController.Retina, 219.5f * viewController.Retina)); 
		menuitemDown.setTag(1);
		
		CCLabel DownLabel = CCLabel.makeLabel("DOWN", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 14 - 3) * viewController.Retina);
		DownLabel.setColor(ccColor3B.ccc3(0, 0, 0));		
		DownLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		DownLabel.setPosition(CGPoint.ccp(9.f * viewController.Retina, menuitemDown.getContentSize().height/2.0f - DownLabel.getContentSize().height/2.0f));
		menuitemDown.addChild(DownLabel);
		
		CCSprite spDown = viewController.sprite("rank_down_c.png");
		spDown.setAnchorPoint(CGPoint.ccp(0, 0));
		spDown.setPosition(menuitemDown.getPosition());
		this.addChild(spDown, Z.z_disableButton.value(), Tag.k_topDownDisable.value());
		
		CCMenu menuControl = CCMenu.menu(menuitemUp, menuitemDown);
		menuControl.setAnchorPoint(CGPoint.ccp(0, 0));
		menuControl.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menuControl, Z.z_menuButton.value(), Tag.k_topControlButton.value());
		
		spUp.setVisible(false);
		spDown.setVisible(false);
		menuControl.setVisible(false);
		
		
		
		CCMenuItem menuitem1st = viewController.item("rank_nametag_n.png","rank_nametag_c.png", this, "processSelectedCharacter");
		menuitem1st.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem1st.setPosition(CGPoint.ccp(11.f * viewController.Retina, 166.f * viewController.Retina)); 
        menuitem1st.setTag(1);
        
        CCSprite sp1st = viewController.sprite("rank_nametag_c.png");
        sp1st.setAnchorPoint(CGPoint.ccp(0, 0));
		sp1st.setPosition(menuitem1st.getPosition());
		this.addChild(sp1st, Z.z_disableButton.value(), Tag.k_top1stDisable.value());

		g_lblTop1st = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblTop1st.setAnchorPoint(CGPoint.ccp(0, 0));
		// Text sits 40R right of the button's left edge and is vertically centred as if the line
		// were 18R tall.
		g_lblTop1st.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitem1st.getPosition().x, menuitem1st.getPosition().y + (menuitem1st.getContentSize().height - 18.f*viewController.Retina)/2.f));
		this.addChild(g_lblTop1st, Z.z_menuLabel.value());
		
		CCMenuItem menuitem2nd = viewController.item("rank_nametag_n.png","rank_nametag_c.png", this, "processSelectedCharacter");
		menuitem2nd.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem2nd.setPosition(CGPoint.ccp(11.f * viewController.Retina, 136.f * viewController.Retina)); 
        menuitem2nd.setTag(2);
        
        CCSprite sp2nd = viewController.sprite("rank_nametag_c.png");
        sp2nd.setAnchorPoint(CGPoint.ccp(0, 0));
		sp2nd.setPosition(menuitem2nd.getPosition());
		this.addChild(sp2nd, Z.z_disableButton.value(), Tag.k_top2ndDisable.value());
        
		g_lblTop2nd = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblTop2nd.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblTop2nd.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitem2nd.getPosition().x, menuitem2nd.getPosition().y + (menuitem2nd.getContentSize().height - 18.f*viewController.Retina)/2.f));
		this.addChild(g_lblTop2nd, Z.z_menuLabel.value());
		
        
        CCMenuItem menuitem3rd = viewController.item("rank_nametag_n.png","rank_nametag_c.png", this, "processSelectedCharacter");
		menuitem3rd.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem3rd.setPosition(CGPoint.ccp(11.f * viewController.Retina, 106.f * viewController.Retina)); 
        menuitem3rd.setTag(3);

        CCSprite sp3rd = viewController.sprite("rank_nametag_c.png");
        sp3rd.setAnchorPoint(CGPoint.ccp(0, 0));
		sp3rd.setPosition(menuitem3rd.getPosition());
		this.addChild(sp3rd, Z.z_disableButton.value(), Tag.k_top3rdDisable.value());
        
		g_lblTop3rd = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblTop3rd.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblTop3rd.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitem3rd.getPosition().x, menuitem3rd.getPosition().y + (menuitem3rd.getContentSize().height - 18.f*viewController.Retina)/2.f));
		
		this.addChild(g_lblTop3rd, Z.z_menuLabel.value());
		
        CCMenuItem menuitem4th = viewController.item("rank_nametag_n.png","rank_nametag_c.png", this, "processSelectedCharacter");
		menuitem4th.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem4th.setPosition(CGPoint.ccp(11.f * viewController.Retina, 76.f * viewController.Retina)); 
        menuitem4th.setTag(4);

        CCSprite sp4th = viewController.sprite("rank_nametag_c.png");
        sp4th.setAnchorPoint(CGPoint.ccp(0, 0));
		sp4th.setPosition(menuitem4th.getPosition());
		this.addChild(sp4th, Z.z_disableButton.value(), Tag.k_top4thDisable.value());
        
		g_lblTop4th = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblTop4th.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblTop4th.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitem4th.getPosition().x, menuitem4th.getPosition().y + (menuitem4th.getContentSize().height - 18.f*viewController.Retina)/2.f));
		this.addChild(g_lblTop4th, Z.z_menuLabel.value());
		
		
        CCMenuItem menuitem5th = viewController.item("rank_nametag_n.png","rank_nametag_c.png", this, "processSelectedCharacter");
		menuitem5th.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitem5th.setPosition(CGPoint.ccp(11.f * viewController.Retina, 46.f * viewController.Retina)); 
        menuitem5th.setTag(5);

        CCSprite sp5th = viewController.sprite("rank_nametag_c.png");
        sp5th.setAnchorPoint(CGPoint.ccp(0, 0));
		sp5th.setPosition(menuitem5th.getPosition());
		this.addChild(sp5th, Z.z_disableButton.value(), Tag.k_top5thDisable.value());
        
		g_lblTop5th = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblTop5th.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblTop5th.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitem5th.getPosition().x, menuitem5th.getPosition().y + (menuitem5th.getContentSize().height - 18.f*viewController.Retina)/2.f));
		this.addChild(g_lblTop5th, Z.z_menuLabel.value());
		
        CCMenuItem menuitemMyRank = viewController.item("rank_my_nametag_n.png","rank_my_nametag_c.png", this, "processSelectedCharacter");
		menuitemMyRank.setAnchorPoint(CGPoint.ccp(0, 0));
        menuitemMyRank.setPosition(CGPoint.ccp(10.5f * viewController.Retina, 8.f * viewController.Retina)); 
        menuitemMyRank.setTag(6);

        CCSprite spMyRank = viewController.sprite("rank_my_nametag_n.png");
        spMyRank.setAnchorPoint(CGPoint.ccp(0, 0));
		spMyRank.setPosition(menuitemMyRank.getPosition());
		this.addChild(spMyRank, Z.z_disableButton.value(), Tag.k_topMyRankDisable.value());
        
		g_lblMyRank = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 19 - 3) * viewController.Retina);
		g_lblMyRank.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblMyRank.setPosition(CGPoint.ccp(40.f * viewController.Retina + menuitemMyRank.getPosition().x, menuitemMyRank.getPosition().y + (menuitemMyRank.getContentSize().height - 18.f*viewController.Retina)/2.f));
		this.addChild(g_lblMyRank, Z.z_menuLabel.value());
		
		// Only the five page entries go into this menu; changeListPageState reaches them as
		// children 0 to 4 in this order.
		CCMenu menuListPage = CCMenu.menu(menuitem1st, menuitem2nd, menuitem3rd, menuitem4th, menuitem5th);
		menuListPage.setAnchorPoint(CGPoint.ccp(0, 0));
		menuListPage.setPosition(CGPoint.ccp(0, 0));
		this.addChild(menuListPage, Z.z_menuButton.value(), Tag.k_topListPageButton.value());
		
		menuListPage.setVisible(false);
		sp1st.setVisible(false);
		sp2nd.setVisible(false);
		sp3rd.setVisible(false);
		sp4th.setVisible(false);
		sp5th.setVisible(false);
		
		spMyRank.setVisible(false);
	}
	

	/**
	 * Marks one name tag as selected by hiding its live button and showing its greyed twin.
	 * a_value is 1-based (1 to 5); any other value leaves all five tags active. It also makes the
	 * list menu visible, so it doubles as the entry point for showing the list.
	 */
	public void changeListPageState(int a_value) {
		
		this.getChildByTag(Tag.k_topListPageButton.value()).setVisible(true);
		
		CCMenuItem menuitem1st = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topListPageButton.value())).getChildren().get(0);
		CCMenuItem menuitem2nd = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topListPageButton.value())).getChildren().get(1);
		CCMenuItem menuitem3rd = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topListPageButton.value())).getChildren().get(2);
		CCMenuItem menuitem4th = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topListPageButton.value())).getChildren().get(3);
		CCMenuItem menuitem5th = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topListPageButton.value())).getChildren().get(4);
		
		menuitem1st.setVisible(true);
		menuitem2nd.setVisible(true);
		menuitem3rd.setVisible(true);
		menuitem4th.setVisible(true);
		menuitem5th.setVisible(true);
		
		this.getChildByTag(Tag.k_top1stDisable.value()).setVisible(false);
		this.getChildByTag(Tag.k_top2ndDisable.value()).setVisible(false);
		this.getChildByTag(Tag.k_top3rdDisable.value()).setVisible(false);
		this.getChildByTag(Tag.k_top4thDisable.value()).setVisible(false);
		this.getChildByTag(Tag.k_top5thDisable.value()).setVisible(false);
		
		switch(a_value-1) {
		case 0:
			menuitem1st.setVisible(false);
			this.getChildByTag(Tag.k_top1stDisable.value()).setVisible(true);
			break;
			
		case 1:
			menuitem2nd.setVisible(false);
			this.getChildByTag(Tag.k_top2ndDisable.value()).setVisible(true);
			break;
			
		case 2:
			menuitem3rd.setVisible(false);
			this.getChildByTag(Tag.k_top3rdDisable.value()).setVisible(true);
			break;
			
		case 3:
			menuitem4th.setVisible(false);
			this.getChildByTag(Tag.k_top4thDisable.value()).setVisible(true);
			break;
			
		case 4:
			menuitem5th.setVisible(false);
			this.getChildByTag(Tag.k_top5thDisable.value()).setVisible(true);
			break;
		}
	}
	
	
	/**
	 * Sets the page buttons: 0 disables Up (first page), 1 disables Down (no more entries), and
	 * any other value, such as the 2 from controlList, leaves both active. It also shows the
	 * control menu.
	 */
	public void changeControlState(int a_value) {
		this.getChildByTag(Tag.k_topControlButton.value()).setVisible(true);

		CCMenuItem menuitemUp = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topControlButton.value())).getChildren().get(0);
		CCMenuItem menuitemDown = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_topControlButton.value())).getChildren().get(1);
		
		menuitemUp.setVisible(true);
		menuitemDown.setVisible(true);
		
		this.getChildByTag(Tag.k_topUpDisable.value()).setVisible(false);
		this.getChildByTag(Tag.k_topDownDisable.value()).setVisible(false);
		
		switch(a_value) {
		case 0:
			menuitemUp.setVisible(false);
			this.getChildByTag(Tag.k_topUpDisable.value()).setVisible(true);
			break;
		case 1:
			menuitemDown.setVisible(false);
			this.getChildByTag(Tag.k_topDownDisable.value()).setVisible(true);
			break;
		}
		
		
	}
	
	
	
	/**
	 * Enters rank mode on page g_nPageNum, which is 1 on first entry and after showMainDisplay. It
	 * shows the my-rank sprite, disables Up and selects the first name tag. The theme label
	 * switches to Theme_Str_Prev, turns white and is centred over a 360-wide area. This first
	 * request polls every 1 s, so its 15-tick timeout is about 15 s, against about 7.5 s for page
	 * changes.
	 */
	public void setTopDisplay(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        if(IS_BUSY == true) return;

        FlurryAgent.logEvent("Visit_Boscar_Result");
		
		this.lblRemaining_main.setVisible(false);
		this.g_nSelectedTag = BOSCAR_TAG.eTOP;
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		this.g_lblMyRank.setVisible(true);
		this.setBackgroundWithTag(g_nSelectedTag);
		this.getChildByTag(Tag.k_prevMenuButton.value()).setVisible(true);
		this.getChildByTag(Tag.k_boscarMenuButton.value()).setVisible(false);
		this.g_lblTimer.setVisible(false);
		
		
		this.g_lblTheme.setVisible(true);
		this.g_lblTheme.setColor(ccColor3B.ccc3(255, 255, 255));
		this.g_lblTheme.setPosition(CGPoint.ccp((360.f * viewController.Retina - g_lblTheme.getContentSize().width) / 2.0f, 262.f * viewController.Retina - g_lblTheme.getContentSize().height / 2.0f));
		
		this.getChildByTag(Tag.k_topMyRankDisable.value()).setVisible(true);
		
		this.changeControlState(0);
		this.changeListPageState(1);

		this.g_lblTheme.setString(viewController.boscar_data.Theme_Str_Prev); //전주의 테마가 나오도록
		
		viewController.Get_Vote_Rank_Done = false;
		viewController.Get_Vote_Rank_Fail = false;
		this.loading_count = 0;
		viewController.ShowLoading(); //프로그래스 vs 활동 레이어
		IS_BUSY = true;
		viewController.Get_Rank_Users(g_nPageNum);
		this.schedule("Getting_Rank_List", 1.f);

	}
	
	
	/**
	 * The tapped tag (1 to 5) highlights that slot and shows the character at list index tag-1,
	 * after removing the previously shown one.
	 */
	public void processSelectedCharacter(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		CCMenuItem menuitemList = (CCMenuItem)sender;
		
		this.changeListPageState(menuitemList.getTag());
		this.removeChildByTag(Tag.k_topCharacterLayer.value(), true);
		this.showSelectedCharacter(menuitemList.getTag()-1);
		
	}
	
	
	/**
	 * Shows a character only if the loaded page has that index; on a page with 3 entries, tapping
	 * slot 5 asks for index 4, which is not below 3, so nothing appears.
	 */
	public void showSelectedCharacter(int a_value) {
		if(this.nowrank_list_count > a_value) {
			Friend friend = g_rankList.get(a_value);
			
			CharacterLayer characterLayer = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, friend);
			characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));

			AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			characterLayer.setPosition(CGPoint.ccp(334.f * viewController.Retina, 7.f * viewController.Retina));

			characterLayer.setHompiMode();
			this.addChild(characterLayer, Z.z_menuButton.value(), Tag.k_topCharacterLayer.value());
		}
	}
	
	
	/**
	 * Up (tag 0) moves back a page with a floor of 1; Down (tag 1) moves forward with no upper
	 * bound here, because the end is found when a request fails or returns fewer than five
	 * entries. The buttons are updated before the request: page 1 disables Up, any other page
	 * enables both. Only the done flag is cleared before this request.
	 */
	public void controlList(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		CCMenuItem menuitemControl = (CCMenuItem)sender;
		
		switch(menuitemControl.getTag()) {
		case 0:
			g_nPageNum--;
			if(g_nPageNum < 1) {
				g_nPageNum = 1;
			}
			break;
		case 1:
			g_nPageNum++;
			break;
		}
		
		if(g_nPageNum == 1) {
			this.changeControlState(0);
		}
		else {
			this.changeControlState(2);
		}
		
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		viewController.Get_Vote_Rank_Done = false;
		this.loading_count = 0;
		viewController.ShowLoading(); //프로그래스 vs 활동 레이어
		IS_BUSY = true;
		viewController.Get_Rank_Users(g_nPageNum);
		this.schedule("Getting_Rank_List", 0.5f);
	}
	
	
	/**
	 * Refills the page. It copies boscar_rank_list, writes each slot's absolute rank and name, and
	 * shows the first entry's character. Rank = (page-1)*5 + slot, so page 3 slot 2 shows 12;
	 * "%2d" pads single digits to two characters. The my-rank line prints Prev_Rank as stored,
	 * which can be "-". Fewer than five entries disables Down.
	 */
	public void loadRankList() {
		if(g_rankList != null) {
			g_rankList.clear();
		}

		g_lblTop1st.setString(" ");
		g_lblTop2nd.setString(" ");
		g_lblTop3rd.setString(" ");
		g_lblTop4th.setString(" ");
		g_lblTop5th.setString(" ");
				
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		for(int i = 0; i < viewController.boscar_rank_list.size(); i++) {
			Friend friend = viewController.boscar_rank_list.get(i);
			g_rankList.add(friend);			
		}
		
		nowrank_list_count = g_rankList.size();
		if(nowrank_list_count > 0) {
		Friend friend = g_rankList.get(0);
			g_lblTop1st.setString(String.format("%2d           %s", ((g_nPageNum - 1)*5 + 1), viewController.Get_My_Name(friend.f_Star_Name,180.f, 16.f)));
		}
		
		if(nowrank_list_count > 1) {
			Friend friend = g_rankList.get(1);
			g_lblTop2nd.setString(String.format("%2d           %s", ((g_nPageNum - 1)*5 + 2), viewController.Get_My_Name(friend.f_Star_Name,180.f, 16.f)));
		}
		
		if(nowrank_list_count > 2) {
			Friend friend = g_rankList.get(2);
			g_lblTop3rd.setString(String.format("%2d           %s", ((g_nPageNum - 1)*5 + 3), viewController.Get_My_Name(friend.f_Star_Name,180.f, 16.f)));
		}
		
		if(nowrank_list_count > 3) {
			Friend friend = g_rankList.get(3);			
			g_lblTop4th.setString(String.format("%2d           %s", ((g_nPageNum - 1)*5 + 4), viewController.Get_My_Name(friend.f_Star_Name,180.f, 16.f)));
		}
		
		if(nowrank_list_count > 4) {
			Friend friend = g_rankList.get(4);
			g_lblTop5th.setString(String.format("%2d           %s", ((g_nPageNum - 1)*5 + 5), viewController.Get_My_Name(friend.f_Star_Name,180.f, 16.f)));
		}
		
		g_lblMyRank.setString(String.format("%s           %s", viewController.boscar_data.Prev_Rank, viewController.Get_My_Name(viewController.s_chracter.name,180.f, 16.f)));
		
		// The previous page's character is removed before slot 0's character is added under the
		// same tag.
		CharacterLayer characterLayer_t = (CharacterLayer)this.getChildByTag(Tag.k_topCharacterLayer.value());
		if(characterLayer_t != null && characterLayer_t.getVisible() == true) {
			this.removeChildByTag(Tag.k_topCharacterLayer.value(), true);
		}
		
		this.showSelectedCharacter(0);
		this.changeListPageState(1);
		
		if(nowrank_list_count < 5) {
			this.changeControlState(1);
		}
	}
	
	
	/**
	 * Returns to main from any mode. Common steps reset the background, buttons and theme, and
	 * move the timer back to the bottom at full scale. Per-mode cleanup then follows
	 * g_nSelectedTag: nomination nodes are removed and rebuilt on the next entry, while vote and
	 * rank widgets are only hidden because they are built once. It does nothing while IS_BUSY is
	 * set, so each poller clears the flag before calling it.
	 */
	public void showMainDisplay(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        if(IS_BUSY == true) return;

		LeftLabel.setVisible(false);
		RightLabel.setVisible(false);
		
		this.setBackgroundWithTag(BOSCAR_TAG.eMAIN);
		this.getChildByTag(Tag.k_prevMenuButton.value()).setVisible(false);
		this.getChildByTag(Tag.k_boscarMenuButton.value()).setVisible(true);
		this.g_lblMyRank.setVisible(false);

		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		lblRemaining_main.setVisible(true);
		// Same centring as in setNominateDisplay, but using the main label and placing the timer
		// at y 12.
		float adjust_x = (480.f*viewController.Retina/2.f - (lblRemaining_main.getContentSize().width + this.g_lblTimer.getContentSize().width)/2.f);
		this.g_lblTimer.setPosition(CGPoint.ccp(lblRemaining_main.getContentSize().width + adjust_x, 12.f*viewController.Retina));
		this.g_lblTimer.setScale(1.0f);
		this.g_lblTimer.setColor(ccColor3B.ccc3(255, 185, 215));
		this.g_lblTimer.setVisible(true);
		this.g_lblTheme.setVisible(false);
		
		switch (g_nSelectedTag) {
		case eNOMINATE:
			this.removeChildByTag(Tag.k_characterLayer.value(), true);
			this.removeChildByTag(Tag.k_nominateMenuButton.value(), true);
			this.removeChildByTag(Tag.k_nominateClosetDisable.value(), true);
			this.removeChildByTag(Tag.k_nominateEnterDisable.value(), true);
			
			// k_labelRemaining is the label setNominateDisplay adds; the other label tags are
			// removed here as well when present.
			this.removeChildByTag(Tag.k_labelTitle.value(), true);
			this.removeChildByTag(Tag.k_labelRemaining.value(), true);
			this.removeChildByTag(Tag.k_labelCost.value(), true);
			this.removeChildByTag(Tag.k_labelPhrase1.value(), true);
			this.removeChildByTag(Tag.k_labelPhrase2.value(), true);
			break;

		case eVOTE:
			this.removeChildByTag(Tag.k_voteChacterLeft.value(), true);
			this.removeChildByTag(Tag.k_voteChacterRight.value(), true);
			this.getChildByTag(Tag.k_voteCountLabel.value()).setVisible(false);
			this.getChildByTag(Tag.k_voteButton.value()).setVisible(false);
			
			if(AppDelegate.BOSCAR_UPGRADE == 1) {
				//퍼센트 바를 감추고 다음 버튼을 감춤
				this.right_bar.setVisible(false);
				this.left_bar.setVisible(false);
				NextMenu.setVisible(false);
			}
			break;

		case eTOP:
			this.getChildByTag(Tag.k_topControlButton.value()).setVisible(false);
			this.getChildByTag(Tag.k_topListPageButton.value()).setVisible(false);
			
			this.getChildByTag(Tag.k_top1stDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_top2ndDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_top3rdDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_top4thDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_top5thDisable.value()).setVisible(false);
			
			this.getChildByTag(Tag.k_topMyRankDisable.value()).setVisible(false);

			this.getChildByTag(Tag.k_topUpDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_topDownDisable.value()).setVisible(false);
			
			this.g_lblTop1st.setString(" ");
			this.g_lblTop2nd.setString(" ");
			this.g_lblTop3rd.setString(" ");
			this.g_lblTop4th.setString(" ");
			this.g_lblTop5th.setString(" ");

			this.removeChildByTag(Tag.k_topCharacterLayer.value(), true);
			// Leaving rank mode always restarts paging at page 1 for the next visit.
			this.g_nPageNum = 1;
			break;
		}
		
		this.g_nSelectedTag = BOSCAR_TAG.eMAIN;
	}
	
	
	//----------------------------------------------------------------
	//옷장/보스카 등록
	
	public void gotoCloset(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		viewController.IS_CHANGED_CLOTH = true;
		
		HomeScene scene = new HomeScene();
		scene.boscarAward = this;
		CCDirector.sharedDirector().pushScene(scene);
	}
	
	
	/**
	 * Only acts when the player has not nominated yet. It credits 100 coins, matching the "+100"
	 * on the button, and animates them from (250, 100) scaled. It then registers the nomination,
	 * shows a toast, and swaps both buttons for the centred greyed 'done' sprite.
	 */
	public void enterBoscarAward(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		if(viewController.Is_Nominate_Boscar() == false) {
			int now_coin = Integer.parseInt(viewController.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			now_coin += 100;
			
			viewController.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(now_coin));

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = 250.f * viewController.Retina;
			aniItem.StartY = 100.f * viewController.Retina;

			aniItem.during_time = 0.5f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 100;
			this.animationLayer.GoAnimation(aniItem);
			
			viewController.Nominate_Boscar();
			viewController.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_enroll));
			
			CCMenuItem menuImage1 = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_nominateMenuButton.value())).getChildren().get(0);
			CCMenuItem menuImage2 = (CCMenuItem)((CCMenu)this.getChildByTag(Tag.k_nominateMenuButton.value())).getChildren().get(1);

			menuImage1.setVisible(false);
			menuImage2.setVisible(false);

			this.getChildByTag(Tag.k_nominateClosetDisable.value()).setVisible(false);
			this.getChildByTag(Tag.k_nominateEnterDisable.value()).setVisible(true);
			
			this.getChildByTag(Tag.k_nominateEnterDisable.value()).setPosition(CGPoint.make(170.f * viewController.Retina, 35.f * viewController.Retina));
		}
	}
	
	
	//----------------------------------------------------------------
	// Get 서버타임/매장의 테마/ 전주 등수/보상

	public void getServerData() {		
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		this.remain_second = viewController.boscar_data.Remain_Time;

		String Time_Str = viewController.Get_Remain_TimeStar(remain_second);
		g_lblTimer = CCLabel.makeLabel(Time_Str, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+29 - 3) * viewController.Retina);
		g_lblTimer.setAnchorPoint(CGPoint.ccp(0, 0));
		g_lblTimer.setColor(ccColor3B.ccc3(255, 185, 215));
		g_lblTimer.setPosition(CGPoint.ccp((480.f * viewController.Retina - g_lblTimer.getContentSize().width) / 2.0f, 12.f * viewController.Retina));
		this.addChild(g_lblTimer, Z.z_menuButton.value());
		
		String remain_time_str = String.format("%s ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_remain_time));
		lblRemaining_main = CCLabel.makeLabel(remain_time_str, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (22 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3) * viewController.Retina);
		lblRemaining_main.setAnchorPoint(CGPoint.ccp(0, 0));
		lblRemaining_main.setPosition(CGPoint.ccp(110.f*viewController.Retina, 12.f*viewController.Retina));
		lblRemaining_main.setColor(ccColor3B.ccc3(255, 185, 215));

		this.addChild(lblRemaining_main, Z.z_menuButton.value(), Tag.k_labelRemaining_main.value());

		// Centres the label and timer pair on the 480-wide screen; e.g. R 1, label 100, timer 140
		// gives 240 - 120 = 120.
		float adjust_x = (480.f*viewController.Retina/2.f - (lblRemaining_main.getContentSize().width + this.g_lblTimer.getContentSize().width)/2.f);
		

		lblRemaining_main.setPosition(CGPoint.ccp(adjust_x, 12.f*viewController.Retina));
		this.g_lblTimer.setPosition(CGPoint.ccp(lblRemaining_main.getContentSize().width + adjust_x, 12.f*viewController.Retina));
		
		// Ticks once per second for the life of the layer; nothing in this class unschedules it.
		this.schedule("decreasedServerTime", 1.f);		
	
		this.g_lblTheme = CCLabel.makeLabel(viewController.boscar_data.Theme_Str, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 18 - 3) * viewController.Retina);
		this.g_lblTheme.setAnchorPoint(CGPoint.ccp(0, 0));
		this.g_lblTheme.setColor(ccColor3B.ccc3(255, 67, 150));
		
		this.g_lblTheme.setPosition(CGPoint.ccp((480.0f * viewController.Retina - g_lblTheme.getContentSize().width) / 2.0f, 256.f * viewController.Retina - g_lblTheme.getContentSize().height / 2.0f));
		this.addChild(g_lblTheme, Z.z_menuButton.value());
		
		// The theme is hidden on the main screen; each sub-mode shows and repositions it.
		if(this.g_nSelectedTag == BOSCAR_TAG.eMAIN) {
			this.g_lblTheme.setVisible(false);
		}
		
		
		//----------------------------------------------------------------
		//전주 등수 보상 확인
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		String AWARD_REWARD = settings.getString("AWARD_REWARD", "NO");

		if("YES".equals(AWARD_REWARD)) {
			// 501 stands for "no rank"; Prev_Rank "-" keeps it, and the < 500 test below sends
			// that case to the consolation message.
			int prev_rank = 501;
			
			if(!"-".equals(viewController.boscar_data.Prev_Rank)) { //전주에 랭킹에 올라갔다면
				prev_rank = Integer.parseInt(viewController.boscar_data.Prev_Rank);
			}
			
			if(AppDelegate.BOSCAR_UPGRADE == 1) {//보스카 업글
	    		// With the upgrade, the resolved rank (or 501) is also written into the player's
	    		// extra data as a string.
	    		viewController.s_extra_data.Extra_Data3 = String.valueOf(prev_rank);
	    	}
			
			// Reward table: rank 1 gives 30 cash, 2 gives 15 cash, 3 to 5 give 10 cash, 6 to 10
			// give 5 cash, 11 to 50 give 1000 coins, 51 to 499 give 500 coins. For example, rank 7
			// gives 5 cash. Result_Reward_Delay_Do repeats this table, so both copies must change
			// together.
			if(!"-".equals(viewController.boscar_data.Prev_Rank) && prev_rank < 500) {
				int reward = 0;
				String type = "";
				
				if(prev_rank == 1) {
					reward = 30;
					type = "cash";
				}
				else if(prev_rank == 2) {
					reward = 15;
					type = "cash";
				}
				else if(prev_rank <= 5) {
					reward = 10;
					type = "cash";
				}
				else if(prev_rank <= 10) {
					reward = 5;
					type = "cash";
				}
				else if(prev_rank <= 50) {
					reward = 1000;
					type = "coin";
				}
				else {
					reward = 500;
					type = "coin";
				}

				// Format arguments go in this order: previous theme, rank string, amount, type;
				// the localized boscar_win string must consume them in that order.
				String Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_win), viewController.boscar_data.Theme_Str_Prev, viewController.boscar_data.Prev_Rank, reward, type);
				viewController.Boscar_Result(this, Ments);
			}
			else {
				int reward = 0;
				String type = "";

				reward = 100;
				type = "coin";
				
				// The consolation string takes previous theme, amount and type, with no rank
				// argument.
				String Ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.boscar_lose), viewController.boscar_data.Theme_Str_Prev, reward, type);
				viewController.Boscar_Result(this, Ments);
			}
		}
	}
	
	/**
	 * Defers the actual credit by 0.3 s through the scheduler; this class never calls it itself.
	 */
	public void Result_Reward_Delay() {
		this.schedule("Result_Reward_Delay_Do", 0.3f);
	}
	
	
	/**
	 * One-shot: it unschedules itself, rebuilds the reward from Prev_Rank with the same table as
	 * getServerData and credits it. It then writes AWARD_REWARD as NO with a synchronous commit,
	 * so the next getServerData shows no reward message.
	 */
	public void Result_Reward_Delay_Do(float dt) {
		this.unschedule("Result_Reward_Delay_Do");
		
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		int prev_rank = 501;
		
		if(!"-".equals(viewController.boscar_data.Prev_Rank)) { //전주에 랭킹에 올라갔다면
			prev_rank = Integer.parseInt(viewController.boscar_data.Prev_Rank);
		}
		
		if(!"-".equals(viewController.boscar_data.Prev_Rank) && prev_rank < 500) {
			int reward = 0;
			String type = "";
			
			if(prev_rank == 1) {
				reward = 30;
				type = "cash";
			}
			else if(prev_rank == 2) {
				reward = 15;
				type = "cash";
			}
			else if(prev_rank <= 5) {
				reward = 10;
				type = "cash";
			}
			else if(prev_rank <= 10) {
				reward = 5;
				type = "cash";
			}
			else if(prev_rank <= 50) {
				reward = 1000;
				type = "coin";
			}
			else {
				reward = 500;
				type = "coin";
			}
			
			this.Result_Reward(type, reward);
		}
		else {
			int reward = 0;
			String type = "";

			reward = 100;
			type = "coin";
			
			this.Result_Reward(type, reward);
		}
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = null;
		editor = settings.edit();
    	editor.putString("AWARD_REWARD", "NO");
		editor.commit();
	}
	
	/**
	 * "cash" adds to s_money.Mo_Cash directly; any other type adds to the coin total through
	 * get_data and set_data. Both stored values must parse as integers. The fly-up animation
	 * starts at (260, 110) scaled and shows val.
	 */
	public void Result_Reward(String type, int val) {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		Ani_Item aniItem = new Ani_Item();
		if("cash".equals(type)) {
			int now_money = Integer.parseInt(viewController.s_money.Mo_Cash);

			now_money += val;
			viewController.s_money.Mo_Cash = String.valueOf(now_money);
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
		}
		else {
			int now_money = Integer.parseInt(viewController.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));

			now_money += val;
			viewController.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(now_money));

			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		}

		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.StartX = 260.f * viewController.Retina;
		aniItem.StartY = 110.f * viewController.Retina;

		aniItem.during_time = 0.5f;
		aniItem.update_type = AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI = true;
		aniItem.After_Val = val;
		this.animationLayer.GoAnimation(aniItem);
	}	
	

	/**
	 * Lowers remain_second by one per tick and redraws the timer; nothing here stops at zero, so
	 * after zero Get_Remain_TimeStar receives negative values.
	 */
	public void decreasedServerTime(float dt) {
		this.remain_second--;
		
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		g_lblTimer.setString(viewController.Get_Remain_TimeStar(remain_second));
	}
	
	
	/**
	 * Rebuilds the nomination preview with the same position, scale and tag as setNominateDisplay;
	 * removing by tag first keeps a single preview on screen.
	 */
	public void reloadCharacterLayer() {
		AppDelegate viewController = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		this.removeChildByTag(Tag.k_characterLayer.value(), true);

		CharacterLayer characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(CGPoint.ccp(316.f * viewController.Retina, 10.f * viewController.Retina));
		characterLayer.setScale(0.82f);
		characterLayer.setHompiMode();
		this.addChild(characterLayer, Z.z_menuButton.value(), Tag.k_characterLayer.value());
	}
	
	/**
	 * Lets other code see whether a request is still being polled, using the same IS_BUSY flag the
	 * mode handlers check.
	 */
	public boolean getActivitySpin() {
		return this.IS_BUSY;
	}
}
