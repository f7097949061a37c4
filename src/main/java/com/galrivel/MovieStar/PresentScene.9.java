package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Present_Use;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.json.JSONObject;

/**
 * Gift screen that lists friends as menu items inside a vertical scroll, ten per page when paged.
 */
public class PresentScene extends CCScene {
	//변수
	public ArrayList<String> Free_Gift_Done_friends;
	
	//Friend
	public ArrayList<Friend> friend_array;// 친구 정보 저장 할 Array
	public ItemScrollLayer2 itemscroll;
	public ArrayList<Friend> last_friend_array;
	public ArrayList<CCMenuItem> menu_array;
	public ArrayList<String> selected_friends;
	public boolean Paging;
	public int nowPaging;
	public int lastIndex;
	public CCLabel PagingLabel;
	public CCMenuItem PrevMenuItem;
	public CCMenuItem NextMenuItem;
	public CCMenu PagingMenu;
	public boolean Paging_Busy;
	
	/**
     * Z 순서 그룹화 변수. 
     */
    public enum Z {
        kBg(0),
        kScroll(1),
        kScroll_f(2),
        kNormal(3),
        kTop(4),
        KTTop(5)
        ;
        
        
        private final int value;
        public int value() {
            return value;
        }
        
        Z(int value) {
            this.value = value;
        }
    }
	
