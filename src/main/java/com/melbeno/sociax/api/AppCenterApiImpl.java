package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.App;
import com.melbeno.sociax.model.ContactList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app center over the App endpoints: getApps is the app list, and installApp and
 * uninstallApp record the choice for the current user on the server.
 */
public final class AppCenterApiImpl implements AppCenterApi {

	@Override
	public ContactList getApps() {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "App", "get_app_list");
		ApiClient.apiRequest.setUrl(urlBuilder);
		Object responseBody = ApiClient.request(ApiClient.apiRequest);
		ContactList apps = new ContactList();
		try {
			// A body that is not a JSON array is logged and gives an empty list, never null.
			JSONArray jsonArray = new JSONArray((String) responseBody);
			for (int i = 0; i < jsonArray.length(); i++)
				apps.add(new App(jsonArray.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return apps;
	}

	// Nothing in the app asks these two.
	@Override
	public boolean isFollowedBy(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isFollowing(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void installApp(int appId) throws ApiException {
		// The action name is also the endpoint's name.
		setInstalled(appId, "install");
	}

	@Override
	public void uninstallApp(int appId) throws ApiException {
		setInstalled(appId, "uninstall");
	}

	// The server answers 1 when it has recorded the change.
	private static void setInstalled(int appId, String action) throws ApiException {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "App", action);
		ApiClient.requestSender.setUrl(urlBuilder);
		ApiClient.requestSender.addParam("app_id", Integer.valueOf(appId));
		// Any other answer, null included, throws, so a returning call means the server confirmed
		// it.
		if (!"1".equals(ApiClient.request(ApiClient.requestSender)))
			throw new ApiException("操作失败");
	}
}
