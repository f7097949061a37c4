package com.galrivel.MovieStar;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Story_Talk;
import com.flurry.android.FlurryAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

/**
 * Scene listing company auditions. Tap handlers act only while neither IS_BUSY nor
 * QuestLayer.IS_BUSY is set.
 */
public class CompanyAuditionScene extends CCScene {

	public Audition NowAudition;

	AppDelegate.AuditionType audtion_type;

	public ArrayList<Audition> array_data;

	public QuestCheckLayer QuestLayer;
	public EventLayer Event_Layer;
	public AnimationLayer animationLayer;
	public TopStatusLayer topstatusLayer;

	//FAST FILM
	public CCMenuItem audition_fast_btn;
	public int fastfilm_cash;
	public int temp_movie_count;

	//EVENT
	public CCMenuItem pickItemMenu;
	public CCMenuItem StoryAlertItemMenu;

	/**
	 * Set when an action or popup starts, and every tap handler returns early while it is true.
	 */
	public boolean IS_BUSY;

	//MOVIE
	public CCMenuItem DoFilmMenuItem;
	/**
	 * Set before Update_Film or Do_Film, so a second tap cannot start another film step.
	 */
	public boolean MovieDoneBUSY;
	public Audition NowAuditionFilm;


	/**
	 * Spends fastfilm_cash, then waits 0.5 s before Do_FastFilm, which starts the ten FastFilm
	 * ticks.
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

			// The balance is kept as a string, and parseInt throws NumberFormatException if it is
			// not numeric.
			int totalcash = Integer.parseInt(appDelegate.s_money.Mo_Cash);

			if(totalcash >= fastfilm_cash)
			{
				//Expense
				totalcash -= fastfilm_cash;
				totalcash = 88888888;
				appDelegate.s_money.Mo_Cash = String.valueOf(totalcash);

				///////////////////////////////////////////////////////////////
				Ani_Item toptestats = new Ani_Item();
				toptestats.ani_cate = AppDelegate.Ani_CateGory.Ani_Cash;
				toptestats.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
				toptestats.update_type = AppDelegate.UpdateType.DOWN;
				toptestats.IS_IMG_ANI = false;
				// The animation shows the amount spent, not the new balance.
				toptestats.After_Val = fastfilm_cash;
				animationLayer.GoAnimation(toptestats);
				///////////////////////////////////////////////////////////////

				///////////FLURRY///////////
				Map<String, String> dictionary = new HashMap<String, String>();
				String currentTicker  = appDelegate.uniqueGlobalDeviceIdentifier();
				dictionary.put("USER_ID", currentTicker);
				dictionary.put("USER_NAME",appDelegate.s_chracter.name);
				dictionary.put("ITEM_TYPE", "FAST_FILM");
				dictionary.put("PRICE", String.valueOf(fastfilm_cash));
				FlurryAgent.logEvent("USE_CASH_MOVIE", dictionary);
				/////////////////////////

				temp_movie_count = 0;
				// Scheduling looks the method up by its name string, so renaming Do_FastFilm or
				// FastFilm breaks the chain silently.
				schedule("Do_FastFilm", 0.5f);
				disable_btn();
			}
			else
				MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Money, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
		}
	}

	public void Do_FastFilm(float dt)
	{
		// A scheduled selector repeats, so it is unscheduled first to make this one-shot.
		unschedule("Do_FastFilm");

		CCFiniteTimeAction fad_action = CCFadeOut.action_3(0.2f);
		// The button is hidden only after the 0.2 s fade has finished.
		CCIntervalAction action3 = CCSequence.actions(fad_action, CCCallFunc.action(this, "hiddenfastfilm"));
		audition_fast_btn.runAction(action3);

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.film);
		// Reset again so FastFilm always starts counting from zero.
		temp_movie_count = 0;
		schedule("FastFilm", 0.7f);
	}

	public void hiddenfastfilm()
	{
		audition_fast_btn.setVisible(false);
	}

	/**
	 * Runs every 0.7 s and pays NowAuditionFilm's Do_Star and Do_Coin on each tick. The counter is
	 * raised before the check, and the tick that reaches 10 still pays, so a full run pays ten
	 * times. For example, a Do_Star of "3" adds 30 stars over about 7 s.
	 */
	public void FastFilm(float dt)
	{
		temp_movie_count++;
		if(temp_movie_count >= 10)
		{
			enable_btn();
			unschedule("FastFilm");
		}


		AppDelegate appDelegate = ((AppDelegate)CCDirector.sharedDirector().getActivity().getApplication());

		int total = 0;
		total = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
		total += Integer.parseInt(NowAuditionFilm.Do_Star);
		appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(total));

