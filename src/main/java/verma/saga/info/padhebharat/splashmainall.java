/*
 * Lets a student filter shared learning material by subject, month or picked date, link type and a
 * typed topic, fetch matching records from the server and open them. onCreate restores the class
 * and current month from the MYSP preferences, fills three spinners whose listeners turn each
 * choice into the subject, medium and linktype fields, and wires a calendar that writes a
 * dd/MM/yyyy date into dateshow. The search button shows a progress dialog and calls
 * OnlineLearning, whose getParams reads those fields at send time and whose response fills
 * movieList for the list adapter. Tapping a row reports a view through OnlineLearningviews and
 * then opens its URL.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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

import androidx.appcompat.app.ActionBar;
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
 * All filter state lives in plain fields that the listeners write and getParams reads when a
 * request is sent, so a filter change takes effect only on the next search.
 */
public class splashmainall extends AppCompatActivity{
    String currentmonth;
    String classdetail;
    /**
     * Working values for the calendar listener: the 1-based month, plus the zero-padded day and
     * month strings.
     */
    int imonth;
    String d2;
    String dmonth;
    Spinner spinner2, spinner3,spinner4;
    String subject;
    ArrayAdapter<String> spinnerAdapter2, spinnerAdapter3, spinnerAdapter4;
    /**
     * Index 0 is a placeholder. Selecting it sets subject to an empty string, so the word Subject
     * is never sent.
     */
    String spinnerdetail2[] = {"Subject", "Maths", "Science", "Hindi", "English","SST","EVS","Computer","History","Civics","Commerce",
            "Commercial Studies","Geography","Accounts","Punjabi","Music","Physical Education","Sanskrit","Urdu","Physics","Chemistry","Biology",
            "Economics","Finance","Political Science","Business Studies","General"};
    /**
     * Entries run from April to March. The listener maps each name to its two-digit month number
     * and maps the Month placeholder to the stored current month.
     */
    String spinnerdetail3[] = {"Month","April", "May", "June", "July", "August","September","October","November","December","January","February","March"};

    /**
     * All becomes an empty linktype and YouTube Link becomes Youtube. CBSE CHAPTERS in PDF is
     * handled separately in getParams, and every other entry is sent as shown.
     */
    String spinnerdetail4[] = {"All","CBSE CHAPTERS in PDF", "Videos", "YouTube Link", "PDF", "Image", "Word", "Website"};

