/*
 * Builds and runs the shop screen. The constructor assembles everything: the background, the frame
 * and arrow sprites, the scroll helper buttons, and the status and character layers. It then adds
 * an item scroll chosen by area and event flags, the close and pet shop buttons, a loading
 * overlay, and the quest, event, animation and guide layers, which it wires to each other. The
 * constructor ends with all input disabled and DoneLoading scheduled; the first tick of
 * DoneLoading hides the overlay, re-enables input and starts the story, quest and guide flows.
 * Controll_Arrow picks which arrow sprites are visible. Go_Shop, goPetShop and CloseCallback leave
 * for another scene, and MakePopUp and ClosePopup bracket a modal popup with disable_btn and
 * enable_btn.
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
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;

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

/**
 * The fields are public so that child layers and callers can reach them; TopStatusLayer is handed
 * this scene in its constructor.
 */
public class ShopScene extends CCScene {

	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public TopStatusLayer topstatusLayer;
	public QuestCheckLayer QuestLayer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	/**
	 * Tag given to the item scroll child in addChild, so the scroll can be looked up by tag 1.
	 */
	public static final int ItemScroll = 1;
	
	public CCMenu FirstMenu;
	
	/**
	 * Set to true by the first call to Go_Shop or CloseCallback. Any later call skips the teardown
	 * and scene replacement, so repeated taps cannot run them twice.
	 */
	public boolean enter_scene = false;
	public CCMenu CloseMenu;
	/**
	 * Starts false and becomes true once DoneLoading has done its work; it keeps that work from
	 * running a second time.
	 */
	public boolean isLoading;
	public CCSprite LoadingSprite;
	
	public EventLayer Event_Layer;
	
	public CCScene prevScene;
	
	/**
	 * Draw order for the scene's children, where higher values draw on top: the background is 0,
	 * the item scroll is 1, and the frame, arrows and menus are 2, so the frame overlaps the
	 * scroll's edges. The loading overlay and the quest, event, animation and guide layers use 3.
	 * Popups (10000) and the black side sprites (9999999) use larger literal values.
	 */
	public enum Z
	{
		kBg(0),kScroll(1),kNormal(2),kLoading(3);
		
		private final int value;
		
		Z(int value)
		{
			this.value = value;
		}
		
		public int value()
		{
			return value;
		}
	};
	
	/**
	 * Each arrow has three sprites stacked at the same position. Controll_Arrow keeps exactly one
	 * of the three visible per side, which swaps the look without moving anything.
	 */
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	
	
