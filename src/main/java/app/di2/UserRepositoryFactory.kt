/*
 * Assembles a UserRepository from four dependencies resolved by type from the scope: remote and
 * local user sources, the auth local source and the database-backed local source.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserDatabaseLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserRemoteDataSource
import sk.bradedor.btrfly.data.repository.user.UserRepository

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        // Lookups run in argument order, so a missing definition is reported for the first
        // unresolved type; all four types must be registered.
        return UserRepository(
            scope.get<UserRemoteDataSource>(),
            scope.get<UserLocalDataSource>(),
            scope.get<AuthLocalDataSource>(),
            scope.get<UserDatabaseLocalDataSource>()
        )
    }
}
