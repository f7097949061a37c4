/*
 * Runs the mailbox screen, which shows each pending mail as a scrolling row and lets the player
 * collect star gifts or read and answer messages. Two scheduled callbacks drive the startup.
 * DoneLoading removes the loading cover and enables input. Check_MailBoxLoad polls once a second
 * until the shared AppDelegate reports the mailbox as loaded, then builds the rows through
 * Make_MailBox. Row buttons open pop-ups tagged 10000, and every pop-up close path removes that
 * tag and calls enable_btn. Mail data lives in appDelegate.s_status.MailBox_List, and the screen
 * marks entries done in place, so row tags must keep matching list positions. Closing the screen
 * unschedules and detaches the child layers before switching to a new MainScene.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.Ani_CateGory;
import com.galrivel.MovieStar.AppDelegate.Ani_Fix_Type;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_ArrowType;
import com.galrivel.MovieStar.AppDelegate.ItemScroll_LR;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.AppDelegate.UpdateType;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.MailBox;
import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class MailBoxScene extends CCScene {

	/**
	 * Same value as the literal tag 33 that Make_MailBox and MailBtnTouch give the mail icon
	 * sprite, so the icon can be found and swapped.
	 */
	public static final int ItemMail = 33;
	public static final int UITEXTVIEW_TAG = 123;

	public CCSprite BgTopSprite;
	public MainScene prevScene;

	/**
	 * Text read from the shared edit box by SendMessagePopup, then sent as the message body.
	 */
	public String zMessage;
	/**
	 * Star amount of the mail being collected. MailBtnTouch and Get_All_Star set it; MakePopUp and
	 * StarClosePopup read it later, so a star pop-up must not be built before this is set.
	 */
	public int zval;
	public boolean IS_UP;
	public int KewUP_Adjust;

	public CCSprite		LoadingSprite;
	/**
	 * Starts false and becomes true on the first DoneLoading tick, once the loading cover has been
	 * hidden.
	 */
	public boolean 		isLoading;

	public AnimationLayer 	animationLayer;

	public QuestCheckLayer QuestLayer;	
	public CCMenu			CloseMenu;

	public CCSprite BgSprite2;
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;		
	public CCSprite PreArrowSprite_c;
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;		
	public CCSprite NextArrowSprite_c;
	/**
	 * Reassigned for each star row that Make_MailBox builds, so it ends up holding the menu of the
	 * last star row.
	 */
	public CCMenu	 GetMenu;
	/**
	 * Like GetMenu, holds only the confirm menu of the last message row built.
	 */
	public CCMenu	 GetMenu_Confirm;
	
	public QuestGuideLayer 	questGuideLayer;	

	/**
	 * Child tag under which the scroll layer is added in Make_MailBox.
	 */
	public static final int 	ItemScroll = 1;	
	/**
	 * Builds the static frame, arrows, title, status, quest and animation layers. Input stays
	 * disabled until DoneLoading runs, and the mail rows are left to Check_MailBoxLoad.
	 */
	public MailBoxScene() {

		FlurryAgent.logEvent("Visit_MailBoxScene");
		
		// Make_Done false tells Check_MailBoxLoad that the list still has to be built; IS_BUSY
		// false lets MailBtnTouch react.
		IS_BUSY = false;
		Make_Done = false;
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();													
		appDelegate.setScaleNode(this);
		appDelegate.DelAppMint();
		
		// Two side covers are drawn at z 9999999 so they sit above every layer of this scene,
		// including pop-ups at kPop_up.
		if (  appDelegate.Show_Black_Side == true )
		{
			CCSprite LeftSprite;
			LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			// X equals minus the sprite width, so the left cover ends exactly at x 0; the right
			// one starts at Configs.I_WIDTH.
			LeftSprite.setPosition(appDelegate.ccp(0.0f - LeftSprite.getContentSize().width,0.0f));
			this.addChild(LeftSprite,9999999);
			CCSprite RightSprite;
			RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH,0.0f));
			this.addChild(RightSprite,9999999);
		}
		
		zval=1;
		CCSprite BgSprite = appDelegate.sprite("mail_box_frame1.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		BgSprite.setPosition(appDelegate.ccp(0.0f,0.0f));
		this.addChild(BgSprite,Z.kNormal.value() );	
		
		CCSprite BgSprite3 = appDelegate.sprite("mail_box_frame2.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		// Centred on the outer frame and lowered by 13*Retina. For example, a 480-wide frame and a
		// 440-wide inner frame give x = 240 - 220 = 20.
		BgSprite3.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2.0f - BgSprite3.getContentSize().width/2.0f
				,BgSprite.getContentSize().height/2.0f - BgSprite3.getContentSize().height/2.0f- (13*appDelegate.Retina) ));
		BgSprite.addChild(BgSprite3,Z.kNormal.value() );	

		// Centred like the inner frame but added to the scene at kBg, below everything else;
		// Check_MailBoxLoad later puts the empty-mailbox text on it.
		BgSprite2 = appDelegate.sprite("profile_bg.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		BgSprite2.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2.0f - BgSprite2.getContentSize().width/2.0f
				,BgSprite.getContentSize().height/2.0f - BgSprite2.getContentSize().height/2.0f- (13*appDelegate.Retina) ));
		
		this.addChild(BgSprite2,Z.kBg.value() );

		// Each arrow has three sprites (_d, _n, _c) stacked at the same spot near the inner
		// frame's top right, and Controll_Arrow shows one of each set.
		PreArrowSprite_d = appDelegate.sprite("arrow2_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		PreArrowSprite_d.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina 
				,BgSprite3.getContentSize().height-21*appDelegate.Retina));	
		BgSprite3.addChild(PreArrowSprite_d,Z.kNormal.value() );
		PreArrowSprite_n = appDelegate.sprite("arrow2_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		PreArrowSprite_n.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina
				,BgSprite3.getContentSize().height-21*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_n,Z.kNormal.value() );	
		PreArrowSprite_c = appDelegate.sprite("arrow2_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		PreArrowSprite_c.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina
				,BgSprite3.getContentSize().height-21*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_c,Z.kNormal.value() );	
		// Start state: previous arrow shows _d, and the next arrow is set to _n by the following
		// block.
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);		

		NextArrowSprite_d = appDelegate.sprite("arrow2_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		NextArrowSprite_d.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina 
				,11*appDelegate.Retina));	
		BgSprite3.addChild(NextArrowSprite_d,Z.kNormal.value() );
		NextArrowSprite_n = appDelegate.sprite("arrow2_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		NextArrowSprite_n.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina
				,11*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_n,Z.kNormal.value() );	
		NextArrowSprite_c = appDelegate.sprite("arrow2_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		NextArrowSprite_c.setPosition(CGPoint.ccp(BgSprite3.getContentSize().width - 25*appDelegate.Retina
				,11*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_c,Z.kNormal.value() );	
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);						

		// The title string resource is a format pattern filled with the player's character name.
		String title_n=String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.mailbox_title),appDelegate.s_chracter.name);
		// Font size is 17 plus the localized font_adjust resource, scaled by Retina; a non-numeric
		// font_adjust would make parseInt throw.
		CCLabel TitleLabel = CCLabel.makeLabel(title_n,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));													
		TitleLabel.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2.0f - TitleLabel.getContentSize().width/2.0f + 2*appDelegate.Retina,260 * appDelegate.Retina));
		this.addChild(TitleLabel,Z.kNormal.value() );					

		// Only these two areas get the extra top frame piece, placed at kLoading so it covers the
		// scrolling rows.
		if ( appDelegate.selectedArea == AREA_CODE.eGALLYWOOD
				|| appDelegate.selectedArea == AREA_CODE.eVENUS)
		{
			CCSprite BgSprite_dummy = appDelegate.sprite2("gw_main_frame_top.png"); 
			BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			BgSprite_dummy.setPosition(appDelegate.ccp(0.0f,287 * appDelegate.Retina));		
			this.addChild(BgSprite_dummy,Z.kLoading.value());				
		}

		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		topstatusLayer.setPosition(appDelegate.ccp(0.0f,0.0f));
		this.addChild(topstatusLayer,Z.kLoading.value());
		// Registered on the shared delegate so code outside this scene can reach the current
		// status bar.
		appDelegate.topstatuslayer = topstatusLayer;	

		setCloseButton();
		
		// Polls every second until the mailbox data has arrived; Check_MailBoxLoad unschedules
		// itself one tick after building.
		this.schedule("Check_MailBoxLoad", 1.0f );	

		KewUP_Adjust = 0;
		isLoading = false;
		// Full-screen cover shown until DoneLoading hides it.
		LoadingSprite = appDelegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		LoadingSprite.setPosition(appDelegate.ccp(0.0f,0.0f));
		this.addChild(LoadingSprite,Z.kLoading.value());	
		LoadingSprite.setVisible(true);			
		
		appDelegate.hiddenAd();
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		QuestLayer.setPosition(appDelegate.ccp(0.0f,0.0f));					
		this.addChild(QuestLayer,Z.kLoading.value());	

		// The same animation layer is handed to the quest and status layers, so their star and
		// value animations all play here.
		animationLayer = new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		animationLayer.setPosition(appDelegate.ccp(0.0f,0.0f));	
		animationLayer.topstatusLayer = topstatusLayer;
		this.addChild(animationLayer,Z.kLoading.value());	
		QuestLayer.animationlayer = animationLayer;
		topstatusLayer.animationLayer = animationLayer; 							

		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		questGuideLayer.setPosition(appDelegate.ccp(0.0f,0.0f));					
		this.addChild(questGuideLayer,Z.kLoading.value());	
		// Fires after 0.4 s, normally before the first Check_MailBoxLoad tick at 1 s.
		this.schedule("DoneLoading", 0.4f );
		
		// Input stays off until DoneLoading calls enable_btn.
		this.disable_btn();

		// The collect-all button exists only when the GET_ONCE switch is 1; Make_MailBox decides
		// whether to show it.
		if ( AppDelegate.GET_ONCE == 1 )
		{
			CCMenuItem GetAllMenuItem_d;
			GetAllMenuItem_d = appDelegate.item("gift_btn_bg.png","gift_btn_bg_t.png",this,"Get_All_Star");

			GetAllMenuItem_d.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));		
			GetAllMenuItem_d.setPosition(CGPoint.ccp(11*appDelegate.Retina,256*appDelegate.Retina));

			// Same base size as the title minus 3.
			CCLabel GetTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_all_once),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(17+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))-3)*appDelegate.Retina);
			GetTitleLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));													
			GetTitleLabel.setPosition(CGPoint.ccp(GetAllMenuItem_d.getContentSize().width/2.0f - GetTitleLabel.getContentSize().width/2.0f 
					,GetAllMenuItem_d.getContentSize().height/2.0f - GetTitleLabel.getContentSize().height/2.0f ));
			GetAllMenuItem_d.addChild(GetTitleLabel);
			
			GetAllMenu = CCMenu.menu(GetAllMenuItem_d);
			GetAllMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			GetAllMenu.setPosition( appDelegate.ccp(0.0f,0.0f));
			this.addChild(GetAllMenu,Z.kNormal.value());
			
			// Created hidden and inert; Make_MailBox turns it on only when more than one
			// uncollected star mail is listed.
			GetAllMenu.setIsTouchEnabled(false);
			GetAllMenu.setVisible(false);			
		}
		
	}

	CCMenu	 GetAllMenu;
	
	/**
	 * Collects every uncollected star mail in the list at once, not just the 20 shown rows. Each
	 * star's amount is added to the stored star total, and one animation is queued per star.
	 */
	public void Get_All_Star(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		boolean star_ani = true;
		int CountNum = appDelegate.s_status.MailBox_List.size();
		// With an empty list no stars are added, and the rows are simply rebuilt.
		if ( CountNum > 0 )
		{			
			for (int i = 0; i < CountNum; i++) 
			{
				MailBox mail_box_item = appDelegate.s_status.MailBox_List
						.get(i);

				if (mail_box_item.ZTYPE.equals("STAR") ) 
				{
					if ( mail_box_item.IS_DONE == false )
					{
						// ZVAL must parse as an integer or parseInt throws. After the loop zval
						// holds the last collected amount.
						zval = Integer.parseInt(mail_box_item.ZVAL);
						// The star total is stored as a string. For example, a stored "120" plus a
						// mail worth 5 is written back as "125".
						int After_Val_Star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
						After_Val_Star = After_Val_Star + zval;
						appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(After_Val_Star));
						Ani_Item ani_star = new Ani_Item();
						ani_star.ani_cate = Ani_CateGory.Ani_Star;
						ani_star.fix_type = Ani_Fix_Type.Nothing;
						ani_star.StartX = 230*appDelegate.Retina;
						ani_star.StartY = 160*appDelegate.Retina;
						ani_star.during_time = 0.5f;
						ani_star.update_type =   UpdateType.UP;
						// only the first collected star plays the image animation
						ani_star.IS_IMG_ANI =  star_ani;
						ani_star.After_Val = zval;				
						animationLayer.GoAnimation(ani_star);
						
						// Marked done so a later rebuild draws the read overlay and leaves this
						// mail out of the live-star count.
						mail_box_item.IS_DONE = true;
						
						star_ani = false;
					}
				}
			}
		}	
		
		// Rebuilds the rows so the collected mails show as read and the collect-all button is
		// hidden again.
		Make_MailBox();
		
	}
	
	
	/**
	 * Picks one visible sprite (_d, _n or _c) for each arrow. The scroll direction wins:
	 * scroll_left shows the previous arrow's _c and scroll_right shows the next arrow's _c. The
	 * arrow type decides the other sprites. A combination not listed changes nothing.
	 */
	public void Controll_Arrow(ItemScroll_LR item_lr,ItemScroll_ArrowType arrow_type)
	{

		// AT_LEFT: the previous arrow uses _d and the next arrow uses _n, unless the direction
		// overrides one of them.
		if ( arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT )
		{
			if ( item_lr == ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_left) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_right) 
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		else if ( arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT )
		{
			if ( item_lr == ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_left) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_right) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}		
		}
		else if ( arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE )
		{
			if ( item_lr == ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_left) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);		
			}
			else if ( item_lr == ItemScroll_LR.scroll_right) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);					
			}					
		}	
		else if ( arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE )
		{
			if ( item_lr == ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_left) 
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if ( item_lr == ItemScroll_LR.scroll_right) 
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}	
		}
	}	

	/**
	 * One-shot callback. It hides the loading cover, enables input and starts the quest loop, then
	 * unschedules itself.
	 */
	public void DoneLoading(float dt)
	{	
		// Frees textures no longer used now that this scene is on screen.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		if ( isLoading == false )
		{
			LoadingSprite.setVisible(false);	
			isLoading = true;
			enable_btn();
			this.unschedule("DoneLoading");	
			
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			// If the mail rows are not built yet, the delegate's loading indicator stays until
			// Check_MailBoxLoad calls HiddenLoading.
			if ( Make_Done == false )									
				appDelegate.ShowLoading();
			appDelegate.hiddenAd();
			QuestLayer.Go_Roop();	
		}								
	}		
	
	/**
	 * Z order of this scene's children, from kBg (0, drawn first) to kLoading (5, drawn on top).
	 */
	public enum Z {
		kBg(0), kScoll_bg(1), kScroll(2), kNormal(3), kPop_up(4), kLoading(5);
		Z(int value) {
			this.value = value;
		}

		public int value() {
			return this.value;
		}

		private final int value;
	}	

	public TopStatusLayer topstatusLayer;
	public MailBox mail_box_selected;	
	/**
	 * Row items of the current list. Index i and tag i both match position i of the sorted
	 * MailBox_List.
	 */
	public ArrayList<CCMenuItem> menu_array;	
	public ItemScrollLayer2	itemscroll;
	
	/**
	 * Set once the rows or the empty text exist, which ends the polling in Check_MailBoxLoad.
	 */
	public boolean Make_Done;
	
	/**
	 * Runs every second. While Make_Done is false it waits for IS_LOAD_MAILBOX; once the data is
	 * there it builds the list or the empty text in one tick. On the next tick Make_Done is true,
	 * so it unschedules itself and starts the guide again.
	 */
	public void Check_MailBoxLoad(float dt)
	{	  
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();			

		if ( !Make_Done )
		{
			if ( appDelegate.IS_LOAD_MAILBOX )
			{
				// Reset first, then set again only if nothing undone remains after filtering.
				appDelegate.EMPTY_MAILBOX = false;
				
				// keep only the mails not handled yet
				ArrayList<MailBox> getMailBoxArray = new ArrayList<MailBox>();					
				for(int j = 0; j < appDelegate.s_status.MailBox_List.size(); j++)
	    		{
					MailBox mailbox = appDelegate.s_status.MailBox_List.get(j);	
					if ( mailbox.IS_DONE == false )
					{
						getMailBoxArray.add(mailbox);
					}
	    		}
				
				// Replaces the shared list, so mails handled in earlier visits are gone from it
				// for the rest of the app.
				appDelegate.s_status.MailBox_List = getMailBoxArray;					
				
				// The null check runs after size() calls have already been made above, so in
				// practice only the empty-size test decides.
				if ( appDelegate.s_status.MailBox_List != null && appDelegate.s_status.MailBox_List.size() == 0 )
				{
					appDelegate.EMPTY_MAILBOX = true;	
				}
					
				if ( appDelegate.EMPTY_MAILBOX )
				{
					// Marks the build as done here, because Make_MailBox, which would normally set
					// it, is skipped for an empty mailbox.
					Make_Done = true;	
					
					CCLabel MentsLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.no_message),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(15+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);
					MentsLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));													
					MentsLabel.setPosition(CGPoint.ccp(BgSprite2.getContentSize().width/2.0f - MentsLabel.getContentSize().width/2.0f
							,BgSprite2.getContentSize().height/2.0f - MentsLabel.getContentSize().height/2.0f));
					BgSprite2.addChild(MentsLabel,Z.kLoading.value());							
					
					// No rows means no scrolling, so both arrows show their _d sprites.
					Controll_Arrow(ItemScroll_LR.scroll_none,ItemScroll_ArrowType.AT_NONE);
					if ( itemscroll != null)
						itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
				}
				else
				{
					this.Make_MailBox();
				}
				
				// Ends the loading indicator that DoneLoading may have shown.
				appDelegate.HiddenLoading();	
				questGuideLayer.StartGuide();
			}
		}
		else
		{
			this.unschedule("Check_MailBoxLoad");
			questGuideLayer.StartGuide();
		}

	}		

	/**
	 * Rebuilds every mail row from the shared list and replaces the scroll layer. It then sets the
	 * arrows and the collect-all button. Both Check_MailBoxLoad and Get_All_Star call it, so it
	 * first tears down the previous list.
	 */
	public void Make_MailBox()
	{
		// Hidden first, and shown again at the end only if more than one star is still
		// uncollected.
		if ( AppDelegate.GET_ONCE == 1 )
		{
			if ( GetAllMenu != null )
			{
				GetAllMenu.setIsTouchEnabled(false);
				GetAllMenu.setVisible(false);					
			}
		}
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();				
		
		if ( menu_array != null )
		{
			menu_array.clear();	
			menu_array = null;
		}
		
		menu_array = new ArrayList<CCMenuItem>();				

		// Orders mails by TIMESTAMP with the arguments swapped (m2 compared to m1), so larger
		// timestamps come first.
		Comparator<MailBox> descending = new Comparator<MailBox>() {
			public int compare(MailBox m1, MailBox m2) {				
				return m2.TIMESTAMP.compareTo(m1.TIMESTAMP);
			}
		};
		
		// newest first, at most 20 entries are shown
		Collections.sort(appDelegate.s_status.MailBox_List, descending);		
		
		CCSprite BlockSprite;
		int CountNum = appDelegate.s_status.MailBox_List.size();
		
		// For example, 35 mails produce rows 0 to 19 only; the other 15 stay in the list and are
		// still handled by Get_All_Star.
		if( CountNum > 20 )
			CountNum = 20;
		
		int live_star = 0;
		
		for (int i = 0; i < CountNum; i++) 
		{
			MailBox mail_box_item = appDelegate.s_status.MailBox_List
					.get(i);									
			
			CCMenuItem xMenuItem;
					
			xMenuItem = appDelegate.item("mailbox_list_bg.png", "mailbox_list_bg.png", this,  "Item_Selection_Callback");
			// The tag equals the list position, which MailBtnTouch uses to find the mail, so the
			// list must not be reordered while these rows are shown.
			xMenuItem.setTag(i);			
			menu_array.add(xMenuItem);

			if (mail_box_item.ZTYPE.equals("STAR") ) 
			{
				CCSprite IconLikeSprite;
				IconLikeSprite = appDelegate.sprite("icon_like.png");
				IconLikeSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				IconLikeSprite.setPosition(CGPoint.ccp(10.0f ,xMenuItem.getContentSize().height/2.0f - IconLikeSprite.getContentSize().height/2.0f));
				xMenuItem.addChild(IconLikeSprite);		
								
				// The like_ment resource is a format pattern filled with the sender name.
				String ments =String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.like_ment),mail_box_item.SEND_NAME);				
				CCLabel MentsLabel = CCLabel.makeLabel(ments,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);
				MentsLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				MentsLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));													
				MentsLabel.setPosition(CGPoint.ccp(IconLikeSprite.getPosition().x + IconLikeSprite.getContentSize().width + 3*appDelegate.Retina 
						,xMenuItem.getContentSize().height / 2.0f - MentsLabel.getContentSize().height / 2.0f ));

				xMenuItem.addChild(MentsLabel);						
				
				// The get button carries the same index as its row, so MailBtnTouch can find the
				// row item and then the mail.
				CCMenuItem xBtnGetMenuItem = appDelegate.item("btn_get_n.png", "btn_get_c.png", this,  "MailBtnTouch");
				xBtnGetMenuItem.setTag(i);
				xBtnGetMenuItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				xBtnGetMenuItem.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width - (10*appDelegate.Retina) - xBtnGetMenuItem.getContentSize().width
						,xMenuItem.getContentSize().height/2.0f - xBtnGetMenuItem.getContentSize().height/2.0f));				

				GetMenu = CCMenu.menu(xBtnGetMenuItem);
				GetMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				GetMenu.setPosition( CGPoint.ccp(0.0f,0.0f));
				xMenuItem.addChild(GetMenu);		
												
				// The default pixel format is switched to ARGB_8888 only while the number atlas is
				// created, then restored so later textures keep the previous format.
				Bitmap.Config conf = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);					
				CCLabelAtlas StarLabel = appDelegate.label("0","item_number.png",(int)(appDelegate.Retina)*6,(int)(appDelegate.Retina)*8,'+');
				CCTexture2D.setDefaultAlphaPixelFormat(conf);					
				// For example, ZVAL "5" is shown as "+5".
				String plusStar = String.format("+%s",mail_box_item.ZVAL);	
				StarLabel.setString(plusStar);
				StarLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				// Laid out from the right: button, then the number 5*Retina to its left, then the
				// star icon 3*Retina further left.
				StarLabel.setPosition(CGPoint.ccp(xBtnGetMenuItem.getPosition().x - 5*appDelegate.Retina - StarLabel.getContentSize().width,xMenuItem.getContentSize().height / 2.0f - StarLabel.getContentSize().height / 2.0f));
				xMenuItem.addChild(StarLabel);			
				
				CCSprite StarSprite = appDelegate.sprite("icon_star.png");
				StarSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				StarSprite.setPosition(CGPoint.ccp(StarLabel.getPosition().x - 3*appDelegate.Retina - StarSprite.getContentSize().width ,xMenuItem.getContentSize().height / 2.0f - StarSprite.getContentSize().height / 2.0f));
				xMenuItem.addChild(StarSprite);					


			} 
			else if ( mail_box_item.ZTYPE.equals("MESSAGE") )   
			{			
				CCSprite IconMailSprite;				
				IconMailSprite = appDelegate.sprite("icon_mail_new.png");
				IconMailSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				IconMailSprite.setPosition(CGPoint.ccp(10*appDelegate.Retina ,xMenuItem.getContentSize().height/2.0f - IconMailSprite.getContentSize().height/2.0f));
				// Added with tag 33 so MailBtnTouch can remove it and put the read icon in its
				// place.
				xMenuItem.addChild(IconMailSprite,Z.kScroll.value(), 33 );

	
				// Get_My_Name fits the sender name into 130*Retina at 14*Retina before it goes
				// into the prefix.
				String SenderStr =String.format("From %s : ",appDelegate.Get_My_Name(mail_box_item.SEND_NAME, 130*appDelegate.Retina, 14*appDelegate.Retina));		
				
				CCLabel SenderLabel = CCLabel.makeLabel(SenderStr,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);										
				SenderLabel.setColor(ccColor3B.ccc3(50, 50, 50));	
				SenderLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));																									
				SenderLabel.setPosition(CGPoint.ccp(IconMailSprite.getPosition().x + IconMailSprite.getContentSize().width + 3*appDelegate.Retina 
						,xMenuItem.getContentSize().height / 2.0f - SenderLabel.getContentSize().height / 2.0f ));
				xMenuItem.addChild(SenderLabel,Z.kScroll.value());			
				
				// preview shows the first line, cut to fit 32 characters including the sender part
				String[] listItems=mail_box_item.ZVAL.split("\n");
				String Mail_Ment_Result=listItems[0];
				
				int listsize = listItems.length;
				// Example: a prefix "From Abcde : " is 13 characters, giving 19. A first line of
				// 30 characters becomes its first 19 characters plus "..". A first line of 12
				// characters with a second line becomes those 12 characters plus "..".
				int adjust_size=32 - SenderStr.length();

				String Result_str;
				
				if ( adjust_size >= Mail_Ment_Result.length() )
				{					
					if ( listsize > 1 )
						Result_str = String.format("%s..",Mail_Ment_Result);
					else
						Result_str = Mail_Ment_Result;
				}
				else
				{
					Result_str = String.format("%s..",Mail_Ment_Result.substring(0, adjust_size));
				}
								
				CCLabel MailLabel = CCLabel.makeLabel(Result_str,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);
				MailLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				MailLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));													
				MailLabel.setPosition(CGPoint.ccp(SenderLabel.getPosition().x + SenderLabel.getContentSize().width
						,xMenuItem.getContentSize().height / 2.0f - MailLabel.getContentSize().height / 2.0f ));

				xMenuItem.addChild(MailLabel,Z.kScroll.value());							
				
				// Message rows use the same MailBtnTouch handler as star rows and are told apart
				// by ZTYPE.
				CCMenuItem xBtnConfirmMenuItem = appDelegate.item("btn_confirm_n.png", "btn_confirm_c.png", this,  "MailBtnTouch");
				xBtnConfirmMenuItem.setTag(i);
				xBtnConfirmMenuItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				xBtnConfirmMenuItem.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width - (10*appDelegate.Retina) - xBtnConfirmMenuItem.getContentSize().width
						,xMenuItem.getContentSize().height/2.0f - xBtnConfirmMenuItem.getContentSize().height/2.0f));				

				GetMenu_Confirm = CCMenu.menu(xBtnConfirmMenuItem);
				GetMenu_Confirm.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				GetMenu_Confirm.setPosition( CGPoint.ccp(0.0f,0.0f));
				xMenuItem.addChild(GetMenu_Confirm,Z.kScroll.value());				
			}			
			else if ( mail_box_item.ZTYPE.equals("QUEST") )   
			{			
				
				
			}			

			// Already handled mails get the read overlay over the whole row.
			if ( mail_box_item.IS_DONE )  
			{
				BlockSprite = appDelegate.sprite("mailbox_read.png");	
				BlockSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				BlockSprite.setPosition(CGPoint.ccp(0.0f,0.0f));
				xMenuItem.addChild(BlockSprite);					
			}
			else
			{
				// Counts star mails still waiting among the shown rows.
				if (mail_box_item.ZTYPE.equals("STAR") ) 
					live_star++;
			}
		}		
		
		// The previous scroll layer, if any, is removed before a new one is built from menu_array.
		if ( itemscroll != null )
			removeChild(itemscroll, true);
		// Vertical scroll region starting at (12, 23) and 430 by 245.5, all scaled by Retina;
		// "VER" and "MailBox" are passed to the scroll builder as they stand.
		itemscroll = ItemScrollLayer2.MakeScroll(menu_array,CGRect.make(12*appDelegate.Retina, 23*appDelegate.Retina, 430*appDelegate.Retina, 245.5f*appDelegate.Retina),"VER","MailBox");							
		itemscroll.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));											
		itemscroll.setPosition(appDelegate.ccp(0.0f,0.0f));					
		this.addChild(itemscroll,Z.kScroll.value(),ItemScroll);		
		
		// Stops the polling in Check_MailBoxLoad and clears the delegate's new-mail flag.
		Make_Done = true;
		appDelegate.IS_NEW_MAILBOX = false;
		
		// Up to 4 rows need no scrolling, so both arrows show _d; with more rows the start state
		// is AT_LEFT.
		if( itemscroll.item_num <= 4 )
		{
			Controll_Arrow(ItemScroll_LR.scroll_none,ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(ItemScroll_LR.scroll_none,ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = ItemScroll_ArrowType.AT_LEFT;
		}	

		if ( AppDelegate.GET_ONCE == 1 )
		{
			// One waiting star is collected through its own button, so collect-all is offered only
			// for two or more.
			if ( live_star > 1 )
			{
				if ( GetAllMenu != null )
				{
					GetAllMenu.setIsTouchEnabled(true);
					GetAllMenu.setVisible(true);											
				}				
			}
		}
	}

	/**
	 * True while a pop-up of this scene is open; MailBtnTouch does nothing while it is set.
	 */
	public boolean IS_BUSY;
	
	/**
	 * Handles the get and confirm buttons of a row. Star mails are marked done and a star pop-up
	 * opens; the stars themselves are added in StarClosePopup. Message mails are marked read on
	 * first open, and their pop-up opens every time.
	 */
	public void MailBtnTouch(Object pSender) {	
		if ( IS_BUSY == false )
		{
			CCMenuItem btnitem = (CCMenuItem) pSender;
			// The button tag selects the row item, and the row tag selects the mail; both hold the
			// same index i set in Make_MailBox.
			CCMenuItem item = menu_array.get(btnitem.getTag());
			
			AppDelegate appDelegate = (AppDelegate) CCDirector
					.sharedDirector().getActivity().getApplication();
			
			MailBox mail_box_item = appDelegate.s_status.MailBox_List
					.get(item.getTag());
	
			if (mail_box_item.ZTYPE.equals("STAR") ) 
			{
				if ( !mail_box_item.IS_DONE )
				{
					// Stored for the pop-up text and for StarClosePopup, which adds it to the star
					// total.
					zval =  Integer.parseInt(mail_box_item.ZVAL);		
					// Set before the pop-up opens, so a second tap on this row does nothing even
					// if it gets through.
					mail_box_item.IS_DONE = true;
					
					CCSprite BlockSprite;
					BlockSprite = appDelegate.sprite("mailbox_read.png");
					BlockSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
					BlockSprite.setPosition(CGPoint.ccp(0.0f,0.0f));
					item.addChild(BlockSprite,Z.kScroll.value());			
					MakePopUp(PopUp_Type.POUP_Star, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.star_up));
					SoundEngine.sharedEngine().playEffect(CCDirector
							.sharedDirector().getActivity(), R.raw.btn_press);							
				}
			} 	
			else if ( mail_box_item.ZTYPE.equals("MESSAGE") )  
			{	
				if ( !mail_box_item.IS_DONE )
				{
					mail_box_item.IS_DONE = true;		
					// Swaps the new-mail icon (tag 33) for the read icon and adds the read
					// overlay, only the first time the mail is opened.
					item.removeChildByTag(33, true);
					CCSprite IconMailSprite;
					IconMailSprite = appDelegate.sprite("icon_mail_read.png");
					IconMailSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
					IconMailSprite.setPosition(CGPoint.ccp(10 ,item.getContentSize().height/2.0f - IconMailSprite.getContentSize().height/2.0f));
					item.addChild(IconMailSprite,Z.kScroll.value(), 33);	

					CCSprite BlockSprite;	
					BlockSprite = appDelegate.sprite("mailbox_read2.png");		
					BlockSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
					BlockSprite.setPosition(CGPoint.ccp(0.0f,0.0f));
					item.addChild(BlockSprite,Z.kScroll.value());						
				}

				// Opens the message pop-up even for mails already read.
				MakePopUpForMessage(mail_box_item);
				SoundEngine.sharedEngine().playEffect(CCDirector
						.sharedDirector().getActivity(), R.raw.btn_press);						
			} 	
			else if ( mail_box_item.ZTYPE.equals("QUEST") )   
			{			
				
				
			}
		}	
	}	
	
	/**
	 * Row background taps end here and do nothing; all actions go through the row buttons.
	 */
	public void Item_Selection_Callback( Object pSender )
	{	

	} 	
	
	/**
	 * OK button of the last pop-up built by MakePopUp, kept so StarClosePopup can hide it.
	 */
	public CCMenuItem CloseItemStar;
	
	/**
	 * Both items call CloseCallback; the second sits just behind and left of the close button.
	 */
	public void setCloseButton() {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();							
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png", "btn_close1_c.png", this,  "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		CloseMenuItem.setPosition(CGPoint.ccp(450*appDelegate.Retina,260*appDelegate.Retina));

		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png", "close_bg.png", this,  "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		CloseMenuItem2.setPosition(CGPoint.ccp(434*appDelegate.Retina,249*appDelegate.Retina));
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		CloseMenu.setPosition( appDelegate.ccp(0.0f,0.0f));
		this.addChild(CloseMenu,Z.kNormal.value());
	}	
	
	/**
	 * Set on the first close so later close taps cannot start a second scene change.
	 */
	public boolean enter_scene = false;
	
	/**
	 * Leaves the screen. It first stops the quest loop, then unschedules and removes the child
	 * layers, then replaces this scene with a new MainScene.
	 */
	public void CloseCallback(Object pSender) {
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
		if ( QuestLayer != null )
		{
			// In the movie-city area, closing is refused while the quest layer reports very busy
			// and the auto-quest option is off.
			if ( appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY 
					&& QuestLayer.IS_VERY_BUSY == true && appDelegate.s_status.Is_Quest_Auto == false )
			{
				return;
			}
			
			// Marks the quest layer busy before stopping its loop, so it does not act during the
			// teardown.
			QuestLayer.IS_BUSY = true;	
			QuestLayer.Stop_Roop();
		}
		
		if (enter_scene == false ) 
		{
			enter_scene = true;
							
			appDelegate.hiddenAd();	
			appDelegate.HiddenLoading();
			
			// Any exception during teardown is caught and ignored, so the scene change below still
			// happens.
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();

				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				if ( itemscroll != null )
					itemscroll.unscheduleAllSelectors();
				removeChild(topstatusLayer, true);						
				removeChild(itemscroll, true);				
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);	
				removeChild(questGuideLayer, true);				
				
				this.unscheduleAllSelectors();
				this.cleanup();					
			}
			catch (Exception e) {
			}
			
			// A new MainScene is created rather than going back to prevScene.
			CCDirector.sharedDirector().replaceScene(
					new MainScene());		
			
			SoundEngine.sharedEngine().playEffect(CCDirector
					.sharedDirector().getActivity(), R.raw.btn_close);					
			
		}
	}	
	
	/**
	 * Builds a centred pop-up with an OK button and the given text, and for star pop-ups a star
	 * icon with "+zval". It is added under tag 10000, and buttons stay disabled until one of the
	 * ClosePopup methods removes it.
	 */
	public void MakePopUp(PopUp_Type popup_type,String text)
	{								
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();	
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popup.setPosition( appDelegate.ccp(0.0f,0.0f));
		popup.setBgTypefull(true);

		// Star pop-ups close through StarClosePopup, which adds the stars first; other pop-ups go
		// straight to ClosePopup(Object).
		if ( popup_type == PopUp_Type.POUP_Star )
		{
			CloseItemStar = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this,  "StarClosePopup");
		}
		else
		{
			CloseItemStar = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this,  "ClosePopup");
		}
		
		CloseItemStar.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		CloseItemStar.setPosition(CGPoint.ccp(0.0f,0.0f));
		
		CCMenu popupMenu = CCMenu.menu(CloseItemStar);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		// The OK menu sits 35*Retina (50 - 15) below the pop-up's vertical centre, and Width_Gap
		// is taken from the width before centring.
		popupMenu.setPosition( appDelegate.ccp_reverse( (popup.getContentSize().width - appDelegate.Width_Gap)/2.0f - CloseItemStar.getContentSize().width/2.0f
				,(popup.getContentSize().height/2.0f -CloseItemStar.getContentSize().height/2.0f) - 50.0f*appDelegate.Retina +15 * appDelegate.Retina ));		
		popup.addChild(popupMenu);
		
		// longer texts get a smaller font
		int adjust_font;
		// Longer text gets a smaller font. For example, a 45-character text gives adjust 1, so the
		// size is 13 + font_adjust, scaled by Retina; under 20 characters gives 16 + font_adjust.
		if( text.length() >= 50 )
			adjust_font = 0;		
		else if( text.length() >= 40 && text.length() < 50 )
			adjust_font = 1;
		else if( text.length() >= 20 && text.length() < 40 )
			adjust_font = 2;		
		else
			adjust_font = 3;			 
			
		// Get_Trans_Ments fits the text into the 220*Retina label width at the same font size the
		// label uses.
		text = appDelegate.Get_Trans_Ments(text, 220*appDelegate.Retina, (12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);			
		
		CCLabel Textlabel = CCLabel.makeLabel(text,CGSize.make(220*appDelegate.Retina, 64*appDelegate.Retina),CCLabel.TextAlignment.CENTER,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);						
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		Textlabel.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width - appDelegate.Width_Gap)/2.0f - Textlabel.getContentSize().width/2.0f
				,(popup.getContentSize().height/2.0f -Textlabel.getContentSize().height/2.0f) + 15 * appDelegate.Retina));									
		popup.addChild(Textlabel);
		
		if ( popup_type == PopUp_Type.POUP_Star)
		{		
			CCSprite StarSprite ;				
			StarSprite = appDelegate.sprite("icon_star.png");									
			StarSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			
			popup.addChild(StarSprite);		
			
			Bitmap.Config conf = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);					
			CCLabelAtlas StarLabel = appDelegate.label("0","avatar_number.png",(int)(appDelegate.Retina)*6,(int)(appDelegate.Retina)*9,'+');
			CCTexture2D.setDefaultAlphaPixelFormat(conf);					
			StarLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			
			// Shows the amount stored by MailBtnTouch; for example, zval 5 gives "+5".
			String star=String.format("+%d",zval);
			StarLabel.setString(star);
			
			// Icon and number are centred together: the icon starts half of (icon width + 3*Retina
			// + number width) left of the centre.
			StarSprite.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width - appDelegate.Width_Gap)/2.0f - (StarSprite.getContentSize().width + 3*appDelegate.Retina + StarLabel.getContentSize().width)/2.0f
					,(popup.getContentSize().height/2.0f - CloseItemStar.getContentSize().height/2.0f) - 13.0f*appDelegate.Retina +15 * appDelegate.Retina));
			StarLabel.setPosition(appDelegate.ccp_reverse(StarSprite.getPosition().x + StarSprite.getContentSize().width + 3*appDelegate.Retina + appDelegate.n_Margin_X
					,popup.getContentSize().height/2.0f - CloseItemStar.getContentSize().height/2.0f - 12.0f*appDelegate.Retina +15 * appDelegate.Retina ));
			
			popup.addChild(StarLabel);	
		}
			
		// Tag 10000 is what every close method removes.
		addChild(popup,Z.kPop_up.value(),10000);
		// Blocks MailBtnTouch until a close method clears it.
		IS_BUSY = true;
		disable_btn();	
	}	

	/**
	 * OK handler of the star pop-up. It adds zval to the stored star total, plays the star
	 * animation, and closes the pop-up one second later through the float overload of ClosePopup.
	 */
	public void StarClosePopup(Object pSender)
	{
		// Hides the OK button so it cannot be pressed again during the one-second wait.
		CloseItemStar.setVisible(false);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();

		// Same string arithmetic as in Get_All_Star; for example, a total of "120" and zval 5
		// become "125".
		int After_Val_Star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		After_Val_Star = After_Val_Star + zval;
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String
				.valueOf(After_Val_Star));
		
		Ani_Item ani_star = new Ani_Item();		
		ani_star.ani_cate = Ani_CateGory.Ani_Star;
		ani_star.fix_type = Ani_Fix_Type.Nothing;
		ani_star.StartX = 230*appDelegate.Retina;
		ani_star.StartY = 160*appDelegate.Retina;
		ani_star.during_time = 0.5f;
		ani_star.update_type =   UpdateType.UP;
		ani_star.IS_IMG_ANI = true;
		ani_star.After_Val = zval;			
		
		animationLayer.GoAnimation(ani_star);
		// Delay so the star animation can run before the pop-up goes.
		this.schedule("ClosePopup", 1.0f);				
	}			
	
	/**
	 * Scheduled variant reached from StarClosePopup; it unschedules itself so it runs once.
	 */
	public void ClosePopup(float dt)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		this.unschedule("ClosePopup");	
		this.removeChildByTag(10000,true);		
		enable_btn();
		IS_BUSY = false;
	}			
	
	/**
	 * Button variant bound to non-star OK buttons; the unschedule has no effect when nothing was
	 * scheduled.
	 */
	public void ClosePopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		this.unschedule("ClosePopup");	
		this.removeChildByTag(10000,true);		
		enable_btn();
		IS_BUSY = false;
	}			
	
	/**
	 * Shows a message mail with its sender, its text, and close and reply buttons. The mail is
	 * kept in mail_box_selected so the reply pop-up and SendMessagePopup can reach the sender.
	 */
	public void MakePopUpForMessage(MailBox mail_box_item)
	{								
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();		
		
		mail_box_selected = mail_box_item;
		
		PopUpLayer Mainpopup = new PopUpLayer("pop_message_bg.png");
		Mainpopup.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		Mainpopup.setPosition( appDelegate.ccp(0.0f,0.0f));
						
		CCMenuItem OKItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this,  "CloseMessagePopup");
		OKItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		OKItem.setPosition(CGPoint.ccp(0.0f,0.0f));	
		
		CCMenuItem REPLYItem = appDelegate.item("btn_reply_n.png", "btn_reply_c.png", this,  "SendReplyPopup");
		REPLYItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		REPLYItem.setPosition(CGPoint.ccp(70*appDelegate.Retina,0.0f));	
		
		CCMenu popupMenu = CCMenu.menu(OKItem,REPLYItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		// Both buttons are centred as a pair: the menu starts 65*Retina left of the centre, and
		// the reply button is 70*Retina right of the close button.
		popupMenu.setPosition( appDelegate.ccp_reverse( (Mainpopup.getContentSize().width - appDelegate.Width_Gap)/2.0f - 65*appDelegate.Retina
				,87*appDelegate.Retina + appDelegate.n_Margin_Y));	
		
		Mainpopup.addChild(popupMenu);		

		String ments =String.format("From %s",appDelegate.Get_My_Name(mail_box_selected.SEND_NAME, 130*appDelegate.Retina, 14*appDelegate.Retina));
		CCLabel Textlabel = CCLabel.makeLabel(ments,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);										
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));																									
		Textlabel.setPosition(CGPoint.ccp(137*appDelegate.Retina,194*appDelegate.Retina));	
		Mainpopup.addChild(Textlabel);						

		// The whole message, all lines, is fitted to 200*Retina; the label box is 60*Retina high.
		String place_str = appDelegate.Get_Trans_Ments(mail_box_selected.ZVAL,200*appDelegate.Retina,(11+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))) * appDelegate.Retina);
		
		CCLabel Maillabel = CCLabel.makeLabel(place_str,CGSize.make(200*appDelegate.Retina, 60*appDelegate.Retina),CCLabel.TextAlignment.LEFT,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);
		Maillabel.setColor(ccColor3B.ccc3(0, 0, 50));		
		Maillabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		Maillabel.setPosition(CGPoint.ccp(140*appDelegate.Retina,127*appDelegate.Retina));	
		Mainpopup.addChild(Maillabel);			
		
		// Set before the pop-up is added, so MailBtnTouch ignores taps at once.
		IS_BUSY = true;
		addChild(Mainpopup,Z.kPop_up.value(),10000);		
		disable_btn();	
	}	
	
	/**
	 * Closes the message pop-up, turns input back on and reports the "quest17" trigger to the
	 * delegate.
	 */
	public void CloseMessagePopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		this.removeChildByTag(10000,true);		
		enable_btn();
		IS_BUSY = false;
		
		AppDelegate appDelegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();
		appDelegate.DoneTriger("quest17");				
	}	
	/**
	 * Swaps the message pop-up for the reply pop-up; IS_BUSY stays true because another pop-up
	 * replaces it at once.
	 */
	public void SendReplyPopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		// Removes the message pop-up so the reply pop-up can use the same tag 10000.
		this.removeChildByTag(10000,true);
		MakeMessageReplyPopUp();				
	}		
	/**
	 * Builds the reply pop-up and places the delegate's native edit box over it. The box position
	 * is chosen from the screen width and height and, for two device models, the model name.
	 */
	public void MakeMessageReplyPopUp()
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();		
		
		PopUpLayer Mainpopup = new PopUpLayer("pop_message_bg.png");
		Mainpopup.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		Mainpopup.setPosition( appDelegate.ccp(0.0f,0.0f));
						
		CCMenuItem SendItem = appDelegate.item("btn_send_n.png", "btn_send_c.png", this,  "SendMessagePopup");
		SendItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		SendItem.setPosition(CGPoint.ccp(70*appDelegate.Retina,0.0f));	

		CCMenuItem CloseItem = appDelegate.item("btn_cancel_n.png", "btn_cancel_c.png", this,  "CloseMakeMessagePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		CloseItem.setPosition(CGPoint.ccp(0.0f,0.0f));	
		
		CCMenu popupMenu = CCMenu.menu(SendItem,CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popupMenu.setPosition( appDelegate.ccp_reverse( (Mainpopup.getContentSize().width - appDelegate.Width_Gap)/2.0f - 65*appDelegate.Retina
				,87*appDelegate.Retina + appDelegate.n_Margin_Y));	
		
		Mainpopup.addChild(popupMenu);		
		
		// The edit box settings are stored on the delegate before ShowEditText, which reads them.
		appDelegate.EditLine=4;			
		appDelegate.EditSize=10.0f;
		// (int) applies to Retina before the multiplication, so Retina 1.5 becomes 1 and gives
		// width 190; the EditX and EditY values below are truncated the same way.
		appDelegate.EditWidth=190*(int)appDelegate.Retina;

		// edit box position depends on the screen size and on some device models
		if ( appDelegate.ori_with_v == 800 && appDelegate.displayHeight == 480 )
		{
			if( appDelegate.ModelEqual("IM-T100") == true )
			{
				appDelegate.EditX=(int)appDelegate.Retina*156;		
				appDelegate.EditY=(int)appDelegate.Retina*146;			
			}
			else
			{
				appDelegate.EditX=(int)appDelegate.Retina*150;		
				appDelegate.EditY=(int)appDelegate.Retina*131;	
			}
		}
		else if ( appDelegate.ori_with_v == 960 && appDelegate.displayHeight == 540 )
		{
			appDelegate.EditX=(int)appDelegate.Retina*167;		
			appDelegate.EditY=(int)appDelegate.Retina*133;					
		}			
		else if ( appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 720 )
		{
			if ( appDelegate.Retina > 1.0f )
			{
				appDelegate.EditX=(int)appDelegate.Retina*171;		
				appDelegate.EditY=(int)appDelegate.Retina*133;						
		
			}
			else
			{
				// On this screen size with Retina at 1.0 or below, fixed values are used and not
				// scaled.
				appDelegate.EditX=161;		
				appDelegate.EditY=134;								
			}			
		}
		else if ( appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 800 )
		{	
			if ( appDelegate.Retina > 1.0f )
			{
				if ( appDelegate.ModelEqual("SHV-E140") == true )
				{
					appDelegate.EditX=(int)appDelegate.Retina*149;		
					appDelegate.EditY=(int)appDelegate.Retina*160;								
				}
				else
				{
					appDelegate.EditX=(int)appDelegate.Retina*149;		
					appDelegate.EditY=(int)appDelegate.Retina*138;								
				}
			}
			else
			{
				appDelegate.EditX=143;		
				appDelegate.EditY=145;						
			}					
		}					
		else if ( appDelegate.ori_with_v == 1024 && appDelegate.displayHeight == 600 )
		{
			appDelegate.EditX=(int)appDelegate.Retina*162;		
			appDelegate.EditY=(int)appDelegate.Retina*140;							
		}
		
		else if ( appDelegate.ori_with_v == 480 && appDelegate.displayHeight == 320 )
		{
			appDelegate.EditX=(int)appDelegate.Retina*131;		
			appDelegate.EditY=(int)appDelegate.Retina*134;							
		}				
		else if ( appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 768 )
		{
			appDelegate.EditX=(int)appDelegate.Retina*150;		
			appDelegate.EditY=(int)appDelegate.Retina*131;							
		}								
		else
		{
			// Screen sizes not listed above get these values.
			appDelegate.EditX=(int)appDelegate.Retina*150;		
			appDelegate.EditY=(int)appDelegate.Retina*131;						
		}
		
		// Starts the edit box with an empty default text.
		appDelegate.EditText_default="";
		appDelegate.ShowEditText();	

		String tmep =appDelegate.Get_My_Name(mail_box_selected.SEND_NAME, 130*appDelegate.Retina, 14*appDelegate.Retina);
		String To_Name=String.format("TO: %s",tmep);
		CCLabel Textlabel = CCLabel.makeLabel(To_Name,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))))*appDelegate.Retina);										
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));																									
		Textlabel.setPosition(CGPoint.ccp(137*appDelegate.Retina,194*appDelegate.Retina));	
		Mainpopup.addChild(Textlabel);							
		
		// Added at z 10000 rather than kPop_up, with the same tag 10000 that the close methods
		// remove.
		this.addChild(Mainpopup,10000,10000);		
		disable_btn();					
	}	
	
	/**
	 * Sends the typed reply to the mail's sender with an asynchronous HTTP POST, then closes the
	 * reply pop-up without waiting for the answer. Null, blank or too-long text does not send
	 * anything.
	 */
	public void SendMessagePopup(Object pSender)
	{	
		AppDelegate appDelegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();				
		
		zMessage=appDelegate.EditText_Str;

		if ( zMessage != null )
		{
			// More than 400 characters only shows a toast; the pop-up stays open so the text can
			// be shortened.
			if ( zMessage.length() > 400 )
			{
				appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.msg_too_long));
			}
			else
			{
				// Text made only of spaces is ignored and nothing happens.
				if ( !zMessage.replaceAll(" ", "").equals("") )
				{
					AsyncHttpClient client = new AsyncHttpClient();

					RequestParams params = new RequestParams() ;  
				  	params.put("action","insert_network");

					params.put("SEND_UDID",appDelegate.uniqueGlobalDeviceIdentifier());
					// Spaces in the sender name and in the message are replaced with "&nbsp;"
					// before sending.
					params.put("SEND_NAME",appDelegate.s_chracter.name.replaceAll(" ", "&nbsp;"));	
					// Addressed to the device id that sent the selected mail.
					params.put("GET_UDID",mail_box_selected.SEND_UDID);			
					params.put("ZTYPE","MESSAGE");											
					params.put("ZVAL",zMessage.replaceAll(" ", "&nbsp;"));
					params.put("ISGET","NO");											
					// The answer arrives later on the handler below, after CloseMakeMessagePopup2
					// has already closed the pop-up.
					client.post("http://game.example/sng",params,new AsyncHttpResponseHandler() {						
						@Override
						public void onSuccess(String response) {
							
							AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
							
							// A response containing "Network!MessageDone" counts as a sent
							// message; its second space-separated word is passed to Push_Message,
							// so a reply without a second word would make the index throw.
							if (response.indexOf("Network!MessageDone") != -1) {
								
								// Other scenes that may still be referenced on the delegate also
								// get their send button re-enabled and a done pop-up.
								if ( appDelegate.mybookscene != null )
								{
									appDelegate.mybookscene.enableSeneMessage();	
									appDelegate.mybookscene.MakePopUp(PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.msg_done));
								}		
								
								if ( appDelegate.mybookprofilescene != null )
								{
									appDelegate.mybookprofilescene.enableSeneMessage();	
									appDelegate.mybookprofilescene.MakePopUp(PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.msg_done));	
								}		
								
								appDelegate.Push_Message("Message", response.split(" ")[1], "push_get_msg",appDelegate.s_chracter.name);
								// The done pop-up for this scene is shown one second later through
								// MessageDoneMsg.
								MailBoxScene.this.schedule("MessageDoneMsg",1.0f);
							}
							
							// A "Network!StarDone" response sends a like push with the second word
							// of the response.
							if (response.indexOf("Network!StarDone") != -1) {
								
								appDelegate.Push_Message("Like", response.split(" ")[1], "push_get_like",appDelegate.s_chracter.name);	
							}									
							
						}
					});			
										
					CloseMakeMessagePopup2();						
					SoundEngine.sharedEngine().playEffect(CCDirector
							.sharedDirector().getActivity(), R.raw.mail_send);								
				}
			}				
		}
	}		
	
	/**
	 * Cancel handler of the reply pop-up. It removes the pop-up, hides the native edit box, turns
	 * input back on and reports the "quest17" trigger.
	 */
	public void CloseMakeMessagePopup(Object pSender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector
				.sharedDirector().getActivity(), R.raw.btn_press);
		
		this.removeChildByTag(10000,true);		
		enable_btn();

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// KEYBOARD_BUSY is reset only when IS_UP is set.
		if ( IS_UP == true )
			appDelegate.KEYBOARD_BUSY=false;
		
		appDelegate.HiddenEditText();			
		IS_BUSY = false;
		
		appDelegate.DoneTriger("quest17");		
	}	
	/**
	 * Same as CloseMakeMessagePopup without the button sound; SendMessagePopup calls it right
	 * after posting.
	 */
	public void CloseMakeMessagePopup2()
	{
		this.removeChildByTag(10000,true);		
		enable_btn();
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if ( IS_UP == true )
			appDelegate.KEYBOARD_BUSY=false;
		
		appDelegate.HiddenEditText();			
		IS_BUSY = false;
		
		appDelegate.DoneTriger("quest17");
	}	
	/**
	 * Scheduled one second after a successful send; it unschedules itself so the done pop-up
	 * appears once.
	 */
	public void MessageDoneMsg(float dt)
	{
		MakePopUp(PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.msg_done));
		this.unschedule("MessageDoneMsg");			
	} 	
	
	/**
	 * Re-enables touch on every control this scene owns and shows the quest guide again. Each
	 * target is null-checked because this can run before the list or collect-all button exist.
	 */
	public void enable_btn()
	{		
		if ( QuestLayer != null )
			QuestLayer.IS_BUSY = false;	
		
		if ( questGuideLayer != null )
			questGuideLayer.ShowGuide();
				
		if ( GetMenu_Confirm != null )
			GetMenu_Confirm.setIsTouchEnabled(true);
		
		if ( GetMenu != null )
			GetMenu.setIsTouchEnabled(true);
		
		if ( CloseMenu != null )
			CloseMenu.setIsTouchEnabled(true);					

		if ( itemscroll != null )
			itemscroll.setIsTouchEnabled(true);						
		
		if ( topstatusLayer != null )
			topstatusLayer.enableMenuBtn();
		
		if ( AppDelegate.GET_ONCE == 1 )
		{
			if ( GetAllMenu != null )
				GetAllMenu.setIsTouchEnabled(true);			
		}		
	}	
	
	/**
	 * Mirror of enable_btn. It turns off touch on the same controls, marks the quest layer busy
	 * and hides the guide while a pop-up or the loading cover is up.
	 */
	public void disable_btn()
	{
		if ( QuestLayer != null )
			QuestLayer.IS_BUSY = true;	
		
		if ( questGuideLayer != null )
			questGuideLayer.HiddenGuide();
		
		if ( GetMenu_Confirm != null )
			GetMenu_Confirm.setIsTouchEnabled(false);
		
		if ( GetMenu != null )
			GetMenu.setIsTouchEnabled(false);	
		
		if ( CloseMenu != null )
			CloseMenu.setIsTouchEnabled(false);			

		if ( itemscroll != null )
			itemscroll.setIsTouchEnabled(false);							
		
		if ( topstatusLayer != null )
			topstatusLayer.disableMenuBtn();	
		
		if ( AppDelegate.GET_ONCE == 1 )
		{
			if ( GetAllMenu != null )
				GetAllMenu.setIsTouchEnabled(false);			
		}			
		
	}		
}
