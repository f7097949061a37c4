// Stand-in for the cocos2d-android engine: a menu item shown as an image, sized from the normal image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {
	private String normalImage;

	private CCMenuItemImage(Object target, String selector) {
		super(target, selector);
	}

	/** null when the normal image is missing. */
	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(normalImage);
		if (tex == null) {
			return null;
		}
		CCMenuItemImage item = new CCMenuItemImage(target, selector);
		item.normalImage = normalImage;
		item.setContentSize(CGSize.make(tex.getWidth(), tex.getHeight()));
		return item;
	}

	@Override
	public String toString() {
		return super.toString() + " img=" + normalImage;
	}
}
