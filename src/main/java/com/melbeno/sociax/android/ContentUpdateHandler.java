/*
 * Applies the results of the detail screen's weibo operations in the form WeiboContentHandler
 * builds them. arg1 carries the request code (0 favorite, 1 unfavorite, 2 delete weibo, 3 reload
 * weibo, 4 load comments, 6 delete comment) and obj the result; what 0 means the call returned,
 * any other what carries an error string. Favorite results update the shared favoriteButton,
 * failures restore it to the state its tag holds, and a confirmed delete records the row position
 * and closes the screen.
 */
package com.melbeno.sociax.android;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.user.FollowState;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;

final class ContentUpdateHandler extends Handler {

	final ThinksnsWeiboContent content;

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		String text = "";
		boolean showMsg = false;
		// false from the server is a failure too.
		if (msg.what == 0 && !Boolean.FALSE.equals(msg.obj)) {
			Log.e("ms", "ms" + msg.arg1);

			switch (msg.arg1) {
			case 1:
				showMsg = true;
				text = "取消收藏成功";
				ThinksnsWeiboContent.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
						0, R.drawable.weibo_app_collection_n, 0, 0);
				// The tag is what FavoriteClickListener switches on at the next tap, so NO makes
				// the next tap a favorite request.
				ThinksnsWeiboContent.favoriteButton.setTag(FollowState.NO);
				ThinksnsWeiboContent.favoriteButton.setText("收藏");
				break;
			case 0:
				ThinksnsWeiboContent.favoriteButton.setTag(FollowState.YES);
				text = "收藏成功";
				ThinksnsWeiboContent.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
						0, R.drawable.favorited, 0, 0);
				ThinksnsWeiboContent.favoriteButton.setText("取消收藏");
				showMsg = true;
				break;
			case 2:
				text = "删除成功";
				showMsg = true;
				break;
			case 3:
				// For code 3 obj is the reloaded WeiboItem; arg2 is the arg1 the reload was
				// requested with, so a reload sent with arg1 0 refreshes without a toast.
				this.content.updateWeibo((WeiboItem) msg.obj);
				if (msg.arg2 == 0)
					showMsg = false;
				else {
					showMsg = true;
				}
				text = "刷新成功";
				break;
			case 4:
				// No toast for loading comments: showMsg stays false.
				this.content.updateComments((ContactList) msg.obj);
				break;
			case 6:
				text = "删除成功";
				showMsg = true;
				// After a comment is deleted, the comment list is fetched again.
				this.content.loadComments();
				break;
			// An unknown code shows a toast with the empty text.
			default:
				showMsg = true;
			}
		} else {
			showMsg = true;
			// what 0 here means the server returned false; otherwise obj is the exception message
			// the worker caught.
			text = msg.what == 0 ? "操作失败" : (String) msg.obj;
			// The favorite button shows the state its tag holds again.
			boolean favorited = ThinksnsWeiboContent.favoriteButton.getTag() == FollowState.YES;
			ThinksnsWeiboContent.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0,
					favorited ? R.drawable.favorited : R.drawable.weibo_app_collection_n, 0, 0);
			ThinksnsWeiboContent.favoriteButton.setText(favorited ? "取消收藏" : "收藏");
		}

		if (showMsg)
			Toast.makeText(this.content, text, Toast.LENGTH_SHORT).show();
		// Only a delete the server confirmed finishes the screen.
		if (msg.what == 0 && msg.arg1 == 2 && Boolean.TRUE.equals(msg.obj)) {
			// Hands the row position this screen was opened with to the app before closing.
			Thinksns.setDeletePosition(content.getIntentData().getInt("this_position"));
			this.content.finish();
		}
		// Re-enables the button FavoriteClickListener disabled while its request ran; this runs
		// for every message, success or failure.
		ThinksnsWeiboContent.favoriteButton.setClickable(true);

	}

	private ContentUpdateHandler(ThinksnsWeiboContent weiboContent) {
		content = weiboContent;
	}

	ContentUpdateHandler(ThinksnsWeiboContent weiboContent, byte b) {
		this(weiboContent);
	}
}
