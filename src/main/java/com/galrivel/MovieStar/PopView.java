/*
 * Builds a code-only popup: a vertical LinearLayout with a scaled background image, holding one
 * FrameLayout with a title, a description and three image buttons. Every size and margin is a
 * design unit multiplied by AppDelegate's adjustWidth_rate or adjustHeight_rate, taken from the
 * cocos2d director's activity. Children use bottom gravity, so their positions are offsets
 * measured up from the popup's bottom edge. Only the No button gets a click handler here; callers
 * fill in the public text views and attach handlers to the refresh and Yes buttons.
 */
package com.galrivel.MovieStar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2d.nodes.CCDirector;

public class PopView extends LinearLayout {
	/**
	 * Public so that the caller can set the title text after construction.
	 */
	public TextView kakao_msg_title;
	public TextView kakao_msg_desc;
	/**
	 * No listener is set here, so the caller must attach one.
	 */
	public ImageButton kakao_msg_refresh;
	public ImageButton kakao_msg_no;
	public ImageButton kakao_msg_ok;
	
    public PopView(Context context, int w, int h, String message_title) {
    	super(context);
    	
    	// Requires the director to already hold an activity whose application is an AppDelegate;
    	// otherwise this cast or lookup fails.
    	AppDelegate delegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
    	
		// w and h are in design units, and both are scaled by the width rate, so the aspect ratio
		// is kept. Example: w=300 with a rate of 1.5 gives 450 px.
		this.setLayoutParams(new LinearLayout.LayoutParams((int)(w * delegate.adjustWidth_rate), (int)(h * delegate.adjustWidth_rate)));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inSampleSize = 8; 
		Bitmap bg_img = delegate.loadBitmap("kakao_popup_bg.png");
		// Both axes use the width rate so the background keeps its proportions.
		Bitmap resized_bg_img = Bitmap.createScaledBitmap(bg_img, (int)(bg_img.getWidth()*delegate.adjustWidth_rate), (int)(bg_img.getHeight()*delegate.adjustWidth_rate), true); // 크기 조절 할 이미지 사이즈설정
		this.setPadding(0, 0, 0, 0);
		this.setBackgroundDrawable(new BitmapDrawable(resized_bg_img));
		FrameLayout popup_layout = new FrameLayout(this.getContext());
		FrameLayout.LayoutParams params_popup_layout = new FrameLayout.LayoutParams((int)(w*delegate.adjustWidth_rate), (int)(h*delegate.adjustWidth_rate));
		params_popup_layout.gravity = Gravity.CENTER;
		// The vertical offset uses the height rate, unlike the sizes.
		params_popup_layout.topMargin = (int)(4*delegate.adjustHeight_rate);
		
		// 메시지 타이틀
		kakao_msg_title = new TextView(this.getContext());
		// The font file must exist in assets; it is loaded again for each text view.
		kakao_msg_title.setTypeface(Typeface.createFromAsset(getResources().getAssets(),"NanumGothicBold.otf"));
		// A fixed line count reserves the same height whatever the text length, so the layout
		// below does not shift.
		kakao_msg_title.setLines(2);
		// One device model gets a larger size; every size is multiplied by Retina.
		if(delegate.ModelEqual("SHW-M380"))	kakao_msg_title.setTextSize(30*delegate.Retina);
		else kakao_msg_title.setTextSize(17*delegate.Retina);
		kakao_msg_title.setTextColor(Color.WHITE);
		kakao_msg_title.setGravity(Gravity.CENTER);
		kakao_msg_title.setBackgroundColor(Color.TRANSPARENT);
		kakao_msg_title.setWidth((int)(230*delegate.adjustWidth_rate));
		FrameLayout.LayoutParams params_kakao_msg_title = new FrameLayout.LayoutParams( 
				FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
		params_kakao_msg_title.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// IS1024 selects a smaller lift: 126 units instead of 150.
		if(delegate.IS1024) params_kakao_msg_title.bottomMargin = (int)(126*delegate.adjustHeight_rate);
		else params_kakao_msg_title.bottomMargin = (int)(150*delegate.adjustHeight_rate);
		popup_layout.addView(kakao_msg_title, params_kakao_msg_title );
		
		// 메시지 내용
		kakao_msg_desc = new TextView(this.getContext());
		kakao_msg_desc.setTypeface(Typeface.createFromAsset(getResources().getAssets(),"NanumGothicBold.otf"));
		// The description reserves four lines, positioned below the title by a smaller bottom
		// margin.
		kakao_msg_desc.setLines(4);
		if(delegate.ModelEqual("SHW-M380"))	kakao_msg_desc.setTextSize(25*delegate.Retina);
		else kakao_msg_desc.setTextSize(11*delegate.Retina);
		kakao_msg_desc.setTextColor(Color.parseColor("#69370c"));
		kakao_msg_desc.setGravity(Gravity.CENTER);
		kakao_msg_desc.setBackgroundColor(Color.TRANSPARENT);
		kakao_msg_desc.setWidth((int)(210*delegate.adjustWidth_rate));
		FrameLayout.LayoutParams params_kakao_msg_desc = new FrameLayout.LayoutParams( 
				FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
		params_kakao_msg_desc.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// The bottom margin is 62 units under IS1024 and 75 otherwise, measured from the popup
		// bottom like the title's.
		if(delegate.IS1024) params_kakao_msg_desc.bottomMargin = (int)(62*delegate.adjustHeight_rate);
		else params_kakao_msg_desc.bottomMargin = (int)(75*delegate.adjustHeight_rate);
		popup_layout.addView(kakao_msg_desc, params_kakao_msg_desc );

		// 리프레시 버튼
		kakao_msg_refresh = new ImageButton(this.getContext());
		Bitmap refresh_img = delegate.loadBitmap("kakao_refresh.png");
		Bitmap resized_refresh_img = Bitmap.createScaledBitmap(refresh_img, (int)(refresh_img.getWidth()*delegate.adjustWidth_rate), (int)(refresh_img.getHeight()*delegate.adjustWidth_rate), true); // 크기 조절 할 이미지 사이즈설정
		kakao_msg_refresh.setPadding(0, 0, 0, 0);
		kakao_msg_refresh.setBackgroundDrawable(new BitmapDrawable(resized_refresh_img));
		// Both sides use the width rate, so the button stays square at 35 units; a left margin of
		// 246 puts it toward the right edge.
		FrameLayout.LayoutParams params_kakao_msg_refresh = new FrameLayout.LayoutParams((int)(35*delegate.adjustWidth_rate), (int)(35*delegate.adjustWidth_rate));
		params_kakao_msg_refresh.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params_kakao_msg_refresh.leftMargin = (int)(246*delegate.adjustWidth_rate);
		params_kakao_msg_refresh.bottomMargin = (int)(45*delegate.adjustHeight_rate);
		popup_layout.addView(kakao_msg_refresh, params_kakao_msg_refresh);
		
		// No 버튼
		kakao_msg_no = new ImageButton(this.getContext());
		Bitmap kakao_no_img = delegate.loadBitmap("kakao_no.png");
		Bitmap resized_kakao_no_img = Bitmap.createScaledBitmap(kakao_no_img, (int)(kakao_no_img.getWidth()*delegate.adjustWidth_rate), (int)(kakao_no_img.getHeight()*delegate.adjustWidth_rate), true); // 크기 조절 할 이미지 사이즈설정
		kakao_msg_no.setPadding(0, 0, 0, 0);
		kakao_msg_no.setBackgroundDrawable(new BitmapDrawable(resized_kakao_no_img));
		// The only button with a built-in handler; it simply closes the popup.
		kakao_msg_no.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				closeThis();
			}
		});
		// The No and Yes buttons share a 90x35 size and a bottom margin of 13. No sits at left 180
		// and Yes at left 27, so Yes appears on the left.
		FrameLayout.LayoutParams params_kakao_msg_no = new FrameLayout.LayoutParams((int)(90*delegate.adjustWidth_rate), (int)(35*delegate.adjustWidth_rate));
		params_kakao_msg_no.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params_kakao_msg_no.leftMargin = (int)(180*delegate.adjustWidth_rate);
		params_kakao_msg_no.bottomMargin = (int)(13*delegate.adjustHeight_rate);
		popup_layout.addView(kakao_msg_no, params_kakao_msg_no);
		
