/*
 * Builds a status panel from shared AppDelegate state: a popup background, an area-specific panel,
 * three stat icons with numeric labels, and a name plate with a level star and the player's name.
 * The constructor reads the acting, attraction and stress values once and lays each label out
 * beside its icon. Other code calls the three Update methods after those values change. Each
 * Update method fetches the delegate again and rewrites only its label, so the constructor must
 * have run first.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class MainSubStatusLayer extends CCLayer
{
	// tags
	public enum Z 

	{
		/**
		 * These values are passed to addChild as z-order. Panel icons (1) draw above the
		 * background (0), and number labels (2) draw above the icons.
		 */
		kTagBackground(0),
		kTagImg(1),
		kTagText(2),
		kTagAni(3);

		private final int value;
		public int value(){
			return value;
		}
		Z(int value){
			this.value =value;
		};
	}
		
	public CCSprite PopUpBg;	
	public CCSprite BgSprite;
	/**
	 * The labels and StressSprite are kept as fields so the Update methods can reset text and
	 * reposition against the icon later.
	 */
	public CCLabelAtlas Actinglabel,Attrativelabel,Stresslabel;
	public CCSprite StressSprite;


	public MainSubStatusLayer()
	{
		setIsTouchEnabled(false);
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();	
		

		// PopUpBg and BgSprite share z 0 on this layer, so BgSprite, added later, draws on top of
		// PopUpBg.
		PopUpBg = delegate.sprite("POPUP_BG.png");
		PopUpBg.setAnchorPoint(CGPoint.ccp(0.00f, 0.0f));
		PopUpBg.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(PopUpBg,Z.kTagBackground.value());
		
		if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
			BgSprite = delegate.sprite("vn_main_under.png");
		else
			BgSprite = delegate.sprite("UI.png");
		
		BgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BgSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(BgSprite,Z.kTagBackground.value());

		CCSprite ActingSprite = delegate.sprite("icon_avatar_act.png");
		ActingSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		// The three icons share x 283 and stack at y 46, 28 and 10. Each is scaled by Retina, so
		// with Retina 2 the acting icon sits at (566, 92).
		ActingSprite.setPosition(CGPoint.ccp(283*delegate.Retina, 46*delegate.Retina));
		BgSprite.addChild(ActingSprite,Z.kTagImg.value());
		
		CCSprite AttractiveSprite = delegate.sprite("icon_avatar_attract.png");
		AttractiveSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		AttractiveSprite.setPosition(CGPoint.ccp(283*delegate.Retina, 28*delegate.Retina));
		BgSprite.addChild(AttractiveSprite,Z.kTagImg.value());

		StressSprite = delegate.sprite("icon_avatar_stress.png");
		StressSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		StressSprite.setPosition(CGPoint.ccp(283*delegate.Retina, 10*delegate.Retina));
		BgSprite.addChild(StressSprite,Z.kTagImg.value());
		
				
		// The current default alpha format is saved so each number label's atlas can be built at
		// ARGB_8888 and the default restored right after.
		Bitmap.Config tempPixelFormat = CCTexture2D.defaultAlphaPixelFormat();	
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888 );
		// Retina is cast to int before multiplying, so a Retina of 1.5 gives 6x9 glyph cells, not
		// 9x13.5.
		Actinglabel = delegate.label("0", "avatar_number_black.png", (int)(delegate.Retina)*6, (int)(delegate.Retina)*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(tempPixelFormat);
		Actinglabel.setAnchorPoint(CGPoint.ccp(0, 0));
		String Acting_Str = delegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting);
		Actinglabel.setString(Acting_Str);
		// Centres the label in a 70*Retina slot that starts 5*Retina right of the icon. With
		// Retina 1, icon x 283, width 15 and label width 24, x = 283+15+5+(35-12) = 326.
		Actinglabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x+ActingSprite.getContentSize().width+5*delegate.Retina+(70*delegate.Retina/2 - Actinglabel.getContentSize().width/2),ActingSprite.getPosition().y+1*delegate.Retina));
		BgSprite.addChild(Actinglabel,Z.kTagText.value());

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Attrativelabel = delegate.label("0", "avatar_number_black.png",  (int)(delegate.Retina)*6, (int)(delegate.Retina)*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(tempPixelFormat);
		Attrativelabel.setAnchorPoint(CGPoint.ccp(0, 0));		
		String Attraction_Str = delegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction);
		Attrativelabel.setString(Attraction_Str);
		// The x column comes from ActingSprite's position and width; only y follows
		// AttractiveSprite.
		Attrativelabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x+ActingSprite.getContentSize().width+5*delegate.Retina+(70*delegate.Retina/2 - Attrativelabel.getContentSize().width/2),AttractiveSprite.getPosition().y+1*delegate.Retina));
		BgSprite.addChild(Attrativelabel,Z.kTagText.value());
		
		
		// Shows "current/max". parseInt throws NumberFormatException if St_Stress is not a plain
		// integer.
		String Stress_Str = String.format("%s/%s", delegate.s_status.St_Stress,delegate.s_status.MAX_STRESS);
		int Stress_temp = Integer.parseInt(delegate.s_status.St_Stress);
		float adjust_x = 0;
		// A single-digit current value shifts the label right by 6.6*Retina.
		if(Stress_temp < 10)
		{
			adjust_x = 6.6f*delegate.Retina;
		}
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Stresslabel = delegate.label("0", "avatar_number_black.png",(int)(delegate.Retina)*6,(int)(delegate.Retina)*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(tempPixelFormat);
		Stresslabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Stresslabel.setString(Stress_Str);
		// Unlike the other two labels, this one has no 5*Retina gap; only adjust_x is added.
		Stresslabel.setPosition(CGPoint.ccp(StressSprite.getPosition().x+StressSprite.getContentSize().width+adjust_x+(70*delegate.Retina/2 - Stresslabel.getContentSize().width/2),StressSprite.getPosition().y+1*delegate.Retina));
		BgSprite.addChild(Stresslabel,Z.kTagText.value());
		
		
		CCSprite NameBgSprite;
		if(delegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
			NameBgSprite = delegate.sprite("vn_main_name.png");
		else
			NameBgSprite = delegate.sprite("name_bg.png");
		NameBgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		NameBgSprite.setPosition(CGPoint.ccp(270*delegate.Retina, 67*delegate.Retina));
		addChild(NameBgSprite);
		
		// The star image file is named after the current level's itemid, for example itemid
		// "star3" loads "star3.png".
		String star_icon_name = String.format("%s.png", delegate.Now_Level.itemid);
		CCSprite NameStarSprite = delegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		NameStarSprite.setPosition(CGPoint.ccp(-10*delegate.Retina, -3*delegate.Retina));
		NameBgSprite.addChild(NameStarSprite);

		// name

		if(delegate.s_chracter.name == null)
		{
			// A missing name is replaced by the default resource string and written back into the
			// shared character, so later readers see it too.
			delegate.s_chracter.name =  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.default_me_name);
		}
		// Font size is (11 + font_adjust) * Retina, with font_adjust parsed from a string
		// resource. A non-integer value there throws.
		CCLabel NameLabel = CCLabel.makeLabel(delegate.Get_My_Name(delegate.s_chracter.name, 64.5f*delegate.Retina,11.0f*delegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11.0f+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*delegate.Retina);	
		NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centres the name in the plate width left after an 18*Retina strip on its left edge.
		NameLabel.setPosition(CGPoint.ccp((18*delegate.Retina) + ((NameBgSprite.getContentSize().width-(18*delegate.Retina))/2-NameLabel.getContentSize().width/2),11*delegate.Retina));
		NameBgSprite.addChild(NameLabel);


	}
	
	/**
	 * Rebuilds text and x from scratch, using the same formula as the constructor.
	 */
	public void UpdateStress()
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		String Stress_Str = String.format("%s/%s", delegate.s_status.St_Stress,delegate.s_status.MAX_STRESS);	
		Stresslabel.setString(Stress_Str);
		int Stress_temp = Integer.parseInt(delegate.s_status.St_Stress);
		float adjust_x = 0;
		if(Stress_temp < 10)
		{
			adjust_x = 6.6f*delegate.Retina;
		}
		Stresslabel.setPosition(CGPoint.ccp(StressSprite.getPosition().x+StressSprite.getContentSize().width+adjust_x+(70*delegate.Retina/2 - Stresslabel.getContentSize().width/2),StressSprite.getPosition().y+1*delegate.Retina));
	}
	
	public void UpdateAttraction()
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		String Attraction_Str = String.format("%s", delegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction) );	
		float old_width = Attrativelabel.getContentSize().width;
		Attrativelabel.setString(Attraction_Str);
		// Keeps the label's centre fixed: x moves by half the width change. Going from width 12 to
		// 18 moves x left by 3.
		Attrativelabel.setPosition(CGPoint.ccp(Attrativelabel.getPosition().x + old_width/2 - Attrativelabel.getContentSize().width/2, Attrativelabel.getPosition().y));
	}

	public void UpdateActing()
	{
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		String Acting_Str = String.format("%s",delegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));	
		float old_width = Actinglabel.getContentSize().width;
		Actinglabel.setString(Acting_Str);
		Actinglabel.setPosition(CGPoint.ccp(Actinglabel.getPosition().x + old_width/2 - Actinglabel.getContentSize().width/2, Actinglabel.getPosition().y));
	}
}
