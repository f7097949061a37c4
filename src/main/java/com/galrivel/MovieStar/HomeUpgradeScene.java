/*
 * Builds and runs the home upgrade screen as a cocos2d scene. The constructor lays out the frame,
 * the arrow sprites, the item scroll and the status, character and animation layers, then disables
 * every button. A selector scheduled every 0.4 seconds, DoneLoading, re-enables them and sets the
 * arrows from the item count. MakePopUp shows a modal popup tagged 10000 and disables the buttons
 * until ClosePopup, Go_Bank or Get_home_done removes it. CloseCallback stops the quest layer,
 * tears down the layers once (guarded by enter_scene) and replaces this scene with HomeScene;
 * Get_Home writes a log entry and opens the popup whose OK button ends in that same close path.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.MyBook;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Holds the layers and sprites as public fields so that enable_btn, disable_btn, Controll_Arrow
 * and the teardown in CloseCallback can reach them after the constructor returns.
 */
public class HomeUpgradeScene extends CCScene {

	public CCScene prevScene;

	/**
	 * Z-order values for addChild: the background is drawn first, then the item scroll, then the
	 * frame and menus, then the loading sprite and animation layer. Because the scroll (1) sits
	 * below the frame (2), the frame covers the scroll's edges.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kLoading(3);

		private final int value;

		public int value() {
			return value;
		}

		Z(int value) {
			this.value = value;
		}
	}

	/**
	 * These references are shared with itemscroll and animationLayer in the constructor, so those
	 * layers can update the same status, character and top layers.
	 */
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public TopStatusLayer topstatusLayer;
	public ItemScrollLayer itemscroll;
	public CCMenu CloseMenu;
	public CCSprite PreArrowSprite_d, PreArrowSprite_n, PreArrowSprite_c;
	public CCSprite NextArrowSprite_d, NextArrowSprite_n, NextArrowSprite_c;
	public QuestCheckLayer QuestLayer;
	public AnimationLayer animationLayer;

	/**
	 * isLoading starts false and DoneLoading sets it to true once its one-time work has run, so it
	 * marks that loading has finished.
	 */
	public CCSprite LoadingSprite;
	public boolean isLoading;
	/**
	 * Set by the first CloseCallback that gets past the quest check, so a second tap or a call
	 * from Get_home_done cannot tear down or replace the scene twice.
	 */
	public boolean enter_scene = false;

