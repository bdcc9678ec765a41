/*
 * Koin definition that builds a BoostRepository from the remote and local boost data sources
 * resolved in the calling scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

internal object BoostRepositoryFactory : Function2<Scope, ParametersHolder, BoostRepository> {
    /**
     * The remote source is resolved before the local one, matching constructor order, and either
     * lookup throws if its type has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BoostRepository {
        return BoostRepository(
            scope.get<BoostRemoteDataSource>(),
            scope.get<BoostLocalDataSource>()
        )
    }
}
