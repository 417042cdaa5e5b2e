package com.melbeno.sociax.android;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Registers an account bound to the account of another site that reg_data carries (slot 3 the
 * site, 4 its id, 5 its token), off the UI thread, then logs it in; RegisterResultHandler gets
 * the outcome.
 */
final class PrefilledRegisterRunnable extends RegisterRunnable {

	PrefilledRegisterRunnable(RegisterActivity activity) {
		super(activity);
	}

	@Override
	AccessTokenModel register() throws ApiException {
		// The name and email are trimmed. regData must hold at least six slots, or the indexing
		// throws.
		return ((Thinksns) activity.getApplication()).getWeiboDataSet().registerThirdParty(
				activity.nameInput.getText().toString().trim(),
				activity.emailInput.getText().toString().trim(), activity.sex,
				activity.regData[3], activity.regData[4], activity.regData[5]);
	}
}
