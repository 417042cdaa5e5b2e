/*
 * Adapts a growing list of photo items for the user's photo list view. Each row shows the item's
 * formatted text and an image loaded through the activity's image fetcher, and tapping the image
 * opens a full view. Pages are added with appendPhotos, which also tells the list view whether to
 * offer more.
 */
package com.melbeno.sociax.android.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PhotoItem;
import com.melbeno.sociax.pla.ScaleImageView;
import com.melbeno.sociax.unit.HtmlUtil;

final class UserPhotoAdapter extends BaseAdapter {

	final UserWbPhotoListActivity activity;
	
	private Context context = null;
	private ContactList photoList;

	UserPhotoAdapter(UserWbPhotoListActivity activity, Context context,
			ContactList photoList) {
		super();
		this.activity = activity;
		this.context = context;
		this.photoList = photoList;
	}

	/**
	 * 向相片列表追加相片
	 * @param photoList
	 */
	public final void appendPhotos(ContactList photoList) {
		// A full page (size at least pageSize) means another page may exist; for example, with
		// pageSize 20, a page of 20 items sets hasMore and a page of 12 clears it.
		if (photoList.size() >= activity.pageSize) {
			activity.photoListView.setHasMore(true);
		} else {
			activity.photoListView.setHasMore(false);
		}
		this.photoList.addAll(photoList);
		activity.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return photoList.size();
	}

	@Override
	public final Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		UserPhotoViewHolder holder;
		// Rows are inflated once and reused, and the holder in the tag avoids repeated view
		// lookups.
		if (convertView == null) {
			holder = new UserPhotoViewHolder();
			convertView = View.inflate(context, R.layout.photo_item,
					null);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_wb_context);
			holder.photoView = (ScaleImageView) convertView
					.findViewById(R.id.photo);
			convertView.setTag(holder);
		} else {
			holder = (UserPhotoViewHolder) convertView.getTag();
		}

		PhotoItem photoItem = (PhotoItem) getItem(position);
		// 文字内容
		holder.contentText.setText(HtmlUtil.formatContent(photoItem
				.getContent()));
		// 相片
		activity.imageFetcher.loadImage(photoItem.getImageUrl(),holder.photoView);
		
		// A new listener is set on every bind, so a reused row opens the item it shows now, not
		// the one it first held.
		holder.photoView.setOnClickListener(new UserPhotoClickListener(this,photoItem));
		
		return convertView;
	}


	
}
