package com.melbeno.sociax.android;

import android.view.View;

/**
 * Opens the image viewer for this item's url.
 */
final class MyWeiboImageClickListener implements
		android.view.View.OnClickListener {
	final ThinksnsMyWeibo myWeibo;
	private final String url;

	   MyWeiboImageClickListener(ThinksnsMyWeibo weibo, String url) {
		myWeibo = weibo;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		// Writes into the shared extras bundle, so the previous url is replaced and every later
		// reader of getIntentData sees this one.
		myWeibo.getIntentData().putString("url", url);
		// 注意传递参数
		myWeibo.getApplicationContext();
		Thinksns.openActivity(myWeibo, ThinksnsImageView.class,
				myWeibo.getIntentData());
	}
}
