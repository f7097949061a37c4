// Stand-in for the cocos2d-android engine: a named list of animation frames.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private String name;
	private final ArrayList<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	public static CCAnimation animation(String name) {
		CCAnimation a = new CCAnimation();
		a.name = name;
		return a;
	}

	/** A missing image still makes a (sizeless) frame, so this never throws for it. */
	public void addFrame(String file) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(file);
		frames.add(tex != null ? tex : new CCTexture2D(file, 0, 0));
	}

	public void addFrame(CCTexture2D tex) {
		frames.add(tex);
	}

	public ArrayList<CCTexture2D> frames() {
		return frames;
	}
}
