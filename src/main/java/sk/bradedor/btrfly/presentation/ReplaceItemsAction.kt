/*
 * An update step for updateItems that empties the cache and refills it with the given items keyed
 * by getItemId; if two items share an id, the later one wins.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination

class ReplaceItemsAction(
    private val items: List<Any?>,
    private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>,
) : (HashMap<Any?, Any?>) -> Unit {

    override fun invoke(cache: HashMap<Any?, Any?>) {
        cache.clear()
        items.forEach {
            cache.put(pagination.getItemId(it), it)
        }
    }
}
