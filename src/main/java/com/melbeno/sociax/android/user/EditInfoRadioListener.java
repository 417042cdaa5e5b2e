/*
 * Logs each sex radio change: the checked id and the text of the button the activity finds under
 * that id. The saved value is read separately at save time from the checked button's tag.
 */
package com.melbeno.sociax.android.user;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class EditInfoRadioListener implements OnCheckedChangeListener {

	final EditInfoActivity activity;

	EditInfoRadioListener(EditInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d("EditInfoActivity", "id ...." + checkedId + "text"
				+ ((RadioButton) activity.findViewById(checkedId)).getText());
	}

}
