package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Present_Use;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class PresentScene extends CCScene {
  public boolean SELECT_GIFT;  
  public CCSprite PresentBGSprite;
  public CCMenuItem pickItemMenu;
  public ArrayList<Present> presentList;
  public CCMenu SenderMenu;
  public ArrayList<Friend> last_friend_array;
  public boolean SELECTED_GIFT_IS_FREE;
  String prev_present_type = "FreeGift"; 
  public boolean IS_IAP_GIFT=false;
  public ArrayList<CCMenuItem> menu_array;
  public ArrayList<String> selected_friends;
  
  /**
   * Scheduled callback; unscheduling first makes it run once per schedule. Appends one gift per
   * selected friend to the status gift list, then sends it and resets the friend picker.
   */
  public void send_gift_gogo_real(float d) {
    unschedule("send_gift_gogo_real");
    AppDelegate appDelegate = (AppDelegate) ((CCDirector.sharedDirector()
        .getActivity()).getApplication());
    // Menu item tags are 1-based, so tag 1 is presentList index 0.
    Present present = presentList.get(pickItemMenu.getTag() - 1);

    Present_Use gift;
    boolean IS_DUPLE;
    // New list seeded with the existing entries, so earlier gifts are kept and the free-gift check
    // below also sees gifts added in this loop.
    ArrayList<Present_Use> tmpPresentList = new ArrayList<Present_Use>();
    if (appDelegate.s_status.Present_List != null) {
      for (int j = 0; j < appDelegate.s_status.Present_List.size(); j++) {
        gift = appDelegate.s_status.Present_List.get(j);
        tmpPresentList.add(gift);
      }
    }
    for (int i = 0; i < selected_friends.size(); i++) {
     String item_tag=selected_friends.get(i);

        // Selected friend keys are decimal strings of indices into last_friend_array.
        Friend friend_info = last_friend_array.get(Integer.parseInt(item_tag));
        gift = new Present_Use();
        gift.friend_udid = friend_info.UDID;
        gift.friend_name = friend_info.f_Star_Name;
        gift.present_type = present.type;
        gift.present_id = present.itemid;
        gift.present_enable = true;
        gift.is_selected = true;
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

    
    // The list must be replaced before Send_Gift.
    appDelegate.s_status.Present_List = tmpPresentList;
    appDelegate.Send_Gift();

    SoundEngine.sharedEngine().playEffect((CCDirector.sharedDirector().getActivity()), R.raw.mail_send);
    appDelegate.DoneTriger("quest16");
    
    // After sending, the selection state is dropped so Set_Friend starts the picker from an empty
    // choice.
    if (menu_array!=null) {
      menu_array.clear();
      menu_array = null;
    }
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
   * Handles a tap on a gift item: moves the highlight to it, shows its title, reward icon and
   * reward value, and records whether it is a free gift.
   */
  public void SelectPresent(Object sender) {

    //function : 選取禮物
    CCMenuItem item = (CCMenuItem) sender;

    Present present = presentList.get(item.getTag() - 1);

    // Clears the highlight from the previously picked item, because pickItemMenu is only
    // reassigned at the end of this method.
    pickItemMenu.removeChildByTag(815, true);
    PresentBGSprite.removeChildByTag(816, true);
    PresentBGSprite.removeChildByTag(818, true);
    PresentBGSprite.removeChildByTag(817, true);

    // Switching gift type while more than one friend is chosen resets the friend choice. The
    // argument is true only when switching to a free gift.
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
    // A locked gift gets no highlight and leaves SELECT_GIFT false, but its details are still
    // shown below.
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
    // The title string resource is named by the lowercased item id.
    int ResId = (CCDirector.sharedDirector().getActivity()).getResources()
        .getIdentifier(present.itemid.toLowerCase(), "string",
            CCDirector.sharedDirector().getActivity().getPackageName());

    // Font size is (font_adjust + 12) * Retina, e.g. font_adjust "2" with Retina 2 gives 28.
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
    // The atlas texture is built as ARGB_8888, then the previous default is restored so later
    // textures keep their format.
    CCTexture2D
        .setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
    // Atlas glyphs are 8x10 scaled by Retina, and the first glyph maps to '+'.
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

    ItemTitleLabel.setPosition(CGPoint.ccp(temp, 160 * appDelegate.Retina));

    RewardSprite.setPosition(CGPoint.ccp(ItemTitleLabel.getPosition().x
        + ItemTitleLabel.getContentSize().width + (5 * appDelegate.Retina),
        160 * appDelegate.Retina));

    // The value sits one unit higher than the title and icon.
    ItemVallabel.setPosition(CGPoint.ccp(RewardSprite.getPosition().x
        + RewardSprite.getContentSize().width + (3 * appDelegate.Retina),
        161 * appDelegate.Retina));
    // Becomes the "previous" item whose highlight is removed on the next selection.
    pickItemMenu = item;
    System.out.print(present.type);
    if ("FreeGift".equals(present.type)) {
      SELECTED_GIFT_IS_FREE = true;
    } else {
      SELECTED_GIFT_IS_FREE = false;
    }
  }
  
}
