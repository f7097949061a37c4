/*
 * Runs the gift screen, which has three tabs: send a gift to friends, view gifts already sent, and
 * claim received gifts. The constructor builds every sprite and menu hidden or locked, then
 * schedules DoneLoading, which starts polls that wait on the shared AppDelegate for the in-app
 * item list and the friend list. Once that data lands, setPresent fills the gift grid and
 * Set_Friend fills the paged friend scroll. Tab callbacks switch layouts through the Show/Hide
 * methods, while Make_Get_Present and Make_Sent_Present rebuild their scrolls from s_status. A
 * send goes from SendCallback, sometimes through an in-app purchase polled by stop_iap_loading, to
 * send_gift_gogo_real, which writes Present_List and calls Send_Gift.
 */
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
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.nodes.CCLabelAtlas;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Present_Use;
import org.cocos2d.types.CGRect;
import java.util.Collections;
import java.util.Comparator;
import com.jaldenix.KoreaInApp.KoreaInApp;
import org.json.JSONObject;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Friend_Like;
import org.cocos2d.types.CGSize;

/**
 * Scene for sending and receiving gifts with friends. Friend and item data arrive asynchronously,
 * so the scene polls with scheduled checks and keeps its buttons locked until the data is ready.
 *
 * Scene for the present lists. Make_Sent_Present builds the sent list, and rows are tagged with
 * their index in the sorted Send_Present_List.
 *
 * Scene for the gift inbox. The list is rebuilt in place by Make_Get_Present, and the scroll layer
 * is always added under tag 2.
 *
 * Gift screen that lists friends as menu items inside a vertical scroll, ten per page when paged.
 */
public class PresentScene extends CCScene {

	/**
     * Z 순서 그룹화 변수. 
     */
	public enum Z {
        // Background
        kBg(0),
        /**
         * kScroll's value 1 is also the tag of the friend scroll, so ShowSendPresent and
         * HideSendPresent can find that scroll through Z.kScroll.value(). kScroll_f's value 2
         * likewise equals the received-gift scroll tag that ShowGetPresent and HideGetPresent look
         * up.
         */
        kScroll(1),
        kScroll_f(2),
        /**
         * Check marks on friend rows are added at this z-order, above the row's portrait, name and
         * bottom sprites.
         */
        kNormal(3),
        kTop(4),
        /**
         * The loading sprite, the in-app loading backdrop, both quest layers and the animation
         * layer all use this level, so they draw over the tab frames and menus at kTop.
         */
        KTTop(5); // 최상위.

        /**
         * Raw z-order handed to addChild. Only the relative order of the constants matters to the
         * scene graph.
         */
        private final int value;

        public int value() {
            return value;
        }

        Z(int value) {
            this.value = value;
        }
    }


    /**
     * Tick counter shared by Check_Load_Friend and Check_Load_Friend2. DoneLoading and
     * CloseInvitePopup reset it to zero before scheduling, and either poll gives up once the
     * counter reaches 10.
     */
    public int load_count;

    /**
     * Chosen friends, stored as the decimal string of each row's tag, which is an index into
     * last_friend_array. Set_Friend and Clear_Choose_Friend empty it, and SendGiftReal reads entry
     * 0.
     */
    public ArrayList<String> selected_friends;
    /**
     * False while the picked gift is locked, in which case SendCallback only plays the lock sound.
     * DoneLoading sets it true and SelectPresent sets it again on every pick.
     */
    public boolean SELECT_GIFT;

    /**
     * Tab last chosen through setTapType. It stays null until the first tab press, so
     * T_SendCallback's PT_GET guard cannot block the first visit. DeleteGiftSentBtnTouch and
     * GiftGetBtnTouch act only when it names their own tab.
     */
    public AppDelegate.Present_Tap Now_tap;
    public CharacterLayer characterLayer;
    public SubStatusLayer substatusLayer;
    public TopStatusLayer topstatusLayer;
    public AnimationLayer animationlayer;

    /**
     * Offset added to a friend row's tag to tag its check-mark sprite. The selection methods write
     * the literal 9876, which has the same value.
     */
    public static final int CHECK_PRESENT = 9876;
    /**
     * Offset for the gift-done marker on friend rows, also used as that sprite's z-order.
     * Set_Friend and Clear_Choose_Friend write 42000 directly.
     */
    public static final int DONE_TAG = 42000;
    /**
     * Offset for the delete-button menu on sent-gift rows, giving tag row index plus 12100.
     */
    public static final int DEL_SENT_GIFT = 12100;
    /**
     * Offset for the hidden get-button menu on received-gift rows, giving tag row index plus 1895.
     * Get_Gift_Callback looks the menu up again with the same sum.
     */
    public static final int GET_GIFT = 1895;
    /**
     * Tag and z-order of the bobbing arrow that setNewGift adds to the get-tab button and
     * T_GetCallback removes.
     */
    public static final int Gift_Arrow = 2011;
    /**
     * Tag and z-order of the new-gift badge on the get-tab button.
     */
    public static final int Gift_tag = 2012;
    /**
     * Scene tags of the three scroll layers: 1 for friends, 2 for received gifts, 3 for sent
     * gifts. Each builder removes the old layer by its tag before adding the new one, so only one
     * of each exists at a time.
     */
    public static final int ItemScroll = 1;
    public static final int ItemScroll2 = 2;
    public static final int ItemScroll3 = 3;
    /**
     * Tag and z-order of the selection frame on the chosen gift-grid item. SelectPresent removes
     * it from the previous pick before framing the new one.
     */
    public static final int PRESENT_TAG = 815;
    /**
     * Tags 816, 817 and 818 mark a title label, a reward icon and a value label. They are used
     * both on PresentBGSprite for the picked gift and on each row of the gift lists.
     */
    public static final int PRESENT_TAG_IMG = 817;
    public static final int PRESENT_TAG_TXT = 816;
    public static final int PRESENT_TAG_VAL = 818;	
    /**
     * Started by DoneLoading through Go_Roop and stopped in CloseCallback. enable_btn and
     * disable_btn toggle its IS_BUSY flag around popups.
     */
    public QuestCheckLayer QuestLayer;
    public QuestGuideLayer questGuideLayer;
	
	//Friend
	public ArrayList<Friend> friend_array;
    /**
     * Holds the same ordered friend list as friend_array after each Set_Friend. Row tags and
     * selected_friends index into this list, while friend_array is searched by UDID when the gift
     * lists draw their senders.
     */
    public ArrayList<Friend> last_friend_array;
    public CCLabel ChooseGiftLabel;
    public CCLabel GetGiftListLabel;
	/**
	 * Shown on the get tab only when the gift list has loaded and turned out empty.
	 */
	public CCLabel      NoGiftMentsLabel;  
	
	/**
	 * Friend rows of the current page, rebuilt by Set_Friend. Clear_Choose_Friend walks it to
	 * clear marks.
	 */
	public ArrayList<CCMenuItem> menu_array;
    /**
     * Received-gift rows. Position i holds the row tagged i, and that tag also indexes
     * Get_Present_List.
     */
    public ArrayList<CCMenuItem> menu_array2;
	//변수
	public ArrayList<String> Free_Gift_Done_friends;// 친구 정보 저장 할 Array
	public ItemScrollLayer2 itemscroll;
    public ItemScrollLayer2 itemscroll2;
    /**
     * Get-button menu most recently revealed by Get_Gift_Callback. ShowGetPresent re-enables its
     * touches and HideGetPresent disables them.
     */
    public CCMenu temp_now_get_it_btn; //무료선물 이미 공유한 친구들
	public CCMenu 		CloseBtnmenu;
    public CCLabel SentGiftListLabel;
    public CCMenu PresentTitleMenu1;
    public CCMenu PresentTitleMenu2;
    /**
     * True when the picked gift's type is FreeGift. A free gift may go to several friends at once;
     * a paid one goes to one friend through an in-app purchase.
     */
    public boolean SELECTED_GIFT_IS_FREE;
    public CCMenu menu;
    public CCSprite BGSprite;
    public CCSprite Friend_List_Back;
    public CCSprite Present_List_Back;
    public CCSprite BgSpriteTop;
    public CCSprite BgSpriteTop2;
    public CCSprite PresentBGSprite;
    /**
     * Set once the received-gift list has been built or found empty. T_SendCallback, T_GetCallback
     * and the get-tab polls wait on it.
     */
    public boolean Make_Done;
    /**
     * Set when friend loading finishes or times out. The tab and invite callbacks do nothing until
     * then.
     */
    public boolean FRIEND_LOAD_DONE;   //선물이 가져졌는지 판단하기 위한 change

	public CCLabel 		FriendsListLabel;
	
	public CCMenu   	SenderMenu;
    /**
     * Keeps setNewGift from adding the badge and arrow a second time.
     */
    public boolean IS_GIFT_NEW_DONE;
    /**
     * True while a gift paid through an in-app purchase is being sent. send_gift_gogo_real clears
     * it when done.
     */
    public boolean IS_IAP_GIFT = false;
    public CCMenuItem PrevMenuItem;
    public CCMenuItem NextMenuItem;
    public CCLabel PagingLabel;
    public CCMenu PagingMenu;
    /**
     * Zero-based page of ten friends that Set_Friend draws.
     */
    public int nowPaging;
    /**
     * Turns true the first time Set_Friend sees more than ten friends. Nothing in this class sets
     * it back to false.
     */
    public boolean Paging;
    /**
     * Set by realPrev and realNext before the rebuild and cleared at the end of Set_Friend, so
     * Prev and Next taps during a rebuild are ignored.
     */
    public boolean Paging_Busy;

    /**
     * Gift catalogue loaded by initPresent. Grid item tags are the list index plus one, so
     * presentList.get(tag - 1) maps a tag back to its gift.
     */
    public ArrayList<Present> presentList;
    public ArrayList<CCMenuItem> menu_array3;
    /**
     * Makes setPresent select grid item 1 on its first run, so a gift is picked before the user
     * taps one.
     */
    public boolean FIRST = true;
    CCLabel ChocoLabel;

    public CCSprite Choco2Sprite;
    /**
     * Friend count stored when paging turns on. It is -1 until then, and -1 / 10 is 0 in integer
     * division, so NextCallback allows no page change.
     */
    public int lastIndex;
    public CCScene prevScene;
    public CCSprite LoadingSprite;
    /**
     * Turns true once DoneLoading's first tick has run and the startup loading sprite is hidden.
     */
    public boolean isLoading;
    public CCMenuItem CT_GetMenuItem;
    public CCSprite IAP_Loading_Back;
    /**
     * Counts Check_Iap_Setting ticks that found the in-app item list not ready.
     */
    public int iap_set_load_count;
    /**
     * Invite popup, added under tag 10000. CloseInvitePopup checks its IS_BUSY flag before
     * removing it.
     */
    public SNSLayer SnsPopup;
    /**
     * Menu holding the gift-grid items. It is a child of PresentBGSprite, so it hides along with
     * that panel.
     */
    public CCMenu presentMenu;
	

	public CCMenu 		InviteMenu;
    CCMenu GetAllMenu;

    /**
     * Grid item of the picked gift. Its tag minus one indexes presentList in SendCallback,
     * SendGiftReal and send_gift_gogo_real.
     */
    public CCMenuItem pickItemMenu;
    /**
     * Friend row last tapped. The single-choice branch of Select_Friend_Callback removes its check
     * mark when a different row is picked.
     */
    CCMenuItem pickFriendItemMenu;   
	
	
	/**
	 * Tag of the friend row last tapped, or -1 before any tap.
	 */
	public int prev_item_tag;
    public ItemScrollLayer2 itemscroll3;
    /**
     * First selected friend, kept by SendGiftReal for the platform gift request.
     */
    Friend kakao_Friend;
    /**
     * Type of the previous pick. It starts as FreeGift, so the first pick of a paid gift counts as
     * a type change in SelectPresent.
     */
    String prev_present_type = "FreeGift";

    /**
     * Tick counter for Done_Get_Present, reset by T_GetCallback before each poll.
     */
    int pres_count = 0;
	
	
	

	/**
	 * Set on the first accepted close, so a second tap cannot run the teardown and scene change
	 * again.
	 */
	public boolean enter_scene = false;


    /**
     * Builds every node in a fixed order: backgrounds, tab buttons, gift-list labels, paging and
     * send buttons, the optional choco counter, then the status, animation and quest layers, and
     * last the loading sprite. It then schedules DoneLoading. Most controls start hidden or with
     * touches off, because the friend and item data arrive later through the polls DoneLoading
     * starts.
     */
    public PresentScene() {
        // Flury Analytics
        FlurryAgent.logEvent("Visit_GiftScene");

        Paging = false;
        nowPaging = 0;
        lastIndex = -1;
        prev_item_tag = -1;

        final AppDelegate sp_appDelegate = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        sp_appDelegate.setScaleNode(this);
        sp_appDelegate.DelAppMint();

        // left and right black side bars
        if (sp_appDelegate.Show_Black_Side) {
            // The side bars sit outside the design width. The left bar is shifted left by its own
            // width so its right edge meets x = 0, and the right bar starts at Configs.I_WIDTH.
            // Z-order 9999999 keeps both above every other node in the scene.
            CCSprite Black_Side_Sprite = sp_appDelegate.sprite("Black_Side.png");
            Black_Side_Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
            float temp_left = 0 - Black_Side_Sprite.getContentSize().width;
            float temp_bot = 0;

            Black_Side_Sprite.setPosition(sp_appDelegate.ccp(temp_left, temp_bot));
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
        // The four quest guide flags are cleared each time this scene is built.
        sp_appDelegate.QUEST15_GET_PRESENT_GUIDE1 = false;
        sp_appDelegate.QUEST15_GET_PRESENT_GUIDE2 = false;
        sp_appDelegate.QUEST16_GET_PRESENT_GUIDE2 = false;
        sp_appDelegate.QUEST16_GET_PRESENT_GUIDE3 = false;

        // Starts the friend fetch now, so it runs while the rest of the scene is built.
        // Check_Load_Friend later waits for its result.
        load_friend_again();

        // Full-screen backdrop at KTTop that starts hidden. Check_Load_Friend hides it again when
        // the KAKAO_BINARY friend load completes.
        IAP_Loading_Back = sp_appDelegate.sprite("POPUP_BG.png");
        IAP_Loading_Back.setAnchorPoint(CGPoint.ccp(0, 0));
        IAP_Loading_Back.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(IAP_Loading_Back, Z.KTTop.value());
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


        // ARGB_4444 is the default pixel format only while this one background texture loads. The
        // saved format is restored right after, so sprites loaded later keep the previous format.
        Bitmap.Config temp_Config = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);

        Present_List_Back = sp_appDelegate.sprite("present_list_background.png");
        Present_List_Back.setAnchorPoint(CGPoint.ccp(0, 0));
        Present_List_Back.setPosition(CGPoint.ccp(18 * sp_appDelegate.Retina, 26 * sp_appDelegate.Retina));
        BGSprite.addChild(Present_List_Back, Z.kBg.value());
        Present_List_Back.setVisible(false);

        CCTexture2D.setDefaultAlphaPixelFormat(temp_Config);

        // BgSpriteTop frames the send tab and BgSpriteTop2 frames the sent and received tabs. Each
        // Show/Hide method makes one of the two visible and the other hidden.
        BgSpriteTop = sp_appDelegate.sprite("Gift_top_frame.png");
        BgSpriteTop.setAnchorPoint(CGPoint.ccp(0, 0));
        BgSpriteTop.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(BgSpriteTop, Z.kTop.value());

        CCLabel temp_title = CCLabel.makeLabel(
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.gift_title),
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * sp_appDelegate.Retina);
        temp_title.setAnchorPoint(CGPoint.ccp(0, 0));
        // The title is centred horizontally on the frame, then shifted 2 * Retina to the right, at
        // a height of 260 * Retina.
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
        temp_title2.setPosition(CGPoint.ccp((BgSpriteTop2.getContentSize().width / 2.0f) - (temp_title2.getContentSize().width / 2.0f) + (2 * sp_appDelegate.Retina), 260 * sp_appDelegate.Retina));
        BgSpriteTop2.addChild(temp_title2, Z.kTop.value());

