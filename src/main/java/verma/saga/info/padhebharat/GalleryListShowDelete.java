/*
 * Loads the album list from the URL saved under "galleryurl" in the "MYSP" preferences and shows
 * each album in a list. Tapping an album opens a dialog that can delete it on the server or open
 * its photos. onCreate builds the adapter over movieList, shows the loading dialog, reads the
 * admin login values and calls checkalbums; that request's listener refills movieList in place and
 * notifies the adapter. Deletion posts those login values with the album id to the "uploadphoto"
 * URL and only shows the server's reply. pDialog is shared by the load and the delete steps and is
 * dismissed in onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryListShowDelete extends AppCompatActivity {
    private static final String TAG = GalleryListShowDelete.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterGallleryList adapter;
    private ProgressDialog pDialog;
    /**
     * The adapter keeps this exact list object, so it must be changed in place with clear and add;
     * assigning a new list here would leave the screen showing the old one.
     */
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();
    String value;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate and used only when a delete request builds its form fields; each is an
     * empty string when the key was never saved.
     */
    String titleinfo;
    String tname;
    String tpass;
    String tclass;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkrhymeshow);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterGallleryList(this, movieList);
        listView.setAdapter(adapter);
        getSupportActionBar().setTitle("Gallery List");
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo= sharedPreferences.getString("schoolName", "");
        tname= sharedPreferences.getString("multiadminname", "");
        tpass= sharedPreferences.getString("multiadminpass", "");
        tclass= sharedPreferences.getString("multiadminclass", "");
        checkalbums();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> parent, final View first, final int position, long id) {

                // position indexes movieList, the same list the adapter draws, and Vname holds the
                // row's "galleryid" value, so the dialog works with the album id, not its title.
                showDialog(movieList.get(position).getVname());

            }
        });
    }
    /**
     * stuclass is the album id from the tapped row; each of the dialog's three buttons acts on
     * that id.
     */
    public void showDialog(final String stuclass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GalleryListShowDelete.this);
        builder.setTitle("Please confirm your action, Delete to Delete Album");
        View viewInflated = LayoutInflater.from(GalleryListShowDelete.this).inflate(R.layout.designdelete, null);
        builder.setView(viewInflated);


        builder.setNeutralButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new dialog replaces whatever pDialog held, so the delete callbacks and
                // onDestroy act on this one.
                pDialog = new ProgressDialog(GalleryListShowDelete.this);
                // Showing progress dialog before making http request
                pDialog.setMessage("Deleting...please wait");
                pDialog.show();
                // The request is queued and returns at once; the "Deleting" dialog stays up until
                // the response or error listener hides it.
                deletealbum(stuclass);
            }
        });
        builder.setPositiveButton("Show Pics", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(GalleryListShowDelete.this,deletephoto.class);
                // deletephoto receives the album id under the extra key "gid".
                intent.putExtra("gid",stuclass);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the screen closes while a request is pending.
        hidePDialog();
    }
    /**
     * The null check lets this run more than once, as the load listener does, and after the dialog
     * is already gone.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    private void deletealbum(final String galleryid) {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String  url = sharedPreferences.getString("uploadphoto", "");
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // hide keeps the dialog object and does not null pDialog; it is finally
                        // dismissed in onDestroy.
                        pDialog.hide();
                        // The server's text is shown as is; movieList is not reloaded, so the
                        // deleted album stays listed until checkalbums runs again.
                        Toast.makeText(getApplicationContext(),response+", please refresh", Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                //here I want to post data to sever
                Map<String, String> params = new HashMap<String, String>();
                params.put("login",tname);
                params.put("passwo",tpass);
                params.put("staffc",tclass);
                params.put("task","deletealbum");
                params.put("albumid",galleryid);
                return params;
            }
        };
        // Each attempt waits up to 20000 ms; Volley's default retry count and backoff then apply,
        // so a slow delete may be sent again after a timeout.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);




    }
    /**
     * Sends only the fixed "albumlist" field, no login values, and fills movieList from the reply.
     */
    private void checkalbums() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url1 = sharedPreferences.getString("galleryurl", "");
        StringRequest studentinforequest = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String responsnew) {
                hidePDialog();
                // Clearing before parsing means a reply that fails to parse leaves an empty list,
                // which the notify in the null branch then draws.
                movieList.clear();
                JSONArray array;




                try {
                    array =new JSONArray(responsnew);
                } catch (JSONException e) {
                    array = null;
                    e.printStackTrace();
                }
                // A second call that does nothing, because the first one already set pDialog to
                // null.
                hidePDialog();
                // Response was not a JSON array
                if (array == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Parsing json
                Log.d(TAG, array.toString());
                if (array.length()==0) {
                    Toast.makeText(getApplicationContext(),"No result found", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Each element has its own try, so one bad entry is skipped and the rest still
                    // load; for example, three objects where the second lacks "time" give two
                    // rows.
                    for (int i = 0; i < array.length(); i++) {
                        try {

                            JSONObject obj = array.getJSONObject(i);
                            iwedCastVisitor studentvisitorinfo = new iwedCastVisitor();
                            // title goes to Vid, time to Vtiming and galleryid to Vname; the click
                            // handler relies on Vname holding the album id.
                            studentvisitorinfo.setVid(obj.getString("title"));
                            studentvisitorinfo.setVtiming(obj.getString("time"));

                            studentvisitorinfo.setVname(obj.getString("galleryid"));
                            movieList.add(studentvisitorinfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Notified once after the whole loop, so the list redraws a single time.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // On a network error movieList keeps its old contents and the adapter is not
                // notified.
                hidePDialog();


                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }


        }){
            @Override
            protected Map<String, String> getParams() {
                //here I want to post data to sever
                Map<String, String> params = new HashMap<String, String>();
                params.put("albumlist", "albumlist");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(studentinforequest);
    }
}
