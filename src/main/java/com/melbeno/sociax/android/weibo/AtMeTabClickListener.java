/*
 * Switches the main screen to the at-me list when its tab is clicked. It records the type, marks
 * the tab selected and builds the adapter on the first visit only. It then shows the at-me list,
 * hides every other list and the search layout, and hands the list to the activity. Because the
 * tab's old selected state is read first, a click on an already selected tab also calls
 * onTabReselected.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class AtMeTabClickListener implements View.OnClickListener  {
    final WeiboAppActivity activity;
    AtMeTabClickListener(WeiboAppActivity activity) {
        this.activity=activity;
    }
    public void onClick(View v) {
    	activity.currentType = "atme";
    	// This has to be read before setTabSelected runs, because afterwards the tab is always
    	// selected and a reselect could no longer be told apart from a switch.
    	boolean wasSelected = activity.atMeTab.isSelected();
    	this.activity.setTabSelected(activity.atMeTab);
    	this.activity.onTabChanged();
        // Only the first visit builds the list; later clicks reuse the existing adapter.
        if (activity.atMeAdapter == null) {
            this.activity.initAtMeList();
            Log.d("WeiboAppActivity", "atom adapter is null ...");
        }
        
        this.activity.currentAdapter = this.activity.atMeAdapter;
        Log.d("WeiboAppActivity", "atom adapter is " + activity.currentAdapter);
        this.activity.atMeList
                .setVisibility(View.VISIBLE);
        this.activity.weiboNewList
                .setVisibility(View.GONE);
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
        // currentList is set before the reselect and apply calls, so both run with it already
        // pointing at the at-me list.
        this.activity.currentList = this.activity.atMeList;
        if(wasSelected){
        	this.activity.onTabReselected();
        }
        this.activity.applyCurrentList();
        this.activity.atMeList.invalidate();
    }
}
