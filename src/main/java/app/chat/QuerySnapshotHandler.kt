/*
 * Handles a fetched page snapshot. A snapshot with no documents sets the loading state to
 * FINISHED. Otherwise its documents are converted and processed, and MoreMessagesLambda appends
 * the result to the existing data.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class QuerySnapshotHandler(
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val snapshots = o as QuerySnapshot
        val paginationAdapter = adapter
        if (snapshots.documents.isEmpty()) {
            paginationAdapter.loadingState.value = LoadingState.FINISHED
        } else {
            paginationAdapter.processItems(FirestoreRealTimePaginationAdapter.convertSnapshots(paginationAdapter, snapshots), MoreMessagesLambda(paginationAdapter))
        }
    }
}
