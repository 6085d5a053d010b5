/*
 * An admin screen that downloads leave applications from a server, lists them, and lets the admin
 * approve or decline a pending one. onCreate reads credentials and the endpoint from the "MYSP"
 * preferences, shows a progress dialog and calls checkleave, which posts a "show" request and
 * refills movieList, the list the adapter draws from. Tapping a Pending row opens showDialog,
 * where choosing Approved or Declined sets statusselected; Update then calls modifytask, which
 * posts a "modify" request, toasts the returned status and closes the activity. pDialog is shared:
 * each request path shows it first, and hidePDialog dismisses and clears it.
 */
package verma.saga.info.padhebharat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

public class leaveapplylist extends AppCompatActivity {
    private ProgressDialog pDialog;

    /**
     * Backing list handed to the adapter in onCreate, so it must be changed in place (clear and
     * add) and followed by notifyDataSetChanged for the ListView to update.
     */
    private List<iwedCastVisitor> movieList = new ArrayList<iwedCastVisitor>();
    SharedPreferences sharedPreferences;
    private CustomListAdapterLeave adapter;
    /**
     * The last three are read once from preferences and sent as login, password and staffc in both
     * the show and modify requests.
     */
    String titleinfo,tname,tpass,tclass;
    private ListView listView;
    String responseshow,leaveid;
    String dmonth,d2;
    int imonth;
    /**
     * Filled by the date listener in dd/MM/yyyy form and shown in dateshow; stays empty until a
     * date is picked.
     */
    String datesending="";
    // Even values show the calendar on the next tap, odd values hide it
    int calendarToggle;
    TextView dateshow;
    CalendarView calendarView;
    ImageView calshow;

