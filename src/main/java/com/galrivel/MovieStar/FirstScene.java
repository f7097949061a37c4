/*
 * Builds the first-run customization screen: a character preview, a horizontal item scroll that
 * switches between SKIN and HAIR lists, popups for picking a hair color or skin variant, and a
 * start button that either plays a story event here or moves on to the main scene. The constructor
 * creates every sprite, menu and layer, and the later methods rely on those fields being set:
 * Controll_Arrow needs the six arrow sprites, and enable_btn and disable_btn need both title
 * menus, the start menu and the current scroll. Tab callbacks rebuild the scroll under tag
 * ItemScroll, while popups are added under their own tags and removed by them. IS_BUSY is set only
 * while a popup is open, and color and face choices are written to appDelegate.s_chracter and
 * pushed to characterLayer.
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.Story_Talk;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class FirstScene extends CCScene{
	/** Z order. */
	public enum Z{
		/**
		 * Values passed as z order to addChild: the left background frame sits under the item
		 * scroll, which sits under the navigation frames, arrows and menus at kNormal, while the
		 * event and animation layers use kLoading, the highest of the four. The black side bars
		 * and the drag hint use larger literal values so they draw above all of these.
		 */
		kBg(1),kScroll(2),kNormal(3),kLoading(4);
		private final int value;
		public int value(){
			return value;
		}
		Z(int value){ this.value=value; }
	}
	
	/**
	 * Tag under which the current ItemScrollLayer is added, so the tab callbacks can remove the
	 * old scroll with removeChildByTag before adding a new one.
	 */
	public static final int ItemScroll = 1;
	
	/**
	 * Each popup constant serves both as the popup's z order and as its tag; the matching close
	 * callback removes the popup by that tag.
	 */
	public static final int POPUP_HAIR = 3;
	public static final int POPUP_FACE = 4;
	
	public static final int ITEM_TAG = 5;
	
	private CCSprite BgSprite3, DragSprite;
	/**
	 * Three sprites per arrow are stacked at the same position, and Controll_Arrow keeps exactly
	 * one of each trio visible.
	 */
	private CCSprite NextArrowSprite_d, NextArrowSprite_n, NextArrowSprite_c, PreArrowSprite_d, PreArrowSprite_n, PreArrowSprite_c;
	
	/**
	 * Replaced, not reused, whenever a tab is pressed; enable_btn and disable_btn act on whichever
	 * scroll this field holds at the time of the call.
	 */
	public ItemScrollLayer itemscroll;
	public CharacterLayer characterLayer;
	
	private CCMenu StartMenu, BeautyTitleMenu1, BeautyTitleMenu2;
	
	/**
	 * Set true when a hair or face popup opens and back to false when it is closed; nothing in
	 * this class reads it, and it is public so other objects can.
	 */
	public boolean IS_BUSY;
	
	public void test(){
		
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	@Override
	public void onExit(){
		super.onExit();
	}
	public AnimationLayer animationLayer;
	public EventLayer Event_Layer;
	private CCSprite BackSprite;
	/**
	 * Builds the whole screen in a fixed order: frames and title, arrow sprites, scroll helper
	 * buttons, character layer, title and start menus, item scroll, then the popup backdrop, event
	 * and animation layers and the drag hint. The arrow sprites and the item scroll must exist
	 * before Controll_Arrow is called, and the menus must exist before any enable_btn or
	 * disable_btn call. Positions are design coordinates multiplied by appDelegate.Retina.
	 */
	public FirstScene(){
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		appDelegate.setScaleNode(this);
		
		IS_BUSY = false;
		
		// Optional bars just outside the layout on both sides: the left one is shifted left by its
		// own width so its right edge meets x 0, and the right one starts at Configs.I_WIDTH. The
		// z of 9999999 keeps them above every other child.
		if(appDelegate.Show_Black_Side==true){
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
			LeftSprite.setPosition(appDelegate.ccp(0f-LeftSprite.getContentSize().width, 0f));
			addChild(LeftSprite, 9999999);
			
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH, 0f));
			addChild(RightSprite, 9999999);
		}
		
		
		//상단네비
		CCSprite BgSprite = appDelegate.sprite("make_frame_top.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BgSprite.setPosition(appDelegate.ccp(0f, 293f*appDelegate.Retina));
		addChild(BgSprite);
		
		// Font size is 20 plus the integer in the font_adjust string resource, scaled by Retina;
		// an adjust of 2 with Retina 2 gives 44. Integer.parseInt throws NumberFormatException if
		// that resource does not hold an integer.
		CCLabel Title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.first_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(20f+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Title.setAnchorPoint(CGPoint.ccp(0f, 0f));
		Title.setPosition(appDelegate.ccp(10f*appDelegate.Retina, 293f*appDelegate.Retina));
		addChild(Title);
		
		//오른쪽네비
		CCSprite BgSprite2 = appDelegate.sprite("make_frame_right.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BgSprite2.setPosition(appDelegate.ccp(337f*appDelegate.Retina, 0f));
		addChild(BgSprite2, Z.kNormal.value());
		
		//배경
		BgSprite3 = appDelegate.sprite("make_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BgSprite3.setPosition(appDelegate.ccp(0f, 0f));
		addChild(BgSprite3, Z.kBg.value());
		
		//왼쪽네비
		CCSprite BgSprite4 = appDelegate.sprite("make_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BgSprite4.setPosition(appDelegate.ccp(0f, 75f*appDelegate.Retina));
		addChild(BgSprite4, Z.kNormal.value());
		
		
		//스크롤보조 화살표
		PreArrowSprite_d = appDelegate.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0f, 0f));
		PreArrowSprite_d.setPosition(appDelegate.ccp(9f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(PreArrowSprite_d, Z.kNormal.value());
		PreArrowSprite_n = appDelegate.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0f, 0f));
		PreArrowSprite_n.setPosition(appDelegate.ccp(9f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(PreArrowSprite_n, Z.kNormal.value());
		PreArrowSprite_c = appDelegate.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0f, 0f));
		PreArrowSprite_c.setPosition(appDelegate.ccp(9f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(PreArrowSprite_c, Z.kNormal.value());
		
		// Only the first sprite of each arrow starts visible; the Controll_Arrow call further down
		// replaces this state once the item count is known.
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		NextArrowSprite_d = appDelegate.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0f, 0f));
		NextArrowSprite_d.setPosition(appDelegate.ccp(317f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(NextArrowSprite_d, Z.kNormal.value());
		NextArrowSprite_n = appDelegate.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0f, 0f));
		NextArrowSprite_n.setPosition(appDelegate.ccp(317f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(NextArrowSprite_n, Z.kNormal.value());
		NextArrowSprite_c = appDelegate.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0f, 0f));
		NextArrowSprite_c.setPosition(appDelegate.ccp(317f*appDelegate.Retina, 141f*appDelegate.Retina));
		addChild(NextArrowSprite_c, Z.kNormal.value());
		
		NextArrowSprite_n.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		//스크롤 좌우버튼
		CCMenuItem ScrollLeftMenuItem = appDelegate.item("scroll_helper1.png", "scroll_helper1.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1f*appDelegate.Retina, 95f*appDelegate.Retina));
		CCMenuItem ScrollRightMenuItem = appDelegate.item("scroll_helper1.png", "scroll_helper1.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		ScrollRightMenuItem.setPosition(CGPoint.ccp(310f*appDelegate.Retina, 95f*appDelegate.Retina));
		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem, ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		ScrollHelperMenu.setPosition(appDelegate.ccp(0f, 0f));
		addChild(ScrollHelperMenu, Z.kNormal.value());
		
		
		//캐릭터 레이어 생성
		characterLayer = new CharacterLayer();
		characterLayer.setHompiMode();
		characterLayer.setAnchorPoint(CGPoint.ccp(0f, 0f));
		characterLayer.setPosition(appDelegate.ccp(337f*appDelegate.Retina, 4f*appDelegate.Retina));
		addChild(characterLayer, Z.kNormal.value());
		
		
		//기능버튼설정
		setFuncButton();

		//submitbtn설정
		setStartButton();



		// The initial scroll shows the SKIN list, matching BeautyTitleMenu1 being the visible
		// title menu after setFuncButton; T_SkinCallback rebuilds a scroll with identical
		// arguments.
		itemscroll = ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(29f*appDelegate.Retina, 65f*appDelegate.Retina, 290f*appDelegate.Retina, 174f*appDelegate.Retina),"HOR", "First", "SKIN", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0f, 0f));
		itemscroll.setPosition(appDelegate.ccp(0f, 0f));
		itemscroll.characterLayer = characterLayer;
		addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		//배너 가리기
		appDelegate.hiddenAd();
		
		// With four or fewer items the arrows start in the AT_NONE state, otherwise in AT_LEFT,
		// and the same type is stored on the scroll as its arrType. For example 6 items gives
		// AT_LEFT, which with scroll_none shows PreArrowSprite_d and NextArrowSprite_n.
		if(itemscroll.item_num<=4){
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}else{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
		
		// Background music starts with looping turned on.
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.main_bgm, true);
		
		
		
		//팝업이 나올 배경생성
		BackSprite = appDelegate.sprite("POPUP_BG.png");
		BackSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BackSprite.setPosition(appDelegate.ccp(0f, 0f));
		addChild(BackSprite, Z.kNormal.value());
		BackSprite.setVisible(false);
		
		
		//이벤트 레이어 생성
		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0f, 0f));
		Event_Layer.setPosition(appDelegate.ccp(0f, 0f));
		addChild(Event_Layer,Z.kLoading.value());
		
		//애니레이션 레이어 생성
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0f, 0f));
		animationLayer.setPosition(appDelegate.ccp(0f, 0f));
		addChild(animationLayer,Z.kLoading.value());
		// Both references are set here, before StartCallback can call Event_Layer.Story_Start.
		Event_Layer.animationlayer = animationLayer;
		Event_Layer.characterLayer = characterLayer;
		
		
		// The hint animation below plays once at construction; Drag_Guide stays false so the first
		// switch to the hair tab plays it one more time.
		Drag_Guide = false;
		DragSprite = appDelegate.sprite("drag-button.png");
		DragSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		// Centers the hint inside BgSprite3: x is half the frame width minus half the hint width,
		// and y likewise with the heights.
		DragSprite.setPosition(appDelegate.ccp(BgSprite3.getContentSize().width/2f-DragSprite.getContentSize().width/2f, BgSprite3.getContentSize().height/2f-DragSprite.getContentSize().height/2f));
		addChild(DragSprite, 9999);
		
		CCFiniteTimeAction fadein= CCFadeIn.action_3(1f);
		CCFiniteTimeAction right = CCMoveBy.action_3(0.5f, CGPoint.ccp(20f*appDelegate.Retina,0f));
		CCFiniteTimeAction left = CCMoveBy.action_3(0.5f, CGPoint.ccp(-40f*appDelegate.Retina,0f));
		CCFiniteTimeAction fadeout= CCFadeOut.action_3(0.5f);
		
		// Fade in over 1s, move right 20*Retina over 0.5s, move left 40*Retina over 0.5s, fade out
		// over 0.5s: 2.5s in total and a net shift of 20*Retina to the left of the centered start,
		// which is why T_HairCallback resets the position before replaying.
		CCIntervalAction seq=CCSequence.actions(fadein,right,left,fadeout);
		DragSprite.runAction(seq);
		
	}
	/**
	 * False until the hair tab has replayed the drag hint once.
	 */
	private boolean Drag_Guide;
	/**
	 * Both scroll helper callbacks do nothing while itemscroll is null; otherwise they forward to
	 * the scroll's own left or right scroll.
	 */
	public void SLeftCallback(Object sender) {
		if(itemscroll!=null){
			itemscroll.left_scroll();
		}
		
	}
	public void SRightCallback(Object sender) {
		if(itemscroll!=null){
			itemscroll.right_scroll();
		}
	}
	/**
	 * Chooses which of the three sprites of each arrow is visible. The arrow_type branch fixes the
	 * resting sprites: AT_LEFT shows Pre _d and Next _n, AT_RIGHT Pre _n and Next _d, AT_MIDDLE
	 * both _n, AT_NONE both _d. scroll_left then switches the Pre arrow to _c and scroll_right
	 * switches the Next arrow to _c, while the other arrow keeps its resting sprite. Any other
	 * combination leaves all six sprites unchanged.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr,AppDelegate.ItemScroll_ArrowType arrow_type){
		if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_LEFT){
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none){
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right){
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}else if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_RIGHT){
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}else if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_MIDDLE){
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}else if(arrow_type==AppDelegate.ItemScroll_ArrowType.AT_NONE){
			if(item_lr==AppDelegate.ItemScroll_LR.scroll_none){
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_left){
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}else if(item_lr==AppDelegate.ItemScroll_LR.scroll_right){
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
	 * Shows one title menu and hides the other, with touch following visibility so only the shown
	 * menu reacts. The two menus hold the same skin and hair items with their two images swapped.
	 * The click sound plays on every call, even when beauty_tap matches neither branch and nothing
	 * changes.
	 */
	public void setTapType(AppDelegate.Beauty_Tap beauty_tap){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
		if(beauty_tap==AppDelegate.Beauty_Tap.BT_SKIN){
			BeautyTitleMenu1.setVisible(true);
			BeautyTitleMenu1.setIsTouchEnabled(true);
			BeautyTitleMenu2.setVisible(false);
			BeautyTitleMenu2.setIsTouchEnabled(false);
		}else if(beauty_tap==AppDelegate.Beauty_Tap.BT_HAIR){
			BeautyTitleMenu1.setVisible(false);
			BeautyTitleMenu1.setIsTouchEnabled(false);
			BeautyTitleMenu2.setVisible(true);
			BeautyTitleMenu2.setIsTouchEnabled(true);
		}
	}
	
	
	
	/**
	 * Tears down the current scroll before replacing it: clearScroll runs first, then removal by
	 * the ItemScroll tag with cleanup, and the new scroll is added under the same tag so the next
	 * tab press finds it. The characterLayer link must be set again because each scroll is a new
	 * object.
	 */
	public void T_SkinCallback(Object sender) {
		itemscroll.clearScroll();
		removeChildByTag(ItemScroll, true);
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		itemscroll = ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(29f*appDelegate.Retina, 65f*appDelegate.Retina, 290f*appDelegate.Retina, 174f*appDelegate.Retina),"HOR", "First", "SKIN", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0f, 0f));
		itemscroll.setPosition(appDelegate.ccp(0f, 0f));
		itemscroll.characterLayer = characterLayer;
		addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		setTapType(AppDelegate.Beauty_Tap.BT_SKIN);
	}

	/**
	 * Same rebuild as T_SkinCallback but with the HAIR list, and it also replays the drag hint the
	 * first time only.
	 */
	public void T_HairCallback(Object sender) {
		itemscroll.clearScroll();
		removeChildByTag(ItemScroll, true);
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		itemscroll = ItemScrollLayer.MakeScroll("beauty_item", CGRect.make(29f*appDelegate.Retina, 65f*appDelegate.Retina, 290f*appDelegate.Retina, 174f*appDelegate.Retina),"HOR", "First", "HAIR", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0f, 0f));
		itemscroll.setPosition(appDelegate.ccp(0f, 0f));
		itemscroll.characterLayer = characterLayer;
		addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		setTapType(AppDelegate.Beauty_Tap.BT_HAIR);
		
		if(Drag_Guide==false){
			// Resetting to the centered position undoes the net leftward shift left behind by the
			// previous run of the hint.
			DragSprite.setPosition(appDelegate.ccp(BgSprite3.getContentSize().width/2f-DragSprite.getContentSize().width/2f, BgSprite3.getContentSize().height/2f-DragSprite.getContentSize().height/2f));
			// A faster run than the one in the constructor: 0.7s fade in, then 0.3s each for the
			// two moves and the fade out, 1.6s in total.
			CCFiniteTimeAction fadein= CCFadeIn.action_3(0.7f);
			CCFiniteTimeAction right = CCMoveBy.action_3(0.3f, CGPoint.ccp(20f*appDelegate.Retina,0f));
			CCFiniteTimeAction left = CCMoveBy.action_3(0.3f, CGPoint.ccp(-40f*appDelegate.Retina,0f));
			CCFiniteTimeAction fadeout= CCFadeOut.action_3(0.3f);
			
			CCIntervalAction seq=CCSequence.actions(fadein,right,left,fadeout);
			DragSprite.runAction(seq);
			Drag_Guide=true;
		}
		
	}

	/**
	 * Builds two overlapping title menus at the same positions, each with a skin and a hair tab
	 * wired to T_SkinCallback and T_HairCallback. Menu1 starts visible and touchable, Menu2 hidden
	 * and untouchable, and setTapType later swaps them.
	 */
	public void setFuncButton(){
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		//Menu1-----------------------
		CCMenuItem CT_SkinMenuItem = appDelegate.item("tap_skin_n.png","tap_skin_c.png",this,"T_SkinCallback");
		CT_SkinMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CT_SkinMenuItem.setPosition(appDelegate.ccp(68f*appDelegate.Retina, 228.7f*appDelegate.Retina));
		
		// The hair item's image pair is listed in the opposite order from the skin item's here,
		// and Menu2 reverses both pairs.
		CCMenuItem CT_HairMenuItem = appDelegate.item("tap_hair_c.png","tap_hair_n.png",this,"T_HairCallback");
		CT_HairMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CT_HairMenuItem.setPosition(appDelegate.ccp(175f*appDelegate.Retina, 228.7f*appDelegate.Retina));
		
		BeautyTitleMenu1 = CCMenu.menu(CT_SkinMenuItem,CT_HairMenuItem);
		BeautyTitleMenu1.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BeautyTitleMenu1.setPosition(CGPoint.ccp(0f, 0f));
		addChild(BeautyTitleMenu1, Z.kNormal.value());
		BeautyTitleMenu1.setVisible(true);
		BeautyTitleMenu1.setIsTouchEnabled(true);
		//----------------------------
		
		//Menu2-----------------------
		CCMenuItem CT_SkinMenuItem2 = appDelegate.item("tap_skin_c.png","tap_skin_n.png",this,"T_SkinCallback");
		CT_SkinMenuItem2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CT_SkinMenuItem2.setPosition(appDelegate.ccp(68f*appDelegate.Retina, 228.7f*appDelegate.Retina));
		
		CCMenuItem CT_HairMenuItem2 = appDelegate.item("tap_hair_n.png","tap_hair_c.png",this,"T_HairCallback");
		CT_HairMenuItem2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CT_HairMenuItem2.setPosition(appDelegate.ccp(175f*appDelegate.Retina, 228.7f*appDelegate.Retina));
		
		BeautyTitleMenu2 = CCMenu.menu(CT_SkinMenuItem2,CT_HairMenuItem2);
		BeautyTitleMenu2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		BeautyTitleMenu2.setPosition(CGPoint.ccp(0f, 0f));
		addChild(BeautyTitleMenu2, Z.kNormal.value());
		BeautyTitleMenu2.setVisible(false);
		BeautyTitleMenu2.setIsTouchEnabled(false);
		//----------------------------
	}
	
	/**
	 * A single start button near the bottom; StartMenu is kept in a field so StartCallback can
	 * hide it and enable_btn or disable_btn can toggle its touch.
	 */
	public void setStartButton(){
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		CCMenuItem StartMenuItem = appDelegate.item("btn_start_n.png","btn_start_c.png",this,"StartCallback");
		StartMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		StartMenuItem.setPosition(appDelegate.ccp(117f*appDelegate.Retina, 10f*appDelegate.Retina));
		
		StartMenu = CCMenu.menu(StartMenuItem);
		StartMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		StartMenu.setPosition(CGPoint.ccp(0f, 0f));
		addChild(StartMenu, Z.kNormal.value());
	}

	/**
	 * Decides between playing a story event on this screen and leaving for the main scene. When
	 * appDelegate has no current story, the status is reset to story1 with number 0 and Story_Make
	 * is called, after which s_status.now_story is read directly, so that call must leave it
	 * non-null. A Location of SB_First locks the buttons, shows the backdrop, starts the event and
	 * hides the start button; any other location goes straight to Go_Start.
	 */
	public void StartCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
		
		if(nowstory!=null){
			if(nowstory.Location==AppDelegate.Story_Location.SB_First){
				//이벤트 실행
				disable_btn();
				BackSprite.setVisible(true);
				Event_Layer.Story_Start();
				StartMenu.setVisible(false);
			}else{
				Go_Start();
			}
		}else{
			appDelegate.s_status.Now_Story_Id = "story1";
			appDelegate.s_status.Story_Status = AppDelegate.Story_Status_Type.Story_Ready;
			appDelegate.s_status.Story_num = 0;
			appDelegate.Story_Make();
			
			if(appDelegate.s_status.now_story.Location==AppDelegate.Story_Location.SB_First){
				//이벤트 실행
				disable_btn();
				BackSprite.setVisible(true);
				Event_Layer.Story_Start();
				StartMenu.setVisible(false);
			}else{
				Go_Start();
			}
		}
		
	}
	/**
	 * Marks the intro as done in preferences, releases caches and layers, then switches to
	 * MainScene. Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, so the flag is
	 * stored before the scene changes.
	 */
	public void Go_Start(){
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("INTRO_DONE", true);
		editor.commit();
		
		// All cleanup steps share one try: an exception skips the remaining steps but is
		// swallowed, so the scene switch below still happens.
		try{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			CCTextureCache.purgeSharedTextureCache();
			CCDirector.sharedDirector().purgeCachedData();
			CCDirector.sharedDirector().getSendCleanupToScene(); 
			
			//스케줄 해제
			animationLayer.unscheduleAllSelectors();
			Event_Layer.unscheduleAllSelectors();
			//레이어 해제
			removeChild(characterLayer, true);
			removeChild(animationLayer, true);
			removeChild(Event_Layer, true);
			unscheduleAllSelectors();
			cleanup();
		}catch(Exception ex){ 
			//예외처리
		}
		
		
		// When HAIR_UPGRADE equals 1, the currently applied hair id is recorded through
		// set_ownhair_list before leaving.
		if(AppDelegate.HAIR_UPGRADE==1){
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.set_ownhair_list(appDelegate.s_chracter.HairStyle_Id);
		}
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		// The new MainScene replaces this one, and Go_Notice runs right after with a null
		// argument.
		CCDirector.sharedDirector().replaceScene(new MainScene());
		((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).Go_Notice(null);
	}
	/**
	 * Item that opened the current popup, replaced afterwards by each color or face choice made
	 * inside it.
	 */
	private Item now_item;
	/**
	 * Opens a popup with the eight hair variants in the same block of eight as item_data. The
	 * number comes from itemid with "hair" removed: for hair11, st_num 11 gives temp (11-1)/8 = 1
	 * and temp_num 16, so tiles hair9 to hair16 are shown. The block always ends at a multiple of
	 * eight, and an itemid that is not "hair" plus an integer makes parseInt throw.
	 */
	public void HairColorPopup(Item item_data){
		IS_BUSY = true;
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		now_item = item_data;
		PopUpLayer popup = new PopUpLayer("hair_popup.png");
		popup.setAnchorPoint(CGPoint.ccp(0f, 0f));
		popup.setPosition(appDelegate.ccp(0f, 0f));
		popup.setBgTypefull(false);
		
		//------------------컬러목록
		
		String st_num_str = now_item.itemid.replaceAll("hair", "");
		int st_num = Integer.parseInt(st_num_str);
		int temp = (st_num-1)/8;
		int temp_num = (temp+1)*8;
		
		CCMenu HairColorMenu = CCMenu.menu();
		
		int fix_num = 0;
		String img_name;
		for(int i=temp_num-7; i<=temp_num; i++){
			img_name = String.format("hair%d.png", i);
			
			CCMenuItem ColorItem = appDelegate.item("HairColor_Bg.png","HairColor_Bg_t.png",this,"ChangeHairColor");
			ColorItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
			// The tag carries the variant number, which ChangeHairColor turns back into an item id
			// such as hair12.
			ColorItem.setTag(i);
			
			CCSprite ColorSprite = appDelegate.sprite(img_name);
			ColorSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
			// Centers the swatch sprite inside its background tile.
			ColorSprite.setPosition(CGPoint.ccp(ColorItem.getContentSize().width/2f-ColorSprite.getContentSize().width/2f, ColorItem.getContentSize().height/2f-ColorSprite.getContentSize().height/2f));
			ColorItem.addChild(ColorSprite);
			
			
			
			// Variants with i % 8 from 1 to 4 go on the upper row at y 157*Retina, and those with
			// 5, 6, 7 or 0 go on the lower row at y 80*Retina. fix_num counts 0 to 3 and wraps to
			// give the column, x = 28*Retina + fix_num*(tile width + 2*Retina), so for hair9 to
			// hair16 both hair9 and hair13 land in column 0.
			int temp_n = i % 8;
			if(1<=temp_n&&temp_n<=4){
				ColorItem.setPosition(CGPoint.ccp(28f*appDelegate.Retina+ColorItem.getContentSize().width*fix_num+2f*appDelegate.Retina*fix_num, 157f*appDelegate.Retina));
			}else{
				ColorItem.setPosition(CGPoint.ccp(28f*appDelegate.Retina+ColorItem.getContentSize().width*fix_num+2f*appDelegate.Retina*fix_num, 80f*appDelegate.Retina));
			}
			fix_num++;
			if(fix_num==4){
				fix_num = 0;
			}
			HairColorMenu.addChild(ColorItem);
		}
		
		HairColorMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		HairColorMenu.setPosition(CGPoint.ccp(0f, 0f));

		// The popup is added to the scene last, under z and tag POPUP_HAIR, and disable_btn then
		// blocks the scene's other menus until the close callback runs.
		popup.addChild(HairColorMenu);
		//------------------------------
		
		//------------------닫기버튼
		
		CCMenuItem CloseItem= appDelegate.item("btn_close_n.png","btn_close_c.png",this,"CloseHairColorPopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		// x is half of the popup width minus appDelegate.Width_Gap, moved left by half the button
		// width and by 143*Retina/2; y is the popup's vertical center less half the button height
		// and 95*Retina, and the result goes through appDelegate.ccp_reverse rather than ccp.
		CloseItem.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width-appDelegate.Width_Gap)/2f-CloseItem.getContentSize().width/2f-143f*appDelegate.Retina/2f, popup.getContentSize().height/2f-CloseItem.getContentSize().height/2f-95f*appDelegate.Retina));
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		popupMenu.setPosition(CGPoint.ccp(0f, 0f));
		popup.addChild(popupMenu);
		
		//------------------------------
		
		
		addChild(popup, POPUP_HAIR, POPUP_HAIR);
		disable_btn();
	}
	
	/**
	 * Removes the hair popup by its tag with cleanup, clears IS_BUSY and restores touch on the
	 * scene's menus and scroll.
	 */
	public void CloseHairColorPopup(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(POPUP_HAIR, true);
		IS_BUSY = false;
		enable_btn();
	}
	
	/**
	 * Applies a chosen hair variant while the popup stays open. The tag gives the id, so tag 12
	 * becomes hair12, which Get_NowItemId resolves to an Item. HairStyle_DW becomes "YES" only
	 * when that item's level is exactly "DW"; with the literal on the left of equals, a null level
	 * gives "NO" instead of throwing.
	 */
	public void ChangeHairColor(Object sender) {
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		CCMenuItem item = (CCMenuItem)sender;
		
		String item_id = String.format("hair%d", item.getTag());
		now_item = appDelegate.Get_NowItemId(item_id);
		
		
		appDelegate.s_chracter.HairStyle_Id = now_item.itemid;
		if("DW".equals(now_item.level)){
			appDelegate.s_chracter.HairStyle_DW = "YES";
		}else{
			appDelegate.s_chracter.HairStyle_DW = "NO";
		}
		
		characterLayer.UpdateCharacter(now_item);
		
		
	}
	
	
	/**
	 * Works like HairColorPopup but for skin, in blocks of five, of which the four numbers ending
	 * at the block's multiple of five are shown in one row. For skin7, st_num 7 gives temp (7-1)/5
	 * = 1 and temp_num 10, so tiles skin7 to skin10 appear.
	 */
	public void FacePopup(Item item_data){
		IS_BUSY = true;
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		now_item = item_data;
		PopUpLayer popup = new PopUpLayer("skin_popup.png");
		popup.setAnchorPoint(CGPoint.ccp(0f, 0f));
		popup.setPosition(appDelegate.ccp(0f, 0f));
		popup.setBgTypefull(false);
		
		//------------------컬러목록
		
		String st_num_str = now_item.itemid.replaceAll("skin", "");
		int st_num = Integer.parseInt(st_num_str);
		int temp = (st_num-1)/5;
		int temp_num = (temp+1)*5;
		
		CCMenu FaceMenu = CCMenu.menu();
		
		int fix_num = 0;
		String img_name;
		for(int i=temp_num-3; i<=temp_num; i++){
			img_name = String.format("skin%d.png", i);
			
			CCMenuItem ColorItem = appDelegate.item("HairColor_Bg.png","HairColor_Bg_t.png",this,"ChangeFace");
			ColorItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
			ColorItem.setTag(i);
			
			CCSprite ColorSprite = appDelegate.sprite(img_name);
			ColorSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
			ColorSprite.setPosition(CGPoint.ccp(ColorItem.getContentSize().width/2f-ColorSprite.getContentSize().width/2f, ColorItem.getContentSize().height/2f-ColorSprite.getContentSize().height/2f));
			ColorItem.addChild(ColorSprite);
			
			
			
			
			// All tiles share the row at y 121*Retina; fix_num needs no wrap because the loop
			// makes exactly four tiles, so columns run 0 to 3.
			ColorItem.setPosition(CGPoint.ccp(28f*appDelegate.Retina+ColorItem.getContentSize().width*fix_num+2f*appDelegate.Retina*fix_num, 121f*appDelegate.Retina));
			fix_num++;
			
			FaceMenu.addChild(ColorItem);
		}
		
		FaceMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		FaceMenu.setPosition(CGPoint.ccp(0f, 0f));

		popup.addChild(FaceMenu);
		//------------------------------
		
		//------------------닫기버튼
		
		CCMenuItem CloseItem= appDelegate.item("btn_close_n.png","btn_close_c.png",this,"CloseFacePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		// Placed like the hair popup's close button, but 58*Retina below center instead of
		// 95*Retina.
		CloseItem.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width-appDelegate.Width_Gap)/2f-CloseItem.getContentSize().width/2f-143f*appDelegate.Retina/2f, popup.getContentSize().height/2f-CloseItem.getContentSize().height/2f-58f*appDelegate.Retina));
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		popupMenu.setPosition(CGPoint.ccp(0f, 0f));
		popup.addChild(popupMenu);
		
		//------------------------------
		
		
		addChild(popup, POPUP_FACE, POPUP_FACE);
		disable_btn();
	}
	
	public void CloseFacePopup(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(POPUP_FACE, true);
		IS_BUSY = false;
		enable_btn();
	}
	
	/**
	 * Same lookup as ChangeHairColor but with a skin id; only Skin_Id is stored, with no level
	 * check.
	 */
	public void ChangeFace(Object sender) {
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		CCMenuItem item = (CCMenuItem)sender;
		
		String item_id = String.format("skin%d", item.getTag());
		now_item = appDelegate.Get_NowItemId(item_id);
		
		
		appDelegate.s_chracter.Skin_Id = now_item.itemid;
		characterLayer.UpdateCharacter(now_item);
	}
	

	/**
	 * Turns touch back on for the start menu, the current scroll and both title menus, including
	 * whichever one setTapType left hidden.
	 */
	public void enable_btn(){
		StartMenu.setIsTouchEnabled(true);
		itemscroll.setIsTouchEnabled(true);
		BeautyTitleMenu1.setIsTouchEnabled(true);
		BeautyTitleMenu2.setIsTouchEnabled(true);
	}
	/**
	 * Called when a popup opens and when a story event starts; because it reads the itemscroll
	 * field, after a tab switch it acts on the new scroll.
	 */
	public void disable_btn(){
		StartMenu.setIsTouchEnabled(false);
		itemscroll.setIsTouchEnabled(false);
		BeautyTitleMenu1.setIsTouchEnabled(false);
		BeautyTitleMenu2.setIsTouchEnabled(false);
	}
}
