/*
 * Checks the splash under Robolectric's plain runner, with no school server: with a connection it
 * starts splashmain after two seconds of main-looper time, and it starts nothing when destroyed
 * first or when no active network is reported.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void handsOnToTheSearchScreenWithAConnection() {
        splashpbharat splash = Robolectric.setupActivity(splashpbharat.class);
        assertEquals("\u092a\u095d\u0947 BHARAT ONLINE", splash.getSupportActionBar().getTitle());
        // Runs what the main looper has due within two seconds; the hand-on must fall inside that
        // span.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(splashmain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        ActivityController<splashpbharat> controller = Robolectric.buildActivity(splashpbharat.class).setup();
        // The activity is taken down before the looper runs, so the later idle must start nothing.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void staysWithoutAConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection, and it is set before the activity is
        // built.
        shadowOf(cm).setActiveNetworkInfo(null);
        splashpbharat splash = Robolectric.setupActivity(splashpbharat.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
