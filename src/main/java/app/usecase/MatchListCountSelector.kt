/*
 * Picks a MatchListDataSource's count LiveData, for use as a switchMap selector.
 */
package app.usecase

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.data.repository.match.MatchListDataSource

object MatchListCountSelector : (MatchListDataSource) -> LiveData<Int> {
    override fun invoke(dataSource: MatchListDataSource) = dataSource.count
}
