/*
 * Shows a paged photo list for one user. onCreate sets up an image fetcher with a disk-cache
 * configuration, a list whose adapter starts from an empty ContactList, a load handler on a worker
 * thread's looper and a result handler. It then sends the request for page 1 and shows the loading
 * view over the list. Each later load-more callback from the list sends the next page number the
 * same way, and onDestroy quits the worker looper.
 */
package com.melbeno.sociax.android.user;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.gimgutil.ImageCacheConfig;
import com.melbeno.sociax.gimgutil.ImageFetcher;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.pla.LoadMoreListener;
import com.melbeno.sociax.pla.TSPhotoListView;

public class UserWbPhotoListActivity extends ThinksnsAbscractActivity implements LoadMoreListener {
    private int userId;
    /**
     * This is the last page number requested; it is incremented before each request, so the first
     * request asks for page 1.
     */
    private int pageNo = 0;
    int pageSize = 10;
    Thinksns app;
    private View loadingFooterView;// 加载更多
    private UserPhotoLoadHandler pageLoadHandler;
    UserPhotoListHandler pageResultHandler;
    TSPhotoListView photoListView = null;
    UserPhotoAdapter photoAdapter = null;
    LoadingView loadingView;
    ImageFetcher imageFetcher;

    @Override
    public final String getTitleText() {
        return this.getString(R.string.photo) + this.getString(R.string.photo_2);
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.user_wb_photo;
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        photoListView = (TSPhotoListView) findViewById(R.id.list);
        photoListView.setOnLoadMoreListener(this);
        loadingView = (LoadingView) findViewById(LoadingView.ID);
        loadingFooterView = View.inflate(this, R.layout.loading_bottom, null);

        ImageCacheConfig cacheConfig = new ImageCacheConfig(this, "cthumbs");
        cacheConfig.setContext(this);
        // The fetcher gets its loading image and cache settings before prepare is called.
        imageFetcher = new ImageFetcher(this, 240);
        imageFetcher.setLoadingImage(R.drawable.bg_loading);
        imageFetcher.setImageCacheConfig(cacheConfig);
        imageFetcher.prepare();
        // 未传入 uid 时显示当前登录用户的相册
        userId = getIntentData().containsKey("uid") ? getIntentData().getInt("uid") : Thinksns.getCurrentUser().getUid();
        app = (Thinksns) getApplication();
        ContactList photoItems = new ContactList();
        WorkerThread pageLoaderThread = new WorkerThread(app, "Loading UserInfo");
        // The load handler runs on the looper of the WorkerThread, so page loading happens off
        // the thread that builds the views.
        pageLoadHandler = new UserPhotoLoadHandler(this, pageLoaderThread.getLooper(), this);
        pageResultHandler = new UserPhotoListHandler(this);
        photoAdapter = new UserPhotoAdapter(this, this, photoItems);
        photoListView.setPhotoAdapter(photoAdapter);
        // Message code 3, with arg1 holding the user id and arg2 the page number, is the load
        // request; on this first call arg2 is 1.
        Message msg = pageLoadHandler.obtainMessage();
        msg.what = 3;
        msg.arg1 = userId;
        pageNo = pageNo + 1;
        msg.arg2 = pageNo;
        msg.sendToTarget();
        loadingView.show(photoListView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** The page loader's worker thread ends with the screen. */
    @Override
    protected void onDestroy() {
        // Quitting the looper stops the worker thread's message loop, and load requests still
        // queued there are dropped.
        pageLoadHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public final void onLoadMore() {
        // Each call advances pageNo before sending, so successive calls request pages 2, 3 and
        // onward, with no check on earlier requests.
        Log.d("Tag", "load more ... ");
        Message msg = pageLoadHandler.obtainMessage();
        msg.what = 3;
        msg.arg1 = userId;
        pageNo = pageNo + 1;
        msg.arg2 = pageNo;
        msg.sendToTarget();
    }
}
