// Stand-in for the cocos2d-android engine: puts the target at a position at once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;

public class CCPlace extends CCFiniteTimeAction {
	private CGPoint position;

	public static CCPlace action(CGPoint pos) {
		CCPlace a = new CCPlace();
		a.position = CGPoint.ccp(pos.x, pos.y);
		return a;
	}

	@Override
	public void update(float t) {
		target.setPosition(position);
	}
}
