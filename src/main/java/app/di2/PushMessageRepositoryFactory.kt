/*
 * Builds a PushMessageRepository from the scope's PushLocalDataSource binding, so the repository
 * uses whichever implementation is registered under that type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository

internal object PushMessageRepositoryFactory : Function2<Scope, ParametersHolder, PushMessageRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushMessageRepository {
        return PushMessageRepository(
            scope.get<PushLocalDataSource>()
        )
    }
}
