/*
 * Click listener bound to the profile-editing activity for the intro field; its onClick takes no
 * action.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

final class EditInfoIntroClickListener implements OnClickListener {

	final EditInfoActivity activity;

	EditInfoIntroClickListener(EditInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

	}

}
