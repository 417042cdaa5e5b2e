package com.melbeno.sociax.android.group;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melbeno.sociax.model.ContactList;

/**
 * Takes the group list from GroupDataLoader on the UI thread: what 1 keeps it for the popup, what
 * 2 (no groups, or the call failed) says so.
 */
final class GroupHandler extends Handler
{
	GroupHandler( GroupMainActivity owner, Context context )
	{
		activity = owner;
		this.context = context;
	}

	final GroupMainActivity activity;
	private final Context context;

	@Override
	public final void handleMessage( Message msg )
	{
		// Any what other than 1 counts as no groups, and groupItems then keeps whatever it held
		// before.
		if (msg.what == 1)
			activity.groupItems = (ContactList) msg.obj;
		else
			Toast.makeText(context, "暂无群组", Toast.LENGTH_SHORT).show();
	}
}
