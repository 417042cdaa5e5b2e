/*
 * Shows the topic list. onCreate finds the TopicList view, binds a TopicListAdapter to it with the
 * current time, and asks the adapter for its first data. getDataSource hands that same view back
 * to the base activity.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.TopicListAdapter;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.TopicList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class AtTopicActivity extends ThinksnsAbscractActivity{
	// 话题列表
	private TopicList topicList;
	private TopicListAdapter topicAdapter;
	
	@Override
	public final String getTitleText() {
		return getString(R.string.topic_title);
	}

	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	};

	@Override
	protected final int getLayoutId() {
		return R.layout.topic_list;
	}

	@Override
	public final ListDataSource getDataSource() {
		return topicList;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicList = (TopicList)this.findViewById(R.id.topic_list);
		
		// The adapter starts from an empty ContactList, and its items come only from loadInitData.
		ContactList contacts = new ContactList();
		topicAdapter = new TopicListAdapter(this, contacts);

		topicList.bindAdapter(topicAdapter, System.currentTimeMillis(), this);
		topicAdapter.loadInitData();
	}
	
}
