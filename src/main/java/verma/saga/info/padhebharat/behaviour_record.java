/*
 * Shows the behaviour records for one student and lets staff add a new one. Both actions are POST
 * requests to the URL stored under "behavioururl", told apart by the "modify" parameter. The
 * student's id and name come from the intent extras, and the staff login comes from the "MYSP"
 * preferences. onCreate starts the "show" request and opens a loading dialog. The button sends
 * "addrecord", and each element of the reply starts another "show" request, which refreshes the
 * list. Both requests close the shared pDialog through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class behaviour_record extends AppCompatActivity {
    private ListView listView;
    private CustomListAdapterBehaviour adapter;
    /**
     * The time-table item type is reused to hold behaviour records. sendmsg maps the JSON keys
     * onto its fields.
     */
    private List<iwedCastTimeTable> movieList = new ArrayList<iwedCastTimeTable>();
    String REGISTER_URL;
    SharedPreferences sharedPreferences;
    private static final String TAG = "StudentAttendance";
    String stuid,sname,tname, tpass, tclass,otheridvalue,adminid,adminpass;
    EditText editText4;
    private ProgressDialog pDialog;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.behaviour_record);
        getSupportActionBar().setTitle("Behaviour Record");
        Bundle b=getIntent().getExtras();
        // The launching intent must supply "behaviour_id" and "behaviour_name". The id is sent as
        // "cdiaryid" in both requests.
        stuid=b.getString("behaviour_id");
        sname=b.getString("behaviour_name");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterBehaviour(this, movieList);
        listView.setAdapter(adapter);

        editText4=(EditText)findViewById(R.id.editText4) ;

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        REGISTER_URL = sharedPreferences.getString("behavioururl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        otheridvalue = sharedPreferences.getString("multiadminstaffid", "");
        button=(Button)findViewById(R.id.button);
        // The request starts before the dialog exists. Volley delivers its reply on the main
        // thread, and onCreate is still running there, so the reply can only arrive after the
        // dialog below is shown, and hidePDialog then closes it.
        sendmsg();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected. Text made only of spaces is still sent.
                if (editText4.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Behaviour not entered", Toast.LENGTH_LONG).show();
                }  else {
                    pDialog = new ProgressDialog(behaviour_record.this);
                    pDialog.setMessage("Sending...");
                    pDialog.show();
                    sendmsgnow();
                }
            }
        });
    }
    private void sendmsg() {
        StringRequest sr = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray m = null;
                // The list is cleared before parsing, so a reload replaces the old records instead
                // of adding to them.
                movieList.clear();
                adapter.notifyDataSetChanged();
                try {
                    m = new JSONArray(response);
                    Log.d(TAG, m.toString());
                    // For an empty array, a toast is shown and the list stays empty.
                    if (m.length() == 0) {
                        Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();
                    } else {

                        // Parsing json
                        for (int i = 0; i < m.length(); i++) {
                            try {

                                JSONObject obj = m.getJSONObject(i);
                                iwedCastTimeTable m1 = new iwedCastTimeTable();
                                // The JSON keys are mapped onto the item's setters as follows:
                                // name, datetime to time, warning to faculty, cdiaryid to sendTo,
                                // givenby to subject, issuedcard to branch and behaviourid to day.
                                // A missing key throws, and only that item is skipped.
                                m1.setName(obj.getString("name"));
                                m1.setTime(obj.getString("datetime"));
                                m1.setFaculty(obj.getString("warning"));
                                m1.setSendTo(obj.getString("cdiaryid"));
                                m1.setSubject(obj.getString("givenby"));
                                m1.setBranch(obj.getString("issuedcard"));
                                m1.setDay(obj.getString("behaviourid"));
                                movieList.add(m1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // "show" asks the server for the records of the student whose id is sent as
                // cdiaryid.
                params.put("modify", "show");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid",stuid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr);
    }

    private void sendmsgnow() {
        StringRequest sr = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hiding the progress dialog after all task complete.
                hidePDialog();
                JSONArray m = null;
                try {
                    m = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Response was not a JSON array
                if (m == null) {
                    // A reply that is not a JSON array ends here, with no reload; the typed record
                    // stays in the input to send again.
                    Toast.makeText(getApplicationContext(), "Record not saved, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The input is cleared once the server has answered the add.
                editText4.setText("");
                Log.d(TAG, m.toString());
                // Parsing json
                for (int i = 0; i < m.length(); i++) {
                    try {
                        JSONObject obj = m.getJSONObject(i);
                        // A reload is started for each element of the reply. A one-element reply
                        // gives one reload and one status toast. The reload opens no dialog,
                        // because pDialog is already null.
                        sendmsg();
                        Toast.makeText(getApplicationContext(),""+obj.getString("status"),Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // "addrecord" stores the entered text as the warning. The card colour is fixed to
                // "NA", and the login name is sent again as givenby.
                params.put("modify", "addrecord");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid", stuid);
                params.put("studentname", sname);
                params.put("cardcolor", "NA");
                params.put("warning", editText4.getText().toString());
                params.put("givenby", tname);
                return params;
            }
        };
        // Each call adds this single request to the app's shared queue.
        AppController.getInstance().addToRequestQueue(sr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the screen is destroyed.
        hidePDialog();
    }

    /**
     * Setting pDialog to null means that replies arriving later, or a second call, find nothing to
     * dismiss.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
