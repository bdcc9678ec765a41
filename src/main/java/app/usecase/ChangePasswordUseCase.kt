/*
 * Changes the signed-in Firebase user's password in two steps: it re-authenticates with the old
 * password, and only after that succeeds it calls updatePassword with the new one. Every outcome
 * arrives as a Success emission carrying a Result, not through onError, so callers check for
 * Failure with BadOldPasswordError or FirebaseError. The inner update Single's subscription is
 * kept in pendingDisposable so that cancel can drop it.
 */
package app.usecase

import com.google.firebase.auth.EmailAuthProvider

import app.base.BaseUseCase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import result.Result
import sk.bradedor.btrfly.data.repository.user.ChangePasswordError

class ChangePasswordUseCase : BaseUseCase<ChangePasswordUseCase.Params, Result<ChangePasswordError, Unit>>() {

    private var pendingDisposable: Disposable? = null

    override fun buildSource(): Single<Result<ChangePasswordError, Unit>> {

        val auth = FirebaseAuth.getInstance()
        // The current user and their email are read when buildSource runs, not on subscribe. With
        // no user or no email, the Single answers FirebaseError at once, without any call to
        // Firebase.
        val user = auth.currentUser ?: return Single.just(Result.Failure(ChangePasswordError.FirebaseError))
        val email = user.email ?: return Single.just(Result.Failure(ChangePasswordError.FirebaseError))
        val credential = EmailAuthProvider.getCredential(email, (params() as Params).oldPassword)
        return Single.create { emitter ->
            // the password can only be changed after a fresh re-authentication
            user.reauthenticate(credential)
                .addOnSuccessListener {
                    // This runs only after re-authentication succeeds, and params() is read again
                    // at this point, so the new password comes from the params current at that
                    // moment.
                    pendingDisposable = Single.create<Result<ChangePasswordError, Unit>> { updateEmitter ->
                        user.updatePassword((params() as Params).newPassword)
                            .addOnSuccessListener { updateEmitter.onSuccess(Result.Success(Unit)) }
                            .addOnFailureListener { updateEmitter.onSuccess(Result.Failure(ChangePasswordError.FirebaseError)) }
                    }
                        .subscribe { result -> emitter.onSuccess(result) }
                }
                // a wrong current password is the user's to correct; other failures are Firebase's
                .addOnFailureListener {
                    emitter.onSuccess(Result.Failure(
                        if (it is FirebaseAuthInvalidCredentialsException) ChangePasswordError.BadOldPasswordError
                        else ChangePasswordError.FirebaseError))
                }
        }
    }

    /**
     * Disposes only the password-update subscription, so a re-authentication still in flight is
     * not stopped by this call.
     */
    override fun cancel() {
        pendingDisposable?.dispose()
    }

    data class Params(
        val newPassword: String,
        val oldPassword: String
    ) : GetUserRequest()

}
