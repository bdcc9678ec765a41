// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth).
package com.google.firebase.auth;

/**
 * Firebase's AuthCredential also has getProvider and getSignInMethod, which this one lacks.
 */
public class AuthCredential {
    final String provider;
    /** The identity claimed: e-mail, verification id or provider token. */
    final String key;
    /** The password or SMS code, if any. */
    final String secret;

    AuthCredential(String provider, String key, String secret) {
        this.provider = provider;
        this.key = key;
        this.secret = secret;
    }
}
