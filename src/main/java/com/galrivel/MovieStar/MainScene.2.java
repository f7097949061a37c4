package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Friend;
import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Scene hosting the main screen, the error-recovery button and the Christmas reward popup.
 */
public class MainScene extends CCScene {
	/**
	 * Z-order values for addChild; children with a higher value are drawn above lower ones, so
	 * popups use kTop.
	 */
	public enum Z{
		kBg(0), kScroll(1), kNormal(2), kLoading(3), kTop(4), kttop(5);
		  private final int value;
		  public int value() { return value; }
		  Z(int value) {this.value = value;}
	};

	AnimationLayer animationLayer;
	
	BottomLayer bottomLayer;
	
	MainSubStatusLayer mainSubstatusLayer;
	
	public CCSprite BgSprite;
	
	CCMenu Item1MenuBtn;
	public CCSprite Item1SpriteBtn;
	CCMenu Item2MenuBtn;
	public CCSprite Item2SpriteBtn;
	CCMenu Item3MenuBtn;
	public CCSprite Item3SpriteBtn;
	CCMenu Item4MenuBtn;
	public CCSprite Item4SpriteBtn;
	/**
	 * Adds a button that rebuilds the scene through ErrorRecover.
	 */
	public void Scene_Error(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		CCMenuItem ErrorMenuItem = appDelegate.item("scene_error.png", "scene_error_t.png", this, "ErrorRecover");
		 
		ErrorMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		// The item sits left of and below the menu origin: x = -width + 20*Retina leaves only a
		// 20*Retina strip right of the origin, and y = -10*Retina - height puts it fully below.
		ErrorMenuItem.setPosition(CGPoint.ccp(-ErrorMenuItem.getContentSize().width+(20*appDelegate.Retina),-10*appDelegate.Retina-ErrorMenuItem.getContentSize().height));
		CCMenu ErrorMenu = CCMenu.menu(ErrorMenuItem);
		ErrorMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		ErrorMenu.setPosition(appDelegate.ccp(0, 0));
		
		this.addChild(ErrorMenu,Z.kNormal.value());
	}
	/**
	 * Halves both stored margins before building a fresh MainScene, so each press shrinks them
	 * again; e.g. a margin of 40 becomes 20, then 10.
	 */
	public void ErrorRecover(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.n_Margin_X =appDelegate.n_Margin_X/2;
		appDelegate.n_Margin_Y =appDelegate.n_Margin_Y/2;
		MainScene scene = new MainScene();
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	/**
	 * Runs once: BlinkEvent schedules it with a 2 second interval and it unschedules itself on the
	 * first call.
	 */
	public void stopSantaIcon(float d){
		if(XmasAlert!=null&&AppDelegate.WINTER_KAKAO_EVENT){
			XmasAlert.stopAllActions();
			XmasAlert.setVisible(false);
			}
		unschedule("stopSantaIcon");
	}
	/**
	 * Reverses what XmasEvent set up: the dim background, the busy flag, the popup added under tag
	 * 10100, and the disabled buttons.
	 */
	public void ClosePopup_Santa(Object sender){
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY =false;
		this.removeChildByTag(10100, true);
		enable_btn();
	}
	
	public boolean Santa_Event_Busy;
	// Counts distinct friends (without the master entry) and keeps the highest count in preferences
	public void setFriendNumber(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		Friend temp_a,temp_f;
		ArrayList<Friend> result_array= new ArrayList<Friend>();
		ArrayList<Friend> final_result_array= new ArrayList<Friend>();
		int i,j;
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			// Only the first master entry is kept; the break stops later master entries from being
			// counted.
			if("GALRIVEL".equals(temp_a.UDID)||temp_a.ZTYPE.equals("MASTER")){
				result_array.add(temp_a);
				break;
			}
		}
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			if(temp_a.ZTYPE.equals("FB")){
				boolean IS_DUPLE =false;
				for(j=0;j<result_array.size();j++){
					 temp_f= result_array.get(j);
					 // This pass checks duplicates only against FB entries; the pass below checks
					 // a UDID against every entry already taken.
					 if(temp_f.ZTYPE.equals("FB")){
						 if(temp_a.UDID.equals(temp_f.UDID))
							 IS_DUPLE=true;
					 }
				}
				if(IS_DUPLE==false&&!"GALRIVEL".equals(temp_a.UDID)&&!temp_a.ZTYPE.equals("MASTER"))
					result_array.add(temp_a);
			}
		}
		for(i=0;i<appDelegate.my_friend_list.size();i++){
			 temp_a= appDelegate.my_friend_list.get(i);
			boolean IS_DUPLE =false;
			for(j=0;j<result_array.size();j++){
				 temp_f= result_array.get(j);
				if(temp_a.UDID.equals(temp_f.UDID))
					IS_DUPLE=true;
			}
			if(IS_DUPLE==false&&!"GALRIVEL".equals(temp_a.UDID)&&!temp_a.ZTYPE.equals("MASTER"))
				result_array.add(temp_a);
		}
		
