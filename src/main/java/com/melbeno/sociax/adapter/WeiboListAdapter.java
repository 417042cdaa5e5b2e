package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.Weibo2;

/**
 * Pages the public weibo feed, using the oldest or newest shown weibo as the anchor.
 */
public final class WeiboListAdapter extends BasePagedAdapter {
    public WeiboListAdapter(final ThinksnsAbscractActivity context, final ContactList da) {
        super(context, da);
    }

    @Override
    public ContactList fetchData() {
        app.getApiCenter().commonApi();
        return CommonApi.getWeibos();
    }

    @Override
    public ContactList fetchDataFor(final PageParam paramAgentPageParam) {
        app.getApiCenter().commonApi();
        // Older weibos are loaded relative to the given anchor, which must be a Weibo2.
        return CommonApi.getMoreWeibos((Weibo2) paramAgentPageParam);

    }

    @Override
    public ContactList fetchMore(final PageParam paramAgentPageParam) {
        // With no anchor, a refresh reloads the first page instead of asking for newer items.
        if (paramAgentPageParam == null) {
            app.getApiCenter().commonApi();
            return CommonApi.getWeibos();
        } else {
            app.getApiCenter().commonApi();
            return CommonApi.getNewWeibos((Weibo2) paramAgentPageParam);
        }
    }

}
