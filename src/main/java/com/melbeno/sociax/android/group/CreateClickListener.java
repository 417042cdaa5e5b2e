package com.melbeno.sociax.android.group;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the compose screen for a post to the group shown.
 */
final class CreateClickListener implements View.OnClickListener
{
	CreateClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View v )
	{
		Bundle data = new Bundle();
		// Reads the group at click time, which GroupItemClickListener may have changed in the
		// intent data.
		data.putInt("group_id", activity.getIntentData().getInt("group_id"));
		Thinksns.openActivity(activity, GroupWeiboCreate.class, data);
	}
}
