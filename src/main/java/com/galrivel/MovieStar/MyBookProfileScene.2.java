package com.galrivel.MovieStar;

import android.content.SharedPreferences;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Level;
import com.flurry.android.FlurryAgent;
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
 * Profile page for one friend, built entirely in the constructor from the given Friend and the
 * shared AppDelegate state.
 */
public class MyBookProfileScene extends CCScene{
	/**
	 * Draw order for children of this scene, higher values drawn on top; QuestLayer and
	 * questGuideLayer share kTTop, so their add order decides which is above.
	 */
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
    
	public boolean IS_MAIN_ME;
    
    CCSprite BgSprite;
    public CCSprite MovieTopBg2Sprite;
    public CCSprite NameStarSprite;
    public CCLabel star_title;
    public CCLabel star_name;
    public CCSprite ProfileName;
    public boolean isNameEdit;
    public CCMenu EditMenu;
    CCMenu PostingMenu;
    public TopStatusLayer topstatusLayer;
    public CCSprite status_bgSprite;
    public CCLabel MentsTitleLabel;
    public CCLabel MentsLabel;
    public CCMenu EditMentMent;
    
    public QuestCheckLayer QuestLayer;
    public AnimationLayer animationLayer;
    public QuestGuideLayer questGuideLayer;
    
    public boolean IS_POST_MAIL;
    
    public Friend now_friend;
    
    String LIKE_ENABLE;
    CCLabel LikeItLabel;
	CCMenu LikeitBtn;
	CCMenu DisableLikeitBtn;
    
    /**
     * Defers the screenshot by 0.1 seconds through captureDone rather than taking it inside the
     * button handler.
     */
    public void PostingCallback(Object sender){
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        
        schedule("captureDone", 0.1f);
    }
    
