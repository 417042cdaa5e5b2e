/*
 * Holds the title and hot icon of one question row, kept in the row's tag by QuestionAdapter.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class QuestionViewHolder {
	TextView title;
	ImageView hotIcon;
}
