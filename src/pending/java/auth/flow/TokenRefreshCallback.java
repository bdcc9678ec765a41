/*
 * Token refresh callback: a received token goes to FirebaseAuth.k with both flags true. An error
 * status calls auth.g() only for three specific codes.
 */
package auth.flow;

import authinternal.StatusErrorCallback;
import authinternal.UserTokenCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.firebase.auth.FirebaseAuth;

public final class TokenRefreshCallback implements UserTokenCallback, StatusErrorCallback {
    public final FirebaseAuth auth;

    public TokenRefreshCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onError(Status status) {
        int code = status.b;
        // Only status codes 17011, 17021 and 17005 trigger auth.g(); any other error is ignored
        // here.
        if (code == 17011 || code == 17021 || code == 17005) {
            this.auth.g();
        }
    }

    @Override
    public final void onUserTokenReceived(p1_2 token, FirebaseUser firebaseUser) {
        FirebaseAuth.k(this.auth, firebaseUser, token, true, true);
    }
}
