package app.chat

import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class AddItemAction(
    private val adapter: FirestoreRealTimePaginationAdapter<Any, Any, RecyclerView.ViewHolder>
) : (Any?) -> Unit {
    /**
     * Clears the query state before adding p1, so the list then holds the new item before
     * observers are told.
     */
    override fun invoke(p1: Any?) {
        adapter.query.f()
        adapter.query.a(p1, true)
        // Observers see NEW_ITEM before the listener calls below run.
        adapter.loadingState.i(LoadingState.NEW_ITEM)
        adapter.listener?.onFinished()
        adapter.listener?.onItemLoaded(p1)
    }
}
