/*
 * Lists the exam formats that a server returns for a class stored on the device, and opens one of
 * them in one of two screens. onCreate reads the server address and the stored name, password,
 * class and section from the "MYSP" preferences. It then wires a list and a two-entry mode spinner
 * and, when a network is connected, posts a request. The JSON array reply is turned row by row
 * into iwedCastdeletethought objects in movieList. The spinner decides which click listener the
 * list carries: "Student-Wise" opens markslistteacher, any other entry opens webview_exam, and
 * both copy every field of the tapped row into the Intent, while a progress dialog covers the
 * wait.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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

/**
 * All state lives in the fields below and is written only in onCreate and in the request
 * callbacks, both of which run on the main thread.
 */
public class examformat_showall_teacher extends AppCompatActivity {

    /**
     * Created only when a request is actually sent; it stays null when offline, and hidePDialog
     * tolerates that.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Draws the rows of movieList; it is told to redraw by notifyDataSetChanged once the reply has
     * been parsed.
     */
    private CustomListAdapterMarksList adapter;
    /**
     * Rows shared by the adapter and both click listeners; a click position indexes straight into
     * this list, so it must hold the same rows in the same order that the adapter shows.
     */
    private List<iwedCastdeletethought> movieList = new ArrayList<iwedCastdeletethought>();
    /**
     * Read from preferences in onCreate; tname, tpass and tclass are posted with the request,
     * while tsection is only passed on in the Subject-Wise Intent.
     */
    String tname, tpass, tclass, tsection;
    String titleinfo;
    /**
     * Endpoint for the POST, read from the "markurl" preference.
     */
    String REGISTER_URL;
    Spinner spinner;
    private ListView listView;
    /**
     * Holds the text of the current spinner entry; it starts equal to spinnerdetail[0], the entry
     * the spinner shows first, and is replaced on every selection.
     */
    String uploadmarkswise="Student-Wise";
    /**
     * Spinner entries in display order; onItemSelected compares the chosen text against the first
     * one, so renaming it here means changing that comparison too.
     */
    String[] spinnerdetail = {"Student-Wise","Subject-Wise"};

    /**
     * Log tag used when printing the parsed reply.
     */
    private static final String TAG = examformat_showall_teacher.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the spinner1 and list views that are looked up below.
        setContentView(R.layout.examformat_showall_tea);

        getSupportActionBar().setTitle("Exam Format List");
        // Every setting below comes from this one private preferences file, keyed by name; a
        // missing key yields the given default of an empty string, never null.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");

        REGISTER_URL=sharedPreferences.getString("markurl", "");
        // The name and password are later sent as the uploadby and password parameters, and the
        // class as classdetail.
        tname= sharedPreferences.getString("multiadminname", "");
        tpass=sharedPreferences.getString("multiadminpass", "");
        tclass=sharedPreferences.getString("multiadminclass", "");
        tsection=sharedPreferences.getString("multiadminsec", "");

