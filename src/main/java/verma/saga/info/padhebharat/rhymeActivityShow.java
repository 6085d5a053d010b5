/*
 * Loads a list of rhymes from a server endpoint stored in preferences and shows them in a list
 * whose taps open rhymesActivity for the chosen entry. onCreate wires the adapter to movieList,
 * shows a loading dialog and calls checkrhymes. Its response handler refills movieList and
 * notifies the adapter, which shares that same list.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class rhymeActivityShow extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    private ListView listView;
    private CustomListAdapterRhymes adapter;
    private ProgressDialog pDialog;
    /**
     * Shared with CustomListAdapterRhymes, which receives this instance in onCreate; it is changed
     * only in the response handler, which runs on the main thread, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();
    private static final String TAG = rhymeActivityShow.class.getSimpleName();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkrhymeshow);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterRhymes(this, movieList);
        listView.setAdapter(adapter);
        getSupportActionBar().setTitle("Rhymes");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        checkrhymes();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent myIntent = new Intent(rhymeActivityShow.this, rhymesActivity.class);
                // The vname field holds the entry's "url" value from the server, so that value is
                // what rhymesActivity receives under "url".
                myIntent.putExtra("url", (movieList.get(position).getVname()).toString());
                rhymeActivityShow.this.startActivity(myIntent);
            }
        });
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


    private void checkrhymes() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The endpoint comes from the costexpense preference and is an empty string when never
        // stored.
        String costexpense = sharedPreferences.getString("costexpense","");
        StringRequest strReq = new StringRequest(Request.Method.POST,costexpense, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                // Clearing first means a reload replaces the list instead of appending to it.
                movieList.clear();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Calling hidePDialog a second time does nothing because the first call nulls the
                // field.
                hidePDialog();
                // An unparsable body leaves the list empty and refreshes the view without any
                // message.
                if (jsonArray == null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                if(jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(),"No result found",Toast.LENGTH_LONG).show();
                }
                else {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        try {
                            // An object missing any of the five keys throws before add, so that
                            // one entry is skipped and the rest still load.
                            JSONObject mObject = jsonArray.getJSONObject(i);
                            iwedCastVisitor movie = new iwedCastVisitor();
                            movie.setVid(mObject.getString("title"));
                            movie.setVname(mObject.getString("url"));
                            movie.setVtiming(mObject.getString("timing"));
                            movie.setVmedium(mObject.getString("medium"));
                            movie.setVstudentimage(mObject.getString("rhymeimg"));
                            movieList.add(movie);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // task=rhymes is the only parameter sent.
                params.put("task", "rhymes");
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);

    }
}
