/*
 * Builds the acting school screen and runs its lesson flow. The constructor lays out the frame,
 * arrows, status and character layers, the lesson scroll and the overlay layers, then hides the
 * scroll behind a loading sprite with input off until the DoneLoading timer reveals it. The scroll
 * calls Controll_Arrow and Do_Acting, and the event layer later calls Update_Acting, which reads
 * the now_item that Do_Acting stored. IS_BUSY and enter_scene guard the popup with tag 10000 and
 * the scene exits. enable_btn and disable_btn switch touch on the scroll, menus and character
 * layer together.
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
import com.flurry.android.FlurryAgent;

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
 * Acting school: one row of acting lessons (acting_item, acting_itemg or acting_itemv by city).
 * A first tap on a lesson shows its learn overlay, a second tap on the same lesson calls Do_Acting,
 * and the event talk that follows calls Update_Acting. Built like BeautyScene without its tabs.
 */
public class ActingScene extends CCScene{
	
	public CCMenu CloseMenu;
	public TopStatusLayer topstatusLayer;
	public CharacterLayer characterLayer;
	public SubStatusLayer substatusLayer;
	public ItemScrollLayer itemscroll;
	/**
	 * Picks the scene that CloseCallback goes back to: MainScene while true, which is the default,
	 * and MenuScene when false.
	 */
	public boolean IS_FROM_MAIN = true; 

	/**
	 * Each arrow is three sprites at the same spot; Controll_Arrow keeps exactly one of each Pre
	 * and Next trio visible.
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
	 * Starts false and turns true on the first DoneLoading tick, so true means loading has
	 * finished.
	 */
	public boolean isLoading;
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	
	/**
	 * Draw order: background 0, lesson scroll 1, frame and menus 2, and the loading sprite and
	 * overlay layers 3, so the overlays cover the scroll. Popups (10000) and the black sides
	 * (9999999) go above all of these.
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
	 * Child tag given to the lesson scroll when it is added.
	 */
	public static final int ItemScroll=1;
	/**
	 * Set once by CloseCallback or Go_Restaurant so a second tap cannot leave the scene twice;
	 * nothing here resets it.
	 */
	public boolean enter_scene = false;
	/**
	 * Raised by MakePopUp and cleared by Go_Bank and ClosePopup while the tag-10000 popup is
	 * shown.
	 */
	public boolean IS_BUSY = false;
	
	/**
	 * The lesson being taken. Do_Acting sets it, and Update_Acting reads its coin, energy and
	 * acting strings, so it must be set first.
	 */
	public Item now_item;
	
