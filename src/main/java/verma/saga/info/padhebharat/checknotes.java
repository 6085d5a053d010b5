/*
 * Lets the user pick a date from a CalendarView and loads the daily notes stored for that date on
 * a server. onCreate reads the login fields from the "MYSP" preferences and wires an icon that
 * shows or hides the calendar. Each picked date is turned into a dd/MM/yyyy string kept in
 * datesending. The button opens a progress dialog and calls checknote, which posts that string
 * with the login fields through Volley, replaces movieList with the returned records and refreshes
 * the adapter. The pDialog field is shared by the click handler, the request callbacks and
 * onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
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

public class checknotes extends AppCompatActivity {

    private static final String TAG = checknotes.class.getSimpleName();

    String  tname,tpass,tclass;

    String titleinfo;
    private ProgressDialog pDialog;
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();
    private ListView listView;
    private CustomListAdapterNote adapter;
    Button button;
    /**
     * calendarToggleCount counts taps on calshow, and its parity decides whether the calendar is
     * shown. imonth holds the one-based month of the last picked date.
     */
    int count,calendarToggleCount,imonth;
    TextView dateshow;
    CalendarView calendarView;
ImageView calshow;
    /**
     * The date sent as the month parameter. It stays empty until a date is picked, so a query made
     * before then sends an empty string.
     */
    String datesending = "";
    String d2,dmonth;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checknotes);

        sharedPreferences =  this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");


        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        dateshow = (TextView) findViewById(R.id.dateshow);
        button = (Button) findViewById(R.id.button);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterNote(this, movieList);
        listView.setAdapter(adapter);
        getSupportActionBar().setTitle("Check Notes");
            // No connectivity check is made here; a failed request is reported through the error
            // listener instead.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pDialog = new ProgressDialog(checknotes.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    checknote();
                }
            });

        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Even counts show the calendar and odd counts hide it, so successive taps
                // alternate between the two.
                if(calendarToggleCount%2 == 0)
                    calendarView.setVisibility(View.VISIBLE);
                else
                    calendarView.setVisibility(View.GONE);
                calendarToggleCount++;
            }
        });

   calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);

       // Pads the day and month to two digits, e.g. day 5 with month argument 2 and year Y gives
       // "05/03/Y".
       if(dayOfMonth<10)
           d2 = "0"+dayOfMonth;
       else
           d2 = ""+dayOfMonth;

        // CalendarView months are zero-based
        imonth = month+1;

        if(imonth<10)
        dmonth = "0"+imonth;
        else
        dmonth = ""+imonth;
        datesending = d2+"/"+dmonth+"/"+year;

      dateshow.setText(datesending);
        // Hides the calendar once a date is chosen.
        view.setVisibility(View.GONE);

            }
        });
}

    /**
     * Dismisses any open dialog so that it does not outlive the activity window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Nulls the field after dismissing, so the calls from both callbacks and from onDestroy are
     * harmless when repeated.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Re-reads the endpoint from the "costexpense" preference on every call, then posts the query.
     * Both callbacks close the dialog.
     */
    private void checknote(){

        sharedPreferences =  this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String REGISTER_URL = sharedPreferences.getString("costexpense", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        hidePDialog();
                        // The list is cleared whenever any response arrives, and
                        // notifyDataSetChanged below runs for every response. An empty or
                        // unparseable reply therefore blanks the view, while the error path leaves
                        // the list unchanged.
                        movieList.clear();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        Log.d(TAG, String.valueOf(jsonArray));
                        // An unparseable response is treated like an empty one
                        if(jsonArray == null || jsonArray.length() == 0)
                            Toast.makeText(getApplicationContext(), "No result found",
                                    Toast.LENGTH_LONG).show();
                        else
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                iwedCastVisitor item = new iwedCastVisitor();
                                // Notes reuse the visitor item type: the note text goes into the
                                // vid field and its time into vname.
                                item.setVid((obj.getString("dailynote")));
                                item.setVname((obj.getString("time")));
                              movieList.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please check Internet Connection",
                                Toast.LENGTH_LONG).show();
                    }
                }) {
            // The POST body carries the fixed task and action, the login fields, and the picked
            // date under the month key.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "dailynote");
                params.put("modify", "show");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("month", datesending);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);

    }

}
