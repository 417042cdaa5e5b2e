/*
 * Handles only what 3: it fetches one page of the user's photos using the activity's pageSize and
 * replies with the same what.
 */
package com.melbeno.sociax.android.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.exception.ApiException;

/**
 * Fetches photo pages on the worker looper and replies to pageResultHandler.
 */
final class UserPhotoLoadHandler extends Handler {

	final UserWbPhotoListActivity activity;

	private Context context = null;

	public UserPhotoLoadHandler(UserWbPhotoListActivity activity,
			Looper looper, Context context) {
		super(looper);
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 3: {
			Message newMsg = activity.pageResultHandler.obtainMessage();
			newMsg.what = msg.what;
			try {
				activity.app.getDiggApi();
				// The request's arg1 and arg2 are passed straight to getUserPhotos as its first
				// and third arguments, with pageSize between them.
				newMsg.obj = DiggApi.getUserPhotos(
						msg.arg1, activity.pageSize, msg.arg2);
				// arg1 1 marks success and 2 an ApiException, which UserPhotoListHandler treats as
				// no more pages.
				newMsg.arg1 = 1;
			} catch (ApiException e) {
				newMsg.arg1 = 2;
			}
			newMsg.sendToTarget();
			break;
		}
		default:
			break;
		}
	}
}
