/*
 * Opens the send screen from the comment screen to write a comment, passing the screen's intent
 * extras on with send_type 1, the comment code, where ContentRepostClickListener uses 0.
 */
package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.WeiboSendActivity;

final class CommentSendClickListener implements View.OnClickListener {
	final ThinksnsWeiboComment commentActivity;

	CommentSendClickListener(ThinksnsWeiboComment activity) {
		this.commentActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.commentActivity.getIntentData().putInt("send_type", 1);
		this.commentActivity.getApplicationContext();
		Thinksns.openActivity(this.commentActivity, WeiboSendActivity.class,
				this.commentActivity.getIntentData());
	}
}
