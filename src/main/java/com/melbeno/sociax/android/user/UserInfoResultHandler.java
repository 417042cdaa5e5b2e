/*
 * Applies the results that UserInfoTaskHandler posts: what 0 is success, with arg1 naming the
 * request; any other what is an error whose obj is a message. Follow and unfollow results update
 * the follow button's tag, background and text and make it clickable again. A profile load
 * replaces the activity's user and redraws the screen, and blacklist and shield results start a
 * new load. The task handler writes refreshedUser before it posts an upload result, and this
 * handler reads it to show the new photo.
 */
package com.melbeno.sociax.android.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.AccessTokenModel;

final class UserInfoResultHandler extends Handler {

	final UserInfoActivity activity;
	/**
	 * Set from the worker thread in the upload case before the reply is sent; null until an upload
	 * has run.
	 */
	AccessTokenModel refreshedUser = null;

	UserInfoResultHandler(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			switch (msg.arg1) {
			// 关注操作
			case 0:
				activity.followButton.setTag(FollowState.YES);
				activity.followButton.setBackgroundResource(R.drawable.button_is_follow);
				activity.followButton.setText(R.string.delfollow);
				Toast.makeText(activity,"关注成功",
						Toast.LENGTH_SHORT).show();
				activity.followButton.setClickable(true);
				break;
			// 取消关注操作
			case 1:
				activity.followButton.setTag(FollowState.NO);
				activity.followButton.setBackgroundResource(R.drawable.button_follow);
				activity.followButton.setText(R.string.addfollow);
				Toast.makeText(activity,"取消关注成功",
						Toast.LENGTH_SHORT).show();
				activity.followButton.setClickable(true);
				break;
			case 2:
				AccessTokenModel user = (AccessTokenModel) msg.obj;
				activity.user = user;
				activity.fillWithData(user);
				// The tag mirrors the follow state, so the follow listener can invert it on the
				// next click.
				if (user.isFollowing()) {
					activity.followButton.setTag(FollowState.YES);
					activity.followButton.setBackgroundResource(R.drawable.button_is_follow);
					activity.followButton.setText(R.string.delfollow);
				} else {
					activity.followButton.setTag(FollowState.NO);
					activity.followButton.setBackgroundResource(R.drawable.button_follow);
					activity.followButton.setText(R.string.addfollow);
				}

				// Hidden on one's own profile; this branch never makes it visible again.
				if (user.isMyself()) {
					activity.followButton.setVisibility(View.GONE);
				}
				activity.getUnreadCount(user.getUid());

				break;
			case 11: {
				activity.uploadProgressView.setVisibility(View.GONE);
				// 上传头像完成
				boolean uploaded = (Boolean) msg.obj && msg.arg2 > 0;
				String feedBackText = "上传失败";
				if (uploaded) {
					if (refreshedUser != null) {
						activity.showPhoto(refreshedUser);
						feedBackText = "上传成功";
					} else {
						feedBackText = "";
					}
				}
				Toast.makeText(activity, feedBackText, Toast.LENGTH_SHORT)
						.show();
				activity.progressDialog.dismiss();
				break;
			}
			// 黑名单、屏蔽: the profile is loaded again, and its buttons show the server's state
			case 3:
			case 4:
			case 5:
			case 6:
				activity.refreshUserInfo();
				break;
			default:
				break;
			}
		} else {
			// Error path: obj is the exception message. The follow button can be clicked again, and
			// an avatar upload's progress goes away.
			String error = (String) msg.obj;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			activity.followButton.setClickable(true);
			activity.uploadProgressView.setVisibility(View.GONE);
			activity.progressDialog.dismiss();

		}
	}
}
