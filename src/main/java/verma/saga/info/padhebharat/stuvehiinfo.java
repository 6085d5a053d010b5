/*
 * Shows the transport details for the student whose id and password are saved in preferences.
 * onCreate sets up the list and its adapter, opens a loading dialog and calls TrackList. TrackList
 * posts the credentials, with modify set to vehicleshow, to the URL saved under mapurl. Each
 * element of the returned JSON array becomes one row in movieList, and either a reply or an error
 * closes the dialog.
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

public class stuvehiinfo extends AppCompatActivity {
    private static final String TAG = stuvehiinfo.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterStuVehi adapter;
    /**
     * Rows reuse the notice model. The response's name, number, pickuptime and vno values go into
     * its title, description, time and file slots before the list is handed to the adapter.
     */
    private List<iwedCastNotice> movieList = new ArrayList<iwedCastNotice>();
    String stuid,stupass,titleinfo;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        getSupportActionBar().setTitle("Student/Vehicle Details");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStuVehi(this, movieList);
        listView.setAdapter(adapter);
        // The dialog is created before TrackList queues the request, because both callbacks
        // dismiss it through hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        TrackList();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * No retry policy is set here, so Volley's default timeout and retry count apply.
     */
    private void TrackList() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("mapurl","");
        StringRequest postrequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        // An unparseable reply hides the dialog and leaves the list empty without
                        // any message.
                        if (jsonarray == null) {
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());
                        // An empty array is reported with a toast, and the adapter is not
                        // notified.
                        if(jsonarray.length()==0){
                            Toast.makeText(getApplicationContext(),"No result found",Toast.LENGTH_LONG).show();
                        }
                        else{
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {

                                    // A missing key throws and drops only that element. Rows
                                    // already added stay in the list.
                                    JSONObject obj = jsonarray.getJSONObject(i);
                                    iwedCastNotice person = new iwedCastNotice();
                                    person.setTitle(obj.getString("name"));
                                    person.setDescription(obj.getString("number"));
                                    person.setTime(obj.getString("pickuptime"));
                                    person.setFile(obj.getString("vno"));
                                    person.setMsgSend(obj.getString("msgsend"));
                                    person.setCdiaryId(obj.getString("cid"));
                                    person.setTodayT(obj.getString("todaytransport"));
                                    person.setMsgSendDrop(obj.getString("msgsenddrop"));
                                    person.setAddress(obj.getString("address"));
                                    movieList.add(person);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection or try again later", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<>();
                // Login is sent empty and studentc is fixed to Student, so only cdiaryid and
                // password carry values taken from preferences.
                parms.put("login", "");
                parms.put("cdiaryid", stuid);
                parms.put("password", stupass);
                parms.put("studentc", "Student");
                parms.put("modify", "vehicleshow");
                return parms;
            }
        };
        AppController.getInstance().addToRequestQueue(postrequest);
    }
}
