/*
 * A fixed-style text row for profile info, with 18sp text centred vertically on a background
 * drawable and 8px padding.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;

public final class InfoTextView extends TextView {

    public InfoTextView(Context context) {
        super(context);
        setTextSize(18);
        setTextColor(getResources().getColor(R.color.main_fant_color));
        setBackgroundResource(R.drawable.user_info_text_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(8, 8, 8, 8);
        // The LinearLayout params fill the parent's width, and the 3px bottom margin separates
        // stacked rows. They only take effect when the parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 3);
        setLayoutParams(params);
    }

}
