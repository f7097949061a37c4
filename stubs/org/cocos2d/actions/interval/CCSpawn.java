// Stand-in for the cocos2d-android engine: runs actions at the same time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Keeps one flat list scaled by each child's duration, where cocos2d pairs two actions, padding
 * the shorter with a delay.
 */
public class CCSpawn extends CCIntervalAction {
	private CCFiniteTimeAction[] actions;
	private boolean[] finished;

	public static CCSpawn actions(CCFiniteTimeAction... list) {
		CCSpawn s = new CCSpawn();
		s.actions = list;
		for (CCFiniteTimeAction a : list) {
			s.duration = Math.max(s.duration, a.getDuration());
		}
		return s;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		finished = new boolean[actions.length];
		for (CCFiniteTimeAction a : actions) {
			a.startWithTarget(node);
		}
	}

	@Override
	public void update(float t) {
		float now = t * duration;
		for (int i = 0; i < actions.length; i++) {
			if (finished[i]) {
				continue;
			}
			CCFiniteTimeAction a = actions[i];
			if (now >= a.getDuration()) {
				a.update(1);
				finished[i] = true;
			} else {
				a.update(now / a.getDuration());
			}
		}
	}

	@Override
	public CCSpawn copy() {
		CCSpawn s = (CCSpawn) super.copy();
		s.actions = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < actions.length; i++) {
			s.actions[i] = actions[i].copy();
		}
		return s;
	}
}
