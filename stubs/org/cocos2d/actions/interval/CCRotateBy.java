// Stand-in for the cocos2d-android engine: turns the target by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	private float angle, start;

	public static CCRotateBy action(float d, float angle) {
		CCRotateBy a = new CCRotateBy();
		a.duration = d;
		a.angle = angle;
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		start = node.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(start + angle * t);
	}
}
