package com.melbeno.sociax.android;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * What the page may call as window.webview_java. Calls come on a WebView thread, so they reach
 * the screen through the activity's handler.
 */
final class JavascriptBridge {
	final SociaxWebView activity;

	JavascriptBridge(SociaxWebView activity) {
		this.activity = activity;
	}

	/** Shows a message from the page. */
	@JavascriptInterface
	public void showMessage(final String text) {
		// Runs on a WebView thread, so the toast is posted to the activity's handler.
		activity.mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
