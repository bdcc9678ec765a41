/*
 * Selects a story-seen data source's error LiveData, so listing errors can be observed through a
 * plain function.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ListingError

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSource

object StorySeenErrorSelector : Function1<StorySeenListDataSource, LiveData<ListingError>> {
    override fun invoke(p1: StorySeenListDataSource) = p1.error
}
