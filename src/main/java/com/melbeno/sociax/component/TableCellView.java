/*
 * Table cell text view with centred 16sp text and 8px padding. Its TableRow params size it to its
 * content and leave 8px to the right and below, and they only apply inside a TableRow.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

public final class TableCellView extends TextView {

    public TableCellView(Context context) {
        super(context);
        setTextSize(16);
        setGravity(Gravity.CENTER);
        setPadding(8, 8, 8, 8);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 8, 8);
        setLayoutParams(params);
    }

}
