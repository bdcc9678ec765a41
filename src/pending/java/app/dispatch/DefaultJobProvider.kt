/*
 * A JobProvider whose empty context is the standard EmptyCoroutineContext.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object DefaultJobProvider : JobProvider {
    override val emptyContext: CoroutineContext
        get() = EmptyCoroutineContext
}
