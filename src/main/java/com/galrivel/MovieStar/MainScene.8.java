package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.AirportLayer;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BoscarAwardLayer;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.MailBox;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Root scene of the main city screen. Building buttons either replace this scene with another
 * scene or, for tags 9 and 10, open an overlay layer on top of it.
 */
public class MainScene extends CCScene {

    /**
     * Z-order values for children of this scene, from 0 to 5. Overlays and pop-ups are added at
     * 10000 so they sit above every value here.
     */
    public enum Z {
        kBg(0),
        kScroll(1),
        kNormal(2),
        kLoading(3),
        kTop(4),
    	kttop(5);

        private final int value;

        public int value() {
            return value;
        }

        private Z(int value) {
            this.value = value;
        }
    }

    public boolean enter_scene = false;
    public AirportLayer airportLayer;
    public int touch_item;
    public CCMenu airportLayercloseMenu;
    public BoscarAwardLayer boscarLayer;
    AppDelegate.AREA_CODE g_nowCity;

    MainSubStatusLayer mainSubstatusLayer;
    CharacterLayer characterLayer;
    TopStatusLayer topstatusLayer;
    BottomLayer bottomLayer;
    QuestCheckLayer QuestLayer;
    AnimationLayer animationLayer;
    EventLayer Event_Layer;
    QuestGuideLayer questGuideLayer;

    CCMenuItem pickItemMenu;

    /**
     * Scheduled check. It acts only once friend loading has finished (IS_FB_FRIEND_LOADING) and no
     * reload has been done yet (FRIEND_RELOAD false). Both exits set FRIEND_RELOAD and unschedule,
     * so the check runs to completion at most once.
     */
    public void Check_Mailbox_Friend(float dt) {
        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        // 메일 보낸 사람이 친구 목록에 없으면 친구 목록을 다시 불러온다.
        if (!app.FRIEND_RELOAD) {
            // A reload is needed if at least one mailbox sender's UDID matches no friend's UDID.
            // An empty mailbox never triggers a reload.
            if (app.IS_FB_FRIEND_LOADING) {
                boolean IS_RELOAD = false;
                for (int i = 0; i < app.s_status.MailBox_List.size(); i++) {
                    MailBox mailbox = app.s_status.MailBox_List.get(i);

                    boolean IS_DUPLE = false;
                    for (int j = 0; j < app.my_friend_list.size(); j++) {
                        Friend temp_a = app.my_friend_list.get(j);
                        if (mailbox.SEND_UDID.equals(temp_a.UDID)) {
                            IS_DUPLE = true;
                        }
                    }
                    if (!IS_DUPLE) {
                        IS_RELOAD = true;
                    }
                }

                // Every sender is already a known friend, so the check is marked done without
                // fetching anything.
                if (!IS_RELOAD){
                    app.FRIEND_RELOAD = true;
                    this.unschedule("Check_Mailbox_Friend");
                    return;
                }

                // The loading flag is cleared before the fetch, so a later tick cannot pass the
                // outer check while the new friend list is loading. The fetch itself runs only
                // when KAKAO_BINARY is 0.
                app.IS_DAY_CHANGE = true;
                app.IS_FB_FRIEND_LOADING = false;
                app.FRIEND_RELOAD = true;
                if(AppDelegate.KAKAO_BINARY == 0) { app.Get_Facebook_Friend(); }
                this.unschedule("Check_Mailbox_Friend");
            }
        }

    }
    
    public void MainMenuCallBack(Object sender)
    {
        CCMenuItem item = (CCMenuItem) sender;
        SoundEngine.sharedEngine().playEffect(
                 CCDirector.sharedDirector().getActivity(),
                 R.raw.btn_press);
        
        boolean IS_RETOUCH = false;
        //이 건물버튼을 전에 선택 했는지 체크 한다.
        if(touch_item == item.getTag()){
            IS_RETOUCH = true;
        }
        // The tag is stored before Go_Scene because Go_Scene picks its branch from touch_item, not
        // from the sender.
        touch_item = item.getTag();
        if(IS_RETOUCH == false){
            Go_Scene();
        }
        else{
            Go_Scene();
        }
        
        pickItemMenu = item;
    }
    
