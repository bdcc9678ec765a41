/*
 * Holds typing indicator state that TypingVisibilityObserver and TypingGifCoroutine share: the
 * pending hide job and whether the gif is shown. It also adapts a (Boolean) -> Unit function to a
 * LiveData Observer.
 */
package app.chat

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlin.jvm.internal.FunctionAdapter

/**
 * Holds the typing indicator view, the job that hides it and whether it is shown
 */
class TypingViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    /**
     * On each typing event the previous job is cancelled and this is replaced.
     */
    var animationJob: Job? = null
    var gifVisible = false

    class LiveDataFunctionObserver(private val function: (Boolean) -> Unit) : Observer<Boolean>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(t: Boolean) {
            function.invoke(t)
        }

        /**
         * Equality goes by the wrapped function, so two wrappers of the same function count as one
         * observer, and hashCode agrees.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

        override fun hashCode(): Int = function.hashCode()
    }
}
