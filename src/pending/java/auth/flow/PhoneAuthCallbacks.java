/*
 * Callback base for phone verification. Subclasses must handle completion and failure, while
 * onCodeSent does nothing by default and a retrieval timeout only logs at info level.
 */
package auth.flow;

import android.util.Log;

import errors.BaseException;
import logging.TaggedLogger;

public abstract class PhoneAuthCallbacks {
    private static final TaggedLogger logger = new TaggedLogger("PhoneAuthProvider");

    public void onCodeSent(String verificationId, EmptyCredential emptyCredential) {
    }

    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        TaggedLogger log = logger;
        Object[] args = new Object[0];
        Log.i(log.tag, log.format("Sms auto retrieval timed-out.", args));
    }

    public abstract void onVerificationCompleted(AccountInfo accountInfo);

    public abstract void onVerificationFailed(BaseException exception);
}
