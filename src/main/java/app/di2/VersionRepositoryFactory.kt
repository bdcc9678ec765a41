/*
 * Returns a new VersionRepository that takes no dependencies, ignoring both the scope and the
 * parameters Koin passes in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.version.VersionRepository

internal object VersionRepositoryFactory : Function2<Scope, ParametersHolder, VersionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VersionRepository {
        return VersionRepository()
    }
}
