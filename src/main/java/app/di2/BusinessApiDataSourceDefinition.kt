/*
 * Koin definition function that builds BusinessApiDataSource from one dependency resolved by type
 * from the scope, ignoring passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.business.BusinessApiDataSource

object BusinessApiDataSourceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return BusinessApiDataSource(scope.get())
    }
}
