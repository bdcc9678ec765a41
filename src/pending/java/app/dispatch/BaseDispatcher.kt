/*
 * Coroutine interceptor base that wraps each continuation in a DispatchedContinuation and leaves
 * the actual scheduling to subclasses through dispatch. Its get and minusKey let it be found or
 * removed both by the ContinuationInterceptor key and by its own polymorphic Key.
 */
package app.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.internal.DispatchedContinuation

@OptIn(ExperimentalStdlibApi::class)
abstract class BaseDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Every continuation intercepted here is a DispatchedContinuation
        val dispatched = continuation as DispatchedContinuation<*>
        dispatched.release()
    }

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * A polymorphic key must be this element's key, or have it as base key, and tryCast must
     * accept this instance; any other key must be identical to ContinuationInterceptor.
     */
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is AbstractCoroutineContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (this.key === key) this as E else null
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext
            else this
        }
        return if (this.key === key) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return "${javaClass.simpleName}@${SharedHelpers.identityHex(this)}"
    }

    /**
     * Every dispatcher except UnconfinedDispatcher asks for dispatch by default.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return this !is UnconfinedDispatcher
    }

    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, BaseDispatcher>(
        ContinuationInterceptor,
        { it as? BaseDispatcher }
    )
}
