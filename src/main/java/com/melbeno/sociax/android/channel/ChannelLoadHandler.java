/*
 * Runs on the UI thread and receives ChannelLoadTask's result. For what 1 it splits the channel
 * list into pages of 12, each a three-column GridView added to the activity's ScrollLayout. It
 * then binds the page indicator and the page helper to the finished layout. The loading view is
 * hidden for every message.
 */
package com.melbeno.sociax.android.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ChannelGridAdapter;
import com.melbeno.sociax.component.PageControlView;
import com.melbeno.sociax.model.ContactList;

final class ChannelLoadHandler extends Handler {

    public ChannelLoadHandler(MainChannelActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = (MainChannelActivity) context;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ContactList datalist = (ContactList) msg.obj;
            // one grid page per 12 channels
            int pageCount = (int) Math.ceil(datalist.size() / 12F);
            // The loop counter is the activity's own pageIndex, so it equals pageCount afterwards.
            // channelAdapter ends up holding the adapter of the last page built.
            for (activity.pageIndex = 0; activity.pageIndex < pageCount; activity.pageIndex++) {
                GridView gridView = new GridView(context);
                activity.channelAdapter = new ChannelGridAdapter(context, datalist, activity.pageIndex);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setAdapter(activity.channelAdapter);
                gridView.setNumColumns(3);
                gridView.setOnItemClickListener(activity.itemClickListener);
                activity.pageLayout.addView(gridView);
            }

            // The indicator and helper are set up only after all grids are added, because
            // setupPages takes the layout's child count as the page total.
            activity.pageControl = (PageControlView) activity.findViewById(R.id.pageControl);
            activity.pageControl.bindScrollLayout(activity.pageLayout);
            activity.pageHelper.setupPages(activity.pageLayout);
        }
        // Runs for what 2 as well, so the loading view goes away whether or not the list arrived.
        activity.loadingView.hide(activity.pageLayout);
    }

    private MainChannelActivity context;
    final MainChannelActivity activity;
}
