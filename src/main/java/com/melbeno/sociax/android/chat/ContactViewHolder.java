/*
 * Holds the child views of one contact row, so getView can take them from the row's tag instead of
 * looking them up again.
 */
package com.melbeno.sociax.android.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactViewHolder {
  TextView alphaText;
  TextView nameText;
  TextView numberText;
  ImageView checkIcon;
  LinearLayout layout;
  final ContactListAdapter adapter;

  ContactViewHolder(ContactListAdapter ownerAdapter) {
    adapter = ownerAdapter;
  }
}
