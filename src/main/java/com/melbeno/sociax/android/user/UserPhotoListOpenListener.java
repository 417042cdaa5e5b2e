/*
 * Opens the user's photo list screen with the user screen's bundle unchanged. A "uid" entry in
 * that bundle selects whose photos load, and without one the logged-in user's photos load.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

final class UserPhotoListOpenListener
    implements android.view.View.OnClickListener
{

    UserPhotoListOpenListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.getApplicationContext();
       Thinksns.openActivity(activity, com.melbeno.sociax.android.user.UserWbPhotoListActivity.class, activity.getIntentData());
    }

    final UserInfoActivity activity;
}
