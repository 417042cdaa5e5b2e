package com.melbeno.sociax.api;

import android.net.Uri;

public final class CheckinApi {
	public final Object checkin() {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "Checkin", "checkin");
		ApiClient.apiRequest.setUrl(localBuilder);
		return ApiClient.request(ApiClient.apiRequest);
	}

	public final Object getCheckInfo() {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "Checkin",
				"get_check_info");
		ApiClient.apiRequest.setUrl(localBuilder);
		return ApiClient.request(ApiClient.apiRequest);
	}
}
