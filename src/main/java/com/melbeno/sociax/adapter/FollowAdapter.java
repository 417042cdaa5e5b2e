/*
 * Lists one user's contacts by an int type fixed at construction: 0, 1 and 2 choose SociaxApi's
 * follower, following and friend calls, and any other value makes every load return null. Next and
 * refresh pages use the given row as a UserItem anchor, and getItem and getUserAt read rows back
 * as UserItem. The first load and the anchored refresh of type 0 also report new_follower to the
 * app's ResultCallback.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.ResultCallback;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.AuthException;
import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.NotifyType;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.UserItem;

/**
 * 关注列表适配器
 */
public final class FollowAdapter extends FollowListAdapter {

    private static String TAG = "FollowList";
    /**
     * The user whose lists are loaded; it is passed unchanged to every API call.
     */
    private AccessTokenModel user;
    /**
     * 0 selects getUserFollowers, 1 getUserFollowing and 2 getUserFriends; it is set only in the
     * constructor.
     */
    private int           type;

    public FollowAdapter(final ThinksnsAbscractActivity context, final ContactList dataRows, final int followType, final AccessTokenModel listOwner) {
        super(context, dataRows);
        user = listOwner;
        this.type = followType;
    }

    private UserItem getUserItem(final int position) {
        // Casts the inherited row, so every row must be a UserItem or ClassCastException is
        // thrown.
        return (UserItem) super.getUserAt(position);
    }

    private static SociaxApi getApi() {
        return app.getSociaxApi();
    }

    private static ResultCallback getCallback() {
        return app.getResultCallback();
    }

    @Override
    public ContactList loadFirstPage() throws ApiException, DataException, ServerException, AuthException {
        ContactList contactList = null;
        switch (type) {
            case 0:
                // 进入列表时清除新粉丝提醒
                getCallback().onResult(NotifyType.new_follower.toString());
                // The callback runs before the request, so it fires even when the request throws.
                contactList = getApi().getUserFollowers(user);
                break;
            case 1:
                contactList = getApi().getUserFollowing(user);
                break;
            case 2:
                contactList = getApi().getUserFriends(user);
                break;
            // Any unknown type returns null rather than a list.
            default:
                break;
        }
        return contactList;
    }

    @Override
    public ContactList loadNextPage(final PageParam param) throws ApiException, DataException, ServerException, AuthException {
        ContactList contactList = null;
        switch (type) {
            case 0:
                // The anchor must be a UserItem; it marks the last shown row that the next page
                // follows.
                contactList = getApi().getUserFollowersAfter(user, (UserItem) param);
                break;
            case 1:
                contactList = getApi().getUserFollowingAfter(user, (UserItem) param);
                break;
            case 2:
                contactList = getApi().getUserFriendsAfter(user, (UserItem) param);
                break;
            default:
                break;
        }
        return contactList;
    }

    @Override
    public Object getItem(final int position) {
        // getItem and getUserAt both return the same row narrowed to UserItem.
        return getUserItem(position);
    }
    
    @Override
    public AccessTokenModel getUserAt(final int id) {
        return getUserItem(id);
    }
    
    @Override
    public ContactList loadRefreshPage(final PageParam param) throws ApiException, DataException, ServerException, AuthException {
        ContactList contactList = null;
        switch (type) {
            case 0:
                // Without an anchor the refresh becomes a full first load, which fires the
                // new_follower callback itself, so a refresh fires it exactly once.
                if (param == null) {
                    contactList = loadFirstPage();
                } else {
                    getCallback().onResult(NotifyType.new_follower.toString());
                    contactList = getApi().getUserFollowersBefore(user, (UserItem) param);
                }
                break;
            case 1:
                if (param == null) {
                    contactList = loadFirstPage();
                } else {
                    contactList = getApi().getUserFollowingBefore(user, (UserItem) param);
                }
                break;
            case 2:
                if (param == null) {
                    contactList = loadFirstPage();
                } else {
                    contactList = getApi().getUserFriendsBefore(user, (UserItem) param);
                }
                break;
            default:
                break;
        }
        return contactList;
    }
}
