/*
 * A paging factory that builds a new BusinessListDataSource with the same token and filter on each
 * create call. Each new source is published through sourceLiveData so observers can reach its
 * loading, count and error LiveData.
 */
package sk.bradedor.btrfly.data.repository.business

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel

class BusinessListDataSourceFactory(
    private val token: String,
    private val filter: FilterModel
) : DataSource.Factory<Int, BusinessModel>() {

    val sourceLiveData = MutableLiveData<BusinessListDataSource>()

    override fun create(): DataSource<Int, BusinessModel> {
        val source = BusinessListDataSource(token, filter)
        // postValue can be called from any thread, and create may run off the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
