// Stand-in for the Android host: Robolectric creates the application and the launcher as Android
// would, against the stand-in server started on site_url's port, and the screen is printed.
// Run by the README's start command: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import sociaxserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String host = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.site_url)[0];
        StubServer server = new StubServer();
        server.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        try {
            Activity activity = Robolectric.buildActivity(ThinksnsActivity.class).setup().get();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper();
                // Android launches a started activity whether or not its caller finishes; here the
                // next one is followed only while the current one is finishing.
                next = activity.isFinishing() ? Shadows.shadowOf(activity).getNextStartedActivity() : null;
            }
            System.out.println("Screen: " + activity.getClass().getName());
            System.out.println("Title: " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof android.widget.Button) {
            System.out.println(indent + "[button] " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
