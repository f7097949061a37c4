// Stand-in for the cocos2d-android engine: sprite frame cache (the game keeps no frames in it).
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	public static void purgeSharedSpriteFrameCache() {
	}
}
