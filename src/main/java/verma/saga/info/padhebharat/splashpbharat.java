/*
 * Shows a splash screen and, only when an active network is available and connected, opens
 * splashmain after 1500 ms and finishes itself. Without a connection no navigation is scheduled,
 * and the splash stays on screen with no retry.
 */
package verma.saga.info.padhebharat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class splashpbharat extends AppCompatActivity {
    Handler handler;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SplashScreen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pbharat);
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        sharedPreferences.getString("user", "");

        // A Handler created in onCreate uses the main thread's looper, so the delayed Runnable
        // runs on the UI thread.
        handler = new Handler();
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setTitle("\u092a\u095d\u0947 BHARAT ONLINE");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check must come first, because isAvailable and isConnected are called on a
        // fresh result of getActiveNetworkInfo each time.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(splashpbharat.this, splashmain.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from splashmain
                    // leaves the app instead of returning here.
                    finish();
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends cancels the pending start of the next screen.
        handler.removeCallbacksAndMessages(null);
    }
}
