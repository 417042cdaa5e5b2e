/*
 * Background job that fetches the channel list and posts the outcome to MainChannelActivity's
 * loadHandler. It reads ChannelCache first and calls ChannelApi only when the cache is empty. A
 * non-empty, sorted list goes out as what 1 with the list in obj. An empty API result or an
 * ApiException goes out as what 2 with no obj.
 */
package com.melbeno.sociax.android.channel;

import android.os.Message;

import com.melbeno.sociax.api.ChannelApi;
import com.melbeno.sociax.db.ChannelCache;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;

import java.util.Collections;

final class ChannelLoadTask implements Runnable {

    ChannelLoadTask(MainChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = null;
        try {
            ChannelApi apiChannel = new ChannelApi();
            ChannelCache cache = ChannelCache.getInstance(activity);
            ContactList channelList = cache.getChannelList();
            // A non-empty cached list is used as is, with no network call.
            if (channelList != null && channelList.size() > 0) {
                Collections.sort(channelList);
                msg = new Message();
                msg.what = 1;
                msg.obj = channelList;
            } else {
                // 取得频道列表
                channelList = apiChannel.getChannels();

                if (channelList != null && channelList.size() != 0) {
                    // Sorted by the elements' natural order, as the cached list is, so grid
                    // positions match whether the list came from cache or network.
                    Collections.sort(channelList);
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = channelList;

                    // 缓存频道信息
                    cache.saveChannelList(channelList);
                } else {

                    msg = new Message();
                    msg.what = 2;
                }
            }

        } catch (ApiException e) {
            msg = new Message();
            msg.what = 2;
        }

        // sendMessage delivers to the handler's own looper, so the grids are built on the UI
        // thread rather than on this worker thread.
        activity.loadHandler.sendMessage(msg);
    }

    final MainChannelActivity activity;
}
