/*
 * Koin definition producing a TenorRepository over the scope's TenorRemoteDataSource binding; the
 * ParametersHolder argument is not read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.tenor.TenorRemoteDataSource
import sk.bradedor.btrfly.data.repository.tenor.TenorRepository

internal object TenorRepositoryFactory : Function2<Scope, ParametersHolder, TenorRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TenorRepository {
        return TenorRepository(
            scope.get<TenorRemoteDataSource>()
        )
    }
}
