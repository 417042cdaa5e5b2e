/*
 * Runnable that hides the activity's window overlay text view and takes it out of layout with
 * GONE.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;

final class HideOverlayTask implements Runnable {
  final oChatContactListActivity activity;

  HideOverlayTask(oChatContactListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.overlay.setVisibility(View.GONE);
  }
}
