package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Movie_Title;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

/**
 * Scene for picking auditions. It shows a loading sprite until DoneLoading runs, then builds the
 * list and starts the quest guide.
 */
public class CompanyAuditionScene extends CCScene {
	
	public CCSprite PreArrowSprite_d, PreArrowSprite_n, PreArrowSprite_c;
	public CCSprite NextArrowSprite_d, NextArrowSprite_n, NextArrowSprite_c;
	public boolean isLoading;
	public CCSprite LoadingSprite;
	public QuestCheckLayer QuestLayer;
	public QuestGuideLayer questGuideLayer;

	/**
	 * Selects which movie slot and title list Make_Audition_Title_Init uses. If it matches no
	 * branch, the method does nothing.
	 */
	AppDelegate.AuditionType audtion_type;

	/**
	 * Sets exactly one of the _d, _n and _c sprites visible on each side. arrow_type picks _d or
	 * _n per side: AT_LEFT gives Pre _d and Next _n, AT_RIGHT the reverse, AT_MIDDLE both _n and
	 * AT_NONE both _d. scroll_left then puts Pre on _c, and scroll_right puts Next on _c. Any
	 * other value of either argument leaves all six sprites as they were.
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
	
	public void DoneLoading(float d)
	{		
		// Drops cached textures nothing references any more before the audition list adds its own.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// isLoading turns true once loading is done, so this block runs only once even if the
		// scheduled callback fires again before the unschedule takes effect.
		if(isLoading == false)
		{
			LoadingSprite.setVisible(false);
			isLoading = true;
			enable_btn();
			// Buttons are enabled before the list is built. The quest loop and guide start only
			// after both.
			Make_Audition_List();
			
			// Stops further scheduled calls, since this method is only needed once per scene load.
			unschedule("DoneLoading");
			
			AppDelegate tmp = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			tmp.hiddenAd();
			
			QuestLayer.Go_Roop();
			questGuideLayer.StartGuide();
		}
	}

	/**
	 * Gives the current genre's movie slot a title and eight audition titles, but only if the slot
	 * has none yet. Genre slots take a random entry from their own list, and the server slot takes
	 * the entry for the device language.
	 */
	public void Make_Audition_Title_Init()
	{
		int t_index;
		
		AppDelegate tmp = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if(audtion_type == AppDelegate.AuditionType.aud_romantic)
		{
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
			
			// The title is picked again if the flag was never set or the first audition title is
			// still null, which also repairs a half-filled movie.
			if(romantic_movie.IS_INIT_TITLE == false || romantic_movie.Movie_Audition1.sTitle == null)
			{
				double r_num = Math.random();
				int n_r_num = (int)(r_num*10000);
				int total_cnt = tmp.s_status.Movie1_Title_List.size();
				// n_r_num lies in 0..9999, so the index is always within the list, e.g. 0.73421
				// gives 7342 and, with 6 titles, 7342 % 6 = 4. An empty title list throws
				// ArithmeticException here.
				t_index = n_r_num%total_cnt;
				
				Movie_Title m_title = tmp.s_status.Movie1_Title_List.get(t_index);
				// The count is raised before the title is built, so the first pick shows the bare
				// title and a repeat pick shows "Title 2", "Title 3" and so on. This changes the
				// shared list entry, not a copy.
				m_title.Mt_Cnt++;
				String tmp_title;
				
				// Mt_Title, lower-cased, must match a string resource name. If it doesn't,
				// getIdentifier returns 0 and getString throws Resources.NotFoundException.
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
				
				// Marks the slot so later visits keep this title. Clearing IS_FILM_DONE makes the
				// newly titled movie count as not yet filmed.
				romantic_movie.IS_INIT_TITLE = true;
				romantic_movie.IS_FILM_DONE = false;
			}
		}
		else if(audtion_type == AppDelegate.AuditionType.aud_drama)
		{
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
			Movie romantic_movie = (Movie) tmp.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
			
			// Unlike the genre slots, this checks only the flag, so a set flag keeps whatever
			// audition titles are already stored.
			if(romantic_movie.IS_INIT_TITLE == false)
			{
				Movie_Title m_title = null;
				String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
				Movie_Title default_mt_info = null;
				
				// Use the title in the device language, falling back to English
				boolean is_init = false;
				for(int i=0;i<tmp.s_status.server_Title_List.size();i++)
				{
					Movie_Title mt_info_temp = tmp.s_status.server_Title_List.get(i);
					
					// The "en" entry is only recorded if it comes before a language match. That is
					// fine, because a match makes the fallback unused.
					if(mt_info_temp.lang.equals("en")) default_mt_info = mt_info_temp;
					
					if(lan.equals(mt_info_temp.lang))
					{
						m_title = mt_info_temp;
						is_init = true;
						break;
					}
				}
				
				// Without a language match and without an "en" entry, m_title stays null and the
				// next line throws NullPointerException.
				if(is_init == false)
				{
					m_title = default_mt_info;
				}
				
				// Server titles are used as given, with no resource lookup and no repeat-count
				// suffix.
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

}
