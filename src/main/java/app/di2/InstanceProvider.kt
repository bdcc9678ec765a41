/*
 * Koin definition function that returns the same instance it was constructed with on every call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstanceProvider(val instance: Any) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return instance
    }
}
