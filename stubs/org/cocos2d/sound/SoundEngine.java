// Stand-in for the cocos2d-android engine: plays R.raw sounds through android.media (MediaPlayer for music, SoundPool for effects); failures are ignored.
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundEngine {
	private static SoundEngine engine;
	private final HashMap<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private SoundPool pool;
	private MediaPlayer current;
	private float volume = 1;

	public static SoundEngine sharedEngine() {
		if (engine == null) {
			engine = new SoundEngine();
		}
		return engine;
	}

	public void preloadSound(Context ctx, int resId) {
		if (sounds.containsKey(resId)) {
			return;
		}
		try {
			MediaPlayer p = MediaPlayer.create(ctx, resId);
			if (p != null) {
				sounds.put(resId, p);
			}
		} catch (Exception e) {
		}
	}

	public void playSound(Context ctx, int resId, boolean loop) {
		preloadSound(ctx, resId);
		MediaPlayer p = sounds.get(resId);
		if (p == null) {
			return;
		}
		try {
			if (current != null && current != p) {
				current.pause();
			}
			current = p;
			p.setLooping(loop);
			p.setVolume(volume, volume);
			p.start();
		} catch (Exception e) {
		}
	}

	public void setSoundVolume(float v) {
		volume = v;
		try {
			if (current != null) {
				current.setVolume(v, v);
			}
		} catch (Exception e) {
		}
	}

	public void realesAllSounds() {
		for (MediaPlayer p : sounds.values()) {
			try {
				p.release();
			} catch (Exception e) {
			}
		}
		sounds.clear();
		current = null;
	}

	public void preloadEffect(Context ctx, int resId) {
		if (effects.containsKey(resId)) {
			return;
		}
		try {
			if (pool == null) {
				pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			}
			effects.put(resId, pool.load(ctx, resId, 1));
		} catch (Exception e) {
		}
	}

	public void playEffect(Context ctx, int resId) {
		preloadEffect(ctx, resId);
		Integer id = effects.get(resId);
		if (id == null) {
			return;
		}
		try {
			pool.play(id, 1, 1, 1, 0, 1);
		} catch (Exception e) {
		}
	}

	public void realesAllEffects() {
		try {
			if (pool != null) {
				pool.release();
			}
		} catch (Exception e) {
		}
		pool = null;
		effects.clear();
	}
}
