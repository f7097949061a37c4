// Stand-in for the cocos2d-android engine: a sprite, sized from its image.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import android.graphics.Bitmap;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private boolean flipX;

	protected CCSprite() {
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
	}

	/** null when the asset image is missing. */
	public static CCSprite sprite(String file) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(file);
		return tex == null ? null : new CCSprite(tex);
	}

	public static CCSprite sprite(Bitmap bitmap, String key) {
		return new CCSprite(new CCTexture2D(key, bitmap.getWidth(), bitmap.getHeight()));
	}

	private CCSprite(CCTexture2D tex) {
		this();
		texture = tex;
		setContentSize(CGSize.make(tex.getWidth(), tex.getHeight()));
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	/** Shows another image (animation frames); the content size stays. */
	public void setTexture(CCTexture2D tex) {
		texture = tex;
	}

	public void setFlipX(boolean f) {
		flipX = f;
	}

	@Override
	public String toString() {
		return super.toString() + (texture == null ? "" : " img=" + texture) + (flipX ? " flipX" : "");
	}
}
