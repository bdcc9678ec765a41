/*
 * Invalidates the factory's current seen-list data source, if there is one; otherwise nothing
 * happens.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.seen.SeenListDataSourceFactory

class SeenListInvalidator(private val factory: SeenListDataSourceFactory) : () -> Unit {

    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }

}
