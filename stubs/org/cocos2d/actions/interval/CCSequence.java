// Stand-in for the cocos2d-android engine: runs actions one after another, each started and finished in order.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Keeps one flat list and calls no stop on finished actions, where cocos2d nests two-action
 * sequences and stops each one.
 */
public class CCSequence extends CCIntervalAction {
	private CCFiniteTimeAction[] actions;
	private int started, finished;

	public static CCSequence actions(CCFiniteTimeAction... list) {
		CCSequence s = new CCSequence();
		s.actions = list;
		for (CCFiniteTimeAction a : list) {
			s.duration += a.getDuration();
		}
		return s;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		started = 0;
		finished = 0;
	}

	@Override
	public void update(float t) {
		float now = t * duration, begin = 0;
		for (int i = 0; i < actions.length && now >= begin; i++) {
			CCFiniteTimeAction a = actions[i];
			float end = begin + a.getDuration();
			if (i >= started) {
				a.startWithTarget(target);
				started = i + 1;
			}
			if (i >= finished) {
				if (now >= end) {
					a.update(1);
					finished = i + 1;
				} else {
					a.update((now - begin) / a.getDuration());
				}
			}
			begin = end;
		}
	}

	@Override
	public CCSequence copy() {
		CCSequence s = (CCSequence) super.copy();
		s.actions = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < actions.length; i++) {
			s.actions[i] = actions[i].copy();
		}
		return s;
	}

	@Override
	public CCSequence reverse() {
		CCFiniteTimeAction[] r = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < actions.length; i++) {
			r[i] = actions[actions.length - 1 - i].reverse();
		}
		return actions(r);
	}
}
