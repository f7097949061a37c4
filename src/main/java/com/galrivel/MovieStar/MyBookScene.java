/*
 * Builds and runs a cocos2d scene that shows a movie book, either for the player (the no-argument
 * constructor) or for a friend (the Friend constructor). Each book has a header with a level icon,
 * a name and a like count, a character on a home background, and a vertical scroll of feed
 * entries. Nearly all data lives on the shared AppDelegate, which each method fetches from the
 * director's activity, and the scene can register itself in appDelegate.mybookscene so
 * asynchronous HTTP handlers can reach it. In friend mode the feed is requested through
 * AppDelegate and polled once a second before setFeed_friend builds the scroll and may scatter
 * free coins. A like runs as a timed chain from LikeCallback through gogo_likeit, the lottery
 * popups and delayClose_Lottery, while popups share tag 10000 and are bracketed by disable_btn and
 * enable_btn so the menus underneath cannot be tapped.
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Level;
import com.galrivel.MovieStar.data.MyBook;
import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Holds the nodes and flags of one movie book visit. Fields are public so other scenes and layers
 * can read or assign them; prevScene, mybookfriend and before_topstatusLayer are read here but
 * never assigned on this scene, so whoever creates or pushes the scene must set them if they are
 * needed.
 */
public class MyBookScene extends CCScene {

	public static final int UITEXTVIEW_TAG = 100;
	public static final int UITEXTFIELD_TAG = 101;

	/**
	 * Draw-order values passed to addChild as the z argument. Higher values draw above lower ones,
	 * so the feed scroll (kScroll) sits over the backgrounds (kBg) and under the header and status
	 * layers (kTop), while quest layers, popups and coins use kLoading or kTTop to stay on top.
	 */
	public enum Z {
		kBg(0), kScroll(1), kNormal(2), kMember(3), kTop(4), kLoading(5), kTTop(
				6);

		private final int value;

		public int value() {
			return this.value;
		}

		Z(int value) {
			this.value = value;
		}
	}

	public TopStatusLayer before_topstatusLayer;
	/**
	 * Tag of the friend feed scroll. setFeed_friend removes the child with this tag before adding
	 * a new scroll under the same tag, so each reload replaces the old scroll instead of stacking
	 * a second one.
	 */
	public static final int FEEDS = 10;
	public ItemScrollLayer2 itemscroll;

	public CCMenu CloseMenu;
	public CCScene prevScene;

	/**
	 * Read only by CloseMakeMessagePopup, where true clears appDelegate.KEYBOARD_BUSY; no method
	 * in this class assigns it.
	 */
	public boolean IS_UP;
	/**
	 * Text taken from appDelegate.EditText_Str by SendMessagePopup; it keeps the last value after
	 * the popup closes.
	 */
	public String zMessage;

	/**
	 * Reset to false by GoLoading and set to true by the first DoneLoading tick; DoneLoading hides
	 * the overlay and starts the guide only while it is false.
	 */
	public boolean isLoading;

	public CCSprite BgSprite;
	public CCSprite MovieTopBg2Sprite;
	public CCLabel star_name;
	public CCLabel star_title;
	public CCSprite NameStarSprite;

	/**
	 * True between EditCallback and EditTextDoneDo, while the header shows the edit field instead
	 * of the name.
	 */
	public boolean isNameEdit;
	public CCSprite ProfileName;
	public CCMenuItem EditMenuItem;
	public CCMenu EditMenu;

	/**
	 * Exists only in friend mode when CHANGE_MOVIEBOOK is 0. It shares a position with
	 * DisableLikeitBtn, and LIKE_ENABLE decides which of the two is visible and touchable.
	 */
	public CCMenu LikeitBtn;
	public CCLabel LikeItLabel;

	/**
	 * Same placement as LikeitBtn; its item uses the pressed image for both states and opens a
	 * notice popup through DisableLikeCallback instead of sending a like.
	 */
	public CCMenu DisableLikeitBtn;
	/**
	 * Set only by setFuncButton in own mode and Friend_FuncMenu only by setFuncButton_friend in
	 * friend mode, so one of the two is always null; enable_btn and disable_btn check for null for
	 * that reason.
	 */
	public CCMenu FuncMenu;
	public CCMenu Friend_FuncMenu;

	public TopStatusLayer topstatusLayer;
	public QuestCheckLayer QuestLayer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	/**
	 * Guard against a second tap on a leaving button: ProfileCallback, Friend_ProfileCallback,
	 * FriendCallback and CloseCallback set it and do nothing when it is already true.
	 */
	public boolean enter_scene = false;

	/**
	 * True for the player's own book and false for a friend's; CloseCallback uses it to choose
	 * between replacing the scene and popping it.
	 */
	public boolean IS_MAIN_ME;
	public MyBookFriendScene mybookfriend;

	/**
	 * Null in own mode. Friend-mode code such as Set_Free_Coin, gogo_likeit, SendMessagePopup and
	 * setFeed_friend dereferences it, so those paths must only run after the Friend constructor.
	 */
	public Friend now_friend;

	/**
	 * Prize chosen by Result_Lottery and paid out by Close_Lottery; 0 means nothing is paid.
	 */
	public int lottery_money;
	/**
	 * Holds Result_Lottery's IS_CASH choice: true pays lottery_money as cash, false pays it as
	 * coins.
	 */
	public boolean IS_LOTTERY_WIN;
	/**
	 * Holds the string "YES" or "NO" copied from the matching Friend_Like entry; any other value
	 * is treated like "NO" by the equals checks.
	 */
	public String LIKE_ENABLE;

	public CCSprite MoneySprite;
	public CCLabel Moneylabel;
	public CCSprite animatingRobot;
	CCMenu LotterypopupMenu;
	/**
	 * Set true by the own-mode constructor; CloseCallback goes to MainScene when true and
	 * MenuScene when false.
	 */
	public boolean IS_FROM_MAIN;

	public CCSprite LoadingSprite;

	public int KewUP_Adjust;

	public CCMenu PostBtn;

	/**
	 * Friend mode only. Created hidden and shown by setFeed_friend when the loaded friend_feeds
	 * list is empty.
	 */
	public CCLabel MovieBook_Dam_ErrorLabel;

	/**
	 * Own-book constructor: builds the header from Now_Level and s_chracter, the character on its
	 * home background, the function menu and the feed scroll from s_status.MyBook_Log_List, then
	 * the status, quest and animation layers.
	 */
	public MyBookScene() {
		
		FlurryAgent.logEvent("Visit_MyMovieBookScene");
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		// Hands the scene to AppDelegate for scaling before any child is added, so every later
		// addChild lands in a scaled node.
		appDelegate.setScaleNode(this);
		appDelegate.DelAppMint();

		// Two Black_Side sprites are placed just outside the design area, one ending at x 0 and
		// one starting at Configs.I_WIDTH, at z 9999999 so they cover anything drawn past either
		// edge.
		if (appDelegate.Show_Black_Side) {
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(appDelegate.ccp(
					0 - LeftSprite.getContentSize().width, 0));
			addChild(LeftSprite, 9999999);

			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite
					.setPosition(appDelegate.ccp(Configs.I_WIDTH, 0));
			addChild(RightSprite, 9999999);
		}

		// Registers this scene for callers that look it up through AppDelegate; the exit callbacks
		// set it back to null.
		appDelegate.mybookscene = this;
		appDelegate.MOVIE_BOOK_IN_MINE = true;

		// Both flags mark the player's own book; IS_FROM_MAIN selects MainScene as the scene
		// CloseCallback returns to.
		IS_MAIN_ME = true;
		IS_FROM_MAIN = true;

		BgSprite = appDelegate.sprite("top10_bg.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite.setPosition(appDelegate.ccp(0, 0));
		addChild(BgSprite, Z.kBg.value());

		// Only dam_back.png is loaded with the 4444 pixel format; the previous default is saved
		// first and restored right after, so every later texture uses the normal format again.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

		CCSprite DamBgSprite = appDelegate.sprite("dam_back.png");
		DamBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		DamBgSprite.setPosition(appDelegate.ccp(
				appDelegate.Retina * (154), appDelegate.Retina * (7)));
		addChild(DamBgSprite, Z.kBg.value());

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		// The header background sits at z kTop; the name bar and all header labels and buttons are
		// its children, so their positions are relative to it.
		CCSprite MovieTopBgSprite = appDelegate
				.sprite("moviebook_dam_background.png");
		MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MovieTopBgSprite.setPosition(appDelegate.ccp(0, appDelegate.Retina
				* (-3)));
		addChild(MovieTopBgSprite, Z.kTop.value());

		MovieTopBg2Sprite = appDelegate.sprite("movie_book_name_top.png");
		MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f * appDelegate.Retina,
				216 * appDelegate.Retina));
		MovieTopBgSprite.addChild(MovieTopBg2Sprite);

		// The level icon file name is the level's itemid plus ".png", and the same itemid,
		// lowercased, names the string resource for the level title.
		String star_icon_name = String.format("%s.png",
				appDelegate.Now_Level.itemid);
		NameStarSprite = appDelegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		NameStarSprite.setPosition(CGPoint.ccp(4 * appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height / 2
						- NameStarSprite.getContentSize().height / 2));
		MovieTopBg2Sprite.addChild(NameStarSprite);

		// getIdentifier returns 0 when no string resource has that name, and getString(0) would
		// then throw Resources.NotFoundException, so each level itemid needs a matching lowercase
		// string resource.
		int ResId = CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getIdentifier(appDelegate.Now_Level.itemid.toLowerCase(),
						"string",
						CCDirector.sharedDirector().getActivity()
								.getPackageName());

