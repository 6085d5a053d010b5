/*
 * Loads the staff list from the server when the screen opens and lets the user pick a person to
 * assign a task to. onCreate reads login details and settings from the "MYSP" preferences into
 * fields, shows a progress dialog and calls ValidateStudentAllTeacher. That method POSTs form
 * parameters built from those fields to the address stored as "studentinforequest". It parses the
 * reply as a JSON array into detailModelsList, which the inner adapter renders. Each row's button
 * opens addtask with that person's name, class and cdiaryid as extras. The pDialog field is
 * dismissed through hidePDialog on response, error or destroy.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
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

public class assigntask extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    private static final String TAG=assigntask.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * These fields are read later inside getParams, when Volley builds the request body, so they
     * must be filled before the request is queued.
     */
    String tname,teacher_password,todaydate,currentmonth,currentyear,tclass,class_atten,url_hit,title_name;

    ListView listView;

    /**
     * Shared between the adapter and the response handler; rows appear only after
     * notifyDataSetChanged.
     */
    List<DetailModelStudentInfo> detailModelsList = new ArrayList<>();
    DetailAdapterStudentInfo adapter1;
    private List<iwedCastAdver> movieList = new ArrayList<iwedCastAdver>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assigntask);

        getSupportActionBar().setTitle("Assign Task");

        // Fixed Profession value, so the server is asked for teachers only.
        class_atten="Teacher";

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        title_name=sharedPreferences.getString("title","");
        todaydate=sharedPreferences.getString("todaydate","");
        currentmonth=sharedPreferences.getString("currentmonth","");
        currentyear=sharedPreferences.getString("currentyear","");
        sharedPreferences.getString("searchurl","");
        // The multiadmin login, password and class become the "login", "pass" and "staffc" form
        // parameters.
        tname=sharedPreferences.getString("multiadminname","");
        teacher_password=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        url_hit=sharedPreferences.getString("attendanceurlhit","");

        listView=(ListView)findViewById(R.id.listView1);


        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);

        adapter1 = new DetailAdapterStudentInfo(getApplicationContext(), R.layout.assigntaskvalue, detailModelsList);
        listView.setAdapter(adapter1);

        // The dialog is shown before the request starts and is dismissed on both the success path
        // and the error path.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();



        ValidateStudentAllTeacher();

    }


    /**
     * An inner (non-static) class, so it can use the activity's getSystemService and start addtask
     * from the activity.
     */
    public class DetailAdapterStudentInfo extends ArrayAdapter {
        private int resource;
        private LayoutInflater inflater;
        private List<DetailModelStudentInfo> detailModelList;
        ArrayList<Integer> positions = new ArrayList<>();

        public DetailAdapterStudentInfo(Context context, int resource, List<DetailModelStudentInfo> objects) {
            super(context, resource, objects);
            detailModelList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            assigntask.DetailAdapterStudentInfo.ViewHolder holder = null;

            // A new row is inflated only when no recycled view is offered; the holder stored in
            // the tag saves repeated findViewById lookups.
            if (convertView == null) {
                holder = new assigntask.DetailAdapterStudentInfo.ViewHolder();

                convertView = inflater.inflate(resource, null);
                holder.name = (TextView) convertView.findViewById(R.id.textView1);
                holder.roll = (TextView) convertView.findViewById(R.id.roll);
                holder.button = (Button) convertView.findViewById(R.id.button1);



                convertView.setTag(holder);

            } else {
                holder = (assigntask.DetailAdapterStudentInfo.ViewHolder) convertView.getTag();
            }

            holder.name.setText("   " + detailModelList.get(position).getName());
            holder.roll.setText("      " + detailModelList.get(position).getClassDetail());


            // The listener is set again on every bind, so a recycled row's button uses the current
            // position, not the one it was first built for.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detail_intent = new Intent(assigntask.this,addtask.class);
                    detail_intent.putExtra("teachername",detailModelList.get(position).getName());
                    detail_intent.putExtra("teacherclass",detailModelList.get(position).getClassDetail());
                    detail_intent.putExtra("teachercid",detailModelList.get(position).getCdiaryId());
                    startActivity(detail_intent);
                }
            });

            return convertView;
        }


        class ViewHolder {
            private TextView name, roll;
            private Button button,button2,button3,button4;

        }
    }

    private void ValidateStudentAllTeacher() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        final String url = sharedPreferences.getString("studentinforequest", "");

        // The reply is taken as plain text and parsed by hand, so a non-JSON body is reported with
        // a toast instead of going to the error listener.
        StringRequest strForLogin = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray response1 = null;
                try {
                    response1 = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed before the null check so the dialog closes even when parsing failed.
                hidePDialog();
                // Response was not a JSON array
                if (response1 == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, response1.toString());

                // A bad element, including one missing "r_num", is skipped by its own catch while
                // the rest are still added.
                for (int i = 0; i < response1.length(); i++) {
                    try {

                        JSONObject obj = response1.getJSONObject(i);

                        DetailModelStudentInfo detailModel = new DetailModelStudentInfo();
                        detailModel.setName(obj.getString("Name"));
                        detailModel.setClassDetail(obj.getString("Class"));
                        detailModel.setCdiaryId((obj.getString("cdiaryid")));
                        detailModel.setRollNum((obj.getString("r_num")));
                        detailModelsList.add(detailModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter1.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> parem = new HashMap<String, String>();
                parem.put("login", tname);
                parem.put("pass", teacher_password);
                parem.put("staffc", tclass);
                parem.put("session",sharedPreferences.getString("session",""));
                parem.put("Profession", class_atten);
                parem.put("inschool","Yes");


                return parem;
            }
        };
        // Each attempt may wait up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        strForLogin.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strForLogin);

    }

    /**
     * Nulling the field lets the response, error and destroy paths all call this without
     * dismissing twice.
     */
    private void hidePDialog() {
        if (pDialog!= null) {
            pDialog.dismiss();
            pDialog= null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
}
