/*
 * Shows the student records that the server returns for a request with inschool set to No, under
 * an "Alumni" title, and lets the user message the rows they select. onCreate reads login values
 * from the MYSP preferences and wires three spinners whose choices set searchby, monthsearch and
 * yearsearch. The search button turns those choices into the status_changed filter and queues
 * ValidateStudentAllAdminSec. That method parses the JSON array reply into iwedCastStudentAll
 * objects and appends them to movieList, which the adapter shares with the ListView. The search
 * handler creates the progress dialog, and hidePDialog dismisses it from either response callback
 * or from onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class alumniactivity1 extends AppCompatActivity {
    /**
     * Created only by the search handler just before a load and set back to null by hidePDialog,
     * so it is null whenever no load is showing.
     */
    private ProgressDialog pDialog;
    /**
     * The adapter holds this same list. The response handlers append to it and the search handler
     * clears it, and each change is followed by notifyDataSetChanged so the ListView redraws.
     */
    private List<iwedCastStudentAll> movieList = new ArrayList<>();
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    TextView textView,textView2,textView3;
    SharedPreferences sharedPreferences;
    private static final String TAG = "alumniactivity1";
String url;
/**
 * The login name, password and class are read from MYSP in onCreate, with "" as the default. Every
 * request sends them in getParams.
 */
String teaname,tpass,titleinfo,tclass;
    /**
     * status_changed holds the date filter built by the search button, e.g. "/03/2019".
     * chkprofession ends up holding the Profession of the last record parsed.
     */
    String professionsend,chkprofession,status_changed;
