/*
 * Supplies Firebase-backed Observables for sign-in flows: the device instance-ID token, a
 * refreshed user ID token and the current user. Each emits at most one Either and then completes.
 * A missing user or a cancelled or failed instance-ID task becomes SignInError.FirebaseError.
 * Implementers get these as default methods.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable
import sk.bradedor.btrfly.data.repository.auth.SignInError

interface FirebaseAuthenticated {

    fun getDeviceToken(): Observable<Either<SignInError, String>> {
        // Task listeners added without an executor run on the main thread, so the emission arrives
        // there.
        return Observable.create { emitter ->
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
                result.token.let {
                    emitter.onNext(it.right())
                    emitter.onComplete()
                }
            }.addOnCanceledListener {
                emitter.onNext(SignInError.FirebaseError.left())
                emitter.onComplete()
            }.addOnFailureListener {
                emitter.onNext(SignInError.FirebaseError.left())
                emitter.onComplete()
            }
        }
    }

    fun getFirebaseToken(): Observable<Either<SignInError, String>> {
        return Observable.create { emitter ->
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser == null) {
                emitter.onNext(SignInError.FirebaseError.left())
                emitter.onComplete()
            } else {
                // getIdToken(true) forces a refresh from the server instead of returning a cached
                // token.
                firebaseUser.getIdToken(true).addOnCompleteListener { task ->
                    // reading the result of a failed task throws
                    val idToken = if (task.isSuccessful) task.result?.token else null
                    // A failed task or a missing token emits nothing, so subscribers see a bare
                    // completion rather than a Left, unlike the null-user branch.
                    if (task.isSuccessful && idToken != null) {
                        emitter.onNext(idToken.right())
                    }
                    emitter.onComplete()
                }
            }
        }
    }

    fun getUser(): Observable<Either<SignInError, FirebaseUser>> {
        return Observable.create { emitter ->
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser == null) {
                emitter.onNext(SignInError.FirebaseError.left())
                emitter.onComplete()
            } else {
                emitter.onNext(firebaseUser.right())
                emitter.onComplete()
            }
        }
    }

}
