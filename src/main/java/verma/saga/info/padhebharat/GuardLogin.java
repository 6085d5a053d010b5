/*
 * Logs in a guard by posting the typed name and password, with Profession "Guard", to the URL
 * stored under "studentinforequest" in the "MYSP" preferences. The reply is a JSON array; each
 * object is appended to movieList for the list view, and one whose "return" is "true" saves the
 * guard's details under keys ending in the school name, opens GuardPanel and closes this screen.
 * After that, SubscribeStudent posts the Firebase token and guard details to the "tokhit" URL on a
 * background thread. The progress dialog in pDialog is created per attempt and hidden by every
 * outcome.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuardLogin extends AppCompatActivity {
    private List<iwedCastStudentLogin> movieList = new ArrayList<iwedCastStudentLogin>();
    private static final String TAG = GuardLogin.class.getSimpleName();
    Button button;
    EditText editText;
    EditText editText2;
    int pos;
    private CustomListAdapterStudentLogin adapter;
    private ProgressDialog pDialog;
    int count;
    String url;
    /**
     * Read once when the activity object is built, before onCreate; a token issued later is not
     * picked up by this field.
     */
    String token= FirebaseInstanceId.getInstance().getToken();
    String urlstuinfo;
    SharedPreferences sharedPreferences;
    private ListView listView;
    /**
     * Appended to every saved login key so each school keeps its own guard login.
     */
    String titleinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_login);
        getSupportActionBar().setTitle("Guard Login");
        button = (Button) findViewById(R.id.button1);
        editText = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        urlstuinfo =sharedPreferences.getString("newstuinfo", "");
        titleinfo= sharedPreferences.getString("schoolName", "");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentLogin(this, movieList);
        listView.setAdapter(adapter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String usernameWithoutSpace = editText.getText().toString();
                String passWithoutSpace = editText2.getText().toString();
                sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                try {
                    // The length check uses the encoded username, so characters that encode to %XX
                    // count three each: "a@b" becomes "a%40b", length 5, and passes, while the
                    // password is checked as typed.
                    usernameWithoutSpace=URLEncoder.encode(usernameWithoutSpace, "UTF-8");
                    URLEncoder.encode(passWithoutSpace, "UTF-8");
                    // Either value shorter than 4 characters stops the attempt before any request
                    // is sent.
                    if(usernameWithoutSpace.length() < 4 | passWithoutSpace.length() < 4)
                    {
                        Toast.makeText(getApplicationContext(), "Please enter correct name & Password", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // A fresh dialog for each attempt; the request's listeners hide it.
                        pDialog = new ProgressDialog(GuardLogin.this);
                        // Showing progress dialog before making http request
                        pDialog.setMessage("Authenticating...");
                        pDialog.show();
                        ValidateStudentLogin();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * The form fields are read from the text boxes when Volley builds the request, not from the
     * encoded values checked in the click handler.
     */
    private void ValidateStudentLogin() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        final String weburl =sharedPreferences.getString("studentinforequest", "");
        StringRequest studentinforequest = new StringRequest(Request.Method.POST, weburl, new Response.Listener<String>() {
            @Override
            public void onResponse(String responsnew) {

                JSONArray array;
                try {
                    array =new JSONArray(responsnew);
                    hidePDialog();
                    // Parsing json
                    Log.d(TAG, array.toString());
                    // Every element is handled separately: a one-element reply with "return"
                    // "true" logs in, and any other value shows the error toast, once per such
                    // element.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        iwedCastStudentLogin studentvisitorinfo = new iwedCastStudentLogin();
                        String cdiaryid=obj.getString("cdiaryid");
                        studentvisitorinfo.setCdiaryId(cdiaryid);
                        studentvisitorinfo.setValue(obj.getString("return"));
                        // Rows are added before the check and movieList is never cleared, so each
                        // attempt adds its rows to those already shown.
                        movieList.add(studentvisitorinfo);
                        // The match ignores case, so "TRUE" and "True" also log in.
                        if(obj.getString("return").equalsIgnoreCase("true"))
                        {
                            hidePDialog();
                            Intent mainIntent = new Intent(GuardLogin.this,GuardPanel.class);
                            sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // With schoolName "abc" this key is "alreadyloginguardnameabc";
                            // GuardPanel-side readers need the same suffix.
                            edit.putString("alreadyloginguardname"+titleinfo,obj.getString("Name"));
                            edit.putString("alreadyloginguardid"+titleinfo,obj.getString("cdiaryid"));
                            edit.putString("alreadyloginguardimage"+titleinfo,obj.getString("student_image"));
                            // The password is saved as typed in the field, not taken from the
                            // reply.
                            edit.putString("alreadyloginguardpass"+titleinfo,editText2.getText().toString());
                            edit.putString("alreadyloginguardpro"+titleinfo,obj.getString("Profession"));
                            // commit writes synchronously, so the values are stored before
                            // GuardPanel starts.
                            edit.commit();


                            startActivity(mainIntent);
                            // finish does not stop the task started next; it still runs, and its
                            // toast uses the application context.
                            GuardLogin.this.finish();
                            // The seven arguments map in order to postData: name, token, email,
                            // mobile, status "Subscribe", class "Guard" and cdiaryid; email and
                            // mobile are empty strings if never saved.
                            new SubscribeStudent().execute(editText.getText().toString(),token,sharedPreferences.getString("email",""),sharedPreferences.getString("mobile",""), "Subscribe","Guard",cdiaryid);


                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                        }


                    }


                    // If a JSONException is thrown partway through, this is skipped and rows
                    // already added are not drawn until a later notify.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A reply that is not the expected JSON array
                    hidePDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                hidePDialog();

                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();


            }


        }){
            @Override
            protected Map<String, String> getParams() {
                //here I want to post data to sever
                Map<String, String> params = new HashMap<String, String>();
                // Raw text is sent; Volley form-encodes the map itself.
                params.put("login", editText.getText().toString());
                params.put("Profession", "Guard");
                params.put("pass",editText2.getText().toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(studentinforequest);



    }

    /**
     * Runs one subscription post off the main thread; it must be given the seven strings in the
     * order listed at the execute call.
     */
    private class SubscribeStudent extends AsyncTask< String,Integer,Double> {

        @Override
        protected Double doInBackground(String... params) {
            postData(params[0],params[1],params[2],params[3],params[4],params[5],params[6]);
            // The result is always null, so onPostExecute has nothing to use.
            return null;
        }
        public void postData(String valueIWantToSend,String value,String value1,String value2,String value3,String value6,String value7) {
            sharedPreferences= getSharedPreferences("MYSP", MODE_PRIVATE);
            String url_tok=sharedPreferences.getString("tokhit", "");
            // A blocking call, acceptable only because it runs on the task's worker thread; the
            // server's reply is ignored.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url_tok);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("name", valueIWantToSend));
                nameValuePairs.add(new BasicNameValuePair("token", value));
                nameValuePairs.add(new BasicNameValuePair("email",value1));
                nameValuePairs.add(new BasicNameValuePair("mobile", value2));
                nameValuePairs.add(new BasicNameValuePair("status", value3));
                nameValuePairs.add(new BasicNameValuePair("appname", "currentdiary"));
                nameValuePairs.add(new BasicNameValuePair("status_d", "UnSubscribe"));
                nameValuePairs.add(new BasicNameValuePair("class", value6));
                nameValuePairs.add(new BasicNameValuePair("cdiaryid", value7));
                // Read from the password box at send time, so text changed after login would be
                // sent instead.
                nameValuePairs.add(new BasicNameValuePair("pass", editText2.getText().toString()));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Only an IOException counts as failure, which includes an encoding error from
                // building the form entity; any reply, even an error status, passes silently.
                httpClient.execute(httpPost);

            } catch (IOException e) {
                e.printStackTrace();
                // Reported on the main thread through onProgressUpdate.
                publishProgress(-1);
            }

        }

        @Override
        protected void onPostExecute(Double result){

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only a failed subscription publishes progress.
            Toast.makeText(getApplicationContext(), "Could not subscribe for notifications, please check Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

}
