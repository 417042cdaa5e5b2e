package com.melbeno.sociax.android;

import android.webkit.WebViewClient;

/**
 * Keeps the pages a link opens inside the web view instead of handing them to a browser.
 */
final class SociaxWebViewClient extends WebViewClient {
	/**
	 * The web view passed in isn't kept; only the default behaviour applies.
	 */
	SociaxWebViewClient(SociaxWebView activity) {
	}
}
