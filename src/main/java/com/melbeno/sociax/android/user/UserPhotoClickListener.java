/*
 * Opens the image viewer for one photo item, putting its image URL under "url" in the photo
 * activity's intent data.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsImageView;
import com.melbeno.sociax.model.PhotoItem;

final class UserPhotoClickListener implements OnClickListener {
	final UserPhotoAdapter adapter;
	/**
	 * Fixed when the row is bound; the adapter makes a new listener each time a row is shown.
	 */
	private final PhotoItem photoItem;

	UserPhotoClickListener(UserPhotoAdapter adapter,
			PhotoItem photoItem) {
		this.adapter = adapter;
		this.photoItem = photoItem;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.getApplicationContext();
		adapter.activity.getIntentData().putSerializable("url", photoItem.getImageUrl());
		Thinksns.openActivity(adapter.activity,
				ThinksnsImageView.class,
				adapter.activity.getIntentData());
	}
}
