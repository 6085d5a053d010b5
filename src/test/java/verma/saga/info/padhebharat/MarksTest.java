/*
 * Robolectric tests for the marks and exam format screens of students, admins and teachers, run
 * against the test server. Before each test, signIn seeds markurl and the student, admin and
 * session preferences. Tests then open a screen with extras, either through open with key and
 * value pairs or from the intent the previous screen started. They check the first listed item,
 * toasts, button visibility, the next intent, and the server's marks records.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MarksTest extends ScreenTest {

    /**
     * Key and value pairs for open: class First, year 2026-2027, exam Term 1, the exam the server
     * holds marks for.
     */
    static final String[] EXAM = {"marksclass", "First", "marksyear", "2026-2027", "marksexam", "Term 1"};

    @Before
    public void signIn() {
        // Runs before every test; a later login call in a test overwrites only the keys it names.
        login("markurl", SERVER + "markurl/", "multistuId", "101", "multistuPass", "ravi1234",
                "multiadminname", "Asha Rao", "multiadminpass", "asha1234", "multiadminclass", "First",
                "multiadminsec", "A", "session", "2026-2027");
    }

    @Test
    public void aStudentSeesTheMarksOfTheChosenExam() throws Exception {
        MarksActivity screen = open(MarksActivity.class, EXAM);
        // first waits for one row and returns the first item. For this screen the item is an
        // iwedCastMarks with total 163 and result Pass.
        iwedCastMarks marks = (iwedCastMarks) first(screen, 1);
        assertEquals("163", marks.getTotal());
        assertEquals("Pass", marks.getResult());
        // The detail lists one line per subject as name, marks over maximum and grade, then
        // attendance, joined by newlines.
        assertTrue(firstRowDetail(screen).contains("Maths 88/100 A\nEnglish 75/100 B\nAttendance 40/45"));
        open(MarksActivity.class, "marksclass", "First", "marksyear", "2026-2027", "marksexam", "Term 2");
        // Term 2 has no marks on the server, so the screen shows the not released toast.
        toast("Result not Released/Found");
    }

    @Test
    public void theAdminsButtonHidesWhenNothingComesBackAndShowsWhenTheRequestFails() throws Exception {
        assertEquals("Ravi Kumar", ((iwedCastMarks) first(open(MarksActivityAdmin.class, EXAM), 1)).getName());
        // With student id 999 nothing comes back, and the admin button10 is hidden.
        login("multistuId", "999");
        MarksActivityAdmin none = open(MarksActivityAdmin.class, EXAM);
        toast("Result not Released/Found");
        assertEquals(View.GONE, none.findViewById(R.id.button10).getVisibility());
        // Port 9 gives a request that fails, so the screen shows the connection toast and keeps
        // button10 visible, unlike the empty reply above.
        login("markurl", "https://www.school-app.example:9/markurl/");
        MarksActivityAdmin failed = open(MarksActivityAdmin.class, EXAM);
        toast("Please check Internet Connection");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.button10).getVisibility());
    }

    @Test
    public void theAdminSendsAClassesMarksOnlyWithANetwork() throws Exception {
        MarksStudentsAdmin screen = open(MarksStudentsAdmin.class, "marksclass", "First", "section_value", "A",
                "marksyear", "2026-2027", "marksexam", "Term 1");
        first(screen, 1);
        Map<String, String> marks = server.records("marks").get(0);
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, sending is refused by toast. After 300 ms the record still has
        // no sent value, proving no request was made.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.findViewById(R.id.sendnumber).performClick();
        assertEquals("INTERNET CONNECTION NOT PRESENT", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNull(marks.get("sent"));
        // Restoring the saved network lets the same click send, and the server marks the record
        // sent Yes.
        shadowOf(network).setActiveNetworkInfo(connected);
        screen.findViewById(R.id.sendnumber).performClick();
        toast("Marks sent to Ravi Kumar");
        assertEquals("Yes", marks.get("sent"));
    }

    @Test
    public void aTeacherOpensAnExamsMarksAndEditsAStudent() throws Exception {
        examformat_checkmarks_teacher formats = Robolectric.setupActivity(examformat_checkmarks_teacher.class);
        first(formats, 1);
        shadowOf((ListView) formats.findViewById(R.id.list)).performItemClick(0);
        Intent exam = next(formats);
        // Tapping a format passes its exam name on, and that intent builds the teacher's marks
        // list directly.
        assertEquals("Term 1", exam.getStringExtra("marksexam"));
        MarksStudentsTeacher marks = Robolectric.buildActivity(MarksStudentsTeacher.class, exam).setup().get();
        first(marks, 1);
        shadowOf((ListView) marks.findViewById(R.id.list)).performItemClick(0);
        Intent edit = next(marks);
        assertEquals(EditMarksTeacher.class.getName(), edit.getComponent().getClassName());
        assertEquals("Ravi Kumar", edit.getStringExtra("name"));
        assertEquals("Mohan Kumar", edit.getStringExtra("fathername"));
    }

    @Test
    public void theMarksScreensReportAReplyThatIsNotAList() throws Exception {
        // nosuchservice answers with something that is not a list. Each of the three screens must
        // report it with the same toast, reset in between so each check sees its own toast.
        login("markurl", SERVER + "nosuchservice/");
        open(MarksStudentsTeacher.class, "marksclass", "First", "marksyear", "2026-2027", "marksexam", "Term 1");
        toast("Something went wrong, please try later");
        ShadowToast.reset();
        open(MarksStudentsAdmin.class, "marksclass", "First", "section_value", "A", "marksyear", "2026-2027", "marksexam", "Term 1");
        toast("Something went wrong, please try later");
        ShadowToast.reset();
        Robolectric.setupActivity(examformat_checkmarks_teacher.class);
        toast("Something went wrong, please try later");
    }

    @Test
    public void theAdminsFormatsFollowTheSessionAndStatus() throws Exception {
        examformat_showall screen = Robolectric.setupActivity(examformat_showall.class);
        screen.findViewById(R.id.button1).performClick();
        first(screen, 1);
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        Intent edit = next(screen);
        assertEquals(editexamformat.class.getName(), edit.getComponent().getClassName());
        assertEquals("Maths", edit.getStringExtra("exameditsub1"));
        // Switching the status spinner to Close and searching again empties the list, so formats
        // are filtered by status as well as session.
        pick(screen, R.id.spinner2, "Close");
        screen.findViewById(R.id.button1).performClick();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void theTeachersFormatsOpenStudentOrSubjectWiseMarks() throws Exception {
        examformat_showall_teacher screen = Robolectric.setupActivity(examformat_showall_teacher.class);
        first(screen, 1);
        ListView list = screen.findViewById(R.id.list);
        shadowOf(list).performItemClick(0);
        Intent students = next(screen);
        assertEquals(markslistteacher.class.getName(), students.getComponent().getClassName());
        assertEquals("Term 1", students.getStringExtra("exameditname"));
        // Subject-Wise makes the same tap open webview_exam instead of markslistteacher.
        pick(screen, R.id.spinner1, "Subject-Wise");
        shadowOf(list).performItemClick(0);
        assertEquals(webview_exam.class.getName(), started(screen));
    }
}
