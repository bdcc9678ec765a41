/*
 * Builds a UserSharedPreferencesDataSource from the scope's Context and Gson, taking whichever
 * definitions Koin binds to those two types.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.user.UserSharedPreferencesDataSource

internal object UserSharedPreferencesDataSourceFactory : Function2<Scope, ParametersHolder, UserSharedPreferencesDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserSharedPreferencesDataSource {
        // Context is resolved before Gson, and either lookup throws if its type has no registered
        // definition.
        return UserSharedPreferencesDataSource(
            scope.get<Context>(),
            scope.get<Gson>()
        )
    }
}
