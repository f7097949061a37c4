// Stand-in for the cocos2d-android engine: texture cache; a texture is an asset image's name and size.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache cache;
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (cache == null) {
			cache = new CCTextureCache();
		}
		return cache;
	}

	public static void purgeSharedTextureCache() {
		cache = null;
	}

	public void removeUnusedTextures() {
		textures.clear();
	}

	/** The asset image's texture, sized from its PNG header; null when the asset is missing or not a PNG. */
	public CCTexture2D addImage(String file) {
		if (textures.containsKey(file)) {
			return textures.get(file);
		}
		CCTexture2D tex = null;
		InputStream in = null;
		try {
			in = CCDirector.sharedDirector().getActivity().getAssets().open(file);
			byte[] h = new byte[24];
			int n = 0, r;
			while (n < h.length && (r = in.read(h, n, h.length - n)) > 0) {
				n += r;
			}
			// signature \x89PNG, then the IHDR chunk: width and height big-endian at bytes 16 and 20
			if (n == h.length && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
				tex = new CCTexture2D(file, readInt(h, 16), readInt(h, 20));
			}
		} catch (IOException e) {
			tex = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		textures.put(file, tex);
		return tex;
	}

	private static int readInt(byte[] b, int i) {
		return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
	}
}
