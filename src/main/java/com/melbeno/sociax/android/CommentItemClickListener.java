/*
 * Handles a choice from the comment options dialog on the weibo detail screen, acting on the
 * comment that CommentOptionsClickListener stored in selectedComment before showing the dialog.
 * Item 0 opens the commenter's profile, item 1 opens the send screen to reply to that comment, and
 * item 2 reloads the weibo.
 */
package com.melbeno.sociax.android;

import android.content.DialogInterface;
import android.os.Bundle;

import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;

final class CommentItemClickListener implements
		DialogInterface.OnClickListener {
	final ThinksnsWeiboContent content;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.content.getApplicationContext();
		Bundle bundle = new Bundle();
		// which is the index of the tapped row in the item array the dialog was built from;
		// indexes other than 0, 1 and 2 do nothing.
		switch (which) {
		case 0:
			bundle.putInt("uid", this.content.selectedComment
					.getUid());
			Thinksns.openActivity(this.content, UserInfoActivity.class,
					bundle);
			break;

		case 1:
			// send_type 1 is the comment code the other send listeners use too, where a repost
			// uses 0.
			bundle.putInt("send_type", 1);
			bundle.putInt("commentId", this.content.selectedComment
					.getCommentId());
			bundle.putString("username", this.content.selectedComment
					.getUserName());
			// The reply screen also gets the whole weibo as JSON under data.
			bundle.putString("data", ThinksnsWeiboContent.weibo.getJsonData());
			Thinksns.openActivity(this.content, WeiboSendActivity.class,
					bundle);
			break;
		case 2:
			this.content.reloadWeibo(0);
		}
	}

	private CommentItemClickListener(ThinksnsWeiboContent weiboContent) {
		this.content = weiboContent;
	}

	CommentItemClickListener(ThinksnsWeiboContent weiboContent, byte b) {
		this(weiboContent);
	}
}
