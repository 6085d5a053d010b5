/*
 * Shows a student's class entries for their school and class, fetched by POST from a web endpoint
 * and shown in a ListView through a custom adapter. On create it reads the student's identity and
 * school code from the "MYSP" preferences, shows a progress dialog and loads today's entries with
 * OnlineLearning2, which keeps rows whose linktype is not "Online Class". The search button
 * instead calls OnlineLearning, which keeps only "Online Class" rows and filters by either the
 * month picked in a spinner or a date picked in the calendar. Both loaders append to the shared
 * movieList, dismiss the shared pDialog and refresh the adapter. Tapping a row with a non-empty
 * checkzak value opens MainActivity2 with that row's fields.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the listeners write and the request builders read inside
 * getParams, so a request uses the values held when it is sent, not when a listener ran.
 */
public class splashmainstuliveclass extends AppCompatActivity {
    private static final String REGISTER_URL = "https://www.school-app.example/onlinelearning/";
    private static final String TAG = splashmainstuliveclass.class.getSimpleName();
    /**
     * Bound to movieList; it learns of changes only through notifyDataSetChanged, which each
     * loader calls after parsing a response.
     */
    private CustomListAdapterpadheStuLiveClassZoom adapter;
    private ListView listView;
    /**
     * Rows currently shown. Both loaders append to it without clearing, and the search button
     * clears it before the new response arrives.
     */
    private List<iwedCastpadhezoomstu> movieList = new ArrayList<iwedCastpadhezoomstu>();
    Handler handler;
    /**
     * Shared loading dialog. Each load replaces it, and hidePDialog dismisses it and sets it to
     * null so a second dismissal is skipped.
     */
    private ProgressDialog pDialog;
    /** The search still waiting for its reply; a newer search cancels it. */
    private StringRequest searchRequest;
    CalendarView calendarView;
    TextView dateshow;
    int dayOfWeek;
    /**
     * d2 and dmonth hold the zero-padded day and month used to build datesending; weekday is set
     * from the picked date.
     */
    String weekday, d2, dmonth;
    EditText edittext;
    TextView button;
    int i;
    String year;
    int imonth;
    /**
     * The picked date as day/month/year. The same text goes into dateshow, and the search reads
     * dateshow, not this field.
     */
    String datesending="";
    /**
     * medium holds the two-digit month code chosen in spinner3, or the stored current month when
     * "Month" is picked. code mirrors enterschoolcode and is sent as the school code.
     */
    String subject, multistuName, multistuClass, multistuSec, multistuId, currentmonth, month, enterschoolcode, medium = "", code = "", multistuPass;
    String multiStuMobile;
    /**
     * Set from spinner4; "All" maps to an empty string.
     */
    String linktype = "";
    /**
     * Starts as the stored "publicprivate" value and is replaced by the spinner5 choice.
     * OnlineLearning2 sends it.
     */
    String privatevalue;

