// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the app's service overrides the two callbacks; a test delivers a message by calling onMessageReceived on the built service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Called for each push message; the base class ignores it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the device's token changes; the base class ignores it. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
