/*
 * Invalidates the stories data source the factory currently publishes; a null value makes the call
 * a no-op.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StoriesDataSourceFactory

class StoriesListInvalidator(private val factory: StoriesDataSourceFactory) : () -> Unit {

    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }

}
