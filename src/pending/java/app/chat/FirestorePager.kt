/*
 * Loads a query page by page. loadNextPage runs the base query and stores the last document it
 * returned. loadAfterCursor then rebuilds the base query with an exclusive start bound taken from
 * that stored document, so the next page begins right after it. Both methods share lastSnapshot
 * and loading, so loadNextPage must succeed once before loadAfterCursor does anything. The flags
 * given at construction fix, for every load, whether the page limit is applied and which source
 * value is passed when the query runs.
 */
package app.chat

import com.google.firebase.firestore.e_2
import hi.t_2

/**
 * Pages a query by remembering the last document of each successful load.
 */
class FirestorePager(
    val query: e_2,
    flags: Int
) {

    // Bit 2 of flags sets usePageLimit, bit 4 selects source 1 instead of 0.
    val usePageLimit: Boolean = (flags and 2) != 0
    /**
     * For example, flags 6 gives usePageLimit true and source 1, while flags 4 gives usePageLimit
     * false and source 1.
     */
    val source: Int = if ((flags and 4) == 0) 0 else 1

    var loading = false
    /**
     * Cursor for the next page. It is set after each successful load to the last document of that
     * result, or to null when the result was empty, which makes the next loadAfterCursor call do
     * nothing.
     */
    var lastSnapshot: hi.g? = null

    fun loadNextPage(limit: Int, callback: (t_2) -> Unit) {

        // Each load starts again from the base query, so a limit or cursor from an earlier load
        // never carries over.
        var pageQuery = query
        if (usePageLimit)
            // When usePageLimit is set, the page size is applied to query; with the flag off,
            // limit has no effect.
            pageQuery = query.d(limit)

        // loading is cleared on completion, success or failure, so callers can use it to avoid
        // parallel loads.
        loading = true

        pageQuery.c(source)
            .addOnCompleteListener {
                loading = false
            }
            .addOnSuccessListener {
                // Get the last visible document
                lastSnapshot = it.b().lastOrNull()
                // The callback runs only on success. On failure lastSnapshot keeps its old value,
                // so a retry continues from the same cursor.
                callback.invoke(it)
            }
    }

    fun loadAfterCursor(
        limit: Int,
        callback: (t_2) -> Unit
    ) {
        // Does nothing if no page has loaded yet.
        lastSnapshot?.let {
            val lastCursor = it
            // The cursor query is always built from the base query, not from a previous cursor
            // query, so each page bound depends only on the stored document.
            val currentQuery = query

            // A cursor must refer to an existing document.
            if (!lastCursor.a()) {
                throw IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().")
            }

            // Cursor values taken from the last document, one for each orderBy of the query
            val boundValues = ArrayList<jj.u_2>()
            val coreQuery = currentQuery.a
            val firestore = currentQuery.b
            // One bound value is needed per ordering, in the same order, for the start position to
            // match the sort.
            for (orderBy in coreQuery.e()) {
                val document = lastCursor.c
                // Ordering by document id uses the document key as the bound rather than a field
                // value.
                if (orderBy.b == mi.n_2.b) {
                    boundValues.add(mi.u_2.l(firestore.b, document.key))
                    continue
                }
                val field = orderBy.b
                val value = document.h(field)
                if (mi.r_2.c(value)) {
                    throw IllegalArgumentException(
                        "Invalid query. You are trying to start or end a query using a document for which the field '"
                                + field
                                + "' is an uncommitted server timestamp. (Since the value of this field is unknown, you cannot start/end a query with it.)"
                    )
                }
                if (value == null) {
                    throw IllegalArgumentException(
                        "Invalid query. You are trying to start or end a query using a document for which the field '"
                                + field + "' (used as the orderBy) does not exist."
                    )
                }
                boundValues.add(value)
            }

            // false marks the bound as exclusive, so the last document already shown is not
            // returned again.
            val startAfter = ji.f_2(boundValues, false)
            // Builds a copy of the core query with only the start bound replaced; filters, order
            // and limits stay.
            val next = e_2(
                ji.f0_2(
                    coreQuery.e, coreQuery.f, coreQuery.d,
                    coreQuery.a, coreQuery.g, coreQuery.h, startAfter, coreQuery.j
                ),
                firestore
            )

            // The limit is applied after the cursor, on the rebuilt query, in the same way
            // loadNextPage applies it to the first page.
            var pageQuery = next
            if (usePageLimit)
                pageQuery = next.d(limit)

            loading = true

            pageQuery
                .c(source)
                .addOnCompleteListener {
                    loading = false
                }
                .addOnSuccessListener {
                    // Get the last visible document
                    lastSnapshot = it.b().lastOrNull()
                    callback.invoke(it)
                }
        }


    }
}
