/*
 * Performs topic follow calls on a worker looper for the topic screen and reports each result to
 * its resultHandler. Incoming codes are 1 check whether the topic is followed, 2 follow and 3
 * unfollow; the reply has what 0, arg1 set to the code and a Boolean in obj. On an API or
 * error-response exception the reply keeps what 1 and carries the exception message instead.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.api.FollowApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.ErrorResponseException;

final class TopicOperationHandler extends Handler {
	final ThinksnsTopicActivity topicActivity;
	private Context context = null;

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Message msg = new Message();
		// what starts at 1 and turns 0 only after a call returns, so the receiver can tell a
		// failure from a false answer.
		msg.what = 1;

		Thinksns sociaxApp = (Thinksns) this.context.getApplicationContext();
		try {
			// Any other code sends a reply with what 1 and a null obj.
			switch (message.what) {
			case 1:
				boolean mark = FollowApi.isFollowingTopic(this.topicActivity.topic);
				System.out.println("话题状态" + mark);
				msg.what = 0;
				msg.obj = Boolean.valueOf(mark);
				msg.arg1 = message.what;
				break;
			case 2:
				mark = FollowApi.followTopic(this.topicActivity.topic);

				msg.what = 0;
				msg.obj = Boolean.valueOf(mark);
				msg.arg1 = message.what;
				break;
			case 3:
				mark = FollowApi.unfollowTopic(this.topicActivity.topic);

				msg.what = 0;
				msg.obj = Boolean.valueOf(mark);
				msg.arg1 = message.what;
			}

		} catch (ErrorResponseException e) {
			msg.obj = e.getMessage();
			Log.e("ThinksnsTopicActivity", e.getMessage());
		} catch (ApiException e) {
			msg.obj = e.getMessage();
			Log.e("ThinksnsTopicActivity", e.getMessage());
		}
		// The reply is sent for every message, failed calls included.
		this.topicActivity.resultHandler.sendMessage(msg);
	}

	public TopicOperationHandler(ThinksnsTopicActivity topicScreen, Looper workerLooper,
			Context context) {
		super(workerLooper);
		this.topicActivity = topicScreen;
		this.context = context;
	}
}
