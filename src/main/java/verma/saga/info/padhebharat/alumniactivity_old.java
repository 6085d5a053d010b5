/*
 * Shows people from a server list, chosen by a role or a class (and optionally a section) picked
 * in two spinners, and opens an SMS screen for a tapped entry. The button handler checks
 * connectivity. It then builds a GET URL from the base address and credentials stored in the
 * "MYSP" preferences plus the spinner choices, empties the list and calls call_next. call_next
 * queues a Volley request on the AppController queue; its response fills movieList, which the
 * adapter shows, and writes the number of parsed entries to a text view. The pDialog field is
 * created by the button handler and dismissed through hidePDialog by the response, the error path
 * and onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class alumniactivity_old extends AppCompatActivity {
    private static final String TAG = alumniactivity_old.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    private ProgressDialog pDialog;
    /**
     * Backing list shared with the adapter: the button handler clears it before each search and
     * the response handler appends to it, and the ListView only reflects either change after
     * notifyDataSetChanged.
     */
    private List<iwedCastStudentAll> movieList = new ArrayList<iwedCastStudentAll>();
    Button button1;
    TextView textView,textView2;
    Spinner spinner,spinner2;
    /**
     * class_value and sec hold the text of the current spinner selections and are read when the
     * button is pressed.
     */
    String teaname,tpass,stuinfo,url,class_value,sec;
    SharedPreferences sharedPreferences;
    /**
     * The button handler compares the selected text against literal role names, so staff roles
     * here must be spelled exactly as in that comparison, or they are sent as a Class query
     * instead of a Profession query.
     */
    String spinnerdetail[]={"Please Select","Chairman","Director","Principal","Vice-Principal","Teacher","Accountant","Staff","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth","Helper","Driver"};
    String spinnerdetail2[]={"Please Select","A","B","C","D"};
    ArrayAdapter<String>spinnerAdapter,spinnerAdapter2;
    int count;
    String tclass,titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentalladmin_old);


        getSupportActionBar().setTitle("Alumni");
        textView=findViewById(R.id.textView15);
        textView2=findViewById(R.id.textView14);
        spinner=findViewById(R.id.spinner);
        spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner2=findViewById(R.id.spinner2);
        spinnerAdapter2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value=parent.getItemAtPosition(position).toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder "Please Select" is kept as a value; the button handler treats it
                // as "no section filter".
                sec=parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listView = findViewById(R.id.list);
        adapter = new CustomListAdapterStudentAll(this, movieList);
        listView.setAdapter(adapter);
        button1=findViewById(R.id.button1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(alumniactivity_old.this, SendSms.class);
                // position indexes movieList directly, which matches the rows because the adapter
                // was built over the same list.
                String smsid = movieList.get(position).getCdiaryId().toString();
                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("smsid", smsid);
                // commit writes synchronously, so "smsid" is already stored when SendSms starts.
                editor.commit();
                startActivity(in);
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager;
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null with no network; the null test comes first so
                // the later calls are not made on null.
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {


                    // Staff roles are queried by Profession and have no section, so the section
                    // spinner is hidden.
                    if (class_value.equals("Teacher") || class_value.equals("Driver") || class_value.equals("Helper") ||
                            class_value.equals("Accountant") || class_value.equals("Principal") || class_value.equals("Vice-Principal")
                            || class_value.equals("Staff")) {
                        spinner2.setVisibility(View.INVISIBLE);
                        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                        stuinfo = sharedPreferences.getString("newstuinfo", "");
                        teaname = sharedPreferences.getString("teachername", "");
                        // Only spaces in the login name are percent-encoded here, while the
                        // password goes through Uri.encode; for example "Ram Kumar" becomes
                        // "Ram%20Kumar".
                        String tname = teaname.replaceAll(" ", "%20");
                        tpass = Uri.encode(sharedPreferences.getString("tea_pass", ""));

                        // For "Teacher" the query ends "...&Profession=Teacher&inschool=No",
                        // appended to the stored base address.
                        url = stuinfo + "?login=" + tname + "&pass=" + tpass + "&Profession=" + class_value + "&inschool=No";
                        pDialog = new ProgressDialog(alumniactivity_old.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        // Emptying the list before the request keeps earlier results from mixing
                        // with the new ones, and the notify clears the visible rows at once.
                        movieList.clear();
                        adapter.notifyDataSetChanged();

                        call_next(url);
                    }else{

                        spinner2.setVisibility(View.VISIBLE);
                        sharedPreferences= getSharedPreferences("MYSP",MODE_PRIVATE);
                        stuinfo=sharedPreferences.getString("newstuinfo","");
                        teaname=sharedPreferences.getString("teachername","");
                        String tname=teaname.replaceAll(" ","%20");
                        tpass=Uri.encode(sharedPreferences.getString("tea_pass",""));
                        // Without a chosen section the section parameter is left out, so the whole
                        // class is requested.
                        if (sec.equalsIgnoreCase("Please Select")) {
                            url = stuinfo + "?login=" + tname + "&pass=" + tpass + "&Class=" + class_value + "&inschool=no";
                        }else {
                            url = stuinfo + "?login=" + tname + "&pass=" + tpass + "&Class=" + class_value + "&section=" + sec +"&inschool=No";
                        }
                        pDialog = new ProgressDialog(alumniactivity_old.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        movieList.clear();
                        adapter.notifyDataSetChanged();

                        call_next(url);
                    }

                }else{
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    private void call_next(String url_1){


        // With no request body Volley sends this as GET, and the listeners run on the main thread,
        // so they can touch the views directly.
        JsonArrayRequest movieReq = new JsonArrayRequest(url_1,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        int flag;
                        flag=0;

                        // Each element is parsed on its own: an object missing "Name", "Class" or
                        // "cdiaryid" throws before add, so it is skipped and not counted. For
                        // example, five elements with one lacking "cdiaryid" give four rows and
                        // "4" shown.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastStudentAll movie = new iwedCastStudentAll();

                                movie.setName(obj.getString("Name"));
                                movie.setClasss(obj.getString("Class"));
                                movie.setCdiaryId(obj.getString("cdiaryid"));
                                movieList.add(movie);
                                ++flag;

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        textView.setText(""+flag);
                        textView2.setVisibility(View.VISIBLE);

                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays empty because it was cleared before the request; only
                // the log and the dialog are handled.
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
        // Dismissing here keeps a dialog from a still-pending request from staying attached to the
        // destroyed activity.
        hidePDialog();
    }

    /**
     * Nulling the field makes later calls do nothing, so both a listener and onDestroy can call
     * this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


}