Spinner spinner,spinner2,spinner3;
Button button1;

    int count;
    /**
     * The spinner listeners set these to the text of the selected entry, and the search button
     * compares them with the placeholder labels.
     */
    String monthsearch,searchby,yearsearch;

    /**
     * Index 0 of each array is a placeholder label. The search handler treats a selection still
     * equal to that label as no choice made.
     */
    String[] spinnerdetail = new String[]{"Find List By", "Month", "Year"};
    String[] spinnerdetail2 = new String[]{"Month", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    String[] spinnerdetail3 = new String[]{"Year", "2020", "2019", "2018", "2017", "2016", "2021"};
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter2;
    ArrayAdapter<String> spinnerAdapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentalladmin_alumni);
        // These are the same private preferences the request methods read the "studentinforequest"
        // URL from.
        sharedPreferences = this.getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title", "");
        teaname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        getSupportActionBar().setTitle("Alumni");
        textView=(TextView)findViewById(R.id.textView15);
        textView2=(TextView)findViewById(R.id.textView14);
        textView3=(TextView)findViewById(R.id.textView16);


        spinner=(Spinner)findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(alumniactivity1.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner2=(Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(alumniactivity1.this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3=(Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(alumniactivity1.this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);



        // The first spinner picks the filter mode and shows only the spinners that mode needs.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Android also calls this for the initial position 0 once the spinner is laid out,
                // so searchby starts as "Find List By".
                searchby = adapterView.getItemAtPosition(i).toString();
                if(searchby.equalsIgnoreCase("Month")){
                    spinner2.setVisibility(View.VISIBLE);
                    spinner3.setVisibility(View.VISIBLE);
                }
                else if(searchby.equalsIgnoreCase("Year")){
                    // INVISIBLE hides the month spinner but keeps its space in the layout, while
                    // GONE below removes both spinners from the layout when the placeholder is
                    // chosen.
                    spinner2.setVisibility(View.INVISIBLE);
                    spinner3.setVisibility(View.VISIBLE);
                }
                else {
                    spinner2.setVisibility(View.GONE);
                    spinner3.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Holds "01" to "12", or "Month" while the placeholder is selected.
                monthsearch = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Holds a year such as "2019", or "Year" while the placeholder is selected.
                yearsearch = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });
        // textView3 works as the send button for the rows checked in the list.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collect contacts of the selected students and open the bulk SMS screen
                int size = movieList.size();
                int visit = 0;
                String ids = "";
                // Only rows whose selected flag is set are added. visit counts them so that an
                // empty selection can be rejected below.
                for (int i = 0; i < size; i++) {
                    if (movieList.get(i).isSelected()) {
                        visit = visit + 1;
                        // Each contact is followed by ",91", with no other separator before the
                        // next one, so contacts A and B give "A,91B,91".
                        String q = movieList.get(i).getContact() + ",91";
                        ids += q;

                    }
                }
                if (visit == 0) {
                    Toast.makeText(getApplicationContext(), "Please select atleast 1 student to send message", Toast.LENGTH_LONG).show();
                } else {
                    // The joined string goes to SendSmsMulti under the "numbers" extra.
                    Intent intent = new Intent(alumniactivity1.this, SendSmsMulti.class);
                    intent.putExtra("numbers", ids);
                    startActivity(intent);
                }


            }

        });

        listView=(ListView)findViewById(R.id.list);
        // The adapter wraps movieList itself, so later changes to the list appear after
        // notifyDataSetChanged.
        adapter=new CustomListAdapterStudentAll(alumniactivity1.this, movieList);
        listView.setAdapter(adapter);

        button1=(Button)findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getActiveNetworkInfo returns null when there is no active network, so the null
                // test has to run before the two calls on its result.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {

                    // "Month" and "Year" are the placeholder texts, which means no value has been
                    // picked yet. In Month mode the year is checked first, so when both are unset
                    // the user sees the year message.
                    if (searchby.equalsIgnoreCase("Month")){
                        if (yearsearch.equalsIgnoreCase("Year")){
                            Toast.makeText(getApplicationContext(),"Please select Correct Year from Above", Toast.LENGTH_LONG).show();

                        }
                        else if (monthsearch.equalsIgnoreCase("Month")) {
                            Toast.makeText(getApplicationContext(),"Please select Correct Month from Above", Toast.LENGTH_LONG).show();
                        }
                        else {

                            // For example, month "03" and year "2019" give "/03/2019", which is
                            // sent as status_changed.
                            status_changed="/"+monthsearch+"/"+yearsearch;
                            spinner2.setVisibility(View.VISIBLE);
                            // The request is only queued here and its listeners run later. That is
                            // why the dialog can be created and the list cleared after this call.
                            ValidateStudentAllAdminSec();
                            pDialog = new ProgressDialog(alumniactivity1.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            // The response handler appends rather than replaces, so clearing here
                            // keeps earlier results from mixing with the new ones. The notify
                            // empties the visible list while loading.
                            movieList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else if (searchby.equalsIgnoreCase("Year")){
                        if (yearsearch.equalsIgnoreCase("Year")){
                            Toast.makeText(getApplicationContext(),"Please select Correct Year from Above", Toast.LENGTH_LONG).show();

                        }
                        else {

                            // Year mode sends only the year, so "2019" gives "/2019".
                            status_changed="/"+yearsearch;
                            spinner2.setVisibility(View.INVISIBLE);
                            ValidateStudentAllAdminSec();
                            pDialog = new ProgressDialog(alumniactivity1.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            movieList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        // Reached when the mode spinner still shows "Find List By".
                        Toast.makeText(getApplicationContext(),"Please select Value from above and then SEARCH", Toast.LENGTH_LONG).show();

                    }



                } else {
                    // Nothing is queued without a connection, and no dialog is created.
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }


            }
        });

    }


/**
 * Posts the login values, professionsend as Profession and inschool No to the URL stored under
 * "studentinforequest". It parses the reply the same way as ValidateStudentAllAdminSec, but sends
 * no status_changed and reads fewer fields per record.
 */
