// Stand-in for the cocos2d-android engine: repeats an interval action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private CCIntervalAction other;

	public static CCRepeatForever action(CCIntervalAction action) {
		CCRepeatForever r = new CCRepeatForever();
		r.other = action;
		return r;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		other.startWithTarget(node);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone()) {
			// Time past the end is dropped here, while cocos2d steps the restarted action by that
			// extra time.
			other.startWithTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
