/*
 * Builds and keeps current the top status bar shown across game scenes: star, coin, cash and
 * energy readouts, plus buttons for coin and cash, an energy bar with a regeneration countdown,
 * and a menu button. The constructor reads every value from the shared AppDelegate application
 * object and lays out sprites in a chain, each placed from the position and width of the one
 * before it. A one-second schedule runs Controll_Energy, which advances the shared energy_tic and
 * calls RemainTime; when the countdown reaches zero, RemainTime calls IncreaseEnergy, which writes
 * the new energy back to AppDelegate and redraws the readout. Other code calls the Update methods
 * after changing AppDelegate state, and UpdateCoin and UpdateCash also pass the refresh to
 * Prev_Layer, the bar that pushed a BankScene. UpdateStar can open a level-up popup; closing it
 * applies the reward, refills energy, logs a MyBook entry, and one second later removes the popup
 * and re-enables the parent scene's buttons.
 */
package com.galrivel.MovieStar.Layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.AppDelegate.Event_RewardType;
import com.galrivel.MovieStar.AppDelegate.Face_Type;
import com.galrivel.MovieStar.AppDelegate.MBookLog_Type;
import com.galrivel.MovieStar.AppDelegate.UpdateType;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.CompanyAuditionScene;
import com.galrivel.MovieStar.CompanyScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeChangeClothScene;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.HomeUpgradeScene;
import com.galrivel.MovieStar.MailBoxScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.MenuScene;
import com.galrivel.MovieStar.MyBookFriendScene;
import com.galrivel.MovieStar.MyBookProfileScene;
import com.galrivel.MovieStar.MyBookScene;
import com.galrivel.MovieStar.PresentScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.MyBook;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Menu items and schedules refer to methods of this class by name strings ("GetCoinCallback",
 * "Controll_Energy", "delay_close" and others), so renaming any of these methods also means
 * changing the matching string literal. The parent scene is looked up with getParent() at click
 * time, so an instance must be attached to a scene before its buttons or popup methods run.
 */
public class TopStatusLayer extends CCLayer {
	/**
	 * Gate checked by all three button callbacks. It is set by enableMenuBtn and cleared by
	 * disableMenuBtn. The coin and cash menus are never touch-disabled, so for those buttons this
	 * flag is the only block.
	 */
	public boolean is_btn_enable= true;
	/**
	 * Set on the bar inside a BankScene to the bar whose plus button pushed that scene. UpdateCoin
	 * and UpdateCash cast it to TopStatusLayer and recurse into it, so it must hold a
	 * TopStatusLayer or null.
	 */
	public CCLayer Prev_Layer= null;
	/**
	 * Guards against starting two scene changes from repeated taps. Every callback sets it before
	 * navigating. Only Bank_Btn_Enable clears it, two seconds after a bank push; nothing in this
	 * class clears it after MenuCallback.
	 */
	public boolean enter_scene= false;

	/**
	 * Z-order values passed to addChild. Each value only orders children of the same parent, so
	 * reusing kTagStar for both StarSprite (on BgSprite) and Starlabel (on StarSprite) causes no
	 * clash.
	 */
	public enum Z{
		kTagBackground(0),
		kTagCoin(1),
		kTagCash(2),
		kTagStar(3),
		kTagEBarBack(4),
		kTagEBar(5),
		kTagE(6),
		kTagEText(7),
		kTagAni(8);

		private final int value;

		public int value(){
			return value;
		}

		Z(int value){
			this.value= value;
		}
	}
	
