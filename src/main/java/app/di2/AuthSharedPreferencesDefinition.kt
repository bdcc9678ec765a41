/*
 * Koin definition function that builds AuthSharedPreferencesDataSource, resolving each of its
 * three constructor arguments from the scope by type; the parameters holder is ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.auth.AuthSharedPreferencesDataSource

/**
 * Single definition to produce AuthSharedPreferencesDataSource instance.
 */
object AuthSharedPreferencesDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AuthSharedPreferencesDataSource(scope.get(), scope.get(), scope.get())
    }
}
