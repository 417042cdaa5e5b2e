package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.Topic;

/**
 * Pages the topic list, using a shown Topic as the anchor.
 */
public final class TopicListAdapter extends BaseListAdapter {

    public TopicListAdapter(final ThinksnsAbscractActivity context, final ContactList data) {
        super(context, data);
    }

    @Override
    public ContactList fetchData() {
        app.getApiCenter().commonApi();
        return CommonApi.getTopics();
    }

    @Override
    public ContactList fetchDataFor(final PageParam paramAgentPageParam) {
        app.getApiCenter().commonApi();
        // Older topics are loaded relative to the given anchor, which must be a Topic.
        return CommonApi.getMoreTopics((Topic) paramAgentPageParam);

    }

    @Override
    public ContactList fetchMore(final PageParam paramAgentPageParam) {
        // With no anchor there is nothing to compare against, so the full first page is loaded.
        if (paramAgentPageParam == null) {
            return fetchData();
        } else {
            app.getApiCenter().commonApi();
            return CommonApi.getNewTopics((Topic) paramAgentPageParam);
        }
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
    }

    @Override
    public void refreshNewData() {
        super.refreshNewData();
    }
}
