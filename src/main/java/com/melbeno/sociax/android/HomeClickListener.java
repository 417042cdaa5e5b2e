package com.melbeno.sociax.android;

import android.view.View;

/**
 * Goes back to the page the screen was opened with.
 */
final class HomeClickListener implements View.OnClickListener {
	final SociaxWebView activity;

	HomeClickListener(SociaxWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Loads the intent's "link" extra again in the same WebView.
		activity.webView.loadUrl(activity.getIntent().getStringExtra("link"));
	}
}