		// Font sizes in this class follow one pattern: the font_adjust string resource parsed as
		// an integer, plus an offset, times Retina; with font_adjust 0 and Retina 2 this title is
		// (0 + 13) * 2 = 26.
		star_title = CCLabel
				.makeLabel(
						CCDirector.sharedDirector().getActivity()
								.getResources().getString(ResId),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 13)
								* appDelegate.Retina);

		star_title.setColor(ccColor3B.ccc3(60, 60, 60));
		star_title.setAnchorPoint(CGPoint.ccp(0, 0));
		// The title starts 6 * Retina to the right of the level icon and the name 4 * Retina to
		// the right of it, with the title on the lower line (y 6 * Retina) and the name above (y
		// 22 * Retina).
		star_title.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x
				+ NameStarSprite.getContentSize().width + 6
				* appDelegate.Retina, appDelegate.Retina * 6));
		MovieTopBg2Sprite.addChild(star_title);

		star_name = CCLabel
				.makeLabel(
						appDelegate.Get_My_Name(
								appDelegate.s_chracter.name,
								90f,
								15f),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 15)
								* appDelegate.Retina);

		star_name.setColor(ccColor3B.ccc3(0, 0, 0));
		star_name.setAnchorPoint(CGPoint.ccp(0, 0));
		star_name.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x
				+ NameStarSprite.getContentSize().width + 4
				* appDelegate.Retina, 22 * appDelegate.Retina));
		MovieTopBg2Sprite.addChild(star_name);

		// Placeholder shown in place of the icon, title and name while the name is being edited;
		// it starts hidden.
		ProfileName = appDelegate.sprite("name.png");
		ProfileName.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileName.setPosition(CGPoint.ccp(4 * appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height / 2
						- ProfileName.getContentSize().height / 2));
		MovieTopBg2Sprite.addChild(ProfileName);
		ProfileName.setVisible(false);

		isNameEdit = false;

		EditMenuItem = appDelegate.item("edit_button_n.png",
				"edit_button_c.png", this, "EditCallback");
		EditMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));

		// The edit button goes 6 * Retina past whichever of the title or name ends further right,
		// capped at 163 * Retina; with Retina 1, a title ending at 120 and a name at 140 give 146,
		// while a name ending at 170 gives the cap 163.
		float t_result_w = star_title.getPosition().x
				+ star_title.getContentSize().width;
		float n_result_w = star_name.getPosition().x
				+ star_name.getContentSize().width;

		float editx = 0;

		if (t_result_w > n_result_w) {
			editx = t_result_w;
		} else {
			editx = n_result_w;
		}

		float A = editx + 6 * appDelegate.Retina;

		if (A > 163 * appDelegate.Retina) {
			A = 163 * appDelegate.Retina;
		}

		EditMenuItem.setPosition(CGPoint.ccp(A,
				MovieTopBg2Sprite.getContentSize().height / 2
						- EditMenuItem.getContentSize().height / 2));

		EditMenu = CCMenu.menu(EditMenuItem);
		EditMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		EditMenu.setPosition(CGPoint.ccp(0, 0));
		MovieTopBg2Sprite.addChild(EditMenu);

		// In own mode the like count is s_status.like_it printed as is, not run through the
		// moviebook_smalllikement format used in friend mode.
		String likement = String.format("%s", appDelegate.s_status.like_it);
		LikeItLabel = CCLabel
				.makeLabel(
						likement,
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 12)
								* appDelegate.Retina);

		LikeItLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		LikeItLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Right-aligns the count 10 * Retina from the bar's right edge and vertically centers it;
		// the heart icon below goes a further 4 * Retina plus its own width to the left of the
		// count.
		LikeItLabel.setPosition(CGPoint.ccp(
				MovieTopBg2Sprite.getContentSize().width
						- LikeItLabel.getContentSize().width - 10
						* appDelegate.Retina, MovieTopBg2Sprite
						.getContentSize().height
						/ 2
						- LikeItLabel.getContentSize().height / 2));
		MovieTopBg2Sprite.addChild(LikeItLabel);

		CCSprite LikeItImgSprite = appDelegate.sprite("btn_like_nude.png");
		LikeItImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LikeItImgSprite.setPosition(CGPoint.ccp(
				MovieTopBg2Sprite.getContentSize().width
						- LikeItLabel.getContentSize().width - 4
						* appDelegate.Retina
						- LikeItImgSprite.getContentSize().width - 10
						* appDelegate.Retina, MovieTopBg2Sprite
						.getContentSize().height
						/ 2
						- LikeItImgSprite.getContentSize().height / 2));
		MovieTopBg2Sprite.addChild(LikeItImgSprite);

		String Bg_Name;
		// Movie City uses the bg_avatar_home set and any other area the gw_ set, each suffixed
		// with the stored Home_Level, so a Home_Level of 3 in Movie City loads
		// bg_avatar_home3.png.
		if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			Bg_Name = String.format(
					"bg_avatar_home%s.png",
					appDelegate.get_data(
							AppDelegate.BASIC_STATUS_CODE.Home_Level));
		} else { // eGALLYWOOD / eVENUS
			Bg_Name = String.format(
					"gw_bg_avatar_home%s.png",
					appDelegate.get_data(
							AppDelegate.BASIC_STATUS_CODE.Home_Level));
		}
		CCSprite ChracterBgSprite = appDelegate.sprite(Bg_Name);
		ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		ChracterBgSprite.setPosition(appDelegate.ccp(7 * appDelegate.Retina, 0));
		addChild(ChracterBgSprite, Z.kNormal.value());

		// The no-argument CharacterLayer draws the player's own character, scaled to 95 percent in
		// its Hompi mode.
		CharacterLayer characterLayer = new CharacterLayer();
		characterLayer.setScale(0.95f);
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(appDelegate.ccp(10 * appDelegate.Retina,
				9 * appDelegate.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());

		// When BOSCAR_UPGRADE is 1 a medal chosen from Extra_Data3 is drawn near the top left, its
		// top edge 59 * Retina below y 309 * Retina.
		if (AppDelegate.BOSCAR_UPGRADE == 1) {
			CCSprite MedalSprite = appDelegate.sprite(appDelegate
					.Get_Medal_Image_Path(appDelegate.s_extra_data.Extra_Data3,
							true));
			MedalSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			MedalSprite.setPosition(appDelegate.ccp(
					(float) (13 * appDelegate.Retina),
					(float) (309 * appDelegate.Retina
							- MedalSprite.getContentSize().height - 59
							* appDelegate.Retina)));
			addChild(MedalSprite, Z.kTop.value());
		}

		// The close button, the function menu and the feed scroll are built before the status and
		// quest layers; setFeed reads MyBook_Log_List at this moment, so later log entries only
		// show after the scene is rebuilt.
		setCloseButton();
		setFuncButton();
		setFeed();

		if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD
				|| appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			CCSprite BgSprite_dummy = appDelegate
					.sprite2("gw_main_frame_top.png");
			BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
			BgSprite_dummy.setPosition(appDelegate.ccp(0,
					287 * appDelegate.Retina));
			addChild(BgSprite_dummy, Z.kTop.value());
		}

		// The status, animation and quest layers are linked after construction; later code such as
		// GetCoinCallback, LikeCallback and Close_Lottery sends its gain animations through
		// animationLayer, which also holds topstatusLayer.
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(topstatusLayer, Z.kTop.value());

		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(QuestLayer, Z.kTTop.value());

		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(appDelegate.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		addChild(animationLayer, Z.kTTop.value());

		QuestLayer.animationlayer = animationLayer;

		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(questGuideLayer, Z.kTTop.value());

		topstatusLayer.animationLayer = animationLayer;

		// For quest8 the guide is pointed at the edit button, converting its position inside the
		// name bar to scene space by adding the bar's own offset (153.5, 216) * Retina; StartGuide
		// is not called here, as DoneLoading calls it.
		if (appDelegate.s_status.Now_Quest_Id.equals("quest8")) {

			questGuideLayer.customPoint = CGPoint
					.make(153.5f * appDelegate.Retina
							+ EditMenuItem.getPosition().x, 216
							* appDelegate.Retina
							+ EditMenuItem.getPosition().y);

		}

		QuestLayer.Go_Roop();

		appDelegate.hiddenAd();

	}

	/**
	 * Friend-book constructor: builds the same layout from the Friend record, adds like buttons
	 * and a hidden empty-feed label, then requests the friend's feed and polls for it once a
	 * second.
	 */
	public MyBookScene(Friend friend_info) {

		FlurryAgent.logEvent("Visit_FriendMovieBookScene");

		// Resets the lottery handoff and edit flag so no prize from an earlier state is paid by
		// Close_Lottery.
		IS_MAIN_ME = false;
		now_friend = friend_info;
		lottery_money = 0;
		IS_LOTTERY_WIN = false;
		isNameEdit = false;

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		appDelegate.setScaleNode(this);

		if (appDelegate.Show_Black_Side) {
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(appDelegate.ccp(
					0 - LeftSprite.getContentSize().width, 0));
			addChild(LeftSprite, 9999999);

			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite
					.setPosition(appDelegate.ccp(Configs.I_WIDTH, 0));
			addChild(RightSprite, 9999999);
		}

		// Tells AppDelegate this book is not the player's own; this constructor does not register
		// the scene in appDelegate.mybookscene, which SendMessagePopup does later.
		appDelegate.MOVIE_BOOK_IN_MINE = false;

		BgSprite = appDelegate.sprite("top10_bg.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite.setPosition(appDelegate.ccp(0, 0));
		addChild(BgSprite, Z.kBg.value());

		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

		CCSprite DamBgSprite = appDelegate.sprite("dam_back.png");
		DamBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		DamBgSprite.setPosition(appDelegate.ccp(
				appDelegate.Retina * (154), appDelegate.Retina * (7)));
		addChild(DamBgSprite, Z.kBg.value());

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		CCSprite MovieTopBgSprite = appDelegate
				.sprite("moviebook_dam_background.png");
		MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MovieTopBgSprite.setPosition(appDelegate.ccp(0, appDelegate.Retina
				* (-3)));
		addChild(MovieTopBgSprite, Z.kTop.value());

		MovieTopBg2Sprite = appDelegate.sprite("movie_book_name_top.png");
		MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f * appDelegate.Retina,
				216 * appDelegate.Retina));
		MovieTopBgSprite.addChild(MovieTopBg2Sprite);

		// pick the level whose star range holds the friend's star count
		String level_str = "Level1";
		// f_Star must hold a decimal integer, otherwise Integer.parseInt throws
		// NumberFormatException and the scene is not built.
		int Star_num = Integer.parseInt(friend_info.f_Star);

		for (int i = 0; i < appDelegate.Level_list.size(); i++) {
			Level level = appDelegate.Level_list.get(i);
			int min = Integer.parseInt(level.min_star);
			int max = Integer.parseInt(level.max_star);
			// The range is open at min and closed at max. With ranges 0 to 10 and 10 to 50, a
			// count of 10 matches the first and 11 the second; a count of 0, or one above every
			// max, matches none and keeps Level1, and the first match in list order wins.
			if (min < Star_num && Star_num <= max) {
				level_str = level.itemid;
				break;
			}
		}

		String star_icon_name = String.format("%s.png", level_str);
		NameStarSprite = appDelegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		NameStarSprite.setPosition(CGPoint.ccp(4 * appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height / 2
						- NameStarSprite.getContentSize().height / 2));
		MovieTopBg2Sprite.addChild(NameStarSprite);

		// Same lookup as the own-mode title, so the chosen level_str also needs a lowercase string
		// resource.
		int ResId = CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getIdentifier(level_str.toLowerCase(),
						"string",
						CCDirector.sharedDirector().getActivity()
								.getPackageName());

		star_title = CCLabel
				.makeLabel(
						CCDirector.sharedDirector().getActivity()
								.getResources().getString(ResId),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 13)
								* appDelegate.Retina);

		star_title.setColor(ccColor3B.ccc3(60, 60, 60));
		star_title.setAnchorPoint(CGPoint.ccp(0, 0));
		star_title.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x
				+ NameStarSprite.getContentSize().width + 6
				* appDelegate.Retina, appDelegate.Retina * 6));
		MovieTopBg2Sprite.addChild(star_title);

		star_name = CCLabel
				.makeLabel(
						appDelegate.Get_My_Name(
								friend_info.f_Star_Name,
								100f,
								15f),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 15)
								* appDelegate.Retina);

		star_name.setColor(ccColor3B.ccc3(0, 0, 0));
		star_name.setAnchorPoint(CGPoint.ccp(0, 0));
		star_name.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x
				+ NameStarSprite.getContentSize().width + 4
				* appDelegate.Retina, 22 * appDelegate.Retina));
		MovieTopBg2Sprite.addChild(star_name);

		// Everything about likes, including LIKE_ENABLE and both like buttons, exists only when
		// CHANGE_MOVIEBOOK is 0; the quest9 guide at the end of this constructor relies on the
		// same check before reading LikeitBtn.
		if (AppDelegate.CHANGE_MOVIEBOOK == 0) {

			// Defaults when no Friend_Like entry matches this friend: liking disabled and a count
			// of "0".
			LIKE_ENABLE = "NO";
			String like_num = "0";

			// The loop does not break, so if several entries share the friend's UDID the last one
			// decides LIKE_ENABLE and the count.
			for (int i = 0; i < appDelegate.s_status.Friend_Like_List.size(); i++) {
				Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List
						.get(i);
				if (friend_like_info.UDID.equals(friend_info.UDID)) {
					LIKE_ENABLE = friend_like_info.ENABLE;
					like_num = friend_like_info.LIKEIT;
				}
			}

			String likement = String.format(CCDirector.sharedDirector()
					.getActivity().getResources()
					.getString(R.string.moviebook_smalllikement), like_num);
			LikeItLabel = CCLabel
					.makeLabel(
							likement,
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 9)
									* appDelegate.Retina);

			LikeItLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			LikeItLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			LikeItLabel.setPosition(CGPoint.ccp(
					MovieTopBg2Sprite.getContentSize().width - 10
							* appDelegate.Retina
							- LikeItLabel.getContentSize().width - 5
							* appDelegate.Retina, MovieTopBg2Sprite
							.getContentSize().height
							/ 2
							- LikeItLabel.getContentSize().height / 2));
			MovieTopBg2Sprite.addChild(LikeItLabel);

			// likeitx is the count label's left edge; both like buttons are placed so their right
			// edge sits 10 * Retina left of it, and they occupy the same spot.
			float likeitx = MovieTopBg2Sprite.getContentSize().width - 10
					* appDelegate.Retina - LikeItLabel.getContentSize().width
					- 5 * appDelegate.Retina;

			CCMenuItem LikeitMenuItem = appDelegate.item(
					"btn_like_n_profile.png", "btn_like_c_profile.png", this,
					"LikeCallback");
			LikeitMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
			LikeitMenuItem.setPosition(CGPoint.ccp(0, 0));

			LikeitBtn = CCMenu.menu(LikeitMenuItem);
			LikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
			LikeitBtn.setPosition(CGPoint.ccp(likeitx
					- LikeitMenuItem.getContentSize().width - 10
					* appDelegate.Retina,
					MovieTopBg2Sprite.getContentSize().height / 2
							- LikeitMenuItem.getContentSize().height / 2));
			MovieTopBg2Sprite.addChild(LikeitBtn, Z.kNormal.value());

			CCMenuItem DisLikeitMenuItem = appDelegate.item(
					"btn_like_c_profile.png", "btn_like_c_profile.png", this,
					"DisableLikeCallback");
			DisLikeitMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
			DisLikeitMenuItem.setPosition(CGPoint.ccp(0, 0));

			DisableLikeitBtn = CCMenu.menu(DisLikeitMenuItem);
			DisableLikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
			DisableLikeitBtn.setPosition(CGPoint.ccp(likeitx
					- DisLikeitMenuItem.getContentSize().width - 10
					* appDelegate.Retina,
					MovieTopBg2Sprite.getContentSize().height / 2
							- DisLikeitMenuItem.getContentSize().height / 2));
			MovieTopBg2Sprite.addChild(DisableLikeitBtn, Z.kNormal.value());

			// Exactly one of the two overlapping buttons is made visible and touchable, so a tap
			// reaches either LikeCallback or DisableLikeCallback but never both.
			if (LIKE_ENABLE.equals("YES")) {
				LikeitBtn.setVisible(true);
				LikeitBtn.setIsTouchEnabled(true);
				DisableLikeitBtn.setVisible(false);
				DisableLikeitBtn.setIsTouchEnabled(false);
			} else {
				LikeitBtn.setVisible(false);
				LikeitBtn.setIsTouchEnabled(false);
				DisableLikeitBtn.setVisible(true);
				DisableLikeitBtn.setIsTouchEnabled(true);
			}
		}

		KewUP_Adjust = 0;

		String Bg_Name;
		// Movie_Earning selects the background set: "GallyWood" or "Venus" use the gw_ images, any
		// other value, including null, uses the Movie City set; the friend's f_Home_Level is the
		// suffix.
		if (!"GallyWood".equals(friend_info.Movie_Earning)
				&& !"Venus".equals(friend_info.Movie_Earning)) {
			Bg_Name = String.format("bg_avatar_home%s.png",
					friend_info.f_Home_Level);
		} else {
			Bg_Name = String.format("gw_bg_avatar_home%s.png",
					friend_info.f_Home_Level);
		}
		CCSprite ChracterBgSprite = appDelegate.sprite2(Bg_Name);
		ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		ChracterBgSprite.setPosition(appDelegate.ccp(7 * appDelegate.Retina, 0));
		addChild(ChracterBgSprite, Z.kNormal.value());

		// initWithFriend makes the layer draw the friend's character from the Friend record
		// instead of the player's.
		CharacterLayer characterLayer = new CharacterLayer(
				AppDelegate.CharacterLayer_init.initWithFriend, friend_info);
		characterLayer.setScale(0.95f);
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(appDelegate.ccp(10 * appDelegate.Retina,
				9 * appDelegate.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());

		if (AppDelegate.BOSCAR_UPGRADE == 1) {
			// The friend's medal comes from Extra_Data1 of the first my_friend_extra_data entry
			// with the same UDID; with no match the rank string stays "501".
			String friend_rank = "501";
			for (int i = 0; i < appDelegate.my_friend_extra_data.size(); i++) {
				Extra_Data extra_friend = appDelegate.my_friend_extra_data
						.get(i);
				if (extra_friend.UDID.equals(friend_info.UDID)) {
					friend_rank = extra_friend.Extra_Data1;
					break;
				}
			}

			CCSprite MedalSprite = appDelegate.sprite(appDelegate
					.Get_Medal_Image_Path(friend_rank, true));
			MedalSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			MedalSprite.setPosition(appDelegate.ccp(
					(float) (13 * appDelegate.Retina),
					(float) (309 * appDelegate.Retina
							- MedalSprite.getContentSize().height - 59
							* appDelegate.Retina)));
			addChild(MedalSprite, Z.kTop.value());
		}

		setCloseButton();
		setFuncButton_friend();

		// The empty-feed message is pre-wrapped to 200 * Retina and drawn centered in a 200 by 60
		// box under the header.
		String textStr = appDelegate.Get_Trans_Ments(
				CCDirector.sharedDirector().getActivity().getResources()
						.getString(R.string.moviebook_dam_error),
				200 * appDelegate.Retina,
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 16)
						* appDelegate.Retina);
		MovieBook_Dam_ErrorLabel = CCLabel
				.makeLabel(
						textStr,
						CGSize.make(200 * appDelegate.Retina,
								60 * appDelegate.Retina),
						CCLabel.TextAlignment.CENTER,
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 16)
								* appDelegate.Retina);
		MovieBook_Dam_ErrorLabel.setColor(ccColor3B.ccc3(50, 0, 0));
		MovieBook_Dam_ErrorLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		MovieBook_Dam_ErrorLabel.setPosition(CGPoint.ccp(
				210 * appDelegate.Retina,
				MovieTopBgSprite.getContentSize().height / 2
						- MovieBook_Dam_ErrorLabel.getContentSize().height / 2
						- 40 * appDelegate.Retina));
		MovieTopBgSprite.addChild(MovieBook_Dam_ErrorLabel);
		MovieBook_Dam_ErrorLabel.setVisible(false);

		// Starts the friend feed request, shows the loading indicator and polls
		// Check_Load_Friend_Feed every second; load_count is reset first because the poll gives up
		// after its tenth tick.
		appDelegate.GetFriendFeed(friend_info.UDID);

		load_count = 0;
		appDelegate.ShowLoading();
		schedule("Check_Load_Friend_Feed", 1);

		if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD
				|| appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			CCSprite BgSprite_dummy = appDelegate
					.sprite2("gw_main_frame_top.png");
			BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
			BgSprite_dummy.setPosition(appDelegate.ccp(0,
					287 * appDelegate.Retina));
			addChild(BgSprite_dummy, Z.kTop.value());
		}

		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(appDelegate.ccp(0, 0));
		// In friend mode the status layer's menu starts disabled.
		topstatusLayer.disableMenuBtn();
		addChild(topstatusLayer, Z.kTop.value());

		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(QuestLayer, Z.kTTop.value());

		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(appDelegate.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		addChild(animationLayer, Z.kTTop.value());

		QuestLayer.animationlayer = animationLayer;

		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(questGuideLayer, Z.kTTop.value());

		topstatusLayer.animationLayer = animationLayer;

		appDelegate.hiddenAd();

		QuestLayer.Go_Roop();

		// For quest9 the guide points at the like button in scene space and starts at once;
		// LikeitBtn is only created when CHANGE_MOVIEBOOK is 0, so that check must stay in front
		// of this block.
		if (AppDelegate.CHANGE_MOVIEBOOK == 0
				&& appDelegate.s_status.Now_Quest_Id.equals("quest9")) {

			questGuideLayer.customPoint = CGPoint
					.make(153.5f * appDelegate.Retina
							+ LikeitBtn.getPosition().x, 216
							* appDelegate.Retina
							+ LikeitBtn.getPosition().y);
			questGuideLayer.StartGuide();

		}

	}

	/**
	 * Swaps the header into edit mode: the icon, title, name and edit button are hidden, the
	 * placeholder is shown, and the native edit field is opened by add_textField_name.
	 */
	public void EditCallback(Object sender) {

		isNameEdit = true;
		NameStarSprite.setVisible(false);
		star_name.setVisible(false);
		star_title.setVisible(false);
		ProfileName.setVisible(true);
		EditMenu.setVisible(false);
		EditMenu.setIsTouchEnabled(false);
		add_textField_name();

	}

	/**
	 * Configures the shared edit-field settings on AppDelegate (line count, size, width, screen
	 * position) before calling ShowEditText, then disables the scene's menus until EditTextDoneDo
	 * re-enables them.
	 */
	public void add_textField_name() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		appDelegate.EditLine = 1;
		appDelegate.EditSize = 12;

		// The cast binds before the multiplication, so Retina is truncated to a whole number
		// first; Retina 1.5 gives 1 * 125 = 125 and Retina 2 gives 250.
		appDelegate.EditWidth = (int) appDelegate.Retina * 125;

		// The field position is chosen from a table keyed on ori_with_v and displayHeight; some
		// entries also depend on Retina being above 1 or on a device model string checked by
		// ModelEqual, and unmatched screens fall back to 218 by 213 scaled by the truncated
		// Retina.
		if (appDelegate.ori_with_v == 800 && appDelegate.displayHeight == 480) {
			if (appDelegate.ModelEqual("IM-T100")) {
				appDelegate.EditX = (int) appDelegate.Retina * 224;
				appDelegate.EditY = (int) appDelegate.Retina * 217;
			} else {
				appDelegate.EditX = (int) appDelegate.Retina * 218;
				appDelegate.EditY = (int) appDelegate.Retina * 213;
			}
		} else if (appDelegate.ori_with_v == 960
				&& appDelegate.displayHeight == 540) {

			if (appDelegate.Retina > 1) {
				appDelegate.EditX = (int) appDelegate.Retina * 236;
				appDelegate.EditY = (int) appDelegate.Retina * 213;
			} else {
				appDelegate.EditX = 230;
				appDelegate.EditY = 213;
			}

		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 720) {

			if (appDelegate.Retina > 1) {
				appDelegate.EditX = (int) appDelegate.Retina * 235;
				appDelegate.EditY = (int) appDelegate.Retina * 215;
			} else {
				appDelegate.EditX = 224;
				appDelegate.EditY = 215;
			}

		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 800) {

			if (appDelegate.Retina > 1) {

				if (appDelegate.ModelEqual("SHV-E140")) {
					appDelegate.EditX = (int) appDelegate.Retina * 219;
					appDelegate.EditY = (int) appDelegate.Retina * 230;
				} else {
					appDelegate.EditX = (int) appDelegate.Retina * 219;
					appDelegate.EditY = (int) appDelegate.Retina * 216;
				}

			} else {
				appDelegate.EditX = 219;
				appDelegate.EditY = 212;
			}

		} else if (appDelegate.ori_with_v == 1024
				&& appDelegate.displayHeight == 600) {

			if (appDelegate.Retina > 1) {
				appDelegate.EditX = (int) appDelegate.Retina * 232;
				appDelegate.EditY = (int) appDelegate.Retina * 216;
			} else {
				appDelegate.EditX = 222;
				appDelegate.EditY = 216;
			}
		} else if (appDelegate.ori_with_v == 480
				&& appDelegate.displayHeight == 320) {

			appDelegate.EditX = (int) appDelegate.Retina * 200;
			appDelegate.EditY = (int) appDelegate.Retina * 213;

		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 768) {

			appDelegate.EditX = (int) appDelegate.Retina * 218;
			appDelegate.EditY = (int) appDelegate.Retina * 213;

		} else {

			appDelegate.EditX = (int) appDelegate.Retina * 218;
			appDelegate.EditY = (int) appDelegate.Retina * 213;
		}

		// The field starts filled with the current character name.
		appDelegate.EditText_default = appDelegate.s_chracter.name;

		appDelegate.ShowEditText();
		disable_btn();
	}

	/**
	 * Called when the edit field returns. The field is hidden first and shown again for a null,
	 * empty or too long value, so the user stays in edit mode until a usable name is entered; 41
	 * or more characters also show the name_too_long toast.
	 */
	public void textFieldShouldReturn() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		appDelegate.HiddenEditText();

		if (appDelegate.EditText_Str == null) {

			appDelegate.ShowEditText();

		} else if (appDelegate.EditText_Str.length() > 40) {

			appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity()
					.getResources().getString(R.string.name_too_long));

			appDelegate.ShowEditText();
		} else if ("".equals(appDelegate.EditText_Str)) {

			appDelegate.ShowEditText();

		} else {

			// Valid names are applied by EditTextDoneDo after 0.1 seconds instead of immediately.
			schedule("EditTextDoneDo",
					0.1f);

		}

	}

	/**
	 * Runs once per schedule because it unschedules itself first. It applies the new name, re-lays
	 * out the edit button, restores the header and re-enables the menus.
	 */
	public void EditTextDoneDo(float d) {

		unschedule("EditTextDoneDo");

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		// quest8 is triggered only when the entered text differs from the current name, so
		// confirming the same name does not complete it.
		if (appDelegate.s_chracter.name.equals(appDelegate.EditText_Str) == false) {

			appDelegate.DoneTriger("quest8");

		}

		if (!"".equals(appDelegate.EditText_Str)) {

			appDelegate.s_chracter.name = appDelegate.EditText_Str;

		}

		// The name label is refreshed from s_chracter.name, and the edit button is then placed
		// with the same rule as in the constructor: past the wider of title and name, capped at
		// 163 * Retina.
		star_name.setString(appDelegate.Get_My_Name(
				appDelegate.s_chracter.name, 90 * appDelegate.Retina,
				15 * appDelegate.Retina));

		float t_result_w = star_title.getPosition().x
				+ star_title.getContentSize().width;
		float n_result_w = star_name.getPosition().x
				+ star_name.getContentSize().width;

		float editx;

		if (t_result_w > n_result_w) {
			editx = t_result_w;
		} else {
			editx = n_result_w;
		}

		float A = editx + 6 * appDelegate.Retina;

		if (A > 163 * appDelegate.Retina) {
			A = 163 * appDelegate.Retina;
		}

		EditMenuItem.setPosition(CGPoint.ccp(A,
				MovieTopBg2Sprite.getContentSize().height / 2
						- EditMenuItem.getContentSize().height / 2));

		isNameEdit = false;

		NameStarSprite.setVisible(true);
		star_name.setVisible(true);
		star_title.setVisible(true);
		ProfileName.setVisible(false);
		EditMenu.setVisible(true);
		EditMenu.setIsTouchEnabled(true);
		enable_btn();

		// Clearing the text means the next confirm without new input is treated as null by
		// textFieldShouldReturn.
		appDelegate.EditText_Str = null;

	}

	/**
	 * Disables the menus, shows a full-screen loading image at z kTTop and schedules DoneLoading
	 * after 0.4 seconds, which hides it and starts the quest guide.
	 */
	public void GoLoading() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		disable_btn();

		isLoading = false;

		LoadingSprite = appDelegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(appDelegate.ccp(0.0f, 0.0f));
		addChild(LoadingSprite, Z.kTTop.value());
		LoadingSprite.setVisible(true);

		schedule("DoneLoading", 0.4f);

	}

	/**
	 * Builds the own-mode row of three buttons at x 98, 188 and 278 times Retina on y 265 *
	 * Retina, each with a label centered on it, added as FuncMenu at z kLoading.
	 */
	public void setFuncButton() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		CCMenuItem DamMenuItem = appDelegate.item(
				"moviebook_menubutton_n.png", "moviebook_menubutton_c.png",
				this, "DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		DamMenuItem.setPosition(CGPoint.ccp(98 * appDelegate.Retina,
				appDelegate.Retina * 265));

		CCLabel DamLabel;
		DamLabel = CCLabel.makeLabel(
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_dam),
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 13)
						* appDelegate.Retina);

		DamLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		// Centers the label on its button by subtracting half the label size from half the button
		// size in each axis.
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width
				/ 2 - DamLabel.getContentSize().width / 2,
				DamMenuItem.getContentSize().height / 2
						- DamLabel.getContentSize().height / 2));
		DamMenuItem.addChild(DamLabel);

		CCMenuItem ProfileMenuItem = appDelegate.item(
				"moviebook_menubutton_n.png", "moviebook_menubutton_c.png",
				this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188 * appDelegate.Retina,
				appDelegate.Retina * 265));

		CCLabel ProfileLabel;
		ProfileLabel = CCLabel.makeLabel(
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_profile),
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 13)
						* appDelegate.Retina);

		ProfileLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel
				.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width
						/ 2 - ProfileLabel.getContentSize().width / 2,
						ProfileMenuItem.getContentSize().height / 2
								- ProfileLabel.getContentSize().height / 2));
		ProfileMenuItem.addChild(ProfileLabel);

		CCMenuItem FriendMenuItem = appDelegate.item(
				"moviebook_menubutton_n.png", "moviebook_menubutton_c.png",
				this, "FriendCallback");
		FriendMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		FriendMenuItem.setPosition(CGPoint.ccp(278 * appDelegate.Retina,
				appDelegate.Retina * 265));

		CCLabel FriendLabel;
		FriendLabel = CCLabel.makeLabel(
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_friends),
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 13)
						* appDelegate.Retina);

		FriendLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		FriendLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		FriendLabel
				.setPosition(CGPoint.ccp(FriendMenuItem.getContentSize().width
						/ 2 - FriendLabel.getContentSize().width / 2,
						FriendMenuItem.getContentSize().height / 2
								- FriendLabel.getContentSize().height / 2));
		FriendMenuItem.addChild(FriendLabel);

		FuncMenu = CCMenu
				.menu(DamMenuItem, ProfileMenuItem, FriendMenuItem);
		FuncMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		FuncMenu.setPosition(appDelegate.ccp(5 * appDelegate.Retina, 0));
		addChild(FuncMenu, Z.kLoading.value());

	}

	/**
	 * Builds the own feed scroll from appDelegate.s_status.MyBook_Log_List: one menu item per
	 * entry with a small character, the player's name, wrapped text, a formatted date and a like
	 * count, all in one vertical ItemScrollLayer2.
	 */
	public void setFeed() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		ArrayList<CCMenuItem> menu_array = new ArrayList<CCMenuItem>();

		// Orders entries by comparing TIMESTAMP strings in reverse, so equal-width digit stamps
		// come out latest first; the comparison is textual, not numeric.
		Comparator<MyBook> comparator = new Comparator<MyBook>() {

			@Override
			public int compare(MyBook p1, MyBook p2) {

				return p2.TIMESTAMP.compareTo(p1.TIMESTAMP);

			}

		};

		// Sorts the shared list in place, so any other reader of MyBook_Log_List sees the new
		// order afterwards.
		Collections.sort(appDelegate.s_status.MyBook_Log_List, comparator);

		for (int i = 0; i < appDelegate.s_status.MyBook_Log_List.size(); i++) {

			MyBook mybook = appDelegate.s_status.MyBook_Log_List.get(i);

			// The item has no selector, so tapping it does nothing; its tag is the entry's index
			// in the sorted list.
			CCMenuItem xMenuItem = appDelegate.item("Feeds_BG.png",
					"Feeds_BG.png", this, null);
			xMenuItem.setTag(i);

			// init_Shrink builds a small version of the player's character, scaled to 70 percent
			// and shifted left and down so only part of it shows inside the entry.
			CharacterLayer characterLayer = new CharacterLayer(
					AppDelegate.CharacterLayer_init.init_Shrink, null);
			characterLayer.setScale(0.7f);
			characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
			characterLayer.setPosition(CGPoint.ccp(-18 * appDelegate.Retina,
					-88 * appDelegate.Retina));
			characterLayer.setHompiMode();
			xMenuItem.addChild(characterLayer, Z.kNormal.value());

			// As in the constructor, only feed_bottom.png is loaded in 4444 format, and the
			// previous default is restored right after.
			Bitmap.Config currentFormat = CCTexture2D
					.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

			CCSprite feedBottomSprite = appDelegate
					.sprite("feed_bottom.png");
			feedBottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// The bottom strip hangs below the item: its top edge sits 0.3 * Retina above the
			// item's bottom.
			feedBottomSprite
					.setPosition(CGPoint.ccp(0,
							-feedBottomSprite.getContentSize().height
									+ (0.3f) * appDelegate.Retina));
			xMenuItem.addChild(feedBottomSprite, Z.kNormal.value());

			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

			CCLabel star_namet = CCLabel
					.makeLabel(
							appDelegate.Get_My_Name(
									appDelegate.s_chracter.name,
									120 * appDelegate.Retina,
									13 * appDelegate.Retina),
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 11)
									* appDelegate.Retina);

			star_namet.setAnchorPoint(CGPoint.ccp(0, 0));
			// The name sits 60 * Retina from the left and 7 * Retina below the item's top; the
			// text block below it uses the name's height to find its own top.
			star_namet.setPosition(CGPoint.ccp(
					60 * appDelegate.Retina,
					xMenuItem.getContentSize().height
							- star_namet.getContentSize().height - 7
							* appDelegate.Retina));
			star_namet.setColor(ccColor3B.ccc3(0, 0, 0));
			xMenuItem.addChild(star_namet, Z.kNormal.value());

			// The entry text is pre-wrapped to 250 * Retina and drawn left-aligned in a 250 by 40
			// box, so text beyond that box is not shown.
			String textStr = appDelegate.Get_Trans_Ments(mybook.TEXT,
					250 * appDelegate.Retina,
					(Integer.parseInt(CCDirector.sharedDirector()
							.getActivity().getResources()
							.getString(R.string.font_adjust)) + 9)
							* appDelegate.Retina);
			CCLabel Textlabel = CCLabel
					.makeLabel(
							textStr,
							CGSize.make(250 * appDelegate.Retina,
									40 * appDelegate.Retina),
							CCLabel.TextAlignment.LEFT,
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 9)
									* appDelegate.Retina);

			Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			// The text's bottom is the item height minus the name height, minus 7 * Retina, minus
			// the text height, minus a 2 * Retina gap, which puts it directly under the name.
			Textlabel.setPosition(CGPoint.ccp(61 * appDelegate.Retina,
					(xMenuItem.getContentSize().height
							- star_namet.getContentSize().height - 7
							* appDelegate.Retina)
							- Textlabel.getContentSize().height - 2
							* appDelegate.Retina));
			Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
			xMenuItem.addChild(Textlabel, Z.kNormal.value());

			String timestamp = mybook.TIMESTAMP;
			CCLabel date_str = CCLabel
					.makeLabel(
							Get_Date_Str(timestamp),
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 9)
									* appDelegate.Retina);

			date_str.setAnchorPoint(CGPoint.ccp(0, 0));
			// The date line sits at y 20 * Retina and the like line at 6 * Retina, both 62 *
			// Retina from the left.
			date_str.setPosition(CGPoint.ccp(62 * appDelegate.Retina,
					20 * appDelegate.Retina));
			date_str.setColor(ccColor3B.ccc3(100, 100, 100));
			xMenuItem.addChild(date_str, Z.kNormal.value());

			CCSprite damFrameSprite = appDelegate.sprite("dam_frame.png");
			damFrameSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			damFrameSprite.setPosition(CGPoint.ccp(0, (0.5f)
					* appDelegate.Retina));
			xMenuItem.addChild(damFrameSprite, Z.kNormal.value());

			String likement = String.format(CCDirector
					.sharedDirector()
					.getActivity()
					.getResources()
					.getString(R.string.moviebook_likement),
					String.valueOf(mybook.LikeIt));
			CCLabel like_str = CCLabel
					.makeLabel(
							likement,
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 9)
									* appDelegate.Retina);

			like_str.setAnchorPoint(CGPoint.ccp(0, 0));
			like_str.setPosition(CGPoint.ccp(62 * appDelegate.Retina,
					6 * appDelegate.Retina));
			like_str.setColor(ccColor3B.ccc3(50, 50, 50));
			xMenuItem.addChild(like_str, Z.kNormal.value());

			menu_array.add(xMenuItem);

		}

		// The scroll shows a 350 by 220 window at (110, 20) times Retina, scrolls vertically and
		// is moved 24 * Retina right and 10 * Retina down; here it is added without the FEEDS tag.
		itemscroll = ItemScrollLayer2.MakeScroll(menu_array, CGRect.make(
				110 * appDelegate.Retina, 20 * appDelegate.Retina,
				350 * appDelegate.Retina, 220 * appDelegate.Retina), "VER",
				"MyBook");

		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(appDelegate.ccp(24 * appDelegate.Retina,
				-10 * appDelegate.Retina));
		addChild(itemscroll, Z.kScroll.value());

	}

	/**
	 * Reads month, day, hour and minute from fixed positions 4 to 11 of the stamp, ignoring the
	 * first four characters, and formats them for the device language. The stamp needs at least 12
	 * characters and digits in those positions, otherwise substring or parseInt throws.
	 */
	public String Get_Date_Str(String timestamp) {

		String Month = timestamp.substring(4, 6);
		String Day = timestamp.substring(6, 8);
		String Hour = timestamp.substring(8, 10);
		String Min = timestamp.substring(10, 12);

		int Month_int = Integer.parseInt(Month);
		int Day_int = Integer.parseInt(Day);
		int Hour_int = Integer.parseInt(Hour);
		int Min_int = Integer.parseInt(Min);

		String lan = CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getConfiguration().locale
				.getLanguage();

		String Time_Str;
		// Chinese and Japanese share one format using 月 and 日, with a 24-hour clock and a
		// two-digit minute.
		if (lan.equals("zh") || lan.equals("ja")) {

			Time_Str = String.format("%d月%d日 %d:%02d", Month_int, Day_int,
					Hour_int, Min_int);

		} else if (lan.contains("en")) {
			String Month_en_str = "";

			switch (Month_int) {

			case 1:
				Month_en_str = "January";
				break;
			case 2:
				Month_en_str = "February";
				break;
			case 3:
				Month_en_str = "March";
				break;
			case 4:
				Month_en_str = "April";
				break;
			case 5:
				Month_en_str = "May";
				break;
			case 6:
				Month_en_str = "June";
				break;
			case 7:
				Month_en_str = "July";
				break;
			case 8:
				Month_en_str = "August";
				break;
			case 9:
				Month_en_str = "September";
				break;
			case 10:
				Month_en_str = "October";
				break;
			case 11:
				Month_en_str = "November";
				break;
			case 12:
				Month_en_str = "December";
				break;
			}

			// The United Kingdom gets day first and a 24-hour clock; any other English country
			// gets month first and a 12-hour clock with am or pm.
			if (CCDirector.sharedDirector().getActivity().getResources()
					.getConfiguration().locale.getCountry().equals("GB")) {
				Time_Str = String.format("%d %s at %d:%02d", Day_int,
						Month_en_str, Hour_int, Min_int);
			} else {
				String dist;
				// Hours 13 to 23 lose 12 and hour 12 stays, both marked pm; hours below 12 are
				// marked am unchanged, so 17 becomes 5pm, 12 becomes 12pm and 0 prints as 0 with
				// am.
				if (Hour_int >= 12) {
					if (Hour_int != 12)
						Hour_int = Hour_int - 12;
					dist = "pm"; // 오후
				} else {
					dist = "am"; // 오전
				}

				Time_Str = String.format("%s %d at %d:%02d%s", Month_en_str,
						Day_int, Hour_int, Min_int, dist);
			}

		} else if (lan.equals("ko")) {

			String dist;
			if (Hour_int >= 12) {
				if (Hour_int != 12)
					Hour_int = Hour_int - 12;
				dist = "오후";
			} else {
				dist = "오전";
			}

			Time_Str = String.format("%d월 %d일 %s %d:%02d", Month_int, Day_int,
					dist, Hour_int, Min_int);

		} else {

			// Any other language gets month.day and a 24-hour time.
			Time_Str = String.format("%d.%d %d:%02d", Month_int, Day_int,
					Hour_int, Min_int);

		}

		return Time_Str;

	}

	/**
	 * Scatters five tappable free coins over the feed area at most once per friend entry: the
	 * first Friend_Like entry for now_friend whose SHOW_FREE_COIN_ENABLE is true has the flag
	 * cleared, so later feed reloads find no flag and add no coins.
	 */
	public void Set_Free_Coin() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		boolean IS_GOGO_FREE_COIN = false;

		for (int i = 0; i < appDelegate.s_status.Friend_Like_List.size(); i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List
					.get(i);

			if (friend_like_info.UDID.equals(now_friend.UDID)
					&& friend_like_info.SHOW_FREE_COIN_ENABLE) {
				IS_GOGO_FREE_COIN = true;
				friend_like_info.SHOW_FREE_COIN_ENABLE = false;
				break;
			}
		}

		if (IS_GOGO_FREE_COIN) {
			// Clears the shared animation flag so GetCoinCallback accepts taps on the new coins.
			appDelegate.NOW_ANI_DOING = false;

			// COIN1
			CCMenuItem CoinMenuItem1 = appDelegate.item("free_coin_bg.png",
					"free_coin_bg.png", this, "GetCoinCallback");
			CoinMenuItem1.setAnchorPoint(CGPoint.ccp(0, 0));
			double rand = Math.random();
			int rand_num = (int) (rand * 10000);
			rand = Math.random();
			int rand_num2 = (int) (rand * 10000);
			// The random value is 0 to 9999 and the modulus uses Retina truncated before
			// multiplying; with Retina 2 the x offset is value mod 590 and the y offset value mod
			// 380, added to (155, 10) * Retina.
			int ran_x1 = rand_num % ((int) appDelegate.Retina * 295);
			int ran_y1 = rand_num2 % ((int) appDelegate.Retina * 190);
			CoinMenuItem1
					.setPosition(CGPoint.ccp(155 * appDelegate.Retina + ran_x1,
							10 * appDelegate.Retina + ran_y1));

			CCSprite CoinSprite1 = appDelegate.sprite("ani_coin.png");
			CoinSprite1.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinSprite1.setPosition(CGPoint.ccp(
					CoinMenuItem1.getContentSize().width / 2
							- CoinSprite1.getContentSize().width / 2,
					CoinMenuItem1.getContentSize().height / 2
							- CoinSprite1.getContentSize().height / 2));
			// The coin image is centered on its item so the jump animation plays inside the tap
			// area.
			CoinMenuItem1.addChild(CoinSprite1);

			// two jumps per second
			CCJumpBy ani1 = CCJumpBy.action(1, CGPoint.ccp(0, 0), (2.5f)
					* appDelegate.Retina, 2);
			CoinSprite1.runAction(CCRepeatForever.action(ani1));

			// COIN2
			CCMenuItem CoinMenuItem2 = appDelegate.item("free_coin_bg.png",
					"free_coin_bg.png", this, "GetCoinCallback");
			CoinMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
			double rand2 = Math.random();
			int rand_num3 = (int) (rand2 * 10000);
			rand2 = Math.random();
			int rand_num4 = (int) (rand2 * 10000);
			int ran_x2 = rand_num3 % ((int) appDelegate.Retina * 295);
			int ran_y2 = rand_num4 % ((int) appDelegate.Retina * 190);
			CoinMenuItem2
					.setPosition(CGPoint.ccp(155 * appDelegate.Retina + ran_x2,
							10 * appDelegate.Retina + ran_y2));

			CCSprite CoinSprite2 = appDelegate.sprite("ani_coin.png");
			CoinSprite2.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinSprite2.setPosition(CGPoint.ccp(
					CoinMenuItem2.getContentSize().width / 2
							- CoinSprite2.getContentSize().width / 2,
					CoinMenuItem2.getContentSize().height / 2
							- CoinSprite2.getContentSize().height / 2));
			CoinMenuItem2.addChild(CoinSprite2);

			// Each coin gets its own duration, height and jump count, so the five coins do not
			// bounce in step.
			CCJumpBy ani2 = CCJumpBy.action(1.2f, CGPoint.ccp(0, 0), (3f)
					* appDelegate.Retina, 2);
			CoinSprite2.runAction(CCRepeatForever.action(ani2));

			// COIN3
			CCMenuItem CoinMenuItem3 = appDelegate.item("free_coin_bg.png",
					"free_coin_bg.png", this, "GetCoinCallback");
			CoinMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
			double rand3 = Math.random();
			int rand_num5 = (int) (rand3 * 10000);
			rand3 = Math.random();
			int rand_num6 = (int) (rand3 * 10000);
			int ran_x3 = rand_num5 % ((int) appDelegate.Retina * 295);
			int ran_y3 = rand_num6 % ((int) appDelegate.Retina * 190);
			CoinMenuItem3
					.setPosition(CGPoint.ccp(155 * appDelegate.Retina + ran_x3,
							10 * appDelegate.Retina + ran_y3));

			CCSprite CoinSprite3 = appDelegate.sprite("ani_coin.png");
			CoinSprite3.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinSprite3.setPosition(CGPoint.ccp(
					CoinMenuItem3.getContentSize().width / 2
							- CoinSprite3.getContentSize().width / 2,
					CoinMenuItem3.getContentSize().height / 2
							- CoinSprite3.getContentSize().height / 2));
			CoinMenuItem3.addChild(CoinSprite3);

			CCJumpBy ani3 = CCJumpBy.action(0.8f, CGPoint.ccp(0, 0), (4f)
					* appDelegate.Retina, 2);
			CoinSprite3.runAction(CCRepeatForever.action(ani3));

			// COIN4
			CCMenuItem CoinMenuItem4 = appDelegate.item("free_coin_bg.png",
					"free_coin_bg.png", this, "GetCoinCallback");
			CoinMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
			double rand4 = Math.random();
			int rand_num7 = (int) (rand4 * 10000);
			rand4 = Math.random();
			int rand_num8 = (int) (rand4 * 10000);
			int ran_x4 = rand_num7 % ((int) appDelegate.Retina * 295);
			int ran_y4 = rand_num8 % ((int) appDelegate.Retina * 190);
			CoinMenuItem4
					.setPosition(CGPoint.ccp(155 * appDelegate.Retina + ran_x4,
							10 * appDelegate.Retina + ran_y4));

			CCSprite CoinSprite4 = appDelegate.sprite("ani_coin.png");
			CoinSprite4.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinSprite4.setPosition(CGPoint.ccp(
					CoinMenuItem4.getContentSize().width / 2
							- CoinSprite4.getContentSize().width / 2,
					CoinMenuItem4.getContentSize().height / 2
							- CoinSprite4.getContentSize().height / 2));
			CoinMenuItem4.addChild(CoinSprite4);

			CCJumpBy ani4 = CCJumpBy.action(1.7f, CGPoint.ccp(0, 0), (2f)
					* appDelegate.Retina, 3);
			CoinSprite4.runAction(CCRepeatForever.action(ani4));
			
			// COIN5
			CCMenuItem CoinMenuItem5 = appDelegate.item("free_coin_bg.png",
					"free_coin_bg.png", this, "GetCoinCallback");
			CoinMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
			double rand5 = Math.random();
			int rand_num9 = (int) (rand5 * 10000);
			rand5 = Math.random();
			int rand_num10 = (int) (rand5 * 10000);
			int ran_x5 = rand_num9 % ((int) appDelegate.Retina * 295);
			int ran_y5 = rand_num10 % ((int) appDelegate.Retina * 190);
			CoinMenuItem5
					.setPosition(CGPoint.ccp(155 * appDelegate.Retina + ran_x5,
							10 * appDelegate.Retina + ran_y5));

			CCSprite CoinSprite5 = appDelegate.sprite("ani_coin.png");
			CoinSprite5.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinSprite5.setPosition(CGPoint.ccp(
					CoinMenuItem5.getContentSize().width / 2
							- CoinSprite5.getContentSize().width / 2,
					CoinMenuItem5.getContentSize().height / 2
							- CoinSprite5.getContentSize().height / 2));
			CoinMenuItem5.addChild(CoinSprite5);

			CCJumpBy ani5 = CCJumpBy.action(0.9f, CGPoint.ccp(0, 0), (3f)
					* appDelegate.Retina, 2);
			CoinSprite5.runAction(CCRepeatForever.action(ani5));
			
			

			// All five coins share one menu at z kTTop, above the feed scroll and the header.
			CCMenu CoinBtnmenu = CCMenu.menu(

			CoinMenuItem1, CoinMenuItem2, CoinMenuItem3, CoinMenuItem4,CoinMenuItem5

			);
			CoinBtnmenu.setAnchorPoint(CGPoint.ccp(0, 0));
			CoinBtnmenu.setPosition(appDelegate.ccp(0, 0));
			addChild(CoinBtnmenu, Z.kTTop.value());

		}
	}

	/**
	 * Pays 10 coins for a tapped free coin, plays a gain animation from the coin and hides it;
	 * taps are ignored while appDelegate.NOW_ANI_DOING is true.
	 */
	public void GetCoinCallback(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		if (appDelegate.NOW_ANI_DOING == false) {
			CCMenuItem item = (CCMenuItem) sender;

			// The coin balance is stored as a string through get_data and set_data, so it is
			// parsed, increased by 10 and written back; a non-numeric stored value would throw
			// NumberFormatException.
			int val = Integer.parseInt(appDelegate.get_data(
					AppDelegate.BASIC_STATUS_CODE.Mo_Coin));

			val += 10;
									
			appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val));
						

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			// The animation starts 8 * Retina up and right from the item's lower left corner.
			aniItem.StartX = item.getPosition().x + (8 * appDelegate.Retina);
			aniItem.StartY = item.getPosition().y + (8 * appDelegate.Retina);
			aniItem.during_time = 0.3f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 10;
			animationLayer.GoAnimation(aniItem);

			item.setVisible(false);

		}

	}

	/**
	 * Disables the friend menu so the post button cannot open a second popup while the message
	 * popup is open.
	 */
	public void PostCallback(Object sender) {

		Friend_FuncMenu.setIsTouchEnabled(false);
		MakeMessagePopUp();

	}

	/**
	 * Opens the message popup: a send and a cancel button, a four-line native edit field
	 * positioned per screen size, and a "TO:" line with the friend's name; the popup is added with
	 * tag 10000 and the menus and like button are disabled.
	 */
	public void MakeMessagePopUp() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		PopUpLayer Mainpopup = new PopUpLayer("pop_message_bg.png");

		Mainpopup.setAnchorPoint(CGPoint.ccp(0, 0));
		Mainpopup.setPosition(appDelegate.ccp(0, 0));

		CCMenuItem SendItem = appDelegate.item("btn_send_n.png",
				"btn_send_c.png", this, "SendMessagePopup");
		SendItem.setAnchorPoint(CGPoint.ccp(0, 0));
		SendItem.setPosition(CGPoint.ccp(70 * appDelegate.Retina, 0));

		CCMenuItem CloseItem = appDelegate.item("btn_cancel_n.png",
				"btn_cancel_c.png", this, "CloseMakeMessagePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(CGPoint.ccp(0, 0));

		CCMenu popupMenu = CCMenu.menu(SendItem, CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		// ccp_reverse receives the popup's half width minus Width_Gap, moved 65 * Retina left, and
		// a height of 87 * Retina plus n_Margin_Y; the send item sits 70 * Retina right of the
		// cancel item.
		popupMenu.setPosition(appDelegate
				.ccp_reverse(((Mainpopup.getContentSize().width - appDelegate.Width_Gap) / 2)
						- 65 * appDelegate.Retina, 87 * appDelegate.Retina
						+ appDelegate.n_Margin_Y));
		Mainpopup.addChild(popupMenu);

		// Same settings mechanism as add_textField_name: four lines, size 10, width 190 times
		// truncated Retina, and a position chosen from the screen table with the same fallback
		// rule.
		appDelegate.EditLine = 4;
		appDelegate.EditSize = 10;

		appDelegate.EditWidth = (int) appDelegate.Retina * 190;

		if (appDelegate.ori_with_v == 800 && appDelegate.displayHeight == 480) {
			if (appDelegate.ModelEqual("IM-T100")) {
				appDelegate.EditX = (int) appDelegate.Retina * 156;
				appDelegate.EditY = (int) appDelegate.Retina * 146;
			} else {
				appDelegate.EditX = (int) appDelegate.Retina * 150;
				appDelegate.EditY = (int) appDelegate.Retina * 131;
			}
		} else if (appDelegate.ori_with_v == 960
				&& appDelegate.displayHeight == 540) {

			appDelegate.EditX = (int) appDelegate.Retina * 167;
			appDelegate.EditY = (int) appDelegate.Retina * 133;

		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 720) {

			if (appDelegate.Retina > 1) {
				appDelegate.EditX = (int) appDelegate.Retina * 171;
				appDelegate.EditY = (int) appDelegate.Retina * 133;
			} else {
				appDelegate.EditX = 161;
				appDelegate.EditY = 134;
			}
		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 800) {

			if (appDelegate.Retina > 1) {

				if (appDelegate.ModelEqual("SHV-E140")) {
					appDelegate.EditX = (int) appDelegate.Retina * 149;
					appDelegate.EditY = (int) appDelegate.Retina * 160;
				} else {
					appDelegate.EditX = (int) appDelegate.Retina * 149;
					appDelegate.EditY = (int) appDelegate.Retina * 138;
				}

			} else {
				appDelegate.EditX = 143;
				appDelegate.EditY = 145;
			}

		} else if (appDelegate.ori_with_v == 1024
				&& appDelegate.displayHeight == 600) {

			appDelegate.EditX = (int) appDelegate.Retina * 162;
			appDelegate.EditY = (int) appDelegate.Retina * 140;

		} else if (appDelegate.ori_with_v == 480
				&& appDelegate.displayHeight == 320) {

			appDelegate.EditX = (int) appDelegate.Retina * 131;
			appDelegate.EditY = (int) appDelegate.Retina * 134;

		} else if (appDelegate.ori_with_v == 1280
				&& appDelegate.displayHeight == 768) {

			appDelegate.EditX = (int) appDelegate.Retina * 150;
			appDelegate.EditY = (int) appDelegate.Retina * 131;

		} else {

			appDelegate.EditX = (int) appDelegate.Retina * 150;
			appDelegate.EditY = (int) appDelegate.Retina * 131;
		}

		// The field starts empty, unlike the name editor, which starts with the current name.
		appDelegate.EditText_default = "";

		appDelegate.ShowEditText();

		String To_Name;
		String tmep = appDelegate.Get_My_Name(now_friend.f_Star_Name,
				(float) (130 * appDelegate.Retina),
				(float) (14 * appDelegate.Retina));
		To_Name = String.format("TO: %s", tmep);

		CCLabel Textlabel = CCLabel
				.makeLabel(
						To_Name,
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 14)
								* appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(CGPoint.ccp(137 * appDelegate.Retina, 194
				* appDelegate.Retina));
		Mainpopup.addChild(Textlabel);

		// z and tag are both 10000; CloseMakeMessagePopup removes it by that tag.
		addChild(Mainpopup, 10000, 10000);

		disable_btn();

		// Only the currently active like button is disabled, matching the choice made from
		// LIKE_ENABLE in the constructor.
		if (AppDelegate.CHANGE_MOVIEBOOK == 0) {
			if (LIKE_ENABLE.equals("YES")) {
				LikeitBtn.setIsTouchEnabled(false);
			} else {
				DisableLikeitBtn.setIsTouchEnabled(false);
			}
		}
	}

	/**
	 * Sends the typed message to the friend and closes the popup. A null text does nothing, more
	 * than 400 characters shows a toast and keeps the popup open, and text made only of spaces
	 * does nothing.
	 */
	public void SendMessagePopup(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		zMessage = appDelegate.EditText_Str;

		if (zMessage != null) {

			if (zMessage.length() > 400) {

				appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.msg_too_long));

			} else {

				// Removing every space before comparing to "" treats a message of only spaces as
				// empty.
				if (!(zMessage.replaceAll(" ", "").equals(""))) {

					// The response handler reaches the scene through appDelegate.mybookscene, so
					// the scene registers itself before the request is sent.
					appDelegate.mybookscene = this;

					AsyncHttpClient client = new AsyncHttpClient();

					RequestParams params = new RequestParams();
					params.put("action", "insert_network");
					// Spaces in the sender name and the message are replaced with "&nbsp;" before
					// they are sent.
					params.put("SEND_UDID", appDelegate.uniqueGlobalDeviceIdentifier());
					params.put("SEND_NAME",
							appDelegate.s_chracter.name.replaceAll(" ",
									"&nbsp;"));
					params.put("GET_UDID", now_friend.UDID);
					params.put("ZTYPE", "MESSAGE");
					params.put("ZVAL", zMessage.replaceAll(" ", "&nbsp;"));
					params.put("ISGET", "NO");

					client.post("http://game-server.example/movieStarSng",
							params, new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(String response) {

									AppDelegate appDelegate = (AppDelegate) CCDirector
											.sharedDirector().getActivity()
											.getApplication();

									// Only a response containing "Network!MessageDone" counts as
									// success; any other response, or a failed request, shows
									// nothing and sends no push.
									if (response.indexOf("Network!MessageDone") != -1) {

										if (appDelegate.mybookscene != null) {
											appDelegate.mybookscene
													.enableSeneMessage();
											appDelegate
													.ToastMsg(CCDirector
															.sharedDirector()
															.getActivity()
															.getResources()
															.getString(
																	R.string.msg_done));
										}

										// Both this scene and the profile scene are checked
										// because either one may be registered when the response
										// arrives; each registered one gets its menu re-enabled
										// and shows the done toast.
										if (appDelegate.mybookprofilescene != null) {

											appDelegate.mybookprofilescene
													.enableSeneMessage();
											appDelegate
													.ToastMsg(CCDirector
															.sharedDirector()
															.getActivity()
															.getResources()
															.getString(
																	R.string.msg_done));
										}

										// The response is split on spaces and the second token is
										// passed to Push_Message, so a success response needs at
										// least two space-separated tokens or the array access
										// throws.
										String response_ment[] = response
												.split(" ");
										appDelegate.Push_Message("Message",response_ment[1], "push_get_msg",appDelegate.s_chracter.name);
										

									}
								}
							});

					Friend_FuncMenu.setIsTouchEnabled(false);

					// Passes null as the sender because the method does not use it; the popup
					// closes without waiting for the server.
					CloseMakeMessagePopup(null);

					SoundEngine.sharedEngine().playEffect(
							CCDirector.sharedDirector().getActivity(),
							R.raw.mail_send);

				}
			}
		}

	}

	/**
	 * Removes the popup with tag 10000, re-enables the menus and the active like button, hides the
	 * native edit field and clears EditText_Str so the next popup starts with no text.
	 */
	public void CloseMakeMessagePopup(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		removeChildByTag(10000, true);
		enable_btn();

		if (AppDelegate.CHANGE_MOVIEBOOK == 0) {
			if (LIKE_ENABLE.equals("YES")) {
				LikeitBtn.setIsTouchEnabled(true);
			} else {
				DisableLikeitBtn.setIsTouchEnabled(true);
			}
		}

		if (IS_UP) {
			appDelegate.KEYBOARD_BUSY = false;
		}

		appDelegate.HiddenEditText();
		Friend_FuncMenu.setIsTouchEnabled(true);
		appDelegate.EditText_Str = null;

	}

	/**
	 * Called by the message response handler, which may run after the scene has been left; the
	 * null check covers own mode, where Friend_FuncMenu is never created.
	 */
	public void enableSeneMessage() {
		if (Friend_FuncMenu != null)
			Friend_FuncMenu.setIsTouchEnabled(true);
	}

	/**
	 * Handles a like. Up to 30 likes, counted in shared preferences, grant 3 energy with an
	 * animation and schedule gogo_likeit after 1.2 seconds; past that a toast is shown and the
	 * buttons are restored at once.
	 */
	public void LikeCallback(Object sender) {

		disable_btn();
		LikeitBtn.setIsTouchEnabled(false);

		// "MyPrefsFile" with mode 0 (private) holds LIKE_LIMIT; this class only ever increases it.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("MyPrefsFile", 0);
		int limit = settings.getInt("LIKE_LIMIT", 0);

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		// The check is against the stored count before it is increased: a stored 29 still allows a
		// like and writes 30, and the next press shows the limit toast.
		if (limit < 30) {

			// St_Energy is a numeric string; it is parsed, increased by 3 and stored back as text.
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy = now_energy + 3;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			// Converts the button's position inside the name bar to scene space by adding the
			// bar's offset, so the animation starts on the button.
			aniItem.StartX = 153.5f * appDelegate.Retina
					+ LikeitBtn.getPosition().x;
			aniItem.StartY = 216 * appDelegate.Retina
					+ LikeitBtn.getPosition().y;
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

		} else {
			String temp_str = String.format(
					CCDirector
							.sharedDirector()
							.getActivity()
							.getResources()
							.getString(R.string.like_limit_ments), 30);
			appDelegate.ToastMsg(temp_str);

			limit++;
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("LIKE_LIMIT", limit);
			editor.commit();
			enable_btn();
			LikeitBtn.setIsTouchEnabled(true);
		}

	}

	/**
	 * Runs once after LikeCallback's delay: records the like on the friend's Friend_Like entry,
	 * refreshes the count label, swaps to the disabled button, posts a STAR record to the server,
	 * shows a fading balloon and schedules the lottery 3.3 seconds later.
	 */
	public void gogo_likeit(float d) {

		unschedule("gogo_likeit");

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		double likeit = 0;

		for (int i = 0; i < appDelegate.s_status.Friend_Like_List.size(); i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List
					.get(i);
			if (friend_like_info.UDID.equals(now_friend.UDID)) {
				friend_like_info.ENABLE = "NO";
				// LIKEIT is parsed as a double and written back with "%.0f", so "7" becomes "8";
				// the entry's ENABLE becomes "NO" so the like button stays disabled if the scene
				// is built again.
				double like_it_friend = Double.parseDouble(friend_like_info.LIKEIT) + 1;

				String like_it_str = String.format("%.0f", like_it_friend);

				friend_like_info.LIKEIT = like_it_str;

				likeit = like_it_friend;
			}
		}

		// If no entry matched, likeit stays 0 and the label shows a count of 0.
		String like_it_str = String.format("%.0f", likeit);

		String likement = String.format(CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getString(R.string.moviebook_smalllikement),
				like_it_str);
		LikeItLabel.setString(likement);

		LikeitBtn.setVisible(false);
		LikeitBtn.setIsTouchEnabled(false);

		DisableLikeitBtn.setVisible(true);

		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();
		params.put("action", "insert_network");
		params.put("SEND_UDID", appDelegate.uniqueGlobalDeviceIdentifier());
		params.put("SEND_NAME", appDelegate.s_chracter.name.replaceAll(" ",
				"&nbsp;"));
		params.put("GET_UDID", now_friend.UDID);
		params.put("ZTYPE", "STAR");
		// ZVAL "3" matches the 3 energy granted in LikeCallback.
		params.put("ZVAL", "3");
		params.put("ISGET", "NO");

		client.post("http://game-server.example/movieStarSng",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String response) {

						AppDelegate appDelegate = (AppDelegate) CCDirector
								.sharedDirector().getActivity()
								.getApplication();

						// Only a response containing "Network!StarDone" triggers the like push; as
						// with messages, it needs at least two space-separated tokens.
						if (response.indexOf("Network!StarDone") != -1) {

							String response_ment[] = response.split(" ");
							appDelegate.Push_Message("Like",response_ment[1], "push_get_like",appDelegate.s_chracter.name);
							
						}
					}
				});

		CCSprite LikeBgSprite = appDelegate.sprite("balloon_bg_left.png");
		LikeBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LikeBgSprite.setPosition(appDelegate.ccp(95 * appDelegate.Retina,
				210 * appDelegate.Retina));
		addChild(LikeBgSprite, Z.kLoading.value());

		CCLabel Starlabel = CCLabel
				.makeLabel(
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.likeit_next),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 9)
								* appDelegate.Retina);

		Starlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Starlabel.setColor(ccColor3B.ccc3(200, 20, 0));
		Starlabel.setPosition(CGPoint.ccp(LikeBgSprite.getContentSize().width
				/ 2 - Starlabel.getContentSize().width / 2,
				LikeBgSprite.getContentSize().height / 2
						- Starlabel.getContentSize().height / 2));
		LikeBgSprite.addChild(Starlabel,Z.kLoading.value());

		// Balloon and label each fade in over 0.8 seconds, hold 1 second and fade out over 1.5
		// seconds, 3.3 seconds in total, which is the delay given to Go_Lottery below.
		CCFiniteTimeAction fadeIn = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction = CCSequence.actions(fadeIn,
				CCDelayTime.action_3(1), fadeOut);
		LikeBgSprite.runAction(sequenceAction);

		CCFiniteTimeAction fadeIn2 = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut2 = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction2 = CCSequence.actions(fadeIn2,
				CCDelayTime.action_3(1), fadeOut2);
		Starlabel.runAction(sequenceAction2);

		// Touch stays off on the disabled button and the menus until delayClose_Lottery turns it
		// back on at the end of the lottery.
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		schedule("Go_Lottery", 3.3f);

	}

	/**
	 * Opens the lottery popup once; unscheduling keeps the one-shot timer from firing again.
	 */
	public void Go_Lottery(float d) {

		MakeLotteryPopUp();
		unschedule("Go_Lottery");

	}

	/**
	 * Shows a notice popup with the next_opening text; the button's touch is turned off here, and
	 * ClosePopup turns it back on.
	 */
	public void DisableLikeCallback(Object sender) {

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		DisableLikeitBtn.setIsTouchEnabled(false);
		MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getString(R.string.next_opening));

	}

	/**
	 * Shows the lottery intro popup with an OK button that leads to Confirm_lottery; it takes tag
	 * 10000 so Confirm_lottery can remove it.
	 */
	public void MakeLotteryPopUp() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();

		PopUpLayer popuplottery = new PopUpLayer("pop_01.png");
		popuplottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popuplottery.setPosition(appDelegate.ccp(0, 0));
		popuplottery.setBgTypefull(true);

		CCSprite LotterySprite = appDelegate.sprite("pop_lottery.png");
		LotterySprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LotterySprite
				.setPosition(appDelegate
						.ccp_reverse(((popuplottery.getContentSize().width - appDelegate.Width_Gap) / 2)
								- LotterySprite.getContentSize().width / 2,
								(popuplottery.getContentSize().height / 2)
										- LotterySprite.getContentSize().height
										/ 2));
		popuplottery.addChild(LotterySprite);

		CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
				"btn_ok_c.png", this, "Confirm_lottery");

		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(CGPoint.ccp(0, 0));

		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		popupMenu
				.setPosition(appDelegate
						.ccp_reverse(((popuplottery.getContentSize().width - appDelegate.Width_Gap) / 2)
								- CloseItem.getContentSize().width / 2,
								(popuplottery.getContentSize().height / 2)
										- CloseItem.getContentSize().height / 2
										- ((47f) * appDelegate.Retina)));
		popuplottery.addChild(popupMenu, Z.kTTop.value());

		CCLabel Textlabel = CCLabel
				.makeLabel(
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.get_lottery),
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 15)
								* appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel
				.setPosition(appDelegate
						.ccp_reverse((((popuplottery.getContentSize().width - appDelegate.Width_Gap) / 2)
								- (Textlabel.getContentSize().width / 2)),
								((popuplottery.getContentSize().height / 2)
										- (Textlabel.getContentSize().height / 2) + (50 * appDelegate.Retina))));
		popuplottery.addChild(Textlabel);

		addChild(popuplottery, Z.kTTop.value(), 10000);

	}

	/**
	 * Removes the intro popup, plays a looping two-frame drum animation with a sound, and
	 * schedules Result_Lottery after 1.8 seconds.
	 */
	public void Confirm_lottery(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		removeChildByTag(10000, true);
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		animatingRobot = appDelegate.sprite("drum_01.png");
		animatingRobot.setAnchorPoint(CGPoint.ccp(0, 0));
		animatingRobot.setPosition(appDelegate.ccp(BgSprite.getContentSize().width / 2
				- animatingRobot.getContentSize().width / 2, BgSprite
				.getContentSize().width / 2
				- animatingRobot.getContentSize().width / 2 - 90
				* appDelegate.Retina));
		addChild(animatingRobot, Z.kLoading.value());

		String idleFramesName = "aniName";
		CCAnimation robotAnim = CCAnimation.animation(idleFramesName);

		// If adding the frames throws, they are added again with the 8888 pixel format as default,
		// and the previous default is restored afterwards.
		try {
			if (appDelegate.Retina > 1) {
				// With Retina above 1 the "-hd" variant is loaded, for example drum_02-hd.png.
				robotAnim.addFrame("drum_02.png".replaceAll(".png", "-hd.png"));
				robotAnim.addFrame("drum_03.png".replaceAll(".png", "-hd.png"));
			} else {
				robotAnim.addFrame("drum_02.png");
				robotAnim.addFrame("drum_03.png");
			}

		} catch (Exception e) {

			Bitmap.Config currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

			if (appDelegate.Retina > 1) {
				robotAnim.addFrame("drum_02.png".replaceAll(".png", "-hd.png"));
				robotAnim.addFrame("drum_03.png".replaceAll(".png", "-hd.png"));
			} else {
				robotAnim.addFrame("drum_02.png");
				robotAnim.addFrame("drum_03.png");
			}
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);

		}

		// Each of the two frames shows for 0.2 seconds and the animation repeats until
		// Result_Lottery stops it.
		CCAnimate robotAnimationAction = CCAnimate.action(
				0.2f, robotAnim, true);

		CCRepeatForever repeatRobotAnimation = CCRepeatForever
				.action(robotAnimationAction);

		animatingRobot.runAction(repeatRobotAnimation);

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.dugu1);

		schedule("Result_Lottery", 1.8f);

	}

	/**
	 * Draws a prize from a weighted table, shows it in a result popup with an OK button leading to
	 * Close_Lottery, stops the drum, and stores the prize in lottery_money and IS_LOTTERY_WIN for
	 * payment.
	 */
	public void Result_Lottery(float d) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		unschedule("Result_Lottery");

		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();

		PopUpLayer popupResultlottery = new PopUpLayer("pop_01.png");
		popupResultlottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popupResultlottery.setPosition(appDelegate.ccp(0, 0));
		popupResultlottery.setBgTypefull(true);

		CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
				"btn_ok_c.png", this, "Close_Lottery");

		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(CGPoint.ccp(0, 0));

		LotterypopupMenu = CCMenu.menu(CloseItem);
		LotterypopupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		LotterypopupMenu.setPosition(appDelegate.ccp_reverse(
				((LotterypopupMenu.getContentSize().width - appDelegate.Width_Gap) / 2)
						- CloseItem.getContentSize().width / 2,
				(LotterypopupMenu.getContentSize().height / 2)
						- CloseItem.getContentSize().height / 2 - ((40f) * appDelegate.Retina)));
		popupResultlottery.addChild(LotterypopupMenu);

		// The random value is a whole number from 0 to 9999, so each unit of st_num is a 0.01
		// percent chance.
		double rand = Math.random();
		int rand_num = (int) (rand * 10000);

		int st_num = rand_num % 10000;

		String money_type;

		int money;
		boolean IS_CASH = false;
		String ranking = "";

		// The bands cover 0 to 9999 without gaps; for example 9700 falls in the 9680 to 9879 band
		// and pays 5000 coins under lottery3, while 9990 falls in the last band and pays 5 cash
		// under lottery1.
		if (0 <= st_num && st_num < 5000) { // 50%
			IS_CASH = false;
			money = 50;
			ranking = "lottery7";
		} else if (5000 <= st_num && st_num < 8000) { // 30%
			IS_CASH = false;
			money = 100;
			ranking = "lottery6";
		} else if (8000 <= st_num && st_num < 9180) { // 11.8%
			IS_CASH = false;
			money = 500;
			ranking = "lottery5";
		} else if (9180 <= st_num && st_num < 9680) { // 5%
			IS_CASH = false;
			money = 1000;
			ranking = "lottery4";
		} else if (9680 <= st_num && st_num < 9880) { // 2%
			IS_CASH = false;
			money = 5000;
			ranking = "lottery3";
		} else if (9880 <= st_num && st_num < 9980) { // 1%
			IS_CASH = true;
			money = 1;
			ranking = "lottery2";
		} else { // 0.2%
			IS_CASH = true;
			money = 5;
			ranking = "lottery1";
		}

		// The top two prizes pay cash and show pop_cash.png; all others pay coins and show
		// pop_coin.png.
		if (IS_CASH) {
			money_type = "pop_cash.png";
		} else {
			money_type = "pop_coin.png";
		}

		if (money == 0) {

			Moneylabel = CCLabel
					.makeLabel(
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.lottery_fail),
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 17)
									* appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0, 0));
			Moneylabel
					.setPosition(appDelegate.ccp_reverse((((popupResultlottery
							.getContentSize().width - appDelegate.Width_Gap) / 2) - Moneylabel
							.getContentSize().width / 2), (popupResultlottery
							.getContentSize().height / 2)
							- Moneylabel.getContentSize().height
							/ 2 + ((20) * appDelegate.Retina)));

			popupResultlottery.addChild(Moneylabel);

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.lottery_fail);

		} else {
			// The prize sprite is added before its position is set, because its y depends on
			// Moneylabel's height, which is only known after the label is made.
			MoneySprite = appDelegate.sprite(money_type);
			MoneySprite.setAnchorPoint(CGPoint.ccp(0, 0));

			popupResultlottery.addChild(MoneySprite, 10000);

			// The prize rank name is the string resource named by the lowercase ranking value,
			// such as lottery3.
			int RanKingID = CCDirector
					.sharedDirector()
					.getActivity()
					.getResources()
					.getIdentifier(ranking.toLowerCase(),
							"string",
							CCDirector.sharedDirector().getActivity()
									.getPackageName());

			String st_money;

			// lottery_win is formatted with the rank name, the amount and the word "Cash" or
			// "Coin".
			if (IS_CASH) {

				st_money = String.format(CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.lottery_win),
						CCDirector.sharedDirector().getActivity()
								.getResources()
								.getString(RanKingID), money, "Cash");

			} else {

				st_money = String.format(CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.lottery_win),
						CCDirector.sharedDirector().getActivity()
								.getResources()
								.getString(RanKingID), money, "Coin");

			}

			Moneylabel = CCLabel
					.makeLabel(
							st_money,
							CCDirector
									.sharedDirector()
									.getActivity()
									.getResources()
									.getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector()
									.getActivity().getResources()
									.getString(R.string.font_adjust)) + 20)
									* appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0, 0));
			Moneylabel
					.setPosition(appDelegate.ccp_reverse((((popupResultlottery
							.getContentSize().width - appDelegate.Width_Gap) / 2) - Moneylabel
							.getContentSize().width / 2), (popupResultlottery
							.getContentSize().height / 2)
							- Moneylabel.getContentSize().height
							/ 2 - ((15) * appDelegate.Retina)));

			popupResultlottery.addChild(Moneylabel, 10000);

			MoneySprite
					.setPosition(appDelegate.ccp_reverse(((popupResultlottery
							.getContentSize().width - appDelegate.Width_Gap) / 2)
							- MoneySprite.getContentSize().width / 2,
							((popupResultlottery.getContentSize().height / 2) - Moneylabel
									.getContentSize().height / 2 + ((12f) * appDelegate.Retina))));

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(),
					R.raw.lottery_win);
		}

		// Stops and hides the drum; the sprite stays in the scene until it is torn down.
		animatingRobot.stopAllActions();
		animatingRobot.setVisible(false);

		// the prize is paid out when the popup is closed
		lottery_money = money;
		IS_LOTTERY_WIN = IS_CASH;

		// Tag 10000 lets delayClose_Lottery remove the result popup.
		addChild(popupResultlottery, Z.kLoading.value(), 10000);

	}

	/**
	 * Pays the stored prize, plays its animation, refreshes the previous MyBookFriendScene's
	 * totals when there is one, then schedules delayClose_Lottery after 1 second.
	 */
	public void Close_Lottery(Object sender) {

		// Disabling and hiding the OK menu first keeps a second tap from paying lottery_money
		// twice during the one-second delay.
		LotterypopupMenu.setIsTouchEnabled(false);
		LotterypopupMenu.setVisible(false);

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		disable_btn();

		if (lottery_money != 0) {

			AppDelegate appDelegate = (AppDelegate) CCDirector
					.sharedDirector().getActivity().getApplication();

			// Cash is kept in s_money.Mo_Cash as a string and parsed, increased and written back;
			// both branches animate from (232, 160) * Retina.
			if (IS_LOTTERY_WIN) {
				int cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
				cash = cash + lottery_money;

				appDelegate.s_money.Mo_Cash = String.valueOf(cash);

				Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = appDelegate.Retina * 232;
				aniItem.StartY = appDelegate.Retina * 160;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = lottery_money;
				animationLayer.GoAnimation(aniItem);

			} else {

				// Coins go through get_data and set_data like the free coins in GetCoinCallback.
				int coin = Integer.parseInt(appDelegate.get_data(
						AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
				coin = coin + lottery_money;

				appDelegate.set_data(
						AppDelegate.BASIC_STATUS_CODE.Mo_Coin,
						String.valueOf(coin));

				Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = appDelegate.Retina * 232;
				aniItem.StartY = appDelegate.Retina * 160;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = lottery_money;
				animationLayer.GoAnimation(aniItem);

			}

			// The exact class must match, so a subclass of MyBookFriendScene would not be
			// refreshed.
			if (prevScene != null
					&& prevScene.getClass() == MyBookFriendScene.class) {
				MyBookFriendScene scene = (MyBookFriendScene) prevScene;

				// refresh cash and coin on the previous scene
				scene.topstatusLayer.UpdateCash();
				scene.topstatusLayer.UpdateCoin();
			}
		}

		schedule("delayClose_Lottery", (1));

		unschedule("Close_Lottery");
	}

	/**
	 * Ends the lottery: removes the result popup, restores touch, hides the prize nodes, counts
	 * the like toward the quests and triggers quest9.
	 */
	public void delayClose_Lottery(float d) {

		AppDelegate appDelegate;

		removeChildByTag(10000, true);
		DisableLikeitBtn.setIsTouchEnabled(true);
		enable_btn();

		// Moneylabel is always set by Result_Lottery before this runs; MoneySprite is only set on
		// a prize, hence the null check.
		Moneylabel.setVisible(false);

		if (MoneySprite != null) {
			MoneySprite.setVisible(false);
		}

		unschedule("delayClose_Lottery");

		appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity()
				.getApplication();
		// Each finished like adds one to Quest_Send_Like; from the fifth onward quest_send_like5
		// is triggered every time, and quest9 is triggered on every like.
		appDelegate.s_status.Quest_Send_Like = appDelegate.s_status.Quest_Send_Like + 1;

		if (appDelegate.s_status.Quest_Send_Like >= 5) {
			appDelegate.DoneTriger("quest_send_like5");
		}

		appDelegate.DoneTriger("quest9");

	}

	/**
	 * Ticks counted by Check_Load_Friend_Feed; the friend constructor and Friend_DamCallback reset
	 * it to 0 before scheduling.
	 */
	public int load_count;

	/**
	 * Polls once a second for the friend feed. It builds the scroll as soon as
	 * FRIEND_FEED_LODING_DONE is set, or on the tenth tick regardless, hiding the loading
	 * indicator and unscheduling itself in both cases.
	 */
	public void Check_Load_Friend_Feed(float d) {

		load_count++;

		if (load_count == 10) {

			AppDelegate appDelegate = (AppDelegate) CCDirector
					.sharedDirector().getActivity().getApplication();

			appDelegate.HiddenLoading();

			unschedule("Check_Load_Friend_Feed");
			setFeed_friend();

		} else {

			AppDelegate appDelegate = (AppDelegate) CCDirector
					.sharedDirector().getActivity().getApplication();

			if (appDelegate.FRIEND_FEED_LODING_DONE) {

				appDelegate.HiddenLoading();

				unschedule("Check_Load_Friend_Feed");

				setFeed_friend();

			}

		}

	}

	/**
	 * Rebuilds the friend feed scroll from appDelegate.friend_feeds unless the load failed, shows
	 * the empty-feed label when the list is empty, and then may scatter free coins.
	 */
	public void setFeed_friend() {

		AppDelegate appDelegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();

		if (appDelegate.FRIEND_FEED_LODING_FAIL == false) {

			// Removes any scroll from an earlier load before a new one is added under the same
			// tag.
			removeChildByTag(FEEDS, true);

			// rebuild the feed scroll

			ArrayList<CCMenuItem> menu_array = new ArrayList<CCMenuItem>();

			Comparator<MyBook> comparator = new Comparator<MyBook>() {

				@Override
				public int compare(MyBook p1, MyBook p2) {

					return p2.TIMESTAMP.compareTo(p1.TIMESTAMP);

				}

			};

			// friend_feeds is sorted in place by the same reverse TIMESTAMP order as the own feed.
			Collections.sort(appDelegate.friend_feeds, comparator);

			for (int i = 0; i < appDelegate.friend_feeds.size(); i++) {
				MyBook mybook = appDelegate.friend_feeds.get(i);

				CCMenuItem xMenuItem = appDelegate.item("Feeds_BG.png",
						"Feeds_BG.png", null, null);
				xMenuItem.setTag(i);

				// initWithFriend_shrink draws the friend's small character, with the same scale
				// and offset as the own feed entries.
				CharacterLayer characterLayer = new CharacterLayer(
						AppDelegate.CharacterLayer_init.initWithFriend_shrink,
						now_friend);
				characterLayer.setScale(0.7f);
				characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
				characterLayer.setPosition(CGPoint.ccp(-18 * appDelegate.Retina,
						-88 * appDelegate.Retina));
				characterLayer.setHompiMode();
				xMenuItem.addChild(characterLayer, Z.kNormal.value());

				Bitmap.Config currentFormat = CCTexture2D
						.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

				CCSprite feedBottomSprite = appDelegate
						.sprite("feed_bottom.png");
				feedBottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				feedBottomSprite
						.setPosition(CGPoint.ccp(0,
								-feedBottomSprite.getContentSize().height
										+ (0.3f) * appDelegate.Retina));
				xMenuItem.addChild(feedBottomSprite, Z.kNormal.value());

				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

				CCLabel star_namet = CCLabel
						.makeLabel(
								appDelegate.Get_My_Name(
										now_friend.f_Star_Name,
										120 * appDelegate.Retina,
										(float) (12 * appDelegate.Retina)),
								CCDirector
										.sharedDirector()
										.getActivity()
										.getResources()
										.getString(R.string.font_name),
								(Integer.parseInt(CCDirector.sharedDirector()
										.getActivity().getResources()
										.getString(R.string.font_adjust)) + 11)
										* appDelegate.Retina);

				star_namet.setAnchorPoint(CGPoint.ccp(0, 0));
				star_namet.setPosition(CGPoint.ccp(
						60 * appDelegate.Retina,
						xMenuItem.getContentSize().height
								- star_namet.getContentSize().height - 7
								* appDelegate.Retina));
				star_namet.setColor(ccColor3B.ccc3(0, 0, 0));
				xMenuItem.addChild(star_namet, Z.kNormal.value());

				String textStr = appDelegate.Get_Trans_Ments(mybook.TEXT,
						250 * appDelegate.Retina,
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 9)
								* appDelegate.Retina);
				CCLabel Textlabel = CCLabel
						.makeLabel(
								textStr,
								CGSize.make(250 * appDelegate.Retina,
										40 * appDelegate.Retina),
								CCLabel.TextAlignment.LEFT,
								CCDirector
										.sharedDirector()
										.getActivity()
										.getResources()
										.getString(R.string.font_name),
								(Integer.parseInt(CCDirector.sharedDirector()
										.getActivity().getResources()
										.getString(R.string.font_adjust)) + 9)
										* appDelegate.Retina);

				Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
				Textlabel.setPosition(CGPoint.ccp(61 * appDelegate.Retina,
						(xMenuItem.getContentSize().height
								- star_namet.getContentSize().height - 7
								* appDelegate.Retina)
								- Textlabel.getContentSize().height - 2
								* appDelegate.Retina));
				Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
				xMenuItem.addChild(Textlabel, Z.kNormal.value());

				String timestamp = mybook.TIMESTAMP;
				CCLabel date_str = CCLabel
						.makeLabel(
								Get_Date_Str(timestamp),
								CCDirector
										.sharedDirector()
										.getActivity()
										.getResources()
										.getString(R.string.font_name),
								(Integer.parseInt(CCDirector.sharedDirector()
										.getActivity().getResources()
										.getString(R.string.font_adjust)) + 9)
										* appDelegate.Retina);

				date_str.setAnchorPoint(CGPoint.ccp(0, 0));
				date_str.setPosition(CGPoint.ccp(62 * appDelegate.Retina,
						20 * appDelegate.Retina));
				date_str.setColor(ccColor3B.ccc3(100, 100, 100));
				xMenuItem.addChild(date_str, Z.kNormal.value());

				CCSprite damFrameSprite = appDelegate.sprite("dam_frame.png");
				damFrameSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				damFrameSprite.setPosition(CGPoint.ccp(0, (0.5f)
						* appDelegate.Retina));
				xMenuItem.addChild(damFrameSprite, Z.kNormal.value());

				String likement = String.format(CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_likement),
						String.valueOf(mybook.LikeIt));
				CCLabel like_str = CCLabel
						.makeLabel(
								likement,
								CCDirector
										.sharedDirector()
										.getActivity()
										.getResources()
										.getString(R.string.font_name),
								(Integer.parseInt(CCDirector.sharedDirector()
										.getActivity().getResources()
										.getString(R.string.font_adjust)) + 9)
										* appDelegate.Retina);

				like_str.setAnchorPoint(CGPoint.ccp(0, 0));
				like_str.setPosition(CGPoint.ccp(62 * appDelegate.Retina,
						6 * appDelegate.Retina));
				like_str.setColor(ccColor3B.ccc3(50, 50, 50));
				xMenuItem.addChild(like_str, Z.kNormal.value());

				menu_array.add(xMenuItem);

			}

			// With a successful but empty load the scroll is still added, with no items, and the
			// error label is shown over it.
			if (appDelegate.friend_feeds.size() == 0) {
				MovieBook_Dam_ErrorLabel.setVisible(true);
			} else {
				MovieBook_Dam_ErrorLabel.setVisible(false);
			}

			itemscroll = ItemScrollLayer2.MakeScroll(menu_array, CGRect.make(
					110 * appDelegate.Retina, 20 * appDelegate.Retina,
					350 * appDelegate.Retina, 220 * appDelegate.Retina), "VER",
					"MyBook");
			itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
			itemscroll.setPosition(appDelegate.ccp(24 * appDelegate.Retina,
					-10 * appDelegate.Retina));
			addChild(itemscroll, Z.kScroll.value(), FEEDS);

			// Free coins are offered only when CHANGE_MOVIEBOOK is 0; Set_Free_Coin itself limits
			// them to once per friend entry.
			if (AppDelegate.CHANGE_MOVIEBOOK == 0) {
				Set_Free_Coin();
			}

		}

	}

	/**
	 * Builds the friend-mode menu: the same two buttons as own mode at x 98 and 188, with the
	 * friend callbacks, plus a mail button at (97, 215) * Retina that opens the message popup.
	 */
	public void setFuncButton_friend() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		CCMenuItem DamMenuItem = appDelegate.item(
				"moviebook_menubutton_n.png", "moviebook_menubutton_c.png",
				this, "Friend_DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		DamMenuItem.setPosition(CGPoint.ccp(98 * appDelegate.Retina,
				appDelegate.Retina * 265));

		CCLabel DamLabel;
		DamLabel = CCLabel.makeLabel(
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_dam),
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 13)
						* appDelegate.Retina);

		DamLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width
				/ 2 - DamLabel.getContentSize().width / 2,
				DamMenuItem.getContentSize().height / 2
						- DamLabel.getContentSize().height / 2));
		DamMenuItem.addChild(DamLabel);

		CCMenuItem ProfileMenuItem = appDelegate.item(
				"moviebook_menubutton_n.png", "moviebook_menubutton_c.png",
				this, "Friend_ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188 * appDelegate.Retina,
				appDelegate.Retina * 265));

		CCLabel ProfileLabel;
		ProfileLabel = CCLabel.makeLabel(
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.moviebook_profile),
				CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity()
						.getResources().getString(R.string.font_adjust)) + 13)
						* appDelegate.Retina);

		ProfileLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel
				.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width
						/ 2 - ProfileLabel.getContentSize().width / 2,
						ProfileMenuItem.getContentSize().height / 2
								- ProfileLabel.getContentSize().height / 2));
		ProfileMenuItem.addChild(ProfileLabel);

		CCMenuItem MailMenuItem = appDelegate.item(
				"moviebook_message_n.png", "moviebook_message_c.png", this,
				"PostCallback");
		MailMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		MailMenuItem.setPosition(CGPoint.ccp(97 * appDelegate.Retina,
				215 * appDelegate.Retina));

		Friend_FuncMenu = CCMenu.menu(DamMenuItem,
				ProfileMenuItem, MailMenuItem);
		Friend_FuncMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		Friend_FuncMenu.setPosition(appDelegate.ccp(5 * appDelegate.Retina, 0));
		addChild(Friend_FuncMenu, Z.kLoading.value());

	}

	/**
	 * Finishes GoLoading: frees unused textures, re-enables the menus, and on its first run hides
	 * the overlay, unschedules itself and starts the quest guide.
	 */
	public void DoneLoading(float d) {

		AppDelegate appDelegate;

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		enable_btn();

		if (isLoading == false) {

			LoadingSprite.setVisible(false);
			isLoading = true;

			unschedule("DoneLoading");

			appDelegate = (AppDelegate) CCDirector.sharedDirector()
					.getActivity().getApplication();

			appDelegate.hiddenAd();

			questGuideLayer.StartGuide();

		}

	}

	/**
	 * Lets the quest layers restart the guide on this scene.
	 */
	public void restart_quest_guide() {
		questGuideLayer.StartGuide();
	}

	public void show_quest_guide() {
		questGuideLayer.ShowGuide();
	}

	public void hidden_quest_guide() {
		questGuideLayer.HiddenGuide();
	}

	/**
	 * In own mode this button only plays the press sound, since the own feed is already on screen.
	 */
	public void DamCallback(Object sender) {

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

	}

	/**
	 * Requests the friend's feed again and restarts the polling, which replaces the scroll through
	 * setFeed_friend.
	 */
	public void Friend_DamCallback(Object sender) {

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		appDelegate.GetFriendFeed(now_friend.UDID);

		appDelegate.ShowLoading();
		
		load_count = 0;
		schedule("Check_Load_Friend_Feed", 1);

	}

	/**
	 * Leaves for the player's profile scene. The scene clears its AppDelegate registration, stops
	 * the timers of its child layers and itself, removes those layers and cleans up before
	 * replacing itself.
	 */
	public void ProfileCallback(Object sender) {

		if (enter_scene == false) {

			AppDelegate appDelegate;

			enter_scene = true;

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			appDelegate = (AppDelegate) CCDirector.sharedDirector()
					.getActivity().getApplication();

			appDelegate.hiddenAd();
			appDelegate.mybookscene = null;

			// Exceptions during teardown are caught and ignored, so the scene change below still
			// happens.
			try {
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);

				this.unscheduleAllSelectors();
				this.cleanup();
			} catch (Exception e) {
			}

			CCDirector.sharedDirector().replaceScene(new MyBookProfileScene());

		}

	}

	/**
	 * Leaves for the friend's profile scene, first handing over mybookfriend and
	 * before_topstatusLayer so that scene can refresh the friend list and the earlier status bar,
	 * then tearing down as ProfileCallback does.
	 */
	public void Friend_ProfileCallback(Object sender) {
		if (enter_scene == false) {

			enter_scene = true;

			AppDelegate appDelegate;

			appDelegate = (AppDelegate) CCDirector.sharedDirector()
					.getActivity().getApplication();

			// Hides the loading indicator in case the friend feed poll is still running when the
			// scene is left.
			appDelegate.HiddenLoading();

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			appDelegate.hiddenAd();
			appDelegate.mybookscene = null;

			MyBookProfileScene mybookprofile = new MyBookProfileScene(
					now_friend);
			mybookprofile.mybookfriend = mybookfriend;

			mybookprofile.before_topstatusLayer = before_topstatusLayer;

			try {
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);

				this.unscheduleAllSelectors();
				this.cleanup();
			} catch (Exception e) {
			}

			CCDirector.sharedDirector().replaceScene(mybookprofile);

		}

	}

	/**
	 * Leaves for the friend list scene with FRIEND_DIRECT cleared, after the same teardown as the
	 * profile callbacks.
	 */
	public void FriendCallback(Object sender) {

		if (enter_scene == false) {

			AppDelegate appDelegate;

			enter_scene = true;

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			appDelegate = (AppDelegate) CCDirector.sharedDirector()
					.getActivity().getApplication();

			appDelegate.hiddenAd();
			appDelegate.FRIEND_DIRECT = false;
			appDelegate.mybookscene = null;

			try {

				CCTextureCache.sharedTextureCache().removeUnusedTextures();

				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);

				this.unscheduleAllSelectors();
				this.cleanup();
			} catch (Exception e) {
			}

			CCDirector.sharedDirector().replaceScene(new MyBookFriendScene());
		}

	}

	/**
	 * Two items call CloseCallback, the close button and the close_bg image placed slightly below
	 * and left of it, so a tap on either closes the book.
	 */
	public void setCloseButton() {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png",
				"btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(450 * appDelegate.Retina,
				264 * appDelegate.Retina));

		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png", "close_bg.png",
				this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(434 * appDelegate.Retina,
				253 * appDelegate.Retina));

		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenu.setPosition(appDelegate.ccp(0, 0));
		addChild(CloseMenu, Z.kTTop.value());

	}

	/**
	 * Closes the book. The quest loop is stopped first; in own mode the scene is torn down and
	 * replaced by MainScene or MenuScene, and in friend mode the earlier status bar and friend
	 * list are refreshed and the scene is popped.
	 */
	public void CloseCallback(Object sender) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		if (QuestLayer != null) {

			// In Movie City a close is refused while the quest layer is very busy and automatic
			// quests are off; the refusal happens before any state changes.
			if (appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				if (QuestLayer.IS_VERY_BUSY && appDelegate.s_status.Is_Quest_Auto == false)
					return;
			}

			// The quest loop is stopped even when enter_scene is already true, so a second close
			// tap still reaches this point.
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}

		if (enter_scene == false) {
			enter_scene = true;

			appDelegate.hiddenAd();

			appDelegate.HiddenLoading();

			if (IS_MAIN_ME) {

				try {
					CCTextureCache.sharedTextureCache().removeUnusedTextures();
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();

					removeChild(topstatusLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);

					this.unscheduleAllSelectors();
					this.cleanup();
				} catch (Exception e) {
				}

				// IS_FROM_MAIN is set true only by the own-mode constructor, so unless another
				// class clears it the own book returns to MainScene.
				if (IS_FROM_MAIN) {
					CCDirector.sharedDirector().replaceScene(new MainScene());
				} else {
					CCDirector.sharedDirector().replaceScene(new MenuScene());
				}

			} else {

				// Friend mode expects the scene to have been pushed, since popScene returns to the
				// scene below; the stored status layer is refreshed for cash, coins, stars and
				// energy before that.
				if (before_topstatusLayer != null) {
					before_topstatusLayer.UpdateCash();
					before_topstatusLayer.UpdateCoin();
					before_topstatusLayer.UpdateStar();
					before_topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
				}

				if (mybookfriend != null) {
					mybookfriend.refresh_Friend_Like();
				}

				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				CCDirector.sharedDirector().popScene();

			}

			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.btn_close);

			// Clears the registration so response handlers that arrive later skip this scene.
			appDelegate.mybookscene = null;

		}

	}

	/**
	 * Re-enables touch on every menu the scene has created, skipping the ones that are null in the
	 * current mode, and on the status layer's menu.
	 */
	public void enable_btn() {

		if (CloseMenu != null) {
			CloseMenu.setIsTouchEnabled(true);
		}

		if (FuncMenu != null) {
			FuncMenu.setIsTouchEnabled(true);
		}

		if (Friend_FuncMenu != null) {
			Friend_FuncMenu.setIsTouchEnabled(true);
		}

		if (topstatusLayer != null) {
			topstatusLayer.enableMenuBtn();
		}

	}

	/**
	 * Counterpart of enable_btn, called when a popup, edit field or timed chain starts; the like
	 * buttons are handled separately by the callers.
	 */
	public void disable_btn() {

		if (CloseMenu != null) {
			CloseMenu.setIsTouchEnabled(false);
		}

		if (FuncMenu != null) {
			FuncMenu.setIsTouchEnabled(false);
		}

		if (Friend_FuncMenu != null) {
			Friend_FuncMenu.setIsTouchEnabled(false);
		}

		if (topstatusLayer != null) {
			topstatusLayer.disableMenuBtn();
		}

	}

	/**
	 * Shows a one-button notice popup with tag 10000 whose font grows for shorter text, and
	 * disables the menus and the active like button until ClosePopup runs.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text) {

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(appDelegate.ccp(0, 0));
		popup.setBgTypefull(true);

		CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
				"btn_ok_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseItem.setPosition(CGPoint.ccp(0, 0));

		CCMenu popupMenu = CCMenu.menu(CloseItem);

		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		popupMenu.setPosition(appDelegate.ccp_reverse(
				((popup.getContentSize().width - appDelegate.Width_Gap) / 2)
						- CloseItem.getContentSize().width / 2,
				(popup.getContentSize().height / 2)
						- CloseItem.getContentSize().height / 2
						- ((50f) * appDelegate.Retina) + (15 * appDelegate.Retina)));
		popup.addChild(popupMenu);

		int adjust_font;

		// Longer text gets a smaller font: 50 or more characters add 0, 40 to 49 add 1, 20 to 39
		// add 2 and shorter add 3; with font_adjust 0 and Retina 2, a 45-character text is drawn
		// at (1 + 12 + 0) * 2 = 26.
		if (text.length() >= 50) {
			adjust_font = 0;
		} else if (text.length() >= 40 && text.length() < 50) {
			adjust_font = 1;
		} else if (text.length() >= 20 && text.length() < 40) {
			adjust_font = 2;
		} else {
			adjust_font = 3;
		}

		String textStr = appDelegate.Get_Trans_Ments(
				text,
				220 * appDelegate.Retina,
				(adjust_font + 12 + Integer.parseInt(CCDirector
						.sharedDirector().getActivity().getResources()
						.getString(R.string.font_adjust)))
						* appDelegate.Retina);

		CCLabel Textlabel = CCLabel.makeLabel(textStr,
				CGSize.make(220 * appDelegate.Retina, 64 * appDelegate.Retina),
				CCLabel.TextAlignment.CENTER, CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_name),
				(adjust_font + 12 + Integer.parseInt(CCDirector
						.sharedDirector().getActivity().getResources()
						.getString(R.string.font_adjust)))
						* appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel
				.setPosition(appDelegate.ccp_reverse((((popup.getContentSize().width - appDelegate.Width_Gap) / 2) - (Textlabel
						.getContentSize().width / 2)), ((popup
						.getContentSize().height / 2) - (Textlabel
						.getContentSize().height / 2) + (15 * appDelegate.Retina))));
		popup.addChild(Textlabel);

		addChild(popup, Z.kTTop.value(), 10000);

		// LIKE_ENABLE is only set in the friend constructor when CHANGE_MOVIEBOOK is 0, so this
		// popup is meant for that mode; the same holds for ClosePopup.
		if (LIKE_ENABLE.equals("YES")) {
			LikeitBtn.setIsTouchEnabled(false);
		} else {
			DisableLikeitBtn.setIsTouchEnabled(false);
		}

		disable_btn();

	}

	/**
	 * Removes the popup with tag 10000 and turns touch back on for the active like button and the
	 * menus.
	 */
	public void ClosePopup(Object sender) {

		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		removeChildByTag(10000, true);

		if (LIKE_ENABLE.equals("YES")) {
			LikeitBtn.setIsTouchEnabled(true);
		} else {
			DisableLikeitBtn.setIsTouchEnabled(true);
		}

		enable_btn();
	}

}
