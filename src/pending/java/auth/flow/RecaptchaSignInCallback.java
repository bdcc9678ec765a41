/*
 * Receives results for FirebaseAuth requests: error statuses through onStatusError, and a verified
 * response with its user through onVerified.
 */
package auth.flow;

import authcore.StatusCallback;
import authcore.UserTokenCallback;
import checks.Checks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaSignInCallback implements UserTokenCallback, StatusCallback {
  public final FirebaseAuth auth;

  public RecaptchaSignInCallback(FirebaseAuth auth) {
    this.auth = auth;
  }

  @Override
  public void onStatusError(Status status) {
    // Only the four listed values of status.b lead to auth.g(); any other status is ignored.
    switch (status.b) {
      case 17011:
      case 17021:
      case 17005:
      case 17091:
        auth.g();
        return;
    }
  }

  @Override
  public void onVerified(p1_2 response, FirebaseUser user) {
    Checks.checkNotNull(response);
    Checks.checkNotNull(user);
    user.setAccessTokenResponse(response);
    // The response is attached to the user before both are passed to FirebaseAuth.k with two true
    // flags.
    FirebaseAuth.k(auth, user, response, true, true);
  }
}
