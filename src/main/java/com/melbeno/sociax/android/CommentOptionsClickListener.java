/*
 * Click handler for a comment's options button that records the comment as the screen's
 * selectedComment and shows a dialog whose choices CommentItemClickListener handles. The item list
 * depends on whether the signed-in user wrote the weibo.
 */
package com.melbeno.sociax.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.Comment;

final class CommentOptionsClickListener implements View.OnClickListener {
	final ThinksnsWeiboContent content;
	private final Comment comment;

	CommentOptionsClickListener(ThinksnsWeiboContent activity, Comment comment) {
		this.content = activity;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view) {
		// Must be set before the dialog shows, since CommentItemClickListener reads
		// selectedComment when an item is chosen.
		this.content.selectedComment = this.comment;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.content);
		DialogInterface.OnClickListener listener = new CommentItemClickListener(
				this.content, (byte) 0);
		// The weibo's author gets the del_commentopts items; any other user gets del_topts.
		if (Thinksns.getCurrentUser().getUid() != ThinksnsWeiboContent.weibo.getUid())
			builder.setItems(R.array.del_topts, listener).setTitle("评论功能")
					.setCancelable(true).show();
		else
			builder.setItems(R.array.del_commentopts, listener).setTitle("评论功能")
					.setCancelable(true).show();
	}
}
