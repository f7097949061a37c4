// Stand-in for the cocos2d-android engine: an action spread over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	@Override
	public CCIntervalAction copy() {
		return (CCIntervalAction) super.copy();
	}

	@Override
	public CCIntervalAction reverse() {
		return (CCIntervalAction) super.reverse();
	}
}
