package sk.bradedor.btrfly.presentation

import com.google.firebase.firestore.QuerySnapshot

import rw.a_2

import sk.bradedor.btrfly.ui.chat.LoadingState

class InitialLoadCallback(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        if (a_2.g() > 0) {
            a_2.f(
                "Empty info: Load init ${snapshot.documents.size} ${snapshot.isEmpty}",
            )
        }
        val filtered = pagination.mapSnapshots(snapshot)
        if (a_2.g() > 0) {
            a_2.f("Filtered: $filtered")
        }

        // An empty result still goes on to resolveThreads below, so the initial data handler runs
        // even after EMPTY is set.
        if (filtered.isEmpty()) {
            if (a_2.g() > 0) {
                a_2.f("Empty info: ThreadsViewModel 437")
            }
            pagination.loadingState.l(LoadingState.EMPTY)
        }
        // The raw snapshot is handed on with the filtered threads for the initial data handler.
        pagination.resolveThreads(filtered, InitialDataHandler(pagination, snapshot))
    }

}
