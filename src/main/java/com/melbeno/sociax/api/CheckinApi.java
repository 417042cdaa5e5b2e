/*
 * Sends check-in and check-in-info requests on the shared ApiClient.apiRequest and returns the raw
 * response without parsing it.
 */
package com.melbeno.sociax.api;

import android.net.Uri;

public final class CheckinApi {
	public final Object checkin() {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "Checkin", "checkin");
		ApiClient.apiRequest.setUrl(urlBuilder);
		return ApiClient.request(ApiClient.apiRequest);
	}

	public final Object getCheckInfo() {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "Checkin",
				"get_check_info");
		ApiClient.apiRequest.setUrl(urlBuilder);
		return ApiClient.request(ApiClient.apiRequest);
	}
}
