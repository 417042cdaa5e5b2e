/*
 * Shows the inbox and opens a chat on a tap: the row's PrivateMessage gives its getListId value
 * and contact name, which go into a Bundle for ChatInfoActivity, started from the host activity
 * through Thinksns.openActivity. A tap on the footer row goes to SociaxList instead.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.chat.ChatInfoActivity;
import com.melbeno.sociax.model.PrivateMessage;

/**
 * The inbox: one row per chat. A tap opens the chat with its id and the other party's name.
 */
public class MessageInboxList extends SociaxList {
	public MessageInboxList(Context context) {
		super(context);
	}

	public MessageInboxList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		// The footer row carries no PrivateMessage, so it is routed to SociaxList before the cast.
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			PrivateMessage message = (PrivateMessage) getItemAtPosition(position);
			Bundle bundle = new Bundle();
			bundle.putInt("messageId", message.getListId());
			bundle.putString("chat_name", message.getContactName());
			Thinksns.openActivity(getHostActivity(), ChatInfoActivity.class, bundle);
		}
	}
}
