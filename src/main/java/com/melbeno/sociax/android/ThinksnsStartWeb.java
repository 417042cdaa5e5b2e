/*
 * Loads the site's web login page in a WebView and watches each page start; the first address
 * carrying an oauth_token query parameter is stopped, and its token, secret and uid go in one
 * message to OauthLoginHandler on a worker looper. The worker is created in onCreate and quit in
 * onDestroy.
 */
package com.melbeno.sociax.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbeno.sociax.api.SessionApi;
import com.melbeno.sociax.thread.WorkerThread;

/**
 * Signing in on the site's own web page: when the page moves on to an address carrying
 * oauth_token, oauth_token_secret and uid, OauthLoginHandler logs that user in.
 */
public class ThinksnsStartWeb extends Activity {
	static WorkerThread authUserStore;
	private Handler oauthHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authUserStore = new WorkerThread((Thinksns) getApplication(), "web_login");
		oauthHandler = new OauthLoginHandler(this, authUserStore.getLooper(), this);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Uri uri = Uri.parse(url);
				// Pages without the parameter load as usual; a secret or uid missing from the
				// address goes into the bundle as null.
				if (uri.getQueryParameter("oauth_token") == null) {
					super.onPageStarted(view, url, favicon);
					return;
				}
				view.stopLoading();
				Message message = oauthHandler.obtainMessage();
				message.getData().putString("oauth_token", uri.getQueryParameter("oauth_token"));
				message.getData().putString("oauth_token_secret", uri.getQueryParameter("oauth_token_secret"));
				message.getData().putString("uid", uri.getQueryParameter("uid"));
				message.sendToTarget();
			}
		});
		webView.loadUrl(SessionApi.getWebLoginUrl());
	}

	@Override
	protected void onDestroy() {
		authUserStore.quit();
		super.onDestroy();
	}
}
