package com.am.fansrepublic.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.activity.NotificationsActivityy;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages. Each one tells the open screens to refresh their notification counter
 * (a local broadcast of REQUEST_ACCEPT) and posts a notification. Data keys: "notif_type" and
 * "object_id" (for "match" and "match_comment", the match id), plus "title" and "body" when the
 * message has no notification part.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String REQUEST_ACCEPT = "com.am.fansrepublic.REQUEST_ACCEPT";
    private static final String CHANNEL_ID = "fans_republic";
    private static int notificationId = (int) System.currentTimeMillis();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d("push", "onMessageReceived:" + data);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(REQUEST_ACCEPT));

        String title;
        String body;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        } else {
            title = data.get("title");
            body = data.get("body");
        }
        showNotification(title, body, data);
    }

    /**
     * A match notification opens the match (MatchDetailsActivity reads "object_id" when there is
     * no "IntentSource"); any other opens the notifications list, which then counts as opened
     * from a notification because there is no "source".
     */
    private void showNotification(String title, String body, Map<String, String> data) {
        String type = data.get("notif_type");
        String objectId = data.get("object_id");
        Intent intent;
        if (objectId != null && ("match".equals(type) || "match_comment".equals(type))) {
            intent = new Intent(this, MatchDetailsActivity.class);
            intent.putExtra("object_id", objectId);
        } else {
            intent = new Intent(this, NotificationsActivityy.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = ++notificationId;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
