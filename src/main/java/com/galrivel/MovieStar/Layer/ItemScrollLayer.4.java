package com.galrivel.MovieStar.Layer;

import android.view.MotionEvent;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.FirstScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeChangeClothScene;
import com.galrivel.MovieStar.HomeUpgradeScene;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class ItemScrollLayer extends CCLayer {

	/**
	 * Tags used to find the scroll layer among this layer's children and the menu inside that
	 * scroll layer.
	 */
	public enum Z {
		kScrollLayer(0), kMenu(1), 
		;

		private final int value;

		public int value() {
			return value;
		}

		private Z(int value) {
			this.value = value;
		}
	}

	public AppDelegate.ItemScroll_ArrowType arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
	private CGRect scrollWindowRect_;
	private float ScrollContentSize_;
	private String ScrollType;
	float accumulatedYDifference = 0;
	public CCMenu itemMenu;
	private MotionEvent savedEvent;

	public enum Chracter_Tag {
		kTagSkin(1), kTagHair(2), kTagTop(3), kTagPants(4), kTagOnepiece(
				5), kTagShoes(6),kTagNeck(7),kTagBag(8),kTagHompi(9),kTagHair2(10);

		private final int value;

		public int value() {
			return value;
		}

		private Chracter_Tag(int value) {
			this.value = value;
		}
	}

	private boolean touched;
	private boolean isDragging;
	private String Scene_name;

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				org.cocos2d.types.CGPoint.make(event.getX(), event.getY()));

		AppDelegate mActContext = ((AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication());
		mActContext.nowPointX = location.x * mActContext.adjustWidth_rate_p;
		mActContext.nowPointY = location.y * mActContext.adjustHeight_rate_p;

		location.x *= mActContext.adjustWidth_rate_p;
		location.y *= mActContext.adjustHeight_rate_p;

		CGPoint itemTapSwipe = CGPoint.make(location.x, location.y);

		// Does the touch occur within the scroll window?
		if (CGRect.containsPoint(scrollWindowRect_, itemTapSwipe)) {
			// This is never set back to false here; only ccTouchesEnded clears it.
			touched = true;
		}

		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean process = false;

		// Scrolling only runs when the touch began inside the window and the content is at least
		// as long as the window along the scroll axis; content that fits is never moved.
		if (("HOR").equals(ScrollType)) {
			process = touched
					&& (!(ScrollContentSize_ < scrollWindowRect_.size.width));
		} else {
			process = touched
					&& (!(ScrollContentSize_ < scrollWindowRect_.size.height));
		}
		if (process) {

			// Get the previous and current touch locations
			CGPoint swipe = null;
			CGPoint tapSwipe = null;
			CGPoint location;

			// Compares the newest historical sample with the current position; a move event
			// without history has a size of -1 here and scrolls nothing.
			int nHistorySize = event.getHistorySize() - 1;

			float deltax = 0;
			float deltay = 0;

			if (nHistorySize >= 0) {

				AppDelegate mActContext = (AppDelegate) CCDirector
						.sharedDirector().getActivity().getApplication();

				location = CCDirector
						.sharedDirector()
						.convertToGL(
								org.cocos2d.types.CGPoint.make(event.getHistoricalX(nHistorySize),
										event.getHistoricalY(nHistorySize)));

				location.x *= mActContext.adjustWidth_rate_p;
				location.y *= mActContext.adjustHeight_rate_p;

				swipe = CGPoint.make(location.x, location.y);

				location = CCDirector
						.sharedDirector()
						.convertToGL(
								org.cocos2d.types.CGPoint.make(event.getX(), event.getY()));

				location.x *= mActContext.adjustWidth_rate_p;
				location.y *= mActContext.adjustHeight_rate_p;

				tapSwipe = CGPoint.make(location.x, location.y);

				if (("HOR").equals(ScrollType)) {
					deltax = tapSwipe.x - swipe.x;
					deltax *= mActContext.adjustWidth_rate
							* mActContext.Retina;
				} else {
					deltay = tapSwipe.y - swipe.y;
					deltay *= mActContext.adjustHeight_rate
							* mActContext.Retina;
				}

				// Horizontal mode reuses the vertical path, so accumulatedYDifference holds the
				// offset for either axis.
				if (("HOR").equals(ScrollType)) {
					deltay = deltax;
				}
				accumulatedYDifference += deltay;
				scrollMenu();

				float move_rate = 1 * mActContext.adjustHeight_rate;

				// A step above twice adjustHeight_rate (for example, above 3 when the rate is 1.5)
				// marks the gesture as a drag, so releasing it will not tap an item.
				if (Math.abs(deltay) > (move_rate * 2)) {
					accumulatedYDifference = deltay;
					scrollMenu();
					isDragging = true;
				}
			}
		}
		return true;
	}

	public void menuItemTouched(float delta) {

		CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer.value());
		CCMenu itemMenu = (CCMenu) scrollLayer.getChildByTag(Z.kMenu.value());
		itemMenu.ccTouchesEnded(savedEvent);

		// Unscheduling here makes the release run once for each tap.
		unschedule("menuItemTouched");

	}

	public CCMenuItem itemForTouch(MotionEvent event) {

		CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer.value());
		CCMenu itemMenu = (CCMenu) scrollLayer.getChildByTag(Z.kMenu.value());
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		CCMenuItem item;

		// The first item in child order that contains the point is returned; with no match the
		// result is null.
		for (int i = 0; i < itemMenu.getChildren().size(); i++) {

			item = (CCMenuItem) itemMenu.getChildren().get(i);
			CGPoint local = item.convertToNodeSpace(location);

			CGRect r = item.rect();
			// The point is already in the item's own space, so its rectangle is tested from the
			// origin.
			r.origin = CGPoint.zero();

			if (CGRect.containsPoint(r, local)) {

				return item;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		if (touched) {

			// Only a single-finger release that never became a drag counts as a tap.
			if (!isDragging && (event.getPointerCount() == 1)) {

				CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer
						.value());

				if (scrollLayer != null) {

					CCMenu itemMenu = (CCMenu) scrollLayer
							.getChildByTag(Z.kMenu.value());

					CCMenuItem item = itemForTouch(event);

					if (item != null) {
						// Press the item now; menuItemTouched releases it shortly after
						itemMenu.ccTouchesBegan(event);

						// Kept so menuItemTouched can pass the same event to the menu's release
						// handler.
						savedEvent = event;

						// Clears any pending release first, so two quick taps leave only one
						// scheduled call.
						unschedule("menuItemTouched");
						schedule("menuItemTouched", .1f);
					}
				}
			}

			// The parent must be the scene type matching Scene_name or the cast throws; an unknown
			// name updates no arrows.
			if (("Acting").equals(Scene_name)) {
				ActingScene main_scene = (ActingScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Bank").equals(Scene_name)) {
				BankScene main_scene = (BankScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Beauty").equals(Scene_name)) {
				BeautyScene main_scene = (BeautyScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("First").equals(Scene_name)) {
				FirstScene main_scene = (FirstScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Food").equals(Scene_name)) {
				FoodScene main_scene = (FoodScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("HOMEChangeCloth").equals(Scene_name)
					|| ("HomeHair").equals(Scene_name)) {
				HomeChangeClothScene main_scene = (HomeChangeClothScene) this
						.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("HOMEUpgrade").equals(Scene_name)) {
				HomeUpgradeScene main_scene = (HomeUpgradeScene) this
						.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("ShopCloth").equals(Scene_name)) {
				ShopClothScene main_scene = (ShopClothScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("SHOP").equals(Scene_name)) {
				ShopScene main_scene = (ShopScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			}

		}
		// Both flags are reset on every release, whether or not the touch began inside the window.
		touched = false;
		isDragging = false;

		return true;
	}

	public void clearScroll() {
		// The scroll layer is removed with cleanup, and later tag lookups for it find nothing.
		removeChildByTag(Z.kScrollLayer.value(), true);
	}
}
