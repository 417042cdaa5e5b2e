/*
 * Applies the results of PostsDetailActivity's comment and favorite tasks to its views. The
 * message's what selects the task, and obj carries a Boolean telling whether it succeeded.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class PostDetailHandler extends Handler
{
	final PostsDetailActivity activity;
	
	PostDetailHandler(PostsDetailActivity activity) 
	{
		// The no-argument Handler binds to the looper of the thread that constructs it, which must
		// be the main thread because handleMessage changes views.
		super();
		this.activity = activity;
	}

	// 1: comment sent, 2: post added to favorites, 3: post removed from favorites
	@Override
	public final void handleMessage(Message taskResult)
	{
	    super.handleMessage(taskResult);
	    switch (taskResult.what)
	    {
	    	case 1:
	    		// Re-enabled whatever the outcome. On failure the typed text stays for a retry.
	    		activity.commentEdit.setEnabled(true);
	    		if (((Boolean)taskResult.obj).booleanValue())
	    		{
	    			activity.commentEdit.setText("");
	    			activity.commentEdit.setHint("");
	    			activity.adapter.refresh();
	    			Toast.makeText(activity, R.string.comment_c_success, Toast.LENGTH_SHORT).show();
	    			break;
	    		}
	    		Toast.makeText(activity, R.string.comment_c_fail, Toast.LENGTH_SHORT).show();
	    		break;
	    	case 2:
	    		if (((Boolean)taskResult.obj).booleanValue())
	    		{
	    			activity.favView.setImageResource(R.drawable.has_favorite);
	    			// The icon and the post's favorite flag change only on success: 1 here, 0 in
	    			// case 3. This keeps them in step with the task result.
	    			activity.post.setFavorite(1);
	    			Toast.makeText(activity, R.string.weiba_post_fav, Toast.LENGTH_SHORT).show();
	    			break;
	    		}
	    		Toast.makeText(activity, R.string.weiba_action_fail, Toast.LENGTH_SHORT).show();
	    		break;
	    	case 3:
	    		if (((Boolean)taskResult.obj).booleanValue())
	    		{
	    			activity.post.setFavorite(0);
	    			activity.favView.setImageResource(R.drawable.no_favorite);
	    			Toast.makeText(activity, R.string.weiba_post_unfav, Toast.LENGTH_SHORT).show();
	    			break;
	    		}
	    		Toast.makeText(activity, R.string.weiba_action_fail, Toast.LENGTH_SHORT).show();
	    		break;
	    	default:
	    }
	}
}
