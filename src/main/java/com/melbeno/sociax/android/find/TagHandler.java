/*
 * Handles messages for a TagActivity on the thread that owns this Handler. A message with what 1
 * carries a ContactList, which the activity shows before hiding its loading view. Other codes are
 * ignored.
 */
package com.melbeno.sociax.android.find;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melbeno.sociax.model.ContactList;

final class TagHandler extends Handler
{
	TagHandler( TagActivity owner )
	{
		activity = owner;
	}

	final TagActivity activity;

	public final void handleMessage( Message msg )
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
				ContactList results = (ContactList) msg.obj;
				activity.showTagList(results);
				activity.loadingView.setVisibility(View.GONE);
				break;
		}
	}
}
