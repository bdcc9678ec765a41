// Stand-in for Firebase Authentication's FirebaseAuthInvalidCredentialsException (com.google.firebase.auth): a credential that is wrong, such as a wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
