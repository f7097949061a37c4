// Stand-in for the cocos2d-android engine: jumps the target to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCJumpBy {
	private CGPoint end;

	public static CCJumpTo action_3(float d, CGPoint pos, float height, int jumps) {
		CCJumpTo a = (CCJumpTo) init(new CCJumpTo(), d, pos, height, jumps);
		a.end = a.delta;
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		delta = CGPoint.ccp(end.x - start.x, end.y - start.y);
	}
}
