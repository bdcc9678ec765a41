/*
 * Reads isLoading from a story-likes list data source and returns it typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSource

object StoryLikesListIsLoading : (StoryLikesListDataSource) -> Any? {
    override fun invoke(p1: StoryLikesListDataSource): Any? {
        return p1.isLoading
    }
}
