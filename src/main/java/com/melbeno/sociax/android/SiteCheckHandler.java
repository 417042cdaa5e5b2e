/*
 * Runs on the activity's main looper and hides the site button when a message with arg1 0 carries
 * Boolean false. LoginInitHandler sends exactly that when isLoggedIn returns false or its check
 * throws.
 */
package com.melbeno.sociax.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SiteCheckHandler extends Handler {
	final ThinksnsLoginActivity activity;
	private SiteCheckHandler(ThinksnsLoginActivity activity) {
		super(activity.getMainLooper());
		this.activity = activity;
	}

	SiteCheckHandler(ThinksnsLoginActivity activity, byte unused) {
		this(activity);
	}
	
	 @Override
	 public final void handleMessage(Message message)
     {
         super.handleMessage(message);
         if(message.arg1 == 0 && message.obj.equals(Boolean.valueOf(false)))
         {
             ThinksnsLoginActivity.siteButton.setVisibility(View.GONE);
         }
     }
}