    public void Go_Scene() {
        // enter_scene blocks a second building press from starting another transition. The overlay
        // branches (9 and 10) reset it to false, because this scene stays active for them.
        if (!enter_scene) {
            enter_scene = true;
            // Tags 9 and 10 only add an overlay, so the status, bottom, quest and animation layers
            // must stay alive. Every other tag tears this scene down before replacing it.
            if (touch_item != 9 && touch_item != 10) {
                // Any exception during teardown is swallowed, so the scene replacement below still
                // runs.
                try {
                    CCTextureCache.sharedTextureCache().removeUnusedTextures();
                    CCSpriteFrameCache.purgeSharedSpriteFrameCache();
                    CCTextureCache.purgeSharedTextureCache();
                    CCDirector.sharedDirector().purgeCachedData();
                    CCDirector.sharedDirector().getSendCleanupToScene();
                    // Schedules are stopped before the layers are removed with cleanup.
                    topstatusLayer.unscheduleAllSelectors();
                    bottomLayer.unscheduleAllSelectors();
                    animationLayer.unscheduleAllSelectors();
                    Event_Layer.unscheduleAllSelectors();
                    QuestLayer.unscheduleAllSelectors();

                    this.removeChild(topstatusLayer, true);
                    this.removeChild(mainSubstatusLayer, true);
                    this.removeChild(characterLayer, true);
                    this.removeChild(bottomLayer, true);
                    this.removeChild(QuestLayer, true);
                    this.removeChild(animationLayer, true);
                    this.removeChild(questGuideLayer, true);
                    this.removeChild(Event_Layer, true);
                    unscheduleAllSelectors();
                    cleanup();
                } catch (Exception e) {}
            }

            if (touch_item == 1) {
                HomeScene s1 = new HomeScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 2) {
                ActingScene s1 = new ActingScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 3) {
                BeautyScene s1 = new BeautyScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 4) {
                BankScene s1 = new BankScene();
                s1.prevScene = null;
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 5 || touch_item == 8) {
            	// Tags 5 and 8 open the same ShopScene. IS_EVENT_SHOP is set on every entry, so
            	// the flag never carries over from an earlier visit.
            	AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
                if(touch_item == 8) { app.IS_EVENT_SHOP = true; } else { app.IS_EVENT_SHOP = false; }
                ShopScene s1 = new ShopScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 6) {
                FoodScene s1 = new FoodScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 7) {
            	
            	AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
            	// MOVIE_DONE is cleared before CompanyScene is built.
            	app.MOVIE_DONE = false;
                CompanyScene s1 = new CompanyScene();
                CCDirector.sharedDirector().replaceScene(s1);
            } else if (touch_item == 9) {
                enter_scene = false;
                AppDelegate appDelegate = (AppDelegate) CCDirector
                        .sharedDirector().getActivity().getApplication();

                // The extra top frame gets tag 999 so closeBoscarLayer can remove it by tag. It is
                // added only for the eGALLYWOOD and eVENUS cities.
                if (g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD || 
                         g_nowCity == AppDelegate.AREA_CODE.eVENUS) {
                    CCSprite BgSprite_dummy = appDelegate.sprite("gw_main_frame_top.png");
                    BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
                    BgSprite_dummy.setPosition(CGPoint.ccp(0, appDelegate.Retina * 284));
                    this.addChild(BgSprite_dummy, Z.kLoading.value(), 999);
                }
                
                boscarLayer = new BoscarAwardLayer();
                boscarLayer.setAnchorPoint(CGPoint.ccp(0, 0));
                boscarLayer.setPosition(appDelegate.ccp(0, 0));
                boscarLayer.mainscene = this;
                boscarLayer.animationLayer = animationLayer;
                // Added at z 10000 so the award layer covers every Z layer of this scene.
                this.addChild(boscarLayer, 10000);
                
                CCMenuItem closeMenuItem = appDelegate.item("boscar_close_n.png",
                        "boscar_close_c.png", this, "closeBoscarLayer");
                closeMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenuItem.setPosition(CGPoint.ccp(441.2f * appDelegate.Retina, 260f * appDelegate.Retina));
                CCMenu closeMenu = CCMenu.menu(closeMenuItem);
                closeMenu.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenu.setPosition(CGPoint.ccp(0, 0));
                
                // The close menu is a child of boscarLayer, so removing the layer also removes the
                // button.
                boscarLayer.addChild(closeMenu, 10000);
                disable_btn();

            } else if (touch_item == 10) {
                enter_scene = false;
                AppDelegate appDelegate = (AppDelegate) CCDirector
                        .sharedDirector().getActivity().getApplication();
                airportLayer = new AirportLayer();
                airportLayer.setAnchorPoint(CGPoint.ccp(0, 0));
                airportLayer.setPosition(appDelegate.ccp(0, 0));
                airportLayer.topstatusLayer = topstatusLayer;
                airportLayer.mainscene = this;
                // Tag 365 marks the airport layer. Its close menu below uses tag 366 inside that
                // layer.
                this.addChild(airportLayer, 10000,365);// layerZrder,TAG

                CCMenuItem closeMenuItem = appDelegate.item("air_close_n.png",
                        "air_close_c.png", this, "closeAirportLayer");

                closeMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
                closeMenuItem.setPosition(CGPoint.ccp(437.5f * appDelegate.Retina,
                        257f * appDelegate.Retina));
                airportLayercloseMenu = CCMenu.menu(closeMenuItem);
                airportLayercloseMenu.setAnchorPoint(CGPoint.ccp(0, 0));
                airportLayercloseMenu.setPosition(CGPoint.ccp(0, 0));
                this.airportLayer.addChild(airportLayercloseMenu, 10000, 366);
                // Buttons stay disabled until closeAirportLayer calls enable_btn.
                disable_btn();

            }

            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
                    .getActivity(), R.raw.building_press);

        }
    }

    public void closeAirportLayer(Object sender) {
        enable_btn();
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
        if (this.airportLayer != null) {
            this.removeChild(airportLayer, true);
        }
    }

    public void closeBoscarLayer(Object sender) {
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
        // While getActivitySpin() is true, a close press only plays the sound. The layer and the
        // frame with tag 999 stay, and the buttons remain disabled.
        if (!boscarLayer.getActivitySpin()) {
	        this.removeChild(boscarLayer, true);
	        this.removeChildByTag(999, true);
	        enable_btn();
	        AppDelegate appDelegate = (AppDelegate) CCDirector
	                .sharedDirector().getActivity().getApplication();
	        appDelegate.IS_CHANGED_CLOTH = false;
	        boscarLayer.unscheduleAllSelectors();
        }
    }

    // Pop-up
    public void MakePopUp(AppDelegate.PopUp_Type popup_type, String text) {
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();

        disable_btn();

        // 배경 팝업
        PopUpLayer popup = new PopUpLayer("pop_01.png");
        popup.setAnchorPoint(CGPoint.ccp(0, 0));
        popup.setPosition(appDelegate.ccp(0f, 0f));
        popup.setBgTypefull(true);

        if (popup_type == AppDelegate.PopUp_Type.POUP_GIFT) {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            // The button is centred horizontally in the popup width minus Width_Gap. Vertically it
            // sits 35*Retina below centre (the -50 and +15 terms together). Example: Retina 1,
            // popup height 300, button height 40 gives 150 - 20 - 35 = 95.
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else if (popup_type == AppDelegate.PopUp_Type.POUP_First) {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup_first");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else if (popup_type == AppDelegate.PopUp_Type.POUP_SANTA) {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "CloseSPopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        } else {
            CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png",
                    "btn_ok_c.png", this, "ClosePopup");
            CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
            CloseItem.setPosition(appDelegate.ccp_reverse(0, 0));

            CCMenu popupMenu = CCMenu.menu(CloseItem);
            popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
            popupMenu.setPosition(CGPoint.ccp((popup.getContentSize().width - appDelegate.Width_Gap)/2
                    - CloseItem.getContentSize().width / 2, popup.getContentSize().height / 2
                    - CloseItem.getContentSize().height / 2 - 50 *appDelegate.Retina
                    + 15*appDelegate.Retina));
            popup.addChild(popupMenu);

        }

        //텍스트 길이에 따라 폰트 사이즈를 결정한다.
        int adjust_font = 0;
        // Shorter text gets a larger font: 50 or more chars add 0, 40 to 49 add 1, 20 to 39 add 2,
        // and under 20 add 3.
        if (text.length() >= 50) {
            adjust_font = 0;
        } else if (text.length() >= 40 && text.length() < 50) {
            adjust_font = 1;
        } else  if (text.length() >= 20 && text.length() < 40){
            adjust_font = 2;
        } else  {
			adjust_font = 3;
		}

        // Font size is (12 + adjust_font + font_adjust) * Retina, and font_adjust must parse as an
        // int. Example: 30 chars, font_adjust 0 and Retina 2 give (12 + 2 + 0) * 2 = 28. The wrap
        // width and size passed here match the label below.
        String textStr = appDelegate.Get_Trans_Ments(text,
                220 * appDelegate.Retina, (12 + adjust_font +
                 Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                         .getString(R.string.font_adjust))) *
                appDelegate.Retina );
        
        CCLabel Textlabel = CCLabel.makeLabel(
        		textStr, CGSize.make(220 * appDelegate.Retina, 64 * appDelegate.Retina),
                CCLabel.TextAlignment.CENTER,
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (12 + adjust_font +
                 Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                         .getString(R.string.font_adjust))) * appDelegate.Retina);

        Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        // The text is centred horizontally and raised 15*Retina above the popup centre, above the
        // button.
        Textlabel.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width 
        		- appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
                popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2
                + 15*appDelegate.Retina));

        popup.addChild(Textlabel);

        // Tag 10000 is what ClosePopup and CloseSPopup remove. A second pop-up shown before
        // closing reuses the same tag.
        this.addChild(popup, 10000, 10000);

    }

    /**
     * Unlike ClosePopup, this plays no sound, does not clear bottomLayer.IS_BUSY and does not call
     * enable_btn.
     */
    public void CloseSPopup(Object sender) {
        this.removeChildByTag(10000, true);

    }

    public void ClosePopup(Object sender) {
        SoundEngine.sharedEngine().playEffect(
                CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

        // Releases the bottom layer's busy flag before the pop-up is removed and the buttons are
        // re-enabled.
        if (this.bottomLayer != null) {
            this.bottomLayer.IS_BUSY = false;
        }

        this.removeChildByTag(10000, true);
        enable_btn();

    }

    /**
     * Two-button confirmation pop-up. Close goes to ClosePopup and OK goes to Go_Test. It uses the
     * same tag 10000 as MakePopUp.
     */
    public void MakeTestPopup() {

        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();

        disable_btn();

        // 배경 팝업
        PopUpLayer popup = new PopUpLayer("pop_01.png");
        popup.setAnchorPoint(CGPoint.ccp(0, 0));
        popup.setPosition(appDelegate.ccp(0f, 0f));
        popup.setBgTypefull(true);

        CCMenuItem CloseItem = appDelegate.item("btn_close_n.png",
                "btn_close_c.png", this, "ClosePopup");
        CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));

        CCMenuItem OKItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png",
                this, "Go_Test");
        OKItem.setAnchorPoint(CGPoint.ccp(0, 0));

        CCMenu popupMenu = CCMenu.menu(CloseItem, OKItem);
        popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        popupMenu.setPosition(CGPoint.ccp(0, 0));
        // The pair of buttons, with a 4*Retina gap between them, is centred as one block. The
        // close button is placed first, because the OK button's x is derived from it.
        CloseItem.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width 
        		- appDelegate.Width_Gap)/2 - (CloseItem.getContentSize().width+4*appDelegate.Retina+
                OKItem.getContentSize().width) /2, popup.getContentSize().height/2
                - CloseItem.getContentSize().height/2 - 45*appDelegate.Retina));
        OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x + CloseItem.getContentSize().width + 4 * appDelegate.Retina,
                popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-45.5f * appDelegate.Retina-appDelegate.n_Margin_Y));

        popup.addChild(popupMenu);

        String text = "테스트 모드로 전환하시겠습니까?\n"
        		+ "모든 수치가 많이많이 증가됩니다.^^";

        // 텍스트 길이에 따라 폰트 사이즈를 결정한다.
        int adjust_font = 0;
        // The fixed message is measured with the same length bands as MakePopUp.
        if (text.length() >= 50) {
            adjust_font = 0;
        } else if (text.length() >= 40 && text.length() < 50) {
            adjust_font = 1;
        } else  if (text.length() >= 20 && text.length() < 40){
            adjust_font = 2;
        } else  {
			adjust_font = 3;
		}

        String textStr = appDelegate.Get_Trans_Ments(text,
                220 * appDelegate.Retina, (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                        .getString(R.string.font_adjust))) * appDelegate.Retina );
        
        CCLabel Textlabel = CCLabel.makeLabel(
        		textStr, CGSize.make(220 * appDelegate.Retina, 64 * appDelegate.Retina),
                CCLabel.TextAlignment.CENTER,
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (12 + adjust_font + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources()
                        .getString(R.string.font_adjust))) * appDelegate.Retina );

        Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Textlabel.setPosition(appDelegate.ccp_reverse((popup.getContentSize().width
        		- appDelegate.Width_Gap)/2 - Textlabel.getContentSize().width / 2,
        		popup.getContentSize().height / 2 - Textlabel.getContentSize().height / 2 + 15));

        popup.addChild(Textlabel);

        this.addChild(popup, 10000, 10000);
    }

}
