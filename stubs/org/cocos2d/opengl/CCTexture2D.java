// Stand-in for the cocos2d-android engine: a texture (an image's name and pixel size) and the default pixel format.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
	private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;
	private final String name;
	private final int width, height;

	public CCTexture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public static Bitmap.Config defaultAlphaPixelFormat() {
		return defaultAlphaPixelFormat;
	}

	public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
		defaultAlphaPixelFormat = format;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return name;
	}
}
