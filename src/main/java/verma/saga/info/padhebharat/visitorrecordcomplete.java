/*
 * Shows one visitor gate-pass record and lets staff answer it with a half-day student pick or a
 * camera photo of the student. On create, visitorRecord() posts the visitor id to the URL stored
 * under "costexpense" and copies the returned fields into the views. Picking a class in the
 * spinner posts to the "studentinforequest" URL and fills movieList, which the list adapter
 * renders; tapping a row stores that student's cdiaryid in halfdayid for uploadstudentid(). A
 * photo taken via the camera intent is decoded in onActivityResult, Base64-encoded into ba1 and
 * sent by uploadstudentimg(). All requests share the credentials from the "MYSP" preferences and
 * the single pDialog field.
 */
package verma.saga.info.padhebharat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class visitorrecordcomplete extends AppCompatActivity {
    private static final String TAG = visitorrecordcomplete.class.getSimpleName();
    TextView name, mobile, purpose, address, relation, sname, sclass, uploadimg, vno, tomeet, timein, halfdaytextname, schoolresponse, response_by, response_designation, securityincharge;
    /**
     * One progress dialog field is shared by every request, so whichever response arrives first
     * dismisses the dialog that is current at that moment.
     */
    private ProgressDialog pDialog;
    NetworkImageView thumbNail;
    ImageView thumbNail2;
    ArrayAdapter<String> spinnerAdapter;
    String halfdayname;
    /**
     * vid comes from the launching Intent and is sent as visitorid in every gatepass request;
     * tname, tpass and tclass are the login, password and staffc values sent with every request.
     */
    String vid, titleinfo, tname, tpass, chkprofession, tclass, number;
    SharedPreferences sharedPreferences;
    /**
     * halfdayid stays "" until a student row is tapped; datesending is never changed here, so
     * visitorRecord() always sends an empty chkdate.
     */
    String class_value, professionsend, halfdayid = "", d2, datesending = "";
    private CustomListAdapterStudentAllVisitor adapter;
    private ListView listView;
    /**
     * ba holds the JPEG bytes of the last captured photo and ba1 their Base64 text; both stay null
     * until onActivityResult decodes a photo.
     */
    byte ba[];
    String ba1, stuimgstr;
    Button halfdaybuttonname;
    int i, count;
    TextView stuimg;
    String picturePath = "";
    /**
     * Filled by both student-list requests and cleared on every spinner selection; the adapter
     * built in onCreate renders it after notifyDataSetChanged().
     */
    private List<iwedCastStudentAll> movieList = new ArrayList<iwedCastStudentAll>();
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Index 0 is a prompt, not a class; onItemSelected matches this exact text to skip any
     * request.
     */
    String[] spinnerdetail = {"Please Select to Send Half-Day Message", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelth"};
    Spinner spinner;
    Bitmap photo, bitmap;
    /**
     * Kept in a field because the camera result Intent carries no image when EXTRA_OUTPUT is
     * given, so onActivityResult reads the photo back from this file URI.
     */
    private Uri outputFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitorrecordcomplete);
        // Missing keys read as "", so the requests below are then sent with empty credentials or
        // an empty URL.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        number = sharedPreferences.getString("number", "");
        // The Activity must be started with an Intent that has extras, because getExtras() returns
        // null when there are none and this call would then throw.
        vid = getIntent().getExtras().getString("vid");
        halfdaybuttonname = (Button) findViewById(R.id.halfdaybuttonname);
        listView = (ListView) findViewById(R.id.listView1);
        // The adapter is given movieList itself, so the request callbacks only add to the list and
        // then call notifyDataSetChanged() to redraw.
        adapter = new CustomListAdapterStudentAllVisitor(this, movieList);
        listView.setAdapter(adapter);
        name = (TextView) findViewById(R.id.name);
        mobile = (TextView) findViewById(R.id.mobile);
        purpose = (TextView) findViewById(R.id.purpose);
        halfdaytextname = (TextView) findViewById(R.id.halfdaytextname);
        tomeet = (TextView) findViewById(R.id.tomeet);
        timein = (TextView) findViewById(R.id.timein);
        relation = (TextView) findViewById(R.id.relation);
        stuimg = (TextView) findViewById(R.id.stuimg);
        uploadimg = (TextView) findViewById(R.id.uploadimg);
        address = (TextView) findViewById(R.id.address);
        vno = (TextView) findViewById(R.id.vno);
        schoolresponse = (TextView) findViewById(R.id.schoolresponse);
        response_by = (TextView) findViewById(R.id.response_by);
        response_designation = (TextView) findViewById(R.id.response_designation);
        securityincharge = (TextView) findViewById(R.id.securityincharge);
        sname = (TextView) findViewById(R.id.sname);
        sclass = (TextView) findViewById(R.id.sclass);
        spinner = (Spinner) findViewById(R.id.spinner1);
        thumbNail = (NetworkImageView) findViewById(R.id.thumbnail);
        thumbNail2 = (ImageView) findViewById(R.id.thumbnail2);
        // Fires the visitor-detail request straight away; no progress dialog is shown for it, so
        // its hidePDialog() calls only dismiss a dialog opened meanwhile by another action.
        visitorRecord();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // The cdiaryid of the tapped row becomes the halfdayid that uploadstudentid() and
                // uploadstudentimg() send.
                halfdayid = movieList.get(position).getCdiaryId().toString();

                halfdayname = movieList.get(position).getName().toString();

                // After a pick the list is hidden and replaced by the chosen name and the send
                // button, so only one student can be selected per list load.
                listView.setVisibility(View.GONE);
                halfdaytextname.setVisibility(View.VISIBLE);
                halfdaytextname.setText(halfdayname);
                halfdaybuttonname.setVisibility(View.VISIBLE);
            }

        });
        halfdaybuttonname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pDialog = new ProgressDialog(visitorrecordcomplete.this);
                pDialog.setMessage("Sending...please wait");
                pDialog.show();
                // The send button only becomes visible after a row is tapped, so halfdayid is
                // already set when this request is built.
                uploadstudentid();
            }
        });
        uploadimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(visitorrecordcomplete.this);
                pDialog.setMessage("Sending...please wait");
                pDialog.show();
                // onActivityResult makes this view visible only after a photo has been decoded, so
                // ba1 holds image data when this upload is built.
                uploadstudentimg();
            }
        });
        stuimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This code is used only for the permission requests; the camera itself is started
                // with 100, the code onActivityResult handles.
                int requestCode = 1;
                if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                    // Concatenating a boolean with "" gives "true" or "false", so each test
                    // matches a permission that is not granted; camera, write and read are checked
                    // in that order and each tap requests at most one missing permission, reaching
                    // the camera only when all three pass.
                    if (("" + checkCameraPermission()).equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            //You have your application context in this case you need to provide a activity context
                            ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{android.Manifest.permission.CAMERA}, requestCode);
                        }
                    } else if (("" + checkStoragePermission()).equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            //You have your application context in this case you need to provide a activity context
                            ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                        }
                    } else if (("" + checkReadPermission()).equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            //You have your application context in this case you need to provide a activity context
                            ActivityCompat.requestPermissions(visitorrecordcomplete.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                        }
                    } else {

                        // The photo is written to test.jpg at the root of external storage,
                        // overwriting any earlier capture there.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //Here we store the file url as it will be null after in onactivity result
                        File file = new File(Environment.getExternalStorageDirectory(),
                                "test.jpg");
                        outputFileUri = Uri.fromFile(file);
                        Log.d("TAG", "outputFileUri intent" + outputFileUri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, 100);
                    }


                } else {
                    Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
        spinnerAdapter = new ArrayAdapter<String>(visitorrecordcomplete.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Every selection, including the prompt, empties movieList and the list first.
                class_value = parent.getItemAtPosition(pos).toString();
                movieList.clear();
                adapter.notifyDataSetChanged();
                // Position 0 is the prompt, so choosing it, including the selection a Spinner
                // reports when it is first laid out, sends nothing.
                if (!class_value.equalsIgnoreCase("Please Select to Send Half-Day Message")) {
                    // These ten role names send a staff query with Profession set to the chosen
                    // value; the class names in spinnerdetail reach the student branch instead.
                    if (class_value.equalsIgnoreCase("Chairman") || class_value.equalsIgnoreCase("Teacher") || class_value.equalsIgnoreCase("Vice-Principal")
                            || class_value.equalsIgnoreCase("Principal") || class_value.equalsIgnoreCase("Director") || class_value.equalsIgnoreCase("Helper")
                            || class_value.equalsIgnoreCase("Accountant") || class_value.equalsIgnoreCase("Staff") || class_value.equalsIgnoreCase("Driver") || class_value.equalsIgnoreCase("Admin")) {
                        professionsend = class_value;
                        pDialog = new ProgressDialog(visitorrecordcomplete.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminProfe();

                    } else {
                        // Student queries send "Student" as Profession and the chosen class name
                        // as Class.
                        professionsend = "Student";
                        pDialog = new ProgressDialog(visitorrecordcomplete.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        ValidateStudentAllAdminSec();
                    }
                }

            }

            @Override

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts the selected class to the "studentinforequest" URL and turns the returned JSON array
     * into list rows.
     */
    private void ValidateStudentAllAdminSec() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String cancel_req_tag = sharedPreferences.getString("studentinforequest", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                cancel_req_tag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray obj1 = null;
                try {
                    obj1 = new JSONArray(response);
                    hidePDialog();
                    // An empty array only shows a toast; the list keeps its current visibility and
                    // stays empty because movieList was cleared on selection.
                    if (obj1.length() == 0) {

                        Toast.makeText(getApplicationContext(),
                                "No result found", Toast.LENGTH_LONG).show();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        Log.d(TAG, obj1.toString());

                        // Each element has its own try block, so one element with a missing key
                        // is skipped while the rest are still added.
                        for (int i = 0; i < obj1.length(); i++) {
                            try {
                                JSONObject jsonObj = obj1.getJSONObject(i);

                                iwedCastStudentAll movie = new iwedCastStudentAll();
                                movie.setName(jsonObj.getString("Name"));
                                movie.setClasss(jsonObj.getString("Class"));
                                movie.setCdiaryId(jsonObj.getString("cdiaryid"));
                                movie.setImage(jsonObj.getString("student_image"));
                                movie.setSec(jsonObj.getString("section"));
                                movie.setFather(jsonObj.getString("Father"));
                                movie.setMother(jsonObj.getString("Mother"));
                                chkprofession = jsonObj.getString("Profession");
                                movie.setProfession(chkprofession);
                                movie.setContact(jsonObj.getString("Contact number"));
                                movie.setRollNum(jsonObj.getString("r_num"));

                                // adding movie to movies array
                                movieList.add(movie);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        adapter.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    // A reply that is not a JSON array
                    hidePDialog();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please try again",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // section is sent empty and inschool is fixed to "Yes", so the query covers every
                // section of the class.
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("Class", class_value);
                params.put("staffc", tclass);
                params.put("inschool", "Yes");
                params.put("Profession", professionsend);
                params.put("section", "");
                return params;

            }

        };
        // 20000 ms socket timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Staff variant of the list query: the same URL, but the chosen role goes in Profession and no
     * Class or section is sent.
     */
    private void ValidateStudentAllAdminProfe() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String cancel_req_tag = sharedPreferences.getString("studentinforequest", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                cancel_req_tag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray obj1 = null;
                try {
                    obj1 = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                // Response was not a JSON array
                if (obj1 == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, obj1.toString());

                // Now convert the response to corresponding media object.
                for (int i = 0; i < obj1.length(); i++) {
                    // Here each element has its own try block, so one element with a missing key
                    // is skipped while the rest are still added.
                    try {
                        JSONObject jsonObj = obj1.getJSONObject(i);
                        iwedCastStudentAll movie = new iwedCastStudentAll();
                        movie.setName(jsonObj.getString("Name"));
                        movie.setClasss(jsonObj.getString("Class"));
                        movie.setCdiaryId(jsonObj.getString("cdiaryid"));
                        movie.setImage(jsonObj.getString("student_image"));
                        movie.setSec(jsonObj.getString("section"));
                        movie.setFather(jsonObj.getString("Father"));
                        movie.setMother(jsonObj.getString("Mother"));
                        chkprofession = jsonObj.getString("Profession");
                        movie.setProfession(chkprofession);
                        movie.setContact(jsonObj.getString("Contact number"));
                        movie.setRollNum(jsonObj.getString("r_num"));

                        // adding movie to movies array
                        movieList.add(movie);

                    } catch (JSONException e) {
                        e.printStackTrace();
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
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("login", tname);
                params.put("pass", tpass);
                params.put("staffc", tclass);
                // class_value holds the role name here, because only the staff branch of
                // onItemSelected calls this method.
                params.put("Profession", class_value);
                params.put("inschool", "Yes");
                return params;

            }

        };
        // Same timeout and retry settings as the student query.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open when the Activity goes away, so it does not outlive its
        // window.
        hidePDialog();
    }

    private void hidePDialog() {
        // Nulling the field makes repeated calls harmless, which matters because several callbacks
        // call this more than once.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Loads one visitor record: posts task "gatepass" with modify "show" and the visitor id, and
     * fills the detail views from the reply.
     */
    private void visitorRecord() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The same preference key names the URL for showing and for modifying a gate pass; only
        // the modify parameter and the extra fields differ.
        String cancel_req_tag = sharedPreferences.getString("costexpense", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                cancel_req_tag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                hidePDialog();
                JSONArray obj = null;
                try {
                    obj = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The second call finds pDialog already null after the first and does nothing.
                hidePDialog();
                // Response was not a JSON array
                if (obj == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d(TAG, obj.toString());

                // Now convert the response to corresponding media object.
                for (int i = 0; i < obj.length(); i++) {
                    try {
                        // Every element writes into the same views, so if the array holds several
                        // records the last one is what stays on screen.
                        JSONObject jsonObj = obj.getJSONObject(i);
                        name.setText(jsonObj.getString("vname"));
                        // The bare media folder URL and that folder plus "None" both mean no
                        // visitor picture, so the network image is then left unset.
                        if (!jsonObj.getString("vimage").equalsIgnoreCase("http://www.media-host.example/media/")
                                && !jsonObj.getString("vimage").equalsIgnoreCase("http://www.media-host.example/media/None")) {
                            thumbNail.setImageUrl(jsonObj.getString("vimage"), imageLoader);
                        }
                        mobile.setText(jsonObj.getString("vmobile"));
                        purpose.setText(jsonObj.getString("vpurpose"));
                        address.setText(jsonObj.getString("vaddress"));
                        relation.setText(jsonObj.getString("relation"));
                        sname.setText(jsonObj.getString("sname"));
                        sclass.setText(jsonObj.getString("sclass"));
                        // The same two values hide the student picture; any other URL is loaded
                        // into it with Glide and the view is shown.
                        if (jsonObj.getString("simage").equalsIgnoreCase("http://www.media-host.example/media/")
                                || jsonObj.getString("simage").equalsIgnoreCase("http://www.media-host.example/media/None")) {
                            thumbNail2.setVisibility(View.GONE);
                        } else {
                            thumbNail2.setVisibility(View.VISIBLE);
                            Glide.with(visitorrecordcomplete.this).load(jsonObj.getString("simage").toString()).into(thumbNail2);
                        }
                        vno.setText(jsonObj.getString("vehiclenumber"));
                        tomeet.setText(jsonObj.getString("tomeet"));
                        timein.setText(jsonObj.getString("timein"));
                        schoolresponse.setText(jsonObj.getString("schoolresponse"));
                        response_by.setText(jsonObj.getString("response_by"));
                        response_designation.setText(jsonObj.getString("response_designation"));
                        securityincharge.setText(jsonObj.getString("securityincharge"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // modify "show" reads the record, while the two upload methods send modify
                // "modify" to change it.
                params.put("task", "gatepass");
                params.put("modify", "show");
                params.put("login", tname);
                // passing parameters to server
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("chkdate", datesending);
                params.put("vps", "");
                params.put("visitorid", vid);
                return params;

            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Sends the captured student photo (ba1) for this visitor, together with the current
     * halfdayid, which is "" if no student was picked.
     */
    private void uploadstudentimg() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String cancel_req_tag = sharedPreferences.getString("costexpense", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                cancel_req_tag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // The server's reply text is shown as it is, and the upload view is hidden so the
                // same photo is not sent again from this screen.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                uploadimg.setVisibility(View.GONE);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "modify");
                params.put("login", tname);
                // passing parameters to server
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("studentimagechange", "studentimagechange");
                params.put("studentimage", ba1);
                // The image name is the stored "number" value followed by "visitor_student"; for
                // example a number of 42 gives 42visitor_student, so each upload under one number
                // reuses the same name.
                params.put("studentimagename", number + "visitor_student");
                params.put("vps", "");
                params.put("visitorid", vid);
                params.put("halfdayid", halfdayid);
                return params;

            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Sends the chosen half-day student for this visitor; the image fields go empty, which
     * separates this request from a photo upload on the same URL.
     */
    private void uploadstudentid() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String cancel_req_tag = sharedPreferences.getString("costexpense", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                cancel_req_tag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                hidePDialog();
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "modify");
                params.put("login", tname);
                // passing parameters to server
                params.put("password", tpass);
                params.put("staffc", tclass);
                // An empty studentimagechange, unlike the value "studentimagechange" sent by
                // uploadstudentimg(), marks this request as carrying no photo.
                params.put("studentimagechange", "");
                params.put("studentimage", "");
                params.put("studentimagename", "");
                params.put("vps", "");
                params.put("visitorid", vid);
                params.put("halfdayid", halfdayid);
                return params;

            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * checkCallingOrSelfPermission reports GRANTED for this app's own process when the permission
     * has been granted.
     */
    public boolean checkCameraPermission() {
        int result = checkCallingOrSelfPermission(android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkStoragePermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkReadPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handles only the camera result (request code 100 with RESULT_OK); cancelled captures and
     * other codes leave the photo state unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    float rotation = 0F;
                    Log.d("TAG", "outputFileUri RESULT_OK" + outputFileUri);
                    if (outputFileUri != null) {
                        try {
                            // Reads the photo back from the file the camera wrote, not from the
                            // result Intent.
                            bitmap = decodeSampledBitmapFromUri(outputFileUri);

                            // Orientation is read from the file path, so it applies to file URIs
                            // like the one built in the camera click handler.
                            ExifInterface exif = new ExifInterface(outputFileUri.getPath());
                            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            Toast.makeText(getApplicationContext(), "" + exifOrientation, Toast.LENGTH_LONG).show();

                            // Only the three rotate orientations give a non-zero angle; flips,
                            // transposes and undefined give 0.
                            int rotate = exifToDegrees(exifOrientation);

                            Matrix matrix = new Matrix();
                            // The turn is added whenever the tag is not 0, so ORIENTATION_NORMAL
                            // adds a 0-degree turn and the matrix stays an identity.
                            if (exifOrientation != rotation) {
                                matrix.preRotate(rotate);
                            }
                            // The rotated copy is built only for display in thumbNail2, with
                            // filtering on; a null decode leaves it null.
                            Bitmap rotatedBitmap = bitmap == null ? null : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            if (bitmap == null) {
                                Toast.makeText(getApplicationContext(), "the image data could not be decoded"
                                        , Toast.LENGTH_LONG).show();
                            } else{
                                Toast.makeText(getApplicationContext(), "Image selected Successfully", Toast.LENGTH_LONG).show();
                            thumbNail2.setVisibility(View.VISIBLE);
                            thumbNail2.setImageBitmap(rotatedBitmap);
                            uploadimg.setVisibility(View.VISIBLE);
                            // A non-empty picturePath records that a photo has been taken.
                            picturePath = "trynow";
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            // On a freshly made Options object outWidth and outHeight are 0, so
                            // calculateInSampleSize takes its early return and gives 1.
                            options.inSampleSize = calculateInSampleSize(options, 1024, 700);
                            options.inJustDecodeBounds = false;
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The uploaded bytes come from the unrotated bitmap at JPEG quality
                            // 100, so they keep the camera's orientation rather than the rotated
                            // view shown on screen.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            ba = baos.toByteArray();
                            // Base64.DEFAULT inserts line breaks every 76 characters, and ba1 is
                            // sent as a form field in that form.
                            ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
                            Log.w("logtoken", ba1);

                        }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            break;
        }
    }

    /**
     * Decodes the image at a URI into a Bitmap, or returns null when the file cannot be opened or
     * its data cannot be decoded.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri selectedImage) {

        Bitmap bitmap = null;

        try {

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills options.outWidth and outHeight and returns no pixels; the
            // stream is reopened below because this pass has consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream bounds = getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(bounds, null, options);
            }

            // Decode the bitmap, down-sampled to about 1024x700 so that a camera photo fits in memory
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, 1024, 700);
            try (InputStream pixels = getContentResolver().openInputStream(selectedImage)) {
                bitmap = BitmapFactory.decodeStream(pixels, null, options);
            }

        } catch (IOException e) {
            // A missing file is reported in a toast and the method then returns null, which
            // onActivityResult reports as undecodable data.
            e.printStackTrace();

            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        return bitmap;
    }

    /**
     * Maps an EXIF orientation value to clockwise degrees: ROTATE_90 to 90, ROTATE_180 to 180,
     * ROTATE_270 to 270, any other value to 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;

        // An image no larger than the requested box in both directions needs no down-sampling, so
        // 1 is returned; for example 800x600 against 1024x700 returns 1.
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }

        int inSampleSize = Math.round(height / reqHeight);
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
