// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase.auth): the account is keyed on the token.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken, null);
    }
}
