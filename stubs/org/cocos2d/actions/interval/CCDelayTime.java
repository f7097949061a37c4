// Stand-in for the cocos2d-android engine: waits for its duration.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
	public static CCDelayTime action_3(float d) {
		CCDelayTime a = new CCDelayTime();
		a.duration = d;
		return a;
	}

	@Override
	public void update(float t) {
	}
}
