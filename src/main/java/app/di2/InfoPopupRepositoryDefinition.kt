package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository

/**
 * Single definition to produce InfoPopupRepository instance.
 */
object InfoPopupRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin definition function that constructs InfoPopupRepository with a single dependency
     * resolved by type from the scope; passed parameters go unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return InfoPopupRepository(scope.get())
    }
}
