package com.melbeno.sociax.android.group;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.exception.ApiException;

import java.io.File;

/**
 * Runs on the publish worker: posts the text (msg.obj), with the chosen photo if any, to the
 * group of the screen's intent data, then hands the result to onPublishResult.
 */
final class PublishCallback implements Handler.Callback
{
	PublishCallback( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;

	public final boolean handleMessage( Message msg )
	{
		boolean success = false;
		try
		{
			// Without imageSelected no photo is sent, even when a path is kept.
			File photo = activity.imageSelected ? new File(activity.imageHelper.getPhotoPath()) : null;
			// Only a positive return counts as success; 0 or a negative value is a failure.
			success = GroupApi.publish(activity.getIntentData().getInt("group_id"), (String) msg.obj, photo) > 0;
		} catch (ApiException e)
		{
			Log.e("GroupWeiboCreate", "publish: " + e.getMessage());
		}
		// Reached after an ApiException too, so every message gets exactly one result; it is
		// called on the worker, not the UI thread.
		activity.onPublishResult(success);
		return true;
	}
}
