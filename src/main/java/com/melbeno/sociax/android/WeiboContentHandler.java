/*
 * Does the network work for the weibo detail screen on a worker looper: favorite, unfavorite,
 * delete, reload, comment loading and comment delete. Requests come in as what codes with a
 * WeiboItem or Comment in obj, and each result goes to ThinksnsWeiboContent.resultHandler with
 * what 0, arg1 set to the code and a typed obj. If an API, error-response or network exception is
 * thrown, the reply keeps what 1 and carries the exception message, the form ContentUpdateHandler
 * treats as failure.
 */
package com.melbeno.sociax.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.api.FavoriteApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.WeiboItem;

@SuppressLint("HandlerLeak")
final class WeiboContentHandler extends Handler {
	final ThinksnsWeiboContent content;
	/**
	 * Application context, cast to Thinksns to reach the app's APIs and weibo stores.
	 */
	private Context context = null;

	@Override
	public final void handleMessage(Message message) {
		boolean mark = false;
		super.handleMessage(message);
		Message msg = new Message();
		// what 1 is the failure default; it becomes 0 only after the switch finishes without an
		// exception.
		msg.what = 1;
		// Stays an empty WeiboItem unless code 3 replaces it.
		WeiboItem reloadedWeibo = new WeiboItem();
		Thinksns sociaxApp = (Thinksns) this.context.getApplicationContext();
		sociaxApp.getFavoritesApi();
		DiggApi diggApi = sociaxApp.getDiggApi();
		try {
			// An unknown code falls through and replies with what 0 and Boolean false.
			switch (message.what) {
			case 1:
				// Codes: 1 unfavorite, 0 favorite, 2 delete, 3 reload weibo, 4 load comments, 6 delete
				// a comment.
				mark = FavoriteApi.destroyFavorite((WeiboItem) message.obj);
				break;
			case 0:
				mark = FavoriteApi.createFavorite((WeiboItem) message.obj);
				break;
			case 2:
				mark = DiggApi.deleteWeibo((WeiboItem) message.obj);
				// Only a weibo the server deleted is removed from the local stores.
				if (mark) {
				sociaxApp.getWeiboStore().deleteWeibo(((WeiboItem) message.obj).getWeiboId());
				sociaxApp.getUserWeiboStore().deleteWeibo(((WeiboItem) message.obj).getWeiboId());
				// delete_id in the screen's intent extras records the id of the removed weibo.
				this.content.getIntentData().putInt("delete_id",
						((WeiboItem) message.obj).getWeiboId());
				}
				Log.d("Sociax",
						"ThinksnsWeiboContent delete weibo id "
								+ ((WeiboItem) message.obj).getWeiboId());
				break;
			case 3:
				reloadedWeibo = DiggApi
						.getWeibo(((WeiboItem) message.obj).getWeiboId());
				// Passes the caller's arg1 on as arg2; ContentUpdateHandler shows the refresh
				// toast only when it is non-zero.
				msg.arg2 = message.arg1;
				break;
			case 4:
				// The list is kept on the screen's commentList field, which the reply then sends
				// as obj.
				this.content.commentList = CommonApi
						.getComments((WeiboItem) message.obj);
				break;
			case 6:
				mark = DiggApi.deleteComment((Comment) message.obj);
				break;
			}
			// obj type depends on the code: WeiboItem for 3, the comment list for 4, Boolean
			// otherwise.
			if (message.what == 3)
				msg.obj = reloadedWeibo;
			else if (message.what == 4)
				msg.obj = this.content.commentList;
			else
				msg.obj = Boolean.valueOf(mark);
			msg.what = 0;
			msg.arg1 = message.what;
		} catch (ErrorResponseException e) {
			msg.obj = e.getMessage();
			Log.e("WeiboContent", e.getMessage());
		} catch (ApiException e) {
			msg.obj = e.getMessage();
			Log.e("WeiboContent", e.getMessage());
		} catch (NetworkException e) {
			msg.obj = e.getMessage();
			Log.e("WeiboContent", e.getMessage());
		}
		// Sent in every case, so the screen gets a reply for each request, failed ones included.
		ThinksnsWeiboContent.resultHandler.sendMessage(msg);
	}

	public WeiboContentHandler(ThinksnsWeiboContent contentScreen, Looper workerLooper,
			Context appCtx) {
		super(workerLooper);
		this.content = contentScreen;
		this.context = appCtx;
	}
}
