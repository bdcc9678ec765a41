/*
 * Wraps Firebase Auth email, phone and password-reset calls so that each reports its outcome as a
 * Result emitted into an RxJava Observable. Every method works on one shared FirebaseAuth
 * instance. getError turns Firebase exceptions into domain error objects, and email log-in relies
 * on it to spot an unknown user and switch to account creation. Phone sign-in takes two steps:
 * verifyPhoneNumber emits the verification ID and resend token when the code is sent, and
 * logInWithPhoneNumber later signs in with a PhoneAuthCredential. Log lines are written only when
 * a Timber tree is planted.
 */
package sk.bradedor.btrfly.data.repository.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import result.Result
import sk.bradedor.btrfly.domain.models.PhoneAuthCodeSentResult
import timber.log.Timber

class FirebaseAuthDataSource {
    /**
     * Shared by every method, so a language code set by verifyPhoneNumber stays in force for later
     * calls on this instance.
     */
    private var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Maps a FirebaseAuthException by its string errorCode. For example, "ERROR_USER_NOT_FOUND"
     * becomes SignInError.UserNotFoundError, which onLogInOrRegisterComplete checks to decide
     * whether to register. A null exception falls through to the else branch as OtherError with a
     * null message.
     */
    private fun getError(exception: Exception?): Throwable {
        return when (exception) {
            is FirebaseAuthException -> {
                when (exception.errorCode) {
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
                        // Any auth error code not listed keeps only its localized message.
                        SignInError.OtherError(exception.localizedMessage)
                    }
                }
            }
            is FirebaseTooManyRequestsException -> {
                SignInError.TooManyRequests
            }
            else -> {
                SignInError.OtherError(exception?.localizedMessage)
            }
        }
    }

    /**
     * Signs in with email and password, and creates the account when Firebase reports the user as
     * not found.
     */
    fun logInOrRegisterWithEmailAndPassword(
            email: String,
            password: String
    ): Observable<Result<Throwable, Unit>> {
        // Observable.create defers the Firebase call, so it runs once per subscription and not
        // when this method is called.
        return Observable.create { emitter ->
            firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener { task ->
                onLogInOrRegisterComplete(emitter, email, password, task)
            }
        }
    }

    private fun onLogInOrRegisterComplete(
            emitter: ObservableEmitter<Result<Throwable, Unit>>,
            email: String, password:
            String,
            task: Task<*>
    ) {
        if (task.isSuccessful) {
            if (Timber.treeCount() > 0) {
                Timber.d("Log in with email success!")
            }
            emitter.onNext(Result.Success(Unit))
        } else {
            if (Timber.treeCount() > 0) {
                Timber.e("Log in with email error: ${task.exception}")
            }

            val error = getError(task.exception)
            // Only the unknown-user case falls back to sign-up. A wrong password or any other
            // error is emitted as a Failure without a retry.
            if (error is SignInError.UserNotFoundError) {
                // Unknown user: register a new account and forward its result
                signupWithEmailAndPassword(email, password).map { signUpResult ->
                    emitter.onNext(signUpResult)
                    // The outer stream completes only once the inner sign-up Observable delivers
                    // its Result. The trailing subscribe() is what starts account creation.
                    emitter.onComplete()
                }.subscribe()
            } else {
                emitter.onNext(Result.Failure(error))
                emitter.onComplete()
            }
        }
    }

    /**
     * Maps failures by exception type rather than through getError.
     */
    fun logInWithPhoneNumber(phoneAuthCredential: PhoneAuthCredential): Observable<Result<SignInError, Unit>> {
        return Observable.create { emitter ->
            firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("Phone auth successful!")
                    }

                    emitter.onNext(Result.Success(Unit))
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.e("Phone auth error: ${(task.exception as? FirebaseAuthException)?.errorCode}")
                    }
                    // This branch completes the stream itself before returning early.
                    if (task.exception is FirebaseTooManyRequestsException) {
                        emitter.onNext(Result.Failure(SignInError.TooManyRequests))
                        emitter.onComplete()
                        // Returning here skips the shared onComplete below, so completion is
                        // signalled only once.
                        return@addOnCompleteListener
                    } else if (task.exception is FirebaseNetworkException) {
                        // Network failures pass the raw exception message through unchanged.
                        emitter.onNext(Result.Failure(SignInError.OtherError(task.exception?.message)))
                    } else {
                        // Any failure that is neither rate limiting nor a network error is
                        // reported as a wrong SMS code.
                        emitter.onNext(Result.Failure(SignInError.InvalidSmsCode))
                    }
                }
                // Completes the stream after a success and after the network-error and
                // invalid-code failures.
                emitter.onComplete()
            }
        }
    }

    /**
     * Any failure becomes ResetPasswordErrors.OtherError carrying the localized message, with no
     * mapping by error code.
     */
    fun resetPassword(email: String): Observable<Result<ResetPasswordErrors, Unit>> {
        return Observable.create { emitter ->
            firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("Reset password with email success!")
                    }

                    emitter.onNext(Result.Success(Unit))
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.e("Reset password with email error: ${task.exception?.localizedMessage}")
                    }

                    emitter.onNext(Result.Failure(ResetPasswordErrors.OtherError(task.exception?.localizedMessage)))
                }

                emitter.onComplete()
            }
        }
    }

    /**
     * Reached only from the unknown-user branch of onLogInOrRegisterComplete. Any creation failure
     * becomes OtherError.
     */
    private fun signupWithEmailAndPassword(
            email: String,
            password: String
    ): Observable<Result<SignInError, Unit>> {
        return Observable.create { emitter ->
            // Creates the user account
            firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("Email auth user created!")
                    }

                    emitter.onNext(Result.Success(Unit))
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.e("Email auth user creation error: ${task.exception?.localizedMessage}")
                    }

                    emitter.onNext(Result.Failure(SignInError.OtherError(task.exception?.localizedMessage)))
                }

                emitter.onComplete()
            }
        }
    }

    /**
     * Builds and sends the verification request, then delivers its outcome through the caller's
     * emitter.
     */
    private fun verifyPhoneNumber(
            phoneNumber: String,
            activity: Activity,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken?,
            emitter: ObservableEmitter<Result<Throwable, PhoneAuthCodeSentResult>>
    ) {
        // Converting 0 seconds into seconds yields 0, which lies inside the range that build()
        // accepts.
        val timeout = TimeUnit.SECONDS.convert(0L, TimeUnit.SECONDS)
        val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(authCredential: PhoneAuthCredential) {
                // Automatic verification is not handled
            }

            // Routed through getError, so "ERROR_INVALID_PHONE_NUMBER" becomes
            // InvalidPhoneNumberFormat and a rate-limit exception becomes TooManyRequests.
            override fun onVerificationFailed(e: FirebaseException) {
                if (Timber.treeCount() > 0) {
                    Timber.e("Phone auth verification failed: $e")
                }

                emitter.onNext(Result.Failure(getError(e)))
                emitter.onComplete()
            }

            override fun onCodeSent(
                    verificationId: String,
                    resendingToken: PhoneAuthProvider.ForceResendingToken
            ) {
                // Pass the verification ID and resending token downstream

                if (Timber.treeCount() > 0) {
                    Timber.d("Phone auth code sent!")
                }

                // The base implementation runs first, and the Result is emitted after it.
                super.onCodeSent(verificationId, resendingToken)

                // The resendingToken emitted here is the value a caller can pass back as
                // forceResendingToken to request the code again.
                emitter.onNext(Result.Success(PhoneAuthCodeSentResult(verificationId, resendingToken)))
                emitter.onComplete()
            }
        }
        // The timeout must lie within 0 to 120 seconds and the phone number must not be empty;
        // otherwise build() throws an exception before any request is sent.
        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(timeout, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(callbacks)
        // The token is added only when a resend is requested. A null token sends an ordinary first
        // request.
        if (forceResendingToken != null) {
            options.setForceResendingToken(forceResendingToken)
        }
        // Nothing is emitted at this point. The callbacks above drive the emitter once Firebase
        // responds.
        PhoneAuthProvider.verifyPhoneNumber(options.build())
    }

    fun verifyPhoneNumber(
            phoneNumber: String,
            activity: Activity,
            countryCode: String,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken?
    ): Observable<Result<Throwable, PhoneAuthCodeSentResult>> {
        // Set the FirebaseAuth language code
        if (countryCode.isNotEmpty()) {
            // For example, "SK" becomes "sk". This runs at call time rather than on subscription.
            // An empty countryCode leaves the previous language setting unchanged.
            val languageCode = countryCode.lowercase()
            firebaseAuth.setLanguageCode(languageCode)
        }

        // Each subscription starts a new verification request with the same arguments.
        return Observable.create { emitter ->
            verifyPhoneNumber(phoneNumber, activity, forceResendingToken, emitter)
        }
    }
}
