/*
 * Builds and runs the restaurant shop screen, where the player switches between food, drink and
 * dessert tabs and buys items that change money, energy, max energy or stress. The constructor
 * lays out sprites and the status, character, quest, event and animation layers, then shows a
 * loading overlay with input locked. It schedules DoneLoading, which reveals the screen and starts
 * the story and quest loops. Each tab callback replaces the tagged ItemScrollLayer, resets the
 * arrow sprites through Controll_Arrow and swaps the visible tab bar. Go_Food charges cash or
 * coins held on AppDelegate, queues animations and saves, while popups and the close path use
 * enable_btn and disable_btn to lock input.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate.Ani_CateGory;
import com.galrivel.MovieStar.AppDelegate.Ani_Fix_Type;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import com.galrivel.MovieStar.AppDelegate.Food_Tap;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_ArrowType;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_LR;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.AppDelegate.Story_Location;
import com.galrivel.MovieStar.AppDelegate.UpdateType;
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
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabel.TextAlignment;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A cocos2d scene whose public layer and menu fields are all assigned during the constructor, so
 * the methods below can use them once construction has returned.
 */
public class FoodScene extends CCScene {

	/**
	 * Set true by the first CloseCallback, so further close taps during the scene change do
	 * nothing.
	 */
	public boolean		enter_scene = false;
	/**
	 * Chooses where CloseCallback goes: true (set by the constructor) replaces this scene with
	 * MainScene, false with MenuScene. Because the field is public, a caller may change it before
	 * close.
	 */
	public boolean		IS_FROM_MAIN;
	
	// 배경
	public CCSprite 	BgSprite;
	
	// 주인공
	public CharacterLayer characterLayer;
	
	// Z 오더
	public enum Z
	{
		/**
		 * Z values passed to addChild, where larger values draw on top. The item scroll (1) sits
		 * above the backgrounds (0) but below the frames and menus (2). The loading overlay and
		 * the quest, event and animation layers (3) draw above those.
		 */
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
	
	// 탑, 서브 상태창
	public TopStatusLayer			topstatusLayer;
	public	SubStatusLayer				substatusLayer;
	
	// 퀘스트 레이어
	public QuestCheckLayer			QuestLayer;
	
	// 이벤트 레이어
	public EventLayer				Event_Layer;
	
	// 스크롤 레이어
	public static final int		ItemScroll = 1;
	/**
	 * The current item list. It is always added with tag ItemScroll (1), so a tab callback can
	 * remove the old list by tag before it adds a new one.
	 */
	public ItemScrollLayer 			itemscroll;
	
	// 좌우 화살표
	public CCSprite 				PreArrowSprite_d;
	/**
	 * Each arrow has three sprites stacked at the same spot (_d, _n, _c). Every branch of
	 * Controll_Arrow leaves exactly one sprite of each triple visible.
	 */
	public CCSprite 				PreArrowSprite_n;
	public CCSprite 				PreArrowSprite_c;
	public CCSprite 				NextArrowSprite_d;
	public CCSprite 				NextArrowSprite_n;
	public CCSprite 				NextArrowSprite_c;
	
	// 타이틀
	public CCMenu 					FoodTitleMenu1;
	/**
	 * The tab bar is built three times, once per selected tab; setTapType keeps only one of these
	 * bars visible and touchable.
	 */
	public CCMenu 					FoodTitleMenu2;
	public CCMenu 					FoodTitleMenu3;
	
	// 닫기
	public CCMenu 					CloseMenu;
	
	// 서브타이틀
	public CCLabel 					SubTitleLabel;
	
	// 로딩
	public boolean 					isLoading;
	/**
	 * A full-screen overlay shown from construction until DoneLoading hides it. isLoading turns
	 * true at that moment, so true means loading has finished.
	 */
	public CCSprite 				LoadingSprite;
	
	// 애니메이션 레이어
	public AnimationLayer 	animationLayer;
	
	CCScene prevScene;
	
	/**
	 * Layers are created first and cross-linked afterwards. Input is locked before DoneLoading is
	 * scheduled, so nothing can be tapped until the first tick unlocks it.
	 */
	public FoodScene()
	{
		// Logs an analytics event for every visit to this scene.
		FlurryAgent.logEvent("Visit_RestaurantScene");
		// The application object supplies the shared game state (money, status, stories) and the
		// helpers for sprites, points and scaling that the code below uses.
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// 스케일 설정
		delegate.setScaleNode(this);
		
		// 마켓 이펙트 지우고
		delegate.DelAppMint();
		
		// 16:9 비율 보정
		if (delegate.Show_Black_Side == true)
		{
			// 좌측사이드
			CCSprite LeftSprite = delegate.sprite("Black_Side.png");
			// The side bars sit just outside the play area, the left one at x = −width and the
			// right one at x = Configs.I_WIDTH. Their z of 9999999 draws them above every other
			// child.
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(delegate.ccp(0-LeftSprite.getContentSize().width, 0));
			addChild(LeftSprite, 9999999);
			
			// 우측사이드
			CCSprite RightSprite = delegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(delegate.ccp(Configs.I_WIDTH, 0));
			addChild(RightSprite, 9999999);
		}
		
		// 메인씬에서 넘어옴
		IS_FROM_MAIN = true;
		
		// 배경
		BgSprite = delegate.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		// The background is offset by (2, 2.5)·Retina. Later labels are centred on its width.
		BgSprite.setPosition(delegate.ccp(2*delegate.Retina, 2.5f*delegate.Retina));
		addChild(BgSprite, Z.kBg.value());
		
		// 타이틀
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.food_title), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*delegate.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centres the title over BgSprite at x = bgWidth/2 − labelWidth/2 + 2·Retina. Example:
		// with a 476-wide background, a 100-wide label and Retina 1, x is 190. The label is added
		// with the default z.
		TitleLabel.setPosition(delegate.ccp((BgSprite.getContentSize().width/2) - (TitleLabel.getContentSize().width/2) + 2*delegate.Retina, 260*delegate.Retina));
		addChild(TitleLabel);
		
