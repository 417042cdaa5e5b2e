/*
 * Handles the Boolean result of the follow request. On success it records the follow in the
 * application's weiba cache and in the activity's intent data, then opens the post editor. On
 * failure it shows a toast.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;

final class WeibaFollowHandler extends Handler {

	final PostsListActivity activity;
	
	WeibaFollowHandler(PostsListActivity activity) 
	{
		super();
		this.activity = activity;
	}

	// On success the follow state is stored and the post editor is opened
	@Override
	@SuppressWarnings("deprecation")
	public final void handleMessage(Message message) 
	{
	    System.out.println("2222");
	    super.handleMessage(message);
	    if (((Boolean)message.obj).booleanValue())
	    {
	    	((Thinksns)activity.getApplication()).getWeibaCache().followWeiba(activity.getIntentData().getInt("weibaId"), 1);
	    	// Sets follow_state, the key NewPostClickListener tests together with post_permission
	    	// 1 before opening the editor directly.
	    	activity.getIntentData().putInt("follow_state", 1);
	    	Intent intent = new Intent(activity, PostCreatActivity.class);
	    	intent.putExtra("weiba_id", activity.getIntentData().getInt("weibaId"));
	    	activity.startActivity(intent);
	    } 
	    else
	    	Toast.makeText(activity, R.string.weiba_follow_fail, Toast.LENGTH_SHORT).show();
	}
}
