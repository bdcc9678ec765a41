/*
 * Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth, a sign-in
 * service, not served here): the account signed in last. Like the library, it keeps that account in
 * memory with its server auth code (which the served Storage drops when it saves an account) and
 * falls back to the account Storage holds.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import com.google.android.gms.auth.api.signin.internal.Storage;

public final class GoogleSignIn {

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    /**
     * Test/start hook, not in the real library: the Google account signed in on the device, saved
     * in Storage (which the FirebaseUI stand-in reads) and kept here with its server auth code.
     */
    public static synchronized void setAccount(Context context, GoogleSignInAccount account) {
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        lastSignedIn = account;
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        GoogleSignInAccount saved = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        if (saved == null) return null;
        return lastSignedIn != null && saved.getEmail() != null && saved.getEmail().equals(lastSignedIn.getEmail()) ? lastSignedIn : saved;
    }
}
