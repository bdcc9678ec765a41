// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging): the served library needs Google Play services and Google's servers for a token; here the device token is issued locally and topics are kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** This device's registration token: the same one until deleteToken() is called. */
    public synchronized Task<String> getToken() {
        if (token == null) {
            // A token issued here is never passed to FirebaseMessagingService.onNewToken, whereas
            // the library calls it when it gets a new token.
            token = "fcm-" + UUID.randomUUID();
        }
        return Tasks.forResult(token);
    }

    /** Invalidates the token (and with it the topic subscriptions); the next getToken() issues a new one. */
    public synchronized Task<Void> deleteToken() {
        token = null;
        topics.clear();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics this device is subscribed to, as a test reads them. */
    public synchronized Set<String> getSubscribedTopics() {
        return Set.copyOf(topics);
    }
}
