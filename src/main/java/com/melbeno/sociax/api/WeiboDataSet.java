package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;


/**
 * Logging in and registering (Oauth endpoints): with a name and password, or with the id of an
 * account on another site (Sina, QQ) that is bound to an account here. Each answers the account's
 * token pair.
 */
public final class WeiboDataSet {

	public AccessTokenModel login(String userName, String password)
			throws ApiException, NetworkException {
		// The password is sent as given, as a form param.
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Oauth", "authorize"));
		ApiClient.requestSender.addParam("uname", userName);
		ApiClient.requestSender.addParam("password", password);
		return parseToken(ApiClient.request(ApiClient.requestSender));
	}

	/**
	 * "0" when no account here is bound to that id; else the token pair as JSON text.
	 */
	public Object loginThirdParty(String type, String typeUid) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Oauth", "third_login"));
		ApiClient.requestSender.addParam("type", type);
		ApiClient.requestSender.addParam("type_uid", typeUid);
		// The answer is returned unparsed, so the caller can tell "0" from the token JSON.
		return ApiClient.request(ApiClient.requestSender);
	}

	/** A new account (sex "1" man, "2" woman), logged in at once: its token pair. */
	public AccessTokenModel register(String userName, String email, String password, String sex)
			throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Oauth", "register"));
		ApiClient.requestSender.addParam("uname", userName);
		ApiClient.requestSender.addParam("email", email);
		ApiClient.requestSender.addParam("password", password);
		ApiClient.requestSender.addParam("sex", sex);
		return parseToken(ApiClient.request(ApiClient.requestSender));
	}

	/**
	 * A new account bound to an account of another site (type sina or qq, its id and token), so
	 * that loginThirdParty finds it later; it has no password here.
	 */
	public AccessTokenModel registerThirdParty(String userName, String email, String sex,
			String type, String typeUid, String typeToken) throws ApiException {
		// This is the same endpoint as register(). Here no password is sent, and the type,
		// type_uid and access_token params bind the new account.
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Oauth", "register"));
		ApiClient.requestSender.addParam("uname", userName);
		ApiClient.requestSender.addParam("email", email);
		ApiClient.requestSender.addParam("sex", sex);
		ApiClient.requestSender.addParam("type", type);
		ApiClient.requestSender.addParam("type_uid", typeUid);
		ApiClient.requestSender.addParam("access_token", typeToken);
		return parseToken(ApiClient.request(ApiClient.requestSender));
	}

	/** The token pair and uid of an answer, or the server's error message as ApiException. */
	public static AccessTokenModel parseToken(Object result) throws ApiException {
		// The given text is the message used when the answer cannot be parsed.
		return new AccessTokenModel(CommonApi.parseObject(result, "数据解析错误"));
	}
}
