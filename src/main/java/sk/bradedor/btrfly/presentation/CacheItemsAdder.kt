/*
 * Writes each item of a loaded page into the pagination's cache, keyed by the id getItemId derives
 * from it.
 */
package sk.bradedor.btrfly.presentation

class CacheItemsAdder(
    private val items: List<Any?>,
    private val pagination: ThreadsViewModel.FirestoreRealTimePagination<Any?, Any?, Any?>,
) : (HashMap<Any?, Any?>) -> Unit {
    override fun invoke(map: HashMap<Any?, Any?>) {
        items.forEach { item -> pagination.cache[pagination.getItemId(item)] = item }
    }
}
