package com.galrivel.MovieStar;

import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Movie_Title;
import com.galrivel.MovieStar.data.Story_Talk;
import java.util.ArrayList;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Agency audition screen. Make_Audition_List builds one scrollable card per audition for the movie
 * picked by audtion_type. A card is either a full audition entry or, once that movie is filmed, a
 * single filming-progress entry.
 */
public class CompanyAuditionScene extends CCScene {
	public boolean IS_PASS100;
	public int buff_coin;
	public int buff_star;
	public int fastfilm_cash;
	public int Done_Star_Number;
	public int Done_reward_star;
	public int Done_reward_star_min;
	public int Done_reward_star_max;
	public int Done_reward_coin;
	public int Done_reward_cash;
	public int Done_reward_thropy;
	/**
	 * Z order for children of this scene. Higher values draw on top.
	 */
	public enum Z {
		kBg(0),
		kScroll(1),
		kNormal(2),
		kAni(3),
		kAni_up(4),
		kPop_up(5),
		kLoading(6);
		
		private final int value;
		public int value() { return value; }
		Z(int v) { value = v; }
	}
	public boolean IS_BUSY;
	public CCSprite AuditionBar;
	public CCLabelAtlas CashLabel_2;
	public ItemScrollLayer2 itemscroll;               //오디션 리스트를 표시하기 위한 스크롤
	
	public String Film_Movie_Title;
	public String Film_Movie_Role;
	
	/* Agency */
	public boolean IS_PASS;
	
	public float ani_adjust_rate;
	
	public ArrayList<Audition> array_data;
	/**
	 * Selects which movie's auditions are listed. A value matching none of the five leaves the
	 * list empty.
	 */
	AppDelegate.AuditionType audtion_type;
	public Audition NowAudition;
	public Audition NowAuditionFilm;
	
	public AppDelegate.Aud_Pass_Fail_Ani now_type;
	
	public CCMenuItem StoryAlertItemMenu;
	
	public boolean MORE_NEED_ACTING;
	
	public int audition_ani_x_position;
	
	public CCMenu auditionMenu;
	public CCMenuItem audition_fast_btn;
	
	/* 오디션 리스트 생성 */
	public void Make_Audition_List()
	{
		// Resets all per-list state before rebuilding. audtion_type and array_data must be set
		// before this call.
		final AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		IS_BUSY = false;
		// Default fast-film price. It equals the floor the price calculation below can never go
		// under.
		fastfilm_cash = 1;
		NowAudition = null;
		now_type = AppDelegate.Aud_Pass_Fail_Ani.TypeB;
		MORE_NEED_ACTING = false;
		IS_PASS = false;
		// The int cast applies to Retina before the multiply, so only its whole part scales the
		// offset. Retina 2.0 gives 396.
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
		this.Make_Audition_Title_Init(); // 페이지 Title 전시
		// array_data must already exist. It is cleared and refilled on every call, and its indexes
		// become the card and button tags.
		array_data.clear();
		if(audtion_type == AppDelegate.AuditionType.aud_romantic)
		{
			Movie movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			// Until the movie is filmed its title is hidden as one '?' per character. A
			// five-character title shows as "?????". String.format turns a null title into "null",
			// which would show as "????".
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
			// A filmed movie lists only the audition named by Pass_Aud. If Pass_Aud matches none
			// of the eight, the list stays empty. An unfilmed movie lists all eight in order, so
			// the list index equals audition number minus one.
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
			Movie servermovie = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			// The server movie title is always shown in clear, filmed or not.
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
			// For the server movie, the genre icon comes from the category of its first audition,
			// not from audtion_type.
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
		
		// Removes the previous title label first, so repeated calls do not stack titles under tag
		// 333.
		removeChildByTag(333, true);
		// Font size is (font_adjust + 13) * Retina. font_adjust 0 at Retina 2 gives 26.
		// font_adjust must be an integer string or parseInt throws.
		CCLabel TitleLabel1 = CCLabel.makeLabel(title, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
		TitleLabel1.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
		// Placed from FilmSprite's position and width, so FilmSprite must be positioned before
		// this line. The x also has n_Margin_X subtracted before going through appDelegate.ccp.
		TitleLabel1.setPosition(appDelegate.ccp(3.f*appDelegate.Retina+(FilmSprite.getPosition().x+FilmSprite.getContentSize().width)-appDelegate.n_Margin_X, 238.f*appDelegate.Retina));
		addChild(TitleLabel1, Z.kNormal.value(), 333);
		
		Film_Movie_Title = title;
		
		// Reset here and incremented once per locked card below, so after the call it counts the
		// locked cards in this list only.
		appDelegate.agency_lock_num = 0;

		// 리스트를 저장하기 위한 Array 선언
		ArrayList<CCMenuItem> array = new ArrayList<CCMenuItem>();
		for(int i=0; i<array_data.size(); i++)
		{
			Audition aud_info = (Audition)array_data.get(i);
			// Stats are read as strings and parsed on every pass. Any non-numeric value, including
			// the Req_ fields, throws NumberFormatException.
			int now_star        = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
			int item_star       = Integer.parseInt(aud_info.Req_Star);
			int now_acting    =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting));
			int item_acting   =  Integer.parseInt(aud_info.Req_Action);
			int now_attraction    =  Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction));
			int item_attraction   =  Integer.parseInt(aud_info.Req_Attraction);
			// Cleared before the stat check, so an audition the player now qualifies for does not
			// stay locked from an earlier build.
			aud_info.IS_LOCK = false;
			
