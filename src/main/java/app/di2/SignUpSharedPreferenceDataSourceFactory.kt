/*
 * Creates a SignUpSharedPreferenceDataSource from the scope's Context; this needs a Context
 * definition registered with Koin, otherwise the lookup throws.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.signup.SignUpSharedPreferenceDataSource

internal object SignUpSharedPreferenceDataSourceFactory : Function2<Scope, ParametersHolder, SignUpSharedPreferenceDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpSharedPreferenceDataSource {
        return SignUpSharedPreferenceDataSource(
            scope.get<Context>()
        )
    }
}
