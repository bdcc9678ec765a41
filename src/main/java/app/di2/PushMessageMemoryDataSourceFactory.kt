/*
 * Returns a new PushMessageMemoryDataSource with no dependencies; whether one instance is shared
 * depends on how this definition is registered, not on this code.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.push.PushMessageMemoryDataSource

internal object PushMessageMemoryDataSourceFactory : Function2<Scope, ParametersHolder, PushMessageMemoryDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushMessageMemoryDataSource {
        return PushMessageMemoryDataSource()
    }
}
