/*
 * The README's start command, the host's part only: opens the launcher activity under Robolectric
 * with the app's manifest, theme and resources, runs the main looper so that the splash hands on,
 * then prints the visible texts of the screen that shows and saves it as target/start.png. The
 * stand-in server of stubs/ runs meanwhile (see ScreenTest for why Conscrypt is off).
 * -Dsteps="pick spinner1 First; type edittext Maths; click button; row list 0" acts on that screen
 * as a user would (views named by id) and prints it again after each step.
 */
package verma.saga.info.padhebharat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.start();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private static void run() throws Exception {
        Activity screen = Robolectric.setupActivity(splashpbharat.class);
        print(screen);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word.length < 3 && !word[0].equals("click")) {
                continue;
            }
            View view = screen.findViewById(screen.getResources().getIdentifier(word[1], "id", screen.getPackageName()));
            if (word[0].equals("click")) {
                view.performClick();
            } else if (word[0].equals("type")) {
                ((TextView) view).setText(word[2]);
            } else if (word[0].equals("pick")) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (spinner.getItemAtPosition(i).toString().equals(word[2])) {
                        spinner.setSelection(i);
                    }
                }
            } else if (word[0].equals("row")) {
                AdapterView<?> list = (AdapterView<?>) view;
                int row = Integer.parseInt(word[2]);
                list.performItemClick(list.getChildAt(row), row, row);
            }
            System.out.println("> " + step.trim());
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            print(screen);
        }
    }

    private static void print(Activity screen) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        texts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
