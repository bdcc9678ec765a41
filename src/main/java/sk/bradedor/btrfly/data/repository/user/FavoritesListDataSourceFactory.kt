/*
 * Creates a new FavoritesListDataSource each time paging asks for one. It publishes that source so
 * observers can reach its loading, count and error LiveData.
 */
package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.StoryUserModel

class FavoritesListDataSourceFactory(private val token: String) :
    DataSource.Factory<Int, StoryUserModel>() {

    val sourceLiveData = MutableLiveData<FavoritesListDataSource>()

    override fun create(): DataSource<Int, StoryUserModel> {
        val source =
            FavoritesListDataSource(token)
        // Paging calls create again after each invalidation, so sourceLiveData always holds the
        // latest source.
        sourceLiveData.postValue(source)

        return source
    }

}
