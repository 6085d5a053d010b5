/*
 * Shows a job panel with two buttons and, when the myfav preference is yes, a list of ad images
 * fetched for the current school. The create-job button opens createjob, and the time-table button
 * opens TimeTableAdmin or TimeTableTeacher depending on the saved multiadminname. adver requests a
 * JSON array, copies each element's image field into an iwedCastAdver and refreshes the adapter
 * over movieList.
 */
package verma.saga.info.padhebharat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class postjobopt extends AppCompatActivity {

    private static final String TAG = postjobopt.class.getSimpleName();
    private static final String url_adver = "https://ads-host.example/advertisement/advertisement/?title=";
    private CustomListAdapterAdver adapter;
    TextView textView,textView2;
    /**
     * Read from MYSP in onCreate; each is an empty string when the key is missing.
     */
    String myfav,title,tname;
    SharedPreferences sharedPreferences;
    ListView listView;
    ImageButton imagebutton1,imagebutton3;
    private List<iwedCastAdver> movieList = new ArrayList<iwedCastAdver>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postjobopt);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle("Job Panel");

        textView=(TextView) findViewById(R.id.textView2);
        textView2=(TextView) findViewById(R.id.textView3);
        imagebutton1=(ImageButton) findViewById(R.id.imagebutton1);
        imagebutton3=(ImageButton) findViewById(R.id.imagebutton3);
        listView = (ListView) findViewById(R.id.list);

        adapter = new CustomListAdapterAdver(this, movieList);
        listView.setAdapter(adapter);

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName", "");
        myfav = sharedPreferences.getString("myfav", "");
        tname = sharedPreferences.getString("multiadminname", "");

        // The check ignores case, and any other value, including a missing key, skips the request
        // and leaves the list empty.
        if(myfav.equalsIgnoreCase("yes"))
        {
            adver();
        }
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(postjobopt.this,createjob.class);
                startActivity(i);
            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact, case-sensitive match on admin opens the admin time table; any other
                // name, including an empty one, opens the teacher view.
                if(tname.equals("admin"))
                {
                    Intent i = new Intent(postjobopt.this,TimeTableAdmin.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(postjobopt.this,TimeTableTeacher.class);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Fetches the ad list for the saved school name and appends one row per returned element.
     */
    private void adver() {

        // The school name is percent-encoded and "attendance" is appended directly, so Green
        // Valley becomes Green%20Valleyattendance at the end of the query.
        String url = url_adver + Uri.encode(title)+"attendance";
        // With no method argument this JsonArrayRequest is sent as a GET.
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // An element without an image key throws JSONException and is skipped
                        // while the rest are still added.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver movie = new iwedCastAdver();
                                movie.setImage(obj.getString("image"));
                                movieList.add(movie);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the list keeps its current rows and the user sees no
                // message.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        // Queued through AppController's addToRequestQueue rather than a queue created here.
        AppController.getInstance().addToRequestQueue(movieReq);
    }
}
