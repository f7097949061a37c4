package com.galrivel.MovieStar;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * loopj 1.4.4's ResponderHandler holds its response handler only by a WeakReference, and the
 * game's handlers are anonymous objects nobody else keeps once the request thread has sent its
 * messages. A garbage collection before the main looper runs them drops the answer silently
 * (android-async-http issue 453, fixed in 1.4.5 by a strong reference). Here the main looper only
 * runs in the test's waitFor steps, while the game keeps allocating, so it happens in tests far
 * more often than on a phone. This shadow keeps the strong reference, as 1.4.5 does.
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class ShadowResponderHandler {
	@RealObject
	private Object realHandler;
	@SuppressWarnings("unused")
	private AsyncHttpResponseHandler responder;

	@Implementation
	protected void __constructor__(AsyncHttpResponseHandler service) {
		responder = service;
		reflector(ResponderHandlerReflector.class, realHandler).__constructor__(service);
	}

	@ForType(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler")
	interface ResponderHandlerReflector {
		@Direct
		void __constructor__(AsyncHttpResponseHandler service);
	}
}
