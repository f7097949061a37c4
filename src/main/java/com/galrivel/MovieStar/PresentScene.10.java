package com.galrivel.MovieStar;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.data.Friend;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class PresentScene extends CCScene{
	
	/**
	 * z-order values for children of this scene. kScroll and kScroll_f are also used as child tags
	 * for the two scroll layers.
	 */
	public enum Z {
		kBg(0), kScroll(1), kScroll_f(2),kNormal(3),kTop(4), KTTop(5);
		private final int value;
		public int value() { return value; }
		Z(int value) { this.value = value; }
	};  
	
	public ArrayList<CCMenuItem> menu_array;
	
	public ArrayList<Friend> last_friend_array;
	
	public ArrayList<String> Free_Gift_Done_friends; //무료선물 이미 공유한 친구들
	public CCMenu 		CloseBtnmenu;
	

	public CCMenu 		InviteMenu;
	
	public CCMenu   	SenderMenu;
	public CCMenu	 	presentMenu;
	public CCMenu 		temp_now_get_it_btn;   //선물이 가져졌는지 판단하기 위한 change

	public CCLabel 		FriendsListLabel;
	public CCLabel 		ChooseGiftLabel;
	public CCLabel		GetGiftListLabel;
	public CCLabel		SentGiftListLabel;
	public CCLabel      NoGiftMentsLabel;
	
	public CCSprite 	BgSpriteTop;
	public CCSprite 	BgSpriteTop2;
	public CCSprite 	PresentBGSprite;
	
	public CCSprite 	Friend_List_Back;
	public CCSprite 	Present_List_Back;
	
	CCLabel ChocoLabel;
	public CCSprite Choco2Sprite;
	
	public ItemScrollLayer2 itemscroll;
	public ItemScrollLayer2 itemscroll2;
	public ItemScrollLayer2 itemscroll3;
	public boolean SELECTED_GIFT_IS_FREE;
	public ArrayList<String> selected_friends;   
	
	
	public int prev_item_tag;
	CCMenuItem pickFriendItemMenu;
	
	CCMenu GetAllMenu;
	
	public QuestGuideLayer questGuideLayer;
	
	public void Clear_Choose_Friend(boolean is_free){
		if(menu_array!=null){
			AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
			
			for(int i=0;i<menu_array.size();i++){
				CCMenuItem item = menu_array.get(i);
				// Each item's tag is its index into last_friend_array, so a tag beyond that list's
				// size throws here.
				Friend friend = last_friend_array.get(item.getTag());
				// The check mark is stored as a child tagged item tag + 9876, and the "gift sent"
				// badge as item tag + 42000. Every add and remove in this class relies on these
				// two offsets.
				item.removeChildByTag(item.getTag()+9876, true);
				if(is_free){
					// 무료선물을 이미 받은 친구에게 선물완료 표시를 붙임
					for(int k=0;k<Free_Gift_Done_friends.size();k++){
						String friend_udid = Free_Gift_Done_friends.get(k);
						// The null check keeps a friend listed twice, or a repeated call, from
						// stacking a second badge on the same item.
						if(friend_udid.equals(friend.UDID) && item.getChildByTag(42000+item.getTag()) == null){
							
							// The badge image follows the device language: Korean for "ko",
							// English for every other locale.
							if(CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage().equals("ko"))
							{
								CCSprite PresentCompleteSprite=appDelegate.sprite("present_complete.png");
								PresentCompleteSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
								// With anchor (0,0), subtracting half the badge size centres it,
								// then it moves right by 25*Retina. Example: item width 200, badge
								// width 100, Retina 1 gives x = 100 - 50 + 25 = 75.
								PresentCompleteSprite.setPosition(CGPoint.ccp(item.getContentSize().width/2-PresentCompleteSprite.getContentSize().width/2+25*appDelegate.Retina,item.getContentSize().height/2-PresentCompleteSprite.getContentSize().height/2));
								item.addChild(PresentCompleteSprite,42000,42000+item.getTag());
							}
							else{
								CCSprite PresentCompleteSprite=appDelegate.sprite("present_complete_en.png");
								PresentCompleteSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
								PresentCompleteSprite.setPosition(CGPoint.ccp(item.getContentSize().width/2-PresentCompleteSprite.getContentSize().width/2+25*appDelegate.Retina,item.getContentSize().height/2-PresentCompleteSprite.getContentSize().height/2));
								item.addChild(PresentCompleteSprite,42000,42000+item.getTag());	
							}
						}
					}
				}
				else{
					item.removeChildByTag(42000+item.getTag(), true);
				}
			}
			// 선택한 친구 배열을 지워줌
			
			selected_friends.clear();
		}
	}
	
	public void Select_Friend_Callback(Object sender)
	{
		AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
		// During quest16, any friend click also moves the quest guide forward.
		if("quest16".equals(appDelegate.s_status.Now_Quest_Id)){
        	questGuideLayer.StartGuide();
        }
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
    	CCMenuItem item = (CCMenuItem)sender;
    	 
    	 
    	Friend friend_info = last_friend_array.get(item.getTag());
    	
    	//클릭된 것이 카카오톡에서 초대한 사람이면 그냥 막아버린다.
    	if(AppDelegate.KAKAO_BINARY==1){
    		// Friends whose GC_Id is "YES" can never be selected in this mode. Returning here also
    		// leaves prev_item_tag and pickFriendItemMenu unchanged.
    		if("YES".equals(friend_info.GC_Id))
    		{
    			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
    			return ;
    		}
    		else
    		{
    			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
    		}
    	}
    	else{
    		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
    	}
    	
    	
    	// Selections are kept as decimal strings of item tags, and lookups compare with equals.
    	String item_tag = String.format("%d",item.getTag());
    	
    	if(selected_friends.size()==0)
    	{
	    	// A free gift may not go to anyone in Free_Gift_Done_friends. A paid gift is accepted
	    	// for any friend while nothing is selected yet.
	    	if(SELECTED_GIFT_IS_FREE){
	    			//클릭된 놈이 free_gift를 받았으면 배열에서 찾는다.
	    		
	    		boolean IS_OK=true;
	    		for(int i=0;i<Free_Gift_Done_friends.size();i++)
	    		{
	    			String friend_udid = Free_Gift_Done_friends.get(i);
	    			if(friend_udid.equals(friend_info.UDID)){
	    				IS_OK=false;
	    			}
	    		}
	    		
	    		if(IS_OK)
	    		{
	    			selected_friends.add(item_tag);
	    	
		    		CCSprite CheckSprite=appDelegate.sprite("Check_Friend.png");
		    		CheckSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		    		CheckSprite.setPosition(CGPoint.ccp(0*appDelegate.Retina,0*appDelegate.Retina));
		    		
		    		item.addChild(CheckSprite, Z.kNormal.value(),item.getTag()+9876); 
	    		}
	    		else
	    		{
	    			MakePopUp(AppDelegate.PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.free_gift_done_friend));
	    		}
	    		
    		}
    		//유료선물이면 다 선택하게 해줌.
    		//1. check marks
    		else
    		{
	    		selected_friends.add(item_tag);
		    	   //체크 마크 만들어줌    
		    	CCSprite CheckSprite=appDelegate.sprite("Check_Friend.png");
		    	CheckSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		    	CheckSprite.setPosition(CGPoint.ccp(0*appDelegate.Retina,0*appDelegate.Retina));
		    	item.addChild(CheckSprite, Z.kNormal.value(),item.getTag()+9876);
    		}
	    	
    	}
    	else
    	{
    		if(AppDelegate.KAKAO_BINARY==0){
	    		boolean IS_CHECKED=false;
	    		int index =0;
	    		for(int i=0;i<selected_friends.size();i++)
	    		{
	    			String friend_tag = selected_friends.get(i);
	    			if(friend_tag.equals(item_tag))
	    			{
	    				IS_CHECKED = true;
	    				index=i;
	    				break;
	    			}
	    		}
	    		
	    		
	    		//2. 이미 선택된 친구면 체크를 해제함
	    		
	    		if(IS_CHECKED)
	    		{
	    			//배열에서 지워줌.
	    			item.removeChildByTag(item.getTag()+9876,true);
	    			// index is an int, so this removes by position, not by matching the string.
	    			selected_friends.remove(index);
	    		}
	    		else if(SELECTED_GIFT_IS_FREE == false)
	    		{
	    					MakePopUp(AppDelegate.PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.paid_gift_done_friend));
	    		}
	    			      
	    		else
	    		{
	    			 // 3. 무료선물일 때 무료 리스트에 있는 친구인지 확인
	    				boolean IS_OK=true;
	    				for(int i=0;i<Free_Gift_Done_friends.size();i++)
	    				{
	    					String friend_udid  = Free_Gift_Done_friends.get(i);
	    					if(friend_udid.equals(friend_info.UDID))
	    					{
	    						IS_OK=false;
	    					}
	    				}
	    				
	    				
	    				//만약 무료리스트에 없으면
	    				if(IS_OK)
	    				{
	    					selected_friends.add(item_tag);
	    					
	    					CCSprite CheckSprite=appDelegate.sprite("Check_Friend.png");
	    					CheckSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
	    					CheckSprite.setPosition(CGPoint.ccp(0*appDelegate.Retina,0*appDelegate.Retina));
	    					item.addChild(CheckSprite, Z.kNormal.value(),item.getTag()+9876);
	    				}
	    				// 그러나 무료리스트에 있으면 
	    				else
	    				{
	    					//이미 무료선물을 본 놈임.
	    					MakePopUp(AppDelegate.PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.free_gift_done_friend));
	    				}
	    				
	    			
	    		}
    		}
    		//KAKAO일때 
    		else
    		{
    			// 이전꺼 선택했던 번호하고 지금는거 번호가 같지 않으면 
    			// 이전에 선택해서 배열에 들어있는 놈을 지우고 지금 클릭된 놈을 넣어준다.
    			if(prev_item_tag != item.getTag())
    			{
    				// 클릭했던 친구를 지우고// 다시 클릭된 번호는 새로 check mark 켜줌.
    				if(pickFriendItemMenu!=null)
    					{
    					pickFriendItemMenu.removeChildByTag(prev_item_tag+9876, true);
    					}
    				// Safe because this branch only runs with a non-empty selection; in this mode
    				// the list holds at most one tag. If the new friend is rejected below, the
    				// previous pick stays removed and the selection ends up empty.
    				selected_friends.remove(0);
    				
    				
    				boolean IS_OK = true;
    	    		if(SELECTED_GIFT_IS_FREE){
    	    			
    	    			for(int i=0;i<Free_Gift_Done_friends.size();i++)
    		    		{
    	    				String udid = Free_Gift_Done_friends.get(i);
    	    				if(udid.equals(friend_info.UDID))
    	    				{
    	    					IS_OK=false;
    	    				}
    		    		}
    	    		}
    	    	
    	    		if(IS_OK){
    	    			selected_friends.add(item_tag);
    	    	
    	    			CCSprite CheckSprite=appDelegate.sprite2("Check_Friend.png");
    	    			CheckSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
    	    			CheckSprite.setPosition(CGPoint.ccp(0*appDelegate.Retina,0*appDelegate.Retina));
    	    	    	item.addChild(CheckSprite, Z.kNormal.value(),item.getTag()+9876); 
    	    		}
    	    		else
    	    		{
    	    			MakePopUp(AppDelegate.PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.free_gift_done_friend));
    	    		}
    			}
    			// 같으면.. 아무것도 안해줌.
    		}
    	}
    	
    	// Recorded on every call past the Kakao lock check, even when a popup rejected the friend,
    	// so the next click compares against this item.
    	prev_item_tag=item.getTag();
    	pickFriendItemMenu= item;
    	
	}
	
	/**
	 * Show and Hide methods come in pairs and swap BgSpriteTop with BgSpriteTop2 and
	 * Friend_List_Back with Present_List_Back. Only one panel should be visible and touchable at a
	 * time.
	 */
	public void ShowSendPresent(){
		
		if(presentMenu!=null)
		{
			presentMenu.setVisible(true);
			presentMenu.setIsTouchEnabled(true);
		}
		
		if(PresentBGSprite!=null)
		{
			// These casts have no null check, so children tagged 816, 817 and 818 must exist
			// whenever PresentBGSprite is set.
			CCSprite Present_img =(CCSprite)PresentBGSprite.getChildByTag(817);
			Present_img.setVisible(true);
			CCLabel Present_txt  =(CCLabel)PresentBGSprite.getChildByTag(816);
			Present_txt.setVisible(true);
			CCLabelAtlas Present_val =(CCLabelAtlas)PresentBGSprite.getChildByTag(818);
			Present_val.setVisible(true);
		}
		
		if(ChooseGiftLabel!=null)
			ChooseGiftLabel.setVisible(true);
		if(FriendsListLabel!=null)
			FriendsListLabel.setVisible(true);
		
		
    	// Z values double as child tags: kScroll (1) marks the send list scroll and kScroll_f (2)
    	// the received list scroll.
    	ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(Z.kScroll.value());//scroll
		if(itemScroll_temp != null)
		{
			itemScroll_temp.setVisible(true);
			itemScroll_temp.setIsTouchEnabled(true);
		}
		
		if(itemscroll!=null)
		{
			itemscroll.setVisible(true);
			itemscroll.setIsTouchEnabled(true);
		}
		
		
		if(SenderMenu!=null)
		{
			SenderMenu.setVisible(true);
			SenderMenu.setIsTouchEnabled(true);
		}
		if(InviteMenu!=null){
			InviteMenu.setVisible(true);
			InviteMenu.setIsTouchEnabled(true);
		}
		
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(true);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(false);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(true);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(true);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(false);
		}
	}
	
	public void ShowSentPresent(){
		
    	if(SentGiftListLabel!=null)
			SentGiftListLabel.setVisible(true);
    	
    	// Tag 3 is a literal that equals Z.kNormal's value. The sent list scroll must be added
    	// with tag 3, and any other child with that tag would fail this cast.
    	ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(3);//sent scroll
		if(itemScroll_temp != null)
		{
			itemScroll_temp.setVisible(true);
			itemScroll_temp.setIsTouchEnabled(true);
		}
		
		if(itemscroll3!=null)
		{
			itemscroll3.setVisible(true);
			itemscroll3.setIsTouchEnabled(true);
		}
		
		// The empty notice belongs to the received list, so it is hidden when the sent list is
		// shown.
		if(NoGiftMentsLabel!=null)
    	{
			NoGiftMentsLabel.setVisible(false);	
    	}
		
		
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(false);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(true);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(false);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(false);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(true);
		}
		
	}
	
	public void HideSentPresent(){
		
		if(SentGiftListLabel!=null)
			SentGiftListLabel.setVisible(false);
		
		ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(3);//sent scroll
		if(itemScroll_temp != null)
		{
			itemScroll_temp.setVisible(false);
			itemScroll_temp.setIsTouchEnabled(false);
		}
		
		if(itemscroll3!=null)
		{
			itemscroll3.setVisible(false);
			itemscroll3.setIsTouchEnabled(false);
		}
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(true);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(false);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(true);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(true);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(false);
		}
	}
	
	public void HideSendPresent(){
		if(presentMenu!=null)
		{
			presentMenu.setVisible(false);
			presentMenu.setIsTouchEnabled(false);
		}
		if(PresentBGSprite!=null)
		{
			CCSprite Present_img =(CCSprite)PresentBGSprite.getChildByTag(817);
			Present_img.setVisible(false);
			CCLabel Present_txt  =(CCLabel)PresentBGSprite.getChildByTag(816);
			Present_txt.setVisible(false);
			CCLabelAtlas Present_val =(CCLabelAtlas)PresentBGSprite.getChildByTag(818);
			Present_val.setVisible(false);
		}
		if(ChooseGiftLabel!=null)
			ChooseGiftLabel.setVisible(false);
		
		if(FriendsListLabel!=null)
			FriendsListLabel.setVisible(false);
		
		
		
		ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(Z.kScroll.value());//scroll
		if(itemScroll_temp != null)
		{
			
			itemScroll_temp.setVisible(false);
			itemScroll_temp.setIsTouchEnabled(false);
			
		}
		
		if(itemscroll!=null)
		{
			itemscroll.setVisible(false);
			itemscroll.setIsTouchEnabled(false);
			
		}
		if(SenderMenu!=null)
		{
			SenderMenu.setVisible(false);
			SenderMenu.setIsTouchEnabled(false);
		}
		
		if(InviteMenu!=null)
		{
			InviteMenu.setVisible(false);
			InviteMenu.setIsTouchEnabled(false);
		}
		
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(false);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(true);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(false);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(false);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(true);
		}
	}
	
	public void ShowGetPresent(){
		AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
		
		if(GetGiftListLabel!=null)
			GetGiftListLabel.setVisible(true);
		
		ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(Z.kScroll_f.value());//scroll
		if(itemScroll_temp != null)
		{
			itemScroll_temp.setVisible(true);
			itemScroll_temp.setIsTouchEnabled(true);
		}
		
		if(itemscroll2!=null)
		{
			itemscroll2.setVisible(true);
			itemscroll2.setIsTouchEnabled(true);
		}
		
		// The empty notice appears only after gifts have loaded and come back empty, so it stays
		// hidden while loading.
		if(appDelegate.IS_LOAD_GIFT && appDelegate.EMPTY_GIFT)
    	{
			if(NoGiftMentsLabel!=null)
				NoGiftMentsLabel.setVisible(true);	
    	}
		else
		{
			if(NoGiftMentsLabel!=null)
				NoGiftMentsLabel.setVisible(false);
		}
		
		
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(false);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(true);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(false);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(false);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(true);
		}
		
		// The received gift button takes touches only while the received list is shown;
		// HideGetPresent turns them off.
		if(temp_now_get_it_btn != null)
		{
			temp_now_get_it_btn.setIsTouchEnabled(true);
		}
		
		if(AppDelegate.CHOCO_EVENT==1)
		{
			if(ChocoLabel != null)
			{
				ChocoLabel.setVisible(true);
			}
			if(Choco2Sprite!=null)
			{
				System.out.println("CHOCO S4");
				Choco2Sprite.setVisible(true);
			}
		}
		
		
	}
	
	public void HideGetPresent(){
		
		if(GetGiftListLabel!=null)
			GetGiftListLabel.setVisible(false);
		
		ItemScrollLayer2 itemScroll_temp=(ItemScrollLayer2)this.getChildByTag(Z.kScroll_f.value());//scroll
		if(itemScroll_temp != null)
		{
			itemScroll_temp.setVisible(false);
			itemScroll_temp.setIsTouchEnabled(false);
		}
		
		if(itemscroll2!=null)
		{
			itemscroll2.setVisible(false);
			itemscroll2.setIsTouchEnabled(false);
		}
		
		// 노기프트 
    	
		if(NoGiftMentsLabel!=null)
			NoGiftMentsLabel.setVisible(false);
		
		
		if(BgSpriteTop != null)
		{
			BgSpriteTop.setVisible(true);
		}
		if(BgSpriteTop2 != null)
		{
			BgSpriteTop2.setVisible(false);
		}
		if(PresentBGSprite != null)
		{
			PresentBGSprite.setVisible(true);
		}
		
		if(Friend_List_Back!=null)
		{
			Friend_List_Back.setVisible(true);
		}
		if(Present_List_Back!=null)
		{
			Present_List_Back.setVisible(false);
		}
		
		if(temp_now_get_it_btn != null)
		{
			temp_now_get_it_btn.setIsTouchEnabled(false);
		}
		
		if(AppDelegate.CHOCO_EVENT==1)
		{
			if(ChocoLabel != null)
			{
				ChocoLabel.setVisible(false);
			}
			if(Choco2Sprite!=null)
			{
				System.out.println("CHOCO S5");
				Choco2Sprite.setVisible(false);
			}
		}
		
		// GetAllMenu is hidden only when GET_ONCE is 1; ShowGetPresent does not show it again.
		if(AppDelegate.GET_ONCE==1 && GetAllMenu != null)
		{
			GetAllMenu.setVisible(false);
			GetAllMenu.setIsTouchEnabled(false);
		}
	}
	
	
	public void setCloseButton()
	{
		AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
		
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png","btn_close1_c.png",this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseMenuItem.setPosition(CGPoint.ccp(450*appDelegate.Retina,260*appDelegate.Retina));
		
		// Both items call CloseCallback. The second sits 16 by 11 points (times Retina) below and
		// left of the first.
		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png","close_bg.png",this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseMenuItem2.setPosition(CGPoint.ccp(434*appDelegate.Retina,249*appDelegate.Retina));
		
		CloseBtnmenu=CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseBtnmenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseBtnmenu.setPosition(appDelegate.ccp(0f,0f));
		// kTop keeps the close buttons above the scrolls and menus drawn at lower z values.
		addChild(CloseBtnmenu,Z.kTop.value());
	}
	
	public void update()
	{
		
	}
}
