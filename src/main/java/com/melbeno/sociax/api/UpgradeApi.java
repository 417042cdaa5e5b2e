/*
 * Fetches version information from the Upgrade getVersion endpoint and parses the JSON object
 * reply into an AppItem.
 */
package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AppItem;
import com.melbeno.sociax.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeApi {

    /**
     * 获取升级信息
     */
	public static AppItem getUpgradeInfo() throws ApiException
	{
		// Builds its own ApiRequest instead of reusing ApiClient's shared request objects.
		ApiRequest versionRequest = new ApiRequest();
		versionRequest.setUrl(ApiClient.createApiUrl("Upgrade", "getVersion"));
		Object responseBody = ApiClient.request(versionRequest);
		
	    AppItem appVersion = null;
	    
	    try {
	      JSONObject versionJson = new JSONObject((String)responseBody);
	      appVersion = new AppItem(versionJson);
	    } 
	    catch (JSONException ex) {
	      ex.printStackTrace();
	      throw new ApiException("数据解析错误");
	    }
	    
	    return appVersion;
	}

}
