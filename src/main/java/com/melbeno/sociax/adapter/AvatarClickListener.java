/*
 * A click listener holding the ChatMessageAdapter that attaches it to each avatar; its click
 * handler has an empty body.
 */
package com.melbeno.sociax.adapter;

import android.view.View;

final class AvatarClickListener implements android.view.View.OnClickListener {
	final ChatMessageAdapter owner;

	AvatarClickListener(final ChatMessageAdapter chatMessageAdapter) {
		owner = chatMessageAdapter;
	}

	@Override
    public final void onClick(final View clickedView) {
	}
}
