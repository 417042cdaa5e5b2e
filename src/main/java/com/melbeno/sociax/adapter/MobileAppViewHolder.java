/*
 * Holds one app row's four views. MobileAppAdapter.getView fills it once and reuses it through the
 * row's tag.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MobileAppViewHolder
{

	final MobileAppAdapter adapter;
    ImageView icon;
    TextView name;
    TextView info;
    ImageView check;

    MobileAppViewHolder(MobileAppAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
