/*
 * An update step for updateItems that stores one item in the pagination cache under its getItemId
 * key, replacing any entry with that id.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination

class AddItemToCacheAction(private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>, private val item: Any?) :
    (HashMap<Any?, Any?>) -> Unit {
    override fun invoke(cache: HashMap<Any?, Any?>) {
        pagination.cache.put(pagination.getItemId(item), item)
    }
}
