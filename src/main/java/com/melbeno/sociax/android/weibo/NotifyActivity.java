/*
 * Shows system notifications in a SystemNotifyList. onCreate creates a "task" WorkerThread and
 * builds a NotifyHandler on its looper. It then attaches a NotifyListAdapter over an empty
 * ContactList and loads its initial data. The list is also the data source, the header listener is
 * null and the footer listener is inherited.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.NotifyListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.SystemNotifyList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.thread.WorkerThread;

public class NotifyActivity extends ThinksnsAbscractActivity {

	private NotifyListAdapter notifyAdapter;
    private SystemNotifyList notifyList;
    /**
     * Holds this activity once onCreate runs and is passed to NotifyHandler as its context.
     */
    Context context;
    WorkerThread taskStore;
    private NotifyHandler notifyHelper ;
    /**
     * Created during field initialization, before onCreate, with this activity passed in.
     */
    NotifyResultHandler messageHandler = new NotifyResultHandler(this);

    @Override
    public final String getTitleText() {

        return this.getString(R.string.sys_notify);
    }
    
    @Override
    protected final TitleBar createTitleBar(){
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.notify_main;
    }

    @Override
    public final View.OnClickListener getHeaderClickListener() {
        return null;
    }

    @Override
    public final ListDataSource getDataSource() {
        return notifyList;
    }

    @Override
    public final int getDefaultIndex() {

        // Always 0, so the first index is the default.
        return 0;
    }

    @Override
    public final View.OnClickListener getFooterClickListener() {

        return super.getFooterClickListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thinksns app = (Thinksns) getApplicationContext();
        // NotifyHandler runs on the looper of the "task" worker, with this activity as context.
        this.taskStore = new WorkerThread(app, "task");
        this.context = this;
        notifyHelper = new NotifyHandler(this, taskStore.getLooper(),context);

        ContactList adapterItems = new ContactList();

        this.notifyList = (SystemNotifyList) findViewById(R.id.sys_notify_list);
        this.notifyAdapter = new NotifyListAdapter(this, adapterItems);
        
        // Attached with setAdapter rather than bindAdapter, unlike the other lists here, so no
        // time stamp or activity is passed.
        this.notifyList.setAdapter(notifyAdapter);
        
        this.notifyAdapter.loadInitData();
    }

}
