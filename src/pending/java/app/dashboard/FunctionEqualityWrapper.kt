package app.dashboard

import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to the interface; wrappers are equal when they wrap equal functions.
class FunctionEqualityWrapper(val function: Function0<*>) : b3.b_2.a_2, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality holds only against objects that are both the interface and a FunctionAdapter with
     * an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is b3.b_2.a_2 && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
