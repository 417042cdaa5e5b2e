package com.melbeno.sociax.android.group;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.WordCount;

/**
 * Sends the post: text over the word count is refused; otherwise a new worker (publishThread) runs the
 * activity's PublishCallback with the text.
 */
final class SendClickListener implements View.OnClickListener
{
	SendClickListener( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;

	public final void onClick( View v )
	{
		// The length counted is that of the trimmed text. Empty text is not refused here.
		String content = activity.contentEdit.getText().toString().trim();
		if (content.length() > WordCount.getMaxLength())
		{
			Toast.makeText(activity.getApplicationContext(), R.string.word_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		// Every accepted tap makes a new worker and handler and replaces the activity's fields.
		activity.publishThread = new WorkerThread((Thinksns) activity.getApplicationContext(), "Publish data");
		activity.handler = new Handler(activity.publishThread.getLooper(), activity.publishCallback);
		// The callback reads only obj; what 0 carries nothing.
		activity.handler.obtainMessage(0, content).sendToTarget();
	}
}
