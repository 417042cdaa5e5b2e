package com.melbeno.sociax.android;

import android.widget.RadioGroup;

/**
 * Keeps the register screen's sex as the tag of the checked button ("1" man, "2" woman).
 */
final class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterActivity activity;

	SexCheckedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every button of the group needs a tag, or getTag() is null and this throws.
		activity.sex = group.findViewById(checkedId).getTag().toString();
	}
}
