/*
 * Lets the user find a school by typing a location, picking a result and confirming the choice.
 * The search button checks connectivity and input length, clears the list, shows a progress dialog
 * and hands an encoded search URL to call_next. Its Volley reply fills movieList, the list shared
 * with CustomListAdapterSearch. Tapping a row copies that row's link and location into fields, and
 * showDialog reads them when the user confirms. It then passes them to FinalActivity and saves
 * them in the "MYSP" preferences. Skip instead records "enterschoolcode" as "no" and opens
 * MainActivity.
 */
package verma.saga.info.padhebharat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BySearch extends AppCompatActivity {
    private static final String TAG = "StudentAll";
    Button button;
    EditText editText2;
    String editoption;
    String url;
    String titleinfo;
    String imageLink;
    SharedPreferences sharedPreferences;
    TextView skip;
    String finalurl;  // base URL of the website search
    String actionbartitle;
    String tname,tclass, tpass;
    ImageView imageView;
    private ProgressDialog pDialog;
    private List<iwedCastSearch> movieList = new ArrayList<iwedCastSearch>();
    private ListView listView;
    private CustomListAdapterSearch adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bysearch);
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        // Empty, or "na" in any case, picks the fixed "SCHOOL HUB" title; any other stored value
        // is shown as it is.
        actionbartitle = sharedPreferences.getString("actionbar","");
        ActionBar actionBar = getSupportActionBar();

        //set actionbar heading
        if(actionbartitle.equalsIgnoreCase("") || actionbartitle.equalsIgnoreCase("na"))
        {
            actionBar.setTitle("SCHOOL HUB");
        }
        else {
            actionBar.setTitle(actionbartitle);
        }

        editText2 = (EditText) findViewById(R.id.editText2);
        skip = (TextView) findViewById(R.id.skip);

        button = (Button) findViewById(R.id.button1);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterSearch(this, movieList);
        listView.setAdapter(adapter);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, so the null test
                // must come first; the short-circuiting || keeps the later calls from running on
                // null.
                if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable() || !cm.getActiveNetworkInfo().isConnected())
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                else
                {
                    String txtSearch= editText2.getText().toString();
                    // More than 3 means at least 4 characters, counted on the raw text before
                    // encoding: "Pune" is searched, "Goa" gets the toast.
                    if(txtSearch.length() > 3)
                    {
                        try {
                            // Clearing here, before the request, is what removes earlier results,
                            // since the reply handler only appends rows.
                            movieList.clear();
                            adapter.notifyDataSetChanged();
                            pDialog = new ProgressDialog(BySearch.this);
                            pDialog.setMessage("Searching...");
                            pDialog.show();
                            finalurl ="https://www.schoolhub.example/school/api-new-search-volley/?location=";
                            // Example: "New Delhi" is sent as the base followed by "New+Delhi".
                            url = finalurl+ URLEncoder.encode(txtSearch, "UTF-8");
                            call_next(url);
                        }
                        catch(UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else Toast.makeText(getApplicationContext(), "Please enter minimum 4 characters" ,
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(BySearch.this,MainActivity.class);
                sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("enterschoolcode","no");
                editor.commit();
                startActivity(in);
                finish();
            }
        });


//code to find the title of the school , links , Image link and values to new window
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // imageLink takes the row's "new-modified-url" value and titleinfo its "location",
                // as set in call_next. They are kept in fields because the dialog's button reads
                // them later, and a second tap before confirming overwrites them.
                imageLink=movieList.get(position).getAnotherUrl().toString();
                titleinfo = movieList.get(position).getLocation().toString();
                //code to show dialog box to confirm user entered school
                showDialog();
            }
        });

    }

    /**
     * Queues a Volley GET that expects a JSON array of objects carrying "new-modified-url" and
     * "location", one list row per object.
     */
    private void call_next(String url)
    {
        // Creating volley request obj
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An object missing either key throws and is skipped by the catch,
                                // so the list can hold fewer rows than the array.
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastSearch movie = new iwedCastSearch();

                                movie.setAnotherUrl(obj.getString("new-modified-url"));
                                movie.setLocation(obj.getString("location"));


                                // adding movie to movies array
                                movieList.add(movie);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Re-attaching the same adapter and then notifying it redraws the list
                        // with the appended rows.
                        listView.setAdapter(adapter);
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the list stays empty from the clear made before
                // the request; the user sees no message.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a search dialog still showing if the activity is destroyed before the reply.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    //code for pop up dialog box
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure, Once entered you can't change school. Any doubt, please SKIP");
        builder.setPositiveButton("Cancel",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog,int which)
            {
            }
        });
        builder.setNegativeButton("Go On",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog,int which)
            {
                // The chosen link and location travel as intent extras and are also written to
                // preferences. commit writes synchronously, so they are stored before
                // FinalActivity starts.
                Intent in = new Intent(BySearch.this,FinalActivity.class);
                in.putExtra("IMAGE_LINK",imageLink);
                in.putExtra("TITLE_INFO",titleinfo);  // put the titleinfo, imagelink into shared preferences
                sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("last_search_link",imageLink);
                editor.putString("last_search_info",titleinfo);
                // Like the skip path, this sets "enterschoolcode" to "no"; only this path also
                // writes "finalschool".
                editor.putString("enterschoolcode","no");
                editor.putString("finalschool","finalschool");
                editor.commit();
                startActivity(in);
                // finish drops this screen, so Back from FinalActivity does not return to the
                // search.
                finish();
            }
        });
        builder.show();
    }


}
