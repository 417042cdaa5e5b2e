/*
 * Loads the comments of one weibo through CommonApi, passing that weibo to every call; next and
 * refresh pages also pass a Comment anchor. The constructor sets the inherited loadMoreEnabled
 * flag to false after the superclass is built.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

public final class WeiboCommentAdapter extends CommentListAdapter {
    private WeiboItem weibo;

    public WeiboCommentAdapter(final ThinksnsAbscractActivity context, final ContactList list, final WeiboItem weibo_) {
        super(context, list);
        weibo = weibo_;
        loadMoreEnabled = false;
    }

 @Override
    public ContactList loadFirstPage() {

        app.getCommonApi();
        return CommonApi.getComments(weibo);

    }

    @Override
    public ContactList loadNextPage(final PageParam lastShown) {
        app.getCommonApi();
        // lastShown must be a Comment, or the cast throws ClassCastException.
        return CommonApi.getMoreComments(weibo, (Comment) lastShown);
    }

    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        app.getCommonApi();
        // A null anchor is not turned into a first load here; it reaches getNewComments as null.
        return CommonApi.getNewComments(weibo, (Comment) firstShown);
    }
}
