// Stand-in for the cocos2d-android engine: fades the target's opacity from 0 to 255.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCIntervalAction {
	public static CCFadeIn action_3(float d) {
		CCFadeIn a = new CCFadeIn();
		a.duration = d;
		return a;
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * t));
	}
}
