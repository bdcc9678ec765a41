/*
 * Wraps the FirebaseMessaging token task in an RxJava source: subscribing starts the lookup, and
 * the completion listener emits one Result, then completes.
 */
package token

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import result.Result
import sk.bradedor.btrfly.data.repository.auth.SignInError

/**
 * Emits this device's FCM registration token once; a failed or cancelled lookup emits
 * SignInError.FirebaseError.
 */
class DeviceTokenSource : ObservableOnSubscribe<Result<SignInError, String>> {

    override fun subscribe(emitter: ObservableEmitter<Result<SignInError, String>>) {
        // A cancelled lookup is not successful either.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            // A successful task with a null token also becomes Failure, so a Success always holds
            // a non-null string.
            emitter.onNext(if (token != null) Result.Success(token) else Result.Failure(SignInError.FirebaseError))
            emitter.onComplete()
        }
    }
}
