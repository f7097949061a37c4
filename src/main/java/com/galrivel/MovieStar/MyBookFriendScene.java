/*
 * Shows a paged list of the player's friends beside the player's own character and status bar. The
 * constructor lays out the frame and controls and disables touches. It then waits for friend data,
 * either through a one-tick splash or by polling once a second in Check_Load_Friend. Set_Friend
 * merges app.my_friend_list into one ordered list, syncs the shared like list, and draws the
 * current page of up to FRIEDNS rows in a scroll layer. Paging, invite and visit buttons re-run
 * Set_Friend, open a popup or push a scene, and the enter_scene flag lets only one leave callback
 * replace the scene.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SNSLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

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
import org.cocos2d.types.ccColor3B;
import org.json.JSONObject;

/**
 * Callbacks are bound by method name, and they share these public fields. nowPaging, lastIndex and
 * Paging decide which slice of last_friend_array is shown. menu_array holds only the rows of the
 * page currently on screen.
 */
public class MyBookFriendScene extends CCScene {
	/**
	 * Page size. Each page shows at most this many friend rows, and paging turns on once the
	 * merged list holds more than this many.
	 */
	public static final int FRIEDNS = 10;
	/**
	 * Base tag for each row's name label. The row at full-list index i gets the tag NAME_FRIEND +
	 * i.
	 */
	public static final int NAME_FRIEND = 90090;
	
	/**
	 * Draw depths for this scene's children. value() is the ordinal, so kBg draws at 0 and kTTop
	 * at 6, and reordering the constants changes which layers cover others.
	 */
	public enum Z {
		kBg,
		kScroll,
		kNormal,
		kMember,
		kTop,
		kLoading,
		kTTop;
		public int value() {
			return ordinal();
		}
	}
	
	/**
	 * Scroll layer holding the current page's rows. It stays null until the first Set_Friend,
	 * which replaces it each time under tag 10.
	 */
	public ItemScrollLayer2 	itemscroll;
	
	public TopStatusLayer		topstatusLayer;
	public CCSprite 	LoadingSprite;
	public CCMenuItem	PrevMenuItem;
	public CCMenuItem	NextMenuItem;
	/**
	 * Placeholder in the Next slot. Its callback, BlankCallback, does nothing.
	 */
	public CCMenuItem	NextBlankMenuItem;
	public CCMenu		PagingMenu;
	public CCLabel		PagingLabel;
	public CCSprite		PagingSprite;
	/**
	 * Zero-based page on screen. realPrev and realNext move it by one, and Set_Friend reads it to
	 * slice the list.
	 */
	public int		nowPaging;
	/**
	 * Set to the merged list size once paging turns on. It starts at -1, which makes
	 * NextCallback's page bound -1/10 = 0, so Next does nothing before data arrives.
	 */
	public int		lastIndex;
	/**
	 * Set to true in Set_Friend when more than FRIEDNS friends exist. After the constructor,
	 * nothing in this class sets it back to false.
	 */
	public boolean	Paging;
	/**
	 * True from the start of a page change until Set_Friend finishes, so Prev and Next presses are
	 * ignored in that window.
	 */
	public boolean	Paging_Busy;
	
	/**
	 * Rows of the current page only. Entry 0 corresponds to full-list position nowPaging*FRIEDNS.
	 */
	public ArrayList<CCMenuItem> 		menu_array;
	/**
	 * Full merged and ordered friend list from the last Set_Friend. Row and visit-button tags
	 * index into it.
	 */
	public ArrayList<Friend> last_friend_array;
	/**
	 * True while the invite popup is open. FriendBtnTouch ignores visits while it is set.
	 */
	public boolean SNSLayerShow;
	public CCMenu	InviteMenu;
	/**
	 * Set once a friend load finishes. InviteCallback does nothing until then.
	 */
	boolean			FRIEND_LOAD_DONE;
	public CCSprite 	Loading_Back;
	/**
	 * Guards the leave-scene callbacks so only the first of them tears down and replaces the
	 * scene.
	 */
	public boolean	enter_scene=false;
	public CCMenu	CloseMenu;
	public CCMenu	FuncMenu;
	public SNSLayer SnsPopup;
	public AnimationLayer animationLayer;
	public QuestCheckLayer QuestLayer;
	public QuestGuideLayer questGuideLayer;
	
	/**
	 * Used only in the splash path. It flips to true on the first DoneLoading tick, so later ticks
	 * skip the switch to polling.
	 */
	public boolean isLoading;
	/**
	 * Number of Check_Load_Friend ticks since polling last started. Polling is forced to finish on
	 * the tenth.
	 */
	public int load_count;
	
