/*
 * Pages posts from CommonApi-style static calls on WeibaApi, keeping the current page number in
 * pageIndex. The first load ignores pageIndex. A next load may advance it based on the shown
 * count. A refresh reloads the current page and resets the index to 1 when that page is not empty.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class PostFeedAdapter extends PostListAdapter {
    private int pageIndex = 1;
    public PostFeedAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }
    
    @Override
    public ContactList loadFirstPage() {
        app.getWeibaApi();
        return (ContactList) WeibaApi.getFollowingPosts();
    }
    @Override
    public ContactList loadNextPage(final PageParam lastShown) {
        // Advances when count times pageIndex reaches PAGE_SIZE. At pageIndex 1 that takes
        // PAGE_SIZE rows; at pageIndex 2 it takes only half as many.
        if ((this.getCount() * pageIndex) >= PAGE_SIZE) {
            pageIndex++;
        }
        app.getWeibaApi();
        return (ContactList) WeibaApi.getFollowingPostsPageAlt(pageIndex);
    }
    
    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        app.getWeibaApi();
        ContactList list = (ContactList) WeibaApi.getFollowingPostsPage(pageIndex);
        if (list.size() > 0) {
            pageIndex = 1;
        }
        return list;
    }
}
