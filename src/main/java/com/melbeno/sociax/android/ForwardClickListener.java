/*
 * Steps the screen's web view forward one page in its history when clicked.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
	final SociaxWebView activity;

	ForwardClickListener(SociaxWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goForward();
	}
}
