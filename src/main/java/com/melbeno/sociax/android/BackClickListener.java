/*
 * Steps the screen's web view back one page in its history when clicked.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final SociaxWebView activity;

	BackClickListener(SociaxWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goBack();
	}
}
