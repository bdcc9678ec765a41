/*
 * Selects a favorites data source's count LiveData, so it can be used as a plain function.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.user.FavoritesListDataSource

object FavoritesCountSelector : Function1<FavoritesListDataSource, LiveData<Int>> {
    override fun invoke(p1: FavoritesListDataSource) = p1.count
}
