/*
 * Serves as a success callback whose Void? argument is ignored: each call emits
 * Result.Success(Unit) and then completes the emitter.
 */
package app.usecase

import result.Result

import io.reactivex.ObservableEmitter
import sk.bradedor.btrfly.data.repository.user.ChangePasswordError

class ChangePasswordSuccessListener(
    private val emitter: ObservableEmitter<Result<ChangePasswordError, Unit>>
) : (Void?) -> Unit {

    override fun invoke(event: Void?) {
        emitter.apply {
            onNext(Result.Success(Unit))
            onComplete()
        }
    }

}
