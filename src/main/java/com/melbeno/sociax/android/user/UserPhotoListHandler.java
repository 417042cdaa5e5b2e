/*
 * Applies the photo page results from UserPhotoLoadHandler: arg1 1 means the fetch returned with
 * the page in obj, and any other value ends paging.
 */
package com.melbeno.sociax.android.user;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melbeno.sociax.model.ContactList;

final class UserPhotoListHandler extends Handler {

	final UserWbPhotoListActivity activity;

	UserPhotoListHandler(UserWbPhotoListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			if (msg.arg1 == 1) {
				ContactList result = (ContactList) msg.obj;
				// A null page on success shows an error toast and leaves hasMore as it was.
				if (result == null) {
					Toast.makeText(activity, "获取数据出错",
							Toast.LENGTH_SHORT).show();
				} else {
					activity.photoAdapter.appendPhotos(result);
				}

			} else {
				activity.photoListView.setHasMore(false);
			}
			// The loading view is hidden after every what-3 result, whatever the outcome.
			activity.loadingView
					.hide(activity.photoListView);
			break;
		default:
			break;
		}
	}
}
