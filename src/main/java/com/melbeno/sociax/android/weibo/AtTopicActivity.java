/*
 * Shows a list of topics. onCreate binds a TopicListAdapter, started on an empty ContactList, to
 * the TopicList view and requests its initial data. The same view serves as the data source.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.TopicListAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.TopicList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class AtTopicActivity extends ThinksnsAbscractActivity
{
  private TopicListAdapter topicAdapter;
   /**
    * Null until onCreate runs, so getDataSource returns null before then.
    */
   private TopicList topicList;

  @Override
  public final String getTitleText() {
      return this.getString(R.string.topic_title);
  }

  @Override
  protected final TitleBar createTitleBar(){
      return new TextTitleBar(this);
  }

  @Override
  protected final int getLayoutId() {
      return R.layout.topic_list;
  }

  @Override
  public final ListDataSource getDataSource() {

      return  topicList;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      topicList = (TopicList)findViewById(R.id.topic_list);
      ContactList adapterItems = new ContactList();
      topicAdapter = new TopicListAdapter(this, adapterItems);
      // Bound to the view, stamped with the current time, before loadInitData asks the adapter to
      // fill it.
      topicList.bindAdapter(topicAdapter, System.currentTimeMillis()
              , this);
      topicAdapter.loadInitData();
      
  }

}