private void ValidateStudentAllAdminProfe() {


    sharedPreferences = this.getSharedPreferences("MYSP", MODE_PRIVATE);
    String url=sharedPreferences.getString("studentinforequest","");
    StringRequest postRequest = new StringRequest(Request.Method.POST, url,
            new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response) {
                    // If the whole reply is not a JSON array, jsonarray stays null and the user
                    // gets a toast instead of a list.
                    JSONArray jsonarray = null;
                    try {
                        jsonarray = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog is dismissed before the null check so that it closes on both the
                    // failure path and the success path.
                    hidePDialog();
                    if (jsonarray == null) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only the record count is logged; the response holds personal data
                    Log.d(TAG, "Received " + jsonarray.length() + " records");
                    // Parsing json
                    int count = 0;
                    // getString throws when a key is missing, so a record lacking any field is
                    // skipped whole. count therefore counts only records actually added, and an
                    // empty array shows 0.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jb = jsonarray.getJSONObject(i);


                            iwedCastStudentAll mList1 = new iwedCastStudentAll();

                            mList1.setName(jb.getString("Name"));
                            mList1.setClasss(jb.getString("Class"));
                            mList1.setCdiaryId(jb.getString("cdiaryid"));
                            mList1.setRollNum(jb.getString("r_num"));
                            mList1.setSec(jb.getString("section"));
                            mList1.setFather(jb.getString("Father"));
                            mList1.setMother(jb.getString("Mother"));
                            mList1.setImage(jb.getString("student_image"));

                            // Each record overwrites chkprofession, so after the loop it holds the
                            // value from the last record that reached this line.
                            chkprofession=jb.getString("Profession");
                            mList1.setProfession(chkprofession);

                            mList1.setContact(jb.getString("Contact number"));
                            mList1.setRegisNum(jb.getString("regis_num"));
                            mList1.setSchoolHouse(jb.getString("schoolhouse"));
                            mList1.setBusNo(jb.getString("busno"));
                            mList1.setHeight(jb.getString("height"));
                            mList1.setWeight(jb.getString("weight"));
                            mList1.setBloodGroup(jb.getString("bloodgroup"));
                            mList1.setRfid(jb.getString("rfid"));
                            mList1.setAddress(jb.getString("Address"));
                            mList1.setGuardian(jb.getString("guardian"));
                            mList1.setLastSchool(jb.getString("last_school"));
                            mList1.setAdharCard(jb.getString("adharcard"));
                            mList1.setToken(jb.getString("status_value"));
                            mList1.setCategory(jb.getString("category"));
                            mList1.setGender(jb.getString("gender"));
                            mList1.setRightToEducation(jb.getString("right_to_education"));
                            mList1.setInSchool(jb.getString("inschool"));
                            mList1.setTransport(jb.getString("transport"));
                            mList1.setTcIssued(jb.getString("tcissued"));
                            mList1.setTcIssuedDate(jb.getString("tcissueddate"));
                            mList1.setNationality(jb.getString("nationality"));
                            mList1.setNccScout(jb.getString("nccscout"));
                            mList1.setEmail(jb.getString("email"));
                            mList1.setLastClass(jb.getString("lastclass"));
                            mList1.setMessage(jb.getString("message"));

                            movieList.add(mList1);
                            count = count + 1;

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                    adapter.notifyDataSetChanged();
                    // Shows the number of records parsed, which is lower than jsonarray.length()
                    // when records are skipped.
                    textView.setText("" + count);
                    textView2.setVisibility(View.VISIBLE);

                }
            },
            new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network and server errors end here. The dialog closes and the list stays as
                    // the search handler left it, which is empty.
                    hidePDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

                }
            })

    {

        // Volley calls getParams to build the form-encoded POST body when the request is sent.
        @Override
        protected Map<String, String> getParams()
        {
            Map<String, String>  params = new HashMap<String, String>();
            params.put("login", teaname);
            params.put("pass", tpass);
            params.put("staffc", tclass);
            params.put("Profession", professionsend);
            params.put("inschool", "No");

            return params;
        }

    };
    // Nothing is sent until the request is added to the shared queue held by AppController.
    AppController.getInstance().addToRequestQueue(postRequest);
}

    /**
     * Dismisses a dialog that is still showing so it is not left attached to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Setting the field to null makes repeated calls harmless, for example a response that arrives
     * after onDestroy has already run this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Runs the search request. It sends the same URL and login values as the other method, empty
     * Class, Profession and section, inschool No, and status_changed as the date filter. Each
     * reply record also fills the pass, admission, religion, date and enrollment fields before it
     * is appended to movieList.
     */
    private void ValidateStudentAllAdminSec() {


        sharedPreferences = this.getSharedPreferences("MYSP", MODE_PRIVATE);
        String url=sharedPreferences.getString("studentinforequest","");
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As in the other handler, the dialog closes before the null check so both
                        // outcomes dismiss it.
                        hidePDialog();
                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only the record count is logged; the response holds passwords and personal data
                        Log.d(TAG, "Received " + jsonarray.length() + " records");
                        // Parsing json
                        int count = 0;
                        // A JSONException inside the loop skips only the current record. The loop
                        // then continues, so one malformed entry does not hide the rest.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jb = jsonarray.getJSONObject(i);
                                // Each record gets a new object. The adapter sees it only once it
                                // is added to movieList.
                                iwedCastStudentAll mList1 = new iwedCastStudentAll();

                                mList1.setName(jb.getString("Name"));
                                mList1.setClasss(jb.getString("Class"));
                                mList1.setCdiaryId(jb.getString("cdiaryid"));
                                mList1.setImage(jb.getString("student_image"));
                                mList1.setSec(jb.getString("section"));

                                mList1.setRollNum(jb.getString("r_num"));

                                mList1.setFather(jb.getString("Father"));
                                mList1.setMother(jb.getString("Mother"));

                                chkprofession=jb.getString("Profession");
                                mList1.setProfession(chkprofession);


                                mList1.setContact(jb.getString("Contact number"));
                                mList1.setPass(jb.getString("pass"));
                                mList1.setOldNew(jb.getString("oldnewadmission"));
                                mList1.setReligion(jb.getString("religion"));
                                mList1.setDob(jb.getString("dob"));
                                mList1.setAlternate(jb.getString("alternatenumber"));
                                mList1.setDoa(jb.getString("doa"));
                                mList1.setEnroll(jb.getString("enroll_number"));

                                mList1.setRegisNum(jb.getString("regis_num"));
                                mList1.setSchoolHouse(jb.getString("schoolhouse"));
                                mList1.setBusNo(jb.getString("busno"));
                                mList1.setHeight(jb.getString("height"));
                                mList1.setWeight(jb.getString("weight"));
                                mList1.setBloodGroup(jb.getString("bloodgroup"));
                                mList1.setRfid(jb.getString("rfid"));
                                mList1.setAddress(jb.getString("Address"));
                                mList1.setGuardian(jb.getString("guardian"));
                                mList1.setLastSchool(jb.getString("last_school"));
                                mList1.setAdharCard(jb.getString("adharcard"));
                                mList1.setToken(jb.getString("status_value"));
                                mList1.setCategory(jb.getString("category"));
                                mList1.setGender(jb.getString("gender"));
                                mList1.setRightToEducation(jb.getString("right_to_education"));
                                mList1.setInSchool(jb.getString("inschool"));
                                mList1.setTransport(jb.getString("transport"));
                                mList1.setTcIssued(jb.getString("tcissued"));
                                mList1.setTcIssuedDate(jb.getString("tcissueddate"));
                                mList1.setNationality(jb.getString("nationality"));
                                mList1.setNccScout(jb.getString("nccscout"));
                                mList1.setEmail(jb.getString("email"));
                                mList1.setLastClass(jb.getString("lastclass"));
                                mList1.setMessage(jb.getString("message"));

                                // Records are appended after whatever movieList holds; the search
                                // handler's clear is what makes each search start empty.
                                movieList.add(mList1);
                                count = count + 1;

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                        // count is the number of fully parsed records, so it can be lower than the
                        // array length.
                        textView.setText("" + count);
                        textView2.setVisibility(View.VISIBLE);

                        // The notify comes after the count is set, so the count and the redrawn
                        // list appear together from the same handler call.
                        adapter.notifyDataSetChanged();

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hidePDialog();
                        // On failure no records are added, and the count view keeps its previous
                        // text.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

                    }
                })

        {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("login", teaname);
                params.put("pass", tpass);
                params.put("staffc", tclass);

                // Empty strings are sent for these filters instead of leaving the keys out of the
                // body.
                params.put("Class", "");
                params.put("Profession", "");
                params.put("inschool", "No");
                // The value is read when Volley builds the body, so it is the filter set by the
                // most recent search click at that moment.
                params.put("status_changed", status_changed);
                params.put("section", "");

                return params;
            }

        };
        // Queued on the same shared queue as the other request; hidePDialog in the callbacks
        // closes the dialog that the search handler opens after this call.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
