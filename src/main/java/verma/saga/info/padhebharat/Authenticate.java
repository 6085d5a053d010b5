/*
 * Signs a student in against a server whose base address is read from the "MYSP" preferences under
 * "newstuinfo". The button handler checks and URL-encodes the typed name and code, shows a
 * progress dialog and passes the built query URL to call_next, which queues a Volley JSON array
 * request through AppController. The reply fills the rows behind the list adapter. For a row whose
 * "return" field is "true", it stores the typed credentials and that row's class in the same
 * preferences, opens FinalActivity and closes this screen. The success path, both request
 * callbacks and onDestroy all end through hidePDialog, so the dialog is closed whichever comes
 * first.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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

public class Authenticate extends AppCompatActivity {
    private static final String TAG = Authenticate.class.getSimpleName();
    Button button;
    EditText editText,editText2;
    String titleinfo;
    String url;
    String urlstuinfo;
    SharedPreferences sharedPreferences;
    int count;
    private ProgressDialog pDialog;
    /**
     * Backs the list view: the same list object is handed to CustomListAdapterStudentLogin, so
     * rows added here appear once notifyDataSetChanged is called.
     */
    private List<iwedCastStudentLogin> movieList = new ArrayList<iwedCastStudentLogin>();
    private ListView listView;
    private CustomListAdapterStudentLogin adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_login);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Authenticate yourself");

        button = (Button)findViewById(R.id.button1);
        editText = (EditText)findViewById(R.id.editText1);
        editText2 = (EditText)findViewById(R.id.editText2);
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        // Read once at creation and reused by every login attempt made while this activity lives.
        urlstuinfo = sharedPreferences.getString("newstuinfo","");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentLogin(this, movieList);
        listView.setAdapter(adapter);




        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sname=editText.getText().toString();
                String sCode=editText2.getText().toString();

                sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
                try {
                    String finalsname = URLEncoder.encode(sname, "UTF-8");
                    String finalscode = URLEncoder.encode(sCode, "UTF-8");
                    // Tests the encoded name but the raw code, and the single | evaluates both
                    // sides. Example: name "Ram" encodes to "Ram" (3 chars), so the toast shows;
                    // "Ram Lal" becomes "Ram+Lal" (7 chars) and passes.
                    boolean flag = (finalsname.length()<4) | (sCode.length()<4);

                    if(flag) {
                        Toast.makeText(getApplicationContext(), "Please enter correct name & Password" ,
                                Toast.LENGTH_LONG).show();
                    }
                    else {
                        // A new dialog is made for each attempt; hidePDialog nulls the field after
                        // dismissing it.
                        pDialog = new ProgressDialog(Authenticate.this);
                        pDialog.setMessage("Authenticating...");
                        pDialog.show();
                        // Example: name "Ram Lal" and code "1234" give base +
                        // "?Name=Ram+Lal&Profession=Student&Unique_Code=1234".
                        String url=urlstuinfo+"?Name="+finalsname+"&Profession=Student&Unique_Code="+finalscode;
                        // URLEncoder already turns spaces into "+", so this only changes spaces
                        // that came with the stored base URL.
                        String urlFinal = url.replaceAll(" ","%20");
                        call_next(urlFinal);
                    }
                }
                catch(UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }


        });
    }
    /**
     * Builds a GET that expects a JSON array at url and queues it. Volley delivers both listeners
     * on the main thread, so they can touch views and start activities directly.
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
                        // Each reply replaces the rows of the earlier attempt.
                        movieList.clear();

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // A row lacking "Name" or "return" throws here and is skipped by
                                // the catch below, while earlier rows stay in the list. On a
                                // "true" row, a missing "Class" throws before commit, so nothing
                                // is saved and FinalActivity is not started.
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastStudentLogin movie = new iwedCastStudentLogin();

                                movie.setName(obj.getString("Name"));
                                movie.setValue(obj.getString("return"));
                                movieList.add(movie);
                                // Only the exact lowercase string "true" counts as success; every
                                // other row shows the failure toast.
                                if(obj.getString("return").equals("true"))
                                {
                                    hidePDialog();
                                    Intent in = new Intent(Authenticate.this,FinalActivity.class);

                                    sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);

                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // The saved name and code are the raw typed text, not the
                                    // encoded forms sent in the URL.
                                    editor.putString("stuName",editText.getText().toString());
                                    editor.putString("stupass",editText2.getText().toString());
                                    editor.putString("classinfo",obj.getString("Class"));
                                    editor.commit();
                                    startActivity(in);
                                    // finish takes this screen off the back stack, so Back from
                                    // FinalActivity does not return here; the loop still goes on
                                    // over any remaining rows.
                                    finish();
                                }
                                else {
                                    Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                                }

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
        // Closes a dialog that is still showing when the activity goes away before the reply
        // arrives.
        hidePDialog();
    }

    /**
     * The null check lets the success path, onErrorResponse and onDestroy each call this without
     * knowing whether another already did.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
