/*
 * Runs the airport screen, where the player picks a city to move to and pays for the trip with
 * either one air ticket or 25000 coins. A tap on a city button reaches changeSelectedAreaCode,
 * which either closes the layer through mainscene (same city) or shows a confirm popup. OK on that
 * popup runs Go_City and then CheckMoney, which spends the ticket or coins and schedules
 * showLoadingImage one second later; that saves the destination to preferences and schedules
 * ChangeCity 1.5 seconds after, which switches delegate.selectedArea, prepares the new city's
 * data, saves and replaces the scene. The ticket count lives as a decimal string in
 * delegate.s_extra_data.Extra_Data5, mirrored by OWN_AIR_TICKET, and mainscene must be set before
 * any city button is tapped.
 */
package com.galrivel.MovieStar.Layer;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A cocos2d layer drawing the city buttons, their price badges, the ticket counter and popups,
 * with all callbacks bound by method name.
 */
public class AirportLayer extends CCLayer {

	/**
	 * Destination picked in changeSelectedAreaCode and read later by Go_City, showLoadingImage and
	 * ChangeCity; it stays null until a city other than the current one is tapped.
	 */
	AppDelegate.AREA_CODE now_sel_area;
	
	public MainScene mainscene;
	
	/**
	 * Holds the city buttons; it is added under tag k_Airport_Button so showLoadingImage can find
	 * and hide it, and disable_btn/enable_btn toggle its touch handling.
	 */
	CCMenu mCity;
	
	/**
	 * Child tag of the city menu in this layer.
	 */
	final int k_Airport_Button = 339;
	/**
	 * Coin price of one move when no ticket is held; it is also shown on the badges and formatted
	 * into the confirm texts.
	 */
	final int MOVE_CITY_COIN =25000;
	
	/**
	 * Exists only when AppDelegate.AIR_TICKET is 1; Buy_AirTicket and CheckMoney rewrite its text
	 * after each change in the count.
	 */
	CCLabel TicketLabel;
	/**
	 * True while the ticket count is above zero; it picks the ticket or coin branch in
	 * CoinUserInterface, changeSelectedAreaCode and CheckMoney, and is recomputed after every buy
	 * or spend.
	 */
	boolean OWN_AIR_TICKET=false;
	
	CCMenuItem miMovieCity;
	CCMenuItem miGallywood;
	/**
	 * Created only when AppDelegate.THIRD_CITY is 1, so it stays null otherwise.
	 */
	CCMenuItem miVenus;
	
	public TopStatusLayer topstatusLayer;
	
	/**
	 * Draw orders for this layer's children; the loading image sits above the button menu so it
	 * covers the buttons during the move.
	 */
	public enum Z
	{
		z_Air_Background(1),
		z_Air_ButtonMenu(2),
		z_Air_Loading(3),
		z_Air_ExchangeMent(4);
		private final int value;
		public int value() { return value; }
		Z(int value) { this.value = value; }
	}

	/**
	 * Works out OWN_AIR_TICKET before the buttons are built, because the badges drawn in
	 * setBackgroundAndButton read it; when AIR_TICKET is not 1, or Extra_Data5 is null or not a
	 * number, the count is taken as 0 and coins are charged.
	 */
	public AirportLayer()
	{
		OWN_AIR_TICKET=false;
		int air_ticket=0;
		if(AppDelegate.AIR_TICKET==1)
		{
			AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(delegate.s_extra_data.Extra_Data5 != null)
			{
				try {
					air_ticket = Integer.parseInt( delegate.s_extra_data.Extra_Data5);
				} catch (Exception e) {}
			}
		}
		
		if(air_ticket > 0)
		{
			OWN_AIR_TICKET=true;
		}
		
		// Must come after the ticket flag is set, or every badge would show the coin price.
		setBackgroundAndButton();
	}
	
	/**
	 * Builds the background and city buttons, then the badges and ticket bar; the current city's
	 * button uses the "ori_" images and the others use "air_". Each button's tag is its area code
	 * value, so changeSelectedAreaCode can tell which one was tapped.
	 */
	public void setBackgroundAndButton()
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		CCSprite spBackground = delegate.sprite( "air_background.png");
		spBackground.setAnchorPoint( CGPoint.ccp( 0.f, 0.0f));
		spBackground.setPosition( CGPoint.ccp( 0.f, -1.f*delegate.Retina));
		addChild ( spBackground, Z.z_Air_Background.value());
		
