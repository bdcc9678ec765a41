/*
 * Forwards one change-password Result to the RxJava emitter and then completes it, so the stream
 * ends after that single event.
 */
package app.usecase

import result.Result

import io.reactivex.ObservableEmitter
import sk.bradedor.btrfly.data.repository.user.ChangePasswordError

class ChangePasswordResultEmitter(
    private val emitter: ObservableEmitter<Result<ChangePasswordError, Unit>>
) : (Result<ChangePasswordError, Unit>) -> Unit {

    override fun invoke(event: Result<ChangePasswordError, Unit>) {
        emitter.apply {
            onNext(event)
            onComplete()
        }
    }

}