	/**
	 * City read from app.selectedArea when the scene is built; it decides which lesson table
	 * loads.
	 */
	AppDelegate.AREA_CODE g_nowCity;
	public ActingScene() {
		super();
        FlurryAgent.logEvent("Visit_ActingScene");
        
		AppDelegate	app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.setScaleNode(this);		
		
		// Two side sprites are placed, one just left of x 0 and one starting at Configs.I_WIDTH,
		// at z 9999999 so they lie above every other child.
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
		BgSprite.setPosition(app.ccp(2*app.Retina,2.5f*app.Retina));
		addChild(BgSprite,Z.kBg.value());
		
		//title
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.acting_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		// Centres the title over the background, which sits at x 2*Retina. Example: a 400-wide
		// background and a 100-wide label give x = 200 - 50 + 2*Retina = 150 + 2*Retina.
		TitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2)+2*app.Retina, 260*app.Retina));
		addChild(TitleLabel);
				
		//second background	
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		// The current default pixel format was saved just above; sprites made from here until it
		// is restored load as ARGB_4444, which uses half the memory of ARGB_8888.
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
		
		CCSprite BgSprite4 = app.sprite("main_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite4.setPosition(CGPoint.ccp(1*app.Retina,56*app.Retina));
		// The inner frame and the arrow sprites are children of BgSprite3, so their plain CGPoint
		// positions are relative to that frame, not the screen.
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

		// Before loading ends, Pre shows its _d sprite and Next its _n sprite; DoneLoading sets
		// the real state.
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
		substatusLayer.setAvataBg("bg_avatar_default.png");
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
				
		setCloseButton();
		
		// The lesson table follows the city; any other area falls back to the movie city table.
		String item_url = "acting_item";
		if(g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD)
			item_url = "acting_itemg";
		else if(g_nowCity == AppDelegate.AREA_CODE.eVENUS)
			item_url = "acting_itemv";
		// The scroll's area, 30,54 with size 290x174 in design units, is scaled by Retina.
		itemscroll=ItemScrollLayer.MakeScroll(item_url, CGRect.make(30*app.Retina, 54*app.Retina, 290*app.Retina, 174*app.Retina), "HOR", "Acting","SERVICE",null);
				
		itemscroll.topstatusLayer = topstatusLayer;
		itemscroll.characterLayer = characterLayer;
		itemscroll.substatusLayer = substatusLayer;
		itemscroll.setPosition(app.ccp(0,0));
		// ItemScrollLayer casts its parent to ActingScene for "Acting", so it is a direct child.
		addChild(itemscroll,Z.kScroll.value(),ItemScroll);
		// Kept hidden and untouchable until DoneLoading shows it.
		itemscroll.setVisible(false);
		itemscroll.setIsTouchEnabled(false);		
				
		//sub titile ments
		SubTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.acting_sub_ments), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		SubTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		SubTitleLabel.setPosition(app.ccp((BgSprite.getContentSize().width/2 - SubTitleLabel.getContentSize().width/2)+2*app.Retina, 65*app.Retina));
		addChild(SubTitleLabel,Z.kNormal.value());
		
		isLoading = false;
		LoadingSprite = app.sprite("LOADING.png");
        LoadingSprite.setAnchorPoint(CGPoint.ccp(0,0));
        LoadingSprite.setPosition(app.ccp(0,0));
		addChild(LoadingSprite,Z.kLoading.value());
		// Covers the scene at the loading depth until DoneLoading hides it.
		LoadingSprite.setVisible(true);
		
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
		
		// Gives the quest and event layers the shared animation and character layers, so their
		// results show on this scene's layers.
		QuestLayer.animationlayer = animationLayer;
		Event_Layer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		Event_Layer.characterLayer = characterLayer;
		
	    questGuideLayer = new QuestGuideLayer();
	    questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
	    questGuideLayer.setPosition(app.ccp(0,0));
		addChild(questGuideLayer,Z.kLoading.value());

		topstatusLayer.animationLayer = animationLayer;
		
        // DoneLoading fires every 0.4 s, but its first run unschedules it, so it acts once.
        schedule("DoneLoading",0.4f);
 	   
        // Input stays off until DoneLoading calls enable_btn.
        disable_btn();
	}
	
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
	 * Same arrow rule as BeautyScene: arrow_type sets the resting state of the Pre and Next
	 * arrows, and scroll_left or scroll_right shows that side's _c sprite.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr, AppDelegate.ItemScroll_ArrowType arrow_type)
	{
		// AT_MIDDLE turns both arrows on, AT_LEFT only Next, AT_RIGHT only Pre, and AT_NONE
		// neither. A scroll side then replaces that arrow's resting sprite with _c. Example:
		// scroll_left with AT_MIDDLE shows Pre _c and Next _n.
		boolean pre_on = (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT || arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
		boolean next_on = (arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT || arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
		boolean pre_c = (item_lr == AppDelegate.ItemScroll_LR.scroll_left);
		boolean next_c = (item_lr == AppDelegate.ItemScroll_LR.scroll_right);
		
		PreArrowSprite_d.setVisible(!pre_c && !pre_on);
		PreArrowSprite_n.setVisible(!pre_c && pre_on);
		PreArrowSprite_c.setVisible(pre_c);
		
		NextArrowSprite_d.setVisible(!next_c && !next_on);
		NextArrowSprite_n.setVisible(!next_c && next_on);
		NextArrowSprite_c.setVisible(next_c);
	}
	
	public void DoneLoading(float dt)
	{
		// Unused textures are purged on every tick, before the loading check.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		if(isLoading==false)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			unschedule("DoneLoading");
			itemscroll.setVisible(true);
			itemscroll.setIsTouchEnabled(true);
			enable_btn();
			// With four lessons or fewer both arrows rest in the _d state. With more, the row
			// starts at its left end, so only Next shows _n. arrType is stored on the scroll to
			// match.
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
			app.showAd();
			QuestLayer.Go_Roop();
			questGuideLayer.StartGuide();
		}
	}
	
	public void setCloseButton()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// A button and a wider background item share CloseCallback, so a tap on either closes the
		// scene.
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
	 * Stops the timers and removes the layers, then returns to the city map or the menu.
	 */
	public void Leave_Scene()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The ad is hidden first, before any removal that could throw.
		app.hiddenAd();
		try
		{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			
			// Timers are stopped before the layers are removed, so none of them fires on a
			// detached layer. Any exception is dropped, so the caller still goes on to replace the
			// scene.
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
	}
	
	public void CloseCallback(Object pSender)
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(QuestLayer!=null)
		{
			// In the movie city, leaving is refused while the quest layer reports IS_VERY_BUSY and
			// auto quest is off. Otherwise the quest loop is stopped and marked busy before the
			// exit.
			if(app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY == true && app.s_status.Is_Quest_Auto == false)
			{
				return;
			}
			else
			{
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}
		}
		// Double taps cannot leave twice, because the first one sets enter_scene. The close sound
		// plays after the replacement scene has been set.
		if(enter_scene == false)
		{
			enter_scene = true;
			Leave_Scene();
			
			// 씬이동
			if(IS_FROM_MAIN == true)
				CCDirector.sharedDirector().replaceScene(new MainScene());
			else
				CCDirector.sharedDirector().replaceScene(new MenuScene());
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Need_Money offers the bank, Need_Energy and Need_Rest offer the restaurant, any other type
	 * has a single OK. Every choice removes the popup (tag 10000).
	 */
	public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text)
	{
		// Marks the scene busy and ends with disable_btn, so only the popup's own buttons respond
		// until one of them removes it.
		IS_BUSY = true;
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0,0));
		popup.setPosition(app.ccp(0,0));
		popup.setBgTypefull(false);
		
		String ok_selector = null;
		// A null selector means the popup gets a single OK button that only closes it.
		if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Money)
			ok_selector = "Go_Bank";
		else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Energy || popup_type==AppDelegate.PopUp_Type.POUP_Need_Rest)
			ok_selector = "Go_Restaurant";
		
		if(ok_selector != null)
		{
			CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png",this,"ClosePopup" );
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png",this,ok_selector );
			OKItem.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			
			// Close and OK are centred as a pair with a 4*Retina gap. OK's x follows Close's
			// resulting position plus Close's width and the gap.
			CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2-(CloseItem.getContentSize().width+4*app.Retina+OKItem.getContentSize().width)/2) - (143*app.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*app.Retina));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4*app.Retina,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50.5f*app.Retina-app.n_Margin_Y));
			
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
		
		// Shorter text gets a bigger font. Fifty or more characters add 0, 40–49 add 1, 20–39 add
		// 2, and under 20 add 3. Example: 30 characters with font_adjust 0 give size 14*Retina.
		int adjust_font = 0;
		if(text.length()>=50)
			adjust_font = 0;
		else if(text.length()>=40)
			adjust_font = 1;
		else if(text.length()>=20)
			adjust_font = 2;
		else
			adjust_font = 3;
		
		// The text is passed through Get_Trans_Ments with the same 220*Retina width and font size
		// as the label that shows it.
		String	textStr = app.Get_Trans_Ments(text, 220*app.Retina, (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(220*app.Retina, 64*app.Retina),CCLabel.TextAlignment.CENTER,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);

		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width-app.Width_Gap)/2 - Textlabel.getContentSize().width/2) - (143*app.Retina)/2,
										popup.getContentSize().height/2 - Textlabel.getContentSize().height/2));
		popup.addChild(Textlabel);
		// Tag 10000 is what ClosePopup, Go_Bank and MakePopUp's callers use to remove this popup.
		this.addChild(popup,10000,10000);
		disable_btn();
	}
	
	public void Go_Bank(Object pSender)
	{
		// The bank is pushed on top, so this scene stays on the stack without Leave_Scene, and
		// enter_scene stays false for when the player returns.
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
	
	public void Go_Restaurant(Object pSender)
	{
		// The popup is left in place, because Leave_Scene and replaceScene discard the whole
		// scene.
		if(enter_scene == false)
		{
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			Leave_Scene();
			CCDirector.sharedDirector().replaceScene(new FoodScene());
		}
	}
	
	public void ClosePopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000,true);
		IS_BUSY = false;
		enable_btn();
	}
	
	public void enable_btn()
	{
		// Each layer is null-checked, so this can run at any point in the scene's life. It also
		// clears the quest busy flag and brings the guide back.
		if(QuestLayer!=null)
			QuestLayer.IS_BUSY = false;
		if(questGuideLayer!=null)
			questGuideLayer.ShowGuide();
		if(CloseMenu!=null)
			CloseMenu.setIsTouchEnabled(true);
		if(itemscroll!=null)
			itemscroll.setIsTouchEnabled(true);
		if(characterLayer!=null)
		{
			characterLayer.setIsTouchEnabled(true);
			if(characterLayer.HompiMenu!=null)
				characterLayer.HompiMenu.setIsTouchEnabled(true);
		}
		if(topstatusLayer!=null)
			topstatusLayer.enableMenuBtn();
	}
	
	/**
	 * QuestLayer.IS_BUSY is set too, so quest handling pauses while input is off.
	 */
	public void disable_btn()
	{
		// Each layer is null-checked, the same as in enable_btn.
		if(QuestLayer!=null)
			QuestLayer.IS_BUSY = true;
		if(questGuideLayer!=null)
			questGuideLayer.HiddenGuide();
		if(CloseMenu!=null)
			CloseMenu.setIsTouchEnabled(false);
		if(itemscroll!=null)
			itemscroll.setIsTouchEnabled(false);
		if(characterLayer!=null)
		{
			characterLayer.setIsTouchEnabled(false);
			if(characterLayer.HompiMenu!=null)
				characterLayer.HompiMenu.setIsTouchEnabled(false);
		}
		if(topstatusLayer!=null)
			topstatusLayer.disableMenuBtn();
	}
	
	/**
	 * Called by the item scroll once coin and energy suffice; the event talk then calls
	 * Update_Acting.
	 */
	public void Do_Acting(Item item_data)
	{
		// Input stays off through the event; now_item must be stored before the event ends in
		// Update_Acting.
		disable_btn();
		now_item = item_data;
		Event_Layer.Event_Start(item_data);
	}
	
	public void StoryStart()
	{
		Event_Layer.Story_Start();
	}
	
	/**
	 * Starts the same event without disabling input or setting now_item.
	 */
	public void Lock_Event_Start(Item item_data)
	{
		Event_Layer.Event_Start(item_data);
	}
	
	/**
	 * Pays the lesson in now_item: coin and energy go down by its price, acting goes up by its
	 * value, and the game is saved.
	 */
	public void Update_Acting()
	{
        // Shows the happy face first. Then each stat is parsed, changed and stored, and an
        // animation is queued with the amount of change in After_Val, not the new total.
        characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
        
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// 코인
		int item_coin = Integer.parseInt(now_item.coin);
		// Example: owning 500 coins and paying 120 stores 380 and animates a drop of 120.
		int own_coin = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin)) - item_coin;
		app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin,String.valueOf(own_coin));

		Ani_Item aniItem = new Ani_Item();
		aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.update_type = AppDelegate.UpdateType.DOWN;
		aniItem.IS_IMG_ANI = false;
		aniItem.After_Val = item_coin;
		animationLayer.GoAnimation(aniItem);		
		
		// 에너지
		int item_energy = Integer.parseInt(now_item.energy);
		// Energy is read from and written to app.s_status directly, not through get_data and
		// set_data.
		int own_energy = Integer.parseInt(app.s_status.St_Energy) - item_energy;
		app.s_status.St_Energy = String.valueOf(own_energy);
		
		Ani_Item aniItem2 = new Ani_Item();
		aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
		aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		aniItem2.update_type = AppDelegate.UpdateType.DOWN;
		aniItem2.IS_IMG_ANI = false;
		aniItem2.After_Val = item_energy;
		animationLayer.GoAnimation(aniItem2);
		
		// 연기력
		int item_acting = Integer.parseInt(now_item.acting);
		int own_acting = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting)) + item_acting;
		app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Acting,String.valueOf(own_acting));

		Ani_Item aniItem3 = new Ani_Item();
		aniItem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Acting;
		aniItem3.fix_type = AppDelegate.Ani_Fix_Type.Scroll_Item_Fix;
		// Only the acting animation is an image; it starts at app.nowPointX and nowPointY and
		// lasts 0.5 s.
		aniItem3.StartX = app.nowPointX;
		aniItem3.StartY = app.nowPointY;
		aniItem3.during_time = 0.5f;
		aniItem3.update_type = AppDelegate.UpdateType.UP;
		aniItem3.IS_IMG_ANI = true;
		aniItem3.After_Val = item_acting;
		animationLayer.GoAnimation(aniItem3);
		
        // The changed coin, energy and acting values are saved in one call after all three
        // updates.
        app.data_save_witout_network(false);
	}
		
}