	public HomeUpgradeScene() {

		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		app.setScaleNode(this);

		// The two black strips are placed just outside the left edge and at x = Configs.I_WIDTH.
		// Their z of 9999999 keeps them above everything, including the popup at z 10000.
		if (app.Show_Black_Side) {
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(app.ccp(0 - LeftSprite.getContentSize().width, 0));
			addChild(LeftSprite, 9999999);
	
			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH, 0));
			addChild(RightSprite, 9999999);
		}

		CCSprite BgSprite = app.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite.setPosition(app.ccp(2 * app.Retina, 2.5f * app.Retina));
		addChild(BgSprite, Z.kBg.value());

		// The font size is (font_adjust + 17) * Retina. Integer.parseInt throws
		// NumberFormatException if the font_adjust resource is not an integer string.
		CCLabel TitleLabel = CCLabel
				.makeLabel(
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.home_title),
						CCDirector.sharedDirector().getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 17)
								* app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centres the title on the background, then shifts it by the background's own 2*Retina
		// offset. With a bg width of 480, a label width of 100 and Retina 1: 240 - 50 + 2 = 192.
		TitleLabel.setPosition(app.ccp(
				(BgSprite.getContentSize().width / 2)
						- (TitleLabel.getContentSize().width / 2)
						+ (2 * app.Retina), 260 * app.Retina));
		addChild(TitleLabel);

		// The default texture format is switched to ARGB_4444 (16 bits per pixel) only while
		// particular sprites are created, then set back to old. Without the restore, textures
		// loaded afterwards, including those in other scenes, would also use the reduced format.
		Bitmap.Config old = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		CCSprite BgSprite2 = app.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite2.setPosition(app.ccp(2.5f * app.Retina, 56 * app.Retina));
		addChild(BgSprite2, Z.kBg.value());

		CCSprite MainFrameLeftSprite = app.sprite("main_frame_left.png");
		MainFrameLeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		MainFrameLeftSprite.setPosition(app.ccp(0, 0));
		addChild(MainFrameLeftSprite, Z.kNormal.value());

		CCTexture2D.setDefaultAlphaPixelFormat(old);
		CCSprite MainMenuFrame = app.sprite("shop_menu_frame.png");
		MainMenuFrame.setAnchorPoint(CGPoint.ccp(0, 0));
		MainMenuFrame.setPosition(CGPoint.ccp(1 * app.Retina, 56 * app.Retina));
		MainFrameLeftSprite.addChild(MainMenuFrame);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		// Each arrow has three sprites stacked at the same spot (_d, _n and _c images).
		// Controll_Arrow shows exactly one of each trio. The initial state shows the previous
		// arrow's _d sprite and the next arrow's _n sprite.
		PreArrowSprite_d = app.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(PreArrowSprite_d, Z.kNormal.value());

		PreArrowSprite_n = app.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(PreArrowSprite_n, Z.kNormal.value());

		PreArrowSprite_c = app.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(PreArrowSprite_c, Z.kNormal.value());

		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);

		NextArrowSprite_d = app.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(NextArrowSprite_d, Z.kNormal.value());

		NextArrowSprite_n = app.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(NextArrowSprite_n, Z.kNormal.value());

		NextArrowSprite_c = app.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317 * app.Retina, 133 * app.Retina));
		MainFrameLeftSprite.addChild(NextArrowSprite_c, Z.kNormal.value());

		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);

		// The callback is given by method name, so SLeftCallback and SRightCallback must keep
		// these names. The items are positioned at the left and right edges of the scroll area.
		CCMenuItem ScrollLeftMenuItem = app.item("scroll_helper1.png",
				"scroll_helper1.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1 * app.Retina, 95 * app.Retina));

		CCMenuItem ScrollRightMenuItem = app.item("scroll_helper1.png",
				"scroll_helper1.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollRightMenuItem.setPosition(CGPoint.ccp(310 * app.Retina, 95 * app.Retina));

		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem,
				ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollHelperMenu.setPosition(app.ccp(0, 0));
		addChild(ScrollHelperMenu, Z.kNormal.value());

		CCTexture2D.setDefaultAlphaPixelFormat(old);

		substatusLayer = new SubStatusLayer();
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));

		// Any area other than eMOVIE_CITY, including eVENUS, gets the gw_ prefix. For example,
		// Home_Level "3" gives "bg_avatar_home3.png" in movie city and "gw_bg_avatar_home3.png"
		// elsewhere.
		String Bg_Name = "";
		if (app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			Bg_Name = String.format("bg_avatar_home%s.png",
					app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		} else {
			Bg_Name = String.format("gw_bg_avatar_home%s.png",
					app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
		}

		substatusLayer.setAvataBg(Bg_Name);
		substatusLayer.setPosition(app.ccp(337 * app.Retina, 0));
		addChild(substatusLayer, Z.kNormal.value());

		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(app.ccp(337 * app.Retina, 4 * app.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());

		// The top status layer receives this scene and is also stored on app.topstatuslayer, so
		// code outside this class can reach the current one.
		topstatusLayer = new TopStatusLayer(HomeUpgradeScene.this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(app.ccp(0, 0));
		addChild(topstatusLayer, Z.kNormal.value());
		app.topstatuslayer = topstatusLayer;

		// setCloseButton must run before any enable_btn or disable_btn call so that CloseMenu is
		// non-null and its touch state is toggled.
		setCloseButton();

		// Only these three areas assign itemscroll. The lines that follow dereference it, so they
		// assume one of the branches ran.
		if (app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			itemscroll = ItemScrollLayer.MakeScroll("home_item",
					CGRect.make(30 * app.Retina, 57 * app.Retina, 290 * app.Retina, 177 * app.Retina ), "HOR",
					"HOMEUpgrade", null, null);
		}else if(app.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
			itemscroll = ItemScrollLayer.MakeScroll("home_itemg",
					CGRect.make(30 * app.Retina, 57 * app.Retina, 290 * app.Retina, 177 * app.Retina ), "HOR",
					"HOMEUpgrade", null, null);
		}else if(app.selectedArea == AppDelegate.AREA_CODE.eVENUS){
			itemscroll = ItemScrollLayer.MakeScroll("home_itemv",
					CGRect.make(30 * app.Retina, 57 * app.Retina, 290 * app.Retina, 177 * app.Retina ), "HOR",
					"HOMEUpgrade", null, null);
		}

		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(app.ccp(0, 0));
		// Gives the scroll the same layer instances that this scene added, so actions inside the
		// scroll can update them.
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		// Tag ItemScroll (1) allows the scroll to be looked up by tag on this scene.
		addChild(itemscroll, Z.kScroll.value(), ItemScroll);

		CCLabel SubTitleLabel = CCLabel
				.makeLabel(
						CCDirector
								.sharedDirector()
								.getActivity()
								.getResources()
								.getString(R.string.homeupgrade_sub_ments),
						CCDirector.sharedDirector().getActivity()
								.getResources()
								.getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector()
								.getActivity().getResources()
								.getString(R.string.font_adjust)) + 11)
								* app.Retina);
		SubTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		SubTitleLabel.setPosition(app.ccp(
				(BgSprite.getContentSize().width / 2)
						- (SubTitleLabel.getContentSize().width / 2)
						+ (2 * app.Retina), 65 * app.Retina));
		addChild(SubTitleLabel, Z.kNormal.value());

		// The loading sprite is added hidden, and DoneLoading hides it again when it finishes.
		isLoading = false;
		LoadingSprite = app.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(app.ccp(0, 0));
		addChild(LoadingSprite, Z.kLoading.value());
		LoadingSprite.setVisible(false);

		// DoneLoading is scheduled by name every 0.4 seconds and unschedules itself on its first
		// pass while isLoading is false.
		schedule("DoneLoading", 0.4f);

		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		addChild(animationLayer, Z.kLoading.value());
		// The animation layer and top status layer reference each other and share the sub-status
		// layer.
		topstatusLayer.animationLayer = this.animationLayer;

		// Every button stays disabled from here until DoneLoading calls enable_btn.
		disable_btn();

	}

	/**
	 * Each scroll helper forwards one step to the item scroll. The null check covers a tap
	 * arriving when no scroll was created.
	 */
	public void SLeftCallback(Object sender) {
		if (itemscroll != null) {
			itemscroll.left_scroll();
		}
	}

	public void SRightCallback(Object sender) {
		if (itemscroll != null) {
			itemscroll.right_scroll();
		}
	}

	/**
	 * The arrow on the side named by item_lr shows its _c sprite (scroll_left affects the previous
	 * arrow, scroll_right the next arrow). Otherwise the previous arrow shows _d for AT_LEFT or
	 * AT_NONE and _n for the other types, and the next arrow shows _d for AT_RIGHT or AT_NONE and
	 * _n for the other types. Example: AT_RIGHT with scroll_left gives previous _c and next _d.
	 * Values not covered leave visibility unchanged.
	 */
	public void Controll_Arrow(
			AppDelegate.ItemScroll_LR item_lr,
			AppDelegate.ItemScroll_ArrowType arrow_type) {
		if (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT) {
			if (item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		} else if (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT) {
			if (item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			// This is a separate if rather than else-if, but it is reached only for scroll_right,
			// so the result matches the other branches.
			if (item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		} else if (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE) {
			if (item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		} else if (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE) {
			if (item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			} else if (item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
	}

	/**
	 * Runs on each 0.4-second tick and purges textures no longer referenced every time. The body
	 * guarded by isLoading runs only once, because it sets the flag and unschedules the selector.
	 */
	public void DoneLoading(float dt) {
		CCTextureCache.sharedTextureCache().removeUnusedTextures();

		if (!isLoading) {
			LoadingSprite.setVisible(false);
			isLoading = true;
			enable_btn();

			unschedule("DoneLoading");

			// Four or fewer items fit without scrolling, so both arrows use the _d sprites
			// (AT_NONE). With five or more, the view starts at the left end (AT_LEFT): previous
			// shows _d and next shows _n. arrType is set to match so the scroll keeps the same
			// state.
			if (itemscroll.item_num <= 4) {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,
						AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
			} else {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}

			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.hiddenAd();
		}
	}

	/**
	 * Both menu items call CloseCallback. CloseMenu is kept in a field so enable_btn and
	 * disable_btn can switch its touch handling.
	 */
	public void setCloseButton() {
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(307 * app.Retina, 260 * app.Retina));

		CCMenuItem CloseMenuItem2 = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296 * app.Retina, 254 * app.Retina));

		CloseMenu = CCMenu.menu(CloseMenuItem, CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenu.setPosition(app.ccp(0, 0));
		addChild(CloseMenu, Z.kNormal.value());

	}
	
	/**
	 * Records a log entry of type MBT_HomeUP through app.Set_Log_For_MB, then opens the
	 * POUP_GetHome popup. That popup's OK button runs Get_home_done.
	 */
	public void Get_Home() {
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		Date nowDate = new Date();

		MyBook mybook = new MyBook();
		mybook.TYPE = AppDelegate.MBookLog_Type.MBT_HomeUP;

		// rand_num is 0 to 9999, so res is 1 or 2. This picks string resource moviebook_homeup1 or
		// moviebook_homeup2 by name.
		double rand = Math.random();
		int rand_num = (int) (rand * 10000);
		int res = rand_num % 2;
		res = res + 1;

		String temp_ment = String.format("moviebook_homeup%d", res);
		
		// getIdentifier returns 0 when no resource has that name, and getString(0) then throws
		// Resources.NotFoundException.
		int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(
				temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity()
						.getPackageName());
		
		
		mybook.TEXT = CCDirector.sharedDirector().getActivity()
		.getResources().getString(ResId);
		
		mybook.IMG = "NO";

		double rand2 = Math.random();
		int rand_num2 = (int) (rand2 * 10000);
		int result = 0;
		int st_num = 100;
		// star is a float, so star / 100 keeps the fraction. st_num stays 100 unless star exceeds
		// 10000, and then becomes the truncated quotient. Example: star 25000 gives st_num 250,
		// and rand_num2 7321 gives LikeIt 7321 % 250 = 71. Star 5000 keeps st_num 100.
		float star = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		float like_temp = star / 100;

		if (like_temp > 100) {
			st_num = (int) like_temp;
		}

		// The result is 0 to st_num - 1, but never above 9999 because rand_num2 is at most 9999.
		result = rand_num2 % st_num;

		// A zero result is replaced with a value from 1 to 10. When st_num is 100, a zero means
		// rand_num2 is a multiple of 100, so rand_num2 % 10 is 0 and LikeIt becomes 1.
		if (result == 0) {
			result = rand_num2 % 10 + 1;
		}

		mybook.LikeIt = result;

		// Fourteen digits in local time, in the pattern yyyyMMddHHmmss.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		mybook.TIMESTAMP = formatter.format(nowDate);

		
		app.Set_Log_For_MB(mybook);
		
		MakePopUp(AppDelegate.PopUp_Type.POUP_GetHome,
				CCDirector.sharedDirector().getActivity().getResources()
						.getString(R.string.get_home));
		
	}

	/**
	 * Leaving is blocked only in eMOVIE_CITY while QuestLayer.IS_VERY_BUSY is set and automatic
	 * quests are off. The method then returns without touching enter_scene, so a later tap can
	 * still close. In every other case the quest layer is marked busy and stopped first.
	 */
	public void CloseCallback(Object sender) {
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		if (QuestLayer != null) {
			if (app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				if (QuestLayer.IS_VERY_BUSY && !app.s_status.Is_Quest_Auto) {
					return;
				} else {
					QuestLayer.IS_BUSY = true;
					QuestLayer.Stop_Roop();
				}
			} else {
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}
		}

		if (!enter_scene) {
			enter_scene = true;

			app.hiddenAd();
			app.IS_LOADING_ANI_OK = false;

			// Selectors are unscheduled before the layers are removed, so no timer keeps firing on
			// a detached layer. Any exception is discarded, so the scene replacement below still
			// happens.
			try {
				CCTextureCache.sharedTextureCache().removeUnusedTextures();

				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				if (QuestLayer != null) {
					QuestLayer.unscheduleAllSelectors();
				}
				itemscroll.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(substatusLayer, true);
				removeChild(characterLayer, true);
				removeChild(itemscroll, true);
				if (QuestLayer != null) {
					removeChild(QuestLayer, true);
				}
				removeChild(animationLayer, true);

				unscheduleAllSelectors();
				cleanup();
			} catch (Exception e) {

			}

			// The close sound is played after the replacement is requested.
			CCDirector.sharedDirector().replaceScene(new HomeScene());
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}

	/**
	 * Builds a modal popup: the button layout depends on popup_type, with the text centred above
	 * the buttons. Tag 10000 is what ClosePopup and Go_Bank use to remove it.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text) {
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(app.ccp(0, 0));
		popup.setBgTypefull(false);
		
		// Only POUP_Need_Money gets two buttons: close (ClosePopup) and OK (Go_Bank). Any type
		// other than it and POUP_GetHome gets a single OK button bound to ClosePopup.
		if (popup_type == AppDelegate.PopUp_Type.POUP_Need_Money) {
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
			OKItem.setAnchorPoint(CGPoint.ccp(0, 0));

			CCMenu popupMenu = CCMenu.menu(CloseItem, OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0, 0));
			
			// Centres the close-plus-OK pair, with a 4*Retina gap, in the popup width minus
			// Width_Gap, shifted left by 71.5*Retina. Example with Retina 1, popup width 400,
			// Width_Gap 0 and both buttons 80 wide: 200 - 82 - 71.5 = 46.5.
			CloseItem.setPosition(app.ccp_reverse(
					( (  popup.getContentSize().width - app.Width_Gap ) / 2 ) 
					- ( ( CloseItem.getContentSize().width + (4 * app.Retina) + OKItem.getContentSize().width ) / 2) 
					- ( ( 143 * app.Retina) / 2 ),
					( popup.getContentSize().height / 2) - (CloseItem.getContentSize().height / 2) - (50 * app.Retina) ));

			// OK is placed directly after the close button plus the 4*Retina gap (46.5 + 80 + 4 =
			// 130.5 in the same example). Its y uses CGPoint.ccp rather than ccp_reverse and
			// subtracts an extra 0.5*Retina and n_Margin_Y.
			OKItem.setPosition(CGPoint.ccp(
					( CloseItem.getPosition().x + CloseItem.getContentSize().width + (4 * app.Retina)),  
					( popup.getContentSize().height / 2) - (CloseItem.getContentSize().height / 2) - (50.5f * app.Retina) - (app.n_Margin_Y) ));
			popup.addChild(popupMenu);

		} else if (popup_type == AppDelegate.PopUp_Type.POUP_GetHome) {

			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "Get_home_done");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(
					((popup.getContentSize().width - app.Width_Gap) / 2)
							- (CloseItem.getContentSize().width / 2) - (( 143 * app.Retina) / 2 ),
					(popup.getContentSize().height / 2)
							- (CloseItem.getContentSize().height / 2)
							- (50 * app.Retina)));

			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(app.ccp_reverse(0, 0));
			popup.addChild(popupMenu);

		} else {

			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(
					((popup.getContentSize().width - app.Width_Gap) / 2)
							- (CloseItem.getContentSize().width / 2) - (( 143 * app.Retina) / 2 ),
					(popup.getContentSize().height / 2)
							- (CloseItem.getContentSize().height / 2)
							- (50 * app.Retina)));

			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(app.ccp_reverse(0, 0));
			popup.addChild(popupMenu);

		}

		// Shorter text gets a larger font: 50 or more characters add 0, 40 to 49 add 1, 20 to 39
		// add 2, and under 20 add 3. Example: 30 characters with font_adjust "0" and Retina 2 give
		// (2 + 12 + 0) * 2 = 28.
		int adjust_font = 0;

		if (text.length() >= 50) {
			adjust_font = 0;
		} else if (text.length() >= 40 && text.length() < 50) {
			adjust_font = 1;
		} else if (text.length() >= 20 && text.length() < 40) {
			adjust_font = 2;
		} else {
			adjust_font = 3;
		}

		// The text is passed through Get_Trans_Ments with the same 220*Retina width and font size
		// as the label below, so the wrapped text is sized to fit the 220 by 64 label box.
		String textStr = app.Get_Trans_Ments(text, 220 * app.Retina,
				(adjust_font + 12 + Integer.parseInt(CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_adjust))) * app.Retina);

		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(220 * app.Retina, 64 * app.Retina ),
				CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector()
						.getActivity().getResources()
						.getString(R.string.font_name),
				(adjust_font
						+ 12
						+ Integer
								.parseInt(CCDirector.sharedDirector()
										.getActivity().getResources()
										.getString(R.string.font_adjust)))
						* app.Retina);

		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap) / 2)
						- (Textlabel.getContentSize().width / 2) - (( 143 * app.Retina) / 2 ),
				(popup.getContentSize().height / 2)
						- (Textlabel.getContentSize().height / 2)));
		popup.addChild(Textlabel);

		// Z 10000 places the popup above every other child except the black side strips.
		// disable_btn stops the controls underneath from taking touches, while the popup's own
		// menu stays active.
		addChild(popup, 10000, 10000);
		disable_btn();
	}
	
	/**
	 * The quest layer is stopped here in every area. The data is then saved, the popup is closed
	 * (which re-enables the buttons) and CloseCallback is called. CloseCallback's IS_VERY_BUSY
	 * check can still keep the scene open.
	 */
	public void Get_home_done(Object sender) {
		
		if (QuestLayer != null) {
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		app.data_save_witout_network(false);
		
		ClosePopup(null);
		
		CloseCallback(null);
	}

    /**
     * The popup is removed before the bank scene is pushed. pushScene keeps this scene on the
     * stack, so popping BankScene returns here with the buttons already enabled.
     */
    public void Go_Bank(Object sender) {
		
		removeChildByTag(10000, true);
		enable_btn();
		
		AppDelegate app = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		app.hiddenAd();
		
		BankScene scene = new BankScene();
		scene.prevScene = this;
		scene.IS_FROM_TOP = true;
		CCDirector.sharedDirector().pushScene(scene);
	}

	/**
	 * Removing by tag 10000 does nothing if no popup is open. The buttons are enabled in either
	 * case.
	 */
	public void ClosePopup(Object sender) {
		SoundEngine.sharedEngine().playEffect( CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000, true);
		enable_btn();
	}

	/**
	 * enable_btn and disable_btn are mirror images. characterLayer.HompiMenu is read without
	 * checking characterLayer, so both methods must run only after the constructor has created
	 * characterLayer, as its final disable_btn call does.
	 */
	public void enable_btn() {

		if (CloseMenu != null) {
			CloseMenu.setIsTouchEnabled(true);
		}

		if (itemscroll != null) {
			itemscroll.setIsTouchEnabled(true);
		}
		if (characterLayer != null) {
			characterLayer.setIsTouchEnabled(true);
		}
		

		if (characterLayer.HompiMenu != null) {
			characterLayer.HompiMenu.setIsTouchEnabled(true);
		}
		

		if (topstatusLayer != null) {
			topstatusLayer.enableMenuBtn();
		}

	}

	public void disable_btn() {

		if (CloseMenu != null) {
			CloseMenu.setIsTouchEnabled(false);
		}

		if (itemscroll != null) {
			itemscroll.setIsTouchEnabled(false);
		}

		if (characterLayer != null) {
			characterLayer.setIsTouchEnabled(false);
		}
		
		if (characterLayer.HompiMenu != null) {
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		}

		if (topstatusLayer != null) {
			topstatusLayer.disableMenuBtn();
		}

	}

	/**
	 * Tag given to the item scroll in addChild.
	 */
	public static final int ItemScroll = 1;
}