	/**
	 * 친구 목록 셋.. 선물 친구 메뉴 구성과 페이징 버튼 활성화 
	 * 
	 */
	public void Set_Friend() {
		
		if(selected_friends != null) {
			selected_friends.clear();
		}
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.ShowLoading();
		
		// Tag 1 is the scroll layer added at the end of this method. Removing it first stops a
		// second scroll from being stacked over the old one on every rebuild.
		removeChildByTag(1, true);
		
		ArrayList<Friend> result_array = new ArrayList<Friend>();
		
		
		ArrayList<Friend> final_result_array = new ArrayList<Friend>();
		
		int Last_Friend_Size = 0;	
		
		if(last_friend_array != null) {
			Last_Friend_Size = last_friend_array.size();
		}
		
		//내 친구 루프로 돌면서 블루파인가 내 자신 중 첫 번째 하나만
		for(int j = 0; j < appDelegate.my_friend_list.size(); j++) {
			Friend temp_a = appDelegate.my_friend_list.get(j);
			
			if("GALRIVEL".equals(temp_a.UDID) || temp_a.ZTYPE.equals("MASTER")) {
				result_array.add(temp_a);
				break;
			}
			
		}
		
		for(int i = 0; i < appDelegate.my_friend_list.size(); i++) {
			
			Friend temp_a = appDelegate.my_friend_list.get(i);
			
			if(temp_a.ZTYPE.equals("FB")) {
				
				boolean IS_DUPLE = false;
				
				
				// Only FB-type entries already in the list count as duplicates here. The UDID must
				// be non-null for every FB friend.
				for(int a = 0; a < result_array.size(); a++) {
					Friend temp_f = result_array.get(a);
					
					if(temp_f.ZTYPE.equals("FB")) {
						if(temp_a.UDID.equals(temp_f.UDID)) {
							IS_DUPLE = true;
						}
					}
				}
				if(!IS_DUPLE) {
					if(!"GALRIVEL".equals(temp_a.UDID) && !temp_a.ZTYPE.equals("MASTER"))
						result_array.add(temp_a);
				}
				
			}
			
		}
		
		// 내 친구 루프로 돌면서 여기까지 다 안맞는 어중이 떠중이
		for(int j = 0; j < appDelegate.my_friend_list.size(); j++) {
			
			// Adds the remaining friends of any type whose UDID is not yet listed. Every entry
			// needs a non-null UDID and ZTYPE.
			Friend temp_a = appDelegate.my_friend_list.get(j);
			boolean IS_DUPLE = false;
			
			
			for(int a = 0; a < result_array.size(); a++) {
				Friend temp_f = result_array.get(a);
				
				if(temp_a.UDID.equals(temp_f.UDID)) {
					IS_DUPLE = true;
				}
			}
			
			if(!IS_DUPLE) {
				if(!"GALRIVEL".equals(temp_a.UDID) && !temp_a.ZTYPE.equals("MASTER"))
					result_array.add(temp_a);
			}
			
			
			
		}
		
		ArrayList<Friend> final_result_sort_array = new ArrayList<Friend>();
		
		
		// 별점 내림차순
		Comparator<Friend> comparator = new Comparator<Friend>() {

			@Override
			public int compare(Friend object1, Friend object2) {
				int temp = 0;
				// Sorts by star count, highest first, e.g. "3","5","1" gives 5,3,1. Every f_Star
				// must parse as an int or the sort throws.
				temp = Integer.parseInt(object1.f_Star) < Integer.parseInt(object2.f_Star) ? 1 : Integer.parseInt(object1.f_Star) > Integer.parseInt(object2.f_Star) ? -1 : 0;
				return temp;
			}

		};		
		
		// Collections.sort is stable, so friends with equal stars keep the order built above: the
		// GALRIVEL/MASTER entry, then FB friends, then the rest.
		Collections.sort(result_array, comparator);
		
		
		for(int i = 0; i < result_array.size(); i++) {
			
			// Sorting may have moved the GALRIVEL/MASTER entry, so the first such entry is
			// pulled back to the head of the list.
			Friend topgirl = result_array.get(i);
			
			
			if("GALRIVEL".equals(topgirl.UDID) || topgirl.ZTYPE.equals("MASTER")) {
				final_result_sort_array.add(topgirl);
				break;
			}
		}
		
		for(int i = 0; i < result_array.size(); i++) {
			
			// Friends whose Movie_Earning is "GallyWood" come right after the head entry. The rest
			// follow in the next loop, and both groups keep their star order.
			Friend baddfriend = result_array.get(i);
			
			if(!"GALRIVEL".equals(baddfriend.UDID) && !baddfriend.ZTYPE.equals("MASTER")) {
				if("GallyWood".equals(baddfriend.Movie_Earning)) {
					final_result_sort_array.add(baddfriend);
				}
			}
		}
		
		for(int i = 0; i < result_array.size(); i++) {
			
			Friend goodfriend = result_array.get(i);
			
			if(!"GALRIVEL".equals(goodfriend.UDID) && !goodfriend.ZTYPE.equals("MASTER")) {
				if(!"GallyWood".equals(goodfriend.Movie_Earning)) {
					final_result_sort_array.add(goodfriend);
				}
			}
		}
		
		final_result_array.addAll(final_result_sort_array);
		
		
		friend_array.addAll(final_result_array);
		
		if(appDelegate.s_status.Present_List != null) {
			
			if(Free_Gift_Done_friends != null)
				Free_Gift_Done_friends.clear();
						
			for(int i = 0; i < appDelegate.s_status.Present_List.size(); i++) {
				Present_Use present_use = appDelegate.s_status.Present_List.get(i);
				// Clears every present's selection flag, because the friend menu is rebuilt from
				// scratch.
				present_use.is_selected = false;
			}
			
			for(int q = 0; q < result_array.size(); q++) {
				Friend temp_a = result_array.get(q);
				for(int i = 0; i < appDelegate.s_status.Present_List.size(); i++) {
					Present_Use present_use = appDelegate.s_status.Present_List.get(i);
					
					if("FreeGift".equals(present_use.present_type)) {
						if(present_use.present_enable == false) {
							// A FreeGift present that is no longer enabled for a friend in the
							// list means the free gift to that friend was already sent. Such
							// friends get the completion badge below.
							if(present_use.friend_udid.equals(temp_a.UDID)) {
								Free_Gift_Done_friends.add(present_use.friend_udid);
							}
						}
					}
				}
			}
		}
		
		Refresh_Friend_List(final_result_array);
		
		last_friend_array.addAll(final_result_array);
		
		int end = final_result_array.size();
		
		if(menu_array != null) {
			menu_array = null;
		}
		
		menu_array = new ArrayList<CCMenuItem>();
		
		// 스크롤 안에 메뉴 아이템 넣기 
		
		if(end > 10) {
			Paging = true;
			lastIndex = end;
		}
		
		int startDraw;
		int endDraw;
		
		
		
		if(Paging == false) {
			startDraw = 0;
			endDraw = end;
		}
		else {
			// Page window, e.g. nowPaging 2 with 27 entries draws indexes 20 to 26.
			startDraw = nowPaging * 10;
			endDraw = startDraw + 10;
			if(endDraw > end)
				endDraw = end;
		}
				
		try {
			for(int t_count = startDraw; t_count < endDraw; t_count++) {
				
								
				Friend friend = final_result_array.get(t_count);
				
				if(AppDelegate.KAKAO_BINARY == 1) {
					// 카카오 이미지
					
					if(friend.f_Profile_img == null) {
						int size = appDelegate.KaKao_appFriends.size();
						for(int i = 0; i < size; i++) {
							
							JSONObject friend_info = appDelegate.KaKao_appFriends.get(i);
							String ka_id = friend_info.optString("user_id");
									
							// Kakao friends are matched by FB_Id against "user_id", and the search
							// stops at the first match. GC_Id is set to "YES" when messages are
							// blocked, which draws the block icon further down.
							if(ka_id.equals(friend.FB_Id)) {
								friend.S_Name = friend_info.optString("nickname");
								
								if(friend_info.optBoolean("message_blocked") == true) {
									friend.GC_Id = "YES";
								}
								else {
									friend.GC_Id = "NO";
								}
							
								String profilepicPath = friend_info.optString("profile_image_url");	
								
								Bitmap data = appDelegate.GetImageFromURL(profilepicPath);
								if(data != null)
									friend.f_Profile_img = data;
								break;
							}
						}
					}
				}
				else if(AppDelegate.CHINA_BINARY == 1) {
									
					
					if(friend.f_Profile_img == null) {
						String profilepicPath = appDelegate.Get_RenRen_Image(friend.FB_Id);	
					
						Bitmap data = appDelegate.GetImageFromURL(profilepicPath);
						if(data != null)
							friend.f_Profile_img = data;
					}
				}
			
				// 친구 버튼
				
				CCMenuItem xMenuItem = appDelegate.item("Gift_Friend_BG.png", "Gift_Friend_BG_t.png", this, "Select_Friend_Callback");
				// The tag is the absolute index into final_result_array, not the position within
				// the page. On page 2 the first item is tagged 20.
				xMenuItem.setTag(t_count);
							
				
					
				CCSprite profileimg;
								
				//Profile Image
				if(friend.ZTYPE.equals("FB")) {
					if(friend.f_Profile_img == null) {
						
						String profilepicPath = String.format("http://graph.facebook.com/%s/picture", friend.FB_Id);	
						Bitmap data = appDelegate.GetImageFromURL(profilepicPath);
						
						if(data != null) {
							
							Bitmap pngConversionImage = data;
							
							// This sprite is loaded only for its content size. The downloaded
							// bitmap is resized to match it, and then a new sprite replaces it.
							profileimg = appDelegate.sprite("icon_gamecenter.png");
							
							int adjust = 1;
							
							Bitmap temp = resizedImage(pngConversionImage, CGRect.make(0, 0, profileimg.getContentSize().width * adjust, profileimg.getContentSize().height * adjust));
							
							profileimg = CCSprite.sprite(temp,"fbimg" + t_count);
							profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
							profileimg.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width - profileimg.getContentSize().width- 6 * appDelegate.Retina), (xMenuItem.getContentSize().height/2 - profileimg.getContentSize().height/2)));
								
							xMenuItem.addChild(profileimg);
						}
						else {
						
							profileimg = appDelegate.sprite("default_profile.png");
							profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
							
							// setScale does not change getContentSize, so after_width is 0.8 of
							// the original. With anchor (0,0) the shrunk image would sit
							// bottom-left, so the margin re-centres it: a width of 50 becomes 40
							// with a 5 margin.
							float ori_width = profileimg.getContentSize().width;
							float ori_height = profileimg.getContentSize().height;
							profileimg.setScale(0.8f);
							
							float after_width = (profileimg.getContentSize().width * 0.8f);
							float after_height = (profileimg.getContentSize().height * 0.8f);
							
							float margin_x = (ori_width - after_width) / 2;
							float margin_y = (ori_height - after_height) / 2;
							
							profileimg.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width - profileimg.getContentSize().width- 6 * appDelegate.Retina)  + margin_x , (xMenuItem.getContentSize().height/2 - profileimg.getContentSize().height/2) + margin_y ));
								
