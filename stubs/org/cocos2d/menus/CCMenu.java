// Stand-in for the cocos2d-android engine: a menu layer; a touch released on one of its items runs the item's selector.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import android.view.MotionEvent;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu m = new CCMenu();
		CGSize s = CCDirector.sharedDirector().winSize();
		m.setPosition(s.width / 2, s.height / 2);
		m.setIsTouchEnabled(true);
		for (CCMenuItem item : items) {
			m.addChild(item);
		}
		return m;
	}

	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode c : getChildren()) {
			height += c.getContentSize().height * c.getScaleY() + padding;
		}
		float y = height / 2;
		for (CCNode c : getChildren()) {
			float h = c.getContentSize().height * c.getScaleY();
			c.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode c : getChildren()) {
			width += c.getContentSize().width * c.getScaleX() + padding;
		}
		float x = -width / 2;
		for (CCNode c : getChildren()) {
			float w = c.getContentSize().width * c.getScaleX();
			c.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Unlike cocos2d's menu, which calls selected() and unselected() on the item it tracks,
		// this stub never marks an item as selected while the touch is held.
		selectedItem = itemAt(event);
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (selectedItem == null) {
			return false;
		}
		selectedItem = itemAt(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item == null) {
			return false;
		}
		item.activate();
		return true;
	}

	/** The first enabled item under the touch, when the menu, its ancestors and the item are visible. */
	private CCMenuItem itemAt(MotionEvent event) {
		for (CCNode n = this; n != null; n = n.getParent()) {
			if (!n.getVisible()) {
				return null;
			}
		}
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode c : getChildren()) {
			if (c instanceof CCMenuItem && c.getVisible() && ((CCMenuItem) c).isEnabled()) {
				CGPoint local = c.convertToNodeSpace(p);
				CGSize s = c.getContentSize();
				if (local.x >= 0 && local.y >= 0 && local.x <= s.width && local.y <= s.height) {
					return (CCMenuItem) c;
				}
			}
		}
		return null;
	}
}
