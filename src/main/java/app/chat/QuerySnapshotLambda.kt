/*
 * Passes a snapshot of a chat adapter through conversion and processItems. MessagesSortLambda then
 * replaces the data with the mapped items.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.ui.chat.ChatAdapter
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter

class QuerySnapshotLambda(adapter: ChatAdapter) : (Any?) -> Unit {
    /**
     * The unchecked cast views the chat adapter with Any? type arguments so it can go to the
     * shared lambdas; it throws only if the adapter is not a FirestoreRealTimePaginationAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder> =
        adapter as FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>

    override fun invoke(o: Any?) {
        val querySnapshot = o as QuerySnapshot
        val adapter = adapter
        adapter.processItems(FirestoreRealTimePaginationAdapter.convertSnapshots(adapter, querySnapshot), MessagesSortLambda(adapter, querySnapshot))
    }
}
