package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

/**
 * Pages the weibos of the user and those followed, using the oldest or newest shown weibo as
 * the anchor.
 */
public final class WeiboListAdapter extends BasePagedAdapter {
    public WeiboListAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }

    @Override
    public ContactList loadFirstPage() {
        app.getCommonApi();
        return CommonApi.getWeibos();
    }

    @Override
    public ContactList loadNextPage(final PageParam lastShown) {
        app.getCommonApi();
        // Older weibos are loaded relative to the given anchor, which must be a WeiboItem.
        return CommonApi.getMoreWeibos((WeiboItem) lastShown);

    }

    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        // With no anchor, a refresh reloads the first page instead of asking for newer items.
        if (firstShown == null) {
            app.getCommonApi();
            return CommonApi.getWeibos();
        } else {
            app.getCommonApi();
            return aboveShown(CommonApi.getNewWeibos((WeiboItem) firstShown));
        }
    }

}
