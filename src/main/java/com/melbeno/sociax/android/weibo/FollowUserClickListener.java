package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.user.ThinksnsFollow;

final class FollowUserClickListener implements View.OnClickListener {
    final WeiboContentActivity activity;

    FollowUserClickListener(WeiboContentActivity paramWeiboContentActivity) {
        activity = paramWeiboContentActivity;
    }

    public final void onClick(View paramView) {
        activity.getBundle().putInt("type", 0);
        activity.getBundle().putString("data", activity.weibo.getUid());
        if (activity.weibo.getName() != null)
            activity.getBundle().putString("data", activity.weibo.getName());
        else {
            Log.e("user", "user" + activity.weibo.getUid());
            activity.getBundle().putString("data", activity.weibo.getUid());
        }

        activity.getApplicationContext();
        Thinksns.toActivity(activity.getActivityContext(),
                ThinksnsFollow.class, activity.getBundle());
    }
}
