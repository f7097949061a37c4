package com.belnenex.termsofuse;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one page of the terms (title and HTML) in full, with an OK button that closes it.
 * Layout picto_termsofuse_detail_dialog, ids picto_termsofuse_detail_title (TextView),
 * picto_termsofuse_detail_web (WebView) and picto_termsofuse_detail_ok_btn, looked up by name.
 */
public class TermsOfUseDetailDialog extends Dialog {

	private static String ENCODING_TYPE = "UTF-8";

	public TermsOfUseDetailDialog(Context context, int theme, String title, String baseUrl, String html) {
		super(context, theme);

		String packageName = context.getPackageName();
		int picto_termsofuse_detail_dialog = context.getResources().getIdentifier("picto_termsofuse_detail_dialog", "layout", packageName);
		int picto_termsofuse_detail_title = context.getResources().getIdentifier("picto_termsofuse_detail_title", "id", packageName);
		int picto_termsofuse_detail_web = context.getResources().getIdentifier("picto_termsofuse_detail_web", "id", packageName);
		int picto_termsofuse_detail_ok_btn = context.getResources().getIdentifier("picto_termsofuse_detail_ok_btn", "id", packageName);

		setContentView(picto_termsofuse_detail_dialog);

		((TextView) findViewById(picto_termsofuse_detail_title)).setText(title);

		WebView webView = (WebView) findViewById(picto_termsofuse_detail_web);
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", ENCODING_TYPE, null);

		findViewById(picto_termsofuse_detail_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
