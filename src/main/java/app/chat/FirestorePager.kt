package app.chat

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

/**
 * Pages a query by remembering the last document of each successful load.
 */
class FirestorePager(
    val query: Query,
    flags: Int
) {

    // Bit 2 of flags sets usePageLimit, bit 4 selects Source.SERVER instead of Source.DEFAULT.
    val usePageLimit: Boolean = (flags and 2) != 0
    val source: Source = if ((flags and 4) == 0) Source.DEFAULT else Source.SERVER

    var loading = false
    var lastSnapshot: DocumentSnapshot? = null

    fun loadNextPage(limit: Int, callback: (QuerySnapshot) -> Unit) {

        var pageQuery = query
        if (usePageLimit)
            // When usePageLimit is set, the page size is applied to query; with the flag off,
            // limit has no effect.
            pageQuery = query.limit(limit.toLong())

        // loading is cleared on completion, success or failure, so callers can use it to avoid
        // parallel loads.
        loading = true

        pageQuery.get(source)
            .addOnCompleteListener {
                loading = false
            }
            .addOnSuccessListener {
                // Get the last visible document
                lastSnapshot = it.documents.lastOrNull()
                callback.invoke(it)
            }
    }

    fun loadAfterCursor(
        limit: Int,
        callback: (QuerySnapshot) -> Unit
    ) {
        // Does nothing if no page has loaded yet.
        lastSnapshot?.let {
            val lastCursor = it
            val currentQuery = query

            // A cursor must refer to an existing document.
            if (!lastCursor.exists()) {
                throw IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().")
            }

            // The start bound is exclusive, so the last document already shown is not returned
            // again; filters, order and limits of the query stay.
            var next = currentQuery.startAfter(lastCursor)

            if (usePageLimit)
                next = next.limit(limit.toLong())

            loading = true

            next
                .get(source)
                .addOnCompleteListener {
                    loading = false
                }
                .addOnSuccessListener {
                    // Get the last visible document
                    lastSnapshot = it.documents.lastOrNull()
                    callback.invoke(it)
                }
        }


    }
}
