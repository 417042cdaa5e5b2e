/*
 * Toggles one contact's number in the activity's shared selection list when its row is tapped, and
 * shows or hides that row's check icon to match.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;

import com.melbeno.sociax.model.Contact;

final class ContactItemClickListener implements View.OnClickListener {
  final ContactListAdapter adapter;

  private final Contact contact;
  
  private final ContactViewHolder holder;
  ContactItemClickListener(ContactListAdapter adapter, Contact contact, ContactViewHolder holder) {
    this.adapter = adapter;
    this.contact = contact;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    // The contains check keeps each number in the list at most once, so a second tap on the same
    // contact removes it again.
    if (this.adapter.activity.selectedNumbers.contains(this.contact.getNumber())) {
      this.adapter.activity.selectedNumbers.remove(this.contact.getNumber());

      this.holder.checkIcon.setVisibility(View.INVISIBLE);
    }
    else {
      this.adapter.activity.selectedNumbers.add(this.contact.getNumber());

      this.holder.checkIcon.setVisibility(View.VISIBLE);
    }
  }
}
