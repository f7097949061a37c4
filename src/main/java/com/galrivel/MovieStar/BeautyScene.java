/*
 * Runs the beauty-shop screen as a cocos2d scene. The constructor lays out the frame, the arrows,
 * three tab bars and the status and character layers, then builds a horizontal item list that
 * stays hidden under a loading sprite until the scheduled DoneLoading reveals it. Each tab
 * callback removes the list tagged ItemScroll and builds a new one for its category, and
 * Controll_Arrow keeps the arrow sprites in step with it. The hair and face popups preview a cell
 * on the first tap and charge cash on a second tap of the same cell, tracked through touch_item
 * and pickItemMenu. IS_BUSY together with disable_btn/enable_btn blocks input while a message
 * popup is open, and enter_scene lets only the first exit request replace the scene.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.MyBook;
import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * The scene owns every child layer and links them to each other, so layers can reach the shared
 * top status, character and animation layers without holding the scene.
 */
public class BeautyScene extends CCScene{
	
	/**
	 * Holds both close items. disable_btn and enable_btn switch its touch off and on together with
	 * the tab bars.
	 */
	public CCMenu CloseMenu;
	/**
	 * The three tab bars sit at the same spot and differ only in which tab uses its _n image as
	 * the normal image. setTapType makes exactly one of them visible.
	 */
	public CCMenu BeautyTitleMenu1;
	public CCMenu BeautyTitleMenu2;
	public CCMenu BeautyTitleMenu3;
	public CCScene prevScene;
	public TopStatusLayer topstatusLayer;
	public CharacterLayer characterLayer;
	public SubStatusLayer substatusLayer;
	/**
	 * The current list layer, which is replaced on every tab change. It is always added with tag
	 * ItemScroll, so removeChildByTag(ItemScroll) removes whichever list is current.
	 */
	public ItemScrollLayer itemscroll;
	/**
	 * Chooses where CloseCallback returns: MainScene when true, MenuScene when false.
	 */
	public boolean IS_FROM_MAIN = true; 

	
	/**
	 * Each side has three sprites stacked at one position. Controll_Arrow keeps exactly one of
	 * each side's three visible.
	 */
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	public CCSprite BgSprite;
	
	public CCLabel SubTitleLabel;
	
	public CCSprite LoadingSprite;
	/**
	 * Starts false and becomes true on the first DoneLoading pass, so true means the reveal has
	 * already happened.
	 */
	public boolean isLoading;
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	/**
	 * Draw order used with addChild: a higher value draws above a lower one. Background 0, list 1,
	 * frame and menus 2, and overlays (loading, quest, event, animation, guide) 3.
	 */
	public enum Z
	{
		kBg(0),
		kScroll(1),
		kNormal(2),
		kLoading(3);
		
		private final int value;
		
		public int value()
		{
			return value;
		}
		
		Z(int value)
		{
			this.value = value;
		}
	}
	/**
	 * Node tag of the list layer, used to remove the old list before a new one is added.
	 */
	public static final int ItemScroll=1;
	public static final int MENT_BG = 2;
	/**
	 * POPUP_HAIR and POPUP_FACE serve as both the z order and the tag of their popups. Their value
	 * 3 and 4 places them at or above Z.kLoading.
	 */
	public static final int POPUP_HAIR = 3;
	public static final int POPUP_FACE = 4;
	/**
	 * Tag of the selection overlay added to a tapped colour cell, so the overlay can be removed
	 * again from that cell.
	 */
	public static final int ITEM_TAG = 5;
	/**
	 * Set once by CloseCallback or Go_Restaurant and never reset, so a second exit tap does
	 * nothing while the scene change is under way.
	 */
	public boolean enter_scene = false;
	/**
	 * True while a MakePopUp message is shown. The tab, popup-cell and popup-close callbacks check
	 * it and do nothing while it is set.
	 */
	public boolean IS_BUSY = false;
	
	/**
	 * Tag of the last tapped cell in the open popup. Each popup resets it to -1 when it opens, so
	 * the first tap on any cell is never treated as a second tap.
	 */
	public int touch_item;
	public Item now_item;
	public CCMenuItem nowColors = null;
	public CCMenuItem nowFaces = null;
	/**
	 * The cell that currently carries the ITEM_TAG overlay, so that tapping another cell can take
	 * the overlay off it first.
	 */
	public CCMenuItem pickItemMenu;
	
	CCSprite SaleSprite;
	
