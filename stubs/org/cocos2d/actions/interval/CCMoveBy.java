// Stand-in for the cocos2d-android engine: moves the target by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private CGPoint delta;
	private CGPoint start;

	public static CCMoveBy action_3(float d, CGPoint by) {
		CCMoveBy a = new CCMoveBy();
		a.duration = d;
		a.delta = CGPoint.ccp(by.x, by.y);
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		start = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(start.x + delta.x * t, start.y + delta.y * t);
	}

	@Override
	public CCMoveBy reverse() {
		return action_3(duration, CGPoint.ccp(-delta.x, -delta.y));
	}
}
