// Stand-in for Cloud Firestore's ListenerRegistration (com.google.firebase.firestore).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