		if(delegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
			miMovieCity = CCMenuItemImage.item( "ori_moviecity_n.png", "ori_moviecity_c.png", this, "changeSelectedAreaCode");
		else
			miMovieCity = CCMenuItemImage.item( "air_moviecity_n.png", "air_moviecity_c.png", this, "changeSelectedAreaCode");
		miMovieCity.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		miMovieCity.setPosition( CGPoint.ccp( 24.5f*delegate.Retina, 77.f*delegate.Retina));
		miMovieCity.setTag( AppDelegate.AREA_CODE.eMOVIE_CITY.value());
		// Font size is font_adjust + 15, scaled by Retina; e.g. font_adjust 0 and Retina 2 give
		// 30.
		CCLabel lblMovieCity = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_city), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18-3)*delegate.Retina);
		lblMovieCity.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
		// Centers the name on the button: x = (button width − label width) / 2, so a 140-wide
		// button and a 60-wide label give 40.
		lblMovieCity.setPosition( CGPoint.ccp( (miMovieCity.getContentSize().width/2)-(lblMovieCity.getContentSize().width/2), 98.f*delegate.Retina));
		lblMovieCity.setColor(ccColor3B.ccc3(10, 120, 210));
		miMovieCity.addChild(lblMovieCity);
		
		if(delegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
			miGallywood = CCMenuItemImage.item( "ori_gallywood_n.png", "ori_gallywood_c.png", this, "changeSelectedAreaCode");
		else
			miGallywood = CCMenuItemImage.item( "air_gallywood_n.png", "air_gallywood_c.png", this, "changeSelectedAreaCode");
		miGallywood.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		miGallywood.setPosition( CGPoint.ccp( 177.5f*delegate.Retina, 77.f*delegate.Retina));
		miGallywood.setTag( AppDelegate.AREA_CODE.eGALLYWOOD.value());
		CCLabel lblGallywood = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.gally_wood), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18-3)*delegate.Retina);
		lblGallywood.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
		lblGallywood.setPosition( CGPoint.ccp( (miGallywood.getContentSize().width/2)-(lblGallywood.getContentSize().width/2), 98.f*delegate.Retina));
		lblGallywood.setColor(ccColor3B.ccc3(10, 120, 210));
		miGallywood.addChild(lblGallywood);
		
		if(AppDelegate.THIRD_CITY==1)
		{
			if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				miVenus = CCMenuItemImage.item( "ori_venus_n.png", "ori_venus_c.png", this, "changeSelectedAreaCode");
			else
				miVenus = CCMenuItemImage.item( "air_venus_n.png", "air_venus_c.png", this, "changeSelectedAreaCode");
			
			miVenus.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
			miVenus.setPosition( CGPoint.ccp( 330.5f*delegate.Retina, 77.f*delegate.Retina));
			miVenus.setTag( AppDelegate.AREA_CODE.eVENUS.value());
			
			CCLabel lblVenus = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.venus), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+18-3)*delegate.Retina);
			lblVenus.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
			lblVenus.setPosition( CGPoint.ccp( (miVenus.getContentSize().width/2)-(lblVenus.getContentSize().width/2), 98.f*delegate.Retina));
			lblVenus.setColor(ccColor3B.ccc3(10, 120, 210));
			miVenus.addChild(lblVenus);
		}
		
		// The menu holds three buttons with the third city and two without.
		if(AppDelegate.THIRD_CITY==1)
		{
			mCity = CCMenu.menu( miMovieCity, miGallywood,miVenus);
		}else{
			mCity = CCMenu.menu( miMovieCity, miGallywood);
		}
		
		mCity.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
		mCity.setPosition( CGPoint.ccp( 0.f, 0.f));
		addChild( mCity, Z.z_Air_ButtonMenu.value(), k_Airport_Button);
		
		// Without a third city, its slot gets a plain sprite outside the menu, so it shows
		// "Comming Soon!" but cannot be tapped.
		if(AppDelegate.THIRD_CITY==0)
		{
			CCSprite spComming = delegate.sprite( "ori_venus_n.png");
			spComming.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
			spComming.setPosition( CGPoint.ccp( 328.f*delegate.Retina, 77.f*delegate.Retina));
			addChild ( spComming, Z.z_Air_Background.value());
			
			CCLabel CommingVenus = CCLabel.makeLabel("Comming Soon!", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+16-3)*delegate.Retina);
			CommingVenus.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
			CommingVenus.setPosition( CGPoint.ccp( (spComming.getContentSize().width/2)-(CommingVenus.getContentSize().width/2), 98.f*delegate.Retina));
			CommingVenus.setColor(ccColor3B.ccc3(10, 120, 210));
			spComming.addChild(CommingVenus);
		}
		
		// Badges go only on the cities other than the current one; if THIRD_CITY is 1 and
		// selectedArea is none of the three, no badge is drawn.
		if(AppDelegate.THIRD_CITY==1)
		{
			if(delegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
			{
				CoinUserInterface(miGallywood);
				CoinUserInterface(miVenus);
				
			}else if(delegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
				CoinUserInterface(miMovieCity);
				CoinUserInterface(miVenus);
			}
			else if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
				CoinUserInterface(miMovieCity);
				CoinUserInterface(miGallywood);
			}
			
		}else{
		    if(delegate.selectedArea ==AppDelegate.AREA_CODE.eMOVIE_CITY)
		    {
			    CoinUserInterface(miGallywood);
		    }else{
		    	CoinUserInterface(miMovieCity);
		    }
		}
	    
	    // The ticket counter and buy button exist only when AIR_TICKET is 1, which is also the
	    // only case where TicketLabel is created.
	    if(AppDelegate.AIR_TICKET==1)
	    {
	    	CCSprite TicketSprite = delegate.sprite("air_ticket.png");
	    	TicketSprite.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
	    	TicketSprite.setPosition( CGPoint.ccp( 270*delegate.Retina, 14*delegate.Retina));
	    	spBackground.addChild(TicketSprite);
	    	
	    	// A null or empty count is stored back as "0", so the label shows "x0" and later
	    	// parsing in Buy_AirTicket and CheckMoney sees a number.
	    	if(delegate.s_extra_data.Extra_Data5==null || "".equals(delegate.s_extra_data.Extra_Data5))
	    	{
	    		delegate.s_extra_data.Extra_Data5="0";
	    	}
	    	
	    	// The label reads "x" plus the count, e.g. "x3".
	    	String Ticket_str = String.format("x%s"  , delegate.s_extra_data.Extra_Data5);
	    	
	    	TicketLabel = CCLabel.makeLabel(Ticket_str, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+22-3)*delegate.Retina);
	    	TicketLabel.setColor(ccColor3B.ccc3(20, 0, 0));
	    	TicketLabel.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
	    	TicketLabel.setPosition( CGPoint.ccp( 273*delegate.Retina+TicketSprite.getContentSize().width, 17*delegate.Retina));
	    	spBackground.addChild(TicketLabel);
	    	
	    	// The callback is given by name, so renaming Buy_AirTicket would disconnect this
	    	// button.
	    	CCMenuItem audition_btn = delegate.item( "air_ticket_n.png", "air_ticket_c.png", this, "Buy_AirTicket");
	    	audition_btn.setAnchorPoint( CGPoint.ccp( 0.f, 0.0f));
	    	audition_btn.setPosition( CGPoint.ccp( 380.f*delegate.Retina,13.f*delegate.Retina));

	    	CCMenu auditionMenu = CCMenu.menu( audition_btn);
	    	auditionMenu.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
	    	auditionMenu.setPosition( CGPoint.ccp( 0.0f, 0.0f));
	    	spBackground.addChild( auditionMenu);
	    }
	}
	
	
	/**
	 * Redraws the price badges on the non-current cities after the ticket flag changes;
	 * CoinUserInterface removes the old badge first, so repeated calls do not stack.
	 */
	public void Update_City_Label(){
		
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		
		if(AppDelegate.THIRD_CITY==1)
		{
			if(delegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
			{
				CoinUserInterface(miGallywood);
				CoinUserInterface(miVenus);
				
			}else if(delegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
				
				CoinUserInterface(miMovieCity);
				CoinUserInterface(miVenus);
				
			}
			else if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS){
				CoinUserInterface(miMovieCity);
				CoinUserInterface(miGallywood);
			}
			
		}else{
		    if(delegate.selectedArea ==AppDelegate.AREA_CODE.eMOVIE_CITY)
		    {
			    CoinUserInterface(miGallywood);
		    }else{
		    	CoinUserInterface(miMovieCity);
		    }
		}
		
		
	
	}

   /**
    * Buys one ticket for 19 cash: with 50 cash and 2 tickets the result is 31 cash and 3 tickets,
    * and the badges switch to the ticket form. With less than 19 cash it marks the bank as the
    * cash kind and shows the need-money popup.
    */
   public void Buy_AirTicket(Object sender)
   {
	   AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
       
	   // Mo_Cash is a decimal string; a value that does not parse throws here.
	   int own_cash = Integer.parseInt(delegate.s_money.Mo_Cash);
	   int item_cash = Integer.parseInt(String.valueOf(19));
	   
	   if(own_cash >= item_cash)
	   {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
			
			int ticket =Integer.parseInt(delegate.s_extra_data.Extra_Data5);
			ticket++;
			
			delegate.s_extra_data.Extra_Data5=String.valueOf(ticket);
			
			String Ticket_str = String.format("x%s"  , delegate.s_extra_data.Extra_Data5);
			// TicketLabel and topstatusLayer are dereferenced without a check, so this path needs
			// both to exist.
			TicketLabel.setString(Ticket_str);
			
			int i = own_cash - item_cash;
	        delegate.s_money.Mo_Cash = String.valueOf(i);
	        topstatusLayer.UpdateCash();
	        
	        // Recomputes the flag from the new count before redrawing the badges.
	        if(ticket>0){
	        	OWN_AIR_TICKET =true;
	        }else{
	        	OWN_AIR_TICKET =false;
	        }
	        
	        Update_City_Label();
	        
	        FlurryAgent.logEvent("BUY_CASH_ITEM_Airplane");
	   }else{
			   SoundEngine.sharedEngine().playEffect( CCDirector.sharedDirector().getActivity(), R.raw.lock);
			   delegate.BANK_TYPE_IS_CASH = true;
			   MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
	      }  
   }
   
   /**
    * Draws a price badge on one city button: child tag 119 is the icon and tag 120 the number
    * label. With a ticket it shows the ticket icon and "1"; otherwise the coin icon and 25000. The
    * old badge is removed first, so the method can be called again on the same button.
    */
   public void CoinUserInterface(CCMenuItem MenuItem)
   {
	   AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	   
	   MenuItem.removeChildByTag(119, true);
	   MenuItem.removeChildByTag(120, true);
	   
	   if(OWN_AIR_TICKET){
		   
	    	CCSprite TicketSprite = delegate.sprite("air_ticket_dp.png");
	    	TicketSprite.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
	    	MenuItem.addChild(TicketSprite,3,119);
	    	
    		// The atlas texture is loaded as ARGB_8888 and the previous default format is restored
    		// right after, so textures loaded later keep their usual format.
    		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
    		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
    		// The cast applies to Retina before the multiply, so Retina 2 gives cells 12 by 16,
    		// and the atlas starts at the '+' character.
    		CCLabelAtlas FPSLabel_ = delegate.label("0", "item_number.png",(int)  delegate.Retina*6, (int)  delegate.Retina*8, '+');
    		CCTexture2D.setDefaultAlphaPixelFormat( currentFormat);   
    		
    		FPSLabel_.setString("1");
    		FPSLabel_.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
    		
    		// Centers icon, a 1·Retina gap and the number as one group; with a 140-wide button, a
    		// 20-wide icon, a 10-wide number and Retina 1, the icon starts at 70 − 31/2 = 54.5 and
    		// the number at 54.5 + 20 + 3 = 77.5.
    		TicketSprite.setPosition( CGPoint.ccp( (MenuItem.getContentSize().width/2)-((TicketSprite.getContentSize().width +1.f*delegate.Retina+FPSLabel_.getContentSize().width)/2), 41.f*delegate.Retina));
    		FPSLabel_.setPosition(CGPoint.ccp( (MenuItem.getContentSize().width/2)-((TicketSprite.getContentSize().width +1.f*delegate.Retina+FPSLabel_.getContentSize().width)/2)+TicketSprite.getContentSize().width+3.f*delegate.Retina, 44.f*delegate.Retina));
    		MenuItem.addChild(FPSLabel_,3,120);
    		
	   }else{
		
		    CCSprite CoinSprite = delegate.sprite("ani_coin.png");
		    CoinSprite.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
		    MenuItem.addChild(CoinSprite,3,119);
		    
    		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
    		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
    		CCLabelAtlas FPSLabel_ = delegate.label("0", "item_number.png",(int)  delegate.Retina*6, (int)  delegate.Retina*8, '+');
    		CCTexture2D.setDefaultAlphaPixelFormat( currentFormat);   
    		
    		FPSLabel_.setString( String.valueOf(MOVE_CITY_COIN));
    		FPSLabel_.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
    		
    		// Same centering as the ticket case but with a 3·Retina gap in the width; e.g. button
    		// 140, coin 20, number 40, Retina 1 give the coin at 70 − 63/2 = 38.5 and the number
    		// at 61.5.
    		CoinSprite.setPosition( CGPoint.ccp( (MenuItem.getContentSize().width/2)-((CoinSprite.getContentSize().width +3.f*delegate.Retina+FPSLabel_.getContentSize().width)/2), 42.f*delegate.Retina));
    		FPSLabel_.setPosition(CGPoint.ccp( (MenuItem.getContentSize().width/2)-((CoinSprite.getContentSize().width +3.f*delegate.Retina+FPSLabel_.getContentSize().width)/2)+CoinSprite.getContentSize().width+3.f*delegate.Retina, 45.f*delegate.Retina));
    		MenuItem.addChild(FPSLabel_,3,120);
	   }
   }
   
