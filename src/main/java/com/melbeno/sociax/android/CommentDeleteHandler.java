/*
 * Shows the result of deleting a comment on the comment screen as a toast, and closes that screen
 * when arg1 is 8.
 */
package com.melbeno.sociax.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommentDeleteHandler extends Handler {
	final ThinksnsWeiboComment commentActivity;

	@Override
	public final void handleMessage(Message message) {
		String msgText = "";
		// Success needs what 0 and a true Boolean in obj; any other what, or a false result, shows
		// the failure text.
		if (message.what == 0 && ((Boolean) message.obj).booleanValue()) {
			if (message.arg1 == 8) {
				msgText = "删除成功";
			}
		} else
			msgText = "删除失败";
		Toast.makeText(this.commentActivity, msgText, Toast.LENGTH_SHORT).show();

		// The screen closes whenever arg1 is 8, whatever outcome the toast above reported.
		if (message.arg1 == 8) {
			this.commentActivity.getApplicationContext();
			this.commentActivity.finish();
		}
	}

	private CommentDeleteHandler(ThinksnsWeiboComment commentScreen) {
		super();
		this.commentActivity = commentScreen;
	}

	CommentDeleteHandler(ThinksnsWeiboComment commentScreen, byte b) {
		this(commentScreen);
	}
}
