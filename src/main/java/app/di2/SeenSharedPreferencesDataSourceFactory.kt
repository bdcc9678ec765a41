/*
 * Creates a SeenSharedPreferencesDataSource from the Context held in the scope; the lookup fails
 * unless a Context definition is registered with Koin.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.seen.SeenSharedPreferencesDataSource

internal object SeenSharedPreferencesDataSourceFactory : Function2<Scope, ParametersHolder, SeenSharedPreferencesDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeenSharedPreferencesDataSource {
        return SeenSharedPreferencesDataSource(
            scope.get<Context>()
        )
    }
}
