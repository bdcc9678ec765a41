// Stand-in for FirebaseUI Auth's KickoffActivity (com.firebase.ui.auth): signs in to Firebase with the account set on the device and finishes; none set, cancelled.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import java.util.List;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> providers = getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS);
        // Only the first provider is used and no picker is shown; FirebaseUI lets the user choose
        // when several are offered.
        String provider = providers == null || providers.isEmpty() ? null : providers.get(0);
        String token = null;
        String email = null;
        AuthCredential credential = null;
        if (FacebookAuthProvider.PROVIDER_ID.equals(provider)) {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logIn(this, getIntent().getStringArrayListExtra(AuthUI.EXTRA_FACEBOOK_PERMISSIONS));
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                token = accessToken.getToken();
                credential = FacebookAuthProvider.getCredential(token);
            }
        } else if (GoogleAuthProvider.PROVIDER_ID.equals(provider)) {
            GoogleSignInAccount account = Storage.getInstance(this).getSavedDefaultGoogleSignInAccount();
            if (account != null) {
                token = account.getIdToken();
                email = account.getEmail();
                if (token == null) {
                    end(RESULT_CANCELED, new IdpResponse(provider, email, null, new FirebaseUiException(3, "The Google account has no ID token")));
                    return;
                }
                credential = GoogleAuthProvider.getCredential(token, null);
            }
        }
        if (credential == null) {
            end(RESULT_CANCELED, null);
            return;
        }
        IdpResponse signedIn = new IdpResponse(provider, email, token, null);
        String idpToken = token;
        String idpEmail = email;
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> end(
                task.isSuccessful() ? RESULT_OK : RESULT_CANCELED,
                task.isSuccessful() ? signedIn
                        : new IdpResponse(provider, idpEmail, idpToken, new FirebaseUiException(0, String.valueOf(task.getException())))));
    }

    private void end(int resultCode, IdpResponse response) {
        setResult(resultCode, response == null ? null : response.toIntent());
        finish();
    }
}