			boolean IS_PASS_AUD = false;
			Movie movie_1 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			Movie movie_2 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
			Movie movie_3 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
			Movie movie_4 = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
			Movie servermovie = (Movie)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			
			// IS_PASS_AUD depends only on audtion_type, so it is the same for every card in this
			// list. appDelegate.audition_pass keeps that value. It is left untouched when the list
			// is empty.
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
			if(!IS_PASS_AUD)
			{
				xMenuItem = appDelegate.item(aud_info.Item_Img, aud_info.Item_Img_t, this, "Item_Selection_Callback_Lock_Message");
				
				// The title text is the string resource whose name is sTitle in lower case. If no
				// such resource exists, getIdentifier returns 0 and getString throws
				// Resources.NotFoundException.
				int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(aud_info.sTitle.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
				CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				TitleLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				TitleLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				TitleLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 59.f*appDelegate.Retina));
				xMenuItem.addChild(TitleLabel);
				
				// With a nonzero pass buff the card shows "+ N%" at the right edge and
				// "label:ratio " just left of it, for example "+ 10%". RatioLabel is placed first
				// because RatioLabel2's x is taken from it. Without a buff one label shows
				// "label:ratio%".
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
				
				 CCLabel PASSLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.pass), CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))+13)*appDelegate.Retina);
				 PASSLabel.setColor(ccColor3B.ccc3(50, 50, 50));
				 PASSLabel.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				 PASSLabel.setPosition(CGPoint.ccp(10.f*appDelegate.Retina, 30.f*appDelegate.Retina));
				 xMenuItem.addChild(PASSLabel);
				
				CCSprite StarTextSprite2 = appDelegate.sprite("icon_star.png");
				StarTextSprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				StarTextSprite2.setPosition(CGPoint.ccp(50.f*appDelegate.Retina, 33.f*appDelegate.Retina));
				xMenuItem.addChild(StarTextSprite2);

				// The default alpha format is saved once, then set to ARGB_8888 only around each
				// atlas label creation and restored at once. Other textures loaded in between keep
				// the previous format. Every later label in this card reuses currentFormat.
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);				
				CCLabelAtlas StarLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				String pass_star = String.format("+%s", aud_info.Pass_Star);
				StarLabel_2.setString(pass_star);
				StarLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				// Each element in this row is placed right after the previous one's right edge.
				// The star label gets its text before its width is read, and the coin icon and
				// coin label must follow in this order.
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
				
				CCMenuItem audition_btn = appDelegate.item("btn_audition_n.png", "btn_audition_c.png", this, "Item_Selection_Callback");
				// The button tag is the index into array_data, and the card gets the same tag
				// below. The callbacks rely on this index to find the audition.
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
				EnergySprite.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1 + EnergySprite.getContentSize().width+3*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2, 7*appDelegate.Retina));
				EnergyLabel_.setPosition(CGPoint.ccp(btn_left+btn_right/2-(1 + EnergySprite.getContentSize().width+3*appDelegate.Retina+EnergyLabel_.getContentSize().width+6*appDelegate.Retina)/2 +EnergySprite.getContentSize().width+3*appDelegate.Retina, 9*appDelegate.Retina));
				
				// auditionMenu is overwritten for every card. After the loop it refers only to the
				// last card's menu.
				auditionMenu = CCMenu.menu(audition_btn);
				auditionMenu.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				auditionMenu.setPosition(CGPoint.ccp(230.f*appDelegate.Retina, 27.f*appDelegate.Retina));
				xMenuItem.addChild(auditionMenu);
									
				// 락일 경우
				if(now_star < item_star || now_acting < item_acting || now_attraction < item_attraction)
				{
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
					
					// Each requirement number is red only for the stat that falls short and black
					// for the rest. The player sees which stat blocks the audition.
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
					// Left edge of the centred row. Example: a 300-wide card with z_width 120
					// starts at 90.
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
				// The alert appears only while the story is not at Story_End and the current story
				// step is located at one of the four agency genres. It goes only on the card whose
				// Id equals the story's Sub_Location.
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

							CCAnimation StoryAlertAnim = CCAnimation.animation("aniName");
							// The frames are added once with the current default pixel format. If
							// that throws, the same frames are added again with ARGB_8888 and the
							// previous format is restored afterwards. Movie City and Venus use the
							// same frame files. Any other area adds no frames.
							try
							{
								if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
								{
									if(appDelegate.Retina>1.f)
									{
										// replaceAll takes a regex, so ".png" matches any
										// character followed by "png". With these literal names
										// the only match is the suffix, so "Story_Alert2.png"
										// becomes "Story_Alert2-hd.png". The -hd files are used
										// whenever Retina is above 1.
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
							// Two frames over 0.7 seconds, repeated forever. true restores the
							// original frame when each cycle ends.
							CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
							CCRepeatForever StoryAlertAnim_final = CCRepeatForever.action(StoryAlertAnimAction);
							animatingStoryAlert.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width-animatingStoryAlert.getContentSize().width*1.5f, xMenuItem.getContentSize().height-animatingStoryAlert.getContentSize().height-15.f*appDelegate.Retina));
							// Z order and tag 2000 keep the alert above the card's other children
							// and let it be found by tag.
							xMenuItem.addChild(animatingStoryAlert, 2000, 2000);
							animatingStoryAlert.runAction(StoryAlertAnim_final);
							
							// Remembers which card carries the story alert. It keeps its previous
							// value when no card matches.
							StoryAlertItemMenu = xMenuItem;
						}
					}
				}
			}
			// 페스 성공시 - 블랭크 리스트 아이템
			else
			{
				// The filmed audition shown as the progress card. Since a filmed movie lists only
				// one audition, this is that single entry.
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
				
				CCSprite BgBarSprite = appDelegate.sprite("agency_bar_bg.png");
				BgBarSprite.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				BgBarSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2 - BgBarSprite.getContentSize().width/2, 10.f*appDelegate.Retina));
				xMenuItem.addChild(BgBarSprite);
				
				AuditionBar = appDelegate.sprite("agency_bar.png");
				AuditionBar.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				AuditionBar.setPosition(CGPoint.ccp(1.f*appDelegate.Retina, 0.2f*appDelegate.Retina));
				BgBarSprite.addChild(AuditionBar);
				// Progress bar width is Val/zMax, computed as a float division. Val 30 with zMax
				// 120 draws a quarter bar. zMax 0 gives Infinity or NaN rather than an exception.
				AuditionBar.setScaleX((float)aud_info.Val/aud_info.zMax);
				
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
				
				audition_fast_btn = appDelegate.item("btn_fast_film_n.png", "btn_fast_film_c.png", this, "Go_FastFilm");
				CCSprite EnergySprite2 = appDelegate.sprite("agency_icon_energy.png");
				EnergySprite2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				audition_fast_btn.addChild(EnergySprite2);
				
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				CCLabelAtlas EnergyLabel_2 = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+'); 
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
				EnergyLabel_2.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				// The fast-film button always shows an energy cost of 0. Its cost is shown as cash
				// instead.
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
				
				// Fast-film price is the remaining progress, counted in Gap steps, times the
				// energy of one film run, at 90 percent. It is floored at 1 and then truncated to
				// int. Example: zMax 100, Val 40, Gap 10, Do_Energy "5" gives 60/10*5*0.9 = 27
				// cash. Do_Energy must parse as an integer or parseInt throws.
				float cash_temp = ((aud_info.zMax - aud_info.Val)/aud_info.Gap*Integer.parseInt(aud_info.Do_Energy))/1*0.9f;
				if(cash_temp < 1)
					cash_temp = 1;
				fastfilm_cash = (int)cash_temp;
				CashLabel_2.setString(String.valueOf(fastfilm_cash));
				audition_fast_btn.addChild(CashLabel_2);
				//스프라이트 정렬 왼쪽부터 중앙정렬
				// 상대좌표 설정을 위한 offset 선언
				float btn_left3 = audition_fast_btn.getContentSize().width - CashSprite2.getContentSize().width-60*appDelegate.Retina;
				float btn_right3 =audition_fast_btn.getContentSize().width - btn_left2;
				CashSprite2.setPosition(CGPoint.ccp(btn_left3+btn_right3/2-(1*appDelegate.Retina + CashSprite2.getContentSize().width+2*appDelegate.Retina+CashLabel_2.getContentSize().width+14*appDelegate.Retina)/2,audition_fast_btn.getContentSize().height /2 - CashSprite2.getContentSize().height /2));
				CashLabel_2.setPosition(CGPoint.ccp(btn_left3+btn_right3/2-(1*appDelegate.Retina + CashSprite2.getContentSize().width+2*appDelegate.Retina+CashLabel_2.getContentSize().width+14*appDelegate.Retina)/2 +CashSprite2.getContentSize().width+2*appDelegate.Retina, audition_fast_btn.getContentSize().height /2 - CashLabel_2.getContentSize().height /2));

				CCMenu fastfilmMenu = CCMenu.menu(audition_fast_btn);
				fastfilmMenu.setAnchorPoint(CGPoint.ccp(0.f, 0.f));
				// The negative y places the fast-film button below the card's origin.
				fastfilmMenu.setPosition(CGPoint.ccp(120.f*appDelegate.Retina, -24.f*appDelegate.Retina));
				xMenuItem.addChild(fastfilmMenu);
			}		
			
			// Card tag equals the index into array_data, matching its button's tag.
			xMenuItem.setTag(i);
			array.add(xMenuItem);
		}
		
		// 아이템 스크롤 링크드 리스트 연결
		itemscroll = ItemScrollLayer2.MakeScroll(array, CGRect.make(14*appDelegate.Retina,94*appDelegate.Retina, 295*appDelegate.Retina, 214*appDelegate.Retina), "VER","Agency");
		// 리스트 시작
		itemscroll.setAnchorPoint(CGPoint.ccp(0,0));
		itemscroll.setPosition(appDelegate.ccp(0, 0));			

		// The scroll layer is added under tag 1 at the scroll z level, below normal sprites.
		addChild(itemscroll, Z.kScroll.value(), 1);
				
		// With one card or none there is nothing to scroll, so no arrows are shown. Otherwise the
		// arrow state starts at AT_LEFT.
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
}
