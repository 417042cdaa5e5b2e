/*
 * Runs off the main thread to make the user join the weiba named by "weibaId", then posts the
 * Boolean outcome to the activity's resultHandler.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Message;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.exception.ApiException;

final class WeibaFollowRunnable implements Runnable 
{
	final FollowDialogListener dialogListener;

	WeibaFollowRunnable(final  FollowDialogListener listener) 
	{
		dialogListener = listener;
	}

	@Override
	public final void run()
	{
		Thinksns application = ((Thinksns)dialogListener.parentListener.activity.getApplicationContext());
		Message message = new Message();
		
	    try 
	    {
	    	application.ensureLoggedIn();
	    	message.obj = Boolean.valueOf(WeibaApi.joinWeiba(dialogListener.parentListener.activity.getIntentData().getInt("weibaId")));
	    } 
	    catch(ApiException apiexception) 
	    {
	    	apiexception.printStackTrace();
	    	// An ApiException from the login check or the join call becomes false, so a message is
	    	// still sent.
	    	message.obj = Boolean.valueOf(false);
	    }
		dialogListener.parentListener.activity.resultHandler.sendMessage(message);
	}

}
