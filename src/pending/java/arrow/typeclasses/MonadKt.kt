/*
 * Runs a suspending block on a MonadContinuation and returns the Kind that the continuation gives
 * through returnedMonad.
 */
package arrow.typeclasses

import arrow.Kind
import kotlin.coroutines.experimental.startCoroutine

inline fun <F, B> Monad<F>.binding(noinline c: suspend MonadContinuation<F, *>.() -> B): Kind<F, B> {
    val continuation =
        MonadContinuation<F, B>(this)

    // just lifts the block's plain result B into Kind<F, B>.
    val wrapReturn: suspend MonadContinuation<F, *>.() -> Kind<F, B> =
        { just(c()) }
    wrapReturn.startCoroutine(continuation, continuation)
    return continuation.returnedMonad()
}
