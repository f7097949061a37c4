// Stand-in for the cocos2d-android engine: an action a node runs on each clock tick.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction implements Cloneable {
	protected CCNode target;
	private int tag = -1;

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void startWithTarget(CCNode node) {
		target = node;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
