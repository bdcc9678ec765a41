/*
 * Selects the error LiveData of a story likes data source, typed as LiveData<*>.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSource

object StoryLikesErrorSelector:Function1<StoryLikesListDataSource, LiveData<*>> {

    override fun invoke(p1: StoryLikesListDataSource): LiveData<*>
            = p1.error

}
