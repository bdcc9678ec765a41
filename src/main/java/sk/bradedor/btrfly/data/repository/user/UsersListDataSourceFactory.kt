/*
 * Builds a new UsersListDataSource with the same token and filter whenever Paging asks, such as
 * after an invalidation. It posts each instance to sourceLiveData so observers can reach its
 * isLoading, count and error.
 */
package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class UsersListDataSourceFactory(
    private val token: String,
    private val filterModel: FilterModel
) : DataSource.Factory<Int, StoryUserModel>() {

    val sourceLiveData = MutableLiveData<UsersListDataSource>()

    override fun create(): DataSource<Int, StoryUserModel> {
        val source = UsersListDataSource(token, filterModel)
        sourceLiveData.postValue(source)
        return source
    }
}
