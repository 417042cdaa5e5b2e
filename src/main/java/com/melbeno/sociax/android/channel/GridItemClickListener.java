/*
 * Opens ChannelFeedActivity for the channel tapped on the paged grid, passing that Channel as the
 * "channel" extra.
 */
package com.melbeno.sociax.android.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melbeno.sociax.unit.ActivityTransition;

final class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    GridItemClickListener(MainChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View tappedCell, int pos, long rowId) {
        // each grid page holds 12 channels
        pos += activity.pageLayout.getCurrentScreen() * 12;
        if (activity.channelAdapter != null) {
            Intent feedIntent = new Intent(activity, ChannelFeedActivity.class);
            feedIntent.putExtra("channel", activity.channelAdapter.getChannel(pos));

            activity.startActivity(feedIntent);
            ActivityTransition.playOpenAnimation(activity);
        }
    }

    final MainChannelActivity activity;
}
