/*
 * Inserts the chosen emoji key, wrapped in brackets, at the cursor of the shared compose field. It
 * then turns emoji tags across the whole text into emoji images and moves the cursor to just after
 * the new tag.
 */
package com.melbeno.sociax.android.weibo;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeno.sociax.component.TextResultListener;
import com.melbeno.sociax.unit.HtmlUtil;

/**
 * 当在表情选择面板中选择表情时的事件处理器。
 * 
 */
final class EmojiInsertListener implements TextResultListener
{
	final WeiboCreateActivity activity;
	
    EmojiInsertListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public final void onTextSelected(String key) 
    {
		final EditText et = WeiboCreateActivity.contentEdit;
		int selectionStart = et.getSelectionStart();
		int selectionEnd = et.getSelectionStart();
		String tag = "[" + key + "]";
		
		// Turning the text into a plain String drops the spans already on it, so decorate has to
		// run again over the whole rebuilt text.
		String original = et.getText().toString();
		
		// 构造新的String，将表情的字符串表示插入当前位置。
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// Example: with "abcdef", the cursor at 3 and tag "[x]", the result is "abc[x]def", and
		// the cursor ends at 3 + 3 = 6.
		sb.append(original, 0, selectionStart);
		sb.append(tag);
		sb.append(original, selectionEnd, original.length());
		
		// 根据Emoji设别并替换为表情符号
		HtmlUtil.decorate(activity, sb);
		
		et.setText(sb, TextView.BufferType.SPANNABLE);
		
		// 设置游标位置
		et.setSelection(selectionStart + tag.length());
		
		Log.v("Tag", et.getText().toString());
    }
}
