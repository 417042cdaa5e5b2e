/*
 * Opens the contact details screen for the shown user by storing the user object in the screen's
 * bundle under "user" and passing that bundle on.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

final class UserDetailOpenListener
    implements android.view.View.OnClickListener
{

    UserDetailOpenListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.getApplicationContext();
        // UserInfoDetailActivity reads this key back and casts it to AccessTokenModel, so a stored
        // user of another type makes that cast throw.
        activity.getIntentData().putSerializable("user", activity.user);
        Thinksns.openActivity(activity, com.melbeno.sociax.android.user.UserInfoDetailActivity.class, activity.getIntentData());

    }

    final UserInfoActivity activity;
}
