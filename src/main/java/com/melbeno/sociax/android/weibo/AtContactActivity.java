/*
 * Lists contacts to pick from and lets the user search them. onCreate fills the list using a null
 * keyword. A search from the key listener or the search button then builds an adapter for the
 * trimmed keyword through loadSearchResults. The list doubles as the activity's data source.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ContactSearchAdapter;
import com.melbeno.sociax.adapter.FollowListAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.AtContactList;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class AtContactActivity extends ThinksnsAbscractActivity implements android.view.View.OnKeyListener, android.widget.CompoundButton.OnCheckedChangeListener
{
  /**
   * Bound to a fresh adapter on each load and returned by getDataSource.
   */
  private AtContactList userList;
  /**
   * Replaced, not updated, on every load; the previous adapter is dropped.
   */
  private FollowListAdapter searchAdapter;
  EditCancel searchEdit;
  private LinearLayout searchLayout;
  private Button searchButton;
  private String pressButton;

  /**
   * Builds a ContactSearchAdapter over an empty ContactList for the keyword and binds it to the
   * list, stamped with the current time. It then asks the adapter for its initial data. Only
   * onCreate passes a null keyword.
   */
  private void loadSearchResults(String keyword)
  {
    ContactList adapterItems = new ContactList();
    this.searchAdapter = new ContactSearchAdapter(this, adapterItems
      , keyword);
    this.userList.bindAdapter(this.searchAdapter, System.currentTimeMillis()
      , this);
    this.searchAdapter.loadInitData();
  }

  final void search()
  {
    String searchKeyword = this.searchEdit.getValue().toString().trim();
    // Whitespace-only input trims to empty: "  " gives length 0. That case shows a prompt toast
    // and leaves the current list untouched.
    if (searchKeyword.length() <= 0)
    {
      Toast.makeText(getApplicationContext(), R.string.input_key, Toast.LENGTH_SHORT).show();
      return;
    }
    loadSearchResults(searchKeyword);
  }

  @Override
  public final String getTitleText() {
      return this.getString(R.string.recent);
  }

  @Override
  protected final TitleBar createTitleBar(){
      return new TextTitleBar(this);
  }
  @Override
  protected final int getLayoutId() {
      return R.layout.at_contact_list;
  }

  @Override
  public final ListDataSource getDataSource() {

      return userList;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Read from the launching intent; null when the extra is absent.
      this.pressButton = getIntent().getStringExtra("press_button");
      userList = (AtContactList) findViewById(R.id.find_userList);
      searchEdit = (EditCancel) findViewById(R.id.editCancel1);
      searchLayout = (LinearLayout)findViewById(R.id.search_layout);
      searchButton = (Button)findViewById(R.id.go_for_search);

      searchEdit.setOnKeyListener(this);
      searchButton.setOnClickListener(new SearchClickListener(this));
      // Initial load, before any keyword has been entered.
      loadSearchResults(null);
  }

  // Enter or envelope key released: hide the keyboard and run the search
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
        // Enter and envelope, as in the app's other search boxes. Acting only on an unrepeated
        // key-up runs one search per press instead of one per down/up or auto-repeat event.
        if (event != null
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_ENVELOPE)
                && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP)
        {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            search();
            return true;
        }
      // Other keys are not consumed, nor is the key-down half of Enter, so the edit box still
      // handles typing.
      return false;
  }

}
