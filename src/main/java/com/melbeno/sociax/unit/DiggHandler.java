/*
 * Applies a successful like on the thread whose looper owns this Handler. It marks the icon as
 * liked, shows the new count and writes that count into three weibo stores reached through the
 * application object.
 */
package com.melbeno.sociax.unit;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;

final class DiggHandler extends Handler {
	final WeiboViewBuilder viewBuilder;

	DiggHandler(final WeiboViewBuilder viewBuilder) {
		this.viewBuilder = viewBuilder;
	}

	public final void handleMessage(final Message msgObj) {
		super.handleMessage(msgObj);
		// Only what == 1 is acted on, and DiggTask sends a message only when the server answered
		// 1.
		if (msgObj.what == 1) {
			final Object[] diggViews = (Object[]) msgObj.obj;
			((ImageView) diggViews[0]).setImageResource(R.drawable.en_digg);
			((TextView) diggViews[1]).setText(new StringBuilder(String.valueOf(msgObj.arg1))
					.toString());
			// arg1 carries the new count and arg2 the weibo id, both set by DiggTask.
			final Thinksns app = (Thinksns) viewBuilder.activity.getApplication();
			app.getWeiboStore().updateDiggCount(msgObj.arg2, msgObj.arg1);
			app.getUserWeiboStore().updateDiggCount(msgObj.arg2, msgObj.arg1);
			app.getPublicWeiboList().updateDiggCount(msgObj.arg2, msgObj.arg1);
		}
	}
}
