package com.galrivel.MovieStar;

import android.content.res.XmlResourceParser;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.EventLayer;
import com.galrivel.MovieStar.Layer.ItemScrollLayer2;
import com.galrivel.MovieStar.Layer.QuestCheckLayer;
import com.galrivel.MovieStar.Layer.QuestGuideLayer;
import com.galrivel.MovieStar.Layer.SubStatusLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.xmlpull.v1.XmlPullParser;

public class CompanyAuditionScene extends CCScene
{
	//오디션 항목목록 등을 담당한다
	public ItemScrollLayer2 			itemscroll;
	
	//항상 보이는 상태바를 그려준다
	public TopStatusLayer  				topstatusLayer;
	
	//선택한 항목에 대해서 보여준다
	public SubStatusLayer				substatusLayer;
	
	//주인공을 그려준다
	public CharacterLayer 				characterLayer;
	
	//메인 메뉴 - 오디션 호밀 메뉴 
	public CCMenu 						auditionMenu;
		public CCMenuItem 					FaceBookMenuItem;	
		public CCMenuItem 					Film_DoneMenuItem;
		public CCMenu 						CloseMenu;
	AppDelegate.AuditionType 	audtion_type;
	public Audition						NowAudition;
	
	//도시 구분 코드
	AppDelegate.AREA_CODE		g_nowCity;
	
	/**
	 * When set, closing the popup rebuilds the audition list.
	 */
	public boolean item_refresh;
	/**
	 * When set along with item_refresh, closing the popup ends the audition through CloseCallback
	 * instead of rebuilding the list.
	 */
	public boolean FILM_DONE;
	
	/**
	 * Guards Go_Restaurant against a second entry.
	 */
	public boolean enter_scene= false;
	
	//Animation 성격 이미지 다시 그리기
	public CCSprite 					audition_ani_bg;
	
	//퀘스트 관련 그림 및 이벤트를 그려준다
	public QuestCheckLayer				QuestLayer;
	
	//랜덤이벤트 레이어
	public EventLayer					Event_Layer;
	
	//애니메이션 이미지 효과
	public AnimationLayer				animationLayer;
	
	//퀘스트 가이드 레이어
	public QuestGuideLayer				questGuideLayer;
	
	/**
	 * Pushes the bank scene on top of this one. Popping it comes back here with state kept.
	 */
	public void Go_Bank(Object sender)
	{
		not_busy();
		// Tag 10000 is the popup node. It is closed before leaving so it is not showing on return.
		removeChildByTag(10000, true);
		audition_ani_bg.setVisible(false);
		enable_btn();
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press); //클릭소리 재생
		
		AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
		app.hiddenAd();
		