	/**
	 * Order matters here. load_friend_again starts fetching first, every button is disabled right
	 * after being created, and the splash or polling path re-enables them only once data is shown.
	 */
	public MyBookFriendScene() {
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();	
		app.setScaleNode(this);
		app.DelAppMint();
		
		// Black bars placed just outside the 0..I_WIDTH layout on both sides. They are drawn above
		// every other child.
		if (app.Show_Black_Side) {
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LeftSprite.setPosition(app.ccp(0-LeftSprite.getContentSize().width,0));	
			addChild(LeftSprite, 9999999);
			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH,0));	
			addChild(RightSprite, 9999999);
		}
		last_friend_array = new ArrayList<Friend>();
		
		// Starts the friend fetch. Check_Load_Friend later polls the app flags that this fetch
		// sets.
		load_friend_again();
		
		SNSLayerShow = false;
		Paging = false;
		nowPaging = 0;
		lastIndex = -1;
		
		{
			CCSprite BgSprite = app.sprite("top10_bg.png");
			BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			BgSprite.setPosition(app.ccp(0,0));	
			addChild(BgSprite,Z.kBg.value());
		}
		
		CCSprite MovieTopBgSprite;
		CCSprite MovieTopBg2Sprite;
		
		{
			// Loads this one texture as ARGB_4444, then restores the previous default so textures
			// created afterwards keep the old format.
			Bitmap.Config oldPixelFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
			CCSprite BgSprite = app.sprite("dam_back.png");
			BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			BgSprite.setPosition(app.ccp(154*app.Retina,7*app.Retina));	
			addChild(BgSprite,Z.kBg.value());
			CCTexture2D.setDefaultAlphaPixelFormat(oldPixelFormat);
		}
		
		{
			MovieTopBgSprite = app.sprite("moviebook_dam_background.png");
			MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			MovieTopBgSprite.setPosition(app.ccp(0,-3*app.Retina));	
			addChild(MovieTopBgSprite,Z.kTop.value());
			
			MovieTopBg2Sprite = app.sprite("movie_book_name_top.png");
			MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
			MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f*app.Retina,216*app.Retina));
			MovieTopBgSprite.addChild(MovieTopBg2Sprite);
			
			
			// The current level's itemid names both the star icon image and, lowercased, the
			// string resource used for the title label.
			String star_icon_name = String.format("%s.png", app.Now_Level.itemid);
			CCSprite NameStarSprite = app.sprite(star_icon_name);
			NameStarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// The icon sits 4 units in from the left and is centred vertically in the name bar.
			NameStarSprite.setPosition(CGPoint.ccp(4*app.Retina,					
					(float) (MovieTopBg2Sprite.getContentSize().height/2-NameStarSprite.getContentSize().height/2)));
			MovieTopBg2Sprite.addChild(NameStarSprite);
			
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(app.Now_Level.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
			CCLabel star_title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina);
			star_title.setColor(ccColor3B.ccc3(60, 60, 60));
			star_title.setAnchorPoint(CGPoint.ccp(0, 0));
			star_title.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x+NameStarSprite.getContentSize().width+6*app.Retina, 6*app.Retina));
			MovieTopBg2Sprite.addChild(star_title);
			
			// The character name passes through Get_My_Name with the arguments 100 and 15 before
			// it is shown.
			CCLabel star_name = CCLabel.makeLabel(app.Get_My_Name(app.s_chracter.name, 100*1, 15*1), 
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*app.Retina);
			star_name.setColor(ccColor3B.ccc3(0, 0, 0));
			star_name.setAnchorPoint(CGPoint.ccp(0, 0));
			star_name.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x+NameStarSprite.getContentSize().width+4*app.Retina, 22*app.Retina));
			MovieTopBg2Sprite.addChild(star_name);
		}
		
		
		//character
		{
			String Bg_Name;
			// The home background file depends on area and home level. Movie city uses the plain
			// prefix, and every other area uses the gw_ prefixed file.
			if(app.selectedArea==AppDelegate.AREA_CODE.eMOVIE_CITY)
				Bg_Name = String.format("bg_avatar_home%s.png", app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
			else
				Bg_Name = String.format("gw_bg_avatar_home%s.png", app.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
			CCSprite ChracterBgSprite = app.sprite(Bg_Name);
			ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			ChracterBgSprite.setPosition(app.ccp(7*app.Retina,0));	
			addChild(ChracterBgSprite,Z.kNormal.value());
			
			CharacterLayer characterLayer = new CharacterLayer();
			characterLayer.setScale(0.95f);
			characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));
			characterLayer.setPosition(app.ccp(10*app.Retina,9*app.Retina));
			characterLayer.setHompiMode();
			addChild(characterLayer,Z.kNormal.value());
			
			if(AppDelegate.BOSCAR_UPGRADE==1)
			{
				CCSprite MedalSprite = app.sprite(app.Get_Medal_Image_Path(app.s_extra_data.Extra_Data3, true));
				MedalSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				// Places the medal so its top edge sits 59 units below y = 309, with R as the
				// Retina factor: y = 309R - height - 59R.
				MedalSprite.setPosition(app.ccp(13*app.Retina,309*app.Retina-MedalSprite.getContentSize().height-59*app.Retina));
				addChild(MedalSprite,Z.kTop.value());
			}
			
			if(app.selectedArea==AppDelegate.AREA_CODE.eGALLYWOOD || app.selectedArea==AppDelegate.AREA_CODE.eVENUS){
				CCSprite BgSprite_dummy = app.sprite2("gw_main_frame_top.png");
				BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
				BgSprite_dummy.setPosition(app.ccp(0, 287*app.Retina));
				addChild(BgSprite_dummy,Z.kTop.value());
			}
		
			topstatusLayer = new TopStatusLayer(this);
			topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
			topstatusLayer.setPosition(app.ccp(0,0));	
			addChild(topstatusLayer,Z.kTop.value());
			
			CCMenuItem InviteMenuItem;
			
			// Invite button art and decoration depend on the KAKAO_BINARY flag. Both branches
			// anchor the button 3 units from the right end of the name bar, centred vertically.
			if(AppDelegate.KAKAO_BINARY==0){
				InviteMenuItem = app.item("invite_friend_btn2.png", "invite_friend_btn_t2.png",this,"InviteCallback");
				InviteMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
				InviteMenuItem.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width-InviteMenuItem.getContentSize().width-3*app.Retina,
																						MovieTopBg2Sprite.getContentSize().height/2-InviteMenuItem.getContentSize().height/2));
				
				CCLabel InviteLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_f_small_title), 
														CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
														(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)*app.Retina);
				InviteLabel.setAnchorPoint(CGPoint.ccp(0, 0));			
				InviteLabel.setPosition(CGPoint.ccp(InviteMenuItem.getContentSize().width/2-InviteLabel.getContentSize().width/2,
						InviteMenuItem.getContentSize().height/2-InviteLabel.getContentSize().height/2));
				InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
				InviteMenuItem.addChild(InviteLabel);
			}else{
				InviteMenuItem = app.item("invite_friend_kakao_btn.png", "invite_friend_kakao_btn_t.png",this,"InviteCallback");
				InviteMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
				InviteMenuItem.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width-InviteMenuItem.getContentSize().width-3*app.Retina,
																						MovieTopBg2Sprite.getContentSize().height/2-InviteMenuItem.getContentSize().height/2));		
				
				CCSprite DecoSprite = app.sprite2("kakao_invite.png");
				DecoSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				DecoSprite.setPosition(CGPoint.ccp(-DecoSprite.getContentSize().width+13*app.Retina,10*app.Retina));
				InviteMenuItem.addChild(DecoSprite);
			}				

			// The invite menu is a child of the name bar, so item positions are relative to that
			// bar.
			InviteMenu = CCMenu.menu(InviteMenuItem);
			InviteMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			InviteMenu.setPosition(CGPoint.ccp(0, 0));
			MovieTopBg2Sprite.addChild(InviteMenu);

		}
		
		setCloseButton();
		setFuncButton();
		FRIEND_LOAD_DONE=false;
		
		// Touch targets stay off until friend data is shown. Every load-completion path in
		// Check_Load_Friend calls enable_btn.
		disable_btn();
		
		// In the splash path, a full-screen loading image shows and DoneLoading fires after 0.4 s
		// to switch to polling. Otherwise polling starts at once behind the app's loading
		// indicator.
		if(app.FRIEND_DIRECT){
			isLoading = false;
			LoadingSprite = app.sprite("LOADING.png");
			LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			LoadingSprite.setPosition(app.ccp(0,0));
			addChild(LoadingSprite,Z.kLoading.value());
			LoadingSprite.setVisible(true);
			schedule( "DoneLoading", 0.4f );
		}
		else{
			load_count=0;
			app.ShowLoading();
			schedule( "Check_Load_Friend", 1.0f );
		}

		
		// The quest layer and the status bar both point at the same animation layer, and the
		// animation layer points back at the status bar.
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(app.ccp(0,0));	
		addChild(QuestLayer,Z.kTTop.value());
		
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0,0));	
		animationLayer.topstatusLayer = topstatusLayer;
		addChild(animationLayer,Z.kTTop.value());
		
		QuestLayer.animationlayer = animationLayer;
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(app.ccp(0, 0));	
		addChild(questGuideLayer,Z.kTTop.value());
		
		topstatusLayer.animationLayer = animationLayer;
		
		app.hiddenAd();
		
		// Starts the quest layer's loop. CloseCallback stops it with Stop_Roop before leaving.
		QuestLayer.Go_Roop();
		
		PagingSprite = app.sprite("PagingBar.png");
		PagingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		PagingSprite.setPosition(app.ccp(153.5f*app.Retina,10*app.Retina));
		addChild(PagingSprite,Z.kTTop.value());
		
		PagingLabel = CCLabel.makeLabel(" ", 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)* app.Retina);
		PagingLabel.setColor(ccColor3B.ccc3(10, 10, 10));
		PagingLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// The label starts as a single space, so Set_Friend redoes this centring after setting the
		// real page text.
		PagingLabel.setPosition(CGPoint.ccp(PagingSprite.getContentSize().width/2-PagingLabel.getContentSize().width/2,
								PagingSprite.getContentSize().height/2-PagingLabel.getContentSize().height/2));
		PagingSprite.addChild(PagingLabel);
		
		
		// Paging controls live in one menu on the paging bar, so their positions are relative to
		// that bar.
		PrevMenuItem = app.item("Prev_next_n.png", "Prev_next_c.png", this, "PrevCallback");
		PrevMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		PrevMenuItem.setPosition(CGPoint.ccp(8, PagingSprite.getContentSize().height/2-PrevMenuItem.getContentSize().height/2));
		
		CCLabel PrevLabel = CCLabel.makeLabel("Prev", 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)* app.Retina);
		PrevLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		PrevLabel.setPosition(CGPoint.ccp(PrevMenuItem.getContentSize().width/2-PrevLabel.getContentSize().width/2,
				PrevMenuItem.getContentSize().height/2-PrevLabel.getContentSize().height/2));
		PrevMenuItem.addChild(PrevLabel);
		
		
		NextMenuItem = app.item("Next_real.png", "Next_real_c.png", this, "NextCallback");
		NextMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		NextMenuItem.setPosition(CGPoint.ccp(PagingSprite.getContentSize().width-8*app.Retina-NextMenuItem.getContentSize().width,	-NextMenuItem.getContentSize().height/2+2*app.Retina));
		
		CCLabel NextLabel = CCLabel.makeLabel("Next", 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)* app.Retina);
		NextLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		NextLabel.setPosition(CGPoint.ccp(NextMenuItem.getContentSize().width/2-NextLabel.getContentSize().width/2,
				22*app.Retina));
		NextMenuItem.addChild(NextLabel);
		
		
		NextBlankMenuItem = app.item("next_blank_n.png", "next_blank_n.png", this, "BlankCallback");
		NextBlankMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		NextBlankMenuItem.setPosition(CGPoint.ccp(PagingSprite.getContentSize().width-8*app.Retina-NextBlankMenuItem.getContentSize().width,	-NextBlankMenuItem.getContentSize().height/2+3*app.Retina));
		
		PagingMenu = CCMenu.menu(PrevMenuItem,NextMenuItem,NextBlankMenuItem);
		PagingMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		PagingMenu.setPosition(CGPoint.ccp(0, 0));
		PagingSprite.addChild(PagingMenu,Z.kTop.value());
		
		// Before data loads, only the blank Next placeholder is visible, and the whole bar is
		// hidden and untouchable.
		PrevMenuItem.setVisible(false);
		NextMenuItem.setVisible(false);
		NextBlankMenuItem.setVisible(true);
		
		PagingSprite.setVisible(false);
		
		PagingMenu.setVisible(false);
		PagingMenu.setIsTouchEnabled(false);
		Paging_Busy = false;
		
		// Full-screen backing sprite, added here and kept hidden.
		Loading_Back = app.sprite("POPUP_BG.png");
		Loading_Back.setAnchorPoint(CGPoint.ccp(0, 0));
		Loading_Back.setPosition(app.ccp(0,0));	
		addChild(Loading_Back,Z.kTTop.value());
		Loading_Back.setVisible(false);

	}
	/**
	 * Does nothing, so taps on the blank Next placeholder have no effect.
	 */
	public void BlankCallback(Object sender){}
	/**
	 * Acts only when no page change is running and the current page is not the first. The change
	 * itself runs in realPrev after 0.1 s, once the loading indicator is up.
	 */
	public void PrevCallback(Object sender){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		if(!Paging_Busy){
			if(nowPaging>0){
				app.ShowLoading();
				schedule( "realPrev", 0.1f );
			}
		}
	}
	/**
	 * One-shot: it unschedules itself first so it runs once. It then marks paging busy, steps back
	 * a page and rebuilds. Set_Friend clears the busy flag and hides the loading indicator.
	 */
	public void realPrev(float delta){
		unschedule("realPrev");
		Paging_Busy = true;
		nowPaging--;
		Set_Friend();
	}
	/**
	 * lastIndex/FRIEDNS is the highest page allowed. With 25 friends it is 2, so pages 0, 1 and 2
	 * are reachable.
	 */
	public void NextCallback(Object sender){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		if(!Paging_Busy){
			int lastp = lastIndex/10;
			if(nowPaging<lastp){
				app.ShowLoading();
				schedule( "realNext", 0.1f );
			}
		}
	}
	/**
	 * Mirror of realPrev, moving one page forward.
	 */
	public void realNext(float delta){
		unschedule("realNext");
		Paging_Busy = true;
		nowPaging++;
		Set_Friend();
	}
	
	
	/**
	 * Refreshes every counter on the status bar, with energy updated using type NONO.
	 */
	public void Top_Update(){
		topstatusLayer.UpdateCash();
		topstatusLayer.UpdateCoin();
		topstatusLayer.UpdateStar();
		topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
	}
	
	/**
	 * Ignored until the first friend load finishes. The KAKAO_BINARY build swaps to a dedicated
	 * invite scene, and the CHINA_BINARY build posts through the app. Otherwise an SNSLayer popup
	 * is added under tag 10000, with the paging bar and other buttons switched off.
	 */
	public void InviteCallback(Object sender) {
		if(FRIEND_LOAD_DONE){
		if(AppDelegate.KAKAO_BINARY==1){
			KaKaoInviteScene InviteScene = new KaKaoInviteScene();
			InviteScene.IS_MOVIEBOOK = true;
			CCDirector.sharedDirector().replaceScene(InviteScene);
		}
		else{

			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();	
			
			if(AppDelegate.CHINA_BINARY==1)
				app.RENREN_INVITE_POSTING();
			else{
			
			PagingSprite.setVisible(false);
			PagingMenu.setVisible(false);
			PagingMenu.setIsTouchEnabled(false);
			
			disable_btn();
			
			SnsPopup = new SNSLayer();
			SnsPopup.setAnchorPoint(CGPoint.ccp(0, 0));
			SnsPopup.setPosition(app.ccp(0, 0));
			
			SNSLayerShow = true;
			
			CCMenuItem CloseItem = app.item("btn_close1_n.png", "btn_close1_c.png",this, "CloseInvitePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(0, 0));	
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			// Close button position: centred on the popup's width less Width_Gap, then shifted 152
			// units right and 90 units up from the popup's vertical centre.
			popupMenu.setPosition(app.ccp_reverse(((SnsPopup.getContentSize().width-app.Width_Gap)/2-CloseItem.getContentSize().width/2)+152*app.Retina,
					SnsPopup.getContentSize().height/2-CloseItem.getContentSize().height/2+90*app.Retina));
			SnsPopup.addChild(popupMenu);							
			
			// Tag 10000 lets CloseInvitePopup remove the popup by tag.
			addChild(SnsPopup,Z.kTTop.value(), 10000);
			}
		}
		}
	}
	
	/**
	 * Ignored while the popup reports IS_BUSY. Closing removes the popup, re-enables buttons and
	 * calls FriendCallback. That reloads friends, and Check_Load_Friend then shows the paging bar
	 * again.
	 */
	public void CloseInvitePopup(Object sender){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(!SnsPopup.IS_BUSY){
			app.HiddenEditText();
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			removeChildByTag(10000,true);
			enable_btn();
			FriendCallback(null);
			SNSLayerShow = false;
		}
	}
	
	/**
	 * Asks the app for the added-friends list unless a request is already running. In the
	 * KAKAO_BINARY and CHINA_BINARY builds, a platform friend list that is non-empty while
	 * my_friend_list has at most one entry resets that build's load flag and requests the list
	 * again.
	 */
	public void load_friend_again(){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(!app.FRIEND_BUSY)
			app.Get_Add_Friend();
		
		if (AppDelegate.KAKAO_BINARY==1) {
			if(app.KaKao_appFriends != null && app.my_friend_list != null){
				if (app.KaKao_appFriends.size() > 0 && app.my_friend_list.size() <= 1) 
				{	
					app.KaKao_Friend_Load_GAE = false;
					app.Get_KaKao_Friends_From_GAE();
			    }
			}
		} else if (AppDelegate.CHINA_BINARY==1){	
				if(app.RenRen_friends != null && app.my_friend_list != null){
				if (app.RenRen_friends.size() > 0 && app.my_friend_list.size() <= 1) 
				{
					app.RenRen_Friend_Load_GAE = false;
					app.Get_RenRen_Friends_From_GAE();
					
				}
				}
		}
	}
	
	/**
	 * Every tick clears unused textures. The first tick also hides the splash and replaces this
	 * schedule with Check_Load_Friend at 1 s, and isLoading stops a second tick from repeating
	 * that.
	 */
	public void DoneLoading(float delta){
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if(!isLoading){
			LoadingSprite.setVisible(false);
			isLoading = true;
			unschedule("DoneLoading");
			
			load_count=0;
			app.ShowLoading();
			schedule( "Check_Load_Friend", 1.0f );
		}
	}

	/**
	 * Polls once a second until friend data is ready, then shows the paging bar, resets to page 0,
	 * builds the list and re-enables touches. On the tenth tick it does the same regardless, and
	 * clears the app's FRIEND_BUSY flag so load_friend_again can fetch again.
	 */
	public void Check_Load_Friend(float delta) {
		load_count++;
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		
		// give up waiting after ten checks and show what is loaded
		if(load_count==10){
			app.FRIEND_BUSY = false;
			unschedule( "Check_Load_Friend" );
			
			PagingSprite.setVisible(true);
			PagingMenu.setVisible(true);
			PagingMenu.setIsTouchEnabled(true);
			
			nowPaging=0;
			Set_Friend();
			FRIEND_LOAD_DONE=true;
			enable_btn();
		}
		else if(AppDelegate.KAKAO_BINARY==1){
			if(app.KaKao_Friend_Load_GAE){
				PagingSprite.setVisible(true);
				PagingMenu.setVisible(true);
				PagingMenu.setIsTouchEnabled(true);
				
				unschedule( "Check_Load_Friend" );
				
				nowPaging=0;
				Set_Friend();
				FRIEND_LOAD_DONE=true;
				enable_btn();
			}	
		} else {
			// Other builds wait for the added-friend load, plus the Facebook friend load when a
			// session is open. A session with FB_FRIEND_LOAD false keeps polling, while no session
			// needs only IS_ADD_FRIEND_LOADING.
			if (((app.IS_FB_SESSION_OK && app.FB_FRIEND_LOAD) || (!app.IS_FB_SESSION_OK)) && app.IS_ADD_FRIEND_LOADING) {
				PagingSprite.setVisible(true);
				PagingMenu.setVisible(true);
				PagingMenu.setIsTouchEnabled(true);
				
				unschedule( "Check_Load_Friend" );
				
				nowPaging=0;
				Set_Friend();
				FRIEND_LOAD_DONE=true;
				enable_btn();
			}
		}
	}	
	
	
	

	/**
	 * Returns a new bitmap scaled with filtering to the frame's size. Sizes are truncated to int,
	 * so a width of 49.9 becomes 49.
	 */
	public Bitmap resizedImage(Bitmap img, CGRect frameRect)
	{
		double adjust_back_width = frameRect.size.getWidth();
		double adjust_back_height = frameRect.size.getHeight();

		Bitmap copyimg =  Bitmap.createScaledBitmap(img, (int)adjust_back_width, (int)adjust_back_height, true);  

		return copyimg;
	}


	
	/**
	 * Rebuilds the visible page from app.my_friend_list. It merges and orders the list, syncs the
	 * like list, copies the result to last_friend_array, then creates one row per friend on the
	 * current page and swaps in a new scroll layer. It runs after loading and on every page
	 * change, and ends by hiding the loading indicator and clearing Paging_Busy.
	 */
	public void Set_Friend() {
		if(last_friend_array!=null){
			last_friend_array.clear();
		}
		int fb_size;
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		
		
		
		// Removes the previous page's scroll layer, which was added with tag 10.
		removeChildByTag(10, true);
		ArrayList<Friend> my_friend_list = app.my_friend_list;
		ArrayList<Friend> result_array = new ArrayList<Friend>();
		ArrayList<Friend> final_result_array = new ArrayList<Friend>();
		
		// MASTER
		for(int i = 0 ; i < app.my_friend_list.size() ; i++ )
		{
			// Only the first friend with the fixed master UDID or ZTYPE MASTER is taken, so at
			// most one master enters the list.
			Friend temp_a = app.my_friend_list.get(i);
			if("GALRIVEL".equals(temp_a.UDID) || temp_a.ZTYPE.equals("MASTER")){
				result_array.add(temp_a);
				break;
			}
		}
		
		// FB
		for(int i = 0 ; i < app.my_friend_list.size() ; i++ )
		{			
			// Facebook friends come next. A UDID already present among FB entries is skipped, and
			// master entries are not re-added.
			Friend temp_a = app.my_friend_list.get(i);
			if(temp_a.ZTYPE.equals("FB")){
				boolean IS_DUPLE = false;
				for(int j=0 ; j<result_array.size() ; j++){
					Friend temp_f = result_array.get(j);
					if(temp_f.ZTYPE.equals("FB"))
					{
						if(temp_a.UDID.equals(temp_f.UDID))
						{
							IS_DUPLE = true;
						}
					}
				}
				
				if(!IS_DUPLE)
				{
					if(!"GALRIVEL".equals(temp_a.UDID) && !temp_a.ZTYPE.equals("MASTER"))
						result_array.add(temp_a);
				}
			}
		}
		

		// everyone else not yet added
		for(int i = 0 ; i < app.my_friend_list.size() ; i++ )
		{
			// All remaining friends follow, skipping any UDID already in the list. For example, [A
			// ADD, M MASTER, B FB, B FB] becomes [M, B, A].
			Friend temp_a = app.my_friend_list.get(i);
			boolean IS_DUPLE = false;
			for(int j=0 ; j<result_array.size() ; j++){
				Friend temp_f = result_array.get(j);
				if(temp_a.UDID.equals(temp_f.UDID))
				{
					IS_DUPLE = true;
				}
			}
			
			if(!IS_DUPLE)
			{
				if(!"GALRIVEL".equals(temp_a.UDID) && !temp_a.ZTYPE.equals("MASTER"))
					result_array.add(temp_a);
			}
		}
		
		ArrayList<Friend> final_result_sort_array = new ArrayList<Friend>();
		// Sort by Star, highest first
		final Comparator<Friend> starcomparator = new Comparator<Friend>() {
			public int compare(
					Friend object1,
					Friend object2) {
				
				// Returns 1 when the first friend has fewer stars, so higher f_Star values sort
				// first. Stars of 30 and 50 compare as 1, placing the 50 entry ahead.
				if(Integer.parseInt(object1.f_Star) < Integer.parseInt(object2.f_Star))
					return 1;
				else if(Integer.parseInt(object1.f_Star) > Integer.parseInt(object2.f_Star))
					return -1;
				else
					return 0;
			}
		};
		
		// Collections.sort is stable, so friends with equal stars keep the master, FB, then others
		// order built above.
		Collections.sort(result_array, starcomparator);
		
		// After sorting, the master is pulled back to the front whatever its star count.
		for(int i = 0 ; i < result_array.size() ; i++ )
		{			
			Friend topgirl = result_array.get(i);
			if("GALRIVEL".equals(topgirl.UDID) || topgirl.ZTYPE.equals("MASTER")){				
				final_result_sort_array.add(topgirl);
				break;
			}
		}
		
		// Next come non-master friends whose Movie_Earning equals the area literal, in star order,
		// then all the rest in star order. Each non-master friend lands in exactly one of these
		// two groups.
		for(int i = 0 ; i < result_array.size() ; i++ )
		{			
			Friend girl = result_array.get(i);
			if(!"GALRIVEL".equals(girl.UDID) && !girl.ZTYPE.equals("MASTER")){
				if("GallyWood".equals(girl.Movie_Earning))
				{
					final_result_sort_array.add(girl);
				}
			}
		}
		
		for(int i = 0 ; i < result_array.size() ; i++ )
		{			
			Friend girl = result_array.get(i);
			if(!"GALRIVEL".equals(girl.UDID) && !girl.ZTYPE.equals("MASTER")){					
				if(!"GallyWood".equals(girl.Movie_Earning))
				{
					final_result_sort_array.add(girl);
				}
			}
		}
		
		final_result_array.addAll(final_result_sort_array);
		
		// Runs before rows are drawn, so friends new to the like list already have an entry with
		// ENABLE "YES" when the rows look it up.
		Refresh_Friend_List(final_result_array);
		
		// last_friend_array was cleared at the top, so it now mirrors final_result_array exactly.
		last_friend_array.addAll(final_result_array);
		
		fb_size = final_result_array.size();
		
		menu_array = null;
		menu_array = new ArrayList<CCMenuItem>();
		
		int start_index=0,end_index=0;
		
		// With 25 friends, page 1 covers indices 10 to 19, and page 2 covers 20 to 24 after
		// end_index is clamped.
		if(fb_size > FRIEDNS){
			Paging = true;
			lastIndex = fb_size;
		}
		
		if(Paging==false){
			start_index = 0;
			end_index = fb_size;
		}
		else{
			start_index = FRIEDNS*nowPaging;
			end_index = FRIEDNS*nowPaging+FRIEDNS;
			if(end_index>fb_size)
				end_index = fb_size;
		}
		
		for (int i = start_index; i < end_index; i++) {
			Friend friend = final_result_array.get(i);
			// In the KAKAO_BINARY build, a row without a cached image looks up the app-friend
			// record whose user_id equals FB_Id. It copies that record's nickname, a YES or NO
			// from message_blocked into GC_Id, and a downloaded profile image.
			if (AppDelegate.KAKAO_BINARY==1) {
				if(friend.f_Profile_img == null)
				{
					int size = app.KaKao_appFriends.size();
					for(int j = 0; j < size ;j++)
					{
						JSONObject friend_info = app.KaKao_appFriends.get(j);
						String ka_id = friend_info.optString("user_id");
						if(ka_id.equals(friend.FB_Id)){
							friend.S_Name = friend_info.optString("nickname"); 
							
							if(friend_info.optBoolean("message_blocked"))
								friend.GC_Id = "YES";
							else
								friend.GC_Id = "NO";
							Bitmap data = app.GetImageFromURL(friend_info.optString("profile_image_url"));
							if(data != null){							
								friend.f_Profile_img = data;
							}
							break;
						}
							
					}	
				}
					
			}
			else if(AppDelegate.CHINA_BINARY==1){
				
				// In the CHINA_BINARY build, the image is downloaded from the path
				// Get_RenRen_Image returns, but only when none is cached.
				if(friend.f_Profile_img == null){
					
					String profilepicPath = app.Get_RenRen_Image(friend.FB_Id);
					Bitmap data = app.GetImageFromURL(profilepicPath);
					if(data != null){
						
						friend.f_Profile_img = data;
					}
				}
			}	
			
			// The row's tag is its index in the full list, not in the page. FriendBtnTouch relies
			// on this.
			CCMenuItem xMenuItem = app.item("MovieBook_Friends.png", "MovieBook_Friends.png", this, "Select_Friend_Callback");
			xMenuItem.setTag(i);
			
			{
				CharacterLayer characterLayer_t = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend_shrink, friend);
				characterLayer_t.setScale(0.7f);
				characterLayer_t.setAnchorPoint(CGPoint.ccp(0, 0));
				characterLayer_t.setPosition(CGPoint.ccp(-18*app.Retina,-115*app.Retina));
				xMenuItem.addChild(characterLayer_t);
			}
			
			{
				// Same pixel-format swap as in the constructor, limited to the row's bottom strip.
				Bitmap.Config oldPixelFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
				
				CCSprite feedBottomSprite = app.sprite("feed_bottom.png");
				feedBottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				feedBottomSprite.setPosition(CGPoint.ccp(0, -feedBottomSprite.getContentSize().height));
				xMenuItem.addChild(feedBottomSprite,Z.kNormal.value());
				CCTexture2D.setDefaultAlphaPixelFormat(oldPixelFormat);
			}
			
			CCSprite profileimg;
			
			// Facebook rows get a cached or downloaded image scaled to the icon_gamecenter size
			// and placed 70 units in, or the default picture if the download fails. MASTER and ADD
			// rows get the default picture, and any other ZTYPE gets no picture.
			if(friend.ZTYPE.equals("FB")){
				if(friend.f_Profile_img == null){
					String profilepicPath = String.format("http://graph.facebook.com/%s/picture",friend.FB_Id);
					Bitmap data = app.GetImageFromURL(profilepicPath);
					if(data != null){
						Bitmap pngConversionImage = data;
						CCSprite tempimg = app.sprite("icon_gamecenter.png");
						int adjust = 1;
						Bitmap temp = resizedImage(pngConversionImage, CGRect.make(0, 0, tempimg.getContentSize().width*adjust, tempimg.getContentSize().height*adjust));

						profileimg = CCSprite.sprite(temp, "fbimg"+i);
						profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
						profileimg.setPosition(CGPoint.ccp(70*app.Retina,
								xMenuItem.getContentSize().height/2-profileimg.getContentSize().height/2));
						xMenuItem.addChild(profileimg);

					}else{
						
						profileimg = app.sprite("default_profile.png");
						profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
						
						// The default picture is drawn at 0.8 scale from a bottom-left anchor, so
						// these margins move it back to the centre of its full-size box. A 50-wide
						// image becomes 40 wide and shifts 5 to the right.
						float ori_width = profileimg.getContentSize().width;
						float ori_height = profileimg.getContentSize().height;
						profileimg.setScale(0.8f);
						float after_width = profileimg.getContentSize().width*0.8f;
						float after_height = profileimg.getContentSize().height*0.8f;
						float margin_x = (ori_width - after_width)/2;
						float margin_y = (ori_height - after_height)/2;
						
						
						profileimg.setPosition(CGPoint.ccp(70*app.Retina+margin_x,
								xMenuItem.getContentSize().height/2-profileimg.getContentSize().height/2+margin_y));
						xMenuItem.addChild(profileimg);	
						
					}
				}else{
						CCSprite tempimg = app.sprite("icon_gamecenter.png");
						Bitmap pngConversionImage = friend.f_Profile_img;
						int adjust = 1;
						Bitmap temp = resizedImage(pngConversionImage, CGRect.make(0, 0, tempimg.getContentSize().width*adjust, tempimg.getContentSize().height*adjust));
						profileimg = CCSprite.sprite(temp, "fbimg"+i);
						profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
						profileimg.setPosition(CGPoint.ccp(70*app.Retina,
								xMenuItem.getContentSize().height/2-profileimg.getContentSize().height/2));
						xMenuItem.addChild(profileimg);
				}
			} else if(friend.ZTYPE.equals("MASTER") || friend.ZTYPE.equals("ADD")){
				profileimg = app.sprite("default_profile.png");
				profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
				
				float ori_width = profileimg.getContentSize().width;
				float ori_height = profileimg.getContentSize().height;
				profileimg.setScale(0.8f);
				float after_width = profileimg.getContentSize().width*0.8f;
				float after_height = profileimg.getContentSize().height*0.8f;
				float margin_x = (ori_width - after_width)/2;
				float margin_y = (ori_height - after_height)/2;
				
				
				profileimg.setPosition(CGPoint.ccp(70*app.Retina+margin_x,
						xMenuItem.getContentSize().height/2-profileimg.getContentSize().height/2+margin_y));
				xMenuItem.addChild(profileimg);
			}			
			
			// A missing, "null" or blank star name falls back to the default name resource. The
			// fallback is written into the Friend object itself.
			if(friend.f_Star_Name==null || 
					"null".equals(friend.f_Star_Name.toLowerCase()) ||
							 "".equals(friend.f_Star_Name.trim())){
				friend.f_Star_Name = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.default_me_name);
			}

			CCLabel NameLabel = CCLabel.makeLabel(
					app.Get_My_Name(friend.f_Star_Name, 120*app.Retina, 11*app.Retina),
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*app.Retina);
			
					NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
					NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
					NameLabel.setPosition(CGPoint.ccp(110*app.Retina,
							xMenuItem.getContentSize().height/2-NameLabel.getContentSize().height/2+5*app.Retina));
			xMenuItem.addChild(NameLabel,Z.kTop.value(),NAME_FRIEND+i);
			
			// The KAKAO_BINARY and CHINA_BINARY builds add S_Name in red, 3 units to the right of
			// the star name label.
			if(AppDelegate.KAKAO_BINARY==1 || AppDelegate.CHINA_BINARY==1){
				CCLabel KakaNameLabel = CCLabel.makeLabel(friend.S_Name,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+12-3)*app.Retina);
				KakaNameLabel.setColor(ccColor3B.ccc3(193, 17, 59));
				KakaNameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
				KakaNameLabel.setPosition(CGPoint.ccp(NameLabel.getPosition().x+NameLabel.getContentSize().width+3, NameLabel.getPosition().y));
				xMenuItem.addChild(KakaNameLabel);
			}

			// Takes ENABLE from the last like entry whose UDID matches. A value of "NO", or no
			// match at all, shows the like mark on the row.
			String LIKE_ENABLE = "NO";
			for(int h=0 ; h<app.s_status.Friend_Like_List.size() ; h++)
			{
				Friend_Like friend_like_info = app.s_status.Friend_Like_List.get(h);
				if(friend_like_info.UDID.equals(friend.UDID))
					LIKE_ENABLE = friend_like_info.ENABLE;
			}
			if("NO".equals(LIKE_ENABLE)){
				CCSprite LikeItImgSprite = app.sprite("btn_like_mark.png");
				LikeItImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				LikeItImgSprite.setPosition(CGPoint.ccp(100*app.Retina,
						xMenuItem.getContentSize().height/2-LikeItImgSprite.getContentSize().height/2));
				xMenuItem.addChild(LikeItImgSprite);
			}
			
			CCLabel MentLabel = CCLabel.makeLabel(
					app.Get_My_Name(friend.Ments, 150*app.Retina, 9*app.Retina),
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
					(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+9)*app.Retina);
			MentLabel.setColor(ccColor3B.ccc3(70, 50, 50));
			MentLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			MentLabel.setPosition(CGPoint.ccp(110*app.Retina,
					xMenuItem.getContentSize().height/2-MentLabel.getContentSize().height/2-10*app.Retina));
			xMenuItem.addChild(MentLabel);
			
			
			
			
			// The visit button carries the same full-list index tag as its row.
			CCMenuItem xBtnVisitMenuItem = app.item("visit_button_n.png", "visit_button_c.png", this, "FriendBtnTouch");
			xBtnVisitMenuItem.setTag(i);
			xBtnVisitMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
			xBtnVisitMenuItem.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width-xBtnVisitMenuItem.getContentSize().width-5*app.Retina,
					xMenuItem.getContentSize().height/2-xBtnVisitMenuItem.getContentSize().height/2));	
			
			CCMenu GetVisitMenu = CCMenu.menu(xBtnVisitMenuItem);
			GetVisitMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			GetVisitMenu.setPosition(CGPoint.ccp(0, 0));
			xMenuItem.addChild(GetVisitMenu,Z.kScroll.value());
			
			
			
			// Uses the friend's Extra_Data1 as the medal rank. A friend with no extra-data entry
			// uses rank "501".
			if(AppDelegate.BOSCAR_UPGRADE==1)
			{		
				String friend_rank = "501";
				for(int j=0 ; j<app.my_friend_extra_data.size() ; j++){
					Extra_Data extra_friend = app.my_friend_extra_data.get(j);
					if(extra_friend.UDID.equals(friend.UDID)){
						friend_rank = extra_friend.Extra_Data1;						
						break;
					}
				}
				
				CCSprite MedalSprite = app.sprite(app.Get_Medal_Image_Path(friend_rank, false));
				MedalSprite.setScale(0.5f);
				MedalSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				MedalSprite.setPosition(CGPoint.ccp(2*app.Retina,xMenuItem.getContentSize().height-MedalSprite.getContentSize().height*0.65f-1*app.Retina));	
				xMenuItem.addChild(MedalSprite,Z.kTop.value());
			}
			
			
			
			
			menu_array.add(xMenuItem);
			
		}
		// The scroll area starts 30 units higher when paging, leaving room for the paging bar
		// below it.
		if(Paging==true){
			itemscroll = ItemScrollLayer2.MakeScroll(menu_array, 
					CGRect.make(110*app.Retina, 50*app.Retina, 350*app.Retina, 220*app.Retina), "VER", "MyBookFriend");
		}else{
			itemscroll = ItemScrollLayer2.MakeScroll(menu_array, 
					CGRect.make(110*app.Retina, 20*app.Retina, 350*app.Retina, 220*app.Retina), "VER", "MyBookFriend");
		}
		itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll.setPosition(app.ccp(24*app.Retina,-10*app.Retina));
		// Tag 10 lets the next Set_Friend remove this layer.
		addChild(itemscroll,Z.kScroll.value(),10);

		
		questGuideLayer.StartGuide();
		
		if(Paging==true){
			PagingSprite.setVisible(true);
			PagingMenu.setVisible(true);
			PagingMenu.setIsTouchEnabled(true);
			
			if(nowPaging==0)
				PrevMenuItem.setVisible(false);
			else
				PrevMenuItem.setVisible(true);
			
			// Next shows only when another page follows. With 25 friends, lastp starts at 2: page
			// 1 shows Next because 20 < 25, and page 2 does not. The page count below rounds up,
			// so page 0 reads 1/3.
			int lastp = fb_size/FRIEDNS;
			if(nowPaging<=lastp-1){
				if((nowPaging+1)*FRIEDNS<lastIndex)
					NextMenuItem.setVisible(true);
				else
					NextMenuItem.setVisible(false);
			}
			else
				NextMenuItem.setVisible(false);
			
			if(fb_size>lastp*FRIEDNS){
				lastp++;
			}
			
			String paging = String.format("%d/%d", nowPaging+1, lastp);
			PagingLabel.setString(paging);
			PagingLabel.setPosition(CGPoint.ccp(PagingSprite.getContentSize().width/2-PagingLabel.getContentSize().width/2,
					PagingSprite.getContentSize().height/2-PagingLabel.getContentSize().height/2));
		}
		else{
			PagingSprite.setVisible(false);
			PagingMenu.setVisible(false);
			PagingMenu.setIsTouchEnabled(false);
		}
		
		app.HiddenLoading();
		Paging_Busy = false;
		// In the KAKAO_BINARY build, a list of one or fewer friends shows a fixed failure toast
		// and restarts the platform friend fetch from a zero count.
		if(AppDelegate.KAKAO_BINARY==1 && final_result_array.size()<= 1){
			app.ToastMsg("친구목록을 가져오는데 실패 했습니다. 잠시 후에 다시 시도해보세요.");
			
			app.kakao_griend_gae_count=0;
			app.KaKao_Friend_Load_GAE = false;
			app.KAKAO_getFriend();
		}
		
	}	

	/**
	 * Adds the like mark to current-page rows whose like entry reads NO, mapping row i to
	 * last_friend_array index nowPaging*FRIEDNS + i. It only adds marks and never removes one
	 * already drawn.
	 */
	public void refresh_Friend_Like(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		for (int i = 0; i < menu_array.size(); i++) {
			CCMenuItem item = menu_array.get(i);
			Friend friend_info = last_friend_array.get(nowPaging*FRIEDNS+i);
			
			String LIKE_ENABLE = "NO";
			for(int h=0 ; h<app.s_status.Friend_Like_List.size() ; h++)
			{
				Friend_Like friend_like_info = app.s_status.Friend_Like_List.get(h);
				if(friend_like_info.UDID.equals(friend_info.UDID))
					LIKE_ENABLE = friend_like_info.ENABLE;
			}
			if("NO".equals(LIKE_ENABLE)){
				CCSprite LikeItImgSprite = app.sprite("btn_like_mark.png");
				LikeItImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				LikeItImgSprite.setPosition(CGPoint.ccp(100*app.Retina,
						item.getContentSize().height/2-LikeItImgSprite.getContentSize().height/2));
				item.addChild(LikeItImgSprite);
			}
		}
	}
	
	/**
	 * Row taps only play the press sound. Visits go through each row's visit button.
	 */
	public void Select_Friend_Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	}
	
	/**
	 * The button tag is a full-list index. On page 2, a tag of 23 picks menu_array entry 3, whose
	 * own tag 23 then indexes last_friend_array. The chosen scene is pushed, so this scene stays
	 * beneath it, and it receives this scene and the status bar.
	 */
	public void FriendBtnTouch(Object sender){
		if(!SNSLayerShow){
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			questGuideLayer.HiddenGuide();
			CCMenuItem btnitem = (CCMenuItem)sender;
			CCMenuItem item = menu_array.get(btnitem.getTag()-nowPaging*FRIEDNS);
			
			Friend friend_info = last_friend_array.get(item.getTag());
			
			
			if(AppDelegate.CHANGE_MOVIEBOOK==1)
			{
				MyBookProfileScene mybook = new MyBookProfileScene(friend_info);
				mybook.before_topstatusLayer = topstatusLayer;
				mybook.mybookfriend = this;
				CCDirector.sharedDirector().pushScene(mybook);
			}		
			else
			{
				MyBookScene mybook = new MyBookScene(friend_info);
				mybook.before_topstatusLayer = topstatusLayer;
				mybook.mybookfriend = this;
				CCDirector.sharedDirector().pushScene(mybook);
			}
		}
	}

	/**
	 * Three function buttons sit 90 units apart on the top row. Their menu is at kLoading depth,
	 * above the kTop frame.
	 */
	public void setFuncButton(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem DamMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		DamMenuItem.setPosition(CGPoint.ccp(98*app.Retina, 265*app.Retina));
		
		CCLabel DamLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_dam), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina);
		DamLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width/2-DamLabel.getContentSize().width/2,
				DamMenuItem.getContentSize().height/2-DamLabel.getContentSize().height/2));
		DamMenuItem.addChild(DamLabel);
		
		CCMenuItem ProfileMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188*app.Retina, 265*app.Retina));

		CCLabel ProfileLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_profile), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina);
		ProfileLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width/2-ProfileLabel.getContentSize().width/2,
				ProfileMenuItem.getContentSize().height/2-ProfileLabel.getContentSize().height/2));
		ProfileMenuItem.addChild(ProfileLabel);
		
		CCMenuItem FriendMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "FriendCallback");
		FriendMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		FriendMenuItem.setPosition(CGPoint.ccp(278*app.Retina, 265*app.Retina));
		
		CCLabel FriendLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_friends), 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina);
		FriendLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		FriendLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		FriendLabel.setPosition(CGPoint.ccp(FriendMenuItem.getContentSize().width/2-FriendLabel.getContentSize().width/2,
				FriendMenuItem.getContentSize().height/2-FriendLabel.getContentSize().height/2));
		FriendMenuItem.addChild(FriendLabel);
		
		FuncMenu = CCMenu.menu(DamMenuItem,ProfileMenuItem,FriendMenuItem);
		FuncMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		FuncMenu.setPosition(app.ccp(5*app.Retina,0));
		addChild(FuncMenu,Z.kLoading.value());
	}	

	/**
	 * The first leave callback wins through enter_scene. Child-layer and scene timers are stopped
	 * and the layers removed before switching. Any exception in that teardown is swallowed, so the
	 * scene is still replaced.
	 */
	public void DamCallback(Object sender) {
		if(!enter_scene){
			enter_scene = true;
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
			app.HiddenLoading();
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			app.hiddenAd();
			
			try{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				removeChild(topstatusLayer,true);
				removeChild(itemscroll,true);
				removeChild(QuestLayer,true);
				removeChild(animationLayer,true);
				removeChild(questGuideLayer,true);
				unscheduleAllSelectors();
				cleanup();
				}catch(Exception e){}
			
			CCDirector.sharedDirector().replaceScene(new MyBookScene());
		}
	}
	
	/**
	 * Same teardown as DamCallback, followed by a switch to the profile scene.
	 */
	public void ProfileCallback(Object sender) {
		if(!enter_scene){
			enter_scene = true;
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
			app.HiddenLoading();
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);	
			app.hiddenAd();

			try{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				removeChild(topstatusLayer,true);
				removeChild(itemscroll,true);
				removeChild(QuestLayer,true);
				removeChild(animationLayer,true);
				removeChild(questGuideLayer,true);
				unscheduleAllSelectors();
				cleanup();
				}catch(Exception e){}
			CCDirector.sharedDirector().replaceScene(new MyBookProfileScene());
		}
	}
	
	/**
	 * Reloads friends: it restarts the fetch, resets the poll counter and polls once a second as
	 * after construction. CloseInvitePopup also calls it, with a null sender.
	 */
	public void FriendCallback(Object sender) {
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		load_friend_again();	
		load_count=0;
		app.ShowLoading();
		schedule( "Check_Load_Friend", 1.0f );
	}

	/**
	 * Both items call CloseCallback: the close button and the close_bg image placed behind it.
	 * They share one menu at kLoading depth.
	 */
	public void setCloseButton(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem.setPosition(CGPoint.ccp(450*app.Retina,264*app.Retina));
		
		CCMenuItem CloseMenuItem2 = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenuItem2.setPosition(CGPoint.ccp(434*app.Retina,253*app.Retina));
		
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		CloseMenu.setPosition(app.ccp(0, 0));
		addChild(CloseMenu,Z.kLoading.value());
	}	

	/**
	 * In movie city, a very busy quest layer blocks leaving unless auto quest is on. Otherwise the
	 * quest loop is stopped even if a scene change is already under way. Only the first call tears
	 * down and returns to the main scene.
	 */
	public void CloseCallback(Object sender) {		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
		
		if(QuestLayer!=null){
			if(app.selectedArea==AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY ){
				if(!app.s_status.Is_Quest_Auto){
					return;
				}
			}
			QuestLayer.IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		
		if(!enter_scene){
			
			enter_scene = true;				
			
			app.HiddenLoading();
			app.hiddenAd();
			
			
			try{
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			topstatusLayer.unscheduleAllSelectors();
			animationLayer.unscheduleAllSelectors();
			QuestLayer.unscheduleAllSelectors();
			itemscroll.unscheduleAllSelectors();
			removeChild(topstatusLayer,true);
			removeChild(itemscroll,true);
			removeChild(QuestLayer,true);
			removeChild(animationLayer,true);
			removeChild(questGuideLayer,true);	
			unscheduleAllSelectors();
			cleanup();
			}catch(Exception e){}
			
			CCDirector.sharedDirector().replaceScene(new MainScene());
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	

	/**
	 * Rebuilds the shared like list. Each existing entry is kept and takes LIKEIT from the friend
	 * with its UDID, and ADD entries matching a Facebook friend become FB with that FB_Id. Friends
	 * without an entry get a new one with ENABLE "YES", so a new ADD friend gets ZTYPE ADD, an
	 * empty FB_Id and its own GC_Id.
	 */
	public void Refresh_Friend_List(ArrayList<Friend> in){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
		
		ArrayList<Friend_Like> temp_array = new ArrayList<Friend_Like>();
		
		for(int i = 0 ; i < app.s_status.Friend_Like_List.size() ; i++)
		{
			Friend_Like like = app.s_status.Friend_Like_List.get(i);
		
			for(int j = 0 ; j < in.size() ; j++ )
			{
				Friend friend = in.get(j);
				if(friend.UDID.equals(like.UDID))
				{
					like.LIKEIT = friend.like_it;
				}	
			}
			
			// Entries are kept even when no friend in the input matches them.
			temp_array.add(like);
		}
		
		for(int i =0 ; i<in.size() ; i++)
		{
			Friend friend = in.get(i);
			boolean IS_EXIST = false;
			for(int j = 0 ; j < app.s_status.Friend_Like_List.size() ; j++)
			{
				Friend_Like like = app.s_status.Friend_Like_List.get(j);
				if(friend.UDID.equals(like.UDID))
				{
					IS_EXIST = true;
					
					if(friend.ZTYPE.equals("FB"))
					{
						// This changes the same entry object already placed in temp_array, so the
						// promotion carries into the new list.
						if(like.ZTYPE.equals("ADD")){
							like.ZTYPE = "FB";
							like.FB_Id = friend.FB_Id;
						}
					}
					
				}	
			}
			
			if(!IS_EXIST){
				Friend_Like new_friend = new Friend_Like();
				new_friend.UDID = friend.UDID;
				new_friend.ENABLE 		= "YES";
				new_friend.LIKEIT 				= friend.like_it;
				new_friend.SHOW_FREE_COIN_ENABLE 	= true;
				
				if(friend.ZTYPE.equals("FB"))
				{
					new_friend.ZTYPE = "FB";
					new_friend.FB_Id = friend.FB_Id;
					new_friend.GC_Id = "";
				}
				else
				{
					new_friend.ZTYPE = "ADD";
					new_friend.FB_Id = "";
					new_friend.GC_Id = friend.GC_Id;
				}
				temp_array.add(new_friend);
			}
		}
		
		app.s_status.Friend_Like_List = temp_array;
	}
	
	/**
	 * The null checks let this run before the menus and scroll layer exist. itemscroll stays null
	 * until the first Set_Friend.
	 */
	public void enable_btn(){
		if(CloseMenu != null)
			CloseMenu.setIsTouchEnabled(true);
		if(FuncMenu != null)
			FuncMenu.setIsTouchEnabled(true);
		if(itemscroll != null)
			itemscroll.setIsTouchEnabled(true);
		if(InviteMenu != null)
			InviteMenu.setIsTouchEnabled(true);
		if(topstatusLayer != null){
			topstatusLayer.setIsTouchEnabled(true);
			topstatusLayer.enableMenuBtn();
		}
		
	}
	/**
	 * Counterpart of enable_btn. The paging menu is not touched here; callers switch it
	 * separately.
	 */
	public void disable_btn(){
		if(CloseMenu != null)
			CloseMenu.setIsTouchEnabled(false);
		if(FuncMenu != null)
			FuncMenu.setIsTouchEnabled(false);
		if(itemscroll != null)
			itemscroll.setIsTouchEnabled(false);
		if(InviteMenu != null)
			InviteMenu.setIsTouchEnabled(false);
		if(topstatusLayer != null){
			topstatusLayer.setIsTouchEnabled(false);
			topstatusLayer.disableMenuBtn();
		}
	}
	
}
