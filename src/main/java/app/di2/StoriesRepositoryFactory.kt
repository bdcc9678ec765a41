/*
 * Koin definition wrapping whatever the scope binds to StoriesRemoteDataSource in a new
 * StoriesRepository, without reading the parameters argument.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.stories.StoriesRemoteDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

internal object StoriesRepositoryFactory : Function2<Scope, ParametersHolder, StoriesRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesRepository {
        return StoriesRepository(
            scope.get<StoriesRemoteDataSource>()
        )
    }
}
