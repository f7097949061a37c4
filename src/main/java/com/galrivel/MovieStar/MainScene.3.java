package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.BottomLayer;
import com.galrivel.MovieStar.Layer.MainSubStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.flurry.android.FlurryAgent;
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
 * Main game scene. It also hosts the chocolate event popup, which opens with ChocoEvent and closes
 * with ClosePopup_Choco.
 */
public class MainScene extends CCScene {
	/**
	 * Z-order values for children of this scene. Higher values draw on top, so the popup added at
	 * kTop (4) covers the kBg, kScroll and kNormal layers.
	 */
	public enum Z {kBg(0), kScroll(1), kNormal(2), kLoading(3), kTop(4), kttop(5);
	private final int value;
	public int value(){return value;}
	Z(int value){this.value = value;}}

	MainSubStatusLayer mainSubstatusLayer;

	public CCSprite BgSprite;

	public boolean Choco_Event_Busy;
	public CCSprite Item1SpriteBtn;
	CCMenu Item1MenuBtn;
	public CCSprite Item2SpriteBtn;
	CCMenu Item2MenuBtn;
	public CCSprite Item3SpriteBtn;
	CCMenu Item3MenuBtn;
	public CCSprite Item4SpriteBtn;
	CCMenu Item4MenuBtn;

	BottomLayer bottomLayer;

	CCSprite ChocoAlert;

	AnimationLayer animationLayer;

