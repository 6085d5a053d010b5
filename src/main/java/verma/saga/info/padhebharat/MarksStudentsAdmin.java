/*
 * Shows an admin the marks for one class, section, year and exam, and can ask the server to send
 * those marks on. onCreate reads the login values from the "MYSP" preferences and the filter
 * values from the intent extras. It then shows a progress dialog and calls ValidateMarks, which
 * posts to the "markurl" address and turns each JSON array element into an iwedCastMarks added to
 * movieList, the list behind the ListView. Tapping the sendnumber view checks the network and
 * calls SendMarks, which posts the same filter with show_what set to "sendmarks" and toasts each
 * returned "result". Both requests read the fields set in onCreate from getParams, and both share
 * the pDialog field, which each callback clears through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class MarksStudentsAdmin extends AppCompatActivity {
   /**
    * Tag for the Log.d call that prints the parsed response array in both response listeners.
    */
   private static final String TAG = MarksStudentsAdmin.class.getSimpleName();
    /**
     * One field shared by the initial load and every send; each send puts a new dialog here, and
     * hidePDialog dismisses whatever it holds at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * The adapter is built on this list object, so the iwedCastMarks entries that ValidateMarks
     * appends appear in the ListView once notifyDataSetChanged runs; nothing in this class removes
     * entries.
     */
    private List<iwedCastMarks>movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;

    /**
     * tname, tpass and tclass come from shared preferences and are sent as uploadby, password and
     * staffc in both requests.
     */
    String stuid,tname,tpass,tclass;
    String titleinfo;
    SharedPreferences sharedPreferences;
    String url,session;
    TextView textView;
    /**
     * Sent as classdetail, examdesc, session and section_value, in both the load request and the
     * send request.
     */
    String mclass,mexam,myear,section_value; //values get from previous screen

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marks);
        getSupportActionBar().setTitle("Students Marks");

        // Every key read from "MYSP" defaults to an empty string, so a missing login value is sent
        // as "" rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");

        stuid=sharedPreferences.getString("multistuId","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        session=sharedPreferences.getString("session","");

        listView = (ListView) findViewById(R.id.list);
        // The adapter gets the same movieList instance, which later code appends to, rather than a
        // copy.
        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);

        textView=(TextView)findViewById(R.id.sendnumber);

        // The extras are read under the keys marksclass, section_value, marksyear and marksexam; a
        // key that was not put in the intent gives null here.
        Bundle bundle = getIntent().getExtras();

        mclass=bundle.getString("marksclass");
        section_value=bundle.getString("section_value");
        myear=bundle.getString("marksyear");
        mexam=bundle.getString("marksexam");

        // Shown before the load starts; the load's success and error listeners both dismiss it
        // through hidePDialog.
        pDialog = new ProgressDialog(MarksStudentsAdmin.this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Sends only when a network is active, available and connected; otherwise it only shows a
        // toast and makes no request.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                // The null check must come first, because the next two conditions call methods on
                // the same getActiveNetworkInfo result.
                if ((connectivityManager.getActiveNetworkInfo() != null)
                        && (connectivityManager.getActiveNetworkInfo().isAvailable())
                        && (connectivityManager.getActiveNetworkInfo().isConnected())) {

                    // Assigned to the shared field so that SendMarks's callbacks dismiss this
                    // dialog when the reply or error arrives.
                    pDialog = new ProgressDialog(MarksStudentsAdmin.this);
                    pDialog.setMessage("sending...pls wait");
                    pDialog.show();
                    SendMarks();

                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // Runs after the fields above are filled, because getParams reads them when Volley builds
        // the request body.
        ValidateMarks();

    }
    @Override
    public void onDestroy( ) {
        super.onDestroy();
        // Dismisses a dialog still showing if the activity is destroyed before a request callback
        // has cleared it.
        hidePDialog();
    }
    /**
     * Setting the field to null makes a second call do nothing, so onDestroy and the callbacks can
     * each call this without a double dismiss.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void ValidateMarks(){
        sharedPreferences=getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        // Both requests post to this same stored address; the server is told which action to take
        // only by the show_what parameter.
        String url=sharedPreferences.getString("markurl","");

        StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // If the reply is not a JSON array, the parse fails and jsonArray stays null; the
                // dialog is still hidden before the early return and its toast, so it never stays on screen.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();

                // response was not a JSON array
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d(TAG, jsonArray.toString());

                // An empty array only gives a toast and leaves the list unchanged.
                if(jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(), "Marks not uploaded yet",
                            Toast.LENGTH_LONG).show();

                } else {
                // Each element maps to one iwedCastMarks. getString throws JSONException for any
                // missing key, and the catch sits inside the loop, so only that element is
                // skipped. For example, if element 1 of three lacks "grade35", elements 0 and 2
                // are still added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        iwedCastMarks m = new iwedCastMarks();
                        m.setLimitmark1(obj.getString("limitmark1"));
                        m.setLimitmark2(obj.getString("limitmark2"));
                        m.setLimitmark3(obj.getString("limitmark3"));
                        m.setLimitmark4( obj.getString("limitmark4"));
                        m.setLimitmark5(obj.getString("limitmark5"));
                        m.setLimitmark6(obj.getString("limitmark6"));
                        m.setLimitmark7(obj.getString("limitmark7"));
                        m.setLimitmark8(obj.getString("limitmark8"));
                        m.setLimitmark9(obj.getString("limitmark9"));
                        m.setLimitmark10(obj.getString("limitmark10"));

                        m.setLimitmark11(obj.getString("limitmark11"));
                        m.setLimitmark12(obj.getString("limitmark12"));
                        m.setLimitmark13(obj.getString("limitmark13"));
                        m.setLimitmark14( obj.getString("limitmark14"));
                        m.setLimitmark15(obj.getString("limitmark15"));

                        m.setMarks1(obj.getString("marks1"));
                        m.setMarks2(obj.getString("marks2"));
                        m.setMarks3(obj.getString("marks3"));
                        m.setMarks4( obj.getString("marks4"));
                        m.setMarks5(obj.getString("marks5"));
                        m.setMarks6(obj.getString("marks6"));
                        m.setMarks7(obj.getString("marks7"));
                        m.setMarks8(obj.getString("marks8"));
                        m.setMarks9(obj.getString("marks9"));
                        m.setMarks10(obj.getString("marks10"));

                        m.setMarks11(obj.getString("marks11"));
                        m.setMarks12(obj.getString("marks12"));
                        m.setMarks13(obj.getString("marks13"));
                        m.setMarks14( obj.getString("marks14"));
                        m.setMarks15(obj.getString("marks15"));

                        m.setSubject1(obj.getString("sub1"));
                        m.setSubject2(obj.getString("sub2"));
                        m.setSubject3(obj.getString("sub3"));
                        m.setSubject4( obj.getString("sub4"));
                        m.setSubject5(obj.getString("sub5"));
                        m.setSubject6(obj.getString("sub6"));
                        m.setSubject7(obj.getString("sub7"));
                        m.setSubject8(obj.getString("sub8"));
                        m.setSubject9(obj.getString("sub9"));
                        m.setSubject10(obj.getString("sub10"));

                        m.setSubject11(obj.getString("sub11"));
                        m.setSubject12(obj.getString("sub12"));
                        m.setSubject13(obj.getString("sub13"));
                        m.setSubject14(obj.getString("sub14"));
                        m.setSubject15(obj.getString("sub15"));

                        m.setName(obj.getString("student_name"));
                        m.setClassDetail(obj.getString("class"));

                        m.setTotal(obj.getString("total"));
                        m.setResult(obj.getString("result"));

                        m.setGrade21(obj.getString("grade21"));
                        m.setGrade22(obj.getString("grade22"));
                        m.setGrade23(obj.getString("grade23"));
                        m.setGrade24(obj.getString("grade24"));

                        m.setGrade31(obj.getString("grade31"));
                        m.setGrade32(obj.getString("grade32"));
                        m.setGrade33(obj.getString("grade33"));
                        m.setGrade34(obj.getString("grade34"));
                        m.setGrade35(obj.getString("grade35"));

                        m.setTitle(obj.getString("examname"));

                        m.setGrade1(obj.getString("grade1"));
                        m.setGrade2(obj.getString("grade2"));
                        m.setGrade3(obj.getString("grade3"));
                        m.setGrade4(obj.getString("grade4"));
                        m.setGrade5(obj.getString("grade5"));
                        m.setGrade6(obj.getString("grade6"));
                        m.setGrade7(obj.getString("grade7"));
                        m.setGrade8(obj.getString("grade8"));
                        m.setGrade9(obj.getString("grade9"));
                        m.setGrade10(obj.getString("grade10"));

                        m.setGradeName21(obj.getString("gradename21"));
                        m.setGradeName22(obj.getString("gradename22"));
                        m.setGradeName23(obj.getString("gradename23"));
                        m.setGradeName24(obj.getString("gradename24"));

                        m.setGradeName31(obj.getString("gradename31"));
                        m.setGradeName32(obj.getString("gradename32"));
                        m.setGradeName33(obj.getString("gradename33"));
                        m.setGradeName34(obj.getString("gradename34"));
                        m.setGradeName35(obj.getString("gradename35"));

                        m.setNotebook(obj.getString("notebook"));
                        m.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                        m.setNotebook2(obj.getString("notebook2"));
                        m.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));

                        m.setSubenricment(obj.getString("subenricment"));
                        m.setSubenricmentmax(obj.getString("subenricmentmax"));
                        m.setSubenricment2(obj.getString("subenricment2"));
                        m.setSubenricmentmax2(obj.getString("subenricmentmax2"));

                        m.setDateOfBirth(obj.getString("dateofbirth"));
                        m.setMessage(obj.getString("message"));

                        m.setHeight(obj.getString("height"));
                        m.setWeight(obj.getString("weight"));
                        m.setSchoolhouse(obj.getString("schoolhouse"));

                        m.setEnrollment_number(obj.getString("enrollment_number"));

                        m.setFathername(obj.getString("fathername"));
                        m.setMothername(obj.getString("mothername"));

                        m.setRollno(obj.getString("rollno"));
                        m.setContactno(obj.getString("contactno"));

                        m.setAttendance(obj.getString("attendance"));
                        m.setTotalattendance(obj.getString("totalattendance"));

                        movieList.add(m);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Called once after the loop, so the ListView redraws a single time with every
                // element that was added.
                adapter.notifyDataSetChanged();
                }

            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, whether a timeout, a server error or no connection, clears the
                // dialog and shows the same connection message.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection",
                        Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify","show");
                params.put("show_what", "");
                params.put("session",myear);
                params.put("classdetail",mclass);
                params.put("section_value",section_value);
                params.put("examdesc", mexam);

                return params;
            }
        };
        // Queued on the app's one shared request queue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void SendMarks(){
        sharedPreferences=getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("markurl","");

        StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsed the same way as in ValidateMarks: a reply that is not a JSON array is
                // logged and reported in a toast, after the dialog is hidden.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();

                // response was not a JSON array
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d(TAG, jsonArray.toString());

                // There is no else here; with an empty array the loop below runs zero times, so
                // only this toast appears.
                if(jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(), "No Record Found",
                            Toast.LENGTH_LONG).show();

                }
                // Each element's "result" string gets its own long toast, so a reply with three
                // elements shows three messages one after another.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String data=obj.getString("result");
                        Toast.makeText(getApplicationContext(), ""+data,
                                Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection",
                        Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify","show");
                params.put("show_what", "sendmarks");
                params.put("classdetail",mclass);
                params.put("session",myear);
                params.put("section_value",section_value);
                params.put("examdesc", mexam);

                return params;
            }
        };
        // As in ValidateMarks, each send goes on the app's shared request queue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
