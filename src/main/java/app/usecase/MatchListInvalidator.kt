/*
 * Invalidates the data source currently held in the factory's sourceLiveData; if none has been
 * set, the call does nothing.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.match.MatchListDataSourceFactory

class MatchListInvalidator(private val factory: MatchListDataSourceFactory) : () -> Unit {

    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }

}
