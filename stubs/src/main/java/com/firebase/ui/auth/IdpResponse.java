// Stand-in for FirebaseUI Auth's IdpResponse (com.firebase.ui.auth): the outcome of a sign-in, carried in the result Intent.
package com.firebase.ui.auth;

import android.content.Intent;
import java.io.Serializable;

public class IdpResponse implements Serializable {
    private static final String EXTRA_IDP_RESPONSE = "extra_idp_response";
    private final String providerType;
    private final String email;
    private final String idpToken;
    private final FirebaseUiException error;

    IdpResponse(String providerType, String email, String idpToken, FirebaseUiException error) {
        this.providerType = providerType;
        this.email = email;
        this.idpToken = idpToken;
        this.error = error;
    }

    /** Null when the user cancelled (the Intent carries no response). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // The response is carried as a Serializable extra; FirebaseUI's IdpResponse is Parcelable.
        return resultIntent == null ? null : (IdpResponse) resultIntent.getSerializableExtra(EXTRA_IDP_RESPONSE);
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, this);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getEmail() {
        return email;
    }

    public String getIdpToken() {
        return idpToken;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
