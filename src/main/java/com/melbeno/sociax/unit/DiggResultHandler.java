/*
 * Applies a successful digg on the handler's thread. It switches the icon to the dug image, shows
 * the new count, and writes that count into the weibo, at-me and user-weibo stores by weibo id.
 */
package com.melbeno.sociax.unit;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;

final class DiggResultHandler extends Handler {
	final WeiboItemBinder itemBinder;

	DiggResultHandler(WeiboItemBinder binder) {
		super();
		itemBinder = binder;
	}

	public final void handleMessage(Message message) {
		{
			super.handleMessage(message);
			// what=1 表示微博点赞成功
			if (message.what == 1) {
				// This is the two-element array from BinderDiggClickListener: index 0 the icon,
				// index 1 the count text.
				Object[] diggViews = (Object[]) message.obj;
				((ImageView) diggViews[0]).setImageResource(R.drawable.en_digg);
				((TextView) diggViews[1]).setText((new StringBuilder())
						.append(message.arg1).toString());
				Thinksns client = (Thinksns) itemBinder.activity.getApplication();
				// arg2 is the weibo id and arg1 the new count, as set by BinderDiggTask.
				client.getWeiboStore().updateDiggCount(message.arg2, message.arg1);
				client.getAtMeStore().updateDiggCount(message.arg2, message.arg1);
				client.getUserWeiboStore().updateDiggCount(message.arg2, message.arg1);
			}
		}
	}
}
