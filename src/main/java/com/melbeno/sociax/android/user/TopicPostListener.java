/*
 * Opens the post composer from the user screen, with the bundle set to joinTopic mode and
 * prefilled with a mention of the shown user, then plays the open animation.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.unit.ActivityTransition;

final class TopicPostListener
    implements android.view.View.OnClickListener
{

    TopicPostListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A user named abc yields "@abc " with a trailing space, so typing continues after the
        // mention.
        String s = "@" + activity.user.getUserName() + " ";
        activity.getIntentData().putString("type", "joinTopic");
        activity.getIntentData().putString("topic", s);
        activity.getApplicationContext();
    	Thinksns.openActivity(activity, com.melbeno.sociax.android.weibo.WeiboCreateActivity.class, activity.getIntentData());
		ActivityTransition.playOpenAnimation(activity);
    }

    final UserInfoActivity activity;
}
