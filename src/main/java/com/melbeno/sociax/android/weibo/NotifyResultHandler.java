/*
 * Turns a result message into a short toast on the notify activity's context. A message with what
 * 1 and arg1 1 shows a success text, and arg1 0 shows the text carried in obj. Every other
 * combination shows the default failure text.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NotifyResultHandler extends Handler {
	final NotifyActivity activity;
	NotifyResultHandler(NotifyActivity activity){
		this.activity = activity;
	}
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = "操作失败";
		switch (msg.what) {
		case 1:
			if (1 == msg.arg1) {
				result = "添加成功";
			} else if (0 == msg.arg1) {
				// With arg1 at 0, obj must be non-null, or toString throws.
				result = msg.obj.toString();
			}
			break;
		default:
			break;
		}
		Toast.makeText(activity.context, result, Toast.LENGTH_SHORT)
		.show();
	}
}
