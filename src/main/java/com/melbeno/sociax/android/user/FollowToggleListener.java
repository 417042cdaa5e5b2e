/*
 * Turns a tap on the follow button into a message for the user screen's task handler, carrying the
 * shown user and a code chosen from the button's follow-state tag.
 */
package com.melbeno.sociax.android.user;

import android.os.Message;
import android.view.View;

final class FollowToggleListener
    implements android.view.View.OnClickListener
{

    FollowToggleListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        view.setClickable(false);
        Message message = activity.taskHandler.obtainMessage();
        // A YES tag sends code 1 and any other value, a null tag included, sends 0; a tag of
        // another type throws ClassCastException.
        if((FollowState)view.getTag() == FollowState.YES)
            message.what = 1;
        else
            message.what = 0;
        message.obj = activity.user;
        activity.taskHandler.sendMessage(message);
    }

    final UserInfoActivity activity;
}
