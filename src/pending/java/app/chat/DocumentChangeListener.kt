package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

/**
 * Firestore snapshot listener that applies live document changes to the pagination adapter's list
 * and reports errors through its loading state.
 */
class DocumentChangeListener(
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>,
) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        val paginationAdapter = adapter
        if (error != null) {
            paginationAdapter.loadingState.i(LoadingState.ERROR)
        } else {
            if (snapshot != null) {
                for (change in snapshot.documentChanges) {
                    val document = change.document
                    when (change.type) {
                        DocumentChange.Type.ADDED -> {
                            // New documents are bound only once no further pages remain, so live
                            // additions never interleave with pages still being fetched.
                            if (!paginationAdapter.hasMore) {
                                val item = paginationAdapter.toItem(document, false)
                                if (item != null) paginationAdapter.bindItem(AddItemAction(paginationAdapter), item)
                            }
                        }

                        // Removes the item only when no position in the list is the same item as
                        // the modified document.
                        DocumentChange.Type.MODIFIED -> {
                            val item = paginationAdapter.toItem(document, true)
                            val size = paginationAdapter.query.size()
                            var contains = false
                            for (i in 0..<size)
                                if (paginationAdapter.isSameItem(i, paginationAdapter.query.get(i), item)) {
                                    contains = true
                                    break
                                }
                            if (!contains) paginationAdapter.removeItem(item)
                        }

                        // The scan stops at the first entry whose id matches the removed document;
                        // nothing else is changed here.
                        DocumentChange.Type.REMOVED -> {
                            val id = document.id
                            val size = paginationAdapter.query.size()
                            for (i in 0..<size) {
                                if (paginationAdapter.matchesQuery(paginationAdapter.query.get(i), id)) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // The listener is told the batch finished on every non-error event, including a null
            // snapshot.
            val listener = paginationAdapter.listener
            if (listener != null) {
                paginationAdapter.query.size()
                listener.onFinished()
            }
            // Once any successful event has arrived, later ADDED changes are bound.
            paginationAdapter.hasMore = false
        }
    }
}
