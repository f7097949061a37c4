package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class PresentScene extends CCScene{
	public AnimationLayer animationlayer;	
	public TopStatusLayer topstatusLayer;	
    public QuestCheckLayer QuestLayer;
    public QuestGuideLayer questGuideLayer;
	public enum Z{	
		kBg(0), kScroll(1), kScroll_f(2), kNormal(3), kTop(4), KTTop(5);
		private final int value;
		private Z(int value){ this.value = value;}
		public int value(){ return this.value; }
	}
	
	
	

	public boolean enter_scene = false;
	public ItemScrollLayer2 itemscroll;
	public ItemScrollLayer2 itemscroll2;
	public ItemScrollLayer2 itemscroll3;
	
	public CCMenu presentMenu;
	public CCMenu PresentTitleMenu1;
	public CCMenu CloseBtnmenu;
	public CCMenu SenderMenu;
	public CCMenu InviteMenu;
	
	/**
	 * Rebuilds the stored like list from a fresh friend list. Stored entries are always kept, even
	 * for UDIDs no longer present, and friends seen for the first time are appended after them.
	 */
	public void Refresh_Friend_List( ArrayList<Friend> infoFriend_l ){
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		ArrayList<Friend_Like> temp_array_list = new ArrayList<Friend_Like>();
		for( int i = 0; i< appdelegate.s_status.Friend_Like_List.size(); i++ ){
			Friend_Like fl =appdelegate.s_status.Friend_Like_List.get(i);
			
			for( int k = 0; k < infoFriend_l.size(); k++  ){				
				Friend f = infoFriend_l.get(k);
				// If a UDID appears more than once in infoFriend_l, the last match decides LIKEIT.
				if( f.UDID.equals( fl.UDID ) ){
					fl.LIKEIT = f.like_it;
				}
			}
			
			temp_array_list.add(fl);	
		}
		
		for( int i = 0; i< infoFriend_l.size(); i++ ){
			Friend f =infoFriend_l.get(i);
			boolean is_new_user = true;
			// This loop compares only against the old stored list, so a new UDID that appears
			// twice in infoFriend_l gets two entries.
			for( int k = 0; k < appdelegate.s_status.Friend_Like_List.size(); k++ ){
				Friend_Like fl =appdelegate.s_status.Friend_Like_List.get(k);
				if( f.UDID.equals( fl.UDID )){
					is_new_user = false;
					//겜센터 친구가 페북 친구로 전환됨
					if( f.ZTYPE.equals("FB") && fl.ZTYPE.equals("GC") ){
						// fl is the same object already added to temp_array_list, so this
						// conversion carries into the new list.
						fl.ZTYPE = "FB";
						fl.FB_Id = f.FB_Id;	
					}					
				}
			}
			
			if( is_new_user ){	
				Friend_Like add_fl = new Friend_Like();
				add_fl.UDID = f.UDID;
				add_fl.ENABLE = "YES";
				add_fl.LIKEIT = f.like_it;				
				add_fl.SHOW_FREE_COIN_ENABLE = true;
				if( f.ZTYPE.equals("FB") ){
					add_fl.ZTYPE = "FB";
					add_fl.FB_Id = f.FB_Id;
					add_fl.GC_Id = "";
				}else{
					add_fl.ZTYPE = "GC";
					add_fl.FB_Id = "";
					add_fl.GC_Id = f.GC_Id;
				}
				
				temp_array_list.add(add_fl);				
			}
			
		}
		
		// Assigning the list only at the end means the stored list is read unchanged while both
		// loops run.
		appdelegate.s_status.Friend_Like_List = temp_array_list;
	}
	
	
	public void CloseCallback(Object sender) {
		//플레이어가 퀘스트중인지 아닌지 확인
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if( QuestLayer != null ){
			if( appdelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY  ){
				// While a quest is very busy in Movie City and auto-quest is off, closing is
				// refused outright.
				if( QuestLayer.IS_VERY_BUSY && appdelegate.s_status.Is_Quest_Auto == false){
					return;
				}else{
					QuestLayer.IS_BUSY = true;
					QuestLayer.Stop_Roop();
				}
			}else{
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}		
		}


		// Guards against a second tap replacing the scene twice.
		if( this.enter_scene == false ){
			this.enter_scene = true;

			appdelegate.HiddenLoading();
			appdelegate.hiddenAd();


			// Any exception during teardown is swallowed and skips the remaining removals, so
			// replaceScene below still runs.
			try{	
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();	
				
				animationlayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();

				itemscroll.unscheduleAllSelectors();	
				
				this.removeChild(topstatusLayer, true);
				this.removeChild(itemscroll, true);

				this.removeChild(QuestLayer, true);
				this.removeChild(animationlayer, true);
				this.removeChild(questGuideLayer, true);
		
				unscheduleAllSelectors();	
				this.cleanup();				
			}catch( Exception e ){}
			
			CCDirector.sharedDirector().replaceScene(new MainScene());
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Mirror of disable_btn. Each member is null-checked because not every layer or menu exists in
	 * every setup.
	 */
	public void enable_btn(){
		
		if( QuestLayer != null ){
			QuestLayer.IS_BUSY = false;
		}
		if( questGuideLayer != null ){
			questGuideLayer.ShowGuide();
		}
		if( PresentTitleMenu1 != null ){
			PresentTitleMenu1.setIsTouchEnabled(true);
		}
		if( presentMenu != null ){
			presentMenu.setIsTouchEnabled(true);
		}
		if( itemscroll != null ){
			itemscroll.setIsTouchEnabled(true);
		}
		if( itemscroll2 != null ){
			itemscroll2.setIsTouchEnabled(true);
		}
		if( itemscroll3 != null ){
			itemscroll3.setIsTouchEnabled(true);
		}
		if( InviteMenu != null ){
			InviteMenu.setIsTouchEnabled(true);
		}
		if( SenderMenu != null ){
			SenderMenu.setIsTouchEnabled(true);
		}
		if( CloseBtnmenu != null ){
			CloseBtnmenu.setIsTouchEnabled(true);
		}	
		if( topstatusLayer != null ){
			topstatusLayer.setIsTouchEnabled(true);
			topstatusLayer.enableMenuBtn();
		}
	}
	public void disable_btn(){
		if( QuestLayer != null ){
			QuestLayer.IS_BUSY = true;
		}
		if( questGuideLayer != null ){
			questGuideLayer.HiddenGuide();
		}
		if( PresentTitleMenu1 != null ){
			PresentTitleMenu1.setIsTouchEnabled(false);
		}
		if( presentMenu != null ){
			presentMenu.setIsTouchEnabled(false);
		}
		if( itemscroll != null ){
			itemscroll.setIsTouchEnabled(false);
		}
		if( itemscroll2 != null ){
			itemscroll2.setIsTouchEnabled(false);
		}
		if( itemscroll3 != null ){
			itemscroll3.setIsTouchEnabled(false);
		}
		if( SenderMenu != null ){
			SenderMenu.setIsTouchEnabled(false);
		}
		if( InviteMenu != null ){
			InviteMenu.setIsTouchEnabled(false);
		}
		if( CloseBtnmenu != null ){
			CloseBtnmenu.setIsTouchEnabled(false);
		}	
		if( topstatusLayer != null ){
			topstatusLayer.setIsTouchEnabled(false);
			topstatusLayer.disableMenuBtn();
		}
	}
	
	/**
	 * This is found by its name string from MakePopUp, so renaming it breaks the OK button.
	 */
	public void Go_KaKao_Msg( Object obj ){
	}
	
	
	public void MakePopUp( AppDelegate.PopUp_Type ptype, String ments ){
		String ko_ko_font_name = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name);
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		PopUpLayer popup_bg = new PopUpLayer("pop_01.png");
		popup_bg.setAnchorPoint( CGPoint.ccp(0, 0));
		popup_bg.setPosition( appdelegate.ccp(0, 0) );
		
		popup_bg.setBgTypefull(true);

		if( ptype == AppDelegate.PopUp_Type.POUP_Kakao )
		{
			// "ClosePopup" is looked up by name, so it must match the method below.
			CCMenuItem CloseItem = appdelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");	
			CloseItem.setAnchorPoint( CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem = appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_KaKao_Msg");	
			OKItem.setAnchorPoint( CGPoint.ccp(0, 0));
			
			CCMenu menu = CCMenu.menu(CloseItem, OKItem);
			menu.setAnchorPoint( CGPoint.ccp(0, 0));
			menu.setPosition(  CGPoint.ccp(0, 0) );	
			
			// This centres both buttons and the 4*Retina gap between them within the popup width
			// minus Width_Gap.
			float in_x = (((popup_bg.getContentSize().width) - appdelegate.Width_Gap)/2-((CloseItem.getContentSize().width+4*appdelegate.Retina+OKItem.getContentSize().width))/2);
			// This puts the buttons 35*Retina (50 - 15) below the vertical centre.
			float in_y = popup_bg.getContentSize().height/2-CloseItem.getContentSize().height/2-50*appdelegate.Retina+15*appdelegate.Retina;
			CloseItem.setPosition(appdelegate.ccp_reverse( in_x,in_y ) );
			OKItem.setPosition( CGPoint.ccp(CloseItem.getPosition().x+CloseItem.getContentSize().width+4*appdelegate.Retina, 
					popup_bg.getContentSize().height/2-CloseItem.getContentSize().height/2-50.5f*appdelegate.Retina-appdelegate.n_Margin_Y+15*appdelegate.Retina) );				
			
			popup_bg.addChild(menu);
		}else{
			CCMenuItem CloseItem = appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");	
			CloseItem.setAnchorPoint( CGPoint.ccp(0, 0));
			float in_x = (((popup_bg.getContentSize().width) - appdelegate.Width_Gap)/2-((CloseItem.getContentSize().width)/2));
			float in_y = popup_bg.getContentSize().height/2-CloseItem.getContentSize().height/2-50*appdelegate.Retina+15*appdelegate.Retina;
			CloseItem.setPosition(appdelegate.ccp_reverse( in_x,in_y ) );
			
			CCMenu menu = CCMenu.menu(CloseItem );
			menu.setAnchorPoint( CGPoint.ccp(0, 0));
			menu.setPosition(  CGPoint.ccp(0, 0) );			
			popup_bg.addChild(menu);
		}

		
		// Shorter messages get a larger font
		int font_size = -1;
		// Message length sets the size step: 50 or more gives 0, 40–49 gives 1, 20–39 gives 2, and
		// under 20 gives 3. For example, 30 chars with Retina 2 gives (2 + 12 + font_adjust) * 2.
		if( ments.length() >= 50 ){
			font_size = 0;
		}else if( ments.length() >= 40 && ments.length() < 50 ){
			font_size = 1;
		}else if( ments.length() >= 20  && ments.length() < 40){
			font_size = 2;
		}else{
			font_size = 3;
		}
		
		appdelegate.Get_Trans_Ments( ments, 220*appdelegate.Retina,( font_size + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) * appdelegate.Retina );
		

		
		// The label box is fixed at 220x64 scaled by Retina, matching the width passed to
		// Get_Trans_Ments above.
		CCLabel Textlabel = CCLabel.makeLabel(ments, CGSize.make(220*appdelegate.Retina, 64*appdelegate.Retina ), CCLabel.TextAlignment.CENTER, ko_ko_font_name, ( font_size + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) * appdelegate.Retina );
		Textlabel.setAnchorPoint( CGPoint.ccp(0, 0) );		
		Textlabel.setPosition(  appdelegate.ccp_reverse( ((popup_bg.getContentSize().width) - appdelegate.Width_Gap)/2-Textlabel.getContentSize().width/2,popup_bg.getContentSize().height/2-Textlabel.getContentSize().height/2+15*appdelegate.Retina ) );	
		popup_bg.addChild(Textlabel);

		// 10000 is both the popup's z-order and its tag, used by ClosePopup
		addChild( popup_bg, 10000, 10000 );
		
		// Underlying menus stay disabled until ClosePopup calls enable_btn.
		disable_btn();
		
	}
	
	public void ClosePopup(Object sender){
	    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);		
		// This removes only the popup added under tag 10000 in MakePopUp.
		removeChildByTag( 10000, true );			
		enable_btn();
	}
}
