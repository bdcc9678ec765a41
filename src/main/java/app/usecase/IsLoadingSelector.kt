/*
 * A selector function that returns a BusinessListDataSource's isLoading LiveData, usable wherever
 * a plain function is expected.
 */
package app.usecase

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.data.repository.business.BusinessListDataSource

object IsLoadingSelector : Function1<BusinessListDataSource, LiveData<Boolean>> {
    override fun invoke(dataSource: BusinessListDataSource) = dataSource.isLoading
}
