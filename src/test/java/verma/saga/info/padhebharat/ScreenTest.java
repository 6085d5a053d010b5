package verma.saga.info.padhebharat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * Starts the stand-in server for each test class and stops it after; helpers for the screens' tests.
 * Conscrypt is off: as the first security provider it breaks the JDK's own TLS, which the stand-in
 * server, in this JVM, serves with; the app's connections then use the JDK's TLS and trust store.
 */
@RunWith(ScreenTest.Runner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class ScreenTest {

    /**
     * Robolectric, leaving org.apache.http to the app's httpclient (GuardLogin's DefaultHttpClient):
     * android-all's few legacy copies of that package don't fit the library.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    static SchoolServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SchoolServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static final String SERVER = "https://www.school-app.example/";

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static Intent next(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    static String started(Activity screen) throws InterruptedException {
        return next(screen).getComponent().getClassName();
    }

    static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MYSP", 0);
    }

    static void pick(Activity screen, int spinner, String item) {
        Spinner view = screen.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).equals(item)) {
                view.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for count rows and gives the first row's record. */
    static Object first(Activity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == count);
        return count == 0 ? null : list.getAdapter().getItem(0);
    }

    /** The text that the list's first row shows under its title. */
    static String firstRowDetail(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        return ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.detail)).getText().toString();
    }

    /** Picks a day in the screen's calendar as a tap would: through the listener that the screen set. */
    static void pickDate(Activity screen, int calendar, int year, int month, int day) {
        CalendarView view = screen.findViewById(calendar);
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mDelegate"), "mOnDateChangeListener");
        tap.onSelectedDayChange(view, year, month, day);
    }

    /** Stores name/value pairs in MYSP, as a login leaves them. */
    static void login(String... pairs) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    /** Runs the main looper, where Volley delivers its replies, until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
