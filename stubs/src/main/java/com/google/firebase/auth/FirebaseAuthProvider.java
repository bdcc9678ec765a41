// Stand-in for Firebase Authentication's FirebaseAuthProvider (com.google.firebase.auth).
package com.google.firebase.auth;

public class FirebaseAuthProvider {
    public static final String PROVIDER_ID = "firebase";
}
