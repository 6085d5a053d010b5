/*
 * Shows marks fetched for the admin account saved in preferences. onCreate reads the admin name,
 * password and class plus a student id from the "MYSP" preferences, binds an adapter over
 * movieList, looks up a button and shows a progress dialog before calling ValidateMarks.
 * ValidateMarks posts the admin fields with "modify" set to "show" to the URL saved under
 * "markurl". It parses the returned JSON array into iwedCastMarks records, one per object, and
 * refreshes the list. The button is hidden when nothing comes back and shown when the request
 * fails; both callbacks and onDestroy close the dialog through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class MarksActivityAdmin extends AppCompatActivity{

    // Log tag
    private static final String TAG = "MarksActivityAdmin";
    /**
     * Set back to null once dismissed, so hidePDialog may run from both a callback and onDestroy.
     */
    private ProgressDialog pDialog;
    /**
     * Parsed records displayed by the adapter; records are only ever appended here, in the order
     * of the server's array.
     */
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    String titleinfo;
    /**
     * Admin name, password and class come from preferences and are sent as "uploadby", "password"
     * and "staffc"; stuid is sent as "marksid".
     */
    String stupass,stuid,tname,tpass,tclass,session;
    SharedPreferences sharedPreferences;
    /**
     * Class, year and exam read from the intent extras.
     */
    String mclass,myear,mexam;
    String url;
    int count;
    /**
     * Visibility is toggled from the request callbacks: hidden for an empty result, shown on a
     * network error.
     */
    Button button;

    /**
     * The layout and the button must be set up before ValidateMarks runs, since either callback
     * may change the button's visibility.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);
        getSupportActionBar().setTitle("Marks");
        // Every read defaults to "", so a missing preference key is sent as an empty form field.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        session=sharedPreferences.getString("session","");
        listView = (ListView) findViewById(R.id.list);
        // The adapter gets movieList, which the success callback fills before calling
        // notifyDataSetChanged.
        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);
        // Kept in a field so both request callbacks can reach it.
        button=(Button)findViewById(R.id.button10);
        // Bundle.getString returns null when a key is absent; no checks are made on these values.
        Bundle bundle = getIntent().getExtras();
        mclass = bundle.getString("marksclass");
        myear = bundle.getString("marksyear");
        mexam = bundle.getString("marksexam");
        // The dialog stays up until a callback or onDestroy dismisses it.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Asynchronous: the list is still empty when onCreate returns.
        ValidateMarks();
    }

    /**
     * Dismisses the dialog if the activity ends before the response comes in.
     */
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * The null check and reset make every call after the first do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Sends a form POST to the saved marks URL; Volley delivers the callbacks on the main thread,
     * so they may update the views and movieList directly.
     */
    private void ValidateMarks() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // An unset "markurl" key yields "" as the request URL.
        String marksurl =sharedPreferences.getString("markurl","");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, marksurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Left null when the body fails to parse, which the check below relies on.
                        JSONArray responseArray = null;

                        // Throws JSONException if the body is not a JSON array, such as a JSON
                        // object or plain text; the error is printed and the array stays null.
                        try { responseArray = new JSONArray(response);
                        } catch (JSONException e) {   e.printStackTrace(); }
                        // an unparseable response is treated as no result
                        if (responseArray == null) {
                            responseArray = new JSONArray();
                        }
                     //request succeeded
                        hidePDialog();
                        // Logs the parsed array; a body that failed to parse is logged as "[]".
                        Log.d(TAG, responseArray.toString());
                        // An empty array and an unparseable body both end here.
                        if (responseArray.length() == 0) {
                            Toast.makeText(getApplicationContext(),"Result not Released/Found",Toast.LENGTH_LONG).show();
                            // GONE also frees the button's layout space, unlike INVISIBLE.
                            button.setVisibility(View.GONE);
                        } else {
                            // Each element is parsed inside its own try, so a failure skips only
                            // that element.
                            for (int i = 0; i < responseArray.length(); i++) {
                                // A JSONException anywhere in this block, for example from a
                                // missing key, discards the current record while earlier ones
                                // remain.
                                try {
                                    // Throws for an element that is not a JSON object, and that
                                    // element is then skipped.
                                    JSONObject marksObj = responseArray.getJSONObject(i);
                                    // A new record per element, so no fields leak over from the
                                    // previous one.
                                    iwedCastMarks castFeed = new iwedCastMarks();
                                        // getString throws for any absent key, so each object must
                                        // carry every key read below. Numeric values are turned
                                        // into text, so 40 becomes "40".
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
                                    // Mark keys run from 1 to 15, matching the limitmark and sub
                                    // numbering.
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
                                    // The response uses the keys "sub1" to "sub15" for what the
                                    // setters call Subject1 to Subject15.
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
                                    // "student_name" maps to setName and "class" to
                                    // setClassDetail.
                                    castFeed.setName(marksObj.getString("student_name"));
                                    castFeed.setClassDetail(marksObj.getString("class"));
                                        castFeed.setTotal(marksObj.getString("total"));
                                        castFeed.setResult(marksObj.getString("result"));
                                        // Grade keys come in the number groups 21 to 24 and 31 to
                                        // 35 and then 1 to 10; the gradename keys cover only 21 to
                                        // 24 and 31 to 35.
                                        castFeed.setGrade21(marksObj.getString("grade21"));
                                        castFeed.setGrade22(marksObj.getString("grade22"));
                                        castFeed.setGrade23(marksObj.getString("grade23"));
                                        castFeed.setGrade24(marksObj.getString("grade24"));
                                        castFeed.setGrade31(marksObj.getString("grade31"));
                                        castFeed.setGrade32(marksObj.getString("grade32"));
                                        castFeed.setGrade33(marksObj.getString("grade33"));
                                        castFeed.setGrade34(marksObj.getString("grade34"));
                                        castFeed.setGrade35(marksObj.getString("grade35"));
                                        // The response's exam name becomes the record title.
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
                                        // Personal and attendance fields are stored as received,
                                        // without parsing dates or numbers.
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
                                // Added only after every read has succeeded, so a half-filled
                                // record never appears in the list.
                                movieList.add(castFeed);

                                }  catch (JSONException e) {
                                    // A skipped record is only logged; nothing is shown to the
                                    // user.
                                    e.printStackTrace();
                                }

                            }
                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            // Called for any VolleyError, including timeouts, missing connectivity and non-success
            // HTTP status codes, and every case shows the same message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //request failed
                hidePDialog();
                // The application context keeps the toast independent of this activity's window.
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();
                // The button becomes visible only on this failure path; the success path with
                // records leaves it unchanged.
                button.setVisibility(View.VISIBLE);

            }
        }) {
            //adding parameters to send
            @Override
            protected Map<String,String> getParams(){
                // Rebuilt on each call, so it reflects the current field values; Volley
                // form-encodes it into the POST body.
                Map<String,String> params = new HashMap<String, String>();
                // The student id from preferences is sent alongside the admin credentials.
                params.put("marksid",stuid);
                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);
                // "show" here, where the student screen sends "modify" empty; "show_what" is sent
                // as an empty string.
                params.put("modify","show");
                params.put("show_what","");
                return params;
            }
        };
        // Queuing starts the request; the outcome comes back through one of the two listeners
        // above.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
