/*
 * On receiving a user token, checks that the token and user are present and stores the token on
 * the user. It then passes both to FirebaseAuth.k with the flags true and false.
 */
package auth.flow;

import authinternal.UserTokenCallback;
import checks.Checks;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.firebase.auth.FirebaseAuth;

public final class SignInCallback implements UserTokenCallback {
    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onUserTokenReceived(p1_2 token, FirebaseUser firebaseUser) {
        Checks.notNull(token);
        Checks.notNull(firebaseUser);
        // The token is set on the user before FirebaseAuth.k runs, so that call sees the user
        // already holding this token.
        firebaseUser.setAccessTokenResponse(token);
        FirebaseAuth.k(this.auth, firebaseUser, token, true, false);
    }
}