		// Stored count is size minus one to leave out the master entry. For a list of master, FB
		// "A", FB "A" and "B", the result holds master, A and B, so 2 is stored.
		final_result_array.addAll(result_array);
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		int f_number = settings.getInt("FRIEND_NUMBER", 0);
		// The stored value only ever rises; a smaller list never lowers it. An empty list gives -1
		// and writes nothing.
		if(f_number<final_result_array.size()-1){
		
		editor.putInt("FRIEND_NUMBER", final_result_array.size()-1);
		editor.commit();
		}
	}
	/**
	 * Handles a reward button; tags 1 to 4 pick the item and its preference key. The busy flag
	 * ignores a second tap while one is being handled.
	 */
	public void getSantaItem(Object sender){
		if(Santa_Event_Busy==false){
			Santa_Event_Busy=true;
			AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			CCMenuItem item = (CCMenuItem) sender;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			ArrayList<String> tempOwner;
			ArrayList<String> getClothArray = new ArrayList<String>();
			// The owned list is copied into a new list and then stored back, with the new item
			// appended.
			tempOwner =	(ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
			if(tempOwner!=null){
				for(int index=0; index < tempOwner.size();index++){
					String ar_item_id = tempOwner.get(index);
					getClothArray.add(ar_item_id);
				}
			}
		// A tag outside 1 to 4 adds no item and sets no key, but the popup below still opens.
		if(item.getTag()==1)
			getClothArray.add("winter_acc14");
		else if(item.getTag()==2)
			getClothArray.add("winter_bag8");
		else if(item.getTag()==3)
			getClothArray.add("winter_shoes13");
		else if(item.getTag()==4)
			getClothArray.add("winter_one12");
		
		appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr, getClothArray);
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
	// The matching Item*MenuBtn exists here, since XmasEvent creates it together with the button
	// that calls this method.
	if(item.getTag()==1){
		editor.putBoolean("SANTA_EVENT_ITEM1", true);
		Item1SpriteBtn.setVisible(true);
		Item1MenuBtn.setVisible(false);
	}else if(item.getTag()==2){
		editor.putBoolean("SANTA_EVENT_ITEM2", true);
		Item2SpriteBtn.setVisible(true);
		Item2MenuBtn.setVisible(false);	
	}else if(item.getTag()==3){
		editor.putBoolean("SANTA_EVENT_ITEM3", true);
		Item3SpriteBtn.setVisible(true);
		Item3MenuBtn.setVisible(false);
	}else if(item.getTag()==4){
		editor.putBoolean("SANTA_EVENT_ITEM4", true);
		Item4SpriteBtn.setVisible(true);
		Item4MenuBtn.setVisible(false);
		int now_cash= Integer.parseInt(appDelegate.s_money.Mo_Cash);
		now_cash=now_cash+5;
		now_cash=88888888;
		appDelegate.s_money.Mo_Cash=String.valueOf(now_cash);
		Ani_Item aniItem= new Ani_Item();
		aniItem.ani_cate= AppDelegate.Ani_CateGory.Ani_Cash;
		aniItem.fix_type= AppDelegate.Ani_Fix_Type.Nothing;
		aniItem.StartX=260*appDelegate.Retina;
		aniItem.StartY=45*appDelegate.Retina;
		aniItem.during_time=0.5f;
		aniItem.update_type= AppDelegate.UpdateType.UP;
		aniItem.IS_IMG_ANI=true;
		aniItem.After_Val=5;
		animationLayer.GoAnimation(aniItem);
		
	 }
		editor.commit();
		MakePopUp(AppDelegate.PopUp_Type.POUP_SANTA, "축하합니다! 크리스마스 아이템을 받았습니다! 옷장에서 확인하세요^^");
		Santa_Event_Busy =false;
		}
	}
	
	 public CCSprite XmasAlert;
	 
	 CCSprite ChocoAlert;
	 /**
	  * Builds the reward popup. Each of the four slots shows the done sprite once claimed;
	  * otherwise it needs at least 3, 5, 10 or 15 friends.
	  */
	 public void XmasEvent(Object sender){
		 BlinkEvent();
		 // Cleared on every open so a tap always works after the popup is reopened.
		 Santa_Event_Busy=false;
		 bottomLayer.IS_BUSY=true;
		 mainSubstatusLayer.PopUpBg.setVisible(true);
		 disable_btn();
		 AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		CCSprite POPUPSprite = appDelegate.sprite("xmas_popup.png");
		 POPUPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		 POPUPSprite.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2-POPUPSprite.getContentSize().width/2, 5*appDelegate.Retina));
		 
		 CCMenuItem CloseSantaItem = appDelegate.item("xmas_popup_close_btn.png", "xmas_popup_close_btn_c.png", this, "ClosePopup_Santa");
		 CloseSantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CCMenu popupMenu	=	CCMenu.menu(CloseSantaItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0,0));
			CloseSantaItem.setPosition(CGPoint.ccp(350*appDelegate.Retina,POPUPSprite.getContentSize().height-13*appDelegate.Retina
					));
			POPUPSprite.addChild(popupMenu);
		 
			 SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			int f_number = settings.getInt("FRIEND_NUMBER", 0);
			 String strNum=String.format("- 현재친구 %d명 -", f_number);
			 CCLabel Textlabel =null;
			 // Font size is (font_adjust + 9) * Retina; e.g. font_adjust 0 and Retina 2 give 18.
			 Textlabel = CCLabel.makeLabel(strNum, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+12-3)*appDelegate.Retina);
			
			Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
			Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
			// Centred on the popup, then moved 55*Retina to the left.
			Textlabel.setPosition(CGPoint.ccp(POPUPSprite.getContentSize().width/2-Textlabel.getContentSize().width/2-55*appDelegate.Retina, 
					POPUPSprite.getContentSize().height-Textlabel.getContentSize().height-81*appDelegate.Retina));
			POPUPSprite.addChild(Textlabel);
		 
		    Item1SpriteBtn = appDelegate.sprite("xmas_done.png");
		    Item1SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		    Item1SpriteBtn.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
			POPUPSprite.addChild(Item1SpriteBtn);
			if(settings.getBoolean("SANTA_EVENT_ITEM1", false))
				Item1SpriteBtn.setVisible(true);
			else{
				Item1SpriteBtn.setVisible(false);
				// Below the friend threshold the slot shows only the pressed image as a plain
				// sprite, so it cannot be tapped.
				if(f_number<3){
				CCSprite Item1SpriteBtnc = appDelegate.sprite("xmas_btn_c.png");
				Item1SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1SpriteBtnc.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
				POPUPSprite.addChild(Item1SpriteBtnc);}
				else{
					CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
					SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
					SantaItem.setTag(1);
					 Item1MenuBtn	=	CCMenu.menu(SantaItem);
					Item1MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item1MenuBtn.setPosition(CGPoint.ccp(0,0));
					SantaItem.setPosition(CGPoint.ccp(112*appDelegate.Retina,105*appDelegate.Retina));
					POPUPSprite.addChild(Item1MenuBtn);}}
			
				
			    Item2SpriteBtn = appDelegate.sprite("xmas_done.png");
			    Item2SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
			    Item2SpriteBtn.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
				POPUPSprite.addChild(Item2SpriteBtn);
				if(settings.getBoolean("SANTA_EVENT_ITEM2", false))
					Item2SpriteBtn.setVisible(true);
				else{Item2SpriteBtn.setVisible(false);
				if(f_number<5){
					CCSprite Item2SpriteBtnc = appDelegate.sprite("xmas_btn_c.png");
					Item2SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
					Item2SpriteBtnc.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item2SpriteBtnc);}
				else{
					CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
					SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
					SantaItem.setTag(2);
				   Item2MenuBtn	=	CCMenu.menu(SantaItem);
					Item2MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item2MenuBtn.setPosition(CGPoint.ccp(0,0));
					SantaItem.setPosition(CGPoint.ccp(112*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item2MenuBtn);}}
					
				
				    Item3SpriteBtn = appDelegate.sprite("xmas_done.png");
				    Item3SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				    Item3SpriteBtn.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
					POPUPSprite.addChild(Item3SpriteBtn);
					if(settings.getBoolean("SANTA_EVENT_ITEM3", false))
						Item3SpriteBtn.setVisible(true);
					else{
						Item3SpriteBtn.setVisible(false);
						if(f_number<10){
							CCSprite Item3SpriteBtnc= appDelegate.sprite("xmas_btn_c.png");
							Item3SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
							Item3SpriteBtnc.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
							POPUPSprite.addChild(Item3SpriteBtnc);}
						else{
							CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
							SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
							SantaItem.setTag(3);
							Item3MenuBtn	=	CCMenu.menu(SantaItem);
							Item3MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
							Item3MenuBtn.setPosition(CGPoint.ccp(0,0));
							SantaItem.setPosition(CGPoint.ccp(264*appDelegate.Retina,105*appDelegate.Retina));
							POPUPSprite.addChild(Item3MenuBtn);}}
					
					Item4SpriteBtn = appDelegate.sprite("xmas_done.png");
					Item4SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
					Item4SpriteBtn.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
					POPUPSprite.addChild(Item4SpriteBtn);
					if(settings.getBoolean("SANTA_EVENT_ITEM4", false))
						Item4SpriteBtn.setVisible(true);
					else{
						Item4SpriteBtn.setVisible(false);
						if(f_number<15){
							CCSprite  Item4SpriteBtnc= appDelegate.sprite("xmas_btn_c.png");
							Item4SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
							Item4SpriteBtnc.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
							POPUPSprite.addChild(Item4SpriteBtnc);}
						else{
							CCMenuItem SantaItem = appDelegate.item("xmas_btn_n.png", "xmas_btn_c.png", this, "getSantaItem");
							SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
							SantaItem.setTag(4);
							Item4MenuBtn	=CCMenu.menu(SantaItem);
							Item4MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
							Item4MenuBtn.setPosition(CGPoint.ccp(0,0));
							SantaItem.setPosition(CGPoint.ccp(264*appDelegate.Retina,16*appDelegate.Retina));
							POPUPSprite.addChild(Item4MenuBtn);}}
					// Tag 10100 is what ClosePopup_Santa removes; keep both the same.
					this.addChild(POPUPSprite, Z.kTop.value(), 10100);
					CCMenuItem GoVisitItem = appDelegate.item("santa_invite_n.png", "santa_invite_c.png", this, "Go_Invite_Scene");
					GoVisitItem.setAnchorPoint(CGPoint.ccp(0, 0));
					 CCMenu InviteMenu	=	CCMenu.menu(GoVisitItem);
					 InviteMenu.setAnchorPoint(CGPoint.ccp(0, 0));
					 InviteMenu.setPosition(CGPoint.ccp(0, 0));
					 GoVisitItem.setPosition(CGPoint.ccp(276*appDelegate.Retina,195*appDelegate.Retina));
					POPUPSprite.addChild(InviteMenu);
	 }
	 public void Go_Invite_Scene(Object sender){
		 SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		 KaKaoInviteScene scene = new KaKaoInviteScene();
		 // Set before replaceScene so the new scene reads it when it starts.
		 scene.IS_MOVIEBOOK=true;
		 CCDirector.sharedDirector().replaceScene(scene);
	 }
	 /**
	  * Shows each event icon and schedules it to hide after 2 seconds; the chocolate icon shows
	  * only after the CHOCO_POPUP flag is set.
	  */
	 public void BlinkEvent(){
		 if(AppDelegate.KAKAO_BINARY==1&&AppDelegate.WINTER_KAKAO_EVENT){
			 if(XmasAlert!=null){
			 XmasAlert.setVisible(true);
			 this.schedule("stopSantaIcon",2);}
		 }
		 if(AppDelegate.CHOCO_EVENT==1){
			 SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
			 if(settings.getBoolean("CHOCO_POPUP", false)){
				if(ChocoAlert!=null){
				    ChocoAlert.setVisible(true);
				    schedule("stopChocoIcon", 2);}
					}
			}
		}
}
