/*
 * Runs off the UI thread to fetch the group list and reports the result to the activity's
 * dataHandler as a Message.
 */
package com.melbeno.sociax.android.group;

import android.os.Message;

import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;

final class GroupDataLoader implements Runnable
{
	GroupDataLoader( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void run()
	{
		GroupApi groupApi = new GroupApi();
		Message message = activity.dataHandler.obtainMessage();
		try
		{
			ContactList groupItems = groupApi.getGroupList();
			// what is 1 with the list as obj when at least one group came back. It is 2, with no
			// obj, for an empty list or an ApiException.
			if (groupItems.size() != 0)
			{
				message.what = 1;
				message.obj = groupItems;
			}
			else
			{
				message.what = 2;
			}
		} catch (ApiException e)
		{
			message.what = 2;
		}
		message.sendToTarget();
	}
}
