/*
 * Invalidates the users list factory's current data source, and does nothing while none exists.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.user.UsersListDataSourceFactory

internal class UsersListInvalidator(private val factory: UsersListDataSourceFactory) : () -> Unit
{

    override fun invoke()
    {
        factory.sourceLiveData.value?.invalidate()
    }

}
