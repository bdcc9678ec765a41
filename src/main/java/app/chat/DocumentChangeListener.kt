/*
 * Applies live Firestore query updates to a pagination adapter's data. An error sets the loading
 * state to ERROR and nothing else. Otherwise each document change adds, updates or removes an
 * entry, then the listener's onFinished runs and hasMore is cleared. Because hasMore is set false
 * at the end of every successful event, ADDED changes are skipped only while other code has set it
 * true.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.ui.chat.FirestoreRealTimePaginationAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState

class DocumentChangeListener(
    val adapter: FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>,
) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        val paginationAdapter = adapter
        // An error leaves the data, the listener and hasMore untouched.
        if (error != null) {
            paginationAdapter.loadingState.value = LoadingState.ERROR
        } else {
            if (snapshot != null) {
                for (change in snapshot.documentChanges) {
                    val document = change.document
                    when (change.type) {
                        DocumentChange.Type.ADDED -> {
                            // Added documents are parsed with false as the second argument and
                            // delivered through AddItemAction; a null parse result drops the
                            // document.
                            if (!paginationAdapter.hasMore) {
                                val item = paginationAdapter.parseItem(document, false)
                                if (item != null) paginationAdapter.deliverItem(AddItemAction(paginationAdapter), item)
                            }
                        }

                        // Adds the item only when no position in the list took the modified
                        // document as an update.
                        DocumentChange.Type.MODIFIED -> {
                            // A null parse result skips to the next change rather than ending the
                            // loop.
                            val item = paginationAdapter.parseItem(document, true) ?: continue
                            val size = paginationAdapter.getData().size()
                            var contains = false
                            // updateItem is tried against each entry in order, and the first true
                            // stops the scan; with 5 entries and a match at index 2, indices 3 and
                            // 4 are never tried.
                            for (i in 0..<size)
                                if (paginationAdapter.updateItem(i, paginationAdapter.getData().get(i), item)) {
                                    contains = true
                                    break
                                }
                            if (!contains) paginationAdapter.addItem(item as Any)
                        }

                        // removeItem drops the first entry whose id matches the removed document,
                        // and the scan stops there.
                        DocumentChange.Type.REMOVED -> {
                            val id = document.id
                            // size is read once, and the break right after a true removal keeps
                            // the loop from reading past the shortened list.
                            val size = paginationAdapter.getData().size()
                            for (i in 0..<size) {
                                if (paginationAdapter.removeItem(paginationAdapter.getData().get(i), id)) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            val listener = paginationAdapter.listener
            if (listener != null) {
                paginationAdapter.getData().size()
                listener.onFinished()
            }
            // Set on every callback without an error, including one with a null snapshot.
            paginationAdapter.hasMore = false
        }
    }
}
