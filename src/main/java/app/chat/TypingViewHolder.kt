package app.chat

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlin.jvm.internal.FunctionAdapter
import sk.bradedor.btrfly.domain.models.MessageModel

/**
 * Holder for the typing row; message holds the bound model. Holds the typing indicator view, the
 * job that hides it and whether it is shown.
 */
class TypingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null

    /** The row's view, under the name the typing helpers use. */
    val containerView: View get() = view

    /**
     * Pending hide job; replaced and cancelled on each typing event.
     */
    var animationJob: Job? = null
    var gifVisible = false

    /** Each typing pulse shows the indicator, which hides itself after a quiet period. */
    private val typingObserver = LiveDataFunctionObserver(TypingVisibilityObserver(this, view))

    /**
     * Follows showTyping; binding again keeps a single observer.
     */
    fun bind(showTyping: LiveData<Boolean>) {
        val owner = view.context as? LifecycleOwner ?: return
        showTyping.removeObserver(typingObserver)
        showTyping.observe(owner, typingObserver)
    }

    /**
     * Wraps a function as an observer whose equality follows the wrapped function, so removing an
     * observer built from the same function matches this one.
     */
    class LiveDataFunctionObserver(private val function: (Boolean) -> Unit) : Observer<Boolean>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(t: Boolean) {
            function.invoke(t)
        }

        /**
         * Matches any observer adapting the same function, keeping equals consistent with
         * hashCode.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

        override fun hashCode(): Int = function.hashCode()
    }
}
