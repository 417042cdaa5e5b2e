/*
 * Holds the title view and sub-category table of one recycled category row, kept in the row's tag.
 */
package com.melbeno.sociax.adapter;

import android.widget.TableLayout;
import android.widget.TextView;

public final class CategoryViewHolder {

	TableLayout	subCategoryLayout;
	TextView	titleView;
}