        BgSpriteTop2.setVisible(false);


        Make_Done = false;
        // Panel that hosts the gift grid, the choose-gift label, and the picked gift's title, icon
        // and value.
        PresentBGSprite = sp_appDelegate.sprite("present_bg.png");
        PresentBGSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        PresentBGSprite.setPosition(sp_appDelegate.ccp(5 * sp_appDelegate.Retina, 12 * sp_appDelegate.Retina));
        addChild(PresentBGSprite, Z.kTop.value());


        setFuncButton();
        // Only the catalogue is loaded here. The grid itself is built by setPresent, once
        // Check_Iap_Setting sees the in-app list ready or gives up waiting.
        presentList = sp_appDelegate.initPresent("present_item", "FreePaidGift");

        // Both builders attach their labels to BgSpriteTop2, which exists by this point. The two
        // Hide calls then leave the send tab's frames showing, with both gift lists hidden.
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

        // Starts as a single space. Set_Friend writes the page text and right-aligns the label to
        // x = 461 * Retina plus the margin.
        PagingLabel = CCLabel.makeLabel(" ",
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * sp_appDelegate.Retina);
        PagingLabel.setColor(ccColor3B.ccc3(10, 10, 10));
        PagingLabel.setAnchorPoint(CGPoint.ccp(0, 0));
        PagingLabel.setPosition(sp_appDelegate.ccp((461 * sp_appDelegate.Retina - PagingLabel.getContentSize().width) + sp_appDelegate.n_Margin_X, (197 * sp_appDelegate.Retina) + sp_appDelegate.n_Margin_Y));
        addChild(PagingLabel, Z.kTop.value());


        // The send button anchors the paging pair: Prev sits 3 * Retina to its left and Next 3 *
        // Retina to its right, both at y = 30 * Retina.
        CCMenuItem SendItem = sp_appDelegate.item("Present_Send_Btn.png", "Present_Send_Btn_t.png", this, "SendCallback");
        SendItem.setAnchorPoint(CGPoint.ccp(0, 0));
        SendItem.setPosition(CGPoint.ccp(345 * sp_appDelegate.Retina, 27 * sp_appDelegate.Retina));

        SenderMenu = CCMenu.menu(SendItem);
        SenderMenu.setAnchorPoint(CGPoint.ccp(0, 0));
        SenderMenu.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(SenderMenu, Z.kTop.value());

        PrevMenuItem = sp_appDelegate.item("Gift_Prev_n.png", "Gift_Prev_c.png", this, "PrevCallback");
        PrevMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
        PrevMenuItem.setPosition(CGPoint.ccp(SendItem.getPosition().x - (3 * sp_appDelegate.Retina) - PrevMenuItem.getContentSize().width, 30 * sp_appDelegate.Retina));

        CCLabel PrevLabel_MENU = CCLabel.makeLabel("Prev",
                CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * sp_appDelegate.Retina);
        PrevLabel_MENU.setColor(ccColor3B.ccc3(0, 0, 0));
        PrevLabel_MENU.setAnchorPoint(CGPoint.ccp(0, 0));
        PrevLabel_MENU.setPosition(CGPoint.ccp((PrevMenuItem.getContentSize().width / 2.0f) - (PrevLabel_MENU.getContentSize().width / 2.0f) + (6 * sp_appDelegate.Retina), (PrevMenuItem.getContentSize().height / 2.0f) - (PrevLabel_MENU.getContentSize().height / 2.0f)));
        PrevMenuItem.addChild(PrevLabel_MENU);


        NextMenuItem = sp_appDelegate.item("Gift_Next_n.png", "Gift_Next_c.png", this, "NextCallback");
        NextMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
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

        // The paging controls stay hidden and untouchable until Set_Friend finds more than ten
        // friends.
        PrevMenuItem.setVisible(false);
        NextMenuItem.setVisible(false);
        PagingMenu.setVisible(false);
        PagingMenu.setIsTouchEnabled(false);


        Paging_Busy = false;

        // The choco counter exists only when the build's CHOCO_EVENT is 1 and the stored
        // CHOCO_EVENT preference is true. Extra_Data1 holds five fields separated by '!', the
        // first being the count. A null, empty or "0" value is replaced by a zero count followed
        // by four NO fields.
        if (AppDelegate.CHOCO_EVENT == 1 && CCDirector.sharedDirector().getActivity()
                .getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("CHOCO_EVENT", false)) {
            if (sp_appDelegate.s_extra_data.Extra_Data1 == null || "0".equals(sp_appDelegate.s_extra_data.Extra_Data1) || "".equals(sp_appDelegate.s_extra_data.Extra_Data1))
                sp_appDelegate.s_extra_data.Extra_Data1 = "0!NO!NO!NO!NO";
            String[] tokens = sp_appDelegate.s_extra_data.Extra_Data1.split("!");

            // The label text is 'x' followed by the count field, for example x3 for a stored count
            // of 3.
            String txtNumber = String.format("x%s", tokens[0]);

            ChocoLabel = CCLabel.makeLabel(txtNumber,
                    CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                    (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 20 - 3) * sp_appDelegate.Retina);
            ChocoLabel.setAnchorPoint(CGPoint.ccp(0, 0));
            // The label is right-aligned 13 * Retina inside the background's right edge, and the
            // choco icon sits 3 * Retina to its left. Both start hidden and are shown only on the
            // get tab.
            ChocoLabel.setPosition(sp_appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * sp_appDelegate.Retina, 225 * sp_appDelegate.Retina));
            addChild(ChocoLabel, Z.kTop.value());

