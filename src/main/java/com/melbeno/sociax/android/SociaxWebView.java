/*
 * Opens the intent's "link" URL in a WebView with JavaScript enabled. It installs a custom page
 * client and chrome client, both built with this activity. A JavascriptBridge is exposed to page
 * scripts under the name "webview_java". The back, forward and home buttons each get a listener
 * built with this activity.
 */
package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.facebolw.sociax.android.R;

public class SociaxWebView extends Activity {
	WebView webView;
	private Button backButton;// 回退按钮
	private Button forwardButton;// 前进按钮
	private ImageButton homeButton;
	/**
	 * Created along with the activity, so it is bound to the thread that builds the activity.
	 */
	Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sociax_web);
		webView = (WebView) this.findViewById(R.id.web_view);
		backButton = (Button) findViewById(R.id.btn_back);
		forwardButton = (Button) findViewById(R.id.btn_forward);
		homeButton = (ImageButton) findViewById(R.id.im_btn_home);
		webView.getSettings().setJavaScriptEnabled(true);
		String link = getIntent().getStringExtra("link");
		webView.loadUrl(link);
		webView.setWebViewClient(new SociaxWebViewClient(this));
		webView.setWebChromeClient(new SociaxWebChromeClient(this));
		// Page scripts reach the bridge's exposed methods through the global name webview_java.
		webView.addJavascriptInterface(new JavascriptBridge(this), "webview_java");

		backButton.setOnClickListener(new BackClickListener(this));

		forwardButton.setOnClickListener(new ForwardClickListener(this));

		homeButton.setOnClickListener(new HomeClickListener(this));
	}
}