/**
 * Maps the tapped button's tag back to an area code, defaulting to the first city for an unknown
 * tag. Tapping the city already in use closes the airport through mainscene; any other city is
 * stored in now_sel_area and a confirm popup is shown whose text depends on the ticket flag and on
 * whether the first trip to the second city has been made.
 */
public void changeSelectedAreaCode(Object sender)
{
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	
	CCMenuItem miTemp = (CCMenuItem)sender;
	
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
	AppDelegate.AREA_CODE beforeCode = delegate.selectedArea;
	
	AppDelegate.AREA_CODE TagArea = AppDelegate.AREA_CODE.eMOVIE_CITY;
	
	if(miTemp.getTag() == AppDelegate.AREA_CODE.eMOVIE_CITY.value())
		TagArea = AppDelegate.AREA_CODE.eMOVIE_CITY;
	else if(miTemp.getTag() == AppDelegate.AREA_CODE.eGALLYWOOD.value())
		TagArea = AppDelegate.AREA_CODE.eGALLYWOOD;
	else if(miTemp.getTag() == AppDelegate.AREA_CODE.eVENUS.value())
		TagArea = AppDelegate.AREA_CODE.eVENUS;
	
	
	if(beforeCode == TagArea)
		mainscene.closeAirportLayer(null);
	else
	{
		now_sel_area = TagArea;
		
		// Mode 0 opens the app-private preferences file that showLoadingImage also writes.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		
		// PASS_CITY is written in showLoadingImage on the first trip to the second city, so the
		// first-time texts appear only until that trip happens.
		if(TagArea == AppDelegate.AREA_CODE.eGALLYWOOD && !settings.getBoolean("PASS_CITY", false))
		{
			if(OWN_AIR_TICKET)
			{
				MakePopUp(AppDelegate.PopUp_Type.POUP_MoveCity, String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.city_move_guide_first_ticket),MOVE_CITY_COIN));
			}else{
				MakePopUp(AppDelegate.PopUp_Type.POUP_MoveCity, String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.city_move_guide_first),MOVE_CITY_COIN));
			}
			
		}else{
			
			if(OWN_AIR_TICKET)
			{
				MakePopUp(AppDelegate.PopUp_Type.POUP_MoveCity, String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.city_move_guide_ticket),MOVE_CITY_COIN));
			}else{
				MakePopUp(AppDelegate.PopUp_Type.POUP_MoveCity, String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.city_move_guide),MOVE_CITY_COIN));
			}
			
		}
	}
}

