/*
 * Builds a SignUpDatabaseDataSource on the AppDatabase resolved from the scope, so resolution
 * fails unless an AppDatabase definition is registered.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.signup.SignUpDatabaseDataSource
import sk.bradedor.btrfly.di.AppDatabase

internal object SignUpDatabaseDataSourceFactory : Function2<Scope, ParametersHolder, SignUpDatabaseDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpDatabaseDataSource {
        return SignUpDatabaseDataSource(
            scope.get<AppDatabase>()
        )
    }
}
