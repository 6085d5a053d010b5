/*
 * Lets a staff login pick siblings for one student record and send them to the server. Choosing a
 * spinner entry empties movieList and fetches either staff of that role or students of that class
 * from the URL saved under studentinforequest. Each tap on tagnow turns the rows whose
 * isSelected() is true into a name line in tagged and an encoded id string in taggedidtext. The
 * update button posts that id string, with the record id passed in the intent, to the URL saved
 * under updateurl, and closes the screen on a reply. The counter sel, the two text views and
 * movieList carry state between these steps, and cleartag resets all of them except the list.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class student_alladmin_sibling extends AppCompatActivity {
    private static final String TAG = student_alladmin_sibling.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    /**
     * Backing list shared with the adapter: both loaders append parsed rows to it, and the tag
     * handler reads each row's selection flag from it.
     */
    private List<iwedCastStudentAll> movieList = new ArrayList<>();
    String titleinfo,session,sec;
    SharedPreferences sharedPreferences;
    ImageLoader imageLoader1;
    String url,inschool,sclass,sname,class_value,professionsend,editoption,smsid,number,tclass,tname,tpass;
    String chkprofession;
    TextView tagphoto,tagnow,tagged,cleartag,taggedidtext;
    Button button;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Running count of rows tagged since the last clear. It grows by one for each selected row on
     * every tag tap, so a row tagged twice counts twice. updatesibling only checks whether it is
     * zero.
     */
    int sel=0;
    String taggedname,taggedid,taggedpro,taggedcls,taggedadm;
    //Spinner items
    String spinnerdetail[] = {"Please Select","Chairman","Director","Principal","Vice-Principal","Teacher",
            "KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third",
            "Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth",
            "Helper","Accountant","Staff","Admin","Driver"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_alladmin_sibling);
        getSupportActionBar().setTitle("Siblings");
        listView = findViewById(R.id.listView1);
        adapter = new CustomListAdapterStudentAll(this, movieList);
        listView.setAdapter(adapter);
        tagphoto=findViewById(R.id.tagphoto);
        tagnow=findViewById(R.id.tagnow);
        tagged=findViewById(R.id.tagged);
        button = findViewById(R.id.button);
        cleartag = findViewById(R.id.cleartag);
        taggedidtext = findViewById(R.id.taggedid);
        spinner = findViewById(R.id.spinner1);
        //Get Values
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        number = sharedPreferences.getString("number", "");
        session = sharedPreferences.getString("session", "");
        Intent mIntent = getIntent();
        // The record id must arrive as the smsidintent extra and is later sent as cdiaryid in the
        // update request. getExtras() is dereferenced directly, so the starting intent has to
        // carry extras.
        smsid = mIntent.getExtras().getString("smsidintent");
        tagnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size=movieList.size();
                String finalval="",sendid="";
                // Each selected row is prepended, so for checked rows A then B finalval becomes
                // "B,A," and sendid holds B's entry before A's.
                for(int i=0;i<size;i++){
                    if (movieList.get(i).isSelected()) {
                        sel++;
                        taggedname = movieList.get(i).getName().toUpperCase();
                        taggedid = movieList.get(i).getCdiaryId();
                        taggedpro = movieList.get(i).getProfession();
                        taggedcls = movieList.get(i).getClasss();
                        taggedadm = movieList.get(i).getEnroll().toUpperCase();
                        finalval = taggedname + "," + finalval;
                        // Entry format is [u'$id,NAME-ENROLL-class-profession_', with name and
                        // enrollment upper-cased. For example, id 12, name abc, enroll e1, class
                        // Fifth and profession Student give [u'$12,ABC-E1-Fifth-Student_',.
                        sendid = "[u'$" + taggedid + "," + taggedname + "-" + taggedadm + "-" + taggedcls + "-" + taggedpro + "_'," + sendid;
                    }
                    }
                // Because sel is cumulative, the toast appears only while nothing has been tagged
                // since the last clear. A later tap with no selection appends empty strings
                // instead.
                if(sel==0){
                    Toast.makeText(getApplicationContext(), "Please select atleast 1 student to tag", Toast.LENGTH_LONG).show();
                    tagged.setVisibility(View.GONE);
                }
                else{
                    tagged.setVisibility(View.VISIBLE);
                    // New tags are appended to the text already shown rather than replacing it, so
                    // repeated taps accumulate until cleartag is used.
                    tagged.setText(tagged.getText().toString()+finalval);
                    taggedidtext.setText(taggedidtext.getText().toString()+sendid);
                }
                }

        });
        cleartag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagged.setVisibility(View.GONE);
                tagged.setText("");
                taggedidtext.setText("");
                // With sel back at zero, the next update sends sibling No and ids NA, even if rows
                // are still checked in the list.
                sel = 0;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is created per tap, and updatesibling's callbacks dismiss it
                // through hidePDialog.
                pDialog = new ProgressDialog(student_alladmin_sibling.this);
                pDialog.setMessage("Updating...");
                pDialog.show();
                updatesibling();
            }
        });
        //Spinner Data Feeding Start
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter,final View v, int position, long id) {
                // The loaders' getParams read class_value when the request body is built, so it
                // holds the label of the latest selection.
                class_value = adapter.getItemAtPosition(position).toString();
                // Both loaders only append, so emptying the list first keeps results of the
                // previous choice from mixing with the new ones.
                movieList.clear();
                student_alladmin_sibling.this.adapter.notifyDataSetChanged();
                // The placeholder entry sends no request.
                if (class_value.equalsIgnoreCase("Please Select")) {
                    // nothing to load
                }
                else if(class_value.equalsIgnoreCase("Chairman") ||  class_value.equalsIgnoreCase("Teacher") || class_value.equalsIgnoreCase("Vice-Principal") || class_value.equalsIgnoreCase("Principal") ||class_value.equalsIgnoreCase("Director") || class_value.equalsIgnoreCase("Helper") ||
                        class_value.equalsIgnoreCase("Accountant") || class_value.equalsIgnoreCase("Staff") ||  class_value.equalsIgnoreCase("Driver") ||  class_value.equalsIgnoreCase("Admin")) {
                    // These ten staff roles go to the profession query, which sends the role
                    // itself as Profession. Every other spinner entry is a class name.
                    professionsend = class_value;
                    pDialog = new ProgressDialog(student_alladmin_sibling.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    ValidateStudentAllAdminProfe();
                }
                else{
                    // Class names are queried as students of that class, with Profession fixed to
                    // Student.
                    professionsend="Student";
                    pDialog = new ProgressDialog(student_alladmin_sibling.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    ValidateStudentAllAdminSec();

                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Dismisses and drops the current dialog. The null check lets both request callbacks and
     * onDestroy call it when no dialog is open.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Posts the sibling change for the record in smsid, with the staff credentials read in
     * onCreate, to the URL saved under updateurl. On any reply the server text is toasted and the
     * activity finishes; on error the screen stays open so the user can press the button again.
     */
    private void updatesibling() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("updateurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                hidePDialog();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this when building the body, so the flag and ids reflect sel and
            // taggedidtext at send time rather than at tap time.
            protected Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("cdiaryid",smsid);
                parms.put("modify","modify-sibling");
                parms.put("login",tname);
                parms.put("pass",tpass);
                parms.put("staffc",tclass);
                // With nothing tagged, the server gets sibling No and ids NA. Otherwise it gets
                // Yes plus the whole accumulated id string from taggedidtext.
                if(sel==0){
                    parms.put("sibling","No");
                    parms.put("siblingids","NA");
                }
                else {
                    parms.put("sibling", "Yes");
                    parms.put("siblingids", taggedidtext.getText().toString());
                }

                return parms;
            }
        };
        int socketTimeout = 20000;//20 seconds
        // Each attempt waits up to 20 seconds (20000 ms), with Volley's default retry count and
        // backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Loads students of the chosen class. It posts Class, Profession Student, an empty section and
     * the session to the studentinforequest URL, and appends one row per array element to
     * movieList.
     */
    private void ValidateStudentAllAdminSec() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
        StringRequest postrequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray = null;
                        try {
                            // A reply that is not a JSON array leaves jsonarray null. The dialog
                            // is still hidden, and the method returns with the list empty and a
                            // message.
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                // getString throws for a missing key, so a row lacking any of
                                // these fields is skipped whole. The row is added only after every
                                // field has been read.
                                JSONObject obj = jsonarray.getJSONObject(i);
                                iwedCastStudentAll person = new iwedCastStudentAll();
                                person.setName(obj.getString("Name"));
                                person.setClasss(obj.getString("Class"));
                                person.setCdiaryId(obj.getString("cdiaryid"));
                                person.setImage(obj.getString("student_image"));
                                person.setSec(obj.getString("section"));
                                person.setFather(obj.getString("Father"));
                                person.setMother(obj.getString("Mother"));
                                person.setEnroll(obj.getString("enroll_number"));
                                chkprofession = obj.getString("Profession");
                                person.setProfession(chkprofession);
                                person.setContact(obj.getString("Contact number"));
                                person.setRollNum(obj.getString("r_num"));
                                movieList.add(person);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The adapter is told about new rows only after a reply that parses as an
                        // array.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<>();
                parms.put("login", tname);
                parms.put("pass", tpass);
                parms.put("Class", class_value);
                parms.put("staffc", tclass);
                parms.put("inschool","Yes");
                parms.put("Profession",professionsend);
                parms.put("session",session);
                parms.put("section","");
                return parms;
            }
        };
        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postrequest.setRetryPolicy(policy);
       AppController.getInstance().addToRequestQueue(postrequest);
    }
    /**
     * Loads staff of the chosen role from the same studentinforequest URL. Unlike the class query,
     * it sends the role as Profession and sends no Class or section; the reply is parsed the same
     * way.
     */
    private void ValidateStudentAllAdminProfe() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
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
                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                iwedCastStudentAll person = new iwedCastStudentAll();
                                person.setName(obj.getString("Name"));
                                person.setClasss(obj.getString("Class"));
                                person.setCdiaryId(obj.getString("cdiaryid"));
                                person.setImage(obj.getString("student_image"));
                                person.setSec(obj.getString("section"));
                                person.setFather(obj.getString("Father"));
                                person.setMother(obj.getString("Mother"));
                                person.setEnroll(obj.getString("enroll_number"));
                                chkprofession = obj.getString("Profession");
                                person.setProfession(chkprofession);
                                person.setContact(obj.getString("Contact number"));
                                person.setRollNum(obj.getString("r_num"));
                                movieList.add(person);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<>();
                parms.put("login", tname);
                parms.put("pass", tpass);
                parms.put("staffc", tclass);
                parms.put("session",session);
                parms.put("Profession",class_value);
                parms.put("inschool", "Yes");
                return parms;
            }
        };
        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postrequest.setRetryPolicy(policy);
       AppController.getInstance().addToRequestQueue(postrequest);
    }
}
