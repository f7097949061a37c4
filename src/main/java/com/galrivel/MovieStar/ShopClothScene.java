/*
 * Builds and runs a clothing shop screen on cocos2d. The screen has background frames, a row of
 * category tabs, a scrolling item list, and status, character, quest, animation and event layers.
 * The constructor disables input and schedules DoneLoading, which unlocks the screen once, starts
 * ads and the quest loop, and may start an event. Each tab tap drops the tagged scroll layer and
 * builds a new one for the area and category. It wires the new layer to the shared character and
 * status layers, then updates the arrows, the sold-out label and the visible tab menu. Get_Cloth
 * debits cash or coin, records the owned item, saves, animates and logs; if funds are short it
 * opens a popup that can push BankScene. CloseCallback tears the layers down once and replaces the
 * scene with ShopScene.
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Item;
import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

/**
 * Scene that owns every layer and menu of the shop screen. The public fields are the handles
 * through which this class, and any code holding the scene, toggles visibility and touch.
 */
public class ShopClothScene extends CCScene{
	/**
	 * Z-order levels passed to addChild; a higher value draws above a lower one. The loading
	 * sprite, quest, animation and event layers all share kLoading, so within that level the one
	 * added later draws on top.
	 */
	public enum Z {
		kBg(0), 	
		kScroll(1), 
		kNormal(2), 
		kLoading(3); 

		private final int value;

		public int value() {
			return this.value;
		}
		/**
		 * Stores the integer that value() hands to addChild.
		 */
		private Z(int value) {
			this.value = value;
		}
	};
	
	/**
	 * Slot numbers for the character's clothing pieces, passed as the ztype argument to
	 * CharacterLayer.UndressCharacter and IsDressCloth. This class maps only Top, Pants, Onepiece,
	 * Shoes, Bag and Neck from the selected tab.
	 */
	public enum Chracter_Tag {
		kTagSkin(1),
		kTagHair(2),
		kTagTop(3),
		kTagPants(4),
		kTagOnepiece(5),
		kTagShoes(6),
		kTagNeck(7),
		kTagBag(8),
		kTagHompi(9),
		kTagHair2(10)
		;
		

		private final int value;

		public int value() {
			return this.value;
		}
		/**
		 * Keeps the numeric slot that value() returns to the character layer calls.
		 */
		private Chracter_Tag(int value) {
			this.value = value;
		}
	};
	
	/**
	 * Child tag of the current item scroll layer. Each rebuild calls removeChildByTag with it
	 * before adding the replacement, so only one scroll layer carries the tag at a time.
	 */
	public static final int ItemScroll = 1;
	
	/**
	 * Text label at the top of BgSprite4. SetClothLabel fills it and re-centres it; Controll_Arrow
	 * and GoUndress hide it.
	 */
	public CCLabel ShopClothLabel;
	/**
	 * Text label near the bottom of BgSprite4, driven by SetClothNameLabel in the same way as
	 * ShopClothLabel.
	 */
	public CCLabel ShopClothNameLabel;
	/**
	 * Inner frame sprite, parented to the left frame sprite. Both cloth labels are positioned
	 * against its content size.
	 */
	public CCSprite BgSprite4;
	public CCSprite LoadingSprite;
	/**
	 * Three stacked sprites share the same spot for each arrow. In every state handled by
	 * Controll_Arrow, exactly one sprite of each triple is visible, which gives the arrow its
	 * look.
	 */
	public CCSprite NextArrowSprite_d, NextArrowSprite_n, NextArrowSprite_c;
	public CCSprite PreArrowSprite_d, PreArrowSprite_n, PreArrowSprite_c;
	/**
	 * One menu per selected tab. Every menu holds the full row of tab buttons, but its own tab has
	 * its normal and selected images swapped, and setTapType shows exactly one of them. In the
	 * summer event layout, menus 1 and 2 are never built and stay null.
	 */
	public CCMenu ClothTitleMenu1;
	public CCMenu ClothTitleMenu2;
	public CCMenu ClothTitleMenu3;
	public CCMenu ClothTitleMenu4;
	public CCMenu ClothTitleMenu5;
	public CCMenu ClothTitleMenu6;
	/**
	 * Menu holding both close hit areas; disable_btn and enable_btn toggle its touch.
	 */
	public CCMenu CloseMenu;
	/**
	 * Undress button menu. It is created hidden and untouchable in setUndressBtn, and
	 * hiddenUndressBtn re-applies that state.
	 */
	public CCMenu UndressMenu;
	
	/**
	 * Chooses the reduced four-tab layout in setFuncButton and whether setTapType and the enable
	 * and disable helpers touch menus 1 and 2. The constructor fixes it before setFuncButton reads
	 * it.
	 */
	boolean MOVIE_SUMMER_EVENT = false;
	public EventLayer Event_Layer;
	public CCLabel SoldOutLabel;
	/**
	 * Guard for CloseCallback. Once it is true, further close taps skip the teardown and scene
	 * switch.
	 */
	public boolean enter_scene = false;
	public TopStatusLayer topstatusLayer;
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public ItemScrollLayer itemscroll;
	/**
	 * Level string passed to every MakeScroll call. It starts at "1", initItemLevel replaces it,
	 * and later tab taps reuse the new value; DoneLoading compares it with "3" for the friend
	 * threshold.
	 */
	public String item_lvl;
	/**
	 * Starts false; DoneLoading sets it true when it runs its one-time setup, and a true value
	 * makes any later scheduled call skip that work.
	 */
	public boolean isLoading;
	/**
	 * Tab currently selected. GoUndress and the end of setTapType turn it into a Chracter_Tag slot
	 * number.
	 */
	public AppDelegate.Cloth_Tap now_cloth_tap;
	public AnimationLayer animationLayer;
	public QuestCheckLayer QuestLayer;
	CCScene prevScene;
	
