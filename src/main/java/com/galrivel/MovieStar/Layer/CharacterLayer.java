/*
 * Builds and animates a layered dress-up character out of cocos2d sprites. A base sprite holds one
 * child sprite per body or clothing slot; each child is found by a Chracter_Tag value and stacked
 * by a Chracter_Zorder value. Slots are filled from the player's saved record in the application
 * object, from a Friend record, or one shop Item at a time, mostly using file names formed from an
 * id plus "_R.png". The skin sprite runs a repeating idle face loop and one-shot expressions,
 * which coordinate through FACE_TAG and a callback to NormalFace by name. Undressing removes a
 * tagged child and, at home, also clears the saved id and filters the stored outfit list.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Item;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class CharacterLayer extends CCLayer{

	/**
	 * Caption placed above the character. Every constructor creates it hidden, and no method here
	 * makes it visible again, so a caller must call setVisible(true) to show it.
	 */
	private CCLabel NameLabel;
	/**
	 * Root container for every body and clothing sprite. Slots are replaced by calling
	 * removeChildByTag and addChild on this node, so a tag lookup here is the only record of what
	 * is currently worn.
	 */
	private CCSprite CharacterSprite;
	/**
	 * Holds the most recently built skin sprite. The face animations run on it, and setFlip
	 * dereferences it without a check, so a skin must have been built before those calls.
	 */
	public CCSprite SkinSprite;
	/**
	 * Background hair piece, drawn behind the skin at zHair_down. It is built only when the hair
	 * record says "YES" for its down flag. Like the other public part fields, it keeps the last
	 * sprite built even after that child is removed from CharacterSprite.
	 */
	public CCSprite HairBgSprite;
	public CCSprite HairSprite;
	public CCSprite TopSprite;
	public CCSprite PantsSprite;
	public CCSprite OnepieceSprite;
	public CCSprite ShoesSprite;
	public CCSprite NeckSprite;
	public CCSprite BagSprite;
	/**
	 * Pet sprite. It is only built and flipped when AppDelegate.PET_SHOP is 1.
	 */
	public CCSprite PetSprite;
	
	/**
	 * Tag set on the repeating idle face loop. ChangeFace and ChangeFaceFriend call stopAction with it
	 * before starting an expression.
	 */
	public final static int FACE_TAG = 817;
	
	/**
	 * Menu holding the single home button. It is added to the layer itself rather than to
	 * CharacterSprite, so it does not flip or move with the body.
	 */
	public CCMenu HompiMenu;
	/**
	 * Optional link to a status layer. UndressCharacter asks it to refresh attraction after an
	 * undress at home, and skips it when it is null.
	 */
	public SubStatusLayer substatuslayer;
	
	/**
	 * Draw order of the parts inside CharacterSprite, where a higher value is drawn on top. The
	 * "_up" and "_down" variants move one item past its neighbours. For example, pants are
	 * normally at 6, under the top at 9, but with the up flag they go to 10, over the top.
	 */
	public enum Chracter_Zorder
	{
		/**
		 * Lowest layer, used for the background hair piece so it sits behind the skin at 2.
		 */
		zHair_down(1),
		zSkin(2),
		zNeck(3),
		/**
		 * Places a one-piece at 4, under shoes at 5 and pants at 6, instead of over them at 8.
		 */
		zOnepiece_down(4),
		zShoes(5),
		zPants(6),
		/**
		 * Places shoes at 7, over pants at 6 but still under a one-piece at 8.
		 */
		zShoes_up(7),
		zOnepiece(8),
		zTop(9),
		zPants_up(10),
		zBag(11),
		zHair(12),
		/**
		 * Places the neck item at 13, over hair at 12, instead of at 3 just above the skin.
		 */
		zNeck_up(13),
		/**
		 * Used for the home menu, which is added to the layer instead of to CharacterSprite.
		 */
		zHompi(14),
		zPet(15);
		
		private final int value;
		public int value() {return value;}
		Chracter_Zorder(int value)
		{
		this.value = value;
		}
	}

	/**
	 * Child tags that identify each slot under CharacterSprite. UndressCharacter and IsDressCloth
	 * take these raw int values as their ztype argument.
	 */
	public enum Chracter_Tag
	{
		kTagSkin(1),
		kTagHair(2),
		kTagTop(3),
		kTagPants(4),
		kTagOnepiece(5),
		kTagShoes(6),
		kTagNeck(7),
		kTagBag(8),
		kTagHompi(9),
		/**
		 * Tag for the background hair piece. It is kept apart from kTagHair so the front and back
		 * hair can be replaced or removed independently.
		 */
		kTagHair2(10),
		kTagPet(11);
		
		private final int value;
		public int value() {return value;}
		Chracter_Tag(int value)
		{
		this.value = value;
		}
	}
	
    /**
     * Builds the player's own character with a working home button, then dresses it from the saved
     * record through initChracter.
     */
    public CharacterLayer() {
    	
    	setIsTouchEnabled(false);
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	// Base sprite drawn from Skin.png; every part sprite is attached under it with a zero
    	// anchor and a zero position, so all parts share its lower-left origin.
    	CharacterSprite = appDelegate.sprite2("Skin.png");
    	CharacterSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    	CharacterSprite.setPosition( CGPoint.ccp (0.0f, 0.0f ) );
    	// This constructor adds the base at zHair_down (1), while the two-argument constructor
    	// adds it at zSkin (2). The value only orders the base among the layer's own children, the
    	// label and the menu.
    	this.addChild(CharacterSprite, Chracter_Zorder.zHair_down.value());
    	
    	// The font size is 24 plus the integer in the font_adjust string resource, scaled by
    	// Retina. That resource must parse as an int or Integer.parseInt throws. The text comes
    	// from Get_My_Name, given the stored name and 75 and 24 scaled by Retina.
    	NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(appDelegate.s_chracter.name,75*appDelegate.Retina,24*appDelegate.Retina),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(24+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
    	NameLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    	// The label's lower-left corner sits 150 points up, scaled by Retina, above the
    	// character's origin.
    	NameLabel.setPosition(CGPoint.ccp( 0,150*appDelegate.Retina ) );
        this.addChild(NameLabel);
        NameLabel.setVisible(false);
    	
    	// Home Button Menu
        CCMenuItem ChracterMenuItem = appDelegate.item("CharacterBtn.png", "CharacterBtn.png", this, "HomeCallback");
        // The menu item calls HomeCallback on this layer by method name, so that public method's
        // name and its single Object parameter must stay as they are.
        ChracterMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        ChracterMenuItem.setPosition( CGPoint.ccp (20*appDelegate.Retina, 50*appDelegate.Retina ) );
        
        HompiMenu = CCMenu.menu(ChracterMenuItem);
        HompiMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        HompiMenu.setPosition( CGPoint.ccp (0.0f, 0.0f ) );
        // Added with the zHompi z-order and the kTagHompi tag directly on the layer.
        this.addChild(HompiMenu, (Chracter_Zorder.zHompi.value()), Chracter_Tag.kTagHompi.value());
        
    	// Dressing runs last because initChracter attaches its parts to CharacterSprite, which
    	// must already exist.
    	initChracter();
    }
    
    /**
     * Builds the same base, label and menu as the no-argument constructor, then dresses the
     * character in the way the type argument selects. friend_info is read only by the two friend
     * modes and may be null for the others. Unlike the other constructor, this one leaves the
     * touch setting at its default.
     */
    public CharacterLayer( AppDelegate.CharacterLayer_init type ,Friend friend_info) {
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	CharacterSprite = appDelegate.sprite2("Skin.png");
    	CharacterSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    	CharacterSprite.setPosition( CGPoint.ccp (0.0f, 0.0f ) );
    	this.addChild(CharacterSprite, (Chracter_Zorder.zSkin.value()));
    	
    	// The label first shows the player's own name; the friend modes replace it with the
    	// friend's star name right after.
    	NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(appDelegate.s_chracter.name,75*appDelegate.Retina,24*appDelegate.Retina),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(24+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
    	NameLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    	NameLabel.setPosition(CGPoint.ccp( 0,150*appDelegate.Retina ) );
        this.addChild(NameLabel);
        NameLabel.setVisible(false);
        
    	// Home Button Menu
        CCMenuItem ChracterMenuItem = appDelegate.item("CharacterBtn.png", "CharacterBtn.png", this, "HomeCallback");
        ChracterMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        ChracterMenuItem.setPosition( CGPoint.ccp (20*appDelegate.Retina, 50*appDelegate.Retina ) );
        
        HompiMenu = CCMenu.menu(ChracterMenuItem);
        HompiMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        HompiMenu.setPosition( CGPoint.ccp (0.0f, 0.0f ) );
        this.addChild(HompiMenu, Chracter_Zorder.zHompi.value(), Chracter_Tag.kTagHompi.value());
    	
        // Dispatch on the type: init_Shrink gives the reduced player outfit, and the two friend
        // types copy friend_info. Any other value, including null, falls through to the full
        // player outfit.
        if( type == AppDelegate.CharacterLayer_init.init_Shrink )
        {
        	this.initChracter_Shrink();
        }
        else if( type == AppDelegate.CharacterLayer_init.initWithFriend )
        {
        	// is_name is false here, so the label stays hidden and the home menu is switched off.
        	this.setFriendMode(friend_info,false);
        }
        else if( type == AppDelegate.CharacterLayer_init.initWithFriend_shrink )
        {
        	this.setFriendMode_shrink(friend_info,false);
        }
        else
        {
        	this.initChracter();
        }
    }
    
    /**
     * Mirrors the whole character horizontally by flipping the base and every part sprite that has
     * been built. Part sprites that were never built are skipped by the null checks.
     */
    public void setFlip() {
    	CharacterSprite.setFlipX(true);
    	// The skin is flipped without a null check, so this must only run after a skin has been
    	// built.
    	SkinSprite.setFlipX(true);
    	if( HairBgSprite != null ) HairBgSprite.setFlipX(true);
    	if( HairSprite != null ) HairSprite.setFlipX(true);
    	if( TopSprite != null ) TopSprite.setFlipX(true);
    	if( PantsSprite != null ) PantsSprite.setFlipX(true);
    	if( OnepieceSprite != null ) OnepieceSprite.setFlipX(true);
    	if( ShoesSprite != null ) ShoesSprite.setFlipX(true);
    	if( NeckSprite != null ) NeckSprite.setFlipX(true);
    	if( BagSprite != null ) BagSprite.setFlipX(true);
    	// The pet is only flipped when the pet shop is switched on, which matches the only case in
    	// which a pet sprite is built.
    	if( AppDelegate.PET_SHOP == 1 )
    	{
    		if( PetSprite != null ) PetSprite.setFlipX(true);
    	}
    }
    
    /**
     * Dresses the player's character from appDelegate.s_chracter, and the pet from s_extra_data.
     * Each slot is built only when its id is neither null nor the literal text "null". Calling it
     * again replaces the background hair, but adds a second child for the other slots, because
     * only the hair background is removed first.
     */
    public void initChracter() {
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	// The check covers both a missing id and the word "null" stored as text, which both mean
    	// an empty slot.
    	if( appDelegate.s_chracter.Skin_Id != null && !"null".equals(appDelegate.s_chracter.Skin_Id) )
    	{
    		String skinname;
			// St_Stress is stored as text and must hold an integer, or parseInt throws before any
			// part is built.
			int stress = Integer.parseInt(appDelegate.s_status.St_Stress);

			// The stress level picks the resting face: 25 or less gives the plain face, 26 to 29
			// the angry one, and 30 or more the sad one. For example, with stress 27 and skin id
			// s, the file is "s_Rangry.png".
			if (stress <= 25 ) {
				skinname = String.format("%s_R.png", appDelegate.s_chracter.Skin_Id);
			} else if (stress <= 29 ) {
				skinname = String.format("%s_Rangry.png", appDelegate.s_chracter.Skin_Id);
			} else {
				skinname = String.format("%s_Rsad.png", appDelegate.s_chracter.Skin_Id);
			}
			
			// The chosen face becomes the skin sprite's starting frame, and the idle loop below
			// returns to it.
			SkinSprite = appDelegate.sprite2(skinname);
    		SkinSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		SkinSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		// Attached with the skin tag so that ChangeFaceTalk and UpdateCharacter can find it
    		// and replace it later.
    		CharacterSprite.addChild(SkinSprite, (Chracter_Zorder.zSkin.value()), (Chracter_Tag.kTagSkin.value()));

    		// 감정 애니메이션 추가. 
    		if( appDelegate.EMOTION_ENABLE == true )
    		{
	    		// Three frames: the "_R2" skin image once, then the resting face twice. On screens
	    		// where Retina is greater than 1, every name gets "-hd" before its extension.
	    		CCAnimation robotAnim = CCAnimation.animation("emotion");
	    		try
	    		{
		    		// The Retina branch swaps ".png" for "-hd.png" in each name; the plain branch
		    		// uses the names unchanged.
		    		if (appDelegate.Retina > 1) {
		    			robotAnim.addFrame((String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
		    			robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
		    			robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
					} else {
						robotAnim.addFrame(String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id) );
						robotAnim.addFrame(skinname);
						robotAnim.addFrame(skinname);
					}
	    		}
	    		catch (Exception e)
	    		{
	    			Bitmap.Config currentFormat2;
					// retry the frames with a 32-bit texture format
	    			currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	    			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			    	
					if (appDelegate.Retina > 1) {
						robotAnim.addFrame((String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
						robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
						robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
					} else {
						robotAnim.addFrame(String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id) );
						robotAnim.addFrame(skinname);
						robotAnim.addFrame(skinname);
					}
					// Restored only after the retry succeeds; if the retry throws, the exception
					// leaves the method with ARGB_8888 still set.
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
	    		}
	    		
		    	double rand;
		    	int rand_num;
		    	float delay;
		    	
		    	rand = Math.random();
		    	rand_num = (int)(rand*10000);
		    	// The pause after each loop is random, between 2.80 and 3.79 seconds. For example,
		    	// Math.random() = 0.12345 gives rand_num 1234, 1234 % 100 = 34, and a delay of 2.8
		    	// + 0.34 = 3.14 seconds.
		    	delay = 2.8f + (rand_num%100)/(float)100;
		    	
				// The three frames play over 0.3 seconds, about 0.1 second each. The true flag
				// asks the action to put back the sprite's original frame when it ends.
				CCAnimate robotAnimationAction = CCAnimate.action(0.3f, robotAnim, true);
		    	CCSequence seqani = CCSequence.actions(robotAnimationAction, CCDelayTime.action_3(delay));
		    	
		    	// The loop is tagged with FACE_TAG so ChangeFace and ChangeFaceFriend can stop
		    	// only this action without touching any other action on the skin.
		    	CCRepeatForever faceLoop = CCRepeatForever.action(seqani);
		    	faceLoop.setTag(FACE_TAG);
				SkinSprite.runAction(faceLoop);
    		}
    	}

    	// Hair is built only for a real id. The background piece comes first, so the front hair at
    	// zHair ends up over it.
    	if( appDelegate.s_chracter.HairStyle_Id != null && !"null".equals(appDelegate.s_chracter.HairStyle_Id) )
		{
			if( "YES".equals(appDelegate.s_chracter.HairStyle_DW) )
			{
				// Any earlier background piece is removed first, so a repeat call does not stack
				// two of them.
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
				String HairName = String.format("%s_bg_R.png",appDelegate.s_chracter.HairStyle_Id);
				HairBgSprite = appDelegate.sprite2(HairName);
				HairBgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
				// For the ids hair1 to hair8, the background piece is raised by 0.8 point; every
				// other hair id stays at the origin.
				if( appDelegate.s_chracter.HairStyle_Id.equals("hair1")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair2")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair3")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair4")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair5")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair6")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair7")
						|| appDelegate.s_chracter.HairStyle_Id.equals("hair8") )
				{
					HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.8f));
				}
				CharacterSprite.addChild(HairBgSprite, Chracter_Zorder.zHair_down.value(), Chracter_Tag.kTagHair2.value());
				
			}
			// The front hair is always built when an id exists, whether or not there is a
			// background piece.
			String HairName = String.format("%s_R.png",appDelegate.s_chracter.HairStyle_Id);
			HairSprite = appDelegate.sprite2(HairName);
			HairSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			HairSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
			CharacterSprite.addChild(HairSprite, (Chracter_Zorder.zHair.value()), (Chracter_Tag.kTagHair.value()));

		}
    	
    	// TOP
    	if( appDelegate.s_chracter.Top_Id != null && !"null".equals(appDelegate.s_chracter.Top_Id) )
    	{
    		String TopName = String.format("%s_R.png",appDelegate.s_chracter.Top_Id);
    		TopSprite = appDelegate.sprite2(TopName);
    		TopSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		TopSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		CharacterSprite.addChild(TopSprite, (Chracter_Zorder.zTop.value()), (Chracter_Tag.kTagTop.value()));
    	}
    	
    	// PANTS
    	if( appDelegate.s_chracter.Pants_Id != null && !"null".equals(appDelegate.s_chracter.Pants_Id))
    	{
    		String PantsName = String.format("%s_R.png",appDelegate.s_chracter.Pants_Id);
    		PantsSprite = appDelegate.sprite2(PantsName);
    		PantsSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		PantsSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		
    		// Each "YES" flag below selects the raised or lowered z-order for its slot; any other
    		// value, including null, keeps the normal layer.
    		if( "YES".equals(appDelegate.s_chracter.Pants_UP) )
    		{
    			CharacterSprite.addChild(PantsSprite, (Chracter_Zorder.zPants_up.value()), (Chracter_Tag.kTagPants.value()));
    		}
    		else
    		{
    			CharacterSprite.addChild(PantsSprite, (Chracter_Zorder.zPants.value()), (Chracter_Tag.kTagPants.value()));
    		}
    	}
    	
    	// ONEPIECE
    	if( appDelegate.s_chracter.Onepiece_Id != null && !"null".equals(appDelegate.s_chracter.Onepiece_Id))
    	{
    		String OnepieceName = String.format("%s_R.png",appDelegate.s_chracter.Onepiece_Id);
    		OnepieceSprite = appDelegate.sprite2(OnepieceName);
    		OnepieceSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		OnepieceSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		
    		// A one-piece with the down flag goes under shoes and pants, at 4, instead of over
    		// them, at 8.
    		if( "YES".equals(appDelegate.s_chracter.Onepiece_DW) )
    		{
    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece_down.value()), (Chracter_Tag.kTagOnepiece.value()));
    		}
    		else
    		{
    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece.value()), (Chracter_Tag.kTagOnepiece.value()));
    		}
    	}
    	
    	// SHOES
    	if( appDelegate.s_chracter.Shoes_Id != null && !"null".equals(appDelegate.s_chracter.Shoes_Id))
    	{
    		String ShoesName = String.format("%s_R.png",appDelegate.s_chracter.Shoes_Id);
    		ShoesSprite = appDelegate.sprite2(ShoesName);
    		ShoesSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		ShoesSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		
    		// Shoes with the up flag go over pants, at 7, instead of under them, at 5.
    		if( "YES".equals(appDelegate.s_chracter.Shoes_UP) )
    		{
    			CharacterSprite.addChild(ShoesSprite, (Chracter_Zorder.zShoes_up.value()), (Chracter_Tag.kTagShoes.value()));
    		}
    		else
    		{
    			CharacterSprite.addChild(ShoesSprite, (Chracter_Zorder.zShoes.value()), (Chracter_Tag.kTagShoes.value()));
    		}
    	}
    	
    	// NECK
    	if( appDelegate.s_chracter.Neck_Id != null && !"null".equals(appDelegate.s_chracter.Neck_Id))
    	{
    		String NeckName = String.format("%s_R.png",appDelegate.s_chracter.Neck_Id);
    		NeckSprite = appDelegate.sprite2(NeckName);
    		NeckSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		NeckSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		
    		// A neck item with the up flag goes over the hair, at 13, instead of just over the
    		// skin, at 3.
    		if( "YES".equals(appDelegate.s_chracter.Neck_UP) )
    		{
    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck_up.value()), (Chracter_Tag.kTagNeck.value()));
    		}
    		else
    		{
    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck.value()), (Chracter_Tag.kTagNeck.value()));
    		}
    	}
    	
    	// BAG
    	if( appDelegate.s_chracter.Bag_Id != null && !"null".equals(appDelegate.s_chracter.Bag_Id))
    	{
    		String BagName = String.format("%s_R.png",appDelegate.s_chracter.Bag_Id);
    		BagSprite = appDelegate.sprite2(BagName);
    		BagSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		BagSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		CharacterSprite.addChild(BagSprite, (Chracter_Zorder.zBag.value()), (Chracter_Tag.kTagBag.value()));
    	}
    	
    	// PET
    	if( AppDelegate.PET_SHOP == 1 )
    	{
    		// The pet id comes from s_extra_data instead of s_chracter, and this step only runs
    		// while PET_SHOP is 1.
    		if( appDelegate.s_extra_data.Pet_Id != null && !"null".equals(appDelegate.s_extra_data.Pet_Id))
	    	{
	    		String PetName = String.format("%s_R.png",appDelegate.s_extra_data.Pet_Id);
	    		PetSprite = appDelegate.sprite2(PetName);
	    		PetSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		PetSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(PetSprite, (Chracter_Zorder.zPet.value()), (Chracter_Tag.kTagPet.value()));
	    	}
    	}
    }

    /**
     * Reduced dressing for the player: it builds only the skin, hair, top and one-piece slots, and
     * starts no face loop. Pants, shoes, neck, bag and pet are skipped even when the record has
     * them.
     */
    public void initChracter_Shrink() {
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

    	// The skin here is always the plain "_R.png" face; stress is not read.
    	if( appDelegate.s_chracter.Skin_Id != null && !"null".equals(appDelegate.s_chracter.Skin_Id) )
    	{
    		String SkinName = String.format("%s_R.png",appDelegate.s_chracter.Skin_Id);
    		SkinSprite = appDelegate.sprite2(SkinName);
    		SkinSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		SkinSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		CharacterSprite.addChild(SkinSprite, (Chracter_Zorder.zSkin.value()), (Chracter_Tag.kTagSkin.value()));
		}

    	// Unlike initChracter, this test only rejects null, so an id stored as the text "null"
    	// still builds "null_R.png".
    	if( appDelegate.s_chracter.HairStyle_Id != null )
		{
			if( "YES".equals(appDelegate.s_chracter.HairStyle_DW) )
			{
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
				String HairName = String.format("%s_bg_R.png",appDelegate.s_chracter.HairStyle_Id);
				HairBgSprite = appDelegate.sprite2(HairName);
				HairBgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
				// In this path, the background hair piece gets no 0.8 offset for hair1 to hair8.
				CharacterSprite.addChild(HairBgSprite, Chracter_Zorder.zHair_down.value(), Chracter_Tag.kTagHair2.value());
			}
			String HairName = String.format("%s_R.png",appDelegate.s_chracter.HairStyle_Id);
			HairSprite = appDelegate.sprite2(HairName);
			HairSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			HairSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
			CharacterSprite.addChild(HairSprite, (Chracter_Zorder.zHair.value()), (Chracter_Tag.kTagHair.value()));

		}
    	
    	// TOP
    	if( appDelegate.s_chracter.Top_Id != null && !"null".equals(appDelegate.s_chracter.Top_Id) )
    	{
    		String TopName = String.format("%s_R.png",appDelegate.s_chracter.Top_Id);
    		TopSprite = appDelegate.sprite2(TopName);
    		TopSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		TopSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		CharacterSprite.addChild(TopSprite, (Chracter_Zorder.zTop.value()), (Chracter_Tag.kTagTop.value()));
    	}
    	
    	// ONEPIECE
    	if( appDelegate.s_chracter.Onepiece_Id != null && !"null".equals(appDelegate.s_chracter.Onepiece_Id))
    	{
    		String OnepieceName = String.format("%s_R.png",appDelegate.s_chracter.Onepiece_Id);
    		OnepieceSprite = appDelegate.sprite2(OnepieceName);
    		OnepieceSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
    		OnepieceSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
    		
    		if( "YES".equals(appDelegate.s_chracter.Onepiece_DW) )
    		{
    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece_down.value()), (Chracter_Tag.kTagOnepiece.value()));
    		}
    		else
    		{
    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece.value()), (Chracter_Tag.kTagOnepiece.value()));
    		}
    	}
    }
    
    /**
     * Removes every part slot from CharacterSprite, passing true so each removed sprite is also
     * cleaned up. The pet slot is included only while PET_SHOP is 1. The public sprite fields keep
     * their old objects.
     */
    public void initFriendClear() {
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagSkin.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagTop.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagPants.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagOnepiece.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagShoes.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagNeck.value(),true);
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagBag.value(),true);
    	if( AppDelegate.PET_SHOP == 1 ) CharacterSprite.removeChildByTag(Chracter_Tag.kTagPet.value(),true);
    }
    
    /**
     * Redresses the character from a Friend record instead of the player's saved state. It first
     * clears all slots, then builds each slot whose id is neither null nor "null", and skips any
     * part whose sprite comes back null. It ends by turning off the home menu.
     */
    public void setFriendMode(Friend friend_info, boolean is_name) {
    	// All old parts are removed first, so a slot the friend does not fill stays empty instead
    	// of showing the player's item.
    	initFriendClear();
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	// The label now shows the friend's star name, whatever name the constructor put there.
    	NameLabel.setString(friend_info.f_Star_Name);

    	if( friend_info.f_Skin_Id != null && !"null".equals(friend_info.f_Skin_Id) )
    	{
    		// This removal repeats what initFriendClear has just done, so the slot is empty before
    		// the new sprite is added even if the method is changed later.
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagSkin.value(),true);
    		String SkinName = String.format("%s_R.png",friend_info.f_Skin_Id);
    		SkinSprite = appDelegate.sprite2(SkinName);
        	// A part is attached only when sprite2 returned an object; otherwise the slot is
        	// simply left empty.
        	if( SkinSprite != null )
        	{
	    		SkinSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		SkinSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(SkinSprite, (Chracter_Zorder.zSkin.value()), (Chracter_Tag.kTagSkin.value()));
        	}
		}

    	if( friend_info.f_HairStyle_Id != null && !"null".equals(friend_info.f_HairStyle_Id) )
		{
			// The friend's down flag is read from HairStyle_DW, a field without the f_ prefix,
			// unlike the id fields.
			if( "YES".equals(friend_info.HairStyle_DW) )
			{
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
				String HairName = String.format("%s_bg_R.png",friend_info.f_HairStyle_Id);
				HairBgSprite = appDelegate.sprite2(HairName);
				if( HairBgSprite != null )
	        	{
					HairBgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
					// The same 0.8 point offset for hair1 to hair8 applies to a friend's
					// background hair as to the player's.
					if( friend_info.f_HairStyle_Id.equals("hair1")
							|| friend_info.f_HairStyle_Id.equals("hair2")
							|| friend_info.f_HairStyle_Id.equals("hair3")
							|| friend_info.f_HairStyle_Id.equals("hair4")
							|| friend_info.f_HairStyle_Id.equals("hair5")
							|| friend_info.f_HairStyle_Id.equals("hair6")
							|| friend_info.f_HairStyle_Id.equals("hair7")
							|| friend_info.f_HairStyle_Id.equals("hair8") )
					{
						HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.8f));
					}
					CharacterSprite.addChild(HairBgSprite, Chracter_Zorder.zHair_down.value(),Chracter_Tag.kTagHair2.value() );
	        	}
				
			}
			
			CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair.value(),true);
    		String HairName = String.format("%s_R.png",friend_info.f_HairStyle_Id);
			HairSprite = appDelegate.sprite2(HairName);
			if( HairSprite != null )
        	{
				HairSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				HairSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
				CharacterSprite.addChild(HairSprite, (Chracter_Zorder.zHair.value()), (Chracter_Tag.kTagHair.value()));
        	}

		}
					
    	// TOP
    	if( friend_info.f_Top_Id != null && !"null".equals(friend_info.f_Top_Id) )
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagTop.value(),true);
    		String TopName = String.format("%s_R.png",friend_info.f_Top_Id);
    		TopSprite = appDelegate.sprite2(TopName);
    		if( TopSprite != null )
        	{
	    		TopSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		TopSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(TopSprite, (Chracter_Zorder.zTop.value()), (Chracter_Tag.kTagTop.value()));
        	}
    	}
    	
    	// PANTS
    	if( friend_info.f_Pants_Id != null && !"null".equals(friend_info.f_Pants_Id) )
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagPants.value(),true);
    		String PantsName = String.format("%s_R.png",friend_info.f_Pants_Id);
    		PantsSprite = appDelegate.sprite2(PantsName);
    		if( PantsSprite != null )
        	{
	    		PantsSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		PantsSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		
	    		if( "YES".equals(friend_info.Pants_UP) )
	    		{
	    			CharacterSprite.addChild(PantsSprite, (Chracter_Zorder.zPants_up.value()), (Chracter_Tag.kTagPants.value()));
	    		}
	    		else
	    		{
	    			CharacterSprite.addChild(PantsSprite, (Chracter_Zorder.zPants.value()), (Chracter_Tag.kTagPants.value()));
	    		}
        	}
    	}
    	
    	// ONEPIECE
    	if( friend_info.f_Onepiece_Id != null && !"null".equals(friend_info.f_Onepiece_Id)) 
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagOnepiece.value(),true);
    		String OnepieceName = String.format("%s_R.png",friend_info.f_Onepiece_Id);
    		OnepieceSprite = appDelegate.sprite2(OnepieceName);
    		if( OnepieceSprite != null )
        	{
	    		OnepieceSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		OnepieceSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		
	    		if( "YES".equals(friend_info.Onepiece_DW) )
	    		{
	    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece_down.value()), (Chracter_Tag.kTagOnepiece.value()));
	    		}
	    		else
	    		{
	    			CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece.value()), (Chracter_Tag.kTagOnepiece.value()));
	    		}
        	}
    	}
    	
    	// SHOES
    	if( friend_info.f_Shoes_Id != null && !"null".equals(friend_info.f_Shoes_Id) ) 
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagShoes.value(),true);
    		String ShoesName = String.format("%s_R.png",friend_info.f_Shoes_Id);
    		ShoesSprite = appDelegate.sprite2(ShoesName);
    		if( ShoesSprite != null )
        	{
	    		ShoesSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		ShoesSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		
	    		if( "YES".equals(friend_info.Shoes_UP) )
	    		{
	    			CharacterSprite.addChild(ShoesSprite, (Chracter_Zorder.zShoes_up.value()), (Chracter_Tag.kTagShoes.value()));
	    		}
	    		else
	    		{
	    			CharacterSprite.addChild(ShoesSprite, (Chracter_Zorder.zShoes.value()), (Chracter_Tag.kTagShoes.value()));
	    		}
        	}
    	}
    	
    	// NECK
    	if( friend_info.f_Neck_Id != null && !"null".equals(friend_info.f_Neck_Id) ) 
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagNeck.value(),true);
    		String NeckName = String.format("%s_R.png",friend_info.f_Neck_Id);
    		NeckSprite = appDelegate.sprite2(NeckName);
    		if( NeckSprite != null )
        	{
	    		NeckSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		NeckSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		
	    		if( "YES".equals(friend_info.Neck_UP) )
	    		{
	    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck_up.value()), (Chracter_Tag.kTagNeck.value()));
	    		}
	    		else
	    		{
	    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck.value()), (Chracter_Tag.kTagNeck.value()));
	    		}
        	}
    	}
    	
    	
    	// BAG
    	if( friend_info.f_Back_Id != null && !"null".equals(friend_info.f_Back_Id) ) 
    	{
    		// The bag slot takes its id from f_Back_Id.
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagBag.value(),true);
    		String BagName = String.format("%s_R.png",friend_info.f_Back_Id);
    		BagSprite = appDelegate.sprite2(BagName);
    		if( BagSprite != null )
        	{
	    		BagSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		BagSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(BagSprite, (Chracter_Zorder.zBag.value()), (Chracter_Tag.kTagBag.value()));
        	}
    	}
    	
    	// PET
    	if( AppDelegate.PET_SHOP == 1 )
		{
			// Pet lookup: the friend's pet id is searched by UDID in three lists, in order. Each
			// loop runs whether or not an earlier one matched, so a later list wins. For example,
			// a UDID found both in my_friend_extra_data and in extra_boscar_rank_list uses the
			// rank list's Pet_Id.
			CharacterSprite.removeChildByTag(Chracter_Tag.kTagPet.value(),true);
			// Starts as the text "null", which the test below treats as "no pet", so a friend
			// missing from all three lists shows no pet.
			String pet_id = "null";
    		for( int i = 0 ; i < appDelegate.my_friend_extra_data.size() ; i++ )
    		{
    			Extra_Data extra_friend = appDelegate.my_friend_extra_data.get(i);
    			if( extra_friend.UDID.equals(friend_info.UDID) )
    			{
    				pet_id = extra_friend.Pet_Id;
    				break;
    			}
    		}
    		for( int i = 0 ; i < appDelegate.extra_boscar_user_list.size() ; i++ )
    		{
    			Extra_Data extra_friend = appDelegate.extra_boscar_user_list.get(i);
    			if( extra_friend.UDID.equals(friend_info.UDID) )
    			{
    				pet_id = extra_friend.Pet_Id;
    				break;
    			}
    		}
    		for( int i = 0 ; i < appDelegate.extra_boscar_rank_list.size() ; i++ )
    		{
    			Extra_Data extra_friend = appDelegate.extra_boscar_rank_list.get(i);
    			if( extra_friend.UDID.equals(friend_info.UDID) )
    			{
    				pet_id = extra_friend.Pet_Id;
    				break;
    			}
    		}
			
			// Both a null Pet_Id copied from a list entry and the text "null" skip the pet.
			if( pet_id != null && !pet_id.equals( "null" ) )
			{
	    		String BagName = String.format("%s_R.png",pet_id);
	    		// The pet image is loaded with sprite instead of sprite2, the loader used for
	    		// every other part.
	    		PetSprite = appDelegate.sprite(BagName);
	    		PetSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		PetSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		if( PetSprite != null )
	        	{
		    		CharacterSprite.addChild(PetSprite, (Chracter_Zorder.zPet.value()), (Chracter_Tag.kTagPet.value()));
	        	}
			}
		}
    	
    	// false hides the label; true leaves its visibility unchanged and does not show it.
    	if( is_name == false )
    	{
    		NameLabel.setVisible(false);
    	}
    	
    	// The home button belongs to a friend view only through the layer's menu, so the menu is
    	// hidden and its touch input turned off.
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagHompi.value(),true);
    	HompiMenu.setIsTouchEnabled(false);
    	HompiMenu.setVisible(false);
    }
    
    /**
     * Reduced friend dressing: it follows setFriendMode for skin, hair, top, one-piece, neck and
     * bag, but builds no pants, shoes or pet. It also hides the home menu and, when is_name is
     * false, the label.
     */
    public void setFriendMode_shrink(Friend friend_info, boolean is_name) {
    	initFriendClear();
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	NameLabel.setString(friend_info.f_Star_Name);

    	if( friend_info.f_Skin_Id != null && !"null".equals(friend_info.f_Skin_Id) )
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagSkin.value(),true);
    		String SkinName = String.format("%s_R.png",friend_info.f_Skin_Id);
    		SkinSprite = appDelegate.sprite2(SkinName);
        	if( SkinSprite != null )
        	{
	    		SkinSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		SkinSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(SkinSprite, (Chracter_Zorder.zSkin.value()), (Chracter_Tag.kTagSkin.value()));
        	}
		}

    	if( friend_info.f_HairStyle_Id != null && !"null".equals(friend_info.f_HairStyle_Id) )
		{
			if( "YES".equals(friend_info.HairStyle_DW) )
			{
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
	    		String HairName = String.format("%s_bg_R.png",friend_info.f_HairStyle_Id);
				HairBgSprite = appDelegate.sprite2(HairName);
				if( HairBgSprite != null )
	        	{
					HairBgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
					if( friend_info.f_HairStyle_Id.equals("hair1")
							|| friend_info.f_HairStyle_Id.equals("hair2")
							|| friend_info.f_HairStyle_Id.equals("hair3")
							|| friend_info.f_HairStyle_Id.equals("hair4")
							|| friend_info.f_HairStyle_Id.equals("hair5")
							|| friend_info.f_HairStyle_Id.equals("hair6")
							|| friend_info.f_HairStyle_Id.equals("hair7")
							|| friend_info.f_HairStyle_Id.equals("hair8") )
					{
						HairBgSprite.setPosition(CGPoint.ccp(0.0f, 0.8f));
					}
					CharacterSprite.addChild(HairBgSprite, Chracter_Zorder.zHair_down.value(), Chracter_Tag.kTagHair2.value());
	        	}
			}
			CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair.value(),true);
    		String HairName = String.format("%s_R.png",friend_info.f_HairStyle_Id);
			HairSprite = appDelegate.sprite2(HairName);
			if( HairSprite != null )
        	{
				HairSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				HairSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
				CharacterSprite.addChild(HairSprite, (Chracter_Zorder.zHair.value()), (Chracter_Tag.kTagHair.value()));
        	}

		}
    	// TOP
    	if( friend_info.f_Top_Id != null && !"null".equals(friend_info.f_Top_Id) )
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagTop.value(),true);
    		String TopName = String.format("%s_R.png",friend_info.f_Top_Id);
    		TopSprite = appDelegate.sprite2(TopName);
    		if( TopSprite != null )
        	{
	    		TopSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		TopSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(TopSprite, (Chracter_Zorder.zTop.value()), (Chracter_Tag.kTagTop.value()));
        	}
    	}
    	
    	// ONEPIECE
    	if( friend_info.f_Onepiece_Id != null && !"null".equals(friend_info.f_Onepiece_Id))
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagOnepiece.value(),true);
    		String OnepieceName = String.format("%s_R.png",friend_info.f_Onepiece_Id);
    		OnepieceSprite = appDelegate.sprite2(OnepieceName);
    		// Both branches repeat the null check, so a missing one-piece image leaves the slot
    		// empty whichever layer it would have used.
    		if( "YES".equals(friend_info.Onepiece_DW) )
    		{
    			if( OnepieceSprite != null )
	        	{
		    		OnepieceSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		    		OnepieceSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		    		CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece_down.value()), (Chracter_Tag.kTagOnepiece.value()));
	        	}
    		}
    		else
    		{
    			if( OnepieceSprite != null )
	        	{
		    		OnepieceSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		    		OnepieceSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		    		CharacterSprite.addChild(OnepieceSprite, (Chracter_Zorder.zOnepiece.value()), (Chracter_Tag.kTagOnepiece.value()));
	        	}
    		}
    	}
    	
    	// NECK
    	if( friend_info.f_Neck_Id != null && !"null".equals(friend_info.f_Neck_Id) ) 
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagNeck.value(),true);
    		String NeckName = String.format("%s_R.png",friend_info.f_Neck_Id);
    		NeckSprite = appDelegate.sprite2(NeckName);
    		if( NeckSprite != null )
        	{
	    		NeckSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		NeckSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		
	    		if( "YES".equals(friend_info.Neck_UP) )
	    		{
	    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck_up.value()), (Chracter_Tag.kTagNeck.value()));
	    		}
	    		else
	    		{
	    			CharacterSprite.addChild(NeckSprite, (Chracter_Zorder.zNeck.value()), (Chracter_Tag.kTagNeck.value()));
	    		}
        	}
    	}
    	
    	// BAG
    	if( friend_info.f_Back_Id != null && !"null".equals(friend_info.f_Back_Id) ) 
    	{
    		CharacterSprite.removeChildByTag(Chracter_Tag.kTagBag.value(),true);
    		String BagName = String.format("%s_R.png",friend_info.f_Back_Id);
    		BagSprite = appDelegate.sprite2(BagName);
    		if( BagSprite != null )
        	{
	    		BagSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
	    		BagSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
	    		CharacterSprite.addChild(BagSprite, (Chracter_Zorder.zBag.value()), (Chracter_Tag.kTagBag.value()));
        	}
    	}
    	
    	if( is_name == false )
    	{
    		NameLabel.setVisible(false);
    	}
    	
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagHompi.value(),true);
    	HompiMenu.setIsTouchEnabled(false); 
    	HompiMenu.setVisible(false);
    }
    
    /**
     * Restarts the idle face loop on SkinSprite. ChangeFace calls this by name through CCCallFunc
     * after its expression finishes, so the name and the public, parameterless signature must stay
     * as they are.
     */
    public void NormalFace() {
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	String skinname;
    	// The resting face follows the same stress bands as initChracter: 25 or less plain, 26 to
    	// 29 angry, 30 or more sad.
    	int stress = Integer.parseInt(appDelegate.s_status.St_Stress);

		if (stress <= 25 ) {
			skinname = String.format("%s_R.png", appDelegate.s_chracter.Skin_Id);
		} else if (stress <= 29 ) {
			skinname = String.format("%s_Rangry.png", appDelegate.s_chracter.Skin_Id);
		} else {
			skinname = String.format("%s_Rsad.png", appDelegate.s_chracter.Skin_Id);
		}
		
    	// Four frames: resting face, the "_R2" image, then the resting face twice. This starts on
    	// the resting face, while the loop in initChracter starts on "_R2".
    	CCAnimation robotAnim = CCAnimation.animation("NormalFace");
    	try
    	{
	    	// With Retina above 1, each name becomes its "-hd.png" variant.
	    	if (appDelegate.Retina > 1) {
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
			} else {
				robotAnim.addFrame(skinname);
				robotAnim.addFrame(String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id) );
				robotAnim.addFrame(skinname);
				robotAnim.addFrame(skinname);
			}
    	}
    	catch (Exception e)
    	{
	    	// retry the frames with a 32-bit texture format
    		Bitmap.Config currentFormat2;
	    	currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	    	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			if (appDelegate.Retina > 1) {
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((skinname).replaceAll(".png", "-hd.png") );
			} else {
				robotAnim.addFrame(skinname);
				robotAnim.addFrame(String.format("%s_R2.png", appDelegate.s_chracter.Skin_Id) );
				robotAnim.addFrame(skinname);
				robotAnim.addFrame(skinname);
			}
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
    	}
    	double rand;
    	int rand_num;
    	float delay;
    	
    	rand = Math.random();
    	rand_num = (int)(rand*10000);
    	delay = 2.8f + (rand_num%100)/(float)100;
    	
		// The four frames share 0.3 seconds, 0.075 second each, followed by the same random 2.80
		// to 3.79 second pause as in initChracter.
		CCAnimate robotAnimationAction = CCAnimate.action(0.3f, robotAnim, true);
    	CCSequence seqani = CCSequence.actions(robotAnimationAction, CCDelayTime.action_3(delay));
    	
    	// Tagged with FACE_TAG so the next ChangeFace can stop it again.
    	CCRepeatForever faceLoop = CCRepeatForever.action(seqani);
    	faceLoop.setTag(FACE_TAG);
		SkinSprite.runAction(faceLoop);
    }
    
    /**
     * Plays a one-shot expression on the player's skin. It stops the idle loop, shows the
     * expression, pauses, then calls NormalFace to start a fresh idle loop.
     */
    public void ChangeFace(AppDelegate.Face_Type face_type) {
    	
    	// Only the action tagged FACE_TAG is stopped, which leaves any other action on the skin
    	// running.
    	SkinSprite.stopAction(FACE_TAG);
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	// Any Face_Type other than the four handled keeps this empty. Then "%s_R%s.png" becomes
    	// "id_R.png", the plain face, so all six frames look the same.
    	String facetype = "";
    	
    	if( face_type == AppDelegate.Face_Type.FT_Happy )
    	{
    		facetype = "happy";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Angry )
    	{
    		facetype = "angry";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Sad )
    	{
    		facetype = "sad";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Surprized )
    	{
    		facetype = "surprise";
    	}
    	
    	// Six frames: the plain face, the expression four times, then the plain face, so the
    	// expression holds for most of the clip. For example, FT_Sad with skin id s uses
    	// "s_R.png", four copies of "s_Rsad.png", then "s_R.png".
    	CCAnimation robotAnim = CCAnimation.animation("changeface");
    	
    	try
    	{
	    	// The Retina branch loads the "-hd.png" variants; the catch block retries the same
	    	// list with 32-bit textures, as in initChracter.
	    	if (appDelegate.Retina > 1) {
	    		robotAnim.addFrame((String.format("%s_R.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
	    		
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				
				robotAnim.addFrame((String.format("%s_R.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
			} else {
				robotAnim.addFrame(String.format("%s_R.png", appDelegate.s_chracter.Skin_Id) );
				
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				
				robotAnim.addFrame(String.format("%s_R.png", appDelegate.s_chracter.Skin_Id) );
			}
    	}
    	catch (Exception e)
    	{
	    	// retry the frames with a 32-bit texture format
    		Bitmap.Config currentFormat2;
	    	currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	    	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	    	
			if (appDelegate.Retina > 1) {
	    		robotAnim.addFrame((String.format("%s_R.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
	    		
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				robotAnim.addFrame((String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype)).replaceAll(".png", "-hd.png") );
				
				robotAnim.addFrame((String.format("%s_R.png", appDelegate.s_chracter.Skin_Id)).replaceAll(".png", "-hd.png"));
			} else {
				robotAnim.addFrame(String.format("%s_R.png", appDelegate.s_chracter.Skin_Id) );
				
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				robotAnim.addFrame(String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype) );
				
				robotAnim.addFrame(String.format("%s_R.png", appDelegate.s_chracter.Skin_Id) );
			}
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
    	}
    	
		// The six frames play over 2.0 seconds, about 0.33 second each. With false, the sprite
		// keeps the last frame, the plain face, instead of restoring the original one.
		CCAnimate robotAnimationAction = CCAnimate.action(2.0f, robotAnim, false);
		// After the clip and a 1 second pause, NormalFace is called by name, about 3 seconds after
		// this method starts.
		CCSequence seq = CCSequence.actions(robotAnimationAction,CCDelayTime.action_3(1.0f),CCCallFunc.action(this, "NormalFace"));
		
		SkinSprite.runAction(seq);
    }
    
    
    /**
     * Plays an expression for a friend's skin, given by the friend_skin id, on SkinSprite. It uses
     * the same six-frame order as ChangeFace. No NormalFace call follows the 1 second pause, so
     * the idle loop stopped here is not restarted by this method.
     */
    public void ChangeFaceFriend(AppDelegate.Face_Type face_type,String friend_skin) {
    	
    	SkinSprite.stopAction(FACE_TAG);
    	
    	String facetype = "";
    	if( face_type == AppDelegate.Face_Type.FT_Happy )
    	{
    		facetype = "happy";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Angry )
    	{
    		facetype = "angry";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Sad )
    	{
    		facetype = "sad";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Surprized )
    	{
    		facetype = "surprise";
    	}
    	
    	// An unmatched face_type leaves facetype empty, so every frame is "friend_skin_R.png", the
    	// same as in ChangeFace.
    	CCAnimation robotAnim2 = CCAnimation.animation("aniName");
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	    
    	try
    	{
	    	if (appDelegate.Retina > 1) {
	    		robotAnim2.addFrame((String.format("%s_R.png", friend_skin)).replaceAll(".png", "-hd.png"));
	    		
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
				
	    		robotAnim2.addFrame((String.format("%s_R.png", friend_skin)).replaceAll(".png", "-hd.png"));
			} else {
	    		robotAnim2.addFrame(String.format("%s_R.png", friend_skin) );
	    		
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
				
	    		robotAnim2.addFrame(String.format("%s_R.png", friend_skin) );
			}
    	}
    	catch( Exception e)
    	{
    		Bitmap.Config currentFormat2;
	    	currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
	    	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			if (appDelegate.Retina > 1) {
	    		robotAnim2.addFrame((String.format("%s_R.png", friend_skin)).replaceAll(".png", "-hd.png"));
	    		
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
	    		robotAnim2.addFrame((String.format("%s_R%s.png", friend_skin,facetype)).replaceAll(".png", "-hd.png") );
				
	    		robotAnim2.addFrame((String.format("%s_R.png", friend_skin)).replaceAll(".png", "-hd.png"));
			} else {
	    		robotAnim2.addFrame(String.format("%s_R.png", friend_skin) );
	    		
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
	    		robotAnim2.addFrame(String.format("%s_R%s.png", friend_skin,facetype) );
				
	    		robotAnim2.addFrame(String.format("%s_R.png", friend_skin) );
			}
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
    	}
    	
		// 2.0 seconds for six frames, with false so the last frame, the plain face, stays showing.
		CCAnimate robotAnimationAction2 = CCAnimate.action(2.0f, robotAnim2, false);
    	CCIntervalAction seqani = CCSequence.actions(robotAnimationAction2, CCDelayTime.action_3(1.0f));
   
		SkinSprite.runAction(seqani);
    }
    
    /**
     * Replaces the skin with a still expression image and no animation. It builds a new SkinSprite
     * from "Skin_Id_R" plus the expression name. Any idle loop ends with the old sprite, which is
     * removed with cleanup.
     */
    public void ChangeFaceTalk(AppDelegate.Face_Type face_type) {
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
    	// The old skin is removed with cleanup true, so any face action it was running ends with
    	// it.
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagSkin.value(),true);
    	
    	String facetype = "";
    	if( face_type == AppDelegate.Face_Type.FT_Happy )
    	{
    		facetype = "happy";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Angry )
    	{
    		facetype = "angry";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Sad )
    	{
    		facetype = "sad";
    	}
    	else if( face_type == AppDelegate.Face_Type.FT_Surprized )
    	{
    		facetype = "surprise";
    	}
    	
		// For example, FT_Happy with skin id s loads "s_Rhappy.png". An unmatched type loads
		// "s_R.png".
		String skinname = String.format("%s_R%s.png", appDelegate.s_chracter.Skin_Id,facetype);
		SkinSprite = appDelegate.sprite2(skinname);
		
		SkinSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		SkinSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		if( SkinSprite != null )
		{
			CharacterSprite.addChild(SkinSprite, (Chracter_Zorder.zSkin.value()), (Chracter_Tag.kTagSkin.value()));
		}
    }
    
    /**
     * Removes the clothing slots (top, pants, one-piece, shoes, neck and bag, plus pet while
     * PET_SHOP is 1), leaving skin and both hair pieces in place.
     */
    public void initShop() {
		CharacterSprite.removeChildByTag(Chracter_Tag.kTagTop.value(),true);
        CharacterSprite.removeChildByTag(Chracter_Tag.kTagPants.value(),true);
        CharacterSprite.removeChildByTag(Chracter_Tag.kTagOnepiece.value(),true);
        CharacterSprite.removeChildByTag(Chracter_Tag.kTagShoes.value(),true);
        CharacterSprite.removeChildByTag(Chracter_Tag.kTagNeck.value(),true);
        CharacterSprite.removeChildByTag(Chracter_Tag.kTagBag.value(),true);
        if( AppDelegate.PET_SHOP == 1 ) CharacterSprite.removeChildByTag(Chracter_Tag.kTagPet.value(),true);
    }
    
    /**
     * Puts one shop item on the character. The item's category picks the slot tag and the z-order,
     * with type "UP" or "DW" choosing the raised or lowered layer where a slot has one. The old
     * sprite with that tag is removed and the sprite for itemid plus "_R.png" is added in its
     * place. For example, category "PANTS" with type "UP" gives tag 4 and z-order 10.
     */
    public void UpdateCharacter(Item C_Item) {
    	
    	// An unrecognised category leaves both values at 0, so the item is added at z-order 0 with
    	// tag 0, and the removal below targets tag 0.
    	int c_tag = 0;
    	int c_z = 0;
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	// Categories are matched exactly and are case-sensitive, so "Top" matches none of them.
    	if("TOP".equals(C_Item.category))
    	{
    		c_tag = Chracter_Tag.kTagTop.value();
    		c_z = Chracter_Zorder.zTop.value();
    	}
    	else if( "PANTS".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagPants.value();
    		// Only the exact text "UP" raises pants; anything else keeps the normal layer.
    		if( "UP".equals(C_Item.type) )
    		{
    			c_z = Chracter_Zorder.zPants_up.value();
    		}
    		else
    		{
    			c_z = Chracter_Zorder.zPants.value();
    		}
    	}
    	else if( "ONEPIECE".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagOnepiece.value();
    		if( "DW".equals(C_Item.type) )
    		{
    			c_z = Chracter_Zorder.zOnepiece_down.value();
    		}
    		else
    		{
    			c_z = Chracter_Zorder.zOnepiece.value();
    		}
    	}
    	else if( "SHOES".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagShoes.value();
    		if( "UP".equals(C_Item.type) )
    		{
    			c_z = Chracter_Zorder.zShoes_up.value();
    		}
    		else
    		{
    			c_z = Chracter_Zorder.zShoes.value();
    		}
    	}
    	else if( "NECK".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagNeck.value();
    		if( "UP".equals(C_Item.type) )
    		{
    			c_z = Chracter_Zorder.zNeck_up.value();
    		}
    		else
    		{
    			c_z = Chracter_Zorder.zNeck.value();
    		}
    	}
    	else if( "BAG".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagBag.value();
    		c_z = Chracter_Zorder.zBag.value();
    	}
    	else if( "SKIN".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagSkin.value();
    		c_z = Chracter_Zorder.zSkin.value();
    	}
    	else if( "HAIR".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagHair.value();
    		c_z = Chracter_Zorder.zHair.value();
    	}
    	else if( "PET".equals(C_Item.category) )
    	{
    		c_tag = Chracter_Tag.kTagPet.value();
    		c_z = Chracter_Zorder.zPet.value();
    	}
    	
    	// Removing before adding keeps one sprite per tag, so a second item of the same category
    	// replaces the first.
    	CharacterSprite.removeChildByTag(c_tag,true);
		// The new sprite is a local value and not stored in the public part fields, so fields such
		// as TopSprite still point at the earlier sprite after this call.
		String ItemName = String.format("%s_R.png",C_Item.itemid);
		CCSprite ItemSprite = appDelegate.sprite2(ItemName);
		
		ItemSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		ItemSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
		
		CharacterSprite.addChild(ItemSprite, (c_z), (c_tag));
		
		// Hair also manages the background piece, using the item's level field rather than its
		// type.
		if(  "HAIR".equals(C_Item.category) )
		{
			// Level "DW" rebuilds the background hair at zHair_down, with the 0.8 offset for hair1
			// to hair8.
			if( "DW".equals(C_Item.level) )
			{
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
				CCSprite ItemSprite2 = appDelegate.sprite2(String.format("%s_bg_R.png",C_Item.itemid));
				ItemSprite2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				ItemSprite2.setPosition(CGPoint.ccp(0.0f, 0.0f));
				if( C_Item.itemid.equals("hair1")
						|| C_Item.itemid.equals("hair2")
						|| C_Item.itemid.equals("hair3")
						|| C_Item.itemid.equals("hair4")
						|| C_Item.itemid.equals("hair5")
						|| C_Item.itemid.equals("hair6")
						|| C_Item.itemid.equals("hair7")
						|| C_Item.itemid.equals("hair8") )
				{
					ItemSprite2.setPosition(CGPoint.ccp(0.0f, 0.8f));
				}
				CharacterSprite.addChild(ItemSprite2, Chracter_Zorder.zHair_down.value(), Chracter_Tag.kTagHair2.value());
			}
			else
			{
				// Any other level removes an existing background piece, so switching to hair
				// without one leaves no leftover back layer.
				CharacterSprite.removeChildByTag(Chracter_Tag.kTagHair2.value(),true);
			}
		}
    }
    
    /**
     * Removes every item whose category equals ztype from the stored outfit list of the active
     * area, by copying the other items into a new list and storing that list back. For example,
     * with ztype "TOP", a list of [TOP, PANTS, TOP] becomes [PANTS].
     */
    public void UndressDoing(String ztype) {
    	
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// A new list is built instead of removing in place, and the same condition chain below
		// stores it back into the source it was read from.
		ArrayList<Item> set_cloth_list_r = new ArrayList<Item>();
		
		ArrayList<Item> ClothArr_t = null;
		
		// selectedArea being MOVIE_CITY takes priority; only otherwise does selectedCloset pick
		// among the three character records.
		if( appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY ) ClothArr_t = appDelegate.s_chracter.SetClothArr; 
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY ) ClothArr_t = appDelegate.s_chracter.SetClothArr;
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eGALLYWOOD ) ClothArr_t = appDelegate.s_chracter_garlic.SetClothArr;
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eVENUS ) ClothArr_t = appDelegate.s_chracter_venus.SetClothArr;
		
		for( int i = 0 ; i < ClothArr_t.size() ; i++ )
		{
			Item cloth_item = ClothArr_t.get(i);
			// The match is an exact, case-sensitive comparison against the item's category.
			if( ztype.equals(cloth_item.category) == false )
  		  	{
				set_cloth_list_r.add(cloth_item);
			}
		}
		// This write-back chain must stay identical to the read chain above, or the filtered list
		// would land in a different character's record.
		if( appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY ) appDelegate.s_chracter.SetClothArr = set_cloth_list_r;
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY ) appDelegate.s_chracter.SetClothArr = set_cloth_list_r;
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eGALLYWOOD ) appDelegate.s_chracter_garlic.SetClothArr = set_cloth_list_r;
		else if( appDelegate.selectedCloset == AppDelegate.AREA_CODE.eVENUS ) appDelegate.s_chracter_venus.SetClothArr = set_cloth_list_r;
    }
    
    /**
     * Takes a Chracter_Tag value and removes that slot's sprite. When is_home is true, it also
     * clears the saved id and outfit entries for that slot, then recomputes the clothing effect
     * and refreshes attraction.
     */
    public void UndressCharacter(int ztype,Item data,boolean is_home) {
  	  
    	// The sprite is removed whether or not is_home is set, so a non-home call only changes
    	// what is shown.
    	CharacterSprite.removeChildByTag(ztype,true);
    	 
    	// Only the home path changes saved state; the data argument is not read in either path.
    	if( is_home )
    	{
	    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
	    	
	    	// Each tag maps to the id to clear and the category text UndressDoing filters on. Skin
	    	// and hair tags match none of these, so for them only the save-effect steps below run.
	    	if( ztype == Chracter_Tag.kTagTop.value() )
	    	{
	    		appDelegate.s_chracter.Top_Id = null;
	    		UndressDoing("TOP");
	    	}
	    	else if( ztype == Chracter_Tag.kTagPants.value() )
	    	{
	    		appDelegate.s_chracter.Pants_Id = null;
	    		UndressDoing("PANTS");
	    	}
	    	else if( ztype == Chracter_Tag.kTagOnepiece.value() )
	    	{
	    		appDelegate.s_chracter.Onepiece_Id = null;
	    		UndressDoing("ONEPIECE");
	    	}
	    	else if( ztype == Chracter_Tag.kTagShoes.value() )
	    	{
	    		appDelegate.s_chracter.Shoes_Id = null;
	    		UndressDoing("SHOES");
	    	}
	    	else if( ztype == Chracter_Tag.kTagBag.value() )
	    	{
	    		appDelegate.s_chracter.Bag_Id = null;
	    		UndressDoing("BAG");
	    	}
	    	else if( ztype == Chracter_Tag.kTagNeck.value() )
	    	{
	    		appDelegate.s_chracter.Neck_Id = null;
	    		UndressDoing("NECK");
	    	}
	    	else if( ztype == Chracter_Tag.kTagPet.value() )
	    	{
	    		// The pet id lives in s_extra_data, not in s_chracter.
	    		appDelegate.s_extra_data.Pet_Id = null;
	    		UndressDoing("PET");
	    	}
	  		
	  		// The clothing effect is recomputed after every home undress, even when ztype matched
	  		// no slot.
	  		appDelegate.Set_Cloth_Effect();
	  		
	  		if( substatuslayer != null )	substatuslayer.UpdateAttraction();
    	}
    }
    
    /**
     * Reports whether any child of CharacterSprite carries the given tag. It checks only what is
     * shown, not the saved ids, so a part removed without is_home reads as not worn even if it is
     * still saved.
     */
    public boolean IsDressCloth(int ztype) {
    	
    	CCNode temp = CharacterSprite.getChildByTag(ztype);
    	if( temp != null )
    	{
    		return true;
    	}
  	  
    	return false;
    }
    
    public void UpdateName() {
    	
    	AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	// Sets the label to the raw stored name, while the constructors pass the name through
    	// Get_My_Name first.
    	NameLabel.setString(appDelegate.s_chracter.name);
    }
    
    /**
     * Hides the home button and the name label and stops the menu from taking touches, leaving the
     * character's parts as they are.
     */
    public void setHompiMode() {
    	CharacterSprite.removeChildByTag(Chracter_Tag.kTagHompi.value(),true);
    	HompiMenu.setIsTouchEnabled(false); 
    	HompiMenu.setVisible(false);
    	NameLabel.setVisible(false);
    }

    // To Home Button Callback
    public void HomeCallback( Object sender ) 
    {
    	// A new HomeScene replaces the running scene before the button sound plays.
    	CCDirector.sharedDirector().replaceScene(new HomeScene());
    	// The button sound plays through the shared sound engine, using the director's activity as
    	// its context.
    	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.btn_press);
    }
}
