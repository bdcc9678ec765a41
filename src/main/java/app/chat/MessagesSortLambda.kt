/*
 * Takes the mapped items of a snapshot and replaces the adapter's whole data set with them. It
 * then reports the result through the loading state and the adapter's listener.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.QuerySnapshot
import timber.log.Timber
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class MessagesSortLambda(
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>,
    val snapshot: QuerySnapshot,
) : (Any?) -> Unit {
    override fun invoke(dataMapped: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = dataMapped as List<Any?>
        val paginationAdapter = adapter
        // Batching makes the sorted list send the clear and addAll changes as one batch, and
        // finally closes the batch even if addAll throws.
        paginationAdapter.getData().beginBatchedUpdates()
        try {
            paginationAdapter.getData().clear()
            paginationAdapter.getData().addAll(list)
        } finally {
            paginationAdapter.getData().endBatchedUpdates()
        }
        val loading = paginationAdapter.loadingState
        // The state follows the snapshot, not the mapped list: a non-empty snapshot gives
        // INITIAL_LOADED even if mapping left no items.
        val state = when {
            !snapshot.isEmpty -> LoadingState.INITIAL_LOADED
            else -> {
                if (Timber.treeCount() > 0) Timber.i("Empty info: FirestoreRealTimePaginationAdapter: 128")
                LoadingState.EMPTY
            }
        }
        loading.value = state
        val size = paginationAdapter.getData().size()
        val listener = paginationAdapter.listener
        if (size > 0 && listener != null) {
            // The last entry in sorted order goes to onItemLoaded, and only when at least one
            // entry exists.
            listener.onItemLoaded(paginationAdapter.getData().get(paginationAdapter.getData().size() - 1))
        }
        if (listener != null) {
            paginationAdapter.getData().size()
            listener.onFinished()
        }
    }
}
