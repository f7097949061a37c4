/*
 * Runs the bank screen, where the player picks coin or cash products and buys them through the
 * in-app purchase calls on the shared AppDelegate. The constructor builds the layout and schedules
 * DoneLoading, which polls Check_Iap_Setting until the product list is ready; Make_Item then fills
 * a horizontal scroll whose item tags index array_data. The first tap on an item selects it and
 * the second tap buys it, after which stop_iap_loading polls AppDelegate flags and grants bonus
 * energy. enable_btn and disable_btn gate all input, and CloseCallback leaves the scene.
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.IAP_Data;
import com.flurry.android.FlurryAgent;
import com.jaldenix.KoreaInApp.KoreaInApp;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Positions are design units multiplied by appDelegate.Retina, and nearly every node uses anchor
 * (0,0), so each setPosition places the node's lower-left corner. Methods named in schedule(...)
 * or appDelegate.item(...) are found by name, so renaming or changing the signature of any
 * callback here breaks its caller silently.
 */
public class BankScene extends CCScene{
	// 레이어 ZOrder
	public enum Z {
		/**
		 * Z-order values passed to addChild: background 1, item scroll 2, ordinary UI 3, loading
		 * and overlay layers 4. Popups use 10000 and the side bars 9999999, so both always sit
		 * above every value in this enum.
		 */
		kBg(1),kScroll(2),kNormal(3),kLoading(4);
		private final int value;
		public int value(){return this.value;}
		
		Z(int value) {
			this.value = value;
		}
	}
	
	/**
	 * The constructor wires these layers into one another: animationLayer gets the two status
	 * layers, QuestLayer gets animationLayer and characterLayer, and topstatusLayer gets
	 * animationLayer.
	 */
	public SubStatusLayer 		substatusLayer;
	public CharacterLayer 		characterLayer;
	public TopStatusLayer 		topstatusLayer;
	public QuestCheckLayer		QuestLayer;
	public AnimationLayer 		animationLayer;
	
	/**
	 * These two flags are read only in CloseCallback. IS_FROM_TOP chooses popScene; otherwise
	 * IS_FROM_MAIN chooses MainScene over MenuScene. The constructor sets them to true and false,
	 * so unless a caller changes them afterwards, closing replaces the scene with a new MainScene.
	 */
	public boolean 		IS_FROM_MAIN;
	public boolean 		IS_FROM_TOP;
	public CCMenu 				CloseMenu;
	public CCSprite 			BgSprite;
	public CCLabel				SubTitleLabel;
	/**
	 * The two tab menus overlap exactly. setTapType shows one menu and hides the other, and each
	 * menu shows its own tab highlighted.
	 */
	public CCMenu 				BankTitleMenu1;
	public CCMenu 				BankTitleMenu2;
	/**
	 * Read only by prevSceneUpdate, and only on the IS_FROM_TOP path; a null value skips the
	 * refresh.
	 */
	public CCScene prevScene;
	/**
	 * Set on the first CloseCallback so that repeated close taps, or the popup path that also
	 * calls CloseCallback, cannot start a second scene change.
	 */
	public boolean enter_scene = false;
	
	// 아이템 스크롤
	public final static int ItemScroll = 1;
	/**
	 * Used both as the z-order and as the tag of the buy overlay added to the selected item, so
	 * the overlay can later be removed with removeChildByTag.
	 */
	public final static int ITEM_TAG = 1000;
	/**
	 * The tag of the last tapped item, or -1 when nothing is selected. A second tap on the same
	 * tag starts the purchase. Make_Item resets it, so a rebuilt list always needs two fresh taps.
	 */
	public int				touch_item=-1;
	public ItemScrollLayer2	itemscroll;
	/**
	 * The item that currently carries, or last carried, the buy overlay. Make_Item leaves it
	 * pointing at the last item added, and Item_Selection_Callback replaces it on every tap.
	 */
	public CCMenuItem pickItemMenu;
	/**
	 * False until the first DoneLoading tick runs its setup; it stops that setup from running
	 * again on later ticks.
	 */
	public boolean isLoading;
	public CCSprite LoadingSprite;
	
	/**
	 * Rebuilt by Make_Item in the same order as the scroll items, so index i holds the product for
	 * the menu item tagged i.
	 */
	public ArrayList<IAP_Data> array_data;
	
	/**
	 * Counts the Check_Iap_Setting polls that found the store list not yet loaded; DoneLoading
	 * resets it to 0 before scheduling the poll.
	 */
	public int iap_set_load_count;
	public CCSprite IAP_Loading_Back;
	
	/**
	 * Created only when the V_ENERGY_EVENT preference is true at construction time, and stays null
	 * otherwise; the setters check the same preference before they touch it.
	 */
	CCLabel EnergyEventLabel;
	
