/*
 * Creates a StoriesApiDataSource, resolving its one constructor dependency from the scope by the
 * type inferred for that parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.stories.StoriesApiDataSource

internal object StoriesApiDataSourceFactory : Function2<Scope, ParametersHolder, StoriesApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesApiDataSource {
        return StoriesApiDataSource(
            scope.get()
        )
    }
}
