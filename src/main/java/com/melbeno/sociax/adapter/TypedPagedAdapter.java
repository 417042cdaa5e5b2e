/*
 * Pages weibos of one numeric type through CommonApi. The type is held in a field that starts at 0
 * and is read on every load, so setType changes only what the next load asks for. Next and refresh
 * pages use a WeiboItem anchor, and refreshed rows pass through the inherited aboveShown before
 * they are returned.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

public final class TypedPagedAdapter extends BasePagedAdapter {
    private int type = 0;

    public TypedPagedAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }

    @Override
    public ContactList loadFirstPage() {
        app.getCommonApi();
        return CommonApi.getWeibosByType(type);
    }

    @Override
    public ContactList loadNextPage(final PageParam param) {
        app.getCommonApi();
        return CommonApi.getMoreWeibosByType((WeiboItem) param, type);

    }

    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        // With no anchor, the refresh is a plain first load and does not go through aboveShown.
        if (firstShown == null) {
            return loadFirstPage();
        } else {
            app.getCommonApi();
            return aboveShown(CommonApi.getNewWeibosByType((WeiboItem) firstShown, type));
        }
    }

    /**
     * Does not reload; rows already shown stay until the next load.
     */
    public void setType(final int type_) {
        type = type_;
    }
}
