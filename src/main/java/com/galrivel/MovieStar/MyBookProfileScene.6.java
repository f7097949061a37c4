package com.galrivel.MovieStar;

import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MyBookProfileScene extends CCScene {

	/**
	 * Draw order for children of this scene. A higher value draws above a lower one.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kMember(3),
		kTop(4),
		kLoading(5),
		kTTop(6),
		kTTop2(7);

		private final int value;
		public int value() {
			return value;
		}
		Z(int value) {
			this.value = value;
		}
	}

	public TopStatusLayer topstatusLayer;
	public CCSprite ProfileBox;
	public CCSprite ProfileName;
	public CCSprite NameStarSprite;
	
	public CCLabel star_name;
	public CCLabel star_title;

	public CCMenu EditMenu;
	public CCMenu CloseMenu;
	public CCMenu FuncMenu;
	
	public Friend now_friend;
	public boolean isNameEdit;
	


	/**
	 * Builds the profile card for now_friend and attaches it at Z.kTTop. now_friend must be set
	 * first, and its acting, attraction and movie count fields must be integer strings, or
	 * Integer.parseInt throws NumberFormatException.
	 */
	public void setProfile_friend(){
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		ProfileBox = app.sprite("state_box.png");
		ProfileBox.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileBox.setPosition(app.ccp(153.5f * app.Retina, 65.0f * app.Retina));
		addChild(ProfileBox, Z.kTTop.value());
		
		//star		
		CCSprite StarSprite = app.sprite("icon_avatar_star.png");
		StarSprite.setAnchorPoint(CGPoint.ccp(0,0));
		StarSprite.setPosition(CGPoint.ccp(11 * app.Retina, 116 * app.Retina));
		ProfileBox.addChild(StarSprite);
		
		// currentFormat is captured once and restored after each atlas label, so only these labels
		// get ARGB_8888 textures and later textures use the caller's format.
		Bitmap.Config currentFormat;
		currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

		// Glyph cells are 8x10 times Retina truncated to int before multiplying, so Retina 1.5
		// gives 8x10 and Retina 2 gives 16x20. The character map starts at '+'.
		CCLabelAtlas Starlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		Starlabel.setString(now_friend.f_Star);
		Starlabel.setAnchorPoint(CGPoint.ccp(0,0));
		// The value sits 3*Retina right of the icon's right edge, so it follows the icon's actual
		// width.
		Starlabel.setPosition(CGPoint.ccp(StarSprite.getPosition().x + StarSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Starlabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Starlabel);

		// acting
		CCSprite ActingSprite = app.sprite("icon_avatar_act.png");
		ActingSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ActingSprite.setPosition(CGPoint.ccp(78 * app.Retina, 117 * app.Retina));
		ProfileBox.addChild(ActingSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Actinglabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		String Acting_Str;
		// Values above 99999 are shown as 99999 to keep the number inside the box. The star count
		// is not capped.
		if(Integer.parseInt(now_friend.f_Acting) > 99999){
			Acting_Str = "99999";
		} else {
			Acting_Str = now_friend.f_Acting;
		}
		Actinglabel.setString(Acting_Str);
		Actinglabel.setAnchorPoint(CGPoint.ccp(0,0));
		Actinglabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x + ActingSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Actinglabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Actinglabel);
		
		
		// attraction
		CCSprite AttractionSprite = app.sprite("icon_avatar_attract.png");
		AttractionSprite.setAnchorPoint(CGPoint.ccp(0,0));
		AttractionSprite.setPosition(CGPoint.ccp(145 * app.Retina, 117 * app.Retina));
		ProfileBox.addChild(AttractionSprite);
		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Attractionlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		String Attraction_Str;
		if(Integer.parseInt(now_friend.f_Attraction) > 99999){
			Attraction_Str = "99999";
		} else {
			Attraction_Str = now_friend.f_Attraction;
		}
		Attractionlabel.setString(Attraction_Str);
		Attractionlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Attractionlabel.setPosition(CGPoint.ccp(AttractionSprite.getPosition().x + AttractionSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Attractionlabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Attractionlabel);
		
		// like movie
		CCSprite FilmSprite = app.sprite("icon_movie.png");
		FilmSprite.setAnchorPoint(CGPoint.ccp(0,0));
		FilmSprite.setPosition(CGPoint.ccp(11 * app.Retina, 93.5f * app.Retina));
		ProfileBox.addChild(FilmSprite);
		
		// like movie genere
		CCLabel Movielabel = CCLabel.makeLabel( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_like), (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( (Integer.parseInt( (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust) ) +12))*app.Retina);
		Movielabel.setAnchorPoint(CGPoint.ccp(0,0));
		Movielabel.setPosition(CGPoint.ccp(33 * app.Retina, 94 * app.Retina));
		Movielabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Movielabel);
		
		// thropy
		CCSprite ThropySprite = app.sprite("icon_trophy.png");
		ThropySprite.setAnchorPoint(CGPoint.ccp(0,0));
		ThropySprite.setPosition(CGPoint.ccp(140 * app.Retina, 94.5f * app.Retina));
		ProfileBox.addChild(ThropySprite);
		
		// thropy X
		CCLabel Throphylabel = CCLabel.makeLabel( "X" , (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( (Integer.parseInt( (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust) ) +10))*app.Retina);
		Throphylabel.setAnchorPoint(CGPoint.ccp(0,0));
		Throphylabel.setColor(ccColor3B.ccc3(0,0,0));
		Throphylabel.setPosition(CGPoint.ccp(154 * app.Retina, 93.5f * app.Retina));
		ProfileBox.addChild(Throphylabel);
		
		
		// thropy num
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Throphylabel2 = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		// Placed 2*Retina right of the "X" label's measured width.
		Throphylabel2.setString(now_friend.Trophy_Cnt);
		Throphylabel2.setAnchorPoint(CGPoint.ccp(0,0));
		Throphylabel2.setPosition(CGPoint.ccp(Throphylabel.getPosition().x + Throphylabel.getContentSize().width + 2*app.Retina, 95 * app.Retina));
		Throphylabel2.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Throphylabel2);
		

		// These four counts size the genre bars. Each bar's width is its share of total_cnt.
		int romance_cnt = Integer.parseInt(now_friend.Movie1_Cnt);
		int drama_cnt = Integer.parseInt(now_friend.Movie2_Cnt);
		int horror_cnt = Integer.parseInt(now_friend.Movie3_Cnt);
		int action_cnt = Integer.parseInt(now_friend.Movie4_Cnt);
		int total_cnt = romance_cnt + drama_cnt + horror_cnt + action_cnt;
		
		
		//mini_romance.png
		CCSprite RomanceSprite = app.sprite("mini_romance.png");
		RomanceSprite.setAnchorPoint(CGPoint.ccp(0,0));
		RomanceSprite.setPosition(CGPoint.ccp(18 * app.Retina, 67.5f * app.Retina));
		ProfileBox.addChild(RomanceSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas RomanceVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		RomanceVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		// A bar is only built for a nonzero count, so total_cnt is at least that count whenever it
		// is divided by and never zero there.
		if(romance_cnt == 0){

			RomanceVlabel.setString("0");

		} else {

			CCSprite RomanceBarSprite = app.sprite("movie_bar_state.png");
			RomanceBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RomanceBarSprite.setPosition(CGPoint.ccp((int)app.Retina * 38, (int)app.Retina * 71));
			// Example: romance 3 of total 12 gives scaleX 0.25, a quarter-width bar.
			RomanceBarSprite.setScaleX(((float)romance_cnt/total_cnt));
			ProfileBox.addChild(RomanceBarSprite);
			
			RomanceVlabel.setString(String.valueOf(romance_cnt));
		}
		
		int adjust_x_romance = 0;
		
		// shift the label left by one digit width per extra digit
		int temp_romance = romance_cnt;
		while(temp_romance >= 10){
			temp_romance = temp_romance / 10;
			adjust_x_romance += 8*app.Retina;
		}
		
		
		
		RomanceVlabel.setColor(ccColor3B.ccc3(70,70,70));
		RomanceVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_romance, 71 * app.Retina));
		ProfileBox.addChild(RomanceVlabel);
		
		//mini_drama.png
		CCSprite DramaSprite = app.sprite("mini_drama.png");
		DramaSprite.setAnchorPoint(CGPoint.ccp(0,0));
		DramaSprite.setPosition(CGPoint.ccp(18 * app.Retina, 50.5f * app.Retina));
		ProfileBox.addChild(DramaSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas DramaVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		DramaVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(drama_cnt == 0){
			DramaVlabel.setString("0");
		}
		else {
			CCSprite DramaBarSprite = app.sprite("movie_bar_state.png");
			DramaBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			DramaBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 54 * app.Retina));
			DramaBarSprite.setScaleX(((float)drama_cnt/total_cnt));
			ProfileBox.addChild(DramaBarSprite);
			
			DramaVlabel.setString(String.valueOf(drama_cnt));
		}
		
		int adjust_x_drama = 0;
		
		int temp_drama = drama_cnt;
		while(temp_drama >= 10){
			temp_drama = temp_drama / 10;
			adjust_x_drama += 8*app.Retina;
		}
		
		
		
		DramaVlabel.setColor(ccColor3B.ccc3(70,70,70));
		DramaVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_drama, 53 * app.Retina));
		ProfileBox.addChild(DramaVlabel);
		
		//mini_horror.png
		CCSprite HorrorSprite = app.sprite("mini_horror.png");
		HorrorSprite.setAnchorPoint(CGPoint.ccp(0,0));
		HorrorSprite.setPosition(CGPoint.ccp(18 * app.Retina, 33.5f * app.Retina));
		ProfileBox.addChild(HorrorSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas HorrorVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		HorrorVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(horror_cnt == 0){
			HorrorVlabel.setString("0");
		}else {
			CCSprite HorrorBarSprite = app.sprite("movie_bar_state.png");
			HorrorBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			HorrorBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 37 * app.Retina));
			HorrorBarSprite.setScaleX(((float)horror_cnt/total_cnt));
			ProfileBox.addChild(HorrorBarSprite);
			
			HorrorVlabel.setString(String.valueOf(horror_cnt));
		}
		
		int adjust_x_horror = 0;
		
		int temp_horror = horror_cnt;
		while(temp_horror >= 10){
			temp_horror = temp_horror / 10;
			adjust_x_horror += 8*app.Retina;
		}
		
		
		
		HorrorVlabel.setColor(ccColor3B.ccc3(70,70,70));
		HorrorVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_horror, 37 * app.Retina));
		ProfileBox.addChild(HorrorVlabel);

		
		//mini_action.png
		CCSprite ActionSprite = app.sprite("mini_action.png");
		ActionSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ActionSprite.setPosition(CGPoint.ccp(18 * app.Retina, 16.5f * app.Retina));
		ProfileBox.addChild(ActionSprite);

		// action value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas ActionVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		ActionVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(action_cnt == 0){
			ActionVlabel.setString("0");
		}else {
			CCSprite ActionBarSprite = app.sprite("movie_bar_state.png");
			ActionBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			ActionBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 20 * app.Retina));
			ActionBarSprite.setScaleX(((float)action_cnt/total_cnt));
			ProfileBox.addChild(ActionBarSprite);
			
			ActionVlabel.setString(String.valueOf(action_cnt));
		}
		
		int adjust_x_action = 0;
		
		int temp_action = action_cnt;
		while(temp_action >= 10){
			temp_action = temp_action / 10;
			adjust_x_action += 8*app.Retina;
		}
		
		
		
		ActionVlabel.setColor(ccColor3B.ccc3(70,70,70));
		ActionVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_action, 20 * app.Retina));
		ProfileBox.addChild(ActionVlabel);
	}
	
	/**
	 * Only enters name-edit mode when the native keyboard is free. It hides the shown name and
	 * title and swaps in ProfileName.
	 */
	public void EditCallback(Object sender){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		// edit button
		if(app.Android_keyboard_busy == false){
			
			isNameEdit = true;
			
			NameStarSprite.setVisible(false);
			
			star_name.setVisible(false);
			star_title.setVisible(false);
			
			ProfileName.setVisible(true);
			
			// Hiding the edit menu and turning off its touch stops a second tap from opening
			// another editor.
			EditMenu.setVisible(false);
			EditMenu.setIsTouchEnabled(false);
			
			add_textField_name();
			
		}
	}

	/**
	 * Sets up the single-line native edit box over the name area, prefilled with the current
	 * character's name. The box is placed in screen pixels chosen per screen resolution
	 * (ori_with_v by displayHeight) and, for some models, per device.
	 */
	public void add_textField_name(){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 

		app.EditLine = 1;
		app.EditSize = 12;
		app.EditWidth = (int)app.Retina * 125;

		if(app.ori_with_v == 800 && app.displayHeight == 480 ){

			if(app.ModelEqual("IM-T100")){
				app.EditX = (int)app.Retina * 224;
				app.EditY = (int)app.Retina * 217;
			} else {
				app.EditX = (int)app.Retina * 218;
				app.EditY = (int)app.Retina * 213;
			}

		} 
		else if(app.ori_with_v == 960 && app.displayHeight == 540 ){

			// With Retina above 1 the base offsets are multiplied by truncated Retina. At Retina 1
			// fixed pixel values are used.
			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 236;
				app.EditY = (int)app.Retina * 213;
			} else {
				app.EditX = 230;
				app.EditY = 213;
			}

		}
		else if(app.ori_with_v == 1280 && app.displayHeight == 720 ){

			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 235;
				app.EditY = (int)app.Retina * 215;
			} else {
				app.EditX = 224;
				app.EditY = 215;
			}

		}
		else if(app.ori_with_v == 1280 && app.displayHeight == 800 ){

			if(app.Retina > 1){
				if(app.ModelEqual("SHV-E140K")){
					app.EditX = (int)app.Retina * 219;
					app.EditY = (int)app.Retina * 230;
				} else {
					app.EditX = (int)app.Retina * 219;
					app.EditY = (int)app.Retina * 216;
				}
			} else {
				app.EditX = 219;
				app.EditY = 212;
			}

		}

		else if(app.ori_with_v == 1024 && app.displayHeight == 600 ){

			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 232;
				app.EditY = (int)app.Retina * 216;
			} else {
				app.EditX = 222;
				app.EditY = 216;
			}

		}
		else if(app.ori_with_v == 480 && app.displayHeight == 320 ){

			app.EditX = (int)app.Retina * 200;
			app.EditY = (int)app.Retina * 213;

		} 
		else if(app.ori_with_v == 1280 && app.displayHeight == 768 ){

			app.EditX = (int)app.Retina * 218;
			app.EditY = (int)app.Retina * 213;

		} 
		else {

			app.EditX = (int)app.Retina * 218;
			app.EditY = (int)app.Retina * 213;

		}

		app.EditText_default = app.s_chracter.name;

		app.ShowEditText();


		// Other menus stay disabled until enable_btn is called, so nothing else can be tapped
		// while the editor is open.
		disable_btn();
	}
	
	/**
	 * Each menu is null-checked because one may not be built yet when this runs.
	 */
	public void enable_btn(){
		if(CloseMenu != null){ CloseMenu.setIsTouchEnabled(true); }
		
		if(FuncMenu != null){ FuncMenu.setIsTouchEnabled(true); }
		
		if(topstatusLayer != null){ topstatusLayer.enableMenuBtn(); }
	}
	
	public void disable_btn(){
		if(CloseMenu != null){ CloseMenu.setIsTouchEnabled(false); }
		
		if(FuncMenu != null){ FuncMenu.setIsTouchEnabled(false); }
		
		if(topstatusLayer != null){ topstatusLayer.disableMenuBtn(); }
	}
	
	
	/**
	 * Called when the editor returns. A null string reopens the editor. Otherwise EditTextDoneDo
	 * runs after 0.1 s. cocos2d looks that method up by name, so renaming it breaks this call.
	 */
	public void textFieldShouldReturn(){
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		if(app.EditText_Str == null){
			app.ShowEditText();
		}else {
			schedule("EditTextDoneDo", 0.1f);
		}
	}
}