	/**
	 * Builds the chocolate event popup from the saved event string. Choco_Event_Busy is cleared
	 * here, so a claim left busy by an earlier popup is unlocked when the popup reopens.
	 */
	public void ChocoEvent(Object sender){
		FlurryAgent.logEvent("Visit_ValentineEventScene");
		Choco_Event_Busy = false;
		
		// These three steps block the rest of the scene while the popup is open. ClosePopup_Choco
		// undoes them in the same set.
		bottomLayer.IS_BUSY = true;
		mainSubstatusLayer.PopUpBg.setVisible(true);
		disable_btn();
		final AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),  R.raw.popup_normal);

		CCSprite POPUPSprite = CCSprite.sprite("choco_popup.png");
		// With anchor (0,0), every position below is a bottom-left corner. Offsets are multiplied
		// by Retina so the layout scales with the screen.
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		POPUPSprite.setPosition(appDelegate.ccp((BgSprite.getContentSize().width/2) - (POPUPSprite.getContentSize().width/2) , 15 * appDelegate.Retina));


		/////////////////  팝업창 닫기 버튼 //////////////////
		CCMenuItem CloseSantaItem = appDelegate.item("valentine_close_btn_n.png", "valentine_close_btn_c.png", this, "ClosePopup_Choco");
		CloseSantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu popupMenu = CCMenu.menu(CloseSantaItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		// The menu sits at (0,0) inside the popup, so the item position on the next lines is
		// relative to the popup's bottom-left.
		popupMenu.setPosition(CGPoint.ccp(0, 0)); // 위치
		CloseSantaItem.setPosition(CGPoint.ccp(290.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (36 * appDelegate.Retina)));
		POPUPSprite.addChild(popupMenu);


		/////  사용자 아이템 받아오기 //////
		if(appDelegate.s_extra_data.Extra_Data1 == null || "0".equals(appDelegate.s_extra_data.Extra_Data1) || "".equals(appDelegate.s_extra_data.Extra_Data1) ){
			// Event data has the form "count!flag1!flag2!flag3!flag4". A missing, "0" or empty
			// value becomes the zero-count, nothing-claimed state, so split always yields 5 fields
			// here.
			appDelegate.s_extra_data.Extra_Data1 = "0!NO!NO!NO!NO";
		}
		String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
		String choco_num = listItems[0]; // 초코렛 개수
		String item1_done = listItems[1]; // 5개의 초코렛 선물 받았는지 유무
		String item2_done = listItems[2]; // 10개의 초코렛 아이템 받았는지 유무
		String item3_done = listItems[3]; // 30개의 초코렛 아이템 받았는지 유무
		String item4_done = listItems[4]; // 50개의 초코렛 아이템 받았는지 유무
		// The count field must be a decimal integer, or this throws.
		int f_number = Integer.valueOf(choco_num);

		// 초코렛 갯수 출력
		String strNum = String.format("x%s", f_number);
		// The size is the font_adjust resource plus 9, scaled. For example, a font_adjust of 2
		// with Retina 2 gives (2 + 12 - 3) * 2 = 22.
		CCLabel Textlabel = CCLabel.makeLabel(strNum, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12 -3) *appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0f,0f));
		Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
		Textlabel.setPosition(CGPoint.ccp(75 * appDelegate.Retina, POPUPSprite.getContentSize().height - (223 * appDelegate.Retina)));	
		POPUPSprite.addChild(Textlabel);

		/////////// 1개수 아이템
		Item1SpriteBtn = appDelegate.sprite("choco_done.png");
		Item1SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item1SpriteBtn.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item1SpriteBtn);
		if("YES".equals(item1_done)){
			Item1SpriteBtn.setVisible(true);
		}	
		else{ // 아직 선물을 받지 않았을 때
			Item1SpriteBtn.setVisible(false);
			// Thresholds are 5, 10, 30 and 50 chocolates for slots 1 to 4. A slot's live button
			// exists only when it is unclaimed and the count has reached its threshold.
			if(f_number < 5){ // 5 보다 적을 경우
				CCSprite Item1SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item1SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1SpriteBtnc.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item1SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				// getChocoItem picks the reward by this tag (1 to 4), so each slot's tag must
				// match its flag position.
				SantaItem.setTag(1);
				Item1MenuBtn = CCMenu.menu(SantaItem);
				Item1MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item1MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(36.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item1MenuBtn);
			}	
		}

		/////////// 2개수 아이템
		Item2SpriteBtn = appDelegate.sprite("choco_done.png");
		Item2SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item2SpriteBtn.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item2SpriteBtn);
		if("YES".equals(item2_done)){
			Item2SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item2SpriteBtn.setVisible(false);
			if(f_number < 10){ // 10 보다 적을 경우
				CCSprite Item2SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item2SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item2SpriteBtnc.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item2SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(2);
				Item2MenuBtn = CCMenu.menu(SantaItem);
				Item2MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item2MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(106.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item2MenuBtn);
			}	
		}

		/////////// 3개수 아이템
		Item3SpriteBtn = appDelegate.sprite("choco_done.png");
		Item3SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item3SpriteBtn.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item3SpriteBtn);
		if("YES".equals(item3_done)){
			Item3SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item3SpriteBtn.setVisible(false);
			if(f_number < 30){ // 30 보다 적을 경우
				CCSprite Item3SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item3SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item3SpriteBtnc.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item3SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(3);
				Item3MenuBtn = CCMenu.menu(SantaItem);
				Item3MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item3MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(176 * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item3MenuBtn);
			}	
		}

		/////////// 4개수 아이템
		Item4SpriteBtn = appDelegate.sprite("choco_done.png");
		Item4SpriteBtn.setAnchorPoint(CGPoint.ccp(0, 0));
		Item4SpriteBtn.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
		POPUPSprite.addChild(Item4SpriteBtn);
		if("YES".equals(item4_done)){
			Item4SpriteBtn.setVisible(true);
		}
		else{ // 아직 선물을 받지 않았을 때
			Item4SpriteBtn.setVisible(false);
			if(f_number < 50){ // 50 보다 적을 경우
				CCSprite Item4SpriteBtnc = appDelegate.sprite("choco_btn_c.png");
				Item4SpriteBtnc.setAnchorPoint(CGPoint.ccp(0, 0));
				Item4SpriteBtnc.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item4SpriteBtnc);
			}		
			else{  // 선물 레벨 획득 가능할 때
				CCMenuItem SantaItem = appDelegate.item("choco_btn_n.png", "choco_btn_c.png", this, "getChocoItem");
				SantaItem.setAnchorPoint(CGPoint.ccp(0, 0));
				SantaItem.setTag(4);
				Item4MenuBtn = CCMenu.menu(SantaItem);
				Item4MenuBtn.setAnchorPoint(CGPoint.ccp(0, 0));
				Item4MenuBtn.setPosition(CGPoint.ccp(0, 0)); // 위치
				SantaItem.setPosition(CGPoint.ccp(245.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (175 * appDelegate.Retina)));
				POPUPSprite.addChild(Item4MenuBtn);
			}	
		}



		// Tag 10100 is how ClosePopup_Choco finds and removes this popup. Both values must stay
		// the same.
		addChild(POPUPSprite, Z.kTop.value(), 10100);


		CCMenuItem GoVisitItem = appDelegate.item("choco_gift_n.png", "choco_gift_c.png", this, "Go_Present_Scene");
		GoVisitItem.setAnchorPoint(CGPoint.ccp(0, 0));
		CCMenu InviteMenu = CCMenu.menu(GoVisitItem);
		InviteMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		InviteMenu.setPosition(CGPoint.ccp(0, 0)); // 위치
		GoVisitItem.setPosition(CGPoint.ccp(218.5f * appDelegate.Retina , POPUPSprite.getContentSize().height - (227 * appDelegate.Retina)));
		POPUPSprite.addChild(InviteMenu);
	}// ChocoEvent end

	/**
	 * Leaves this scene for the present scene. The popup is not closed first, and the replacement
	 * discards it along with this scene.
	 */
	public void Go_Present_Scene(Object sender){

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		PresentScene scene = new PresentScene();
		CCDirector.sharedDirector().replaceScene(scene);
	}

	/**
	 * Scheduled callback that hides the chocolate alert icon. It unschedules itself, so it runs
	 * once per schedule.
	 */
	public void stopChocoIcon(float dt){
		if(ChocoAlert != null){
			ChocoAlert.stopAllActions();
			ChocoAlert.setVisible(false);
		}
		unschedule("stopChocoIcon");
	}

	/**
	 * Grants the reward for the pressed slot. It marks that slot's flag "YES", swaps the button
	 * for the done sprite, and plays the reward animation.
	 */
	public void getChocoItem(Object sender){
		// Guards against a second press being handled while this one runs. The flag is cleared
		// again at the end.
		if(!Choco_Event_Busy){ // 중복처리 방지
			Choco_Event_Busy = true;
		}
		else{
			return;
		}

		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		CCMenuItem item = (CCMenuItem)sender; // item 값 받아오기


		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		// For tag 3, the existing owned-cloth list is copied and "choco_pet" is appended before
		// the list is stored back. A null list starts empty.
		if(item.getTag() == 3){
			ArrayList<String> getClothArray = new ArrayList<String>();
			ArrayList<String> tempOwner = (ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
			if(tempOwner != null){
				for(int index=0; index<tempOwner.size(); index++){
					String ar_item_id = tempOwner.get(index);
					getClothArray.add(ar_item_id);
				}
			}
			getClothArray.add("choco_pet");
			appDelegate.set_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr, getClothArray);
		}

		///////// 엔트리 관련 ////////
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();  //엔트리를 쓰기 위한 준비

	

		// ItemNMenuBtn is non-null here only because a button with tag N is created only in the
		// branch that also assigns ItemNMenuBtn.
		if(item.getTag() == 1){
			// Each branch rebuilds the 5-field string, changing only its own flag and keeping the
			// count as is.
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], "YES", listItems[2], listItems[3], listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item1SpriteBtn.setVisible(true);
			Item1MenuBtn.setVisible(false);
			// St_Energy must be a numeric string. For example, "40" becomes "55". After_Val below
			// matches the amount added.
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 15;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing; // 애니메이션 타입
			aniItem.StartX = 140 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 15;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET5");
		}
		else if(item.getTag() == 2){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], "YES", listItems[3], listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item2SpriteBtn.setVisible(true);
			Item2MenuBtn.setVisible(false);
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 30;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing; // 애니메이션 타입
			aniItem.StartX = 190 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 30;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET10");
		}
		else if(item.getTag() == 3){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], listItems[2], "YES", listItems[4]);
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			// This is the only preference written. The commit below still runs for every tag.
			editor.putBoolean("SANTA_EVENT_ITEM3", true); //덤으로 엔트리 넣기
			Item3SpriteBtn.setVisible(true);
			Item3MenuBtn.setVisible(false);

			// 팝업창 문구
			String PopUp_String = "축하합니다! 발렌타인 웰시코기를 받았습니다. 집에서 확인해보세요!";
			MakePopUp(AppDelegate.PopUp_Type.POUP_SANTA,PopUp_String);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET30");
		}
		else if(item.getTag() == 4){
			String[] listItems = appDelegate.s_extra_data.Extra_Data1.split("!");
			String choco_data = String.format("%s!%s!%s!%s!%s", listItems[0], listItems[1], listItems[2], listItems[3], "YES");
			appDelegate.s_extra_data.Extra_Data1 = choco_data;
			Item4SpriteBtn.setVisible(true);
			Item4MenuBtn.setVisible(false);
			int now_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			int raised_cash = now_cash + 3;
			now_cash = 88888888;
			appDelegate.s_money.Mo_Cash = String.valueOf(now_cash);
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash; // 애니메이션 별 카테고리
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = 330 * appDelegate.Retina;
			aniItem.StartY = 130 * appDelegate.Retina;
			aniItem.during_time = 0.5F;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 3;

			animationLayer.GoAnimation(aniItem);

			FlurryAgent.logEvent("EVENT_VALENTINE_GET50");
		}

		// A single commit after the branch writes any entry set above.
		editor.commit();  // 엔트리를 쓰는 부분


		Choco_Event_Busy = false;
	}



	/**
	 * Reverses ChocoEvent's setup: it hides the popup background, clears IS_BUSY, removes the
	 * popup by tag 10100 with cleanup, and re-enables the buttons.
	 */
	public void ClosePopup_Choco(Object sender){
		mainSubstatusLayer.PopUpBg.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		bottomLayer.IS_BUSY = false;
		removeChildByTag(10100, true);
		enable_btn();
		
		
	} // 팝업창 닫기 end
} // MainScene end
