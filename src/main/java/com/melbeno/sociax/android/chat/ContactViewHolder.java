package com.melbeno.sociax.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's child views; it is stored as the row view's tag.
 */
final class ContactViewHolder {
  TextView alphaText;
  TextView nameText;
  TextView numberText;
  ImageView checkIcon;
  LinearLayout layout;
  final ContactListAdapter adapter;

  private ContactViewHolder(ContactListAdapter ownerAdapter) {
    adapter = ownerAdapter;
  }

  /**
   * The byte argument is unused; it only gives this constructor a signature distinct from the
   * private one.
   */
  ContactViewHolder(ContactListAdapter ownerAdapter, byte b) {
    this(ownerAdapter);
  }
}
