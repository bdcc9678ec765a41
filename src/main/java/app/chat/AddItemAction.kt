/*
 * Serves as a callback that appends an item to a paging adapter's data and then signals that a new
 * item arrived.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class AddItemAction(
    private val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>
) : (Any?) -> Unit {
    /**
     * Adds p1 to the list before observers are told.
     */
    override fun invoke(p1: Any?) {
        adapter.getData().add(p1)
        adapter.loadingState.value = LoadingState.NEW_ITEM
        // Skipped when no listener is set; onFinished always runs before onItemLoaded.
        adapter.listener?.onFinished()
        adapter.listener?.onItemLoaded(p1)
    }
}
