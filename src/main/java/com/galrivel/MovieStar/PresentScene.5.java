package com.galrivel.MovieStar;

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
 * Scene for the present lists. Make_Sent_Present builds the sent list, and rows are tagged with
 * their index in the sorted Send_Present_List.
 */
public class PresentScene extends CCScene {
    /**
     * Z-order layers passed to addChild. A higher value is drawn above a lower one.
     */
    public enum Z{
        kBg(0),
        kScroll(1),
        kScroll_f(2),
        kNormal(3),
        kTop(4),
        KTTop(5);

        private final int value;

        public int value()
        {
            return value;
        }

        Z(int value)
        {
            this.value = value;
        }
    };
    public AppDelegate.Present_Tap Now_tap;
    public ItemScrollLayer2 itemscroll3;
    public ArrayList<CCMenuItem> menu_array3;
    public ArrayList<Present> presentList;
    public ArrayList<Friend> friend_array;

    /**
     * Rebuilds the whole sent list from Send_Present_List. It is called again after every delete,
     * so tags and indices are realigned each time.
     */
    public void Make_Sent_Present()
    {
        // Drops the previous scroll layer, added with tag 3 at the end of this method, so a
        // rebuild does not stack a second list on top.
        this.removeChildByTag(3, true);

        AppDelegate Mt_AppDelegate =((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
        if( menu_array3 != null )
            menu_array3 = null;
        menu_array3 = new ArrayList<CCMenuItem>();


        // newest presents first
        Comparator<Present_Use> comparator = new Comparator<Present_Use>() {
            @Override
            public int compare(Present_Use lhs, Present_Use rhs) {
                return rhs.TIMESTAMP.compareTo(lhs.TIMESTAMP);

            }
        };
        // Sorts the shared list in place. It must happen before the loop, because each row's tag
        // is its index in this sorted order and the delete handler removes by that index.
        Collections.sort(Mt_AppDelegate.s_status.Send_Present_List, comparator);


        for( int i = 0; i < Mt_AppDelegate.s_status.Send_Present_List.size(); i++  )
        {
            Present_Use present = Mt_AppDelegate.s_status.Send_Present_List.get(i);

            CCMenuItem xMenuItem = Mt_AppDelegate.item("sent_giftbox.png", "sent_giftbox_t.png", this, "Sent_Gift_Callback");
            // The tag is the index into both Send_Present_List and menu_array3.
            xMenuItem.setTag(i);
            menu_array3.add(xMenuItem);

            boolean IS_FRIEND_EXIST = false;
            Friend mtfriend = null;
            // The first friend with a matching UDID wins. With no match, the row falls back to the
            // present's stored friend_name.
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

            // Retina is cast to int before multiplying, so a Retina of 2 gives 10 and any
            // fractional part is dropped.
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

                // Only "FB" and "MASTER" friends get a profile image. For any other ZTYPE,
                // profileimg stays null.
                if( mtfriend.ZTYPE.equals("FB") )
                {
                    if( mtfriend.f_Profile_img == null )
                    {
                        // With no stored picture, it is fetched from the Graph picture URL. A null
                        // result falls back to the default image below.
                        String profilepicPath = String.format("http://graph.facebook.com/%s/picture",mtfriend.FB_Id);
                        Bitmap data = Mt_AppDelegate.GetImageFromURL(profilepicPath);
                        if( data != null )
                        {
                            Bitmap pngConversionImage = data;
                            CCSprite tempimg = Mt_AppDelegate.sprite("icon_gamecenter.png");
                            int adjust = 1;
                            // Resizes the picture to the size of icon_gamecenter.png, so Facebook
                            // pictures match the icon size. Adjust is 1, so no extra scaling is
                            // applied.
                            Bitmap temp = resizedImage( pngConversionImage, CGRect.make(0,0,tempimg.getContentSize().width * adjust,tempimg.getContentSize().height * adjust ) );

                            // The texture key includes the row index, so each row's picture has
                            // its own key.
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

                            // Scaling keeps anchor (0,0), so the sprite shrinks toward its
                            // bottom-left. The margins below re-centre it within the unscaled
                            // footprint. Example: a width of 50 gives 40 after scaling, so it
                            // shifts right by 5.
                            profileimg.setScale(0.8f);
                            // getContentSize is not changed by setScale here, so the scaled size
                            // is computed by hand.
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
                this.addChild(Default_profile);

                CCLabel NameLabel = CCLabel.makeLabel(Mt_AppDelegate.Get_My_Name(present.friend_name, 65 * Mt_AppDelegate.Retina , 10*Mt_AppDelegate.Retina), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 10) * Mt_AppDelegate.Retina);
                NameLabel.setColor(ccColor3B.ccc3(0, 0, 0));
                NameLabel.setAnchorPoint( CGPoint.ccp(0,0) );

                NameLabel.setPosition( CGPoint.ccp(margin_x + 3*Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2 -NameLabel.getContentSize().height/2) );
                xMenuItem.addChild(NameLabel);

                int name_end = (int)( NameLabel.getContentSize().width + NameLabel.getPosition().x + 4 * Mt_AppDelegate.Retina  );

            }

            // The present column starts at a fixed x, independent of how wide the name or picture
            // came out.
            margin_x = 150 * (int)Mt_AppDelegate.Retina;

            Present get_present = null;
            // The last matching Present wins. Every present_id must match an itemid in
            // presentList, otherwise get_present stays null and the next line throws.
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

            // The item title is a string resource named by the lower-cased itemid. A missing
            // resource gives id 0, and getString then throws.
            int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(get_present.itemid.toLowerCase(),"string", CCDirector.sharedDirector().getActivity().getPackageName());
            CCLabel ItemTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 11) * Mt_AppDelegate.Retina);
            ItemTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
            ItemTitleLabel.setColor( ccColor3B.ccc3(0, 0, 0) );
            xMenuItem.addChild( ItemTitleLabel, Z.kScroll.value(), 816 );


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

            // The label atlas texture is created with ARGB_8888. The previous default is restored
            // right after, so textures created later keep the earlier format. The restore must
            // come after the label is made.
            Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
            CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

            CCLabelAtlas ItemVallabel = Mt_AppDelegate.label("0", "top_number.png", (int)Mt_AppDelegate.Retina * 8, (int)Mt_AppDelegate.Retina * 10, '+');

            CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
            // The placeholder "0" used at creation is replaced with the present's reward value.
            ItemVallabel.setString(get_present.reward_val);
            ItemVallabel.setAnchorPoint(CGPoint.ccp(0, 0));
            ItemVallabel.setColor(ccColor3B.ccc3(0, 0, 0));
            xMenuItem.addChild(ItemVallabel, Z.kScroll.value(), 818);

            // Positions are set only after all three nodes exist, since each one is placed after
            // the measured width of the one to its left, with a 3*Retina gap.
            ItemTitleLabel.setPosition(CGPoint.ccp(PresentSprite.getPosition().x + PresentSprite.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - ItemTitleLabel.getContentSize().height / 2));
            RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x + ItemTitleLabel.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - RewardSprite.getContentSize().height / 2));
            ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x + RewardSprite.getContentSize().width + 3 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height / 2 - ItemVallabel.getContentSize().height / 2));

            CCSprite BottomSprite = Mt_AppDelegate.sprite("present_list_bottom.png");
            BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            // The divider hangs just below the row, at a negative y equal to its own height.
            BottomSprite.setPosition(CGPoint.ccp(0, -BottomSprite.getContentSize().height));
            xMenuItem.addChild(BottomSprite);
            // An opened gift shows the delete button. An unopened one shows the send time instead.
            if( present.IS_DONE)
            {
                CCSprite PresentOpen = Mt_AppDelegate.sprite("sent_open_gift.png");
                PresentOpen.setAnchorPoint(CGPoint.ccp(0,0));
                PresentOpen.setPosition( CGPoint.ccp(270 * Mt_AppDelegate.Retina, xMenuItem.getContentSize().height/2 -PresentOpen.getContentSize().height/2) );
                xMenuItem.addChild( PresentOpen );

                CCMenuItem xBtnGetMenuItem = Mt_AppDelegate.item("PaidGift_delete_button_n.png","PaidGift_delete_button_c.png", this, "DeleteGiftSentBtnTouch");

                // Uses the same index tag as the row, so the handler can find the row and the list
                // entry.
                xBtnGetMenuItem.setTag(i);
                xBtnGetMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
                xBtnGetMenuItem.setPosition( CGPoint.ccp(xMenuItem.getContentSize().width - 10*Mt_AppDelegate.Retina - xBtnGetMenuItem.getContentSize().width, xMenuItem.getContentSize().height/2-xBtnGetMenuItem.getContentSize().height/2) );

                // The button sits in its own CCMenu at (0,0), so it takes touches inside the row
                // and keeps row-relative coordinates.
                CCMenu GetMenu = CCMenu.menu( xBtnGetMenuItem );
                GetMenu.setAnchorPoint( CGPoint.ccp(0,0));
                GetMenu.setPosition( CGPoint.ccp(0,0) );

                // Adding 12100 to the index gives each row's menu its own tag.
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

        itemscroll3 = ItemScrollLayer2.MakeScroll( menu_array3, CGRect.make( 14* Mt_AppDelegate.Retina, 30 * Mt_AppDelegate.Retina, 450*Mt_AppDelegate.Retina, 160 * Mt_AppDelegate.Retina), "VER", "Sent_Present");

        itemscroll3.setAnchorPoint((CGPoint.ccp(0,0)));
        itemscroll3.setPosition(Mt_AppDelegate.ccp(0, 26 * Mt_AppDelegate.Retina));
        // Tag 3 is what removeChildByTag looks for at the start of a rebuild.
        addChild(itemscroll3, Z.kScroll.value(), 3);
    }


    public void Sent_Gift_Callback( Object sender )
    {
    }

    /**
     * Removes the sent present behind the tapped row, then rebuilds the list so the remaining rows
     * are re-sorted and retagged.
     */
    public void DeleteGiftSentBtnTouch( Object sender )
    {
        CCMenuItem btnitem = (CCMenuItem)sender;
        // The row tag equals the button tag, and both are the index into the sorted
        // Send_Present_List.
        CCMenuItem item = menu_array3.get(btnitem.getTag());

        // Deletion only happens while the sent tab is active.
        if( Now_tap == AppDelegate.Present_Tap.PT_SENT )
        {
            AppDelegate Mt_AppDelegate =((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
            // Removes by index, not by object, which relies on the list still being in the order
            // it was sorted in when the rows were tagged.
            Mt_AppDelegate.s_status.Send_Present_List.remove(item.getTag());

            Make_Sent_Present();

        }

    }
}
