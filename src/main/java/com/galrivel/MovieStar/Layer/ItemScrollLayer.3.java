package com.galrivel.MovieStar.Layer;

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

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Layer that moves a tagged child by the distance gathered from a drag, keeps it inside the
 * window, and tells the parent scene which arrows to show.
 */
public class ItemScrollLayer extends CCLayer {

	// ///// swipe
	private String Scene_name;
	private String ScrollType;
	/**
	 * Length of the scrolled content along the scroll axis, in the same units as
	 * scrollWindowRect_.
	 */
	private float ScrollContentSize_;
	/**
	 * Distance gathered since the last step. In "HOR" mode it moves x, not y. It is cleared only
	 * when a step passes the threshold, so small drags keep adding up.
	 */
	float accumulatedYDifference;
	/**
	 * ScrollLayer Component Tag
	 */
	public static enum Z {

		/**
		 * kScrollLayer's value is the tag the moving child must carry. getChildByTag(0) must find
		 * a CCLayer or scrollMenu fails.
		 */
		kScrollLayer(0), kMenu(1);

		private final int value;

		public int value() {
			return value;
		}

		private Z(int value) {
			this.value = value;
		}
	}

	// Private
	private CGRect scrollWindowRect_;
	/**
	 * Last arrow state sent to the parent scene. It starts as AT_NONE and changes only when a
	 * scroll step runs.
	 */
	public AppDelegate.ItemScroll_ArrowType arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;

