/*
 * Switches the WeiboAppActivity to its "following" tab. It records the type, sets the following
 * user list as current before setTabSelected runs, builds followingAdapter on first use, makes
 * that list the only visible one among the lists and search views, and passes it to
 * applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class FollowingClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    FollowingClickListener(WeiboAppActivity appActivity) {
        activity = appActivity;
    }

    public final void onClick(View clickedView) {
        activity.currentType = "following";
        activity.currentList = activity.followingUserList;
        activity.setTabSelected(null);
        // initFollowingList runs only while followingAdapter is null; the field is read into
        // currentAdapter right after, so whatever the init stores there becomes current.
        if (activity.followingAdapter == null) {
            activity.initFollowingList();
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.followingAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.searchResultList.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.weiboNewList.setVisibility(View.GONE);
        activity.atMeList.setVisibility(View.GONE);
        activity.favoriteList.setVisibility(View.GONE);
        activity.followingUserList.setVisibility(View.VISIBLE);
        activity.myWeiboList.setVisibility(View.GONE);
        activity.commentList.setVisibility(View.GONE);
        activity.sentCommentList.setVisibility(View.GONE);
        activity.followingUserList.invalidate();
        activity.currentList = activity.followingUserList;
        activity.applyCurrentList();
    }
}
