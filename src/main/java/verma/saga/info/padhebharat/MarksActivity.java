/*
 * Shows one student's exam marks as a list. onCreate reads the school name and student credentials
 * saved in the "MYSP" preferences and takes class, year and exam from the launching intent's
 * extras. It then binds an adapter over movieList, opens a progress dialog and calls
 * ValidateMarks. ValidateMarks posts those values as form fields to the URL saved under "markurl".
 * The Volley success callback turns each JSON object of the returned array into an iwedCastMarks
 * record, appends it to movieList and refreshes the adapter; both callbacks, and onDestroy, close
 * the dialog through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarksActivity extends AppCompatActivity{

    // Log tag
    private static final String TAG = "MarksActivity";
    /**
     * Set back to null once dismissed; hidePDialog depends on that so it can be called more than
     * once without error.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the parsed records shown by the adapter; this class only ever appends to it, in the
     * order the server's array lists them.
     */
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    String titleinfo;
    /**
     * Student id and password read from preferences, sent as the "marksid" and "password" form
     * fields.
     */
    String stuid,stupass;
    SharedPreferences sharedPreferences;
    /**
     * Class, year and exam taken from the intent extras, sent as "classdetail", "year" and
     * "examdesc".
     */
    String mclass,myear,mexam;

    /**
     * The adapter is attached before the request is queued, so the response callback always has a
     * list to refresh; the dialog is shown just before ValidateMarks so it covers the whole wait.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_stu);
        getSupportActionBar().setTitle("Marks");
        // Every read uses "" as its default, so a missing preference key reaches the request as an
        // empty string rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        stupass=sharedPreferences.getString("multistuPass","");

        listView = (ListView) findViewById(R.id.list);
        // The adapter is given movieList itself, which the response callback later fills before
        // calling notifyDataSetChanged.
        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);

        // Bundle.getString returns null for an absent key; the three values are passed straight on
        // to getParams without checks.
        Bundle bundle = getIntent().getExtras();
        mclass = bundle.getString("marksclass");
        myear = bundle.getString("marksyear");
        mexam = bundle.getString("marksexam");

        // The dialog stays up until the success or error callback calls hidePDialog, or until the
        // activity is destroyed.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // The request runs asynchronously: onCreate returns at once, and the list fills only when
        // the response arrives.
        ValidateMarks();
    }
    /**
     * Closes the dialog if the activity goes away before either request callback has run.
     */
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Safe to call repeatedly: the null check plus resetting the field make every call after the
     * first a no-op.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds a form POST to the saved marks URL and queues it; Volley runs the listener callbacks
     * on the main thread, so they may touch the views and movieList directly.
     */
    private void ValidateMarks() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Read fresh on each call; an unset key yields "" as the URL.
        String marksurl=sharedPreferences.getString("markurl","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, marksurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stays null when parsing fails, which is how the next check spots a body
                        // that is not a JSON array.
                        JSONArray responseArray = null;
                        // new JSONArray throws JSONException for any body that is not a JSON
                        // array, for example a JSON object or plain text; the trace is printed and
                        // parsing stops.
                        try { responseArray = new JSONArray(response);
                        } catch (JSONException e) {   e.printStackTrace(); }
                        // an unparseable response is treated as no result
                        if (responseArray == null) {
                            responseArray = new JSONArray();
                        }
                        //request succeeded here..
                        hidePDialog();
                        // Logs the whole array, so an unparseable body shows up as "[]".
                        Log.d(TAG, responseArray.toString());
                        // Both an empty array and an unparseable body take this branch; only the
                        // toast appears and the adapter is not refreshed.
                        if (responseArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
                        } else {
                            // Each element is handled on its own, so one bad element does not stop
                            // the rest.
                            for (int i = 0; i < responseArray.length(); i++) {
                                // Any JSONException in this block, such as a key missing from this
                                // object, drops only the current record; records added earlier
                                // stay in movieList.
                                try {
                                    // getJSONObject throws if the element is not an object, for
                                    // example a bare string, and that element is then skipped.
                                    JSONObject marksObj = responseArray.getJSONObject(i);
                                    // A fresh record per element, so no values carry over from the
                                    // previous element.
                                    iwedCastMarks castFeed = new iwedCastMarks();
                                    // getString throws when a key is absent, so every key read
                                    // below must be present for the record to be kept. Numbers are
                                    // coerced to text, so 45 arrives as "45".
                                    castFeed.setLimitmark1(marksObj.getString("limitmark1"));
                                    castFeed.setLimitmark2(marksObj.getString("limitmark2"));
                                    castFeed.setLimitmark3(marksObj.getString("limitmark3"));
                                    castFeed.setLimitmark4(marksObj.getString("limitmark4"));
                                    castFeed.setLimitmark5(marksObj.getString("limitmark5"));
                                    castFeed.setLimitmark6(marksObj.getString("limitmark6"));
                                    castFeed.setLimitmark7(marksObj.getString("limitmark7"));
                                    castFeed.setLimitmark8(marksObj.getString("limitmark8"));
                                    castFeed.setLimitmark9(marksObj.getString("limitmark9"));
                                    castFeed.setLimitmark10(marksObj.getString("limitmark10"));
                                    castFeed.setLimitmark11(marksObj.getString("limitmark11"));
                                    castFeed.setLimitmark12(marksObj.getString("limitmark12"));
                                    castFeed.setLimitmark13(marksObj.getString("limitmark13"));
                                    castFeed.setLimitmark14(marksObj.getString("limitmark14"));
                                    castFeed.setLimitmark15(marksObj.getString("limitmark15"));
                                    // Mark keys run from 1 to 15, the same numbering as the
                                    // limitmark and sub keys.
                                    castFeed.setMarks1(marksObj.getString("marks1"));
                                    castFeed.setMarks2(marksObj.getString("marks2"));
                                    castFeed.setMarks3(marksObj.getString("marks3"));
                                    castFeed.setMarks4(marksObj.getString("marks4"));
                                    castFeed.setMarks5(marksObj.getString("marks5"));
                                    castFeed.setMarks6(marksObj.getString("marks6"));
                                    castFeed.setMarks7(marksObj.getString("marks7"));
                                    castFeed.setMarks8(marksObj.getString("marks8"));
                                    castFeed.setMarks9(marksObj.getString("marks9"));
                                    castFeed.setMarks10(marksObj.getString("marks10"));
                                    castFeed.setMarks11(marksObj.getString("marks11"));
                                    castFeed.setMarks12(marksObj.getString("marks12"));
                                    castFeed.setMarks13(marksObj.getString("marks13"));
                                    castFeed.setMarks14(marksObj.getString("marks14"));
                                    castFeed.setMarks15(marksObj.getString("marks15"));
                                    // The JSON keys are "sub1" to "sub15", while the setters are
                                    // named Subject1 to Subject15.
                                    castFeed.setSubject1(marksObj.getString("sub1"));
                                    castFeed.setSubject2(marksObj.getString("sub2"));
                                    castFeed.setSubject3(marksObj.getString("sub3"));
                                    castFeed.setSubject4(marksObj.getString("sub4"));
                                    castFeed.setSubject5(marksObj.getString("sub5"));
                                    castFeed.setSubject6(marksObj.getString("sub6"));
                                    castFeed.setSubject7(marksObj.getString("sub7"));
                                    castFeed.setSubject8(marksObj.getString("sub8"));
                                    castFeed.setSubject9(marksObj.getString("sub9"));
                                    castFeed.setSubject10(marksObj.getString("sub10"));
                                    castFeed.setSubject11(marksObj.getString("sub11"));
                                    castFeed.setSubject12(marksObj.getString("sub12"));
                                    castFeed.setSubject13(marksObj.getString("sub13"));
                                    castFeed.setSubject14(marksObj.getString("sub14"));
                                    castFeed.setSubject15(marksObj.getString("sub15"));
                                    // "student_name" feeds setName and "class" feeds
                                    // setClassDetail; the key names differ from the setter names.
                                    castFeed.setName(marksObj.getString("student_name"));
                                    castFeed.setClassDetail(marksObj.getString("class"));
                                    castFeed.setTotal(marksObj.getString("total"));
                                    castFeed.setResult(marksObj.getString("result"));
                                    // Grade keys use the numbers 21 to 24 and 31 to 35 here and 1
                                    // to 10 further down; the gradename keys below repeat only 21
                                    // to 24 and 31 to 35.
                                    castFeed.setGrade21(marksObj.getString("grade21"));
                                    castFeed.setGrade22(marksObj.getString("grade22"));
                                    castFeed.setGrade23(marksObj.getString("grade23"));
                                    castFeed.setGrade24(marksObj.getString("grade24"));
                                    castFeed.setGrade31(marksObj.getString("grade31"));
                                    castFeed.setGrade32(marksObj.getString("grade32"));
                                    castFeed.setGrade33(marksObj.getString("grade33"));
                                    castFeed.setGrade34(marksObj.getString("grade34"));
                                    castFeed.setGrade35(marksObj.getString("grade35"));
                                    // The exam name from the response goes into the record's
                                    // title.
                                    castFeed.setTitle(marksObj.getString("examname"));
                                    castFeed.setGrade1(marksObj.getString("grade1"));
                                    castFeed.setGrade2(marksObj.getString("grade2"));
                                    castFeed.setGrade3(marksObj.getString("grade3"));
                                    castFeed.setGrade4(marksObj.getString("grade4"));
                                    castFeed.setGrade5(marksObj.getString("grade5"));
                                    castFeed.setGrade6(marksObj.getString("grade6"));
                                    castFeed.setGrade7(marksObj.getString("grade7"));
                                    castFeed.setGrade8(marksObj.getString("grade8"));
                                    castFeed.setGrade9(marksObj.getString("grade9"));
                                    castFeed.setGrade10(marksObj.getString("grade10"));
                                    castFeed.setGradeName21(marksObj.getString("gradename21"));
                                    castFeed.setGradeName22(marksObj.getString("gradename22"));
                                    castFeed.setGradeName23(marksObj.getString("gradename23"));
                                    castFeed.setGradeName24(marksObj.getString("gradename24"));
                                    castFeed.setGradeName31(marksObj.getString("gradename31"));
                                    castFeed.setGradeName32(marksObj.getString("gradename32"));
                                    castFeed.setGradeName33(marksObj.getString("gradename33"));
                                    castFeed.setGradeName34(marksObj.getString("gradename34"));
                                    castFeed.setGradeName35(marksObj.getString("gradename35"));
                                    castFeed.setNotebook(marksObj.getString("notebook"));
                                    castFeed.setNotebookmaxmarks(marksObj.getString("notebookmaxmarks"));
                                    castFeed.setNotebook2(marksObj.getString("notebook2"));
                                    castFeed.setNotebookmaxmarks2(marksObj.getString("notebookmaxmarks2"));
                                    castFeed.setSubenricment(marksObj.getString("subenricment"));
                                    castFeed.setSubenricmentmax(marksObj.getString("subenricmentmax"));
                                    castFeed.setSubenricment2(marksObj.getString("subenricment2"));
                                    castFeed.setSubenricmentmax2(marksObj.getString("subenricmentmax2"));
                                    // Personal and attendance details are copied as raw strings,
                                    // with no parsing of dates or numbers.
                                    castFeed.setDateOfBirth(marksObj.getString("dateofbirth"));
                                    castFeed.setMessage(marksObj.getString("message"));
                                    castFeed.setHeight(marksObj.getString("height"));
                                    castFeed.setWeight(marksObj.getString("weight"));
                                    castFeed.setSchoolhouse(marksObj.getString("schoolhouse"));
                                    castFeed.setEnrollment_number(marksObj.getString("enrollment_number"));
                                    castFeed.setFathername(marksObj.getString("fathername"));
                                    castFeed.setMothername(marksObj.getString("mothername"));
                                    castFeed.setRollno(marksObj.getString("rollno"));
                                    castFeed.setContactno(marksObj.getString("contactno"));
                                    castFeed.setAttendance(marksObj.getString("attendance"));
                                    castFeed.setTotalattendance(marksObj.getString("totalattendance"));
                                    // Appended only after every field has been read, so a record
                                    // that failed partway never enters the list.
                                    movieList.add(castFeed);

                                }  catch (JSONException e) {
                                    // A skipped record is only printed to the log; the user sees
                                    // no message for it.
                                    e.printStackTrace();
                                }

                            }
                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();
                        }
                         }
                }, new Response.ErrorListener() {
            // Runs for any VolleyError, including no connection, timeouts and non-success HTTP
            // status codes, and all of them show the same connection message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //request failed
                hidePDialog();
                // Uses the application context so the toast does not depend on this activity still
                // being shown.
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();

            }
        }) {
            // Volley calls this while building the POST body and form-encodes the returned map.
            @Override
            protected Map<String,String> getParams(){
                // The map is built anew on each call, so it always reflects the current field
                // values.
                Map<String,String> params = new HashMap<String, String>();
                params.put("marksid",stuid);
                params.put("password",stupass);
                // "modify" is sent empty and "studentc" fixed to "Student"; the admin screen sends
                // "show" for "modify" instead.
                params.put("modify","");
                params.put("studentc","Student");
                // Null extras from onCreate are put into the map unchanged.
                params.put("year",myear);
                params.put("examdesc",mexam);
                params.put("classdetail",mclass);
                return params;
            }
        };
        // Adding the request starts it; the result arrives later through one of the two listeners.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
