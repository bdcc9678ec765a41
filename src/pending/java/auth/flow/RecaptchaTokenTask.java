/*
 * Given a reCAPTCHA token, builds a request from the stored email credential and the token and
 * submits it through auth.e. The reauthenticate flag chooses between a reauthentication request
 * for the stored user and a plain sign-in request, and the resulting Task is returned to the
 * caller.
 */
package auth.flow;

import android.text.TextUtils;
import android.util.Log;

import authcore.RecaptchaTokenCallback;
import checks.Checks;
import com.google.android.gms.internal.firebase_auth_api.bn_2;
import com.google.android.gms.internal.firebase_auth_api.d0_2;
import com.google.android.gms.internal.firebase_auth_api.f0_2;
import com.google.android.gms.internal.firebase_auth_api.rm_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/** Handles email link sign-in or reauthentication after getting a reCAPTCHA token. */
public final class RecaptchaTokenTask extends RecaptchaTokenCallback {
  public final boolean reauthenticate;
  public final EmailAuthCredential callback;
  public final FirebaseUser user;
  public final FirebaseAuth auth;

  public RecaptchaTokenTask(
          FirebaseAuth auth,
          boolean reauthenticate,
          FirebaseUser user,
          EmailAuthCredential emailAuthCredential) {
    this.auth = auth;
    this.reauthenticate = reauthenticate;
    this.user = user;
    this.callback = emailAuthCredential;
  }

  @Override
  public Task onRecaptchaToken(String token) {
    // An empty or null token only changes the log message; both cases still go on to build and
    // send a request.
    if (TextUtils.isEmpty(token)) {
      Log.i("FirebaseAuth", "Email link login/reauth with empty reCAPTCHA token");
    } else {
      Log.i("FirebaseAuth", "Got reCAPTCHA token for login/reauth with email link");
    }

    if (reauthenticate) {
      f0_2 api = auth.e;
      // Only this branch uses the user, so the user may be null when reauthenticate is false.
      Checks.checkNotNull(user);
      RecaptchaSignInCallback signInCallback = new RecaptchaSignInCallback(auth);
      d0_2 request = new rm_2(callback, token);
      request.e(auth.a);
      request.f(user);
      // The same callback object is registered twice because it implements both UserTokenCallback
      // and StatusCallback.
      request.c(signInCallback);
      request.d(signInCallback);
      return api.a(request);
    }
    f0_2 api = auth.e;
    SignInCallback signInCallback = new SignInCallback(auth);
    d0_2 request = new bn_2(callback, token);
    request.e(auth.a);
    request.c(signInCallback);
    return api.a(request);
  }
}
