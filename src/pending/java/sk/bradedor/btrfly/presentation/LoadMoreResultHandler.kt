package sk.bradedor.btrfly.presentation

import hi.t_2

import sk.bradedor.btrfly.ui.chat.LoadingState

class LoadMoreResultHandler(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
) : (t_2) -> Unit {
    override fun invoke(snapshot: t_2) {
        // An empty raw snapshot ends paging with FINISHED; a non-empty one that filters down to
        // nothing still goes through resolveThreads.
        if (snapshot.b().isEmpty()) {
            pagination.loadingState.i(LoadingState.FINISHED)
        } else {
            val filtered = pagination.mapSnapshots(snapshot)
            pagination.resolveThreads(
                filtered,
                MoreLoadedCallback(pagination as ThreadsViewModel.FirestoreRealTimePagination<Any, Any, Any>),
            )
        }
    }
}
