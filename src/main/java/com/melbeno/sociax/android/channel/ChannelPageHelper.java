/*
 * Records the number of channel pages once ChannelLoadHandler has built them. It also installs a
 * ChannelPageListener, so each page swipe updates the activity's selectedPage.
 */
package com.melbeno.sociax.android.channel;

import com.melbeno.sociax.component.ScrollLayout;

final class ChannelPageHelper {

    ChannelPageHelper(MainChannelActivity activity) {
        this.activity = activity;
    }

    public final void setupPages(ScrollLayout pageLayout) {
        pageCount = pageLayout.getChildCount();
        pageLayout.setOnViewChangeListener(new ChannelPageListener(this));
    }

    final MainChannelActivity activity;
    private int pageCount;
}
