/*
 * Opens the group chooser popup under the title. On the first click with loaded groups it inflates
 * the list layout, wraps groupItems in a GroupListAdapter and builds a 200 by 220 PopupWindow.
 * These are kept on the activity for later clicks. Each click then configures, positions and shows
 * the popup and attaches the item click listener.
 */
package com.melbeno.sociax.android.group;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.GroupListAdapter;

import java.util.Collections;

final class GroupPopupClickListener implements View.OnClickListener
{
	GroupPopupClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View view )
	{
		if (activity.groupPopup == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			activity.popupView = inflater.inflate(R.layout.group_list,
					null);
			activity.groupListView = (ListView) activity.popupView
					.findViewById(R.id.lvGroup);
			// Returns early while the groups have not arrived. groupPopup stays null, so a later
			// click tries again.
			if (activity.groupItems == null) { return; }
			// Reverses the shared list in place. This runs once, since the popup is then cached.
			Collections.reverse(activity.groupItems);
			GroupListAdapter adapter = new GroupListAdapter(
					activity, activity.groupItems);
			activity.groupListView.setAdapter(adapter);
			activity.groupPopup = new PopupWindow(activity.popupView, 200, 220);
			
		}
		activity.groupPopup.setFocusable(true);
		activity.groupPopup.setOutsideTouchable(true);
		// With a background drawable set, the popup is dismissed by touches outside it.
		activity.groupPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.getSystemService(Context.WINDOW_SERVICE);
		// Centres the popup under the title. For example, a 200-pixel popup and a 120-pixel title
		// give -100 + 60 = -40.
		int offset = -(activity.groupPopup.getWidth() / 2)
				+ (activity.getCustomTitle().getTitleView().getWidth() / 2);
		activity.groupPopup.showAsDropDown(view, offset, 4);
		// Attached again on every click, so the newest listener is always used.
		activity.groupListView.setOnItemClickListener(new GroupItemClickListener(
				activity));
	}

}
