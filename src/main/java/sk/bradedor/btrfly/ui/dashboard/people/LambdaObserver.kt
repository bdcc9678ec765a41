/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function compare equal.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T : Any>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Any Observer that is also a FunctionAdapter matches when its delegate equals this
             * function.
             */
            function == other.getFunctionDelegate()
        else
            false

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: T) = function.invoke(t)
}
