// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth).
package com.google.firebase.auth;

/**
 * Firebase's AuthResult also has getAdditionalUserInfo and getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
