/*
 * Drives the audition screen for the genre in audtion_type. The constructor lays out frames and
 * layers behind a loading sprite. DoneLoading then has Make_Audition_List fill array_data and a
 * scroll with one card per audition, or with a single filming card once an audition has passed.
 * Item_Selection_Callback sends an audition tap to Get_Audition_Result and its verdict chain, and
 * a film tap to Do_Film or Update_Film. A full bar leads to Audition_done_Reward, the result chain
 * and Film_Done_OK, which applies rewards. Progress lives in the AppDelegate's Movie objects,
 * while IS_BUSY, MovieDoneBUSY and disable_btn keep taps out during chains.
 */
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
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Movie_Title;
import org.cocos2d.nodes.CCTextureCache;
import com.galrivel.MovieStar.data.Story_Talk;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import com.galrivel.MovieStar.data.Ani_Item;
import com.flurry.android.FlurryAgent;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.sound.SoundEngine;
import com.galrivel.MovieStar.AppDelegate.AuditionType;
import com.galrivel.MovieStar.AppDelegate.BASIC_STATUS_CODE;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import com.galrivel.MovieStar.data.MyBook;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.ease.CCEaseIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSpawn;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import org.cocos2d.types.CGSize;
import android.content.res.XmlResourceParser;
import org.xmlpull.v1.XmlPullParser;
import android.app.Activity;

/**
 * Scene for picking auditions. It shows a loading sprite until DoneLoading runs, then builds the
 * list and starts the quest guide.
 *
 * Agency audition screen. Make_Audition_List builds one scrollable card per audition for the movie
 * picked by audtion_type. A card is either a full audition entry or, once that movie is filmed, a
 * single filming-progress entry.
 *
 * Scene listing company auditions. Tap handlers act only while neither IS_BUSY nor
 * QuestLayer.IS_BUSY is set.
 *
 * Audition screen scene. The busy flags below gate the close button while the progress bar is
 * animating.
 *
 * Scene that plays the audition verdict animation and applies its pass or fail outcome to the
 * player's saved status.
 *
 * Scene that rolls an audition result into stars, stress, star points, coins, cash and trophies,
 * then builds the hidden result window.
 *
 * Scene that plays the film-result sequence: stars fly in, reward labels count up one by one, then
 * rewards are applied and logged on confirmation.
 */
@SuppressWarnings("unused")
public class CompanyAuditionScene extends CCScene{

	/**
	 * Set once the scene starts leaving through CloseCallback or Go_Restaurant. Both check it
	 * first, so a second tap or a popup callback arriving during teardown cannot build and replace
	 * a second next scene.
	 */
	public boolean enter_scene=false;
	CCScene prevScene;
	
	//항상 보이는 상태바를 그려준다
	public TopStatusLayer  				topstatusLayer;
	
	//선택한 항목에 대해서 보여준다
	public SubStatusLayer				substatusLayer;
	
	//주인공을 그려준다
	public CharacterLayer 				characterLayer;
	
	
	/**
	 * Horizontal offset, in points, of the GOOD/MORE balloon built in go_Audition_ani_doing11,
	 * measured from the left edge of the verdict board. Go_Audition_ani sets it per animation type
	 * to 208, 88 or 148 times the truncated Retina. Make_Audition_List resets it to 198 times the
	 * truncated Retina.
	 */
	public int audition_ani_x_position;
	
	public CCSprite Audtion_bg0;  //커진 오드션 스프라이트
	public CCSprite Audtion_bg1;  //작아질 오드션 스프라이트
	/**
	 * bg1, bg2 and bg3 each replace bg0 for one short beat just before the first, second and third
	 * mark appears. Go_Audition_ani centres each on Left_frame from its own size, and uses bg3's
	 * size as the anchor for the marks, the verdict images and the balloon.
	 */
	public CCSprite Audtion_bg2;
	public CCSprite Audtion_bg3;
	public CCSprite Audtion_pass; //합격 이미지스프라이트
	public CCSprite Audtion_fail; //불합격 이미지스프라이트
	
	
	/**
	 * Auditions currently listed, in card order. Every card and button gets its list index as tag,
	 * and the tap handlers find their Audition with array_data.get(menu.getTag()). The list must
	 * not be reordered between building the cards and handling a tap. Make_Audition_List clears
	 * and refills it.
	 */
	public ArrayList<Audition> array_data;

	/**
	 * Z-order values passed to addChild. A higher value draws on top, so the animation layers (3,
	 * 4) cover normal content (2).
	 */
	// Z order of the scene's children
	/**
	 * Draw order for children; a higher value is drawn above a lower one.
	 */
	// Z orders of the layers
	public static enum Z {
		/**
		 * The constructor adds the status, character, quest, event, animation and guide layers at
		 * kLoading. They therefore stay drawn above the verdict animation and even above popups at
		 * kPop_up. The black side strips use a raw value far above all of these.
		 */
		kBg(0),kScroll(1),kNormal(2),kAni(3),kAni_up(4),kPop_up(5),kLoading(6);
		
		private final int value;

		public int value() {
			return value; 
		}
		private Z(int value){
			this.value = value;
		}
	};
	//오디션 항목목록 등을 담당한다
	public ItemScrollLayer2 			itemscroll;
	
	 
	/**
	 * Same value as the literal tag 1. Make_Audition_List adds the scroll layer under that tag,
	 * and refresh_audition and ClosePopup remove it by that tag before a rebuild.
	 */
	public static final int ItemScroll=1;
	public static final int MENT_BG=2;
	public static final int ITEM_TAG=1000;
	/**
	 * Same value as the literal tag 333 of the movie title label. Make_Audition_List removes the
	 * old label by that tag before adding a new one, so a rebuild never stacks two titles.
	 */
	public static final int TITLE_TAG=333;
	
	//도시 구분 코드
	AppDelegate.AREA_CODE		g_nowCity;
	
	/**
	 * Its content size is the reference box for centring the verdict board, its marks and the film
	 * result window. Those positions therefore follow this sprite's image size rather than the
	 * screen size.
	 */
	public CCSprite Left_frame;
	/**
	 * Each scroll arrow has three sprites stacked at one spot (the _d, _n and _c files), and
	 * Controll_Arrow keeps exactly one per arrow visible. The constructor starts with the previous
	 * _d and next _n sprites shown.
	 */
	public CCSprite PreArrowSprite_d;
	public CCSprite PreArrowSprite_n;
	public CCSprite PreArrowSprite_c;
	public CCSprite NextArrowSprite_d;
	public CCSprite NextArrowSprite_n;
	public CCSprite NextArrowSprite_c;
	
	//Animation 성격 이미지 다시 그리기
	public CCSprite 					audition_ani_bg;
	/**
	 * Stays false until the first DoneLoading tick sets it, so DoneLoading builds the list and
	 * starts the quest loop only once.
	 */
	public boolean isLoading;
	/**
	 * Full-screen sprite at kLoading, shown from construction until DoneLoading hides it.
	 */
	public CCSprite LoadingSprite;
	
	/**
	 * Set by the reward handlers when saved movie state has changed. ClosePopup then either
	 * rebuilds the list or, when FILM_DONE is also set, leaves the scene. It clears the flag only
	 * after a rebuild.
	 */
	public boolean item_refresh;
	
	//퀘스트 관련 그림 및 이벤트를 그려준다
	public QuestCheckLayer				QuestLayer;
	
	//랜덤이벤트 레이어
	public EventLayer					Event_Layer;
	
	//애니메이션 이미지 효과
	public AnimationLayer				animationLayer;
	
	//퀘스트 가이드 레이어
	public QuestGuideLayer				questGuideLayer;
	
