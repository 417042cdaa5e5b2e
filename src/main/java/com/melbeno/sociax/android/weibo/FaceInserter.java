/*
 * Puts a chosen face into the post editor as a bracketed tag at the cursor. It then re-applies
 * HtmlUtil decoration to the whole text and places the cursor right after the tag.
 */
package com.melbeno.sociax.android.weibo;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeno.sociax.component.TextResultListener;
import com.melbeno.sociax.unit.HtmlUtil;

final class FaceInserter implements TextResultListener {
    final WeiboCreateActivity activity;
    FaceInserter(WeiboCreateActivity activity) {
        this.activity =activity;
    }
    @Override
    public void onTextSelected(String faceName) {
        EditText edit = WeiboCreateActivity.contentEdit;
        /** * 获取当前光标所在索引位置 */
        int startPosition = edit.getSelectionStart();
        int endPosition = edit.getSelectionStart();
        String faceTag = "[" + faceName + "]";

        String currentText = edit.getText().toString();

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The new text is the part before the cursor, then the tag, then the rest. For example,
        // "ab|c" with the name "x" becomes "ab[x]c".
        sb.append(currentText, 0, startPosition);
        sb.append(faceTag);
        sb.append(currentText, endPosition, currentText.length());

        HtmlUtil.decorate(this.activity, sb);

        // SPANNABLE keeps the spans that decorate added.
        edit.setText(sb, TextView.BufferType.SPANNABLE);
        // The cursor moves past the tag: a start of 2 plus the length 3 of "[x]" gives 5.
        edit.setSelection(startPosition + faceTag.length());
        Log.v("Tag", edit.getText().toString());
    }
}
