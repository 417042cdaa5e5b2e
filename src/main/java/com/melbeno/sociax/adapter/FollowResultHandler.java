/*
 * Handles the result message built by ContactFollowHandler. It turns what, arg1 and the boolean in
 * objs[2] into a toast text. On success it also swaps the clicked button's background and sets the
 * contact state, so the next tap sends the opposite request.
 */
package com.melbeno.sociax.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.Contact;

//关注 结果处理
final class FollowResultHandler extends Handler {
	ContactListAdapter host;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		//返回的结果，请参考ContactFollowHandler的回复情况
		Object[] objs = (Object[]) msg.obj;
		//关注模型
		Contact user = (Contact) objs[0];
		//被点击的视图
		ImageView iv = (ImageView) objs[1];
		String hint = "";
		// what 0 means the API call threw, what 1 means it returned, and any other value is shown
		// as a failure.
		switch (msg.what) {
			case 0:
				hint = "操作异常";
				break;
			case 1:
				// Unboxing assumes ContactFollowHandler stored a Boolean in objs[2]; the initial empty
				// string would throw ClassCastException.
				boolean result = (Boolean) objs[2];
				if (result) {
					//成功
					if (msg.arg1 == 1) {
						hint = "收藏成功";
						iv.setBackgroundResource(R.drawable.del_to_contact);
						// State 1 makes the next click in ContactFollowClickListener send what 2,
						// a delete; state 0 after a removal sends what 1.
						user.setContactState(1);
					} else if (msg.arg1 == 2) {
						hint = "取消成功";
						iv.setBackgroundResource(R.drawable.add_to_contact);
						user.setContactState(0);

					} else {
						hint = "操作失败";
					}
	
				} else {
					hint = "操作失败";
				}
				break;
			default:
				hint = "操作失败";
				break;
		}
		// The toast needs host.activity as its context, so host must be set before any message
		// arrives.
		Toast.makeText(host.activity, hint, Toast.LENGTH_SHORT).show();
	}
}
