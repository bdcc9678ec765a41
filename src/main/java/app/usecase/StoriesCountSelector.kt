/*
 * Picks a StoriesDataSource's count LiveData, for use as a switchMap selector.
 */
package app.usecase

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.data.repository.stories.StoriesDataSource

object StoriesCountSelector : Function1<StoriesDataSource, LiveData<Int>> {
    override fun invoke(p1: StoriesDataSource): LiveData<Int> {
        return p1.count
    }
}
