package sk.bradedor.btrfly.data.repository.auth

import android.app.Activity
import bm.f_2
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import eg.g
import fm.e_2
import fm.n_2
import ic.q_2
import java.util.concurrent.TimeUnit
import auth.flow.a0_2
import auth.flow.b0_2
import auth.flow.c0_2
import auth.flow.d0_2
import auth.flow.h1_2
import sk.bradedor.btrfly.domain.models.PhoneAuthCodeSentResult
import tl.h_2
import tl.i_2

/**
 * Wraps the shared FirebaseAuth instance and exposes each sign-in, sign-up, reset and phone step
 * as a stream that emits one result and then completes.
 */
class FirebaseAuthDataSource {
    private var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Maps an auth failure to a domain error by its error code; unknown codes and unmatched types
     * keep the localized message, which may be null.
     */
    private fun getError(exception: Exception?): Throwable {
        return when (exception) {
            is rg.i_2 -> {
                when (exception.a) {
                    "ERROR_WRONG_PASSWORD" -> {
                        PasswordErrors.InvalidPasswordError
                    }
                    "ERROR_USER_NOT_FOUND" -> {
                        SignInError.UserNotFoundError
                    }
                    "ERROR_INVALID_PHONE_NUMBER" -> {
                        SignInError.InvalidPhoneNumberFormat
                    }
                    else -> {
                        SignInError.OtherError(exception.localizedMessage)
                    }
                }
            }
            is eg.j_2 -> {
                SignInError.TooManyRequests
            }
            else -> {
                SignInError.OtherError(exception?.localizedMessage)
            }
        }
    }

    fun logInOrRegisterWithEmailAndPassword(
            email: String,
            password: String
    ): h_2<q4.a_2<Throwable, Unit>> {
        return e_2 { emitter ->
            firebaseAuth.f(email, password).addOnCompleteListener { task ->
                onLogInOrRegisterComplete(emitter, email, password, task)
            }
        }
    }

    private fun onLogInOrRegisterComplete(
            emitter: i_2<q4.a_2<Throwable, Unit>>,
            email: String, password:
            String,
            task: Task<*>
    ) {
        if (task.isSuccessful) {
            // Each log call is guarded by this level check so the message string is only built
            // when logging is on.
            if (rw.a_2.g() > 0) {
                rw.a_2.a("Log in with email success!", null)
            }
            emitter.c(q4.a_2.b_2(Unit))
        } else {
            if (rw.a_2.g() > 0) {
                rw.a_2.c("Log in with email error: ${task.exception}", null)
            }

            val error = getError(task.exception)
            // An unknown user is not reported as a failure: sign-up is run with the same
            // credentials and its result is forwarded instead, so the stream completes only after
            // sign-up does.
            if (error is SignInError.UserNotFoundError) {
                // Unknown user: register a new account and forward its result
                n_2(signupWithEmailAndPassword(email, password), xl.e_2<q4.a_2<SignInError, Unit>, Unit> { signUpResult ->
                    emitter.c(signUpResult)
                    emitter.b()
                }).e(f_2(zl.a_2.d, zl.a_2.e, zl.a_2.c))
            } else {
                emitter.c(q4.a_2.a_3(error))
                emitter.b()
            }
        }
    }

