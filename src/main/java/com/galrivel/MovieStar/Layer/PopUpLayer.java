/*
 * Shows one named popup image centred over a full-screen dimming background. A second, alternate
 * background is created hidden. setBgTypefull switches which background is visible and re-centres
 * the image on that background's size. Call it after construction to change the mode; the
 * constructor leaves the full background showing.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class PopUpLayer extends CCLayer
{
    private CCSprite BGSprite;
    private CCSprite BGSprite2;
    private CCSprite POPUPSprite;

    	public PopUpLayer(String popupname)
	{
		setIsTouchEnabled(false);
		AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		// The current alpha format is saved so both backgrounds load as ARGB_4444. It is restored
		// before the popup image loads, so that image uses the previous default.
		Bitmap.Config tempPixelFormat = CCTexture2D.defaultAlphaPixelFormat();
		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444 );
		BGSprite = delegate.sprite("POPUP_BG.png");
		BGSprite.setAnchorPoint(CGPoint.ccp(0.00f,0.0f));
		BGSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(BGSprite);
		
		BGSprite2 = delegate.sprite("POPUP_BG2.png");
		BGSprite2.setAnchorPoint(CGPoint.ccp(0.00f,0.0f));
		BGSprite2.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(BGSprite2);
		CCTexture2D.setDefaultAlphaPixelFormat(tempPixelFormat);
		// Starts in full mode: BGSprite is shown and BGSprite2 is hidden.
		BGSprite2.setVisible(false);
		
		POPUPSprite = delegate.sprite(popupname);
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		// Centres on BGSprite. With background 480x320 and popup 200x100, the popup sits at (140,
		// 110).
		POPUPSprite.setPosition(CGPoint.ccp((BGSprite.getContentSize().width/2)-POPUPSprite.getContentSize().width/2,(BGSprite.getContentSize().height/2)-POPUPSprite.getContentSize().height/2));
		addChild(POPUPSprite);
	}

	/**
	 * Exactly one background is visible after each call, and the popup is re-centred on that
	 * background's content size.
	 */
	public void setBgTypefull(boolean isfull)
	{
		if(isfull)
		{
			BGSprite2.setVisible(false);
			BGSprite.setVisible(true);
			POPUPSprite.setPosition(CGPoint.ccp((BGSprite.getContentSize().width/2)-POPUPSprite.getContentSize().width/2,(BGSprite.getContentSize().height/2)-POPUPSprite.getContentSize().height/2));
		}
		else
		{
			BGSprite2.setVisible(true );
			BGSprite.setVisible(false);
			POPUPSprite.setPosition(CGPoint.ccp((BGSprite2.getContentSize().width/2)-POPUPSprite.getContentSize().width/2,(BGSprite2.getContentSize().height/2)-POPUPSprite.getContentSize().height/2));
			
		}
	}
}
