/*
 * Finishes a QQ login after authorization: reads the name and token stored in the SDK's shared
 * preferences, records them with the provider tag in the activity's userInfoValues, then asks the
 * site whether that account exists.
 */
package com.melbeno.sociax.android;

import android.util.Log;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.AuthListener;
import com.melbeno.sociax.exception.ApiException;

final class QqAuthCompleteListener implements AuthListener
{
	final ThinksnsLoginActivity activity;
	QqAuthCompleteListener(ThinksnsLoginActivity thinksnsLoginActivity)
	{
		activity = thinksnsLoginActivity;
	}
	@Override
	public final void doComplate()
	{
		String accessName = Util.getSharePersistent(activity, "NAME");
		String accessToken = Util.getSharePersistent(activity, "ACCESS_TOKEN");
		
		// Nothing is done when no name is stored.
		if(accessName != null && accessName.length() > 0)
		{
			try 
			{
				activity.userInfoValues[3] = "qq";
				activity.userInfoValues[4] = accessName;
				activity.userInfoValues[5] = accessToken;
				activity.userInfoValues[6] = "";
				Object loginResult;
				loginResult = activity.weiboDataSet.loginThirdParty("qq", accessName);
				Log.d("Login Activity", loginResult.toString());
	            // A one-character reply is a status code: 0 opens QQ registration and other single
	            // digits do nothing. Longer replies go to handleLoginResult.
	            if(loginResult.toString().length() == 1)
	            {
	            	if(Integer.valueOf(loginResult.toString()) == 0)
	            	{
	            		// 跳转到注册界面,授权后注册
	            		ThinksnsLoginActivity.onNewQqUserAccount(activity);
	            	}
	            }
	            else
	            {
	            	activity.handleLoginResult(loginResult);
	            }
			} 
			catch (ApiException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
