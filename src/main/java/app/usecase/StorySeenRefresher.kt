/*
 * Refreshes story-seen data by invalidating the factory's current data source, and does nothing
 * when there is none yet.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSourceFactory

class StorySeenRefresher(private val factory: StorySeenListDataSourceFactory) : Function0<Unit> {
    override operator fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }
}
