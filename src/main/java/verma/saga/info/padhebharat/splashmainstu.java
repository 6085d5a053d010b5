/*
 * Shows a student a list of learning items fetched from a server, filtered by subject, month,
 * content type, public or private scope, topic text or a picked calendar date. onCreate reads the
 * student and school details from the "MYSP" preferences, wires the spinners, calendar and
 * buttons, and starts OnlineLearning2 to load the current month for the student's class. The
 * listeners only write filter fields such as subject, medium, linktype, privatevalue and the
 * dateshow text. OnlineLearning reads those fields when Volley builds the request body, so the
 * search button's request uses whatever is selected at send time. Both loaders parse a JSON array
 * into iwedCastpadhe items, append them to movieList, which the adapter wraps, and then call
 * notifyDataSetChanged.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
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
 * Filter state is kept in plain fields that the spinner, calendar and text listeners write and
 * that the getParams overrides read when a request body is built.
 */
public class splashmainstu extends AppCompatActivity {
    /**
     * List and view-count requests post here; the attendance request posts to a separate host of
     * its own.
     */
    private static final String REGISTER_URL = "https://www.learning-portal.example/onlinelearning/";
    /**
     * Tag for the debug log that dumps each parsed response array.
     */
    private static final String TAG = "MainActivity";
    /**
     * Loading dialog; a new one is created for each search, and hidePDialog sets it back to null
     * so a later dismiss does nothing.
     */
    private ProgressDialog pDialog;
    /** The search still waiting for its reply; a newer search cancels it. */
    private StringRequest searchRequest;
    /**
     * Backing list shared with the adapter: responses append to it, the search button clears it,
     * and the adapter sees changes only after notifyDataSetChanged.
     */
    private List<iwedCastpadhe> movieList = new ArrayList<iwedCastpadhe>();
    private ListView listView;
    private CustomListAdapterpadheStu adapter;
    TextView schoolcode,button,dateshow;
    SharedPreferences sharedPreferences;
    /**
     * Student and school values are read once in onCreate from preferences; privatevalue is later
     * overwritten by the spinner5 selection.
     */
    String enterschoolcode,privatevalue,multistuName,multistuClass,multistuSec,multistuId,multistuPass,month,year,dmonth,currentmonth,multiStuMobile;
    /**
     * medium holds the two-digit month code picked in spinner3, and d2 holds the zero-padded day
     * picked in the calendar.
     */
    String d2,weekday,medium= "",subject;
    /**
     * code is the school code sent with list requests; datesending is the dd/MM/yyyy text of the
     * picked day; an empty linktype means no content-type filter.
     */
    String code="",datesending="",linktype="";
    EditText edittext;
    Spinner spinner2,spinner3,spinner4,spinner5;
    /**
     * Entry 0 is a placeholder that the spinner2 listener turns into an empty subject, meaning no
     * subject filter.
     */
    String[] spinnerdetail2 = {"Subject","Maths","Science","Hindi","English","SST","EVS","Computer","History","Civics","Geography","Accounts","Physics","Chemistry","Biology","Punjabi","Music","Physical Education","Urdu","Economics","Commerce","Commercial Studies","Finance","Artificial Intelligence","Political Science","Business Studies","General","Art n Craft"};
    /**
     * Ordered from April to March; the listener maps each name to its two-digit number and maps
     * the placeholder to the saved current month.
     */
    String[] spinnerdetail3 ={"Month","April","May","June","July","August","September","October","November","December","January","February","March"};
    /**
     * "All" becomes an empty filter, and "CBSE CHAPTERS in PDF" makes OnlineLearning send fixed
     * linktype, school code and scope values.
     */
    String[] spinnerdetail4 ={"All","CBSE CHAPTERS in PDF","Videos","YouTube Link","PDF","Online Class","Image","Word","Website"};
    /**
     * Filled in onCreate with the saved public/private value first, so that value is the spinner's
     * initial selection.
     */
    String[] spinnerdetail5;
    CalendarView calendarView;
    ImageView calshow;
    /**
     * dayOfWeek and imonth are set by the calendar listener from the picked date.
     */
    int dayOfWeek, i,imonth;
    Handler handler;
    ArrayAdapter<String> spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainstu);
        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);
        // The adapter is built over movieList itself, so the later add and clear calls on that
        // list are what the list view shows once it is notified.
        adapter = new CustomListAdapterpadheStu(this, movieList);
        listView.setAdapter(adapter);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        handler = new Handler();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("\u092a\u095d\u0947  ONLINE - Student Panel");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.bharattitle);

        //-----------------------------------SHARED PREFERENCE--------------------------------
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // Key "number" holds the school code; if nothing was stored, every value read here
        // defaults to an empty string.
        enterschoolcode = sharedPreferences.getString("number", "");
        privatevalue=sharedPreferences.getString("publicprivate", "");

        multistuName=sharedPreferences.getString("multistuName", "");
        multistuClass=sharedPreferences.getString("multistuClass", "");
        multistuSec=sharedPreferences.getString("multistuSec", "");
        multistuId=sharedPreferences.getString("multistuId", "");
        multistuPass=sharedPreferences.getString("multistuPass", "");
        currentmonth=sharedPreferences.getString("currentmonth", "");
        // Mobile and user values are joined with no separator into one identifier, and that
        // identifier is copied onto every list item.
        multiStuMobile=sharedPreferences.getString("mobile", "")+sharedPreferences.getString("user", "");

        spinner2 = (Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        //------------------------------------------------------------------------------------------
        spinner3 = (Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        //------------------------------------------------------------------------------------------
        spinner4 = (Spinner)findViewById(R.id.spinner4);
        spinnerAdapter4=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);
        //------------------------------------------------------------------------------------------
        spinner5 = (Spinner)findViewById(R.id.spinner5);
        // Putting the saved value at index 0 keeps the stored scope as the default without an
        // explicit setSelection call.
        spinnerdetail5 =new String[]{privatevalue,"Public","Private"};
        spinnerAdapter5=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        //------------------------------------------------------------------------------------------
        schoolcode.setText("CODE - "+enterschoolcode);
        // Requests read code rather than enterschoolcode; the CBSE chapters branch sends its fixed
        // code without changing this field.
        code=enterschoolcode;
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Shown before the initial load; the load's response or error listener closes it through
        // hidePDialog.
        pDialog.show();
        // hide the calendar
        calendarView.setVisibility(View.GONE);
        // for starting list
        OnlineLearning2();

        // Toggling the calendar also clears the shown date, so opening it drops any date filter
        // and the next search falls back to the month filter until a day is picked.
        calshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateshow.setText("");
                if(calendarView.getVisibility() == View.VISIBLE){
                    calendarView.setVisibility(View.GONE);
                }
                else{
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);
                if(dayOfMonth < 10){
                    d2 ="0"+ dayOfMonth;
                }else{
                    d2 =""+ dayOfMonth;
                }
                // Adding 1 turns the zero-based month into the range 1 to 12.
                imonth = 1 + month;
                if(imonth < 10){
                    dmonth ="0"+ imonth;
                }else{
                    dmonth =""+ imonth;
                }
                splashmainstu.this.month = ""+ splashmainstu.this.dmonth;
                splashmainstu.this.year = ""+ year;
                // The text put into dateshow is what OnlineLearning sends as datetime; any
                // non-empty text switches the search from the month filter to this date.
                datesending=d2+"/"+dmonth+"/"+year;
                dateshow.setText(datesending);
                // Hides the calendar once a day is picked, so the next toggle reopens it.
                view.setVisibility(View.GONE);
                // GregorianCalendar also takes a zero-based month, so the raw month is passed here
                // and not imonth.
                Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the switch maps each
                // value to its name.
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                switch (dayOfWeek) {
                    case 2:
                        weekday = "Monday";
                        break;
                    case 3:
                        weekday = "Tuesday";
                        break;
                    case 4:
                        weekday = "Wednesday";
                        break;
                    case 5:
                        weekday = "Thursday";
                        break;
                    case 6:
                        weekday = "Friday";
                        break;
                    case 7:
                        weekday = "Saturday";
                        break;
                    case 1:
                        weekday = "Sunday";
                        break;

                }
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Until this listener runs, subject is still null; the placeholder entry clears it
                // to mean all subjects.
                subject = parent.getItemAtPosition(position).toString();
                if(subject.equalsIgnoreCase("Subject")){
                    subject="";
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder "Month" falls back to the saved currentmonth, the same month the
                // initial load used; every other entry becomes its two-digit number.
                medium = parent.getItemAtPosition(position).toString();
                if(medium.equalsIgnoreCase("Month")){
                    medium=currentmonth;
                }
                else if(medium.equalsIgnoreCase("April")){
                    medium="04";
                }
                else if(medium.equalsIgnoreCase("May")){
                    medium="05";
                }
                else if(medium.equalsIgnoreCase("June")){
                    medium="06";
                }
                else if(medium.equalsIgnoreCase("July")){
                    medium="07";
                }
                else if(medium.equalsIgnoreCase("August")){
                    medium="08";
                }
                else if(medium.equalsIgnoreCase("September")){
                    medium="09";
                }
                else if(medium.equalsIgnoreCase("October")){
                    medium="10";
                }
                else if(medium.equalsIgnoreCase("November")){
                    medium="11";
                }
                else if(medium.equalsIgnoreCase("December")){
                    medium="12";
                }
                else if(medium.equalsIgnoreCase("January")){
                    medium="01";
                }
                else if(medium.equalsIgnoreCase("February")){
                    medium="02";
                }
                else if(medium.equalsIgnoreCase("March")){
                    medium="03";
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparison ignores case, so the "YouTube Link" entry matches and is sent as
                // "Youtube"; other entries except "All" are sent as shown.
                linktype = parent.getItemAtPosition(position).toString();
                if(linktype.equalsIgnoreCase("All")){
                    linktype="";
                }
                else if(linktype.equalsIgnoreCase("Youtube Link")){
                    linktype="Youtube";
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text is stored unchanged, and index 0 gives back the saved value
                // itself.
                privatevalue = parent.getItemAtPosition(position).toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // for viewing
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Only items whose linktype is "NA" record a view and show the toast; tapping any
                // other item does nothing here. The position indexes movieList directly because
                // the adapter wraps that same list.
                if (movieList.get(position).getLinktype().equalsIgnoreCase("NA")) {
                    OnlineLearningviews(movieList.get(position).getVideoid());
                    Toast.makeText(getApplicationContext(), "Only readable content", Toast.LENGTH_LONG).show();
                }
            }

        });

        // search button
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches do the same work, because the choice between the date and
                // month filters is made later inside getParams. The list is cleared after the
                // request is queued, but still before the reply is handled, since Volley delivers
                // replies on the main thread after this handler returns.
                if(dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainstu.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    else{
                        hidePDialog();
                        pDialog = new ProgressDialog(splashmainstu.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        movieList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                else{
                    hidePDialog();
                    pDialog = new ProgressDialog(splashmainstu.this);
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
     * Sends the search built from the current filter fields and fills movieList from the reply;
     * the caller clears the list, so results replace the old ones.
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
                // jsonArray stays null when the body is not a JSON array; the early return then
                // leaves the list as the search button cleared it.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed before the result is checked, so the dialog closes on both the
                // parse-failure path and the success path.
                hidePDialog();
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                // Parsing json
                Log.d(TAG,jsonArray.toString());
                // An empty array only shows a toast, and the notify call below still runs, so a
                // cleared list redraws as empty.
                if(jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_LONG).show();
                }
                else{
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each item has its own try block, so a missing key makes getString throw
                        // and only that item is skipped while the loop goes on.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastpadhe movie = new iwedCastpadhe();
                        // Items of type "Online Class" are dropped by both loaders and never reach
                        // the list.
                        if (obj.getString("linktype").equalsIgnoreCase("Online Class")) {
                            // do nothing
                        } else {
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
                            movie.setStudentName(obj.getString("studentname"));
                            movie.setStudentClass(obj.getString("studentclass"));
                            movie.setCommentdatetime(obj.getString("commentdatetime"));
                            movie.setComment(obj.getString("comment"));
                            movie.setProfession(obj.getString("profession"));
                            movie.setStudentName2(obj.getString("studentname2"));
                            movie.setStudentId3(obj.getString("studentid"));
                            movie.setStudentId2(obj.getString("studentid2"));
                            movie.setStudentClass2(obj.getString("studentclass2"));
                            movie.setCommentdatetime2(obj.getString("commentdatetime2"));
                            movie.setComment2(obj.getString("comment2"));
                            movie.setProfession2(obj.getString("profession2"));
                            // These student fields come from preferences, not from the reply, so
                            // every item gets the same values.
                            movie.setMultiStuId(multistuId);
                            movie.setMultiStuName(multistuName+", "+multistuClass+", "+multistuSec);
                            movie.setMultiStuPass(multistuPass);
                            movie.setSchoolcode(enterschoolcode);
                            movie.setMobilenumber(multiStuMobile);
                            // adding movie to movies array
                            movieList.add(movie);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network failure or timeout the dialog closes and the list stays as the
                // search button left it, which is empty.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();

            }
        }) {


            // Volley calls this when it builds the request body, so it reads the filter fields at
            // send time, not when the request is created.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("subject", subject);
                // A stored class of "Twelth" is sent as "Twelfth"; every other class value is
                // passed through unchanged.
                if(sharedPreferences.getString("multistuClass", "").equalsIgnoreCase("Twelth")){
                    params.put("classdetail","Twelfth");
                }else{
                    params.put("classdetail",sharedPreferences.getString("multistuClass", ""));
                }

                // Free text from the search box; an empty box sends an empty topic.
                params.put("topic",edittext.getText().toString());
                params.put("medium","");
                params.put("schoolname","");
                // The CBSE chapters choice sends linktype "PDF" with the fixed school code "555"
                // and "Public", in place of the student's code and chosen scope.
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")){
                    params.put("linktype","PDF");
                    params.put("schoolcode","555");
                    params.put("publicprivate","Public");
                }else{
                    params.put("linktype",linktype);
                    params.put("schoolcode",code);
                    params.put("publicprivate",privatevalue);
                }
                // Only one of the two is sent: month when no date is shown, or datetime when one
                // is.
                if(dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month", medium);
                }else{
                    params.put("datetime", dateshow.getText().toString());
                }
                params.put("teachername","");
                params.put("studymusic", "");
                return params;
            }

        };
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
        searchRequest = strReq;
    }

    /**
     * Initial load for the student's class, school code and saved scope in the current month, with
     * every other filter empty; its parsing matches OnlineLearning apart from the toast text.
     */
    private void OnlineLearning2() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                // Parsing json
                Log.d(TAG,jsonArray.toString());
                if(jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(),"No record found for today",Toast.LENGTH_LONG).show();
                }
                else{
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastpadhe movie = new iwedCastpadhe();
                        if (obj.getString("linktype").equalsIgnoreCase("Online Class")) {
                            // do nothing
                        } else {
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
                            movie.setStudentName(obj.getString("studentname"));
                            movie.setStudentClass(obj.getString("studentclass"));
                            movie.setCommentdatetime(obj.getString("commentdatetime"));
                            movie.setStudentId3(obj.getString("studentid"));
                            movie.setStudentId2(obj.getString("studentid2"));
                            movie.setComment(obj.getString("comment"));
                            movie.setProfession(obj.getString("profession"));
                            movie.setStudentName2(obj.getString("studentname2"));
                            movie.setStudentClass2(obj.getString("studentclass2"));
                            movie.setCommentdatetime2(obj.getString("commentdatetime2"));
                            movie.setComment2(obj.getString("comment2"));
                            movie.setProfession2(obj.getString("profession2"));
                            movie.setMultiStuId(multistuId);
                            movie.setMultiStuName(multistuName+", "+multistuClass+", "+multistuSec);
                            movie.setMultiStuPass(multistuPass);
                            movie.setSchoolcode(enterschoolcode);
                            movie.setMobilenumber(multiStuMobile);
                            // adding movie to movies array
                            movieList.add(movie);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {


            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                // Fixed empty filters are sent here, unlike OnlineLearning, which reads the
                // spinners and the search box.
                params.put("subject", "");
                if(sharedPreferences.getString("multistuClass", "").equalsIgnoreCase("Twelth")){
                    params.put("classdetail","Twelfth");
                }else{
                    params.put("classdetail",sharedPreferences.getString("multistuClass", ""));
                }
                params.put("topic","");
                params.put("medium", "");
                params.put("schoolname","");
                params.put("linktype","");
                // Read straight from preferences; this is the same value held in the currentmonth
                // field.
                params.put("month",sharedPreferences.getString("currentmonth", ""));
                params.put("teachername","");
                params.put("publicprivate",privatevalue);
                params.put("studymusic", "");
                params.put("schoolcode",code);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Sends a view record for one item and ignores both the reply and any error, so it shows no
     * dialog and changes no list.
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


            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                // Task "view" together with the tapped item's videoid identifies what is being
                // counted.
                params.put("task", "view");
                params.put("videoid", videoid);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts a "viewedby" record with the student's identity from preferences to a separate host
     * and shows the raw reply text as a toast; errors are ignored.
     */
    private void OnlineLearningAttendance(final String videoid) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://www.school-diary.example/multitask/onlinelearning/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {


            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "viewedby");
                params.put("videoid", videoid);
                // Uses the same "name, class, section" format that the loaders pass to
                // setMultiStuName.
                params.put("studentname",sharedPreferences.getString("multistuName", "")+", "+sharedPreferences.getString("multistuClass", "")+", "+sharedPreferences.getString("multistuSec", ""));
                params.put("studentid",sharedPreferences.getString("multistuId", ""));
                params.put("studentpass",sharedPreferences.getString("multistuPass", ""));
                // The same mobile-plus-user join as multiStuMobile, read again from preferences.
                params.put("uploaddetails",sharedPreferences.getString("mobile", "")+sharedPreferences.getString("user", ""));
                params.put("schoolcode",sharedPreferences.getString("number", ""));
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();

    }
    /**
     * The null check together with the reset to null makes repeat calls harmless, for example when
     * a reply arrives after onDestroy has already dismissed the dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
