/*
 * Reads the QQ user-info reply and fills userInfoValues before opening registration. The retried
 * flag belongs to each listener instance and limits re-authorization to one attempt, using the
 * scope passed to the constructor.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IRequestListener;
import com.melbeno.sociax.unit.HtmlUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the QQ user-info request: on success opens registration with nickname and gender; on ret
 * 100030 asks once for a new authorization (RetryAuthRunnable); every error callback is empty.
 */
final class QqUserInfoListener implements IRequestListener{
	
	final ThinksnsLoginActivity activity;
	
	/**
	 * Defaults to all but is overwritten by the constructor; RetryAuthRunnable reads it for
	 * reAuth.
	 */
	String scope="all";
    /**
     * 是否重试
     */
    private Boolean retried=false;
	
	public QqUserInfoListener(ThinksnsLoginActivity thinksnsLoginActivity,
				String scopeValue) {
		activity = thinksnsLoginActivity;
		scope=scopeValue;
		retried=false;
	}	

	@Override
    public final void onComplete(final JSONObject jsonObject, Object state)
	{
        try {
			// 需要重新授权
			if(jsonObject.getInt("ret")== 100030)
			{
				// Only the first 100030 reply on this listener triggers reAuth; later ones fall
				// through without retrying.
				if(!retried)
				{
					retried = true;
					RetryAuthRunnable r = new RetryAuthRunnable(this);
					activity.runOnUiThread(r);
				}
			}
			// Runs whether or not a retry was posted; if nickname or gender is absent, getString
			// throws and the inner catch stops before registration opens.
			try 
			{
				activity.userInfoValues[0] = jsonObject.getString("nickname");
				// Gender "男" gives "1"; anything else gives "2".
				if(jsonObject.getString("gender").equals("男"))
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
			catch (Exception e){
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// Reached when ret itself is missing or not an int; the raw reply is logged.
			Log.e("devtest", jsonObject.toString());
		}
		
	}
	
	@Override
    public final void onConnectTimeoutException(ConnectTimeoutException arg0,
    		Object arg1) 
	{
    }
    
	@Override
	public final void onHttpStatusException(com.tencent.open.e arg0, Object arg1) {
	}
		
    @Override
    public final void onIOException(IOException arg0,
    		Object arg1) 
    {
    }
    @Override
    public final void onJSONException(JSONException e, Object arg1)
    {
    }	    
	    

    @Override
    public final void onMalformedURLException(MalformedURLException arg0,
    		Object arg1) {
    }
	    
	@Override
	public final void onNetworkUnavailableException(com.tencent.open.h arg0, Object arg1) {
	}
	    
    @Override
    public final void onSocketTimeoutException(SocketTimeoutException arg0,
    		Object arg1) 
    {
    }
    
	@Override
    public final void onUnknowException(Exception arg0, Object arg1)
    {
    }
}
