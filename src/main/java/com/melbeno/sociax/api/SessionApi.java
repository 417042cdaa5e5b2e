package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.exception.SessionException;

/**
 * The site's own web sign-in (the login screen's site button): whether the site takes it (the
 * server answers 1 or 0), and its page.
 */
public final class SessionApi {

	public static boolean isLoggedIn()
			throws SessionException, ErrorResponseException, ApiException, NetworkException {
		// isLoggedIn and isSessionValid ask the same thing: whether the site's web sign-in is
		// open.
		return check();
	}

	public static boolean isSessionValid()
			throws SessionException, ErrorResponseException, ApiException, NetworkException {
		return check();
	}

	/** The address of the site's web sign-in page. */
	public static String getWebLoginUrl() {
		// The built URL as a string. No request is made.
		return ApiClient.createApiUrl("Oauth", "web_login").toString();
	}

	private static boolean check() throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Oauth", "web_login_open"));
		// Only an exact "1" is true. "0" or any other body reads false.
		return "1".equals(ApiClient.request(ApiClient.apiRequest));
	}
}
