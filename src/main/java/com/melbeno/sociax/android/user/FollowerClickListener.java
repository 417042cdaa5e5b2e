/*
 * Opens the ThinksnsFollow screen from the user screen with the bundle from getIntentData, after
 * writing type 0 and a data entry that identifies the shown user.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

final class FollowerClickListener
    implements android.view.View.OnClickListener
{

    FollowerClickListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The extras are written into the bundle returned by getIntentData, and that same bundle
        // is passed on as the new screen's data.
        activity.getIntentData().putInt("type", 0);
        // The user's JSON is preferred over the uid as the "data" extra when it is not null.
        if(activity.user.getJsonData() != null)
            activity.getIntentData().putString("data", activity.user.getJsonData());
        else
            activity.getIntentData().putString("data", String.valueOf(activity.user.getUid()));
        activity.getApplicationContext();
        Thinksns.openActivity(activity, com.melbeno.sociax.android.user.ThinksnsFollow.class, activity.getIntentData());
    }

    final UserInfoActivity activity;
}
