// Stand-in for the cocos2d-android engine: moves the target by an offset in a number of jumps of a height.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCIntervalAction {
	protected CGPoint delta;
	protected CGPoint start;
	private float height;
	private int jumps;

	public static CCJumpBy action(float d, CGPoint by, float height, int jumps) {
		return init(new CCJumpBy(), d, by, height, jumps);
	}

	protected static CCJumpBy init(CCJumpBy a, float d, CGPoint p, float height, int jumps) {
		a.duration = d;
		a.delta = CGPoint.ccp(p.x, p.y);
		a.height = height;
		a.jumps = jumps;
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		start = node.getPosition();
	}

	@Override
	public void update(float t) {
		float frac = (t * jumps) % 1.0f;
		float y = height * 4 * frac * (1 - frac) + delta.y * t;
		target.setPosition(start.x + delta.x * t, start.y + y);
	}
}
