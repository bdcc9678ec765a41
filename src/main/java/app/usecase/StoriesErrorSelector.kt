/*
 * Returns a StoriesDataSource's error LiveData, as a function object that fits a switchMap over
 * the factory's current source.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ListingError

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.stories.StoriesDataSource

object StoriesErrorSelector : (StoriesDataSource) -> LiveData<ListingError> {

    override fun invoke(dataSource: StoriesDataSource): LiveData<ListingError> = dataSource.error

}
