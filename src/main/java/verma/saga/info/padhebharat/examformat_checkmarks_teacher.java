/*
 * Shows a teacher the exam formats held on a server and opens the marks screen for the one they
 * tap. onCreate reads the server address and login details from shared preferences, binds a list
 * to movieList, and sends one POST through Volley if the device has a connection. The response
 * handler turns each JSON object into an iwedCastdeletethought, appends it to movieList and
 * refreshes the adapter. A tap passes that item's exam name to MarksStudentsTeacher. The progress
 * dialog is shown while the request runs and is closed by either callback or by onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

public class examformat_checkmarks_teacher extends AppCompatActivity {
    /**
     * Used as the log tag when the parsed response array is written to the debug log.
     */
    private static final String TAG = examformat_checkmarks_teacher.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterThought adapter;
    /**
     * The one list shared by the adapter, the response handler that fills it and the click
     * listener that reads from it, so list positions match adapter rows.
     */
    private List<iwedCastdeletethought> movieList = new ArrayList<iwedCastdeletethought>();
    /**
     * Stays null unless a request was sent, and is reset to null once dismissed.
     */
    private ProgressDialog pDialog;
    String url,tname,tpass,tclass,titleinfo,exam_status;
    String REGISTER_URL,session;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examformat_showall_tea);
        getSupportActionBar().setTitle("Exam Format List");
        // Any missing key reads as an empty string, and that empty value goes into the request
        // unchanged.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        // The request URL comes from the "markurl" preference, not from the url field.
        REGISTER_URL = sharedPreferences.getString("markurl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");



        listView = (ListView) findViewById(R.id.list);
        // The adapter receives this same movieList instance, so items added later appear once
        // notifyDataSetChanged is called.
        adapter = new CustomListAdapterThought(this, movieList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                    Intent i = new Intent(examformat_checkmarks_teacher.this,MarksStudentsTeacher.class);
                    // The extra holds the value parsed from the "examname" key. For example, a row
                    // built from {"examname":"Term 1"} sends "Term 1" under "marksexam".
                    i.putExtra("marksexam",movieList.get(position).getContent().toString());
                    startActivity(i);



            }
        });





        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // The null check must come first, because getActiveNetworkInfo returns null when no
        // network is active and the next two calls would then throw. Connectivity is checked only
        // once, when the activity is created.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() &&
                connManager.getActiveNetworkInfo().isConnected() ) {
            // The request is queued before the dialog exists. Volley delivers responses on the
            // main thread, which is still running onCreate, so pDialog is set before any callback
            // can reach hidePDialog.
            checkexamformat();

            // The list is emptied before any response can add rows to it.
            movieList.clear();
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        } else {
            // On this path no request is sent and pDialog stays null, so the screen stays empty.
            Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
        }



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the activity if the request has not
        // finished yet.
        hidePDialog();

    }
    private void hidePDialog() {
        // The null check lets the success callback, the error callback and onDestroy all call this
        // safely, including when no dialog was ever created.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    private void checkexamformat() {


        // The Volley POST goes to the preference-supplied URL, and the server is expected to
        // answer with a JSON array of exam-format objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        JSONArray array = null;
                        try {
                            // If the body is not a JSON array, the exception is only printed and
                            // array stays null.
                            array = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden before the null check, so it closes even when the
                        // response cannot be parsed.
                        hidePDialog();
                        // response was not a JSON array
                        if (array == null) {
                            // An unparseable response ends here with a message to the user.
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, array.toString());
                        // A valid but empty array, "[]", shows a toast and adds no rows.
                        if(array.length()==0){
                            Toast.makeText(getApplicationContext(),"No Format found",Toast.LENGTH_LONG).show();
                        }
                        else {
                            for (int i = 0; i < array.length(); i++) {

                                // Each element is parsed inside its own try. If any one getString
                                // call finds a key missing, that element is skipped and the loop
                                // goes on with the next one.
                                try {
                                    //getting json object from the array
                                    JSONObject obj = array.getJSONObject(i);
                                    //Show card data
                                    iwedCastdeletethought movie = new iwedCastdeletethought();

                                    //show card data
                                    movie.setThoughtid(obj.getString("examnameid"));
                                    // The exam name becomes the item's content, which the click
                                    // listener later passes on.
                                    movie.setContent(obj.getString("examname"));
                                    // The date field is filled from the "class" key, not from a
                                    // date.
                                    movie.setDate(obj.getString("class"));
                                    movie.setSub1(obj.getString("sub1"));
                                    movie.setSub2(obj.getString("sub2"));
                                    movie.setSub3(obj.getString("sub3"));
                                    movie.setSub4(obj.getString("sub4"));
                                    movie.setSub5(obj.getString("sub5"));
                                    movie.setSub6(obj.getString("sub6"));
                                    movie.setSub7(obj.getString("sub7"));
                                    movie.setSub8(obj.getString("sub8"));
                                    movie.setSub9(obj.getString("sub9"));
                                    movie.setSub10(obj.getString("sub10"));
                                    movie.setSub11(obj.getString("sub11"));
                                    movie.setSub12(obj.getString("sub12"));
                                    movie.setSub13(obj.getString("sub13"));
                                    movie.setSub14(obj.getString("sub14"));
                                    movie.setSub15(obj.getString("sub15"));
                                    // limitmarkN goes into subN's matching slot, so the 15
                                    // subjects and their limits line up by index.
                                    movie.setSubm1(obj.getString("limitmark1"));
                                    movie.setSubm2(obj.getString("limitmark2"));
                                    movie.setSubm3(obj.getString("limitmark3"));
                                    movie.setSubm4(obj.getString("limitmark4"));
                                    movie.setSubm5(obj.getString("limitmark5"));
                                    movie.setSubm6(obj.getString("limitmark6"));
                                    movie.setSubm7(obj.getString("limitmark7"));
                                    movie.setSubm8(obj.getString("limitmark8"));
                                    movie.setSubm9(obj.getString("limitmark9"));
                                    movie.setSubm10(obj.getString("limitmark10"));
                                    movie.setSubm11(obj.getString("limitmark11"));
                                    movie.setSubm12(obj.getString("limitmark12"));
                                    movie.setSubm13(obj.getString("limitmark13"));
                                    movie.setSubm14(obj.getString("limitmark14"));
                                    movie.setSubm15(obj.getString("limitmark15"));
                                    movie.setP2gn1(obj.getString("p2gn1"));
                                    movie.setP2gn2(obj.getString("p2gn2"));
                                    movie.setP2gn3(obj.getString("p2gn3"));
                                    movie.setP2gn4(obj.getString("p2gn4"));
                                    movie.setP3gn1(obj.getString("p3gn1"));
                                    movie.setP3gn2(obj.getString("p3gn2"));
                                    movie.setP3gn3(obj.getString("p3gn3"));
                                    movie.setP3gn4(obj.getString("p3gn4"));
                                    movie.setP3gn5(obj.getString("p3gn5"));
                                    movie.setResultout(obj.getString("resultout"));
                                    movie.setMarksgrade(obj.getString("marksgrade"));
                                    movie.setEditoption(obj.getString("editoption"));
                                    movie.setEditoptionmarks(obj.getString("editoptionmarks"));
                                    movie.setNotebook(obj.getString("notebook"));
                                    movie.setNotebook2(obj.getString("notebook2"));
                                    movie.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                                    movie.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                                    movie.setSubenricment(obj.getString("subenricment"));
                                    movie.setSubenricment2(obj.getString("subenricment2"));
                                    movie.setSubenricmentmax(obj.getString("subenricmentmax"));
                                    movie.setSubenricmentmax2(obj.getString("subenricmentmax2"));

                                    // The server key "current_exam_status" maps to examstatus, and
                                    // the exam_status field is left unset.
                                    movie.setExamstatus(obj.getString("current_exam_status"));
                                    movie.setCreatedby(obj.getString("createdby"));
                                    movie.setCreateddate(obj.getString("createddate"));




                                    // adding movie to thoughts array
                                    movieList.add(movie);

                                } catch (JSONException e) {
                                    // A failed element is only logged, and the rows already added
                                    // stay in movieList.
                                    e.printStackTrace();
                                }
                            }
                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure closes the dialog and shows a single generic
                // message, leaving the list empty.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form-encoded fields in the POST body. The teacher name,
                // password and class come from the values read in onCreate.
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("classdetail", tclass);
                // This constant selects the exam-format listing on the server. The other three
                // values identify the teacher.
                params.put("show_what", "exam_format");


                return params;
            }
        };
        // Queued on the app's shared queue. This is called only once, from onCreate, when a
        // connection exists.
        AppController.getInstance().addToRequestQueue(stringRequest);


    }
}
