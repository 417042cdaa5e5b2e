/*
 * Calls DiggApi.digg for one weibo on a worker thread; a result of 1 marks the weibo as dug and
 * posts a message to the binder's DiggResultHandler. The message carries the two views, the raised
 * count and the weibo id, so the UI changes happen on the handler's thread.
 */
package com.melbeno.sociax.unit;

import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.WeiboItem;

final class BinderDiggTask implements Runnable {
	final WeiboItemBinder itemBinder;
	private final WeiboItem weibo;
	private final Object diggViews;

	BinderDiggTask(WeiboItemBinder binder, WeiboItem targetWeibo, Object obj) {
		itemBinder = binder;
		weibo = targetWeibo;
		diggViews = obj;
	}

	public final void run() {
		Thinksns client = (Thinksns) itemBinder.activity.getApplication();
		{
			try {
				client.getDiggApi();
				int ok = DiggApi.digg(weibo.getWeiboId());
				Log.d("weibo digg", ok + "");
				// 如果为1:赞颂成功 + 1
				if (ok == 1) {
					Message msg = itemBinder.handler.obtainMessage();
					msg.what = ok;
					msg.obj = diggViews;
					// The new count is the one read from the weibo plus one (5 becomes 6); the
					// weibo's own count is not changed here.
					msg.arg1 = weibo.getDiggCount() + 1;
					msg.arg2 = weibo.getWeiboId();
					weibo.setDiggFlag(1);
					msg.sendToTarget();
				}
			} catch (ApiException ex) {
				System.err.println(ex.toString());
				System.err.println((new StringBuilder("digg ")).append(
						ex.toString()).toString());
			} catch (Exception e) {
				System.err.println(e.toString());
			}
		}
	}
}