	/**
	 * Filled in by the constructor from the area and event flags, and added as a child with tag
	 * ItemScroll.
	 */
	public ItemScrollLayer itemscroll;
	/**
	 * Read only by CloseCallback: true returns to MainScene, false returns to MenuScene. It
	 * defaults to true.
	 */
	public boolean IS_FROM_MAIN = true;
	
	
	public ShopScene()
	{
		super();
		// Logs a Flurry analytics event each time a ShopScene is built.
		FlurryAgent.logEvent("Visit_ShopScene");
		
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		appScale.setScaleNode(this);
		
		// The two black side sprites are anchored at their lower-left corner. The left one sits at
		// x = -width, so its right edge meets x = 0, and the right one starts at Configs.I_WIDTH.
		// Their very high z keeps them above every other child, so anything drawn past the play
		// area is covered.
		if(appScale.Show_Black_Side == true )
		{
			CCSprite LeftSprite = appScale.sprite("Black_Side.png");
	        LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	        LeftSprite.setPosition(appScale.ccp(0 - LeftSprite.getContentSize().width, 0));	
	        addChild(LeftSprite, 9999999);
	        
	        CCSprite RightSprite = appScale.sprite("Black_Side.png");
	        RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	        RightSprite.setPosition(appScale.ccp(Configs.I_WIDTH, 0));	
	        addChild(RightSprite, 9999999);
		}
		appScale.DelAppMint();
		
		
		//Back Ground
		CCSprite BgSprite = appScale.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        // Positions are written in base units and multiplied by appScale.Retina. With Retina 2,
        // for example, this offset becomes (4, 5).
        BgSprite.setPosition(appScale.ccp(2*appScale.Retina, 2.5f*appScale.Retina));
        addChild(BgSprite, Z.kBg.value());
        
        String[] Menu_Title ={CCDirector.sharedDirector().getActivity().getResources().getString(R.string.shop_title)};
		// The title size is 17 plus the integer in the font_adjust string resource; for example,
		// "-2" gives 15, which is then multiplied by Retina. Integer.parseInt throws
		// NumberFormatException if that resource is not an integer.
		int title_size = 17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust));
		CCLabel TitleLabel = CCLabel.makeLabel(Menu_Title[0], CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),  (float)title_size*appScale.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
        // Centres the title over BgSprite and shifts it right by 2*Retina. With bg width 480,
        // label width 100 and Retina 1, x is 240 - 50 + 2 = 192.
        TitleLabel.setPosition(appScale.ccp((BgSprite.getContentSize().width/2) - (TitleLabel.getContentSize().width/2) + 2*appScale.Retina, 260*appScale.Retina));
        addChild(TitleLabel);
        
        
        //Texture Format Change
        Bitmap.Config Default_Pixel = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		//Texture Format Change
        
        CCSprite BgSprite2 = appScale.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0, 0));
        BgSprite2.setPosition(appScale.ccp(2.5f*appScale.Retina, 56*appScale.Retina));
        addChild(BgSprite2, Z.kBg.value());
        
        CCSprite BgSprite3 = appScale.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0, 0));
        BgSprite3.setPosition(appScale.ccp(0, 0));
        addChild(BgSprite3, Z.kNormal.value());
        
        
        
        //Texture Format Default
		CCTexture2D.setDefaultAlphaPixelFormat(Default_Pixel);
		//Texture Format Default
        
        CCSprite BgSprite4 = appScale.sprite("shop_menu_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0, 0));
        // BgSprite4 is a child of BgSprite3, so it is placed in that sprite's local coordinates
        // with CGPoint.ccp. Scene-level children are placed with appScale.ccp instead.
        BgSprite4.setPosition(CGPoint.ccp(1*appScale.Retina, 56*appScale.Retina));
        BgSprite3.addChild(BgSprite4);
        
        
      //Texture Format Change
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		//Texture Format Change
		
		PreArrowSprite_d = appScale.sprite("arrow1_pre_d.png");
        PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
        PreArrowSprite_d.setPosition(CGPoint.ccp(9*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(PreArrowSprite_d, Z.kNormal.value());
		PreArrowSprite_n = appScale.sprite("arrow1_pre_n.png");
        PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
        PreArrowSprite_n.setPosition(CGPoint.ccp(9*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(PreArrowSprite_n, Z.kNormal.value());
		PreArrowSprite_c = appScale.sprite("arrow1_pre_c.png");
        PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
        PreArrowSprite_c.setPosition(CGPoint.ccp(9*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(PreArrowSprite_c, Z.kNormal.value());
        
        PreArrowSprite_n.setVisible(false);
        PreArrowSprite_c.setVisible(false);
        
        NextArrowSprite_d = appScale.sprite("arrow1_next_d.png");
        NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0));
        NextArrowSprite_d.setPosition(CGPoint.ccp(317*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(NextArrowSprite_d, Z.kNormal.value());
		NextArrowSprite_n = appScale.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0));
        NextArrowSprite_n.setPosition(CGPoint.ccp(317*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(NextArrowSprite_n, Z.kNormal.value());
		NextArrowSprite_c = appScale.sprite("arrow1_next_c.png");
        NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0));
        NextArrowSprite_c.setPosition(CGPoint.ccp(317*appScale.Retina, 133*appScale.Retina));
        BgSprite3.addChild(NextArrowSprite_c, Z.kNormal.value());
        
        
        NextArrowSprite_d.setVisible(false);
        NextArrowSprite_c.setVisible(false);
        
        
		// Both states of each helper item use the same image. The items sit beside the arrows (x 1
		// and 310, against arrows at 9 and 317) and send SLeftCallback or SRightCallback to this
		// scene.
		CCMenuItem ScrollLeftMenuItem = appScale.item("scroll_helper1.png", "scroll_helper1.png", this, "SLeftCallback");
        ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
        ScrollLeftMenuItem.setPosition(CGPoint.ccp(1*appScale.Retina, 95*appScale.Retina));
        
        CCMenuItem ScrollRightMenuItem = appScale.item("scroll_helper1.png", "scroll_helper1.png", this, "SRightCallback");
        ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
        ScrollRightMenuItem.setPosition(CGPoint.ccp(310*appScale.Retina, 95*appScale.Retina));
        
        CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem, ScrollRightMenuItem);
        ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        ScrollHelperMenu.setPosition(appScale.ccp(0, 0));	
        addChild(ScrollHelperMenu, Z.kNormal.value());
		
		
		
        
      //Texture Format Default
  		CCTexture2D.setDefaultAlphaPixelFormat(Default_Pixel);
  		//Texture Format Default
        
        


		substatusLayer = new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_shop.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		substatusLayer.setPosition(appScale.ccp(337*appScale.Retina, 0));
		addChild(substatusLayer, Z.kNormal.value());

		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		characterLayer.setPosition(appScale.ccp(337*appScale.Retina, 4*appScale.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());

		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		topstatusLayer.setPosition(appScale.ccp(0, 0));
		addChild(topstatusLayer, Z.kNormal.value());
		// Registered on the application object; DoneLoading assigns it again right before it calls
		// Go_PreGift.
		appScale.topstatuslayer = topstatusLayer;
		
		// Becomes true only when a summer or winter event list is chosen; it then keeps the pet
		// shop buttons from being added.
		boolean IS_EVENT = false;
		// Movie City and Gallywood each use their own event flag together with
		// appScale.IS_EVENT_SHOP, then a summer/winter flag (1 means winter), and otherwise the
		// plain list. The Gallywood list names end in "g", and Venus always uses shop_itemv.
		if(appScale.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			if(AppDelegate.MOVIE_EVENT_SHOP ==1 && appScale.IS_EVENT_SHOP == true)
			{
				if(AppDelegate.MOVIE_SUMMER_WINTER ==1)
				{
					FlurryAgent.logEvent("VISIT_SHOPWINTERSCENE");
					// The scroll rectangle is x 30, y 54, width 290, height 174 in base units;
					// with Retina 2 it becomes (60, 108, 580, 348). The same rectangle and "HOR"
					// argument are used for every list.
					itemscroll  = ItemScrollLayer.MakeScroll("winter_shop_item", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
				}
				else
				itemscroll  = ItemScrollLayer.MakeScroll("summer_shop_item", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
				IS_EVENT = true;
			}
			else
				itemscroll  = ItemScrollLayer.MakeScroll("shop_item", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
		}
		else if(appScale.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			if(AppDelegate.GW_EVENT_SHOP ==1  && appScale.IS_EVENT_SHOP == true )
			{
				if(AppDelegate.GW_SUMMER_WINTER ==1)
				{	
					FlurryAgent.logEvent("VISIT_SHOPWINTER2SCENE");
					itemscroll  = ItemScrollLayer.MakeScroll("winter_shop_itemg", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
				}
				else
					itemscroll  = ItemScrollLayer.MakeScroll("summer_shop_itemg", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
				IS_EVENT = true;
			}
			else
				itemscroll  = ItemScrollLayer.MakeScroll("shop_itemg", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
		}
		else if(appScale.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			itemscroll  = ItemScrollLayer.MakeScroll("shop_itemv", CGRect.make(30*appScale.Retina, 54*appScale.Retina, 290*appScale.Retina, 174*appScale.Retina), "HOR","SHOP","SHOP",null);
		}
		
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(appScale.ccp(0, 0));
		// Hands the scroll the same status layer instances this scene holds, so both refer to one
		// object each.
		itemscroll.substatusLayer  = substatusLayer;
		itemscroll.topstatusLayer = topstatusLayer;
		// Z kScroll places the scroll below the frame and arrows (kNormal) but above the
		// background.
		addChild(itemscroll, Z.kScroll.value(), ItemScroll);
		
		
		// Built before disable_btn runs at the end of the constructor, so CloseMenu is non-null by
		// then and starts out disabled.
		setCloseButton();
		
		// Pet shop buttons appear only when AppDelegate.PET_SHOP is 1, no event list was chosen
		// and the area is not Venus.
		if(AppDelegate.PET_SHOP == 1 && IS_EVENT ==false && appScale.selectedArea != AppDelegate.AREA_CODE.eVENUS)
		{
			setPetShop();
		}
		
		isLoading = false;
		// The loading overlay covers the scene at z kLoading. It is shown only when
		// IS_LOADING_ANI_OK is true, and DoneLoading hides it.
		LoadingSprite = appScale.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        LoadingSprite.setPosition(appScale.ccp(0, 0));		      
        addChild(LoadingSprite, Z.kLoading.value());   
        LoadingSprite.setVisible(true);  
        
        if(appScale.IS_LOADING_ANI_OK == false)
        	LoadingSprite.setVisible(false);  
        
        appScale.hiddenAd();
        
        
		
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(appScale.ccp(0, 0));
		addChild(QuestLayer,  Z.kLoading.value());
		
		Event_Layer = new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(appScale.ccp(0, 0));
		addChild(Event_Layer,  Z.kLoading.value());
		
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(appScale.ccp(0, 0));
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		addChild(animationLayer,  Z.kLoading.value());
		
	
		// Cross-links the layers: the quest and event layers get the animation and character
		// layers, and the animation and top status layers get each other. All of these links are
		// in place before DoneLoading calls Story_Start and Go_Roop.
		QuestLayer.animationlayer = animationLayer;
		Event_Layer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		Event_Layer.characterLayer = characterLayer;
		
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(appScale.ccp(0, 0));
		addChild(questGuideLayer,  Z.kLoading.value());
		
		
		
		topstatusLayer.animationLayer = animationLayer;
		
		// Sets QuestLayer.IS_BUSY and turns off touch on the scroll, the close menu, the character
		// layer and the top status buttons, until DoneLoading calls enable_btn.
		disable_btn();
		
		// Calls DoneLoading every 0.4 s. The first call does the setup and unschedules itself.
		schedule("DoneLoading", 0.4f);
	}
	
	/**
	 * Adds two buttons that both call goPetShop: tag 1 and tag 3 (the premium button). The tag
	 * later becomes the level string for ShopClothScene. The premium button gets a lock overlay
	 * showing the required star count when the player's stars (St_Star, read as a string and
	 * parsed) are below the threshold. The threshold is 2000 in Gallywood or Venus and 5000 in any
	 * other area.
	 */
	public void setPetShop()
	{
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		CCMenuItem PetMenuItem = appScale.item("petshop_button_n.png", "petshop_button_c.png", this, "goPetShop");
		PetMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
  		PetMenuItem.setPosition(CGPoint.ccp(26*appScale.Retina, 7*appScale.Retina));
  		PetMenuItem.setTag(1);
  		
  		CCMenuItem PetMenuItem2 = appScale.item("petshop_premium_button_n.png", "petshop_premium_button_c.png", this, "goPetShop");
		PetMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
  		PetMenuItem2.setPosition(CGPoint.ccp(177*appScale.Retina, 7*appScale.Retina));
  		PetMenuItem2.setTag(3);
  		
  		boolean IS_LOCK = false;
  		
  		int need_star = 5000;
  		if(appScale.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD || appScale.selectedArea == AppDelegate.AREA_CODE.eVENUS )
  			need_star = 2000;
  		if(Integer.parseInt(appScale.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star)) < need_star)
  			IS_LOCK = true;
  		
  		if(IS_LOCK == true)
  		{
			CCSprite LockSprite = appScale.sprite("petshop_lock_bg.png");
			LockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	        // Centres LockSprite on the premium item. For an item of 140x40 and a lock of 100x30,
	        // it lands at (20, 5).
	        LockSprite.setPosition(CGPoint.ccp(PetMenuItem2.getContentSize().width/2 - LockSprite.getContentSize().width/2 ,PetMenuItem2.getContentSize().height/2 - LockSprite.getContentSize().height/2));		      
	        PetMenuItem2.addChild(LockSprite);   
			
			
			CCSprite LockIconSprite = appScale.sprite("pet_icon_lock.png");
			LockIconSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LockSprite.addChild(LockIconSprite); 
			
			CCSprite StarSprite = appScale.sprite("icon_star.png");
			StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			PetMenuItem2.addChild(StarSprite); 
			
			
			// The star count label's texture is created in ARGB_8888, and the previous default is
			// restored right after.
			Bitmap.Config Default_Pixel = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			// The atlas label starts at "0" and its character map begins at '+'. The (int) cast
			// applies to Retina before the multiply, so Retina 1.5 gives cells of 6x8.
			CCLabelAtlas FPSLabel_ = appScale.label("0", "item_number.png", (int)appScale.Retina*6, (int)appScale.Retina*8, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(Default_Pixel);
			
			
			FPSLabel_.setString(String.valueOf(need_star));
			FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			// Center the lock icon, star icon and star count as one row
			float x = PetMenuItem2.getContentSize().width/2 - ( LockIconSprite.getContentSize().width + 4f + StarSprite.getContentSize().width + 3f + FPSLabel_.getContentSize().width)/2;
			// The lock icon is a child of LockSprite, so its y is centred on LockSprite's height.
			// The star and the label are children of the item, so they are centred on the item's
			// height.
			LockIconSprite.setPosition(CGPoint.ccp(x, LockSprite.getContentSize().height/2 - LockIconSprite.getContentSize().height/2));
			StarSprite.setPosition(CGPoint.ccp(x + LockIconSprite.getContentSize().width + 4f, PetMenuItem2.getContentSize().height/2 - StarSprite.getContentSize().height/2));
			FPSLabel_.setPosition(CGPoint.ccp(x + LockIconSprite.getContentSize().width + 4f + StarSprite.getContentSize().width + 3f, PetMenuItem2.getContentSize().height/2 - FPSLabel_.getContentSize().height/2));
			PetMenuItem2.addChild(FPSLabel_);  
  		}
  		
  		
  		CCMenu PetMenu = CCMenu.menu(PetMenuItem, PetMenuItem2);
  		PetMenu.setAnchorPoint(CGPoint.ccp(0, 0));
  		PetMenu.setPosition(appScale.ccp(0, 0));	 
  		addChild(PetMenu);
		
	}
	
	/**
	 * Recomputes the same star threshold as setPetShop. A tap on the locked premium button (tag 3)
	 * plays the lock sound and opens a popup; any other tap marks IS_PET_SHOP and moves to
	 * ShopClothScene. That scene gets this scene as prevScene and the tag as its level, for
	 * example "3". This path does not check enter_scene or remove the layers.
	 */
	public void goPetShop(Object sender)
	{
		CCMenuItem item = (CCMenuItem)sender;
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		int need_star = 5000;
		if(appScale.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD || appScale.selectedArea == AppDelegate.AREA_CODE.eVENUS )
			need_star = 2000;
		if(item.getTag() ==3 && Integer.parseInt(appScale.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star)) < need_star)
		{
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
			MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_star));
		}
		else
		{
			appScale.IS_PET_SHOP = true;
			ShopClothScene shop_scene = new ShopClothScene();
			shop_scene.prevScene = this;
			shop_scene.initItemLevel(String.format("%d", item.getTag()));
			CCDirector.sharedDirector().replaceScene(shop_scene);
		}
	}

	/**
	 * Forwards the helper button tap to the item scroll; nothing happens if no scroll was built.
	 */
	public void SLeftCallback(Object sender)
	{
		if(itemscroll != null)
		{
			itemscroll.left_scroll();
		}
	}
	
	public void SRightCallback(Object sender)
	{
		if(itemscroll != null)
		{
			itemscroll.right_scroll();
		}
	}
	
	/**
	 * arrow_type sets the resting sprites: AT_LEFT shows previous _d and next _n, AT_RIGHT shows
	 * previous _n and next _d, AT_MIDDLE shows both _n, and AT_NONE shows both _d. scroll_left
	 * then switches the previous arrow to _c, and scroll_right switches the next arrow to _c; the
	 * other side keeps its resting sprite. Every branch sets all six sprites, and enum values not
	 * listed leave them unchanged.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr,AppDelegate.ItemScroll_ArrowType arrow_type)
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
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
				
			}
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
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
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
				
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
				
			}
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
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
	 * Called by the scheduler; the interval argument is not used. The unused textures are cleared
	 * on every tick before the isLoading check.
	 */
	public void DoneLoading(float d)
	{
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		if(isLoading == false)
		{
			AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
			// Runs once. It hides the ad and the overlay, sets isLoading and unschedules itself,
			// then re-enables input before it starts the story, quest and guide flows.
			appScale.hiddenAd();
			LoadingSprite.setVisible(false); 
			isLoading = true;
			unschedule("DoneLoading");
	
			enable_btn();
			
			Story_Talk nowstory = (Story_Talk)appScale.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
			// A story starts only if a current story object exists, the stored story status is not
			// Story_End, and the story's location is the shop.
			if(nowstory != null && appScale.get_story_status(appScale.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End
					&& nowstory.Location == AppDelegate.Story_Location.SB_Shop)
			{
				Event_Layer.Story_Start();
			}
			QuestLayer.Go_Roop();
			
			
			questGuideLayer.StartGuide();
			
			if(appScale.target_store == AppDelegate.StoreType.SKT || appScale.target_store == AppDelegate.StoreType.LGT_AL)
			{
				// Reads the app's private preferences file (mode 0). When the ACCELATOR flag is
				// missing or false, Go_PreGift runs using this scene's top status layer; this
				// check happens only for the SKT and LGT_AL store types.
				SharedPreferences prefs = CCDirector.sharedDirector().getActivity().getSharedPreferences(
					      "MyPrefsFile", 0);
					boolean IS_ACCELATOR = prefs.getBoolean("ACCELATOR", false);
				if(IS_ACCELATOR == false)
				{
					appScale.topstatuslayer = topstatusLayer;
					appScale.Go_PreGift();
				}
			}
			
			// In an event shop, both arrows show _d and the scroll's arrType is set to AT_NONE.
			if(appScale.IS_EVENT_SHOP ==true)
			{
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
				
		}
	}
	

	
	/**
	 * Leaves for ShopClothScene with the given level string; only the first call while enter_scene
	 * is false does anything. The teardown stops scheduled selectors before it removes each layer
	 * with cleanup. Any exception in the teardown is caught and dropped, so the scene switch still
	 * happens. No prevScene is set here.
	 */
	public void Go_Shop(String level_data)
	{
		if(enter_scene ==false)
		{
			
			enter_scene = true;
			
			try{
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
				removeChild(questGuideLayer, true);
				removeChild(Event_Layer, true);
				unscheduleAllSelectors();
				cleanup();
			}catch(Exception e){}
			
			
			ShopClothScene shop_scene = new ShopClothScene();
			shop_scene.initItemLevel(level_data);
			CCDirector.sharedDirector().replaceScene(shop_scene);
			
		}
	}
	
	/**
	 * Both items call CloseCallback. close_bg.png sits a little below and to the left of the close
	 * button, so tapping either one closes. CloseMenu is kept in a field so that enable_btn and
	 * disable_btn can toggle it.
	 */
	public void setCloseButton()
	{
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		
		CCMenuItem CloseMenuItem = appScale.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
  		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
  		CloseMenuItem.setPosition(CGPoint.ccp(307*appScale.Retina, 260*appScale.Retina));	
  		
  		CCMenuItem CloseMenuItem2 = appScale.item("close_bg.png", "close_bg.png", this, "CloseCallback");
  		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
  		CloseMenuItem2.setPosition(CGPoint.ccp(296*appScale.Retina, 254*appScale.Retina));	

  		
  		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
  		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
  		CloseMenu.setPosition(appScale.ccp(0, 0));	 
  		addChild(CloseMenu);
	}
	
	/**
	 * In Movie City, while QuestLayer.IS_VERY_BUSY is set and auto quest is off, it returns at
	 * once and nothing changes. Otherwise it marks the quest layer busy and stops its loop, which
	 * happens even when enter_scene is already true. The first such call then tears the scene down
	 * and returns to MainScene or MenuScene.
	 */
	public void CloseCallback(Object sender)
	{
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		
		if(QuestLayer != null)
		{
			if(appScale.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY ==true)
			{
				if(appScale.s_status.Is_Quest_Auto ==false)
				{
					return;
				}
			}
			
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		
		
		if(enter_scene ==false)
		{
			enter_scene = true;
			
			appScale.hiddenAd();
			// Clearing this means the next ShopScene builds a plain item list and keeps the pet
			// shop buttons, and its DoneLoading skips the event arrow reset.
			appScale.IS_EVENT_SHOP = false;
			try{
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
				removeChild(questGuideLayer, true);
				removeChild(Event_Layer, true);
				unscheduleAllSelectors();
				cleanup();
			}catch(Exception e){}
			
			
			if(IS_FROM_MAIN ==true)
				CCDirector.sharedDirector().replaceScene(new MainScene());
			else
				CCDirector.sharedDirector().replaceScene(new MenuScene());
			
			// The close sound plays after replaceScene has been requested.
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
			
		}
	}
	
	
	/**
	 * When PopUpBtn is null, an OK button is built that calls ClosePopup; otherwise the caller's
	 * menu is added as it is, along with its own callbacks. The text goes to Get_Trans_Ments with
	 * a 220*Retina width and the font size, and the result is drawn centred in a 220x64 box.
	 */
	public void MakePopUp(CCMenu PopUpBtn,String text)
	{
		AppDelegate appScale = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(appScale.ccp(0, 0));
		popup.setBgTypefull(false);
		
		if(PopUpBtn == null)
		{
			CCMenuItem CloseItem = appScale.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");   
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(appScale.ccp_reverse(0, 0));	
			
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			
			// The button goes left of centre by half its width plus 71.5*Retina, and 50*Retina
			// below centre. With a popup width of 400, Width_Gap 0, button width 60 and Retina 1,
			// x = 200 - 30 - 71.5 = 98.5.
			float Button_x = (popup.getContentSize().width-appScale.Width_Gap)/2 - CloseItem.getContentSize().width/2 - ((143*appScale.Retina)/2);
			float Button_y = popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 - 50*appScale.Retina;
			popupMenu.setPosition(CGPoint.ccp(Button_x,Button_y));	 
			popup.addChild(popupMenu);
		}
		else
		{
			popup.addChild(PopUpBtn);
		}
		
		
		// Shorter texts get a larger font
		int adjust_row = 0;
		if(text.length() >= 50)
			adjust_row = 0;
		else if(text.length() >= 40 && text.length() < 50)
			adjust_row = 1;
		else if(text.length() >= 20 && text.length() < 40)
			adjust_row = 2;
		else 
			adjust_row = 3;
		
		// The size is 12 plus the length step plus font_adjust. For example, 30 characters falls
		// in the 20–39 band (+2), so with font_adjust "0" the size is 14 before the Retina factor.
		int font_size = 12+adjust_row+ Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust));
		String Ment = appScale.Get_Trans_Ments(text, 220*appScale.Retina , font_size*appScale.Retina);
		CGSize adjust_size = CGSize.make(220*appScale.Retina, 64*appScale.Retina);
		CCLabel Textlabel = CCLabel.makeLabel(Ment, adjust_size, CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), font_size*appScale.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		float Label_x = (popup.getContentSize().width-appScale.Width_Gap)/2 - Textlabel.getContentSize().width/2 - ((143*appScale.Retina)/2);
		float Label_y = popup.getContentSize().height/2 - Textlabel.getContentSize().height/2;
		Textlabel.setPosition(appScale.ccp_reverse(Label_x,Label_y));
		popup.addChild(Textlabel);
		

		
		// Tag 10000 is what ClosePopup removes. disable_btn blocks the rest of the scene until
		// then.
		addChild(popup, 10000, 10000);
		disable_btn();

	}
	
	/**
	 * Removes the popup with tag 10000 and cleans it up, then restores the input that MakePopUp
	 * turned off.
	 */
	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		removeChildByTag(10000, true);
		enable_btn();
		
	}
	
	/**
	 * Undoes disable_btn: it clears QuestLayer.IS_BUSY, shows the guide, and turns touch back on
	 * for the scroll, the close menu, the character layer and its HompiMenu, and the top status
	 * buttons. It is called from DoneLoading and ClosePopup.
	 */
	public void enable_btn()
	{
		if(QuestLayer != null)
		{
			QuestLayer.IS_BUSY = false;
		}
		if(questGuideLayer != null)
		{
			questGuideLayer.ShowGuide();
		}
		if(itemscroll != null)
		{
			itemscroll.setIsTouchEnabled(true);
		}
		if(CloseMenu != null)
		{
			CloseMenu.setIsTouchEnabled(true);
		}
		if(characterLayer != null)
		{
			characterLayer.setIsTouchEnabled(true);
		}
		if(characterLayer.HompiMenu != null)
		{
			characterLayer.HompiMenu.setIsTouchEnabled(true);
		}

		
		if(topstatusLayer != null)
		{
			topstatusLayer.enableMenuBtn();
		}
	}
	/**
	 * Blocks input during loading and while a popup is open. It is called at the end of the
	 * constructor and from MakePopUp, and both callers rely on a later enable_btn to undo it.
	 */
	public void disable_btn()
	{
		if(QuestLayer != null)
		{
			QuestLayer.IS_BUSY = true;
		}
		if(questGuideLayer != null)
		{
			questGuideLayer.HiddenGuide();
		}
		if(itemscroll != null)
		{
			itemscroll.setIsTouchEnabled(false);
		}
		if(CloseMenu != null)
		{
			CloseMenu.setIsTouchEnabled(false);
		}
		if(characterLayer != null)
		{
			characterLayer.setIsTouchEnabled(false);
		}
		if(characterLayer.HompiMenu != null)
		{
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		}
		
		if(topstatusLayer != null)
		{
			topstatusLayer.disableMenuBtn();
		}
	}
	
}
