// Stand-in for the cocos2d-android engine: moves the target to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	CGPoint end;
	CGPoint start;

	public static CCMoveTo action(float d, CGPoint pos) {
		CCMoveTo a = new CCMoveTo();
		a.duration = d;
		a.end = CGPoint.ccp(pos.x, pos.y);
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		start = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
	}
}
