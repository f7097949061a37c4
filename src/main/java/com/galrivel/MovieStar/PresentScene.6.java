package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Present_Use;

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
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Scene for the gift inbox. The list is rebuilt in place by Make_Get_Present, and the scroll layer
 * is always added under tag 2.
 */
public class PresentScene extends CCScene
{
	/**
	 * Draw order for children. A higher value draws on top, so kTop overlays and buttons cover
	 * kScroll row content.
	 */
	public enum Z
	{
		kBg(0),	kScroll(1),	kScroll_f(2), kNormal(3), kTop(4), KTTop(5);
		
	    private final int value;
	    public int value(){return value;}; 
	    private Z(int value){this.value=value;}; 
	};
	public ArrayList<CCMenuItem> menu_array2;
	public ItemScrollLayer2 itemscroll2;
	public ArrayList<Present> presentList;
	CCMenu GetAllMenu;
	public ArrayList<Friend> friend_array;
	public boolean Make_Done;
	
	/**
	 * Builds the scrollable list of received gifts: each entry's friend portrait,
	 * name, reward icon and value, timestamp and the "get" button.
	 */
	public void Make_Get_Present()
	{
		// Removes the scroll layer added under tag 2 by an earlier build, so a rebuild replaces
		// the list instead of stacking a second one.
		removeChildByTag(2,true);
		
		CCSprite RewardSprite;
		// The get-all menu stays hidden and untouchable while rows are built. It is shown again at
		// the end only when more than one gift is still unclaimed.
		if(AppDelegate.GET_ONCE==1)
		{
			if(GetAllMenu!=null)
			{
				GetAllMenu.setVisible(false);
				GetAllMenu.setIsTouchEnabled(false);
			}
		}
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(menu_array2!=null)
			menu_array2 = null;
		
		menu_array2 = new ArrayList<CCMenuItem> ();
		
		// newest gifts first
		Comparator<Present_Use> comparator = new Comparator<Present_Use>()
		{
			public int compare(Present_Use a, Present_Use b)
			      {
				    return b.TIMESTAMP.compareTo(a.TIMESTAMP);
				      }
		};
		
		// Sorts the shared list in place. Row and button tags are indices into this sorted order,
		// so a callback must read the same list without re-sorting it.
		Collections.sort(appDelegate.s_status.Get_Present_List,  comparator);
		
		int gift_size = appDelegate.s_status.Get_Present_List.size();
		
		if(gift_size>20)	//선물 보관함 선물 개수 20개로 제한
		{
			gift_size = 20;
		}
		
		int live_gift_num = 0;
		for(int i=0;i<gift_size;i++)
		{
			Present_Use present = appDelegate.s_status.Get_Present_List.get(i);
			
			CCMenuItem xMenuItem;	
			if("FreeGift".equals(present.present_type))
				xMenuItem= appDelegate.item("free_giftbox.png", "free_giftbox_t.png", this, "Get_Gift_Callback");
			else
				xMenuItem= appDelegate.item("cash_giftbox.png", "cash_giftbox_t.png", this, "Get_Gift_Callback");
		    
			// Tag is the index in the sorted Get_Present_List. Gifts past the first 20 get no row
			// and no tag.
			xMenuItem.setTag(i);
			menu_array2.add(xMenuItem);
			
			Friend mtfriend = null;
			boolean IS_FRIEND_EXIST = false;
			// The first friend whose UDID matches wins. With no match, or an empty list, the row
			// falls back to the stored friend_name and the default portrait.
			if(friend_array!=null&&friend_array.size()>0)
			{
				for(int j=0;j<friend_array.size();j++)
				{
					Friend friend = friend_array.get(j);
					if(friend.UDID.equals(present.friend_udid))
					{
						mtfriend = friend;
						IS_FRIEND_EXIST = true;
						break;
					}
				}
			}
			// The cast binds before the multiply, so Retina is truncated first: Retina 1.5 gives
			// 1*5 = 5, not 7.
			int x_width = (int) appDelegate.Retina*5;
			
			if(IS_FRIEND_EXIST)
			{
				CharacterLayer characterLayer_t = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend_shrink,mtfriend);
		        characterLayer_t.setScale(0.5f);
		        characterLayer_t.setAnchorPoint(CGPoint.ccp(0, 0));
		        characterLayer_t.setPosition(CGPoint.ccp(x_width-(13*appDelegate.Retina),((-80f*appDelegate.Retina))));
		        xMenuItem.addChild(characterLayer_t);
		        
		        CCLabel NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(mtfriend.f_Star_Name, 65*appDelegate.Retina,10*appDelegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+10)*appDelegate.Retina);
		        NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		        NameLabel.setAnchorPoint(CGPoint.ccp(0,0));
		        NameLabel.setPosition(CGPoint.ccp(x_width+45*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(NameLabel.getContentSize().height/2)));
		        xMenuItem.addChild(NameLabel);
		        
		       
		        CCSprite profileimg;
		        // Only "FB" and "MASTER" friends get a profile picture. Any other ZTYPE leaves
		        // that slot empty.
		        if(mtfriend.ZTYPE.equals("FB"))
		        {
			        if(mtfriend.f_Profile_img==null)
			        {
			        	// Runs only when no bitmap is cached. The downloaded bitmap is used for
			        	// this row alone; f_Profile_img stays null, so every rebuild downloads it
			        	// again.
			        	String profilepicPath = String.format("http://graph.facebook.com/%s/picture", mtfriend.FB_Id);
			        	Bitmap data = appDelegate.GetImageFromURL(profilepicPath);
			        	if(data!=null)
			        	{
			        		Bitmap pngConversionImage = data;
					        CCSprite tempimg = appDelegate.sprite("icon_gamecenter.png");
					        //cropping and resizing
					        int adjust = 1;
					        Bitmap temp = resizedImage(pngConversionImage,CGRect.make(0, 0, tempimg.getContentSize().width*adjust, tempimg.getContentSize().height*adjust)); 
					        CCSprite profileimg1 = CCSprite.sprite(temp,"fbimg"+i);
					        profileimg1.setAnchorPoint(CGPoint.ccp(0, 0));
					        profileimg1.setPosition(CGPoint.ccp(x_width+(52*appDelegate.Retina)+(54*appDelegate.Retina),xMenuItem.getContentSize().height/2-(profileimg1.getContentSize().height/2)));
					        xMenuItem.addChild(profileimg1);
			        	}
			        	else
			       	 	{
			       		 profileimg = appDelegate.sprite("default_profile.png");
				         profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
				         float ori_width = profileimg.getContentSize().width;
				         float ori_height = profileimg.getContentSize().height;
				         // Content size ignores scale, so "after" is 0.8 of the original and each
				         // margin is 0.1 of it. A 50-wide image draws 40 wide with a 5 offset,
				         // centred in its unscaled footprint.
				         profileimg.setScale(0.8f);
				         float after_width = profileimg.getContentSize().width*0.8f;
				         float after_height = profileimg.getContentSize().height*0.8f;
				         float margin_x = (ori_width-after_width)/2;
				         float margin_y = (ori_height-after_height)/2;
				         profileimg.setPosition(CGPoint.ccp(x_width+(52*appDelegate.Retina)+(54*appDelegate.Retina)+margin_x,xMenuItem.getContentSize().height/2-(profileimg.getContentSize().height/2)+margin_y));
				         xMenuItem.addChild(profileimg);
			       	 	}
			        }
			        else
			        {
			        	Bitmap pngConversionImage = mtfriend.f_Profile_img;
				        CCSprite tempimg = appDelegate.sprite("icon_gamecenter.png");
				        //cropping and resizing
				        int adjust = 1;
				        Bitmap temp = resizedImage(pngConversionImage,CGRect.make(0, 0, tempimg.getContentSize().width*adjust, tempimg.getContentSize().height*adjust)); 
				        profileimg = CCSprite.sprite(temp,"fbimg"+i);
				        profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
				        profileimg.setPosition(CGPoint.ccp(x_width+(52*appDelegate.Retina)+(54*appDelegate.Retina),xMenuItem.getContentSize().height/2-(profileimg.getContentSize().height/2)));
				        xMenuItem.addChild(profileimg);
			        }
		        }
		        else if(mtfriend.ZTYPE.equals("MASTER"))
		        {
		        	profileimg = appDelegate.sprite("default_profile.png");
			         profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
			         float ori_width = profileimg.getContentSize().width;
			         float ori_height = profileimg.getContentSize().height;
			         profileimg.setScale(0.8f);
			         float after_width = profileimg.getContentSize().width*0.8f;
			         float after_height = profileimg.getContentSize().height*0.8f;
			         float margin_x = (ori_width-after_width)/2;
			         float margin_y = (ori_height-after_height)/2;
			         profileimg.setPosition(CGPoint.ccp(x_width+(52*appDelegate.Retina)+(54*appDelegate.Retina)+margin_x,xMenuItem.getContentSize().height/2-(profileimg.getContentSize().height/2)+margin_y));
			         xMenuItem.addChild(profileimg);
			         int i1 = (int) (profileimg.getContentSize().width+profileimg.getPosition().x+(4*appDelegate.Retina));
		        }
		        
	    	} 
			else
			{
				// default
				CCSprite Default_profile = appDelegate.sprite("default_profile.png");
	            Default_profile.setAnchorPoint(CGPoint.ccp(0, 0));
	            Default_profile.setPosition(CGPoint.ccp(13*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(Default_profile.getContentSize().height/2)));
	            xMenuItem.addChild(Default_profile);
		        
				CCLabel NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(present.friend_name, 65*appDelegate.Retina,10*appDelegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+10)*appDelegate.Retina);
		        NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		        NameLabel.setAnchorPoint(CGPoint.ccp(0,0));
		        NameLabel.setPosition(CGPoint.ccp(x_width+45*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(NameLabel.getContentSize().height/2)));
		       
