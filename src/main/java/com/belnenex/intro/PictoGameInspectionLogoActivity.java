/*
 * Shows a full-screen rating screen and closes itself after a fixed delay, telling the game when
 * it does. The screen has an icon and text for the usage level, plus one icon for each content
 * descriptor flagged in a bit mask. StartActivity keeps the game's handler in a static field and
 * passes the level name and the mask in the Intent. onCreate builds the views from resources found
 * by name and starts the timer. The timer finishes the activity and posts
 * ON_FINISH_PICTO_GAME_INSPECTION_LOGO.
 */
package com.belnenex.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenex.Utils;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 게임 심의 로고 출력 엑티비티
 */
public class PictoGameInspectionLogoActivity extends Activity {

	private Handler m_handler = null;
	private TextView m_text_game_inspection;
	private String m_game_id;
	private int m_app_type;
	private ImageView m_img_usablelevel;


	/**
	 * Static because a Handler cannot be put in the Intent; StartActivity sets it before the
	 * activity starts, so the timer callback can reach it.
	 */
	private static Handler m_gameHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		m_handler = new Handler();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String usable_type = getIntent().getStringExtra("usable_type");
		int contents_type = getIntent().getIntExtra("contents_type", 0);
		m_game_id = getIntent().getStringExtra("game_id");
		m_app_type = getIntent().getIntExtra("app_type", 0);

		// Rows that receive the descriptor icons, filled in this order; in portrait the first row
		// is layout3, so icons go to layout3, then layout2, then layout1.
		int[] contents_type_layouts = new int[3];

		contents_type_layouts[0] = getResources().getIdentifier("picto_game_inspection_layout3", "id", getPackageName());
		contents_type_layouts[1] = getResources().getIdentifier("picto_game_inspection_layout2", "id", getPackageName());
		contents_type_layouts[2] = getResources().getIdentifier("picto_game_inspection_layout1", "id", getPackageName());

		int dialog = getResources().getIdentifier("picto_game_inspection", "layout", getPackageName());
		int text_game_inspection= getResources().getIdentifier("picto_game_inspection_text", "id", getPackageName());
		int usablelevel_imgview= getResources().getIdentifier("picto_usablelevel_imgview", "id", getPackageName());
		// The level name from the Intent is used both as a drawable name here and as a string
		// resource name for the label below, so both resources must exist under that name.
		int usablelevel_icon= getResources().getIdentifier(usable_type, "drawable", getPackageName());
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(dialog, null);
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		m_img_usablelevel = (ImageView)layout.findViewById(usablelevel_imgview);
		m_img_usablelevel.setBackgroundResource(usablelevel_icon);

		// The keys are descriptor flag values tested against the mask below; a HashMap keeps no
		// insertion order, so icons appear in the map's iteration order, not in the order of these
		// puts.
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.CRIME.get(), "picto_game_inspection_crime");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.FEAR.get(), "picto_game_inspection_fear");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.GAMBLING.get(), "picto_game_inspection_gambling");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.GREED.get(), "picto_game_inspection_greed");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.SWEAR.get(), "picto_game_inspection_swear");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.VIOLENCE.get(), "picto_game_inspection_violence");
		map.put(Utils.GAME_INSPECTION_CONTENTS_TYPE.DRUGS.get(), "picto_game_inspection_drugs");

		int i=0;
		int div_count = 3;
		LinearLayout contents_type_layout;
		Iterator<Integer> it = map.keySet().iterator();

		// Landscape fits five icons per row and uses only layout2, then layout1. For example,
		// seven flagged descriptors put icons 0-4 in layout2 and 5-6 in layout1; in portrait they
		// go three to layout3, three to layout2 and one to layout1.
		if(Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation)
		{
			div_count = 5;
			contents_type_layouts[0] = getResources().getIdentifier("picto_game_inspection_layout2", "id", getPackageName());
			contents_type_layouts[1] = getResources().getIdentifier("picto_game_inspection_layout1", "id", getPackageName());
		}
		while(it.hasNext()){
			Integer key = it.next();
			// A descriptor is shown when its flag shares any bit with contents_type; i counts only
			// the icons shown, and i/div_count picks the row.
			if((key.intValue()&contents_type)>0){
				int contents_type_icon = getResources().getIdentifier(map.get(key), "drawable", getPackageName());
				ImageView contents_img = new ImageView(this);
				contents_img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				contents_img.setBackgroundResource(contents_type_icon);
				contents_type_layout= (LinearLayout)layout.findViewById(contents_type_layouts[i/div_count]);
				contents_type_layout.addView(contents_img);
				// Empty 5x5 view that leaves a gap after each icon.
				LinearLayout brige_img = new LinearLayout(this);
				brige_img.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
				contents_type_layout.addView(brige_img);
				i++;
			}
		}
		m_text_game_inspection = (TextView)layout.findViewById(text_game_inspection);
		m_text_game_inspection.setText(getResources().getString(getResources().getIdentifier(usable_type, "string", getPackageName())));
		checkFinishLogo();
		setContentView(layout);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	/**
	 * 로고 SHOW가 다 되었는지 확인하는 부분
	 */
	private void checkFinishLogo()
	{
		// Runs once after Intro.NEXT_STEP_DURATION (1500 ms) and finishes the activity before
		// notifying the game; if onDestroy runs first, this instance sends nothing.
		m_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				Message msg = Message.obtain(m_gameHandler, Utils.HANDLER_MSG.ON_FINISH_PICTO_GAME_INSPECTION_LOGO.get());
				m_gameHandler.sendMessage(msg);
			}
		}, Intro.NEXT_STEP_DURATION);
	}

	/**
	 * 인트로는 취소할 수 없다. 키 입력을 처리하지 않는다.
	 */
	@Override
	public boolean onKeyDown( int keycode, KeyEvent e ) {
		return false;
	}

	/**
	 * 게임 심의 로고 Activity 실행
	 * @param activity	현재 렌더링 중인 액티비티.
	 * @param usable_type	사용가능 레벨 종류
	 * @param contents_type	세부 심의 컨텐츠 종류
	 */
	public static void StartActivity(Activity activity, Utils.GAME_INSPECTION_USABLE_TYPE usable_type, int contents_type, Handler handler)
	{
		Intent i = new Intent(activity, PictoGameInspectionLogoActivity.class);

		i.putExtra("usable_type", usable_type.get());
		i.putExtra("contents_type", contents_type);		

		m_gameHandler = handler;

		activity.startActivity(i);			
	}


	@Override
	protected void onDestroy() {
		// Cancels the pending timer so it cannot run after destruction; a screen rebuilt after a
		// configuration change starts a new timer in onCreate.
		m_handler.removeCallbacksAndMessages(null);
		// A screen made again after a configuration change still tells the game when it is done.
		if (!isChangingConfigurations())
			m_gameHandler = null;
		super.onDestroy();
	}

}
