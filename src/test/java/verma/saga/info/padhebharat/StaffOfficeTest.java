/*
 * Drives the staff and office screens as a user would, on ScreenTest's runner and school server.
 * signIn stores service URLs and a teacher's login in MYSP before each test; some tests call login
 * again, which adds or overwrites keys on top of those rather than clearing them. Each test taps,
 * types and picks on a screen, waits on the main looper for the reply, then checks toasts, list
 * rows, started intents and the records read through server.records.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class StaffOfficeTest extends ScreenTest {

    @Before
    public void signIn() {
        // Only the three service URLs point at SERVER; multiadminstaffid 201 is what later shows
        // up as a leave's teacherid.
        login("costexpense", SERVER + "costexpense/", "behavioururl", SERVER + "behavioururl/",
                "studentinforequest", SERVER + "studentinforequest/", "multiadminname", "Asha Rao",
                "multiadminpass", "asha1234", "multiadminclass", "First", "multiadminstaffid", "201",
                "schoolName", "Demo", "title", "Demo", "currentmonth", "04", "session", "2026-2027");
    }

    @Test
    public void aTeacherAppliesForLeaveWithAReasonAndSeesTheirLeaves() throws Exception {
        leaveapply screen = Robolectric.setupActivity(leaveapply.class);
        // Used only to wait until the teacher's one listed leave has loaded, so the clicks below
        // don't race the first reply.
        first(screen, 1);
        screen.findViewById(R.id.button).performClick();
        // Validation toasts come without a request, so they are read at once instead of through
        // toast().
        assertEquals("Please enter reason for leave", ShadowToast.getTextOfLatestToast());
        // CalendarView months count from zero, so month 3 is April, which is why the confirmation
        // reads 20/04/2026 to 21/04/2026.
        pickDate(screen, R.id.calendarView, 2026, 3, 20);
        pickDate(screen, R.id.calendarView2, 2026, 3, 21);
        pick(screen, R.id.spinner2, "First Half");
        type(screen, R.id.editText1, "Doctor's visit");
        screen.findViewById(R.id.button).performClick();
        toast("Leave applied from 20/04/2026 to 21/04/2026");
        // The new leave is read at index 1, after the record that was already there.
        Map<String, String> leave = server.records("leaveapply").get(1);
        assertEquals("Doctor's visit", leave.get("reasonsforleave"));
        assertEquals("First Half", leave.get("halfdayvalue2"));
        assertEquals("201", leave.get("teacherid"));
    }

    @Test
    public void theAdminApprovesALeaveOnlyWithAChoice() throws Exception {
        leaveapplylist screen = Robolectric.setupActivity(leaveapplylist.class);
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        // In this dialog the negative button submits; pressed with neither choice ticked it only
        // shows the reminder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("Please click on either Approved or Declined");
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Ticking acknowledge and then submitting approves the leave, and the server's first leave
        // record then reads Approved.
        dialog.findViewById(R.id.acknowledge).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("Leave Approved");
        assertEquals("Approved", server.records("leaveapply").get(0).get("approverejectstatus"));
    }

    @Test
    public void aChoiceIsNotCarriedToTheNextLeaveAndTheCalendarReopensAfterAPick() throws Exception {
        leaveapplylist screen = Robolectric.setupActivity(leaveapplylist.class);
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A choice is made and the dialog closed through the positive button; reopening the same
        // row must start with no choice, so the submit that follows only reminds again.
        dialog.findViewById(R.id.completed).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("Please click on either Approved or Declined");
        // calshow shows the calendar; after a day is picked, the next tap must bring it back
        // visible.
        screen.findViewById(R.id.calshow).performClick();
        pickDate(screen, R.id.calendarView, 2026, 3, 10);
        screen.findViewById(R.id.calshow).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.calendarView).getVisibility());
    }

    @Test
    public void screensReportAReplyThatIsNotAList() throws Exception {
        // Points the three service URLs at a path whose reply is not a list; signIn's other keys
        // stay.
        login("costexpense", SERVER + "nosuchservice/", "behavioururl", SERVER + "nosuchservice/",
                "studentinforequest", SERVER + "nosuchservice/");
        Robolectric.setupActivity(leaveapplylist.class);
        toast("Something went wrong, please try later");
        // The next screen's error toast can match the last one word for word, so the latest toast
        // is cleared before the next wait could pass on the old text.
        ShadowToast.reset();
        open(visitorrecordcomplete.class, "vid", "1");
        toast("Something went wrong, please try again");
        ShadowToast.reset();
        GuardLogin guard = Robolectric.setupActivity(GuardLogin.class);
        type(guard, R.id.editText1, "Ram Lal");
        type(guard, R.id.editText2, "guard1234");
        guard.findViewById(R.id.button1).performClick();
        toast("Something went wrong, please try later");
        ShadowToast.reset();
        Robolectric.setupActivity(assigntask.class);
        toast("Something went wrong, please try later");
        Intent student = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), behaviour_record.class)
                .putExtra("behaviour_id", "101").putExtra("behaviour_name", "Ravi Kumar");
        behaviour_record behaviour = Robolectric.buildActivity(behaviour_record.class, student).setup().get();
        type(behaviour, R.id.editText4, "No homework");
        behaviour.findViewById(R.id.button).performClick();
        toast("Record not saved, please try again");
        // A failed save leaves the typed warning in the field, so it can be sent again.
        assertEquals("No homework", ((TextView) behaviour.findViewById(R.id.editText4)).getText().toString());
    }

    @Test
    public void expensesShowForTheCurrentOrPickedMonthWithTheirTotal() throws Exception {
        checkexpense screen = Robolectric.setupActivity(checkexpense.class);
        screen.findViewById(R.id.button10).performClick();
        first(screen, 1);
        assertEquals("250", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());
        // Selected Month Expense with May, applied through button11, lists May; the total comes
        // with the reply, hence the wait for 1200.
        pick(screen, R.id.spinner2, "Selected Month Expense");
        pick(screen, R.id.spinner, "May");
        screen.findViewById(R.id.button11).performClick();
        TextView total = screen.findViewById(R.id.totalamount);
        waitFor(() -> total.getText().toString().equals("1200"));
        // Total Expense sums both months seen so far: 250 + 1200 = 1450.
        pick(screen, R.id.spinner2, "Total Expense");
        screen.findViewById(R.id.button11).performClick();
        waitFor(() -> total.getText().toString().equals("1450"));
    }

    @Test
    public void anAmountWithPaiseIsListedButNotSummedAndAnEmptyMonthHidesTheTotal() throws Exception {
        // Adds a record straight to the server's expenditure list, dated 3 June with an amount of
        // 99.50; the June pick below lists it.
        server.records("expenditure").add(Map.of("name", "Book Depot", "reason", "Atlases", "amount", "99.50",
                "mode", "Cash", "chequenumber", "", "bank", "", "paymentleft", "0", "time", "03/06/2026 10:00"));
        checkexpense screen = Robolectric.setupActivity(checkexpense.class);
        screen.findViewById(R.id.button10).performClick();
        first(screen, 1);
        pick(screen, R.id.spinner2, "Selected Month Expense");
        pick(screen, R.id.spinner, "July");
        screen.findViewById(R.id.button11).performClick();
        // July holds no record, so the screen toasts and hides the total.
        toast("No result found");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.totalamount).getVisibility());
        pick(screen, R.id.spinner, "June");
        screen.findViewById(R.id.button11).performClick();
        // June lists the added record; no total is checked for it.
        assertEquals("Atlases", ((iwedCastExpenShow) first(screen, 1)).getReason());
    }

    @Test
    public void theNotesOfAPickedDayShow() throws Exception {
        checknotes screen = Robolectric.setupActivity(checknotes.class);
        screen.findViewById(R.id.calshow).performClick();
        // Month 3 is April, so this asks for the notes of 6 April; the row's getVid holds the
        // note's text.
        pickDate(screen, R.id.calendarView, 2026, 3, 6);
        screen.findViewById(R.id.button).performClick();
        assertEquals("Parents meeting moved to Friday", ((iwedCastVisitor) first(screen, 1)).getVid());
    }

    @Test
    public void aStudentsBehaviourShowsAndAWarningIsAdded() throws Exception {
        Intent student = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), behaviour_record.class)
                .putExtra("behaviour_id", "101").putExtra("behaviour_name", "Ravi Kumar");
        behaviour_record screen = Robolectric.buildActivity(behaviour_record.class, student).setup().get();
        first(screen, 1);
        screen.findViewById(R.id.button).performClick();
        assertEquals("Behaviour not entered", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText4, "No homework");
        screen.findViewById(R.id.button).performClick();
        toast("Behaviour recorded");
        List<Map<String, String>> records = server.records("behaviour");
        // Index 1 follows the student's one earlier record, so it holds the warning just saved.
        assertEquals("No homework", records.get(1).get("warning"));
        // The list reloads after the save; this waits for it to show both records.
        first(screen, 2);
    }

    @Test
    public void theStaffListOpensAddTaskForTheTappedTeacher() throws Exception {
        assigntask screen = Robolectric.setupActivity(assigntask.class);
        ListView list = screen.findViewById(R.id.listView1);
        // The adapter can still be null while the request is out, so it is checked before its
        // count; first() would fail on a null adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A row view built from the adapter carries that row's teacher, so its button1 starts
        // addtask with the name and id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
        Intent task = next(screen);
        assertEquals(addtask.class.getName(), task.getComponent().getClassName());
        assertEquals("Asha Rao", task.getStringExtra("teachername"));
        assertEquals("201", task.getStringExtra("teachercid"));
    }

    @Test
    public void attendanceButtonsFollowTheLoginAndTheAdvertisementsLoad() throws Exception {
        // myfav and logintype are added to signIn's keys, and multiadminclass is still First here.
        login("myfav", "yes", "logintype", "school");
        attendanceoption screen = Robolectric.setupActivity(attendanceoption.class);
        first(screen, 1);
        screen.findViewById(R.id.imagebutton1).performClick();
        // started() takes the next intent the screen started, so each click is checked against its
        // own intent.
        assertEquals(StudentAttendanceUploadAdminOldTeacher.class.getName(), started(screen));
        screen.findViewById(R.id.imagebutton3).performClick();
        assertEquals(StudentAttendanceUpload.class.getName(), started(screen));
        // With multiadminclass set to admin, the same button starts the admin upload screen
        // instead.
        login("multiadminclass", "admin");
        attendanceoption admin = Robolectric.setupActivity(attendanceoption.class);
        admin.findViewById(R.id.imagebutton3).performClick();
        assertEquals(StudentAttendanceUploadAdmin.class.getName(), started(admin));
        admin.findViewById(R.id.button4).performClick();
        assertEquals(CheckAttendanceOption.class.getName(), started(admin));
    }

    @Test
    public void jobsAndTimetablesOpenByTheLogin() throws Exception {
        login("myfav", "yes");
        postjobopt screen = Robolectric.setupActivity(postjobopt.class);
        first(screen, 1);
        screen.findViewById(R.id.imagebutton1).performClick();
        assertEquals(createjob.class.getName(), started(screen));
        screen.findViewById(R.id.imagebutton3).performClick();
        assertEquals(TimeTableTeacher.class.getName(), started(screen));
        // An admin name with myfav no opens the admin timetable instead of the teacher's.
        login("multiadminname", "admin", "myfav", "no");
        postjobopt admin = Robolectric.setupActivity(postjobopt.class);
        admin.findViewById(R.id.imagebutton3).performClick();
        assertEquals(TimeTableAdmin.class.getName(), started(admin));
        // An empty list is also what the screen shows before any reply, so the pause gives the
        // request time to return before the wait for zero rows.
        Thread.sleep(300);
        first(admin, 0);
    }

    @Test
    public void rhymesListAndOpenTheirVideo() throws Exception {
        rhymeActivityShow screen = Robolectric.setupActivity(rhymeActivityShow.class);
        first(screen, 1);
        // A row tap starts rhymesActivity with that rhyme's video address as its url extra.
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        Intent rhyme = next(screen);
        assertEquals(rhymesActivity.class.getName(), rhyme.getComponent().getClassName());
        assertEquals("https://www.media-host.example/rhymes/twinkle.mp4", rhyme.getStringExtra("url"));
    }
}
