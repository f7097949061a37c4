/*
 * Builds the right-hand status panel: a frame sprite carrying acting, attraction and stress icons
 * with bitmap-font counters, plus the character name centered above them. Values come from the
 * AppDelegate reached through CCDirector, which each method looks up again rather than storing.
 * The constructor must run first, since it creates the three labels that UpdateStress,
 * UpdateAttraction and UpdateActing rewrite in place. Every offset is a base coordinate multiplied
 * by app.Retina.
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

public class SubStatusLayer extends CCLayer {
	
	/**
	 * Z-order layers whose value() equals the ordinal, so background is 0, images 1, text 2 and
	 * animation 3; higher values draw on top.
	 */
	public enum Z {
		kTagBackground, kTagImg, kTagText, kTagAni;
		 
		private final int value;
		public int value(){
		    return value;
		}
		Z(){
		    this.value = this.ordinal();
		}
	   };
	
	/**
	 * Kept as fields so the Update methods can change their text after construction.
	 */
	public CCLabelAtlas Attrativelabel,Actinglabel,Stresslabel;	
	public CCSprite BgSprite;
	
	public SubStatusLayer()
    {
		
        this.setIsTouchEnabled(false);
        AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
       
        BgSprite = app.sprite("main_frame_right.png");		
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(CGPoint.ccp(0, 0));
		addChild(BgSprite,Z.kTagBackground.value());
		
		
		CCSprite ActingSprite = app.sprite("icon_avatar_act.png");
		ActingSprite.setAnchorPoint(CGPoint.ccp(0,0));
		// Icons are children of BgSprite, so their positions are relative to the frame; they sit
		// 45 units apart at x 5, 50 and 95 on row 255.
		ActingSprite.setPosition(CGPoint.ccp(5*app.Retina,255*app.Retina));
		BgSprite.addChild(ActingSprite,Z.kTagImg.value());
		
		CCSprite AttractiveSprite = app.sprite("icon_avatar_attract.png");
		AttractiveSprite.setAnchorPoint(CGPoint.ccp(0,0));
		AttractiveSprite.setPosition(CGPoint.ccp(50*app.Retina,255*app.Retina));
		BgSprite.addChild(AttractiveSprite,Z.kTagImg.value());
		
		CCSprite StressSprite = app.sprite("icon_avatar_stress.png");
		StressSprite.setAnchorPoint(CGPoint.ccp(0,0));
		StressSprite.setPosition(CGPoint.ccp(95*app.Retina,255*app.Retina));
		BgSprite.addChild(StressSprite,Z.kTagImg.value());
		
		// Atlas textures are built with full 8-bit alpha, then the saved default is restored so
		// textures created later keep the earlier format; the same switch-and-restore wraps each
		// of the three labels.
		Bitmap.Config defaultFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		// The label starts as "0" and gets its real text below. The cast applies to app.Retina
		// alone, so a fractional scale is truncated before multiplying: Retina 1.5 yields 1*6 = 6.
		Actinglabel = app.label("0", "avatar_number.png", (int)app.Retina*6, (int)app.Retina*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(defaultFormat);		
		Actinglabel.setAnchorPoint(CGPoint.ccp(0,0));
		Actinglabel.setPosition(CGPoint.ccp(18*app.Retina,255*app.Retina));		
		String Acting_Str = app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting);
		Actinglabel.setString(Acting_Str);
		BgSprite.addChild(Actinglabel,Z.kTagText.value());		
		String Attraction_Str = app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Attrativelabel = app.label("0", "avatar_number.png", (int)app.Retina*6, (int)app.Retina*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(defaultFormat);		
		Attrativelabel.setAnchorPoint(CGPoint.ccp(0,0));
		Attrativelabel.setPosition(CGPoint.ccp(63*app.Retina,255*app.Retina));		
		Attrativelabel.setString(Attraction_Str);
		BgSprite.addChild(Attrativelabel,Z.kTagText.value());
		
		// Text is current/max, e.g. St_Stress "7" and MAX_STRESS "100" give "7/100"; parseInt
		// throws NumberFormatException if St_Stress is not an integer string.
		String Stress_Str = String.format("%s/%s",app.s_status.St_Stress,app.s_status.MAX_STRESS);
		int Stress_temp = Integer.parseInt(app.s_status.St_Stress);
		// single-digit stress is shifted right to keep the text aligned
		float adjust_x=0;
		// With Retina 2, stress 7 lands at x = 212 + 13.2 = 225.2, while stress 12 stays at 212.
		if(Stress_temp<10)
			adjust_x=6.6f*app.Retina;		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		Stresslabel = app.label("0", "avatar_number.png", (int)app.Retina*6, (int)app.Retina*9, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(defaultFormat);		
		Stresslabel.setAnchorPoint(CGPoint.ccp(0,0));		
		Stresslabel.setPosition(CGPoint.ccp(106*app.Retina+adjust_x,255*app.Retina));
		Stresslabel.setString(Stress_Str);
		BgSprite.addChild(Stresslabel,Z.kTagText.value());	
		
		String tempName=app.Get_My_Name(app.s_chracter.name,115*app.Retina,11*app.Retina);
		
		// Font size is 11 plus the integer font_adjust resource, then scaled: adjust 1 with Retina
		// 2 gives 24.
		CCLabel NameLabel = CCLabel.makeLabel(tempName, 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
		NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		
		// x centers the label on the frame's width and only the y offset differs by area; an area
		// outside these three leaves the position unset.
		if(app.selectedArea==AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			NameLabel.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2-NameLabel.getContentSize().width/2,268.5f*app.Retina));
		}
		else if(app.selectedArea==AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			NameLabel.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2-NameLabel.getContentSize().width/2,270.5f*app.Retina));
		}
		else if(app.selectedArea==AppDelegate.AREA_CODE.eVENUS)
		{
			NameLabel.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2-NameLabel.getContentSize().width/2,270.5f*app.Retina));
		}
		// Added to the layer, not BgSprite; the frame sits at the layer origin, so the coordinates
		// match.
		addChild(NameLabel);	
    }	
	
	/**
	 * Each call adds a further sprite at text depth without removing earlier ones.
	 */
	public void setAvataBg(String bgname)
	{
		AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		CCSprite ChracterBgSprite = app.sprite(bgname);
		ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ChracterBgSprite.setPosition(CGPoint.ccp(0.5f*app.Retina,2.5f*app.Retina));
		addChild(ChracterBgSprite,Z.kTagText.value());
		
		
		
	}
	
	/**
	 * Must keep the constructor's text format and x rule so the label does not shift between
	 * refreshes.
	 */
	public void UpdateStress()
	{
		AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		String Stress_Str = String.format("%s/%s",app.s_status.St_Stress,app.s_status.MAX_STRESS);
		Stresslabel.setString(Stress_Str);
		
		int Stress_temp = Integer.parseInt(app.s_status.St_Stress);
		float adjust_x=0;
		if(Stress_temp<10)
			adjust_x=6.6f*app.Retina;
		
		Stresslabel.setPosition(CGPoint.ccp(106*app.Retina+adjust_x,255*app.Retina));
		
	}
	/**
	 * A null from get_data would show as the text "null".
	 */
	public void UpdateAttraction()
	{
		AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		String Attraction_Str = String.format("%s",app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
		Attrativelabel.setString(Attraction_Str);			
	}
	public void UpdateActing()
	{
		AppDelegate app=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		String Acting_Str = String.format("%s",app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
		Actinglabel.setString(Acting_Str);			
	}
}
