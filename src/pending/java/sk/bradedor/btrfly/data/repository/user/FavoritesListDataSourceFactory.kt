package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.c0_2

import c3.d_2

import sk.bradedor.btrfly.domain.models.StoryUserModel

class FavoritesListDataSourceFactory(private val token: String) :
    d_2.c_2<Int, StoryUserModel>() {

    val sourceLiveData = c0_2<FavoritesListDataSource>()

    /**
     * Every invalidation makes a new source, and sourceLiveData lets observers switch to the
     * newest one.
     */
    override fun create(): d_2<Int, StoryUserModel> {
        val source =
            FavoritesListDataSource(token)
        sourceLiveData.i(source)

        return source
    }

}
