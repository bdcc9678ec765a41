/*
 * Loads Firestore query results page by page. loadInitial fetches the first page and remembers its
 * last document. loadMore starts after that document to fetch the next page. Both share this
 * cursor and an in-progress flag, so loadMore does nothing until loadInitial has succeeded.
 */
package sk.bradedor.btrfly.ui.chat

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

class FirestorePaginationDataSource(
    private val query: Query,
    private val enabledPagination: Boolean = true,
    private val mSource: Source = Source.DEFAULT
) {

    /**
     * Cursor for the next page. It is null before the first load and after a page returns no
     * documents, which makes canLoadMore false and loadMore a no-op.
     */
    private var lastDocumentSnapshot: DocumentSnapshot? = null

    private var inProgress: Boolean = false

    fun canLoadMore(): Boolean {
        return lastDocumentSnapshot != null
    }

    fun isInProgress(): Boolean {
        return inProgress
    }

    fun loadInitial(loadSize: Int, onLoaded: (QuerySnapshot) -> Unit) {
        // Query is immutable, so the limited query has to be kept
        val query = if (enabledPagination) query.limit(loadSize.toLong()) else query
        inProgress = true
        // The flag clears on completion, whether the fetch succeeds or fails, while onLoaded runs
        // only on success.
        query.get(mSource)
            .addOnCompleteListener { inProgress = false }
            .addOnSuccessListener { snapshot ->
                lastDocumentSnapshot = snapshot.documents.lastOrNull()
                onLoaded(snapshot)
            }
    }

    fun loadMore(loadSize: Int, onLoaded: (QuerySnapshot) -> Unit) {
        lastDocumentSnapshot?.let { lastSnapshot ->
            val query = query
                .startAfter(lastSnapshot)
                .let {
                    if (enabledPagination) it.limit(loadSize.toLong()) else it
                }
            inProgress = true
            query.get(mSource)
                .addOnCompleteListener { inProgress = false }
                .addOnSuccessListener { snapshot ->
                    lastDocumentSnapshot = snapshot.documents.lastOrNull()
                    onLoaded(snapshot)
                }
        }
    }
}
