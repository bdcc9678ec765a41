/*
 * Builds an InfoPopupDatabaseDataSource on top of the AppDatabase resolved from the scope, so an
 * AppDatabase definition must be registered for resolution to succeed.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupDatabaseDataSource
import sk.bradedor.btrfly.di.AppDatabase

internal object InfoPopupDatabaseDataSourceFactory : Function2<Scope, ParametersHolder, InfoPopupDatabaseDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InfoPopupDatabaseDataSource {
        return InfoPopupDatabaseDataSource(scope.get<AppDatabase>())
    }
}
