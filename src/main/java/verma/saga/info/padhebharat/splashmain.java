/*
 * An Android screen for searching a learning-content service and opening the results. Spinner,
 * calendar and text-box listeners in onCreate store the chosen class, subject, month, link type
 * and date in fields. The search button checks those fields and then calls OnlineLearning, which
 * posts them to the service with Volley and fills movieList from the returned JSON array. Tapping
 * a result first reports a view through OnlineLearningviews and then opens its URL. The options
 * menu opens outside contact actions or clears the saved school code and moves to another
 * activity.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class splashmain extends AppCompatActivity {
    // Log tag
    private static final String TAG = "MainActivity";

    // Online learning service url
    private static final String REGISTER_URL = "https://www.learning-portal.example/onlinelearning/";
    /**
     * Created fresh on each accepted search, and dismissed and nulled by hidePDialog when a
     * response, an error, a newer search or onDestroy arrives.
     */
    private ProgressDialog pDialog;
    /** The search still waiting for its reply; a newer search cancels it. */
    private StringRequest searchRequest;
    /**
     * Result rows handed to the adapter in onCreate. The search button clears this list, and the
     * response handler refills it before notifying the adapter.
     */
    private List<iwedCastpadhe> movieList = new ArrayList<iwedCastpadhe>();
    private ListView listView;
    private CustomListAdapterpadhe adapter;
    TextView button, schoolcode, dateshow;
    SharedPreferences sharedPreferences;
    /**
     * School code read from preferences under "bharatschoolcode". The value "SKIP" means no school
     * is chosen.
     */
    String enterschoolcode;

    /**
     * One adapter per spinner, each fed from the matching spinnerdetail array declared below.
     */
    ArrayAdapter<String> spinnerAdapter1, spinnerAdapter2, spinnerAdapter3, spinnerAdapter4;
    String month;
    Spinner spinner1, spinner2, spinner3, spinner4;

    ImageView calshow;
    CalendarView calendarView;
    /**
     * imonth is the 1-based month from the calendar, and dayOfWeek is a Calendar constant from
     * SUNDAY through SATURDAY.
     */
    int dayOfWeek, imonth;

    EditText edittext;
    /**
     * medium holds the two-digit month number chosen on spinner3. code holds the school code sent
     * with searches and stays empty when the saved code is "SKIP".
     */
    String medium = "", code = "";
    /**
     * datesending is the picked date as dd/MM/yyyy. classdetail and subject are empty when their
     * spinners show the placeholder item.
     */
    String datesending, subject, classdetail, d2, weekday, year, currentmonth;
    /**
     * linktype is the spinner4 filter as sent to the service. It is empty for "All".
     */
    String dmonth, linktype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.padhebharatmain);

        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);
        adapter = new CustomListAdapterpadhe(this, movieList);
        listView.setAdapter(adapter);
        datesending = "";
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        ActionBar ac = getSupportActionBar();
        ac.setTitle("\u092a\u095d\u0947  ONLINE");
        ac.setDisplayShowHomeEnabled(true);
        ac.setIcon(R.drawable.bharattitle);
        // Both saved values default to an empty string when the key is absent, so later
        // equalsIgnoreCase calls get a non-null string.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");

        // Spinner element
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        // Only a real code is shown and copied into code. With "SKIP" the label is blank and code
        // keeps its initial empty value.
        if (enterschoolcode.equalsIgnoreCase("SKIP")) {

            schoolcode.setText("");

        } else {
            schoolcode.setText("CODE - " + enterschoolcode);
            code = enterschoolcode;
        }

        // The calendar starts hidden and is shown only through the calshow toggle.
        calendarView.setVisibility(View.GONE);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The first item, "Class", is a placeholder. It is mapped to an empty string,
                // which the search button treats as no class chosen.
                classdetail = parent.getItemAtPosition(pos).toString();

                if (classdetail.equalsIgnoreCase("Class")) {
                    classdetail = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }
        });

        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening or closing the calendar clears any shown date, so the search switches
                // back to month mode until a new day is picked.
                dateshow.setText("");

                if (calendarView.getVisibility() == View.VISIBLE) {

                    calendarView.setVisibility(View.GONE);
                } else {

                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

                dateshow.setVisibility(View.VISIBLE);

                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;

                } else {
                    d2 = "" + dayOfMonth;
                }

                // CalendarView months count from 0, so one is added. Example: day 5 in month index
                // 1 gives d2 "05", imonth 2 and dmonth "02", so datesending becomes "05/02/"
                // followed by the year.
                imonth = 1 + month;

                if (imonth < 10) {
                    dmonth = "0" + String.valueOf(imonth);
                } else {
                    dmonth = "" + String.valueOf(imonth);
                }

                splashmain.this.month = "" + dmonth;
                splashmain.this.year = "" + year;

                datesending = d2 + "/" + dmonth + "/" + year;
                dateshow.setText(datesending);
                // The calendar hides itself once a day is picked, leaving only the date text
                // visible.
                view.setVisibility(View.GONE);

                // GregorianCalendar also takes a 0-based month, so the raw month value is passed
                // here and not imonth.
                Calendar c = new GregorianCalendar(year, month, dayOfMonth);
                dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                // Maps the Calendar day constant to an English day name stored in weekday.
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
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                subject = parent.getItemAtPosition(pos).toString();

                // The placeholder item "Subject" becomes an empty string so that no subject filter
                // is sent.
                if (subject.equalsIgnoreCase("Subject")) {
                    subject = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Month names become two-digit numbers in school-year order, April "04" through
                // March "03". Any item not listed, such as the "Month" placeholder, is kept as its
                // text.
                medium = parent.getItemAtPosition(pos).toString();

                if (medium.equalsIgnoreCase("April")) {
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                linktype = parent.getItemAtPosition(pos).toString();

                // "All" becomes empty, so no link-type filter applies. The case-insensitive check
                // also maps the array's "YouTube Link" to "Youtube". Every other item is sent as
                // its text.
                if (linktype.equalsIgnoreCase("All")) {
                    linktype = "";
                }
                else if (linktype.equalsIgnoreCase("Youtube Link")) {
                    linktype = "Youtube";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

                // Rows whose linktype is "NA" have no link to open. The view is still reported,
                // and the user is told the content is only readable.
                if (movieList.get(position).getLinktype().equalsIgnoreCase("NA")) {
                    OnlineLearningviews(movieList.get(position).getVideoid());
                    Toast.makeText(getApplicationContext(), "Only readable content", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // The view is reported before the link is opened, so it is counted even if
                        // no app can open the URL.
                        OnlineLearningviews(movieList.get(position).getVideoid());
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(movieList.get(position).getVideourl()));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // ACTION_VIEW throws ActivityNotFoundException when no installed app
                        // handles the URL, for example a link with an unknown scheme.
                        Toast.makeText(getApplicationContext(), "FILE not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Three cases. With no date and no topic, a class is required. With no date but a
                // topic, the search runs without any class check. With a date, a class is
                // required.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {

                    if (edittext.getText().toString().equalsIgnoreCase("")) {

                        if (classdetail.equalsIgnoreCase("")) {

                            Toast.makeText(getApplicationContext(), "Please select Class", Toast.LENGTH_LONG).show();
                        } else {
                            hidePDialog();
                            pDialog = new ProgressDialog(splashmain.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            calendarView.setVisibility(View.GONE);
                            OnlineLearning();
                            // The list is cleared after the request is queued. This is safe
                            // because Volley delivers its responses later on the main thread, so
                            // the old rows are gone before new ones are added.
                            movieList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmain.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {

                    if (classdetail.equalsIgnoreCase("")) {

                        Toast.makeText(getApplicationContext(), "Please select Class", Toast.LENGTH_LONG).show();
                    } else {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmain.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these arrays
     * already exist when the spinner adapters are built. In each array, item 0 is the placeholder
     * that the listeners map to an empty value or leave as its text.
     */
    String[] spinnerdetail1 = {"Class", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelfth"};

    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Hindi", "English", "SST", "EVS", "Computer", "History", "Civics", "Commerce",
            "Commercial Studies", "Geography", "Accounts", "Punjabi", "Music", "Physical Education", "Sanskrit", "Urdu", "Physics", "Chemistry",
            "Biology", "Economics", "Finance", "Political Science", "Business Studies", "General"};

    String[] spinnerdetail3 = {"Month", "April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};

    String[] spinnerdetail4 = {"All", "CBSE CHAPTERS in PDF", "Videos", "YouTube Link", "PDF", "Image", "Word", "Website"};

    /**
     * Posts the current filters and replaces the result list with the reply. The reply must be a
     * JSON array of objects that each carry every key read below.
     */
    private void OnlineLearning() {
        // Only the newest search fills the list: a reply still pending for an older one is dropped.
        if (searchRequest != null) {
            searchRequest.cancel();
        }

        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                // Response listener
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String ServerResponse) {

                        JSONArray response;
                        try {
                            // A reply that is not a JSON array leaves response null. The user then
                            // sees "Please try later", and the list stays as the button cleared it.
                            response = new JSONArray(ServerResponse);
                        } catch (JSONException e) {
                            response = null;
                            e.printStackTrace();
                        }

                        // The dialog is dismissed before any branch, so it closes whether the
                        // reply parses or not.
                        hidePDialog();

                        if (response == null) {
                            Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Log.d(TAG, response.toString());

                        // An empty array shows a toast. The adapter is still notified below, so
                        // the list, already cleared by the button, shows as empty.
                        if (response.length() == 0) {

                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {


                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    // getString throws when a key is missing. That object is
                                    // skipped, and the rest of the array is still added.
                                    JSONObject movieObj = response.getJSONObject(i);

                                    iwedCastpadhe movie = new iwedCastpadhe();

                                    movie.setRating(movieObj.getString("rating"));
                                    movie.setVideoid(movieObj.getString("videoid"));
                                    movie.setMedium(movieObj.getString("medium"));
                                    movie.setVideourl(movieObj.getString("videourl"));
                                    movie.setLike(movieObj.getString("like"));
                                    movie.setUnlike(movieObj.getString("unlike"));
                                    movie.setViews(movieObj.getString("views"));
                                    movie.setAddress(movieObj.getString("address"));
                                    movie.setTeachername(movieObj.getString("teachername"));
                                    movie.setSchoolname(movieObj.getString("schoolname"));
                                    movie.setClassdetail(movieObj.getString("classdetail"));
                                    movie.setSubject(movieObj.getString("subject"));
                                    movie.setTopic(movieObj.getString("topic"));
                                    movie.setDatetime(movieObj.getString("datetime"));
                                    movie.setMessage(movieObj.getString("message"));
                                    movie.setLinktype(movieObj.getString("linktype"));

                                    movieList.add(movie);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // Notify adapter about data changes, so that it will render UI with new data
                        adapter.notifyDataSetChanged();
                    }

                },
                // Error listener

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        hidePDialog();

                        Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    }
                }) {

            // input parameters
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the request body, so the values used are
                // the field values at send time, not at the time OnlineLearning was called.
                Map<String, String> params = new HashMap<String, String>();

                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                params.put("subject", subject);
                params.put("classdetail", classdetail);
                params.put("topic", edittext.getText().toString());
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("publicprivate", "public");

                // Month mode and date mode are mutually exclusive. Without a picked date the month
                // number is sent, and with one the shown dd/MM/yyyy text is sent as datetime.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month", medium);
                } else {

                    params.put("datetime", dateshow.getText().toString());
                }

                // The chapter option is sent as linktype "PDF" with school code "555". It also
                // puts an empty datetime, which replaces any date entered above because HashMap
                // keeps the last put.
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF"))
                {
                    params.put("linktype", "PDF");
                    params.put("schoolcode", "555");
                    params.put("datetime", "");
                }
                else {
                    params.put("linktype", linktype);
                    params.put("schoolcode", code);

                }

                params.put("teachername", "");
                params.put("studymusic", "");
                return params;
            }
        };

        // The timeout is 20000 ms with the default retry count. The default backoff multiplier
        // of 1 doubles the timeout for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
        searchRequest = stringRequest;
    }

    /**
     * Reports one view of videoid to the same service. The reply and any error are ignored, so the
     * caller goes on without waiting.
     */
    private void OnlineLearningviews(final String videoid) {

        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                // Response listener
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String ServerResponse) {

                    }
                },
                // Error listener

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            // input parameters
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                params.put("task", "view");
                // videoid is final so the anonymous subclass can capture it for getParams.
                params.put("videoid", videoid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    // For Menu creation


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bharatmain, menu);
        // Returning true makes the inflated menu items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_website) {
            // Like the other menu actions, this starts an outside activity and returns true to
            // mark the item as handled.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learning-portal.example"));
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_email) {

            Intent email = new Intent(Intent.ACTION_SEND);
            // Only the recipient is filled in, so the chosen mail app opens with an empty subject
            // and body.
            email.setType("text/html");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@learning-portal.example"});

            startActivity(email);
            return true;
        }

        if (id == R.id.action_contact) {

            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100100"));
            startActivity(intent);
            return true;
        }

        // Stores "SKIP" so that the next time this screen is created it shows no code and sends an
        // empty school code. It then starts splashmainall and finishes this activity.
        if (id == R.id.change_school) {

            Intent intent = new Intent(splashmain.this, splashmainall.class);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("bharatschoolcode", "SKIP");
            // commit writes synchronously, so the new value is saved before the next activity
            // starts and reads preferences.
            editor.commit();

            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed mid-request, so it is
        // not left attached to a dead window.
        hidePDialog();
    }

    private void hidePDialog() {
        // Setting the field to null makes a second call do nothing, which covers both a response
        // and onDestroy reaching here.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
