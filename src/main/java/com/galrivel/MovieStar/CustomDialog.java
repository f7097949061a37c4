package com.galrivel.MovieStar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

//팝업창
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("+ TEST", "KEY");

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0)
				act.finish();
		}
		return false;

	}

	public static WebDialogActivity act;

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private WebView contentView;
		private String positiveButtonText;
		public int tel;

		private TextView textview, textview1, textview2, textview3;

		private CheckBox check;

		DialogInterface.OnClickListener positiveButtonClickListener;

		public static void SetActivity(WebDialogActivity activity) {
			act = activity;
		}

		public Builder(Context context) {
			this.context = context;

		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(WebView v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);

			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;

			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));


			textview = ((TextView) layout.findViewById(R.id.title));
			textview1 = ((TextView) layout.findViewById(R.id.title1));
			textview2 = ((TextView) layout.findViewById(R.id.title2));

			textview.setTextColor(Color.BLACK);
			textview.setTextSize(20);

			((TextView) layout.findViewById(R.id.title)).setText(title);

			textview1.setTextSize(10);
			((TextView) layout.findViewById(R.id.title1)).setText("");

			textview2.setTextSize(14);

			((TextView) layout.findViewById(R.id.title2)).setText("원활한 게임 이용을 위해서 개인정보 수집 및 이용 안내에 동의해주세요");


			contentView = (WebView) layout.findViewById(R.id.web);
			contentView.setWebViewClient(new MyWebClient1());

			WebSettings set = contentView.getSettings();
			set.setJavaScriptEnabled(true);
			set.setBuiltInZoomControls(true);

			contentView.setHorizontalScrollBarEnabled(false);
			contentView.setVerticalScrollBarEnabled(false);
			contentView.setBackgroundColor(Color.BLACK);

			contentView.loadUrl("http://m.publisher-kr.example/snotice/notice.php?gamecode=agreement");


			check = ((CheckBox) layout.findViewById(R.id.check));

			// the confirm button is enabled only while the agreement is checked
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

					Log.d("+ TEST", "CHECK");
					if (checked) {
						btn.setEnabled(true);
					} else {
						btn.setEnabled(false);
					}

				}
			});
			check.setText("");

			// set the confirm button
			btn = (Button) layout.findViewById(R.id.positiveButton);
			btn.setTextSize(13);
			btn.setEnabled(false);
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);

			}

			// if no message set
			// add the contentView to the dialog body
			if (message == null && contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

		Button btn;

	}

	public static class MyWebClient1 extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			WebDialogActivity.url = url;

			Message msg = new Message();

			msg.arg1 = 1;

			WebDialogActivity.mHandler.sendMessage(msg);

			return true;

		}


	}

}
