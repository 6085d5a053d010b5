/*
 * Shows the same album list as the delete screen, fetched from the "galleryurl" preference with a
 * fixed "albumlist" field. Tapping a row opens addphotosteacher for that album instead of offering
 * deletion. checkalbums runs once from onCreate, its listener rebuilds movieList in place, and the
 * loading dialog is hidden on both success and error.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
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

public class GalleryListShowTeacher extends AppCompatActivity {
    private static final String TAG = GalleryListShowTeacher.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterGallleryList adapter;
    private ProgressDialog pDialog;
    /**
     * Shared with the adapter by reference, so it is only cleared and added to, never replaced.
     */
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();
    String value;
    SharedPreferences sharedPreferences;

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
        // Queued after the loading dialog is shown; the dialog stays until one of the request's
        // listeners hides it.
        checkalbums();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> parent, final View first, final int position, long id) {


                Intent intent = new Intent(GalleryListShowTeacher.this,addphotosteacher.class);
                // Vname holds the album's "galleryid", passed to addphotosteacher as the "gid"
                // extra.
                intent.putExtra("gid",movieList.get(position).getVname().toString());
                startActivity(intent);


            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Safe to call twice, since the second call finds pDialog null and returns.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void checkalbums() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url1 = sharedPreferences.getString("galleryurl", "");
        StringRequest studentinforequest = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String responsnew) {
                hidePDialog();
                // Cleared first, so a reply that fails to parse shows an empty list rather than
                // stale rows.
                movieList.clear();
                JSONArray array;




                try {
                    array =new JSONArray(responsnew);
                } catch (JSONException e) {
                    array = null;
                    e.printStackTrace();
                }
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
                    // A failed element is logged and skipped; the others are still added, so the
                    // row count can be lower than the array length.
                    for (int i = 0; i < array.length(); i++) {
                        try {

                                JSONObject obj = array.getJSONObject(i);
                                iwedCastVisitor studentvisitorinfo = new iwedCastVisitor();
                                studentvisitorinfo.setVid(obj.getString("title"));
                                studentvisitorinfo.setVtiming(obj.getString("time"));

                                studentvisitorinfo.setVname(obj.getString("galleryid"));
                                movieList.add(studentvisitorinfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // One redraw after all rows are added.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // The list keeps whatever it showed before the failed request.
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
