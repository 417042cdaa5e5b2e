/*
 * Switches the main screen to the favorites list, stored as type "collection". The adapter is
 * built on the first visit only. Only the favorites list is made visible; the other lists and the
 * search layout are hidden. The old selected state is read before setTabSelected, so a repeat
 * click on the same tab also calls onTabReselected before applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class FavoriteTabClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;
    FavoriteTabClickListener(WeiboAppActivity activity) {
        this.activity= activity;
    }
    public void onClick(View v) {
    	activity.currentType = "collection";
    	// This is read before setTabSelected changes it, so a second click on this tab can be
    	// recognised.
    	boolean wasSelected = activity.favoriteTab.isSelected();
    	this.activity.setTabSelected(activity.favoriteTab);
    	this.activity.onTabChanged();
        // The favorites adapter is created lazily here and reused on every later click.
        if (activity.favoriteAdapter == null) {
            this.activity.initFavoriteList();
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        this.activity.currentAdapter = this.activity.favoriteAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is " + activity.currentAdapter);

        this.activity.atMeList
                .setVisibility(View.GONE);
        this.activity.weiboNewList
                .setVisibility(View.GONE);
        this.activity.commentList
                .setVisibility(View.GONE);
        this.activity.favoriteList
                .setVisibility(View.VISIBLE);
        this.activity.searchLayout
                .setVisibility(View.GONE);
        this.activity.searchResultList
                .setVisibility(View.GONE);
        this.activity.followingUserList
                .setVisibility(View.GONE);
        this.activity.myWeiboList
                .setVisibility(View.GONE);
        this.activity.sentCommentList
        .setVisibility(View.GONE);
        this.activity.favoriteList.invalidate();
        // Setting currentList before the reselect and apply calls lets both act on the favorites
        // list.
        this.activity.currentList = this.activity.favoriteList;
        if(wasSelected){
        	this.activity.onTabReselected();
        }
        this.activity.applyCurrentList();
    }
};