		// YES 버튼
		kakao_msg_ok = new ImageButton(this.getContext());
		Bitmap kakao_ok_img = delegate.loadBitmap("kakao_yes.png");
		Bitmap resized_kakao_ok_img = Bitmap.createScaledBitmap(kakao_ok_img, (int)(kakao_ok_img.getWidth()*delegate.adjustWidth_rate), (int)(kakao_ok_img.getHeight()*delegate.adjustWidth_rate), true); // 크기 조절 할 이미지 사이즈설정
		kakao_msg_ok.setPadding(0, 0, 0, 0);
		kakao_msg_ok.setBackgroundDrawable(new BitmapDrawable(resized_kakao_ok_img));
		FrameLayout.LayoutParams params_kakao_msg_ok = new FrameLayout.LayoutParams((int)(90*delegate.adjustWidth_rate), (int)(35*delegate.adjustWidth_rate));
		params_kakao_msg_ok.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params_kakao_msg_ok.leftMargin = (int)(27*delegate.adjustWidth_rate);
		params_kakao_msg_ok.bottomMargin = (int)(13*delegate.adjustHeight_rate);
		popup_layout.addView(kakao_msg_ok, params_kakao_msg_ok);
		
		// The frame is added with the popup's own scaled size, so the children's margins are
		// measured against the whole popup.
		this.addView(popup_layout , params_popup_layout);
    }
    
	
    /**
     * Hides the popup and discards its child tree, so setting it visible again would show an empty
     * view.
     */
    public void closeThis()
    {
    	this.setVisibility(View.INVISIBLE);
    	this.removeAllViews();
    	this.removeView(PopView.this);
    }
}
