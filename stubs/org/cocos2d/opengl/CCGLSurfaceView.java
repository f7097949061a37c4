// Stand-in for the cocos2d-android engine: the view the activity shows; it draws nothing and hands its touches to the director.
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCDirector;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return CCDirector.sharedDirector().onTouchEvent(event);
	}

	// no GL thread here: an event runs at once
	public void queueEvent(Runnable r) {
		r.run();
	}
}
