// Stand-in for the cocos2d-android engine: scales the target to a scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private float endX, endY, startX, startY;

	public static CCScaleTo action(float d, float s) {
		return action(d, s, s);
	}

	public static CCScaleTo action(float d, float sx, float sy) {
		CCScaleTo a = new CCScaleTo();
		a.duration = d;
		a.endX = sx;
		a.endY = sy;
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		startX = node.getScaleX();
		startY = node.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(startX + (endX - startX) * t);
		target.setScaleY(startY + (endY - startY) * t);
	}
}
