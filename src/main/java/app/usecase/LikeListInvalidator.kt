/*
 * Invalidates the factory's current like list data source; a null source makes the call do
 * nothing.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.match.LikeListDataSourceFactory

class LikeListInvalidator(private val sourceFactory:LikeListDataSourceFactory):()->Unit{

    override fun invoke() {
        sourceFactory.sourceLiveData.value?.invalidate()
    }
}
