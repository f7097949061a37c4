/*
 * Builds and runs the home wardrobe screen, where the player's character changes clothes, a pet or
 * owned hair. The constructor lays out the background sprites, a tab bar, a horizontal item
 * scroll, and the character and status layers. It then locks input until a scheduled DoneLoading
 * tick unlocks it once. Each tab callback swaps the single item scroll (tag 1) for a new one built
 * for its category. setTapType keeps the tab images, now_cloth_tap and the undress button in step,
 * and Controll_Arrow sets the arrow sprites. On close, a copy of the shared character taken at
 * construction is compared with a fresh copy to decide whether a wardrobe log entry is written
 * before the scene is left.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Cloth_Tap;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_ArrowType;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_LR;
import com.galrivel.MovieStar.AppDelegate.MBookLog_Type;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Item;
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
import org.cocos2d.types.ccColor3B;

public class HomeChangeClothScene extends CCScene
{
	// tag of the item scroll layer
	public static final int ItemScroll = 1;
	
	/**
	 * Set by CloseCallback once both outfit checks pass, so later taps on close return early
	 * instead of logging and changing scene twice. A close rejected by a popup leaves it false, so
	 * the player can try again.
	 */
	public boolean enter_scene = false;

	/**
	 * Frame sprite that parents the two shop labels; their centred positions are computed from its
	 * content size, so it must exist before they are built.
	 */
	public CCSprite BgSprite4;
	public TopStatusLayer topstatusLayer;
	public AnimationLayer animationLayer;
	public QuestCheckLayer QuestLayer;
	public CharacterLayer characterLayer;
	/**
	 * Copy of G.s_chracter taken in CloseCallback; Compare_cloth checks it against
	 * before_character.
	 */
	public Chracter after_character;
	/**
	 * Copy of G.s_chracter taken in the constructor before any change, so CloseCallback can tell
	 * whether the outfit changed during this visit.
	 */
	public Chracter before_character;
	/**
	 * Set to false in the constructor and only ever set to true, by Compare_cloth; when true,
	 * CloseCallback writes a wardrobe-change log entry.
	 */
	public boolean IS_CHANGE_CLOTH;
	/**
	 * Seven versions of the same six-tab bar at identical positions; exactly one is visible and
	 * touchable at a time. Menus 1 to 6 each reverse the normal/selected image order of one tab
	 * (top, bottom, one-piece, shoes, bag, accessory). Menu 7 reverses none and is shared by the
	 * pet and hair tabs.
	 */
	CCMenu ClothTitleMenu1;
	CCMenu ClothTitleMenu2;
	CCMenu ClothTitleMenu3;
	CCMenu ClothTitleMenu4;
	CCMenu ClothTitleMenu5;
	CCMenu ClothTitleMenu6;
	CCMenu ClothTitleMenu7;
	public ItemScrollLayer itemScrollLayer;
	/**
	 * Read only in CloseCallback's popScene branch; when it is non-null, its character layer is
	 * reloaded after the pop so it shows the new outfit.
	 */
	public BoscarAwardLayer boscarAward;
	CCMenu CloseMenu;
	public SubStatusLayer substatusLayer;
	/**
	 * Description line shown near the top of BgSprite4; SetClothLabel fills it, and Controll_Arrow
	 * and GoUndress hide it.
	 */
	public CCLabel ShopClothLabel;
	/**
	 * Name line shown near the bottom of BgSprite4, driven by SetClothNameLabel and hidden
	 * together with ShopClothLabel.
	 */
	public CCLabel ShopClothNameLabel;
	/**
	 * Closet-mismatch text, created hidden; the shown code only ever hides it again, in the
	 * mismatch cases of SetClothNameLabel, GoUndress and Controll_Arrow.
	 */
	public CCLabel garlic_cloth_not;

	public CCScene prevScene;
	
	/**
	 * False until the first DoneLoading tick runs its body; it then becomes true, which makes any
	 * repeated call skip that body.
	 */
	public boolean isLoading;
	/**
	 * Full-screen loading image added at the kLoading depth, created hidden; DoneLoading hides it
	 * again when loading finishes.
	 */
	public CCSprite LoadingSprite;

	/**
	 * Builds every node in a fixed order. The menus and layers that disable_btn touches must exist
	 * before it runs near the end. UndressMenu must exist before showUndressBtn, and now_cloth_tap
	 * must be set before that call.
	 */
	public HomeChangeClothScene()
	{
		// Application-wide state object: it supplies the Retina scale, the sprite and menu
		// factories, and the area, closet and character data read throughout this class.
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.setScaleNode(this);
		
		// Optional cover sprites for the space outside the design width.
		if(G.Show_Black_Side)
		{
			//black side
			CCSprite LeftSprite = G.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// The left cover starts one sprite width left of the origin and the right cover starts
			// at Configs.I_WIDTH, so both lie outside the design area. Depth 9999999 keeps them
			// above everything else in this scene, including popups at 10000.
			LeftSprite.setPosition(G.ccp(0-LeftSprite.getContentSize().width, 0));
			this.addChild(LeftSprite, 9999999);
						
			CCSprite RightSprite = G.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(G.ccp(Configs.I_WIDTH, 0));
			this.addChild(RightSprite, 9999999);		
		}
		
		CCSprite BgSprite = G.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(G.ccp(2*G.Retina, 2.5f*G.Retina));
		this.addChild(BgSprite,Z.kBg.value());
		
		// The font size is (17 + font_adjust) times Retina, where font_adjust is an integer stored
		// as a string resource; for example, an adjust of 2 at Retina 2 gives 38. A non-integer
		// resource makes parseInt throw here.
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.home_title) , CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*G.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		// Centres the title over BgSprite: half the background width minus half the label width,
		// plus 2 Retina units.
		TitleLabel.setPosition(G.ccp((BgSprite.getContentSize().width/2)-(TitleLabel.getContentSize().width/2)+2*G.Retina, 260*G.Retina));
		this.addChild(TitleLabel);

		// Saves the current default texture format and switches to ARGB_4444 (16 bits per pixel)
		// for the next two sprites only. It is restored before main_frame.png, so every texture
		// loaded after that uses the previous format again.
		Bitmap.Config CurrentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		CCSprite BgSprite2 = G.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite2.setPosition(G.ccp(2.5f*G.Retina, 56f*G.Retina));
		this.addChild(BgSprite2,Z.kBg.value());
		
		CCSprite BgSprite3 = G.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite3.setPosition(G.ccp(0, 0));
		this.addChild(BgSprite3,Z.kNormal.value());
		
		CCTexture2D.setDefaultAlphaPixelFormat(CurrentFormat);
		
		// Added as a child of BgSprite3, so its position is local to that frame rather than in
		// scene coordinates.
		BgSprite4 = G.sprite("main_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite4.setPosition(CGPoint.ccp(1*G.Retina, 56f*G.Retina));
		BgSprite3.addChild(BgSprite4);
		
		// Each arrow has three overlapping sprites (_d, _n, _c) at one spot, and only their
		// visibility changes. The start state set here (previous _d, next _n) matches
		// Controll_Arrow with AT_LEFT and scroll_none. DoneLoading then resets it from the real
		// item count.
		PreArrowSprite_d = G.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(PreArrowSprite_d, Z.kNormal.value());
		
		PreArrowSprite_n = G.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(PreArrowSprite_n, Z.kNormal.value());
		
		PreArrowSprite_c = G.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(PreArrowSprite_c, Z.kNormal.value());
		
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		NextArrowSprite_d = G.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(NextArrowSprite_d, Z.kNormal.value());

		NextArrowSprite_n = G.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(NextArrowSprite_n, Z.kNormal.value());

		NextArrowSprite_c = G.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317*G.Retina, 133f*G.Retina));
		BgSprite3.addChild(NextArrowSprite_c, Z.kNormal.value());
		
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		// Touch strips at the left and right edges of the item area. They call SLeftCallback and
		// SRightCallback, which scroll whichever item scroll is current at that moment.
		CCMenuItem ScrollLeftMenuItem = G.item("scroll_helper1.png", "scroll_helper1.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1*G.Retina, 95f*G.Retina));
		
		CCMenuItem ScrollRightMenuItem = G.item("scroll_helper1.png", "scroll_helper1.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollRightMenuItem.setPosition(CGPoint.ccp(310*G.Retina, 95f*G.Retina));
		
		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem, ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0,0));
		ScrollHelperMenu.setPosition(G.ccp(0, 0));
		addChild(ScrollHelperMenu,Z.kNormal.value());
		
		substatusLayer = new SubStatusLayer();
		
		String Bg_Name;
		
		// Home_Level is inserted as text. A level of "3" gives bg_avatar_home3.png in the movie
		// city and gw_bg_avatar_home3.png in any other area.
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			Bg_Name =String.format("bg_avatar_home%s.png", G.get_data(BASIC_STATUS_CODE.Home_Level));
		else
			Bg_Name =String.format("gw_bg_avatar_home%s.png", G.get_data(BASIC_STATUS_CODE.Home_Level));
		
		substatusLayer.setAvataBg(Bg_Name);
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		substatusLayer.setPosition(G.ccp(337*G.Retina, 0));
		addChild(substatusLayer,Z.kNormal.value());
		
		// Gets the sub-status layer before being added so its changes can reach it; setHompiMode
		// switches its display mode first.
		characterLayer = new CharacterLayer();
		characterLayer.substatuslayer = substatusLayer;
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(G.ccp(337*G.Retina, 4*G.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer,Z.kNormal.value());
		
		// Snapshot taken before the player can change anything; it is the baseline for
		// Compare_cloth.
		before_character = G.s_chracter.copy();
		IS_CHANGE_CLOTH = false;
		
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(G.ccp(0, 0));
		addChild(topstatusLayer,Z.kNormal.value());
		// Also stored on the application object, so code reaching the status bar through G gets
		// this scene's instance.
		G.topstatuslayer = topstatusLayer;

		// These builders create the tab menus, the close menu and the undress menu that
		// disable_btn, DoneLoading and setTapType use later.
		setFuncButton();
		
		setCloseButton();
		
		setUndressBtn();

		// Pet and hair tabs exist only when their feature flags equal 1; without them, the tab
		// callbacks for those categories cannot be reached from this screen.
		if (G.PET_SHOP == 1)
			setPetButton();

		if (G.HAIR_UPGRADE == 1)
			setHairButton();
		
		// The movie city always lists cloth_item. In the other two areas, the selected closet
		// picks cloth_item, cloth_itemg or cloth_itemv, so a player can browse another area's
		// closet. Each clothing tab callback repeats this choice with its own category string.
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
		}
		
		// Set before showUndressBtn below, which reads now_cloth_tap to keep the button hidden on
		// the pet and hair tabs.
		now_cloth_tap = Cloth_Tap.CT_TOP;
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		// Tag 1, the value of the ItemScroll constant, is how every tab callback finds and removes
		// this scroll before adding its replacement. The scroll also gets both layers so item taps
		// can update the character and status.
		addChild(itemscroll,Z.kScroll.value(), 1);

		// The scene opens on the tops tab, so the undress button appears only when a top is worn.
		if (G.s_chracter.Top_Id != null) {
			showUndressBtn();
		}
		
		isLoading = false;
		LoadingSprite = G.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(G.ccp(0, 0));
		addChild(LoadingSprite,Z.kLoading.value());
		LoadingSprite.setVisible(false);
		
		// The quest, loading and animation layers share the kLoading depth, above the scroll and
		// normal nodes.
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(G.ccp(0, 0));
		addChild(QuestLayer,Z.kLoading.value());
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(G.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		addChild(animationLayer,Z.kLoading.value());

		// Cross-links the layers after all of them exist: the quest layer reaches the animation
		// and character layers, and the status bar reaches the animation layer.
		QuestLayer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		topstatusLayer.animationLayer = animationLayer;
		
		// Locks touches and marks the quest layer busy until DoneLoading calls enable_btn, so
		// nothing can be tapped while the screen is still settling.
		disable_btn();
		
		// Starts as a single space so it has a measurable size for centring; SetClothLabel
		// replaces the text and centres it again.
		ShopClothLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*G.Retina);
		ShopClothLabel.setColor(ccColor3B.ccc3(250, 230, 230));
		ShopClothLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ShopClothLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothLabel.getContentSize().width/2), (BgSprite4.getContentSize().height-ShopClothLabel.getContentSize().height-10*G.Retina)));
		BgSprite4.addChild(ShopClothLabel);
		ShopClothLabel.setVisible(false);

		ShopClothNameLabel = CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*G.Retina);
		ShopClothNameLabel.setColor(ccColor3B.ccc3(230, 230, 230));
		ShopClothNameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ShopClothNameLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothNameLabel.getContentSize().width/2), (10*G.Retina)));
		BgSprite4.addChild(ShopClothNameLabel);
		ShopClothNameLabel.setVisible(false);

		// The size is (14 + font_adjust - 3) times Retina, that is, three points smaller than a
		// 14-point base.
		garlic_cloth_not = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cloth_diff_ment), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3)*G.Retina);
		garlic_cloth_not.setColor(ccColor3B.ccc3(240, 230, 230));
		garlic_cloth_not.setAnchorPoint(CGPoint.ccp(0, 0));
		garlic_cloth_not.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(garlic_cloth_not.getContentSize().width/2), (15*G.Retina)));
		BgSprite.addChild(garlic_cloth_not);
		garlic_cloth_not.setVisible(false);
		
		// Runs every 0.4 seconds; DoneLoading unschedules itself on its first tick, so the
		// finishing work happens once.
		schedule("DoneLoading",0.4f);
	}

	/**
	 * Adds a separate one-item menu for the pet tab, outside the seven tab-bar menus.
	 */
	public void setPetButton()
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem PetMenuItem = G.item("pet_button_n.png", "pet_button_c.png", this, "T_PETCallback");
		PetMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		PetMenuItem.setPosition(CGPoint.ccp(270*G.Retina, 3*G.Retina));

		CCMenu PetMenu = CCMenu.menu(PetMenuItem);
		PetMenu.setAnchorPoint(CGPoint.ccp(0,0));
		PetMenu.setPosition(G.ccp(0, 0));
		addChild(PetMenu,Z.kNormal.value());
	}

	/**
	 * Follows the same sequence as the clothing tabs with category PET: remove the old scroll,
	 * switch the tab bar (which also hides the undress button), then build the new scroll between
	 * ShowLoading and HiddenLoading. The arrows are set last from its item count.
	 */
	public void T_PETCallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_PET);

		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PET", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PET", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PET", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PET", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		// Four or fewer items leave both arrows in their _d state (AT_NONE). Five or more start at
		// the left end (previous _d, next _n). The chosen type is also stored on the scroll so its
		// own scrolling continues from it.
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}

		G.HiddenLoading();
			
	}
	
	/**
	 * Adds a separate one-item menu for the owned-hair tab, outside the seven tab-bar menus.
	 */
	public void setHairButton()
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem HairMenuItem = G.item("Own_hair_btn_n.png", "Own_hair_btn_c.png", this, "T_HAIRCallback");
		HairMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		HairMenuItem.setPosition(CGPoint.ccp(10*G.Retina, 7*G.Retina));

		CCMenu HairMenu = CCMenu.menu(HairMenuItem);
		HairMenu.setAnchorPoint(CGPoint.ccp(0,0));
		HairMenu.setPosition(G.ccp(0, 0));
		addChild(HairMenu,Z.kNormal.value());
	}
	
	/**
	 * Unlike the clothing tabs, this list always comes from beauty_item with the HomeHair mode and
	 * the OWNER filter, whatever the area or closet.
	 */
	public void T_HAIRCallback(Object sender)
	{
		removeChildByTag(1, true);
		
		setTapType(Cloth_Tap.CT_HAIR);
		
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		itemscroll = ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HomeHair", "HAIR", "OWNER");
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);

		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}

		G.HiddenLoading();
		
	}
	
	/**
	 * The null check covers taps that arrive before any scroll exists; otherwise the call goes to
	 * whichever scroll is current.
	 */
	public void SLeftCallback(Object sender)
	{
		if (itemscroll != null)
			itemscroll.left_scroll();
	}

	public void SRightCallback(Object sender)
	{
		if (itemscroll != null)
			itemscroll.right_scroll();
	}
	
	/**
	 * Shows desc above the item frame, or hides the label when desc is exactly "NO". A closet
	 * mismatch then overrides either result with the cloth_diff_ment text. With THIRD_CITY equal
	 * to 1, a mismatch is any area that differs from the selected closet; otherwise it is only the
	 * gallywood area browsing the movie city closet. For example, with THIRD_CITY 1, area venus
	 * and closet gallywood, the mismatch text shows even after "NO".
	 */
	public void SetClothLabel(String desc)
	{
		AppDelegate G;
		if ("NO".equals(desc)) 
			ShopClothLabel.setVisible(false);
		else
		{
			ShopClothLabel.setString(desc);
			G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			// Centred again after setString because the label width changes with the text; it sits
			// 10 Retina units below the top of BgSprite4.
			ShopClothLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothLabel.getContentSize().width/2), (BgSprite4.getContentSize().height-ShopClothLabel.getContentSize().height-10*G.Retina)));
			ShopClothLabel.setVisible(true);
		}
		
		G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (G.THIRD_CITY == 1)
		{
			if (G.selectedArea != G.selectedCloset)
			{
				ShopClothLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cloth_diff_ment));
				ShopClothLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothLabel.getContentSize().width/2), (BgSprite4.getContentSize().height-ShopClothLabel.getContentSize().height-10*G.Retina)));
				ShopClothLabel.setVisible(true);
			}
		}else{
			if (G.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				{
					ShopClothLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cloth_diff_ment));
					ShopClothLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothLabel.getContentSize().width/2), (BgSprite4.getContentSize().height-ShopClothLabel.getContentSize().height-10*G.Retina)));
					ShopClothLabel.setVisible(true);
				}
			}
		}
	}
	
	/**
	 * Shows or hides the name line under the item frame in the same way. In the same mismatch
	 * cases as SetClothLabel, it hides garlic_cloth_not instead of changing this label.
	 */
	public void SetClothNameLabel(String desc)
	{
		AppDelegate G;
		if ("NO".equals(desc)) 
			ShopClothNameLabel.setVisible(false);
		else
		{
			ShopClothNameLabel.setString(desc);
			G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			// Centred again after setString because the width follows the text; it sits 10 Retina
			// units above the bottom of BgSprite4.
			ShopClothNameLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width/2)-(ShopClothNameLabel.getContentSize().width/2), (10*G.Retina)));
			ShopClothNameLabel.setVisible(true);
		}

		G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (G.THIRD_CITY == 1)
		{
			if (G.selectedArea != G.selectedCloset)
				garlic_cloth_not.setVisible(false);
		}else{
			if (G.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
					garlic_cloth_not.setVisible(false);
			}
		}
	}
	
	/**
	 * Last item passed in through Set_Now_Item; GoUndress hands it to the character layer together
	 * with the slot tag.
	 */
	Item now_item;
	
	public void Set_Now_Item(Item item_data)
	{
		now_item = item_data;
	}

	CCMenu UndressMenu;
	
	/**
	 * Created hidden and untouchable. showUndressBtn and hiddenUndressBtn always toggle visibility
	 * and touch together, so the button is never tappable while invisible.
	 */
	public void setUndressBtn()
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem UndressMenuItem = G.item("btn_undress_n.png", "btn_undress_c.png", this, "GoUndress");
		UndressMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		UndressMenuItem.setPosition(CGPoint.ccp(0*G.Retina, 0));
		
		UndressMenu = CCMenu.menu(UndressMenuItem);
		UndressMenu.setAnchorPoint(CGPoint.ccp(0,0));
		UndressMenu.setPosition(G.ccp(255*G.Retina, 62*G.Retina));
		UndressMenu.setVisible(false);
		UndressMenu.setIsTouchEnabled(false);
		addChild(UndressMenu,Z.kNormal.value());
		
	}
	
	/**
	 * Never shows the button on the pet or hair tabs, whatever the caller asks.
	 */
	public void showUndressBtn()
	{
		if (now_cloth_tap == Cloth_Tap.CT_PET || now_cloth_tap == Cloth_Tap.CT_HAIR )
			return;
		
		UndressMenu.setVisible(true);
		UndressMenu.setIsTouchEnabled(true);
	}

	public void hiddenUndressBtn()
	{
		UndressMenu.setVisible(false);
		UndressMenu.setIsTouchEnabled(false);
	}
	
	/**
	 * Maps the current tab to a character slot tag; on the pet and hair tabs ztype stays 0, but
	 * the button is hidden there. After undressing, it hides the button and both shop labels, and
	 * in the mismatch cases also garlic_cloth_not.
	 */
	public void GoUndress(Object sender)
	{
		int ztype = 0;
		
		if (now_cloth_tap == Cloth_Tap.CT_TOP)
		{
			ztype = Chracter_Tag.kTagTop.value();
		}else if (now_cloth_tap == Cloth_Tap.CT_BOTTOM)
		{
			ztype = Chracter_Tag.kTagPants.value();
		}else if (now_cloth_tap == Cloth_Tap.CT_ONE)
		{
			ztype = Chracter_Tag.kTagOnepiece.value();
		}else if (now_cloth_tap == Cloth_Tap.CT_SHOES)
		{
			ztype = Chracter_Tag.kTagShoes.value();
		}else if (now_cloth_tap == Cloth_Tap.CT_BAG)
		{
			ztype = Chracter_Tag.kTagBag.value();
		}else if (now_cloth_tap == Cloth_Tap.CT_NECK)
		{
			ztype = Chracter_Tag.kTagNeck.value();
		}
		
		this.characterLayer.UndressCharacter(ztype, now_item, true);
		
		hiddenUndressBtn();

		ShopClothLabel.setVisible(false);
		ShopClothNameLabel.setVisible(false);
		
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (G.THIRD_CITY == 1)
		{
			if (G.selectedArea != G.selectedCloset)
				garlic_cloth_not.setVisible(false);
		}else{
			if (G.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
					garlic_cloth_not.setVisible(false);
			}
		}
		
	}

	/**
	 * Slot identifiers passed as the first argument of CharacterLayer.UndressCharacter; GoUndress
	 * uses six of them, one for each clothing tab.
	 */
	public enum Chracter_Tag
	{
		kTagSkin(1),
		kTagHair(2),
		kTagTop(3),
		kTagPants(4),
		kTagOnepiece(5),
		kTagShoes(6),
		kTagNeck(7),
		kTagBag(8),
		kTagHompi(9);

	    private final int value;
	    public int value() { return value; }

	    Chracter_Tag(int value) { this.value = value; }
	}
	
	/**
	 * Three stacked variants of the previous arrow; Controll_Arrow keeps exactly one of them
	 * visible.
	 */
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	
	/**
	 * Three stacked variants of the next arrow, handled the same way as the previous ones.
	 */
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	

	
	/**
	 * Each arrow_type gives a resting variant for each arrow: AT_LEFT is previous _d and next _n,
	 * AT_RIGHT is previous _n and next _d, AT_MIDDLE is both _n, and AT_NONE is both _d.
	 * scroll_left switches the previous arrow to _c and scroll_right switches the next arrow to
	 * _c; the other arrow keeps its resting variant. For example, AT_RIGHT with scroll_left shows
	 * previous _c and next _d. An arrow_type or item_lr that matches no branch leaves the sprites
	 * unchanged.
	 */
	public void Controll_Arrow(ItemScroll_LR item_lr, ItemScroll_ArrowType arrow_type)
	{
		
		if (arrow_type == ItemScroll_ArrowType.AT_LEFT)
		{
				if (item_lr == ItemScroll_LR.scroll_none)
				{
					PreArrowSprite_d.setVisible(true);
					PreArrowSprite_n.setVisible(false);
					PreArrowSprite_c.setVisible(false);
					
					NextArrowSprite_d.setVisible(false);
					NextArrowSprite_n.setVisible(true);
					NextArrowSprite_c.setVisible(false);
				}else if (item_lr == ItemScroll_LR.scroll_left){

					PreArrowSprite_d.setVisible(false);
					PreArrowSprite_n.setVisible(false);
					PreArrowSprite_c.setVisible(true);
					
					NextArrowSprite_d.setVisible(false);
					NextArrowSprite_n.setVisible(true);
					NextArrowSprite_c.setVisible(false);
				}else if (item_lr == ItemScroll_LR.scroll_right)
				{
					
					PreArrowSprite_d.setVisible(true);
					PreArrowSprite_n.setVisible(false);
					PreArrowSprite_c.setVisible(false);
					
					NextArrowSprite_d.setVisible(false);
					NextArrowSprite_n.setVisible(false);
					NextArrowSprite_c.setVisible(true);
				}
		}else if (arrow_type == ItemScroll_ArrowType.AT_RIGHT){
			if (item_lr == ItemScroll_LR.scroll_none)
			{
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_left){
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_right)
			{
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}else if (arrow_type == ItemScroll_ArrowType.AT_MIDDLE){
			if (item_lr == ItemScroll_LR.scroll_none)
			{
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_left){
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_right)
			{
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}else if (arrow_type == ItemScroll_ArrowType.AT_NONE){
			if (item_lr == ItemScroll_LR.scroll_none)
			{
				
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_left){
				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if (item_lr == ItemScroll_LR.scroll_right)
			{
				
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		
		// Every arrow update also hides the shop labels, and garlic_cloth_not in the mismatch
		// cases, so a description from the previous scroll position does not stay on screen.
		ShopClothLabel.setVisible(false);
		ShopClothNameLabel.setVisible(false);
		
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (G.THIRD_CITY == 1)
		{
			if (G.selectedArea != G.selectedCloset)
				garlic_cloth_not.setVisible(false);
		}else{
			if (G.selectedArea == AREA_CODE.eGALLYWOOD)
			{
				if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
					garlic_cloth_not.setVisible(false);
			}
		}
	}

	/**
	 * The first call clears unused textures, hides the loading sprite, unlocks input and
	 * unschedules itself. It then sets the arrows for the initial scroll, shows only menu 1
	 * (tops), hides the ad and starts the quest loop. Because isLoading becomes true, a repeated
	 * call does nothing beyond the texture purge.
	 */
	public void DoneLoading(float dt)
	{
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		if (!isLoading)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			enable_btn();

			unschedule("DoneLoading");
			
			if (itemscroll.item_num <= 4)
			{
				Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
			}else{
				Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
			}
			
			ClothTitleMenu1.setIsTouchEnabled(true);
			ClothTitleMenu1.setVisible(true);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_TOP;
			
			AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			G.hiddenAd();
			
			QuestLayer.Go_Roop();
		}
	}
	
	/**
	 * Builds all seven tab-bar menus up front, so switching tabs only toggles visibility and touch
	 * instead of creating sprites.
	 */
	public void setFuncButton()
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		CCMenuItem CT_TOPMenuItem = G.item("tap_top_n.png", "tap_top_c.png", this, "T_TOPCallback");
		CT_TOPMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Menu 1 marks the top tab by reversing its image order. It is the only menu left visible
		// here; the others are hidden right after they are added.
		ClothTitleMenu1 = CCMenu.menu(CT_TOPMenuItem, CT_PANTSMenuItem, CT_ONEMenuItem, CT_FOOTMenuItem, CT_BACKMenuItem, CT_NECKMenuItem);
		ClothTitleMenu1.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu1.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu1,Z.kNormal.value());
		
		
		CCMenuItem CT_TOPMenuItem2 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem2.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem2 = G.item("tap_bottom_n.png", "tap_bottom_c.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem2.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem2 = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem2.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem2 = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem2.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem2 = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem2.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem2 = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem2.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with the bottom tab reversed, used by CT_BOTTOM.
		ClothTitleMenu2 = CCMenu.menu(CT_TOPMenuItem2, CT_PANTSMenuItem2, CT_ONEMenuItem2, CT_FOOTMenuItem2, CT_BACKMenuItem2, CT_NECKMenuItem2);
		ClothTitleMenu2.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu2.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu2,Z.kNormal.value());

		ClothTitleMenu2.setIsTouchEnabled(false);
		ClothTitleMenu2.setVisible(false);
		
		
		CCMenuItem CT_TOPMenuItem3 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem3.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem3 = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem3.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem3 = G.item("tap_one_n.png", "tap_one_c.png", this, "T_ONECallback");
		CT_ONEMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem3.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem3 = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem3.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem3 = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem3.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem3 = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem3.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with the one-piece tab reversed, used by CT_ONE.
		ClothTitleMenu3 = CCMenu.menu(CT_TOPMenuItem3, CT_PANTSMenuItem3, CT_ONEMenuItem3, CT_FOOTMenuItem3, CT_BACKMenuItem3, CT_NECKMenuItem3);
		ClothTitleMenu3.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu3.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu3,Z.kNormal.value());

		ClothTitleMenu3.setIsTouchEnabled(false);
		ClothTitleMenu3.setVisible(false);
		
		
		CCMenuItem CT_TOPMenuItem4 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem4.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem4 = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem4.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem4 = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem4.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem4 = G.item("tap_shoes_n.png", "tap_shoes_c.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem4.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem4 = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem4.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem4 = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem4.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with the shoes tab reversed, used by CT_SHOES.
		ClothTitleMenu4 = CCMenu.menu(CT_TOPMenuItem4, CT_PANTSMenuItem4, CT_ONEMenuItem4, CT_FOOTMenuItem4, CT_BACKMenuItem4, CT_NECKMenuItem4);
		ClothTitleMenu4.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu4.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu4,Z.kNormal.value());

		ClothTitleMenu4.setIsTouchEnabled(false);
		ClothTitleMenu4.setVisible(false);
		
		CCMenuItem CT_TOPMenuItem5 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem5.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem5 = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem5.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem5 = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem5.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem5 = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem5.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem5 = G.item("tap_bag_n.png", "tap_bag_c.png", this, "T_BACKCallback");
		CT_BACKMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem5.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem5 = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem5.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with the bag tab reversed, used by CT_BAG.
		ClothTitleMenu5 = CCMenu.menu(CT_TOPMenuItem5, CT_PANTSMenuItem5, CT_ONEMenuItem5, CT_FOOTMenuItem5, CT_BACKMenuItem5, CT_NECKMenuItem5);
		ClothTitleMenu5.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu5.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu5,Z.kNormal.value());

		ClothTitleMenu5.setIsTouchEnabled(false);
		ClothTitleMenu5.setVisible(false);
		
		
		CCMenuItem CT_TOPMenuItem6 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem6.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem6 = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem6.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem6 = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem6.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem6 = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem6.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem6 = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem6.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem6 = G.item("tap_accessory_n.png", "tap_accessory_c.png", this, "T_NECKCallback");
		CT_NECKMenuItem6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem6.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with the accessory tab reversed, used by CT_NECK.
		ClothTitleMenu6 = CCMenu.menu(CT_TOPMenuItem6, CT_PANTSMenuItem6, CT_ONEMenuItem6, CT_FOOTMenuItem6, CT_BACKMenuItem6, CT_NECKMenuItem6);
		ClothTitleMenu6.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu6.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu6,Z.kNormal.value());

		ClothTitleMenu6.setIsTouchEnabled(false);
		ClothTitleMenu6.setVisible(false);

		
		CCMenuItem CT_TOPMenuItem7 = G.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem7.setPosition(CGPoint.ccp(8f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_PANTSMenuItem7 = G.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem7.setPosition(CGPoint.ccp(62f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_ONEMenuItem7 = G.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_ONEMenuItem7.setPosition(CGPoint.ccp(116f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_FOOTMenuItem7 = G.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_FOOTMenuItem7.setPosition(CGPoint.ccp(170f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_BACKMenuItem7 = G.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_BACKMenuItem7.setPosition(CGPoint.ccp(224f*G.Retina, 229.4f*G.Retina));
		
		CCMenuItem CT_NECKMenuItem7 = G.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem7.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_NECKMenuItem7.setPosition(CGPoint.ccp(278f*G.Retina, 229.4f*G.Retina));
		
		// Same bar with no tab reversed; both CT_PET and CT_HAIR show this one.
		ClothTitleMenu7 = CCMenu.menu(CT_TOPMenuItem7, CT_PANTSMenuItem7, CT_ONEMenuItem7, CT_FOOTMenuItem7, CT_BACKMenuItem7, CT_NECKMenuItem7);
		ClothTitleMenu7.setAnchorPoint(CGPoint.ccp(0, 0));
		ClothTitleMenu7.setPosition(G.ccp(0, 0));
		addChild(ClothTitleMenu7,Z.kNormal.value());

		ClothTitleMenu7.setIsTouchEnabled(false);
		ClothTitleMenu7.setVisible(false);
	}
	
	/**
	 * Plays the tab sound, then enables exactly the menu for cloth_tap and records it in
	 * now_cloth_tap; pet and hair both use menu 7. A value matching none of the branches changes
	 * neither.
	 */
	public void setTapType(Cloth_Tap cloth_tap)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
		
		if (cloth_tap == Cloth_Tap.CT_TOP)
		{
			ClothTitleMenu1.setIsTouchEnabled(true);
			ClothTitleMenu1.setVisible(true);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_TOP;
			
		}else if (cloth_tap == Cloth_Tap.CT_BOTTOM)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(true);
			ClothTitleMenu2.setVisible(true);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_BOTTOM;

		
		}else if (cloth_tap == Cloth_Tap.CT_ONE)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(true);
			ClothTitleMenu3.setVisible(true);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_ONE;

		
		}else if (cloth_tap == Cloth_Tap.CT_SHOES)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(true);
			ClothTitleMenu4.setVisible(true);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_SHOES;

		
		}else if (cloth_tap == Cloth_Tap.CT_BAG)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(true);
			ClothTitleMenu5.setVisible(true);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_BAG;

			
		}else if (cloth_tap ==Cloth_Tap.CT_NECK)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(true);
			ClothTitleMenu6.setVisible(true);
			ClothTitleMenu7.setIsTouchEnabled(false);
			ClothTitleMenu7.setVisible(false);

			now_cloth_tap = Cloth_Tap.CT_NECK;

			
		}else if (cloth_tap == Cloth_Tap.CT_PET)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(true);
			ClothTitleMenu7.setVisible(true);

			now_cloth_tap = Cloth_Tap.CT_PET;
			
		}else if (cloth_tap == Cloth_Tap.CT_HAIR)
		{
			ClothTitleMenu1.setIsTouchEnabled(false);
			ClothTitleMenu1.setVisible(false);
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			ClothTitleMenu7.setIsTouchEnabled(true);
			ClothTitleMenu7.setVisible(true);

			now_cloth_tap = Cloth_Tap.CT_HAIR;
			
		}
		
		// Shows the undress button only when the current tab's slot on G.s_chracter holds an id.
		// For example, CT_SHOES with Shoes_Id null hides it. The pet and hair tabs always hide it.
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(now_cloth_tap == Cloth_Tap.CT_TOP)
		{
			
			if (G.s_chracter.Top_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_BOTTOM)
		{

			if (G.s_chracter.Pants_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_ONE)
		{

			if (G.s_chracter.Onepiece_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_SHOES)
		{

			if (G.s_chracter.Shoes_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_BAG)
		{

			if (G.s_chracter.Bag_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_NECK)
		{

			if (G.s_chracter.Neck_Id != null) {
				showUndressBtn();
			}else{
				hiddenUndressBtn();
			}

		}else if(now_cloth_tap == Cloth_Tap.CT_PET)
		{
			
			hiddenUndressBtn();

		}else if(now_cloth_tap == Cloth_Tap.CT_HAIR)
		{
			
			hiddenUndressBtn();

		}
	}
	
	/**
	 * The six clothing tab callbacks differ only in the tab value and in the category string
	 * passed to MakeScroll (TOP, PANTS, ONEPIECE, SHOES, BAG, NECK).
	 */
	public void T_TOPCallback(Object sender)
	{
		// Removes the current scroll by its tag before building another, so at most one scroll
		// with tag 1 is in the scene.
		removeChildByTag(1, true);

		// Switching the tab first updates now_cloth_tap and the undress button before the new list
		// is built.
		setTapType(Cloth_Tap.CT_TOP);
		
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "TOP", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}

		G.HiddenLoading();
			
	}
	
	/**
	 * Bottoms tab: passes PANTS as the category and selects CT_BOTTOM, whose undress check is
	 * Pants_Id.
	 */
	public void T_PANTSCallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_BOTTOM);

		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PANTS", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PANTS", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PANTS", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "PANTS", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		G.HiddenLoading();
	}
	
	/**
	 * One-piece tab: passes ONEPIECE and selects CT_ONE, whose undress check is Onepiece_Id.
	 */
	public void T_ONECallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_ONE);

		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "ONEPIECE", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "ONEPIECE", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "ONEPIECE", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "ONEPIECE", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		G.HiddenLoading();
	}
	
	/**
	 * Shoes tab: passes SHOES and selects CT_SHOES, whose undress check is Shoes_Id.
	 */
	public void T_FOOTCallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_SHOES);
		
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "SHOES", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "SHOES", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "SHOES", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "SHOES", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		G.HiddenLoading();
	}
	
	/**
	 * Bag tab: passes BAG and selects CT_BAG, whose undress check is Bag_Id.
	 */
	public void T_BACKCallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_BAG);

		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "BAG", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "BAG", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "BAG", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "BAG", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		G.HiddenLoading();
	}
	
	/**
	 * Accessory tab: passes NECK and selects CT_NECK, whose undress check is Neck_Id.
	 */
	public void T_NECKCallback(Object sender)
	{
		removeChildByTag(1, true);
		setTapType(Cloth_Tap.CT_NECK);

		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		G.ShowLoading();
		
		if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "NECK", null);
		else if (G.selectedArea == AREA_CODE.eGALLYWOOD || G.selectedArea == AREA_CODE.eVENUS )
		{
			if (G.selectedCloset == AREA_CODE.eMOVIE_CITY)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "NECK", null);
			else if (G.selectedCloset == AREA_CODE.eGALLYWOOD)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "NECK", null);
			else if (G.selectedCloset == AREA_CODE.eVENUS)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*G.Retina, 54*G.Retina, 290*G.Retina, 174*G.Retina), "HOR", "HOMEChangeCloth", "NECK", null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(G.ccp(0, 0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		addChild(itemscroll,Z.kScroll.value(), 1);
		
		if (itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		G.HiddenLoading();
	}
	
	/**
	 * Both items call CloseCallback, so a tap on the close button or on the close_bg sprite offset
	 * just below-left of it closes the screen.
	 */
	public void setCloseButton()
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem CloseMenuItem = G.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(307f*G.Retina, 260f*G.Retina));
		
		CCMenuItem CloseMenuItem2 = G.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296f*G.Retina, 254f*G.Retina));
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(G.ccp(0, 0));
		addChild(CloseMenu,Z.kNormal.value());
	}
	
	/**
	 * Leaves the wardrobe. It first passes the quest and outfit guards, then logs a change if
	 * there is one, then either pops back to the scene beneath or replaces this scene with a new
	 * HomeScene. The sound plays only when no guard returned early.
	 */
	public void CloseCallback(Object sender)
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// Only in the movie city, a very busy quest layer blocks closing unless auto quest is on.
		// In any other case, the quest layer is marked busy and its loop is stopped before the
		// outfit checks.
		if(QuestLayer != null){
			if (G.selectedArea == AREA_CODE.eMOVIE_CITY)
			{
				if(QuestLayer.IS_VERY_BUSY && !G.s_status.Is_Quest_Auto)
					return;
			}
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		// Requires either a one-piece or both a top and pants. For example, top set, pants null
		// and one-piece null shows the body popup; top and pants null with a one-piece set passes.
		if ((G.s_chracter.Top_Id == null || G.s_chracter.Pants_Id == null) &&  G.s_chracter.Onepiece_Id == null)
		{
			MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.node_body));
			return;
		}
		
		// Shoes are required separately, after the body check.
		if (G.s_chracter.Shoes_Id == null )
		{
			MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.node_shoes));
			return;
		}		

		// Checked only after both outfit checks, so a rejected close does not set it.
		if (enter_scene)
			return;
		
		enter_scene = true;

		// Fresh copy compared field by field with the snapshot from the constructor.
		after_character = G.s_chracter.copy();
		Compare_cloth();

		
		if (IS_CHANGE_CLOTH == true)
		{
			// When the flag equals 1, the changed-outfit path also calls G.MakeExpensiveCloth
			// before the log entry is built.
			if(G.BOSCAR_UPGRADE == 1){
				G.MakeExpensiveCloth();
			}

			Date nowDate = new Date();
			MyBook mybook = new MyBook();
			mybook.TYPE = MBookLog_Type.MBT_ClothChange;
			
			int res = 0;
			
			String temp_ment ="";

			int result = 0;
			
			// rand_num is 0 to 9999, so res becomes 1 or 2 and picks moviebook_changecloth1 or
			// moviebook_changecloth2 as the log text.
			double rand = Math.random();
			int rand_num = (int)(10000 * rand);
			res = rand_num % 2; 
			res = res +1;
				
			temp_ment = String.format("moviebook_changecloth%d", res);
			// getIdentifier looks the name up at run time and returns 0 when no such string
			// exists, in which case getString throws.
			res = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
			mybook.TEXT = CCDirector.sharedDirector().getActivity().getResources().getString(res);
			
			mybook.IMG = "NO";

			
			rand = Math.random();
			rand_num = (int)(10000 * rand);
			
			// LikeIt is rand_num modulo the larger of 100 and St_Star/100. For example, star
			// "25000" gives a divisor of 250, and a rand_num of 7312 gives 62. A star of 5000 or
			// less uses 100. A non-numeric St_Star makes parseInt throw.
			float star = Integer.parseInt(G.get_data(BASIC_STATUS_CODE.St_Star));
			float like_temp = (float)star / 100;
			
			if ( like_temp > 100)
			{
				result = (int)like_temp;
			}else{
				result = 100;
			}
			
			result = rand_num % result; 
			
			// A zero remainder is replaced by the last digit plus one. For example, a rand_num of
			// 4300 with divisor 100 gives 1. So LikeIt is always at least 1.
			if (result == 0)
				result = (rand_num%10)+1; 
				
			mybook.LikeIt = result;
			
			// The timestamp is the local time as fourteen digits, year first, so entries compare
			// in time order as plain strings.
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyyMMddHHmmss");
			mybook.TIMESTAMP = formatter.format(nowDate);

			G.Set_Log_For_MB(mybook);	
		}

		// Runs on every path that gets past the guards, whether or not anything was logged.
		G.hiddenAd();		
		G.IS_LOADING_ANI_OK = false;

		// popScene returns to the scene beneath this one on the director's stack and leaves this
		// scene's layers in place. The other branch tears them down before replacing the scene.
		if(G.IS_CHANGED_CLOTH)
		{
			CCDirector.sharedDirector().popScene();
			if(boscarAward != null)
			{
				boscarAward.reloadCharacterLayer();
			}
		}
		else
		{
			// Stops the layers' scheduled selectors before removing them with cleanup, then the
			// scene's own selectors. Any exception is caught and ignored, so replaceScene still
			// runs.
			try {
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();

				removeChild(topstatusLayer, true);
				removeChild(substatusLayer, true);
				removeChild(characterLayer, true);
				removeChild(itemscroll, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				
				unscheduleAllSelectors();
				cleanup();
			}catch(Exception e){	}
			
			CCDirector.sharedDirector().replaceScene(new HomeScene());
		}
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
	}
	
	
	public ItemScrollLayer itemscroll;
	
	/**
	 * Draw depths for this scene's children, with higher values drawn on top; popups use 10000 and
	 * the black side covers use 9999999, above all of these.
	 */
	public enum Z
	{
		kBg(0),kScroll(1),kNormal(2),kLoading(3);
		
	    private final int value;
	    public int value() { return value; }
	    
	    Z(int value) { this.value = value; }
	}
	/**
	 * Current tab; setTapType writes it and the undress logic reads it.
	 */
	public Cloth_Tap now_cloth_tap;

	/**
	 * Sets IS_CHANGE_CLOTH when any of the six clothing slot ids differs between the two copies
	 * according to !=; hair and pet are not compared. It never clears the flag, and both copies
	 * must be non-null before the call.
	 */
	public void Compare_cloth() 
	{
		if(before_character.Top_Id != after_character.Top_Id ||
		before_character.Pants_Id != after_character.Pants_Id ||
		before_character.Onepiece_Id != after_character.Onepiece_Id ||
		before_character.Shoes_Id != after_character.Shoes_Id ||
		before_character.Bag_Id != after_character.Bag_Id ||
		before_character.Neck_Id != after_character.Neck_Id) 
		{
			IS_CHANGE_CLOTH = true;
		}
	}
	
	/**
	 * Shows a message popup at depth and tag 10000 and locks the screen's input. A null PopUpBtn
	 * gets a default OK button that calls ClosePopup; otherwise the caller's menu is added as
	 * given.
	 */
	public void MakePopUp(CCMenu PopUpBtn, String text)
	{
		AppDelegate G = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(G.ccp(0, 0));
		popup.setBgTypefull(false);
		
		if (PopUpBtn == null)
		{
			CCMenuItem CloseItem = G.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(0, 0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			// Centres the OK menu horizontally after subtracting G.Width_Gap and a further 71.5
			// Retina units (143 halved), and places it 50 Retina units below the vertical centre.
			popupMenu.setPosition(G.ccp_reverse(((popup.getContentSize().width-G.Width_Gap)/2f)-(CloseItem.getContentSize().width/2f)-(143f*G.Retina/2f), (popup.getContentSize().height/2f)-(CloseItem.getContentSize().height/2f)-(50*G.Retina)));
			popup.addChild(popupMenu);
		}else{
			popup.addChild(PopUpBtn);
		}
		
		// Shorter text gets a larger font: 50 or more characters adds 0, 40 to 49 adds 1, 20 to 39
		// adds 2, and under 20 adds 3. For example, a 30-character text with font_adjust 0 at
		// Retina 1 uses size 14.
		int adjust_font = 0;
		
		if (text.length() >= 50)
		{
			adjust_font = 0;
		}else if (text.length() >= 40 && text.length() < 50){
			adjust_font = 1;
		}else if (text.length() >= 20 && text.length() < 40){
			adjust_font = 2;
		}else{
			adjust_font = 3;
		}
		
		// The text is wrapped to a 220 Retina unit width at the same size the label uses, so the
		// line breaks match the rendered font.
		String textStr = G.Get_Trans_Ments(text, 220f*G.Retina, (12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*G.Retina);
		
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(220f*G.Retina, 64f*G.Retina), CCLabel.TextAlignment.CENTER,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*G.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(G.ccp_reverse(((popup.getContentSize().width-G.Width_Gap)/2f)-(Textlabel.getContentSize().width/2f)-(143f*G.Retina/2f), (popup.getContentSize().height/2f)-(Textlabel.getContentSize().height/2f)));
		popup.addChild(Textlabel);
		
		// Tag 10000 is how ClosePopup finds and removes this popup.
		addChild(popup, 10000, 10000);
		
		disable_btn();
	}

	/**
	 * Removes the popup by tag and restores input, which also clears the quest layer's busy flag
	 * through enable_btn.
	 */
	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000, true);
		enable_btn();
	}
	
	/**
	 * Reverses disable_btn: clears the quest busy flag and turns touch back on for the close menu,
	 * scroll, character layer, its hompi menu and the status bar buttons.
	 */
	public void enable_btn()
	{
		if(QuestLayer != null)
			QuestLayer.IS_BUSY = false;
		if(CloseMenu != null)
			CloseMenu.setIsTouchEnabled(true);
		if(itemscroll != null)
			itemscroll.setIsTouchEnabled(true);
		if(characterLayer != null)
			characterLayer.setIsTouchEnabled(true);
		if(characterLayer.HompiMenu != null)
			characterLayer.HompiMenu.setIsTouchEnabled(true);
		
		if(topstatusLayer != null)
			topstatusLayer.enableMenuBtn();
	}
	/**
	 * Marks the quest layer busy and turns touch off for the same nodes that enable_btn turns on.
	 * The constructor, MakePopUp and any caller rely on enable_btn to undo it.
	 */
	public void disable_btn()
	{
		if(QuestLayer != null)
			QuestLayer.IS_BUSY = true;
		if(CloseMenu != null)
			CloseMenu.setIsTouchEnabled(false);
		if(itemscroll != null)
			itemscroll.setIsTouchEnabled(false);
		if(characterLayer != null)
			characterLayer.setIsTouchEnabled(false);
		if(characterLayer.HompiMenu != null)
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		if(topstatusLayer != null)
			topstatusLayer.disableMenuBtn();
	}
	
}
