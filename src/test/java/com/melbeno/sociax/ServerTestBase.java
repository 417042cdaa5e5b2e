package com.melbeno.sociax;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.ApiClient;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.model.AccessTokenModel;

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
        int port = server.start(0);
        ApiClient.init(RuntimeEnvironment.getApplication(), true, new String[] {"127.0.0.1:" + port, "index.php"});
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the app's login API as that seeded user, who becomes the current user. */
    protected void loginAs(String uname, String password) {
        try {
            Thinksns.setCurrentUser(null);
            AccessTokenModel token = new WeiboDataSet().login(uname, password);
            AccessTokenModel user = UserRepository.fetchAccessToken(token);
            user.setToken(token.getToken());
            user.setSecret(token.getSecret());
            Thinksns.saveAccessToken(user);
        } catch (Exception e) {
            throw new AssertionError("login as " + uname + " failed: " + e.getMessage(), e);
        }
    }

    /** Waits (up to 10 s) until the condition holds, running the main looper's posted work meanwhile. */
    protected static void waitUntil(BooleanSupplier condition) {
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
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
