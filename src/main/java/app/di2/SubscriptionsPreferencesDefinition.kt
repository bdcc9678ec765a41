/*
 * Koin definition function that creates SubscriptionsPreferencesDataSource from two scope lookups.
 * Each lookup is chosen by the declared type of the matching constructor parameter, and passed
 * parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsPreferencesDataSource

/**
 * Single definition to produce SubscriptionsPreferencesDataSource instance.
 */
object SubscriptionsPreferencesDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return SubscriptionsPreferencesDataSource(scope.get(), scope.get())
    }
}
