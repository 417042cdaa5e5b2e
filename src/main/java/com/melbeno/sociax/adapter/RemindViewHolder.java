/*
 * Holds one reminder row's four views. RemindListAdapter.getView fills it once and reuses it
 * through the row's tag.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RemindViewHolder
{

    ImageView icon;
    TextView typeName;
    TextView info;
    TextView count;

    RemindViewHolder()
    {
        super();
    }
}
