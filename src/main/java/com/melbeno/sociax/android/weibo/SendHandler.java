package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.CommentInfo;
import com.melbeno.sociax.model.PrivateMessage;
import com.melbeno.sociax.model.WeiboItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one send of WeiboSendActivity on its worker; what is the "send_type" (0 repost, 1 comment
 * or reply, 3 private message). Hands the result to the screen, then stops the worker.
 */
final class SendHandler extends Handler {
	final WeiboSendActivity activity;

	SendHandler(WeiboSendActivity activity, Looper looper, Context context) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle params = activity.getIntentData();
		// Trimmed, so spaces around the text are never sent.
		String content = activity.contentEdit.getText().toString().trim();
		// Stays false for a send_type other than 0, 1 or 3, which then reports the default
		// failure.
		boolean success = false;
		String reason = null;
		try {
			switch (msg.what) {
			case 0:
				// "data" must hold the weibo's JSON; unreadable JSON ends as the parse-error
				// reason.
				success = DiggApi.repost(new WeiboItem(new JSONObject(params.getString("data"))), content);
				break;
			case 1:
				// A reply names its comment; the server finds the comment's weibo.
				CommentInfo comment = new CommentInfo();
				comment.setContent(content);
				// Bundle.getInt gives 0 when "commentId" is absent.
				comment.setReplyCommentId(params.getInt("commentId"));
				if (params.containsKey("data"))
					comment.setTargetId(new WeiboItem(new JSONObject(params.getString("data"))).getWeiboId());
				success = DiggApi.sendComment(comment);
				break;
			case 3:
				// The message goes into the conversation with the user, started if there is none.
				AccessTokenModel to = new AccessTokenModel();
				// A missing "to_uid" reads as 0.
				to.setUid(params.getInt("to_uid"));
				MessageApi messageApi = WeiboSendActivity.sendStore.getApp().getMessageApi();
				PrivateMessage message = new PrivateMessage();
				message.setMessageId(messageApi.createChat(UserRepository.getUserInfo(to).getUserName()));
				message.setContent(content);
				success = messageApi.sendReply(message);
				break;
			}
		} catch (ApiException e) {
			reason = e.getMessage();
		} catch (JSONException e) {
			reason = "数据解析错误";
		}
		activity.onSendResult(success, reason);
		// The worker is stopped after every send, success or not.
		WeiboSendActivity.sendStore.quit();
	}
}
