/*
 * Parses the Sina user-info JSON into userInfoValues, taking the screen name and a gender code,
 * then opens RegisterActivity with the array as reg_data. JSON errors only print a trace, and I/O
 * or SDK errors are ignored.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;
import com.melbeno.sociax.unit.HtmlUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaUserInfoListener implements RequestListener {
	final ThinksnsLoginActivity activity;
	SinaUserInfoListener(ThinksnsLoginActivity thinksnsLoginActivity)
	{
		activity = thinksnsLoginActivity;
	}

	@Override
	public final void onComplete(String jsonStr) {
		try 
		{
			JSONObject json = new JSONObject(jsonStr);
			activity.userInfoValues[0] = json.getString("screen_name");
			// Gender "m" gives "1"; "f" or any other value gives "2".
			if(json.getString("gender").equals("m"))
			{
				activity.userInfoValues[1] = "1";
			}
			else
			{
				activity.userInfoValues[1] = "2";
			}
			

            // 跳转到注册界面
            Bundle data_send = new Bundle();
            data_send.putStringArray("reg_data", this.activity.userInfoValues);
			Thinksns.openActivity(activity, RegisterActivity.class, data_send);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}

	}

	@Override
	public final void onIOException(IOException arg0) {

	}

	@Override
	public final void onError(WeiboException arg0) {

	}

}