		// 텍스쳐 픽셀 포맷 설정
		Bitmap.Config pixelFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		// 긴쪽 회색배경 붓질하고
		CCSprite BgSprite2 = delegate.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0, 0));
		BgSprite2.setPosition(delegate.ccp(2.5f*delegate.Retina, 56*delegate.Retina));
		addChild(BgSprite2, Z.kBg.value());
		
		// 좌측 버텀 프레임
		CCSprite bottom_sprite = delegate.sprite("main_frame_left.png");
		bottom_sprite.setAnchorPoint(CGPoint.ccp(0, 0));
		bottom_sprite.setPosition(delegate.ccp(0, 0));
		addChild(bottom_sprite, Z.kNormal.value());
		
		// 긴쪽 프레임 붙이고
		CCSprite BgSprite3 = delegate.sprite("main_frame.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0, 0));
		// Positioned in the local space of bottom_sprite, its parent, with plain CGPoint.ccp, as
		// are the arrow sprites below.
		BgSprite3.setPosition(CGPoint.ccp(1*delegate.Retina, 56*delegate.Retina));
		bottom_sprite.addChild(BgSprite3);
		
		// 왼쪽
		PreArrowSprite_d = delegate.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(PreArrowSprite_d, Z.kNormal.value());
		
		PreArrowSprite_n = delegate.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(PreArrowSprite_n, Z.kNormal.value());

		PreArrowSprite_c = delegate.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(PreArrowSprite_c, Z.kNormal.value());
		
		// Only the _d sprite of the left arrow starts visible.
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		// 오른쪽
		NextArrowSprite_d = delegate.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(NextArrowSprite_d, Z.kNormal.value());

		NextArrowSprite_n = delegate.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(NextArrowSprite_n, Z.kNormal.value());
		
		NextArrowSprite_c = delegate.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317*delegate.Retina, 133*delegate.Retina));
		bottom_sprite.addChild(NextArrowSprite_c, Z.kNormal.value());
		
		// Only the _n sprite of the right arrow starts visible. DoneLoading sets both arrows again
		// through Controll_Arrow once the item count is known.
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		// 픽셀 포맷 복구
		CCTexture2D.setDefaultAlphaPixelFormat(pixelFormat);
	    
	    // 탑 스테이터스
	    
	    // 서브 스테이터스
	    substatusLayer = new SubStatusLayer();
	    // The sub status panel and the character layer share the x offset of 337·Retina to the
	    // right of the shop frame.
	    substatusLayer.setAvataBg("bg_avatar_restaurant.png");
	    substatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    substatusLayer.setPosition(delegate.ccp(337*delegate.Retina,0));
	    addChild(substatusLayer, Z.kNormal.value());
	    
	    // 주인공 레이어
	    characterLayer = new CharacterLayer();
	    characterLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    characterLayer.setPosition(delegate.ccp(337*delegate.Retina,4*delegate.Retina));
	    // enable_btn and disable_btn also toggle characterLayer.HompiMenu, so this layer has to
	    // exist before either method runs.
	    characterLayer.setHompiMode();
	    addChild(characterLayer, Z.kNormal.value());
	    
	 	// 탑 스테이터스
	    topstatusLayer = new TopStatusLayer(this);
	    topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    topstatusLayer.setPosition(delegate.ccp(0,0));
	    addChild(topstatusLayer, Z.kNormal.value());
	    // Publishes this layer on AppDelegate, so code holding the delegate can reach the top
	    // status layer of the current scene.
	    delegate.topstatuslayer = topstatusLayer;
	    
	    // 이용 버튼
	    setFuncButton();
	    
	    // 닫기버튼
	    setCloseButton();
	    
	    // 상점 음식 아이템
		itemscroll = ItemScrollLayer.MakeScroll("food_item", 
				CGRect.make(30*delegate.Retina, 54*delegate.Retina, 290*delegate.Retina, 174*delegate.Retina) , 
				"HOR", "Food", "FOOD", null);
		// The first list shows the FOOD category, which matches FoodTitleMenu1 being the visible
		// tab bar. The scroll area is the rectangle (30, 54, 290, 174)·Retina, and the scroll is
		// handed both status layers.
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
	    itemscroll.setPosition(delegate.ccp(0,0));
	    itemscroll.substatusLayer = substatusLayer;
	    itemscroll.topstatusLayer = topstatusLayer;
	    // z kScroll puts the list above the backgrounds and below the frame sprites. Tag
	    // ItemScroll is the key the tab callbacks use to remove it.
	    addChild(itemscroll, Z.kScroll.value(), ItemScroll);
	    
	    // 서브타이틀
		SubTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.food_sub_ments), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name) , (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*delegate.Retina);
		SubTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centred with the same formula as the title, at y 65·Retina.
		SubTitleLabel.setPosition(delegate.ccp((BgSprite.getContentSize().width/2) - (SubTitleLabel.getContentSize().width/2) + 2*delegate.Retina, 65*delegate.Retina));
		addChild(SubTitleLabel, Z.kNormal.value());
		
		// 로딩
		isLoading = false;
		LoadingSprite = delegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(delegate.ccp(0, 0));
		addChild(LoadingSprite, Z.kLoading.value());
		// The overlay covers the screen until DoneLoading hides it.
		LoadingSprite.setVisible(true);
		
		// 퀘스트 레이어
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(delegate.ccp(0, 0));
		// Quest, event and animation layers all go at kLoading, above the normal UI.
		addChild(QuestLayer, Z.kLoading.value());
		
		// 이벤트 레이어
		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(delegate.ccp(0, 0));
		addChild(Event_Layer, Z.kLoading.value());
		
		// 애니메이션 레이어
		animationLayer = new AnimationLayer();
	    animationLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    animationLayer.setPosition(delegate.ccp(0,0));
	    animationLayer.topstatusLayer = topstatusLayer;
	    animationLayer.substatusLayer = substatusLayer;
	    animationLayer.characterLayer = characterLayer;
	    addChild(animationLayer, Z.kLoading.value());
	    
	    // 최신화
	    QuestLayer.animationlayer = animationLayer;
	    Event_Layer.animationlayer = animationLayer;
	    
	    QuestLayer.characterLayer = characterLayer;
	    Event_Layer.characterLayer = characterLayer;
	    
	    topstatusLayer.animationLayer = animationLayer;
	    
	    // 읽기 시작
	    disable_btn();
	    
	    //스트레스 씬인가
		if (!delegate.Stress_Ok())
		{
			// 음료 탭으로
			T_BervCallback(null);
			// T_BervCallback builds a new scroll and, through setTapType, makes the drink tab bar
			// touchable, so input is locked again here until DoneLoading. This path also plays the
			// tab sound during construction.
			disable_btn();
		}
		
		// 실제 로딩 부분
		schedule("DoneLoading", 0.4f);
	}
	/**
	 * Switches to the drink tab the same way the drink button does. It rebuilds the list and plays
	 * the tab sound, and leaves the drink bar touchable.
	 */
	public void For_Stress_Release ()
	{
		// 음료 탭으로
		T_BervCallback(null);
	}


	// 스크롤뷰 컨트롤러
    public void Controll_Arrow(ItemScroll_LR item_lr, ItemScroll_ArrowType arrow_type)
    {
    	// Each combination of the four arrow_type values and the three item_lr values selects one
    	// visible sprite per side; any other value, including null, changes nothing. Example:
    	// AT_LEFT with scroll_none shows PreArrowSprite_d and NextArrowSprite_n.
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
        	}
        	else if (item_lr == ItemScroll_LR.scroll_left)
        	{
        		// scroll_left shows PreArrowSprite_c under every arrow_type. The right-hand sprite
        		// still depends on arrow_type.
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(true);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(true);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_right)
        	{
        		// scroll_right shows NextArrowSprite_c under every arrow_type.
        		PreArrowSprite_d.setVisible(true);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(true);
        	}
    	}
    	else if (arrow_type == ItemScroll_ArrowType.AT_RIGHT)
    	{
    		if (item_lr == ItemScroll_LR.scroll_none)
        	{
        		// AT_RIGHT mirrors AT_LEFT: with scroll_none the left arrow shows _n and the right
        		// arrow shows _d.
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(true);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(true);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_left)
        	{
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(true);
        		NextArrowSprite_d.setVisible(true);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_right)
        	{
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(true);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(true);
        	}
    	}
    	else if (arrow_type == ItemScroll_ArrowType.AT_MIDDLE)
    	{
    		if (item_lr == ItemScroll_LR.scroll_none)
        	{
        		// AT_MIDDLE with scroll_none shows _n on both sides.
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(true);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(true);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_left)
        	{
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(true);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(true);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_right)
        	{
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(true);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(false);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(true);
        	}
    	}
    	else if (arrow_type == ItemScroll_ArrowType.AT_NONE)
    	{
    		if (item_lr == ItemScroll_LR.scroll_none)
        	{
        		// AT_NONE with scroll_none shows _d on both sides. This is the state set when the
        		// list holds four items or fewer.
        		PreArrowSprite_d.setVisible(true);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(false);
        		NextArrowSprite_d.setVisible(true);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_left)
        	{
        		PreArrowSprite_d.setVisible(false);
        		PreArrowSprite_n.setVisible(false);
        		PreArrowSprite_c.setVisible(true);
        		NextArrowSprite_d.setVisible(true);
        		NextArrowSprite_n.setVisible(false);
        		NextArrowSprite_c.setVisible(false);
        	}
        	else if (item_lr == ItemScroll_LR.scroll_right)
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
    
    // 로딩
    public void DoneLoading(float dt)
    {
    	// Called by the 0.4-second schedule. Textures no longer used by any node are dropped on
    	// every call, before the guard.
    	CCTextureCache.sharedTextureCache().removeUnusedTextures();
    	
    	// isLoading is false only on the first call. Setting it and unscheduling makes the body
    	// run once, even if another tick has already been queued.
    	if (!isLoading)
        {
        	LoadingSprite.setVisible(false);
        	isLoading = true;
        	unschedule("DoneLoading");
        	
        	// 읽기 종료
        	enable_btn();
            
        	// 화살표 관리
			if(itemscroll.item_num <= 4)
			{
				// Four items or fewer gives AT_NONE, with both arrows on _d. Example: 6 items
				// takes the else branch and gives AT_LEFT, with the right arrow on _n. The same
				// arrType is written to the scroll, so the scroll's state matches the sprites
				// shown.
				Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
			}
			else
			{
				Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
			}
        	
        	// 배너
        	AppDelegate delegate1 = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        	// The banner appears once loading ends. CloseCallback and Go_Bank hide it again.
        	delegate1.showAd();
        	

        	// 추가 이벤트를 위해..
        	Story_Talk nowstory = (Story_Talk) delegate1.get_Object(BASIC_STATUS_CODE.now_story);
        	
        	// Story events start only when a current story exists and its location is the
        	// restaurant. The outer null test keeps Location from being read on null.
        	if (nowstory != null)
        	if (nowstory.Location == Story_Location.SB_Restaurant)
        	{
        		// 스토리 준비
        		Event_Layer.Story_Start();
        	}
        	
        	// 퀘스크 동작 시작
        	QuestLayer.Go_Roop();
        }
    }
	
	// 상점버튼
	public void setFuncButton()
	{
		// Builds three full tab bars at the same positions (x 9, 116 and 223, y 229.4, all times
		// Retina). In bar N, the tab for its own category is given the _n image first and the
		// other two tabs get _c first, so the visible bar marks which tab is active. All three
		// bars add the same three callbacks.
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
	    // 첫번째
	 	CCMenuItem CT_FoodMenuItem = delegate.item("tap_food_n.png", "tap_food_c.png", this, "T_FoodCallback");
	 	CT_FoodMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_FoodMenuItem.setPosition(CGPoint.ccp(9*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_BervMenuItem = delegate.item("tap_drink_c.png", "tap_drink_n.png", this, "T_BervCallback");
	 	CT_BervMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_BervMenuItem.setPosition(CGPoint.ccp(116*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_DessMenuItem = delegate.item("tap_dessert_c.png", "tap_dessert_n.png", this, "T_DessCallback");
	 	CT_DessMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_DessMenuItem.setPosition(CGPoint.ccp(223*delegate.Retina, 229.4f*delegate.Retina));
	    
		FoodTitleMenu1 = CCMenu.menu(CT_FoodMenuItem, CT_BervMenuItem, CT_DessMenuItem);
		FoodTitleMenu1.setAnchorPoint(CGPoint.ccp(0, 0));
		FoodTitleMenu1.setPosition(delegate.ccp(0, 0));
		addChild(FoodTitleMenu1, Z.kNormal.value());
		
		// 두번째
	 	CCMenuItem CT_FoodMenuItem2 = delegate.item("tap_food_c.png", "tap_food_n.png", this, "T_FoodCallback");
	 	CT_FoodMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_FoodMenuItem2.setPosition(CGPoint.ccp(9*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_BervMenuItem2 = delegate.item("tap_drink_n.png", "tap_drink_c.png", this, "T_BervCallback");
	 	CT_BervMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_BervMenuItem2.setPosition(CGPoint.ccp(116*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_DessMenuItem2 = delegate.item("tap_dessert_c.png", "tap_dessert_n.png", this, "T_DessCallback");
	 	CT_DessMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_DessMenuItem2.setPosition(CGPoint.ccp(223*delegate.Retina, 229.4f*delegate.Retina));
	    
		FoodTitleMenu2 = CCMenu.menu(CT_FoodMenuItem2, CT_BervMenuItem2, CT_DessMenuItem2);
		FoodTitleMenu2.setAnchorPoint(CGPoint.ccp(0, 0));
		FoodTitleMenu2.setPosition(delegate.ccp(0, 0));
		addChild(FoodTitleMenu2, Z.kNormal.value());
		
		// Bars 2 and 3 start hidden and untouchable, which leaves the food bar active to match the
		// first list.
		FoodTitleMenu2.setIsTouchEnabled(false);
		FoodTitleMenu2.setVisible(false);
		
		// 세번째
	 	CCMenuItem CT_FoodMenuItem3 = delegate.item("tap_food_c.png", "tap_food_n.png", this, "T_FoodCallback");
	 	CT_FoodMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_FoodMenuItem3.setPosition(CGPoint.ccp(9*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_BervMenuItem3 = delegate.item("tap_drink_c.png", "tap_drink_n.png", this, "T_BervCallback");
	 	CT_BervMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_BervMenuItem3.setPosition(CGPoint.ccp(116*delegate.Retina, 229.4f*delegate.Retina));
		
	 	CCMenuItem CT_DessMenuItem3 = delegate.item("tap_dessert_n.png", "tap_dessert_c.png", this, "T_DessCallback");
	 	CT_DessMenuItem3.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CT_DessMenuItem3.setPosition(CGPoint.ccp(223*delegate.Retina, 229.4f*delegate.Retina));
	    
		FoodTitleMenu3 = CCMenu.menu(CT_FoodMenuItem3, CT_BervMenuItem3, CT_DessMenuItem3);
		FoodTitleMenu3.setAnchorPoint(CGPoint.ccp(0, 0));
		FoodTitleMenu3.setPosition(delegate.ccp(0, 0));
		addChild(FoodTitleMenu3, Z.kNormal.value());
		
		FoodTitleMenu3.setIsTouchEnabled(false);
		FoodTitleMenu3.setVisible(false);
	}
	
	// 버튼 설정
	public void setTapType(Food_Tap type)
	{
		// Plays the tab sound, then shows and enables exactly one bar. An unknown or null type
		// leaves all three bars as they were.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
		
		if (type == Food_Tap.FT_FOOD)
		{
		
			FoodTitleMenu1.setIsTouchEnabled(true);
			FoodTitleMenu1.setVisible(true);
			
			FoodTitleMenu2.setIsTouchEnabled(false);
			FoodTitleMenu2.setVisible(false);
			
			FoodTitleMenu3.setIsTouchEnabled(false);
			FoodTitleMenu3.setVisible(false);
		}
		else if (type == Food_Tap.FT_BERV)
		{
			FoodTitleMenu1.setIsTouchEnabled(false);
			FoodTitleMenu1.setVisible(false);
			
			FoodTitleMenu2.setIsTouchEnabled(true);
			FoodTitleMenu2.setVisible(true);
			
			FoodTitleMenu3.setIsTouchEnabled(false);
			FoodTitleMenu3.setVisible(false);
		}
		else if (type == Food_Tap.FT_DESR)
		{
			FoodTitleMenu1.setIsTouchEnabled(false);
			FoodTitleMenu1.setVisible(false);
			
			FoodTitleMenu2.setIsTouchEnabled(false);
			FoodTitleMenu2.setVisible(false);
			
			FoodTitleMenu3.setIsTouchEnabled(true);
			FoodTitleMenu3.setVisible(true);
		}
	}
	
	// 음식
	public void T_FoodCallback(Object sender)
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// 기존 스크롤 제거
		FoodScene.this.removeChildByTag(ItemScroll, true);

		// The old list is removed by tag, with cleanup, before a new one is added under the same
		// tag, so at most one list is attached. The category string (FOOD, BERV or DESS) is the
		// only MakeScroll argument that differs between the three tab callbacks.
		itemscroll = ItemScrollLayer.MakeScroll("food_item", 
				CGRect.make(30*delegate.Retina, 54*delegate.Retina, 290*delegate.Retina, 174*delegate.Retina) , 
				"HOR", "Food", "FOOD", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
	    itemscroll.setPosition(delegate.ccp(0,0));
	    itemscroll.substatusLayer = substatusLayer;
	    itemscroll.topstatusLayer = topstatusLayer;
	    addChild(itemscroll, Z.kScroll.value(), ItemScroll);

	    // 화살표 관리
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			// Same arrow rule as DoneLoading: four items or fewer gives AT_NONE, and more gives
			// AT_LEFT.
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		// Runs after the arrows are set. It switches the visible bar and plays the tab sound.
		setTapType(Food_Tap.FT_FOOD);
		
		// 서브타이틀
		SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.food_sub_ments));
		// Re-centres the subtitle, because its width changes with the new text.
		SubTitleLabel.setPosition(delegate.ccp((BgSprite.getContentSize().width/2) - (SubTitleLabel.getContentSize().width/2) + 2*delegate.Retina, 65*delegate.Retina));
	}

	// 음료
	public void T_BervCallback(Object sender)
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// 기존 스크롤 제거
		FoodScene.this.removeChildByTag(ItemScroll, true);

		// Same steps as T_FoodCallback with category BERV. The constructor and For_Stress_Release
		// call it with a null sender, which is never read.
		itemscroll = ItemScrollLayer.MakeScroll("food_item", 
				CGRect.make(30*delegate.Retina, 54*delegate.Retina, 290*delegate.Retina, 174*delegate.Retina) , 
				"HOR", "Food", "BERV", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
	    itemscroll.setPosition(delegate.ccp(0,0));
	    itemscroll.substatusLayer = substatusLayer;
	    itemscroll.topstatusLayer = topstatusLayer;
	    addChild(itemscroll, Z.kScroll.value(), ItemScroll);

	    // 화살표 관리
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		setTapType(Food_Tap.FT_BERV);
		
		// 서브타이틀
		SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.drink_sub_ments));
		// Re-centres the subtitle for the drink text.
		SubTitleLabel.setPosition(delegate.ccp((BgSprite.getContentSize().width/2) - (SubTitleLabel.getContentSize().width/2) + 2*delegate.Retina, 65*delegate.Retina));
	}
	
	// 디저트
	public void T_DessCallback(Object sender)
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// 기존 스크롤 제거
		FoodScene.this.removeChildByTag(ItemScroll, true);  
		
		// Same steps again with category DESS, so the dessert bar becomes the visible one.
		itemscroll = ItemScrollLayer.MakeScroll("food_item", 
				CGRect.make(30*delegate.Retina, 54*delegate.Retina, 290*delegate.Retina, 174*delegate.Retina) , 
				"HOR", "Food", "DESS", null);
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
	    itemscroll.setPosition(delegate.ccp(0,0));
	    itemscroll.substatusLayer = substatusLayer;
	    itemscroll.topstatusLayer = topstatusLayer;
	    addChild(itemscroll, Z.kScroll.value(), ItemScroll);
	    

	    // 화살표 관리
		if(itemscroll.item_num <= 4)
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(ItemScroll_LR.scroll_none, ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}
		setTapType(Food_Tap.FT_DESR);
		
		// 서브타이틀
		SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.dessert_sub_ments));
		SubTitleLabel.setPosition(delegate.ccp((BgSprite.getContentSize().width/2) - (SubTitleLabel.getContentSize().width/2) + 2*delegate.Retina, 65*delegate.Retina));
	}
	
	// 버튼
	public void setCloseButton()
	{
		// The close menu holds two items with the same callback. The button image sits at (307,
		// 260)·Retina and close_bg.png sits at (296, 254)·Retina, so a tap on either image closes
		// the scene.
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
	    // 첫번째
	 	CCMenuItem CloseMenuItem = delegate.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
	 	CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CloseMenuItem.setPosition(CGPoint.ccp(307*delegate.Retina, 260*delegate.Retina));
		
	 	CCMenuItem CloseMenuItem2 = delegate.item("close_bg.png", "close_bg.png", this, "CloseCallback");
	 	CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
	 	CloseMenuItem2.setPosition(CGPoint.ccp(296*delegate.Retina, 254*delegate.Retina));
	 	
	    // 닫기버튼
		CloseMenu = CCMenu.menu(CloseMenuItem, CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenu.setPosition(delegate.ccp(0, 0));
		// Added without a z value, so it uses the default z.
		addChild(CloseMenu);
	}
	
	// 닫기
	public void CloseCallback(Object sender)
    { 
		// 정리작업 시작
		if (!enter_scene)
		{
			// Flagged before any teardown, so a second tap during the transition skips the whole
			// block.
			enter_scene = true;
			
			
			AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			// 배너 끄자
	        delegate.hiddenAd();
	        
	    	// Stops every layer's scheduled selectors, then detaches the layers with cleanup. Any
	    	// exception is caught and ignored, so the scene switch below still runs.
	    	try {				
	    		// 쓰임세가 사라진 텍스쳐 들을 정리하자
	    		CCTextureCache.sharedTextureCache().removeUnusedTextures();
	    		
	    		topstatusLayer.unscheduleAllSelectors();
	    		animationLayer.unscheduleAllSelectors();
	    		Event_Layer.unscheduleAllSelectors();
	    		QuestLayer.unscheduleAllSelectors();
	    		
	    		itemscroll.unscheduleAllSelectors();
	    		removeChild(topstatusLayer, true);
	    		removeChild(substatusLayer, true);
	    		removeChild(characterLayer, true);
	    		removeChild(itemscroll, true);
	    		removeChild(QuestLayer, true);
	    		removeChild(animationLayer, true);
	    		removeChild(Event_Layer, true);
	    		unscheduleAllSelectors();
	    		cleanup();
	    		
	    	} catch (Exception e) {
			}
	    	
	    	// 메인씬에서 넘어온 것이냐
	    	if (IS_FROM_MAIN)
	    	{
	    		// replaceScene discards this scene, unlike Go_Bank, which pushes a scene on top of
	    		// it.
	    		CCDirector.sharedDirector().replaceScene(new MainScene());
	    	}
	    	else
	    	{
	    		CCDirector.sharedDirector().replaceScene(new MenuScene());
	    	}
	        
		    // The close sound plays after the scene replacement has been requested.
		    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.btn_close);
		}
    }
	
	// 팝업
		public void MakePopUp (PopUp_Type popup_type, String Info_Ment)
		{
			// Builds a popup from pop_01.png. POUP_Need_Money gets Close plus an OK that goes to
			// the bank; every other type gets a single OK that only closes. The text size depends
			// on its length. The popup is added with z and tag 10000, which Go_Bank and ClosePopup
			// remove by tag, and input stays locked until then.
			AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			// 팝업 기본 생성
			PopUpLayer popup = new PopUpLayer("pop_01.png");
			popup.setAnchorPoint(CGPoint.ccp(0,0));
			popup.setPosition(delegate.ccp(0,0));
			popup.setBgTypefull(false);
			
			// 타입별로 관리해주자
			if (popup_type == PopUp_Type.POUP_Need_Money)
			{
				// 닫기 버튼
				CCMenuItem CloseItem = delegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
				CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
				
				// OK 버튼
				CCMenuItem OKItem = delegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
				OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
				
				// 메뉴
				CCMenu popupMenu = CCMenu.menu(CloseItem, OKItem);
				popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
				popupMenu.setPosition(CGPoint.ccp(0, 0));
				
				// 포지션 잡아주자
				CloseItem.setPosition(delegate.ccp_reverse((popup.getContentSize().width - delegate.Width_Gap)/2 - (CloseItem.getContentSize().width + 4*delegate.Retina + OKItem.getContentSize().width)/2 - (143*delegate.Retina/2), ( popup.getContentSize().height/2-CloseItem.getContentSize().height/2) - 50*delegate.Retina));
				// OK sits right after Close with a 4·Retina gap. Its y is computed in plain
				// coordinates, 50.5·Retina below centre minus n_Margin_Y, rather than through
				// ccp_reverse.
				OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4*delegate.Retina, popup.getContentSize().height/2-CloseItem.getContentSize().height/2 - 50.5f*delegate.Retina - delegate.n_Margin_Y));
				
				// 추가
				popup.addChild(popupMenu);
			}
			else
			{ 
				// OK 버튼
				CCMenuItem CloseItem = delegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
				CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
				// The single OK button is centred by the same formula using only its own width.
				CloseItem.setPosition(delegate.ccp_reverse((popup.getContentSize().width - delegate.Width_Gap)/2 - CloseItem.getContentSize().width/2 - (143*delegate.Retina/2), ( popup.getContentSize().height/2-CloseItem.getContentSize().height/2) - 50*delegate.Retina));
				
				// 메뉴
				CCMenu popupMenu = CCMenu.menu(CloseItem);
				popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
				popupMenu.setPosition(CGPoint.ccp(0, 0));
				
				// 추가
				popup.addChild(popupMenu);
			}
			
			
			// 멘트
			int adjust_font = 3;
			// Longer text gets a smaller font. Length 50 or more adds 0, 40–49 adds 1, 20–39 adds
			// 2 and under 20 adds 3 to the base 12 + font_adjust. Example: 45 characters with
			// font_adjust 0 and Retina 2 give (12+0+1)·2 = 26. A null Info_Ment throws a
			// NullPointerException at length().
			if(Info_Ment.length()>=50)
				adjust_font=0;
			else if(Info_Ment.length()>=40 && Info_Ment.length()<50)
				adjust_font=1;
			else if(Info_Ment.length()>=20 && Info_Ment.length()<40)
				adjust_font=2;
			else
				adjust_font=3;
			// Get_Trans_Ments receives the label width (220·Retina) and the same font size, and
			// its result replaces the text the label shows.
			Info_Ment = delegate.Get_Trans_Ments(Info_Ment, 220*delegate.Retina, (12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+adjust_font)*delegate.Retina);
			// The label box is 220×64·Retina with centred alignment, in the same font as the rest
			// of the scene.
			CCLabel Textlabel = CCLabel.makeLabel(Info_Ment, CGSize.make(220*delegate.Retina, 64*delegate.Retina), 
				TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+adjust_font)*delegate.Retina);
			Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			// Centred in the popup by the same x offset as the buttons, and vertically about the
			// popup's middle.
			Textlabel.setPosition(delegate.ccp_reverse((popup.getContentSize().width - delegate.Width_Gap)/2 - Textlabel.getContentSize().width/2 - (143*delegate.Retina/2), ( popup.getContentSize().height/2-Textlabel.getContentSize().height/2)));
			popup.addChild(Textlabel);
			
			// 추가
			FoodScene.this.addChild(popup , 10000 , 10000 );
			
			// 컨트롤 제한
			disable_btn();
		}
		/**
		 * OK on the money popup: removes the popup, restores input and hides the banner. It then
		 * pushes BankScene with prevScene set to this scene and IS_FROM_TOP set. Because of
		 * pushScene, this scene stays on the director's stack beneath the bank scene.
		 */
		public void Go_Bank(Object o)
		{
			// 제거해주자
			FoodScene.this.removeChildByTag(10000, true);
			
			// 컨트롤 가능하게
			enable_btn();
			
			// 델리게이트
			AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			// 배너 끄자
			delegate.hiddenAd();

			
			// 은행 초기화
	    	BankScene bankscene = new BankScene();
	    	bankscene.prevScene = FoodScene.this;
	    	bankscene.IS_FROM_TOP = true;
	    	CCDirector.sharedDirector().pushScene(bankscene);
	    	
		}
		/**
		 * Plays the button sound, removes the popup by its tag 10000 and unlocks input.
		 */
		public void ClosePopup(Object o)
		{
			// 재생
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.btn_press);
			
			// 제거해주자
			FoodScene.this.removeChildByTag(10000, true);
			
			// 컨트롤 가능하게
			enable_btn();
		}
		
		// 버튼 활성화
		public void enable_btn()
		{
			// 퀘스트 레이어
			if (QuestLayer != null)
				QuestLayer.IS_BUSY = false;
			
			// 타이틀
			if (FoodTitleMenu1 != null)
				FoodTitleMenu1.setIsTouchEnabled(true);
			
			// Every tab bar is made touchable here, including the hidden ones. setTapType is what
			// limits touch to the bar it shows.
			if (FoodTitleMenu2!= null)
				FoodTitleMenu2.setIsTouchEnabled(true);
			
			if (FoodTitleMenu3!= null)
				FoodTitleMenu3.setIsTouchEnabled(true);
			
			// 닫기
			if (CloseMenu != null)
				CloseMenu.setIsTouchEnabled(true);
			
			// 스크롤릴 레이어
			if(itemscroll != null)
				itemscroll.setIsTouchEnabled(true);
			
			// 주인공 터치
			if (characterLayer != null)
				characterLayer.setIsTouchEnabled(true);
			
			// 홈피아
			if (characterLayer.HompiMenu != null )
				characterLayer.HompiMenu.setIsTouchEnabled(true);
			
			// 탑 레이어
			if (topstatusLayer != null)
				topstatusLayer.enableMenuBtn();
		}
		
		// 버튼 비활성화
		public void disable_btn()
		{
			// 퀘스트 레이어
			if (QuestLayer != null)
				QuestLayer.IS_BUSY = true;
			
			// 타이틀
			if (FoodTitleMenu1!= null)
				FoodTitleMenu1.setIsTouchEnabled(false);
			
			// The reverse of enable_btn: it sets QuestLayer.IS_BUSY and turns off touch on the
			// tabs, the close menu, the list, the character layer with its HompiMenu, and the top
			// status menu. It runs during loading and while a popup is up.
			if (FoodTitleMenu2!= null)
				FoodTitleMenu2.setIsTouchEnabled(false);
			
			if (FoodTitleMenu3!= null)
				FoodTitleMenu3.setIsTouchEnabled(false);
			
			// 닫기
			if (CloseMenu != null)
				CloseMenu.setIsTouchEnabled(false);
			
			// 스크롤릴 레이어
			if(itemscroll != null)
				itemscroll.setIsTouchEnabled(false);
			
			// 주인공 터치
			if (characterLayer != null)
				characterLayer.setIsTouchEnabled(false);
			
			// 홈피아
			if (characterLayer.HompiMenu != null )
				characterLayer.HompiMenu.setIsTouchEnabled(false);
			
			// 탑 레이어
			if (topstatusLayer != null)
				topstatusLayer.disableMenuBtn();
		}
		// 구매
		public void Go_Food(Item item_data)
		{
			// 에너지/스트레스
			int now_energy = 0;
			// Buys item_data. The cash and coin blocks are checked separately, so an item with
			// both prices set to something other than "0" passes through both, paying each
			// currency and applying its effect once per block.
			int now_MAX_ENERGY = 0;
			int now_stress = 0;
			
			AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			// A price of exactly "0" skips that currency. Any other value goes to
			// Integer.parseInt, which throws NumberFormatException on text that is not a number.
			if(item_data.cash.equals("0") == false)
			{
				// Cash is read from, and written back to, the string field s_money.Mo_Cash on
				// AppDelegate.
				int own_cash = Integer.parseInt(delegate.s_money.Mo_Cash);
				int item_cash = Integer.parseInt(item_data.cash);
				
				// An equal amount is enough: 30 owned buys a 30-priced item and leaves 0.
				// Otherwise the money popup offers the bank.
				if (own_cash >= item_cash)
				{
					// 능력치 제한 체크
					boolean IS_BUY_OK = true;
					
					// 능력치 셋팅
					now_energy = Integer.parseInt(delegate.s_status.St_Energy);
					now_MAX_ENERGY = Integer.parseInt(delegate.s_status.MAX_ENERGY);
					now_stress = Integer.parseInt(delegate.s_status.St_Stress);
					
					// 음식
					if (item_data.category.equals("FOOD"))
					{
						// 조건 없음
					}   
					else
					// 음료
					if (item_data.category.equals("BERV"))
					{
						// A drink cannot be bought at zero stress. The popup explains this, and
						// nothing is charged or saved.
						if (now_stress ==0)
						{
							IS_BUY_OK = false;
							MakePopUp(PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.stress_zero));
						}
					}
					else
					// 디저트
					if (item_data.category.equals("DESS"))
					{
						// 조건 없음
					} 
					
					// 허용되요
					if (IS_BUY_OK)
					{
						// 음식
						if (item_data.category.equals("FOOD"))
						{
							// 효과음
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
							
							// 돈
							own_cash = own_cash-item_cash;
							// Example: Mo_Cash "120" and price "30" leave "90". Each branch
							// charges only after its own conditions pass.
							delegate.s_money.Mo_Cash = String.valueOf(own_cash);
							
							// 돈 애니메이션
							Ani_Item Cash_ani_item = new Ani_Item();
							Cash_ani_item.ani_cate = Ani_CateGory.Ani_Cash;
							Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
							Cash_ani_item.update_type= UpdateType.DOWN;
							Cash_ani_item.IS_IMG_ANI = false;
							// The cash animation is given the price paid as its value and has no
							// start point.
							Cash_ani_item.After_Val = item_cash;
							animationLayer.GoAnimation(Cash_ani_item);
							
							// 허기
							now_energy+=Integer.parseInt(item_data.energy);
							// Energy rises by the item's energy value, and the same value goes to
							// the animation.
							delegate.s_status.St_Energy = String.valueOf(now_energy);
	
							// 허기 애니메이션
							Ani_Item Hungry_ani_item = new Ani_Item();
							Hungry_ani_item.ani_cate = Ani_CateGory.Ani_Energy;
							Hungry_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
							// Item animations start at delegate.nowPointX and delegate.nowPointY
							// and last 0.5 seconds.
							Hungry_ani_item.StartX = delegate.nowPointX;
							Hungry_ani_item.StartY = delegate.nowPointY;
							Hungry_ani_item.during_time = 0.5f;
							Hungry_ani_item.update_type= UpdateType.UP;
							Hungry_ani_item.IS_IMG_ANI = true;
							Hungry_ani_item.After_Val = Integer.parseInt(item_data.energy);
							animationLayer.GoAnimation(Hungry_ani_item);
						}
						else
						// 음료
						if (item_data.category.equals("BERV"))
						{
							// 효과음
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
							
							// 돈
							own_cash = own_cash-item_cash;
							delegate.s_money.Mo_Cash = String.valueOf(own_cash);
							
							// 돈 애니메이션
							Ani_Item Cash_ani_item = new Ani_Item();
							Cash_ani_item.ani_cate = Ani_CateGory.Ani_Cash;
							Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
							Cash_ani_item.update_type= UpdateType.DOWN;
							Cash_ani_item.IS_IMG_ANI = false;
							Cash_ani_item.After_Val = item_cash;
							animationLayer.GoAnimation(Cash_ani_item);
							
							// 스트레스
							now_stress-=Integer.parseInt(item_data.stress);
							// Stress never goes below 0. Example: stress 5 and a drink worth 8
							// give −3, which is stored as 0, while the animation still receives
							// the full 8.
							if(now_stress<0)
								now_stress=0;
							delegate.s_status.St_Stress = String.valueOf(now_stress);
							
							// 스트레스 애니메이션
							Ani_Item Stress_ani_item = new Ani_Item();
							Stress_ani_item.ani_cate = Ani_CateGory.Ani_Stress;
							Stress_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
							Stress_ani_item.StartX = delegate.nowPointX;
							Stress_ani_item.StartY = delegate.nowPointY;
							Stress_ani_item.during_time = 0.5f;
							Stress_ani_item.update_type= UpdateType.DOWN;
							Stress_ani_item.IS_IMG_ANI = true;
							Stress_ani_item.After_Val = Integer.parseInt(item_data.stress);
							animationLayer.GoAnimation(Stress_ani_item);				
						}
						else
						// 디저트
						if (item_data.category.equals("DESS"))
						{
						     // Dessert raises MAX_ENERGY only while it is below 90; at 90 or more
						     // a popup appears and no cash is taken. Example: 85 plus a dessert
						     // worth 10 gives 95, and every later dessert is refused.
						     if(90 <= now_MAX_ENERGY)
						     {  
						 		MakePopUp(PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.energy_limit));
						     }
						     else
						     {
									// 효과음
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
									
									// 돈
									own_cash = own_cash-item_cash;
									delegate.s_money.Mo_Cash = String.valueOf(own_cash);
									
									// 돈 애니메이션
									Ani_Item Cash_ani_item = new Ani_Item();
									Cash_ani_item.ani_cate = Ani_CateGory.Ani_Cash;
									Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
									Cash_ani_item.update_type= UpdateType.DOWN;
									Cash_ani_item.IS_IMG_ANI = false;
									Cash_ani_item.After_Val = item_cash;
									animationLayer.GoAnimation(Cash_ani_item);
									
									// 최대 에너지
									now_MAX_ENERGY+=Integer.parseInt(item_data.energy);
									delegate.s_status.MAX_ENERGY = String.valueOf(now_MAX_ENERGY);
	
									// 최대 에너지 애니메이션
									Ani_Item MAX_ENERGY_ani_item = new Ani_Item();
									MAX_ENERGY_ani_item.ani_cate = Ani_CateGory.Ani_Energy_m;
									MAX_ENERGY_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
									MAX_ENERGY_ani_item.StartX = delegate.nowPointX;
									MAX_ENERGY_ani_item.StartY = delegate.nowPointY;
									MAX_ENERGY_ani_item.during_time = 0.5f;
									MAX_ENERGY_ani_item.update_type= UpdateType.UP;
									MAX_ENERGY_ani_item.IS_IMG_ANI = true;
									MAX_ENERGY_ani_item.After_Val = Integer.parseInt(item_data.energy);
									animationLayer.GoAnimation(MAX_ENERGY_ani_item);			
						     } 	
						}
						// Reports the purchase to analytics with device id, character name,
						// category, item id and cash price.
						Map<String, String> dictionary = new HashMap<String, String>();
						dictionary.put("USER_ID", delegate.uniqueGlobalDeviceIdentifier());
						dictionary.put("USER_NAME", delegate.s_chracter.name);
						dictionary.put("ITEM_TYPE", item_data.category);
						dictionary.put("ITEM_ID", item_data.itemid);
						dictionary.put("PRICE", item_data.cash);
						FlurryAgent.logEvent("BUY_CASH_ITEM_RESTARAUNT", dictionary);
						
						String flu_str;
						if(delegate.IS_EVENT_SHOP)
						{
							flu_str = String.format("BUY_CASH_ITEM_RESTARAUNT_%s", item_data.category);
						}
						else
						{
							flu_str = String.format("BUY_CASH_ITEM_RESTARAUNT_%s", item_data.category);
						} 
						// A second event is named by category, e.g. BUY_CASH_ITEM_RESTARAUNT_DESS,
						// whichever IS_EVENT_SHOP branch ran. It carries only the id and the
						// price.
						Map<String, String> dictionary2 = new HashMap<String, String>();
						dictionary2.put("USER_ID", delegate.uniqueGlobalDeviceIdentifier());
						dictionary2.put("ITEM_ID", item_data.itemid);
						dictionary2.put("PRICE", item_data.cash);
						FlurryAgent.logEvent(flu_str, dictionary2);
						
						// 세이브~~
						delegate.data_save_witout_network(false);
					}
				}
				else
					MakePopUp(PopUp_Type.POUP_Need_Money,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
			}
			// 코인 아이템 구매
			if(item_data.coin.equals("0") == false)
			{
				// Coins go through get_data and set_data under the key Mo_Coin, not through a
				// field as cash does.
				int own_coin = Integer.parseInt(delegate.get_data(BASIC_STATUS_CODE.Mo_Coin));
				int item_coin = Integer.parseInt(item_data.coin);
				// The coin rules match the cash block: an equal amount is enough, and a shortfall
				// shows the money popup with the coin message.
				if (own_coin >= item_coin)
				{
					// 능력치 제한 체크
					boolean IS_BUY_OK = true;
					
					// 능력치 셋팅
					now_energy = Integer.parseInt(delegate.s_status.St_Energy);
					now_MAX_ENERGY = Integer.parseInt(delegate.s_status.MAX_ENERGY);
					now_stress = Integer.parseInt(delegate.s_status.St_Stress);
					
					// 음식
					if (item_data.category.equals("FOOD"))
					{
						// 조건 없음
					} 
					else
					// 음료
					if (item_data.category.equals("BERV"))
					{
						// The zero-stress check for drinks is repeated for the coin purchase.
						if (now_stress ==0)
						{
							IS_BUY_OK = false;
							MakePopUp(PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.stress_zero));
						}
					}
					else
					// 디저트
					if (item_data.category.equals("DESS"))
					{
						// 조건 없음
					}    
					
					// 허용되요
					if (IS_BUY_OK)
					{
						// 음식
						if (item_data.category.equals("FOOD"))
						{
							// 효과음
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
							
							// 돈
							
							own_coin = own_coin-item_coin;
							// Example: 50 coins and a price of 20 store "30" under Mo_Coin.
							delegate.set_data(BASIC_STATUS_CODE.Mo_Coin,String.valueOf(own_coin));
							
							// 돈 애니메이션
							Ani_Item Cash_ani_item = new Ani_Item();
							// The deduction animation uses Ani_Coin in place of Ani_Cash, with the
							// coin price as its value.
							Cash_ani_item.ani_cate = Ani_CateGory.Ani_Coin;
							Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
							Cash_ani_item.update_type= UpdateType.DOWN;
							Cash_ani_item.IS_IMG_ANI = false;
							Cash_ani_item.After_Val = item_coin;
							animationLayer.GoAnimation(Cash_ani_item);
							
							// 허기
							now_energy+=Integer.parseInt(item_data.energy);
							delegate.s_status.St_Energy = String.valueOf(now_energy);
	
							// 허기 애니메이션
							Ani_Item Hungry_ani_item = new Ani_Item();
							Hungry_ani_item.ani_cate = Ani_CateGory.Ani_Energy;
							Hungry_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
							Hungry_ani_item.StartX = delegate.nowPointX;
							Hungry_ani_item.StartY = delegate.nowPointY;
							Hungry_ani_item.during_time = 0.5f;
							Hungry_ani_item.update_type= UpdateType.UP;
							Hungry_ani_item.IS_IMG_ANI = true;
							Hungry_ani_item.After_Val = Integer.parseInt(item_data.energy);
							animationLayer.GoAnimation(Hungry_ani_item);
						}
						else
						// 음료
						if (item_data.category.equals("BERV"))
						{
							// 효과음
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
							
							// 돈
							own_coin = own_coin-item_coin;
							delegate.set_data(BASIC_STATUS_CODE.Mo_Coin,String.valueOf(own_coin));
							
							// 돈 애니메이션
							Ani_Item Cash_ani_item = new Ani_Item();
							Cash_ani_item.ani_cate = Ani_CateGory.Ani_Coin;
							Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
							Cash_ani_item.update_type= UpdateType.DOWN;
							Cash_ani_item.IS_IMG_ANI = false;
							Cash_ani_item.After_Val = item_coin;
							animationLayer.GoAnimation(Cash_ani_item);
							
							// 스트레스
							now_stress-=Integer.parseInt(item_data.stress);
							// The same floor at 0 applies when the drink is bought with coins.
							if(now_stress<0)
								now_stress=0;
							delegate.s_status.St_Stress = String.valueOf(now_stress);
							
							// 스트레스 애니메이션
							Ani_Item Stress_ani_item = new Ani_Item();
							Stress_ani_item.ani_cate = Ani_CateGory.Ani_Stress;
							Stress_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
							Stress_ani_item.StartX = delegate.nowPointX;
							Stress_ani_item.StartY = delegate.nowPointY;
							Stress_ani_item.during_time = 0.5f;
							Stress_ani_item.update_type= UpdateType.DOWN;
							Stress_ani_item.IS_IMG_ANI = true;
							Stress_ani_item.After_Val = Integer.parseInt(item_data.stress);
							animationLayer.GoAnimation(Stress_ani_item);				
						}
						else
						// 디저트
						if (item_data.category.equals("DESS"))
						{
				               // Same cap of 90 on MAX_ENERGY as the cash path; at the cap, no
				               // coins are taken.
				               if(90 <= now_MAX_ENERGY)
				               {
							 		MakePopUp(PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.energy_limit));
				               }
							 	else
							 	{
								// 효과음
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.buy_item);
								
								// 돈
								own_coin = own_coin-item_coin;
								delegate.set_data(BASIC_STATUS_CODE.Mo_Coin,String.valueOf(own_coin));
								
								// 돈 애니메이션
								Ani_Item Cash_ani_item = new Ani_Item();
								Cash_ani_item.ani_cate = Ani_CateGory.Ani_Coin;
								Cash_ani_item.fix_type = Ani_Fix_Type.Nothing;
								Cash_ani_item.update_type= UpdateType.DOWN;
								Cash_ani_item.IS_IMG_ANI = false;
								Cash_ani_item.After_Val = item_coin;
								animationLayer.GoAnimation(Cash_ani_item);
								
								// 최대 에너지
								now_MAX_ENERGY+=Integer.parseInt(item_data.energy);
								delegate.s_status.MAX_ENERGY = String.valueOf(now_MAX_ENERGY);
	
								// 최대 에너지 애니메이션
								Ani_Item MAX_ENERGY_ani_item = new Ani_Item();
								MAX_ENERGY_ani_item.ani_cate = Ani_CateGory.Ani_Energy_m;
								MAX_ENERGY_ani_item.fix_type = Ani_Fix_Type.Scroll_Item_Fix;
								MAX_ENERGY_ani_item.StartX = delegate.nowPointX;
								MAX_ENERGY_ani_item.StartY = delegate.nowPointY;
								MAX_ENERGY_ani_item.during_time = 0.5f;
								MAX_ENERGY_ani_item.update_type= UpdateType.UP;
								MAX_ENERGY_ani_item.IS_IMG_ANI = true;
								MAX_ENERGY_ani_item.After_Val = Integer.parseInt(item_data.energy);
								animationLayer.GoAnimation(MAX_ENERGY_ani_item);		 	
								}
						}
		
						// 데이터 저장
						delegate.data_save_witout_network(false);
					}
				}
				else
					MakePopUp(PopUp_Type.POUP_Need_Money,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
			}
		}
}
