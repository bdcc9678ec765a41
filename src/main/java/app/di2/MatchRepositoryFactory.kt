/*
 * Koin definition assembling a MatchRepository from the scope's MatchRemoteDataSource and an
 * Android Context.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.match.MatchRemoteDataSource
import sk.bradedor.btrfly.data.repository.match.MatchRepository

internal object MatchRepositoryFactory : Function2<Scope, ParametersHolder, MatchRepository> {
    /**
     * The Context lookup succeeds only if a Context definition is registered with Koin; otherwise
     * the second argument fails after the remote source has already been resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MatchRepository {
        return MatchRepository(
            scope.get<MatchRemoteDataSource>(),
            scope.get<Context>()
        )
    }
}
