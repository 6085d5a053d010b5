/*
 * Turns incoming Firebase Cloud Messaging notifications into system notifications whose tap opens
 * a screen chosen from the title. onMessageReceived logs the sender and any data payload, and only
 * messages carrying a notification part reach sendNotification. sendNotification picks the target
 * activity from the title's leading characters, wraps it in a PendingIntent keyed by the id field,
 * and posts a notification. On Android O and later it also calls showNotification, which creates a
 * high-importance channel and posts through a back stack with a fixed ID.
 */
package verma.saga.info.padhebharat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Milliseconds since the epoch, cast to int and set once per service instance. It serves as
     * both the request code and the notification ID, so notifications posted by the same instance
     * replace one another.
     */
    int id = (int) System.currentTimeMillis();
    SharedPreferences sharedPreferences;

    Uri notificationSound;
    Intent intent;
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG,"FROM:"+remoteMessage.getFrom());

        // The data payload is only logged; it never affects what is shown.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG,"Message data: "+remoteMessage.getData());

        }

        // A message without a notification part posts nothing.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG,"Mesage body:"+remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

        }

    }

    private void sendNotification(String title, String messageBody) {
        String m = title == null ? "" : title;
        // The prefix is compared case-insensitively: "hw: page 4" gives "hw", which matches "HW"
        // and opens Homework. A shorter or missing title matches no prefix.
        String n = m.length() < 2 ? m : m.substring(0, 2);
        if (n.equalsIgnoreCase("AT")) {
            intent = new Intent(this, StudentAttendance.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if (n.equalsIgnoreCase("HW")) {
            intent = new Intent(this, Homework.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("PB")) {
            intent = new Intent(this, FinalActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("FE")) {
            intent = new Intent(this, feestructure.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("NO")) {
            intent = new Intent(this, NoticeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("PN")) {
            intent = new Intent(this, classnotice.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("CH")) {
            intent = new Intent(this, AttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("NE")) {
            intent = new Intent(this, contactbyshow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("QU")) {
            intent = new Intent(this, queryby.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("CU")) {
            intent = new Intent(this, cdiarynotice.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("GA") || n.equalsIgnoreCase("Ga")) {
            intent = new Intent(this, GalleryListShow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (n.equalsIgnoreCase("SP")) {
            intent = new Intent(this, sports.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (m.regionMatches(true, 0, "Live", 0, 4)) {
            intent = new Intent(this, AttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else {
            // Fallback: opens FinalActivity with the stored default image link and title, each ""
            // if never saved.
            sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
            intent = new Intent(getApplicationContext(), FinalActivity.class);
            intent.putExtra("IMAGE_LINK", sharedPreferences.getString("urldefault", ""));
            intent.putExtra("TITLE_INFO", sharedPreferences.getString("titledefault", ""));
            intent.putExtra("finalschool","finalschool");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT);

        notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On O and later this posts the channel notification, and the builder below still runs and
        // posts its own under id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(this, title, messageBody, intent);
        }


        // Built without a channel ID.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.notilogo)
                .setContentTitle(title)
                .setContentText(messageBody)

                .setAutoCancel(true)
                .setSound(notificationSound)

                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
    }

    public void showNotification(Context context, String title, String body, Intent intent) {


        // A fixed ID, so each new channel notification replaces the previous one.
        int notifyID = 1;
        String CHANNEL_ID = "channel-01";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Created on every call; if a channel with this ID already exists, the system keeps it
            // as it is.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", importance);

            notificationManager.createNotificationChannel(notificationChannel);


        }


        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.padhebharatlogo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        // The back stack holds the chosen activity. Request code 0 with FLAG_UPDATE_CURRENT means
        // each new message rewrites the one shared PendingIntent, which replaces the content
        // intent set on the builder above.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notifyID, notificationBuilder.build());

    }

}
