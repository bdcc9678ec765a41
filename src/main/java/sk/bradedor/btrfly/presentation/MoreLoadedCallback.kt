/*
 * Adds a resolved page to the pagination cache through updateItems, then sets the loading state to
 * MORE_LOADED.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.ui.chat.LoadingState

class MoreLoadedCallback(
    private val pagination: ThreadsViewModel.FirestoreRealTimePagination<Any?, Any?, Any?>,
) : (List<Any?>) -> Unit {
    override fun invoke(list: List<Any?>) {
        pagination.updateItems(CacheItemsAdder(list, pagination))
        pagination.loadingState.value = LoadingState.MORE_LOADED
    }
}
