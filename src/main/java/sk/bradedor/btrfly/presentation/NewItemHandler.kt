/*
 * Takes one newly resolved item, adds it to the cache through updateItems, which republishes the
 * sorted list, and then signals NEW_ITEM.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination
import sk.bradedor.btrfly.ui.chat.LoadingState

class NewItemHandler(private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        pagination.updateItems(AddItemToCacheAction(pagination, item))
        pagination.loadingState.value = LoadingState.NEW_ITEM
    }
}
