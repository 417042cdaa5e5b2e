/*
 * Handles the QQ user-info HTTP reply by copying the nickname and a gender code into the
 * activity's userInfoValues, then opening RegisterActivity with that array as reg_data. A null
 * result or any parse failure only shows a short toast.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.melbeno.sociax.unit.HtmlUtil;

import org.json.JSONObject;

final class QqUserInfoCallback implements HttpCallback {

	final ThinksnsLoginActivity activity;
	QqUserInfoCallback(ThinksnsLoginActivity thinksnsLoginActivity) {
		activity = thinksnsLoginActivity;
	}
	@Override
	public final void onResult(Object object) {
		ModelResult resultValue = (ModelResult)object;
        if(resultValue == null)
        {
        	Toast.makeText(activity, "发生异常", Toast.LENGTH_SHORT).show();
            return;
        }
        
        try
        {
            JSONObject json = new JSONObject(resultValue.getObj().toString());             
            JSONObject data = json.getJSONObject("data");
            activity.userInfoValues[0] = data.getString("nick");
            // Sex "1" becomes "1"; any other value becomes "2", so both "2" and "0" give "2".
            if(data.getString("sex").equals("1"))
            {
            	activity.userInfoValues[1] = "1";
            }
            else
            {
            	activity.userInfoValues[1] = "2";
            }
            
            // 跳转到注册界面
            Bundle data_send = new Bundle();
            // The whole shared array is sent, so any provider fields already placed in it by the
            // auth step travel along too.
            data_send.putStringArray("reg_data", this.activity.userInfoValues);
			Thinksns.openActivity(activity, RegisterActivity.class, data_send);
            
        }
        catch(Exception e)
        {
        	Toast.makeText(activity, "发生异常", Toast.LENGTH_SHORT).show();
        }
	}

}
