/*
 * Selects a story-seen data source's loading-state LiveData, so it can be used as a plain
 * function.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSource

object StorySeenLoadingSelector : Function1<StorySeenListDataSource, LiveData<Boolean>> {
    override fun invoke(p1: StorySeenListDataSource) = p1.isLoading
}
