/*
 * Collects a student's registration details, checks them locally, then posts them to a remote
 * register endpoint and, when the server accepts the record, walks the user through OTP
 * verification of the mobile number. The button handler validates the form and shows a progress
 * dialog before register sends the create request. register's response handler opens VerifyNumber,
 * whose submit button calls otpsend, and otpsend either finishes the activity on success or
 * reopens VerifyNumber for another attempt. The form fields and sought_class are shared state read
 * when each request is built, and pDialog is the single progress dialog that hidePDialog dismisses
 * from every response path and from onDestroy.
 */
package verma.saga.info.padhebharat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class registeronline extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Fields in the order register sends them: editText is the student name, editText2 the school,
     * editText3 the father's name, editText4 the password and editText5 the ten-character mobile
     * number.
     */
    EditText editText,editText2,editText3,editText4,editText5;
    TextView button;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Text of the currently selected spinner entry, kept current by the selection listener; the
     * placeholder "Select Class" is rejected on submit, and any other entry is sent as
     * student_class.
     */
    String sought_class;
    /**
     * Index 0 is the placeholder the button handler checks for, so it must stay first and keep
     * matching that string (compared ignoring case).
     */
    String[] spinnerdetail = {
            "Select Class",
            "Sixth",
            "Seventh",
            "Eighth",
            "Ninth",
            "Tenth",
            "Eleventh",
            "Twelfth"
    };
    private ProgressDialog pDialog;
    private static final String TAG = registeronline.class.getSimpleName();
    /**
     * Both the create request and the OTP check post to this one endpoint; the modify parameter
     * tells them apart.
     */
    String REGISTER_URL = "https://www.exam-register.example/online-competition/online-exam-register/";

    String admissionid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registeronline);
        getSupportActionBar().setTitle("SCHOLARSHIP REGISTRATION");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        editText = (EditText) findViewById(R.id.editText);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        button = (TextView) findViewById(R.id.button);
        spinner = (Spinner) findViewById(R.id.spinner1);
        // simple_spinner_item renders each string of spinnerdetail as-is, so the selected item's
        // toString is exactly one of those strings.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sought_class = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure is reported: any empty
                // field, then the class placeholder, then password length, then mobile length; the
                // request is sent only when all pass.
                if(!editText.getText().toString().equals("")&&!editText2.getText().toString().equals("")&&!editText3.getText().toString().equals("")&&!editText4.getText().toString().equals("")&&!editText5.getText().toString().equals("")) {
                    if (sought_class.equalsIgnoreCase("Select Class")) {
                        Toast.makeText(getApplicationContext(), "Please select your class", Toast.LENGTH_LONG).show();
                    } else if (editText4.getText().toString().length() <= 5) {
                        // Reached when the password has five characters or fewer, e.g. "abcde";
                        // six characters such as "abcdef" pass.
                        Toast.makeText(getApplicationContext(), "Password - minimum 6 characters required", Toast.LENGTH_LONG).show();
                    } else if (editText5.getText().toString().length() == 10) {
                        // Only the mobile number's character count is checked, so any ten
                        // characters pass, digits or not; the dialog then stays up until a
                        // response or error calls hidePDialog.
                        pDialog = new ProgressDialog(registeronline.this);
                        pDialog.setMessage("Please wait...");
                        pDialog.show();
                        register();
                    } else
                    {
                        Toast.makeText(getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please enter all * fields", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the create request; Volley delivers the response or error on the main thread, so the
     * handlers can touch views directly.
     */
    private void register() {
        StringRequest strReq = new StringRequest(Request.Method.POST,REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                // The password field is cleared on every server reply, whatever the answer, so a
                // retry needs it typed again.
                editText4.setText("");
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that is not a JSON array leaves jsonArray null, and the method returns
                // with a message after the dialog is already hidden.
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // Each element is expected to carry a "response" string; both branches show it as
                // a toast, and only a reply other than "Record already exists" goes on to OTP
                // verification, so an array of several such entries opens one dialog per entry.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject mObject = jsonArray.getJSONObject(i);
                        if(mObject.getString("response").equalsIgnoreCase("Record already exists")) {
                            Toast.makeText(getApplicationContext(), ""+mObject.getString("response"), Toast.LENGTH_LONG).show();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), ""+mObject.getString("response"), Toast.LENGTH_LONG).show();
                            // The mobile number is handed on so otpsend can send it as
                            // contact_number together with the OTP.
                            VerifyNumber(editText5.getText().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure ends here; the dialog is hidden and the form keeps
                // its contents.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // create selects registration on the shared endpoint; otpsend sends verifyotp
                // instead.
                params.put("modify", "create");
                params.put("student_name", editText.getText().toString());
                params.put("student_class", sought_class);
                params.put("school_name", editText2.getText().toString());
                params.put("father_name", editText3.getText().toString());
                params.put("password", editText4.getText().toString());
                params.put("contact_number", editText5.getText().toString());

                return params;
            }
        };
        // Queued on the app's one shared request queue.
        AppController.getInstance().addToRequestQueue(strReq);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Null-guarded and resets the field, so calls from several response paths and from onDestroy
     * never dismiss the same dialog twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds a dialog around the verifyotp layout; admidd is the mobile number from the form,
     * captured by the submit handler for otpsend.
     */
    public void VerifyNumber(String admidd){
        AlertDialog.Builder build1 = new AlertDialog.Builder(registeronline.this);
        build1.setTitle("PLEASE VERIFY NUMBER");
        LayoutInflater inflater = LayoutInflater.from(registeronline.this);
        View convertView = inflater.inflate(R.layout.verifyotp, null);
        build1.setView(convertView);
        final EditText t1 = (EditText) convertView.findViewById(R.id.otp);
        // The negative slot carries the SUBMIT OTP label and the positive slot carries CANCEL, so
        // submitting happens through the negative button.
        build1.setNegativeButton("SUBMIT OTP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "please wait....", Toast.LENGTH_SHORT).show();
                // The OTP text is sent as typed, empty included; the dialog closes at once and the
                // server reply decides whether it reappears.
                otpsend(t1.getText().toString(),admidd);
                dialog.cancel();
            }
        });
        build1.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        build1.show();
    }


    /**
     * refrerence is the OTP the user typed and admissionid the mobile number; no progress dialog
     * is opened here, so hidePDialog in the handlers does nothing unless one is still showing.
     */
    private void otpsend(String refrerence, final String admissionid) {
        StringRequest strReq = new StringRequest(Request.Method.POST,REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                editText4.setText("");
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject mObject = jsonArray.getJSONObject(i);
                        // A "success" reply (any case) finishes the activity; any other reply
                        // reopens the OTP dialog with the number from editText5, so a wrong code
                        // can be retried until it matches or the user cancels.
                        if(mObject.getString("response").equalsIgnoreCase("success")) {
                            finish();
                            // The toast uses the application context, so it still appears after
                            // finish().
                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
                        }
                        else{
                            // Wrong OTP: ask for it again
                            VerifyNumber(editText5.getText().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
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
                Map<String, String> params = new HashMap<>();
                params.put("modify", "verifyotp");
                // contact_number carries the same editText5 value that was sent at registration.
                params.put("contact_number", admissionid);
                params.put("otpnumber", refrerence);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);


    }

    /**
     * Shows name and address in the res and id views of the showresponse layout, with an OK button
     * that only closes the dialog.
     */
    public void ShowResponse(String name,String address){
        AlertDialog.Builder build1 = new AlertDialog.Builder(registeronline.this);
        build1.setTitle("Response");
        LayoutInflater inflater = LayoutInflater.from(registeronline.this);
        View convertView = inflater.inflate(R.layout.showresponse, null);
        build1.setView(convertView);
        final TextView res = (TextView) convertView.findViewById(R.id.res);
        final TextView id = (TextView) convertView.findViewById(R.id.id);
        res.setText(name);
        id.setText(address);
        build1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        build1.show();
    }


}
