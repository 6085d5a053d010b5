/*
 * Shows a school's home screen: a banner image, an optional thought of the day, competition and
 * winner shortcuts, and a label built from the stored display name and code. What is shown comes
 * from intent extras and from the MYSP preferences, and the buttons only start other activities.
 * The options menu links out to the website, email and contact screens, and its logout entry
 * blanks the stored school and login values, sets enterschoolcode to "yes", and returns to
 * DoActivity.
 */
package verma.saga.info.padhebharat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class restaurant extends AppCompatActivity {
    ImageView imageView;
    /**
     * comp and winner are shown or hidden by the competitionshow and winnershow extras; the other
     * buttons are always visible and only navigate.
     */
    ImageButton imagebutton4,imagebutton6,imageButton,comp,winner;
    SharedPreferences sharedPreferences;
    /**
     * Copies of the intent extras and of the display and number preferences; title also suffixes
     * the per-school login keys cleared on logout.
     */
    String imagecheck,thoughtvalue,todaythought,thoughtinfo,title,identity,scode,competitionshow,winnershow;
    TextView textthoughtvalue,textthoughtid,schoolcode;
    private static final String TAG = restaurant.class.getSimpleName();
    Button button9;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);
        imageView = (ImageView) findViewById(R.id.imageshow);
        comp = (ImageButton) findViewById(R.id.comp);
        imageButton = (ImageButton) findViewById(R.id.imagebutton1);
        button9 = (Button) findViewById(R.id.button9);
        winner = (ImageButton) findViewById(R.id.winner);
        textthoughtid = (TextView) findViewById(R.id.thoughtid);
        imagebutton6 = (ImageButton) findViewById(R.id.imagebutton6);
        imagebutton4 = (ImageButton) findViewById(R.id.imagebutton4);
        textthoughtvalue = (TextView) findViewById(R.id.thoughtcontent);
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // display and number are read with empty defaults, so a missing value leaves only the
        // literal parts of the label.
        identity = sharedPreferences.getString("display", "");
        scode = sharedPreferences.getString("number", "");
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        // With display "School" and number "42" the label reads "School Code : 42"; with neither
        // stored it reads " Code : ".
        schoolcode.setText(identity+" Code"+" : "+scode+"");

        // The launching intent must supply all these extras, since each flag is later compared
        // with equalsIgnoreCase and todaythought is read with toString.
        Bundle bundle = getIntent().getExtras();
        imagecheck = bundle.getString("imagefetch");
        title = bundle.getString("title");
        thoughtvalue = bundle.getString("thoughtvalue");
        todaythought = bundle.getString("todaythought");
        thoughtinfo = bundle.getString("thoughtinfo");
        competitionshow = bundle.getString("competitionshow");
        winnershow = bundle.getString("winnershow");
        // Concatenating with an empty string turns a missing title into the text "null" rather
        // than throwing.
        getSupportActionBar().setTitle(""+title);
        // Only "Yes", in any case, reveals the thought views; otherwise they keep whatever
        // visibility the layout gives them, since no else branch hides them.
        if(thoughtvalue.equalsIgnoreCase("Yes")){
            textthoughtvalue.setVisibility(View.VISIBLE);
            textthoughtvalue.setText(todaythought.toString() );
            textthoughtid.setVisibility(View.VISIBLE);
            textthoughtid.setText(thoughtinfo);
        }
        // Unlike the thought block, both shortcuts are set explicitly either way, so anything
        // other than "Yes" removes them from the layout with GONE.
        if(competitionshow.equalsIgnoreCase("Yes")) {
            comp.setVisibility(View.VISIBLE);
        }
        else
        {
            comp.setVisibility(View.GONE);
        }
        if(winnershow.equalsIgnoreCase("Yes")) {
            winner.setVisibility(View.VISIBLE);
        }
        else
        {
            winner.setVisibility(View.GONE);
        }

        // The imagefetch extra is passed straight to Glide, which loads it asynchronously and ties
        // the load to this activity's lifecycle.
        Glide.with(this)
                .load(imagecheck)
                .into(imageView);
        // These handlers start screens on top of this one without finishing it, so Back returns
        // here.
        imagebutton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(restaurant.this,LoginRestaurant.class);
                restaurant.this.startActivity(myIntent);
            }
        });
        imagebutton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(restaurant.this,NoticeActivity.class);
                restaurant.this.startActivity(myIntent);
            }
        });

        comp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(restaurant.this,compinfo.class);
                restaurant.this.startActivity(myIntent);
            }
        });
        winner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(restaurant.this,winnerinfo.class);
                restaurant.this.startActivity(myIntent);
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
     * Returning true makes the inflated main menu appear.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_website) {
            // Opens the school website in whatever app handles ACTION_VIEW for a web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.schoolapp.example")));
            return true;
        }
        else if (id == R.id.change_school) {
            // Finishing here means Back from DoActivity does not return to the previously chosen
            // school.
            Intent myIntent = new Intent(restaurant.this,DoActivity.class);
            restaurant.this.startActivity(myIntent);
            finish();
            return true;
        }
        else if (id == R.id.action_email) {
            // ACTION_SEND with type text/html and only a recipient lets the user pick a mail app
            // with the address already filled in.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@schoolapp.example"});
            startActivity(emailIntent);
            return true;
        } else if (id == R.id.action_contact) {
            startActivity(new Intent(this,ContactActivity.class));
            return true;
        }
        else if (id == R.id.logout) {
            // Logout overwrites each key with an empty string rather than removing it, so reads
            // that default to an empty string see the same value either way.
            sharedPreferences= getSharedPreferences("MYSP",MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();

            editor.putString("noticeurl","");
            editor.putString("searchurl","");

            // Login keys are per school: the base key and its Student2 to Student5 variants carry
            // the current title as suffix, so only this school's saved logins are cleared, e.g.
            // title "ABC" clears "alreadyloginstudentnameABC" through
            // "alreadyloginstudentnameABCStudent5".
            editor.putString("alreadyloginstudentname"+title,"");
            editor.putString("alreadyloginstudentname"+title+"Student2","");
            editor.putString("alreadyloginstudentname"+title+"Student3","");
            editor.putString("alreadyloginstudentname"+title+"Student4","");
            editor.putString("alreadyloginstudentname"+title+"Student5","");

            editor.putString("alreadyloginteachername"+title,"");
            editor.putString("alreadyloginteachername"+title+"Staff2","");
            editor.putString("alreadyloginteachername"+title+"Staff3","");
            editor.putString("alreadyloginteachername"+title+"Staff4","");
            editor.putString("alreadyloginteachername"+title+"Staff5","");

            editor.putString("attendanceurl","");
            editor.putString("attendanceurlhit","");
            editor.putString("staffurlhit","");

            editor.putString("schoolName","");
            editor.putString("schoolname","");

            editor.putString("stuName","");
            editor.putString("stupass","");
            editor.putString("classinfo","");

            // Driver entries use the same title suffix, so only this school's driver login is
            // cleared.
            editor.putString("alreadylogindrivername"+title,"");
            editor.putString("alreadylogindriverid"+title,"");
            editor.putString("alreadylogindrivervno"+title,"");
            editor.putString("alreadylogindriverpass"+title,"");
            editor.putString("alreadylogindrivercontactno"+title,"");
            editor.putString("alreadylogindrivertransport"+title,"");
            editor.putString("alreadylogindriverstatus"+title,"");
            editor.putString("alreadylogindriverimage"+title,"");
            editor.putString("alreadylogindriverpro"+title,"");

            editor.putString("multistuId", "");
            editor.putString("multistuName", "");
            editor.putString("multistuPass","");
            editor.putString("multistuClass","");
            editor.putString("multistuSec","");
            editor.putString("multistuTransport","");
            editor.putString("title","");
            editor.putString("tokhit","");
            editor.putString("tokmainhit","");
            editor.putString("markurl","");
            editor.putString("abouturl","");
            editor.putString("timetableurl","");
            editor.putString("statusurl","");
            editor.putString("status_subscribe","");
            // number, and display below, feed the code label built in onCreate, so after logout
            // that label would show only " Code : ".
            editor.putString("number","");
            editor.putString("assignmenturl","");
            editor.putString("checkassignmenturl","");
            editor.putString("mapoption","");
            editor.putString("smsurl","");
            editor.putString("feedbackurl","");
            editor.putString("status","");
            editor.putString("personalurl","");
            editor.putString("finalschool","");
            editor.putString("display","");

            editor.putString("galleryurl","");
            editor.putString("attennewurl","");
            editor.putString("attennewapiurl","");
            editor.putString("newstuinfo","");
            editor.putString("updateurl","");
            editor.putString("sportsshowcode","");
            editor.putString("vehiclemsg","");
            editor.putString("sportsshowurl","");
            editor.putString("hit_url","");
            editor.putString("checkfeedbackurl","");
            editor.putString("uploadfeeurl","");
            editor.putString("myfav","");
            editor.putString("checkfeeurl","");
            editor.putString("uploadplannerurl","");
            editor.putString("checkplannerurl","");
            editor.putString("uploadnoticeurl","");
            editor.putString("staffnewurl","");
            editor.putString("staffloginvolley","");
            editor.putString("smscontrolpanel","");
            editor.putString("studentinforequest","");
            editor.putString("uploadmarks","");
            editor.putString("schoolcalendar","");
            editor.putString("schoolbook","");
            editor.putString("currentmonth","");
            editor.putString("marksoption","");
            editor.putString("calendaroption","");
            editor.putString("feeoption","");
            editor.putString("thoughtauth","");
            editor.putString("thoughtoption","");
            editor.putString("galleryoption","");
            editor.putString("contactby","");
            editor.putString("todaythought","");
            editor.putString("costexpense","");
            editor.putString("uploadphoto","");
            editor.putString("urldefault","");
            editor.putString("titledefault","");
            // Unlike every other key, this one is set to "yes" instead of being blanked.
            editor.putString("enterschoolcode","yes");



            // commit writes synchronously, so the cleared values are stored before DoActivity
            // starts.
            editor.commit();
            Intent myIntent = new Intent(restaurant.this,DoActivity.class);
            restaurant.this.startActivity(myIntent);
            // finish removes this screen so Back cannot return to the logged-out school.
            finish();
            return true;
        }
        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
