/*
 * Creates a MediaApiDataSource, taking its single constructor dependency from the scope by the
 * type Kotlin infers for that parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.media.MediaApiDataSource

internal object MediaApiDataSourceFactory : Function2<Scope, ParametersHolder, MediaApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaApiDataSource {
        return MediaApiDataSource(scope.get())
    }
}
