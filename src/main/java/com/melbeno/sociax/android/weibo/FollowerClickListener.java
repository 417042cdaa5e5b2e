package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class FollowerClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    FollowerClickListener(WeiboAppActivity paramWeiboAppActivity) {
        activity = paramWeiboAppActivity;
    }

    public final void onClick(View paramView) {
        activity.currentTab = "follower";
        WeiboAppActivity.setListSource(activity, activity.favoriteSource);
        activity.refreshTabs();
        if (activity.favoriteAdapter == null) {
            WeiboAppActivity.initFavoriteAdapter(activity);
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.favoriteAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.tabBarView.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.GONE);
        activity.homeView.setVisibility(View.GONE);
        activity.favoriteListView.setVisibility(View.VISIBLE);
        activity.followingListView.setVisibility(View.GONE);
        activity.notifyView.setVisibility(View.GONE);
        activity.myWeiboView.setVisibility(View.GONE);
        activity.myCommentView.setVisibility(View.GONE);
        activity.commentView.setVisibility(View.GONE);
        activity.favoriteListView.invalidate();
        activity.currentView = activity.favoriteListView;
        activity.refreshCurrentView();
    }
}
