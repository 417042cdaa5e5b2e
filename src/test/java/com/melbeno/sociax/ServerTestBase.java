package com.melbeno.sociax;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.api.ApiClient;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.App;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sociaxserver.StubServer;

/** Starts the stand-in server on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // What users made before the test (weibos, follows, posts...): the tests' own data.
        JsonObject made = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/fixtures.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each top-level key of fixtures.json names a table. Its rows are appended in order,
        // before the server starts.
        for (String table : made.keySet()) {
            server.table(table).addAll(made.getAsJsonArray(table));
        }
        // Port 0 lets the system pick a free port, so repeated runs don't collide. The port
        // actually bound is returned.
        int port = server.start(0);
        // The address is rebuilt from that port for every test, since every test starts its own
        // server.
        ApiClient.init(RuntimeEnvironment.getApplication(), true, new String[] {"127.0.0.1:" + port, "index.php"});
        // Each test is a new start of the app, where no screen has asked for a refresh yet.
        ThinksnsAbscractActivity.needRefresh = false;
    }

    @After
    public void stopServer() {
        // This runs even when a test has failed or already stopped the server itself, so stopping
        // twice must do no harm.
        server.stop();
    }

    /** Logs in through the app's login API as that seeded user, who becomes the current user. */
    protected void loginAs(String uname, String password) {
        try {
            // The user is cleared first, so a failed login leaves nothing behind from an earlier
            // loginAs.
            Thinksns.setCurrentUser(null);
            AccessTokenModel token = new WeiboDataSet().login(uname, password);
            // The profile fetched with the token is the one saved, with the login's token and
            // secret copied onto it.
            AccessTokenModel user = UserRepository.fetchAccessToken(token);
            user.setToken(token.getToken());
            user.setSecret(token.getSecret());
            Thinksns.saveAccessToken(user);
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so the test fails at the login and names the
            // user.
            throw new AssertionError("login as " + uname + " failed: " + e.getMessage(), e);
        }
    }

    /** Whether the user has a row in the table whose field holds the value (StubServer.find). */
    protected boolean has(String table, int uid, String field, Object value) {
        // Tests hold the server's monitor for every table access while the app's requests run on
        // other threads. Keep this in new helpers.
        synchronized (server) {
            return server.find(table, uid, field, value) != null;
        }
    }

    /** Adds the row, written in JSON, to the server's table. */
    protected void add(String table, String json) {
        synchronized (server) {
            server.table(table).add(JsonParser.parseString(json));
        }
    }

    /** Adds a weibo of the user's on the server, the newest; its from and type are the server's defaults. */
    protected void addWeibo(int uid, String content) {
        synchronized (server) {
            // The next id in weibos, so this weibo sorts as the newest.
            int id = server.nextId("weibos", "weibo_id");
            JsonObject w = new JsonObject();
            w.addProperty("weibo_id", id);
            w.addProperty("uid", uid);
            w.addProperty("content", content);
            // ctime grows with the id, so a newer id is also newer by time: id 30 gives
            // 1700100030.
            w.addProperty("ctime", 1700100000 + id);
            server.table("weibos").add(w);
        }
    }

    /** Waits (up to 10 s) until the condition holds, running the main looper's posted work meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        // Posted main-thread work runs once before the first check, so a condition met by pending
        // work passes without sleeping.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 200 tries of 50 ms make the 10 s limit. The assert below checks once more after the last
        // idle.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The intent is consumed, so a second call gets an earlier one. With none started, the
        // next line fails on null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // The comparison is by component class name, so the app must have started it with an
        // explicit intent.
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, as after a real
        // start.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The position of the home grid's app of that name, or -1. */
    protected static int appAt(MainGridActivity home, String name) {
        ListAdapter apps = ((GridView) home.findViewById(R.id.main_grid)).getAdapter();
        // Only names are compared, so if two apps share a name the first one wins.
        for (int i = 0; i < apps.getCount(); i++) {
            if (((App) apps.getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the home grid's app of that name. */
    protected static void tapApp(MainGridActivity home, String name) {
        GridView grid = (GridView) home.findViewById(R.id.main_grid);
        int i = appAt(home, name);
        org.junit.Assert.assertTrue("no app " + name, i >= 0);
        // A click needs a view, so the cell is built for it. The position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The loaded rows, the header and footer aside. */
    protected static int rows(SociaxList list) {
        // A list with no adapter counts as empty. Otherwise header and footer views are taken off
        // the total.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static View row(SociaxList list, int i) {
        // The list is laid out first, or getChildAt finds no rows. Only rows on screen exist as
        // children.
        Shadows.shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    /** The user names of a list's rows, the header and footer aside. */
    protected static List<String> names(AdapterView<?> list) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // A list with a header or footer wraps its adapter, and only the wrapped one holds the
        // rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every row must be an AccessTokenModel, or this cast fails.
            names.add(((AccessTokenModel) adapter.getItem(i)).getUserName());
        }
        return names;
    }

    /** The text of the view's TextView of that id, or of the view itself for id 0. */
    protected static String text(View view, int id) {
        // Id 0 means the view itself. Any other id that is not found under the view ends in a
        // NullPointerException.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A content provider that answers nothing; a test's provider overrides the call the app makes. */
    protected abstract static class EmptyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
