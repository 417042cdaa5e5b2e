package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class FollowingClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    FollowingClickListener(WeiboAppActivity paramWeiboAppActivity) {
        activity = paramWeiboAppActivity;
    }

    public final void onClick(View paramView) {
        activity.currentTab = "following";
        WeiboAppActivity.setListSource(activity, activity.followingSource);
        activity.refreshTabs();
        if (activity.followingAdapter == null) {
            WeiboAppActivity.initFollowingAdapter(activity);
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.followingAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.tabBarView.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.GONE);
        activity.homeView.setVisibility(View.GONE);
        activity.notifyView.setVisibility(View.GONE);
        activity.favoriteListView.setVisibility(View.GONE);
        activity.followingListView.setVisibility(View.VISIBLE);
        activity.myWeiboView.setVisibility(View.GONE);
        activity.myCommentView.setVisibility(View.GONE);
        activity.commentView.setVisibility(View.GONE);
        activity.followingListView.invalidate();
        activity.currentView = activity.followingListView;
        activity.refreshCurrentView();
    }
}