/**
 * OK handler of the move popup: it removes both popup tags and pays for the trip; the menu is not
 * re-enabled here because every branch of CheckMoney disables it again.
 */
public void Go_City(Object sender)
{
	removeChildByTag(10001, true);
	removeChildByTag(10000, true);
	
	CheckMoney(now_sel_area);
}

/**
 * GoCity is used only as the destination parameter of the analytics events. A held ticket is
 * always spent before coins, e.g. "2" becomes "1" and the flag stays true, while "1" becomes "0"
 * and the badges return to the coin price. Without a ticket the player needs at least 25000 coins,
 * so 30000 leaves 5000; short of that, a need-money popup with a bank button appears.
 */
public void CheckMoney(AppDelegate.AREA_CODE ChangeArea)
{

	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
	String GoCity="";
	
    if(ChangeArea ==AppDelegate.AREA_CODE.eMOVIE_CITY)
    {
    	GoCity="Moviecity";
    }
    else if(ChangeArea ==AppDelegate.AREA_CODE.eGALLYWOOD){
    	GoCity="Gallywood";
    }
    else if(ChangeArea ==AppDelegate.AREA_CODE.eVENUS){
    	GoCity="Venuce";
    }
    
	
	if(OWN_AIR_TICKET)
	{
		// Disabling before the delayed step keeps a second tap from starting another move during
		// the one-second wait.
		disable_btn();
		
		int ticket =Integer.parseInt(delegate.s_extra_data.Extra_Data5);
		ticket--;
		
		delegate.s_extra_data.Extra_Data5=String.valueOf(ticket);
		
		if(ticket>0){
        	OWN_AIR_TICKET =true;
        }else{
        	OWN_AIR_TICKET =false;
        }
		
		Update_City_Label();
		
		String Ticket_str = String.format("x%s"  , delegate.s_extra_data.Extra_Data5);
		TicketLabel.setString(Ticket_str);
		
		 Map<String, String> dictionary = new HashMap<String, String>();
       	 dictionary.put("desCity", GoCity);
       	 FlurryAgent.logEvent("Airplane_Ticket", dictionary);
    	 
		// The move continues in showLoadingImage after one second.
		this.schedule("showLoadingImage", 1.f);
	}else{
		// Coins are read and written through the delegate's status accessors as decimal strings.
		int own_coin = Integer.parseInt(delegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		int item_coin = MOVE_CITY_COIN;
		
		if(own_coin >= item_coin)
		{
			disable_btn();
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
		    int i = own_coin - item_coin;
		    
		    delegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(i));
		    
		    // Without a top status layer the coin display is simply not refreshed.
		    if(topstatusLayer != null)
		    	topstatusLayer.UpdateCoin();
		    
		   
	       	 Map<String, String> dictionary = new HashMap<String, String>();
	       	 dictionary.put("desCity", GoCity);
	       	 FlurryAgent.logEvent("Airplane_Coin", dictionary);
	    	 
	       	 
			this.schedule("showLoadingImage", 1.f);
		}else{
			   // Clearing the cash flag points the bank at coins.
			   SoundEngine.sharedEngine().playEffect( CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			   delegate.BANK_TYPE_IS_CASH = false;
			   MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
		}
	}	
}

/**
 * Builds a popup on the "pop_01.png" background: the need-money type pairs Close with an OK that
 * opens the bank, the move type pairs Close with an OK that runs Go_City, and any other type has
 * only a close button. Move popups use tag and z order 10001 and all others 10000; both tags are
 * cleared by ClosePopup and Go_Bank. The city menu is disabled until one of those handlers runs.
 */
public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text)
{
	AppDelegate delegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			
	PopUpLayer popup = new PopUpLayer("pop_01.png");
	popup.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
	popup.setPosition( CGPoint.ccp( 0.f, 0.f));
	popup.setBgTypefull(true);
	
	
	if(popup_type == AppDelegate.PopUp_Type.POUP_Need_Money)
	{
		CCMenuItem CloseItem = delegate.item( "btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		
		CCMenuItem OKItem = delegate.item( "btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
		OKItem.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		
		CCMenu popupMenu = CCMenu.menu( CloseItem, OKItem);
		popupMenu.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		popupMenu.setPosition( CGPoint.ccp( 0.f, 0.f));
		
		// Close and OK sit side by side 4·Retina apart, the pair centered on the popup width minus
		// Width_Gap; OK takes its x from Close's position plus Close's width.
		CloseItem.setPosition( delegate.ccp_reverse( ( popup.getContentSize().width-delegate.Width_Gap)/2 - (CloseItem.getContentSize().width+4.f*delegate.Retina+OKItem.getContentSize().width)/2,  popup.getContentSize().height/2-CloseItem.getContentSize().height/2 -50.f*delegate.Retina+ 15.f*delegate.Retina));
		OKItem.setPosition( CGPoint.ccp( CloseItem.getPosition().x+CloseItem.getContentSize().width+4.f*delegate.Retina, popup.getContentSize().height/2-CloseItem.getContentSize().height/2 -50.5f*delegate.Retina - delegate.n_Margin_Y+ 15.f*delegate.Retina));
		popup.addChild(popupMenu);
		
	}else if(popup_type == AppDelegate.PopUp_Type.POUP_MoveCity){  //도시 이동 확인 팝업
		CCMenuItem CloseItem = delegate.item( "btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		
		CCMenuItem OKItem = delegate.item( "btn_ok_n.png", "btn_ok_c.png", this, "Go_City");
		OKItem.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		
		CCMenu popupMenu = CCMenu.menu( CloseItem, OKItem);
		popupMenu.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		popupMenu.setPosition( CGPoint.ccp( 0.f, 0.f));
		
		CloseItem.setPosition( delegate.ccp_reverse( ( popup.getContentSize().width-delegate.Width_Gap)/2 - (CloseItem.getContentSize().width+4.f*delegate.Retina+OKItem.getContentSize().width)/2,  popup.getContentSize().height/2-CloseItem.getContentSize().height/2-50.f*delegate.Retina + 15.f*delegate.Retina));
		OKItem.setPosition( CGPoint.ccp( CloseItem.getPosition().x+CloseItem.getContentSize().width+4.f*delegate.Retina, popup.getContentSize().height/2-CloseItem.getContentSize().height/2-50.5f*delegate.Retina-delegate.n_Margin_Y+ 15.f*delegate.Retina));
		popup.addChild(popupMenu);
		
	}else{
		// Here the single close button uses the OK images and is centered alone.
		CCMenuItem CloseItem = delegate.item( "btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		CloseItem.setPosition( delegate.ccp_reverse( ( popup.getContentSize().width-delegate.Width_Gap)/2 - CloseItem.getContentSize().width/2,  popup.getContentSize().height/2-CloseItem.getContentSize().height/2-50.f*delegate.Retina + 15.f*delegate.Retina));
		CCMenu popupMenu = CCMenu.menu( CloseItem);
		popupMenu.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
		popupMenu.setPosition( CGPoint.ccp( 0.f, 0.f));
		popup.addChild(popupMenu);
	}
	
	// Shorter texts get a larger font: 50 or more characters add 0, 40–49 add 1, 20–39 add 2 and
	// under 20 add 3; a 35-character text with font_adjust 0 and Retina 2 gets (12 + 2) · 2 = 28.
	int adjust_font=0;
	if(text.length() >= 50)
	{
		adjust_font=0;
	}else if((text.length() >= 40) && (text.length() < 50))
	{
		adjust_font=1;
	}else if((text.length() >= 20) && (text.length() < 40))
	{
		adjust_font=2;
	}else
	{
		adjust_font=3;
	}
	
	// The text goes through Get_Trans_Ments with the label's 220·Retina width and the same font
	// size as the label below.
	String textStr = delegate.Get_Trans_Ments(text , 220.f*delegate.Retina , (12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*delegate.Retina);
	
	// The label box is 220 by 64, scaled by Retina, with centered text, placed at the popup's
	// middle raised by 15·Retina.
	CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make( 220.f*delegate.Retina, 64.f*delegate.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*delegate.Retina);
	Textlabel.setAnchorPoint( CGPoint.ccp( 0.0f, 0.0f));
	Textlabel.setPosition( delegate.ccp_reverse( ( popup.getContentSize().width-delegate.Width_Gap)/2 - Textlabel.getContentSize().width/2,  popup.getContentSize().height/2-Textlabel.getContentSize().height/2+ 15.f*delegate.Retina));
	popup.addChild(Textlabel);
	
	// The tag choice must match the tags removed in Go_City, ClosePopup and Go_Bank.
	if(popup_type == AppDelegate.PopUp_Type.POUP_MoveCity){
		addChild(popup, 10001, 10001);
	}else{
		addChild(popup, 10000, 10000);
	}
	
	disable_btn();
}

/**
 * Re-enables the city menu and removes whichever popup is open; the null checks let it handle
 * either tag.
 */
public void ClosePopup(Object sender)
{
	enable_btn();
	
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	
	if(getChildByTag( 10000) != null)
	   removeChildByTag(10000, true);

	if(getChildByTag( 10001) != null)
	   removeChildByTag(10001, true);
}

/**
 * Closes any popup and opens the bank with this layer's parent as the scene to return to;
 * pushScene keeps the current scene under the bank.
 */
public void Go_Bank(Object sender)
{
	enable_btn();
	
	if(getChildByTag( 10000) != null)
	   removeChildByTag(10000, true);
	if(getChildByTag( 10001) != null)
	   removeChildByTag(10001, true);
	
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
	delegate.hiddenAd();
	
	// Coins are the bank kind set here, whatever the need-money popup was raised for.
	delegate.BANK_TYPE_IS_CASH = false;
	
	BankScene bankscene = new BankScene();
	// The cast requires this layer's parent to be a CCScene; any other parent throws here.
	bankscene.prevScene = (CCScene)getParent();
	bankscene.IS_FROM_TOP = true;
	CCDirector.sharedDirector().pushScene(bankscene);
}

/**
 * Only the city menu is switched off; the ticket buy button keeps taking touches.
 */
public void disable_btn()
{
	mCity.setIsTouchEnabled(false);
}

public void enable_btn()
{
	mCity.setIsTouchEnabled(true);
}

/**
 * Unschedules itself first so it runs once per schedule call, then hides the city menu and the
 * main scene's close menu and covers the screen with the loading image. The destination is written
 * to preferences before ChangeCity runs 1.5 seconds later, about 2.5 seconds after the player
 * confirmed.
 */
public void showLoadingImage(float d)
{
	unschedule("showLoadingImage");
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.airplain);
	
	// Looked up by tag and checked for null before hiding.
	CCMenu temp = (CCMenu)getChildByTag(k_Airport_Button);
	if(temp != null)
		temp.setVisible(false);
	
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
    CCSprite spLoading = delegate.sprite ( "air_loading.png");
    spLoading.setAnchorPoint( CGPoint.ccp( 0.f, 0.f));
    spLoading.setPosition( CGPoint.ccp( 0.f, 0.f));
    addChild( spLoading, Z.z_Air_Loading.value());
    
    delegate.DelAppMint();
    
    SharedPreferences settings;
    if(delegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
    {
    	settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
    	settings.edit();
    }
    
    // Hiding the main scene's close menu keeps the player from leaving the airport while the move
    // is pending.
    if(mainscene.airportLayercloseMenu!=null)
    	mainscene.airportLayercloseMenu.setVisible(false);
    
    settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
    SharedPreferences.Editor editor = settings.edit();
    // NOW_CITY stores the area code's numeric value.
    editor.putInt("NOW_CITY", now_sel_area.value());
	
    // The first city sets no pass flag; the second sets PASS_CITY and the third PASS_CITY_VENUS.
    if(now_sel_area == AppDelegate.AREA_CODE.eGALLYWOOD)
   		editor.putBoolean("PASS_CITY", true);
    else if(now_sel_area == AppDelegate.AREA_CODE.eVENUS)
    	editor.putBoolean("PASS_CITY_VENUS", true);
    
  	// commit writes synchronously, so the saved city is on disk before the scene changes.
  	editor.commit();
  	
    schedule("ChangeCity", 1.5f);
}

/**
 * Gives one city's character an item by copying its owner list into a new list, appending the id
 * and storing the new list back; a null list counts as empty. It does not check for duplicates,
 * and an area code other than the three does nothing.
 */
public void add_Cloth(String cloth_id, AppDelegate.AREA_CODE city)
{
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
	ArrayList<String> getClothArray = new ArrayList<String>();
	
	String ar_item_id=null;
	
	if(city == AppDelegate.AREA_CODE.eMOVIE_CITY)
	{
		ArrayList<String>  tempOwner = delegate.s_chracter.OwnerClothArr;
        if(tempOwner != null)
		{
			for(int index=0; index < tempOwner.size(); index++)
			{
				ar_item_id = tempOwner.get(index);
				getClothArray.add(ar_item_id);
			}
		}
		getClothArray.add(cloth_id);
		delegate.s_chracter.OwnerClothArr = getClothArray;
		
	}else if(city == AppDelegate.AREA_CODE.eGALLYWOOD)
	{
		ArrayList<String>  tempOwner = delegate.s_chracter_garlic.OwnerClothArr;
        if(tempOwner != null)
		{
			for(int index=0; index < tempOwner.size(); index++)
			{
				ar_item_id = tempOwner.get(index);
				getClothArray.add(ar_item_id);
			}
		}
		getClothArray.add(cloth_id);
		delegate.s_chracter_garlic.OwnerClothArr = getClothArray;
		
	}else if(city == AppDelegate.AREA_CODE.eVENUS){
		
		ArrayList<String>  tempOwner = delegate.s_chracter_venus.OwnerClothArr;
        if(tempOwner != null)
		{
			for(int index=0; index < tempOwner.size(); index++)
			{
				ar_item_id = tempOwner.get(index);
				getClothArray.add(ar_item_id);
			}
		}
		getClothArray.add(cloth_id);
		delegate.s_chracter_venus.OwnerClothArr = getClothArray;
		
	}
}

/**
 * Looks for the item in each city's owner list and, if any city already owns it, adds it to the
 * cities that lack it. With three cities, an item owned only in the first is added to the second
 * and, if the third character exists, to the third; an item owned nowhere is left alone. Without
 * the third city only the first two are synced.
 */
public void CheckEventCloth(String cloth_id)
{
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	
	boolean MOVIE_OK = false;
	boolean GALIC_OK = false;
	boolean VENUS_OK = false;
	
	String ar_item_id="";
	if(delegate.s_chracter.OwnerClothArr != null)
	{
		for(int index=0; index < delegate.s_chracter.OwnerClothArr.size(); index++)
		{
			ar_item_id = delegate.s_chracter.OwnerClothArr.get(index);
			if(cloth_id.equals(ar_item_id) == true)
			{
				MOVIE_OK=true;
				break;
			}
		}
	}
	
	if(delegate.s_chracter_garlic !=null && delegate.s_chracter_garlic.OwnerClothArr != null)
	{
		for(int index=0; index < delegate.s_chracter_garlic.OwnerClothArr.size(); index++)
		{
			ar_item_id = delegate.s_chracter_garlic.OwnerClothArr.get(index);
			if(cloth_id.equals(ar_item_id) == true)
			{
				GALIC_OK=true;
				break;
			}
		} 
	}
	
	
	
	// The third character's list is consulted only when the third city exists.
	if(AppDelegate.THIRD_CITY==1)
	{
		if(delegate.s_chracter_venus !=null && delegate.s_chracter_venus.OwnerClothArr != null)
		{
			for(int index=0; index < delegate.s_chracter_venus.OwnerClothArr.size(); index++)
			{
				ar_item_id = delegate.s_chracter_venus.OwnerClothArr.get(index);
				if(cloth_id.equals(ar_item_id) == true)
				{
					VENUS_OK=true;
					break;
				}
			}
		}
		
		// The flags are computed once above and not updated between these adds, so each missing
		// city gets the item at most once per call.
		if((MOVIE_OK==true || VENUS_OK==true) && GALIC_OK==false)
			add_Cloth(cloth_id, AppDelegate.AREA_CODE.eGALLYWOOD);
		
		if((GALIC_OK==true || VENUS_OK==true) && MOVIE_OK==false)
			add_Cloth(cloth_id, AppDelegate.AREA_CODE.eMOVIE_CITY);
		
		if((GALIC_OK==true || MOVIE_OK==true) && VENUS_OK==false && delegate.s_chracter_venus != null)
			add_Cloth(cloth_id, AppDelegate.AREA_CODE.eVENUS);
		
	}else{
		
		if(MOVIE_OK==true && GALIC_OK==false)
			add_Cloth(cloth_id, AppDelegate.AREA_CODE.eGALLYWOOD);
		
		if(GALIC_OK==true && MOVIE_OK==false)
			add_Cloth(cloth_id, AppDelegate.AREA_CODE.eMOVIE_CITY);
		
	}
}

/**
 * Runs once after the loading delay: it switches the area, initializes the destination's status
 * when it has none or lacks both Now_Story_Id and St_Star, rebuilds the level, story, event and
 * NPC data, saves, and replaces the scene with a new MainScene.
 */
public void ChangeCity(float d)
{
	this.unschedule("ChangeCity");
	
	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	// The city switches here, once its data is made; the running scene reads the old city until then.
	delegate.selectedArea = now_sel_area;
	
	if(delegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
	{
		//갈릭 초기화.
		if(delegate.s_status_garlic != null)
		{
			if((delegate.s_status_garlic.Now_Story_Id == null) && (delegate.s_status_garlic.St_Star==null))
			{
				// The init flag is set before the init call for this city.
				delegate.init_garlic_e=true;
				delegate.init_garlic();
			}
		}else{
			delegate.init_garlic_e=true;
			delegate.init_garlic();
		}
	}
	
	if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
	{
		//비너스 초기화.
		if(delegate.s_status_venus != null)
		{
			if((delegate.s_status_venus.Now_Story_Id == null) && (delegate.s_status_venus.St_Star==null))
			{
				delegate.init_venus_e=true;
				delegate.init_venus();
			}
		}else{
			delegate.init_venus_e=true;
			delegate.init_venus();
		}
	}
	
	// These calls run only after selectedArea points at the new city and its status has been
	// initialized above.
	delegate.init_level_list();
	
	delegate.check_set_level();
	
	delegate.set_Event_Level();
	
	delegate.Story_talk_init();
	delegate.Story_Make();
	delegate.event_talk_init();
	delegate.set_profile_npc_ments(delegate.selectedArea);
	
	//SANTA이벤트 Item 체크 - 카카오톡에서만 적용
	if(AppDelegate.KAKAO_BINARY == 1)
	{
		// Each preference flag marks an event item the player received; CheckEventCloth copies it
		// to the cities that still lack it.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		if(settings.getBoolean("SANTA_EVENT_ITEM1", false))
			CheckEventCloth("winter_acc14");
		if(settings.getBoolean("SANTA_EVENT_ITEM2", false))
			CheckEventCloth("winter_bag8");
		if(settings.getBoolean("SANTA_EVENT_ITEM3", false))
			CheckEventCloth("winter_shoes13");
		if(settings.getBoolean("SANTA_EVENT_ITEM4", false))
			CheckEventCloth("winter_one12");
		if(settings.getBoolean("CHOCO_EVENT_ITEM3", false))
			CheckEventCloth("choco_pet");
	}
	
	// The save runs before the scene is replaced, so the new city and the spent ticket or coins
	// are stored first.
	delegate.IS_LOGOUT_SAVE = true;
	
	delegate.data_save();
	
	delegate.MAIN_NOT_LOADING = true;
	
	MainScene mainScene = new MainScene();
		
	// replaceScene swaps out the current scene instead of stacking on it, so this layer goes away
	// with it.
	CCDirector.sharedDirector().replaceScene(mainScene);
	
}

}
