// Stand-in for the cocos2d-android engine: a menu item that calls public void selector(Object sender) on its target.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenuItem extends CCNode {
	private Object target;
	private String selector;
	private boolean enabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
	}

	public void setIsEnabled(boolean e) {
		enabled = e;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public CGRect rect() {
		CGPoint p = getPosition(), a = getAnchorPoint();
		float w = getContentSize().width, h = getContentSize().height;
		return CGRect.make(p.x - w * a.x, p.y - h * a.y, w, h);
	}

	/**
	 * The engine's menu item also has a selected state, set through selected() and unselected().
	 * This stub keeps only the enabled flag.
	 */
	public void activate() {
		if (enabled && target != null && selector != null) {
			CCDirector.sharedDirector().callSelector(target, selector, Object.class, this);
		}
	}

	@Override
	public String toString() {
		return super.toString() + " sel=" + selector + (enabled ? "" : " disabled");
	}
}
