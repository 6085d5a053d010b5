/*
 * Drives the student, alumni, transport and gallery screens the way StaffOfficeTest drives the
 * office ones, against ScreenTest's school server. signIn leaves service URLs plus admin, teacher
 * and student logins in MYSP. tick and answer perform two user acts: ticking a list row's box, and
 * filling in a screen that assigntransport starts for a result. Tests check toasts, started
 * intents and the server's records.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentsTransportTest extends ScreenTest {

    @Before
    public void signIn() {
        // This local String hides the inherited SchoolServer field, so inside signIn server is
        // just the base URL.
        String server = SERVER;
        login("studentinforequest", server + "studentinforequest/", "newstuinfo", server + "newstuinfo/",
                "updateurl", server + "updateurl/", "mapurl", server + "mapurl/", "galleryurl", server + "galleryurl/",
                "uploadphoto", server + "uploadphoto/", "multiadminname", "Meera Singh", "multiadminpass", "meera1234",
                "teachername", "Meera Singh", "tea_pass", "meera1234", "multistuId", "101", "multistuPass", "ravi1234",
                "session", "2026-2027", "schoolName", "Demo");
    }

    /**
     * getView with no view to reuse builds a new row, not the one on screen, so the tick counts
     * only if the adapter keeps the check in its records.
     */
    static void tick(Activity screen, int list, int row) {
        ListView rows = screen.findViewById(list);
        ((CheckBox) rows.getAdapter().getView(row, null, rows).findViewById(R.id.selected)).setChecked(true);
    }

    @Test
    public void siblingsAreTaggedAndUpdated() throws Exception {
        // smsidintent 102 names the student whose siblings are tagged; the class pick loads the
        // rows to tag from.
        student_alladmin_sibling screen = open(student_alladmin_sibling.class, "smsidintent", "102");
        pick(screen, R.id.spinner1, "First");
        ListView list = screen.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter().getCount() > 0);
        screen.findViewById(R.id.tagnow).performClick();
        assertEquals("Please select atleast 1 student to tag", ShadowToast.getTextOfLatestToast());
        tick(screen, R.id.listView1, 0);
        screen.findViewById(R.id.tagnow).performClick();
        // Tagging adds each ticked name in capitals with a trailing comma.
        assertEquals("RAVI KUMAR,", ((TextView) screen.findViewById(R.id.tagged)).getText().toString());
        // Clearing empties the tagged ids; the row stays ticked, so tagging again restores it
        // before the save.
        screen.findViewById(R.id.cleartag).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.taggedid)).getText().toString());
        screen.findViewById(R.id.tagnow).performClick();
        screen.findViewById(R.id.button).performClick();
        Map<String, String> sister = server.records("person").get(4);
        // The screen finishes once the save is answered, so the record is checked after that.
        waitFor(screen::isFinishing);
        assertEquals("[u'$101,RAVI KUMAR-E-101-First-Student_',", sister.get("siblingids"));
    }

    @Test
    public void alumniAreFoundByYearAndMessaged() throws Exception {
        alumniactivity1 screen = Robolectric.setupActivity(alumniactivity1.class);
        screen.findViewById(R.id.button1).performClick();
        // Searching before a criterion is picked only toasts.
        assertEquals("Please select Value from above and then SEARCH", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.spinner, "Year");
        pick(screen, R.id.spinner3, "2020");
        screen.findViewById(R.id.button1).performClick();
        first(screen, 1);
        tick(screen, R.id.list, 0);
        screen.findViewById(R.id.textView16).performClick();
        // The message screen gets the ticked alumnus's number in its numbers extra.
        assertEquals("9800000005,91", next(screen).getStringExtra("numbers"));
    }

    @Test
    public void theOldAlumniListAndItsCardsOpenTheirSms() throws Exception {
        alumniactivity_old screen = Robolectric.setupActivity(alumniactivity_old.class);
        pick(screen, R.id.spinner, "Tenth");
        screen.findViewById(R.id.button1).performClick();
        iwedCastStudentAll neha = (iwedCastStudentAll) first(screen, 1);
        // firstRowDetail builds row 0's view and reads its detail text, here the class.
        assertEquals("Tenth", firstRowDetail(screen));
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        assertEquals(SendSms.class.getName(), started(screen));
        // The row tap also stores the student's id under smsid in MYSP.
        assertEquals("102", prefs().getString("smsid", ""));

        List<iwedCastStudentAll> people = new ArrayList<>();
        people.add(neha);
        // The card adapter is built by hand around the listed record, to check its binding and
        // click apart from any screen.
        CardViewDataAdapter cards = new CardViewDataAdapter(screen, people);
        CardViewDataAdapter.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(screen), 0);
        cards.onBindViewHolder(card, 0);
        // The card shows the name in capitals.
        assertEquals("NEHA SHARMA", card.tvVersionName.getText().toString());
        card.itemView.performClick();
        Intent sms = next(screen);
        assertEquals("102", sms.getStringExtra("smsidintent"));
        assertEquals("Tenth", sms.getStringExtra("smsclassintent"));
    }

    @Test
    public void aStudentSeesTheirTransport() throws Exception {
        // With multistuId 101, the student's vehicle number comes back through getFile.
        assertEquals("RJ14 2020", ((iwedCastNotice) first(Robolectric.setupActivity(stuvehiinfo.class), 1)).getFile());
    }

    /** Runs the screen that assigntransport started for a result, typing the value, and hands its result back. */
    static void answer(assigntransport screen, String value) throws ClassNotFoundException {
        // Must follow the click that started the picker, since it takes the screen's next
        // started-for-result intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Class<? extends Activity> screenClass = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The picker is built from that intent, filled in and closed with done; its result code
        // and intent are then fed back to assigntransport as onActivityResult would receive them.
        Activity picker = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        ((EditText) picker.findViewById(R.id.value)).setText(value);
        picker.findViewById(R.id.done).performClick();
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aVehicleIsAssignedAfterItsPickupIsFilledInPlaceOfTheEarlierOne() throws Exception {
        assigntransport screen = open(assigntransport.class, "name", "Neha Sharma", "cid", "102",
                "class", "Tenth", "number", "9800000005", "address", "9 Hill Road");
        screen.findViewById(R.id.pickloc).performClick();
        // Each step needs the one before: the pickup can't be set before the vehicle, nor before a
        // date.
        assertEquals("Please select/fill Vehicle Number first", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.vehicleno).performClick();
        answer(screen, "RJ14 3030");
        screen.findViewById(R.id.pickloc).performClick();
        assertEquals("Please select Date", ShadowToast.getTextOfLatestToast());
        // Month 3 is April.
        pickDate(screen, R.id.calendarView, 2026, 3, 6);
        screen.findViewById(R.id.pickloc).performClick();
        answer(screen, "Pick at 7:40");
        screen.findViewById(R.id.button1).performClick();
        toast("Vehicle RJ14 3030 assigned to Neha Sharma");
        List<Map<String, String>> assigned = server.records("transport");
        // The newest transport record carries the pickup text in msgsend.
        assertEquals("Pick at 7:40", assigned.get(assigned.size() - 1).get("msgsend"));
        // Switching the student to 102 shows the newly assigned vehicle instead of any earlier
        // one.
        login("multistuId", "102");
        assertEquals("RJ14 3030", ((iwedCastNotice) first(Robolectric.setupActivity(stuvehiinfo.class), 1)).getFile());
    }

    @Test
    public void albumsOpenTheirPhotosAndAreDeleted() throws Exception {
        GalleryListShowTeacher teacher = Robolectric.setupActivity(GalleryListShowTeacher.class);
        first(teacher, 2);
        shadowOf((ListView) teacher.findViewById(R.id.list)).performItemClick(0);
        // The teacher's first album row opens with gid 1.
        assertEquals("1", next(teacher).getStringExtra("gid"));

        GalleryListShowDelete screen = Robolectric.setupActivity(GalleryListShowDelete.class);
        first(screen, 2);
        ListView list = screen.findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        // In the album dialog the positive button opens the album's photos for deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent photos = next(screen);
        assertEquals(deletephoto.class.getName(), photos.getComponent().getClassName());
        assertEquals("2", photos.getStringExtra("gid"));
        shadowOf(list).performItemClick(1);
        // The neutral button deletes the album; afterwards no server album has galleryid 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        toast("Album deleted, please refresh");
        assertTrue(server.records("album").stream().noneMatch(album -> album.get("galleryid").equals("2")));
    }
}
