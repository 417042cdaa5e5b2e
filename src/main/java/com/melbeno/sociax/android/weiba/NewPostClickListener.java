/*
 * Decides, when the new-post control is clicked, whether to open PostCreatActivity at once or
 * first ask the user to follow the weiba. Confirming the prompt hands off to FollowDialogListener.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Intent;
import android.view.View;

import com.facebolw.sociax.android.R;

final class NewPostClickListener implements android.view.View.OnClickListener 
{
	final PostsListActivity activity;
	
  	NewPostClickListener(PostsListActivity activity) 
  	{
  		this.activity = activity;
  	}
  	
  	@Override
  	@SuppressWarnings("deprecation")
	public final void onClick(View view)
  	{
  		Intent intent = new Intent(activity, PostCreatActivity.class);
  		intent.putExtra("weiba_id", activity.getIntentData().getInt("weibaId"));
  		// Open the editor directly when posting is allowed, otherwise ask the user to follow first
  		if (activity.getIntentData().getInt("post_permission") == 0)
  			activity.startActivity(intent);
  		else if (activity.getIntentData().getInt("post_permission") == 1 && activity.getIntentData().getInt("follow_state") == 1)
  			activity.startActivity(intent);
  		else
  		{
  			// Reached for any other combination, for example post_permission 1 with follow_state
  			// 0, or a permission value other than 0 or 1. Cancel passes no listener, so it only
  			// dismisses the prompt.
  			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
  			builder.setMessage(R.string.weiba_post_press);
  			builder.setPositiveButton(R.string.ok, new FollowDialogListener(NewPostClickListener.this));
  			builder.setNegativeButton(R.string.cancel, null).create();
  			builder.show();
  		}
  	}
}
