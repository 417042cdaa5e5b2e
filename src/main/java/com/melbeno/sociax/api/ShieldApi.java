package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Shielding a user: their weibos no longer reach the current user.
 */
public final class ShieldApi {

	public boolean shield(AccessTokenModel user) throws ApiException {
		// shield and unShield differ only in the action name.
		return setShield(user, "shield");
	}

	public boolean unShield(AccessTokenModel user) throws ApiException {
		return setShield(user, "unshield");
	}

	/** True when the server answers 1; an error body throws its message. */
	private static boolean setShield(AccessTokenModel user, String action) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("User", action));
		ApiClient.requestSender.addParam("user_id", Integer.valueOf(user.getUid()));
		// Only an exact "1" is true. Trailing whitespace reads false.
		return "1".equals(UserRepository.post(ApiClient.requestSender));
	}
}
