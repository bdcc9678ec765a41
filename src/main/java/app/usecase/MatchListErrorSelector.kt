/*
 * Picks the error LiveData out of a MatchListDataSource, as a function object that can serve as a
 * switchMap mapping.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ListingError

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.match.MatchListDataSource

object MatchListErrorSelector : (MatchListDataSource) -> LiveData<ListingError> {

    override fun invoke(dataSource: MatchListDataSource): LiveData<ListingError> = dataSource.error

}
