/*
 * A coroutine context element that receives exceptions, found in a context through its companion
 * Key.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext

public interface ExceptionHandler : CoroutineContext.Element {
    public fun handleException(context: CoroutineContext, exception: Throwable)

    public companion object Key : CoroutineContext.Key<ExceptionHandler>
}
