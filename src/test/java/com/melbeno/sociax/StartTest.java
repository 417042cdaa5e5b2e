/*
 * Checks a start with nobody logged in: the launcher screen finishes itself and starts the login
 * screen, whose layout must hold the login button.
 */
package com.melbeno.sociax;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsActivity;
import com.melbeno.sociax.android.ThinksnsLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ServerTestBase {
    @Test
    public void freshInstallLeadsToLogin() {
        ThinksnsActivity launcher = Robolectric.buildActivity(ThinksnsActivity.class).setup().get();
        // Finishing right after setup shows that the launcher only routes onward and does not stay
        // on screen.
        assertTrue(launcher.isFinishing());
        ThinksnsLoginActivity login = next(launcher, ThinksnsLoginActivity.class);
        assertNotNull(login.findViewById(R.id.login_button));
    }
}
