/*
 * Koin definition combining the remote and local seen data sources into a SeenRepository, with
 * both looked up by their declared types in the calling scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.seen.SeenLocalDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRemoteDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRepository

// Seen Repository
internal object SeenRepositoryFactory : Function2<Scope, ParametersHolder, SeenRepository> {
    /**
     * The parameters argument is ignored; every call performs both lookups, remote first and then
     * local.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeenRepository {
        return SeenRepository(
            scope.get<SeenRemoteDataSource>(),
            scope.get<SeenLocalDataSource>()
        )
    }
}
