// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: the service messages reach.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each message received; subclasses handle it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives null here, so nothing can bind; Firebase's service returns a binder through which
        // messages are delivered.
        return null;
    }
}