		        xMenuItem.addChild(NameLabel);
		        int i1 = (int) (NameLabel.getContentSize().width+getPosition().x+(4*appDelegate.Retina));
			}
			
	        // Same truncation as above: Retina 1.5 puts the reward column at 150, not 225.
	        x_width = (int) appDelegate.Retina*150;
	        Present get_present = null;
	        // There is no break, so if several Present entries share an itemid, the last one is
	        // used.
	        for(int j=0;j<presentList.size();j++)
	    	{
	    		Present present_tmp = presentList.get(j);
	    		if(present_tmp.itemid.equals(present.present_id))
	    		{
	    			get_present = present_tmp;
	    		}
	    	}
	        // Without a matching Present the row keeps only its box, portrait and name. It gets no
	        // get button and does not count as a live gift.
	        if(get_present!=null)
	        {
	     	   	String present_img_name = "";
	    		// Air-ticket rewards use the plain itemid image only while AIR_TICKET is on. Every
	    		// other case uses the "_dp" variant.
	    		if(AppDelegate.AIR_TICKET==1)
	    		{
	    			if(get_present.reward_type==AppDelegate.Event_RewardType.ER_AirTicket)
	    			{
	    				present_img_name = String.format("%s.png", get_present.itemid);
	    			}
	    			else
	    			{
	    				present_img_name = String.format("%s_dp.png", get_present.itemid);
	    			}
	    		}
	    		else
	    		{
	    			present_img_name = String.format("%s_dp.png", get_present.itemid);
	    		}
	     	   	CCSprite PresentSprite = appDelegate.sprite(present_img_name);
	     	   	PresentSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	     	   	PresentSprite.setPosition(CGPoint.ccp(x_width,(xMenuItem.getContentSize().height/2)-(PresentSprite.getContentSize().height/2)));
	     	   	
	     	   	xMenuItem.addChild(PresentSprite);
	     	   	
	     	   	// Each itemid needs a string resource named as its lowercase form. getIdentifier
	     	   	// returns 0 otherwise, and getString(0) throws.
	     	   	int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(get_present.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
	     	   	CCLabel ItemTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
	     	   	ItemTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
	     	   	ItemTitleLabel.setColor(ccColor3B.ccc3(0, 0, 0));
	        	xMenuItem.addChild(ItemTitleLabel,Z.kScroll.value(),816);
	        	
	        	String rewardType = "icon_coin";
	        	if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Acting)
	    		{
	    			rewardType = "icon_acting.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Attractive)
	    		{
	    			rewardType = "icon_attract.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Star)
	    		{
	    			rewardType = "icon_star.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Energy)
	    		{
	    			rewardType = "icon_energy.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Stress)
	    		{
	    			rewardType = "icon_stress.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Cash)
	    		{
	    			rewardType = "icon_cash.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_Coin)
	    		{
	    			rewardType = "icon_coin.png";
	    		}
	    		else if(get_present.reward_type == AppDelegate.Event_RewardType.ER_AirTicket)
	    		{
	    			rewardType = "air_ticket_dp.png";
	    		}
	     	   	
	     	   	RewardSprite= appDelegate.sprite(rewardType);
	        	RewardSprite.setAnchorPoint(CGPoint.ccp(0, 0));
	        	xMenuItem.addChild(RewardSprite,Z.kScroll.value(),817);
	        	
	        	// The label atlas texture is created under ARGB_8888 so it keeps full alpha. The
	        	// previous format is restored right after, so later textures are unaffected.
	        	Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
	        	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	        	CCLabelAtlas ItemVallabel = appDelegate.label("0", "top_number.png", (int) appDelegate.Retina*8, (int) appDelegate.Retina*10, '+');
	        	CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
	        	// The atlas is built with "0" and then given the real value. Its '+' argument is
	        	// the first character of the atlas map.
	        	ItemVallabel.setString(get_present.reward_val);
	        	ItemVallabel.setAnchorPoint(CGPoint.ccp(0, 0));
	        	ItemVallabel.setColor(ccColor3B.ccc3(0, 0, 0));
	        	xMenuItem.addChild(ItemVallabel,Z.kScroll.value(),818);
	        	
				// Positions are set only after all three are created because each one's x depends
				// on the width of the one before it. They are chained left to right with 3*Retina
				// gaps.
				ItemTitleLabel.setPosition(CGPoint.ccp(PresentSprite.getPosition().x+PresentSprite.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(ItemTitleLabel.getContentSize().height/2)));
				RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x+ItemTitleLabel.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(RewardSprite.getContentSize().height/2)));
				ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x+RewardSprite.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(ItemVallabel.getContentSize().height/2)));
				if(AppDelegate.CHOCO_EVENT==1)
				{
					SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
				    // The choco badge needs both the event flag and the saved preference, and is
				    // never shown on cash rewards.
				    if(settings.getBoolean("CHOCO_EVENT", false)&&get_present.reward_type!=AppDelegate.Event_RewardType.ER_Cash)
				    {
				    	CCSprite choco = appDelegate.sprite("choco.png");
					    choco.setAnchorPoint(CGPoint.ccp(0, 0));
					    choco.setPosition(CGPoint.ccp(ItemVallabel.getPosition().x+ItemVallabel.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(choco.getContentSize().height/2)));
					    xMenuItem.addChild(choco);
				    }
				}
			    
			    CCLabel TimeTitleLabel = CCLabel.makeLabel(Get_Date_Str(present.TIMESTAMP), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+11)*appDelegate.Retina);
		        TimeTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		        TimeTitleLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-15*appDelegate.Retina)-(TimeTitleLabel.getContentSize().width),(xMenuItem.getContentSize().height/2)-(TimeTitleLabel.getContentSize().height/2)));	
		        TimeTitleLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		        xMenuItem.addChild(TimeTitleLabel,Z.kScroll.value());
	        
				CCSprite BottomSprite = appDelegate.sprite("present_list_bottom.png");
	        	BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		        BottomSprite.setPosition(CGPoint.ccp(0,-BottomSprite.getContentSize().height));
		        xMenuItem.addChild(BottomSprite);
			
				CCMenuItem xBtnGetMenuItem = appDelegate.item("get_it_button_n.png", "get_it_button_c.png", this, "GiftGetBtnTouch");
				xBtnGetMenuItem.setTag(i);
				xBtnGetMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
				xBtnGetMenuItem.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-(10*appDelegate.Retina))-xBtnGetMenuItem.getContentSize().width, (xMenuItem.getContentSize().height/2)-(xBtnGetMenuItem.getContentSize().height/2)));
				
				CCMenu GetMenu = CCMenu.menu(xBtnGetMenuItem);
				GetMenu.setAnchorPoint(CGPoint.ccp(0, 0));
				GetMenu.setPosition(CGPoint.ccp(0,0));
				// Tag i+1895 lets the button menu of row i be found later. It starts hidden and
				// untouchable; this method never enables it.
				xMenuItem.addChild(GetMenu,Z.kTop.value(),i+1895);
				GetMenu.setIsTouchEnabled(false);
				GetMenu.setVisible(false);
				// Claimed gifts get a blocking overlay on top. Only unclaimed ones are counted.
				if(present.IS_DONE)
				{
					CCSprite BlockSprite = appDelegate.sprite("Get_Present_BG_Block.png");
	        		BlockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
					BlockSprite.setPosition(CGPoint.ccp(0,0));
		    		xMenuItem.addChild(BlockSprite,Z.kTop.value());
				}
				else
				{
					live_gift_num++;	
				}
	        }
		}
		
		itemscroll2 = ItemScrollLayer2.MakeScroll(menu_array2, CGRect.make(14.0f*appDelegate.Retina,30.0f*appDelegate.Retina,450.0f*appDelegate.Retina,160.0f*appDelegate.Retina),"VER","Get_Present");
		itemscroll2.setAnchorPoint(CGPoint.ccp(0, 0));
		itemscroll2.setPosition(appDelegate.ccp(0,26f*appDelegate.Retina));
		this.addChild(itemscroll2,Z.kScroll.value(),2);
		
		// Set only after the scroll layer has been added to the scene.
		Make_Done = true;
		appDelegate.IS_NEW_GIFT = false;	//일단 다 읽었으니 탭아이콘 없애고
		
		if(AppDelegate.GET_ONCE==1)
		{
			// Exactly one unclaimed gift leaves the get-all menu hidden; it needs two or more.
			if((live_gift_num)>1)
			{
				if(GetAllMenu!=null)
				{
					GetAllMenu.setVisible(true);
					GetAllMenu.setIsTouchEnabled(true);
				}
			}
			// The loading indicator is hidden here only when GET_ONCE is on.
			appDelegate.HiddenLoading();
		}
		
	}

}
