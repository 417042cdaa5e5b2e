/*
 * Tapping any message in the chat list hides the soft keyboard of the chat input field; the tapped
 * row is not used.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;
import android.widget.AdapterView;

import com.melbeno.sociax.unit.HtmlUtil;

final class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    MessageItemClickListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
        HtmlUtil.hideSoftInput(activity, activity.inputText);
    }

    final ChatInfoActivity activity;
}
