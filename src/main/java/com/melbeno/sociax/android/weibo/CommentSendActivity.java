/*
 * Shows a comment list. onCreate binds a CommentMyListAdapter, seeded with an empty ContactList,
 * to the CommentMyList view and loads its initial data. refreshData later reloads it through the
 * same adapter.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.CommentMyListAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.CommentMyList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class CommentSendActivity extends ThinksnsAbscractActivity
{
  private CommentMyListAdapter commentAdapter;
  private CommentMyList commentList;

  @Override
  public final String getTitleText() {
	  
	  return this.getString(R.string.weibo_more_my_commend);
  }
  
  @Override
  protected final TitleBar createTitleBar(){
      return new TextTitleBar(this);
  }

  @Override
  public final void refreshData()
  {
    commentAdapter.refresh();
  }

  @Override
  protected final int getLayoutId() {
      return R.layout.comment_send;
  }
  @Override
  public final ListDataSource getDataSource() {

      return commentList;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      commentList = (CommentMyList) findViewById(R.id.comment_send_list);
      ContactList adapterItems = new ContactList();
      commentAdapter = new CommentMyListAdapter(this, adapterItems);
      // Binding happens before loadInitData, with the current time as the bind stamp.
      commentList.bindAdapter(commentAdapter, System.currentTimeMillis()
          , this);
      commentAdapter.loadInitData();
  }

}
