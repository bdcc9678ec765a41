/*
 * Appends a further page of mapped items to the adapter's data without clearing it, then sets the
 * loading state to MORE_LOADED. The argument must be a List, or the cast throws.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class MoreMessagesLambda(
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>,
) : (Any?) -> Unit {
    override fun invoke(dataMapped: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = dataMapped as List<Any?>
        val paginationAdapter = adapter
        paginationAdapter.getData().addAll(list)
        paginationAdapter.loadingState.value = LoadingState.MORE_LOADED
    }
}