    String linktype = "";
    String month;
    /**
     * Holds the two-digit month chosen in spinner3 and is posted as the month parameter; the
     * medium parameter itself is always sent empty.
     */
    String medium = "";
    SharedPreferences sharedPreferences;
    private ListView listView;
    TextView schoolcode;
    String enterschoolcode;
    private static final String REGISTER_URL = "https://api.learning.example/onlinelearning/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmain);
        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);
        // The adapter is built over movieList, which the button clears and the response handler
        // refills before calling notifyDataSetChanged.
        adapter = new CustomListAdapterpadhe(this, movieList);
        listView.setAdapter(adapter);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setTitle("\u092a\u095d\u0947  ONLINE");
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setIcon(R.drawable.bharattitle);

        // MYSP is the same preference file the splash screens open. Missing keys fall back to
        // empty strings, so classdetail and currentmonth may be posted empty.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        classdetail = sharedPreferences.getString("selectedclass", "");

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        schoolcode.setText("Class - " + classdetail);

        // The calendar starts hidden. calshow toggles it and clears any previously picked date,
        // which sends the next search back to month filtering.
        calendarView.setVisibility(View.GONE);
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateshow.setText("");
                if (calendarView.getVisibility() == View.VISIBLE) {
                    calendarView.setVisibility(View.GONE);
                } else
                    calendarView.setVisibility(View.VISIBLE);
            }
        });


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

                // Note that months are indexed from 0. So, 0 means January, 1 means february, 2 means march etc.
                dateshow.setVisibility(View.VISIBLE);
                // Pads the day to two digits, so 5 becomes 05.
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else
                    d2 = dayOfMonth + "";

                // Adding 1 gives a month from 1 to 12; index 0 becomes 1 and is then padded to 01.
                imonth = 1 + month;

                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else
                    dmonth = imonth + "";
                splashmainall.this.month = dmonth + "";
                splashmainall.this.year = year + "";

                // For day 5 in month index 0 this gives 05/01/ followed by the year. This text in
                // dateshow is what getParams later posts as datetime.
                datesending = d2 + "/" + dmonth + "/" + year;
                dateshow.setText(datesending);
                view.setVisibility(View.GONE);
                // GregorianCalendar also takes a 0-based month, so the listener's month is passed
                // unchanged here.
                GregorianCalendar gc = new GregorianCalendar(year, month, dayOfMonth);
                dayOfWeek = gc.get(Calendar.DAY_OF_WEEK);
                // Converts the Calendar day constant into a name stored in weekday.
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

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                subject = parent.getItemAtPosition(pos).toString();
                if (subject.equalsIgnoreCase("Subject")) {
                    subject = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                medium = parent.getItemAtPosition(pos).toString();
                if (medium.equalsIgnoreCase("Month")) {
                    // When the placeholder is chosen, the stored current month is used, so the
                    // search still carries a month filter.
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                linktype = parent.getItemAtPosition(pos).toString();
                if (linktype.equalsIgnoreCase("All")) {
                    linktype = "";
                } else if (linktype.equalsIgnoreCase("Youtube Link")) {
                    linktype = "Youtube";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Rows whose linktype is NA are not opened; their view is still counted and a
                // notice is shown.
                if (movieList.get(position).getLinktype().equalsIgnoreCase("NA")) {
                    OnlineLearningviews(movieList.get(position).getVideoid());
                    Toast.makeText(getApplicationContext(), "Only readable content", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // The view is posted before the intent starts, so it is counted even when
                        // no app can open the URL and the catch below shows the error.
                        OnlineLearningviews(movieList.get(position).getVideoid());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(movieList.get(position).getVideourl()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "FILE not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch shows a loading dialog, hides the calendar, enqueues the search and
                // clears the list. Volley delivers the response on the main thread after this
                // handler returns, so the clear always runs before new rows are added.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainall.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();

                    } else {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainall.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    hidePDialog();
                    pDialog = new ProgressDialog(splashmainall.this);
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
    String code = "";
    /**
     * Mirrors the dateshow text; getParams reads dateshow itself.
     */
    String datesending = "";
    String weekday, year;
    int dayOfWeek;
    /**
     * Shared by the button, which clears it, the response handler, which appends to it, and the
     * row click listener, which indexes it by list position.
     */
    private List<iwedCastpadhe> movieList = new ArrayList<iwedCastpadhe>();
    private CustomListAdapterpadhe adapter;
    CalendarView calendarView;
    EditText edittext;
    TextView dateshow, button;
    private ProgressDialog pDialog;
    /** The search still waiting for its reply; a newer search cancels it. */
    private StringRequest searchRequest;
    private static final String TAG = "MainActivity";
    ImageView calshow;

    /**
     * Posts the current filters to REGISTER_URL and, on success, appends one row per returned
     * object to movieList. Both success and failure dismiss the progress dialog, so the caller
     * must have shown pDialog first.
     */
    private void OnlineLearning() {
        // Only the newest search fills the list: a reply still pending for an older one is dropped.
        if (searchRequest != null) {
            searchRequest.cancel();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jb = null;
                try {
                    // A parse failure is only logged and leaves jb null.
                    jb = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();
                Log.d(TAG, String.valueOf(jb));
                // A response that is not a JSON array is treated as no records
                if (jb == null || jb.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                } else {
                    JSONObject obj = null;
                    // A missing key throws JSONException for that object only. The object is
                    // skipped and the loop continues, so the rows around it still appear.
                    for (int i = 0; i < jb.length(); i++) {
                        try {
                            obj = jb.getJSONObject(i);
                            iwedCastpadhe movie = new iwedCastpadhe();
                            movie.setRating(obj.getString("rating"));
                            movie.setVideoid(obj.getString("videoid"));
                            movie.setMedium(obj.getString("medium"));
                            movie.setVideourl(obj.getString("videourl"));
                            movie.setLike(obj.getString("like"));
                            movie.setUnlike(obj.getString("unlike"));
                            movie.setViews(obj.getString("views"));
                            movie.setAddress(obj.getString("address"));
                            movie.setTeachername(obj.getString("teachername"));
                            movie.setSchoolname(obj.getString("schoolname"));
                            movie.setClassdetail(obj.getString("classdetail"));
                            movie.setSubject(obj.getString("subject"));
                            movie.setTopic(obj.getString("topic"));
                            movie.setDatetime(obj.getString("datetime"));
                            movie.setMessage(obj.getString("message"));
                            movie.setLinktype(obj.getString("linktype"));
                            movieList.add(movie);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Runs in both branches, so an empty result also refreshes the list the button has
                // already cleared.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a timeout or HTTP failure the list stays empty after the button's clear.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting search parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "example_user");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("subject", subject);
                params.put("classdetail", classdetail);
                params.put("topic", edittext.getText().toString());
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("publicprivate", "public");
                // With no date picked, the month filter is sent. With a date, only datetime is
                // sent and month is left out.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month", medium);
                }else{
                    params.put("datetime", dateshow.getText().toString());
                }
                // The CBSE choice sends linktype PDF with a different fixed school code and
                // overwrites datetime with an empty string, so a picked date is dropped for it.
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")){
                    params.put("linktype", "PDF");
                    params.put("schoolcode", "555");
                    params.put("datetime", "");
                }else {
                    params.put("linktype", linktype);
                    params.put("schoolcode", "10554");
                }
                params.put("teachername", "");
                params.put("studymusic", "");

                return params;
            }

        };

// Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses a 20000 ms initial timeout with Volley's default retry count and backoff.
        AppController.getInstance().addToRequestQueue(strReq);
        searchRequest = strReq;
    }

    /**
     * Reports one view of videoid to the same endpoint with task set to view. Responses and errors
     * are ignored, so a failed count goes unnoticed.
     */
    private void OnlineLearningviews(final String videoid) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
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
                // Posting the view count update
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "example_user");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "view");
                params.put("videoid", videoid);

                return params;
            }

        };

// Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the same 20 second timeout policy as the search.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.bharatmain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_website) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learning.example"));
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_email) {
            // Only the recipient is filled in, with text/html as the declared type.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/html");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@learning.example"});
            startActivity(email);
            return true;
        }
        // Opens DoActivity and finishes this screen, so Back does not return to the old results.
        if (id == R.id.change_school) {
            Intent intent = new Intent(this,
                    DoActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        if (id == R.id.action_contact) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:5550100000"));
            startActivity(dialIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing if the activity is destroyed while a request is
        // pending.
        hidePDialog();
    }

    /**
     * Sets pDialog to null after dismissing it, so a second call, such as onDestroy after a
     * response, does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
