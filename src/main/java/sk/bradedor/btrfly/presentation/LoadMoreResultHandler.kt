/*
 * Handles a next-page snapshot: with no documents the loading state becomes FINISHED, otherwise
 * the converted models are resolved and sent to MoreLoadedCallback.
 */
package sk.bradedor.btrfly.presentation

import com.google.firebase.firestore.QuerySnapshot

import sk.bradedor.btrfly.ui.chat.LoadingState

class LoadMoreResultHandler(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        if (snapshot.documents.isEmpty()) {
            pagination.loadingState.value = LoadingState.FINISHED
        } else {
            // Emptiness was checked on raw documents, so a page that filters down to nothing still
            // reaches resolveThreads.
            val filtered = pagination.toModels(snapshot)
            pagination.resolveThreads(
                filtered,
                MoreLoadedCallback(pagination as ThreadsViewModel.FirestoreRealTimePagination<Any?, Any?, Any?>),
            )
        }
    }
}
