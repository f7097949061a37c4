package com.galrivel.MovieStar;
import android.content.Context;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SNSLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Present;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class PresentScene extends CCScene {

    /**
     * Z-order values for children of this scene, where higher values draw on top. KTTop (5) is the
     * highest and is used for overlays.
     */
    public enum Z {
        // Background
        kBg(0),
        kScroll(1),
        kScroll_f(2),
        kNormal(3),
        kTop(4),
        KTTop(5); // 최상위.

        private final int value;

        public int value() {
            return value;
        }

        Z(int value) {
            this.value = value;
        }
    }


    public int load_count;

    public ArrayList<String> selected_friends;
    public boolean SELECT_GIFT;
    public AppDelegate.Present_Tap Now_tap;
    public CharacterLayer characterLayer;
    public SubStatusLayer substatusLayer;
    public TopStatusLayer topstatusLayer;
    public AnimationLayer animationlayer;

    public static final int CHECK_PRESENT = 9876;
    public static final int DONE_TAG = 42000;
    public static final int DEL_SENT_GIFT = 12100;
    public static final int GET_GIFT = 1895;
    public static final int Gift_Arrow = 2011;
    public static final int Gift_tag = 2012;
    public static final int ItemScroll = 1;
    public static final int ItemScroll2 = 2;
    public static final int ItemScroll3 = 3;
    public static final int PRESENT_TAG = 815;
    public static final int PRESENT_TAG_IMG = 817;
    public static final int PRESENT_TAG_TXT = 816;
    public static final int PRESENT_TAG_VAL = 818;
    public QuestCheckLayer QuestLayer;
    public QuestGuideLayer questGuideLayer;
    public ArrayList<Friend> friend_array;
    public ArrayList<Friend> last_friend_array;
    public CCLabel ChooseGiftLabel;
    public CCLabel GetGiftListLabel;
    public CCLabel NoGiftMentsLabel;
    public ArrayList<CCMenuItem> menu_array;
    public ArrayList<CCMenuItem> menu_array2;
    public ArrayList<String> Free_Gift_Done_friends;
    public ItemScrollLayer2 itemscroll;
    public ItemScrollLayer2 itemscroll2;
    public CCMenu temp_now_get_it_btn;
    public CCMenu CloseBtnmenu;
    public CCLabel SentGiftListLabel;
    public CCMenu PresentTitleMenu1;
    public CCMenu PresentTitleMenu2;
    public boolean SELECTED_GIFT_IS_FREE;
    public CCMenu menu;
    public CCSprite BGSprite;
    public CCSprite Friend_List_Back;
    public CCSprite Present_List_Back;
    public CCSprite BgSpriteTop;
    public CCSprite BgSpriteTop2;
    public CCSprite PresentBGSprite;
    public boolean Make_Done;
    public boolean FRIEND_LOAD_DONE;
    public CCLabel FriendsListLabel;
    public CCMenu SenderMenu;
    public boolean IS_GIFT_NEW_DONE;
    public boolean IS_IAP_GIFT = false;
    public CCMenuItem PrevMenuItem;
    public CCMenuItem NextMenuItem;
    public CCLabel PagingLabel;
    public CCMenu PagingMenu;
    public int nowPaging;
    public boolean Paging;
    public boolean Paging_Busy;
    public ArrayList<Present> presentList;
    public ArrayList<CCMenuItem> menu_array3;
    public boolean FIRST = true;
    CCLabel ChocoLabel;
    public CCSprite Choco2Sprite;
    public int lastIndex;
    public CCScene prevScene;
    public CCSprite LoadingSprite;
    public boolean isLoading;
    public CCMenuItem CT_GetMenuItem;
    public CCSprite IAP_Loading_Back;
    public int iap_set_load_count;
    public SNSLayer SnsPopup;
    public CCMenu presentMenu;
    public CCMenu InviteMenu;
    CCMenu GetAllMenu;
    public CCMenuItem pickItemMenu;
    CCMenuItem pickFriendItemMenu;
    public int prev_item_tag;
    public ItemScrollLayer2 itemscroll3;
    Friend kakao_Friend;
    String prev_present_type = "FreeGift";

    int pres_count = 0;
    public boolean enter_scene = false;


    public PresentScene() {
        // Flury Analytics
        FlurryAgent.logEvent("Visit_GiftScene");

        Paging = false;
        nowPaging = 0;
        // -1 means no index or tag has been recorded yet.
        lastIndex = -1;
        prev_item_tag = -1;

        final AppDelegate sp_appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        sp_appDelegate.setScaleNode(this);
        sp_appDelegate.DelAppMint();

        // left and right black side bars
        if (sp_appDelegate.Show_Black_Side) {
            CCSprite Black_Side_Sprite = sp_appDelegate.sprite("Black_Side.png");
            Black_Side_Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
            // A negative x equal to the bar's own width puts the left bar entirely left of the
            // origin. The second bar starts at Configs.I_WIDTH, so the two bars frame the play
            // area.
            float temp_left = 0 - Black_Side_Sprite.getContentSize().width;
            float temp_bot = 0;

            Black_Side_Sprite.setPosition(sp_appDelegate.ccp(temp_left, temp_bot));
            // z 9999999 is far above every value in Z, so the side bars draw over all scene
            // content.
            addChild(Black_Side_Sprite, 9999999);

            CCSprite Black_Side_Sprite2 = sp_appDelegate.sprite("Black_Side.png");
            Black_Side_Sprite2.setAnchorPoint(CGPoint.ccp(0, 0));
            float temp_left2 = Configs.I_WIDTH;
            float temp_bot2 = 0;
            Black_Side_Sprite2.setPosition(sp_appDelegate.ccp(temp_left2, temp_bot2));
            addChild(Black_Side_Sprite2, 9999999);
        }

        // 인앱 메시지 초기화
        sp_appDelegate.IAP_BANK = false;
        sp_appDelegate.Get_Product_ID_From_Picto();
        sp_appDelegate.QUEST15_GET_PRESENT_GUIDE1 = false;
        sp_appDelegate.QUEST15_GET_PRESENT_GUIDE2 = false;
        sp_appDelegate.QUEST16_GET_PRESENT_GUIDE2 = false;
        sp_appDelegate.QUEST16_GET_PRESENT_GUIDE3 = false;

        load_friend_again();

        IAP_Loading_Back = sp_appDelegate.sprite("POPUP_BG.png");
        IAP_Loading_Back.setAnchorPoint(CGPoint.ccp(0, 0));
        IAP_Loading_Back.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(IAP_Loading_Back, Z.KTTop.value());
        // The IAP loading overlay is built at top z but starts hidden.
        IAP_Loading_Back.setVisible(false);
        sp_appDelegate.hiddenAd();

        //BackgroundSprite.
        IS_GIFT_NEW_DONE = false;
        BGSprite = sp_appDelegate.sprite("top10_bg.png");
        BGSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        BGSprite.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(BGSprite, Z.kBg.value());

        Friend_List_Back = sp_appDelegate.sprite("friends_list_background.png");
        Friend_List_Back.setAnchorPoint(CGPoint.ccp(0, 0));
        Friend_List_Back.setPosition(CGPoint.ccp(286 * sp_appDelegate.Retina, 52 * sp_appDelegate.Retina));
        BGSprite.addChild(Friend_List_Back, Z.kBg.value());


        // Save the current default pixel format so it can be restored once this one background has
        // loaded. Every texture created while ARGB_4444 is set loads at 16 bits per pixel instead
        // of the saved format.
        Bitmap.Config temp_Config = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

        Present_List_Back = sp_appDelegate.sprite("present_list_background.png");
        Present_List_Back.setAnchorPoint(CGPoint.ccp(0, 0));
        Present_List_Back.setPosition(CGPoint.ccp(18 * sp_appDelegate.Retina, 26 * sp_appDelegate.Retina));
        BGSprite.addChild(Present_List_Back, Z.kBg.value());
        // The present-list background starts hidden, while the friend-list background stays
        // visible.
        Present_List_Back.setVisible(false);

        // Restore the saved format right after Present_List_Back is created. Without this, every
        // texture loaded later in this scene and in other scenes would also drop to ARGB_4444.
        CCTexture2D.setDefaultAlphaPixelFormat(temp_Config);

        BgSpriteTop = sp_appDelegate.sprite("Gift_top_frame.png");
        BgSpriteTop.setAnchorPoint(CGPoint.ccp(0, 0));
        BgSpriteTop.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(BgSpriteTop, Z.kTop.value());

        CCLabel temp_title = CCLabel.makeLabel(
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.gift_title),
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * sp_appDelegate.Retina);
        temp_title.setAnchorPoint(CGPoint.ccp(0, 0));
        // This centres the title horizontally on the frame, shifts it right by 2*Retina, and
        // places it 260*Retina up.
        temp_title.setPosition(CGPoint.ccp((BgSpriteTop.getContentSize().width / 2.0f) - (temp_title.getContentSize().width / 2.0f) + (2 * sp_appDelegate.Retina), 260 * sp_appDelegate.Retina));
        BgSpriteTop.addChild(temp_title, Z.kTop.value());

        BgSpriteTop2 = sp_appDelegate.sprite("Gift_top_frame2.png");
        BgSpriteTop2.setAnchorPoint(CGPoint.ccp(0, 0));
        BgSpriteTop2.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(BgSpriteTop2, Z.kTop.value());

        CCLabel temp_title2 = CCLabel.makeLabel(
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.gift_title),
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * sp_appDelegate.Retina);
        temp_title2.setAnchorPoint(CGPoint.ccp(0, 0));
        // This uses the same centring as the first title, so the two frames show the title in the
        // same place.
        temp_title2.setPosition(CGPoint.ccp((BgSpriteTop2.getContentSize().width / 2.0f) - (temp_title2.getContentSize().width / 2.0f) + (2 * sp_appDelegate.Retina), 260 * sp_appDelegate.Retina));
        BgSpriteTop2.addChild(temp_title2, Z.kTop.value());

        // Both top frames are built with identical titles, and only the first is visible at start.
        BgSpriteTop2.setVisible(false);


        Make_Done = false;
        PresentBGSprite = sp_appDelegate.sprite("present_bg.png");
        PresentBGSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        PresentBGSprite.setPosition(sp_appDelegate.ccp(5 * sp_appDelegate.Retina, 12 * sp_appDelegate.Retina));
        addChild(PresentBGSprite, Z.kTop.value());


        setFuncButton();
        // presentList must be assigned before later code reads it, and this is its only assignment
        // in the constructor.
        presentList = sp_appDelegate.initPresent("present_item", "FreePaidGift");

        // Both lists are built here and then hidden right away, so neither list shows when the
        // scene opens.
        setGetPresent();
        setSentPresent();

        HideGetPresent();
        HideSentPresent();

        FRIEND_LOAD_DONE = false;
        FriendsListLabel = CCLabel.makeLabel(
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.friends_list),
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 15) * sp_appDelegate.Retina);
        FriendsListLabel.setAnchorPoint(CGPoint.ccp(0, 0));
        FriendsListLabel.setColor(ccColor3B.ccc3(255, 0, 150));
        FriendsListLabel.setPosition(sp_appDelegate.ccp(330 * sp_appDelegate.Retina, 196 * sp_appDelegate.Retina));
        addChild(FriendsListLabel, Z.kTop.value());

        PagingLabel = CCLabel.makeLabel(" ",
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * sp_appDelegate.Retina);
        PagingLabel.setColor(ccColor3B.ccc3(10, 10, 10));
        PagingLabel.setAnchorPoint(CGPoint.ccp(0, 0));
        // The x position is computed from the initial one-space text, so the label's right edge is
        // at 461*Retina only for that text.
        PagingLabel.setPosition(sp_appDelegate.ccp((461 * sp_appDelegate.Retina - PagingLabel.getContentSize().width) + sp_appDelegate.n_Margin_X, (197 * sp_appDelegate.Retina) + sp_appDelegate.n_Margin_Y));
        addChild(PagingLabel, Z.kTop.value());


        CCMenuItem SendItem = sp_appDelegate.item("Present_Send_Btn.png", "Present_Send_Btn_t.png", this, "SendCallback");
        SendItem.setAnchorPoint(CGPoint.ccp(0, 0));
        SendItem.setPosition(CGPoint.ccp(345 * sp_appDelegate.Retina, 27 * sp_appDelegate.Retina));

        SenderMenu = CCMenu.menu(SendItem);
        SenderMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        SenderMenu.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(SenderMenu, Z.kTop.value());

        PrevMenuItem = sp_appDelegate.item("Gift_Prev_n.png", "Gift_Prev_c.png", this, "PrevCallback");
        PrevMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
        // Prev sits to the left of the send button with a 3*Retina gap. x = send x - 3R - prev
        // width.
        PrevMenuItem.setPosition(CGPoint.ccp(SendItem.getPosition().x - (3 * sp_appDelegate.Retina) - PrevMenuItem.getContentSize().width, 30 * sp_appDelegate.Retina));

        CCLabel PrevLabel_MENU = CCLabel.makeLabel("Prev",
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * sp_appDelegate.Retina);
        PrevLabel_MENU.setColor(ccColor3B.ccc3(0, 0, 0));
        PrevLabel_MENU.setAnchorPoint(CGPoint.ccp(0, 0));
        // The label is centred on the button and nudged right by 6*Retina. The Next label is
        // nudged left by the same amount.
        PrevLabel_MENU.setPosition(CGPoint.ccp((PrevMenuItem.getContentSize().width / 2.0f) - (PrevLabel_MENU.getContentSize().width / 2.0f) + (6 * sp_appDelegate.Retina), (PrevMenuItem.getContentSize().height / 2.0f) - (PrevLabel_MENU.getContentSize().height / 2.0f)));
        PrevMenuItem.addChild(PrevLabel_MENU);


        NextMenuItem = sp_appDelegate.item("Gift_Next_n.png", "Gift_Next_c.png", this, "NextCallback");
        NextMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
        // Next sits to the right of the send button with the same 3*Retina gap.
        NextMenuItem.setPosition(CGPoint.ccp(SendItem.getPosition().x + SendItem.getContentSize().width + (3 * sp_appDelegate.Retina), 30 * sp_appDelegate.Retina));

        CCLabel NextLabel_MENU = CCLabel.makeLabel("Next",
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * sp_appDelegate.Retina);
        NextLabel_MENU.setColor(ccColor3B.ccc3(0, 0, 0));
        NextLabel_MENU.setAnchorPoint(CGPoint.ccp(0, 0));
        NextLabel_MENU.setPosition(CGPoint.ccp((NextMenuItem.getContentSize().width / 2.0f) - (NextLabel_MENU.getContentSize().width / 2.0f) - (6 * sp_appDelegate.Retina), (NextMenuItem.getContentSize().height / 2.0f) - (NextLabel_MENU.getContentSize().height / 2.0f)));
        NextMenuItem.addChild(NextLabel_MENU);

        PagingMenu = CCMenu.menu(PrevMenuItem, NextMenuItem);
        PagingMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        PagingMenu.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(PagingMenu, Z.kTop.value());

        // Paging controls start hidden and the menu ignores touches until paging is enabled.
        PrevMenuItem.setVisible(false);
        NextMenuItem.setVisible(false);
        PagingMenu.setVisible(false);
        PagingMenu.setIsTouchEnabled(false);


        Paging_Busy = false;

        // The choco label and sprite are created only when the static flag equals 1 and the stored
        // preference is true. Otherwise ChocoLabel and Choco2Sprite stay null, so any later use
        // must check for null.
        if (AppDelegate.CHOCO_EVENT == 1 && CCDirector.sharedDirector().getActivity()
                .getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("CHOCO_EVENT", false)) {
            // Null, "0" and "" are all replaced with a default, so the split below always has a
            // tokens[0]. For example, "0!NO!NO!NO!NO".split("!") gives five tokens, the first
            // being "0".
            if (sp_appDelegate.s_extra_data.Extra_Data1 == null || "0".equals(sp_appDelegate.s_extra_data.Extra_Data1) || "".equals(sp_appDelegate.s_extra_data.Extra_Data1))
                sp_appDelegate.s_extra_data.Extra_Data1 = "0!NO!NO!NO!NO";
            String[] tokens = sp_appDelegate.s_extra_data.Extra_Data1.split("!");

            // Only the first "!"-separated token is shown, prefixed with "x". For example,
            // "3!NO!NO!NO!NO" becomes "x3".
            String txtNumber = String.format("x%s", tokens[0]);

            ChocoLabel = CCLabel.makeLabel(txtNumber,
                    CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                    (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 20 - 3) * sp_appDelegate.Retina);
            ChocoLabel.setAnchorPoint(CGPoint.ccp(0, 0));
            // The label's right edge sits 13*Retina in from the right edge of BGSprite. The width
            // is measured from the text made above, so a longer count moves the start further
            // left.
            ChocoLabel.setPosition(sp_appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * sp_appDelegate.Retina, 225 * sp_appDelegate.Retina));
            addChild(ChocoLabel, Z.kTop.value());

            System.out.println("CHOCO S1");
            Choco2Sprite = sp_appDelegate.sprite("choco.png");
            Choco2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
            // The icon sits just left of the label with a 3*Retina gap. x = bg width - label width
            // - 13R - 3R - icon width.
            Choco2Sprite.setPosition(sp_appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * sp_appDelegate.Retina - 3 * sp_appDelegate.Retina - Choco2Sprite.getContentSize().width, 225 * sp_appDelegate.Retina));
            addChild(Choco2Sprite, Z.kTop.value());

            // Both choco nodes start hidden even when created.
            ChocoLabel.setVisible(false);
            Choco2Sprite.setVisible(false);
            System.out.println("CHOCO S2");
        }

        // The extra top frame is added only for these two areas, placed 287*Retina up at kNormal,
        // below the kTop frames.
        if (sp_appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD || sp_appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
            CCSprite BgSprite_dummy = sp_appDelegate.sprite2("gw_main_frame_top.png");
            BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
            BgSprite_dummy.setPosition(sp_appDelegate.ccp(0, sp_appDelegate.Retina * 287));
            addChild(BgSprite_dummy, Z.kNormal.value());
        }

        topstatusLayer = new TopStatusLayer(this);
        topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
        topstatusLayer.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(topstatusLayer, Z.kTop.value());
        // The app delegate keeps a reference to this scene's status layer.
        sp_appDelegate.topstatuslayer = topstatusLayer;

        animationlayer = new AnimationLayer();
        animationlayer.setAnchorPoint(CGPoint.ccp(0, 0));
        animationlayer.setPosition(sp_appDelegate.ccp(0, 0));
        animationlayer.topstatusLayer = topstatusLayer;

        setCloseButton();

        isLoading = false;
        LoadingSprite = sp_appDelegate.sprite("LOADING.png");
        LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        LoadingSprite.setPosition(sp_appDelegate.ccp(0, 0));
        // LoadingSprite uses the highest enum z and starts visible, so it covers the scene until
        // loading finishes.
        addChild(LoadingSprite, Z.KTTop.value());
        LoadingSprite.setVisible(true);

        // Closing is blocked while the loading sprite covers the scene. This constructor never
        // assigns CloseBtnmenu itself, so setCloseButton() must stay above this line.
        CloseBtnmenu.setIsTouchEnabled(false);

        topstatusLayer.animationLayer = animationlayer;

        QuestLayer = new QuestCheckLayer();
        QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
        QuestLayer.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(QuestLayer, Z.KTTop.value());
        QuestLayer.animationlayer = animationlayer;
        QuestLayer.characterLayer = characterLayer;

        questGuideLayer = new QuestGuideLayer();
        questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
        questGuideLayer.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(questGuideLayer, Z.KTTop.value());
        // Children with the same z draw in the order they were added. Adding animationlayer last
        // among the KTTop children puts it above LoadingSprite, QuestLayer and questGuideLayer.
        addChild(animationlayer, Z.KTTop.value());


        // The scheduler calls DoneLoading every 0.4 seconds until it is unscheduled.
        schedule("DoneLoading", 0.4f);

        SELECTED_GIFT_IS_FREE = true;


    }

}
