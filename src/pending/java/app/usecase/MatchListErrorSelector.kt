package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.match.MatchListDataSource

object MatchListErrorSelector : (MatchListDataSource) -> LiveData<SharedError> {

    /**
     * Passes through the data source's error LiveData unchanged.
     */
    override fun invoke(dataSource: MatchListDataSource): LiveData<SharedError> = dataSource.error

}
