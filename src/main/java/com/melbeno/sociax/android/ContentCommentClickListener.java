/*
 * On the weibo detail screen, opens ThinksnsWeiboComment with the screen's intent extras and
 * send_type set to 1, the code the send screens use for comments.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class ContentCommentClickListener implements View.OnClickListener {
	final ThinksnsWeiboContent content;

	ContentCommentClickListener(ThinksnsWeiboContent content) {
		this.content = content;
	}

	@Override
	public final void onClick(View view) {
		this.content.getIntentData().putInt("send_type", 1);
		this.content.getApplicationContext();
		Thinksns.openActivity(this.content, ThinksnsWeiboComment.class,
				this.content.getIntentData());
	}
}