    Spinner spinner2, spinner3, spinner4, spinner5;
    /**
     * The first entry is a placeholder that the listener turns into an empty subject.
     */
    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Hindi", "English", "SST", "EVS", "Computer", "History", "Civics", "Geography", "Accounts", "Physics", "Chemistry", "Biology", "Punjabi", "Music", "Physical Education", "Urdu", "Economics", "Commerce", "Commercial Studies", "Finance", "Artificial Intelligence","Political Science","Business Studies","General","Art n Craft"};
    /**
     * Months run from April to March. The listener maps each to its calendar number, so "April"
     * becomes "04" and "March" becomes "03".
     */
    String[] spinnerdetail3 = {"Month", "April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
    /**
     * "All" is a placeholder meaning no filter.
     */
    String[] spinnerdetail4 = {"All", "CBSE CHAPTERS in PDF","Videos", "YouTube Link", "PDF", "Online Class","Image","Word","Website"};
    /**
     * Built in onCreate because its first entry is the stored preference value, so the spinner
     * starts on it. A stored "Public" or "Private" therefore appears twice.
     */
    String[] spinnerdetail5;

    TextView schoolcode;
    SharedPreferences sharedPreferences;

    ArrayAdapter<String> spinnerAdapter2;
    ArrayAdapter<String> spinnerAdapter3;
    ArrayAdapter<String> spinnerAdapter4;
    ArrayAdapter<String> spinnerAdapter5;

    ImageView calshow;


    /**
     * Binds the views, reads the stored student profile, builds the four filter spinners and
     * starts the first load before wiring the listeners. The listeners only change fields, so
     * nothing reloads until the search button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainstuliveclass);

        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);

        adapter = new CustomListAdapterpadheStuLiveClassZoom(this, movieList);
        listView.setAdapter(adapter);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);

        handler = new Handler();

        getSupportActionBar().setTitle("Online Class Details");

        // Every key defaults to "", so a missing profile gives empty
        // strings in requests rather than nulls.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        enterschoolcode = (sharedPreferences.getString("number", ""));
        privatevalue = (sharedPreferences.getString("publicprivate", ""));
        multistuName = (sharedPreferences.getString("multistuName", ""));
        multistuClass = (sharedPreferences.getString("multistuClass", ""));
        multistuSec = (sharedPreferences.getString("multistuSec", ""));
        multistuId = (sharedPreferences.getString("multistuId", ""));
        multistuPass = (sharedPreferences.getString("multistuPass", ""));
        currentmonth = (sharedPreferences.getString("currentmonth", ""));
        // Joins the two stored values with no separator, so an empty one adds nothing and the
        // other is used alone.
        multiStuMobile = sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", "");

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        spinner5 = (Spinner) findViewById(R.id.spinner5);
        // Position 0 is the stored value, so the initial selection leaves privatevalue as it was
        // read.
        spinnerdetail5=new String[]{privatevalue,"Public","Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);

        // code is copied here and is what both loaders send as "schoolcode".
        schoolcode.setText("CODE - " + enterschoolcode);
        code = enterschoolcode;

        // This dialog is dismissed by whichever handler of the first request runs, response or
        // error.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // The calendar stays hidden until calshow toggles it.
        calendarView.setVisibility(View.GONE);

        // Load today's entries on open
        OnlineLearning2();

        // Toggling the calendar also clears dateshow. The next search then falls back to month
        // filtering until a new date is picked.
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateshow.setText("");
                if(calendarView.getVisibility()==View.VISIBLE){
                    calendarView.setVisibility(View.GONE);
                }
                else{
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });


        // Turns the picked date into padded text. CalendarView reports months from zero, so the
        // month is incremented before padding.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else {
                    d2 = "" + dayOfMonth;
                }
                // Worked example: month index 8 gives imonth 9 and dmonth "09". dayOfMonth 7 gives
                // d2 "07", while 12 stays "12".
                imonth = month + 1;
                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else {
                    dmonth = "" + imonth;
                }
                // The names are qualified with the activity because the listener's year and month
                // parameters hide those fields.
                splashmainstuliveclass.this.month = "" + dmonth;
                splashmainstuliveclass.this.year = "" + year;

                datesending=d2 + "/" + dmonth + "/" + year;

                dateshow.setText(datesending);
                // The calendar hides once a date is chosen. A non-empty dateshow now switches the
                // next search to date mode.
                view.setVisibility(View.GONE);

                // GregorianCalendar also counts months from zero, so the raw month is passed here,
                // not imonth.
                Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // Maps the Calendar day constant to an English weekday name.
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        weekday = "Sunday";
                        break;
                    case Calendar.MONDAY:
                        weekday = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        weekday = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        weekday = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        weekday = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        weekday = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        weekday = "Saturday";
                        break;
                }
            }
        });


        // Stores the chosen subject; the "Subject" placeholder clears it to an empty string.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                subject = (parent.getItemAtPosition(pos)).toString();
                if (subject.equalsIgnoreCase("Subject")) {
                    subject = "";
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Spinners also report their initial selection, so medium becomes currentmonth once the
        // layout runs, before the user picks anything.
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                medium = (parent.getItemAtPosition(pos)).toString();
                if (medium.equalsIgnoreCase("Month")) {
                    // The "Month" placeholder stands for the month stored in preferences.
                    medium = currentmonth;
                } else if (medium.equalsIgnoreCase("April")) {
                    medium = "04";
                } else if (medium.equalsIgnoreCase("May")) {
                    medium = "05";
                } else if (medium.equalsIgnoreCase("June")) {
                    medium = "06";
                } else if (medium.equalsIgnoreCase("July")) {
                    medium = "07";
                } else if (medium.equalsIgnoreCase("August")) {
                    medium = "08";
                } else if (medium.equalsIgnoreCase("September")) {
                    medium = "09";
                } else if (medium.equalsIgnoreCase("October")) {
                    medium = "10";
                } else if (medium.equalsIgnoreCase("November")) {
                    medium = "11";
                } else if (medium.equalsIgnoreCase("December")) {
                    medium = "12";
                } else if (medium.equalsIgnoreCase("January")) {
                    medium = "01";
                } else if (medium.equalsIgnoreCase("February")) {
                    medium = "02";
                } else if (medium.equalsIgnoreCase("March")) {
                    medium = "03";
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The comparison ignores case, so the "YouTube Link" entry matches and becomes "Youtube".
        // Other entries are kept as shown.
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                linktype = (parent.getItemAtPosition(pos)).toString();
                if (linktype.equalsIgnoreCase("All")) {
                    linktype = "";
                } else if (linktype.equalsIgnoreCase("Youtube Link")) {
                    linktype = "Youtube";
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Takes the chosen text as it is, including the stored value shown at position 0.
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                privatevalue = (parent.getItemAtPosition(pos)).toString();

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // A row whose checkzak is empty only gets a toast. Any other row opens MainActivity2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (movieList.get(position).getScheckzak().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Meeting credentials missing", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(splashmainstuliveclass.this, MainActivity2.class);
                    // Name and class are joined with "-". The row's videourl is passed as
                    // "meetingid" and its message as "meetingpassword".
                    intent.putExtra("studentname", multistuName + "-" + multistuClass);
                    intent.putExtra("meetingid", movieList.get(position).getVideourl().toString());
                    intent.putExtra("meetingpassword", movieList.get(position).getMessage().toString());
                    intent.putExtra("datetime",movieList.get(position).getDatetime().toString());
                    intent.putExtra("addedby",movieList.get(position).getTeachername().toString());
                    intent.putExtra("subject",movieList.get(position).getSubject());
                    intent.putExtra("topic",movieList.get(position).getTopic());
                    intent.putExtra("checkzak",movieList.get(position).getScheckzak());
                    intent.putExtra("checkzas",movieList.get(position).getScheckzas());
                    intent.putExtra("checkjurl",movieList.get(position).getCheckjurl());
                    startActivity(intent);
                }

            }
        });

        // Each branch shows a new dialog, hides the calendar, sends OnlineLearning and clears the
        // list. The month or date mode is decided later in getParams from dateshow.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainstuliveclass.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        // Clearing after the request is queued still works because Volley delivers
                        // the response on the main thread after this handler returns. The list is
                        // therefore empty before new rows are added.
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainstuliveclass.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    hidePDialog();
                    pDialog = new ProgressDialog(splashmainstuliveclass.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    calendarView.setVisibility(View.GONE);
                    OnlineLearning();
                    movieList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Search request. The response is parsed as a JSON array, rows whose linktype is "Online
     * Class" become list items with the student's profile attached, and the adapter is refreshed.
     */
    private void OnlineLearning() {
        // Only the newest search fills the list: a reply still pending for an older one is dropped.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray studentList = null;
                try {
                    studentList = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed before the result is checked, so it also closes when
                // nothing is found.
                hidePDialog();

                // Response was not a JSON array
                if (studentList == null) {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, studentList.toString());

                // For an empty array the calendar is shown again so another date can be picked.
                if (studentList.length()==0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    calendarView.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < studentList.length(); i++) {
                        try {
                            JSONObject jsonObj = studentList.getJSONObject(i);
                            iwedCastpadhezoomstu movieObjstu = new iwedCastpadhezoomstu();

                            // Only rows whose linktype is "Online Class", in any case, are kept.
                            // Other rows are skipped silently, so a non-empty response can still
                            // leave the list empty.
                            if (jsonObj.getString("linktype").equalsIgnoreCase("Online Class")) {

                                movieObjstu.setRating(jsonObj.getString("rating"));
                                movieObjstu.setVideoid(jsonObj.getString("videoid"));
                                movieObjstu.setMedium(jsonObj.getString("medium"));
                                movieObjstu.setVideourl(jsonObj.getString("videourl"));
                                movieObjstu.setLike(jsonObj.getString("like"));
                                movieObjstu.setUnlike(jsonObj.getString("unlike"));
                                movieObjstu.setViews(jsonObj.getString("views"));
                                movieObjstu.setAddress(jsonObj.getString("address"));
                                movieObjstu.setTeachername(jsonObj.getString("teachername"));
                                movieObjstu.setSchoolname(jsonObj.getString("schoolname"));
                                movieObjstu.setClassdetail(jsonObj.getString("classdetail"));
                                movieObjstu.setSubject(jsonObj.getString("subject"));
                                movieObjstu.setTopic(jsonObj.getString("topic"));
                                movieObjstu.setDatetime(jsonObj.getString("datetime"));
                                movieObjstu.setMessage(jsonObj.getString("message"));
                                movieObjstu.setLinktype(jsonObj.getString("linktype"));
                                movieObjstu.setScheckzak(jsonObj.getString("checkzak"));
                                movieObjstu.setScheckzas(jsonObj.getString("checkzas"));
                                movieObjstu.setCheckjurl(jsonObj.getString("checkjurl"));

                                // Every kept row carries the signed-in student's profile. The name
                                // is joined as "name, class, section".
                                movieObjstu.setMultiStuId(multistuId);
                                movieObjstu.setMultiStuName(multistuName + ", " + multistuClass + ", " + multistuSec);
                                movieObjstu.setMultiStuPass(multistuPass);
                                movieObjstu.setSchoolcode(enterschoolcode);
                                movieObjstu.setMobilenumber(multiStuMobile);

                                movieList.add(movieObjstu);
                            }


                        } catch (JSONException e) {
                            // A row missing any key throws at that getString and is dropped. The
                            // loop then goes on with the next row.
                            e.printStackTrace();
                        }
                    }
                }
                // Called even when nothing was added, so a list cleared by the button redraws as
                // empty.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or server error the dialog closes, and the list stays as the
                // button left it.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();

            }
        }) {

            // Built when Volley sends the request, so it reads the current dateshow and medium.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("subject", "");
                    // A stored class of "Twelth", in any case, is sent as "Twelfth". Other values
                    // pass through unchanged.
                    if (sharedPreferences.getString("multistuClass","").equalsIgnoreCase("Twelth")){
                        params.put("classdetail", "Twelfth");
                    } else {
                        params.put("classdetail", sharedPreferences.getString("multistuClass",""));
                    }
                params.put("topic", "");
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("task", "zoomclassvideo");
                params.put("studentid", multistuId);
                params.put("studentpass", multistuPass);
                params.put("linktype", "Zoom");
                params.put("schoolcode", code);
                // This search always sends "Private", whatever spinner5 holds.
                params.put("publicprivate", "Private");

                // Exactly one of month or datetime is sent: the spinner3 month code when no date
                // is shown, otherwise the dateshow text such as "07/09/" followed by the year.
                if(dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month", medium);
                }else {
                    params.put("datetime", dateshow.getText().toString());
                }
                params.put("teachername", "");
                params.put("studymusic", "");
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy above allows one retry. With a backoff multiplier of 1 the timeout
        // grows from 20000 ms to 40000 ms for that retry.
        AppController.getInstance().addToRequestQueue(strReq);
        searchRequest = strReq;
    }


    /**
     * Load run on open. It uses the same endpoint and parsing as OnlineLearning, but the month and
     * date come from stored values and it keeps the rows that the search drops.
     */
    private void OnlineLearning2() {
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray studentList = null;
                try {
                    studentList = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();

                // Response was not a JSON array
                if (studentList == null) {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, studentList.toString());

                // Unlike the search, an empty result leaves the calendar hidden.
                if (studentList.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found for today", Toast.LENGTH_LONG).show();
                } else {
                    for (int i = 0; i < studentList.length(); i++) {
                        try {
                            JSONObject jsonObj = studentList.getJSONObject(i);
                            iwedCastpadhezoomstu movieObjstu = new iwedCastpadhezoomstu();

                            // Keeps every row whose linktype is not "Online Class", the opposite
                            // of OnlineLearning's filter.
                            if (!jsonObj.getString("linktype").equalsIgnoreCase("Online Class")) {

                                movieObjstu.setRating(jsonObj.getString("rating"));
                                movieObjstu.setVideoid(jsonObj.getString("videoid"));
                                movieObjstu.setMedium(jsonObj.getString("medium"));
                                movieObjstu.setVideourl(jsonObj.getString("videourl"));
                                movieObjstu.setLike(jsonObj.getString("like"));
                                movieObjstu.setUnlike(jsonObj.getString("unlike"));
                                movieObjstu.setViews(jsonObj.getString("views"));
                                movieObjstu.setAddress(jsonObj.getString("address"));
                                movieObjstu.setTeachername(jsonObj.getString("teachername"));
                                movieObjstu.setSchoolname(jsonObj.getString("schoolname"));
                                movieObjstu.setClassdetail(jsonObj.getString("classdetail"));
                                movieObjstu.setSubject(jsonObj.getString("subject"));
                                movieObjstu.setTopic(jsonObj.getString("topic"));
                                movieObjstu.setDatetime(jsonObj.getString("datetime"));
                                movieObjstu.setMessage(jsonObj.getString("message"));
                                movieObjstu.setLinktype(jsonObj.getString("linktype"));

                                // These comment fields are read only by this loader. A row missing
                                // any of them throws and is dropped whole.
                                movieObjstu.setStudentName(jsonObj.getString("studentname"));
                                movieObjstu.setStudentClass(jsonObj.getString("studentclass"));
                                movieObjstu.setCommentdatetime(jsonObj.getString("commentdatetime"));
                                movieObjstu.setStudentId3(jsonObj.getString("studentid"));
                                movieObjstu.setStudentId2(jsonObj.getString("studentid2"));
                                movieObjstu.setComment(jsonObj.getString("comment"));
                                movieObjstu.setProfession(jsonObj.getString("profession"));
                                movieObjstu.setStudentName2(jsonObj.getString("studentname2"));
                                movieObjstu.setStudentClass2(jsonObj.getString("studentclass2"));
                                movieObjstu.setCommentdatetime2(jsonObj.getString("commentdatetime2"));
                                movieObjstu.setComment2(jsonObj.getString("comment2"));
                                movieObjstu.setProfession2(jsonObj.getString("profession2"));

                                movieObjstu.setScheckzak(jsonObj.getString("checkzak"));
                                movieObjstu.setScheckzas(jsonObj.getString("checkzas"));
                                movieObjstu.setCheckjurl(jsonObj.getString("checkjurl"));

                                movieObjstu.setMultiStuId(multistuId);
                                movieObjstu.setMultiStuName(multistuName + ", " + multistuClass + ", " + multistuSec);
                                movieObjstu.setMultiStuPass(multistuPass);
                                movieObjstu.setSchoolcode(enterschoolcode);
                                movieObjstu.setMobilenumber(multiStuMobile);

                                movieList.add(movieObjstu);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("subject", "");

                if (sharedPreferences.getString("multistuClass","").equalsIgnoreCase("Twelth")){
                    params.put("classdetail", "Twelfth");
                } else {
                    params.put("classdetail", sharedPreferences.getString("multistuClass",""));
                }
                params.put("topic", "");
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("linktype", "Zoom");

                params.put("task", "zoomclassvideo");
                params.put("studentid", multistuId);
                params.put("studentpass", multistuPass);

                // The month and date come from stored preferences, not from the spinners or
                // calendar.
                params.put("month", sharedPreferences.getString("currentmonth", ""));
                // Keeps the first ten characters of the stored value. A value shorter than ten
                // characters makes substring throw StringIndexOutOfBoundsException.
                params.put("datetime", sharedPreferences.getString("currentdatetime", "").substring(0, 10));
                params.put("teachername", "");
                // Sent as it is at send time, which on the first load is the stored preference
                // value.
                params.put("publicprivate", privatevalue);
                params.put("studymusic", "");
                params.put("schoolcode", code);

                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }





    /**
     * Posts task "view" for one video id to the main endpoint. The response and any error are
     * ignored.
     */
    private void OnlineLearningviews(final String videoid) {
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "view");
                params.put("videoid", videoid);

                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts task "viewedby" for one video id to a separate endpoint and shows the raw response
     * text in a toast. Errors are ignored.
     */
    private void OnlineLearningAttendance(final String videoid) {
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.diary-service.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                Toast.makeText(getApplicationContext(), response + "", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "viewedby");
                params.put("videoid", videoid);

                // Profile values are read fresh from preferences here, not from the fields. The
                // name uses the same "name, class, section" form as the list rows.
                params.put("studentname", sharedPreferences.getString("multistuName", "") + ", " + sharedPreferences.getString("multistuClass", "") + ", " + sharedPreferences.getString("multistuSec", ""));
                params.put("studentid", sharedPreferences.getString("multistuId", ""));
                params.put("studentpass", sharedPreferences.getString("multistuPass", ""));
                params.put("uploaddetails", sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));


                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses any dialog still showing when the activity is destroyed, for example while a
     * request is pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * The null check plus reset makes repeated calls harmless. A response, an error and onDestroy
     * may each call this for the same dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
