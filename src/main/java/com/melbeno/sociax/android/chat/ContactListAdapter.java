/*
 * Feeds the contact rows to the list view and builds the letter index kept on the activity. The
 * constructor walks the contacts once and records in indexMap and sections where each run of equal
 * section letters begins. getView repeats the same comparison of a row's letter with its
 * predecessor's, so that only the first row of each run shows a letter header. It also marks rows
 * whose number is in the activity's selection list.
 */
package com.melbeno.sociax.android.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;

import java.util.HashMap;

final class ContactListAdapter extends BaseAdapter {
  final oChatContactListActivity activity;

  private ContactList contacts;

  private LayoutInflater inflater;

  public ContactListAdapter(oChatContactListActivity activity, Context context, ContactList contacts) {
    this.activity = activity;
    inflater = LayoutInflater.from(context);
    this.contacts = contacts;
    activity.indexMap = new HashMap<String, Integer>();

    // The array is sized to the whole list, but only positions that start a letter run get a
    // value; every other slot stays null.
    activity.sections = new String[contacts.size()];

    for (int i = 0; i < contacts.size(); ++i) {

      String currentLetter = oChatContactListActivity.getSectionLetter(((Contact) contacts.get(i)).getSortKey());
      // Position 0 is compared against a space, which getSectionLetter never returns, so the first
      // contact always starts a run. For sort keys Amy, Alan and Bob this gives indexMap {A=0,
      // B=2} and sections [A, null, B]. Contacts must arrive grouped by letter, because a letter
      // that appears again later overwrites its earlier index.
      String previousLetter = (i - 1) >= 0 ? oChatContactListActivity.getSectionLetter(((Contact) contacts.get(i - 1)).getSortKey())
          : " ";
      if (!previousLetter.equals(currentLetter)) {

        String firstLetter = oChatContactListActivity.getSectionLetter(((Contact) contacts.get(i)).getSortKey());
        activity.indexMap.put(firstLetter, i);
        activity.sections[i] = firstLetter;
      }
    }
  }

  public final int getCount() {
    return contacts.size();
  }

  public Object getItem(int index) {
    return contacts.get(index);
  }

  public long getItemId(int index) {
    return index;
  }

  public final View getView(int position, View rowView, ViewGroup parent) {
    ContactViewHolder viewHolder;

    // A row is inflated only when no recycled view is offered. Its child views are looked up once
    // and kept in a holder stored as the row's tag.
    if (rowView == null) {
      rowView = inflater.inflate(R.layout.task_contact_item, null);
      viewHolder = new ContactViewHolder(this);
      viewHolder.alphaText = ((TextView) rowView.findViewById(R.id.alpha));
      viewHolder.nameText = ((TextView) rowView.findViewById(R.id.contact_name));
      viewHolder.numberText = ((TextView) rowView.findViewById(R.id.contact_number));

      viewHolder.checkIcon = ((ImageView) rowView.findViewById(R.id.img_add_email));
      viewHolder.layout = ((LinearLayout) rowView.findViewById(R.id.add_task_email_layout));
      rowView.setTag(viewHolder);
    } else {
      viewHolder = (ContactViewHolder) rowView.getTag();
    }
    Contact current = (Contact) contacts.get(position);

    viewHolder.nameText.setText(current.getName());

    viewHolder.numberText.setText(current.getNumber());

    String previousLetter;
    String currentLetter = oChatContactListActivity.getSectionLetter(current.getSortKey());

    if (position - 1 >= 0) {
      previousLetter = oChatContactListActivity.getSectionLetter(((Contact) contacts.get(position - 1)).getSortKey());
    } else {
      previousLetter = " ";
    }

    // This uses the same run test as the constructor, so the visible headers match the positions
    // stored in indexMap.
    if (!previousLetter.equals(currentLetter)) {
      viewHolder.alphaText.setVisibility(View.VISIBLE);
      viewHolder.alphaText.setText(currentLetter);
    } else {
      viewHolder.alphaText.setVisibility(View.GONE);
    }

    // The check state is reapplied on every bind, because a recycled row may still show the icon
    // of the contact it held before.
    if (activity.selectedNumbers.contains(current.getNumber())) {
      viewHolder.checkIcon.setVisibility(View.VISIBLE);
    } else {
      viewHolder.checkIcon.setVisibility(View.INVISIBLE);
    }

    // A fresh listener on each bind ties the click to the contact that this possibly reused row
    // now shows.
    viewHolder.layout.setOnClickListener(new ContactItemClickListener(this, current, viewHolder));

    return rowView;
  }
}
