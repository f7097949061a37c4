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

public class MyBookProfileScene  extends CCScene
{
	/**
	 * Draw order for children of this scene. value() is passed to addChild as the z-order, and a
	 * higher value draws above a lower one.
	 */
	public enum Z{
		kBg(0),//背景
		kScroll(1),//スクロールするやつ
		kNormal(2),//通常
		kMember(3),//常に上にあげるやつ
		kTop(4),//一番上
		kLoading(5),
		kTTop(6),
		kTTop2(7),
		;
		
		private final int value;
		public int value() {return value;}
		Z (int value) {this.value = value;}
	};
	
	public TopStatusLayer before_topstatusLayer;
	public boolean IS_MAIN_ME;
	public CCScene prevScene;
	public boolean enter_scene = false;
    
	public boolean isLoading;
	public CCSprite LoadingSprite;
	public MyBookFriendScene mybookfriend;
	CCSprite BgSprite;
	public CCSprite MovieTopBg2Sprite;
	
	public CCSprite NameStarSprite;
	public CCLabel star_title;
	public CCLabel star_name;
	public CCSprite ProfileName;
	public boolean isNameEdit;
	public CCMenuItem FPresentMenuItem;
	public CCMenu FuncMenu;
	public CCMenu Friend_FuncMenu;
	public CCMenu CloseMenu;
	public CCMenuItem EditMenuItem;
	public CCMenu EditMenu;
	
	CCMenu PostingMenu;
	public TopStatusLayer topstatusLayer;
	public CCSprite status_bgSprite;
	public CCLabel MentsTitleLabel;
	public CCLabel MentsLabel;
	public CCMenuItem EditMentMenuItem;
	public CCMenu EditMentMent;
	public CCSprite ProfileBox;
	public CCSprite ments_bg_Sprite;
	
	public QuestCheckLayer QuestLayer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	
	public int KewUP_Adjust;
	
	boolean IS_LOTTERY_WIN;
	CCMenu LotterypopupMenu;
	CCSprite MoneySprite;
	CCLabel Moneylabel;
	CCSprite animatingRobot;
	int lottery_money;
	Bitmap screenshot;
	public String zMessage;
	public Friend now_friend;
	String LIKE_ENABLE;
	CCLabel LikeItLabel;
	CCMenu LikeitBtn;
	CCMenu DisableLikeitBtn;
	