	/**
	 * Builds the whole screen in draw order, chooses the starting tab and scroll, then locks input
	 * until DoneLoading runs. Layers are created before the cross-references between them are
	 * assigned, so every assignment finds a non-null target.
	 */
	public ShopClothScene()
	{
		
		// The AppDelegate is the Android Application object, reached through the director's
		// activity; every method here fetches it the same way.
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.setScaleNode(this);
		
		
		// When Show_Black_Side is set, two Black_Side sprites are placed at z 9999999. One sits
		// just left of x 0 (its own width to the left) and one starts at Configs.I_WIDTH, so they
		// cover whatever is drawn beyond the design width on both sides.
		if(appDelegate.Show_Black_Side)
		{
			CCSprite LeftSprite =  appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(appDelegate.ccp(0-LeftSprite.getContentSize().width, 0));
			this.addChild(LeftSprite,9999999);
			
			
			CCSprite RightSprite =  appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH, 0));
			this.addChild(RightSprite,9999999);
		}
				
		// MOVIE_SUMMER_EVENT is true only when all four hold: the area is eMOVIE_CITY,
		// MOVIE_SUMMER_WINTER is 0, MOVIE_EVENT_SHOP is 1, and IS_EVENT_SHOP is set. Any other mix
		// leaves it false.
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && AppDelegate.MOVIE_SUMMER_WINTER == 0 &&  AppDelegate.MOVIE_EVENT_SHOP == 1)
		{
			if(appDelegate.IS_EVENT_SHOP)
				MOVIE_SUMMER_EVENT = true;
			else
				MOVIE_SUMMER_EVENT = false;
		}
		else
			MOVIE_SUMMER_EVENT = false;
		
		
		// Full menu background at the lowest z, offset by 2 and 2.5 units scaled by Retina.
		CCSprite BgSprite =  appDelegate.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(appDelegate.ccp(2*appDelegate.Retina, 2.5f*appDelegate.Retina));
		
		addChild(BgSprite, Z.kBg.value());
		
		// The font size is 17 plus the integer in the font_adjust string resource, times Retina.
		// Integer.parseInt throws if that resource is not a plain integer. The x position centres
		// the title on the background and then adds 2*Retina.
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.shop_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
	    TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
	    TitleLabel.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2 +2*appDelegate.Retina, 260*appDelegate.Retina));
		addChild(TitleLabel);
		
		
		
		// Load the frame sprites as ARGB_4444, then restore the previous format
		Bitmap.Config oldTextureSetting =  CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		// Gray panel behind the item area. It is loaded under the 4444 format and later hosts
		// SoldOutLabel.
		CCSprite BgSprite2 =  appDelegate.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite2.setPosition(appDelegate.ccp(2.5f*appDelegate.Retina, 56*appDelegate.Retina));
		
		addChild(BgSprite2, Z.kBg.value());
		
		// Left frame sprite at z kNormal, above the scroll layer at kScroll. BgSprite4 and all six
		// arrow sprites are its children, so their positions are relative to it.
		CCSprite BgSprite3 =  appDelegate.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite3.setPosition(appDelegate.ccp(0, 0));
		
		addChild(BgSprite3, Z.kNormal.value());
		
		// Every sprite created from here on, including BgSprite4 and the arrows, uses the format
		// that was active before the switch.
		CCTexture2D.setDefaultAlphaPixelFormat(oldTextureSetting);
		
		
		// Sold-out text is centred inside BgSprite2 by subtracting half its own size from half the
		// panel size. It stays hidden until a scroll reports item_num 0.
		SoldOutLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.sold_out),  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		SoldOutLabel.setColor(ccColor3B.ccc3(230, 230, 230));
		SoldOutLabel.setAnchorPoint(CGPoint.ccp(0,0));
		SoldOutLabel.setPosition(CGPoint.ccp(BgSprite2.getContentSize().width/2 - SoldOutLabel.getContentSize().width/2 , BgSprite2.getContentSize().height/2 - SoldOutLabel.getContentSize().height/2));
		BgSprite2.addChild(SoldOutLabel);
		SoldOutLabel.setVisible(false);
		
		// BgSprite4 is added to BgSprite3, not to the scene, so it moves with the left frame.
		BgSprite4 = appDelegate.sprite("main_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite4.setPosition(CGPoint.ccp(1*appDelegate.Retina, 56*appDelegate.Retina));
		
		BgSprite3.addChild(BgSprite4);
		
		// The previous-arrow triple sits at x 9 and the next-arrow triple at x 317, both at y 133
		// (scaled). The starting visibility, pre d and next n, is the same state Controll_Arrow
		// sets for scroll_none with AT_LEFT.
		PreArrowSprite_d =  appDelegate.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_d, Z.kNormal.value());
		
		PreArrowSprite_n =  appDelegate.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_n, Z.kNormal.value());
		
		PreArrowSprite_c =  appDelegate.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_c, Z.kNormal.value());
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		
		NextArrowSprite_d =  appDelegate.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_d, Z.kNormal.value());
		
		NextArrowSprite_n =  appDelegate.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_n, Z.kNormal.value());
		
		NextArrowSprite_c =  appDelegate.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_c, Z.kNormal.value());
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		// Two scroll_helper1 items at x 1 and x 310 forward taps to SLeftCallback and
		// SRightCallback. The callback is given as a method name string, so renaming either method
		// breaks the tap.
		CCMenuItem ScrollLeftMenuItem = appDelegate.item("scroll_helper1.png", "scroll_helper1.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1*appDelegate.Retina,95*appDelegate.Retina));
		
		CCMenuItem ScrollRightMenuItem = appDelegate.item("scroll_helper1.png", "scroll_helper1.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ScrollRightMenuItem .setPosition(CGPoint.ccp(310*appDelegate.Retina, 95*appDelegate.Retina));
		
		
		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem, ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0,0));
		ScrollHelperMenu.setPosition(appDelegate.ccp(0,0));
		this.addChild(ScrollHelperMenu, Z.kNormal.value());		
		
		// The sub-status panel sits to the right of the shop area at x 337 (scaled), with
		// bg_avatar_shop.png as its avatar background.
		substatusLayer = new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_shop.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		substatusLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina, 0*appDelegate.Retina));
		addChild(substatusLayer, Z.kNormal.value());
		
		
		
		
		// The character preview shares the x 337 column, 4 units higher, and is switched into
		// hompi mode before it is added.
		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina, 4*appDelegate.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());
		
		
		// The top status layer receives this scene. It is also published on
		// appDelegate.topstatuslayer, so other code reaches the instance that belongs to this
		// screen.
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(appDelegate.ccp(0, 0));
		addChild(topstatusLayer, Z.kNormal.value());
		
		appDelegate.topstatuslayer = topstatusLayer;
		
		// Tab menus are built only outside the pet shop. In pet shop mode all six ClothTitleMenu
		// fields stay null and setTapType must not run, which is why initItemLevel skips it when
		// IS_PET_SHOP is set.
		if(appDelegate.IS_PET_SHOP == false)
		{
			this.setFuncButton();
		}
		else
		{
			FlurryAgent.logEvent("Visit_PetShopScene");
		}
		

		//-------------Close Button------------
		setCloseButton();
		//-------Undress button--------
		setUndressBtn();
		
		
		
		// Picks the starting list. Movie city with MOVIE_SUMMER_WINTER 0 always opens ONEPIECE on
		// tab CT_ONE, even in the pet shop. Every other case opens PET in the pet shop or TOP
		// otherwise, on tab CT_TOP. The resource prefix is cloth_item, cloth_itemg or cloth_itemv
		// by area, and the view rect is 290x174 at (30, 54), all scaled.
		item_lvl = "1";
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			if(AppDelegate.MOVIE_SUMMER_WINTER == 0)
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "ONEPIECE", item_lvl);	
				now_cloth_tap = AppDelegate.Cloth_Tap.CT_ONE;
				
			}
			else
			{
				if(appDelegate.IS_PET_SHOP)
				{
					itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "PET", item_lvl);
				}
				else
				{
					itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "TOP", item_lvl);
				}
				now_cloth_tap = AppDelegate.Cloth_Tap.CT_TOP;
				
			}
				
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			
			if(appDelegate.IS_PET_SHOP)
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "PET", item_lvl);
			}
			else
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "TOP", item_lvl);
				
			}
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_TOP;
		}

		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			if(appDelegate.IS_PET_SHOP)
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "PET", item_lvl);
			}
			else
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "TOP", item_lvl);
				
			}
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_TOP;
		}

		// selectedArea must be one of the three areas handled above, or itemscroll is still null
		// here. The scroll receives the three shared layers before it is added below the frame at
		// kScroll with the ItemScroll tag.
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll , Z.kScroll.value(), ItemScroll);
		
		// An empty list shows the sold-out text over the gray panel; any item hides it.
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		//............Loading..........
		isLoading = false;
		
		// Full-screen loading image at kLoading, created hidden. DoneLoading hides it again on its
		// first run.
		LoadingSprite = appDelegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0,0));
		LoadingSprite.setPosition(appDelegate.ccp(0, 0));

		addChild(LoadingSprite, Z.kLoading.value());
		
		LoadingSprite.setVisible(false);
		
		// QuestLayer, animationLayer and Event_Layer are added at kLoading after LoadingSprite, so
		// at equal z they draw above it and above all shop controls.
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(appDelegate.ccp(0, 0));
		
		addChild(QuestLayer, Z.kLoading.value());
		
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(appDelegate.ccp(0, 0));
		// The animation layer gets the status layers, presumably the panels it animates for cash
		// and coin changes, so it must be built after them.
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		addChild(animationLayer, Z.kLoading.value());
		
		
		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(appDelegate.ccp(0, 0));
		
		addChild(Event_Layer, Z.kLoading.value());
		
		// Event and quest layers share the same animation and character layers as the shop. The
		// top status layer is linked to the animation layer only now, because the animation layer
		// did not exist when the status layer was built.
		Event_Layer.animationlayer = animationLayer;
		Event_Layer.characterLayer = characterLayer;
		
		QuestLayer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		
		topstatusLayer.animationLayer = animationLayer;
		
		// Locks every control until DoneLoading re-enables it. The label fields below are not
		// touched by disable_btn, so creating them afterwards is fine.
		disable_btn();
		
		// Label created with a single space so it has a measurable size; x centres it in BgSprite4
		// and y keeps its top 10*Retina below the frame's top edge. SetClothLabel repeats this
		// computation for real text.
		this.ShopClothLabel =  CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		ShopClothLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ShopClothLabel.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - ShopClothLabel.getContentSize().width/2,  BgSprite4.getContentSize().height - ShopClothLabel.getContentSize().height - 10*appDelegate.Retina));
		BgSprite4.addChild(ShopClothLabel);
		this.ShopClothLabel.setVisible(false);
		
		// Same placeholder technique for the name label, anchored 10*Retina above the bottom of
		// BgSprite4 and tinted light gray.
		this.ShopClothNameLabel =  CCLabel.makeLabel(" ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		ShopClothNameLabel.setColor(ccColor3B.ccc3(230, 230, 230));
		ShopClothNameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ShopClothNameLabel.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - ShopClothNameLabel.getContentSize().width/2,  10*appDelegate.Retina));
		BgSprite4.addChild(ShopClothNameLabel);
		ShopClothNameLabel.setVisible(false);
		
		
		
		// DoneLoading is scheduled every 0.4 s, but it unschedules itself on its first run, so in
		// effect it runs once, about 0.4 s after construction.
		schedule("DoneLoading", 0.4f);
	}
	

	/**
	 * Left helper tap: asks the current scroll layer to move left. It does nothing if no scroll
	 * has been built.
	 */
	public void SLeftCallback(Object sender)
	{
		if(itemscroll != null)
			itemscroll.left_scroll();
	}
	
	/**
	 * Right helper tap: the mirror of SLeftCallback, calling right_scroll.
	 */
	public void SRightCallback(Object sender)
	{
		if(itemscroll != null)
			itemscroll.right_scroll();
	}
	
	/**
	 * "NO" is the sentinel that hides the label and leaves its old text. Any other string replaces
	 * the text and re-centres it, because the width changes with the text. Example: a 300-wide
	 * frame and a 100-wide label give x = 150 - 50 = 100.
	 */
	public void SetClothLabel(String label_str)
	{
		if("NO".equals(label_str))
		{
			ShopClothLabel.setVisible(false);
		}else
		{
		 ShopClothLabel.setString(label_str);
		 AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 ShopClothLabel.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - ShopClothLabel.getContentSize().width/2,  BgSprite4.getContentSize().height - ShopClothLabel.getContentSize().height - 10*appDelegate.Retina ));
		 ShopClothLabel.setVisible(true);
		}
	}
	
	/**
	 * Same "NO" rule as SetClothLabel. The name label is re-centred horizontally and kept
	 * 10*Retina above the frame's bottom edge.
	 */
	public void SetClothNameLabel(String label_str)
	{
		if("NO".equals(label_str))
		{
			ShopClothNameLabel.setVisible(false);
		}else
		{
			ShopClothNameLabel.setString(label_str);
			AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			ShopClothNameLabel.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - ShopClothNameLabel.getContentSize().width/2,  10*appDelegate.Retina));
			ShopClothNameLabel.setVisible(true);
		}
	}
	
	/**
	 * The undress button sits at (255, 62), scaled, and calls GoUndress by name. It is added
	 * hidden and with touch off.
	 */
	public void setUndressBtn()
	{
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem UndressMenuItem = appDelegate.item("btn_undress_n.png", "btn_undress_c.png", this, "GoUndress");
		UndressMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		UndressMenuItem.setPosition(CGPoint.ccp(0, 0));
		
		UndressMenu = CCMenu.menu(UndressMenuItem);
		UndressMenu.setAnchorPoint(CGPoint.ccp(0,0));
		UndressMenu.setPosition(appDelegate.ccp(255*appDelegate.Retina, 62*appDelegate.Retina));
		UndressMenu.setVisible(false);
		UndressMenu.setIsTouchEnabled(false);
		
		addChild(UndressMenu, Z.kNormal.value());

	}
	
	public void showUndressBtn()
	{
		// The undress button is never shown
	}
	
	/**
	 * Hides the undress button and turns its touch off together, so a hidden button cannot be
	 * tapped.
	 */
	public void hiddenUndressBtn()
	{
		UndressMenu.setVisible(false);
		UndressMenu.setIsTouchEnabled(false);
	}

	/**
	 * Maps the selected tab to a slot number and asks the character layer to remove that piece.
	 * Example: CT_SHOES gives kTagShoes, which is 6. A tab outside the six listed leaves ztype at
	 * 0. Afterwards the button and both cloth labels are hidden.
	 */
	public void GoUndress(Object sender)
	{
		int ztype = 0;
		if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_TOP)
			ztype = Chracter_Tag.kTagTop.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_BOTTOM)
			ztype = Chracter_Tag.kTagPants.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_ONE)
			ztype = Chracter_Tag.kTagOnepiece.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_SHOES)
			ztype = Chracter_Tag.kTagShoes.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_BAG)
			ztype = Chracter_Tag.kTagBag.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_NECK)
			ztype = Chracter_Tag.kTagNeck.value();
		
		characterLayer.UndressCharacter(ztype, null, false);
		hiddenUndressBtn();
		ShopClothLabel.setVisible(false);
		ShopClothNameLabel.setVisible(false);
	}
	
	
	/**
	 * Sets arrow looks from two inputs: arrow_type says which ends of the list apply, and item_lr
	 * says which arrow is being pressed. scroll_left always shows pre c and scroll_right always
	 * shows next c. Otherwise, AT_LEFT gives pre d and next n, AT_RIGHT gives pre n and next d,
	 * AT_MIDDLE shows n on both, and AT_NONE shows d on both. A combination not listed leaves the
	 * arrows unchanged.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr, AppDelegate.ItemScroll_ArrowType arrow_type)
	{
		if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{

				
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);

				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);

			}
		}else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{

				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{

				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);

				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{

				
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);

			}
		}else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{

				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{


				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);

				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{


				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);

				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);

			}
		}else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{

				
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
				
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{


				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);

				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
				
			}else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{


				
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);

				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);

			}
		}
		
		// Every arrow update hides both cloth labels, so switching tabs or scrolling clears any
		// item text shown on the frame.
		this.ShopClothLabel.setVisible(false);
		this.ShopClothNameLabel.setVisible(false);
	}
	
	/**
	 * Rebuilds the scroll for a new level with the same area, pet and season rules the constructor
	 * uses. It stores item_lvl first, so later tab taps keep the new level. The old scroll is
	 * removed by tag before the new one is made. Arrows are not recomputed here.
	 */
	public void initItemLevel(String item_level)
	{
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		item_lvl = item_level;
		
		this.removeChildByTag(ItemScroll, true);
		
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			if(AppDelegate.MOVIE_SUMMER_WINTER == 0)
			{
				itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "ONEPIECE", item_lvl);	
			}else
			{
				if(appDelegate.IS_PET_SHOP)
					itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "PET", item_lvl);	
				else
					itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "TOP", item_lvl);	
			}
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
				
				if(appDelegate.IS_PET_SHOP)
					itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "PET", item_lvl);
				else
					itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
							"HOR", "ShopCloth", "TOP", item_lvl);
		}

		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			if(appDelegate.IS_PET_SHOP)
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "PET", item_lvl);
			else
				itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
						"HOR", "ShopCloth", "TOP", item_lvl);
		}

		
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll , Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		// setTapType needs the tab menus, which exist only outside the pet shop, so it is skipped
		// in pet mode. The tab mirrors the list just built: CT_ONE for movie city with
		// MOVIE_SUMMER_WINTER 0, CT_TOP otherwise. It also plays the tab sound.
		if(appDelegate.IS_PET_SHOP == false)
		{
			if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && AppDelegate.MOVIE_SUMMER_WINTER == 0)
				setTapType(AppDelegate.Cloth_Tap.CT_ONE);
			else
				setTapType(AppDelegate.Cloth_Tap.CT_TOP);
		}
		
		
		// Clears the pet flag after the rebuild, so the next rebuild in this scene shows clothing,
		// not PET, unless the flag is set again.
		appDelegate.IS_PET_SHOP = false;
	}
	
	/**
	 * Scheduled entry point. Unused textures are purged on every call, but the one-time work runs
	 * only while isLoading is false: it hides the loading image, stops the schedule, re-enables
	 * input, sets the arrows and starts ads, the quest loop and a possible event.
	 */
	public void DoneLoading(float dt)
	{
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		if(isLoading == false)
		{

			LoadingSprite.setVisible(false);

			isLoading = true;
			this.unschedule("DoneLoading");
			
			enable_btn();
			
			// Four items or fewer gives AT_NONE, so both arrows show d; five or more gives
			// AT_LEFT. The type is also stored on the scroll so the scroll can update the arrows
			// with the same type. Example: item_num 4 gives AT_NONE and item_num 5 gives AT_LEFT.
			if(itemscroll.item_num <= 4)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
			
			AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			// Ads and the quest loop start only after the screen is unlocked. CloseCallback later
			// hides the ad and stops the loop.
			appDelegate.showAd();
			QuestLayer.Go_Roop();
			
			// The friend event check runs only when WINTER_EVENT_ENABLE, KAKAO_BINARY == 1 and
			// WINTER_KAKAO_EVENT_FRIEND_LOCK all hold.
			if(AppDelegate.WINTER_EVENT_ENABLE && AppDelegate.KAKAO_BINARY == 1 && AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK)
			{
				//Friend
				if(appDelegate.IS_EVENT_SHOP)
				{
					// FRIEND_NUMBER is read from the private "MyPrefsFile" preferences and
					// defaults to 0 when it was never stored, so a fresh install always falls
					// below either threshold.
					SharedPreferences settings              = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
					int f_number  = settings.getInt("FRIEND_NUMBER", 0);
					
					// Level "3" needs 5 friends; any other level needs 10. SANTA_EVENT is set when
					// the count is below the needed number. Example: 7 friends at level "3" leaves
					// it unchanged (7 < 5 is false), while 7 at level "1" sets it (7 < 10).
					if("3".equals(item_lvl))
					{
						appDelegate.santa_event_level = 5;
						if(f_number < 5)
							appDelegate.SANTA_EVENT = true;
					}
					else
					{
						appDelegate.santa_event_level = 10;
						if(f_number < 10)
							appDelegate.SANTA_EVENT = true;
					}
				}
						
				
				// The flag is tested even outside the event shop, and this method never clears it,
				// so a value already true from elsewhere also starts the event layer here.
				if(appDelegate.SANTA_EVENT)	
					Event_Layer.Event_Start(null);		
			}
		}
	}
		
	/**
	 * Builds the six tab menus, all at y 229.4 with buttons at x 8, 62, 116, 170, 224 and 278
	 * (scaled). In each menu the button of its own tab passes its images in the reverse order,
	 * normal and selected swapped, so that tab looks selected. Menu 1 starts visible; the others
	 * start hidden, except as set below for the summer layout.
	 */
	public void setFuncButton()
	{
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		

		//Toggle 1
		if(MOVIE_SUMMER_EVENT == false)
		{
			// In menu 1 only the top button lists its images as n then c; the other five list c
			// then n.
			CCMenuItem CT_TOPMenuItem_d = appDelegate.item("tap_top_n.png", "tap_top_c.png", this, "T_TOPCallback");
			CT_TOPMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_TOPMenuItem_d.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_PANTSMenuItem_d = appDelegate.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
			CT_PANTSMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_PANTSMenuItem_d.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_ONEMenuItem_d = appDelegate.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
			CT_ONEMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_ONEMenuItem_d.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_FOOTMenuItem_d = appDelegate.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
			CT_FOOTMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_FOOTMenuItem_d.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_BACKMenuItem_d = appDelegate.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
			CT_BACKMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_BACKMenuItem_d.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_NECKMenuItem_d = appDelegate.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
			CT_NECKMenuItem_d.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_NECKMenuItem_d.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			
			// Menu 1 is left visible and touchable because CT_TOP is the default tab outside the
			// summer layout.
			ClothTitleMenu1 = CCMenu.menu(CT_TOPMenuItem_d, CT_PANTSMenuItem_d, CT_ONEMenuItem_d, CT_FOOTMenuItem_d, CT_BACKMenuItem_d, CT_NECKMenuItem_d);
			ClothTitleMenu1.setAnchorPoint(CGPoint.ccp(0,0));
			ClothTitleMenu1.setPosition(appDelegate.ccp(0, 0));
			addChild(ClothTitleMenu1, Z.kNormal.value()); 
			
			//Toggle 2
			CCMenuItem CT_TOPMenuItem_c = appDelegate.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
			CT_TOPMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_TOPMenuItem_c.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_PANTSMenuItem_c = appDelegate.item("tap_bottom_n.png", "tap_bottom_c.png", this, "T_PANTSCallback");
			CT_PANTSMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_PANTSMenuItem_c.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_ONEMenuItem_c = appDelegate.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
			CT_ONEMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_ONEMenuItem_c.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_FOOTMenuItem_c = appDelegate.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
			CT_FOOTMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_FOOTMenuItem_c.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_BACKMenuItem_c = appDelegate.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
			CT_BACKMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_BACKMenuItem_c.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			CCMenuItem CT_NECKMenuItem_c = appDelegate.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
			CT_NECKMenuItem_c.setAnchorPoint(CGPoint.ccp(0, 0));
			CT_NECKMenuItem_c.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
			
			ClothTitleMenu2 = CCMenu.menu(CT_TOPMenuItem_c, CT_PANTSMenuItem_c, CT_ONEMenuItem_c, CT_FOOTMenuItem_c, CT_BACKMenuItem_c, CT_NECKMenuItem_c);
			ClothTitleMenu2.setAnchorPoint(CGPoint.ccp(0,0));
			ClothTitleMenu2.setPosition(appDelegate.ccp(0, 0));
			addChild(ClothTitleMenu2, Z.kNormal.value()); 
			ClothTitleMenu2.setIsTouchEnabled(false);
			ClothTitleMenu2.setVisible(false);
		}
		

		
		//Toggle 3
		CCMenuItem CT_TOPMenuItem_c3 = appDelegate.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem_c3.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_PANTSMenuItem_c3 = appDelegate.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem_c3.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_ONEMenuItem_c3 = appDelegate.item("tap_one_n.png", "tap_one_c.png", this, "T_ONECallback");
		CT_ONEMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_ONEMenuItem_c3.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_ONEMenuItem_c3.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_FOOTMenuItem_c3 = appDelegate.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_FOOTMenuItem_c3.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_FOOTMenuItem_c3.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_BACKMenuItem_c3 = appDelegate.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_BACKMenuItem_c3.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_BACKMenuItem_c3.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_NECKMenuItem_c3 = appDelegate.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem_c3.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_NECKMenuItem_c3.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_NECKMenuItem_c3.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		if(MOVIE_SUMMER_EVENT)
			ClothTitleMenu3 = CCMenu.menu(CT_ONEMenuItem_c3, CT_FOOTMenuItem_c3, CT_BACKMenuItem_c3, CT_NECKMenuItem_c3);
		else
			ClothTitleMenu3 = CCMenu.menu(CT_TOPMenuItem_c3, CT_PANTSMenuItem_c3, CT_ONEMenuItem_c3, CT_FOOTMenuItem_c3, CT_BACKMenuItem_c3, CT_NECKMenuItem_c3);
		ClothTitleMenu3.setAnchorPoint(CGPoint.ccp(0,0));
		ClothTitleMenu3.setPosition(appDelegate.ccp(0, 0));
		addChild(ClothTitleMenu3, Z.kNormal.value()); 
		
		// In the summer layout menu 3 stays visible, because ONEPIECE is the only starting tab
		// there; otherwise it starts hidden like the rest.
		if(MOVIE_SUMMER_EVENT == false)
		{
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
		}
		//Toggle 4
		CCMenuItem CT_TOPMenuItem_c4 = appDelegate.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem_c4.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_PANTSMenuItem_c4 = appDelegate.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem_c4.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_ONEMenuItem_c4 = appDelegate.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_ONEMenuItem_c4.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_ONEMenuItem_c4.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_FOOTMenuItem_c4 = appDelegate.item("tap_shoes_n.png", "tap_shoes_c.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_FOOTMenuItem_c4.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_FOOTMenuItem_c4.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_BACKMenuItem_c4 = appDelegate.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_BACKMenuItem_c4.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_BACKMenuItem_c4.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
		CCMenuItem CT_NECKMenuItem_c4 = appDelegate.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem_c4.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_NECKMenuItem_c4.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_NECKMenuItem_c4.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		if(MOVIE_SUMMER_EVENT)
			ClothTitleMenu4 = CCMenu.menu(CT_ONEMenuItem_c4, CT_FOOTMenuItem_c4, CT_BACKMenuItem_c4, CT_NECKMenuItem_c4);
		else
			ClothTitleMenu4 = CCMenu.menu(CT_TOPMenuItem_c4, CT_PANTSMenuItem_c4, CT_ONEMenuItem_c4, CT_FOOTMenuItem_c4, CT_BACKMenuItem_c4, CT_NECKMenuItem_c4);
		ClothTitleMenu4.setAnchorPoint(CGPoint.ccp(0,0));
		ClothTitleMenu4.setPosition(appDelegate.ccp(0, 0));
		addChild(ClothTitleMenu4, Z.kNormal.value()); 
		ClothTitleMenu4.setIsTouchEnabled(false);
		ClothTitleMenu4.setVisible(false);
		
		
		//Toggle 5
		CCMenuItem CT_TOPMenuItem_c5 = appDelegate.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem_c5.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_PANTSMenuItem_c5 = appDelegate.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem_c5.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_ONEMenuItem_c5 = appDelegate.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		
		if(MOVIE_SUMMER_EVENT)
			CT_ONEMenuItem_c5.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_ONEMenuItem_c5.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_FOOTMenuItem_c5 = appDelegate.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_FOOTMenuItem_c5.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_FOOTMenuItem_c5.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
		CCMenuItem CT_BACKMenuItem_c5 = appDelegate.item("tap_bag_n.png", "tap_bag_c.png", this, "T_BACKCallback");
		CT_BACKMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_BACKMenuItem_c5.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_BACKMenuItem_c5.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
	
		CCMenuItem CT_NECKMenuItem_c5 = appDelegate.item("tap_accessory_c.png", "tap_accessory_n.png", this, "T_NECKCallback");
		CT_NECKMenuItem_c5.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_NECKMenuItem_c5.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_NECKMenuItem_c5.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		if(MOVIE_SUMMER_EVENT)
			ClothTitleMenu5 = CCMenu.menu(CT_ONEMenuItem_c5, CT_FOOTMenuItem_c5, CT_BACKMenuItem_c5, CT_NECKMenuItem_c5);
		else
			ClothTitleMenu5 = CCMenu.menu(CT_TOPMenuItem_c5, CT_PANTSMenuItem_c5, CT_ONEMenuItem_c5, CT_FOOTMenuItem_c5, CT_BACKMenuItem_c5, CT_NECKMenuItem_c5);
		ClothTitleMenu5.setAnchorPoint(CGPoint.ccp(0,0));
		ClothTitleMenu5.setPosition(appDelegate.ccp(0, 0));
		addChild(ClothTitleMenu5, Z.kNormal.value()); 
		ClothTitleMenu5.setIsTouchEnabled(false);
		ClothTitleMenu5.setVisible(false);
		
		//Toggle 6
		CCMenuItem CT_TOPMenuItem_c6 = appDelegate.item("tap_top_c.png", "tap_top_n.png", this, "T_TOPCallback");
		CT_TOPMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_TOPMenuItem_c6.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_PANTSMenuItem_c6 = appDelegate.item("tap_bottom_c.png", "tap_bottom_n.png", this, "T_PANTSCallback");
		CT_PANTSMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		CT_PANTSMenuItem_c6.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_ONEMenuItem_c6 = appDelegate.item("tap_one_c.png", "tap_one_n.png", this, "T_ONECallback");
		CT_ONEMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_ONEMenuItem_c6.setPosition(CGPoint.ccp(8*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_ONEMenuItem_c6.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		CCMenuItem CT_FOOTMenuItem_c6 = appDelegate.item("tap_shoes_c.png", "tap_shoes_n.png", this, "T_FOOTCallback");
		CT_FOOTMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_FOOTMenuItem_c6.setPosition(CGPoint.ccp(62*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_FOOTMenuItem_c6.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
		CCMenuItem CT_BACKMenuItem_c6 = appDelegate.item("tap_bag_c.png", "tap_bag_n.png", this, "T_BACKCallback");
		CT_BACKMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_BACKMenuItem_c6.setPosition(CGPoint.ccp(116*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_BACKMenuItem_c6.setPosition(CGPoint.ccp(224*appDelegate.Retina, 229.4f*appDelegate.Retina));
			
		CCMenuItem CT_NECKMenuItem_c6 = appDelegate.item("tap_accessory_n.png", "tap_accessory_c.png", this, "T_NECKCallback");
		CT_NECKMenuItem_c6.setAnchorPoint(CGPoint.ccp(0, 0));
		if(MOVIE_SUMMER_EVENT)
			CT_NECKMenuItem_c6.setPosition(CGPoint.ccp(170*appDelegate.Retina, 229.4f*appDelegate.Retina));
		else
			CT_NECKMenuItem_c6.setPosition(CGPoint.ccp(278*appDelegate.Retina, 229.4f*appDelegate.Retina));
		
		if(MOVIE_SUMMER_EVENT)
			ClothTitleMenu6 = CCMenu.menu(CT_ONEMenuItem_c6, CT_FOOTMenuItem_c6, CT_BACKMenuItem_c6, CT_NECKMenuItem_c6);
		else
			ClothTitleMenu6 = CCMenu.menu(CT_TOPMenuItem_c6, CT_PANTSMenuItem_c6, CT_ONEMenuItem_c6, CT_FOOTMenuItem_c6, CT_BACKMenuItem_c6, CT_NECKMenuItem_c6);
		ClothTitleMenu6.setAnchorPoint(CGPoint.ccp(0,0));
		ClothTitleMenu6.setPosition(appDelegate.ccp(0, 0));
		addChild(ClothTitleMenu6, Z.kNormal.value()); 
		ClothTitleMenu6.setIsTouchEnabled(false);
		ClothTitleMenu6.setVisible(false);
	}
	
	/**
	 * Plays the tab sound, shows and enables only the menu for cloth_tap, hides and disables the
	 * rest, and records the tab. Menus must already exist. CT_TOP and CT_BOTTOM dereference menus
	 * 1 and 2, which exist only outside the summer layout, where those two tabs have buttons.
	 */
	public void setTapType(AppDelegate.Cloth_Tap cloth_tap)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
		if(cloth_tap == AppDelegate.Cloth_Tap.CT_TOP)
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
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_TOP;
			
		}else if(cloth_tap == AppDelegate.Cloth_Tap.CT_BOTTOM)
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
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_BOTTOM;
			
		}else if(cloth_tap == AppDelegate.Cloth_Tap.CT_ONE)
		{
			// The AppDelegate fetched here is not read in this branch.
			AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			// In the summer layout menus 1 and 2 are null, so they are touched only when they were
			// built.
			if(MOVIE_SUMMER_EVENT == false)
			{
				ClothTitleMenu1.setIsTouchEnabled(false);
				ClothTitleMenu1.setVisible(false);
				
				ClothTitleMenu2.setIsTouchEnabled(false);
				ClothTitleMenu2.setVisible(false);
			}
			
			ClothTitleMenu3.setIsTouchEnabled(true);
			ClothTitleMenu3.setVisible(true);
			
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_ONE;
			
		}else if(cloth_tap == AppDelegate.Cloth_Tap.CT_SHOES)
		{
			AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(MOVIE_SUMMER_EVENT == false)
			{
				ClothTitleMenu1.setIsTouchEnabled(false);
				ClothTitleMenu1.setVisible(false);
				
				ClothTitleMenu2.setIsTouchEnabled(false);
				ClothTitleMenu2.setVisible(false);
			}
			
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			
			ClothTitleMenu4.setIsTouchEnabled(true);
			ClothTitleMenu4.setVisible(true);
			
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_SHOES;
			
		}else if(cloth_tap == AppDelegate.Cloth_Tap.CT_BAG)
		{
			AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(MOVIE_SUMMER_EVENT == false)
			{
				ClothTitleMenu1.setIsTouchEnabled(false);
				ClothTitleMenu1.setVisible(false);
				
				ClothTitleMenu2.setIsTouchEnabled(false);
				ClothTitleMenu2.setVisible(false);
			}
			
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			
			ClothTitleMenu5.setIsTouchEnabled(true);
			ClothTitleMenu5.setVisible(true);
			ClothTitleMenu6.setIsTouchEnabled(false);
			ClothTitleMenu6.setVisible(false);
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_BAG;
			
		}else if(cloth_tap == AppDelegate.Cloth_Tap.CT_NECK)
		{
			AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(MOVIE_SUMMER_EVENT == false)
			{
				ClothTitleMenu1.setIsTouchEnabled(false);
				ClothTitleMenu1.setVisible(false);
				
				ClothTitleMenu2.setIsTouchEnabled(false);
				ClothTitleMenu2.setVisible(false);
			}
			
			ClothTitleMenu3.setIsTouchEnabled(false);
			ClothTitleMenu3.setVisible(false);
			
			ClothTitleMenu4.setIsTouchEnabled(false);
			ClothTitleMenu4.setVisible(false);
			
			ClothTitleMenu5.setIsTouchEnabled(false);
			ClothTitleMenu5.setVisible(false);
			ClothTitleMenu6.setIsTouchEnabled(true);
			ClothTitleMenu6.setVisible(true);
			
			now_cloth_tap = AppDelegate.Cloth_Tap.CT_NECK;
		}
		
		// Turns the recorded tab into a slot number with the same mapping as GoUndress, then asks
		// the character layer whether that slot is worn.
		int ztype = 0;
		if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_TOP)
			ztype = Chracter_Tag.kTagTop.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_BOTTOM)
			ztype = Chracter_Tag.kTagPants.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_ONE)
			ztype = Chracter_Tag.kTagOnepiece.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_SHOES)
			ztype = Chracter_Tag.kTagShoes.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_BAG)
			ztype = Chracter_Tag.kTagBag.value();
		else if(now_cloth_tap == AppDelegate.Cloth_Tap.CT_NECK)
			ztype = Chracter_Tag.kTagNeck.value();
		
		// A bare slot hides the undress button; a worn slot calls showUndressBtn.
		if(characterLayer.IsDressCloth(ztype) == false)
			hiddenUndressBtn();
		else
			showUndressBtn();
		
	}
	
	/**
	 * Top tab. It drops the tagged scroll first so only one list exists, builds a TOP list for the
	 * area at the current item_lvl, wires the shared layers, and sets the arrows by count. Then it
	 * selects the tab and updates the sold-out label, with ShowLoading and HiddenLoading around
	 * the whole synchronous rebuild.
	 */
	public void T_TOPCallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.ShowLoading();
		
		// The list prefix follows the area: cloth_item, cloth_itemg or cloth_itemv. An area
		// outside these three leaves itemscroll pointing at the layer just removed.
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					                                 "HOR", "ShopCloth", "TOP", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "TOP", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "TOP", item_lvl);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		// Same threshold as DoneLoading: four items or fewer gives AT_NONE, more gives AT_LEFT,
		// and the type is copied to the scroll.
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		
		// The tab is selected after the arrows, so the sound plays and the undress button state is
		// checked against the new list.
		setTapType(AppDelegate.Cloth_Tap.CT_TOP);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}
	
	/**
	 * Bottom tab: the same sequence as T_TOPCallback with category PANTS, and it selects
	 * CT_BOTTOM, whose menu exists only outside the summer layout.
	 */
	public void T_PANTSCallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.ShowLoading();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					                                 "HOR", "ShopCloth", "PANTS", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "PANTS", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "PANTS", item_lvl);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		
		setTapType(AppDelegate.Cloth_Tap.CT_BOTTOM);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}
	
	/**
	 * One-piece tab: the same sequence with category ONEPIECE and tab CT_ONE. This tab exists in
	 * both layouts.
	 */
	public void T_ONECallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.ShowLoading();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					                                 "HOR", "ShopCloth", "ONEPIECE", item_lvl);
		}else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "ONEPIECE", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "ONEPIECE", item_lvl);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		
		setTapType(AppDelegate.Cloth_Tap.CT_ONE);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}
	
	
	/**
	 * Shoes tab: the same sequence with category SHOES and tab CT_SHOES.
	 */
	public void T_FOOTCallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.ShowLoading();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "SHOES", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "SHOES", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "SHOES", item_lvl);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		
		setTapType(AppDelegate.Cloth_Tap.CT_SHOES);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}
	
	/**
	 * Bag tab: the same sequence with category BAG and tab CT_BAG, which maps to the kTagBag slot.
	 */
	public void T_BACKCallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.ShowLoading();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					                                 "HOR", "ShopCloth", "BAG", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "BAG", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "BAG", item_lvl);
		}

		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		
		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		setTapType(AppDelegate.Cloth_Tap.CT_BAG);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}
	
	/**
	 * Accessory tab: the same sequence with category NECK and tab CT_NECK, which maps to the
	 * kTagNeck slot.
	 */
	public void T_NECKCallback(Object sender)
	{
		this.removeChildByTag(ItemScroll, true);
		
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		appDelegate.ShowLoading();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_item", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					                                 "HOR", "ShopCloth", "NECK", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemg", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
					"HOR", "ShopCloth", "NECK", item_lvl);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll = ItemScrollLayer.MakeScroll("cloth_itemv", CGRect.make(30*appDelegate.Retina, 54*appDelegate.Retina, 290*appDelegate.Retina, 174*appDelegate.Retina), 
	                "HOR", "ShopCloth", "NECK", item_lvl);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0,0));
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;

		this.addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		setTapType(AppDelegate.Cloth_Tap.CT_NECK);
		
		if(itemscroll.item_num == 0)
			SoldOutLabel.setVisible(true);
		else
			SoldOutLabel.setVisible(false);
		
		appDelegate.HiddenLoading();
	}

	/**
	 * Two items both call CloseCallback: the close button at (307, 260) and a close_bg image at
	 * (296, 254), scaled. A tap on either one closes the scene.
	 */
	public void setCloseButton()
	{
		AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");	
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(307f*appDelegate.Retina, 260f*appDelegate.Retina));
		
		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png", "close_bg.png", this, "CloseCallback");	
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296f*appDelegate.Retina, 254f*appDelegate.Retina));
		
		CloseMenu = CCMenu.menu(CloseMenuItem, CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(appDelegate.ccp(0,0));
		
		addChild(CloseMenu, Z.kNormal.value()); 
	}
	
	/**
	 * Leaves the shop for ShopScene. In movie city, while QuestLayer.IS_VERY_BUSY is set and
	 * quests are not on auto, the tap is ignored. Otherwise the quest layer is marked busy and its
	 * loop stops, and the enter_scene guard makes the teardown and replaceScene run at most once.
	 */
	public void CloseCallback(Object sender)
	{
		AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(QuestLayer != null)
		{
			if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY == true)
			{
				if(appDelegate.s_status.Is_Quest_Auto == false)
					return;
			}
			
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		if(enter_scene == false)
		{
			enter_scene = true;
		
		
			// The ad shown by DoneLoading is hidden and IS_LOADING_ANI_OK is reset before the
			// layers go away.
			appDelegate.hiddenAd();
			appDelegate.IS_LOADING_ANI_OK = false;
			
			// Schedules on each layer are stopped before it is removed, and removal uses cleanup
			// true. Any exception is swallowed, so the switch to ShopScene still happens even if
			// part of the teardown fails.
			try{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			
			topstatusLayer.unscheduleAllSelectors();
			animationLayer.unscheduleAllSelectors();
			QuestLayer.unscheduleAllSelectors();
			itemscroll.unscheduleAllSelectors();
			
			
			this.removeChild(topstatusLayer, true);
			this.removeChild(substatusLayer, true);
			
			this.removeChild(characterLayer, true);
			this.removeChild(itemscroll, true);	
			
			this.removeChild(QuestLayer, true);
			this.removeChild(animationLayer, true);
			
			this.unscheduleAllSelectors();
			this.cleanup();
			}catch(Exception e){}
			
			// replaceScene drops this scene instead of stacking it, unlike Go_Bank, which pushes.
			CCScene scene = new ShopScene();
			CCDirector.sharedDirector().replaceScene(scene);
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Adds a modal popup with z 10000 and tag 10000 and locks the shop controls. POUP_Need_Money
	 * gets a close button and an OK button that leads to Go_Bank; any other type gets one OK
	 * button that just closes. Go_Bank and ClosePopup find the popup again through the tag.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text)
	{
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(appDelegate.ccp(0,0));
		
		CCMenuItem CloseItem;
		CCMenuItem OKItem;
		popup.setBgTypefull(false);
		
		if(popup_type == AppDelegate.PopUp_Type.POUP_Need_Money)
		{
			
			CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			OKItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
			OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem, OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			// The button pair is centred: x = (popup width - Width_Gap)/2 - (close width +
			// 4*Retina + OK width)/2 - 143*Retina/2, and y sits 50*Retina below the popup's
			// vertical centre. The OK button then starts 4*Retina right of the close button.
			CloseItem.setPosition(appDelegate.ccp_reverse( (popup.getContentSize().width - appDelegate.Width_Gap)/2 - ((CloseItem.getContentSize().width+4.0f*appDelegate.Retina+OKItem.getContentSize().width)/2) - (143.0f*appDelegate.Retina)/2,
					                   (popup.getContentSize().height/2)-CloseItem.getContentSize().height/2-50.0f*appDelegate.Retina));
			
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x+CloseItem.getContentSize().width+4.0f*appDelegate.Retina,
					                   (popup.getContentSize().height/2)-CloseItem.getContentSize().height/2-50.5f*appDelegate.Retina-appDelegate.n_Margin_Y));
			
			popup.addChild(popupMenu);
		}else
		{
			CloseItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			// A single button uses the same centring with only its own width.
			CloseItem.setPosition(appDelegate.ccp_reverse( (popup.getContentSize().width - appDelegate.Width_Gap)/2 - ((CloseItem.getContentSize().width)/2) - (143.0f*appDelegate.Retina)/2,
					                   (popup.getContentSize().height/2)-CloseItem.getContentSize().height/2-50.0f*appDelegate.Retina));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			popup.addChild(popupMenu);
		}
		
		// Shorter text gets a larger font. A length of 50 or more adds 0, 40 to 49 adds 1, 20 to
		// 39 adds 2, and under 20 adds 3. Example: a 45-character message is drawn at 13 +
		// font_adjust, times Retina.
		int adjust_font = 0;
		if(text.length() >= 50)
			adjust_font  = 0;
		else if(text.length() >= 40 && text.length() < 50 )
			adjust_font  = 1;
		else if(text.length() >= 20 && text.length() < 40 )
			adjust_font  = 2;
		else
			adjust_font  = 3;
		
		// The text is first run through Get_Trans_Ments with the 220*Retina width and the chosen
		// size, then drawn centred in a 220 by 64 box in the middle of the popup.
		text = appDelegate.Get_Trans_Ments(text, 220.0f*appDelegate.Retina, (adjust_font + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		CCLabel Textlabel =  CCLabel.makeLabel(text, CGSize.make(220*appDelegate.Retina, 64*appDelegate.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (adjust_font + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(appDelegate.ccp_reverse( (popup.getContentSize().width - appDelegate.Width_Gap)/2 - (Textlabel.getContentSize().width)/2  - (143.0f*appDelegate.Retina)/2,
                (popup.getContentSize().height/2)-Textlabel.getContentSize().height/2));
		popup.addChild(Textlabel);
		
		this.addChild(popup, 10000, 10000);
		// Locking the controls after adding the popup leaves only the popup's buttons active until
		// Go_Bank or ClosePopup calls enable_btn.
		disable_btn();
	}
	
	/**
	 * Removes the popup, unlocks the shop, hides the ad, and pushes BankScene with this scene as
	 * prevScene. pushScene keeps this scene on the director stack, so leaving the bank can return
	 * here with its state intact. Get_Cloth sets BANK_TYPE_IS_CASH before the popup appears.
	 */
	public void Go_Bank(Object sender)
	{
		this.removeChildByTag(10000, true);
		enable_btn();
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.hiddenAd();
		
		BankScene bankscene = new BankScene();
		bankscene.prevScene = this;
		bankscene.IS_FROM_TOP = true;
		CCDirector.sharedDirector().pushScene(bankscene);
		
	}
	
	/**
	 * Closes the popup by its tag with a button sound and unlocks the shop controls.
	 */
	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		this.removeChildByTag(10000, true);
		enable_btn();
	}
	
	/**
	 * Sends a purchase record as form parameters in an asynchronous POST. Dist and Item_Price come
	 * from cash when cash is not "0", and from coin otherwise. The response is ignored and no
	 * failure handler is set, so a failed upload changes nothing here.
	 */
	public void Upload_Buy_log(Item item_data)
	{
		AppDelegate appDelegate =  (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		AsyncHttpClient client    = new AsyncHttpClient();
		RequestParams params              = new RequestParams();
	    params.put("action"   , "buy_item_log");
	    
	    params.put("UserID"   , appDelegate.uniqueGlobalDeviceIdentifier());
	    params.put("Device"   , "Android");
	    params.put("Type"   , "Cloth"); //Log Type
	    
	    if(item_data.cash.equals("0") == false)
	    {
	    	params.put("Dist"   , "cash");
	    	params.put("Item_Price"   , item_data.cash);
	    }else
	    {
	    	params.put("Dist"   , "coin");
	    	params.put("Item_Price"   , item_data.coin);
	    }
	    
	    params.put("Item_Id"   , item_data.itemid);
	    
	    // Item_Desc is the string resource named by the item id in lower case. getIdentifier
	    // returns 0 when no such resource exists, and getString(0) then throws, so every item id
	    // needs a matching string resource.
	    int itemId=CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_data.itemid.toLowerCase(), "string", 
				CCDirector.sharedDirector().getActivity().getPackageName());
	    
	    params.put("Item_Desc"   , CCDirector.sharedDirector().getActivity().getResources().getString(itemId));
	    
	    client.post("http://shop-log.example/buy", params,
	    	      new AsyncHttpResponseHandler() {
	    	          @Override
	    	          public void onSuccess(final String response) {
	    	          }
	    	          
	    	      });
		
	}
	
	/**
	 * Buys item_data with cash and, in a separate check, with coin. Each price that is not "0" is
	 * tested against the balance. If the balance covers it, the balance is debited, the id is
	 * added to the owned list, data is saved, the quest trigger fires, the purchase is animated
	 * and the log is uploaded. If not, the money popup opens. The two checks do not exclude each
	 * other.
	 */
	public void Get_Cloth(Item item_data)
	{
		AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(item_data.cash.equals("0") == false)
		{
			// Cash is kept as a string on s_money and parsed each time; Integer.parseInt throws on
			// a non-numeric balance or price.
			int own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			int item_cash = Integer.parseInt(item_data.cash);
			
			if(own_cash >= item_cash)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
				
				// Example: a balance of 120 and a price of 30 store "90". After_Val is given the
				// price, 30, not the new balance.
				int cash = own_cash - item_cash;
				
				appDelegate.s_money.Mo_Cash = String.valueOf(cash);
							
				Ani_Item aniitem3 = new Ani_Item();
				
				aniitem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				aniitem3.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniitem3.update_type = AppDelegate.UpdateType.DOWN;
				aniitem3.IS_IMG_ANI = false;
				aniitem3.After_Val = item_cash;
				animationLayer.GoAnimation(aniitem3);
				
				// The owned list is copied into a new ArrayList with the id appended, then stored
				// back, so the stored object is replaced rather than changed in place. A null list
				// counts as empty, and the id is appended even if it is already present.
				ArrayList<String> tempArr = new ArrayList<String>();
				ArrayList<String> tempOwner = (ArrayList<String>)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
				if(tempOwner != null)
				{
					for(int i =0;i < tempOwner.size(); i++)
					{
						String ar_item_id = tempOwner.get(i);
						tempArr.add(ar_item_id);
					}
				}
				tempArr.add(item_data.itemid);
				
				appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr , tempArr);
				
				// The save happens right after the owned list changes and before the quest trigger
				// and animations.
				appDelegate.data_save_witout_network(false);
				
				appDelegate.DoneTriger("quest3");
				
				
				// The cloth animation starts at appDelegate.nowPointX and nowPointY, the stored
				// touch point, and lasts 0.5 s.
				Ani_Item aniitem = new Ani_Item();
				
				aniitem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cloth;
				aniitem.fix_type = AppDelegate.Ani_Fix_Type.Scroll_Item_Fix;
				aniitem.item_id = item_data.itemid;
				aniitem.item_cate = item_data.category;
		    	aniitem.StartX = appDelegate.nowPointX;
		    	aniitem.StartY = appDelegate.nowPointY;
		    	aniitem.during_time = 0.5f;
		    	
					
				animationLayer.GoAnimationCloth(aniitem);
				
				
				// The first Flurry event, BUY_CASH_ITEM_SHOP, is logged for every cash purchase,
				// with the user id, name, category, item id and price.
				Map<String, String> dictionary = new HashMap<String, String>();
				dictionary.put("USER_ID", appDelegate.uniqueGlobalDeviceIdentifier());
				dictionary.put("USER_NAME", appDelegate.s_chracter.name);
				dictionary.put("ITEM_TYPE", item_data.category);
				dictionary.put("ITEM_ID", item_data.itemid);
				dictionary.put("PRICE", item_data.cash);
				
				FlurryAgent.logEvent("BUY_CASH_ITEM_SHOP", dictionary);
				
				String flu_str = "BUY_CASH_ITEM_SHOP";
				
				// The second event name encodes where the item was bought. Event shop gives
				// WINTERSHOP or SUMMERSHOP with level and category, for example level "2" and TOP
				// give BUY_CASH_ITEM_WINTERSHOP_LV2_TOP. A PET item gives the area and level.
				// Anything else gives BUY_CASH_ITEM_SHOP_LV{level}_{category}.
				if(appDelegate.IS_EVENT_SHOP)
				{
					if(AppDelegate.WINTER_EVENT_ENABLE)
						flu_str = String.format("BUY_CASH_ITEM_WINTERSHOP_LV%s_%s", item_data.level, item_data.category);
					else
						flu_str = String.format("BUY_CASH_ITEM_SUMMERSHOP_LV%s_%s", item_data.level, item_data.category);
					
				}else
				{
					if("PET".equals(item_data.category))
					{
						if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
							flu_str = String.format("BUY_CASH_ITEM_PET_MOVIE_%s", item_data.level);
						else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
							flu_str = String.format("BUY_CASH_ITEM_PET_GAL_%s", item_data.level);
						else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
							flu_str = String.format("BUY_CASH_ITEM_PET_VENUS_%s", item_data.level);
					}else
						flu_str = String.format("BUY_CASH_ITEM_SHOP_LV%s_%s", item_data.level, item_data.category);
				}
				
				Map<String, String> dictionary2 = new HashMap<String, String>();
				dictionary2.put("USER_ID", appDelegate.uniqueGlobalDeviceIdentifier());
				dictionary2.put("ITEM_ID", item_data.itemid);
				dictionary2.put("PRICE", item_data.cash);
				FlurryAgent.logEvent(flu_str, dictionary2);
				
				// CLOTH_BUY_RECENTLY is set after a successful cash purchase.
				appDelegate.CLOTH_BUY_RECENTLY = true;
				
				Upload_Buy_log(item_data);
			}else
			{
				// With cash short, the bank flag is set to cash before the popup so Go_Bank opens
				// the matching bank.
				appDelegate.BANK_TYPE_IS_CASH = true;
				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
			}
		}

		// The coin check runs whether or not the cash branch ran, so an item with both prices
		// non-zero is checked, and possibly charged, in both currencies.
		if(item_data.coin.equals("0") == false)
		{
			// The coin balance is read through get_data as a string and parsed, then written back
			// with set_data. Example: a balance of 500 and a price of 200 store "200".
			int own_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			int item_coin = Integer.parseInt(item_data.coin);
			
			if(own_coin >= item_coin)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
				
				int cash = own_coin - item_coin;
				
				appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(cash));
				
				Ani_Item aniitem3 = new Ani_Item();
				
				aniitem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				aniitem3.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniitem3.update_type = AppDelegate.UpdateType.DOWN;
				aniitem3.IS_IMG_ANI = false;
				aniitem3.After_Val = item_coin;
				animationLayer.GoAnimation(aniitem3);
				
				// Same copy-and-append update of the owned list as the cash branch. This branch
				// logs no Flurry events, but it still uploads the buy log.
				ArrayList<String> tempArr = new ArrayList<String>();
				ArrayList<String> tempOwner = (ArrayList<String>)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
				if(tempOwner != null)
				{
					for(int i =0;i < tempOwner.size(); i++)
					{
						String ar_item_id = tempOwner.get(i);
						tempArr.add(ar_item_id);
					}
				}
				tempArr.add(item_data.itemid);
				
				appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr , tempArr);
				
				appDelegate.data_save_witout_network(false);
				
				appDelegate.DoneTriger("quest3");
				
				Ani_Item aniitem = new Ani_Item();
				
				aniitem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cloth;
				aniitem.fix_type = AppDelegate.Ani_Fix_Type.Scroll_Item_Fix;
				aniitem.item_id = item_data.itemid;
				aniitem.item_cate = item_data.category;

		    	aniitem.StartX = appDelegate.nowPointX;
		    	aniitem.StartY = appDelegate.nowPointY;
		    	aniitem.during_time = 0.5f;
		    	
				
				animationLayer.GoAnimationCloth(aniitem);
				
				appDelegate.CLOTH_BUY_RECENTLY = true;
				
				Upload_Buy_log(item_data);
			}else
			{
				// Short on coin: the bank flag is cleared before the popup is shown, so Go_Bank
				// opens the coin side.
				appDelegate.BANK_TYPE_IS_CASH = false;
				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
			}
		}
	}
	
	/**
	 * Unlocks the shop. It clears the quest busy flag and turns touch on for every tab menu that
	 * exists, the close menu, the scroll, the character layer and its HompiMenu, and the top
	 * status menu buttons. Touch is turned on for hidden tab menus too.
	 */
	public void enable_btn()
	{
		if(QuestLayer != null)
			QuestLayer.IS_BUSY = false;
		
		AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(MOVIE_SUMMER_EVENT == false)
		{
			if(ClothTitleMenu1 != null)
				ClothTitleMenu1.setIsTouchEnabled(true);
			if(ClothTitleMenu2!= null)
				ClothTitleMenu2.setIsTouchEnabled(true);
		}
		if(ClothTitleMenu1 != null)
			ClothTitleMenu1.setIsTouchEnabled(true);
		if(ClothTitleMenu2!= null)
			ClothTitleMenu2.setIsTouchEnabled(true);
		if(ClothTitleMenu3!= null)
			ClothTitleMenu3.setIsTouchEnabled(true);
		if(ClothTitleMenu4!= null)
			ClothTitleMenu4.setIsTouchEnabled(true);
		if(ClothTitleMenu5!= null)
			ClothTitleMenu5.setIsTouchEnabled(true);
		if(ClothTitleMenu6!= null)
			ClothTitleMenu6.setIsTouchEnabled(true);
		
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
	 * Locks the shop, the counterpart of enable_btn. It sets the quest busy flag and turns touch
	 * off for the same controls. Menus 1 and 2 are skipped in the summer layout, where they are
	 * null.
	 */
	public void disable_btn()
	{
		if(QuestLayer != null)
			QuestLayer.IS_BUSY = true;
		
		AppDelegate appDelegate =  (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(MOVIE_SUMMER_EVENT == false)
		{
			if(ClothTitleMenu1 != null)
				ClothTitleMenu1.setIsTouchEnabled(false);
			if(ClothTitleMenu2!= null)
				ClothTitleMenu2.setIsTouchEnabled(false);
		}
		
		if(ClothTitleMenu3!= null)
			ClothTitleMenu3.setIsTouchEnabled(false);
		if(ClothTitleMenu4!= null)
			ClothTitleMenu4.setIsTouchEnabled(false);
		if(ClothTitleMenu5!= null)
			ClothTitleMenu5.setIsTouchEnabled(false);
		if(ClothTitleMenu6!= null)
			ClothTitleMenu6.setIsTouchEnabled(false);
		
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
