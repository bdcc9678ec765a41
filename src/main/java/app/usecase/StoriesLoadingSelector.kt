/*
 * Returns a StoriesDataSource's isLoading value, typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoriesDataSource

object StoriesLoadingSelector : Function1<StoriesDataSource, Any?> {
    override fun invoke(p1: StoriesDataSource): Any? {
        return p1.isLoading
    }
}
