/*
 * Returns a MatchListDataSource's isLoading value, typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.match.MatchListDataSource

object MatchListLoadingSelector : Function1<MatchListDataSource, Any?> {
    override fun invoke(p1: MatchListDataSource): Any? {
        return p1.isLoading
    }
}
