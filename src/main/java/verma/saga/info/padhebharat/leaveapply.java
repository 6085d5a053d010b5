/*
 * Lets a staff member file a leave request and see the leave entries the server returns. onCreate
 * reads login details and an endpoint URL from the "MYSP" preferences, shows a progress dialog and
 * calls checkleave, which posts a "show" request and fills movieList for CustomListAdapterLeave.
 * Two hidden calendars, toggled by tapping calshow and calshow2, write dd/MM/yyyy text into
 * fromdate and todate and reveal the half-day spinners, whose picks go into purposevalue and
 * tomeetvalue. The send button checks the network and a non-empty reason, then UploadLeave posts a
 * "create" request to the same URL and closes the screen on success. Both request paths share the
 * pDialog field and clear it through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leaveapply extends AppCompatActivity{
    TextView button ,fromdate ,todate,spinnertext1,spinnertext2;
    /**
     * tname, tpass, tclass and multiadmincdiaryid are loaded once in onCreate and sent with every
     * request; purposevalue and tomeetvalue hold the spinner labels sent as halfdayvalue and
     * halfdayvalue2; the month, year and weekday fields are written by the date listeners.
     */
    String purposevalue ,tname,weekday,weekday2,month,month2,multiadmincdiaryid,tclass,tpass,titleinfo,numberassign,year,year2;
    SharedPreferences sharedPreferences;
  Spinner spinner,spinner2;
  EditText editText1;
    private static final String TAG = leaveapply.class.getSimpleName();
    private ProgressDialog pDialog;
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2;
    int  dayOfWeek,dayOfWeek2,i,i2,imonth,imonth2;
    String d2,d22,tomeetvalue,leaveid;
    /**
     * Both spinners offer the same three labels, and the chosen label text itself is what reaches
     * the server.
     */
    String [] spinnerdetail={"Full Day","First Half","Second Half"};
    String [] spinnerdetail2={"Full Day","First Half","Second Half"};
    CalendarView calendarView,calendarView2;
    ImageView calshow,calshow2;
    /**
     * datesending and datesending2 mirror what the listeners put into the fromdate and todate
     * labels, and the upload reads those labels.
     */
    String datesending="",datesending2="",dmonth,dmonth2;
    private ListView listView;
    private CustomListAdapterLeave adapter;
    /**
     * This list is shared with the adapter, so checkleave must clear and refill it in place and
     * then notify the adapter rather than replace it.
     */
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapply);
        // "costexpense" read later in this class holds the endpoint URL for both requests, and
        // "session" is read only at upload time.
        sharedPreferences =getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title","");
        tname =sharedPreferences.getString("multiadminname","");
        tpass =sharedPreferences.getString("multiadminpass","");
        tclass =sharedPreferences.getString("multiadminclass","");
        multiadmincdiaryid=sharedPreferences.getString("multiadminstaffid","");
        numberassign=sharedPreferences.getString("number","");
        getSupportActionBar().setTitle(  "REQUEST FOR LEAVE");

        editText1=findViewById(R.id.editText1);
        spinner=findViewById(R.id.spinner1);
        spinner2=findViewById(R.id.spinner2);
        button=findViewById(R.id.button);
        spinnertext1=findViewById(R.id.spinnertext1);
        spinnertext2=findViewById(R.id.spinnertext2);
        fromdate=findViewById(R.id.fromdate);
        todate=findViewById(R.id.todate);
        listView = findViewById(R.id.list);
        adapter = new CustomListAdapterLeave(this, movieList);
        listView.setAdapter(adapter);
        calendarView=findViewById(R.id.calendarView);
        calendarView2=findViewById(R.id.calendarView2);
        calshow=findViewById(R.id.calshow);
        calshow2=findViewById(R.id.calshow2);
        calendarView.setVisibility(View.GONE);
        calendarView2.setVisibility(View.GONE);
        // The dialog is shown before checkleave so it covers the initial fetch; both of that
        // request's callbacks dismiss it through hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        checkleave();
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum date is reset to the current moment on every tap, so days before
                // today cannot be chosen even if the screen stays open for a while.
                long now = new Date().getTime();
                calendarView.setMinDate(now);
                // Each tap toggles the calendar, so a second tap hides it without choosing a date.
                if(calendarView.getVisibility() == View.VISIBLE){
                    calendarView.setVisibility(View.GONE);
                }else{
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });
        calshow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = new Date().getTime();
                calendarView2.setMinDate(now);
                if(calendarView2.getVisibility() == View.VISIBLE){
                    calendarView2.setVisibility(View.GONE);
                }else{
                    calendarView2.setVisibility(View.VISIBLE);
                }

            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                fromdate.setVisibility(View.VISIBLE);
                // Single-digit days are zero-padded, so day 5 becomes "05" and day 12 stays "12".
                if(i2 < 10){
                    d2="0"+i2;
                }else{
                    d2=""+i2;
                }
                // CalendarView months are zero-based, so one is added; month index 2 gives imonth
                // 3 and dmonth "03", and with day 5 the label reads "05/03/" followed by the year.
                imonth=1+i1;
                if(imonth  < 10){
                    dmonth="0"+imonth;
                }else{
                    dmonth=""+imonth;
                }
                month=""+dmonth;
                year=""+i;
                datesending=d2+"/"+dmonth+"/"+i;
                fromdate.setText(datesending);

                // Choosing a date hides the calendar and reveals the half-day label and spinner
                // for the start day.
                calendarView.setVisibility(View.GONE);
                spinnertext1.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                // GregorianCalendar takes the same zero-based month, so i1 is passed as received,
                // not imonth.
                Calendar c = new GregorianCalendar(i, i1, i2);
                dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the seven
                // cases cover every result.
                switch (dayOfWeek) {

                    case 1: {
                        weekday = "Sunday";
                        break;
                    }
                    case 2: {
                        weekday = "Monday";
                        break;
                    }
                    case 3: {
                        weekday = "Tuesday";
                        break;
                    }
                    case 4: {
                        weekday = "Wednesday";
                        break;
                    }
                    case 5: {
                        weekday = "Thursday";
                        break;
                    }
                    case 6: {
                        weekday = "Friday";
                        break;
                    }
                    case 7: {
                        weekday = "Saturday";
                        break;
                    }
                }

            }
        });
        // Same steps as the start-date listener, but for the end date: it writes the "2" fields,
        // fills todate and reveals spinner2.
        calendarView2.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                todate.setVisibility(View.VISIBLE);
                if(i2 < 10){
                    d22="0"+i2;
                }else{
                    d22=""+i2;
                }
                imonth2=1+i1;
                if(imonth2 < 10){
                    dmonth2="0"+imonth2;
                }else{
                    dmonth2=""+imonth2;
                }

                month2=""+dmonth2;
                year2=""+i;
                datesending2=d22+"/"+dmonth2+"/"+i;
                todate.setText(datesending2);
                calendarView2.setVisibility(View.GONE);
                spinnertext2.setVisibility(View.VISIBLE);
                spinner2.setVisibility(View.VISIBLE);
                Calendar c = new GregorianCalendar(i, i1, i2);
                dayOfWeek2 = c.get(Calendar.DAY_OF_WEEK);
                switch (dayOfWeek2) {
                    case 1: {
                        weekday2 = "Sunday";
                        break;
                    }
                    case 2: {
                        weekday2 = "Monday";
                        break;
                    }
                    case 3: {
                        weekday2 = "Tuesday";
                        break;
                    }
                    case 4: {
                        weekday2 = "Wednesday";
                        break;
                    }
                    case 5: {
                        weekday2 = "Thursday";
                        break;
                    }
                    case 6: {
                        weekday2 = "Friday";
                        break;
                    }
                    case 7: {
                        weekday2 = "Saturday";
                        break;
                    }
                }

            }
        });

        // The first spinner's adapter uses the stock single-line item layout over spinnerdetail.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label text, such as "First Half", is stored as given and later sent as
                // halfdayvalue.
                purposevalue =adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getActiveNetworkInfo returns null when no network is active, so the null test
                // comes first and short-circuits the two calls after it.
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
                {
                    // Only the reason is validated here; the date labels and spinner values are
                    // sent as they stand.
                    if(editText1.getText().toString().equalsIgnoreCase(""))
                    {
                        Toast.makeText(getApplicationContext(),"Please enter reason for leave",Toast.LENGTH_LONG).show();
                    }else
                    {
                        // A new dialog replaces the field so that hidePDialog in the upload
                        // callbacks dismisses this one, since the first dialog was already
                        // dismissed and nulled.
                        pDialog = new ProgressDialog(leaveapply.this);
                        pDialog.setMessage("sending... please wait");
                        pDialog.show();
                        UploadLeave();

                    }

                }




                else
                {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();

                }

            }
        });
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The end-date spinner's label is stored here and sent as halfdayvalue2.
                tomeetvalue =adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }
    /**
     * Each of these three checks returns true only when the named permission is granted to this
     * app or its caller.
     */
    public boolean checkCameraPermission() {
        int cameraPermission = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }
    public boolean checkStoragePermission() {
        int sdcardPermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (sdcardPermission == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }
    public boolean checkReadPermission() {
        int sdcardPermission = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (sdcardPermission == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }



    /**
     * Fetches the leave entries for this staff login by posting modify "show" to the URL stored
     * under "costexpense", then rebuilds movieList from the JSON array in the reply.
     */
    private void checkleave() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("costexpense", "");
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // hide the pDialog
                        hidePDialog();
                        // Clearing first means a repeated fetch replaces the rows instead of
                        // adding duplicates.
                        movieList.clear();
                        JSONArray jsonArray = null;
                        // A reply that is not a JSON array leaves jsonArray null, and that case is
                        // reported below as "No result found".
                        try {
                            jsonArray = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This second call does nothing, because the first hidePDialog already set
                        // pDialog to null.
                        hidePDialog();
                        Log.d(TAG, String.valueOf(jsonArray));

                        // parsing json
                        if(jsonArray == null || jsonArray.length()==0)
                        {
                            Toast.makeText(getApplicationContext(),"No result found",Toast.LENGTH_LONG).show();
                        }else
                        {
                            for(int i=0;i<jsonArray.length();i++){
                                // Each row has its own try, so a row missing any of these keys
                                // throws from getString and is skipped while the other rows are
                                // still added.
                                try {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    final iwedCastVisitor eventdata = new iwedCastVisitor();


                                     eventdata.setTeacherName(obj.getString("teachername"));
                                     eventdata.setTeacherclass(obj.getString("teacherclass"));
                                     eventdata.setTeacherdatetime(obj.getString("todaydatetime"));
                                    eventdata.setStatus(obj.getString("approverejectstatus"));
                                    eventdata.setStudentteacherid(obj.getString("studentteacherid"));
                                    eventdata.setAdmissionrollno(obj.getString("admissionrollno"));
                                    eventdata.setLeaveid(obj.getString("leaveid"));
                                    eventdata.setTransportvalue(obj.getString("transportvalue"));
                                    eventdata.setProfession(obj.getString("profession"));
                                    eventdata.setFromdate(obj.getString("fromdate"));
                                    eventdata.setTodate(obj.getString("todate"));
                                    eventdata.setHalfdayvalue(obj.getString("halfdayvalue"));
                                    eventdata.setHalfdayvalue2(obj.getString("halfdayvalue2"));
                                    eventdata.setLeavesaavailed(obj.getString("leavesaavailed"));
                                     eventdata.setReasonsforleave(obj.getString("reasonsforleave"));
                                     eventdata.setApproveby(obj.getString("approveby"));
                                     eventdata.setApprovewhen(obj.getString("approvewhen"));
                                    movieList.add(eventdata);


                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }



                            }
                        }
                        // The adapter is notified even when nothing was added, so a cleared list
                        // is redrawn empty.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields of the POST; modify "show" selects listing as
                // opposed to the "create" used by UploadLeave.
                Map<String, String> params = new HashMap<String, String>();


                params.put("task", "leaveapply");
                params.put("modify", "show");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("teacherid", multiadmincdiaryid);

                return params;
            }

        };
        //Adding request to the queue
        AppController.getInstance().addToRequestQueue(req);
    }
    @Override
    public void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving the activity when it is
        // destroyed mid-request.
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Setting the field to null after dismissing makes later calls no-ops, which is why the same
     * callback can call it twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Posts a new leave request to the same "costexpense" URL with modify "create", carrying the
     * staff details, the date labels, both half-day picks and the reason.
     */
    private void UploadLeave() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("costexpense", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                editText1.setText("");
                // The server's reply text is shown as is, and finish then closes the screen, so
                // the list is not refreshed here.
                Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // On failure the dialog is dismissed but the screen stays open with the entered
              // reason kept, so the user can press send again.
              hidePDialog();

                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params=new HashMap<String, String>();
                params.put("task", "leaveapply");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify", "create");
                params.put("teacherid", multiadmincdiaryid);
                params.put("teachername", tname);
                params.put("teacherclass", tclass);
                // Fixed "NA" values fill the roll-number and transport fields, which this staff
                // form does not collect.
                params.put("admissionrollno", "NA");
                params.put("sessionvalue", sharedPreferences.getString("session", ""));
                params.put("transportvalue", "NA");
                // The dates come from the label text, so whatever the labels hold is sent if no
                // date was picked.
                params.put("fromdate", fromdate.getText().toString());
                params.put("todate", todate.getText().toString());
                // These are the last labels chosen in the two spinners.
                params.put("halfdayvalue", purposevalue);
                params.put("halfdayvalue2", tomeetvalue);
                params.put("reasonsforleave", editText1.getText().toString());

                return params;
            }

        };
        // The timeout is 20000 ms, and the request is not retried, since a resent create could
        // file the leave twice.
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(20000, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }



}
