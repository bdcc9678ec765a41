// Stand-in for Firebase Authentication's UserInfo (com.google.firebase.auth).
package com.google.firebase.auth;

/**
 * Firebase's UserInfo also has getDisplayName, getPhoneNumber and other methods.
 */
public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();
}
