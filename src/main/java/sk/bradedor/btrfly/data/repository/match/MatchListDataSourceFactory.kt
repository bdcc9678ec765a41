/*
 * Builds a new MatchListDataSource with the same token, filter and restriction each time the
 * paging library asks, and publishes it through sourceLiveData so observers can reach the current
 * source's isLoading, count and error.
 */
package sk.bradedor.btrfly.data.repository.match

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class MatchListDataSourceFactory(private val token: String,
                                 private val filter: FilterModel,
                                 private val userRestriction: UserRestriction) : DataSource.Factory<Int, DataOrAd<StoryUserModel>>() {
    val sourceLiveData: MutableLiveData<MatchListDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, DataOrAd<StoryUserModel>> {
        val source = MatchListDataSource(token = token,
                                         filter = filter,
                                         userRestriction = userRestriction)
        // postValue lets create run on any thread; each new source replaces the previous one for
        // observers.
        sourceLiveData.postValue(source)
        return source
    }
}
