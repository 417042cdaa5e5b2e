package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shielding a user: their weibos no longer reach the current user.
 */
public final class ShieldApi {

	public boolean shield(AccessTokenModel user) throws ApiException {
		return setShield(user, "shield");
	}

	public boolean unShield(AccessTokenModel user) throws ApiException {
		return setShield(user, "unshield");
	}

	/** True when the server answers 1; an error body throws its message. */
	private static boolean setShield(AccessTokenModel user, String action) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("User", action));
		ApiClient.requestSender.addParam("user_id", Integer.valueOf(user.getUid()));
		String body = (String) ApiClient.request(ApiClient.requestSender);
		if (body.indexOf("{") != -1)
			try {
				ApiClient.checkError(new JSONObject(body));
			} catch (JSONException e) {
				throw new ApiException("操作失败");
			}
		return body.equals("1");
	}
}
