/*
 * Switches the main screen to the new-posts list, stored as type "weiboNew". The adapter is built
 * lazily on the first visit. The new-posts list is shown and all other lists and the search layout
 * are hidden. The tab's old selected state is read first, so a click on the already selected tab
 * also calls onTabReselected before applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class WeiboTabClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;
    WeiboTabClickListener(WeiboAppActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
    	activity.currentType = "weiboNew";
    	// This must come before setTabSelected, which leaves the tab selected whatever it was
    	// before.
    	boolean wasSelected = activity.weiboNewTab.isSelected();
    	this.activity.setTabSelected(activity.weiboNewTab);
    	this.activity.onTabChanged();
        // The new-posts adapter is created only when missing, then reused on later clicks.
        if (activity.weiboNewAdapter == null) {
            this.activity.initWeiboNewList();
            Log.d("WeiboAppActivity", "weiboNew adapter is null ...");
        }
        this.activity.currentAdapter = this.activity.weiboNewAdapter;
        Log.d("WeiboAppActivity", "weiboNew adapter is " + activity.currentAdapter);
        this.activity.atMeList
                .setVisibility(View.GONE);
        this.activity.weiboNewList
                .setVisibility(View.VISIBLE);
        this.activity.commentList
                .setVisibility(View.GONE);
        this.activity.favoriteList
                .setVisibility(View.GONE);
        this.activity.searchResultList
                .setVisibility(View.GONE);
        this.activity.followingUserList
                .setVisibility(View.GONE);
        this.activity.searchLayout
                .setVisibility(View.GONE);
        this.activity.myWeiboList
                .setVisibility(View.GONE);
        this.activity.sentCommentList
        .setVisibility(View.GONE);
        // currentList points at this list before onTabReselected and applyCurrentList run.
        this.activity.currentList = this.activity.weiboNewList;
        if(wasSelected){
        	this.activity.onTabReselected();
        }
        this.activity.applyCurrentList();
    }
}