	public static final int UITEXTVIEW_TAG = 100;
	public static final int UITEXTFIELD_NAME_TAG = 102;
	public static final int UITEXTFIELD_MENT_TAG = 103;
	public boolean IS_UP;
	public boolean IS_POST_MAIL;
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
			// Bars get a z far above every Z value (highest is kTTop2 at 7), so they cover
			// anything that spills past the design area. The left bar is shifted one bar width
			// left of x 0, and the right bar starts at Configs.I_WIDTH.
			addChild(LeftSprite,9999999);
			CCSprite RightSprite = appDelegate.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(appDelegate.ccp(Configs.I_WIDTH,0));
			addChild(RightSprite,9999999);	
		}
		IS_MAIN_ME = true;
 
		// Registers this instance on the app delegate, replacing any earlier profile scene held
		// there.
		appDelegate.mybookprofilescene = this;
		//背景
		BgSprite = appDelegate.sprite("top10_bg.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(appDelegate.ccp(0,0));
		addChild(BgSprite, Z.kBg.value());
		
		CCSprite MovieTopBgSprite = appDelegate.sprite("moviebook_pro_background.png");
		MovieTopBgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBgSprite.setPosition(appDelegate.ccp(0,-3*appDelegate.Retina));
		addChild(MovieTopBgSprite, Z.kTop.value());
		
		MovieTopBg2Sprite = appDelegate.sprite("movie_book_name_top.png");
		MovieTopBg2Sprite.setAnchorPoint(CGPoint.ccp(0,0));
		MovieTopBg2Sprite.setPosition(CGPoint.ccp(153.5f*appDelegate.Retina,216*appDelegate.Retina));
		// This bar is a child of MovieTopBgSprite, so it and everything added to it use that
		// sprite's local coordinates. That is why plain CGPoint.ccp is used here instead of
		// appDelegate.ccp.
		MovieTopBgSprite.addChild(MovieTopBg2Sprite);
		
		//星画像
		String star_icon_name = String.format("%s.png",appDelegate.Now_Level.itemid);
		NameStarSprite = appDelegate.sprite(star_icon_name);
		NameStarSprite.setAnchorPoint(CGPoint.ccp(0,0));
		NameStarSprite.setPosition(CGPoint.ccp(4*appDelegate.Retina,
				MovieTopBg2Sprite.getContentSize().height/2 - NameStarSprite.getContentSize().height/2));
		MovieTopBg2Sprite.addChild(NameStarSprite);
		// The lowercased itemid must name a string resource. If it does not, getIdentifier returns
		// 0 and getString throws Resources.NotFoundException.
		int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(appDelegate.Now_Level.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		// Font size is the integer in font_adjust plus 13, times Retina. font_adjust must parse as
		// an int, or parseInt throws NumberFormatException.
		star_title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		star_title.setColor(ccColor3B.ccc3(60, 60,60));
		star_title.setAnchorPoint(CGPoint.ccp(0,0));
		star_title.setPosition(CGPoint.ccp(NameStarSprite.getPosition().x+NameStarSprite.getContentSize().width+6*appDelegate.Retina,6*appDelegate.Retina));
		MovieTopBg2Sprite.addChild(star_title);
		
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
		// The name sprite starts hidden with isNameEdit false.
		ProfileName.setVisible(false);
		isNameEdit = false;
		
		//IDはKAKAOと投稿機能がない時だけ出す
		if (AppDelegate.KAKAO_BINARY == 0 && AppDelegate.POSTING_FUNC == 0)		{

			CCLabel IDLabel = CCLabel.makeLabel(String.format("ID : %s",appDelegate.uniqueGlobalDeviceIdentifier()),
					"normal",(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+10)*appDelegate.Retina);
			IDLabel.setAnchorPoint(CGPoint.ccp(0,0));
			IDLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			// The ID sits at the bar's right edge, where the posting button goes. It is only added
			// when POSTING_FUNC is 0, so the two never share the spot.
			IDLabel.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width - IDLabel.getContentSize().width-6*appDelegate.Retina,8*appDelegate.Retina));
			MovieTopBg2Sprite.addChild(IDLabel);
		}
		
		//編集ボタン
		EditMenuItem = appDelegate.item("edit_button_n.png", "edit_button_c.png",this, "EditCallback");
		EditMenuItem.setAnchorPoint(CGPoint.ccp(0,0));

		
		float t_result_w;
		float title = star_title.getPosition().x+star_title.getContentSize().width;
		float name = star_name.getPosition().x+star_name.getContentSize().width;
		if(title > name){t_result_w = title;}else{t_result_w = name;}
		// Edit button x is the right end of whichever label is wider, title or name, plus a 6pt
		// gap, capped at 163pt. With Retina 1, title ending at 120 and name at 140 gives 146; a
		// name ending at 170 gives 176, capped to 163.
		float editx = ((t_result_w+6*appDelegate.Retina));
		if(editx > 163*appDelegate.Retina)editx = 163*appDelegate.Retina;
		EditMenuItem.setPosition(CGPoint.ccp(editx,
				MovieTopBg2Sprite.getContentSize().height/2 - EditMenuItem.getContentSize().height/2));
		
		//メニューを作る
		EditMenu = CCMenu.menu(EditMenuItem);
		EditMenu.setAnchorPoint(CGPoint.ccp(0,0));
		EditMenu.setPosition(CGPoint.ccp(0,0));
		MovieTopBg2Sprite.addChild(EditMenu);
		
		// Every branch places its button at the same right-edge spot with the same callback.
		// KAKAO_BINARY takes precedence over CHINA_BINARY, and only the image differs.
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
		
		// The file name embeds the Home_Level value with a prefix chosen by area, so each level
		// needs an image in both sets.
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
		
		if (AppDelegate.BOSCAR_UPGRADE == 1){
			CCSprite MedalSprite;
			MedalSprite = appDelegate.sprite(appDelegate.Get_Medal_Image_Path(appDelegate.s_extra_data.Extra_Data3, true)); //ボスメダル
			MedalSprite.setAnchorPoint(CGPoint.ccp(0,0));
			// The medal's top edge lands at 309 - 59 = 250pt whatever its height, since the height
			// is subtracted from a bottom-left anchor.
			MedalSprite.setPosition(appDelegate.ccp(13*appDelegate.Retina,309*appDelegate.Retina - MedalSprite.getContentSize().height -59*appDelegate.Retina));
			addChild(MedalSprite, Z.kTop.value());
		}
		
		// These run before topstatusLayer, QuestLayer and animationLayer are created, so those
		// fields are still null at this point.
		setProfile();
		setNPCMents(false);
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		topstatusLayer.setPosition(appDelegate.ccp(0,0));
		addChild(topstatusLayer,Z.kTop.value());
		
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
		
		
		MentsLabel = CCLabel.makeLabel(appDelegate.Get_My_Name(appDelegate.s_status.Ments,205*appDelegate.Retina,13*appDelegate.Retina),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		MentsLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		MentsLabel.setAnchorPoint(CGPoint.ccp(0,0));
		MentsLabel.setPosition(CGPoint.ccp(9*appDelegate.Retina,8*appDelegate.Retina));
		status_bgSprite.addChild(MentsLabel);
		
		EditMentMenuItem = appDelegate.item("edit_button_n.png", "edit_button_c.png",this, "EditMentsCallBack");
		EditMentMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		
		
		float temp_ments_size = MentsLabel.getPosition().x+MentsLabel.getContentSize().width + 6*appDelegate.Retina;
		float temp_ment_title_size = MentsTitleLabel.getPosition().x+MentsTitleLabel.getContentSize().width + 6*appDelegate.Retina;
		float t_result_w2;
		if(temp_ments_size > temp_ment_title_size){t_result_w2=temp_ments_size;}else{t_result_w2=temp_ment_title_size;}
		// The 6pt gap is added twice: once when measuring each label and again here. A ment ending
		// at 150 and a title ending at 80 give 156 vs 86, then 162; the cap is 240pt.
		float editx2 = t_result_w2 + 6*appDelegate.Retina;
		if (editx2 > 240*appDelegate.Retina) editx2 = 240*appDelegate.Retina; 
		EditMentMenuItem.setPosition(CGPoint.ccp(editx2,
				status_bgSprite.getContentSize().height/2 - EditMentMenuItem.getContentSize().height/2));
		
		//メニューを作る
		EditMentMent = CCMenu.menu(EditMentMenuItem);
		EditMentMent.setAnchorPoint(CGPoint.ccp(0,0));
		EditMentMent.setPosition(CGPoint.ccp(0,0));
		status_bgSprite.addChild(EditMentMent);
		
		ments_bg_Sprite = appDelegate.sprite("ment_edit_box.png");
		ments_bg_Sprite.setAnchorPoint(CGPoint.ccp(0,0));
		ments_bg_Sprite.setPosition(CGPoint.ccp(5*appDelegate.Retina,
				status_bgSprite.getContentSize().height/2 - ments_bg_Sprite.getContentSize().height/2));
		status_bgSprite.addChild(ments_bg_Sprite, Z.kNormal.value());
		// The edit box is added with z kNormal above the labels at default z 0, so when shown it
		// covers them. It starts hidden.
		ments_bg_Sprite.setVisible(false);
		
        //閉じるボタンを生成
        setCloseButton();
        //各機能ボタンを生成
        setFuncButton();
        
        QuestLayer = new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0,0));
		QuestLayer.setPosition(appDelegate.ccp(0,0));
		// QuestLayer, animationLayer and questGuideLayer share kTTop, so among them addition order
		// decides stacking. Each layer added later draws above the ones before it.
		addChild(QuestLayer,Z.kTTop.value());

		animationLayer = new AnimationLayer(); 
		animationLayer.setAnchorPoint(CGPoint.ccp(0,0));
		animationLayer.setPosition(appDelegate.ccp(0,0));
		// animationLayer is given topstatusLayer here and topstatusLayer gets animationLayer
		// below, so each one references the other.
		animationLayer.topstatusLayer = topstatusLayer;
		addChild(animationLayer,Z.kTTop.value());
		QuestLayer.animationlayer = animationLayer;
		
		questGuideLayer = new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
		questGuideLayer.setPosition(appDelegate.ccp(0,0));
		addChild(questGuideLayer,Z.kTTop.value());
		
		topstatusLayer.animationLayer = animationLayer;

		// Go_Roop runs only after animationLayer and topstatusLayer are cross-wired, so nothing it
		// starts finds those links unset.
		QuestLayer.Go_Roop();
		appDelegate.hiddenAd();
		
		// Starts at zero for each new scene.
		KewUP_Adjust=0;
	}
}
