package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

/**
 * Pages the posts of the group the screen shows ("group_id" of its intent data, 0 for the user's
 * first group); the type (0: all posts) goes with each request.
 */
public final class GroupWeiboAdapter extends BasePagedAdapter {
    /**
     * 0 (all posts) until setWeiboType is called.
     */
    private int weiboType = 0;

    public GroupWeiboAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }

    /**
     * Takes effect from the next load; the rows already shown stay.
     */
    public void setWeiboType(final int type) {
        weiboType = type;
    }

    @Override
    public ContactList loadFirstPage() {
        return GroupApi.getWeibos(activity.getIntentData().getInt("group_id"), weiboType, null, null);
    }

    @Override
    public ContactList loadNextPage(final PageParam param) {
        return GroupApi.getWeibos(activity.getIntentData().getInt("group_id"), weiboType, (WeiboItem) param, null);
    }

    @Override
    public ContactList loadRefreshPage(final PageParam param) {
        // With no first row there is nothing to refresh from, so the first page is loaded.
        if (param == null) {
            return loadFirstPage();
        }
        // The third argument asks for posts newer than the first row; aboveShown puts the shown
        // rows after them.
        return aboveShown(GroupApi.getWeibos(activity.getIntentData().getInt("group_id"), weiboType, null, (WeiboItem) param));
    }
}
