/*
 * Invalidates the story-likes data source held in the factory's LiveData, and does nothing when it
 * holds none.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSourceFactory

class StoryLikesListInvalidator(private val factory: StoryLikesListDataSourceFactory) : () -> Unit {
    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }
}
