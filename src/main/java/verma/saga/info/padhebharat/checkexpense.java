/*
 * Shows expense records fetched from a server for the current month, a chosen month or all time,
 * and sums their amounts. onCreate reads the login fields, endpoint and current month from the
 * "MYSP" preferences, fills two spinners and wires two buttons. When a network connection is up,
 * either button opens a progress dialog and calls checkexpenses. That method posts a
 * Volley request whose parameters depend on the report type in spinner2 and the month in spinner;
 * its response listener appends each JSON record to movieList, totals the amounts and refreshes
 * the list adapter. The pDialog field is shared by the click handlers, the request callbacks and
 * onDestroy, which all close it through hidePDialog.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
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

public class checkexpense extends AppCompatActivity {

    private static final String TAG = checkexpense.class.getSimpleName();
    /**
     * Running sums for one request: calctotal holds the latest record's amount and finaltotal the
     * sum shown in textAmount. Both are reset at the start of checkexpenses.
     */
    int calctotal,finaltotal;

    String  tname,tpass,tclass,title_name;

    /**
     * REGISTER_URL is the endpoint stored under the preference key "costexpense". currentmonth is
     * a two-digit month string from preferences, and currentmonthvalue is its English name, used
     * to preselect the month spinner.
     */
    String REGISTER_URL,todaydate,currentmonth,currentmonthvalue;
    private ProgressDialog pDialog;
    /**
     * Backing list shared with the adapter. The response handler only appends to it, and it is
     * emptied only in button2's click handler before a reload.
     */
    private List<iwedCastExpenShow> movieList = new ArrayList<iwedCastExpenShow>();
    private ListView listView;
    private CustomListAdapterExpenseShow adapter;

    Button button, button2;
    Spinner spinner,spinner2;
    /**
     * Spinner labels are compared by text in the month mapping below, in the listener and in
     * getIndex, so they must stay identical to the strings tested there.
     */
    String[] spinnerdetail = {"January","February","March","April","May","June","July","August","September","October","November","December"};
    /**
     * Report types. getParams matches the first two strings to choose the month parameter; the
     * third matches neither, so no month is sent.
     */
    String[] spinnerdetail2 = {"Current Month Expense","Selected Month Expense","Total Expense"};
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2;
    /**
     * class_value holds the report label selected in spinner2; month_value holds the two-digit
     * code of the month picked in spinner.
     */
    String class_value,month_value;
    TextView textCollec,textAmount;
SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        getSupportActionBar().setTitle("Expense Calculator");

        sharedPreferences =  this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        REGISTER_URL = sharedPreferences.getString("costexpense", "");

            textCollec = (TextView) findViewById(R.id.totalcollec);
            textAmount = (TextView) findViewById(R.id.totalamount);

        spinner = (Spinner)findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail);

        spinner.setAdapter(spinnerAdapter);

        spinner2 = (Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerdetail2);

        spinner2.setAdapter(spinnerAdapter2);

        // Converts the stored two-digit month into its spinner label, e.g. "03" becomes "March".
        // Any other value, including the empty default, leaves currentmonthvalue null; getIndex
        // then finds no match and selects index 0, "January".
        if(currentmonth.equalsIgnoreCase("01"))
            currentmonthvalue = "January";
        else if(currentmonth.equalsIgnoreCase("02"))
            currentmonthvalue = "February";
        else if(currentmonth.equalsIgnoreCase("03"))
            currentmonthvalue = "March";
        else if(currentmonth.equalsIgnoreCase("04"))
            currentmonthvalue = "April";
        else if(currentmonth.equalsIgnoreCase("05"))
            currentmonthvalue = "May";
        else if(currentmonth.equalsIgnoreCase("06"))
            currentmonthvalue = "June";
        else if(currentmonth.equalsIgnoreCase("07"))
            currentmonthvalue = "July";
        else if(currentmonth.equalsIgnoreCase("08"))
            currentmonthvalue = "August";
        else if(currentmonth.equalsIgnoreCase("09"))
            currentmonthvalue = "September";
        else if(currentmonth.equalsIgnoreCase("10"))
            currentmonthvalue = "October";
        else if(currentmonth.equalsIgnoreCase("11"))
            currentmonthvalue = "November";
        else if(currentmonth.equalsIgnoreCase("12"))
            currentmonthvalue = "December";

        spinner.setSelection(getIndex(spinner, currentmonthvalue));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen label back to the two-digit code sent as the month parameter,
                // e.g. "September" at position 8 gives "09". This is the inverse of the mapping in
                // onCreate.
                month_value = parent.getItemAtPosition(position).toString();

        if (month_value.equalsIgnoreCase("January"))
            month_value = "01";
        else if (month_value.equalsIgnoreCase("February"))
            month_value = "02";
        else if (month_value.equalsIgnoreCase("March"))
            month_value = "03";
        else if (month_value.equalsIgnoreCase("April"))
            month_value = "04";
        else if (month_value.equalsIgnoreCase("May"))
            month_value = "05";
        else if (month_value.equalsIgnoreCase("June"))
            month_value = "06";
        else if (month_value.equalsIgnoreCase("July"))
            month_value = "07";
        else if (month_value.equalsIgnoreCase("August"))
            month_value = "08";
        else if (month_value.equalsIgnoreCase("September"))
            month_value = "09";
        else if (month_value.equalsIgnoreCase("October"))
            month_value = "10";
        else if (month_value.equalsIgnoreCase("November"))
            month_value = "11";
        else if (month_value.equalsIgnoreCase("December"))
            month_value = "12";

}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value = parent.getItemAtPosition(position).toString();
                // The month spinner is shown only for the per-month report. The other two report
                // types hide it; month_value keeps its last value but is not sent for them.
                if(class_value.equalsIgnoreCase("Selected Month Expense"))
            spinner.setVisibility(View.VISIBLE);
                else
                    spinner.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The list and the adapter share movieList, so notifyDataSetChanged after appending
        // redraws the new records.
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterExpenseShow(this, movieList);
        listView.setAdapter(adapter);

        button = (Button) findViewById(R.id.button10);
        button2 = (Button) findViewById(R.id.button11);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // A request is sent only when an active network reports both available and
                // connected; otherwise only a toast is shown.
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {

                    pDialog = new ProgressDialog(checkexpense.this);
                    pDialog.setMessage("trying to connect again...");
                    pDialog.show();
                    checkexpenses();
                    // The first button hides itself after starting a load, leaving button2 to
                    // repeat the query. Unlike button2, it does not clear movieList first.
                    button.setVisibility(View.INVISIBLE);
                }
                else
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {
                    // Empties the shown records before reloading, so the new response replaces
                    // them instead of extending them.
                    movieList.clear();
                    adapter.notifyDataSetChanged();
                    pDialog = new ProgressDialog(checkexpense.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    movieList.clear();
                    checkexpenses();
                }
                else
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts one request to REGISTER_URL and fills the list from its JSON array response. The
     * totals are zeroed first so that finaltotal reflects only this response. Both the success and
     * the error callbacks close the progress dialog opened by the caller.
     */
    private void checkexpenses(){

        finaltotal=0;
        calctotal=0;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        Log.d(TAG, String.valueOf(jsonArray));
                        // An unparseable response is treated like an empty one
                        if(jsonArray == null || jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No result found",
                                    Toast.LENGTH_LONG).show();
                            textAmount.setVisibility(View.INVISIBLE);
                            textCollec.setVisibility(View.INVISIBLE);
                        } else {
                        // Each element is read into one display item. A record missing one of the
                        // listed keys throws JSONException inside this iteration and is logged and
                        // skipped. The amount is summed only once the record is listed; a listed
                        // amount that is not a whole number is left out of finaltotal.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                iwedCastExpenShow item = new iwedCastExpenShow();
                                item.setReason((obj.getString("reason")));
                                item.setAmount(obj.getString("amount"));
                                item.setName(obj.getString("name"));
                                item.setMode(obj.getString("mode"));
                                item.setChequenumber(obj.getString("chequenumber"));
                                item.setBank(obj.getString("bank"));
                                item.setPaymentleft(obj.getString("paymentleft"));
                                item.setTime(obj.getString("time"));
                               movieList.add(item);
                                // Amounts must be integer strings; e.g. records with "250" and
                                // "100" give a finaltotal of 350.
                                calctotal=Integer.parseInt((obj.getString("amount")));
                                finaltotal = finaltotal+calctotal;
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // The total and its label are shown only when the sum is positive; a sum
                        // of zero or less hides both.
                        if (finaltotal > 0) {
                            textAmount.setVisibility(View.VISIBLE);
                            textAmount.setText(""+finaltotal);
                            textCollec.setVisibility(View.VISIBLE);
                        }
                        else{
                            textAmount.setVisibility(View.INVISIBLE);
                            textCollec.setVisibility(View.INVISIBLE);
                        }
                        // Reached only for a non-empty array; an empty result hides the total
                        // above, and button2 has already emptied the list.
                        adapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, Please check Internet Connection",
                                Toast.LENGTH_LONG).show();
                    }
                }) {
            // Form fields for the POST body: the login fields and class from preferences, plus a
            // fixed task and action. A month is added only for the first two report types, so
            // "Total Expense" sends none.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "expenditure");
                params.put("modify", "show");

                if (class_value.equalsIgnoreCase("Current Month Expense"))
                    params.put("month",currentmonth);
                else if (class_value.equalsIgnoreCase("Selected Month Expense"))
                    params.put("month", month_value);

                return params;
            }
        };

        // Queued on the app's one shared request queue.
        AppController.getInstance().addToRequestQueue(stringRequest);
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
     * Nulls the field after dismissing, so repeated calls from both callbacks and from onDestroy
     * do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns the position of the first item whose text equals myString ignoring case, or 0 when
     * none matches; e.g. "march" gives 2.
     */
    private int getIndex(Spinner spinner, String myString)
    {

        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

}