	// 스크롤 좌우 방향 보기
	public CCSprite PreArrowSprite_d;
	/**
	 * Each side has three sprites stacked at the same spot: _d (disabled), _n (normal) and _c
	 * (clicked). Controll_Arrow shows exactly one per side and hides the other two.
	 */
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	
	/**
	 * Kept as a field because the energy event label is its child and is re-centred on its size
	 * each time the text changes.
	 */
	CCSprite BgSprite4;
	
	
	/**
	 * The order of steps matters. The menus must exist before disable_btn runs at the end. The
	 * initial coin list is built before topstatusLayer gets animationLayer. The loading cover and
	 * the one-second TapJoy poll start before the popup shown when the network is down.
	 */
	public BankScene() {
		super();
		
		FlurryAgent.logEvent("Visit_BankScene");
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.setScaleNode(this);   
		
		appDelegate.data_save_witout_network(false);
		
		appDelegate.DelAppMint();
		
		appDelegate.IAP_BANK = true;
		
		// 애플리스트 있는지 없는지 확인
		if(appDelegate.IAP_LIST_LOAD_APPLE_DONE == false ) {
			// This only starts the product-id fetch. Check_Iap_Setting later polls
			// IAP_LIST_LOAD_APPLE_DONE to learn when the list has arrived.
			appDelegate.Get_Product_ID_From_Picto();
		}
		
		// 양옆 검은 여백
		if(appDelegate.Show_Black_Side == true) {
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			// The left bar sits at minus its own width, so its right edge meets x=0, and the right
			// bar starts at Configs.I_WIDTH; together they cover the area outside the design
			// width.
			LeftSprite.setPosition(appDelegate.ccp(0-LeftSprite.getContentSize().width, 0));
			// Drawn at z 9999999 so the bars stay above popups (10000) and every other layer.
			this.addChild(LeftSprite, 9999999);
			
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH, 0));
			this.addChild(RightSprite, 9999999);
		}
		
		IS_FROM_MAIN = true;
		IS_FROM_TOP = false;
		
		// Added hidden at the loading z-order.
		IAP_Loading_Back = appDelegate.sprite("audition_ani_bg.png");
		IAP_Loading_Back.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		IAP_Loading_Back.setPosition(CGPoint.ccp(0.0f,0.0f));
		this.addChild(IAP_Loading_Back,Z.kLoading.value());
		IAP_Loading_Back.setVisible(false);
		
		
		// 아이템 데이터
		array_data = new ArrayList<IAP_Data>();
		
		// 백그라운드 출력
		BgSprite = appDelegate.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		// The menu background is offset 2 by 2.5 units from the corner; both title labels are
		// centred on its width.
		BgSprite.setPosition(appDelegate.ccp(2*appDelegate.Retina,2.5f*appDelegate.Retina));		
		this.addChild(BgSprite,Z.kBg.value());
		
		// 타이틀
		CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.bank_title),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(17+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		// Centres the title on the background: for example, a 300-unit-wide background and a
		// 100-unit-wide label give x = 150 − 50 + 2 = 102 when Retina is 1.
		TitleLabel.setPosition(appDelegate.ccp((BgSprite.getContentSize().width / 2.0f) - (TitleLabel.getContentSize().width / 2.0f)+(2*appDelegate.Retina), 260*appDelegate.Retina));
		this.addChild(TitleLabel);
		
		// ARGB4444 포멧
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		// Every texture created from here until the saved format is restored, just after the
		// scroll helper menu is added, is loaded as ARGB_4444. The status layers, labels and
		// loading image created later use the saved format again.
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		// 회색 백그라운드
		CCSprite BgSprite2 = appDelegate.sprite("bg_gray.png");
		BgSprite2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BgSprite2.setPosition(appDelegate.ccp(2.5f*appDelegate.Retina,56*appDelegate.Retina));
		this.addChild(BgSprite2,Z.kBg.value());
		
		// 왼쪽 프레임
		CCSprite BgSprite3 = appDelegate.sprite("main_frame_left.png");
		BgSprite3.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BgSprite3.setPosition(appDelegate.ccp(0,0));
		this.addChild(BgSprite3,Z.kNormal.value());
		
		// 프레임
		BgSprite4 = appDelegate.sprite("main_frame.png");
		BgSprite4.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BgSprite4.setPosition(CGPoint.ccp(1.0f*appDelegate.Retina,56*appDelegate.Retina));
		// Added as a child of the left frame rather than the scene, so its offset (1, 56) is
		// relative to that frame; the frame sits at the origin, so the two coordinate spaces
		// match.
		BgSprite3.addChild(BgSprite4);
		
		// prev arrow_disable
		PreArrowSprite_d = appDelegate.sprite("arrow1_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		PreArrowSprite_d.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		// The arrows are also children of the left frame, so x 9 and x 317 are frame-relative. All
		// three sprites for one side share the same point.
		BgSprite3.addChild(PreArrowSprite_d,Z.kNormal.value());
			
		// prev arrow_normal
		PreArrowSprite_n = appDelegate.sprite("arrow1_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		PreArrowSprite_n.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_n,Z.kNormal.value());
			
		// prev arrow_click
		PreArrowSprite_c = appDelegate.sprite("arrow1_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		PreArrowSprite_c.setPosition(CGPoint.ccp(9*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(PreArrowSprite_c,Z.kNormal.value());
		
		// Initial state: previous arrow shown disabled, next arrow shown normal. DoneLoading and
		// the tab callbacks then replace this through Controll_Arrow.
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		// next arrow_disable
		NextArrowSprite_d = appDelegate.sprite("arrow1_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		NextArrowSprite_d.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_d,Z.kNormal.value());
		
		// next arrow_normal
		NextArrowSprite_n = appDelegate.sprite("arrow1_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		NextArrowSprite_n.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_n,Z.kNormal.value());
		
		// next arrow_click
		NextArrowSprite_c = appDelegate.sprite("arrow1_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		NextArrowSprite_c.setPosition(CGPoint.ccp(317*appDelegate.Retina,133*appDelegate.Retina));
		BgSprite3.addChild(NextArrowSprite_c,Z.kNormal.value());
		
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		// 스크롤 좌우 버튼
		CCMenuItem ScrollLeftMenuItem = appDelegate.item("scroll_helper1.png","scroll_helper1.png",this,"SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(1*appDelegate.Retina,95*appDelegate.Retina));
		
		CCMenuItem ScrollRightMenuItem = appDelegate.item("scroll_helper1.png","scroll_helper1.png",this,"SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		ScrollRightMenuItem.setPosition(CGPoint.ccp(310*appDelegate.Retina,95*appDelegate.Retina));
		
		CCMenu ScrollHelperMenu = CCMenu.menu(ScrollLeftMenuItem,ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		ScrollHelperMenu.setPosition(appDelegate.ccp(0,0));
		this.addChild(ScrollHelperMenu,Z.kNormal.value());
		
		// 원래대로
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		// 서브 스테이터스
		substatusLayer  = new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_bank.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		substatusLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina,0));
		this.addChild(substatusLayer,Z.kNormal.value());
		
		// 캐릭터 레이어
		characterLayer = new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		characterLayer.setPosition(appDelegate.ccp(337*appDelegate.Retina,4*appDelegate.Retina));
		characterLayer.setHompiMode();
		this.addChild(characterLayer,Z.kNormal.value());
		
		topstatusLayer  = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		topstatusLayer.setPosition(appDelegate.ccp(0,0));
		this.addChild(topstatusLayer,Z.kNormal.value());
		// Shared code reaches the status bar through this AppDelegate field;
		// Item_Selection_Callback assigns it again before every TapJoy or purchase call.
		appDelegate.topstatuslayer = topstatusLayer;
		
		// 닫기 만들기
		setCloseButton();
		setFuncButton();	
		
		// 서브타이틀
		SubTitleLabel= CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cash_sub_ments),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		SubTitleLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		SubTitleLabel.setPosition(appDelegate.ccp((BgSprite.getContentSize().width / 2.0f) - (SubTitleLabel.getContentSize().width / 2.0f)+(2*appDelegate.Retina), 65*appDelegate.Retina));
		this.addChild(SubTitleLabel,Z.kNormal.value());
		
		
		
		// 처음 입장시 잠시 대기 LOADING
		isLoading = false;
		// Full-screen cover shown at the loading z-order until the first DoneLoading tick hides
		// it.
		LoadingSprite = appDelegate.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		LoadingSprite.setPosition(appDelegate.ccp(0,0));
		this.addChild(LoadingSprite,Z.kLoading.value());
		LoadingSprite.setVisible(true);	
		
		// TNK 포인트 확인
		schedule("Check_TapJoy",1.0f);
		
		// 퀘스트 레이어
		QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		QuestLayer.setPosition(appDelegate.ccp(0,0));
		// The quest and animation layers share the loading z-order (4), so they draw above the
		// item scroll (2) and the normal UI (3).
		this.addChild(QuestLayer,Z.kLoading.value());
		
		// 애니메이션 레이어
		animationLayer = new AnimationLayer(); 
		animationLayer.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		animationLayer.setPosition(appDelegate.ccp(0,0));
		// The animation layer needs both status layers so it can update them while an animation
		// plays, for example the energy bonus started in EnergyBonus.
		animationLayer.topstatusLayer = topstatusLayer;
		animationLayer.substatusLayer = substatusLayer;
		this.addChild(animationLayer,Z.kLoading.value());
		QuestLayer.animationlayer = animationLayer;
		QuestLayer.characterLayer = characterLayer;
		
		// 일단 코인부터 
		if(appDelegate.BANK_TYPE_IS_CASH == false) {
			// 코인 먼저
			T_CoinCallback(null);
		}
		// Assigned after the initial T_CoinCallback, so any animation triggered while that first
		// list is built sees this field not yet set.
		topstatusLayer.animationLayer = animationLayer;
		
		// 에너지 이벤트 확인
		SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		// The same preference is read again in SetEnergyEventLabel, SetEnergyEventMents and
		// EnergyBonus, and each does nothing when it is false.
		boolean v_energy_event = MyPrefs.getBoolean("V_ENERGY_EVENT",false);
		if(v_energy_event == true) {
			EnergyEventLabel = CCLabel.makeLabel(" ",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(14+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))-3)*appDelegate.Retina);
			EnergyEventLabel.setColor(ccColor3B.ccc3(230, 230, 230));
			EnergyEventLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			// Centred across the frame and placed 10 units below its top edge. The text is a
			// single space at this point, and SetEnergyEventLabel re-centres the label once the
			// real text is set.
			EnergyEventLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width / 2.0f) - (EnergyEventLabel.getContentSize().width / 2.0f), BgSprite4.getContentSize().height - (EnergyEventLabel.getContentSize().height) - (10.0f*appDelegate.Retina)));
			BgSprite4.addChild(EnergyEventLabel);
			// Stays hidden until a product with a bonus is selected.
			EnergyEventLabel.setVisible(false);
		}
		
		// The scheduler fires every 0.4 s and is never unscheduled here; the isLoading check
		// inside DoneLoading makes its body run only once.
		schedule("DoneLoading",0.4f);
		
		// 엑션버튼 전체 비활성화
		disable_btn();
		
		// 네트워크 상태 확인
		appDelegate.check_network_status();
		// When the network is down, the popup's default OK button calls RClosePopup, which leaves
		// the bank through CloseCallback.
		if(appDelegate.network_ok == false) {
			MakePopUpClose(null,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.bank_error));
		}
	}
	
	/**
	 * "NO" is the sentinel that hides the label; any other text is shown and re-centred. Does
	 * nothing when the event preference is false, which also keeps the null label untouched.
	 */
	public void SetEnergyEventLabel(String ments) {
		SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		boolean v_energy_event = MyPrefs.getBoolean("V_ENERGY_EVENT",false);
		if(v_energy_event == true) {
			// The literal comparison also treats a null argument as "show", so callers pass "NO"
			// explicitly to hide.
			if("NO".equals(ments))		EnergyEventLabel.setVisible(false);
			else {
				AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
				EnergyEventLabel.setString(ments);
				// Re-centring is needed because the width changes with the text; the formula
				// matches the one used when the label was created.
				EnergyEventLabel.setPosition(CGPoint.ccp((BgSprite4.getContentSize().width / 2.0f) - (EnergyEventLabel.getContentSize().width / 2.0f), BgSprite4.getContentSize().height - (EnergyEventLabel.getContentSize().height) - (10.0f*appDelegate.Retina)));
				EnergyEventLabel.setVisible(true);
			}
		}
	}
	
	
	/**
	 * Maps a product's Quantity string to the bonus shown in the label. Two string sets are
	 * checked; within each pair, either value gives the same bonus. "1" and any unlisted value
	 * hide the label.
	 */
	public void SetEnergyEventMents(String prd_id) {
		SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		boolean v_energy_event = MyPrefs.getBoolean("V_ENERGY_EVENT",false);
		if(v_energy_event == true) {
			// 아이템 확인
			if("1".equals(prd_id)) {
				SetEnergyEventLabel("NO");
			}
			else if("11".equals(prd_id) || "3300".equals(prd_id)) {
				// For example, Quantity "11" or "3300" formats the iap_bonus_energy resource with
				// 3.
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),3));
			}
			else if("39".equals(prd_id) || "12100".equals(prd_id)) {
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),7));
			}
			else if("66".equals(prd_id) || "22000".equals(prd_id)) {
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),15));
			}
			else if("143".equals(prd_id) || "49500".equals(prd_id)) {
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),30));
			}
			else if("495".equals(prd_id) || "165000".equals(prd_id)) {
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),50));
			}
			else if("880".equals(prd_id) || "330000".equals(prd_id)) {
				SetEnergyEventLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_bonus_energy),70));
			}
			else {
				// Unlisted quantities hide the label, so a stale bonus text from the previously
				// selected item is never left on screen.
				SetEnergyEventLabel("NO");
			}
		}
	}
	
	// 구매 에너지 보너스 이벤트
	public void EnergyBonus(int prd_id) {
		// The argument is appDelegate.Bank_Bonus_Energy, which Item_Selection_Callback sets from
		// the product's Quantity before buying. Both chains below are checked. Their value sets do
		// not overlap, so at most one assigns real_energy, and 0 means no bonus.
		int real_energy = 0;
		// 에너지 이벤트 확인
		SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		MyPrefs.edit();
		boolean v_energy_event = MyPrefs.getBoolean("V_ENERGY_EVENT",false);
		// The values match those in SetEnergyEventMents, so the energy granted here equals the
		// bonus the label showed: Quantity 66 or 22000 adds 15.
		if(v_energy_event == true) {
			// 아이템 확인
			if(prd_id == 11) real_energy = 3;
			else if(prd_id == 39) real_energy = 7;
			else if(prd_id == 66) real_energy = 15;
			else if(prd_id == 143) real_energy = 30;
			else if(prd_id == 495) real_energy = 50;
			else if(prd_id == 880) real_energy = 70;
			
			// 가격 값으로 확인
			if(prd_id == 3300) real_energy = 3;
			else if(prd_id == 12100) real_energy = 7;
			else if(prd_id == 22000) real_energy = 15;
			else if(prd_id == 49500) real_energy = 30;
			else if(prd_id == 165000) real_energy = 50;
			else if(prd_id == 330000) real_energy = 70;
			
			// 에너지 증가
			if(real_energy != 0) {
				// Energy is stored as a decimal string; it is parsed, increased and written back,
				// so a non-numeric St_Energy would throw NumberFormatException here.
				AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
				int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
				now_energy = now_energy + real_energy;
				appDelegate.s_status.St_Energy = String.valueOf(now_energy);
				
				Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Scroll_Item_Fix;
				// The animation starts at the point stored in appDelegate.nowPointX and nowPointY,
				// runs 0.5 s upward, and shows real_energy as its final value.
				aniItem.StartX = appDelegate.nowPointX;
				aniItem.StartY = appDelegate.nowPointY;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = real_energy;
				// Skipped when the layer has not been created.
				if(animationLayer != null) animationLayer.GoAnimation(aniItem);
			}
		}
	}
	
	
	// 스크롤 콜백
	public void SLeftCallback(Object sender) {
		// Null when no list has been built yet, for example before the first Make_Item or after
		// Make_Item took its error branch on the first call.
		if(itemscroll != null) itemscroll.left_scrollH();
	}
	
	// 스크롤 콜백
	public void SRightCallback(Object sender) {
		// Same null case as SLeftCallback.
		if(itemscroll != null) itemscroll.right_scrollH();
	}
	
	
	// IAP 셋팅 확인
	public void Check_Iap_Setting(float dt) {
		// Runs every 0.5 s from DoneLoading. It builds the list for the current bank type once the
		// store list is loaded, or after 10 failed polls. In both cases it stops polling, hides
		// the loading indicator and re-enables input.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The tab that is built follows appDelegate.BANK_TYPE_IS_CASH: false builds coin products
		// and true builds cash products.
		if(appDelegate.IAP_LIST_LOAD_APPLE_DONE == true) {
			if(appDelegate.BANK_TYPE_IS_CASH == false) Make_Item("coin");
			else Make_Item("cash");
			
			// Unscheduled by name, so the string must match this method's name exactly.
			unschedule("Check_Iap_Setting");
			appDelegate.HiddenLoading();
			enable_btn();
		}
		else {
			// 10번 시도 후에는 그대로 진행
			iap_set_load_count++;
			// Ten polls at 0.5 s is about 5 seconds. After that Make_Item runs anyway and, if the
			// load flags are still false, shows the error popup that closes the scene.
			if(iap_set_load_count >= 10) {
				if(appDelegate.BANK_TYPE_IS_CASH == false) Make_Item("coin");
				else Make_Item("cash");
				
				unschedule("Check_Iap_Setting");
				appDelegate.HiddenLoading();
				enable_btn();
			}
		}
	}
	
	
	
	// 아이템 만들기
	public void Make_Item(String mint_type) {
		// Rebuilds the scroll for one product type ("coin" or "cash"). It clears the selection,
		// removes the old scroll by its tag and empties array_data before refilling it.
		touch_item = -1;
		
		removeChildByTag(ItemScroll, true);
		
		// Cleared together with the scroll so that array_data never holds entries for items that
		// are no longer shown.
		array_data.clear();
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// Both product lists must be loaded. Otherwise nothing is built, the error popup is shown,
		// and itemscroll keeps referring to the previous, already removed layer.
		if(appDelegate.IAP_LIST_LOAD_PICTO_DONE == true && appDelegate.IAP_LIST_LOAD_APPLE_DONE == true) {
			ArrayList<CCMenuItem> array = new ArrayList<CCMenuItem>();
			// Counts only the items actually added, so tags run 0,1,2,… without gaps even when
			// products are skipped.
			int tag_index = 0;
			// Decremented before use, so the first matching product uses icon index 6, the next 5,
			// and so on; for "cash" the first icon is cash_6.png.
			int img_count = 7;
			
			// 상품 리스트를 역순으로
			for(int i = (appDelegate.Apple_IAP_Product_List.size()-1); i >=0; i--) {
				// The list is walked from last to first, so the last product in
				// Apple_IAP_Product_List appears first in the scroll.
				IAP_Data iap_data = appDelegate.Apple_IAP_Product_List.get(i);
				// A menu item is created for every product, but only those with IS_ADD set reach
				// the scroll; the rest are not attached to anything.
				CCMenuItem xMenuItem = appDelegate.item("item_bg_B.png","item_bg_B_T.png",this,"Item_Selection_Callback");
				boolean IS_ADD = false;
				// 현금구매
				if(mint_type.equals(iap_data.Type)) {
					IS_ADD = true;
					if(img_count >= 0) img_count--;
					String IconImgName = String.format("%s_%d.png", mint_type,img_count);
					
					// 이미지
					CCSprite BankSprite = appDelegate.sprite(IconImgName);
					BankSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					BankSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(BankSprite.getContentSize().width /2.0f),(xMenuItem.getContentSize().height/2.0f)-(BankSprite.getContentSize().height/2.0f) + (20.0f*appDelegate.Retina)));
					xMenuItem.addChild(BankSprite);
					
					//-------------- 아틀라스 처리 --------------//
					Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
					CCLabelAtlas get_cash_label = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8,'+');
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					// Replaces the placeholder "0" with the product's Quantity, drawn from the
					// item_number.png atlas with glyph cells 6 by 8 units, starting at '+'.
					get_cash_label.setString(iap_data.Quantity);
					get_cash_label.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					get_cash_label.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(get_cash_label.getContentSize().width /2.0f),(35.0f*appDelegate.Retina)));
					xMenuItem.addChild(get_cash_label);	
					
					// 보너스
					if(iap_data.Discount.equals("0") == false) {
						// 할인되는 금액 표시
						String discountMents = String.format("+%s%% More",iap_data.Discount);
						// Shown only when Discount is not the string "0". Discount "20" gives
						// "+20% More", because %% prints a literal percent sign. The text is drawn
						// in red just below the quantity label.
						CCLabel DiscountLabel = CCLabel.makeLabel(discountMents, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (8+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
						DiscountLabel.setColor(ccColor3B.ccc3(255, 20, 20));
						DiscountLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
						DiscountLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(DiscountLabel.getContentSize().width /2.0f),get_cash_label.getPosition().y - (DiscountLabel.getContentSize().height)-(3.3f*appDelegate.Retina)));
						xMenuItem.addChild(DiscountLabel);

					}
					
					// 가격
					String formattedString;
					SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
					// A remove-ads product that is already owned, whether by AppDelegate state or
					// by the IS_BUY_AD preference, shows the restore label instead of a price.
					if((appDelegate.isAdFreeBought() == true && iap_data.Type.equals("removead")) ||
							(MyPrefs.getBoolean("IS_BUY_AD", false) == true && iap_data.Type.equals("removead")))
						formattedString = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.restore_label);
					else {
						String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
						// Korean locales show the raw Price string followed by 원.
						if(lan.equals("ko")) formattedString = iap_data.Price + "원";
						else {
							// Other locales divide Price by 1000 and subtract 0.01, then print two
							// decimals. Price "1000" gives 0.99 and "0.99$", and "5000" gives
							// "4.99$". A non-numeric Price throws NumberFormatException.
							double _price = Double.parseDouble(iap_data.Price) / 1000d - 0.01d;
							// 소수점 둘째 자리까지 표시
							formattedString = String.format("%.2f", _price) + "$";
						}
					}
					// The price label is centred horizontally, 5 units above the item's bottom
					// edge.
					CCLabel PriceLabel = CCLabel.makeLabel(formattedString, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
					PriceLabel.setColor(ccColor3B.ccc3(0, 0, 0));
					PriceLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					PriceLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(PriceLabel.getContentSize().width /2.0f),(5*appDelegate.Retina)));
					xMenuItem.addChild(PriceLabel);
				}
			
				// Cash mode also shows the remove-ads product and the TapJoy free-cash entry, each
				// with its own image and label, even though their Type is not "cash".
				if(mint_type.equals("cash") && (iap_data.Type.equals("removead") || iap_data.ProductID.equals("TapJoy_Item"))) {
					String bankimg = "";
					// Remove-ads uses cash_add_free.png, and every other entry reaching here (the
					// TapJoy item) uses cash_free.png.
					if(iap_data.Type.equals("removead")) bankimg = "cash_add_free.png"; 
					else bankimg = "cash_free.png";
					
					// 이미지
					CCSprite BankSprite = appDelegate.sprite(bankimg);
					BankSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
					BankSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(BankSprite.getContentSize().width /2.0f),(xMenuItem.getContentSize().height/2.0f)-(BankSprite.getContentSize().height/2.0f) + (10.0f*appDelegate.Retina)));
					xMenuItem.addChild(BankSprite);
					
					// Remove-ads gets a label at y 25 plus a price or restore label at y 5. The
					// TapJoy entry gets only its free-cash label at y 5.
					if(iap_data.Type.equals("removead")) {
						// 광고 제거의 경우
						CCLabel FreeLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.adfree), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
						FreeLabel.setColor(ccColor3B.ccc3(200, 20, 0));
						FreeLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
						FreeLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(FreeLabel.getContentSize().width /2.0f),(25*appDelegate.Retina)));
						xMenuItem.addChild(FreeLabel);
						
						
						// 가격
						String formattedString;
						SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
						// Same owned/restore rule and price formatting as the main branch above,
						// so both paths show the same text for the same product.
						if((appDelegate.isAdFreeBought() == true && iap_data.Type.equals("removead")) ||
								(MyPrefs.getBoolean("IS_BUY_AD", false) == true && iap_data.Type.equals("removead")))
							formattedString = CCDirector.sharedDirector().getActivity().getResources().getString(R.string.restore_label);
						else {
							String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
							if(lan.equals("ko")) formattedString = iap_data.Price + "원";
							else {
								double _price = Double.parseDouble(iap_data.Price) / 1000d - 0.01d;
								// 소수점 둘째 자리까지 표시
								formattedString = String.format("%.2f", _price) + "$";
							}
						}
						CCLabel PriceLabel = CCLabel.makeLabel(formattedString, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
						PriceLabel.setColor(ccColor3B.ccc3(0, 0, 0));
						PriceLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
						PriceLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(PriceLabel.getContentSize().width /2.0f),(5*appDelegate.Retina)));
						xMenuItem.addChild(PriceLabel);
						
					}
					else {
						// The free-cash entry shows no price; selecting it opens TapJoy instead of
						// a purchase.
						CCLabel FreeLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.freecash), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (9+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
						FreeLabel.setColor(ccColor3B.ccc3(200, 20, 0));
						FreeLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
						FreeLabel.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width /2.0f)-(FreeLabel.getContentSize().width /2.0f),(5*appDelegate.Retina)));
						xMenuItem.addChild(FreeLabel);
					}
					
					// 무료 구매 또는 광고제거 옵션
					IS_ADD = true;
				}

				
				// The tag, the position in array and the position in array_data are assigned
				// together, which keeps the rule that the item tagged i belongs to
				// array_data.get(i).
				if(IS_ADD == true) {
					xMenuItem.setTag(tag_index);
					array.add(xMenuItem);
					array_data.add(iap_data);
					// After the loop this holds the last item added, so the first tap in
					// Item_Selection_Callback removes a buy overlay from it if one exists.
					pickItemMenu = xMenuItem;
					tag_index++;
				}
			}
			
			// 아이템 스크롤
			itemscroll = ItemScrollLayer2.MakeScroll(array, CGRect.make(30*appDelegate.Retina,54*appDelegate.Retina, 290*appDelegate.Retina, (float)(174*appDelegate.Retina)), "HOR","Bank");
			itemscroll.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			itemscroll.setPosition(appDelegate.ccp(0,0));
			itemscroll.substatusLayer = substatusLayer;
			itemscroll.topstatusLayer = topstatusLayer;
			// Added with tag ItemScroll so that Make_Item and the tab callbacks can remove it with
			// removeChildByTag.
			addChild(itemscroll,Z.kScroll.value(),ItemScroll);
		}
		else {
			// The default OK button of this popup calls RClosePopup, which also leaves the scene.
			MakePopUpClose(null,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.bank_error));
		}			
	}
	
	
	// ITEM 콜백
	public void Item_Selection_Callback(Object sender) {
		// Two-step selection. A first tap on an item moves the buy overlay to it, or opens TapJoy
		// for the free-cash item. A second tap on the same item buys, restores or opens TapJoy,
		// unless a purchase is already in progress.
		CCMenuItem item = (CCMenuItem)sender;
		// The tag is the index into array_data that Make_Item assigned.
		IAP_Data item_data = array_data.get(item.getTag());
		
		boolean IS_RETOUCH = false;
		
		// A repeat is detected by comparing tags, so after a list rebuild (touch_item reset to -1)
		// the first tap is never treated as a repeat.
		if(touch_item == item.getTag()) IS_RETOUCH = true;
		
		touch_item = item.getTag();
		
		// 사운드
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(IS_RETOUCH == false) {
			if(pickItemMenu != null ) {
				// Removing by ITEM_TAG does nothing when the previous item has no overlay, for
				// example the TapJoy entry or a freshly built list.
				pickItemMenu.removeChildByTag(ITEM_TAG, true);
			}
			appDelegate.topstatuslayer = topstatusLayer;
			
			// The TapJoy entry opens its offer screen directly and hides the energy label; it
			// never gets a buy overlay.
			if(item_data.ProductID.equals("TapJoy_Item")) {
				appDelegate.ShowTapJoy();
				SetEnergyEventLabel("NO");
			}
			else {
				CCSprite BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
				BuyBGSprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				BuyBGSprite.setPosition(CGPoint.ccp(0.0f, 0.0f));
				
				String buy_img ="";
				SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
				// An owned remove-ads product shows done_n.png, and its second tap restores
				// instead of buying; every other product shows btn_buy_n.png.
				if((appDelegate.isAdFreeBought() == true && item_data.Type.equals("removead")) ||
						(MyPrefs.getBoolean("IS_BUY_AD", false) == true && item_data.Type.equals("removead")))	buy_img = "done_n.png";
				else buy_img = "btn_buy_n.png";
				
				CCSprite BuySprite = appDelegate.sprite(buy_img);
				BuySprite.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
				BuySprite.setPosition(CGPoint.ccp((BuyBGSprite.getContentSize().width/2.0f)-(BuySprite.getContentSize().width/2.0f),(BuyBGSprite.getContentSize().height/2.0f)-(BuySprite.getContentSize().height/2.0f)));
				BuyBGSprite.addChild(BuySprite);
				// The overlay is a child of the item with z and tag ITEM_TAG. It covers the item
				// from (0,0), with the buy image centred on it.
				item.addChild(BuyBGSprite,ITEM_TAG,ITEM_TAG);
				
				// 에너지 이벤트
				SetEnergyEventMents(item_data.Quantity);
			}
		}
		else {
			// 다시 누르면 구매 진행
			if(appDelegate.IAP_BUSY == false) {
				
				// On the second tap, the TapJoy entry simply reopens the offer screen.
				if(item_data.ProductID.equals("TapJoy_Item")) {
					appDelegate.topstatuslayer = topstatusLayer;
					appDelegate.ShowTapJoy();
				}
				else {
					appDelegate.topstatuslayer = topstatusLayer;
					
					SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
					if((appDelegate.isAdFreeBought() == true && item_data.Type.equals("removead")) ||
							(MyPrefs.getBoolean("IS_BUY_AD", false) == true && item_data.Type.equals("removead"))) {
						// Owned remove-ads goes through restore instead of a purchase, with
						// restore_msg shown by go_restore_inapp.
						appDelegate.IS_RESTORE_TOUCH = true;
						appDelegate.go_restore_inapp(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.restore_msg));
					}
					else {
						// IAP_BUSY must be set before start_iap_loading, which does nothing unless
						// it is true. The purchase code clears it when it finishes, and
						// stop_iap_loading waits for that.
						appDelegate.IAP_BUSY = true;
						appDelegate.iap_type = AppDelegate.IAPType.MINE;
						// The Quantity is kept here so that stop_iap_loading can pass it to
						// EnergyBonus after a successful purchase. It must parse as an int, or
						// this tap throws.
						appDelegate.Bank_Bonus_Energy = Integer.parseInt(item_data.Quantity);
						appDelegate.BuyIAP_New(item_data.ProductID);
						start_iap_loading();
					}
				}
			}
			else MakePopUp(null,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_later));
		}
		
		// Updated on every tap, so the next first tap removes the overlay from this item.
		pickItemMenu = item;
	}
	
	
	
	// TNK 콜백 확인
	public void Check_TapJoy(float dt) {
		// Runs every second from the constructor. While points are pending it asks AppDelegate to
		// adjust them, and when cash has arrived it credits it once and stops.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SharedPreferences MyPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		// 대기 포인트가 있는 상태라면 TNK 데이터를 보정한다.
		int tnk_point = MyPrefs.getInt("TNK_POINT", 0);
		// TNK_POINT is the pending-point count in MyPrefsFile; a missing key reads as 0, which
		// skips the adjustment.
		if(tnk_point > 0) appDelegate.tnk_adjust_point();

		
		if(appDelegate.GET_CASH_FROM_TAPJOY == true) {
			// 받은 캐시 알림
			String temp = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.tapjoy_getcash),appDelegate.TapJoy_Cash);
			appDelegate.ToastMsg(temp);
			
			// Cash is stored as a decimal string; the TapJoy amount is added and the result is
			// saved at once through data_save_witout_network.
			int cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
			cash = cash + appDelegate.TapJoy_Cash;
			appDelegate.s_money.Mo_Cash = String.valueOf(cash);
			topstatusLayer.UpdateCash();
			appDelegate.data_save_witout_network(false);
			
			// 대기 포인트를 감소 시켜준다.
			SharedPreferences.Editor editor = MyPrefs.edit();
			int tnk_point_after = MyPrefs.getInt("TNK_POINT", 0);
			// The pending count drops by the amount credited and is clamped at 0: 50 pending with
			// 30 credited leaves 20, and 80 credited leaves 0.
			tnk_point_after = tnk_point_after - appDelegate.TapJoy_Cash;
			if(tnk_point_after < 0) tnk_point_after = 0;
			editor.putInt("TNK_POINT", tnk_point_after);
			editor.commit();
			
			// GET_DONE_TAPJOY is set here and then cleared by the check just below in the same
			// tick, so it does not carry over to the next scene.
			appDelegate.GET_CASH_FROM_TAPJOY = false;
			appDelegate.GET_DONE_TAPJOY = true;
			unschedule("Check_TapJoy");
		}
		
		// 완료되면 확인 중단
		if(appDelegate.GET_DONE_TAPJOY == true) {
			// Also ends polling when other code sets GET_DONE_TAPJOY without any cash arriving,
			// and resets the flag for the next use.
			unschedule("Check_TapJoy");
			appDelegate.GET_DONE_TAPJOY = false;
		}
	}
	
	
	
	// 어로우 화면처리
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr,AppDelegate.ItemScroll_ArrowType arrow_type) {
		// 왼쪽 화살표
		if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT) {
			// 스크롤이 되지 않음
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				// arrow_type gives the baseline: AT_LEFT disables previous, AT_RIGHT disables
				// next, AT_MIDDLE leaves both normal, AT_NONE disables both. A scroll_left or
				// scroll_right value swaps that side for its clicked sprite, for example AT_LEFT
				// with scroll_right shows previous disabled and next clicked.
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			// 왼쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			// 오른쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		// 오른쪽 화살표
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT) {
			// 스크롤이 되지 않음
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				// At the right end, next is disabled and previous is normal unless previous is
				// being clicked.
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			// 왼쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			// 오른쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		// 양쪽 화살표
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE) {
			// 스크롤이 되지 않음
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				// In the middle, both arrows are normal except the side currently being clicked.
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			// 왼쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			// 오른쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE) {
			// 스크롤이 되지 않음
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none) {
				// With no scrolling possible, both arrows show disabled unless one is being
				// clicked.
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			// 왼쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left) {
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			// 오른쪽으로 스크롤
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right) {
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}
		}
	}
	
	
	
	// 로딩 완료
	public void DoneLoading(float dt) {
		// 텍스쳐 캐쉬 제거 
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// Clears textures that are no longer referenced before the bank textures take over.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// isLoading turns true on the first tick, so later ticks of the still-scheduled timer only
		// clear the texture cache.
		if(isLoading == false) {
			LoadingSprite.setVisible(false);
			isLoading = true;
			enable_btn();
			
			// The enable_btn just before is followed at once by disable_btn, so input stays off
			// until Check_Iap_Setting builds the list and enables it.
			iap_set_load_count = 0;
			disable_btn();
			schedule("Check_Iap_Setting",0.5f);
			appDelegate.ShowLoading();
			
			// itemscroll is non-null here only if the constructor's T_CoinCallback built a list;
			// in cash mode it is still null until Check_Iap_Setting runs.
			if(itemscroll != null) {
				// Four or fewer items give AT_NONE (both arrows disabled). Six items give AT_LEFT
				// (previous disabled, next normal).
				if(itemscroll.item_num <= 4) {
					Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
					itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
				}
				else {
					Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
					itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
				}
			}
			// The ad is shown here and hidden again by start_iap_loading and CloseCallback.
			appDelegate.showAd();
			
			// 퀘스트 시작
			QuestLayer.Go_Roop();
		}
	}
	
	
	// 기능 버튼
	public void setFuncButton () {
		// Builds two overlapping tab menus at the same positions (x 9 and x 170, y 229.4). Menu1
		// shows the cash tab in its _n image and the coin tab in its _c image; Menu2 is the
		// reverse.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// 유료
		CCMenuItem CT_FoodMenuItem = appDelegate.item("tap_cash_n.png","tap_cash_c.png",this,"T_CashCallback");
		CT_FoodMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CT_FoodMenuItem.setPosition(CGPoint.ccp(9.0f*appDelegate.Retina,229.4f*appDelegate.Retina));
		
		// 무료 
		CCMenuItem CT_BervMenuItem = appDelegate.item("tap_coin_c.png","tap_coin_n.png",this,"T_CoinCallback");
		CT_BervMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CT_BervMenuItem.setPosition(CGPoint.ccp(170.0f*appDelegate.Retina,229.4f*appDelegate.Retina));
		
		// Menu1 is visible by default, with touch on; Menu2 is hidden with touch off below.
		BankTitleMenu1 = CCMenu.menu(CT_FoodMenuItem,CT_BervMenuItem);
		BankTitleMenu1.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BankTitleMenu1.setPosition(appDelegate.ccp(0,0));
		this.addChild(BankTitleMenu1,Z.kNormal.value());
		
		// 메뉴 메뉴2
		// 유료
		CCMenuItem CT_FoodMenuItem2 = appDelegate.item("tap_cash_c.png","tap_cash_n.png",this,"T_CashCallback");
		CT_FoodMenuItem2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CT_FoodMenuItem2.setPosition(CGPoint.ccp(9.0f*appDelegate.Retina,229.4f*appDelegate.Retina));
		
		// 무료 
		CCMenuItem CT_BervMenuItem2 = appDelegate.item("tap_coin_n.png","tap_coin_c.png",this,"T_CoinCallback");
		CT_BervMenuItem2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CT_BervMenuItem2.setPosition(CGPoint.ccp(170.0f*appDelegate.Retina,229.4f*appDelegate.Retina));
	
		BankTitleMenu2 = CCMenu.menu(CT_FoodMenuItem2,CT_BervMenuItem2);
		BankTitleMenu2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		BankTitleMenu2.setPosition(appDelegate.ccp(0,0));
		this.addChild(BankTitleMenu2,Z.kNormal.value());
		
		// Hidden and non-touchable until setTapType selects the coin tab.
		BankTitleMenu2.setVisible(false);
		BankTitleMenu2.setIsTouchEnabled(false);
	}
	
	
	/**
	 * Plays the tab sound. BT_CASH shows and enables Menu1, BT_COIN shows and enables Menu2, and
	 * the other menu is hidden with touch off.
	 */
	public void setTapType(AppDelegate.Bank_Tap mode) {
		// 탭 전환 사운드
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press2);
		if(mode == AppDelegate.Bank_Tap.BT_CASH) {
			BankTitleMenu1.setVisible(true);
			BankTitleMenu1.setIsTouchEnabled(true);
			
			BankTitleMenu2.setVisible(false);
			BankTitleMenu2.setIsTouchEnabled(false);
		}
		else if(mode == AppDelegate.Bank_Tap.BT_COIN) {
			BankTitleMenu1.setVisible(false);
			BankTitleMenu1.setIsTouchEnabled(false);
			
			BankTitleMenu2.setVisible(true);
			BankTitleMenu2.setIsTouchEnabled(true);
		}
	}
	
	
	// 유료 처리
	public void T_CashCallback(Object sender) {
		// Rebuilds the list for cash products, then resets the arrows with the same item-count
		// rule as DoneLoading and shows the cash sub-title.
		removeChildByTag(ItemScroll, true);
		Make_Item("cash");
		if(itemscroll != null) {
			// With itemscroll still pointing at a removed layer after a failed Make_Item, this
			// reads that older layer's item_num.
			if(itemscroll.item_num <= 4) {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
		}
		// setTapType plays a sound, which also happens when this runs from the constructor.
		setTapType(AppDelegate.Bank_Tap.BT_CASH);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.cash_sub_ments));
		// The sub-title is re-centred after the text change, 65 units up.
		SubTitleLabel.setPosition(appDelegate.ccp((BgSprite.getContentSize().width / 2.0f) - (SubTitleLabel.getContentSize().width / 2.0f)+(2*appDelegate.Retina), 65*appDelegate.Retina));
		
	}
	
	// 무료 처리
	public void T_CoinCallback(Object sender) {
		// Also called by the constructor with a null sender when the bank type is coin, so it runs
		// before the scene is fully wired.
		removeChildByTag(ItemScroll, true);
		Make_Item("coin");
		if(itemscroll != null) {
			if(itemscroll.item_num <= 4) {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_NONE);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
			}
			else {
				Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,AppDelegate.ItemScroll_ArrowType.AT_LEFT);
				itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
			}
		}
		setTapType(AppDelegate.Bank_Tap.BT_COIN);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		SubTitleLabel.setString(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.coin_sub_ments));
		SubTitleLabel.setPosition(appDelegate.ccp((BgSprite.getContentSize().width / 2.0f) - (SubTitleLabel.getContentSize().width / 2.0f)+(2*appDelegate.Retina), 65*appDelegate.Retina));
	}
	
	// 닫기 만들기
	public void setCloseButton () {
		// Both items call CloseCallback. The second item's close_bg.png is placed slightly lower
		// and to the left (296, 254) of the close button (307, 260).
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		CCMenuItem CloseMenuItem = appDelegate.item("btn_close1_n.png", "btn_close1_c.png", this,"CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CloseMenuItem.setPosition(CGPoint.ccp(307.0f*appDelegate.Retina, 260.0f*appDelegate.Retina));
		
		CCMenuItem CloseMenuItem2 = appDelegate.item("close_bg.png","close_bg.png", this, "CloseCallback");
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CloseMenuItem2.setPosition(CGPoint.ccp((float)((296)*appDelegate.Retina), (float)((254)*appDelegate.Retina)));
				
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		CloseMenu.setPosition(appDelegate.ccp(0,0));
		this.addChild(CloseMenu,Z.kNormal.value());
	}

	
	// 이전으로 버튼 콜백
	public void CloseCallback(Object sender) {
		// Only the first call acts; later calls return without effect because enter_scene stays
		// true.
		if(enter_scene == false) {
			enter_scene = true;
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			appDelegate.hiddenAd();
			appDelegate.HiddenLoading();
			
			
			// Returning to a pushed scene keeps it alive, so its status bar is refreshed before
			// the pop to show the new cash, coin, star and energy values.
			if(IS_FROM_TOP == true) {
				// 현재 씬을 제거
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				prevSceneUpdate();

				
				CCDirector.sharedDirector().popScene();
			}
			else {
				// The layers' schedules are stopped and the layers removed before switching
				// scenes. Any exception, for example itemscroll still being null, ends this
				// teardown early, and the scene switch below still runs.
				try {
					CCTextureCache.sharedTextureCache().removeUnusedTextures();
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();
					itemscroll.unscheduleAllSelectors();

					this.removeChild(topstatusLayer, true);
					this.removeChild(substatusLayer, true);
					this.removeChild(characterLayer, true);
					this.removeChild(itemscroll, true);
					this.removeChild(QuestLayer, true);
					this.removeChild(animationLayer, true);
					this.unscheduleAllSelectors();
					this.cleanup();
				}
				catch (Exception e) {
				}
				
				// A new scene replaces this one, so this scene is not kept on the director's
				// stack.
				if(IS_FROM_MAIN == true) CCDirector.sharedDirector().replaceScene(new MainScene());
				else CCDirector.sharedDirector().replaceScene(new MenuScene());
			}
			
			// The close sound plays after the scene change has been requested.
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	// 이전씬 데이터 업데이트
	public void prevSceneUpdate() {
		// Matches by exact class with ==, so a subclass of a listed scene, or any unlisted scene,
		// gets no refresh. Each branch calls the same four status updates on that scene's
		// topstatusLayer.
		if(prevScene != null) {
			if(prevScene.getClass() == MailBoxScene.class) {
				MailBoxScene xScene = (MailBoxScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == HomeScene.class) {
				HomeScene xScene = (HomeScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == HomeUpgradeScene.class) {
				HomeUpgradeScene xScene = (HomeUpgradeScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == HomeChangeClothScene.class) {
				HomeChangeClothScene xScene = (HomeChangeClothScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == ActingScene.class) {
				ActingScene xScene = (ActingScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == BeautyScene.class) {
				BeautyScene xScene = (BeautyScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == ShopScene.class) {
				ShopScene xScene = (ShopScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == ShopClothScene.class) {
				ShopClothScene xScene = (ShopClothScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == FoodScene.class) {
				FoodScene xScene = (FoodScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == CompanyScene.class) {
				CompanyScene xScene = (CompanyScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == CompanyAuditionScene.class) {
				CompanyAuditionScene xScene = (CompanyAuditionScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == MyBookScene.class) {
				MyBookScene xScene = (MyBookScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == MainScene.class) {
				MainScene xScene = (MainScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == PresentScene.class) {
				PresentScene xScene = (PresentScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == MenuScene.class) {
				MenuScene xScene = (MenuScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == MyBookProfileScene.class) {
				MyBookProfileScene xScene = (MyBookProfileScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
			else if(prevScene.getClass() == MyBookFriendScene.class) {
				MyBookFriendScene xScene = (MyBookFriendScene)prevScene;
				xScene.topstatusLayer.UpdateCash();
				xScene.topstatusLayer.UpdateCoin();
				xScene.topstatusLayer.UpdateStar();
				xScene.topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
			}
		}
	}
	
	
	
	// close 모드 팝업 만들기
	public void MakePopUpClose(CCMenu PopUpBtn,String text) {
		// Shows a popup whose default OK button calls RClosePopup, which leaves the bank. A button
		// menu passed in replaces the default, and the caller then supplies its callbacks.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 
		// 팝업창 
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(false);
		
		// The default OK menu is centred on the popup horizontally, shifted left by half of 143
		// units, and placed 50 units below its centre.
		if(PopUpBtn == null) {
			// 버튼
			CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this,"RClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			CloseItem.setPosition(CGPoint.ccp(0, 0));
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			popupMenu.setPosition(appDelegate.ccp_reverse(((popup.getContentSize().width - appDelegate.Width_Gap) / 2) - (CloseItem.getContentSize().width / 2) - (143*appDelegate.Retina)/2, ((popup.getContentSize().height) / 2) - (CloseItem.getContentSize().height / 2) - (50*appDelegate.Retina)));
			popup.addChild(popupMenu);
		}
		else popup.addChild(PopUpBtn);
		
		// 텍스트
		int adjust_font = 0;
		// Shorter text gets a bigger font: 50 or more characters add 0, 40–49 add 1, 20–39 add 2,
		// and under 20 add 3. A 30-character message is drawn at 12 + 2 + font_adjust units.
		if(text.length() >= 50) adjust_font = 0;
		else if(text.length() >= 40 && text.length() < 50) adjust_font =1;
		else if(text.length() >= 20 && text.length() < 40) adjust_font = 2;
		else adjust_font = 3;
		
		// 메시지 label과 버튼 처리
		String textStr = appDelegate.Get_Trans_Ments(text,220*appDelegate.Retina ,(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		// The message is wrapped by Get_Trans_Ments for a 220-unit width, then drawn centred in a
		// 220 by 64 box at the popup's centre.
		CCLabel Textlabel = CCLabel.makeLabel(textStr,CGSize.make(220*appDelegate.Retina,64*appDelegate.Retina),
				CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		Textlabel.setPosition(appDelegate.ccp_reverse(((popup.getContentSize().width - appDelegate.Width_Gap) / 2) - (Textlabel.getContentSize().width / 2) -(143*appDelegate.Retina)/2, ((popup.getContentSize().height) / 2) - (Textlabel.getContentSize().height / 2)));
		popup.addChild(Textlabel);
			
		// z-order and tag 10000 put the popup above every layer except the side bars, and let the
		// close callbacks remove it by that tag.
		addChild(popup,10000,10000);
			
		// Input stays off until the popup's button re-enables it.
		disable_btn();
	}
	
	// 팝업 종료
	public void RClosePopup(Object sender) {
		// 사운드
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		// Removes the popup and re-enables input, then leaves the scene through CloseCallback; the
		// enter_scene guard makes a second close tap harmless.
		removeChildByTag(10000, true);
		
		enable_btn();
		
		CloseCallback(null); 
	}
	
	
	// 팝업 만들기
	public void MakePopUp(CCMenu PopUpBtn,String text) {
		// Same layout and font rule as MakePopUpClose, but the default OK button calls ClosePopup,
		// which only dismisses the popup.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 
		// 팝업창 
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(false);
		
		if(PopUpBtn == null) {
			// 버튼
			CCMenuItem CloseItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this,"ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			CloseItem.setPosition(CGPoint.ccp(0, 0));
			CCMenu popupMenu = CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
			popupMenu.setPosition(appDelegate.ccp_reverse(((popup.getContentSize().width - appDelegate.Width_Gap) / 2) - (CloseItem.getContentSize().width / 2) - (143*appDelegate.Retina)/2, ((popup.getContentSize().height) / 2) - (CloseItem.getContentSize().height / 2) - (50*appDelegate.Retina)));
			popup.addChild(popupMenu);
		}
		else popup.addChild(PopUpBtn);
		
		// 텍스트
		int adjust_font = 0;
		if(text.length() >= 50) adjust_font = 0;
		else if(text.length() >= 40 && text.length() < 50) adjust_font =1;
		else if(text.length() >= 20 && text.length() < 40) adjust_font = 2;
		else adjust_font = 3;
		
		// 메시지 label과 버튼 처리
		String textStr = appDelegate.Get_Trans_Ments(text,220*appDelegate.Retina ,(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		CCLabel Textlabel = CCLabel.makeLabel(textStr,CGSize.make(220*appDelegate.Retina,64*appDelegate.Retina),
				CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		Textlabel.setPosition(appDelegate.ccp_reverse(((popup.getContentSize().width - appDelegate.Width_Gap) / 2) - (Textlabel.getContentSize().width / 2) -(143*appDelegate.Retina)/2, ((popup.getContentSize().height) / 2) - (Textlabel.getContentSize().height / 2)));
		popup.addChild(Textlabel);
			
		addChild(popup,10000,10000);
			
		disable_btn();
	}
	
	// 팝업 종료
	public void ClosePopup(Object sender) {
		// 사운드
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		// Only removes the tag-10000 popup and restores input; the scene stays open.
		removeChildByTag(10000, true);
		
		enable_btn();
	}
	
	
	// IAP 로딩 시작
	public void start_iap_loading() {
		
		// Acts only while IAP_BUSY is true, which Item_Selection_Callback sets just before calling
		// it. It hides the ad, may show the loading indicator, and starts polling for the end of
		// the purchase.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if(appDelegate.IAP_BUSY == true) {
			appDelegate.hiddenAd();
			
			// SKT, LGT 스토어와 SK 망에서는 로딩 표시 안 함
			if(appDelegate.target_store != AppDelegate.StoreType.SKT
					&& appDelegate.target_store != AppDelegate.StoreType.LGT_AL
					&& KoreaInApp.isSK_MobileNetwork() == false) {
				// The loading indicator is skipped for the SKT and LGT_AL stores and on the SK
				// mobile network.
				appDelegate.ShowLoading();
			}
			
			// 구매 완료 확인
			schedule("stop_iap_loading", 0.3f);
		}
	}
	
	
	
	
	// IAP 로딩 종료
	public void stop_iap_loading(float dt) {
		// Runs every 0.3 s after a purchase starts. Once IAP_BUSY is false it restores the ad,
		// hides loading, stops polling and, on success, grants bonus energy. The data is saved on
		// every tick, both while waiting and after.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if(appDelegate.IAP_BUSY == false) {
			appDelegate.showAd();
			appDelegate.HiddenLoading();
			unschedule("stop_iap_loading");
			
			if(appDelegate.IAP_SUCESS == true) {
				// 구매 사운드
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
				
				// Uses the Quantity saved in Bank_Bonus_Energy before the purchase; EnergyBonus
				// adds nothing when the event is off or the value is not listed.
				EnergyBonus(appDelegate.Bank_Bonus_Energy);
				
				// After a non-consumable purchase the cash list is rebuilt, so the remove-ads
				// entry switches to the restore label, and the flag is cleared.
				if(appDelegate.BUY_NON_CONSUMABLE == true) {
					Make_Item("cash");
					appDelegate.BUY_NON_CONSUMABLE = false;
				}
				
				// Cleared so that a later purchase that fails does not replay this success.
				appDelegate.IAP_SUCESS = false;
			}
			enable_btn();
		}
		appDelegate.data_save_witout_network(false);
	}
	
	
	// 모든 버튼 처리
	public void enable_btn() {
		// Turns on input for the tab menus, close menu, item scroll, character layer and its
		// HompiMenu, and the top status bar. It also marks the quest layer as not busy, so quest
		// work and player input resume together.
		if(QuestLayer != null) QuestLayer.IS_BUSY = false; 
		
		if(BankTitleMenu1 != null) BankTitleMenu1.setIsTouchEnabled(true);
		if(BankTitleMenu2 != null) BankTitleMenu2.setIsTouchEnabled(true);
		if(CloseMenu != null) CloseMenu.setIsTouchEnabled(true);
		if(itemscroll != null) itemscroll.setIsTouchEnabled(true);
		if(characterLayer != null) characterLayer.setIsTouchEnabled(true);
		
		if(characterLayer.HompiMenu != null) characterLayer.HompiMenu.setIsTouchEnabled(true);
		if(topstatusLayer != null)		topstatusLayer.enableMenuBtn();
		
	}
	
	
	// 모든 버튼 처리
	public void disable_btn() {
		// The mirror of enable_btn: the same nodes are switched off and the quest layer is marked
		// busy. Callers pair it with enable_btn around loading, purchasing and popups.
		if(QuestLayer != null) QuestLayer.IS_BUSY = true;
		
		if(BankTitleMenu1 != null) BankTitleMenu1.setIsTouchEnabled(false);
		if(BankTitleMenu2 != null) BankTitleMenu2.setIsTouchEnabled(false);
		if(CloseMenu != null) CloseMenu.setIsTouchEnabled(false);
		if(itemscroll != null) itemscroll.setIsTouchEnabled(false);
		if(characterLayer != null) characterLayer.setIsTouchEnabled(false);
		
		if(characterLayer.HompiMenu != null) characterLayer.HompiMenu.setIsTouchEnabled(false);
		if(topstatusLayer != null)		topstatusLayer.disableMenuBtn();
	}
	
}
