/*
 * Invalidates whatever business list data source the factory currently holds in its live data.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.business.BusinessListDataSourceFactory

class BusinessListInvalidator(private val sourceFactory: BusinessListDataSourceFactory) : () -> Unit {

    override fun invoke() {
        // When the live data holds no source yet, the call does nothing.
        sourceFactory.sourceLiveData.value?.invalidate()
    }
}
