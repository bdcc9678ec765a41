/*
 * Builds a UserDatabaseDataSource on the AppDatabase resolved from the scope, so an AppDatabase
 * definition must be registered for this to succeed.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.user.UserDatabaseDataSource
import sk.bradedor.btrfly.di.AppDatabase

internal object UserDatabaseDataSourceFactory : Function2<Scope, ParametersHolder, UserDatabaseDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDatabaseDataSource {
        return UserDatabaseDataSource(
            scope.get<AppDatabase>()
        )
    }
}
