package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.data.Present;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class PresentScene extends CCScene{
	
	/**
	 * Z-order values for addChild. Higher values draw above lower ones.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kScroll_f(2),
		kNormal(3),
		kTop(4),
		KTTop(5);
		
		private final int value; 
		public int value(){return value;}
		Z(int value) { this.value = value; } 
	};
	
	public boolean FIRST = true;
	public boolean FRIEND_LOAD_DONE;
	public boolean Make_Done;
	public CCLabel PagingLabel;
	public CCMenu PagingMenu;
	public CCMenuItem CT_GetMenuItem;
	public CCMenuItem pickItemMenu;
	public CCSprite PresentBGSprite;
	public CCSprite BgSpriteTop2;
	public CCLabel NoGiftMentsLabel;
	public CCLabel GetGiftListLabel;
	public CCLabel ChooseGiftLabel;
	public CCMenu presentMenu;
	public ArrayList<Present> presentList;
	public CCMenu PresentTitleMenu1;
	public QuestGuideLayer questGuideLayer;
	public AppDelegate.Present_Tap Now_tap;
	
	CCMenu GetAllMenu;
	int pres_count = 0;
	
	public void T_SendCallback(Object sender)
	{
		// Leaving the get tab is blocked until its presents are built, and every tab waits for the
		// friend load.
		if(Now_tap == AppDelegate.Present_Tap.PT_GET && !Make_Done) return;
		if(!FRIEND_LOAD_DONE) return;

		setTapType(AppDelegate.Present_Tap.PT_SEND);
		
		HideGetPresent();
		HideSentPresent();
		ShowSendPresent();
		
		// Quest 16's guide starts when the send tab opens.
		if("quest16".equals(((AppDelegate)((CCDirector) CCDirector.sharedDirector()).getActivity().getApplication()).s_status.Now_Quest_Id))
		{
			questGuideLayer.StartGuide();
		}
		
		PagingMenu.setVisible(true);
		PagingMenu.setIsTouchEnabled(true);
		PagingLabel.setVisible(true);
	}
	
	public void T_SentCallback(Object sender)
	{
		if(!FRIEND_LOAD_DONE) return;
		
		setTapType(AppDelegate.Present_Tap.PT_SENT);

		HideSendPresent();
		HideGetPresent();
		ShowSentPresent();
		
		Make_Sent_Present();
		
		// Paging controls are used only on the send tab. The sent and get tabs hide them and turn
		// their touch off.
		PagingMenu.setVisible(false);
		PagingMenu.setIsTouchEnabled(false);
		PagingLabel.setVisible(false);
	}
	
	public void T_GetCallback(Object sender)
	{
		// The guide is hidden and tags 2011/2012 are removed even when the tab switch below is
		// refused for friends not yet loaded.
		questGuideLayer.HiddenGuide();
	
		CT_GetMenuItem.removeChildByTag(2012, true);
		CT_GetMenuItem.removeChildByTag(2011, true);
		
		if(!FRIEND_LOAD_DONE) return;
		
		setTapType(AppDelegate.Present_Tap.PT_GET);

		HideSendPresent();
		HideSentPresent();
		ShowGetPresent();
		
		schedule("Check_PresentLoad", 1.0f);
		
		// FRIEND_LOAD_DONE is already true here, so only Make_Done decides whether to block input
		// and poll every 0.5s.
		if(!Make_Done || !FRIEND_LOAD_DONE)
		{
			AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
					.getActivity().getApplication();
			appDelegate.ShowLoading();
			PresentTitleMenu1.setIsTouchEnabled(false);
			// Resets the poll counter so Done_Get_Present's 10-tick limit counts from this tap.
			pres_count = 0;
			schedule("Done_Get_Present", 0.5f);
		}
		
		PagingMenu.setVisible(false);
		PagingMenu.setIsTouchEnabled(false);
		PagingLabel.setVisible(false);
	}

	public void Done_Get_Present(float d)
	{
		AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
				.getActivity().getApplication();
		
		pres_count++;
		
		// && binds tighter than ||, so polling ends once both loads are done, or on the 11th tick
		// whatever the state. At 0.5s per tick that is about 5.5 seconds.
		if(Make_Done && FRIEND_LOAD_DONE || pres_count > 10)
		{
			questGuideLayer.ShowGuide();
			appDelegate.HiddenLoading();
			
			PresentTitleMenu1.setIsTouchEnabled(true);
			
			// The "no gift" label appears only after the gift load finished with an empty result.
			if(appDelegate.IS_LOAD_GIFT && appDelegate.EMPTY_GIFT)
			{
				NoGiftMentsLabel.setVisible(true);
			}
			// Stops this poll so loading is hidden and the guide shown only once.
			unschedule("Done_Get_Present");
			
			if("quest15".equals(appDelegate.s_status.Now_Quest_Id))
			{
				questGuideLayer.StartGuide();
			}
		}
	}
	
	public void setPresent()
	{
		int index;
		AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
				.getActivity().getApplication();
			
		ArrayList<CCMenuItem> PresentMenuItem = new ArrayList<CCMenuItem>();
		
		int gift_size = presentList.size();   
		
		// With AIR_TICKET set to 1, the last entry of presentList gets no button.
		if(AppDelegate.AIR_TICKET == 1) 
		{
			gift_size = gift_size - 1;
		}
		
		for(int i = 0; i < gift_size; i++)
		{
			index = i + 1;
			Present present = presentList.get(i);
			
			String img_name_t = String.format("%s.png", present.itemid);
			
			CCMenuItem preMenuItem;
			
			// Slots 11-15, the third row, use the cash background.
			if(10 < index && index <= 15)
			{
				preMenuItem = appDelegate.item("Gift_Bg_Cash_n.png", "Gift_Bg_Cash_c.png", this, "SelectPresent");
			}
			else
			{
				preMenuItem = appDelegate.item("Gift_Bg.png", "Gift_Bg_t.png", this, "SelectPresent");
			}

			preMenuItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			
			CCSprite GiftSprite = appDelegate.sprite(img_name_t);
			GiftSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			GiftSprite.setPosition(CGPoint.ccp(preMenuItem.getContentSize().width/2-GiftSprite.getContentSize().width/2, preMenuItem.getContentSize().height/2-GiftSprite.getContentSize().height/2));
			
			preMenuItem.addChild(GiftSprite);
			
			// horizontal offset of the item within its row of five
			int j = index % 5;
			
			float adjust;
			
			// Column 0 means the fifth slot, so it shifts by four item widths plus four one-Retina
			// gaps. Otherwise the shift is (j-1) widths plus (j-1) gaps. With width 80 and Retina
			// 1, index 3 gives 162 and index 5 gives 324.
			if(j == 0)
			{
				adjust = preMenuItem.getContentSize().width*4+1*appDelegate.Retina*4;
			}
			else if(j == 1)
			{
				adjust = 0;
			}
			else
			{
				adjust = preMenuItem.getContentSize().width*(j-1)+1*appDelegate.Retina*(j-1);
			}

			// Indices 1-5 go in the top row, 6-10 in the second and 11-15 in the third. Each lower
			// row drops one item height plus a 2*Retina gap, below a fixed top margin of
			// 60*Retina.
			if(index <= 5)
			{
				preMenuItem.setPosition(CGPoint.ccp(12*appDelegate.Retina+adjust, PresentBGSprite.getContentSize().height-preMenuItem.getContentSize().height-37*appDelegate.Retina-23*appDelegate.Retina));
			}
			else if(5 < index && index <= 10)
			{
				preMenuItem.setPosition(CGPoint.ccp(12*appDelegate.Retina+adjust, PresentBGSprite.getContentSize().height-preMenuItem.getContentSize().height*2-2*appDelegate.Retina-37*appDelegate.Retina-23*appDelegate.Retina));
			}
			else if(10 < index && index <= 15)
			{
				preMenuItem.setPosition(CGPoint.ccp(12*appDelegate.Retina+adjust, PresentBGSprite.getContentSize().height-preMenuItem.getContentSize().height*3-2*appDelegate.Retina*2-37*appDelegate.Retina-23*appDelegate.Retina));
			}

			// Both values are parsed as decimal strings. A non-numeric need_star or St_Star throws
			// NumberFormatException. Equal counts leave the gift unlocked.
			if((Integer.parseInt(present.need_star)) > (Integer.parseInt(appDelegate.s_status.St_Star)))
			{
				present.IS_LOCK = true;
				CCSprite LockBGSprite = appDelegate.sprite("Present_Lock_BG.png");
				LockBGSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				LockBGSprite.setPosition(CGPoint.ccp(preMenuItem.getContentSize().width/2-LockBGSprite.getContentSize().width/2, preMenuItem.getContentSize().height/2-LockBGSprite.getContentSize().height/2));
				preMenuItem.addChild(LockBGSprite);
				
				CCSprite LockSprite = appDelegate.sprite("present_lock.png");
				LockSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				LockSprite.setPosition(CGPoint.ccp(preMenuItem.getContentSize().width/2-LockSprite.getContentSize().width/2, preMenuItem.getContentSize().height/2-LockSprite.getContentSize().height/2+5*appDelegate.Retina));
				preMenuItem.addChild(LockSprite);
				
				CCSprite RewardSprite = appDelegate.sprite("icon_star.png");
				RewardSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				preMenuItem.addChild(RewardSprite);
				
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				
				// The star-count atlas is built as ARGB_8888. The previous default is restored
				// right after so textures made later keep their usual format.
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas NeedStarlabel = appDelegate.label("0", "avatar_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*9, '+');
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				
				NeedStarlabel.setString(present.need_star);
				NeedStarlabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				
				preMenuItem.addChild(NeedStarlabel);
				
				// Centres the star icon and the number as one group. With item width 80, icon 20,
				// label 18 and Retina 1, t_size is 40 and the group starts at x 20.
				int t_size = (int) (2*appDelegate.Retina+RewardSprite.getContentSize().width+NeedStarlabel.getContentSize().width);

				int adjust2  = (int) (preMenuItem.getContentSize().width/2-t_size/2);
				
				RewardSprite.setPosition(CGPoint.ccp(adjust2, preMenuItem.getContentSize().height/2-RewardSprite.getContentSize().height/2-15*appDelegate.Retina));
				NeedStarlabel.setPosition(CGPoint.ccp(adjust2+RewardSprite.getContentSize().width+2*appDelegate.Retina, preMenuItem.getContentSize().height/2-NeedStarlabel.getContentSize().height/2-15*appDelegate.Retina));
			}
			
			// Tags are the 1-based slot number, matching index, not the list position i.
			preMenuItem.setTag(index);
			
			if(index == 1)
			{
				pickItemMenu = preMenuItem;
			}
			
			PresentMenuItem.add(preMenuItem);
		}

		presentMenu = CCMenu.menu();

		presentMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		presentMenu.setPosition(CGPoint.ccp(0.0f,0.0f));
		
		for(int j = 0; j < PresentMenuItem.size(); j++)
		{
			presentMenu.addChild(PresentMenuItem.get(j));
		}
		
		PresentBGSprite.addChild(presentMenu);

		ChooseGiftLabel = CCLabel.makeLabel(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.choose_gift), ((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		
		ChooseGiftLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		ChooseGiftLabel.setColor(ccColor3B.ccc3(255,  0,  150));
		ChooseGiftLabel.setPosition(CGPoint.ccp(PresentBGSprite.getContentSize().width/2-ChooseGiftLabel.getContentSize().width/2, PresentBGSprite.getContentSize().height-ChooseGiftLabel.getContentSize().height-15*appDelegate.Retina));
		
		PresentBGSprite.addChild(ChooseGiftLabel,Z.kTop.value());

		// Only the first build auto-selects slot 1. Later rebuilds keep whatever selection was
		// made.
		if(FIRST)
		{
			SelectPresent(pickItemMenu);
			FIRST = false;
		}
	}
	
	public void setGetPresent()
	{
		AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
				.getActivity().getApplication();

		GetGiftListLabel = CCLabel.makeLabel(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.get_my_present), ((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		
		GetGiftListLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		GetGiftListLabel.setColor(ccColor3B.ccc3(255, 0, 150));
		GetGiftListLabel.setPosition(CGPoint.ccp(BgSpriteTop2.getContentSize().width/2-GetGiftListLabel.getContentSize().width/2, BgSpriteTop2.getContentSize().height-GetGiftListLabel.getContentSize().height-108*appDelegate.Retina));
		BgSpriteTop2.addChild(GetGiftListLabel,Z.kTop.value());
		
		NoGiftMentsLabel = CCLabel.makeLabel(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.no_gift), ((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		NoGiftMentsLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		NoGiftMentsLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		NoGiftMentsLabel.setPosition(CGPoint.ccp(BgSpriteTop2.getContentSize().width/2-NoGiftMentsLabel.getContentSize().width/2, BgSpriteTop2.getContentSize().height/2-NoGiftMentsLabel.getContentSize().height/2-30*appDelegate.Retina));
		BgSpriteTop2.addChild(NoGiftMentsLabel,Z.kTop.value());
		// Hidden until Done_Get_Present reports an empty gift load.
		NoGiftMentsLabel.setVisible(false);
		
		if(AppDelegate.GET_ONCE == 1)
		{
			CCMenuItem GetAllMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png", this, "Get_All_Gift");
			GetAllMenuItem.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			GetAllMenuItem.setPosition(CGPoint.ccp(384*appDelegate.Retina,228*appDelegate.Retina));
			
			CCLabel GetTitleLabel = CCLabel.makeLabel(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.get_all_once), ((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust))+17-3)*appDelegate.Retina);
			GetTitleLabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			GetTitleLabel.setPosition(CGPoint.ccp(GetAllMenuItem.getContentSize().width/2-GetTitleLabel.getContentSize().width/2, GetAllMenuItem.getContentSize().height/2-GetTitleLabel.getContentSize().height/2));
			
			GetAllMenuItem.addChild(GetTitleLabel);
			
			GetAllMenu = CCMenu.menu(GetAllMenuItem);
			GetAllMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
			GetAllMenu.setPosition(appDelegate.ccp(0,0));
			// Added to the scene, not to BgSpriteTop2. It starts hidden and untouchable until
			// something enables it.
			this.addChild(GetAllMenu,Z.kTop.value());
			GetAllMenu.setIsTouchEnabled(false);
			GetAllMenu.setVisible(false);
		}
	}	
}
