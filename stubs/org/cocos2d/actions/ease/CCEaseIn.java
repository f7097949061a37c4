// Stand-in for the cocos2d-android engine: runs an action with time eased in (t to the power of rate).
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseIn extends CCIntervalAction {
	private CCIntervalAction other;
	private float rate;

	public static CCEaseIn action_3(CCIntervalAction action, float rate) {
		CCEaseIn a = new CCEaseIn();
		a.other = action;
		a.rate = rate;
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
		other.update((float) Math.pow(t, rate));
	}

	@Override
	public CCEaseIn copy() {
		return action_3(other.copy(), rate);
	}
}
