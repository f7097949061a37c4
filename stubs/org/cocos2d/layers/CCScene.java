// Stand-in for the cocos2d-android engine: a scene, the root node the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCScene extends CCNode {
	public CCScene() {
		setIsRelativeAnchorPoint(false);
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		setContentSize(CCDirector.sharedDirector().winSize());
	}
}
