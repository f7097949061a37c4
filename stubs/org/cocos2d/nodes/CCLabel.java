// Stand-in for the cocos2d-android engine: a text label, sized from the text measured with android.graphics.Paint.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

import android.graphics.Paint;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER
	}

	private String text;
	private float fontSize;
	private CGSize dimensions;

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		return makeLabel(text, null, TextAlignment.CENTER, fontName, fontSize);
	}

	/**
	 * Ignores fontName and alignment and only measures the text; cocos2d-android renders it in
	 * that font into a texture.
	 */
	public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		CCLabel l = new CCLabel();
		l.fontSize = fontSize;
		l.dimensions = dimensions;
		l.setString(text);
		return l;
	}

	public void setString(String s) {
		text = s;
		if (dimensions != null) {
			setContentSize(dimensions);
			return;
		}
		Paint p = new Paint();
		p.setTextSize(fontSize);
		Paint.FontMetrics fm = p.getFontMetrics();
		String[] lines = s.split("\n", -1);
		float w = 0;
		for (String line : lines) {
			w = Math.max(w, p.measureText(line));
		}
		float lineHeight = Math.max(fm.descent - fm.ascent, fontSize);
		setContentSize(CGSize.make((float) Math.ceil(w), (float) Math.ceil(lineHeight * lines.length)));
	}

	@Override
	public String toString() {
		return super.toString() + " \"" + text + "\"";
	}
}
