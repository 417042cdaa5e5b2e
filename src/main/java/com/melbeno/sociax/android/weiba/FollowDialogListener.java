/*
 * When the follow prompt's positive button is pressed, starts a new thread running
 * WeibaFollowRunnable, which reaches the activity through parentListener.
 */
package com.melbeno.sociax.android.weiba;

import android.content.DialogInterface;

final class FollowDialogListener implements android.content.DialogInterface.OnClickListener 
{
	final NewPostClickListener parentListener;

  	FollowDialogListener(NewPostClickListener listener) 
  	{
  		parentListener = listener;
	}

  	@Override
  	public final void onClick(DialogInterface dialoginterface, int i)
  	{
  		Thread thread = new Thread(new WeibaFollowRunnable(FollowDialogListener.this));
  		thread.start();
	}

}
