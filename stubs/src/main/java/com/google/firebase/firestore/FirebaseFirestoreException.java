// Stand-in for Cloud Firestore's FirebaseFirestoreException (com.google.firebase.firestore).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code { UNKNOWN, NOT_FOUND }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        // The code only goes into the message; Firestore keeps it for getCode().
        super(message + " (" + code + ")", cause);
    }
}