		//은행 화면으로 이동한다
		BankScene  Bank_Scene = new BankScene();
		// The bank needs this scene to return to.
		Bank_Scene.prevScene  = CompanyAuditionScene.this;
		Bank_Scene.IS_FROM_TOP= true;
		CCDirector.sharedDirector().pushScene(Bank_Scene);
	}

	/**
	 * Leaves for the food scene by replacing this scene, so there is no return to it.
	 */
	public void Go_Restaurant(Object sender)
	{
		// Repeated taps are ignored. enter_scene is never cleared here, so this runs once per
		// scene instance.
		if (enter_scene==false)
		{
			enter_scene=true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press); //클릭소리 재생
			
			AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
			app.hiddenAd();
			
			// Teardown errors are swallowed so the scene switch below still happens.
			try
			{
				//텍스쳐 캐쉬 삭제
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
				
				// Schedulers are stopped before the layers are detached, so no timer fires into a
				// removed layer.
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

	/**
	 * Menu handler for closing the popup. It matches the scheduled ClosePopup(float) except that a
	 * finished film also shows the ChartBoost ad.
	 */
	public void ClosePopup(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		not_busy();
		// Stops the scheduled version of this close, so it cannot run a second time after a manual
		// close.
		unschedule("ClosePopup");
		removeChildByTag(10000, true);
		enable_btn();
			
		if(item_refresh)
		{
			// Once the film is done, CloseCallback takes over and the list is not rebuilt. The
			// steps below this block are skipped.
			if(FILM_DONE)
			{
				CloseCallback(null);
				AppDelegate app = ((AppDelegate) (CCDirector.sharedDirector().getActivity().getApplication()));
				System.out.println("GOCHARTB");
				app.ShowChartBoost();//차트 부스트 노출
				return;
			}
			
			// Tag 1 is the old item list. It is removed before Make_Audition_List adds a new one,
			// so two lists never stack.
			removeChildByTag(1, true);
			
			//아이템을 새로 갱신한다
			Make_Audition_List();
			
			// Cleared only after the rebuild, so the next close does not rebuild again.
			item_refresh = false;
		}
		
		audition_ani_bg.setVisible(false);
		enable_btn();
		
		QuestLayer.IS_BUSY=false;// 퀘스트 체크
	}
	
	/**
	 * Scheduler callback form of ClosePopup. The float is the frame delta and is unused.
	 */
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
	
	/**
	 * Closes the Facebook popup and brings back both film result buttons without rebuilding the
	 * list.
	 */
	public void ClosePopup_facebook(Object sender)
	{	
		Film_DoneMenuItem.setVisible(true);
		FaceBookMenuItem.setVisible(true);
		
		enable_btn();
		removeChildByTag(10000, true);
	}
	
	/**
	 * Reads the audition table for the current city and copies bar values into the user's movie
	 * slots. Only items whose category matches audtion_type are copied. Level "1" to "8" picks
	 * Movie_Audition1 to Movie_Audition8, so for a romance table and a romance audition, level "3"
	 * fills movie1.Movie_Audition3.
	 */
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
		
		// A city other than the three below leaves this null, and the first parser call then ends
		// the method through the catch with nothing copied.
		XmlResourceParser xml_paser = null;
		
		//전달 받은 파일 정보 코드에따라서 파일을 불러들인다
		if(g_nowCity == AppDelegate.AREA_CODE.eMOVIE_CITY)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_item);	//Audition 정보 파일
		else if(g_nowCity == AppDelegate.AREA_CODE.eGALLYWOOD)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_itemg);	//Audition 정보 파일
		else if(g_nowCity == AppDelegate.AREA_CODE.eVENUS)
			xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.audition_itemv);	//Audition 정보 파일
		
		// Any exception ends the whole read silently. Slots copied before the failure keep their
		// new values, and the rest keep their old ones. This includes a non-numeric bar value or
		// an item with no level tag.
		try
		{
			// eventType starts at -1, which matches no branch, so the first pass only advances the
			// parser with next().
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
						
						// Walks the inside of one item until its closing item tag. Text and other
						// events have no tag name and simply fall through to next().
						while(true)
						{
							title_tmp = xml_paser.getName();
							
							if("dist".equals(title_tmp))
							{
								// The value is taken from the TEXT event right after the start
								// tag. An empty element yields no TEXT, so that field keeps its
								// default.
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
								// Only the closing item tag leaves the loop. The opening tag seen
								// on the first pass is skipped.
								if( xml_paser.getEventType()==xml_paser.END_TAG)
									break;
							}
							
							//다음으로 넘어간다
							xml_paser.next();
						}
						
						// The category must match both the item and the audition type on screen.
						// Items for other categories are parsed but discarded.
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
				// Advances past the closing item tag, or any other event, before the END_DOCUMENT
				// check.
				eventType = xml_paser.next();
			}
		} catch (Exception npe) {		
			
		}
	}
	
	/**
	 * Turns touch back on for the audition menu, the close menu, the scroll list and the character
	 * layer. It also resumes quest checks and shows the guide, undoing disable_btn.
	 */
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
	
	/**
	 * Blocks touch on every menu while a popup is up and pauses quest checks. Call enable_btn to
	 * undo it.
	 */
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
	
	/**
	 * NowAudition must be set before this is called. It is handed to the event layer as is.
	 */
	public void Do_Film()
	{
		Event_Layer.Event_Start(NowAudition);
	}
}
