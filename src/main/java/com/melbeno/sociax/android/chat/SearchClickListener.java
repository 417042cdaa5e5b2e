/*
 * Search button handler of ChatContactListActivity. It hides the keyboard, then runs
 * searchContacts with the trimmed input, or shows a toast when the input is blank.
 */
package com.melbeno.sociax.android.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class SearchClickListener implements View.OnClickListener {

    SearchClickListener(ChatContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        String searchContent = activity.searchInput.getValue().toString().trim();
        // Whitespace-only input trims to length 0 and is rejected the same way as empty input.
        if (searchContent.length() <= 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.input_key, Toast.LENGTH_SHORT).show();
        } else {
            activity.searchContacts(searchContent);
        }
    }

    final ChatContactListActivity activity;
}
