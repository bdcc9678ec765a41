/*
 * Selects a favorites data source's loading-state LiveData, so it can be used as a plain function.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.user.FavoritesListDataSource

object FavoritesLoadingSelector : Function1<FavoritesListDataSource, LiveData<Boolean>> {
    override fun invoke(p1: FavoritesListDataSource) = p1.isLoading
}
