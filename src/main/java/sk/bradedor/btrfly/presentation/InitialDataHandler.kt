/*
 * Handles the first page of resolved items: the whole cache is replaced with them through
 * updateItems, then the loading state becomes EMPTY or INITIAL_LOADED.
 */
package sk.bradedor.btrfly.presentation

import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination
import sk.bradedor.btrfly.ui.chat.LoadingState
import timber.log.Timber

class InitialDataHandler(
    private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>,
    private val snapshot: QuerySnapshot,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // Throws ClassCastException if data is not a List.
        data as List<Any?>

        pagination.updateItems(ReplaceItemsAction(data, pagination))

        // Emptiness is read from the snapshot, not from data, so the two can disagree when data
        // holds fewer items than the snapshot's documents.
        pagination.loadingState.value = if (snapshot.isEmpty) {
            if (Timber.treeCount() > 0) {
                Timber.i("Empty info: ThreadsViewModel: 445")
            }
            LoadingState.EMPTY
        } else {
            LoadingState.INITIAL_LOADED
        }
    }
}