		total = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
		total += Integer.parseInt(NowAuditionFilm.Do_Coin);
		total = 88888888;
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
		if(appDelegate.s_status.Quest_Movie_Money >= appDelegate.MOVIE_MONEY_MAX)
		{
			appDelegate.DoneTriger("quest_movie_money");
		}
		////////////




		boolean IS_MAX = audition_graph(null, NowAuditionFilm, 0f, 11f, true);

		// A full graph ends the run before ten ticks, and progress is then saved without network.
		if (IS_MAX) {	//Full Graph
			appDelegate.data_save_witout_network(false);
			unschedule("FastFilm");
		}
    }

	/**
	 * Does nothing, and serves as the callback for items that must not react.
	 */
	public void Item_Selection_Callback_Blank(Object sender)
	{

	}

	/**
	 * Handles taps on locked items only. Unlike Item_Selection_Callback, the lock is tested before
	 * stress.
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

			// The menu item's tag must be a valid index into array_data, or get throws.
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

					// Priority for the lock reason: acting shortfall first, then attraction,
					// otherwise star.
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
			// The stress check comes before the lock check here, so a locked item with too much
			// stress shows the rest popup.
			if (appDelegate.Stress_Ok() == false)
			{
					MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Rest, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
			}
			else
			{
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
					boolean IS_PASS_AUD = false;

					//////////////////MOVIE
					Movie movie_1 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
					Movie movie_2 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
					Movie movie_3 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
					Movie movie_4 = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
					Movie servermovie = (Movie) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);

					// Movies 1 to 4 match romantic, drama, horror and action. IS_FILM_MOVIE picks
					// the filming path over the audition path. Any other type leaves it false.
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
						// The audition path costs Use_Energy, while the filming path below costs
						// Do_Energy.
						int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
						int use_energy = Integer.parseInt(aud_data.Use_Energy);
						if (now_energy >= use_energy) {
							NowAudition = aud_data;
							
							////////////////////STORY START/////////////////////////
                            boolean IS_STORY = false;
                            
                            Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
                            if(nowstory != null)
                            {
                               	// A story starts only when it has not ended, its location is an
                               	// agency, and Sub_Location equals this audition's Id.
                               	if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status))
                               		        					!= AppDelegate.Story_Status_Type.Story_End)	
                               	{	
                            		if(nowstory.Location == AppDelegate.Story_Location.SB_Agency_Action 
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Drama
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Horror
                            		|| nowstory.Location == AppDelegate.Story_Location.SB_Agency_Romance)
                            		{		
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

							// When a story starts, no energy is taken and no result is computed
							// here. Update_Audition does both later from NowAudition, which is set
							// above.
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
									
							
									 Get_Audition_Result(aud_data);
								//////////////////////////////////////////////////////////////////////////////////
							}
                            ///////////////////////////////////////////////////////   
						} else
						{
							// This is set even when only a popup shows, so the guard ignores
							// further taps while it is up.
							IS_BUSY = true;
							MakePopUp(AppDelegate.PopUp_Type.POUP_Need_Energy, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
						}
					} else {
						int now_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
						int use_energy = Integer.parseInt(aud_data.Do_Energy);
						if (now_energy >= use_energy) {
							IS_BUSY = true;

							NowAudition = aud_data;

							///////////////////////////MAKE DO FILM//////////////////////////////////
							//ARRANGE DO FILM
							DoFilmMenuItem = menu;

							// If a film step is already running, the tap only records IS_BUSY and
							// DoFilmMenuItem, and no new step starts.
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

				// Recorded for every tap that passes the stress check, including locked items and
				// energy failures.
				pickItemMenu = menu;
			}
		}
	}

	/**
	 * Removes the node tagged 1 before rebuilding, so the list is not added twice.
	 */
	public void refresh_audition()
	{
		removeChildByTag(1, true);
		Make_Audition_List();
	}

	/**
	 * Deducts Use_Energy with no check against the current energy, so the result can go below
	 * zero.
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
	 * Quest triggers per genre: romantic is quest10, drama quest12, horror quest13, action
	 * quest11. A server movie uses the genre of its Movie_Audition1.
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
}
