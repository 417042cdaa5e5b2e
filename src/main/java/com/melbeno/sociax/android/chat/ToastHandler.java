/*
 * Receives the replies posted by CategoryRequestHandler. On success it updates the category
 * adapter, and in every case it shows a short toast with the outcome text.
 */
package com.melbeno.sociax.android.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
  final oChatContactListActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper. The activity
     * builds this handler in its own constructor, so replies are handled on the main thread.
     */
    ToastHandler(oChatContactListActivity activity) {
        this.activity = activity;
    }

  @Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // The failure text stays in place for any code other than 1, 2 or 4, and for any arg1 other
    // than 0 or 1.
    String result = "操作失败";
    switch (msg.what) {
    case 1://添加
    	if (msg.arg1 == 1) {
    		result = "添加成功";
        	if (this.activity.taskAdapter != null) this.activity.taskAdapter.refresh();
        } else if (msg.arg1 == 0) {
        	result = msg.obj.toString();
        }
    	break;
    case 2://删除
    	if (msg.arg1 == 1) {
    		result = "删除成功";
    		// arg2 is the list position that the delete request carried through the worker
    		// handler.
    		this.activity.taskAdapter.removeItem(msg.arg2);
    		this.activity.taskAdapter.notifyDataSetChanged();
    		this.activity.categoryList.invalidate();
        } else if (msg.arg1 == 0) {
        	result = msg.obj.toString();
        }
    	break;
    case 4://修改
    	if (msg.arg1 == 1) {
    		result = "修改成功";
    		this.activity.taskAdapter.refresh();
        } else if (msg.arg1 == 0) {
        	result = msg.obj.toString();
        }
    	break;
    }
    Toast.makeText(this.activity.context, result, Toast.LENGTH_SHORT).show();
  }
}
