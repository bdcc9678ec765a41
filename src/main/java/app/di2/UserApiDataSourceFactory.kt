/*
 * Creates a UserApiDataSource, resolving its single constructor dependency from the scope by the
 * type Kotlin infers.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.user.UserApiDataSource

internal object UserApiDataSourceFactory : Function2<Scope, ParametersHolder, UserApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApiDataSource {
        return UserApiDataSource(
            scope.get()
        )
    }
}
