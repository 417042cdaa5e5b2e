/*
 * Caches the name TextView of one row that GroupListAdapter inflates.
 */
package com.melbeno.sociax.adapter;

import android.widget.TextView;

final class GroupItemViewHolder {
    TextView nameView;
}
