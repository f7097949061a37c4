// Stand-in for the cocos2d-android engine: fades the target's opacity from 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
	public static CCFadeOut action_3(float d) {
		CCFadeOut a = new CCFadeOut();
		a.duration = d;
		return a;
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}
}
