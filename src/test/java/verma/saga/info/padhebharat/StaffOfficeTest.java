package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class StaffOfficeTest extends ScreenTest {

    @Before
    public void signIn() {
        login("costexpense", AccountsTest.SERVER + "costexpense/", "behavioururl", AccountsTest.SERVER + "behavioururl/",
                "studentinforequest", AccountsTest.SERVER + "studentinforequest/", "multiadminname", "Asha Rao",
                "multiadminpass", "asha1234", "multiadminclass", "First", "multiadminstaffid", "201",
                "schoolName", "Demo", "title", "Demo", "currentmonth", "04", "session", "2026-2027");
    }

    @Test
    public void aTeacherAppliesForLeaveWithAReasonAndSeesTheirLeaves() throws Exception {
        leaveapply screen = Robolectric.setupActivity(leaveapply.class);
        MarksTest.first(screen, 1);
        screen.findViewById(R.id.button).performClick();
        assertEquals("Please enter reason for leave", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.fromdate)).setText("20/04/2026");
        ((TextView) screen.findViewById(R.id.todate)).setText("21/04/2026");
        LearningContentTest.pick(screen, R.id.spinner2, "First Half");
        AccountsTest.type(screen, R.id.editText1, "Doctor's visit");
        screen.findViewById(R.id.button).performClick();
        AccountsTest.toast("Leave applied from 20/04/2026 to 21/04/2026");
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
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AccountsTest.toast("Please click on either Approved or Declined");
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.acknowledge).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AccountsTest.toast("Leave Approved");
        assertEquals("Approved", server.records("leaveapply").get(0).get("approverejectstatus"));
    }

    @Test
    public void expensesShowForTheCurrentOrPickedMonthWithTheirTotal() throws Exception {
        checkexpense screen = Robolectric.setupActivity(checkexpense.class);
        screen.findViewById(R.id.button10).performClick();
        MarksTest.first(screen, 1);
        assertEquals("250", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());
        LearningContentTest.pick(screen, R.id.spinner2, "Selected Month Expense");
        LearningContentTest.pick(screen, R.id.spinner, "May");
        screen.findViewById(R.id.button11).performClick();
        TextView total = screen.findViewById(R.id.totalamount);
        waitFor(() -> total.getText().toString().equals("1200"));
        LearningContentTest.pick(screen, R.id.spinner2, "Total Expense");
        screen.findViewById(R.id.button11).performClick();
        waitFor(() -> total.getText().toString().equals("1450"));
    }

    @Test
    public void theNotesOfAPickedDayShow() throws Exception {
        checknotes screen = Robolectric.setupActivity(checknotes.class);
        screen.findViewById(R.id.calshow).performClick();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        tap.onSelectedDayChange(calendar, 2026, 3, 6);
        screen.findViewById(R.id.button).performClick();
        assertEquals("Parents meeting moved to Friday", ((iwedCastVisitor) MarksTest.first(screen, 1)).getVid());
    }

    @Test
    public void aStudentsBehaviourShowsAndAWarningIsAdded() throws Exception {
        Intent student = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), behaviour_record.class)
                .putExtra("behaviour_id", "101").putExtra("behaviour_name", "Ravi Kumar");
        behaviour_record screen = Robolectric.buildActivity(behaviour_record.class, student).setup().get();
        MarksTest.first(screen, 1);
        screen.findViewById(R.id.button).performClick();
        assertEquals("Behaviour not entered", ShadowToast.getTextOfLatestToast());
        AccountsTest.type(screen, R.id.editText4, "No homework");
        screen.findViewById(R.id.button).performClick();
        AccountsTest.toast("Behaviour recorded");
        List<Map<String, String>> records = server.records("behaviour");
        assertEquals("No homework", records.get(1).get("warning"));
        MarksTest.first(screen, 2);
    }

    @Test
    public void theStaffListOpensAddTaskForTheTappedTeacher() throws Exception {
        assigntask screen = Robolectric.setupActivity(assigntask.class);
        ListView list = screen.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
        Intent task = AccountsTest.next(screen);
        assertEquals(addtask.class.getName(), task.getComponent().getClassName());
        assertEquals("Asha Rao", task.getStringExtra("teachername"));
        assertEquals("201", task.getStringExtra("teachercid"));
    }

    @Test
    public void attendanceButtonsFollowTheLoginAndTheAdvertisementsLoad() throws Exception {
        login("myfav", "yes", "logintype", "school");
        attendanceoption screen = Robolectric.setupActivity(attendanceoption.class);
        MarksTest.first(screen, 1);
        screen.findViewById(R.id.imagebutton1).performClick();
        assertEquals(StudentAttendanceUploadAdminOldTeacher.class.getName(), AccountsTest.started(screen));
        screen.findViewById(R.id.imagebutton3).performClick();
        assertEquals(StudentAttendanceUpload.class.getName(), AccountsTest.started(screen));
        login("multiadminclass", "admin");
        attendanceoption admin = Robolectric.setupActivity(attendanceoption.class);
        admin.findViewById(R.id.imagebutton3).performClick();
        assertEquals(StudentAttendanceUploadAdmin.class.getName(), AccountsTest.started(admin));
        admin.findViewById(R.id.button4).performClick();
        assertEquals(CheckAttendanceOption.class.getName(), AccountsTest.started(admin));
    }

    @Test
    public void jobsAndTimetablesOpenByTheLogin() throws Exception {
        login("myfav", "yes");
        postjobopt screen = Robolectric.setupActivity(postjobopt.class);
        MarksTest.first(screen, 1);
        screen.findViewById(R.id.imagebutton1).performClick();
        assertEquals(createjob.class.getName(), AccountsTest.started(screen));
        screen.findViewById(R.id.imagebutton3).performClick();
        assertEquals(TimeTableTeacher.class.getName(), AccountsTest.started(screen));
        login("multiadminname", "admin", "myfav", "no");
        postjobopt admin = Robolectric.setupActivity(postjobopt.class);
        admin.findViewById(R.id.imagebutton3).performClick();
        assertEquals(TimeTableAdmin.class.getName(), AccountsTest.started(admin));
        Thread.sleep(300);
        MarksTest.first(admin, 0);
    }

    @Test
    public void rhymesListAndOpenTheirVideo() throws Exception {
        rhymeActivityShow screen = Robolectric.setupActivity(rhymeActivityShow.class);
        MarksTest.first(screen, 1);
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        Intent rhyme = AccountsTest.next(screen);
        assertEquals(rhymesActivity.class.getName(), rhyme.getComponent().getClassName());
        assertEquals("https://www.media-host.example/rhymes/twinkle.mp4", rhyme.getStringExtra("url"));
    }
}
