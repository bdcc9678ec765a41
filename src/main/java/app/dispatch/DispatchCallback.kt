/*
 * A coroutine context element invoked with a state and naming contexts.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext

interface DispatchCallback<in S> : CoroutineContext.Element {
    operator fun invoke(state: S)
    fun getContextName(context: CoroutineContext): String
}
