/*
 * Koin definition producing a MediaRepository over whichever binding the scope holds for
 * MediaRemoteDataSource; the parameters argument is not used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.media.MediaRemoteDataSource
import sk.bradedor.btrfly.data.repository.media.MediaRepository

internal object MediaRepositoryFactory : Function2<Scope, ParametersHolder, MediaRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaRepository {
        return MediaRepository(
            scope.get<MediaRemoteDataSource>()
        )
    }
}
