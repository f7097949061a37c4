package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class MainScene extends CCScene {	
	public boolean NOTISE_OK = false;
	public boolean enter_scene = false;
	
	CCMenuItem HomeMenuItem;
	CCMenuItem RestaurantMenuItem;
	
	MainSubStatusLayer mainSubstatusLayer;
	QuestCheckLayer QuestLayer;
		
	public void Update_Story_Alert() {
		AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if( QuestLayer != null )
			QuestLayer.make_Quest();
		
		// GALLYWOOD AREA
		if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			Story_Talk nowstory = (Story_Talk) Appd.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
			// Shows an alert only while a story is current and its status is not Story_End.
			if( nowstory != null && Appd.get_story_status( Appd.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status) ) != AppDelegate.Story_Status_Type.Story_End ) {
				if( nowstory.Location == AppDelegate.Story_Location.SB_Home ) {					
					CCSprite mainSprite = Appd.sprite("Story_Alert1.png");
					mainSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
					
					CCAnimation anim = CCAnimation.animation("aniName");
			    	try {
				    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				    		if(Appd.Retina > 1) {
			    				// replaceAll takes a regex, so "." matches any character before
			    				// "png"; here it only rewrites the ending, as in
			    				// "Story_Alert2.png" to "Story_Alert2-hd.png".
			    				anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("Story_Alert2.png");
			    				anim.addFrame("Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("gw_Story_Alert2.png");
			    				anim.addFrame("gw_Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				    		if(Appd.Retina > 1) {
				    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
				    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
				    			anim.addFrame("Story_Alert2.png");
				    			anim.addFrame("Story_Alert1.png");
				    		}
				    	}
			   	     }catch ( Exception e) {
			   	    	 Bitmap.Config org = CCTexture2D.defaultAlphaPixelFormat();
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			   	    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("gw_Story_Alert2.png");
			   	    			anim.addFrame("gw_Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	 // The default alpha format is global to CCTexture2D, so the earlier value
			   	    	 // is put back to keep later texture loads in their usual format.
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(org);
			   	     }
					
			    	// One 0.7 s cycle covers both frames, and true restores the sprite's first
			    	// frame when the action stops.
			    	CCAnimate animAction = CCAnimate.action(0.7f, anim, true);

					 CCRepeatForever final_action = CCRepeatForever.action( animAction );
					 
					 // With anchor (0,0) this centres the sprite on the item; an item 100 wide and
					 // a sprite 40 wide give x = 50 - 20 = 30.
					 mainSprite.setPosition(CGPoint.ccp(HomeMenuItem.getContentSize().width/2 - mainSprite.getContentSize().width/2, HomeMenuItem.getContentSize().height/2 - mainSprite.getContentSize().height/2));
					 
					 // Each call adds another alert sprite; nothing in this method removes one
					 // added earlier.
					 HomeMenuItem.addChild(mainSprite);
					 
					 mainSprite.runAction(final_action);
				}
			}
		}
		// VENUS AREA
		if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			Story_Talk nowstory = (Story_Talk) Appd.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
			if( nowstory != null && Appd.get_story_status( Appd.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status) ) != AppDelegate.Story_Status_Type.Story_End ) {
				if( nowstory.Location == AppDelegate.Story_Location.SB_Restaurant ) {					
					CCSprite mainSprite = Appd.sprite("Story_Alert1.png");
					mainSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
					
					CCAnimation anim = CCAnimation.animation("aniName");
			    	try {
				    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("Story_Alert2.png");
			    				anim.addFrame("Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
				    		if(Appd.Retina > 1) {
			    				anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			    				anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
			    				anim.addFrame("gw_Story_Alert2.png");
			    				anim.addFrame("gw_Story_Alert1.png");
				    		}
				    	}
				    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
				    		if(Appd.Retina > 1) {
				    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
				    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
				    		}
				    		else {
				    			anim.addFrame("Story_Alert2.png");
				    			anim.addFrame("Story_Alert1.png");
				    		}
				    	}
			   	     }catch ( Exception e) {
			   	    	 Bitmap.Config org = CCTexture2D.defaultAlphaPixelFormat();
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			   	    	if(Appd.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("gw_Story_Alert2.png");
			   	    			anim.addFrame("gw_Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	else if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
			   	    		if(Appd.Retina > 1) {
			   	    			anim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
			   	    			anim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
			   	    		}
			   	    		else {
			   	    			anim.addFrame("Story_Alert2.png");
			   	    			anim.addFrame("Story_Alert1.png");
			   	    		}
			   	    	}
			   	    	 CCTexture2D.setDefaultAlphaPixelFormat(org);
			   	     }
					
			    	CCAnimate animAction = CCAnimate.action(0.7f, anim, true);

					 CCRepeatForever final_action = CCRepeatForever.action( animAction ); 
					 
					 mainSprite.setPosition(CGPoint.ccp(RestaurantMenuItem.getContentSize().width/2 - mainSprite.getContentSize().width/2, RestaurantMenuItem.getContentSize().height/2 - mainSprite.getContentSize().height/2));
					 
					 RestaurantMenuItem.addChild(mainSprite);
					 
					 mainSprite.runAction(final_action);
				}
			}
		}
		
	}
	
	public void NotisView(Object sender)
	{
		// The flag is cleared after use, so one notice opens per time it is set.
		if( NOTISE_OK ) {
			AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			Appd.Go_Notice(this);
			NOTISE_OK = false;
		}
	}

	boolean from_Nudge;
	
	AppDelegate.Lead_Type lead_type;
	
	public void LeadPopup()
	{
		// Requires mainSubstatusLayer to be set; the background is shown and other buttons
		// disabled before the popup is built.
		mainSubstatusLayer.PopUpBg.setVisible(true);
		
		disable_btn();
		
		AppDelegate Appd = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		
		CCSprite POPUPSprite = Appd.sprite("lead_popup.png");
		POPUPSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
		// Layout values are in base units times Retina; with Retina 2 the popup sits at (380,
		// 200).
		POPUPSprite.setPosition(Appd.ccp(190.0f*Appd.Retina, 100.0f*Appd.Retina));		
		
		// Font size is (font_adjust + 9) * Retina, so font_adjust must parse as an integer; with
		// an adjust of 3 and Retina 2 the size is 24.
		CCLabel Textlabel= CCLabel.makeLabel("", CGSize.make(122*Appd.Retina,51*Appd.Retina),	CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina);
		
		Textlabel.setAnchorPoint( CGPoint.ccp(0, 0) );
		// The label is positioned once, while its text is still empty; setString later does not
		// move it.
		Textlabel.setPosition( CGPoint.ccp( 7*Appd.Retina, POPUPSprite.getContentSize().height/2 - Textlabel.getContentSize().height/2 + 8*Appd.Retina ) );		
		
		Textlabel.setColor(ccColor3B.ccc3(50, 50, 50));
		POPUPSprite.addChild(Textlabel);
		
		CCMenuItem CloseItem = Appd.item( "btn_close1_n.png", "btn_close1_c.png", this, "CloseLeadPopup" );
		CloseItem.setAnchorPoint( CGPoint.ccp(0, 0) );
		// With anchor (0,0) and y equal to the popup height, the close button sits above the
		// popup's top right corner.
		CloseItem.setPosition( CGPoint.ccp( POPUPSprite.getContentSize().width - CloseItem.getContentSize().width,  POPUPSprite.getContentSize().height) );		
		
		double random = Math.random();
		int rand_num = (int) ( random*10000 );
		// Math.random() is in [0,1), so rand_num is 0..9999 and ment_index is 1..3; for example
		// 0.4567 gives 4567, 4567 % 3 = 1, so index 2.
		int ment_index = (rand_num % 3) + 1;
		
		// Lets the Go_ handlers log Nudge_Action_Go once for a tap that came from this popup.
		from_Nudge = true;
		CCMenuItem GoItem;
		String building;
		
		// Any other lead_type, including null, falls through to the Hair branch.
		if( lead_type == AppDelegate.Lead_Type.LT_Restaurant_Stress ) {
			building = "Restaurant";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_restaurant_small.png", "vn_restaurant_small_c.png", this, "Go_Restaruant" );
			else
				GoItem = Appd.item( "restaurant_small.png", "restaurant_small_c.png", this, "Go_Restaruant" );
			String Ment_Id = String.format( "MapPopupRestaurant%d", ( ment_index ) );
			// The id is lowercased, so index 2 looks up "mappopuprestaurant2"; getIdentifier
			// returns 0 for a missing name and getString(0) then throws, so strings 1 to 3 must
			// exist for each building.
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			// The wrap width 122 * Retina matches the label width set above.
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
		}
		else if( lead_type == AppDelegate.Lead_Type.LT_Shop_Cloth ) {
			building = "Shop";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_shop_small.png", "vn_shop_small_c.png", this, "Go_Shop" );
			else
				GoItem = Appd.item( "shop_small.png", "shop_small_c.png", this, "Go_Shop" );
			String Ment_Id = String.format( "MapPopupShop%d", ment_index );
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
			// Set when the popup is shown, before any purchase.
			Appd.CLOTH_BUY_RECENTLY = true;
		}else{
			building = "Hair";
			if(Appd.selectedArea == AppDelegate.AREA_CODE.eVENUS)
				GoItem = Appd.item( "vn_beauty_small.png", "vn_beauty_small_c.png", this, "Go_Beauty" );
			else
				GoItem = Appd.item( "beauty_small.png", "beauty_small_c.png", this, "Go_Beauty" );
			String Ment_Id = String.format( "MapPopupBeauty%d", ment_index );
			int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier( Ment_Id.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName() );
			String ResStr = Appd.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), 122.0f * Appd.Retina , (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * Appd.Retina );
			Textlabel.setString(ResStr);
			Appd.HAIR_BUY_RECENTLY = true;
		}
		
		Map<String, String> FlurryMap = new HashMap<String, String>();
		FlurryMap.put("Nudge", building);
		FlurryAgent.logEvent("Nudge_Display", FlurryMap);
		
		GoItem.setPosition( CGPoint.ccp( POPUPSprite.getContentSize().width - GoItem.getContentSize().width - 15*Appd.Retina, POPUPSprite.getContentSize().height/2 - GoItem.getContentSize().height/2 + 8*Appd.Retina ) );
		GoItem.setAnchorPoint( CGPoint.ccp( 0, 0) );
		
        CCSprite GoDecoSprite = Appd.sprite("go_button_deco.png");
        GoDecoSprite.setAnchorPoint( CGPoint.ccp(0, 0) );
        // Puts the decoration 9 * Retina past the right edge of the Go button and 5 * Retina below
        // its bottom.
        GoDecoSprite.setPosition( CGPoint.ccp(GoItem.getContentSize().width-GoDecoSprite.getContentSize().width + 9*Appd.Retina,-5*Appd.Retina) );

        GoItem.addChild(GoDecoSprite);

        CCFiniteTimeAction fadein = CCFadeIn.action_3(0.6F);
        CCFiniteTimeAction fadeout = CCFadeOut.action_3(0.3F);
        CCFiniteTimeAction delay = CCDelayTime.action_3(0.5F);
        CCFiniteTimeAction delay2 = CCDelayTime.action_3(0.1F);
        // One cycle lasts 0.6 + 0.5 + 0.3 + 0.1 = 1.5 s.
        CCIntervalAction seq_ani = CCSequence.actions(fadein, delay, fadeout, delay2);
        CCRepeatForever action = CCRepeatForever.action(seq_ani);
        GoDecoSprite.runAction(action);
    	        
        CCMenu popupMenu = CCMenu.menu( CloseItem, GoItem );
        popupMenu.setAnchorPoint( CGPoint.ccp( 0, 0 ) );
        popupMenu.setPosition( CGPoint.ccp( 0, 0 ) );

        POPUPSprite.addChild( popupMenu );

        // z 10000 draws the popup above children with lower z, and tag 10000 is the key for
        // finding it with getChildByTag.
        addChild( POPUPSprite, 10000, 10000 );
	}
	
	public void Go_Restaruant(Object sender)
	{
		// enter_scene blocks a second tap from replacing the scene again; it is never cleared
		// here.
		if( enter_scene == false ) {
			
			if(from_Nudge)
			{
				Map<String, String> FlurryMap = new HashMap<String, String>();
				FlurryMap.put("Nudge", "Restaurant");
				FlurryAgent.logEvent("Nudge_Action_Go", FlurryMap);
				from_Nudge = false;
			}
			
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			FoodScene foodScene = new FoodScene();
			// Called before replaceScene so the food scene is set up for stress release when it
			// starts.
			foodScene.For_Stress_Release();
	    	CCDirector.sharedDirector().replaceScene(foodScene);
		}
	}
	
	public void Go_Shop(Object sender)
	{
		if( enter_scene == false ) {
			
			if(from_Nudge)
			{
				Map<String, String> FlurryMap = new HashMap<String, String>();
				FlurryMap.put("Nudge", "Shop");
				FlurryAgent.logEvent("Nudge_Action_Go", FlurryMap);
				from_Nudge = false;
			}
			
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.building_press);
			ShopScene shopScene = new ShopScene();
	    	CCDirector.sharedDirector().replaceScene(shopScene);
		}
	}
	
}
