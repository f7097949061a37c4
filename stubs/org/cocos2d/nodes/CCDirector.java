// Stand-in for the cocos2d-android engine: the director (activity, scene stack, main-looper clock, touches, screen text).
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class CCDirector {
	private static final long FRAME_MS = 16;
	private static CCDirector director;
	private View view;
	private Activity activity;
	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private Handler handler;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = Math.max(0, now - lastTick) / 1000f;
			lastTick = now;
			handler.postDelayed(this, FRAME_MS);
			CCNode s = getRunningScene();
			if (s == null) {
				return;
			}
			ArrayList<CCNode> nodes = new ArrayList<CCNode>();
			s.collect(nodes);
			for (CCNode n : nodes) {
				n.tick(dt);
			}
		}
	};

	public static CCDirector sharedDirector() {
		if (director == null) {
			director = new CCDirector();
		}
		return director;
	}

	/** The activity calls this with the view it shows; the view's context is the activity. */
	public void attachInView(View v) {
		view = v;
		activity = (Activity) v.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	/** Starts with a fresh scene stack and (re)starts the clock on the main looper. */
	public void runWithScene(CCScene scene) {
		scenes.clear();
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		handler = new Handler(Looper.getMainLooper());
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, FRAME_MS);
		pushScene(scene);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void replaceScene(CCScene scene) {
		CCScene old = getRunningScene();
		if (old != null) {
			scenes.remove(scenes.size() - 1);
			old.onExit();
			old.cleanup();
		}
		scenes.add(scene);
		scene.onEnter();
	}

	public void pushScene(CCScene scene) {
		CCScene old = getRunningScene();
		if (old != null) {
			old.onExit();
		}
		scenes.add(scene);
		scene.onEnter();
	}

	public void popScene() {
		CCScene old = getRunningScene();
		if (old == null) {
			return;
		}
		scenes.remove(scenes.size() - 1);
		old.onExit();
		old.cleanup();
		if (getRunningScene() != null) {
			getRunningScene().onEnter();
		}
	}

	public void purgeCachedData() {
		CCTextureCache.purgeSharedTextureCache();
	}

	public boolean getSendCleanupToScene() {
		return true;
	}

	/** Surface size in pixels; 480x320 until the view has been laid out. */
	public CGSize winSize() {
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			return CGSize.make(view.getWidth(), view.getHeight());
		}
		return CGSize.make(480, 320);
	}

	/** View coordinates (origin top-left) to GL coordinates (origin bottom-left). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	/** Calls public void selector(type) on target (no parameter when type is null). */
	public void callSelector(Object target, String selector, Class<?> type, Object arg) {
		try {
			if (type == null) {
				Method m = target.getClass().getMethod(selector);
				m.setAccessible(true);
				m.invoke(target);
			} else {
				Method m = target.getClass().getMethod(selector, type);
				m.setAccessible(true);
				m.invoke(target, arg);
			}
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new RuntimeException(t);
		} catch (Exception e) {
			throw new RuntimeException("selector " + selector + " on " + target.getClass().getName(), e);
		}
	}

	/** Touches of the running scene: touch-enabled menus first, then other touch-enabled layers, top-most first; the first to return true takes the event. */
	public boolean onTouchEvent(MotionEvent event) {
		CCNode s = getRunningScene();
		if (s == null) {
			return false;
		}
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		s.collect(nodes);
		ArrayList<CCLayer> menus = new ArrayList<CCLayer>(), layers = new ArrayList<CCLayer>();
		for (int i = nodes.size() - 1; i >= 0; i--) {
			CCNode n = nodes.get(i);
			if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled()) {
				(n instanceof CCMenu ? menus : layers).add((CCLayer) n);
			}
		}
		menus.addAll(layers);
		int action = event.getActionMasked();
		for (CCLayer l : menus) {
			boolean taken;
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				taken = l.ccTouchesBegan(event);
			} else if (action == MotionEvent.ACTION_MOVE) {
				taken = l.ccTouchesMoved(event);
			} else {
				taken = l.ccTouchesEnded(event);
			}
			if (taken) {
				break;
			}
		}
		return true;
	}

	/** A tap (down then up) at GL coordinates, i.e. design coordinates on a 480x320 surface. */
	public void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		float vy = winSize().height - y;
		onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, vy, 0));
		onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, vy, 0));
	}

	/** The running scene as text, one node a line, indented by depth: this is the screen. */
	public String describe() {
		StringBuilder b = new StringBuilder();
		CCNode s = getRunningScene();
		if (s != null) {
			s.describe(b, 0);
		}
		return b.toString();
	}
}
