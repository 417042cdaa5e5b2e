/*
 * When the Weibo client is not installed or its version does not match, both callbacks fall back
 * to the SDK's Authorize activity. Each first sets that activity's static authListener to a new
 * QqAuthCompleteListener, so the web flow ends in the same login step. The success path writes the
 * NAME and ACCESS_TOKEN fields that QqAuthCompleteListener later reads, then starts it.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

/**
 * Handles the Tencent Weibo SSO result by persisting the returned token fields through the SDK's
 * shared-preference helper, then logging in with them (QqAuthCompleteListener).
 */
final class TencentAuthListener implements OnAuthListener
{   
    final ThinksnsLoginActivity activity;
    private final Context context;
    TencentAuthListener(ThinksnsLoginActivity thinksnsLoginActivity, Context context)
    {
        super();
        activity = thinksnsLoginActivity;
        this.context = context;
    }
    
    @Override
    public final void onAuthFail(int result, String err)
    {
            Toast.makeText(activity,"result : " + result,1000).show();
    }
    
    @Override
    public final void onAuthPassed(String name, WeiboToken token)
    {
            Toast.makeText(activity, "passed",1000).show();
            // Writes go through the constructor's context, while QqAuthCompleteListener reads NAME
            // and ACCESS_TOKEN through the activity.
            Util.saveSharePersistent(context, "ACCESS_TOKEN",token.accessToken);
            Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
            Util.saveSharePersistent(context, "OPEN_ID", token.openID); 
            Util.saveSharePersistent(context, "OPEN_KEY", token.omasKey);
            // The refresh token is stored empty, and the nickname is stored as the same name
            // value.
            Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
            Util.saveSharePersistent(context, "NAME", name);
            Util.saveSharePersistent(context, "NICK", name);
            Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
            // The authorization time is stored in whole seconds, for example 12,345 ms gives 12.
            Util.saveSharePersistent(context, "AUTHORIZETIME",String.valueOf(System.currentTimeMillis()/1000l));
            // doComplate, with its site login call, runs on a fresh thread rather than on this
            // callback's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new QqAuthCompleteListener(activity).doComplate();
                }
            }).start();
        }

        
    @Override
    public final void onWeiBoNotInstalled()
    {
            Intent i = new Intent(activity, Authorize.class);
            Authorize.authListener = new QqAuthCompleteListener(activity);
            activity.startActivity(i);
        }
        
        @Override
        public final void onWeiboVersionMisMatch() {
            Toast.makeText(activity, "onWeiboVersionMisMatch",1000).show();
            Intent i = new Intent(activity, Authorize.class);
            Authorize.authListener = new QqAuthCompleteListener(activity);
            activity.startActivity(i);
        }
}
