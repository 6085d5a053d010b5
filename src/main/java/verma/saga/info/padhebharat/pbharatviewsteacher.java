/*
 * Lets a teacher search shared learning material by class, subject, medium, link type, date and
 * topic, and shows the results in a list. onCreate reads the school code, class and public/private
 * choice from the MYSP preferences and fills five spinners. Their listeners copy each choice into
 * a field, turning a prompt entry into an empty string. An icon toggles a calendar that writes a
 * dd/MM/yyyy date into dateshow. The search button checks that a date, topic or subject is given,
 * shows a progress dialog and calls OnlineLearning, which posts the fields as form parameters,
 * parses the JSON array reply into iwedCastpadhe items and refreshes the adapter.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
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

public class pbharatviewsteacher extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private static final String REGISTER_URL = "https://www.learning-portal.example/onlinelearning/";
    /**
     * Built over movieList in onCreate; OnlineLearning fills that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private CustomListAdapterpadheadmin adapter;
    EditText edittext;
    TextView button;
    ImageView calshow;
    TextView dateshow;
    CalendarView calendarView;
    String enterschoolcode;
    /**
     * Starts as the saved publicprivate preference and is replaced by whatever spinner5 selects;
     * it is sent as publicprivate unless the CBSE chapter option forces Public.
     */
    String privatevalue;
    /**
     * Class read from the multiadminclass preference; getParams sends it as classdetail while
     * spinner1 is left on its prompt, else the picked class, mapping the spelling Twelth to Twelfth.
     */
    String tclass;
    Spinner spinner1, spinner2, spinner3,spinner5,spinner4;
    ArrayAdapter<String> spinnerAdapter1, spinnerAdapter2, spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;
    /**
     * Zero-padded two-digit day and month strings built when a calendar date is picked.
     */
    String d2,dmonth;
    String weekday,year,month,classdetail,subject;
    TextView schoolcode;
    int dayOfWeek;
    /**
     * These start as empty strings so the request sends empty filters until a spinner or the
     * calendar sets them.
     */
    String medium="";
    String code="";
    String datesending="";
    String linktype="";
    int i,imonth;
    SharedPreferences sharedPreferences;

    /**
     * The first entry of the class and subject lists is a prompt that the matching listener turns
     * into an empty string.
     */
    String[] spinnerdetail1 = {"Class","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh",
            "Eighth","Ninth","Tenth","Eleventh","Twelfth"};
    String[] spinnerdetail2 = {"Subject","Maths","Science","Hindi","English","SST","EVS","Computer","History","Civics","Geography","Accounts","Punjabi","Music","Physical Education",
    "Sanskrit","Urdu","Physics","Chemistry","Biology","Economics","Commerce","Commercial Studies","Finance","Political Science","Business Studies","General","Art n Craft"};

    /**
     * The first entry means both languages and is mapped to an empty medium, so no medium filter
     * is sent.
     */
    String[] spinnerdetail3 = {"Hindi/English","Hindi","English"};
    /**
     * Built in onCreate rather than here because its first entry is the saved preference value.
     */
    String[] spinnerdetail5;
    /**
     * All is mapped to an empty link type; the CBSE entry is rewritten into a PDF query for shared
     * chapters in getParams.
     */
    String[] spinnerdetail4 ={"All","CBSE CHAPTERS in PDF","Videos","Online Class", "YouTube Link" ,"PDF","Image","Word","Website"};

    /**
     * Created on each search click and dismissed and cleared by hidePDialog on reply, error or
     * destroy.
     */
    private ProgressDialog pDialog;
    /** The search still waiting for its reply; a newer search cancels it. */
    private StringRequest searchRequest;
    /**
     * Cleared on each search and refilled from the server reply.
     */
    private List<iwedCastpadhe> movieList = new ArrayList<iwedCastpadhe>();
    private ListView listView;

    /**
     * Sets up the screen only; no request is made until the search button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainteacher);


        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext=(EditText) findViewById(R.id.edittext);
        button=(TextView) findViewById(R.id.button);
        dateshow=(TextView) findViewById(R.id.dateshow);

        adapter = new CustomListAdapterpadheadmin(this, movieList);
        listView.setAdapter(adapter);

        calendarView=(CalendarView) findViewById(R.id.calendarView);
        calshow=(ImageView) findViewById(R.id.calshow);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle("\u092a\u095d\u0947  ONLINE");
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setIcon(R.drawable.bharattitle);

        // Keys missing from MYSP default to empty strings, so with no saved school code the label
        // reads just "CODE - ".
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");
        tclass=sharedPreferences.getString("multiadminclass","");
        privatevalue=sharedPreferences.getString("publicprivate","");

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(pbharatviewsteacher.this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(pbharatviewsteacher.this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(pbharatviewsteacher.this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(pbharatviewsteacher.this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        spinner5 = (Spinner) findViewById(R.id.spinner5);
        // The saved value goes first so the spinner's initial selection keeps it; if the
        // preference is empty, the first entry is an empty string and that is what gets sent.
        spinnerdetail5 = new String[]{privatevalue,"Public", "Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(pbharatviewsteacher.this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);

        schoolcode.setText("CODE - " + enterschoolcode);
        // Sent as schoolcode for every search except the CBSE chapter option, which uses its own
        // code.
        code=enterschoolcode;
        // Hidden until the calendar icon is tapped.
        calendarView.setVisibility(View.GONE);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                classdetail = parent.getItemAtPosition(position).toString();
                if(classdetail.equalsIgnoreCase("Class"))
                {
                    classdetail="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text on every toggle drops any picked date, so the next search runs
                // without a date filter and again needs a topic or subject.
                dateshow.setText("");
                if(calendarView.getVisibility()==View.VISIBLE)
                {
                    calendarView.setVisibility(View.GONE);
                }else{
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year2, int month, int dayOfMonth) {
                // Example: day 5 with month index 2 gives d2 "05", imonth 3, dmonth "03" and a
                // date string of 05/03/ followed by the year.
                dateshow.setVisibility(View.VISIBLE);
                if(dayOfMonth < 10){
                    d2 = "0" + dayOfMonth;
                }else{
                    d2 = dayOfMonth+"";
                }
                // CalendarView months are zero-based
                imonth = 1 + month;

                if(imonth < 10){
                    dmonth = "0" + imonth;
                }else{
                    dmonth = imonth+"";
                }

                // The parameter month shadows the field, so the field is reached through the outer
                // instance.
                pbharatviewsteacher.this.month=dmonth+"";
                year=year2+"";
                datesending = d2 + "/" + dmonth + "/" + year2;
                dateshow.setText(datesending);
                view.setVisibility(View.GONE);

                // GregorianCalendar also takes a zero-based month, so the raw month is passed
                // here, not imonth.
                Calendar calendar = new GregorianCalendar(year2, month, dayOfMonth);
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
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
                    default:
                        break;
                }
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = parent.getItemAtPosition(position).toString();
                if(subject.equalsIgnoreCase("Subject"))
                {
                    subject="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                medium = parent.getItemAtPosition(position).toString();
                if(medium.equalsIgnoreCase("Hindi/English"))
                {
                    medium="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matching is case-insensitive, so the label "YouTube Link" becomes "Youtube";
                // other labels are sent as shown.
                linktype = parent.getItemAtPosition(position).toString();
                if(linktype.equalsIgnoreCase("All"))
                {
                    linktype="";
                }else if(linktype.equalsIgnoreCase("Youtube Link"))
                {
                    linktype="Youtube";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No prompt mapping here, so the first entry, even when empty, is stored as is.
                privatevalue = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A search needs at least one of a picked date, a typed topic or a chosen subject;
                // only when all three are empty does it show the toast. Example: topic typed and
                // subject left at the prompt still searches.
                if(dateshow.getText().toString().equalsIgnoreCase("")) {
                    if(edittext.getText().toString().equalsIgnoreCase("")) {
                        if(subject.equalsIgnoreCase(""))
                        {
                            Toast.makeText(getApplicationContext(), "Please select Subject", Toast.LENGTH_LONG).show();
                        }else {
                            hidePDialog();
                            pDialog = new ProgressDialog(pbharatviewsteacher.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            calendarView.setVisibility(View.GONE);
                            OnlineLearning();
                            // The request is asynchronous and Volley delivers its reply on the
                            // main thread after this handler returns, so the list is emptied
                            // before new rows arrive.
                            movieList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        hidePDialog();
                        pDialog = new ProgressDialog(pbharatviewsteacher.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    hidePDialog();
                    pDialog = new ProgressDialog(pbharatviewsteacher.this);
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
     * Posts the current filters and turns the reply into list rows; the dialog from the button
     * handler is dismissed on both success and failure.
     */
    private void OnlineLearning() {
        // Only the newest search fills the list: a reply still pending for an older one is dropped.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response1) {
                // The reply comes as text and is parsed here; a body that is not a JSON array
                // leaves response null and leads to the retry toast.
                JSONArray response = null;
                try {
                    response = new JSONArray(response1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Done before any branch so the dialog closes on every outcome, including a bad
                // body.
                hidePDialog();
                if(response == null)
                {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, response.toString());
                if(response.length()==0)
                {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                }else {
                    // An object missing any of these keys throws JSONException, which is caught
                    // per element, so that row is skipped and the rest are still added.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response.getJSONObject(i);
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
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Also runs for an empty reply, so the list shows as emptied by the earlier clear.
                adapter.notifyDataSetChanged();
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the list stays cleared and only the toast is
                // shown.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }){
            // Volley calls this when it builds the request body, so it reads the field and view
            // values at send time.
            @Override
            protected Map<String, String> getParams(){
                Map<String, String>  params = new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_API_PASSWORD");
                params.put("subject",subject);
                String chosenclass = TextUtils.isEmpty(classdetail) ? tclass : classdetail;
                if(chosenclass.equalsIgnoreCase("Twelth"))
                {
                    params.put("classdetail", "Twelfth");
                }else {
                    params.put("classdetail", chosenclass);
                }

                params.put("topic",edittext.getText().toString());
                params.put("medium",medium);
                params.put("schoolname","");

                // An empty dateshow sends an empty datetime, meaning no date filter.
                if(dateshow.getText().toString().equalsIgnoreCase(""))
                {
                    params.put("datetime","");
                }else {
                    params.put("datetime", dateshow.getText().toString());
                }
                // CBSE chapters are shared public PDFs stored under school code 555
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF"))
                {
                    // This replaces the datetime put above, so a picked date is ignored for
                    // chapters, and publicprivate is fixed to Public whatever spinner5 shows.
                    params.put("linktype","PDF");
                    params.put("schoolcode","555");
                    params.put("datetime","");
                    params.put("publicprivate","Public");
                }else {
                    params.put("linktype",linktype);
                    params.put("schoolcode",code);
                    params.put("publicprivate",privatevalue);
                }
                // Teacher name and study music filters are always sent empty from this screen.
                params.put("teachername","");
                params.put("studymusic","");

                return params;
            }};
        // Each attempt waits up to 20000 ms before Volley retries with its default retry count and
        // backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each search goes on the app's shared request queue.
        AppController.getInstance().addToRequestQueue(strReq);
        searchRequest = strReq;
    }
    /**
     * Dismissing the dialog here keeps it from staying attached to a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();

    }
    /**
     * The null check makes repeated calls harmless, and clearing the field stops a later reply
     * from dismissing the same dialog again.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
