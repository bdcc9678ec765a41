/*
 * Handles the first query snapshot: logs its size, converts it to models, marks the list EMPTY
 * when none remain, then resolves the models with an InitialDataHandler.
 */
package sk.bradedor.btrfly.presentation

import com.google.firebase.firestore.QuerySnapshot

import timber.log.Timber

import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination
import sk.bradedor.btrfly.ui.chat.LoadingState

class InitialLoadCallback(
    private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>,
) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        // Logging is skipped when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i(
                "Empty info: Load init ${snapshot.documents.size} ${snapshot.isEmpty}",
            )
        }
        val filtered = pagination.toModels(snapshot)
        if (Timber.treeCount() > 0) {
            Timber.i("Filtered: $filtered")
        }

        if (filtered.isEmpty()) {
            if (Timber.treeCount() > 0) {
                Timber.i("Empty info: ThreadsViewModel 437")
            }
            pagination.loadingState.value = LoadingState.EMPTY
        }
        // Runs even when filtered is empty, after the EMPTY state has been set.
        pagination.resolveThreads(filtered, InitialDataHandler(pagination, snapshot))
    }

}
