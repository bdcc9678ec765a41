/*
 * Builds a TenorApiDataSource whose only dependency is taken from the Koin scope by the type
 * inferred from its constructor parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.tenor.TenorApiDataSource

internal object TenorApiDataSourceFactory : Function2<Scope, ParametersHolder, TenorApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TenorApiDataSource {
        return TenorApiDataSource(
            scope.get()
        )
    }
}
