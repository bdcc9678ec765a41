package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoriesDataSource

/**
 * Reads the total item count reported by a stories source.
 */
object StoriesCountSelector : Function1<StoriesDataSource, Int> {
    override fun invoke(p1: StoriesDataSource): Int {
        return p1.count
    }
}
