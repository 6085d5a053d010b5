/*
 * Stand-in for Firebase's FirebaseInstanceIdService, which no served firebase-iid version still
 * holds: a Service that calls onTokenRefresh() each time it is started. The token itself comes
 * from the real FirebaseInstanceId of the served firebase-iid package.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
