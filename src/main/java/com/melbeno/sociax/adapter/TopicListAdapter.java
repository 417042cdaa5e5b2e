/*
 * Loads topics through CommonApi's static calls and shows each as its name wrapped in '#' marks.
 * The first page takes no anchor; older topics follow the given row and newer ones precede it,
 * with each anchor cast to TopicItem. A refresh without an anchor becomes a first load. The
 * constructor's context is kept for inflating rows.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.TopicItem;

/**
 * Pages the topic list, using a shown TopicItem as the anchor.
 */
public final class TopicListAdapter extends BaseDataAdapter {
	private Context context;

    public TopicListAdapter(final ThinksnsAbscractActivity context, final ContactList data) {
        super(context, data);
		this.context = context;
    }

    @Override
    public ContactList loadFirstPage() {
        app.getCommonApi();
        return CommonApi.getTopics();
    }

    @Override
    public ContactList loadNextPage(final PageParam lastShown) {
        app.getCommonApi();
        // Older topics are loaded relative to the given anchor, which must be a TopicItem.
        return CommonApi.getMoreTopics((TopicItem) lastShown);

    }

    @Override
    public ContactList loadRefreshPage(final PageParam firstShown) {
        // With no shown row, there is nothing to refresh against, so the whole first page is
        // loaded.
        if (firstShown == null) {
            return loadFirstPage();
        } else {
            app.getCommonApi();
            return CommonApi.getNewTopics((TopicItem) firstShown);
        }
    }

    /**
     * Adds nothing to the inherited loadMore; refresh below likewise only delegates.
     */
    @Override
    public void loadMore() {
        super.loadMore();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder=null;
		// Only a fresh row is inflated and given a holder in its tag; a recycled row reuses that
		// holder.
		if (convertView == null) {
			holder=new TopicViewHolder();
			convertView = View.inflate(context, R.layout.topic_list_item, null);

			holder.label = (TextView) convertView
					.findViewById(R.id.tv_name);
			
			convertView.setTag(holder);
		}else{
			holder =(TopicViewHolder)convertView.getTag();
		}

		TopicItem item = (TopicItem) getItemAt(position);
		// For example, a topic named news shows as #news#, and a null name shows as #null#.
		holder.label.setText("#" + item.getName() + "#");

		return convertView;
	}
}
