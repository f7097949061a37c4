package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SNSLayer;
import com.galrivel.MovieStar.data.Friend;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Scene for sending and receiving gifts with friends. Friend and item data arrive asynchronously,
 * so the scene polls with scheduled checks and keeps its buttons locked until the data is ready.
 */
public class PresentScene extends CCScene {

	public int load_count;
	public int iap_set_load_count;
	public boolean FRIEND_LOAD_DONE;
	public ArrayList<Friend> friend_array;
	public ArrayList<Friend> last_friend_array;
	public ArrayList<String> selected_friends;
	public ArrayList<String> Free_Gift_Done_friends;

	public AppDelegate.Present_Tap Now_tap;

	/**
	 * Draw order for children, from 0 (back) to 5 (front). The invite popup is added at 10000 so
	 * it sits above all of these.
	 */
	public enum Z 
	{
		kBg(0), kScroll(1), kScroll_f(2), kNormal(3), kTop(4), KTTop(5);

		private final int value;

		public int value()
		{
			return value;
		}

		Z(int value)
		{
			this.value = value;
		}
	}	

	public CCSprite LoadingSprite;
	public boolean isLoading;
	public CCSprite IAP_Loading_Back;
	public CCMenuItem CT_GetMenuItem;	
	public boolean Paging_Busy;
	public int nowPaging;
	public CCMenu PagingMenu;
	public CCMenu PresentTitleMenu1;
	public CCMenu CloseBtnmenu;
	public CCMenu InviteMenu;
	public SNSLayer SnsPopup;

	public int lastIndex;
	public boolean IS_GIFT_NEW_DONE;
	public boolean SELECT_GIFT;

