package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.TopicItem;

/**
 * Shows topics loaded in one call. Both the paged fetch and the fetch-more return null.
 */
public final class TopicListAdapter extends BaseDataAdapter {
	private Context context;

	public TopicListAdapter(ThinksnsAbscractActivity activity,
			ContactList itemList) {
		super(activity, itemList);
		this.context = activity;
	}

	@Override
	public ContactList fetchData() {
		return getTopicService().load();
	}

	@Override
	public ContactList fetchDataFor(PageParam param) {
		return null;
	}

	@Override
	public ContactList fetchMore(PageParam param) {
		return null;
	}

	private static UserRepository getTopicService() {
		return AppGlobals.getRuntime().getUserStore();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder=null;
		// A new row is inflated only when there is no recycled view. Otherwise the holder stored
		// in the tag is reused, so a recycled view must carry a TopicViewHolder tag.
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
		// The title is wrapped in hash signs, so "abc" shows as "#abc#".
		holder.label.setText("#" + item.getTitle() + "#");

		return convertView;
	}
}
