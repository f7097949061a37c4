// Stand-in for the cocos2d-android engine: moves the target by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private CGPoint delta;

	public static CCMoveBy action_3(float d, CGPoint by) {
		CCMoveBy a = new CCMoveBy();
		a.duration = d;
		a.delta = CGPoint.ccp(by.x, by.y);
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		end = CGPoint.ccp(start.x + delta.x, start.y + delta.y);
	}

	@Override
	public CCMoveBy reverse() {
		return action_3(duration, CGPoint.ccp(-delta.x, -delta.y));
	}
}
