/*
 * Opens the image viewer for one picture of a weibo: each listener holds the URL of its own image
 * and adds it under url to the detail screen's intent extras before opening ThinksnsImageView.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class ContentImageClickListener implements View.OnClickListener {
	final ThinksnsWeiboContent content;
	private final String url;

	ContentImageClickListener(ThinksnsWeiboContent content, String url) {
		this.content = content;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		this.content.getIntentData().putString("url", this.url);
		this.content.getApplicationContext();
		Thinksns.openActivity(this.content, ThinksnsImageView.class,
				this.content.getIntentData());
	}
}
