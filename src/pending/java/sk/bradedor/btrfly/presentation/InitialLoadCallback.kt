package sk.bradedor.btrfly.presentation

import hi.t_2
import hi.w_2

import rw.a_2

import sk.bradedor.btrfly.ui.chat.LoadingState

class InitialLoadCallback(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
) : (t_2) -> Unit {
    override fun invoke(snapshot: t_2) {
        if (a_2.g() > 0) {
            val metadata: w_2 = snapshot.q
            a_2.f(
                "Empty info: Load init ${metadata.b} ${snapshot.b().size} ${snapshot.b.b.a.isEmpty()} $metadata",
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
