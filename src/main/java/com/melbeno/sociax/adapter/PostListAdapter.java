/*
 * Shows the posts of one category as a paged list. The first load and refresh fetch by category
 * id, while next-page loads also pass a page number kept in page. onDataLoaded swaps in each
 * non-empty result and tells the list view when no more data is expected. getView binds each Post
 * to a recycled row through a PostViewHolder stored in the row's tag.
 */
package com.melbeno.sociax.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.Post;
import com.melbeno.sociax.unit.TimeUtils;

public class PostListAdapter extends BaseDataAdapter {
	private int page = 1; 
	private int categoryId;
	
	public PostListAdapter(ThinksnsAbscractActivity activity, ContactList data) {
		super(activity, data);
	}
	
	/**
	 * The id goes through setCategoryId, so a subclass override of that setter receives it.
	 */
	public PostListAdapter(ThinksnsAbscractActivity activity, ContactList data, int cid) {
		super(activity, data);
		this.setCategoryId(cid);
	}
	
	@Override
	public ContactList loadFirstPage()
			 {
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getPostsById(getCategoryId());
	}

	@Override
	public ContactList loadNextPage(PageParam lastPosts) {
		// move on to the next page once enough items are loaded
		if(this.getCount() * page >= PAGE_SIZE){
			page++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getPostsByWeiba(getCategoryId(), page);
	}

	@Override
	public final void onDataLoaded(ContactList data) {
		// A non-empty result replaces the whole list rather than appending to it; a null or empty
		// result leaves the current rows in place.
		if (data != null && data.size() > 0) {
			loaded = true;
			dataList.clear();
			dataList.addAll(data);
			totalCount = dataList.size();
			notifyDataSetChanged();
		}
		// A result shorter than PAGE_SIZE is taken as the last page, so the list view stops
		// offering more even though those rows were just shown.
		if((data == null) || (data.size() == 0) || data.size() < PAGE_SIZE) {
			getDataListView().showNoMoreData();
		}
	}

	@Override
	public ContactList loadRefreshPage(PageParam lastPosts) {
		// Refresh ignores lastPosts and reloads the category's first page.
		return loadFirstPage();
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// from its tag.
		if(convertView == null){
			holder = new PostViewHolder();
			convertView = inflater.inflate(R.layout.posts_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.tv_post_title);
			holder.author = (TextView)convertView.findViewById(R.id.tv_post_author);
			holder.count = (TextView)convertView.findViewById(R.id.tv_post_count);
			holder.time = (TextView)convertView.findViewById(R.id.tv_post_time);
			holder.topIcon = (ImageView)convertView.findViewById(R.id.tv_post_top);
			holder.digestIcon = (ImageView)convertView.findViewById(R.id.tv_post_digest);
			holder.verified = (ImageView)convertView.findViewById(R.id.tv_post_v);
			holder.commentVerified = (ImageView)convertView.findViewById(R.id.tv_post_c_v);
			convertView.setTag(holder);
		}else{
			holder = (PostViewHolder)convertView.getTag();
		}
		Post post = (Post)getItemAt(position);
		holder.title.setText(post.getTitle());
		
		// Each badge is set to VISIBLE or GONE on every bind, because a recycled row keeps
		// whatever its previous post left.
		if(post.getDigest() > 0){//加精 
			holder.digestIcon.setVisibility(View.VISIBLE);
		}else{ 
			holder.digestIcon.setVisibility(View.GONE);
		}
		 
		// Top values 1 and 2 pick different pin icons; any other value hides the icon.
		if(post.getTop() == 1){//普通置顶
			holder.topIcon.setImageResource(R.drawable.post_top1);
			holder.topIcon.setVisibility(View.VISIBLE);
		}else if(post.getTop() == 2){//全局置顶
			holder.topIcon.setImageResource(R.drawable.post_top2);
			holder.topIcon.setVisibility(View.VISIBLE);
		}else{//无置顶状态
			holder.topIcon.setVisibility(View.GONE);
		} 
		if(post.getUser().getVerifyInfo() != null){
			if(post.getUser().getVerifyInfo().isVerified()){
				holder.verified.setVisibility(View.VISIBLE);
			}else{
				holder.verified.setVisibility(View.GONE);
			}
			if(post.getUser().getVerifyInfo().isVerifiedCompany()){
				holder.commentVerified.setVisibility(View.VISIBLE);
			}else{ 
				holder.commentVerified.setVisibility(View.GONE);
			}
		}else{ 
			holder.verified.setVisibility(View.GONE);
			holder.commentVerified.setVisibility(View.GONE);
		}
		holder.author.setText(post.getUser().getUserName());
		holder.count.setText(" " + post.getReplyCount());
		holder.time.setText(TimeUtils.formatDateTime(post.getPostTime()));
		return convertView;
	}
}
