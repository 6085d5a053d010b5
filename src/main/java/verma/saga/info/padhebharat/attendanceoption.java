/*
 * Acts as a menu of three image buttons, each opening a different attendance screen chosen from
 * the staff login name and class read from the "MYSP" preferences. When the stored "myfav" value
 * is "yes", onCreate also loads a list of advertisement images into the ListView. That list shares
 * movieList with its adapter: adver appends the parsed items and then notifies the adapter.
 */
package verma.saga.info.padhebharat;

import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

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

public class attendanceoption extends AppCompatActivity {
    private static final String TAG = attendanceoption.class.getSimpleName();
    String title, myfav,tname, tclass;
    ListView listView;
    private static final String url_adver = "http://ads.example/advertisement/advertisement/?title=";
    /**
     * The adapter holds this same list, so items added in adver appear once notifyDataSetChanged
     * runs.
     */
    private List<iwedCastAdver> movieList = new ArrayList<iwedCastAdver>();
    private CustomListAdapterAdver adapter;
    TextView textView, textView2;
    ImageButton imagebutton1, imagebutton3, button4;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendanceoption);
        getSupportActionBar().setTitle("Old/Today's Attendance");
        textView = (TextView) findViewById(R.id.textView2);
        textView2 = (TextView) findViewById(R.id.textView3);
        imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton) findViewById(R.id.imagebutton3);
        button4 = (ImageButton) findViewById(R.id.button4);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, movieList);
        listView.setAdapter(adapter);

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // These values are read once, when the screen is created. The button handlers use these
        // copies, except for logintype, which is read at tap time.
        title = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        myfav = sharedPreferences.getString("myfav", "");
        // The comparison ignores case, so "YES" also loads the advertisements. Any other value,
        // including an empty one, skips the request.
        if (myfav.equalsIgnoreCase("yes")) {
            adver();
        }

        imagebutton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A user counts as admin when either the login name or the class equals "admin",
                // ignoring case. Admins get the admin screen for old attendance, and everyone else
                // gets the teacher version.
                if (tname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("admin")) {
                    Intent m = new Intent(attendanceoption.this, StudentAttendanceUploadAdminOld.class);
                    startActivity(m);
                } else {
                    Intent m = new Intent(attendanceoption.this, StudentAttendanceUploadAdminOldTeacher.class);
                    startActivity(m);
                }
            }
        });
        imagebutton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("admin")) {
                    // For admins the screen also depends on "logintype". "school" opens one upload
                    // screen, and any other value, including an empty one, opens the other.
                    String logintype = sharedPreferences.getString("logintype", "");
                    if (logintype.equalsIgnoreCase("school")) {
                        Intent i = new Intent(attendanceoption.this, StudentAttendanceUploadAdmin.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(attendanceoption.this, StudentAttendanceUploadAdminRestro.class);
                        startActivity(i);
                    }
                } else {
                    Intent e = new Intent(attendanceoption.this, StudentAttendanceUpload.class);
                    startActivity(e);
                }
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This button accepts a wider set of roles than the other two. A Principal,
                // Chairman or Director class also reaches CheckAttendanceOption, and every other
                // user goes to CompleteAttendance.
                if (tname.equalsIgnoreCase("admin") || tclass.equalsIgnoreCase("Principal") || tclass.equalsIgnoreCase("Chairman") || tclass.equalsIgnoreCase("Director")||tclass.equalsIgnoreCase("admin")) {
                    Intent e = new Intent(attendanceoption.this, CheckAttendanceOption.class);
                    startActivity(e);
                } else {
                    Intent e = new Intent(attendanceoption.this, CompleteAttendance.class);
                    startActivity(e);
                }
            }
        });
    }


    private void adver() {

        // The school name and the word "attendance" are appended, encoded, straight after
        // "title=", with nothing between them. For example, a school name of "ABC" gives
        // "...?title=ABCattendance".
        String URLNAME = url_adver + Uri.encode(title + "attendance");
        JsonArrayRequest movieReq = new JsonArrayRequest(URLNAME,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // Each element is parsed inside its own try block. An element without
                            // an "image" key is skipped, and the remaining elements are still
                            // added.
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver m = new iwedCastAdver();
                                m.setImage(obj.getString("image"));
                                // Items are appended without clearing the list first, so each call
                                // of adver adds to whatever the list already holds.
                                movieList.add(m);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged. The list keeps whatever it held before.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }
}
