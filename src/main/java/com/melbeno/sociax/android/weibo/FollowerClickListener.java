/*
 * Switches the WeiboAppActivity to its "follower" tab, which is backed by the favorite list and
 * favoriteAdapter. It records the type, builds the adapter on first use, hides the search views
 * and every other list, shows only the favorite list and passes it to applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class FollowerClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    FollowerClickListener(WeiboAppActivity appActivity) {
        activity = appActivity;
    }

    public final void onClick(View clickedView) {
        activity.currentType = "follower";
        activity.currentList = activity.favoriteList;
        activity.setTabSelected(null);
        // initFavoriteList runs only while favoriteAdapter is null, so later clicks reuse the
        // stored adapter.
        if (activity.favoriteAdapter == null) {
            activity.initFavoriteList();
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.favoriteAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.searchResultList.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.weiboNewList.setVisibility(View.GONE);
        activity.favoriteList.setVisibility(View.VISIBLE);
        activity.followingUserList.setVisibility(View.GONE);
        activity.atMeList.setVisibility(View.GONE);
        activity.myWeiboList.setVisibility(View.GONE);
        activity.commentList.setVisibility(View.GONE);
        activity.sentCommentList.setVisibility(View.GONE);
        activity.favoriteList.invalidate();
        activity.currentList = activity.favoriteList;
        activity.applyCurrentList();
    }
}
