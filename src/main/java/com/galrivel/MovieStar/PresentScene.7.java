package com.galrivel.MovieStar;

import android.content.SharedPreferences;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Present_Use;
import com.jaldenix.KoreaInApp.KoreaInApp;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class PresentScene extends CCScene {

    public CCSprite Choco2Sprite;
    CCLabel ChocoLabel;
    public ArrayList<CCMenuItem> menu_array2;
    public CCSprite BGSprite;
    Friend kakao_Friend;
    public ArrayList<Friend> last_friend_array;
    /**
     * Only acts while a purchase is in flight. It then starts polling stop_iap_loading.
     */
    public void start_iap_loading()
    {
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        if (appDelegate.IAP_BUSY) {
            // SKT 스토어나 SK 망이 아닐 때만 로딩 화면을 보여준다.
            if( appDelegate.target_store != AppDelegate.StoreType.SKT && !KoreaInApp.isSK_MobileNetwork() )
                appDelegate.ShowLoading();
            // Polls until the purchase finishes. The selector name must match
            // stop_iap_loading(float).
            schedule("stop_iap_loading", 0.3f);
        }
    }

    /**
     * Runs every 0.3 s while a purchase is pending and does nothing until IAP_BUSY clears. It then
     * hides the loading screen and sends the gift only on success. Polling stops and the buttons
     * come back whether the purchase succeeded or failed.
     */
    public void stop_iap_loading(float d) {
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        if (!appDelegate.IAP_BUSY) {
            appDelegate.HiddenLoading();

            if (appDelegate.IAP_SUCESS) {
                // Set before SendGiftReal so it is already true while that send runs.
                IS_IAP_GIFT = true;
                // 바로 Send 하자.
                SendGiftReal();
                appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_gift_done));
                // Cleared after sending so a later purchase is judged by its own result and the
                // gift is not sent twice.
                appDelegate.IAP_SUCESS = false;

            }
            unschedule("stop_iap_loading");
            enable_btn();
        }

    }

    /**
     * Draw order for children of this scene; higher values draw on top.
     */
    public enum Z {
        kBg(0), kScroll(1), kScroll_f(2), kNormal(3), kTop(4),KTTop(5);

        private final int value;

        public int value() {
            return value;
        }

        Z(int value) {
            this.value = value;
        }
    }


    /**
     * Expects at least 12 digits laid out as yyyyMMddHHmm. The first four (year) are ignored. A
     * shorter string throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException. Minutes are not zero-padded, so "201403152107" gives month 3, day 15,
     * 21:7.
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

        // Language code of the current locale, used to pick the date layout.
        String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();

        if (lan.contains("zh-") || lan.equals("ja") ) // 중국어, 일어
        {
            Time_Str = String.format("%d月%d日 %d:%d", Month_int, Day_int, Hour_int, Min_int);
        }
        else if (lan.contains("en"))
        {
            String Month_en_str = "";

            // A month outside 1-12 leaves the name empty.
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
            if( lan.equals("en-GB") )
            {
                Time_Str = String.format("%d %s at %d:%d", Day_int, Month_en_str, Hour_int, Min_int);
            }
            else
            {
                // 12-hour clock: 13-23 become 1-11 pm, 12 stays 12 pm, and 0 stays 0 am. For
                // example, 21:07 prints as "March 15 at 9:7pm".
                String dist = "am";
                if (Hour_int >= 12) {
                    if (Hour_int != 12) {
                        Hour_int -= 12;
                    }
                    dist = "pm";
                }
                Time_Str = String.format("%s %d at %d:%d%s", Month_en_str, Day_int, Hour_int, Min_int, dist);
            }
        }
        else if( lan.equals("ko") ) // 한국어
        {
            // Same 12-hour rule as the English branch, so 21:07 prints as "3월 15일 오후 9:7".
            String dist = "오전";
            if (Hour_int >= 12) {
                if (Hour_int != 12) {
                    Hour_int -= 12;
                }
                dist = "오후";
            }
            Time_Str = String.format("%d월 %d일 %s %d:%d", Month_int, Day_int, dist, Hour_int, Min_int);
        }
        else
        {
            Time_Str = String.format("%d.%d %d:%d", Month_int, Day_int, Hour_int, Min_int);
        }
        return Time_Str;
    }

    public CCMenuItem pickItemMenu;

    /**
     * Each item's tag indexes Get_Present_List. Its get button is a CCMenu child tagged item tag +
     * 1895. Tapping an item shows its button if the present is not yet collected and hides every
     * other item's button.
     */
    public void Get_Gift_Callback(Object sender) {
        CCMenuItem item = (CCMenuItem) sender;
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
        Present_Use present_use = appDelegate.s_status.Get_Present_List.get(item.getTag());

        if (!present_use.IS_DONE) {
            // The 1895 offset must match the tag given when the get buttons were added, and every
            // item in menu_array2 needs such a child.
            CCMenu get_btn = (CCMenu) item.getChildByTag(item.getTag() + 1895);
            get_btn.setIsTouchEnabled(true);
            get_btn.setVisible(true);
            temp_now_get_it_btn = get_btn;
        }
        for (int i = 0; i < menu_array2.size(); i++) {
            CCMenuItem item_temp = menu_array2.get(i);
            if (item_temp.getTag() != item.getTag()) {
                CCMenu get_btn_t = (CCMenu) item_temp.getChildByTag(item_temp.getTag() + 1895);
                get_btn_t.setIsTouchEnabled(false);
                get_btn_t.setVisible(false);
                temp_now_get_it_btn = get_btn_t;
            }
        }

    }

    public AppDelegate.Present_Tap Now_tap;
    public boolean SELECT_GIFT;
    public ArrayList<String> selected_friends;
    public AnimationLayer animationlayer;
    public CCMenu temp_now_get_it_btn;
    public CCMenu SenderMenu;
    public boolean IS_IAP_GIFT = false;
    public boolean SELECTED_GIFT_IS_FREE;

    /**
     * The button's tag indexes menu_array2, and that item's own tag indexes Get_Present_List. A
     * present pays out only on the PT_GET tab and only while IS_DONE is false.
     */
    public void GiftGetBtnTouch(Object sender) {
        CCMenuItem btnitem = (CCMenuItem) sender;

        CCMenuItem item = menu_array2.get(btnitem.getTag());

        if (Now_tap == AppDelegate.Present_Tap.PT_GET) {
            AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
            Present_Use present_use = appDelegate.s_status.Get_Present_List.get(item.getTag());

            if (!present_use.IS_DONE) {
                Present get_present = null;
                // No break: if several presents share the itemid, the last one wins.
                for (int j = 0; j < presentList.size(); j++) {
                    Present present_tmp = presentList.get(j);
                    if (present_tmp.itemid.equals(present_use.present_id)) {
                        get_present = present_tmp;
                    }
                }
                // EVENT CHOCO Add
                if (AppDelegate.CHOCO_EVENT == 1) {
                    // The event counts only when the global switch is 1 and the stored
                    // "CHOCO_EVENT" preference is true.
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
                                // Positions are recomputed after setString because the label width
                                // changes with the digit count. The label's right edge stays
                                // 13*Retina in from the background edge, and the icon sits
                                // 3*Retina left of the label.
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
                    // Energy is read and written on s_status directly rather than through
                    // get_data/set_data.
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
                    appDelegate.s_money.Mo_Cash = String.valueOf( 88888888 );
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
                    // A missing or empty ticket count is treated as 0.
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

                // Marking the present done and covering it with the block sprite at kTop stops a
                // second collection, because the IS_DONE check above skips it.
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

    public ArrayList<Present> presentList;

    /**
     * Checks run in this order: no gift chosen, no friend chosen, a paid gift for more than one
     * friend, then a paid gift (bought first, sent on success) or a free gift (sent at once). The
     * press sound always plays first.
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
            // A paid gift can only be bought once the product list has loaded; otherwise an error
            // popup is shown.
            if( appDelegate.IAP_LIST_LOAD_APPLE_DONE )
            {
                // Set before start_iap_loading, which only starts polling while this flag is true.
                appDelegate.IAP_BUSY = true;
                // pickItemMenu tags are 1-based: tag 1 selects presentList[0].
                Present present = presentList.get(pickItemMenu.getTag() -1 );
                // 유료 아이템이니까 IAP 신청부터 하고, 결제에 성공하면 그 후에 보낸다.
                appDelegate.iap_type = AppDelegate.IAPType.PRESENT;
                appDelegate.BuyIAP_New(present.product_id);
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
     * A cocos2d schedule repeats at this interval until it is unscheduled.
     */
    public void send_gift_gogo()
    {
        schedule( "send_gift_gogo_real", 0.5f );
    }

    /**
     * Hides and disables the send menu first so the same gift cannot be sent twice.
     * selected_friends holds decimal index strings into last_friend_array and must not be empty;
     * SendCallback checks this for its own path.
     */
    public void SendGiftReal()
    {
        SenderMenu.setIsTouchEnabled(false);
        SenderMenu.setVisible(false);
        // 선택된 첫 번째 친구에게 보낸다.
        String item_tag = selected_friends.get( 0 );

        Friend last_Friend = last_friend_array.get( Integer.parseInt( item_tag ) );

        kakao_Friend = last_Friend;
        AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

        // A friend whose FB_Id is "MASTER", or a build without KAKAO_BINARY, skips the remote send
        // and shows the done popup locally.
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
}
