/*
 * Hands Koin a new default-configured Gson each time this definition is invoked.
 */
package app.di2

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonFactory2 : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson = Gson()
}
