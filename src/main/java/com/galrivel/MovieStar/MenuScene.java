/*
 * Builds and runs the main menu: eight area-specific buttons in a four-by-two grid, each with a
 * caption, plus status and character layers on the right and a close button. The constructor lays
 * everything out but keeps the button menu hidden and untouchable under a loading sprite, then
 * schedules DoneLoading, which reveals it on its first tick. Every button callback shares the
 * enter_scene guard, tears down this scene's layers and caches, and replaces the scene with its
 * destination; CloseCallback returns to MainScene instead. The artwork for each button is picked
 * from appDelegate.selectedArea when the scene is built.
 */
package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.flurry.android.FlurryAgent;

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

public class MenuScene extends CCScene{
	
	public CCScene prevScene;
	/**
	 * Set true by the first callback that starts a transition and never reset here, so at most one
	 * scene change can start from this menu even if several taps arrive before the replacement
	 * takes effect.
	 */
	public boolean enter_scene = false;
	
	public CCSprite BgSprite;
	
	/**
	 * Holds the eight area buttons; it is a child of BgSprite rather than of the scene, and stays
	 * hidden and untouchable until DoneLoading runs.
	 */
	public CCMenu menu;
	
	/**
	 * The three layers below are removed with cleanup by every callback before the scene is
	 * replaced.
	 */
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	public TopStatusLayer topstatusLayer;
	
	/**
	 * Created by setCloseButton; the constructor and DoneLoading toggle its touch handling, so it
	 * must exist before either touches it.
	 */
	public CCMenu CloseBtnmenu;
	public CCSprite LoadingSprite;
	/**
	 * Stays false while the loading sprite is shown; DoneLoading sets it true once the menu has
	 * been revealed.
	 */
	public boolean isLoading;
	
	/**
	 * Builds the whole layout in one pass; the order of the final steps matters because
	 * setCloseButton must create CloseBtnmenu before its touches are disabled at the end.
	 */
	public MenuScene(){
		
		FlurryAgent.logEvent("Visit_MenuScene");
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.setScaleNode(this);
		
		appDelegate.DelAppMint();
		appDelegate.hiddenAd();
		
		// Read once here; every button's image pair below is chosen from this value, and later
		// changes to selectedArea do not affect an already built menu.
		AppDelegate.AREA_CODE nowCity = appDelegate.selectedArea;
		
		
		
		// アスペクト比半端な部分を隠す
		if(appDelegate.Show_Black_Side){
			// Both side sprites get z-order 9999999 so they draw above every other child; the left
			// one is shifted left by its own width so its right edge meets x = 0, and the right
			// one starts at Configs.I_WIDTH.
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint( CGPoint.ccp(0,0));
			LeftSprite.setPosition(appDelegate.ccp(0-LeftSprite.getContentSize().width,0));
			addChild(LeftSprite,9999999);
			
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint( CGPoint.ccp(0,0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH,0));
			addChild(RightSprite,9999999);
		}
		
		BgSprite = appDelegate.sprite("bg_menu.png");
		BgSprite.setAnchorPoint( CGPoint.ccp(0,0));
		// The background is offset by (2, 2.5) scaled by Retina, and the button menu is attached
		// to it, so moving BgSprite moves all eight buttons together.
		BgSprite.setPosition(appDelegate.ccp(2*appDelegate.Retina,2.5f*appDelegate.Retina));
		addChild(BgSprite);
		
		
		
		
		// 背景左上
		CCSprite BgSprite3 = appDelegate.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint( CGPoint.ccp(0,0));
		BgSprite3.setPosition(appDelegate.ccp(0,0));
		addChild(BgSprite3);
		
		CCMenuItem ProfileMenuItem = null;
		// Profile is the only button with a plain else branch: Gallywood gets its own images and
		// every other area shares the default pair.
		if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			// Profile Button
			ProfileMenuItem = appDelegate.item("gw_m_profile_n.png",
					"gw_m_profile_c.png",
					this,
					"ProfileMenuCallback");
		}
		else{
			// Profile Button
			ProfileMenuItem = appDelegate.item("m_profile_n.png",
					"m_profile_c.png",
					this,
					"ProfileMenuCallback");
		}
		ProfileMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		ProfileMenuItem.setPosition(appDelegate.ccp(8*appDelegate.Retina,135*appDelegate.Retina));
		
