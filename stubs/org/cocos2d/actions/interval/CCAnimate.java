// Stand-in for the cocos2d-android engine: shows an animation's frames on the target sprite over the duration.
package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Frames here are textures set by setTexture; the original returns at t 1, where cocos2d restores
 * it in stop.
 */
public class CCAnimate extends CCIntervalAction {
	private CCAnimation animation;
	private boolean restoreOriginalFrame;
	private CCTexture2D original;

	public static CCAnimate action(float d, CCAnimation anim, boolean restoreOriginalFrame) {
		CCAnimate a = new CCAnimate();
		a.duration = d;
		a.animation = anim;
		a.restoreOriginalFrame = restoreOriginalFrame;
		return a;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		original = node instanceof CCSprite ? ((CCSprite) node).getTexture() : null;
	}

	@Override
	public void update(float t) {
		ArrayList<CCTexture2D> frames = animation.frames();
		if (!(target instanceof CCSprite) || frames.isEmpty()) {
			return;
		}
		CCTexture2D frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
		((CCSprite) target).setTexture(t >= 1 && restoreOriginalFrame ? original : frame);
	}
}
