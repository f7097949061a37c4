/*
 * Builds a list of menu items inside a fixed window rectangle and scrolls it by drag or by step
 * calls, keeping the list within the window's bounds. MakeScroll creates the layer, and
 * initMakeScroll puts every item in one CCMenu that sits in a holder layer; all scrolling moves
 * that holder layer. Touches are handled here rather than by the menu: ccTouchesBegan marks a
 * touch that starts inside the window, ccTouchesMoved feeds drag distance to scrollMenu, and
 * ccTouchesEnded turns a tap that is not a drag into a delayed press on the item under the finger.
 * While scrolling, and when the touch ends, the parent scene chosen by scene name is told which
 * arrow state to show.
 */
package com.galrivel.MovieStar.Layer;

import android.view.MotionEvent;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.CompanyAuditionScene;
import com.galrivel.MovieStar.MailBoxScene;
import com.galrivel.MovieStar.R;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ItemScrollLayer2 extends CCLayer {

	/**
	 * Visible window in GL points; touches are tested against it, and scrolling is clamped to its
	 * size and origin.
	 */
	private CGRect scrollWindowRect_;
	public CharacterLayer characterLayer;
    public TopStatusLayer topstatusLayer;
    public SubStatusLayer substatusLayer;
	public CCMenu itemMenu;
	private boolean isDragging;
	private boolean touched;
	/**
	 * "HOR" means a horizontal list; any other value is treated as vertical.
	 */
	private String ScrollType;
	/**
	 * Count of items added by the last initMakeScroll; the step methods use it to limit how far
	 * they go.
	 */
	public int item_num = 0;
	
	public boolean IS_AUTOSCROLL;
	/**
	 * Set only by the four step methods: it starts at 0 and changes by one item size plus the 1.5
	 * gap per call. Drag scrolling neither reads nor updates it, so a step after a drag places the
	 * layer from this value, not from where the drag left it.
	 */
	float adjust_position_scroll = 0;
	/**
	 * Item size along the scroll axis, truncated to int and taken from the last item in the list.
	 */
	int each_item_size = 0;
	/**
	 * Selects the special cases. Agency enables the starting offset, Present drops the gaps, and
	 * MailBox, Agency and Bank pick the parent type for arrow updates.
	 */
	private String Scene_name;
	
	/**
	 * Tag of the item last passed to Item_Selection_Callback; it is -1 after initMakeScroll.
	 */
	private int touch_item;
	
	/**
	 * Last arrow state sent to the parent scene; ccTouchesEnded sends it again with scroll_none.
	 */
	public AppDelegate.ItemScroll_ArrowType arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;

	/**
	 * Values are used as node tags, not z-order, since both children are added at z 4.
	 * kScrollLayer tags the holder layer under this one, and kMenu tags the menu inside that
	 * holder.
	 */
	public enum Z {
		kScrollLayer(0), kMenu(1);

		private final int value;
		public int value() {
			return value;
		};

		Z(int value) {
			this.value = value;
		}
	}

	/**
	 * Total length of the items along the scroll axis plus the gaps between them; it sets the
	 * lower clamp bound in scrollMenu.
	 */
	private float ScrollContentSize_;

	/**
	 * Private, so layers come from MakeScroll, which runs initMakeScroll right away; touch is
	 * enabled here so the layer receives the touch callbacks.
	 */
	private ItemScrollLayer2() {
		setIsTouchEnabled(true);
		touched = false;
		isDragging = false;
		IS_AUTOSCROLL = false;
		adjust_position_scroll = 0;
		each_item_size = 0;
	}

	/**
	 * Adds every item to a new menu, sums the content length, aligns the items, and places the
	 * menu and its holder so the list starts at one end of the window. With an empty list nothing
	 * is added as a child, so later scroll, step and tap calls find no holder layer.
	 */
	public void initMakeScroll(ArrayList<CCMenuItem> item_array, CGRect scrollWindowRect, String sType, String scene_name) {
		item_num = 0;
		touch_item = -1;
		Scene_name = scene_name;
		ScrollType = sType;
		scrollWindowRect_ = scrollWindowRect;
		CCLayer scrollLayer = CCLayer.node_2();
		scrollLayer.setPosition(CGPoint.ccp(0, 0));
		itemMenu = CCMenu.menu();
		
		int count = 0;
		ScrollContentSize_ = 0;
		
		// Only the Agency scene turns on the offset below, and nothing here turns it off again.
		if (Scene_name.equals("Agency")){
			IS_AUTOSCROLL = true;
		}
		
		float temp_item_size = 0;
	    for (int index = 0; index < item_array.size(); ++index) {
	        CCMenuItem item = item_array.get(index);
	        item.setContentSize(CGSize.make(item.getContentSize().width, item.getContentSize().height ));
	        item.setPosition(CGPoint.make(item.getPosition().x, item.getPosition().y));
	        item_num ++;
	        itemMenu.addChild(item);
	        if ("HOR".equals(ScrollType)) {
	        	ScrollContentSize_ += item.getContentSize().width;
	        	temp_item_size = item.getContentSize().width;
	        	each_item_size = (int) item.getContentSize().width;
	        }else {
		        ScrollContentSize_ += item.getContentSize().height;
	        	temp_item_size = item.getContentSize().height;
	        	each_item_size = (int) item.getContentSize().height;
	        }
	        
	        count++;
	        // A 1.5 gap is counted only between items: none after the last, and none at all in
	        // Present. Example: three items 100 high outside Present give 100 + 1.5 + 100 + 1.5 +
	        // 100 = 303.
	        if (count < item_array.size() && !Scene_name.equals("Present"))
	        	ScrollContentSize_ += (0.75 * 2.0);

	    }
	    
	    if (item_array.size() != 0 ){
		    if (itemMenu != null) {
		        if ("HOR".equals(ScrollType)) {
		            itemMenu.alignItemsHorizontally((float) (0.75 * 2.0));
		            // The aligned items are centred on the menu position, so placing the menu at
		            // half the content length starts the row at x 0 of the holder layer.
		            itemMenu.setPosition(CGPoint.ccp(ScrollContentSize_ / 2.0f, scrollWindowRect.origin.y + scrollWindowRect.size.height / 2));
		        } else {
		        	if (!Scene_name.equals("Present")){
		        		itemMenu.alignItemsVertically((float) (0.75 * 2.0));
		        	} else {
		        		// Present uses no gap, which matches its content size having none.
		        		itemMenu.alignItemsVertically(0);
		        	}
		            itemMenu.setPosition(CGPoint.ccp(scrollWindowRect.origin.x + scrollWindowRect.size.width / 2, ScrollContentSize_ / 2));
		        }

		        // The menu gets no touches of its own; this layer decides between drag and tap and
		        // forwards taps to it in ccTouchesEnded.
		        itemMenu.setIsTouchEnabled(false);
		        scrollLayer.addChild(itemMenu, 4, Z.kMenu.value());
		    }
		    
		    if ("HOR".equals(ScrollType)) {
		    	// Horizontal lists start at x = window origin, which is the upper clamp bound in
		    	// scrollMenu.
		    	scrollLayer.setPosition(CGPoint.make(scrollWindowRect.origin.x, 0));
		    } else {
		    	AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
						.getActivity().getApplication();	
		    	
		    	if ( IS_AUTOSCROLL && !appDelegate.audition_pass  ){		    		
		    		// Example: 5 items 100 high with agency_lock_num 2 give temp_num 2, padding
		    		// (int)(1.5 * 1) = 1 and adjust_position 200, so the layer sits 201 above the
		    		// plain start. Padding is taken before temp_num is clamped, and both are
		    		// floored at 0.
		    		int temp_num = (item_num-1) - appDelegate.agency_lock_num;
		    		int padding = (int) (0.75 * 2.0 * (temp_num - 1));
		    		
		    		if (temp_num < 0) temp_num = 0;
		    		if (padding < 0) padding = 0;
		    		
		            // Shift the list by the number of entries past the locked ones
		    		float adjust_position = temp_item_size * (temp_num);
		    		// With no locks, 5 items of 100 give temp_num 4, padding (int)4.5 = 4 and
		    		// adjust_position 400 - 60 = 340.
		    		if (appDelegate.agency_lock_num == 0){
		    			adjust_position -= (temp_item_size * 0.6) ;
		    		}
		    		scrollLayer.setPosition(CGPoint.make(0,
		    				0-ScrollContentSize_ + scrollWindowRect.size.height + (padding + adjust_position)));
			    } else {
		    		// This start is the lower clamp bound in scrollMenu. With content 303 and
		    		// window height 200 the layer sits at -103, so the top of the list, where
		    		// alignItemsVertically puts the first item, is at y 200.
		    		scrollLayer.setPosition(CGPoint.make(0, 0-ScrollContentSize_ + scrollWindowRect.size.height));
		    	}
		    }
		    addChild(scrollLayer, 4, Z.kScrollLayer.value());
	    }
	}
	
	/**
	 * Vertical step: instantly places the holder at window origin y plus the offset, one step of
	 * item size + 1.5 higher. It runs while the offset is at or below 0, so from 0 it can go one
	 * step above 0.
	 */
	public void left_scroll(){
		CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
		
		if ( adjust_position_scroll <= 0 ){
			adjust_position_scroll += (each_item_size + (0.75 * 2.0));
			CCFiniteTimeAction moveAction;
	        moveAction = CCPlace.action(CGPoint.make(0, scrollWindowRect_.origin.y + adjust_position_scroll));
	        scrollLayer.runAction(moveAction);
		}	
		
	}
	
	/**
	 * Vertical step the other way. The limit is checked before subtracting: with 5 items and a
	 * step of 101.5 the limit is -304.5, and presses go 0, -101.5, -203, -304.5, -406 before the
	 * check fails.
	 */
	public void right_scroll(){
		CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
		 
		if (adjust_position_scroll >= -(item_num - 2) * (each_item_size + (0.75 * 2.0))){
			adjust_position_scroll -= (each_item_size + (0.75 * 2.0));
			CCFiniteTimeAction moveAction;
	        moveAction = CCPlace.action(CGPoint.make(0, scrollWindowRect_.origin.y + adjust_position_scroll));
	        scrollLayer.runAction(moveAction);	
		}
	}
	
	/**
	 * Horizontal step toward larger x. The strict < 0 check keeps the offset from rising above 0;
	 * x is window origin x plus the offset, and y stays fixed at 0.
	 */
	public void left_scrollH(){
		CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
		if ( adjust_position_scroll < 0 ){
			adjust_position_scroll += (each_item_size + (0.75 * 2.0));
			CCFiniteTimeAction moveAction;
	        moveAction = CCPlace.action(CGPoint.make( scrollWindowRect_.origin.x + adjust_position_scroll , 0));
	        scrollLayer.runAction(moveAction);	
		}	
	}
	
	/**
	 * Horizontal step toward smaller x. The limit of (item_num - 3) steps is checked before
	 * subtracting, so from 0 it stops after item_num - 2 presses.
	 */
	public void right_scrollH(){
		CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
		
		if (adjust_position_scroll >= -(item_num - 3) * (each_item_size + (0.75 * 2.0))){
			adjust_position_scroll -= (each_item_size + (0.75 * 2.0));
			CCFiniteTimeAction moveAction;
	        moveAction = CCPlace.action(CGPoint.make( scrollWindowRect_.origin.x + adjust_position_scroll, 0));
	        scrollLayer.runAction(moveAction);	
		}
	}
	
	/**
	 * Menu item callback: plays the button sound and records the sender's tag in touch_item. The
	 * sender must be a CCMenuItem, or the cast throws.
	 */
	public void Item_Selection_Callback(Object sender){
		SoundEngine.sharedEngine().playEffect(
				CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		CCMenuItem item = (CCMenuItem) sender;
		
		if (touch_item == item.getTag()){
			
		}
		
		touch_item = item.getTag();
	}

	// Static Method
	public static ItemScrollLayer2 MakeScroll(
			ArrayList<CCMenuItem> item_array, 
			CGRect scrollWindowRect,
			String stype,
			String scene_name) {
		// Builds the layer and runs initMakeScroll with the given items, window, type and scene
		// name.
		ItemScrollLayer2 resultLayer = new ItemScrollLayer2();
		resultLayer.initMakeScroll(item_array, scrollWindowRect, stype, scene_name);
		return resultLayer;
	}

	/**
	 * Drag distance not yet applied, on whichever axis ScrollType selects. ccTouchesMoved adds to
	 * it, and scrollMenu spends and clears it once it passes the threshold.
	 */
	float accumulatedYDifference;

	/**
	 * Moves the holder by the pending drag distance once it exceeds 2 * adjustHeight_rate in
	 * either direction; smaller amounts stay pending. Example with adjustHeight_rate 1: pending
	 * 1.5 does nothing, while pending 3 moves by 3 and resets to 0.
	 */
	public void scrollMenu() {
		float moveMenuBy = 0.0f;
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();		
		
		if (accumulatedYDifference < -1.0f*appDelegate.adjustHeight_rate*2.0f){
			moveMenuBy = accumulatedYDifference;
			accumulatedYDifference = 0;
			
			// Each parent cast must match the scene name, or it throws ClassCastException; other
			// scene names get no arrow updates. Negative moves report scroll_left and positive
			// moves scroll_right, both with AT_MIDDLE.
			if ("MailBox".equals(Scene_name)){
				MailBoxScene mainboxscene = ((MailBoxScene)getParent());
				mainboxscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE );
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else 	if ("Agency".equals(Scene_name)){
				CompanyAuditionScene agencyscene = 
					((CompanyAuditionScene)getParent());
				agencyscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE );
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)){
				BankScene bankscene = 
					((BankScene)getParent());
				bankscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE );
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		}else if (accumulatedYDifference > 1.0f*appDelegate.adjustHeight_rate*2.0f){
			moveMenuBy = accumulatedYDifference;
			accumulatedYDifference = 0;
			
			if ("MailBox".equals(Scene_name)){
				MailBoxScene mainboxscene = ((MailBoxScene)getParent());
				mainboxscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else 	if ("Agency".equals(Scene_name)){
				CompanyAuditionScene agencyscene = 
					((CompanyAuditionScene)getParent());
				agencyscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)){
				BankScene bankscene = 
					((BankScene)getParent());
				bankscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType= AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		}
	    

	    
	    if (moveMenuBy != 0.0) {
	        CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
	        CGPoint nowPosition = scrollLayer.getPosition();
	        
	        if ("HOR".equals(ScrollType)) {
	            nowPosition.x += moveMenuBy;
	            // Clamps to the range from window width minus content length up to window origin
	            // x; Math.min runs last, so if the content is shorter than the window the origin
	            // wins.
	            nowPosition.x = Math.max(0-ScrollContentSize_ + scrollWindowRect_.size.width, nowPosition.x);
	            nowPosition.x = Math.min(scrollWindowRect_.origin.x, nowPosition.x);

	            // Exact float comparison works because the clamp returns the bound itself. A
	            // position short of both bounds is placed at once; a position at a bound gets the
	            // bounce below.
	            if (nowPosition.x != 0-ScrollContentSize_ + scrollWindowRect_.size.width
	                && nowPosition.x != scrollWindowRect_.origin.x) {
	                CCFiniteTimeAction moveAction;
	                moveAction = CCPlace.action(nowPosition);
	                scrollLayer.runAction(moveAction);
	            } else {
	            	CCFiniteTimeAction moveAction1;
					// moveAction1 is made from the clamped point before that point is pushed 10 *
					// Retina further in the drag direction. The sequence runs moveAction2 toward
					// the pushed point first, then moveAction1, under a bounce-out ease.
					moveAction1 = CCMoveTo.action(0.2f, nowPosition);
	                
	                if ( moveMenuBy < 0 ){
	                	nowPosition.x -= 10*appDelegate.Retina;
	                }else {
	                	nowPosition.x += 10*appDelegate.Retina;
	                }
	                
	                CCFiniteTimeAction moveAction2;
					moveAction2 = CCMoveTo.action(0.1f, nowPosition);
	                
	                CCIntervalAction seq = CCSequence.actions(moveAction2, moveAction1);
	                CCIntervalAction ease = CCEaseBounceOut.action_3(seq);
	                scrollLayer.runAction(ease);
	            }
	        } else {
	            // Example with window origin y 50, height 200 and content 303: the range is -103
	            // to 50. From -103, a move of +30 gives -73 and is placed at once, while -30
	            // clamps to -103 and bounces.
	            nowPosition.y += moveMenuBy;
	            nowPosition.y = Math.max(0-ScrollContentSize_ + scrollWindowRect_.size.height,
	                    nowPosition.y);
	            nowPosition.y = Math.min(scrollWindowRect_.origin.y, nowPosition.y);

	            if (nowPosition.y != 0-ScrollContentSize_ + scrollWindowRect_.size.height
	                && nowPosition.y != scrollWindowRect_.origin.y) {
	                CCFiniteTimeAction moveAction;
	                moveAction = CCPlace.action(nowPosition);
	                scrollLayer.runAction(moveAction);
	            } else {
	            	CCFiniteTimeAction moveAction1;
					moveAction1 = CCMoveTo.action(0.2f, nowPosition);
	                
	                // Only the vertical bounce also reports an end arrow: AT_LEFT for downward
	                // moves and AT_RIGHT for upward ones.
	                if ( moveMenuBy < 0 ){
	                	nowPosition.y -= 10*appDelegate.Retina;
	        			if ("MailBox".equals(Scene_name)){
	        				MailBoxScene mainboxscene = ((MailBoxScene)getParent());
	        				mainboxscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left,
	        						AppDelegate.ItemScroll_ArrowType.AT_LEFT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_LEFT;
	        			} else 	if ("Agency".equals(Scene_name)){
	        				CompanyAuditionScene agencyscene = 
	        					((CompanyAuditionScene)getParent());
	        				agencyscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left, 
	        						AppDelegate.ItemScroll_ArrowType.AT_LEFT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_LEFT;
	        			} else 	if ("Bank".equals(Scene_name)){
	        				BankScene bankscene = 
	        					((BankScene)getParent());
	        				bankscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_left,
	        						AppDelegate.ItemScroll_ArrowType.AT_LEFT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_LEFT;
	        			}
	        			
	                }else {
	                	nowPosition.y += 10*appDelegate.Retina;
	        			if ("MailBox".equals(Scene_name)){
	        				MailBoxScene mainboxscene = ((MailBoxScene)getParent());
	        				mainboxscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
	        						AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
	        			} else 	if ("Agency".equals(Scene_name)){
	        				CompanyAuditionScene agencyscene = 
	        					((CompanyAuditionScene)getParent());
	        				agencyscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
	        						AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_RIGHT;	
	        			} else if ("Bank".equals(Scene_name)){
	        				BankScene bankscene = 
	        					((BankScene)getParent());
	        				bankscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_right,
	        						AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
	        				arrType= AppDelegate.ItemScroll_ArrowType.AT_RIGHT;	
	        			}
	                }
	                
	                CCFiniteTimeAction moveAction2;
					moveAction2 = CCMoveTo.action(0.1f, nowPosition);
	                
	                CCIntervalAction seq = CCSequence.actions(moveAction2, moveAction1);
	                CCIntervalAction ease = CCEaseBounceOut.action_3(seq);
	                scrollLayer.runAction(ease);
	            }
	        }
	    }
	}

	/**
	 * Converts the touch to GL space, scales it by the _p rates, stores it in nowPointX/Y, and
	 * marks the touch as this layer's only if it falls inside the window. Returns true whether or
	 * not it does.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint convertedLocation;
		convertedLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.nowPointX = convertedLocation.x*appDelegate.adjustWidth_rate_p;
		appDelegate.nowPointY = convertedLocation.y*appDelegate.adjustHeight_rate_p;
		
		convertedLocation.x *= appDelegate.adjustWidth_rate_p;
		convertedLocation.y *= appDelegate.adjustHeight_rate_p;
		

	    CGPoint b = CGPoint.make(convertedLocation.x, convertedLocation.y);
	    if (CGRect.containsPoint(scrollWindowRect_, b)) {
	        touched = true;
	    }	    
	    return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Drags that began outside the window, or lists shorter than the window, never scroll;
		// this also keeps scrollMenu from clamping such lists.
		if ("HOR".equals(ScrollType)) {
		    if (!touched || ScrollContentSize_ < scrollWindowRect_.size.width)
		        return true;
		} else {
		    if (!touched || ScrollContentSize_ < scrollWindowRect_.size.height)
		        return true;
		} 
		
		// The previous point is the last historical sample of this move event, so an event with no
		// history is skipped.
		final int lastIndex = event.getHistorySize() - 1;
		if (lastIndex < 0)
		    return true;
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

        CGPoint convertedLocation_prev;
        convertedLocation_prev = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getHistoricalX(lastIndex), event.getHistoricalY(lastIndex)));
        
        convertedLocation_prev.x *= appDelegate.adjustWidth_rate_p;
        convertedLocation_prev.y *= appDelegate.adjustHeight_rate_p;
		
        CGPoint prevPoint = CGPoint.make(convertedLocation_prev.x, convertedLocation_prev.y);
		
		// Get current touch point
        CGPoint convertedLocation;
        convertedLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
        
        convertedLocation.x *= appDelegate.adjustWidth_rate_p;
        convertedLocation.y *= appDelegate.adjustHeight_rate_p;
        
        CGPoint currentPoint = CGPoint.make(convertedLocation.x, convertedLocation.y);
		
		if ("HOR".equals(ScrollType)) {
		    float xDiff = currentPoint.x - prevPoint.x;
		    // The delta is scaled by adjustWidth_rate and Retina, but the threshold below uses
		    // adjustHeight_rate on both axes, the same value scrollMenu uses.
		    float width = xDiff*appDelegate.adjustWidth_rate*appDelegate.Retina;
		    
		    accumulatedYDifference += width;
		    
		    // A small delta adds to the pending amount, so slow drags still scroll once they add
		    // up. A large one replaces it, scrolls at once and marks a drag, which stops the touch
		    // end from pressing an item. Example with adjustHeight_rate 1: deltas 1.5 then 1.5
		    // move 3 on the second event, and a delta of 5 moves 5 and sets isDragging.
		    if ( Math.abs(width) <= 1.0f*appDelegate.adjustHeight_rate*2.0f )
		        scrollMenu();
		    
		    if ( Math.abs(width) > 1.0f*appDelegate.adjustHeight_rate*2.0f ){
	            accumulatedYDifference = width;
	            scrollMenu();
	            isDragging = true;
		    }
		} else {
		    float yDiff = currentPoint.y - prevPoint.y;
		    float height = yDiff*appDelegate.adjustHeight_rate*appDelegate.Retina;

		    accumulatedYDifference += height;
            if ( Math.abs(height) <= 1.0f*appDelegate.adjustHeight_rate*2.0f )
                scrollMenu();
		    
		    if ( Math.abs(height) > 1.0f*appDelegate.adjustHeight_rate*2.0f ){
	            accumulatedYDifference = height;
	            scrollMenu();
	            isDragging = true;
		    }
		} 
		
		return true;
	}
	
	/**
	 * Touch-end event kept by ccTouchesEnded for menuItemTouched to pass on 0.1 s later.
	 */
	private MotionEvent savedEvent;

	/**
	 * Scheduler callback that finishes a delayed tap: it sends the saved event to the menu as a
	 * touch end, then unschedules itself so it runs once per tap.
	 */
	public void menuItemTouched(float d) {
	    CCLayer  scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
	    CCMenu  menu = (CCMenu)scrollLayer.getChildByTag(Z.kMenu.value());
	    menu.ccTouchesEnded(savedEvent);
	    unschedule("menuItemTouched");
	}

	
	/**
	 * Returns the first menu item whose bounds, in its own node space, contain the touch, or null
	 * when there is no holder, menu or hit. Unlike the other touch methods, the point is not
	 * scaled by the _p rates.
	 */
	public CCMenuItem itemForTouch(MotionEvent event) {
	    CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
	    CCMenu itemMenu = null;

	    if (scrollLayer != null) {
	        itemMenu = (CCMenu)scrollLayer.getChildByTag(Z.kMenu.value());
	    }

	    CGPoint touchLocation;
		touchLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

	    if (itemMenu != null) {
	        for (int i = 0; i < itemMenu.getChildren().size(); ++i) {
	            CCMenuItem item = (CCMenuItem) itemMenu.getChildren().get(i);
	            CGPoint local = item.convertToNodeSpace(touchLocation);

	            CGRect r = item.rect();
	            // Zeroing the origin turns the rect into the item's local bounds, from (0,0) to
	            // its size, matching the converted point.
	            r.origin = CGPoint.zero();

	            if (CGRect.containsPoint(r, local)) {
	                return item;
	            }
	        }
	    }
	    return null;
	}

	/**
	 * A one-pointer tap that started in the window and did not become a drag presses the item
	 * under it: the menu gets a touch begin now and the saved event as a touch end 0.1 s later.
	 * Any touch that started in the window then tells the parent scene to stop scrolling, passing
	 * the last arrow type.
	 */
	@Override	public boolean ccTouchesEnded(MotionEvent event) {
	    if (touched) {
            if (!isDragging) {
            	if ( event.getPointerCount() == 1){
		            CCLayer scrollLayer = (CCLayer)getChildByTag(Z.kScrollLayer.value());
		            CCMenu  itemMenu = null;
		            
		    	    if (scrollLayer != null) {
		    	        itemMenu = (CCMenu)scrollLayer.getChildByTag(Z.kMenu.value());
		    	    }
		    	    
		    	    CCMenuItem item = itemForTouch(event);		    	    
		            if (item != null) {
		                // Activate the item after a short delay. This lets the item be
		                // highlighted or de-highlighted before the action happens
		                // which is important when the scrollview is not moving
		                if (itemMenu != null) {
		                	itemMenu.ccTouchesBegan(event);
		                }
		                savedEvent = event;
		                schedule("menuItemTouched", 0.1f);
		            }
            	}
            }
	        
			if ("MailBox".equals(Scene_name)){
				
				MailBoxScene mainboxscene = ((MailBoxScene)getParent());
				mainboxscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,  arrType);
			} else 	if ("Agency".equals(Scene_name)){
				CompanyAuditionScene agencyscene = (CompanyAuditionScene)getParent();
				agencyscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,  arrType);
			} else if ("Bank".equals(Scene_name)){
				BankScene bankscene = (BankScene)getParent();
				bankscene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none,  arrType);
			}
	    }
	    // Both flags are cleared on every touch end, including touches that started outside the
	    // window.
	    touched = false;
	    isDragging = false;
	    return true;
	}
	
	/**
	 * Removes the holder layer and its menu with cleanup. Afterwards the step, scroll and tap
	 * methods find no holder (getChildByTag gives null), so initMakeScroll must run again before
	 * they are used.
	 */
	public void clearScroll() {
		removeChildByTag(Z.kScrollLayer.value(), true);
	}
}
