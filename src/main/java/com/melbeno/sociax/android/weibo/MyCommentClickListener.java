package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class MyCommentClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    MyCommentClickListener(WeiboAppActivity paramWeiboAppActivity) {
        activity = paramWeiboAppActivity;
    }

    public final void onClick(View paramView) {
        activity.currentTab = "mycomment";
        WeiboAppActivity.setListSource(activity, activity.commentSource);
        activity.refreshTabs();
        if (activity.commentAdapter == null) {
            WeiboAppActivity.initCommentAdapter(activity);
            Log.d("WeiboAppActivity", "comment send adapter is null ...");
        }
        activity.currentAdapter = activity.commentAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.tabBarView.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.GONE);
        activity.homeView.setVisibility(View.GONE);
        activity.notifyView.setVisibility(View.GONE);
        activity.favoriteListView.setVisibility(View.GONE);
        activity.followingListView.setVisibility(View.GONE);
        activity.myWeiboView.setVisibility(View.GONE);
        activity.myCommentView.setVisibility(View.GONE);
        activity.commentView.setVisibility(View.VISIBLE);
        activity.commentView.invalidate();
        activity.currentView = activity.commentView;
        activity.refreshCurrentView();
    }
}
