/*
 * Robolectric tests that drive the sign-in, school search, guard login, school home, visitor pass
 * and registration screens end to end against the local test server. Each test seeds preferences
 * through login with key and value pairs, often pointing a service key at a path under SERVER. It
 * then builds the activity, types into its fields and clicks its buttons. Results are checked
 * through toasts, the next started activity, stored preferences, and the records the server keeps.
 * Replies arrive asynchronously, so waitFor polls until a condition holds rather than asserting at
 * once.
 */
package verma.saga.info.padhebharat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountsTest extends ScreenTest {
    @Test
    public void aStudentLogsInAndAWrongPasswordIsRefused() throws Exception {
        // Points newstuinfo at the server's newstuinfo path, so the sign-in request from
        // Authenticate reaches the test server.
        login("newstuinfo", SERVER + "newstuinfo/");
        Authenticate screen = Robolectric.setupActivity(Authenticate.class);
        type(screen, R.id.editText1, "Ravi Kumar");
        type(screen, R.id.editText2, "wrong-pass");
        screen.findViewById(R.id.button1).performClick();
        toast("Wrong username or password");
        // The toast is reset between the two wrong attempts, so the second check proves a fresh
        // refusal toast appeared rather than the first one lingering.
        ShadowToast.reset();
        screen.findViewById(R.id.button1).performClick();
        toast("Wrong username or password");
        // After both refusals the list still holds exactly one row.
        assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        type(screen, R.id.editText2, "ravi1234");
        screen.findViewById(R.id.button1).performClick();
        // The right password moves on to FinalActivity and stores the student's name and class,
        // here First, in preferences.
        assertEquals(FinalActivity.class.getName(), started(screen));
        assertEquals("Ravi Kumar", prefs().getString("stuName", ""));
        assertEquals("First", prefs().getString("classinfo", ""));
    }

    @Test
    public void theSchoolSearchListsMatchesAndOpensTheChosenOne() throws Exception {
        BySearch screen = Robolectric.setupActivity(BySearch.class);
        type(screen, R.id.editText2, "jai");
        screen.findViewById(R.id.button1).performClick();
        // A three-letter query is refused with a toast; the search needs at least four characters,
        // and "jaipur" passes.
        assertEquals("Please enter minimum 4 characters", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText2, "jaipur");
        screen.findViewById(R.id.button1).performClick();
        ListView list = screen.findViewById(R.id.list);
        // The search reply arrives off the main thread, so the test polls until exactly one match
        // is listed.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Tapping the match opens a dialog, and it is the negative button that proceeds, passing
        // the school's image link on and storing the school as last_search_info.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = next(screen);
        assertEquals("https://www.media-host.example/media/demo-school.png", next.getStringExtra("IMAGE_LINK"));
        assertEquals("Demo Public School, Jaipur", prefs().getString("last_search_info", ""));
    }

    @Test
    public void aGuardLogsInAndIsSubscribed() throws Exception {
        // Seeds two service URLs and schoolName Demo. The school name becomes the suffix of the
        // guard-id key checked below.
        login("studentinforequest", SERVER + "studentinforequest/", "tokhit", SERVER + "tokhit/", "schoolName", "Demo");
        GuardLogin screen = Robolectric.setupActivity(GuardLogin.class);
        type(screen, R.id.editText1, "Ram Lal");
        type(screen, R.id.editText2, "guard1234");
        screen.findViewById(R.id.button1).performClick();
        assertEquals(GuardPanel.class.getName(), started(screen));
        // The guard id 401 is stored under alreadyloginguardid followed by the school name, giving
        // alreadyloginguardidDemo.
        assertEquals("401", prefs().getString("alreadyloginguardidDemo", ""));
        // The subscription is sent in the background after login, so the test waits until the
        // server has exactly one record, whose class is Guard.
        waitFor(() -> server.records("subscription").size() == 1);
        assertEquals("Guard", server.records("subscription").get(0).get("class"));
    }

    @Test
    public void theHomeShowsItsExtrasOpensItsScreensAndLogsOut() throws Exception {
        login("number", "10554", "display", "School", "markurl", SERVER + "markurl/");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), restaurant.class)
                .putExtra("imagefetch", "https://www.media-host.example/media/demo-school.png").putExtra("title", "Demo Public School")
                .putExtra("thoughtvalue", "Yes").putExtra("todaythought", "Be kind").putExtra("thoughtinfo", "Thought of the day")
                .putExtra("competitionshow", "Yes").putExtra("winnershow", "No");
        // The home reads its title, thought and section flags from the intent extras. With
        // winnershow set to No, the winner view must be GONE.
        restaurant screen = Robolectric.buildActivity(restaurant.class, home).setup().get();
        assertEquals("Demo Public School", screen.getSupportActionBar().getTitle());
        assertEquals("Be kind", ((TextView) screen.findViewById(R.id.thoughtcontent)).getText().toString());
        // The label joins the prefix "School Code : " with the stored number preference, here
        // 10554.
        assertEquals("School Code : 10554", ((TextView) screen.findViewById(R.id.schoolcode)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.winner).getVisibility());
        android.widget.ImageView banner = screen.findViewById(R.id.imageshow);
        // The banner loads from the imagefetch link asynchronously, so each poll advances the main
        // looper until the image view holds a drawable.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // Glide waits for a frame to size the view
            return banner.getDrawable() != null;
        });
        screen.findViewById(R.id.comp).performClick();
        assertEquals(compinfo.class.getName(), started(screen));
        // Logout returns to DoActivity, sets markurl to an empty string rather than removing it,
        // and sets enterschoolcode to yes.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertEquals(DoActivity.class.getName(), started(screen));
        assertEquals("", prefs().getString("markurl", null));
        assertEquals("yes", prefs().getString("enterschoolcode", ""));
    }

    @Test
    public void aVisitorsPassLoadsAndTakesTheHalfDayStudentAndPhoto() throws Exception {
        login("multiadminname", "Meera Singh", "multiadminpass", "meera1234", "number", "10554",
                "costexpense", SERVER + "costexpense/", "studentinforequest", SERVER + "studentinforequest/");
        Intent pass = new Intent(RuntimeEnvironment.getApplication(), visitorrecordcomplete.class).putExtra("vid", "1");
        visitorrecordcomplete screen = Robolectric.buildActivity(visitorrecordcomplete.class, pass).setup().get();
        TextView name = screen.findViewById(R.id.name);
        // The pass for vid 1 loads over the network; the visitor's name appearing shows that the
        // reply was applied.
        waitFor(() -> name.getText().toString().equals("Sunil Kumar"));
        pick(screen, R.id.spinner1, "First");
        ListView list = screen.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        screen.findViewById(R.id.halfdaybuttonname).performClick();
        // The record map is taken once and then polled, so the server's later writes to the same
        // map show up in the waits below.
        Map<String, String> record = server.records("gatepass").get(0);
        // Choosing class First fills the student list, and tapping its first row then the half-day
        // button stores that student's id 101 on the pass.
        waitFor(() -> "101".equals(record.get("halfdayid")));

        // The camera and storage permissions and the camera feature are granted first, so tapping
        // the photo view goes on to start the camera activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        screen.findViewById(R.id.stuimg).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A 2400 by 1600 JPEG is written to test.jpg in external storage, the file the screen
        // reads back once the camera result arrives.
        try (FileOutputStream photo = new FileOutputStream(new java.io.File(Environment.getExternalStorageDirectory(), "test.jpg"))) {
            Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        screen.findViewById(R.id.uploadimg).performClick();
        waitFor(() -> record.containsKey("studentimage"));
        byte[] sent = Base64.decode(record.get("studentimage"), Base64.DEFAULT);
        // The bytes FF D8 open every JPEG, so the upload is still a JPEG after the screen
        // re-encodes it.
        assertTrue(sent[0] == (byte) 0xFF && sent[1] == (byte) 0xD8);
        // The photo is scaled before sending: 2400 pixels wide on disk, 1200 wide in the upload,
        // half the width.
        assertEquals(1200, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        // The server then stores a link ending in visitor_student.jpg, and fetching that link must
        // return exactly the uploaded bytes.
        waitFor(() -> record.get("simage").endsWith("visitor_student.jpg"));
        try (java.io.InputStream served = new java.net.URL(record.get("simage")).openStream()) {
            assertArrayEquals(sent, served.readAllBytes());
        }
        java.net.HttpURLConnection missing = (java.net.HttpURLConnection) new java.net.URL("http://www.media-host.example/media/none.jpg").openConnection();
        // A path the media host never stored answers 404, so the served bytes above come from the
        // upload and not from any file that happens to exist.
        assertEquals(404, missing.getResponseCode());
    }

    @Test
    public void registrationChecksTheFormThenTheOtp() throws Exception {
        registeronline screen = Robolectric.setupActivity(registeronline.class);
        screen.findViewById(R.id.button).performClick();
        // An empty form is refused first with the all-fields toast; the class check and the mobile
        // check only run after that.
        assertEquals("Please enter all * fields", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText, "Kiran");
        type(screen, R.id.editText2, "Demo Public School");
        type(screen, R.id.editText3, "Vijay");
        type(screen, R.id.editText4, "secret1");
        // 98000 has only five digits. Once a class is picked, the mobile check refuses it, which
        // shows the order of checks: fields, then class, then number.
        type(screen, R.id.editText5, "98000");
        screen.findViewById(R.id.button).performClick();
        assertEquals("Please select your class", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.spinner1, "Sixth");
        screen.findViewById(R.id.button).performClick();
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText5, "9811111111");
        screen.findViewById(R.id.button).performClick();
        // A valid form sends an OTP, and the server's registration record holds the code it
        // issued.
        toast("OTP sent to 9811111111");
        Map<String, String> record = server.records("registration").get(0);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) first.findViewById(R.id.otp)).setText("0");
        // The wrong code 0 makes the screen show a new dialog instead of reusing the first one,
        // hence the wait and the assertNotSame check.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        ((EditText) again.findViewById(R.id.otp)).setText(record.get("otp"));
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Yes", record.get("verified"));
    }
}