	/**
	 * Builds everything that does not depend on the audition data: backgrounds, frames, scroll
	 * arrows and helper buttons, the title and the close button. It also creates the status,
	 * character, quest, event, animation and guide layers, the hidden dimming sprite and the
	 * loading sprite. The list is not built here; DoneLoading builds it on a later scheduled tick,
	 * by which time audtion_type must hold the wanted genre. disable_btn at the end locks the
	 * close menu and the character and top layer menus until then.
	 */
	public CompanyAuditionScene(){
		
		// The AppDelegate holds the shared game state, and every method fetches it through the
		// director's activity. The area is copied into g_nowCity here, and After_Init_Film uses it
		// to pick the XML file.
		AppDelegate app=(AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.setScaleNode(this);
		app.Story_Make();
		
		g_nowCity = app.selectedArea;
		
		
		
		// Two black strips at a very high z value. One is placed its own width left of x=0 and one
		// starts at Configs.I_WIDTH, so anything drawn past the design area on either side is
		// covered.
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
		
		// Starting state for a new visit: no bar update or film step in progress and no tap lock.
		// app.MOVIE_DONE is shared with other scenes; it is cleared here and set again by
		// Film_Done_OK.
		app.MOVIE_DONE = false;
		IncreaseBUSY = false;
		MovieDoneBUSY = false;
		temp_movie_count = 0;
		IS_BUSY = false;
		
		FILM_DONE=false;
		
		ani_adjust_rate = 0;
		IS_PASS100 = false;
		
		// Background at kBg, offset 2 and 2.5 Retina-scaled points. Its width is also used to
		// centre the screen title.
		CCSprite BgSprite=app.sprite("bg_menu.png");  
		BgSprite.setAnchorPoint(CGPoint.ccp(0, 0));  
		BgSprite.setPosition(app.ccp(2*app.Retina,2.5f*app.Retina));  
		addChild(BgSprite, Z.kBg.value());
		
		// The default texture pixel format is global in CCTexture2D, so it is saved first and
		// every switch below is paired with a restore. Sprites loaded while ARGB_4444 is active
		// use that 16-bit format. The agency frame is loaded between the restore and the next
		// switch, so it uses the saved format.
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
		
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CCSprite BgSprite4=app.sprite("agency_frame.png");  
		BgSprite4.setAnchorPoint(CGPoint.ccp(0, 0));  
		BgSprite4.setPosition(app.ccp(0,1)); 
		addChild(BgSprite4, Z.kNormal.value()); 
		
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		
		
		// All three previous-arrow sprites share one position inside the agency frame: 24 points
		// from its right edge and 86 below its top, both scaled by Retina. Only the _d one stays
		// visible after setup.
		PreArrowSprite_d=app.sprite("arrow2_pre_d.png");
		PreArrowSprite_d.setAnchorPoint(CGPoint.ccp(0, 0)); 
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
		
		
		// The next-arrow trio sits 63 Retina-scaled points above the frame's bottom. Only the _n
		// one stays visible after setup, which matches the AT_LEFT state that Make_Audition_List
		// sets for a multi-card list.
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
		
		
				
		// Two menu items with the same image, at the upper and lower right, call SLeftCallback and
		// SRightCallback. Those do nothing until Make_Audition_List has created itemscroll.
		CCMenuItem ScrollLeftMenuItem=CCMenuItemImage.item("scroll_helper2.png", "scroll_helper2.png", this, "SLeftCallback");
		ScrollLeftMenuItem.setAnchorPoint(CGPoint.ccp(0, 0)); 
		ScrollLeftMenuItem.setPosition(CGPoint.ccp(305*app.Retina,190*app.Retina));
		
		CCMenuItem ScrollRightMenuItem=CCMenuItemImage.item("scroll_helper2.png", "scroll_helper2.png", this, "SRightCallback");
		ScrollRightMenuItem.setAnchorPoint(CGPoint.ccp(0, 0)); 
		ScrollRightMenuItem.setPosition(CGPoint.ccp(305*app.Retina,60*app.Retina));
		
		// This helper menu is not toggled by disable_btn or enable_btn, so its taps are guarded
		// only by the null checks in the two callbacks.
		CCMenu ScrollHelperMenu=CCMenu.menu(ScrollLeftMenuItem,ScrollRightMenuItem);
		ScrollHelperMenu.setAnchorPoint(CGPoint.ccp(0, 0)); 		
		ScrollHelperMenu.setPosition(app.ccp(0,0)); 
		addChild(ScrollHelperMenu, Z.kNormal.value());
		
        // Restores the saved format before labels and layers are created, so everything after this
        // point uses the default format.
        CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		
		//Title
		CCLabel TitleLabel=CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.agency_title),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name)
				,(Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+17)*app.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0)); 
		// Font size is the font_adjust string resource parsed as an integer, plus 17, times
		// Retina; with font_adjust "0" and Retina 2 that is 34. A non-integer resource makes
		// Integer.parseInt throw. The label is centred on the menu background and shifted 2
		// Retina-scaled points right.
		TitleLabel.setPosition(app.ccp(BgSprite.getContentSize().width/2-TitleLabel.getContentSize().width/2+2*app.Retina,260*app.Retina));
		addChild(TitleLabel, Z.kNormal.value());
		
		
		//SubStatus layer
		substatusLayer=new SubStatusLayer();
		// The sub status, character and top layers go in at kLoading, the highest value, so they
		// remain above the verdict board and popups.
		substatusLayer.setAvataBg("bg_avatar_agency.png");
		substatusLayer.setAnchorPoint(CGPoint.ccp(0, 0));  
		substatusLayer.setPosition(app.ccp(337*app.Retina,0));  
		addChild(substatusLayer, Z.kLoading.value());
		
		characterLayer=new CharacterLayer();
		characterLayer.setAnchorPoint(CGPoint.ccp(0, 0));  
		characterLayer.setPosition(app.ccp(337*app.Retina,4*app.Retina));  
		characterLayer.setHompiMode();
		addChild(characterLayer, Z.kLoading.value());
		
		// Only the two listed areas get the extra top frame strip, which is loaded with sprite2
		// instead of sprite.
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
			
		
		// The close menu is stored in CloseMenu, which enable_btn and disable_btn toggle.
		setCloseButton();
		
		
		
		
		// Dimming sprite at kAni, hidden until a verdict animation or the film result window runs.
		// ClosePopup, Go_Bank and Film_Done_OK hide it again.
		audition_ani_bg=app.sprite("audition_ani_bg.png");
		audition_ani_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		audition_ani_bg.setPosition(app.ccp(0,0));
		addChild(audition_ani_bg, Z.kAni.value());
		
		audition_ani_bg.setVisible(false);
		
		
		// Must exist before DoneLoading, because Make_Audition_List only clears and refills it.
		array_data=new ArrayList<Audition>();
		
		
		isLoading=false;
		// Shown at kLoading while the first DoneLoading tick is pending.
		LoadingSprite=app.sprite("LOADING.png");
		LoadingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(app.ccp(0,0));
		addChild(LoadingSprite, Z.kLoading.value());
		LoadingSprite.setVisible(true);
		
		item_refresh=false;
		
		
		// hiddenAd is called here, again on the first DoneLoading tick, and when leaving through
		// CloseCallback, Go_Bank or Go_Restaurant.
		app.hiddenAd();
		
		// The quest and event layers are wired below to the shared animation and character layers.
		// All links are set before any scheduled method of this scene can run.
		QuestLayer=new QuestCheckLayer();
		QuestLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		QuestLayer.setPosition(app.ccp(0,0));
		addChild(QuestLayer, Z.kLoading.value());
		
		Event_Layer=new EventLayer();
		Event_Layer.setAnchorPoint(CGPoint.ccp(0, 0));
		Event_Layer.setPosition(app.ccp(0,0));
		addChild(Event_Layer, Z.kLoading.value());
		
		
		animationLayer=new AnimationLayer();
		animationLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		animationLayer.setPosition(app.ccp(0,0));
		// These references are set before the first GoAnimation call from this scene, which can
		// only happen after DoneLoading.
		animationLayer.topstatusLayer=topstatusLayer;
		animationLayer.substatusLayer=substatusLayer;
		animationLayer.characterLayer=characterLayer;
		addChild(animationLayer, Z.kLoading.value());
		
		
		QuestLayer.animationlayer=animationLayer;
		Event_Layer.animationlayer=animationLayer;
		
		QuestLayer.characterLayer=characterLayer;
		Event_Layer.characterLayer=characterLayer;
		
		
		// The guide layer is hidden and shown by disable_btn and enable_btn, and started by
		// DoneLoading.
		questGuideLayer=new QuestGuideLayer();
		questGuideLayer.setAnchorPoint(CGPoint.ccp(0, 0));
		questGuideLayer.setPosition(app.ccp(0,0));
		addChild(questGuideLayer, Z.kLoading.value());
		
		// The top layer also gets the animation layer, completing the cross links before
		// DoneLoading can run.
		topstatusLayer.animationLayer=animationLayer;
		
		// A scheduled selector fires every 0.4 s until it is unscheduled; DoneLoading unschedules
		// itself on its first useful tick.
		schedule("DoneLoading",  0.4f);
		
		// Locks the menus and sets QuestLayer.IS_BUSY until DoneLoading calls enable_btn.
		// characterLayer and QuestLayer already exist at this point, and disable_btn needs them.
		disable_btn();
		
	}
	
	/**
	 * Both helper callbacks do nothing until Make_Audition_List has created itemscroll. The null
	 * check covers taps during the loading delay.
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
	
	/**
	 * Count-up state for the film result labels. number_ani_num is the tick index, starting at 1
	 * and raised before each display. number_ani_time is the length in seconds after which
	 * go_number_ani_doing stops.
	 */
	public int number_ani_num;
	public float number_ani_time;
	
	/**
	 * Final value the current count-up ends on. Each go_FilmDone_ani_doing step sets it before
	 * calling go_number_ani.
	 */
	public int number_result;
	/**
	 * Ticks of the FastFilm schedule. Go_FastFilm and Do_FastFilm reset it, and FastFilm stops
	 * after the tenth.
	 */
	public int temp_movie_count;

	/**
	 * Genre whose Movie every method reads: aud_romantic, aud_drama, aud_horror and aud_action map
	 * to movie1 to movie4, and aud_server to server_movie. Nothing in this class assigns it, so it
	 * must be set before the first DoneLoading tick.
	 */
	AppDelegate.AuditionType audtion_type;
	
	/**
	 * Image names of the three verdict marks chosen in Go_Audition_ani. The doing2, doing4 and
	 * doing6 steps compare them with "ani_audition_o.png" to pick the buzz sound.
	 */
	public String one_deci;
	public String two_deci;
	public String three_deci;
	
	
	/**
	 * Label that the running count-up writes to; each go_FilmDone_ani_doing step points it at its
	 * own label.
	 */
	public CCLabelAtlas NowAniLabel;
	public CCLabelAtlas StarDoneLabel;
	public CCLabelAtlas trophyDoneLabel;
	/**
	 * Menu inside the film result window that holds only the OK item. go_FilmDone_ani_doing8 turns
	 * its touch off when the window is hidden.
	 */
	public CCMenu Film_Donmenu;

	//MOVIE
	public CCMenuItem DoFilmMenuItem;
		public CCMenuItem 					FaceBookMenuItem;	
		public CCMenuItem 					Film_DoneMenuItem;
	
	/**
	 * OK or close item of the most recent popup, reset by MakePopUp. The pass and fail OK handlers
	 * hide it so the reward is not applied twice, and the popup reward rows use its size for
	 * layout.
	 */
	public CCMenuItem CloseItem;
		public CCMenu 						CloseMenu;
	
	/**
	 * Card that carries the animated story alert as child tag 2000. Item_Selection_Callback
	 * removes that child when the story starts.
	 */
	public CCMenuItem StoryAlertItemMenu;

	//EVENT
	public CCMenuItem pickItemMenu;
	/**
	 * Result window built by Audition_done_Reward. The buff labels from go_number_ani_doing are
	 * added to it.
	 */
	public CCSprite Film_done_bg;
	
	/**
	 * Three mark sprites shown one by one during the verdict chain. Their images are the one_deci,
	 * two_deci and three_deci names.
	 */
	public CCSprite Audtion_one;
	public CCSprite Audtion_two;
	public CCSprite Audtion_three;
	/**
	 * Audition being auditioned or filmed. Item_Selection_Callback and Get_Audition_Result set it,
	 * and the pass and fail popups, their OK handlers, Update_Audition, Do_Film and Update_Film
	 * read it. Make_Audition_List resets it to null, so the fast film path, which never sets it,
	 * uses NowAuditionFilm instead.
	 */
	public Audition						NowAudition;
	/**
	 * The single passed audition when the list is in filming mode. It is set while building its
	 * card and read by FastFilm and Last_Audition_Done_Reward.
	 */
	public Audition NowAuditionFilm;
	
	/**
	 * Set by Get_Pass_Ratio: false when the acting ratio is above the attraction ratio, true
	 * otherwise, ties included. go_Audition_ani_doing11 uses it with IS_PASS to pick the balloon
	 * icon.
	 */
	public boolean MORE_NEED_ACTING;               //오디션 리스트를 표시하기 위한 스크롤
	
	/**
	 * Title as displayed when the list was built, masked with question marks if the movie was not
	 * yet in filming. It is shown in the result window and used in the movie book text.
	 */
	public String Film_Movie_Title;
	/**
	 * Resource key of the filmed role, which is the audition's sTitle. Audition_done_Reward sets
	 * it and Film_Done_OK looks it up again.
	 */
	public String Film_Movie_Role;
	
	/**
	 * True only while audition_graph updates the bar value; CloseCallback refuses to leave while
	 * it is set.
	 */
	public boolean IncreaseBUSY;
	/**
	 * True from a film tap until not_busy2 runs after the bar animation or Audition_done_Reward
	 * starts. It stops a second film step from starting mid-animation and blocks CloseCallback.
	 */
	public boolean MovieDoneBUSY;

	/**
	 * Main tap lock checked by Go_FastFilm and the selection callbacks. It is set when a tap
	 * starts an action and cleared by not_busy, not_busy2 and Make_Audition_List.
	 */
	public boolean IS_BUSY;
	/**
	 * Set by FailClosePopup or Film_Done_OK. Once set, the next ClosePopup with item_refresh set
	 * leaves the scene through CloseCallback instead of rebuilding the list.
	 */
	public boolean FILM_DONE;
	
	/**
	 * True when the final pass ratio is 100. Go_Audition_ani then shows three o marks whatever
	 * type was rolled.
	 */
	public boolean IS_PASS100;
	
	/**
	 * Seconds taken off every delay of the verdict chain: 0.2 at a ratio of 100, 0.1 at 90 to 99,
	 * and 0 otherwise.
	 */
	public float ani_adjust_rate;
	
	/**
	 * Final pass ratio of the last roll, after the buff, the cap and the level 1 override.
	 */
	public int now_ratio;
	/**
	 * Reward labels of the film result window. They are reset to "0" when the window is built and
	 * written by the count-up.
	 */
	public CCLabelAtlas CashDoneLabel;
	public CCLabelAtlas CoinDoneLabel;
	public CCLabelAtlas StressDoneLabel;
	
	/**
	 * Animation type rolled in Get_Audition_Result. go_Audition_ani_doing4 waits 1.2 s instead of
	 * 0.8 s for TypeA and TypeB. The value is kept even when IS_PASS100 swaps the marks to the
	 * TypeD pattern.
	 */
	public AppDelegate.Aud_Pass_Fail_Ani now_type;
	
	/* Agency */
	public boolean IS_PASS;
	/**
	 * Five star sprites of the result window. star1 is always added; star2 to star5 are added only
	 * when Done_Star_Number reaches 1 to 4.
	 */
	public CCSprite star1;
	public CCSprite star2;
	public CCSprite star3;
	public CCSprite star4;
	public CCSprite star5;
	
	/**
	 * Sign shown in front of the finished count: true gives "+", false gives "-".
	 */
	public boolean IS_PLUS;
	/**
	 * Fill sprite of the filming card's progress bar. Its x scale is Val/zMax, animated by
	 * audition_graph.
	 */
	public CCSprite AuditionBar;   //합격 //불합격바패턴
	/**
	 * Fill of the star bar in the result window, scaled by go_FilmDone_ani_doing2.
	 */
	public CCSprite StarBarSprite;   //합격 //불합격바
	
	public boolean IS_FB_LOGIN;
	/**
	 * Rewards rolled by Audition_done_Reward, shown by the count-ups and applied by Film_Done_OK.
	 * Done_reward_stress is added or subtracted depending on the star count.
	 */
	public int Done_reward_stress;
	public int Done_reward_thropy;
	public int Done_reward_cash;
	public int Done_reward_coin;
	
	/**
	 * Star reward and its configured range; the range also sets the star bar scale.
	 */
	public int Done_reward_star;
	public int Done_reward_star_min;
	public int Done_reward_star_max;
	/**
	 * Delay before the reward counts start, grown while stars are added: 0.2 + 0.6 + 0.8 per extra
	 * star.
	 */
	public float done_ani_first_delay_time;
	
	/**
	 * Price label on the fast film button. It exists only after a filming card has been built, and
	 * audition_graph rewrites it after each step.
	 */
	public CCLabelAtlas CashLabel_2;
	
	/**
	 * Choose which count-up may show a buff bonus: coins in go_FilmDone_ani_doing5, stars in
	 * go_FilmDone_ani_doing2.
	 */
	public boolean IS_BUFF_COIN;
	public boolean IS_BUFF_STAR;
	
	/**
	 * Bonus amounts from the buff percentages. They are computed when the matching count-up ends,
	 * added by Film_Done_OK and reset to 0 by Make_Audition_List.
	 */
	public int buff_coin;
	public int buff_star;
	
	/**
	 * Star result of the film, 0 to 4. The window shows this many stars plus one, and the movie
	 * book records the value plus one.
	 */
	public int Done_Star_Number;
	
	//메인 메뉴 - 오디션 호밀 메뉴 
	public CCMenu 						auditionMenu;

	//FAST FILM
	public CCMenuItem audition_fast_btn;
	
	/**
	 * Cash price of finishing the film bar with the fast film button, never below 1. It is set
	 * while building the filming card and recomputed after each bar step.
	 */
	public int fastfilm_cash;
	

	/**
	 * Shows exactly one of the three sprites per arrow. arrow_type picks the resting pair: AT_LEFT
	 * shows previous _d and next _n, AT_RIGHT previous _n and next _d, AT_MIDDLE both _n, AT_NONE
	 * both _d. item_lr overrides one side: scroll_left shows previous _c and scroll_right shows
	 * next _c, while the other side keeps its resting sprite. Values outside these cases leave all
	 * sprites as they were.
	 */
	public void Controll_Arrow(AppDelegate.ItemScroll_LR item_lr, AppDelegate.ItemScroll_ArrowType arrow_type)
	{
		if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_LEFT)
		{
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}		
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_RIGHT)
		{
			// Mirror of the AT_LEFT case: the next arrow rests on _d and the previous arrow on _n.
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}		
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_MIDDLE)
		{
			// Both arrows rest on _n; only the side named by item_lr switches to _c.
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(true);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(true);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}		
		}
		else if(arrow_type == AppDelegate.ItemScroll_ArrowType.AT_NONE)
		{
			// Used by Make_Audition_List when the list has one card or none: both arrows rest on
			// _d.
			if(item_lr == AppDelegate.ItemScroll_LR.scroll_none)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_left)
			{
				PreArrowSprite_d.setVisible(false);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(true);
				NextArrowSprite_d.setVisible(true);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(false);
			}
			else if(item_lr == AppDelegate.ItemScroll_LR.scroll_right)
			{
				PreArrowSprite_d.setVisible(true);
				PreArrowSprite_n.setVisible(false);
				PreArrowSprite_c.setVisible(false);
				NextArrowSprite_d.setVisible(false);
				NextArrowSprite_n.setVisible(false);
				NextArrowSprite_c.setVisible(true);
			}		
		}
	}
	
	/**
	 * Scheduled every 0.4 s by the constructor. Each tick drops unused textures. The first tick
	 * also hides the loading sprite, unlocks input, builds the list, unschedules itself, and
	 * starts the quest loop and the guide.
	 */
	public void DoneLoading(float d)
	{		
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// isLoading is false only before the first build; any later tick just drops textures.
		if(isLoading == false)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			// enable_btn runs before the list exists. Its null checks skip itemscroll and
			// auditionMenu, which Make_Audition_List creates right after.
			enable_btn();
			Make_Audition_List();
			
			// Unscheduled within the same tick, so the build runs only once.
			unschedule("DoneLoading");
			
			AppDelegate tmp = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			tmp.hiddenAd();
			
			// The quest loop and the guide start only after the list exists.
			QuestLayer.Go_Roop();
			questGuideLayer.StartGuide();
		}
	}

	/**
	 * Gives the current genre's Movie a title once per film. For the four genres it takes a random
	 * entry from the genre's title list in s_status, raises that entry's use count, builds the
	 * display title from a string resource, copies the eight role keys and marks the title as set.
	 * The server movie instead picks its entry by device language.
	 */
	public void Make_Audition_Title_Init()
	{
		int t_index;
		
		AppDelegate tmp = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(audtion_type == AppDelegate.AuditionType.aud_romantic)
		{
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			
			// A new title is drawn when IS_INIT_TITLE is false or the first role title is null;
			// otherwise the current film keeps its title.
			if(romantic_movie.IS_INIT_TITLE == false || romantic_movie.Movie_Audition1.sTitle == null)
			{
				// Random index: a draw of 0.4237 gives 4237, and with six titles 4237 % 6 = 1. An
				// empty title list makes the modulus divide by zero and throw ArithmeticException.
				double r_num = Math.random();
				int n_r_num = (int)(r_num*10000);
				int total_cnt = tmp.s_status.Movie1_Title_List.size();
				t_index = n_r_num%total_cnt;
				
				Movie_Title m_title = tmp.s_status.Movie1_Title_List.get(t_index);
				// The use count is raised on the Movie_Title entry held in s_status, so picking
				// the same title again gives a numbered suffix.
				m_title.Mt_Cnt++;
				String tmp_title;
				
				// Mt_Title is a string resource name, lowercased for getIdentifier. A missing
				// resource gives id 0, and getString then throws Resources.NotFoundException.
				int title_id = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(m_title.Mt_Title.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				// The first use shows the plain name and later uses append the count, so the third
				// pick of a title shows it followed by " 3".
				if(m_title.Mt_Cnt > 1)
				{
					tmp_title = String.format("%s %d", CCDirector.sharedDirector().getActivity().getResources().getString(title_id), m_title.Mt_Cnt);
				}
				else
				{
					tmp_title = String.format("%s", CCDirector.sharedDirector().getActivity().getResources().getString(title_id));
				}
				
				romantic_movie.Movie_Title = tmp_title;
				
				// sTitle values are resource keys, resolved to role names when the cards are
				// built.
				romantic_movie.Movie_Audition1.sTitle = m_title.Aud1_Title;
				romantic_movie.Movie_Audition2.sTitle = m_title.Aud2_Title;
				romantic_movie.Movie_Audition3.sTitle = m_title.Aud3_Title;
				romantic_movie.Movie_Audition4.sTitle = m_title.Aud4_Title;
				romantic_movie.Movie_Audition5.sTitle = m_title.Aud5_Title;
				romantic_movie.Movie_Audition6.sTitle = m_title.Aud6_Title;
				romantic_movie.Movie_Audition7.sTitle = m_title.Aud7_Title;
				romantic_movie.Movie_Audition8.sTitle = m_title.Aud8_Title;
				
				// IS_FILM_DONE is cleared so audition_graph can grow the bar again for the new
				// film.
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama)
		{
			// The drama, horror and action branches repeat the same steps on movie2 to movie4,
			// each with its own title list.
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		
			if(romantic_movie.IS_INIT_TITLE == false || romantic_movie.Movie_Audition1.sTitle == null)
			{
				double r_num = Math.random();
				int n_r_num = (int)(r_num*10000);
				int total_cnt = tmp.s_status.Movie2_Title_List.size();
				t_index = n_r_num%total_cnt;
				
				Movie_Title m_title = tmp.s_status.Movie2_Title_List.get(t_index);
				m_title.Mt_Cnt++;
				String tmp_title;
				
				int title_id = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(m_title.Mt_Title.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				if(m_title.Mt_Cnt > 1)
				{
					tmp_title = String.format("%s %d", CCDirector.sharedDirector().getActivity().getResources().getString(title_id), m_title.Mt_Cnt);
				}
				else
				{
					tmp_title = String.format("%s", CCDirector.sharedDirector().getActivity().getResources().getString(title_id));
				}
				
				romantic_movie.Movie_Title = tmp_title;
				
				romantic_movie.Movie_Audition1.sTitle = m_title.Aud1_Title;
				romantic_movie.Movie_Audition2.sTitle = m_title.Aud2_Title;
				romantic_movie.Movie_Audition3.sTitle = m_title.Aud3_Title;
				romantic_movie.Movie_Audition4.sTitle = m_title.Aud4_Title;
				romantic_movie.Movie_Audition5.sTitle = m_title.Aud5_Title;
				romantic_movie.Movie_Audition6.sTitle = m_title.Aud6_Title;
				romantic_movie.Movie_Audition7.sTitle = m_title.Aud7_Title;
				romantic_movie.Movie_Audition8.sTitle = m_title.Aud8_Title;
				
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_horror)
		{
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
			
			if(romantic_movie.IS_INIT_TITLE == false || romantic_movie.Movie_Audition1.sTitle == null)
			{
				double r_num = Math.random();
				int n_r_num = (int)(r_num*10000);
				int total_cnt = tmp.s_status.Movie3_Title_List.size();
				t_index = n_r_num%total_cnt;
				
				Movie_Title m_title = tmp.s_status.Movie3_Title_List.get(t_index);
				m_title.Mt_Cnt++;
				String tmp_title;
				
				int title_id = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(m_title.Mt_Title.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				if(m_title.Mt_Cnt > 1)
				{
					tmp_title = String.format("%s %d", CCDirector.sharedDirector().getActivity().getResources().getString(title_id), m_title.Mt_Cnt);
				}
				else
				{
					tmp_title = String.format("%s", CCDirector.sharedDirector().getActivity().getResources().getString(title_id));
				}
				
				romantic_movie.Movie_Title = tmp_title;
				
				romantic_movie.Movie_Audition1.sTitle = m_title.Aud1_Title;
				romantic_movie.Movie_Audition2.sTitle = m_title.Aud2_Title;
				romantic_movie.Movie_Audition3.sTitle = m_title.Aud3_Title;
				romantic_movie.Movie_Audition4.sTitle = m_title.Aud4_Title;
				romantic_movie.Movie_Audition5.sTitle = m_title.Aud5_Title;
				romantic_movie.Movie_Audition6.sTitle = m_title.Aud6_Title;
				romantic_movie.Movie_Audition7.sTitle = m_title.Aud7_Title;
				romantic_movie.Movie_Audition8.sTitle = m_title.Aud8_Title;
				
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_action) 
		{
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
			
			if(romantic_movie.IS_INIT_TITLE == false || romantic_movie.Movie_Audition1.sTitle == null)
			{
				double r_num = Math.random();
				int n_r_num = (int)(r_num*10000);
				int total_cnt = tmp.s_status.Movie4_Title_List.size();
				t_index = n_r_num%total_cnt;
				
				Movie_Title m_title = tmp.s_status.Movie4_Title_List.get(t_index);
				m_title.Mt_Cnt++;
				String tmp_title;
				
				int title_id = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(m_title.Mt_Title.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				if(m_title.Mt_Cnt > 1)
				{
					tmp_title = String.format("%s %d", CCDirector.sharedDirector().getActivity().getResources().getString(title_id), m_title.Mt_Cnt);
				}
				else
				{
					tmp_title = String.format("%s", CCDirector.sharedDirector().getActivity().getResources().getString(title_id));
				}
				
				romantic_movie.Movie_Title = tmp_title;
				
				romantic_movie.Movie_Audition1.sTitle = m_title.Aud1_Title;
				romantic_movie.Movie_Audition2.sTitle = m_title.Aud2_Title;
				romantic_movie.Movie_Audition3.sTitle = m_title.Aud3_Title;
				romantic_movie.Movie_Audition4.sTitle = m_title.Aud4_Title;
				romantic_movie.Movie_Audition5.sTitle = m_title.Aud5_Title;
				romantic_movie.Movie_Audition6.sTitle = m_title.Aud6_Title;
				romantic_movie.Movie_Audition7.sTitle = m_title.Aud7_Title;
				romantic_movie.Movie_Audition8.sTitle = m_title.Aud8_Title;
				
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server) 
		{
			// The server movie checks only IS_INIT_TITLE. Its title comes straight from the entry
			// text, not from a string resource, and gets no count suffix.
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			
			if(romantic_movie.IS_INIT_TITLE == false)
			{
				Movie_Title m_title = null;
				String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
				Movie_Title default_mt_info = null;
				
				// Use the title in the device language, falling back to English
				boolean is_init = false;
				// Scans for an entry whose lang equals the device language. Any "en" entry met
				// before the match is remembered, so if nothing matches, the last "en" entry in
				// the list is used. If there is neither, m_title stays null and reading its title
				// throws NullPointerException.
				for(int i=0;i<tmp.s_status.server_Title_List.size();i++)
				{
					Movie_Title mt_info_temp = tmp.s_status.server_Title_List.get(i);
					
					if(mt_info_temp.lang.equals("en")) default_mt_info = mt_info_temp;
					
					if(lan.equals(mt_info_temp.lang))
					{
						m_title = mt_info_temp;
						is_init = true;
						break;
					}
				}
				
				if(is_init == false)
				{
					m_title = default_mt_info;
				}
				
				romantic_movie.Movie_Title = m_title.Mt_Title;
				
				romantic_movie.Movie_Audition1.sTitle = m_title.Aud1_Title;
				romantic_movie.Movie_Audition2.sTitle = m_title.Aud2_Title;
				romantic_movie.Movie_Audition3.sTitle = m_title.Aud3_Title;
				romantic_movie.Movie_Audition4.sTitle = m_title.Aud4_Title;
				romantic_movie.Movie_Audition5.sTitle = m_title.Aud5_Title;
				romantic_movie.Movie_Audition6.sTitle = m_title.Aud6_Title;
				romantic_movie.Movie_Audition7.sTitle = m_title.Aud7_Title;
				romantic_movie.Movie_Audition8.sTitle = m_title.Aud8_Title;
								
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
	}
	
	/* 오디션 리스트 생성 */
	public void Make_Audition_List()
	{
		// Rebuilds the card list for audtion_type from saved movie state. It resets the
		// per-audition fields, sets up the title, fills array_data, replaces the title label, then
		// creates one menu item per audition and hands them to a new ItemScrollLayer2 added under
		// tag 1. Callers that rebuild must remove the old scroll first, as refresh_audition and
		// ClosePopup do.
		final AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// A rebuild ends any previous action: the tap lock, the current audition, the animation
		// type and all result fields go back to their start values here.
		IS_BUSY = false;
		fastfilm_cash = 1;
		NowAudition = null;
		now_type = AppDelegate.Aud_Pass_Fail_Ani.TypeB;
		MORE_NEED_ACTING = false;
		IS_PASS = false;
		// The cast truncates Retina before multiplying, so Retina 1.5 gives 198, not 297.
		audition_ani_x_position = 198 * (int)appDelegate.Retina;
		Done_Star_Number = 0;
		Done_reward_star_max = 0;
		Done_reward_star_min = 0;
		Done_reward_star = 0;
		Done_reward_coin = 0;
		Done_reward_cash = 0;
		Done_reward_thropy = 0;
		Film_Movie_Title = null;
		Film_Movie_Role = null;
		ani_adjust_rate = 0.f;
		IS_PASS100 = false;
		buff_star = 0;
		buff_coin = 0;
		String title = null;
		// Must run before Movie_Title and the role keys are read below, because a new film gets
		// its title and roles here.
		this.Make_Audition_Title_Init(); // 페이지 Title 전시
		// array_data holds the Audition objects of the Movie returned by get_Object, so later
		// writes such as IS_LOCK and Val go to those objects.
		array_data.clear();
		if(audtion_type == AppDelegate.AuditionType.aud_romantic)
		{
			Movie movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			// Until an audition of this movie is passed, the title is shown masked with one '?'
			// per character, so a nine-character title becomes "?????????". The server movie
			// branch never masks.
			if(!movie_1.IS_FILM_MOVIE)
			{
				String temp_str = String.format("%s", movie_1.Movie_Title);
				title = "";
				for(int i=0; i < temp_str.length(); i++)
				{
					title += "?";
				}
			}
			else
			{
				title = String.format("%s", movie_1.Movie_Title);
			}
			// Filming mode: only the passed audition named by Pass_Aud is listed. If Pass_Aud
			// matches none of the eight, the list stays empty.
			if(movie_1.IS_FILM_MOVIE)
			{
				if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud1)
					array_data.add(movie_1.Movie_Audition1);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud2)
					array_data.add(movie_1.Movie_Audition2);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud3)
					array_data.add(movie_1.Movie_Audition3);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud4)
					array_data.add(movie_1.Movie_Audition4);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud5)
					array_data.add(movie_1.Movie_Audition5);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud6)
					array_data.add(movie_1.Movie_Audition6);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud7)
					array_data.add(movie_1.Movie_Audition7);
				else if(movie_1.Pass_Aud == AppDelegate.PassAud.pa_aud8)
					array_data.add(movie_1.Movie_Audition8);
			}
			else
			{
				// Audition mode: all eight auditions, in order 1 to 8.
				array_data.add(movie_1.Movie_Audition1);
				array_data.add(movie_1.Movie_Audition2);
				array_data.add(movie_1.Movie_Audition3);
				array_data.add(movie_1.Movie_Audition4);
				array_data.add(movie_1.Movie_Audition5);
				array_data.add(movie_1.Movie_Audition6);
				array_data.add(movie_1.Movie_Audition7);
				array_data.add(movie_1.Movie_Audition8);
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama)
		{
			Movie movie_2 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
			if(!movie_2.IS_FILM_MOVIE)
			{
				String temp_str = String.format("%s", movie_2.Movie_Title);
				title = "";
				for(int i=0; i < temp_str.length(); i++)
				{
					title += "?";
				}
			}
			else
			{
				title = String.format("%s", movie_2.Movie_Title);
			}
			if(movie_2.IS_FILM_MOVIE)
			{
				if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud1)
					array_data.add(movie_2.Movie_Audition1);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud2)
					array_data.add(movie_2.Movie_Audition2);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud3)
					array_data.add(movie_2.Movie_Audition3);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud4)
					array_data.add(movie_2.Movie_Audition4);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud5)
					array_data.add(movie_2.Movie_Audition5);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud6)
					array_data.add(movie_2.Movie_Audition6);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud7)
					array_data.add(movie_2.Movie_Audition7);
				else if(movie_2.Pass_Aud == AppDelegate.PassAud.pa_aud8)
					array_data.add(movie_2.Movie_Audition8);
			}
			else
			{
				array_data.add(movie_2.Movie_Audition1);
				array_data.add(movie_2.Movie_Audition2);
				array_data.add(movie_2.Movie_Audition3);
				array_data.add(movie_2.Movie_Audition4);
				array_data.add(movie_2.Movie_Audition5);
				array_data.add(movie_2.Movie_Audition6);
				array_data.add(movie_2.Movie_Audition7);
				array_data.add(movie_2.Movie_Audition8);
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_horror)
		{
			Movie movie_3 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
			if(!movie_3.IS_FILM_MOVIE)
			{
				String temp_str = String.format("%s", movie_3.Movie_Title);
				title = "";
				for(int i=0; i < temp_str.length(); i++)
				{
					title += "?";
				}
			}
			else
			{
				title = String.format("%s", movie_3.Movie_Title);
			}
			if(movie_3.IS_FILM_MOVIE)
			{
				if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud1)
					array_data.add(movie_3.Movie_Audition1);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud2)
					array_data.add(movie_3.Movie_Audition2);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud3)
					array_data.add(movie_3.Movie_Audition3);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud4)
					array_data.add(movie_3.Movie_Audition4);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud5)
					array_data.add(movie_3.Movie_Audition5);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud6)
					array_data.add(movie_3.Movie_Audition6);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud7)
					array_data.add(movie_3.Movie_Audition7);
				else if(movie_3.Pass_Aud == AppDelegate.PassAud.pa_aud8)
					array_data.add(movie_3.Movie_Audition8);
			}
			else
			{
				array_data.add(movie_3.Movie_Audition1);
				array_data.add(movie_3.Movie_Audition2);
				array_data.add(movie_3.Movie_Audition3);
				array_data.add(movie_3.Movie_Audition4);
				array_data.add(movie_3.Movie_Audition5);
				array_data.add(movie_3.Movie_Audition6);
				array_data.add(movie_3.Movie_Audition7);
				array_data.add(movie_3.Movie_Audition8);
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_action)
		{
			Movie movie_4 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
			if(!movie_4.IS_FILM_MOVIE)
			{
				String temp_str = String.format("%s", movie_4.Movie_Title);
				title = "";
				for(int i=0; i < temp_str.length(); i++)
				{
					title += "?";
				}
			}
			else
			{
				title = String.format("%s", movie_4.Movie_Title);
			}
			if(movie_4.IS_FILM_MOVIE)
			{
				if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud1)
					array_data.add(movie_4.Movie_Audition1);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud2)
					array_data.add(movie_4.Movie_Audition2);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud3)
					array_data.add(movie_4.Movie_Audition3);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud4)
					array_data.add(movie_4.Movie_Audition4);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud5)
					array_data.add(movie_4.Movie_Audition5);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud6)
					array_data.add(movie_4.Movie_Audition6);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud7)
					array_data.add(movie_4.Movie_Audition7);
				else if(movie_4.Pass_Aud == AppDelegate.PassAud.pa_aud8)
					array_data.add(movie_4.Movie_Audition8);
			}
			else
			{
				array_data.add(movie_4.Movie_Audition1);
				array_data.add(movie_4.Movie_Audition2);
				array_data.add(movie_4.Movie_Audition3);
				array_data.add(movie_4.Movie_Audition4);
				array_data.add(movie_4.Movie_Audition5);
				array_data.add(movie_4.Movie_Audition6);
				array_data.add(movie_4.Movie_Audition7);
				array_data.add(movie_4.Movie_Audition8);
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server)
		{
			// Same selection for the server movie, except the title is always shown in full.
			Movie servermovie = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			title = String.format("%s", servermovie.Movie_Title);
			if(servermovie.IS_FILM_MOVIE)
			{
				if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud1)
					array_data.add(servermovie.Movie_Audition1);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud2)
					array_data.add(servermovie.Movie_Audition2);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud3)
					array_data.add(servermovie.Movie_Audition3);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud4)
					array_data.add(servermovie.Movie_Audition4);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud5)
					array_data.add(servermovie.Movie_Audition5);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud6)
					array_data.add(servermovie.Movie_Audition6);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud7)
					array_data.add(servermovie.Movie_Audition7);
				else if(servermovie.Pass_Aud == AppDelegate.PassAud.pa_aud8)
					array_data.add(servermovie.Movie_Audition8);
			}
			else
			{
				array_data.add(servermovie.Movie_Audition1);
				array_data.add(servermovie.Movie_Audition2);
				array_data.add(servermovie.Movie_Audition3);
				array_data.add(servermovie.Movie_Audition4);
				array_data.add(servermovie.Movie_Audition5);
				array_data.add(servermovie.Movie_Audition6);
				array_data.add(servermovie.Movie_Audition7);
				array_data.add(servermovie.Movie_Audition8);
			}
		}
	
		// Genre icon. For the server movie the genre comes from the Cate of its first audition.
		String movie_icon_name = null;
		if(audtion_type == AppDelegate.AuditionType.aud_romantic)
		{
			movie_icon_name = "icon_romance.png";
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama)
		{
			movie_icon_name = "icon_drama.png";
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_horror)
		{
			movie_icon_name = "icon_horror.png";
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_action)
		{
			movie_icon_name = "icon_action.png";
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server)
		{
			Movie servermovie = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			if(servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_romantic)
			{
				movie_icon_name = "icon_romance.png";
			}
			else if(servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_drama)
			{
				movie_icon_name = "icon_drama.png";		
			}
			else if(servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_horror)
			{
				movie_icon_name = "icon_horror.png";
			}
			else if(servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_action)
			{
				movie_icon_name = "icon_action.png";
			}
		}

		CCSprite FilmSprite = appDelegate.sprite(movie_icon_name);
		FilmSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
		FilmSprite.setPosition(appDelegate.ccp(16.f*appDelegate.Retina, 235.f*appDelegate.Retina));
		addChild(FilmSprite, Z.kNormal.value());
		
		// Removes the previous title label (tag 333) so a rebuild replaces it.
		removeChildByTag(333, true);
		CCLabel TitleLabel1 = CCLabel.makeLabel(title, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		TitleLabel1.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
		// The title starts 3 Retina-scaled points right of the icon's right edge, shifted left by
		// the AppDelegate's n_Margin_X.
		TitleLabel1.setPosition(appDelegate.ccp(3.f*appDelegate.Retina+(FilmSprite.getPosition().x+FilmSprite.getContentSize().width)-appDelegate.n_Margin_X, 238.f*appDelegate.Retina));
		addChild(TitleLabel1, Z.kNormal.value(), 333);
		
		// Kept for the result window and the movie book, in masked form when the movie is not yet
		// in filming.
		Film_Movie_Title = title;
		
		// Counts the locked cards of this build; reset here and raised once per locked card.
		appDelegate.agency_lock_num = 0;

		// 리스트를 저장하기 위한 Array 선언
		ArrayList<CCMenuItem> array = new ArrayList<CCMenuItem>();
		// Requirements and the player's values are stored as numeric strings; Integer.parseInt
		// throws NumberFormatException on any other content.
		for(int i=0; i<array_data.size(); i++)
		{
			Audition aud_info = (Audition)array_data.get(i);
			int now_star        = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
			int item_star       = Integer.parseInt(aud_info.Req_Star);
			int now_acting    =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
			int item_acting   =  Integer.parseInt(aud_info.Req_Action);
			int now_attraction    =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
			int item_attraction   =  Integer.parseInt(aud_info.Req_Attraction);
			// Lock state is recomputed on every build from the current values, so a card unlocks
			// as soon as the stats reach its requirements.
			aud_info.IS_LOCK = false;
			
			boolean IS_PASS_AUD = false;
			// IS_PASS_AUD depends only on the genre, so it is the same for every card of one
			// build; it is also copied into app.audition_pass.
			Movie movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			Movie movie_2 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
			Movie movie_3 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
			Movie movie_4 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
			Movie servermovie = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			
			if(audtion_type == AppDelegate.AuditionType.aud_romantic)
			{
				IS_PASS_AUD = movie_1.IS_FILM_MOVIE;
			}
			else if(audtion_type == AppDelegate.AuditionType.aud_drama)
			{
				IS_PASS_AUD = movie_2.IS_FILM_MOVIE;				
			}
			else if(audtion_type == AppDelegate.AuditionType.aud_horror)
			{
				IS_PASS_AUD = movie_3.IS_FILM_MOVIE;
			}
			else if(audtion_type == AppDelegate.AuditionType.aud_action)
			{
				IS_PASS_AUD = movie_4.IS_FILM_MOVIE;
			}
			else if(audtion_type == AppDelegate.AuditionType.aud_server)
			{
				IS_PASS_AUD = servermovie.IS_FILM_MOVIE;
			}
			appDelegate.audition_pass = IS_PASS_AUD;
			
			/* 아이템 중 한개에 대한 이미지 정보 */
			CCMenuItem xMenuItem;
			// Audition card. The card body calls Item_Selection_Callback_Lock_Message, which acts
			// only on locked cards; the audition button inside calls Item_Selection_Callback.
			if(!IS_PASS_AUD)
			{
				xMenuItem = appDelegate.item(aud_info.Item_Img, aud_info.Item_Img_t, this, "Item_Selection_Callback_Lock_Message");
				
				// sTitle is lowercased and looked up as a string resource; a missing key throws
				// when getString receives id 0.
				int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(aud_info.sTitle.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				TitleLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				TitleLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				TitleLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 59.f*appDelegate.Retina));
				xMenuItem.addChild(TitleLabel);
				
				// With a pass buff the card shows the buff on the right in red, for example "+
				// 10%", and to its left "<passratio>:60 " without a percent sign. Without a buff
				// it shows "<passratio>:60%". Get_Pass_Ratio also sets MORE_NEED_ACTING, so after
				// the loop that flag reflects the last card.
				if(Integer.valueOf(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_audition_pass))!=0)
				{
					String PassRatio = String.format("+ %d%%", Integer.valueOf(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_audition_pass)));
					CCLabel RatioLabel = CCLabel.makeLabel(PassRatio, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
					RatioLabel.setColor(ccColor3B.ccc3(200, 25, 53));
					RatioLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					RatioLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width - RatioLabel.getContentSize().width-10.f*appDelegate.Retina, 59.f*appDelegate.Retina));
					xMenuItem.addChild(RatioLabel);
										
					String PassRatio2 = String.format("%s:%d ", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.passratio), Get_Pass_Ratio(aud_info));
					CCLabel RatioLabel2 = CCLabel.makeLabel(PassRatio2, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
					RatioLabel2.setColor(ccColor3B.ccc3(50, 50, 50));
					RatioLabel2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					RatioLabel2.setPosition(CGPoint.ccp((RatioLabel.getPosition().x - RatioLabel2.getContentSize().width), 59.f*appDelegate.Retina));
					xMenuItem.addChild(RatioLabel2);
				}
				else
				{
					String PassRatio = String.format("%s:%d%%", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.passratio), Get_Pass_Ratio(aud_info));
					CCLabel RatioLabel = CCLabel.makeLabel(PassRatio, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
					RatioLabel.setColor(ccColor3B.ccc3(50, 50, 50));
					RatioLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					RatioLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width - RatioLabel.getContentSize().width-10.f*appDelegate.Retina, 59.f*appDelegate.Retina));
					xMenuItem.addChild(RatioLabel);
				}
				
				 // Pass row: the star and coin amounts gained on passing. The fail row below shows
				 // the stress added on failing.
				 CCLabel PASSLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.pass), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				 PASSLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				 PASSLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				 PASSLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 30.f*appDelegate.Retina));
				 xMenuItem.addChild(PASSLabel);
				
				// Icons and counts are chained left to right: each x is the previous element's
				// right edge plus 3 or 10 Retina-scaled points.
				CCSprite StarTextSprite2 = appDelegate.sprite("icon_star.png");
				StarTextSprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StarTextSprite2.setPosition(CGPoint.ccp(50.f*appDelegate.Retina, 33.f*appDelegate.Retina));
				xMenuItem.addChild(StarTextSprite2);

				// Number atlases are loaded in ARGB_8888, and the previous format is restored
				// right after each one; the same pair surrounds every label atlas in this file.
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);				
				// Atlas glyphs are 6 by 8 points times the truncated Retina, with '+' as the first
				// character of the map.
				CCLabelAtlas StarLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				String pass_star = String.format("+%s", aud_info.Pass_Star);
				StarLabel_2.setString(pass_star);
				StarLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StarLabel_2.setPosition(CGPoint.ccp((StarTextSprite2.getPosition().x+StarTextSprite2.getContentSize().width)+3.f*appDelegate.Retina, 35.f*appDelegate.Retina));
				xMenuItem.addChild(StarLabel_2);
				
				CCSprite MoneySprite = appDelegate.sprite("icon_coin.png");
				MoneySprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				MoneySprite.setPosition(CGPoint.ccp((StarLabel_2.getPosition().x+StarLabel_2.getContentSize().width)+10.f*appDelegate.Retina, 33.f*appDelegate.Retina));
				xMenuItem.addChild(MoneySprite);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				String pass_coin = String.format("+%s", aud_info.Pass_Coin);
				FPSLabel_.setString(pass_coin);
				FPSLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				FPSLabel_.setPosition(CGPoint.ccp((MoneySprite.getPosition().x+MoneySprite.getContentSize().width)+3.f*appDelegate.Retina, 35.f*appDelegate.Retina));
				xMenuItem.addChild(FPSLabel_);
				
				CCLabel FailLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.fail), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				FailLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				FailLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				FailLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 10.f*appDelegate.Retina));
				xMenuItem.addChild(FailLabel);
				
				CCSprite StressSprite = appDelegate.sprite("icon_stress.png");
				StressSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StressSprite.setPosition(CGPoint.ccp(50.f*appDelegate.Retina, 13.f*appDelegate.Retina));
				xMenuItem.addChild(StressSprite);								
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas StressLabel_ = appDelegate.label("0", "item_number_s.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				StressLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StressLabel_.setPosition(CGPoint.ccp((StressSprite.getPosition().x+StressSprite.getContentSize().width)+3*appDelegate.Retina, 15.f*appDelegate.Retina));
				String fail_stress = String.format("+%s", aud_info.Fail_Stress);
				StressLabel_.setString(fail_stress);
				xMenuItem.addChild(StressLabel_);
				
				// The button's tag is the list index, which Item_Selection_Callback uses to find
				// the Audition.
				CCMenuItem audition_btn = appDelegate.item("btn_audition_n.png", "btn_audition_c.png", this, "Item_Selection_Callback");
				audition_btn.setTag(i);
				
				CCSprite EnergySprite = appDelegate.sprite("agency_icon_energy.png");
				EnergySprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				audition_btn.addChild(EnergySprite);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas EnergyLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				EnergyLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				EnergyLabel_.setString(aud_info.Use_Energy);
				audition_btn.addChild(EnergyLabel_);
				
				// 버튼 중앙정렬 좌표 수정
				// 상대좌표 설정을 위한 offset 선언
				float btn_left = audition_btn.getContentSize().width - EnergySprite.getContentSize().width-28*appDelegate.Retina;
				float btn_right = audition_btn.getContentSize().width - btn_left;
				// btn_left is the button width minus the icon width and 28 Retina-scaled points;
				// the icon and count are centred as one group on the remaining right part. With
				// width 100, icon 10, label 12 and Retina 1: btn_left is 62, the right part 38,
				// its centre 81, and the group 1+10+3+12+6 = 32. The icon therefore lands at 65
				// and the label at 78.
				EnergySprite.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1 + EnergySprite.getContentSize().width+3*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2, 7*appDelegate.Retina));
				EnergyLabel_.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1 + EnergySprite.getContentSize().width+3*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2 +EnergySprite.getContentSize().width+3*appDelegate.Retina, 9*appDelegate.Retina));
				
				// auditionMenu is overwritten for each card, so after the loop it holds only the
				// last card's menu, which is the one enable_btn and disable_btn toggle.
				auditionMenu = CCMenu.menu(audition_btn);
				auditionMenu.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				auditionMenu.setPosition(CGPoint.ccp(230.f*appDelegate.Retina, 27.f*appDelegate.Retina));
				xMenuItem.addChild(auditionMenu);
									
				// 락일 경우
				if(now_star < item_star || now_acting < item_acting || now_attraction < item_attraction)
				{
					// A card is locked when any one of star, acting or attraction is below its
					// requirement. The whole card is covered, and a row lists all three
					// requirements.
					aud_info.IS_LOCK = true;
					appDelegate.agency_lock_num++;
					
					CCSprite LockSprite = appDelegate.sprite("agency_item_lock.png");
					LockSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					LockSprite.setPosition(CGPoint.ccp(0.f, 0.f));
					xMenuItem.addChild(LockSprite);
					
					CCSprite iconLockSprite = appDelegate.sprite("icon_lock.png");
					iconLockSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));				
					xMenuItem.addChild(iconLockSprite);
					
					// 필요 스타 아이콘
					CCSprite StarTextSprite = appDelegate.sprite("icon_star.png");
					StarTextSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));				
					xMenuItem.addChild(StarTextSprite);
					
					CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
					CCLabelAtlas StarLabel_ = appDelegate.label("0", "avatar_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*9, '+');
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					StarLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					
					// Unmet requirements are drawn dark red and met ones black.
					if(now_star < item_star)
					{
						StarLabel_.setColor(ccColor3B.ccc3(170, 0, 0));
					}
					else
					{
						StarLabel_.setColor(ccColor3B.ccc3(0, 0, 0));
					}
					StarLabel_.setString(aud_info.Req_Star);
					xMenuItem.addChild(StarLabel_);
					
					// 필요 연기 아이콘					
					CCSprite ActingTextSprite = appDelegate.sprite("icon_acting.png");
					ActingTextSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));				
					xMenuItem.addChild(ActingTextSprite);
					
					CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);					
					CCLabelAtlas ACtingLabel_ = appDelegate.label("0", "avatar_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*9, '+');
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					ACtingLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
					
					if(now_acting < item_acting)
					{
						ACtingLabel_.setColor(ccColor3B.ccc3(170, 0, 0));
					}
					else
					{
						ACtingLabel_.setColor(ccColor3B.ccc3(0, 0, 0));
					}
					ACtingLabel_.setString(aud_info.Req_Action);
					xMenuItem.addChild(ACtingLabel_);
					
					// 필요 매력 아이콘					
					CCSprite AttractionTextSprite = appDelegate.sprite("icon_attract.png");
					AttractionTextSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));				
					xMenuItem.addChild(AttractionTextSprite);						
										
					CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);					
					CCLabelAtlas AttractionLabel_ = appDelegate.label("0", "avatar_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*9, '+');
					CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					AttractionLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));										
					
					if(now_attraction < item_attraction)
					{
						AttractionLabel_.setColor(ccColor3B.ccc3(170, 0, 0));
					}
					else
					{
						AttractionLabel_.setColor(ccColor3B.ccc3(0, 0, 0));
					}
					AttractionLabel_.setString(aud_info.Req_Attraction);
					xMenuItem.addChild(AttractionLabel_);
					
					// 텍스트 좌우길이 합계
					float z_width = iconLockSprite.getContentSize().width + 7.f*appDelegate.Retina  
									+ StarTextSprite.getContentSize().width+ 3.f*appDelegate.Retina 
									+ StarLabel_.getContentSize().width + 10.f*appDelegate.Retina
									+ ActingTextSprite.getContentSize().width+ 3.f*appDelegate.Retina 
									+ ACtingLabel_.getContentSize().width + 10.f*appDelegate.Retina
									+ AttractionTextSprite.getContentSize().width+ 3.f*appDelegate.Retina 
									+ AttractionLabel_.getContentSize().width;

					// 시작 x좌표 설정
					float adjust = xMenuItem.getContentSize().width/2-z_width/2;
					// The lock icon and three icon-plus-number pairs are laid out left to right as
					// one row centred on the card. Gaps are 7 points after the lock, 3 between
					// icon and number and 10 between pairs, all times Retina, with each element
					// centred vertically.
					float z_x = adjust;

					// x좌표 설정하고 넘어가는 방식
					iconLockSprite.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-iconLockSprite.getContentSize().height/2));
					z_x += iconLockSprite.getContentSize().width + 7.f*appDelegate.Retina;
					
					StarTextSprite.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-StarTextSprite.getContentSize().height/2));
					z_x += StarTextSprite.getContentSize().width+ 3.f*appDelegate.Retina;
					
					StarLabel_.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-StarLabel_.getContentSize().height/2));
					z_x += StarLabel_.getContentSize().width + 10.f*appDelegate.Retina;
										
					ActingTextSprite.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-ActingTextSprite.getContentSize().height/2));
					z_x += ActingTextSprite.getContentSize().width+ 3.f*appDelegate.Retina;
					
					ACtingLabel_.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-ACtingLabel_.getContentSize().height/2));
					z_x += ACtingLabel_.getContentSize().width + 10.f*appDelegate.Retina;
								
					AttractionTextSprite.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-AttractionTextSprite.getContentSize().height/2));
					z_x += AttractionTextSprite.getContentSize().width+ 3.f*appDelegate.Retina;
					
					AttractionLabel_.setPosition(CGPoint.ccp(z_x, xMenuItem.getContentSize().height/2-AttractionLabel_.getContentSize().height/2));
				}
				// A story step whose location is one of the four agency genres, and whose
				// Sub_Location equals this audition's Id, marks the card with a looping alert.
				// Nothing is added when there is no story or it has ended.
				Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				{
					if((nowstory != null) && (appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End) &&  
							(nowstory.Location == AppDelegate.Story_Location.SB_Agency_Action || nowstory.Location == AppDelegate.Story_Location.SB_Agency_Drama || 
							 nowstory.Location == AppDelegate.Story_Location.SB_Agency_Horror || nowstory.Location == AppDelegate.Story_Location.SB_Agency_Romance))
					{
						if(nowstory.Sub_Location.equals(aud_info.Id))
						{
							CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
							animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0,0));

							// Two-frame alert. Retina above 1 switches to the "-hd" files.
							// replaceAll treats ".png" as a pattern, which for these names only
							// matches the extension. The gw_ files are used only in eGALLYWOOD.
							CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");
							try
							{
								if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("Story_Alert2.png");
										StoryAlertAnim.addFrame("Story_Alert1.png");
									}
								}
								else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("gw_Story_Alert2.png");
										StoryAlertAnim.addFrame("gw_Story_Alert1.png");
									}
								}
								else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("Story_Alert2.png");
										StoryAlertAnim.addFrame("Story_Alert1.png");
									}
								}
							}
							catch(Exception e)
							{
								// If adding frames throws, the same frames are added again with
								// ARGB_8888 as the default format, and the previous format is
								// restored afterwards.
								Bitmap.Config currentFormat2 = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("Story_Alert2.png");
										StoryAlertAnim.addFrame("Story_Alert1.png");
									}
								}
								else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("gw_Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("gw_Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("gw_Story_Alert2.png");
										StoryAlertAnim.addFrame("gw_Story_Alert1.png");
									}
								}
								else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
								{
									if(appDelegate.Retina>1.f)
									{
										StoryAlertAnim.addFrame("Story_Alert2.png".replaceAll(".png", "-hd.png"));
										StoryAlertAnim.addFrame("Story_Alert1.png".replaceAll(".png", "-hd.png"));
									}
									else
									{
										StoryAlertAnim.addFrame("Story_Alert2.png");
										StoryAlertAnim.addFrame("Story_Alert1.png");
									}
								}
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat2);
							}
							// 0.7 s per cycle over both frames, repeated forever, with the
							// original frame restored between cycles.
							CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
							CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(StoryAlertAnimAction);
							animatingStoryAlert.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width-animatingStoryAlert.getContentSize().width*1.5f, xMenuItem.getContentSize().height-animatingStoryAlert.getContentSize().height-15.f*appDelegate.Retina));
							// Added with z and tag 2000; Item_Selection_Callback removes this
							// child by tag 2000 when the story starts.
							xMenuItem.addChild(animatingStoryAlert, 2000, 2000);
							animatingStoryAlert.runAction(StoryAlertAnim_final);
							
							// Remembers the card so the alert can be removed later.
							StoryAlertItemMenu = xMenuItem;
						}
					}
				}
			}
			// 페스 성공시 - 블랭크 리스트 아이템
			else
			{
				// Filming card, kept in NowAuditionFilm for the fast film path. Its body uses an
				// empty callback, so only the film and fast film buttons respond.
				NowAuditionFilm = aud_info;
				xMenuItem = appDelegate.item("agency_item_bg2.png", "agency_item_bg2.png", this, "Item_Selection_Callback_Blank");
				
				int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(aud_info.sTitle.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				TitleLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				TitleLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				TitleLabel.setPosition(CGPoint.ccp(12.f*appDelegate.Retina, 65.f*appDelegate.Retina));
				xMenuItem.addChild(TitleLabel);
				
				CCLabel PASSLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.get), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				PASSLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				PASSLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				PASSLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 30.f*appDelegate.Retina));
				xMenuItem.addChild(PASSLabel);
				
				CCSprite StarTextSprite2 = appDelegate.sprite("icon_star.png");
				StarTextSprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StarTextSprite2.setPosition(CGPoint.ccp(50.f*appDelegate.Retina, 33.f*appDelegate.Retina));
				xMenuItem.addChild(StarTextSprite2);
				
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);				
				CCLabelAtlas StarLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				// Each film step gives Do_Star and Do_Coin, and the button shows the Do_Energy
				// cost.
				String do_star = String.format("+%s", aud_info.Do_Star);
				StarLabel_2.setString(do_star);
				StarLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StarLabel_2.setPosition(CGPoint.ccp((StarTextSprite2.getPosition().x+StarTextSprite2.getContentSize().width)+3.f*appDelegate.Retina, 35.f*appDelegate.Retina));
				xMenuItem.addChild(StarLabel_2);
				
				CCSprite MoneySprite = appDelegate.sprite("icon_coin.png");
				MoneySprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				MoneySprite.setPosition(CGPoint.ccp((StarLabel_2.getPosition().x+StarLabel_2.getContentSize().width)+10.f*appDelegate.Retina, 33.f*appDelegate.Retina));
				xMenuItem.addChild(MoneySprite);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				String do_coin = String.format("+%s", aud_info.Do_Coin);
				FPSLabel_.setString(do_coin);
				FPSLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				FPSLabel_.setPosition(CGPoint.ccp((MoneySprite.getPosition().x+MoneySprite.getContentSize().width)+3.f*appDelegate.Retina, 35.f*appDelegate.Retina));
				xMenuItem.addChild(FPSLabel_);
				
				// Bar background centred on the card 10 points above its bottom. The fill is its
				// child, so the fill's position is relative to the background.
				CCSprite BgBarSprite = appDelegate.sprite("agency_bar_bg.png");
				BgBarSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				BgBarSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2 - BgBarSprite.getContentSize().width/2, 10.f*appDelegate.Retina));
				xMenuItem.addChild(BgBarSprite);
				
				AuditionBar = appDelegate.sprite("agency_bar.png");
				AuditionBar.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				AuditionBar.setPosition(CGPoint.ccp(1.f*appDelegate.Retina, 0.2f*appDelegate.Retina));
				BgBarSprite.addChild(AuditionBar);
				// The bar's x scale is Val/zMax in float, so Val 30 of zMax 120 gives 0.25.
				// audition_graph animates it to later values.
				AuditionBar.setScaleX((float)aud_info.Val/aud_info.zMax);
				
				// Film button with the same list index tag and the same handler as the audition
				// button; Item_Selection_Callback tells them apart through IS_FILM_MOVIE.
				CCMenuItem audition_btn = appDelegate.item("btn_film_n.png", "btn_film_c.png", this, "Item_Selection_Callback");
				audition_btn.setTag(i);
				
				CCSprite EnergySprite = appDelegate.sprite("agency_icon_energy.png");
				EnergySprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				audition_btn.addChild(EnergySprite);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas EnergyLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');		// 소모
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				EnergyLabel_.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				EnergyLabel_.setString(aud_info.Do_Energy);
				audition_btn.addChild(EnergyLabel_);
				
				//스프라이트 정렬 왼쪽부터 중앙정렬
				// 상대좌표 설정을 위한 offset 선언
				float btn_left = audition_btn.getContentSize().width - EnergySprite.getContentSize().width-28*appDelegate.Retina;
				float btn_right = audition_btn.getContentSize().width - btn_left;
				EnergySprite.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1*appDelegate.Retina + EnergySprite.getContentSize().width+2*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2, audition_btn.getContentSize().height /2 - EnergySprite.getContentSize().height /2));
				EnergyLabel_.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1*appDelegate.Retina + EnergySprite.getContentSize().width+2*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2 +EnergySprite.getContentSize().width+2*appDelegate.Retina, audition_btn.getContentSize().height /2 - EnergyLabel_.getContentSize().height /2));

				auditionMenu = CCMenu.menu(audition_btn);
				auditionMenu.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				auditionMenu.setPosition(CGPoint.ccp(189.f*appDelegate.Retina, 40.f*appDelegate.Retina));
				xMenuItem.addChild(auditionMenu);
				
				// Fast film button, which fills the rest of the bar for cash. Its energy label
				// always shows 0 because FastFilm spends no energy.
				audition_fast_btn = appDelegate.item("btn_fast_film_n.png", "btn_fast_film_c.png", this, "Go_FastFilm");
				CCSprite EnergySprite2 = appDelegate.sprite("agency_icon_energy.png");
				EnergySprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				audition_fast_btn.addChild(EnergySprite2);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas EnergyLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				EnergyLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				EnergyLabel_2.setString("0");
				audition_fast_btn.addChild(EnergyLabel_2);
				//스프라이트 정렬 왼쪽부터 중앙정렬
				// 상대좌표 설정을 위한 offset 선언
				float btn_left2 = audition_fast_btn.getContentSize().width - EnergySprite2.getContentSize().width-28*appDelegate.Retina;
				float btn_right2 = audition_fast_btn.getContentSize().width - btn_left2;
				EnergySprite2.setPosition(CGPoint.ccp(btn_left2+btn_right2/2-(1*appDelegate.Retina + EnergySprite2.getContentSize().width+2*appDelegate.Retina+EnergyLabel_2.getContentSize().width+6*appDelegate.Retina)/2,audition_fast_btn.getContentSize().height /2 - EnergySprite2.getContentSize().height /2));
				EnergyLabel_2.setPosition(CGPoint.ccp(btn_left2+btn_right2/2-(1*appDelegate.Retina + EnergySprite2.getContentSize().width+2*appDelegate.Retina+EnergyLabel_2.getContentSize().width+6*appDelegate.Retina)/2 +EnergySprite2.getContentSize().width+2*appDelegate.Retina, audition_fast_btn.getContentSize().height /2 - EnergyLabel_2.getContentSize().height /2));
				
				CCSprite CashSprite2 = appDelegate.sprite("agency_icon_cash.png");
				CashSprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				audition_fast_btn.addChild(CashSprite2);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CashLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				CashLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				
				// Price is the remaining steps times Do_Energy times 0.9, using integer division
				// for the steps. zMax 120, Val 30 and Gap 20 give 90/20 = 4 steps; with Do_Energy
				// 5 that is 20, then 18.0, so 18 cash. A Gap of 0 makes the division throw
				// ArithmeticException.
				float cash_temp = ((aud_info.zMax - aud_info.Val)/aud_info.Gap*Integer.parseInt(aud_info.Do_Energy))/1*0.9f;
				// The price never goes below 1, even when the bar is already full.
				if(cash_temp < 1)
					cash_temp = 1;
				fastfilm_cash = (int)cash_temp;
				// CashLabel_2 is kept in a field so audition_graph can update this price after
				// each step.
				CashLabel_2.setString(String.valueOf(fastfilm_cash));
				audition_fast_btn.addChild(CashLabel_2);
				//스프라이트 정렬 왼쪽부터 중앙정렬
				// 상대좌표 설정을 위한 offset 선언
				float btn_left3 = audition_fast_btn.getContentSize().width - CashSprite2.getContentSize().width-60*appDelegate.Retina;
				float btn_right3 =audition_fast_btn.getContentSize().width - btn_left3;
				// Same centring scheme as the energy group, with 60 and 14 points of padding for
				// the wider cash group.
				CashSprite2.setPosition(CGPoint.ccp(btn_left3+btn_right3/2-(1*appDelegate.Retina + CashSprite2.getContentSize().width+2*appDelegate.Retina+CashLabel_2.getContentSize().width+14*appDelegate.Retina)/2,audition_fast_btn.getContentSize().height /2 - CashSprite2.getContentSize().height /2));
				CashLabel_2.setPosition(CGPoint.ccp(btn_left3+btn_right3/2-(1*appDelegate.Retina + CashSprite2.getContentSize().width+2*appDelegate.Retina+CashLabel_2.getContentSize().width+14*appDelegate.Retina)/2 +CashSprite2.getContentSize().width+2*appDelegate.Retina, audition_fast_btn.getContentSize().height /2 - CashLabel_2.getContentSize().height /2));

				CCMenu fastfilmMenu = CCMenu.menu(audition_fast_btn);
				fastfilmMenu.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				// The fast film menu sits 24 Retina-scaled points below the card's origin.
				fastfilmMenu.setPosition(CGPoint.ccp(120.f*appDelegate.Retina, -24.f*appDelegate.Retina));
				xMenuItem.addChild(fastfilmMenu);
			}		
			
			// The card tag equals its index in array_data, as Item_Selection_Callback_Lock_Message
			// expects.
			xMenuItem.setTag(i);
			array.add(xMenuItem);
		}
		
		// 아이템 스크롤 링크드 리스트 연결
		itemscroll = ItemScrollLayer2.MakeScroll(array, CGRect.make(14*appDelegate.Retina,94*appDelegate.Retina, 295*appDelegate.Retina, 214*appDelegate.Retina), "VER","Agency");
		// 리스트 시작
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0, 0));			

		// Tag 1 lets refresh_audition and ClosePopup remove the scroll before a rebuild.
		addChild(itemscroll, Z.kScroll.value(), 1);
				
		// With one card or none, both arrows rest on _d. Otherwise the list starts at its first
		// card, with the previous arrow on _d and the next arrow on _n. The chosen state is stored
		// in itemscroll.arrType.
		if( itemscroll.item_num <= 1)
		{
			// 화살표 오프셋 설정 - 왼쪽이나 오른쪽이 영역밖으로 벗어남
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_NONE);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
		}
		else
		{
			Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, AppDelegate.ItemScroll_ArrowType.AT_LEFT);
			itemscroll.arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
		}
	}


	/**
	 * Spends fastfilm_cash to run up to ten film steps without energy, and is ignored while this
	 * scene or the quest layer is busy. DoneTriger("quest6") is called on every accepted tap, even
	 * one that ends in the not-enough-cash popup. IS_BUSY stays set until not_busy or not_busy2
	 * clears it.
	 */
	public void Go_FastFilm(Object sender)
	{
		boolean quest_busy = false;

		if(QuestLayer != null)
		{
			quest_busy = QuestLayer.IS_BUSY;
		}

		if(IS_BUSY == false && quest_busy == false)
		{
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.DoneTriger("quest6");

			IS_BUSY = true;

			int totalcash = Integer.parseInt(appDelegate.s_money.Mo_Cash);

			// With enough cash, the price is subtracted at once, the downward cash animation
			// starts and the purchase is logged with Flurry. The film ticks then start half a
			// second later with the menus locked.
			if(totalcash >= fastfilm_cash)
			{
				//Expense
				totalcash -= fastfilm_cash;
				// Cash is stored as a string in s_money and rewritten at once, before any film
				// tick runs.
				appDelegate.s_money.Mo_Cash = String.valueOf(totalcash);

				///////////////////////////////////////////////////////////////
				Ani_Item toptestats = new Ani_Item();
				toptestats.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				toptestats.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				toptestats.update_type = AppDelegate.UpdateType.DOWN;
				toptestats.IS_IMG_ANI = false;
				toptestats.After_Val = fastfilm_cash;
				// Downward cash animation by the price, with no image effect.
				animationLayer.GoAnimation(toptestats);
				///////////////////////////////////////////////////////////////

				///////////FLURRY///////////
				Map<String, String> dictionary = new HashMap<String, String>();
				// The logged event carries the device identifier, the character name, the item
				// type and the price as strings.
				String currentTicker  = appDelegate.uniqueGlobalDeviceIdentifier();
				dictionary.put("USER_ID", currentTicker);
				dictionary.put("USER_NAME",appDelegate.s_chracter.name);
				dictionary.put("ITEM_TYPE", "FAST_FILM");
				dictionary.put("PRICE", String.valueOf(fastfilm_cash));
				FlurryAgent.logEvent("USE_CASH_MOVIE", dictionary);
				/////////////////////////

				temp_movie_count = 0;
				// Do_FastFilm runs once after 0.5 s and starts the tick schedule.
				schedule("Do_FastFilm", 0.5f);
				disable_btn();
			}
			else
				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
		}
	}

	/**
	 * Fades the fast film button out over 0.2 s and hides it, plays the film sound, then starts
	 * FastFilm every 0.7 s.
	 */
	public void Do_FastFilm(float dt)
	{
		unschedule("Do_FastFilm");

		CCFiniteTimeAction fad_action = CCFadeOut.action_3(0.2f);
		// The CCCallFunc step hides the button only after the fade has finished, since the
		// sequence runs its actions in order.
		CCIntervalAction action3 = CCSequence.actions(fad_action, CCCallFunc.action(this, "hiddenfastfilm"));
		audition_fast_btn.runAction(action3);

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.film);
		temp_movie_count = 0;
		schedule("FastFilm", 0.7f);
	}

	public void hiddenfastfilm()
	{
		audition_fast_btn.setVisible(false);
	}

	/**
	 * One fast film step per tick: adds Do_Star and Do_Coin of NowAuditionFilm, plays their
	 * animations, adds to the quest money and raises the bar by Gap. It stops after the tenth
	 * tick, once that tick's reward is applied, or earlier when the bar is full. With Val 30, Gap
	 * 20 and zMax 120, the fifth tick reaches 120 and ends it.
	 */
	public void FastFilm(float dt)
	{
		temp_movie_count++;
		// The tenth tick unlocks input and unschedules, but the rest of this tick still runs, so
		// at most ten steps are applied.
		if(temp_movie_count >= 10)
		{
			enable_btn();
			unschedule("FastFilm");
		}


		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		int total = 0;
		// Rewards go straight into saved state through set_data on every tick.
		total = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		total += Integer.parseInt(NowAuditionFilm.Do_Star);
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(total));

		total = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		total += Integer.parseInt(NowAuditionFilm.Do_Coin);
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(total));

		///////////////////////////////////////////////////////////////
		Ani_Item toptestats = new Ani_Item();
		toptestats.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
		toptestats.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		toptestats.StartX = 90f*appDelegate.Retina;
		toptestats.StartY = 165f*appDelegate.Retina;
		toptestats.during_time = 0.15f;
		toptestats.update_type = AppDelegate.UpdateType.UP;
		toptestats.IS_IMG_ANI = true;
		toptestats.After_Val = Integer.parseInt(NowAuditionFilm.Do_Star);
		animationLayer.GoAnimation(toptestats);

		Ani_Item toptestats2 = new Ani_Item();
		toptestats2.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		toptestats2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		toptestats2.StartX = 130f*appDelegate.Retina;
		toptestats2.StartY = 165f*appDelegate.Retina;
		toptestats2.during_time = 0.25f;
		toptestats2.update_type = AppDelegate.UpdateType.UP;
		toptestats2.IS_IMG_ANI = true;
		toptestats2.After_Val = Integer.parseInt(NowAuditionFilm.Do_Coin);
		animationLayer.GoAnimation(toptestats2);
		///////////////////////////////////////////////////////////////

		//MONEY EVENT
		appDelegate.s_status.Quest_Movie_Money += Integer.parseInt(NowAuditionFilm.Do_Coin);
		// Reaching MOVIE_MONEY_MAX calls the money quest trigger. Because the total only grows,
		// DoneTriger is called again on every later tick.
		if(appDelegate.s_status.Quest_Movie_Money >= appDelegate.MOVIE_MONEY_MAX)
		{
			appDelegate.DoneTriger("quest_movie_money");
		}
		////////////




		boolean IS_MAX = audition_graph(null, NowAuditionFilm, 0f, 11f, true);

		// A full bar saves and stops the ticks; audition_graph has already queued
		// Last_Audition_Done_Reward after its bar animation. Each non-full step instead ends in
		// not_busy2, which clears IS_BUSY while the menus stay locked.
		if (IS_MAX) {	//Full Graph
			appDelegate.data_save_witout_network(false);
			unschedule("FastFilm");
		}
    }

	/**
	 * Body callback of the filming card. It does nothing, so only the buttons on that card
	 * respond.
	 */
	public void Item_Selection_Callback_Blank(Object sender)
	{

	}

	/**
	 * Handles taps on a card body, ignoring unlocked cards. A locked card first checks stress,
	 * then plays the lock sound, records which stat blocks it and passes it to
	 * Event_Layer.Event_Start.
	 */
	public void Item_Selection_Callback_Lock_Message(Object sender)
	{
		boolean quest_busy = false;

		if(QuestLayer != null)
		{
			quest_busy = QuestLayer.IS_BUSY;
		}
		
		if(IS_BUSY == false && quest_busy == false)
		{
			CCMenuItem menu = (CCMenuItem) sender;
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

			// The tag set in Make_Audition_List is the index into array_data.
			Audition aud_data = array_data.get(menu.getTag());
			if(aud_data.IS_LOCK) {

				if(appDelegate.Stress_Ok() == false)
				{
					MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Rest, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
				}
				else
				{
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
					appDelegate.LOCK_EVENT = true;

					int item_acting = Integer.parseInt(aud_data.Req_Action);
					int item_attraction = Integer.parseInt(aud_data.Req_Attraction);

					int now_acting = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
					int now_attraction = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));

					// Acting is checked before attraction, and star is reported only when both are
					// met. With acting met but attraction and star short, lock_type becomes
					// Lock_Attractive.
					if(now_acting < item_acting)
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Acting;
					else if(now_attraction < item_attraction)
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Attractive;
					else
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;

					Event_Layer.Event_Start(aud_data);
				}
			}
		}
	}

	/**
	 * Handles the audition and film buttons. After the busy gate and a stress check, it reports a
	 * lock, starts an audition roll that spends Use_Energy, or runs one film step that spends
	 * Do_Energy. IS_BUSY is set on every path that shows a popup or starts an action, and is
	 * cleared later by not_busy, not_busy2 or a rebuild.
	 */
	public void Item_Selection_Callback(Object sender)
	{
		boolean quest_busy = false;

		if(QuestLayer != null)
		{
			quest_busy = QuestLayer.IS_BUSY;
		}

		if(IS_BUSY == false && quest_busy == false)
		{
			CCMenuItem menu = (CCMenuItem) sender;
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

			Audition aud_data = array_data.get(menu.getTag());
			if (appDelegate.Stress_Ok() == false)
			{
					MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Rest, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
			}
			else
			{
				// Same lock handling as Item_Selection_Callback_Lock_Message.
				if (aud_data.IS_LOCK)
				{
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
					appDelegate.LOCK_EVENT = true;

					int item_acting = Integer.parseInt(aud_data.Req_Action);
					int item_attraction = Integer.parseInt(aud_data.Req_Attraction);

					int now_acting = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
					int now_attraction = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));

					if (now_acting < item_acting)
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Acting;
					else if (now_attraction < item_attraction)
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Attractive;
					else
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;

					Event_Layer.Event_Start(aud_data);
				} else
				{
					// The genre's IS_FILM_MOVIE decides whether this button auditions or films,
					// matching the kind of card Make_Audition_List built.
					boolean IS_PASS_AUD = false;

					//////////////////MOVIE
					Movie movie_1 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
					Movie movie_2 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
					Movie movie_3 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
					Movie movie_4 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
					Movie servermovie = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);

					if (audtion_type == AppDelegate.AuditionType.aud_romantic) {
						IS_PASS_AUD = movie_1.IS_FILM_MOVIE;
					} else if (audtion_type == AppDelegate.AuditionType.aud_drama) {
						IS_PASS_AUD = movie_2.IS_FILM_MOVIE;
					} else if (audtion_type == AppDelegate.AuditionType.aud_horror) {
						IS_PASS_AUD = movie_3.IS_FILM_MOVIE;
					} else if (audtion_type == AppDelegate.AuditionType.aud_action) {
						IS_PASS_AUD = movie_4.IS_FILM_MOVIE;
					} else if(audtion_type == AppDelegate.AuditionType.aud_server) {
						//SERVER MOVIE CHECK
						IS_PASS_AUD = servermovie.IS_FILM_MOVIE;
					}
					///////////////////////////

					if (IS_PASS_AUD == false) {
						int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
						int use_energy = Integer.parseInt(aud_data.Use_Energy);
						// Audition path, taken when St_Energy covers Use_Energy.
						if (now_energy >= use_energy) {
							NowAudition = aud_data;
							
							////////////////////STORY START/////////////////////////
                            boolean IS_STORY = false;
                            
                            Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
                            // If the current story step belongs to this audition, its alert is
                            // removed and the story starts instead of the roll, with no energy
                            // spent here. Update_Audition performs the same spend and roll on
                            // NowAudition.
                            if(nowstory != null)
                            {
                               	if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status))
                               		        					!= AppDelegate.Story_Status_Type.Story_End)	
                               	{	
                            		if(nowstory.Location == AppDelegate.Story_Location.SB_Agency_Action 
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Drama
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Horror
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Romance)
                            		{		
                                		// Sub_Location is compared with the Id by equals.
                                		// StoryAlertItemMenu was set during the build under the
                                		// same story conditions.
                                		if(nowstory.Sub_Location.equals(aud_data.Id))
                                		{
                                			//////////////////COMPLETE
                                			StoryAlertItemMenu.removeChildByTag(2000, true);           			
                                			//////////////////////
                                			
                                			Event_Layer.Story_Start();
                                			IS_STORY = true;
                                		}	
                            		}                          		
                               	}
                            }
                            ///////////////////////////////////////////////////////
							
                            IS_BUSY = true;

							// No story: spend Use_Energy, update the top bar and its animation,
							// then roll the verdict.
							if(IS_STORY == false)
							{
								//////////////////////////////////////////////////////////////////////////////////
									now_energy -= use_energy;
									appDelegate.s_status.St_Energy = String.valueOf(now_energy);
							
									topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.DOWN);
				          			Ani_Item toptestats = new Ani_Item();
				          			toptestats.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
				          			toptestats.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				          			toptestats.update_type = AppDelegate.UpdateType.DOWN;
				          			toptestats.IS_IMG_ANI = false;
				          			toptestats.After_Val = use_energy;

				          			animationLayer.GoAnimation(toptestats);
									
							
									 // The roll records pass or fail in the Movie and starts the
									 // verdict chain; the result popup appears at the end of that
									 // chain.
									 Get_Audition_Result(aud_data);
								//////////////////////////////////////////////////////////////////////////////////
							}
                            ///////////////////////////////////////////////////////   
						} else
						{
							// Not enough energy: the lock stays set until ClosePopup runs or
							// Go_Restaurant leaves the scene.
							IS_BUSY = true;
							MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Energy, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
						}
					} else {
						int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
						int use_energy = Integer.parseInt(aud_data.Do_Energy);
						// Film path, taken when St_Energy covers Do_Energy.
						if (now_energy >= use_energy) {
							IS_BUSY = true;

							NowAudition = aud_data;

							///////////////////////////MAKE DO FILM//////////////////////////////////
							//ARRANGE DO FILM
							DoFilmMenuItem = menu;

							// MovieDoneBUSY stops a second step while the previous bar animation
							// runs. A step that would fill the bar, such as Val 100 + Gap 20
							// reaching zMax 120, goes straight to Update_Film. Any other step goes
							// through Do_Film to the event layer.
							if(MovieDoneBUSY == false) {
								//////////////////////////
								if ((aud_data.Val + aud_data.Gap) >= aud_data.zMax) {
									MovieDoneBUSY = true;
									Update_Film();
								} else {
									MovieDoneBUSY = true;
									Do_Film();
								}
							}
						} else
						{
							IS_BUSY = true;
							MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Energy, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
						}
					}
				}

				// Remembers the last handled button.
				pickItemMenu = menu;
			}
		}
	}

	/**
	 * Rebuilds after removing the current scroll (tag 1); the title label is replaced inside
	 * Make_Audition_List.
	 */
	public void refresh_audition()
	{
		removeChildByTag(1, true);
		Make_Audition_List();
	}

	/**
	 * Spends Use_Energy of NowAudition and rolls the verdict, the same steps the tap handler takes
	 * when no story intervenes. NowAudition must be set.
	 */
	public void Update_Audition()
	{
			AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
			int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
			int use_energy = Integer.parseInt(NowAudition.Use_Energy);

			now_energy -= use_energy;
			appDelegate.s_status.St_Energy = String.valueOf(now_energy);

			topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.DOWN);
			Ani_Item toptestats = new Ani_Item();
			toptestats.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
			toptestats.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			toptestats.update_type = AppDelegate.UpdateType.DOWN;
			toptestats.IS_IMG_ANI = false;
			toptestats.After_Val = use_energy;

			animationLayer.GoAnimation(toptestats);


			Get_Audition_Result(NowAudition);

	}

	/**
	 * Calls the quest trigger for the filmed genre; for the server movie the genre comes from its
	 * first audition's Cate. FilmDoneClosePopup calls it when the movie-done popup is confirmed.
	 */
	public void check_movie_for_quest()
	{
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		if(audtion_type == AppDelegate.AuditionType.aud_romantic) {
			appDelegate.DoneTriger("quest10");
		}
		else if (audtion_type == AppDelegate.AuditionType.aud_drama) {
			appDelegate.DoneTriger("quest12");
		}
		else if (audtion_type == AppDelegate.AuditionType.aud_horror) {
			appDelegate.DoneTriger("quest13");
		}
		else if (audtion_type == AppDelegate.AuditionType.aud_action) {
			appDelegate.DoneTriger("quest11");
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server)
		{
			Movie servermovie = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);

			if(servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_romantic) {
				appDelegate.DoneTriger("quest10");
			}
			else if (servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_drama) {
				appDelegate.DoneTriger("quest12");
			}
			else if (servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_horror) {
				appDelegate.DoneTriger("quest13");
			}
			else if (servermovie.Movie_Audition1.Cate == AppDelegate.AuditionType.aud_action) {
				appDelegate.DoneTriger("quest11");
			}
		}
	}
	
	/**
	 * Advances or redraws the filming bar of one audition and returns true when this call filled
	 * it. If the genre's film is not done, Val grows by Gap when is_increase is set and is clamped
	 * at zMax, which marks the film done. The value is written back to the Movie audition with the
	 * same Level, the fast film price is recomputed and the bar animates to the new ratio. A null
	 * audition returns true and changes nothing.
	 */
	public boolean audition_graph (final CCMenuItem menuitem,final Audition audition, float x,float y, boolean is_increase)
	{	    			
		boolean IS_FILM_DONE;
		boolean MAX_DONE=true;
				
		if(audition==null)
		{
			return MAX_DONE;
		}
		// Set only for the synchronous part of this method and cleared before the animation
		// starts.
		IncreaseBUSY=true;

		int val = audition.Val;
		int max = audition.zMax;
		int gap = audition.Gap;
		
		MAX_DONE=false;
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		IS_FILM_DONE=false;
		Movie movie_1 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie1);
		Movie movie_2 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie2);
		Movie movie_3 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie3);
		Movie movie_4 = (Movie)ad.get_Object(BASIC_STATUS_CODE. movie4);
		Movie servermovie = (Movie)ad.get_Object(BASIC_STATUS_CODE. server_movie);
		
		// IS_FILM_DONE of the genre's Movie. Make_Audition_Title_Init clears it when a new title
		// is drawn, and the reward and fail handlers set it when a film ends.
		if(audtion_type==AuditionType.aud_romantic)
		{
			IS_FILM_DONE = movie_1.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_drama)
		{
			IS_FILM_DONE = movie_2.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_horror)
		{
			IS_FILM_DONE = movie_3.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_action)
		{
			IS_FILM_DONE = movie_4.IS_FILM_DONE;
		}
		else if(audtion_type==AuditionType.aud_server)
		{
			IS_FILM_DONE = servermovie.IS_FILM_DONE;
		}
		
		// When IS_FILM_DONE is already set, the value is left as it is and MAX_DONE stays false.
		if(IS_FILM_DONE==false)
		{ 		
			if(is_increase){
				val+=gap;		
			}
			// Val 100, Gap 20 and zMax 120 give 120, so the film is marked done and true is
			// returned. Val 30 would give 50 and false.
			if(val>=max){
				
				val=max;
				if(audtion_type==AuditionType.aud_romantic)
					movie_1.IS_FILM_DONE = true;		
				else if(audtion_type==AuditionType.aud_drama)
					movie_2.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_horror)
					movie_3.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_action)
					movie_4.IS_FILM_DONE = true;
				else if(audtion_type==AuditionType.aud_server)
					servermovie.IS_FILM_DONE = true;
				MAX_DONE=true;
			}
		}
		
		// Writes val into the Movie's audition whose number matches audition.Level "1" to "8"; any
		// other Level value writes nothing.
		if(audtion_type==AuditionType.aud_romantic)
		{
			if(audition.Level.equals("1"))
				movie_1.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_1.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_1.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_1.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_1.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_1.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_1.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_1.Movie_Audition8.Val =val;		
		}	
		else if(audtion_type==AuditionType.aud_drama)
		{
			if(audition.Level.equals("1"))
				movie_2.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_2.Movie_Audition2.Val =val;		
			else if(audition.Level.equals("3"))
				movie_2.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_2.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_2.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_2.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_2.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_2.Movie_Audition8.Val =val;			
		}
		else if(audtion_type==AuditionType.aud_horror)
		{
			if(audition.Level.equals("1"))
				movie_3.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_3.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_3.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_3.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_3.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_3.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_3.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_3.Movie_Audition8.Val =val;		
		}
		else if(audtion_type==AuditionType.aud_action)
		{
			if(audition.Level.equals("1"))
				movie_4.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				movie_4.Movie_Audition2.Val =val;
			else if(audition.Level.equals("3"))
				movie_4.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				movie_4.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				movie_4.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				movie_4.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				movie_4.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				movie_4.Movie_Audition8.Val =val;			
		}		
		else if(audtion_type==AuditionType.aud_server)
		{
			if(audition.Level.equals("1"))
				servermovie.Movie_Audition1.Val =val;
			else if(audition.Level.equals("2"))
				servermovie.Movie_Audition2.Val =val;		
			else if(audition.Level.equals("3"))
				servermovie.Movie_Audition3.Val =val;
			else if(audition.Level.equals("4"))
				servermovie.Movie_Audition4.Val =val;
			else if(audition.Level.equals("5"))
				servermovie.Movie_Audition5.Val =val;
			else if(audition.Level.equals("6"))
				servermovie.Movie_Audition6.Val =val;
			else if(audition.Level.equals("7"))
				servermovie.Movie_Audition7.Val =val;
			else if(audition.Level.equals("8"))
				servermovie.Movie_Audition8.Val =val;
		}
		
		IncreaseBUSY=false;
		
		// Cash cost to finish instantly: remaining steps times energy per step, discounted
		float cash_temp = (float)((max-val)/gap * Integer.parseInt(audition.Do_Energy) /1 * 0.9f);
		if(cash_temp<1)
			cash_temp=1;
		
		// After a step to 50 of 120 with Gap 20 and Do_Energy 5: 70/20 = 3 steps, 15 energy, 13.5,
		// shown as 13. A full bar gives 0, which is raised to 1.
		fastfilm_cash = (int)cash_temp;
		// CashLabel_2 exists only after a filming card has been built. The film and fast film
		// paths that reach this method both have such a card.
		CashLabel_2.setString(String.valueOf(fastfilm_cash));
		
		// Bar animation over 0.5 s to val/max, for example 50/120 ≈ 0.417.
		CCFiniteTimeAction scale_x =CCScaleTo.action(0.5f,(float)val/(float)max, 1.0f);					 
		// Partial bar: not_busy2 unlocks taps after the animation. Full bar, or a value already at
		// max: the animation ends in Last_Audition_Done_Reward, which builds the result window.
		if(MAX_DONE==false && val!=max)
		{						
			CCIntervalAction func_call = (CCIntervalAction)CCSequence.actions(scale_x,CCCallFunc.action(this, "not_busy2"));
			this.AuditionBar.runAction(func_call);	
		}
		else
		{
			CCIntervalAction func_call = (CCIntervalAction)CCSequence.actions(scale_x,CCCallFunc.action(this, "Last_Audition_Done_Reward"));
			this.AuditionBar.runAction(func_call);
		}
		
		return MAX_DONE;
	}
	
	/**
	 * End of a partial bar step: allows the next film step and clears the tap lock.
	 */
	public void not_busy2()
	{
		MovieDoneBUSY=false;
		IS_BUSY=false;
	}
	/**
	 * Clears only the tap lock; used when a popup closes.
	 */
	public void not_busy()
	{
		IS_BUSY=false;
	}
	/**
	 * Uses NowAuditionFilm because the fast film path never sets NowAudition. In filming mode,
	 * when a tap has set NowAudition, both refer to the one listed audition.
	 */
	public void Last_Audition_Done_Reward()
	{
		Audition_done_Reward(NowAuditionFilm);
				
	}
	
	/**
	 * Two items share CloseCallback: the button itself and a close_bg item placed slightly lower
	 * and to the left, both in CloseMenu at kNormal.
	 */
	public void setCloseButton()
	{
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		CCMenuItem CloseMenuItem = ad.item("btn_close1_n.png", "btn_close1_c.png", this, "CloseCallback");			
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(307*ad.Retina,260*ad.Retina));
		
		CCMenuItem CloseMenuItem2 = ad.item("close_bg.png", "close_bg.png", this, "CloseCallback");			
		CloseMenuItem2.setAnchorPoint(CGPoint.ccp(0,0));		
		CloseMenuItem2.setPosition(CGPoint.ccp(296*ad.Retina,254*ad.Retina));		
		
		CloseMenu = CCMenu.menu(CloseMenuItem,CloseMenuItem2);
		
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));			
		CloseMenu.setPosition(ad.ccp(0,0));
		addChild(CloseMenu, Z.kNormal.value());
	}
	/**
	 * Leaves for CompanyScene. It is ignored while a film step or bar update runs, and in
	 * eMOVIE_CITY while the quest layer is very busy and auto quests are off. Otherwise the quest
	 * loop stops, and enter_scene makes the teardown happen once: unused textures are dropped, the
	 * layers' schedules stopped, the layers removed and this scene cleaned up.
	 */
	public void CloseCallback(Object sender)
	{    
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		if(MovieDoneBUSY==true || IncreaseBUSY==true)
			return;
		
		if(QuestLayer!=null){
			if(ad.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && QuestLayer.IS_VERY_BUSY==true && ad.s_status.Is_Quest_Auto==false)
			{
				return;
			}
			// Marks the quest layer busy before stopping its loop, even when enter_scene then
			// turns this call into a no-op.
			QuestLayer. IS_BUSY = true;
			QuestLayer.Stop_Roop();
		}
		if(enter_scene==false)
		{		
			enter_scene=true;
			ad.hiddenAd();
			try{
				
				// The teardown steps share one try with an empty catch, so a failure in any of
				// them skips the remaining steps but not the scene change below.
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				
				this.removeChild(topstatusLayer, true);
				this.removeChild(substatusLayer, true);
				this.removeChild(characterLayer, true);
				this.removeChild(itemscroll, true);
				this.removeChild(QuestLayer, true);
				this.removeChild(animationLayer, true);
				this.removeChild(questGuideLayer, true);			
				this.removeChild(Event_Layer, true);
				this.unscheduleAllSelectors();	
				this.cleanup();
			}catch(Exception e){}
			
			// replaceScene drops this scene from the director. ClosePopup also reaches here, with
			// a null sender, after a finished film.
			CCDirector.sharedDirector().replaceScene(new CompanyScene());
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
		}
	}
	
	/**
	 * Pass chance in percent from how far each stat exceeds its requirement. Each ratio is
	 * (current/required − 1) / 2, capped at 0.32 for star and 0.24 for acting and attraction, with
	 * no lower cap; the sum is multiplied by 100. Requirements 100/50/40 and values 150/60/40 give
	 * 0.25 + 0.10 + 0 = 35. The most any audition can reach this way is 80.
	 */
	public int Get_Pass_Ratio(Audition aud_data)
	{
		AppDelegate ad= ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		int item_star        = Integer.parseInt(aud_data.Req_Star);
		int item_acting      = Integer.parseInt(aud_data.Req_Action);
		int item_attraction  = Integer.parseInt(aud_data.Req_Attraction);
		
		int now_star        = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Star));
		int now_acting      = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Acting));
		int now_attraction  = Integer.parseInt(ad.get_data(BASIC_STATUS_CODE. St_Attraction));
		
		// The *2/4 halves the excess, so a star value twice the requirement gives 0.5 before the
		// cap. A value below the requirement gives a negative part that lowers the sum.
		double star_ratio        = (((double)now_star/ (double)item_star)      -1)*2/4;
		double acting_ratio      = (((double)now_acting/ (double)item_acting)  -1)*2/4;
		double attraction_ratio  = (((double)now_attraction/ (double)item_attraction)  -1)*2/4;
		
		// Side effect on both this scene and the AppDelegate: MORE_NEED_ACTING is true unless
		// acting is strictly ahead of attraction.
		if(acting_ratio>attraction_ratio)
		{
			MORE_NEED_ACTING=false;
			ad.MORE_NEED_ACTING=false;
		}
		else
		{
			MORE_NEED_ACTING=true;
			ad.MORE_NEED_ACTING=true;
		}
		
		// The caps apply after MORE_NEED_ACTING is decided, so that comparison uses the uncapped
		// ratios.
		if(star_ratio>0.32)
			star_ratio = 0.32;
		if(acting_ratio>0.24)
			acting_ratio = 0.24;
		if(attraction_ratio>0.24)
			attraction_ratio = 0.24;
		
		double result_ratio=0;
		result_ratio += star_ratio*100+acting_ratio*100+attraction_ratio*100;
		
		// The first level always has at least a 75% pass chance
		if(aud_data.Level.equals("1")==true)
		{
			// Level 1 is raised to at least 75 before the final floor at 0.
			if(result_ratio<(0.75*100))
				result_ratio = 0.75*100;
		}
		if(result_ratio<0)
			result_ratio=0;
		
		// The cast drops the fraction, so 35.9 returns 35.
		return(int)result_ratio;
	}
	
	/**
	 * Rolls pass or fail for one audition, records the result in the Movie, picks an animation
	 * type from the same roll and starts the verdict animation. Returns whether it passed.
	 */
	public boolean Get_Audition_Result(Audition aud_data){
		AppDelegate GC = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		int ratio = Get_Pass_Ratio(aud_data);
		
		int buff_audition_pass_int = Integer.valueOf(GC.get_data(AppDelegate.BASIC_STATUS_CODE.buff_audition_pass));
		// The buff percentage is added on top and the total capped at 100, so 85 + 20 gives 100.
		if(buff_audition_pass_int!=0){
			ratio = ratio+buff_audition_pass_int;
		}
		
		if(ratio>100){
			ratio=100;
		}
		// the tutorial audition always passes
		if(aud_data.Level.equals("1")){
			ratio=100;
		}
		
		now_ratio = ratio;
		
		// high pass ratios shorten the animation interval
		if(now_ratio == 100){
			// A ratio of 100 also forces all three marks to o in Go_Audition_ani.
			IS_PASS100=true;
			ani_adjust_rate = 0.2f;
		}else{
			if(now_ratio>=90){
				ani_adjust_rate = 0.1f;
			}else{
				ani_adjust_rate = 0.0f;
			}
			IS_PASS100=false;
		}
		
		// random roll in 0..99, compared against the pass ratio
		double ratio_check = Math.random();
		int check_int100 = (int)(10000*ratio_check);
		// check_int is 0 to 99, and the roll passes when check_int ≤ ratio. A ratio of 60 passes
		// on 61 of the 100 values, and a ratio of 0 still passes on a roll of 0.
		int check_int = check_int100%100;
		boolean is_pass = false;
		
		Movie movie_1 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		Movie movie_2 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		Movie movie_3 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		Movie movie_4 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		
		Movie servermovie = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		
		if(check_int<=ratio){
			is_pass = true;
			// Movie_Cnt of the genre named by the audition's Cate is raised. For the server movie
			// its own count is raised as well, so a server audition whose Cate is a genre raises
			// both.
			if(aud_data.Cate == AppDelegate.AuditionType.aud_romantic){
				movie_1.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_drama){
				movie_2.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_horror){
				movie_3.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_action){
				movie_4.Movie_Cnt+=1;
			}
			
			if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.Movie_Cnt+=1;
			}
			
			// Pass: the genre's Movie enters filming mode with Pass_Aud naming the passed level,
			// so the next list build shows only that audition.
			if(audtion_type == AppDelegate.AuditionType.aud_romantic){
				movie_1.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_drama){
				movie_2.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_horror){
				movie_3.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_action){
				movie_4.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}
		}else{
			// Fail: filming mode is switched off for the current genre's Movie.
			if(audtion_type == AppDelegate.AuditionType.aud_romantic){
				movie_1.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_drama){
				movie_2.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_horror){
				movie_3.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_action){
				movie_4.IS_FILM_MOVIE = false;
			}
			
			if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.IS_FILM_MOVIE = false;
			}
		}
		
		// The last digit of the same roll picks the type: 0–1 TypeD, 2–4 TypeA, 5–7 TypeB, 8–9
		// TypeC. A roll of 47 gives 7, so TypeB.
		int int_life_random = check_int%10;
		AppDelegate.Aud_Pass_Fail_Ani ani = AppDelegate.Aud_Pass_Fail_Ani.TypeA;
		AppDelegate.Aud_Pass_Fail_Ani ani_type;
		
		if(int_life_random<=1){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeD;
		}else if(1<int_life_random&&int_life_random<=4){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeA;
		}else if(4<int_life_random&&int_life_random<=7){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeB;
		}else{
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeC;
		}
		
		now_type = ani_type;
		// Stored for the popups and their OK handlers.
		NowAudition = aud_data;
		// IS_PASS is set before the chain starts, so doing7 to doing12 all read the same verdict.
		if(is_pass){
			IS_PASS=true;
			Go_Audition_ani(ani_type,true);
		}else{
			IS_PASS=false;
			Go_Audition_ani(ani_type,false);
		}
		
		return is_pass;
	} 
	
	/**
	 * Builds the verdict board and marks for one roll, then starts the go_Audition_ani_doing
	 * chain. Menus are locked and the dimming sprite shown. The board sprites are centred on
	 * Left_frame, while the pass and fail images and the marks use bg3's size as reference. Each
	 * call creates new sprites.
	 */
	public void Go_Audition_ani(AppDelegate.Aud_Pass_Fail_Ani anitype,boolean is_pass){
		AppDelegate GC = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		disable_btn();
		
		audition_ani_bg.setVisible(true);
		// The board is loaded in ARGB_4444, and the saved format is restored after the marks.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		Audtion_bg0 = GC.sprite("ani_audition_0.png");
		Audtion_bg0.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg0.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg0.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg0.getContentSize().height/2)));
		this.addChild(Audtion_bg0, Z.kAni.value());
		
		Audtion_bg1 = GC.sprite("ani_audition_1.png");
		Audtion_bg1.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg1.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg1.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg1.getContentSize().height/2)));
		this.addChild(Audtion_bg1, Z.kAni.value());
		
		Audtion_bg2 = GC.sprite("ani_audition_2.png");
		Audtion_bg2.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg2.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg2.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg2.getContentSize().height/2)));
		this.addChild(Audtion_bg2, Z.kAni.value());
		
		Audtion_bg3 = GC.sprite("ani_audition_3.png");
		Audtion_bg3.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg3.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_bg3, Z.kAni.value());
		
		Audtion_pass = GC.sprite("ani_audition_pass.png");
		Audtion_pass.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_pass.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_pass, Z.kAni.value());
		
		Audtion_fail = GC.sprite("ani_audition_fail.png");
		Audtion_fail.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_fail.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_fail, Z.kAni.value());
		
		Audtion_bg0.setVisible(true);
		Audtion_bg1.setVisible(false);
		Audtion_bg2.setVisible(false);
		Audtion_bg3.setVisible(false);
		Audtion_pass.setVisible(false);
		Audtion_fail.setVisible(false);
		
		// Cleared before the switch; every branch, the default included, assigns all three.
		one_deci = null;
		two_deci = null;
		three_deci = null;
		
		// At a ratio of 100 the roll always passes, and the TypeD pattern gives three o marks.
		if(IS_PASS100){
			anitype = AppDelegate.Aud_Pass_Fail_Ani.TypeD;
		}
		
		// Mark patterns for a pass: TypeA x,o,o, TypeB o,x,o, TypeC o,o,x, TypeD o,o,o. For a
		// fail: TypeA o,x,x, TypeB x,o,x, TypeC x,x,o, TypeD x,x,x. A pass therefore always has at
		// least two o marks and a fail at most one.
		if(is_pass){
			switch(anitype)
			{
				case TypeA:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*208;
				break;
				
				case TypeB:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*88;
				break;
				
				case TypeC:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
				
				case TypeD:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;

				default:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
			}
		}else{
			switch(anitype){
				case TypeA:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*208;
				break;
				
				case TypeB:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*88;
				break;
				
				case TypeC:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
				
				case TypeD:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;

				default:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
			}
		}
		
		Audtion_one = GC.sprite(one_deci);
		Audtion_one.setAnchorPoint(CGPoint.ccp(0, 0));
		// The three marks sit 53, 116 and 179 Retina-scaled points right of the board's left edge,
		// 63 points apart, and 9 points above its bottom.
		Audtion_one.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+53*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		this.addChild(Audtion_one, Z.kAni_up.value());
		
		Audtion_two = GC.sprite(two_deci);
		Audtion_two.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_two.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+116*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		this.addChild(Audtion_two, Z.kAni_up.value());
		
		Audtion_three = GC.sprite(three_deci);
		Audtion_three.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_three.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+179*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		this.addChild(Audtion_three, Z.kAni_up.value());
		
		Audtion_one.setVisible(false);
		Audtion_two.setVisible(false);
		Audtion_three.setVisible(false);
		
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		// Every delay of the chain is shortened by ani_adjust_rate. With a rate of 0 and TypeA or
		// TypeB, the chain takes 8.5 s to reach doing12; a 0.2 rate removes 0.2 from each of its
		// twelve delays, 2.4 s in total.
		this.schedule("go_Audition_ani_doing1", 0.7f-ani_adjust_rate);
	}
	
	/**
	 * Each step unschedules itself first, because a scheduled selector repeats until unscheduled,
	 * then schedules the next step. Here bg1 replaces bg0 for a short beat.
	 */
	public void go_Audition_ani_doing1(float dt) {
		unschedule("go_Audition_ani_doing1");
		Audtion_bg1.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing2", 0.3f - ani_adjust_rate);
	}
	/**
	 * bg0 returns and the first mark appears with an o or x buzz.
	 */
	public void go_Audition_ani_doing2(float dt) {
		unschedule("go_Audition_ani_doing2");
		Audtion_bg0.setVisible(true);
		Audtion_bg1.setVisible(false);
		Audtion_one.setVisible(true);
		if(one_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		schedule("go_Audition_ani_doing3", 0.8f - ani_adjust_rate);
	}
	/**
	 * bg2 replaces bg0 before the second mark.
	 */
	public void go_Audition_ani_doing3(float dt) {
		unschedule("go_Audition_ani_doing3");
		Audtion_bg2.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing4", 0.3f - ani_adjust_rate);
	}
	/**
	 * Second mark and its buzz. TypeA and TypeB wait 1.2 s before the third beat and the other
	 * types 0.8 s. now_type decides this, not the TypeD pattern used for the marks at a ratio of
	 * 100.
	 */
	public void go_Audition_ani_doing4(float dt) {
		unschedule("go_Audition_ani_doing4");
		Audtion_bg0.setVisible(true);
		Audtion_bg2.setVisible(false);
		Audtion_two.setVisible(true);
		if(two_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		if(now_type == AppDelegate.Aud_Pass_Fail_Ani.TypeA || now_type == AppDelegate.Aud_Pass_Fail_Ani.TypeB)
			schedule("go_Audition_ani_doing5", 1.2f - ani_adjust_rate);
		else
			schedule("go_Audition_ani_doing5", 0.8f - ani_adjust_rate);
	}
	/**
	 * bg3 replaces bg0 before the third mark.
	 */
	public void go_Audition_ani_doing5(float dt) {
		unschedule("go_Audition_ani_doing5");
		Audtion_bg3.setVisible(true);
		Audtion_bg0.setVisible(false);
		schedule("go_Audition_ani_doing6", 0.3f - ani_adjust_rate);
	}
	/**
	 * Third mark and its buzz.
	 */
	public void go_Audition_ani_doing6(float dt) {
		unschedule("go_Audition_ani_doing6");
		Audtion_bg0.setVisible(true);
		Audtion_bg3.setVisible(false);
		Audtion_three.setVisible(true);
		if(three_deci.equals("ani_audition_o.png")) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);	
		}
		else {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);	
		}
		
		schedule("go_Audition_ani_doing7", 0.7f - ani_adjust_rate);
	}
	/**
	 * The board and marks are hidden and the verdict image shown. doing8 to doing11 then flash it
	 * off and on, alternating with bg0, with a buzz each time it appears.
	 */
	public void go_Audition_ani_doing7(float dt) {
		unschedule("go_Audition_ani_doing7");
		Audtion_bg0.setVisible(false);
		Audtion_one.setVisible(false);
		Audtion_two.setVisible(false);
		Audtion_three.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		schedule("go_Audition_ani_doing8", 0.3f - ani_adjust_rate);
	}
	/**
	 * Verdict image off, bg0 on.
	 */
	public void go_Audition_ani_doing8(float dt) {
		unschedule("go_Audition_ani_doing8");
		Audtion_bg0.setVisible(true);
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		schedule("go_Audition_ani_doing9", 0.3f - ani_adjust_rate);
	}
	public void go_Audition_ani_doing9(float dt) {
		unschedule("go_Audition_ani_doing9");
		Audtion_bg0.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		schedule("go_Audition_ani_doing10", 0.3f - ani_adjust_rate);
	}
	
	
	public void go_Audition_ani_doing10(float dt) {
		unschedule("go_Audition_ani_doing10");
		Audtion_bg0.setVisible(true);
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		schedule("go_Audition_ani_doing11", 0.3f - ani_adjust_rate);
	}
	/**
	 * Last flash of the verdict, then a balloon above the board at audition_ani_x_position saying
	 * GOOD on a pass or MORE on a fail, with an icon. It fades in over 0.3 s, holds 2 s and fades
	 * out over 0.3 s. doing12 follows 3 s later, less ani_adjust_rate.
	 */
	public void go_Audition_ani_doing11(float dt) {
		unschedule("go_Audition_ani_doing11");
		Audtion_bg0.setVisible(false);
		if(IS_PASS) {
			Audtion_pass.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.o_buzz);
		}
		else {
			Audtion_fail.setVisible(true);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.x_buzz);
		}
		
		AppDelegate appDelegate=((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		CCSprite LikeBgSprite, iconSprite; 
		CCLabel Starlabel;

		LikeBgSprite = appDelegate.sprite("balloon_bg_left.png");
		LikeBgSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		LikeBgSprite.setPosition(appDelegate.ccp(Left_frame.getContentSize().width/2f - Audtion_bg3.getContentSize().width/2f + audition_ani_x_position, 
				Left_frame.getContentSize().height/2f - Audtion_bg3.getContentSize().height/2f + (142f * appDelegate.Retina) ));
		addChild(LikeBgSprite, Z.kAni_up.value());
		
		String icon_name;
		// With MORE_NEED_ACTING set, a pass shows the attract icon and a fail the act icon;
		// otherwise the icons are reversed.
		if(MORE_NEED_ACTING) {
			if(IS_PASS)
				icon_name = "icon_avatar_attract.png";			
			else
				icon_name = "icon_avatar_act.png";			
		}
		else {
			if(IS_PASS)
				icon_name = "icon_avatar_act.png";			
			else
				icon_name = "icon_avatar_attract.png";			
		}
		
		String ment;
		if(IS_PASS) 
			ment = "GOOD";
		else 
			ment = "MORE";
		
		Starlabel = CCLabel.makeLabel(ment, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 9) * appDelegate.Retina);
		Starlabel.setAnchorPoint(CGPoint.ccp(0f, 0f));
		Starlabel.setColor(ccColor3B.ccc3(200, 20, 0));
		LikeBgSprite.addChild(Starlabel, Z.kLoading.value());

		iconSprite = appDelegate.sprite(icon_name);
		iconSprite.setAnchorPoint(CGPoint.ccp(0f, 0f));
		LikeBgSprite.addChild(iconSprite);
	
		// Label and icon are centred as one group in the balloon, 3 Retina-scaled points apart,
		// with the icon raised half a point.
		Starlabel.setPosition(CGPoint.ccp(LikeBgSprite.getContentSize().width / 2f - (Starlabel.getContentSize().width + 3f * appDelegate.Retina + iconSprite.getContentSize().width) / 2f, 
				LikeBgSprite.getContentSize().height / 2f - Starlabel.getContentSize().height / 2f ));
		
		iconSprite.setPosition(CGPoint.ccp(LikeBgSprite.getContentSize().width / 2f - (Starlabel.getContentSize().width + 3f * appDelegate.Retina + iconSprite.getContentSize().width) / 2f + Starlabel.getContentSize().width + 3f * appDelegate.Retina, 
				LikeBgSprite.getContentSize().height / 2f - Starlabel.getContentSize().height / 2f + 0.5f * appDelegate.Retina));
	
		
		CCFiniteTimeAction fade_in = CCFadeIn.action_3(0.3f);
		CCFiniteTimeAction fade_out = CCFadeOut.action_3(0.3f);
		CCIntervalAction action = CCSequence.actions(fade_in, CCDelayTime.action_3(2f), fade_out);
		LikeBgSprite.runAction(action);
		// Each node gets its own copy because one action instance drives only one target.
		Starlabel.runAction(action.copy());
		iconSprite.runAction(action.copy());

		schedule("go_Audition_ani_doing12", 3f - ani_adjust_rate);
	}
	/**
	 * Ends the verdict: hides the image and unlocks input. A pass clears AUDITION_FAIL_EVENT and
	 * shows the pass popup, whose MakePopUp locks the menus again. A fail sets AUDITION_FAIL_EVENT
	 * and hands the audition to Event_Layer.Event_Start.
	 */
	public void go_Audition_ani_doing12(float dt) {
		unschedule("go_Audition_ani_doing12");
		if(IS_PASS) {
			Audtion_pass.setVisible(false);
		}
		else {
			Audtion_fail.setVisible(false);
		}
		
		enable_btn();
		if(IS_PASS) {
			AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
			appDelegate.AUDITION_FAIL_EVENT = false;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_pass);
			Audition_pass_Reward(NowAudition);			
		}
		else {
			((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).AUDITION_FAIL_EVENT = true;
			Event_Layer.Event_Start(NowAudition);
		}
	}

	/**
	 * Plays the fail sound, shows the fail popup for NowAudition and clears AUDITION_FAIL_EVENT.
	 */
	public void Audition_Fail_Popup() {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.aud_fail);
		Audition_fail_Reward(NowAudition);
		((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication()).AUDITION_FAIL_EVENT = false;
	}
	
	/**
	 * Shows the pass popup. Its star and coin row is read from NowAudition inside MakePopUp, not
	 * from aud_data.
	 */
	public void Audition_pass_Reward(Audition aud_data) {
		AppDelegate.PopUp_Type popup_type = AppDelegate.PopUp_Type.POUP_Aud_Pass;
		String text;
		text = (CCDirector.sharedDirector().getActivity()).getResources().getString(R.string.audition_pass);

		MakePopUp(popup_type, text);
	}
	/**
	 * OK of the pass popup. Adds Pass_Star to St_Star and Pass_Coin to Mo_Coin (200 stars plus 15
	 * gives 215), adds the coins to the quest money and animates both. It then marks the list for
	 * rebuild and closes the popup 1.5 s later through the scheduled ClosePopup. Because
	 * Get_Audition_Result switched the Movie into filming mode, that rebuild shows the filming
	 * card.
	 */
	public void PassClosePopup(Object sender) {
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
		// Hidden so a second tap cannot apply the reward again while the popup stays up for 1.5 s.
		CloseItem.setVisible(false);
		int star, increase;
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		/* start star up */
		star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		increase = Integer.parseInt(NowAudition.Pass_Star);
		star += increase;
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(star));
		
		/* star up end */
		
		/* start money up */
		int money, money_COIN;
		money = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		money_COIN = Integer.parseInt(NowAudition.Pass_Coin);
		money += money_COIN;
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(money));
		
		// quest update
		appDelegate.s_status.Quest_Movie_Money += money_COIN;
		if(appDelegate.s_status.Quest_Movie_Money >= appDelegate.MOVIE_MONEY_MAX) {
			appDelegate.DoneTriger("quest_movie_money");
		}
		
		Ani_Item ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 140*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.4f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		ani_item.After_Val = Integer.parseInt(NowAudition.Pass_Star);
		animationLayer.GoAnimation(ani_item);

		ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 190*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.6f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		
		ani_item.After_Val = money_COIN;
		animationLayer.GoAnimation(ani_item);

		/* money up end */

		item_refresh = true;
		// enable_btn clears QuestLayer.IS_BUSY, so it is set again below to hold quests until
		// ClosePopup runs.
		enable_btn();
		
		schedule("ClosePopup", 1.5f);
		
		QuestLayer.IS_BUSY = true;
		
		// quest5 is triggered and the state saved without network right away.
		appDelegate.DoneTriger("quest5");
		
		appDelegate.data_save_witout_network(false);
		
	}	
	
	/**
	 * Shows the fail popup; the stress row is read from NowAudition inside MakePopUp.
	 */
	public void Audition_fail_Reward(Audition aud_data) {
		AppDelegate.PopUp_Type popup_type = AppDelegate.PopUp_Type.POUP_Aud_Fail;
		String text;

		text = (CCDirector.sharedDirector().getActivity()).getResources().getString(R.string.audition_fail);
		MakePopUp(popup_type, text);
	}
	/**
	 * OK of the fail popup. Adds Fail_Stress to stress, capped at MAX_STRESS, so 90 + 15 with a
	 * maximum of 100 stays 100. For the four genre movies it ends the film: filming off, title
	 * cleared so a new one is drawn next time, IS_FILM_DONE set. item_refresh and FILM_DONE then
	 * make the scheduled ClosePopup leave the scene, while the server movie keeps its state.
	 */
	public void FailClosePopup(Object sender) {
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Angry);
		CloseItem.setVisible(false);
		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());
		
		/* stress start */
		int stress, decrease;
		int max_stress;
		
		// MAX_STRESS and St_Stress are numeric strings in s_status.
		max_stress = Integer.parseInt(appDelegate.s_status.MAX_STRESS);
		stress = Integer.parseInt(appDelegate.s_status.St_Stress);
		decrease = Integer.parseInt(NowAudition.Fail_Stress);
		stress += decrease;
		if(stress >= max_stress)
			stress = max_stress;
		appDelegate.s_status.St_Stress = String.valueOf(stress);
		
		

		Ani_Item ani_item = new Ani_Item();
		ani_item.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
		ani_item.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
		ani_item.StartX = 165*appDelegate.Retina;
		ani_item.StartY = 145*appDelegate.Retina;
		ani_item.during_time = 0.5f;
		ani_item.update_type = AppDelegate.UpdateType.UP;
		ani_item.IS_IMG_ANI = true;
		ani_item.After_Val = Integer.parseInt(NowAudition.Fail_Stress);
		animationLayer.GoAnimation(ani_item);

		/* stress end */

		/* reset film making progress */
		Movie movie_1, movie_2, movie_3, movie_4, movie_5;
		movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		movie_2 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		movie_3 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		movie_4 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		movie_5 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		
		
		if(audtion_type == AppDelegate.AuditionType.aud_romantic) {
			item_refresh = true;
			FILM_DONE = true;
			movie_1.IS_FILM_MOVIE = false;
			movie_1.IS_INIT_TITLE = false;
			movie_1.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama) {
			item_refresh = true;
			FILM_DONE = true;
			movie_2.IS_FILM_MOVIE = false;
			movie_2.IS_INIT_TITLE = false;
			movie_2.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_horror) {
			item_refresh = true;
			FILM_DONE = true;
			movie_3.IS_FILM_MOVIE = false;
			movie_3.IS_INIT_TITLE = false;
			movie_3.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_action) {
			item_refresh = true;
			FILM_DONE = true;
			movie_4.IS_FILM_MOVIE = false;
			movie_4.IS_INIT_TITLE = false;
			movie_4.IS_FILM_DONE = true;
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_server) {
			// the server movie's progress is left as it is
		}
	
		
				// Unlocks input. The popup is removed 1.5 s later by ClosePopup, and the state is
				// saved now.
				enable_btn();
		
		
		schedule("ClosePopup", 1.5f);
		appDelegate.data_save_witout_network(false);
		
	}

	/**
	 * Rolls the film result, builds the hidden result window and starts the go_FilmDone_ani_doing
	 * chain 0.5 s later. Rewards are only computed here and applied by Film_Done_OK, except the
	 * trophy count, which is written at once. The Movie is reset so the next visit starts a new
	 * film.
	 */
	public void Audition_done_Reward(Audition aud_data) {

		AppDelegate Delegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();
		// The bar animation has ended when this runs, so MovieDoneBUSY is cleared; CloseCallback
		// can then proceed when the final popup closes.
		MovieDoneBUSY = false;
		// Locks input for the whole result sequence; ClosePopup unlocks it at the end.
		disable_btn();
		// 별의 보상계산을 먼저 합니다.
		double rand = Math.random();
		int rand_num = (int) (10000 * rand);
		// One roll of 0 to 99 sets the star result: 0–9 gives 0, 10–34 gives 1, 35–64 gives 2,
		// 65–89 gives 3 and 90–99 gives 4. That is 10%, 25%, 30%, 25% and 10%.
		int temp_for_starnum = rand_num % 100;
		int result_star_number = 2;
		if ((0 <= temp_for_starnum) && (temp_for_starnum < 10)) {
			result_star_number = 0;
		} else if ((10 <= temp_for_starnum) && (temp_for_starnum < 35)) {
			result_star_number = 1;
		} else if ((35 <= temp_for_starnum) && (temp_for_starnum < 65)) {
			result_star_number = 2;
		} else if ((65 <= temp_for_starnum) && (temp_for_starnum < 90)) {
			result_star_number = 3;
		} else if ((90 <= temp_for_starnum) && (temp_for_starnum < 100)) {
			result_star_number = 4;
		}

		// 4 stars call quest_movie5 and 3 stars quest_movie4.
		if (result_star_number == 4) {
			Delegate.DoneTriger("quest_movie5");
		} else if (result_star_number >= 3) {
			Delegate.DoneTriger("quest_movie4");
		}

		// Kept for the window, the later count-up steps and Film_Done_OK.
		Done_Star_Number = result_star_number;

		int get_stress = 0, max_stress, stress_step;

		max_stress = Integer.parseInt(Delegate.s_status.MAX_STRESS);
		// Stress is a multiple of a quarter of MAX_STRESS, using integer division. With MAX_STRESS
		// 100 the step is 25, so 0 or 4 stars give 50, 1 or 3 give 25 and 2 give 0. 3 and 4 stars
		// later subtract this amount; the others add it.
		stress_step = max_stress / 4;
		if (result_star_number == 0) {
			get_stress = stress_step * 2;
		} else if (result_star_number == 1) {
			get_stress = stress_step;
		} else if (result_star_number == 2) {
			get_stress = 0;
		} else if (result_star_number == 3) {
			get_stress = stress_step;
		} else if (result_star_number == 4) {
			get_stress = stress_step * 2;
		}
		Done_reward_stress = get_stress;

		boolean IS_GET_THROPHY = false;

		// Reward ranges are numeric strings on the Audition.
		int reward_star_min = Integer.parseInt(aud_data.Reward_Star_min);
		int reward_star_max = Integer.parseInt(aud_data.Reward_Star_max);

		Done_reward_star_max = reward_star_max;
		Done_reward_star_min = reward_star_min;

		int reward_star = 0;// 최종실제 획득 스타
		int reward_star_range = (reward_star_max - reward_star_min);
		// Star reward is min plus one fifth of the range per star, plus a random part below max −
		// (min + 4 steps). With min 100 and max 200 the step is 20, so 2 stars give 140 plus 0–19,
		// that is 140 to 159. A step of 0 is raised to 1.
		int reward_star_step = (reward_star_range / 5);
		if (reward_star_step <= 0) {
			reward_star_step = 1;
		}
		int reward_star_plus = reward_star_step * result_star_number;
		double rand2 = Math.random();
		int rand_num2 = (int) (10000 * rand2);
		int rand_star_num = 0;
		int rand_star_range = (reward_star_max - (reward_star_min + reward_star_step * 4));
		// A random range of 0 makes the modulus throw, and the catch uses 0. With a small range
		// the step is raised to 1 and this divisor can be negative; Java's remainder takes the
		// dividend's sign, so the random part stays 0 or above.
		try {
			rand_star_num = (int) (rand_num2 % rand_star_range);// 차이값에다가 랜덤으로 더해서
																// 적용되는 숫자
		} catch (Exception e) {
			rand_star_num = 0;
		}
		reward_star = reward_star_min + reward_star_plus + rand_star_num;

		// 4 stars always give the maximum, and any result above the maximum is cut to it.
		if (result_star_number == 4) {
			reward_star = reward_star_max;// 별 4개면 무조건 최대치
		}
		if (reward_star > reward_star_max) {
			reward_star = reward_star_max;// 최대치보다 더 들어갈수는 없당....
		}
		// 어쨌든 계산한 수치를 트로피가 등장하는 기준과 비교해 봅니다.
		// reward_star_max 에다가 0.85를 곱합니다.
		if ((reward_star >= (int) (reward_star_max * 0.85))
				&& (result_star_number == 4)) {
			// true , 트로피를 획득하도록 하죠...
			IS_GET_THROPHY = true;
			int trophy_cnt;
			trophy_cnt = Integer.parseInt(Delegate
					.get_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt));
			trophy_cnt++;
			Delegate.set_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt,
					String.valueOf(trophy_cnt));
			Done_reward_thropy = 1;
		}
		Done_reward_star = reward_star;

		int reward_coin_min = Integer.parseInt(aud_data.Reward_Coin_min);
		int reward_coin_max = Integer.parseInt(aud_data.Reward_Coin_max);
		int reward_coin = 0;// 최종실제 획득 코인
		int reward_coin_range = (reward_coin_max - reward_coin_min);
		int reward_coin_step = (reward_coin_range / 5);
		int reward_coin_plus = reward_coin_step * result_star_number;
		double rand3 = Math.random();
		int rand_num3 = (int) (10000 * rand3);
		// 차이값에다가 랜덤으로 더해서 적용되는 숫자
		int rand_coin_num = 0;
		try {
			rand_coin_num = (int) (rand_num3 % (reward_coin_max - (reward_coin_min + reward_coin_step * 4)));
		} catch (ArithmeticException e) {
			rand_coin_num = 0;
		}
		reward_coin = reward_coin_min + reward_coin_plus + rand_coin_num;
		Done_reward_coin = reward_coin;

		Delegate.s_status.Quest_Movie_Money += reward_coin;
		if (Delegate.s_status.Quest_Movie_Money >= Delegate.MOVIE_MONEY_MAX) {
			Delegate.DoneTriger("quest_movie_money");
		}

		// create the audition reward CASH !!!.
		int reward_cash_min = Integer.parseInt(aud_data.Reward_Cash_min);
		int reward_cash_max = Integer.parseInt(aud_data.Reward_Cash_max);

		double rand4 = Math.random();
		int rand_num4 = (int) (10000 * rand4);
		// 차이값에다가 랜덤으로 더해서 적용되는 숫자
		int rand_cash_num = (int) (rand_num4 % (reward_cash_max - reward_cash_min + 1));
		int reward_cash = reward_cash_min + rand_cash_num;

		if (IS_GET_THROPHY == true) {
			reward_cash = reward_cash_max;// 트로피를 땄을 경우라면...
		}

		if (result_star_number < 3) // 별이 3개 미만일때는 무조건 캐쉬를 얻을수 없음 !
		{
			reward_cash = 0;
		}
		Done_reward_cash = reward_cash;

		Movie movie_1 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		Movie movie_2 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		Movie movie_3 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		Movie movie_4 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		Movie servermovie = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		if (audtion_type == AppDelegate.AuditionType.aud_romantic) {
			movie_1.IS_FILM_MOVIE = false;
			movie_1.IS_INIT_TITLE = false;
			movie_1.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_drama) {
			movie_2.IS_FILM_MOVIE = false;
			movie_2.IS_INIT_TITLE = false;
			movie_2.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_horror) {
			movie_3.IS_FILM_MOVIE = false;
			movie_3.IS_INIT_TITLE = false;
			movie_3.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_action) {
			movie_4.IS_FILM_MOVIE = false;
			movie_4.IS_INIT_TITLE = false;
			movie_4.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_server) {
			servermovie.IS_FILM_MOVIE = false;
			servermovie.IS_INIT_TITLE = false;
			servermovie.IS_FILM_DONE = true;
			Delegate.s_status.IS_SERVER_LOAD = false;
			Delegate.s_status.Movie_Banner = null;
			Delegate.s_status.server_version = servermovie.version;
		}
		item_refresh = true; // 아이템을 다시 구성할 필요가 있습니다.

		if (audtion_type != AppDelegate.AuditionType.aud_server) {
			After_Init_Film();
		}

		// ///////////////////////////////////////////////////////////////////////////////////////
		// 여기부터, 영화를 다 찍었을 경우, 보여주는 창을 만들겁니다.
		// /////////////////////////////////////////////////////////////////////////////////////
		String film_done_bg_name;
		if (IS_GET_THROPHY == true) {
			film_done_bg_name = "agency_pop2.png";
		} else {
			film_done_bg_name = "agency_pop1.png";
		}

		Film_done_bg = Delegate.sprite(film_done_bg_name);
		Film_done_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		Film_done_bg.setPosition(Delegate.ccp(Left_frame.getContentSize().width
				/ 2 - Film_done_bg.getContentSize().width / 2, Left_frame
				.getContentSize().height
				/ 2
				- Film_done_bg.getContentSize().height / 2));
		addChild(Film_done_bg, Z.kAni.value());

		// 색채우기 작업
		CCSprite movie_done_white_bg;
		movie_done_white_bg = Delegate.sprite("movie_done_white_back.png");
		movie_done_white_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		movie_done_white_bg.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				/ 2
				- movie_done_white_bg.getContentSize().width / 2, 41
				* Delegate.Retina));
		Film_done_bg.addChild(movie_done_white_bg);

		done_ani_first_delay_time = 0.2f;

		star1 = Delegate.sprite("agency_star.png");
		star1.setAnchorPoint(CGPoint.ccp(0, 0));
		star1.setPosition(CGPoint.ccp(-145 * Delegate.Retina, 350
				* Delegate.Retina));
		Film_done_bg.addChild(star1, Z.kAni_up.value());
		done_ani_first_delay_time += 0.6;

		star2 = Delegate.sprite("agency_star.png");
		star2.setAnchorPoint(CGPoint.ccp(0, 0));
		star2.setPosition(CGPoint.ccp(-18 * Delegate.Retina, 360
				* Delegate.Retina));
		if (Done_Star_Number >= 1) {
			Film_done_bg.addChild(star2, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star3 = Delegate.sprite("agency_star.png");
		star3.setAnchorPoint(CGPoint.ccp(0, 0));
		star3.setPosition(CGPoint
				.ccp(109.3f * Delegate.Retina, 370 * Delegate.Retina));
		if (Done_Star_Number >= 2) {
			Film_done_bg.addChild(star3, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star4 = Delegate.sprite("agency_star.png");
		star4.setAnchorPoint(CGPoint.ccp(0, 0));
		star4.setPosition(CGPoint
				.ccp(237.0f * Delegate.Retina, 380 * Delegate.Retina));

		if (Done_Star_Number >= 3) {
			Film_done_bg.addChild(star4, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star5 = Delegate.sprite("agency_star.png");
		star5.setAnchorPoint(CGPoint.ccp(0, 0));
		star5.setPosition(CGPoint.ccp(365.5f * Delegate.Retina, 390
				* Delegate.Retina));

		if (Done_Star_Number >= 4) {
			Film_done_bg.addChild(star5, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		CCLabel TitleLabel = CCLabel.makeLabel(Film_Movie_Title, CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_name), (Integer.parseInt(CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_adjust)) + 12)
				* Delegate.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		TitleLabel.setPosition(CGPoint.ccp(Film_done_bg.getContentSize().width
				/ 2 - TitleLabel.getContentSize().width / 2, 134
				* Delegate.Retina));
		Film_done_bg.addChild(TitleLabel);// 타이틀 네임

		// 역할 이름에 해당하는 string 리소스 id를 가져옵니다.
		int resId = CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getIdentifier(aud_data.sTitle.toLowerCase().toLowerCase(),
						"string",
						CCDirector.sharedDirector().getActivity()
								.getPackageName());

		// 역할에 대한 부분도 보여줍니다.
		String RoleLabelName = String.format("%s : %s", CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.film_role), CCDirector.sharedDirector()
				.getActivity().getResources().getString(resId));
		Film_Movie_Role = aud_data.sTitle;

		CCLabel RoleLabel = CCLabel.makeLabel(RoleLabelName, CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_name), (Integer.parseInt(CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_adjust)) + 11)
				* Delegate.Retina);
		RoleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		RoleLabel.setPosition(CGPoint.ccp(Film_done_bg.getContentSize().width
				/ 2 - RoleLabel.getContentSize().width / 2,
				90 * Delegate.Retina));
		Film_done_bg.addChild(RoleLabel);// 역할 네임

		// 아이템들의 보상에  대한 스프라이트 입니다.
		CCSprite StarDoneSprite = Delegate.sprite("icon_star.png");
		StarDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarDoneSprite.setPosition(CGPoint.ccp(20 * Delegate.Retina, 66
				* Delegate.Retina));
		Film_done_bg.addChild(StarDoneSprite);

		CCSprite StarBarBgSprite = Delegate.sprite("aud_done_bar_bg.png");
		StarBarBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarBarBgSprite.setPosition(CGPoint.ccp(StarDoneSprite.getPosition().x
				+ StarDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(StarBarBgSprite);

		StarBarSprite = Delegate.sprite("aud_done_bar.png");
		StarBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarBarSprite.setPosition(CGPoint.ccp(1 * Delegate.Retina, 1
				* Delegate.Retina));
		StarBarSprite.setScaleX(0);
		StarBarBgSprite.addChild(StarBarSprite);

		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		StarDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		StarDoneLabel.setString("0");
		StarDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		StarDoneLabel.setPosition(CGPoint.ccp(StarDoneSprite.getPosition().x
				+ StarDoneSprite.getContentSize().width + 86 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(StarDoneLabel);

		CCSprite trophyDoneSprite = Delegate.sprite("icon_trophy.png");
		trophyDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		trophyDoneSprite.setPosition(CGPoint.ccp(185 * Delegate.Retina, 66
				* Delegate.Retina));
		Film_done_bg.addChild(trophyDoneSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		trophyDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		trophyDoneLabel.setString("0");
		trophyDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		trophyDoneLabel.setPosition(CGPoint.ccp(trophyDoneSprite.getPosition().x
				+ trophyDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(trophyDoneLabel);

		CCSprite StressDoneSprite1 = Delegate.sprite("icon_stress.png");
		StressDoneSprite1.setAnchorPoint(CGPoint.ccp(0, 0));
		StressDoneSprite1.setPosition(CGPoint.ccp(20 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(StressDoneSprite1);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		StressDoneLabel = Delegate.label("0", "item_number_s.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		StressDoneLabel.setString("0");
		StressDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		StressDoneLabel.setPosition(CGPoint.ccp(
				StressDoneSprite1.getPosition().x
						+ StressDoneSprite1.getContentSize().width
						+ 3 * Delegate.Retina, 50 * Delegate.Retina));
		Film_done_bg.addChild(StressDoneLabel);

		CCSprite CoinDoneSprite = Delegate.sprite("icon_coin.png");
		CoinDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		CoinDoneSprite.setPosition(CGPoint.ccp(82 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(CoinDoneSprite);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CoinDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CoinDoneLabel.setString("0");
		CoinDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		CoinDoneLabel.setPosition(CGPoint.ccp(CoinDoneSprite.getPosition().x
				+ CoinDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				50 * Delegate.Retina));
		Film_done_bg.addChild(CoinDoneLabel);

		CCSprite CashDoneSprite = Delegate.sprite("icon_cash.png");
		CashDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		CashDoneSprite.setPosition(CGPoint.ccp(185 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(CashDoneSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CashDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CashDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		CashDoneLabel.setPosition(CGPoint.ccp(CashDoneSprite.getPosition().x
				+ CashDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				50 * Delegate.Retina));
		Film_done_bg.addChild(CashDoneLabel);

		Film_DoneMenuItem = Delegate.item("btn_ok_n.png", "btn_ok_c.png", this,
				"Film_Done_OK");
		Film_DoneMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		Film_DoneMenuItem.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				/ 2 - Film_DoneMenuItem.getContentSize().width / 2,
				10 * Delegate.Retina));

		FaceBookMenuItem = Delegate.item("btn_facebook.png",
				"btn_facebook_t.png", this, "Facebook_Share");
		FaceBookMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		FaceBookMenuItem.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				- FaceBookMenuItem.getContentSize().width - 19
				* Delegate.Retina, 14 * Delegate.Retina));

		Film_Donmenu = CCMenu.menu(Film_DoneMenuItem);
		Film_Donmenu.setAnchorPoint(CGPoint.ccp(0, 0));
		Film_Donmenu.setPosition(CGPoint.ccp(0, 0));
		Film_done_bg.addChild(Film_Donmenu);

		// 창과 버튼들은 잠시 안보이도록 처리합니다.
		Film_done_bg.setVisible(false);
		Film_DoneMenuItem.setVisible(false);
		FaceBookMenuItem.setVisible(false);

		schedule("go_FilmDone_ani_doing1", 0.5f);

	}
	
	public void FilmDoneClosePopup(Object sender)
	{
		QuestLayer.IS_BUSY = true;
		QuestLayer.Stop_Roop();
		check_movie_for_quest();
		ClosePopup(null);
	}
	
	public void Facebook_Share(Object sender)
	{
		
	}
	
	/**
	 * 영화 촬영 결과 관련.
	 */
	public void go_FilmDone_ani_doing1(float dt)
	{
		unschedule("go_FilmDone_ani_doing1");
		
		audition_ani_bg.setVisible(true);
		Film_done_bg.setVisible(true);
		
		CCFiniteTimeAction fadein = CCFadeIn.action_3( 0.2f );
		CCFiniteTimeAction scaleTo_before = CCScaleTo.action( 0.2f, 5.0f );
		CCIntervalAction before_action = CCSpawn.actions(fadein, scaleTo_before);
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(Done_Star_Number >= 0)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 0.6f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 0.6f , CGPoint.ccp(75*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 0.4f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action,
        														after_action,
        														CCCallFunc.action(this, "Get_Star_Sound")), 1.0f);
			star1.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 1)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 1.2f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 1.2f , CGPoint.ccp(92*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 1.0f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 1.5f);
        	star2.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 2)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 1.8f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 1.8f , CGPoint.ccp(109.2f*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 1.6f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 2.0f);
        	star3.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 3)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 2.4f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 2.4f , CGPoint.ccp(126.5f*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 2.2f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 2.5f);
        	star4.runAction(move_ease_in);
		}
		
		if(Done_Star_Number >= 4)
		{
			CCFiniteTimeAction scaleTo_after = CCScaleTo.action( 3.0f, 1.0f );
        	CCFiniteTimeAction moveTo = CCMoveTo.action( 3.0f , CGPoint.ccp(144*appDelegate.Retina,117*appDelegate.Retina));
        	CCFiniteTimeAction rotateBy = CCRotateBy.action( 2.8f, 360.0f);
        	CCIntervalAction after_action = CCSpawn.actions(scaleTo_after, moveTo, rotateBy);
        	
        	CCAction move_ease_in = CCEaseIn.action_3(CCSequence.actions(before_action.copy(),
														after_action,
														CCCallFunc.action(this, "Get_Star_Sound")), 3.0f);
        	star5.runAction(move_ease_in);
		}
		schedule("go_FilmDone_ani_doing2",done_ani_first_delay_time);
	}
	
	public void Get_Star_Sound()
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.get_star);
	}
	
	
	public void go_FilmDone_ani_doing2(float dt)
	{
		unschedule("go_FilmDone_ani_doing2");
		float xScale = (float)(Done_reward_star-Done_reward_star_min)/(Done_reward_star_max-Done_reward_star_min);
		if(xScale>=1.0f)xScale=1.0f;
        CCFiniteTimeAction scale_x = CCScaleTo.action(1.0f, xScale, 1.0f); 
        	
		StarBarSprite.runAction(scale_x);
		NowAniLabel = StarDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = true;
		number_ani_time = 0.9f;
		number_result = Done_reward_star;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing3",1.1f);
	}
	
	public void go_FilmDone_ani_doing3(float dt)
	{
		unschedule("go_FilmDone_ani_doing3");
		
		NowAniLabel = trophyDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.4f;
		number_result = Done_reward_thropy;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing4",0.6f);
	}
	
	public void go_FilmDone_ani_doing4(float dt)
	{
		unschedule("go_FilmDone_ani_doing4");
		
		NowAniLabel = StressDoneLabel;
		
		if(Done_Star_Number == 3 || Done_Star_Number == 4)
		IS_PLUS = false;
		else
		IS_PLUS = true;
		
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.6f;
		number_result = Done_reward_stress;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing5",0.8f);
	}
	
	public void go_FilmDone_ani_doing5(float dt)
	{
		unschedule("go_FilmDone_ani_doing5");
		
		NowAniLabel = CoinDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = true;
		IS_BUFF_STAR = false;
		number_ani_time = 0.9f;
		number_result = Done_reward_coin;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing6",1.1f);
	}
	
	public void go_FilmDone_ani_doing6(float dt)
	{
		unschedule("go_FilmDone_ani_doing6");
		
		NowAniLabel = CashDoneLabel;
		IS_PLUS = true;
		IS_BUFF_COIN = false;
		IS_BUFF_STAR = false;
		number_ani_time = 0.4f;
		number_result = Done_reward_cash;
		go_number_ani();
		
		schedule("go_FilmDone_ani_doing7",0.6f);
	}
	
	
	public void go_FilmDone_ani_doing7(float dt)
	{
		unschedule("go_FilmDone_ani_doing7");
		if(Done_Star_Number >= 2)
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.movie_success);
		else if(Done_Star_Number <= 1)
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.movie_fail);
		
		Film_DoneMenuItem.setVisible(true);
		FaceBookMenuItem.setVisible(true);
	}
	
	public void go_FilmDone_ani_doing8(float dt)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.data_save_witout_network(false);
		unschedule("go_FilmDone_ani_doing8");
		Film_done_bg.setVisible(false);
		Film_Donmenu.setIsTouchEnabled(false);
		
		MakePopUp(AppDelegate.PopUp_Type.POUP_Aud_Done, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.movie_done));
	}
	
	public void Film_Done_OK(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		QuestLayer.IS_BUSY = true;
		audition_ani_bg.setVisible(false);
		Film_DoneMenuItem.setVisible(false);
		if(characterLayer!=null)
		{
			if(Done_Star_Number>=3)
			characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);
			else if(Done_Star_Number<=1)
			characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Angry);
		}
		 AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		 Date nowdate=new Date(); 
		 MyBook mybook = new MyBook();
		 mybook.TYPE = AppDelegate.MBookLog_Type.MBT_Movie;
		 mybook.MovieResultStar = this.Done_Star_Number+1;
		 if(audtion_type == AppDelegate.AuditionType.aud_server)
		 {
			Movie servermovie  = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_romantic)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_romantic; 
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_drama)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_drama;
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_horror)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_horror;
			}
			else if(servermovie.Movie_Audition1.Cate==AppDelegate.AuditionType.aud_action)
			{
				 mybook.movieType = AppDelegate.AuditionType.aud_action;
			}
		 }
		 else
		 {
			 mybook.movieType = audtion_type;
		 }
		 String str_movie = String.format("moviebook_movie%d", this.Done_Star_Number+1);
		 double rand = Math.random();
	     int rand_num = (int)(rand*10000);
	     int res = rand_num % 2;
	     res+=1;
	     String temp_ment = String.format("%s%d",str_movie,res);
	     int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		 int ResId2 = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Film_Movie_Role.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
		 String last_ment = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(ResId),Film_Movie_Title,CCDirector.sharedDirector().getActivity().getResources().getString(ResId2));
		 mybook.TEXT = last_ment;
		 mybook.IMG = "NO";
		 
		 double rand2 = Math.random();
	     int rand_num2 = (int)(rand2*10000);
		 float stars = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		 float like_temp = stars/100;
		 int st_num = 100;
		 if(like_temp>100)st_num = (int) like_temp;
		 
		 int result = rand_num2%st_num;
		 if(result==0)result=(rand_num2%10)+1;
		 
		 mybook.LikeIt = result;
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		 mybook.TIMESTAMP = formatter.format(nowdate); 
		 appDelegate.Set_Log_For_MB(mybook);
		 
		 int star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star)) ;
	   	 star = (star + (Done_reward_star+buff_star));
	     appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(star));
	    
	     if(Done_reward_star != 0)
	     {
		     Ani_Item aniItem = new Ani_Item();
			 aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
			 aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
			 aniItem.StartX = 75*appDelegate.Retina;
			 aniItem.StartY = 140*appDelegate.Retina;
			 aniItem.during_time = 0.4f;
			 aniItem.update_type = AppDelegate.UpdateType.UP;
			 aniItem.IS_IMG_ANI = true;
			 aniItem.After_Val = (Done_reward_star+buff_star);
			 animationLayer.GoAnimation(aniItem);
	     }
		 
		 int coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin)) ;
		 int coin_total = coin + (Done_reward_coin+buff_coin);
		 coin = coin_total;
		 appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(coin));
		 
		 if(Done_reward_coin != 0)
	     {
			    Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = 140*appDelegate.Retina;
				aniItem.StartY = 110*appDelegate.Retina;
				aniItem.during_time = 0.5f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = (Done_reward_coin+buff_coin);
				animationLayer.GoAnimation(aniItem);
	     }
		 
		 int cash = Integer.parseInt(appDelegate.s_money.Mo_Cash) ;
		 int cash_total = cash + Done_reward_cash;
		 cash = cash_total;
		 appDelegate.s_money.Mo_Cash = String.valueOf(cash);
		 
		 if(Done_reward_cash != 0)
	     {
			    Ani_Item aniItem = new Ani_Item();
				aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				aniItem.StartX = 230*appDelegate.Retina;
				aniItem.StartY = 98*appDelegate.Retina;
				aniItem.during_time = 0.6f;
				aniItem.update_type = AppDelegate.UpdateType.UP;
				aniItem.IS_IMG_ANI = true;
				aniItem.After_Val = Done_reward_cash;
				animationLayer.GoAnimation(aniItem);
	     }
		 
		 int stress_cnt = Integer.parseInt(appDelegate.s_status.St_Stress);
		 
		 if(Done_Star_Number == 3 || Done_Star_Number == 4)
		 stress_cnt = (stress_cnt + -(Done_reward_stress));
		 else
		stress_cnt = (stress_cnt + (Done_reward_stress));
		
		 
		 if(stress_cnt < 0)
		 stress_cnt = 0;
		 
		 if(stress_cnt > Integer.parseInt(appDelegate.s_status.MAX_STRESS))
		 appDelegate.s_status.St_Stress = appDelegate.s_status.MAX_STRESS;
		 else
		 appDelegate.s_status.St_Stress = String.valueOf(stress_cnt);
		 
		 if( Done_reward_stress != 0)
		 {
			 if(Done_Star_Number == 3 || Done_Star_Number == 4)
			 {
				    Ani_Item aniItem = new Ani_Item();
				    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
				    aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				    aniItem.StartX = 75*appDelegate.Retina;
				    aniItem.StartY = 110*appDelegate.Retina;
				    aniItem.during_time = 0.6f;
				    aniItem.update_type = AppDelegate.UpdateType.DOWN;
				    aniItem.IS_IMG_ANI = true;
				    aniItem.After_Val = Done_reward_stress;
				    animationLayer.GoAnimation(aniItem);
			 }
			 else
			 {
				 
				    Ani_Item aniItem = new Ani_Item();
				    aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Stress;
					aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
					aniItem.StartX = 75*appDelegate.Retina;
					aniItem.StartY = 110*appDelegate.Retina;
					aniItem.during_time = 0.6f;
					aniItem.update_type = AppDelegate.UpdateType.UP;
					aniItem.IS_IMG_ANI = true;
					aniItem.After_Val = Done_reward_stress;
					animationLayer.GoAnimation(aniItem);
			 }
		 }
		 appDelegate.MOVIE_DONE = true;
		 FILM_DONE = true;
		 schedule("go_FilmDone_ani_doing8",2.0f);
	}
	
	
	/**
	 * Starts the stepwise count-up of the current reward label.
	 */
	public void go_number_ani()
	{
		number_ani_num = 1;
		schedule("go_number_ani_doing",0.1f);
	}
	
	public void go_number_ani_doing(float dt){
		
		number_ani_num++;
		
		
		int tem_num= (int) ((number_result/10)*number_ani_num);
		// while the counted value is still zero, flicker between 0 and 1
		if(tem_num==0){
			int rand_num=(int) (Math.random()*10000);
			tem_num=rand_num%2;
		}
		
		NowAniLabel.setString(String.format("%d", tem_num));
		
		if(number_ani_num*0.1>=number_ani_time){
			
			this.unschedule("go_number_ani_doing");
			
			
			if(number_result==0){
				NowAniLabel.setString(String.format("%d", number_result));
			}else{
				String kiho;
				if(IS_PLUS==true){
					kiho="+";
				}else{
					kiho="-";
				}
				
				AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
				
				int buff_movie_coin_int=Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_movie_coin));
				int buff_movie_star_int=Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_movie_star));
				
				if(IS_BUFF_COIN==true && buff_movie_coin_int!=0){
					
					buff_coin= (int)((float)number_result*((float)buff_movie_coin_int/100.0));
					if(buff_coin<=0)buff_coin=1;
					
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
					CCLabelAtlas BufferLabel_ = appDelegate.label(String.format("+%d",buff_coin), "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
					BufferLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
					BufferLabel_.setColor(ccColor3B.ccc3(250, 10, 10));
					BufferLabel_.setPosition(CGPoint.ccp(NowAniLabel.getPosition().x+NowAniLabel.getContentSize().width+(3*appDelegate.Retina),NowAniLabel.getPosition().y));
					Film_done_bg.addChild(BufferLabel_);
					
				}else if(IS_BUFF_STAR==true && buff_movie_star_int!=0){
					
					buff_star= (int)((float)number_result*((float)buff_movie_star_int/100.0));
					if(buff_star<=0)buff_star=1;
					
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
					CCLabelAtlas BufferLabel_ = appDelegate.label(String.format("+%d",buff_star), "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
					BufferLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
					BufferLabel_.setColor(ccColor3B.ccc3(250, 10, 10));
					BufferLabel_.setPosition(CGPoint.ccp(NowAniLabel.getPosition().x+NowAniLabel.getContentSize().width+(3*appDelegate.Retina),NowAniLabel.getPosition().y));
					Film_done_bg.addChild(BufferLabel_);
					
				}else{
					
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
				}

			}

			
			
		}
		
		
	}
	
	
	public void MakePopUp(AppDelegate.PopUp_Type popup_type,String TextString)
	{
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		disable_btn();
		
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(false);
		
		
		CloseItem = null;
		
		if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Pass){
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "PassClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
		
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					CloseItem.getContentSize().width/2 -
					(143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 -50*appDelegate.Retina));
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Fail){
			
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "FailClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Money){
			
			CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CCMenuItem ok_item	= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
			ok_item.setAnchorPoint(CGPoint.ccp(0,0));
				
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem,ok_item);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(CGPoint.ccp(0,0));
			
			CloseItem.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-(appDelegate.Width_Gap))/2 - 
					((CloseItem.getContentSize().width+4*appDelegate.Retina+ok_item.getContentSize().width)/2)
					- (143*appDelegate.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			ok_item.setPosition(CGPoint.ccp(
					CloseItem.getPosition().x+CloseItem.getContentSize().width+(4*appDelegate.Retina),
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-(50.5f*appDelegate.Retina)- appDelegate.n_Margin_Y));
		
			
			
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Energy || 
				popup_type==AppDelegate.PopUp_Type.POUP_Need_Rest){
			
			CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CCMenuItem ok_item	= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Restaurant");
			ok_item.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem,ok_item);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(CGPoint.ccp(0,0));
			
			CloseItem.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					((CloseItem.getContentSize().width+4*appDelegate.Retina+ok_item.getContentSize().width)/2)
					- (143*appDelegate.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			ok_item.setPosition(CGPoint.ccp(
					CloseItem.getPosition().x+CloseItem.getContentSize().width+(4*appDelegate.Retina),
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-(50.5f*appDelegate.Retina)- appDelegate.n_Margin_Y));
			
			popup.addChild(PopupMenu);
			
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Done){
			
			CloseItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "FilmDoneClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
				
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_A_Facebook){
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup_facebook");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
		
		}else{
		
		CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		
		CCMenu PopupMenu = CCMenu.menu(CloseItem);
		PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		PopupMenu.setPosition(appDelegate.ccp_reverse(
				(popup.getContentSize().width-appDelegate.Width_Gap)/2
				- CloseItem.getContentSize().width/2
				- (143*appDelegate.Retina)/2
				,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
		
		
		popup.addChild(PopupMenu);
			
		}


		
		int adjust_font=(TextString.length()>=50)?0:(TextString.length()>=40 && TextString.length()<50)?1:(TextString.length()>=20 && TextString.length()<40)?2:3;
		String Textstring_Temp=appDelegate.Get_Trans_Ments(
									TextString,
									220*appDelegate.Retina,
									(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina
									);
		CCLabel Textlabel_Temp =CCLabel.makeLabel(Textstring_Temp,
										CGSize.make(220*appDelegate.Retina,64*appDelegate.Retina), 
										CCLabel.TextAlignment.CENTER, 
										CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
										(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel_Temp.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel_Temp.setPosition(appDelegate.ccp_reverse(
				((popup.getContentSize().width-appDelegate.Width_Gap)/2) -  
				Textlabel_Temp.getContentSize().width/2 -
				(143*appDelegate.Retina)/2,
				(popup.getContentSize().height/2 - Textlabel_Temp.getContentSize().height/2)));
		popup.addChild(Textlabel_Temp);
		
		
		
		
		
		if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Pass){
			
			CCSprite StarTextSprite = appDelegate.sprite("icon_star.png");
			StarTextSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			
			popup.addChild(StarTextSprite);
			
			
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas StarLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			

			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			String do_star=String.format("+%s", NowAudition.Pass_Star);
			StarLabel_.setString(do_star);
			StarLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			popup.addChild(StarLabel_);
			
			
			CCSprite MoneySprite = appDelegate.sprite("icon_coin.png");
			MoneySprite.setAnchorPoint(CGPoint.ccp(0, 0));
			popup.addChild(MoneySprite);
			
			
			
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas FPSLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			String do_coin=String.format("+%s", NowAudition.Pass_Coin);
			FPSLabel_.setString(do_coin);
					
			
			FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			
			
			StarTextSprite.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					(
					(StarTextSprite.getContentSize().width+3*appDelegate.Retina)+
					(StarLabel_.getContentSize().width+4*appDelegate.Retina)+
					(MoneySprite.getContentSize().width+3*appDelegate.Retina)+
					(FPSLabel_.getContentSize().width)
					)/2
					- (143*appDelegate.Retina)/2
					,(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-13*appDelegate.Retina));
			StarLabel_.setPosition(CGPoint.ccp(
					StarTextSprite.getPosition().x+StarTextSprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-12*appDelegate.Retina- appDelegate.n_Margin_Y));
			MoneySprite.setPosition(CGPoint.ccp(
					StarLabel_.getPosition().x+StarLabel_.getContentSize().width+ (4*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-13*appDelegate.Retina- appDelegate.n_Margin_Y));
			FPSLabel_.setPosition(CGPoint.ccp(
					MoneySprite.getPosition().x+MoneySprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-12*appDelegate.Retina- appDelegate.n_Margin_Y));
			popup.addChild(FPSLabel_);
			
			
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Fail){
			
			CCSprite StressSprite = appDelegate.sprite("icon_stress.png");
			StressSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			
			popup.addChild(StressSprite);
			
			
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas StressLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			StressLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			String fail_stress=String.format("+%s", NowAudition.Fail_Stress);
			StressLabel_.setString(fail_stress);
			
			
			
			StressSprite.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					((StressSprite.getContentSize().width+3*appDelegate.Retina)+(StressLabel_.getContentSize().width))/2
					- (143*appDelegate.Retina)/2
					,(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-10*appDelegate.Retina));
			StressLabel_.setPosition(CGPoint.ccp(
					StressSprite.getPosition().x+StressSprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-9*appDelegate.Retina- appDelegate.n_Margin_Y));
			popup.addChild(StressLabel_);
			
			
		}
		
		
		
		
		this.addChild(popup,Z.kPop_up.value(),10000);
		
	}
	
	public void Go_Bank(Object sender)
	{
		not_busy();
		removeChildByTag(10000, true);
		audition_ani_bg.setVisible(false);
		enable_btn();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press); //클릭소리 재생
		
		AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
		app.hiddenAd();
		
		//은행 화면으로 이동한다
		BankScene  Bank_Scene = new BankScene();
		Bank_Scene.prevScene  = CompanyAuditionScene.this;
		Bank_Scene.IS_FROM_TOP= true;
		CCDirector.sharedDirector().pushScene(Bank_Scene);
	}

	public void Go_Restaurant(Object sender)
	{
		if (enter_scene==false)
		{
			enter_scene=true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press); //클릭소리 재생
			
			AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
			app.hiddenAd();
			
			try
			{
				//텍스쳐 캐쉬 삭제
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				topstatusLayer.unscheduleAllSelectors();
				animationLayer.unscheduleAllSelectors();
				Event_Layer.unscheduleAllSelectors();
				QuestLayer.unscheduleAllSelectors();
				itemscroll.unscheduleAllSelectors();
				
				removeChild(topstatusLayer, true);
				removeChild(substatusLayer, true);
				removeChild(characterLayer, true);
				removeChild(itemscroll, true);
				removeChild(QuestLayer, true);
				removeChild(animationLayer, true);
				removeChild(questGuideLayer, true);
				removeChild(Event_Layer, true);
				
				unscheduleAllSelectors();
				
				cleanup();
			} catch (Exception npe) {}
			
			//음식점 화면으로 이동한다
			FoodScene Main_Scene = new FoodScene();
			CCDirector.sharedDirector().replaceScene(Main_Scene);			
		}
	}

	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		not_busy();
		unschedule("ClosePopup");
		removeChildByTag(10000, true);
		enable_btn();
			
		if(item_refresh)
		{
			if(FILM_DONE)
			{
				CloseCallback(null);
				AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
				System.out.println("GOCHARTB");
				app.ShowChartBoost();//차트 부스트 노출
				return;
			}
			
			removeChildByTag(1, true);
			
			//아이템을 새로 갱신한다
			Make_Audition_List();
			
			item_refresh = false;
		}
		
		audition_ani_bg.setVisible(false);
		enable_btn();
		
		QuestLayer.IS_BUSY=false;// 퀘스트 체크
	}
	
	public void ClosePopup(float d)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		not_busy();
		unschedule("ClosePopup");
		removeChildByTag(10000, true);
		enable_btn();
			
		if(item_refresh)
		{
			if(FILM_DONE)
			{
				CloseCallback(null);
				return;
			}
			
			removeChildByTag(1, true);
			
			//아이템을 새로 갱신한다
			Make_Audition_List();
			
			item_refresh = false;
		}
		
		audition_ani_bg.setVisible(false);
		enable_btn();
		
		QuestLayer.IS_BUSY=false;//퀘스트 체크
	}
	
	public void ClosePopup_facebook(Object sender)
	{	
		Film_DoneMenuItem.setVisible(true);
		FaceBookMenuItem.setVisible(true);
		
		enable_btn();
		removeChildByTag(10000, true);
	}
	
	public void After_Init_Film()
	{
		AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
		
		String title_tmp="";
		int eventType = -1;
		
		Audition 	aud_info = null;
		Movie 		movie1;
		Movie 		movie2;
		Movie 		movie3;
		Movie 		movie4;
		Movie 		movie5;
		
		//사용자가 보유중인 영화제작정보를 가져온다
		movie1	  = (Movie) app.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		movie2	  = (Movie) app.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		movie3	  = (Movie) app.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		movie4	  = (Movie) app.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		movie5	  = (Movie) app.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		
		XmlResourceParser xml_paser = null;
		
		//전달 받은 파일 정보 코드에따라서 파일을 불러들인다
		if(g_nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_item);	//Audition 정보 파일
		else if(g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_itemg);	//Audition 정보 파일
		else if(g_nowCity == AppDelegate.AREA_CODE.eVENUS)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_itemv);	//Audition 정보 파일
		
		try
		{
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.START_DOCUMENT)
				{
				}
				else if(eventType == XmlPullParser.START_TAG)
				{
					title_tmp = xml_paser.getName();
					
					if("item".equals(title_tmp))
					{
						title_tmp = xml_paser.getName();
						aud_info = new Audition();
						
						while(true)
						{
							title_tmp = xml_paser.getName();
							
							if("dist".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
									{
										if("Romance".equals(xml_paser.getText()))
											aud_info.Cate = AppDelegate.AuditionType.aud_romantic;
										else if("Drama".equals(xml_paser.getText()))
											aud_info.Cate = AppDelegate.AuditionType.aud_drama;
										else if("Horror".equals(xml_paser.getText()))
											aud_info.Cate = AppDelegate.AuditionType.aud_horror;
										else if("Action".equals(xml_paser.getText()))
											aud_info.Cate = AppDelegate.AuditionType.aud_action;
									}
								}
							}
							else if("level".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
										aud_info.Level = xml_paser.getText();
								}
							}
							else if("bar_max".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
										aud_info.zMax = (Integer.parseInt(xml_paser.getText()));
								}
							}
							else if("bar_max".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
										aud_info.zMax = (Integer.parseInt(xml_paser.getText()));
								}
							}
							else if("bar_gap".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
										aud_info.Gap = (Integer.parseInt(xml_paser.getText()));
								}
							}
							else if("bar_val".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.START_TAG)
								{
									if(xml_paser.next()==xml_paser.TEXT)
										aud_info.Val = (Integer.parseInt(xml_paser.getText()));
								}
							}
							else if("item".equals(title_tmp))
							{
								if( xml_paser.getEventType()==xml_paser.END_TAG)
									break;
							}
							
							//다음으로 넘어간다
							xml_paser.next();
						}
						
						if(aud_info.Cate == AppDelegate.AuditionType.aud_romantic && audtion_type==AppDelegate.AuditionType.aud_romantic)
						{
							//로멘틱 영화 점수.. 레벨로 구분해서 점수를 대입시킨다
							if(aud_info.Level.equals("1"))
							{
								movie1.Movie_Audition1.zMax=aud_info.zMax;
								movie1.Movie_Audition1.Gap=aud_info.Gap;
								movie1.Movie_Audition1.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("2"))
							{
								movie1.Movie_Audition2.zMax=aud_info.zMax;
								movie1.Movie_Audition2.Gap=aud_info.Gap;
								movie1.Movie_Audition2.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("3"))
							{
								movie1.Movie_Audition3.zMax=aud_info.zMax;
								movie1.Movie_Audition3.Gap=aud_info.Gap;
								movie1.Movie_Audition3.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("4"))
							{
								movie1.Movie_Audition4.zMax=aud_info.zMax;
								movie1.Movie_Audition4.Gap=aud_info.Gap;
								movie1.Movie_Audition4.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("5"))
							{
								movie1.Movie_Audition5.zMax=aud_info.zMax;
								movie1.Movie_Audition5.Gap=aud_info.Gap;
								movie1.Movie_Audition5.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("6"))
							{
								movie1.Movie_Audition6.zMax=aud_info.zMax;
								movie1.Movie_Audition6.Gap=aud_info.Gap;
								movie1.Movie_Audition6.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("7"))
							{
								movie1.Movie_Audition7.zMax=aud_info.zMax;
								movie1.Movie_Audition7.Gap=aud_info.Gap;
								movie1.Movie_Audition7.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("8"))
							{
								movie1.Movie_Audition8.zMax=aud_info.zMax;
								movie1.Movie_Audition8.Gap=aud_info.Gap;
								movie1.Movie_Audition8.Val=aud_info.Val;
							}
						}
						else if(aud_info.Cate == AppDelegate.AuditionType.aud_drama && audtion_type==AppDelegate.AuditionType.aud_drama)
						{
							//멜로 영화 점수.. 레벨로 구분해서 점수를 대입시킨다
							if(aud_info.Level.equals("1"))
							{
								movie2.Movie_Audition1.zMax=aud_info.zMax;
								movie2.Movie_Audition1.Gap=aud_info.Gap;
								movie2.Movie_Audition1.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("2"))
							{
								movie2.Movie_Audition2.zMax=aud_info.zMax;
								movie2.Movie_Audition2.Gap=aud_info.Gap;
								movie2.Movie_Audition2.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("3"))
							{
								movie2.Movie_Audition3.zMax=aud_info.zMax;
								movie2.Movie_Audition3.Gap=aud_info.Gap;
								movie2.Movie_Audition3.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("4"))
							{
								movie2.Movie_Audition4.zMax=aud_info.zMax;
								movie2.Movie_Audition4.Gap=aud_info.Gap;
								movie2.Movie_Audition4.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("5"))
							{
								movie2.Movie_Audition5.zMax=aud_info.zMax;
								movie2.Movie_Audition5.Gap=aud_info.Gap;
								movie2.Movie_Audition5.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("6"))
							{
								movie2.Movie_Audition6.zMax=aud_info.zMax;
								movie2.Movie_Audition6.Gap=aud_info.Gap;
								movie2.Movie_Audition6.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("7"))
							{
								movie2.Movie_Audition7.zMax=aud_info.zMax;
								movie2.Movie_Audition7.Gap=aud_info.Gap;
								movie2.Movie_Audition7.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("8"))
							{
								movie2.Movie_Audition8.zMax=aud_info.zMax;
								movie2.Movie_Audition8.Gap=aud_info.Gap;
								movie2.Movie_Audition8.Val=aud_info.Val;
							}
						}
						else if(aud_info.Cate == AppDelegate.AuditionType.aud_horror && audtion_type==AppDelegate.AuditionType.aud_horror)
						{
							//공포 영화 점수.. 레벨로 구분해서 점수를 대입시킨다
							if(aud_info.Level.equals("1"))
							{
								movie3.Movie_Audition1.zMax=aud_info.zMax;
								movie3.Movie_Audition1.Gap=aud_info.Gap;
								movie3.Movie_Audition1.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("2"))
							{
								movie3.Movie_Audition2.zMax=aud_info.zMax;
								movie3.Movie_Audition2.Gap=aud_info.Gap;
								movie3.Movie_Audition2.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("3"))
							{
								movie3.Movie_Audition3.zMax=aud_info.zMax;
								movie3.Movie_Audition3.Gap=aud_info.Gap;
								movie3.Movie_Audition3.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("4"))
							{
								movie3.Movie_Audition4.zMax=aud_info.zMax;
								movie3.Movie_Audition4.Gap=aud_info.Gap;
								movie3.Movie_Audition4.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("5"))
							{
								movie3.Movie_Audition5.zMax=aud_info.zMax;
								movie3.Movie_Audition5.Gap=aud_info.Gap;
								movie3.Movie_Audition5.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("6"))
							{
								movie3.Movie_Audition6.zMax=aud_info.zMax;
								movie3.Movie_Audition6.Gap=aud_info.Gap;
								movie3.Movie_Audition6.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("7"))
							{
								movie3.Movie_Audition7.zMax=aud_info.zMax;
								movie3.Movie_Audition7.Gap=aud_info.Gap;
								movie3.Movie_Audition7.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("8"))
							{
								movie3.Movie_Audition8.zMax=aud_info.zMax;
								movie3.Movie_Audition8.Gap=aud_info.Gap;
								movie3.Movie_Audition8.Val=aud_info.Val;
							}
						}
						else if(aud_info.Cate == AppDelegate.AuditionType.aud_action && audtion_type==AppDelegate.AuditionType.aud_action)
						{
							//액션 영화 점수.. 레벨로 구분해서 점수를 대입시킨다
							if(aud_info.Level.equals("1"))
							{
								movie4.Movie_Audition1.zMax=aud_info.zMax;
								movie4.Movie_Audition1.Gap=aud_info.Gap;
								movie4.Movie_Audition1.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("2"))
							{
								movie4.Movie_Audition2.zMax=aud_info.zMax;
								movie4.Movie_Audition2.Gap=aud_info.Gap;
								movie4.Movie_Audition2.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("3"))
							{
								movie4.Movie_Audition3.zMax=aud_info.zMax;
								movie4.Movie_Audition3.Gap=aud_info.Gap;
								movie4.Movie_Audition3.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("4"))
							{
								movie4.Movie_Audition4.zMax=aud_info.zMax;
								movie4.Movie_Audition4.Gap=aud_info.Gap;
								movie4.Movie_Audition4.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("5"))
							{
								movie4.Movie_Audition5.zMax=aud_info.zMax;
								movie4.Movie_Audition5.Gap=aud_info.Gap;
								movie4.Movie_Audition5.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("6"))
							{
								movie4.Movie_Audition6.zMax=aud_info.zMax;
								movie4.Movie_Audition6.Gap=aud_info.Gap;
								movie4.Movie_Audition6.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("7"))
							{
								movie4.Movie_Audition7.zMax=aud_info.zMax;
								movie4.Movie_Audition7.Gap=aud_info.Gap;
								movie4.Movie_Audition7.Val=aud_info.Val;
							}
							
							if(aud_info.Level.equals("8"))
							{
								movie4.Movie_Audition8.zMax=aud_info.zMax;
								movie4.Movie_Audition8.Gap=aud_info.Gap;
								movie4.Movie_Audition8.Val=aud_info.Val;
							}
						}
					}
				}
				eventType = xml_paser.next();
			}
		} catch (Exception npe) {
		} finally {
			if (xml_paser != null) xml_paser.close();
			
		}
	}
	
	public void enable_btn()
	{		
		if(QuestLayer!= null)QuestLayer.IS_BUSY=false;
		
		if (questGuideLayer != null) {
			questGuideLayer.ShowGuide();
		}
		
		if(auditionMenu!= null)auditionMenu.setIsTouchEnabled(true);
		if(CloseMenu!= null)CloseMenu.setIsTouchEnabled(true);
		if(itemscroll!= null)itemscroll.setIsTouchEnabled(true);
		if(characterLayer!= null) characterLayer.setIsTouchEnabled(true);
		if(characterLayer.HompiMenu!= null)characterLayer.HompiMenu.setIsTouchEnabled(true);
				
		if(topstatusLayer!= null)topstatusLayer.enableMenuBtn();
	}
	
	public void disable_btn()
	{		
		if(QuestLayer!= null)QuestLayer.IS_BUSY=true;
		
		if (questGuideLayer != null) {
			questGuideLayer.HiddenGuide();
		}
		
		if(auditionMenu!= null)auditionMenu.setIsTouchEnabled(false);
		if(CloseMenu!= null)CloseMenu.setIsTouchEnabled(false);
		if(itemscroll!= null)itemscroll.setIsTouchEnabled(false);
		if(characterLayer!= null) characterLayer.setIsTouchEnabled(false);
		if(characterLayer.HompiMenu!= null)characterLayer.HompiMenu.setIsTouchEnabled(false);
				
		if(topstatusLayer!= null)topstatusLayer.disableMenuBtn();
	}
	
	public void Do_Film()
	{
		Event_Layer.Event_Start(NowAudition);
	}

    public void Update_Film() {

        Activity activity = org.cocos2d.nodes.CCDirector.sharedDirector().getActivity();
        SoundEngine.sharedEngine().playEffect(activity, R.raw.film);

        characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);

        AppDelegate app = (AppDelegate) (org.cocos2d.nodes.CCDirector.sharedDirector().getActivity().getApplication());
        // 에너지 다운
        int num = Integer.parseInt(app.s_status.St_Energy);
        int do_energy = Integer.parseInt(NowAudition.Do_Energy);
        num -= do_energy;
        app.s_status.St_Energy = String.valueOf(num);
        topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.DOWN);

        Ani_Item aniItem3 = new Ani_Item();
        aniItem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
        aniItem3.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        aniItem3.update_type = AppDelegate.UpdateType.DOWN;
        aniItem3.IS_IMG_ANI = false;
        aniItem3.After_Val = do_energy;
        animationLayer.GoAnimation(aniItem3);

        // 스타업
        num = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
        num += Integer.parseInt(NowAudition.Do_Star);
        app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(num));

        // 코인업
        num = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
        num += Integer.parseInt(NowAudition.Do_Coin);
        app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(num));

        Ani_Item aniItem = new Ani_Item();
        aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
        aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        aniItem.StartX = 90.0f * app.Retina;
        aniItem.StartY = 165.0f * app.Retina;
        aniItem.during_time = 0.4f;
        aniItem.update_type = AppDelegate.UpdateType.UP;
        aniItem.IS_IMG_ANI = true;
        aniItem.After_Val = Integer.parseInt(NowAudition.Do_Star);
        animationLayer.GoAnimation(aniItem);

        Ani_Item aniItem2 = new Ani_Item();
        aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
        aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        aniItem2.StartX = 130.0f * app.Retina;
        aniItem2.StartY = 165.0f * app.Retina;
        aniItem2.during_time = 0.6f;
        aniItem2.update_type = AppDelegate.UpdateType.UP;
        aniItem2.IS_IMG_ANI = true;
        aniItem2.After_Val = Integer.parseInt(NowAudition.Do_Coin);
        animationLayer.GoAnimation(aniItem2);

        //  업데이트된 데이타를 다시 그래프에 업데이트한다.
        // quest processing
        app.s_status.Quest_Movie_Money += Integer.parseInt(NowAudition.Do_Coin);
        if (app.s_status.Quest_Movie_Money >= app.MOVIE_MONEY_MAX) app.DoneTriger("quest_movie_money");
        audition_graph(DoFilmMenuItem, NowAudition, DoFilmMenuItem.getContentSize().width / 2, 11f, true);
        app.DoneTriger("quest6");
        app.data_save_witout_network(false);
    }
	
}
