/*
 * Selects a users data source's error LiveData, so listing errors can be observed through a plain
 * function.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ListingError

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.user.UsersListDataSource

object UsersErrorSelector : Function1<UsersListDataSource, LiveData<ListingError>> {
    override fun invoke(p1: UsersListDataSource) = p1.error
}
