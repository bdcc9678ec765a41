/*
 * Adapts FirebaseAuth to an RxJava source. The current user is read when a subscriber arrives, and
 * either the no-user branch or the getIdToken completion listener emits one Result and then
 * completes.
 */
package token

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import result.Result
import sk.bradedor.btrfly.data.repository.auth.SignInError

/**
 * Emits a freshly refreshed Firebase ID token of the signed-in user; with no signed-in user it
 * emits SignInError.FirebaseError at once.
 */
class FirebaseTokenSource : ObservableOnSubscribe<Result<SignInError, String>> {

    override fun subscribe(emitter: ObservableEmitter<Result<SignInError, String>>) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // The return keeps the code below from asking a missing user for a token.
        if (firebaseUser == null) {
            emitter.onNext(Result.Failure(SignInError.FirebaseError))
            emitter.onComplete()
            return
        }
        // Passing true forces a fresh ID token rather than a cached one.
        firebaseUser.getIdToken(true).addOnCompleteListener { task ->
            val idToken = if (task.isSuccessful) task.result?.token else null
            // Success needs both a successful task and a non-null token; any other outcome, a
            // cancelled task included, gives the same FirebaseError.
            if (idToken != null) {
                emitter.onNext(Result.Success(idToken))
            } else {
                emitter.onNext(Result.Failure(SignInError.FirebaseError))
            }
            emitter.onComplete()
        }
    }
}