	/**
	 * Kept as fields because the Update methods and RemainTime recompute label positions from
	 * these sprites' content sizes after the text changes.
	 */
	public CCSprite BgSprite, StarSprite, CoinSprite, CashSprite, ESprite, EbarSprite;
	/**
	 * Label atlases for the numeric readouts. TimerLabel shows the "m:ss" regeneration countdown;
	 * the others show the values read from AppDelegate.
	 */
	public CCLabelAtlas Starlabel, Coinlabel, Cashlabel, Elabel, Elabel_max, TimerLabel;
	/**
	 * Plain font label with the text "FULL". Its visibility is always set opposite to
	 * TimerLabel's, so only one of the two shows.
	 */
	public CCLabel TimerMAXLabel;
	/**
	 * Held so enableMenuBtn and disableMenuBtn can toggle touch on the menu button after
	 * construction.
	 */
	public CCMenu MenuMenu;
	
	
	/**
	 * Created by MakeLevelPopUp and hidden by CloseLevelPopup. MakeLevelPopUp also uses its height
	 * to place the reward row, so it must be created before that layout runs.
	 */
	public CCMenuItem CloseItem;
	/**
	 * Assigned from outside this class and may stay null. CloseLevelPopup checks both of these for
	 * null and skips the face change or the animations when they are missing.
	 */
	public CharacterLayer characterLayer;
	public AnimationLayer animationLayer;
	
	
	/**
	 * parant_node is used only to decide whether to draw the extra frame sprite. The layer itself
	 * takes no touches; the CCMenu children handle input.
	 */
	public TopStatusLayer(CCNode parant_node){
		this.setIsTouchEnabled(false);
		AppDelegate s_app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		s_app.MemoryStatus();
		
		Date now_time= new Date();

    	// Copies the local wall-clock fields into a GMT calendar; the Date getters return year
    	// minus 1900, hence the +1900. The resulting millisecond value is local time read as if it
    	// were GMT. For example, 10:00:00 local in a zone nine hours ahead of GMT gives a value
    	// nine hours larger than the real epoch time.
    	final Calendar cal_g = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    	cal_g.set(now_time.getYear()+1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
		
    	long final_long= cal_g.getTime().getTime();
    	// Stored as whole seconds in string form, e.g. 1700000000123 ms becomes "1700000000".
    	s_app.s_status.St_Last_EnergyTime= String.format("%d", ((long)(final_long/1000)));
    	
 		// Saves the current default texture format so each temporary switch below can restore it.
 		// Every texture load in this constructor uses the same save, set, restore pattern, so
 		// textures made later elsewhere are not affected.
 		Bitmap.Config currentFormat= CCTexture2D.defaultAlphaPixelFormat();
 		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
 		
 		// The frame is drawn only in the eMOVIE_CITY area and only when the parent is not one of
 		// the three MyBook scenes. The check compares exact classes, so a subclass of those scenes
 		// would still get the frame.
 		if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY && parant_node.getClass() != MyBookScene.class && parant_node.getClass() != MyBookProfileScene.class && parant_node.getClass() != MyBookFriendScene.class){
 			CCSprite BgSprite_dummy= s_app.sprite("main_frame_top.png");
 			BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0,0));
 	    	// With a bottom-left anchor, y = 287*Retina sets the bar's lower edge; with Retina 2
 	    	// that is 574.
 	    	BgSprite_dummy.setPosition(CGPoint.ccp(  0,287* s_app.Retina ));
 	    	addChild(BgSprite_dummy, Z.kTagBackground.value());
 		}
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CCSprite BgSprite;
		if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) BgSprite= (CCSprite)s_app.sprite( "vn_top_bar.png" );
		else BgSprite= (CCSprite)s_app.sprite( "top_UI-bar.png" );
    	BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	BgSprite.setPosition(CGPoint.ccp(  0,287* s_app.Retina ));
    	addChild(BgSprite, Z.kTagBackground.value());
    	
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) StarSprite= s_app.sprite( "vn_main_top_star.png" );
    	else StarSprite= s_app.sprite( "star_bg.png" );
    	StarSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	// Vertical centring inside the bar, lifted by 2*Retina. For example, bar height 30, star
    	// sprite height 20 and Retina 1 give 15 - 10 + 2 = 7. The coin, cash and energy sprites
    	// use the same formula.
    	StarSprite.setPosition(CGPoint.ccp( 45* s_app.Retina, (BgSprite.getContentSize().height/2)-(StarSprite.getContentSize().height/2)+(2* s_app.Retina)));
    	BgSprite.addChild(StarSprite, Z.kTagStar.value());
    	
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// The cast binds to Retina before the multiply, so glyph width is (int)Retina*8. A Retina
		// of 1.5 gives 8, not 12. The text "0" is only a placeholder until setString below.
		Starlabel= (CCLabelAtlas)s_app.label("0", "top_number.png", (int)s_app.Retina*8, (int)s_app.Retina*10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
    	
    	String Star_Str= s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
    	Starlabel.setString(Star_Str);
    	Starlabel.setAnchorPoint(CGPoint.ccp(0,0));
    	// Position is relative to StarSprite because the label is its child; 25*Retina leaves room
    	// for the icon at the sprite's left.
    	Starlabel.setPosition(CGPoint.ccp( 25* s_app.Retina , (StarSprite.getContentSize().height/2)-(Starlabel.getContentSize().height/2)));
    	StarSprite.addChild(Starlabel, Z.kTagStar.value());
    	
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) CoinSprite= s_app.sprite( "vn_main_top_coin.png" );
    	else CoinSprite= (CCSprite)s_app.sprite( "coin_bg.png" );
    	CoinSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	// Chains the coin sprite after the star sprite with an 8*Retina gap. For example, star x
    	// 45, star width 70 and Retina 1 place it at x = 123.
    	CoinSprite.setPosition(CGPoint.ccp( StarSprite.getPosition().x + StarSprite.getContentSize().width + 8* s_app.Retina, (BgSprite.getContentSize().height/2)-(CoinSprite.getContentSize().height/2)+(2* s_app.Retina)));
    	BgSprite.addChild(CoinSprite, Z.kTagCoin.value());
    	
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Coinlabel= (CCLabelAtlas)s_app.label("0", "top_number.png", (int)s_app.Retina*8, (int)s_app.Retina*10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
    	
    	String Coin_Str= s_app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin);
    	Coinlabel.setString(Coin_Str);
    	Coinlabel.setAnchorPoint(CGPoint.ccp(0,0));
    	Coinlabel.setPosition(CGPoint.ccp( 22* s_app.Retina, (CoinSprite.getContentSize().height/2)-(Coinlabel.getContentSize().height/2)));
    	CoinSprite.addChild(Coinlabel, Z.kTagCoin.value());
    	
    	CCMenuItem CoinMenuItem;
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) CoinMenuItem= s_app.item( "vn_main_plus_n.png", "vn_main_plus_c.png", this, "GetCoinCallback" );
    	else CoinMenuItem= s_app.item( "plusbutton.png", "plusbutton_t.png", this, "GetCoinCallback" );
    	CoinMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
    	// Centres the plus button on the coin sprite's right edge, so half of it overhangs. For
    	// example, sprite width 80 and item width 20 give x = 70, so the item spans 70 to 90.
    	CoinMenuItem.setPosition(CGPoint.ccp( CoinSprite.getContentSize().width-(CoinMenuItem.getContentSize().width/2), (CoinSprite.getContentSize().height/2)-(CoinMenuItem.getContentSize().height/2)-(1*s_app.Retina)));
     
    	// Each plus button gets its own CCMenu at (0,0) inside its sprite, so the item position
    	// above is in that sprite's local coordinates.
    	CCMenu CoinMenu= CCMenu.menu(CoinMenuItem);
    	CoinMenu.setAnchorPoint(CGPoint.ccp(0,0));
    	CoinMenu.setPosition(CGPoint.ccp( 0,0 ));
		CoinSprite.addChild(CoinMenu);
    
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) CashSprite= s_app.sprite( "vn_main_top_cash.png" );
    	else CashSprite= (CCSprite)s_app.sprite( "cash_bg.png" );
    	
    	CashSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	// Cash follows coin with a wider 15*Retina gap, using the same chaining as the coin
    	// sprite.
    	CashSprite.setPosition(CGPoint.ccp( CoinSprite.getPosition().x + CoinSprite.getContentSize().width + 15* s_app.Retina, (BgSprite.getContentSize().height/2)-(CashSprite.getContentSize().height/2)+(2* s_app.Retina)));
    	BgSprite.addChild(CashSprite, Z.kTagCash.value());
    	
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Cashlabel= (CCLabelAtlas)s_app.label("0", "top_number.png", (int)s_app.Retina*8, (int)s_app.Retina*10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
    	
    	// Cash is read straight from s_money.Mo_Cash rather than through get_data. UpdateCash
    	// reads the same field, so both show the same source.
    	String Cash_Str= s_app.s_money.Mo_Cash;
    	Cashlabel.setString(Cash_Str);
    	Cashlabel.setAnchorPoint(CGPoint.ccp(0,0));
    	// The label's x offset depends on the area. If selectedArea matches none of the three
    	// areas, no setPosition call is made for this label. The same three-way pattern repeats
    	// for every area-dependent position below.
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
    		Cashlabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
    		Cashlabel.setPosition(CGPoint.ccp( 30.5f* s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
    		Cashlabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}//end if
    	CashSprite.addChild(Cashlabel, Z.kTagCash.value());
    	
    	CCMenuItem CashMenuItem;
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS) CashMenuItem= s_app.item( "vn_main_plus_n.png", "vn_main_plus_c.png", this, "GetCashCallback" );
    	else CashMenuItem= s_app.item( "plusbutton.png", "plusbutton_t.png", this, "GetCashCallback" );
    	CashMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
    	CashMenuItem.setPosition(CGPoint.ccp( CashSprite.getContentSize().width-(CashMenuItem.getContentSize().width/2), (CashSprite.getContentSize().height/2)-(CashMenuItem.getContentSize().height/2)-(1*s_app.Retina)));
     
    	CCMenu CashMenu= CCMenu.menu(CashMenuItem);
    	CashMenu.setAnchorPoint(CGPoint.ccp(0,0));
    	CashMenu.setPosition(CGPoint.ccp( 0,0 ));
		CashSprite.addChild(CashMenu);
    	
		
    	
		// The energy background uses the same asset in every area; only the label offsets differ.
		ESprite= (CCSprite)s_app.sprite( "energy_bg_b.png" );
		ESprite.setAnchorPoint(CGPoint.ccp(0,0));
		ESprite.setPosition(CGPoint.ccp( CashSprite.getPosition().x + CashSprite.getContentSize().width + 14* s_app.Retina, (BgSprite.getContentSize().height/2)-(ESprite.getContentSize().height/2)+(2* s_app.Retina)));
		BgSprite.addChild(ESprite,Z.kTagE.value());
		
		
		
    	String Energy_Str= String.format("%s", s_app.s_status.St_Energy);
    	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Elabel= (CCLabelAtlas)s_app.label("0", "top_number.png", (int)s_app.Retina*8, (int)s_app.Retina*10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		// Integer.parseInt throws NumberFormatException if either status string is not a plain
		// integer, and the same holds wherever these fields are parsed below.
		int energy= Integer.parseInt(s_app.s_status.St_Energy);
		int Max_Energy= Integer.parseInt(s_app.s_status.MAX_ENERGY);
		
		// Energy above the maximum is allowed and gets a pink tint. Energy at or below the maximum
		// is drawn white.
		if(energy > Max_Energy) Elabel.setColor(ccColor3B.ccc3(255, 200, 200));
		else Elabel.setColor(ccColor3B.ccc3(255, 255, 255));
		
    	Elabel.setString(Energy_Str);
		Elabel.setAnchorPoint(CGPoint.ccp(0,0));
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
	    	Elabel.setPosition(CGPoint.ccp( 21.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}//end if
    	ESprite.addChild(Elabel, Z.kTagEText.value());
    	
    	String Energy_Str_Max= String.format("/%s", s_app.s_status.MAX_ENERGY);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
    	Elabel_max= (CCLabelAtlas)s_app.label("0", "top_number.png", (int)s_app.Retina*8, (int)s_app.Retina*10, '+');
    	CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
    	Elabel_max.setString(Energy_Str_Max);
    	Elabel_max.setColor(ccColor3B.ccc3(255, 255, 255));
    	Elabel_max.setAnchorPoint(CGPoint.ccp(0,0));
    	
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
    		// Places "/max" right after the current energy text, so Elabel's string must be set
    		// first for its width to be final. For example, x 23.5 and width 16 put it at 39.5;
    		// gallywood pulls it 1*Retina closer.
    		Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
    		Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width-(1*s_app.Retina) , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
    		Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}//end if
    	ESprite.addChild(Elabel_max, Z.kTagEText.value());
    	
    	EbarSprite= s_app.sprite( "energy_bar2.png" );
    	EbarSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	EbarSprite.setPosition(CGPoint.ccp( 18*s_app.Retina, (ESprite.getContentSize().height/2)-(EbarSprite.getContentSize().height/2)));
    	// The bar ratio uses energy clamped to the maximum, so an overfilled value draws a full
    	// bar instead of a wider one. For example, 30 of 50 gives scaleX 0.6, and 70 of 50 gives
    	// 1.0.
    	int now_energy= Integer.parseInt(s_app.s_status.St_Energy);
    	if(now_energy > Max_Energy) now_energy= Max_Energy;
    	EbarSprite.setScaleX((float)now_energy/Max_Energy);
    	ESprite.addChild(EbarSprite,Z.kTagEBar.value());
    	
    	CCSprite E_Bar_End= (CCSprite)s_app.sprite( "energy_top.png" );
		E_Bar_End.setAnchorPoint(CGPoint.ccp(0,0));
		// The end cap is a child of the bar, so the bar's scaleX also moves it. Placed at the
		// unscaled right edge minus 1*Retina, it stays at the visible end of the bar at any fill
		// level.
		E_Bar_End.setPosition(CGPoint.ccp( EbarSprite.getContentSize().width-(1*s_app.Retina), 0));
    	EbarSprite.addChild(E_Bar_End,Z.kTagE.value());
    	
    	// Overlay on ESprite at z kTagE, above the bar (kTagEBar) and below the text labels
    	// (kTagEText).
    	CCSprite E_UP_Sprite= (CCSprite)s_app.sprite( "energy_up.png" );
    	E_UP_Sprite.setAnchorPoint(CGPoint.ccp(0,0));
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
        	E_UP_Sprite.setPosition(CGPoint.ccp( 0, 0));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
        	E_UP_Sprite.setPosition(CGPoint.ccp( 0, 0.5f*s_app.Retina));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
        	E_UP_Sprite.setPosition(CGPoint.ccp( 0, 0));
    	}//end if
    	ESprite.addChild(E_UP_Sprite,Z.kTagE.value());
    	
    	
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// Uses the smaller avatar_number.png glyphs at 6x9 per Retina, with the same
		// cast-before-multiply as the other labels.
		TimerLabel= (CCLabelAtlas)s_app.label("0", "avatar_number.png", (int)s_app.Retina*6, (int)s_app.Retina*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		TimerLabel.setColor(ccColor3B.ccc3(255, 0, 150));
		TimerLabel.setAnchorPoint(CGPoint.ccp(0,0));
		
    	ESprite.addChild(TimerLabel, Z.kTagEText.value());
    	
    	String font_name= CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name);
    	// Font size is 9 plus the integer in the font_adjust string resource, times Retina. For
    	// example, font_adjust "2" with Retina 2 gives 22.
    	TimerMAXLabel= CCLabel.makeLabel("FULL", font_name, (float)(9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*s_app.Retina);
    	TimerMAXLabel.setColor(ccColor3B.ccc3(255, 0, 150));
    	TimerMAXLabel.setAnchorPoint(CGPoint.ccp(0,0));
		ESprite.addChild(TimerMAXLabel, Z.kTagEText.value());
		
    	// Must come after Elabel, Elabel_max and EbarSprite exist. When energy_tic equals the
    	// delay, RemainTime calls IncreaseEnergy, which updates all three of them.
    	TimerLabel.setString(RemainTime(s_app.energy_tic));
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
	    	// Centres the label on the part of the sprite to the right of 40*Retina. For example,
	    	// sprite width 100, Retina 1 and label width 24 give 40 + 42.5 - 12 = 70.5. The
	    	// gallywood branch shifts both labels 11*Retina left.
	    	TimerLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerLabel.getContentSize().width/2), (ESprite.getContentSize().height/2)-(TimerLabel.getContentSize().height/2)));
	    	TimerMAXLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerMAXLabel.getContentSize().width/2), (ESprite.getContentSize().height/2)-(TimerMAXLabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
	    	TimerLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerLabel.getContentSize().width/2)-(11*s_app.Retina), (ESprite.getContentSize().height/2)-(TimerLabel.getContentSize().height/2)));
	    	TimerMAXLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerMAXLabel.getContentSize().width/2)-(11*s_app.Retina), (ESprite.getContentSize().height/2)-(TimerMAXLabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
	    	TimerLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerLabel.getContentSize().width/2), (ESprite.getContentSize().height/2)-(TimerLabel.getContentSize().height/2)));
	    	TimerMAXLabel.setPosition(CGPoint.ccp( 40.0f* s_app.Retina +(((float)ESprite.getContentSize().width-(15.0f*s_app.Retina))/2)-(TimerMAXLabel.getContentSize().width/2), (ESprite.getContentSize().height/2)-(TimerMAXLabel.getContentSize().height/2)));
    	}//end if
		
		// Energy equal to or above the maximum shows "FULL"; only energy below the maximum shows
		// the countdown.
		if( energy < Max_Energy ){
			TimerLabel.setVisible(true);
			TimerMAXLabel.setVisible(false);
		}else{
			TimerLabel.setVisible(false);
			TimerMAXLabel.setVisible(true);
		}
		
	    // Runs Controll_Energy every second; each call is one tick of the regeneration countdown.
	    this.schedule("Controll_Energy", 1.0f);
	    
    	CCMenuItem GoMenuMenuItem= s_app.item( "btn_menu_n.png", "btn_menu_c.png", this, "MenuCallback" );
    	GoMenuMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
    	// Fixed position inside BgSprite, not chained to the other sprites; with Retina 2 it sits
    	// at (890, 10).
    	GoMenuMenuItem.setPosition(CGPoint.ccp( 445*s_app.Retina, 5*s_app.Retina ) );
     
    	MenuMenu= CCMenu.menu(GoMenuMenuItem);
    	MenuMenu.setAnchorPoint(CGPoint.ccp(0,0));
    	MenuMenu.setPosition(CGPoint.ccp( 0,0) );
		BgSprite.addChild(MenuMenu);
	    
	}
	
	/**
	 * Opens MenuScene with replaceScene, so the current scene is discarded rather than kept on the
	 * stack. It is blocked while buttons are disabled, while s_app.IS_CHANGED_CLOTH is set, inside
	 * HomeChangeClothScene, or once a navigation has started.
	 */
	public void MenuCallback(Object sender){
		AppDelegate s_app;
		s_app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(is_btn_enable && s_app.IS_CHANGED_CLOTH == false  && ( this.getParent().getClass() != HomeChangeClothScene.class )  && enter_scene==false  ){
			// Set before the sound and the scene change so that a second tap in the same frame is
			// rejected by the check above.
			enter_scene= true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			CCDirector.sharedDirector().replaceScene( new MenuScene() );
		}
	}
	
	/**
	 * Restores both MenuMenu touch and the is_btn_enable flag. The flag also re-enables the coin
	 * and cash plus buttons, whose menus are never toggled here.
	 */
	public void enableMenuBtn(){
		if( MenuMenu != null ) {
			MenuMenu.setIsTouchEnabled(true);
		}
		is_btn_enable= true;
	}

	/**
	 * Besides turning off MenuMenu touch, clearing the flag blocks the coin and cash plus buttons
	 * through their callbacks.
	 */
	public void disableMenuBtn(){
		if( MenuMenu != null ){
			MenuMenu.setIsTouchEnabled(false);
		}
		is_btn_enable= false;
	}

	/**
	 * Pushes a coin-mode BankScene and keeps the current scene on the stack, so popping returns
	 * here. Does nothing when this bar already belongs to a BankScene, which keeps a bank from
	 * being stacked on a bank.
	 */
	public void GetCoinCallback(Object sender){
		AppDelegate s_app;
		s_app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		if(is_btn_enable && (this.getParent().getClass() != BankScene.class ) && s_app.IS_CHANGED_CLOTH == false &&  ( this.getParent().getClass() != HomeChangeClothScene.class ) && enter_scene==false ){
			enter_scene= true;
			s_app.hiddenAd();

			// BANK_TYPE_IS_CASH false selects the coin page; GetCashCallback sets it true. It is
			// written on the shared application before the BankScene is constructed.
			s_app.BANK_TYPE_IS_CASH= false;
			s_app.MOVIE_DONE= false;
			BankScene bankscene= new BankScene();
	    	bankscene.IS_FROM_TOP= true;
	    	// Read right after construction, so BankScene must have created its topstatusLayer by
	    	// then. Linking back to this bar lets coin changes made in the bank refresh this bar
	    	// through UpdateCoin.
	    	bankscene.topstatusLayer.Prev_Layer= this;
	    	CCDirector.sharedDirector().pushScene(bankscene);
	    	// After two seconds Bank_Btn_Enable clears enter_scene, so the plus buttons work again
	    	// once the user returns.
	    	this.schedule( "Bank_Btn_Enable", 2 );
		}
	}
	
	/**
	 * Same flow as GetCoinCallback, except that BANK_TYPE_IS_CASH is true so the bank opens on
	 * cash.
	 */
	public void GetCashCallback(Object sender){
		AppDelegate s_app;
		s_app= (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		if(is_btn_enable && (this.getParent().getClass() != BankScene.class ) && s_app.IS_CHANGED_CLOTH == false &&   ( this.getParent().getClass() != HomeChangeClothScene.class ) && enter_scene==false  ){
			enter_scene= true;
			s_app.hiddenAd();
			s_app.BANK_TYPE_IS_CASH= true;
			s_app.MOVIE_DONE= false;
			BankScene bankscene= new BankScene();
	    	bankscene.IS_FROM_TOP= true;
	    	bankscene.topstatusLayer.Prev_Layer= this;
	    	CCDirector.sharedDirector().pushScene(bankscene);
	    	this.schedule( "Bank_Btn_Enable", 2 );
		}
	}
	
	/**
	 * One-shot: it unschedules itself on its first run, so enter_scene is cleared only once per
	 * bank push. The float argument is the schedule's elapsed time and is not read.
	 */
	public void Bank_Btn_Enable( float l){
    	unschedule( "Bank_Btn_Enable" );
    	enter_scene= false;
	}
	
	/**
	 * Each call advances s_app.energy_tic from 1 up to DELAY_ENERGY. When the tick reaches the
	 * delay, RemainTime adds one energy; the next tick wraps to 1. With delay 300, tick 299
	 * becomes 300 and RemainTime(300) adds energy, then the next call sets tick 1 and shows
	 * "4:59". No tick is counted while energy is at or above the maximum.
	 */
	public void Controll_Energy(float l){
		
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	int energy= Integer.parseInt(s_app.s_status.St_Energy);
    	
    	// DELAY_ENERGY is the number of one-second ticks per energy point, because the schedule
    	// above runs every 1.0 s.
    	int Delay_Energy= Integer.parseInt( s_app.get_data(AppDelegate.BASIC_STATUS_CODE.DELAY_ENERGY));
    	int Max_Energy= Integer.parseInt(s_app.s_status.MAX_ENERGY);
    	
    	if( energy != Max_Energy ){
    		int DELAY_ENERGY_ST= Delay_Energy;
    		if("YES".equals(s_app.s_status.St_Adjust_Time)){
    			CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    		}//end if
    	
    		if( energy < Max_Energy ){
    			TimerLabel.setVisible(true);
    			TimerMAXLabel.setVisible(false);
    			
    			if(s_app.energy_tic < DELAY_ENERGY_ST){
    				s_app.energy_tic++;
    				TimerLabel.setString(RemainTime(s_app.energy_tic));	
    			}else{
    				s_app.energy_tic= 1;
    				TimerLabel.setString(RemainTime(s_app.energy_tic));
    			}//end if
    			
			    // Mirrors the tick into the status record as a string, so the current progress is
			    // kept with the other status values.
			    s_app.s_status.St_Last_Energy_Tic= String.valueOf(s_app.energy_tic);
    			
    		}else{
    			TimerLabel.setVisible(false);
    			TimerMAXLabel.setVisible(true);
    		}//end if
    		
    	}else{
    		TimerLabel.setVisible(false);
			TimerMAXLabel.setVisible(true);
    	}//end if
    	
	}
	
	
	/**
	 * Returns the countdown text and also changes state: it may add energy, it switches the
	 * visibility of the two timer labels, and it moves Elabel. Controll_Energy and the constructor
	 * both pass the current energy_tic.
	 */
	public String RemainTime(int e_tic){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	int Delay_Energy= Integer.parseInt( s_app.get_data(AppDelegate.BASIC_STATUS_CODE.DELAY_ENERGY));
    	
    	int DELAY_ENERGY_ST= Delay_Energy;
    	if("YES".equals(s_app.s_status.St_Adjust_Time)){
    		CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    	}//end if

    	// Seconds left until the next energy point; for example, delay 300 and tick 1 leave 299.
    	int remain_time= DELAY_ENERGY_ST-e_tic;
    	
    	String Timer_Str= "";
    	
    	if( remain_time == 0 ){
    		// A zero remainder means a full cycle has passed, so one energy point is added here.
    		// IncreaseEnergy returns true only if that point makes energy exactly the maximum.
    		boolean IS_FULL= IncreaseEnergy(1);
    		
    		// A "YES" adjust flag is cleared once per completed cycle, and the delay is saved to
    		// "MyPrefsFile" under DELAY_ENERGY_ADJUST_TIME. commit() writes it synchronously.
    		if("YES".equals(s_app.s_status.St_Adjust_Time)){
    			s_app.s_status.St_Adjust_Time= "NO";
    			
	        	SharedPreferences settings = (SharedPreferences) CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	        	SharedPreferences.Editor editor = settings.edit();
	        	editor.putInt("DELAY_ENERGY_ADJUST_TIME", Delay_Energy);
	        	editor.commit();
    		}//end if
    		
    		if(IS_FULL){
    			Timer_Str= "FULL";
    			TimerLabel.setVisible(false);
    			TimerMAXLabel.setVisible(true);

    		}else{
    			// Not yet full, so the next cycle starts with the whole delay shown; for example,
    			// 300 seconds gives "5:00".
    			Timer_Str= String.format("%d:%02d", (int)(Delay_Energy/60), (int)(Delay_Energy%60));
    			TimerLabel.setVisible(true);
    			TimerMAXLabel.setVisible(false);
    		}//end if

    	}else{

    		int energy_st= Integer.parseInt(s_app.s_status.St_Energy);
			int Max_Energy= Integer.parseInt(s_app.s_status.MAX_ENERGY);
    		// Only exact equality shows "FULL" here; energy above the maximum falls through to the
    		// countdown branch.
    		if( energy_st == Max_Energy ){
    			Timer_Str= "FULL";
    			TimerLabel.setVisible(false);
    			TimerMAXLabel.setVisible(true);
    		}else{
				// For example, 299 gives min 4 and sec 59; %02d pads the seconds, so the result is
				// "4:59".
				int sec= remain_time%60;
				int min= (int)(remain_time/60);
				Timer_Str= String.format("%d:%02d", min, sec);
    			TimerLabel.setVisible(true);
    			TimerMAXLabel.setVisible(false);
    		}//end if
    	}//end if
    	
   		// Recomputes Elabel's position with the same per-area offsets as the constructor, since
   		// IncreaseEnergy may have just changed its text.
   		if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
    		Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
   		}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
    		Elabel.setPosition(CGPoint.ccp( 21.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
   		}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
    		Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
   		}//end if
   		
    	return Timer_Str;
	}
	
	/**
	 * Adds the given amount (a negative value subtracts) to St_Energy, redraws the value, the
	 * "/max" label, the bar and the tint, and reports whether the result is exactly the maximum.
	 * For example, max 50 with 49 + 1 returns true, while 50 + 1 gives 51 and returns false. The
	 * maximum is not enforced here.
	 */
	public boolean IncreaseEnergy(int energy){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

    	int Max_Energy= Integer.parseInt(s_app.s_status.MAX_ENERGY);
    	int energy_st= Integer.parseInt(s_app.s_status.St_Energy);
    	energy_st+= energy;
    	// The new total is written back to the shared status first, because the readout and bar
    	// below re-read St_Energy.
    	s_app.s_status.St_Energy= String.valueOf(energy_st);
    	
    	
    	Elabel.setString(s_app.s_status.St_Energy);
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
	    	Elabel.setPosition(CGPoint.ccp( 21.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
    	}//end if
    	
    	String Energy_Str_max= String.format("/%s", s_app.s_status.MAX_ENERGY );
    	Elabel_max.setString(Energy_Str_max);
    	
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
	    	// Re-chained after Elabel changes, because the "/max" label's x depends on Elabel's
	    	// new width.
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width-(1*s_app.Retina) , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}//end if
    	
    	int now_energy= Integer.parseInt(s_app.s_status.St_Energy);
    	if(now_energy > Max_Energy) now_energy= Max_Energy;
    	
		// Animates the bar from its current width to the clamped ratio over 0.5 s; the y scale
		// stays 1.
		CCFiniteTimeAction scale_x= CCScaleTo.action(0.5f,  (float)now_energy/Max_Energy, 1);
		EbarSprite.runAction(scale_x);

		int final_energy= Integer.parseInt(s_app.s_status.St_Energy);
	  	if(final_energy > Max_Energy) Elabel.setColor(ccColor3B.ccc3(255, 200, 200));
		else Elabel.setColor(ccColor3B.ccc3(255, 255, 255));
	  	
    	if(energy_st == Max_Energy){
    		return true;
    	}else{
    		return false;
    	}
	}
	
	/**
	 * Redraws the star count, then asks the application to check the level. A raised LEVEL_CHANGE
	 * opens the popup once; clearing the flag afterwards stops the next call from opening it
	 * again.
	 */
	public void UpdateStar(){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	Starlabel.setString(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
    	Starlabel.setPosition(CGPoint.ccp( 25*s_app.Retina , (StarSprite.getContentSize().height/2)-(Starlabel.getContentSize().height/2)));
    	s_app.check_set_level();
    	if(s_app.LEVEL_CHANGE == true){
    		MakeLevelPopUp();
    		s_app.LEVEL_CHANGE= false;
    	}//end if
	}
	
	/**
	 * Redraws energy from the current St_Energy without changing it, using the same layout, tint
	 * and animated bar as IncreaseEnergy. Call it after other code has changed energy or its
	 * maximum.
	 */
	public void UpdateEnergy(UpdateType utype){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	
    	int Max_Energy= Integer.parseInt(s_app.s_status.MAX_ENERGY);
    	
    	Elabel.setString(s_app.s_status.St_Energy);
    	
    	String Energy_Str_max= String.format("/%s", s_app.s_status.MAX_ENERGY );
    	Elabel_max.setString(Energy_Str_max);
    	
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
	    	Elabel.setPosition(CGPoint.ccp( 21.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width-(1*s_app.Retina) , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
	    	Elabel.setPosition(CGPoint.ccp( 23.5f* s_app.Retina, (ESprite.getContentSize().height/2)-(Elabel.getContentSize().height/2)));
	    	Elabel_max.setPosition(CGPoint.ccp( Elabel.getPosition().x+Elabel.getContentSize().width , (ESprite.getContentSize().height/2)-(Elabel_max.getContentSize().height/2)));
    	}//end if
    	
    	int now_energy= Integer.parseInt(s_app.s_status.St_Energy);
    	// Clamped for the bar ratio only; the tint check below uses the unclamped value.
    	if(now_energy > Max_Energy) now_energy= Max_Energy;
    	
    	int final_energy= Integer.parseInt(s_app.s_status.St_Energy);
    	if(final_energy > Max_Energy) Elabel.setColor(ccColor3B.ccc3(250, 200, 200));
		else Elabel.setColor(ccColor3B.ccc3(255, 255, 255));
    	
		CCFiniteTimeAction scale_x= CCScaleTo.action(0.5f,  (float)now_energy/Max_Energy, 1);
		EbarSprite.runAction(scale_x);
		
	}
	
	/**
	 * Refreshes coin text and then walks the Prev_Layer chain, so the bar under a pushed BankScene
	 * already shows the new coin count when the bank is popped. A chain ends at the first bar
	 * whose Prev_Layer is null.
	 */
	public void UpdateCoin(){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	Coinlabel.setString(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
    	Coinlabel.setPosition(CGPoint.ccp( 22*s_app.Retina, (CoinSprite.getContentSize().height/2)-(Coinlabel.getContentSize().height/2)));
    	if(Prev_Layer != null){
    		TopStatusLayer top_prev= (TopStatusLayer)Prev_Layer;
    		top_prev.UpdateCoin();
    	}//end if
	}
	
	/**
	 * Cash counterpart of UpdateCoin, with the per-area label offsets and the same Prev_Layer
	 * recursion.
	 */
	public void UpdateCash(){
    	AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
    	
    	Cashlabel.setString(s_app.s_money.Mo_Cash);
    	if(s_app.selectedArea== AppDelegate.AREA_CODE.eMOVIE_CITY){
    		Cashlabel.setPosition(CGPoint.ccp( 23.5f*s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eGALLYWOOD){
    		Cashlabel.setPosition(CGPoint.ccp( 30.5f*s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}else if(s_app.selectedArea== AppDelegate.AREA_CODE.eVENUS){
    		Cashlabel.setPosition(CGPoint.ccp( 23.5f*s_app.Retina, (CashSprite.getContentSize().height/2)-(Cashlabel.getContentSize().height/2)));
    	}//end if
    	if(Prev_Layer != null){
    		TopStatusLayer top_prev= (TopStatusLayer)Prev_Layer;
    		top_prev.UpdateCash();
    	}//end if
	}
	
	/**
	 * Builds the level-up popup from s_app.Now_Level, which needs itemid, reward_type and
	 * reward_val set. The popup shows the level icon and name, an energy "MAX" badge, the reward
	 * icon and amount, and an OK button wired to CloseLevelPopup. It then disables the parent
	 * scene's buttons.
	 */
	public void MakeLevelPopUp(){
		
        AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.movie_success);
            
    	
        PopUpLayer popup= new PopUpLayer("levelup_pop.png");
        
        popup.setAnchorPoint(CGPoint.ccp(0,0));
        popup.setPosition(CGPoint.ccp(0,0));
        
        popup.setBgTypefull(true);

        
    	CloseItem= s_app.item( "levelup_pop_ok_button_n.png", "levelup_pop_ok_button_c.png", this, "CloseLevelPopup" );
    	CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
    	CloseItem.setPosition(CGPoint.ccp( 0, 0 ));

    	CCMenu popupMenu= CCMenu.menu(CloseItem);
    	popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
    	// Horizontally centred on the popup width minus Width_Gap, and vertically 45*Retina below
    	// centre (-55 + 10). For example, popup width 400, Width_Gap 0 and item width 100 give x =
    	// 150.
    	popupMenu.setPosition(s_app.ccp_reverse( (popup.getContentSize().width-s_app.Width_Gap)/2-(CloseItem.getContentSize().width/2),  (popup.getContentSize().height/2)-(CloseItem.getContentSize().height/2)-(55.0f*s_app.Retina)+(10.0f*s_app.Retina) ));
    	popup.addChild(popupMenu);
    	
    	// The level icon file name is the level's itemid plus ".png".
    	String star_icon_name= String.format("%s.png", s_app.Now_Level.itemid);
        CCSprite NameStarSprite= (CCSprite)s_app.sprite(star_icon_name);
    	NameStarSprite.setAnchorPoint(CGPoint.ccp(0,0));
    	popup.addChild(NameStarSprite);
    	
    	Resources resources;
		resources= CCDirector.sharedDirector().getActivity().getResources();
		// Looks up a string resource named after the lowercased itemid. getIdentifier returns 0
		// when no such resource exists, and getString(0) then throws, so each level id needs a
		// matching string.
		int resId= resources.getIdentifier(s_app.Now_Level.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
    	
        
    	CCLabel Textlabel= CCLabel.makeLabel( CCDirector.sharedDirector().getActivity().getResources().getString(resId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (float)(15+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )*s_app.Retina);
    	Textlabel.setAnchorPoint(CGPoint.ccp( 0, 0 ));
    	Textlabel.setPosition(s_app.ccp_reverse( 0, 0 ));
    	popup.addChild(Textlabel);
    	
    	// Centred horizontally from its own width and raised 25*Retina above the popup's middle,
    	// above the reward row.
    	Textlabel.setPosition(s_app.ccp_reverse( (popup.getContentSize().width-s_app.Width_Gap)/2-(Textlabel.getContentSize().width/2),  (popup.getContentSize().height/2)-(Textlabel.getContentSize().height/2)+(25.0f*s_app.Retina) ));
    	Textlabel.setColor(ccColor3B.ccc3(0,0,0));
    	
    	
    	// Puts the level icon just left of the name text, with a 4*Retina gap; it therefore
    	// depends on Textlabel already being positioned.
    	NameStarSprite.setPosition(CGPoint.ccp( Textlabel.getPosition().x -(4*s_app.Retina)-NameStarSprite.getContentSize().width, (popup.getContentSize().height/2)-(NameStarSprite.getContentSize().height/2)+(25.0f*s_app.Retina)-s_app.n_Margin_Y));
    	
    	String rewardType= null;
    	Event_RewardType reward_type= s_app.Now_Level.reward_type;
    	
	    // Strips every '+' before parsing, so "+10" becomes 10 and "-5" stays -5; any other
	    // non-digit text makes parseInt throw.
	    int adjust_val= Integer.parseInt(s_app.Now_Level.reward_val.replaceAll("[+]", ""));
	    
        // Only these seven reward types set an icon file; rewardType stays null for any other
        // type.
        if( reward_type == Event_RewardType.ER_Acting ){
        	rewardType= "icon_acting.png";
        }else if( reward_type == Event_RewardType.ER_Attractive ){
        	rewardType= "icon_attract.png";
        }else if( reward_type == Event_RewardType.ER_Star ){
        	rewardType= "icon_star.png";
        }else if( reward_type == Event_RewardType.ER_Energy ){
        	rewardType= "icon_energy.png";
        }else if( reward_type == Event_RewardType.ER_Stress ){
        	rewardType= "icon_stress.png";
        }else if( reward_type == Event_RewardType.ER_Cash ){
        	rewardType= "icon_cash.png";
        }else if( reward_type == Event_RewardType.ER_Coin ){
        	rewardType= "icon_coin.png";
        }//end if
        
        
        CCSprite RewardSprite= (CCSprite)s_app.sprite( rewardType );
        RewardSprite.setAnchorPoint(CGPoint.ccp(0,0));
        popup.addChild(RewardSprite);
        
        
		// set image type for FULL resolution 
		Bitmap.Config currentFormat= CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas RewardValLabel= (CCLabelAtlas)s_app.label("0", "avatar_number.png", (int)s_app.Retina*6, (int)s_app.Retina*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			    
	    // Non-negative rewards get an explicit sign, so 0 shows as "+0" and 15 as "+15". Negative
	    // values already carry their minus sign.
	    if(adjust_val >= 0 ){
	    	RewardValLabel.setString(String.format("+%d", adjust_val));
	    }else{
	    	RewardValLabel.setString(String.format("%d", adjust_val));
	    }//end if
	    
	    
	    RewardValLabel.setAnchorPoint(CGPoint.ccp( 0, 0 ));
	    RewardValLabel.setColor(ccColor3B.ccc3(0, 0, 0));
	    popup.addChild(RewardValLabel);
		    
	    
	    CCSprite EnergySprite= s_app.sprite("icon_energy.png");
	    EnergySprite.setAnchorPoint(CGPoint.ccp( 0, 0 ));
	    popup.addChild(EnergySprite);
		    
	    
	    CCLabel EnergyValLabel= CCLabel.makeLabel( "MAX", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (float)(9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )*s_app.Retina);
	    EnergyValLabel.setAnchorPoint(CGPoint.ccp( 0, 0 ));
	    EnergyValLabel.setColor(ccColor3B.ccc3(0, 0, 0));
	    popup.addChild(EnergyValLabel);
	    
		// set position 
		float temp_width=    EnergySprite.getContentSize().width
							+ (3.0f*s_app.Retina)
							+ EnergyValLabel.getContentSize().width
							+ (4.0f*s_app.Retina)
							+ RewardSprite.getContentSize().width 
							+ (3.0f*s_app.Retina)
							+ RewardValLabel.getContentSize().width;

		// The row is energy icon, 3*Retina, "MAX", 4*Retina, reward icon, 3*Retina, value; each
		// element's x is the row's left edge plus the widths and gaps before it. For example,
		// widths 20, 24, 20 and 16 at Retina 1 give a total of 90; centred at 200 they start at
		// 155, 178, 206 and 229.
		EnergySprite.setPosition(s_app.ccp_reverse( (popup.getContentSize().width-s_app.Width_Gap)/2-(temp_width/2), (popup.getContentSize().height/2)-(CloseItem.getContentSize().height/2)+(1.0f*s_app.Retina) ));
		EnergyValLabel.setPosition(s_app.ccp_reverse( (popup.getContentSize().width-s_app.Width_Gap)/2-(temp_width/2) + EnergySprite.getContentSize().width + (3.0f*s_app.Retina), (popup.getContentSize().height/2)-(CloseItem.getContentSize().height/2)+(2.0f*s_app.Retina) ));
		RewardSprite.setPosition(s_app.ccp_reverse(  (popup.getContentSize().width-s_app.Width_Gap)/2-(temp_width/2) + EnergySprite.getContentSize().width + (3.0f*s_app.Retina) + EnergyValLabel.getContentSize().width + (4.0f*s_app.Retina), (popup.getContentSize().height/2)-(CloseItem.getContentSize().height/2)+(1.0f*s_app.Retina) ));
		RewardValLabel.setPosition(s_app.ccp_reverse( (popup.getContentSize().width-s_app.Width_Gap)/2-(temp_width/2) + EnergySprite.getContentSize().width + (3.0f*s_app.Retina) + EnergyValLabel.getContentSize().width + (4.0f*s_app.Retina) + RewardSprite.getContentSize().width + (3.0f*s_app.Retina), (popup.getContentSize().height/2)-(CloseItem.getContentSize().height/2)+(2.0f*s_app.Retina) ));
	    
    	
    	// Tag 10000 is how delay_close finds and removes the popup; z 10000 puts it above the
    	// bar's own children.
    	this.addChild(popup, 10000, 10000);
    	
    	// The parent scene's buttons stay disabled until delay_close re-enables them after the
    	// popup is closed.
    	this.parant_disable_btn();

	}

	/**
	 * Runs when OK is pressed. It logs a level-up MyBook entry, applies the level reward to the
	 * matching stat, refills energy to the maximum, plays the animations and face change when
	 * their layers are set, and schedules the popup's removal one second later.
	 */
	public void CloseLevelPopup(Object sender){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
        AppDelegate s_app= (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        
    	Date nowDate= new Date();
    	
    	MyBook mybook= new MyBook();
    	mybook.TYPE= MBookLog_Type.MBT_LevelUP;

		double rand= Math.random();
		// rand_num is in 0..9999; %2 then +1 gives 1 or 2, which picks the string resource
		// "moviebook_levelup1" or "moviebook_levelup2".
		int rand_num= (int)( 10000*rand );
		int res= rand_num%2;
		res++;
		
		String temp_ment=String.format("MovieBook_LevelUp%d", res);
		
		int temp_ment_resId;
		temp_ment_resId= CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
			
		
		int itemid_resId;
		itemid_resId= CCDirector.sharedDirector().getActivity().getResources().getIdentifier(s_app.Now_Level.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		
		// The chosen template is formatted with the level's name string as its only argument.
		String ments= String.format( CCDirector.sharedDirector().getActivity().getResources().getString(temp_ment_resId),  CCDirector.sharedDirector().getActivity().getResources().getString(itemid_resId) );

	  	mybook.TEXT= ments;
	  	mybook.IMG= "NO";

		// LikeIt is a random number below 100, or below star/100 once stars exceed 10000. For
		// example, 25000 stars give a bound of 250, and rand_num 1234 gives 234. A zero result
		// becomes rand_num%10+1: with 5000 stars and rand_num 1200, 1200%100 = 0, so LikeIt = 1.
		float star= Integer.parseInt(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		float like_temp= (float)(star/100);
		int st_num= 100;
		if( like_temp > 100.0f ) st_num= (int)like_temp;
		
		rand= Math.random();
		rand_num= (int)( 10000*rand );
		int result= (int)( rand_num%st_num );
		
		if(result == 0 ) result= rand_num%10 + 1;
    	
		mybook.LikeIt= result;
    	// Fourteen-digit year-to-second stamp in the device's default time zone.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    	mybook.TIMESTAMP= formatter.format(nowDate);
    	s_app.Set_Log_For_MB(mybook);
		

		
    	// Hides the OK button, so the popup shows no button during the second before delay_close
    	// removes it.
    	CloseItem.setVisible(false);
    	
    	Ani_Item aniItem;

    	
    	int val, max;
    	val= 0;
    	
    	Event_RewardType reward_type= s_app.Now_Level.reward_type;
	    // Parsed the same way as in MakeLevelPopUp, so the amount applied equals the amount shown.
	    int adjust_val= Integer.parseInt(s_app.Now_Level.reward_val.replaceAll("[+]", ""));
    	
	    // Stays true for every reward type except stress with a positive amount, which makes the
	    // character angry below.
	    boolean IS_HAPPY= true;
        // Each branch adds adjust_val to its stat and sends an animation starting at
        // (260,140)*Retina. Only acting, attraction and star set an end point. A negative amount
        // plays the DOWN animation without an image.
        if( reward_type == Event_RewardType.ER_Acting ){
        	val= Integer.parseInt(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
        	s_app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Acting, String.valueOf(val+adjust_val));
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Acting;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	aniItem.EndX= (340.0f*s_app.Retina);
            aniItem.EndY= (255.0f*s_app.Retina);

        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= false;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
        	}//end if
        }else if( reward_type == Event_RewardType.ER_Attractive ){
        	val= Integer.parseInt(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
        	s_app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction, String.valueOf(val+adjust_val));
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Attraction;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	aniItem.EndX= (390.0f*s_app.Retina);
            aniItem.EndY= (255.0f*s_app.Retina);

        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= false;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
	    	}//end if
        }else if( reward_type == Event_RewardType.ER_Star ){
        	val= Integer.parseInt(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
        	s_app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(val+adjust_val));
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Star;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	aniItem.EndX= (100.0f*s_app.Retina);
            aniItem.EndY= (300.0f*s_app.Retina);

        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= false;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
        	}//end if
        }else if( reward_type == Event_RewardType.ER_Stress ){
        	val= Integer.parseInt(s_app.s_status.St_Stress);
        	// For stress, a zero or negative amount counts as good news, so the face stays happy.
        	if( adjust_val <= 0 ) IS_HAPPY= true;
        	else IS_HAPPY= false;
        	int stress=  val + adjust_val;
        	// Stress is clamped to 0..MAX_STRESS. For example, 10 - 15 gives 0, and with a maximum
        	// of 100, 95 + 10 gives 100.
        	if( stress < 0 ) stress= 0;
        	int max_stress= Integer.parseInt(s_app.s_status.MAX_STRESS);
        	if(stress >= max_stress) stress= max_stress;
        	s_app.s_status.St_Stress= String.valueOf(stress);
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Stress;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	
        	
        	// Unlike the other stats, stress shows the image animation in both directions.
        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= true;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
        	}//end if
        }else if( reward_type == Event_RewardType.ER_Cash ){
        	val= Integer.parseInt(s_app.s_money.Mo_Cash);
        	// Cash is written straight to s_money.Mo_Cash, the same field that Cashlabel reads.
        	s_app.s_money.Mo_Cash= String.valueOf(val+adjust_val);
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Cash;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	
        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= false;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
        	}//end if
        }else if( reward_type == Event_RewardType.ER_Coin ){
        	val= Integer.parseInt(s_app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
        	s_app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val+adjust_val));
        	aniItem= new Ani_Item();
        	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Coin;
        	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
        	aniItem.StartX= (260.0f*s_app.Retina);
        	aniItem.StartY= (140.0f*s_app.Retina);
        	aniItem.during_time= 0.5f;
        	
        	if(adjust_val < 0 ){
            	aniItem.update_type= AppDelegate.UpdateType.DOWN;
            	aniItem.IS_IMG_ANI= false;
        	}else{
            	aniItem.update_type= AppDelegate.UpdateType.UP;
            	aniItem.IS_IMG_ANI= true;
        	}//end if
        	
        	aniItem.After_Val= adjust_val;
        	if(animationLayer != null ){
        		animationLayer.GoAnimation(aniItem);
        	}//end if
        }//end if

    	
        
    	// Every level-up refills energy to the maximum. For example, 12 of 50 gives gap 38 and
    	// energy 50. Energy already above the maximum gets gap 0, so the surplus is kept.
    	val= Integer.parseInt(s_app.s_status.St_Energy);
    	max= Integer.parseInt(s_app.s_status.MAX_ENERGY);
    	int gap;
    	if(val > max ) gap= 0;
    	else gap= Integer.parseInt(s_app.s_status.MAX_ENERGY)-val;
    	
    	s_app.s_status.St_Energy= String.valueOf(val+gap);
    	
    	aniItem= new Ani_Item();
    	aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Energy;
    	aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
    	// The energy animation starts 50*Retina left of the reward animation's start point.
    	aniItem.StartX= (210.0f*s_app.Retina);
    	aniItem.StartY= (140.0f*s_app.Retina);
    	aniItem.during_time= 0.5f;
    	
    	
    	
    	if(gap < 0 ){
        	aniItem.update_type= AppDelegate.UpdateType.DOWN;
        	aniItem.IS_IMG_ANI= false;
    	}else{
        	aniItem.update_type= AppDelegate.UpdateType.UP;
        	aniItem.IS_IMG_ANI= true;
    	}//end if
    	
    	aniItem.After_Val= gap;
    	if(animationLayer != null ){
    		animationLayer.GoAnimation(aniItem);
    	}//end if
    	
    	
    	
    	// Sets the character's face from IS_HAPPY when a character layer is attached.
    	if(characterLayer != null ){
    		if(IS_HAPPY) characterLayer.ChangeFace(Face_Type.FT_Happy);
    		else characterLayer.ChangeFace(Face_Type.FT_Angry);
    	}//end if
    	
    	// Unscheduling first keeps repeated OK presses from stacking schedules; the popup then
    	// closes one second after the last press.
    	this.unschedule("delay_close");
    	this.schedule( "delay_close", 1 );
		
	}
	
	/**
	 * Removes the popup through its tag with cleanup, gives the parent scene back its buttons, and
	 * unschedules itself so it runs only once.
	 */
	public void delay_close( float l){
		removeChildByTag(10000, true);
		this.parant_enable_btn();
		this.unschedule("delay_close");
	}
	
	/**
	 * Dispatches to enable_btn on the parent scene by exact class match over fourteen scene types;
	 * any other parent, such as a MyBook scene, gets no call. A new scene that hosts this bar must
	 * be added here and in parant_disable_btn.
	 */
	public void parant_enable_btn(){
		if( this.getParent().getClass() == MailBoxScene.class ){
			MailBoxScene scene= ( MailBoxScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == HomeScene.class ){
			HomeScene scene= ( HomeScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == HomeUpgradeScene.class ){
			HomeUpgradeScene scene= ( HomeUpgradeScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == HomeChangeClothScene.class ){
			HomeChangeClothScene scene= ( HomeChangeClothScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == ActingScene.class ){
			ActingScene scene= ( ActingScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == BeautyScene.class ){
			BeautyScene scene= ( BeautyScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == ShopScene.class ){
			ShopScene scene= ( ShopScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == ShopClothScene.class ){
			ShopClothScene scene= ( ShopClothScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == FoodScene.class ){
			FoodScene scene= ( FoodScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == CompanyScene.class ){
			CompanyScene scene= ( CompanyScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == CompanyAuditionScene.class ){
			CompanyAuditionScene scene= ( CompanyAuditionScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == BankScene.class ){
			BankScene scene= ( BankScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == MainScene.class ){
			MainScene scene= ( MainScene )this.getParent();
			scene.enable_btn();
		}else if( this.getParent().getClass() == PresentScene.class ){
			PresentScene scene= ( PresentScene )this.getParent();
			scene.enable_btn();
		}//end if
		
	}
	
	/**
	 * Mirror of parant_enable_btn, calling disable_btn on the same fourteen scene classes; the two
	 * lists must stay in step, or a popup could leave a scene's buttons disabled.
	 */
	public void parant_disable_btn(){
		if( this.getParent().getClass() == MailBoxScene.class ){
			MailBoxScene scene= ( MailBoxScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == HomeScene.class ){
			HomeScene scene= ( HomeScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == HomeUpgradeScene.class ){
			HomeUpgradeScene scene= ( HomeUpgradeScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == HomeChangeClothScene.class ){
			HomeChangeClothScene scene= ( HomeChangeClothScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == ActingScene.class ){
			ActingScene scene= ( ActingScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == BeautyScene.class ){
			BeautyScene scene= ( BeautyScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == ShopScene.class ){
			ShopScene scene= ( ShopScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == ShopClothScene.class ){
			ShopClothScene scene= ( ShopClothScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == FoodScene.class ){
			FoodScene scene= ( FoodScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == CompanyScene.class ){
			CompanyScene scene= ( CompanyScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == CompanyAuditionScene.class ){
			CompanyAuditionScene scene= ( CompanyAuditionScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == BankScene.class ){
			BankScene scene= ( BankScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == MainScene.class ){
			MainScene scene= ( MainScene )this.getParent();
			scene.disable_btn();
		}else if( this.getParent().getClass() == PresentScene.class ){
			PresentScene scene= ( PresentScene )this.getParent();
			scene.disable_btn();
		}//end if
		
	}
	
}
