package com.melbeno.sociax.adapter;

import android.os.Message;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.Contact;

// 关注按钮点击
final class ContactFollowClickListener implements View.OnClickListener {
	private final Contact user;
	final ContactListAdapter host;
	private final ViewHolder holder;

	ContactFollowClickListener(ContactListAdapter host, Contact user, ViewHolder holder) {
		super();
		this.host = host;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// 消息内容为 {用户, 被点击的视图, 结果占位}
		if (user.getContactState() == 1) {
			// Both branches go through the adapter's contactFollowHandler, which does the service
			// call.
			Message msg = host.contactFollowHandler.obtainMessage();
			holder.followButton.setBackgroundResource(R.drawable.del_to_contact);
			msg.what = 2;
			// The third slot is filled with the boolean result by ContactFollowHandler, so the array
			// must keep three elements.
			msg.obj = new Object[]{user,v,""};
			host.contactFollowHandler.sendMessage(msg);
		} else {
			Message msg = host.contactFollowHandler.obtainMessage();
			holder.followButton.setBackgroundResource(R.drawable.add_to_contact);
			msg.what = 1;
			msg.obj = new Object[]{user,v,""};
			host.contactFollowHandler.sendMessage(msg);
		}
	}
}
