// Stand-in for the cocos2d-android engine: runs an action with time eased by a bounce at the end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseBounceOut extends CCIntervalAction {
	private CCIntervalAction other;

	public static CCEaseBounceOut action_3(CCIntervalAction action) {
		CCEaseBounceOut a = new CCEaseBounceOut();
		a.other = action;
		a.duration = action.getDuration();
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		other.startWithTarget(node);
	}

	@Override
	public void update(float t) {
		float b;
		if (t < 1 / 2.75f) {
			b = 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			b = 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			b = 7.5625f * t * t + 0.9375f;
		} else {
			t -= 2.625f / 2.75f;
			b = 7.5625f * t * t + 0.984375f;
		}
		other.update(b);
	}

	@Override
	public CCEaseBounceOut copy() {
		return action_3(other.copy());
	}
}
