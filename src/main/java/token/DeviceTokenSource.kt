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
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                emitter.onNext(Result.Success(token))
                emitter.onComplete()
            }
            .addOnFailureListener {
                emitter.onNext(Result.Failure(SignInError.FirebaseError))
                emitter.onComplete()
            }
            .addOnCanceledListener {
                emitter.onNext(Result.Failure(SignInError.FirebaseError))
                emitter.onComplete()
            }
    }
}
