package app.chat

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Holder for the typing row; message holds the bound model.
 */
class TypingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null

    private val typingObserver = Observer<Boolean> { typing ->
        view.findViewById<View>(R.id.gifLayout).visibility = if (typing == true) View.VISIBLE else View.GONE
    }

    /**
     * Shows the typing row while showTyping is true; binding again keeps a single observer.
     */
    fun bind(showTyping: LiveData<Boolean>) {
        val owner = view.context as? LifecycleOwner ?: return
        showTyping.removeObserver(typingObserver)
        showTyping.observe(owner, typingObserver)
    }
}
