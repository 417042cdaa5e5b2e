package com.melbeno.sociax.android.group;

import android.app.AlertDialog;
import android.view.View;

import com.facebolw.sociax.android.R;

/**
 * Asks for the photo's source; the activity's PhotoHelper takes the choice.
 */
final class CameraClickListener implements View.OnClickListener
{
	CameraClickListener( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;

	public final void onClick( View v )
	{
		// The picked item's index reaches PhotoHelper.onClick as which.
		new AlertDialog.Builder(activity).setTitle("选择来源")
				.setItems(R.array.camera, activity.imageHelper).show();
	}
}
