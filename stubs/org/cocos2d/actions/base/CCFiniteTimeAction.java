// Stand-in for the cocos2d-android engine: an action with a duration; update(t) applies its effect at t in [0,1].
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;
	private float elapsed;

	public float getDuration() {
		return duration;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		// This step's dt counts toward elapsed time, unlike cocos2d's interval actions, which
		// ignore the time of their first tick.
		elapsed += dt;
		update(duration > 0 ? Math.min(1f, elapsed / duration) : 1f);
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	public abstract void update(float t);

	public CCFiniteTimeAction copy() {
		try {
			return (CCFiniteTimeAction) clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public CCFiniteTimeAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse");
	}
}