	/**
	 * The float parameter is required for a method named in schedule().
	 */
	public void captureDone(float f){
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        delegate.screenshot = delegate.GetScreenShot();
        // Unscheduling on the first run makes the screenshot and popup happen once instead of
        // every 0.1 seconds.
        unschedule("captureDone");
        MakePopUp(AppDelegate.PopUp_Type.POUP_Posting, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_profile_ments));
    }
    
    /**
     * Restores the buttons and menus, then posts through one platform chosen by the build flags.
     */
    public void PostingReal(Object sender){
        
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
        removeChildByTag(10000, true);
        enable_btn();
        PostingMenu.setVisible(true);
		EditMenu.setVisible(true);
        EditMentMent.setVisible(true);
        
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        
        // Kakao takes precedence over China; Facebook is used when neither flag is 1.
        if(AppDelegate.KAKAO_BINARY==1) delegate.KAKAO_POSTING(this);
        else if(AppDelegate.CHINA_BINARY==1) delegate.RENREN_POSTING(this);
        else delegate.FACEBOOK_POSTING(this);
    }
    
    
    /**
     * Grants 5 energy with an animation when the POSTING flag reads false, otherwise only shows a
     * toast; Kakao builds also log the share and may upload the posting event.
     */
    public void getEnergyFromPosting(){
        
        AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
        
        // true once the posting energy reward has been given
        boolean rewarded = settings.getBoolean("POSTING",true);
        
        if(rewarded){
            if(AppDelegate.KAKAO_BINARY==1) delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
            else if(AppDelegate.CHINA_BINARY==1) delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
            else delegate.ToastMsg_Long(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.post_sucess));
        }else{
            // Energy is kept as a decimal string, so a non-numeric value throws
            // NumberFormatException here; "12" becomes "17" after the reward.
            int now_energy = Integer.parseInt(delegate.s_status.St_Energy);
            now_energy += 5;
            delegate.s_status.St_Energy = String.valueOf(now_energy);
            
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
            
            // Setting POSTING to true means every later posting takes the toast-only branch, so
            // the 5 energy is granted once per stored flag.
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
        
            // The popup flag is cleared and committed before the upload, so a second Kakao posting
            // does not upload again until V_POSTING_POPUP_SHOW is set true again.
            if(settings.getBoolean("V_POSTING_EVENT", false)&&settings.getBoolean("V_POSTING_POPUP_SHOW", false)){
                editor.putBoolean("V_POSTING_POPUP_SHOW", false);
                editor.commit();
                upload_posting_event();
            }
            
        }
    }
    
    /**
     * Layers are added in a fixed order because later layers take references to earlier ones.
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
            // Both bars use z 9999999 so they draw above every other child; the left one ends at x
            // 0 and the right one starts at I_WIDTH.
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
        
        
        
        
        
        String level_str = "Level1";
        // f_Star must be a decimal string or parseInt throws.
        int Star_num = Integer.parseInt(friend_info.f_Star);
        
        for(int k=0;k<delegate.Level_list.size();k++){
            Level level = delegate.Level_list.get(k);
            int min = Integer.parseInt(level.min_star);
            int max = Integer.parseInt(level.max_star);
            
            // A level matches only when its min is strictly below the star count and its max is at
            // or above it, so with min "10" and max "20" a count of 20 matches but 10 does not;
            // the first match wins, and with no match the icon and title stay on "Level1".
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
        
        
		// The level id lowercased is looked up as a string resource name, so "Level1" needs a
		// resource named level1; getIdentifier returns 0 when none exists, and getString(0) then
		// throws Resources.NotFoundException.
		int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(level_str.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
        // Font size is the font_adjust resource parsed as an int plus 13, times Retina; with
        // font_adjust "0" and Retina 2 it is 26.
        star_title = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*delegate.Retina));
        star_title.setColor(ccColor3B.ccc3(60, 60, 60));
        star_title.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        star_title.setPosition(CGPoint.ccp((NameStarSprite.getPosition().x + NameStarSprite.getContentSize().width) + 6*delegate.Retina, 6*delegate.Retina));
        MovieTopBg2Sprite.addChild(star_title);
        
        star_name = CCLabel.makeLabel(delegate.Get_My_Name(friend_info.f_Star_Name,100*delegate.Retina,15*delegate.Retina),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ((Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+15)*delegate.Retina));
        star_name.setColor(ccColor3B.ccc3(0, 0, 0));
        star_name.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
        star_name.setPosition(CGPoint.ccp((NameStarSprite.getPosition().x + NameStarSprite.getContentSize().width) + 4*delegate.Retina, 22*delegate.Retina));
        MovieTopBg2Sprite.addChild(star_name);
        
        
        ProfileName = delegate.sprite("profile_name_bg.png");
        ProfileName.setAnchorPoint(CGPoint.ccp(0.0f,0.0f));
        ProfileName.setPosition(CGPoint.ccp(4*delegate.Retina,(MovieTopBg2Sprite.getContentSize().height/2)-(ProfileName.getContentSize().height/2)));
        MovieTopBg2Sprite.addChild(ProfileName);
        // The name-edit background starts hidden with isNameEdit false.
        ProfileName.setVisible(false);
        isNameEdit = false;
        
        String Bg_Name;
        // The literals are on the left, so a null Movie_Earning falls to the default art; for
        // "Venus" with f_Home_Level "3" the file is "gw_bg_avatar_home3.png".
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
            
            // "501" is passed to the medal lookup when the friend has no entry in
            // my_friend_extra_data.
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
            // With Retina 1 and a 40-high medal, y is 309-40-59 = 210.
            MedalSprite.setPosition(delegate.ccp(13*delegate.Retina, 309*delegate.Retina-MedalSprite.getContentSize().height-59*delegate.Retina));
            addChild(MedalSprite,Z.kTop.value());
        }
        
        /*-----------좋아요 여부--------------*/
        if(AppDelegate.CHANGE_MOVIEBOOK==1){
            
            LIKE_ENABLE = "NO";
            String like_num = "0";
            Friend_Like friend_like_info;
            
            // There is no break, so if several entries share the UDID the last one wins; with no
            // match the values stay "NO" and "0".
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
            LikeItLabel.setPosition(CGPoint.ccp(MovieTopBg2Sprite.getContentSize().width-10*delegate.Retina-LikeItLabel.getContentSize().width-5*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(LikeItLabel.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(LikeItLabel);
            
            // This repeats the label's x so the buttons line up with it; with width 300, Retina 1
            // and a label 50 wide it is 300-10-50-5 = 235.
            float likeitx = MovieTopBg2Sprite.getContentSize().width-10*delegate.Retina-LikeItLabel.getContentSize().width-5*delegate.Retina;
            
            CCMenuItem LikeitMenuItem = delegate.item("btn_like_n_profile.png", "btn_like_c_profile.png", this, "LikeCallback");
            LikeitMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
            LikeitMenuItem.setPosition(CGPoint.ccp(0, 0));
            LikeitBtn = CCMenu.menu(LikeitMenuItem);
            LikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
            // The button's right edge sits 10*Retina left of the label.
            LikeitBtn.setPosition(CGPoint.ccp(likeitx-LikeitMenuItem.getContentSize().width-10*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(LikeitMenuItem.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(LikeitBtn,Z.kNormal.value());
            
            CCMenuItem DisLikeitMenuItem = delegate.item("btn_like_c_profile.png", "btn_like_c_profile.png", this, "DisableLikeCallback");
            DisLikeitMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
            DisLikeitMenuItem.setPosition(CGPoint.ccp(0, 0));
            DisableLikeitBtn = CCMenu.menu(DisLikeitMenuItem);
            DisableLikeitBtn.setAnchorPoint(CGPoint.ccp(0, 0));
            DisableLikeitBtn.setPosition(CGPoint.ccp(likeitx-DisLikeitMenuItem.getContentSize().width-10*delegate.Retina, (MovieTopBg2Sprite.getContentSize().height/2)-(DisLikeitMenuItem.getContentSize().height/2)));
            MovieTopBg2Sprite.addChild(DisableLikeitBtn,Z.kNormal.value());
            
            // Only the exact string "YES" shows the active button; exactly one of the two buttons
            // is ever visible and touchable.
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
        setNPCMents(true);
        
		topstatusLayer = new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0,0));
		topstatusLayer.setPosition(delegate.ccp(0,0));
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
        // topstatusLayer must be created before this line, or the animation layer gets a null
        // reference.
        animationLayer.topstatusLayer = topstatusLayer;
        addChild(animationLayer,Z.kTTop2.value());
        
        // QuestLayer gets the animation layer before Go_Roop runs below.
        QuestLayer.animationlayer = animationLayer;
        
        /*-----------------퀘스트 가이드 레이어----------------------*/
        questGuideLayer = new QuestGuideLayer();
        questGuideLayer.setAnchorPoint(CGPoint.ccp(0,0));
        questGuideLayer.setPosition(delegate.ccp(0,0));
        addChild(questGuideLayer,Z.kTTop.value());
        
        
        topstatusLayer.animationLayer = animationLayer;
        
        setCloseButton();
        setFuncButton_friend();
        
        
        
        // 광고 지우기
        delegate.hiddenAd();
        
        // Called only after QuestLayer.animationlayer is assigned.
        QuestLayer.Go_Roop();
        
        if(AppDelegate.CHANGE_MOVIEBOOK==1){
            Set_Free_Coin();
            
            if(delegate.s_status.Now_Quest_Id.equals("quest9")){
                // LikeitBtn is non-null here because it is created under the same CHANGE_MOVIEBOOK
                // check; its position is local to MovieTopBg2Sprite, so that sprite's offset of
                // 153.5 and 216 (times Retina) is added to get the guide point.
                questGuideLayer.customPoint = CGPoint.make(153.5f*delegate.Retina+LikeitBtn.getPosition().x, 216*delegate.Retina+LikeitBtn.getPosition().y);
                questGuideLayer.StartGuide();
            }
        }
        
        
    }
}
