package com.melbeno.sociax.android.channel;

import com.melbeno.sociax.component.OnViewChangeListener;

/**
 * Gets page changes from ScrollLayout and keeps a reference to its helper.
 */
final class ChannelPageListener implements OnViewChangeListener {

    ChannelPageListener(ChannelPageHelper helper) {
        this.helper = helper;
    }

    final ChannelPageHelper helper;
}
