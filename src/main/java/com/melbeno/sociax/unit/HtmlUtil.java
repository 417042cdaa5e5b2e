package com.melbeno.sociax.unit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melbeno.sociax.exception.FormatException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: the server's HTML content made plain, face codes such as [smile] marked out, the
 * source a weibo was sent from, and the soft keyboard.
 */
public final class HtmlUtil {
	/**
	 * A face code is one bracket pair with at least one character between and no bracket inside.
	 * "[smile]" matches, "[]" does not, and in "[[a]" only "[a]" does.
	 */
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
	private static final String[] FROM_NAMES = { "网站", "手机网页", "Android", "iPhone", "iPad", "Windows" };

	/** The content without its HTML tags and entities. */
	public static String formatContent(String content) {
		// Entities such as &amp; become their characters. Block tags may leave line breaks, which
		// cleanContent turns into spaces.
		return Html.fromHtml(content).toString();
	}

	/** The text with each run of white space made one space. */
	public static String cleanContent(String content) {
		// Leading and trailing white space becomes one space, not nothing: "  a\n b" gives " a b".
		return content.replaceAll("\\s+", " ");
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/** The name of the source with the given index of WeiboItem.From. */
	public static String getFromName(int from) throws FormatException {
		// Valid indices are 0 to 5. Anything else throws FormatException instead of reading out of
		// range.
		if (from < 0 || from >= FROM_NAMES.length) {
			throw new FormatException();
		}
		// Index 2 gives "来自Android".
		return "来自" + FROM_NAMES[from];
	}

	/** Colours the face codes in the text, in place. */
	public static void decorate(Context context, Spannable text) {
		Matcher m = FACE.matcher(text);
		while (m.find()) {
			// Each match gets a new span, since one span object cannot be set on two ranges.
			// Exclusive-exclusive leaves text typed at either edge uncoloured.
			text.setSpan(new ForegroundColorSpan(Color.argb(255, 54, 92, 124)), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/** A copy of the text with its face codes coloured. */
	public static CharSequence decorate(CharSequence text) {
		// The copy keeps the source's existing spans, and only the copy gets the new ones.
		SpannableString s = new SpannableString(text);
		decorate(null, s);
		return s;
	}

	public static void hideSoftInput(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftInput(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}
}
