/*
 * Creates a SeenApiDataSource whose only constructor argument is resolved from the scope by its
 * inferred parameter type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.seen.SeenApiDataSource

internal object SeenApiDataSourceFactory : Function2<Scope, ParametersHolder, SeenApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeenApiDataSource {
        return SeenApiDataSource(
            scope.get()
        )
    }
}
