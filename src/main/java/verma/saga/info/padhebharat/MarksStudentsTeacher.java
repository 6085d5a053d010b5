/*
 * Loads one exam's marks for a class and section and shows them as a tappable list. onCreate reads
 * the teacher's credentials, class, section and session from the "MYSP" preferences and the exam
 * name from the launching intent. It then shows a progress dialog and calls ValidateMarks, which
 * POSTs those values with Volley to the URL stored under "markurl". The response is parsed as a
 * JSON array: each object becomes an iwedCastMarks appended to movieList, and the adapter that
 * shares that list is notified. Tapping a row copies that student's profile and attendance fields
 * into extras and opens EditMarksTeacher.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

public class MarksStudentsTeacher extends AppCompatActivity {
    private ProgressDialog pDialog;
    /**
     * Backing list passed by reference to the adapter. Rows are only ever appended, in onResponse,
     * so the adapter must be notified after they are added before the ListView shows them.
     */
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    /**
     * Read once in onCreate and read again later, when Volley calls getParams to build the request
     * body.
     */
    String section_value,tclass,tname,tpass,stuid,session,titleinfo;
    TextView record;
    /**
     * Exam name from the "marksexam" extra, sent as "examdesc".
     */
    String mexam;
    SharedPreferences sharedPreferences;
    int count;

    private static final String TAG = MarksStudentsTeacher.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_teacher);
        getSupportActionBar().setTitle("Students Marks");
        // Each getString below falls back to "" when its key is absent, so the request can go out
        // with empty credentials or class.
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");

        section_value=sharedPreferences.getString("multiadminsec","");
        session=sharedPreferences.getString("session","");

        listView = (ListView) findViewById(R.id.list);
        record=(TextView)findViewById(R.id.record);
        // The adapter holds the same movieList instance, so rows added later appear without
        // creating a new adapter.
        adapter = new CustomListAdapterMarks(this,movieList);
        listView.setAdapter(adapter);
        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras containing "marksexam".
        mexam=bundle.getString("marksexam");
        // Shown before the request is queued. hidePDialog dismisses it on success, on error, or
        // when the activity is destroyed.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {


                // The position indexes movieList, which matches the adapter's rows because both
                // use the same list. Only profile and attendance fields are passed, not marks or
                // grades.
                Intent intent=new Intent(MarksStudentsTeacher.this,EditMarksTeacher.class);

                intent.putExtra("name",movieList.get(position).getName());
                intent.putExtra("fathername",movieList.get(position).getFathername());
                intent.putExtra("mothername",movieList.get(position).getMothername());
                intent.putExtra("dateofbirth",movieList.get(position).getDateOfBirth());
                intent.putExtra("height",movieList.get(position).getHeight());
                intent.putExtra("weight",movieList.get(position).getWeight());
                // The "remarks" extra carries the row's message field.
                intent.putExtra("remarks",movieList.get(position).getMessage());
                intent.putExtra("admissionno",movieList.get(position).getEnrollment_number());
                intent.putExtra("rollno",movieList.get(position).getRollno());
                intent.putExtra("schoolhouse",movieList.get(position).getSchoolhouse());
                intent.putExtra("attendance",movieList.get(position).getAttendance());
                intent.putExtra("totalattendance",movieList.get(position).getTotalattendance());
                startActivity(intent);
            }
        });



        // Called last so the adapter and click listener already exist when the response arrives.
        ValidateMarks();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the activity goes away before any response, so its window is not
        // left attached to a dead activity.
        hidePDialog();
    }

    /**
     * Setting pDialog to null makes repeat calls do nothing, for example onDestroy after a
     * response already hid the dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds a POST and queues it. Volley delivers onResponse or onErrorResponse on the main
     * thread, so both callbacks update views directly.
     */
    private void ValidateMarks() {
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Empty when the key was never stored.
        String urll=sharedPreferences.getString("markurl","");
        StringRequest s =new StringRequest(Request.Method.POST,urll , new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {

                JSONArray arr = null;
                try {
                    // The body must be a top-level JSON array with one object per student.
                    arr = new JSONArray(string);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                // Response was not a JSON array
                if (arr == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, arr.toString());
                // The count is the array length here, and the number of listed rows once they are
                // parsed: 30 elements with one lacking "grade35" end as "Record Found - 29".
                record.setText("Record Found - "+arr.length());
                // An empty array leaves the list unchanged and only shows a toast.
                if(arr.length()==0)
                {
                    Toast.makeText(getApplicationContext(),"Marks not uploaded yet",Toast.LENGTH_LONG).show();
                }
                else {

                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            // getString throws JSONException when a key is missing. Because the
                            // catch sits inside the loop, a row lacking any of the keys below is
                            // dropped whole and the remaining rows are still parsed.
                            JSONObject obj = arr.getJSONObject(i);

                            iwedCastMarks movie = new iwedCastMarks();
                            // Fifteen subject slots, each read as a limit ("limitmarkN"), a score
                            // ("marksN") and a subject name ("subN"), all kept as strings.
                            movie.setLimitmark1(obj.getString("limitmark1"));
                            movie.setLimitmark2(obj.getString("limitmark2"));
                            movie.setLimitmark3(obj.getString("limitmark3"));
                            movie.setLimitmark4(obj.getString("limitmark4"));
                            movie.setLimitmark5(obj.getString("limitmark5"));
                            movie.setLimitmark6(obj.getString("limitmark6"));
                            movie.setLimitmark7(obj.getString("limitmark7"));
                            movie.setLimitmark8(obj.getString("limitmark8"));
                            movie.setLimitmark9(obj.getString("limitmark9"));
                            movie.setLimitmark10(obj.getString("limitmark10"));
                            movie.setLimitmark11(obj.getString("limitmark11"));
                            movie.setLimitmark12(obj.getString("limitmark12"));
                            movie.setLimitmark13(obj.getString("limitmark13"));
                            movie.setLimitmark14(obj.getString("limitmark14"));
                            movie.setLimitmark15(obj.getString("limitmark15"));

                            movie.setMarks1(obj.getString("marks1"));
                            movie.setMarks2(obj.getString("marks2"));
                            movie.setMarks3(obj.getString("marks3"));
                            movie.setMarks4(obj.getString("marks4"));
                            movie.setMarks5(obj.getString("marks5"));
                            movie.setMarks6(obj.getString("marks6"));
                            movie.setMarks7(obj.getString("marks7"));
                            movie.setMarks8(obj.getString("marks8"));
                            movie.setMarks9(obj.getString("marks9"));
                            movie.setMarks10(obj.getString("marks10"));
                            movie.setMarks11(obj.getString("marks11"));
                            movie.setMarks12(obj.getString("marks12"));
                            movie.setMarks13(obj.getString("marks13"));
                            movie.setMarks14(obj.getString("marks14"));
                            movie.setMarks15(obj.getString("marks15"));




                            movie.setSubject1(obj.getString("sub1"));
                            movie.setSubject2(obj.getString("sub2"));
                            movie.setSubject3(obj.getString("sub3"));
                            movie.setSubject4(obj.getString("sub4"));
                            movie.setSubject5(obj.getString("sub5"));
                            movie.setSubject6(obj.getString("sub6"));
                            movie.setSubject7(obj.getString("sub7"));
                            movie.setSubject8(obj.getString("sub8"));
                            movie.setSubject9(obj.getString("sub9"));
                            movie.setSubject10(obj.getString("sub10"));
                            movie.setSubject11(obj.getString("sub11"));
                            movie.setSubject12(obj.getString("sub12"));
                            movie.setSubject13(obj.getString("sub13"));
                            movie.setSubject14(obj.getString("sub14"));
                            movie.setSubject15(obj.getString("sub15"));

                            movie.setName(obj.getString("student_name"));
                            movie.setClassDetail(obj.getString("class"));

                            movie.setTotal(obj.getString("total"));
                            movie.setResult(obj.getString("result"));

                            // Grade values and the matching "gradename" keys come in two families,
                            // numbered 21–24 and 31–35, plus grade1–grade10.
                            movie.setGrade21(obj.getString("grade21"));
                            movie.setGrade22(obj.getString("grade22"));
                            movie.setGrade23(obj.getString("grade23"));
                            movie.setGrade24(obj.getString("grade24"));
                            movie.setGrade31(obj.getString("grade31"));
                            movie.setGrade32(obj.getString("grade32"));
                            movie.setGrade33(obj.getString("grade33"));
                            movie.setGrade34(obj.getString("grade34"));
                            movie.setGrade35(obj.getString("grade35"));

                            // The exam name from the server is stored as the row's title.
                            movie.setTitle(obj.getString("examname"));
                            movie.setGrade1(obj.getString("grade1"));
                            movie.setGrade2(obj.getString("grade2"));
                            movie.setGrade3(obj.getString("grade3"));
                            movie.setGrade4(obj.getString("grade4"));
                            movie.setGrade5(obj.getString("grade5"));
                            movie.setGrade6(obj.getString("grade6"));
                            movie.setGrade7(obj.getString("grade7"));
                            movie.setGrade8(obj.getString("grade8"));
                            movie.setGrade9(obj.getString("grade9"));
                            movie.setGrade10(obj.getString("grade10"));

                            movie.setGradeName21(obj.getString("gradename21"));
                            movie.setGradeName22(obj.getString("gradename22"));
                            movie.setGradeName23(obj.getString("gradename23"));
                            movie.setGradeName24(obj.getString("gradename24"));
                            movie.setGradeName31(obj.getString("gradename31"));
                            movie.setGradeName32(obj.getString("gradename32"));
                            movie.setGradeName33(obj.getString("gradename33"));
                            movie.setGradeName34(obj.getString("gradename34"));
                            movie.setGradeName35(obj.getString("gradename35"));


                            movie.setNotebook(obj.getString("notebook"));
                            movie.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                            movie.setNotebook2(obj.getString("notebook2"));
                            movie.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                            movie.setSubenricment(obj.getString("subenricment"));
                            movie.setSubenricmentmax(obj.getString("subenricmentmax"));
                            movie.setSubenricment2(obj.getString("subenricment2"));
                            movie.setSubenricmentmax2(obj.getString("subenricmentmax2"));

                            movie.setDateOfBirth(obj.getString("dateofbirth"));
                            movie.setMessage(obj.getString("message"));
                            movie.setHeight(obj.getString("height"));
                            movie.setWeight(obj.getString("weight"));
                            movie.setSchoolhouse(obj.getString("schoolhouse"));
                            movie.setEnrollment_number(obj.getString("enrollment_number"));
                            movie.setFathername(obj.getString("fathername"));
                            movie.setMothername(obj.getString("mothername"));
                            movie.setRollno(obj.getString("rollno"));
                            movie.setContactno(obj.getString("contactno"));
                            movie.setAttendance(obj.getString("attendance"));
                            movie.setTotalattendance(obj.getString("totalattendance"));

                            // Reached only after every field parsed, so the list never holds a
                            // partly filled entry.
                            movieList.add(movie);
                            } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    record.setText("Record Found - "+movieList.size());
                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every VolleyError shows the same message, whether it was a timeout, a server
                // error or no network.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();

            }
        })
        {
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params=new HashMap<String, String>();

                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("show_what","checkmarks");
                params.put("session",session);
                params.put("classdetail",tclass);
                // Placeholder sections are normalised case-insensitively. "na", "Not Provided", ""
                // and "np" are all sent as "NA"; "B" is sent unchanged.
                if(section_value.equalsIgnoreCase("NA") || section_value.equalsIgnoreCase("Not Provided") || section_value.equalsIgnoreCase("") || section_value.equalsIgnoreCase("NP")) {
                    params.put("section_value", "NA");
                }
                else
                {
                    params.put("section_value", section_value);
                }
                params.put("examdesc",mexam);
                return params;
            }
        };
        // Adding it to the app's shared queue starts dispatching the request.
        AppController.getInstance().addToRequestQueue(s);

    }
}
