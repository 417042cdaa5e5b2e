package com.melbeno.sociax.android;

import android.webkit.WebChromeClient;

/**
 * Lets the page's JavaScript dialogs (alert, confirm) show.
 */
final class SociaxWebChromeClient extends WebChromeClient {
	/**
	 * The web view passed in isn't kept; only the default behaviour applies.
	 */
	SociaxWebChromeClient(SociaxWebView activity) {
	}
}
