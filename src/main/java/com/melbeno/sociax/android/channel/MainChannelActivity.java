/*
 * Shows all channels as swipeable pages of 12 in a three-column grid. onCreate shows a loading
 * view, creates ChannelLoadHandler, and starts a ChannelLoadTask on a new thread. That task posts
 * to loadHandler, which builds the pages and hides the loading view. The package-private fields
 * are state shared with the handler, page helper and click listener. Back finishes the activity
 * with a closing animation.
 */
package com.melbeno.sociax.android.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ChannelGridAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.PageControlView;
import com.melbeno.sociax.component.ScrollLayout;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.unit.ActivityTransition;

public class MainChannelActivity extends ThinksnsAbscractActivity {

    /**
     * Set by ChannelLoadHandler. GridItemClickListener asks it for channels by an index that spans
     * all pages.
     */
    ChannelGridAdapter channelAdapter = null;
    private Context context;
    /**
     * Loop counter written by ChannelLoadHandler. It ends equal to the number of pages.
     */
    int pageIndex;

    PageControlView pageControl;
    ScrollLayout pageLayout;
    /**
     * Updated by ChannelPageListener on every page change.
     */
    public int selectedPage = 0;

    ChannelPageHelper pageHelper;
    LoadingView loadingView;

    public ChannelLoadHandler loadHandler;

    @Override
    public final String getTitleText() {
        return getString(R.string.channel);
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.channel;
    }

    @Override
    public final ListDataSource getDataSource() {
        return super.getDataSource();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCustomTitle().getRightButton()
                .setVisibility(View.GONE);

        context = this;
        pageHelper = new ChannelPageHelper(this);
        pageLayout = (ScrollLayout) findViewById(R.id.ScrollLayoutTest);

        loadingView = (LoadingView) findViewById(R.id.channelLoading);
        loadingView.show(pageLayout);
        // Built here on the UI thread, so its no-argument Handler constructor binds it to the main
        // looper and its handleMessage may touch views. It must exist before the task starts,
        // because the task sends to it.
        loadHandler = new ChannelLoadHandler(this, this);

        // The load may call the network API, so it runs off the UI thread.
        Thread t = new Thread(new ChannelLoadTask(this));
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityTransition.playCloseAnimation(this);
            // The back press is answered here with finish and a close animation, in place of the
            // default back handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
}
