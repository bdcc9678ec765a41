/*
 * Creates a MatchApiDataSource whose single constructor dependency is fetched from the Koin scope
 * by the type inferred from that parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.match.MatchApiDataSource

internal object MatchApiDataSourceFactory : Function2<Scope, ParametersHolder, MatchApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MatchApiDataSource {
        return MatchApiDataSource(scope.get())
    }
}