            System.out.println("CHOCO S1");
            Choco2Sprite = sp_appDelegate.sprite("choco.png");
            Choco2Sprite.setAnchorPoint(CGPoint.ccp(0, 0));
            Choco2Sprite.setPosition(sp_appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * sp_appDelegate.Retina - 3 * sp_appDelegate.Retina - Choco2Sprite.getContentSize().width, 225 * sp_appDelegate.Retina));
            addChild(Choco2Sprite, Z.kTop.value());

            ChocoLabel.setVisible(false);
            Choco2Sprite.setVisible(false);
            System.out.println("CHOCO S2");
        }

        if (sp_appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD || sp_appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS) {
            CCSprite BgSprite_dummy = sp_appDelegate.sprite2("gw_main_frame_top.png");
            BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));
            BgSprite_dummy.setPosition(sp_appDelegate.ccp(0, sp_appDelegate.Retina * 287));
            addChild(BgSprite_dummy, Z.kNormal.value());
        }

        // The status layer is also published on the AppDelegate and wired to the animation layer.
        // The animation layer is added last at KTTop, so reward animations draw over the quest
        // layers that share that z-order.
        topstatusLayer = new TopStatusLayer(this);
        topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));
        topstatusLayer.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(topstatusLayer, Z.kTop.value());
        sp_appDelegate.topstatuslayer = topstatusLayer;

        animationlayer = new AnimationLayer();
        animationlayer.setAnchorPoint(CGPoint.ccp(0, 0));
        animationlayer.setPosition(sp_appDelegate.ccp(0, 0));
        animationlayer.topstatusLayer = topstatusLayer;

        // setCloseButton creates CloseBtnmenu, so it has to run before that menu's touches are
        // turned off below.
        setCloseButton();

        isLoading = false;
        LoadingSprite = sp_appDelegate.sprite("LOADING.png");
        LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        LoadingSprite.setPosition(sp_appDelegate.ccp(0, 0));
        addChild(LoadingSprite, Z.KTTop.value());
        // The loading sprite covers the screen until DoneLoading's first tick hides it.
        LoadingSprite.setVisible(true);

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
        addChild(animationlayer, Z.KTTop.value());


        // DoneLoading runs 0.4 s later and unschedules itself on its first tick.
        schedule("DoneLoading", 0.4f);

        SELECTED_GIFT_IS_FREE = true;


    }

	/**
	 * Hides the paging menu at once and, unless already on the first page, defers the page change
	 * by 0.1 s to realPrev. Set_Friend makes the menu visible again after the rebuild. Taps that
	 * arrive while Paging_Busy is set are ignored.
	 */
	public void PrevCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		if(!Paging_Busy)
		{
			PagingMenu.setVisible(false);
			PagingMenu.setIsTouchEnabled(false);
			if(nowPaging > 0)
			{
				@SuppressWarnings("unused")
				AppDelegate application = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
				schedule("realPrev",0.1f);
			}
		}
	}
	/**
	 * Runs once. It sets Paging_Busy before the rebuild so later Prev and Next taps are ignored
	 * until Set_Friend clears it.
	 */
	public void realPrev(float dt)
	{
		unschedule("realPrev");
		Paging_Busy = true;
		nowPaging--;
		Set_Friend();
	}

	/**
	 * Next is allowed while nowPaging < lastIndex / 10. With 23 friends that limit is 2, so pages
	 * 0 and 1 can move forward and page 2 cannot.
	 */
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
	/**
	 * Runs once and does the same as realPrev, one page forward.
	 */
	public void realNext(float dt)
	{
		unschedule("realNext");
		Paging_Busy = true;
		nowPaging++;
		Set_Friend();
	}
	/**
	 * Its first tick finishes startup: it hides the loading sprite, re-enables the close button,
	 * creates the friend and selection lists, and starts the item-list poll every 0.5 s and the
	 * friend poll every 1 s. The isLoading check turns any further tick into a no-op.
	 */
	public void DoneLoading(float dt)
	{
		// Unused textures are purged on every tick, before the isLoading check.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		if(!isLoading)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			// The tab menu is made visible here, but its touches are turned off again below until
			// the friend poll finishes.
			PresentTitleMenu1.setVisible(true);
			PresentTitleMenu1.setIsTouchEnabled(true);
			CloseBtnmenu.setIsTouchEnabled(true);
			unschedule("DoneLoading");

			SELECT_GIFT = true;

			load_count = 0;
			iap_set_load_count = 0;
			schedule("Check_Iap_Setting",0.5f);

			// The loading overlay shown here is hidden later by Check_Iap_Setting or by the
			// finally block of Set_Friend.
			appDelegate.ShowLoading();

			PresentTitleMenu1.setIsTouchEnabled(false);
			schedule("Check_Load_Friend",1.0f);

			// These lists must exist before Check_Load_Friend calls Set_Friend, which clears
			// friend_array and last_friend_array and loops over Free_Gift_Done_friends without
			// null checks.
			friend_array = new ArrayList<Friend>();
			last_friend_array = new ArrayList<Friend>();
			selected_friends = new ArrayList<String>();
			Free_Gift_Done_friends = new ArrayList<String>();

			appDelegate.hiddenAd();

			QuestLayer.Go_Roop();
		}
	}

	/**
	 * Polled every 0.5 s. It builds the gift grid as soon as the AppDelegate reports the in-app
	 * list almost done, or after six misses (the count above 5, about 3 s) without it. Either way
	 * the grid is built exactly once and the poll stops. The loading overlay is hidden here only
	 * if friends have already loaded; otherwise Set_Friend hides it.
	 */
	public void Check_Iap_Setting(float dt)
	{
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		if(appDelegate.IAP_LIST_LOAD_APPLE_ALMOST_DONE)
		{
			setPresent();
			unschedule("Check_Iap_Setting");
			if(FRIEND_LOAD_DONE)
			{
				appDelegate.HiddenLoading();
			}
		}
		else
		{
			// stop waiting for the item list after a few checks
			iap_set_load_count++;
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
	/**
	 * Thin wrappers that let other code restart, show or hide the quest guide without reaching
	 * into the guide layer.
	 */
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


	/**
	 * Starts a friend fetch unless one is already running, as shown by FRIEND_BUSY. In the
	 * KAKAO_BINARY or CHINA_BINARY builds it also restarts the platform fetch when the platform
	 * reports friends but my_friend_list holds at most one entry. The matching *_Load_GAE flag is
	 * cleared first, so Check_Load_Friend waits for the new result.
	 */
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


	/**
	 * Polled every second after DoneLoading. It finishes when the load looks complete, or on the
	 * tenth tick regardless. The finish paths share one sequence: unlock the tab menu, reset to
	 * page 0, run Set_Friend, set FRIEND_LOAD_DONE, then show the new-gift badge and start the
	 * quest guide. KAKAO_BINARY builds treat KaKao_Friend_Load_GAE as completion; other builds
	 * need IS_ADD_FRIEND_LOADING together with the FB condition.
	 */
	public void Check_Load_Friend(float dt)
	{
		load_count++;
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
		// give up waiting for the friend list after ten checks
		if(load_count>=10)
		{
			// On timeout FRIEND_BUSY is cleared, so a later load_friend_again can start a new
			// fetch.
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
				// Passes when the FB session is off, or when it is on and its friends have loaded.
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
						FRIEND_LOAD_DONE = true;
						setNewGift();
						questGuideLayer.StartGuide();
					}
				}
			}
		}
	}
	/**
	 * Lighter poll used after the invite popup closes. It rebuilds the friend list on completion
	 * or after ten ticks, but leaves nowPaging, the tab menu, the badge and the guide alone.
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
	/**
	 * Adds a badge and a bobbing arrow to the get-tab button the first time the AppDelegate
	 * reports a new gift, and plays the mail sound.
	 */
	public void setNewGift()
	{
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());

		if(appDelegate.IS_NEW_GIFT&&IS_GIFT_NEW_DONE==false)
		{
			CCSprite NewImg = appDelegate.sprite("btn_mail_new.png");
			NewImg.setAnchorPoint(CGPoint.ccp(0, 0));
			// The badge is right-aligned on the button at x = button width - badge width, at the
			// bottom edge.
			NewImg.setPosition(CGPoint.ccp(CT_GetMenuItem.getContentSize().width-NewImg.getContentSize().width,0));
			CT_GetMenuItem.addChild(NewImg,2012,2012);

			CCSprite ArrowImg = appDelegate.sprite("btn_mail_arrow.png");
			ArrowImg.setAnchorPoint(CGPoint.ccp(0, 0));
			// The badge width is added and then subtracted again, so the arrow's x reduces to
			// button width - 2 * Retina, at 10 * Retina up.
			ArrowImg.setPosition(CGPoint.ccp(CT_GetMenuItem.getContentSize().width-NewImg.getContentSize().width+NewImg.getContentSize().width-2*appDelegate.Retina,10*appDelegate.Retina));
			CT_GetMenuItem.addChild(ArrowImg,2011,2011);

			// Moves by (3, 3) * Retina over 0.5 s and back, then plays that pair reversed,
			// repeating forever. Each half nets zero, so the arrow returns to its start every
			// cycle.
			CCFiniteTimeAction move1 = CCMoveBy.action_3( 0.5f, CGPoint.ccp( 3* appDelegate.Retina,3* appDelegate.Retina) );
			CCIntervalAction seq = CCSequence.actions( move1, move1.reverse());
			CCRepeatForever action = CCRepeatForever.action( CCSequence.actions( seq, seq.reverse()) );

			ArrowImg.runAction(action);
			IS_GIFT_NEW_DONE = true;
			SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.get_mail);
		}
	}

	/**
	 * Builds the three tab buttons at y = 228 * Retina. Each button's x is the previous button's x
	 * plus its width plus 5 * Retina. The first button calls T_SendCallback, the second
	 * T_SentCallback and the third T_GetCallback. The tab menu starts hidden and untouchable until
	 * DoneLoading. The invite button is built here too.
	 */
	public void setFuncButton()
	{
		CCSprite DecoSprite;
		AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());

		CCMenuItem CT_SentMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png",this, "T_SendCallback");
		CT_SentMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_SentMenuItem.setPosition(CGPoint.ccp(5*appDelegate.Retina,228*appDelegate.Retina));

		// Each tab label is centred in its button at 14 plus font_adjust, times Retina.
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

		CT_GetMenuItem = appDelegate.item("gift_btn_bg.png", "gift_btn_bg_t.png",this, "T_GetCallback");

		CT_GetMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CT_GetMenuItem.setPosition(CGPoint.ccp(CT_PaidSentMenuItem.getPosition().x+CT_PaidSentMenuItem.getContentSize().width+5*appDelegate.Retina,228*appDelegate.Retina));

		CCLabel GetTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_present), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);

		GetTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		GetTitleLabel.setPosition(CGPoint.ccp(CT_SentMenuItem.getContentSize().width/2-GetTitleLabel.getContentSize().width/2, CT_SentMenuItem.getContentSize().height/2-GetTitleLabel.getContentSize().height/2));
		CT_GetMenuItem.addChild(GetTitleLabel);

		PresentTitleMenu1 = CCMenu.menu(CT_SentMenuItem,CT_PaidSentMenuItem,CT_GetMenuItem);
		PresentTitleMenu1.setAnchorPoint(CGPoint.ccp(0,0));
		PresentTitleMenu1.setPosition(appDelegate.ccp(0,0));
		addChild(PresentTitleMenu1,Z.kTop.value());
		PresentTitleMenu1.setVisible(false);
		PresentTitleMenu1.setIsTouchEnabled(false);
		
		CCMenuItem InviteMenuItem;
		
		// Builds other than KAKAO_BINARY get a generic invite button with a pink label. The
		// KAKAO_BINARY build uses its own button art plus a decoration sprite that extends past
		// the button's left edge.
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

	/**
	 * Ignored until friends have loaded. KAKAO_BINARY builds switch to the invite scene and
	 * CHINA_BINARY builds post through the AppDelegate. Other builds open the SNS popup under tag
	 * 10000 with a close button and lock the rest of the screen with disable_btn.
	 */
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

					addChild(SnsPopup, 10000, 10000);
					disable_btn();
				}
			}
		}
	}

	/**
	 * Does nothing while the popup reports IS_BUSY. Otherwise it removes the popup, unlocks the
	 * screen and starts a fresh friend fetch. load_count is reset so Check_Load_Friend2 gets its
	 * full ten ticks.
	 */
	public void CloseInvitePopup(Object sender)
	{
		if(!SnsPopup.IS_BUSY)
		{
			AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.HiddenEditText();
			SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			removeChildByTag(10000, true);
			enable_btn();

			load_friend_again();
			load_count = 0;
			appDelegate.ShowLoading();
			schedule("Check_Load_Friend2",1.0f);
		}
	}

	/**
	 * Plays the tab sound and records the tab. A value other than the three known tabs leaves
	 * Now_tap unchanged.
	 */
	public void setTapType(AppDelegate.Present_Tap tap)
	{
		SoundEngine.sharedEngine().playEffect(org.cocos2d.nodes.CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);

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
	
	/**
	 * Switches to the send tab. It is ignored before friends load, and while the get tab is open
	 * but its list is still being built.
	 */
	public void T_SendCallback(Object sender)
	{
		if(Now_tap == AppDelegate.Present_Tap.PT_GET && !Make_Done) return;
		if(!FRIEND_LOAD_DONE) return;

		setTapType(AppDelegate.Present_Tap.PT_SEND);
		
		HideGetPresent();
		HideSentPresent();
		ShowSendPresent();
		
		// During quest16 the guide restarts to point at the send flow.
		if("quest16".equals(((AppDelegate)((CCDirector) CCDirector.sharedDirector()).getActivity().getApplication()).s_status.Now_Quest_Id))
		{
			questGuideLayer.StartGuide();
		}
		
		// With ten or fewer friends Set_Friend never made the Prev and Next items visible, so only
		// the blank page label shows here.
		PagingMenu.setVisible(true);
		PagingMenu.setIsTouchEnabled(true);
		PagingLabel.setVisible(true);
	}
	
	/**
	 * Switches to the sent tab and rebuilds its list from Send_Present_List on every visit, so
	 * deletions and new sends appear at once.
	 */
	public void T_SentCallback(Object sender)
	{
		if(!FRIEND_LOAD_DONE) return;
		
		setTapType(AppDelegate.Present_Tap.PT_SENT);

		HideSendPresent();
		HideGetPresent();
		ShowSentPresent();
		
		Make_Sent_Present();
		
		PagingMenu.setVisible(false);
		PagingMenu.setIsTouchEnabled(false);
		PagingLabel.setVisible(false);
	}
	
	/**
	 * Clears the new-gift badge and arrow, even when it then returns because friends have not
	 * loaded. It starts the Check_PresentLoad poll on each visit. If the list is not built yet, it
	 * also locks the tabs behind the loading overlay until Done_Get_Present sees the list ready or
	 * gives up.
	 */
	public void T_GetCallback(Object sender)
	{
		questGuideLayer.HiddenGuide();
	
		CT_GetMenuItem.removeChildByTag(2012, true);
		CT_GetMenuItem.removeChildByTag(2011, true);
		
		if(!FRIEND_LOAD_DONE) return;
		
		setTapType(AppDelegate.Present_Tap.PT_GET);

		HideSendPresent();
		HideSentPresent();
		ShowGetPresent();
		
		schedule("Check_PresentLoad", 1.0f);
		
		if(!Make_Done || !FRIEND_LOAD_DONE)
		{
			AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
					.getActivity().getApplication();
			appDelegate.ShowLoading();
			PresentTitleMenu1.setIsTouchEnabled(false);
			pres_count = 0;
			schedule("Done_Get_Present", 0.5f);
		}
		
		PagingMenu.setVisible(false);
		PagingMenu.setIsTouchEnabled(false);
		PagingLabel.setVisible(false);
	}

	/**
	 * Polled every 0.5 s. It finishes when the list is built and friends have loaded, or on the
	 * eleventh tick (pres_count above 10, about 5.5 s). On finishing it unlocks the tabs, shows
	 * the no-gift label if the loaded list is empty, and restarts the guide during quest15.
	 */
	public void Done_Get_Present(float d)
	{
		AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
				.getActivity().getApplication();
		
		pres_count++;
		
		if(Make_Done && FRIEND_LOAD_DONE || pres_count > 10)
		{
			questGuideLayer.ShowGuide();
			appDelegate.HiddenLoading();
			
			PresentTitleMenu1.setIsTouchEnabled(true);
			
			if(appDelegate.IS_LOAD_GIFT && appDelegate.EMPTY_GIFT)
			{
				NoGiftMentsLabel.setVisible(true);
			}
			unschedule("Done_Get_Present");
			
			if("quest15".equals(appDelegate.s_status.Now_Quest_Id))
			{
				questGuideLayer.StartGuide();
			}
		}
	}
	
	/**
	 * Builds the gift grid: up to three rows of five buttons inside PresentBGSprite. Each button
	 * is tagged with its 1-based list position, and gifts that need more stars than the player has
	 * get a lock overlay. On the first run it also selects item 1.
	 */
	public void setPresent()
	{
		int index;
		AppDelegate appDelegate = (AppDelegate) ((CCDirector) CCDirector.sharedDirector())
				.getActivity().getApplication();
			
		ArrayList<CCMenuItem> PresentMenuItem = new ArrayList<CCMenuItem>();
		
		int gift_size = presentList.size();   
		
		// AIR_TICKET builds leave the last catalogue entry out of the grid.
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
			
			// Items 11 to 15, the third row, use the cash background; all others use the plain
			// one.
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
			
			// The column is (index - 1) mod 5. Index 5 or 10 gives j = 0 and the fifth column,
			// four widths plus 4 * Retina. Index 7 gives j = 2 and one width plus 1 * Retina.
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

			// Rows count down from the top of the panel, starting 60 * Retina below it, and each
			// row sits one item height plus 2 * Retina lower than the one above. Only indexes 1 to
			// 15 are given a position.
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

			// Both star values are numeric strings. A gift needing more stars than St_Star is
			// marked IS_LOCK, which makes SelectPresent refuse it as a send target.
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
				
				// The number atlas loads with ARGB_8888 as the default format, and the previous
				// format is restored right after.
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas NeedStarlabel = appDelegate.label("0", "avatar_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*9, '+');
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				
				NeedStarlabel.setString(present.need_star);
				NeedStarlabel.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
				
				preMenuItem.addChild(NeedStarlabel);
				
				// Centres the star icon and the count as one group. For example, with an item 60
				// wide, an icon 12 wide, a label 18 wide and Retina 1, t_size is 32 and the group
				// starts at 30 - 16 = 14, putting the label at 28. t_size / 2 uses integer
				// division.
				int t_size = (int) (2*appDelegate.Retina+RewardSprite.getContentSize().width+NeedStarlabel.getContentSize().width);

				int adjust2  = (int) (preMenuItem.getContentSize().width/2-t_size/2);
				
				RewardSprite.setPosition(CGPoint.ccp(adjust2, preMenuItem.getContentSize().height/2-RewardSprite.getContentSize().height/2-15*appDelegate.Retina));
				NeedStarlabel.setPosition(CGPoint.ccp(adjust2+RewardSprite.getContentSize().width+2*appDelegate.Retina, preMenuItem.getContentSize().height/2-NeedStarlabel.getContentSize().height/2-15*appDelegate.Retina));
			}
			
			preMenuItem.setTag(index);
			
			if(index == 1)
			{
				// Item 1 becomes the initial pick, which the FIRST branch below selects.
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

		// Selects item 1 through the normal pick path, so the title, icon, value and
		// SELECTED_GIFT_IS_FREE are set before the user touches the grid.
		if(FIRST)
		{
			SelectPresent(pickItemMenu);
			FIRST = false;
		}
	}
	
	/**
	 * Creates the get-tab title and the hidden no-gift label on BgSpriteTop2. GET_ONCE builds also
	 * get a claim-all button, built hidden and untouchable; Make_Get_Present shows it only when
	 * more than one unclaimed gift is listed.
	 */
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
			this.addChild(GetAllMenu,Z.kTop.value());
			GetAllMenu.setIsTouchEnabled(false);
			GetAllMenu.setVisible(false);
		}
	}

    /**
     * Claims every pending received gift at once.
     *
     * For each gift in Get_Present_List not yet marked IS_DONE, the matching
     * Present entry is looked up in presentList (itemid == present_id), its
     * reward_val is added to the stat named by reward_type, and a reward
     * animation is queued on animationlayer. The `*_ani` flags make only the
     * first gift of each category play the image animation. While the choco
     * event is running, every non-cash gift also adds one choco.
     *
     * Each claimed gift is marked IS_DONE and fires the "quest15" trigger;
     * Get_All_Gift_Done() is scheduled 1.5s later to reload the list.
     */
	public void Get_All_Gift(Object sender) {
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press); // 버튼음
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		if (appDelegate.s_status.Get_Present_List.size() > 0) { // 선물이 있으면

			boolean cash_ani = true;
			boolean coin_ani = true;
			boolean energy_ani = true;
			boolean star_ani = true;
			boolean acting_ani = true;
			boolean attractive_ani = true;

			for (int i = 0; i < appDelegate.s_status.Get_Present_List.size(); i++) {
				Present_Use present_use = appDelegate.s_status.Get_Present_List
						.get(i);
				if (!present_use.IS_DONE) {
					Present get_present = null;
					// The search runs over the whole catalogue and keeps the last entry whose
					// itemid equals present_id.
					for (int j = 0; j < presentList.size(); j++) {
						Present present_tmp = presentList.get(j);
						if (present_tmp.itemid.equals(present_use.present_id)) {
							get_present = present_tmp;
						}
					}

					/*Choco Event - 진행status확인*/
					if(AppDelegate.CHOCO_EVENT == 1){
						SharedPreferences settings = CCDirector.sharedDirector().getActivity()
								.getSharedPreferences("MyPrefsFile", 0);
						boolean event_status = settings.getBoolean("CHOCO_EVENT", false);
						if (event_status) {
							//보석아닌 이벤트만.....
							if(get_present.reward_type != AppDelegate.Event_RewardType.ER_Cash) {
								// Extra_Data1 needs at least five '!'-separated fields here. The
								// count in field 0 goes up by one and the other four fields are
								// written back unchanged, so 2!NO!NO!NO!NO becomes 3!NO!NO!NO!NO.
								String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
								String choco_num = listItems[0]; //초코갯수
								int choco_count = Integer.parseInt(choco_num);
								choco_count = choco_count + 1; //초코 +1

								String choco_data = String.format("%s!%s!%s!%s!%s",String.valueOf(choco_count),listItems[1],listItems[2],listItems[3],listItems[4]);
								appDelegate.s_extra_data.Extra_Data1 = choco_data;

								if (ChocoLabel != null) {
									String choco_str = String.format("x%d", choco_count);
									ChocoLabel.setString(choco_str);
									ChocoLabel.setPosition(appDelegate.ccp(
											BGSprite.getContentSize().width
													- ChocoLabel.getContentSize().width
													- (13 * appDelegate.Retina),
											(225 * appDelegate.Retina)));
									Choco2Sprite
											.setPosition(appDelegate
													.ccp(BGSprite.getContentSize().width
																	- ChocoLabel.getContentSize().width
																	- (13 * appDelegate.Retina)
																	- (3 * appDelegate.Retina)
																	- Choco2Sprite.getContentSize().width,
															(225 * appDelegate.Retina)));
								}
							}
						}
					}

					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Acting) { // 연기력
						// reward_val may carry a leading '+', which is stripped before parsing.
						// For example, +30 on an acting stat of 100 stores 130.
						int val = Integer.parseInt(appDelegate
								.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));

						appDelegate
								.set_data(
										AppDelegate.BASIC_STATUS_CODE.St_Acting,
										String.valueOf(val
												+ Integer
														.parseInt(get_present.reward_val
																.replaceAll(
																		"[+]",
																		""))));

						// Each animation starts at nowPointX and nowPointY, runs for 0.5 s and
						// counts up by the reward value.
						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Acting;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = acting_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);

						acting_ani = false;

					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Attractive) { // 매력
						int val = Integer.parseInt(appDelegate
								.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));

						appDelegate
								.set_data(
										AppDelegate.BASIC_STATUS_CODE.St_Attraction,
										String.valueOf(val
												+ Integer
														.parseInt(get_present.reward_val
																.replaceAll(
																		"[+]",
																		""))));

						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Attraction;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = attractive_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);


						attractive_ani = false;
					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Star) { // 별
						int val = Integer.parseInt(appDelegate
								.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));

						appDelegate
								.set_data(
										AppDelegate.BASIC_STATUS_CODE.St_Star,
										String.valueOf(val
												+ Integer
														.parseInt(get_present.reward_val
																.replaceAll(
																		"[+]",
																		""))));

						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = star_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);


						star_ani = false;
					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Energy) { // 에너지
						// Energy is read from and written straight into s_status instead of going
						// through get_data and set_data.
						int val = Integer
								.parseInt(appDelegate.s_status.St_Energy);

						appDelegate.s_status.St_Energy = String.valueOf(val
								+ Integer
										.parseInt(get_present.reward_val
												.replaceAll("[+]", "")));

						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = energy_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);


						energy_ani = false;
					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Coin) { // 코인

						int val = Integer.parseInt(appDelegate
								.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));

						appDelegate
								.set_data(
										AppDelegate.BASIC_STATUS_CODE.Mo_Coin,
										String.valueOf(val
												+ Integer
														.parseInt(get_present.reward_val
																.replaceAll(
																		"[+]",
																		""))));

						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = coin_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);
						

						coin_ani = false;
					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Cash) { // 캐시
						// Cash is kept in s_money as a string, so it is parsed, summed and written
						// back as text.
						int val = Integer.parseInt(appDelegate.s_money.Mo_Cash);
						Money s_money = appDelegate.s_money;
						int cash = val
								+ Integer.parseInt(get_present.reward_val
										.replaceAll("[+]", ""));
						s_money.Mo_Cash = String.valueOf(cash);

						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = cash_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);

						cash_ani = false;
					} else
					if (get_present.reward_type == AppDelegate.Event_RewardType.ER_AirTicket) { // 에어티켓

						// A null or empty air-ticket count is treated as 0 before the reward is
						// added.
						if (appDelegate.s_extra_data.Extra_Data5 == null
								|| "".equals(appDelegate.s_extra_data.Extra_Data5)) {
							appDelegate.s_extra_data.Extra_Data5 = "0";
						}
						int val = Integer
								.parseInt(appDelegate.s_extra_data.Extra_Data5);

						appDelegate.s_extra_data.Extra_Data5 = String
								.valueOf(val
										+ Integer
												.parseInt(get_present.reward_val
														.replaceAll("[+]", "")));
						Ani_Item aniItem = new Ani_Item();
						aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_AirTicket;
						aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
						aniItem.StartX = appDelegate.nowPointX;
						aniItem.StartY = appDelegate.nowPointY;
						aniItem.during_time = 0.5f;
						aniItem.update_type = AppDelegate.UpdateType.UP;
						aniItem.IS_IMG_ANI = attractive_ani;
						aniItem.After_Val = Integer.parseInt(get_present.reward_val
								.replaceAll("[+]", ""));
						animationlayer.GoAnimation(aniItem);

					}
					// Each gift is marked claimed inside the loop, so a second tap before the
					// reload skips gifts already paid out.
					present_use.IS_DONE = true;
					appDelegate.DoneTriger("quest15");
				}

			}
			this.schedule("Get_All_Gift_Done", 1.5f);
		}
	}

	/**
	 * Runs once. It shows the loading overlay, sets EMPTY_GIFT, and rebuilds the list. The rebuilt
	 * list shows every claimed row blocked and leaves claim-all hidden, because no unclaimed rows
	 * remain.
	 */
	public void Get_All_Gift_Done(float dt) {
		this.unschedule("Get_All_Gift_Done");
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		appDelegate.ShowLoading();
		appDelegate.EMPTY_GIFT = true;	
		Make_Get_Present();
	}

    /**
     * Creates the hidden sent-gift header label and adds it to BgSpriteTop2.
     */
	public void setSentPresent() {
		// 보낸선물 보기
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		SentGiftListLabel = CCLabel.makeLabel(CCDirector.sharedDirector()
				.getActivity().getResources().getString(
						R.string.sent_my_present), CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getString(R.string.font_name),
				(15 + (Integer.parseInt(CCDirector
						.sharedDirector()
						.getActivity()
						.getResources()
						.getString(R.string.font_adjust))))
						* appDelegate.Retina );

		SentGiftListLabel.setAnchorPoint(CGPoint.ccp(0f, 0f));

		SentGiftListLabel.setColor(ccColor3B.ccc3(255, 0, 150));

		// Placed like the get-tab title, centred and 108 * Retina below the frame's top, so the
		// two titles share one spot and the tab methods show one at a time.
		SentGiftListLabel.setPosition(CGPoint.ccp((BgSpriteTop2
				.getContentSize().width / 2.0f)
				- (SentGiftListLabel.getContentSize().width / 2.0f), BgSpriteTop2
				.getContentSize().height
				- SentGiftListLabel.getContentSize().height
				- (108 * appDelegate.Retina)));
		BgSpriteTop2.addChild(SentGiftListLabel, Z.kTop.value());

		SentGiftListLabel.setVisible(false);
	}

    /**
     * Scheduled check for the gift list to finish loading.
     *
     * Once IS_LOAD_GIFT is set, claimed gifts are pruned from
     * Get_Present_List; an empty list sets EMPTY_GIFT. If EMPTY_GIFT is set
     * the check is marked done, otherwise Make_Get_Present() is called.
     * When Make_Done is set, the loading overlay is hidden, the title menu
     * re-enabled and this check unscheduled.
     */
	public void Check_PresentLoad(float d) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		if (Make_Done == false) {
			if( appDelegate.IS_LOAD_GIFT){

				// Claimed gifts are dropped by building a new list and replacing Get_Present_List
				// with it, so the row indexes of the next build match the pruned list.
				ArrayList<Present_Use> get_present_mylist = new ArrayList<Present_Use>();

				for( int _i =0; _i < appDelegate.s_status.Get_Present_List.size();_i++){
					Present_Use get_present = appDelegate.s_status.Get_Present_List.get(_i);
					if (get_present.IS_DONE == false) {
						get_present_mylist.add(get_present);
					}
				}

				appDelegate.s_status.Get_Present_List = get_present_mylist;

				if (appDelegate.s_status.Get_Present_List != null
						&& appDelegate.s_status.Get_Present_List.size() == 0) {
					appDelegate.EMPTY_GIFT = true;
				}

				// EMPTY_GIFT is not reset here, so a value left true from earlier also skips the
				// build.
				if (appDelegate.EMPTY_GIFT) {
					Make_Done = true;
					return;
				}
				Make_Get_Present();
				return;
			}

		} 
		else {
			// Make_Done is seen only on the tick after it is set, so the overlay clears up to a
			// second after the list is ready.
			appDelegate.HiddenLoading();
			PresentTitleMenu1.setIsTouchEnabled(true);
			this.unschedule("Check_PresentLoad");
		}
	}

	/**
	 * Scales the bitmap to the frame's width and height with filtering. The float sizes are
	 * truncated by the int cast, so 37.9 becomes 37.
	 */
	public Bitmap resizedImage(Bitmap img, CGRect frameRect) {
		double adjust_back_width = frameRect.size.getWidth();
		double adjust_back_height = frameRect.size.getHeight();

		return Bitmap.createScaledBitmap(img, (int) adjust_back_width,
				(int) adjust_back_height, true);

	}

    /**
     * Rebuilds the sent-gift scroll under tag 3 from Send_Present_List. Each row shows the
     * recipient, the gift image, title, reward icon and value, then either an opened icon with a
     * delete button or the send time. Recipients found in friend_array by UDID get a portrait and
     * star name; others get the default picture and the stored friend name.
     */
    public void Make_Sent_Present()
    {
        this.removeChildByTag(3, true);

        AppDelegate Mt_AppDelegate =((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
        if( menu_array3 != null )
            menu_array3 = null;
        menu_array3 = new ArrayList<CCMenuItem>();


        // newest presents first
        Comparator<Present_Use> comparator = new Comparator<Present_Use>() {
            @Override
            public int compare(Present_Use lhs, Present_Use rhs) {
                // TIMESTAMP strings are compared as text, so this gives time order only when every
                // value has the same fixed-width digit layout.
                return rhs.TIMESTAMP.compareTo(lhs.TIMESTAMP);

            }
        };
        // The sort is done in place, so row i, its delete-button tag and list index i all refer to
        // the same gift.
        Collections.sort(Mt_AppDelegate.s_status.Send_Present_List, comparator);


        for( int i = 0; i < Mt_AppDelegate.s_status.Send_Present_List.size(); i++  )
        {
            Present_Use present = Mt_AppDelegate.s_status.Send_Present_List.get(i);

            CCMenuItem xMenuItem = Mt_AppDelegate.item("sent_giftbox.png", "sent_giftbox_t.png", this, "Sent_Gift_Callback");
            xMenuItem.setTag(i);
            menu_array3.add(xMenuItem);

            boolean IS_FRIEND_EXIST = false;
            Friend mtfriend = null;
            if( friend_array != null && friend_array.size() > 0 )
            {
                for( int j = 0;  j < friend_array.size(); j++)
                {
                    Friend friend = friend_array.get(j);
                    if( friend.UDID.equals(present.friend_udid) ) {
                        IS_FRIEND_EXIST = true;
                        mtfriend = friend;
                        break;
                    }
                }
            }

            // The int cast truncates a fractional Retina, so with Retina 1.5 this margin is 5.
            int margin_x = 5 * (int)Mt_AppDelegate.Retina;
            CCSprite profileimg = null;
            if( IS_FRIEND_EXIST )
            {
                CharacterLayer characterLayer_t = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend_shrink, mtfriend);
                characterLayer_t.setScale(0.5f);
                characterLayer_t.setAnchorPoint( CGPoint.ccp(0,0) );
                characterLayer_t.setPosition(CGPoint.ccp(margin_x - 13*Mt_AppDelegate.Retina, 0-80*Mt_AppDelegate.Retina));
                xMenuItem.addChild(characterLayer_t);

                //make name for character
                CCLabel NameLabel = CCLabel.makeLabel( Mt_AppDelegate.Get_My_Name(mtfriend.f_Star_Name, 65 * Mt_AppDelegate.Retina , 10*Mt_AppDelegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * Mt_AppDelegate.Retina);
                NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
                NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
                NameLabel.setPosition( CGPoint.ccp(margin_x + 45*Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - NameLabel.getContentSize().height / 2 ) );
                xMenuItem.addChild(NameLabel);

                // FB friends with no cached picture fetch one from the picture URL built from
                // FB_Id. When that fetch fails, and for MASTER friends, the default picture is
                // drawn at 0.8 scale and shifted by 10% of its size on each axis, so it stays
                // centred where the full-size one would sit.
                if( mtfriend.ZTYPE.equals("FB") )
                {
                    if( mtfriend.f_Profile_img == null )
                    {
                        String profilepicPath = String.format("http://graph.facebook.com/%s/picture",mtfriend.FB_Id);
                        Bitmap data = Mt_AppDelegate.GetImageFromURL(profilepicPath);
                        if( data != null )
                        {
                            Bitmap pngConversionImage = data;
                            CCSprite tempimg = Mt_AppDelegate.sprite("icon_gamecenter.png");
                            int adjust = 1;
                            // The icon sprite only supplies the target width and height for the
                            // resize; it is never added to the row.
                            Bitmap temp = resizedImage( pngConversionImage, CGRect.make(0,0,tempimg.getContentSize().width * adjust,tempimg.getContentSize().height * adjust ) );

                            profileimg = CCSprite.sprite(temp,"fbimg"+i);
                            profileimg.setAnchorPoint( CGPoint.ccp(0,0) );
                            profileimg.setPosition( CGPoint.ccp( margin_x + 52*Mt_AppDelegate.Retina + 1*54*Mt_AppDelegate.Retina ,xMenuItem.getContentSize().height/2 -profileimg.getContentSize().height/2) );

                            xMenuItem.addChild(profileimg);
                        }
                        else
                        {
                            profileimg = Mt_AppDelegate.sprite("default_profile.png");
                            profileimg.setAnchorPoint(CGPoint.ccp(0,0));

                            float ori_width = profileimg.getContentSize().width;
                            float ori_height = profileimg.getContentSize().height;

                            profileimg.setScale(0.8f);
                            float after_width = profileimg.getContentSize().width * 0.8f;
                            float after_height = profileimg.getContentSize().height * 0.8f;
                            float margin_x_ = (ori_width - after_width)/2;
                            float margin_y_ = (ori_height - after_height)/2;

                            profileimg.setPosition(CGPoint.ccp(margin_x + 52 * Mt_AppDelegate.Retina + 1 * 54 * Mt_AppDelegate.Retina+margin_x_, xMenuItem.getContentSize().height / 2 - profileimg.getContentSize().height / 2+margin_y_));

                            xMenuItem.addChild(profileimg);
                        }
                    }
                    else
                    {
                        Bitmap pngConversionImage = mtfriend.f_Profile_img;
                        CCSprite tempimg = Mt_AppDelegate.sprite("icon_gamecenter.png");
                        int adjust = 1;

                        Bitmap temp = resizedImage( pngConversionImage, CGRect.make(0,0,tempimg.getContentSize().width * adjust,tempimg.getContentSize().height * adjust ) );

                        profileimg = CCSprite.sprite(temp,"fbimg"+i);
                        profileimg.setAnchorPoint( CGPoint.ccp(0,0) );
                        profileimg.setPosition( CGPoint.ccp( margin_x + 52*Mt_AppDelegate.Retina + 1*54*Mt_AppDelegate.Retina ,xMenuItem.getContentSize().height/2 -profileimg.getContentSize().height/2) );

                        xMenuItem.addChild(profileimg);
                    }
                }
                else if( mtfriend.ZTYPE.equals("MASTER")  )
                {
                    profileimg = Mt_AppDelegate.sprite("default_profile.png");
                    profileimg.setAnchorPoint(CGPoint.ccp(0, 0));

                    float ori_width = profileimg.getContentSize().width;
                    float ori_height = profileimg.getContentSize().height;

                    profileimg.setScale(0.8f);
                    float after_width = profileimg.getContentSize().width * 0.8f;
                    float after_height = profileimg.getContentSize().height * 0.8f;
                    float margin_x_ = (ori_width - after_width) / 2;
                    float margin_y_ = (ori_height - after_height) / 2;

                    profileimg.setPosition(CGPoint.ccp(margin_x + 52 * Mt_AppDelegate.Retina + 1 * 54 * Mt_AppDelegate.Retina + margin_x_, xMenuItem.getContentSize().height / 2 - profileimg.getContentSize().height / 2 + margin_y_));

                    xMenuItem.addChild(profileimg);
                }

                int profile_end = 0;
                if(profileimg != null )
                {
                    profile_end = (int)( profileimg.getContentSize().width + profileimg.getPosition().x + 4 * Mt_AppDelegate.Retina );
                }

            }
            else
            {
                CCSprite Default_profile = Mt_AppDelegate.sprite("default_profile.png");
                Default_profile.setAnchorPoint( CGPoint.ccp(0,0) );
                Default_profile.setPosition( CGPoint.ccp(13*Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2-Default_profile.getContentSize().height/2) );
                xMenuItem.addChild(Default_profile);

                CCLabel NameLabel = CCLabel.makeLabel(Mt_AppDelegate.Get_My_Name(present.friend_name, 65 * Mt_AppDelegate.Retina , 10*Mt_AppDelegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * Mt_AppDelegate.Retina);
                NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
                NameLabel.setAnchorPoint( CGPoint.ccp(0,0) );

                NameLabel.setPosition( CGPoint.ccp(margin_x + 3*Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2 -NameLabel.getContentSize().height/2) );
                xMenuItem.addChild(NameLabel);

                int name_end = (int)( NameLabel.getContentSize().width + NameLabel.getPosition().x + 4 * Mt_AppDelegate.Retina  );

            }

            // Gift details start at x = 150 * Retina, again using the truncated Retina.
            margin_x = 150 * (int)Mt_AppDelegate.Retina;

            Present get_present = null;
            // Keeps the last catalogue entry whose itemid matches the sent present_id.
            for( int j = 0; j < presentList.size(); j++ )
            {
                Present present_tmp = presentList.get(j);
                if( present_tmp.itemid.equals(present.present_id) )
                    get_present = present_tmp;
            }

            String present_img_name = String.format("%s_dp.png",get_present.itemid);
            CCSprite PresentSprite = Mt_AppDelegate.sprite(present_img_name);
            PresentSprite.setAnchorPoint(CGPoint.ccp(0, 0));

            //set location
            PresentSprite.setPosition( CGPoint.ccp(margin_x, xMenuItem.getContentSize().height/2 -PresentSprite.getContentSize().height/2) );
            xMenuItem.addChild(PresentSprite);

            // Needs a string resource named after the lowercased itemid. getIdentifier returns 0
            // for a missing name, and getString then throws Resources.NotFoundException.
            int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(get_present.itemid.toLowerCase(),"string", CCDirector.sharedDirector().getActivity().getPackageName());
            CCLabel ItemTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * Mt_AppDelegate.Retina);
            ItemTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
            ItemTitleLabel.setColor( ccColor3B.ccc3(0, 0, 0) );
            xMenuItem.addChild( ItemTitleLabel, Z.kScroll.value(), 816 );


            // The fallback value is kept only for reward types outside those listed below.
            String rewardType = "icon_coin";
            if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Acting )
            {
                rewardType = "icon_acting.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Attractive )
            {
                rewardType = "icon_attract.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Star )
            {
                rewardType = "icon_star.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Energy )
            {
                rewardType = "icon_energy.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Stress )
            {
                rewardType = "icon_stress.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Cash )
            {
                rewardType = "icon_cash.png";
            }
            else if( get_present.reward_type == AppDelegate.Event_RewardType.ER_Coin )
            {
                rewardType = "icon_coin.png";
            }
            CCSprite RewardSprite = Mt_AppDelegate.sprite(rewardType);
            RewardSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            xMenuItem.addChild(RewardSprite, Z.kScroll.value(), 817);

            Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
            CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

            CCLabelAtlas ItemVallabel = Mt_AppDelegate.label("0", "top_number.png", (int)Mt_AppDelegate.Retina * 8, (int)Mt_AppDelegate.Retina * 10, '+');

            CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
            ItemVallabel.setString(get_present.reward_val);
            ItemVallabel.setAnchorPoint(CGPoint.ccp(0, 0));
            ItemVallabel.setColor(ccColor3B.ccc3(0, 0, 0));
            xMenuItem.addChild(ItemVallabel, Z.kScroll.value(), 818);

            // Title, icon and value are chained left to right with 3 * Retina gaps, each centred
            // vertically in the row.
            ItemTitleLabel.setPosition(CGPoint.ccp(PresentSprite.getPosition().x + PresentSprite.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - ItemTitleLabel.getContentSize().height / 2));
            RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x + ItemTitleLabel.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - RewardSprite.getContentSize().height / 2));
            ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x + RewardSprite.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - ItemVallabel.getContentSize().height / 2));

            CCSprite BottomSprite = Mt_AppDelegate.sprite("present_list_bottom.png");
            BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            // The separator sprite hangs just below the row, its top edge on the row's bottom.
            BottomSprite.setPosition(CGPoint.ccp(0, -BottomSprite.getContentSize().height));
            xMenuItem.addChild(BottomSprite);
            // An opened sent gift shows the opened icon and a delete button tagged with the row
            // index. An unopened one shows its send time instead.
            if( present.IS_DONE)
            {
                CCSprite PresentOpen = Mt_AppDelegate.sprite("sent_open_gift.png");
                PresentOpen.setAnchorPoint(CGPoint.ccp(0,0));
                PresentOpen.setPosition( CGPoint.ccp(270 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2 -PresentOpen.getContentSize().height/2) );
                xMenuItem.addChild( PresentOpen );

                CCMenuItem xBtnGetMenuItem = Mt_AppDelegate.item("PaidGift_delete_button_n.png","PaidGift_delete_button_c.png", this, "DeleteGiftSentBtnTouch");

                xBtnGetMenuItem.setTag(i);
                xBtnGetMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
                xBtnGetMenuItem.setPosition( CGPoint.ccp(xMenuItem.getContentSize().width - 10*Mt_AppDelegate.Retina - xBtnGetMenuItem.getContentSize().width, xMenuItem.getContentSize().height/2-xBtnGetMenuItem.getContentSize().height/2) );

                CCMenu GetMenu = CCMenu.menu( xBtnGetMenuItem );
                GetMenu.setAnchorPoint( CGPoint.ccp(0,0));
                GetMenu.setPosition( CGPoint.ccp(0,0) );

                xMenuItem.addChild( GetMenu , Z.kTop.value(), i + 12100);

            }
            else{
                CCLabel TimeTitleLabel = CCLabel.makeLabel(Get_Date_Str(present.TIMESTAMP), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * Mt_AppDelegate.Retina);
                TimeTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
                TimeTitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width - 10*Mt_AppDelegate.Retina - TimeTitleLabel.getContentSize().width, xMenuItem.getContentSize().height/2-TimeTitleLabel.getContentSize().height/2) );
                TimeTitleLabel.setColor( ccColor3B.ccc3(0, 0, 0) );
                xMenuItem.addChild( TimeTitleLabel, Z.kScroll.value() );

                CCSprite PresentNotOpen = Mt_AppDelegate.sprite("sent_gift.png");
                PresentNotOpen.setAnchorPoint(CGPoint.ccp(0,0));
                PresentNotOpen.setPosition( CGPoint.ccp(270 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2 -PresentNotOpen.getContentSize().height/2) );
                xMenuItem.addChild(PresentNotOpen);

             }

        }

        // Vertical scroll with a 450 x 160 window at (14, 30), all times Retina, then raised 26 *
        // Retina.
        itemscroll3 = ItemScrollLayer2.MakeScroll( menu_array3, CGRect.make( 14* Mt_AppDelegate.Retina, 30 * Mt_AppDelegate.Retina, 450*Mt_AppDelegate.Retina, 160 * Mt_AppDelegate.Retina), "VER", "Sent_Present");

        itemscroll3.setAnchorPoint((CGPoint.ccp(0,0)));
        itemscroll3.setPosition(Mt_AppDelegate.ccp(0, 26 * Mt_AppDelegate.Retina));
        addChild(itemscroll3, Z.kScroll.value(), 3);
    }


    /**
     * Tapping a sent row itself does nothing; only its delete button acts.
     */
    public void Sent_Gift_Callback( Object sender )
    {
    }

    /**
     * The button's tag is the row index. The row with that tag indexes Send_Present_List, which
     * Make_Sent_Present sorted in place, so the removed entry is the one shown. Works only on the
     * sent tab, then rebuilds the list.
     */
    public void DeleteGiftSentBtnTouch( Object sender )
    {
        CCMenuItem btnitem = (CCMenuItem)sender;
        CCMenuItem item = menu_array3.get(btnitem.getTag());

        if( Now_tap == AppDelegate.Present_Tap.PT_SENT )
        {
            AppDelegate Mt_AppDelegate =((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
            Mt_AppDelegate.s_status.Send_Present_List.remove(item.getTag());

            Make_Sent_Present();

        }

    }
	
	/**
	 * Builds the scrollable list of received gifts: each entry's friend portrait,
	 * name, reward icon and value, timestamp and the "get" button.
	 */
	public void Make_Get_Present()
	{
		// Drops the previous received-gift scroll before building the new one.
		removeChildByTag(2,true);
		
		CCSprite RewardSprite;
		// Claim-all is hidden during the rebuild and shown again at the end only when enough
		// unclaimed rows remain.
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
		
		// Sorted in place, newest first, so the row tag set below equals the list index that the
		// callbacks read back.
		Collections.sort(appDelegate.s_status.Get_Present_List,  comparator);
		
		int gift_size = appDelegate.s_status.Get_Present_List.size();
		
		// Entries beyond the 20th stay in Get_Present_List but get no row.
		if(gift_size>20)	//선물 보관함 선물 개수 20개로 제한
		{
			gift_size = 20;
		}
		
		int live_gift_num = 0;
		for(int i=0;i<gift_size;i++)
		{
			Present_Use present = appDelegate.s_status.Get_Present_List.get(i);
			
			CCMenuItem xMenuItem;	
			// FreeGift entries use the free box art; every other type uses the cash box.
			if("FreeGift".equals(present.present_type))
				xMenuItem= appDelegate.item("free_giftbox.png", "free_giftbox_t.png", this, "Get_Gift_Callback");
			else
				xMenuItem= appDelegate.item("cash_giftbox.png", "cash_giftbox_t.png", this, "Get_Gift_Callback");
		    
			xMenuItem.setTag(i);
			menu_array2.add(xMenuItem);
			
			Friend mtfriend = null;
			boolean IS_FRIEND_EXIST = false;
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
			// Sender details start 5 * Retina in, with Retina cast to int.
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
		        if(mtfriend.ZTYPE.equals("FB"))
		        {
			        if(mtfriend.f_Profile_img==null)
			        {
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
			
	        x_width = (int) appDelegate.Retina*150;
	        Present get_present = null;
	        for(int j=0;j<presentList.size();j++)
	    	{
	    		Present present_tmp = presentList.get(j);
	    		if(present_tmp.itemid.equals(present.present_id))
	    		{
	    			get_present = present_tmp;
	    		}
	    	}
	        // A row whose present_id has no catalogue match keeps only the sender part: no gift
	        // details, time or get button. It is also not counted as live.
	        if(get_present!=null)
	        {
	     	   	String present_img_name = "";
	    		// In AIR_TICKET builds the air-ticket gift uses its plain image, and every other
	    		// gift uses the _dp variant.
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
	        	
	        	Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
	        	CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	        	CCLabelAtlas ItemVallabel = appDelegate.label("0", "top_number.png", (int) appDelegate.Retina*8, (int) appDelegate.Retina*10, '+');
	        	CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
	        	ItemVallabel.setString(get_present.reward_val);
	        	ItemVallabel.setAnchorPoint(CGPoint.ccp(0, 0));
	        	ItemVallabel.setColor(ccColor3B.ccc3(0, 0, 0));
	        	xMenuItem.addChild(ItemVallabel,Z.kScroll.value(),818);
	        	
				ItemTitleLabel.setPosition(CGPoint.ccp(PresentSprite.getPosition().x+PresentSprite.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(ItemTitleLabel.getContentSize().height/2)));
				RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x+ItemTitleLabel.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(RewardSprite.getContentSize().height/2)));
				ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x+RewardSprite.getContentSize().width+3*appDelegate.Retina,(xMenuItem.getContentSize().height/2)-(ItemVallabel.getContentSize().height/2)));
				// During the choco event, rows with a non-cash reward get a choco icon after the
				// value, matching the extra choco that claiming such a gift adds.
				if(AppDelegate.CHOCO_EVENT==1)
				{
					SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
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
		        // The time is right-aligned 15 * Retina inside the row, in the same spot the get
		        // button takes when revealed.
		        TimeTitleLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-15*appDelegate.Retina)-(TimeTitleLabel.getContentSize().width),(xMenuItem.getContentSize().height/2)-(TimeTitleLabel.getContentSize().height/2)));	
		        TimeTitleLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		        xMenuItem.addChild(TimeTitleLabel,Z.kScroll.value());
	        
				CCSprite BottomSprite = appDelegate.sprite("present_list_bottom.png");
	        	BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		        BottomSprite.setPosition(CGPoint.ccp(0,-BottomSprite.getContentSize().height));
		        xMenuItem.addChild(BottomSprite);
			
				// The get button is built hidden with touches off, under tag i + 1895.
				// Get_Gift_Callback reveals it when its row is tapped.
				CCMenuItem xBtnGetMenuItem = appDelegate.item("get_it_button_n.png", "get_it_button_c.png", this, "GiftGetBtnTouch");
				xBtnGetMenuItem.setTag(i);
				xBtnGetMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
				xBtnGetMenuItem.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-(10*appDelegate.Retina))-xBtnGetMenuItem.getContentSize().width, (xMenuItem.getContentSize().height/2)-(xBtnGetMenuItem.getContentSize().height/2)));
				
				CCMenu GetMenu = CCMenu.menu(xBtnGetMenuItem);
				GetMenu.setAnchorPoint(CGPoint.ccp(0, 0));
				GetMenu.setPosition(CGPoint.ccp(0,0));
				xMenuItem.addChild(GetMenu,Z.kTop.value(),i+1895);
				GetMenu.setIsTouchEnabled(false);
				GetMenu.setVisible(false);
				// Claimed gifts are covered by a block sprite at kTop. Unclaimed ones count toward
				// live_gift_num.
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
		
		// Make_Done is set and IS_NEW_GIFT cleared only after the scroll is in place; the tab
		// polls wait on Make_Done.
		Make_Done = true;
		appDelegate.IS_NEW_GIFT = false;	//일단 다 읽었으니 탭아이콘 없애고
		
		if(AppDelegate.GET_ONCE==1)
		{
			// Claim-all needs at least two unclaimed rows, so a single live gift keeps it hidden.
			if((live_gift_num)>1)
			{
				if(GetAllMenu!=null)
				{
					GetAllMenu.setVisible(true);
					GetAllMenu.setIsTouchEnabled(true);
				}
			}
			// Only GET_ONCE builds hide the overlay here. Other builds wait for Check_PresentLoad
			// to hide it on its next tick.
			appDelegate.HiddenLoading();
		}
		
	}
    /**
     * Acts only while a purchase is in flight. It may show the overlay and then polls
     * stop_iap_loading every 0.3 s. Nothing is scheduled when IAP_BUSY is false.
     */
    public void start_iap_loading()
    {
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        if (appDelegate.IAP_BUSY) {
            // SKT 스토어나 SK 망이 아닐 때만 로딩 화면을 보여준다.
            if( appDelegate.target_store != AppDelegate.StoreType.SKT && !KoreaInApp.isSK_MobileNetwork() )
                appDelegate.ShowLoading();
            schedule("stop_iap_loading", 0.3f);
        }
    }

    /**
     * Waits for IAP_BUSY to clear. On success it sends straight away as an in-app gift, shows a
     * toast and resets IAP_SUCESS, so a later purchase is not taken as already paid. Either way
     * the poll stops and the controls are re-enabled.
     */
    public void stop_iap_loading(float d) {
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        if (!appDelegate.IAP_BUSY) {
            appDelegate.HiddenLoading();

            if (appDelegate.IAP_SUCESS) {
                IS_IAP_GIFT = true;
                // 바로 Send 하자.
                SendGiftReal();
                appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_gift_done));
                appDelegate.IAP_SUCESS = false;

            }
            unschedule("stop_iap_loading");
            enable_btn();
        }

    }


    /**
     * Formats characters 4 to 11 of a timestamp as month, day, hour and minute, following the
     * device language. The first four characters are never read, and the string must be at least
     * 12 characters long or substring throws.
     */
    public String Get_Date_Str(String timestamp) {
        String Month = timestamp.substring(4, 6);
        String Day = timestamp.substring(6, 8);
        String Hour = timestamp.substring(8, 10);
        String Min = timestamp.substring(10, 12);

        int Month_int = Integer.parseInt(Month);
        int Day_int = Integer.parseInt(Day);
        int Hour_int = Integer.parseInt(Hour);
        int Min_int = Integer.parseInt(Min);

        String Time_Str = "";

        String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();

        // Chinese and Japanese keep 24-hour time, for example 3月15日 21:07.
        if (lan.equals("zh") || lan.equals("ja") ) // 중국어, 일어
        {
            Time_Str = String.format("%d月%d日 %d:%02d", Month_int, Day_int, Hour_int, Min_int);
        }
        else if (lan.contains("en"))
        {
            String Month_en_str = "";

            // Maps 1 to 12 to English month names; any other value leaves the name empty.
            switch (Month_int) {
                case 1:
                    Month_en_str = "January";
                    break;
                case 2:
                    Month_en_str = "February";
                    break;
                case 3:
                    Month_en_str = "March";
                    break;
                case 4:
                    Month_en_str = "April";
                    break;
                case 5:
                    Month_en_str = "May";
                    break;
                case 6:
                    Month_en_str = "June";
                    break;
                case 7:
                    Month_en_str = "July";
                    break;
                case 8:
                    Month_en_str = "August";
                    break;
                case 9:
                    Month_en_str = "September";
                    break;
                case 10:
                    Month_en_str = "October";
                    break;
                case 11:
                    Month_en_str = "November";
                    break;
                case 12:
                    Month_en_str = "December";
                    break;
            }
            // British English puts the day first and keeps 24-hour time, for example 15 March at
            // 21:07.
            if( CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getCountry().equals("GB") )
            {
                Time_Str = String.format("%d %s at %d:%02d", Day_int, Month_en_str, Hour_int, Min_int);
            }
            else
            {
                // 12-hour clock: 13-23 become 1-11 pm, 12 stays 12 pm, and 0 stays 0 am. For
                // example, 21:07 prints as "March 15 at 9:07pm".
                String dist = "am";
                if (Hour_int >= 12) {
                    if (Hour_int != 12) {
                        Hour_int -= 12;
                    }
                    dist = "pm";
                }
                Time_Str = String.format("%s %d at %d:%02d%s", Month_en_str, Day_int, Hour_int, Min_int, dist);
            }
        }
        else if( lan.equals("ko") ) // 한국어
        {
            // Same 12-hour rule as the English branch, so 21:07 prints as "3월 15일 오후 9:07".
            String dist = "오전";
            if (Hour_int >= 12) {
                if (Hour_int != 12) {
                    Hour_int -= 12;
                }
                dist = "오후";
            }
            Time_Str = String.format("%d월 %d일 %s %d:%02d", Month_int, Day_int, dist, Hour_int, Min_int);
        }
        else
        {
            // Any other language gets month.day with 24-hour time, for example 3.15 21:07.
            Time_Str = String.format("%d.%d %d:%02d", Month_int, Day_int, Hour_int, Min_int);
        }
        return Time_Str;
    }

    /**
     * Tapping a received-gift row reveals its get button, unless the gift is already claimed, and
     * hides every other row's button, so at most one is live. The revealed menu is remembered for
     * the tab show and hide methods.
     */
    public void Get_Gift_Callback(Object sender) {
        CCMenuItem item = (CCMenuItem) sender;
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        Present_Use present_use = appDelegate.s_status.Get_Present_List.get(item.getTag());

        if (!present_use.IS_DONE) {
            CCMenu get_btn = (CCMenu) item.getChildByTag(item.getTag() + 1895);
            get_btn.setIsTouchEnabled(true);
            get_btn.setVisible(true);
            temp_now_get_it_btn = get_btn;
        }
        for (int i = 0; i < menu_array2.size(); i++) {
            CCMenuItem item_temp = menu_array2.get(i);
            if (item_temp.getTag() != item.getTag()) {
                CCMenu get_btn_t = (CCMenu) item_temp.getChildByTag(item_temp.getTag() + 1895);
                if (get_btn_t != null) {
                    get_btn_t.setIsTouchEnabled(false);
                    get_btn_t.setVisible(false);
                }
            }
        }

    }

    /**
     * Claims one gift. The button's tag picks the row from menu_array2 and the row's tag picks the
     * Get_Present_List entry, so both rely on the order Make_Get_Present sorted. It acts only on
     * the get tab and only for unclaimed gifts. Every reward plays its image animation, unlike
     * claim-all.
     */
    public void GiftGetBtnTouch(Object sender) {
        CCMenuItem btnitem = (CCMenuItem) sender;

        CCMenuItem item = menu_array2.get(btnitem.getTag());

        if (Now_tap == AppDelegate.Present_Tap.PT_GET) {
            AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
            Present_Use present_use = appDelegate.s_status.Get_Present_List.get(item.getTag());

            if (!present_use.IS_DONE) {
                Present get_present = null;
                for (int j = 0; j < presentList.size(); j++) {
                    Present present_tmp = presentList.get(j);
                    if (present_tmp.itemid.equals(present_use.present_id)) {
                        get_present = present_tmp;
                    }
                }
                // EVENT CHOCO Add
                if (AppDelegate.CHOCO_EVENT == 1) {
                    SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
                    boolean CHOCO_EVENT = settings.getBoolean("CHOCO_EVENT", false);
                    if ( CHOCO_EVENT )
                    {
                        // 현금을 얻을때는 제외시킨다
                        if(get_present.reward_type != AppDelegate.Event_RewardType.ER_Cash )
                        {
                            // CHOCO 개수를 하나 늘린다.
                            String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
                            String choco_num = listItems[ 0 ];

                            int choco_count  = Integer.parseInt( choco_num );
                            choco_count++;

                            String choco_data = String.format("%s!%s!%s!%s!%s",
                                    String.valueOf(choco_count),listItems[ 1 ],listItems[ 2 ],listItems[ 3 ],listItems[ 4 ]);

                            appDelegate.s_extra_data.Extra_Data1 = choco_data;
                            if( ChocoLabel != null )
                            {
                                String choco_str = String.format("x%d", choco_count);
                                ChocoLabel.setString(choco_str);
                                ChocoLabel.setPosition(appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * appDelegate.Retina, 225 * appDelegate.Retina));
                                Choco2Sprite.setPosition(appDelegate.ccp(BGSprite.getContentSize().width - ChocoLabel.getContentSize().width - 13 * appDelegate.Retina - 3 * appDelegate.Retina - Choco2Sprite.getContentSize().width, 225 * appDelegate.Retina));
                            }
                        }
                    }
                }
                // Item Give
                if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Acting) {
                    int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
                    appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Acting, String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""))));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Acting;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Attractive) {
                    int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
                    appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction, String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""))));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Attraction;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Star) {
                    int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
                    appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""))));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Energy) {
                    int val = Integer.parseInt(appDelegate.s_status.St_Energy);
                    appDelegate.s_status.St_Energy = String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", "")));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Coin) {
                    int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
                    appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""))));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_Cash) {
                    int val = Integer.parseInt(appDelegate.s_money.Mo_Cash);
                    int cash_total = Integer.parseInt(get_present.reward_val.replaceAll("[+]", "")) + val;
                    appDelegate.s_money.Mo_Cash = String.valueOf( cash_total );
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                } else if (get_present.reward_type == AppDelegate.Event_RewardType.ER_AirTicket) {
                    if ( appDelegate.s_extra_data.Extra_Data5==null || "".equals(appDelegate.s_extra_data.Extra_Data5) ) {
                        appDelegate.s_extra_data.Extra_Data5 = "0";
                    }
                    int val = Integer.parseInt(appDelegate.s_extra_data.Extra_Data5);
                    appDelegate.s_extra_data.Extra_Data5 = String.valueOf(val + Integer.parseInt(get_present.reward_val.replaceAll("[+]", "")));
                    Ani_Item aniItem = new Ani_Item();
                    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_AirTicket;
                    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
                    aniItem.StartX = appDelegate.nowPointX;
                    aniItem.StartY = appDelegate.nowPointY;
                    aniItem.during_time = 0.5f;
                    aniItem.update_type = AppDelegate.UpdateType.UP;
                    aniItem.IS_IMG_ANI = true;
                    aniItem.After_Val = Integer.parseInt(get_present.reward_val.replaceAll("[+]", ""));
                    animationlayer.GoAnimation(aniItem);
                }

                // The claim is recorded, the row covered by a block sprite and the quest15 trigger
                // fired, without rebuilding the list.
                present_use.IS_DONE = true;
                CCSprite BlockSprite = appDelegate.sprite("Get_Present_BG_Block.png");
                BlockSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
                BlockSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
                item.addChild(BlockSprite, Z.kTop.value());
                appDelegate.DoneTriger("quest15");

                SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
            }
        }

    }

    /**
     * Checks in this order: a locked gift only plays the lock sound; no selected friend shows a
     * prompt; a paid gift for more than one friend is refused. A paid gift for one friend starts
     * an in-app purchase when the store list is ready, or shows an error otherwise. A free gift is
     * sent at once.
     */
    public void SendCallback(Object sender)
    {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        if( !SELECT_GIFT )
        {
            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
        } else if( selected_friends.size() == 0 )
        {
            MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_select_friend));
            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
        } else if( !SELECTED_GIFT_IS_FREE && selected_friends.size() > 1 )
        {
            MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.paid_gift_done_friend));
            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
        }
        else if( !SELECTED_GIFT_IS_FREE )
        {
            AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
            if( appDelegate.IAP_LIST_LOAD_APPLE_DONE )
            {
                appDelegate.IAP_BUSY = true;
                // pickItemMenu's tag is 1-based, so subtracting one gives the catalogue index.
                Present present = presentList.get(pickItemMenu.getTag() -1 );
                // 유료 아이템이니까 IAP 신청부터 하고, 결제에 성공하면 그 후에 보낸다.
                appDelegate.iap_type = AppDelegate.IAPType.PRESENT;
                appDelegate.BuyIAP_New(present.product_id);
                // The actual send happens later, in stop_iap_loading, once the purchase succeeds.
                start_iap_loading();
            }
            else
            {
                MakePopUp(AppDelegate.PopUp_Type.POUP_Normal,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cash_error));
            }
        }
        else
        {
            IS_IAP_GIFT = false;
            SendGiftReal();
        }
    }

    /**
     * Defers the real send by 0.5 s, through a one-shot schedule.
     */
    public void send_gift_gogo()
    {
        schedule( "send_gift_gogo_real", 0.5f );
    }

    /**
     * Hides the send button while a send is in progress. In KAKAO_BINARY builds, for a recipient
     * whose FB_Id is not MASTER, it hands off to the AppDelegate's platform gift call with this
     * scene. Otherwise it shows the sent popup and queues send_gift_gogo_real.
     */
    public void SendGiftReal()
    {
        SenderMenu.setIsTouchEnabled(false);
        SenderMenu.setVisible(false);
        // 선택된 첫 번째 친구에게 보낸다.
        String item_tag = selected_friends.get( 0 );

        // Parses the stored tag back into an index into last_friend_array.
        Friend last_Friend = last_friend_array.get( Integer.parseInt( item_tag ) );

        kakao_Friend = last_Friend;
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

        if(AppDelegate.KAKAO_BINARY==1 && !"MASTER".equals(kakao_Friend.FB_Id) )
        {
            Present present = presentList.get(pickItemMenu.getTag() -1 );
            appDelegate.KAKAO_Present( kakao_Friend.FB_Id, present.itemid,kakao_Friend,this );
        }
        else
        {
            MakePopUp(AppDelegate.PopUp_Type.POUP_GIFT,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.present_send_done));
            send_gift_gogo();
        }
    }
  
  /**
   * Copies Present_List, adds one entry per selected friend, replaces Present_List with the copy
   * and asks the AppDelegate to send it. It then fires the quest16 trigger, clears the selection,
   * rebuilds the friend list and shows the send button again.
   */
  public void send_gift_gogo_real(float d) {
    unschedule("send_gift_gogo_real");
    AppDelegate appDelegate = (AppDelegate) ((CCDirector.sharedDirector()
        .getActivity()).getApplication());
    Present present = presentList.get(pickItemMenu.getTag() - 1);

    Present_Use gift;
    boolean IS_DUPLE;
    // Entries go into a new list, so Present_List is replaced as a whole only after every selected
    // friend has been handled.
    ArrayList<Present_Use> tmpPresentList = new ArrayList<Present_Use>();
    if (appDelegate.s_status.Present_List != null) {
      for (int j = 0; j < appDelegate.s_status.Present_List.size(); j++) {
        gift = appDelegate.s_status.Present_List.get(j);
        tmpPresentList.add(gift);
      }
    }
    for (int i = 0; i < selected_friends.size(); i++) {
     String item_tag=selected_friends.get(i);

        Friend friend_info = last_friend_array.get(Integer.parseInt(item_tag));
        gift = new Present_Use();
        gift.friend_udid = friend_info.UDID;
        gift.friend_name = friend_info.f_Star_Name;
        gift.present_type = present.type;
        gift.present_id = present.itemid;
        gift.present_enable = true;
        gift.is_selected = true;
        // For example, two sends of a free gift to the same UDID leave one FreeGift entry for that
        // friend, marked selected again.
        if (appDelegate.s_status.Present_List != null
            && "FreeGift".equals(gift.present_type) ) {
          // a free gift to a friend who already has one only re-selects the existing entry
          IS_DUPLE = false;
          for (int j = 0; j < tmpPresentList.size(); j++) {
            Present_Use present2 = tmpPresentList.get(j);
            if ("FreeGift".equals(present2.present_type)
                && gift.friend_udid.equals(present2.friend_udid)) {
              IS_DUPLE = true;
              present2.is_selected = true;
              break;
            }
          }
          if (!IS_DUPLE) {
            tmpPresentList.add(gift);
          }
        } else {
          tmpPresentList.add(gift);
        }
      }

    
    appDelegate.s_status.Present_List = tmpPresentList;
    appDelegate.Send_Gift();

    SoundEngine.sharedEngine().playEffect((CCDirector.sharedDirector().getActivity()), R.raw.mail_send);
    appDelegate.DoneTriger("quest16");
    
    if (menu_array!=null) {
      menu_array.clear();
      menu_array = null;
    }
    // Cleared because the rebuilt rows carry fresh tags and no check marks.
    selected_friends.clear();
	  
	  
    PresentBGSprite.removeChildByTag(1, true);
    Set_Friend();
    enable_sender_menu(); 
    IS_IAP_GIFT = false;
  }
  
  public void enable_sender_menu() {
    SenderMenu.setIsTouchEnabled(true);
    SenderMenu.setVisible(true);
  }
  
  /**
   * Picks a grid gift. Unless the gift is locked, it moves the selection frame (tag 815) onto it.
   * It redraws the title, reward icon and value on the panel and records whether the gift is free.
   * Switching between free and paid types while more than one friend is chosen clears the choice,
   * adding done markers back when the switch is to free.
   */
  public void SelectPresent(Object sender) {

    //function : 選取禮物
    CCMenuItem item = (CCMenuItem) sender;

    Present present = presentList.get(item.getTag() - 1);

    // The old frame and details are removed first, so repeated picks do not stack extra children.
    pickItemMenu.removeChildByTag(815, true);
    PresentBGSprite.removeChildByTag(816, true);
    PresentBGSprite.removeChildByTag(818, true);
    PresentBGSprite.removeChildByTag(817, true);

    if (pickItemMenu != null && prev_present_type != null
        && !prev_present_type.equals(present.type)
        && selected_friends != null && selected_friends.size() > 1 ) {
      if ("FreeGift".equals(present.type) ) {
        Clear_Choose_Friend(true);
      } else {
        Clear_Choose_Friend(false);
      }
    } 
    prev_present_type = present.type;
    // A locked gift gets no frame and blocks sending through SELECT_GIFT, but it still becomes
    // pickItemMenu.
    if (present.IS_LOCK) {
      SoundEngine.sharedEngine().playEffect((CCDirector.sharedDirector().getActivity()), R.raw.lock);
      SELECT_GIFT = false;

    } else {
      SoundEngine.sharedEngine().playEffect((CCDirector.sharedDirector().getActivity()), R.raw.btn_press);
      SELECT_GIFT = true;
      CCSprite Selected = ((AppDelegate) ((CCDirector.sharedDirector().getActivity())
          .getApplication())).sprite("Present_Seleted.png");
      Selected.setAnchorPoint(CGPoint.ccp(0, 0));
      Selected.setPosition(CGPoint.ccp(0, 0));
      item.addChild(Selected, 815, 815);
    }
    AppDelegate appDelegate = (AppDelegate) ((CCDirector.sharedDirector()
        .getActivity()).getApplication());
    int ResId = (CCDirector.sharedDirector().getActivity()).getResources()
        .getIdentifier(present.itemid.toLowerCase(), "string",
            CCDirector.sharedDirector().getActivity().getPackageName());

    CCLabel ItemTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector()
        .getActivity().getResources().getString(ResId),
        CCDirector.sharedDirector().getActivity().getResources()
            .getString(R.string.font_name), (Integer
            .parseInt(CCDirector.sharedDirector().getActivity().getResources()
                .getString(R.string.font_adjust)) + 12)
            * appDelegate.Retina);

    ItemTitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
    ItemTitleLabel.setColor(ccColor3B.ccc3(150, 0, 50));
    PresentBGSprite.addChild(ItemTitleLabel, 816, 816);

    String rewardType = "icon_coin";
    if (present.reward_type == AppDelegate.Event_RewardType.ER_Acting) {
      rewardType = "icon_acting.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Attractive) {
      rewardType = "icon_attract.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Star) {
      rewardType = "icon_star.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Energy) {
      rewardType = "icon_energy.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Stress) {
      rewardType = "icon_stress.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Cash) {
      rewardType = "icon_cash.png";
    } else if (present.reward_type == AppDelegate.Event_RewardType.ER_Coin) {
      rewardType = "icon_coin.png";
    }

    CCSprite RewardSprite = appDelegate.sprite(rewardType);
    RewardSprite.setAnchorPoint(CGPoint.ccp(0, 0));
    PresentBGSprite.addChild(RewardSprite, 817, 817);

    Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
    CCTexture2D
        .setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
    CCLabelAtlas ItemVallabel = appDelegate.label("0",
        "top_number.png",
        (int) appDelegate.Retina * 8, (int) appDelegate.Retina * 10,
        '+');
    CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
    ItemVallabel.setString(present.reward_val);
    ItemVallabel.setAnchorPoint(CGPoint.ccp(0, 0));
    ItemVallabel.setColor(ccColor3B.ccc3(150, 0, 50));
    PresentBGSprite.addChild(ItemVallabel, 818, 818);

    // center title, reward icon and value as one row
    float temp = (PresentBGSprite.getContentSize().width / 2f)
        - ((ItemTitleLabel.getContentSize().width + (5 * appDelegate.Retina)
            + RewardSprite.getContentSize().width + (3 * appDelegate.Retina) + ItemVallabel
            .getContentSize().width) / 2);

    // For example, with a panel 300 wide, a title 100 wide, an icon 20 wide, a value 30 wide and
    // Retina 1, the row is 158 wide and starts at 71, putting the icon at 176 and the value at
    // 199.
    ItemTitleLabel.setPosition(CGPoint.ccp(temp, 160 * appDelegate.Retina));

    RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x
        + ItemTitleLabel.getContentSize().width + (5 * appDelegate.Retina),
        160 * appDelegate.Retina));

    ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x
        + RewardSprite.getContentSize().width + (3 * appDelegate.Retina),
        161 * appDelegate.Retina));
    pickItemMenu = item;
    System.out.print(present.type);
    if ("FreeGift".equals(present.type)) {
      SELECTED_GIFT_IS_FREE = true;
    } else {
      SELECTED_GIFT_IS_FREE = false;
    }
  }
	
	/**
	 * 친구 목록 셋.. 선물 친구 메뉴 구성과 페이징 버튼 활성화 
	 * 
	 */
	public void Set_Friend() {
		
		// Any selection is dropped because row tags change with the rebuild.
		if(selected_friends != null) {
			selected_friends.clear();
		}
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// The overlay shown here is hidden in the finally block, even if building a row throws.
		appDelegate.ShowLoading();
		
		removeChildByTag(1, true);
		
		ArrayList<Friend> result_array = new ArrayList<Friend>();
		
		
		ArrayList<Friend> final_result_array = new ArrayList<Friend>();
		
		int Last_Friend_Size = 0;	
		
		if(last_friend_array != null) {
			Last_Friend_Size = last_friend_array.size();
		}
		
		//내 친구 루프로 돌면서 블루파인가 내 자신 중 첫 번째 하나만
		for(int j = 0; j < appDelegate.my_friend_list.size(); j++) {
			// Only the first entry with the fixed UDID or MASTER type is taken.
			Friend temp_a = appDelegate.my_friend_list.get(j);
			
			if("GALRIVEL".equals(temp_a.UDID) || temp_a.ZTYPE.equals("MASTER")) {
				result_array.add(temp_a);
				break;
			}
			
		}
		
		// The second pass adds FB friends, skipping UDIDs already added as FB and leaving out the
		// fixed and MASTER entries.
		for(int i = 0; i < appDelegate.my_friend_list.size(); i++) {
			
			Friend temp_a = appDelegate.my_friend_list.get(i);
			
			if(temp_a.ZTYPE.equals("FB")) {
				
				boolean IS_DUPLE = false;
				
				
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
			
			// The third pass adds every remaining friend whose UDID is not yet in the list, still
			// leaving out fixed and MASTER entries.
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
				// Every f_Star must parse as an int, or the sort throws NumberFormatException.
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
			
			Friend baddfriend = result_array.get(i);
			
			if(!"GALRIVEL".equals(baddfriend.UDID) && !baddfriend.ZTYPE.equals("MASTER")) {
				// Friends whose Movie_Earning is GallyWood come right after the head entry, then
				// everyone else, and each group keeps star order. For example, if the sort gives B
				// 9, C 7 GallyWood, A 5 GallyWood, the final order is head, C, A, B.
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
		
		
		// friend_array is cleared and refilled, not replaced, so the list created in DoneLoading
		// keeps its identity.
		friend_array.clear();
		friend_array.addAll(final_result_array);
		
		// Resets every is_selected flag, then collects the UDIDs of listed friends that hold a
		// disabled FreeGift entry. A UDID is added once per matching entry, so it can appear more
		// than once.
		if(appDelegate.s_status.Present_List != null) {
			
			if(Free_Gift_Done_friends != null)
				Free_Gift_Done_friends.clear();
						
			for(int i = 0; i < appDelegate.s_status.Present_List.size(); i++) {
				Present_Use present_use = appDelegate.s_status.Present_List.get(i);
				present_use.is_selected = false;
			}
			
			for(int q = 0; q < result_array.size(); q++) {
				Friend temp_a = result_array.get(q);
				for(int i = 0; i < appDelegate.s_status.Present_List.size(); i++) {
					Present_Use present_use = appDelegate.s_status.Present_List.get(i);
					
					if("FreeGift".equals(present_use.present_type)) {
						if(present_use.present_enable == false) {
							if(present_use.friend_udid.equals(temp_a.UDID)) {
								Free_Gift_Done_friends.add(present_use.friend_udid);
							}
						}
					}
				}
			}
		}
		
		// Runs before last_friend_array is refreshed, on the new ordered list.
		Refresh_Friend_List(final_result_array);
		
		last_friend_array.clear();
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
			startDraw = nowPaging * 10;
			endDraw = startDraw + 10;
			if(endDraw > end)
				endDraw = end;
		}
				
		try {
			for(int t_count = startDraw; t_count < endDraw; t_count++) {
				
								
				Friend friend = final_result_array.get(t_count);
				
				// In KAKAO_BINARY builds a friend without a picture takes its nickname, its block
				// flag (GC_Id YES or NO) and its picture from the matching app-friend JSON. The
				// picture is cached on the Friend, so later draws skip the fetch.
				if(AppDelegate.KAKAO_BINARY == 1) {
					// 카카오 이미지
					
					if(friend.f_Profile_img == null) {
						int size = appDelegate.KaKao_appFriends.size();
						for(int i = 0; i < size; i++) {
							
							JSONObject friend_info = appDelegate.KaKao_appFriends.get(i);
							String ka_id = friend_info.optString("user_id");
									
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
				// The row tag is the friend's index in the full ordered list, which is also its
				// index in last_friend_array.
				xMenuItem.setTag(t_count);
							
				
					
				CCSprite profileimg;
								
				//Profile Image
				if(friend.ZTYPE.equals("FB")) {
					if(friend.f_Profile_img == null) {
						
						String profilepicPath = String.format("http://graph.facebook.com/%s/picture", friend.FB_Id);	
						Bitmap data = appDelegate.GetImageFromURL(profilepicPath);
						
						if(data != null) {
							
							Bitmap pngConversionImage = data;
							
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
				
				CCLabel NameLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(friend.f_Star_Name, 65 * appDelegate.Retina , 10 * appDelegate.Retina ),
						CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
						(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * appDelegate.Retina 
						);
				
				NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
				
				
				NameLabel.setAnchorPoint(CGPoint.ccp(0, 0));
				
				// In KAKAO_BINARY builds the star name moves up 6 * Retina to leave room for the
				// nickname drawn 9 * Retina below centre.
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
				
				
				// Friends flagged YES in GC_Id get the blocked icon, and Select_Friend_Callback
				// refuses them.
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
			
			
			// Vertical scroll with a 350 x 130 window at (123, 50), all times Retina, then
			// positioned at (74, 59) * Retina.
			itemscroll = ItemScrollLayer2.MakeScroll(menu_array,CGRect.make(123 * appDelegate.Retina, 50 * appDelegate.Retina, 350* appDelegate.Retina,130* appDelegate.Retina), "VER", "Present");
			itemscroll.setAnchorPoint(CGPoint.ccp(0, 0));
			itemscroll.setPosition(appDelegate.ccp(74 * appDelegate.Retina, 59 * appDelegate.Retina));
			addChild(itemscroll, Z.kScroll_f.value(),1);
			
			// With 23 friends lastp is 2, so Next shows on pages 0 and 1 (10 and 20 are below 23)
			// and hides on page 2. The label rounds lastp up to 3 because 23 > 20, giving 1/3 to
			// 3/3. With exactly 20, Next hides on page 1 because 20 is not below 20, and the label
			// reads 1/2 and 2/2.
			if(Paging == true) {
	        	
	        	PagingMenu.setVisible(true);
	        	PagingMenu.setIsTouchEnabled(true);
	        	
	        	if(nowPaging == 0) {
	        		PrevMenuItem.setVisible(false);
	        	}
	        	else {
	        		PrevMenuItem.setVisible(true);
	        	}
	        	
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
	        	
	        	if(end > lastp * 10) {
	        		lastp += 1;
	        	}
	        	
	        	String paging = String.format("%d/%d", nowPaging+1, lastp);
	        	
	        	PagingLabel.setString(paging);
	        	PagingLabel.setPosition(CGPoint.ccp(461 * appDelegate.Retina - PagingLabel.getContentSize().width + appDelegate.n_Margin_X, 197 * appDelegate.Retina + appDelegate.n_Margin_Y) );
	        	
	        	
	        	
	        }
			
		}
		finally {
			appDelegate.HiddenLoading();
		}
		
		// In KAKAO_BINARY builds a list with at most one entry shows a failure toast and restarts
		// the platform fetch with its counter and flag reset.
		if(AppDelegate.KAKAO_BINARY == 1) {
			if(final_result_array.size() <= 1) {
				appDelegate.ToastMsg("친구목록을 가져오는데 실패 했습니다. 잠시 후에 다시 시도해보세요.");
				appDelegate.kakao_griend_gae_count = 0;
				appDelegate.KaKao_Friend_Load_GAE = false;
				appDelegate.KAKAO_getFriend();
			}
		}
		
		// Cleared only after the whole rebuild, which lets Prev and Next work again.
		Paging_Busy = false;
		
	}
	
	/**
	 * Removes check marks from the rows on this page and empties selected_friends. For a free gift
	 * it adds done markers to rows whose friend already received one. For a paid gift it removes
	 * those markers, matching selection, which ignores the done list for paid gifts.
	 */
	public void Clear_Choose_Friend(boolean is_free){
		if(menu_array!=null){
			AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
			
			for(int i=0;i<menu_array.size();i++){
				CCMenuItem item = menu_array.get(i);
				// Rows are tagged with their last_friend_array index, so the friend is looked up
				// directly.
				Friend friend = last_friend_array.get(item.getTag());
				item.removeChildByTag(item.getTag()+9876, true);
				if(is_free){
					// 무료선물을 이미 받은 친구에게 선물완료 표시를 붙임
					for(int k=0;k<Free_Gift_Done_friends.size();k++){
						String friend_udid = Free_Gift_Done_friends.get(k);
						if(friend_udid.equals(friend.UDID) && item.getChildByTag(42000+item.getTag()) == null){
							
							if(CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage().equals("ko"))
							{
								CCSprite PresentCompleteSprite=appDelegate.sprite("present_complete.png");
								PresentCompleteSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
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
	
	/**
	 * Updates selected_friends for a tapped friend row. On the first pick, a free gift refuses
	 * friends in Free_Gift_Done_friends with a popup, while a paid gift accepts anyone. Later
	 * picks in other builds toggle a checked row, refuse a second friend for a paid gift and add
	 * further free-gift friends. KAKAO_BINARY builds keep a single choice and refuse blocked
	 * friends outright.
	 */
	public void Select_Friend_Callback(Object sender)
	{
		AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
		if("quest16".equals(appDelegate.s_status.Now_Quest_Id)){
        	questGuideLayer.StartGuide();
        }
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
    	CCMenuItem item = (CCMenuItem)sender;
    	 
    	 
    	Friend friend_info = last_friend_array.get(item.getTag());
    	
    	//클릭된 것이 카카오톡에서 초대한 사람이면 그냥 막아버린다.
    	if(AppDelegate.KAKAO_BINARY==1){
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
    	
    	
    	// The tag is kept as its decimal string, the form SendGiftReal and send_gift_gogo_real
    	// parse back.
    	String item_tag = String.format("%d",item.getTag());
    	
    	if(selected_friends.size()==0)
    	{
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
		    		
		    		// The check mark is tagged with the row tag plus 9876, so unchecking or
		    		// Clear_Choose_Friend can remove it.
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
    				// Index 0 is removed because this branch holds at most one friend. If the new
    				// pick is then refused, the selection ends up empty.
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
    	
    	// Recorded on every tap that gets this far, including refused free-gift picks, so the next
    	// single-choice tap compares against the last row touched.
    	prev_item_tag=item.getTag();
    	pickFriendItemMenu= item;
    	
	}
	
	/**
	 * Makes the send tab's grid, picked-gift details, labels, friend scroll, send and invite
	 * buttons visible and touchable, and switches the frames to the send layout.
	 */
	public void ShowSendPresent(){
		
		if(presentMenu!=null)
		{
			presentMenu.setVisible(true);
			presentMenu.setIsTouchEnabled(true);
		}
		
		if(PresentBGSprite!=null)
		{
			// Children tagged 816, 817 and 818 exist only once a present has been selected.
			CCSprite Present_img =(CCSprite)PresentBGSprite.getChildByTag(817);
			if(Present_img != null) Present_img.setVisible(true);
			CCLabel Present_txt  =(CCLabel)PresentBGSprite.getChildByTag(816);
			if(Present_txt != null) Present_txt.setVisible(true);
			CCLabelAtlas Present_val =(CCLabelAtlas)PresentBGSprite.getChildByTag(818);
			if(Present_val != null) Present_val.setVisible(true);
		}
		
		if(ChooseGiftLabel!=null)
			ChooseGiftLabel.setVisible(true);
		if(FriendsListLabel!=null)
			FriendsListLabel.setVisible(true);
		
		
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
	
	/**
	 * Shows the sent-gift title and scroll (tag 3) and switches the frames to the list layout. The
	 * no-gift label belongs to the get tab, so it is hidden here.
	 */
	public void ShowSentPresent(){
		
    	if(SentGiftListLabel!=null)
			SentGiftListLabel.setVisible(true);
    	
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
	
	/**
	 * Hides the sent scroll and restores the send tab's frames. Callers then show the tab they
	 * want, which sets the frames again.
	 */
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
	
	/**
	 * Hides the grid, picked-gift details, friend scroll, send and invite buttons, and switches
	 * the frames to the list layout.
	 */
	public void HideSendPresent(){
		if(presentMenu!=null)
		{
			presentMenu.setVisible(false);
			presentMenu.setIsTouchEnabled(false);
		}
		if(PresentBGSprite!=null)
		{
			CCSprite Present_img =(CCSprite)PresentBGSprite.getChildByTag(817);
			if(Present_img != null) Present_img.setVisible(false);
			CCLabel Present_txt  =(CCLabel)PresentBGSprite.getChildByTag(816);
			if(Present_txt != null) Present_txt.setVisible(false);
			CCLabelAtlas Present_val =(CCLabelAtlas)PresentBGSprite.getChildByTag(818);
			if(Present_val != null) Present_val.setVisible(false);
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
	
	/**
	 * Shows the received-gift scroll (tag 2) and shows the no-gift label only when a load has
	 * finished empty. It also shows the choco counter in event builds and re-enables the get
	 * button left revealed from an earlier visit.
	 */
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
	
	/**
	 * Reverses ShowGetPresent. It also hides the claim-all button, which Make_Get_Present shows
	 * again when it next runs.
	 */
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
		
		if(AppDelegate.GET_ONCE==1 && GetAllMenu != null)
		{
			GetAllMenu.setVisible(false);
			GetAllMenu.setIsTouchEnabled(false);
		}
	}
	
	
	/**
	 * Two items share CloseCallback: the close icon and a second background image placed slightly
	 * below and to the left of it, both in CloseBtnmenu.
	 */
	public void setCloseButton()
	{
		AppDelegate appDelegate=(AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();     
		
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png","btn_close1_c.png",this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseMenuItem.setPosition(CGPoint.ccp(450*appDelegate.Retina,260*appDelegate.Retina));
		
		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png","close_bg.png",this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseMenuItem2.setPosition(CGPoint.ccp(434*appDelegate.Retina,249*appDelegate.Retina));
		
		CloseBtnmenu=CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseBtnmenu.setAnchorPoint(CGPoint.ccp(0f, 0f));
		CloseBtnmenu.setPosition(appDelegate.ccp(0f,0f));
		addChild(CloseBtnmenu,Z.kTop.value());
	}
	
	public void update()
	{
		
	}
	
	/**
	 * Rebuilds s_status.Friend_Like_List against the current friends. Known entries keep their
	 * order with LIKEIT refreshed, and entries for friends no longer listed are kept unchanged.
	 * New friends are appended as enabled with SHOW_FREE_COIN_ENABLE on, typed FB or GC from
	 * ZTYPE. A known GC entry whose friend is now FB switches to FB and takes the FB_Id.
	 */
	public void Refresh_Friend_List( ArrayList<Friend> infoFriend_l ){
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		ArrayList<Friend_Like> temp_array_list = new ArrayList<Friend_Like>();
		for( int i = 0; i< appdelegate.s_status.Friend_Like_List.size(); i++ ){
			Friend_Like fl =appdelegate.s_status.Friend_Like_List.get(i);
			
			for( int k = 0; k < infoFriend_l.size(); k++  ){				
				Friend f = infoFriend_l.get(k);
				if( f.UDID.equals( fl.UDID ) ){
					fl.LIKEIT = f.like_it;
				}
			}
			
			// Entries are added by reference, so the type switch in the next loop also reaches the
			// new list.
			temp_array_list.add(fl);	
		}
		
		for( int i = 0; i< infoFriend_l.size(); i++ ){
			Friend f =infoFriend_l.get(i);
			boolean is_new_user = true;
			for( int k = 0; k < appdelegate.s_status.Friend_Like_List.size(); k++ ){
				Friend_Like fl =appdelegate.s_status.Friend_Like_List.get(k);
				if( f.UDID.equals( fl.UDID )){
					is_new_user = false;
					//겜센터 친구가 페북 친구로 전환됨
					if( f.ZTYPE.equals("FB") && fl.ZTYPE.equals("GC") ){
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
		
		appdelegate.s_status.Friend_Like_List = temp_array_list;
	}
	
	
	/**
	 * Leaves for MainScene. In the eMOVIE_CITY area it refuses while the quest layer is very busy,
	 * unless quests run automatically; otherwise it stops the quest loop first. enter_scene lets
	 * the teardown run only once. Errors from removing layers are swallowed, so the scene change
	 * still happens.
	 */
	public void CloseCallback(Object sender) {
		//플레이어가 퀘스트중인지 아닌지 확인
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if( QuestLayer != null ){
			if( appdelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY  ){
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


		if( this.enter_scene == false ){
			this.enter_scene = true;

			appdelegate.HiddenLoading();
			appdelegate.hiddenAd();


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
	 * Turns touches back on for every menu, every scroll and the status layer, shows the quest
	 * guide and clears the quest layer's busy flag. It pairs with disable_btn around popups.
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
	/**
	 * Mirror of enable_btn, used while a popup is open. It hides the guide and marks the quest
	 * layer busy.
	 */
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
	 * Target of the POUP_Kakao popup's OK button. It does nothing, so that popup is closed only
	 * through its close button.
	 */
	public void Go_KaKao_Msg( Object obj ){
	}
	
	
	/**
	 * Builds a full-screen popup under tag 10000. The message is centred in a 220 x 64 box, times
	 * Retina, with one OK button, or close plus OK for POUP_Kakao. It then locks the rest of the
	 * screen, and ClosePopup undoes this.
	 */
	public void MakePopUp( AppDelegate.PopUp_Type ptype, String ments ){
		String ko_ko_font_name = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name);
		AppDelegate appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		PopUpLayer popup_bg = new PopUpLayer("pop_01.png");
		popup_bg.setAnchorPoint( CGPoint.ccp(0, 0));
		popup_bg.setPosition( appdelegate.ccp(0, 0) );
		
		popup_bg.setBgTypefull(true);

		if( ptype == AppDelegate.PopUp_Type.POUP_Kakao )
		{
			CCMenuItem CloseItem = appdelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");	
			CloseItem.setAnchorPoint( CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem = appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_KaKao_Msg");	
			OKItem.setAnchorPoint( CGPoint.ccp(0, 0));
			
			CCMenu menu = CCMenu.menu(CloseItem, OKItem);
			menu.setAnchorPoint( CGPoint.ccp(0, 0));
			menu.setPosition(  CGPoint.ccp(0, 0) );	
			
			float in_x = (((popup_bg.getContentSize().width) - appdelegate.Width_Gap)/2-((CloseItem.getContentSize().width+4*appdelegate.Retina+OKItem.getContentSize().width))/2);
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
		// For example, a 45-character message gets step 1, giving a font of 13 plus font_adjust,
		// times Retina. A message under 20 characters gets step 3.
		if( ments.length() >= 50 ){
			font_size = 0;
		}else if( ments.length() >= 40 && ments.length() < 50 ){
			font_size = 1;
		}else if( ments.length() >= 20  && ments.length() < 40){
			font_size = 2;
		}else{
			font_size = 3;
		}
		
		// The message is re-wrapped for a 220 * Retina width at the same font size the label uses
		// below.
		ments = appdelegate.Get_Trans_Ments( ments, 220*appdelegate.Retina,( font_size + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) * appdelegate.Retina );
		

		
		CCLabel Textlabel = CCLabel.makeLabel(ments, CGSize.make(220*appdelegate.Retina, 64*appdelegate.Retina ), CCLabel.TextAlignment.CENTER, ko_ko_font_name, ( font_size + 12 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) * appdelegate.Retina );
		Textlabel.setAnchorPoint( CGPoint.ccp(0, 0) );		
		Textlabel.setPosition(  appdelegate.ccp_reverse( ((popup_bg.getContentSize().width) - appdelegate.Width_Gap)/2-Textlabel.getContentSize().width/2,popup_bg.getContentSize().height/2-Textlabel.getContentSize().height/2+15*appdelegate.Retina ) );	
		popup_bg.addChild(Textlabel);

		// 10000 is both the popup's z-order and its tag, used by ClosePopup
		addChild( popup_bg, 10000, 10000 );
		
		disable_btn();
		
	}
	
	/**
	 * Removes whatever is under tag 10000, which is also the invite popup's tag, then re-enables
	 * the controls.
	 */
	public void ClosePopup(Object sender){
	    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);		
		removeChildByTag( 10000, true );			
		enable_btn();
	}

}
