package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.stories.StoriesDataSource

object StoriesErrorSelector : (StoriesDataSource) -> LiveData<SharedError> {

    /**
     * Passes through the data source's error LiveData unchanged.
     */
    override fun invoke(dataSource: StoriesDataSource): LiveData<SharedError> = dataSource.error

}
