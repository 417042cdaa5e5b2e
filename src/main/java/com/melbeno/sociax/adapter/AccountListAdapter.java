/*
 * Supplies a user list from CommonApi's static user calls: a first page, more users after the last
 * shown row, and new users before the first shown row. Each anchor row is cast to AccessTokenModel
 * before the call.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class AccountListAdapter extends FollowListAdapter {

    public AccountListAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows) {
        super(context, dataRows);
    }

    @Override
    public ContactList loadFirstPage() {
        app.getCommonApi();
        return CommonApi.getUsers();
    } 

    @Override
    public ContactList loadNextPage(final PageParam lastShown) {
        app.getCommonApi();
        // The anchor must be an AccessTokenModel, or the cast throws ClassCastException; the
        // refresh call below has the same rule.
        return CommonApi.getMoreUsers(((AccessTokenModel) lastShown));

    }

    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        app.getCommonApi();
        return CommonApi.getNewUsers(((AccessTokenModel) firstShown));
    }

}
