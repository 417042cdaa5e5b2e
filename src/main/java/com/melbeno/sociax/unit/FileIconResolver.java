/*
 * Maps an attachment file name to a drawable resource id by its extension, falling back to the
 * generic attach icon.
 */
package com.melbeno.sociax.unit;

import com.facebolw.sociax.android.R;

public final class FileIconResolver {

	public static int getFileIconResId(String attachName) {
		int resId = R.drawable.attach;
		// Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole name
		// is compared. Matching is case-sensitive, so "PDF" gets the fallback.
		String ext = attachName.substring(attachName.lastIndexOf('.') + 1,
				attachName.length());
		if (ext.equals("pdf")) {
			resId = R.drawable.pdf_48;
		} else if (ext.equals("doc") || ext.equals("docx")) {
			resId = R.drawable.word_48;
		} else if (ext.equals("xls") || ext.equals("xlsx")) {
			resId = R.drawable.excel_48;
		} else if (ext.equals("ppt") || ext.equals("pptx")) {
			resId = R.drawable.ppt_48;
		} else if (ext.equals("png")) {
			resId = R.drawable.png_48;
		} else if (ext.equals("jpg")) {
			resId = R.drawable.jpg_48;
		} else if (ext.equals("gif")) {
			resId = R.drawable.gif_48;
		} else if (ext.equals("txt")) {
			resId = R.drawable.txt_48;
		} else if (ext.equals("zip") || ext.equals("rar")) {
			resId = R.drawable.zip_48;
		}
		return resId;
	}
}
