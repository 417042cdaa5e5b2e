package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class MyWeiboClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    MyWeiboClickListener(WeiboAppActivity paramWeiboAppActivity) {
        activity = paramWeiboAppActivity;
    }

    public final void onClick(View paramView) {
        activity.currentTab = "myweibo";
        WeiboAppActivity.setListSource(activity, activity.weiboSource);
        activity.refreshTabs();
        if (activity.weiboAdapter == null) {
            WeiboAppActivity.initWeiboAdapter(activity);
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.weiboAdapter;
        Log.d("WeiboAppActivity", "userweibo adapter is "
                + activity.currentAdapter);
        activity.tabBarView.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.GONE);
        activity.homeView.setVisibility(View.GONE);
        activity.notifyView.setVisibility(View.GONE);
        activity.favoriteListView.setVisibility(View.GONE);
        activity.followingListView.setVisibility(View.GONE);
        activity.myWeiboView.setVisibility(View.VISIBLE);
        activity.myCommentView.setVisibility(View.GONE);
        activity.commentView.setVisibility(View.GONE);
        activity.myWeiboView.invalidate();
        activity.currentView = activity.myWeiboView;
        activity.refreshCurrentView();
    }
}
