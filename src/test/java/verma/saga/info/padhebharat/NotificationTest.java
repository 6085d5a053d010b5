/*
 * Robolectric tests for the push message service. The receive helper builds a message bundle the
 * way Firebase's library does, passes it to onMessageReceived, and returns every notification
 * posted so far. The opened helper reads the intent saved in a notification's tap action. The
 * tests check which screen a tap opens for each title, that a data-only message posts nothing, and
 * that a token refresh is logged.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** What the service posts for a message, as Firebase's library builds one from its bundle. */
    private static List<Notification> receive(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "100000000000");
        bundle.putString("topic", "school");
        // A null title leaves out every gcm.n key, making the message data-only. Otherwise gcm.n.e
        // set to 1 with the title and body gives it a notification part.
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The manager keeps every notification posted during the test, so later calls return
        // earlier ones too.
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void theTitlesFirstLettersChooseTheScreenThatTheTapOpens() {
        // A title starting with HW makes every posted notification open Homework, with the title
        // kept unchanged.
        List<Notification> posted = receive("HW: page 4", "Maths exercise 2");
        assertTrue(posted.size() > 0);
        for (Notification notification : posted) {
            assertEquals(Homework.class.getName(), opened(notification).getComponent().getClassName());
            assertEquals("HW: page 4", notification.extras.getString(Notification.EXTRA_TITLE));
        }
    }

    @Test
    public void anyOtherTitleOpensTheDefaultImageAndADataOnlyMessagePostsNothing() {
        // A data-only message posts no notification at all.
        assertEquals(0, receive(null, null).size());
        // The default link and title come from the urldefault and titledefault preferences and
        // travel as IMAGE_LINK and TITLE_INFO.
        ScreenTest.login("urldefault", "https://www.media-host.example/notice.png", "titledefault", "Notice");
        Intent intent = opened(receive("Holiday on Monday", "School closed").get(0));
        assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.media-host.example/notice.png", intent.getStringExtra("IMAGE_LINK"));
        assertEquals("Notice", intent.getStringExtra("TITLE_INFO"));
        for (String shortTitle : new String[] {"", "Hi", "Liv"}) {
            // Titles shorter than the tested prefixes, including an empty one, still open
            // FinalActivity. Earlier notifications remain in the list, so each is found by its
            // exact title.
            Notification posted = receive(shortTitle, "Short").stream()
                    .filter(n -> shortTitle.equals(n.extras.getString(Notification.EXTRA_TITLE, ""))).findFirst().get();
            assertEquals(FinalActivity.class.getName(), opened(posted).getComponent().getClassName());
        }
    }

    @Test
    public void aTokenRefreshLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // A token refresh started as a service command logs a line under MyFirebaseInsIDService
        // starting "New Token: ".
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseInsIDService").get(0).msg.startsWith("New Token: "));
    }
}
