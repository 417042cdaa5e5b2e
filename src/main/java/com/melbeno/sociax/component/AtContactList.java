/*
 * Lets a screen pick a contact to mention: a tap on a user row hands that user's name back to the
 * host activity as its result and closes the screen, while a tap on the footer row keeps
 * SociaxList's own handling.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Contact picker list. A tap returns the user's name to the host under "at_name" with RESULT_OK.
 */
public class AtContactList extends SociaxList {
	public AtContactList(Context context) {
		super(context);
	}

	public AtContactList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		// The footer row holds no user, so it must be sorted out before the cast to
		// AccessTokenModel below.
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			AccessTokenModel user = (AccessTokenModel) getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra("at_name", user.getUserName());
			Activity activity = getHostActivity();
			// The result is set before finish so that it reaches the screen that opened this one.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