    private static final String TAG = leaveapplylist.class.getSimpleName();
    /**
     * Empty means no choice yet. Dialog taps set it to "Approved" or "Declined", and it is a
     * field, so it keeps its last value across dialogs.
     */
    String statusselected="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapplylist);
        // Any missing key falls back to "", so every later request is built from whatever these
        // preferences hold.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        calendarView=findViewById(R.id.calendarView);
        calshow=findViewById(R.id.calshow);
        dateshow=findViewById(R.id.dateshow);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterLeave(this, movieList);
        listView.setAdapter(adapter);
        getSupportActionBar().setTitle("Admin - Leave(s) Applied");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Shown before the first request; it is dismissed by checkleave's success or error
        // listener.
        pDialog.show();
        checkleave();
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarToggle % 2 == 0)
                    calendarView.setVisibility(View.VISIBLE);
                else
                    calendarView.setVisibility(View.GONE);
                calendarToggle++;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Only rows whose status equals "Pending", ignoring case, open the dialog; taps on
                // other rows do nothing.
                if ((movieList.get(position).getStatus()).equalsIgnoreCase("Pending")) {
                    leaveid = movieList.get(position).getLeaveid();
                    // Passes the leave id, the name shown in the dialog, and the id later sent as
                    // teacherid.
                    showDialog(leaveid,movieList.get(position).getTeacherName(),movieList.get(position).getStudentteacherid());
                }
            }
        });


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener()
        {


            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth)
            {

                dateshow.setVisibility(View.VISIBLE);
                // Pads the day to two digits, e.g. 7 becomes "07".
                if (dayOfMonth < 10)
                    d2 = "0" + dayOfMonth;
                else
                    d2 = dayOfMonth + "";
                // CalendarView months start at 0, so one is added: month index 8 becomes 9 and is
                // padded to "09", giving for day 5 the text 05/09/year.
                imonth = month+1;
                if (imonth < 10)
                    dmonth = "0" + imonth;
                else
                    dmonth = imonth + "";
                datesending=d2+"/"+dmonth+"/"+year;
                dateshow.setText(datesending);
                // Hides the calendar once a date is chosen, and counts that as a toggle so the
                // next tap on the icon shows it again.
                view.setVisibility(View.GONE);
                calendarToggle++;
            }
        });

        }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if a request is still running when the activity is destroyed.
        hidePDialog();
    }
    /**
     * Clearing the field makes repeated calls harmless, which matters because each success
     * listener calls it twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    private void checkleave() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Both requests post to this one URL and differ only in their parameters.
        String url = sharedPreferences.getString("costexpense", "");
        StringRequest postRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                // Cleared before parsing so a reload replaces the rows instead of appending to
                // them.
                movieList.clear();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                // Response was not a JSON array
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // An empty array only shows a toast, leaving the list cleared.
                if (jsonArray.length() == 0)
                    Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();
                else
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        // Each row has its own try, so an object missing one of these keys is
                        // skipped while the others are still added.
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastVisitor movie = new iwedCastVisitor();
                            movie.setTeacherName(obj.getString("teachername"));
                            movie.setTeacherclass((obj.getString("teacherclass")));
                            movie.setTeacherdatetime((obj.getString("todaydatetime")));
                            movie.setStatus((obj.getString("approverejectstatus")));
                            movie.setStudentteacherid((obj.getString("studentteacherid")));
                            movie.setAdmissionrollno(obj.getString("admissionrollno"));
                            movie.setLeaveid(obj.getString("leaveid"));
                            movie.setTransportvalue(obj.getString("transportvalue"));
                            movie.setProfession(obj.getString("profession"));
                            movie.setFromdate(obj.getString("fromdate"));
                            movie.setTodate(obj.getString("todate"));
                            movie.setHalfdayvalue(obj.getString("halfdayvalue"));
                            movie.setHalfdayvalue2(obj.getString("halfdayvalue2"));
                            movie.setLeavesaavailed(obj.getString("leavesaavailed"));
                            movie.setReasonsforleave(obj.getString("reasonsforleave"));
                            movie.setApproveby(obj.getString("approveby"));
                            movie.setApprovewhen(obj.getString("approvewhen"));
                            movieList.add(movie);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called after both branches so an empty result also clears the ListView.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                // Same task as modifytask but in "show" mode, with an empty teacherid and no leave
                // id.
                params.put("task","leaveapply");
                params.put("modify","show");
                params.put("login",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);
                params.put("teacherid","");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * leaveidvalue is sent as leaveid and nameid as teacherid; teacherName is only displayed.
     */
    public void showDialog(String leaveidvalue,String teacherName, String nameid)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please confirm your action");
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogLayout = inflater.inflate(R.layout.designmodifyleave, null);
        final TextView acknowledge = dialogLayout.findViewById(R.id.acknowledge);
        final TextView completed = dialogLayout.findViewById(R.id.completed);
        final TextView name = dialogLayout.findViewById(R.id.name);
        final TextView selected = dialogLayout.findViewById(R.id.selected);
        name.setText(teacherName);
        // Each dialog starts with no choice, so Update never sends one made for an earlier row.
        statusselected="";
        // The two text views act as choice buttons: each records the choice and echoes it in
        // selected so the admin sees what will be sent.
        acknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.setText("Approved");
                statusselected="Approved";
            }
        });
        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.setText("Declined");
                statusselected="Declined";
            }
        });

        builder.setView(dialogLayout);
        // Update is registered as the negative button and Cancel as the positive one, which only
        // sets their places in the dialog.
        builder.setNegativeButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // With no choice it only toasts; the AlertDialog still closes on a button tap, so
                // the admin must tap the row again.
                if (statusselected.equalsIgnoreCase(""))
                    Toast.makeText(getApplicationContext(), "Please click on either Approved or Declined", Toast.LENGTH_LONG).show();
                else
                {
                    // A new dialog is made because hidePDialog set the field to null after the
                    // initial load.
                    pDialog = new ProgressDialog(leaveapplylist.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    modifytask(leaveidvalue,nameid);
                }
            }
        });
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              dialog.cancel();
            }
        });
        builder.show();
    }
    private void modifytask(String leaveidvalue, String stname) {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("costexpense", "");
        StringRequest postRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                // The list is cleared but not refilled, since the activity finishes below.
                movieList.clear();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                // Response was not a JSON array: the screen stays open, its list emptied
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // If the array has several objects the last "status" wins; if it has none,
                // responseshow keeps its earlier value and the toast may read "null".
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        responseshow=obj.getString("status");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(),""+responseshow,Toast.LENGTH_LONG).show();
                // Closes the screen after any successful response, so the list is reloaded only
                // when the activity is opened again.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("task","leaveapply");
                params.put("modify","modify");
                params.put("leaveid",leaveidvalue);
                // statusselected is read when Volley builds the request body, so it carries the
                // choice made in the dialog just before Update.
                params.put("taskstatus",statusselected);
                params.put("login",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);
                // stname holds the row's studentteacherid, passed through showDialog as nameid.
                params.put("teacherid",stname);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