        spinner = (Spinner) findViewById(R.id.spinner1);
        listView = (ListView) findViewById(R.id.list);
        // The adapter gets the list before any data arrives, so it starts empty and fills when the
        // reply is parsed.
        adapter = new CustomListAdapterMarksList(this,movieList);
        listView.setAdapter(adapter);


        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        // Each selection replaces the list's single click listener, so the target screen depends
        // on the spinner value at the moment of the tap, not at load time; until a selection is
        // reported, the list has no click listener at all.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text, not the position, decides which branch runs below.
                uploadmarkswise = parent.getItemAtPosition(position).toString();
                // Case-insensitive match on the first entry; every other value, which with the
                // current entries means only "Subject-Wise", falls into the else branch.
                if(uploadmarkswise.equalsIgnoreCase("Student-Wise")) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Passes the tapped row to markslistteacher as string extras; the
                            // receiving screen reads these key names, so they must stay in step
                            // with it. Rows built by the reply loop had each setter fed a string
                            // from getString, which returns text or throws but never returns null.
                            Intent myIntent = new Intent(examformat_showall_teacher.this, markslistteacher.class);
                            // The id, name and class extras come from the examnameid, examname and
                            // class reply keys, which the parse loop stored through setThoughtid,
                            // setContent and setDate.
                            myIntent.putExtra("exameditid", movieList.get(position).getThoughtid().toString());
                            myIntent.putExtra("exameditname", movieList.get(position).getContent().toString());
                            myIntent.putExtra("exameditclass", movieList.get(position).getDate().toString());
                            myIntent.putExtra("exameditsub1", movieList.get(position).getSub1().toString());
                            myIntent.putExtra("exameditsub2", movieList.get(position).getSub2().toString());
                            myIntent.putExtra("exameditsub3", movieList.get(position).getSub3().toString());
                            myIntent.putExtra("exameditsub4", movieList.get(position).getSub4().toString());
                            myIntent.putExtra("exameditsub5", movieList.get(position).getSub5().toString());
                            myIntent.putExtra("exameditsub6", movieList.get(position).getSub6().toString());
                            myIntent.putExtra("exameditsub7", movieList.get(position).getSub7().toString());
                            myIntent.putExtra("exameditsub8", movieList.get(position).getSub8().toString());
                            myIntent.putExtra("exameditsub9", movieList.get(position).getSub9().toString());
                            myIntent.putExtra("exameditsub10", movieList.get(position).getSub10().toString());
                            myIntent.putExtra("exameditsub11", movieList.get(position).getSub11().toString());
                            myIntent.putExtra("exameditsub12", movieList.get(position).getSub12().toString());
                            myIntent.putExtra("exameditsub13", movieList.get(position).getSub13().toString());
                            myIntent.putExtra("exameditsub14", movieList.get(position).getSub14().toString());
                            myIntent.putExtra("exameditsub15", movieList.get(position).getSub15().toString());
                            // The subm extras carry the limitmark1 to limitmark15 reply values,
                            // paired by number with sub1 to sub15.
                            myIntent.putExtra("exameditsubm1", movieList.get(position).getSubm1().toString());
                            myIntent.putExtra("exameditsubm2", movieList.get(position).getSubm2().toString());
                            myIntent.putExtra("exameditsubm3", movieList.get(position).getSubm3().toString());
                            myIntent.putExtra("exameditsubm4", movieList.get(position).getSubm4().toString());
                            myIntent.putExtra("exameditsubm5", movieList.get(position).getSubm5().toString());
                            myIntent.putExtra("exameditsubm6", movieList.get(position).getSubm6().toString());
                            myIntent.putExtra("exameditsubm7", movieList.get(position).getSubm7().toString());
                            myIntent.putExtra("exameditsubm8", movieList.get(position).getSubm8().toString());
                            myIntent.putExtra("exameditsubm9", movieList.get(position).getSubm9().toString());
                            myIntent.putExtra("exameditsubm10", movieList.get(position).getSubm10().toString());
                            myIntent.putExtra("exameditsubm11", movieList.get(position).getSubm11().toString());
                            myIntent.putExtra("exameditsubm12", movieList.get(position).getSubm12().toString());
                            myIntent.putExtra("exameditsubm13", movieList.get(position).getSubm13().toString());
                            myIntent.putExtra("exameditsubm14", movieList.get(position).getSubm14().toString());
                            myIntent.putExtra("exameditsubm15", movieList.get(position).getSubm15().toString());
                            myIntent.putExtra("p2gn1", movieList.get(position).getP2gn1().toString());
                            myIntent.putExtra("p2gn2", movieList.get(position).getP2gn2().toString());
                            myIntent.putExtra("p2gn3", movieList.get(position).getP2gn3().toString());
                            myIntent.putExtra("p2gn4", movieList.get(position).getP2gn4().toString());
                            myIntent.putExtra("p3gn1", movieList.get(position).getP3gn1().toString());
                            myIntent.putExtra("p3gn2", movieList.get(position).getP3gn2().toString());
                            myIntent.putExtra("p3gn3", movieList.get(position).getP3gn3().toString());
                            myIntent.putExtra("p3gn4", movieList.get(position).getP3gn4().toString());
                            myIntent.putExtra("p3gn5", movieList.get(position).getP3gn5().toString());
                            myIntent.putExtra("resultout", movieList.get(position).getResultout().toString());
                            myIntent.putExtra("marksgrade", movieList.get(position).getMarksgrade().toString());
                            myIntent.putExtra("editoption", movieList.get(position).getEditoption().toString());
                            myIntent.putExtra("editoptionmarks", movieList.get(position).getEditoptionmarks().toString());
                            myIntent.putExtra("notebook", movieList.get(position).getNotebook().toString());
                            myIntent.putExtra("notebook2", movieList.get(position).getNotebook2().toString());
                            myIntent.putExtra("notebookmaxmarks", movieList.get(position).getNotebookmaxmarks().toString());
                            myIntent.putExtra("notebookmaxmarks2", movieList.get(position).getNotebookmaxmarks2().toString());
                            myIntent.putExtra("subenricment", movieList.get(position).getSubenricment().toString());
                            myIntent.putExtra("subenricment2", movieList.get(position).getSubenricment2().toString());
                            myIntent.putExtra("subenricmentmax", movieList.get(position).getSubenricmentmax().toString());
                            myIntent.putExtra("subenricmentmax2", movieList.get(position).getSubenricmentmax2().toString());
                            // This key matches the reply key current_exam_status, which the parse
                            // loop stored through setExamstatus.
                            myIntent.putExtra("current_exam_status", movieList.get(position).getExamstatus().toString());
                            myIntent.putExtra("createdby", movieList.get(position).getCreatedby().toString());
                            myIntent.putExtra("createddate", movieList.get(position).getCreateddate().toString());
                            startActivity(myIntent);
                        }
                    });
                }
