/*
 * Guides the player to the next tap during a quest by placing and animating one touch-marker
 * sprite on the scene this layer is attached to. StartGuide reads the current quest id from the
 * application's shared status and checks the exact class of the parent scene. It then picks a
 * marker position and records two flags: SET_DONE says whether any marker applies, and IS_CLEAR
 * says whether the marker blinks once or loops forever. Some steps are guarded by one-time flags
 * on the application object, so those markers appear only once. ShowGuide and HiddenGuide toggle
 * visibility afterwards without recomputing, relying on the SET_DONE left by the last StartGuide
 * call.
 */
package com.galrivel.MovieStar.Layer;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.CompanyAuditionScene;
import com.galrivel.MovieStar.CompanyScene;
import com.galrivel.MovieStar.HomeScene;
import com.galrivel.MovieStar.MailBoxScene;
import com.galrivel.MovieStar.MainScene;
import com.galrivel.MovieStar.MyBookFriendScene;
import com.galrivel.MovieStar.MyBookProfileScene;
import com.galrivel.MovieStar.MyBookScene;
import com.galrivel.MovieStar.PresentScene;
import com.galrivel.MovieStar.ShopScene;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class QuestGuideLayer extends CCLayer{
	/**
	 * The single marker sprite, owned by this layer as its only child; StartGuide moves this
	 * sprite rather than creating a new one.
	 */
	public CCSprite TouchSprite;
	/**
	 * SET_DONE is true only when the last StartGuide call matched a quest and scene. IS_CLEAR true
	 * means the blink plays once, false means it repeats forever; it keeps its old value when
	 * StartGuide matches nothing.
	 */
	public boolean SET_DONE,IS_CLEAR;
	/**
	 * Must be set by the owning scene before StartGuide runs for the quest8 or quest9 MyBook
	 * steps, because those branches read its x and y and a null point would throw.
	 */
	public CGPoint customPoint;
	
	/**
	 * Starts hidden with IS_CLEAR true, so ShowGuide keeps the marker hidden until StartGuide
	 * finds a matching step.
	 */
	public QuestGuideLayer(){
		super();
		setIsTouchEnabled(false);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		TouchSprite = appDelegate.sprite("touch_button.png");
		// With anchor (0,0), every position below sets the sprite's bottom-left corner, not its
		// centre.
		TouchSprite.setAnchorPoint(CGPoint.ccp(0,0));
		addChild(TouchSprite);
		TouchSprite.setVisible(false);
		SET_DONE = false;
		IS_CLEAR = true;
	}
	/**
	 * The layer must already have a parent when this is called, since every branch calls
	 * getParent(). Class equality is exact, so a subclass of a listed scene matches no branch.
	 */
	public void StartGuide(){
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// Cleared first so that a quest or scene with no branch leaves the marker unshown by
		// ShowGuide.
		SET_DONE = false;
		if(appDelegate.s_status.Now_Quest_Id.equals("quest1")){
			if(getParent().getClass() == MainScene.class){
				// Coordinates are multiplied by Retina, so if Retina were 2 this point would be
				// (230, 332). The MainScene branches set IS_CLEAR false, so the marker loops there
				// until the player moves on.
				TouchSprite.setPosition(CGPoint.ccp(115*appDelegate.Retina,166*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;	
			}
			else if(getParent().getClass() == ActingScene.class){
				TouchSprite.setPosition(CGPoint.ccp(37*appDelegate.Retina,127*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;	
			}				
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest2")){	
			if(getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(200*appDelegate.Retina,150*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;	
			}
			else if(getParent().getClass() == BeautyScene.class){
				TouchSprite.setPosition(CGPoint.ccp(37*appDelegate.Retina,127*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;	
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest3")){	
			if(getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(50*appDelegate.Retina,90*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;	
			}
			else if(getParent().getClass() == ShopScene.class){
				TouchSprite.setPosition(CGPoint.ccp(66*appDelegate.Retina,110*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;	
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest4")){	
			if(getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(53*appDelegate.Retina,220*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;	
			}
			else if(getParent().getClass() == HomeScene.class){
				TouchSprite.setPosition(CGPoint.ccp(140*appDelegate.Retina,110*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;	
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest5")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(372f*appDelegate.Retina,175f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == CompanyScene.class){
				TouchSprite.setPosition(CGPoint.ccp(80f*appDelegate.Retina,155f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;					
			}			
			else if(getParent().getClass() == CompanyAuditionScene.class){
				TouchSprite.setPosition(CGPoint.ccp(230f*appDelegate.Retina,140f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;					
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest8")){	
			if(getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(215*appDelegate.Retina,4*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}			
			else if(getParent().getClass() == MyBookScene.class){
				// Shown only when MOVIE_BOOK_IN_MINE is set and the edit guide has not run yet.
				// The flag is set right after, so later calls on this scene show nothing for this
				// step.
				if(appDelegate.MOVIE_BOOK_IN_MINE && false == appDelegate.QUEST8_EIDT_GUIDE){
					// The offset from customPoint shifts the marker left and down. For example,
					// with Retina 1 and customPoint (100, 50), the corner lands at (92, 40).
					TouchSprite.setPosition(CGPoint.ccp(customPoint.x - 8*appDelegate.Retina,customPoint.y - 10*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;
					appDelegate.QUEST8_EIDT_GUIDE = true;
				}
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest9")){	
			if(getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(215*appDelegate.Retina,4*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == MyBookScene.class){
				// When MOVIE_BOOK_IN_MINE is set, this fixed marker is not gated by a flag and
				// appears on every call. The else path shares QUEST9_LIKE_GUIDE with the
				// MyBookProfileScene branch, so whichever scene shows it first uses up the other.
				if(appDelegate.MOVIE_BOOK_IN_MINE){
					TouchSprite.setPosition(CGPoint.ccp(300*appDelegate.Retina,248*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;
				}
				else{
					if(false == appDelegate.QUEST9_LIKE_GUIDE){
						TouchSprite.setPosition(CGPoint.ccp(customPoint.x - 8*appDelegate.Retina,customPoint.y - 10*appDelegate.Retina));
						SET_DONE = true;
						IS_CLEAR = true;
						appDelegate.QUEST9_LIKE_GUIDE = true;				
					}
				}
			}
			else if(getParent().getClass() == MyBookProfileScene.class){
				if(false == appDelegate.QUEST9_LIKE_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(customPoint.x - 8*appDelegate.Retina,customPoint.y - 10*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;
					appDelegate.QUEST9_LIKE_GUIDE = true;				
				}
			}
			else if(getParent().getClass() == MyBookFriendScene.class){
				if(false == appDelegate.QUEST9_LIKE_GUIDE2){
					TouchSprite.setPosition(CGPoint.ccp(402*appDelegate.Retina,156*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;
					appDelegate.QUEST9_LIKE_GUIDE2 = true;				
				}
			}
		}
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest10")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(372f*appDelegate.Retina,175f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == CompanyScene.class){
				// For quests 10 to 13 the company marker depends on QUEST_MOVIE_GUIDE, which this
				// layer never changes.
				if(appDelegate.QUEST_MOVIE_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(80f*appDelegate.Retina,155f*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;					
				}	
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest11")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(372f*appDelegate.Retina,175f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == CompanyScene.class){
				if(appDelegate.QUEST_MOVIE_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(200f*appDelegate.Retina,75f*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;					
				}	
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest12")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(372f*appDelegate.Retina,175f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == CompanyScene.class){
				if(appDelegate.QUEST_MOVIE_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(200f*appDelegate.Retina,155f*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;					
				}	
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest13")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(372f*appDelegate.Retina,175f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == CompanyScene.class){
				if(appDelegate.QUEST_MOVIE_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(80f*appDelegate.Retina,75f*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;					
				}	
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest14")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(53f*appDelegate.Retina,220f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == HomeScene.class){
				// One-shot: QUEST14_HOME_GUIDE is set when shown, so returning to HomeScene in
				// this quest shows nothing.
				if(false == appDelegate.QUEST14_HOME_GUIDE){
					TouchSprite.setPosition(CGPoint.ccp(240f*appDelegate.Retina,110f*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST14_HOME_GUIDE = true;
				}
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest15")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(121f*appDelegate.Retina,4f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == PresentScene.class){
				// The flags work as a sequence across calls. The first StartGuide on PresentScene
				// shows step one, the next call shows step two, and after that SET_DONE stays
				// false.
				if(false == appDelegate.QUEST15_GET_PRESENT_GUIDE1){
					TouchSprite.setPosition(CGPoint.ccp(185*appDelegate.Retina,215*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST15_GET_PRESENT_GUIDE1 = true;
				}
				else if(false == appDelegate.QUEST15_GET_PRESENT_GUIDE2){
					TouchSprite.setPosition(CGPoint.ccp(220*appDelegate.Retina,140*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST15_GET_PRESENT_GUIDE2 = true;
				}
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest16")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(121f*appDelegate.Retina,4f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == PresentScene.class){
				// Same sequencing as quest15 but with three steps, each set to true as it is
				// shown.
				if(false == appDelegate.QUEST16_GET_PRESENT_GUIDE1){
					TouchSprite.setPosition(CGPoint.ccp(16*appDelegate.Retina,217*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST16_GET_PRESENT_GUIDE1 = true;
				}
				else if(false == appDelegate.QUEST16_GET_PRESENT_GUIDE2){
					TouchSprite.setPosition(CGPoint.ccp(290*appDelegate.Retina,142*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST16_GET_PRESENT_GUIDE2 = true;
				}
				else if(false == appDelegate.QUEST16_GET_PRESENT_GUIDE3){
					TouchSprite.setPosition(CGPoint.ccp(340*appDelegate.Retina,22*appDelegate.Retina));
					SET_DONE = true;
					IS_CLEAR = true;	
					appDelegate.QUEST16_GET_PRESENT_GUIDE3 = true;
				}
			}			
		}	
		else if(appDelegate.s_status.Now_Quest_Id.equals("quest17")){				
			if( getParent().getClass() == MainScene.class){
				TouchSprite.setPosition(CGPoint.ccp(167f*appDelegate.Retina,4f*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = false;					
			}
			else if(getParent().getClass() == MailBoxScene.class){
				TouchSprite.setPosition(CGPoint.ccp(357*appDelegate.Retina,193*appDelegate.Retina));
				SET_DONE = true;
				IS_CLEAR = true;	
			}			
		}					
		// The marker is animated only in the eMOVIE_CITY area. In other areas SET_DONE still
		// records the match, but nothing is shown here.
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY && SET_DONE){
			TouchSprite.setVisible(true);
			CCFiniteTimeAction fadein = CCFadeIn.action_3(1.2f);
			CCFiniteTimeAction fadeout = CCFadeOut.action_3(0.4f);
			// One cycle lasts 1.2 + 0.6 + 0.4 + 0.1 = 2.3 seconds: fade in, hold, fade out, short
			// pause.
			CCIntervalAction seq_ani = CCSequence.actions(fadein,CCDelayTime.action_3(0.6f),fadeout,CCDelayTime.action_3(0.1f));			
			// A one-shot blink ends faded out after 2.3 seconds, although the sprite's visible
			// flag stays true.
			if(IS_CLEAR){
				TouchSprite.runAction(seq_ani);
			}
			else{
				// The repeat wraps the same sequence, so the 2.3-second cycle loops until the
				// action is stopped elsewhere.
				CCRepeatForever action = CCRepeatForever.action(seq_ani);
				TouchSprite.runAction(action);
			}			
		}
	}
	
	/**
	 * Reapplies visibility from the cached SET_DONE without checking the quest again. Areas other
	 * than eMOVIE_CITY and eGALLYWOOD leave visibility unchanged.
	 */
	public void ShowGuide(){
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY){
			if(SET_DONE == false)
				TouchSprite.setVisible(false);
			else
				TouchSprite.setVisible(true);
		}
		else if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD){
			// eGALLYWOOD always hides the marker, whatever SET_DONE holds.
			TouchSprite.setVisible(false);				
		}
	}
	/**
	 * Hides the sprite without changing SET_DONE, so a later ShowGuide in eMOVIE_CITY can show it
	 * again.
	 */
	public void HiddenGuide(){
		TouchSprite.setVisible(false);		
	}
}
