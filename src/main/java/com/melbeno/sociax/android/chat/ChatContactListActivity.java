/*
 * Lets the user find a contact by name in an AtContactList filled by an AtContactAdapter for the
 * current user. onCreate runs searchContacts once with a null name. SearchClickListener runs it
 * again with the typed text. Each search replaces the adapter, so refreshData and loadMoreData act
 * on the latest search.
 */
package com.melbeno.sociax.android.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.AtContactAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.AtContactList;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class ChatContactListActivity extends ThinksnsAbscractActivity implements View.OnKeyListener,
        CompoundButton.OnCheckedChangeListener {
    private AtContactList contactList;
    private AtContactAdapter searchAdapter;
    EditCancel searchInput;
    private Button searchButton;

    @Override
    public final String getTitleText() {
        return getString(R.string.task_has_c_mail);
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.at_contact_list;
    }

    @Override
    public final ListDataSource getDataSource() {
        return contactList;
    }

    @Override
    public final void refreshData() {
        // searchAdapter is null only until onCreate's first searchContacts call. This check lets a
        // refresh arriving earlier do nothing.
        if (searchAdapter != null) {
            searchAdapter.loadInitData();
        }
        Log.d("ThinksnsAbscractActivity", "refreshHeader...." + searchAdapter);
    }

    @Override
    public final void loadMoreData() {
        // searchAdapter is assigned by onCreate's searchContacts(null) call, so it exists once
        // onCreate has returned.
        searchAdapter.loadMore();
    }

    /**
     * Each call builds a new adapter over a new empty list, binds it to contactList and starts its
     * load. This discards the results of the previous search. The name, null on the first call,
     * goes to AtContactAdapter unchanged.
     */
    void searchContacts(String name) {
        ContactList foundContacts = new ContactList();

        searchAdapter = new AtContactAdapter(this, foundContacts, Thinksns.getCurrentUser(),
                name);
        contactList.bindAdapter(searchAdapter, System.currentTimeMillis(), this);
        searchAdapter.loadInitData();
        Bundle extras = getIntent().getExtras();
        int startRow = 0;
        if (extras != null)
            startRow = extras.getInt("position");
        // Same row selection as the other lists: the "position" extra, or 0 when absent, 20 pixels
        // from the top.
        contactList.setSelectionFromTop(startRow, 20);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contactList = (AtContactList) findViewById(R.id.find_userList);

        searchInput = (EditCancel) findViewById(R.id.editCancel1);
        searchButton = (Button) findViewById(R.id.go_for_search);

        // onKey below always returns false, so key presses are not consumed and typing in the
        // field works normally.
        searchInput.setOnKeyListener(this);
        // A search runs only from this button, and SearchClickListener rejects blank input.
        searchButton.setOnClickListener(new SearchClickListener(this));

        searchContacts(null);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