		// Font size is the integer in font_adjust plus 13, times Retina; for example font_adjust
		// "2" with Retina 2 gives (2 + 13) * 2 = 30. Integer.parseInt throws NumberFormatException
		// if that resource is not a plain integer, which would abort the constructor.
		CCLabel TitleLabel1 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.profile_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel1.setAnchorPoint( CGPoint.ccp(0,0));
		// Right-aligns the caption with its button and places it 3.5*Retina above the button's
		// top: a button at x 8 with width 72 and a caption 40 wide gives caption x = 8 + 72 - 40 =
		// 40.
		TitleLabel1.setPosition(CGPoint.ccp(ProfileMenuItem.getPosition().x+ProfileMenuItem.getContentSize().width-TitleLabel1.getContentSize().width,
				ProfileMenuItem.getPosition().y+3.5f*appDelegate.Retina+ProfileMenuItem.getContentSize().height));
		addChild(TitleLabel1);
		
		
		
		// Home Button
		CCMenuItem HomeMenuItem = null;
		// From here on each button has exactly three branches, for Movie City, Gallywood and
		// Venus; the same area decides which image pair is used.
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			HomeMenuItem = appDelegate.item("m_01_n.png",
					"m_01_c.png",
					this,
					"HomeMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			HomeMenuItem = appDelegate.item("gw_home_menu_n.png",
					"gw_home_menu_c.png",
					this,
					"HomeMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			HomeMenuItem = appDelegate.item("vn_home_menu.png",
					"vn_home_menu_t.png",
					this,
					"HomeMenuCallback");
		}
		HomeMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Columns sit at x = 8, 88, 168 and 248 (80 apart) and rows at y = 135 for the top row and
		// 10 for the bottom row, each scaled by Retina.
		HomeMenuItem.setPosition(appDelegate.ccp(88*appDelegate.Retina,135*appDelegate.Retina));
		
		CCLabel TitleLabel2 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.home_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel2.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel2.setPosition(CGPoint.ccp(HomeMenuItem.getPosition().x+HomeMenuItem.getContentSize().width-TitleLabel2.getContentSize().width,
				HomeMenuItem.getPosition().y+3.5f*appDelegate.Retina+HomeMenuItem.getContentSize().height));
		addChild(TitleLabel2);
		
		
		
		
		// Acting Button
		CCMenuItem ActingMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			ActingMenuItem = appDelegate.item("m_02_n.png",
					"m_02_c.png",
					this,
					"ActingMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			ActingMenuItem = appDelegate.item("gw_acting_menu_n.png",
					"gw_acting_menu_c.png",
					this,
					"ActingMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			ActingMenuItem = appDelegate.item("vn_acting_menu.png",
					"vn_acting_menu_t.png",
					this,
					"ActingMenuCallback");
		}
		ActingMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Acting is the third column of the top row, at x = 168.
		ActingMenuItem.setPosition(appDelegate.ccp(168*appDelegate.Retina,135*appDelegate.Retina));
		
		
		CCLabel TitleLabel3 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.acting_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel3.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel3.setPosition(CGPoint.ccp(ActingMenuItem.getPosition().x+ActingMenuItem.getContentSize().width-TitleLabel3.getContentSize().width,
				ActingMenuItem.getPosition().y+3.5f*appDelegate.Retina+ActingMenuItem.getContentSize().height));
		addChild(TitleLabel3);
		
		
		
		
		// Beauty Button
		CCMenuItem BeautyMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			BeautyMenuItem = appDelegate.item("m_03_n.png",
					"m_03_c.png",
					this,
					"BeautyMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			BeautyMenuItem = appDelegate.item("gw_beauty_menu_n.png",
					"gw_beauty_menu_c.png",
					this,
					"BeautyMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			BeautyMenuItem = appDelegate.item("vn_beauty_menu.png",
					"vn_beauty_menu_t.png",
					this,
					"BeautyMenuCallback");
		}
		BeautyMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Beauty closes the top row at x = 248.
		BeautyMenuItem.setPosition(appDelegate.ccp(248*appDelegate.Retina,135*appDelegate.Retina));
		
		
		CCLabel TitleLabel4 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.beauty_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel4.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel4.setPosition(CGPoint.ccp(BeautyMenuItem.getPosition().x+BeautyMenuItem.getContentSize().width-TitleLabel4.getContentSize().width,
				BeautyMenuItem.getPosition().y+3.5f*appDelegate.Retina+BeautyMenuItem.getContentSize().height));
		addChild(TitleLabel4);
		
		
		
		
		
		// bank Button
		CCMenuItem BankMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			BankMenuItem = appDelegate.item("m_04_n.png",
					"m_04_c.png",
					this,
					"BankMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			BankMenuItem = appDelegate.item("gw_bank_menu_n.png",
					"gw_bank_menu_c.png",
					this,
					"BankMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			BankMenuItem = appDelegate.item("vn_bank_menu.png",
					"vn_bank_menu_t.png",
					this,
					"BankMenuCallback");
		}
		BankMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Bank starts the bottom row at the same x as Profile, with y dropping from 135 to 10.
		BankMenuItem.setPosition(appDelegate.ccp(8*appDelegate.Retina,10*appDelegate.Retina));
		
		CCLabel TitleLabel5 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.bank_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel5.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel5.setPosition(CGPoint.ccp(BankMenuItem.getPosition().x+BankMenuItem.getContentSize().width-TitleLabel5.getContentSize().width,
				BankMenuItem.getPosition().y+3.5f*appDelegate.Retina+BankMenuItem.getContentSize().height));
		addChild(TitleLabel5);
		
		
		
		// shop Button
		CCMenuItem ShopMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			ShopMenuItem = appDelegate.item("m_05_n.png",
					"m_05_c.png",
					this,
					"ShopMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			ShopMenuItem = appDelegate.item("gw_shop_menu_n.png",
					"gw_shop_menu_c.png",
					this,
					"ShopMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			ShopMenuItem = appDelegate.item("vn_shop_menu.png",
					"vn_shop_menu_t.png",
					this,
					"ShopMenuCallback");
		}
		ShopMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Shop shares the Home column, x = 88.
		ShopMenuItem.setPosition(appDelegate.ccp(88*appDelegate.Retina,10*appDelegate.Retina));
		
		
		CCLabel TitleLabel6 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.shop_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel6.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel6.setPosition(CGPoint.ccp(ShopMenuItem.getPosition().x+ShopMenuItem.getContentSize().width-TitleLabel6.getContentSize().width,
				ShopMenuItem.getPosition().y+3.5f*appDelegate.Retina+ShopMenuItem.getContentSize().height));
		addChild(TitleLabel6);
		
		
		
		
		
		// restaurant Button
		CCMenuItem RestaurantMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			RestaurantMenuItem = appDelegate.item("m_06_n.png",
					"m_06_c.png",
					this,
					"RestaurantMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			RestaurantMenuItem = appDelegate.item("gw_restaurant_menu_n.png",
					"gw_restaurant_menu_c.png",
					this,
					"RestaurantMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			RestaurantMenuItem = appDelegate.item("vn_restaurant_menu.png",
					"vn_restaurant_menu_t.png",
					this,
					"RestaurantMenuCallback");
		}
		RestaurantMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Restaurant shares the Acting column, x = 168; its callback opens FoodScene.
		RestaurantMenuItem.setPosition(appDelegate.ccp(168*appDelegate.Retina,10*appDelegate.Retina));
		
		
		CCLabel TitleLabel7 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.restaurant_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);										
		TitleLabel7.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel7.setPosition(CGPoint.ccp(RestaurantMenuItem.getPosition().x+RestaurantMenuItem.getContentSize().width-TitleLabel7.getContentSize().width,
				RestaurantMenuItem.getPosition().y+3.5f*appDelegate.Retina+RestaurantMenuItem.getContentSize().height));
		addChild(TitleLabel7);
		
		
		
		
		
		
		// company Button
		CCMenuItem CompanyMenuItem = null;
		if(nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY){
			CompanyMenuItem = appDelegate.item("m_07_n.png",
					"m_07_c.png",
					this,
					"CompanyMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eGALLYWOOD){
			CompanyMenuItem = appDelegate.item("gw_agency_menu_n.png",
					"gw_agency_menu_c.png",
					this,
					"CompanyMenuCallback");
		}
		else if(nowCity == AppDelegate.AREA_CODE.eVENUS){
			CompanyMenuItem = appDelegate.item("vn_agency_menu.png",
					"vn_agency_menu_t.png",
					this,
					"CompanyMenuCallback");
		}
		CompanyMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// Company ends the bottom row at x = 248, below Beauty.
		CompanyMenuItem.setPosition(appDelegate.ccp(248*appDelegate.Retina,10*appDelegate.Retina));
		
		CCLabel TitleLabel8 = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.agency_menu),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))+ 13)*appDelegate.Retina);
		TitleLabel8.setAnchorPoint( CGPoint.ccp(0,0));
		TitleLabel8.setPosition(CGPoint.ccp(CompanyMenuItem.getPosition().x+CompanyMenuItem.getContentSize().width-TitleLabel8.getContentSize().width,
				CompanyMenuItem.getPosition().y+3.5f*appDelegate.Retina+CompanyMenuItem.getContentSize().height));
		addChild(TitleLabel8);
		
		
		
		
		
		
		// Items are passed top row first, left to right, then the bottom row; their positions come
		// from setPosition above, not from this order.
		menu = CCMenu.menu(ProfileMenuItem,HomeMenuItem,ActingMenuItem,BeautyMenuItem,BankMenuItem,ShopMenuItem,RestaurantMenuItem,CompanyMenuItem);
		menu.setAnchorPoint(CGPoint.ccp(0, 0));				
		menu.setPosition(appDelegate.ccp_reverse(0,0));
		BgSprite.addChild(menu);
		
		// Hidden and untouchable so no button can start a transition while the loading sprite is
		// still up.
		menu.setVisible(false);
		menu.setIsTouchEnabled(false);
		
		substatusLayer = new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_default.png");
		substatusLayer.setAnchorPoint( CGPoint.ccp(0,0));
		// The status and character layers both sit at x = 337*Retina, to the right of the 4-column
		// grid; the character layer is raised by 4*Retina.
		substatusLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina,0));
		addChild(substatusLayer);	
		
		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint( CGPoint.ccp(0,0));
		characterLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina,4*appDelegate.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer);
		
		// The top status layer receives this scene, and the next step stores it in
		// appDelegate.topstatuslayer so code holding appDelegate can reach the current one.
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint( CGPoint.ccp(0,0));
		topstatusLayer.setPosition(appDelegate.ccp(0,0));
		addChild(topstatusLayer);
		
		appDelegate.topstatuslayer = topstatusLayer;
		
		// Must run before the touch-disable at the end of the constructor, because that call
		// dereferences CloseBtnmenu.
		setCloseButton();
		
		// Loading
		isLoading = false;
		
		LoadingSprite = appDelegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint( CGPoint.ccp(0,0));
		LoadingSprite.setPosition(appDelegate.ccp(0,0));
		// Added after the buttons, captions and layers at the default z-order, so it draws over
		// them; only the side sprites with their large z-order stay above it.
		addChild(LoadingSprite);
		LoadingSprite.setVisible(true);
		
		// DoneLoading fires every 0.4 seconds until it unschedules itself, so the loading sprite
		// shows for roughly one interval.
		schedule("DoneLoading",0.4f);
		// The close button is blocked along with the menu so CloseCallback cannot run during
		// loading.
		CloseBtnmenu.setIsTouchEnabled(false);
	}
	
	/**
	 * Runs on each scheduled tick; unused textures are dropped on every tick, but the reveal block
	 * runs only while isLoading is still false.
	 */
	public void DoneLoading(float dt){
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		
		// The flag makes the reveal happen once even if another tick arrives before unschedule
		// takes effect.
		if(isLoading == false){
			LoadingSprite.setVisible(false);
		
			isLoading = true;
			
			menu.setVisible(true);
			menu.setIsTouchEnabled(true);
			CloseBtnmenu.setIsTouchEnabled(true);
			
			// Stops further ticks, so the texture purge at the top also stops after the reveal.
			unschedule("DoneLoading");
			
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			appDelegate.hiddenAd();
		}
		
		
	}
	
	/**
	 * Builds a two-item menu whose items both call CloseCallback, so tapping either image closes
	 * the scene.
	 */
	public void setCloseButton(){
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// close Button
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png",
				"btn_close1_c.png",
				this,
				"CloseCallback");
		CloseMenuItem.setAnchorPoint( CGPoint.ccp(0,0));
		// These positions go through CGPoint.ccp directly, not appDelegate.ccp as the other nodes
		// do; the button sits at (307, 260) and its background at (296, 254), each times Retina.
		CloseMenuItem.setPosition(CGPoint.ccp(307*appDelegate.Retina,260*appDelegate.Retina));

		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png",
				"close_bg.png",
				this,
				"CloseCallback");
		CloseMenuItem2.setAnchorPoint( CGPoint.ccp(0,0));
		CloseMenuItem2.setPosition(CGPoint.ccp(296*appDelegate.Retina,254*appDelegate.Retina));
		
		// Touch handling is left on here; the constructor turns it off straight after this method
		// returns, and DoneLoading turns it back on.
		CloseBtnmenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseBtnmenu.setAnchorPoint(CGPoint.ccp(0, 0));		
		CloseBtnmenu.setPosition(appDelegate.ccp(0, 0));
		addChild(CloseBtnmenu);
	}


	

	 
	 /**
	  * Opens MyBookScene; it differs from the other building callbacks only in calling GoLoading
	  * on the new scene before it is shown and in playing the btn_press sound.
	  */
	 public void ProfileMenuCallback( Object sender )
	 {
		 // Only the first tap on any button or the close button gets past this check; later taps
		 // fall through and do nothing.
		 if(enter_scene == false){
			enter_scene = true;
		 
		 // Any exception during teardown is swallowed, so the scene change below still happens
		 // even if a purge or removal fails.
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 // Empties the shared sprite-frame and texture caches and the director's cached data
			 // before the next scene loads its own artwork.
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 // The top status layer's selectors are stopped before it is removed, then all three
			 // layers are removed with cleanup true, and finally this scene's own selectors,
			 // including any DoneLoading tick still pending, are stopped.
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		// IS_FROM_MAIN is set false on every destination scene built from this menu, before the
		// scene is handed to the director.
		MyBookScene mybookscene = new MyBookScene();
		mybookscene.IS_FROM_MAIN = false;
		mybookscene.GoLoading();
		CCDirector.sharedDirector().replaceScene(mybookscene);
		
		// The sound plays after replaceScene is requested, so it is not held up by the teardown.
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	 }
	 }
	 
	 /**
	  * Opens HomeScene using the same guard, teardown and building_press sound as the other area
	  * buttons.
	  */
	 public void HomeMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		HomeScene scene = new HomeScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens ActingScene; same sequence as HomeMenuCallback.
	  */
	 public void ActingMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		ActingScene scene = new ActingScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens BeautyScene; same sequence as HomeMenuCallback.
	  */
	 public void BeautyMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		BeautyScene scene = new BeautyScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens BankScene; same sequence as HomeMenuCallback.
	  */
	 public void BankMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		BankScene scene = new BankScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens ShopScene; same sequence as HomeMenuCallback.
	  */
	 public void ShopMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		ShopScene scene = new ShopScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens FoodScene; same sequence as HomeMenuCallback.
	  */
	 public void RestaurantMenuCallback( Object sedner )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		FoodScene scene = new FoodScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Opens CompanyScene; besides the shared teardown it clears appDelegate.MOVIE_DONE first.
	  */
	 public void CompanyMenuCallback( Object sender )
	 {
		 if(enter_scene == false){
			enter_scene = true;
		 
		 try{
			 CCTextureCache.sharedTextureCache().removeUnusedTextures();
			 
			 CCSpriteFrameCache.purgeSharedSpriteFrameCache();
			 CCTextureCache.purgeSharedTextureCache();
			 CCDirector.sharedDirector().purgeCachedData();
			 CCDirector.sharedDirector().getSendCleanupToScene();
			 
			 topstatusLayer.unscheduleAllSelectors();
			 removeChild(topstatusLayer, true);
			 removeChild(substatusLayer, true);
			 removeChild(characterLayer, true);
			 
			 this.unscheduleAllSelectors();
			 this.cleanup();
		}catch(Exception e){}
		 
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Cleared before the CompanyScene constructor runs, so that constructor sees false if it
		// reads the flag.
		appDelegate.MOVIE_DONE = false;
		
		CompanyScene scene = new CompanyScene();
		scene.IS_FROM_MAIN = false;
		CCDirector.sharedDirector().replaceScene(scene);
		
		SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.building_press);
	 }
	 }
	 
	 /**
	  * Returns to MainScene; it shares the enter_scene guard with the area buttons, so closing is
	  * blocked once any transition has started.
	  */
	 public void CloseCallback( Object sender)
	 {
		 if(enter_scene == false){
				enter_scene = true;
			 
			 try{
				 // Unlike the area callbacks, this path only drops unused textures and leaves the
				 // sprite-frame cache, texture cache and director data unpurged.
				 CCTextureCache.sharedTextureCache().removeUnusedTextures();
				 
				 topstatusLayer.unscheduleAllSelectors();
				 removeChild(topstatusLayer, true);
				 removeChild(substatusLayer, true);
				 removeChild(characterLayer, true);
				 
				 this.unscheduleAllSelectors();
				 this.cleanup();
			}catch(Exception e){}
			 
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			// hiddenAd is called again here, after teardown and before MainScene is created.
			appDelegate.hiddenAd();
			 
			 // MainScene is built directly and gets no flag before being shown, unlike the area
			 // scenes; the btn_close sound plays afterwards.
			 CCDirector.sharedDirector().replaceScene( new MainScene());
			
			 SoundEngine.sharedEngine().playEffect(
								CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
	 }
	 }
}
