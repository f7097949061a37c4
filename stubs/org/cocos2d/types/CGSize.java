// Stand-in for the cocos2d-android engine: a mutable 2D size.
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public static CGSize make(float w, float h) {
		CGSize s = new CGSize();
		s.width = w;
		s.height = h;
		return s;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
