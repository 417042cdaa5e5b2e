/*
 * Shows contact groups by name, one row for each entry in the list given at construction. Each row
 * view is inflated once and keeps a GroupItemViewHolder in its tag, so a recycled row only has its
 * text reset.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.ContactGroup;
import com.melbeno.sociax.model.ContactList;

public final class GroupListAdapter extends BaseAdapter {

    private Context     context;

    private ContactList groups;

    public GroupListAdapter(final Context hostContext, final ContactList groupList) {
        context = hostContext;
        // The list reference is stored, so later changes to it appear once the adapter is
        // notified.
        groups = groupList;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(final int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, final ViewGroup parent) {
        GroupItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.group_item_view, null);
            holder = new GroupItemViewHolder();
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.groupItem);
        } else {
            holder = (GroupItemViewHolder) convertView.getTag();
        }

        // Each entry must be a ContactGroup, or the cast throws ClassCastException.
        holder.nameView.setText(((ContactGroup) groups.get(position))
                .getName());
        return convertView;
    }
}
