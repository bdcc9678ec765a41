/*
 * Picks the isLoading LiveData from a like list data source, as a function value.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.match.LikeListDataSource

object LikeListLoadingSelector:Function1<LikeListDataSource, LiveData<Boolean>> {

    override fun invoke(p1: LikeListDataSource): LiveData<Boolean>
            = p1.isLoading
}
