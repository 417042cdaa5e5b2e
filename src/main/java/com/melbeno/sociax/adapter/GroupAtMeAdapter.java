/*
 * Gives BasePagedAdapter its three page hooks from GroupApi.getMentions. Its second argument is
 * the weibo to page after and its third the weibo to load newer than. The group id is read from
 * the intent on each call.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

/**
 * Pages the posts of the screen's group ("group_id" of its intent data) that mention the user.
 */
public final class GroupAtMeAdapter extends BasePagedAdapter {

    public GroupAtMeAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }

    @Override
    public ContactList loadFirstPage() {
        return GroupApi.getMentions(activity.getIntentData().getInt("group_id"), null, null);
    }

    @Override
    public ContactList loadNextPage(final PageParam param) {
        return GroupApi.getMentions(activity.getIntentData().getInt("group_id"), (WeiboItem) param, null);
    }

    @Override
    public ContactList loadRefreshPage(final PageParam param) {
        // An empty list has no first row, so the refresh is a first-page load.
        if (param == null) {
            return loadFirstPage();
        }
        // The newer mentions come first and aboveShown appends the shown rows after them, so the
        // base replaces the list with the merged one.
        return aboveShown(GroupApi.getMentions(activity.getIntentData().getInt("group_id"), null, (WeiboItem) param));
    }
}
