/*
 * Lists exam formats fetched from a server for a chosen session and open/close status, and opens
 * an edit screen for the tapped entry. onCreate reads credentials and the endpoint from the "MYSP"
 * preferences and wires two spinners that store their choices in session and exam_status. It also
 * wires a button that, when a network is connected, posts a request through checkexamformat,
 * clears the list and shows a progress dialog. The response handler turns a JSON array into
 * iwedCastdeletethought objects appended to movieList, which the adapter displays. hidePDialog
 * closes the dialog after a response, an error or destruction.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

public class examformat_showall extends AppCompatActivity {

    /**
     * Holds the text of the current spinner2 choice ("Open" or "Close") and is sent as the
     * "exam_status" parameter when the request body is built.
     */
    String exam_status;
    Spinner spinner, spinner2;
    /**
     * Both the adapter and the row click listener use this same list, so list positions match the
     * rows shown, and changing the list followed by notifyDataSetChanged updates the ListView.
     */
    private List<iwedCastdeletethought> movieList = new ArrayList<>();
    private ListView listView;
    SharedPreferences sharedPreferences;
    /**
     * REGISTER_URL is the POST endpoint, and tname, tpass and tclass are sent as credentials.
     * session comes from spinner1, while urlsession is the stored session shown as that spinner's
     * first choice.
     */
    String REGISTER_URL, titleinfo, tname, tpass, tclass, session, urlsession;
    private CustomListAdapterMarksList adapter;
    private ProgressDialog pDialog;
    Button button;
    String[] spinnerdetail;
    /**
     * These labels are sent to the server exactly as written, as the exam_status value.
     */
    String[] spinnerdetail2 = {"Open","Close"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examformat_showall);
        getSupportActionBar().setTitle("Exam Format List");

        // Each key that is absent reads as an empty string, so a missing "markurl" or credential
        // is sent on as empty rather than failing here.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        titleinfo = sharedPreferences.getString("schoolName", "");
        REGISTER_URL = sharedPreferences.getString("markurl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        urlsession = sharedPreferences.getString("session", "");

        spinner = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);

        listView = findViewById(R.id.list);
        adapter = new CustomListAdapterMarksList(this, movieList);
        listView.setAdapter(adapter);

        // Each tap copies every field of the tapped entry into Intent extras. toString is called
        // on each getter, so every field must be non-null by this point; the parser sets all of
        // them from getString for each entry it adds.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(examformat_showall.this, editexamformat.class);
                // The extra names do not repeat the server's names: getThoughtid holds
                // "examnameid", getContent holds "examname", getDate holds "class", and the subm
                // getters hold "limitmark1" to "limitmark15".
                i.putExtra("exameditid",movieList.get(position).getThoughtid().toString());
                i.putExtra("exameditname",movieList.get(position).getContent().toString());
                i.putExtra("exameditclass",movieList.get(position).getDate().toString());
                i.putExtra("exameditsub1",movieList.get(position).getSub1().toString());
                i.putExtra("exameditsub2",movieList.get(position).getSub2().toString());
                i.putExtra("exameditsub3",movieList.get(position).getSub3().toString());
                i.putExtra("exameditsub4",movieList.get(position).getSub4().toString());
                i.putExtra("exameditsub5",movieList.get(position).getSub5().toString());
                i.putExtra("exameditsub6",movieList.get(position).getSub6().toString());
                i.putExtra("exameditsub7",movieList.get(position).getSub7().toString());
                i.putExtra("exameditsub8",movieList.get(position).getSub8().toString());
                i.putExtra("exameditsub9",movieList.get(position).getSub9().toString());
                i.putExtra("exameditsub10",movieList.get(position).getSub10().toString());
                i.putExtra("exameditsub11",movieList.get(position).getSub11().toString());
                i.putExtra("exameditsub12",movieList.get(position).getSub12().toString());
                i.putExtra("exameditsub13",movieList.get(position).getSub13().toString());
                i.putExtra("exameditsub14",movieList.get(position).getSub14().toString());
                i.putExtra("exameditsub15",movieList.get(position).getSub15().toString());
                i.putExtra("exameditsubm1",movieList.get(position).getSubm1().toString());
                i.putExtra("exameditsubm2",movieList.get(position).getSubm2().toString());
                i.putExtra("exameditsubm3",movieList.get(position).getSubm3().toString());
                i.putExtra("exameditsubm4",movieList.get(position).getSubm4().toString());
                i.putExtra("exameditsubm5",movieList.get(position).getSubm5().toString());
                i.putExtra("exameditsubm6",movieList.get(position).getSubm6().toString());
                i.putExtra("exameditsubm7",movieList.get(position).getSubm7().toString());
                i.putExtra("exameditsubm8",movieList.get(position).getSubm8().toString());
                i.putExtra("exameditsubm9",movieList.get(position).getSubm9().toString());
                i.putExtra("exameditsubm10",movieList.get(position).getSubm10().toString());
                i.putExtra("exameditsubm11",movieList.get(position).getSubm11().toString());
                i.putExtra("exameditsubm12",movieList.get(position).getSubm12().toString());
                i.putExtra("exameditsubm13",movieList.get(position).getSubm13().toString());
                i.putExtra("exameditsubm14",movieList.get(position).getSubm14().toString());
                i.putExtra("exameditsubm15",movieList.get(position).getSubm15().toString());
                i.putExtra("p2gn1",movieList.get(position).getP2gn1().toString());
                i.putExtra("p2gn2",movieList.get(position).getP2gn2().toString());
                i.putExtra("p2gn3",movieList.get(position).getP2gn3().toString());
                i.putExtra("p2gn4",movieList.get(position).getP2gn4().toString());
                i.putExtra("p3gn1",movieList.get(position).getP3gn1().toString());
                i.putExtra("p3gn2",movieList.get(position).getP3gn2().toString());
                i.putExtra("p3gn3",movieList.get(position).getP3gn3().toString());
                i.putExtra("p3gn4",movieList.get(position).getP3gn4().toString());
                i.putExtra("p3gn5",movieList.get(position).getP3gn5().toString());
                i.putExtra("resultout",movieList.get(position).getResultout().toString());
                i.putExtra("marksgrade",movieList.get(position).getMarksgrade().toString());
                i.putExtra("editoption",movieList.get(position).getEditoption().toString());
                i.putExtra("editoptionmarks",movieList.get(position).getEditoptionmarks().toString());

                i.putExtra("notebook",movieList.get(position).getNotebook().toString());
                i.putExtra("notebook2",movieList.get(position).getNotebook2().toString());
                i.putExtra("notebookmaxmarks",movieList.get(position).getNotebookmaxmarks().toString());
                i.putExtra("notebookmaxmarks2",movieList.get(position).getNotebookmaxmarks2().toString());
                i.putExtra("subenricment",movieList.get(position).getSubenricment().toString());
                i.putExtra("subenricment2",movieList.get(position).getSubenricment2().toString());
                i.putExtra("subenricmentmax",movieList.get(position).getSubenricmentmax().toString());
                i.putExtra("subenricmentmax2",movieList.get(position).getSubenricmentmax2().toString());

                // The status, creator and creation date are passed along too, so the edit screen
                // receives the entry's full record.
                i.putExtra("current_exam_status",movieList.get(position).getExamstatus().toString());
                i.putExtra("createdby",movieList.get(position).getCreatedby().toString());
                i.putExtra("createddate",movieList.get(position).getCreateddate().toString());

                startActivity(i);
            }
        });

        // The stored session comes first, so it is the default choice and the value posted if the
        // user never changes it. If it equals one of the fixed years, that year appears twice.
        spinnerdetail = new String[]{urlsession, "2020-2021", "2019-2020", "2018-2019", "2017-2018"};
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This is updated on every selection. getParams reads it only when the request
                // body is built, so the value in use at that moment is the one sent.
                session = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with session, this value is read when the request is built, not when the
                // button is pressed.
                exam_status = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActiveNetworkInfo returns null when no network is active, which is why the
                // null check comes before the availability and connection checks.
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo serverInfo = connectionManager.getActiveNetworkInfo();
                if (serverInfo != null && serverInfo.isAvailable() && serverInfo.isConnected()) {
                    // The request is only queued here. Volley delivers the response later on the
                    // main thread, after this handler returns, so clearing movieList on the next
                    // line still happens before the parsed results are added.
                    checkexamformat();
                    movieList.clear();
                    adapter.notifyDataSetChanged();
                    // The dialog is shown after the request is queued. It stays up until
                    // hidePDialog runs from the response, the error handler or onDestroy.
                    pDialog = new ProgressDialog(examformat_showall.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                } else {
                    // Without a connection, no request is made and the current list is left as it
                    // is.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This dismisses a dialog that is still showing if the activity is destroyed before the
        // request finishes, so the dialog's window is not left attached to a finished activity.
        hidePDialog();
    }

    /**
     * Setting pDialog to null after dismissing makes repeated calls harmless, because the
     * response, the error and onDestroy may each call this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds a form POST to REGISTER_URL and adds it to a queue. Success fills movieList, while
     * failure only reports an error, so after a failed fetch the list stays empty because it was
     * cleared on the button press.
     */
    private void checkexamformat() {
        StringRequest strReq = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray response2 = null;
                try {
                    // If the body is not a JSON array, the exception is printed, response2 stays
                    // null and the method returns below with a message, leaving the list empty.
                    response2 = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is hidden before the null check, so it closes even when the response
                // cannot be parsed.
                hidePDialog();
                // Response was not a JSON array
                if (response2 == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, response2.toString());
                // An empty array shows a toast instead; the adapter is not notified, and the list
                // was already cleared.
                if (response2.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Format found", Toast.LENGTH_LONG).show();
                } else {
                    for (int i = 0; i < response2.length(); i++) {
                        // Each element is parsed in its own try. If any key is missing, getString
                        // throws before movieList.add, so that one entry is skipped and the others
                        // are still added. For example, if element 2 of 5 lacks "createddate", 4
                        // entries are shown.
                        try {
                            JSONObject obj = response2.getJSONObject(i);
                            iwedCastdeletethought movie = new iwedCastdeletethought();
                            // The object's field names differ from the keys: "examnameid" becomes
                            // the thought id, "examname" the content, and "class" the date.
                            // "limitmarkN" fills subm N for N from 1 to 15.
                            movie.setThoughtid((obj.getString("examnameid")));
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

                            // Appending keeps the server's order, so row i of the ListView is
                            // element i of the array, minus any skipped entries before it.
                            movieList.add(movie);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter is notified once after the whole loop rather than once for each
                    // entry.
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and a toast appears, and the list
                // stays empty.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // These entries are fixed for every request from this screen; only the
                // credentials, session and exam_status change.
                params.put("modify", "show");
                params.put("show_what", "exam_format");
                params.put("examdesc", "");
                params.put("classreport", "");
                params.put("session", session);
                params.put("exam_status", exam_status);
                return params;
            }
        };
        // The request is added right away to the app's shared queue.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Tags the debug log entry that records each parsed response array.
     */
    private static final String TAG = examformat_showall.class.getSimpleName();
    /**
     * These adapters are assigned in onCreate and provide the choices for spinner1 and spinner2.
     */
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter2;
}