	public void PrevCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		// While a page change is running, taps are ignored. The paging menu is hidden and made
		// untouchable before the bounds check.
		if(!Paging_Busy)
		{
			PagingMenu.setVisible(false);
			PagingMenu.setIsTouchEnabled(false);
			if(nowPaging > 0)
			{
				@SuppressWarnings("unused")
				AppDelegate application = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
				// The page change runs 0.1 s later through realPrev rather than directly.
				schedule("realPrev",0.1f);
			}
		}
	}
	public void realPrev(float dt)
	{
		// Unscheduled first so this runs once per tap instead of repeating every 0.1 s.
		unschedule("realPrev");
		Paging_Busy = true;
		nowPaging--;
		Set_Friend();
	}

	@SuppressWarnings("unused")
	public void NextCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		if(!Paging_Busy)
		{
			PagingMenu.setVisible(false);
			PagingMenu.setIsTouchEnabled(false);
			// ten friends per page
			int lastp = lastIndex/10;
			if(nowPaging<lastp)
			{
				AppDelegate application = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
				schedule("realNext",0.1f);
			}
		}
	}
	public void realNext(float dt)
	{
		unschedule("realNext");
		Paging_Busy = true;
		nowPaging++;
		Set_Friend();
	}

	public QuestCheckLayer QuestLayer;
	public void DoneLoading(float dt)
	{
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		// isLoading becomes true on the first pass, so this setup runs only once.
		if(!isLoading)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			PresentTitleMenu1.setVisible(true);
			PresentTitleMenu1.setIsTouchEnabled(true);
			CloseBtnmenu.setIsTouchEnabled(true);
			unschedule("DoneLoading");

			SELECT_GIFT = true;

			load_count = 0;
			iap_set_load_count = 0;
			schedule("Check_Iap_Setting",0.5f);

			appDelegate.ShowLoading();

			// The title menu was just enabled, but it stays locked until Check_Load_Friend
			// finishes or times out.
			PresentTitleMenu1.setIsTouchEnabled(false);
			schedule("Check_Load_Friend",1.0f);

			// Check_Load_Friend first fires at least 1 s after it is scheduled, so these lists
			// exist before Set_Friend can run.
			friend_array = new ArrayList<Friend>();
			last_friend_array = new ArrayList<Friend>();
			selected_friends = new ArrayList<String>();
			Free_Gift_Done_friends = new ArrayList<String>();

			appDelegate.hiddenAd();

			QuestLayer.Go_Roop();
		}
	}

	public void Check_Iap_Setting(float dt)
	{
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		if(appDelegate.IAP_LIST_LOAD_APPLE_ALMOST_DONE)
		{
			setPresent();
			unschedule("Check_Iap_Setting");
			// The loading indicator is hidden here only if friends have already finished loading.
			if(FRIEND_LOAD_DONE)
			{
				appDelegate.HiddenLoading();
			}
		}
		else
		{
			// stop waiting for the item list after a few checks
			iap_set_load_count++;
			// Checks run every 0.5 s, and the sixth miss gives up, so the wait is about 3 s.
			if(iap_set_load_count > 5)
			{
				setPresent();
				unschedule("Check_Iap_Setting");
				if(FRIEND_LOAD_DONE)
				{
					appDelegate.HiddenLoading();
				}
			}
		}
	}

	public QuestGuideLayer questGuideLayer;
	public void restart_quest_guide()
	{
		questGuideLayer.StartGuide();
	}

	public void show_quest_guide()
	{
		questGuideLayer.ShowGuide();
	}

	public void hidden_quest_guide()
	{
		questGuideLayer.HiddenGuide();
	}


	public void load_friend_again()
	{
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		if(!appDelegate.FRIEND_BUSY)
		{
			appDelegate.Get_Add_Friend();
		}

		if(AppDelegate.KAKAO_BINARY == 1)
		{
			if(appDelegate.KaKao_appFriends != null )
			{
				if(appDelegate.my_friend_list != null)
				{
					if(appDelegate.KaKao_appFriends.size() > 0)
					{
						// A fresh fetch is requested only when the platform returned friends but
						// the local list has at most one entry. The loaded flag is cleared before
						// the request.
						if(appDelegate.my_friend_list.size() <= 1)
						{
							appDelegate.KaKao_Friend_Load_GAE = false;
							appDelegate.Get_KaKao_Friends_From_GAE();
						}
					}
				}
			}
		}
		else if(AppDelegate.CHINA_BINARY == 1)
		{
			if(appDelegate.RenRen_friends != null )
			{
				if(appDelegate.my_friend_list != null)
				{
					if(appDelegate.RenRen_friends.size() > 0)
					{
						if(appDelegate.my_friend_list.size() <= 1)
						{
							appDelegate.RenRen_Friend_Load_GAE = false;
							appDelegate.Get_RenRen_Friends_From_GAE();
						}
					}
				}
			}
		}
	}


	public void Check_Load_Friend(float dt)
	{
		load_count++;
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		// give up waiting for the friend list after ten checks
		if(load_count>=10)
		{
			appDelegate.FRIEND_BUSY = false;
			if(PresentTitleMenu1 != null)
			{
				PresentTitleMenu1.setIsTouchEnabled(true);
			}
			unschedule("Check_Load_Friend");
			nowPaging = 0;
			Set_Friend();
			FRIEND_LOAD_DONE = true;
			setNewGift();
			questGuideLayer.StartGuide();
		}
		else
		{
			if(AppDelegate.KAKAO_BINARY==1)
			{
				if(appDelegate.KaKao_Friend_Load_GAE)
				{
					IAP_Loading_Back.setVisible(false);
					PresentTitleMenu1.setIsTouchEnabled(true);
					unschedule("Check_Load_Friend");
					nowPaging = 0;
					Set_Friend();
					FRIEND_LOAD_DONE = true;
					setNewGift();
					questGuideLayer.StartGuide();
				}
			}
			else
			{	
				// With a Facebook session, this waits for its friend list. Without one, it only
				// waits for the add-friend load.
				if((appDelegate.IS_FB_SESSION_OK && appDelegate.FB_FRIEND_LOAD) || appDelegate.IS_FB_SESSION_OK == false)
				{
					if(appDelegate.IS_ADD_FRIEND_LOADING)
					{
						if(PresentTitleMenu1 != null)
						{
							PresentTitleMenu1.setIsTouchEnabled(true);
						}
						unschedule("Check_Load_Friend");
						nowPaging = 0;
						Set_Friend();
						// FRIEND_LOAD_DONE also gates InviteCallback, so the invite button does
						// nothing until one of these branches has run.
						FRIEND_LOAD_DONE = true;
						setNewGift();
						questGuideLayer.StartGuide();
					}
				}
			}
		}
	}
	/**
	 * A lighter version of Check_Load_Friend, scheduled by CloseInvitePopup. It keeps the current
	 * page and does not show the new-gift badge or start the guide. The Kakao flag is not checked
	 * because that popup only opens in non-Kakao, non-China builds.
	 */
	public void Check_Load_Friend2(float dt)
	{
		load_count++;
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		if(load_count>=10)
		{
			appDelegate.FRIEND_BUSY = false;
			unschedule("Check_Load_Friend2");
			Set_Friend();
			FRIEND_LOAD_DONE = true;
		}
		else
		{
			if((appDelegate.IS_FB_SESSION_OK && appDelegate.FB_FRIEND_LOAD) || appDelegate.IS_FB_SESSION_OK == false)
			{
				if(appDelegate.IS_ADD_FRIEND_LOADING)
				{
					unschedule("Check_Load_Friend2");
					Set_Friend();
					FRIEND_LOAD_DONE = true;
				}
			}
		}
	}
	public void setNewGift()
	{
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());

		// IS_GIFT_NEW_DONE stops the badge from being added twice under the same tags 2012 and
		// 2011.
		if(appDelegate.IS_NEW_GIFT&&IS_GIFT_NEW_DONE==false)
		{
			CCSprite NewImg = appDelegate.sprite("btn_mail_new.png");
			NewImg.setAnchorPoint(CGPoint.ccp(0, 0));
			NewImg.setPosition(CGPoint.ccp(CT_GetMenuItem.getContentSize().width-NewImg.getContentSize().width,0));
			CT_GetMenuItem.addChild(NewImg,2012,2012);

			CCSprite ArrowImg = appDelegate.sprite("btn_mail_arrow.png");
			ArrowImg.setAnchorPoint(CGPoint.ccp(0, 0));
			// This reduces to width - 2*Retina, so the arrow sits 2*Retina left of the button's
			// right edge and 10*Retina up.
			ArrowImg.setPosition(CGPoint.ccp(CT_GetMenuItem.getContentSize().width-NewImg.getContentSize().width+NewImg.getContentSize().width-2*appDelegate.Retina,10*appDelegate.Retina));
			CT_GetMenuItem.addChild(ArrowImg,2011,2011);

			CCFiniteTimeAction move1 = CCMoveBy.action_3( 0.5f, CGPoint.ccp( 3* appDelegate.Retina,3* appDelegate.Retina) );
			CCIntervalAction seq = CCSequence.actions( move1, move1.reverse());
			// Each half moves out by (3,3)*Retina and back over 1 s. A full cycle takes 2 s and
			// ends where it started, so repeating it forever never drifts.
			CCRepeatForever action = CCRepeatForever.action( CCSequence.actions( seq, seq.reverse()) );

			ArrowImg.runAction(action);
			IS_GIFT_NEW_DONE = true;
			SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
		}
	}

	public void setFuncButton()
	{
		CCSprite DecoSprite;
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());

		CCMenuItem CT_SentMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png",this, "T_SendCallback");
		CT_SentMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_SentMenuItem.setPosition(CGPoint.ccp(5*appDelegate.Retina,228*appDelegate.Retina));

		// font_adjust goes through Integer.parseInt, so it must be an integer string. Otherwise a
		// NumberFormatException is thrown. The size is (14 + adjust) * Retina.
		CCLabel SentTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.send_present), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);

		SentTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		SentTitleLabel.setPosition(CGPoint.ccp(CT_SentMenuItem.getContentSize().width/2-SentTitleLabel.getContentSize().width/2, CT_SentMenuItem.getContentSize().height/2-SentTitleLabel.getContentSize().height/2));
		CT_SentMenuItem.addChild(SentTitleLabel);

		CCMenuItem CT_PaidSentMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png",this, "T_SentCallback");
		CT_PaidSentMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_PaidSentMenuItem.setPosition(CGPoint.ccp(CT_SentMenuItem.getPosition().x+CT_SentMenuItem.getContentSize().width+5*appDelegate.Retina,228*appDelegate.Retina));

		CCLabel PaidSentTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.sent_present), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);

		PaidSentTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		PaidSentTitleLabel.setPosition(CGPoint.ccp(CT_PaidSentMenuItem.getContentSize().width/2-PaidSentTitleLabel.getContentSize().width/2, CT_PaidSentMenuItem.getContentSize().height/2-PaidSentTitleLabel.getContentSize().height/2));
		CT_PaidSentMenuItem.addChild(PaidSentTitleLabel);

		// Kept as a field because setNewGift attaches the badge and arrow to this item.
		CT_GetMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png",this, "T_GetCallback");

		CT_GetMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_GetMenuItem.setPosition(CGPoint.ccp(CT_PaidSentMenuItem.getPosition().x+CT_PaidSentMenuItem.getContentSize().width+5*appDelegate.Retina,228*appDelegate.Retina));

		CCLabel GetTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_present), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);

		GetTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// Centered on CT_SentMenuItem's size, which uses the same background image.
		GetTitleLabel.setPosition(CGPoint.ccp(CT_SentMenuItem.getContentSize().width/2-GetTitleLabel.getContentSize().width/2, CT_SentMenuItem.getContentSize().height/2-GetTitleLabel.getContentSize().height/2));
		CT_GetMenuItem.addChild(GetTitleLabel);

		PresentTitleMenu1 = CCMenu.menu(CT_SentMenuItem,CT_PaidSentMenuItem,CT_GetMenuItem);
		PresentTitleMenu1.setAnchorPoint(CGPoint.ccp(0,0));
		PresentTitleMenu1.setPosition(appDelegate.ccp(0,0));
		addChild(PresentTitleMenu1,Z.kTop.value());
		// Starts hidden and untouchable. DoneLoading shows it.
		PresentTitleMenu1.setVisible(false);
		PresentTitleMenu1.setIsTouchEnabled(false);
		
		CCMenuItem InviteMenuItem;
		
		// Kakao builds use their own invite art plus a decoration that sticks out to the left of
		// the button.
		if(AppDelegate.KAKAO_BINARY==0)
		{
			InviteMenuItem = appDelegate.item("invite_friends_btn.png", "invite_friends_btn.png",this, "InviteCallback");
			InviteMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
			InviteMenuItem.setPosition(CGPoint.ccp(358*appDelegate.Retina,228*appDelegate.Retina));

			CCLabel InviteLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_f_title), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);

			InviteLabel.setAnchorPoint(CGPoint.ccp(0, 0));
			InviteLabel.setPosition(CGPoint.ccp(InviteMenuItem.getContentSize().width/2-InviteLabel.getContentSize().width/2, InviteMenuItem.getContentSize().height/2-InviteLabel.getContentSize().height/2));
			InviteLabel.setColor(ccColor3B.ccc3(255, 0, 150));
			InviteMenuItem.addChild(InviteLabel);
		}
		else
		{
			InviteMenuItem = appDelegate.item("invite_friend_kakao_btn.png","invite_friend_kakao_btn_t.png",this, "InviteCallback");
			InviteMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
			InviteMenuItem.setPosition(CGPoint.ccp(357.7f*appDelegate.Retina, 228.0f*appDelegate.Retina));
			
			DecoSprite = appDelegate.sprite2("kakao_invite.png");
			DecoSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			DecoSprite.setPosition(CGPoint.ccp(-DecoSprite.getContentSize().width+13*appDelegate.Retina, 10*appDelegate.Retina));
			InviteMenuItem.addChild(DecoSprite);
		}				

		InviteMenu = CCMenu.menu(InviteMenuItem);
		InviteMenu.setAnchorPoint(CGPoint.ccp(0,0));
		InviteMenu.setPosition(appDelegate.ccp(0,0));
		addChild(InviteMenu,Z.kTop.value());
		
	}

	public void InviteCallback(Object sender)
	{
		if(FRIEND_LOAD_DONE)
		{

			if(AppDelegate.KAKAO_BINARY==1)
			{
				KaKaoInviteScene scene = new KaKaoInviteScene();
				scene.IS_MOVIEBOOK = false;
				CCDirector.sharedDirector().replaceScene(scene);
			}
			else
			{
				AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
				if(AppDelegate.CHINA_BINARY==1)
				{ 
					appDelegate.RENREN_INVITE_POSTING();
				}
				else
				{					
					SnsPopup = new SNSLayer();
					SnsPopup.setAnchorPoint(CGPoint.ccp(0,0));
					SnsPopup.setPosition(appDelegate.ccp(0,0));

					CCMenuItem CloseItem = appDelegate.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseInvitePopup");
					CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
					CloseItem.setPosition(CGPoint.ccp(0,0));

					CCMenu popupMenu = CCMenu.menu(CloseItem);
					popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
					popupMenu.setPosition(appDelegate.ccp_reverse((SnsPopup.getContentSize().width-appDelegate.Width_Gap)/2-CloseItem.getContentSize().width/2+152*appDelegate.Retina, SnsPopup.getContentSize().height/2-CloseItem.getContentSize().height/2+90*appDelegate.Retina));
					SnsPopup.addChild(popupMenu);

					// Tag 10000 is what CloseInvitePopup removes.
					addChild(SnsPopup, 10000, 10000);
					disable_btn();
				}
			}
		}
	}

	public void CloseInvitePopup(Object sender)
	{
		// Closing is ignored while the popup reports IS_BUSY.
		if(!SnsPopup.IS_BUSY)
		{
			AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.HiddenEditText();
			SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			removeChildByTag(10000, true);
			enable_btn();

			load_friend_again();
			// Reset so Check_Load_Friend2 gets its full ten 1 s checks.
			load_count = 0;
			appDelegate.ShowLoading();
			schedule("Check_Load_Friend2",1.0f);
		}
	}

	public void setTapType(AppDelegate.Present_Tap tap)
	{
		SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);

		// Only these three values change Now_tap. Any other value leaves it as it was, but the
		// sound still plays.
		if(tap == AppDelegate.Present_Tap.PT_SEND)
		{
			Now_tap = AppDelegate.Present_Tap.PT_SEND;
		}
		else if(tap == AppDelegate.Present_Tap.PT_GET)
		{
			Now_tap = AppDelegate.Present_Tap.PT_GET;
		}
		else if(tap == AppDelegate.Present_Tap.PT_SENT)
		{
			Now_tap = AppDelegate.Present_Tap.PT_SENT;
		}
	}

};
