/*
 * Creates a SubscriptionsApiDataSource on each invocation, with its single constructor argument
 * resolved from the scope by its inferred type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsApiDataSource

internal object SubscriptionsApiDataSourceFactory : Function2<Scope, ParametersHolder, SubscriptionsApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionsApiDataSource {
        return SubscriptionsApiDataSource(scope.get())
    }
}