	/**
	 * The area captured when the scene is built. It selects which item set the service tab loads.
	 */
	AppDelegate.AREA_CODE g_nowCity;
	/**
	 * Builds the whole screen, then disables input and schedules DoneLoading, which turns input
	 * back on once loading is finished.
	 */
	public BeautyScene() {
		super();
        // Flurry Append Event
        FlurryAgent.logEvent("Visit_BeautyScene");
        
		// The application object supplies the scene-wide helpers: sprite and item factories, ccp
		// positioning and the Retina scale factor.
		AppDelegate	app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.setScaleNode(this);		
		
		// Two side bars are placed just left of x=0 and at x=I_WIDTH to cover the areas beside the
		// play field. Their z of 9999999 keeps them above every popup, including the 10000 message
		// layer.
		if(app.Show_Black_Side==true)
		{
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
			LeftSprite.setPosition(app.ccp(0-LeftSprite.getContentSize().width,0));
			addChild(LeftSprite,9999999);
			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH,0));
			addChild(RightSprite,9999999);
		}
		app.Story_Make();
		app.DelAppMint();
		g_nowCity = app.selectedArea;
        
		//배경
		BgSprite = app.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		// Sizes and offsets throughout are written in base units times app.Retina, so the same
		// numbers lay out correctly at every scale.
		BgSprite.setPosition(app.ccp(2*app.Retina,2.5f*app.Retina));
		addChild(BgSprite,Z.kBg.value());
		
		//title
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.beauty_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		// Centres the title over BgSprite: x = bgWidth/2 - labelWidth/2 + 2 units, with y fixed at
		// 260 units.
		TitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2)+2*app.Retina, 260*app.Retina));
		addChild(TitleLabel);
				
				
		//second background	
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		// Textures created from here on use ARGB_4444 until the saved format is restored after the
		// scroll-helper menu. That covers the gray background, the frames and all arrow images.
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		CCSprite BgSprite2 = app.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite2.setPosition(app.ccp(2.5f*app.Retina,56*app.Retina));
		addChild(BgSprite2,Z.kBg.value());
				
		//메인 프레임
		CCSprite BgSprite3 = app.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite3.setPosition(app.ccp(0,0));
		addChild(BgSprite3,Z.kNormal.value());
				
		//핫스팟 프레임
		
		CCSprite BgSprite4 = app.sprite("main_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite4.setPosition(CGPoint.ccp(1*app.Retina,56*app.Retina));
		// Nested under the frame sprite, so this position is relative to that frame. This is why
		// it uses CGPoint.ccp rather than app.ccp.
		BgSprite3.addChild(BgSprite4);
		
		//좌우 화살표
		PreArrowSprite_d = app.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9*app.Retina,133*app.Retina));
		BgSprite3.addChild(PreArrowSprite_d,Z.kNormal.value());
		
		PreArrowSprite_n = app.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9*app.Retina,133*app.Retina));
		BgSprite3.addChild(PreArrowSprite_n,Z.kNormal.value());
		
		PreArrowSprite_c = app.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9*app.Retina,133*app.Retina));
		BgSprite3.addChild(PreArrowSprite_c,Z.kNormal.value());

		// The starting state shows the left _d sprite and the right _n sprite, the same look
		// Controll_Arrow gives for scroll_none with AT_LEFT.
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		NextArrowSprite_d = app.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317*app.Retina,133*app.Retina));
		BgSprite3.addChild(NextArrowSprite_d,Z.kNormal.value());
		
		NextArrowSprite_n = app.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317*app.Retina,133*app.Retina));
		BgSprite3.addChild(NextArrowSprite_n,Z.kNormal.value());
		
		NextArrowSprite_c = app.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0,0));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317*app.Retina,133*app.Retina));
		BgSprite3.addChild(NextArrowSprite_c,Z.kNormal.value());
		
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		//좌우 터치 블럭
		CCMenuItem ScrollLeftMenuItem = app.item("scroll_helper1.png", "scroll_helper1.png",this,"SLeftCallback" );
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1*app.Retina,95*app.Retina));
		
		CCMenuItem ScrollRightMenuItem = app.item("scroll_helper1.png", "scroll_helper1.png",this,"SRightCallback" );
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ScrollRightMenuItem.setPosition(CGPoint.ccp(310*app.Retina,95*app.Retina));
		
		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem,ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0,0));
		ScrollHelperMenu.setPosition(app.ccp(0,0));
		addChild(ScrollHelperMenu, Z.kNormal.value());

		//font pixel format
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				
		//substatus
		substatusLayer=new SubStatusLayer();
		// The sub-status and character layers share the right-hand panel at x = 337 units, beside
		// the shop frame.
		substatusLayer.setAvataBg("bg_avatar_beauty.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		substatusLayer.setPosition(app.ccp(337*app.Retina,0));
		addChild(substatusLayer,Z.kNormal.value());
				
		//character
		characterLayer=new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0,0));
		characterLayer.setPosition(app.ccp(337*app.Retina,4*app.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer,Z.kNormal.value());
				
		//top status
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		topstatusLayer.setPosition(app.ccp(0,0));
		addChild(topstatusLayer,Z.kNormal.value());
		app.topstatuslayer = topstatusLayer;
				
		//func button
		setFuncButton();
		setCloseButton();

		
		
		// Picks the item-set name by area. g_nowCity has to be one of these three areas, because
		// the lines below use itemscroll directly.
		if(g_nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY)
			itemscroll=ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina), "HOR", "Beauty","SERVICE",null);
		else if(g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD)
			itemscroll=ItemScrollLayer.MakeScroll("beauty_itemg", CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina),"HOR", "Beauty","SERVICE",null);
		else if(g_nowCity == AppDelegate.AREA_CODE.eVENUS)
			itemscroll=ItemScrollLayer.MakeScroll("beauty_itemv", CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina),"HOR", "Beauty","SERVICE",null);
				
		// The list gets references to the shared layers so its item taps can update status and
		// character.
		itemscroll.topstatusLayer = topstatusLayer;
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.setPosition(app.ccp(0,0));
		// Added hidden and untouchable. DoneLoading makes it visible and touchable on its first
		// pass.
		addChild(itemscroll,Z.kScroll.value(),ItemScroll);
		itemscroll.setVisible(false);
		itemscroll.setIsTouchEnabled(false);		
				
		//sub titile ments
		SubTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.attract_sub_ments), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		SubTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		SubTitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - SubTitleLabel.getContentSize().width/2)+2*app.Retina, 65*app.Retina));
		addChild(SubTitleLabel,Z.kNormal.value());
		
		// The loading sprite sits at Z.kLoading and covers the screen until DoneLoading hides it.
		isLoading = false;
		LoadingSprite = app.sprite("LOADING.png");
        LoadingSprite.setAnchorPoint(CGPoint.ccp(0,0));
        LoadingSprite.setPosition(app.ccp(0,0));
		addChild(LoadingSprite,Z.kLoading.value());
		LoadingSprite.setVisible(true);
		
		// The quest, event, animation and guide layers all sit at Z.kLoading, above the shop. They
		// receive the shared animation and character layers below.
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0,0));
		QuestLayer.setPosition(app.ccp(0,0));
		addChild(QuestLayer,Z.kLoading.value());	
		
	    Event_Layer = new EventLayer();
	    Event_Layer.setAnchorPoint(CGPoint.ccp(0,0));
	    Event_Layer.setPosition(app.ccp(0,0));
	    addChild(Event_Layer,Z.kLoading.value());	
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0,0));
		animationLayer.setPosition(app.ccp(0,0));
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		addChild(animationLayer,Z.kLoading.value());	
		
		// Cross-links the layers so that quest and event handling can drive animations and the
		// character, and the top bar can trigger animations.
		QuestLayer.animationlayer = animationLayer;
		Event_Layer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		Event_Layer.characterLayer = characterLayer;
		
	    questGuideLayer = new QuestGuideLayer();
	    questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    questGuideLayer.setPosition(app.ccp(0,0));
		addChild(questGuideLayer,Z.kLoading.value());

		topstatusLayer.animationLayer = animationLayer;
		
        // Calls DoneLoading every 0.4 s. The first call does the reveal and unschedules itself.
        schedule("DoneLoading",0.4f);
 	   
        // Input stays off while the loading sprite is up. DoneLoading calls enable_btn.
        disable_btn();
        
        // SaleSprite is created only when HAIR_SALE is 1, and every later use checks the same
        // flag. The Korean or the other-language banner is chosen from the device locale language.
        if(AppDelegate.HAIR_SALE == 1)
        {
        	String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
	        if(lan.equals("ko"))
	        {
	        	SaleSprite = app.sprite("hiar_sale_text.png");
	        	SaleSprite.setAnchorPoint(CGPoint.ccp(0,0));
	        	// Centred horizontally on BgSprite4 and placed 10 points below its top edge. The
	        	// 10 is not multiplied by Retina.
	        	SaleSprite.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - SaleSprite.getContentSize().width/2,BgSprite4.getContentSize().height - SaleSprite.getContentSize().height-10));
	        	BgSprite4.addChild(SaleSprite);
	        	SaleSprite.setVisible(false);
	        }
	        else
	        {
	        	SaleSprite = app.sprite("hiar_sale_text_en.png");
	        	SaleSprite.setAnchorPoint(CGPoint.ccp(0,0));
	        	SaleSprite.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width/2 - SaleSprite.getContentSize().width/2,BgSprite4.getContentSize().height - SaleSprite.getContentSize().height-10));
	        	BgSprite4.addChild(SaleSprite);
	        	SaleSprite.setVisible(false);
	        }
        	
        	// Starts at opacity 0 as well as hidden, so the first fade in T_HairCallback begins
        	// from fully transparent.
        	SaleSprite.setOpacity(0);
        }
	}
	
	/**
	 * Does nothing if no list exists yet.
	 */
	public void SLeftCallback(Object pSender)
	{
		if(itemscroll!=null)
			itemscroll.left_scroll();
	}
	
	public void SRightCallback(Object pSender)
	{
		if(itemscroll!=null)
			itemscroll.right_scroll();
	}
	
	/**
	 * Switches to the hair tab exactly as a tab tap would, so it is ignored while IS_BUSY is set.
	 */
	public void For_Hair_Change()
	{
		T_HairCallback(null);
	}
	
	/**
	 * arrow_type sets the base look of each side: AT_LEFT gives left _d and right _n, AT_RIGHT
	 * gives left _n and right _d, AT_MIDDLE gives both _n, and AT_NONE gives both _d. item_lr then
	 * replaces one side with _c: scroll_left replaces the left side and scroll_right the right
	 * side, while scroll_none keeps the base. For example, (scroll_right, AT_LEFT) shows left _d
	 * and right _c. Any other combination changes nothing.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr, AppDelegate.ItemScroll_ArrowType arrow_type)
	{
		if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_LEFT)
		{
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		else if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_RIGHT)
		{
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE)
		{
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		else if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_NONE)
		{
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right)
			{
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
	 * Runs on the 0.4 s schedule. Unused textures are purged on every call, but only the first
	 * call, while isLoading is false, does the reveal.
	 */
	public void DoneLoading(float dt)
	{
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		if(isLoading==false)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			// Unscheduling here makes the reveal a one-time step, even though the schedule would
			// otherwise keep firing.
			unschedule("DoneLoading");
			itemscroll.setVisible(true);
			itemscroll.setIsTouchEnabled(true);
			enable_btn();
			// Four or fewer items get the AT_NONE arrow look, and more items get AT_LEFT. The same
			// type is stored on itemscroll.arrType so the list holds the state the arrows show.
			if(itemscroll.item_num<=4)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			// The ad, the quest loop and the guide start only after loading, so they never appear
			// over the loading sprite.
			app.showAd();
			QuestLayer.Go_Roop();
			questGuideLayer.StartGuide();
		}
	}
	/**
	 * Builds three copies of the tab bar. In menu 1 only the service tab uses its _n image as the
	 * normal image, in menu 2 only skin, and in menu 3 only hair, while the other tabs show _c.
	 * Every copy calls the same three callbacks.
	 */
	public void setFuncButton()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem CT_ServiceMenuItem = app.item("tap_attract_n.png", "tap_attract_c.png",this,"T_ServiceCallback" );
		CT_ServiceMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_ServiceMenuItem.setPosition(CGPoint.ccp(9*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_SkinMenuItem = app.item("tap_skin_c.png", "tap_skin_n.png",this,"T_SkinCallback" );
		CT_SkinMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_SkinMenuItem.setPosition(CGPoint.ccp(116*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_HairMenuItem = app.item("tap_hair_c.png", "tap_hair_n.png",this,"T_HairCallback" );
		CT_HairMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_HairMenuItem.setPosition(CGPoint.ccp(223*app.Retina,229.4f*app.Retina));
		
		// Menu 1, with the service tab, is the one shown at start, matching the service list the
		// constructor loads.
		BeautyTitleMenu1 = CCMenu.menu(CT_ServiceMenuItem,CT_SkinMenuItem,CT_HairMenuItem);
		BeautyTitleMenu1.setAnchorPoint(CGPoint.ccp(0,0));
		BeautyTitleMenu1.setPosition(app.ccp(0,0));
		addChild(BeautyTitleMenu1,Z.kNormal.value());		
		BeautyTitleMenu1.setVisible(true);
		BeautyTitleMenu1.setIsTouchEnabled(true);
		
		//두번째
		CCMenuItem CT_ServiceMenuItem2 = app.item("tap_attract_c.png", "tap_attract_n.png",this,"T_ServiceCallback" );
		CT_ServiceMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));
		CT_ServiceMenuItem2.setPosition(CGPoint.ccp(9*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_SkinMenuItem2 = app.item("tap_skin_n.png", "tap_skin_c.png",this,"T_SkinCallback" );
		CT_SkinMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));
		CT_SkinMenuItem2.setPosition(CGPoint.ccp(116*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_HairMenuItem2 = app.item("tap_hair_c.png", "tap_hair_n.png",this,"T_HairCallback" );
		CT_HairMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));
		CT_HairMenuItem2.setPosition(CGPoint.ccp(223*app.Retina,229.4f*app.Retina));
		
		BeautyTitleMenu2 = CCMenu.menu(CT_ServiceMenuItem2,CT_SkinMenuItem2,CT_HairMenuItem2);
		BeautyTitleMenu2.setAnchorPoint(CGPoint.ccp(0,0));
		BeautyTitleMenu2.setPosition(app.ccp(0,0));
		addChild(BeautyTitleMenu2,Z.kNormal.value());		
		BeautyTitleMenu2.setVisible(false);
		BeautyTitleMenu2.setIsTouchEnabled(false);
		
		//세번째
		CCMenuItem CT_ServiceMenuItem3 = app.item("tap_attract_c.png", "tap_attract_n.png",this,"T_ServiceCallback" );
		CT_ServiceMenuItem3.setAnchorPoint(CGPoint.ccp(0,0));
		CT_ServiceMenuItem3.setPosition(CGPoint.ccp(9*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_SkinMenuItem3 = app.item("tap_skin_c.png", "tap_skin_n.png",this,"T_SkinCallback" );
		CT_SkinMenuItem3.setAnchorPoint(CGPoint.ccp(0,0));
		CT_SkinMenuItem3.setPosition(CGPoint.ccp(116*app.Retina,229.4f*app.Retina));
		
		CCMenuItem CT_HairMenuItem3 = app.item("tap_hair_n.png", "tap_hair_c.png",this,"T_HairCallback" );
		CT_HairMenuItem3.setAnchorPoint(CGPoint.ccp(0,0));
		CT_HairMenuItem3.setPosition(CGPoint.ccp(223*app.Retina,229.4f*app.Retina));
		
		BeautyTitleMenu3 = CCMenu.menu(CT_ServiceMenuItem3,CT_SkinMenuItem3,CT_HairMenuItem3);
		BeautyTitleMenu3.setAnchorPoint(CGPoint.ccp(0,0));
		BeautyTitleMenu3.setPosition(app.ccp(0,0));
		addChild(BeautyTitleMenu3,Z.kNormal.value());		
		BeautyTitleMenu3.setVisible(false);
		BeautyTitleMenu3.setIsTouchEnabled(false);
		
	}
	
	/**
	 * Shows and enables only the bar that matches beauty_tap and hides the other two, with a
	 * button sound. Does nothing while IS_BUSY is set.
	 */
	public void setTapType(AppDelegate.Beauty_Tap beauty_tap)
	{
		if(IS_BUSY==false)
		{
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
			if(beauty_tap==AppDelegate.Beauty_Tap.BT_ATTRACT)
			{
				BeautyTitleMenu1.setVisible(true);
				BeautyTitleMenu1.setIsTouchEnabled(true);
				
				
				BeautyTitleMenu2.setVisible(false);
				BeautyTitleMenu2.setIsTouchEnabled(false);
				
				BeautyTitleMenu3.setVisible(false);
				BeautyTitleMenu3.setIsTouchEnabled(false);
			}
			else if(beauty_tap==AppDelegate.Beauty_Tap.BT_SKIN)
			{
				BeautyTitleMenu1.setVisible(false);
				BeautyTitleMenu1.setIsTouchEnabled(false);
				
				
				BeautyTitleMenu2.setVisible(true);
				BeautyTitleMenu2.setIsTouchEnabled(true);
				
				BeautyTitleMenu3.setVisible(false);
				BeautyTitleMenu3.setIsTouchEnabled(false);
			}
			else if(beauty_tap==AppDelegate.Beauty_Tap.BT_HAIR)
			{
				BeautyTitleMenu1.setVisible(false);
				BeautyTitleMenu1.setIsTouchEnabled(false);
				
				BeautyTitleMenu2.setVisible(false);
				BeautyTitleMenu2.setIsTouchEnabled(false);
				
				BeautyTitleMenu3.setVisible(true);
				BeautyTitleMenu3.setIsTouchEnabled(true);
			}
		}
		
	}
	
	/**
	 * Rebuilds the list for the SERVICE category. The item set is area-specific: eGALLYWOOD uses
	 * beauty_itemg, eVENUS uses beauty_itemv, and any other area falls back to beauty_item. Does
	 * nothing while IS_BUSY is set.
	 */
	public void T_ServiceCallback(Object pSender)
	{
		if(IS_BUSY==false)
		{
			// The old list must be removed by its tag before the new one is added under the same
			// tag, or both lists would remain in the scene.
			removeChildByTag(ItemScroll,true);
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			itemscroll=ItemScrollLayer.MakeScroll(g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD ? "beauty_itemg" : (g_nowCity == AppDelegate.AREA_CODE.eVENUS ? "beauty_itemv" : "beauty_item"), CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina), "HOR", "Beauty","SERVICE",null);
            itemscroll.topstatusLayer = topstatusLayer;
            itemscroll.characterLayer = characterLayer;
            itemscroll.substatusLayer = substatusLayer;
            itemscroll.setPosition(app.ccp(0,0));
			addChild(itemscroll,Z.kScroll.value(),ItemScroll);
			// Resets the arrows for the new list using the same item_num rule as DoneLoading.
			if(itemscroll.item_num<=4)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
			
			setTapType(AppDelegate.Beauty_Tap.BT_ATTRACT);
			SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.attract_sub_ments));
			// Re-centres the subtitle, because its width changes with the new text.
			SubTitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - SubTitleLabel.getContentSize().width/2)+app.Retina*2, 65*app.Retina));
			if(AppDelegate.HAIR_SALE == 1)
				SaleSprite.setVisible(false);
		}

	}
	
	/**
	 * Rebuilds the list for the SKIN category. It always loads the beauty_item set regardless of
	 * area, inside a ShowLoading/HiddenLoading pair. Does nothing while IS_BUSY is set.
	 */
	public void T_SkinCallback(Object pSender)
	{
		if(IS_BUSY==false)
		{
			removeChildByTag(ItemScroll,true);
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.ShowLoading();
			itemscroll=ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina), "HOR", "Beauty","SKIN",null);
            itemscroll.topstatusLayer = topstatusLayer;
            itemscroll.characterLayer = characterLayer;
            itemscroll.substatusLayer = substatusLayer;
            itemscroll.setPosition(app.ccp(0,0));
			addChild(itemscroll,Z.kScroll.value(),ItemScroll);
			if(itemscroll.item_num<=4)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
			
			setTapType(AppDelegate.Beauty_Tap.BT_SKIN);
			SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.skin_sub_ments));
			SubTitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - SubTitleLabel.getContentSize().width/2)+app.Retina*2, 65*app.Retina));
			app.HiddenLoading();
			if(AppDelegate.HAIR_SALE == 1)
				SaleSprite.setVisible(false);
		}

	}
	
	/**
	 * Rebuilds the list for the HAIR category from beauty_item. When HAIR_SALE is 1 it also
	 * flashes the sale banner. Does nothing while IS_BUSY is set.
	 */
	public void T_HairCallback(Object pSender)
	{
		if(IS_BUSY==false)
		{
			removeChildByTag(ItemScroll,true);
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.ShowLoading();
			itemscroll=ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina), "HOR", "Beauty","HAIR",null);
            itemscroll.topstatusLayer = topstatusLayer;
            itemscroll.characterLayer = characterLayer;
            itemscroll.substatusLayer = substatusLayer;
            itemscroll.setPosition(app.ccp(0,0));
			addChild(itemscroll,Z.kScroll.value(),ItemScroll);
			if(itemscroll.item_num<=4)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType=AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
			
			setTapType(AppDelegate.Beauty_Tap.BT_HAIR);
			SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.hair_sub_ments));
			SubTitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - SubTitleLabel.getContentSize().width/2)+2*app.Retina, 65*app.Retina));
			app.HiddenLoading();
			
			if(AppDelegate.HAIR_SALE == 1)
			{
				SaleSprite.setVisible(true);
				
				// Resets the banner to transparent so that every visit to the tab replays the
				// flash from the start.
				SaleSprite.setOpacity(0);
				
				CCFiniteTimeAction FadeOut = CCFadeOut.action_3(0.3f);
				CCFiniteTimeAction FadeIn = CCFadeIn.action_3(0.3f);
	          
				// Five 0.3 s steps run in this order: in, out, in, out, in. That is 1.5 s in
				// total, ending fully visible. The copies give each repeated step its own action
				// object instead of placing one instance in the sequence twice.
				CCIntervalAction Animation = CCSequence.actions(FadeIn, FadeOut, FadeIn.copy(), FadeOut.copy(), FadeIn.copy());
	            SaleSprite.runAction( Animation);
			}
		}

	}
	
	/**
	 * Both items call CloseCallback, so a tap on either the button image or the close_bg image
	 * leaves the scene.
	 */
	public void setCloseButton()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png",this,"CloseCallback" );
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(307*app.Retina,260*app.Retina));
		
		CCMenuItem CloseMenuItem2 = app.item("close_bg.png", "close_bg.png",this,"CloseCallback" );
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296*app.Retina,254*app.Retina));
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(app.ccp(0,0));
		addChild(CloseMenu,Z.kNormal.value());
		
	}
	
	/**
	 * Leaves the scene. The order is: check the quest guard, stop the quest loop, tear down the
	 * child layers, then replace the scene.
	 */
	public void CloseCallback(Object pSender)
	{
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(QuestLayer!=null)
		{
			// In movie city, while the quest layer reports IS_VERY_BUSY and auto quest is off, the
			// close request is refused outright.
			if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY == true && app.s_status.Is_Quest_Auto == false)
			{
				return;
			}
			else
			{
				// Marks the quest layer busy and stops its loop before teardown. This happens even
				// when enter_scene is already true.
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}
		}
		// enter_scene makes the teardown and scene change happen once, even if the close button is
		// tapped again before the director switches scenes.
		if(enter_scene == false)
		{
			enter_scene = true;
				
			app.hiddenAd();
			
			try
			{
				// Schedulers are stopped first, then each layer is removed with cleanup, so no
				// scheduled selector runs on a detached layer.
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				
				
				// Any exception during teardown is swallowed, so the scene change below still
				// happens.
				removeChild(topstatusLayer,true);
				removeChild(substatusLayer,true);
				removeChild(characterLayer,true);
				removeChild(itemscroll,true);
				removeChild(QuestLayer,true);
				removeChild(animationLayer,true);
				removeChild(questGuideLayer,true);
				removeChild(Event_Layer,true);

				
				unscheduleAllSelectors();
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			// 씬이동
			if(IS_FROM_MAIN == true)
				CCDirector.sharedDirector().replaceScene(new MainScene());
			else
				CCDirector.sharedDirector().replaceScene(new MenuScene());
			// The close sound plays after replaceScene has been requested.
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Shows a message popup at z and tag 10000 with one or two buttons chosen by popup_type.
	 * Need_Money pairs ClosePopup with Go_Bank, Need_Money2 pairs ClosePopup2 with Go_Bank2, and
	 * Need_Energy/Need_Rest pair ClosePopup with Go_Restaurant. HairColor and Face get a single OK
	 * that also closes their item popup, and any other type gets a single OK calling ClosePopup.
	 * The method sets IS_BUSY and disables the scene buttons.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text)
	{
		IS_BUSY = true;
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(app.ccp(0,0));
		popup.setBgTypefull(false);
		
		
		if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Money)
		{
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"ClosePopup" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"Go_Bank" );
			OKItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			// Centres the Close+OK pair: Close x = (popupWidth - Width_Gap)/2 - (closeW + 4 +
			// okW)/2 - 143/2, in scaled units, before ccp_reverse. For example, at Retina 1 with
			// width 300, a gap of 0 and two 60-wide buttons: 150 - 62 - 71.5 = 16.5. OK then sits
			// 4 units to the right of Close's resulting x.
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-(CloseItem.getContentSize().width+4*app.Retina+OKItem.getContentSize().width)/2) - (143*app.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4*app.Retina,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50.5f*app.Retina-app.n_Margin_Y));
			
			popup.addChild(popupMenu);
		}
		else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Money2)
		{
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"ClosePopup2" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"Go_Bank2" );
			OKItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-(CloseItem.getContentSize().width+4*app.Retina+OKItem.getContentSize().width)/2) - (143*app.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4*app.Retina,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50.5f*app.Retina-app.n_Margin_Y));
			
			popup.addChild(popupMenu);
		}
		else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Energy || popup_type==AppDelegate.PopUp_Type.POUP_Need_Rest)
		{
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"ClosePopup" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"Go_Restaurant" );
			OKItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-(CloseItem.getContentSize().width+4*app.Retina+OKItem.getContentSize().width)/2) - (143*app.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4*app.Retina,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50.5f*app.Retina-app.n_Margin_Y));
			
			popup.addChild(popupMenu);
		}
		else if(popup_type==AppDelegate.PopUp_Type.POUP_HairColor)
		{
			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"CloseHairColorPopup2" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-CloseItem.getContentSize().width/2) - (143*app.Retina)/2,
							popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			popup.addChild(popupMenu);
		}
		else if(popup_type==AppDelegate.PopUp_Type.POUP_Face)
		{
			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"CloseFacePopup2" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-CloseItem.getContentSize().width/2) - (143*app.Retina)/2,
							popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			popup.addChild(popupMenu);
		}
		else
		{
			CCMenuItem CloseItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,"ClosePopup" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-CloseItem.getContentSize().width/2) - (143*app.Retina)/2,
							popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			popup.addChild(popupMenu);
		}
		
		// Shorter text gets a larger font: 50 or more characters add 0, 40 to 49 add 1, 20 to 39
		// add 2, and under 20 add 3. For example, a 30-character text with font_adjust 0 at Retina
		// 2 gives (12+2+0)*2 = 28. text must not be null.
		int adjust_font = 0;
		
		if(text.length()>=50)
		{
			adjust_font = 0;
		}
		else if(text.length()>=40 && text.length()<50 )
		{
			adjust_font = 1;
		}
		else if(text.length()>=20 && text.length()<40)
		{
			adjust_font = 2;
		}
		else
		{
			adjust_font = 3;
		}
		
		// The text goes through Get_Trans_Ments with the label width of 220 units and the same
		// font size the label uses below.
		String	textStr = app.Get_Trans_Ments(text, 220*app.Retina, (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		
		// The label box is 220 by 64 units with centred text, and the label is centred in the
		// popup with the same 143/2 shift used for the buttons.
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(220*app.Retina, 64*app.Retina),CCLabel.TextAlignment.CENTER,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);

		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width-app.Width_Gap)/2 - Textlabel.getContentSize().width/2) - (143*app.Retina)/2,
										popup.getContentSize().height/2 - Textlabel.getContentSize().height/2));
		popup.addChild(Textlabel);
		// Tag 10000 is what ClosePopup, ClosePopup2, Go_Bank and Go_Bank2 remove.
		this.addChild(popup,10000,10000);
		disable_btn();
	}
	
	/**
	 * Opens the hair colour grid for the group of eight ids that contains item_data. It shows a
	 * price or FREE on each cell and routes taps to ChangeHairColor, or to ChangeHairColorOwned
	 * for owned hair when HAIR_UPGRADE is 1.
	 */
	public void HairColorPopup(Item item_data)
	{
		// -1 matches no cell tag, so the first tap inside this popup is always a preview.
		touch_item = -1;
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.hiddenAd();
		
		now_item = item_data;
		pickItemMenu = null;
		PopUpLayer popup = new PopUpLayer("hair_popup.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(app.ccp(0,0));
		popup.setBgTypefull(false);
		
		// Rounds the numeric part of "hairN" up to the next multiple of 8. For example, hair11
		// gives ((11-1)/8+1)*8 = 16, so the loop covers hair9 to hair16. An id whose remainder
		// after removing "hair" is not numeric throws NumberFormatException.
		int temp_num = ((Integer.parseInt(now_item.itemid.replaceAll("hair","")) - 1)/8 + 1)*8;
		
		CCMenu HairColorMenu = CCMenu.menu();
		
		int fix_num = 0;
		
		for(int i = temp_num-7;i<=temp_num;i++)
		{
			String item_id = String.format("hair%d",i);
			String img_name = String.format("hair%d.png",i);
			
			CCMenuItem ColorItem = null;
			boolean is_own = false;
			if(AppDelegate.HAIR_UPGRADE == 1)
			{
				is_own = app.chek_ownhair(item_id);
				
				if(is_own)
					ColorItem = app.item("HairColor_Bg.png", "HairColor_Bg_t.png",this,"ChangeHairColorOwned" );
				else
					ColorItem = app.item("HairColor_Bg.png", "HairColor_Bg_t.png",this,"ChangeHairColor" );
			}
			else
			{
				ColorItem = app.item("HairColor_Bg.png", "HairColor_Bg_t.png",this,"ChangeHairColor" );
			}
			
			ColorItem.setAnchorPoint(CGPoint.ccp(0,0));
			// The cell tag is the hair number, and the tap callbacks rebuild the "hair%d" id from
			// it.
			ColorItem.setTag(i);
			
			
			CCSprite ColorSprite = app.sprite(img_name);
			ColorSprite.setAnchorPoint(CGPoint.ccp(0,0));
			ColorSprite.setPosition(CGPoint.ccp(ColorItem.getContentSize().width/2 - ColorSprite.getContentSize().width/2,ColorItem.getContentSize().height/2 - ColorSprite.getContentSize().height/2+7*app.Retina));
			
			ColorItem.addChild(ColorSprite);
			
			// With HAIR_UPGRADE on, a price shows for every hair not yet owned. Otherwise it shows
			// for every id except the one currently worn.
			boolean is_show_cash = false;
			if(AppDelegate.HAIR_UPGRADE == 1)
			{
				if(!is_own)
					is_show_cash = true;
				else
					is_show_cash = false;
			}
			else
			{
				if(app.s_chracter.HairStyle_Id.equals(item_id))
				{
					is_show_cash = false;
				}
				else
					is_show_cash = true;
			}
			
			boolean cash_label = false;
			// The price comes from now_item, the item the popup was opened with, so all eight
			// cells show that same cash value. A price of "0" shows FREE instead.
			if(is_show_cash==true && !now_item.cash.equals("0"))
			{
				CCSprite CashSprite = app.sprite("icon_cash.png");
				CashSprite.setAnchorPoint(CGPoint.ccp(0,0));
				CashSprite.setPosition(CGPoint.ccp(5*app.Retina,1*app.Retina));
				ColorItem.addChild(CashSprite);
				
				// The digit atlas is created with ARGB_8888, and the previous default format is
				// restored right after.
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas FPSLabel_ = app.label("0", "item_number.png",(int)app.Retina*6,(int)app.Retina*8,'+');
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				FPSLabel_.setString(now_item.cash);
				FPSLabel_.setAnchorPoint(CGPoint.ccp(0,0));
				// Centres the digits in the space to the right of the cash icon: (cellW - iconW -
				// 5)/2 - labelW/2 + iconW.
				FPSLabel_.setPosition(CGPoint.ccp((ColorItem.getContentSize().width - CashSprite.getContentSize().width - 5*app.Retina)/2 - FPSLabel_.getContentSize().width/2+ + CashSprite.getContentSize().width
						,3*app.Retina));
				
				ColorItem.addChild(FPSLabel_);
				cash_label = true;
			}
			
			if(!cash_label)
			{
				CCLabel FreeLabel = CCLabel.makeLabel("FREE", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13-3)*app.Retina);
				FreeLabel.setColor(ccColor3B.ccc3(50, 0, 0));
				FreeLabel.setAnchorPoint(CGPoint.ccp(0,0));
				FreeLabel.setPosition(CGPoint.ccp(ColorItem.getContentSize().width/2 - FreeLabel.getContentSize().width/2,2*app.Retina));
				ColorItem.addChild(FreeLabel);
			}
			
			// i % 8 from 1 to 4 goes to the top row (y 157) and 5, 6, 7 and 0 go to the bottom row
			// (y 80). With hair9 to hair16, for example, 9 to 12 fill the top row and 13 to 16 the
			// bottom.
			int temp_n = i % 8;
			
			
			if(temp_n>=1 && temp_n<=4)
				ColorItem.setPosition(CGPoint.ccp(28*app.Retina+ColorItem.getContentSize().width*fix_num + 2*app.Retina*fix_num,157*app.Retina));
			else
				ColorItem.setPosition(CGPoint.ccp(28*app.Retina+ColorItem.getContentSize().width*fix_num + 2*app.Retina*fix_num,80*app.Retina));
			

			// fix_num is the column index, counting 0 to 3 and wrapping, so each row gets four
			// columns. This works because the group always starts at a number with i % 8 == 1.
			fix_num++;
			
			if(fix_num==4)
				fix_num=0;
			
			HairColorMenu.addChild(ColorItem);
		}
		
		HairColorMenu.setAnchorPoint(CGPoint.ccp(0,0));
		HairColorMenu.setPosition(CGPoint.ccp(0,0));
		popup.addChild(HairColorMenu);
		
		CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"CloseHairColorPopup" );
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		
		CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2 - CloseItem.getContentSize().width/2) - (143*app.Retina)/2,
				popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 95*app.Retina));
		
		// Records the popup's close item in nowColors.
		nowColors = CloseItem;
		
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(CGPoint.ccp(0,0));
		
		popup.addChild(popupMenu);
		
		// Added under tag POPUP_HAIR so the close callbacks can remove it by tag.
		addChild(popup,POPUP_HAIR,POPUP_HAIR);
		disable_btn();
	}
	
	/**
	 * OK on the "change done" message. ClosePopup removes the message, clears IS_BUSY and
	 * re-enables input, and then the hair popup under it is removed as well.
	 */
	public void CloseHairColorPopup2(Object pSender)
	{
		ClosePopup(null);
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.showAd();
		
		removeChildByTag(POPUP_HAIR,true);
		enable_btn();
	}
	
	/**
	 * Close button of the hair grid. Ignored while a message popup is up. It clears pickItemMenu
	 * so the next popup starts without a selection.
	 */
	public void CloseHairColorPopup(Object pSender)
	{
		if(IS_BUSY==false)
		{
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.showAd();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			removeChildByTag(POPUP_HAIR,true);
			pickItemMenu = null;
			enable_btn();
		}

	}
	
	/**
	 * Two-tap flow. A tap on a new cell previews it on the character and, unless it is the hair
	 * already worn, adds the buy overlay. A second tap on the same cell buys it when its price is
	 * not "0" and the player has enough cash. Taps are ignored while IS_BUSY is set.
	 */
	public void ChangeHairColor(Object pSender)
	{
		if(IS_BUSY==false)
		{
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CCMenuItem item = (CCMenuItem)pSender;
			
			String item_id = String.format("hair%d",item.getTag());
	
			now_item = app.Get_NowItemId(item_id);
			
			
			boolean IS_RETOUCH = false;

			// The retouch test must compare against the previous touch_item before it is
			// overwritten below.
			if(touch_item==item.getTag()) 
			{
				IS_RETOUCH = true;
			}
			
			touch_item = item.getTag();

			if(IS_RETOUCH==false)
			{
				// Takes the overlay off the previously picked cell before marking the new one, so
				// only one cell shows it.
				if(pickItemMenu!=null)
					pickItemMenu.removeChildByTag(ITEM_TAG, true);

				if(!app.s_chracter.HairStyle_Id.equals(item_id))
				{
					CCSprite BuyBGSprite = app.sprite("HairColor_Sel.png");
					BuyBGSprite.setAnchorPoint(CGPoint.ccp(0,0));
					BuyBGSprite.setPosition(CGPoint.ccp(0,0));	
				
					CCSprite BuySprite = app.sprite("btn_doit_n.png");
					BuySprite.setAnchorPoint(CGPoint.ccp(0,0));
					BuySprite.setPosition(CGPoint.ccp(BuyBGSprite.getContentSize().width/2 - BuySprite.getContentSize().width/2,BuyBGSprite.getContentSize().height/2 - BuySprite.getContentSize().height/2));
					
					BuyBGSprite.addChild(BuySprite);
				
					item.addChild(BuyBGSprite,ITEM_TAG,ITEM_TAG);
				}
				
				characterLayer.UpdateCharacter(now_item);	
			}
			else
			{
				// A second tap on the hair already worn, or on a cell priced "0", changes nothing.
				if(!app.s_chracter.HairStyle_Id.equals(item_id))
				{
					if(!now_item.cash.equals("0"))
					{
						// Both the cash balance and the price are parsed as ints. For example, 120
						// cash and a price of 50 leaves 70, while a price of 150 shows the
						// not-enough-cash popup instead.
						int own_cash=Integer.parseInt(app.s_money.Mo_Cash);
	        			int item_cash=Integer.parseInt(now_item.cash);
	        			
	        			if(own_cash>=item_cash)
	        			{
	        				own_cash-=item_cash;
	        				app.s_money.Mo_Cash=String.valueOf(own_cash);
	        				// The balance is already reduced above, so this call only plays the
	        				// cash-down animation.
	        				getSkinHair_Cash(item_cash);
	        				app.s_chracter.HairStyle_Id = item_id;
	        				
	        				String temp_cash = String.format("%d", item_cash);
	        				// Reports the purchase as a Flurry event with the device id, the
	        				// character name, the item type and id, and the price.
	        				Map<String, String> dictionary = new HashMap<String, String>();
	        	            dictionary.put("USER_ID", app.uniqueGlobalDeviceIdentifier());
	        	            dictionary.put("USER_NAME", app.s_chracter.name);
	        	            dictionary.put("ITEM_TYPE", "hair");
	        	            dictionary.put("ITEM_ID", item_id);
	        	            dictionary.put("PRICE", temp_cash);
	        	            FlurryAgent.logEvent("BUY_CASH_ITEM_HAIR", dictionary);
	        	            
	        				// HairStyle_DW records whether the bought item's level is "DW".
	        				if(now_item.level.equals("DW"))
	        					app.s_chracter.HairStyle_DW = "YES";
	        				else
	        					app.s_chracter.HairStyle_DW = "NO";
	        				
	        				// 무비북 출력
	        				Date nowDate = new Date();
	        		    	MyBook mybook = new MyBook();
	        		    	mybook.TYPE = AppDelegate.MBookLog_Type.MBT_StyleChange;
	        		    	
	        		    	// (int)(10000*random) lies between 0 and 9999, so % 2 + 1 picks 1 or
	        		    	// 2, and the string resource moviebook_hairchange1 or
	        		    	// moviebook_hairchange2 is looked up by name.
	        		    	double rand = Math.random();
	        				int rand_num = (int)(10000*rand);
	        				
		        			int res = rand_num%2;
		        			res+=1;
		        			
		        			String temp_ment = String.format("moviebook_hairchange%d", res);

	   							int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
	   							mybook.TEXT = CCDirector.sharedDirector().getActivity().getResources().getString(ResId);

	        		    	mybook.IMG = "NO";
	        		    	// LikeIt bound: St_Star/100, with at least 100 used as the divisor.
	        		    	// For example, St_Star 25000 gives 250, so LikeIt falls in 0 to 249,
	        		    	// while St_Star 5000 gives 50, so the divisor stays 100 and LikeIt
	        		    	// falls in 0 to 99. Unlike ChangeFace, a result of 0 is kept.
	        		    	float like_temp = Float.parseFloat(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
	        		    	like_temp = like_temp/100;
	        		    	int st_num = 100;
	        		    	if(like_temp>100)
	        		    		st_num = (int)like_temp;
	        		    	
	        		    	double rand3 = Math.random();
        					int rand_num3 = (int)(10000*rand3);
        					int result = rand_num3%st_num;
	        		    	mybook.LikeIt = result;
	        		    	
	        		    	// Timestamp as yyyyMMddHHmmss in the default time zone.
	        		    	SimpleDateFormat formatter = new SimpleDateFormat ( "yyyyMMddHHmmss");
	        		    	mybook.TIMESTAMP = formatter.format (  nowDate );
	        		    	
	        		    	app.Set_Log_For_MB(mybook);
	        				
	        		    	app.HAIR_BUY_RECENTLY = true;
	        				// The hair list must be rebuilt before MakePopUp sets IS_BUSY, because
	        				// T_HairCallback does nothing while IS_BUSY is true.
	        				T_HairCallback(null);
	        				
	        				MakePopUp(AppDelegate.PopUp_Type.POUP_HairColor, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.change_done));
	        				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);        				
	        				
	        				// With HAIR_UPGRADE on, the bought hair is added to the owned list.
	        				// Otherwise the data is saved with data_save_witout_network.
	        				if(AppDelegate.HAIR_UPGRADE == 1)
	        					app.set_ownhair_list(app.s_chracter.HairStyle_Id);
	        				else
	        					app.data_save_witout_network(false);
	        			}
	        			else
	        			{
	        				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money2, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
	        			}
					}
				}
			}
			// Stored on every tap, so the next different tap knows which cell to clear.
			pickItemMenu = item;
		}
	}
	
	/**
	 * For hair the player already owns: equips it at once with no second tap and no charge, sets
	 * the DW flag from the level, and moves the selection.
	 */
	public void ChangeHairColorOwned(Object pSender)
	{
		if(IS_BUSY==false)
		{
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CCMenuItem item = (CCMenuItem)pSender;
			
			String item_id = String.format("hair%d",item.getTag());
	
			now_item = app.Get_NowItemId(item_id);
			
			touch_item = item.getTag();

			app.s_chracter.HairStyle_Id = now_item.itemid;
			// Comparing from the literal keeps a null level from throwing, and a null level counts
			// as not DW.
			if("DW".equals(now_item.level))
				app.s_chracter.HairStyle_DW = "YES";
			else
				app.s_chracter.HairStyle_DW = "NO";
			
			characterLayer.UpdateCharacter(now_item);
			if(pickItemMenu!=null)
				pickItemMenu.removeChildByTag(ITEM_TAG, true);
			
			pickItemMenu = item;
		}
	}
	
	/**
	 * Opens the face grid. The group size is 5, but the loop shows only the top four ids of each
	 * group in one row. Prices appear on every cell except the current Skin_Id when the opening
	 * item's cash is not "0", and no FREE label is added.
	 */
	public void FacePopup(Item item_data)
	{
		touch_item = -1;
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.hiddenAd();
		
		now_item = item_data;
		pickItemMenu = null;
		PopUpLayer popup = new PopUpLayer("skin_popup.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(app.ccp(0,0));
		popup.setBgTypefull(false);

		// For example, skin7 gives ((7-1)/5+1)*5 = 10, so the cells are skin7 to skin10. skin6,
		// the lowest id of that group, gets no cell.
		int temp_num = ((Integer.parseInt(now_item.itemid.replaceAll("skin","")) - 1)/5 + 1)*5;
		
		CCMenu FaceMenu = CCMenu.menu();
		
		int fix_num = 0;
		
		for(int i = temp_num-3;i<=temp_num;i++)
		{
			String item_id = String.format("skin%d",i);
			String img_name = String.format("skin%d.png",i);
			
			CCMenuItem ColorItem = app.item("HairColor_Bg.png", "HairColor_Bg_t.png",this,"ChangeFace" );
			ColorItem.setAnchorPoint(CGPoint.ccp(0,0));
			ColorItem.setTag(i);
			

			CCSprite ColorSprite = app.sprite(img_name);
			ColorSprite.setAnchorPoint(CGPoint.ccp(0,0));
			ColorSprite.setPosition(CGPoint.ccp(ColorItem.getContentSize().width/2 - ColorSprite.getContentSize().width/2,ColorItem.getContentSize().height/2 - ColorSprite.getContentSize().height/2+7*app.Retina));
			
			ColorItem.addChild(ColorSprite);
			
			if(!app.s_chracter.Skin_Id.equals(item_id))
			{
				if(!now_item.cash.equals("0"))
				{
					CCSprite CashSprite = app.sprite("icon_cash.png");
					CashSprite.setAnchorPoint(CGPoint.ccp(0,0));
					CashSprite.setPosition(CGPoint.ccp(5*app.Retina,1*app.Retina));
					ColorItem.addChild(CashSprite);
					
					Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
					CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
					CCLabelAtlas FPSLabel_ = app.label("0", "item_number.png",(int)app.Retina*6,(int)app.Retina*8,'+');
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					FPSLabel_.setString(now_item.cash);
					FPSLabel_.setAnchorPoint(CGPoint.ccp(0,0));
					FPSLabel_.setPosition(CGPoint.ccp((ColorItem.getContentSize().width - CashSprite.getContentSize().width - 5*app.Retina)/2 - FPSLabel_.getContentSize().width/2+ + CashSprite.getContentSize().width
							,3*app.Retina));
					
					ColorItem.addChild(FPSLabel_);
				}	
			}	
			
			
			// All four cells share y 121 units, and x advances one cell width plus 2 units per
			// column.
			ColorItem.setPosition(CGPoint.ccp(28*app.Retina+ColorItem.getContentSize().width*fix_num + 2*app.Retina*fix_num,121*app.Retina));

			fix_num++;
			
			FaceMenu.addChild(ColorItem);
		}
		
		FaceMenu.setAnchorPoint(CGPoint.ccp(0,0));
		FaceMenu.setPosition(CGPoint.ccp(0,0));
		popup.addChild(FaceMenu);
		
		CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"CloseFacePopup" );
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		
		CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2 - CloseItem.getContentSize().width/2) - (143*app.Retina)/2,
				popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 58*app.Retina));
		// Records the popup's close item in nowFaces.
		nowFaces = CloseItem;
		
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(CGPoint.ccp(0,0));
		
		popup.addChild(popupMenu);
		
		// Added under tag POPUP_FACE, the tag both face close callbacks remove.
		addChild(popup,POPUP_FACE,POPUP_FACE);
		disable_btn();
	}
	
	/**
	 * Same two-tap preview-then-buy flow as ChangeHairColor, checked against Skin_Id. On a
	 * purchase the movie-book entry is logged before the cash animation, and the game is always
	 * saved with data_save_witout_network.
	 */
	public void ChangeFace(Object pSender)
	{
		if(IS_BUSY==false)
		{
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CCMenuItem item = (CCMenuItem)pSender;
			
			String item_id = String.format("skin%d",item.getTag());
	
			now_item = app.Get_NowItemId(item_id);
			
			
			boolean IS_RETOUCH = false;

			if(touch_item==item.getTag()) 
			{
				IS_RETOUCH = true;
			}
			
			touch_item = item.getTag();

			if(IS_RETOUCH==false)
			{
				if(pickItemMenu!=null)
					pickItemMenu.removeChildByTag(ITEM_TAG, true);

				if(!app.s_chracter.Skin_Id.equals(item_id))
				{
					CCSprite BuyBGSprite = app.sprite("HairColor_Sel.png");
					BuyBGSprite.setAnchorPoint(CGPoint.ccp(0,0));
					BuyBGSprite.setPosition(CGPoint.ccp(0,0));	
				
					CCSprite BuySprite = app.sprite("btn_doit_n.png");
					BuySprite.setAnchorPoint(CGPoint.ccp(0,0));
					BuySprite.setPosition(CGPoint.ccp(BuyBGSprite.getContentSize().width/2 - BuySprite.getContentSize().width/2,BuyBGSprite.getContentSize().height/2 - BuySprite.getContentSize().height/2));
					
					BuyBGSprite.addChild(BuySprite);
				
					item.addChild(BuyBGSprite,ITEM_TAG,ITEM_TAG);
				}
				
				characterLayer.UpdateCharacter(now_item);	
			}
			else
			{
				if(!app.s_chracter.Skin_Id.equals(item_id))
				{
					if(!now_item.cash.equals("0"))
					{
						// Integer balance check. Cash is deducted here, before the movie-book
						// entry and the animation.
						int own_cash=Integer.parseInt(app.s_money.Mo_Cash);
	        			int item_cash=Integer.parseInt(now_item.cash);
	        			
	        			if(own_cash>=item_cash)
	        			{
	        				own_cash-=item_cash;
	        				app.s_money.Mo_Cash=String.valueOf(own_cash);
	        				
	        				// 추억 무비북
	    					Date nowDate = new Date();
	    		    		MyBook mybook = new MyBook();
	    		    		mybook.TYPE = AppDelegate.MBookLog_Type.MBT_StyleChange;	    		    	
	    		    		
	    		        	double rand = Math.random();
	    					int rand_num = (int)(10000*rand);
				        	int res = rand_num%2;
				        	res+=1;
				        	
				        	String temp_ment = String.format("moviebook_facechange%d", res);
				        	
	    					int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
	    					mybook.TEXT =  CCDirector.sharedDirector().getActivity().getResources().getString(ResId);
	    					
	    		    		mybook.IMG = "NO";
	    		    		float like_temp = Float.parseFloat(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
	    		    		like_temp = like_temp/100;
	    		    		int st_num = 100;
	    		    		if(like_temp>100)
	    		    			st_num = (int)like_temp;
	    		    		// Same bound as for hair: the divisor is St_Star/100, with at least
	    		    		// 100.
	    		    		double rand2 = Math.random();
	    					int rand_num2 = (int)(10000*rand2);
	    					int result = rand_num2%st_num;
	    					
	    					// A zero result is replaced by the last digit + 1, so LikeIt is at
	    					// least 1. For example, St_Star 12345 gives a divisor of 123; a roll
	    					// of 246 gives 246 % 123 = 0, which becomes 6 + 1 = 7.
	    					if(result == 0){
	    						result = (rand_num2%10)+1;
	    					}
	    					
	    		    		mybook.LikeIt = result;
	    		    		
	    		    		SimpleDateFormat formatter = new SimpleDateFormat ( "yyyyMMddHHmmss");
	    		    		mybook.TIMESTAMP = formatter.format (  nowDate );
	    		    		
	    		    		app.Set_Log_For_MB(mybook);
	        				
	        				getSkinHair_Cash(item_cash);
	        				app.s_chracter.Skin_Id = item_id;	
	        				
	        				String temp_cash = String.format("%d", item_cash);
	        				Map<String, String> dictionary = new HashMap<String, String>();
	        	            dictionary.put("USER_ID", app.uniqueGlobalDeviceIdentifier());
	        	            dictionary.put("USER_NAME", app.s_chracter.name);
	        	            dictionary.put("ITEM_TYPE", "skin");
	        	            dictionary.put("ITEM_ID", item_id);
	        	            dictionary.put("PRICE", temp_cash);
	        	            FlurryAgent.logEvent("BUY_CASH_ITEM_SKIN", dictionary);
	        				
	        				// Rebuilds the skin list while IS_BUSY is still false. The MakePopUp
	        				// that follows then sets it.
	        				T_SkinCallback(null);
	        				
	        				MakePopUp(AppDelegate.PopUp_Type.POUP_Face, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.change_done));
	        				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
	        				app.data_save_witout_network(false);
	        			}
	        			else
	        			{
	        				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money2, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
	        			}
					}
				}
			}
			pickItemMenu = item;
		}

	}
	
	/**
	 * Close button of the face grid. Ignored while a message popup is up. It clears the selection
	 * and turns input back on.
	 */
	public void CloseFacePopup(Object pSender)
	{
		if(IS_BUSY==false)
		{
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.showAd();
			
			removeChildByTag(POPUP_FACE,true);
			pickItemMenu = null;
			enable_btn();
		}
	}
	
	/**
	 * OK on the face "change done" message. Closes the message first, then the face popup below
	 * it.
	 */
	public void CloseFacePopup2(Object pSender)
	{
		ClosePopup(null);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.showAd();
		
		removeChildByTag(POPUP_FACE,true);
		enable_btn();
	}
	
	/**
	 * Leaves the not-enough-money message for BankScene with BANK_TYPE_IS_CASH false. pushScene
	 * keeps this scene on the director's stack, and prevScene points back to it.
	 */
	public void Go_Bank(Object pSender)
	{
		removeChildByTag(10000,true);
		IS_BUSY = false;
		enable_btn();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);		
		AppDelegate app=(AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        app.hiddenAd();
		app.BANK_TYPE_IS_CASH=false;
		BankScene bankscene = new BankScene();
		bankscene.prevScene=this;
		bankscene.IS_FROM_TOP = true;
		CCDirector.sharedDirector().pushScene(bankscene);
	}
	
	/**
	 * Cash bank path from a hair or face purchase. IS_BUSY is cleared first so CloseFacePopup and
	 * CloseHairColorPopup are not ignored. Each then removes its popup if present, before
	 * BankScene is pushed with BANK_TYPE_IS_CASH true.
	 */
	public void Go_Bank2(Object pSender)
	{
		removeChildByTag(10000,true);
		IS_BUSY = false;
		CloseFacePopup(null);
		CloseHairColorPopup(null);
		enable_btn();
		AppDelegate app=(AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        app.hiddenAd();
		app.BANK_TYPE_IS_CASH=true;
		BankScene bankscene = new BankScene();
		bankscene.prevScene=this;
		bankscene.IS_FROM_TOP = true;
		CCDirector.sharedDirector().pushScene(bankscene);
	}
	
	/**
	 * Goes to FoodScene with the same one-time teardown as CloseCallback, but without the
	 * quest-busy check.
	 */
	public void Go_Restaurant(Object pSender)
	{
		if(enter_scene == false)
		{
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.hiddenAd();
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				
				
				removeChild(topstatusLayer,true);
				removeChild(substatusLayer,true);
				removeChild(characterLayer,true);
				removeChild(itemscroll,true);
				removeChild(QuestLayer,true);
				removeChild(animationLayer,true);
				removeChild(questGuideLayer,true);
				removeChild(Event_Layer,true);

				
				unscheduleAllSelectors();
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			CCDirector.sharedDirector().replaceScene(new FoodScene());
		}
	}
	
	/**
	 * Removes the message popup, clears IS_BUSY and re-enables the scene buttons.
	 */
	public void ClosePopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000,true);
		IS_BUSY = false;
		enable_btn();
	}
	
	/**
	 * Turns input back on: it clears the quest layer's busy flag, shows the guide, and re-enables
	 * the close menu, the tab bars, the list, the character layer, its HompiMenu and the top menu
	 * buttons.
	 */
	public void enable_btn()
	{
		if(QuestLayer!=null)
			QuestLayer.IS_BUSY = false;
		if(questGuideLayer!=null){
			questGuideLayer.ShowGuide();
		}
		if(CloseMenu!=null)
			CloseMenu.setIsTouchEnabled(true);
		if(BeautyTitleMenu1!=null)
			BeautyTitleMenu1.setIsTouchEnabled(true);
		if(BeautyTitleMenu2!=null)
			BeautyTitleMenu2.setIsTouchEnabled(true);
		if(BeautyTitleMenu3!=null)
			BeautyTitleMenu3.setIsTouchEnabled(true);
		if(itemscroll!=null)
			itemscroll.setIsTouchEnabled(true);
		
		if(characterLayer!=null)
			characterLayer.setIsTouchEnabled(true);
		if(characterLayer.HompiMenu!=null)
			characterLayer.HompiMenu.setIsTouchEnabled(true);
		if(topstatusLayer!=null)
			topstatusLayer.enableMenuBtn();
	}
	
	/**
	 * Mirror of enable_btn, used while loading and while any popup is open.
	 */
	public void disable_btn()
	{
		if(QuestLayer!=null)
			QuestLayer.IS_BUSY = true;
		if(questGuideLayer!=null){
			questGuideLayer.HiddenGuide();
		}
		if(CloseMenu!=null)
			CloseMenu.setIsTouchEnabled(false);
		if(BeautyTitleMenu1!=null)
			BeautyTitleMenu1.setIsTouchEnabled(false);
		if(BeautyTitleMenu2!=null)
			BeautyTitleMenu2.setIsTouchEnabled(false);
		if(BeautyTitleMenu3!=null)
			BeautyTitleMenu3.setIsTouchEnabled(false);
		if(itemscroll!=null)
			itemscroll.setIsTouchEnabled(false);
		
		if(characterLayer!=null)
			characterLayer.setIsTouchEnabled(false);
		if(characterLayer.HompiMenu!=null)
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		if(topstatusLayer!=null)
			topstatusLayer.disableMenuBtn();
	}
	
	/**
	 * Closes the not-enough-cash message without re-enabling buttons or playing a sound. The hair
	 * or face popup it was opened from stays up, and that popup's own close turns input back on.
	 */
	public void ClosePopup2(Object pSender)
	{
		removeChildByTag(10000,true);
		IS_BUSY = false;
	}
	

	/**
	 * Blocks input, keeps the item in now_item for Update_Attractive, and hands the item to the
	 * event layer.
	 */
	public void Do_Attractive(Item item_data)
	{
		disable_btn();
		now_item = item_data;
		Event_Layer.Event_Start(item_data);
	}
	
	public void StoryStart()
	{
		Event_Layer.Story_Start();
	}
	
	/**
	 * Starts an event for the item without disabling buttons or changing now_item.
	 */
	public void Lock_Event_Start(Item item_data)
	{
		Event_Layer.Event_Start(item_data);
	}
	
	/**
	 * Applies the cost and gain of now_item, which Do_Attractive must have set. Coin and energy go
	 * down by the item's values and attraction goes up, each with an animation, and then the data
	 * is saved.
	 */
	public void Update_Attractive()
	{

        characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
        
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        int own_coin;
        int item_coin;
        int own_energy;
        int item_energy;
        
        // Coin comes through get_data and energy directly from s_status. Both are parsed as ints.
        // For example, 500 coins and an item costing 120 leave 380.
        own_coin=Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		item_coin=Integer.parseInt(now_item.coin);
		own_energy=Integer.parseInt(app.s_status.St_Energy);
		item_energy=Integer.parseInt(now_item.energy);
		
		own_coin-=item_coin;
		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin,String.valueOf(own_coin));

		// 코인
		Ani_Item aniItem;
		aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.update_type = AppDelegate.UpdateType.DOWN;
		aniItem.IS_IMG_ANI = false;
		// After_Val carries the amount changed, here 120 in the example, not the new total.
		aniItem.After_Val = item_coin;
		animationLayer.GoAnimation(aniItem);		
		
		// 에너지
		own_energy-=item_energy;
		app.s_status.St_Energy = String.valueOf(own_energy);
		
		Ani_Item aniItem2;
		aniItem2 = new Ani_Item();
		aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
		aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem2.update_type = AppDelegate.UpdateType.DOWN;
		aniItem2.IS_IMG_ANI = false;
		aniItem2.After_Val = item_energy;
		animationLayer.GoAnimation(aniItem2);
		
		
		//호감도
		int own_attr=Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
		own_attr+=Integer.parseInt(now_item.attraction);

		app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction,String.valueOf(own_attr));

		Ani_Item aniItem3;
		aniItem3 = new Ani_Item();
		aniItem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Attraction;
		aniItem3.fix_type = AppDelegate.Ani_Fix_Type.Scroll_Item_Fix;
		// The attraction animation starts from app.nowPointX/nowPointY and lasts 0.5 s, while the
		// coin and energy ones use no fixed start.
		aniItem3.StartX = app.nowPointX;
		aniItem3.StartY = app.nowPointY;
		aniItem3.during_time = 0.5f;
		aniItem3.update_type = AppDelegate.UpdateType.UP;
		aniItem3.IS_IMG_ANI = true;
		aniItem3.After_Val = Integer.parseInt(now_item.attraction);
		animationLayer.GoAnimation(aniItem3);
		
        app.data_save_witout_network(false);
	}
	
	/**
	 * Only animates the cash drop. Callers have already subtracted the cash from Mo_Cash.
	 */
	public void getSkinHair_Cash(int cash)
	{
		Ani_Item aniItem2;
		aniItem2 = new Ani_Item();
		aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
		aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem2.update_type = AppDelegate.UpdateType.DOWN;
		aniItem2.IS_IMG_ANI = false;
		aniItem2.After_Val = cash;
		animationLayer.GoAnimation(aniItem2);
	}
		
}