	/**
	 * Scroll를 정지시켰을 때의 이벤트
	 */
	public void scrollMenu() {

		// 스크롤할 위치를 보정한다.
		float moveMenuBy = 0;
		// The running Application must be an AppDelegate, or this cast throws.
		AppDelegate myApp = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		// 계산 후 각각의 이벤트가 처리된 후. 0으로 다시 초기화!!
		if (accumulatedYDifference < -1.0f * myApp.adjustHeight_rate * 2) { // 오른쪽
																			// 화살표
			moveMenuBy = accumulatedYDifference;
			// Consumed here so the next step starts from zero. Below the threshold the sum is
			// kept, so several small moves can add up to one step. Example: with adjustHeight_rate
			// 1, the threshold is 2, so three moves of -1 trigger on the second.
			accumulatedYDifference = 0.0f;
			// The name must match a parent of the cast type, or the cast throws. An unknown name
			// skips the arrow update, but the move below still runs.
			if ("Acting".equals(Scene_name)) { // 연기학원
				ActingScene tmplayer = (ActingScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)) { // 은행
				BankScene tmplayer = (BankScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
				BeautyScene tmplayer = (BeautyScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("First".equals(Scene_name)) { // 지원 하기
				FirstScene tmplayer = (FirstScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Food".equals(Scene_name)) { // 나의 식사
				FoodScene tmplayer = (FoodScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEChangeCloth".equals(Scene_name)
					|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
				HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
				HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
				ShopClothScene tmplayer = (ShopClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("SHOP".equals(Scene_name)) { // 쇼핑
				ShopScene tmplayer = (ShopScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		} else if (accumulatedYDifference > 1.0f * myApp.adjustHeight_rate * 2) {// 왼쪽
																					// 화살표
			moveMenuBy = accumulatedYDifference;
			// Positive sums mirror the branch above and show the left arrow.
			accumulatedYDifference = 0.0f;
			if ("Acting".equals(Scene_name)) { // 연기학원
				ActingScene tmplayer = (ActingScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)) { // 은행
				BankScene tmplayer = (BankScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
				BeautyScene tmplayer = (BeautyScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("First".equals(Scene_name)) { // 지원 하기
				FirstScene tmplayer = (FirstScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Food".equals(Scene_name)) { // 나의 식사
				FoodScene tmplayer = (FoodScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEChangeCloth".equals(Scene_name)
					|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
				HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
				HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
				ShopClothScene tmplayer = (ShopClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("SHOP".equals(Scene_name)) { // 쇼핑
				ShopScene tmplayer = (ShopScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		}

		// Zero means neither threshold was crossed, so the layer does not move.
		if (moveMenuBy != 0) {
			// 스크롤해야하면 처리를 한다.

			// 조금 멀리 갔다가 원래 위치로(살짝 오버했다가 오는 기분좋음.::)
			
			CCLayer child = (CCLayer) getChildByTag(Z.kScrollLayer
					.value()); // 움직일 스크롤 녀석.

			CGPoint nowPoint = child.getPosition();
			CCIntervalAction scrollAction;
			// Any ScrollType other than "HOR", null included, scrolls vertically.
			if ("HOR".equals(ScrollType)) {
				nowPoint.x += moveMenuBy;
				// Keeps x between -(ScrollContentSize_ - width) and origin.x. Example: content
				// 1000, width 400 and origin 0 give a range of -600 to 0.
				nowPoint.x = Math.max(
						0.0f - ScrollContentSize_
								+ scrollWindowRect_.size.width, nowPoint.x);
				nowPoint.x = Math.min(scrollWindowRect_.origin.x, nowPoint.x);

				// Math.max and Math.min return one of their arguments, so the exact float compare
				// holds whenever a bound was applied.
				if (nowPoint.x == 0.0f - ScrollContentSize_
						+ scrollWindowRect_.size.width
						|| nowPoint.x == scrollWindowRect_.origin.x) { // 멈추거나
																		// 또는 메뉴가
																		// 안먹었을때.
					scrollAction = (CCIntervalAction) CCMoveTo.action(0.2f,
							nowPoint);
					// A negative move has reached the far end. A positive one has reached the
					// start.
					if (moveMenuBy < 0) { // 왼쪽으로
						// Overshoot of 10 points scaled by Retina, past the end the child just
						// hit.
						nowPoint.x -= 10.0f * myApp.Retina;

						if ("Acting".equals(Scene_name)) { // 연기학원
							ActingScene tmplayer = (ActingScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Bank".equals(Scene_name)) { // 은행
							BankScene tmplayer = (BankScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
							BeautyScene tmplayer = (BeautyScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("First".equals(Scene_name)) { // 지원 하기
							FirstScene tmplayer = (FirstScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Food".equals(Scene_name)) { // 나의 식사
							FoodScene tmplayer = (FoodScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("HOMEChangeCloth".equals(Scene_name)
								|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
							HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
							HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
							ShopClothScene tmplayer = (ShopClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("SHOP".equals(Scene_name)) { // 쇼핑
							ShopScene tmplayer = (ShopScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						}
					} else {
						nowPoint.x += 10.0f * myApp.Retina;

						if ("Acting".equals(Scene_name)) { // 연기학원
							ActingScene tmplayer = (ActingScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Bank".equals(Scene_name)) { // 은행
							BankScene tmplayer = (BankScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
							BeautyScene tmplayer = (BeautyScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("First".equals(Scene_name)) { // 지원 하기
							FirstScene tmplayer = (FirstScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Food".equals(Scene_name)) { // 나의 식사
							FoodScene tmplayer = (FoodScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("HOMEChangeCloth".equals(Scene_name)
								|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
							HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
							HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
							ShopClothScene tmplayer = (ShopClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("SHOP".equals(Scene_name)) { // 쇼핑
							ShopScene tmplayer = (ShopScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						}
					}
					// The 0.2 s move was built from nowPoint before the overshoot shift. The
					// sequence starts with the 0.1 s move to the shifted point, then runs that
					// earlier move.
					scrollAction = CCSequence
							.actions((CCIntervalAction) CCMoveTo.action(0.1f,
									nowPoint), scrollAction);
					// The bounce easing wraps the whole sequence, not just the return leg.
					scrollAction = CCEaseBounceOut.action_3(scrollAction);
					child.runAction(scrollAction);
				} else { // 아직 움직이는 영역.
					CCFiniteTimeAction placeAction = CCPlace.action(nowPoint);
					child.runAction(placeAction);
				}
			} else { // VER
				// Vertical scrolling clamps to -(ScrollContentSize_ - height) and origin.y the
				// same way, but it never updates the arrows or arrType.
				nowPoint.y += moveMenuBy;
				nowPoint.y = Math.max(
						0.0f - ScrollContentSize_
								+ scrollWindowRect_.size.height, nowPoint.y);
				nowPoint.y = Math.min(scrollWindowRect_.origin.y, nowPoint.y);

				if (nowPoint.y == 0.0f - ScrollContentSize_
						+ scrollWindowRect_.size.height
						|| nowPoint.y == scrollWindowRect_.origin.y) { // 멈추거나
																		// 또는 메뉴가
																		// 안먹었을때.
					scrollAction = (CCIntervalAction) CCMoveTo.action(0.2f,
							nowPoint);
					// The overshoot goes in the direction of travel and is scaled by Retina, as in
					// the horizontal branch.
					if (moveMenuBy < 0) {
						nowPoint.y -= 10.0f * myApp.Retina;
					} else
						nowPoint.y += 10.0f * myApp.Retina;

					scrollAction = CCSequence
							.actions((CCIntervalAction) CCMoveTo.action(0.1f,
									nowPoint), scrollAction);
					scrollAction = CCEaseBounceOut.action_3(scrollAction);
					child.runAction(scrollAction);

				} else { // 아직 움직이는 영역.
					CCFiniteTimeAction placeAction = CCPlace.action(nowPoint);
					child.runAction(placeAction);
				}
			}
		}
	}

}
