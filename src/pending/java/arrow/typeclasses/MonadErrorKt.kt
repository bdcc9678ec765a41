/*
 * Runs a suspending block whose receiver is a MonadErrorContinuation, then returns whatever that
 * continuation reports through returnedMonad.
 */
package arrow.typeclasses

import arrow.Kind
import kotlin.coroutines.experimental.startCoroutine

inline fun <F, B> MonadError<F, Throwable>.bindingCatch(
    noinline c: suspend MonadErrorContinuation<F, *>.() -> B
): Kind<F, B> {
    val continuation =
        MonadErrorContinuation<F, B>(this)

    val wrapReturn: suspend MonadErrorContinuation<F, *>.() -> Kind<F, B> =
        { just(c()) }
    // The same continuation is both the block's receiver and its completion.
    wrapReturn.startCoroutine(continuation, continuation)
    return continuation.returnedMonad()
}
