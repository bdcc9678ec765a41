/*
 * Creates SubscriptionsRepository for Koin with two constructor arguments, each resolved from the
 * scope by its type; a missing binding makes the lookup throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

/**
 * Single definition to produce SubscriptionsRepository instance.
 */
object SubscriptionsRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return SubscriptionsRepository(scope.get(), scope.get())
    }
}
