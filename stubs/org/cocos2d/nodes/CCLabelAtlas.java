// Stand-in for the cocos2d-android engine: a label drawn from a character-map image of fixed-size cells.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private String text;
	private String charMap;
	private int itemWidth, itemHeight;

	/** null when the character-map image is missing. */
	public static CCLabelAtlas label(CharSequence text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(charMapFile);
		if (tex == null) {
			return null;
		}
		CCLabelAtlas l = new CCLabelAtlas();
		l.charMap = charMapFile;
		l.itemWidth = itemWidth;
		l.itemHeight = itemHeight;
		l.setString(text.toString());
		return l;
	}

	public void setString(String s) {
		text = s;
		setContentSize(CGSize.make(itemWidth * s.length(), itemHeight));
	}

	@Override
	public String toString() {
		return super.toString() + " \"" + text + "\" img=" + charMap;
	}
}