    fun logInWithPhoneNumber(phoneAuthCredential: a0_2): h_2<q4.a_2<SignInError, Unit>> {
        return e_2 { emitter ->
            firebaseAuth.e(phoneAuthCredential).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.a("Phone auth successful!", null)
                    }

                    emitter.c(q4.a_2.b_2(Unit))
                } else {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.c("Phone auth error: ${(task.exception as? rg.i_2)?.a}", null)
                    }
                    // This branch returns before the completion call below, so the stream emits
                    // TooManyRequests but never completes.
                    if (task.exception is eg.j_2) {
                        emitter.c(q4.a_2.a_3(SignInError.TooManyRequests))
                        return@addOnCompleteListener
                    } else if (task.exception is eg.h_2) {
                        emitter.c(q4.a_2.a_3(SignInError.OtherError(task.exception?.message)))
                    } else {
                        // Any failure that is neither rate limiting nor the eg.h_2 type is
                        // reported as a wrong SMS code.
                        emitter.c(q4.a_2.a_3(SignInError.InvalidSmsCode))
                    }
                }
                emitter.b()
            }
        }
    }

    fun resetPassword(email: String): h_2<q4.a_2<ResetPasswordErrors, Unit>> {
        return e_2 { emitter ->
            q_2.f(email)
            firebaseAuth.d(email, null).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.a("Reset password with email success!", null)
                    }

                    emitter.c(q4.a_2.b_2(Unit))
                } else {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.c("Reset password with email error: ${task.exception?.localizedMessage}", null)
                    }

                    emitter.c(q4.a_2.a_3(ResetPasswordErrors.OtherError(task.exception?.localizedMessage)))
                }

                emitter.b()
            }
        }
    }

    private fun signupWithEmailAndPassword(
            email: String,
            password: String
    ): h_2<q4.a_2<SignInError, Unit>> {
        return e_2 { emitter ->
            q_2.f(email)
            q_2.f(password)
            // Creates the user account
            h1_2(firebaseAuth, email, password).b(firebaseAuth, firebaseAuth.k, firebaseAuth.o).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.a("Email auth user created!", null)
                    }

                    emitter.c(q4.a_2.b_2(Unit))
                } else {
                    if (rw.a_2.g() > 0) {
                        rw.a_2.c("Email auth user creation error: ${task.exception?.localizedMessage}", null)
                    }

                    emitter.c(q4.a_2.a_3(SignInError.OtherError(task.exception?.localizedMessage)))
                }

                emitter.b()
            }
        }
    }

    private fun verifyPhoneNumber(
            phoneNumber: String,
            activity: Activity,
            forceResendingToken: c0_2?,
            emitter: i_2<q4.a_2<Throwable, PhoneAuthCodeSentResult>>
    ) {
        q_2.i(firebaseAuth)
        // Converting seconds to seconds leaves 0, so automatic SMS retrieval gets no time to run.
        val timeout = TimeUnit.SECONDS.convert(0L, TimeUnit.SECONDS)
        val callbacks = object : d0_2() {
            // Left empty, so this path never emits; only the code-sent or failure callbacks end
            // the stream.
            override fun onVerificationCompleted(authCredential: a0_2) {
                // Automatic verification is not handled
            }

            override fun onVerificationFailed(e: g) {
                if (rw.a_2.g() > 0) {
                    rw.a_2.c("Phone auth verification failed: $e", null)
                }

                emitter.c(q4.a_2.a_3(getError(e)))
                emitter.b()
            }

            override fun onCodeSent(
                    verificationId: String,
                    resendingToken: c0_2
            ) {
                // Pass the verification ID and resending token downstream

                if (rw.a_2.g() > 0) {
                    rw.a_2.a("Phone auth code sent!", null)
                }

                // The superclass is called before emitting, so its own handling runs first.
                super.onCodeSent(verificationId, resendingToken)

                // The resending token is passed on so a later call can force a resend through
                // forceResendingToken.
                emitter.c(q4.a_2.b_2(PhoneAuthCodeSentResult(verificationId, resendingToken)))
                emitter.b()
            }
        }
        // The timeout must lie within 0 to 120 seconds and the phone number must not be empty;
        // otherwise an exception is thrown before any request is sent.
        q_2.j(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()")
        if (timeout < 0L || timeout > 120L) {
            throw IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout")
        }
        q_2.g("The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()", phoneNumber)
        FirebaseAuth.l(b0_2(firebaseAuth, timeout, callbacks, firebaseAuth.x, phoneNumber, activity, forceResendingToken))
    }

    fun verifyPhoneNumber(
            phoneNumber: String,
            activity: Activity,
            countryCode: String,
            forceResendingToken: c0_2?
    ): h_2<q4.a_2<Throwable, PhoneAuthCodeSentResult>> {
        // Set the FirebaseAuth language code
        if (countryCode.isNotEmpty()) {
            // The country code is lowercased and used as the auth language; an empty code leaves
            // the current language unchanged.
            val languageCode = countryCode.lowercase()
            q_2.f(languageCode)
            // The language is written under the instance's lock because the FirebaseAuth object is
            // shared.
            synchronized(firebaseAuth.h) {
                firebaseAuth.i = languageCode
            }
        }

        // The request is sent only when the stream is subscribed, and each subscription sends a
        // new one.
        return e_2 { emitter ->
            verifyPhoneNumber(phoneNumber, activity, forceResendingToken, emitter)
        }
    }
}
