/*
 * Click handler that puts type 0 and the weibo author's name into the content activity's shared
 * intent bundle, falling back to the numeric uid when the name is null, then opens the
 * ThinksnsFollow screen with that bundle.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.android.user.ThinksnsFollow;

final class FollowUserClickListener implements View.OnClickListener {
    final ThinksnsWeiboContent activity;

    FollowUserClickListener(ThinksnsWeiboContent contentActivity) {
        activity = contentActivity;
    }

    public final void onClick(View clickedView) {
        activity.getIntentData().putInt("type", 0);
        activity.getIntentData().putString("data", String.valueOf(activity.weibo.getUid()));
        // The uid written on the line above is overwritten when a username exists, so in that case
        // the bundle carries the name.
        if (activity.weibo.getUsername() != null)
            activity.getIntentData().putString("data", activity.weibo.getUsername());
        else {
            Log.e("user", "user" + activity.weibo.getUid());
            activity.getIntentData().putString("data", String.valueOf(activity.weibo.getUid()));
        }

        activity.getApplicationContext();
        Thinksns.openActivity(activity,
                ThinksnsFollow.class, activity.getIntentData());
    }
}
