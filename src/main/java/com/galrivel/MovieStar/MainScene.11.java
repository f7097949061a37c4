package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Main game scene. Popups shown here first lock the scene's menus through disable_btn and unlock
 * them when they close.
 */
public class MainScene extends CCScene  {
	
	MainSubStatusLayer mainSubstatusLayer;
	CharacterLayer characterLayer;
	TopStatusLayer topstatusLayer;
	BottomLayer bottomLayer;
	CCMenu GoSettingBtn;
	CCMenuItem GoNotiMenuItem;
	CCMenu GoXmasBtn_blank;
	CCMenu GoXmasBtn;
	public CCSprite XmasAlert;
	CCSprite ChocoAlert;
	QuestCheckLayer QuestLayer;
	
	QuestGuideLayer questGuideLayer;
	
	/**
	 * Z-order values for addChild; a child with a higher value is drawn above one with a lower
	 * value.
	 */
	public static enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kLoading(3),
		kTop(4),
		kttop(5);
		
		private final int value;
		
		public int value() {
			return this.value;
		}
		Z(int value) { 
			this.value = value; 
		}
	}
	
	CCMenu menu;
	public boolean Choco_Event_Busy;
	
	/**
	 * Every reference is null-checked first, so this can run before all layers exist. The Xmas
	 * buttons are touched only when KAKAO_BINARY is 1.
	 */
	public void disable_btn(){
		if(QuestLayer != null){
			QuestLayer.IS_BUSY = true;
		}
		
		if(AppDelegate.KAKAO_BINARY == 1){
			if(GoXmasBtn_blank != null){
				GoXmasBtn_blank.setIsTouchEnabled(false);
			}
			if(GoXmasBtn != null){
				GoXmasBtn.setIsTouchEnabled(false);
			}
		}
		
		if(questGuideLayer != null){
			questGuideLayer.HiddenGuide();
		}
		
		if(characterLayer.HompiMenu != null){
			characterLayer.HompiMenu.setIsTouchEnabled(false);
		}
		
		if(bottomLayer != null) {
			bottomLayer.setIsTouchEnabled(false);
		}
		
		if(characterLayer != null) {
			characterLayer.setIsTouchEnabled(false);
		}
		
		if(menu != null){
			menu.setIsTouchEnabled(false);
		}
		
		if(GoSettingBtn != null){
			GoSettingBtn.setIsTouchEnabled(false);
		}
		
		if(bottomLayer.BottomMenu != null){
			bottomLayer.BottomMenu.setIsTouchEnabled(false);
		}
		
		if(topstatusLayer != null){
			topstatusLayer.setIsTouchEnabled(false);
		}
		
		if(mainSubstatusLayer != null){
			mainSubstatusLayer.setIsTouchEnabled(false);
		}
		
		if(topstatusLayer != null){
			topstatusLayer.disableMenuBtn();
		}
		
		if(GoNotiMenuItem != null){
			GoNotiMenuItem.setIsEnabled(false);
		}
		
	}
	
	/**
	 * Two-button update popup. It uses z 10000, above every Z value, so it covers the whole scene.
	 */
	public void MakeUpdatePopup(){
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		disable_btn();
		
		PopUpLayer popup = new PopUpLayer("pop_event_bg.png");
		popup.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popup.setPosition(app.ccp(0.0f,0.0f));
		popup.setBgTypefull(true);
		
		/* CLOSE */
		CCMenuItem CloseItem = app.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup_Update");
		CloseItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		/* UPDATE */
		CCMenuItem OKItem = app.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Update");
		OKItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		
		CCMenu popupMenu = CCMenu.menu(CloseItem,OKItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popupMenu.setPosition(CGPoint.ccp(0, 0));
		
		// Centres the Close+OK row: start x = centre - (closeW + gap + okW)/2, with gap =
		// 8*Retina/2. For width 400, Width_Gap 0, both buttons 100 wide and Retina 2: gap 8, Close
		// x = 200 - 104 = 96, OK x = 96 + 100 + 8 = 204, so the row spans 96..304 around 200.
		CloseItem.setPosition(app.ccp_reverse(((popup.getContentSize().width - app.Width_Gap)/2) - (  ((CloseItem.getContentSize().width + 8.0f * app.Retina/2.0f)/2) + ((OKItem.getContentSize().width)/2)  ), (((popup.getContentSize().height/2) - (CloseItem.getContentSize().height/2)) - (65.0f * app.Retina)) ));
		OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x	 + CloseItem.getContentSize().width + 8.0f * app.Retina/2.0f ,((popup.getContentSize().height/2) - (CloseItem.getContentSize().height/2)) - (65.5f * app.Retina) - app.n_Margin_Y  ));
		
		
		popup.addChild(popupMenu);
		
		// Integer.parseInt throws NumberFormatException if font_adjust is not a plain integer.
		// Wrapping and label use the same width and size, so the text fits the 210x80 box.
		String textStr = app.Get_Trans_Ments(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.update_ment), 210*app.Retina, (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11)*app.Retina);
		CCLabel Textlabel = CCLabel.makeLabel(textStr, CGSize.make(210*app.Retina, 80*app.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11)*app.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		Textlabel.setPosition(app.ccp_reverse(((popup.getContentSize().width- app.Width_Gap)/2)-(Textlabel.getContentSize().width/2), ((popup.getContentSize().height/2) - (Textlabel.getContentSize().height/2))));
		
		popup.addChild(Textlabel);
		this.addChild(popup, 10000, 10000);
		
	}
		
	public void ClosePopup_Update(Object sender){
		ClosePopup(null);
		
		// After the popup closes, each alert shows only when its event flag is set. It is stopped
		// 2 seconds later by the scheduled selector.
		if(AppDelegate.KAKAO_BINARY == 1){
			if(AppDelegate.WINTER_KAKAO_EVENT){
				// winter event
				if(XmasAlert != null){
					XmasAlert.setVisible(true);
					schedule("stopSantaIcon", 2.0f);
				}
			}
		}
		
		if(AppDelegate.CHOCO_EVENT == 1){
			if(CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0).getBoolean("CHOCO_POPUP", false)){
				if(ChocoAlert != null){
					ChocoAlert.setVisible(true);
					schedule("stopChocoIcon", 2.0f);
				}
			}
		}
		
	}
	
	public void Go_Update(Object sender){
		ClosePopup(null);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.Go_Update();
	}
	
	public void JudgeBoscarRankPopup(){
		
		if(CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0).getBoolean("POPUP_RESULT_BOSCAR", false) == true){
			BoscarRankEvent();
		}
		
	}
	
	/**
	 * Tag 10101 ties this sprite to the lookup in Done_Get_Rank and the removal in
	 * ClosePopup_BoscarRank.
	 */
	public void BoscarRankEvent(){
		
		Choco_Event_Busy = false;
		bottomLayer.IS_BUSY = true;
		mainSubstatusLayer.PopUpBg.setVisible(true);
		disable_btn();
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popup_normal);
		CCSprite POPUPSprite = app.sprite("boscar_popup_background.png");
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		POPUPSprite.setPosition(app.ccp(9*app.Retina,6*app.Retina));
		
		CCMenuItem CloseSantaItem = app.item("boscar_popup_close_n.png", "boscar_popup_close_c.png", this, "ClosePopup_BoscarRank");
		CloseSantaItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		
		CCMenu popupMenu = CCMenu.menu(CloseSantaItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		popupMenu.setPosition(CGPoint.ccp(0, 0));
		
		CloseSantaItem.setPosition(CGPoint.ccp(424*app.Retina, 255*app.Retina));
		POPUPSprite.addChild(popupMenu);
		
		addChild(POPUPSprite, Z.kTop.value(), 10101);	
		
		// Both resets must come before schedule and Get_Rank_Users. Otherwise a count or done flag
		// left from an earlier request would end the poll early.
		load_count = 0;
		app.Get_Vote_Rank_Done = false;
		schedule("Done_Get_Rank", 0.5f);
		app.ShowLoading();
		app.Get_Rank_Users(1);
		
	}
	
	int load_count;
	/**
	 * Polled every 0.5 s. It gives up once load_count passes 20, that is after 21 polls, about
	 * 10.5 s.
	 */
	public void Done_Get_Rank(float dt){
		
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(app.Get_Vote_Rank_Done == true){
			
			CCSprite VoteBgSprite = (CCSprite)getChildByTag(10101);

			unschedule("Done_Get_Rank");
			app.HiddenLoading();
			
			// Fewer than three entries closes the popup without drawing anything.
			if(app.boscar_rank_list.size() >= 3){
				
				Friend f;
				f = app.boscar_rank_list.get(0);
				Friend f_2;
				f_2 = app.boscar_rank_list.get(1);
				Friend f_3;
				f_3 = app.boscar_rank_list.get(2);
				
				CharacterLayer Layer1 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f);
				Layer1.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer1.setPosition(CGPoint.ccp(53*app.Retina, 26*app.Retina));
				Layer1.setScale(0.8f);
				Layer1.setHompiMode();
				VoteBgSprite.addChild(Layer1);
				
				CCLabel Namelabel = CCLabel.makeLabel(app.Get_My_Name(f.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				// Each name is centred in a 106*Retina slot starting at its column's x (54, 175,
				// 299).
				Namelabel.setPosition(CGPoint.ccp(54*app.Retina + ((106*app.Retina/2)-(Namelabel.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel);
				
				
				
				CharacterLayer Layer2 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f_2);
				Layer2.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer2.setPosition(CGPoint.ccp(174*app.Retina, 26*app.Retina));
				Layer2.setScale(0.8f);
				Layer2.setHompiMode();
				VoteBgSprite.addChild(Layer2);
				
				CCLabel Namelabel2 = CCLabel.makeLabel(app.Get_My_Name(f_2.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				Namelabel2.setPosition(CGPoint.ccp(175*app.Retina + ((106*app.Retina/2)-(Namelabel2.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel2);
				
				CharacterLayer Layer3 = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend, f_3);
				Layer3.setAnchorPoint(CGPoint.ccp(0, 0));
				Layer3.setPosition(CGPoint.ccp(295*app.Retina, 26*app.Retina));
				Layer3.setScale(0.8f);
				Layer3.setHompiMode();
				VoteBgSprite.addChild(Layer3);
				
				CCLabel Namelabel3 = CCLabel.makeLabel(app.Get_My_Name(f_3.f_Star_Name, 106, 13), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3)*app.Retina);
				Namelabel3.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				Namelabel3.setPosition(CGPoint.ccp(299*app.Retina + ((106*app.Retina/2)-(Namelabel3.getContentSize().width/2)) , 245*app.Retina));
				VoteBgSprite.addChild(Namelabel3);
				
				// The flag is cleared only after a successful draw. After a timeout or a short
				// list, the popup comes back on the next JudgeBoscarRankPopup.
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		      	SharedPreferences.Editor editor = settings.edit();
		      	editor.putBoolean("POPUP_RESULT_BOSCAR", false);
				editor.commit();
				
			}else{
				app.HiddenLoading();
				unschedule("Done_Get_Rank");
				ClosePopup_BoscarRank(null);
			}
			
		}else{
			
			load_count++;
			if(load_count > 20){
				app.HiddenLoading();
				unschedule("Done_Get_Rank");
				ClosePopup_BoscarRank(null);
			}
			
		}
	}
	
	
	/**
	 * Also the failure path, called with a null sender. It undoes the IS_BUSY and PopUpBg changes
	 * made in BoscarRankEvent.
	 */
	public void ClosePopup_BoscarRank(Object sender){
		
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY = false;
		removeChildByTag(10101, true);
		
		enable_btn();
		
	}
	
	
}
