/*
 * Shows a movie-book profile page as a cocos2d scene, either for the local player (no-argument
 * constructor) or for a friend (Friend constructor), reading the data it shows from the
 * AppDelegate application object. Both constructors lay out the name bar, character, stats box, a
 * random NPC line, the status message, and the top status, quest and animation layers. On the
 * player page the star name and status message can be edited, and the profile can be shared. On a
 * friend page the player can like the friend (which leads to a lottery), pick up free coins and
 * send a message. Popups are added under tag 10000 and removed by that tag, with disable_btn and
 * enable_btn gating the menus meanwhile. Every exit callback is guarded by enter_scene and clears
 * appDelegate.mybookprofilescene.
 */
package com.galrivel.MovieStar;

import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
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
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Level;
import com.flurry.android.FlurryAgent;
import org.cocos2d.sound.SoundEngine;
import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.Event_Level;
import com.galrivel.MovieStar.AppDelegate.Face_Type;
import com.galrivel.MovieStar.data.profile_npc_ment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import org.cocos2d.types.CGSize;
import android.content.Context;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCSequence;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.nodes.CCLabelAtlas;
import com.galrivel.MovieStar.data.Movie;
import android.os.Build;
import org.cocos2d.nodes.CCTextureCache;

/**
 * Profile page for one friend, built entirely in the constructor from the given Friend and the
 * shared AppDelegate state.
 *
 * Scene built around ProfileBox. setNPCMents fills it with an NPC line chosen for either the
 * player or the friend held in now_friend.
 *
 * Scene part for the profile box (star, acting, attraction, trophy counts and per-genre movie
 * bars) and for committing edits of the star name or the status message.
 */
public class MyBookProfileScene  extends CCScene
{
	/**
     * Draw order for addChild; a higher value draws above a lower one, so the profile box at kTTop
     * (6) sits over everything up to kLoading (5).
     */
	// Z order
	public enum Z{
		kBg(0),
		kScroll(1),
		kNormal(2),
		kMember(3),
        kTop(4),
        kLoading(5),
        kTTop(6),
        kTTop2(7),
        ;

        private final int value;
        public int value() { return value; }
        private Z (int value) { this.value = value;}
	}
	
	/**
	 * Status layer of the scene underneath. CloseCallback refreshes its cash, coin, star and
	 * energy before popping back, and Friend_DamCallback passes it on to the next MyBookScene.
	 */
	public TopStatusLayer before_topstatusLayer;
    
	/**
	 * True when the player's own constructor built the page and false for a friend page.
	 * CloseCallback uses it to choose between replacing this scene with MainScene and popping back
	 * to the scene underneath.
	 */
	public boolean IS_MAIN_ME;
	
	/**
	 * Read by Close_Lottery: when it holds a MyBookFriendScene, that scene's status layer gets the
	 * new cash and coin totals after a lottery prize is paid.
	 */
	public CCScene 																												prevScene;
	/**
	 * Latch set by the first exit callback. A second tap on Close, Dam or Friends then does
	 * nothing, so two scene transitions cannot start before the director swaps scenes.
	 */
	public boolean enter_scene = false;
    
	public boolean isLoading;
	public CCSprite LoadingSprite;
	/**
	 * Friend list scene to notify on close. CloseCallback calls its refresh_Friend_Like so the
	 * like state shown there matches what was changed here, and Friend_DamCallback hands it on to
	 * MyBookScene.
	 */
	public MyBookFriendScene mybookfriend;
    
    CCSprite BgSprite;
    public CCSprite MovieTopBg2Sprite;
    public CCSprite NameStarSprite;
    public CCLabel star_title;
    public CCLabel star_name;
    public CCSprite ProfileName;
    /**
     * Tells EditTextDoneDo which field the shared edit text belongs to. EditCallback sets it to
     * true for the star name. It stays false while the status message is being edited.
     */
    public boolean isNameEdit;
	public CCMenuItem FPresentMenuItem;
	/**
	 * Player-only Dam/Profile/Friends menu. Only setFuncButton assigns it, so it stays null on a
	 * friend page, and enable_btn and disable_btn skip it there.
	 */
	public CCMenu FuncMenu;
	/**
	 * Friend-page menu holding Dam, Profile and the send-message button. The message popup code
	 * toggles its touch directly, because enable_btn and disable_btn do not cover it.
	 */
	public CCMenu Friend_FuncMenu;
	
	/**
	 * Close button menu created by setCloseButton. disable_btn turns its touch off while a popup
	 * or edit field is open.
	 */
	public CCMenu CloseMenu;
    public CCMenuItem EditMenuItem;
    public CCMenu EditMenu;
    /**
     * Share button menu. It is only created by the player constructor when POSTING_FUNC is 1,
     * otherwise it stays null, which ClosePopup checks.
     */
    CCMenu PostingMenu;	
		
	//Top Status Data
	public TopStatusLayer topstatusLayer;
    public CCSprite status_bgSprite;
    public CCLabel MentsTitleLabel;
    public CCLabel MentsLabel;
    /**
     * Edit button for the status message. Its x is recomputed from the label widths whenever the
     * message changes.
     */
    public CCMenuItem EditMentMenuItem;
    public CCMenu EditMentMent;
    /**
     * Stats box built by setProfile or setProfile_friend. setNPCMents adds the NPC face, line and
     * bottom bar into it, so the box has to exist before setNPCMents runs.
     */
    public   CCSprite               ProfileBox;
    /**
     * Text-field background shown in place of the status title and label while the message is
     * being edited.
     */
    public CCSprite ments_bg_Sprite;
    
    public QuestCheckLayer QuestLayer;
	
	public AnimationLayer 																									animationLayer;
    public QuestGuideLayer questGuideLayer;
	
	public int KewUP_Adjust;
	/**
	 * Holds whether the last lottery prize is paid in cash (true) or coin (false). Close_Lottery
	 * picks the currency from it.
	 */
	boolean 																																	IS_LOTTERY_WIN;
	CCMenu LotterypopupMenu;
	/**
	 * Prize icon in the lottery result popup. It stays null until a prize is shown, and
	 * delayClose_Lottery checks for null before hiding it.
	 */
	CCSprite MoneySprite;
	CCLabel    																												Moneylabel;
	/**
	 * Drum sprite that loops between Confirm_lottery and Result_Lottery. Result_Lottery stops its
	 * actions and hides it.
	 */
	CCSprite animatingRobot;
	
	/**
	 * Amount drawn by Result_Lottery and paid out by Close_Lottery. Zero means nothing is paid.
	 */
	int 																																			lottery_money;
	Bitmap screenshot;
	/**
	 * Text of the message most recently sent through SendMessagePopup, kept after the edit field
	 * is cleared.
	 */
	public String zMessage;
	// 메시지를 받을 친구
	public   Friend                 now_friend;
    
    /**
     * YES when the friend can be liked now; any other value shows the greyed button instead. It is
     * set from the matching Friend_Like entry and defaults to NO.
     */
    String LIKE_ENABLE;
    CCLabel LikeItLabel;
	CCMenu LikeitBtn;
	CCMenu DisableLikeitBtn;
	
	public static final int UITEXTVIEW_TAG = 100;
	public static final int UITEXTFIELD_NAME_TAG = 102;
	public static final int UITEXTFIELD_MENT_TAG = 103;
	
	
	/**
	 * Read before clearing app.KEYBOARD_BUSY at the end of an edit and when the message popup
	 * closes; while false, that flag is left as it is.
	 */
	public boolean IS_UP;
    
    /**
     * Set to true when the message popup is opened from the friend menu, and false when the friend
     * page is built.
     */
    public boolean IS_POST_MAIL;
	/**
	 * Builds the player's own page from AppDelegate state: current level, character name, status
	 * message, home level and selected area. It registers itself in appDelegate.mybookprofilescene
	 * for callers that only hold the delegate. Order matters: setProfile creates ProfileBox before
	 * setNPCMents fills it, and topstatusLayer exists before animationLayer is linked to it.
	 */
	public MyBookProfileScene()
	{
		AppDelegate appDelegate =(AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.setScaleNode(this);
	
		//黒い帯
		if(appDelegate.Show_Black_Side)
		{
			CCSprite LeftSprite = appDelegate.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
			LeftSprite.setPosition(appDelegate.ccp(0-LeftSprite.getContentSize().width,0));
			addChild(LeftSprite,9999999);
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH,0));
			addChild(RightSprite,9999999);	
		}
		IS_MAIN_ME = true;
 
