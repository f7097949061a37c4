// Stand-in for the cocos2d-android engine: calls public void selector() on its target.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCDirector;

public class CCCallFunc extends CCFiniteTimeAction {
	private Object callTarget;
	private String selector;

	public static CCCallFunc action(Object target, String selector) {
		CCCallFunc a = new CCCallFunc();
		a.callTarget = target;
		a.selector = selector;
		return a;
	}

	@Override
	public void update(float t) {
		CCDirector.sharedDirector().callSelector(callTarget, selector, null, null);
	}
}
