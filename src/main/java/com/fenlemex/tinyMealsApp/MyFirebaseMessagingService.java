package com.fenlemex.tinyMealsApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NotificationManager notificationManager;

    public static String data;
    public static String title;
    public static String body;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Kept in static fields as well, so the last message stays readable after this call
        // returns. A message without "id" stores the text "null". A data-only message has no
        // notification part: it is shown with no title or body.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String messageTitle = notification == null ? null : notification.getTitle();
        String messageBody = notification == null ? null : notification.getBody();
        data = String.valueOf(remoteMessage.getData().get("id"));
        title = String.valueOf(messageTitle);
        body = String.valueOf(messageBody);

        sendNotification(String.valueOf(remoteMessage.getData().get("id")), messageTitle, messageBody);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String recipeId, String title, String messageBody) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(AppResources.string.app_name);
            String description = getString(AppResources.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Must match channelId below. Creating a channel that already exists does not add a
            // second one, so doing this for every message is harmless.
            String CHANNEL_ID = "1";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Before API 26 the block above is skipped, so the manager is fetched here.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("recipe_id", recipeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT: the intent can be sent only once; FLAG_UPDATE_CURRENT
        // gives it this message's recipe id, which reaches SplashActivity as "recipe_id".
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "1";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(AppResources.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // The fixed id 0 means each new message replaces the previous notification. A tap on it
        // also dismisses it.
        notificationManager.notify(0 , notificationBuilder.build());

    }
}
