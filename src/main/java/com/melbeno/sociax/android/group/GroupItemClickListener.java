package com.melbeno.sociax.android.group;

import android.view.View;
import android.widget.AdapterView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.ContactGroup;

/**
 * A pick in the group popup: the screen shows that group, from its new posts.
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	GroupItemClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		ContactGroup group = (ContactGroup) activity.groupItems.get(position);
		// The adapters read the group from the screen's intent data.
		activity.getIntentData().putInt("group_id", group.getGroupId());
		activity.groupPopup.dismiss();
		// Clicking the new tab both switches to it and reloads its posts for the group just
		// picked.
		activity.findViewById(R.id.group_new).performClick();
	}
}
