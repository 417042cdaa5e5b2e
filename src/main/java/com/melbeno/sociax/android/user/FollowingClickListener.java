package com.melbeno.sociax.android.user;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the follow list with type 1 for the shown user.
 */
final class FollowingClickListener
    implements android.view.View.OnClickListener
{

    FollowingClickListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.getIntentData().putInt("type", 1);
        activity.getIntentData().putString("data", String.valueOf(activity.user.getUid()));
        // The user's JSON is preferred over the uid as the "data" extra; the uid is the fallback when
        // the JSON is null.
        if(activity.user.getJsonData() != null)
            activity.getIntentData().putString("data", activity.user.getJsonData());
        else
            activity.getIntentData().putString("data", String.valueOf(activity.user.getUid()));
        activity.getApplicationContext();
        // The shared extras bundle of the activity is modified and passed on, so these values stay
        // set for later opens.
        Thinksns.openActivity(activity, com.melbeno.sociax.android.user.ThinksnsFollow.class, activity.getIntentData());
    }

    final UserInfoActivity activity;
}
