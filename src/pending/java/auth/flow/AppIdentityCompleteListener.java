/*
 * Runs after an application-identity check finishes and then starts phone-number verification. On
 * success it takes the two identifiers from the result. On failure it either hands a
 * MissingActivityError to FirebaseAuth.n and stops, or logs the error and goes on with no
 * identifiers. It then validates the request's timeout and phone number, builds the start request,
 * and may wrap the callbacks in FallbackVerifyCallback. Finally it submits the call through the
 * auth object's API.
 */
package auth.flow;

import android.text.TextUtils;
import android.util.Log;

import authinternal.AppIdentityResult;
import checks.Checks;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class AppIdentityCompleteListener implements OnCompleteListener {
    public final FirebaseAuth auth;
    public final PhoneVerificationRequest request;
    public final String sessionToken;

    public AppIdentityCompleteListener(FirebaseAuth firebaseAuth, PhoneVerificationRequest phoneVerificationRequest, String sessionToken) {
        this.auth = firebaseAuth;
        this.request = phoneVerificationRequest;
        this.sessionToken = sessionToken;
    }

    @Override
    public final void onComplete(Task task) {
        String identifier;
        String secondaryIdentifier;
        PhoneVerificationRequest phoneVerificationRequest = this.request;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // A missing-activity failure is routed to FirebaseAuth.n with the request and session
            // token, and this listener submits nothing itself.
            if (exception instanceof MissingActivityError) {
                FirebaseAuth.n((MissingActivityError) exception, phoneVerificationRequest, this.sessionToken);
                return;
            }
            Log.e("FirebaseAuth", "Error while validating application identity: ".concat(String.valueOf(task.getException() != null ? task.getException().getMessage() : "")));
            Log.e("FirebaseAuth", "Proceeding without any application identifier.");
            // Other failures are not fatal: both identifiers stay null, which later makes the
            // empty-identifier check true.
            identifier = null;
            secondaryIdentifier = null;
        } else {
            AppIdentityResult result = (AppIdentityResult) task.getResult();
            identifier = result.identifier;
            secondaryIdentifier = result.secondaryIdentifier;
        }
        FirebaseAuth firebaseAuth = this.auth;
        firebaseAuth.getClass();
        long timeoutSeconds = phoneVerificationRequest.timeoutSeconds;
        // The timeout range is inclusive 0 to 120 seconds. For example, 120 passes, while 121 or
        // -1 throw IllegalArgumentException inside this completion callback.
        if (timeoutSeconds < 0L || timeoutSeconds > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        String phoneNumber = phoneVerificationRequest.phoneNumber;
        Checks.notEmpty(phoneNumber);
        // The third argument is true only when the request carries a resend token; the identifiers
        // may be null here after a failed identity check.
        x1_2 startRequest = new x1_2(phoneNumber, timeoutSeconds, phoneVerificationRequest.resendToken != null, firebaseAuth.i, firebaseAuth.k, identifier, secondaryIdentifier, firebaseAuth.m());
        firebaseAuth.g_3.getClass();
        boolean isEmpty = TextUtils.isEmpty(identifier);
        PhoneAuthCallbacks phoneAuthCallbacks = phoneVerificationRequest.callbacks;
        // Without an application identifier the callbacks are wrapped, unless the request disables that.
        if (isEmpty && !phoneVerificationRequest.fallbackDisabled) {
            phoneAuthCallbacks = new FallbackVerifyCallback(firebaseAuth, phoneVerificationRequest, phoneAuthCallbacks);
        }
        com.google.android.gms.internal.firebase_auth_api.f0_2 api = firebaseAuth.e;
        api.getClass();
        com.google.android.gms.internal.firebase_auth_api.d0_2 apiCall = new com.google.android.gms.internal.firebase_auth_api.b_2(startRequest);
        // These steps configure the call with firebaseAuth.a and then with the activity, callbacks
        // and executor before api.a hands it on.
        apiCall.e(firebaseAuth.a);
        // The callbacks passed here may be the FallbackVerifyCallback wrapper rather than the
        // request's own callbacks.
        apiCall.g(phoneVerificationRequest.activity, phoneAuthCallbacks, startRequest.a, phoneVerificationRequest.executor);
        api.a(apiCall);
    }
}
