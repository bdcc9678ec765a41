/*
 * Supplies a fixed application id string as a Koin definition, ignoring both scope and parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppIdProvider: Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return "YOUR_APP_ID"
    }
}
