/*
 * Exposes a story-likes data source's count LiveData as a plain function by returning that
 * property directly.
 */
package app.usecase

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSource

object StoryLikesCounter : (StoryLikesListDataSource) -> LiveData<Int> {

    override fun invoke(dataSource: StoryLikesListDataSource) = dataSource.count
}