else{
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Sends the same row extras as the Student-Wise branch, but to
                            // webview_exam, and adds exameditsection.
                            Intent myIntent = new Intent(examformat_showall_teacher.this, webview_exam.class);
                            myIntent.putExtra("exameditid", movieList.get(position).getThoughtid().toString());
                            myIntent.putExtra("exameditname", movieList.get(position).getContent().toString());
                            myIntent.putExtra("exameditclass", movieList.get(position).getDate().toString());
                            // The only extra not taken from the row: the section from the
                            // multiadminsec preference, since the parse loop stores no section per
                            // format.
                            myIntent.putExtra("exameditsection", tsection);
                            myIntent.putExtra("exameditsub1", movieList.get(position).getSub1().toString());
                            myIntent.putExtra("exameditsub2", movieList.get(position).getSub2().toString());
                            myIntent.putExtra("exameditsub3", movieList.get(position).getSub3().toString());
                            myIntent.putExtra("exameditsub4", movieList.get(position).getSub4().toString());
                            myIntent.putExtra("exameditsub5", movieList.get(position).getSub5().toString());
                            myIntent.putExtra("exameditsub6", movieList.get(position).getSub6().toString());
                            myIntent.putExtra("exameditsub7", movieList.get(position).getSub7().toString());
                            myIntent.putExtra("exameditsub8", movieList.get(position).getSub8().toString());
                            myIntent.putExtra("exameditsub9", movieList.get(position).getSub9().toString());
                            myIntent.putExtra("exameditsub10", movieList.get(position).getSub10().toString());
                            myIntent.putExtra("exameditsub11", movieList.get(position).getSub11().toString());
                            myIntent.putExtra("exameditsub12", movieList.get(position).getSub12().toString());
                            myIntent.putExtra("exameditsub13", movieList.get(position).getSub13().toString());
                            myIntent.putExtra("exameditsub14", movieList.get(position).getSub14().toString());
                            myIntent.putExtra("exameditsub15", movieList.get(position).getSub15().toString());
                            myIntent.putExtra("exameditsubm1", movieList.get(position).getSubm1().toString());
                            myIntent.putExtra("exameditsubm2", movieList.get(position).getSubm2().toString());
                            myIntent.putExtra("exameditsubm3", movieList.get(position).getSubm3().toString());
                            myIntent.putExtra("exameditsubm4", movieList.get(position).getSubm4().toString());
                            myIntent.putExtra("exameditsubm5", movieList.get(position).getSubm5().toString());
                            myIntent.putExtra("exameditsubm6", movieList.get(position).getSubm6().toString());
                            myIntent.putExtra("exameditsubm7", movieList.get(position).getSubm7().toString());
                            myIntent.putExtra("exameditsubm8", movieList.get(position).getSubm8().toString());
                            myIntent.putExtra("exameditsubm9", movieList.get(position).getSubm9().toString());
                            myIntent.putExtra("exameditsubm10", movieList.get(position).getSubm10().toString());
                            myIntent.putExtra("exameditsubm11", movieList.get(position).getSubm11().toString());
                            myIntent.putExtra("exameditsubm12", movieList.get(position).getSubm12().toString());
                            myIntent.putExtra("exameditsubm13", movieList.get(position).getSubm13().toString());
                            myIntent.putExtra("exameditsubm14", movieList.get(position).getSubm14().toString());
                            myIntent.putExtra("exameditsubm15", movieList.get(position).getSubm15().toString());
                            myIntent.putExtra("p2gn1", movieList.get(position).getP2gn1().toString());
                            myIntent.putExtra("p2gn2", movieList.get(position).getP2gn2().toString());
                            myIntent.putExtra("p2gn3", movieList.get(position).getP2gn3().toString());
                            myIntent.putExtra("p2gn4", movieList.get(position).getP2gn4().toString());
                            myIntent.putExtra("p3gn1", movieList.get(position).getP3gn1().toString());
                            myIntent.putExtra("p3gn2", movieList.get(position).getP3gn2().toString());
                            myIntent.putExtra("p3gn3", movieList.get(position).getP3gn3().toString());
                            myIntent.putExtra("p3gn4", movieList.get(position).getP3gn4().toString());
                            myIntent.putExtra("p3gn5", movieList.get(position).getP3gn5().toString());
                            myIntent.putExtra("resultout", movieList.get(position).getResultout().toString());
                            myIntent.putExtra("marksgrade", movieList.get(position).getMarksgrade().toString());
                            myIntent.putExtra("editoption", movieList.get(position).getEditoption().toString());
                            myIntent.putExtra("editoptionmarks", movieList.get(position).getEditoptionmarks().toString());
                            myIntent.putExtra("notebook", movieList.get(position).getNotebook().toString());
                            myIntent.putExtra("notebook2", movieList.get(position).getNotebook2().toString());
                            myIntent.putExtra("notebookmaxmarks", movieList.get(position).getNotebookmaxmarks().toString());
                            myIntent.putExtra("notebookmaxmarks2", movieList.get(position).getNotebookmaxmarks2().toString());
                            myIntent.putExtra("subenricment", movieList.get(position).getSubenricment().toString());
                            myIntent.putExtra("subenricment2", movieList.get(position).getSubenricment2().toString());
                            myIntent.putExtra("subenricmentmax", movieList.get(position).getSubenricmentmax().toString());
                            myIntent.putExtra("subenricmentmax2", movieList.get(position).getSubenricmentmax2().toString());
                            myIntent.putExtra("current_exam_status", movieList.get(position).getExamstatus().toString());
                            myIntent.putExtra("createdby", movieList.get(position).getCreatedby().toString());
                            myIntent.putExtra("createddate", movieList.get(position).getCreateddate().toString());
                            startActivity(myIntent);
                        }
                    });

                }
            }
            // Losing the selection leaves the last installed click listener in place.
            public void onNothingSelected(AdapterView<?> arg0) {    }
        });
        // Checks the active network once, at creation; when offline, no request is sent, the
        // dialog is never created, and the list stays empty with only a toast.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            // The request is queued before the list is cleared and the dialog is created. This
            // order works because Volley delivers replies on the main thread, which cannot run
            // them until onCreate returns, so pDialog already exists when onResponse calls
            // hidePDialog.
            checkexamformat();
            // movieList is a fresh field on each activity instance, so on creation this clear
            // finds it empty and the reply is added to an empty list.
            movieList.clear();
            pDialog= new ProgressDialog(this);
            // Shown while the request is pending
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the activity goes away before the reply arrives, so its window is
        // not left attached to a finished activity.
        hidePDialog();
    }
    /**
     * Repeated calls do nothing after the first, because of the null check plus the reset; this
     * matters because the reply handler, the error handler and onDestroy can each call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds and queues the POST that fetches the formats; results reach movieList through
     * onResponse, and failures only show a toast.
     */
    private void checkexamformat() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // res stays null when the body is not a JSON array, for example an HTML
                        // error page or a single JSON object.
                        JSONArray res = null;
                        try {
                            res = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes before the checks below, so it also closes when
                        // parsing failed.
                        hidePDialog();
                        // A body that is not an array ends here with a message and an empty list.
                        if (res == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, res.toString());
                        // An empty array "[]" gives the "No Format found" toast and no adapter
                        // refresh; the list was already empty.
                        if(res.length()==0) {
                            Toast.makeText(getApplicationContext(), "No Format found", Toast.LENGTH_LONG).show();
                        }else{
                            //Iterating through the response
                            for (int i = 0; i < res.length(); i++) {
                                // Each row has its own try block. getString throws on any absent
                                // key, and the add is the last step, so a row missing one key is
                                // dropped while the other rows still load. For example, with three
                                // rows where the second lacks "notebook2", movieList ends with two
                                // rows, and list position 1 is the third reply row.
                                try {

                                    JSONObject obj = null;
                                    obj = res.getJSONObject(i);
                                    // The model's field names differ from the reply keys; this
                                    // block is the only mapping between them, and both click
                                    // listeners depend on it.
                                    iwedCastdeletethought movie = new iwedCastdeletethought();
                                    movie.setThoughtid(obj.getString("examnameid"));
                                    movie.setContent(obj.getString("examname"));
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
                                    // Each reply key limitmarkN is stored as SubmN, for N from 1
                                    // to 15.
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
                                    movie.setExamstatus(obj.getString("current_exam_status"));
                                    movie.setCreatedby(obj.getString("createdby"));
                                    movie.setCreateddate(obj.getString("createddate"));
                                    // Rows are appended, not replaced, so running the request
                                    // again without clearing movieList would list each format
                                    // twice.
                                    movieList.add(movie);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // One refresh after the whole loop, so the list redraws once with
                            // every parsed row.
                            adapter.notifyDataSetChanged();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Network or HTTP failures close the dialog and show a toast; movieList is
                        // left as it was, empty on a first load.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("uploadby", tname );
                params.put("password",tpass );
                params.put("classdetail", tclass);
                // The same constant value is sent in every request; the other three parameters
                // come from the stored preferences.
                params.put("show_what","exam_format");
                return params;
            }
        };

        // Queued on the app's shared queue; only onCreate calls this method.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
