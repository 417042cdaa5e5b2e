/*
 * Applies task-operation replies to the owner CateController. On success, what 3 and 5 refresh it,
 * while 6 and 7 mark the returned task finished or not, swap it into owner.dataList by id and
 * redraw the list.
 */
package com.melbeno.sociax.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.melbeno.sociax.model.Task;

final class ResultToastHandler extends Handler {
	CateController owner;

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		boolean errorInfo = true;
		String errorMessage = "操作失败";

		switch (msg.what) {
		case 3:
			errorInfo = false;
			if (msg.arg1 == 1) {
				errorMessage = "添加成功";
				owner.refresh();
			} else if (msg.arg1 == 0) {
				// arg1 0 means failure, and obj carries the error text.
				errorMessage = msg.obj.toString();
			} else {
				errorMessage = "操作失败";
			}
			break;
		case 5:
			errorInfo = false;
			if (msg.arg1 == 1) {
				errorMessage = "添加成功";
				owner.refresh();
			} else if (msg.arg1 == 0) {
				errorMessage = msg.obj.toString();
			} else {
				errorMessage = "操作失败";
			}
			break;
		case 6:
			errorInfo = false;
			if (msg.arg1 == 1) {
				errorMessage = "添加成功";
				Task task = (Task) msg.obj;
				// Example: a task with id 42 gets finished set to 1, each dataList row whose id is
				// 42 is replaced by this object, and then the list redraws.
				task.setFinished(1);
				// The row holding the task with this id is replaced.
				for (int i = 0; i < owner.dataList.size(); i++)
					if (((Task) owner.dataList.get(i)).getId() == task.getId())
						owner.dataList.set(i, task);
				owner.notifyDataSetChanged();
				Log.d("Sociax", "main cate adapter " + task.getId());
			} else if (msg.arg1 == 0) {
				errorMessage = msg.obj.toString();
			} else {
				errorMessage = "操作失败";
			}
			break;
		case 7:
			errorInfo = false;
			if (msg.arg1 == 1) {
				Task task = (Task) msg.obj;
				errorMessage = "添加成功";
				// Same as case 6, but finished goes back to 0.
				task.setFinished(0);
				for (int i = 0; i < owner.dataList.size(); i++)
					if (((Task) owner.dataList.get(i)).getId() == task.getId())
						owner.dataList.set(i, task);
				owner.notifyDataSetChanged();
				Log.d("Sociax", "main cate adapter " + task.getId());
			} else if (msg.arg1 == 0) {
				errorMessage = msg.obj.toString();
			} else {
				errorMessage = "操作失败";
			}
			break;
		}
		// 只有未知的操作才提示
		if (errorInfo)
			Toast.makeText(owner.activity, errorMessage, Toast.LENGTH_SHORT)
					.show();
	}
}
