/*
 * Plays a fade-in, fade-out logo with version text, then closes itself and tells the game.
 * StartActivity keeps the game's handler in a static field and passes the billing module version
 * in the Intent. onCreate builds the view from resources found by name, appends the version lines
 * and attaches the animation set. The set's end listener hides the logo, posts
 * ON_FINISH_PICTO_LOGO and finishes. onDestroy drops the handler unless the screen is being
 * rebuilt after a configuration change.
 */
package com.belnenex.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnenex.Main;
import com.belnenex.Utils;

/**
 * 픽토 인트로 로고 출력 엑티비티
 */
public class PictoIntroLogoActivity extends Activity {

	private Handler m_handler = new Handler();
	private ImageView m_img_logo;
	private TextView m_text_version;
	


	private static Handler m_gameHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int dialog = getResources().getIdentifier("picto_intro_logo", "layout", getPackageName());
		int text_version = getResources().getIdentifier("picto_txt_version", "id", getPackageName());
		int logo_imgview= getResources().getIdentifier("picto_logo_imgview", "id", getPackageName());
		int fadein= getResources().getIdentifier("picto_fadein", "anim", getPackageName());
		int fadeout= getResources().getIdentifier("picto_fadeout", "anim", getPackageName());

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(dialog, null);
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		m_img_logo = (ImageView)layout.findViewById(logo_imgview);
		m_text_version = (TextView)layout.findViewById(text_version);
		
		String billingModuleVersion = getIntent().getStringExtra("BillingModuleVersion");
		
		// Appends to whatever text the layout already holds; the billing line follows only when a
		// version was passed, and Intro.StartPictoLogo passes null.
		m_text_version.setText(m_text_version.getText() + "\nCommon Module v" + Main.GetSDKVer(Main.IS_DEBUG_MODE));
		
		if (billingModuleVersion != null)
			m_text_version.setText(m_text_version.getText() + " / Billing Module v" + billingModuleVersion);

		setContentView(layout);										

		// Hidden until the animation starts; onAnimationStart shows it and onAnimationEnd hides it
		// again.
		m_img_logo.setVisibility(View.GONE);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, fadein);
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, fadeout);
		fadeInAnimation.setStartOffset(100);
		// The fade-out waits for the fade-in plus an 800 ms hold: with the 100 ms offset and, say,
		// a 1000 ms fade-in, it starts at 1900 ms.
		fadeOutAnimation.setStartOffset(fadeInAnimation.getStartOffset()
				+ fadeInAnimation.getDuration() + 800);
		// Passing false lets each child animation keep its own interpolator.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeInAnimation);
		animation.addAnimation(fadeOutAnimation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				m_img_logo.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				//재생하고 다시 표시하지 않는다.
				m_img_logo.setVisibility(View.GONE);
				// Notifies the game before finish(), through the handler that StartActivity
				// stored.
				Message msg = Message.obtain(m_gameHandler, Utils.HANDLER_MSG.ON_FINISH_PICTO_LOGO.get());
				m_gameHandler.sendMessage(msg);						
				finish();
			}
		});
		m_img_logo.setAnimation(animation);
	}

	/**
	 * 인트로는 취소할 수 없다. 키 입력을 처리하지 않는다.
	 */
	@Override
	public boolean onKeyDown( int keycode, KeyEvent e ) {
		return false;
	}

	public static void StartActivity(Context context, String billingModuleVer, Handler handler)
	{
		Intent i = new Intent(context, PictoIntroLogoActivity.class);
		
		i.putExtra("BillingModuleVersion", billingModuleVer);
		
		// Must be set before startActivity, since the animation's end listener reads it.
		m_gameHandler = handler;

		context.startActivity(i);			
	}


	@Override
	protected void onDestroy() {
		// A screen made again after a configuration change still tells the game when it is done.
		if (!isChangingConfigurations())
			m_gameHandler = null;
		super.onDestroy();
	}

}
