/*
 * Tests the app center through the home grid against the server from the base class. It covers
 * installing and uninstalling apps, both on the server and in the app's install manager, and the
 * grid that results. It also covers the recommended apps screen and the web view that opens an
 * installed app's page, with its back, forward and home buttons and its JavaScript bridge.
 */
package com.melbeno.sociax.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.MobileAppListActivity;
import com.melbeno.sociax.android.SociaxWebView;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.android.xpapps.XpappsListActivity;
import com.melbeno.sociax.component.MobileAppList;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class AppCenterTest extends ServerTestBase {
    @Test
    public void aTapInstallsOrUninstallsAndTheGridOpensInstalledApps() throws Exception {
        loginAs("demo", "123456");
        ActivityController<MainGridActivity> grid = Robolectric.buildActivity(MainGridActivity.class).setup();
        MainGridActivity home = grid.get();
        // Demo has 群组 installed in the seeded data; waiting for it ensures the grid's apps have
        // loaded.
        waitFor(() -> appAt(home, "群组") >= 0);
        tapApp(home, home.getString(R.string.appcenter));
        MobileAppListActivity center = next(home, MobileAppListActivity.class);
        MobileAppList list = (MobileAppList) center.findViewById(R.id.mobileapp_list);
        waitFor(() -> list.getAdapter().getCount() == 4);

        // The third row's check box installs app 3; the toast, the server's install row and the
        // local install manager must all agree.
        list.getAdapter().getView(2, null, list).findViewById(R.id.mobile_app_check).performClick();
        assertEquals(center.getString(R.string.app_install), ShadowToast.getTextOfLatestToast());
        assertTrue(has("app_installs", 1, "app_id", 3));
        assertTrue(((Thinksns) center.getApplication()).getAppInstallManager().isInstalled(3));
        // The first row's check box removes app 1, which demo had installed, and its row on the
        // server goes with it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mobile_app_check).performClick();
        assertEquals(center.getString(R.string.app_unstall), ShadowToast.getTextOfLatestToast());
        assertFalse(has("app_installs", 1, "app_id", 1));

        // Pausing and resuming the home screen makes it reload the grid, which then shows the
        // newly installed 投票 and no longer shows 群组.
        grid.pause().resume();
        waitFor(() -> appAt(home, "投票") >= 0 && appAt(home, "群组") < 0);
        tapApp(home, "投票");
        SociaxWebView web = next(home, SociaxWebView.class);
        String link = web.getIntent().getStringExtra("link");
        // The link opens app 3's page, and the web view must have loaded exactly that URL.
        assertTrue(link.endsWith("mod=App&act=page&app_id=3"));
        assertEquals(link, Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void recommendedAppsOpenWithTheAdSdkStandIn() throws Exception {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        tapApp(home, home.getString(R.string.xp_apps_title));
        XpappsListActivity xp = next(home, XpappsListActivity.class);
        assertEquals(home.getString(R.string.xp_apps_title), xp.getTitleText());
        assertTrue(com.umeng.newxp.b.a.j);
        assertTrue(xp.findViewById(R.id.list).isShown());
    }

    @Test
    public void theWebViewShowsTheServersPageWithItsButtonsAndBridge() throws Exception {
        loginAs("friend", "654321");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        // Friend has 投票 installed in the seeded data, so no install step is needed here.
        waitFor(() -> appAt(home, "投票") >= 0);
        tapApp(home, "投票");
        SociaxWebView web = next(home, SociaxWebView.class);
        String link = web.getIntent().getStringExtra("link");
        // Fetches the page straight from the server to check that it holds the app's heading and a
        // call into the bridge.
        String page = new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("<h1>投票</h1>") && page.contains("window.webview_java.showMessage("));

        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView shadow = Shadows.shadowOf(view);
        // Two history entries give the back, forward and home buttons somewhere to move to.
        shadow.pushEntryToHistory(link);
        shadow.pushEntryToHistory(link + "&more=1");
        web.findViewById(R.id.btn_back).performClick();
        assertEquals(link, view.getOriginalUrl());
        web.findViewById(R.id.btn_forward).performClick();
        assertEquals(link + "&more=1", view.getOriginalUrl());
        // Home returns to the first link even though the view stands on the second.
        web.findViewById(R.id.im_btn_home).performClick();
        assertEquals(link, view.getOriginalUrl());

        // The bridge is the object the screen registered under the name the page's script calls,
        // webview_java.
        Object bridge = shadow.getJavascriptInterface("webview_java");
        Method showMessage = bridge.getClass().getMethod("showMessage", String.class);
        // setAccessible lets the reflective call through when the bridge's class itself is not
        // public.
        showMessage.setAccessible(true);
        showMessage.invoke(bridge, "欢迎使用投票");
        // waitFor runs the main looper's posted work in case the toast is shown from there.
        waitFor(() -> "欢迎使用投票".equals(ShadowToast.getTextOfLatestToast()));
    }
}
