/*
 * Runs on a worker thread and sends the like request for one weibo. When the server answers 1, it
 * posts a message to the builder's DiggHandler carrying the views to update, the incremented count
 * and the weibo id. Exceptions are printed to standard error and no message is sent, so the views
 * stay as they were.
 */
package com.melbeno.sociax.unit;

import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.WeiboItem;

final class DiggTask implements Runnable {
	final WeiboViewBuilder viewBuilder;
	private final Object diggViews;
	private final WeiboItem weibo;

	DiggTask(final WeiboViewBuilder viewBuilder,
			final WeiboItem weibo, final Object obj) {
		this.viewBuilder = viewBuilder;
		this.weibo = weibo;
		this.diggViews = obj;
	}

	public final void run() {
		
		final Thinksns app = (Thinksns) viewBuilder.activity.getApplication();
		try {
			app.getDiggApi();
			final int digged = DiggApi.digg(this.weibo.getWeiboId());
			Log.d("weibo digg", new StringBuilder(String.valueOf(digged))
					.toString());
			if (digged == 1) {
				final Message msg = viewBuilder.diggHandler.obtainMessage();
				msg.what = digged;
				msg.obj = this.diggViews;
				// The local count plus one, e.g. 7 becomes 8; the weibo's own count field is left
				// unchanged here.
				msg.arg1 = this.weibo.getDiggCount()+1;
				msg.arg2 = this.weibo.getWeiboId();
				// With the flag at 1, a later bind of this item shows the liked icon and attaches
				// no listener.
				this.weibo.setDiggFlag(1);
				msg.sendToTarget();
			}
		} catch (final ApiException e) {
			System.err.println(e.toString());
			System.err.println("digg " + e.toString());
		} catch (final Exception e) {
			System.err.println(e.toString());
		}
	}
}
