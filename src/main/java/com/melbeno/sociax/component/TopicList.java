/*
 * List of topics for picking one. Tapping the footer row starts a spinner and asks the wrapped
 * adapter to load more items. Tapping a topic returns its name to the host activity as the result
 * and finishes that activity. onInitData does nothing, so the list fills only from its adapter.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.android.weibo.AtTopicActivity;
import com.melbeno.sociax.model.TopicItem;
import com.melbeno.sociax.unit.ActivityTransition;

public class TopicList extends SociaxList {

    private Context context;
    public TopicList(Context context) {
        super(context);
        this.context = context;
    }
    public TopicList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected final void onInitData() {
    }
    @Override
    protected final void onListItemClick(View view, int position, long id) {
        if (view.getId() == R.id.footer_content) {
            ImageView animView = (ImageView) view.findViewById(R.id.anim_view);
            animView.setVisibility(View.VISIBLE);
            ActivityTransition.startAnimation(getContext(), animView, R.drawable.spinner_black_16);
            // getAdapter returns the HeaderViewListAdapter wrapper used for header and footer
            // views, so the BaseDataAdapter is unwrapped before it receives the spinner view and
            // loads more.
            BaseDataAdapter adapter = (BaseDataAdapter) ((HeaderViewListAdapter) getAdapter())
                    .getWrappedAdapter();
            adapter.animView = animView;
            adapter.loadMore();
        } else {
            TopicItem item = (TopicItem) getItemAtPosition(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("recent_topic", item.getName());
            intent.putExtras(bundle);
            
            // The chosen name goes back to the host, either topic picker, under "recent_topic"
            // with RESULT_OK.
            Activity activity = getHostActivity();
            // setIntent also replaces the activity's own intent with the result intent before it
            // finishes.
            activity.setIntent(intent);
            activity.setResult(AtTopicActivity.RESULT_OK,intent);
            activity.finish();
        }
    }
}
