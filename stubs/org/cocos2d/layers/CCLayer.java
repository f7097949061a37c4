// Stand-in for the cocos2d-android engine: a layer, which can take touches from the director.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

import android.view.MotionEvent;

public class CCLayer extends CCNode {
	private boolean touchEnabled;

	public CCLayer() {
		setIsRelativeAnchorPoint(false);
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCLayer node_2() {
		return new CCLayer();
	}

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	/** Keys are not routed to layers. */
	public void setIsKeyEnabled(boolean enabled) {
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
