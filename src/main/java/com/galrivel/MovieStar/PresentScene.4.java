package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Present;
import com.galrivel.MovieStar.data.Present_Use;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class PresentScene extends CCScene {

	public CCSprite BGSprite;
	public CCSprite BgSpriteTop2;
	public CCSprite Choco2Sprite;
	public CCLabel SentGiftListLabel;
	CCLabel ChocoLabel;
	public boolean Make_Done;
	public CCMenu PresentTitleMenu1;
	public AnimationLayer animationlayer;

	public ArrayList<Present> presentList;

	/**
	 * Draw order for children; a higher value is drawn above a lower one, from kBg (0) up to KTTop
	 * (5).
	 */
	public enum Z {
		kBg((int)0),
		kScroll((int)1),
		kScroll_f((int)2),
		kNormal((int)3),
		kTop((int)4),
		KTTop((int) 5);

		private final int value;

		public int value() {
			return value;
		}

		Z(int v) {
			this.value = v;
		}
	};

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

			// One flag per category; only the first gift of each category gets the image
			// animation, and later ones still get the value animation.
			boolean cash_ani = true;
			boolean coin_ani = true;
			boolean energy_ani = true;
			boolean star_ani = true;
			boolean acting_ani = true;
			boolean attractive_ani = true;

			for (int i = 0; i < appDelegate.s_status.Get_Present_List.size(); i++) {
				Present_Use present_use = appDelegate.s_status.Get_Present_List
						.get(i);
				// Gifts already claimed in an earlier pass are skipped, so repeated taps add
				// nothing.
				if (!present_use.IS_DONE) {
					Present get_present = null;
					for (int j = 0; j < presentList.size(); j++) {
						Present present_tmp = presentList.get(j);
						// There is no break, so if several entries share this id the last one in
						// presentList is used.
						if (present_tmp.itemid.equals(present_use.present_id)) {
							get_present = present_tmp;
						}
					}

					/*Choco Event - 진행status확인*/
					if(AppDelegate.CHOCO_EVENT == 1){
						SharedPreferences settings = CCDirector.sharedDirector().getActivity()
								.getSharedPreferences("MyPrefsFile", 0);
						// Both the static CHOCO_EVENT switch and the stored "CHOCO_EVENT"
						// preference, which defaults to false, must be on for chocos to be
						// granted.
						boolean event_status = settings.getBoolean("CHOCO_EVENT", false);
						if (event_status) {
							//보석아닌 이벤트만.....
							if(get_present.reward_type != AppDelegate.Event_RewardType.ER_Cash) {
								// Extra_Data1 is "!"-separated and must have at least five fields,
								// the first being the choco count; "3!a!b!c!d" becomes
								// "4!a!b!c!d". Any fields past the fifth are dropped by the
								// rewrite.
								String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
								String choco_num = listItems[0]; //초코갯수
								int choco_count = Integer.parseInt(choco_num);
								choco_count = choco_count + 1; //초코 +1

								String choco_data = String.format("%s!%s!%s!%s!%s",String.valueOf(choco_count),listItems[1],listItems[2],listItems[3],listItems[4]);
								appDelegate.s_extra_data.Extra_Data1 = choco_data;

								if (ChocoLabel != null) {
									// The text is set before positioning, because the label's
									// content width depends on it.
									String choco_str = String.format("x%d", choco_count);
									ChocoLabel.setString(choco_str);
									// Right-aligns the label 13*Retina in from the background's
									// right edge, at height 225*Retina.
									ChocoLabel.setPosition(appDelegate.ccp(
											BGSprite.getContentSize().width
													- ChocoLabel.getContentSize().width
													- (13 * appDelegate.Retina),
											(225 * appDelegate.Retina)));
									// Places the choco icon 3*Retina to the left of the label, so
									// it moves with the label as the count widens.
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
						// reward_val may carry a sign; every '+' is removed before parsing, so
						// "+50" adds 50. A value with any other non-digit text makes parseInt
						// throw.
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
						// Energy is read and written on s_status directly rather than through
						// get_data/set_data.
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
						// Cash lives in s_money, not in the basic status values.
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

						// A missing or empty ticket count is treated as "0" before parsing.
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
					// Marking the gift claimed keeps a second tap from granting it again;
					// Check_PresentLoad later prunes these entries.
					present_use.IS_DONE = true;
					appDelegate.DoneTriger("quest15");
				}

			}
			// Scheduled only when the list was non-empty, so an empty list triggers no reload.
			this.schedule("Get_All_Gift_Done", 1.5f);
		}
	}

	public void Get_All_Gift_Done(float dt) {
		// Unscheduled first so the reload runs once, not every 1.5 seconds.
		this.unschedule("Get_All_Gift_Done");
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();
		appDelegate.ShowLoading();
		// Set before Make_Get_Present so the next Check_PresentLoad pass stops without building
		// the list again.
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

		// With a bottom-left anchor, the position below is the label's lower-left corner.
		SentGiftListLabel.setAnchorPoint(CGPoint.ccp(0f, 0f));

		SentGiftListLabel.setColor(ccColor3B.ccc3(255, 0, 150));

		// Centres the label horizontally and puts its top 108*Retina below the top edge of
		// BgSpriteTop2.
		SentGiftListLabel.setPosition(CGPoint.ccp((BgSpriteTop2
				.getContentSize().width / 2.0f)
				- (SentGiftListLabel.getContentSize().width / 2.0f), BgSpriteTop2
				.getContentSize().height
				- SentGiftListLabel.getContentSize().height
				- (108 * appDelegate.Retina)));
		BgSpriteTop2.addChild(SentGiftListLabel, Z.kTop.value());

		// The label is attached while hidden, so it only appears once something sets it visible.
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
		// Cleanup happens one tick after Make_Done is set: the tick that sets it returns early,
		// and the following tick hides loading and unschedules.
		if (Make_Done == false) {
			if( appDelegate.IS_LOAD_GIFT){

				// Claimed gifts are filtered into a new list, which then replaces Get_Present_List
				// entirely.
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

				// EMPTY_GIFT may already be true from Get_All_Gift_Done, in which case the list is
				// not rebuilt here.
				if (appDelegate.EMPTY_GIFT) {
					Make_Done = true;
					return;
				}
				// Make_Done stays false on this path, so the check keeps running on later ticks.
				Make_Get_Present();
				return;
			}

		} 
		else {
			appDelegate.HiddenLoading();
			PresentTitleMenu1.setIsTouchEnabled(true);
			this.unschedule("Check_PresentLoad");
		}
	}

	/**
	 * Stretches the bitmap to exactly the frame size with filtering on, without keeping the aspect
	 * ratio. Fractional sizes are truncated, so a 99.7 x 50.2 frame gives a 99 x 50 bitmap.
	 */
	public Bitmap resizedImage(Bitmap img, CGRect frameRect) {
		double adjust_back_width = frameRect.size.getWidth();
		double adjust_back_height = frameRect.size.getHeight();

		return Bitmap.createScaledBitmap(img, (int) adjust_back_width,
				(int) adjust_back_height, true);

	}
}