							xMenuItem.addChild(profileimg);
						}
					}
					else {
						
						Bitmap pngConversionImage = friend.f_Profile_img;
						
						profileimg = appDelegate.sprite("icon_gamecenter.png");
						
						int adjust = 1;
						
						Bitmap temp = resizedImage(pngConversionImage, CGRect.make(0, 0, profileimg.getContentSize().width * adjust, profileimg.getContentSize().height * adjust));
						
						profileimg = CCSprite.sprite(temp,"fbimg" + t_count);
						profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
						profileimg.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width - profileimg.getContentSize().width- 6 * appDelegate.Retina), (xMenuItem.getContentSize().height/2 - profileimg.getContentSize().height/2)));
							
						xMenuItem.addChild(profileimg);
					}
				}
				else if(friend.ZTYPE.equals("MASTER") || friend.ZTYPE.equals("ADD")) {
					
					profileimg = appDelegate.sprite("default_profile.png");
					profileimg.setAnchorPoint(CGPoint.ccp(0, 0));
					
					float ori_width = profileimg.getContentSize().width;
					float ori_height = profileimg.getContentSize().height;
					// Same 0.8 shrink and re-centring as the FB fallback image: width 50 becomes
					// 40, shifted right by 5.
					profileimg.setScale(0.8f);
					
					float after_width = (profileimg.getContentSize().width * 0.8f);
					float after_height = (profileimg.getContentSize().height * 0.8f);
					
					float margin_x = (ori_width - after_width) / 2;
					float margin_y = (ori_height - after_height) / 2;
					
					profileimg.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width - profileimg.getContentSize().width- 6 * appDelegate.Retina) + margin_x , (xMenuItem.getContentSize().height/2 - profileimg.getContentSize().height/2) + margin_y ));
						
					xMenuItem.addChild(profileimg);
				}
				
				//캐릭터 추가 
				
				final CharacterLayer characterLayer_t= new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend_shrink, friend);
				characterLayer_t.setScale(0.5f);
				characterLayer_t.setAnchorPoint(CGPoint.ccp(0,0));
				characterLayer_t.setPosition(CGPoint.ccp(-12 * appDelegate.Retina, -85 * appDelegate.Retina));
				xMenuItem.addChild(characterLayer_t);
				
				CCSprite BottomSprite = appDelegate.sprite("friends_list_background_bottom.png");
				BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
				BottomSprite.setPosition(CGPoint.ccp(0, -BottomSprite.getContentSize().height + 1 * appDelegate.Retina));
				xMenuItem.addChild(BottomSprite);
		
		
				//친구 이름 추가 
				
				
				if(friend.f_Star_Name == null || "null".equals(friend.f_Star_Name.toLowerCase()) || "".equals(friend.f_Star_Name.trim())) {
					friend.f_Star_Name = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.default_me_name);
				}
				
				// Font size is the integer resource font_adjust plus 10, scaled by Retina. The
				// resource must parse as an int.
				CCLabel NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(friend.f_Star_Name, 65 * appDelegate.Retina , 10 * appDelegate.Retina ),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * appDelegate.Retina 
						);
				
				NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
				
				
				NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
				
				if(AppDelegate.KAKAO_BINARY == 1) {
					NameLabel.setPosition(CGPoint.ccp(45*appDelegate.Retina, xMenuItem.getContentSize().height/2 - NameLabel.getContentSize().height/2  + 6 * appDelegate.Retina));
				}
				else {
					NameLabel.setPosition(CGPoint.ccp(45*appDelegate.Retina, xMenuItem.getContentSize().height/2 - NameLabel.getContentSize().height/2));
				}
				
				xMenuItem.addChild(NameLabel);
				
				if(AppDelegate.KAKAO_BINARY == 1 || AppDelegate.CHINA_BINARY == 1) {
					CCLabel KakaNameLabel = CCLabel.makeLabel(friend.S_Name,
							CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
							(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12 - 3)* appDelegate.Retina 
							);
					
					KakaNameLabel.setColor(ccColor3B.ccc3(193, 17, 59));
					
					
					KakaNameLabel.setAnchorPoint(CGPoint.ccp(0,0));
					KakaNameLabel.setPosition(CGPoint.ccp(45*appDelegate.Retina, xMenuItem.getContentSize().height/2 - KakaNameLabel.getContentSize().height/2 - 9 * appDelegate.Retina));
					xMenuItem.addChild(KakaNameLabel);
				}
				
				// 무료 선물을 이미 보낸 친구 표시
				for(int f = 0; f < Free_Gift_Done_friends.size(); f++) {
					String friend_udid = Free_Gift_Done_friends.get(f);
								
					if(friend_udid.equals(friend.UDID)) {
						// Tag 42000 + t_count marks the badge for this item. If a UDID appears
						// more than once in Free_Gift_Done_friends, only one badge is drawn.
						if(xMenuItem.getChildByTag(42000 + t_count) == null) {
							String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
							
							
							if(lan.equals("ko"))					
							{
								CCSprite PresentCompleteSprite = appDelegate.sprite("present_complete.png");
								PresentCompleteSprite.setAnchorPoint(CGPoint.ccp(0,0));
			                	
			                	PresentCompleteSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2 - PresentCompleteSprite.getContentSize().width/2  + 25 * appDelegate.Retina, xMenuItem.getContentSize().height/2 - PresentCompleteSprite.getContentSize().height/2));
			                	xMenuItem.addChild(PresentCompleteSprite, 42000, 42000 + t_count);
							}
							else {
								CCSprite PresentCompleteSprite = appDelegate.sprite("present_complete_en.png");
								PresentCompleteSprite.setAnchorPoint(CGPoint.ccp(0,0));
			                	
			                	PresentCompleteSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2 - PresentCompleteSprite.getContentSize().width/2  + 25 * appDelegate.Retina, xMenuItem.getContentSize().height/2 - PresentCompleteSprite.getContentSize().height/2));
			                	xMenuItem.addChild(PresentCompleteSprite, 42000, 42000 + t_count);
							}
						}
					}
				}
				
				
				if(AppDelegate.KAKAO_BINARY == 1) {
					if("YES".equals(friend.GC_Id)) {
						CCSprite BlockSprite = appDelegate.sprite("kakao_block_icon.png");
						BlockSprite.setAnchorPoint(CGPoint.ccp(0,0));
						BlockSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2 - BlockSprite.getContentSize().width/2  + 25 * appDelegate.Retina, xMenuItem.getContentSize().height/2 - BlockSprite.getContentSize().height/2));
						xMenuItem.addChild(BlockSprite);
					}
				}
				
				
				menu_array.add(xMenuItem);
				
				
			}
			
			
			// Tag 1 matches the removeChildByTag call at the top of this method.
			itemscroll = ItemScrollLayer2.MakeScroll(menu_array,CGRect.make(123 * appDelegate.Retina, 50 * appDelegate.Retina, 350* appDelegate.Retina,130* appDelegate.Retina), "VER", "Present");
			itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
			itemscroll.setPosition(appDelegate.ccp(74 * appDelegate.Retina, 59 * appDelegate.Retina));
			addChild(itemscroll, Z.kScroll_f.value(),1);
			
			if(Paging == true) {
	        	
	        	PagingMenu.setVisible(true);
	        	PagingMenu.setIsTouchEnabled(true);
	        	
	        	if(nowPaging == 0) {
	        		PrevMenuItem.setVisible(false);
	        	}
	        	else {
	        		PrevMenuItem.setVisible(true);
	        	}
	        	
	        	// lastp counts only full pages of ten. With 27 entries it is 2, so Next shows on
	        	// pages 0 and 1, since 10 and 20 are below 27, and hides on page 2.
	        	int lastp = end / 10;
	        	
	        	
	
	        	if(nowPaging <= (lastp - 1)) {
	        		if(((nowPaging+1) * 10) < lastIndex) {
	        			NextMenuItem.setVisible(true);
	        		}
	        		else {
	        			NextMenuItem.setVisible(false);
	        		}
	        		
	        	}
	        	else {
	        		NextMenuItem.setVisible(false);
	        	}
	        	
	        	// A partial last page rounds the count up. With 27 entries the label reads "1/3".
	        	// With exactly 30 there is no increment and the label reads "x/3".
	        	if(end > lastp * 10) {
	        		lastp += 1;
	        	}
	        	
	        	String paging = String.format("%d/%d", nowPaging+1, lastp);
	        	
	        	PagingLabel.setString(paging);
	        	PagingLabel.setPosition(CGPoint.ccp(461 * appDelegate.Retina - PagingLabel.getContentSize().width + appDelegate.n_Margin_X, 197 * appDelegate.Retina + appDelegate.n_Margin_Y) );
	        	
	        	
	        	
	        }
			
		}
		finally {
			// Runs even if building the items throws, so the loading indicator shown at the start
			// is hidden.
			appDelegate.HiddenLoading();
		}
		
		if(AppDelegate.KAKAO_BINARY == 1) {
			// For Kakao, a list of one entry or fewer is treated as a failed load. A message is
			// shown, the load counter and flag are reset, and friends are requested again.
			if(final_result_array.size() <= 1) {
				appDelegate.ToastMsg("친구목록을 가져오는데 실패 했습니다. 잠시 후에 다시 시도해보세요.");
				appDelegate.kakao_griend_gae_count = 0;
				appDelegate.KaKao_Friend_Load_GAE = false;
				appDelegate.KAKAO_getFriend();
			}
		}
		
		// Cleared only after the whole list has been rebuilt.
		Paging_Busy = false;
		
	}

}
