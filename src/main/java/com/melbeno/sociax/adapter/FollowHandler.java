/*
 * Runs follow and unfollow requests on a worker looper and reports the result to the adapter's
 * FollowButtonHandler. A request carries the kind in what (0 follow, 1 unfollow), the target uid
 * in arg1 and the button in obj. The reply carries what 0 with the kind in arg1 and the button in
 * obj on success, or what 1 with the exception text on failure.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.FollowApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.model.AccessTokenModel;

final class FollowHandler extends Handler {
	private Context context = null;
	final FollowListAdapter adapter;

	public FollowHandler(FollowListAdapter adapter, Looper looper, Context context)
	{
		super(looper);
		this.adapter = adapter;
		this.context = context;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);		
		Message toMessage = new Message();
		// Starts as failure; only an API call that returns without throwing switches it to 0.
		toMessage.what = 1;

		Thinksns application = ((Thinksns)this.context.getApplicationContext());
		application.ensureInitialized();
		AccessTokenModel user = new AccessTokenModel();
		user.setUid(msg.arg1);
		try {
			switch (msg.what) {
			case 0:
				FollowApi.follow(user);
				toMessage.what = 0;
				toMessage.obj = msg.obj;
				toMessage.arg1 = msg.what;
				break;
			case 1:
				FollowApi.unfollow(user);
				toMessage.what = 0;
				toMessage.obj = msg.obj;
				toMessage.arg1 = msg.what;
				break;
			}
		} catch (ErrorResponseException e) {
			toMessage.obj = e.getMessage();
			Log.e(FollowListAdapter.TAG, e.getMessage());
		} catch (ApiException e) {
			toMessage.obj = e.getMessage();
			Log.e(FollowListAdapter.TAG, e.getMessage());
		} catch (NetworkException e) {
			toMessage.obj = e.getMessage();
			Log.e(FollowListAdapter.TAG, e.getMessage());
		}
		
		this.adapter.followButtonHandler.sendMessage(toMessage);
	}
}