		// Registering here lets delegate-side code reach this scene. Each exit path sets this back
		// to null.
		appDelegate.mybookprofilescene = this;
		//背景
		BgSprite = appDelegate.sprite("top10_bg.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(appDelegate.ccp(0,0));
		addChild(BgSprite, Z.kBg.value());
		
		CCSprite MovieTopBgSprite = appDelegate.sprite("moviebook_pro_background.png");
		MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBgSprite.setPosition(appDelegate.ccp(0,-3*appDelegate.Retina));
		// The large frame sits at kTop, above the background (kBg) and the character layer
		// (kNormal). The name bar and status box are its children, so their coordinates are
		// relative to it.
		addChild(MovieTopBgSprite, Z.kTop.value());
		
		MovieTopBg2Sprite = appDelegate.sprite("movie_book_name_top.png");
		MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f*appDelegate.Retina,216*appDelegate.Retina));
		MovieTopBgSprite.addChild(MovieTopBg2Sprite);
		
		//星画像
		String star_icon_name = String.format("%s.png",appDelegate.Now_Level.itemid);
		NameStarSprite = appDelegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0,0));
		NameStarSprite.setPosition(CGPoint.ccp(4*appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height/2 - NameStarSprite.getContentSize().height/2));
		MovieTopBg2Sprite.addChild(NameStarSprite);
		// If no string resource has the lowercased name, getIdentifier returns 0 and the getString
		// call below throws Resources.NotFoundException.
		int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(appDelegate.Now_Level.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		star_title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		star_title.setColor(ccColor3B.ccc3(60, 60,60));
		star_title.setAnchorPoint(CGPoint.ccp(0,0));
		star_title.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x+NameStarSprite.getContentSize().width+6*appDelegate.Retina,6*appDelegate.Retina));
		MovieTopBg2Sprite.addChild(star_title);
		
		// The character name goes through Get_My_Name with a 90*Retina width and a 15*Retina size
		// before becoming the label text. EditTextDoneDo uses the same arguments when the name
		// changes.
		star_name = CCLabel.makeLabel(appDelegate.Get_My_Name(appDelegate.s_chracter.name,90*appDelegate.Retina,15*appDelegate.Retina),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		star_name.setColor(ccColor3B.ccc3(0, 0, 0));
		star_name.setAnchorPoint(CGPoint.ccp(0,0));
		star_name.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x+NameStarSprite.getContentSize().width+4*appDelegate.Retina,22*appDelegate.Retina));
		MovieTopBg2Sprite.addChild(star_name);
		
		//名前
		ProfileName = appDelegate.sprite("name.png");
		ProfileName.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileName.setPosition(CGPoint.ccp(4*appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height/2 - ProfileName.getContentSize().height/2));
		MovieTopBg2Sprite.addChild(ProfileName);
		ProfileName.setVisible(false);
		isNameEdit = false;
		
		//IDはKAKAOと投稿機能がない時だけ出す
		if (AppDelegate.KAKAO_BINARY == 0 && AppDelegate.POSTING_FUNC == 0)		{

			CCLabel IDLabel = CCLabel.makeLabel(String.format("ID : %s",appDelegate.uniqueGlobalDeviceIdentifier()),
					"normal",(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+10)*appDelegate.Retina);
			IDLabel.setAnchorPoint(CGPoint.ccp(0,0));
			IDLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			IDLabel.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width - IDLabel.getContentSize().width-6*appDelegate.Retina,8*appDelegate.Retina));
			MovieTopBg2Sprite.addChild(IDLabel);
		}
		
		//編集ボタン
		EditMenuItem = appDelegate.item("edit_button_n.png", "edit_button_c.png",this, "EditCallback");
		EditMenuItem.setAnchorPoint(CGPoint.ccp(0,0));

		
		// The edit button goes 6*Retina to the right of whichever label, title or name, ends
		// further right, capped at 163*Retina. With Retina 1 and a title ending at 80 and a name
		// at 120, editx is 126. A name ending at 170 would give 176, clamped to 163.
		float t_result_w;
		float title = star_title.getPosition().x+star_title.getContentSize().width;
		float name = star_name.getPosition().x+star_name.getContentSize().width;
		if(title > name){t_result_w = title;}else{t_result_w = name;}
		float editx = ((t_result_w+6*appDelegate.Retina));
		if(editx > 163*appDelegate.Retina)editx = 163*appDelegate.Retina;
		EditMenuItem.setPosition(CGPoint.ccp(editx,
				MovieTopBg2Sprite.getContentSize().height/2 - EditMenuItem.getContentSize().height/2));
		
		//メニューを作る
		EditMenu = CCMenu.menu(EditMenuItem);
		EditMenu.setAnchorPoint(CGPoint.ccp(0,0));
		EditMenu.setPosition(CGPoint.ccp(0,0));
		MovieTopBg2Sprite.addChild(EditMenu);
		
		// Each build-flag branch only chooses the image pair. Every share item calls
		// PostingCallback and sits 10*Retina from the bar's right edge, vertically centred.
		if(AppDelegate.POSTING_FUNC == 1)
		{
			if(AppDelegate.KAKAO_BINARY == 1)
			{
				CCMenuItem PostingMenuItem = appDelegate.item("freeenergy_kakaostory.png",
						"freeenergy_kakaostory_c.png",
						this, "PostingCallback");
				PostingMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
				PostingMenuItem.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width - 10*appDelegate.Retina - PostingMenuItem.getContentSize().width,
						MovieTopBg2Sprite.getContentSize().height/2 - PostingMenuItem.getContentSize().height/2));
				
				//メニューを作る
				PostingMenu = CCMenu.menu(PostingMenuItem);
				PostingMenu.setAnchorPoint(CGPoint.ccp(0,0));
				PostingMenu.setPosition(CGPoint.ccp(0,0));
				MovieTopBg2Sprite.addChild(PostingMenu);
			}
			else
			{
				
				CCMenuItem PostingMenuItem;
				if (AppDelegate.CHINA_BINARY == 1){
					PostingMenuItem = appDelegate.item("freeenergy_renren.png",
							"freeenergy_renren_c.png",
							this, "PostingCallback");
				}else{
					PostingMenuItem = appDelegate.item("freeenergy_facebook.png",
							"freeenergy_facebook_c.png",
							this, "PostingCallback");
				}
				PostingMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
				PostingMenuItem.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width - 10*appDelegate.Retina - PostingMenuItem.getContentSize().width,
						MovieTopBg2Sprite.getContentSize().height/2 - PostingMenuItem.getContentSize().height/2));
				
				//メニューを作る
				PostingMenu = CCMenu.menu(PostingMenuItem);
				PostingMenu.setAnchorPoint(CGPoint.ccp(0,0));
				PostingMenu.setPosition(CGPoint.ccp(0,0));
				MovieTopBg2Sprite.addChild(PostingMenu);
			}
		}
		
		// The home background file is picked by area and home level. With home level 3 this is
		// bg_avatar_home3.png in the movie city area and gw_bg_avatar_home3.png in any other area.
		String Bg_Name;
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
			Bg_Name=String.format("bg_avatar_home%s.png",appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level)); 
		else
			Bg_Name=String.format("gw_bg_avatar_home%s.png",appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level)); 
		
		CCSprite ChracterBgSprite = appDelegate.sprite(Bg_Name);
		ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ChracterBgSprite.setPosition(appDelegate.ccp(7*appDelegate.Retina,0));
		addChild(ChracterBgSprite, Z.kNormal.value());
		
		
		//キャラクターレイヤー
		CharacterLayer characterLayer = new CharacterLayer();
		characterLayer.setScale(0.95f);
		characterLayer.setAnchorPoint(CGPoint.ccp(0,0));
		characterLayer.setPosition(appDelegate.ccp(10*appDelegate.Retina,9*appDelegate.Retina));
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kNormal.value());
		
		// The medal image path comes from the player's Extra_Data3. A y of 309*Retina minus the
		// medal height minus 59*Retina puts the medal's top edge 59*Retina below y 309*Retina.
		if (AppDelegate.BOSCAR_UPGRADE == 1){
			CCSprite MedalSprite;
			MedalSprite = appDelegate.sprite(appDelegate.Get_Medal_Image_Path(appDelegate.s_extra_data.Extra_Data3, true)); //ボスメダル
			MedalSprite.setAnchorPoint(CGPoint.ccp(0,0));
			MedalSprite.setPosition(appDelegate.ccp(13*appDelegate.Retina,309*appDelegate.Retina - MedalSprite.getContentSize().height -59*appDelegate.Retina));
			addChild(MedalSprite, Z.kTop.value());
		}
		
		// setProfile assigns ProfileBox, which setNPCMents(false) then fills using the player's
		// own level and area.
		setProfile();
		setNPCMents(false);
		// The top status layer is built after the stats box and gets this scene as its owner. The
		// animation layer created below is linked to it.
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		topstatusLayer.setPosition(appDelegate.ccp(0,0));
		addChild(topstatusLayer,Z.kTop.value());
		
		// The status message box is a child of the large frame at (153.5, 13)*Retina, so it moves
		// with that frame.
		status_bgSprite = appDelegate.sprite("status_bg.png");
		status_bgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		status_bgSprite.setPosition(CGPoint.ccp(153.5f*appDelegate.Retina,13*appDelegate.Retina));
		MovieTopBgSprite.addChild(status_bgSprite, Z.kNormal.value());
		
		
		MentsTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.status_msg),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)*appDelegate.Retina);
		MentsTitleLabel.setColor(ccColor3B.ccc3(255, 0, 150));
		MentsTitleLabel.setAnchorPoint(CGPoint.ccp(0,0));
		MentsTitleLabel.setPosition(CGPoint.ccp(8*appDelegate.Retina,25*appDelegate.Retina));
		status_bgSprite.addChild(MentsTitleLabel);
		
		
		// The status message goes through Get_My_Name with a 205*Retina width and a 13*Retina
		// size. EditTextDoneDo applies the same arguments after an edit.
		MentsLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(appDelegate.s_status.Ments,205*appDelegate.Retina,13*appDelegate.Retina),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		MentsLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		MentsLabel.setAnchorPoint(CGPoint.ccp(0,0));
		MentsLabel.setPosition(CGPoint.ccp(9*appDelegate.Retina,8*appDelegate.Retina));
		status_bgSprite.addChild(MentsLabel);
		
		EditMentMenuItem = appDelegate.item("edit_button_n.png", "edit_button_c.png",this, "EditMentsCallBack");
		EditMentMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		
		
		// Both candidates already include a 6*Retina gap, and another 6*Retina is added before the
		// 240*Retina cap. With Retina 1, a message ending at 100 and a title ending at 60 give 106
		// and 66, so the button goes at 112. EditTextDoneDo repeats this calculation after every
		// edit.
		float temp_ments_size = MentsLabel.getPosition().x+MentsLabel.getContentSize().width + 6*appDelegate.Retina;
		float temp_ment_title_size = MentsTitleLabel.getPosition().x+MentsTitleLabel.getContentSize().width + 6*appDelegate.Retina;
		float t_result_w2;
		if(temp_ments_size > temp_ment_title_size){t_result_w2=temp_ments_size;}else{t_result_w2=temp_ment_title_size;}
		float editx2 = t_result_w2 + 6*appDelegate.Retina;
		if (editx2 > 240*appDelegate.Retina) editx2 = 240*appDelegate.Retina; 
		EditMentMenuItem.setPosition(CGPoint.ccp(editx2,
				status_bgSprite.getContentSize().height/2 - EditMentMenuItem.getContentSize().height/2));
		
		//メニューを作る
		EditMentMent = CCMenu.menu(EditMentMenuItem);
		EditMentMent.setAnchorPoint(CGPoint.ccp(0,0));
		EditMentMent.setPosition(CGPoint.ccp(0,0));
		status_bgSprite.addChild(EditMentMent);
		
		// The edit box background starts hidden. EditMentsCallBack shows it and EditTextDoneDo
		// hides it again.
		ments_bg_Sprite = appDelegate.sprite("ment_edit_box.png");
		ments_bg_Sprite.setAnchorPoint(CGPoint.ccp(0,0));
		ments_bg_Sprite.setPosition(CGPoint.ccp(5*appDelegate.Retina,
				status_bgSprite.getContentSize().height/2 - ments_bg_Sprite.getContentSize().height/2));
		status_bgSprite.addChild(ments_bg_Sprite, Z.kNormal.value());
		ments_bg_Sprite.setVisible(false);
		
        //閉じるボタンを生成
        setCloseButton();
        //各機能ボタンを生成
        setFuncButton();
        
        // The quest, animation and guide layers all sit at kTTop above the page. QuestLayer and
        // topstatusLayer both get animationLayer before QuestLayer.Go_Roop is called.
        QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0,0));
		QuestLayer.setPosition(appDelegate.ccp(0,0));
		addChild(QuestLayer,Z.kTTop.value());

		animationLayer = new AnimationLayer(); 
		animationLayer.setAnchorPoint(CGPoint.ccp(0,0));
		animationLayer.setPosition(appDelegate.ccp(0,0));
		animationLayer.topstatusLayer = topstatusLayer;
		addChild(animationLayer,Z.kTTop.value());
		QuestLayer.animationlayer = animationLayer;
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
		questGuideLayer.setPosition(appDelegate.ccp(0,0));
		addChild(questGuideLayer,Z.kTTop.value());
		
		topstatusLayer.animationLayer = animationLayer;

		QuestLayer.Go_Roop();
		// Ads are hidden on entry, and again when this scene is left through any exit callback.
		appDelegate.hiddenAd();
		
		KewUP_Adjust=0;
	}
    
    /**
     * The screenshot is not taken inside the touch handler. captureDone runs on the scheduler 0.1
     * s later and takes the capture there.
     */
    public void PostingCallback(Object sender){
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        
        schedule("captureDone", 0.1f);
    }
    
	/**
	 * Runs once, since it unschedules itself. It stores the capture in delegate.screenshot for the
	 * posting call, then opens a confirmation popup whose OK item calls PostingReal and whose
	 * close item calls ClosePopup.
	 */
	public void captureDone(float f){
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        delegate.screenshot = delegate.GetScreenShot();
        unschedule("captureDone");
        MakePopUp(AppDelegate.PopUp_Type.POUP_Posting, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_profile_ments));
    }
    
    /**
     * OK handler of the posting popup. It removes the popup (tag 10000), turns the menus back on,
     * and hands off to the delegate posting method chosen by the same flags that picked the share
     * button image. PostingMenu is non-null here because this path only starts from the share
     * button, which exists only together with that menu.
     */
    public void PostingReal(Object sender){
        
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        removeChildByTag(10000, true);
        enable_btn();
        PostingMenu.setVisible(true);
		EditMenu.setVisible(true);
        EditMentMent.setVisible(true);
        
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        
        if(AppDelegate.KAKAO_BINARY==1) delegate.KAKAO_POSTING(this);
        else if(AppDelegate.CHINA_BINARY==1) delegate.RENREN_POSTING(this);
        else delegate.FACEBOOK_POSTING(this);
    }
    
    
    /**
     * Rewards a completed share. The stored POSTING flag decides between a plain success toast and
     * a one-time reward of 5 energy with an animation. In the KAKAO_BINARY build it then logs an
     * analytics event and may upload a pending event entry.
     */
    public void getEnergyFromPosting(){
        
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
        
        // true once the posting energy reward has been given
        boolean rewarded = settings.getBoolean("POSTING",true);
        
        // With no stored POSTING value the read yields true, so the energy branch only runs when
        // false has been stored under that key.
        if(rewarded){
            if(AppDelegate.KAKAO_BINARY==1) delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
            else if(AppDelegate.CHINA_BINARY==1) delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
            else delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
        }else{
            // Energy is kept as a decimal string; for example "4" becomes 9 and is stored as "9".
            // A non-numeric value throws NumberFormatException before anything is changed.
            int now_energy = Integer.parseInt(delegate.s_status.St_Energy);
            now_energy += 5;
            delegate.s_status.St_Energy = String.valueOf(now_energy);
            
            // Animation of +5 energy starting at (420, 280)*Retina for 0.5 s. After_Val matches
            // the amount just added, so the displayed total agrees with St_Energy.
            Ani_Item AniItem = new Ani_Item();
            AniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
            AniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
            AniItem.StartX = 420*delegate.Retina;
            AniItem.StartY = 280*delegate.Retina;
            AniItem.during_time = 0.5f;
            AniItem.update_type = AppDelegate.UpdateType.UP;
            AniItem.IS_IMG_ANI = true;
            AniItem.After_Val = 5;
            animationLayer.GoAnimation(AniItem);
            
            // Storing true after paying makes every later share take the plain-toast branch, so
            // the reward is granted once.
            editor.putBoolean("POSTING", true);
            editor.commit();
            
            if(AppDelegate.KAKAO_BINARY==1){
                delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess_with_energy));
            }else if(AppDelegate.CHINA_BINARY==1){
                delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess_with_energy));
            }else{
                delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess_with_energy));
            }
        }
		
        
        if(AppDelegate.KAKAO_BINARY==1){
            FlurryAgent.logEvent("SNS_KaKao_Share");
        
            // The event upload only runs when both V_POSTING_EVENT and V_POSTING_POPUP_SHOW are
            // true. Clearing the popup flag first means a second share does not upload again.
            if(settings.getBoolean("V_POSTING_EVENT", false)&&settings.getBoolean("V_POSTING_POPUP_SHOW", false)){
                editor.putBoolean("V_POSTING_POPUP_SHOW", false);
                editor.commit();
                upload_posting_event();
            }
            
        }
    }
    
    /**
     * Builds a friend's page from the Friend record plus the player's lists that mention that
     * friend (extra data, likes). It sets IS_MAIN_ME to false, so CloseCallback pops back instead
     * of replacing. This page shows a like button and a message button instead of the edit and
     * share controls, and it starts the like quest guide when the current quest is quest9.
     */
    public MyBookProfileScene(Friend friend_info){
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        delegate.setScaleNode(this);
        
        IS_MAIN_ME = false;
        IS_POST_MAIL = false;
        
        now_friend = friend_info;
        
        if(delegate.Show_Black_Side){
            CCSprite LeftSprite = delegate.sprite("Black_Side.png");
            LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
            LeftSprite.setPosition(delegate.ccp(0 - LeftSprite.getContentSize().width,0));
            addChild(LeftSprite,9999999);
            
            
            CCSprite RightSprite = delegate.sprite("Black_Side.png");
            RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
            RightSprite.setPosition(delegate.ccp(Configs.I_WIDTH,0));
            addChild(RightSprite,9999999);
        }
        
        
        BgSprite = delegate.sprite("top10_bg.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(delegate.ccp(0,0));
		addChild(BgSprite,Z.kBg.value());
        
        String MovieTop1Bg = "moviebook_pro_background.png";
        CCSprite MovieTopBgSprite = delegate.sprite(MovieTop1Bg);
		MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBgSprite.setPosition(delegate.ccp(0,-3*delegate.Retina));
		addChild(MovieTopBgSprite,Z.kTop.value());
        
        MovieTopBg2Sprite = delegate.sprite("movie_book_name_top.png");
		MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f*delegate.Retina, 216*delegate.Retina));
		MovieTopBgSprite.addChild(MovieTopBg2Sprite);
        
        
        
        
        
        // Level1 is the fallback when no level range contains the friend's star count.
        String level_str = "Level1";
        // A non-numeric f_Star throws NumberFormatException here, before anything else of the
        // friend is drawn.
        int Star_num = Integer.parseInt(friend_info.f_Star);
        
        for(int k=0;k<delegate.Level_list.size();k++){
            Level level = delegate.Level_list.get(k);
            int min = Integer.parseInt(level.min_star);
            int max = Integer.parseInt(level.max_star);
            
            // A level matches when its min_star is strictly below and its max_star is at or above
            // the star count, and the first match wins. With ranges 0-100 and 100-300, 100 stars
            // picks the first level and 101 the second. A count of 0 matches neither and keeps
            // Level1.
            if(min<Star_num&&Star_num<=max){
                level_str = level.itemid;
                break;
            }
        }
        
		String star_icon_name = String.format("%s.png",level_str);
		NameStarSprite = delegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
		NameStarSprite.setPosition(CGPoint.ccp(4*delegate.Retina,(MovieTopBg2Sprite.getContentSize().height/2)-(NameStarSprite.getContentSize().height/2)));
		MovieTopBg2Sprite.addChild(NameStarSprite);
        
        
		int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(level_str.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
        star_title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*delegate.Retina));
        star_title.setColor(ccColor3B.ccc3(60, 60, 60));
        star_title.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        star_title.setPosition(CGPoint.ccp((NameStarSprite.getPosition().x + NameStarSprite.getContentSize().width) + 6*delegate.Retina, 6*delegate.Retina));
        MovieTopBg2Sprite.addChild(star_title);
        
        // The friend's star name gets a 100*Retina width in Get_My_Name, where the player's own
        // name gets 90.
        star_name = CCLabel.makeLabel(delegate.Get_My_Name(friend_info.f_Star_Name,100*delegate.Retina,15*delegate.Retina),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*delegate.Retina));
        star_name.setColor(ccColor3B.ccc3(0, 0, 0));
        star_name.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        star_name.setPosition(CGPoint.ccp((NameStarSprite.getPosition().x + NameStarSprite.getContentSize().width) + 4*delegate.Retina, 22*delegate.Retina));
        MovieTopBg2Sprite.addChild(star_name);
        
        
        // The friend page uses profile_name_bg.png for this hidden sprite. It is never shown here,
        // because EditCallback is only reachable from the player page.
        ProfileName = delegate.sprite("profile_name_bg.png");
        ProfileName.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
        ProfileName.setPosition(CGPoint.ccp(4*delegate.Retina,(MovieTopBg2Sprite.getContentSize().height/2)-(ProfileName.getContentSize().height/2)));
        MovieTopBg2Sprite.addChild(ProfileName);
        ProfileName.setVisible(false);
        isNameEdit = false;
        
        String Bg_Name;
        // Only the exact strings GallyWood and Venus select the gw_ background. Any other value,
        // including null, gives the plain one, and f_Home_Level is inserted unchanged.
        if("GallyWood".equals(friend_info.Movie_Earning) || "Venus".equals(friend_info.Movie_Earning)){
            Bg_Name = String.format("gw_bg_avatar_home%s.png", friend_info.f_Home_Level);
        }else{
            Bg_Name = String.format("bg_avatar_home%s.png", friend_info.f_Home_Level);
        }
        
        
        CCSprite ChracterBgSprite = delegate.sprite2(Bg_Name);
        ChracterBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
        ChracterBgSprite.setPosition(delegate.ccp(7*delegate.Retina,0));
        addChild(ChracterBgSprite,Z.kNormal.value());
        
        
        /*------------ 캐릭터 -------------------*/
        CharacterLayer charLayer = new CharacterLayer(AppDelegate.CharacterLayer_init.initWithFriend,friend_info);
        charLayer.setScale(0.95f);
        charLayer.setAnchorPoint(CGPoint.ccp(0,0));
        charLayer.setPosition(delegate.ccp(10*delegate.Retina,9*delegate.Retina));
        charLayer.setHompiMode();
        addChild(charLayer,Z.kNormal.value());
        
        
        /*-------------우리동네 1위 계급장---------*/
        if(AppDelegate.BOSCAR_UPGRADE==1){
            
            // The rank falls back to the string 501 when the friend's UDID has no entry in
            // my_friend_extra_data. The first matching entry supplies Extra_Data1.
            String friend_rank = "501";
            Extra_Data extra_friend;
            for(int i=0;i<delegate.my_friend_extra_data.size();i++){
                extra_friend = delegate.my_friend_extra_data.get(i);
                if(extra_friend.UDID.equals(friend_info.UDID)){
                    friend_rank = extra_friend.Extra_Data1;
                    break;
                }
            }
        
            CCSprite MedalSprite = delegate.sprite(delegate.Get_Medal_Image_Path(friend_rank, true));
            MedalSprite.setAnchorPoint(CGPoint.ccp(0,0));
            MedalSprite.setPosition(delegate.ccp(13*delegate.Retina, 309*delegate.Retina-MedalSprite.getContentSize().height-59*delegate.Retina));
            addChild(MedalSprite,Z.kTop.value());
        }
        
        /*-----------좋아요 여부--------------*/
        if(AppDelegate.CHANGE_MOVIEBOOK==1){
            
            // The scan has no break, so if the UDID appears more than once the last entry decides
            // both ENABLE and the count. With no match the label shows 0 likes and the greyed
            // button is the active one.
            LIKE_ENABLE = "NO";
            String like_num = "0";
            Friend_Like friend_like_info;
            
            for(int j=0;j<delegate.s_status.Friend_Like_List.size();j++){
                friend_like_info = delegate.s_status.Friend_Like_List.get(j);
                if(friend_like_info.UDID.equals(friend_info.UDID)){
                    LIKE_ENABLE = friend_like_info.ENABLE;
                    like_num = friend_like_info.LIKEIT;
                }
            }
        
            String likement = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_smalllikement),like_num);
            
            LikeItLabel = CCLabel.makeLabel(likement,CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+9)*delegate.Retina));
            LikeItLabel.setColor(ccColor3B.ccc3(0, 0, 0));
            LikeItLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
            // The like-count label is right-aligned 15*Retina from the bar's right edge. likeitx
            // repeats its left x so both buttons can sit 10*Retina to its left.
            LikeItLabel.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width-10*delegate.Retina-LikeItLabel.getContentSize().width-5*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(LikeItLabel.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(LikeItLabel);
            
            float likeitx = MovieTopBg2Sprite.getContentSize().width-10*delegate.Retina-LikeItLabel.getContentSize().width-5*delegate.Retina;
            
            // Two menus at the same spot: a live like button and a greyed one that uses the
            // pressed image for both states. The branch below makes exactly one of them visible
            // and touchable, and gogo_likeit later swaps them.
            CCMenuItem LikeitMenuItem = delegate.item("btn_like_n_profile.png", "btn_like_c_profile.png", this, "LikeCallback");
            LikeitMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
            LikeitMenuItem.setPosition(CGPoint.ccp(0, 0));
            LikeitBtn = CCMenu.menu(LikeitMenuItem);
            LikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
            LikeitBtn.setPosition(CGPoint.ccp(likeitx-LikeitMenuItem.getContentSize().width-10*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(LikeitMenuItem.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(LikeitBtn,Z.kNormal.value());
            
            CCMenuItem DisLikeitMenuItem = delegate.item("btn_like_c_profile.png", "btn_like_c_profile.png", this, "DisableLikeCallback");
            DisLikeitMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
            DisLikeitMenuItem.setPosition(CGPoint.ccp(0, 0));
            DisableLikeitBtn = CCMenu.menu(DisLikeitMenuItem);
            DisableLikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
            DisableLikeitBtn.setPosition(CGPoint.ccp(likeitx-DisLikeitMenuItem.getContentSize().width-10*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(DisLikeitMenuItem.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(DisableLikeitBtn,Z.kNormal.value());
            
            if(LIKE_ENABLE.equals("YES")){
                LikeitBtn.setVisible(true);
                LikeitBtn.setIsTouchEnabled(true);
                DisableLikeitBtn.setVisible(false);
                DisableLikeitBtn.setIsTouchEnabled(false);
            }else{
                LikeitBtn.setVisible(false);
                LikeitBtn.setIsTouchEnabled(false);
                DisableLikeitBtn.setVisible(true);
                DisableLikeitBtn.setIsTouchEnabled(true);
            }
            
            
            
        }
        
        
      
        /*-------------오른쪽 상단 프로필 버튼들---------------*/
        setProfile_friend();
        // setProfile_friend must run first, because setNPCMents(true) adds the NPC pieces into the
        // ProfileBox it creates and reads now_friend, assigned above.
        setNPCMents(true);
        
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		topstatusLayer.setPosition(delegate.ccp(0,0));
        // The top status menu starts disabled on a friend page.
        topstatusLayer.disableMenuBtn();
		addChild(topstatusLayer,Z.kTop.value());
        
		status_bgSprite = delegate.sprite("status_bg.png");
		status_bgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		status_bgSprite.setPosition(CGPoint.ccp(153.5f*delegate.Retina, 13*delegate.Retina));
		MovieTopBgSprite.addChild(status_bgSprite,Z.kNormal.value());
        
        MentsTitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.status_msg),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)*delegate.Retina));
        MentsTitleLabel.setColor(ccColor3B.ccc3(255, 0, 150));
        MentsTitleLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        MentsTitleLabel.setPosition(CGPoint.ccp(8*delegate.Retina,25*delegate.Retina));
        status_bgSprite.addChild(MentsTitleLabel);
        
        // The friend's status message is drawn with the same width and size as the player's. No
        // edit button or edit box is created for it.
        MentsLabel = CCLabel.makeLabel(delegate.Get_My_Name(friend_info.Ments,205*delegate.Retina,13*delegate.Retina),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*delegate.Retina));
        MentsLabel.setColor(ccColor3B.ccc3(0, 0, 0));
        MentsLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        MentsLabel.setPosition(CGPoint.ccp(9*delegate.Retina,8*delegate.Retina));
        status_bgSprite.addChild(MentsLabel);
        
        
        
        
        /*----------------------퀘스트 레이어--------------------*/
        QuestLayer = new QuestCheckLayer();
        QuestLayer.setAnchorPoint(CGPoint.ccp(0,0));
        QuestLayer.setPosition(delegate.ccp(0,0));
        addChild(QuestLayer,Z.kTTop.value());
        
        
        /*----------------에니 레이어-------------------*/
        animationLayer = new AnimationLayer();
        animationLayer.setAnchorPoint(CGPoint.ccp(0,0));
        animationLayer.setPosition(delegate.ccp(0,0));
        animationLayer.topstatusLayer = topstatusLayer;
        // The animation layer goes one level above kTTop on this page, so coin, energy and cash
        // animations draw over the stats box, popups and guide layer, which all use kTTop.
        addChild(animationLayer,Z.kTTop2.value());
        
        QuestLayer.animationlayer = animationLayer;
        
        /*-----------------퀘스트 가이드 레이어----------------------*/
        questGuideLayer = new QuestGuideLayer();
        questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
        questGuideLayer.setPosition(delegate.ccp(0,0));
        addChild(questGuideLayer,Z.kTTop.value());
        
        
        topstatusLayer.animationLayer = animationLayer;
        
        // The close button and the friend menu are created after the status box. enable_btn and
        // disable_btn only find a non-null CloseMenu after this point.
        setCloseButton();
        setFuncButton_friend();
        
        
        
        // 광고 지우기
        delegate.hiddenAd();
        
        QuestLayer.Go_Roop();
        
        // Free coins and the quest9 guide are only set up when CHANGE_MOVIEBOOK is 1, which is
        // also the only case in which LikeitBtn exists.
        if(AppDelegate.CHANGE_MOVIEBOOK==1){
            Set_Free_Coin();
            
            if(delegate.s_status.Now_Quest_Id.equals("quest9")){
                // The guide target is LikeitBtn's position inside the name bar, shifted by the
                // (153.5, 216)*Retina at which the name bar was placed in its parent.
                questGuideLayer.customPoint = CGPoint.make(153.5f*delegate.Retina+LikeitBtn.getPosition().x, 216*delegate.Retina+LikeitBtn.getPosition().y);
                questGuideLayer.StartGuide();
            }
        }
        
        
    }
    /**
     * Sends the one-time posting event entry with the stored KAKAO_ID (an empty string if none is
     * stored). Only a success response shows a fixed confirmation toast; no failure handler is
     * set, so a failed upload shows nothing.
     */
    public void upload_posting_event()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        SharedPreferences prefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
        String Kakao_Id = prefs.getString("KAKAO_ID","");
        params.put("action", "kakao_posting");
        params.put("KaKaoID",Kakao_Id);
        client.post("http://game-server.example/movieStarSng", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication()).ToastMsg_Long("포스팅 이벤트 참여완료 되었습니다!");
            }});
     }
   /**
    * Picks one NPC line at random, filtered by event level, and draws the matching face, the text
    * and a bottom bar into ProfileBox. For a friend, the level and area come from now_friend, and
    * profile_ments is reloaded for that area before filtering. At the end set_profile_npc_ments is
    * always called again with the player's selectedArea.
    */
   public void setNPCMents(boolean is_friend)
    {

        AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
        Event_Level now_event_level = appDelegate.now_event_level;
        AppDelegate.AREA_CODE now_area = appDelegate.selectedArea;
        if(is_friend)
        {
            // Level ids Level1 to Level8 map to E_Lev1 to E_Lev8. Anything else, including null,
            // maps to E_ALL, and the filter below then keeps only the entries marked E_ALL.
            if("Level1".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev1;
            else if("Level2".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev2;
            else if("Level3".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev3;
            else if("Level4".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev4;
            else if("Level5".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev5;
            else if("Level6".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev6;
            else if("Level7".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev7;
            else if("Level8".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev8;
            else now_event_level = AppDelegate.Event_Level.E_ALL;

            // GallyWood maps to the gallywood area, and VENUS or Venus to venus. Every other
            // value, null included, maps to the movie city.
            if("GallyWood".equals(now_friend.Movie_Earning)) now_area = AppDelegate.AREA_CODE.eGALLYWOOD;
            else if("VENUS".equals(now_friend.Movie_Earning) || "Venus".equals(now_friend.Movie_Earning))  now_area = AppDelegate.AREA_CODE.eVENUS;
            else  now_area = AppDelegate.AREA_CODE.eMOVIE_CITY;

            appDelegate.set_profile_npc_ments(now_area);
        }
        ArrayList<profile_npc_ment> profile_list_r = new ArrayList<>();
        for(int i = 0;i < appDelegate.profile_ments.size(); i++)
        {
            profile_npc_ment   event_talk_t = appDelegate.profile_ments.get(i);
            // An entry is kept when it is marked for all levels or for exactly the chosen level.
            // With entries marked E_ALL, E_Lev2 and E_Lev3 and a chosen level of E_Lev2, the first
            // two are kept.
            if(event_talk_t.event_level == Event_Level.E_ALL ||
                    event_talk_t.event_level == now_event_level)
            {
                profile_list_r.add(event_talk_t);
            }
        }
        // With no matching entry, neither face nor text is drawn, but the bottom bar below is
        // still added.
        if(profile_list_r.size() != 0) {
            // rand_num falls in 0..9999 and the remainder picks an index. With three candidates
            // and rand_num 7342, 7342 % 3 is 1, so the second entry is used.
            int rand_num = (int) (Math.random() * 10000);
            int st_val = rand_num % profile_list_r.size();
            profile_npc_ment temp_profile = profile_list_r.get(st_val);
            String Npc_id    = temp_profile.ments.Npc_Id;
            Face_Type facetype = temp_profile.ments.FaceType;
            String Img_name = null;
            // The NPC id and face type choose the image file. Where the art depends on the area,
            // the movie city uses the plain name, gallywood a _g suffix and venus a _v suffix or a
            // different character's art. Faces without their own image fall back to the neutral
            // one, and no and unknown ids both give blank.png.
            if ("no".equals(Npc_id)) {
                Img_name = "blank.png";
            } else if ("black".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    Img_name = "black.png";
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "black_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    Img_name = "black_v.png";
                }
            } else if ("manager".equals(Npc_id)) {
                // In the movie city the manager has only a happy image and a neutral one. The
                // other two areas cover five faces, with the neutral image as the fallback.
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_happy.png";
                    } else {
                        Img_name = "manager.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "manager_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "manager_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "manager_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "manager_g_surprise.png";
                    } else {
                        Img_name = "manager_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "manager_v.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "manager_v_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_v_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "manager_v_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "manager_v_surprise.png";
                    } else {
                        Img_name = "manager_v.png";
                    }
                }
            } else if ("fashion".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "fashion_happy.png";
                } else {
                    Img_name = "fashion.png";
                }
            } else if ("acting_girl".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "acting_girl_happy.png";
                } else {
                    Img_name = "acting_girl.png";
                }
            } else if ("fan_girl".equals(Npc_id)) {
                Img_name = "fan_girl.png";
            } else if ("fan".equals(Npc_id)) {
                // The fan image varies by area; only the venus fan has separate angry and smile
                // faces.
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    Img_name = "fan.png";
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "fan_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "fan_v.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "fan_v_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "fan_v_smile.png";
                    } else {
                        Img_name = "fan_v.png";
                    }
                }


            } else if ("beauty_girl".equals(Npc_id) || "Beauty_girl".equals(Npc_id)) {
                // This branch is reached for both capitalisations of the id. In the venus area it
                // uses the lucy images, with the same face fallback as the lucy id below.
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Happy) {
                        Img_name = "Beauty_girl_happy.png";
                    } else {
                        Img_name = "Beauty_girl.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "Beauty_girl_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "lucy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "lucy_sad.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "lucy_smile.png";
                    } else {
                        Img_name = "lucy.png";
                    }
                }
            } else if ("lucy".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "lucy.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "lucy_sad.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "lucy_smile.png";
                } else {
                    Img_name = "lucy.png";
                }
            } else if ("vanessa".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "vanessa.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "vanessa_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "vanessa_smile.png";
                } else {
                    Img_name = "vanessa.png";
                }
            } else if ("man".equals(Npc_id)) {
                // In the venus area the man id uses the jiu images, with the same five faces and
                // neutral fallback as the jiu id.
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "man.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "man_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "man_happy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "man_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "man_surprise.png";
                    } else {
                        Img_name = "man.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "man_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "man_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "man_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "man_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "man_g_surprise.png";
                    } else {
                        Img_name = "man_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "jiu.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "jiu_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "jiu_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "jiu_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "jiu_surprise.png";
                    } else {
                        Img_name = "jiu.png";
                    }
                }
            } else if ("jiu".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "jiu.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "jiu_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "jiu_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "jiu_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "jiu_surprise.png";
                } else {
                    Img_name = "jiu.png";
                }
            } else if ("fat_rival".equals(Npc_id)) {
                Img_name = "fat_rival.png";
            } else if ("rival".equals(Npc_id)) {
                // In the venus area the rival id uses the leah images, with the same face handling
                // as the leah id.
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "rival.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "rival_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "rival_happy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "rival_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "rival_surprise.png";
                    } else {
                        Img_name = "rival.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "rival_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "rival_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "rival_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "rival_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "rival_g_surprise.png";
                    } else {
                        Img_name = "rival_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "leah.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "leah_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "leah_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "leah_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "leah_surprise.png";
                    } else {
                        Img_name = "leah.png";
                    }
                }
            } else if (Npc_id.equals("leah")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "leah.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "leah_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "leah_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "leah_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "leah_surprise.png";
                } else {
                    Img_name = "leah.png";
                }
            } else if (Npc_id.equals("beggar")) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "beggar_smile.png";
                } else {
                    Img_name = "beggar.png";
                }
            } else if (Npc_id.equals("mask")) {
                Img_name = "mask.png";
            } else if (Npc_id.equals("simon")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "simon.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "simon_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "simon_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "simon_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "simon_surprise.png";
                } else {
                    Img_name = "simon.png";
                }
            } else if (Npc_id.equals("acting_man")) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "acting_man_smile.png";
                } else {
                    Img_name = "acting_man.png";
                }
            } else if (Npc_id.equals("new_rival")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "anna.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "anna_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "anna_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "anna_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "anna_surprise.png";
                } else {
                    Img_name = "anna.png";
                }
            } else if (Npc_id.equals("arab_prince")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "arab_man.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "arab_man_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "arab_man_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "arab_man_sad.png";
                } else {
                    Img_name = "arab_man.png";
                }
            } else if (Npc_id.equals("designer")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "fashion_g.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "fashion_g_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "fashion_g_smile.png";
                } else {
                    Img_name = "fashion_g.png";
                }
            } else if (Npc_id.equals("director")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "jeff.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "jeff_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "jeff_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "jeff_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "jeff_surprise.png";
                } else {
                    Img_name = "jeff.png";
                }
            } else {
                Img_name = "blank.png";
            }

            // Img_name is handed to appDelegate.sprite as it stands.
            CCSprite Ch_Face = appDelegate.sprite(Img_name);
            Ch_Face.setAnchorPoint(CGPoint.ccp(0, 0));

            // GALLYWOOD and VENUS faces are drawn at 0.8 and 0.7 scale and placed at x 228 times
            // Retina. Other areas use full scale at x 217 times Retina.
            if (now_area == AREA_CODE.eGALLYWOOD) {
                Ch_Face.setScale(0.8f);
                Ch_Face.setPosition(CGPoint.ccp(228 * appDelegate.Retina, 12 * appDelegate.Retina));
            } else if (now_area == AREA_CODE.eVENUS) {
                Ch_Face.setScale(0.7f);
                Ch_Face.setPosition(CGPoint.ccp(228 * appDelegate.Retina, 12 * appDelegate.Retina));
            } else {
                Ch_Face.setPosition(CGPoint.ccp(217 * appDelegate.Retina, 12 * appDelegate.Retina));
            }
            // The face is added before the text label, so when the two overlap the text draws on
            // top.
            this.ProfileBox.addChild(Ch_Face);
            // Ments_id is lowercased to find a string resource by name; an id ABC_1 is looked up
            // as abc_1. A missing resource gives identifier 0, and getString then throws.
            String Ments = temp_profile.ments.Ments_id;
            int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Ments.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
            // The line is wrapped and centred inside an 80 by 40 (times Retina) box, in font size
            // font_adjust plus 8, times Retina.
            CCLabel Textlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CGSize.make(80 * appDelegate.Retina, 40 * appDelegate.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                    (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 8) * appDelegate.Retina);


            Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
            Textlabel.setPosition(CGPoint.ccp(222 * appDelegate.Retina, 85 * appDelegate.Retina));
            Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
            this.ProfileBox.addChild(Textlabel);
        }
        // The bottom bar is added last, so it draws over the face and text inside ProfileBox.
        CCSprite npc_bar = appDelegate.sprite("npc_bottom_bar.png");
        npc_bar.setAnchorPoint(CGPoint.ccp(0, 0));
        npc_bar.setPosition(CGPoint.ccp(214 * appDelegate.Retina,12 * appDelegate.Retina));
        this.ProfileBox.addChild(npc_bar);
        // This runs on every call, including the player's, so profile_ments is left set for the
        // player's own area whichever area was used above.
        appDelegate.set_profile_npc_ments(appDelegate.selectedArea);

    }
	
	
	/**
	 * Ignored while the delegate reports the keyboard as busy. Otherwise it swaps the status
	 * title, text and edit button for the edit box background and opens the text field through
	 * add_textField_ment.
	 */
	public void EditMentsCallBack(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(appDelegate.Android_keyboard_busy == false) {
			
			MentsTitleLabel.setVisible(false);
			MentsLabel.setVisible(false);
			EditMentMent.setVisible(false);
			EditMentMent.setIsTouchEnabled(false);
			ments_bg_Sprite.setVisible(true);
		
			add_textField_ment();
		}
		
	}
	
	/**
	 * Fills the delegate's shared edit-field settings for a one-line field of size 12, 256*Retina
	 * wide, then shows it. The position is chosen from the screen size pair ori_with_v by
	 * displayHeight, with adjustments for specific device models. The field is later committed by
	 * textFieldShouldReturn and EditTextDoneDo.
	 */
	public void add_textField_ment() {
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.EditLine = 1;
		appDelegate.EditSize = 12;
		
		// The cast applies to Retina alone, so Retina 1.5 gives 1*256 = 256 and Retina 2 gives
		// 512. The EditX and EditY values below follow the same rule.
		appDelegate.EditWidth = (int)appDelegate.Retina*256;
		if(appDelegate.ori_with_v == 800 && appDelegate.displayHeight == 480) {
			if(appDelegate.ModelEqual("IM-T100")) {
				appDelegate.EditX = (int)appDelegate.Retina*177;
				appDelegate.EditY = (int)appDelegate.Retina*16;
			}
			else {
				appDelegate.EditX = (int)appDelegate.Retina*175;
				appDelegate.EditY = (int)appDelegate.Retina*11;
			}
		}
		else if(appDelegate.ori_with_v == 960 && appDelegate.displayHeight == 540) {
			// On the same 960 by 540 screen, a Retina above 1 scales the offsets (Retina 2 gives x
			// 392, y 26), while Retina 1 or less uses a fixed x 181 and y 13.
			if(appDelegate.Retina > 1) {
				appDelegate.EditX = (int)appDelegate.Retina*196;
				appDelegate.EditY = (int)appDelegate.Retina*13;
			}
			else {
				appDelegate.EditX = 181;
				appDelegate.EditY = 13;
			}
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 720) {
			if(appDelegate.Retina > 1) {
				appDelegate.EditX = (int)appDelegate.Retina*190;
				appDelegate.EditY = (int)appDelegate.Retina*13;
			}
			else {
				appDelegate.EditX = 180;
				appDelegate.EditY = 13;
			}
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 800) {
			if(appDelegate.ModelEqual("SHV-E140")) {
				appDelegate.EditX = (int)appDelegate.Retina*170;
				appDelegate.EditY = (int)appDelegate.Retina*30;
			}
			else {
				appDelegate.EditX = (int)appDelegate.Retina*170;
				appDelegate.EditY = (int)appDelegate.Retina*16;
			}
		}
		else if(appDelegate.ori_with_v == 1024 && appDelegate.displayHeight == 600) {
			appDelegate.EditX = (int)appDelegate.Retina*181;
			appDelegate.EditY = (int)appDelegate.Retina*15;
		}
		else if(appDelegate.ori_with_v == 480 && appDelegate.displayHeight == 320) {
			appDelegate.EditX = (int)appDelegate.Retina*165;
			appDelegate.EditY = (int)appDelegate.Retina*13;
		}
		else if(appDelegate.ori_with_v == 1280 && appDelegate.displayHeight == 768) {
			appDelegate.EditX = (int)appDelegate.Retina*175;
			appDelegate.EditY = (int)appDelegate.Retina*11;
		}
		else {
			// Screen sizes not listed above use the same position as 1280 by 768.
			appDelegate.EditX = (int)appDelegate.Retina*175;
			appDelegate.EditY = (int)appDelegate.Retina*11;
		}
		
		
		// The field starts with the current status message, and disable_btn blocks the close,
		// function and top status menus until the edit is committed.
		appDelegate.EditText_default = appDelegate.s_status.Ments;
		appDelegate.ShowEditText();
		
		disable_btn();
		
	}
	
	/**
	 * Shows five tappable coins on a friend page the first time SHOW_FREE_COIN_ENABLE is found
	 * true for this friend. The flag is cleared in the shared Friend_Like entry, so reopening the
	 * page does not show the coins again while that entry remains unchanged.
	 */
	public void Set_Free_Coin() {
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		boolean IS_GOGO_FREE_COIN = false;
		
		for(int i=0;i<appDelegate.s_status.Friend_Like_List.size();i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List.get(i);
			
			if(friend_like_info.UDID.equals(now_friend.UDID)) {
				if(friend_like_info.SHOW_FREE_COIN_ENABLE) {
					IS_GOGO_FREE_COIN = true;
					friend_like_info.SHOW_FREE_COIN_ENABLE = false;
					break;
				}
			}
		}
		
		if(IS_GOGO_FREE_COIN) {
			// GetCoinCallback only pays while NOW_ANI_DOING is false, so it is cleared here before
			// the coins become tappable.
			appDelegate.NOW_ANI_DOING = false;
			
			double rand = Math.random();
			int rand_num = (int)(10000.0*rand);
			rand = Math.random();
			int rand_num2 = (int)(10000.0*rand);
			
			CCMenuItem CoinMenuItem1 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
			CoinMenuItem1.setAnchorPoint( CGPoint.ccp(0, 0) );
			// Each coin is placed at a random offset up to 295 wide and 190 high from (155,
			// 10)*Retina, with the bound cast to int. With Retina 1, rand_num 7342 gives 7342 %
			// 295 = 262, so x = 417, and rand_num2 1234 gives 1234 % 190 = 94, so y = 104.
			int ran_x1 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y1 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem1.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x1,10*appDelegate.Retina+ran_y1));
			
			CCSprite CoinSprite1 = appDelegate.sprite("ani_coin.png");
			CoinSprite1.setAnchorPoint( CGPoint.ccp(0, 0) );
			CoinSprite1.setPosition(CGPoint.ccp( CoinMenuItem1.getContentSize().width/2-CoinSprite1.getContentSize().width/2,CoinMenuItem1.getContentSize().height/2-CoinSprite1.getContentSize().height/2));
			CoinMenuItem1.addChild(CoinSprite1);
			
			// A jump with zero displacement bounces the coin in place. Each coin has its own
			// duration, height and jump count, so the five bounce out of step.
			CCJumpBy ani1 = CCJumpBy.action(1.0f, CGPoint.ccp(0, 0), 2.5f*appDelegate.Retina, 2);
 			CoinSprite1.runAction(CCRepeatForever.action(ani1));
 			
 			CCMenuItem CoinMenuItem2 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem2.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x2 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y2 = rand_num2 % ((int)appDelegate.Retina*190);
 			CoinMenuItem2.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x2,10*appDelegate.Retina+ran_y2));
 			
 			CCSprite CoinSprite2 = appDelegate.sprite("ani_coin.png");
 			CoinSprite2.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite2.setPosition(CGPoint.ccp( CoinMenuItem2.getContentSize().width/2-CoinSprite2.getContentSize().width/2,CoinMenuItem2.getContentSize().height/2-CoinSprite2.getContentSize().height/2));
 			CoinMenuItem2.addChild(CoinSprite2);
 			
 			CCJumpBy ani2 = CCJumpBy.action(1.2f, CGPoint.ccp(0, 0), 3.0f*appDelegate.Retina, 2);
 			CoinSprite2.runAction(CCRepeatForever.action(ani2));
 			
 			CCMenuItem CoinMenuItem3 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem3.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x3 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y3 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem3.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x3,10*appDelegate.Retina+ran_y3));
			
 			CCSprite CoinSprite3 = appDelegate.sprite("ani_coin.png");
 			CoinSprite3.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite3.setPosition(CGPoint.ccp( CoinMenuItem3.getContentSize().width/2-CoinSprite3.getContentSize().width/2,CoinMenuItem3.getContentSize().height/2-CoinSprite3.getContentSize().height/2));
 			CoinMenuItem3.addChild(CoinSprite3);
 			
 			CCJumpBy ani3 = CCJumpBy.action(0.8f, CGPoint.ccp(0, 0), 4.0f*appDelegate.Retina, 2);
 			CoinSprite3.runAction(CCRepeatForever.action(ani3));
 			
 			CCMenuItem CoinMenuItem4 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem4.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
			int ran_x4 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y4 = rand_num2 % ((int)appDelegate.Retina*190);
 			CoinMenuItem4.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x4,10*appDelegate.Retina+ran_y4));
 			
 			CCSprite CoinSprite4 = appDelegate.sprite("ani_coin.png");
 			CoinSprite4.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite4.setPosition(CGPoint.ccp( CoinMenuItem4.getContentSize().width/2-CoinSprite4.getContentSize().width/2,CoinMenuItem4.getContentSize().height/2-CoinSprite4.getContentSize().height/2));
 			CoinMenuItem4.addChild(CoinSprite4);
 			
 			CCJumpBy ani4 = CCJumpBy.action(1.7f, CGPoint.ccp(0, 0), 2.0f*appDelegate.Retina, 3);
 			CoinSprite4.runAction(CCRepeatForever.action(ani4));
 			
 			CCMenuItem CoinMenuItem5 = appDelegate.item("free_coin_bg.png","free_coin_bg.png",this,"GetCoinCallback");
 			CoinMenuItem5.setAnchorPoint( CGPoint.ccp(0, 0) );
 			rand = Math.random();
			rand_num = (int)(10000.0*rand);
			rand = Math.random();
			rand_num2 = (int)(10000.0*rand);
 			int ran_x5 = rand_num % ((int)appDelegate.Retina*295);
			int ran_y5 = rand_num2 % ((int)appDelegate.Retina*190);
			CoinMenuItem5.setPosition(CGPoint.ccp(155*appDelegate.Retina+ran_x5,10*appDelegate.Retina+ran_y5));
			
 			CCSprite CoinSprite5 = appDelegate.sprite("ani_coin.png");
 			CoinSprite5.setAnchorPoint( CGPoint.ccp(0, 0) );
 			CoinSprite5.setPosition(CGPoint.ccp( CoinMenuItem5.getContentSize().width/2-CoinSprite5.getContentSize().width/2,CoinMenuItem5.getContentSize().height/2-CoinSprite5.getContentSize().height/2));
 			CoinMenuItem5.addChild(CoinSprite5);
 			
 			CCJumpBy ani5 = CCJumpBy.action(0.9f, CGPoint.ccp(0, 0), 3.0f*appDelegate.Retina, 2);
 			CoinSprite5.runAction(CCRepeatForever.action(ani5));
		
			// All five coins share one menu at kTTop, so each tap reaches GetCoinCallback with the
			// tapped item as sender.
			CCMenu CoinBtnmenu = CCMenu.menu(CoinMenuItem1,CoinMenuItem2,CoinMenuItem3,CoinMenuItem4,CoinMenuItem5);
			CoinBtnmenu.setAnchorPoint( CGPoint.ccp(0, 0) );
			CoinBtnmenu.setPosition( appDelegate.ccp( 0,0 ) );
			addChild(CoinBtnmenu, Z.kTTop.value());
			
		}
	}
	
	/**
	 * Pays 10 coins for the tapped coin, animates +10 from the coin's position plus 8*Retina, and
	 * hides that coin. Nothing happens while NOW_ANI_DOING is true.
	 */
	public void GetCoinCallback(Object sender) {
		
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(appDelegate.NOW_ANI_DOING == false) {
		
			CCMenuItem item = (CCMenuItem)sender;
			// Coins are stored as a decimal string through get_data and set_data; for example
			// "120" becomes "130".
			int val = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
			appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(val+10));
			
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			aniItem.StartX = item.getPosition().x+appDelegate.Retina*8;
			aniItem.StartY = item.getPosition().y+appDelegate.Retina*8;
			aniItem.during_time = 0.3f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 10;
			
			animationLayer.GoAnimation(aniItem);
			
			item.setVisible(false);
		}
		
	}
	
	/**
	 * Handles a tap on the live like button. It first disables its own touch and the other menus.
	 * Under the limit it pays 3 energy, counts the like and runs gogo_likeit 1.2 s later.
	 * Otherwise it shows the limit toast and turns the buttons back on.
	 */
	public void LikeCallback(Object sender) {
		
		disable_btn();
		LikeitBtn.setIsTouchEnabled(false);
		
		// Likes are counted in the preferences; beyond 30 no energy is given
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// The count only ever grows in this method. With a stored 29 a like still pays and stores
		// 30; the next tap shows the toast and stores 31.
		int limit = settings.getInt("LIKE_LIMIT", 0);
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if(limit < 30) {
			
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			now_energy += 3;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);
			
			Ani_Item aniItem = new Ani_Item();
			aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
			aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			// LikeitBtn is positioned inside the name bar, so adding that bar's (153.5,
			// 216)*Retina placement gives the animation a start point in scene coordinates.
			aniItem.StartX = LikeitBtn.getPosition().x+153.5f*appDelegate.Retina;
			aniItem.StartY = LikeitBtn.getPosition().y+216.0f*appDelegate.Retina;
			aniItem.during_time = 0.5f;
			aniItem.update_type = AppDelegate.UpdateType.UP;
			aniItem.IS_IMG_ANI = true;
			aniItem.After_Val = 3;
			
			animationLayer.GoAnimation(aniItem);
			
			limit++; 
	        SharedPreferences.Editor editor = settings.edit(); 
	        editor.putInt("LIKE_LIMIT", limit); 
	        editor.commit(); 
	        
	        // gogo_likeit runs 1.2 s later, after the 0.5 s energy animation has finished.
	        schedule("gogo_likeit", 1.2f);
			
		}
		else {
			
			String temp_str = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.like_limit_ments),30);
			appDelegate.ToastMsg(temp_str);
			
			limit++; 
	        SharedPreferences.Editor editor = settings.edit(); 
	        editor.putInt("LIKE_LIMIT", limit); 
	        editor.commit(); 
			
	        enable_btn();
	        LikeitBtn.setIsTouchEnabled(true);
		}
	}
	
	/**
	 * Records the like. It runs once because it unschedules itself first. It marks the friend's
	 * like entries as used and adds one to their count, swaps the live button for the greyed one,
	 * sends a STAR network entry with value 3 to the server, shows a fading balloon and schedules
	 * Go_Lottery.
	 */
	public void gogo_likeit(float d) {
		unschedule("gogo_likeit");
		
		SoundEngine.sharedEngine().playEffect( CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        
        double likeit = 0;
        for(int i=0;i<appDelegate.s_status.Friend_Like_List.size();i++) {
			Friend_Like friend_like_info = appDelegate.s_status.Friend_Like_List.get(i);
			
			if(friend_like_info.UDID.equals(now_friend.UDID)) {
				friend_like_info.ENABLE = "NO";
				
				// The count is parsed as a double and written back without decimals; for example
				// "7" becomes 8.0 and is stored as "8". If no entry matches, likeit stays 0 and
				// the label shows 0.
				double like_it_friend = Double.parseDouble(friend_like_info.LIKEIT)+1;
				String like_it_str = String.format("%.0f", like_it_friend);
				friend_like_info.LIKEIT = like_it_str;
				likeit = like_it_friend;
			}
		}
        
        String like_it_str = String.format("%.0f", likeit);
    	String likement = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_smalllikement),like_it_str);
    	LikeItLabel.setString(likement);
    	
    	LikeitBtn.setVisible(false);
        LikeitBtn.setIsTouchEnabled(false);
        // The greyed button becomes visible, but its touch is disabled further down and only
        // delayClose_Lottery turns it back on.
        DisableLikeitBtn.setVisible(true);
        
        AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "insert_network");
		params.put("SEND_UDID", appDelegate.uniqueGlobalDeviceIdentifier());
		// Spaces in the sender name are sent as the text &nbsp;; for example "Star One" becomes
		// Star&nbsp;One.
		params.put("SEND_NAME", appDelegate.s_chracter.name.replaceAll(" ", "&nbsp;"));
		params.put("GET_UDID", now_friend.UDID);
		params.put("ZTYPE", "STAR");
		params.put("ZVAL", "3");
		params.put("ISGET", "NO");
		
		client.post("http://game-server.example/movieStarSng", params ,new AsyncHttpResponseHandler() {
			@Override
	        public void onSuccess(String response) {
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				// Only a response containing Network!StarDone triggers a push. The second
				// space-separated token of the response is passed as the push target.
				if(response.indexOf("Network!StarDone") != -1) {
					appDelegate.Push_Message("Like",response.split(" ")[1],"push_get_like",appDelegate.s_chracter.name);
				}
			}
		});
		
        
        CCSprite LikeBgSprite = appDelegate.sprite("balloon_bg_left.png");
    	LikeBgSprite.setAnchorPoint( CGPoint.ccp(0f, 0f));
    	LikeBgSprite.setPosition( appDelegate.ccp( 95*appDelegate.Retina, 210*appDelegate.Retina) );
    	addChild(LikeBgSprite, Z.kTTop.value());
    	
    	CCLabel Starlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.likeit_next), 
    			CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
    			(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+9)*appDelegate.Retina);
    	Starlabel.setAnchorPoint(CGPoint.ccp( 0, 0 ));
    	Starlabel.setColor(ccColor3B.ccc3(200,20,0));
    	Starlabel.setPosition( CGPoint.ccp(LikeBgSprite.getContentSize().width/2-Starlabel.getContentSize().width/2,LikeBgSprite.getContentSize().height/2-Starlabel.getContentSize().height/2));
    	LikeBgSprite.addChild(Starlabel, Z.kTTop.value());
    	
    	// The balloon and its label each fade in for 0.8 s, hold 1.0 s and fade out for 1.5 s, 3.3
    	// s in all. Go_Lottery is scheduled at 3.3 s, so the lottery popup opens as the balloon
    	// disappears.
    	CCFiniteTimeAction fadeIn = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction = CCSequence.actions(fadeIn,CCDelayTime.action_3( 1.0f ),fadeOut);
		LikeBgSprite.runAction(sequenceAction);
		
		CCFiniteTimeAction fadeIn2 = CCFadeIn.action_3(0.8f);
		CCFiniteTimeAction fadeOut2 = CCFadeOut.action_3(1.5f);
		CCIntervalAction sequenceAction2 = CCSequence.actions(fadeIn2,CCDelayTime.action_3( 1.0f ),fadeOut2);
		Starlabel.runAction(sequenceAction2);
		
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		schedule("Go_Lottery", 3.3f);
	}
	
	/**
	 * One-shot timer handler: opens the lottery popup, then cancels its own schedule so it does
	 * not repeat.
	 */
	public void Go_Lottery(float d) {
		
		MakeLotteryPopUp();
		
		unschedule("Go_Lottery");
	}
 

	/**
	 * A tap on the greyed like button disables its own touch, so it cannot stack popups, and shows
	 * a one-button popup that ClosePopup removes.
	 */
	public void DisableLikeCallback(Object sender){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		DisableLikeitBtn.setIsTouchEnabled(false);
		MakePopUp(AppDelegate.PopUp_Type.POUP_Normal, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.next_opening));
	}

	/**
	 * Builds the lottery invitation popup under tag 10000, with its OK button calling
	 * Confirm_lottery. The like buttons and menus stay disabled while it is open.
	 */
	public void MakeLotteryPopUp(){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		PopUpLayer popuplottery = new PopUpLayer("pop_01.png");
		popuplottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popuplottery.setPosition(appDelegate.ccp(0,0));
		
		popuplottery.setBgTypefull(true);
		
		CCSprite LotterySprite = appDelegate.sprite("pop_lottery.png");
		LotterySprite.setAnchorPoint(CGPoint.ccp(0,0));
		// Items are centred horizontally on half of the popup width minus Width_Gap, through
		// ccp_reverse. The other popups in this class use the same centring.
		LotterySprite.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-LotterySprite.getContentSize().width/2, popuplottery.getContentSize().height/2-LotterySprite.getContentSize().height/2));
		popuplottery.addChild(LotterySprite);
		
		CCMenuItem CloseItem =  appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Confirm_lottery");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		CCMenu popupMenu = CCMenu.menu(CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, popuplottery.getContentSize().height/2-CloseItem.getContentSize().height/2-47*appDelegate.Retina));
		
		popuplottery.addChild(popupMenu, Z.kTTop.value());

		
		CCLabel Textlabel;
		Textlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get_lottery), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*appDelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Textlabel.setPosition(appDelegate.ccp_reverse((popuplottery.getContentSize().width-appDelegate.Width_Gap)/2-Textlabel.getContentSize().width/2, popuplottery.getContentSize().height/2-Textlabel.getContentSize().height/2+50*appDelegate.Retina));
		popuplottery.addChild(Textlabel);		
		
		
		this.addChild(popuplottery,Z.kTTop.value(),10000);
	}
	
	/**
	 * Removes the invitation popup, loops a two-frame drum animation with a sound, and schedules
	 * Result_Lottery 1.8 s later.
	 */
	public  void Confirm_lottery(Object sender){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		this.removeChildByTag(10000, true);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		animatingRobot = appDelegate.sprite("drum_01.png");
		animatingRobot.setAnchorPoint(CGPoint.ccp(0, 0));
		animatingRobot.setPosition(appDelegate.ccp(BgSprite.getContentSize().width/2-animatingRobot.getContentSize().width/2, BgSprite.getContentSize().width/2-animatingRobot.getContentSize().width/2-90*appDelegate.Retina));
		this.addChild(animatingRobot, Z.kTTop.value());
		
		
		
		CCAnimation robotAnim = CCAnimation.animation("aniName");
	    try {
				if(appDelegate.Retina>1){
					// With Retina above 1 the -hd variant is loaded; drum_02.png becomes
					// drum_02-hd.png. The pattern is a regex, but in these names only the final
					// .png matches it.
					robotAnim.addFrame(("drum_02.png").replaceAll(".png", "-hd.png"));
					robotAnim.addFrame(("drum_03.png").replaceAll(".png", "-hd.png"));
			    }else{
			    	robotAnim.addFrame(("drum_02.png"));
					robotAnim.addFrame(("drum_03.png"));
	        
			    }
				
		      
	      } catch (Exception e) {
	        // retry loading the frames with a 32-bit texture format
	        Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
	        // If adding the frames throws, they are loaded again with ARGB_8888 as the default
	        // pixel format, and the previous format is restored afterwards.
	        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
	        if(appDelegate.Retina>1){
        	    robotAnim.addFrame(("drum_02.png").replaceAll(".png", "-hd.png"));
				robotAnim.addFrame(("drum_03.png").replaceAll(".png", "-hd.png"));
		    }else{
		    	robotAnim.addFrame(("drum_02.png"));
				robotAnim.addFrame(("drum_03.png"));
        
		    }
	        CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
	      }
		
		CCAnimate robotAnimationAction =
	          CCAnimate.action(0.2f, robotAnim, true);
	      
	      CCRepeatForever repeatRobotAnimation =
	          CCRepeatForever.action(robotAnimationAction);
	      
	      animatingRobot.runAction(repeatRobotAnimation); 
	      
	     
	      SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.dugu1);
		
		this.schedule("Result_Lottery", 1.8f);
		
	}
	/**
	 * Draws the prize, shows it in a result popup under tag 10000, stops and hides the drum, and
	 * stores the amount and currency for Close_Lottery.
	 */
	public void Result_Lottery(float d){
		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		this.unschedule("Result_Lottery");
		
		DisableLikeitBtn.setIsTouchEnabled(false);
		disable_btn();
		
		PopUpLayer popupResultlottery = new PopUpLayer("pop_01.png");
		popupResultlottery.setAnchorPoint(CGPoint.ccp(0, 0));
		popupResultlottery.setPosition(appDelegate.ccp(0,0));
		
		popupResultlottery.setBgTypefull(true);
		
		
		CCMenuItem CloseItem =  appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Close_Lottery");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		LotterypopupMenu = CCMenu.menu(CloseItem);
		LotterypopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		LotterypopupMenu.setPosition(appDelegate.ccp_reverse((LotterypopupMenu.getContentSize().width-appDelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, LotterypopupMenu.getContentSize().height/2-CloseItem.getContentSize().height/2-40*appDelegate.Retina));
		
		popupResultlottery.addChild(LotterypopupMenu);
		
		
		
		// pick a prize tier from a number in [0, 10000)
		double rand = Math.random();
		// rand_num falls in 0..9999. The tiers take 5000, 3000, 1180, 500, 200, 100 and 20 of
		// those values, so the prizes come up 50%, 30%, 11.8%, 5%, 2%, 1% and 0.2% of the time.
		// For example 9900 falls in 9880..9979 and wins 1 cash as lottery2.
		int rand_num = (int) (10000*rand);
		rand_num = rand_num%10000;
		
		boolean IS_CASH;
		int money;
		String ranking;
		if(0<=rand_num&&rand_num<5000){
			IS_CASH = false;
			money = 50;
			ranking = "lottery7";
		}
		else if(5000<=rand_num&&rand_num<8000){
			IS_CASH = false;
			money = 100;
			ranking = "lottery6";
		}
		else if(8000<=rand_num&&rand_num<9180){
			IS_CASH = false;
			money = 500;
			ranking = "lottery5";
		}
		else if(9180<=rand_num&&rand_num<9680){
			IS_CASH = false;
			money = 1000;
			ranking = "lottery4";
		}
		else if(9680<=rand_num&&rand_num<9880){
			IS_CASH = false;
			money = 5000;
			ranking = "lottery3";
		}else if(9880<=rand_num&&rand_num<9980){
			IS_CASH = true;
			money = 1;
			ranking = "lottery2";
		}else{
			IS_CASH = true;
			money = 5;
			ranking = "lottery1";
		}
		String money_type;
		if(IS_CASH)	money_type="pop_cash.png";
		else money_type="pop_coin.png";
		
		if (money==0){
			//result false money text
			Moneylabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_fail), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+17)*appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0,0));
			Moneylabel.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-Moneylabel.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2+20*appDelegate.Retina));
			
			popupResultlottery.addChild(Moneylabel);
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_fail);
		}else{
			//result true money text
			
			MoneySprite = appDelegate.sprite(money_type);
			MoneySprite.setAnchorPoint(CGPoint.ccp(0,0));
			popupResultlottery.addChild(MoneySprite, 10000);
			
			// The tier name is read from the string resource named after the lowercased ranking.
			// It is inserted into lottery_win together with the amount and the word Cash or Coin.
			int rankingId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(ranking.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
			String st_money;
			if(IS_CASH)	st_money = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_win), CCDirector.sharedDirector().getActivity().getResources().getString(rankingId), money, "Cash");
			else st_money = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.lottery_win), CCDirector.sharedDirector().getActivity().getResources().getString(rankingId), money, "Coin");
			Moneylabel = CCLabel.makeLabel(st_money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+20)*appDelegate.Retina);
			Moneylabel.setAnchorPoint(CGPoint.ccp(0,0));
			Moneylabel.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-Moneylabel.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2-15*appDelegate.Retina));
			
			popupResultlottery.addChild(Moneylabel, 10000);
			
			
			MoneySprite.setPosition(appDelegate.ccp_reverse((popupResultlottery.getContentSize().width-appDelegate.Width_Gap)/2-MoneySprite.getContentSize().width/2, popupResultlottery.getContentSize().height/2-Moneylabel.getContentSize().height/2+12*appDelegate.Retina));
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lottery_win);
		}
		
		animatingRobot.stopAllActions();
		animatingRobot.setVisible(false);

		// The amount and currency stay in fields until the player taps OK, and Close_Lottery pays
		// from them.
		lottery_money=money;
		IS_LOTTERY_WIN = IS_CASH;
		
		this.addChild(popupResultlottery,Z.kTTop.value(),10000);
	}
	
	/**
	 * OK handler of the result popup. It hides and disables its own menu so the prize cannot be
	 * paid twice, then adds the amount to cash (Mo_Cash) or to coins (Mo_Coin) with an animation
	 * from (232, 160)*Retina. The popup is removed by delayClose_Lottery 1.0 s later.
	 */
	public  void Close_Lottery(Object sender){
		LotterypopupMenu.setIsTouchEnabled(false);
		LotterypopupMenu.setVisible(false);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		disable_btn();
		
		
		if(lottery_money!=0){
			AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			if(IS_LOTTERY_WIN){
				// Cash is kept as a decimal string on s_money; for example "12" plus a prize of 5
				// is stored as "17".
				int money =  Integer.parseInt(appDelegate.s_money.Mo_Cash);
				
				appDelegate.s_money.Mo_Cash = String.valueOf(money + lottery_money);  
				
				Ani_Item MoneyAni = new Ani_Item();
				MoneyAni.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				MoneyAni.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				MoneyAni.StartX = 232*appDelegate.Retina;
				MoneyAni.StartY = 160*appDelegate.Retina;
				MoneyAni.during_time =0.5f;
				MoneyAni.update_type = AppDelegate.UpdateType.UP;
				MoneyAni.IS_IMG_ANI = true;
				MoneyAni.After_Val=lottery_money;
				animationLayer.GoAnimation(MoneyAni);
			}else{
				int money =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
				
				appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(money + lottery_money));
				
				Ani_Item ItemAni = new Ani_Item();
				ItemAni.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				ItemAni.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				ItemAni.StartX = 232*appDelegate.Retina;
				ItemAni.StartY = 160*appDelegate.Retina;
				ItemAni.during_time =0.5f;
				ItemAni.update_type = AppDelegate.UpdateType.UP;
				ItemAni.IS_IMG_ANI = true;
				ItemAni.After_Val=lottery_money;
				animationLayer.GoAnimation(ItemAni);
			}
			
			// The class is compared exactly, so only a MyBookFriendScene, not a subclass, gets its
			// top status refreshed.
			if(prevScene!=null&&prevScene.getClass()==MyBookFriendScene.class){
				MyBookFriendScene scene = (MyBookFriendScene)prevScene;
				scene.topstatusLayer.UpdateCash();
				scene.topstatusLayer.UpdateCoin();	
			}
		}
		
		
		this.schedule("delayClose_Lottery", 1.0f);
		this.unschedule("Close_Lottery");
	}
	
	/**
	 * Removes the result popup, hides the prize label and icon, turns the greyed like button and
	 * the menus back on, and advances the like quests.
	 */
	public void delayClose_Lottery(float d){
		this.removeChildByTag(10000, true);
		DisableLikeitBtn.setIsTouchEnabled(true);
		enable_btn();
		
		this.Moneylabel.setVisible(false);
		if(MoneySprite!=null)
			MoneySprite.setVisible(false);
		
		
		this.unschedule("delayClose_Lottery");

		AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// The like counter moves once per finished lottery. Going from 4 to 5 likes triggers
		// quest_send_like5, and that trigger is called again on every later like; quest9 is
		// triggered every time.
		++appDelegate.s_status.Quest_Send_Like;
		if(appDelegate.s_status.Quest_Send_Like>=5){
			appDelegate.DoneTriger("quest_send_like5");
		}
		appDelegate.DoneTriger("quest9");
		
	}
	


	/**
	 * Fills a new ProfileBox with the friend's star count, acting, attraction, trophy count and
	 * one bar per movie genre. Each bar is scaled to that genre's share of the four genre counts,
	 * and the count beside it is right-aligned.
	 */
	public void setProfile_friend(){
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		
		ProfileBox = app.sprite("state_box.png");
		ProfileBox.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileBox.setPosition(app.ccp(153.5f * app.Retina, 65.0f * app.Retina));
		addChild(ProfileBox, Z.kTTop.value());
		
		//star		
		CCSprite StarSprite = app.sprite("icon_avatar_star.png");
		StarSprite.setAnchorPoint(CGPoint.ccp(0,0));
		StarSprite.setPosition(CGPoint.ccp(11 * app.Retina, 116 * app.Retina));
		ProfileBox.addChild(StarSprite);
		
		// ARGB_8888 is set as the default only while each number atlas is created, and the
		// previous format is restored after each one, so textures loaded elsewhere keep the
		// earlier format.
		Bitmap.Config currentFormat;
		currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

		// Number atlas from top_number.png with glyph cells of 8 by 10, each side scaled by Retina
		// after the cast, whose first glyph is '+'. It starts as 0 and is then set to the real
		// value.
		CCLabelAtlas Starlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		Starlabel.setString(now_friend.f_Star);
		Starlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Starlabel.setPosition(CGPoint.ccp(StarSprite.getPosition().x + StarSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Starlabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Starlabel);

		// acting
		CCSprite ActingSprite = app.sprite("icon_avatar_act.png");
		ActingSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ActingSprite.setPosition(CGPoint.ccp(78 * app.Retina, 117 * app.Retina));
		ProfileBox.addChild(ActingSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Actinglabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		String Acting_Str;
		// Values above 99999 are shown as 99999. A non-numeric string throws
		// NumberFormatException.
		if(Integer.parseInt(now_friend.f_Acting) > 99999){
			Acting_Str = "99999";
		} else {
			Acting_Str = now_friend.f_Acting;
		}
		Actinglabel.setString(Acting_Str);
		Actinglabel.setAnchorPoint(CGPoint.ccp(0,0));
		Actinglabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x + ActingSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Actinglabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Actinglabel);
		
		
		// attraction
		CCSprite AttractionSprite = app.sprite("icon_avatar_attract.png");
		AttractionSprite.setAnchorPoint(CGPoint.ccp(0,0));
		AttractionSprite.setPosition(CGPoint.ccp(145 * app.Retina, 117 * app.Retina));
		ProfileBox.addChild(AttractionSprite);
		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Attractionlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		String Attraction_Str;
		if(Integer.parseInt(now_friend.f_Attraction) > 99999){
			Attraction_Str = "99999";
		} else {
			Attraction_Str = now_friend.f_Attraction;
		}
		Attractionlabel.setString(Attraction_Str);
		Attractionlabel.setAnchorPoint(CGPoint.ccp(0,0));
		Attractionlabel.setPosition(CGPoint.ccp(AttractionSprite.getPosition().x + AttractionSprite.getContentSize().width + 3*app.Retina, 117 * app.Retina));
		Attractionlabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Attractionlabel);
		
		// like movie
		CCSprite FilmSprite = app.sprite("icon_movie.png");
		FilmSprite.setAnchorPoint(CGPoint.ccp(0,0));
		FilmSprite.setPosition(CGPoint.ccp(11 * app.Retina, 93.5f * app.Retina));
		ProfileBox.addChild(FilmSprite);
		
		// like movie genere
		CCLabel Movielabel = CCLabel.makeLabel( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_like), (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( (Integer.parseInt( (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust) ) +12))*app.Retina);
		Movielabel.setAnchorPoint(CGPoint.ccp(0,0));
		Movielabel.setPosition(CGPoint.ccp(33 * app.Retina, 94 * app.Retina));
		Movielabel.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Movielabel);
		
		// thropy
		CCSprite ThropySprite = app.sprite("icon_trophy.png");
		ThropySprite.setAnchorPoint(CGPoint.ccp(0,0));
		ThropySprite.setPosition(CGPoint.ccp(140 * app.Retina, 94.5f * app.Retina));
		ProfileBox.addChild(ThropySprite);
		
		// thropy X
		CCLabel Throphylabel = CCLabel.makeLabel( "X" , (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( (Integer.parseInt( (String)CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust) ) +10))*app.Retina);
		Throphylabel.setAnchorPoint(CGPoint.ccp(0,0));
		Throphylabel.setColor(ccColor3B.ccc3(0,0,0));
		Throphylabel.setPosition(CGPoint.ccp(154 * app.Retina, 93.5f * app.Retina));
		ProfileBox.addChild(Throphylabel);
		
		
		// thropy num
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas Throphylabel2 = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		Throphylabel2.setString(now_friend.Trophy_Cnt);
		Throphylabel2.setAnchorPoint(CGPoint.ccp(0,0));
		// The trophy count is placed 2*Retina after the X label, so its x follows that label's
		// rendered width.
		Throphylabel2.setPosition(CGPoint.ccp(Throphylabel.getPosition().x + Throphylabel.getContentSize().width + 2*app.Retina, 95 * app.Retina));
		Throphylabel2.setColor(ccColor3B.ccc3(0,0,0));
		ProfileBox.addChild(Throphylabel2);
		

		int romance_cnt = Integer.parseInt(now_friend.Movie1_Cnt);
		int drama_cnt = Integer.parseInt(now_friend.Movie2_Cnt);
		int horror_cnt = Integer.parseInt(now_friend.Movie3_Cnt);
		int action_cnt = Integer.parseInt(now_friend.Movie4_Cnt);
		// total_cnt can only be 0 when all four counts are 0, and then every branch below skips
		// its bar, so no division by zero happens. Counts 3, 1, 0 and 4 give bar scales 0.375,
		// 0.125, none and 0.5.
		int total_cnt = romance_cnt + drama_cnt + horror_cnt + action_cnt;
		
		
		//mini_romance.png
		CCSprite RomanceSprite = app.sprite("mini_romance.png");
		RomanceSprite.setAnchorPoint(CGPoint.ccp(0,0));
		RomanceSprite.setPosition(CGPoint.ccp(18 * app.Retina, 67.5f * app.Retina));
		ProfileBox.addChild(RomanceSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas RomanceVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		RomanceVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		// A zero count gets no bar, only the number 0.
		if(romance_cnt == 0){

			RomanceVlabel.setString("0");

		} else {

			CCSprite RomanceBarSprite = app.sprite("movie_bar_state.png");
			RomanceBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RomanceBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 71 * app.Retina));
			RomanceBarSprite.setScaleX(((float)romance_cnt/total_cnt));
			ProfileBox.addChild(RomanceBarSprite);
			
			RomanceVlabel.setString(String.valueOf(romance_cnt));
		}
		
		int adjust_x_romance = 0;
		
		// shift the label left by one digit width per extra digit
		int temp_romance = romance_cnt;
		// Each digit beyond the first moves the label 8*Retina to the left, so the counts stay
		// right-aligned at 194*Retina. A count of 125 shifts it 16*Retina, to x 178*Retina.
		while(temp_romance >= 10){
			temp_romance = temp_romance / 10;
			adjust_x_romance += 8*app.Retina;
		}
		
		
		
		RomanceVlabel.setColor(ccColor3B.ccc3(70,70,70));
		RomanceVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_romance, 71 * app.Retina));
		ProfileBox.addChild(RomanceVlabel);
		
		//mini_drama.png
		CCSprite DramaSprite = app.sprite("mini_drama.png");
		DramaSprite.setAnchorPoint(CGPoint.ccp(0,0));
		DramaSprite.setPosition(CGPoint.ccp(18 * app.Retina, 50.5f * app.Retina));
		ProfileBox.addChild(DramaSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas DramaVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		DramaVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(drama_cnt == 0){
			DramaVlabel.setString("0");
		}
		else {
			CCSprite DramaBarSprite = app.sprite("movie_bar_state.png");
			DramaBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			DramaBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 54 * app.Retina));
			DramaBarSprite.setScaleX(((float)drama_cnt/total_cnt));
			ProfileBox.addChild(DramaBarSprite);
			
			DramaVlabel.setString(String.valueOf(drama_cnt));
		}
		
		int adjust_x_drama = 0;
		
		int temp_drama = drama_cnt;
		while(temp_drama >= 10){
			temp_drama = temp_drama / 10;
			adjust_x_drama += 8*app.Retina;
		}
		
		
		
		DramaVlabel.setColor(ccColor3B.ccc3(70,70,70));
		DramaVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_drama, 53 * app.Retina));
		ProfileBox.addChild(DramaVlabel);
		
		//mini_horror.png
		CCSprite HorrorSprite = app.sprite("mini_horror.png");
		HorrorSprite.setAnchorPoint(CGPoint.ccp(0,0));
		HorrorSprite.setPosition(CGPoint.ccp(18 * app.Retina, 33.5f * app.Retina));
		ProfileBox.addChild(HorrorSprite);
		
		// value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas HorrorVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		HorrorVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(horror_cnt == 0){
			HorrorVlabel.setString("0");
		}else {
			CCSprite HorrorBarSprite = app.sprite("movie_bar_state.png");
			HorrorBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			HorrorBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 37 * app.Retina));
			HorrorBarSprite.setScaleX(((float)horror_cnt/total_cnt));
			ProfileBox.addChild(HorrorBarSprite);
			
			HorrorVlabel.setString(String.valueOf(horror_cnt));
		}
		
		int adjust_x_horror = 0;
		
		int temp_horror = horror_cnt;
		while(temp_horror >= 10){
			temp_horror = temp_horror / 10;
			adjust_x_horror += 8*app.Retina;
		}
		
		
		
		HorrorVlabel.setColor(ccColor3B.ccc3(70,70,70));
		HorrorVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_horror, 37 * app.Retina));
		ProfileBox.addChild(HorrorVlabel);

		
		//mini_action.png
		CCSprite ActionSprite = app.sprite("mini_action.png");
		ActionSprite.setAnchorPoint(CGPoint.ccp(0,0));
		ActionSprite.setPosition(CGPoint.ccp(18 * app.Retina, 16.5f * app.Retina));
		ProfileBox.addChild(ActionSprite);

		// action value
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CCLabelAtlas ActionVlabel = app.label("0", "top_number.png", (int)app.Retina * 8, (int)app.Retina * 10, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		ActionVlabel.setAnchorPoint(CGPoint.ccp(0,0));
		if(action_cnt == 0){
			ActionVlabel.setString("0");
		}else {
			CCSprite ActionBarSprite = app.sprite("movie_bar_state.png");
			ActionBarSprite.setAnchorPoint(CGPoint.ccp(0,0));
			ActionBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 20 * app.Retina));
			ActionBarSprite.setScaleX(((float)action_cnt/total_cnt));
			ProfileBox.addChild(ActionBarSprite);
			
			ActionVlabel.setString(String.valueOf(action_cnt));
		}
		
		int adjust_x_action = 0;
		
		int temp_action = action_cnt;
		while(temp_action >= 10){
			temp_action = temp_action / 10;
			adjust_x_action += 8*app.Retina;
		}
		
		
		
		ActionVlabel.setColor(ccColor3B.ccc3(70,70,70));
		ActionVlabel.setPosition(CGPoint.ccp(194 * app.Retina - adjust_x_action, 20 * app.Retina));
		ProfileBox.addChild(ActionVlabel);
	}
	
	/**
	 * Ignored while the keyboard is busy. Otherwise it marks a name edit, hides the icon, title,
	 * name and edit button, shows the name field background and opens the field through
	 * add_textField_name.
	 */
	public void EditCallback(Object sender){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 
		// edit button
		if(app.Android_keyboard_busy == false){
			
			isNameEdit = true;
			
			NameStarSprite.setVisible(false);
			
			star_name.setVisible(false);
			star_title.setVisible(false);
			
			ProfileName.setVisible(true);
			
			EditMenu.setVisible(false);
			EditMenu.setIsTouchEnabled(false);
			
			add_textField_name();
			
		}
	}

	/**
	 * Same shared edit-field setup as add_textField_ment, but 125*Retina wide, placed near the
	 * name bar, and starting with the current character name.
	 */
	public void add_textField_name(){
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication(); 

		app.EditLine = 1;
		app.EditSize = 12;
		app.EditWidth = (int)app.Retina * 125;

		if(app.ori_with_v == 800 && app.displayHeight == 480 ){

			if(app.ModelEqual("IM-T100")){
				app.EditX = (int)app.Retina * 224;
				app.EditY = (int)app.Retina * 217;
			} else {
				app.EditX = (int)app.Retina * 218;
				app.EditY = (int)app.Retina * 213;
			}

		} 
		else if(app.ori_with_v == 960 && app.displayHeight == 540 ){

			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 236;
				app.EditY = (int)app.Retina * 213;
			} else {
				app.EditX = 230;
				app.EditY = 213;
			}

		}
		else if(app.ori_with_v == 1280 && app.displayHeight == 720 ){

			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 235;
				app.EditY = (int)app.Retina * 215;
			} else {
				app.EditX = 224;
				app.EditY = 215;
			}

		}
		else if(app.ori_with_v == 1280 && app.displayHeight == 800 ){

			if(app.Retina > 1){
				// On 1280 by 800 with Retina above 1, one device model gets a y of 230*Retina and
				// every other device 216*Retina; with Retina 1 or less the fixed values 219 and
				// 212 are used.
				if(app.ModelEqual("SHV-E140K")){
					app.EditX = (int)app.Retina * 219;
					app.EditY = (int)app.Retina * 230;
				} else {
					app.EditX = (int)app.Retina * 219;
					app.EditY = (int)app.Retina * 216;
				}
			} else {
				app.EditX = 219;
				app.EditY = 212;
			}

		}

		else if(app.ori_with_v == 1024 && app.displayHeight == 600 ){

			if(app.Retina > 1){
				app.EditX = (int)app.Retina * 232;
				app.EditY = (int)app.Retina * 216;
			} else {
				app.EditX = 222;
				app.EditY = 216;
			}

		}
		else if(app.ori_with_v == 480 && app.displayHeight == 320 ){

			app.EditX = (int)app.Retina * 200;
			app.EditY = (int)app.Retina * 213;

		} 
		else if(app.ori_with_v == 1280 && app.displayHeight == 768 ){

			app.EditX = (int)app.Retina * 218;
			app.EditY = (int)app.Retina * 213;

		} 
		else {

			app.EditX = (int)app.Retina * 218;
			app.EditY = (int)app.Retina * 213;

		}

		app.EditText_default = app.s_chracter.name;

		app.ShowEditText();


		disable_btn();
	}
	
	/**
	 * Each target is null-checked because FuncMenu never exists on a friend page, and CloseMenu
	 * and the top status layer do not exist yet during the first part of the constructors.
	 * Friend_FuncMenu is not touched here.
	 */
	public void enable_btn(){
		if(CloseMenu != null){ CloseMenu.setIsTouchEnabled(true); }
		
		if(FuncMenu != null){ FuncMenu.setIsTouchEnabled(true); }
		
		if(topstatusLayer != null){ topstatusLayer.enableMenuBtn(); }
	}
	
	public void disable_btn(){
		if(CloseMenu != null){ CloseMenu.setIsTouchEnabled(false); }
		
		if(FuncMenu != null){ FuncMenu.setIsTouchEnabled(false); }
		
		if(topstatusLayer != null){ topstatusLayer.disableMenuBtn(); }
	}
	
	
	/**
	 * Commit entry point for the shared edit field. With no text yet the field is shown again.
	 * Otherwise EditTextDoneDo runs 0.1 s later through the scheduler.
	 */
	public void textFieldShouldReturn(){
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		if(app.EditText_Str == null){
			app.ShowEditText();
		}else {
			schedule("EditTextDoneDo", 0.1f);
		}
	}

    /**
     * Commits the shared edit text to the status message or to the star name, depending on
     * isNameEdit. Too-long text, and an empty name, reopen the field instead. On success the label
     * and its edit button are laid out again, the normal controls return and EditText_Str is
     * cleared.
     */
    public void EditTextDoneDo(float dt) {
        unschedule("EditTextDoneDo");

        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        if (!isNameEdit) {
            app.HiddenEditText();
            // Status messages over 100 characters get a toast and the field reopens; exactly 100
            // is accepted.
            if (app.EditText_Str.length() > 100) {
                app.ToastMsg(CCDirector.sharedDirector()
                        .getActivity()
                        .getResources()
                        .getString(R.string.msg_too_long));

                app.ShowEditText();
            } else {
                // The message is only stored in s_status.Ments here; nothing in this method sends
                // it anywhere.
                app.s_status.Ments = app.EditText_Str;
                MentsLabel.setString(app.Get_My_Name(app.s_status.Ments,
                        205 * app.Retina, 13 * app.Retina));
                // Ment 위치를 고려해 EditButton Position 설정
                float temp_ments_size = MentsLabel.getPosition().x
                        + MentsLabel.getContentSize().width + 6 * app.Retina;
                float temp_ment_title_size = MentsTitleLabel.getPosition().x
                        + MentsTitleLabel.getContentSize().width + 6
                        * app.Retina;

                float t_result_w2;

                if (temp_ments_size > temp_ment_title_size) {
                    t_result_w2 = temp_ments_size;
                } else {
                    t_result_w2 = temp_ment_title_size;
                }
                float editx2 = t_result_w2 + 6 * app.Retina;

                if (editx2 > 240 * app.Retina) {
                    editx2 = 240 * app.Retina;
                }

                EditMentMenuItem.setPosition(CGPoint.ccp(editx2,
                        status_bgSprite.getContentSize().height / 2
                                - EditMentMenuItem.getContentSize().height / 2));
                ments_bg_Sprite.setVisible(false);
                MentsLabel.setVisible(true);
                MentsTitleLabel.setVisible(true);
                EditMentMent.setVisible(true);
                EditMentMent.setIsTouchEnabled(true);
                enable_btn();
                if (IS_UP)
                    app.KEYBOARD_BUSY = false;
                // Clearing EditText_Str makes a later textFieldShouldReturn reopen the field
                // instead of committing old text again.
                app.EditText_Str = null;

            }
        } else if (isNameEdit) {
            app.HiddenEditText();
            // Names over 40 characters get a toast, and an empty name simply reopens the field;
            // exactly 40 is accepted.
            if (app.EditText_Str.length() > 40) {
                app.ToastMsg(CCDirector.sharedDirector()
                        .getActivity()
                        .getResources()
                        .getString(R.string.name_too_long));
                app.ShowEditText();
            } else if ("".equals(app.EditText_Str)) {
                app.ShowEditText();
            } else {
                // quest8 is triggered only when the new name differs from the current one, so
                // saving the same name does not count.
                if (!app.s_chracter.name.equals(app.EditText_Str))
                    app.DoneTriger("quest8");
                if (!"".equals(app.EditText_Str))
                    app.s_chracter.name = app.EditText_Str;
                star_name.setString(app.Get_My_Name(app.s_chracter.name,
                        90 * app.Retina, 15 * app.Retina));
                // Name 위치를 고려해 EditButton Position 설정
                float title = star_title.getPosition().x
                        + star_title.getContentSize().width;
                float name = star_name.getPosition().x
                        + star_name.getContentSize().width;
                float t_result_w;

                if (title > name) {
                    t_result_w = title;
                } else {
                    t_result_w = name;
                }
                // Same placement rule as in the player constructor: 6*Retina past the longer of
                // title and name, capped at 163*Retina.
                float editx = t_result_w + 6 * app.Retina;

                if (editx > 163 * app.Retina) {
                    editx = 163 * app.Retina;

                }

                EditMenuItem.setPosition(CGPoint.ccp(editx,
                        MovieTopBg2Sprite.getContentSize().height / 2
                                - EditMenuItem.getContentSize().height / 2));
                isNameEdit = false;
                NameStarSprite.setVisible(true);
                star_name.setVisible(true);
                star_title.setVisible(true);
                ProfileName.setVisible(false);
                EditMenu.setVisible(true);
                EditMenu.setIsTouchEnabled(true);
                enable_btn();
                app.EditText_Str = null;

            }
        }
    }

    /**
     * Player version of setProfile_friend. Star, acting, attraction and trophy values come from
     * get_data, and the four genre counts from the Movie objects behind movie1 to movie4.
     * ProfileBox is replaced with a new sprite on each call.
     */
    public void setProfile() {
        // 프로필 설정
        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        ProfileBox = app.sprite("state_box.png");
        ProfileBox.setAnchorPoint(CGPoint.ccp(0, 0));
        ProfileBox.setPosition(app.ccp(153.5f * app.Retina, 65 * app.Retina));
        this.addChild(ProfileBox, Z.kTTop.value());

        // Star
        final CCSprite StarSprite = app.sprite("icon_avatar_star.png");
        StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        StarSprite.setPosition(CGPoint.ccp(11 * app.Retina, 116 * app.Retina));
        ProfileBox.addChild(StarSprite);
        Bitmap.Config ConfigARGB_8888_1 = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Starlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        Starlabel.setString(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
        Starlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Starlabel.setPosition(CGPoint.ccp(StarSprite.getPosition().x
                + StarSprite.getContentSize().width + 3 * app.Retina, 117
                * app.Retina));
        Starlabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Starlabel);

        // Acting
        final CCSprite ActingSprite = app.sprite("icon_avatar_act.png");
        ActingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        ActingSprite.setPosition(CGPoint.ccp(78 * app.Retina, 117 * app.Retina));
        ProfileBox.addChild(ActingSprite);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Actinglabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        // Attraction_Str carries the St_Acting value, capped at 99999, for the acting label;
        // Acting_Str below carries St_Attraction for the attraction label.
        String Attraction_Str;
        if (Integer.parseInt(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting)) > 99999) {
            Attraction_Str = "99999";
        } else {
            Attraction_Str = app
                    .get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting);
        }

        Actinglabel.setString(Attraction_Str);
        Actinglabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Actinglabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x
                + ActingSprite.getContentSize().width + 3 * app.Retina, 117
                * app.Retina));
        Actinglabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Actinglabel);

        // Attraction
        final CCSprite AttractionSprite = app.sprite("icon_avatar_attract.png");
        AttractionSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        AttractionSprite.setPosition(CGPoint.ccp(145 * app.Retina, 117
                * app.Retina));
        ProfileBox.addChild(AttractionSprite);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Attractionlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        String Acting_Str;
        if (Integer.parseInt(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction)) > 99999) {
            Acting_Str = "99999";

        } else {
            Acting_Str = app
                    .get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction);

        }
        Attractionlabel.setString(Acting_Str);
        Attractionlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Attractionlabel.setPosition(CGPoint.ccp(
                (AttractionSprite.getPosition().x
                        + AttractionSprite.getContentSize().width + 3
                        * app.Retina), 117 * app.Retina));
        Attractionlabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Attractionlabel);

        final CCSprite FilmSprite = app.sprite("icon_movie.png");
        FilmSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        FilmSprite.setPosition(CGPoint.ccp(11 * app.Retina, 93.5f * app.Retina));

        ProfileBox.addChild(FilmSprite);
        final CCLabel Movielabel = CCLabel.makeLabel(CCDirector.sharedDirector()
                .getActivity().getResources()
                .getString(R.string.movie_like), CCDirector.sharedDirector()
                .getActivity().getResources()
                .getString(R.string.font_name),
                (12 + Integer.parseInt(CCDirector.sharedDirector()
                        .getActivity().getResources()
                        .getString(R.string.font_adjust)))
                        * app.Retina);
        Movielabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Movielabel.setPosition(CGPoint.ccp(33 * app.Retina, 94 * app.Retina));
        Movielabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Movielabel);

        // Trophy
        final CCSprite ThropySprite = app.sprite("icon_trophy.png");
        ThropySprite.setAnchorPoint(CGPoint.ccp(0, 0));
        ThropySprite.setPosition(CGPoint.ccp(140
                * app.Retina, 94.5f * app.Retina));
        ProfileBox.addChild(ThropySprite);
        final CCLabel Throphylabel = CCLabel
                .makeLabel("X", CCDirector.sharedDirector()
                        .getActivity().getResources()
                        .getString(R.string.font_name), (10 + Integer
                        .parseInt(CCDirector.sharedDirector()
                                .getActivity().getResources()
                                .getString(R.string.font_adjust)))
                        * app.Retina);
        Throphylabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Throphylabel.setColor(ccColor3B.ccc3(0, 0, 0));
        Throphylabel.setPosition(CGPoint.ccp(154 * app.Retina, 93.5f * app.Retina));
        ProfileBox.addChild(Throphylabel);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Throphylabel2 = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);

        Throphylabel2.setString(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt));

        Throphylabel2.setAnchorPoint(CGPoint.ccp(0, 0));
        Throphylabel2.setPosition(CGPoint.ccp(Throphylabel
                .getPosition().x + Throphylabel.getContentSize().width + 2
                * app.Retina, 95 * app.Retina));
        Throphylabel2.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Throphylabel2);

        // 영화 분야 별 바 표시
        Movie movie_1 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
        Movie movie_2 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
        Movie movie_3 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
        Movie movie_4 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);

        final int romance_cnt = movie_1.Movie_Cnt;
        final int drama_cnt = movie_2.Movie_Cnt;
        final int horror_cnt = movie_3.Movie_Cnt;
        final int action_cnt = movie_4.Movie_Cnt;
        // Division is guarded the same way as on the friend page: a bar is only created for a
        // nonzero count, which makes total_cnt at least that count.
        final int total_cnt = romance_cnt + drama_cnt + horror_cnt + action_cnt;

        // Romance
        final CCSprite RomanceSprite = app.sprite("mini_romance.png");
        RomanceSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        RomanceSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 67.5f * app.Retina));
        ProfileBox.addChild(RomanceSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas RomanceVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        RomanceVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (romance_cnt == 0) {
            RomanceVlabel.setString("0");
        } else {
            final CCSprite RomanceBarSprite = app.sprite("movie_bar_state.png");
            RomanceBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            RomanceBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 71
                    * app.Retina));
            RomanceBarSprite.setScaleX((float) romance_cnt / total_cnt);
            ProfileBox.addChild(RomanceBarSprite);
            RomanceVlabel.setString(String.valueOf(romance_cnt));

        }
        // shift the count left by one digit width for each extra digit
        int temp_romance = romance_cnt;
        int adjust_x_romance = 0;
        while (temp_romance >= 10) {
            temp_romance = temp_romance / 10;
            adjust_x_romance += (8 * app.Retina);
        }

        RomanceVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        RomanceVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_romance, 71 * app.Retina));
        ProfileBox.addChild(RomanceVlabel);

        // Drama
        final CCSprite DramaSprite = app.sprite("mini_drama.png");
        DramaSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        DramaSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 50.5f * app.Retina));
        ProfileBox.addChild(DramaSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas DramaVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        DramaVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (drama_cnt == 0) {
            DramaVlabel.setString("0");
        } else {
            final CCSprite DramaBarSprite = app.sprite("movie_bar_state.png");
            DramaBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            DramaBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    54 * app.Retina));
            DramaBarSprite.setScaleX((float) drama_cnt / total_cnt);
            ProfileBox.addChild(DramaBarSprite);
            DramaVlabel.setString(String.valueOf(drama_cnt));

        }
        int temp_drama = drama_cnt;
        int adjust_x_drama = 0;
        while (temp_drama >= 10) {
            temp_drama = temp_drama / 10;
            adjust_x_drama += (8 * app.Retina);
        }
        DramaVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        DramaVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_drama, 54 * app.Retina));
        ProfileBox.addChild(DramaVlabel);

        // Horror
        final CCSprite HorrorSprite = app.sprite("mini_horror.png");
        HorrorSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        HorrorSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 33.5f * app.Retina));
        ProfileBox.addChild(HorrorSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas HorrorVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        HorrorVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (horror_cnt == 0) {
            HorrorVlabel.setString("0");
        } else {
            final CCSprite HorrorBarSprite = app.sprite("movie_bar_state.png");
            HorrorBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            HorrorBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    37 * app.Retina));
            HorrorBarSprite.setScaleX((float) horror_cnt / total_cnt);
            ProfileBox.addChild(HorrorBarSprite);
            HorrorVlabel.setString(String.valueOf(horror_cnt));

        }
        int temp_horror = horror_cnt;
        int adjust_x_horror = 0;
        while (temp_horror >= 10) {
            temp_horror = temp_horror / 10;
            adjust_x_horror += (8 * app.Retina);
        }
        HorrorVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        HorrorVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_horror, 37 * app.Retina));
        ProfileBox.addChild(HorrorVlabel);

        // Action
        final CCSprite ActionSprite = app.sprite("mini_action.png");
        ActionSprite.setAnchorPoint(CGPoint.ccp(0, 0f));
        ActionSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 16.5f * app.Retina));
        ProfileBox.addChild(ActionSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas ActionVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        ActionVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (action_cnt == 0) {
            ActionVlabel.setString("0");
        } else {
            final CCSprite ActionBarSprite = app.sprite("movie_bar_state.png");
            ActionBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            ActionBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    20 * app.Retina));
            ActionBarSprite.setScaleX((float) action_cnt / total_cnt);
            ProfileBox.addChild(ActionBarSprite);
            ActionVlabel.setString(String.valueOf(action_cnt));

        }
        int temp_action = action_cnt;
        int adjust_x_action = 0;
        while (temp_action >= 10) {
            temp_action = temp_action / 10;
            adjust_x_action += (8 * app.Retina);
        }
        ActionVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        ActionVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_action, 20 * app.Retina));
        ProfileBox.addChild(ActionVlabel);
    }
	
	/**
	 * Player function menu: three buttons 90*Retina apart at y 265*Retina, each with a centred
	 * caption, in one menu offset by 5*Retina and drawn at kLoading.
	 */
	public void setFuncButton()
	{
		CCMenuItem DamMenuItem;
		CCLabel DamLabel;
		CCMenuItem ProfileMenuItem;
		CCLabel ProfileLabel;
		CCMenuItem FriendMenuItem;
		CCLabel FriendLabel;

		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		//Dam Scene button
		DamMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		DamMenuItem.setPosition(CGPoint.ccp(98*app.Retina, 265*app.Retina));
		DamLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_dam),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		DamLabel.setAnchorPoint(CGPoint.ccp(0,0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width/2 - DamLabel.getContentSize().width/2, DamMenuItem.getContentSize().height/2 - DamLabel.getContentSize().height/2));
		DamMenuItem.addChild(DamLabel);
		

		//Profile button
		ProfileMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188*app.Retina, 265*app.Retina));
		ProfileLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_profile),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		ProfileLabel.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width/2 - ProfileLabel.getContentSize().width/2, ProfileMenuItem.getContentSize().height/2 - ProfileLabel.getContentSize().height/2));
		ProfileMenuItem.addChild(ProfileLabel);

		//Friend button
		FriendMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "FriendCallback");
		FriendMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		FriendMenuItem.setPosition(CGPoint.ccp(278*app.Retina, 265*app.Retina));
		FriendLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_friends),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		
		FriendLabel.setAnchorPoint(CGPoint.ccp(0,0));
		FriendLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		FriendLabel.setPosition(CGPoint.ccp(FriendMenuItem.getContentSize().width/2 - FriendLabel.getContentSize().width/2, FriendMenuItem.getContentSize().height/2 - FriendLabel.getContentSize().height/2));
		FriendMenuItem.addChild(FriendLabel);
		
		FuncMenu = CCMenu.menu(DamMenuItem, ProfileMenuItem, FriendMenuItem);
		FuncMenu.setAnchorPoint(CGPoint.ccp(0,0));
		FuncMenu.setPosition(app.ccp(5*app.Retina, 0));
				
		addChild(FuncMenu, Z.kLoading.value());
	}

	/**
	 * Friend function menu. Dam opens the friend's MyBookScene, Profile only plays a sound, and a
	 * message button at (97, 215)*Retina opens the message popup.
	 */
	public void setFuncButton_friend()
	{
		CCMenuItem DamMenuItem;
		CCLabel DamLabel;
		CCMenuItem ProfileMenuItem;
		CCLabel ProfileLabel;
		CCMenuItem MailMenuItem;
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		//Dam Scene button
		DamMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "Friend_DamCallback");
		DamMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		DamMenuItem.setPosition(CGPoint.ccp(98*app.Retina, 265*app.Retina));
		DamLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_dam),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		DamLabel.setAnchorPoint(CGPoint.ccp(0,0));
		DamLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		DamLabel.setPosition(CGPoint.ccp(DamMenuItem.getContentSize().width/2 - DamLabel.getContentSize().width/2, DamMenuItem.getContentSize().height/2 - DamLabel.getContentSize().height/2));
		DamMenuItem.addChild(DamLabel);
		
		//Profile button
		ProfileMenuItem = app.item("moviebook_menubutton_n.png", "moviebook_menubutton_c.png", this, "ProfileCallback");
		ProfileMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileMenuItem.setPosition(CGPoint.ccp(188*app.Retina, 265*app.Retina));
		ProfileLabel = CCLabel.makeLabel(
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.moviebook_profile),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*app.Retina // Font Size
		);
		ProfileLabel.setAnchorPoint(CGPoint.ccp(0,0));
		ProfileLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		ProfileLabel.setPosition(CGPoint.ccp(ProfileMenuItem.getContentSize().width/2 - ProfileLabel.getContentSize().width/2, ProfileMenuItem.getContentSize().height/2 - ProfileLabel.getContentSize().height/2));
		ProfileMenuItem.addChild(ProfileLabel);

		
		//Send Message button
		MailMenuItem = app.item("moviebook_message_n.png", "moviebook_message_c.png", this, "PostCallback");
		MailMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		MailMenuItem.setPosition(CGPoint.ccp(97*app.Retina, 215*app.Retina));
		
		Friend_FuncMenu = CCMenu.menu(DamMenuItem, ProfileMenuItem, MailMenuItem);
		Friend_FuncMenu.setAnchorPoint(CGPoint.ccp(0,0));
		Friend_FuncMenu.setPosition(app.ccp(5*app.Retina, 0));

		
		addChild(Friend_FuncMenu, Z.kLoading.value());
	}
	
	/**
	 * Leaves the friend page for the friend's MyBookScene. It stops and removes the status, quest,
	 * animation and guide layers, unschedules this scene and cleans it up, clears the
	 * registration, passes mybookfriend and before_topstatusLayer on, and replaces the scene.
	 */
	public void Friend_DamCallback(Object object)
	{
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
			
			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			// Any exception during teardown is swallowed, so the scene switch below still happens.
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
			
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}

			app.mybookprofilescene = null;
			
			MyBookScene pUIScene = new MyBookScene(now_friend);
			pUIScene.mybookfriend = mybookfriend;			
			pUIScene.before_topstatusLayer = before_topstatusLayer;
			CCDirector.sharedDirector().replaceScene(pUIScene);			
			
		}
				
	}
	
	/**
	 * Restarts the quest guide layer's guide.
	 */
	public void restart_quest_guide()
	{
		questGuideLayer.StartGuide();
	}
	
	/**
	 * Makes the quest guide visible through the guide layer.
	 */
	public void show_quest_guide()
	{
		questGuideLayer.ShowGuide();
	}
	
	/**
	 * Hides the quest guide through the guide layer.
	 */
	public void hidden_quest_guide()
	{
		questGuideLayer.HiddenGuide();
	}
	
	/**
	 * Leaves the player page for the player's own MyBookScene, with the same latch and teardown as
	 * Friend_DamCallback; the registration is cleared before the teardown here.
	 */
	public void DamCallback(Object object)
	{
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			app.mybookprofilescene = null;
			
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			CCScene pUIScene = new MyBookScene();
			CCDirector.sharedDirector().replaceScene(pUIScene);			
		}
				
	}
	
	/**
	 * The profile page is already showing, so the Profile button only plays the press sound.
	 */
	public void ProfileCallback(Object object)
	{
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

		
	}
	
	/**
	 * Leaves for the friend list scene. FRIEND_DIRECT is set to false first, and the teardown is
	 * the same as for the Dam callbacks.
	 */
	public void FriendCallback(Object object)
	{
		if (enter_scene == false)
		{
			enter_scene = true;
			
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);

			AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			app.hiddenAd();
			
			app.FRIEND_DIRECT = false;
			
			try
			{
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				unscheduleAllSelectors();
				
				this.cleanup();
			}
			catch(Exception e)
			{
				
			}
			
			CCScene pUIScene = new MyBookFriendScene();
			CCDirector.sharedDirector().replaceScene(pUIScene);			
	
		}
				
	}
	
	/**
	 * Two items call CloseCallback: the close button at (450, 264)*Retina and a close_bg item at
	 * (434, 253)*Retina, so a tap on either one closes the page.
	 */
	public void setCloseButton()
	{
		CCMenuItem CloseMenuItem;
		CCMenuItem CloseTempMenuItem;
		
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
				
		//Close Item
		CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(450*app.Retina, 264*app.Retina));
		
		CloseTempMenuItem = app.item("close_bg.png", "close_bg.png", this, "CloseCallback");
		CloseTempMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseTempMenuItem.setPosition(CGPoint.ccp(434*app.Retina, 253*app.Retina));
				

		CloseMenu = CCMenu.menu(CloseMenuItem, CloseTempMenuItem);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(app.ccp(0,0));

		addChild(CloseMenu, Z.kTTop.value());
	}
	
	/**
	 * In the movie city, while the quest layer is very busy and quests are not automatic, the tap
	 * is ignored. Otherwise the quest loop is stopped, even if the latch already blocks a second
	 * exit.
	 */
	public void CloseCallback(Object object)
	{
		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		if (QuestLayer != null)
		{
			if ((app.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY) && (QuestLayer.IS_VERY_BUSY == true) && (app.s_status.Is_Quest_Auto == false) )
				return;
			else
			{
				QuestLayer.IS_BUSY = true;
				QuestLayer.Stop_Roop();
			}
		}
		
		if (enter_scene == false)
		{
			enter_scene = true;
			
			app.hiddenAd();

			CCTextureCache.sharedTextureCache().removeUnusedTextures();

			// The player's page tears down its layers and replaces itself with MainScene. A friend
			// page refreshes the layer and list underneath and pops back to them.
			if (IS_MAIN_ME)
			{
				try
				{
					CCTextureCache.sharedTextureCache().removeUnusedTextures();	
					
					topstatusLayer.unscheduleAllSelectors();
					animationLayer.unscheduleAllSelectors();
					QuestLayer.unscheduleAllSelectors();
					
					removeChild(topstatusLayer, true);
					removeChild(QuestLayer, true);
					removeChild(animationLayer, true);
					removeChild(questGuideLayer, true);
					unscheduleAllSelectors();
					
					this.cleanup();
				}
				catch(Exception e)
				{
					
				}
				
				CCScene pUIScene = new MainScene();
				CCDirector.sharedDirector().replaceScene(pUIScene);
			}
			else
			{	
				// Cash, coins, star and energy are refreshed on the scene underneath, because
				// likes, coins and lottery prizes on this page change those totals.
				if (before_topstatusLayer != null)
				{
					before_topstatusLayer.UpdateCash();
					before_topstatusLayer.UpdateCoin();
					before_topstatusLayer.UpdateStar();
					before_topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.NONO);
				}
				
				if (mybookfriend != null)
				{
					mybookfriend.refresh_Friend_Like();
				}
				
				CCDirector.sharedDirector().popScene();
			}
			
			app.mybookprofilescene = null;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
		
		
	}
	
	/**
	 * Marks a message as being written, blocks the friend menu so the popup cannot open twice, and
	 * opens it.
	 */
	public void PostCallback(Object object)
	{
		IS_POST_MAIL = true;
		Friend_FuncMenu.setIsTouchEnabled(false);
		MakeMessagePopUp();
	}
	
	
	/**
	 * Opens the message popup under tag 10000 with Send and Cancel buttons and a TO: line naming
	 * the friend. It also shows a four-line edit field of size 10, 190*Retina wide, placed by
	 * screen size like the other edit fields.
	 */
	public void MakeMessagePopUp()
	{

		AppDelegate app = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		PopUpLayer Mainpopup = new PopUpLayer("pop_message_bg.png"); 
		Mainpopup.setAnchorPoint(CGPoint.ccp(0,0));
		Mainpopup.setPosition(app.ccp(0,0));
		
		CCMenuItem SendItem = app.item("btn_send_n.png", "btn_send_c.png", this, "SendMessagePopup");
		SendItem.setAnchorPoint(CGPoint.ccp(0,0));
		SendItem.setPosition(CGPoint.ccp(70*app.Retina,0*app.Retina));

		CCMenuItem CloseItem = app.item("btn_cancel_n.png", "btn_cancel_c.png", this, "CloseMakeMessagePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0*app.Retina,0*app.Retina));

		CCMenu popupMenu = CCMenu.menu(SendItem, CloseItem);
		popupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		popupMenu.setPosition(app.ccp_reverse((Mainpopup.getContentSize().width-app.Width_Gap)/2 - 65*app.Retina, 87*app.Retina+app.n_Margin_Y));
		Mainpopup.addChild(popupMenu);
		
		// Place the message edit box for the current screen size
		app.EditLine = 4;
		app.EditSize = 10;
		// The int cast is on Retina, so Retina 1.5 gives a width of 190 and Retina 2 gives 380.
		app.EditWidth = 190* (int)app.Retina;
		if ((app.ori_with_v == 800) && (app.displayHeight == 480))
		{		
			if (app.ModelEqual("IM-T100"))
			{
				app.EditX = 156 * (int)app.Retina;
				app.EditY = 146 * (int)app.Retina;
			}
			else
			{
				app.EditX = 150 * (int)app.Retina;
				app.EditY = 131 * (int)app.Retina;
			}
		}
		else if ((app.ori_with_v == 960) && (app.displayHeight == 540))
		{
			app.EditX = 167 * (int)app.Retina;
			app.EditY = 133 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 720))
		{
			if (app.Retina > 1)
			{
				app.EditX = 171 * (int)app.Retina;
				app.EditY = 133 * (int)app.Retina;
			}
			else
			{
				app.EditX = 161;
				app.EditY = 134;
			}
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 800))
		{
			if (app.Retina > 1)
			{
				String model = android.os.Build.MODEL;
				if (app.ModelEqual("SHV-E140"))
				{
					app.EditX = 149 * (int)app.Retina;
					app.EditY = 160 * (int)app.Retina;
				}
				else
				{					
					app.EditX = 149 * (int)app.Retina;
					app.EditY = 138 * (int)app.Retina;
				}
			}
			else
			{
				app.EditX = 143;
				app.EditY = 145;
			}
		}
		else if ((app.ori_with_v == 1024) && (app.displayHeight == 600))
		{
			app.EditX = 162 * (int)app.Retina;
			app.EditY = 140 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 480) && (app.displayHeight == 320))
		{
			app.EditX = 131 * (int)app.Retina;
			app.EditY = 134 * (int)app.Retina;
		}
		else if ((app.ori_with_v == 1280) && (app.displayHeight == 768))
		{
			app.EditX = 150 * (int)app.Retina;
			app.EditY = 131 * (int)app.Retina;
		}		
		else	
		{
			app.EditX = 150 * (int)app.Retina;
			app.EditY = 131 * (int)app.Retina;
		}
		
		// The field starts empty; SendMessagePopup reads whatever the player has typed from
		// EditText_Str.
		app.EditText_default = "";
		app.ShowEditText();			
		
				
		// The friend's star name is passed to Get_My_Name with a 130*Retina width and a 14*Retina
		// size before being prefixed with TO:.
		String tmep = app.Get_My_Name(now_friend.f_Star_Name, 130*app.Retina, 14*app.Retina);
		
		String To_Name = String.format("TO: %s", tmep);
		
		CCLabel Textlabel = CCLabel.makeLabel(To_Name, 
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+14)*app.Retina); 

		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));		
		Textlabel.setPosition(CGPoint.ccp(137*app.Retina, 194*app.Retina ));
		
		
		Mainpopup.addChild(Textlabel);
		
		// The popup uses 10000 as both z and tag, so it draws above every kTTop child and is
		// removed by tag later.
		addChild(Mainpopup, 10000, 10000);
		
		disable_btn();
	}
	


	/**
	 * Validates and sends the typed message as a MESSAGE network entry to the friend, then closes
	 * the popup at once without waiting for the reply. Null text or text made only of spaces
	 * returns quietly and leaves the popup open. Over 400 characters shows a toast and also leaves
	 * it open.
	 */
	public void SendMessagePopup(Object sender)
	{		
		// Real 전송 타겟 등록 후 전송 한다
		AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();

		zMessage = appdelegate.EditText_Str;
			
		if(zMessage==null)return;
		
		if(zMessage.length()>400)
		{
			appdelegate.ToastMsg(((CCDirector) CCDirector
					.sharedDirector()).getActivity().getResources().getString(R.string.msg_too_long));
			return;
		}		
		if(zMessage.replaceAll(" ", "").equals(""))return;
		
		// This scene registers itself again so the response handler can call enableSeneMessage on
		// it even after other code has replaced the registration.
		appdelegate.mybookprofilescene=this;
		    
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String url = "http://moviestar.example/movieStarSng";

		params.put("action", "insert_network");			
		params.put("SEND_UDID", appdelegate.uniqueGlobalDeviceIdentifier());
		params.put("SEND_NAME", appdelegate.s_chracter.name.replaceAll(" ", "&nbsp;"));
		params.put("GET_UDID", now_friend.UDID);
		params.put("ZTYPE", "MESSAGE");
		// Spaces in the message are sent as &nbsp;; for example "hi there" becomes hi&nbsp;there.
		params.put("ZVAL", zMessage.replaceAll(" ", "&nbsp;"));
		params.put("ISGET", "NO");

		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String msg) {
				AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
						.sharedDirector()).getActivity().getApplication();
				
				// On Network!MessageDone, each registered book or profile scene gets its message
				// button re-enabled and shows a done toast. The second space-separated token of
				// the reply is then used as the push target.
				if (msg.indexOf("Network!MessageDone") != -1) {
					
					if(appdelegate.mybookscene!=null)
					{
						appdelegate.mybookscene.enableSeneMessage();	
						appdelegate.ToastMsg(((CCDirector) CCDirector
								.sharedDirector()).getActivity().getResources().getString(R.string.msg_done));
					}
					if(appdelegate.mybookprofilescene!=null)
					{
						appdelegate.mybookprofilescene.enableSeneMessage();	
						appdelegate.ToastMsg(((CCDirector) CCDirector
								.sharedDirector()).getActivity().getResources().getString(R.string.msg_done));
					}

					// 푸시 메세지 보내줍니다
					String[] push_msgs=msg.split(" ");
					appdelegate.Push_Message("Message", push_msgs[1],"push_get_msg",appdelegate.s_chracter.name);
				}
				
				if (msg.indexOf("Network!StarDone") != -1) {
					String[] push_msgs=msg.split(" ");
					appdelegate.Push_Message("Like", push_msgs[1],"push_get_like",appdelegate.s_chracter.name);
				}
				
			}
		});
		
		Friend_FuncMenu.setIsTouchEnabled(false);	
		// Called with a null sender; the popup, edit field and EditText_Str are cleared here, so
		// after sending the text remains only in zMessage.
		CloseMakeMessagePopup(null);
		
				
		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.mail_send);// 버튼

	}
	
	

	/**
	 * Cancel handler of the message popup, also called directly after sending. It removes the
	 * popup (tag 10000), hides the edit field, turns the menus and the friend menu back on, and
	 * clears EditText_Str.
	 */
	public void CloseMakeMessagePopup(Object sender) {
		AppDelegate appdelegate = (AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();

		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.btn_press);// 버튼

		removeChildByTag(10000, true);

		enable_btn();
		if (IS_UP)
			appdelegate.KEYBOARD_BUSY = false;
		appdelegate.HiddenEditText();

		Friend_FuncMenu.setIsTouchEnabled(true);

		appdelegate.EditText_Str = null;

	}
	
	/**
	 * Called from the send response handler to make the friend menu touchable again.
	 */
	public void enableSeneMessage()
	{
		Friend_FuncMenu.setIsTouchEnabled(true);
	}

	
	/**
	 * Generic popup under tag 10000. The posting type gets Close and OK buttons, with OK calling
	 * PostingReal; every other type gets one OK that calls ClosePopup. The message is wrapped to
	 * 220*Retina and centred in a 220 by 64 box.
	 */
	public void MakePopUp(AppDelegate.PopUp_Type type,String msg)
	{
		CCLabel Textlabel;
		
		AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();
		
		PopUpLayer pop=new PopUpLayer("pop_01.png");
		pop.setAnchorPoint(CGPoint.ccp(0, 0));
		pop.setPosition(appdelegate.ccp(0, 0));
		pop.setBgTypefull(true);
		if(type==AppDelegate.PopUp_Type.POUP_Posting)
		{
			CCMenuItem CloseItem=appdelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem=appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "PostingReal");
			OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenu popupMenu=CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0, 0));
			CloseItem.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-(CloseItem.getContentSize().width+(4*appdelegate.Retina)+OKItem.getContentSize().width)/2, pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50*appdelegate.Retina)+(15*appdelegate.Retina)));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x+ CloseItem.getContentSize().width+(4*appdelegate.Retina), pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50.5f*appdelegate.Retina)-(appdelegate.n_Margin_Y)+(15*appdelegate.Retina)));
			pop.addChild(popupMenu);	
		}
		else
		{
			CCMenuItem CloseItem=appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(0, 0));
			CCMenu popupMenu=CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50*appdelegate.Retina)+(15*appdelegate.Retina)));
			pop.addChild(popupMenu);
			
		}
		int adjust_font;
		// Longer messages get a smaller font: 50 or more characters add 0, 40 to 49 add 1, 20 to
		// 39 add 2 and shorter ones add 3, on top of 12 plus font_adjust. A 45-character message
		// uses 13 plus font_adjust, times Retina.
		if(msg.length()>=50)adjust_font=0;
		else if(msg.length()>=40 && msg.length()<50)adjust_font=1;
		else if(msg.length()>=20 && msg.length()<40)adjust_font=2;	
		else adjust_font=3;
	
		
		msg=appdelegate.Get_Trans_Ments(msg, 220*appdelegate.Retina, ((12+adjust_font)+Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust)))*appdelegate.Retina);
		
		Textlabel=CCLabel.makeLabel(msg, CGSize.make(220*appdelegate.Retina, 64*appdelegate.Retina),
				   CCLabel.TextAlignment.CENTER,((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), ((12+adjust_font)+Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust)))*appdelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-Textlabel.getContentSize().width/2,pop.getContentSize().height/2-Textlabel.getContentSize().height/2+(10*appdelegate.Retina)));
		pop.addChild(Textlabel);
		
	
		addChild(pop,Z.kTTop.value(),10000);
		// The menus are turned back on as soon as the popup opens, so this popup does not block
		// the close or function menus.
		enable_btn();
				
	}
	
	/**
	 * Closes any tag-10000 popup with the press sound. When POSTING_FUNC is 1 it also shows the
	 * edit menus again, and the share menu too when KAKAO_BINARY is 1 and that menu exists.
	 */
	public void ClosePopup(Object sender)
	{				
		if(AppDelegate.POSTING_FUNC==1)
		{
			if(AppDelegate.KAKAO_BINARY==1 && PostingMenu!=null)
				PostingMenu.setVisible(true);
			if(EditMenu!=null)
				EditMenu.setVisible(true);
			if(EditMentMent!=null)
				EditMentMent.setVisible(true);

		}
		
		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.btn_press);// 버튼

		removeChildByTag(10000, true);
		enable_btn();
	
		
	}
}
