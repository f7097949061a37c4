package com.galrivel.MovieStar;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Audition;
import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class CompanyAuditionScene extends CCScene{

	public boolean enter_scene=false;
	CCScene prevScene;
	
	public TopStatusLayer topstatusLayer;
	public SubStatusLayer substatusLayer;
	public CharacterLayer characterLayer;
	
	
	public int audition_ani_x_position;
	
	public CCSprite Audtion_bg0;  //커진 오드션 스프라이트
	public CCSprite Audtion_bg1;  //작아질 오드션 스프라이트
	public CCSprite Audtion_bg2;
	public CCSprite Audtion_bg3;
	public CCSprite Audtion_pass; //합격 이미지스프라이트
	public CCSprite Audtion_fail; //불합격 이미지스프라이트
	
	
	public ArrayList<Audition> array_data;
	
	// Z order of the scene's children
	public enum Z{
		kBg(0),
		kScroll(1),
		kNormal(2),
		kAni(3),
		kAni_up(4),
		kPop_up(5),
		kLoading(6);
		
		private final int value;
		
		public int value(){
			return value;
		}
		
		Z(int value){
			this.value=value;
		}
	}	
	
	public ItemScrollLayer2 itemscroll;
	
	 
	public static final int ItemScroll=1;
	public static final int MENT_BG=2;
	public static final int ITEM_TAG=1000;
	public static final int TITLE_TAG=333;
	
	AppDelegate.AREA_CODE g_nowCity;
	
	public CCSprite Left_frame;
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	public CCSprite audition_ani_bg;
	public boolean isLoading;
	public CCSprite LoadingSprite;
	public boolean item_refresh;
	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public AnimationLayer animationLayer;
	public QuestGuideLayer questGuideLayer;
	
	public CompanyAuditionScene(){
		
		AppDelegate app=(AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.setScaleNode(this);
		app.Story_Make();
		
		// Captured once, so a later change to selectedArea does not reach this scene.
		g_nowCity = app.selectedArea;
		
		
		
		// Two black strips sit just outside the design area, one ending at x = 0 and one starting
		// at I_WIDTH. Their z of 9999999 keeps them above every Z value, including kLoading.
		if (app.Show_Black_Side == true) {
			CCSprite LeftSprite = app.sprite("Black_Side.png");
			LeftSprite.setAnchorPoint(CGPoint.ccp(0,0));
			LeftSprite.setPosition(app.ccp(0 - LeftSprite.getContentSize().width,0));			
			addChild(LeftSprite,9999999);	
			
			CCSprite RightSprite = app.sprite("Black_Side.png");
			RightSprite.setAnchorPoint(CGPoint.ccp(0,0));
			RightSprite.setPosition(app.ccp(Configs.I_WIDTH,0));			
			addChild(RightSprite,9999999);
		}
		
		// These busy and done flags are reset before DoneLoading is scheduled, so a new scene
		// never starts with state from a previous audition.
		app.MOVIE_DONE = false;
		IncreaseBUSY = false;
		MovieDoneBUSY = false;
		temp_movie_count = 0;
		IS_BUSY = false;
		
		FILM_DONE=false;
		
		ani_adjust_rate = 0;
		IS_PASS100 = false;
		
		CCSprite BgSprite=app.sprite("bg_menu.png");  
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));  
		BgSprite.setPosition(app.ccp(2*app.Retina,2.5f*app.Retina));  
		addChild(BgSprite, Z.kBg.value());
		
		// Textures created while ARGB_4444 is the default use less memory at lower colour depth.
		// The format is a global setting, so the saved value has to be restored before the
		// constructor ends, or every later texture in the app loads as 4444.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		CCSprite BgSprite2=app.sprite("bg_gray.png");  
		BgSprite2.setAnchorPoint(CGPoint.ccp(0, 0));  
		BgSprite2.setPosition(app.ccp(2.5f*app.Retina,56*app.Retina)); 
		addChild(BgSprite2, Z.kBg.value());
		
		Left_frame=app.sprite("main_frame_left.png");
		Left_frame.setAnchorPoint(CGPoint.ccp(0, 0));  
		Left_frame.setPosition(app.ccp(0,-0.5f));  
		addChild(Left_frame, Z.kNormal.value());
		
		// agency_frame.png and the arrow frame it holds are loaded in the saved format. Only
		// bg_gray, the left frame, the arrows and the scroll helpers use 4444.
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CCSprite BgSprite4=app.sprite("agency_frame.png");  
		BgSprite4.setAnchorPoint(CGPoint.ccp(0, 0));  
		BgSprite4.setPosition(app.ccp(0,1)); 
		addChild(BgSprite4, Z.kNormal.value()); 
		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		
		
		PreArrowSprite_d=app.sprite("arrow2_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0)); 
		// Each arrow keeps three stacked sprites at one spot, 24*Retina in from the frame's right
		// edge. Pre starts with _d visible and Next with _n; the other two stay hidden.
		PreArrowSprite_d.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,BgSprite4.getContentSize().height-(86)*app.Retina));
		BgSprite4.addChild(PreArrowSprite_d,Z.kNormal.value());
		
		PreArrowSprite_n=app.sprite("arrow2_pre_n.png");
		PreArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0)); 
		PreArrowSprite_n.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,BgSprite4.getContentSize().height-(86)*app.Retina));
		BgSprite4.addChild(PreArrowSprite_n,Z.kNormal.value());
		
		PreArrowSprite_c=app.sprite("arrow2_pre_c.png");
		PreArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0)); 
		PreArrowSprite_c.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,BgSprite4.getContentSize().height-(86)*app.Retina));
		BgSprite4.addChild(PreArrowSprite_c,Z.kNormal.value());		
		
		PreArrowSprite_n.setVisible(false);
		PreArrowSprite_c.setVisible(false);
		
		
		NextArrowSprite_d=app.sprite("arrow2_next_d.png");
		NextArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0)); 
		NextArrowSprite_d.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,(63)*app.Retina));
		BgSprite4.addChild(NextArrowSprite_d, Z.kNormal.value());
		
		
		NextArrowSprite_n=app.sprite("arrow2_next_n.png");
		NextArrowSprite_n.setAnchorPoint(CGPoint.ccp(0, 0)); 
		NextArrowSprite_n.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,(63)*app.Retina));
		BgSprite4.addChild(NextArrowSprite_n, Z.kNormal.value());
		
		NextArrowSprite_c=app.sprite("arrow2_next_c.png");
		NextArrowSprite_c.setAnchorPoint(CGPoint.ccp(0, 0)); 
		NextArrowSprite_c.setPosition(CGPoint.ccp(BgSprite4.getContentSize().width-24*app.Retina,(63)*app.Retina));
		BgSprite4.addChild(NextArrowSprite_c, Z.kNormal.value());
		
		NextArrowSprite_d.setVisible(false);
		NextArrowSprite_c.setVisible(false);
		
		
				
		// The selector is looked up by name and called with the item as the sender. The callback
		// must stay public, keep this name and take one Object.
		CCMenuItem ScrollLeftMenuItem=CCMenuItemImage.item("scroll_helper2.png", "scroll_helper2.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0)); 
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(305*app.Retina,190*app.Retina));
		
		CCMenuItem ScrollRightMenuItem=CCMenuItemImage.item("scroll_helper2.png", "scroll_helper2.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0)); 
		ScrollRightMenuItem.setPosition(CGPoint.ccp(305*app.Retina,60*app.Retina));
		
		CCMenu ScrollHelperMenu=CCMenu.menu(ScrollLeftMenuItem,ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0, 0)); 		
		ScrollHelperMenu.setPosition(app.ccp(0,0)); 
		addChild(ScrollHelperMenu, Z.kNormal.value());
		
        // From here on, the title label and every layer load in the saved format.
        CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		
		//Title
		CCLabel TitleLabel=CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.agency_title),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name)
				,(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+17)*app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0)); 
		// Centred on BgSprite's width and shifted 2*Retina right. For example, width 480 and label
		// 100 give x = 192 before scaling.
		TitleLabel.setPosition(app.ccp(BgSprite.getContentSize().width/2-TitleLabel.getContentSize().width/2+2*app.Retina,260*app.Retina));
		addChild(TitleLabel, Z.kNormal.value());
		
		
		//SubStatus layer
		substatusLayer=new SubStatusLayer();
		substatusLayer.setAvataBg("bg_avatar_agency.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));  
		substatusLayer.setPosition(app.ccp(337*app.Retina,0));  
		addChild(substatusLayer, Z.kLoading.value());
		
		characterLayer=new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));  
		characterLayer.setPosition(app.ccp(337*app.Retina,4*app.Retina));  
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kLoading.value());
		
		// The extra top frame is only added in these two areas.
		if(app.selectedArea==AppDelegate.AREA_CODE.eGALLYWOOD || app.selectedArea==AppDelegate.AREA_CODE.eVENUS){
			CCSprite BgSprite_dummy=app.sprite2("gw_main_frame_top.png");
			BgSprite_dummy.setAnchorPoint(CGPoint.ccp(0, 0));  
			BgSprite_dummy.setPosition(app.ccp(0,287*app.Retina)); 
			addChild(BgSprite_dummy, Z.kLoading.value());
		}
		
		//Top Layer
		topstatusLayer=new TopStatusLayer(this);
		topstatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));  
		topstatusLayer.setPosition(app.ccp(0,0));  
		addChild(topstatusLayer, Z.kLoading.value());

		
		app.topstatuslayer=topstatusLayer;
			
		
		setCloseButton();
		
		
		
		
		// Hidden until an audition animation runs; kAni draws above the frames.
		audition_ani_bg=app.sprite("audition_ani_bg.png");
		audition_ani_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		audition_ani_bg.setPosition(app.ccp(0,0));
		addChild(audition_ani_bg, Z.kAni.value());
		
		audition_ani_bg.setVisible(false);
		
		
		array_data=new ArrayList<Audition>();
		
		
		isLoading=false;
		LoadingSprite=app.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(app.ccp(0,0));
		addChild(LoadingSprite, Z.kLoading.value());
		LoadingSprite.setVisible(true);
		
		item_refresh=false;
		
		
		app.hiddenAd();
		
		QuestLayer=new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(app.ccp(0,0));
		addChild(QuestLayer, Z.kLoading.value());
		
		Event_Layer=new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(app.ccp(0,0));
		addChild(Event_Layer, Z.kLoading.value());
		
		
		// The animation layer is handed to the quest, event and top layers before the loading
		// timer starts.
		animationLayer=new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0,0));
		animationLayer.topstatusLayer=topstatusLayer;
		animationLayer.substatusLayer=substatusLayer;
		addChild(animationLayer, Z.kLoading.value());
		
		
		QuestLayer.animationlayer=animationLayer;
		Event_Layer.animationlayer=animationLayer;
		
		QuestLayer.characterLayer=characterLayer;
		Event_Layer.characterLayer=characterLayer;
		
		
		questGuideLayer=new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(app.ccp(0,0));
		addChild(questGuideLayer, Z.kLoading.value());
		
		topstatusLayer.animationLayer=animationLayer;
		
		// Repeats every 0.4 seconds until it is unscheduled. The method is looked up by name, so
		// renaming DoneLoading breaks this call.
		schedule("DoneLoading",  0.4f);
		
		disable_btn();
		
	}
	
	/**
	 * itemscroll is not set in the constructor, so a tap that arrives before it exists is ignored.
	 */
	public void SLeftCallback(Object sender){
		if(itemscroll!= null){
			itemscroll.left_scroll();
		}
	}

	public void SRightCallback(Object sender){
		if(itemscroll!= null){
			itemscroll.right_scroll();
		}
	}
	
	public int number_ani_num;
	public float number_ani_time;
	public int number_result;
	public int temp_movie_count;
	AppDelegate.AuditionType audtion_type;
	public String one_deci;
	public String two_deci;
	public String three_deci;
	public CCLabelAtlas NowAniLabel;
	public CCLabelAtlas StarDoneLabel;
	public CCLabelAtlas trophyDoneLabel;
	public CCMenu Film_Donmenu;
	public CCMenuItem DoFilmMenuItem; 
	public CCMenuItem FaceBookMenuItem;
	public CCMenuItem Film_DoneMenuItem;
	public CCMenuItem CloseItem;
	public CCMenu CloseMenu;
	public CCMenuItem StoryAlertItemMenu;
	public CCMenuItem pickItemMenu;
	public CCSprite Film_done_bg;
	public CCSprite Audtion_one;
	public CCSprite Audtion_two;
	public CCSprite Audtion_three;
	
	public Audition NowAudition;
	public Audition NowAuditionFilm;
	public boolean MORE_NEED_ACTING;
	
	public String Film_Movie_Title;
	public String Film_Movie_Role;
	
	public boolean IncreaseBUSY;
	public boolean MovieDoneBUSY;
	
	public boolean IS_BUSY;
	public boolean FILM_DONE;
	
	public boolean IS_PASS100;
	public float ani_adjust_rate;
	
	public int now_ratio;
	public CCLabelAtlas CashDoneLabel;
	public CCLabelAtlas CoinDoneLabel;
	public CCLabelAtlas StressDoneLabel;
	public AppDelegate.Aud_Pass_Fail_Ani now_type;
	public boolean IS_PASS;
	public CCSprite star1;
	public CCSprite star2;
	public CCSprite star3;
	public CCSprite star4;
	public CCSprite star5;
	
	public boolean IS_PLUS;
	public CCSprite AuditionBar;   //합격 //불합격바패턴
	public CCSprite StarBarSprite;   //합격 //불합격바
	
	public boolean IS_FB_LOGIN;
	public int Done_reward_stress;
	public int Done_reward_thropy;
	public int Done_reward_cash;
	public int Done_reward_coin;
	public int Done_reward_star;
	public int Done_reward_star_min;
	public int Done_reward_star_max;
	public float done_ani_first_delay_time;
	
	public CCLabelAtlas CashLabel_2;
	
	public boolean IS_BUFF_COIN;
	public boolean IS_BUFF_STAR;
	public int buff_coin;
	public int buff_star;
	
	public int Done_Star_Number;
	
	public CCMenu auditionMenu;
	public CCMenuItem audition_fast_btn;
	
	public int fastfilm_cash;
	
}
