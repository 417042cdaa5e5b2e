/*
 * Called by the ScrollLayout on each page change. It stores the new page index in
 * MainChannelActivity.selectedPage through the helper's activity reference.
 */
package com.melbeno.sociax.android.channel;

import com.melbeno.sociax.component.PageChangeListener;

final class ChannelPageListener implements PageChangeListener {

    ChannelPageListener(ChannelPageHelper helper) {
        this.helper = helper;
    }

    public final void onPageChanged(int page) {
        helper.activity.selectedPage = page;
    }

    final ChannelPageHelper helper;
}
