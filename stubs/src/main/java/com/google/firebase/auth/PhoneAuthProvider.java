// Stand-in for Firebase Authentication's PhoneAuthProvider (com.google.firebase.auth): issues SMS codes (readable by tests) and checks them.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Verification id to {phone number, code}. */
    private static final Map<String, String[]> SESSIONS = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new HashMap<>();

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** "Sends" a new six-digit code to the number and reports the verification id through onCodeSent. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String phone = options.phoneNumber.replaceAll("[\\s()-]", "");
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Runnable result;
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            // Firebase reports a bad number through a FirebaseAuthInvalidCredentialsException, but
            // here it is a plain FirebaseAuthException.
            FirebaseAuthException e = new FirebaseAuthException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect. Please enter the phone number in a format that can be parsed into E.164 format.");
            result = () -> callbacks.onVerificationFailed(e);
        } else {
            String verificationId = UUID.randomUUID().toString();
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            synchronized (SESSIONS) {
                SESSIONS.put(verificationId, new String[] {phone, code});
                LAST_CODES.put(phone, code);
            }
            result = () -> callbacks.onCodeSent(verificationId, new ForceResendingToken());
        }
        // onVerificationCompleted is never called, whereas Firebase calls it on instant
        // verification or on SMS auto-retrieval within the timeout.
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** For tests: the last code sent to the number (E.164, e.g. "+421900123456"), or null. */
    public static String getLastCodeSentTo(String phoneNumber) {
        synchronized (SESSIONS) {
            return LAST_CODES.get(phoneNumber.replaceAll("[\\s()-]", ""));
        }
    }

    /** The phone number a right code proves; the verification is used up by a successful check. */
    static String check(String verificationId, String code) throws FirebaseAuthException {
        synchronized (SESSIONS) {
            String[] session = SESSIONS.get(verificationId);
            if (session == null) {
                // A wrong id or code gives a plain FirebaseAuthException here, where Firebase
                // throws FirebaseAuthInvalidCredentialsException.
                throw new FirebaseAuthException("ERROR_INVALID_VERIFICATION_ID", "The verification ID used to create the phone auth credential is invalid.");
            }
            if (!session[1].equals(code)) {
                throw new FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid. Please resend the verification code sms and be sure to use the verification code provided by the user.");
            }
            SESSIONS.remove(verificationId);
            return session[0];
        }
    }
}
