/*
 * Covers the account and home-grid flows: password, web, registration and QQ sign-in, the app
 * grid, the reminder badge, clearing the cache, logout and the update download. Login tests start
 * at the launcher activity, which is expected to forward to the login screen or to home depending
 * on the saved session. They check both the current user held by Thinksns and the account
 * AccountManager stored. Restarts are simulated by clearing the current user, calling loadSession
 * and building the launcher again. Settings actions call a preference's click listener, press the
 * dialog's positive button, then idle the main looper so the posted work runs.
 */
package com.melbeno.sociax.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.RegisterActivity;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.ThinksnsActivity;
import com.melbeno.sociax.android.ThinksnsLoginActivity;
import com.melbeno.sociax.android.ThinksnsStartWeb;
import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.android.home.SettingsActivity;
import com.melbeno.sociax.android.user.ThinksnsFollow;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.model.WeiboItem;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends ServerTestBase {
    /**
     * The application object, fetched again before each test.
     */
    private Thinksns app;

    @org.junit.Before
    public void getApp() {
        app = (Thinksns) RuntimeEnvironment.getApplication();
    }

    private ThinksnsLoginActivity loginScreen() {
        // Builds the launcher with no user logged in and expects it to start the login screen.
        return next(Robolectric.buildActivity(ThinksnsActivity.class).setup().get(), ThinksnsLoginActivity.class);
    }

    private void logIn(ThinksnsLoginActivity login, String uname, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(uname);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void passwordLoginOpensHomeAndTheNextStartGoesThere() {
        ThinksnsLoginActivity login = loginScreen();
        logIn(login, "demo", "123456");
        // Login completes asynchronously, so the test waits for a started activity before checking
        // that the login screen finishes and hands over to home.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        next(login, MainGridActivity.class);
        assertEquals("demo", Thinksns.getCurrentUser().getUserName());
        assertEquals("demo", AccountManager.getInstance(app).getAccount().getUserName());

        // Clearing the in-memory user and reloading the session leaves only the saved account,
        // which must be enough for the launcher to go straight to home.
        Thinksns.setCurrentUser(null);
        app.loadSession();
        next(Robolectric.buildActivity(ThinksnsActivity.class).setup().get(), MainGridActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ThinksnsLoginActivity login = loginScreen();
        logIn(login, "demo", "654321");
        // The wait needs the latest dialog to be showing and its dialog_content text to be the
        // server's error.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "用户名或密码错误".equals(dialogText(ShadowDialog.getLatestDialog())));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(Thinksns.getCurrentUser());
    }

    @Test
    public void aFailedWebSignInSaysWhyAndTheSiteButtonShowsOnlyWhenTheSiteTakesOne() {
        ThinksnsLoginActivity login = loginScreen();
        login.findViewById(R.id.login_site).performClick();
        ThinksnsStartWeb web = next(login, ThinksnsStartWeb.class);
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // No page is loaded. The WebViewClient is told a page started at the web_done address with
        // tokens old and uid 1, and the test expects the web screen to finish with the 请先登录 toast.
        shadowOf(page).getWebViewClient().onPageStarted(page,
                "http://127.0.0.1/index.php?app=api&mod=Oauth&act=web_done&oauth_token=old&oauth_token_secret=old&uid=1", null);
        waitFor(web::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Setting web_login to 0 under the server's lock must make a fresh login screen hide the
        // site button.
        synchronized (server) {
            server.table("site").get(0).getAsJsonObject().addProperty("web_login", 0);
        }
        View site = loginScreen().findViewById(R.id.login_site);
        waitFor(() -> site.getVisibility() == View.GONE);
    }

    @Test
    public void registerAlertsThenRegistersAndLogsIn() {
        ThinksnsLoginActivity login = loginScreen();
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        View ok = register.getCustomTitle().getRightButton();
        // Each press checks the next missing field in order: name, then email, then a password
        // that is too short. abc fails and abcdef passes.
        ok.performClick();
        assertEquals(register.getString(R.string.reg_re_name_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_name)).setText("newbie");
        ok.performClick();
        assertEquals(register.getString(R.string.reg_re_email_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_email)).setText("newbie@example.com");
        ((EditText) register.findViewById(R.id.et_passwd)).setText("abc");
        ok.performClick();
        assertEquals(register.getString(R.string.reg_re_pass_lenght_alert), ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.et_passwd)).setText("abcdef");
        // Choosing the woman button makes the new user's stored sex 2.
        register.findViewById(R.id.rb_woman).performClick();
        ok.performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        next(register, MainGridActivity.class);
        assertEquals("newbie", Thinksns.getCurrentUser().getUserName());
        assertEquals("2", server.find("users", "uname", "newbie").get("sex").getAsString());
    }

    @Test
    public void theGridOpensAnApp() {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.main_grid);
        // Cell 3 must be the app centre, and the click is expected to start MobileAppListActivity,
        // compared by class name.
        View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals(home.getString(R.string.appcenter), ((TextView) cell.findViewById(R.id.text_app_name)).getText());
        grid.performItemClick(cell, 3, 3);
        assertEquals("com.melbeno.sociax.android.MobileAppListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReminderIsShownAndOpensItsList() {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        TextView badge = (TextView) home.findViewById(R.id.message_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        android.widget.ListView reminds = (android.widget.ListView) home.findViewById(R.id.remind_list);
        // Sums every reminder's count for the badge and records the positions of the comment and
        // new_folower entries, which stay -1 if absent.
        int total = 0;
        int comment = -1;
        int follower = -1;
        for (int i = 0; i < reminds.getAdapter().getCount(); i++) {
            com.melbeno.sociax.model.Remind r = (com.melbeno.sociax.model.Remind) reminds.getAdapter().getItem(i);
            total += r.getCount();
            comment = r.getType().equals("comment") ? i : comment;
            follower = r.getType().equals("new_folower") ? i : follower;
        }
        assertEquals(String.valueOf(total), badge.getText().toString());
        assertTrue(comment >= 0);
        // The comment reminder must open MessageListActivity with remindType comment; the follower
        // one opens the follow list, which must show painter.
        reminds.performItemClick(null, comment, comment);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.melbeno.sociax.android.MessageListActivity", intent.getComponent().getClassName());
        assertEquals("comment", intent.getStringExtra("remindType"));

        reminds.performItemClick(null, follower, follower);
        ThinksnsFollow fans = next(home, ThinksnsFollow.class);
        waitFor(() -> names(fans.findViewById(R.id.follow_list)).equals(java.util.List.of("painter")));
    }

    @Test
    public void clearCacheEmptiesTheCachedLists() throws Exception {
        loginAs("demo", "123456");
        // One weibo is stored locally first, so a count of 0 after clearing shows that something
        // was removed.
        app.getWeiboStore().insert(new WeiboItem(new JSONObject("{\"weibo_id\":2,\"uid\":1,\"content\":\"第一条微博\"}")));
        SettingsActivity settings = openSettings();
        click(settings, "clear_cache");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirmation posted before the store is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getWeiboStore().getCount());
    }

    @Test
    public void logoutForgetsTheUserAndTheNextStartAsksToLogIn() {
        loginAs("demo", "123456");
        // The account is saved first, so the test can show that logout removes it too.
        AccountManager.getInstance(app).saveUser(Thinksns.getCurrentUser());
        SettingsActivity settings = openSettings();
        click(settings, "logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Thinksns.getCurrentUser());
        assertNull(AccountManager.getInstance(app).getAccount());
        // After logout, the restarted launcher must fall back to the login screen.
        app.loadSession();
        next(Robolectric.buildActivity(ThinksnsActivity.class).setup().get(), ThinksnsLoginActivity.class);
    }

    @Test
    public void anUpdateIsOfferedAndDownloaded() throws Exception {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        // The expected dialog text comes from the first entry of the server's version table.
        String message = server.state.getAsJsonArray("version").get(0).getAsJsonObject().get("message").getAsString();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download is expected at tsupdate/111.apk under the external files directory,
        // followed by an ACTION_VIEW intent.
        File apk = new File(home.getExternalFilesDir(null), "tsupdate/111.apk");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("sociax 2"));
    }

    @Test
    public void qqAsksOnceMoreForAuthorizationThenRegistersTheUserItNames() throws Exception {
        ThinksnsLoginActivity login = loginScreen();
        ((IUiListener) create("RetryAuthListener", login, (byte) 0)).onComplete(new JSONObject("{\"openid\":\"QQ7\",\"access_token\":\"t7\"}"));
        IRequestListener userInfo = (IRequestListener) create("QqUserInfoListener", login, "all");
        userInfo.onComplete(new JSONObject("{\"ret\":100030}"), null);
        waitFor(() -> "Auth cancel".equals(ShadowToast.getTextOfLatestToast()));
        userInfo.onComplete(new JSONObject("{\"ret\":0,\"nickname\":\"企鹅\",\"gender\":\"男\"}"), null);
        // The successful reply opens registration with the nickname as the name. The gender 男 ends
        // up stored as sex 1.
        RegisterActivity register = next(login, RegisterActivity.class);
        assertEquals("企鹅", ((EditText) register.findViewById(R.id.et_name)).getText().toString());
        ((EditText) register.findViewById(R.id.et_email)).setText("qq7@example.com");
        register.getCustomTitle().getRightButton().performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        next(register, MainGridActivity.class);
        assertEquals("企鹅", Thinksns.getCurrentUser().getUserName());
        assertEquals("1", server.find("users", "uname", "企鹅").get("sex").getAsString());
        // A third-party login with openid QQ7 must now return an oauth_token, so registration tied
        // the QQ id to the new user.
        assertTrue(new WeiboDataSet().loginThirdParty("qq", "QQ7").toString().contains("oauth_token"));
    }

    private static Object create(String name, Object... args) throws Exception {
        // Takes the first declared constructor, but reflection returns constructors in no fixed
        // order, so this only picks the right one for classes with a single constructor. The args
        // must match its parameters or newInstance throws IllegalArgumentException.
        Constructor<?> c = Class.forName("com.melbeno.sociax.android." + name).getDeclaredConstructors()[0];
        c.setAccessible(true);
        return c.newInstance(args);
    }

    private SettingsActivity openSettings() {
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        ((ThinksnsAbscractActivity) home).getCustomTitle().getRightButton().performClick();
        return next(home, SettingsActivity.class);
    }

    private static void click(PreferenceActivity screen, String key) {
        Preference preference = screen.findPreference(key);
        // Calls the preference's click listener directly instead of tapping the list row. A
        // missing key or listener gives a NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private static String dialogText(Dialog dialog) {
        // Reads the dialog's dialog_content view, where the login error dialog shows the server's
        // message.
        return ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }
}
