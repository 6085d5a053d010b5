/*
 * Lets a staff user attach one student to a vehicle and send that assignment to a server. The
 * student's name, id, class, contact number and address come from the launching intent's extras,
 * and the login values and server URL come from the "MYSP" preferences. The vehicle number, the
 * pickup and drop messages and the address can be filled from other screens, which are started for
 * a result with request codes 0 to 3. Their results come back through onActivityResult. The submit
 * button opens a progress dialog and posts every field. The server's reply, or a connection error,
 * closes the dialog through hidePDialog and is shown as a toast.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class assigntransport extends AppCompatActivity {
    /**
     * The student fields are filled from the extras in onCreate, and their values are sent again
     * as request parameters in Assign.
     */
    String sname,sid,sec,scls,snum,saddr,inschool;
    TextView name, cno;
    EditText address, pickup, vehicleno, dropnoti, picknoti;
    ImageView addloc, picloc, droploc;
    SharedPreferences sharedPreferences;
    CalendarView calendarView;
    ImageView calshow;
    private static final String TAG = assigntransport.class.getSimpleName();
    private ProgressDialog pDialog;
    String d2, dmonth, datesending = "", url, titleinfo, cls, tclass,tname, tpass;
    TextView dateshow;
    /**
     * i counts taps on calshow, and its parity decides whether the calendar is shown. imonth is
     * the one-based month that the date listener works out.
     */
    int i, imonth, count;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assigntransport);
        getSupportActionBar().setTitle("Assign Transport");
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the next line would then throw.
        Bundle b = getIntent().getExtras();
        sname = b.getString("name");
        sid = b.getString("cid");
        scls = b.getString("class");
        snum = b.getString("number");
        saddr = b.getString("address");

        name = (TextView) findViewById(R.id.name);
        cno = (TextView) findViewById(R.id.cno);
        address = (EditText) findViewById(R.id.address);
        pickup = (EditText) findViewById(R.id.pickup);
        dropnoti = (EditText) findViewById(R.id.dropnoti);
        picknoti = (EditText) findViewById(R.id.picknoti);
        vehicleno = (EditText) findViewById(R.id.vehicleno);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        picloc = (ImageView) findViewById(R.id.pickloc);
        addloc = (ImageView) findViewById(R.id.addloc);
        droploc = (ImageView) findViewById(R.id.droploc);
        dateshow = (TextView) findViewById(R.id.dateshow);
        name.setText(sname);
        cno.setText(snum);
        address.setText(saddr);

        // The login name, password and class are read only once, here, and
        // getParams sends them later without reading the preferences again.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        button = (Button) findViewById(R.id.button1);

        // Tapping the vehicle field opens the driver list instead of starting an edit. Its result
        // comes back under request code 0 and fills this field only when the result code is 900.
        vehicleno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(assigntransport.this, driverslistvehicle.class), 0);
            }
        });
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar shows on an even count and hides on an odd one. Starting from 0,
                // the first tap shows it and sets i to 1, and the second tap hides it.
                if (i % 2 == 0) {
                    calendarView.setVisibility(View.VISIBLE);
                } else {
                    calendarView.setVisibility(View.GONE);
                }
                i++;
            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);

                // The day is padded to two digits, so 5 becomes "05" and 12 stays "12".
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else {
                    d2 = dayOfMonth + "";
                }
                // CalendarView passes a zero-based month, so 1 is added here. A month value of 2
                // becomes 3 and is padded to "03".
                imonth = month + 1;
                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else {
                    dmonth = imonth + "";
                }

                // The date is built as day/month/year. For example, dayOfMonth 5, month 2 and year
                // Y give "05/03/Y", and the location screens receive this string as "datecheck".
                datesending = d2 + "/" + dmonth + "/" + year;
                dateshow.setText(datesending);
                // The calendar is hidden here but i is left unchanged. After a date is picked, the
                // next calshow tap lands on an odd count and keeps the calendar hidden, and the
                // tap after that shows it again.
                calendarView.setVisibility(View.GONE);
            }
        });

        picloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vehicle number is checked before the date. Inside this class, dateshow is
                // given text only by the date listener.
                if(vehicleno.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please select/fill Vehicle Number first", Toast.LENGTH_LONG).show();
                }
                else {
                    if(dateshow.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please select Date", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The pickup screen gets the vehicle and the date. It answers on request
                        // code 1, and result code 901 puts its "pickmsg" into picknoti.
                        Intent add = new Intent(assigntransport.this, vehiclelocationpick.class);
                        add.putExtra("vno", vehicleno.getText().toString());
                        add.putExtra("datecheck", dateshow.getText().toString());
                        startActivityForResult(add, 1);
                    }
                }
            }
        });
        droploc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(vehicleno.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please select/fill Vehicle Number first", Toast.LENGTH_LONG).show();
                }
                else {
                    if(dateshow.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please select Date", Toast.LENGTH_LONG).show();
                    }
                    else {
                // The drop screen answers on request code 2, and result code 902 puts its
                // "dropmsg" into dropnoti.
                Intent add = new Intent(assigntransport.this, vehiclelocationdrop.class);
                add.putExtra("vno", vehicleno.getText().toString());
                add.putExtra("datecheck", dateshow.getText().toString());
                startActivityForResult(add, 2);
                    }
                }
            }
        });
        addloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(vehicleno.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please select/fill Vehicle Number first", Toast.LENGTH_LONG).show();
                }
                else {
                    if(dateshow.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please select Date", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The add-location screen answers on request code 3, and result code 903
                        // replaces the address field with its "address" extra.
                        Intent add = new Intent(assigntransport.this, vehiclelocationadd.class);
                        add.putExtra("vno", vehicleno.getText().toString());
                        add.putExtra("datecheck", dateshow.getText().toString());
                        startActivityForResult(add, 3);
                    }
                }
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog is made on every tap. No field is checked before sending, so empty
                // fields go out as empty strings.
                pDialog = new ProgressDialog(assigntransport.this);
                pDialog.setMessage("Sending...please wait");
                pDialog.show();
                Assign();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity ends, because a request may
        // still be running at that point.
        hidePDialog();
    }

    /**
     * Setting pDialog to null makes a second call do nothing. For example, a reply that arrives
     * after onDestroy has already dismissed the dialog causes no further dismiss.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void Assign() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The URL is read again on each send, so a change to "mapurl" applies to the next tap.
        url = sharedPreferences.getString("mapurl","");
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                // The raw response body is shown as the result. It is not parsed.
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("modify", "assignbus");
                params.put("vno", vehicleno.getText().toString());
                params.put("name", sname);
                params.put("cnumber", snum);
                params.put("classdetail", scls);
                params.put("msgsend", picknoti.getText().toString());
                params.put("msgsenddrop", dropnoti.getText().toString());
                params.put("pickuptime", pickup.getText().toString());
                params.put("address", address.getText().toString());
                params.put("studentid", sid);
                params.put("staffc", tclass);
                return params;
            }
        };
        // Each send adds its single request to the app's shared queue.
        AppController.getInstance().addToRequestQueue(sr);
    }


    /**
     * Results are routed by request code, and each route also needs its own result code, from 900
     * to 903. Any other pair is ignored. Routes 1 to 3 skip a null intent, while route 0 reads
     * data directly. Joining "" with a missing extra shows the text "null" in the field.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 900) {
                vehicleno.setText("" + data.getStringExtra("vehinum"));
            }
        }
        if (requestCode == 1) {
            if (resultCode == 901) {
                if (data != null) {
                   picknoti.setText("" + data.getStringExtra("pickmsg"));
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == 902) {
                if (data != null) {
                    dropnoti.setText("" + data.getStringExtra("dropmsg"));
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == 903) {
                if (data != null) {
                    address.setText("" + data.getStringExtra("address"));
                }
            }
        }
    }
}
