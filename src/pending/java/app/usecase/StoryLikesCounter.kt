package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSource

/**
 * Reads the current like count from a story likes data source, for use with LiveData map.
 */
object StoryLikesCounter : (StoryLikesListDataSource) -> Int {

    override fun invoke(dataSource: StoryLikesListDataSource) = dataSource.getCount()
}
