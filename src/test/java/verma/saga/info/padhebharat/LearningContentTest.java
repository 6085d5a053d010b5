/*
 * Robolectric tests for the content search screens used by visitors, students, live classes and
 * teachers, all run against the test server's stored content. The rows helper waits for the list
 * to reach an exact count and reads the first row's title. The search helper types a topic and
 * taps the search button. Tests pick spinner values with pick, search, then check row counts,
 * titles, toasts and the next started intent.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LearningContentTest extends ScreenTest {

    /** Waits until the list holds count rows and gives the title of the first. */
    static String rows(Activity screen, int count) throws InterruptedException {
        ListView list = screen.findViewById(R.id.list);
        // The adapter can be null before the first reply, so it is checked before counting; the
        // wait only ends at the exact count asked for.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // A count of 0 returns null because there is no first row. Otherwise row 0's view is built
        // fresh from the adapter and its title text is read.
        return count == 0 ? null : ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString();
    }

    static void search(Activity screen, String topic) {
        ((EditText) screen.findViewById(R.id.edittext)).setText(topic);
        // The topic is set before the tap, so an empty string searches by the spinners alone.
        screen.findViewById(R.id.button).performClick();
    }

    @Test
    public void searchFindsWhatTheServerStoredAndAsksForAClassFirst() throws Exception {
        splashmain screen = Robolectric.setupActivity(splashmain.class);
        search(screen, "");
        // Searching before a class is chosen is refused with a toast.
        assertEquals("Please select Class", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.spinner1, "First");
        pick(screen, R.id.spinner3, "April");
        pick(screen, R.id.spinner4, "Videos");
        search(screen, "");
        assertEquals("Fractions", rows(screen, 1));
        pick(screen, R.id.spinner3, "May");
        search(screen, "");
        // Switching the month to May returns no rows; the list must shrink to 0, not keep April's
        // row.
        rows(screen, 0);
        pick(screen, R.id.spinner3, "April");
        search(screen, "");
        search(screen, "");
        // Two back-to-back searches must settle at one row and still show one row 500 ms later, so
        // the second reply does not add a duplicate.
        rows(screen, 1);
        Thread.sleep(500);
        assertEquals("Fractions", rows(screen, 1));
    }

    @Test
    public void tappingAResultCountsAViewAndOpensItsLink() throws Exception {
        // The stored item is fetched first, so its views field can be polled after the tap.
        Map<String, String> item = server.records("content").get(0);
        splashmain screen = Robolectric.setupActivity(splashmain.class);
        search(screen, "fraction");
        rows(screen, 1);
        ListView list = screen.findViewById(R.id.list);
        shadowOf(list).performItemClick(0);
        assertEquals(item.get("videourl"), shadowOf(screen).getNextStartedActivity().getDataString());
        // The tap opens the item's videourl and asks the server to count a view, raising views
        // from 0 to 1 in the background.
        waitFor(() -> item.get("views").equals("1"));
    }

    @Test
    public void menuStartsItsIntentsAndChangeSchoolOpensTheAllSchoolsSearch() throws Exception {
        splashmain screen = Robolectric.setupActivity(splashmain.class);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.change_school));
        // Change school stores SKIP as bharatschoolcode before starting the all-schools search,
        // whose intent is then built directly.
        assertEquals("SKIP", screen.getSharedPreferences("MYSP", 0).getString("bharatschoolcode", ""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        splashmainall all = Robolectric.buildActivity(splashmainall.class, next).setup().get();
        pick(all, R.id.spinner2, "Maths");
        pick(all, R.id.spinner3, "April");
        search(all, "");
        assertEquals("Fractions", rows(all, 1));
    }

    @Test
    public void studentScreenLoadsTheMonthForTheStoredClassAndSearches() throws Exception {
        login("multistuClass", "First", "currentmonth", "04", "publicprivate", "Public", "number", "10554");
        splashmainstu screen = Robolectric.setupActivity(splashmainstu.class);
        // The student screen loads the month from the currentmonth preference, 04, for class First
        // without a search, then a topic with no match empties the list.
        assertEquals("Fractions", rows(screen, 1));
        search(screen, "no such topic");
        rows(screen, 0);
    }

    @Test
    public void liveClassesShowTodayAndTheSearchOpensTheMeeting() throws Exception {
        login("multistuClass", "First", "multistuName", "Ravi", "currentmonth", "04",
                "currentdatetime", "06/04/2026 07:00", "publicprivate", "Private", "number", "10554");
        splashmainstuliveclass screen = Robolectric.setupActivity(splashmainstuliveclass.class);
        // On opening, the live class screen lists one class, Morning revision; an empty search
        // then lists Shapes.
        assertEquals("Morning revision", rows(screen, 1));
        search(screen, "");
        assertEquals("Shapes", rows(screen, 1));
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        Intent meeting = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), meeting.getComponent().getClassName());
        // Tapping the class starts MainActivity2 with the meeting id 8123456789 and checkzak key-1
        // as extras.
        assertEquals("8123456789", meeting.getStringExtra("meetingid"));
        assertEquals("key-1", meeting.getStringExtra("checkzak"));
    }

    @Test
    public void teacherSearchNeedsASubjectDateOrTopic() throws Exception {
        login("bharatschoolcode", "10554", "multiadminclass", "First");
        pbharatviewsteacher screen = Robolectric.setupActivity(pbharatviewsteacher.class);
        search(screen, "");
        // An empty search is refused until a subject, date or topic is given; the topic Fractions
        // alone is enough.
        assertEquals("Please select Subject", ShadowToast.getTextOfLatestToast());
        search(screen, "Fractions");
        assertEquals("Fractions", rows(screen, 1));
        pick(screen, R.id.spinner1, "Tenth");
        search(screen, "Fractions");
        // Switching the class to Tenth leaves the topic with no match, and the screen reports it
        // with a toast.
        toast("No record found");
    }
}
