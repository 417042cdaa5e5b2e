package com.melbeno.sociax.android.chat;

import android.content.Intent;
import android.view.View;

/**
 * Opens ChatContactListActivity to choose a contact for a new chat; the pick comes back to
 * ChatAppActivity.onActivityResult.
 */
final class OpenContactsListener implements View.OnClickListener {

    OpenContactsListener(ChatAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent pickIntent = new Intent(activity, ChatContactListActivity.class);
        activity.startActivityForResult(pickIntent, 0);
    }

    final ChatAppActivity activity;
}
